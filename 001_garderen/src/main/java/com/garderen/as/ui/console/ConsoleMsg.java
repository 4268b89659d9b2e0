package com.garderen.as.ui.console;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * Message catalog for the console package. Each message code combines product id 26, package id
 * 200 and one of the string ids below, which are looked up in BUNDLE.
 */
public final class ConsoleMsg extends MsgCat {
    
    /**
     * Message catalog bundle.
     */
    private static final String BUNDLE = "com.garderen.as.ui.console.ConsoleMsg";

    /**
     * Package ID portion of the message code.
     */
    private static final int PACKAGE_ID = 200;
    
    /**
     * Every id must be unique. Two constants sharing a number would resolve to the same message.
     * "59" is not assigned here.
     */
    public static final String TXT_LBL_CONSOLE_TITLE = "1";

    public static final String ERR_MALFORMED_PARAMETER_STRING = "2";

    public static final String ERR_CONTENT_TYPE_NOT_FOUND = "3";

    public static final String ERR_PROPERTY_PAGE_MARSHALING_ERROR = "4";

    public static final String ERR_INVALID_PROPERTY_PAGE = "5";

    public static final String ERR_NULL_ASSET = "6";

    public static final String ERR_SERVICE_PROVIDER_DOES_NOT_EXIST = "7";

    public static final String ERR_UNABLE_TO_FIND_CONTAINER = "8";

    public static final String ERR_VALIDATING_ALPHANUMERIC = "9";

    public static final String ERR_REMOVING_SPECIAL_CHARACTERS = "10";

    public static final String ERR_ESCAPING_INPUT_STRING = "11";

    public static final String ERR_PROPERTY_PAGE_CONFIGURATION = "12";

    public static final String URL_CONTEXT_CONSOLE = "13";

    public static final String TXT_EMPTY_CONTAINER = "14";

    public static final String TXT_TRUNCATE_POST_STRING = "15";

    public static final String TXT_PATH = "16";

    public static final String TXT_PAGE = "17";

    public static final String TXT_OF = "18";

    public static final String ALT_FIRST_PAGE = "19";

    public static final String ALT_PREVIOUS_PAGE = "20";

    public static final String ALT_NEXT_PAGE = "21";

    public static final String ALT_LAST_PAGE = "22";

    public static final String TXT_ITEM = "23";

    public static final String TXT_ITEMS = "24";

    public static final String ALT_UP = "25";

    public static final String TXT_SORT_ROWS_BY = "26";

    public static final String TXT_SELECT_DESELECT_ITEMS = "27";

    public static final String TXT_ENTER_PAGE_NUMBER = "28";

    public static final String TXT_SEARCH = "29";

    public static final String TXT_LOGOUT = "30";

    public static final String TXT_HELP = "31";

    public static final String TXT_VCM_HELP_SUBMENU = "32";

    public static final String TXT_ABOUT_VCM_SUBMENU = "33";

    public static final String TXT_ERROR = "34";

    public static final String TXT_TRACE_DETAILS = "35";

    public static final String TXT_ERROR_OCCURRED = "36";

    public static final String TXT_ERROR_STACK_TRACE = "37";

    public static final String TXT_ERROR_SESSION = "38";

    public static final String TXT_ERROR_PARAMETERS = "39";

    public static final String TXT_ERROR_HEADERS = "40";

    public static final String TXT_ERROR_COOKIES = "41";

    public static final String TXT_CLOSE_BUTTON = "42";

    public static final String TXT_ERROR_DETAILS = "43";

    public static final String ERR_JS_INVALID_WINDOW_NAME = "44";

    public static final String ERR_JS_INVALID_CONFIRMATION_MSG = "45";

    public static final String ERR_JS_INVALID_PAGE_INPUT = "46";

    public static final String ERR_JS_ALL_ITEMS_DISPLAYED = "47";

    public static final String TXT_MORE = "48";

    public static final String TXT_ADVANCED_SEARCH = "49";

    public static final String ERR_RENDERING_LIST_VIEW = "50";

    public static final String ERR_RENDERING_MENU_BAR = "51";

    public static final String ERR_RETRIEVING_CONTAINER = "52";

    public static final String ERR_JS_SELECTIONS_WILL_BE_LOST = "53";

    public static final String ERR_PROPERTY_PAGE_XML_FATAL_ERROR = "54";

    public static final String ERR_CMA_VIEWER_INTIALIZATION = "55";

    public static final String TXT_MSG_ABOUT_VCM_TITLE = "56";

    public static final String TXT_MSG_ABOUT_VCM_COPYRIGHT = "57";

    public static final String TXT_MSG_ABOUT_VCM_COPYRIGHT_THIRDPARTY = "58";

    public static final String TXT_LBL_BTN_ABOUT_VCM_CLOSE = "60";

    public static final String TXT_LBL_BTN_ABOUT_VCM_CLOSE_MOUSE_OVR = "61";

    public static final String TXT_MSG_V7TEAM = "62";

    public static final String TXT_MSG_PROPERTY_HEADER = "63";

    public static final String TXT_MSG_CONSOLE_SHEET = "64";

    public static final String ERR_LOGICAL_LABEL_PATH_INCORRECT = "65";

    public static final String ERR_PERFORM_PR_BROWSE_ACTION = "66";

    public static final String ERR_PERFORM_CI_CREATE_ACTION = "67";

    public static final String ERR_EJB_REMOTE_EXCEPTION = "68";

    public static final String ERR_EJB_REMOVE_EXCEPTION = "69";

    public static final String ERR_INVALID_NAVIGATION_URL = "70";

    public static final String ERR_UNABLE_TO_RETRIEVE_ID_PATH = "71";

    public static final String TXT_LBL_SEARCH_FOR = "72";

    public static final String ERR_UNAUTHORIZED_USER = "73";

    public static final String ALT_SORTING_UP = "74";

    public static final String ALT_SORTING_DOWN = "75";

    public static final String TXT_VERSION_LABEL = "76";

    public static final String TXT_BUILD_LABEL = "77";

    public static final String TXT_MSG_WARN_BTN_DEVELOPMENT = "78";

    public static final String TXT_PRODUCT_NAME = "79";

    public static final String TXT_POWERED_BY = "80";

    public static final String USER_SEARCH_NOT_ALLOWED_IN_SINGLE_USER_MODE = "81";

    public static final String GROUP_SEARCH_NOT_ALLOWED_IN_SINGLE_USER_MODE = "82";

    /**
     * The single shared instance, built when the class loads. Every static getMsgObject delegates
     * to it.
     */
    private static ConsoleMsg mInst = new ConsoleMsg(
        26,
        BUNDLE, PACKAGE_ID);

    /** 
     * Constructor
     *
     * @param productId  Product ID portion of the message code.
     * @param bundleName Fully qualified Java Bundle name.
     * @param packageId  Package ID portion of the message code.
     */
    private ConsoleMsg(int productId, String bundleName, int packageId) {
        // Private, so mInst is the only instance.
        super(productId, bundleName, packageId);
    }

    /** 
     * Returns a MsgObject for the given message id and array of argument
     * substitutions.
     *
     * @param msgId Error message id.
     * @param args Array of Objects to be substituted into the message.
     */
    public static MsgObject getMsgObject(String msgId, Object[] args) {
        // The bundle is found through ConsoleMsg's own class loader. Use the ClassLoader overloads
        // when the bundle must come from another loader. A bare Object[] passed as the second
        // argument picks this overload, so its elements become separate substitutions rather than
        // one argument.
        return mInst.getMO(mInst.getClass().getClassLoader(), msgId, args);
    }

    /** 
     * Returns a MsgObject for the given message id.
     *
     * @param msgId Error message id.
     */
    public static MsgObject getMsgObject(String msgId) {
        // Passes null args for messages with no substitutions.
        return mInst.getMO(mInst.getClass().getClassLoader(), msgId, null);
    }

    /** 
     * Returns a MsgObject for the given message id and argument
     * substitution.
     *
     * @param msgId Error message id.
     * @param arg1 Object to be substituted into the message.
     */
    public static MsgObject getMsgObject(String msgId, Object arg1) {

        // The single argument is wrapped in a one-element array. Cast an array to Object to pass
        // it as one value.
        Object[] args = {arg1};
        return mInst.getMO(mInst.getClass().getClassLoader(), msgId, args);
    }

    /** 
     * Returns a MsgObject for the given message id and argument
     * substitutions.
     *
     * @param msgId Error message id.
     * @param arg1 Object to be substituted into the message.
     * @param arg2 Object to be substituted into the message.
     */
    public static MsgObject getMsgObject(String msgId, Object arg1, Object arg2) {

        // Argument order sets the substitution slots: arg1 fills the first and arg2 the second.
        Object[] args = {arg1, arg2};
        return mInst.getMO(mInst.getClass().getClassLoader(), msgId, args);
    }

    /** 
     * Returns a MsgObject for the given message id and argument
     * substitutions.
     *
     * @param msgId Error message id.
     * @param arg1 Object to be substituted into the message.
     * @param arg2 Object to be substituted into the message.
     * @param arg3 Object to be substituted into the message.
     */
    public static MsgObject getMsgObject(String msgId, Object arg1, Object arg2, Object arg3) {

        Object[] args = {arg1, arg2, arg3};
        return mInst.getMO(mInst.getClass().getClassLoader(), msgId, args);
    }

    /** 
     * Returns a MsgObject for the given message id.
     *
     * @param classLoader A custom ClassLoader.
     * @param msgId Error message id.
     * @param args Array of Objects to be substituted into the message.
     */
    public static MsgObject getMsgObject(ClassLoader classLoader, String msgId, Object[] args) {
        // Same as the overloads without a loader, except the bundle is loaded through classLoader.
        return mInst.getMO(classLoader, msgId, args);
    }

    /** 
     * Returns a MsgObject for the given message id.
     *
     * @param classLoader A custom ClassLoader.
     * @param msgId Error message id.
     */
    public static MsgObject getMsgObject(ClassLoader classLoader, String msgId) {
        // Null args, as in the overload without a loader.
        return mInst.getMO(classLoader, msgId, null);
    }

    /** 
     * Returns a MsgObject for the given message id and argument
     * substitution.
     *
     * @param classLoader A custom ClassLoader.
     * @param msgId Error message id.
     * @param arg1 Object to be substituted into the message.
     */
    public static MsgObject getMsgObject(ClassLoader classLoader, String msgId, Object arg1) {
        // Same wrapping as the one-argument form without a loader.
        Object[] args = {arg1};
        return mInst.getMO(classLoader, msgId, args);
    }

    /** 
     * Returns a MsgObject for the given message id and argument
     * substitutions.
     *
     * @param classLoader A custom ClassLoader.
     * @param msgId Error message id.
     * @param arg1 Object to be substituted into the message.
     * @param arg2 Object to be substituted into the message.
     */
    public static MsgObject getMsgObject(ClassLoader classLoader, String msgId, Object arg1, Object arg2) {
        Object[] args = {arg1, arg2};
        return mInst.getMO(classLoader, msgId, args);
    }

    /** 
     * Returns a MsgObject for the given message id and argument
     * substitutions.
     *
     * @param classLoader A custom ClassLoader.
     * @param msgId Error message id.
     * @param arg1 Object to be substituted into the message.
     * @param arg2 Object to be substituted into the message.
     * @param arg3 Object to be substituted into the message.
     */
    public static MsgObject getMsgObject(ClassLoader classLoader, String msgId, Object arg1, Object arg2, Object arg3) {
        Object[] args = {arg1, arg2, arg3};
        return mInst.getMO(classLoader, msgId, args);
    }

}
