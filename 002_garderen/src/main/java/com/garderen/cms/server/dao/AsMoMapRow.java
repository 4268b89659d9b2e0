/*
 * Holds one row of values (a record id, two int keys, two string keys and two attribute definition
 * strings) and tracks, for each field, whether its setter has been called since construction or
 * the last clean(). Each setter stores the value and raises that field's flag. modified() reports
 * whether any flag is up, and clean() lowers them all without touching the values. The static
 * validate methods stand apart: the setters do not call them, so callers must run them before
 * setting a value if they want it checked.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;

public class AsMoMapRow
{
/* ------------------------------------------------------------------------ */
    /* recordId                                                                 */
    /* ------------------------------------------------------------------------ */
    private ObjectId mRecordId;
    /**
     * Only setRecordId sets this flag, and it stays true even when the same value is stored again,
     * because the old value is never compared.
     */
    private boolean mModRecordId = false;
    public void setRecordId( ObjectId x ) { mRecordId = x;  mModRecordId = true; }
    public boolean modRecordId() { return mModRecordId; }
    public ObjectId getRecordId() { return mRecordId; }

    /* ------------------------------------------------------------------------ */
    /* keyInt1                                                                  */
    /* ------------------------------------------------------------------------ */
    private int mKeyInt1;
    /**
     * An unset int field reads as 0 from its getter, so this flag is the only way to tell a
     * deliberate 0 from a field that was never set.
     */
    private boolean mModKeyInt1 = false;
    public void setKeyInt1( int x ) { mKeyInt1 = x;  mModKeyInt1 = true; }
    public boolean modKeyInt1() { return mModKeyInt1; }
    public int getKeyInt1() { return mKeyInt1; }

    /* ------------------------------------------------------------------------ */
    /* keyInt2                                                                  */
    /* ------------------------------------------------------------------------ */
    private int mKeyInt2;
    /**
     * Same rule as keyInt1: a getKeyInt2 result of 0 means nothing unless modKeyInt2() is checked
     * too.
     */
    private boolean mModKeyInt2 = false;
    public void setKeyInt2( int x ) { mKeyInt2 = x;  mModKeyInt2 = true; }
    public boolean modKeyInt2() { return mModKeyInt2; }
    public int getKeyInt2() { return mKeyInt2; }

    /* ------------------------------------------------------------------------ */
    /* keyString1                                                               */
    /* ------------------------------------------------------------------------ */
    private String mKeyString1;
    /**
     * An unset string field reads as null, and calling the setter with null still raises this
     * flag.
     */
    private boolean mModKeyString1 = false;
    public void setKeyString1( String x ) { mKeyString1 = x;  mModKeyString1 = true; }
    public boolean modKeyString1() { return mModKeyString1; }
    public String getKeyString1() { return mKeyString1; }
    /**
     * Checks a candidate value by passing it to String40Validator with the flag true. It reads and
     * changes no instance state, and setKeyString1 does not call it.
     */
    public static void validateKeyString1(String x) { String40Validator.validate(x, true); }

    /* ------------------------------------------------------------------------ */
    /* keyString2                                                               */
    /* ------------------------------------------------------------------------ */
    private String mKeyString2;
    private boolean mModKeyString2 = false;
    public void setKeyString2( String x ) { mKeyString2 = x;  mModKeyString2 = true; }
    public boolean modKeyString2() { return mModKeyString2; }
    public String getKeyString2() { return mKeyString2; }
    public static void validateKeyString2(String x) { String40Validator.validate(x, true); }

    /* ------------------------------------------------------------------------ */
    /* attributeDefinition1                                                     */
    /* ------------------------------------------------------------------------ */
    private String mAttributeDefinition1;
    private boolean mModAttributeDefinition1 = false;
    public void setAttributeDefinition1( String x ) { mAttributeDefinition1 = x;  mModAttributeDefinition1 = true; }
    public boolean modAttributeDefinition1() { return mModAttributeDefinition1; }
    public String getAttributeDefinition1() { return mAttributeDefinition1; }
    public static void validateAttributeDefinition1(String x) { String40Validator.validate(x, true); }

    /* ------------------------------------------------------------------------ */
    /* attributeDefinition2                                                     */
    /* ------------------------------------------------------------------------ */
    private String mAttributeDefinition2;
    private boolean mModAttributeDefinition2 = false;
    public void setAttributeDefinition2( String x ) { mAttributeDefinition2 = x;  mModAttributeDefinition2 = true; }
    public boolean modAttributeDefinition2() { return mModAttributeDefinition2; }
    public String getAttributeDefinition2() { return mAttributeDefinition2; }
    public static void validateAttributeDefinition2(String x) { String40Validator.validate(x, true); }

    /* ------------------------------------------------------------------------ */
    /* any instance data modified?                              */
    /* ------------------------------------------------------------------------ */
    public boolean modified()
    {
        // Returns true when at least one setter has run since construction or the last clean().
        // For a newly constructed row all seven flags are false, so this returns false.
        boolean result = false;
        if ( mModRecordId || mModKeyInt1 || mModKeyInt2 || mModKeyString1 ||
             mModKeyString2 || mModAttributeDefinition1 || mModAttributeDefinition2 )
        {
             result = true;
        }
        return result;
    }

    /* ------------------------------------------------------------------------ */
    /* clean: reset mod flags                                   */
    /* ------------------------------------------------------------------------ */
    public void clean()
    {
        // Only the flags are reset and the stored values remain, so after clean() the getters
        // still return the last values while modified() returns false.
        mModRecordId = false;
        mModKeyInt1 = false;
        mModKeyInt2 = false;
        mModKeyString1 = false;
        mModKeyString2 = false;
        mModAttributeDefinition1 = false;
        mModAttributeDefinition2 = false;
    }
}
