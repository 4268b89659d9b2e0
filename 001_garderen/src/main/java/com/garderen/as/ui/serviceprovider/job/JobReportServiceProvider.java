/*
 * Base job report provider that exposes one job report container, parented to itself, as its only
 * container child. Its root path is a slash followed by the container id, which gives "/Job
 * Report".
 */
package com.garderen.as.ui.serviceprovider.job;

import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.common.util.ArrayPagingList;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;

public class JobReportServiceProvider extends PublishReportServiceProvider
{
  public static final String SERVICE_PROVIDER_ID = "com.garderen.as.ui.serviceprovider.job.JobReportServiceProvider";
  public static final String ROOT_PROJECT = "/" + JobReportContainer.CONTAINER_ID;

  public IPagingList getContainerChildren(RequestParameters rp)
    throws SPFException
  {
    return new ArrayPagingList(new JobReportContainer[] { new JobReportContainer(this) });
  }
}
