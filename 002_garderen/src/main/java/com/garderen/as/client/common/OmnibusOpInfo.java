/*
 * Carries the reported status of one omnibus operation, namely its id, done count, last activity
 * time, state, handler lookup key and properties, through plain setters and getters with no
 * checks. getHandlerClassName is the only method that does more, resolving the handler through
 * OmnibusRegistry from the stored key.
 */
package com.garderen.as.client.common;

import com.garderen.cms.client.common.ObjectId;

import java.io.Serializable;
import java.util.Date;
import java.util.Properties;

public class OmnibusOpInfo implements Serializable 
{	
    private ObjectId mOpId = null;
    private int mDoneCount = 0;
    private Date mLastActivity = null;
    private OmnibusOpState mState = null;
    private String mOpHandlerLookupKey = null;
    /**
     * Unlike the other fields it has no initializer, so it stays null until setProps is called.
     */
    private Properties mProps;

    public OmnibusOpInfo()
    {
        // empty
    }

    public void setOpId(ObjectId x)
    {
        mOpId = x;
    }

    public ObjectId getOpId()
    {
        return mOpId;
    }

    public void setDoneCount(int x)
    {
        mDoneCount = x;
    }

    public int getDoneCount()
    {
        return mDoneCount;
    }

    public void setLastActivity(Date x)
    {
        mLastActivity = x;
    }

    public Date getLastActivity()
    {
        return mLastActivity;
    }

    public void setState(OmnibusOpState x)
    {
        mState = x;
    }

    public OmnibusOpState getState()
    {
        return mState;
    }

    public void setOpHandlerLookupKey(String x)
    {
        mOpHandlerLookupKey = x;
    }

    public String getOpHandlerLookupKey()
    {
        return mOpHandlerLookupKey;
    }

    public void setProps(Properties x)
    {
        mProps = x;
    }
    
    public Properties getProps()
    {
        return mProps;
    }
    
    public String getHandlerClassName()
    {
        // The lookup repeats on every call and uses the key from setOpHandlerLookupKey, so that
        // setter must be called first.
        OmnibusOpHandlerInfo ohi = 
                OmnibusRegistry.getOpHandlerInfo(mOpHandlerLookupKey);

        return ohi.getHandlerClassPath();
    }
}
