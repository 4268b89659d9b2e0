/*
 * Carries one deleted-object record, with a modified flag for each column that its setter raises
 * and clean() clears. DeletedBase.updateByPrimaryKey reads these flags to write only a changed
 * snapshot or path, and it skips the update when modified() is false.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;

/**
 * Row of the deleted objects table.
 */
public class DeletedRow {
	private ObjectId mObject;
	private boolean mModObject = false;

	public void setObject(ObjectId x) {
		mObject = x;
		mModObject = true;
	}

	public boolean modObject() {
		return mModObject;
	}

	public ObjectId getObject() {
		return mObject;
	}

	private ObjectId mSnapshot;
	private boolean mModSnapshot = false;

	public void setSnapshot(ObjectId x) {
		mSnapshot = x;
		mModSnapshot = true;
	}

	public boolean modSnapshot() {
		return mModSnapshot;
	}

	public ObjectId getSnapshot() {
		return mSnapshot;
	}

	private String mPath;
	private boolean mModPath = false;

	public void setPath(String x) {
		mPath = x;
		mModPath = true;
	}

	public boolean modPath() {
		return mModPath;
	}

	public String getPath() {
		return mPath;
	}

	/**
	 * Calls TreePathValidator with true as its second argument. setPath does not call it, so a
	 * path is checked only where a caller invokes this method.
	 */
	public static void validatePath(String x) {
		TreePathValidator.validate(x, true);
	}

	public boolean modified() {
		boolean result = false;
		if (mModObject || mModSnapshot || mModPath) {
			result = true;
		}
		return result;
	}

	public void clean() {
		mModObject = false;
		mModSnapshot = false;
		mModPath = false;
	}
}
