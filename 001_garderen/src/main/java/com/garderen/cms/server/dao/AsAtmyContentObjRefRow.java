/*
 * Holds one row's values of a record keyed by an id and a content id, with an object type id, two
 * int keys, two string keys and two attribute definition ids. Each setter stores its value and
 * raises a matching modified flag. modified() reports whether any flag is up, and clean() lowers
 * them all while keeping the values, so a data-access class can write back only the changed
 * columns.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;

public class AsAtmyContentObjRefRow
{
    /**
     * Every field below follows the same pattern: a value, a flag that starts false, a setter that
     * sets both, a flag getter and a value getter.
     */
    private ObjectId mId;
    private boolean mModId = false;
    public void setId(ObjectId x) { mId = x; mModId = true; }
    public boolean modId() { return mModId; }
    public ObjectId getId() { return mId; }

    private ObjectId mContentId;
    private boolean mModContentId = false;
    public void setContentId(ObjectId x) { mContentId = x; mModContentId = true; }
    public boolean modContentId() { return mModContentId; }
    public ObjectId getContentId() { return mContentId; }

    private ObjectId mObjTypeId;
    private boolean mModObjTypeId = false;
    public void setObjTypeId(ObjectId x) { mObjTypeId = x; mModObjTypeId = true; }
    public boolean modObjTypeId() { return mModObjTypeId; }
    public ObjectId getObjTypeId() { return mObjTypeId; }

    private int mKeyInt1;
    private boolean mModKeyInt1 = false;
    public void setKeyInt1(int x) { mKeyInt1 = x; mModKeyInt1 = true; }
    public boolean modKeyInt1() { return mModKeyInt1; }
    public int getKeyInt1() { return mKeyInt1; }

    private int mKeyInt2;
    private boolean mModKeyInt2 = false;
    public void setKeyInt2(int x) { mKeyInt2 = x; mModKeyInt2 = true; }
    public boolean modKeyInt2() { return mModKeyInt2; }
    public int getKeyInt2() { return mKeyInt2; }

    private String mKeyString1;
    private boolean mModKeyString1 = false;
    public void setKeyString1(String x) { mKeyString1 = x; mModKeyString1 = true; }
    public boolean modKeyString1() { return mModKeyString1; }
    public String getKeyString1() { return mKeyString1; }
    /**
     * Static, so a value can be checked before it is set; the setter itself does no checking, and
     * the outcome is whatever AsciiString40Validator decides.
     */
    public static void validateKeyString1(String x) { AsciiString40Validator.validate(x, true); }

    private String mKeyString2;
    private boolean mModKeyString2 = false;
    public void setKeyString2(String x) { mKeyString2 = x; mModKeyString2 = true; }
    public boolean modKeyString2() { return mModKeyString2; }
    public String getKeyString2() { return mKeyString2; }
    public static void validateKeyString2(String x) { AsciiString40Validator.validate(x, true); }

    private ObjectId mAttributeDefinition1;
    private boolean mModAttributeDefinition1 = false;
    public void setAttributeDefinition1(ObjectId x) { mAttributeDefinition1 = x; mModAttributeDefinition1 = true; }
    public boolean modAttributeDefinition1() { return mModAttributeDefinition1; }
    public ObjectId getAttributeDefinition1() { return mAttributeDefinition1; }

    private ObjectId mAttributeDefinition2;
    private boolean mModAttributeDefinition2 = false;
    public void setAttributeDefinition2(ObjectId x) { mAttributeDefinition2 = x; mModAttributeDefinition2 = true; }
    public boolean modAttributeDefinition2() { return mModAttributeDefinition2; }
    public ObjectId getAttributeDefinition2() { return mAttributeDefinition2; }

    /**
     * True if any of the nine flags is set, for example after a single setKeyInt2 call; false on a
     * new object or right after clean().
     */
    public boolean modified()
    {
        boolean result = false;
        if (mModId || mModContentId || mModObjTypeId || mModKeyInt1 || mModKeyInt2
            || mModKeyString1 || mModKeyString2 || mModAttributeDefinition1
            || mModAttributeDefinition2)
        {
            result = true;
        }
        return result;
    }
    /**
     * Lowers every flag without touching the stored values, so a row just filled from query
     * results reads as unmodified.
     */
    public void clean()
    {
        mModId = false;
        mModContentId = false;
        mModObjTypeId = false;
        mModKeyInt1 = false;
        mModKeyInt2 = false;
        mModKeyString1 = false;
        mModKeyString2 = false;
        mModAttributeDefinition1 = false;
        mModAttributeDefinition2 = false;
    }
}
