/*
 * Holds one translation-group-member row as five values (content management id, object type id,
 * translation group id, locale id and a sharable flag), each paired with a modified flag that its
 * setter raises. A caller can therefore tell which values were set since the row was built or
 * since the last clean(). modified() ORs the five flags, and clean() lowers them all without
 * touching the stored values. Getters never change any flag.
 */
package com.garderen.as.server.persist.dao;

import com.garderen.cms.client.common.ObjectId;

public class TranslationGroupMemberRow {
    private ObjectId mContentMgmtId;
    /**
     * Starts false and is raised by every call to setContentMgmtId, even when the new value is
     * null or equal to the current one.
     */
    private boolean mModContentMgmtId = false;

    public void setContentMgmtId ( ObjectId x ) 
    {
        mContentMgmtId = x;
        // The flag is set without comparing old and new values, so re-setting the same id still
        // counts as a change.
        mModContentMgmtId = true;
    }

    public boolean modContentMgmtId(){
        return mModContentMgmtId;
    }
    public ObjectId getContentMgmtId() {
        return mContentMgmtId;
    }

    private ObjectId mObjectTypeId;
    private boolean mModObjectTypeId = false;

    public void setObjectTypeId ( ObjectId x ) 
    {
        mObjectTypeId = x;
        mModObjectTypeId = true;
    }

    public boolean modObjectTypeId(){
        return mModObjectTypeId;
    }
    public ObjectId getObjectTypeId() {
        return mObjectTypeId;
    }

    private ObjectId mTranslationGroupId;
    private boolean mModTranslationGroupId = false;

    public void setTranslationGroupId ( ObjectId x ) 
    {
        mTranslationGroupId = x;
        mModTranslationGroupId = true;
    }

    public boolean modTranslationGroupId(){
        return mModTranslationGroupId;
    }
    public ObjectId getTranslationGroupId() {
        return mTranslationGroupId;
    }

    /**
     * The locale is kept as an ObjectId, like the other references, not as a language code.
     */
    private ObjectId mLocale;
    private boolean mModLocale = false;

    public void setLocale ( ObjectId x ) 
    {
        mLocale = x;
        mModLocale = true;
    }

    public boolean modLocale(){
        return mModLocale;
    }
    public ObjectId getLocale() {
        return mLocale;
    }

    /**
     * As a primitive it defaults to false, so isSharableTranslation cannot tell "never set" from
     * "set to false"; only modSharableTranslation can.
     */
    private boolean mSharableTranslation;
    private boolean mModSharableTranslation = false;

    public void setSharableTranslation ( boolean x ) 
    {
        mSharableTranslation = x;
        mModSharableTranslation = true;
    }

    public boolean modSharableTranslation(){
        return mModSharableTranslation;
    }
    public boolean isSharableTranslation() {
        return mSharableTranslation;
    }

    /**
     * It returns true if any attributes are modified.
     *
     * @return boolean true if any attribute has been modified, false otherwise.
     */
    public boolean modified() {
        boolean result = false;
        // Any single raised flag is enough; for example, after only setLocale the result is true.
        if ( mModContentMgmtId || mModObjectTypeId || mModLocale ||
             mModTranslationGroupId || mModSharableTranslation 
             ) {
            result = true;
        }
        return result;
    }

    /**
     * It resets modified attributes to false.
     */
    public void clean() {
        // Only the flags are lowered; the values stay, so the getters still return what was last
        // set.
        mModContentMgmtId = false;
        mModObjectTypeId = false;
        mModLocale = false;
        mModTranslationGroupId = false;
        mModSharableTranslation = false;
    }
}
