/*
 * Holds one vgnAsSiteContentType row as six ObjectId values, each paired with a modified flag.
 * Every setter stores its value and raises its flag, even when the value is null or unchanged.
 * modified() reports whether any flag is up, and clean() lowers them all. AsSiteContentTypeBase
 * reads the flags to build partial updates and calls clean after loading a row from the database.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;

/**
 * Row-level class corresponding to the vgnAsSiteContentType table.
 */
public class AsSiteContentTypeRow {

    // --------
    // vgnAsSiteContentType.id
    // --------
    // This attribute is required when inserting
    //
    // column metadata:
    // Column     : ID
    // Type       : OBJECTID (40)
    // Nullable   : FALSE
    // Col #      : 1
    private ObjectId mId;
    /**
     * Raised by setId and lowered only by clean; updateByPrimaryKey sees it only through
     * modified().
     */
    private boolean mModId = false;

    public void setId(ObjectId x) {
        mId = x;
        mModId = true;
    }

    /**
     * True once setId has been called since construction or the last clean.
     */
    public boolean modId() {
        return mModId;
    }

    public ObjectId getId() {
        return mId;
    }

    // --------
    // vgnAsSiteContentType.siteId
    // --------
    // This attribute is required when inserting
    //
    // column metadata:
    // Column     : SITEID
    // Type       : OBJECTID (40)
    // Nullable   : FALSE
    // Col #      : 2
    private ObjectId mSiteId;
    /**
     * Decides whether siteId goes into the set list of an update; it is raised by every setSiteId
     * call.
     */
    private boolean mModSiteId = false;

    public void setSiteId(ObjectId x) {
        mSiteId = x;
        mModSiteId = true;
    }

    public boolean modSiteId() {
        return mModSiteId;
    }

    public ObjectId getSiteId() {
        return mSiteId;
    }

    // --------
    // vgnAsSiteContentType.siteDescriptorId
    // --------
    // column metadata:
    // Column     : SITEDESCRIPTORID
    // Type       : OBJECTID (40)
    // Nullable   : TRUE
    private ObjectId mSiteDescriptorId;
    /**
     * The four descriptor flags work the same way; each one independently adds its column to an
     * update.
     */
    private boolean mModSiteDescriptorId = false;

    public void setSiteDescriptorId(ObjectId x) {
        mSiteDescriptorId = x;
        mModSiteDescriptorId = true;
    }

    public boolean modSiteDescriptorId() {
        return mModSiteDescriptorId;
    }

    public ObjectId getSiteDescriptorId() {
        return mSiteDescriptorId;
    }

    // --------
    // vgnAsSiteContentType.siteLocaleDescriptorId
    // --------
    // column metadata:
    // Column     : SITELOCALEDESCRIPTORID
    // Type       : OBJECTID (40)
    // Nullable   : TRUE
    private ObjectId mSiteLocaleDescriptorId;
    private boolean mModSiteLocaleDescriptorId = false;

    public void setSiteLocaleDescriptorId(ObjectId x) {
        mSiteLocaleDescriptorId = x;
        mModSiteLocaleDescriptorId = true;
    }

    public boolean modSiteLocaleDescriptorId() {
        return mModSiteLocaleDescriptorId;
    }

    public ObjectId getSiteLocaleDescriptorId() {
        return mSiteLocaleDescriptorId;
    }

    // --------
    // vgnAsSiteContentType.channelDescriptorId
    // --------
    // column metadata:
    // Column     : CHANNELDESCRIPTORID
    // Type       : OBJECTID (40)
    // Nullable   : TRUE
    private ObjectId mChannelDescriptorId;
    private boolean mModChannelDescriptorId = false;

    public void setChannelDescriptorId(ObjectId x) {
        mChannelDescriptorId = x;
        mModChannelDescriptorId = true;
    }

    public boolean modChannelDescriptorId() {
        return mModChannelDescriptorId;
    }

    public ObjectId getChannelDescriptorId() {
        return mChannelDescriptorId;
    }

    // --------
    // vgnAsSiteContentType.channelLocaleDescriptorId
    // --------
    // column metadata:
    // Column     : CHANNELLOCALEDESCRIPTORID
    // Type       : OBJECTID (40)
    // Nullable   : TRUE
    private ObjectId mChannelLocaleDescriptorId;
    private boolean mModChannelLocaleDescriptorId = false;

    public void setChannelLocaleDescriptorId(ObjectId x) {
        mChannelLocaleDescriptorId = x;
        mModChannelLocaleDescriptorId = true;
    }

    public boolean modChannelLocaleDescriptorId() {
        return mModChannelLocaleDescriptorId;
    }

    public ObjectId getChannelLocaleDescriptorId() {
        return mChannelLocaleDescriptorId;
    }

    /**
     * True if any of the six setters ran since construction or the last clean. A set id alone also
     * counts, so the update path proceeds even though id is never a set column.
     */
    public boolean modified() {
        boolean result = false;
        if (mModId || mModSiteId || mModSiteDescriptorId || mModSiteLocaleDescriptorId || mModChannelDescriptorId || mModChannelLocaleDescriptorId) {
            result = true;
        }
        return result;
    }

    /**
     * Lowers only the flags; every stored value is kept, so the getters still return the last
     * values set or loaded.
     */
    public void clean() {
        mModId = false;
        mModSiteId = false;
        mModSiteDescriptorId = false;
        mModSiteLocaleDescriptorId = false;
        mModChannelDescriptorId = false;
        mModChannelLocaleDescriptorId = false;
    }
}
