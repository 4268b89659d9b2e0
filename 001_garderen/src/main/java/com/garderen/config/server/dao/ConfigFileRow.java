/*
 * Holds one config-file record in memory and tracks, for each field, whether its setter has run
 * since the last clean. Each setter marks its field dirty even when the value is unchanged.
 * modified reports whether any flag is set, and ConfigFileBase reads the per-field flags to build
 * partial updates and calls clean after loading.
 */
package com.garderen.config.server.dao;

import com.garderen.config.client.common.ObjectId;
import com.garderen.config.client.data.ConfigFileState;

public class ConfigFileRow
{
    private ObjectId mId;
    private boolean mModId = false;
    public void setId(ObjectId x) { mId = x; mModId = true; }
    public boolean modId() { return mModId; }
    public ObjectId getId() { return mId; }

    private String mPath;
    private boolean mModPath = false;
    public void setPath(String x) { mPath = x; mModPath = true; }
    public boolean modPath() { return mModPath; }
    public String getPath() { return mPath; }
    /**
     * Passes false, so a null path is rejected as well; setPath itself does not call this check.
     */
    public static void validatePath(String x)
    {
        ConfigFilePathValidator.validate(x, false);
    }

    private int mChecksum;
    private boolean mModChecksum = false;
    public void setChecksum(int x) { mChecksum = x; mModChecksum = true; }
    public boolean modChecksum() { return mModChecksum; }
    public int getChecksum() { return mChecksum; }

    private ConfigFileState mState;
    private boolean mModState = false;
    public void setState(ConfigFileState x) { mState = x; mModState = true; }
    public boolean modState() { return mModState; }
    public ConfigFileState getState() { return mState; }

    public boolean modified()
    {
        boolean result = false;
        if (mModId || mModPath || mModChecksum || mModState)
            result = true;
        return result;
    }

    public void clean()
    {
        mModId = false;
        mModPath = false;
        mModChecksum = false;
        mModState = false;
    }

    public String toString()
    {
        // Returns only the id, or "null" when the id is unset.
        return "" + mId;
    }

}
