/*
 * Applies one operation, named by opName, to the job given by jobId on the site given by siteId,
 * then forwards back to the job list action. The three parameters are checked in the order site,
 * job, operation, and the first missing one raises an ApplicationException with its own message.
 * "prune" releases the job, "openPrune" invalidates and then releases it, "kill" kills it in every
 * stage, and "cancel" cancels it. Any other name performs no job call. Whatever the operation, the
 * resource monitor is refreshed afterward when resource alarms exist.
 */
package com.garderen.as.ui.jobconsole.actions.job;

import com.garderen.as.client.common.Alarm;
import com.garderen.as.client.common.AlarmSource;
import com.garderen.as.client.common.DeploymentClient;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.jobconsole.JobConsoleMsg;
import com.garderen.as.ui.jobconsole.actions.JobConsoleAction;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.StageInfo;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This class is used to process actions on Jobs such as prunes, kill, cancel, etc
 * <p>
 */
public class ProcessJobAbortAction extends JobConsoleAction {
   /**
    * The url that this Action forwards to on success.
    */
   private static final String FORWARD_URL = "/secure/loadJobs.do";

   /**
    * @inheritDoc
    */
   @Override
   public void doPerform(
                             ActionMapping mapping,
                             ActionForm form,
                             HttpServletRequest request,
                             HttpServletResponse response,
                             ActionErrors errors ) throws ApplicationException, ValidationException, AuthorizationException,
         IOException, ServletException {
      String jobIdStr = request.getParameter("jobId");
      String siteIdStr = request.getParameter("siteId");
      String jobOp = request.getParameter("opName");
      SiteRef sr = null;

      // The order of these checks decides which message the user sees when several parameters are
      // absent.
      if (siteIdStr == null) {
         throw ApplicationException.getOne(
                                           ASErrorCode.INVALID_PARAMETER,
                                           this,
                                           JobConsoleMsg.getMsgObject("7"));
      }

      if (jobIdStr == null) {
         throw ApplicationException.getOne(
                                           ASErrorCode.INVALID_PARAMETER,
                                           this,
                                           JobConsoleMsg.getMsgObject("8"));
      }

      if (jobOp == null) {
         throw ApplicationException.getOne(
                                           ASErrorCode.INVALID_PARAMETER,
                                           this,
                                           JobConsoleMsg.getMsgObject("3"));
      }

      // The literal "mgmt" selects the no-argument SiteRef instead of one built from the id.
      if (siteIdStr.equals("mgmt")) {
         sr = new SiteRef();
      } else {
         sr = new SiteRef(siteIdStr);
      }

      DeploymentClient dc = new DeploymentClient(sr);

      if (dc == null) {
         throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, this,
               JobConsoleMsg.getMsgObject("9", siteIdStr));
      }

      ObjectId jobId = new ObjectId(jobIdStr);
      // One-element array, because releaseJobs and cancelJobs take arrays of ids.
      ObjectId[] ids = {jobId};

      if (jobOp.equals("prune")) {
         dc.releaseJobs(ids);
      } else if (jobOp.equals("openPrune")) {
         // Invalidation comes first in this branch, so the job is released only after it has been
         // invalidated.
         dc.invalidateJob(jobId);
         dc.releaseJobs(ids);
      } else if (jobOp.equals("kill")) {
         // Each stage gets its own killJob call for the same job id.
         StageInfo[] stageInfoArray = dc.getStageInfo();
         for (int i = 0; i < stageInfoArray.length; i++) {
            StageInfo sInfo = stageInfoArray[i];
            dc.killJob(jobId, sInfo.getId());
         }
      } else if (jobOp.equals("cancel")) {
         dc.cancelJobs(ids);
      }

      // Runs after every branch, including an unrecognised opName that did nothing.
      if (Alarm.findBySource(AlarmSource.RESOURCE).length > 0) {
         dc.refreshResourceMonitor();
      }

   }

   /**
    * @inheritDoc
    */
   @Override
   public ActionForward getActionForward(
                                             ActionMapping mapping,
                                             ActionForm form,
                                             HttpServletRequest request,
                                             HttpServletResponse response ) {
      // The forward is the same for every operation.
      return new ActionForward(FORWARD_URL);
   }
}
