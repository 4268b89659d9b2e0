/*
 * Resolves managed objects by delegating each lookup straight to the static finders on
 * ManagedObject, keeping no state of its own. The one-argument overloads forward to the
 * two-argument forms with null request parameters.
 */
package com.garderen.as.client.javabean;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

public class StandardManagedObjectResolver implements IManagedObjectResolver {

    public <T extends ManagedObject> T findByContentManagementId(
        ManagedObjectVCMRef id)
        throws AuthorizationException,
               ValidationException,
               ApplicationException {
        return findByContentManagementId(id, null);
    }

    public <T extends ManagedObject> T findByContentManagementId(
        ManagedObjectVCMRef id, RequestParameters rp)
        throws AuthorizationException,
               ValidationException,
               ApplicationException {
        // The cast to T is unchecked, so a result of the wrong subtype is not caught here; it
        // fails only where the caller assigns it.
        return (T)ManagedObject.findByContentManagementId(id, rp);
    }

    /**
     * Returns false because no lookup result is stored between calls.
     */
    public boolean isCached() { return false; }

    public <T extends ManagedObject> T findById(
        ManagedObjectRef id)
        throws AuthorizationException,
               ValidationException,
               ApplicationException {
        return findById(id, null);
    }

    public <T extends ManagedObject> T findById(
        ManagedObjectRef id, RequestParameters rp)
        throws AuthorizationException,
               ValidationException,
               ApplicationException {
        // The same unchecked cast to T applies as for the content-management lookup.
        return (T)ManagedObject.findById(id, rp);
    }

}
