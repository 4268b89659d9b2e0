package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableJavaBean;

import java.io.Serializable;
import java.util.Date;

/**
 * A summary of deployment jobs for the diagnostics: either a count of the jobs of one state, parameters and requestor, or one job that looks stuck.
 */
public class JobInfo implements Serializable, ITranslatableJavaBean
{
    private static final long serialVersionUID = 1L;

    private ObjectId mId;
    private String mName;
    private String mState;
    private String mParameters;
    private String mRequestor;
    private int mCount;
    private Date mCreateDate;
    private String mSiteName;

    public ObjectId getId()
    {
        return mId;
    }

    public void setId(ObjectId val)
    {
        mId = val;
    }

    public String getName()
    {
        return mName;
    }

    public void setName(String val)
    {
        mName = val;
    }

    public String getState()
    {
        return mState;
    }

    public void setState(String val)
    {
        mState = val;
    }

    public String getParameters()
    {
        return mParameters;
    }

    public void setParameters(String val)
    {
        mParameters = val;
    }

    public String getRequestor()
    {
        return mRequestor;
    }

    public void setRequestor(String val)
    {
        mRequestor = val;
    }

    public int getCount()
    {
        return mCount;
    }

    public void setCount(int val)
    {
        mCount = val;
    }

    public Date getCreateDate()
    {
        return mCreateDate;
    }

    public void setCreateDate(Date val)
    {
        mCreateDate = val;
    }

    public String getSiteName()
    {
        return mSiteName;
    }

    public void setSiteName(String val)
    {
        mSiteName = val;
    }

}
