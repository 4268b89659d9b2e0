/*
 * Stores the event type string given at construction and returns it from getType.
 */
package com.garderen.event;

public abstract class CommonEventBase implements CommonEvent
{
  protected String eventType;

  public CommonEventBase(String eventType)
  {
    this.eventType = eventType;
  }

  public String getType()
  {
    return this.eventType;
  }
}
