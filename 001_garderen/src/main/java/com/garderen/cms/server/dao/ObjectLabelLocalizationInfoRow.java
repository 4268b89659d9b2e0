/*
 * Holds one localization row's three values, each with its own change flag. Every setter sets its
 * flag, modified reports whether any flag is set, and clean clears all of them. The DAO calls
 * clean after loading a row, so only later changes count for updates.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;

public class ObjectLabelLocalizationInfoRow
{
    private ObjectId mObjectLabelId;
    private boolean mModObjectLabelId = false;

    public void setObjectLabelId(ObjectId x)
    {
        mObjectLabelId = x;
        mModObjectLabelId = true;
    }

    public boolean modObjectLabelId()
    {
        return mModObjectLabelId;
    }

    public ObjectId getObjectLabelId()
    {
        return mObjectLabelId;
    }

    private ObjectId mLocale;
    private boolean mModLocale = false;

    public void setLocale(ObjectId x)
    {
        mLocale = x;
        mModLocale = true;
    }

    public boolean modLocale()
    {
        return mModLocale;
    }

    public ObjectId getLocale()
    {
        return mLocale;
    }

    private String mName;
    private boolean mModName = false;

    public void setName(String x)
    {
        mName = x;
        mModName = true;
    }

    public boolean modName()
    {
        return mModName;
    }

    public String getName()
    {
        return mName;
    }

    /**
     * Static check of a name through String128Validator; setName does not call it.
     */
    public static void validateName(String x)
    {
        String128Validator.validate(x, true);
    }

    public boolean modified()
    {
        boolean result = false;
        if (mModObjectLabelId ||
                mModLocale ||
                mModName)
        {
            result = true;
        }

        return result;
    }

    public void clean()
    {
        mModObjectLabelId = false;
        mModLocale = false;
        mModName = false;
    }
}
