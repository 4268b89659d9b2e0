/*
 * Mutable holder for one channel/format pair that records, for each field, whether its setter has
 * been called since the last clean(). modified() is true when either flag is set, and the DAO
 * readers call clean() after loading so a loaded row starts unmodified.
 */
package com.garderen.as.server.persist.dao;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.cms.client.common.ObjectId;

public class ChannelInactiveFormatAssocRow {
    private AppObjectId mChannelId;

    private boolean mModChannelId = false;

    public void setChannelId(AppObjectId x) {
        // The flag is raised on every call, even when the same value or null is stored again.
        mModChannelId = true;
        mChannelId = x;
    }

    public boolean modChannelId() {
        return (mModChannelId);
    }

    public AppObjectId getChannelId() {
        return (mChannelId);
    }

    private ObjectId mFormatId;

    private boolean mModFormatId = false;

    public void setFormatId(ObjectId x) {
        mModFormatId = true;
        mFormatId = x;
    }

    public boolean modFormatId() {
        return (mModFormatId);
    }

    public ObjectId getFormatId() {
        return (mFormatId);
    }
    
    public boolean modified() {
        boolean result = false;

        if (mModChannelId || mModFormatId) {
            result = true;
        }

        return (result);
    }

    public void clean() {
        mModChannelId = false;
        mModFormatId = false;
    }

}
