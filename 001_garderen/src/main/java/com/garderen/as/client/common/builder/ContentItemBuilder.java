package com.garderen.as.client.common.builder;

import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentItem;

/**
 * <code>ContentItemBuilder</code> is the base class for builders of Content Items;
 * it delegates the creation to a {@code ContentItemCreator}.
 *
 */
public abstract class ContentItemBuilder extends ManagedObjectBuilder
    implements IContentItemInitializer
{
    private static final long serialVersionUID = -7139899257798411302L;
    public final static String PROP_CLONER_USERTYPES_CLONECHANNELASSOCIATIONSDEFAULT = "com.garderen.cloner.userTypes.cloneChannelAssociationsDefault";

    protected String namingSuffix = null;
    /**
     * A null value means the caller never chose, so the first read fills it from
     * getCloneChannelAssociationsDefault.
     */
    private Boolean cloneChannelAssociations = null;

    /**
     * Sets the name suffix that will be used to give a new name to a cloned object if the naming option has been specified.
     * @param namingSuffix A {@code String} containing a new name suffix.
     */
    public void setNamingSuffix(String namingSuffix)
    {
        this.namingSuffix = namingSuffix;
    }

    /**
     * Returns the name suffix that will be used to give a new name to a cloned object if the naming option has been specified.
     * @return A {@code String} containing a new name suffix.
     */
    public String getNamingSuffix()
    {
        return namingSuffix;
    }

    /**
     * @return ContentItemCreator
     */
    @Override
    protected ContentItemCreator getObjectCreator()
    {
        // The cast only works if the subclass's constructObjectCreator returns a
        // ContentItemCreator; any other creator type throws ClassCastException here.
        return (ContentItemCreator)super.getObjectCreator();
    }

    /**
     * Returns the source content item.
     * @return the source {@code ContentItem} to be cloned.
     * @throws ApplicationException If an application error occurred when getting the source object.
     * @throws ValidationException if data validation fails.
     */
    @Override
    public ContentItem getSourceManagedObject() throws ApplicationException, ValidationException
    {
        // Same cast rule as getObjectCreator; a null source passes through as null.
        return (ContentItem)getObjectCreator().getSourceManagedObject();
    }

    /**
     * Sets the set of channels to be specified for the Content Item.
     * @param channelAssociations A vector of {@code ChannelRef} containing the set of Channel association.
     */
    @Override
    public void setChannelAssociations(ChannelRef[] channelAssociations)
    {
        // Forwards to the creator, so an explicit null array is still recorded as set.
        getObjectCreator().setChannelAssociations(channelAssociations);
    }

    @Override
    public void setTaxonomyClassifications(String[] taxonomyClassifications)
    {
        getObjectCreator().setTaxonomyClassifications(taxonomyClassifications);
    }
    
    /**
     * Gives access to flag that determine if the Channel Association of the 
     * source Content Item will be cloned with it.<br> If the flag is false, the Content Template will not 
     * be associated with any Channel.
     * Default value is false.
     */    
    public boolean isCloneChannelAssociations() {
        // The default is read once and then cached. setCloneChannelAssociations always replaces
        // it, whether called before or after this read.
        if (null==cloneChannelAssociations)
            cloneChannelAssociations = getCloneChannelAssociationsDefault(); 
        return cloneChannelAssociations.booleanValue();
    }
    /**
     * Allows setting flag that determine if the Channel Association of the 
     * source Content Item will be cloned with it.
     * @param cloneChannelAssociations If set to true, the Channel association of the source content item will be conferred to the new Content Item
     * If set to false, the Content Template will not be associated with any Channel
     */    
    public void setCloneChannelAssociations(boolean cloneChannelAssociations) {
        this.cloneChannelAssociations = cloneChannelAssociations;
    }

    /**
     * Determines whether the Content Channel content type association of the source 
     * Content Item will be copied to the new 
     * Content Item. 
     * It is also possible to set flag that determines that channel content type association will 
     * not be copied by default but can be selected for copying
     * (via setCloneChannelAssociations method).
     * @return always false.
     */    
    protected boolean getCloneChannelAssociationsDefault() {
        // Subclasses override this to change the value used when setCloneChannelAssociations is
        // never called.
        return false;
    }
}
