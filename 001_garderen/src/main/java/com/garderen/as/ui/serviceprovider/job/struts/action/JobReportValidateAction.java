/*
 * Re-creates a job from a job definition kept in the user's session. It reads the old job id from
 * the posted JobReportForm and finds that id's definition in the "vgnJobDefMap" session map. It
 * creates a new job from the definition through DeploymentClient.createJob2. It then re-files the
 * definition and the job's workflow inputs under the new id, drops the old id's session entries
 * and the old job, and hands the new id to the "jobReportAction" view.
 */
package com.garderen.as.ui.serviceprovider.job.struts.action;

import com.garderen.as.client.common.DeploymentClient;
import com.garderen.as.client.common.DeploymentJobDefinition;
import com.garderen.as.client.common.JobReport;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.UiCommonMsg;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.serviceprovider.job.PublishUtils;
import com.garderen.as.ui.serviceprovider.job.ServiceProviderJobMsg;
import com.garderen.as.ui.serviceprovider.job.struts.form.JobReportForm;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.util.MsgObject;

import java.io.IOException;
import java.util.HashMap;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class JobReportValidateAction extends com.garderen.as.ui.serviceprovider.job.struts.action.JobReportAction {
  public JobReportValidateAction() {
  }

  /**
   * Always returns the "jobReportAction" forward; the outcome of doPerform does not change the
   * target.
   */
  public ActionForward getActionForward(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
    return mapping.findForward("jobReportAction");
  }

  public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, ActionErrors errors) throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException {
    JobReportForm jrf = (JobReportForm)form;
    // A missing form means there is no job id to work from, so the request fails at once with an
    // invalid-parameter error.
    if (jrf == null) {
      throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, ServiceProviderJobMsg.getMsgObject("53"));
    } else {
      // This id is the key into both session maps, and it is the job that gets cleaned up at the
      // end.
      ObjectId jobId = new ObjectId(jrf.getJobId());
      VgnSession session = VgnSessionMgr.getSession(request, false);
      // Without a session the stored job definitions cannot be reached, so this fails with an
      // invalid-session error instead of a null dereference.
      if (session == null) {
        MsgObject mo = UiCommonMsg.getMsgObject("43");
        throw ValidationException.getOne(ASErrorCode.INVALID_SESSION, this, mo);
      }
      HashMap jobDefinitionMap = (HashMap)session.getAttribute("vgnJobDefMap");
      // A missing map or a missing entry for this job both end in the same validation error.
      if (jobDefinitionMap != null && jobDefinitionMap.containsKey(jobId)) {
        DeploymentJobDefinition jobDef = (DeploymentJobDefinition)jobDefinitionMap.get(jobId);
        DeploymentClient dc = new DeploymentClient(jobId);
        // The new job's id comes from the JobReport that the create call returns.
        JobReport jr = dc.createJob2(jobDef);
        ObjectId newJobId = jr.getJobData().getId();
        HashMap wfMap = (HashMap)session.getAttribute("vgnJobWfInputMap");
        // The workflow inputs must be present for the old id, or the request fails.
        if (wfMap == null || !wfMap.containsKey(jobId)) {
          throw ValidationException.getOne(null, this, ServiceProviderJobMsg.getMsgObject("68"));
        }
        HashMap wfInputs = (HashMap)wfMap.get(jobId);
        // Both entries are filed under the new id before the old id's entries are cleaned up.
        // wfInputs and jobDef were read first, so the cleanup cannot lose them.
        PublishUtils.addToSessionMap(session, "vgnJobWfInputMap", newJobId, wfInputs);
        PublishUtils.addToSessionMap(session, "vgnJobDefMap", newJobId, jobDef);
        PublishUtils.cleanupSessionMaps(session, jobId);
        PublishUtils.cleanupJob(jobId);
        // The next view reads the new job id from this request attribute.
        request.setAttribute("vgnJobId", newJobId);
      } else {
        throw ValidationException.getOne(null, this, ServiceProviderJobMsg.getMsgObject("67"));
      }
    }
  }
}
