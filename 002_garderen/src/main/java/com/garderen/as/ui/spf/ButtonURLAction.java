/*
 * A button that adds images, a tooltip and display flags to a URL action, plus static helpers that
 * collect the buttons of a container and its assets into one map. Two buttons count as the same
 * when their image URL and text label match. getAllButtons passes asset buttons first, then the
 * container's own buttons, then a properties button if the container shows one, each through
 * addToMap. Each map key is a button and its value is the list of all equal buttons found, in the
 * order they were added.
 */
package com.garderen.as.ui.spf;

import com.garderen.as.ui.console.ITemplatable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class ButtonURLAction extends URLAction implements ITemplatable {

    private String toolTip;
    private boolean showTextLabel = true;
    private boolean showSeparator = false;
    private ButtonGroup buttonGroup;
    private String rolloverImageURL;
    private String imageLocation = "/AppConsole";
    private String disabledImageURL = null;
    private String imageURL = "";

    public ButtonURLAction() {
    }

    /**
     * Requires an action and at least one of image URL or text label; for example (null, "Save",
     * action, window) passes, while a null action throws. A null image URL replaces the field's
     * default.
     */
    private void setDataItems(String imageURL, String textLabel, String action, 
        TargetWindow targetWindow, ButtonGroup group) throws IllegalArgumentException {
        if (((imageURL == null) && (textLabel == null)) || (action == null))
            throw new IllegalArgumentException();

        this.setImageURL(imageURL);
        this.setTextLabel(textLabel);
        this.setAction(action);
        this.setTargetWindow(targetWindow);
        this.setButtonGroup(group);
    }

    public ButtonURLAction(String imageURL, String textLabel, String action, 
        TargetWindow targetWindow) throws IllegalArgumentException {
        // Leaves the button with no group.
        setDataItems(imageURL, textLabel, action, targetWindow, null);
    }

    public ButtonURLAction(String imageURL, String textLabel, String action, 
        TargetWindow targetWindow, ButtonGroup group) throws IllegalArgumentException {
        setDataItems(imageURL, textLabel, action, targetWindow, group);
    }

    /**
     * Unlike getContainerButtons, this method needs a non-null container, and it walks assetList,
     * so assetList must be non-null too.
     */
    public static HashMap getAllButtons(IContainer containerAsset, List assetList, 
        RequestParameters requestParameters) throws SPFException {
        HashMap buttonMap = new HashMap();
        buttonMap = addAssetButtons(assetList, buttonMap, requestParameters);
        buttonMap = addToMap(containerAsset.getContainerButtons(requestParameters), buttonMap);

        if (containerAsset.isPropertyPageButtonVisible()) {
            ButtonURLAction aButton = AssetBrowser.getPropertiesButton(requestParameters);
            ButtonURLAction[] buttons = { aButton };
            buttonMap = addToMap(buttons, buttonMap);
        }

        return buttonMap;
    }

    /**
     * A null container gives an empty map instead of an exception.
     */
    public static HashMap getContainerButtons(IContainer containerAsset, 
        RequestParameters requestParameters) throws SPFException {
        HashMap buttonMap = new HashMap();
        if (containerAsset != null) {
            ButtonURLAction[] containerButtons = containerAsset.getContainerButtons(requestParameters);

            buttonMap = addToMap(containerButtons, buttonMap);
        }

        return buttonMap;
    }

    private static HashMap addAssetButtons(List assetList, HashMap buttonMap, 
        RequestParameters requestParameters) throws SPFException {
        for (Iterator assetIterator = assetList.iterator(); assetIterator.hasNext();) {          
            IServiceProviderAsset asset = (IServiceProviderAsset) assetIterator.next();
            ButtonURLAction[] buttons = asset.getButtons(requestParameters);
    
            // Assets that return null buttons add nothing.
            if (buttons != null) {
                buttonMap = addToMap(buttons, buttonMap);
            }
        }
        return buttonMap;
    }
  
    /**
     * Adds the hashes of the same two fields that equals compares, so equal buttons always share a
     * hash code and land on the same map key.
     */
    public int hashCode() {
        return ((getImageURL() == null) ? 0 : getImageURL().hashCode())
            + ((getTextLabel() == null) ? 0 : getTextLabel().hashCode());
    }

    /**
     * Only image URL and text label are compared, so buttons with different actions, targets or
     * groups still merge under one key in addToMap.
     */
    public boolean equals(Object obj) {
        ButtonURLAction otherAction = (ButtonURLAction) obj;

        return (Objects.equals(this.getImageURL(), otherAction.getImageURL()) && Objects.equals(this.getTextLabel(), otherAction.getTextLabel()));
    }

    /**
     * An empty or null tooltip falls back to the text label.
     */
    public String getToolTip() {
        if ((toolTip != null) && (toolTip.length() > 0))
            return toolTip;
        else
            return getTextLabel();
    }

    public void setToolTip(String toolTip) {
        this.toolTip = toolTip;
    }

    public ButtonGroup getButtonGroup() {
        return buttonGroup;
    }

    public void setButtonGroup(ButtonGroup buttonGroup) {
        this.buttonGroup = buttonGroup;
    }

    // Groups equal buttons (same image and label) under one key.
    private static HashMap addToMap(ButtonURLAction[] buttons, HashMap buttonMap) {
        // A null array leaves the map unchanged.
        for (int i = 0; (buttons != null) && (i < buttons.length); i++) {
            ButtonURLAction button = buttons[i];
            ArrayList buttonList;

            // When an equal button is already present, the map keeps that first button as the key
            // and only adds the new one to its list.
            if (buttonMap.containsKey(button)) {
                buttonList = (ArrayList) buttonMap.get(button);
            } else {
                buttonList = new ArrayList();
            }

            buttonList.add(button);
            // Needed only for a new list; for an existing key it stores the same list again.
            buttonMap.put(button, buttonList);
        }

        return buttonMap;
    }

    public Object createDisplayBean(ButtonURLAction key) {
        return key;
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

    /**
     * The name is the text label, so buttons with the same label give the same name even when
     * their images differ.
     */
    public String getName() {
        return super.getTextLabel();
    }

    public synchronized String getRolloverImageURL() {
        return getRolloverImageURL(false);
    }

    public synchronized String getDefaultRolloverImageURL() {
        return getRolloverImageURL(true);
    }

    /**
     * With useDefault false the raw field comes back and may be null; with true, a null or empty
     * rollover URL falls back to the main image URL.
     */
    private synchronized String getRolloverImageURL(boolean useDefault) {
        if (useDefault && ((rolloverImageURL == null) || (rolloverImageURL.length() == 0))) {
            return getImageURL();
        }

        return rolloverImageURL;
    }

  public String getImageLocation()
  {
    return this.imageLocation;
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

  /**
   * Follows the same fallback rule as the rollover lookup, using the disabled image URL instead.
   */
  private synchronized String getDisabledImageURL(boolean useDefault)
  {
    if (useDefault && ((this.disabledImageURL == null) || (this.disabledImageURL.length() == 0))) {
      return getImageURL();
    }

    return this.disabledImageURL;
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
    return this.imageURL;
  }
}
