/*
 * Abstract base for server events. It is a Transaction with auto-commit turned on in its
 * constructor, identified by a type string, and recordable through an AsEventDataCollector. Each
 * subclass supplies getTarget to name what the event affects.
 */
package com.garderen.as.server.event;

import com.garderen.event.RecordableEvent;
import com.garderen.util.Transaction;

public abstract class AsEvent extends Transaction
  implements RecordableEvent<AsEventDataCollector>
{
  protected String mEventType;

  public AsEvent(String eventType)
  {
    setType(eventType);
    setAutoCommit(true);
  }

  public String toString()
  {
    // Returns the type string, which is null if the event was built with a null type.
    return getType();
  }

  public String getType()
  {
    return this.mEventType;
  }

  public void setType(String eventType)
  {
    this.mEventType = eventType;
  }

  /**
   * For example, "Channel.Create (com.garderen.as.server.event.AsChannelEvent)".
   */
  public String getQualifiedName()
  {
    return getType() + " (" + getClass().getName() + ")";
  }

  public abstract String getTarget();

  /**
   * A hook that does nothing by default; subclasses may override it.
   */
  public void prepare()
  {
  }
}
