/*
 * A named reference from a referrer bean to the referent bean.
 */
package com.garderen.as.client.api.bean;

public abstract interface ManagedObjectReferenceBean
{
  public abstract String getReferenceName();

  public abstract ManagedObjectBean getReferrer();

  public abstract ManagedObjectBean getReferent();
}
