package com.garderen.as.ui.serviceprovider.managedobject.struts.action;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.serviceprovider.managedobject.ServiceProviderManagedObjectMsg;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.util.MsgObject;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

/**
*  Superclass for all service provider-driven move actions within the content repository. 
*  This class handles moves of files and documents stored in their CMS repositories.
*
*/
public abstract class ContentRepositoryMoveAction extends ContentRepositoryBrowserDrivenAction
{
    /**
     * Defaults to <code>false</code>
     * @throws SPFException
     */
    protected boolean getDisplayAssets() throws SPFException
    {
        // Move destinations are containers. This method and the two below hide plain assets and
        // allow only containers to be picked in the browser.
        return false;
    }

    /**
     * Defaults to <code>true</code>
     * @throws SPFException
     */
    protected boolean getAllowContainerAssetSelection() throws SPFException
    {
        return true;
    }

    /**
     * Defaults to <code>false</code>
     * @throws SPFException
     */
    protected boolean getAllowAssetSelection() throws SPFException
    {
        return false;
    }

    /**
     * Gets the object id of the selected destination container from the request
     * @param request
     * @return
     * @throws ValidationException
     */
    protected ObjectId getDestinationObjectId(HttpServletRequest request) throws ValidationException
    {
        ObjectId[] destinationIDs = CMSActionUtils.getSelectedObjectIDs(request);
        
        // since only 1 container can be selected, the first one will suffice
        if (destinationIDs == null || destinationIDs.length == 0)
        {
        	// If nothing is selected, reject the request as an invalid parameter before any move
        	// is attempted.
        	MsgObject mo = ServiceProviderMOStrutsActionMsg.getMsgObject("9");
            throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo);
        }
        else
        {
            // Only one container can be chosen, so the first ID is used and any others are
            // ignored.
            return destinationIDs[0];
        }
    }
    
    
	protected String getTitle(HttpServletRequest request, Locale locale) throws SPFException
	{
		// The title is localized with the locale passed in, not the request's locale.
		return ServiceProviderManagedObjectMsg.getMsgObject("123").localize(locale);
	}
	
}
