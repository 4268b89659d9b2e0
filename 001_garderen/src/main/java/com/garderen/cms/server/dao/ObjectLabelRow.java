/*
 * Holds one label's values in memory: an id, a name, parent and domain label ids, a description
 * and a publishable flag. Each setter stores its value and raises a matching modified flag.
 * modified() reports whether any field was set since construction or the last clean(), and clean()
 * lowers every flag. Getters never touch the flags, and the static validate methods check a
 * candidate value without storing it.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;

public class ObjectLabelRow
{
	private ObjectId mObjectLabelId;

	/**
	 * Starts false, so a fresh row reports no changes until a setter runs. Setting the same value
	 * again still counts as a change.
	 */
	private boolean mModObjectLabelId = false;

	public void setObjectLabelId(ObjectId x)
	{
		mObjectLabelId = x;
		mModObjectLabelId = true;
	}

	public boolean modObjectLabelId()
	{
		return mModObjectLabelId;
	}

	public ObjectId getObjectLabelId()
	{
		return mObjectLabelId;
	}

	// end of ObjectLabelId

	private String mName;

	private boolean mModName = false;

	private ObjectId mParentLabelId;

	public void setName(String x)
	{
		mName = x;
		mModName = true;
	}

	public boolean modName()
	{
		return mModName;
	}

	public String getName()
	{
		return mName;
	}

	/**
	 * Static, so a value can be checked before it is passed to setName; setName itself runs no
	 * check.
	 */
	public static void validateName(String x)
	{
		String128Validator.validate(x, false);
	}

	// end of Name

	private boolean mModParentLabelId = false;

	private ObjectId mDomainLabelId;

	public void setParentLabelId(ObjectId x)
	{
		mParentLabelId = x;
		mModParentLabelId = true;
	}

	public boolean modParentLabelId()
	{
		return mModParentLabelId;
	}

	public ObjectId getParentLabelId()
	{
		return mParentLabelId;
	}

	// end of ParentLabelId

	private boolean mModDomainLabelId = false;

	private String mDescription;

	public void setDomainLabelId(ObjectId x)
	{
		mDomainLabelId = x;
		mModDomainLabelId = true;
	}

	public boolean modDomainLabelId()
	{
		return mModDomainLabelId;
	}

	public ObjectId getDomainLabelId()
	{
		return mDomainLabelId;
	}

	// end of DomainLabelId

	private boolean mModDescription = false;

	private boolean mPublishable;

	public void setDescription(String x)
	{
		mDescription = x;
		mModDescription = true;
	}

	public boolean modDescription()
	{
		return mModDescription;
	}

	public String getDescription()
	{
		return mDescription;
	}

	/**
	 * Unlike validateName, this passes true as the second argument, which is the flag
	 * ObjectNameValidator uses to let null through.
	 */
	public static void validateDescription(String x)
	{
		String256Validator.validate(x, true);
	}

	// end of Description

	private boolean mModPublishable = false;

	public void setPublishable(boolean x)
	{
		mPublishable = x;
		mModPublishable = true;
	}

	public boolean modPublishable()
	{
		return mModPublishable;
	}

	public boolean getPublishable()
	{
		return mPublishable;
	}


	// end of Publishable

	public boolean modified()
	{
		// True if at least one setter ran since construction or the last clean(). Values are not
		// compared, so a field set back to its old value still counts as modified.
		boolean result = false;
		if (mModObjectLabelId || mModName || mModParentLabelId || mModDomainLabelId || mModDescription || mModPublishable)
		{
			result = true;
		}
		return result;
	}

	/**
	 * Clears only the flags; the stored values stay, so the getters return the same data
	 * afterward.
	 */
	public void clean()
	{
		mModObjectLabelId = false;
		mModName = false;
		mModParentLabelId = false;
		mModDomainLabelId = false;
		mModDescription = false;
		mModPublishable = false;
	}
}
