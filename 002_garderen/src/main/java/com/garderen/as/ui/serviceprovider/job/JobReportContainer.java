/*
 * Container node listing the excluded items of one deployment job. getNonContainerChildren reads
 * the job id and an optional status filter from the request's user-object map and fetches that
 * job's report. It maps the requested sort label to a column property, runs one of three
 * excluded-item queries and wraps the result in an adapter list. Sort labels are localized, so the
 * request's sort criterion must be in the request's locale to match.
 */
package com.garderen.as.ui.serviceprovider.job;

import com.garderen.as.client.common.DeploymentClient;
import com.garderen.as.client.common.ExcludedJobItemProp;
import com.garderen.as.client.common.JobItemStatus;
import com.garderen.as.client.common.JobReport;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.ui.serviceprovider.job.struts.action.JobReportAction;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.util.IObjectProp;

import java.util.HashMap;
import java.util.Locale;

/**
 * A JobReportContainer represents a node in the navigation tree control.
 * Its non-container children are the excluded items of a job.
 */
public class JobReportContainer extends PublishReportContainer
{

    public static final String CONTAINER_ID = "Job Report";

    /**
     * Constructs an JobReportContainer instance
     */
    public JobReportContainer(IHierarchicalObject parent)
    {
        super(parent);
    }

    /**
     * Overrides SPF method.
     */
    public String getId() throws SPFException
    {
        // A fixed id; JobReportServiceProvider prefixes it with "/" to form its ROOT_PROJECT.
        return CONTAINER_ID;
    }

    /**
     * Get the excluded items associated with the specified job, optionally
     * filtered by the job status and sorted by the requested column.
     * 
     * @param requestParameters
     *            The RequestParameters to extract information from.
     * @throws SPFException
     *            If the job report cannot be read.
     * @return IPagingList of assets for non-container children
     */
    public IPagingList getNonContainerChildren(
	    RequestParameters requestParameters)
	    throws SPFException
    {
	IPagingList list;
	JobItemStatus status = null;
	// Precondition: the user object must be a HashMap holding an ObjectId under "vgnJobId" and,
	// optionally, a String under "vgnJobStatus". These reads sit outside the try below.
	HashMap rpInfo = (HashMap) requestParameters.getUserObject();
	ObjectId jobId = (ObjectId) rpInfo.get("vgnJobId");
	String jobStatus = (String) rpInfo.get("vgnJobStatus");
	try
	{
	    Locale locale = requestParameters.getLocale();
	    JobReport jr = DeploymentClient.getJobReport(jobId);
	    IObjectProp sortCol = getSortColumn(
		    requestParameters.getSortCriterion(), locale);
	    boolean isSortAscending = requestParameters.isSortAscending();
	    // Matching the localized fatal or non-fatal label selects the boolean query. It passes
	    // true for the fatal label and false for the non-fatal one.
	    if (jobStatus != null
		    && (jobStatus.equals(JobReportAction.EXCLUSION_TYPE_FATAL_MSG
			    .localize(locale)) || jobStatus
			    .equals(JobReportAction.EXCLUSION_TYPE_NONFATAL_MSG
				    .localize(locale))))
	    {
		list = jr.getExcludedItems(jobStatus
			.equals(JobReportAction.EXCLUSION_TYPE_FATAL_MSG
				.localize(locale)),
			(ExcludedJobItemProp) sortCol, isSortAscending);
	    }
	    else if (jobStatus == null || jobStatus.length() == 0)
	    {
		list = jr.getExcludedItems((ExcludedJobItemProp) sortCol,
			isSortAscending);
	    }
	    else
	    {
		// Any other string is handed to JobItemStatus.getInstance. A failure there, as in the
		// report calls, is caught and wrapped below.
		status = JobItemStatus.getInstance(jobStatus);
		list = jr.getExcludedItems(status,
			(ExcludedJobItemProp) sortCol, isSortAscending);
	    }

	}
	catch (Exception e)
	{
	    // Every exception, checked or runtime, is passed to SPFException.getOne, so callers see
	    // only SPFException.
	    throw SPFException.getOne(null, null, null, e);
	}
	IPagingList newList = new JobReportAdapterPagingList(list, null);
	return newList;
    }

    private static final IObjectProp getSortColumn(
	    String colName, Locale locale)
    {
	HashMap colMap = getSortableColumnMap(locale);
	// An unmatched or null criterion returns null, which the caller casts and passes on as the
	// sort column. For example, a label from another locale yields null.
	if (colMap.containsKey(colName))
	    return (IObjectProp) colMap.get(colName);

	return null;
    }
    
    protected static HashMap getSortableColumnMap(Locale locale)
    {
        // The map is rebuilt on each call and keyed by localized labels. For example, a criterion
        // equal to the localized message 107 sorts by ITEM_NAME. The message 108 label is also
        // AutoPublishReportAsset's error column header, so sorting on that header sorts by FATAL.
        HashMap colMap = new HashMap(10);
        colMap.put(ServiceProviderJobMsg.getMsgObject("107").localize(locale),ExcludedJobItemProp.ITEM_NAME);
        colMap.put(ServiceProviderJobMsg.getMsgObject("43").localize(locale),ExcludedJobItemProp.REFERRER_NAME);
        colMap.put(ServiceProviderJobMsg.getMsgObject("42").localize(locale),ExcludedJobItemProp.ITEM_APPROVAL_STATUS);
        colMap.put(ServiceProviderJobMsg.getMsgObject("108").localize(locale),ExcludedJobItemProp.FATAL);
        colMap.put(ServiceProviderJobMsg.getMsgObject("109").localize(locale),ExcludedJobItemProp.ITEM_OBJECT_TYPE_DISPLAY_NAME);
        return colMap;
    }
}
