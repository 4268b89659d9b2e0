/*
 * Contract for a managed-object cache: objects are stored and removed by VCM ref, and can be read
 * back either by VCM ref or by ManagedObjectRef.
 */
package com.garderen.as.server.caching;

import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ManagedObject;

public interface IManagedObjectCache {

    public abstract <T extends ManagedObject> T getManagedObject(ManagedObjectVCMRef movRef)
            throws ApplicationException;

    /**
     * In ManagedObjectCache this lookup resolves the ref's key to a VCM ref first.
     */
    public abstract <T extends ManagedObject> T getManagedObject(ManagedObjectRef moRef)
            throws ApplicationException;

    public abstract void putManagedObject(ManagedObject mo) throws ApplicationException;

    public abstract void removeManagedObject(ManagedObjectVCMRef key) throws ApplicationException;

}
