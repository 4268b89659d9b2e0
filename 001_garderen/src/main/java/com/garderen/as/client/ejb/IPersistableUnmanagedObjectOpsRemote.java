/*
 * Exposes PersistableUnmanagedObjectOps through an EJB remote view, with a lookup name of the bean
 * name, '#', and this interface's class name.
 */
package com.garderen.as.client.ejb;

import javax.ejb.Remote;

/**
 * This PersistableUnmanagedObjectOps ejbClient interface definition.
 */
@Remote
public interface IPersistableUnmanagedObjectOpsRemote extends IPersistableUnmanagedObjectOps {
    public static final String JNDI = "PersistableUnmanagedObjectOps#" + IPersistableUnmanagedObjectOpsRemote.class.getName();

}
