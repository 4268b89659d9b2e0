package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;

/**
 *  This class contains a row for table AsAtmyContentTaxonomy.
 */
public class AsAtmyContentTaxonomyRow
{
    /**
     * Each column keeps its value together with a flag. The flag starts false and is set by the
     * setter, even when the new value equals the old one.
     */
    private ObjectId mId;
    private boolean mModId = false;
    /**
     *  Set the value of the Id column.
     */
    public void setId(ObjectId x)
    {
        mId = x;
        mModId = true;
    }

    /**
     *  Return true if the mId column has been modified.
     */
    public boolean modId()
    {
        return mModId;
    }

    /**
     *  Return the value of the mId column.
     */
    public ObjectId getId()
    {
        return mId;
    }


    private ObjectId mContentId;
    private boolean mModContentId = false;
    /**
     *  Set the value of the ContentId column.
     */
    public void setContentId(ObjectId x)
    {
        mContentId = x;
        mModContentId = true;
    }

    /**
     *  Return true if the mContentId column has been modified.
     */
    public boolean modContentId()
    {
        return mModContentId;
    }

    /**
     *  Return the value of the mContentId column.
     */
    public ObjectId getContentId()
    {
        return mContentId;
    }


    private ObjectId mCategoryId;
    private boolean mModCategoryId = false;
    /**
     *  Set the value of the CategoryId column.
     */
    public void setCategoryId(ObjectId x)
    {
        mCategoryId = x;
        mModCategoryId = true;
    }

    /**
     *  Return true if the mCategoryId column has been modified.
     */
    public boolean modCategoryId()
    {
        return mModCategoryId;
    }

    /**
     *  Return the value of the mCategoryId column.
     */
    public ObjectId getCategoryId()
    {
        return mCategoryId;
    }


    /**
     *  Return true if any of the columns has been modified.
     */
    public boolean modified()
    {
        boolean result = false;
        // updateByPrimaryKey reads these flags to decide which columns to write, and it skips the
        // update entirely when none is set.
        if (mModId || mModContentId || mModCategoryId) {
            result = true;
        }
        return result;
    } // modified


    /**
     *  Called when the row has been inserted, updated, or loaded from the database.
     */

    public void clean()
    {
        // Only the flags are reset; the stored values stay as they are.
        mModId = false;
        mModContentId = false;
        mModCategoryId = false;
    } // clean

}
