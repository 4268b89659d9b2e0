/*
 * Message catalog for the service provider common UI. The public constants name message keys, and
 * the static getMsgObject overloads turn a key plus zero to three arguments into a MsgObject
 * through one shared instance. Each overload ends in getMO on mInst, passing a class loader, the
 * key and an argument array. The overloads without a loader parameter pass the loader that loaded
 * this class; the others take a loader from the caller. Keys are short numeric strings, so callers
 * should refer to them by constant name.
 */
package com.garderen.as.ui.serviceprovider.common;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * Message catalog holding the key names for the service provider common messages.
 */
public final class ServiceProviderCommonMsg extends MsgCat {

	/**
	 * Base name of the resource bundle handed to MsgCat; it equals this class's fully qualified
	 * name.
	 */
	private static final String BUNDLE = "com.garderen.as.ui.serviceprovider.common.ServiceProviderCommonMsg";
	private static final int PACKAGE_ID = 240;

	// Key names
	public static final String URL_IMG_BTN_PROPERTIES = "1";
	/**
	 * Key values are strings, not ints, and each constant here has its own value. Two constants
	 * sharing a value would resolve to the same message.
	 */
	public static final String URL_IMG_BTN_PROPERTIES_ROLLOVER = "2";
	public static final String URL_IMG_BTN_PROPERTIES_DISABLED = "3";
	public static final String TXT_LBL_BTN_PROPERTIES = "4";
	public static final String URL_ACTION_PROPERTIES = "5";
	public static final String TXT_WINDOW_NAME_PROPERTIES = "6";
	public static final String URL_IMG_BTN_NEW = "7";
	public static final String URL_IMG_BTN_NEW_ROLLOVER = "8";
	public static final String URL_IMG_BTN_NEW_DISABLED = "9";
	public static final String URL_IMG_BTN_DELETE = "10";
	public static final String URL_IMG_BTN_DELETE_ROLLOVER = "11";
	public static final String URL_IMG_BTN_DELETE_DISABLED = "12";
	public static final String TXT_LBL_BTN_DELETE = "13";
	public static final String TXT_MSG_CONFIRM_DELETE = "14";
	public static final String URL_IMG_BTN_MOVE = "15";
	public static final String URL_IMG_BTN_MOVE_ROLLOVER = "16";
	public static final String URL_IMG_BTN_MOVE_DISABLED = "17";
	public static final String TXT_LBL_BTN_MOVE = "18";
	public static final String ASSET_TYPE_SPEC_PROPERTY_SHEET_TYPE = "19";
	public static final String TXT_LBL_SHEET_GENERAL = "20";
	public static final String TXT_PATH_WORKBENCH = "21";
	public static final String TXT_PATH_HOME = "22";
	public static final String TXT_LBL_ATTR_NAME_ID = "23";
	public static final String TXT_LBL_ATTR_NAME_NAME = "24";
	public static final String TXT_LBL_ATTR_NAME_STATUS = "25";
	public static final String TXT_LBL_ATTR_NAME_TYPE = "26";
	public static final String TXT_LBL_ATTR_NAME_CREATED = "27";
	public static final String TXT_LBL_ATTR_NAME_CREATOR = "28";
	public static final String TXT_LBL_ATTR_NAME_MODIFIED = "29";
	public static final String TXT_LBL_ATTR_NAME_MODIFIER = "30";
	/**
	 * The numbering jumps from 30 to 32; no constant in this class uses 31.
	 */
	public static final String URL_IMG_BTN_PUBLISH = "32";
	public static final String URL_IMG_BTN_PUBLISH_ROLLOVER = "33";
	public static final String URL_IMG_BTN_PUBLISH_DISABLED = "34";
	public static final String TXT_LBL_BTN_PUBLISH = "35";
	public static final String URL_IMG_BTN_UNPUBLISH = "36";
	public static final String URL_IMG_BTN_UNPUBLISH_ROLLOVER = "37";
	public static final String URL_IMG_BTN_UNPUBLISH_DISABLED = "38";
	public static final String TXT_LBL_BTN_UNPUBLISH = "39";
	public static final String TXT_LBL_BTN_NEW = "40";
	public static final String URL_IMG_BTN_ORDER = "41";
	public static final String URL_IMG_BTN_ORDER_ROLLOVER = "42";
	public static final String URL_IMG_BTN_ORDER_DISABLED = "43";
	public static final String TXT_LBL_BTN_ORDER = "44";
	public static final String URL_IMG_BTN_PREVIEW = "45";
	public static final String URL_IMG_BTN_PREVIEW_ROLLOVER = "46";
	public static final String URL_IMG_BTN_PREVIEW_DISABLED = "47";
	public static final String TXT_LBL_BTN_PREVIEW = "48";
	public static final String TXT_PATH_INTERACTIONS = "49";
	public static final String TXT_LBL_ASSET_ROOT_HOME = "50";
	public static final String TXT_LBL_ASSET_ROOT_WORKBENCH = "51";
	public static final String TXT_LBL_PROPERTIES_PAGE_UNTITLED = "52";
	public static final String TXT_LBL_SHEET_SECURITY = "53";
	public static final String TXT_LBL_HOME = "54";
	public static final String TXT_LBL_SITE = "55";
	public static final String TXT_LBL_CONTENT = "56";
	public static final String TXT_LBL_REPORT = "57";
	public static final String TXT_LBL_INTERACTIONS = "58";
	public static final String TXT_LBL_WORKBENCH = "59";
	public static final String TXT_LBL_ATTR_VALUE_NAME_UNTITLED = "60";
	public static final String TXT_LBL_SHEET_PROJECT_SECURITY = "61";
	/**
	 * Error keys share one number sequence with labels and image URLs; the name prefix, not the
	 * number, tells them apart.
	 */
	public static final String ERR_REMOTE_EXCEPTION = "62";
	public static final String TXT_LBL_BTN_EDIT = "63";
	public static final String TXT_MSG_CONFIRM_DELETE_WORKFLOW_DEFINITION = "64";
	public static final String TXT_LBL_SHEET_STATUS = "65";
	public static final String ERR_ASSET_AUTHORIZATION = "66";
	public static final String ERR_TYPE_SPEC_FATAL_ERROR = "67";
	public static final String TXT_LBL_BTN_RESUBMIT = "68";
	public static final String TXT_MSG_VERSION_COMMENT = "69";
	public static final String TXT_LBL_ATTR_NAME_PUBLISH_STATUS  = "70";
	public static final String TXT_LBL_SHEET_SCHEDULING = "71";
	public static final String TXT_MSG_SCHED_DATE_DESC = "72";
	public static final String TXT_LBL_PUBLISH = "73";
	public static final String TXT_LBL_UNPUBLISH = "74";
	public static final String TXT_LBL_DATE = "75";
	public static final String TXT_LBL_TIME = "76";
	public static final String TXT_LBL_CLEAR = "77";
	public static final String TXT_MSG_CLEAR_PUBLISH = "78";
	public static final String TXT_MSG_CLEAR_UNPUBLISH = "79";
	public static final String TXT_MSG_UNPUBLISH_BEFORE_PUBLISH = "80";
	public static final String TXT_MSG_PUBLISH_DATE_INCOMPLETE = "81";
	public static final String TXT_MSG_UNPUBLISH_DATE_INCOMPLETE = "82";
	public static final String TXT_MSG_EFFECTIVE_DATE_PREVIEW_DESC = "83";
	public static final String TXT_MSG_EFFECTIVE_DATE_LABEL = "84";
	public static final String TXT_MSG_EFFECTIVE_DATE_TIME_ZONE_LABEL = "85";
	public static final String ERR_VAP_WEBSERVICE = "86";
	public static final String TXT_LBL_ATTR_NAME_JSP_URI = "87";
	public static final String TXT_LBL_ATTR_NAME_VAP_PAGE = "88";
	public static final String ERR_VAP_WEBSERVICE_NOT_CONFIGURED = "89";
	public static final String ERR_VAP_WEBSERVICE_PORTAL_APP_NOT_RUNNING = "90";
	public static final String TXT_LBL_PAGE_INACCESSIBLE = "91";
	public static final String TXT_LBL_ATTR_NAME_PUBLISH_DATE = "92";
	public static final String TXT_LBL_ATTR_NAME_UNPUBLISH_DATE = "93";
	public static final String TXT_LBL_PUBLISH_DATE_TIME_CLEAR_MSG = "94";
	public static final String TXT_LBL_UNPUBLISH_DATE_TIME_CLEAR_MSG ="95";
	public static final String TXT_LBL_ATTR_NAME_SIBLING_ORDER  = "96";
	public static final String TXT_LBL_MYPAGE = "97";
	public static final String TXT_LBL_BTN_CLONE = "98";
	public static final String URL_IMG_BTN_CLONE = "99";
	public static final String URL_IMG_BTN_CLONE_ON = "100";
	public static final String URL_IMG_BTN_CLONE_DISABLED = "101";
	public static final String URL_ACTION_CLONE = "102";
	public static final String TXT_LBL_SHEET_CACHING = "103";
	public static final String URL_IMG_BTN_CACHING_SUMMARY = "104";
	public static final String TXT_LBL_BTN_CACHING_SUMMARY = "105";
	public static final String TXT_LBL_BTN_SYNCHRONIZE = "106";
	public static final String TXT_MSG_CONFIRM_MULTICOE_REMOVE = "107";
	public static final String TXT_LBL_BTN_BULKDELETE = "108";
	public static final String URL_IMG_BTN_BULKDELETE = "109";
	public static final String URL_IMG_BTN_BULKDELETE_ON = "110";
	public static final String URL_IMG_BTN_BULKDELETE_DISABLED = "111";
	public static final String INVALID_PUBLISH_DATE = "112";
	public static final String INVALID_UNPUBLISH_DATE = "113";
	public static final String URL_ACTION_CI_PROPERTIES = "114";
	public static final String TXT_LBL_SHEET_PROPERTIES = "115";
	public static final String TXT_LBL_SHEET_WRAPPER_SETTINGS = "116";
	/**
	 * The highest key value in this class is 117; a new key needs a value no other constant uses.
	 */
	public static final String URL_IMG_BTN_SYNCHRONIZE = "117";
	

	/**
	 * Single instance created when the class initializes. Every static getMsgObject call goes
	 * through it, and the private constructor allows no other.
	 */
	private static ServiceProviderCommonMsg mInst = new ServiceProviderCommonMsg(26, BUNDLE, PACKAGE_ID);

	/**
	 * Private, so mInst is the only instance; the arguments go straight to MsgCat.
	 */
	private ServiceProviderCommonMsg(int productId, String bundleName, int packageID) {
		super(productId, bundleName, packageID);
	}

	/**
	 * Passes the caller's array through unchanged. Because Object[] is more specific than Object,
	 * a call with a single array argument, or with a literal null, binds here rather than to the
	 * one-argument overload. So getMsgObject(key, null) sends null data, not an array holding
	 * null.
	 */
	public static MsgObject getMsgObject(String key, Object[] data) {
		return mInst.getMO(mInst.getClass().getClassLoader(), key, data);
	}

	/**
	 * Sends null as the argument array rather than an empty array.
	 */
	public static MsgObject getMsgObject(String key) {
		return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
	}

	/**
	 * Wraps one argument in a one-element array. For example, getMsgObject(TXT_MSG_CONFIRM_DELETE,
	 * "x") calls getMO with key 14 and data {"x"}.
	 */
	public static MsgObject getMsgObject(String key, Object arg) {
		Object[] data = { arg };
		return mInst.getMO(mInst.getClass().getClassLoader(), key, data);
	}

	/**
	 * Packs the arguments in call order, so arg1 is element 0 and arg2 is element 1 of the data
	 * array.
	 */
	public static MsgObject getMsgObject(String key, Object arg1, Object arg2) {
		Object[] data = { arg1, arg2 };
		return mInst.getMO(mInst.getClass().getClassLoader(), key, data);
	}

	/**
	 * Three-argument form; more arguments need the Object[] overload.
	 */
	public static MsgObject getMsgObject(String key, Object arg1, Object arg2, Object arg3) {
		Object[] data = { arg1, arg2, arg3 };
		return mInst.getMO(mInst.getClass().getClassLoader(), key, data);
	}

	// ClassLoader specific methods
	public static MsgObject getMsgObject(ClassLoader loader, String key, Object[] data) {
		// Same as the Object[] overload above, but uses the caller's class loader instead of the
		// one that loaded this class.
		return mInst.getMO(loader, key, data);
	}

	/**
	 * Loader form with no arguments; data is null, as in the form without a loader.
	 */
	public static MsgObject getMsgObject(ClassLoader loader, String key) {
		return mInst.getMO(loader, key, null);
	}

	/**
	 * Wraps the single argument the same way the one-argument form without a loader does.
	 */
	public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg) {
		Object[] data = { arg };
		return mInst.getMO(loader, key, data);
	}

	public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2) {
		Object[] data = { arg1, arg2 };
		return mInst.getMO(loader, key, data);
	}

	/**
	 * Three-argument loader form; the elements keep call order arg1, arg2, arg3.
	 */
	public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2, Object arg3) {
		Object[] data = { arg1, arg2, arg3 };
		return mInst.getMO(loader, key, data);
	}
}
