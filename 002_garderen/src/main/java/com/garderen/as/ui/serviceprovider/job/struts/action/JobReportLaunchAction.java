/*
 * Launches a job from its report page with the workflow inputs an earlier step stored in the
 * session, then closes the window. doPerform needs a form, an existing session and an entry for
 * the job id in the session's "vgnJobWfInputMap", and each missing piece raises a
 * ValidationException. The stored inputs are removed only after the launch call returns.
 * getActionForward then creates a reload-window bean, narrowed by the form's spfMask when one is
 * set, and forwards to "windowClose".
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

public class JobReportLaunchAction extends JobReportAction
{
    public ActionForward getActionForward(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) 
    {
        JobReportForm jrf = (JobReportForm) form;

        String spfMask = jrf.getSpfMask();

        // An empty mask is treated like a missing one and gives the unmasked reload.
        if (spfMask != null && spfMask.length() > 0) 
        {
            WindowControlBean wc = WindowControlBean.createReloadBean(request, true);
            wc.applyMask(spfMask);
        }
        else
        {
            // fire generic reload window event
            WindowControlBean.createReloadBean(request, true);
        }
        
        return mapping.findForward("windowClose");
    }

    public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response, ActionErrors errors) throws ApplicationException, ValidationException,
            AuthorizationException, IOException, ServletException 
    {
        JobReportForm jrf = (JobReportForm) form;
        if (jrf == null)
        {
            throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, ServiceProviderJobMsg
                    .getMsgObject("53"));
        }

        ObjectId jobId = new ObjectId(jrf.getJobId());

        if (jobId == null)
        {
            throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, ServiceProviderJobMsg
                    .getMsgObject("53"));
        }

        // Passing false means no new session is made here; a fresh session could not hold the
        // stored inputs, so a missing session is reported as an invalid session.
        VgnSession session = VgnSessionMgr.getSession(request, false);

        if (session == null)
        {
            MsgObject mo = UiCommonMsg.getMsgObject("43");
            throw ValidationException 
            .getOne(ASErrorCode.INVALID_SESSION, this, mo);
        }

        // The map is keyed by ObjectId, so this lookup depends on ObjectId equality with the key
        // used when the inputs were saved.
        HashMap sessionWfInputMap = (HashMap) session.getAttribute("vgnJobWfInputMap");
        if (sessionWfInputMap != null && sessionWfInputMap.containsKey(jobId))
        {
            HashMap wfInputs = (HashMap) sessionWfInputMap.get(jobId);

            DeploymentClient dc = new DeploymentClient(jobId);
            dc.launchJob(jobId, wfInputs);
            // Cleanup comes after the launch, so if launchJob throws, the inputs stay in the
            // session and a retry can still find them.
            PublishUtils.cleanupSessionMaps(session, jobId);
        }
        else
        {
            // A job with no stored inputs gets the same error message as a missing form.
            throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, ServiceProviderJobMsg
                    .getMsgObject("53"));
        }
    }
}
