package com.garderen.as.ui.serviceprovider.job.struts.action;

import com.garderen.as.client.common.DeploymentClient;
import com.garderen.as.client.common.DeploymentJobDefinition;
import com.garderen.as.client.common.JobReport;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.WindowControlBean;
import com.garderen.as.ui.common.action.VgnActionForward;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.serviceprovider.job.PublishUtils;
import com.garderen.as.ui.serviceprovider.job.ServiceProviderJobMsg;
import com.garderen.as.ui.serviceprovider.job.struts.form.AdvancedJobSettingsForm;
import com.garderen.as.ui.serviceprovider.job.struts.form.NewJobForm;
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
 * New command action
 */
public class CreateJobAction extends JobActionBase
{
    // Request attribute that holds the forward chosen by doPerform
	private static final String CREATE_JOB_FORWARD = "CreateJobActionForward";
	
    /**
     * Gets the action forward to the new page
     *
     * @param mapping Current mapping
     * @param form Current form
     * @param request Current http servlet request
     * @param response Current http servlet response
     * @return The action forward
     */
    public ActionForward getActionForward (ActionMapping mapping,
        ActionForm form,
        HttpServletRequest request,
        HttpServletResponse response)
    {    	
    	// Returns the forward chosen by doPerform for this request. It is null if doPerform has not
    	// run or threw before choosing one.
    	return (ActionForward) request.getAttribute(CREATE_JOB_FORWARD);
    }
    
    /**
     * Performs the new request
     *
     * @param mapping Current mapping
     * @param form Current form
     * @param request Current http servlet request
     * @param response Current http servlet response
     * @param errors the errors
     * @exception ApplicationException indicates an application-level error
     * @exception ValidationException indicates an validation error failure
     * @exception AuthorizationException indicates an authorization error
     * @exception IOException indicates an I/O error
     */
    public void doPerform (ActionMapping mapping,
        ActionForm form,
        HttpServletRequest request,
 		HttpServletResponse response,
		ActionErrors errors)
    throws ApplicationException, ValidationException, AuthorizationException,IOException, ServletException
    {
        NewJobForm sessionJobForm = null;
        AdvancedJobSettingsForm advJobForm = null;
        VgnActionForward vaf = null;
        
		JobReport jobReport = null;

		// This is where the advanced job setting form data is stored in a session.
		// Make sure we don't blow up since this may or may not have data depending
		// on if the advanced jobs settings was used.

		VgnSession vgnSession = VgnSessionMgr.getSession(request, false);
				
		// Without a session both forms stay null. Both are optional: without the session job form
		// the submitted form is used unmerged.
		if(vgnSession != null)
		{			
			sessionJobForm = (NewJobForm) vgnSession.getAttribute("vgnPublishFormSession");											
            advJobForm = (AdvancedJobSettingsForm) vgnSession.getAttribute("vgnAdvancedJobSettingsForm");      
		}

		// Values from the session form overwrite the submitted form for the six fields copied in
		// mergeJobForms.
		NewJobForm jobForm = (sessionJobForm == null) ? (NewJobForm) form : mergeJobForms((NewJobForm) form, sessionJobForm);

		
		// site must be identified by the time we get here
		if (jobForm.getSite() == null)
		{
            MsgObject mo = ServiceProviderJobMsg.getMsgObject("34");
			// A missing site is reported as object-not-found before any job is created.
			throw ApplicationException.getOne(ASErrorCode.OBJECT_NOT_FOUND_ERROR, null, mo);
		}

		// Create the job definition
		DeploymentJobDefinition jobDef = PublishUtils.createJobDefinition(jobForm, advJobForm);

		// Build the deployment client for the job's site
		DeploymentClient dc = new DeploymentClient(new SiteRef(jobForm.getSite()));
		
		// Only ValidationException from job creation onward is converted below. Exceptions from
		// createJobDefinition propagate unchanged.
		try
		{
			// Create the job
			jobReport = dc.createJob2(jobDef);
			// This job id keys both session maps and the vgnJobId parameter on the report URL.
			ObjectId jobId = jobReport.getJobData().getId();
								
			HashMap wfInputMap = PublishUtils.buildWorkflowInputMap(jobForm.getInputMap(), request);

			// Only the PUBLISH action defers the launch to the job report page. Every other
			// action, including UNPUBLISH, launches at once and closes the window.
			if(jobForm.getAction().equals(PUBLISH))
			{
				// Don't launch the job now.  Store the job definition and workflow
				// inputs in the session and redirect to the job report.
				HashMap jobDefMap = (HashMap)vgnSession.getAttribute(SESSION_JOB_DEFINITION_MAP);
				// The map is created on first use and kept in the session, so several pending jobs
				// can be stored side by side.
				if(jobDefMap == null)
				{
					jobDefMap = new HashMap();
				}
				
				jobDefMap.put(jobId, jobDef);
				// Set again so that a newly created map is placed in the session.
				vgnSession.setAttribute(SESSION_JOB_DEFINITION_MAP, jobDefMap);

				HashMap jobWfInputMap = (HashMap)vgnSession.getAttribute(SESSION_JOB_WF_INPUT_MAP);
				if(jobWfInputMap == null)
				{
				    jobWfInputMap = new HashMap();
				}

				// The workflow inputs are stored under the same job id, so the report can pair
				// them with the job definition.
				jobWfInputMap.put(jobId, wfInputMap);
				vgnSession.setAttribute(SESSION_JOB_WF_INPUT_MAP, jobWfInputMap);

				vaf = new VgnActionForward();
				vaf.setContext(JobReportAction.JOB_SP_CONTEXT);
				vaf.setRedirect(true);
				// Assumes the forward path has no query string, because "?" is appended. For
				// example, a path of /r.do with a job id of 42 becomes /r.do?vgnJobId=42.
				String path = ((new StringBuffer().append(mapping.findForward("jobReportAction").getPath()))
						.append("?").append("vgnJobId").append("=").append(jobId.toString())).toString();
				// The redirect starts a new request, so the job definition and inputs reach the
				// report only through the session maps filled above.
				vaf.setPath(VgnSessionMgr.addKeyToURL(request, path));		
			}
			else
			{
				// launch the job
				dc.launchJob(jobId, wfInputMap);
				
				WindowControlBean.createReloadBean(request, true);
				// The windowClose forward must be configured as a VgnActionForward, or this cast
				// throws ClassCastException.
				vaf = (VgnActionForward)mapping.findForward(MAPPING_WINDOW_CLOSE);
			}			
			request.setAttribute(CREATE_JOB_FORWARD, vaf);
		}
		catch(ValidationException e)
		{
            MsgObject mo = ServiceProviderJobMsg.getMsgObject("7");
			// The ValidationException is not passed on; only the localized message reaches the
			// caller.
			throw ApplicationException.getOne(null, this, mo);
		}     
    }
    
    
    
    /**
     * Modifies and returns localForm. sessionForm must not be null, and its values overwrite local
     * ones even when they are null.
     */
    private static final NewJobForm mergeJobForms(NewJobForm localForm, NewJobForm sessionForm)
    {
		localForm.setInputMap(sessionForm.getInputMap());
		localForm.setSite(sessionForm.getSite());
		localForm.setAction(sessionForm.getAction());
		localForm.setContentType(sessionForm.getContentType());
		localForm.setSelectedIds(sessionForm.getSelectedIds());
		localForm.setChannelId(sessionForm.getChannelId());
    	
    	return localForm;
    }	   
}
