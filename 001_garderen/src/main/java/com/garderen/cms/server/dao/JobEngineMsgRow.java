package com.garderen.cms.server.dao;

import java.util.Date;

/**
 * One row of vgnJobEngineMsg. Setters raise per-field modified flags, and clean() clears them.
 */
public class JobEngineMsgRow
{
	private String mMsgId;
	private boolean mModMsgId = false;

	/**
	 * Set the 'msgId' field of this row to the
	 * given value.
	 *
	 * @param x the new field value
	 */
	public void setMsgId( String x )
	{
		mMsgId = x;
		mModMsgId = true;
	}

	/**
	 * Check if the field 'msgId' has
	 * been modified since the
	 * row's creation.
	 *
	 * @return boolean true if modified
	 */
	public boolean modMsgId() { return mModMsgId; }

	/**
	 * Get the database value of the
	 * field 'msgId'.
	 *
	 * @return String The database value.
	 */
	public String getMsgId() { return mMsgId; }
	/**
	 * msgId goes through AsciiString512Validator, matching the 512-wide ASCII column that
	 * JobEngineMsgBase.install creates.
	 */
	public static void validateMsgId( String str ) { AsciiString512Validator.validate( str, false ); }
	private boolean mModCreationDate = false;

	/**
	 * Set the 'creationDate' field of this row to the
	 * given value.
	 *
	 * @param x the new field value
	 */
	public void setCreationDate( Date x )
	{
		mCreationDate = x;
		mModCreationDate = true;
	}
	private Date mCreationDate;

	/**
	 * Check if the field 'creationDate' has
	 * been modified since the
	 * row's creation.
	 *
	 * @return boolean true if modified
	 */
	public boolean modCreationDate() { return mModCreationDate; }

	/**
	 * Get the database value of the
	 * field 'creationDate'.
	 *
	 * @return Date The database value.
	 */
	public Date getCreationDate() { return mCreationDate; }

	/**
	 * Check if any field of this
	 * row has been modified since
	 * the row's creation.
	 *
	 * @return boolean true if modified
	 */
	public boolean modified()
	{
		boolean result = false;
		if (mModMsgId) {
			result = true;
		} else if (mModCreationDate) {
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
		mModMsgId = false;
		// Values are kept. Only the modified flags go back to false.
		mModCreationDate = false;
	}

	/**
	 * For debugging, render this object as a string. The table's
	 * PK field values are displayed.
	 */
	public String toString()
	{
		// Only msgId is printed. creationDate is left out even though remove and exists also match
		// on it.
		return "" + mMsgId;
	}

} // end class definition
