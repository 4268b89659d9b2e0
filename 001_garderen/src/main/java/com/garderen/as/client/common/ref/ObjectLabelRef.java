package com.garderen.as.client.common.ref;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ObjectLabel;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.as.client.javabean.ManagedObject;


/**
 * Reference to a ObjectLabel by its id.
 */
public class ObjectLabelRef extends ExtensibleApplicationObjectRef {

    private static final long serialVersionUID = 1L;

    public ObjectLabelRef() {
        this((AppObjectId) null);
    }

    public ObjectLabelRef(String id) {
        this(new AppObjectId(id));
    }

    public ObjectLabelRef(ObjectId id) {
        this(id == null ? null : id.getId());
    }

    public ObjectLabelRef(AppObjectId id) {
        super(ObjectLabel.getTypeObjectTypeRef(), id);
    }

    public ObjectLabelRef(ManagedObject cachedObject) throws ApplicationException, ValidationException {
        super(cachedObject);
    }

    /**
     * @return the id as an ObjectId, or null for an invalid reference.
     */
    public ObjectId getObjectId() {
        return isValid() ? new ObjectId(getId()) : null;
    }

    public ObjectLabel retrieveManagedObject() throws ApplicationException {
        return (ObjectLabel) super.retrieveManagedObject();
    }

    public ObjectLabel getLabel() throws ApplicationException {
        return retrieveManagedObject();
    }

    public ObjectLabel getLabel(RequestParameters rp) throws ApplicationException, ValidationException {
        return (ObjectLabel) retrieveManagedObject(rp);
    }
}
