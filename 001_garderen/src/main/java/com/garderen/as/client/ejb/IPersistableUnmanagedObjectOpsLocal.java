package com.garderen.as.client.ejb;

import javax.ejb.Local;

/**
 * This PersistableUnmanagedObjectOps ejbClient interface definition.
 */
@Local
public interface IPersistableUnmanagedObjectOpsLocal extends IPersistableUnmanagedObjectOps {
}
