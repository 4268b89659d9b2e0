package com.garderen.as.ui.serviceprovider.workflow.struts.action;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentManagementOps;
import com.garderen.as.ui.common.UiCommonMsg;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFIndirectAction;
import com.garderen.as.ui.serviceprovider.workflow.struts.form.ImportDefinitionForm;
import com.garderen.util.MsgObject;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.upload.FormFile;

/**
 * Completes a workflow definition import whose name already existed:
 * unless cancelled, the existing workflow is deleted and the uploaded
 * definition stored in the session is imported in its place.
 * 
 */
public class ReplaceDefinitionAction extends SPFIndirectAction {

    /**
     * Any value for this parameter, even an empty one, means the user cancelled.
     */
    public static final String CANCEL_KEY = "CancelReplaceAction";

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

        String sessionKey = request.getParameter("VgnSessionKey");
        //  check the session...
        VgnSession session = null;
        try {
            // The session is looked up with the key passed in the request and is never created
            // here. Without one the request fails with INVALID_SESSION.
            session = VgnSessionMgr.getSession(request, sessionKey, false); // don't create if it doesn't exist.
            if (session == null) {
                MsgObject mo = UiCommonMsg.getMsgObject("43");
                throw ValidationException.getOne(ASErrorCode.INVALID_SESSION, this, mo);
            }
            //get import form from session
            ImportDefinitionForm importForm =
                (ImportDefinitionForm) session.getAttribute(ImportDefinitionAction.WF_IMPORT_FORM_KEY);

            String cancelKey = request.getParameter(CANCEL_KEY);
            // Both the workflow id and the uploaded file come from the stored form, not from this
            // request.
            if (cancelKey == null) {
                //Delete existing then import 
                ContentManagementOps.deleteExistingWorkflow(importForm.getWorkflowId());

                FormFile file = importForm.getStaticFile();

                ContentManagementOps.createWfDefinition(
                    importForm.getTargetProject(),
                    file.getFileName(),
                    file.getInputStream());
                setReload(request, true);
            } else {
                //canceled action
                setReload(request, false);

            }
        } finally {
            //remove workflow import form reference
            if (session != null) {
                // Runs on success, cancel and failure, so a later request never finds this upload
                // in the session.
                session.removeAttribute(ImportDefinitionAction.WF_IMPORT_FORM_KEY);
            }
        }
    }

        @Override
        public ActionForward getActionForward(
            ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response) {
    		// Always the indirect forward, for both replace and cancel.
    		return getIndirectActionForward();       
    }

}
