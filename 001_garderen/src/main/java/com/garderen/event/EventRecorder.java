package com.garderen.event;

/**
 * Interface to abstract event recorders.
 * Implementations provide recording of an event notification to an external mechanism.
 */
public interface EventRecorder
{
  /**
   * Indicates whether or not the event recorder is enabled.
   */
  public boolean isEnabled();

  /**
   * Records an event to an external mechanism.
   */
  public void record(RecordableEvent<?> event);
}
