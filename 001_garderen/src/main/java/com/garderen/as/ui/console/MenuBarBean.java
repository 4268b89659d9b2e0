package com.garderen.as.ui.console;

import com.garderen.as.ui.common.util.UrlUtils;
import com.garderen.as.ui.spf.ButtonGroup;
import com.garderen.as.ui.spf.ButtonURLAction;
import com.garderen.as.ui.spf.IAuthorized;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.TargetWindow;

/**
 * Toolbar button bean. It also acts as a template: createDisplayBean builds a fresh bean for each
 * ButtonURLAction.
 */
public class MenuBarBean extends AssetBean implements ITemplatable
{
    private ButtonGroup 	group;

    private IAuthorized authorizingAsset;
    
    private String			actionURL = "";
    private TargetWindow	targetWindow = null;

    private boolean	showTextLabel = true;

    private boolean	showSeparator = false;
    
    private boolean isTargetWindowSpecified = false;
    private boolean isExternalURL = false;
    private String relativeURL = "";
    private String absoluteURL = "";
    
    public boolean isExternalURL()
    {
    	return this.isExternalURL;
    }
    
    public String getRelativeURL()
    {
    	return this.relativeURL;
    }

    public String getAbsoluteURL()
    {
    	return this.absoluteURL;
    }
    
    public String getWindowName()
    {
    	String ret = "";
    	
    	if(isTargetWindowSpecified())
    	{
    		ret = getTargetWindow().getName();
    	}
    	
    	return ret;
    }
    
    public String getWindowWidth()
    {
    	// Default width when no target window is given or its width is not positive; a width of 0
    	// yields "700".
    	String ret = "700";
    	
    	if(isTargetWindowSpecified() && getTargetWindow().getWidth() > 0)
    	{
    		ret = Integer.toString(getTargetWindow().getWidth());
    	}
    	
    	return ret;
    }
    
    public String getWindowHeight()
    {
    	// Same rule as the width, with a default of "500".
    	String ret = "500";
    	
    	if(isTargetWindowSpecified() && getTargetWindow().getHeight() > 0)
    	{
    		ret = Integer.toString(getTargetWindow().getHeight());
    	}
    	
    	return ret;
    }
    
    public boolean isWindowModal()
    {
    	boolean ret = false;
    	
    	if(isTargetWindowSpecified())
    	{
    		ret = getTargetWindow().isModal();
    	}
    	
    	return ret;
    }
    
    public boolean isWindowResizable()
    {
    	// Resizable unless a target window says otherwise.
    	boolean ret = true;
    	
    	if(isTargetWindowSpecified())
    	{
    		ret = getTargetWindow().isResizable();
    	}
    	
    	return ret;
    }
    
    public boolean isTargetWindowSpecified()
    {
        return isTargetWindowSpecified;
    }
    
    public void setTargetWindowSpecified(boolean b)
    {
    	this.isTargetWindowSpecified = b;
    }

    /** Return the value of the URL for 
     * the button command.
     * @return
     */
    public String getActionURL()
    {

        return actionURL;
    }


    /** Set the value of the URL for 
     * the button command.
     * @param s
     */
    public void setActionURL(String s)
    {
    	String fullURI = null;
    	// Null or empty input skips classification and leaves isExternalURL, relativeURL and
    	// absoluteURL as they were.
    	if(s != null && s.length() > 0)
    	{
    		fullURI = UrlUtils.getFullURI(s);
    		
    		// If the returned URI is the same as the incoming URI then external URL
    		// Otherwise it is an internal URL
    		if(s.equals(fullURI))
    		{
    			// An external URL leaves relativeURL and absoluteURL unchanged.
    			isExternalURL = true;
    		}
    		else if(s.startsWith("/secure"))
    		{
    			//SPF URL
    			relativeURL = s;
    			// For example, "/secure/x.jsp" gives absoluteURL "/AppConsole/secure/x.jsp".
    			absoluteURL = "/AppConsole" + relativeURL;
    		}
    		else
    		{
    			//Asset Path URL
    			relativeURL = "/.." + s;
    			// For example, "/a/b" gives relativeURL "/../a/b", while absoluteURL stays "/a/b".
    			absoluteURL = s;
    		}
    	}
    	
        // Stored unchanged in every branch, including null.
        actionURL = s;
    }


    /**
     * Method getGroup
     * @return
     */
    public ButtonGroup getGroup()
    {
        return group;
    }


    /**
     * Method setGroup
     * @param group
     */
    public void setGroup(ButtonGroup group)
    {
        this.group = group;
    }

    /**
     * Method getButtonGroup
     * @return
     */
    @Override
    public ButtonGroup getButtonGroup()
    {
        // Shares the group field with getGroup, so both accessor pairs read and write the same
        // value.
        return group;
    }


    /**
     * Method setButtonGroup
     * @param group
     */
    @Override
    public void setButtonGroup(ButtonGroup group)
    {
        this.group = group;
    }

    /**
     * Method getTargetWindow
     * @return Returns the targetWindow.
     */
    public TargetWindow getTargetWindow()
    {
        return targetWindow;
    }
    /**
     * Method setTargetWindow
     * @param targetWindow The targetWindow to set.
     */
    public void setTargetWindow(TargetWindow targetWindow)
    {
        this.targetWindow = targetWindow;
        
        // A null window does not clear isTargetWindowSpecified.
        if(targetWindow != null)
        {
        	this.setTargetWindowSpecified(true);
        }
    }


    /** If true an html text label next to the button is displayed
     * 
     * @return
     */
    @Override
    public boolean isShowTextLabel()
    {
        return showTextLabel;
    }
    
    /** Set if an html text label next to the button should be displayed
     * 
     * @param b
     */
    @Override
    public void setShowTextLabel(boolean b)
    {
        this.showTextLabel = b;
    }

    /**
     * Method isShowSeparator
     * @return
     */
    @Override
    public boolean isShowSeparator()
    {
        return showSeparator;
    }

    /**
     * Method setShowSeparator
     * @param b
     */
    @Override
    public void setShowSeparator(boolean b)
    {
        this.showSeparator = b;
    }

    /**
     * Method getAuthorizingAsset
     * @return
     */
    public IAuthorized getAuthorizingAsset()
    {
        return authorizingAsset;
    }


    /**
     * Method setAuthorizingAsset
     * @param asset
     */
    public void setAuthorizingAsset(IAuthorized asset)
    {
        this.authorizingAsset = asset;
    }

    /**
     * Method isAuthorized
     * @param capabilities
     * @return
     */
    public boolean isAuthorized(String[] capabilities)
    throws SPFException
    {
        // setAuthorizingAsset must be called first; with no asset set this throws
        // NullPointerException.
        return authorizingAsset.isAuthorized(capabilities);
    }

    /**
     * Method createDisplayBean
     * @param action
     * @return
     */
    @Override
    public Object createDisplayBean(ButtonURLAction action)
    {
    
        // Only name, image URL, action URL and target window come from the action. Group,
        // authorizing asset and label flags keep their defaults, and nothing is copied from this
        // bean.
        MenuBarBean mbb = new MenuBarBean();
        mbb.setName(action.getName());
        mbb.setImageURL(action.getImageURL());
        mbb.setActionURL(action.getAction());
        mbb.setTargetWindow(action.getTargetWindow());
        return mbb;

    }



}
