package com.garderen.as.ui.serviceprovider.task.struts.actions;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.cm.coe.struts.action.COENewInstanceAction;
import com.garderen.as.ui.common.UiCommonMsg;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.console.NewInstanceCreatorAction;
import com.garderen.as.ui.serviceprovider.task.struts.logic.TaskLogic;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.authz.client.AuthzException;
import com.garderen.cms.client.common.CMSException;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * The TaskEditorPayloadCreateContentInstanceAction creates a new content
 * instance for a payload item.  As such it subclasses the NewInstanceCreatorAction 
 * a bit to add the needed support for dealing with Tasks.
 * 
 */
public class TaskEditorPayloadCreateContentInstanceAction extends NewInstanceCreatorAction {

	private static final ContextLogger log = LoggingManager
			.getContextLogger(TaskEditorPayloadCreateContentInstanceAction.class);

	/**
	 * The parent's forward is returned unchanged. The properties page is additionally flagged to
	 * close.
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
		ActionForward forward = super.performAfterHierarchyBrowser(mapping, form, request, response, hbId, errors);
		// The form must be a PropertyPage, otherwise this cast throws ClassCastException.
		PropertyPage page = (PropertyPage)form;
		page.setPropertiesClose(true);
		return forward;
	}
	/**
	 * Returns a new TaskCOENewInstanceAction on every call.
	 */
	protected COENewInstanceAction getNewInstanceAction()
	{
		TaskCOENewInstanceAction newInstanceAction = new TaskCOENewInstanceAction();
		return newInstanceAction;
	}

	/**
	 * The SPFHierarchyBrowserAction always starts session 
	 * and so do we...
	 */
	protected boolean setup(HttpServletRequest request, String hbId, boolean forceCreate, ActionErrors errors)
	throws SPFException
	{
		if (log.isDebugEnabled()) log.debug("Entering setup");

		// The parent runs first, so the payload id is written into the session as it stands after
		// the parent's setup.
		boolean newSession = super.setup(request, hbId, forceCreate, errors);

		// We want to avoid using stuff from the session (part between task hops)
		// Since both calls to VgnSessionMgr.setSessionVariable and super.setSessionVariable return
		// null we do not have a consistant way between this and others of dealing with this 
		// In the mean time in all cases where we need to use both we must use the session object
		// directly

		String payloadId = request.getParameter("VgnTaskPayloadId");
		VgnSession session = VgnSessionMgr.getSession(request, false);
		
		// A missing session is fatal. An INVALID_SESSION validation error is wrapped in a
		// FATAL_ERROR SPFException.
		if (session == null)
		{
			MsgObject msg = UiCommonMsg.getMsgObject("43");
			ValidationException invalidSession = ValidationException.getOne(ASErrorCode.INVALID_SESSION, this, msg);
			throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this, msg, invalidSession);
		}
		// Stored under the plain key VgnTaskPayloadId, the same key the project browser action
		// reads back. A null parameter is stored as given.
		session.setAttribute("VgnTaskPayloadId", payloadId);

		// Accept failures go into errors and do not stop setup. Validation and authorization
		// failures keep their own keys, and the rest use the ApplicationException key.
		String taskId = request.getParameter("VgnTaskEditorTaskIdKey");  
		try {
			// user can only submit subscribed tasks
			TaskLogic.acceptTask(taskId);
		} 
		catch (ValidationException e) {
			errors.add(com.garderen.as.client.exception.ValidationException.class.getName(),
						new VgnActionError(e));
		} catch (CMSException e) {
			errors.add(com.garderen.as.client.exception.ApplicationException.class.getName(),
						new VgnActionError(e));
		} catch (RemoteException e) 
		{
			errors.add(com.garderen.as.client.exception.ApplicationException.class.getName(),
						new VgnActionError(e));
		} catch (ConfigException e) {
			errors.add(com.garderen.as.client.exception.ApplicationException.class.getName(),
						new VgnActionError(e));
		} catch (AuthzException e) 
		{
			errors.add(com.garderen.as.client.exception.AuthorizationException.class.getName(),
						new VgnActionError(e));
		}

		if (log.isDebugEnabled()) log.debug("Exiting setup");

		return newSession;
	}
}
