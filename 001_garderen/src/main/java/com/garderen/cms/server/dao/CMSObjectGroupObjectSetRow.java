/*
 * Holds one link row in memory. Each setter stores a value and marks its own modified flag,
 * modified() reports whether any flag is set, and clean() clears the flags but keeps the values.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;

public class CMSObjectGroupObjectSetRow {

    private ObjectId mObjectGroup;

    private boolean mModObjectGroup = false;

    public void setObjectGroup(ObjectId x) {
        mObjectGroup = x;
        mModObjectGroup = true;
    }

    public boolean modObjectGroup() {
        return mModObjectGroup;
    }

    public ObjectId getObjectGroup() {
        return mObjectGroup;
    }

    private ObjectId mObject;

    private boolean mModObject = false;

    public void setObject(ObjectId x) {
        mObject = x;
        mModObject = true;
    }

    public boolean modObject() {
        return mModObject;
    }

    public ObjectId getObject() {
        return mObject;
    }

    private int mSeriesNum;

    private boolean mModSeriesNum = false;

    /**
     * If this is never called, the series number stays at the int default of 0.
     */
    public void setSeriesNum(int x) {
        mSeriesNum = x;
        mModSeriesNum = true;
    }

    public boolean modSeriesNum() {
        return mModSeriesNum;
    }

    public int getSeriesNum() {
        return mSeriesNum;
    }

    /**
     * True as soon as any one of the three setters has been called since construction or the last
     * clean().
     */
    public boolean modified() {
        boolean result = false;
        if (mModObjectGroup || mModObject || mModSeriesNum) { result = true; }
        return result;
    }

    /**
     * Resets only the modified flags, so the getters still return the values set earlier.
     */
    public void clean() {
        mModObjectGroup = false;
        mModObject = false;
        mModSeriesNum = false;
    }
}
