package com.garderen.event;

import java.util.Map;

/**
 * Interface to abstract recordable events.
 */
public interface RecordableEvent<T extends EventDataCollector>
{
  /**
   * Gets the event type.
   */
  public String getType();

  /**
   * Gets the event target.
   */
  public String getTarget();

  /**
   * Gets data associated with the event.
   */
  public Map<String, Object> getData(T collector);
}
