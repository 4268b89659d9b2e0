/*
 * Carries the fields of one deployment job. The no-argument constructor leaves every field null,
 * and callers fill them through setters that accept any value without checks. The job type is not
 * stored; getType() derives it from the type code carried in the id. The expedite flag is stored
 * as a string but read back as a boolean. toString() writes every field on one line, showing
 * "null" for fields that were never set.
 */
package com.garderen.as.client.common;

import com.garderen.cms.client.common.ObjectId;

import java.util.Date;

/**
 * Holds the information about a single deployment job.
 *
 */
public class DeploymentJobData implements IJobData
{     
	/**
	 * Besides identifying the job, this id supplies the type code that getType() reads.
	 */
	protected ObjectId    mId;
	protected String      mName;
	protected String      mSiteId;
	protected JobState    mState;
	protected Date        mCreateDate;
	protected Date        mCompletionDate;
	protected String      mRequestor;
	protected String      mDescription;
	protected String      mExpedite;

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
	 * @return the JobType.
	 */
	public JobType getType()
	{
        // Without an id there is no type code to look up, so the method returns null.
        if (mId != null)
            return JobType.getInstance(mId.getTypeCode());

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

    public boolean getExpedite()
    {
		// Upper-cases the stored text and compares it with "T", so "t" or "T" give true while
		// "TRUE" or "Y" give false. If setExpedite was never called or was given null, this throws
		// NullPointerException.
		return mExpedite.toUpperCase().equals("T");
    }

    public void setExpedite(String b)
    {
		mExpedite = b;
    }

	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
        StringBuffer sb = new StringBuffer("DeploymentJobDefintion: ");
        sb.append(" Id=" + (mId != null? mId.toString() : "null"));
        sb.append(" name=" + (mName != null? mName : "null"));
		// The guard tests mId rather than a type field, because the type exists only through the
		// id's type code.
		sb.append(" type=" + (mId != null? getType().toString() : "null"));
		sb.append(" state=" + (mState != null? mState.toString() : "null"));
		sb.append(" createDate=" + (mCreateDate != null? mCreateDate.toString() : "null"));
		sb.append(" completionDate=" + (mCompletionDate != null? mCompletionDate.toString() : "null"));
		sb.append(" requestor=" + (mRequestor != null? mRequestor : "null"));
		sb.append(" description=" + (mDescription != null? mDescription : "null"));
		// Prints the raw stored string rather than calling getExpedite(), so an unset flag shows
		// as "null" instead of throwing.
		sb.append(" expedite=" + (mExpedite != null? mExpedite : "null"));
		return sb.toString();
	}
}
