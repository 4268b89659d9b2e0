/*
 * Defines a closed set of 47 site property identifiers, each a shared SiteTrackedProp instance
 * that carries an int value from 1 to 47 and a matching string name. Three static maps, filled
 * once in the static initializer, translate between string, int and instance. getInstance(String)
 * and getInstance(int) return the shared instance, and toString maps an instance's value back to
 * its name. readResolve routes deserialized copies through getInstance(int) so each property keeps
 * a single instance and identity comparison works. Adding a property needs a _STR constant, a _VAL
 * constant, an instance, and an entry in each of the three maps, all agreeing on the same number
 * and string.
 */
package com.garderen.as.client.common;

import com.garderen.util.EnumObject;

import java.io.ObjectStreamException;
import java.util.HashMap;

/**
 * Each property is a value-typed singleton built on EnumObject, which holds the int value. The
 * class also implements ITrackedProp, so these instances can be passed wherever that interface is
 * expected.
 */
public class SiteTrackedProp extends EnumObject implements ITrackedProp
{
    /**
     * String names used as external keys. Each one must match exactly the string used for the same
     * property in strObjMap and valStrMap. Lookups are case-sensitive, so "name" would not find
     * NAME.
     */
    public static final String NAME_STR = "Name";
    public static final String DESCRIPTION_STR = "Description";
    public static final String SITE_URL_STR = "SiteUrl";
    public static final String PUBLISH_POLICY_STR = "PublishPolicy";
    public static final String DEPLOYMENT_WORKFLOW_STR = "DeploymentWorkflow";
    public static final String TEMPLATE_STR = "Template";
    public static final String APPLICATION_ASSETS_CHANNEL_STR = "ApplicationAssetsChannel";
    public static final String ARCHIVED_CONTENT_CHANNEL_STR = "ArchivedContentChannel";
    public static final String HOME_CHANNEL_STR = "HomeChannel";
    public static final String UNASSIGNED_CONTENT_CHANNEL_STR = "UnassignedContentChannel";
    public static final String STAGE_ASSOCIATIONS_STR = "StageAssociations";
    public static final String APP_INSTANCE_NAME_STR = "AppInstanceName";
    public static final String TTL_STR = "TTL";
    public static final String STALE_PAGE_POLICY_STR = "StalePagePolicy";
    public static final String UNDER_CONSTRUCTION_STR = "UnderConstruction";
    public static final String TEMPLATE_SPEC_STR = "TemplateSpec";
    public static final String DEFAULT_TEMPLATE_STR = "DefaultTemplate";
    public static final String DEFAULT_THEME_STR = "DefaultTheme";
    public static final String DEFAULT_LAYOUT_STR = "DefaultLayout";
    public static final String THUMBNAIL_STR = "Thumbnail";
    public static final String WRAPPER_SPEC_STR = "WrapperSpec";
    public static final String DESCRIPTOR_STR = "Descriptor";
    public static final String LOCALIZED_DATA_STR = "LocalizedData";
    public static final String LOCALIZED_DATA_LOCALE_STR = "LocalizedLocale";
    public static final String LOCALIZED_DATA_REQUIRED_STR = "LocalizedRequired";
    public static final String LOCALIZED_DATA_ACTIVE_STR = "LocalizedActive";
    public static final String LOCALIZED_DATA_DEFAULT_STR = "LocalizedDefault";
    public static final String LOCALIZED_DATA_NAME_STR = "LocalizedName";
    public static final String LOCALIZED_DATA_FURL_NAME_STR = "LocalizedFurlName";
    public static final String LOCALIZED_DATA_DESCRIPTOR_STR = "LocalizedDescriptor";
    public static final String MGMT_URLSCHEME_STR = "MgmtUrlScheme";
    public static final String DELIVERY_URLSCHEME_STR = "DeliveryUrlScheme";
    public static final String FORMAT_ASSOC_DATA_STR = "FormatData";
    public static final String FORMAT_ASSOC_DATA_FORMATID_STR = "FormatId";
    public static final String FORMAT_ASSOC_DATA_ACTIVE_STR = "FormatActive";
    public static final String FORMAT_ASSOC_DATA_DEFAULT_STR = "FormatDefault";
    public static final String SEGMENTPROFILE_ASSOC_DATA_STR = "SegmentProfileData";
    public static final String SEGMENTPROFILE_ASSOC_DATA_SEGMENTPROFILEID_STR = "SegmentProfileID";
    public static final String RESPONSIVE_OPTIONS_STR = "ResponsiveOptions";
    public static final String REGION_RESPONSIVE_OPTIONS_STR = "RegionResponsiveOptions";
    public static final String SITE_URL_DATA_STR = "SiteUrlData";
    public static final String SITE_URL_DATA_ID_STR = "SiteUrlDataId";
    public static final String SITE_URL_DATA_URL_STR = "SiteUrlUrl";
    public static final String SITE_URL_DATA_DISPLAY_NAME_STR = "SiteUrlDisplayName";
    public static final String SITE_PROVIDER_DATA_STR = "SiteProviderData";
    public static final String SITE_PROVIDER_DATA_ID_STR = "SiteProviderDataId";
    public static final String SITE_PROVIDER_DATA_PROVIDER_NAME_STR = "SiteProviderDisplayName";
    /**
     * Numeric codes for the properties, numbered 1 through 47 with no gaps. The numbering does not
     * follow the order of the string constants above: THUMBNAIL_VAL is 19 and DEFAULT_LAYOUT_VAL
     * is 20, while the string constants list DEFAULT_LAYOUT_STR first. Any code that relies on the
     * numbers must use these values rather than declaration order.
     */
    public static final int NAME_VAL = 1;
    public static final int DESCRIPTION_VAL = 2;
    public static final int SITE_URL_VAL = 3;
    public static final int PUBLISH_POLICY_VAL = 4;
    public static final int DEPLOYMENT_WORKFLOW_VAL = 5;
    public static final int TEMPLATE_VAL = 6;
    public static final int APPLICATION_ASSETS_CHANNEL_VAL = 7;
    public static final int ARCHIVED_CONTENT_CHANNEL_VAL = 8;
    public static final int HOME_CHANNEL_VAL = 9;
    public static final int UNASSIGNED_CONTENT_CHANNEL_VAL = 10;
    public static final int STAGE_ASSOCIATIONS_VAL = 11;
    public static final int APP_INSTANCE_NAME_VAL = 12;
    public static final int TTL_VAL = 13;
    public static final int STALE_PAGE_POLICY_VAL = 14;
    public static final int UNDER_CONSTRUCTION_VAL = 15;
    public static final int TEMPLATE_SPEC_VAL = 16;
    public static final int DEFAULT_TEMPLATE_VAL = 17;
    public static final int DEFAULT_THEME_VAL = 18;
    public static final int THUMBNAIL_VAL = 19;
    public static final int DEFAULT_LAYOUT_VAL = 20;
    public static final int WRAPPER_SPEC_VAL = 21;
    public static final int DESCRIPTOR_VAL = 22;
    public static final int LOCALIZED_DATA_VAL = 23;
    public static final int LOCALIZED_DATA_LOCALE_VAL = 24;
    public static final int LOCALIZED_DATA_REQUIRED_VAL = 25;
    public static final int LOCALIZED_DATA_ACTIVE_VAL = 26;
    public static final int LOCALIZED_DATA_DEFAULT_VAL = 27;
    public static final int LOCALIZED_DATA_NAME_VAL = 28;
    public static final int LOCALIZED_DATA_FURL_NAME_VAL = 29;
    public static final int LOCALIZED_DATA_DESCRIPTOR_VAL = 30;
    public static final int MGMT_URLSCHEME_VAL = 31;
    public static final int DELIVERY_URLSCHEME_VAL = 32;
    public static final int FORMAT_ASSOC_DATA_VAL = 33;
    public static final int FORMAT_ASSOC_DATA_FORMATID_VAL = 34;
    public static final int FORMAT_ASSOC_DATA_ACTIVE_VAL = 35;
    public static final int FORMAT_ASSOC_DATA_DEFAULT_VAL = 36;
    public static final int SEGMENTPROFILE_ASSOC_DATA_VAL = 37;
    public static final int SEGMENTPROFILE_ASSOC_DATA_SEGMENTPROFILEID_VAL = 38;
    public static final int RESPONSIVE_OPTIONS_VAL = 39;
    public static final int REGION_RESPONSIVE_OPTIONS_VAL = 40;
    public static final int SITE_URL_DATA_VAL = 41;
    public static final int SITE_URL_DATA_ID_VAL = 42;
    public static final int SITE_URL_DATA_URL_VAL = 43;
    public static final int SITE_URL_DATA_DISPLAY_NAME_VAL = 44;
    public static final int SITE_PROVIDER_DATA_VAL = 45;
    public static final int SITE_PROVIDER_DATA_ID_VAL = 46;
    public static final int SITE_PROVIDER_DATA_PROVIDER_NAME_VAL = 47;
    /**
     * The shared instances pass literal numbers that must equal the matching _VAL constants. For
     * example, THUMBNAIL uses 19 and DEFAULT_LAYOUT uses 20, the same as THUMBNAIL_VAL and
     * DEFAULT_LAYOUT_VAL. These are created before the maps below, because static fields
     * initialize in textual order.
     */
    public static final SiteTrackedProp NAME = new SiteTrackedProp( 1 );
    public static final SiteTrackedProp DESCRIPTION = new SiteTrackedProp( 2 );
    public static final SiteTrackedProp SITE_URL = new SiteTrackedProp( 3 );
    public static final SiteTrackedProp PUBLISH_POLICY = new SiteTrackedProp( 4 );
    public static final SiteTrackedProp DEPLOYMENT_WORKFLOW = new SiteTrackedProp( 5 );
    public static final SiteTrackedProp TEMPLATE = new SiteTrackedProp( 6 );
    public static final SiteTrackedProp APPLICATION_ASSETS_CHANNEL = new SiteTrackedProp( 7 );
    public static final SiteTrackedProp ARCHIVED_CONTENT_CHANNEL = new SiteTrackedProp( 8 );
    public static final SiteTrackedProp HOME_CHANNEL = new SiteTrackedProp( 9 );
    public static final SiteTrackedProp UNASSIGNED_CONTENT_CHANNEL = new SiteTrackedProp( 10 );
    public static final SiteTrackedProp STAGE_ASSOCIATIONS = new SiteTrackedProp( 11 );
    public static final SiteTrackedProp APP_INSTANCE_NAME = new SiteTrackedProp( 12 );
    public static final SiteTrackedProp TTL = new SiteTrackedProp( 13 );
    public static final SiteTrackedProp STALE_PAGE_POLICY = new SiteTrackedProp( 14 );
    public static final SiteTrackedProp UNDER_CONSTRUCTION = new SiteTrackedProp( 15 );
    public static final SiteTrackedProp TEMPLATE_SPEC = new SiteTrackedProp( 16 );
    public static final SiteTrackedProp DEFAULT_TEMPLATE = new SiteTrackedProp( 17 );
    public static final SiteTrackedProp DEFAULT_THEME = new SiteTrackedProp( 18 );
    public static final SiteTrackedProp THUMBNAIL = new SiteTrackedProp( 19 );
    public static final SiteTrackedProp DEFAULT_LAYOUT = new SiteTrackedProp( 20 );
    public static final SiteTrackedProp WRAPPER_SPEC = new SiteTrackedProp( 21 );
    public static final SiteTrackedProp DESCRIPTOR = new SiteTrackedProp( 22 );
    public static final SiteTrackedProp LOCALIZED_DATA = new SiteTrackedProp( 23 );
    public static final SiteTrackedProp LOCALIZED_DATA_LOCALE = new SiteTrackedProp( 24 );
    public static final SiteTrackedProp LOCALIZED_DATA_REQUIRED = new SiteTrackedProp( 25 );
    public static final SiteTrackedProp LOCALIZED_DATA_ACTIVE = new SiteTrackedProp( 26 );
    public static final SiteTrackedProp LOCALIZED_DATA_DEFAULT = new SiteTrackedProp( 27 );
    public static final SiteTrackedProp LOCALIZED_DATA_NAME = new SiteTrackedProp( 28 );
    public static final SiteTrackedProp LOCALIZED_DATA_FURL_NAME = new SiteTrackedProp( 29 );
    public static final SiteTrackedProp LOCALIZED_DATA_DESCRIPTOR = new SiteTrackedProp( 30 );
    public static final SiteTrackedProp MGMT_URLSCHEME = new SiteTrackedProp( 31 );
    public static final SiteTrackedProp DELIVERY_URLSCHEME = new SiteTrackedProp( 32 );
    public static final SiteTrackedProp FORMAT_ASSOC_DATA = new SiteTrackedProp( 33 );
    public static final SiteTrackedProp FORMAT_ASSOC_DATA_FORMATID = new SiteTrackedProp( 34 );
    public static final SiteTrackedProp FORMAT_ASSOC_DATA_ACTIVE = new SiteTrackedProp( 35 );
    public static final SiteTrackedProp FORMAT_ASSOC_DATA_DEFAULT = new SiteTrackedProp( 36 );
    public static final SiteTrackedProp SEGMENTPROFILE_ASSOC_DATA = new SiteTrackedProp( 37 );
    public static final SiteTrackedProp SEGMENTPROFILE_ASSOC_DATA_SEGMENTPROFILEID = new SiteTrackedProp( 38 );
    public static final SiteTrackedProp RESPONSIVE_OPTIONS = new SiteTrackedProp( 39 );
    public static final SiteTrackedProp REGION_RESPONSIVE_OPTIONS = new SiteTrackedProp( 40 );
    public static final SiteTrackedProp SITE_URL_DATA = new SiteTrackedProp( 41 );
    public static final SiteTrackedProp SITE_URL_DATA_ID = new SiteTrackedProp( 42 );
    public static final SiteTrackedProp SITE_URL_DATA_URL = new SiteTrackedProp( 43 );
    public static final SiteTrackedProp SITE_URL_DATA_DISPLAY_NAME = new SiteTrackedProp( 44 );
    public static final SiteTrackedProp SITE_PROVIDER_DATA = new SiteTrackedProp( 45 );
    public static final SiteTrackedProp SITE_PROVIDER_DATA_ID = new SiteTrackedProp( 46 );
    public static final SiteTrackedProp SITE_PROVIDER_DATA_PROVIDER_NAME = new SiteTrackedProp( 47 );
    /**
     * Equals the highest value, 47. Because the values run 1..47 without gaps, it is also the
     * number of properties.
     */
    protected static final int PROP_COUNT = 47;
    /**
     * Maps each name string to its shared instance and backs getInstance(String). The 47 is only
     * an initial-capacity hint; a HashMap grows as entries are added.
     */
    private static HashMap strObjMap = new HashMap( 47 );
    /**
     * Maps a boxed int value to its shared instance. It backs getInstance(int) and, through it,
     * readResolve.
     */
    private static HashMap valObjMap = new HashMap( 47 );
    /**
     * Maps a boxed int value to its name string and backs toString.
     */
    private static HashMap valStrMap = new HashMap( 47 );

    /**
     * Runs after every static field above has been assigned, because Java runs static initializers
     * in textual order. The instances and the three empty maps therefore already exist here.
     * Moving this block above those declarations would make the puts fail or store null instances.
     */
    static
    {
        // Name-to-instance entries. The keys are the same literals as the _STR constants, so
        // getInstance(NAME_STR) returns NAME.
        strObjMap.put( "Name", NAME );
        strObjMap.put( "Description", DESCRIPTION );
        strObjMap.put( "SiteUrl", SITE_URL );
        strObjMap.put( "PublishPolicy", PUBLISH_POLICY );
        strObjMap.put( "DeploymentWorkflow", DEPLOYMENT_WORKFLOW );
        strObjMap.put( "Template", TEMPLATE );
        strObjMap.put( "ApplicationAssetsChannel", APPLICATION_ASSETS_CHANNEL );
        strObjMap.put( "ArchivedContentChannel", ARCHIVED_CONTENT_CHANNEL );
        strObjMap.put( "HomeChannel", HOME_CHANNEL );
        strObjMap.put( "UnassignedContentChannel", UNASSIGNED_CONTENT_CHANNEL );
        strObjMap.put( "StageAssociations", STAGE_ASSOCIATIONS );
        strObjMap.put( "AppInstanceName", APP_INSTANCE_NAME );
        strObjMap.put( "TTL", TTL );
        strObjMap.put( "StalePagePolicy", STALE_PAGE_POLICY );
        strObjMap.put( "UnderConstruction", UNDER_CONSTRUCTION );
        strObjMap.put( "TemplateSpec", TEMPLATE_SPEC );
        strObjMap.put( "DefaultTemplate", DEFAULT_TEMPLATE );
        strObjMap.put( "DefaultTheme", DEFAULT_THEME );
        strObjMap.put( "Thumbnail", THUMBNAIL );
        strObjMap.put( "DefaultLayout", DEFAULT_LAYOUT );
        strObjMap.put( "WrapperSpec", WRAPPER_SPEC );
        strObjMap.put( "Descriptor", DESCRIPTOR );
        strObjMap.put( "LocalizedData", LOCALIZED_DATA );
        strObjMap.put( "LocalizedLocale", LOCALIZED_DATA_LOCALE );
        strObjMap.put( "LocalizedRequired", LOCALIZED_DATA_REQUIRED );
        strObjMap.put( "LocalizedActive", LOCALIZED_DATA_ACTIVE );
        strObjMap.put( "LocalizedDefault", LOCALIZED_DATA_DEFAULT );
        strObjMap.put( "LocalizedName", LOCALIZED_DATA_NAME );
        strObjMap.put( "LocalizedFurlName", LOCALIZED_DATA_FURL_NAME );
        strObjMap.put( "LocalizedDescriptor", LOCALIZED_DATA_DESCRIPTOR );
        strObjMap.put( "MgmtUrlScheme", MGMT_URLSCHEME );
        strObjMap.put( "DeliveryUrlScheme", DELIVERY_URLSCHEME );
        strObjMap.put( "FormatData", FORMAT_ASSOC_DATA );
        strObjMap.put( "FormatId", FORMAT_ASSOC_DATA_FORMATID );
        strObjMap.put( "FormatActive", FORMAT_ASSOC_DATA_ACTIVE );
        strObjMap.put( "FormatDefault", FORMAT_ASSOC_DATA_DEFAULT );
        strObjMap.put( "SegmentProfileData", SEGMENTPROFILE_ASSOC_DATA );
        strObjMap.put( "SegmentProfileID", SEGMENTPROFILE_ASSOC_DATA_SEGMENTPROFILEID );
        strObjMap.put( "ResponsiveOptions", RESPONSIVE_OPTIONS );
        strObjMap.put( "RegionResponsiveOptions", REGION_RESPONSIVE_OPTIONS );
        strObjMap.put( "SiteUrlData", SITE_URL_DATA );
        strObjMap.put( "SiteUrlDataId", SITE_URL_DATA_ID );
        strObjMap.put( "SiteUrlUrl", SITE_URL_DATA_URL );
        strObjMap.put( "SiteUrlDisplayName", SITE_URL_DATA_DISPLAY_NAME );
        strObjMap.put( "SiteProviderData", SITE_PROVIDER_DATA );
        strObjMap.put( "SiteProviderDataId", SITE_PROVIDER_DATA_ID );
        strObjMap.put( "SiteProviderDisplayName", SITE_PROVIDER_DATA_PROVIDER_NAME );

        // Value-to-instance entries, one per value from 1 to 47. The keys are new Integer objects,
        // but lookups work because Integer compares and hashes by its numeric value.
        valObjMap.put( new Integer(   1 ), NAME );
        valObjMap.put( new Integer(   2 ), DESCRIPTION );
        valObjMap.put( new Integer(   3 ), SITE_URL );
        valObjMap.put( new Integer(   4 ), PUBLISH_POLICY );
        valObjMap.put( new Integer(   5 ), DEPLOYMENT_WORKFLOW );
        valObjMap.put( new Integer(   6 ), TEMPLATE );
        valObjMap.put( new Integer(   7 ), APPLICATION_ASSETS_CHANNEL );
        valObjMap.put( new Integer(   8 ), ARCHIVED_CONTENT_CHANNEL );
        valObjMap.put( new Integer(   9 ), HOME_CHANNEL );
        valObjMap.put( new Integer(  10 ), UNASSIGNED_CONTENT_CHANNEL );
        valObjMap.put( new Integer(  11 ), STAGE_ASSOCIATIONS );
        valObjMap.put( new Integer(  12 ), APP_INSTANCE_NAME );
        valObjMap.put( new Integer(  13 ), TTL );
        valObjMap.put( new Integer(  14 ), STALE_PAGE_POLICY );
        valObjMap.put( new Integer(  15 ), UNDER_CONSTRUCTION );
        valObjMap.put( new Integer(  16 ), TEMPLATE_SPEC );
        valObjMap.put( new Integer(  17 ), DEFAULT_TEMPLATE );
        valObjMap.put( new Integer(  18 ), DEFAULT_THEME );
        valObjMap.put( new Integer(  19 ), THUMBNAIL );
        valObjMap.put( new Integer(  20 ), DEFAULT_LAYOUT );
        valObjMap.put( new Integer(  21 ), WRAPPER_SPEC );
        valObjMap.put( new Integer(  22 ), DESCRIPTOR );
        valObjMap.put( new Integer(  23 ), LOCALIZED_DATA );
        valObjMap.put( new Integer(  24 ), LOCALIZED_DATA_LOCALE );
        valObjMap.put( new Integer(  25 ), LOCALIZED_DATA_REQUIRED );
        valObjMap.put( new Integer(  26 ), LOCALIZED_DATA_ACTIVE );
        valObjMap.put( new Integer(  27 ), LOCALIZED_DATA_DEFAULT );
        valObjMap.put( new Integer(  28 ), LOCALIZED_DATA_NAME );
        valObjMap.put( new Integer(  29 ), LOCALIZED_DATA_FURL_NAME );
        valObjMap.put( new Integer(  30 ), LOCALIZED_DATA_DESCRIPTOR );
        valObjMap.put( new Integer(  31 ), MGMT_URLSCHEME );
        valObjMap.put( new Integer(  32 ), DELIVERY_URLSCHEME );
        valObjMap.put( new Integer(  33 ), FORMAT_ASSOC_DATA );
        valObjMap.put( new Integer(  34 ), FORMAT_ASSOC_DATA_FORMATID );
        valObjMap.put( new Integer(  35 ), FORMAT_ASSOC_DATA_ACTIVE );
        valObjMap.put( new Integer(  36 ), FORMAT_ASSOC_DATA_DEFAULT );
        valObjMap.put( new Integer(  37 ), SEGMENTPROFILE_ASSOC_DATA );
        valObjMap.put( new Integer(  38 ), SEGMENTPROFILE_ASSOC_DATA_SEGMENTPROFILEID );
        valObjMap.put( new Integer(  39 ), RESPONSIVE_OPTIONS );
        valObjMap.put( new Integer(  40 ), REGION_RESPONSIVE_OPTIONS );
        valObjMap.put( new Integer(  41 ), SITE_URL_DATA );
        valObjMap.put( new Integer(  42 ), SITE_URL_DATA_ID );
        valObjMap.put( new Integer(  43 ), SITE_URL_DATA_URL );
        valObjMap.put( new Integer(  44 ), SITE_URL_DATA_DISPLAY_NAME );
        valObjMap.put( new Integer(  45 ), SITE_PROVIDER_DATA );
        valObjMap.put( new Integer(  46 ), SITE_PROVIDER_DATA_ID );
        valObjMap.put( new Integer(  47 ), SITE_PROVIDER_DATA_PROVIDER_NAME );

        // Value-to-name entries. For each number, the name must match the strObjMap key for the
        // same instance, so that getInstance(p.toString()) == p holds. For example, 19 maps to
        // "Thumbnail" and getInstance("Thumbnail") returns THUMBNAIL.
        valStrMap.put( new Integer(   1 ), "Name" );
        valStrMap.put( new Integer(   2 ), "Description" );
        valStrMap.put( new Integer(   3 ), "SiteUrl" );
        valStrMap.put( new Integer(   4 ), "PublishPolicy" );
        valStrMap.put( new Integer(   5 ), "DeploymentWorkflow" );
        valStrMap.put( new Integer(   6 ), "Template" );
        valStrMap.put( new Integer(   7 ), "ApplicationAssetsChannel" );
        valStrMap.put( new Integer(   8 ), "ArchivedContentChannel" );
        valStrMap.put( new Integer(   9 ), "HomeChannel" );
        valStrMap.put( new Integer(  10 ), "UnassignedContentChannel" );
        valStrMap.put( new Integer(  11 ), "StageAssociations" );
        valStrMap.put( new Integer(  12 ), "AppInstanceName" );
        valStrMap.put( new Integer(  13 ), "TTL" );
        valStrMap.put( new Integer(  14 ), "StalePagePolicy" );
        valStrMap.put( new Integer(  15 ), "UnderConstruction" );
        valStrMap.put( new Integer(  16 ), "TemplateSpec" );
        valStrMap.put( new Integer(  17 ), "DefaultTemplate" );
        valStrMap.put( new Integer(  18 ), "DefaultTheme" );
        valStrMap.put( new Integer(  19 ), "Thumbnail" );
        valStrMap.put( new Integer(  20 ), "DefaultLayout" );
        valStrMap.put( new Integer(  21 ), "WrapperSpec" );
        valStrMap.put( new Integer(  22 ), "Descriptor" );
        valStrMap.put( new Integer(  23 ), "LocalizedData" );
        valStrMap.put( new Integer(  24 ), "LocalizedLocale" );
        valStrMap.put( new Integer(  25 ), "LocalizedRequired" );
        valStrMap.put( new Integer(  26 ), "LocalizedActive" );
        valStrMap.put( new Integer(  27 ), "LocalizedDefault" );
        valStrMap.put( new Integer(  28 ), "LocalizedName" );
        valStrMap.put( new Integer(  29 ), "LocalizedFurlName" );
        valStrMap.put( new Integer(  30 ), "LocalizedDescriptor" );
        valStrMap.put( new Integer(  31 ), "MgmtUrlScheme" );
        valStrMap.put( new Integer(  32 ), "DeliveryUrlScheme" );
        valStrMap.put( new Integer(  33 ), "FormatData" );
        valStrMap.put( new Integer(  34 ), "FormatId" );
        valStrMap.put( new Integer(  35 ), "FormatActive" );
        valStrMap.put( new Integer(  36 ), "FormatDefault" );
        valStrMap.put( new Integer(  37 ), "SegmentProfileData" );
        valStrMap.put( new Integer(  38 ), "SegmentProfileID" );
        valStrMap.put( new Integer(  39 ), "ResponsiveOptions" );
        valStrMap.put( new Integer(  40 ), "RegionResponsiveOptions" );
        valStrMap.put( new Integer(  41 ), "SiteUrlData" );
        valStrMap.put( new Integer(  42 ), "SiteUrlDataId" );
        valStrMap.put( new Integer(  43 ), "SiteUrlUrl" );
        valStrMap.put( new Integer(  44 ), "SiteUrlDisplayName" );
        valStrMap.put( new Integer(  45 ), "SiteProviderData" );
        valStrMap.put( new Integer(  46 ), "SiteProviderDataId" );
        valStrMap.put( new Integer(  47 ), "SiteProviderDisplayName" );
    }

    /**
     * Protected so that only this class, subclasses or same-package code can create instances. The
     * shared constants above are the intended set, and an instance made elsewhere has no entry in
     * the maps.
     */
    protected SiteTrackedProp( int value ) { super(value); }

    /**
     * Delegates to EnumObject to return the int given to the constructor, for example 13 for TTL.
     * All three lookups key on this value.
     */
    public int getValue()
    {
        return super.getValue();
    }

    /**
     * Boxes the value and looks it up in valObjMap. For example, 9 returns HOME_CHANNEL. Any value
     * outside 1..47, such as 0 or 48, finds no entry and returns null, so callers must handle a
     * null result.
     */
    public static SiteTrackedProp getInstance( int value )
    {
        // The cast is needed because the map is a raw HashMap and returns Object. Only
        // SiteTrackedProp values are ever put into it.
        SiteTrackedProp returnVal = (SiteTrackedProp)valObjMap.get( new Integer( value ) );
        return returnVal;
    }

    /**
     * Exact, case-sensitive lookup in strObjMap. "SiteUrl" returns SITE_URL, while "siteurl" or an
     * unknown name returns null. Passing null also returns null, since HashMap accepts a null key
     * and none was stored.
     */
    public static SiteTrackedProp getInstance( String name )
    {
        // The cast is needed because strObjMap is a raw HashMap and returns Object. Only
        // SiteTrackedProp values are ever put into it.
        SiteTrackedProp returnVal = (SiteTrackedProp)strObjMap.get( name );
        return returnVal;
    }

    /**
     * Returns the property's name by value, not by object field, through valStrMap. For example,
     * TTL has value 13, so it returns "TTL". An instance whose value has no map entry would return
     * null.
     */
    public String toString()
    {
        String returnVal = (String)valStrMap.get( new Integer( getValue() ) );
        return returnVal;
    }

    /**
     * Java serialization calls readResolve after reading an object, if the class is serializable,
     * and uses the returned object in place of the one just read. Looking up the value here swaps
     * a deserialized copy for the shared constant, so == checks against constants such as NAME
     * still hold. A value with no map entry resolves to null.
     */
    public Object readResolve() throws ObjectStreamException
    {
        return getInstance( getValue() );
    }
}
