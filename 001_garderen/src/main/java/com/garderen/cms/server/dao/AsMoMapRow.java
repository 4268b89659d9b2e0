/*
 * Holds one record of the AsMoMap data as seven fields, each paired with a flag that its setter
 * raises, so a caller can tell which fields changed since the row was created or last cleaned.
 * modified reports whether any flag is up and clean lowers them all; getters never touch the
 * flags.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;

/**
 * This class represents a row of the AsMoMap table, tracking which columns were modified.
 */

public class AsMoMapRow {

	/**
	 * Each field group follows the same pattern: any setter call, even with the same value or
	 * null, marks that field modified.
	 */
	private ObjectId mRecordId;
	private boolean mModRecordId = false;
	public void setRecordId(ObjectId x) { mRecordId = x; mModRecordId = true; }
	public boolean modRecordId() { return mModRecordId; }
	public ObjectId getRecordId() { return mRecordId; }

	private int mKeyInt1;
	private boolean mModKeyInt1 = false;
	public void setKeyInt1(int x) { mKeyInt1 = x; mModKeyInt1 = true; }
	public boolean modKeyInt1() { return mModKeyInt1; }
	public int getKeyInt1() { return mKeyInt1; }

	private int mKeyInt2;
	private boolean mModKeyInt2 = false;
	public void setKeyInt2(int x) { mKeyInt2 = x; mModKeyInt2 = true; }
	public boolean modKeyInt2() { return mModKeyInt2; }
	public int getKeyInt2() { return mKeyInt2; }

	private String mKeyString1;
	private boolean mModKeyString1 = false;
	public void setKeyString1(String x) { mKeyString1 = x; mModKeyString1 = true; }
	public boolean modKeyString1() { return mModKeyString1; }
	public String getKeyString1() { return mKeyString1; }
	/**
	 * Static and separate from setKeyString1, which does not call it; a value is checked only when
	 * a caller runs this first.
	 */
	public static void validateKeyString1(String x) { AsciiString40Validator.validate(x, true); };

	private String mKeyString2;
	private boolean mModKeyString2 = false;
	public void setKeyString2(String x) { mKeyString2 = x; mModKeyString2 = true; }
	public boolean modKeyString2() { return mModKeyString2; }
	public String getKeyString2() { return mKeyString2; }
	public static void validateKeyString2(String x) { AsciiString40Validator.validate(x, true); };

	private ObjectId mAttributeDefinition1;
	private boolean mModAttributeDefinition1 = false;
	public void setAttributeDefinition1(ObjectId x) { mAttributeDefinition1 = x; mModAttributeDefinition1 = true; }
	public boolean modAttributeDefinition1() { return mModAttributeDefinition1; }
	public ObjectId getAttributeDefinition1() { return mAttributeDefinition1; }

	private ObjectId mAttributeDefinition2;
	private boolean mModAttributeDefinition2 = false;
	public void setAttributeDefinition2(ObjectId x) { mAttributeDefinition2 = x; mModAttributeDefinition2 = true; }
	public boolean modAttributeDefinition2() { return mModAttributeDefinition2; }
	public ObjectId getAttributeDefinition2() { return mAttributeDefinition2; }


	public AsMoMapRow() { }

	/**
	 * True if at least one of the seven flags is set, for example after only setKeyInt2(5); false
	 * on a new row before any setter runs.
	 */
	public boolean modified() {
		boolean result = false;
		if (mModRecordId ||
			mModKeyInt1 ||
			mModKeyInt2 ||
			mModKeyString1 ||
			mModKeyString2 ||
			mModAttributeDefinition1 ||
			mModAttributeDefinition2) {
			result = true;
		}
		return result;
	}

	/**
	 * Lowers the flags without touching stored values, so the row keeps its data but reads as
	 * unchanged.
	 */
	public void clean() {
		mModRecordId = false;
		mModKeyInt1 = false;
		mModKeyInt2 = false;
		mModKeyString1 = false;
		mModKeyString2 = false;
		mModAttributeDefinition1 = false;
		mModAttributeDefinition2 = false;
	}

}
