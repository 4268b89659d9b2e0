/*
 * Contract for an auditor of event records, with initialize and cleanup lifecycle hooks.
 */
package com.garderen.as.server.event;

import com.garderen.as.client.common.EventRecord;

public abstract interface IEventAuditor
{
  public abstract void cleanup();

  public abstract void handleEvent(EventRecord event)
    throws Exception;

  public abstract void initialize();
}
