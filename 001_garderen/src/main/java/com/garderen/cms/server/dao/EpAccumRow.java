package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;

import java.util.Date;

//========================================================
// class EpAccumRow
//	Used to hold a row from the vgnEpAccum table.
//========================================================
public class EpAccumRow
{
	private ObjectId mEpId;
	/**
	 * The flag is set on every setter call, even when the value is unchanged. A new row starts
	 * with all flags false.
	 */
	private boolean mModEpId = false;
	public void setEpId( ObjectId x )  { mEpId = x; mModEpId = true; }
	public boolean modEpId(){return mModEpId;}
	public ObjectId getEpId() { return mEpId; }

	private long mTotalQ;
	private boolean mModTotalQ = false;
	public void setTotalQ( long x )  { mTotalQ = x; mModTotalQ = true; }
	public boolean modTotalQ(){return mModTotalQ;}
	public long getTotalQ() { return mTotalQ; }

	private int mICount;
	private boolean mModICount = false;
	public void setICount( int x )  { mICount = x; mModICount = true; }
	public boolean modICount(){return mModICount;}
	public int getICount() { return mICount; }

	private long mTotalP;
	private boolean mModTotalP = false;
	public void setTotalP( long x )  { mTotalP = x; mModTotalP = true; }
	public boolean modTotalP(){return mModTotalP;}
	public long getTotalP() { return mTotalP; }

	private int mCCount;
	private boolean mModCCount = false;
	public void setCCount( int x )  { mCCount = x; mModCCount = true; }
	public boolean modCCount(){return mModCCount;}
	public int getCCount() { return mCCount; }

	private Date mLastActivity;
	private boolean mModLastActivity = false;
	public void setLastActivity( Date x )  { mLastActivity = x; mModLastActivity = true; }
	public boolean modLastActivity(){return mModLastActivity;}
	public Date getLastActivity() { return mLastActivity; }

	//====================================================
	// modified
	//	Returns true if any of the row values are changed
	//	otherwise false.
	//
	//	@return	boolean - state of row
	//====================================================
	public boolean modified()
	{
		boolean result = false;
		
		// This is true if any setter has run since construction or since the last clean().
		if ( mModEpId || mModTotalQ || mModICount || mModTotalP || mModCCount || mModLastActivity )
			result = true;

		return result;
	}//modified()

	//====================================================
	// clean
	//	Will clean (reset) the status of all the row values.
	//	Should be called after insertion in to and 
	//	selection from dB.
	//
	//	@return	void
	//====================================================
	public void clean()
	{
		// Only the flags are reset. Field values are kept.
		mModEpId = false;
		mModTotalQ = false;
		mModICount = false;
		mModTotalP = false;
		mModCCount = false;
		mModLastActivity = false;
	}//clean()
}
