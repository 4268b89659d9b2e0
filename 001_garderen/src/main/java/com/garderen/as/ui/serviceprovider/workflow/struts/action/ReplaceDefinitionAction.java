/*
 * Completes the replace step that ImportDefinitionAction holds back. It finds the session named by
 * the VgnSessionKey parameter and reads the import form kept there. Then it either deletes the
 * existing workflow definition and creates the new one from the stored upload, or, when the cancel
 * parameter is present, does neither. The reload flag records which path ran. The kept form is
 * removed whenever a session was found, so each stored import can be confirmed or cancelled only
 * once.
 */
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
 * Action class for import workflow definition.
 * This Action replaces an existing definition with a new definition upload.
 *
 */

public class ReplaceDefinitionAction extends SPFIndirectAction
{
    /**
     * String key shared with replaceDef confirm page.  Used to indicate cancel
     * operation.
     */
    public static final String CANCEL_KEY = "CancelReplaceAction";

    /**
     * Overridden method from SPFIndirectAction.
     * Replace the existing Def with an entirely new object.
     */

    public void doPerform(ActionMapping mapping,
                          ActionForm form,
                          HttpServletRequest request,
                          HttpServletResponse response,
                          ActionErrors errors)
        throws ApplicationException,
               ValidationException,
               AuthorizationException,
               IOException,
               ServletException
    {
        String sessionKey = request.getParameter("VgnSessionKey");
        VgnSession session = null;
        try
        {
            // The session is looked up by an explicit key from the request and is never created
            // here.
            session = VgnSessionMgr.getSession(request, sessionKey, false);
            if (session == null)
            {
                MsgObject mo
                    = UiCommonMsg.getMsgObject("43");
                throw ValidationException.getOne
                    (ASErrorCode.INVALID_SESSION,
                     this,
                     mo);
            }

            // This is the form stored by ImportDefinitionAction. If it is absent, the replace path
            // reports an invalid session.
            ImportDefinitionForm importForm
                = (ImportDefinitionForm) session.getAttribute
                (ImportDefinitionAction.WF_IMPORT_FORM_KEY);

            String cancelKey = request.getParameter(CANCEL_KEY);
            // Any value for the cancel parameter, even an empty string, counts as cancel; only its
            // absence goes on with the replace.
            if (cancelKey == null)
            {
                if (importForm == null)
                {
                    throw ValidationException.getOne
                        (ASErrorCode.INVALID_SESSION, this, UiCommonMsg.getMsgObject("43"));
                }
                // Delete the Existing workflow definition
                ContentManagementOps.deleteExistingWorkflow(importForm.getWorkflowId());

                //then import the new Workflow definition
                FormFile file = importForm.getStaticFile();
                // The upload read here is the one kept on the stored form from the earlier
                // request, and it goes into the project recorded by the import step. The existing
                // definition was deleted just before, using the id recorded on the same form.
                ContentManagementOps.createWfDefinition(
                                importForm.getTargetProject(),
                                file.getFileName(),
                                file.getInputStream());

                setReload(request, true);
           }
           else
           {
                // Cancel leaves the definitions untouched and asks for no reload.
                setReload(request, false);
           }
        }
        finally
        {
            // This runs after success, after cancel and after any exception, so submitting the
            // replace again finds no form and fails with an invalid session error.
            if (session != null)
            {
                session.removeAttribute
                    (ImportDefinitionAction.WF_IMPORT_FORM_KEY);
            }
        }
    }

    public ActionForward getActionForward(ActionMapping mapping,
                                          ActionForm form,
                                          HttpServletRequest request,
                                          HttpServletResponse response)
    {
         // This is always the indirect forward; the reload flag set in doPerform is what differs
         // between replace and cancel.
         return getIndirectActionForward();
    }

}
