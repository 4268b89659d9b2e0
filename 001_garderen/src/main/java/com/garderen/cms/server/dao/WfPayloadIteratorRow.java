/*
 * Holds one iterator-table row (payloadId, name, data) plus a modified flag for each column. Each
 * setter stores its value and raises that column's flag. modified() reports whether any flag is
 * set, and clean() lowers them all. The base DAO calls clean() after reads and checks the flags to
 * decide what updateByPrimaryKey writes.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;

public class WfPayloadIteratorRow
{

    //
    // PAYLOADID
    //

    // value

    private ObjectId mPayloadId;

    public void
        setPayloadId(
            ObjectId    x) {
        mPayloadId = x;
        mModPayloadId = true;
    }

    // modified

    private boolean mModPayloadId = false;

    public boolean modPayloadId() {
        return mModPayloadId;
    }

    // get accessor

    public ObjectId
        getPayloadId() {
        return mPayloadId;
    }

    //
    // NAME
    //

    // value

    private String mName;

    public void
        setName(
            String    x) {
        mName = x;
        mModName = true;
    }

    // modified

    private boolean mModName = false;

    public boolean modName() {
        return mModName;
    }

    // get accessor

    public String
        getName() {
        return mName;
    }

    // validation method
        public static void
            validateName(
                String  x) {
            ObjectNameValidator.validate(x, false);
        }



    //
    // DATA
    //

    // value

    private byte[] mData;

    public void
        setData(
            byte[] x) {
        mData = x;
        mModData = true;
    }

    // modified

    private boolean mModData = false;

    public boolean modData() {
        return mModData;
    }

    // get accessor

    public byte[]
        getData() {
        // The array itself is returned, not a copy, so changing its contents alters the row's data
        // without raising the flag.
        return mData;
    }

    //
    // Global "modified" methods
    //

    // modified

    public boolean
        modified() {
        // True if any of the three setters has been called since construction or the last clean().
        boolean result = false;
        if (
            mModPayloadId ||
            mModName ||
            mModData) {
            result = true;
        }
        return result;
    }

    // clear modified flags

    public void
        clean() {
        mModPayloadId = false;
        mModName = false;
        mModData = false;
    }

}
