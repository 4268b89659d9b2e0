/*
 * Answers publish-eligibility questions for a managed object. It reports its approval status and
 * its publish and unpublish dates, and it asks the object, through hasChanges, whether each of
 * those tracked properties has changed. Each public method first rejects a null object with an
 * ApplicationException, then reads one value, logs it at debug level and returns it.
 */
package com.garderen.as.client.common;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.server.logic.common.ServerLogicCommonMsg;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.Date;

public class PublishEligibilities
  implements IPublishEligibilities
{
  private static final ContextLogger log = LoggingManager.getContextLogger(PublishEligibilities.class);

  public boolean isStatusApproved(ManagedObject mo, String stageName)
    throws ApplicationException
  {
    assertNotNull(mo, "mo");
    boolean result = mo.getManagedObjectStatus().isApproved();
    // The debug check avoids building the log string when debug output is off.
    if (log.isDebugEnabled()) {
      log.debug("isStatusApproved returns " + result);
    }
    return result;
  }

  public boolean hasStatusChanged(ManagedObject mo, String stageName)
    throws ApplicationException
  {
    assertNotNull(mo, "mo");
    // Uses the APPROVAL_STATUS tracked property, so the answer comes from the object's own change
    // tracking.
    boolean result = mo.hasChanges(ManagedObjectTrackedProp.APPROVAL_STATUS);
    if (log.isDebugEnabled()) {
      log.debug("hasStatusChanged returns " + result);
    }
    return result;
  }

  public Date getPublishDate(ManagedObject mo, String stageName)
    throws ApplicationException
  {
    assertNotNull(mo, "mo");
    // May return whatever the object holds, including null, and that value is returned unchanged.
    Date result = mo.getPublishDate();
    if (log.isDebugEnabled()) {
      log.debug("getPublishDate returns " + result);
    }
    return result;
  }

  public boolean hasPublishDateChanged(ManagedObject mo, String stageName)
    throws ApplicationException
  {
    assertNotNull(mo, "mo");
    boolean result = mo.hasChanges(ManagedObjectTrackedProp.PUBLISH_DATE);
    if (log.isDebugEnabled()) {
      log.debug("hasPublishDateChanged returns " + result);
    }
    return result;
  }

  public Date getUnpublishDate(ManagedObject mo, String stageName)
    throws ApplicationException
  {
    assertNotNull(mo, "mo");
    Date result = mo.getUnpublishDate();
    if (log.isDebugEnabled()) {
      log.debug("getUnpublishDate returns " + result);
    }
    return result;
  }

  public boolean hasUnpublishDateChanged(ManagedObject mo, String stageName)
    throws ApplicationException
  {
    assertNotNull(mo, "mo");
    boolean result = mo.hasChanges(ManagedObjectTrackedProp.UNPUBLISH_DATE);
    if (log.isDebugEnabled()) {
      log.debug("hasUnpublishDateChanged returns " + result);
    }
    return result;
  }

  /**
   * Looks a change up by attribute name rather than by tracked property. Unlike the public
   * methods, it does not check mo for null first.
   */
  protected boolean hasAttributeChanged(ManagedObject mo, String name)
    throws ApplicationException
  {
    return mo.hasChanges(name);
  }

  /**
   * Used for argument checks. A null produces INVALID_PARAMETER, with a message built from the
   * parameter name passed in.
   */
  protected void assertNotNull(Object o, String name)
    throws ApplicationException
  {
    if (o == null) {
      MsgObject msg = ServerLogicCommonMsg.getMsgObject("26", name);
      throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, this, msg);
    }
  }
}
