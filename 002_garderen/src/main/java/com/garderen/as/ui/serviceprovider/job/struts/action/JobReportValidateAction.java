/*
 * Replaces a job kept in the user session with a newly created job, then forwards to the job
 * report. doPerform reads the job id from the form and finds the job's definition in the session
 * map "vgnJobDefMap". It creates a new job from that definition through a DeploymentClient. It
 * moves the stored workflow inputs and the definition to the new job id, clears the old id's
 * session entries and pending clients, and puts the new id on the request. Each failed lookup
 * along the way throws a ValidationException with its own message.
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

/**
 * <code>JobReportValidateAction</code> handles generating job report for jobs.
 */

public class JobReportValidateAction extends JobReportAction {
  
   /**
    * The forward name is fixed and does not depend on the form, the request or the outcome of
    * doPerform.
    */
   public ActionForward getActionForward(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
      return mapping.findForward("jobReportAction");
   }

   public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, ActionErrors errors)
       throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException 
   {
      JobReportForm jrf = (JobReportForm) form;
      if (jrf != null)
      {
         // The session maps are keyed by ObjectId, so the raw id from the form is wrapped before
         // any lookup.
         ObjectId jobId = new ObjectId(jrf.getJobId());
         // A null session leads to the INVALID_SESSION error further down.
         VgnSession session = VgnSessionMgr.getSession(request, false);
         if (session != null)
         {
            HashMap jobDefinitionMap = (HashMap)session.getAttribute("vgnJobDefMap");
            if (jobDefinitionMap != null && jobDefinitionMap.containsKey(jobId))
            {
                DeploymentJobDefinition jobDef = (DeploymentJobDefinition) jobDefinitionMap.get(jobId);
                DeploymentClient dc = new DeploymentClient(jobId);
                // The created job has its own id, read on the next line, and every later session
                // write uses that new id rather than the old one.
                JobReport jobReport = dc.createJob2(jobDef);
			    ObjectId newJobId = jobReport.getJobData().getId();
			    HashMap wfMap = (HashMap)session.getAttribute("vgnJobWfInputMap");
				if (wfMap != null && wfMap.containsKey(jobId))
				{
			        HashMap wfInputs = (HashMap)wfMap.get(jobId);
			        // The inputs and the definition are registered under the new id before the old
			        // id's entries are cleared, so nothing is lost between the two steps.
			        PublishUtils.addToSessionMap(session, "vgnJobWfInputMap", newJobId, wfInputs);
					PublishUtils.addToSessionMap(session, "vgnJobDefMap", newJobId, jobDef);
					// Cleanup session mappings 
				    PublishUtils.cleanupSessionMaps(session, jobId);
				    // Cleanup any pending clients for the old job
				    PublishUtils.cleanupJob(jobId);
				    // The report page reached through the forward finds the new job id under this
				    // request attribute.
				    request.setAttribute("vgnJobId", newJobId);
				}else{
					// Reached when the workflow-input map is absent or has no entry for the old
					// job id; by this point createJob2 has already run.
					throw (ValidationException.getOne(null, this, ServiceProviderJobMsg.getMsgObject("68")));
				}
			}else{
				// Reached when the session has no definition map or no definition for this job id.
				throw (ValidationException.getOne(null, this, ServiceProviderJobMsg.getMsgObject("67")));
			}
		}else{
			MsgObject mo = UiCommonMsg.getMsgObject("43");
			throw (ValidationException.getOne(ASErrorCode.INVALID_SESSION, this, mo));
		}
	  }else{
		  // A null form carries no job id, so this is reported as INVALID_PARAMETER.
		  throw (ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, ServiceProviderJobMsg.getMsgObject("53")));
	  }
	}
}
