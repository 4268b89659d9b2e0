package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.javabean.TranslationGroup;

import java.io.Serializable;

/**
 * A member of a translation group: the managed object, its locale and whether it shares its
 * translatable properties. The server fills the fields (see TranslationGroupMemberSetter).
 */
public class TranslationGroupMember implements Serializable {

    private static final long serialVersionUID = 1L;

    protected TranslationGroup translationGroup;
    protected ManagedObjectVCMRef moVcmRef;
    protected AsLocaleRef locale;
    protected boolean sharableTranslation;

    public TranslationGroup getTranslationGroup() {
        return translationGroup;
    }

    public ManagedObjectVCMRef getContentManagementId() {
        return moVcmRef;
    }

    public AsLocaleRef getLocale() {
        return locale;
    }

    public boolean getSharableTranslation() {
        return sharableTranslation;
    }

    public String toString() {
        return String.valueOf(moVcmRef) + " (" + locale + ")";
    }
}
