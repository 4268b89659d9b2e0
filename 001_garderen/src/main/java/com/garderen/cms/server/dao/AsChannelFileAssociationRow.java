package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;

/**
 * Corresponds to the vgnAsChannelFileAssociation table.
 *
 */
public class AsChannelFileAssociationRow {
    // Column id
    private ObjectId mId; // NOT NULL

    /**
     * The flag is true once setId runs and stays true until clean, even if the value set equals
     * the old one.
     */
    private boolean mModId = false;

    /**
     * Set method for the id column.
     *
     * @param    x    The value to set this column to
     * @return   void
     */
    public void setId(ObjectId x) {
        // The NOT NULL note is not enforced here, so a null is stored and flagged like any other
        // value.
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

    // Column channelId
    private ObjectId mChannelId; // NOT NULL

    private boolean mModChannelId = false;

    /**
     * Set method for the channelId column.
     *
     * @param    x    The value to set this column to
     * @return   void
     */
    public void setChannelId(ObjectId x) {
        mChannelId = x;
        mModChannelId = true;
    }

    /**
     * Returns true if the value of this column was modified, false otherwise
     *
     * @param    none
     * @return   boolean
     */
    public boolean modChannelId() {
        return mModChannelId;
    }

    /**
     * Get method for the channelId column.
     *
     * @param    none
     * @return   ObjectId
     */
    public ObjectId getChannelId() {
        return mChannelId;
    }

    // Column vcmObjectId
    private ObjectId mVcmObjectId; // NOT NULL

    private boolean mModVcmObjectId = false;

    /**
     * Set method for the vcmObjectId column.
     *
     * @param    x    The value to set this column to
     * @return   void
     */
    public void setVcmObjectId(ObjectId x) {
        mVcmObjectId = x;
        mModVcmObjectId = true;
    }

    /**
     * Returns true if the value of this column was modified, false otherwise
     *
     * @param    none
     * @return   boolean
     */
    public boolean modVcmObjectId() {
        return mModVcmObjectId;
    }

    /**
     * Get method for the vcmObjectId column.
     *
     * @param    none
     * @return   ObjectId
     */
    public ObjectId getVcmObjectId() {
        return mVcmObjectId;
    }

    /**
     * Returns true if any column values were modified, false otherwise.
     *
     * @param    none
     * @return   boolean
     */
    public boolean modified() {
        boolean result = false;

        // The id flag counts as a modification here, though updateByPrimaryKey uses id only to
        // find the row.
        if (mModId || mModChannelId || mModVcmObjectId) {
            result = true;
        }

        return result;
    }

    /**
     * Cleans all attributes on this row (from the vgnAsChannelFileAssociation table).
     *
     * @param    none
     * @return   void
     */
    public void clean() {
        // Only the flags are reset. The column values stay as they are.
        mModId = false;
        mModChannelId = false;
        mModVcmObjectId = false;
    }
}
