/*
 * Container that lists the items excluded from one deployment job. getNonContainerChildren reads
 * the job id and a status filter from the request's user object, fetches the job report, and maps
 * the localized sort column header to an exclusion property. It then picks one of three report
 * queries: by item status, unfiltered, or by fatal flag. The result is wrapped in a report adapter
 * list. getSortableColumnMap and getSortColumn share the header-to-property mapping that the sort
 * step relies on.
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

public class JobReportContainer extends PublishReportContainer
{
  public static final String CONTAINER_ID = "Job Report";

  public JobReportContainer(IHierarchicalObject parent)
  {
    super(parent);
  }

  public String getId() throws SPFException
  {
    return "Job Report";
  }

  public IPagingList getNonContainerChildren(RequestParameters rp)
    throws SPFException
  {
    IPagingList pl;
    // The request's user object must be a map holding these two keys. This read sits outside the
    // try, so a failure here is not turned into an SPFException.
    HashMap jobInfo = (HashMap)rp.getUserObject();
    ObjectId jobId = (ObjectId)jobInfo.get("vgnJobId");
    String jobStatus = (String)jobInfo.get("vgnJobStatus");
    try
    {
      Locale locale = rp.getLocale();
      JobReport jr = DeploymentClient.getJobReport(jobId);
      String sortedCol = rp.getSortCriterion();
      IObjectProp sortProp = getSortColumn(sortedCol, locale);
      boolean isSortAscending = rp.isSortAscending();
      // Runs when the status is null or matches neither localized exclusion label. An empty status
      // goes to the unfiltered query below, and a status equal to the fatal label goes to the
      // fatal-flag branch instead.
      if ((jobStatus == null) || (!(jobStatus.equals(JobReportAction.EXCLUSION_TYPE_FATAL_MSG.localize(locale)))) && (!(jobStatus.equals(JobReportAction.EXCLUSION_TYPE_NONFATAL_MSG.localize(locale)))))
      {
        JobItemStatus javaStatus = null;
        if ((jobStatus != null) && (jobStatus.length() != 0))
        {
          javaStatus = JobItemStatus.getInstance(jobStatus);
          pl = jr.getExcludedItems(javaStatus, (ExcludedJobItemProp)sortProp, isSortAscending);
        }
        else
        {
          pl = jr.getExcludedItems((ExcludedJobItemProp)sortProp, isSortAscending);
        }
      }
      else
      {
        // Here the status equals one of the two labels, so this is true for the fatal label and
        // false for the non-fatal one.
        boolean isFatal = jobStatus.equals(JobReportAction.EXCLUSION_TYPE_FATAL_MSG.localize(locale));

        pl = jr.getExcludedItems(isFatal, (ExcludedJobItemProp)sortProp, isSortAscending);
      }
    }
    catch (Exception e)
    {
      // Any failure in the block, such as an unknown status or a failed report lookup, is rethrown
      // wrapped in an SPFException.
      throw SPFException.getOne(null, null, null, e);
    }
    return new JobReportAdapterPagingList(pl, null);
  }

  private static final IObjectProp getSortColumn(String sortedCol, Locale locale)
  {
    HashMap columnsMap = getSortableColumnMap(locale);
    if (columnsMap.containsKey(sortedCol))
    {
      return ((IObjectProp)columnsMap.get(sortedCol));
    }
    // An unknown or null header yields null, and that null is passed as the sort property to the
    // report query.
    return null;
  }

  protected static HashMap getSortableColumnMap(Locale locale)
  {
    // The keys are localized header labels, so the map is rebuilt for the given locale on every
    // call. Sort criteria must arrive in the same locale to match.
    HashMap columnsMap = new HashMap(10);
    columnsMap.put(ServiceProviderJobMsg.getMsgObject("107").localize(locale), ExcludedJobItemProp.ITEM_NAME);
    columnsMap.put(ServiceProviderJobMsg.getMsgObject("43").localize(locale), ExcludedJobItemProp.REFERRER_NAME);
    columnsMap.put(ServiceProviderJobMsg.getMsgObject("42").localize(locale), ExcludedJobItemProp.ITEM_APPROVAL_STATUS);
    columnsMap.put(ServiceProviderJobMsg.getMsgObject("108").localize(locale), ExcludedJobItemProp.FATAL);
    columnsMap.put(ServiceProviderJobMsg.getMsgObject("109").localize(locale), ExcludedJobItemProp.ITEM_OBJECT_TYPE_DISPLAY_NAME);
    return columnsMap;
  }
}
