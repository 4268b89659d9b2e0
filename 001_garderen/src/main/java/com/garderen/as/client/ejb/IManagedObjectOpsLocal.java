/*
 * Local EJB view of IManagedObjectOps, declaring nothing beyond it.
 */
package com.garderen.as.client.ejb;

import javax.ejb.Local;

@Local
public abstract interface IManagedObjectOpsLocal extends IManagedObjectOps
{
}
