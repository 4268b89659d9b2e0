/*
 * Carries one directed link between two configuration nodes: the source and target paths and
 * types, the relation kind, a node state, optional relation flags and the id of the configuration
 * file it belongs to. Only the flags carry a presence marker; every other field stays null until
 * its setter runs.
 */
package com.garderen.config.client.data;

import java.io.Serializable;

/**
 * A relation between two configuration nodes.
 */
public class ConfigNodeRelation
    implements Serializable
{
    private String mFromNodePath;
    private String mToNodePath;
    private String mToNodeType;
    private String mFromNodeType;
    private String mConfigFileId;
    private ConfigRelation mRelationship;
    private ConfigNodeState mState;
    private ConfigRelationFlags mFlags;
    /**
     * Stays false until setFlags runs; no method resets it.
     */
    private boolean mHasFlags = false;

    // Methods for testing the presence of data in this object

    public boolean hasFlags()
    {
        return mHasFlags;
    }

    // Accessor and modifier methods

    public void setFromNodePath(String value)
    {
        mFromNodePath = value;
    }
    public void setToNodePath(String value)
    {
        mToNodePath = value;
    }
    public void setToNodeType(String value)
    {
        mToNodeType = value;
    }
    public void setFromNodeType(String value)
    {
        mFromNodeType = value;
    }
    public void setRelationship(ConfigRelation value)
    {
        mRelationship = value;
    }
    /**
     * hasFlags turns true even when the value passed is null.
     */
    public void setFlags(ConfigRelationFlags value)
    {
        mFlags = value;
        mHasFlags = true;
    }
    /**
     * The state is stored without a presence flag, unlike the node state in ConfigNode.
     */
    public void setState(ConfigNodeState value)
    {
        mState = value;
    }
    public void setConfigFileId (String value)
    {
        mConfigFileId = value;
    }

    public String getFromNodePath()
    {
        return mFromNodePath;
    }
    public String getToNodeType()
    {
        return mToNodeType;
    }
    public String getToNodePath()
    {
        return mToNodePath;
    }
    public String getFromNodeType()
    {
        return mFromNodeType;
    }
    public ConfigRelation getRelationship()
    {
        return mRelationship;
    }
    public ConfigRelationFlags getFlags()
    {
        return mFlags;
    }
    public ConfigNodeState getState()
    {
        return mState;
    }
    public String getConfigFileId()
    {
        return mConfigFileId;
    }
    /**
     * Lists the target before the source and leaves out the state, flags and file id. The
     * relationship prints through ConfigRelation.toString, for example physical_inclusion.
     */
    public String toString() 
    {
        return "ToNode="+mToNodePath+", ToType="+mToNodeType+
                ", FromNode="+mFromNodePath+", FromType="+mFromNodeType+
                ", Relationship="+mRelationship;
    }
}
