/*
 * Struts action that associates previously chosen business objects with one destination picked in
 * a single-selection hierarchy browser rooted at the site object-type container. The browser hooks
 * supply the root path, service provider id, title and selection flags, and
 * performAfterHierarchyBrowser runs once the destination is chosen. Sources come from the
 * selection saved under the browser id; problems go into errors or become an ApplicationException.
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
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class AssociateBusinessObjectAction
	extends SPFHierarchyBrowserDrivenAction
{

	 /**
	  * Returned by getServiceProviderID for every request and browser id.
	  */
	 private String siteServiceProviderID = "com.garderen.as.ui.serviceprovider.managedobject.SiteServiceProvider";

	protected String getRootPath(HttpServletRequest request, String pHBId)
	throws SPFException
	{
		String rootPath = null;

		SiteObjectTypeContainerAsset container = new SiteObjectTypeContainerAsset(null);
		// Depends on neither the request nor the browser id: the root is always "/" plus the
		// container's id.
		rootPath = "/" + container.getId();

		return rootPath;
	}

	protected String getServiceProviderID(HttpServletRequest request, String pHBId)
	throws SPFException
	{

		return siteServiceProviderID;
	}

	protected boolean getMultiselect()
		throws SPFException
	{
		// Single selection means only the first selected object id is used as the destination
		// below.
		return false;
	}

	protected ActionForward performAfterHierarchyBrowser(ActionMapping actionmapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, String pHBId, ActionErrors errors)
		throws ApplicationException, AuthorizationException, ValidationException
	{
		
		try
		{
			// With no saved sources nothing is associated, but the method still requests a reload
			// and forwards.
			String[] sourceRefIds = getSavedSelectedIDs(request, pHBId);
			
			if (sourceRefIds != null && sourceRefIds.length > 0)
			{
				ManagedObjectVCMRef[] sourceRefs = CMSActionUtils.stringsToManagedObjectVCMRefs(sourceRefIds);			
					
				String[] selectedId = URLAction.getSelectedIdsFromRequest(request);
				if (selectedId != null && selectedId.length > 0){
					// The non-empty check on selectedId only gates this lookup; the destination
					// comes from the first parsed object id.
					com.garderen.cms.client.common.ObjectId destinationID  = (CMSActionUtils.getSelectedObjectIDs(request)) [0];
					if (destinationID != null) {
						SiteLogic slogic = new SiteLogic();
						// SiteLogic gets the same errors collection, so its failures are reported
						// alongside the message added below.
						slogic.associateBusinessObject(sourceRefs, destinationID, errors);
					} else {						
						MsgObject tmp = ServiceProviderSiteMsg.getMsgObject("59");
						errors.add(ApplicationException.class.getName(), new VgnActionError(tmp));
					}						
				}
				
			}

		}
		catch (RemoteException e)
		{
			MsgObject mo = ServiceProviderSiteMsg.getMsgObject("32");
			// Any RemoteException skips the reload and forward, and is rethrown with the
			// REMOTE_ERROR code.
			throw ApplicationException.getOne(ASErrorCode.REMOTE_ERROR, this, mo, e);
		}

		// Reached whether or not errors were collected, so the page always refreshes after a
		// non-remote outcome.
		setReload(request, true);
			return getIndirectActionForward(request);
	}
	
	
	protected String getTitle( Locale locale )
	    throws SPFException
	{
		return ServiceProviderSiteMsg.getMsgObject("58").localize(locale);
	}
	
	protected boolean getAllowAssetSelection()
    throws SPFException
	{
	    return false;
	}

}
