/*
 * Imports an uploaded workflow definition file into a target project. doPerform normalizes the
 * target path and asks whether a workflow with the file's name already exists there. If none does,
 * the definition is created straight from the file's input stream. If one does, its id is recorded
 * on the form, the form is saved in the session under WF_IMPORT_FORM_KEY, and a forward to the
 * delete confirmation page is placed in the request. ReplaceDefinitionAction later reads that form
 * back to delete and re-import. getActionForward prefers the confirmation forward and otherwise
 * returns the indirect forward.
 */
package com.garderen.as.ui.serviceprovider.workflow.struts.action;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentManagementOps;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFIndirectAction;
import com.garderen.as.ui.serviceprovider.workflow.struts.form.ImportDefinitionForm;
import com.garderen.cms.client.common.CMSException;
import com.garderen.config.client.common.ConfigException;
import com.garderen.util.Path;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ForwardingActionForward;
import org.apache.struts.upload.FormFile;

/**
 * For importing a workflow definition from an uploaded file.
 * If a workflow with the same name exists then the user will be asked
 * if they want to overwrite the old one.
 * 
 */
public class ImportDefinitionAction extends SPFIndirectAction {

    private static final String CONFIRM_DELETE_URL = "/secure/confirmWfDelete.jsp";
    /**
     * Request attribute key under which doPerform leaves the confirmation forward for
     * getActionForward.
     */
    private static final String ACTION_FORWARD_DELETE_URL_KEY = "confirmDeleteUrl";

    /**
     * Public so ReplaceDefinitionAction can read the saved form and then remove it.
     */
    public static final String WF_IMPORT_FORM_KEY = "WF_IMPORT_FORM_KEY";

    /**
    * Method doPerform.
    * @param mapping ActionMapping
    * @param form ActionForm
    * @param request HttpServletRequest
    * @param response HttpServletResponse
    * @param errors ActionErrors
    * @throws ApplicationException
    * @throws ValidationException
    * @throws AuthorizationException
    * @throws IOException
    * @throws ServletException
    * @see com.garderen.as.ui.serviceprovider.common.struts.action.SPFAction#doPerform(ActionMapping, ActionForm, HttpServletRequest, HttpServletResponse, ActionErrors)
    */
    @Override
    public void doPerform(
        ActionMapping mapping,
        ActionForm form,
        HttpServletRequest request,
        HttpServletResponse response,
        ActionErrors errors)
        throws
            ApplicationException,
            ValidationException,
            AuthorizationException,
            IOException,
            ServletException {

        ImportDefinitionForm importForm = (ImportDefinitionForm) form;
        String targetProject = importForm.getTargetProject();
        // Normalized once, so the existence check and the create call both receive the same path.
        targetProject = Path.normalize(targetProject);

        // An uploaded file is required; file.getFileName() is called on it without a null check.
        FormFile file = importForm.getStaticFile();

        try {
            //make sure workflow doesn't exist or ask if over-write
            String wfId = ContentManagementOps.getExistingWorkflowId(targetProject, file.getFileName());
            // On a name clash nothing is imported in this request; the uploaded file stays
            // attached to the saved form for the later replace step.
            if (wfId != null) {
                //Redirect to confimDelete page and set deleteUrl
                importForm.setWorkflowId(wfId);
                VgnSession session = VgnSessionMgr.getSession(request, false);
                if (session == null) {
                    // Unlike the session checks in the other actions, a missing session is created
                    // here so the form can be kept.
                    session = VgnSessionMgr.createSession(request, true);
                }
                session.setAttribute(WF_IMPORT_FORM_KEY, importForm);
                request.setAttribute(ACTION_FORWARD_DELETE_URL_KEY, new ForwardingActionForward(CONFIRM_DELETE_URL));

            } else {
                //import workflow
                ContentManagementOps.createWfDefinition(
                    targetProject,
                    file.getFileName(),
                    file.getInputStream());
            }
        } catch (ConfigException ce) {
            // Config and CMS failures are rethrown as ApplicationException with the original
            // message object, so setReload below is skipped.
            throw ApplicationException.getOne(ASErrorCode.CONFIG_ERROR, this, ce.getMsgObject());
        } catch (CMSException cmse) {
            throw ApplicationException.getOne(ASErrorCode.CMS_ERROR, this, cmse.getMsgObject());
        }
        // A reload is requested both after a direct import and when redirecting to the
        // confirmation page.
        setReload(request, true);
    }

    @Override
    public ActionForward getActionForward(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {

        // The confirmation forward, set only on a name clash, takes precedence over the indirect
        // forward.
        ActionForward forward = (ActionForward) request.getAttribute(ACTION_FORWARD_DELETE_URL_KEY);
        if (forward != null)
            return forward;

        return getIndirectActionForward();
    }

}
