/*
 * Assigns content instances to channels in two browser steps. The ids saved from the earlier
 * selection are the content instances, and every id selected in this step is a target channel.
 * Both arrays go to ChannelLogic.assignContentInstancesToChannels without null or length checks. A
 * RemoteException becomes an ApplicationException; otherwise the reload flag is set and the
 * indirect forward is returned. The browser is rooted at the site object type container, allows
 * multiple selection and disallows asset selection.
 */
package com.garderen.as.ui.serviceprovider.site.struts.actions;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.serviceprovider.channel.ServiceProviderChannelMsg;
import com.garderen.as.ui.serviceprovider.managedobject.SiteObjectTypeContainerAsset;
import com.garderen.as.ui.serviceprovider.site.ServiceProviderSiteMsg;
import com.garderen.as.ui.serviceprovider.site.struts.logic.ChannelLogic;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.URLAction;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class AssociateContentInstancesAction extends SiteBrowserDrivenAction
{

	public ActionForward performAfterHierarchyBrowser(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response,
		String hbId,
		ActionErrors errors)
		throws ApplicationException, AuthorizationException, ValidationException
	{
		// Saved ids come from the earlier browser step identified by hbId, not from this request.
		String [] contentInstanceIds = getSavedSelectedIDs(request, hbId);
		String [] channelIds = URLAction.getSelectedIdsFromRequest(request);
		
		try 
		{
			// Both arrays are passed through as-is, so how null or empty selections are treated
			// depends on ChannelLogic.
			ChannelLogic.assignContentInstancesToChannels( contentInstanceIds , channelIds);
		}
		catch(RemoteException e)
		{
		    MsgObject mo = ServiceProviderSiteMsg.getMsgObject("97");
    		// The RemoteException is kept as the cause, and no error code is passed here.
    		throw ApplicationException.getOne(this, mo, e);
		}

		// Runs only after a successful assignment, because the catch block always throws.
		setReload(request, true);
		return getIndirectActionForward(request);
	}

	/**
	 * @see com.garderen.as.ui.serviceprovider.common.struts.action.SPFHierarchyBrowserDrivenAction#getRootPath(javax.servlet.http.HttpServletRequest, java.lang.String)
	 */
	protected String getRootPath(HttpServletRequest request, String hbId) throws SPFException
	{
		// "/" plus the container id, so container id C gives "/C".
		String rootPath =  new StringBuffer()
		.append("/")
		.append((new SiteObjectTypeContainerAsset(null)).getId())
		.toString();
		return rootPath;
	}
		/* (non-Javadoc)
		 * @see com.garderen.as.ui.serviceprovider.common.struts.action.SPFHierarchyBrowserDrivenAction#getAllowAssetSelection()
		 */
		protected boolean getAllowAssetSelection() throws SPFException
		{
			return false;
		}
	
	/* (non-Javadoc)
	 * @see com.garderen.as.ui.serviceprovider.common.struts.action.SPFHierarchyBrowserDrivenAction#getMultiselect()
	 */
	protected boolean getMultiselect() throws SPFException
	{
		// Multiple selection lets the same content instances go to several channels in one call.
		return true;
	}

	protected String getTitle(HttpServletRequest request, Locale locale)
		throws SPFException
	{
		// Uses the same channel message as the static-file and move-channel actions.
		return ServiceProviderChannelMsg.getMsgObject("19").localize(locale);
	}


}
