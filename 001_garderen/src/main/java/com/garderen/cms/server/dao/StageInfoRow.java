/*
 * Holds one stage record with a change flag per field: each setter sets its flag, clean() clears
 * all three and modified() reports whether any is set. The base finders call clean() after
 * loading, so only later edits count as changes.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;

public class StageInfoRow {
	private ObjectId mId;

	private boolean mModId = false;

	private String mName;

	public void setId(ObjectId x) {
		mId = x;
		mModId = true;
	}

	public boolean modId() {
		return mModId;
	}

	public ObjectId getId() {
		return mId;
	}

	private boolean mModName = false;

	private String mConfigId;

	public void setName(String x) {
		mName = x;
		mModName = true;
	}

	public boolean modName() {
		return mModName;
	}

	public String getName() {
		return mName;
	}

	/**
	 * Validation is separate from setName, and setters never call it; callers must invoke it
	 * themselves.
	 */
	public static void validateName(String x) {
		SmallStringValidator.validate(x, false);
	}

	private boolean mModConfigId = false;

	public void setConfigId(String x) {
		mConfigId = x;
		mModConfigId = true;
	}

	public boolean modConfigId() {
		return mModConfigId;
	}

	public String getConfigId() {
		return mConfigId;
	}

	public static void validateConfigId(String x) {
		BigStringValidator.validate(x, false);
	}

	public boolean modified() {
		boolean result = false;

		if (mModId || mModName || mModConfigId) {
			result = true;
		}

		return result;
	}

	public void clean() {
		mModId = false;
		mModName = false;
		mModConfigId = false;
	}
}
