/*
 * Turns any AsRenderErrorEvent into an ApplicationException that wraps the event's original cause.
 * The listener's consume method throws it, so failures reported by the deployment listener reach
 * whoever dispatched the event. Other events are only debug-logged.
 */
package com.garderen.as.server.event;

import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

public class RenderingTerminalErrorEventListener
  implements IAsEventListener
{
  private static final ContextLogger logger = LoggingManager.getContextLogger(RenderingTerminalErrorEventListener.class);

  public int getPriority()
  {
    return 100;
  }

  public void consume(AsEvent event)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    if (logger.isDebugEnabled()) {
      logger.debug("LOG_BEGIN -- consume");
      DebugUtil.logParam(logger, "consume", "event", event);
    }
    if (AsRenderErrorEvent.class.isInstance(event)) {
      AsRenderErrorEvent errorEvent = (AsRenderErrorEvent)event;
      Throwable throwable = errorEvent.getCausedByException();
      MsgObject msg = null;
      // No message object is supplied, so the wrapped cause carries all the error detail.
      throw ApplicationException.getOne(this, msg, throwable);
    }
    if (logger.isDebugEnabled())
      logger.debug("LOG_END -- consume");
  }
}
