package com.garderen.as.ui.serviceprovider.task.struts.actions;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.action.VgnActionForward;
import com.garderen.as.ui.serviceprovider.task.ServiceProviderTaskMsg;
import com.garderen.as.ui.serviceprovider.task.struts.form.TaskFormBeanFlags;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.logging.Category;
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
 * Task editor page for reviewing one item. It needs a "booleanOutput" request parameter and
 * exposes it to the page under BOOLEAN_OUTPUT_KEY.
 */
public class TaskEditorReviewSingleItemAction extends TaskEditorDefaultAction {

    private static final Category log = Category
            .getInstance(TaskEditorReviewSingleItemAction.class);

    /**
     * the key for request attribute for the boolean output
     */
    public static final String BOOLEAN_OUTPUT_KEY = "VgnTEBooleanOutput";

    /**
     * Method doPerform.
     * 
     * @param mapping
     * @param form
     * @param request
     * @param response
     * @param errors
     * @throws com.garderen.as.client.exception.ApplicationException
     * @throws com.garderen.as.client.exception.ValidationException
     * @throws com.garderen.as.client.exception.AuthorizationException
     * @throws java.io.IOException
     * @throws javax.servlet.ServletException
     * @see com.garderen.as.ui.common.action.VgnGenericAction#doPerform(ActionMapping,
     *      ActionForm, HttpServletRequest, HttpServletResponse, ActionErrors)
     */
    public void doPerform(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response,
            ActionErrors errors) throws ApplicationException,
            ValidationException, AuthorizationException, IOException,
            ServletException {

        if (log.isDebugEnabled()) {
			log.debug("Entering doPerform");
		}

        // call the generic TaskEditor action
        super.doPerform(mapping, form, request, response, errors);

        // we are only interested in the outputs
        String outputName = request.getParameter("booleanOutput");

        // The output name is checked only after the generic task editor work has run. If it is
        // missing, a validation error is raised with message "120" and the asset-not-found code.
        if (outputName == null) {
            MsgObject msg = ServiceProviderTaskMsg
                    .getMsgObject("120");
            throw ValidationException.getOne(
                    SPFErrorCode.ASSET_NOT_FOUND_ERROR, this, msg);
        }
        
        // set the output name
        request.setAttribute(BOOLEAN_OUTPUT_KEY, outputName);
        
        if (log.isDebugEnabled()) {
			log.debug("Exiting doPerform");
		}
        
    }

    /**
     * Method getErrorActionForward.
     * 
     * @param afCurrent
     * @param mapping
     * @param form
     * @param request
     * @param response
     * @param errors
     * @return ActionForward
     * @see com.garderen.as.ui.common.action.VgnGenericAction#getErrorActionForward(ActionForward,
     *      ActionMapping, ActionForm, HttpServletRequest, HttpServletResponse,
     *      ActionErrors)
     */
    public ActionForward getErrorActionForward(ActionForward afCurrent,
            ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response, ActionErrors errors) {

        // in case there are errors, close just the current window
        VgnActionForward af = new VgnActionForward();
        // On any error only the current window closes, through windowClose.jsp in the "/task"
        // context; the forward that was passed in is ignored.
        af.setPath("/secure/common/windowClose.jsp");
        af.setContext("/task");
        return af;
    }

    /**
     * Returns an instance of the TaskFormBean flags so that 
     * we set the appropriate information for this page
     * 
     * @return TaskFormBeanFlags the flags instance
     */
    protected TaskFormBeanFlags getTaskEditorFormFlags() {
        
        // Only the details, notes, preview and authorization flags are set for this page; the
        // multiple-item action sets all of them.
        TaskFormBeanFlags flags = new TaskFormBeanFlags();
        
        // set all task editor details
        flags.setDetails();
        
        // we want the notes
        flags.setNotes();
        
        // we want the preview
        flags.setPreview();
        
        // we want authorization permissions
        flags.setAuthorization();
        
        return flags;
    }

}
