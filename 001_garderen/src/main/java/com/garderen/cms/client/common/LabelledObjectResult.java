package com.garderen.cms.client.common;

import java.io.Serializable;

/**
 * This class implements ILabelledObjectSet and provides basic utility methods to return a set(array) of object ids,
 * a label and snapshot ids.
 */
public class LabelledObjectResult implements Serializable, ILabelledObjectSet
{
	/**
	 * Constructor for LabelledObjectResult.   
	 */
	public LabelledObjectResult(ObjectId[] objIds, ObjectId[] snapIds, String label)
	{
		// The arrays are stored as passed, without copying.
		mObjIds = objIds;
		mSnapIds = snapIds;
		mLabel = label;
	}
	public int getCount()
	{
		// Counts object ids only, not snapshot ids. objIds must not be null.
		return mObjIds.length;
	}
	public ObjectId[] getSnapshotIds()
	{
		return mSnapIds;
	}
	public ObjectId[] getObjectIds()
	{
		return mObjIds;
	}
		
	public String getLabel()
	{
		return mLabel;
	}

	private ObjectId[] mObjIds;
	private ObjectId[] mSnapIds;
	private String mLabel;
}
