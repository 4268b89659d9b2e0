/*
 * Message catalog for the archive nickname migration driver, with message keys held as numeric
 * strings. Each static getMsgObject overload packs zero to three arguments, or takes a caller's
 * array, and asks the single shared instance for a MsgObject from the bundle. Overloads without a
 * ClassLoader resolve through this class's own loader; the rest use the loader given.
 */
package com.garderen.as.apps.archivenickname;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class ArchiveNickNameMigrateDriverMsg extends MsgCat {
    /**
     * Bundle name handed to MsgCat; it equals this class's fully qualified name.
     */
    private static final String BUNDLE = "com.garderen.as.apps.archivenickname.ArchiveNickNameMigrateDriverMsg";

    /**
     * Package number handed to MsgCat together with the bundle name and the fixed product number
     * used below.
     */
    private static final int PACKAGE_ID = 504;

    /** 1 - Usage **/
    public static final String USAGE = "1";

    /** 2 - Invalid command line parameters **/
    public static final String INVALID_COMMANDLINE = "2";

    /** 3 - No working dir parameter **/
    public static final String ERR_NO_WORKING_DIR_ARG = "3";

    /** 4 - Internal error in this utility **/
    public static final String ERR_INTERNAL = "4";

    /** 5 - The Archive Server is not enabled **/
    public static final String ARCHIVE_SERVER_NOT_ENABLED = "5";

    /** 6 - Task execution totals **/
    public static final String INF_TOTALS = "6";

    /** 7 - Not a Delivery Stage **/
    public static final String NOT_DELIVERY_STAGE = "7";

    /** 8 - Success message **/
    public static final String SUCCESS_MESSAGE = "8";

    /** 9 - Processing message **/
    public static final String PROCESSING_MESSAGE = "9";

    /** 10 - Failure message **/
    public static final String FAILURE_MESSAGE = "10";

    /** 11 - Ignore message **/
    public static final String IGNORE_MESSAGE = "11";

    /** 12 - Unable to retrieve archive elements **/
    public static final String UNABLE_TO_RETRIEVE_ARCHIVE_ELEMENTS = "12";

    /**
     * Created eagerly at class load. The constructor is private, so this is the only instance and
     * every static lookup goes through it.
     */
    private static ArchiveNickNameMigrateDriverMsg mInst = new ArchiveNickNameMigrateDriverMsg(26, BUNDLE, PACKAGE_ID);

    private ArchiveNickNameMigrateDriverMsg(int productId, String bundleName, int packageId){
        super(productId, bundleName, packageId);
    }

    public static MsgObject getMsgObject(String key, Object[] args){
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    public static MsgObject getMsgObject(String key){
        // The key-only form passes null, not an empty array, as the argument list.
        return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
    }

    public static MsgObject getMsgObject(String key, Object arg){
        // A lone argument is wrapped in a one-element array. A caller passing an Object[] gets the
        // array overload instead, since Java picks the more specific signature.
        Object[] args = {arg};
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    public static MsgObject getMsgObject(String key, Object arg1, Object arg2){
        Object[] args = {arg1, arg2};
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    public static MsgObject getMsgObject(String key, Object arg1, Object arg2, Object arg3){
        Object[] args = {arg1, arg2, arg3};
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    /**
     * Resolves the bundle through the caller's loader instead of this class's.
     */
    public static MsgObject getMsgObject(ClassLoader loader, String key, Object[] args){
        return mInst.getMO(loader, key, args);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String key){
        return mInst.getMO(loader, key, null);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg){
        Object[] args = {arg};
        return mInst.getMO(loader, key, args);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2){
        Object[] args = {arg1, arg2};
        return mInst.getMO(loader, key, args);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2, Object arg3){
        Object[] args = {arg1, arg2, arg3};
        return mInst.getMO(loader, key, args);
    }
}
