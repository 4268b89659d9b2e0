/*
 * Declares no members, so its contract is exactly that of IManagedObjectOps.
 */
package com.garderen.as.client.ejb;

public abstract interface IExtensibleObjectOps extends IManagedObjectOps
{
}
