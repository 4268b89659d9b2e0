/*
 * Creates a new content item for a task payload through the flow of ContentItemCreatorAction. It
 * gives that flow a fixed forwarding action path and context. setup runs the parent's setup, saves
 * the payload id in the user's session and accepts the task named by the request. A missing
 * session throws a fatal SPFException. Acceptance failures are only added to the errors.
 */
package com.garderen.as.ui.serviceprovider.task.struts.actions;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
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
import com.garderen.logging.Category;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;

public class TaskEditorPayloadCreateItemAction extends ContentItemCreatorAction {
    /**
     * The forwarding target is split into an action path and a context, and each is handed out by
     * its own getter below.
     */
    private static final String FORWARDING_ACTION = "/secure/taskeditor/payloadcreateitemprojectbrowser.do";
    private static final String FORWARDING_CONTEXT = "/task";
    private static final Category log = Category
            .getInstance(TaskEditorPayloadCreateItemAction.class);

    protected String getForwardingAction() {
        return FORWARDING_ACTION;
    }

    protected String getForwardingContext() {
        return FORWARDING_CONTEXT;
    }

    protected boolean setup(HttpServletRequest request, String hbId, boolean forceCreate, ActionErrors errors)
            throws SPFException {
        if (log.isDebugEnabled()) {
            log.debug("Entering setup");
        }

        // The parent's setup runs before the session and task work, and its result is returned as
        // is.
        boolean newSession = super.setup(request, hbId, forceCreate, errors);

        // Save away the payloadId
        String payloadId = request.getParameter("VgnTaskPayloadId");
        // false means an existing session is looked up and none is created.
        VgnSession session = VgnSessionMgr.getSession(request, false);

        // Without a session the payload id cannot be stored, so setup throws an SPFException that
        // wraps an INVALID_SESSION ValidationException with the same message.
        if (session == null) {
            MsgObject mo = UiCommonMsg
                    .getMsgObject("43");
            throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this, mo,
                    ValidationException.getOne(ASErrorCode.INVALID_SESSION,
                            this, mo));
        }
        // A missing request parameter stores null under this name in the session.
        session.setAttribute("VgnTaskPayloadId", payloadId);

        // accept the task
        String taskId = request
                .getParameter("VgnTaskEditorTaskIdKey");
        // Each failure is recorded under an error key instead of thrown, so setup still returns
        // normally. Authorization failures use the AuthorizationException key, and validation
        // failures use the ValidationException key.
        try {
            TaskLogic.acceptTask(taskId);
        } catch (ValidationException e) {
            errors.add(ValidationException.class.getName(), new VgnActionError(
                    e ));
        } catch (CMSException e) {
            errors.add(ApplicationException.class.getName(), new VgnActionError( 
                    e ));
        } catch (RemoteException e) {
            errors.add(ApplicationException.class.getName(), new VgnActionError(
                    e ));
        } catch (ConfigException e) {
            errors.add(ApplicationException.class.getName(), new VgnActionError(
                    e ));
        } catch (AuthzException e) {
            errors.add( AuthorizationException.class .getName(),
                    new VgnActionError(e));
        }

        if (log.isDebugEnabled()) {
            log.debug("Exiting setup");
        }

        // The value is returned even when acceptance added errors, so callers must inspect the
        // errors to detect a failed acceptance.
        return newSession;
    }

}
