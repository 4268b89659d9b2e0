/*
 * Holds the two key columns of an aspect row, with one flag per field that the setters raise and
 * clean() lowers, so the DAO can tell loaded rows from edited ones.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;

public class ObjectLabelAspectRow 
{
	
	private ObjectId mObjectLabelId;
	private boolean mModObjectLabelId	= false;
	
	/**
	 * The flag is raised even when the new value equals the old one or is null.
	 */
	public void setObjectLabelId(ObjectId x) {
		mObjectLabelId = x;
		mModObjectLabelId = true;
	}
	
	public boolean modObjectLabelId() {
		return mModObjectLabelId;
	}
	
	
	public ObjectId	getObjectLabelId() {
		return mObjectLabelId;
	}
	
		
	private String mAspectName;
	private boolean mModAspectName	= false;
	
	public void setAspectName(String x) {
		mAspectName = x;
		mModAspectName = true;
	}
	
	public boolean modAspectName() {
		return mModAspectName;
	}
	
	
	public String	getAspectName() {
		return mAspectName;
	}
	
	
	public static void validateAspectName(String x) {
		String1024Validator.validate(x, false);
	}
	
	public boolean modified() {
		boolean result = false;
		if(mModObjectLabelId || mModAspectName) { 
			result = true;
		}
		return result;
	}
	
	/**
	 * Clears only the flags; the stored values are kept.
	 */
	public void clean() {
		mModObjectLabelId = false;
		mModAspectName = false;
		
	}
}
