/*
 * Defines the message keys of the content indexer and returns MsgObject instances for them through
 * one shared ContentIndexerMsg instance. That instance is registered under product id 26 and
 * package id 426. Keys are the decimal strings "1" through "49" in declaration order, and each is
 * passed to the inherited getMO together with a class loader and an optional argument array.
 * Overloads without a ClassLoader parameter use the loader of this class, while the rest forward
 * the caller's loader. The fixed-arity overloads only build the argument array for one to three
 * values.
 */
package com.garderen.as.apps.contentIndex;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class ContentIndexerMsg extends MsgCat {
  /**
   * Matches the bundle name passed to the superclass for mInst, which is this class's fully
   * qualified name.
   */
  private static final String BUNDLE = "com.garderen.as.apps.contentIndex.ContentIndexerMsg";
  
  /**
   * Same value as the package id given to mInst; it separates this catalog from ContentIndexMsg,
   * which shares product id 26 but uses package id 18.
   */
  private static final int PACKAGE_ID = 426;
  
  /**
   * Key values run from "1" to "49" with no gaps or repeats; shared names with ContentIndexMsg
   * often carry other numbers (USAGE is "14" there).
   */
  public static final String INVALID_COMMANDLINE = "1";
  
  public static final String NO_OPTION = "2";
  
  public static final String SEARCH_ENGINE_UNAVAILABLE = "3";
  
  public static final String INVALID_OBJECT_TYPE = "4";
  
  public static final String MO_NOT_FOUND = "5";
  
  public static final String SQL_EXCEPTION = "6";
  
  public static final String TYPE_INDEXING_FAILURE = "7";
  
  public static final String TYPE_INDEXING_SUCCESS = "8";
  
  public static final String INSTANCE_INDEXING_FAILURE = "9";
  
  public static final String ITEM_INDEXING_SUCCESS = "10";
  
  public static final String USAGE = "11";
  
  public static final String OPTIONS = "12";
  
  public static final String EXCEPTION_OCCURRED = "13";
  
  public static final String NBR_OF_OBJECT_TYPES = "14";
  
  public static final String INVALID_CONTENT_MGMT_ID = "15";
  
  public static final String NO_VALID_GUIDS = "16";
  
  public static final String CANNOT_READ_GUID_FILE = "17";
  
  public static final String CANNOT_CLOSE_GUID_FILE = "18";
  
  public static final String NUM_ITEMS_PROCESSED = "19";
  
  public static final String RETRIEVED_OBJECT_TYPE = "20";
  
  public static final String INSTANCES_OF_TYPE = "21";
  
  public static final String PAGE_NUM = "22";
  
  public static final String INSTANCE_NUM = "23";
  
  public static final String DURATION = "24";
  
  public static final String START_TIME = "25";
  
  public static final String END_TIME = "26";
  
  public static final String HALT = "27";
  
  public static final String VCM_CONNECTED = "28";
  
  public static final String EXCEPTION_RETRIEVING_ASSETS = "29";
  
  public static final String PROCESSING_CURRENT_PAGE_APPROXIMATELY = "30";
  
  public static final String NO_OF_CONTENTS_INDEXED = "31";
  
  public static final String NO_OF_FILES_INDEXED = "32";
  
  public static final String IGNORE_NON_CONTENT_GUID = "33";
  
  public static final String NO_OF_GUID_TO_PROCESS_IN_FILEPATH = "34";
  
  public static final String GUID_FOUND_NONE = "35";
  
  public static final String GUID_WRITTEN_TO_FILE = "36";
  
  public static final String NO_OF_ITEMS_PROCESSED = "37";
  
  public static final String PROCESSING_CURRENT_PAGE = "38";
  
  public static final String USER_DEFINED_PAGE_SIZE = "39";
  
  public static final String VCM_CONNECTION_FAILED = "40";
  
  public static final String CANNOT_WRITE_INTO_DIRECTORY = "41";
  
  public static final String OFFSET_FILE_NOT_FOUND = "42";
  
  public static final String CANNOT_CREATE_OFFSET_FILE = "43";
  
  public static final String EXCEPTION_READING_OFFSET = "44";
  
  public static final String STARTING_INDEXER_FROM_OFFSET = "45";
  
  public static final String OFFSET_FILE_DELETE_FAILURE = "46";
  
  public static final String READING_FROM_OFFSET = "47";
  
  public static final String CANNOT_CLOSE_OFFSET_FILE = "48";
  
  /**
   * Highest key in this catalog.
   */
  public static final String RESET_INDEX = "49";
  
  /**
   * Built at class initialization and shared by every static overload; the private constructor
   * makes it the only instance.
   */
  private static ContentIndexerMsg mInst = new ContentIndexerMsg(26, "com.garderen.as.apps.contentIndex.ContentIndexerMsg", 426);
  
  private ContentIndexerMsg(int productId, String bundleName, int packageId) {
    super(productId, bundleName, packageId);
  }
  
  public static MsgObject getMsgObject(String key, Object[] args) {
    // Uses the loader of mInst's class, which is this class's loader, and forwards args unchanged.
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }
  
  public static MsgObject getMsgObject(String key) {
    // Passes a null array, not an empty one; getMO decides what that means.
    return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
  }
  
  public static MsgObject getMsgObject(String key, Object arg) {
    // A null arg gives {null}, which is not the same call as getMsgObject(key).
    Object[] args = { arg };
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }
  
  public static MsgObject getMsgObject(String key, Object arg1, Object arg2) {
    // Order is preserved, so arg1 maps to the first placeholder.
    Object[] args = { arg1, arg2 };
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }
  
  public static MsgObject getMsgObject(String key, Object arg1, Object arg2, Object arg3) {
    Object[] args = { arg1, arg2, arg3 };
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }
  
  public static MsgObject getMsgObject(ClassLoader classLoader, String key, Object[] args) {
    // Caller-chosen loader replaces this class's loader; the overloads below pack their arrays the
    // same way as the loader-free ones above.
    return mInst.getMO(classLoader, key, args);
  }
  
  public static MsgObject getMsgObject(ClassLoader classLoader, String key) {
    return mInst.getMO(classLoader, key, null);
  }
  
  public static MsgObject getMsgObject(ClassLoader classLoader, String key, Object arg) {
    Object[] args = { arg };
    return mInst.getMO(classLoader, key, args);
  }
  
  public static MsgObject getMsgObject(ClassLoader classLoader, String key, Object arg1, Object arg2) {
    Object[] args = { arg1, arg2 };
    return mInst.getMO(classLoader, key, args);
  }
  
  public static MsgObject getMsgObject(ClassLoader classLoader, String key, Object arg1, Object arg2, Object arg3) {
    // Up to three values here; larger sets go through the array overload.
    Object[] args = { arg1, arg2, arg3 };
    return mInst.getMO(classLoader, key, args);
  }
}
