/*
 * Gives the site hierarchy browser its service provider id and its root path. Subclasses inherit
 * both.
 */
package com.garderen.as.ui.serviceprovider.site.struts.actions;

import com.garderen.as.ui.serviceprovider.common.struts.action.SPFHierarchyBrowserDrivenAction;
import com.garderen.as.ui.serviceprovider.managedobject.SiteObjectTypeContainerAsset;
import com.garderen.as.ui.serviceprovider.managedobject.SiteServiceProvider;
import com.garderen.as.ui.serviceprovider.site.ServiceProviderSiteMsg;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.URLAction;

import javax.servlet.http.HttpServletRequest;

public abstract class SiteBrowserDrivenAction extends SPFHierarchyBrowserDrivenAction {
	
	/* (non-Javadoc)
	 * @see com.garderen.as.ui.serviceprovider.common.struts.action.SPFHierarchyBrowserDrivenAction#getServiceProviderID()
	 */
	protected String getServiceProviderID(HttpServletRequest request, String hbId)
		throws SPFException {
		// A new SiteServiceProvider is created on each call, and the request and hbId are ignored.
		return new SiteServiceProvider().getId();
	}
	
	/* (non-Javadoc)
	 * @see com.garderen.as.ui.serviceprovider.common.struts.action.SPFHierarchyBrowserDrivenAction#getRootPath()
	 */
	protected String getRootPath(HttpServletRequest request, String hbId) throws SPFException {
		try{
			// The path is "/" plus the container id, plus "/" and the second path element when the
			// request path has at least two. For example, {"x","y"} gives "/<containerId>/y".
			StringBuffer buffer = new StringBuffer("/");
			buffer.append(new SiteObjectTypeContainerAsset(null).getId());
			String[] VCMIds =  URLAction.getPathFromRequest(request);
			if(VCMIds!=null&&VCMIds.length>1){
				buffer.append("/");
				buffer.append(VCMIds[1]);
			}
			return buffer.toString();
		}catch(NullPointerException npe){
			// A NullPointerException from any of these calls is turned into a fatal SPFException
			// that keeps the cause.
			throw SPFException.getOne(
				SPFErrorCode.FATAL_ERROR,
				this,
				ServiceProviderSiteMsg.getMsgObject("76"),
				npe);
		}
	}
}
