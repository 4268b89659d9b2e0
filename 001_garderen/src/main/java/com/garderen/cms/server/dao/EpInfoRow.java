/*
 * Holds one vgnEpInfo row as five values, each paired with a modified flag. Every setter stores
 * its value and raises its flag, modified() reports whether any flag is raised, and clean() lowers
 * them all. EpInfoDao calls the setters and then clean(), so a freshly loaded row reports no
 * changes.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;

public class EpInfoRow {

    private boolean mModId = false;
    private ObjectId mId;

    public void setId(ObjectId x) {
        mId = x;
        mModId = true;
    }

    public boolean modId() {
        return mModId;
    }

    public ObjectId getId() {
        return mId;
    }

    private boolean mModName = false;
    private String mName;

    public void setName(String x) {
        mName = x;
        mModName = true;
    }

    public boolean modName() {
        return mModName;
    }

    public String getName() {
        return mName;
    }

    /**
     * A static check that runs only when called; setName does not call it, so a name must be
     * validated before it is set.
     */
    public static void validateName(String x) {
        SmallStringValidator.validate(x, false);
    }

    private boolean mModCdsId = false;
    private ObjectId mCdsId;

    public void setCdsId(ObjectId x) {
        mCdsId = x;
        mModCdsId = true;
    }

    public boolean modCdsId() {
        return mModCdsId;
    }

    public ObjectId getCdsId() {
        return mCdsId;
    }

    private boolean mModChunkSize = false;
    /**
     * Stays 0 when it is not set, for example on rows loaded by the EP list queries, which do not
     * select chunkSize.
     */
    private int mChunkSize;

    public void setChunkSize(int x) {
        mChunkSize = x;
        mModChunkSize = true;
    }

    public boolean modChunkSize() {
        return mModChunkSize;
    }

    public int getChunkSize() {
        return mChunkSize;
    }

    private boolean mModConfigId = false;
    private String mConfigId;

    public void setConfigId(String x) {
        mConfigId = x;
        mModConfigId = true;
    }

    public boolean modConfigId() {
        return mModConfigId;
    }

    public String getConfigId() {
        return mConfigId;
    }

    /**
     * Like validateName, this is separate from the setter; setConfigId stores any value without
     * checking it.
     */
    public static void validateConfigId(String x) {
        BigStringValidator.validate(x, false);
    }

    /**
     * Creates an empty row
     */
    public EpInfoRow() {
    }

    /**
     * Returns true if one or more fields have been modified
     *
     * @return
     *		true if one or more fields have been modified
     */
    public boolean modified() {
        boolean result = false;
        // Each flag becomes true only when its setter runs, even if the new value equals the old
        // one.
        if (
                mModId ||
                        mModName ||
                        mModCdsId ||
                        mModChunkSize ||
                        mModConfigId) {
            result = true;
        }
        return result;
    }

    /**
     * Clear modified flags
     */
    public void clean() {
        // Only the flags are reset; the stored values are kept.
        mModId = false;
        mModName = false;
        mModCdsId = false;
        mModChunkSize = false;
        mModConfigId = false;
    }
}
