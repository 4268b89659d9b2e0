/*
 * Wraps the project-browser step of content-item creation for a task payload so that the payload
 * being edited survives a session reset. setup reads the payload id from the current session and
 * drops the active session. It then lets the parent set up, which can yield a fresh session, and
 * writes the id back onto whatever session the request now has. Item creation is handed to a
 * task-specific new-instance action, and the after-browser step passes straight to the parent.
 */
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
import com.garderen.logging.Category;
import com.garderen.util.MsgObject;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class TaskEditorPayloadCreateItemProjectBrowserAction extends
        ContentItemCreatorProjectBrowserAction {

    private static final Category log = Category
            .getInstance(TaskEditorPayloadCreateItemProjectBrowserAction.class);

    /**
     * Method performAfterHierarchyBrowser.
     * 
     * @param mapping
     * @param actionForm
     * @param request
     * @param response
     * @param hbId
     * @param errors
     * @return ActionForward
     */
    public ActionForward performAfterHierarchyBrowser(ActionMapping mapping,
            ActionForm actionForm, HttpServletRequest request,
            HttpServletResponse response, String hbId, ActionErrors errors)
            throws ApplicationException, AuthorizationException,
            ValidationException {

        ActionForward af = null;

        // No task-specific work is added here: the parent's forward is returned unchanged, and any
        // exception from it propagates as thrown.
        af = super.performAfterHierarchyBrowser(mapping, actionForm, request,
                response, hbId, errors);

        return af;
    }

    /**
     * Method setup.
     * 
     * @param request
     * @param hbId
     * @param forceCreate
     * @param errors
     * @return boolean
     */
    protected boolean setup(HttpServletRequest request, String hbId,
            boolean forceCreate, ActionErrors errors) throws SPFException {
        if (log.isDebugEnabled()) {
            log.debug("Entering setup");
        }

        // Passing false means no session is created here, so a request without one is rejected
        // below rather than given an empty session.
        VgnSession session = VgnSessionMgr.getSession(request, false);
        if (session == null) {
            MsgObject msgObject = UiCommonMsg.getMsgObject("43");
            // The invalid-session ValidationException is nested as the cause of a fatal
            // SPFException, and both carry the same message.
            throw SPFException
                    .getOne(SPFErrorCode.FATAL_ERROR, this, msgObject,
                            ValidationException.getOne(
                                    ASErrorCode.INVALID_SESSION, this,
                                    msgObject));
        }

        // The id is held in a local because removeActiveSession below discards the session that
        // stores it; a missing attribute yields null, which is carried over as null.
        String payloadId = (String) session
                .getAttribute("VgnTaskPayloadId");
        
        // re-set the payload id
        session.setAttribute("VgnTaskPayloadId", payloadId);
        
        // remove the session and re-create
        VgnSessionMgr.removeActiveSession(request);
        
        // Runs after removal, so the parent starts with no active session; its return value is
        // passed back unchanged.
        boolean newSession = super.setup(request, hbId, forceCreate, errors);

        // re-set the payload id
        VgnSessionMgr.getSession(request, false).setAttribute(
                "VgnTaskPayloadId", payloadId);

        if (log.isDebugEnabled()) {
            log.debug("Exiting setup");
        }

        return newSession;
    }


	/**
	 * @see ContentItemCreatorProjectBrowserAction#getNewInstanceAction()
	 */
	protected COENewInstanceAction getNewInstanceAction() {
		// A new instance is built on every call, so nothing is shared between requests through it.
		TaskCOENewInstanceAction newInstanceAction = new TaskCOENewInstanceAction();
		return newInstanceAction;
	}

}
