/*
 * Message catalog for the apps layer: it holds message-id constants and one shared instance, and
 * its static getMsgObject overloads pack up to three arguments into an array and pass them to that
 * instance's getMO. Half the overloads use this class's own class loader and the other half use a
 * loader the caller supplies.
 */
package com.garderen.as.apps.common;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class AppsMsg extends MsgCat
{
  private static final String BUNDLE = "com.garderen.as.apps.common.AppsMsg";
  private static final int PACKAGE_ID = 500;

  /**
   * Message ids are decimal strings numbered 1 to 39, and getMsgObject takes them as its msgID
   * argument, so each new id needs a string not already used here.
   */
  public static final String NON_TRANSLATED_MESSAGE = "1";
  public static final String DB2 = "2";
  public static final String ORACLE = "3";
  public static final String MICROSOFT = "4";
  public static final String DB_PRODUCT = "5";
  public static final String DB_TYPE = "6";
  public static final String DB_SUPPORTS_BATCH = "7";
  public static final String DB_NOT_SUPPORT_BATCH = "8";
  public static final String MISSING_MANDATORY_INPUT = "9";
  public static final String DATE_FORMAT = "10";
  public static final String USER_DEFAULT_CATALOG = "11";
  public static final String USER_DEFAULT_SCHEMA = "12";
  public static final String INVALID_ARGUMENT = "13";
  public static final String CURRENT_DATETIME = "14";
  public static final String TOTAL_TIME = "15";
  public static final String ERROR_DURING_PROCESSING = "16";
  public static final String INITIALIZING = "17";
  public static final String CREATING_DB_CONNECTIONS = "18";
  public static final String CREATING_DB_CONNECTIONS_FOR_THREAD = "19";
  public static final String SECTION_TIME = "20";
  public static final String INDEX_NOT_EXIST_OK = "21";
  public static final String INDEX_NOT_CREATED_OK = "22";
  public static final String RETRIEVE_INDEXES = "23";
  public static final String CREATE_TABLE_FOR_INDEX = "24";
  public static final String RETRIEVE_FROM_TABLE_FOR_INDEX = "25";
  public static final String RETRIEVE_INDEXES_FROM_METADATA = "26";
  public static final String SQL = "27";
  public static final String DROP_INDEXES = "28";
  public static final String RECREATE_INDEXES = "29";
  public static final String SELECT_TIME = "30";
  public static final String CURRENT_PROGRESS = "31";
  public static final String SECTION_TIME_WITH_COUNT = "32";
  public static final String ILLEGAL_ID = "33";
  public static final String INPUT_FILE_NOT_SPECIFIED = "34";
  public static final String INPUT_FILE_MISSING = "35";
  public static final String PROGRAM_VERSION = "36";
  public static final String PROGRAM_BUILDTIME = "37";
  public static final String DB_URL = "38";
  public static final String DB_USER = "39";
  /**
   * Created eagerly when the class initializes, so every static getMsgObject call can use this
   * single instance without a null check.
   */
  private static AppsMsg mInst = new AppsMsg(26, "com.garderen.as.apps.common.AppsMsg", 500);

  /**
   * Private, so mInst is the only instance; the three values go straight to the MsgCat
   * constructor.
   */
  private AppsMsg(int productId, String bundleName, int packageId) {
    super(productId, bundleName, packageId);
  }
  /**
   * Resolves through the class loader that loaded AppsMsg and passes the caller's array unchanged,
   * including null.
   */
  public static MsgObject getMsgObject(String msgID, Object[] args) {
    return mInst.getMO(mInst.getClass().getClassLoader(), msgID, args);
  }
  /**
   * Passes null rather than an empty array for messages that take no arguments.
   */
  public static MsgObject getMsgObject(String msgID) {
    return mInst.getMO(mInst.getClass().getClassLoader(), msgID, null);
  }
  /**
   * A null obj still yields a one-element array holding null, not a null args array, unlike the
   * no-argument overload.
   */
  public static MsgObject getMsgObject(String msgID, Object obj) {
    Object[] args = { obj };
    return mInst.getMO(mInst.getClass().getClassLoader(), msgID, args);
  }
  public static MsgObject getMsgObject(String msgID, Object obj, Object obj2) {
    Object[] args = { obj, obj2 };
    return mInst.getMO(mInst.getClass().getClassLoader(), msgID, args);
  }
  public static MsgObject getMsgObject(String msgID, Object obj, Object obj2, Object obj3) {
    Object[] args = { obj, obj2, obj3 };
    return mInst.getMO(mInst.getClass().getClassLoader(), msgID, args);
  }
  /**
   * These loader-taking overloads mirror the ones above for callers whose message resources must
   * resolve through a loader other than AppsMsg's own.
   */
  public static MsgObject getMsgObject(ClassLoader loader, String msgID, Object[] args) {
    return mInst.getMO(loader, msgID, args);
  }
  public static MsgObject getMsgObject(ClassLoader loader, String msgID) {
    return mInst.getMO(loader, msgID, null);
  }
  public static MsgObject getMsgObject(ClassLoader loader, String msgID, Object obj) {
    Object[] args = { obj };
    return mInst.getMO(loader, msgID, args);
  }
  public static MsgObject getMsgObject(ClassLoader loader, String msgID, Object obj, Object obj2) {
    Object[] args = { obj, obj2 };
    return mInst.getMO(loader, msgID, args);
  }
  public static MsgObject getMsgObject(ClassLoader loader, String msgID, Object obj, Object obj2, Object obj3) {
    Object[] args = { obj, obj2, obj3 };
    return mInst.getMO(loader, msgID, args);
  }
}
