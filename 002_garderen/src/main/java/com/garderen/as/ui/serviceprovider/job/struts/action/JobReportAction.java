package com.garderen.as.ui.serviceprovider.job.struts.action;

import com.garderen.as.client.common.DeploymentClient;
import com.garderen.as.client.common.JobData;
import com.garderen.as.client.common.JobReport;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.serviceprovider.job.JobReportSummaryAsset;
import com.garderen.as.ui.serviceprovider.job.PublishUtils;
import com.garderen.as.ui.serviceprovider.job.ServiceProviderJobMsg;
import com.garderen.as.ui.serviceprovider.job.struts.form.JobReportForm;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.util.MsgObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Struts action that turns a job id into a JobReportForm for the job report page. The JobReport is
 * cached in the session map "vgnJobReportMap" under its ObjectId, so later requests for the same
 * job reuse it until the session maps for that job are cleared. Subclasses change the page through
 * getActionForward, the attribute name through getFormName and the form class through
 * getJobReportForm.
 */
public class JobReportAction extends JobActionBase
{

    /**
     * Key for JobReport.jsp page name.
     */
    public final static String      MAPPING_JOB_REPORT_JSP                            = "jobReport";

    /**
     * Key for AutoPublishJobReport.jsp page name.
     */
    public static final String      MAPPING_AUTO_PUBLISH_JOB_REPORT_JSP               = "autoPublishJobReport";

    /**
     * Mapping forward name for the JobReport action to be used by the JSPs to forward to the
     * next action (for example, a launch job).
     */
    public final static String      MAPPING_JOB_REPORT_ACTION                         = "jobReportAction";

    /**
     * Mapping forward name for the JobReportDetailAction to be used by the JSPs.
     */
    public final static String      MAPPING_JOB_REPORT_DETAIL_JSP                     = "jobReportDetail";

    /**
     * Mapping name for the job report detail action.
     */
    public final static String      MAPPING_JOB_REPORT_DETAIL_ACTION                  = "jobReportDetailAction";

    /**
     * Request parameter name for the jobId
     */
    public final static String      REQ_PARAM_JOB_ID                                  = "vgnJobId";

    /**
     * Request parameter name for the Job Name.
     */
    public final static String      REQ_PARAM_JOB_NAME                                = "vgnJobName";

    /**
     * Request parameter name required to display the job report.
     */
    public final static String      REQ_PARAM_JOB_REPORT                              = "vgnJobReport";

    /**
     * Request parameter name to indicate if the JobReport is read only.
     */
    public final static String      REQ_PARAM_JOB_REPORT_READ_ONLY                    = "vgnJobReportIsReadOnly";

    /**
     * Request parameter name for the exclusion status.
     */
    public final static String      REQ_PARAM_JOB_STATUS                              = "vgnJobStatus";

    /**
     * Name of the request attribute for the Job Report form.
     */
    public final static String      REQ_ATTR_JOB_FORM                                 = "vgnJobReportForm";

    /**
     * Name of the request parameter indicating if the job report has changed.
     */
    public final static String      REQ_PARAM_DIRTY_FORM                              = "vgnJobReportDirty";

    /**
     * Key for request parameter to pass in a auto publish job report form
     */
    public final static String      REQ_ATTR_AUTO_PUBLISH_JOB_FORM                    = "vgnAutoPublishJobReportForm";

    /**
     * Key for Job Report Action for Auto Publish Job Report Detail page
     */
    public final static String      MAPPING_AUTO_PUBLISH_JOB_REPORT_ACTION            = "autoPublishJobReportAction";

    /**
     * Key for Job Report Action for Auto Publish Job Detail page
     */
    public final static String      MAPPING_AUTO_PUBLISH_JOB_REPORT_DETAIL_ACTION     = "autoPublishJobReportDetailAction";

    /**
     * Mapping forward name for the JobReportDetailAction to be used by the JSPs.
     */
    public final static String      MAPPING_AUTO_PUBLISH_JOB_REPORT_DETAIL_JSP        = "autoPublishJobReportDetail";
	
	/**
     * Request parameter name for selected job items in List Auto Publish Job.
     */
    public static final String      REQ_PARAM_AUTO_PUBLISH_ITEM_ID                    = "vgnAutoPublishItemId";
    /**
     * The MsgObject indicating that a FATAL exclusion has occured.
     */
    public static final MsgObject   EXCLUSION_TYPE_FATAL_MSG                          = ServiceProviderJobMsg.getMsgObject("65");
    /**
     * The MsgObject indicating that a NONFATAL exclusion has occured.
     */
    public static final MsgObject   EXCLUSION_TYPE_NONFATAL_MSG                       = ServiceProviderJobMsg.getMsgObject("64");

    /**
     * Return the action forward for this action.
     * 
     * @param mapping
     *            An ActionMapping class that will be used by the Action class to select the
     *            next JSP to forward to (based on which ActionForward name/path is
     *            specified).
     * @param form
     *            The ActionForm class that will be used by the Action class for data
     *            interchange between the View class and Action class.
     * @param request
     *            The HTTP request we are processing.
     * @param response
     *            The HTTP response we are processing.
     * @return The ActionForward to the JobReport jsp.
     */
    public ActionForward getActionForward(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) 
    {
        // Subclasses override this to reach the detail page or to close the window.
        return mapping.findForward(MAPPING_JOB_REPORT_JSP);
    }

    /**
     * Do the processing for converting JobId to a JobReport. Set the ActionForm on the
     * request to be used by the JobReport.jsp page.
     * 
     * The jobId is taken from the request parameter, or from the form if the parameter is
     * missing. It will be used to retrieve the JobReport for the job.
     * 
     * Look for the REQ_PARAM_JOB_REPORT_READ_ONLY parameter on the request. If it is set to
     * TRUE the results should not be validatable or launchable.
     * 
     * @param request
     *            The HTTP request object
     * @throws ApplicationException
     *             if we can not find the job report for the jobId.
     * @throws ValidationException
     *             if that caused the error.
     * @param errors
     *            The errors to populate.
     * @param mapping
     *            The ActionMapping class that will be used by the Action class to tell the
     *            next JSP that will get processed.
     * @param form
     *            The ActionForm class that will be used by the Action class.
     * @param response
     *            The HTTP response we are processing.
     */
    public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response, ActionErrors errors) throws ApplicationException, ValidationException,
            AuthorizationException, IOException, ServletException 
    {
        JobReport jr = null;
        boolean isReadOnly = false;
        // The form may be null. It is used only when the request does not carry the job id.
        JobReportForm jrf = (JobReportForm) form;

        String jobObjectId = request.getParameter(REQ_PARAM_JOB_ID);
        // The request parameter takes priority. Only when it is missing or empty do the job id and
        // the read-only flag come from the form.
        if (jobObjectId == null || jobObjectId.length() == 0)
        {
            if (jrf == null)
            {
                // This check runs even when a job id request attribute is present, so an attribute
                // alone is not enough without a parameter or a form.
                throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, ServiceProviderJobMsg
                        .getMsgObject("53"));
            }
            jobObjectId = jrf.getJobId();

            isReadOnly = jrf.isReadOnly();
        }

        // determine spf mask (if we need to fire a reload window event later)
        String spfMask = request.getParameter("spfMask");
        // An empty parameter falls back to the form. spfMask can still be null, and it is copied
        // onto the new form so JobReportLaunchAction can pick it up.
        if ( (spfMask == null || spfMask.length() == 0) && jrf != null )
        {
            spfMask = jrf.getSpfMask();
        }
        
        ObjectId jobId;
        // A request attribute of the same name overrides the parameter and must already be an
        // ObjectId. The cast fails on any other type.
        if (request.getAttribute(REQ_PARAM_JOB_ID) != null)
        {
            jobId = (ObjectId)request.getAttribute(REQ_PARAM_JOB_ID); 
        }
        else
        {
            jobId = new ObjectId(jobObjectId); 
        }
       

        // The session is not created here. A new session has an empty map, so the report is always
        // fetched in that case.
        VgnSession session = VgnSessionMgr.getSession(request, false);
        if (session != null)
        {
            // check if the JobReport for this job is already in the map. If it is, just
            // put it directly into the jr object to create the form from.
            HashMap jobMap = (HashMap) session.getAttribute("vgnJobReportMap");
            if (jobMap != null)
            {
                // HashMap lookup by ObjectId equality. The key must match the jobId stored by
                // addToSessionMap below.
                if (jobMap.containsKey(jobId))
                {
                    jr = (JobReport) jobMap.get(jobId); 
                }
            }
        }
        else
        {
            // initialize our session stuff. The session will be initialized when we try
            // and add a reference to the jobId to our map.
            session = VgnSessionMgr.createSession(request, true);
        }

        // Cache miss. The report is fetched once and kept in the session, so repeated displays of
        // the same job skip the DeploymentClient call.
        if (jr == null)
        {
            // get the job report and create a form from it.
            jr = DeploymentClient.getJobReport(new ObjectId(jobId));
            jr.getExcludedItemCountMap();

            // add a reference to our JobReport into our session.
            PublishUtils.addToSessionMap(session, "vgnJobReportMap", jobId, jr);
        }

        // Read-only can only be turned on here, never cleared. The parameter must equal "true"
        // exactly (case-sensitive), and a read-only flag already taken from the form wins.
        String isReadOnlyParam = request.getParameter(REQ_PARAM_JOB_REPORT_READ_ONLY);
        // if we are passed in a RO parameter, means we went the route of Job -> JobReport.
        // if not, we started off with the JobReport page, so we should always be able to
        // launch/validate.

        isReadOnly = isReadOnly
                || (isReadOnlyParam != null && isReadOnlyParam.equals(Boolean.TRUE.toString()));

        // A fresh form is built on every request, not the incoming one. Everything the page needs
        // has to be copied onto newJrf.
        JobReportForm newJrf = createJobReportForm(jr, isReadOnly, request.getLocale());
        newJrf.setSpfMask(spfMask);

        // set the form on the request to be used be the job report jsp page.
        request.setAttribute(getFormName(), newJrf);
    }

    /**
     * Create a JobReportForm from a JobReport to be used by the JobReport.jsp page.
     * 
     * If the job report is valid, the form will be made launchable. Otherwise if the job
     * report can show us the exclusions, they are added to the form. Otherwise, the job
     * can not be launched.
     * 
     * @param jr
     *            The JobReport object to create a form from.
     * @param isReadOnly
     *            true if the form should be read only.
     * @param locale
     *            The locale used for the messages.
     * @exception ApplicationException
     *                if can not be created by the client.
     * @exception ValidationException
     *                if any job items not found.
     */
    private JobReportForm createJobReportForm(JobReport jr, boolean isReadOnly, Locale locale)
            throws ApplicationException, ValidationException 
    {
        // Factory call so subclasses can supply their own form type.
        JobReportForm jrf = getJobReportForm();

        JobData jobData = jr.getJobData();
        jrf.setJobId(jobData.getId().toString());
        jrf.setJobName(jobData.getName());

        // determine the status of the job by looking at the exclusions they received.
        HashMap exclusionMap = jr.getExcludedItemCountMap();

        ArrayList fatalExclusions = new ArrayList();
        ArrayList exclusionList = new ArrayList();

        int fatalCount = 0;
        int nonfatalCount = 0;
        boolean customPublish = false;

        // Statuses with zero items are skipped entirely, with no header and no row. Row order
        // inside each block follows HashMap iteration and is not fixed.
        for (Iterator i = exclusionMap.values().iterator(); i.hasNext();)
        {
            JobReport.ExcludedStatusSummary ess = (JobReport.ExcludedStatusSummary) i.next();
            if (ess.getItemCount() > 0)
            {
                // create a new JobReportSummaryAsset to return for each status.
                JobReportSummaryAsset jrsf = new JobReportSummaryAsset();
                jrsf.setNumItems(ess.getItemCount());
                jrsf.setStatus(ess.getStatus().toString());
                jrsf.setSummary(ess.getStatus().toMsgObject().localize(locale));
                if (ess.isFatal())
                {
                    // Only statuses with items reach this point, so fatalCount is zero exactly
                    // until the first fatal row. The header is added once, before that row.
                    if (fatalCount == 0)
                    {
                        fatalExclusions.add(getFatalHeaderAsset(locale));
                    }
                    fatalCount += jrsf.getNumItems();
                    jrsf.setIconUrl(ServiceProviderJobMsg.getMsgObject("52").localize(locale));
                    fatalExclusions.add(jrsf);
                }
                else
                {
                    if (nonfatalCount == 0)
                    {
                        exclusionList.add(getNonfatalHeaderAsset(locale));
                    }
                    nonfatalCount += jrsf.getNumItems();
                    jrsf.setIconUrl(ServiceProviderJobMsg.getMsgObject("51").localize(locale));
                    exclusionList.add(jrsf);
                }
                
                // One custom status with items is enough to mark the whole report as custom
                // publish.
                if ( ess.getStatus().isCustom() )
                {
                    customPublish = true;
                }
            }
        }

        // if errors occurred, add them to the form.
        if (nonfatalCount > 0)
        {
            // Example: non-fatal statuses with 3 and 4 items give header, row 3, row 4, then a
            // summary of 7.
            exclusionList.add(getNonfatalSummaryAsset(nonfatalCount, locale));
            jrf.setSummary(ServiceProviderJobMsg.getMsgObject("60").localize(locale));
            if (isReadOnly)
            {
                jrf.setDetail(ServiceProviderJobMsg.getMsgObject("91").localize(locale));
            }
            else
            {
                jrf.setDetail(ServiceProviderJobMsg.getMsgObject("58").localize(locale));
            }
            jrf.setLaunchable(true);
            jrf.setValidatable(true);
            jrf.setPublishButtonLabel(ServiceProviderJobMsg.getMsgObject("69").localize(locale));

            jrf.setNumWarnings(new Integer(nonfatalCount));
        }

        // This block runs after the non-fatal one and overrides its summary, detail and launchable
        // values. The button label set above stays. Fatal exclusions therefore block launch even
        // when warnings exist too.
        if (fatalCount > 0)
        {
            fatalExclusions.add(getFatalSummaryAsset(fatalCount, locale));
            jrf.setSummary(ServiceProviderJobMsg.getMsgObject("61").localize(locale));
            if (isReadOnly)
            {
                jrf.setDetail(ServiceProviderJobMsg.getMsgObject("89").localize(locale));
            }
            else
            {
                jrf.setDetail(ServiceProviderJobMsg.getMsgObject("57").localize(locale));
            }

            jrf.setValidatable(true);
            jrf.setLaunchable(false);

            // add all the fatal errors onto the exclusionList for the form.
            exclusionList.addAll(fatalExclusions);
        }

        // Success requires no exclusions at all and a valid job. A valid job with only warnings
        // keeps the non-fatal settings above.
        boolean isValid = jr.isJobValid();
        if (fatalCount == 0 && nonfatalCount == 0 && isValid)
        {
            // job item is validated successfully, no warn or error
            exclusionList.add(getSuccessSummaryAsset(locale));
            jrf.setSummary(ServiceProviderJobMsg.getMsgObject("39").localize(locale));

            if (isReadOnly)
            {
                jrf.setDetail(ServiceProviderJobMsg.getMsgObject("90").localize(locale));
            }
            else
            {
                jrf.setDetail(ServiceProviderJobMsg.getMsgObject("56").localize(locale));
            }

            jrf.setValidatable(false);
            jrf.setLaunchable(true);
            jrf.setPublishButtonLabel(ServiceProviderJobMsg.getMsgObject("45").localize(locale));
        }
        // job is not valid but also didn't have fatal exclusions; we don't allow to
        // launch this job.
        else if (!isValid && fatalCount == 0)
        {
            jrf.setDetail(ServiceProviderJobMsg.getMsgObject("59").localize(locale));
            jrf.setLaunchable(false);
        }
        
        // add all the exclusions to the jobReportForm
        jrf.setJobReportSummaryAssets((JobReportSummaryAsset[])exclusionList.toArray(new JobReportSummaryAsset[exclusionList.size()]));

        // This must stay after all the branches above, because read-only overrides every
        // launchable and validatable value they set.
        if (isReadOnly)
        {
            jrf.setReadOnly(true);
            jrf.setValidatable(false);
        	jrf.setLaunchable(false);
        }
        
        jrf.setCustomPublish(customPublish);

        return jrf;
    }

    /**
     * Get the message summary for non-fatal errors.
     * 
     * @param itemCount
     *            The number of items with non-fatal errors.
     * @return The JobReportSummaryAsset (message with summary details) requested.
     */
    private static final JobReportSummaryAsset getNonfatalSummaryAsset(int itemCount, Locale locale)
    {
        JobReportSummaryAsset nonfatalSummary = new JobReportSummaryAsset();
        nonfatalSummary.setIconUrl(ServiceProviderJobMsg.getMsgObject("51").localize(locale));
        nonfatalSummary.setNumItems(itemCount);
        nonfatalSummary.setSummary(ServiceProviderJobMsg.getMsgObject("48").localize(locale));
        nonfatalSummary.setDetailAvailable(true);
        nonfatalSummary.setSummaryItem(true);
        // The summary status is localized text, while each row carries the raw status toString().
        nonfatalSummary.setStatus(EXCLUSION_TYPE_NONFATAL_MSG.localize(locale));
        return nonfatalSummary;
    }

    /**
     * Get the message summary for job items with fatal errors.
     * 
     * @param itemCount
     *            The number of items with fatal errors.
     * @return The JobReportSummaryAsset (message with summary details) requested.
     */
    private static final JobReportSummaryAsset getFatalSummaryAsset(int itemCount, Locale locale)
    {
        JobReportSummaryAsset fatalSummary = new JobReportSummaryAsset();
        fatalSummary.setIconUrl(ServiceProviderJobMsg.getMsgObject("52").localize(locale));
        fatalSummary.setNumItems(itemCount);
        fatalSummary.setSummary(ServiceProviderJobMsg.getMsgObject("49").localize(locale));
        // Summary rows link to detail. The success row below does not.
        fatalSummary.setDetailAvailable(true);
        fatalSummary.setSummaryItem(true);
        fatalSummary.setStatus(EXCLUSION_TYPE_FATAL_MSG.localize(locale));
        return fatalSummary;
    }

    /**
     * Get the message asset for successful job validation.
     * 
     * @return The JobReportSummaryAsset (message with summary details) requested.
     */
    private static final JobReportSummaryAsset getSuccessSummaryAsset(Locale locale)
    {
        JobReportSummaryAsset success = new JobReportSummaryAsset();
        success.setIconUrl(ServiceProviderJobMsg.getMsgObject("50").localize(locale));
        success.setSummary(ServiceProviderJobMsg.getMsgObject("55").localize(locale));
        success.setDetailAvailable(false);
        success.setSummaryItem(false);
        return success;
    }

    /**
     * Get the message header for entries that had fatal errors.
     * 
     * @return The JobReportSummaryAsset (message with logos) requested.
     */
    private static final JobReportSummaryAsset getFatalHeaderAsset(Locale locale)
    {
        JobReportSummaryAsset fatalHeader = new JobReportSummaryAsset();
        fatalHeader.setIconUrl(ServiceProviderJobMsg.getMsgObject("119").localize(locale));
        fatalHeader.setSummary(ServiceProviderJobMsg.getMsgObject("121").localize(locale));
        // Header rows carry no item count or status.
        fatalHeader.setHeaderItem(true);
        return fatalHeader;
    }

    /**
     * Get the message header for entries that had non-fatal errors.
     * 
     * @return The JobReportSummaryAsset (message with logos) requested.
     */
    private static final JobReportSummaryAsset getNonfatalHeaderAsset(Locale locale)
    {
        JobReportSummaryAsset nonfatalHeader = new JobReportSummaryAsset();
        nonfatalHeader.setIconUrl(ServiceProviderJobMsg.getMsgObject("118").localize(locale));
        nonfatalHeader.setSummary(ServiceProviderJobMsg.getMsgObject("120").localize(locale));
        nonfatalHeader.setHeaderItem(true);
        return nonfatalHeader;
    }

    /**
     * Get the name of the form to use.
     * 
     * @return The name of the form.
     */
    protected String getFormName()
    {
        // The request attribute under which doPerform stores the form.
        return REQ_ATTR_JOB_FORM;
    }

    /**
     * Returns a new form each time. Subclasses override this to change the form type.
     */
    protected JobReportForm getJobReportForm()
    {
        return new JobReportForm();
    }
}
