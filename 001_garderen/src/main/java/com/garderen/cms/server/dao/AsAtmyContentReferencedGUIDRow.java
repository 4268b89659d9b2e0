/*
 * Carries the id, content id and guid of one row of the referenced-GUID table, each with a flag
 * that its setter raises. modified() reports any raised flag, and clean() lowers all three while
 * keeping the values.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;

public class AsAtmyContentReferencedGUIDRow
{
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

    private ObjectId mGuid;
    private boolean mModGuid = false;
    public void setGuid(ObjectId x) { mGuid = x; mModGuid = true; }
    public boolean modGuid() { return mModGuid; }
    public ObjectId getGuid() { return mGuid; }



    /**
     * True after any setter call, for example setGuid alone; false once clean() has run.
     */
    public boolean modified()
    {
        boolean result = false;
        if (mModId || mModContentId || mModGuid)
        {
            result = true;
        }
        return result;
    }
    public void clean()
    {
        mModId = false;
        mModContentId = false;
        mModGuid = false;
    }
}
