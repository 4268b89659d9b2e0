/*
 * Defines a fixed set of 44 site property constants, each a SiteProp instance carrying an int code
 * from 1 to 44 and paired with a string name. A static initializer builds three lookup tables from
 * those constants: name to instance, code to instance, and code to name. getInstance(String),
 * getInstance(int) and toString read those tables to convert between the three forms. readResolve
 * swaps a deserialized object for the registered constant with the same code, so it is the same
 * object as the matching field. Adding a property means changing the name, the code, the instance,
 * all three tables and PROP_COUNT together.
 */
package com.garderen.as.client.common;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;

import java.io.ObjectStreamException;
import java.util.HashMap;

public class SiteProp extends EnumObject implements IObjectProp, ITranslatableConst
{

	/**
	 * These strings are the keys for getInstance(String) and the text returned by toString. Keys
	 * are matched exactly, so case matters: "Id" finds ID but "id" finds nothing.
	 */
	public static final String ID_STR = "Id";
	public static final String NAME_STR = "Name";
	public static final String DESCRIPTION_STR = "Description";
	public static final String HOME_CHANNEL_ID_STR = "HomeChannelId";
	public static final String UNASSIGNED_CONTENT_CHANNEL_ID_STR = "UnassignedContentChannelId";
	public static final String ARCHIVED_CONTENT_CHANNEL_ID_STR = "ArchivedContentChannelId";
	public static final String APPLICATION_ASSETS_CHANNEL_ID_STR = "ApplicationAssetsChannelId";
	public static final String DEPLOYMENT_WORKFLOW_ID_STR = "DeploymentWorkflowId";
	public static final String SITE_URL_STR = "SiteURL";
	public static final String TEMPLATE_STR = "Template";
	public static final String SITE_STAGE_ASSOC_ID_STR = "SiteStageAssocId";
	public static final String STAGE_NAME_STR = "StageName";
	public static final String STAGE_ORDERING_STR = "StageOrdering";
	public static final String APP_INSTANCE_NAME_STR = "AppInstanceName";
	public static final String CACHING_DETAIL_STR = "CachingDetail";
	public static final String PUBLISH_POLICY_STR = "PublishPolicy";
	public static final String STALE_PAGE_POLICY_STR = "StalePagePolicy";
	public static final String TTL_STR = "TTL";
	public static final String UNDER_CONSTRUCTION_STR = "UnderConstruction";
	public static final String TEMPLATE_SPEC_STR = "TemplateSpec";
	public static final String DEFAULT_TEMPLATE_STR = "DefaultTemplate";
	public static final String DEFAULT_THEME_STR = "DefaultTheme";
	public static final String DEFAULT_LAYOUT_STR = "DefaultLayout";
	public static final String THUMBNAIL_STR = "Thumbnail";
	public static final String WRAPPER_SPEC_STR = "WrapperSpec";
	public static final String DESCRIPTOR_STR = "Descriptor";
	/**
	 * The LOCALIZED_DATA_* names begin "Localized" without "Data", and the FORMAT_DATA_* names
	 * below begin "Format". A lookup that uses the Java field spelling instead of these strings
	 * returns null.
	 */
	public static final String LOCALIZED_DATA_LOCALE_STR = "LocalizedLocale";
	public static final String LOCALIZED_DATA_ACTIVE_STR = "LocalizedActive";
	public static final String LOCALIZED_DATA_REQUIRED_STR = "LocalizedRequired";
	public static final String LOCALIZED_DATA_DEFAULT_STR = "LocalizedDefault";
	public static final String LOCALIZED_DATA_NAME_STR = "LocalizedName";
	public static final String LOCALIZED_DATA_FURL_NAME_STR = "LocalizedFurlName";
	public static final String LOCALIZED_DATA_DESCRIPTOR_STR = "LocalizedDescriptor";
	public static final String MGMT_URLSCHEME_STR = "MgmtUrlScheme";
	public static final String DELIVERY_URLSCHEME_STR = "DeliveryUrlScheme";
	public static final String FORMAT_DATA_FORMATID_STR = "FormatId";
	public static final String FORMAT_DATA_ACTIVE_STR = "FormatActive";
	public static final String FORMAT_DATA_DEFAULT_STR = "FormatDefault";
	public static final String SEGMENTPROFILE_DATA_SEGMENTPROFILEID_STR = "SegmentProfileId";
	public static final String RESPONSIVE_OPTIONS_STR = "ResponsiveOptions";
	public static final String REGION_RESPONSIVE_OPTIONS_STR = "RegionResponsiveOptions";
	/**
	 * This is "SiteUrlUrl", a separate key from SITE_URL_STR "SiteURL". The two properties differ
	 * only by this exact spelling.
	 */
	public static final String SITE_URL_DATA_URL_STR = "SiteUrlUrl";
	public static final String SITE_URL_DATA_DISPLAY_NAME_STR = "SiteUrlDisplayName";
	public static final String SITE_PROVIDER_DATA_PROVIDER_NAME_STR = "SiteProviderProviderName";
	/**
	 * Codes run from 1 through 44 with no gaps or repeats. Each code is an Integer key in two
	 * tables, so a repeated code would make the later put overwrite the earlier one. One constant
	 * would then disappear from getInstance(int) and toString.
	 */
	public static final int ID_VAL = 1;
	public static final int NAME_VAL = 2;
	public static final int DESCRIPTION_VAL = 3;
	public static final int HOME_CHANNEL_ID_VAL = 4;
	public static final int UNASSIGNED_CONTENT_CHANNEL_ID_VAL = 5;
	public static final int ARCHIVED_CONTENT_CHANNEL_ID_VAL = 6;
	public static final int APPLICATION_ASSETS_CHANNEL_ID_VAL = 7;
	public static final int DEPLOYMENT_WORKFLOW_ID_VAL = 8;
	public static final int SITE_URL_VAL = 9;
	public static final int TEMPLATE_VAL = 10;
	public static final int SITE_STAGE_ASSOC_ID_VAL = 11;
	public static final int STAGE_NAME_VAL = 12;
	public static final int STAGE_ORDERING_VAL = 13;
	public static final int APP_INSTANCE_NAME_VAL = 14;
	public static final int CACHING_DETAIL_VAL = 15;
	public static final int PUBLISH_POLICY_VAL = 16;
	public static final int STALE_PAGE_POLICY_VAL = 17;
	public static final int TTL_VAL = 18;
	public static final int UNDER_CONSTRUCTION_VAL = 19;
	public static final int TEMPLATE_SPEC_VAL = 20;
	public static final int DEFAULT_TEMPLATE_VAL = 21;
	public static final int DEFAULT_THEME_VAL = 22;
	public static final int DEFAULT_LAYOUT_VAL = 23;
	public static final int THUMBNAIL_VAL = 24;
	public static final int WRAPPER_SPEC_VAL = 25;
	public static final int DESCRIPTOR_VAL = 26;
	public static final int LOCALIZED_DATA_LOCALE_VAL = 27;
	public static final int LOCALIZED_DATA_ACTIVE_VAL = 28;
	public static final int LOCALIZED_DATA_REQUIRED_VAL = 29;
	public static final int LOCALIZED_DATA_DEFAULT_VAL = 30;
	public static final int LOCALIZED_DATA_NAME_VAL = 31;
	public static final int LOCALIZED_DATA_FURL_NAME_VAL = 32;
	public static final int LOCALIZED_DATA_DESCRIPTOR_VAL = 33;
	public static final int MGMT_URLSCHEME_VAL = 34;
	public static final int DELIVERY_URLSCHEME_VAL = 35;
	public static final int FORMAT_DATA_FORMATID_VAL = 36;
	public static final int FORMAT_DATA_ACTIVE_VAL = 37;
	public static final int FORMAT_DATA_DEFAULT_VAL = 38;
	public static final int SEGMENTPROFILE_DATA_SEGMENTPROFILEID_VAL = 39;
	public static final int RESPONSIVE_OPTIONS_VAL = 40;
	public static final int REGION_RESPONSIVE_OPTIONS_VAL = 41;
	public static final int SITE_URL_DATA_URL_VAL = 42;
	public static final int SITE_URL_DATA_DISPLAY_NAME_VAL = 43;
	/**
	 * This highest code equals PROP_COUNT. If codes grow past that count, the tables still work
	 * but may need to resize.
	 */
	public static final int SITE_PROVIDER_DATA_PROVIDER_NAME_VAL = 44;

	/**
	 * This is the initial capacity for the three HashMaps. HashMap rounds 44 up to a 64-slot
	 * table, and with the default 0.75 load factor it resizes only after 48 entries. So all 44
	 * entries fit without a resize.
	 */
	protected static final int PROP_COUNT = 44;

	/**
	 * Each constant is built once here from its code. getInstance and readResolve hand out these
	 * same objects, so values obtained from these fields, from lookups or from deserialization can
	 * be compared with ==.
	 */
	public static final SiteProp ID = new SiteProp(SiteProp.ID_VAL);
	public static final SiteProp NAME = new SiteProp(SiteProp.NAME_VAL);
	public static final SiteProp DESCRIPTION = new SiteProp(SiteProp.DESCRIPTION_VAL);
	public static final SiteProp HOME_CHANNEL_ID = new SiteProp(SiteProp.HOME_CHANNEL_ID_VAL);
	public static final SiteProp UNASSIGNED_CONTENT_CHANNEL_ID = new SiteProp(SiteProp.UNASSIGNED_CONTENT_CHANNEL_ID_VAL);
	public static final SiteProp ARCHIVED_CONTENT_CHANNEL_ID = new SiteProp(SiteProp.ARCHIVED_CONTENT_CHANNEL_ID_VAL);
	public static final SiteProp APPLICATION_ASSETS_CHANNEL_ID = new SiteProp(SiteProp.APPLICATION_ASSETS_CHANNEL_ID_VAL);
	public static final SiteProp DEPLOYMENT_WORKFLOW_ID = new SiteProp(SiteProp.DEPLOYMENT_WORKFLOW_ID_VAL);
	public static final SiteProp SITE_URL = new SiteProp(SiteProp.SITE_URL_VAL);
	public static final SiteProp TEMPLATE = new SiteProp(SiteProp.TEMPLATE_VAL);
	public static final SiteProp SITE_STAGE_ASSOC_ID = new SiteProp(SiteProp.SITE_STAGE_ASSOC_ID_VAL);
	public static final SiteProp STAGE_NAME = new SiteProp(SiteProp.STAGE_NAME_VAL);
	public static final SiteProp STAGE_ORDERING = new SiteProp(SiteProp.STAGE_ORDERING_VAL);
	public static final SiteProp APP_INSTANCE_NAME = new SiteProp(SiteProp.APP_INSTANCE_NAME_VAL);
	public static final SiteProp CACHING_DETAIL = new SiteProp(SiteProp.CACHING_DETAIL_VAL);
	public static final SiteProp PUBLISH_POLICY = new SiteProp(SiteProp.PUBLISH_POLICY_VAL);
	public static final SiteProp STALE_PAGE_POLICY = new SiteProp(SiteProp.STALE_PAGE_POLICY_VAL);
	public static final SiteProp TTL = new SiteProp(SiteProp.TTL_VAL);
	public static final SiteProp UNDER_CONSTRUCTION = new SiteProp(SiteProp.UNDER_CONSTRUCTION_VAL);
	public static final SiteProp TEMPLATE_SPEC = new SiteProp(SiteProp.TEMPLATE_SPEC_VAL);
	public static final SiteProp DEFAULT_TEMPLATE = new SiteProp(SiteProp.DEFAULT_TEMPLATE_VAL);
	public static final SiteProp DEFAULT_THEME = new SiteProp(SiteProp.DEFAULT_THEME_VAL);
	public static final SiteProp DEFAULT_LAYOUT = new SiteProp(SiteProp.DEFAULT_LAYOUT_VAL);
	public static final SiteProp THUMBNAIL = new SiteProp(SiteProp.THUMBNAIL_VAL);
	public static final SiteProp WRAPPER_SPEC = new SiteProp(SiteProp.WRAPPER_SPEC_VAL);
	public static final SiteProp DESCRIPTOR = new SiteProp(SiteProp.DESCRIPTOR_VAL);
	public static final SiteProp LOCALIZED_DATA_LOCALE = new SiteProp(SiteProp.LOCALIZED_DATA_LOCALE_VAL);
	public static final SiteProp LOCALIZED_DATA_ACTIVE = new SiteProp(SiteProp.LOCALIZED_DATA_ACTIVE_VAL);
	public static final SiteProp LOCALIZED_DATA_REQUIRED = new SiteProp(SiteProp.LOCALIZED_DATA_REQUIRED_VAL);
	public static final SiteProp LOCALIZED_DATA_DEFAULT = new SiteProp(SiteProp.LOCALIZED_DATA_DEFAULT_VAL);
	public static final SiteProp LOCALIZED_DATA_NAME = new SiteProp(SiteProp.LOCALIZED_DATA_NAME_VAL);
	public static final SiteProp LOCALIZED_DATA_FURL_NAME = new SiteProp(SiteProp.LOCALIZED_DATA_FURL_NAME_VAL);
	public static final SiteProp LOCALIZED_DATA_DESCRIPTOR = new SiteProp(SiteProp.LOCALIZED_DATA_DESCRIPTOR_VAL);
	public static final SiteProp MGMT_URLSCHEME = new SiteProp(SiteProp.MGMT_URLSCHEME_VAL);
	public static final SiteProp DELIVERY_URLSCHEME = new SiteProp(SiteProp.DELIVERY_URLSCHEME_VAL);
	public static final SiteProp FORMAT_DATA_FORMATID = new SiteProp(SiteProp.FORMAT_DATA_FORMATID_VAL);
	public static final SiteProp FORMAT_DATA_ACTIVE = new SiteProp(SiteProp.FORMAT_DATA_ACTIVE_VAL);
	public static final SiteProp FORMAT_DATA_DEFAULT = new SiteProp(SiteProp.FORMAT_DATA_DEFAULT_VAL);
	public static final SiteProp SEGMENTPROFILE_DATA_SEGMENTPROFILEID = new SiteProp(SiteProp.SEGMENTPROFILE_DATA_SEGMENTPROFILEID_VAL);
	public static final SiteProp RESPONSIVE_OPTIONS = new SiteProp(SiteProp.RESPONSIVE_OPTIONS_VAL);
	public static final SiteProp REGION_RESPONSIVE_OPTIONS = new SiteProp(SiteProp.REGION_RESPONSIVE_OPTIONS_VAL);
	public static final SiteProp SITE_URL_DATA_URL = new SiteProp(SiteProp.SITE_URL_DATA_URL_VAL);
	public static final SiteProp SITE_URL_DATA_DISPLAY_NAME = new SiteProp(SiteProp.SITE_URL_DATA_DISPLAY_NAME_VAL);
	/**
	 * These constants are declared before the tables and the static block. Java runs static
	 * initializers in source order, so every constant already exists when the block below stores
	 * it. A constant declared after the block would be stored as null.
	 */
	public static final SiteProp SITE_PROVIDER_DATA_PROVIDER_NAME = new SiteProp(SiteProp.SITE_PROVIDER_DATA_PROVIDER_NAME_VAL);
	

	/**
	 * Maps each name string to its constant and is read by getInstance(String). The map is a raw
	 * type, so the cast on lookup relies on the static block storing only SiteProp values here.
	 */
	private static HashMap strObjMap = new HashMap(PROP_COUNT);

	/**
	 * Maps Integer codes to constants and is read by getInstance(int). readResolve reaches it
	 * through getInstance(int).
	 */
	private static HashMap valObjMap = new HashMap(PROP_COUNT);

	/**
	 * Maps Integer codes to name strings and is read only by toString.
	 */
	private static HashMap valStrMap = new HashMap(PROP_COUNT);

	/**
	 * Fills all three tables once, when the class is initialized. Nothing in this class writes to
	 * them afterwards, so every lookup sees the same 44 entries.
	 */
	static
	{

		// Name-to-constant entries. If a name appeared twice, only the last constant put for that
		// key would remain.
		strObjMap.put(ID_STR, ID);
		strObjMap.put(NAME_STR, NAME);
		strObjMap.put(DESCRIPTION_STR, DESCRIPTION);
		strObjMap.put(HOME_CHANNEL_ID_STR, HOME_CHANNEL_ID);
		strObjMap.put(UNASSIGNED_CONTENT_CHANNEL_ID_STR, UNASSIGNED_CONTENT_CHANNEL_ID);
		strObjMap.put(ARCHIVED_CONTENT_CHANNEL_ID_STR, ARCHIVED_CONTENT_CHANNEL_ID);
		strObjMap.put(APPLICATION_ASSETS_CHANNEL_ID_STR, APPLICATION_ASSETS_CHANNEL_ID);
		strObjMap.put(DEPLOYMENT_WORKFLOW_ID_STR, DEPLOYMENT_WORKFLOW_ID);
		strObjMap.put(SITE_URL_STR, SITE_URL);
		strObjMap.put(TEMPLATE_STR, TEMPLATE);
		strObjMap.put(SITE_STAGE_ASSOC_ID_STR, SITE_STAGE_ASSOC_ID);
		strObjMap.put(STAGE_NAME_STR, STAGE_NAME);
		strObjMap.put(STAGE_ORDERING_STR, STAGE_ORDERING);
		strObjMap.put(APP_INSTANCE_NAME_STR, APP_INSTANCE_NAME);
		strObjMap.put(CACHING_DETAIL_STR, CACHING_DETAIL);
		strObjMap.put(PUBLISH_POLICY_STR, PUBLISH_POLICY);
		strObjMap.put(STALE_PAGE_POLICY_STR, STALE_PAGE_POLICY);
		strObjMap.put(TTL_STR, TTL);
		strObjMap.put(UNDER_CONSTRUCTION_STR, UNDER_CONSTRUCTION);
		strObjMap.put(TEMPLATE_SPEC_STR, TEMPLATE_SPEC);
		strObjMap.put(DEFAULT_TEMPLATE_STR, DEFAULT_TEMPLATE);
		strObjMap.put(DEFAULT_THEME_STR, DEFAULT_THEME);
		strObjMap.put(DEFAULT_LAYOUT_STR, DEFAULT_LAYOUT);
		strObjMap.put(THUMBNAIL_STR, THUMBNAIL);
		strObjMap.put(WRAPPER_SPEC_STR, WRAPPER_SPEC);
		strObjMap.put(DESCRIPTOR_STR, DESCRIPTOR);
		strObjMap.put(LOCALIZED_DATA_LOCALE_STR, LOCALIZED_DATA_LOCALE);
		strObjMap.put(LOCALIZED_DATA_ACTIVE_STR, LOCALIZED_DATA_ACTIVE);
		strObjMap.put(LOCALIZED_DATA_REQUIRED_STR, LOCALIZED_DATA_REQUIRED);
		strObjMap.put(LOCALIZED_DATA_DEFAULT_STR, LOCALIZED_DATA_DEFAULT);
		strObjMap.put(LOCALIZED_DATA_NAME_STR, LOCALIZED_DATA_NAME);
		strObjMap.put(LOCALIZED_DATA_FURL_NAME_STR, LOCALIZED_DATA_FURL_NAME);
		strObjMap.put(LOCALIZED_DATA_DESCRIPTOR_STR, LOCALIZED_DATA_DESCRIPTOR);
		strObjMap.put(MGMT_URLSCHEME_STR, MGMT_URLSCHEME);
		strObjMap.put(DELIVERY_URLSCHEME_STR, DELIVERY_URLSCHEME);
		strObjMap.put(FORMAT_DATA_FORMATID_STR, FORMAT_DATA_FORMATID);
		strObjMap.put(FORMAT_DATA_ACTIVE_STR, FORMAT_DATA_ACTIVE);
		strObjMap.put(FORMAT_DATA_DEFAULT_STR, FORMAT_DATA_DEFAULT);
		strObjMap.put(SEGMENTPROFILE_DATA_SEGMENTPROFILEID_STR, SEGMENTPROFILE_DATA_SEGMENTPROFILEID);
		strObjMap.put(RESPONSIVE_OPTIONS_STR, RESPONSIVE_OPTIONS);
		strObjMap.put(REGION_RESPONSIVE_OPTIONS_STR, REGION_RESPONSIVE_OPTIONS);
		strObjMap.put(SITE_URL_DATA_URL_STR, SITE_URL_DATA_URL);
		strObjMap.put(SITE_URL_DATA_DISPLAY_NAME_STR, SITE_URL_DATA_DISPLAY_NAME);
		strObjMap.put(SITE_PROVIDER_DATA_PROVIDER_NAME_STR, SITE_PROVIDER_DATA_PROVIDER_NAME);

		// Code-to-constant entries, boxed with new Integer. Integer.equals compares the int value,
		// so a lookup key made later as a different Integer object still finds the entry.
		valObjMap.put(new Integer(ID_VAL), ID);
		valObjMap.put(new Integer(NAME_VAL), NAME);
		valObjMap.put(new Integer(DESCRIPTION_VAL), DESCRIPTION);
		valObjMap.put(new Integer(HOME_CHANNEL_ID_VAL), HOME_CHANNEL_ID);
		valObjMap.put(new Integer(UNASSIGNED_CONTENT_CHANNEL_ID_VAL), UNASSIGNED_CONTENT_CHANNEL_ID);
		valObjMap.put(new Integer(ARCHIVED_CONTENT_CHANNEL_ID_VAL), ARCHIVED_CONTENT_CHANNEL_ID);
		valObjMap.put(new Integer(APPLICATION_ASSETS_CHANNEL_ID_VAL), APPLICATION_ASSETS_CHANNEL_ID);
		valObjMap.put(new Integer(DEPLOYMENT_WORKFLOW_ID_VAL), DEPLOYMENT_WORKFLOW_ID);
		valObjMap.put(new Integer(SITE_URL_VAL), SITE_URL);
		valObjMap.put(new Integer(TEMPLATE_VAL), TEMPLATE);
		valObjMap.put(new Integer(SITE_STAGE_ASSOC_ID_VAL), SITE_STAGE_ASSOC_ID);
		valObjMap.put(new Integer(STAGE_NAME_VAL), STAGE_NAME);
		valObjMap.put(new Integer(STAGE_ORDERING_VAL), STAGE_ORDERING);
		valObjMap.put(new Integer(APP_INSTANCE_NAME_VAL), APP_INSTANCE_NAME);
		valObjMap.put(new Integer(CACHING_DETAIL_VAL), CACHING_DETAIL);
		valObjMap.put(new Integer(PUBLISH_POLICY_VAL), PUBLISH_POLICY);
		valObjMap.put(new Integer(STALE_PAGE_POLICY_VAL), STALE_PAGE_POLICY);
		valObjMap.put(new Integer(TTL_VAL), TTL);
		valObjMap.put(new Integer(UNDER_CONSTRUCTION_VAL), UNDER_CONSTRUCTION);
		valObjMap.put(new Integer(TEMPLATE_SPEC_VAL), TEMPLATE_SPEC);
		valObjMap.put(new Integer(DEFAULT_TEMPLATE_VAL), DEFAULT_TEMPLATE);
		valObjMap.put(new Integer(DEFAULT_THEME_VAL), DEFAULT_THEME);
		valObjMap.put(new Integer(DEFAULT_LAYOUT_VAL), DEFAULT_LAYOUT);
		valObjMap.put(new Integer(THUMBNAIL_VAL), THUMBNAIL);
		valObjMap.put(new Integer(WRAPPER_SPEC_VAL), WRAPPER_SPEC);
		valObjMap.put(new Integer(DESCRIPTOR_VAL), DESCRIPTOR);
		valObjMap.put(new Integer(LOCALIZED_DATA_LOCALE_VAL), LOCALIZED_DATA_LOCALE);
		valObjMap.put(new Integer(LOCALIZED_DATA_ACTIVE_VAL), LOCALIZED_DATA_ACTIVE);
		valObjMap.put(new Integer(LOCALIZED_DATA_REQUIRED_VAL), LOCALIZED_DATA_REQUIRED);
		valObjMap.put(new Integer(LOCALIZED_DATA_DEFAULT_VAL), LOCALIZED_DATA_DEFAULT);
		valObjMap.put(new Integer(LOCALIZED_DATA_NAME_VAL), LOCALIZED_DATA_NAME);
		valObjMap.put(new Integer(LOCALIZED_DATA_FURL_NAME_VAL), LOCALIZED_DATA_FURL_NAME);
		valObjMap.put(new Integer(LOCALIZED_DATA_DESCRIPTOR_VAL), LOCALIZED_DATA_DESCRIPTOR);
		valObjMap.put(new Integer(MGMT_URLSCHEME_VAL), MGMT_URLSCHEME);
		valObjMap.put(new Integer(DELIVERY_URLSCHEME_VAL), DELIVERY_URLSCHEME);
		valObjMap.put(new Integer(FORMAT_DATA_FORMATID_VAL), FORMAT_DATA_FORMATID);
		valObjMap.put(new Integer(FORMAT_DATA_ACTIVE_VAL), FORMAT_DATA_ACTIVE);
		valObjMap.put(new Integer(FORMAT_DATA_DEFAULT_VAL), FORMAT_DATA_DEFAULT);
		valObjMap.put(new Integer(SEGMENTPROFILE_DATA_SEGMENTPROFILEID_VAL), SEGMENTPROFILE_DATA_SEGMENTPROFILEID);
		valObjMap.put(new Integer(RESPONSIVE_OPTIONS_VAL), RESPONSIVE_OPTIONS);
		valObjMap.put(new Integer(REGION_RESPONSIVE_OPTIONS_VAL), REGION_RESPONSIVE_OPTIONS);
		valObjMap.put(new Integer(SITE_URL_DATA_URL_VAL), SITE_URL_DATA_URL);
		valObjMap.put(new Integer(SITE_URL_DATA_DISPLAY_NAME_VAL), SITE_URL_DATA_DISPLAY_NAME);
		valObjMap.put(new Integer(SITE_PROVIDER_DATA_PROVIDER_NAME_VAL), SITE_PROVIDER_DATA_PROVIDER_NAME);

		// Code-to-name entries. Each must pair the same code and name as the tables above, e.g.
		// TTL_VAL 18 with "TTL". Otherwise toString and getInstance(String) disagree for that
		// property.
		valStrMap.put(new Integer(ID_VAL), ID_STR);
		valStrMap.put(new Integer(NAME_VAL), NAME_STR);
		valStrMap.put(new Integer(DESCRIPTION_VAL), DESCRIPTION_STR);
		valStrMap.put(new Integer(HOME_CHANNEL_ID_VAL), HOME_CHANNEL_ID_STR);
		valStrMap.put(new Integer(UNASSIGNED_CONTENT_CHANNEL_ID_VAL), UNASSIGNED_CONTENT_CHANNEL_ID_STR);
		valStrMap.put(new Integer(ARCHIVED_CONTENT_CHANNEL_ID_VAL), ARCHIVED_CONTENT_CHANNEL_ID_STR);
		valStrMap.put(new Integer(APPLICATION_ASSETS_CHANNEL_ID_VAL), APPLICATION_ASSETS_CHANNEL_ID_STR);
		valStrMap.put(new Integer(DEPLOYMENT_WORKFLOW_ID_VAL), DEPLOYMENT_WORKFLOW_ID_STR);
		valStrMap.put(new Integer(SITE_URL_VAL), SITE_URL_STR);
		valStrMap.put(new Integer(TEMPLATE_VAL), TEMPLATE_STR);
		valStrMap.put(new Integer(SITE_STAGE_ASSOC_ID_VAL), SITE_STAGE_ASSOC_ID_STR);
		valStrMap.put(new Integer(STAGE_NAME_VAL), STAGE_NAME_STR);
		valStrMap.put(new Integer(STAGE_ORDERING_VAL), STAGE_ORDERING_STR);
		valStrMap.put(new Integer(APP_INSTANCE_NAME_VAL), APP_INSTANCE_NAME_STR);
		valStrMap.put(new Integer(CACHING_DETAIL_VAL), CACHING_DETAIL_STR);
		valStrMap.put(new Integer(PUBLISH_POLICY_VAL), PUBLISH_POLICY_STR);
		valStrMap.put(new Integer(STALE_PAGE_POLICY_VAL), STALE_PAGE_POLICY_STR);
		valStrMap.put(new Integer(TTL_VAL), TTL_STR);
		valStrMap.put(new Integer(UNDER_CONSTRUCTION_VAL), UNDER_CONSTRUCTION_STR);
		valStrMap.put(new Integer(TEMPLATE_SPEC_VAL), TEMPLATE_SPEC_STR);
		valStrMap.put(new Integer(DEFAULT_TEMPLATE_VAL), DEFAULT_TEMPLATE_STR);
		valStrMap.put(new Integer(DEFAULT_THEME_VAL), DEFAULT_THEME_STR);
		valStrMap.put(new Integer(DEFAULT_LAYOUT_VAL), DEFAULT_LAYOUT_STR);
		valStrMap.put(new Integer(THUMBNAIL_VAL), THUMBNAIL_STR);
		valStrMap.put(new Integer(WRAPPER_SPEC_VAL), WRAPPER_SPEC_STR);
		valStrMap.put(new Integer(DESCRIPTOR_VAL), DESCRIPTOR_STR);
		valStrMap.put(new Integer(LOCALIZED_DATA_LOCALE_VAL), LOCALIZED_DATA_LOCALE_STR);
		valStrMap.put(new Integer(LOCALIZED_DATA_ACTIVE_VAL), LOCALIZED_DATA_ACTIVE_STR);
		valStrMap.put(new Integer(LOCALIZED_DATA_REQUIRED_VAL), LOCALIZED_DATA_REQUIRED_STR);
		valStrMap.put(new Integer(LOCALIZED_DATA_DEFAULT_VAL), LOCALIZED_DATA_DEFAULT_STR);
		valStrMap.put(new Integer(LOCALIZED_DATA_NAME_VAL), LOCALIZED_DATA_NAME_STR);
		valStrMap.put(new Integer(LOCALIZED_DATA_FURL_NAME_VAL), LOCALIZED_DATA_FURL_NAME_STR);
		valStrMap.put(new Integer(LOCALIZED_DATA_DESCRIPTOR_VAL), LOCALIZED_DATA_DESCRIPTOR_STR);
		valStrMap.put(new Integer(MGMT_URLSCHEME_VAL), MGMT_URLSCHEME_STR);
		valStrMap.put(new Integer(DELIVERY_URLSCHEME_VAL), DELIVERY_URLSCHEME_STR);
		valStrMap.put(new Integer(FORMAT_DATA_FORMATID_VAL), FORMAT_DATA_FORMATID_STR);
		valStrMap.put(new Integer(FORMAT_DATA_ACTIVE_VAL), FORMAT_DATA_ACTIVE_STR);
		valStrMap.put(new Integer(FORMAT_DATA_DEFAULT_VAL), FORMAT_DATA_DEFAULT_STR);
		valStrMap.put(new Integer(SEGMENTPROFILE_DATA_SEGMENTPROFILEID_VAL), SEGMENTPROFILE_DATA_SEGMENTPROFILEID_STR);
		valStrMap.put(new Integer(RESPONSIVE_OPTIONS_VAL), RESPONSIVE_OPTIONS_STR);
		valStrMap.put(new Integer(REGION_RESPONSIVE_OPTIONS_VAL), REGION_RESPONSIVE_OPTIONS_STR);
		valStrMap.put(new Integer(SITE_URL_DATA_URL_VAL), SITE_URL_DATA_URL_STR);
		valStrMap.put(new Integer(SITE_URL_DATA_DISPLAY_NAME_VAL), SITE_URL_DATA_DISPLAY_NAME_STR);
		valStrMap.put(new Integer(SITE_PROVIDER_DATA_PROVIDER_NAME_VAL), SITE_PROVIDER_DATA_PROVIDER_NAME_STR);
	}

	/**
	 * The constructor is protected, so instances can be made only here, in subclasses or in this
	 * package. It passes the code to EnumObject, and getValue below returns what EnumObject
	 * reports for it.
	 */
	protected SiteProp(int value)
	{
		super(value);
	}

	/**
	 * Delegates to EnumObject. toString and readResolve both get the code through this method.
	 */
	public int getValue()
	{
		return super.getValue();
	}

	/**
	 * Looks up the constant for a numeric code; e.g. 18 returns TTL. A code outside 1 to 44 has no
	 * entry in valObjMap, so HashMap.get returns null. The method then returns null instead of
	 * throwing, so callers must check.
	 */
	public static SiteProp getInstance(int value)
	{
		SiteProp returnVal = (SiteProp) valObjMap.get(new Integer(value));
		return returnVal;
	}

	/**
	 * Looks up by exact name; e.g. "TTL" returns TTL, while "ttl" or any unknown name returns
	 * null. A null name also returns null, because HashMap allows a null-key lookup and no entry
	 * has a null key.
	 */
	public static SiteProp getInstance(String name)
	{
		SiteProp returnVal = (SiteProp) strObjMap.get(name);
		return returnVal;
	}
	

	/**
	 * Finds the name through the code rather than a stored field. TTL has code 18 and valStrMap
	 * maps 18 to "TTL", so that string is returned. An instance whose code has no entry, which
	 * only a subclass or package code could create, yields null.
	 */
	public String toString()
	{
		String returnVal = (String) valStrMap.get(new Integer(getValue()));
		return returnVal;
	}

	/**
	 * Java serialization calls this after reading an object and uses the result in place of that
	 * object. Returning the registered constant for the same code keeps == working after a
	 * serialization round trip. A stream carrying an unknown code resolves to null.
	 */
	public Object readResolve() throws ObjectStreamException
	{
		return getInstance(getValue());
	}
}
