package com.garderen.as.client.javabean;

import com.garderen.as.client.common.ClientInfo;
import com.garderen.as.config.ConfigUtil;

/**
 * <p>
 * This class does the minimum required initialization: in internal standalone mode it sets the visitor id
 * mechanisms from the event logging component.
 */
public class EventBase
{
  public EventBase()
  {
    // Outside internal standalone mode this constructor does nothing.
    if (ConfigUtil.StandaloneMode.isInternalMode())
    {
      // Failures are swallowed, so construction never throws and the earlier mechanisms stay in
      // place.
      try
      {
        ClientInfo.setVisitorIdMechanisms(ConfigUtil.getASEventLoggingComponent().getVisitorIDMechanisms());
      }
      catch (Exception ex)
      {
        // initialization failures are ignored
      }
    }
  }
}
