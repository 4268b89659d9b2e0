/*
 * Declares the EventRecorderOps bean's calls to check feature support, set a collector name, read
 * the recorded EventRecord array, turn recording on or off and clear it. Each of these calls may
 * throw ApplicationException.
 */
package com.garderen.as.client.ejb;

import com.garderen.as.client.common.EventRecord;
import com.garderen.as.client.exception.ApplicationException;

public abstract interface IEventRecorderOps extends IOps
{
  public static final String MAPPED_NAME = "EventRecorderOps";
  public static final String AS_OPS_LOGIC_LOCAL = "com.garderen.as.server.logic.event.EventRecorderOpsLogic";

  public abstract boolean isFeatureSupported()
    throws ApplicationException;

  public abstract void setCollector(String collector)
    throws ApplicationException;

  public abstract EventRecord[] getEventRecords()
    throws ApplicationException;

  public abstract void enable(boolean enabled)
    throws ApplicationException;

  public abstract void clear()
    throws ApplicationException;
}
