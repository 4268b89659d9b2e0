/*
 * Holds the four values of one vgnDAAssociation row, and each setter also marks its field as
 * changed. modified reports whether any field was set since construction or the last clean, and
 * clean resets those marks without touching the values.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;

/**
 * Represents the row of table vgnDAAssociation in RDBMS.
 */

public class DAAssociationRow
{
	private ObjectId mCmsObjectId;
	private boolean mModCmsObjectId = false;
	public void setCmsObjectId(ObjectId x)
    	{
		mCmsObjectId = x; mModCmsObjectId = true;
    	}
	public boolean modCmsObjectId()
	{
		return mModCmsObjectId;
	}
	public ObjectId getCmsObjectId()
	{
		return mCmsObjectId;
    	}

	private ObjectId mCategoryId;
	private boolean mModCategoryId = false;
	public void setCategoryId(ObjectId x)
    	{
		mCategoryId = x; mModCategoryId = true;
    	}
	public boolean modCategoryId()
	{
		return mModCategoryId;
	}
	public ObjectId getCategoryId()
	{
		return mCategoryId;
    	}

	private String mLabel;
	private boolean mModLabel = false;
	public void setLabel(String x)
    	{
		mLabel = x; mModLabel = true;
    	}
	public boolean modLabel()
	{
		return mModLabel;
	}
	public String getLabel()
	{
		return mLabel;
	}
	/**
	 * Static check on a label value that passes false for nullable to BigStringValidator; it does
	 * not read or set the row's own label.
	 */
	public static void validateLabel(String value)
	{
		BigStringValidator.validate(value, false/*nullable*/);
	}

	/**
	 * Stays false until setValid is called.
	 */
	private boolean mValid;
	private boolean mModValid = false;
	public void setValid(boolean x)
    	{
		mValid = x; mModValid = true;
    	}
	public boolean modValid()
	{
		return mModValid;
	}
	public boolean getValid()
	{
		return mValid;
	}

	public boolean modified()
	{
		boolean result = false;
		if (mModCmsObjectId
			|| mModCategoryId
			|| mModLabel
			|| mModValid
			)
			result = true;
		return result;
	}

	public void clean()
	{
		mModCmsObjectId = false;
		mModCategoryId = false;
		mModLabel = false;
		mModValid = false;
	}

	public String toString()
	{
		// The valid flag is left out of the text, so rows that differ only in valid print the
		// same.
		return ""
			+ mCmsObjectId
			+ "," + mCategoryId
			+ "," + mLabel
			;
	}
} // class DAAssociationRow
