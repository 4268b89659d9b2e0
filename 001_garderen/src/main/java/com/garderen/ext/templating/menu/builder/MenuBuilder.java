/*
 * Base class for menu builders that holds the per-request state subclasses read while building a
 * menu: the request context, target object, primary object id, approval status and menu type.
 * initialize must run first, since most getters dereference requestContext or targetObject without
 * checks. It reads the primary requested object, records its id and approval status, then picks
 * the menu type, swapping a Page target for the requested channel. The site and channel helpers
 * turn the current site or channel into its content management id.
 */
package com.garderen.ext.templating.menu.builder;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Site;
import com.garderen.ext.templating.client.javabean.Page;
import com.garderen.ext.templating.client.javabean.Template;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.util.CustomerMsg;
import com.garderen.util.MsgObject;

/**
 * MenuBuilder is the top-level abstract class for all menu elements.
 */
public abstract class MenuBuilder implements IMenuBuilder
{
    private RequestContext requestContext = null;

    public RequestContext getRequestContext()
    {
        return requestContext;
    }

    public void setRequestContext(RequestContext requestContext)
    {
        this.requestContext = requestContext;
    }

    private ManagedObject targetObject = null;

    public ManagedObject getTargetObject()
    {
        return targetObject;
    }

    public void setTargetObject(ManagedObject targetObject)
    {
        this.targetObject = targetObject;
    }

    /**
     * Throws NullPointerException if called before initialize. For a Page request it returns the
     * channel's id, not the page's, because initialize has replaced the target.
     */
    public String getTargetVcmRefString()
    {
        return targetObject.getContentManagementId().getId();
    }

    private String primaryObjectVCMRefString = null;

    public String getPrimaryObjectVCMRefString()
    {
        return primaryObjectVCMRefString;
    }

    public void setPrimaryObjectVCMRefString(String parentObjectOIDString)
    {
        this.primaryObjectVCMRefString = parentObjectOIDString;
    }

    /**
     * Delegates to the request context, which stays null until setRequestContext or initialize is
     * called.
     */
    public String getCurrentLink() throws ApplicationException
    {
        return requestContext.getCurrentLink();
    }

    private boolean statusApproved = false;

    public boolean isStatusApproved()
    {
        return statusApproved;
    }

    public void setStatusApproved(boolean statusApproved)
    {
        this.statusApproved = statusApproved;
    }

    private String menuType = null;

    public void setMenuType(String menuType)
    {
        this.menuType = menuType;
    }

    /**
     * @see com.garderen.ext.templating.menu.builder.IMenuBuilder#getMenuType()
     */
    @Override
    public String getMenuType()
    {
        return menuType;
    }

    public String getSessionKey()
    {
        return requestContext.getSessionKey();
    }

    public Site getCurrentSite() throws ApplicationException
    {
        return requestContext.getCurrentSite();
    }

    /**
     * Gives null rather than throwing when the request has no current site.
     */
    public String getCurrentSiteVCMRefString() throws ApplicationException
    {
        String ret = null;
        Site site = this.getCurrentSite();
        if (site != null)
        {
            ret = site.getContentManagementId().getId();
        }
        return ret;
    }

    public Channel getCurrentChannel() throws ApplicationException
    {
        return requestContext.getRequestedChannel();
    }

    /**
     * A null result means no channel was requested; the create-content builders use it to leave
     * out spfChannelId.
     */
    public String getCurrentChannelVCMRefString() throws ApplicationException
    {
        String ret = null;
        Channel channel = this.getCurrentChannel();
        if (channel != null)
        {
            ret = channel.getContentManagementId().getId();
        }
        return ret;
    }

    /**
     * @see com.garderen.ext.templating.menu.builder.IMenuBuilder#initialize(RequestContext)
     */
    @Override
    public void initialize(RequestContext requestContext)
            throws ApplicationException, ValidationException,
            AuthorizationException
    {
    	assertNotNull(requestContext);
        this.setRequestContext(requestContext);
        // Get our target Object
        this.targetObject = requestContext.getPrimaryRequestedObject();
    	assertNotNull(targetObject);

        // Get our properties
        this.statusApproved = targetObject.getManagedObjectStatus().isApproved();
        if (targetObject.getContentManagementId() != null)
        {
            this.setPrimaryObjectVCMRefString(targetObject.getContentManagementId().getId());
        }

        // Define what type of menu to build
        // This will cascade all the way down to the menu element
        if (targetObject instanceof Page)
        {
            // menuType stays "page", but every later target lookup (getTargetObject,
            // getTargetVcmRefString) acts on the requested channel.
            this.targetObject = requestContext.getRequestedChannel();
            this.menuType = "page";
        }
        else if (targetObject instanceof Template)
        {
            this.menuType = "template";
        }
        else
        {
            this.menuType = "content";
        }
    	// Checked again because the requested channel may be null after a Page swap.
    	assertNotNull(targetObject);
    }

	/**
	 * This method is used to programmatically throw an exception if an object is null.
	 *
	 * @param object the object to check
	 * @throws ApplicationException
	 */
	protected void assertNotNull(Object object) throws ApplicationException
	{
		// A null argument raises an ApplicationException that carries the fixed message below and
		// wraps an IllegalStateException.
		if( object == null )
		{
			String msg = "Unexpected null object";
			MsgObject msgObject = CustomerMsg.getMsgObject(msg);
			throw ApplicationException.getOne(this, msgObject, new IllegalStateException());
		}
	}


}
