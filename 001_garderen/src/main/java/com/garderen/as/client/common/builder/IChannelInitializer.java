package com.garderen.as.client.common.builder;

import com.garderen.as.client.common.ChannelInactiveFormatAssocData;
import com.garderen.as.client.common.ChannelLocalizedData;
import com.garderen.as.client.common.ref.ChannelRef;

/**
 * Provides methods for setting of a new Channel's attributes.
 *
 */
public interface IChannelInitializer extends IManagedObjectInitializer {
    /**
     * Sets description for a new Channel.
     *
     * @param description A {@code String} containing the description for a new Channel.  
     */
    void setDescription(String description);

    /**
     * Sets name for a new Channel.
     *
     * @param name A {@code String} containing the name to be given to the
     *               new Channel.  
     */
    void setName(String name);
    
    /**
     * Sets wrapper specification name for a new Channel.
     *
     * @param wrapperSpec A {@code String} containing wrapper specification name for a new Channel.
     */
    void setWrapperSpec(String wrapperSpec);
    
    /**
     * Sets "Active" attribute for a new Channel.
     *
     * @param active {@code boolean} value, determining if Channel should be active.
     */
    void setActive(boolean active);
    
    /**
     * Sets whether sites found within this channel should automatically be enlisted for publishing if published themselves.
     *
     * @param autoEnlist {@code boolean} value, determining "auto enlist" attribute value.
     */
    void setAutoEnlist(boolean autoEnlist);

    /**
     * Sets whether activation changes should cascade down the channel tree.
     *
     * @param cascadeActivationUpdate {@code boolean} value.
     */
    void setCascadeActivationUpdate(boolean cascadeActivationUpdate);

    /**
     * Sets descriptor XML for a new Channel.
     *
     * @param descriptorXml A {@code String} containing the content of system properties being used.
     */
    void setDescriptorXml(String descriptorXml);

    /**
     * Sets "HideMissingFormats" attribute for a new Channel.
     *
     * @param hideMissingFormats {@code boolean} value, determining if Channel should hide site descendant items that are missing a site format reference
     * from the current site.  Only applies when the HideMissingLocales property is NOT set.
     */
    void setHideMissingFormats(boolean hideMissingFormats);

    /**
     * Sets "HideMissingLocales" attribute for a new Channel.
     *
     * @param hideMissingLocales {@code boolean} value, determining if Channel should hide site descendant items that are missing a site locale reference
     * from the current site.
     */
    void setHideMissingLocales(boolean hideMissingLocales);

    /**
     * Sets inactive format data for a new Channel.
     * @param inactiveFormatData {@code ChannelInactiveFormatAssocData} array representing inactive site format data.
     */
    public void setInactiveFormatData(ChannelInactiveFormatAssocData[] inactiveFormatData);
    
    /**
     * Sets localized data for a new Channel as an array of ChannelLocalizedData entries.
     */
    public void setLocalizedData(ChannelLocalizedData[] localizedData);

    /**
     * Sets the index among siblings for a new Channel.
     *
     * @param orderAsSibling An {@code int} containing the index among siblings to be associated to the
     *                       new Channel.
     */
    public void setOrderAsSibling(int orderAsSibling);

    /**
     * Sets the location of the Channel if it is created within a Channel tree.
     *
     * @param parentChannelRef A {@code ChannelRef} containing the identifier of a 
     *                        Channel defining the location where the new 
     *                        Channel is to be placed.              
     */
    public void setParentChannelRef(ChannelRef parentChannelRef);

}
