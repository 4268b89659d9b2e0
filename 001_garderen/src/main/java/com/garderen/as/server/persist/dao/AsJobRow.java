/*
 * Carries one vgnAsJob record between AsJobDao and its callers as a plain mutable holder.
 * AsJobDao's finders create it with the no-argument constructor and fill every field through the
 * setters, and callers read it back through the getters. No field is validated or converted, so
 * any of them may be null.
 */
package com.garderen.as.server.persist.dao;

import com.garderen.as.client.common.JobState;

import java.util.Date;

public class AsJobRow
{
    private String  mId;
    private String  mName;
    private String  mSiteId;
    private String  mDescription;
    private Date    mCreateDate;
    /**
     * Exposed as status through getStatus and setStatus, matching the status column it is read
     * from.
     */
    private JobState mState;
    /**
     * Kept as the raw column text; nothing here or in AsJobDao turns it into a boolean.
     */
    private String  mIsExpedite;
    private String  mRequestor;
    private Date    mReleaseDate;

    public AsJobRow()
    {
    }

    public String getId()
    {
        return mId;
    }
    
    public void setId(String aId)
    {
        mId = aId;
    }

    public String getName()
    {
        return mName;
    }
    
    public void setName(String aName)
    {
        mName = aName;
    }

    public String getSiteId()
    {
        return mSiteId;
    }
    
    public void setSiteId(String aSiteId)
    {
        mSiteId = aSiteId;
    }

    public String getDescription()
    {
        return mDescription;
    }
    
    public void setDescription(String aDescription)
    {
        mDescription = aDescription;
    }

    public Date getCreateDate()
    {
        return mCreateDate;
    }
    
    public void setCreateDate(Date aCreateDate)
    {
        mCreateDate = aCreateDate;
    }

    public JobState getStatus()
    {
        return mState;
    }
    
    public void setStatus(JobState aStatus)
    {
        mState = aStatus;
    }

    public String getIsExpedite()
    {
        return mIsExpedite;
    }
    
    public void setIsExpedite(String aIsExpedite)
    {
        mIsExpedite = aIsExpedite;
    }

    public String getRequestor()
    {
        return mRequestor;
    }
    
    public void setRequestor(String aRequestor)
    {
        mRequestor = aRequestor;
    }

    public Date getReleaseDate()
    {
        return mReleaseDate;
    }
    
    public void setReleaseDate(Date aDate)
    {
        mReleaseDate = aDate;
    }

}
