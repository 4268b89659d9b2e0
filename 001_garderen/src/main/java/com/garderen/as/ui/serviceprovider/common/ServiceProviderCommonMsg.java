package com.garderen.as.ui.serviceprovider.common;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * Message catalog for the com.garderen.as.ui.serviceprovider.common utility package.
 */
public final class ServiceProviderCommonMsg extends MsgCat {

    /**
     * This names the resource bundle in which the keys below are looked up. Each constant value
     * must match a key there.
     */
    private static final String BUNDLE = "com.garderen.as.ui.serviceprovider.common.ServiceProviderCommonMsg";

    /**
     * This is passed to MsgCat as packageId together with the bundle name.
     */
    private static final int PACKAGE_ID = 240;

    /**
     * The values are catalog keys, not display text, so changing one makes callers load a
     * different message. They run from "1" to "119", with "31" unassigned.
     */
    public static final String URL_IMG_BTN_PROPERTIES = "1";

    public static final String URL_IMG_BTN_PROPERTIES_ROLLOVER = "2";

    public static final String URL_IMG_BTN_PROPERTIES_DISABLED = "3";

    public static final String TXT_LBL_BTN_PROPERTIES = "4";

    /**
     * ServiceProviderAssetTypeSpecificationBackedAsset.getDefaultAction compares the localized
     * text of this entry and of URL_ACTION_CI_PROPERTIES with a default action's action string. A
     * match decides whether the window size comes from the first property sheet, so these texts
     * must equal the action strings used in type specs.
     */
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

    public static final String ERR_REMOTE_EXCEPTION = "62";

    public static final String TXT_LBL_BTN_EDIT = "63";

    public static final String TXT_MSG_CONFIRM_DELETE_WORKFLOW_DEFINITION = "64";

    public static final String TXT_LBL_SHEET_STATUS = "65";

    public static final String ERR_ASSET_AUTHORIZATION = "66";

    /**
     * ServiceProviderAssetTypeSpecificationBackedAsset.setTypeSpec uses this when a type spec
     * cannot be resolved.
     */
    public static final String ERR_TYPE_SPEC_FATAL_ERROR = "67";

    public static final String TXT_LBL_BTN_RESUBMIT = "68";

    public static final String TXT_MSG_VERSION_COMMENT = "69";

    public static final String TXT_LBL_ATTR_NAME_PUBLISH_STATUS = "70";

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

    public static final String TXT_LBL_UNPUBLISH_DATE_TIME_CLEAR_MSG = "95";

    public static final String TXT_LBL_ATTR_NAME_SIBLING_ORDER = "96";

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

    public static final String URL_IMG_BTN_SYNCHRONIZE = "117";

    public static final String TXT_LBL_SHEET_MULTILINGUAL = "118";

    public static final String TXT_LBL_BTN_DEFAULT_FLAG = "119";

    /**
     * The messagecatalog singleton.
     */
    private static ServiceProviderCommonMsg mInst = new ServiceProviderCommonMsg(26, BUNDLE, PACKAGE_ID);

    /**
     * Construct the message catalog (private)
     * 
     * @param prodId
     *            the product id
     * @param bundle
     *            the bundle name
     * @param packageId
     *            the package id
     */
    private ServiceProviderCommonMsg(int prodId, String bundle, int packageId) {
        // The constructor is private, so the only instance is the static one created when this
        // class loads, and every getMsgObject overload goes through it.
        super(prodId, bundle, packageId);
    }

    /**
     * Frequently used to create a message object with embedded message detail.
     * 
     * @param msgTag
     *            The key in the <code>com.garderen.as.ui.serviceprovider.common.ServiceProviderCommonMsg</code> mapped to the
     *            particular message formatter
     * @param mssgArgArray
     *            The input list for formatting.
     * @return the message object
     */
    public static MsgObject getMsgObject(String msgTag, Object[] mssgArgArray) {

        // Passing an Object[] selects this overload over the single-Object one, so the array
        // elements become separate arguments. To pass an array as one argument, cast it to Object.
        // The bundle is found through the class loader that loaded this catalog class.
        return mInst.getMO(mInst.getClass().getClassLoader(), msgTag, mssgArgArray);
    }

    /**
     * Returns a message object given a catalog key.
     * 
     * @param msgTag
     *            the key for the message format string
     * @return the message object
     */
    public static MsgObject getMsgObject(String msgTag) {

        // This passes null, not an empty array, as the argument list.
        return mInst.getMO(mInst.getClass().getClassLoader(), msgTag, null);
    }

    /**
     * Returns a message object given a catalog key and one format argument. The arguement is converted into a string using
     * toString() or the valueOf method. The string is then substituted for the formal in the formatting string.
     * 
     * @param msgTag
     *            the key for the message format string
     * @param msgArg
     *            format argument
     * @return the message object
     */
    public static MsgObject getMsgObject(String msgTag, Object msgArg) {

        // A null msgArg still yields a one-element array holding null, unlike the no-argument
        // overload, which passes null.
        Object[] mssgArgArray = { msgArg };

        return mInst.getMO(mInst.getClass().getClassLoader(), msgTag, mssgArgArray);
    }

    /**
     * Returns a message object given a catalog key and two format arguments. The arguements are converted into strings using
     * toString() or the valueOf method. The string are then substituted for the formals in the formatting string.
     * 
     * @param msgTag
     *            the key for the message format string
     * @param msgArg0
     *            first format argument
     * @param msgArg1
     *            second format argument
     * @return the message object
     */
    public static MsgObject getMsgObject(String msgTag, Object msgArg0, Object msgArg1) {

        // The arguments keep their order, with msgArg0 at index 0 and msgArg1 at index 1.
        Object[] mssgArgArray = { msgArg0, msgArg1 };

        return mInst.getMO(mInst.getClass().getClassLoader(), msgTag, mssgArgArray);
    }

    /**
     * Returns a message object given a catalog key and three format arguments. The arguements are converted into strings using
     * toString() or the valueOf method. The string are then substituted for the formals in the formatting string.
     * 
     * @param msgTag
     *            the key for the message format string
     * @param msgArg0
     *            first format argument
     * @param msgArg1
     *            second format argument
     * @param msgArg2
     *            third format argument
     * @return the message object
     */
    public static MsgObject getMsgObject(String msgTag, Object msgArg0, Object msgArg1, Object msgArg2) {

        // The arguments keep their order, with msgArg2 at index 2.
        Object[] mssgArgArray = { msgArg0, msgArg1, msgArg2 };

        return mInst.getMO(mInst.getClass().getClassLoader(), msgTag, mssgArgArray);
    }

    /**
     * Frequently used to create a message object with embedded message detail.
     * 
     * @param classLoader
     *            To load the resource bundle.
     * @param msgTag
     *            The key in the <code>com.garderen.as.ui.serviceprovider.common.ServiceProviderCommonMsg</code> mapped to the
     *            particular message formatter
     * @param mssgArgArray
     *            The input list for formatting.
     * @return the message object
     */
    public static MsgObject getMsgObject(ClassLoader classLoader, String msgTag, Object[] mssgArgArray) {

        // The caller chooses the class loader that finds the bundle, so a bundle visible only to
        // another loader can still be resolved.
        return mInst.getMO(classLoader, msgTag, mssgArgArray);
    }

    /**
     * Returns a message object given a catalog key.
     * 
     * @param classLoader
     *            To load the resource bundle.
     * @param msgTag
     *            the key for the message format string
     * @return the message object
     */
    public static MsgObject getMsgObject(ClassLoader classLoader, String msgTag) {

        // This matches getMsgObject(String), but uses the caller's class loader and passes null as
        // the argument list.
        return mInst.getMO(classLoader, msgTag, null);
    }

    /**
     * Returns a message object given a catalog key and one format argument. The arguement is converted into a string using
     * toString() or the valueOf method. The string is then substituted for the formal in the formatting string.
     * 
     * @param classLoader
     *            To load the resource bundle.
     * @param msgTag
     *            the key for the message format string
     * @param msgArg
     *            format argument
     * @return the message object
     */
    public static MsgObject getMsgObject(ClassLoader classLoader, String msgTag, Object msgArg) {

        // A null msgArg becomes a one-element array holding null.
        Object[] mssgArgArray = { msgArg };

        return mInst.getMO(classLoader, msgTag, mssgArgArray);
    }

    /**
     * Returns a message object given a catalog key and two format arguments. The arguements are converted into strings using
     * toString() or the valueOf method. The string are then substituted for the formals in the formatting string.
     * 
     * @param classLoader
     *            To load the resource bundle.
     * @param msgTag
     *            the key for the message format string
     * @param msgArg0
     *            first format argument
     * @param msgArg1
     *            second format argument
     * @return the message object
     */
    public static MsgObject getMsgObject(ClassLoader classLoader, String msgTag, Object msgArg0, Object msgArg1) {

        // The two arguments are wrapped in order, msgArg0 first.
        Object[] mssgArgArray = { msgArg0, msgArg1 };

        return mInst.getMO(classLoader, msgTag, mssgArgArray);
    }

    /**
     * Returns a message object given a catalog key and three format arguments. The arguements are converted into strings using
     * toString() or the valueOf method. The string are then substituted for the formals in the formatting string.
     * 
     * @param classLoader
     *            To load the resource bundle.
     * @param msgTag
     *            the key for the message format string
     * @param msgArg0
     *            first format argument
     * @param msgArg1
     *            second format argument
     * @param msgArg2
     *            third format argument
     * @return the message object
     */
    public static MsgObject getMsgObject(ClassLoader classLoader, String msgTag, Object msgArg0, Object msgArg1,
            Object msgArg2) {

        // The three arguments are wrapped in order, from msgArg0 to msgArg2.
        Object[] mssgArgArray = { msgArg0, msgArg1, msgArg2 };

        return mInst.getMO(classLoader, msgTag, mssgArgArray);
    }

}
