/*
 * Report container that reuses the job report's excluded-item listing but wraps it in an
 * auto-publish adapter list. It reports its own fixed id, supplies one localized toolbar template
 * and shows the property page button.
 */
package com.garderen.as.ui.serviceprovider.job;

import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.SpfMsg;

public class AutoPublishJobReportContainer extends JobReportContainer
{
  public static final String CONTAINER_ID = "AutoPublish Report Detail";

  public AutoPublishJobReportContainer(IHierarchicalObject parent)
  {
    super(parent);
  }

  public String getId() throws SPFException
  {
    return CONTAINER_ID;
  }

  public IPagingList getNonContainerChildren(RequestParameters rp)
    throws SPFException
  {
    IPagingList nonContainerChildren = super.getNonContainerChildren(rp);
    // The parent builds its list from the job id and status in the request's user object; the
    // adapter gets null as its second argument.
    return new AutoPublishJobReportAdapterPagingList(nonContainerChildren, null);
  }

  public String[] getDefaultToolbarTemplates(RequestParameters rp) throws SPFException
  {
    return new String[] { (SpfMsg.getMsgObject("61").localize(rp.getLocale())) };
  }

  public boolean isPropertyPageButtonVisible()
    throws SPFException
  {
    return true;
  }
}
