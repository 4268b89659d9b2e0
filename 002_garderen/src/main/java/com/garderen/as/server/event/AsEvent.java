/*
 * Base for server events: a Transaction that carries a mutable type string, also used as its
 * toString, and an abstract target identifier.
 */
package com.garderen.as.server.event;

import com.garderen.util.Transaction;

public abstract class AsEvent extends Transaction
{
  protected String mEventType;

  public AsEvent(String eventType)
  {
    setType(eventType);
    // Starts in auto-commit mode, so AsEventManager calls transactional listeners directly unless
    // a caller turns this off.
    setAutoCommit(true);
  }
  @Override
  public String toString() { return getType(); }

  public String getType()
  {
    return this.mEventType; } 
  public void setType(String eventType) { this.mEventType = eventType; } 
  public String getQualifiedName() {
    return getType() + " (" + getClass().getName() + ")";
  }
  public abstract String getTarget();

  public void prepare() { } 
}
