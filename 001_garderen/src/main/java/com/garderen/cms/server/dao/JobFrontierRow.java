package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;

/**
 * One row of vgnJobFrontier. Each setter raises that field's modified flag until clean() resets
 * it.
 */
public class JobFrontierRow
{
	private ObjectId mJobId;
	private boolean mModJobId = false;

	/**
	 * Set the 'jobId' field of this row to the
	 * given value.
	 *
	 * @param x the new field value
	 */
	public void setJobId( ObjectId x )
	{
		mJobId = x;
		// The flag is raised even when the new value equals the old one.
		mModJobId = true;
	}

	/**
	 * Check if the field 'jobId' has
	 * been modified since the
	 * row's creation.
	 *
	 * @return boolean true if modified
	 */
	public boolean modJobId() { return mModJobId; }

	/**
	 * Get the database value of the
	 * field 'jobId'.
	 *
	 * @return ObjectId The database value.
	 */
	public ObjectId getJobId() { return mJobId; }
	private boolean mModObjId = false;

	/**
	 * Set the 'objId' field of this row to the
	 * given value.
	 *
	 * @param x the new field value
	 */
	public void setObjId( ObjectId x )
	{
		mObjId = x;
		mModObjId = true;
	}
	private ObjectId mObjId;

	/**
	 * Check if the field 'objId' has
	 * been modified since the
	 * row's creation.
	 *
	 * @return boolean true if modified
	 */
	public boolean modObjId() { return mModObjId; }

	/**
	 * Get the database value of the
	 * field 'objId'.
	 *
	 * @return ObjectId The database value.
	 */
	public ObjectId getObjId() { return mObjId; }
	private boolean mModPrimaryReferrer = false;

	/**
	 * Set the 'primaryReferrer' field of this row to the
	 * given value.
	 *
	 * @param x the new field value
	 */
	public void setPrimaryReferrer( ObjectId x )
	{
		mPrimaryReferrer = x;
		mModPrimaryReferrer = true;
	}
	private ObjectId mPrimaryReferrer;

	/**
	 * Check if the field 'primaryReferrer' has
	 * been modified since the
	 * row's creation.
	 *
	 * @return boolean true if modified
	 */
	public boolean modPrimaryReferrer() { return mModPrimaryReferrer; }

	/**
	 * Get the database value of the
	 * field 'primaryReferrer'.
	 *
	 * @return ObjectId The database value.
	 */
	public ObjectId getPrimaryReferrer() { return mPrimaryReferrer; }

	/**
	 * Check if any field of this
	 * row has been modified since
	 * the row's creation.
	 *
	 * @return boolean true if modified
	 */
	public boolean modified()
	{
		// True if any of the three flags is set. The chain stops at the first one found.
		boolean result = false;
		if (mModJobId) {
			result = true;
		} else if (mModObjId) {
			result = true;
		} else if (mModPrimaryReferrer) {
			result = true;
		}
		return result;
	}

	/**
	 * Assume the current values are now the database ('clean') values
	 * by resetting all the field's modification flags.
	 */
	public void clean()
	{
		// Only the flags are reset. Values are kept, so modified() is false until the next setter
		// call.
		mModJobId = false;
		mModObjId = false;
		mModPrimaryReferrer = false;
	}

	/**
	 * For debugging, render this object as a string. The table's
	 * PK field values are displayed.
	 */
	public String toString()
	{
		// All three columns are shown, the same three that remove and exists match on. A null
		// field prints as "null".
		return "" + mJobId + "," + mObjId + "," + mPrimaryReferrer;
	}

} // end class definition
