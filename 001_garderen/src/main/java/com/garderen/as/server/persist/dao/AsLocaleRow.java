/*
 * Holds one vgnAsLocale record as seven strings, each paired with a flag that its setter raises.
 * AsLocaleDao.update reads those flags to build a SET clause of only the changed columns, and the
 * finders call clean after loading so every flag starts false. Setting a field to the value it
 * already holds, or to null, still marks it modified.
 */
package com.garderen.as.server.persist.dao;

public class AsLocaleRow {
    public void setLocaleId(String x) {
        mLocaleId = x;
        mModLocaleId = true;
    }

    public boolean modLocaleId() {
        return mModLocaleId;
    }

    public String getLocaleId() {
        return mLocaleId;
    }

    private String mLocaleId;
    /**
     * Flags start false, so a newly constructed row reports no modifications until some setter
     * runs.
     */
    private boolean mModLocaleId = false;

    public void setLanguage(String x) {
        mLanguage = x;
        mModLanguage = true;
    }

    public boolean modLanguage() {
        return mModLanguage;
    }

    public String getLanguage() {
        return mLanguage;
    }

    private String mLanguage;
    private boolean mModLanguage = false;

    public void setCountry(String x) {
        mCountry = x;
        mModCountry = true;
    }

    public boolean modCountry() {
        return mModCountry;
    }

    public String getCountry() {
        return mCountry;
    }

    private String mCountry;
    private boolean mModCountry = false;

    public void setVariant(String x) {
        mVariant = x;
        mModVariant = true;
    }

    public boolean modVariant() {
        return mModVariant;
    }

    public String getVariant() {
        return mVariant;
    }

    private String mVariant;
    private boolean mModVariant = false;

    public void setFlagPathTiny(String x) {
        mFlagPathTiny = x;
        mModFlagPathTiny = true;
    }

    public boolean modFlagPathTiny() {
        return mModFlagPathTiny;
    }

    public String getFlagPathTiny() {
        return mFlagPathTiny;
    }

    private String mFlagPathTiny;
    private boolean mModFlagPathTiny = false;

    public void setFlagPathSmall(String x) {
        mFlagPathSmall = x;
        mModFlagPathSmall = true;
    }

    public boolean modFlagPathSmall() {
        return mModFlagPathSmall;
    }

    public String getFlagPathSmall() {
        return mFlagPathSmall;
    }

    private String mFlagPathSmall;
    private boolean mModFlagPathSmall = false;

    public void setActive(String x) {
        mActive = x;
        mModActive = true;
    }

    public boolean modActive() {
        return mModActive;
    }

    public String getActive() {
        return mActive;
    }

    private String mActive;
    private boolean mModActive = false;

    /**
     * True once any single setter has been called since construction or the last clean.
     */
    public boolean modified() {
        boolean result = false;
        if (mModLocaleId || mModLanguage || mModCountry || mModVariant || mModFlagPathTiny || mModFlagPathSmall || mModActive)
            result = true;
        return result;
    }

    /**
     * Clears only the flags; field values remain, so getters still return the last loaded or set
     * data.
     */
    public void clean() {
        mModLocaleId = false;
        mModLanguage = false;
        mModCountry = false;
        mModVariant = false;
        mModFlagPathTiny = false;
        mModFlagPathSmall = false;
        mModActive = false;
    }

}
