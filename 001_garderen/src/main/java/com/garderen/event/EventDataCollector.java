package com.garderen.event;

import java.util.Map;

/**
 * The EventDataCollector interface defines data collection methods required for auditing RecordableEvent types.
 */
public interface EventDataCollector
{
  /**
   * Gets the data collection of a RecordableEvent
   */
  public Map<String, Object> getData(RecordableEvent<?> event);

  /**
   * Gets the operation name from the event data that was retreived by calling getData()
   */
  public String getOperation(Map<String, Object> dataValues);

  /**
   * Gets the target type name from the event data that was retreived by calling getData()
   */
  public String getTargetType(Map<String, Object> dataValues);
}
