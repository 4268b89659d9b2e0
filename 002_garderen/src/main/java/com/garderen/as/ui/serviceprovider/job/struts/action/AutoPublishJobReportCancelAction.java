/*
 * Cancels the auto-publish job for the form's auto-publish item id. It cleans up the job stored
 * for that id in the session job map through PublishUtils.cleanupJob, removes that map entry, and
 * then drops the cached report item from the report item map. A missing form, id or session makes
 * it return quietly, and any exception raised during cleanup is swallowed.
 */
package com.garderen.as.ui.serviceprovider.job.struts.action;

import com.garderen.as.client.common.AutoPublishJob;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.serviceprovider.job.PublishUtils;
import com.garderen.as.ui.serviceprovider.job.struts.form.AutoPublishJobReportForm;
import com.garderen.cms.client.common.ObjectId;

import java.io.IOException;
import java.util.HashMap;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class AutoPublishJobReportCancelAction extends CancelJobAction {

    public void doPerform(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response,
            ActionErrors errors) throws ApplicationException,
            ValidationException, AuthorizationException, IOException,
            ServletException {

        AutoPublishJobReportForm jrf = (AutoPublishJobReportForm) form;
        // The cast lets null through. A null form or a null id means there is nothing to cancel.
        if (jrf == null)
            return;

        String apIdStr = jrf.getAutoPublishItemId();
        if (apIdStr == null)
            return;

        // The lookups below use HashMap equality, so this ObjectId only finds entries whose
        // ObjectId keys, put there by the create-job and load actions, are equal to it.
        ObjectId autoPublishItemId = new ObjectId(jrf.getAutoPublishItemId());

        try {
            VgnSession vgnSession = VgnSessionMgr.getSession(request, false);
            // A null session means no maps exist to clean, so the method returns.
            if (vgnSession == null) {
                return;
            }

            /*** cleanup the job ***/
            HashMap apiMap = (HashMap) vgnSession
                    .getAttribute(AutoPublishJobReportAction.SESSION_AUTO_PUBLISH_JOB_MAP);
            if (apiMap != null && apiMap.containsKey(autoPublishItemId)) {
                AutoPublishJob apj = (AutoPublishJob) apiMap
                        .get(autoPublishItemId);

                // Cleanup runs before the entry is removed. If it throws, the catch skips the
                // removal and the report item step, so both map entries stay in the session.
                PublishUtils.cleanupJob(apj.jobId);

                apiMap.remove(autoPublishItemId);
            }

            /*** clean up the report item ***/
            HashMap apiReportMap = (HashMap) vgnSession
                    .getAttribute(AutoPublishJobReportAction.SESSION_AUTO_PUBLISH_REPORT_ITEM_MAP);
            // The cached report item is removed even when no job entry was found for the id.
            if (apiReportMap != null) {
                apiReportMap.remove(autoPublishItemId);
            }

        } catch (Exception e) {
            // cancel is best effort; failures are ignored
        }
    }
}
