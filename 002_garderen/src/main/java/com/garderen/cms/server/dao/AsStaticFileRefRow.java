/*
 * Holds one vgnAsStaticFileRef row in memory, with a modified flag for each column. Each setter
 * sets its flag, clean resets all of them, and modified reports whether any is set. The DAO uses
 * these flags to build partial updates.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;

public class AsStaticFileRefRow
{
	private ObjectId mId;
	private boolean mModId = false;
	private String mPlacementPath;
	private boolean mModPlacementPath = false;
	private String mDeploymentType;
	private boolean mModDeploymentType = false;
	private int mModCount;
	private boolean mModModCount = false;
 
	public void setId(ObjectId x)
	{
		mId = x;
		mModId = true;
	}
	
	public boolean modId()
	{
		return mModId;
	}

	public ObjectId getId()
	{
		return mId;
	}
	
	public void setPlacementPath(String x)
	{
		mPlacementPath = x;
		mModPlacementPath = true;
	}
	
	public boolean modPlacementPath()
	{
		return mModPlacementPath;
	}

	public String getPlacementPath()
	{
		return mPlacementPath;
	}
	
	/**
	 * Delegates to BigStringValidator with true as the second argument. It checks only the value
	 * passed in and never touches the row.
	 */
	public static void validatePlacementPath(String x)
	{
		BigStringValidator.validate(x, true);
	}
	
	public void setDeploymentType(String x)
	{
		mDeploymentType = x;
		mModDeploymentType = true;
	}
	
	public boolean modDeploymentType()
	{
		return mModDeploymentType;
	}

	public String getDeploymentType()
	{
		return mDeploymentType;
	}
	
	/**
	 * Delegates to SmallStringValidator with true, like validatePlacementPath.
	 */
	public static void validateDeploymentType(String x)
	{
		SmallStringValidator.validate(x, true);
	}
	
	public void setModCount(int x)
	{
		mModCount = x;
		mModModCount = true;
	}
	
	public boolean modModCount()
	{
		return mModModCount;
	}

	public int getModCount()
	{
		return mModCount;
	}
	
	/**
	 * Also counts a changed id. updateByPrimaryKey uses this result to decide whether to run at
	 * all.
	 */
	public boolean modified()
	{
		boolean result = false;
		if (mModId || mModPlacementPath || mModDeploymentType || mModModCount) result = true;
		return result;
	}
	
	/**
	 * Called after a load, so values just read from the database are not taken for user edits.
	 */
	public void clean()
	{
		mModId = false;
		mModPlacementPath = false;
		mModDeploymentType = false;
		mModModCount = false;
	}
	
}
