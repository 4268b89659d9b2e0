/*
 * A mutable holder for one sub-job history row. It keeps six values, and each value has a flag
 * that its setter turns on. modified() reports whether any flag is on, and clean() turns them all
 * off. A caller can therefore fill a row, call clean(), and later tell whether anything was set
 * again.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;

import java.util.Date;

/**
 * Object to represent a row from table vgnSubJobHistory
 **/
public class SubJobHistoryRow
{
    /**
     * Each value field is paired with the mod flag that follows it, and only that value's setter
     * sets the flag, even when the value passed is null or unchanged.
     */
    private ObjectId mJobId;
    private boolean  mModJobId = false;
    private ObjectId mEpId;
    private boolean  mModEpId = false;
    private String   mState;
    private boolean  mModState = false;
    private Date     mStartDate;
    private boolean  mModStartDate = false;
    private Date     mInprocessDate;
    private boolean  mModInprocessDate = false;
    private Date     mEndDate;
    private boolean  mModEndDate = false;

    public void setJobId(ObjectId x)        {mJobId = x; mModJobId = true; }
    public boolean modJobId()                 {return mModJobId;}
    public ObjectId getJobId()                         {return mJobId;}

    public void setEpId(ObjectId x)        {mEpId = x; mModEpId = true; }
    public boolean modEpId()                 {return mModEpId;}
    public ObjectId getEpId()                         {return mEpId;}

    public void setState(String x)        {mState = x; mModState = true; }
    public boolean modState()                 {return mModState;}
    public String getState()                         {return mState;}
    /**
     * Static and touches no instance field, so a state string can be checked before setState is
     * called. It only forwards the value, with false, to EnumStringValidator.
     */
    public static void validateState(String x)         {EnumStringValidator.validate(x, false);}


    public void setStartDate(Date x)        {mStartDate = x; mModStartDate = true; }
    public boolean modStartDate()                 {return mModStartDate;}
    public Date getStartDate()                         {return mStartDate;}

    public void setInprocessDate(Date x)        {mInprocessDate = x; mModInprocessDate = true; }
    public boolean modInprocessDate()                 {return mModInprocessDate;}
    public Date getInprocessDate()                         {return mInprocessDate;}

    public void setEndDate(Date x)        {mEndDate = x; mModEndDate = true; }
    public boolean modEndDate()                 {return mModEndDate;}
    public Date getEndDate()                         {return mEndDate;}


    /**
     * ORs all six flags, so one setter call since the last clean() is enough to return true.
     */
    public boolean modified() {
        boolean result = false;
              if (mModJobId || mModEpId || mModState || mModStartDate || mModInprocessDate || mModEndDate ) {
            result = true;
        }
        return (result);
    }

    /**
     * Resets the flags but keeps the values, so the getters still return the last values set.
     */
    public void clean() {
        mModJobId = false;
        mModEpId = false;
        mModState = false;
        mModStartDate = false;
        mModInprocessDate = false;
        mModEndDate = false;
    }
    
    public String toString()
    {
        // Only the two ids are shown, so a row with both ids unset prints "null,null".
        return "" + mJobId+","+mEpId;
    }

}
