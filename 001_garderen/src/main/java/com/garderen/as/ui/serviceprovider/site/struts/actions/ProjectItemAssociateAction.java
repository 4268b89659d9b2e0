/*
 * Associates project items with one or more site channels. setup saves the currently selected
 * object IDs in the session under the browser's hbId. When browsing ends,
 * performAfterHierarchyBrowser passes those IDs to ProjectRecursor, with this class as the
 * processor and a RecursorData as shared state. The processor callbacks collect the content
 * management IDs of static files and managed objects into that state. finish then assigns both
 * groups to every chosen channel through ChannelLogic.
 */
package com.garderen.as.ui.serviceprovider.site.struts.actions;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.server.logic.repository.CRManagedObject;
import com.garderen.as.server.logic.repository.CRProject;
import com.garderen.as.server.logic.repository.CRStaticFile;
import com.garderen.as.server.logic.repository.IProjectItemProcessor;
import com.garderen.as.server.logic.repository.ProjectRecursor;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFHierarchyBrowserDrivenAction;
import com.garderen.as.ui.serviceprovider.managedobject.SiteObjectTypeContainerAsset;
import com.garderen.as.ui.serviceprovider.managedobject.SiteServiceProvider;
import com.garderen.as.ui.serviceprovider.managedobject.struts.action.CMSActionUtils;
import com.garderen.as.ui.serviceprovider.site.ServiceProviderSiteMsg;
import com.garderen.as.ui.serviceprovider.site.struts.logic.ChannelLogic;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.URLAction;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;
import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ProjectItemAssociateAction extends SPFHierarchyBrowserDrivenAction implements IProjectItemProcessor {
	/**
	 * Session key, scoped by hbId, under which the selection made before browsing is kept until
	 * the browser returns.
	 */
	private static final String SELECTED_OBJECT_IDS = "selectedObjectIds";

	@Override
	protected String getServiceProviderID(HttpServletRequest request, String hbId) throws SPFException {
		// A new SiteServiceProvider is built on each call only to read its ID.
		return new SiteServiceProvider().getId();
	}

	@Override
	protected boolean setup(HttpServletRequest request, String hbId, boolean forceCreate, ActionErrors errors) throws SPFException {
		boolean result;
		result = super.setup(request, hbId, forceCreate, errors);
		if (result) {
			// The selection is stored only when the base setup succeeds, so a failed setup leaves
			// no stale IDs under this hbId.
			setSessionVariable(request, hbId, SELECTED_OBJECT_IDS, CMSActionUtils.getSelectedObjectIDs(request));
		}
		return result;
	}

	public ProjectItemAssociateAction() {
	}

	@Override
	public ActionForward performAfterHierarchyBrowser(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, String hbId, ActionErrors errors)
			throws ApplicationException, AuthorizationException, ValidationException {
		// The forward is computed first so the early return below and the normal path both use it.
		ActionForward af = getIndirectActionForward(request);
		ObjectId[] ids = (ObjectId[]) getSessionVariable(request, hbId, SELECTED_OBJECT_IDS);
		// With no saved selection the action ends at once, without recursing and without a reload.
		if (ids == null || ids.length == 0) {
			return af;
		}
		RecursorData data = new RecursorData();
		// Several channel IDs may arrive here because multiselect is enabled; the same array is
		// used for every assignment in finish.
		data.channelIds = URLAction.getSelectedIdsFromRequest(request);
		data.staticFileIds = new ArrayList();
		data.managedObjectIds = new ArrayList();
		// The object itself acts as the processor; data is the only state shared across the
		// callbacks.
		ProjectRecursor.recurse(this, ids, true, data);
		setReload(request, true);
		return af;
	}

	@Override
	protected String getRootPath(HttpServletRequest request, String hbId) throws SPFException {
		// The browser is rooted at "/" plus the container asset's ID, so an ID of "x" gives "/x".
		String rootPath = "/" + new SiteObjectTypeContainerAsset(null).getId();
		return rootPath;
	}

	@Override
	protected boolean getAllowAssetSelection() throws SPFException {
		// Only containers can be chosen; this, together with multiselect, lets the user pick
		// several channels.
		return false;
	}

	@Override
	protected boolean getMultiselect() throws SPFException {
		return true;
	}

	public void prepare(Object data) throws ApplicationException, ValidationException, AuthorizationException {
		RecursorData rData = (RecursorData) data;
		// Both lists are emptied so that each pass starts from nothing, even though the same
		// RecursorData is reused.
		rData.staticFileIds.clear();
		rData.managedObjectIds.clear();
	}

	public void finish(Object data) throws ApplicationException, ValidationException, AuthorizationException {
		RecursorData rData = (RecursorData) data;
		try {
			// The lists hold the String IDs added by the process methods, so they convert to
			// String arrays; an empty list becomes an empty array and is still passed on.
			String[] staticFileIds = (String[]) rData.staticFileIds.toArray(new String[rData.staticFileIds.size()]);
			ChannelLogic.assignStaticFilesToChannels(staticFileIds, rData.channelIds);
			String[] managedObjectIds = (String[]) rData.managedObjectIds.toArray(new String[rData.managedObjectIds.size()]);
			// Static files are assigned before content instances; if the first call throws, the
			// second is not made.
			ChannelLogic.assignContentInstancesToChannels(managedObjectIds, rData.channelIds);
		}
		catch (RemoteException e) {
			// Remote failures from either assignment become an ApplicationException with a site
			// message and the cause.
			MsgObject mo = ServiceProviderSiteMsg.getMsgObject("97");
			throw ApplicationException.getOne(this, mo, e);
		}
	}

	/**
	 * Projects add no IDs of their own; only the files and objects reached through them are
	 * collected.
	 */
	public void processProject(CRProject project, Object data) throws ApplicationException, ValidationException, AuthorizationException {
		// do nothing
	}

	public void processStaticFile(CRStaticFile staticFile, Object data) throws ApplicationException, ValidationException, AuthorizationException {
		RecursorData rData = (RecursorData) data;
		StaticFile sf = staticFile.getStaticFile();
		ManagedObjectVCMRef ref = sf.getContentManagementId();
		// The static file's content management ID is recorded, not its repository object; IDs seen
		// twice are added twice.
		rData.staticFileIds.add(ref.getId());
	}

	public void processManagedObject(CRManagedObject managedObject, Object data) throws ApplicationException, ValidationException, AuthorizationException {
		RecursorData rData = (RecursorData) data;
		ManagedObject mo = managedObject.getManagedObject();
		ManagedObjectVCMRef ref = mo.getContentManagementId();
		// The managed object's content management ID is added in the same way as for static files.
		rData.managedObjectIds.add(ref.getId());
	}

	/**
	 * Per-request state handed through ProjectRecursor: the target channels and the two ID lists
	 * that finish turns into arrays.
	 */
	private static class RecursorData {
		String[] channelIds;
		ArrayList staticFileIds = new ArrayList();
		ArrayList managedObjectIds = new ArrayList();
	}
}
