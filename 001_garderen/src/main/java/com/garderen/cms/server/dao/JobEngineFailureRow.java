package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;

import java.util.Date;

/**
 * One row of vgnJobEngineFailure. Each setter also raises that field's modified flag, so callers
 * can tell which fields were set since creation or the last clean().
 */
public class JobEngineFailureRow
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
		// The flag is raised even when the new value equals the old one.
		mJobId = x;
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
	private boolean mModEpId = false;

	/**
	 * Set the 'epId' field of this row to the
	 * given value.
	 *
	 * @param x the new field value
	 */
	public void setEpId( ObjectId x )
	{
		mEpId = x;
		mModEpId = true;
	}
	private ObjectId mEpId;

	/**
	 * Check if the field 'epId' has
	 * been modified since the
	 * row's creation.
	 *
	 * @return boolean true if modified
	 */
	public boolean modEpId() { return mModEpId; }

	/**
	 * Get the database value of the
	 * field 'epId'.
	 *
	 * @return ObjectId The database value.
	 */
	public ObjectId getEpId() { return mEpId; }
	private boolean mModFailureDate = false;

	/**
	 * Set the 'failureDate' field of this row to the
	 * given value.
	 *
	 * @param x the new field value
	 */
	public void setFailureDate( Date x )
	{
		mFailureDate = x;
		mModFailureDate = true;
	}
	private Date mFailureDate;

	/**
	 * Check if the field 'failureDate' has
	 * been modified since the
	 * row's creation.
	 *
	 * @return boolean true if modified
	 */
	public boolean modFailureDate() { return mModFailureDate; }

	/**
	 * Get the database value of the
	 * field 'failureDate'.
	 *
	 * @return Date The database value.
	 */
	public Date getFailureDate() { return mFailureDate; }
	private boolean mModReason = false;

	/**
	 * Set the 'reason' field of this row to the
	 * given value.
	 *
	 * @param x the new field value
	 */
	public void setReason( String x )
	{
		mReason = x;
		mModReason = true;
	}
	private String mReason;

	/**
	 * Check if the field 'reason' has
	 * been modified since the
	 * row's creation.
	 *
	 * @return boolean true if modified
	 */
	public boolean modReason() { return mModReason; }

	/**
	 * Get the database value of the
	 * field 'reason'.
	 *
	 * @return String The database value.
	 */
	public String getReason() { return mReason; }
	/**
	 * Reason text goes through BigStringValidator with true as its second argument, where
	 * validateMsgId passes false.
	 */
	public static void validateReason( String str ) { BigStringValidator.validate( str, true ); }
	private boolean mModCause = false;

	/**
	 * Set the 'cause' field of this row to the
	 * given value.
	 *
	 * @param x the new field value
	 */
	public void setCause( byte[] x )
	{
		// The array is stored as given, not copied, so later changes to it by the caller show
		// through getCause().
		mCause = x;
		mModCause = true;
	}
	private byte[] mCause;

	/**
	 * Check if the field 'cause' has
	 * been modified since the
	 * row's creation.
	 *
	 * @return boolean true if modified
	 */
	public boolean modCause() { return mModCause; }

	/**
	 * Get the database value of the
	 * field 'cause'.
	 *
	 * @return byte[] The database value.
	 */
	public byte[] getCause() { return mCause; }
	private boolean mModItem = false;

	/**
	 * Set the 'item' field of this row to the
	 * given value.
	 *
	 * @param x the new field value
	 */
	public void setItem( ObjectId x )
	{
		mItem = x;
		mModItem = true;
	}
	private ObjectId mItem;

	/**
	 * Check if the field 'item' has
	 * been modified since the
	 * row's creation.
	 *
	 * @return boolean true if modified
	 */
	public boolean modItem() { return mModItem; }

	/**
	 * Get the database value of the
	 * field 'item'.
	 *
	 * @return ObjectId The database value.
	 */
	public ObjectId getItem() { return mItem; }

	/**
	 * Check if any field of this
	 * row has been modified since
	 * the row's creation.
	 *
	 * @return boolean true if modified
	 */
	public boolean modified()
	{
		// True as soon as any one of the six flags is set. The chain stops at the first flag
		// found.
		boolean result = false;
		if (mModJobId) {
			result = true;
		} else if (mModEpId) {
			result = true;
		} else if (mModFailureDate) {
			result = true;
		} else if (mModReason) {
			result = true;
		} else if (mModCause) {
			result = true;
		} else if (mModItem) {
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
		// Only the flags are reset. Field values are kept, so modified() stays false until the
		// next setter call.
		mModJobId = false;
		mModEpId = false;
		mModFailureDate = false;
		mModReason = false;
		mModCause = false;
		mModItem = false;
	}

	/**
	 * For debugging, render this object as a string. The table's
	 * PK field values are displayed.
	 */
	public String toString()
	{
		// Shows jobId and epId only. A null field prints as "null".
		return "" + mJobId + "," + mEpId;
	}
} // end class definition
