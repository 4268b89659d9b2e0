package com.garderen.as.client.common.builder;

import com.garderen.as.client.common.ref.ChannelRef;

/**
 * Provides methods for getting of a channel association and taxonomy
 * classification for a new Content Item.
 * 
 * 
 */
public interface IContentItemInitializer
        extends
            IManagedObjectInitializer {
    /**
     * Sets the set of channels a new Content Item should be associated with.
     * 
     * @param channelAssociations An array of {@code ChannelRef} containing the
     *        set of Channel association.
     */
    public void setChannelAssociations(ChannelRef[] channelAssociations);

    /**
     * Sets the categories list to be associated with a new Content Item.
     * 
     * @param taxonomyClassifications An array of {@code Category} to be
     *        associated with the new Content Item.
     */
    public void setTaxonomyClassifications(String[] taxonomyClassifications);
}
