/*
 * Holds the fields posted when a workflow definition file is imported: the target project, the
 * uploaded file, a referrer, a project path and a workflow id. Struts fills them through the
 * setters, and validate reports a missing target project and a missing, unnamed or empty upload as
 * errors.
 */
package com.garderen.as.ui.serviceprovider.workflow.struts.form;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPCommonStrutsActionMsg;
import com.garderen.as.ui.serviceprovider.managedobject.ServiceProviderManagedObjectMsg;
import com.garderen.as.ui.serviceprovider.managedobject.struts.action.ServiceProviderMOStrutsActionMsg;
import com.garderen.util.MsgObject;

import java.io.Serializable;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.upload.FormFile;

public class ImportDefinitionForm extends ActionForm implements Serializable {
  protected String targetProject = null;

  protected FormFile staticFile = null;

  protected String referrer = null;

  protected String projectPath = null;

  protected String workflowId = null;

  public void setProjectPath(String path) {
    projectPath = path;
  }

  public String getProjectPath() {
    return projectPath;
  }

  public void setTargetProject(String projectId) {
    targetProject = projectId;
  }

  public String getTargetProject() {
    return targetProject;
  }

  public void setStaticFile(FormFile file) {
    staticFile = file;
  }

  public FormFile getStaticFile() {
    return staticFile;
  }

  public void setReferrer(String ref) {
    referrer = ref;
  }

  public String getReferrer() {
    return referrer;
  }

  public void setWorkflowId(String wfId) {
    workflowId = wfId;
  }

  public String getWorkflowId() {
    return workflowId;
  }

  /**
   * Returns an empty ActionErrors when every check passes; each failure adds one entry under the
   * ApplicationException key.
   */
  public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
    ActionErrors errors = new ActionErrors();

    // A target project that is only whitespace counts as missing.
    if (targetProject == null || targetProject.trim().equals("")) {
      MsgObject msg = SPCommonStrutsActionMsg
          .getMsgObject("1");
      errors.add(ApplicationException.class.getName(), new VgnActionError(msg));
    }

    // The file checks form a chain, so at most one file error is reported, and the first failing
    // check decides which.
    if (staticFile == null) {
      MsgObject msg = ServiceProviderMOStrutsActionMsg.getMsgObject("6");
      errors.add(ApplicationException.class.getName(), new VgnActionError(msg));
    } else if (staticFile.getFileName().trim().equals("")) {
      MsgObject msg = ServiceProviderMOStrutsActionMsg.getMsgObject("2");
      errors.add(ApplicationException.class.getName(), new VgnActionError(msg));
    } else if (staticFile.getFileSize() == 0) {
      MsgObject msg = ServiceProviderManagedObjectMsg.getMsgObject("43");
      errors.add(ApplicationException.class.getName(), new VgnActionError(msg));
    }

    return errors;
  }

  /**
   * Only targetProject, staticFile and referrer are cleared here; projectPath and workflowId keep
   * whatever was last set.
   */
  public void reset(ActionMapping mapping, HttpServletRequest request) {
    targetProject = null;
    staticFile = null;
    referrer = null;
  }
}
