package com.garderen.cms.server.dao;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * Message catalog for the DAO layer. A single private instance is created at class load, and all
 * access goes through the static getMsgObject methods.
 */
public final class SDaoMsg extends MsgCat {

  private static final String BUNDLE = "com.garderen.cms.server.dao.SDaoMsg";
  private static final int PACKAGE_ID = 10;

  /**
   * Each value is the key looked up in the BUNDLE resource bundle. Values must stay unique and
   * match the bundle entries; renumbering an existing key makes it resolve to another message.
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

  public static final String ERR_TABLE_NOT_FOUND = "43";
  public static final String ERR_INVALID_VERSION = "44";

  public static final String ERR_SNAPSHOT_DELETE_FAILURE = "45";

  public static final String ERR_INSERTING_ROW = "46";
  public static final String ERR_DELETING_ROW = "47";

  public static final String ERR_SERVER_PERSIST_DOTHIS = "48";

  public static final String ERR_STORED_PROC_LOOKUP = "49";
  public static final String ERR_SEQUENCE_LOOKUP = "50";

  public static final String ERR_NO_LOB_COLUMN_FOUND = "51";
  public static final String ERR_LOB_COLUMN_MISMATCH = "52";
  public static final String ERR_GETTING_NON_TX_DB_CONNECTION = "53";

  public static final String ERR_UNSUPPORTED_DATABASE_TYPE = "54";

  public static final String ERR_SNAPSHOTS_DELETE_FAILURE = "55";

  /**
   * Product id, bundle name and package id are handed to MsgCat unchanged.
   */
  private static SDaoMsg mInst = new SDaoMsg(7, BUNDLE, PACKAGE_ID);

  private SDaoMsg(int productId, String bundleName, int packageId) {
    super(productId, bundleName, packageId);
  }

  /**
   * Returns a MsgObject to the caller for the given MsgCat key and an Object array for arguments.
   */
  public static MsgObject getMsgObject(String pKey, Object[] pArgs) {
    // Uses the class loader that loaded SDaoMsg; call the overloads that take a ClassLoader when
    // another loader must be used.
    return mInst.getMO(mInst.getClass().getClassLoader(), pKey, pArgs);
  }

  /**
   * Returns a MsgObject to the caller for the given key.
   */
  public static MsgObject getMsgObject(String pKey) {
    // Passes null as the argument array, unlike the one-argument form, which wraps even a null
    // argument in a one-element array.
    return mInst.getMO(mInst.getClass().getClassLoader(), pKey, null);
  }

  /**
   * Returns a MsgObject to the caller for the given key and 1 argument.
   */
  public static MsgObject getMsgObject(String pKey, Object pArg1) {
    // The fixed-arity overloads only wrap their arguments, in the given order, into an array for
    // getMO.
    Object[] args = { pArg1 };
    return mInst.getMO(mInst.getClass().getClassLoader(), pKey, args);
  }

  /**
   * Returns a MsgObject to the caller for the given key and 2 arguments.
   */
  public static MsgObject getMsgObject(String pKey, Object pArg1, Object pArg2) {
    Object[] args = { pArg1, pArg2 };
    return mInst.getMO(mInst.getClass().getClassLoader(), pKey, args);
  }

  /**
   * Returns a MsgObject to the caller for the given key and 3 arguments.
   */
  public static MsgObject getMsgObject(String pKey, Object pArg1, Object pArg2, Object pArg3) {
    Object[] args = { pArg1, pArg2, pArg3 };
    return mInst.getMO(mInst.getClass().getClassLoader(), pKey, args);
  }

  /**
   * Returns a MsgObject to the caller for the given class loader and key.
   */
  public static MsgObject getMsgObject(ClassLoader pLoader, String pKey, Object[] pArgs) {
    // Same lookups as above, but the caller chooses the class loader instead of this class's own.
    return mInst.getMO(pLoader, pKey, pArgs);
  }

  /**
   * Returns a MsgObject to the caller for the given class loader and key.
   */
  public static MsgObject getMsgObject(ClassLoader pLoader, String pKey) {
    return mInst.getMO(pLoader, pKey, null);
  }

  /**
   * Returns a MsgObject to the caller for the given class loader, MsgCat key and 1 argument.
   */
  public static MsgObject getMsgObject(ClassLoader pLoader, String pKey, Object pArg1) {
    Object[] args = { pArg1 };
    return mInst.getMO(pLoader, pKey, args);
  }

  /**
   * Returns a MsgObject to the caller for the given class loader, MsgCat key and 2 arguments.
   */
  public static MsgObject getMsgObject(ClassLoader pLoader, String pKey, Object pArg1, Object pArg2) {
    Object[] args = { pArg1, pArg2 };
    return mInst.getMO(pLoader, pKey, args);
  }

  /**
   * Returns a MsgObject to the caller for the given class loader, MsgCat key and 3 arguments.
   */
  public static MsgObject getMsgObject(ClassLoader pLoader, String pKey, Object pArg1, Object pArg2, Object pArg3) {
    Object[] args = { pArg1, pArg2, pArg3 };
    return mInst.getMO(pLoader, pKey, args);
  }
}
