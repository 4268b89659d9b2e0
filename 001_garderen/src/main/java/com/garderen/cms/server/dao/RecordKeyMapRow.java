/*
 * Holds one key-map row: recordId, recordSourceId, keyIndex and keyValue, each paired with a flag
 * that its setter raises. modified() reports whether any of the four flags is set, and clean()
 * lowers them all without touching the values. The setters do no checking; validateKeyValue is a
 * separate static call that delegates to BigStringValidator.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;

public class RecordKeyMapRow {

    private boolean mModRecordId = false;
    private ObjectId mRecordId;

    public void setRecordId(ObjectId argRecordId) {
        mRecordId = argRecordId;
        mModRecordId = true;
    }

    public boolean modRecordId() {
        return mModRecordId;
    }

    public ObjectId getRecordId() {
        return mRecordId;
    }

    private boolean mModRecordSourceId = false;
    private ObjectId mRecordSourceId;

    public void setRecordSourceId(ObjectId argRecordSourceId) {
        mRecordSourceId = argRecordSourceId;
        mModRecordSourceId = true;
    }

    public boolean modRecordSourceId() {
        return mModRecordSourceId;
    }

    public ObjectId getRecordSourceId() {
        return mRecordSourceId;
    }

    private boolean mModKeyIndex = false;
    private int mKeyIndex;

    /**
     * An unset keyIndex reads as 0, the default for an int.
     */
    public void setKeyIndex(int argKeyIndex) {
        mKeyIndex = argKeyIndex;
        mModKeyIndex = true;
    }

    public boolean modKeyIndex() {
        return mModKeyIndex;
    }

    public int getKeyIndex() {
        return mKeyIndex;
    }

    private boolean mModKeyValue = false;
    private String mKeyValue;

    public void setKeyValue(String argKeyValue) {
        mKeyValue = argKeyValue;
        mModKeyValue = true;
    }

    public boolean modKeyValue() {
        return mModKeyValue;
    }

    public String getKeyValue() {
        return mKeyValue;
    }

    public static void validateKeyValue(String argKeyValue) {
        BigStringValidator.validate(argKeyValue, false);
    }

    /**
     * The flag records a call, not a change of value; setKeyIndex(0) on a fresh row makes this
     * true even though the value is still 0.
     */
    public boolean modified() {
        boolean result = false;

        if (mModRecordId || mModRecordSourceId || mModKeyIndex || mModKeyValue) {
            result = true;
        }

        return result;
    }

    public void clean() {
        mModRecordId = false;
        mModRecordSourceId = false;
        mModKeyIndex = false;
        mModKeyValue = false;
    }


}
