package com.garderen.as.client.common;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.server.logic.autopublish.AutoPublishItemUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.Date;

/**
 * Handles the enlist and delist call with the AutoPublishSubsystem.
 */
public final class AutomaticEnlister
  extends EnlisterBase
  implements IPublishEnlister
{
  private final static ContextLogger log = LoggingManager.getContextLogger(AutomaticEnlister.class);

  /**
   * See IPublishEnlister.enlist(ASManagedObject,AutoPublisher).
   * @throws ApplicationException if the application experiences a runtime exception.
   */
  public final void enlist( ManagedObject mo, AutoPublisher pub ) throws ApplicationException
  {
    if (log.isDebugEnabled()) log.debug("enlist()");
    // Null arguments are rejected before any eligibility lookup.
    assertNotNull(mo, "mo");
    assertNotNull(pub, "pub");
    // check the ASManagedObject eligibilities.  If the item is not ready to be
    // published, do nothing.  If the item is ready to be published, enlist it.
    IPublishEligibilities ipe = getEligibilities(mo, pub);
    // An item not approved for this stage is skipped silently; no exception is raised.
    if (ipe.isStatusApproved(mo, pub.getStage( )))
    {
      // Stamped with the current time and always enlisted as PUBLISH.
      AutoPublishItem item = getItem(new Date( ), mo.getContentManagementId( ), JobType.PUBLISH, pub);
      AutoPublishItemUtil.enlist(item);
    }
  }

  /**
   * See IPublishEnlister.relist(ASManagedObject,AutoPublisher).
   * @throws ApplicationException if the application experiences a runtime exception.
   */
  public final void relist( ManagedObject mo, AutoPublisher pub ) throws ApplicationException
  {
    if (log.isDebugEnabled()) log.debug("relist()");
    assertNotNull(mo, "mo");
    assertNotNull(pub, "pub");
    // enlist only if the workflow status changed and is now approved.
    IPublishEligibilities ipe = getEligibilities(mo, pub);
    // Both conditions are needed: an item that was already approved and whose status did not
    // change is not enlisted again.
    if (ipe.hasStatusChanged(mo, pub.getStage( )))
    {
      if (ipe.isStatusApproved(mo, pub.getStage( )))
      {
        AutoPublishItem item = getItem(new Date( ), mo.getContentManagementId( ), JobType.PUBLISH, pub);
        AutoPublishItemUtil.enlist(item);
      }
    }
  }

  /**
   * Automatic delist.
   * See IPublishEnlister.delist(ASManagedObject,AutoPublisher).
   * @throws ApplicationException if the application experiences a runtime exception.
   */
  public final void delist( ManagedObject mo, AutoPublisher pub ) throws ApplicationException
  {
    if (log.isDebugEnabled()) log.debug("delist()");
    assertNotNull(mo, "mo");
    assertNotNull(pub, "pub");
    // Delisting ignores workflow status and always reaches the item utility.
    AutoPublishItemUtil.delist(mo, pub);
  }

  /**
   * Returns false because the autoenlister implementation does not need to alter an 
   * items' status in response to a time lapse of sorts.
   * See IPublishEnlister.isTimeSensitive().
   * @return false indicating that this autoenlister is not responsible for items'
   * status to progress in response to a time lapse of sorts.
   * @throws ApplicationException if the application experiences a runtime exception.
   */
  public final boolean isTimeSensitive( ) throws ApplicationException { return false; }
}
