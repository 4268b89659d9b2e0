package com.garderen.as.client.common.builder;

import com.garderen.as.client.common.AsObjectType;
import com.garderen.as.client.common.ChannelData;
import com.garderen.as.client.common.ChannelInactiveFormatAssocData;
import com.garderen.as.client.common.ChannelLocalizedData;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;

/**
 * Extends ManagedObjectCreator to add creation and initialization of the
 * new target managed object.  The source object is used to default the target
 * values only when the associated isSet property of the property is not set.
 */
public class ChannelCreator extends ManagedObjectCreator implements IChannelInitializer {
    private static final long serialVersionUID = 6743373969518969685L;

    /**
     * Each flag records that a setter was called. Nothing resets it, so the explicit value, even
     * false or null, beats the source from then on.
     */
    private boolean isSetActive = false;
    private boolean isSetAutoEnlist = false;
    private boolean isSetCascadeActivationUpdate = false;
    private boolean isSetDescriptorXml = false;
    private boolean isSetHideMissingFormats = false;
    private boolean isSetHideMissingLocales = false;
    private boolean isSetInactiveFormatData = false;
    private boolean isSetLocalizedData = false;
    private boolean isSetOrderAsSibling = false;
    private boolean isSetParentChannelRef = false;

    /**
     * These values are used when the flag is set or when there is no source. If unset with no
     * source they give false, null or 0.
     */
    private boolean active = false;
    private boolean autoEnlist = false;
    private boolean cascadeActivationUpdate = false;
    private String descriptorXml = null;
    private boolean hideMissingFormats = false;
    private boolean hideMissingLocales = false;
    private ChannelInactiveFormatAssocData[] inactiveFormatData = null;
    private ChannelLocalizedData[] localizedData = null;
    private int orderAsSibling;
    private ChannelRef parentChannelRef = null;

    public ChannelCreator() {}

    /**
     * Set active property. isSetActive is set to true.
     * @param active
     */
    @Override
    public void setActive(boolean active) {
        isSetActive = true;
        this.active = active;
    }

    /**
     * Set autoEnlist property. isSetAutoEnlist is set to true.
     * @param autoEnlist
     */
    @Override
    public void setAutoEnlist(boolean autoEnlist) {
        isSetAutoEnlist = true;
        this.autoEnlist = autoEnlist;
    }

    /**
     * Set cascadeActivationUpdate property. isSetCascadeActivationUpdate is
     * set to true.
     * @param cascadeActivationUpdate
     */
    @Override
    public void setCascadeActivationUpdate(boolean cascadeActivationUpdate) {
        isSetCascadeActivationUpdate = true;
        this.cascadeActivationUpdate = cascadeActivationUpdate;
    }

    /**
     * Set descriptorXml property. isSetDescriptorXml is set to true.
     * @param descriptorXml
     */
    @Override
    public void setDescriptorXml(String descriptorXml) {
        isSetDescriptorXml = true;
        this.descriptorXml = descriptorXml;
    }

    /**
     * Set hideMissingFormats property. isSetHideMissingFormats is set to true.
     * @param hideMissingFormats
     */
    @Override
    public void setHideMissingFormats(boolean hideMissingFormats) {
        isSetHideMissingFormats = true;
        this.hideMissingFormats = hideMissingFormats;
    }

    /**
     * Set hideMissingLocales property. isSetHideMissingLocales is set to true.
     * @param hideMissingLocales
     */
    @Override
    public void setHideMissingLocales(boolean hideMissingLocales) {
        isSetHideMissingLocales = true;
        this.hideMissingLocales = hideMissingLocales;
    }


    /**
     * Set inactiveFormatData property. isSetInactiveFormatData is set to true.
     * @param    formatData
     */
    @Override
    public void setInactiveFormatData(ChannelInactiveFormatAssocData[] formatData) {
        isSetInactiveFormatData = true;
        this.inactiveFormatData = formatData;
    }

    /**
     * Set localizedData property. isSetLocalizedData is set to true.
     * @param localizedData
     */
    @Override
    public void setLocalizedData(ChannelLocalizedData[] localizedData) {
        isSetLocalizedData = true;
        this.localizedData = localizedData;
    }

    /**
     * Set orderAsSibling property. isSetOrderAsSibling is set to true.
     * @param orderAsSibling
     */
    @Override
    public void setOrderAsSibling(int orderAsSibling) {
        isSetOrderAsSibling = true;
        this.orderAsSibling = orderAsSibling;
    }

    /**
     * Set parentChannelRef property. isSetParentChannelRef is set to true.
     * @param parentChannelRef
     */
    @Override
    public void setParentChannelRef(ChannelRef parentChannelRef) {
        isSetParentChannelRef = true;
        this.parentChannelRef = parentChannelRef;
    }

    /**
     * Get the object type.
     */
    @Override
    public ObjectType getObjectType() throws ApplicationException, ValidationException {
        // This always replaces any object type set earlier with the channel type, and looks it up
        // by name on every call.
        setObjectType(ObjectType.findByName(AsObjectType.CHANNEL.getName()));
        return super.getObjectType();
    }

    /**
     * Performs the initialization of properties of the new Channel managed object.
     * @throws ValidationException
     */
    @Override
    protected void initProperties(ManagedObject sourceManagedObject, ManagedObject targetManagedObject)
        throws ApplicationException, AuthorizationException, ValidationException {

        // The source may be null; the target must be a Channel.
        Channel source = (Channel) sourceManagedObject;
        Channel target = (Channel) targetManagedObject;

        // Initializes common properties from parent
        super.initProperties(source, target);

        // These two flags are written on the Channel bean, not on its ChannelData.
        initCascadeActivationUpdate(source, target);
        initAutoEnlist(source, target);

        ChannelData sourceData = (source != null) ? source.getData() : null;
        ChannelData targetData = target.getData();
        // A target without data gets a fresh ChannelData, which setData at the end attaches.
        if (targetData == null) {
            targetData = new ChannelData();

        }
        initName(sourceData, targetData);
        initDescription(sourceData, targetData);
        initWrapperSpec(sourceData, targetData);
        initActive(sourceData, targetData);
        initDescriptorXml(sourceData, targetData);
        initHideMissingFormats(sourceData, targetData);
        initHideMissingLocales(sourceData, targetData);
        initInactiveFormatData(sourceData, targetData);
        initLocalizedData(sourceData, targetData);
        initOrderAsSibling(sourceData, targetData);
        initParentChannelRef(sourceData, targetData);

        // Writes the data back; at least the fresh ChannelData created above depends on this call.
        target.setData(targetData);
    }

    /**
     * Initialize the active flag for the Channel target.
     * Only set to source value if not explicitly set on this object type.
     * @param sourceData The Channel source data.
     * @param targetData The Channel target data.
     */
    protected void initActive(ChannelData sourceData, ChannelData targetData) {
        // && binds tighter than ?:, so this reads (!isSetActive && sourceData != null) ? source
        // value : active. The source is used only when the flag is unset and a source exists.
        // Every init method below has the same shape.
        targetData.setActive(!isSetActive
                            && (sourceData != null) ? sourceData.getActive() : active);
    }

    /**
     * Initialize the autoEnlist flag for the Channel target.
     * Only set to source value if not explicitly set on this object type.
     * @param source The Channel source.
     * @param target The Channel target.
     */
    protected void initAutoEnlist(Channel source, Channel target) {
        // Same precedence as initActive, but this reads the bean getter isAutoEnlist rather than
        // ChannelData.
        target.setAutoEnlist(!isSetAutoEnlist && (source != null) ? source.isAutoEnlist()
                : autoEnlist);
    }

    /**
     * Initialize the descriptorXml property for the Channel target.
     * Only set to source value if not explicitly set on this object type.
     * @param source The Channel source data.
     * @param target The Channel target data.
     */
    protected void initDescriptorXml(ChannelData source, ChannelData target) {
        target.setDescriptorXml(!isSetDescriptorXml && (source != null) ? source.getDescriptorXml()
                                                                        : descriptorXml);
    }

    /**
     * Initialize the cascadeActivationUpdate flag for the Channel target.
     * Only set to source value if not explicitly set on this object type.
     * @param source The Channel source.
     * @param target The Channel target.
     */
    protected void initCascadeActivationUpdate(Channel source, Channel target) {
        target.setCascadeActivationUpdate(!isSetCascadeActivationUpdate
                                          && (source != null) ? source.isCascadeActivationUpdate()
                                                              : cascadeActivationUpdate);
    }

    /**
     * Initialize the hideMissingFormats flag for the Channel target.
     * Only set to source value if not explicitly set on this object type.
     * @param sourceData The Channel source.
     * @param targetData The Channel target.
     */
    protected void initHideMissingFormats(ChannelData sourceData, ChannelData targetData) {
        targetData.setHideMissingFormats(!isSetHideMissingFormats
                                         && (sourceData != null) ? sourceData.getHideMissingFormats()
                                                                 : hideMissingFormats);
    }

    /**
     * Initialize the hideMissingLocales flag for the Channel target.
     * Only set to source value if not explicitly set on this object type.
     * @param sourceData The Channel source.
     * @param targetData The Channel target.
     */
    protected void initHideMissingLocales(ChannelData sourceData, ChannelData targetData) {
        targetData.setHideMissingLocales(!isSetHideMissingLocales
                                         && (sourceData != null) ? sourceData.getHideMissingLocales()
                                                                 : hideMissingLocales);
    }

    /**
     * Initialize the inactiveFormatData array for the Channel target.
     * Only set to source value if not explicitly set on this object type.
     * @param sourceData The Channel source data.
     * @param targetData The Channel target data.
     */
    public void initInactiveFormatData(ChannelData sourceData, ChannelData targetData) {
        // The array reference is passed through as is, null included.
        targetData.setInactiveFormatData(!isSetInactiveFormatData &&
                                         (sourceData != null) ? sourceData.getInactiveFormatData() :
                                                                inactiveFormatData);
    }

    /**
     * Initialize the localizedData array for the Channel target.
     * Only set to source value if not explicitly set on this object type.
     * @param sourceData The Channel source.
     * @param targetData The Channel target.
     */
    protected void initLocalizedData(ChannelData sourceData, ChannelData targetData) {
        targetData.setLocalizedData(!isSetLocalizedData
                                    && (sourceData != null) ? sourceData.getLocalizedData()
                                                                : localizedData);
    }

    /**
     * Initialize the orderAsSibling for the Channel target.
     * Only set to source value if not explicitly set on this object type.
     * @param sourceData The Channel source.
     * @param targetData The Channel target.
     */
    protected void initOrderAsSibling(ChannelData sourceData, ChannelData targetData) {
        // With no source and no explicit value this gives 0.
        targetData.setOrderAsSibling(!isSetOrderAsSibling
                                     && (sourceData != null) ? sourceData.getOrderAsSibling()
                                                             : orderAsSibling);
    }

    /**
     * Initialize the parentChannel Ref for the Channel target.
     * Only set to source value if the parent channel ref is not explicitly set on this object's creator.
     * @param sourceData The Channel source.
     * @param targetData The Channel target.
     */
    protected void initParentChannelRef(ChannelData sourceData, ChannelData targetData) {
        // With no source and no explicit value the parent is null, which also stops
        // ChannelBuilder.update from appending a timestamp.
        targetData.setParentChannelRef(!isSetParentChannelRef
                                       && (sourceData != null) ? sourceData.getParentChannelRef()
                                                               : parentChannelRef);
    }

    /**
     * Initialize the name property for the Channel target.
     * Only set to source value if not explicitly set on this object creator.
     * @param sourceData The Channel source data.
     * @param targetData The Channel target data.
     */
    protected void initName(ChannelData sourceData, ChannelData targetData) {
        // isSetName and name are inherited, as are the description and wrapperSpec pairs used
        // below.
        targetData.setName(!isSetName && (sourceData != null) ? sourceData.getName() : name);
    }

    /**
     * Initialize the description property for the Channel target.
     * Only set to source value if not explicitly set on this object creator.
     * @param sourceData The Channel source data.
     * @param targetData The Channel target data.
     */
    protected void initDescription(ChannelData sourceData, ChannelData targetData) {
        targetData.setDescription(!isSetDescription && (sourceData != null) ? sourceData.getDescription()
            : description);
    }

    /**
     * Initialize the wrapperSpec property for the Channel target.
     * Only set to source value if not explicitly set on this object creator.
     * @param sourceData The Channel source data.
     * @param targetData The Channel target data.
     */
    protected void initWrapperSpec(ChannelData sourceData, ChannelData targetData) {
        targetData.setWrapperSpec(!isSetWrapperSpec && (sourceData != null) ? sourceData.getWrapperSpec()
            : wrapperSpec);
    }
}
