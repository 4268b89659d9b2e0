/*
 * Holds the message keys for the site administration messages and turns a key plus zero to three
 * arguments into a MsgObject. Each key is a string constant. A lookup goes through one of the
 * static getMsgObject overloads, and every overload delegates to the one shared instance mInst and
 * its inherited getMO. The overloads differ in two ways only: whether the caller supplies a
 * ClassLoader, which otherwise is the loader of this class, and how the arguments are packed into
 * an array. Callers such as SiteSupportContentTypeAsset localize the returned object for the
 * request's locale.
 */
package com.garderen.as.ui.serviceprovider.site;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class ServiceProviderSiteMsg extends MsgCat {
	/**
	 * Key values are decimal strings that start at "1" here and rise by one, with no gaps or
	 * repeats, up to "236". getMsgObject hands getMO the string value, not the constant's name, so
	 * two constants with the same value would resolve to the same message. A new key therefore
	 * needs the next unused number.
	 */
	public static final String TXT_LBL_BUSINESS_OBJECTS = "1";
	public static final String TXT_LBL_SUPPORT_SERVICE_PROVIDER = "2";
	public static final String TXT_LBL_SUPPORT_CONTENT_TYPES_CONTAINER = "3";
	public static final String TXT_LBL_SUPPORT_STAGES_CONTAINER = "4";
	public static final String TXT_LBL_SUPPORT_REPOSITORY_CONTAINER = "5";
	public static final String TXT_LBL_SUPPORT_CONFIG_SPACE_CONTAINER = "6";
	public static final String TXT_LBL_STAGE = "7";
	public static final String TXT_LBL_DEPLOYMENT_GROUP = "8";
	public static final String TXT_LBL_CONTENT_TYPE = "9";
	public static final String TXT_LBL_LAYOUT = "10";
	/**
	 * The numbers follow declaration order, not kind: this error key sits between label keys, so a
	 * key's number says nothing about what sort of text it selects.
	 */
	public static final String ERR_FIND_CONTENT_TYPES = "11";
	public static final String TXT_LBL_DEPLOY_WORKFLOW_PROCESS = "12";
	public static final String TXT_MSG_TAX_NOT_STALE = "13";
	public static final String TXT_LBL_TAX_LAST_MOD = "14";
	public static final String TXT_MSG_TAX_STALE = "15";
	public static final String TXT_LBL_EA_STAGE_ASSOCIATIONS = "16";
	public static final String TXT_LBL_EA_DEPLOYMENT_GROUP = "17";
	public static final String TXT_LBL_BTN_ADD = "18";
	public static final String TXT_LBL_BTN_REMOVE = "19";
	public static final String TXT_LBL_BTN_PROPERTIES = "20";
	public static final String TXT_LBL_BTN_ORDER = "21";
	public static final String TXT_MSG_REMOVE_STAGE_CONFIRMATION = "22";
	public static final String TXT_LBL_WINDOW_TITLE_ADD_STAGE_ASSOCIATION = "23";
	public static final String TXT_MSG_SELECT_STAGE_DEFAULT = "24";
	public static final String TXT_LBL_SITE_STAGE_SELECTION = "25";
	public static final String TXT_MSG_SELECT_VALID_STAGE = "26";
	public static final String TXT_LBL_WINDOW_TITLE_TXT_LBL_ORDER_STAGE_ASSOCS = "27";
	public static final String TXT_LBL_ORDER_STAGE_ASSOCS = "28";
	public static final String ERR_CMS_OBJECT_NOT_FOUND = "29";
	public static final String ERR_VALIDATION_EXCEPTION = "30";
	public static final String ERR_SECURITY_EXCEPTION = "31";
	public static final String ERR_REMOTE_EXCEPTION = "32";
	public static final String ERR_CREATE_SITE_EXCEPTION = "33";
	public static final String ERR_UPDATE_SITE_EXCEPTION = "34";
	public static final String ERR_DELETE_SITES_EXCEPTION = "35";
	public static final String ERR_PREVIEW_SITE_EXCEPTION = "36";
	public static final String ERR_CREATE_SITE_BUSINESS_EXCEPTION = "37";
	public static final String ERR_UPDATE_SITE_BUSINESS_EXCEPTION = "38";
	public static final String ERR_REMOVE_SITES_BUSINESS_EXCEPTION = "39";
	public static final String ERR_CREATE_SITE_BUSINESS_ASSOCIATION_EXCEPTION = "40";
	public static final String ERR_REMOVE_SITE_BUSINESS_ASSOCIATION_EXCEPTION = "41";
	public static final String TXT_LBL_BTN_NEW_CHANNEL = "42";
	public static final String TXT_WINDOW_NAME_NEW_CHANNEL = "43";
	public static final String TXT_LBL_ORDER_SUBCHANNELS = "44";
	public static final String TXT_LBL_WINDOW_TITLE_TXT_LBL_ORDER_SUBCHANNELS = "45";
	/**
	 * SiteSupportContentTypeAsset.getLabelAttribute localizes this key as the name of its label
	 * attribute. The attribute's value is the associated content type's display name.
	 */
	public static final String TXT_LBL_CONTENT_TYPE_ASSOCIATIONS = "46";
	public static final String URL_CONTEXT_SITE = "47";
	public static final String ERR_INIT_DEPLOY_FORM = "48";
	public static final String TXT_LBL_PUBLISH_TAX = "49";
	public static final String TXT_LBL_BTN_ADD_STAGE = "50";
	public static final String TXT_LBL_BTN_REMOVE_STAGE = "51";
	public static final String TXT_LBL_BTN_NEW_SITE = "52";
	public static final String TXT_LBL_MANAGE_STAGES = "53";
	public static final String TXT_LBL_WINDOW_TITLE_SELECT_CONTENT_TYPE = "54";
	public static final String TXT_MSG_REMOVE_BUSINESS_OBJECT_ASSOC = "55";
	public static final String TXT_MSG_REMOVE_BUSINESS_TYPE_ASSOC = "56";
	/**
	 * SiteSupportContentTypeAsset.getButtons uses the localized text of this key as the
	 * confirmation message on its single remove button.
	 */
	public static final String TXT_MSG_REMOVE_CONTENT_TYPE_ASSOC = "57";
	public static final String TXT_LBL_WINDOW_TITLE_ASSOCIATE_BUSINESS_OBJECT_TO_SITE = "58";
	public static final String ERR_NOT_A_SITE = "59";
	public static final String TXT_LBL_SHEET_SITE_DEPLOYMENT = "60";
	public static final String TXT_LBL_SHEET_SITE_CONTENT_TYPE = "61";
	public static final String ERR_SITE_NOT_FOUND = "62";
	public static final String ERR_FINDING_STAGE_NAMES = "63";
	public static final String ERR_FINDING_STAGE_NAMES_BY_ID = "64";
	public static final String ERR_FINDING_DEPLOYMENT_GROUPS = "65";
	public static final String ERR_FINDING_ASSOCIATION_DEPLOYMENT_GROUPS = "66";
	public static final String ERR_BUILDING_SITE_CHILDREN = "67";
	public static final String ERR_FINDING_SITE_CHILD_BY_ID = "68";
	/**
	 * SiteSupportContentTypeAsset wraps this key in an SPFException with FATAL_ERROR whenever
	 * resolving the content type for its label throws.
	 */
	public static final String ERR_FINDING_LABEL_ATTRIBUTE = "69";
	public static final String ERR_BUILDING_BUTTONS = "70";
	public static final String ERR_BUILDING_SITE_SUPPORT_CONTAINER = "71";
	public static final String ERR_SITE_CONTENT_TYPE_CONTAINER = "72";
	public static final String ERR_FINDING_ALL_SITES = "73";
	public static final String ERR_SORTING_STAGE_ASSOC = "74";
	public static final String ERR_DURING_AUTHORIZATION = "75";
	public static final String ERR_BUILDING_ROOT_PATH = "76";
	public static final String TXT_LBL_BTN_ASSOCIATE = "77";
	public static final String URL_IMG_BTN_ASSOCIATE = "78";
	public static final String TXT_LBL_YES = "79";
	public static final String TXT_LBL_NO = "80";
	public static final String TXT_LBL_CHANNEL_NAME = "81";
	public static final String TXT_LBL_PATH = "82";
	public static final String TXT_LBL_DESC = "83";
	public static final String TXT_LBL_ACTIVE = "84";
	public static final String TXT_LBL_BTN_OK = "85";
	public static final String TXT_LBL_BTN_CANCEL = "86";
	public static final String TXT_MSG_DID_IT_CLOSE = "87";
	public static final String TXT_LBL_SAMPLE_CHANNEL_HEADER = "88";
	public static final String TXT_LBL_CREATE_CHANNEL = "89";
	public static final String TXT_LBL_DELETE_CHANNEL = "90";
	public static final String TXT_LBL_PUBLISH_CHANNEL = "91";
	public static final String TXT_LBL_UNPUBLISH_CHANNEL = "92";
	public static final String TXT_LBL_SUCCESS_HEADER = "93";
	public static final String TXT_MSG_OPERATION_SUCCESS = "94";
	public static final String TXT_MSG_ALERT_CLOSE_REFRESH = "95";
	public static final String TXT_MSG_ALERT_DID_IT_SUBMIT = "96";
	public static final String ERR_EJB_REMOTE_EXCEPTION = "97";
	public static final String TXT_LBL_SHEET_SITE_RENDITIONING = "98";
	public static final String ERR_VAP_WEBSERVICE_EXCEPTION = "99";
	public static final String TXT_VAP_NAV_ITEM_POPUP_TITLE = "100";
	public static final String URL_IMG_VAP_SITE_ICON = "101";
	public static final String URL_IMG_VAP_NAV_ITEM_ICON = "102";
	public static final String URL_IMG_VAP_PAGE_ICON = "103";
	public static final String ERR_VAP_WEBSERVICE_LOOKUP = "104";
	public static final String ERR_VAP_SITE_LOOKUP = "105";
	public static final String ERR_MAX_CONTENT_TYPES_EXCEEDED = "106";
	public static final String ALT_MOVE_ITEM_UP = "107";
	public static final String ALT_MOVE_ITEM_DOWN = "108";
	public static final String ERR_SELECT_TEMPLATE = "109";
	public static final String TXT_LBL_TAB_STAGES_AND_SCHEDULING = "110";
	public static final String TXT_LBL_TAB_DEPLOYMENT_WF = "111";
	public static final String TXT_LBL_TAB_CLASSIFICATION = "112";
	public static final String TXT_LBL_SITE_SCHEDULING_POLICY = "113";
	public static final String TXT_LBL_ADD_STAGES = "114";
	public static final String TXT_LBL_COL_HEADER_ORDER = "115";
	public static final String TXT_LBL_COL_HEADER_STAGE = "116";
	public static final String TXT_LBL_COL_HEADER_HARVESTER = "117";
	public static final String TXT_LBL_COL_HEADER_REMOVE = "118";
	public static final String TXT_LBL_HARVESTING_ENABLED = "119";
	public static final String TXT_LBL_PUBLISHING_INTERVAL = "120";
	public static final String TXT_LBL_MAX_JOBS = "121";
	public static final String TXT_LBL_MAX_ITEMS = "122";
	public static final String TXT_LBL_REMOVE_STAGE_ASSOCIATION = "123";
	public static final String TXT_LBL_SECONDS = "124";
	public static final String TXT_MANUAL_PUBLISHING_BLURB = "125";
	public static final String TXT_SCHEDULED_PUBLISHING_BLURB = "126";
	public static final String TXT_AUTOMATIC_PUBLISHING_BLURB = "127";
	public static final String TXT_CUSTOM_PUBLISHING_BLURB = "128";
	public static final String TXT_LBL_STALE_CLASSIFICATION = "129";
	public static final String TXT_LBL_FAILED_ITEMS_WARNING = "130";
	public static final String TXT_LBL_FAILED_ITEMS_ERROR = "131";
	public static final String TXT_LBL_FAILED_JOBS_WARNING = "132";
	public static final String TXT_LBL_FAILED_JOBS_ERROR = "133";
	public static final String TXT_LBL_HARVESTER_CONFIGURATION = "134";
	public static final String TXT_LBL_HARVESTER_ENABLED = "135";
	public static final String TXT_LBL_HARVESTER_DISABLED = "136";
	public static final String TXT_LBL_HARVESTER_NOT_AVAILABLE = "137";
	public static final String TXT_LBL_ADD_SECOND_STAGE_CONFIRMATION = "138";
	public static final String TXT_LBL_WARNING_CANCEL_ENLISTMENTS = "139";
	public static final String TXT_LBL_WARNING_NON_NUMERIC_HARVESTER_FIELDS = "140";
	public static final String TXT_LBL_STATUS_APPLIED_ON_COMMIT = "141";
	public static final String TXT_ERR_SINGLE_STAGE_ONLY = "142";
	public static final String TXT_LBL_UNPUBLISH_NOTIFICATION = "143";
	public static final String TXT_LBL_DAYS = "144";
	public static final String TXT_LBL_NOT_APPLICABLE = "145";
	public static final String TXT_LBL_SUBMIT_SITE_CONTENT = "146";
	public static final String TXT_LBL_NOTIFY_SUBMIT_CONTENT = "147";
	public static final String TXT_LBL_NOTIFY_MANUAL_PUBLISH = "148";
	public static final String TXT_LBL_ORDER_SUBCHANNELS_DESC = "149";
	public static final String TXT_LBL_ORDER_SUBCHANNELS_DISCLAIMER = "150";
	public static final String TXT_LBL_ENLISTMENT_POLICY = "151";
	public static final String TXT_LBL_BTN_CONTENT_INSTANCE_CREATE = "152";
	public static final String TXT_ENLISTMENT_POLICY_MANUAL_OPTION = "153";
	public static final String ERR_NO_ASSOCIATION_FOUND = "154";
	public static final String LBL_ASUO_PUBLISHING = "155";
	public static final String LBL_ASUO_UNPUBLISHING = "156";
	public static final String LBL_ASUO_COL_SITES = "157";
	public static final String LBL_ASUO_COL_CHANNELS = "158";
	public static final String LBL_ASUO_COL_PUBLISHING = "159";
	/**
	 * This is the last key before the blank line. The next group carries on the same sequence at
	 * "161", so the break in layout is not a break in numbering.
	 */
	public static final String LBL_ASUO_SEL_CHANNEL = "160";
	
	/**
	 * This group continues the numbering from "161" up to "236", one step per constant, in
	 * declaration order.
	 */
	public static final String TXT_CACHE_SETTINGS_SUMMARY = "161";
	public static final String TXT_CACHE_SETTINGS_FOR = "162";
	public static final String TXT_PRINT_PAGE = "163";
	public static final String TXT_EXPAND_ALL = "164";
	public static final String TXT_SITE = "165";
	public static final String TXT_TEMPLATES = "166";
	public static final String TXT_CHANNELS = "167";
	public static final String TXT_SITE_DEFAULT_SETTINGS = "168";
	public static final String TXT_SITE_DEFAULT_SETTINGS_DESC = "169";
	public static final String TXT_CACHING = "170";
	public static final String TXT_TIME_TO_LIVE = "171";
	public static final String TXT_STALE = "172";
	public static final String TXT_SITECT_FORMAT_TEMPLATE_ASSOCS = "173";
	public static final String TXT_NO_SITECT_FORMAT_TEMPLATE_ASSOCS = "174";
	public static final String TXT_TEMPLATE_SETTINGS = "175";
	public static final String TXT_TEMPLATE_SETTINGS_DESC = "176";
	public static final String TXT_COMPONENTS = "177";
	public static final String TXT_NO_COMPONENTS = "178";
	public static final String TXT_COMPONENTS_DESC = "179";
	public static final String TXT_CACHE_SUMMARY_PAGE = "180";
	public static final String TXT_FORMAT_TEMPLATE_ASSOCS_DESC = "181";
	public static final String TXT_NO_SITECT_FORMAT_TEMPLATE_ASSOCS_WITH_OVERRIDING_TTL = "182";
	public static final String TXT_CHANNEL_CACHE_SUMMARY_PAGE = "183";
	public static final String TXT_NO_TEMPLATES = "184";
	public static final String TXT_NO_COMPONENTS_WITH_TTL = "185";
	public static final String TXT_CHANNEL_TEMPLATE_FORMAT_ASSOCS = "186";
	public static final String TXT_NO_TEMPLATE_ASSOCS = "187";
	public static final String TXT_NO_CHANNEL_TEMPLATE_FORMAT_ASSOCS = "188";
	public static final String TXT_NO_CONTENT_COMPONENTS_CONFIGURED = "189";
	public static final String TXT_COMPONENTS_WITH_TTL = "190";
	public static final String TXT_NO_CHANNELS_WITH_OVERRIDING_TTL = "191";
	public static final String TXT_NEVER_CACHE = "192";
	public static final String TXT_NEVER_EXPIRE = "193";
	public static final String TXT_OFF = "194";
	public static final String TXT_ON = "195";
	public static final String TXT_NO_TEMPLATES_TO_SITE = "196";
	public static final String TXT_COLLAPSE_ALL = "197";
	public static final String TXT_DEFAULT_CACHE_SETTINGS = "198";
	public static final String TXT_DEFAULT_CACHE_SETTINGS_DESC = "199";
	public static final String TXT_MINUTES = "200";
	public static final String TXT_HOURS = "201";
	public static final String TXT_TURN_CACHE = "202";
	public static final String TXT_SET_TIME = "203";
	public static final String TXT_SERVE_STALE = "204";
	public static final String TXT_TTL_POSITIVE = "205";
	public static final String TXT_UNSAVED_CHANGES = "206";
	public static final String TXT_CHANNEL_OF = "207";
	public static final String TXT_NO_COMPONENTS_WITH_EXPLICIT_TTL = "208";
	public static final String TXT_DAYS = "209";
	public static final String TXT_TTL_NUMERIC = "210";
	public static final String TXT_TTL_NON_DECIMAL = "211";
	public static final String TXT_LBL_ATTR_FORMAT_TEMPLATE = "212";
	public static final String TXT_LBL_ASSOC_SITE_CHOOSE = "213";
	public static final String TXT_LBL_TAB_PUBLISHED_CONTENTTYPES = "214";
	public static final String TXT_LBL_PUBCT_TAB_COL_STAGE_NAME = "215";
	public static final String TXT_LBL_PUBCT_TAB_COL_CONTENTTYPE_NAME = "216";
	public static final String TXT_LBL_PUBCT_TAB_COL_STATUS = "217";
	public static final String TXT_LBL_PUBCT_TAB_INFO = "218";
	public static final String TXT_LBL_PUBCT_TAB_SYNCHRONIZE = "219";
	public static final String TXT_LBL_PUBCT_TAB_NOPUBCT_INFO = "220";
	public static final String TXT_PUBCT_BTN_ALT_TEXT = "221";
	public static final String ERR_IS_HPD_ENABLED_STATUS = "222";
	public static final String TXT_MSG_REMOVE_SITE = "223";
	public static final String TXT_LBL_SHEET_CLONING_DEFAULTS = "224";
	public static final String TXT_LBL_TAB_OPERATION_SETTINGS = "225";
	public static final String TXT_LBL_TAB_VISIBILITY_SETTINGS = "226";
	public static final String TXT_LBL_BTN_RESET_CLONE_DEFAULTS = "227";
	public static final String TXT_CACHING_ON = "228";
	public static final String TXT_TTL = "229";
	public static final String TXT_SELECT_TTL = "230";
	public static final String TXT_STALE_TIP = "231";
	public static final String TXT_CONTENT_INSTANCES = "232";
	public static final String TXT_CI_TEMPLATE_FORMAT_ASSOCS = "233";
	public static final String TXT_NO_CI_TEMPLATE_FORMAT_ASSOCS = "234";
	public static final String TXT_NO_CONTENT_INSTANCES_WITH_OVERRIDING_TTL = "235";
	/**
	 * This is the highest key in use, "236"; the next key added to the sequence takes "237".
	 */
	public static final String TXT_LBL_ACTIVE_CASCADE_CHANGES = "236";
	
	/**
	 * The bundle name equals this class's own fully qualified name and is passed to the MsgCat
	 * constructor. The string is a literal, so renaming or moving the class leaves it unchanged.
	 */
	private static final String BUNDLE = "com.garderen.as.ui.serviceprovider.site.ServiceProviderSiteMsg";
	/**
	 * This package id and the product id 26 in the mInst initializer go to MsgCat unchanged;
	 * nothing in this class reads them again.
	 */
	private static final int PACKAGE_ID = 285;
	
	/**
	 * The instance is created once, during class initialization. BUNDLE and PACKAGE_ID are
	 * compile-time constants, so they are already set at that point. Every getMsgObject overload
	 * reads this single instance, so callers need no setup call before a lookup.
	 */
	private static ServiceProviderSiteMsg mInst = new ServiceProviderSiteMsg(26, BUNDLE, PACKAGE_ID);

	/**
	 * The constructor is private and the class is final, so mInst is the only instance that can
	 * exist.
	 */
	private ServiceProviderSiteMsg(int productId, String bundleName,
			int packageId) {
		// All three values are forwarded to MsgCat as given; this class keeps no copy of them.
		super(productId, bundleName, packageId);
	}

	/**
	 * The caller's array is passed through as is, so null or an array of any length reaches getMO
	 * unchanged. The loader is the one that loaded ServiceProviderSiteMsg, because the class is
	 * final and mInst.getClass() is therefore always this class.
	 */
	public static MsgObject getMsgObject(String strKey, Object[] args) {
		return mInst.getMO(mInst.getClass().getClassLoader(), strKey, args);
	}

	/**
	 * With no arguments, null is passed rather than an empty array. getMO thus receives the same
	 * value as it would from getMsgObject(key, (Object[]) null).
	 */
	public static MsgObject getMsgObject(String strKey) {
		return mInst.getMO(mInst.getClass().getClassLoader(), strKey, null);
	}

	/**
	 * A single argument is wrapped in a one-element array. For example,
	 * getMsgObject(ERR_SITE_NOT_FOUND, name) becomes getMO(loader, "62", {name}). A null argument
	 * still gives a one-element array holding null, not a null array.
	 */
	public static MsgObject getMsgObject(String strKey, Object oArg1) {
		Object[] args = new Object[1];
		args[0] = oArg1;
		return mInst.getMO(mInst.getClass().getClassLoader(), strKey, args);
	}

	/**
	 * The two arguments keep their order: oArg1 goes to index 0 and oArg2 to index 1, and these
	 * are the positions getMO sees.
	 */
	public static MsgObject getMsgObject(String strKey, Object oArg1, Object oArg2) {
		Object[] args = new Object[2];
		args[0] = oArg1;
		args[1] = oArg2;
		return mInst.getMO(mInst.getClass().getClassLoader(), strKey, args);
	}

	/**
	 * Three arguments fill indexes 0 to 2 in parameter order. Callers with more than three
	 * arguments must build the array themselves and use the Object[] form.
	 */
	public static MsgObject getMsgObject(String strKey, Object oArg1, Object oArg2,
			Object oArg3) {
		Object[] args = new Object[3];
		args[0] = oArg1;
		args[1] = oArg2;
		args[2] = oArg3;
		return mInst.getMO(mInst.getClass().getClassLoader(), strKey, args);
	}

	/**
	 * This works like the Object[] form above, except that getMO receives the caller's ClassLoader
	 * instead of the loader of ServiceProviderSiteMsg.
	 */
	public static MsgObject getMsgObject(ClassLoader classLoader, String strKey,
			Object[] args) {
		return mInst.getMO(classLoader, strKey, args);
	}

	/**
	 * This is the loader-taking counterpart of the no-argument form and likewise passes null
	 * rather than an empty array.
	 */
	public static MsgObject getMsgObject(ClassLoader classLoader, String strKey) {
		return mInst.getMO(classLoader, strKey, null);
	}

	/**
	 * A single argument is packed into a one-element array exactly as in the overload without a
	 * loader; only the loader passed to getMO differs.
	 */
	public static MsgObject getMsgObject(ClassLoader classLoader, String strKey,
			Object oArg1) {
		Object[] args = new Object[1];
		args[0] = oArg1;
		return mInst.getMO(classLoader, strKey, args);
	}

	/**
	 * Two arguments go to indexes 0 and 1 in parameter order, as in the two-argument form without
	 * a loader.
	 */
	public static MsgObject getMsgObject(ClassLoader classLoader, String strKey,
			Object oArg1, Object oArg2) {
		Object[] args = new Object[2];
		args[0] = oArg1;
		args[1] = oArg2;
		return mInst.getMO(classLoader, strKey, args);
	}

	/**
	 * Three arguments go to indexes 0 to 2 in order. This is the widest fixed-argument form that
	 * accepts a caller-chosen loader.
	 */
	public static MsgObject getMsgObject(ClassLoader classLoader, String strKey,
			Object oArg1, Object oArg2, Object oArg3) {
		Object[] args = new Object[3];
		args[0] = oArg1;
		args[1] = oArg2;
		args[2] = oArg3;
		return mInst.getMO(classLoader, strKey, args);
	}
}
