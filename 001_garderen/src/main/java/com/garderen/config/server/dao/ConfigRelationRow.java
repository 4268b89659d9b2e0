/*
 * Holds one vgnConfigRelation row as six column values, each paired with a flag that records
 * whether its setter has been called. A setter raises its flag even when it stores null or the
 * same value. modified reports whether any flag is raised, and clean lowers them all while keeping
 * the values. ConfigRelationBase.insert reads the values through the getters.
 */
package com.garderen.config.server.dao;

import com.garderen.config.client.common.ObjectId;
import com.garderen.config.client.data.ConfigNodeState;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.config.client.data.ConfigRelationFlags;

public class ConfigRelationRow {
    // fromNodeId...
    private ObjectId mFromNodeId;
    /**
     * Becomes true once setFromNodeId has run, and only clean turns it back to false.
     */
    private boolean mModFromNodeId = false;

    public void setFromNodeId(ObjectId x) {
        mFromNodeId = x;
        mModFromNodeId = true;
    }

    public boolean modFromNodeId() {
        return mModFromNodeId;
    }

    public ObjectId getFromNodeId() {
        return mFromNodeId;
    }

    // toNodeId...
    private ObjectId mToNodeId;
    private boolean mModToNodeId = false;

    public void setToNodeId(ObjectId x) {
        mToNodeId = x;
        mModToNodeId = true;
    }

    public boolean modToNodeId() {
        return mModToNodeId;
    }

    public ObjectId getToNodeId() {
        return mToNodeId;
    }

    // relation...
    private ConfigRelation mRelation;
    private boolean mModRelation = false;

    public void setRelation(ConfigRelation x) {
        mRelation = x;
        mModRelation = true;
    }

    public boolean modRelation() {
        return mModRelation;
    }

    public ConfigRelation getRelation() {
        return mRelation;
    }

    // cfgFileId...
    private ObjectId mCfgFileId;
    private boolean mModCfgFileId = false;

    public void setCfgFileId(ObjectId x) {
        mCfgFileId = x;
        mModCfgFileId = true;
    }

    public boolean modCfgFileId() {
        return mModCfgFileId;
    }

    public ObjectId getCfgFileId() {
        return mCfgFileId;
    }

    // state...
    private ConfigNodeState mState;
    private boolean mModState = false;

    public void setState(ConfigNodeState x) {
        mState = x;
        mModState = true;
    }

    public boolean modState() {
        return mModState;
    }

    public ConfigNodeState getState() {
        return mState;
    }

    // flags...
    private ConfigRelationFlags mFlags;
    private boolean mModFlags = false;

    public void setFlags(ConfigRelationFlags x) {
        mFlags = x;
        mModFlags = true;
    }

    public boolean modFlags() {
        return mModFlags;
    }

    public ConfigRelationFlags getFlags() {
        return mFlags;
    }

    /**
     * True when at least one of the six columns has been set since the row was created or last
     * cleaned.
     */
    public boolean modified() {
        boolean result = false;

        if (mModFromNodeId || mModToNodeId || mModRelation || mModCfgFileId ||
                mModState || mModFlags) {
            result = true;
        }

        return result;
    }

    /**
     * Only the change flags are reset, so the stored column values stay readable afterwards.
     */
    public void clean() {
        mModFromNodeId = false;
        mModToNodeId = false;
        mModRelation = false;
        mModCfgFileId = false;
        mModState = false;
        mModFlags = false;
    }

    @Override
    public String toString() {
        // Prints only the from-node, to-node and config file ids, separated by commas; through
        // string concatenation a null field prints as the word null.
        return "" + mFromNodeId + "," + mToNodeId + "," + mCfgFileId;
    }
}
