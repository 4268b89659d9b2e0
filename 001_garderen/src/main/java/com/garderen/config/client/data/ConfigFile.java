/*
 * Holds one configuration file's path, ids, checksum and state, pairing each value with a flag
 * that its setter raises so callers can tell an unset value from a default one. The flags are
 * never lowered, so a value set to null still counts as present.
 */
package com.garderen.config.client.data;

import com.garderen.translate.ITranslatableBundle;

import java.io.Serializable;

public class ConfigFile
    implements Serializable, ITranslatableBundle
{
    private boolean mHasConfigFilePath;
    private boolean mHasConfigFileId;
    private boolean mHasConfigAgentId;
    private boolean mHasChecksum;
    private boolean mHasConfigFileState;
    private String mConfigFilePath;
    private String mConfigFileId;
    private String mConfigAgentId;
    private int mChecksum;
    private ConfigFileState mConfigFileState;

    // Methods for testing the presence of data in this object

    public boolean hasConfigFilePath()
    {
        return mHasConfigFilePath;
    }
    public boolean hasConfigFileId()
    {
        return mHasConfigFileId;
    }
    public boolean hasConfigAgentId()
    {
        return mHasConfigAgentId;
    }
    public boolean hasChecksum()
    {
        return mHasChecksum;
    }
    public boolean hasConfigFileState()
    {
        return mHasConfigFileState;
    }
    /**
     * Only the path decides nullness: an object with ids and a checksum but no path is still null.
     */
    public boolean isNull()
    {
        return !(mHasConfigFilePath);
    }

    // Accessor and modifer methods

    public void setConfigFilePath(String path)
    {
        mConfigFilePath = path;
        mHasConfigFilePath = true;
    }
    public void setConfigFileId(String id)
    {
        mConfigFileId = id;
        mHasConfigFileId = true;
    }
    public void setConfigAgentId(String id)
    {
        mConfigAgentId = id;
        mHasConfigAgentId = true;
    }
    /**
     * Before this call getChecksum returns 0, which cannot be told apart from a real zero checksum
     * without hasChecksum.
     */
    public void setChecksum(int checksum)
    {
        mChecksum = checksum;
        mHasChecksum = true;
    }

    public String getConfigFilePath()
    {
        return mConfigFilePath;
    }
    public String getConfigFileId()
    {
        return mConfigFileId;
    }
    public String getConfigAgentId()
    {
        return mConfigAgentId;
    }
    public int getChecksum()
    {
        return mChecksum;
    }

    /**
     * getConfigFileState returns null until this has been called.
     */
    public void setConfigFileState(ConfigFileState state)
    {
        mConfigFileState = state;
        mHasConfigFileState = true;
    }
    public ConfigFileState getConfigFileState()
    {
        return mConfigFileState;
    }
}
