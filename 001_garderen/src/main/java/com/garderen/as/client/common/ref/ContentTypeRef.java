package com.garderen.as.client.common.ref;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.ejb.IContentTypeOps;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ManagedObject;

import java.rmi.RemoteException;

/**
 * Reference to a ContentType by the ContentType's ESM version ContentId, based
 * on the assumption that you are using a single ESM version of ContentType.
 */
public class ContentTypeRef extends ObjectTypeRef {

    private static final long serialVersionUID = -2655620720312056032L;

    public ContentTypeRef() {
        // The cast selects the AppObjectId constructor; a null id leaves the reference without
        // keys.
        this((AppObjectId) null);
    }

    public ContentTypeRef(String id) {
        this(new AppObjectId(id));
    }

    public ContentTypeRef(AppObjectId id) {
        super(ContentType.getTypeObjectTypeRef(), id);
    }

    public ContentTypeRef(ManagedObject cachedObject) throws ApplicationException, ValidationException {
        super(cachedObject);
    }

    /**
     * Lets a subclass pass its own type reference instead of the ContentType type.
     */
    protected ContentTypeRef(ObjectTypeRef objectTypeRef, AppObjectId id) {
        super(objectTypeRef, id);
    }

    public ContentType getContentType() throws ApplicationException, RemoteException {
        // Throws ClassCastException if the resolved object type is not a ContentType.
        return (ContentType) getObjectType();
    }

    /**
     * A content type is looked up through the content types' ops.
     */
    protected Class getOpsInterface() {
        return IContentTypeOps.class;
    }
}
