/*
 * Gives enlister subclasses shared helpers that report problems as ApplicationException: a null
 * check, a choice of publish eligibilities by the publisher's policy, and construction of
 * AutoPublishItem.
 */
package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.server.logic.common.ServerLogicCommonMsg;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.Date;

public abstract class EnlisterBase
{
  private static final ContextLogger log = LoggingManager.getContextLogger(AutomaticEnlister.class);

  protected void assertNotNull(Object o, String name) throws ApplicationException {
    if (o == null) {
      // The parameter name is the message argument, and the error code is INVALID_PARAMETER.
      MsgObject msg = ServerLogicCommonMsg.getMsgObject("26", name);
      throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, this, msg);
    }
  }

  protected IPublishEligibilities getEligibilities(ManagedObject mo, AutoPublisher pub)
    throws ApplicationException
  {
    IPublishEligibilities ipe = null;
    // A custom policy takes the eligibilities defined on the object's type; any other policy gets
    // a new default PublishEligibilities.
    if (pub.getPolicy().isCustom()) {
      ipe = mo.getObjectType().getData().getPublishEligibilities();
    } else {
      ipe = new PublishEligibilities();
    }
    return ipe;
  }

  protected AutoPublishItem getItem(Date date, ManagedObjectVCMRef item, JobType jobType, AutoPublisher publisher)
    throws ApplicationException
  {
    try
    {
      return new AutoPublishItem(date, item, jobType, publisher);
    }
    catch (ValidationException e) {
      // Keeps the ValidationException's error code and message object, so callers handle only
      // ApplicationException.
      throw ApplicationException.getOne(e.getErrorCode(), e, e.getMsgObject());
    }
  }
}
