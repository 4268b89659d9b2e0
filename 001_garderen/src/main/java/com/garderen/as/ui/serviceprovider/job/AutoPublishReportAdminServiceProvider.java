/*
 * Admin variant of the auto-publish report provider: it inherits that provider's behavior but
 * lists one admin report container parented to itself and declares its own root path.
 */
package com.garderen.as.ui.serviceprovider.job;

import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.common.util.ArrayPagingList;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;

public class AutoPublishReportAdminServiceProvider extends AutoPublishReportServiceProvider
{
  public static final String SERVICE_PROVIDER_ID = "com.garderen.as.ui.serviceprovider.job.AutoPublishReportAdminServiceProvider";
  public static final String ROOT_PROJECT = "/AutoPublish Admin Report";

  public IPagingList getContainerChildren(RequestParameters rp) throws SPFException
  {
    // A fresh container is built on every call, so no container state carries over between
    // requests.
    return new ArrayPagingList(new AutoPublishReportAdminContainer[] { new AutoPublishReportAdminContainer(this) });
  }
}
