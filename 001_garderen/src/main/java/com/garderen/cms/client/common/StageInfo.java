package com.garderen.cms.client.common;

import java.io.Serializable;

/**
 * StageInfo provides basic public information about a Stage object.
 */
@SuppressWarnings("serial")
public class StageInfo implements Serializable
{
    protected ObjectId mId;
    protected String mName;

    /**
     * Both references are stored as given, with no check; either may be null.
     */
    public StageInfo( ObjectId stageId, String stageName )
    {
        mId = stageId;
        mName = stageName;
    }

    /** Returns the object id for the stage. */
    public ObjectId getId()
    {
        return mId;
    }

    /** Returns the object name for the stage. */
    public String getName()
    {
        return mName;
    }

    /** Provides the string representation of this object, used for debugging. */
    public String toString()
    {
        // A null id or name prints as "null".
        return "StageInfo: stageName=" + mName + " stageId=" + mId;
    }
}
