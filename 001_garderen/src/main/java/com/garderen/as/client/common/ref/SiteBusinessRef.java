package com.garderen.as.client.common.ref;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.SiteBusiness;
import com.garderen.as.client.javabean.ManagedObject;


/**
 * Reference to a SiteBusiness by its id.
 */
public class SiteBusinessRef extends ExtensibleApplicationObjectRef {

    private static final long serialVersionUID = 1L;

    public SiteBusinessRef() {
        this((AppObjectId) null);
    }

    public SiteBusinessRef(String id) {
        this(new AppObjectId(id));
    }

    public SiteBusinessRef(AppObjectId id) {
        super(SiteBusiness.getTypeObjectTypeRef(), id);
    }

    public SiteBusinessRef(ManagedObject cachedObject) throws ApplicationException, ValidationException {
        super(cachedObject);
    }

    public SiteBusiness getSiteBusiness() throws ApplicationException {
        return (SiteBusiness) retrieveManagedObject();
    }

    public SiteBusiness getSiteBusiness(RequestParameters rp) throws ApplicationException, ValidationException {
        return (SiteBusiness) retrieveManagedObject(rp);
    }
}
