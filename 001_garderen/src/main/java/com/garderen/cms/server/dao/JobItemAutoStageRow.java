/*
 * Holds one row of the auto-stage job table as plain fields, each paired with a dirty flag that
 * its setter raises. modified() reports whether any flag is set and clean() lowers them all.
 * JobItemAutoStageDao calls clean() after filling a row from a query, so a freshly read row
 * reports no modifications. Getters return the stored values as they are, including the envelope
 * array itself.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.AutoJobStatus;
import com.garderen.cms.client.common.ObjectId;

import java.io.Serializable;
import java.util.Date;

/**
 * Serializable, so the dirty flags travel with the values when a row is serialized.
 */
public class JobItemAutoStageRow implements Serializable
{
    private ObjectId mJobId;
    /**
     * setJobId raises this flag even when the new value equals the old one or is null; only
     * clean() lowers it.
     */
    private boolean mModJobId = false;
    public void setJobId(ObjectId x)
    {
        mJobId = x;
        mModJobId = true;
    }
    public boolean modJobId() { return (mModJobId); }
    public ObjectId getJobId() { return (mJobId); }


    private ObjectId mStageId;
    private boolean mModStageId = false;
    public void setStageId(ObjectId x)
    {
        mStageId = x;
        mModStageId = true;
    }
    public boolean modStageId() { return (mModStageId); }
    public ObjectId getStageId() { return (mStageId); }


    private ObjectId mItemId;
    private boolean mModItemId = false;
    public void setItemId(ObjectId x)
    {
        mItemId = x;
        mModItemId = true;
    }
    public boolean modItemId() { return (mModItemId); }
    public ObjectId getItemId() { return (mItemId); }

    private byte[] mEnvelope;
    private boolean mModEnvelope = false;
    /**
     * The array is stored without copying, so later changes the caller makes to it show through
     * getEnvelope.
     */
    public void setEnvelope(byte[] x)
    {
        mEnvelope = x;
        mModEnvelope = true;
    }
    public boolean modEnvelope() { return (mModEnvelope); }
    public byte[] getEnvelope() { return (mEnvelope); }


    /**
     * An int field reads 0 when never set; its flag is what tells an unset 0 apart from one set
     * explicitly.
     */
    private int mCType;
    private boolean mModCType = false;
    public void setCType(int x)
    {
        mCType = x;
        mModCType = true;
    }
    public boolean modCType() { return (mModCType); }
    public int getCType() { return (mCType); }


    private int mDType;
    private boolean mModDType = false;
    public void setDType(int x)
    {
        mDType = x;
        mModDType = true;
    }
    public boolean modDType() { return (mModDType); }
    public int getDType() { return (mDType); }
    private int mDeploymentOrder;
    private boolean mModDeploymentOrder = false;
    public void setDeploymentOrder(int x)
    {
        mDeploymentOrder = x;
        mModDeploymentOrder = true;
    }
    public boolean modDeploymentOrder() { return (mModDeploymentOrder); }
    public int getDeploymentOrder() { return (mDeploymentOrder); }
    private ObjectId mObjectTypeId;
    private boolean mModObjectTypeId = false;
    public void setObjectTypeId(ObjectId x)
    {
        mObjectTypeId = x;
        mModObjectTypeId = true;
    }
    public boolean modObjectTypeId() { return (mModObjectTypeId); }
    public ObjectId getObjectTypeId() { return (mObjectTypeId); }
    private String mRequestor;
    private boolean mModRequestor = false;
    public void setRequestor(String x)
    {
        mRequestor = x;
        mModRequestor = true;
    }
    public boolean modRequestor() { return (mModRequestor); }
    public String getRequestor() { return (mRequestor); }

    /**
     * A static check that delegates to ObjectNameValidator.validate. setRequestor does not call
     * it.
     */
    public static void validateRequestor(String x)
    {
        ObjectNameValidator.validate(x,false);
    }

    
    private Date mCreationDate;
    private boolean mModCreationDate = false;
    public void setCreationDate(Date x)
    {
        mCreationDate = x;
        mModCreationDate = true;
    }
    public boolean modCreationDate() { return (mModCreationDate); }
    public Date getCreationDate() { return (mCreationDate); }

    /**
     * startDate is neither selected nor inserted by JobItemAutoStageDao. In the table it is set by
     * the start methods and cleared by restartAutoJob.
     */
    private Date mStartDate;
    private boolean mModStartDate = false;
    public void setStartDate(Date x)
    {
        mStartDate = x;
        mModStartDate = true;
    }
    public boolean modStartDate() { return (mModStartDate); }
    public Date getStartDate() { return (mStartDate); }


    private AutoJobStatus mStatus;
    private boolean mModStatus = false;
    public void setStatus(AutoJobStatus x)
    {
        mStatus = x;
        mModStatus = true;
    }
    public boolean modStatus() { return (mModStatus); }
    public AutoJobStatus getStatus() { return (mStatus); }


    /**
     * Returns true if any of the twelve flags is set. A row with no setter called since the last
     * clean() returns false.
     */
    public boolean modified()
    {
        boolean result = false;
        if (
	      mModJobId ||
	      mModStageId ||
	      mModItemId ||
	      mModEnvelope ||
	      mModCType ||
	      mModDType ||
	      mModDeploymentOrder ||
	      mModObjectTypeId ||
	      mModRequestor ||
	      mModCreationDate ||
	      mModStartDate ||
	      mModStatus

           )
              result=true;
        return (result);
    }

    /**
     * Lowers every flag without touching the values. Each field's flag must appear both here and
     * in modified(), or that field's changes are missed or never cleared.
     */
    public void clean()
    {
        mModJobId = false;
        mModStageId = false;
        mModItemId = false;
        mModEnvelope = false;
        mModCType = false;
        mModDType = false;
        mModDeploymentOrder = false;
        mModObjectTypeId = false;
        mModRequestor = false;
        mModCreationDate = false;
        mModStartDate = false;
        mModStatus = false;
    }

    @Override
    public String toString()
    {
        // Prints only the four ids, separated by commas, with a null id shown as the text null.
        return ""+mJobId +","+mStageId+","+mItemId+","+mObjectTypeId;
    }

}
