/*
 * Holds one site record as 26 values, each paired with a flag that its setter raises. A caller can
 * read the flags to tell which values were assigned since the object was made or since clean() was
 * last called. Getters only read the stored value and never touch a flag. modified() reports
 * whether any flag is up, and clean() lowers them all while leaving the values in place. Some
 * String values also have a static validateX method that passes the string to a separate validator
 * class. No setter calls these, so callers that want the check must call validateX before setX.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;

public class AsSiteRow
{
    /**
     * Until setId runs, mId is null and modId() is false; only the flag tells a never-set id from
     * one explicitly set to null.
     */
    private ObjectId mId;
    private boolean mModId = false;
    /**
     * The flag goes up on every call, even when x is null or equals the value already held, so
     * setting the same id twice still counts as a change.
     */
    public void setId(ObjectId x) {mId = x; mModId = true;}
    public boolean modId() {return mModId;}
    public ObjectId getId() {return mId;}

    private String mName;
    private boolean mModName = false;
    public void setName(String x) {mName = x; mModName = true;}
    public boolean modName() {return mModName;}
    public String getName() {return mName;}
    /**
     * Static and independent of any instance; it passes the candidate to AsciiString75Validator
     * with false as the second argument, while validateAppInstanceName uses the same validator
     * with true.
     */
    public static void validateName(String x) {AsciiString75Validator.validate(x, false);}

    private String mDescription;
    private boolean mModDescription = false;
    public void setDescription(String x) {mDescription = x; mModDescription = true;}
    public boolean modDescription() {return mModDescription;}
    public String getDescription() {return mDescription;}
    /**
     * Uses String255Validator rather than one of the Ascii-prefixed validators used for name and
     * site URL, and passes true as the flag.
     */
    public static void validateDescription(String x) {String255Validator.validate(x, true);}

    private ObjectId mHomeChannelId;
    private boolean mModHomeChannelId = false;
    public void setHomeChannelId(ObjectId x) {mHomeChannelId = x; mModHomeChannelId = true;}
    public boolean modHomeChannelId() {return mModHomeChannelId;}
    public ObjectId getHomeChannelId() {return mHomeChannelId;}

    private ObjectId mUnassignedContentChannelId;
    private boolean mModUnassignedContentChannelId = false;
    public void setUnassignedContentChannelId(ObjectId x) {mUnassignedContentChannelId = x; mModUnassignedContentChannelId = true;}
    public boolean modUnassignedContentChannelId() {return mModUnassignedContentChannelId;}
    public ObjectId getUnassignedContentChannelId() {return mUnassignedContentChannelId;}

    private ObjectId mArchivedContentChannelId;
    private boolean mModArchivedContentChannelId = false;
    public void setArchivedContentChannelId(ObjectId x) {mArchivedContentChannelId = x; mModArchivedContentChannelId = true;}
    public boolean modArchivedContentChannelId() {return mModArchivedContentChannelId;}
    public ObjectId getArchivedContentChannelId() {return mArchivedContentChannelId;}

    private ObjectId mApplicationAssetsChannelId;
    private boolean mModApplicationAssetsChannelId = false;
    public void setApplicationAssetsChannelId(ObjectId x) {mApplicationAssetsChannelId = x; mModApplicationAssetsChannelId = true;}
    public boolean modApplicationAssetsChannelId() {return mModApplicationAssetsChannelId;}
    public ObjectId getApplicationAssetsChannelId() {return mApplicationAssetsChannelId;}

    private ObjectId mWfDeployId;
    private boolean mModWfDeployId = false;
    public void setWfDeployId(ObjectId x) {mWfDeployId = x; mModWfDeployId = true;}
    public boolean modWfDeployId() {return mModWfDeployId;}
    public ObjectId getWfDeployId() {return mWfDeployId;}

    private String mSiteUrl;
    private boolean mModSiteUrl = false;
    public void setSiteUrl(String x) {mSiteUrl = x; mModSiteUrl = true;}
    public boolean modSiteUrl() {return mModSiteUrl;}
    public String getSiteUrl() {return mSiteUrl;}
    public static void validateSiteUrl(String x) {AsciiString255Validator.validate(x, false);}

    /**
     * A boolean field starts at false, so getIsTemplate() returns false both before any set and
     * after setIsTemplate(false); modIsTemplate() is the only way to tell these apart.
     */
    private boolean mIsTemplate;
    private boolean mModIsTemplate = false;
    public void setIsTemplate(boolean x) {mIsTemplate = x; mModIsTemplate = true;}
    public boolean modIsTemplate() {return mModIsTemplate;}
    public boolean getIsTemplate() {return mIsTemplate;}

    private String mAppInstanceName;
    private boolean mModAppInstanceName = false;
    public void setAppInstanceName(String x) {mAppInstanceName = x; mModAppInstanceName = true;}
    public boolean modAppInstanceName() {return mModAppInstanceName;}
    public String getAppInstanceName() {return mAppInstanceName;}
    public static void validateAppInstanceName(String x) {AsciiString75Validator.validate(x, true);}

    private String mPublishPolicy;
    private boolean mModPublishPolicy = false;
    public void setPublishPolicy(String x) {mPublishPolicy = x; mModPublishPolicy = true;}
    public boolean modPublishPolicy() {return mModPublishPolicy;}
    public String getPublishPolicy() {return mPublishPolicy;}
    public static void validatePublishPolicy(String x) {AsciiString32Validator.validate(x, false);}

    private String mTtl;
    private boolean mModTtl = false;
    public void setTtl(String x) {mTtl = x; mModTtl = true;}
    public boolean modTtl() {return mModTtl;}
    public String getTtl() {return mTtl;}
    /**
     * Hands the value to AsciiString400Validator with true; setTtl itself stores any string,
     * including null, without calling it.
     */
    public static void validateTtl(String x) {AsciiString400Validator.validate(x, true);}

    private String mStalePagePolicy;
    private boolean mModStalePagePolicy = false;
    public void setStalePagePolicy(String x) {mStalePagePolicy = x; mModStalePagePolicy = true;}
    public boolean modStalePagePolicy() {return mModStalePagePolicy;}
    public String getStalePagePolicy() {return mStalePagePolicy;}
    public static void validateStalePagePolicy(String x) {AsciiString10Validator.validate(x, true);}

    private ObjectId mDefaultTemplate;
    private boolean mModDefaultTemplate = false;
    public void setDefaultTemplate(ObjectId x) {mDefaultTemplate = x; mModDefaultTemplate = true;}
    public boolean modDefaultTemplate() {return mModDefaultTemplate;}
    public ObjectId getDefaultTemplate() {return mDefaultTemplate;}

    private ObjectId mDefaultTheme;
    private boolean mModDefaultTheme = false;
    public void setDefaultTheme(ObjectId x) {mDefaultTheme = x; mModDefaultTheme = true;}
    public boolean modDefaultTheme() {return mModDefaultTheme;}
    public ObjectId getDefaultTheme() {return mDefaultTheme;}

    private ObjectId mThumbnail;
    private boolean mModThumbnail = false;
    public void setThumbnail(ObjectId x) {mThumbnail = x; mModThumbnail = true;}
    public boolean modThumbnail() {return mModThumbnail;}
    public ObjectId getThumbnail() {return mThumbnail;}

    /**
     * TemplateSpec, WrapperSpec and Descriptor are Strings with no validate method in this class,
     * so whatever a caller passes is stored as is.
     */
    private String mTemplateSpec;
    private boolean mModTemplateSpec = false;
    public void setTemplateSpec(String x) {mTemplateSpec = x; mModTemplateSpec = true;}
    public boolean modTemplateSpec() {return mModTemplateSpec;}
    public String getTemplateSpec() {return mTemplateSpec;}

    private ObjectId mDefaultLayout;
    private boolean mModDefaultLayout = false;
    public void setDefaultLayout(ObjectId x) {mDefaultLayout = x; mModDefaultLayout = true;}
    public boolean modDefaultLayout() {return mModDefaultLayout;}
    public ObjectId getDefaultLayout() {return mDefaultLayout;}

    /**
     * Same default-false behaviour as mIsTemplate: modUnderConstruction() is what separates an
     * explicit false from a field never touched.
     */
    private boolean mUnderConstruction;
    private boolean mModUnderConstruction = false;
    public void setUnderConstruction(boolean x) {mUnderConstruction = x; mModUnderConstruction = true;}
    public boolean modUnderConstruction() {return mModUnderConstruction;}
    public boolean getUnderConstruction() {return mUnderConstruction;}

    private String mWrapperSpec;
    private boolean mModWrapperSpec = false;
    public void setWrapperSpec(String x) {mWrapperSpec = x; mModWrapperSpec = true;}
    public boolean modWrapperSpec() {return mModWrapperSpec;}
    public String getWrapperSpec() {return mWrapperSpec;}

    private ObjectId mMgmtUrlScheme;
    private boolean mModMgmtUrlScheme = false;
    public void setMgmtUrlScheme(ObjectId x) {mMgmtUrlScheme = x; mModMgmtUrlScheme = true;}
    public boolean modMgmtUrlScheme() {return mModMgmtUrlScheme;}
    public ObjectId getMgmtUrlScheme() {return mMgmtUrlScheme;}

    private ObjectId mDeliveryUrlScheme;
    private boolean mModDeliveryUrlScheme = false;
    public void setDeliveryUrlScheme(ObjectId x) {mDeliveryUrlScheme = x; mModDeliveryUrlScheme = true;}
    public boolean modDeliveryUrlScheme() {return mModDeliveryUrlScheme;}
    public ObjectId getDeliveryUrlScheme() {return mDeliveryUrlScheme;}

    private String mDescriptor;
    private boolean mModDescriptor = false;
    public void setDescriptor(String x) {mDescriptor = x; mModDescriptor = true;}
    public boolean modDescriptor() {return mModDescriptor;}
    public String getDescriptor() {return mDescriptor;}

    private ObjectId mResponsiveOptions;
    private boolean mModResponsiveOptions = false;
    public void setResponsiveOptions(ObjectId x) {mResponsiveOptions = x; mModResponsiveOptions = true;}
    public boolean modResponsiveOptions() {return mModResponsiveOptions;}
    public ObjectId getResponsiveOptions() {return mResponsiveOptions;}

    private ObjectId mRegionResponsiveOptions;
    private boolean mModRegionResponsiveOptions = false;
    public void setRegionResponsiveOptions(ObjectId x) {mRegionResponsiveOptions = x; mModRegionResponsiveOptions = true;}
    public boolean modRegionResponsiveOptions() {return mModRegionResponsiveOptions;}
    public ObjectId getRegionResponsiveOptions() {return mRegionResponsiveOptions;}

    /**
     * Returns true when at least one of the 26 flags is up. For example, after only
     * setThumbnail(x) it returns true, and after a following clean() it returns false again, even
     * though getThumbnail() still returns x.
     */
    public boolean modified()
    {
        boolean result = false;
        if ( mModId || 
             mModName || 
             mModDescription || 
             mModHomeChannelId || 
             mModUnassignedContentChannelId || 
             mModArchivedContentChannelId || 
             mModApplicationAssetsChannelId || 
             mModWfDeployId || 
             mModSiteUrl || 
             mModIsTemplate || 
             mModAppInstanceName || 
             mModPublishPolicy || 
             mModTtl || 
             mModStalePagePolicy || 
             mModDefaultTemplate || 
             mModDefaultTheme || 
             mModThumbnail || 
             mModTemplateSpec || 
             mModDefaultLayout || 
             mModUnderConstruction || 
             mModWrapperSpec || 
             mModMgmtUrlScheme || 
             mModDeliveryUrlScheme || 
             mModDescriptor || 
             mModResponsiveOptions || 
             mModRegionResponsiveOptions )
        {
            result = true;
        }
        return result;
    }

    /**
     * Lowers every modification flag without clearing or resetting any value, so after clean() the
     * getters still return the last set values while modified() returns false. A new field needs
     * its flag cleared here and tested in modified(), or its changes will be missed or outlive a
     * clean.
     */
    public void clean()
    {
        mModId = false;
        mModName = false;
        mModDescription = false;
        mModHomeChannelId = false;
        mModUnassignedContentChannelId = false;
        mModArchivedContentChannelId = false;
        mModApplicationAssetsChannelId = false;
        mModWfDeployId = false;
        mModSiteUrl = false;
        mModIsTemplate = false;
        mModAppInstanceName = false;
        mModPublishPolicy = false;
        mModTtl = false;
        mModStalePagePolicy = false;
        mModDefaultTemplate = false;
        mModDefaultTheme = false;
        mModThumbnail = false;
        mModTemplateSpec = false;
        mModDefaultLayout = false;
        mModUnderConstruction = false;
        mModWrapperSpec = false;
        mModMgmtUrlScheme = false;
        mModDeliveryUrlScheme = false;
        mModDescriptor = false;
        mModResponsiveOptions = false;
        mModRegionResponsiveOptions = false;
    }
}
