package com.garderen.event;

import java.util.Map;

/**
 * The EventDataCollector interface defines data collection methods required for auditing SystemEvent types.
 */
public interface CommonEventDataCollector extends EventDataCollector
{
  /**
   * RoleEvent.getData passes itself as a RoleEvent, so Java picks this overload over the generic
   * one.
   */
  public Map<String, Object> getData(RoleEvent event);
}
