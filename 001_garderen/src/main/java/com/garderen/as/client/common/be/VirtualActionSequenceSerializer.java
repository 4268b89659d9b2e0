/*
 * Bridges VirtualActionSequence objects to the system's serialized-object store. load fetches the
 * stored object by the id's string form and casts it back. save wraps the sequence with that same
 * id and stores it. Both methods rethrow a ValidationException from the store as an
 * ApplicationException.
 */
package com.garderen.as.client.common.be;

import com.garderen.as.client.common.SerializedObject;
import com.garderen.as.client.common.VcmSystem;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.cms.client.common.ObjectId;

/**
 * Loads and saves VirtualActionSequence instances as serialized objects.
 * 
 */
public class VirtualActionSequenceSerializer implements
        IVirtualActionSequenceSerializer {
    @Override
    public VirtualActionSequence load(ObjectId opId) throws ApplicationException {
        // Stays null for a null id, a missing record or a stored object of another type, so
        // callers must check for null rather than expect an exception.
        VirtualActionSequence ret = null;

        try {
            if (opId != null) {
                SerializedObject so = VcmSystem.loadSerializedObject(opId.getId());

                if (so != null) {
                    Object objInst = so.getObject();

                    if ((objInst != null) && objInst instanceof VirtualActionSequence) {
                        ret = (VirtualActionSequence) objInst;
                    }
                }
            }
        } catch (ValidationException e) {
            throw ApplicationException.getOne(this, e);
        }

        return ret;
    }

    @Override
    public void save(ObjectId opId, VirtualActionSequence vas) throws ApplicationException {
        // Unlike load, there is no null check, so opId must be non-null here.
        String vasId = opId.getId();
        SerializedObject so = new SerializedObject(vasId, vas);
        try {
            VcmSystem.saveSerializedObject(so);
        } catch (ValidationException e) {
            throw ApplicationException.getOne(this, e);
        }
    }

}
