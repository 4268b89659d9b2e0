package com.garderen.as.ui.console;

import com.garderen.as.ui.common.util.UrlUtils;
import com.garderen.as.ui.spf.ButtonGroup;
import com.garderen.as.ui.spf.ButtonURLAction;
import com.garderen.as.ui.spf.IAuthorized;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.TargetWindow;

/**
 * Display bean for one menu-bar action, built from a ButtonURLAction by createDisplayBean. The URL
 * and target-window getters give the page defaults when nothing was set.
 */
public class MenuBarBean extends AssetBean implements ITemplatable
{
	private String actionURL = "";
	private ButtonGroup group;
	private boolean showTextLabel = true;
	private boolean showSeparator = false;
	private TargetWindow targetWindow = null;
	private boolean isTargetWindowSpecified = false;
	private boolean isExternalURL = false;
	private String relativeURL = "";
	private String absoluteURL = "";
	private IAuthorized authorizingAsset;

	/**
	 * Returns whether the action URL of this bean is an external one.
	 * @return '<code>true</code>' if the action URL is an external one.
	 */
	public boolean isExternalURL()
	{
		return isExternalURL;
	}

	/**
	 * Returns the relative URL.
	 * @return relative URL
	 */
	public String getRelativeURL() {
		return relativeURL;
	}

	/**
	 * Returns the absolute URL.
	 * @return absolute URL
	 */
	public String getAbsoluteURL() {
		return absoluteURL;
	}

	/**
	 * Returns the target window (eg '_blank') if exists.
	 * Otherwise, returns empty String.
	 * @return target window if exists. Otherwise, returns empty String
	 */
	public String getWindowName()
	{
		String ret = "";
		
		// The flag can be set true without a window, and setTargetWindow(null) leaves it as it
		// was, so this branch needs a target window already set.
		if (isTargetWindowSpecified())
			ret = getTargetWindow().getName();
		
		return ret;		
	}

	/**
	 * Returns the target window width.  If the target window wasn't 
	 * specified, a default width of "700" will be returned.
	 * @return the target window width
	 */	
	public String getWindowWidth()
	{
		// A missing window or a width of zero or less falls back to "700". For example, a width of
		// 0 gives "700" and a width of 640 gives "640".
		String ret = "700";

		if (isTargetWindowSpecified() && getTargetWindow().getWidth() > 0)
			ret = Integer.toString(getTargetWindow().getWidth());
		
		return ret;		
	}

	/**
	 * Returns the target window height.  If the target window wasn't 
	 * specified, a default height of "500" will be returned.
	 * @return the target window height
	 */	
	public String getWindowHeight()
	{
		// A missing window or a height of zero or less falls back to "500".
		String ret = "500";

		if (isTargetWindowSpecified() && getTargetWindow().getHeight() > 0)
			ret = Integer.toString(getTargetWindow().getHeight());
		
		return ret;		
	}

	/**
	 * Returns '<code>true</code>' if the target window wants to be opened 
	 * modally.  If the target window wasn't specified, this method 
	 * returns '<code>false</code>'.
	 * @return '<code>true</code>' if the target window wants to be opened 
	 * modally and '<code>false</code>' otherwise.
	 */	
	public boolean isWindowModal()
	{
		boolean ret = false;
	
		if (isTargetWindowSpecified())
			ret = getTargetWindow().isModal();
		
		return ret;		
	}

	/**
	 * Returns '<code>true</code>' if the target window wants to be opened 
	 * resizable.
	 * If the target window wasn't specified, this method 
	 * returns '<code>true</code>'.
	 * @return '<code>true</code>' if the target window wants to be opened 
	 * resizable and '<code>false</code>' otherwise.
	 */	
	public boolean isWindowResizable()
	{
		// Unlike modality, resizable defaults to true when no window was specified.
		boolean ret = true;
	
		if (isTargetWindowSpecified())
			ret = getTargetWindow().isResizable();
		
		return ret;		
	}

	/**
	 * Returns whether the target window was specified.
	 * @return '<code>true</code>' if the target window was specified.
	 */
	public boolean isTargetWindowSpecified()
	{
		return isTargetWindowSpecified;
	}

	/**
	 * Sets whether the target window was specified.
	 * @param isTargetWindowSpecified '<code>true</code>' if the target
	 * window was specified.
	 */
	public void setTargetWindowSpecified(boolean isTargetWindowSpecified)
	{
		this.isTargetWindowSpecified = isTargetWindowSpecified;
	}

	/**
	 * Returns the action URL of this bean.
	 */
	public String getActionURL()
	{
		return actionURL;
	}

	/**
	 * Sets the action URL of this bean.
	 * @param actionURL the action URL of this bean.
	 */
	public void setActionURL(String actionURL)
	{
		String fullURI = null;
		// A null or empty URL leaves the external flag and both derived URLs unchanged, but it is
		// still stored as the action URL.
		if ((actionURL != null) && (actionURL.length() > 0))
		{
			fullURI = UrlUtils.getFullURI(actionURL);
			// A URL that getFullURI returns unchanged is treated as external. Its relative and
			// absolute URLs keep their earlier values, "" on a new bean. Once set, the external
			// flag is never cleared by a later call.
			if (actionURL.equals(fullURI))
			{
				isExternalURL = true;
			}
			else if(actionURL.startsWith("/secure"))
			{
                // For example, "/secure/a.jsp" stays the relative URL, and
                // "/AppConsole/secure/a.jsp" becomes the absolute one.
                this.relativeURL = actionURL;
                this.absoluteURL = "/AppConsole" + relativeURL;
			}
			else
			{
				// Other local URLs are stepped up one level for the relative form. For example,
				// "/x/a.jsp" gives "/../x/a.jsp", and the absolute URL stays "/x/a.jsp".
				this.relativeURL = "/.." + actionURL;
				this.absoluteURL = actionURL;
			}
		}
		this.actionURL = actionURL;
	}

	/**
	 * Returns the button group.
	 */
	public ButtonGroup getGroup()
	{
		return group;
	}

	/**
	 * Sets the button group.
	 * @param group the button group.
	 */
	public void setGroup(ButtonGroup group)
	{
		this.group = group;
	}
		
	/**
	 * Returns the ButtonGroup specified for the action.
	 * @return the ButtonGroup specified for the action
	 */
	public ButtonGroup getButtonGroup()
	{
		// Same field as getGroup, and setButtonGroup and setGroup are interchangeable.
		return group;
	}
		
	/**
	 * Sets the ButtonGroup specified for the action.
	 * @param group the ButtonGroup specified for the action
	 */
	public void setButtonGroup(ButtonGroup group)
	{
		this.group = group;
	}
	
	/**
	 * Returns the TargetWindow specified for the action.
	 * @return the TargetWindow specified for the action
	 */
	public TargetWindow getTargetWindow()
	{
		return targetWindow;
	}
	
	/**
	 * Sets the TargetWindow specified for the action.
	 * @param targetWindow the TargetWindow specified for the action
	 */
	public void setTargetWindow(TargetWindow targetWindow)
	{
		this.targetWindow = targetWindow;
		
		if (targetWindow != null)
			setTargetWindowSpecified(true);
	}
	
	/**
	 * A Boolean flag telling whether the action should show a text label.
	 * @return '<code>true</code>' if should show a text label,
	 * '<code>false</code>' if not.
	 */
	public boolean isShowTextLabel()
	{
		return showTextLabel;
	}
	
	/**
	 * A Boolean flag telling whether the action should show a text label.
	 * @param showTextLabel '<code>true</code>' - show a text label,
	 * '<code>false</code>' - don't show a text label.
	 */
	public void setShowTextLabel(boolean showTextLabel)
	{
		this.showTextLabel = showTextLabel;
	}

	/**
	 * A Boolean flag telling whether the toolbar should show a separator
	 * after the actions with the same value of this flag.
	 * @return '<code>true</code>' if should show a separator,
	 * '<code>false</code>' if not.
	 */
	public boolean isShowSeparator()
	{
		return showSeparator;
	}
	
	/**
	 * A Boolean flag telling whether the toolbar should show a separator
	 * after the actions with the same value of this flag.
	 * @param showSeparator '<code>true</code>' - show a separator after 
	 * an action with the same value of this flag; 
	 * <code>false</code> - don't show a separator.
	 */
	public void setShowSeparator(boolean showSeparator)
	{
		this.showSeparator = showSeparator;
	}

	/**
	 * Returns the authorizing asset for the action bean.
	 * @return the authorizing asset for the action bean.
	 */
	public IAuthorized getAuthorizingAsset()
	{
		return authorizingAsset;
	}
		
	/**
	 * Sets the authorizing asset for the action bean.
	 * @param authorizingAsset the authorizing asset for the action bean.
	 */
	public void setAuthorizingAsset(IAuthorized authorizingAsset)
	{
		this.authorizingAsset = authorizingAsset;
	}
		
	/**
	 * Returns true if the current user belongs to one of the capabilities
	 * in the input list; false otherwise.
	 */
	public boolean isAuthorized(String[] capabilties) throws SPFException
	{
		// Requires setAuthorizingAsset to have been called first, since the call goes straight to
		// that field.
		return authorizingAsset.isAuthorized(capabilties);
	}
	
	/**
	 * Creates a DisplayBean for the current State Action data bean.
	 * @param data the ButtonURLAction for which the DisplayBean must be created.
	 * @return the created AssetBean.
	 */
	public Object createDisplayBean(ButtonURLAction data)
	{
		// The result is a fresh bean built only from the data. Group, flags and authorizing asset
		// are not copied from this bean. setActionURL derives the URL fields as the value is set.
		MenuBarBean mbb = new MenuBarBean();
		mbb.setName(data.getName());
		mbb.setImageURL(data.getImageURL());
		mbb.setActionURL(data.getAction());
		mbb.setTargetWindow(data.getTargetWindow());
		return mbb;
	}
}
