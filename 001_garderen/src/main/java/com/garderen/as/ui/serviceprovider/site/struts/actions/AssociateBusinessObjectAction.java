/*
 * Associates business objects with a site in two browser steps. The ids saved from an earlier
 * selection are turned into ManagedObjectVCMRefs, and the single node chosen in this step is the
 * destination. SiteLogic performs the association and reports problems into the shared
 * ActionErrors. A RemoteException becomes an ApplicationException with REMOTE_ERROR; every other
 * outcome sets the reload flag and returns the indirect forward.
 */
package com.garderen.as.ui.serviceprovider.site.struts.actions;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFHierarchyBrowserDrivenAction;
import com.garderen.as.ui.serviceprovider.managedobject.SiteObjectTypeContainerAsset;
import com.garderen.as.ui.serviceprovider.managedobject.struts.action.CMSActionUtils;
import com.garderen.as.ui.serviceprovider.site.ServiceProviderSiteMsg;
import com.garderen.as.ui.serviceprovider.site.struts.logic.SiteLogic;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.URLAction;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class AssociateBusinessObjectAction extends SPFHierarchyBrowserDrivenAction
{

/**
 * Provider id returned by getServiceProviderID; unlike the other actions it is a per-instance
 * field, not a static constant.
 */
private String siteServiceProviderID = "com.garderen.as.ui.serviceprovider.managedobject.SiteServiceProvider";


	/**
	 * Root is "/" followed by the id of a SiteObjectTypeContainerAsset built with a null argument,
	 * so container id C gives "/C".
	 */
	protected String getRootPath(HttpServletRequest request, String hbId)
	throws SPFException
	{
		String rootPath =  new StringBuffer()
	   		.append("/")
			.append((new SiteObjectTypeContainerAsset(null)).getId())
			.toString();
		return rootPath;
	}
	
	protected String getServiceProviderID(HttpServletRequest request, String hbId)
	throws SPFException
	{
		return siteServiceProviderID;
	}

	/**
	 * Single selection matches the code below, which reads only the first selected ObjectId.
	 */
	protected boolean getMultiselect()
	throws SPFException
	{
		return false;
	}
	
	
	/**
	 * Nothing is associated unless both the saved ids and the current selection are non-empty.
	 * Each branch that does nothing still falls through to the reload and forward.
	 */
	protected ActionForward performAfterHierarchyBrowser(
													ActionMapping mapping,
													ActionForm form,
													HttpServletRequest request,
													HttpServletResponse response,
													String hbId,
													ActionErrors errors)
	throws ApplicationException, AuthorizationException, ValidationException
	{
		try
		{
			String[] sourceRefIds =  getSavedSelectedIDs(request, hbId);
			if (sourceRefIds != null && sourceRefIds.length > 0)
			{
				ManagedObjectVCMRef[] sourceRefs =
					CMSActionUtils.stringsToManagedObjectVCMRefs(sourceRefIds);
	
				String[] selectedId = URLAction.getSelectedIdsFromRequest(request);
				// The string ids only gate the work; the destination itself is re-read as
				// ObjectIds through CMSActionUtils, taking element 0.
				if (selectedId != null && selectedId.length > 0)
				{
					
					ObjectId  destinationID = CMSActionUtils.getSelectedObjectIDs(request)[0];
					// A null destination is reported as an action error keyed by
					// ApplicationException's class name instead of being thrown, so the page still
					// reloads.
					if(destinationID != null){
						SiteLogic slogic = new SiteLogic();
						slogic.associateBusinessObject(sourceRefs, destinationID, errors);
					}else{
						MsgObject tmp;
						tmp = ServiceProviderSiteMsg.getMsgObject("59");
						errors.add(ApplicationException.class.getName(), new VgnActionError(tmp));
					}
				}
			}
		}
		catch (RemoteException e)
		{
			MsgObject mo = ServiceProviderSiteMsg.getMsgObject("32");
			throw ApplicationException.getOne(ASErrorCode.REMOTE_ERROR,this, mo, e);
		}
		
		// Reached on success and on every skipped branch, but not when a RemoteException was
		// rethrown.
		setReload(request , true);
			return getIndirectActionForward(request);

	}
	protected String getTitle(Locale locale)
		throws SPFException
	{
		return ServiceProviderSiteMsg.getMsgObject("58").localize(locale);
	}

	/**
	 * Asset selection is turned off for this browser.
	 */
	protected boolean getAllowAssetSelection()
	throws SPFException
	{
		return false;
	}
}
