/*
 * Turns the job form posted from the publishing dialog into a deployment job, after overlaying the
 * fixed fields kept in the session form. For a publish action it only creates the job, then
 * redirects to the job report with the new job id; for any other action it creates and launches
 * the job, then closes the window. doPerform creates the job through a DeploymentClient and stores
 * its chosen forward as a request attribute. getActionForward only reads that attribute back, so
 * it depends on doPerform having run on the same request.
 */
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
 * The Action class for the user input portions of publishing.
 * Input form is <code>NewJobForm</code>.
 * <p>
 */
@SuppressWarnings("deprecation")
public class CreateJobAction extends JobActionBase
{
    /**
     * Request attribute in which doPerform keeps the forward that getActionForward returns.
     */
    private static final String FORWARD_ATTRIBUTE = CreateJobAction.class.getName() + ".forward";

    /**
     * Returns null when doPerform has not stored a forward on this request.
     */
    public ActionForward getActionForward(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    {
        return (VgnActionForward)request.getAttribute(FORWARD_ATTRIBUTE);
    }
    public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response,
            ActionErrors errors) throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException
    {
        NewJobForm sessionJobForm = null;
        AdvancedJobSettingsForm advJobForm = null;
        JobReport jobReport = null;
        VgnActionForward vaf = null;
        // With no session, both session forms stay null and the posted form is used alone.
        VgnSession vgnSession = VgnSessionMgr.getSession(request, false);
        if (vgnSession != null)
        {
            sessionJobForm = (NewJobForm)vgnSession.getAttribute("vgnPublishFormSession");
            advJobForm = (AdvancedJobSettingsForm)vgnSession.getAttribute("vgnAdvancedJobSettingsForm");
        }
        // Site, action, input map, content type, selected ids, channel and mask always come from
        // the session form; every other field keeps the posted value. Without a session form the
        // posted form is used as it is.
        NewJobForm jobForm = sessionJobForm == null ? (NewJobForm)form : mergeJobForms((NewJobForm)form, sessionJobForm);
        // A job cannot be built without a site, so this throws an object-not-found
        // ApplicationException before any job is created.
        if (jobForm.getSite() == null)
        {
            MsgObject mo = ServiceProviderJobMsg.getMsgObject("34");
            throw ApplicationException.getOne(ASErrorCode.OBJECT_NOT_FOUND_ERROR, null, mo);
        }
        DeploymentJobDefinition jobDef = PublishUtils.createJobDefinition(jobForm, advJobForm);
        SiteRef siteId = new SiteRef(jobForm.getSite());
        // A null stage id gives a client bound to the site alone; otherwise the client is bound to
        // that site and stage.
        ObjectId stageId = PublishUtils.getStageId(jobForm.getStageSelection());
        DeploymentClient dc = null;
        if (stageId == null)
        {
            dc = new DeploymentClient(siteId);
        }
        else
        {
            dc = new DeploymentClient(siteId, stageId);
        }
        // The created job's id is the key for everything stored below and the value carried in the
        // report URL.
        jobReport = dc.createJob2(jobDef);
        ObjectId jobId = jobReport.getJobData().getId();
        // The workflow input is built from the form's input map and the request, so it is ready
        // both for an immediate launch and for storage.
        HashMap wfInputMap = PublishUtils.buildWorkflowInputMap(jobForm.getInputMap(), request);
        if (jobForm.getAction().equals(PUBLISH))
        {
            // Each session map is read, created if absent, updated and written back, so jobs from
            // earlier requests keep their entries alongside the new one.
            HashMap jobDefMap = (HashMap)vgnSession.getAttribute(SESSION_JOB_DEFINITION_MAP);
            if (jobDefMap == null)
            {
                jobDefMap = new HashMap();
            }
            jobDefMap.put(jobId, jobDef);
            vgnSession.setAttribute(SESSION_JOB_DEFINITION_MAP, jobDefMap);
            HashMap jobWfInputMap = (HashMap)vgnSession.getAttribute(SESSION_JOB_WF_INPUT_MAP);

            if (jobWfInputMap == null)
            {
                jobWfInputMap = new HashMap();
            }
            jobWfInputMap.put(jobId, wfInputMap);
            vgnSession.setAttribute(SESSION_JOB_WF_INPUT_MAP, jobWfInputMap);

            vaf = new VgnActionForward();
            vaf.setContext(JOB_SP_CONTEXT);
            vaf.setRedirect(true);
            String path=mapping.findForward("jobReportAction").getPath() + "?" + "vgnJobId" + "=" + jobId.toString();
            path+="&spfMask="+jobForm.getSpfMask();
            vaf.setPath(VgnSessionMgr.addKeyToURL(request, path));
        }
        else
        {
            // Any action other than publish launches the job at once with the workflow input, with
            // no report step in between.
            dc.launchJob(jobId, wfInputMap);
            // The reload bean is masked only when the form carries a non-empty mask.
            WindowControlBean wcb = WindowControlBean.createReloadBean(request, true);
            String spfMask=jobForm.getSpfMask();
            if (spfMask!=null && spfMask.length()>0)
                wcb.applyMask(spfMask);
            vaf = (VgnActionForward)mapping.findForward("windowClose");
        }
        // Stores the forward for getActionForward, which Struts reads after this method returns.
        request.setAttribute(FORWARD_ATTRIBUTE, vaf);
    }
    /**
     * Changes the posted form in place and returns that same instance.
     */
    private final static NewJobForm mergeJobForms(NewJobForm localForm, NewJobForm sessionForm)
    {
        localForm.setInputMap(sessionForm.getInputMap());
        localForm.setSite(sessionForm.getSite());
        localForm.setAction(sessionForm.getAction());
        localForm.setContentType(sessionForm.getContentType());
        localForm.setSelectedIds(sessionForm.getSelectedIds());
        localForm.setChannelId(sessionForm.getChannelId());
        localForm.setSpfMask(sessionForm.getSpfMask());
        // The stage is taken from the session only when one stage is required and the user could
        // not pick it; otherwise the posted stage selection stands.
        if (sessionForm.getSingleStageRequired() && ! sessionForm.getStageSelectionEnabled())
        {
            localForm.setStageSelection(sessionForm.getStageSelection());
        }

        if (sessionForm.getSingleStageRequired() && ! sessionForm.getStageSelectionEnabled())
        {
            localForm.setStageSelection(sessionForm.getStageSelection());            
        }
        return localForm;
    }
}
