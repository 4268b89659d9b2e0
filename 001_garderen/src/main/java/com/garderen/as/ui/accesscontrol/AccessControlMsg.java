/*
 * Defines the message keys for the access control user interface and returns MsgObject instances
 * for them through one shared MsgCat instance. Each public constant is a numeric string key, and
 * every static getMsgObject overload hands a key and an argument array, or null, to the inherited
 * getMO of that single instance, together with a class loader. Overloads without a loader
 * parameter use the loader that loaded this class, while the others pass the caller's loader
 * through unchanged.
 */
package com.garderen.as.ui.accesscontrol;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class AccessControlMsg extends MsgCat {
	/**
	 * The same bundle name is also written out as a literal in the mInst initializer below rather
	 * than read from this constant, so a rename has to change both places.
	 */
	private static final String BUNDLE = "com.garderen.as.ui.accesscontrol.AccessControlMsg";
	/**
	 * Matches the package id literal that mInst passes to the MsgCat constructor; the two values
	 * are kept in step by hand, not by referencing this field.
	 */
	private static final int PACKAGE_ID = 210;
	/**
	 * Keys are decimal strings rather than ints, and each key constant holds a different value.
	 * Callers should pass these constants instead of raw strings so a renumbering stays in one
	 * place.
	 */
	public static final String TXT_LBL_ATTR_GROUP_NAME = "1";
	public static final String ERR_AUTH_INIT_FAILED_DUE_TO_INTERFACE_CREATE_FAILURE = "2";
	public static final String TXT_LBL_NAME_ACCESS_CONTROL_PROVIDER = "3";
	public static final String TXT_LBL_ATTR_USER_NAME = "4";
	public static final String TXT_LBL_ATTR_USER_LAST_NAME = "5";
	public static final String TXT_LBL_ATTR_USER_FIRST_NAME = "6";
	public static final String TXT_LBL_BTN_ADD = "7";
	public static final String URL_IMG_BTN_ADD = "8";
	public static final String URL_IMG_BTN_ADD_ROLLOVER = "9";
	public static final String URL_IMG_BTN_ADD_DISABLED = "10";
	public static final String TXT_LBL_BTN_REMOVE = "11";
	public static final String URL_IMG_BTN_REMOVE = "12";
	public static final String URL_IMG_BTN_REMOVE_ROLLOVER = "13";
	public static final String URL_IMG_BTN_REMOVE_DISABLED = "14";
	public static final String TXT_LBL_BTN_CAPABILITIES = "15";
	public static final String URL_IMG_BTN_CAPABILITIES = "16";
	public static final String URL_IMG_BTN_CAPABILITIES_ROLLOVER = "17";
	public static final String URL_IMG_BTN_CAPABILITIES_DISABLED = "18";
	public static final String ERR_GETTING_USER_SHEET_FAILED = "19";
	public static final String ERR_NO_USER_SELECTED = "20";
	public static final String ERR_NO_GROUP_SELECTED = "21";
	public static final String TXT_LBL_WINDOW_TITLE_SELECT_GROUP = "22";
	public static final String TXT_LBL_BTN_OK = "23";
	public static final String TXT_LBL_BTN_CANCEL = "24";
	public static final String TXT_LBL_BTN_HELP = "25";
	public static final String TXT_LBL_BTN_FIND = "26";
	public static final String TXT_LBL_WINDOW_TITLE_ADD_GROUPS = "27";
	public static final String TXT_LBL_BTN_APPLY = "28";
	public static final String TXT_LBL_WINDOW_TITLE_ADD_USERS = "29";
	public static final String TXT_LBL_MANAGE_GENERAL_ACCESS = "30";
	public static final String TXT_LBL_BTN_ADVANCED = "31";
	public static final String TXT_LBL_USER_GROUP = "32";
	public static final String TXT_LBL_WINDOW_TITLE_ADD_CAPABILITIES = "33";
	public static final String TXT_LBL_TABLE_CAPABILITIES = "34";
	public static final String TXT_LBL_ATTR_CAPABILITY = "35";
	public static final String TXT_LBL_ATTR_GRANT = "36";
	public static final String TXT_LBL_ATTR_DENY = "37";
	public static final String TXT_LBL_BTN_CLEAR = "38";
	public static final String TXT_DEL_ADMIN_PROP_RULE = "39";
	public static final String TXT_IMMEDIATE_CHILD_ONLY = "40";
	public static final String TXT_ALL_CHILDREN = "41";
	public static final String TXT_INHERIT_NONE = "42";
	public static final String TXT_ALL_CHANNEL_CHILDREN = "43";
	public static final String ERR_REMOTE_EXCEPTION = "44";
	public static final String TXT_LBL_PROPERTYPAGE_ACL = "45";
	public static final String TXT_LBL_PROPERTYSHEET_ACL_USERS = "46";
	public static final String TXT_LBL_PROPERTYSHEET_ACL_GROUPS = "47";
	public static final String TXT_LBL_WINDOW_TITLE_MANAGE_CAPABILITIES = "48";
	public static final String TXT_DEFAULT_FOR_SITE = "49";
	public static final String TXT_OPTIONAL_FOR_SITE = "50";
	public static final String TXT_DEFAULT_FOR_PROJECT = "51";
	public static final String TXT_OPTIONAL_FOR_PROJECT = "52";
	public static final String TXT_DEFAULT_FOR_CHANNEL = "53";
	public static final String TXT_OPTIONAL_FOR_CHANNEL = "54";
	public static final String TXT_LBL_TITLE_SELECT_GROUP = "55";
	public static final String TXT_LBL_TITLE_ADD_GROUPS = "56";
	public static final String TXT_LBL_TITLE_ADD_USERS = "57";
	/**
	 * The sequence jumps from "57" to "61" here, so a new key cannot be derived from the number of
	 * constants; take a value that no existing constant uses.
	 */
	public static final String TXT_LBL_BTN_BROWSE = "61";
	public static final String ERR_NO_OBJECT_TYPE_IN_REQUEST = "62";
	public static final String ERR_GROUP_LOGIC_FATAL_ERROR = "63";
	public static final String ERR_EJB_REMOTE_EXCEPTION = "64";
	public static final String ERR_GET_AUTHZOPS = "65";
	public static final String ERR_FIND_GROUPS = "66";
	public static final String ERR_GET_USER = "67";
	public static final String ERR_GET_USERS_FOR_MO = "68";
	public static final String ERR_GET_USERS_FOR_CMSOBJ = "69";
	public static final String ERR_GET_USER_CAPS = "70";
	public static final String ERR_MAX_AUTHORIZATION_GROUPS_EXCEEDED = "71";
	public static final String TXT_LBL_SECURITY_INSTANCE_TITLE = "72";
	public static final String TXT_LBL_SECURITY_INSTANCE_NAME = "73";
	public static final String TXT_LBL_TITLE_ADD_AUTHORIZED_GROUPS = "74";
	public static final String TXT_LBL_TITLE_REMOVE_AUTHORIZED_GROUPS = "75";
	public static final String ERR_RETRIEVING_GROUP_INFORMATION_FROM_SESSION = "76";
	public static final String ERR_RETRIEVING_USER_INFORMATION_FROM_SESSION = "77";
	public static final String TXT_LBL_SECURITY_PROJECT_TITLE = "78";
	public static final String TXT_LBL_SECURITY_PROJECT_NAME = "79";
	public static final String TXT_LBL_SECURITY_SITE_CHANNEL_TITLE = "80";
	public static final String TXT_LBL_SECURITY_SITE_CHANNEL_NAME = "81";
	public static final String TXT_BG_LABEL = "82";
	public static final String TXT_BG_INFO_FOR_PROJECT = "83";
	public static final String TXT_BG_INFO_FOR_SITE = "84";
	public static final String TXT_BG_INFO_FOR_CHANNEL = "85";
	public static final String TXT_BG_INFO_FOR_CHUNKSIZE = "86";
	public static final String TXT_CHUNKSIZE_LABEL = "87";
	public static final String TXT_CHUNKINTERVAL_LABEL = "88";
	/**
	 * The only instance, built when the class is initialized; every static lookup below goes
	 * through it. The product id 26 is passed as given, while the bundle name and package id
	 * repeat BUNDLE and PACKAGE_ID.
	 */
	private static AccessControlMsg mInst = new AccessControlMsg(26, "com.garderen.as.ui.accesscontrol.AccessControlMsg", 210);

	/**
	 * Private so that mInst stays the sole instance and callers use the static getMsgObject
	 * methods instead of constructing catalogs.
	 */
	private AccessControlMsg(int productId, String bundleName,
			int packageId) {
		super(productId, bundleName, packageId);
	}

	/**
	 * Takes an argument array as given. The loader is this class's own, taken from
	 * mInst.getClass(), which is AccessControlMsg since the class is final.
	 */
	public static MsgObject getMsgObject(String key, Object[] args) {
		return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
	}

	/**
	 * Passes null rather than an empty array for the arguments; how getMO treats null is up to
	 * MsgCat.
	 */
	public static MsgObject getMsgObject(String key) {
		return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
	}

	/**
	 * Wraps the single argument in a new one-element array. For example,
	 * getMsgObject(ERR_GET_USER, name) reaches getMO with key "67" and args {name}.
	 */
	public static MsgObject getMsgObject(String key, Object arg) {
		Object[] args = { arg };
		return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
	}

	/**
	 * Same as the one-argument form but builds a two-element array, keeping arg1 before arg2 as
	 * the message's argument order.
	 */
	public static MsgObject getMsgObject(String key, Object arg1, Object arg2) {
		Object[] args = { arg1, arg2 };
		return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
	}

	public static MsgObject getMsgObject(String key, Object arg1,
			Object arg2, Object arg3) {
		Object[] args = { arg1, arg2, arg3 };
		return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
	}

	/**
	 * Like the overloads above, but uses the caller's loader instead of this class's, for code
	 * that needs the lookup done through a different class loader.
	 */
	public static MsgObject getMsgObject(ClassLoader loader, String key,
			Object[] args) {
		return mInst.getMO(loader, key, args);
	}

	/**
	 * Loader variant with no message arguments; like its counterpart above, it passes null as the
	 * argument array.
	 */
	public static MsgObject getMsgObject(ClassLoader loader, String key) {
		return mInst.getMO(loader, key, null);
	}

	public static MsgObject getMsgObject(ClassLoader loader, String key,
			Object arg) {
		Object[] args = { arg };
		return mInst.getMO(loader, key, args);
	}

	public static MsgObject getMsgObject(ClassLoader loader, String key,
			Object arg1, Object arg2) {
		Object[] args = { arg1, arg2 };
		return mInst.getMO(loader, key, args);
	}

	/**
	 * The widest convenience form; messages needing more than three arguments must build the array
	 * themselves and call the Object[] overload.
	 */
	public static MsgObject getMsgObject(ClassLoader loader, String key,
			Object arg1, Object arg2, Object arg3) {
		Object[] args = { arg1, arg2, arg3 };
		return mInst.getMO(loader, key, args);
	}
}
