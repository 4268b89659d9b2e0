/*
 * Keeps one row's five values: two ids, a state string, an int ord and a drop-pending string. Each
 * setter stores its value and raises that field's own modified flag. modified() reports whether
 * any flag is up, and clean() lowers them all. The two static validators check candidate strings
 * through EnumStringValidator, but no setter calls them, so any check must be made by the caller
 * before setting.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;

/**
 * Wrapper for row in vgnSubJob table
 */
public class SubJobRow
{

    //Accessors for jobId
    private ObjectId mJobId;
    private boolean mModJobId = false;
    public void setJobId( ObjectId x ) { mJobId = x; mModJobId = true; }
    public boolean modJobId () { return mModJobId; }
    public ObjectId getJobId () { return mJobId; }

    //Accessors for epId
    private ObjectId mEpId;
    private boolean mModEpId = false;
    public void setEpId( ObjectId x ) { mEpId = x; mModEpId = true; }
    public boolean modEpId () { return mModEpId; }
    public ObjectId getEpId () { return mEpId; }

    //Accessors for state
    private String mState;
    private boolean mModState = false;
    /**
     * Stores the text without validation; call validateState first if the value must be checked.
     */
    public void setState( String x ) { mState = x; mModState = true; }
    public boolean modState () { return mModState; }
    public String getState () { return mState; }

    /**
     * Differs from validateDropPending only in passing false rather than true to the shared
     * validator.
     */
    public static void validateState( String x )
    {
        EnumStringValidator.validate( x, false );
    }

    //Accessors for ord
    private int mOrd;
    private boolean mModOrd = false;
    /**
     * Plain int with no range check; any value, including negatives, is accepted and flagged.
     */
    public void setOrd( int x ) { mOrd = x; mModOrd = true; }
    public boolean modOrd () { return mModOrd; }
    public int getOrd () { return mOrd; }

    //Accessors for dropPending
    private String mDropPending;
    private boolean mModDropPending = false;
    /**
     * Stores the text without validation; call validateDropPending first if the value must be
     * checked.
     */
    public void setDropPending( String x ) { mDropPending = x; mModDropPending = true; }
    public boolean modDropPending () { return mModDropPending; }
    public String getDropPending () { return mDropPending; }

    /**
     * Same validator as validateState, but called with true instead of false.
     */
    public static void validateDropPending( String x )
    {
        EnumStringValidator.validate( x, true );
    }

    /** see if any fields have been modified */
    public boolean modified () 
    {
        boolean result = false;
        // True when any one of the five flags is set, e.g. after only setOrd(3).
        if ( mModJobId || mModEpId || mModState || mModOrd || mModDropPending )
        {
            result = true;
        }
        return result;
    }
    /** make all fields unmodified */
    public void clean () 
    {
        // Only the flags are reset; the stored values stay as they were.
        mModJobId = false;
        mModEpId = false;
        mModState = false;
        mModOrd = false;
        mModDropPending = false;
    }

    public String toString () 
    {
        // Shows just the two ids; state, ord and drop-pending are left out.
        return "" + mJobId + "," + mEpId;
    }
}
