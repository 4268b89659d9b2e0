/*
 * Mutable holder for one vgnSiteUrl record. Each setter stores its value and raises that field's
 * modified flag, even if the value is unchanged. modified() is true if any flag is raised, and
 * clean() lowers all four. SiteUrlBase clears the flags when it loads a row and reads them to
 * decide which columns updateByPrimaryKey sends.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;

public class SiteUrlRow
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

    private String mUrl;
    private boolean mModUrl = false;
    public void setUrl(String x) { mUrl = x; mModUrl = true; }
    public boolean modUrl() { return mModUrl; }
    public String getUrl() { return mUrl; }
    /**
     * Runs AsciiString255Validator with nullable false, which lines up with the url column
     * declared as a not-null, 255-wide ascii string.
     */
    public static void validateUrl(String x)
    {
        AsciiString255Validator.validate(x, false); 
    }

    private String mDisplayName;
    private boolean mModDisplayName = false;
    public void setDisplayName(String x) { mDisplayName = x; mModDisplayName = true; }
    public boolean modDisplayName() { return mModDisplayName; }
    public String getDisplayName() { return mDisplayName; }
    /**
     * Runs String75Validator with nullable false, which lines up with the not-null, 75-wide
     * displayName column.
     */
    public static void validateDisplayName(String x)
    {
        String75Validator.validate(x, false); 
    }

    public boolean modified()
    {
        boolean result = false;
        if (
            mModId
            || mModSiteId
            || mModUrl
            || mModDisplayName
            ) result = true;

        return result;
    }

    public void clean()
    {
        mModId = false;
        mModSiteId = false;
        mModUrl = false;
        mModDisplayName = false;
    }

}
