/*
 * Supplies the recorded data map for a WfEvent; WfEvent.getData calls back into getData with
 * itself.
 */
package com.garderen.cms.server.common;

import com.garderen.event.EventDataCollector;

import java.util.Map;

public interface WfEventDataCollector extends EventDataCollector {
  public Map<String, Object> getData(WfEvent event);
}
