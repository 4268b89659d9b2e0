/*
 * Base for hierarchy-browser actions over the content repository; subclasses supply the rest. The
 * service provider ID is read from the browser's saved state for the given hbId. The root path and
 * request parameters are built by ContentRepositoryUtils from that ID, the saved path and, for the
 * parameters, the saved selection.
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

    /**
     * synchronized locks on this action instance for the call.
     */
    protected synchronized String getServiceProviderID(HttpServletRequest request,
													   String hbId)
	throws SPFException
	{
    	return getSavedServiceProviderID(request, hbId);
	}
    
    protected synchronized String getRootPath(HttpServletRequest request,
	        								  String hbId)
	throws SPFException
	{
		String path = null;
		
		RequestParameters requestParameters = new RequestParameters();
		// Passes the request locale through to the root path build.
		requestParameters.setLocale(request.getLocale());
		
		try {
			path = ContentRepositoryUtils.buildRootPath(getServiceProviderID(request, hbId),
														getSavedPath(request, hbId),
														requestParameters);
			 
		}
		catch (CMSException e) {
			// A repository failure becomes a fatal SPFException with message 7, keeping the
			// CMSException as its cause.
			throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this, ServiceProviderMOStrutsActionMsg.getMsgObject("7"), e);
		}
		
		return(path);
	}    
    
    protected RequestParameters getRequestParameters(HttpServletRequest request,
													 String hbId)
	{
    	try {
			return ContentRepositoryUtils.buildRequestParameters(getServiceProviderID(request, hbId),
																 getSavedPath(request, hbId),
																 getSavedSelectedID(request, hbId));
    	}
    	catch (Exception e) {
			// fall back to the default request parameters
		}
		return(super.getRequestParameters(request, hbId));
	}
}
