package com.garderen.as.client.common.ref;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Site;

import java.rmi.RemoteException;


/**
 * Reference to a Site by its id.
 */
public class SiteRef extends ExtensibleApplicationObjectRef {

    private static final long serialVersionUID = 1L;

    public SiteRef() {
        this((AppObjectId) null);
    }

    public SiteRef(String id) {
        this(new AppObjectId(id));
    }

    public SiteRef(AppObjectId id) {
        super(Site.getTypeObjectTypeRef(), id);
    }

    public SiteRef(ManagedObject cachedObject) throws ApplicationException, ValidationException {
        super(cachedObject);
    }

    public Site getSite() throws ApplicationException, RemoteException {
        return (Site) retrieveManagedObject();
    }

    public Site getSite(RequestParameters rp) throws ApplicationException, ValidationException {
        return (Site) retrieveManagedObject(rp);
    }
}
