/*
 * Defines the message keys and lookup methods for this package's messages, warnings and errors,
 * all served by one MsgCat instance created when the class loads. Each public constant is a string
 * key that a caller passes, with up to three arguments or an argument array, to a getMsgObject
 * overload. Every overload packs its arguments into an Object array, or passes null when there are
 * none, and forwards to the inherited getMO. Unless the caller supplies a class loader, getMO
 * receives the loader that loaded this class. The constructor is private and the instance sits in
 * a private static field, so no other code can create a second instance.
 */
package com.garderen.as.server.pluggable;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class ServerPluggableMsg extends MsgCat
{
    /**
     * Bundle name given to the MsgCat constructor together with the package id; it is the same
     * string as this class's fully qualified name.
     */
    private static final String BUNDLE = "com.garderen.as.server.pluggable.ServerPluggableMsg";
    private static final int PACKAGE_ID = 160;          // as.server.pluggable Package Id  

    // Message keys
    //--------------------------------------------------------------------------------
    
    
    public static final String ERR_PROJECT_DOES_NOT_EXIST = "1";
    
    
    
    
    /**
     * Keys are plain numeric strings. A new key needs a value that no other constant here uses,
     * because two constants with the same value would look up the same message.
     */
    public static final String SEARCH_RESULTS_TXT = "5";
    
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
    
    public static final String ERR_RETRIEVE_CHANNEL = "54";
    
    
    public static final String ERR_WRITING_TO_LOB_DIR = "57";
    public static final String ERR_WRITING_FILE_TO_LOB_DIR = "58";
    public static final String ERR_INDEXING_LOB_FILE = "59";
    public static final String WARN_SITE_NOT_REFERRED = "60";
    public static final String ERR_WRONG_FILTER_TYPE_FOR_ATTR = "61";
    public static final String ERR_QUERY_HAS_FILTERSET_AND_FILTERS = "62";
    public static final String ERR_CREATING_TEMPORARY_FILE = "63";
    public static final String CANNOT_DELETE_TEMP_FILE    =  "64"; 
    public static final String SKIPPING_INDEX_CONTENT_ITEM    =  "66";
    public static final String INVALID_COMMON_METADATA    =  "67";
    
    public static final String ERR_CONTENTAREA_FOR_COMMONMETADATA    =  "68"; 
    
    public static final String ERR_RS_NOT_FOUND = "69";
    public static final String ERR_IO_EXCEPTION = "70";
    public static final String ERR_INVALID_OBJECT_PERSIST = "71";
    public static final String ERR_INVALID_FILESOURCE = "72";
    public static final String ERR_SECURITY_WRITE_NOT_AUTHORIZED = "73";
    public static final String ERR_TMP_UPLOAD_PATH_NOT_FOUND = "74";
    public static final String ERR_RECORD_SOURCE_NOT_FOUND = "75";
    public static final String ERR_SEARCH_INDEXER_RESPONSE_PARSER_IMPL = "76"; 
    public static final String LOADING_SEARCH_INDEXER_RESPONSE_PARSER_IMPL = "77";                 
    
    public static final String ERR_CONVERT_OBJECT_VALUE_BASE64_ENCODING = "78";

    public static final String ERR_ACCESSING_REFERENCES_DIR ="79"; 
    public static final String ERR_WRITING_FILE_TO_REFERENCES_DIR = "80";


    public static final String ERR_CREATING_INDEX_XML_IN_REF_DIR = "81"; 
    public static final String ERR_COPYING_INDEX_XML_TO_INCOMING_DIR ="82"; 
    public static final String ERR_REF_FILE_NOT_FOUND = "83"; 
    public static final String ERR_CREATING_TEMPORARY_REF_FILE = "84"; 

    public static final String ERR_ADD_REGION_RELOAD =  "85";
    public static final String ERR_MAX_SORT_ORDER =  "86";
    
    
    public static final String ERR_DA_DOCROOT_PATH_NOT_FOUND = "87";
    
    public static final String WARN_QUERY_ERROR = "88";
    public static final String ERR_ESTABLISH_SEARCH_ENGINE_CONNECTION = "89"; 
    
    public static final String ERR_CONVERT_STR_UTF8 = "90";
    public static final String IMPORT_HANDLER = "91";
    public static final String ERR_IMPORT_HANDLER = "92";
    
    public static final String ERR_MOVING_FILE_INTO_POLLING_DIR =  "93";
    public static final String ERR_CREATING_IDXFILE_IN_REF_DIR = "94"; 
    
    public static final String ERR_SQL_EXCEPTION = "95";
    
    public static final String ERR_FILE_SOURCE_MOUNT_PATH_NOT_FOUND = "96";
    public static final String ERR_READING_FILE_CONTENTS = "97";
    public static final String SELECTED_ATTR_NOT_SEARCHABLE = "98";
    public static final String ERR_INVALID_SUGGEST_FILTER = "99";
    
    public static final String ERR_QUERY_TEXT_IS_REQUIRED = "100";
    
    // Internal
    //--------------------------------------------------------------------------------
    private static ServerPluggableMsg mInst = new ServerPluggableMsg (
        26, BUNDLE, PACKAGE_ID);

    /**
     * This class is a singleton
     */
    private ServerPluggableMsg(int productId, String bundleName, int packageId)
    {
        // Passes all three values straight to MsgCat. The only call is the static instance
        // initializer, which supplies product id 26, BUNDLE and PACKAGE_ID.
        super(productId, bundleName, packageId);
    }
    
    //  Public and protected methods
    //--------------------------------------------------------------------------------

    public static MsgObject getMsgObject (String key, Object[] args)
    {
        // Resolves the key through the loader of this class rather than the caller's. The args
        // array is forwarded exactly as given, including null.
        return mInst.getMO (mInst.getClass().getClassLoader(), key, args);
    }
    
    public static MsgObject getMsgObject (String key)
    {
        // With no arguments, null is forwarded rather than an empty array.
        return mInst.getMO (mInst.getClass().getClassLoader(), key, null);
    }
    
    public static MsgObject getMsgObject (String key, Object arg)
    {
        // Wraps the single argument in a one-element array, so a null arg still produces a
        // length-one array holding null, unlike the key-only overload, which forwards null itself.
        Object[] args = {arg};
        return mInst.getMO (mInst.getClass().getClassLoader(), key, args);
    }
    
    public static MsgObject getMsgObject (String key, Object arg1, Object arg2)
    {
        // Argument order is kept: arg1 goes to index 0 and arg2 to index 1 of the array handed to
        // getMO.
        Object[] args = {arg1, arg2};
        return mInst.getMO (mInst.getClass().getClassLoader(), key, args);
    }
    
    public static MsgObject getMsgObject (String key, 
                                          Object arg1, 
                                          Object arg2, 
                                          Object arg3)
    {
        // Three is the most these convenience overloads take; for more arguments, build the array
        // and call the Object[] overload.
        Object[] args = {arg1, arg2, arg3};
        return mInst.getMO (mInst.getClass().getClassLoader(), key, args);
    }
    
    public static MsgObject getMsgObject (ClassLoader loader, 
                                          String key, 
                                          Object[] args)
    {
        // Performs the same lookup as the Object[] overload above, but against the caller's
        // loader, which is forwarded without any null check.
        return mInst.getMO (loader, key, args);
    }
    
    public static MsgObject getMsgObject (ClassLoader loader, String key)
    {
        // Key-only form with an explicit loader; as in the other key-only overload, null is sent
        // in place of an argument array.
        return mInst.getMO (loader, key, null);
    }
    
    public static MsgObject getMsgObject (ClassLoader loader, 
                                          String key, 
                                          Object arg)
    {
        Object[] args = {arg};
        // One-argument form with an explicit loader; a null arg still becomes a one-element array.
        return mInst.getMO (loader, key, args);
    }
    
    public static MsgObject getMsgObject (ClassLoader loader, 
                                          String key, 
                                          Object arg1, 
                                          Object arg2)
    {
        Object[] args = {arg1, arg2};
        // Two-argument form with an explicit loader, keeping arg1 at index 0 and arg2 at index 1.
        return mInst.getMO (loader, key, args);
    }
    
    public static MsgObject getMsgObject (ClassLoader loader, 
                                          String key, 
                                          Object arg1, 
                                          Object arg2, 
                                          Object arg3)
    {
        Object[] args = {arg1, arg2, arg3};
        // Three-argument form with an explicit loader, keeping the arguments in the order given.
        return mInst.getMO (loader, key, args);
    }
}
