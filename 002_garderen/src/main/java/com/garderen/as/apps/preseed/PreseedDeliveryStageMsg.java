/*
 * Builds localized message objects for the preseed tool from numeric string keys. One shared
 * instance, created when the class initializes, holds the bundle name and package id. Every static
 * getMsgObject overload packs zero to three insert values into an array and hands it, with a class
 * loader, to the inherited getMO. ActionBase uses it this way, for example passing the database
 * product name with DB_PRODUCT, then logging or printing the result.
 */
package com.garderen.as.apps.preseed;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class PreseedDeliveryStageMsg extends MsgCat{
    
    /**
     * Matches this class's fully qualified name and is handed to the superclass together with
     * PACKAGE_ID.
     */
    private static final String BUNDLE = "com.garderen.as.apps.preseed.PreseedDeliveryStageMsg";
    
    private static final int PACKAGE_ID = 378;
    
    /**
     * getMO receives these string values, not the constant names. Each key must stay distinct, and
     * changing a value changes which entry is looked up.
     */
    public static final String USAGE = "1";
    public static final String NON_TRANSLATED_MESSAGE = "2";
    public static final String DB2 = "3";
    public static final String ORACLE = "4";
    public static final String MICROSOFT = "5";
    public static final String TAXONOMY = "6";
    public static final String FILEITEM = "7";
    public static final String RECORD = "8";
    public static final String DB_PRODUCT = "9";
    public static final String DB_TYPE = "10";
    public static final String DB_SUPPORTS_BATCH = "11";
    public static final String DB_NOT_SUPPORT_BATCH = "12";
    public static final String MISSING_MANDATORY_INPUT = "13";
    public static final String DATE_FORMAT = "14";
    public static final String USER_DEFAULT_CATALOG = "15";
    public static final String USER_DEFAULT_SCHEMA = "16";
    public static final String INVALID_ARGUMENT = "17";
    public static final String CURRENT_DATETIME = "18";
    public static final String TOTAL_TIME = "19";
    public static final String ERROR_DURING_PROCESSING = "20";
    public static final String INITIALIZING = "21";
    public static final String CREATING_DB_CONNECTIONS ="22";
    public static final String CREATING_DB_CONNECTIONS_FOR_THREAD = "23";
    public static final String SECTION_TIME = "24";
    public static final String GET_DELIVERY_STAGE_INFO ="25";
    public static final String INVALID_DELIVERY_STAGE = "26";
    public static final String REMOVE_MANIFEST = "27";
    public static final String INDEX_NOT_EXIST_OK = "28";
    public static final String INDEX_NOT_CREATED_OK = "29";
    public static final String RETRIEVE_INDEXES = "30";
    public static final String CREATE_TABLE_FOR_INDEX = "31";
    public static final String RETRIEVE_FROM_TABLE_FOR_INDEX = "32";
    public static final String RETRIEVE_INDEXES_FROM_METADATA = "33";
    public static final String SQL = "34";
    public static final String DROP_INDEXES = "35";
    public static final String RECREATE_INDEXES = "36";
    public static final String FOR_TYPE = "37";
    public static final String SELECT_TIME = "38";
    public static final String CURRENT_PROGRESS = "39";
    public static final String SECTION_TIME_WITH_COUNT = "40";
    public static final String ILLEGAL_ID = "41";
    public static final String INPUT_FILE_NOT_SPECIFIED = "42";
    public static final String INPUT_FILE_MISSING = "43";
    public static final String PROGRAM_VERSION = "44";
    public static final String PROGRAM_BUILDTIME = "45";
    public static final String DB_URL = "46";
    public static final String DB_USER = "47";
    public static final String UPDATE_LASTPUBLISHDATE = "48";

    /**
     * Set in the static block. Class initialization runs that block before any static getMsgObject
     * call, so callers never see it null.
     */
    private static PreseedDeliveryStageMsg mInst;

    // Initialize the instance
    static {
        mInst = new PreseedDeliveryStageMsg(26, BUNDLE,
                PACKAGE_ID );
    }

    /**
     * Private, so the instance made in the static block stays the only one.
     */
    private PreseedDeliveryStageMsg(int pg, String bundle, int id) {
        super(pg, bundle, id);
    }

    /**
     * Passes the array through as given, so null means no inserts. A literal null as the second
     * argument resolves here, since Object[] is more specific than Object.
     */
    public static MsgObject getMsgObject(final String msgKey, Object[] inserts) {
        return mInst.getMO(mInst.getClass().getClassLoader(), msgKey, inserts);
    }

    /**
     * Same as passing a null inserts array.
     */
    public static MsgObject getMsgObject(final String msgKey) {
        return mInst.getMO(mInst.getClass().getClassLoader(), msgKey, null);
    }

    /**
     * Always builds a one-element array, even when arg is null. For example, ActionBase passing a
     * null product name gives {null}, not a null array.
     */
    public static MsgObject getMsgObject(final String msgKey, Object arg) {
        Object[] inserts = {arg};
        return mInst.getMO(mInst.getClass().getClassLoader(), msgKey, inserts);
    }

    /**
     * Insert order follows argument order, so arg1 fills the first slot.
     */
    public static MsgObject getMsgObject(final String msgKey, Object arg1,
        Object arg2) {
        Object[] inserts = {arg1, arg2};
        return mInst.getMO(mInst.getClass().getClassLoader(), msgKey, inserts);
    }

    public static MsgObject getMsgObject(final String msgKey, Object arg1,
        Object arg2, Object arg3) {
        Object[] inserts = {arg1, arg2, arg3};
        return mInst.getMO(mInst.getClass().getClassLoader(), msgKey, inserts);
    }

    /**
     * These loader-taking overloads mirror the ones above. They use the caller's class loader in
     * place of this class's own.
     */
    public static MsgObject getMsgObject(ClassLoader loader, final String msgKey, Object[] inserts) {
        return mInst.getMO(loader, msgKey, inserts);
    }

    public static MsgObject getMsgObject(ClassLoader loader, final String msgKey) {
        return mInst.getMO(loader, msgKey, null);
    }

    /**
     * Like the single-insert form above, a null arg still gives a one-element array.
     */
    public static MsgObject getMsgObject(ClassLoader loader, final String msgKey, Object arg) {
        Object[] inserts = {arg};
        return mInst.getMO(loader, msgKey, inserts);
    }

    public static MsgObject getMsgObject(ClassLoader loader, final String msgKey, Object arg1,
        Object arg2) {
        Object[] inserts = {arg1, arg2};
        return mInst.getMO(loader, msgKey, inserts);
    }

    /**
     * Three inserts is the most any overload accepts. For more, build an array and use the
     * Object[] form.
     */
    public static MsgObject getMsgObject(ClassLoader loader, final String msgKey, Object arg1,
        Object arg2, Object arg3) {
        Object[] inserts = {arg1, arg2, arg3};
        return mInst.getMO(loader, msgKey, inserts);
    }
}
