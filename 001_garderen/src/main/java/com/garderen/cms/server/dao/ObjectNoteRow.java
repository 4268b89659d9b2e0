/*
 * Holds one vgnObjectNote row in memory: object id, note index, last modified date, user id and
 * note text, each with a modified flag that its setter raises. ObjectNoteBase reads the flags to
 * build partial updates, and it calls clean() after loading a row, so a freshly read row reports
 * no changes.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;

import java.util.Date;

public class ObjectNoteRow
{
	private ObjectId mObject;

	/**
	 * Starts false, so only a setter call marks the field as changed; setting the same value again
	 * still counts.
	 */
	private boolean mModObject = false;

	public void setObject(ObjectId x)
	{
		mObject = x;
		mModObject = true;
	}

	public boolean modObject()
	{
		return mModObject;
	}

	public ObjectId getObject()
	{
		return mObject;
	}

	// end of Object

	private int mNoteIndex;

	private boolean mModNoteIndex = false;

	private Date mLastModifiedDate;

	public void setNoteIndex(int x)
	{
		mNoteIndex = x;
		mModNoteIndex = true;
	}

	public boolean modNoteIndex()
	{
		return mModNoteIndex;
	}

	public int getNoteIndex()
	{
		return mNoteIndex;
	}

	// end of NoteIndex

	private boolean mModLastModifiedDate = false;

	private String mUserId;

	private boolean mModUserId = false;

	private String mNoteText;

	public void setLastModifiedDate(Date x)
	{
		mLastModifiedDate = x;
		mModLastModifiedDate = true;
	}

	public boolean modLastModifiedDate()
	{
		return mModLastModifiedDate;
	}

	public Date getLastModifiedDate()
	{
		return mLastModifiedDate;
	}

	// end of LastModifiedDate

	public void setUserId(String x)
	{
		mUserId = x;
		mModUserId = true;
	}

	public boolean modUserId()
	{
		return mModUserId;
	}

	public String getUserId()
	{
		return mUserId;
	}

	/**
	 * Static checks meant to run before a value is stored; the setters themselves do no
	 * validation.
	 */
	public static void validateUserId(String x)
	{
		SmallStringValidator.validate(x, false);
	}


	// end of UserId

	private boolean mModNoteText = false;

	public void setNoteText(String x)
	{
		mNoteText = x;
		mModNoteText = true;
	}

	public boolean modNoteText()
	{
		return mModNoteText;
	}

	public String getNoteText()
	{
		return mNoteText;
	}

	public static void validateNoteText(String x)
	{
		BiggerStringValidator.validate(x, false);
	}

	// end of NoteText

	public boolean modified()
	{
		// True when any of the five flags is set, including the two key fields that
		// updateByPrimaryKey never writes.
		boolean result = false;
		if (mModObject || mModNoteIndex || mModLastModifiedDate || mModUserId || mModNoteText)
		{
			result = true;
		}
		return result;
	}

	/**
	 * Lowers all five flags but keeps the stored values.
	 */
	public void clean()
	{
		mModObject = false;
		mModNoteIndex = false;
		mModLastModifiedDate = false;
		mModUserId = false;
		mModNoteText = false;
	}
}
