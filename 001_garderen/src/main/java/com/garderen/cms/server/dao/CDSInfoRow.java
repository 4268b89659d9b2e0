/*
 * Holds one vgnCDSInfo row in memory, with a getter and setter for each column and a modified flag
 * for each column that its setter raises. modified reports whether any flag is set, and clean
 * clears them all. The DAO finders call clean after filling a row, so a freshly read row reports
 * no changes.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;

public class CDSInfoRow 
{

    private ObjectId mId;
    /**
     * Only setId sets this flag and only clean clears it, so it stays true even when the same
     * value is set again.
     */
    private boolean mModId = false;

    /**
     * Sets '<code>id</code>' to the specified value.
     */
    public void setId(ObjectId x)
    {
        this.mId = x;
        this.mModId = true;
    }

    public boolean modId()
    {
        return this.mModId;
    }

    /**
     * Gets the value of '<code>id</code>'.
     */
    public ObjectId getId()
    {
        return this.mId;
    }

    private String mName;
    private boolean mModName = false;

    /**
     * Sets '<code>name</code>' to the specified value.
     */
    public void setName(String x)
    {
        this.mName = x;
        this.mModName = true;
    }

    public boolean modName()
    {
        return this.mModName;
    }

    /**
     * Gets the value of '<code>name</code>'.
     */
    public String getName()
    {
        return this.mName;
    }

    /**
     * Checks a candidate name through SmallStringValidator. The method is static and does not
     * touch any row.
     */
    public static void validateName(String x)
    {
        SmallStringValidator.validate(x, false);
    }

    private ObjectId mStageId;
    private boolean mModStageId = false;

    /**
     * Sets '<code>stageId</code>' to the specified value.
     */
    public void setStageId(ObjectId x)
    {
        this.mStageId = x;
        this.mModStageId = true;
    }

    public boolean modStageId()
    {
        return this.mModStageId;
    }

    /**
     * Gets the value of '<code>stageId</code>'.
     */
    public ObjectId getStageId()
    {
        return this.mStageId;
    }

    private String mConfigId;
    private boolean mModConfigId = false;

    /**
     * Sets '<code>configId</code>' to the specified value.
     */
    public void setConfigId(String x)
    {
        this.mConfigId = x;
        this.mModConfigId = true;
    }

    public boolean modConfigId()
    {
        return this.mModConfigId;
    }

    /**
     * Gets the value of '<code>configId</code>'.
     */
    public String getConfigId()
    {
        return this.mConfigId;
    }

    /**
     * Checks a candidate configId through BigStringValidator without touching any row.
     */
    public static void validateConfigId(String x)
    {
        BigStringValidator.validate(x, false);
    }

    /**
     * Returns true when any of the four setters has run since construction or since the last
     * clean; a new row with no setter called gives false.
     */
    public boolean modified()
    {
        boolean result = false;
        if (this.mModId || this.mModName || this.mModStageId || this.mModConfigId)
            result = true;
        return result;
    }

    public void clean()
    {
        this.mModId = false;
        this.mModName = false;
        this.mModStageId = false;
        this.mModConfigId = false;
    }

}
