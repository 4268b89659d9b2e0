/*
 * Holds one vgnJobStageVisited row as four fields, each with a flag that its setter raises.
 * modified() and clean() read and reset those flags, and JobStageVisitedBase.findByJobId calls
 * clean() after filling each row.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;

public class JobStageVisitedRow
{
    private int mJobOrder;
    private boolean mModJobOrder;
    private ObjectId mJobId;
    private boolean mModJobId;
    private ObjectId mStageId;
    private boolean mModStageId;
    private boolean mPlanned;
    private boolean mModPlanned;
    
    /**
     * Sets the flags false explicitly; jobOrder starts at 0, planned at false and both ids at null
     * until set.
     */
    public JobStageVisitedRow() {
        this.mModJobOrder = false;
        this.mModJobId = false;
        this.mModStageId = false;
        this.mModPlanned = false;
    }
    
    /**
     * Setters raise their flag on every call, even when storing the same value.
     */
    public void setJobOrder(final int x) {
        this.mJobOrder = x;
        this.mModJobOrder = true;
    }
    
    public boolean modJobOrder() {
        return this.mModJobOrder;
    }
    
    public int getJobOrder() {
        return this.mJobOrder;
    }
    
    public void setJobId(final ObjectId x) {
        this.mJobId = x;
        this.mModJobId = true;
    }
    
    public boolean modJobId() {
        return this.mModJobId;
    }
    
    public ObjectId getJobId() {
        return this.mJobId;
    }
    
    public void setStageId(final ObjectId x) {
        this.mStageId = x;
        this.mModStageId = true;
    }
    
    public boolean modStageId() {
        return this.mModStageId;
    }
    
    public ObjectId getStageId() {
        return this.mStageId;
    }
    
    public void setPlanned(final boolean x) {
        this.mPlanned = x;
        this.mModPlanned = true;
    }
    
    public boolean modPlanned() {
        return this.mModPlanned;
    }
    
    public boolean getPlanned() {
        return this.mPlanned;
    }
    
    /**
     * True if any of the four setters has been called since construction or the last clean().
     */
    public boolean modified() {
        boolean result = false;
        if (this.mModJobOrder || this.mModJobId || this.mModStageId || this.mModPlanned) {
            result = true;
        }
        return result;
    }
    
    public void clean() {
        this.mModJobOrder = false;
        this.mModJobId = false;
        this.mModStageId = false;
        this.mModPlanned = false;
    }
    
    @Override
    public String toString() {
        // Prints jobId and stageId joined by a comma, so an empty row gives "null,null".
        return "" + this.mJobId + "," + this.mStageId;
    }
}
