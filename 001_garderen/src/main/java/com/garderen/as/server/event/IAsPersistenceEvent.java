/*
 * Contract for an event that carries a type string and the managed object being persisted, with
 * six pre- and post-persistence kinds.
 */
package com.garderen.as.server.event;

import com.garderen.as.client.javabean.ManagedObject;

public abstract interface IAsPersistenceEvent
{
  public abstract void setType(String eventType);

  public abstract String getType();

  public abstract void setManagedObject(ManagedObject mo);

  public abstract ManagedObject getManagedObject();

  public static enum PersistenceEventType
  {
    PreCreate, 
    PreUpdate, 
    PreDelete, 
    PostCreate, 
    PostUpdate, 
    PostDelete;
  }
}
