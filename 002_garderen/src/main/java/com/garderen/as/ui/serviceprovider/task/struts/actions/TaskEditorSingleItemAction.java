package com.garderen.as.ui.serviceprovider.task.struts.actions;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.serviceprovider.task.struts.form.TaskFormBeanFlags;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * The default action class for all the task editors that deal with single asset
 * story tasks.
 */
public class TaskEditorSingleItemAction extends TaskEditorDefaultAction {
    private static final ContextLogger log = LoggingManager.getContextLogger(TaskEditorSingleItemAction.class);

    /**
     * Key used for the item path in the request object
     */
    public static final String CI_PATH = "VgnTECIPath";

    /**
     * Key used for the item type in the request object
     */
    public static final String CI_TYPE = "VgnTECIType";

    @Override
    public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response, ActionErrors errors) throws ApplicationException, ValidationException,
            AuthorizationException, IOException, ServletException {

        if (log.isDebugEnabled()) {
            log.debug("Entering doPerform");
        }

        // The superclass runs first, so these attributes are set only if it completes without
        // throwing.
        super.doPerform(mapping, form, request, response, errors);

        // type and path are copied unchanged from the request parameters into request attributes.
        // Each is null when its parameter is absent, and neither is checked here.
        String type = request.getParameter("type");
        request.setAttribute(CI_TYPE, type);

        String path = request.getParameter("path");
        request.setAttribute(CI_PATH, path);

        if (log.isDebugEnabled()) {
            log.debug("Exiting doPerform");
        }
    }

    /**
     * Returns the form flags for retrieving details information on the task.
     * @return form flags for task editor
     */
    @Override
    protected TaskFormBeanFlags getTaskEditorFormFlags() {
        // This is the same flag set as in TaskEditorReviewSingleItemAction.
        TaskFormBeanFlags flags = new TaskFormBeanFlags();
        flags.setDetails();
        flags.setNotes();
        flags.setPreview();
        flags.setAuthorization();
        return flags;
    }
}
