package com.garderen.cms.client.common;

import java.io.Serializable;

/*
 * Basic implementation of ILabelledObjectSet interface for simple collection results.
 *
 */

public class LabelledObjectResult implements Serializable, ILabelledObjectSet {   


	/**
	 * Stored as passed in, not copied, so later changes to the caller's arrays show through here.
	 */
	private ObjectId[ ] mObjIds;
	private ObjectId[ ] mSnapIds;
	private String mLabel;
	
	
	/**
	 * Construct a result with the objects specified, and the snapshotIds provided
	 * 
	 * @param objIds ids of the objects that this result contains
	 * @param snapshotIds snapshotId's of the objects (must be of the same number)
	 * @param label a label that represent this collection's results
	 */
	public LabelledObjectResult (ObjectId[ ] objIds, ObjectId[ ] snapshotIds,  String label)
	{	
		// The lengths of the two arrays are not checked against each other, despite the documented
		// rule.
		mObjIds = objIds;	
		mSnapIds	= snapshotIds;
		mLabel   = label;
	
	}
	
	/**
	 * Returns number of objects in this result
	 * 
	 * @return number of objects
	 */
	public int getCount()
	{
		// Counts only the object ids. A null objIds array throws NullPointerException here.
		return mObjIds.length;
		
	}
	
	/**
	 * Returns the snapshotId's of the objects
	 * 
	 * @return array of snapshotId's
	 */
	public ObjectId[ ]  getSnapshotIds()
	{
		return mSnapIds;
	}
	
	/**
	 * Returns the object Ids of the ojects in this result.
	 * 
	 * @return array of objectId's
	 */
	public ObjectId[ ]  getObjectIds()
	{
		return mObjIds;
	}

	/**
	 * Returns a label that can be used to distinguish the contents of this result from others.  Not necessarily a
	 * unique identifier.
	 * 
	 * @return label useful for distinguishing results 
	 */
	public String getLabel()
	{
		return mLabel;
	}
}
