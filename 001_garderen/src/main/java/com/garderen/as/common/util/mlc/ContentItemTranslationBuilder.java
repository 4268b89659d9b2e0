/*
 * Extends the managed-object translation steps for content items by deciding whether a translation
 * keeps the channel associations and taxonomy classifications cloned from its source. Each is kept
 * when the source object type's data shares it, and cleared otherwise. Both steps cast the
 * translation to ContentItem, so a translation of any other class fails with ClassCastException.
 */
package com.garderen.as.common.util.mlc;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentItem;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;

public abstract class ContentItemTranslationBuilder extends ManagedObjectTranslationBuilder {

    /**
     * The base steps run first, so locale, logical path and schedules are already set before the
     * associations are decided.
     */
    protected void setProperties(ManagedObject translation) throws ApplicationException,
                                                                   AuthorizationException,
                                                                   ValidationException {
        super.setProperties(translation);
        setChannelAssociations((ContentItem) translation);
        setTaxonomyClassifications((ContentItem) translation);
    }

    protected void setChannelAssociations(ContentItem translation) throws ApplicationException,
                                                                          AuthorizationException,
                                                                          ValidationException {
        ObjectType ot = getSourceObjectType();
        // With channel sharing off, the translation drops every channel association copied from
        // the source; with it on, the clone's associations are left untouched.
        if (! ot.getData().getMlShareChannels()) {
            translation.clearChannelAssociations();
        }
    }

    protected void setTaxonomyClassifications(ContentItem translation) throws ApplicationException,
                                                                              AuthorizationException,
                                                                              ValidationException {
        ObjectType ot = getSourceObjectType();
        // Categories follow the same rule as channels, driven by a separate flag on the object
        // type.
        if (! ot.getData().getMlShareCategories()) {
            translation.clearTaxonomyClassifications();
        }
    }
}
