/*
 * Keeps one row's four values: two ids, an int item pointer and a long content offset. Each setter
 * stores its value and raises that field's own modified flag. modified() reports whether any flag
 * is up, and clean() lowers them all, so a caller can tell which fields changed since the last
 * clean.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;

/**
 * Wrapper for row in vgnSubJobProgress table
 */
public class SubJobProgressRow
{

    //Accessors for jobId
    private ObjectId mJobId;
    /**
     * Raised by the setter even when the new value equals the old one, and lowered only by
     * clean().
     */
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

    //Accessors for itemPointer
    private int mItemPointer;
    private boolean mModItemPointer = false;
    /**
     * Item pointer is an int while the content offset below is a long, so callers converting
     * between them must watch the narrower range.
     */
    public void setItemPointer( int x ) { mItemPointer = x; mModItemPointer = true; }
    public boolean modItemPointer () { return mModItemPointer; }
    public int getItemPointer () { return mItemPointer; }

    //Accessors for contentOffset
    private long mContentOffset;
    private boolean mModContentOffset = false;
    public void setContentOffset( long x ) { mContentOffset = x; mModContentOffset = true; }
    public boolean modContentOffset () { return mModContentOffset; }
    public long getContentOffset () { return mContentOffset; }

    /** see if any fields have been modified */
    public boolean modified () 
    {
        boolean result = false;
        // True as soon as any one of the four flags is set, e.g. after only setItemPointer(0).
        if ( mModJobId || mModEpId || mModItemPointer || mModContentOffset )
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
        mModItemPointer = false;
        mModContentOffset = false;
    }

    public String toString () 
    {
        // Shows just the two ids, so rows differing only in pointer or offset print alike; a null
        // id appears as the text null.
        return "" + mJobId + "," + mEpId;
    }
}
