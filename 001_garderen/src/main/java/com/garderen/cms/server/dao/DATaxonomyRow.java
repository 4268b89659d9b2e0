package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;

/**
 * Row holding an id and a project path, with modification flags.
 */
public class DATaxonomyRow
{
	//--------------------------------
	//
	// vgnId
	//
	//--------------------------------
	/**
	 * vgnId.
	 */
	private ObjectId mId;

	/**
	 * Modifier for the row col.
	 */
	private boolean mModId = false;

	/**
	 * Sets id.
	 * @param x Id to set.
	 */
	public void setId(ObjectId x)
	{
		// The flag is raised on every call, even for a null or unchanged id.
		mId = x;
		mModId = true;
	}

	/**
	 * Flag indicating whether the id was set.
	 * @return True if set.
	 */
	public boolean modId()
	{
		return mModId;
	}

	/**
	 * Gets id.
	 * @return Id.
	 */
	public ObjectId getId()
	{
		return mId;
	}

	//--------------------------------
	//
	// projectPath
	//
	//--------------------------------
	/**
	 * projectPath.
	 */
	private String mProjectPath;

	/**
	 * Modifier for the row col.
	 */
	private boolean mModProjectPath = false;

	/**
	 * Sets project path.
	 * @param x Project path to set.
	 */
	public void setProjectPath(String x)
	{
		mProjectPath = x;
		mModProjectPath = true;
	}

	/**
	 * Flag indicating whether the project path was set.
	 * @return True if set.
	 */
	public boolean modProjectPath()
	{
		return mModProjectPath;
	}

	/**
	 * Gets project path.
	 * @return Project path.
	 */
	public String getProjectPath()
	{
		return mProjectPath;
	}

	/**
	 * Validate this property's value.
	 * @param x Value to validate.
	 */
	public static void validateProjectPath(String x)
	{
		TreePathValidator.validate(x, false);
	}

	/**
	 * Determine if anything is modified.
	 * @return True if anything has been modified.
	 */
	public boolean modified()
	{
		boolean result = false;

		// True once either column has been set since construction or the last clean().
		if (mModId || mModProjectPath)
		{
			result = true;
		}

		return result;
	}

	/**
	 * Reset the modified flags.
	 */
	public void clean()
	{
		// Values are kept and only the flags drop, so modified() reads false until a setter runs
		// again.
		mModId = false;
		mModProjectPath = false;
	}

	/**
	 * Convert to string
	 * @return Structure as string.
	 */
	@Override
	public String toString()
	{
		// Only the id is shown; a null id prints as "null".
		return ""+mId;
	}
}
