/*
 * Holds one vgnJobItemAutoStage row in memory, pairing each column value with a flag that its
 * setter raises. modified() reports whether any flag is up, and clean() lowers them all. The DAO
 * readers call clean() after filling a row, and updateByPrimaryKey reads the flags to choose which
 * columns to write.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;

public class JobItemAutoStageRow {
	/**
	 * Part of the key; updateByPrimaryKey uses it only in the where clause, never in the set list.
	 */
	private ObjectId mJobId;

	private boolean mModJobId = false;

	public void setJobId(ObjectId jobId) {
		mJobId = jobId;
		mModJobId = true;
	}

	public boolean modJobId() {
		return mModJobId;
	}

	public ObjectId getJobId() {
		return mJobId;
	}

	private ObjectId mStageId;

	private boolean mModStageId = false;

	public void setStageId(ObjectId stageId) {
		mStageId = stageId;
		mModStageId = true;
	}

	public boolean modStageId() {
		return mModStageId;
	}

	public ObjectId getStageId() {
		return mStageId;
	}

	private ObjectId mItemId;

	private boolean mModItemId = false;

	public void setItemId(ObjectId itemId) {
		mItemId = itemId;
		mModItemId = true;
	}

	public boolean modItemId() {
		return mModItemId;
	}

	public ObjectId getItemId() {
		return mItemId;
	}

	/**
	 * The array reference is stored and returned as given, so changing the caller's array changes
	 * this row without raising the flag.
	 */
	private byte[] mEnvelope;

	private boolean mModEnvelope = false;

	public void setEnvelope(byte[] envelope) {
		mEnvelope = envelope;
		mModEnvelope = true;
	}

	public boolean modEnvelope() {
		return mModEnvelope;
	}

	public byte[] getEnvelope() {
		return mEnvelope;
	}

	private int mCType;

	private boolean mModCType = false;

	public void setCType(int cType) {
		mCType = cType;
		mModCType = true;
	}

	public boolean modCType() {
		return mModCType;
	}

	public int getCType() {
		return mCType;
	}

	private int mDType;

	private boolean mModDType = false;

	public void setDType(int dType) {
		mDType = dType;
		mModDType = true;
	}

	public boolean modDType() {
		return mModDType;
	}

	public int getDType() {
		return mDType;
	}

	private int mDeploymentOrder;

	private boolean mModDeploymentOrder = false;

	public void setDeploymentOrder(int deploymentOrder) {
		mDeploymentOrder = deploymentOrder;
		mModDeploymentOrder = true;
	}

	public boolean modDeploymentOrder() {
		return mModDeploymentOrder;
	}

	public int getDeploymentOrder() {
		return mDeploymentOrder;
	}

	/**
	 * True if any setter has been called since construction or the last clean(), even one that set
	 * a value equal to the current one.
	 */
	public boolean modified() {
		boolean result = false;
		if (mModJobId || mModStageId || mModItemId || mModEnvelope || mModCType || mModDType || mModDeploymentOrder) {
			result = true;
		}
		return result;
	}

	public void clean() {
		mModJobId = false;
		mModStageId = false;
		mModItemId = false;
		mModEnvelope = false;
		mModCType = false;
		mModDType = false;
		mModDeploymentOrder = false;
	}

	/**
	 * Prints jobId, stageId and itemId separated by commas; fields never set appear as null.
	 */
	@Override
	public String toString() {
		return mJobId + "," + mStageId + "," + mItemId;
	}

}
