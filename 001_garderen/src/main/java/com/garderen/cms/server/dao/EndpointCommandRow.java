/*
 * Holds one vgnEndpointCommand row as separate fields, each paired with a flag that its setter
 * turns on. modified reports whether any setter has run since construction or the last clean, and
 * clean turns all twelve flags off without touching the values. The static validate methods check
 * a candidate value on their own and are not called by the setters, so running them is up to the
 * caller.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;

import java.util.Date;

/**
 * Row wrapper for table vgnEndpointCommand
 * <p>This is NOT a business object!
 */
public class EndpointCommandRow
{
	//
	//	mProcessor validation
	//
    private String  mProcessor;
    /**
     * The flag records that the setter ran, not that the value changed: setting the same string
     * again still counts as a modification.
     */
    private boolean mModProcessor = false;
    public void setProcessor( String x ) { mProcessor = x; mModProcessor = true; }
    public boolean modProcessor() { return mModProcessor; }
    public String getProcessor() { return mProcessor; }
    public static void validateProcessor( String x )
    {
        // Processor is checked as not required, unlike dropPending.
        String32Validator.validate( x, /*required*/false );
    }


	//
	//	mName validation
	//
    private String  mName;
    private boolean mModName = false;
    public void setName( String x ) { mName = x; mModName = true; }
    public boolean modName() { return mModName; }
    public String getName() { return mName; }
    public static void validateName( String x )
    {
        EnumCharValidator.validate( x, /*required*/false );
    }


    /**
     * An unset int reads as 0 from its getter, so modSeqPos is the only way to tell an unset
     * position from a real 0.
     */
    private int     mSeqPos;
    private boolean mModSeqPos = false;
    public void setSeqPos( int x ) { mSeqPos = x; mModSeqPos = true; }
    public boolean modSeqPos() { return mModSeqPos; }
    public int getSeqPos() { return mSeqPos; }


    private int     mSeqTotal;
    private boolean mModSeqTotal = false;
    public void setSeqTotal( int x ) { mSeqTotal = x; mModSeqTotal = true; }
    public boolean modSeqTotal() { return mModSeqTotal; }
    public int getSeqTotal() { return mSeqTotal; }


    private ObjectId      mCmdId;
    private boolean       mModCmdId = false;
    public void setCmdId( ObjectId x ) { mCmdId = x; mModCmdId = true; }
    public boolean modCmdId() { return mModCmdId; }
    public ObjectId getCmdId() { return mCmdId; }


    private ObjectId      mEpId;
    private boolean       mModEpId = false;
    public void setEpId( ObjectId x ) { mEpId = x; mModEpId = true; }
    public boolean modEpId() { return mModEpId; }
    public ObjectId getEpId() { return mEpId; }


	//
	//	mState validation
	//
    private String  mState;
    private boolean mModState = false;
    public void setState( String x ) { mState = x; mModState = true; }
    public boolean modState() { return mModState; }
    public String getState() { return mState; }
    public static void validateState( String x )
    {
        EnumCharValidator.validate( x, /*required*/false );
    }


    private Date    mCreateDate;
    private boolean mModCreateDate = false;
    public void setCreateDate( Date x ) { mCreateDate = x; mModCreateDate = true; }
    public boolean modCreateDate() { return mModCreateDate; }
    public Date getCreateDate() { return mCreateDate; }


    private Date    mEndDate;
    private boolean mModEndDate = false;
    public void setEndDate( Date x ) { mEndDate = x; mModEndDate = true; }
    public boolean modEndDate() { return mModEndDate; }
    public Date getEndDate() { return mEndDate; }


    private byte[]  mInData;
    private boolean mModInData = false;
    /**
     * The setter keeps the array reference it is given, so later changes to that array show
     * through getInData.
     */
    public void setInData( byte[] x ) { mInData = x; mModInData = true; }
    public boolean modInData() { return mModInData; }
    public byte[] getInData() { return mInData; }


    private byte[]  mOutData;
    private boolean mModOutData = false;
    public void setOutData( byte[] x ) { mOutData = x; mModOutData = true; }
    public boolean modOutData() { return mModOutData; }
    public byte[] getOutData() { return mOutData; }


	//
	//	mDropPending validation
	//
    private String  mDropPending;
    private boolean mModDropPending = false;
    public void setDropPending( String x ) { mDropPending = x; mModDropPending = true; }
    public boolean modDropPending() { return mModDropPending; }
    public String getDropPending() { return mDropPending; }
    public static void validateDropPending( String x )
    {
        // dropPending is the only column here whose validator is called with required set to true.
        EnumStringValidator.validate( x, /*required*/true );
    }


	//
	// Check and/or clean modification flags
	//
	public boolean modified()
	{
		boolean result = false;
		// The condition ends in false so that every flag line ends with the same operator; a new
		// column needs just one more line.
		if (
			mModProcessor    || 
			mModName    || 
			mModSeqPos    || 
			mModSeqTotal    || 
			mModCmdId    || 
			mModEpId    || 
			mModState    || 
			mModCreateDate    || 
			mModEndDate    || 
			mModInData    || 
			mModOutData    || 
			mModDropPending    ||
			false
		)
			result = true;
		return result;
	}
	
	/**
	 * Resets flags only; values stay, so the getters still return what was last set.
	 */
	public void clean()
	{
		mModProcessor= false;
		mModName= false;
		mModSeqPos= false;
		mModSeqTotal= false;
		mModCmdId= false;
		mModEpId= false;
		mModState= false;
		mModCreateDate= false;
		mModEndDate= false;
		mModInData= false;
		mModOutData= false;
		mModDropPending= false;
	}


    // display string
    @Override
    public String toString()
    {
        // Shows only the two ids, comma-separated; unset ids print as null, giving "null,null" for
        // a fresh row.
        return "" + mCmdId + "," + mEpId;
    }
}
