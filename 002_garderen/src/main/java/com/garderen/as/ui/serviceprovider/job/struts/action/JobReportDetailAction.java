package com.garderen.as.ui.serviceprovider.job.struts.action;

import com.garderen.as.client.common.JobItemStatus;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.console.ListViewBean;
import com.garderen.as.ui.serviceprovider.job.PublishUtils;
import com.garderen.as.ui.serviceprovider.job.struts.form.JobReportForm;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.cms.client.common.ObjectId;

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
 * This class will generate a list view bean from the JobReport form for the jobId passed
 * in.
 */

public class JobReportDetailAction extends JobReportAction
{
    /**
     * Request attribute holding the ListViewBean for the detail page.
     */
    public static final String JOB_REPORT_DETAIL_KEY = "vgnJobReportDetail";

    public ActionForward getActionForward(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) 
    {
        return mapping.findForward(MAPPING_JOB_REPORT_DETAIL_JSP);
    }

    public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response, ActionErrors errors) throws ApplicationException, ValidationException,
            AuthorizationException, IOException, ServletException 
    
    {
        JobReportForm jrf = (JobReportForm) form;

        // An unknown status shows the raw status string as the summary. Detail and customPublish
        // are left as they were on the form.
        JobItemStatus jis = JobItemStatus.getInstance(jrf.getExclusionStatus());

        // set the summary and detail for the error
        if (jis != null)
        {
            jrf.setSummary(jis.toMsgObject().localize(request.getLocale()));
            jrf.setDetail(jis.getDescription().localize(request.getLocale()));
            jrf.setCustomPublish(jis.isCustom());
        }
        else
        {
            jrf.setSummary(jrf.getExclusionStatus());
        }

        // create the list view bean for handling the paging/sorting.
        request.setAttribute(JOB_REPORT_DETAIL_KEY, createListViewBean(request, (JobReportForm) form));

        // check if need to reset the detail string
        String dirtyAttr = request.getParameter(JobReportAction.REQ_PARAM_DIRTY_FORM);

        // Only the exact string "true" marks the form dirty. JobReportApproveAction puts this
        // value into the forward's query string.
        if (dirtyAttr != null && dirtyAttr.equals(Boolean.TRUE.toString()))
        {
            // the report has changed; flag the form as dirty
            jrf.setDirty(Boolean.TRUE.toString());
        }
        else
        {
            jrf.setDirty(Boolean.FALSE.toString());
        }

    }

    /**
     * Create the base ListViewBean for the JobReportDetail view. The default query
     * parameters are stored on the request.
     * 
     * @param request
     *            The http request we are creating a listviewbean for.
     * @param jrf
     *            The JobReportForm containing the jobId and status.
     * @return The ListViewBean generated.
     */
    private ListViewBean createListViewBean(HttpServletRequest request, JobReportForm jrf)
    {
        // create the default query info and stick it back into the request
        // parameter
        RequestParameters rp = new RequestParameters();
        HashMap rpInfo = new HashMap();
        // The job id is stored as an ObjectId, not a string, under the same key JobReportAction
        // uses.
        rpInfo.put(REQ_PARAM_JOB_ID, new ObjectId(jrf.getJobId()));
        rpInfo.put(REQ_PARAM_JOB_STATUS, jrf.getExclusionStatus());
        rp.setUserObject(rpInfo);
        // Attribute name is spelled as it stands. Whatever reads it must use the identical string.
        request.setAttribute("vgnJobReportDetailRequestParamaterObject", rp);

        // create the list view bean for the job report service provider.
        ListViewBean lvb = PublishUtils.createBaseListViewBean(request, 260);
        lvb.setName(getFormName());
        lvb.setServiceProviderId("com.garderen.as.ui.serviceprovider.job.JobReportServiceProvider");
        lvb.setLogicalPath("/Job Report");

        return lvb;
    }

    /**
     * Get the name of the form to use.
     * 
     * @return The name of the form.
     */
    protected String getFormName()
    {
        return REQ_ATTR_JOB_FORM;
    }

}
