/*
 * Marker subinterface of IManagedObjectOps that adds no members of its own.
 */
package com.garderen.as.client.ejb;

public interface IExtensibleApplicationObjectOps extends com.garderen.as.client.ejb.IManagedObjectOps {
}
