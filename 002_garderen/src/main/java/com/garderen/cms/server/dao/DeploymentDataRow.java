/*
 * Holds one deployment-data row: an object id, the serialized map bytes, and one modified flag per
 * column that its setter raises. modified() is true if either flag is set, and clean() clears
 * both. The base find methods call clean() after filling a row, so only setter calls made
 * afterwards count as changes for the update methods.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;

public class DeploymentDataRow
{
	//========================================================
	// DB COLUMN (object)
	//========================================================
	private ObjectId mObject;
	private boolean mModObject = false;
	public void setObject(ObjectId x) {
		this.mObject = x;
		this.mModObject = true;
	}
	public boolean modObject() { return this.mModObject; }
	public ObjectId getObject() {
		return this.mObject;
	}

	//========================================================
	// DB COLUMN (deploymentMap)
	//========================================================
	private byte[] mDeploymentMap;
	private boolean mModDeploymentMap = false;
	/**
	 * The flag is raised on every call, even when x is null or equals the current value.
	 */
	public void setDeploymentMap(byte[] x) {
		this.mDeploymentMap = x;
		this.mModDeploymentMap = true;
	}
	public boolean modDeploymentMap() { return this.mModDeploymentMap; }
	public byte[] getDeploymentMap() {
		return this.mDeploymentMap;
	}

	//========================================================
	// EXTRA METHODS
	//========================================================
	public boolean modified()
	{
		boolean result = false;
		if (mModObject || mModDeploymentMap) result = true;

		return result;
	}

	public void clean()
	{
		mModObject = false;
		mModDeploymentMap = false;
	}

}
