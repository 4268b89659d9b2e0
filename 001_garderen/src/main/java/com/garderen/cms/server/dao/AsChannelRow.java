package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;

/**
 * Row data of a channel.
 *
 */
public class AsChannelRow {
    // Column id
    private ObjectId mId;

    /**
     * Each column has a flag set by its setter and reset only by clean. The flags tell which
     * columns changed since the last clean.
     */
    private boolean mModId = false;

    /**
     * Set method for the id column.
     *
     * @param    x    The value to set this column to
     * @return   void
     */
    public void setId(ObjectId x) {
        mId = x;
        mModId = true;
    }

    /**
     * Returns true if the value of this column was modified, false otherwise
     *
     * @param    none
     * @return   boolean
     */
    public boolean modId() {
        return mModId;
    }

    /**
     * Get method for the id column.
     *
     * @param    none
     * @return   ObjectId
     */
    public ObjectId getId() {
        return mId;
    }

    // Column name
    private String mName;

    private boolean mModName = false;

    /**
     * Set method for the name column.
     *
     * @param    x    The value to set this column to
     * @return   void
     */
    public void setName(String x) {
        // The setter stores the value without validating it. validateName must be called
        // separately.
        mName = x;
        mModName = true;
    }

    /**
     * Returns true if the value of this column was modified, false otherwise
     *
     * @param    none
     * @return   boolean
     */
    public boolean modName() {
        return mModName;
    }

    /**
     * Get method for the name column.
     *
     * @param    none
     * @return   String
     */
    public String getName() {
        return mName;
    }

    /**
     * Validates the value with the AsciiString75 validator.
     *
     * @param x the value to validate
     * @return void
     */
    public static void validateName(String x) {
        // This check is static and independent of any row. Its flag argument is false here, while
        // validateDescription passes true.
        AsciiString75Validator.validate(x, false);
    }

    // Column description
    private String mDescription;

    private boolean mModDescription = false;

    /**
     * Set method for the description column.
     *
     * @param    x    The value to set this column to
     * @return   void
     */
    public void setDescription(String x) {
        // Like setName, this stores the value unchecked. validateDescription must be called
        // separately.
        mDescription = x;
        mModDescription = true;
    }

    /**
     * Returns true if the value of this column was modified, false otherwise
     *
     * @param    none
     * @return   boolean
     */
    public boolean modDescription() {
        return mModDescription;
    }

    /**
     * Get method for the description column.
     *
     * @param    none
     * @return   String
     */
    public String getDescription() {
        return mDescription;
    }

    /**
     * Validates the value with the String255 validator.
     *
     * @param x the value to validate
     * @return void
     */
    public static void validateDescription(String x) {
        // Here the flag argument is true, unlike validateName.
        String255Validator.validate(x, true);
    }

    // Column isActive
    private boolean mIsActive;

    private boolean mModIsActive = false;

    /**
     * Set method for the isActive column.
     *
     * @param    x    The value to set this column to
     * @return   void
     */
    public void setIsActive(boolean x) {
        // Primitive columns hold false or 0 until set. Their getters cannot show whether a value
        // was ever assigned.
        mIsActive = x;
        mModIsActive = true;
    }

    /**
     * Returns true if the value of this column was modified, false otherwise
     *
     * @param    none
     * @return   boolean
     */
    public boolean modIsActive() {
        return mModIsActive;
    }

    /**
     * Get method for the isActive column.
     *
     * @param    none
     * @return   boolean
     */
    public boolean getIsActive() {
        // Returns false for a row whose isActive was never set.
        return mIsActive;
    }

    // Column parentChannelId
    private ObjectId mParentChannelId;

    private boolean mModParentChannelId = false;

    /**
     * Set method for the parentChannelId column.
     *
     * @param    x    The value to set this column to
     * @return   void
     */
    public void setParentChannelId(ObjectId x) {
        mParentChannelId = x;
        mModParentChannelId = true;
    }

    /**
     * Returns true if the value of this column was modified, false otherwise
     *
     * @param    none
     * @return   boolean
     */
    public boolean modParentChannelId() {
        return mModParentChannelId;
    }

    /**
     * Get method for the parentChannelId column.
     *
     * @param    none
     * @return   ObjectId
     */
    public ObjectId getParentChannelId() {
        return mParentChannelId;
    }

    // Column orderAsSibling
    private int mOrderAsSibling;

    private boolean mModOrderAsSibling = false;

    /**
     * Set method for the orderAsSibling column.
     *
     * @param    x    The value to set this column to
     * @return   void
     */
    public void setOrderAsSibling(int x) {
        // Any int is accepted. No range is enforced here.
        mOrderAsSibling = x;
        mModOrderAsSibling = true;
    }

    /**
     * Returns true if the value of this column was modified, false otherwise
     *
     * @param    none
     * @return   boolean
     */
    public boolean modOrderAsSibling() {
        return mModOrderAsSibling;
    }

    /**
     * Get method for the orderAsSibling column.
     *
     * @param    none
     * @return   int
     */
    public int getOrderAsSibling() {
        // Returns 0 for a row whose orderAsSibling was never set.
        return mOrderAsSibling;
    }

    // Column pageId
    private ObjectId mPageId;

    private boolean mModPageId = false;

    /**
     * Set method for the pageId column.
     *
     * @param    x    The value to set this column to
     * @return   void
     */
    public void setPageId(ObjectId x) {
        mPageId = x;
        mModPageId = true;
    }

    /**
     * Returns true if the value of this column was modified, false otherwise
     *
     * @param    none
     * @return   boolean
     */
    public boolean modPageId() {
        return mModPageId;
    }

    /**
     * Get method for the pageId column.
     *
     * @param    none
     * @return   ObjectId
     */
    public ObjectId getPageId() {
        return mPageId;
    }

    // Column siteId
    private ObjectId mSiteId;

    private boolean mModSiteId = false;

    /**
     * Set method for the siteId column.
     *
     * @param    x    The value to set this column to
     * @return   void
     */
    public void setSiteId(ObjectId x) {
        mSiteId = x;
        mModSiteId = true;
    }

    /**
     * Returns true if the value of this column was modified, false otherwise
     *
     * @param    none
     * @return   boolean
     */
    public boolean modSiteId() {
        return mModSiteId;
    }

    /**
     * Get method for the siteId column.
     *
     * @param    none
     * @return   ObjectId
     */
    public ObjectId getSiteId() {
        return mSiteId;
    }

    // Column wrapperSpec
    private String mWrapperSpec;

    private boolean mModWrapperSpec = false;

    /**
     * Set method for the wrapperSpec column.
     *
     * @param    x    The value to set this column to
     * @return   void
     */
    public void setWrapperSpec(String x) {
        mWrapperSpec = x;
        mModWrapperSpec = true;
    }

    /**
     * Returns true if the value of this column was modified, false otherwise
     *
     * @param    none
     * @return   boolean
     */
    public boolean modWrapperSpec() {
        return mModWrapperSpec;
    }

    /**
     * Get method for the wrapperSpec column.
     *
     * @param    none
     * @return   String
     */
    public String getWrapperSpec() {
        return mWrapperSpec;
    }

    // Column hideMissingLocales
    private boolean mHideMissingLocales;

    private boolean mModHideMissingLocales = false;

    /**
     * Set method for the hideMissingLocales column.
     *
     * @param    x    The value to set this column to
     * @return   void
     */
    public void setHideMissingLocales(boolean x) {
        mHideMissingLocales = x;
        mModHideMissingLocales = true;
    }

    /**
     * Returns true if the value of this column was modified, false otherwise
     *
     * @param    none
     * @return   boolean
     */
    public boolean modHideMissingLocales() {
        return mModHideMissingLocales;
    }

    /**
     * Get method for the hideMissingLocales column.
     *
     * @param    none
     * @return   boolean
     */
    public boolean getHideMissingLocales() {
        return mHideMissingLocales;
    }

    // Column hideMissingFormats
    private boolean mHideMissingFormats;

    private boolean mModHideMissingFormats = false;

    /**
     * Set method for the hideMissingFormats column.
     *
     * @param    x    The value to set this column to
     * @return   void
     */
    public void setHideMissingFormats(boolean x) {
        mHideMissingFormats = x;
        mModHideMissingFormats = true;
    }

    /**
     * Returns true if the value of this column was modified, false otherwise
     *
     * @param    none
     * @return   boolean
     */
    public boolean modHideMissingFormats() {
        return mModHideMissingFormats;
    }

    /**
     * Get method for the hideMissingFormats column.
     *
     * @param    none
     * @return   boolean
     */
    public boolean getHideMissingFormats() {
        return mHideMissingFormats;
    }

    // Column descriptor
    private String mDescriptor;

    private boolean mModDescriptor = false;

    /**
     * Set method for the descriptor column.
     *
     * @param    x    The value to set this column to
     * @return   void
     */
    public void setDescriptor(String x) {
        mDescriptor = x;
        mModDescriptor = true;
    }

    /**
     * Returns true if the value of this column was modified, false otherwise
     *
     * @param    none
     * @return   boolean
     */
    public boolean modDescriptor() {
        return mModDescriptor;
    }

    /**
     * Get method for the descriptor column.
     *
     * @param    none
     * @return   String
     */
    public String getDescriptor() {
        return mDescriptor;
    }

    /**
     * Returns true if any column values were modified, false otherwise.
     *
     * @param    none
     * @return   boolean
     */
    public boolean modified() {
        boolean result = false;

        // All twelve flags are included, so changing any single column, id included, makes the row
        // count as modified.
        if (mModId || mModName || mModDescription || mModIsActive ||
                mModParentChannelId || mModOrderAsSibling || mModPageId ||
                mModSiteId || mModWrapperSpec || mModHideMissingLocales ||
                mModHideMissingFormats || mModDescriptor) {
            result = true;
        }

        return result;
    }

    /**
     * Cleans all attributes on this row.
     *
     * @param    none
     * @return   void
     */
    public void clean() {
        // Only the flags are reset. Every column keeps its current value.
        mModId = false;
        mModName = false;
        mModDescription = false;
        mModIsActive = false;
        mModParentChannelId = false;
        mModOrderAsSibling = false;
        mModPageId = false;
        mModSiteId = false;
        mModWrapperSpec = false;
        mModHideMissingLocales = false;
        mModHideMissingFormats = false;
        mModDescriptor = false;
    }
}
