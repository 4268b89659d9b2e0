package com.garderen.as.client.common.builder;

import com.garderen.as.client.common.ChannelData;
import com.garderen.as.client.common.ChannelInactiveFormatAssocData;
import com.garderen.as.client.common.ChannelLocalizedData;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.common.util.StringUtil;

import java.util.Date;

/**
 * Builder for Channel objects; properties are delegated to a ChannelCreator.
 */
public class ChannelBuilder extends ManagedObjectBuilder implements IChannelInitializer {
    private static final long serialVersionUID = -7278525298912621724L;

    /**
     * Build a new Channel using to the specified target ObjectType id.
     * @return The clone.
     * @throws ApplicationException
     * @throws ValidationException
     * @throws AuthorizationException
     */
    @Override
    public Channel build()
        throws ApplicationException, AuthorizationException, ValidationException {

        // This only narrows the return type to Channel.
        return (Channel) super.build();
    }

    /**
     * Update source and/or target managed objects as necessary.
     * @param mo The target managed object to update.
     * @exception ApplicationException
     * @exception ValidationException
     */
    @Override
    protected Channel update(ManagedObject mo)
        throws ApplicationException, AuthorizationException, ValidationException {

        // mo must be a Channel, or this cast throws ClassCastException.
        Channel target = (Channel) mo;

        // Without a source nothing is renamed and the target is returned unchanged.
        Channel source = getSourceManagedObject();
        if (source != null) {
            ChannelData sourceData = source.getData();
            ChannelData targetData = target.getData();

            String sourceChannelName = sourceData.getName();
            String targetChannelName = targetData.getName();

            ChannelRef sourceParentChannelRef = sourceData.getParentChannelRef();
            ChannelRef targetParentChannelRef = targetData.getParentChannelRef();

            // Renaming happens only when both parent refs are non-null and equal and the names
            // match exactly, case included. A null parent on either side skips it.
            if ((sourceParentChannelRef != null) && (targetParentChannelRef != null)
                && (sourceParentChannelRef.equals(targetParentChannelRef)
                    && sourceChannelName.equals(targetChannelName))) {
                // parent channel not changed but the channel name same, append timestamp
                // to avoid duplicate channel violations

                String suffix = "-" + (new Date().getTime());
                // The suffix is a hyphen plus the current time in milliseconds. A 13-digit value
                // gives a 14-character suffix, so a 145-character name is cut to 136 and the
                // result is exactly 150 characters.
                int suffixLength = suffix.length();
                //Append time stamp to channel name
                int channelNameLength = sourceChannelName.length();
                // 150 caps the combined length. The name is what gets truncated, never the suffix.
                if (suffixLength + channelNameLength > 150) {
                    sourceChannelName = sourceChannelName.substring(0, 150 - suffixLength);
                }
                // Source and target names are equal at this point, so building from the source
                // name loses nothing.
                targetData.setName(sourceChannelName + suffix);
                // The furl name is cleared whenever the name is changed here.
                target.setFurlName(null);

                //Check if there is any localized channel name
                //and append timestamp if any
                if (targetData.getLocalizedData() != null) {
                    // Every localized name reuses the same suffix, so all of them carry the same
                    // timestamp as the channel name.
                    for (ChannelLocalizedData channelLocalizedData : targetData.getLocalizedData()) {
                        String tmpName = channelLocalizedData.getName();
                        int tmpNameLength;
                        // Only non-empty names are truncated. Every entry still receives the
                        // suffix and a cleared furl name.
                        if (!StringUtil.isEmpty(tmpName)) {
                            tmpNameLength = tmpName.length();
                            if (suffixLength + tmpNameLength > 150) {
                                tmpName = tmpName.substring(0, 150 - suffixLength);
                            }
                        }
                        channelLocalizedData.setName(tmpName + suffix);
                        channelLocalizedData.setFurlName(null);
                    }
                }
            }
        }
        return target;
    }

    /**
     * Returns a new ChannelCreator instance.
     * @return The ChannelCreator.
     */
    @Override
    protected ManagedObjectCreator constructObjectCreator() {
        // getObjectCreator casts to ChannelCreator, and that cast holds only because this method
        // returns one.
        return new ChannelCreator();
    }

    /**
     * Returns the ChannelCreator instance.
     * @return The ChannelCreator.
     */
    @Override
    protected ChannelCreator getObjectCreator() {
        return (ChannelCreator) super.getObjectCreator();
    }

    /**
     * Delegates to Channel Creator getSourceManagedObject.
     */
    @Override
    public Channel getSourceManagedObject() throws ApplicationException, ValidationException {
        return (Channel) getObjectCreator().getSourceManagedObject();
    }

    /**
     * Sets the active flag for the Channel.
     * <br/>Note: Setting this property takes precedence over the source Channel.
     * @param active The active flag.
     */
    @Override
    public void setActive(boolean active) {
        // Each setter marks its property as set on the creator, so the value wins over the source
        // Channel even when it is false or null.
        getObjectCreator().setActive(active);
    }

    /**
     * Sets the autoEnlist flag for the Channel.
     * <br/>Note: Setting this property takes precedence over the source Channel.
     * @param autoEnlist The autoEnlist flag.
     */
    @Override
    public void setAutoEnlist(boolean autoEnlist) {
        getObjectCreator().setAutoEnlist(autoEnlist);
    }

    /**
     * Sets the cascadeActivationUpdate flag for the Channel.
     * <br/>Note: Setting this property takes precedence over the source Channel.
     * @param cascadeActivationUpdate The cascadeActivationUpdate flag.
     */
    @Override
    public void setCascadeActivationUpdate(boolean cascadeActivationUpdate) {
        getObjectCreator().setCascadeActivationUpdate(cascadeActivationUpdate);
    }

    /**
     * Sets the description for the Channel.
     * <br/>Note: Setting this property takes precedence over the source Channel.
     * @param description The description.
     */
    @Override
    public void setDescription(String description) {
        // ChannelCreator does not declare setDescription, setName or setWrapperSpec; those setters
        // are inherited.
        getObjectCreator().setDescription(description);
    }

    /**
     * Sets the descriptorXml for the Channel.
     * <br/>Note: Setting this property takes precedence over the source Channel.
     * @param descriptorXml The descriptorXml.
     */
    @Override
    public void setDescriptorXml(String descriptorXml) {
        getObjectCreator().setDescriptorXml(descriptorXml);
    }

    /**
     * Sets the multilingual flag for the Channel.
     * <br/>Note: Setting this property takes precedence over the source Channel.
     * @param multilingual The multilingual flag.
     */
    @Override
    public void setMultilingual(boolean multilingual) {
        getObjectCreator().setMultilingual(multilingual);
    }

    /**
     * Sets the hideMissingFormats flag for the Channel.
     * <br/>Note: Setting this property takes precedence over the source Channel.
     * @param hideMissingFormats The  hideMissingFormats flag.
     */
    @Override
    public void setHideMissingFormats(boolean hideMissingFormats) {
        getObjectCreator().setHideMissingFormats(hideMissingFormats);
    }

    /**
     * Sets the hideMissingLocales flag for the Channel.
     * <br/>Note: Setting this property takes precedence over the source Channel.
     * @param hideMissingLocales The hideMissingLocales flag.
     */
    @Override
    public void setHideMissingLocales(boolean hideMissingLocales) {
        getObjectCreator().setHideMissingLocales(hideMissingLocales);
    }


    /**
     * Sets inactiveFormatData for the Channel.
     * @param   inactiveFormatData The inactiveFormatData array.
     */
    @Override
    public void setInactiveFormatData(ChannelInactiveFormatAssocData[] inactiveFormatData) {
        // The creator stores this array itself, not a copy.
        getObjectCreator().setInactiveFormatData(inactiveFormatData);
    }

    /**
     * Sets localized data for the Channel.
     * @param localizedData The localized data.
     */
    @Override
    public void setLocalizedData(ChannelLocalizedData[] localizedData) {
        getObjectCreator().setLocalizedData(localizedData);
    }

    /**
     * Sets the name for the Channel.
     * <br/>Note: Setting this property takes precedence over the source Channel.
     * @param name The name.
     */
    @Override
    public void setName(String name) {
        getObjectCreator().setName(name);
    }

    /**
     * Sets the order as sibling for the Channel.
     * <br/>Note: Setting this property takes precedence over the source Channel.
     * @param orderAsSibling The orderAsSibling.
     */
    @Override
    public void setOrderAsSibling(int orderAsSibling) {
        getObjectCreator().setOrderAsSibling(orderAsSibling);
    }

    /**
     * Sets the parent channel ref for the Channel.
     * <br/>Note: Setting this property takes precedence over the source Channel.
     * @param parentChannelRef The channel ref.
     */
    @Override
    public void setParentChannelRef(ChannelRef parentChannelRef) {
        // A null parent still counts as set. The target then gets a null parent, and update skips
        // the timestamp rename because that needs both parents.
        getObjectCreator().setParentChannelRef(parentChannelRef);
    }

    /**
     * Sets the wrapperSpec id for the Channel.
     * <br/>Note: Setting this property takes precedence over the source Channel.
     * @param wrapperSpec The wrapperSpec id.
     */
    @Override
    public void setWrapperSpec(String wrapperSpec) {
        getObjectCreator().setWrapperSpec(wrapperSpec);
    }
}
