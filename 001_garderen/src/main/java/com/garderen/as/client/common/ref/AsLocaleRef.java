package com.garderen.as.client.common.ref;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.AsLocale;
import com.garderen.as.client.javabean.ManagedObject;

import java.rmi.RemoteException;
import java.util.Locale;

/**
 * Reference to an AsLocale by its locale id. The id of a locale is calculated from its
 * language, country and variant, and is also its content management id.
 */
public class AsLocaleRef extends ExtensibleApplicationObjectRef {

    private static final long serialVersionUID = 1L;

    public AsLocaleRef() {
        this((AppObjectId) null);
    }

    public AsLocaleRef(String id) {
        this(new AppObjectId(id));
    }

    public AsLocaleRef(AppObjectId id) {
        super(AsLocale.getTypeObjectTypeRef(), id);
    }

    public AsLocaleRef(String language, String country, String variant) {
        this(AsLocale.calculateLocaleId(language, country, variant));
    }

    public AsLocaleRef(Locale locale) {
        this(AsLocale.calculateLocaleId(locale.toString()));
    }

    public AsLocaleRef(ManagedObject cachedObject) throws ApplicationException, ValidationException {
        super(cachedObject);
    }

    public AsLocale retrieveManagedObject() throws ApplicationException {
        return (AsLocale) super.retrieveManagedObject();
    }

    public AsLocale getAsLocale() throws ApplicationException {
        return retrieveManagedObject();
    }

    public AsLocale getAsLocale(RequestParameters rp) throws ApplicationException, ValidationException {
        return (AsLocale) retrieveManagedObject(rp);
    }

    /**
     * The Java locale, calculated from the locale id.
     */
    public Locale getJavaLocale() {
        return AsLocale.calculateLocale(getId());
    }

    /**
     * The content management id of a locale equals its locale id, so no lookup is needed.
     */
    public ManagedObjectVCMRef asManagedObjectVCMRef() throws ApplicationException, RemoteException {
        return isValid() ? new ManagedObjectVCMRef(getId()) : super.asManagedObjectVCMRef();
    }
}
