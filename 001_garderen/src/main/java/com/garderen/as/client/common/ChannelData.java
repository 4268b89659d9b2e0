package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.SiteContentType;

import java.io.Serializable;

/**
 * The data of a channel: its site, parent channel, order among its siblings, state, localized
 * data, inactive formats and content associations, and the XML of its descriptor content. A
 * new channel is active. Setters record a change of the matching ChannelTrackedProp when the
 * value changes.
 */
public class ChannelData extends ChannelBaseData implements Serializable {

    private static final long serialVersionUID = 1L;

    private SiteRef siteRef;
    private ChannelRef parentChannelRef;
    private int orderAsSibling;
    private boolean hasOrderAsSibling;
    private boolean active;
    private String description;
    private String descriptorXml;
    private String pageRef;
    private String wrapperSpec;
    private boolean hideMissingLocales;
    private boolean hideMissingFormats;
    private java.util.List<ChannelLocalizedData> localizedData = new java.util.ArrayList<ChannelLocalizedData>();
    private java.util.List<ChannelInactiveFormatAssocData> inactiveFormatData = new java.util.ArrayList<ChannelInactiveFormatAssocData>();
    private java.util.List<ChannelContentAssociationData> contentAssociations = new java.util.ArrayList<ChannelContentAssociationData>();

    public ChannelData() {
        setChangeTracking(true);
        this.active = true;
    }

    public void setName(String name) {
        if (!equals(getName(), name)) {
            trackChange(ChannelTrackedProp.NAME);
        }
        super.setName(name);
    }

    public SiteRef getSiteRef() {
        return siteRef;
    }

    public void setSiteRef(SiteRef siteRef) {
        if (!equals(this.siteRef, siteRef)) {
            trackChange(ChannelTrackedProp.SITE_REF);
        }
        this.siteRef = siteRef;
    }

    public ChannelRef getParentChannelRef() {
        return parentChannelRef;
    }

    public void setParentChannelRef(ChannelRef parentChannelRef) {
        if (!equals(this.parentChannelRef, parentChannelRef)) {
            trackChange(ChannelTrackedProp.PARENT_CHANNEL);
        }
        this.parentChannelRef = parentChannelRef;
    }

    public int getOrderAsSibling() {
        return orderAsSibling;
    }

    public void setOrderAsSibling(int orderAsSibling) {
        if (this.orderAsSibling != orderAsSibling || !hasOrderAsSibling) {
            trackChange(ChannelTrackedProp.ORDER_AS_SIBLING);
        }
        this.orderAsSibling = orderAsSibling;
        this.hasOrderAsSibling = true;
    }

    /**
     * Sets the value from its boxed form; null clears it.
     */
    public void setOrderAsSibling(Integer orderAsSibling) {
        if (orderAsSibling == null) {
            deleteOrderAsSibling();
            return;
        }
        setOrderAsSibling(orderAsSibling.intValue());
    }

    public boolean hasOrderAsSibling() {
        return hasOrderAsSibling;
    }

    public void deleteOrderAsSibling() {
        if (hasOrderAsSibling) {
            trackChange(ChannelTrackedProp.ORDER_AS_SIBLING);
        }
        this.orderAsSibling = 0;
        this.hasOrderAsSibling = false;
    }

    public boolean getActive() {
        return active;
    }

    public void setActive(boolean active) {
        if (this.active != active) {
            trackChange(ChannelTrackedProp.ACTIVE);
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        if (!equals(this.description, description)) {
            trackChange(ChannelTrackedProp.DESCRIPTION);
        }
        this.description = description;
    }

    public String getDescriptorXml() {
        return descriptorXml;
    }

    public void setDescriptorXml(String descriptorXml) {
        if (!equals(this.descriptorXml, descriptorXml)) {
            trackChange(ChannelTrackedProp.DESCRIPTOR);
        }
        this.descriptorXml = descriptorXml;
    }

    public String getPageRef() {
        return pageRef;
    }

    public void setPageRef(String pageRef) {
        if (!equals(this.pageRef, pageRef)) {
            trackChange(ChannelTrackedProp.PAGE_REF);
        }
        this.pageRef = pageRef;
    }

    public String getWrapperSpec() {
        return wrapperSpec;
    }

    public void setWrapperSpec(String wrapperSpec) {
        if (!equals(this.wrapperSpec, wrapperSpec)) {
            trackChange(ChannelTrackedProp.WRAPPER_SPEC);
        }
        this.wrapperSpec = wrapperSpec;
    }

    public boolean getHideMissingLocales() {
        return hideMissingLocales;
    }

    public void setHideMissingLocales(boolean hideMissingLocales) {
        if (this.hideMissingLocales != hideMissingLocales) {
            trackChange(ChannelTrackedProp.HIDE_MISSING_LOCALES);
        }
        this.hideMissingLocales = hideMissingLocales;
    }

    /**
     * Sets the value from its boxed form; null sets false.
     */
    public void setHideMissingLocales(Boolean hideMissingLocales) {
        if (hideMissingLocales == null) {
            setHideMissingLocales(false);
            return;
        }
        setHideMissingLocales(hideMissingLocales.booleanValue());
    }

    public boolean getHideMissingFormats() {
        return hideMissingFormats;
    }

    public void setHideMissingFormats(boolean hideMissingFormats) {
        if (this.hideMissingFormats != hideMissingFormats) {
            trackChange(ChannelTrackedProp.HIDE_MISSING_FORMATS);
        }
        this.hideMissingFormats = hideMissingFormats;
    }

    /**
     * Sets the value from its boxed form; null sets false.
     */
    public void setHideMissingFormats(Boolean hideMissingFormats) {
        if (hideMissingFormats == null) {
            setHideMissingFormats(false);
            return;
        }
        setHideMissingFormats(hideMissingFormats.booleanValue());
    }

    public void addLocalizedData(ChannelLocalizedData v) {
        if (v != null) {
            addChildChangeTracker(v);
        }
        localizedData.add(v);
        trackChange(ChannelTrackedProp.LOCALIZED_DATA);
    }

    public void addLocalizedData(int index, ChannelLocalizedData v) {
        if (v != null) {
            addChildChangeTracker(v);
        }
        localizedData.add(index, v);
        trackChange(ChannelTrackedProp.LOCALIZED_DATA);
    }

    public boolean removeLocalizedData(ChannelLocalizedData v) {
        boolean removed = localizedData.remove(v);
        if (removed && v != null) {
            removeChildChangeTracker(v);
        }
        trackChange(ChannelTrackedProp.LOCALIZED_DATA);
        return removed;
    }

    /**
     * Removes every localized data entry of the locale (as SiteData does).
     */
    public void removeLocalizedData(AsLocaleRef locale) {
        boolean removed = false;
        java.util.Iterator<ChannelLocalizedData> iter = localizedData.iterator();
        while (iter.hasNext()) {
            ChannelLocalizedData v = iter.next();
            if (v != null && v.getLocale() != null && v.getLocale().equals(locale)) {
                iter.remove();
                removeChildChangeTracker(v);
                removed = true;
            }
        }
        if (removed) {
            trackChange(ChannelTrackedProp.LOCALIZED_DATA);
        }
    }

    public void clearLocalizedData() {
        for (ChannelLocalizedData v : localizedData) {
            if (v != null) {
            removeChildChangeTracker(v);
            }
        }
        localizedData.clear();
        trackChange(ChannelTrackedProp.LOCALIZED_DATA);
    }

    public ChannelLocalizedData[] getLocalizedData() {
        return localizedData.toArray(new ChannelLocalizedData[localizedData.size()]);
    }

    public ChannelLocalizedData getLocalizedData(int index) {
        return localizedData.get(index);
    }

    /**
     * The localized data of the locale, or null when there is none.
     */
    public ChannelLocalizedData getLocalizedData(AsLocaleRef locale) {
        for (ChannelLocalizedData data : localizedData) {
            if (data.getLocale() != null && data.getLocale().equals(locale)) {
                return data;
            }
        }
        return null;
    }

    public int getLocalizedDataCount() {
        return localizedData.size();
    }

    public java.util.Enumeration<ChannelLocalizedData> enumerateLocalizedData() {
        return java.util.Collections.enumeration(localizedData);
    }

    /**
     * The live collection; changes made through it are not tracked.
     */
    public java.util.List<ChannelLocalizedData> getLocalizedDataCollection() {
        return localizedData;
    }

    public void setLocalizedData(ChannelLocalizedData[] values) {
        clearLocalizedData();
        if (values != null) {
            for (ChannelLocalizedData v : values) {
                addLocalizedData(v);
            }
        }
    }

    public void addInactiveFormatData(ChannelInactiveFormatAssocData v) {
        if (v != null) {
            addChildChangeTracker(v);
        }
        inactiveFormatData.add(v);
        trackChange(ChannelTrackedProp.INACTIVE_FORMAT_ASSOC_DATA);
    }

    public void addInactiveFormatData(int index, ChannelInactiveFormatAssocData v) {
        if (v != null) {
            addChildChangeTracker(v);
        }
        inactiveFormatData.add(index, v);
        trackChange(ChannelTrackedProp.INACTIVE_FORMAT_ASSOC_DATA);
    }

    public boolean removeInactiveFormatData(ChannelInactiveFormatAssocData v) {
        boolean removed = inactiveFormatData.remove(v);
        if (removed && v != null) {
            removeChildChangeTracker(v);
        }
        trackChange(ChannelTrackedProp.INACTIVE_FORMAT_ASSOC_DATA);
        return removed;
    }

    public void clearInactiveFormatData() {
        for (ChannelInactiveFormatAssocData v : inactiveFormatData) {
            if (v != null) {
            removeChildChangeTracker(v);
            }
        }
        inactiveFormatData.clear();
        trackChange(ChannelTrackedProp.INACTIVE_FORMAT_ASSOC_DATA);
    }

    public ChannelInactiveFormatAssocData[] getInactiveFormatData() {
        return inactiveFormatData.toArray(new ChannelInactiveFormatAssocData[inactiveFormatData.size()]);
    }

    public ChannelInactiveFormatAssocData getInactiveFormatData(int index) {
        return inactiveFormatData.get(index);
    }

    public int getInactiveFormatDataCount() {
        return inactiveFormatData.size();
    }

    public java.util.Enumeration<ChannelInactiveFormatAssocData> enumerateInactiveFormatData() {
        return java.util.Collections.enumeration(inactiveFormatData);
    }

    /**
     * The live collection; changes made through it are not tracked.
     */
    public java.util.List<ChannelInactiveFormatAssocData> getInactiveFormatDataCollection() {
        return inactiveFormatData;
    }

    public void setInactiveFormatData(ChannelInactiveFormatAssocData[] values) {
        clearInactiveFormatData();
        if (values != null) {
            for (ChannelInactiveFormatAssocData v : values) {
                addInactiveFormatData(v);
            }
        }
    }

    public void addContentAssociations(ChannelContentAssociationData v) {
        if (v != null) {
            v.setParentData(this);
            addChildChangeTracker(v);
        }
        contentAssociations.add(v);
        trackChange(ChannelTrackedProp.CONTENT_ASSOCIATIONS);
    }

    public void addContentAssociations(int index, ChannelContentAssociationData v) {
        if (v != null) {
            v.setParentData(this);
            addChildChangeTracker(v);
        }
        contentAssociations.add(index, v);
        trackChange(ChannelTrackedProp.CONTENT_ASSOCIATIONS);
    }

    public boolean removeContentAssociations(ChannelContentAssociationData v) {
        boolean removed = contentAssociations.remove(v);
        if (removed && v != null) {
            removeChildChangeTracker(v);
        }
        trackChange(ChannelTrackedProp.CONTENT_ASSOCIATIONS);
        return removed;
    }

    public void clearContentAssociations() {
        for (ChannelContentAssociationData v : contentAssociations) {
            if (v != null) {
            removeChildChangeTracker(v);
            }
        }
        contentAssociations.clear();
        trackChange(ChannelTrackedProp.CONTENT_ASSOCIATIONS);
    }

    public ChannelContentAssociationData[] getContentAssociations() {
        return contentAssociations.toArray(new ChannelContentAssociationData[contentAssociations.size()]);
    }

    public ChannelContentAssociationData getContentAssociations(int index) {
        return contentAssociations.get(index);
    }

    public int getContentAssociationsCount() {
        return contentAssociations.size();
    }

    public java.util.Enumeration<ChannelContentAssociationData> enumerateContentAssociations() {
        return java.util.Collections.enumeration(contentAssociations);
    }

    /**
     * The live collection; changes made through it are not tracked.
     */
    public java.util.List<ChannelContentAssociationData> getContentAssociationsCollection() {
        return contentAssociations;
    }

    public void setContentAssociations(ChannelContentAssociationData[] values) {
        clearContentAssociations();
        if (values != null) {
            for (ChannelContentAssociationData v : values) {
                addContentAssociations(v);
            }
        }
    }

    public void addContentInstanceAssociations(ContentInstanceAssociationData data) {
        addContentAssociations(data);
    }

    public void addStaticFileAssociations(StaticFileAssociationData data) {
        addContentAssociations(data);
    }

    /**
     * Removes the inactive format associations of the format.
     */
    public void removeInactiveFormatData(ManagedObjectVCMRef formatId) {
        for (ChannelInactiveFormatAssocData data : getInactiveFormatData()) {
            if (formatId != null && formatId.equals(data.getFormatId())) {
                removeInactiveFormatData(data);
            }
        }
    }

    /**
     * The descriptor content, imported from the descriptor XML with the channel descriptor
     * content type of the channel's site; null when there is no XML, no such type, or the import
     * fails.
     */
    public ContentInstance getDescriptor() {
        String xml = getDescriptorXml();
        if (xml == null || xml.length() == 0 || getSiteRef() == null) {
            return null;
        }
        try {
            SiteContentType sct = SiteContentType.findBySite(getSiteRef());
            ContentTypeRef ctRef = sct == null ? null : sct.getData().getChannelDescriptorId();
            return ctRef == null ? null : (ContentInstance) ManagedObject.importXML(ctRef, xml, false);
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
    }

    /**
     * Keeps the XML of the descriptor content; null clears it.
     */
    public void setDescriptor(ContentInstance descriptor) throws ApplicationException {
        setDescriptorXml(descriptor == null ? null : descriptor.toXML());
    }

    /**
     * The associations of content instances (not static files) with the channel.
     */
    public ContentInstanceAssociationData[] getContentInstanceAssociations() {
        java.util.List<ContentInstanceAssociationData> list = new java.util.ArrayList<ContentInstanceAssociationData>();
        for (ChannelContentAssociationData a : contentAssociations) {
            if (a instanceof ContentInstanceAssociationData) {
                list.add((ContentInstanceAssociationData) a);
            }
        }
        return list.toArray(new ContentInstanceAssociationData[list.size()]);
    }

    /**
     * The associations of static files with the channel.
     */
    public StaticFileAssociationData[] getStaticFileAssociations() {
        java.util.List<StaticFileAssociationData> list = new java.util.ArrayList<StaticFileAssociationData>();
        for (ChannelContentAssociationData a : contentAssociations) {
            if (a instanceof StaticFileAssociationData) {
                list.add((StaticFileAssociationData) a);
            }
        }
        return list.toArray(new StaticFileAssociationData[list.size()]);
    }
}
