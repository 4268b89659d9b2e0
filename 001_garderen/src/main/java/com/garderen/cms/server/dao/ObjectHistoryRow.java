/*
 * Holds one vgnObjectHistory record in memory, with a modified flag beside each of its six values.
 * Every setter stores its value and raises that flag, modified() reports whether any flag is up,
 * and clean() lowers them all. ObjectHistoryBase.getObjectHistory calls clean() after filling a
 * row, so loaded rows start unmodified. The static validators check candidate values without
 * touching any row.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;

import java.util.Date;

/**
 * ObjectHistoryRow represents an object from table vgnObjectHistory.<br>
 * Each attribute has a "mod" flag recording whether it was set
 * since the last call to clean().<br>
 */
public class ObjectHistoryRow
{
    //================================================
    // Start client view attribute ObjectHistoryRow.object
    //================================================

    private ObjectId mObject; // mandatory 
    /**
     * Starts false, so a new row reports no change until a setter runs; the setter raises it even
     * when the new value equals the old one.
     */
    private boolean  mModObject = false;

    public void setObject(final ObjectId x)
    {
        mObject = x;
        mModObject = true;
    }

    public boolean modObject()
    {
        return mModObject;
    }

    public ObjectId getObject()
    {
        return mObject;
    }

    //================================================
    // Start client view attribute ObjectHistoryRow.timestamp
    //================================================

    private Date   mTimestamp; // mandatory 
    private boolean  mModTimestamp = false;

    public void setTimestamp(final Date x)
    {
        mTimestamp = x;
        mModTimestamp = true;
    }

    public boolean modTimestamp()
    {
        return mModTimestamp;
    }

    public Date getTimestamp()
    {
        return mTimestamp;
    }

    //================================================
    // Start client view attribute ObjectHistoryRow.userId
    //================================================

    private String mUserId; // mandatory 
    private boolean  mModUserId = false;

    public void setUserId(final String x)
    {
        mUserId = x;
        mModUserId = true;
    }

    public boolean modUserId()
    {
        return mModUserId;
    }

    public String getUserId()
    {
        return mUserId;
    }

    /**
     * Static, so it can check a user id before it is stored; setUserId itself does not call it.
     */
    public static void validateUserId(final String x)
    {
        SmallStringValidator.validate(x, false);
    }

    //================================================
    // Start client view attribute ObjectHistoryRow.operation
    //================================================

    private String mOperation; // mandatory 
    private boolean  mModOperation = false;

    public void setOperation(final String x)
    {
        mOperation = x;
        mModOperation = true;
    }

    public boolean modOperation()
    {
        return mModOperation;
    }

    public String getOperation()
    {
        return mOperation;
    }

    /**
     * Same pattern for the operation text, through BigStringValidator instead of
     * SmallStringValidator.
     */
    public static void validateOperation(final String x)
    {
        BigStringValidator.validate(x, false);
    }

    //================================================
    // Start client view attribute ObjectHistoryRow.modCount
    //================================================

    private int     mModCount;  // mandatory primitive type
    /**
     * mModModCount is the flag for the modCount value, built by the same m, Mod and attribute-name
     * pattern as the other flags.
     */
    private boolean  mModModCount = false;

    public void setModCount(final int x)
    {
        mModCount = x;
        mModModCount = true;
    }

    public boolean modModCount()
    {
        return mModModCount;
    }

    public int getModCount()
    {
        return mModCount;
    }

    //================================================
    // Start client view attribute ObjectHistoryRow.seriesNum
    //================================================

    private int     mSeriesNum;  // mandatory primitive type
    private boolean  mModSeriesNum = false;

    public void setSeriesNum(final int x)
    {
        mSeriesNum = x;
        mModSeriesNum = true;
    }

    public boolean modSeriesNum()
    {
        return mModSeriesNum;
    }

    public int getSeriesNum()
    {
        return mSeriesNum;
    }
    
    //================================================
    // End of client view attributes
    //================================================

    public boolean modified()
    {
        // True if at least one of the six flags is set; a row just returned by getObjectHistory
        // gives false.
        boolean result = false;

        if (mModObject ||
            mModTimestamp ||
            mModUserId ||
            mModOperation ||
            mModModCount ||
            mModSeriesNum)
        {
            result = true;
        }

        return result;
    }

    public void clean()
    {
        // Lowers every flag without changing any value, so the getters still return the stored
        // data afterwards.
        mModObject = false;
        mModTimestamp = false;
        mModUserId = false;
        mModOperation = false;
        mModModCount = false;
        mModSeriesNum = false;
    }
}
