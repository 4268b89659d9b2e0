/*
 * Drives a tree browser in which the user picks the project that will hold a new content item of a
 * chosen content type. setup takes the content type id from the request's first selected id and
 * loads that type. It then stores the starting label paths and the memory flag in per-thread
 * fields, and puts the type and its name in the user session. getRootPath and
 * performAfterHierarchyBrowser read those session values back, so they depend on setup having run
 * earlier in the same session. Once a project is picked, its id and the type name go to a fresh
 * COENewInstanceAction, and that action's forward is returned.
 */
package com.garderen.as.ui.console;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.ui.cm.coe.struts.action.COENewInstanceAction;
import com.garderen.as.ui.cm.coe.struts.action.CoeActionMsg;
import com.garderen.as.ui.common.UiCommonMsg;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.console.rbhp.RoleBasedHomePageMsg;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFHierarchyBrowserDrivenAction;
import com.garderen.as.ui.serviceprovider.managedobject.ContentRepositoryContainerAsset;
import com.garderen.as.ui.serviceprovider.managedobject.ContentRepositoryServiceProvider;
import com.garderen.as.ui.serviceprovider.managedobject.struts.action.CMSActionUtils;
import com.garderen.as.ui.serviceprovider.managedobject.struts.logic.ContentRepositoryUtils;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.URLAction;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnLocale;

import java.io.IOException;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Project browser used to pick the project in which a new COE instance of
 * the selected content type is created.
 */
public class ContentItemCreatorProjectBrowserAction extends
		SPFHierarchyBrowserDrivenAction {
	/**
	 * Session attribute keys that setup writes. getRootPath reads the content type back, and
	 * performAfterHierarchyBrowser reads the name back, across later requests.
	 */
	private static final String CONTENT_TYPE_NAME_TAG = "CONTENT_TYPE_NAME";
	private static final String CONTENT_TYPE_TAG = "CONTENT_TYPE";

	/**
	 * These defaults match what setup sets when the content type has no default logical path, so
	 * the browser starts at "/" with memory on. The action instance serves all requests, so each
	 * request thread keeps its own values.
	 */
	private final ThreadLocal<String> logicalLabelPath = ThreadLocal.withInitial(() -> "/");
	private final ThreadLocal<String> rootLabelPath = ThreadLocal.withInitial(() -> "/");
	private final ThreadLocal<Boolean> useMemory  = ThreadLocal.withInitial(() -> Boolean.TRUE);
	
	public String getTitle(HttpServletRequest req, Locale locale) {
		return RoleBasedHomePageMsg.getMsgObject("24").localize(locale);
	}

	/**
	 * @see com.garderen.as.ui.serviceprovider.common.struts.action.SPFHierarchyBrowserDrivenAction#getServiceProviderID(HttpServletRequest, String)
	 */
	protected String getServiceProviderID(HttpServletRequest request,
			String path) throws SPFException {
		return new ContentRepositoryServiceProvider().getId();
	}

	/**
	 * @see com.garderen.as.ui.serviceprovider.common.struts.action.SPFHierarchyBrowserDrivenAction#getRootPath(HttpServletRequest, String)
	 */
	protected String getRootPath(HttpServletRequest request, String path)
			throws SPFException
	{
		// Reads the content type that setup stored under CONTENT_TYPE_TAG and converts its project
		// root path into the asset id path the browser works with.
		VgnSession session = VgnSessionMgr.getSession(request, true);
		if (session == null)
		{
			MsgObject mo = UiCommonMsg.getMsgObject("43");
			throw SPFException.getOne(
				SPFErrorCode.FATAL_ERROR,
				this,
				mo,
				ValidationException.getOne(ASErrorCode.INVALID_SESSION, this, mo));
		}
		ContentType ct = (ContentType) session.getAttribute(CONTENT_TYPE_TAG);
		String rootPath = ct.getData().getRootPath();
		return ContentRepositoryUtils.getAssetIDPathForProjectPath(rootPath);
	}

	/**
	 * @see com.garderen.as.ui.serviceprovider.common.struts.action.SPFHierarchyBrowserDrivenAction#setup(HttpServletRequest, String, boolean, ActionErrors)
	 */
	protected boolean setup(
		HttpServletRequest request,
		String path,
		boolean treeDriven,
		ActionErrors errors)
		throws SPFException
	{
		// Always passes true for treeDriven, whatever the caller gave. The base result is returned
		// unchanged at the end, after the lookups below.
		boolean result = super.setup(request, path, true, errors);
		String contentTypeName = null;
		// Only the first selected id is used, and it is the content type's management id. A null
		// or empty value stops the request with a fatal error.
		contentTypeName = URLAction.getSelectedIdsFromRequest(request)[0];
		if (contentTypeName == null || contentTypeName.length() == 0)
		{
			throw SPFException.getOne(
				SPFErrorCode.FATAL_ERROR,
				this,
				CoeActionMsg.getMsgObject("6", null),
				null);
		}
		// Both lookup exception types are wrapped in the same fatal error and message. A lookup
		// that finds nothing gets its own message below.
		ManagedObjectVCMRef vref = new ManagedObjectVCMRef(contentTypeName);
		ContentType contentType = null;
		try 
		{
			contentType = (ContentType) ContentType.findByContentManagementId(vref);
		}
		catch (ApplicationException e) 
		{
			throw SPFException.getOne(
				SPFErrorCode.FATAL_ERROR,
				this,
				CoeActionMsg.getMsgObject("2"),
				e);
		}
		catch (ValidationException e) 
		{
			throw SPFException.getOne(
				SPFErrorCode.FATAL_ERROR,
				this,
				CoeActionMsg.getMsgObject("2"),
				e);
		}
		if(contentType == null)
		{
			throw SPFException.getOne(
					SPFErrorCode.FATAL_ERROR,
					this,
					CoeActionMsg.getMsgObject("7", null),
					null);				
		}
		// With no default logical path, the browser starts at "/" with memory on. Otherwise memory
		// is off and the root label is prefixed with the container asset's localized label. For
		// example, a label "Projects" and a root path "/Marketing" give "/Projects/Marketing".
		logicalLabelPath.set(contentType.getData().getDefaultLogicalPath());
		if (logicalLabelPath.get().equals(""))
		{
			useMemory.set(true);
			rootLabelPath.set("/");
			logicalLabelPath.set("/");
		}
		else
		{
			RequestParameters requestParameters = new RequestParameters();
			requestParameters.setLocale(VgnLocale.getLocale(request));
			String temp = new ContentRepositoryContainerAsset(null).getLabelAttribute(requestParameters).getValue();
			// Ensures the prefix starts with "/". The type's root path is then appended directly,
			// so no separator is added between the two.
			if (!temp.startsWith("/"))
			{
				temp = "/" + temp;
			}
			rootLabelPath.set(temp + contentType.getData().getRootPath());
			useMemory.set(false);
		}

		// Unlike getRootPath, this call passes false, so it only fetches an existing session. If
		// no session exists, the request fails here, after the paths above have already been set
		// for this thread.
		VgnSession session = VgnSessionMgr.getSession(request, false);
		if (session == null)
		{
			MsgObject mo = UiCommonMsg.getMsgObject("43");
			throw SPFException.getOne(
				SPFErrorCode.FATAL_ERROR,
				this,
				mo,
				ValidationException.getOne(ASErrorCode.INVALID_SESSION, this, mo));
		}
		// Saved so that later requests in the same session know which type was chosen, since the
		// selected ids on those requests are projects.
		session.setAttribute(CONTENT_TYPE_NAME_TAG, contentTypeName);
		session.setAttribute(CONTENT_TYPE_TAG, contentType);
		return result;
	}

	/**
	 * Get the default logical label path of the selected content type
	 * @return String
	 */
	protected String getLogicalLabelPath() throws SPFException {
		// Returns the value setup placed on this thread, or "/" if setup has not run on it yet.
		return logicalLabelPath.get();
	}

	/**
	 * @see com.garderen.as.ui.serviceprovider.common.struts.action.SPFHierarchyBrowserDrivenAction#getRootLabelPath()
	 */
	protected String getRootLabelPath() throws SPFException {
		return rootLabelPath.get();
	}

	protected boolean isUseMemory() {
		return useMemory.get();
	}

	protected void setUseMemory(boolean useMemory) {
		// Changes only the current thread's copy.
		this.useMemory.set(useMemory);
	}

	/**
	 * This is called by SPFHierarchyBrowserDrivenAction. Creates a new instance
	 * of the content type stored in the session inside the first selected project.
	 * @return ActionForward
	 */
	public ActionForward performAfterHierarchyBrowser(
		ActionMapping mapping,
		ActionForm actionForm,
		HttpServletRequest request,
		HttpServletResponse response,
		String path,
		ActionErrors errors)
		throws ApplicationException, AuthorizationException, ValidationException
	{
		String contentTypeName = null;
		// The content type name comes from the session, not the request, because this request's
		// selected ids are the chosen projects.
		VgnSession session = VgnSessionMgr.getSession(request, true);
		if (session == null)
		{
			MsgObject mo = UiCommonMsg.getMsgObject("43");
			throw ValidationException.getOne(ASErrorCode.INVALID_SESSION, this, mo);
		}
		contentTypeName = (String) session.getAttribute(CONTENT_TYPE_NAME_TAG);

		COENewInstanceAction newInstanceAction = getNewInstanceAction();
		// Rejects a missing or empty selection before any project id is read.
		ObjectId[] selectedProjectIds = CMSActionUtils.getSelectedObjectIDs(request);
		if (selectedProjectIds == null || selectedProjectIds.length < 1)
		{
			throw ValidationException.getOne(
				ASErrorCode.INVALID_PARAMETER,
				this,
				CoeActionMsg.getMsgObject("23", null));
		}

		//just get the currently selected one
		ObjectId destinationID = CMSActionUtils.getSelectedObjectIDs(request)[0];
		// verify that the user is authorized to create new instances in the given project
		verifyUserAuthorizationForProject(destinationID);
		// The delegate is configured through setters before perform, so it needs the project id
		// and type name already in place.
		newInstanceAction.setProjectId(destinationID.toString());
		newInstanceAction.setObjectType(contentTypeName);
		ActionForward af = null;
		try
		{
			// IO and servlet failures are wrapped as ApplicationException with the same message.
			// Only the error code differs, which keeps the caller's throws list limited to the
			// declared types.
			af = newInstanceAction.perform(mapping, actionForm, request, response);
		}
		catch (IOException io)
		{
			MsgObject mo = ConsoleMsg.getMsgObject("66");
			throw ApplicationException.getOne(ASErrorCode.IO_ERROR, this, mo, io);
		}
		catch (ServletException se)
		{
			MsgObject mo = ConsoleMsg.getMsgObject("66");
			throw ApplicationException.getOne(ASErrorCode.AS_SPF_ERROR, this, mo, se);
		}
		return af;
	}
	
	/**
	 * Create and return the COENewInstanceAction that will actually perform this work.
	 * @return COENewInstanceAction
	 */
	protected COENewInstanceAction getNewInstanceAction()
	{
		// A new delegate on each call, so project and type settings from one request are never
		// seen by another.
		COENewInstanceAction newInstanceAction = new COENewInstanceAction();
		return newInstanceAction;
	}

	/**
	 * Only projects are shown in the browser, not assets.
	 * @return boolean false
	 */
	protected boolean getDisplayAssets() throws SPFException
	{
		// Keeps assets out of the tree so only projects can be selected as the destination.
		return false;
	}
}
