/*
 * Holds one operation history row and tracks, for each column, whether its setter has been called
 * since construction or the last clean(). updateByPrimaryKey builds its SET clause from these
 * flags, and the readers call clean() after filling a row, so only later changes count as
 * modified. Each static validate method passes one string to a length validator; only
 * validateOpJobId passes true, and opJobId is also the one column the table creates nullable.
 */
package com.garderen.cms.server.dao;

import java.util.Date;

public class OperationHistoryRow {
	
	// Table column properties
	
	private String mOpItemId;
	/**
	 * Every setter call raises the flag, even when the value is unchanged, and only clean() lowers
	 * it.
	 */
	private boolean mModOpItemId = false;
	
	public void setOpItemId(String x) {
		mOpItemId = x;
		mModOpItemId = true;
	}
	
	public boolean modOpItemId() {
		return mModOpItemId;
	}
	
	public String getOpItemId() {
		return mOpItemId;
	}
	
	public static void validateOpItemId(String x) {
		String128Validator.validate(x, false);
	}
	
	private String mOpType;
	private boolean mModOpType = false;
	
	public void setOpType(String x) {
		mOpType = x;
		mModOpType = true;
	}
	
	public boolean modOpType() {
		return mModOpType;
	}
	
	public String getOpType() {
		return mOpType;
	}
	
	public static void validateOpType(String x) {
		String128Validator.validate(x, false);
	}
	
	private Date mOpDate;
	private boolean mModOpDate = false;
	
	public void setOpDate(Date x) {
		mOpDate = x;
		mModOpDate = true;
	}
	
	public boolean modOpDate() {
		return mModOpDate;
	}
	
	public Date getOpDate() {
		return mOpDate;
	}
	
	private String mOpState;
	private boolean mModOpState = false;
	
	public void setOpState(String x) {
		mOpState = x;
		mModOpState = true;
	}
	
	public boolean modOpState() {
		return mModOpState;
	}
	
	public String getOpState() {
		return mOpState;
	}
	
	public static void validateOpState(String x) {
		String80Validator.validate(x, false);
	}
	
	private String mOpJobId;
	private boolean mModOpJobId = false;
	
	public void setOpJobId(String x) {
		mOpJobId = x;
		mModOpJobId = true;
	}
	
	public boolean modOpJobId() {
		return mModOpJobId;
	}
	
	public String getOpJobId() {
		return mOpJobId;
	}
	
	public static void validateOpJobId(String x) {
		String128Validator.validate(x, true);
	}
	
	/**
	 * opSequence is a primitive int, so a row whose sequence was never set reports 0.
	 */
	private int mOpSequence;
	private boolean mModOpSequence = false;
	
	public void setOpSequence(int x) {
		mOpSequence = x;
		mModOpSequence = true;
	}
	
	public boolean modOpSequence() {
		return mModOpSequence;
	}
	
	public int getOpSequence() {
		return mOpSequence;
	}
	
	// Row state operations
	
	public boolean modified() {
		boolean result = false;
		if (mModOpItemId ||
			mModOpType ||
			mModOpDate ||
			mModOpState ||
			mModOpJobId ||
			mModOpSequence) {
			
			result = true;
		}
		return result;
	}
	
	/**
	 * Clears every flag but keeps the values, so modified() returns false until a setter runs
	 * again.
	 */
	public void clean() {
		mModOpItemId = false;
		mModOpType = false;
		mModOpDate = false;
		mModOpState = false;
		mModOpJobId = false;
		mModOpSequence = false;
	}
	
	@Override
	public String toString() {
		return "" +
			mOpItemId + "," +
			mOpType + "," +
			mOpDate + "," +
			mOpState + "," +
			mOpJobId + "," +
			mOpSequence;
	}
}
