/*
 * Maps numeric-string message keys to localized MsgObject instances through a single MsgCat
 * subclass instance that is created when the class loads. Callers pick a key constant and pass up
 * to three arguments or an Object array. Each static getMsgObject overload forwards to the
 * inherited getMO with a class loader, the key and an argument array. The overloads without a
 * loader use this class's own loader, and the others pass the caller's loader through unchanged.
 * The instance is built once with a fixed product id, bundle name and package id, and it is never
 * reassigned.
 */
package com.garderen.as.apps.contentscan;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * The class is final and its constructor is private, so the static mInst is the only instance and
 * every lookup goes through the static methods.
 */
public final class ContentScanMsg extends MsgCat
{
// Message Keys.
    public static final String INPUT_PARAM_SUMMARY = "1";
    /**
     * Keys are consecutive decimal strings counting up from "1". A new key needs a value not used
     * here, because two constants with the same string would pass the same key to getMO.
     */
    public static final String CREATE_OPERATION = "2";
    public static final String CREATE_FILTER = "3";
    public static final String NON_DIFF_CREATE = "4";
    public static final String REFERENCE_CHECK = "5";
    public static final String UPDATE_OPERATION = "6";
    public static final String UPDATE_FILTER = "7";
    public static final String UPDATE_CHECKER_CLASS = "8";
    public static final String DELETE_OPERATION = "9";
    public static final String YES = "10";
    public static final String NO = "11";
    public static final String THREAD_POOL_SIZE = "12";
    public static final String CHUNK_SIZE = "13";
    public static final String SLEEP_INTERVAL = "14";
    public static final String APPROVAL_OPERATION = "15";
    public static final String PUBLISH_OPERATION = "16";
    public static final String SITE_NAME = "17";
    public static final String CHANNEL_NAME = "18";
    public static final String RETRIEVED_CONTENT_TYPE_DEFINITION = "19";
    public static final String CONTENT_TYPE = "20";
    public static final String PROJECT_PATH = "21";
    public static final String SCAN_STATUS = "22";
    public static final String START_TIME = "23";
    public static final String FINISH_TIME = "24";
    public static final String DURATION = "25";
    public static final String PRIMARY_TABLE = "26";
    public static final String KEY_COLUMN = "27";
    public static final String REFERENCE_COLUMN = "28";
    public static final String RELATION_COLUMN = "29";
    public static final String CONTENTSCAN_SUMMARY = "30";
    public static final String ATTACH_SUCCESS_SUMMARY = "31";
    public static final String ATTACH_FAILED_SUMMARY = "32";
    public static final String UPDATE_SUCCESS_SUMMARY = "33";
    public static final String UPDATE_FAILED_SUMMARY = "34";
    public static final String DELETE_SUCCESS_SUMMARY = "35";
    public static final String DELETE_FAILED_SUMMARY = "36";
    public static final String APPROVE_SUCCESS_SUMMARY = "37";
    public static final String APPROVE_FAILED_SUMMARY = "38";
    public static final String PUBLISH_SUCCESS_SUMMARY = "39";
    public static final String PUBLISH_FAILED_SUMMARY = "40";
    public static final String UNCHANGE_SUMMARY = "41";
    public static final String SUCCESS = "42";
    public static final String ERROR = "43";
    public static final String NO_CONTEXT = "44";
    public static final String NO_CT = "45";
    public static final String NO_PROJECT_PATH = "46";
    public static final String NO_OPTION_ARG = "47";
    /**
     * ContentScanOptions fills this message's single argument with the unrecognized option that
     * GetOpt returns.
     */
    public static final String BAD_OPTION = "48";
    public static final String NO_INPUT_FILE = "49";
    /**
     * Used with one argument: the options file name that was given but is missing or is not a
     * regular file.
     */
    public static final String INPUT_FILE_NOT_EXIST = "50";
    public static final String NO_USER_NAME_PASSWORD = "51";
    public static final String INVALID_USER_NAME = "52";
    public static final String INVALID_PASSWORD = "53";
    public static final String INCOMPATIBLE_PARAMETERS = "54";
    public static final String NOT_APPROVED = "55";
    public static final String NOT_PUBLISHED = "56";
    public static final String NO_SITE = "57";
    public static final String NO_CHANNEL = "58";
    public static final String CONTENT_TYPE_NOT_IN_SITE = "59";
    public static final String UPDATE_CHECKER_CLASS_ERROR = "60";
    public static final String INITIALIZATION_FAILED = "61";
    public static final String DO_CREATE = "62";
    public static final String DO_UPDATE = "63";
    public static final String DO_DELETE = "64";
    public static final String FAIL_TO_CONNENT_TO_VCMS = "65";
    public static final String CONTENTSCAN_SUCCESS = "66";
    public static final String CONTENTSCAN_EXITS = "67";
    public static final String CONTENTSCAN_FAILED = "68";
    public static final String GET_CI_FAILED = "69";
    /**
     * Takes one argument. ContentScanOptions passes the exception message, while the publish
     * handler passes the message followed by a stack trace.
     */
    public static final String EXCEPTION_OCCURRED = "70";
    public static final String QUERY_CONTENT_DB_FAILED = "71";
    public static final String DELETE_OPERATION_FAILED = "72";
    public static final String UPDATE_OPERATION_FAILED = "73";
    public static final String CREATE_OPERATION_FAILED = "74";
    public static final String ATTACH_SUCCESS = "75";
    public static final String ATTACH_FAILED = "76";
    public static final String UPDATE_SUCCESS = "77";
    public static final String UPDATE_FAILED = "78";
    public static final String DELETE_SUCCESS = "79";
    public static final String DELETE_FAILED = "80";
    public static final String APPROVE_SUCCESS = "81";
    public static final String APPROVE_FAILED = "82";
    public static final String PUBLISH_SUCCESS = "83";
    public static final String PUBLISH_FAILED = "84";
    public static final String UNCHANGE = "85";
    public static final String QUERY_CONTENT_INSTANCE_KEY_VALS_DURATION = "86";
    public static final String QUERY_CONTENT_INSTANCE_KEY_VALS_FAILED = "87";
    public static final String CONTENT_INSTANCES_WITH_ROWS = "88";
    public static final String CONTENT_INSTANCES_IN_VCMS = "89";
    public static final String DELETE_CONTENT_INSTANCES_NO_ROWS = "90";
    public static final String UPDATE_CONTENT_INSTANCES = "91";
    public static final String CREATE_CONTENT_INSTANCES = "92";
    public static final String QUERY_CONTENT_DB_SQL_STATEMENT = "93";
    public static final String CONTENT_DB_ROW_COUNT = "94";
    public static final String QUERY_CONTENT_DB_DURATION = "95";
    public static final String CONTENT_DB_QUERY_FAILED = "96";
    public static final String REFERRED_CONTENT = "97";
    public static final String REFERRED_STATICFILE = "98";
    public static final String REFERRED_VCM_GUID = "99";
    public static final String BROKEN_REFERENCE = "100";
    public static final String CLOSE_CONNECTION_FAILED = "101";
    public static final String REQUIRED_ATTRIBUTE_NULL = "102";
    /**
     * Takes two arguments, both already converted to strings: the number of content instances in
     * the batch and the number of status checks made.
     */
    public static final String PUBLISH_JOB_NOT_FINISH = "103";
    public static final String USAGE = "104";
    public static final String NO_ACTIONS_SPECIFIED = "105";
    public static final String NO_CHANNEL_ASSOC = "106";

    /**
     * Handed to MsgCat as the bundle name; it equals this class's fully qualified name.
     */
    private static final String BUNDLE =
        "com.garderen.as.apps.contentscan.ContentScanMsg";
    /**
     * Passed as the package id next to the product id below, so every message from this catalog
     * shares both values.
     */
    private static final int PACKAGE_ID = 14;

    // Need to add this line when you create a new MsgCat class.
    private static ContentScanMsg mInst =
        new ContentScanMsg(
        26,
        BUNDLE,
        PACKAGE_ID);

    /**
     * Private so that only the static initializer above can build the catalog; it forwards all
     * three values to MsgCat unchanged.
     */
    private ContentScanMsg(int productId, String bundle, int nPackageId)
    {
        super(productId, bundle, nPackageId);
    }

    /**
     * The argument array reaches getMO exactly as given, so passing null here behaves like the
     * key-only overload below.
     */
    public static MsgObject getMsgObject(String msgKey, Object[] params)
    {
        return mInst.getMO(mInst.getClass().getClassLoader(), msgKey, params);
    }

    /**
     * Key-only lookup for messages that take no arguments; it passes null rather than an empty
     * array.
     */
    public static MsgObject getMsgObject(String msgKey)
    {
        return mInst.getMO(mInst.getClass().getClassLoader(), msgKey, null);
    }

    /**
     * The one-, two- and three-argument forms only wrap their arguments in order into a new array,
     * with param1 at index 0, param2 at index 1 and param3 at index 2.
     */
    public static MsgObject getMsgObject(String msgKey, Object param1)
    {
        Object[] params = {param1};
        return mInst.getMO(mInst.getClass().getClassLoader(), msgKey, params);
    }
    public static MsgObject getMsgObject(String msgKey, Object param1, Object param2)
    {
        Object[] params = {param1, param2};
        return mInst.getMO(mInst.getClass().getClassLoader(), msgKey, params);
    }
    public static MsgObject getMsgObject(String msgKey, Object param1, Object param2, Object param3)
    {
        Object[] params = {param1, param2, param3};
        return mInst.getMO(mInst.getClass().getClassLoader(), msgKey, params);
    }

    /**
     * The loader-taking overloads mirror the ones above one for one. They differ only in passing
     * the given loader to getMO in place of this class's loader.
     */
    public static MsgObject getMsgObject(
            ClassLoader loader,
            String msgKey,
            Object[] params)
    {
        return mInst.getMO(loader, msgKey, params);
    }

    /**
     * No-argument lookup through the caller's loader, again passing null for the argument array.
     */
    public static MsgObject getMsgObject(ClassLoader loader, String msgKey)
    {
        return mInst.getMO(loader, msgKey, null);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String msgKey, Object param1)
    {
        Object[] params = {param1};
        return mInst.getMO(loader, msgKey, params);
    }
    public static MsgObject getMsgObject(ClassLoader loader, String msgKey, Object param1, Object param2)
    {
        Object[] params = {param1, param2};
        return mInst.getMO(loader, msgKey, params);
    }
    public static MsgObject getMsgObject(ClassLoader loader, String msgKey, Object param1, Object param2, Object param3)
    {
        Object[] params = {param1, param2, param3};
        return mInst.getMO(loader, msgKey, params);
    }
}
