/*
 * Resolves message keys for the server pluggable package into MsgObject instances through one
 * shared MsgCat subclass instance. Each public constant holds a decimal string key. Every static
 * getMsgObject overload packs zero to three arguments, or a caller's own array, into an Object
 * array and delegates to getMO on that instance. Overloads without a ClassLoader parameter pass
 * the loader that loaded this class, while the others pass the caller's loader through unchanged.
 * The constructor is private, so mInst is the only instance, and it is built during class
 * initialisation before any lookup can run.
 */
package com.garderen.as.server.pluggable;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class ServerPluggableMsg extends MsgCat
{
    /**
     * Bundle base name, which is the fully qualified name of this class itself; mInst is
     * constructed with the same string written out again.
     */
    private static final String BUNDLE = "com.garderen.as.server.pluggable.ServerPluggableMsg";
    /**
     * Package id for MsgCat; mInst is constructed with the same value, 160, written as a literal.
     */
    private static final int PACKAGE_ID = 160;

    /**
     * Keys are decimal strings numbered one by one from "1" to "95", one per constant, and none
     * repeats. The string value, not the constant name, is what reaches getMO, so renumbering a
     * key changes which bundle entry every caller of it gets.
     */
    public static final String ERR_PROJECT_DOES_NOT_EXIST = "1";

    public static final String ERR_ESTABLISH_AUTONOMY_CONNECTION = "2";

    public static final String ERR_GET_AUTONOMY_CONFIG = "3";

    public static final String ERR_ESTABLISH_AUTOINDEXER_CONNECTION = "4";

    /**
     * Text labels such as this one sit among the error and warning keys, so a key's position in
     * the list says nothing about its kind.
     */
    public static final String SEARCH_RESULTS_TXT = "5";

    public static final String ERR_ESTABLISH_AUTONOMY_INDEX_CONNECTION = "6";

    public static final String ERR_NULL_SEARCH_TYPE = "7";

    public static final String INVALID_SEARCH_TYPE = "8";

    public static final String INVALID_USER_ATTR_SEARCH_FILTER_FOR_SEARCH_TYPE = "9";

    public static final String INVALID_USER_ATTR_SORT_ORDER_FOR_SEARCH_TYPE = "10";

    public static final String INVALID_USER_ATTR_SEARCH_FILTER_FOR_NULL_OBJECT_TYPE = "11";

    public static final String INVALID_USER_ATTR_SORT_ORDER_FOR_NULL_OBJECT_TYPE = "12";

    public static final String INVALID_USER_ATTR_SEARCH_FILTER_FOR_OBJECT_TYPE = "13";

    public static final String INVALID_USER_ATTR_SORT_ORDER_FOR_OBJECT_TYPE = "14";

    public static final String INVALID_USER_ATTR_SEARCH_FILTER_FOR_UNSEARCHABLE_ATTR = "15";

    public static final String INVALID_USER_ATTR_SORT_ORDER_FOR_UNSEARCHABLE_ATTR = "16";

    public static final String ERR_FORM_FIELD_SPECIFIER_FROM_NULL_STRING = "17";

    public static final String ERR_FORM_FIELD_SPECIFIER_FROM_BLANK_STRING = "18";

    public static final String ERR_CONVERT_OBJECT_VALUE = "19";

    public static final String ERR_FORM_QUERY_TEXT_SPECIFIER_FROM_NULL_STRING = "20";

    public static final String ERR_FORM_QUERY_TEXT_SPECIFIER_FROM_BLANK_STRING = "21";

    public static final String INVALID_QUERY_TEXT = "22";

    public static final String INVALID_SEARCH_FILTER_VAL = "23";

    public static final String INVALID_QUERY_OBJECT_TYPE_NAME = "24";

    public static final String INVALID_SEARCH_FILTER_ATTR_NAME = "25";

    public static final String INVALID_SORT_ORDER_ATTR_NAME = "26";

    public static final String ERR_APPLY_RANGE_FILTER = "27";

    public static final String ERR_TRANSLATE_SEARCH_FILTER = "28";

    public static final String ERR_APPLY_SORT_ORDER = "29";

    public static final String ERR_FORM_LOGICAL_EXPR_WITH_NO_SPECIFIER = "30";

    public static final String ERR_QUERY_OBJECT_TYPE_NAME_FOR_SEARCH_TYPE = "31";

    public static final String ERR_RETURN_AUTONOMY_QUERY_RESULTS = "32";

    public static final String TXT_LBL_BTN_OK = "33";

    public static final String TXT_LBL_BTN_CANCEL = "34";

    public static final String FULL_SEARCH_RESULTS_TXT = "35";

    public static final String SEARCH_RESULTS_FOR_TXT = "36";

    public static final String WARN_DEFAULT_WF_NOT_FOUND = "37";

    public static final String WARN_DEFAULT_WF_NOT_IMPORTED = "38";

    public static final String ERR_EJB_REMOTE_EXCEPTION = "39";

    public static final String ERR_CR_PROJPATH = "40";

    public static final String ERR_CR_OT_ROOTPATH = "41";

    public static final String ERR_START_PROCESS = "42";

    public static final String TXT_LBL_BTN_HELP = "43";

    public static final String ERR_NO_JOIN_KEYS = "44";

    public static final String ERR_FILE_NOT_FOUND = "45";

    public static final String ERR_XSD_VALIDATION_FAILED = "46";

    public static final String ERR_XSD_VALIDATION_IO_EXCEPTION = "47";

    public static final String ERR_XSD_VALIDATION_SAX_EXCEPTION = "48";

    public static final String ERR_XSD_VALIDATION_PARSER_CONFIGURATION_EXCEPTION = "49";

    public static final String ERR_STATIC_FILE_DOCROOT_NOT_FOUND = "50";

    public static final String ERR_SEARCH_IMPLEMENTATION = "51";

    public static final String ERR_NO_ACL_ON_OBJECT = "52";

    public static final String ERR_QUEUE_DELETE_COMMAND = "53";

    public static final String ERR_RETRIEVE_CHANNEL = "54";

    public static final String ERR_INDEX_AUTONOMY = "55";

    public static final String ERR_UNKNOWN_INDEX_AUTONOMY = "56";

    public static final String ERR_WRITING_TO_LOB_DIR = "57";

    public static final String ERR_WRITING_FILE_TO_LOB_DIR = "58";

    public static final String ERR_INDEXING_LOB_FILE = "59";

    public static final String WARN_SITE_NOT_REFERRED = "60";

    public static final String ERR_WRONG_FILTER_TYPE_FOR_ATTR = "61";

    public static final String ERR_QUERY_HAS_FILTERSET_AND_FILTERS = "62";

    public static final String ERR_CREATING_TEMPORARY_FILE = "63";

    public static final String CANNOT_DELETE_TEMP_FILE = "64";

    public static final String ERR_REPLACE_AUTONOMY = "65";

    public static final String SKIPPING_INDEX_CONTENT_ITEM = "66";

    public static final String INVALID_COMMON_METADATA = "67";

    public static final String ERR_CONTENTAREA_FOR_COMMONMETADATA = "68";

    public static final String ERR_RS_NOT_FOUND = "69";

    public static final String ERR_IO_EXCEPTION = "70";

    public static final String ERR_INVALID_OBJECT_PERSIST = "71";

    /**
     * StaticFileMR passes the literal "72" rather than this constant, with the file source name as
     * the only argument, when no file source id can be found. Any change to this value must be
     * made there too.
     */
    public static final String ERR_INVALID_FILESOURCE = "72";

    public static final String ERR_SECURITY_WRITE_NOT_AUTHORIZED = "73";

    /**
     * StaticFileMR passes the literal "74" rather than this constant, with the content management
     * id as the only argument, when changed file contents have no temporary upload path.
     */
    public static final String ERR_TMP_UPLOAD_PATH_NOT_FOUND = "74";

    public static final String ERR_RECORD_SOURCE_NOT_FOUND = "75";

    public static final String ERR_SEARCH_INDEXER_RESPONSE_PARSER_IMPL = "76";

    public static final String LOADING_SEARCH_INDEXER_RESPONSE_PARSER_IMPL = "77";

    public static final String ERR_CONVERT_OBJECT_VALUE_BASE64_ENCODING = "78";

    public static final String ERR_ACCESSING_REFERENCES_DIR = "79";

    public static final String ERR_WRITING_FILE_TO_REFERENCES_DIR = "80";

    public static final String ERR_CREATING_INDEX_XML_IN_REF_DIR = "81";

    public static final String ERR_COPYING_INDEX_XML_TO_INCOMING_DIR = "82";

    public static final String ERR_REF_FILE_NOT_FOUND = "83";

    public static final String ERR_CREATING_TEMPORARY_REF_FILE = "84";

    public static final String ERR_ADD_REGION_RELOAD = "85";

    public static final String ERR_MAX_SORT_ORDER = "86";

    public static final String ERR_DA_DOCROOT_PATH_NOT_FOUND = "87";

    public static final String WARN_QUERY_ERROR = "88";

    public static final String ERR_ESTABLISH_SEARCH_ENGINE_CONNECTION = "89";

    public static final String ERR_CONVERT_STR_UTF8 = "90";

    public static final String IMPORT_HANDLER = "91";

    public static final String ERR_IMPORT_HANDLER = "92";

    public static final String ERR_MOVING_FILE_INTO_POLLING_DIR = "93";

    public static final String ERR_CREATING_IDXFILE_IN_REF_DIR = "94";

    public static final String ERR_SQL_EXCEPTION = "95";

    /**
     * Created in the static initializer, so it exists before any getMsgObject call. The first
     * argument, 26, goes to the productId parameter. The bundle name and package id repeat BUNDLE
     * and PACKAGE_ID as literals, so editing only those constants leaves this instance unchanged.
     */
    private static ServerPluggableMsg mInst = new ServerPluggableMsg(26, "com.garderen.as.server.pluggable.ServerPluggableMsg", 160);

    /**
     * Private, so no code outside this class can create another catalog. This class has no
     * instance fields, so all the catalog's state lives in MsgCat.
     */
    private ServerPluggableMsg(int productId, String bundleName, int packageId)
    {
        super(productId, bundleName, packageId);
    }

    public static MsgObject getMsgObject(String msgKey, Object[] args)
    {
        // The caller's array is passed on as given, including null. A null array here reaches
        // getMO exactly as the no-argument overload sends it.
        return mInst.getMO(mInst.getClass().getClassLoader(), msgKey, args);
    }

    public static MsgObject getMsgObject(String msgKey)
    {
        // With no arguments this sends null, not an empty array.
        return mInst.getMO(mInst.getClass().getClassLoader(), msgKey, null);
    }

    public static MsgObject getMsgObject(String msgKey, Object arg0)
    {
        // A single argument is wrapped in a one-element array, so a null arg0 becomes an array
        // holding null rather than a null array. For example, getMsgObject("72", name) gives args
        // of length 1 with name at index 0.
        Object[] args = new Object[] { arg0 };
        return mInst.getMO(mInst.getClass().getClassLoader(), msgKey, args);
    }

    public static MsgObject getMsgObject(String msgKey, Object arg0, Object arg1)
    {
        // Argument order is kept: arg0 at index 0 and arg1 at index 1.
        Object[] args = new Object[] { arg0, arg1 };
        return mInst.getMO(mInst.getClass().getClassLoader(), msgKey, args);
    }

    public static MsgObject getMsgObject(String msgKey, Object arg0, Object arg1, Object arg2)
    {
        // Three arguments become a three-element array in the same order they were given.
        Object[] args = new Object[] { arg0, arg1, arg2 };
        return mInst.getMO(mInst.getClass().getClassLoader(), msgKey, args);
    }

    /**
     * These overloads are for a bundle that must be found through a loader other than the one that
     * loaded this class. The loader goes straight to getMO.
     */
    public static MsgObject getMsgObject(ClassLoader loader, String msgKey, Object[] args)
    {
        return mInst.getMO(loader, msgKey, args);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String msgKey)
    {
        // Same as the loader-free no-argument form: getMO receives null, not an empty array.
        return mInst.getMO(loader, msgKey, null);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String msgKey, Object arg0)
    {
        Object[] args = new Object[] { arg0 };
        // As with the default-loader form, a null arg0 still yields a one-element array.
        return mInst.getMO(loader, msgKey, args);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String msgKey, Object arg0, Object arg1)
    {
        Object[] args = new Object[] { arg0, arg1 };
        // Two arguments are packed in order, then looked up through the given loader.
        return mInst.getMO(loader, msgKey, args);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String msgKey, Object arg0, Object arg1, Object arg2)
    {
        Object[] args = new Object[] { arg0, arg1, arg2 };
        // Three arguments are packed in order, then looked up through the given loader.
        return mInst.getMO(loader, msgKey, args);
    }
}
