package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.SiteContentType;

import java.io.Serializable;
import java.rmi.RemoteException;

/**
 * The data of a channel in one locale: its name, friendly URL name, state and the XML of its
 * locale descriptor content. A new localized data is active. Setters record a change of the
 * matching ChannelTrackedProp when the value changes.
 */
public class ChannelLocalizedData extends DataObject implements Serializable {

    private static final long serialVersionUID = 1L;

    private ChannelRef channelRef;
    private AsLocaleRef locale;
    private boolean active;
    private String name;
    private String furlName;
    private String descriptorXml;

    public ChannelLocalizedData() {
        setChangeTracking(true);
        this.active = true;
    }

    public ChannelRef getChannelRef() {
        return channelRef;
    }

    public void setChannelRef(ChannelRef channelRef) {
        this.channelRef = channelRef;
    }

    public AsLocaleRef getLocale() {
        return locale;
    }

    public void setLocale(AsLocaleRef locale) {
        if (!equals(this.locale, locale)) {
            trackChange(ChannelTrackedProp.LOCALIZED_DATA_LOCALE);
        }
        this.locale = locale;
    }

    public boolean getActive() {
        return active;
    }

    public void setActive(boolean active) {
        if (this.active != active) {
            trackChange(ChannelTrackedProp.LOCALIZED_DATA_ACTIVE);
        }
        this.active = active;
    }

    /**
     * Sets the value from its boxed form; null sets false.
     */
    public void setActive(Boolean active) {
        if (active == null) {
            setActive(false);
            return;
        }
        setActive(active.booleanValue());
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        if (!equals(this.name, name)) {
            trackChange(ChannelTrackedProp.LOCALIZED_DATA_NAME);
        }
        this.name = name;
    }

    public String getFurlName() {
        return furlName;
    }

    public void setFurlName(String furlName) {
        if (!equals(this.furlName, furlName)) {
            trackChange(ChannelTrackedProp.LOCALIZED_DATA_FURL_NAME);
        }
        this.furlName = furlName;
    }

    public String getDescriptorXml() {
        return descriptorXml;
    }

    public void setDescriptorXml(String descriptorXml) {
        if (!equals(this.descriptorXml, descriptorXml)) {
            trackChange(ChannelTrackedProp.LOCALIZED_DATA_DESCRIPTOR);
        }
        this.descriptorXml = descriptorXml;
    }

    /**
     * The locale descriptor content, imported from the descriptor XML with the channel locale
     * descriptor content type of the channel's site; null when there is no XML, no such type, or
     * the import fails.
     */
    public ContentInstance getDescriptor() {
        if (descriptorXml == null || descriptorXml.length() == 0 || channelRef == null) {
            return null;
        }
        try {
            Channel channel = channelRef.getChannel();
            SiteContentType sct = channel == null ? null : SiteContentType.findBySite(channel.getData().getSiteRef());
            ContentTypeRef ctRef = sct == null ? null : sct.getData().getChannelLocaleDescriptorId();
            return ctRef == null ? null : (ContentInstance) ManagedObject.importXML(ctRef, descriptorXml, false);
        }
        catch (ApplicationException e) {
            return null;
        }
        catch (AuthorizationException e) {
            return null;
        }
        catch (ValidationException e) {
            return null;
        }
        catch (RemoteException e) {
            return null;
        }
    }

    /**
     * Keeps the XML of the descriptor content; null clears it.
     */
    public void setDescriptor(ContentInstance descriptor) throws ApplicationException {
        setDescriptorXml(descriptor == null ? null : descriptor.toXML());
    }
}
