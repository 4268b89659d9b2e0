/*
 * Holds the attributes of one configuration variable, each stored as a value plus a flag that
 * records whether its setter has run. Setters store the value and raise the flag, so a flag can be
 * true while its value is null, and getters return null for anything never set. getFullPath joins
 * the node path and the name. The encrypted and read-only accessors read or edit the
 * ConfigVarFlags object and create it on the first write.
 */
package com.garderen.config.client.data;

import com.garderen.translate.ITranslatableBundle;

import java.io.Serializable;

/**
 * A Config Variable
 */
public class ConfigVariable implements Serializable, ITranslatableBundle
{
    /**
     * Each of these goes true on the first call to its setter and stays true, because nothing here
     * resets it.
     */
    private boolean mHasName;
    private boolean mHasRunValue;
    private boolean mHasConfigValue;
    private boolean mHasState;
    private boolean mHasDefaultValue;
    private boolean mHasRevertValue;
    private boolean mHasNodePath;
    private boolean mHasFlags;

    /**
     * Each value stays null until its setter is called.
     */
    private String mName;
    private String mRunValue;
    private String mConfigValue;
    private ConfigNodeState mState;
    private String mDefaultValue;
    private String mRevertValue;
    private String mNodePath;
    private ConfigVarFlags mFlags;

    public boolean hasName()
    {
        return mHasName;
    }

    public boolean hasRunValue()
    {
        return mHasRunValue;
    }

    public boolean hasConfigValue()
    {
        return mHasConfigValue;
    }

    public boolean hasDefaultValue()
    {
        return mHasDefaultValue;
    }

    public boolean hasRevertValue()
    {
        return mHasRevertValue;
    }

    public boolean hasNodePath()
    {
        return mHasNodePath;
    }

    public boolean hasFlags()
    {
        return mHasFlags;
    }

    public boolean hasState()
    {
        return mHasState;
    }

    /**
     * Returns true unless both the name and the node path have been set, and no other field
     * counts. Example: a variable with only a name and a run value is still null.
     */
    public boolean isNull()
    {
        if(mHasName && mHasNodePath) 
            return false;

        return true;
    }
    
    public void setName(String value)
    {
        mName = value;
        mHasName = true;
    }

    public void setRunValue(String value)
    {
        mRunValue = value;
        mHasRunValue = true;
    }

    public void setConfigValue(String value)
    {
        mConfigValue = value;
        mHasConfigValue = true;
    }

    public void setDefaultValue(String value)
    {
        mDefaultValue = value;
        mHasDefaultValue = true;
    }

    public void setNodePath(String value)
    {
        mNodePath = value;
        mHasNodePath = true;
    }

    /**
     * Keeps the given object itself, so a later setEncrypted or setReadOnly edits this same shared
     * instance. Passing null still marks flags as present.
     */
    public void setFlags(ConfigVarFlags value)
    {
        mFlags = value;
        mHasFlags = true;
    }

    public String getName()
    {
        return mName;
    }

    public String getConfigValue()
    {
        return mConfigValue;
    }

    public String getRunValue()
    {
        return mRunValue;
    }

    public String getDefaultValue()
    {
        return mDefaultValue;
    }

    public String getNodePath()
    {
        return mNodePath;
    }

    /**
     * Can be null even while hasFlags is true, if setFlags(null) was called.
     */
    public ConfigVarFlags getFlags()
    {
        return mFlags;
    }

    /**
     * Needs a non-null node path, because endsWith is called on it. A slash is added only when the
     * path lacks a trailing one: path "/a/b" with name "x" gives "/a/b/x", and path "/a/" gives
     * "/a/x".
     */
    public String getFullPath()
    {
        StringBuffer fullPath = new StringBuffer();
        fullPath.append(mNodePath);

        if(!mNodePath.endsWith("/"))
            fullPath.append('/');

        fullPath.append(mName);

        return fullPath.toString();
    }

    /**
     * Sets the config value; the second argument is not used.
     */
    public void setValue(String value, boolean inCache)
    {
        // Has the same effect as setConfigValue(value).
        mConfigValue = value;
        mHasConfigValue = true;
    }

    public void setState(ConfigNodeState state)
    {
        mState = state;
        mHasState = true;
    }

    public ConfigNodeState getState()
    {
        return mState;
    }

    /**
     * Returns false when no flags object exists, so a variable without flags reads as unencrypted.
     */
    public boolean getEncrypted()
    {
        if(mFlags == null)
            return false;

        return mFlags.getEncrypted(); 
    }

    public void setEncrypted(boolean enable)
    {
        // On the first write this creates an all-clear flag set and marks flags as present. As a
        // result, hasFlags becomes true even when enable is false.
        if(mFlags == null)
        {
            mFlags = new ConfigVarFlags();
            mHasFlags = true;
        }

        if(enable)
            mFlags.set(ConfigVarFlag.ENCRYPTED);
        else
            mFlags.clear(ConfigVarFlag.ENCRYPTED);
    }

    public String getRevertValue()
    {
        return mRevertValue;
    }

    public void setRevertValue(String value)
    {
        mRevertValue = value;
        mHasRevertValue = true;
    }
    
    /**
     * Checks the READ flag, and returns false when no flags object exists.
     */
    public boolean getReadOnly()
    {
        if(mFlags == null)
            return false;

        return mFlags.getReadOnly(); 
    }

    public void setReadOnly(boolean enable)
    {
        // Creates the flags lazily, the same way setEncrypted does, before setting or clearing
        // READ.
        if(mFlags == null)
        {
            mFlags = new ConfigVarFlags();
            mHasFlags = true;
        }

        if(enable)
            mFlags.set(ConfigVarFlag.READ);
        else
            mFlags.clear(ConfigVarFlag.READ);
    }
}
