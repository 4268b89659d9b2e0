/*
 * Provides localized message objects for this package through a single private instance of the
 * MsgCat base class. The string constants are the message keys callers pass in, for example key 53
 * in ServiceProviderManager and keys 51 and 52 in URLAction. Every static getMsgObject overload
 * packs its zero to three arguments into an array, or null when there are none, and forwards to
 * getMO together with a class loader: SpfMsg's own loader unless the caller supplies one.
 */
package com.garderen.as.ui.spf;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class SpfMsg extends MsgCat {
	/**
	 * Equal to the bundle name and package number passed as literals to the mInst constructor
	 * below; that constructor call does not read these two fields.
	 */
	private static final String BUNDLE = "com.garderen.as.ui.spf.SpfMsg";
	private static final int PACKAGE_ID = 320;
	/**
	 * Message keys passed to getMsgObject; callers such as ServiceProviderManager and URLAction
	 * pass the literal string rather than the constant, so a key value here and its literal uses
	 * must stay equal.
	 */
	public static final String TXT_LBL_BTN_OK = "1";
	public static final String TXT_LBL_BTN_APPLY = "2";
	public static final String TXT_LBL_BTN_CANCEL = "3";
	public static final String TXT_LBL_BTN_HELP = "4";
	public static final String TXT_LBL_BTN_PROPERTIES = "5";
	public static final String TXT_LBL_CMD_OK = "6";
	public static final String TXT_LBL_CMD_CLS_OK = "7";
	public static final String TXT_LBL_CMD_APPLY = "8";
	public static final String TXT_LBL_CMD_CLS_APPLY = "9";
	public static final String TXT_LBL_CMD_CANCEL = "10";
	public static final String TXT_LBL_CMD_CLS_CANCEL = "11";
	public static final String TXT_LBL_CMD_HELP = "12";
	public static final String TXT_LBL_CMD_CLS_HELP = "13";
	public static final String ERR_CLEANUP_FAILED_SP_REMOVED = "14";
	public static final String ERR_INVALID_BUTTON_STATE = "15";
	public static final String TXT_TOKEN_MENU_BAR = "16";
	public static final String ERR_INVALID_ASSET_ID = "17";
	public static final String TXT_TOKEN_STANDARD_TEMPLATE = "18";
	public static final String TXT_TOKEN_TASK_TEMPLATE = "19";
	public static final String TXT_TOKEN_CONTENT_TEMPLATE = "20";
	public static final String TXT_TOKEN_SITES_TEMPLATE = "21";
	public static final String TXT_TOKEN_INTERACTIONS_TEMPLATE = "22";
	public static final String TXT_TOKEN_CLASSIFICATIONS_TEMPLATE = "23";
	public static final String TXT_TOKEN_ROLES_TEMPLATE = "24";
	public static final String TXT_TOKEN_WORKFLOW_TEMPLATE = "25";
	public static final String TXT_TOKEN_OVERFLOW_REMOVE = "26";
	public static final String TXT_TOKEN_OVERFLOW_APPEND = "27";
	public static final String TXT_TOKEN_TASK_SHEET_TEMPLATE = "28";
	public static final String TXT_TOKEN_VERSION_TEMPLATE = "29";
	public static final String TXT_TOKEN_ROOT_CHANNEL_TEMPLATE = "30";
	public static final String TXT_TOKEN_ASSOCIATIONS_TEMPLATE = "31";
	public static final String TXT_TOKEN_CONTENT_REPOSITORY_HIERARCHIAL_BROWSER_TEMPLATE = "32";
	public static final String WARN_SERVICE_PROVIDER_NOT_FOUND = "33";
	public static final String TXT_TOKEN_PROGRAM_TASKS_TEMPLATE = "34";
	public static final String TXT_TOKEN_WORKFLOW_TASK_TEMPLATE = "35";
	public static final String TXT_TOKEN_OBJECT_TYPE_TEMPLATE = "36";
	public static final String ERR_FINDING_CHILD_BY_ID = "37";
	public static final String ERR_FINDING_CHILD_BY_LABEL = "38";
	public static final String ERR_FINDING_DESCENDANT = "39";
	public static final String ERR_KEY_AUTHORIZATION = "40";
	public static final String ERR_LOADING_SERVICE_PROVIDERS = "41";
	public static final String ERR_REFRESHINGING_SERVICE_PROVIDERS = "42";
	public static final String ERR_FINDING_CONFIG_SPACE_FOR_SP = "43";
	public static final String ERR_FINDING_CONFIG_NODE_FOR_SP = "44";
	public static final String ERR_LOADING_VIEW_TEMPLATE_REGISTRY = "45";
	public static final String TXT_TOKEN_PAYLOAD_TEMPLATE = "46";
	public static final String TXT_LBL_NAME = "47";
	public static final String TXT_LBL_INDEX_PAGE_HEADER = "48";
	public static final String ERR_EXTENDED_ATTRIBUTE_NAME_NOT_SPECIFIED = "50";
	public static final String ERR_URL_LABEL_NOT_SPECIFIED = "51";
	public static final String ERR_URL_ACTION_NOT_SPECIFIED = "52";
	public static final String ERR_SERVICE_PROVIDER_AUTHN_NOT_SPECIFIED = "53";
	public static final String TXT_BASE_ASSET_LBL_ATTR_NAME = "54";
	public static final String ERR_LOADING_TYPE_SPEC_REGISTRY = "55";
	public static final String TXT_TOKEN_TASK_PAYLOAD_TEMPLATE = "56";
	public static final String TXT_TOKEN_TASK_PAYLOAD_CONT_TEMPLATE = "57";
	public static final String TXT_TOKEN_TASK_PAYLOAD_RO_TEMPLATE = "58";
	public static final String TXT_TOKEN_JOB_REPORT_TEMPLATE = "59";
	public static final String TXT_TOKEN_AUTO_PUBLISH_REPORT_TEMPLATE = "60";
	public static final String TXT_TOKEN_AUTO_PUBLISH_JOB_REPORT_TEMPLATE = "61";
	public static final String TXT_TOKEN_AUTO_PUBLISH_REPORT_ADMIN_TEMPLATE = "62";
	public static final String TXT_LBL_BTN_APPROVE = "63";
	public static final String TXT_LBL_BTN_UNAPPROVE = "64";
	public static final String TXT_LBL_CMD_APPROVE = "65";
	public static final String TXT_LBL_CMD_CLS_APPROVE = "66";
	public static final String TXT_LBL_BTN_PUBLISH = "67";
	public static final String TXT_LBL_CMD_PUBLISH = "68";
	public static final String TXT_LBL_CMD_CLS_PUBLISH = "69";
	public static final String TXT_LBL_CMD_CLS_CHANNEL_PUBLISH = "70";
	public static final String TXT_LBL_CMD_CLS_SITE_PUBLISH = "71";
	public static final String TXT_LBL_MENUBAR = "72";
	public static final String TXT_LBL_CMD_CLS_APPLYAPPROVE = "73";
	public static final String TXT_LBL_CMD_CLS_STATIC_FILE_PUBLISH = "74";
	public static final String TXT_TOKEN_SETTING_TEMPLATE = "75";
	public static final String TXT_LBL_BTN_RESET = "76";
	public static final String TXT_LBL_BTN_SYNCHRONIZE = "77";
	/**
	 * Created once during class initialization, before any static getMsgObject call can run; the
	 * private constructor means this is the only instance the code creates.
	 */
	private static SpfMsg mInst = new SpfMsg(26, "com.garderen.as.ui.spf.SpfMsg", 320);

	/**
	 * Passes the product number, bundle name and package number straight to MsgCat.
	 */
	private SpfMsg(int productId, String bundleName, int packageId) {
		super(productId, bundleName, packageId);
	}

	/**
	 * Passes the caller's array unchanged, together with SpfMsg's class loader.
	 */
	public static MsgObject getMsgObject(String key, Object[] args) {
		return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
	}

	/**
	 * Sends null, not an empty array, as the argument list.
	 */
	public static MsgObject getMsgObject(String key) {
		return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
	}

	/**
	 * Wraps the single argument in a one-element array; a null arg still yields an array of length
	 * 1, unlike the no-argument overload.
	 */
	public static MsgObject getMsgObject(String key, Object arg) {
		Object[] args = { arg };
		return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
	}

	/**
	 * Builds a two-element array in the order given.
	 */
	public static MsgObject getMsgObject(String key, Object arg1, Object arg2) {
		Object[] args = { arg1, arg2 };
		return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
	}

	public static MsgObject getMsgObject(String key, Object arg1, Object arg2, Object arg3) {
		Object[] args = { arg1, arg2, arg3 };
		return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
	}

	/**
	 * Mirrors the overloads above, replacing SpfMsg's class loader with the one supplied; the
	 * loader is passed on unchecked.
	 */
	public static MsgObject getMsgObject(ClassLoader loader, String key, Object[] args) {
		return mInst.getMO(loader, key, args);
	}

	/**
	 * Like the plain-key overload, passes null for the arguments.
	 */
	public static MsgObject getMsgObject(ClassLoader loader, String key) {
		return mInst.getMO(loader, key, null);
	}

	/**
	 * Same one-element wrapping as the loader-free single-argument overload.
	 */
	public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg) {
		Object[] args = { arg };
		return mInst.getMO(loader, key, args);
	}

	public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2) {
		Object[] args = { arg1, arg2 };
		return mInst.getMO(loader, key, args);
	}

	/**
	 * Three arguments become a three-element array in the order given.
	 */
	public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2, Object arg3) {
		Object[] args = { arg1, arg2, arg3 };
		return mInst.getMO(loader, key, args);
	}
}
