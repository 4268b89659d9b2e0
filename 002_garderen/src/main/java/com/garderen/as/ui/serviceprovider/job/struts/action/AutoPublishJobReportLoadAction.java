/*
 * Builds the report view for one auto-publish item's job. doPerform takes autoPublishItemId from
 * the request and finds the job that the create-job action put in the session job map. It sets
 * that job's id on the form, lets JobReportAction's doPerform fill the form, and reads the form
 * back from the request under getFormName(). It then sets summary texts from the form's launchable
 * and validatable state and consumes the one-shot validated flag. Finally it attaches the cached
 * or freshly queried AutoPublishReportItem and puts the form and a ListViewBean for the detail
 * list on the request. getActionForward always returns "autoPublishJobReport".
 */
package com.garderen.as.ui.serviceprovider.job.struts.action;

import com.garderen.as.client.common.AutoPublishJob;
import com.garderen.as.client.common.AutoPublishReportItem;
import com.garderen.as.client.common.AutoPublishReportItemDBQuery;
import com.garderen.as.client.common.AutoPublishReportItemWhereClause;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.console.ListViewBean;
import com.garderen.as.ui.serviceprovider.job.PublishUtils;
import com.garderen.as.ui.serviceprovider.job.ServiceProviderJobMsg;
import com.garderen.as.ui.serviceprovider.job.struts.form.AutoPublishJobReportForm;
import com.garderen.as.ui.serviceprovider.job.struts.form.JobReportForm;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.util.ObjectQueryOp;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class AutoPublishJobReportLoadAction extends AutoPublishJobReportAction {
    /**
     * Request attribute that holds the ListViewBean for the report detail list.
     */
    public static final String JOB_REPORT_DETAIL_KEY = "vgnJobReportDetail";

    public AutoPublishJobReportLoadAction() {
    }

    public ActionForward getActionForward(ActionMapping mapping,
            ActionForm form, HttpServletRequest request,
            HttpServletResponse response) {
        return mapping.findForward("autoPublishJobReport");
    }

    public void doPerform(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response,
            ActionErrors errors) throws ApplicationException,
            ValidationException, AuthorizationException, IOException,
            ServletException {

        Locale locale = request.getLocale();

        // jobReportForm
        AutoPublishJobReportForm apjrf = (AutoPublishJobReportForm) form;
        // autopublish item id; load the job based on this
        String autoPublishItemIdString = request
                .getParameter("autoPublishItemId");
        // A missing id fails with message 151, the same message the create-job action uses when
        // nothing is selected.
        if (autoPublishItemIdString == null) {
            throw ValidationException.getOne(null, this,
                    ServiceProviderJobMsg
                            .getMsgObject("151"));
        } else {
            ObjectId autoPublishItemId = new ObjectId(autoPublishItemIdString);

            // Requested with true, and the result is used directly below.
            VgnSession vgnSession = VgnSessionMgr.getSession(request, true);
            // get the job
            HashMap apiMap = (HashMap) vgnSession
                    .getAttribute(AutoPublishJobReportAction.SESSION_AUTO_PUBLISH_JOB_MAP);
            // A missing map or entry means no job was created for this item in this session, and
            // that fails with message 180 below.
            if (apiMap != null && apiMap.containsKey(autoPublishItemId)) {
                AutoPublishJob apj = (AutoPublishJob) apiMap
                        .get(autoPublishItemId);

                // The job id is set before super.doPerform, which is handed this form.
                apjrf.setJobId(apj.jobId.toString());
                // init the form set and set the report items
                super.doPerform(mapping, apjrf, request, response, errors);
                // The form is read back from the request attribute named by getFormName(), so all
                // later settings go onto the instance the superclass left there.
                apjrf = (AutoPublishJobReportForm) request
                        .getAttribute(getFormName());
                // Storing the id on the form is what lets the cancel action find the item through
                // getAutoPublishItemId.
                apjrf.setAutoPublishItemId(autoPublishItemIdString);

                // get the job summary
                if (!apjrf.isLaunchable()) {
                    // Summary choice: a form that is not launchable gets message 174, one that is
                    // launchable but not validatable gets 176, and one that is both gets 175.
                    // Launchable is checked first, so a form that is neither gets 174.
                    apjrf
                            .setSummary(ServiceProviderJobMsg.getMsgObject(
                                    "174")
                                    .localize(locale));
                } else if (!apjrf.isValidatable()) {
                    apjrf
                            .setSummary(ServiceProviderJobMsg
                                    .getMsgObject(
                                            "176")
                                    .localize(locale));
                } else {
                    apjrf
                            .setSummary(ServiceProviderJobMsg
                                    .getMsgObject(
                                            "175")
                                    .localize(locale));
                }

                Boolean isValidated = (Boolean) vgnSession
                        .get(SESSION_ATTR_IS_VALIDATED);
                // Only a stored Boolean true counts. A null or false flag leads to "false" on the
                // request.
                if (isValidated != null && isValidated.booleanValue()) {
                    request.setAttribute("vgnIsValidated", Boolean.TRUE
                            .toString());
                    // set validation message summary
                    if (!apjrf.isLaunchable()) {
                        // This follows the same three-way order as the summary: not launchable
                        // gives 177 with icon 52, not validatable gives 179 with icon 50, and
                        // otherwise 178 with icon 51.
                        apjrf
                                .setValidationSummary(ServiceProviderJobMsg
                                        .getMsgObject(
                                                "177")
                                        .localize(locale));
                        apjrf.setValidationIcon(ServiceProviderJobMsg
                                .getMsgObject("52")
                                .localize(locale));
                    } else if (!apjrf.isValidatable()) {
                        apjrf
                                .setValidationSummary(ServiceProviderJobMsg
                                        .getMsgObject(
                                                "179")
                                        .localize(locale));
                        apjrf.setValidationIcon(ServiceProviderJobMsg
                                .getMsgObject("50")
                                .localize(locale));
                    } else {
                        apjrf
                                .setValidationSummary(ServiceProviderJobMsg
                                        .getMsgObject(
                                                "178")
                                        .localize(locale));
                        apjrf.setValidationIcon(ServiceProviderJobMsg
                                .getMsgObject("51")
                                .localize(locale));
                    }
                } else {
                    request.setAttribute("vgnIsValidated", Boolean.FALSE
                            .toString());
                }
                // clean it so it won't remain latched
                vgnSession.remove(SESSION_ATTR_IS_VALIDATED);

                // put the report item into the form and on the request scope
                AutoPublishReportItem api = null;

                HashMap map = (HashMap) vgnSession
                        .getAttribute(AutoPublishJobReportAction.SESSION_AUTO_PUBLISH_REPORT_ITEM_MAP);
                // If the report item is already cached for this id, the session copy is reused.
                // Otherwise it is queried and cached.
                if (map != null && map.containsKey(autoPublishItemId)) {
                    // just use the API on the session
                    api = (AutoPublishReportItem) map.get(autoPublishItemId);
                } else {
                    // The query can return null. That null is still stored under the id, and
                    // containsKey then reports true, so later loads reuse the null instead of
                    // querying again.
                    api = getAutoPublishReportItem(new ObjectId(autoPublishItemId));
                    // add to the session map
                    if (map == null) {
                        // The map is created only on first use. The put below stores it in the
                        // session, or stores the same map object again if it already existed.
                        map = new HashMap();
                    }
                    map.put(autoPublishItemId, api);
                    vgnSession.put(
                            AutoPublishJobReportAction.SESSION_AUTO_PUBLISH_REPORT_ITEM_MAP,
                            map);
                }

                apjrf.setAutoPublishReportItem(api);
                // The form is put back under the same name that the superclass used.
                request.setAttribute(getFormName(), apjrf);
                // The list view bean is built from the form's job id and exclusion status as they
                // stand after the superclass call.
                request.setAttribute(JOB_REPORT_DETAIL_KEY,
                        createListViewBean(request, apjrf));
            } else {
                throw ValidationException.getOne(null, this,
                        ServiceProviderJobMsg
                                .getMsgObject("180"));
            }
        }
    }

    /**
     * This name is used both to exchange the form with the superclass on the request and to name
     * the list view bean.
     */
    protected String getFormName() {
        return "vgnAutoPublishJobReportForm";
    }

    protected JobReportForm getJobReportForm() {
        return new AutoPublishJobReportForm();
    }

    /**
     * Passes the job id, converted back to an ObjectId, and the form's exclusion status to the
     * detail list. They go in a RequestParameters object stored under
     * "vgnJobReportDetailRequestParamaterObject". The method then builds the base list view
     * through PublishUtils with 260 and names it after the form.
     */
    private ListViewBean createListViewBean(HttpServletRequest request,
            JobReportForm jrf) {
        RequestParameters rp = new RequestParameters();
        HashMap rpInfo = new HashMap();
        rpInfo.put("vgnJobId", new ObjectId(jrf.getJobId()));
        rpInfo.put("vgnJobStatus", jrf.getExclusionStatus());
        rp.setUserObject(rpInfo);
        request.setAttribute("vgnJobReportDetailRequestParamaterObject", rp);
        ListViewBean lvb = PublishUtils.createBaseListViewBean(request,
                260);
        lvb.setName(getFormName());
        lvb
                .setServiceProviderId("com.garderen.as.ui.serviceprovider.job.AutoPublishJobReportServiceProvider");
        lvb.setLogicalPath("/AutoPublish Report Detail");

        return lvb;
    }

    /**
     * Queries report items whose auto-publish item id equals the given id and returns the first
     * one. It returns null when the query gives null or an empty list, and it ignores any further
     * matches.
     */
    private static AutoPublishReportItem getAutoPublishReportItem(ObjectId id)
            throws ApplicationException, ValidationException {

        AutoPublishReportItem apri = null;

        AutoPublishReportItemDBQuery query = new AutoPublishReportItemDBQuery();
        AutoPublishReportItemWhereClause where = new AutoPublishReportItemWhereClause();
        where.checkAutoPublishItemId(ObjectQueryOp.EQUAL, id);
        query.setWhereClause(where);
        IPagingList pagingList = QueryManager.execute(query);
        if (pagingList != null && pagingList.size() > 0) {
            apri = (AutoPublishReportItem) pagingList.get(0);
        }
        return apri;
    }
}
