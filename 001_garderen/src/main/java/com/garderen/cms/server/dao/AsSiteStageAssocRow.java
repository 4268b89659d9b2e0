/*
 * Holds one vgnAsSiteStageAssoc record in memory, with a modification flag per field that each
 * setter raises. AsSiteStageAssocBase reads these flags in updateByPrimaryKey to write only
 * changed columns. Its find methods and extractRow call clean() after filling the fields, so a
 * loaded row starts unmodified.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;

public class AsSiteStageAssocRow
{
    private ObjectId mId;
    private boolean mModId = false;
    public void setId(ObjectId x) {mId = x; mModId = true;}
    public boolean modId() {return mModId;}
    public ObjectId getId() {return mId;}

    private ObjectId mSiteId;
    private boolean mModSiteId = false;
    public void setSiteId(ObjectId x) {mSiteId = x; mModSiteId = true;}
    public boolean modSiteId() {return mModSiteId;}
    public ObjectId getSiteId() {return mSiteId;}

    private String mStageName;
    private boolean mModStageName = false;
    public void setStageName(String x) {mStageName = x; mModStageName = true;}
    public boolean modStageName() {return mModStageName;}
    public String getStageName() {return mStageName;}
    /**
     * A static check that setStageName does not call; a caller must run it before setting for the
     * value to be checked.
     */
    public static void validateStageName(String x) {String75Validator.validate(x, false);}

    private String mDeploymentGroupName;
    private boolean mModDeploymentGroupName = false;
    public void setDeploymentGroupName(String x) {mDeploymentGroupName = x; mModDeploymentGroupName = true;}
    public boolean modDeploymentGroupName() {return mModDeploymentGroupName;}
    public String getDeploymentGroupName() {return mDeploymentGroupName;}
    public static void validateDeploymentGroupName(String x) {String75Validator.validate(x, false);}

    private int mOrdering;
    private boolean mModOrdering = false;
    /**
     * mOrdering defaults to 0, so inserting a row before any setOrdering writes 0.
     */
    public void setOrdering(int x) {mOrdering = x; mModOrdering = true;}
    public boolean modOrdering() {return mModOrdering;}
    public int getOrdering() {return mOrdering;}

    /**
     * True if any of the five flags is up; a row where only setId was called still counts as
     * modified.
     */
    public boolean modified()
    {
        boolean result = false;
        if ( mModId || 
             mModSiteId || 
             mModStageName || 
             mModDeploymentGroupName || 
             mModOrdering )
        {
            result = true;
        }
        return result;
    }

    /**
     * Lowers all five flags but keeps the stored values.
     */
    public void clean()
    {
        mModId = false;
        mModSiteId = false;
        mModStageName = false;
        mModDeploymentGroupName = false;
        mModOrdering = false;
    }
}
