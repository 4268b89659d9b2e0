/*
 * Describes a toolbar button on top of URLAction's label, action and target window: image URLs for
 * the normal, rollover and disabled states, a tooltip, display flags and an optional ButtonGroup.
 * Equality and the hash code use only the image URL and the text label. The static helpers gather
 * buttons from assets and containers into a HashMap that maps each button to the list of equal
 * buttons collected. It implements ITemplatable so AssetBrowser.applyTemplate can match and place
 * it by name, group and image URL.
 */
package com.garderen.as.ui.spf;

import com.garderen.as.ui.console.ITemplatable;
import com.garderen.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class ButtonURLAction extends URLAction implements ITemplatable
{
	private String toolTip;
    private boolean showTextLabel = true;
    private boolean showSeparator = false;
    private ButtonGroup buttonGroup;

    private String rolloverImageURL;
    private String imageLocation = "/AppConsole";
    private String disabledImageURL = null;
    /**
     * Kept in this class rather than URLAction and starts empty, so getImageURL returns "" until
     * it is set.
     */
    private String imageURL = "";

    public ButtonURLAction()
    {
    }

    /**
     * Requires an action and at least one of image URL and text label, or throws
     * IllegalArgumentException; the group may be null.
     */
    private void setDataItems(String imageURL, String textLabel,
      String action, TargetWindow targetWindow, ButtonGroup group)
      throws IllegalArgumentException
    {
      if ((imageURL == null && textLabel == null)
        || action == null) {
          throw new IllegalArgumentException();
      }

      setImageURL(imageURL);
      setTextLabel(textLabel);
      setAction(action);
      setTargetWindow(targetWindow);
      setButtonGroup(group);

    }

    public ButtonURLAction(String imageURL, String textLabel,
      String action, TargetWindow targetWindow)
      throws IllegalArgumentException
    {
      setDataItems(imageURL, textLabel, action, targetWindow, null);
    }

    public ButtonURLAction(String imageURL, String textLabel,
      String action, TargetWindow targetWindow, ButtonGroup group)
      throws IllegalArgumentException
    {
      setDataItems(imageURL, textLabel, action, targetWindow, group);
    }

    /**
     * Collects every listed asset's buttons, then the container's own buttons, then the Properties
     * button when the container shows a property page. Equal buttons from different sources end up
     * in one list under one key.
     */
    public static HashMap getAllButtons(IContainer containerAsset, List assetList, RequestParameters requestParameters)
    throws SPFException
    {
      HashMap buttonMap = new HashMap();
      buttonMap = addAssetButtons(assetList, buttonMap, requestParameters);
      buttonMap = addToMap(containerAsset.getContainerButtons(requestParameters), buttonMap);
      if (containerAsset.isPropertyPageButtonVisible()) {
        buttonMap = addToMap(new ButtonURLAction[] { AssetBrowser.getPropertiesButton(requestParameters) }, buttonMap);
      }

      return buttonMap;
    }

    public static HashMap getContainerButtons(IContainer containerAsset, RequestParameters requestParameters)
      throws SPFException
    {
      HashMap buttonMap = new HashMap();
      // A null container gives an empty map.
      if (containerAsset != null) {
        ButtonURLAction[] containerButtons = containerAsset.getContainerButtons(requestParameters);
        buttonMap = addToMap(containerButtons, buttonMap);
      }

      return buttonMap;
    }

    private static HashMap addAssetButtons(List assetList, HashMap buttonMap, RequestParameters requestParameters)
      throws SPFException
    {
      Iterator assetIterator = assetList.iterator();
      while (assetIterator.hasNext()) {
        IServiceProviderAsset asset = (IServiceProviderAsset) assetIterator.next();
        ButtonURLAction[] buttons = asset.getButtons(requestParameters);
        // Assets that return null for their buttons are skipped.
        if (buttons != null) {
          buttonMap = addToMap(buttons, buttonMap);
        }
      }

      return buttonMap;
    }

    public int hashCode()
    {
      // Built from the same two fields that equals compares, with null counting as 0, so equal
      // buttons fall on one HashMap key.
      return (getImageURL() == null ? 0 : getImageURL().hashCode())
        + (getTextLabel() == null ? 0 : getTextLabel().hashCode());
    }

    public boolean equals(Object obj)
    {
      ButtonURLAction otherAction = (ButtonURLAction) obj;
      return (StringUtil.equals(getImageURL(), otherAction.getImageURL()))
        && (StringUtil.equals(getTextLabel(), otherAction.getTextLabel()));
    }

    public String getToolTip()
    {
    	// Falls back to the text label when the tooltip is null or empty.
    	if (toolTip != null && toolTip.length() > 0){
    		return toolTip;
    	}
    	return getTextLabel();
    }

    public void setToolTip(String toolTip)
    {
    	this.toolTip = toolTip; 
    }

    public ButtonGroup getButtonGroup() {
      return buttonGroup;
    }

    public void setButtonGroup(ButtonGroup buttonGroup) {
      this.buttonGroup = buttonGroup;
    }

    /**
     * Each button serves as both key and list member. A button equal to an earlier one, by image
     * URL and text label, is added to the earlier key's list. Example: two buttons with image
     * "a.gif" and label "Edit" give one entry with a two-element list. A null array adds nothing.
     */
    private static HashMap addToMap(ButtonURLAction[] buttons, HashMap buttonMap) {
      for (int i = 0; ((buttons != null) && (i < buttons.length)); i++) {
        ButtonURLAction button = buttons[i];

        ArrayList buttonList = null;
        if (buttonMap.containsKey(button)) {
          buttonList = (ArrayList) buttonMap.get(button);
        } else {
          buttonList = new ArrayList();
        }
        buttonList.add(button);
        buttonMap.put(button, buttonList);
      }

      return buttonMap;
    }

	public Object createDisplayBean(ButtonURLAction action) {
		// Returns the action argument as given.
		return action;
	}

    public boolean isShowTextLabel() {
		return showTextLabel;
	}

	public void setShowTextLabel(boolean showTextLabel) {
		this.showTextLabel = showTextLabel;
	}

	public boolean isShowSeparator() {
		return showSeparator;
	}

	public void setShowSeparator(boolean showSeparator) {
		this.showSeparator = showSeparator;
	}

	public String getName() {
		// Template matching by name uses the text label.
		return super.getTextLabel();
	}

	public synchronized String getRolloverImageURL()
	{
		return getRolloverImageURL(false);
	}
	public synchronized String getDefaultRolloverImageURL()
	{
		return getRolloverImageURL(true);
	}
	private synchronized String getRolloverImageURL(boolean useDefault)
	{
		// With useDefault, a null or empty rollover URL falls back to the normal image URL;
		// without it, the stored value is returned as is.
		if (useDefault && (rolloverImageURL == null ||
				rolloverImageURL.length() == 0))
		{
			return getImageURL();
		}
		else
		{
			return rolloverImageURL;
		}
	}

	public String getImageLocation()
	{
		return imageLocation;
	}

	public void setImageLocation(String imageLocation)
	{
		this.imageLocation = imageLocation;
	}

	public void setRolloverImageURL(String rolloverImageURL)
	{
		this.rolloverImageURL = rolloverImageURL;
	}

	public synchronized String getDisabledImageURL()
	{
		return getDisabledImageURL(false);
	}

	public synchronized String getDefaultDisabledImageURL()
	{
		return getDisabledImageURL(true);
	}

	private synchronized String getDisabledImageURL(boolean useDefault)
	{
		// Same fallback rule as for the rollover image: only the default form substitutes the
		// normal image URL.
		if (useDefault && (disabledImageURL == null ||
				disabledImageURL.length() == 0))
		{
			return getImageURL();
		}
		else
		{
			return disabledImageURL;
		}
	}

	public void setDisabledImageURL(String disabledImageURL)
	{
		this.disabledImageURL = disabledImageURL;
	}

	public void setImageURL(String imageURL)
	{
		this.imageURL = imageURL;
	}

	public String getImageURL()
	{
		return imageURL;
	}


}
