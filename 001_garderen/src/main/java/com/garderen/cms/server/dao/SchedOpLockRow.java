package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;

/**
 * In-memory copy of one vgnSchedOpLock row. Each setter marks its column modified and clean()
 * clears all flags.
 */
public class SchedOpLockRow 
{

	/*********************/
	/*** Column  opId  ***/
	/*********************/
	private boolean  mModOpId = false;
	private ObjectId  mOpId;

	/**
	 * Sets the column value.  This method marks the 
	 * associated field as modified.
	 */
	public void setOpId(ObjectId argOpId)
	{
		mOpId = argOpId;
		mModOpId = true;
	}
	/**
	 * Tells whether the associated column has been 
	 * modified.
	 */
	public boolean modOpId()
	{
		return mModOpId;
	}
	/**
	 * Gets the column value.  The modification
	 * flag is unaffected by this method.
	 */
	public ObjectId getOpId()
	{
		return mOpId;
	}

	/************************/
	/*** Column  lockCount  ***/
	/************************/
	private boolean mModLockCount = false;
	/**
	 * Stays 0 until set.
	 */
	private int  mLockCount;

	/**
	 * Sets the column value.  This method marks the 
	 * associated field as modified.
	 */
	public void setLockCount(int argLockCount)
	{
		mLockCount = argLockCount;
		mModLockCount = true;
	}
	/**
	 * Tells whether the associated column has been 
	 * modified.
	 */
	public boolean modLockCount()
	{
		return mModLockCount;
	}
	/**
	 * Gets the column value.  The modification
	 * flag is unaffected by this method.
	 */
	public int getLockCount()
	{
		return mLockCount;
	}

	/**
	 * Determines whether any columns are marked as modified.
	 */
	public boolean modified()
	{
		// True when either column has been set since the last clean().
		boolean result = false;
		if
		(
				  mModOpId
				||
				  mModLockCount
		)
		{
			result = true;
		}
		return result;
	}
	/**
	 * Cleans out the modification flags.
	 */
	public void clean()
	{
		mModOpId = false;
		mModLockCount = false;
	}
   

} /* class SchedOpLockRow */
