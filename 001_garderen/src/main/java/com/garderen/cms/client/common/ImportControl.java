package com.garderen.cms.client.common;

import java.io.Serializable;

/**
 * Contains values used to control the internal behavior of the import method.
 */
public class ImportControl implements Serializable
{
	/**
	 * Restores the same defaults the field initializers set: no snapshot label or comment,
	 * workflow notification not suppressed, registration on, and no file source.
	 * mImportCanBeUndone is not reset here and keeps its initializer value, false.
	 */
	public ImportControl()
	{
		mSnapshotLabel = null;
		mSnapshotComment = null;
		mSuppressWf = false;
		mRegisterWf = true;
		mFileSource = null;
	}
	
	/**
	 * Returns the undoability
	 * @return boolean
	 */
	public boolean getImportCanBeUndone()
	{
		return mImportCanBeUndone;
	}

	/**
	 * Sets the undoability
	 * @param b
	 */
	public void setImportCanBeUndone(boolean b)
	{
		mImportCanBeUndone = b;
	}

	/**
	 * Returns the label of the snapshot to be created upon successful completion of the import.
	 * @return String
	 */
	public String getSnapshotLabel()
	{
		return mSnapshotLabel;
	}

	/**
	 * Sets the name of the snapshot to be created upon successful completion of the import.
	 * @param string
	 */
	public void setSnapshotLabel(String string)
	{
		mSnapshotLabel = string;
	}

	/**
	 * Returns the comment of the snapshot to be created upon successful completion of the import.
	 * @return String
	 */
	public String getSnapshotComment()
	{
		return mSnapshotComment;
	}

	/**
	 * Sets the comment of the snapshot to be created upon successful completion of the import.
	 * @param string
	 */
	public void setSnapshotComment(String string)
	{
		mSnapshotComment = string;
	}

	/**
	 * Returns the value of "suppress workflow event notification" switch.
	 * @return boolean
	 */
	public boolean getSuppressWf()
	{
		return mSuppressWf;
	}

	/**
	 * Turns on or off the suppression of workflow event notification (OFF by default).
	 * @param b The value of the "suppress workflow event notification" switch.
	 */
	public void setSuppressWf(boolean b)
	{
		mSuppressWf = b;
	}

	/**
	 * Returns the value of "register for workflow event notification" switch.
	 * @return boolean
	 */
	public boolean getRegisterWf()
	{
		return mRegisterWf;
	}

	/**
	 * Turns on or off the registration for workflow event notification (ON by default).
	 * @param b The value of the "register for workflow event notification" switch.
	 */
	public void setRegisterWf(boolean b)
	{
		mRegisterWf = b;
	}

	/**
	 * Returns the foler or servlet name regarding the image instances.
	 * @return String
	 */
	public String getFileSource()
	{
		return mFileSource;
	}

	/**
	 * Sets the foler or servlet name regarding the image instances.
	 * @param string
	 */
	public void setFileSource(String string)
	{
		mFileSource = string;
	}

	/**
	 * Every setter stores its argument unchecked. Null strings and any combination of the two
	 * workflow switches are accepted as given.
	 */
	private boolean mImportCanBeUndone = false;
	private String mSnapshotLabel = null;
	private String mSnapshotComment = null;

	private boolean mSuppressWf = false;
	private boolean mRegisterWf = true;

	private String mFileSource = null;
}
