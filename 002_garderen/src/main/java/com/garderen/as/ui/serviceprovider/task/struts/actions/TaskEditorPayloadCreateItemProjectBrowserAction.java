package com.garderen.as.ui.serviceprovider.task.struts.actions;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.cm.coe.struts.action.COENewInstanceAction;
import com.garderen.as.ui.common.UiCommonMsg;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.console.ContentItemCreatorProjectBrowserAction;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This SPFHiearchyBrowserAction collects the form data to place newly created 
 * content class instances. It also supplies the new instance action used for
 * creating COE instances.
 * 
 */
public class TaskEditorPayloadCreateItemProjectBrowserAction extends ContentItemCreatorProjectBrowserAction {

	private final static ContextLogger log = LoggingManager
			.getContextLogger(TaskEditorPayloadCreateItemProjectBrowserAction.class);

	
	public ActionForward performAfterHierarchyBrowser(
		ActionMapping mapping,
		ActionForm actionForm,
		HttpServletRequest request,
		HttpServletResponse response,
		String hbId,
		ActionErrors errors)
		throws
			ApplicationException,
			AuthorizationException,
			ValidationException
	{
		ActionForward af = null;
		// Pure delegation; the parent's forward is returned unchanged.
		af = super.performAfterHierarchyBrowser(mapping,actionForm,request,response,hbId,errors);
		return af;
	}

	/**
	 * This method sets up the action.
	 * If a session for the current user does not exist, an SPFException is thrown.
	 * The payload id kept in the current session is carried over into the
	 * session set up by the superclass.
	 * @param request :
	 *            The current HttpServletRequest
	 * @param hbId :
	 *            The hierarchical browser id
	 * @param forceCreate
	 * @param errors
	 * @return Returns true if we created a new session, returns false otherwise
	 */
	protected boolean setup(HttpServletRequest request, String hbId, boolean forceCreate, ActionErrors errors)
	throws SPFException
	{
		if (log.isDebugEnabled()) log.debug("Entering setup");

		// The payload id can only come from the session, so a missing session is fatal before
		// anything else happens.
		VgnSession session = VgnSessionMgr.getSession(request, false);
		if (session == null)
		{
			MsgObject msg = UiCommonMsg.getMsgObject("43");
			ValidationException invalidSession = ValidationException.getOne(ASErrorCode.INVALID_SESSION, this, msg);
			throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this, msg, invalidSession);
		}
		// The payload id is read before the active session is removed, because removal would lose
		// it.
		String payloadId = (String)session.getAttribute("VgnTaskPayloadId");
		session.setAttribute("VgnTaskPayloadId", payloadId);
		
		// Removing the active session lets the parent's setup start fresh. The payload id survives
		// in a local variable and is written into the session that exists afterwards.
		VgnSessionMgr.removeActiveSession(request);  
        

		// This is here because we are fleeing away from the session.
		// Super knows best
		boolean newSession = super.setup(request, hbId, forceCreate, errors);
		// we ignore the session (which should be empty by now)
		VgnSessionMgr.getSession(request, false).setAttribute("VgnTaskPayloadId", payloadId);
		if (log.isDebugEnabled()) log.debug("Exiting setup");

		return newSession;
	}

	


    /**
     * Gets the instance of a new instance action for this content class.
     * @return COENewInstanceAction An instance of the new instance action for this content class.
     */
    protected COENewInstanceAction getNewInstanceAction()
    {
        // Returns a new TaskCOENewInstanceAction on every call.
        TaskCOENewInstanceAction newInstanceAction = new TaskCOENewInstanceAction();
        
        return newInstanceAction;
    }

}
