package com.garderen.cms.deployment.epagent.dagent;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * This class is a MsgCat implementation. It allows for the placement and retrieval of MsgObjects from specified
 * resource bundle.
 * <P>
 * This class contains constants, which define Package ID and Bundle resource. These constants
 * are used during construction of private static instance of this class. Constructor method is private and never
 * exposed. This ensures that we always have one instance of this class.
 * <P>
 * The instance of this class is used by utility class to retrieve MsgObjects. There is an utility class public method
 * named getMsgObject for each class constructor defined in the MsgObject object class. Each getMsgObject public method
 * defined in this static class is directly used by our java sources located in this, and others packages of this product.
 */
public final class DAMsg extends MsgCat {

    /**
     * Resource bundle name; it equals this class's fully qualified name.
     */
    private static final String BUNDLE = "com.garderen.cms.deployment.epagent.dagent.DAMsg";

    /**
     * Passed to the MsgCat constructor together with BUNDLE when the single instance is built.
     */
    private static final int PACKAGE_ID = 30;

    /**
     * Message keys. The string value, not the constant name, is what reaches getMO, so two
     * constants sharing a value would resolve to the same message. Values run from "1" to "64"
     * without gaps.
     */
    public static final String ERROR_STARTUP = "1";

    public static final String ERROR_SUSPENDED = "2";

    public static final String ERROR_INVALID_REQUEST = "3";

    public static final String MON_START_TIME_NAME = "4";

    public static final String MON_START_TIME_DESC = "5";

    public static final String MON_LOG_FILE_NAME = "6";

    public static final String MON_LOG_FILE_DESC = "7";

    public static final String MON_STAGEID_NAME = "8";

    public static final String MON_STAGEID_DESC = "9";

    public static final String MON_STAGE_NAME = "10";

    public static final String MON_STAGE_DESC = "11";

    public static final String MON_DEPLOYER_STATUS_SUSPENDED = "12";

    public static final String MON_DEPLOYER_STATUS_ACTIVE = "13";

    public static final String MON_DEPLOYER_MODE_RESYNC = "14";

    public static final String MON_DEPLOYER_MODE_DEPLOYMENT = "15";

    public static final String ERROR_UNEXPECTED_EXCEPTION = "16";

    public static final String INFO_STARTUP = "17";

    public static final String INFO_READY = "18";

    public static final String INFO_SHUTDOWN_STARTED = "19";

    public static final String INFO_SHUTDOWN = "20";

    public static final String INFO_SYSTEM_OPERATION = "21";

    public static final String MON_SUBSCRIPTIONS_NAME = "22";

    public static final String MON_SUBSCRIPTIONS_DESC = "23";

    public static final String INFO_SUBSCRIPTIONS = "24";

    public static final String DA_MONITOR_STATUS_TEXT = "25";

    public static final String DA_MONITOR_STATUS_DESCRIPTION = "26";

    public static final String DA_MONITOR_CURRENT_ERROR_TEXT = "27";

    public static final String DA_MONITOR_CURRENT_ERROR_DESCRIPTION = "28";

    /**
     * DAConfig uses this key with two arguments: the exception and its stack-trace text from
     * DAUtil.stackTrace.
     */
    public static final String DA_EXCEPTION_WITH_STACKTRACE = "29";

    public static final String DA_EXCEPTION_DURING_JOB_NOTIFICATION = "30";

    public static final String DA_FAILED_TO_DELETE_FILE = "31";

    public static final String DA_RESYNC_BEGIN_WHILE_BUSY = "32";

    public static final String DA_BEGIN_WHILE_BUSY = "33";

    public static final String DA_HANDLE_ITEM_WHILE_BUSY = "34";

    public static final String DA_ERROR_DURING_JOB_PROCESSING = "35";

    public static final String DA_OPERATION_WHILE_BUSY = "36";

    public static final String DA_COMMIT_WHILE_BUSY = "37";

    public static final String DA_FAILED_TO_CREATE_ITEM_DIR = "38";

    public static final String DA_DEPLOYMENT_MSG_BODY_IS_NULL = "39";

    public static final String DA_ENCOUNTERED_CRITICAL_ERROR = "40";

    public static final String DA_FAILED_CACHING_RECORD_SOURCE_TO_DISK = "41";

    public static final String DA_MONITOR_JOBS_PROCESSED_TEXT = "42";

    public static final String DA_MONITOR_JOBS_PROCESSED_DESC = "43";

    public static final String DA_MONITOR_ITEMS_PROCESSED_TEXT = "44";

    public static final String DA_MONITOR_ITEMS_PROCESSED_DESC = "45";

    public static final String DA_CMD_WHILE_BUSY = "46";

    public static final String DA_ERROR_CMD_EXECUTION = "47";

    public static final String DA_CMD_NO_PROC = "48";

    public static final String DA_CMD_NO_DEPLOYER = "49";

    public static final String DA_CMD_NO_DEPLOYER_INIT = "50";

    public static final String DA_CMD_NOT_DEPLOYED = "51";

    public static final String DA_CMD_NO_ORPHAN_BUNDLE = "52";

    public static final String BUNDLE_TRANSFERFILE_RENAME_FAILED = "53";

    public static final String HEADERS_WRITE_FAILED = "54";

    public static final String SCTRAN_TRANSFERFILE_RENAME_FAILED = "55";

    public static final String MCTRAN_OFFSET_PAST_FILE = "56";

    public static final String MCTRAN_CONTENTFILE_TRUNC_FAILED = "57";

    public static final String MCTRAN_CHUNK_APPEND_FAILED = "58";

    public static final String MCTRAN_CHUNK_RENAME_FAILED = "59";

    public static final String MCTRAN_CONTENTFILE_MISSING = "60";

    public static final String RECOMMENDATION_BOUNCE_DA = "61";
    public static final String DA_FAILED_TO_CREATE_JOB_DIR = "62";
    public static final String DA_AUTODEPLOY_WHILE_BUSY = "63";
    public static final String DA_FAILED_TO_READ_FILE = "64";

    /**
     * Private and only instance of this static class.
     */
    private static DAMsg mInst = new DAMsg(7, BUNDLE, PACKAGE_ID);

    /**
     * Private class constructor. It calls the parent constructor.
     * @param productId
     * @param bundle
     * @param packageId
     */
    private DAMsg(int productId, String bundle, int packageId) {
        // Runs only once, from the static field initializer. Because the constructor is private,
        // no other instance can be created.
        super(productId, bundle, packageId);
    }

    /**
     * Retrieves the instance of the MsgObject from the private instance of this class for the specified key and
     * arguments.
     * @param key
     * @param args
     * @return MsgObject instance.
     */
    public static MsgObject getMsgObject(String key, Object[] args) {
        // The overloads without a loader all use the class loader that loaded DAMsg itself.
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    /**
     * Retrieves the instance of the MsgObject from the private instance of this class for the specified key (No argument
     * used).
     * @param key
     * @return MsgObject instance.
     */
    public static MsgObject getMsgObject(String key) {
        // Passes null as the argument array, unlike the one-argument overload, which wraps even a
        // null arg as {null}.
        return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
    }

    /**
     * Retrieves the instance of the MsgObject from the private instance of this class for the specified key and one
     * argument.
     * @param key
     * @param arg
     * @return MsgObject instance.
     */
    public static MsgObject getMsgObject(String key, Object arg) {
        // A null arg still becomes a one-element array, so the message gets one null argument
        // rather than none. A caller passing an Object[] binds to the array overload instead, so
        // that array is not nested inside another.
        Object[] args = { arg };
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    /**
     * Retrieves the instance of the MsgObject from the private instance of this class for the specified key and two
     * arguments.
     * @param key
     * @param arg1
     * @param arg2
     * @return MsgObject instance.
     */
    public static MsgObject getMsgObject(String key, Object arg1, Object arg2) {
        // Arguments keep their order, with arg1 first, as the message expects them.
        Object[] args = { arg1, arg2 };
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    /**
     * Retrieves the instance of the MsgObject from the private instance of this class for the specified key and three
     * arguments.
     * @param key
     * @param arg1
     * @param arg2
     * @param arg3
     * @return MsgObject instance.
     */
    public static MsgObject getMsgObject(String key, Object arg1, Object arg2, Object arg3) {
        Object[] args = { arg1, arg2, arg3 };
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    /**
     * Retrieves the instance of the MsgObject from the private instance of this class for the specified key using the
     * specified class loader and arguments.
     * @param loader
     * @param key
     * @param args
     * @return MsgObject instance.
     */
    public static MsgObject getMsgObject(ClassLoader loader, String key, Object[] args) {
        // The caller's loader replaces DAMsg's own. The keys and arguments are handled the same
        // way as in the loader-less overloads.
        return mInst.getMO(loader, key, args);
    }

    /**
     * Retrieves the instance of the MsgObject from the private instance of this class for the specified key using the
     * specified class loader (No argument used).
     * @param loader
     * @param key
     * @return MsgObject instance.
     */
    public static MsgObject getMsgObject(ClassLoader loader, String key) {
        // Passes null as the argument array, as the loader-less no-argument overload does.
        return mInst.getMO(loader, key, null);
    }

    /**
     * Retrieves the instance of the MsgObject from the private instance of this class for the specified key using the
     * specified class loader and one argument.
     * @param loader
     * @param key
     * @param arg
     * @return MsgObject instance.
     */
    public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg) {
        // As in the loader-less version, a null arg becomes {null}, not a null array.
        Object[] args = { arg };
        return mInst.getMO(loader, key, args);
    }

    /**
     * Retrieves the instance of the MsgObject from the private instance of this class for the specified key using the
     * specified class loader and two arguments.
     * @param loader
     * @param key
     * @param arg1
     * @param arg2
     * @return MsgObject instance.
     */
    public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2) {
        Object[] args = { arg1, arg2 };
        return mInst.getMO(loader, key, args);
    }

    /**
     * Retrieves the instance of the MsgObject from the private instance of this class for the specified key using the
     * specified class loader and three arguments.
     * @param loader
     * @param key
     * @param arg1
     * @param arg2
     * @param arg3
     * @return MsgObject instance.
     */
    public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2,
            Object arg3) {
        Object[] args = { arg1, arg2, arg3 };
        return mInst.getMO(loader, key, args);
    }

} // DAMsg
