package com.garderen.as.ui.serviceprovider.task.struts.actions;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.action.VgnActionForward;
import com.garderen.as.ui.serviceprovider.task.ServiceProviderTaskMsg;
import com.garderen.as.ui.serviceprovider.task.struts.form.TaskFormBeanFlags;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * The default action class for all the task editors that deal with single asset
 * story tasks.
 */
public class TaskEditorReviewSingleItemAction extends TaskEditorDefaultAction {
    private static final ContextLogger log = LoggingManager.getContextLogger(TaskEditorReviewSingleItemAction.class);

    /**
     * Key used for the booleanOutput role higlighted in the review boolean task
     * editor jsp pages.
     */
    public static final String BOOLEAN_OUTPUT_KEY = "VgnTEBooleanOutput";

    @Override
    public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response, ActionErrors errors) throws ApplicationException, ValidationException,
            AuthorizationException, IOException, ServletException {

        if (log.isDebugEnabled()) {
            log.debug("Entering doPerform");
        }

        // The superclass runs first; if it throws, the booleanOutput check is never reached.
        super.doPerform(mapping, form, request, response, errors);

        String outputName = request.getParameter("booleanOutput");

        // if there isnt a booleanOutput, throw a ValidationException
        if (outputName == null) {
            MsgObject msg = ServiceProviderTaskMsg.getMsgObject("120");
            throw ValidationException.getOne(SPFErrorCode.ASSET_NOT_FOUND_ERROR, this, msg);
        }

        // need to save the booleanOutput so it can be highlighted in the html
        // page
        request.setAttribute(BOOLEAN_OUTPUT_KEY, outputName);

        if (log.isDebugEnabled()) {
            log.debug("Exiting doPerform");
        }
    }

    /**
     * Returns an action forward that closes the window.
     */
    @Override
    public ActionForward getErrorActionForward(ActionForward afCurrent, ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response, ActionErrors errors) {

        // This forward ignores afCurrent and the errors and always closes the window, using the
        // jsp in the "/task" context.
        VgnActionForward af = new VgnActionForward();
        af.setPath("/secure/common/windowClose.jsp");
        af.setContext("/task");
        return af;
    }

    /**
     * Returns the form flags for retrieving details information on the task.
     * @return form flags for task editor
     */
    @Override
    protected TaskFormBeanFlags getTaskEditorFormFlags() {
        // Only details, notes, preview and authorization are requested; the multiple-item subclass
        // requests all sections.
        TaskFormBeanFlags flags = new TaskFormBeanFlags();
        flags.setDetails();
        flags.setNotes();
        flags.setPreview();
        flags.setAuthorization();
        return flags;
    }
}
