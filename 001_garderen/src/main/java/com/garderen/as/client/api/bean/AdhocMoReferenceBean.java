/*
 * A managed-object reference bean that also exposes a metadata string.
 */
package com.garderen.as.client.api.bean;

public abstract interface AdhocMoReferenceBean extends ManagedObjectReferenceBean
{
  public abstract String getMetadata();
}
