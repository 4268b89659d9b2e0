/*
 * Fills in a TranslationGroupMember from server code by assigning its inherited fields: group,
 * content management reference, locale and sharable flag.
 */
package com.garderen.as.server.logic.mlc;

import com.garderen.as.client.common.TranslationGroupMember;
import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.javabean.TranslationGroup;

/**
 * TranslationGroupMember setter class used to set the values of a TranslationGroupMember.
 */
public class TranslationGroupMemberSetter extends TranslationGroupMember {

    public void setTranslationGroup(TranslationGroup translationGroup) {
        this.translationGroup = translationGroup;
    }

    /**
     * Stores the given reference in the inherited moVcmRef field, which is the field that backs
     * the content management id.
     */
    public void setContentManagementId(ManagedObjectVCMRef moVcmRef) {
        this.moVcmRef = moVcmRef;
    }

    public void setLocale(AsLocaleRef locale) {
        this.locale = locale;
    }

    public void setSharableTranslation(boolean sharableTranslation) {
        this.sharableTranslation = sharableTranslation;
    }
}
