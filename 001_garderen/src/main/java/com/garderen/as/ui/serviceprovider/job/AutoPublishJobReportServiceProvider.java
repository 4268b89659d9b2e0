/*
 * Service provider whose only container child is a new auto-publish job report container parented
 * to this provider. Its root path is a slash followed by that container's id.
 */
package com.garderen.as.ui.serviceprovider.job;

import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.common.util.ArrayPagingList;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;

public class AutoPublishJobReportServiceProvider extends JobReportServiceProvider
{
  public static final String SERVICE_PROVIDER_ID = "com.garderen.as.ui.serviceprovider.job.AutoPublishJobReportServiceProvider";
  /**
   * Evaluates to "/AutoPublish Report Detail".
   */
  public static final String ROOT_PROJECT = "/" + AutoPublishJobReportContainer.CONTAINER_ID;

  public IPagingList getContainerChildren(RequestParameters rp)
    throws SPFException
  {
    return new ArrayPagingList(new AutoPublishJobReportContainer[] { new AutoPublishJobReportContainer(this) });
  }
}
