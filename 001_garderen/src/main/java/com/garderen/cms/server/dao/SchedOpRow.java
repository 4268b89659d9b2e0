package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.SchedOpTypeCode;
import com.garderen.cms.server.timer.IntervalTypeCode;
import com.garderen.cms.server.timer.JMSDestType;

import java.util.Date;

/**
 * Holds one scheduled operation's column values, with a flag per column that records whether its
 * setter ran since construction or the last clean(). The setters store the given value as is,
 * including null. They set the flag even when the value is unchanged.
 */
public class SchedOpRow
{
    private ObjectId mOpId;
    private boolean mModOpId = false;

    /***************************************************************
     * Set the OpId field.
     */
    public void setOpId(ObjectId x)
    {
        mOpId = x;
        mModOpId = true;
    }

    /***************************************************************
     * Has the OpId field been modified?
     */
    public boolean modOpId()             { return mModOpId; }

    /***************************************************************
     * Get the OpId field.
     */
    public ObjectId getOpId()              { return mOpId; }

    private SchedOpTypeCode mOpType;
    private boolean mModOpType = false;

    /***************************************************************
     * Set the OpType field.
     */
    public void setOpType(SchedOpTypeCode x)
    {
        mOpType = x;
        mModOpType = true;
    }

    /***************************************************************
     * Has the OpType field been modified?
     */
    public boolean modOpType()             { return mModOpType; }

    /***************************************************************
     * Get the OpType field.
     */
    public SchedOpTypeCode getOpType()              { return mOpType; }

    private String mOpName;
    private boolean mModOpName = false;

    /***************************************************************
     * Set the OpName field (optional = false).
     */
    public void setOpName(String x)
    {
        mOpName = x;
        mModOpName = true;
    }

    /***************************************************************
     * Has the OpName field been modified?
     */
    public boolean modOpName()             { return mModOpName; }

    /***************************************************************
     * Get the OpName field.
     */
    public String getOpName()              { return mOpName; }

    /**
     * The setters never call this check, so the caller has to run it before storing a name. The
     * false argument matches the "optional = false" note on setOpName, while validateDestination
     * passes true for the optional destination.
     */
    public static void validateOpName(String x)
    {
        SmallStringValidator.validate(x, false);
    }

    private String mDestination;
    private boolean mModDestination = false;

    /***************************************************************
     * Set the Destination field (optional = true).
     */
    public void setDestination(String x)
    {
        mDestination = x;
        mModDestination = true;
    }

    /***************************************************************
     * Has the Destination field been modified?
     */
    public boolean modDestination()             { return mModDestination; }

    /***************************************************************
     * Get the Destination field.
     */
    public String getDestination()              { return mDestination; }

    public static void validateDestination(String x)
    {
        SmallStringValidator.validate(x, true);
    }

    private JMSDestType mDestType;
    private boolean mModDestType = false;

    /***************************************************************
     * Set the DestType field.
     */
    public void setDestType(JMSDestType x)
    {
        mDestType = x;
        mModDestType = true;
    }

    /***************************************************************
     * Has the DestType field been modified?
     */
    public boolean modDestType()             { return mModDestType; }

    /***************************************************************
     * Get the DestType field.
     */
    public JMSDestType getDestType()              { return mDestType; }

    /**
     * setStartTime keeps the caller's Date object itself, and getStartTime hands the same object
     * back. Changing that Date later alters the row without setting the flag. The same holds for
     * FinishTime.
     */
    private Date mStartTime;
    private boolean mModStartTime = false;

    /***************************************************************
     * Set the StartTime field.
     */
    public void setStartTime(Date x)
    {
        mStartTime = x;
        mModStartTime = true;
    }

    /***************************************************************
     * Has the StartTime field been modified?
     */
    public boolean modStartTime()             { return mModStartTime; }

    /***************************************************************
     * Get the StartTime field.
     */
    public Date getStartTime()              { return mStartTime; }

    private Date mFinishTime;
    private boolean mModFinishTime = false;

    /***************************************************************
     * Set the FinishTime field.
     */
    public void setFinishTime(Date x)
    {
        mFinishTime = x;
        mModFinishTime = true;
    }

    /***************************************************************
     * Has the FinishTime field been modified?
     */
    public boolean modFinishTime()             { return mModFinishTime; }

    /***************************************************************
     * Get the FinishTime field.
     */
    public Date getFinishTime()              { return mFinishTime; }

    /**
     * Reads 0 until set. modInterval() is the only way to tell an unset interval from one set to
     * 0.
     */
    private int mInterval;
    private boolean mModInterval = false;

    /***************************************************************
     * Set the Interval field.
     */
    public void setInterval(int x)
    {
        mInterval = x;
        mModInterval = true;
    }

    /***************************************************************
     * Has the Interval field been modified?
     */
    public boolean modInterval()             { return mModInterval; }

    /***************************************************************
     * Get the Interval field.
     */
    public int getInterval()              { return mInterval; }

    private IntervalTypeCode mIntervalType;
    private boolean mModIntervalType = false;

    /***************************************************************
     * Set the IntervalType field.
     */
    public void setIntervalType(IntervalTypeCode x)
    {
        mIntervalType = x;
        mModIntervalType = true;
    }

    /***************************************************************
     * Has the IntervalType field been modified?
     */
    public boolean modIntervalType()             { return mModIntervalType; }

    /***************************************************************
     * Get the IntervalType field.
     */
    public IntervalTypeCode getIntervalType()              { return mIntervalType; }

    private ObjectId mRefId;
    private boolean mModRefId = false;

    /***************************************************************
     * Set the RefId field.
     */
    public void setRefId(ObjectId x)
    {
        mRefId = x;
        mModRefId = true;
    }

    /***************************************************************
     * Has the RefId field been modified?
     */
    public boolean modRefId()             { return mModRefId; }

    /***************************************************************
     * Get the RefId field.
     */
    public ObjectId getRefId()              { return mRefId; }

    /***************************************************************
     * Has the row been modified?
     */
    public boolean modified()
     {
         // True as soon as any one setter has run, even if it stored the value the field already
         // held.
         boolean result = false;
         if (    mModOpId
          || mModOpType
          || mModOpName
          || mModDestination
          || mModDestType
          || mModStartTime
          || mModFinishTime
          || mModInterval
          || mModIntervalType
          || mModRefId
        )
        {
            result = true;
        }
        return result;
    }

    /***************************************************************
     * Clean the row of any modification flags.
     */
    public void clean()
    {
        // Only the flags are reset and every stored value stays. A cleaned row still returns its
        // data but reports no pending change.
        mModOpId = false;
        mModOpType = false;
        mModOpName = false;
        mModDestination = false;
        mModDestType = false;
        mModStartTime = false;
        mModFinishTime = false;
        mModInterval = false;
        mModIntervalType = false;
        mModRefId = false;
    }
}
