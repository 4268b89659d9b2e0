/*
 * Provides the operation that returns the properties of every configured segment provider. It
 * delegates the work to SegmentUtil inside a pushed logging context.
 */
package com.garderen.as.server.logic.segment;

import com.garderen.as.client.ejb.ISegmentOps;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.logic.common.OpsLogic;
import com.garderen.as.server.pluggable.segment.SegmentProperties;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.Map;

public class SegmentOpsLogic extends OpsLogic
  implements ISegmentOps
{
  private static final ContextLogger log = LoggingManager.getContextLogger(SegmentOpsLogic.class);

  protected String getLoggingContext()
  {
    return "vcm.system";
  }

  public Map<String, SegmentProperties> findAllSegmentProviders()
    throws AuthorizationException, ApplicationException, ValidationException
  {
    // The context is pushed before the try and popped in finally, so it is removed whether the
    // call returns or throws.
    ContextLogger.pushContext(getLoggingContext());
    if (log.isTraceEnabled())
    {
      log.trace("findAllSegmentProviders()");
    }
    try
    {
      // Any failure, including runtime exceptions from SegmentUtil, is wrapped in an
      // ApplicationException that carries the segment catalog's ERR_SELECT message.
      return SegmentUtil.findAllSegmentProviders();
    }
    catch (Exception e)
    {
      MsgObject mo = ServerLogicSegmentMsg.getMsgObject("1");
      throw ApplicationException.getOne(SegmentOpsLogic.class, mo, e);
    }
    finally
    {
      ContextLogger.popContext();
    }
  }
}
