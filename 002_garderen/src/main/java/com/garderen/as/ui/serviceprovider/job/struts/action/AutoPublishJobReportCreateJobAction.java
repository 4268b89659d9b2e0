/*
 * Creates an auto-publish job for the first selected auto-publish item and redirects to the report
 * page for that item. doPerform looks up the item, asks the base class to create the job, and
 * stores the job in the session job map keyed by the item's ObjectId. It then builds a redirecting
 * VgnActionForward in the job SP context whose path carries autoPublishItemId. Because the forward
 * is decided during doPerform, it is stored in a request attribute, and getActionForward simply
 * returns that attribute. A request with no selection, or an id with no item, fails with an
 * ApplicationException.
 */
package com.garderen.as.ui.serviceprovider.job.struts.action;

import com.garderen.as.client.common.AutoPublishItem;
import com.garderen.as.client.common.AutoPublishJob;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.action.VgnActionForward;
import com.garderen.as.ui.common.util.UrlUtils;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.serviceprovider.job.PublishUtils;
import com.garderen.as.ui.serviceprovider.job.ServiceProviderJobMsg;
import com.garderen.as.ui.spf.URLAction;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.util.MsgObject;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class AutoPublishJobReportCreateJobAction extends
        AutoPublishJobReportAction {
    /**
     * Request attribute in which doPerform keeps this request's forward for getActionForward.
     */
    private static final String FORWARD_ATTRIBUTE = AutoPublishJobReportCreateJobAction.class
            .getName() + ".forward";

    public AutoPublishJobReportCreateJobAction() {
    }

    public ActionForward getActionForward(ActionMapping mapping,
            ActionForm form, HttpServletRequest request,
            HttpServletResponse response) {
        // Returns null if doPerform threw before it set the attribute.
        return (ActionForward) request.getAttribute(FORWARD_ATTRIBUTE);
    }

    public void doPerform(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response,
            ActionErrors errors) throws ApplicationException,
            ValidationException, AuthorizationException, IOException,
            ServletException {

        String ids[] = URLAction.getSelectedIdsFromRequest(request);
        if (ids != null && ids.length != 0) {
            // Only the first selected id is used, and any further ids are ignored.
            String id = ids[0];
            ObjectId autoPublishId = new ObjectId(id);
            AutoPublishItem api = AutoPublishItem.findById(autoPublishId);

            // An id that matches no item fails with message 180.
            if (api == null) {
                MsgObject mo = ServiceProviderJobMsg
                        .getMsgObject("180");
                throw ApplicationException.getOne(
                        ASErrorCode.OBJECT_NOT_FOUND_ERROR, null, mo);
            } else {
                // The job is created before the session is touched, so if creation fails the
                // session map stays unchanged.
                AutoPublishJob apj = createAutoPublishJob(api);

                // add to the existing session map
                VgnSession vgnSession = PublishUtils
                        .getOrCreateSession(request);
                // AutoPublishJobReportLoadAction looks up this entry by autoPublishItemId. Without
                // it, that action fails with message 180.
                PublishUtils.addToSessionMap(vgnSession,
                        AutoPublishJobReportAction.SESSION_AUTO_PUBLISH_JOB_MAP,
                        autoPublishId, apj);

                // load the auto publish job action which will create the
                // report view
                VgnActionForward vaf = new VgnActionForward();
                vaf.setContext(JobReportAction.JOB_SP_CONTEXT);
                vaf.setRedirect(true);

                StringBuilder path = new StringBuilder();
                // For example, a forward path "/report.do" and id "abc" give
                // "/report.do?autoPublishItemId=abc" before the session key is added.
                path.append(mapping.findForward("autoPublishJobReportAction")
                        .getPath()).append("?");
                path.append("autoPublishItemId").append("=").append(id);

                vaf.setPath(VgnSessionMgr.addKeyToURL(request, path.toString()));
                // This runs on the URL that already has the session key, and it leaves the
                // confirmation text parameter empty.
                vaf.setPath(UrlUtils.replaceParameterInQueryString(vaf
                        .getPath(), "vgnJobReportConfirmationText", ""));
                request.setAttribute(FORWARD_ATTRIBUTE, vaf);
            }
        } else {
            // Reached when the request carried no selected id.
            MsgObject mo = ServiceProviderJobMsg
                    .getMsgObject("151");
            throw ApplicationException.getOne(
                    ASErrorCode.OBJECT_NOT_FOUND_ERROR, null, mo);
        }
    }
}
