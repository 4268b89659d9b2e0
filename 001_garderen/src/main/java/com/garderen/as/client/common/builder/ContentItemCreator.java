package com.garderen.as.client.common.builder;

import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentItem;
import com.garderen.as.client.javabean.ManagedObject;

/**
 * Supports cloning of a content item from a given content item. 
 *
 */
public abstract class ContentItemCreator extends ManagedObjectCreator
        implements IContentItemInitializer {

    private static final long serialVersionUID = 2659004077184946413L;

    /**
     * The flags separate "set explicitly" from "never set". An explicit null turns off copying
     * from the source and leaves the target's own value unchanged.
     */
    private boolean isSetChannelAssociations = false;
    private boolean isSetTaxonomyClassifications = false;
    private ChannelRef[] channelAssociations = null;
    private String[] taxonomyClassifications = null;

    /**
     * Method to set the Channel Association of the Content Item to be created.
     */
    @Override
    public void setChannelAssociations(ChannelRef[] channelRefs) {
        isSetChannelAssociations = true;
        this.channelAssociations = channelRefs;
    }

    @Override
    public void setTaxonomyClassifications(String[] classifications) {
        isSetTaxonomyClassifications = true;
        this.taxonomyClassifications = classifications;
    }

    @Override
    protected void initProperties(ManagedObject source, ManagedObject target)
            throws ApplicationException, AuthorizationException, ValidationException {
        super.initProperties(source, target);
        // Both objects must be ContentItem instances or the cast throws; a null source casts to
        // null and is handled in the init methods.
        ContentItem sourceCI = (ContentItem)source;
        ContentItem targetCI = (ContentItem)target;
        // these properties are applicable to content items only
        initChannelAssociations(sourceCI, targetCI);
        initTaxonomyClassifications(sourceCI, targetCI);
    }

    /**
     * Method to initializes object creator with channel associations.
     *
     * @param source - source managed object.
     * @param target - target managed object.
     * @throws ApplicationException If an application error occurred when getting the source object.
     * @throws AuthorizationException If an user authorization error occurred.
     * @throws ValidationException if data validation fails.
     */
    protected void initChannelAssociations(ContentItem source,
            ContentItem target) throws ApplicationException, AuthorizationException, ValidationException {
        // An explicit setting always wins over the source. Passing null here leaves the target
        // untouched rather than copying the source's associations.
        if (isSetChannelAssociations) {
        if (channelAssociations != null) {
                target.setChannelAssociations(channelAssociations);
        }
        } else {
            // Without a source and without an explicit setting, nothing is copied.
            if (source != null) {
                target.setChannelAssociations(source.getChannelAssociations());
            }
        }
    }

    /**
     * Method to initializes object creator with categorization info.
     *
     * @param source - source managed object.
     * @param target - target managed object.
     */
    protected void initTaxonomyClassifications(ContentItem source,
            ContentItem target) {
        // Follows the same precedence as initChannelAssociations: explicit value first, explicit
        // null leaves the target as is, otherwise the source's classifications.
        if (isSetTaxonomyClassifications) {
            if (taxonomyClassifications != null) {
                target.setTaxonomyClassifications(taxonomyClassifications);
            }
        } else {
            if (source != null) {
        target.setTaxonomyClassifications(source.getTaxonomyClassifications());
            }
        }
    }
}
