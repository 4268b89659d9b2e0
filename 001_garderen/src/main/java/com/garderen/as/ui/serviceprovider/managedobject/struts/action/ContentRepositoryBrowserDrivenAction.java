/*
 * Base for hierarchy-browser actions over the content repository: it resolves the service
 * provider, root path and request parameters from values saved under a browser ID (hbId).
 * getRootPath and getRequestParameters both call getServiceProviderID, so overriding that one
 * method changes what all three return.
 */
package com.garderen.as.ui.serviceprovider.managedobject.struts.action;

import com.garderen.as.ui.serviceprovider.common.struts.action.SPFHierarchyBrowserDrivenAction;
import com.garderen.as.ui.serviceprovider.managedobject.struts.logic.ContentRepositoryUtils;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.cms.client.common.CMSException;

import javax.servlet.http.HttpServletRequest;

public abstract class ContentRepositoryBrowserDrivenAction extends SPFHierarchyBrowserDrivenAction
{
	/* (non-Javadoc)
	 * @see com.garderen.as.ui.serviceprovider.common.struts.action.SPFBrowserDrivenAction#getServiceProviderID(javax.servlet.http.HttpServletRequest, java.lang.String)
	 */
	protected synchronized String getServiceProviderID(HttpServletRequest request, String hbId) throws SPFException
	{
		// Returns the provider ID saved for this browser ID rather than one read from the request.
		// Like getRootPath, it is synchronized on this action instance, so concurrent calls on the
		// same instance run one at a time.
		return getSavedServiceProviderID(request, hbId);
	}
	
	
	
	/* (non-Javadoc)
	 * @see com.garderen.as.ui.serviceprovider.common.struts.action.SPFHierarchyBrowserDrivenAction#getRootPath(javax.servlet.http.HttpServletRequest, java.lang.String)
	 */
	protected synchronized String getRootPath(HttpServletRequest request, String hbId) throws SPFException
	{
		String path = null;
		// Only the locale is set, so the root path is built with the caller's locale and no other
		// request data.
		RequestParameters requestParameters = new RequestParameters();  // SPF Request Parameters Object
		requestParameters.setLocale(request.getLocale());
		try
        {
			path = ContentRepositoryUtils.buildRootPath(getServiceProviderID(request, hbId), getSavedPath(request, hbId), requestParameters);
		}
		catch(CMSException e)
		{
			// A CMS failure while building the path becomes a fatal SPF error carrying message 7
			// and the original exception.
			throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this, ServiceProviderMOStrutsActionMsg.getMsgObject("7"), e);
		}
		return path;
	}
	
	protected RequestParameters getRequestParameters(HttpServletRequest request, String hbId)
	{
		RequestParameters requestParameters = null;
		try
		{
			// Built from the saved provider, path and selected ID. Any exception, not just a
			// CMSException, is swallowed and replaced by the superclass's more generic parameters.
			requestParameters = ContentRepositoryUtils.buildRequestParameters(getServiceProviderID(request, hbId), getSavedPath(request, hbId), getSavedSelectedID(request, hbId));
		}	
		catch(Exception e)
		{
			// Go with the more generic request parameters object
			requestParameters = super.getRequestParameters(request, hbId);
		}
		return requestParameters;
	}
	
	
}
