/*
 * Launches a job from its job report and then closes the window. doPerform needs the posted form's
 * job id, an existing session, and workflow inputs cached for that job in the session map
 * "vgnJobWfInputMap". It passes those inputs to DeploymentClient.launchJob and only afterwards
 * clears the job's session caches. getActionForward registers a reload through WindowControlBean
 * before forwarding to "windowClose".
 */
package com.garderen.as.ui.serviceprovider.job.struts.action;

import com.garderen.as.client.common.DeploymentClient;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.UiCommonMsg;
import com.garderen.as.ui.common.WindowControlBean;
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

/**
 * Action that launches a job from its job report
 */
public class JobReportLaunchAction
    extends JobReportAction
{

  public ActionForward getActionForward(ActionMapping mapping, ActionForm form,
      HttpServletRequest request, HttpServletResponse response)
  {
    // Reload request is registered before the close forward is returned.
    WindowControlBean.createReloadBean(request, true);
    return mapping.findForward("windowClose");
  }

  public void doPerform(ActionMapping mapping, ActionForm form,
      HttpServletRequest request, HttpServletResponse response,
      ActionErrors newErrors) throws ApplicationException, ValidationException,
        AuthorizationException, IOException, ServletException
  {
    JobReportForm jrf = (JobReportForm) form;

    // pull context data

    if (jrf == null)
    {
      // can't do much
      throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this,
          ServiceProviderJobMsg.getMsgObject("53"));
    }

    ObjectId jobId = new ObjectId(jrf.getJobId());

    if (jobId == null)
    {
      // can't do much
      throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this,
          ServiceProviderJobMsg.getMsgObject("53"));
    }

    // Looked up without creating: a new session could hold no captured inputs, so a missing one is
    // reported as an invalid session rather than found empty.
    VgnSession session = VgnSessionMgr.getSession(request, false);

    if (session == null)
    {
      MsgObject mo = UiCommonMsg.getMsgObject("43");
      // no session - fail with error
      throw ValidationException.getOne(ASErrorCode.INVALID_SESSION, this, mo);

    }

    HashMap sessionWfInputMap = (HashMap) session.getAttribute("vgnJobWfInputMap");

    // Inputs must already have been captured in this session; without an entry for this job the
    // launch fails with the same invalid-parameter error as a missing form.
    if (sessionWfInputMap != null && sessionWfInputMap.containsKey(jobId))
    {
      HashMap wfInputs = (HashMap) sessionWfInputMap.get(jobId);

      // launch the job based on captured inputs
      DeploymentClient dc = new DeploymentClient(jobId);
      // If launchJob throws, the cleanup below is skipped and the job's cached inputs stay in the
      // session.
      dc.launchJob(jobId, wfInputs);

      // clean up the session caches for the job
      PublishUtils.cleanupSessionMaps(session, jobId);
    }
    else
    {
      // can't do much
      throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this,
          ServiceProviderJobMsg.getMsgObject("53"));
    }

  }

}
