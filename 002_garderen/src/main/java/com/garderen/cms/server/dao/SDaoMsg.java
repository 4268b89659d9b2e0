/*
 * Builds MsgObject values for the DAO package's error keys through one private MsgCat instance,
 * created at class load with this class's bundle name and fixed product and package ids. A caller
 * picks a key constant and calls a static getMsgObject overload. The overload either passes an
 * array as given or packs one to three arguments into a new array, then hands it to getMO.
 * Overloads without a ClassLoader use the loader that loaded SDaoMsg; the others pass the caller's
 * loader through.
 */
package com.garderen.cms.server.dao;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
  * A messaging class.
  */
public final class SDaoMsg extends MsgCat {

    /**
     * Bundle name handed to the MsgCat constructor; it matches the fully qualified name of this
     * class.
     */
    private static final String BUNDLE = "com.garderen.cms.server.dao.SDaoMsg";
    private static final int PACKAGE_ID = 10;

    /**
     * Error keys passed as the key argument of getMsgObject. They are the decimal strings 1
     * through 53, each used once.
     */
    public static final String ERR_TABLESET_STRUCTURE = "1";
    public static final String ERR_RELATION_KEYCOUNT = "2";
    public static final String ERR_TABLE_NOCOLUMN = "3";
    public static final String ERR_TABLESET_NOTABLE = "4";
    public static final String ERR_RESULTSET_TYPE = "5";
    public static final String ERR_XML_SYNTAX = "6";
    public static final String ERR_ROW_MULTIPLE = "7";
    public static final String ERR_INVALID_COLUMN = "8";
    public static final String ERR_SCHEMA_PARSE = "9";
    public static final String ERR_LOAD_CLASS = "10";
    public static final String ERR_SCHEMA_EX = "11";
    public static final String ERR_LOB_KEY = "12";
    public static final String ERR_LOB_COUNT = "13";
    public static final String ERR_EXPECTED_LOB = "14";
    public static final String ERR_COLUMN_COUNT = "15";
    public static final String ERR_NOT_PRIMARY = "16";
    public static final String ERR_ROW_NONE = "17";
    public static final String ERR_KEY_COUNT = "18";
    public static final String ERR_TX_REPARENT_NODE_NOT_FOUND = "19";
    public static final String ERR_TX_REPARENT_OLD_PARENT_NOT_FOUND = "20";
    public static final String ERR_TX_REPARENT_NEW_PARENT_NOT_FOUND = "21";
    public static final String ERR_VALUE_TOO_LONG_FOR_NAME = "22";
    public static final String ERR_OBJECT_NAME_CANNOT_BE_NULL = "23";
    public static final String ERR_TABLESET_NODELETE = "24";
    public static final String ERR_RECORD_KEY_NOT_UNIQUE = "25";
    public static final String ERR_COLLATION_NOT_VALID = "26";
    public static final String ERR_INVALID_DEPLOYMENT_TYPE_NAME = "27";
    public static final String ERR_VALIDATING_DEPLOYMENT_TYPE_NAME = "28";
    public static final String ERR_VALIDATING_TYPE_CODE = "29";
    public static final String ERR_VALIDATING_TYPE_JNDI_NAME = "30";
    public static final String ERR_VALIDATING_TYPE_BASE_JNDI_NAME = "31";
    public static final String ERR_VALIDATING_TYPE_INFO_NAME = "32";
    public static final String ERR_RELATION_SELF_REFERENCE = "33";
    public static final String ERR_RECORD_SOURCE_NAME = "34";
    public static final String ERR_MAX_TAX_TERMS_EXCEEDED = "35";
    public static final String ERR_TYPE_MISMATCH = "36";
    public static final String ERR_OBJECT_NOTEXISTS = "37";
    public static final String ERR_GUID_ERROR = "38";
    public static final String ERR_RELATION_KEY_BOTH = "39";
    public static final String ERR_RELATION_KEY_LEFT_RIGHT = "40";
    public static final String ERR_BAD_FILE_TOKEN = "41";
    public static final String ERR_INVALID_PATHSET = "42";
    public static final String ERR_TABLE_NOT_FOUND	= "43";
    public static final String ERR_INVALID_VERSION	= "44";
    public static final String ERR_SNAPSHOT_DELETE_FAILURE = "45";
    public static final String ERR_INSERTING_ROW = "46";
    public static final String ERR_DELETING_ROW = "47";
    public static final String ERR_SERVER_PERSIST_DOTHIS = "48";
    public static final String ERR_STORED_PROC_LOOKUP = "49";
    public static final String ERR_SEQUENCE_LOOKUP = "50";
    public static final String ERR_NO_LOB_COLUMN_FOUND = "51";
    public static final String ERR_LOB_COLUMN_MISMATCH = "52";
    public static final String ERR_GETTING_NON_TX_DB_CONNECTION = "53";


    /**
     * The only instance, since the constructor is private. Every static method delegates to it,
     * and it is set during class initialization, before any lookup can run.
     */
    private static SDaoMsg mInst = new SDaoMsg(7, BUNDLE, PACKAGE_ID);
    
    private SDaoMsg(int productId, String bundleName, int packageId) {
        super(productId, bundleName, packageId);
    }

    /**
     * Passes the args array as given; the forms without arguments pass null instead.
     */
    public static MsgObject getMsgObject(String key, Object[] args) {
        // mInst.getClass() is always SDaoMsg because the class is final, so this is the loader of
        // this class.
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    public static MsgObject getMsgObject(String key) {
        return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
    }

    /**
     * Wraps a single argument in a one-element array, so a null arg becomes an array holding null
     * rather than a null array.
     */
    public static MsgObject getMsgObject(String key, Object arg) {
        Object[] args = new Object[] { arg };
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    public static MsgObject getMsgObject(String key, Object arg1, Object arg2) {
        Object[] args = new Object[] { arg1, arg2 };
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    public static MsgObject getMsgObject(String key, Object arg1, Object arg2, Object arg3) {
        Object[] args = new Object[] { arg1, arg2, arg3 };
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    /**
     * Lets the caller choose the loader passed to getMO instead of the one that loaded SDaoMsg.
     */
    public static MsgObject getMsgObject(ClassLoader loader, String key, Object[] args) {
        return mInst.getMO(loader, key, args);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String key) {
        return mInst.getMO(loader, key, null);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg) {
        Object[] args = new Object[] { arg };
        return mInst.getMO(loader, key, args);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2) {
        Object[] args = new Object[] { arg1, arg2 };
        return mInst.getMO(loader, key, args);
    }

    /**
     * Three is the largest number of arguments any overload packs; for more, callers build the
     * array themselves and use an array form.
     */
    public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2, Object arg3) {
        Object[] args = new Object[] { arg1, arg2, arg3 };
        return mInst.getMO(loader, key, args);
    }
}
