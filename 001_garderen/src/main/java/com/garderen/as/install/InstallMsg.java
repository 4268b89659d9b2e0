/*
 * Resolves install message keys to MsgObject values through one shared MsgCat instance, built with
 * this class's bundle name, a package id and a product id. Each static getMsgObject overload packs
 * its arguments into an Object[], or passes null when there are none, and hands them to getMO. The
 * class loader is either the one that loaded this class or one the caller supplies. The string
 * constants are the keys callers pass in, each a distinct numeric string.
 */
package com.garderen.as.install;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class InstallMsg  extends MsgCat  {

	/**
	 * This bundle name equals the class's fully qualified name, so moving or renaming the class
	 * means updating this string too.
	 */
	private static final String BUNDLE     = "com.garderen.as.install.InstallMsg";
	private static final int    PACKAGE_ID = 40;

	// Message Keys
	public static final String TXT_MSG_PROCESSING                              = "1";
	/**
	 * Keys run as consecutive numeric strings from "1" to "60". A repeated value would make two
	 * constants pick the same message, so a new key takes the next unused number.
	 */
	public static final String ERR_FAILED_TO_PROCESS                           = "2";
	public static final String TXT_MSG_LOCATE_OBJ_TYPE                         = "3";
	public static final String TXT_MSG_OBJ_TYPE_EXISTS                         = "4";
	public static final String TXT_MSG_CREATING_OBJ_TYPE                       = "5";
	/**
	 * InstallInit.getCMS passes the bundle's username with this key and the bundle's host with the
	 * next one.
	 */
	public static final String ERR_AUTHN_FAILED                                = "6";
	public static final String ERR_VCM_SERVER_CONNECTION_FAILED                = "7";
	/**
	 * InstallInit.validateArgCount passes two parameters with this key: first the actual count,
	 * then the required count, for example "1" and "3".
	 */
	public static final String ERR_INVALID_NUM_ARGS                            = "8";
	public static final String ERR_CANNOT_GET_TYPE_SPEC                        = "9";
	public static final String TXT_MSG_UNREGISTER_TYPE                         = "10";
	public static final String ERR_CANNOT_UNREGISTER_TYPE                      = "11";
	public static final String ERR_CANNOT_GET_SERVICE_PROVIDERS                = "12";
	public static final String TXT_MSG_UNREGISTER_SERVICE_PROVIDER             = "13";
	public static final String ERR_CANNOT_UNREGISTER_SERVICE_PROVIDER          = "14";
	public static final String TXT_MSG_REGISTER_SERVICE_PROVIDER               = "15";
	public static final String ERR_CANNOT_REGISTER_SERVICE_PROVIDER            = "16";
	/**
	 * InstallInit.getResourceBody uses this key when no stream is found and the next key when
	 * reading fails, each time with the resource name as the only parameter.
	 */
	public static final String ERR_RESOURCE_NOT_FOUND                          = "17";
	public static final String ERR_CANNOT_LOAD_RESOURCE                        = "18";
	public static final String TXT_MSG_REGISTERING_TYPE                        = "19";
	public static final String ERR_CANNOT_REGISTER_TYPE                        = "20";
	public static final String TXT_MSG_CREATING_RECORD_SOURCE                  = "21";
	public static final String TXT_MSG_DELETE_RECORD_SOURCE                    = "22";
	public static final String ERR_MATCH_DATA_SOURCE                           = "23";
	public static final String TXT_MSG_CREATING_WORKFLOW_DEFINITION            = "24";
	public static final String TXT_MSG_REGISTER_VIEW_TEMPLATE                  = "25";
	public static final String ERR_CANNOT_REGISTER_VIEW_TEMPLATE               = "26";
	public static final String ERR_CANNOT_UNREGISTER_VIEW_TEMPLATE             = "27";
	public static final String TXT_MSG_UNREGISTER_VIEW_TEMPLATE                = "28";
	public static final String TXT_MSG_CREATE_ROLE                             = "29";
	public static final String TXT_MSG_UPDATE_ROLE                             = "30";
	public static final String TXT_MSG_DELETE_ROLE                             = "31";
	public static final String ERR_CREATE_ROLE                                 = "32";
	public static final String ERR_UPDATE_ROLE                                 = "33";
	public static final String ERR_DELETE_ROLE                                 = "34";
	public static final String ERR_FINDING_ROLE                                = "35";
	public static final String TXT_LBL_APP_ADMIN_ROLE_DESCRIPTION              = "36";
	public static final String TXT_LBL_DEVELOPER_ROLE_DESCRIPTION              = "37";
	public static final String TXT_LBL_KNOWLEDGE_MGR_ROLE_DESCRIPTION          = "38";
	public static final String TXT_LBL_CONTENT_SUPERVISOR_ROLE_DESCRIPTION     = "39";
	public static final String TXT_LBL_CONTENT_CONTRIB_ROLE_DESCRIPTION        = "40";
	public static final String TXT_LBL_LOB_MGR_ROLE_DESCRIPTION                = "41";
	public static final String TXT_MSG_DELETE_RECORD_SOURCE_FAILED             = "42";
	public static final String TXT_LBL_APP_ADMIN_ROLE_ACTIONS                  = "43";
	public static final String TXT_LBL_DEVELOPER_ROLE_ACTIONS                  = "44";
	public static final String TXT_LBL_KNOWLEDGE_MGR_ROLE_ACTIONS              = "45";
	public static final String TXT_LBL_CONTENT_SUPERVISOR_ROLE_ACTIONS         = "46";
	public static final String TXT_LBL_CONTENT_CONTRIB_ROLE_ACTIONS            = "47";
	public static final String TXT_LBL_LOB_MGR_ROLE_ACTIONS                    = "48";
	public static final String TXT_MSG_TERMINATE_WORKFLOW_PROCESSES_FAILED     = "49";
	public static final String ERR_INIT_WORKFLOW                               = "50";
	/**
	 * AsLocaleInit passes the literal "51" rather than this constant, so changing the value here
	 * would not change that call.
	 */
	public static final String ERR_NO_PACKAGES_FOUND                           = "51";
	public static final String TXT_LBL_PRESENTATION_MANAGER_ROLE_DESCRIPTION   = "52";
	public static final String TXT_LBL_PRESENTATION_CONTRIBUTOR_ROLE_DESCRIPTION = "53";
	public static final String TXT_LBL_PRESENTATION_MANAGER_ROLE_ACTIONS        = "54";
	public static final String TXT_LBL_PRESENTATION_CONTRIBUTOR_ROLE_ACTIONS    = "55";
	public static final String ERR_INIT_CONTENTTYPE                            = "56";
	public static final String ERR_INIT_THUMBNAILS                             = "57";
	public static final String ERR_INIT_LOCALE_FLAG_IMAGES                     = "58";
	public static final String ERR_INIT_OBJECTLABELS                           = "59";
	/**
	 * This is the highest key; the next new message would take "61".
	 */
	public static final String INVALID_FILENAME                   			       = "60";
    
	// The static instance for this set of messages (product id 26).
	private static InstallMsg mInst = new InstallMsg(26, BUNDLE, PACKAGE_ID);

	// Private constructor that is called only once.
	private InstallMsg(int productId, String bundle, int packageId) {

		// Create a new message catalog with a
		// specific PACKAGE_ID.
		super(productId, bundle, packageId);
	}

	/**
	 * Passes the caller's array as given, with the class loader of the shared instance.
	 */
	public static MsgObject getMsgObject(String msgKey, Object[] parms) {
		return mInst.getMO(mInst.getClass().getClassLoader(), msgKey, parms);
	}

	/**
	 * Sends null as the parameter array.
	 */
	public static MsgObject getMsgObject(String msgKey) {
		return mInst.getMO(mInst.getClass().getClassLoader(), msgKey, null);
	}

	/**
	 * Wraps the single value in a one-element array, so a null param arrives as {null} rather than
	 * as a null array.
	 */
	public static MsgObject getMsgObject(String msgKey, Object param) {
		Object[] args = new Object[] { param };
		return mInst.getMO(mInst.getClass().getClassLoader(), msgKey, args);
	}

	/**
	 * Wraps the two values in order, so param1 fills the first slot and param2 the second.
	 */
	public static MsgObject getMsgObject(String msgKey, Object param1, Object param2) {
		Object[] args = new Object[] { param1, param2 };
		return mInst.getMO(mInst.getClass().getClassLoader(), msgKey, args);
	}

	/**
	 * Wraps the three values in order into a new array.
	 */
	public static MsgObject getMsgObject(String msgKey, Object param1, Object param2, Object param3) {
		Object[] args = new Object[] { param1, param2, param3 };
		return mInst.getMO(mInst.getClass().getClassLoader(), msgKey, args);
	}

	/**
	 * The loader overloads mirror the ones above, but the lookup uses the loader the caller passes
	 * instead of the one that loaded InstallMsg.
	 */
	public static MsgObject getMsgObject(ClassLoader loader, String msgKey, Object[] parms) {
		return mInst.getMO(loader, msgKey, parms);
	}

	/**
	 * Sends null as the parameter array, like the loader-free version.
	 */
	public static MsgObject getMsgObject(ClassLoader loader, String msgKey) {
		return mInst.getMO(loader, msgKey, null);
	}

	/**
	 * Wraps one value, so a null param still gives a one-element array.
	 */
	public static MsgObject getMsgObject(ClassLoader loader, String msgKey, Object param) {
		Object[] args = new Object[] { param };
		return mInst.getMO(loader, msgKey, args);
	}

	/**
	 * Wraps the two values in their given order.
	 */
	public static MsgObject getMsgObject(ClassLoader loader, String msgKey, Object param1, Object param2) {
		Object[] args = new Object[] { param1, param2 };
		return mInst.getMO(loader, msgKey, args);
	}

	/**
	 * Wraps the three values in their given order.
	 */
	public static MsgObject getMsgObject(ClassLoader loader, String msgKey, Object param1, Object param2, Object param3) {
		Object[] args = new Object[] { param1, param2, param3 };
		return mInst.getMO(loader, msgKey, args);
	}

}
