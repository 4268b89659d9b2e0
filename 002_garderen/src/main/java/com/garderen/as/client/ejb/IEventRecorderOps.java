/*
 * Declares operations to clear, enable or disable, and read recorded events, plus a check of
 * whether the feature is supported; each declares ApplicationException.
 */
package com.garderen.as.client.ejb;

import com.garderen.as.client.common.EventRecord;
import com.garderen.as.client.exception.ApplicationException;

public interface IEventRecorderOps extends IOps
{

  static final String MAPPED_NAME = "EventRecorderOps";
  static final String AS_OPS_LOGIC_LOCAL = "com.garderen.as.server.logic.event.EventRecorderOpsLogic";

  public abstract void clear()
    throws ApplicationException;

  public abstract void enable(boolean enabled)
    throws ApplicationException;

  public abstract EventRecord[] getEventRecords()
    throws ApplicationException;

  public abstract boolean isFeatureSupported()
    throws ApplicationException;
}
