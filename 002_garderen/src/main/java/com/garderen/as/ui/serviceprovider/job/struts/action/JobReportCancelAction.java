/*
 * Handles a cancel from the job report page. It removes the job's entries from the session maps
 * and, when the report is editable, cleans up the job itself. Any exception raised on the way is
 * caught and dropped, including one from a null form or a malformed job id, so the cancel request
 * does not fail because of it.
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

public class JobReportCancelAction extends CancelJobAction
{
    public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response, ActionErrors errors) throws ApplicationException, ValidationException,
            AuthorizationException, IOException, ServletException
    {
        JobReportForm jrf = (JobReportForm) form;

        try
        {
            ObjectId jobId = new ObjectId(jrf.getJobId());
            VgnSession vgnSession = VgnSessionMgr.getSession(request, true);

            // Session cleanup runs before the job cleanup, so a failure in cleanupJob cannot leave
            // this job's cached entries behind in the session.
            PublishUtils.cleanupSessionMaps(vgnSession, jobId);

            if (!jrf.isReadOnly())
            {
                // only clean up the job itself when the report is not read only
                PublishUtils.cleanupJob(jobId);
            }
        }
        catch (Exception e)
        {
            // errors during cleanup are ignored
        }

        
    }
}
