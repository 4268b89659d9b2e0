/*
 * Holds a deployment job's details as a mutable bean with one setter per stored field; the job
 * type is not stored but worked out from the id's type code on each call, and the expedite flag is
 * kept as a raw string and read back as a boolean.
 */
package com.garderen.as.client.common;

import com.garderen.cms.client.common.ObjectId;

import java.util.Date;

public class DeploymentJobData implements IJobData
{
    /**
     * Also carries the type code that getType reads, so replacing the id also changes the reported
     * job type.
     */
    protected ObjectId mId = null;
    protected String mName = null;
    protected String mSiteId;
    protected JobState mState = null;
    protected Date mCreateDate = null;
    protected Date mCompletionDate = null;
    protected String mRequestor = null;
    protected String mDescription = null;
    /**
     * Raw string; getExpedite turns it into a boolean, while toString prints it exactly as it was
     * set.
     */
    protected String mExpedite = null;

    public DeploymentJobData()
    {
    }

    public ObjectId getId()
    {
        return mId;
    }

    public void setId(ObjectId id)
    {
        mId = id;
    }

    public String getName()
    {
        return mName;
    }

    public void setName(String name)
    {
        mName = name;
    }

    public String getSiteId()
    {
        return mSiteId;
    }

    public void setSiteId(String id)
    {
        mSiteId = id;
    }

    /**
     * Computed rather than stored, so it always follows the current id; with no id set it returns
     * null without asking JobType.
     */
    public JobType getType()
    {
        if (mId != null)
            return JobType.getInstance(mId.getTypeCode());
        else
            return null;
    }

    public JobState getState()
    {
        return mState;
    }

    public void setState(JobState state)
    {
        mState = state;
    }

    public Date getCreateDate()
    {
        return mCreateDate;
    }

    public void setCreateDate(Date date)
    {
        mCreateDate = date;
    }

    public Date getCompletionDate()
    {
        return mCompletionDate;
    }

    public void setCompletionDate(Date date)
    {
        mCompletionDate = date;
    }

    public String getRequestor()
    {
        return mRequestor;
    }

    public void setRequestor(String requestor)
    {
        mRequestor = requestor;
    }

    public String getDescription()
    {
        return mDescription;
    }

    public void setDescription(String desc)
    {
        mDescription = desc;
    }

    /**
     * True only for "T" or "t": "t".toUpperCase() is "T", so it gives true, while "TRUE", "Y", an
     * empty string or null give false.
     */
    public boolean getExpedite()
    {
        return mExpedite != null && mExpedite.toUpperCase().equals("T") ;
    }

    public void setExpedite(String b)
    {
        mExpedite = b;
    }

    /**
     * Each field is printed with a leading space and "null" in place of an unset value.
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer("DeploymentJobDefintion: ");

        sb.append(" Id=" + ((mId != null) ? mId.toString() : "null"));
        sb.append(" name=" + ((mName != null) ? mName : "null"));
        sb.append(" type=" + ((mId != null) ? getType().toString() : "null"));
        sb.append(" state=" + ((mState != null) ? mState.toString() : "null"));
        sb.append(" createDate=" + ((mCreateDate != null) ? mCreateDate.toString() : "null"));
        sb.append(" completionDate=" + ((mCompletionDate != null) ? mCompletionDate.toString() : "null"));
        sb.append(" requestor=" + ((mRequestor != null) ? mRequestor : "null"));
        sb.append(" description=" + ((mDescription != null) ? mDescription : "null"));
        sb.append(" expedite=" + ((mExpedite != null) ? mExpedite : "null"));

        return sb.toString();
    }
}
