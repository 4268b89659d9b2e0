/*
 * Declares no members, only a narrower subtype of IExtensibleObjectOps.
 */
package com.garderen.as.client.ejb;

public abstract interface IExtensibleApplicationObjectOps extends IExtensibleObjectOps
{
}
