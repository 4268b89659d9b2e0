/*
 * Mutable holder for one vgnSiteProvider record. Each field has a flag that its setter raises on
 * every call, even with an equal value. modified() reports whether any flag is up, and clean()
 * lowers them all. SiteProviderBase clears the flags after loading a row and reads them to choose
 * which columns an update writes.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;

public class SiteProviderRow
{
    private ObjectId mId;
    private boolean mModId = false;
    public void setId(ObjectId x) { mId = x; mModId = true; }
    public boolean modId() { return mModId; }
    public ObjectId getId() { return mId; }

    private ObjectId mSiteId;
    private boolean mModSiteId = false;
    public void setSiteId(ObjectId x) { mSiteId = x; mModSiteId = true; }
    public boolean modSiteId() { return mModSiteId; }
    public ObjectId getSiteId() { return mSiteId; }

    private String mProviderName;
    private boolean mModProviderName = false;
    public void setProviderName(String x) { mProviderName = x; mModProviderName = true; }
    public boolean modProviderName() { return mModProviderName; }
    public String getProviderName() { return mProviderName; }
    /**
     * Applies String80Validator with nullable false, which matches the not-null, 80-wide
     * providerName column.
     */
    public static void validateProviderName(String x)
    {
        String80Validator.validate(x, false); 
    }

    public boolean modified()
    {
        boolean result = false;
        if (
            mModId
            || mModSiteId
            || mModProviderName
            ) result = true;

        return result;
    }

    public void clean()
    {
        mModId = false;
        mModSiteId = false;
        mModProviderName = false;
    }

}
