/*
 * Creates a new content instance for a task payload by reusing the new-instance flow of
 * NewInstanceCreatorAction. It plugs in a task-specific COE new-instance action. setup runs the
 * parent's setup, saves the payload id in the user's session and accepts the task. Failures during
 * acceptance are collected in the errors instead of being thrown. After the hierarchy browser
 * returns, the parent's handling runs first, and then the property page is flagged to close.
 */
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
import com.garderen.logging.Category;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class TaskEditorPayloadCreateContentInstanceAction extends
        NewInstanceCreatorAction {
    private static final Category log = Category
            .getInstance(TaskEditorPayloadCreateContentInstanceAction.class);

    /**
     * The form must be a PropertyPage; the cast below throws ClassCastException for any other form
     * type.
     */
    protected ActionForward performAfterHierarchyBrowser(ActionMapping mapping,
            ActionForm form, HttpServletRequest request,
            HttpServletResponse response, String hbId, ActionErrors errors)
            throws ApplicationException, AuthorizationException,
            ValidationException {

        ActionForward forward = super.performAfterHierarchyBrowser(mapping,
                form, request, response, hbId, errors);

        // Set the PropertiesClose flag on the property page
        PropertyPage page = (PropertyPage) form;
        // The close flag is set after the parent has run and whether or not it added errors. The
        // parent's forward is returned unchanged.
        page.setPropertiesClose(Boolean.TRUE.booleanValue());

        return forward;
    }

    /**
     * Each call builds a fresh TaskCOENewInstanceAction, so no instance state is shared between
     * requests.
     */
    protected COENewInstanceAction getNewInstanceAction() {
        TaskCOENewInstanceAction newInstanceAction = new TaskCOENewInstanceAction();
        return newInstanceAction;
    }

    protected boolean setup(HttpServletRequest request, String hbId,
            boolean forceCreate, ActionErrors errors) throws SPFException {
        if (log.isDebugEnabled()) {
            log.debug("Entering setup");
        }

        // The parent's setup runs first, and its new-session result is passed back unchanged at
        // the end.
        boolean newSession = super.setup(request, hbId, forceCreate, errors);

        // Save away the payloadId
        String payloadId = request
                .getParameter("VgnTaskPayloadId");
        // Passing false looks up an existing session only, so a request without one reaches the
        // fatal branch below.
        VgnSession session = VgnSessionMgr.getSession(request, false);

        if (session == null) {
            MsgObject mo = UiCommonMsg
                    .getMsgObject("43");
            // A missing session is fatal. The SPFException wraps a ValidationException marked
            // INVALID_SESSION, and both carry the same message.
            throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this, mo,
                    ValidationException.getOne(ASErrorCode.INVALID_SESSION,
                            this, mo));
        }
        // Stored under the same name as the request parameter, in the user session rather than per
        // hierarchy browser id. A missing parameter stores null.
        session.setAttribute("VgnTaskPayloadId",
                payloadId);

        // accept the task
        String taskId = request
                .getParameter("VgnTaskEditorTaskIdKey");
        // Acceptance failures do not abort setup. ValidationException and AuthzException are filed
        // under the validation and authorization keys. CMS, remote and configuration failures
        // share the ApplicationException key.
        try {
            TaskLogic.acceptTask(taskId);
        } catch (ValidationException e) {
            errors.add(ValidationException.class.getName(), new VgnActionError(
                    e));
        } catch (CMSException e) {
            errors.add(ApplicationException.class.getName(),
                    new VgnActionError(e));
        } catch (RemoteException e) {
            errors.add(ApplicationException.class.getName(),
                    new VgnActionError(e));
        } catch (ConfigException e) {
            errors.add(ApplicationException.class.getName(),
                    new VgnActionError(e));
        } catch (AuthzException e) {
            errors.add(AuthorizationException.class.getName(),
                    new VgnActionError(e));
        }

        if (log.isDebugEnabled()) {
            log.debug("Exiting setup");
        }
        return newSession;
    }
}
