/*
 * Cloning initializer that gives channel display properties fresh source ids. For content type
 * SIAB_CHANNEL_DISPLAY_PROPERTIES, the SOURCE-ID attribute is replaced through the shared
 * registry, so equal old values map to the same new value. Example: two instances with source id
 * "A": the first generates a new id and records A to it; the second finds A and reuses that id.
 * All other attributes use the inherited handling.
 */
package com.garderen.as.client.common.be.util;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.AttributeData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.IAttributedObject;
import com.garderen.util.VgnException;

public class QuickSiteContentInstanceInitializer extends ContentInstanceInitializer {

    public void initAttribute(ContentType ct, IAttributedObject sourceAttributedObject, IAttributedObject targetAttributedObject, AttributeData ad) throws ApplicationException {
        // Both the content type name and the attribute name must match; otherwise the default copy
        // applies.
        if ("SIAB_CHANNEL_DISPLAY_PROPERTIES".equals(ct.getData().getName()) && "SOURCE-ID".equals(ad.getName())) {
            String theValue = (String) ad.getValue();
            // The registry must have been set before this call. A null attribute value is still
            // looked up and mapped like any other key.
            String translatedValue = (String) getTranslationRegistry().get(theValue);
            if (translatedValue == null) {
                try {
                    translatedValue = AppObjectId.generateString();
                } catch (VgnException e) {
                    // Failure to generate an id is wrapped as ApplicationException and stops this
                    // attribute's initialisation.
                    throw ApplicationException.getOne(this, e);
                }
                getTranslationRegistry().put(theValue, translatedValue);
            }
            ad.setValue(translatedValue);
            // The modified attribute data, now holding the new id, is written to the target
            // object.
            targetAttributedObject.setAttribute(ad);
        } else {
            super.initAttribute(ct, sourceAttributedObject, targetAttributedObject, ad);
        }
    }
}
