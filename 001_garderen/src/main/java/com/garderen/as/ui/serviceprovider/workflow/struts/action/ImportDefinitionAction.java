/*
 * Imports an uploaded workflow definition into a target project, or holds the import back when a
 * definition with the same file name already exists. In that case the form, with the existing
 * workflow id set on it, is kept in the session under WF_IMPORT_FORM_KEY, and a forward to a
 * confirmation page is left on the request. ReplaceDefinitionAction later reads that form back to
 * delete the old definition and import the new one. getActionForward prefers the confirmation
 * forward and otherwise uses the inherited indirect forward.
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
 * Action class for import workflow definition.  When a definition with the
 * same name already exists, this Action forwards to a page confirming its
 * replacement.
 */


public class ImportDefinitionAction extends SPFIndirectAction {
  /**
   * Confirm replace JSP URL
   */
  private static final String CONFIRM_DELETE_URL =
    "/secure/confirmWfDelete.jsp";

  /**
   * Action forward Delete URL Key
   */
  private static final String ACTION_FORWARD_DELETE_URL_KEY =
    "confirmDeleteUrl";

  /**
   * Session key holding the workflow import form bean
   */
  public static final String WF_IMPORT_FORM_KEY =
    "WF_IMPORT_FORM_KEY";

  /**
   * Overridden method from SPFIndirectAction.
   * Import the new def, or keep the form in the session and ask for
   * confirmation when a def with the same name exists.
   */
public void doPerform(
    ActionMapping mapping,
    ActionForm form,
    HttpServletRequest request,
    HttpServletResponse response,
    ActionErrors errors) throws ApplicationException,
    ValidationException,
    AuthorizationException,
    IOException,
    ServletException {
    ImportDefinitionForm importForm = (ImportDefinitionForm) form;

    String targetProject = importForm.getTargetProject();
    // Normalizing first means the existence check and the create call see the same form of the
    // project path.
    targetProject = Path.normalize(targetProject);
    FormFile file = importForm.getStaticFile();
    try {
      String wfId =
        ContentManagementOps.getExistingWorkflowId(
          targetProject,
          file.getFileName());
      // A non-null id means a definition with this file name exists in the project, so nothing is
      // created on this request.
      if (wfId != null) {
        importForm.setWorkflowId(wfId);
        VgnSession session = VgnSessionMgr.getSession(request, false);
        if (session == null) {
          // A session is created here when none exists, because the confirmation step needs the
          // stored form on a later request.
          session = VgnSessionMgr.createSession(request, true);
        }
        session.setAttribute(WF_IMPORT_FORM_KEY, importForm);
        request.setAttribute(
          ACTION_FORWARD_DELETE_URL_KEY,
          new ForwardingActionForward(CONFIRM_DELETE_URL));
      } else {
        ContentManagementOps.createWfDefinition(
          targetProject,
          file.getFileName(),
          file.getInputStream());
      }

    } catch (ConfigException ce) {
      // Configuration and content failures are rethrown as ApplicationException with a matching
      // error code and the original message, so the reload below is not reached.
      throw ApplicationException.getOne(
        ASErrorCode.CONFIG_ERROR,
        this,
        ce.getMsgObject());
    } catch (CMSException cmse) {
      throw ApplicationException.getOne(
        ASErrorCode.CMS_ERROR,
        this,
        cmse.getMsgObject());
    }

    // This is reached on both the import path and the confirmation path.
    setReload(request, true);

  }

  public ActionForward getActionForward(
    ActionMapping mapping,
    ActionForm form,
    HttpServletRequest request,
    HttpServletResponse response) {
    ActionForward forward =
      (ActionForward) request.getAttribute(ACTION_FORWARD_DELETE_URL_KEY);
    // This attribute is set only by the clash branch of doPerform, and it is not removed here.
    if (forward != null)
      return forward;
    return getIndirectActionForward();
  }

}
