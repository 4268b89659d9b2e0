package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;

/**
 * Wrapper for row in vgnSubJobSync table
 */
public class SubJobSyncRow
{

    //Accessors for epId
    private ObjectId mEpId;
    /**
     * Set only by setEpId and cleared only by clean(); assigning null still counts as modified.
     */
    private boolean mModEpId = false;
    public void setEpId( ObjectId x ) { mEpId = x; mModEpId = true; }
    public boolean modEpId () { return mModEpId; }
    public ObjectId getEpId () { return mEpId; }

    //Accessors for jobId
    private ObjectId mJobId;
    private boolean mModJobId = false;
    public void setJobId( ObjectId x ) { mJobId = x; mModJobId = true; }
    public boolean modJobId () { return mModJobId; }
    public ObjectId getJobId () { return mJobId; }

    /** see if any fields have been modified */
    public boolean modified () 
    {
        boolean result = false;
        // True if either id was set since construction or the last clean().
        if ( mModEpId || mModJobId )
        {
            result = true;
        }
        return result;
    }
    /** make all fields unmodified */
    public void clean () 
    {
        mModEpId = false;
        mModJobId = false;
    }

    public String toString () 
    {
        // Prints epId first, the reverse of the other row classes, to match this table's column
        // order.
        return "" + mEpId + "," + mJobId;
    }
}
