/*
 * Approves the items selected in the request. For each selected id it looks up the ManagedObject
 * by its content management id, turns off auto-enlist, sets the status to APPROVED and commits.
 * Ids with no matching object are skipped. When at least one id was selected, "vgnJobReportDirty"
 * is set to "true" on the request.
 */
package com.garderen.as.ui.serviceprovider.job.struts.action;

import com.garderen.as.client.common.ManagedObjectStatus;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.ui.spf.URLAction;
import com.garderen.cms.client.common.ObjectId;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class AutoPublishJobReportApproveAction extends JobReportApproveAction {
    public AutoPublishJobReportApproveAction() {
    }

    public void doPerform(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response,
            ActionErrors errors) throws ApplicationException,
            ValidationException, AuthorizationException, IOException,
            ServletException {

        String ids[] = URLAction.getSelectedIdsFromRequest(request);
        if (ids != null && ids.length > 0) {
            for (int i = 0; i < ids.length; i++) {
                ManagedObject mo = ManagedObject
                        .findByContentManagementId(new ManagedObjectVCMRef(
                                new ObjectId(ids[i])));
                // A lookup that returns null is ignored, so unknown ids do not stop the loop.
                if (mo != null) {
                    mo.setAutoEnlist(false);
                    mo.setManagedObjectStatus(ManagedObjectStatus.APPROVED);
                    // Each object is committed separately inside the loop, so if a later id
                    // throws, the earlier ids have already been committed.
                    mo.commit();
                }
            }

            // This is set whenever ids were present, even if none of them matched an object.
            request.setAttribute("vgnJobReportDirty",
                    Boolean.TRUE.toString());
        }
    }
}
