package com.garderen.as.client.common.ref;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.cms.client.common.ObjectId;

import java.rmi.RemoteException;

/**
 * Reference to a managed object by its content management (VCM) id. It resolves through
 * ManagedObject.findByContentManagementId.
 */
public class ManagedObjectVCMRef extends VCMObjectRef implements IManagedObjectRef {

    private static final long serialVersionUID = 1L;

    /**
     * The application server reference of the same object, once known.
     */
    private ManagedObjectRef managedObjectRef;
    private transient ManagedObject cachedObject;

    public ManagedObjectVCMRef() {
    }

    public ManagedObjectVCMRef(String id) {
        super(id);
    }

    public ManagedObjectVCMRef(ObjectId id) {
        super(id);
    }

    /**
     * A reference to the object the given reference names.
     */
    public ManagedObjectVCMRef(VCMObjectRef ref) {
        super(ref == null ? null : ref.getId());
    }

    /**
     * A reference to the given object, by its content management id (or, lacking one, its record
     * id).
     */
    public ManagedObjectVCMRef(ManagedObject mo) {
        ManagedObjectVCMRef id = mo.getContentManagementId();
        if (id == null) {
            id = mo.getRecordId();
        }
        if (id != null) {
            setId(id.getId());
        }
        cachedObject = mo;
    }

    public ManagedObject getCachedObject() {
        return cachedObject;
    }

    public void setCachedObject(ManagedObject cachedObject) {
        this.cachedObject = cachedObject;
    }

    public ManagedObject retrieveManagedObject() throws ApplicationException, RemoteException {
        try {
            return retrieveManagedObject(null);
        }
        catch (ValidationException e) {
            throw ApplicationException.getOne(this, e);
        }
    }

    /**
     * Returns the cached object when no request parameters are given; otherwise, or when nothing
     * is cached, the object is looked up and kept as the cached object.
     */
    public ManagedObject retrieveManagedObject(RequestParameters rp) throws ApplicationException, ValidationException, RemoteException {
        if (cachedObject != null && rp == null) {
            return cachedObject;
        }
        ManagedObject mo = ManagedObject.findByContentManagementId(this, rp);
        cachedObject = mo;
        return mo;
    }

    /**
     * The referenced object; a remote failure is reported as an ApplicationException.
     */
    private ManagedObject retrieve() throws ApplicationException {
        try {
            return retrieveManagedObject();
        }
        catch (RemoteException e) {
            throw ApplicationException.getOne(this, e);
        }
    }

    /**
     * The object type of the referenced object; null if it cannot be found.
     */
    public ObjectTypeRef getObjectTypeRef() throws ApplicationException, ValidationException {
        ManagedObject mo;
        try {
            mo = retrieveManagedObject(null);
        }
        catch (RemoteException e) {
            throw ApplicationException.getOne(this, e);
        }
        return mo == null ? null : mo.getObjectTypeRef();
    }

    /**
     * Whether the referenced object can be found.
     */
    public boolean exists() throws ApplicationException {
        if (!isValid()) {
            return false;
        }
        return retrieve() != null;
    }

    /**
     * The application server reference of the same object; it is looked up once and kept.
     */
    public ManagedObjectRef asManagedObjectRef() throws ApplicationException, RemoteException {
        if (managedObjectRef == null) {
            ManagedObject mo = retrieveManagedObject();
            managedObjectRef = mo == null ? null : mo.getManagedObjectRef();
        }
        return managedObjectRef;
    }
}
