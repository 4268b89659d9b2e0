package com.garderen.as.client.common.ref;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.SiteContentType;
import com.garderen.as.client.javabean.ManagedObject;


/**
 * Reference to a SiteContentType by its id.
 */
public class SiteContentTypeRef extends ExtensibleApplicationObjectRef {

    private static final long serialVersionUID = 1L;

    public SiteContentTypeRef() {
        this((AppObjectId) null);
    }

    public SiteContentTypeRef(String id) {
        this(new AppObjectId(id));
    }

    public SiteContentTypeRef(AppObjectId id) {
        super(SiteContentType.getTypeObjectTypeRef(), id);
    }

    public SiteContentTypeRef(ManagedObject cachedObject) throws ApplicationException, ValidationException {
        super(cachedObject);
    }

    public SiteContentType getSiteContentType() throws ApplicationException {
        return (SiteContentType) retrieveManagedObject();
    }

    public SiteContentType getSiteContentType(RequestParameters rp) throws ApplicationException, ValidationException {
        return (SiteContentType) retrieveManagedObject(rp);
    }
}
