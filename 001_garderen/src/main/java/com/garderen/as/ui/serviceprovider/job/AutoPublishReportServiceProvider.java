/*
 * Auto-publish report provider that extends the job report provider and replaces its child list
 * with one auto-publish report container parented to itself.
 */
package com.garderen.as.ui.serviceprovider.job;

import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.common.util.ArrayPagingList;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;

public class AutoPublishReportServiceProvider extends JobReportServiceProvider
{
  public static final String SERVICE_PROVIDER_ID = "com.garderen.as.ui.serviceprovider.job.AutoPublishReportServiceProvider";
  public static final String ROOT_PROJECT = "/AutoPublish Report";

  public IPagingList getContainerChildren(RequestParameters rp)
    throws SPFException
  {
    // Returned as a one-element list whatever the request parameters hold.
    return new ArrayPagingList(new AutoPublishReportContainer[] { new AutoPublishReportContainer(this) });
  }
}
