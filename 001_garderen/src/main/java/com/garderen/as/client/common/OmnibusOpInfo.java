/*
 * Carries the runtime record of one omnibus operation through plain setters and getters: id,
 * requester, done count, creation and last-activity times, state, handler lookup key and
 * properties. getHandlerClassName resolves the handler's class path through OmnibusRegistry at
 * call time. It therefore needs the lookup key to be set and registered first.
 */
package com.garderen.as.client.common;

import com.garderen.cms.client.common.ObjectId;

import java.io.Serializable;
import java.util.Date;
import java.util.Properties;

public class OmnibusOpInfo
implements Serializable
{
    private ObjectId mOpId;
    private String mRequester;
    /**
     * Starts at zero until a caller sets it. Every other field starts null.
     */
    private int mDoneCount = 0;
    private Date mCreationDate;
    private Date mLastActivity;
    private OmnibusOpState mState;
    private String mOpHandlerLookupKey;
    private Properties mProps;
    
    public void setOpId( ObjectId x )
    {
        mOpId = x;
    }
    
    public ObjectId getOpId()
    {
        return mOpId;
    }

    public String getRequester()
    {
        return mRequester;
    }

    public void setRequester( String requester )
    {
        mRequester = requester;
    }
    
    public void setDoneCount( int x )
    {
        mDoneCount = x;
    }
    
    public int getDoneCount()
    {
        return mDoneCount;
    }

    public Date getCreationDate()
    {
        return mCreationDate;
    }

    public void setCreationDate( Date creationDate )
    {
        mCreationDate = creationDate;
    }

    public void setLastActivity( Date x )
    {
        mLastActivity = x;
    }

    public Date getLastActivity()
    {
        return mLastActivity;
    }

    public void setState( OmnibusOpState x )
    {
        mState = x;
    }

    public OmnibusOpState getState()
    {
        return mState;
    }

    public void setOpHandlerLookupKey( String x )
    {
        mOpHandlerLookupKey = x;
    }

    public String getOpHandlerLookupKey()
    {
        return mOpHandlerLookupKey;
    }

    /**
     * The Properties object is kept as given, not copied, so later changes by the caller show
     * through getProps.
     */
    public void setProps( Properties x )
    {
        mProps = x;
    }

    public Properties getProps()
    {
        return mProps;
    }

    public String getHandlerClassName() {
        // A key with no registered handler, including an unset key, leaves ohi null, and the next
        // line then throws NullPointerException.
        OmnibusOpHandlerInfo ohi = OmnibusRegistry.getOpHandlerInfo( mOpHandlerLookupKey );
        return ohi.getHandlerClassPath();
    }
}
