package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;

/**
 * Very thin class, just an exhume abstraction: the simplest translator
 * of the association table's columns.
 *
 * ObjectId is the dbid.
 *
 * A label is essential.
 */
public class AssociationRow
{
    private ObjectId mCmsObjectId;
    /**
     * Each mod flag is set by its setter and cleared only by clean(). It records a call, not a
     * change of value.
     */
    private boolean mModCmsObjectId;

    public void setCmsObjectId(ObjectId x)
    {
	mCmsObjectId = x;
	mModCmsObjectId = true;
    }

    public boolean modCmsObjectId()
    {
	return mModCmsObjectId;
    }

    public ObjectId getCmsObjectId()
    {
	return mCmsObjectId;
    }

    private boolean mModCategoryId;
    private String mLabel;

    public void setCategoryId(ObjectId x)
    {
	mCategoryId = x;
	mModCategoryId = true;
    }

    public boolean modCategoryId()
    {
	return mModCategoryId;
    }

    public ObjectId getCategoryId()
    {
	return mCategoryId;
    }

    private ObjectId mCategoryId;
    private boolean mModLabel;

    public void setLabel(String x)
    {
	mLabel = x;
	mModLabel = true;
    }

    public boolean modLabel()
    {
	return mModLabel;
    }

    public String getLabel()
    {
	return mLabel;
    }

    public static void validateLabel(String x)
    {
	BigStringValidator.validate(x, false);
    }

    /**
     * @return true if any mod flag is true.
     */
    public boolean modified()
    {
	boolean result = false;
	// This is true after any setter call since construction or the last clean(), even if the same
	// value was set again.
	if (mModCmsObjectId || mModCategoryId || mModLabel) {
	    result = true;
	}
	return result;
    }

    /** So clean() needn't reveal mod flags to the public */
    public void clean()
    {
	// Only the flags are reset. The field values stay.
	mModCmsObjectId = false;
	mModCategoryId = false;
	mModLabel = false;
    }

    /**
     * Null fields print as "null", for example "null,null,null".
     */
    @Override
    public String toString()
    {
	// output format is undefined
	return "" + mCmsObjectId + "," + mCategoryId + "," + mLabel;
    }
}
