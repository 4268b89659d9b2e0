/*
 * Cancels a job report by removing the job's entries from the session caches through PublishUtils.
 * Unless the report was opened read-only, it also cleans up the job itself. Any exception in this
 * work, including a missing form or an unusable job id, is caught and dropped, so cleanup failures
 * never reach the caller.
 */
package com.garderen.as.ui.serviceprovider.job.struts.action;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.serviceprovider.job.PublishUtils;
import com.garderen.as.ui.serviceprovider.job.struts.form.JobReportForm;
import com.garderen.cms.client.common.ObjectId;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * Action that cancels a job report and cleans up its cached state
 */
public class JobReportCancelAction
    extends CancelJobAction
{

  // perform as specific job report cleanup
  public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, ActionErrors errors)
  throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException
  {
    JobReportForm jrf = (JobReportForm) form;
    try
    {
      ObjectId jobId = new ObjectId(jrf.getJobId());
      // Passes true here, whereas JobReportAction looks the session up with false before creating
      // one itself.
      VgnSession vgnSession = VgnSessionMgr.getSession(request, true);
      PublishUtils.cleanupSessionMaps(vgnSession, jobId);
      // Read-only reports only drop their cached session state; the job itself is cleaned up only
      // for editable reports.
      if (!jrf.isReadOnly())
      {
        PublishUtils.cleanupJob(jobId);
      }
    }
    catch (Exception e)
    {
      // do nothing
    }
  }
}
