package com.garderen.as.ui.serviceprovider.task.struts.actions;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.UiCommonMsg;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.console.ContentItemCreatorAction;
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

import org.apache.struts.action.ActionErrors;

/**
 * This action sets up content item creation for a task payload and
 * forwards to the payload create item project browser.
 */
public class TaskEditorPayloadCreateItemAction extends ContentItemCreatorAction
{
	/**
	 * Context and action path of the next step, handed out by the two getters below.
	 */
	private final static String FORWARDING_ACTION = "/secure/taskeditor/payloadcreateitemprojectbrowser.do";
	private final static String FORWARDING_CONTEXT = "/task";
	
	private static final ContextLogger log = LoggingManager
			.getContextLogger(TaskEditorPayloadCreateItemAction.class);

	protected String getForwardingAction()
	{
		return TaskEditorPayloadCreateItemAction.FORWARDING_ACTION;
	}

	protected String getForwardingContext()
	{
		return TaskEditorPayloadCreateItemAction.FORWARDING_CONTEXT;
	}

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
		// The plain key VgnTaskPayloadId is what the project browser step's setup reads back. A
		// null parameter is stored as given.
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
