/*
 * Builds the job report page for a deployment job. doPerform resolves the job id from the request
 * or the posted form. It reuses a JobReport cached in the session map "vgnJobReportMap", keyed by
 * ObjectId, or fetches one through DeploymentClient and caches it. It then stores a freshly built
 * JobReportForm as a request attribute under getFormName(). createJobReportForm turns the report's
 * excluded-item counts into an ordered list of JobReportSummaryAsset rows (group headers,
 * per-status rows, group totals, or a success row). It also sets the summary text, detail text,
 * button label and launchable/validatable flags from the fatal, non-fatal and validity results.
 * Subclasses reuse this flow by overriding getActionForward, doPerform, getFormName or
 * getJobReportForm.
 */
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

public class JobReportAction
  extends JobActionBase
{
  // mappings
  public static final String MAPPING_JOB_REPORT_JSP	          = "jobReport";
  public static final String MAPPING_AUTO_PUBLISH_JOB_REPORT_JSP	          = "autoPublishJobReport";
  public static final String MAPPING_JOB_REPORT_ACTION        = "jobReportAction";  
  public static final String MAPPING_JOB_REPORT_DETAIL_JSP    = "jobReportDetail";
  public static final String MAPPING_JOB_REPORT_DETAIL_ACTION = "jobReportDetailAction";
  
  // request attributes
  public static final String REQ_PARAM_JOB_ID             = "vgnJobId";
  public static final String REQ_PARAM_JOB_NAME           = "vgnJobName";
  public static final String REQ_PARAM_JOB_REPORT         = "vgnJobReport";
  /**
   * Compared against the exact string "true", so "TRUE" or "yes" do not make the report read-only.
   */
  public static final String REQ_PARAM_JOB_REPORT_READ_ONLY = "vgnJobReportIsReadOnly";
  public static final String REQ_PARAM_JOB_STATUS         = "vgnJobStatus";
  
  public static final String REQ_ATTR_JOB_FORM            = "vgnJobReportForm";
  /**
   * Set as a request attribute by JobReportApproveAction, copied into the forward's query string
   * there, and read back as a request parameter by JobReportDetailAction.
   */
  public static final String REQ_PARAM_DIRTY_FORM	      = "vgnJobReportDirty";

  public static final String REQ_ATTR_AUTO_PUBLISH_JOB_FORM            = "vgnAutoPublishJobReportForm";
  public static final String MAPPING_AUTO_PUBLISH_JOB_REPORT_ACTION = "autoPublishJobReportAction";
  public static final String MAPPING_AUTO_PUBLISH_JOB_REPORT_DETAIL_ACTION = "autoPublishJobReportDetailAction";
  public static final String MAPPING_AUTO_PUBLISH_JOB_REPORT_DETAIL_JSP    = "autoPublishJobReportDetail";
  public static final String REQ_PARAM_AUTO_PUBLISH_ITEM_ID       = "vgnAutoPublishItemId";

  /**
   * Status label for the fatal group's total row built in getFatalSummaryAsset.
   */
  public static final MsgObject EXCLUSION_TYPE_FATAL_MSG =
     ServiceProviderJobMsg.getMsgObject("65");
  /**
   * Status label for the non-fatal group's total row built in getNonfatalSummaryAsset.
   */
  public static final MsgObject EXCLUSION_TYPE_NONFATAL_MSG =
     ServiceProviderJobMsg.getMsgObject("64");

  /**
   * Forwards to the jobReport view; subclasses replace this with their own page or a window close.
   */
  public ActionForward getActionForward(	ActionMapping mapping, ActionForm form,
  		HttpServletRequest request, HttpServletResponse response)
  {
  	// set page
    return mapping.findForward(MAPPING_JOB_REPORT_JSP);
  }


  public void doPerform(		ActionMapping mapping, ActionForm form, HttpServletRequest request,
  		HttpServletResponse response, ActionErrors newErrors)
  throws ApplicationException, ValidationException,
  AuthorizationException, IOException, ServletException
  {
  	JobReport jr = null;
  	boolean isReadOnly = false;
  	JobReportForm jrf = (JobReportForm) form;
  	// pull context data
    String jobObjectId = request.getParameter(REQ_PARAM_JOB_ID);
    // A missing or empty parameter falls back to the posted form, whose read-only flag is also
    // taken over; with neither a parameter nor a form the job cannot be identified.
    if (jobObjectId == null || jobObjectId.length() == 0)
    {
    	if (jrf == null)
    	{
        // can't do much
      throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this,
           ServiceProviderJobMsg.getMsgObject("53"));
    	}
    	jobObjectId = jrf.getJobId();
    	isReadOnly = jrf.isReadOnly();
    }
    ObjectId jobId = null;
    // An ObjectId already stored as a request attribute under the same name takes precedence; the
    // string id then only serves the missing-id check above.
    if (request.getAttribute(REQ_PARAM_JOB_ID) != null)
    {
    	// get jobId from request attribute
    	jobId = (ObjectId) request.getAttribute(REQ_PARAM_JOB_ID);
    }
    else
    {
	    jobId = new ObjectId(jobObjectId);
    }
    // look up the cached report in the session
    VgnSession session = VgnSessionMgr.getSession(request, false);

    // The session is looked up without creating one; when none exists, one is created only so the
    // report fetched below can be cached, and the cache lookup is skipped.
    if (session != null)
    {

	    HashMap jobMap = (HashMap) session.getAttribute("vgnJobReportMap");

	    if (jobMap != null && jobMap.containsKey(jobId))
				{
	    		jr = (JobReport) jobMap.get(jobId);
				}
    }
    else
    {
    	session = VgnSessionMgr.createSession(request, true);
    }

    // On a cache miss the report is fetched and stored, so later requests for the same job in this
    // session reuse that copy instead of fetching again.
    if (jr == null)
    {
    	jr = DeploymentClient.getJobReport(new ObjectId(jobId));
    	jr.getExcludedItemCountMap();
    	PublishUtils.addToSessionMap(session, "vgnJobReportMap", jobId, jr);
    }
    // determine read only status
    String isReadOnlyParam = request.getParameter(REQ_PARAM_JOB_REPORT_READ_ONLY);

    // Read-only is sticky: true from the form stays true whatever the parameter says; otherwise
    // only a parameter of exactly "true" sets it.
    isReadOnly = isReadOnly || ((isReadOnlyParam != null) && (isReadOnlyParam.equals(Boolean.TRUE.toString())));

    // deal with formbean attribute
    // create form
    request.setAttribute( getFormName() , createJobReportForm(jr, isReadOnly, request.getLocale()) );

  }

  /**
   * The outcome blocks run in order and later ones override earlier ones. Non-fatal results set
   * defaults, and fatal results replace summary, detail and launchable. Success or invalid-job
   * handling follows, and read-only switches both buttons off last.
   */
  private JobReportForm createJobReportForm(JobReport jr, boolean isReadOnly, Locale locale)
  throws ApplicationException, ValidationException
  {
  	// Obtained through the overridable factory so a subclass can supply its own form instance.
  	JobReportForm jrf = getJobReportForm();

  	JobData jobData = jr.getJobData();

  	// set job info
  	jrf.setJobId(jobData.getId().toString());
  	jrf.setJobName(jobData.getName());

  	HashMap exclusionMap = jr.getExcludedItemCountMap();


  	ArrayList fatalExclusions = new ArrayList();
  	ArrayList exclusionList = new ArrayList();

  	int fatalCount = 0;
  	int nonfatalCount = 0;

  	// Values come in HashMap order, so the order of status rows within a group is not fixed;
  	// statuses with zero items produce no row at all.
  	Iterator i = exclusionMap.values().iterator();

  	while (i.hasNext())
  	{
  		JobReport.ExcludedStatusSummary ess = (JobReport.ExcludedStatusSummary) i.next();

  		if (ess.getItemCount() > 0)
  		{
    		// add exclusions per exclusion type
    		JobReportSummaryAsset jrsf = new JobReportSummaryAsset();

    		jrsf.setNumItems(ess.getItemCount());
    		jrsf.setStatus(ess.getStatus().toString());
    		jrsf.setSummary(ess.getStatus().toMsgObject().localize(
        		locale));

    		if (ess.isFatal())
    		{
    			// The header goes in before the first row of its group: the count stays zero only
    			// until a row is added, and rows are added only for positive item counts.
    			if (fatalCount == 0)
    			{
    				// add header
    				fatalExclusions.add(getFatalHeaderAsset(locale));
    			}
    			// Counts sum items, not statuses: fatal statuses with 2 and 3 items give
    			// fatalCount 5.
    			fatalCount += jrsf.getNumItems();
    			jrsf.setIconUrl(ServiceProviderJobMsg.getMsgObject(
    					"52").localize(
    							locale));
    			fatalExclusions.add(jrsf);
    		}
    		else
    		{
    			if (nonfatalCount == 0)
    			{
    				// add header
    				exclusionList.add(getNonfatalHeaderAsset(locale));
    			}
    			nonfatalCount += jrsf.getNumItems();
    			jrsf.setIconUrl(ServiceProviderJobMsg.getMsgObject(
    					"51").localize(
    							locale));
    			exclusionList.add(jrsf);
    		}
  		}
  	}

  	// Non-fatal exclusions alone still allow launching; numWarnings carries the item total and the
  	// publish button gets a replacement label.
  	if (nonfatalCount > 0)
  	{
  		// add summary exception bean
  		exclusionList.add(getNonfatalSummaryAsset(nonfatalCount, locale));

  		jrf.setSummary(ServiceProviderJobMsg.getMsgObject(
						"60").localize(
								locale));
  		if (isReadOnly)
  		{
    		jrf.setDetail(ServiceProviderJobMsg.getMsgObject(
    				"91").localize(
    						locale));
  		}
  		else
  		{
    		jrf.setDetail(ServiceProviderJobMsg.getMsgObject(
    				"58").localize(
    						locale));
  		}
  		jrf.setLaunchable(true);
  		jrf.setValidatable(true);
  		jrf.setPublishButtonLabel( ServiceProviderJobMsg.getMsgObject("69").localize(locale));
  		jrf.setNumWarnings(new Integer(nonfatalCount));
  	}
  	// Fatal results override the non-fatal summary and detail and turn launching off. The fatal
  	// group is appended after the non-fatal one, giving: non-fatal header, rows and total, then
  	// fatal header, rows and total.
  	if (fatalCount > 0)
  	{
  		// add summary exception bean
  		fatalExclusions.add(getFatalSummaryAsset(fatalCount, locale));

  		jrf.setSummary(ServiceProviderJobMsg.getMsgObject(
					"61").localize(locale));
  		if (isReadOnly)
  		{
    		jrf.setDetail(ServiceProviderJobMsg.getMsgObject(
    				"89").localize(
    						locale));
  		}
  		else
  		{
    		jrf.setDetail(ServiceProviderJobMsg.getMsgObject(
    				"57").localize(locale));
  		}

  		jrf.setValidatable(true);
  		jrf.setLaunchable(false);

  		exclusionList.addAll(fatalExclusions);
  	}

  	boolean isValid = jr.isJobValid();

  	// The success row and its publish label appear only for a valid job with no excluded items at
  	// all.
  	if (fatalCount == 0 && nonfatalCount == 0 && isValid)
  	{
  		// add summary exception bean
  		exclusionList.add(getSuccessSummaryAsset(locale));

  		jrf.setSummary(ServiceProviderJobMsg.getMsgObject(
						"39").localize(locale));
  		if (isReadOnly)
  		{
    		jrf.setDetail(ServiceProviderJobMsg.getMsgObject(
    				"90").localize(
    						locale));
  		}
  		else
  		{
    		jrf.setDetail(ServiceProviderJobMsg.getMsgObject(
    				"56").localize(locale));
  		}

  		jrf.setValidatable(false);
  		jrf.setLaunchable(true);
  		jrf.setPublishButtonLabel( ServiceProviderJobMsg.getMsgObject("45").localize(locale));
  	}
  	else if (!isValid && fatalCount == 0)
  	{
  		// Invalid job without fatal exclusions: launching is switched off even if the non-fatal
  		// block enabled it, while the summary keeps whatever that block set.
  		jrf.setDetail(ServiceProviderJobMsg.getMsgObject("59").localize(locale));
  		jrf.setLaunchable(false);
  	}

  	// The array is pre-sized so toArray fills it and returns it typed as JobReportSummaryAsset[].
  	JobReportSummaryAsset sums[] = new JobReportSummaryAsset[exclusionList
  	    .size()];
  	sums = (JobReportSummaryAsset[]) exclusionList.toArray(sums);
  	jrf
    	.setJobReportSummaryAssets(sums);

  	// Applied last so it overrides every launchable and validatable value set above, whatever the
  	// report contained.
  	if (isReadOnly)
  	{
  		jrf.setReadOnly(true);
  		jrf.setValidatable(false);
  		jrf.setLaunchable(false);
  	}

  	return jrf;
  }

  /**
   * Total row for the non-fatal group: item count, status label, marked as a summary item with
   * detail available.
   */
  private  static final JobReportSummaryAsset getNonfatalSummaryAsset(
  		int itemCount, Locale locale)
  {
  	JobReportSummaryAsset nonfatalSummary = new JobReportSummaryAsset();

  	nonfatalSummary.setIconUrl(ServiceProviderJobMsg.getMsgObject(
  			"51").localize(locale));
  	nonfatalSummary.setNumItems(itemCount);

  	nonfatalSummary.setSummary(ServiceProviderJobMsg.getMsgObject(
  			"48").localize(locale));
  	nonfatalSummary.setDetailAvailable(true);
  	nonfatalSummary.setSummaryItem(true);
  	nonfatalSummary.setStatus(EXCLUSION_TYPE_NONFATAL_MSG.localize(locale));
  	return nonfatalSummary;
  }

  /**
   * The success row carries no count or status and offers no detail view.
   */
  private static final JobReportSummaryAsset getSuccessSummaryAsset(
  		Locale locale)
  {
  	JobReportSummaryAsset success = new JobReportSummaryAsset();
  	success.setIconUrl(ServiceProviderJobMsg.getMsgObject(
  			"50").localize(locale));

  	success.setSummary(ServiceProviderJobMsg.getMsgObject(
  			"55").localize(locale));
  	success.setDetailAvailable(false);
  	success.setSummaryItem(false);
  	return success;
  }

  private static final JobReportSummaryAsset getFatalSummaryAsset(
  		int itemCount, Locale locale)
  {
  	JobReportSummaryAsset fatalSummary = new JobReportSummaryAsset();
  	fatalSummary.setIconUrl(ServiceProviderJobMsg.getMsgObject(
  			"52").localize(locale));

  	fatalSummary.setNumItems(itemCount);
  	fatalSummary.setSummary(ServiceProviderJobMsg.getMsgObject(
  			"49").localize(locale));
  	fatalSummary.setDetailAvailable(true);
  	fatalSummary.setSummaryItem(true);
  	fatalSummary.setStatus(EXCLUSION_TYPE_FATAL_MSG.localize(locale));
  	return fatalSummary;
  }

  /**
   * Header rows set only an icon, a caption and the header flag; they carry no count or status.
   */
  private static final JobReportSummaryAsset getFatalHeaderAsset(
  		Locale locale)
  {
  	JobReportSummaryAsset fatalHeader = new JobReportSummaryAsset();
  	fatalHeader.setIconUrl(ServiceProviderJobMsg.getMsgObject(
  			"119").localize(locale));

  	fatalHeader.setSummary(ServiceProviderJobMsg.getMsgObject(
  			"121").localize(locale));

  	fatalHeader.setHeaderItem(true);

  	return fatalHeader;
  }

  private static final JobReportSummaryAsset getNonfatalHeaderAsset(
  		Locale locale)
  {
  	JobReportSummaryAsset nonfatalHeader = new JobReportSummaryAsset();
  	nonfatalHeader.setIconUrl(ServiceProviderJobMsg.getMsgObject(
  			"118").localize(locale));

  	nonfatalHeader.setSummary(ServiceProviderJobMsg.getMsgObject(
  			"120").localize(locale));
  	nonfatalHeader.setHeaderItem(true);

  	return nonfatalHeader;
  }

		/**
		 * @return the request attribute name of the form.
		 */
		protected String getFormName() {
			// JobReportDetailAction overrides this, and its list view bean takes this name as
			// well.
			return REQ_ATTR_JOB_FORM;
		}

		/**
		 * Factory hook used by createJobReportForm; a new instance per call keeps forms from being
		 * shared between requests.
		 */
		protected JobReportForm getJobReportForm()
		{
			return new JobReportForm();
		}
}
