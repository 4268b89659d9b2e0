/*
 * Supplies localized message objects for the content indexer. It holds a single catalog instance,
 * built once when the class loads, and routes every getMsgObject overload to that instance's getMO
 * call. Callers pass one of the numeric-string IDs declared here, with zero to three separate
 * arguments or an argument array of any length. Overloads without a class loader pass the loader
 * of this class, while the others let the caller choose which loader getMO receives. The
 * no-argument overloads pass null instead of an empty array.
 */
package com.garderen.as.apps.contentIndex.autonomy;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class AutonomyContentIndexerMsg extends MsgCat {
    /**
     * Bundle name that the mInst constructor call passes to the MsgCat superclass; it equals this
     * class's own fully qualified name, so moving or renaming the class leaves the two strings out
     * of step unless this one is updated too.
     */
    private static final String BUNDLE = "com.garderen.as.apps.contentIndex.autonomy.AutonomyContentIndexerMsg";
    private static final int PACKAGE_ID = 427;
    /**
     * Message IDs are the decimal strings 1 through 85, each used exactly once and in declaration
     * order; these constants are what callers hand to getMsgObject as messageID, so a new message
     * needs a new, unused number here.
     */
    public static final String INVALID_COMMANDLINE = "1";
    public static final String NO_OPTION = "2";
    public static final String AUTONOMY_UNAVAILABLE = "3";
    public static final String INVALID_CONTENT_TYPE = "4";
    public static final String MO_NOT_FOUND = "5";
    public static final String SQL_EXCEPTION = "6";
    public static final String TYPE_INDEXING_FAILURE = "7";
    public static final String TYPE_INDEXING_SUCCESS = "8";
    public static final String INSTANCE_INDEXING_FAILURE = "9";
    public static final String ITEM_INDEXING_SUCCESS = "10";
    public static final String AUTONOMY_CONNECTED = "11";
    public static final String AUTONOMY_FAILED = "12";
    public static final String FAIL_TO_CONNECT_TO_VCMS = "13";
    public static final String USAGE = "14";
    public static final String OPTIONS = "15";
    public static final String EXCEPTION_OCCURRED = "16";
    public static final String NBR_OF_CONTENT_TYPES = "17";
    public static final String INVALID_CONTENT_MGMT_ID = "18";
    public static final String NO_VALID_GUIDS = "19";
    public static final String NO_INSTANCES_IN_DB = "20";
    public static final String CANNOT_READ_GUID_FILE = "21";
    public static final String CANNOT_CLOSE_GUID_FILE = "22";
    public static final String CANNOT_RETRIEVE_AUTONOMY_HOST_PORT = "23";
    public static final String NUM_ITEMS_PROCESSED = "24";
    public static final String GOT_CT = "25";
    public static final String INSTANCES_OF_TYPE = "26";
    public static final String PAGE_NUM = "27";
    public static final String INSTANCE_NUM = "28";
    public static final String DURATION = "29";
    public static final String START_TIME = "30";
    public static final String END_TIME = "31";
    public static final String CONNXN_FAILED = "32";
    public static final String HALT = "33";
    public static final String VCM_CONNECTED = "34";
    public static final String EXCEPTION_RETRIEVING_ASSETS = "35";
    public static final String ITEMS_PROCESSED_IN = "36";
    public static final String PROCESSING_CURRENT_PAGE_APPROXIMATELY = "37";
    public static final String NO_OF_CONTENTS_INDEXED = "38";
    public static final String NO_OF_FILES_INDEXED = "39";
    public static final String IGNORE_NON_CONTENT_GUID = "40";
    public static final String NO_OF_GUID_TO_PROCESS_IN_FILEPATH = "41";
    public static final String GUID_FOUND_NONE = "42";
    public static final String GUID_WRITTEN_TO_FILE = "43";
    public static final String NO_OF_ITEMS_PROCESSED = "44";
    public static final String PROCESSING_CURRENT_PAGE = "45";
    public static final String RETRYING_AUTONOMY = "46";
    public static final String USER_DEFINED_PAGE_SIZE = "47";
    public static final String UPGRADING_CONTENT = "48";
    public static final String CONTENT_TYPE = "49";
    public static final String USER_DEFINED_THREAD_POOL_SIZE = "50";
    public static final String NO_INSTANCE_IN_AUTONOMY = "51";
    public static final String IGNORE_THREAD_POOL_SIZE_FOR_NON_UPGRADE_MODE = "52";
    public static final String SYNC_INDEX_CACHE = "53";
    public static final String SUPPORTED_ONLY_ON_MGMT = "54";
    public static final String VCM_CONNECTION_FAILED = "55";
    public static final String CLASS_NOT_FOUND_ERROR = "56";
    public static final String ERR_UPG_REC = "57";
    public static final String ERROR_IDX_PROCESS = "58";
    public static final String ERR_ACCESS_FILEPATH = "59";
    public static final String INFO_EXPORT = "60";
    public static final String ERR_EXEC_COM = "61";
    public static final String INFO_STATUS = "62";
    public static final String ERR_STATUS = "63";
    public static final String INFO_SLEEP = "64";
    public static final String INFO_NUM_IDX = "65";
    public static final String INFO_IDX_PROCESS = "66";
    public static final String INFO_REC = "67";
    public static final String INFO_CT = "68";
    public static final String DURATION_FILE_PROCESS = "69";
    public static final String OPT_NOT_SUPPOTED_FOR_CUSTOM_PLUGIN = "70";
    public static final String INFO_IMPORT_FILE = "71";
    public static final String POLL_INFO = "72";
    public static final String INFO_INIT_DB = "73";
    public static final String CANNOT_WRITE_INTO_DIRECTORY = "74";
    public static final String OFFSET_FILE_NOT_FOUND = "75";
    public static final String CANNOT_CREATE_OFFSET_FILE = "76";
    public static final String EXCEPTION_READING_OFFSET = "77";
    public static final String STARTING_INDEXER_FROM_OFFSET = "78";
    public static final String BATCH_BUSY_PERCENT = "79";
    public static final String PROCESS_INTERRUPTED = "80";
    public static final String USER_DEFINED_BUSY_PERCENT = "81";
    public static final String USER_DEFINED_HARD_PAUSE_SECONDS = "82";
    public static final String OFFSET_FILE_DELETE_FAILURE = "83";
    public static final String READING_FROM_OFFSET = "84";
    public static final String CANNOT_CLOSE_OFFSET_FILE = "85";
    /**
     * The single shared catalog, created during class initialization with product ID 26, this
     * class's bundle and package number 427; every static getMsgObject overload delegates to it,
     * and this is the only place the private constructor is called.
     */
    private static AutonomyContentIndexerMsg mInst = new AutonomyContentIndexerMsg(26, BUNDLE, 427);

    /**
     * Private so no other code can build a second catalog; the three arguments go to MsgCat
     * unchanged.
     */
    private AutonomyContentIndexerMsg(int productID, String bundleName, int packageID) {
        super(productID, bundleName, packageID);
    }

    /**
     * Uses the class loader that loaded this catalog class and passes objArry through as given, so
     * a null array stays null.
     */
    public static MsgObject getMsgObject(String messageID, Object[] objArry) {
        return mInst.getMO(mInst.getClass().getClassLoader(), messageID, objArry);
    }

    /**
     * No-argument form: the argument list handed to getMO is null, not an empty array.
     */
    public static MsgObject getMsgObject(String messageID) {
        return mInst.getMO(mInst.getClass().getClassLoader(), messageID, null);
    }

    /**
     * Wraps the single argument in a one-element array, so a null arg0 becomes an array holding
     * one null, unlike the no-argument overload.
     */
    public static MsgObject getMsgObject(String messageID, Object arg0) {
        Object[] objArry = {arg0};
        return mInst.getMO(mInst.getClass().getClassLoader(), messageID, objArry);
    }

    /**
     * Packs the arguments in call order, so arg0 fills the first slot and arg1 the second; for
     * example a call with "a" and "b" passes the array {"a", "b"}.
     */
    public static MsgObject getMsgObject(String messageID, Object arg0, Object arg1) {
        Object[] objArry = {arg0, arg1};
        return mInst.getMO(mInst.getClass().getClassLoader(), messageID, objArry);
    }

    public static MsgObject getMsgObject(String messageID, Object arg0, Object arg1, Object arg2) {
        Object[] objArry = {arg0, arg1, arg2};
        return mInst.getMO(mInst.getClass().getClassLoader(), messageID, objArry);
    }

    /**
     * Variants taking a ClassLoader hand cl straight to getMO in place of this class's own loader,
     * letting the caller decide which loader the lookup is given.
     */
    public static MsgObject getMsgObject(ClassLoader cl, String messageID, Object[] objArry) {
        return mInst.getMO(cl, messageID, objArry);
    }

    /**
     * Same as the loader-less no-argument form except for the caller-supplied loader; the argument
     * list is again null.
     */
    public static MsgObject getMsgObject(ClassLoader cl, String messageID) {
        return mInst.getMO(cl, messageID, null);
    }

    public static MsgObject getMsgObject(ClassLoader cl, String messageID, Object arg0) {
        Object[] objArry = {arg0};
        return mInst.getMO(cl, messageID, objArry);
    }

    public static MsgObject getMsgObject(ClassLoader cl, String messageID, Object arg0, Object arg1) {
        Object[] objArry = {arg0, arg1};
        return mInst.getMO(cl, messageID, objArry);
    }

    /**
     * Largest fixed-arity form; callers with more than three arguments must use the array
     * overload.
     */
    public static MsgObject getMsgObject(ClassLoader cl, String messageID, Object arg0, Object arg1, Object arg2) {
        Object[] objArry = {arg0, arg1, arg2};
        return mInst.getMO(cl, messageID, objArry);
    }
}
