package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;

/**
 * Holds one vgnSiteDisplayViewAssoc row with a modified flag per column. SiteDisplayViewAssocBase
 * reads those flags to choose which columns an update writes.
 */
public class SiteDisplayViewAssocRow
{
    private ObjectId mId;
    private boolean mModId = false;

    /***************************************************************
     * Set the Id field (optional = false).
     */
    public void setId(ObjectId x)
    {
        // Setting the id marks the row modified, yet updateByPrimaryKey never writes the id
        // column. It uses the id only to pick the row.
        mId = x;
        mModId = true;
    }

    /***************************************************************
     * Has the Id field been modified?
     */
    public boolean modId()             { return mModId; }

    /***************************************************************
     * Get the Id field.
     */
    public ObjectId getId()              { return mId; }

    private ObjectId mSiteContentTypeId;
    private boolean mModSiteContentTypeId = false;

    /***************************************************************
     * Set the SiteContentTypeId field (optional = false).
     */
    public void setSiteContentTypeId(ObjectId x)
    {
        mSiteContentTypeId = x;
        mModSiteContentTypeId = true;
    }

    /***************************************************************
     * Has the SiteContentTypeId field been modified?
     */
    public boolean modSiteContentTypeId()             { return mModSiteContentTypeId; }

    /***************************************************************
     * Get the SiteContentTypeId field.
     */
    public ObjectId getSiteContentTypeId()              { return mSiteContentTypeId; }

    private String mProviderName;
    private boolean mModProviderName = false;

    /***************************************************************
     * Set the ProviderName field (optional = false).
     */
    public void setProviderName(String x)
    {
        mProviderName = x;
        mModProviderName = true;
    }

    /***************************************************************
     * Has the ProviderName field been modified?
     */
    public boolean modProviderName()             { return mModProviderName; }

    /***************************************************************
     * Get the ProviderName field.
     */
    public String getProviderName()              { return mProviderName; }

    /**
     * The setter does not call this, so callers run it before storing. Both provider fields go
     * into the 80-character string columns that install creates.
     */
    public static void validateProviderName(String x)
    {
        String80Validator.validate(x, false);
    }

    private String mProviderContentType;
    private boolean mModProviderContentType = false;

    /***************************************************************
     * Set the ProviderContentType field (optional = false).
     */
    public void setProviderContentType(String x)
    {
        mProviderContentType = x;
        mModProviderContentType = true;
    }

    /***************************************************************
     * Has the ProviderContentType field been modified?
     */
    public boolean modProviderContentType()             { return mModProviderContentType; }

    /***************************************************************
     * Get the ProviderContentType field.
     */
    public String getProviderContentType()              { return mProviderContentType; }

    public static void validateProviderContentType(String x)
    {
        String80Validator.validate(x, false);
    }

    /**
     * Primitive, so it reads false until set. It is stored as 1 or 0 on insert and update.
     */
    private boolean mMultiItem;
    private boolean mModMultiItem = false;

    /***************************************************************
     * Set the MultiItem field (optional = false).
     */
    public void setMultiItem(boolean x)
    {
        mMultiItem = x;
        mModMultiItem = true;
    }

    /***************************************************************
     * Has the MultiItem field been modified?
     */
    public boolean modMultiItem()             { return mModMultiItem; }

    /***************************************************************
     * Get the MultiItem field.
     */
    public boolean getMultiItem()              { return mMultiItem; }

    /**
     * Null here is bound as SQL NULL, unlike the required ids, which bind the marker string.
     */
    private ObjectId mSingleItemDisplayViewId;
    private boolean mModSingleItemDisplayViewId = false;

    /***************************************************************
     * Set the SingleItemDisplayViewId field (optional = true).
     */
    public void setSingleItemDisplayViewId(ObjectId x)
    {
        mSingleItemDisplayViewId = x;
        mModSingleItemDisplayViewId = true;
    }

    /***************************************************************
     * Has the SingleItemDisplayViewId field been modified?
     */
    public boolean modSingleItemDisplayViewId()             { return mModSingleItemDisplayViewId; }

    /***************************************************************
     * Get the SingleItemDisplayViewId field.
     */
    public ObjectId getSingleItemDisplayViewId()              { return mSingleItemDisplayViewId; }

    private ObjectId mMultiItemDisplayViewId;
    private boolean mModMultiItemDisplayViewId = false;

    /***************************************************************
     * Set the MultiItemDisplayViewId field (optional = true).
     */
    public void setMultiItemDisplayViewId(ObjectId x)
    {
        mMultiItemDisplayViewId = x;
        mModMultiItemDisplayViewId = true;
    }

    /***************************************************************
     * Has the MultiItemDisplayViewId field been modified?
     */
    public boolean modMultiItemDisplayViewId()             { return mModMultiItemDisplayViewId; }

    /***************************************************************
     * Get the MultiItemDisplayViewId field.
     */
    public ObjectId getMultiItemDisplayViewId()              { return mMultiItemDisplayViewId; }

    /***************************************************************
     * Has the row been modified?
     */
    public boolean modified()
     {
         // A row just filled by findByPrimaryKey or extractRow reports false, since those call
         // clean() last.
         boolean result = false;
         if (    mModId
          || mModSiteContentTypeId
          || mModProviderName
          || mModProviderContentType
          || mModMultiItem
          || mModSingleItemDisplayViewId
          || mModMultiItemDisplayViewId
        )
        {
            result = true;
        }
        return result;
    }

    /***************************************************************
     * Clean the row of any modification flags.
     */
    public void clean()
    {
        // Values stay and only change tracking is cleared. Neither insert nor updateByPrimaryKey
        // calls this, so after a write the flags stay set until the caller cleans the row.
        mModId = false;
        mModSiteContentTypeId = false;
        mModProviderName = false;
        mModProviderContentType = false;
        mModMultiItem = false;
        mModSingleItemDisplayViewId = false;
        mModMultiItemDisplayViewId = false;
    }
}
