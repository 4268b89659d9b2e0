/*
 * Abstract base for auto-publish report actions that adds session attribute keys and static
 * helpers around the auto-publisher operations. Each helper gets a new operations object from the
 * factory and delegates one call. Callers create a job from an item with one helper and then
 * publish that job with the other.
 */
package com.garderen.as.ui.serviceprovider.job.struts.action;

import com.garderen.as.client.common.AutoPublishItem;
import com.garderen.as.client.common.AutoPublishJob;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IAutoPublisherOps;
import com.garderen.as.client.javabean.OpsFactory;

import java.rmi.RemoteException;

public abstract class AutoPublishJobReportAction extends JobReportAction
{
  /**
   * Session map keys. The cancel action looks up jobs in the job map by auto-publish item id and
   * removes the same id from the item map.
   */
  public static final String SESSION_AUTO_PUBLISH_REPORT_ITEM_MAP = "vgnAutoPublishItemMap";
  public static final String SESSION_AUTO_PUBLISH_JOB_MAP = "vgnAutoPublishJobMap";
  public static final String SESSION_ATTR_IS_VALIDATED = "vgnIsValidated";

  protected static AutoPublishJob createAutoPublishJob(AutoPublishItem api)
    throws ApplicationException, ValidationException, RemoteException, AuthorizationException
  {
    IAutoPublisherOps ops = getAutoPublisherOps();
    return ops.createJob(api);
  }

  protected static IAutoPublisherOps getAutoPublisherOps() throws ApplicationException
  {
    return ((IAutoPublisherOps)OpsFactory.create(IAutoPublisherOps.class));
  }

  protected static void publishAutoPublishJob(AutoPublishJob apj)
    throws ApplicationException, ValidationException, RemoteException, AuthorizationException
  {
    IAutoPublisherOps ops = getAutoPublisherOps();
    ops.publish(apj);
  }
}
