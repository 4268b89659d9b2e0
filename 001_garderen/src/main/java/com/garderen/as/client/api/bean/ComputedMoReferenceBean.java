/*
 * Marker subtype of ManagedObjectReferenceBean that adds no methods.
 */
package com.garderen.as.client.api.bean;

public abstract interface ComputedMoReferenceBean extends ManagedObjectReferenceBean
{
}
