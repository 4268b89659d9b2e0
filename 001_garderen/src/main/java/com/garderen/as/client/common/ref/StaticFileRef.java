package com.garderen.as.client.common.ref;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.cms.client.common.ObjectId;


/**
 * Reference to a StaticFile by its id.
 */
public class StaticFileRef extends ExtensibleApplicationObjectRef {

    private static final long serialVersionUID = 1L;

    public StaticFileRef() {
        this((AppObjectId) null);
    }

    public StaticFileRef(String id) {
        this(new AppObjectId(id));
    }

    public StaticFileRef(ObjectId id) {
        this(id == null ? null : id.getId());
    }

    public StaticFileRef(AppObjectId id) {
        super(StaticFile.getTypeObjectTypeRef(), id);
    }

    public StaticFileRef(ManagedObject cachedObject) throws ApplicationException, ValidationException {
        super(cachedObject);
    }

    public StaticFile getStaticFile() throws ApplicationException {
        return (StaticFile) retrieveManagedObject();
    }

    public StaticFile getStaticFile(RequestParameters rp) throws ApplicationException, ValidationException {
        return (StaticFile) retrieveManagedObject(rp);
    }
}
