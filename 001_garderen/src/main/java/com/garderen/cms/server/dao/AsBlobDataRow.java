/*
 * Holds one vgnAsBlobData row in memory, pairing each column value with a flag that its setter
 * raises. AsBlobDataBase reads these flags to decide which columns an update writes, and calls
 * clean() after loading a row.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;

/** 
 * data access object row for table vgnAsBlobData
 *
 */
public class AsBlobDataRow
{
    private ObjectId mId;
    public void setId(ObjectId x) { mId = x; mModId = true; }
    public boolean modId() { return mModId; }
    public ObjectId getId() { return mId; }
    /**
     * Set by setId; modified() counts it, but updateByPrimaryKey never writes id, using it only in
     * the where clause.
     */
    private boolean mModId = false;

    private ObjectId mExtObjId;
    public void setExtObjId(ObjectId x) { mExtObjId = x; mModExtObjId = true; }
    public boolean modExtObjId() { return mModExtObjId; }
    public ObjectId getExtObjId() { return mExtObjId; }
    private boolean mModExtObjId = false;

    private int mOrdinal;
    public void setOrdinal(int x) { mOrdinal = x; mModOrdinal = true; }
    public boolean modOrdinal() { return mModOrdinal; }
    public int getOrdinal() { return mOrdinal; }
    private boolean mModOrdinal = false;

    /**
     * The array itself is stored and returned, not a copy, so changing it afterwards does not
     * raise the flag.
     */
    private byte[] mBlobData;
    public void setBlobData(byte[] x) { mBlobData = x; mModBlobData = true; }
    public boolean modBlobData() { return mModBlobData; }
    public byte[] getBlobData() { return mBlobData; }
    private boolean mModBlobData = false;

    /**
    * returns true if any of the row data has been modified
    */
    public boolean modified() 
    {
        boolean result = false;
        // True if at least one setter has been called since creation or the last clean().
        if (mModId || mModExtObjId || mModOrdinal || mModBlobData) { result = true; }
        return (result);
    }


    /**
    * cleans the modified flags
    */
    public void clean()
    {
        // Values are kept; only the flags are reset.
        mModId = false;
        mModExtObjId = false;
        mModOrdinal = false;
        mModBlobData = false;
    }

} // class AsBlobDataRow
