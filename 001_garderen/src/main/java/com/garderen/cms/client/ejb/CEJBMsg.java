package com.garderen.cms.client.ejb;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * Message catalog for this package. Each key constant names an entry in BUNDLE, and the
 * getMsgObject overloads pack zero to three substitution values into the array handed to getMO.
 */
public final class CEJBMsg extends MsgCat {

  // Constructor:
  private CEJBMsg(int productId, String messageBundle,
                  int packageIdentifier) {
    super(productId, messageBundle, packageIdentifier);
  }

  // Fields:
  private final static String BUNDLE = "com.garderen.cms.client.ejb.CEJBMsg";
  private final static int PACKAGE_ID = 7;
  /**
   * The same value is passed as both the product id and the package identifier.
   */
  private static CEJBMsg mInst =
    new CEJBMsg(PACKAGE_ID, BUNDLE, PACKAGE_ID);

  // Field Passing Methods
  public static MsgObject getMsgObject(String key, Object values[]) {
    // With no loader given, the bundle is resolved through the class loader of this class.
    return mInst.getMO(mInst.getClass().getClassLoader(), key, values);
  }

  public static MsgObject getMsgObject(String key) {
    // A key with no values is looked up with a null value array.
    return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
  }

  public static MsgObject getMsgObject(String key, Object val1) {
    Object values[] = { val1 };
    return mInst.getMO(mInst.getClass().getClassLoader(), key, values);
  }

  public static MsgObject getMsgObject(String key, Object val1,
                                       Object val2) {
    Object values[] = { val1, val2 };
    return mInst.getMO(mInst.getClass().getClassLoader(), key, values);
  }

  public static MsgObject getMsgObject(String key, Object val1,
                                       Object val2, Object val3) {
    Object values[] = { val1, val2, val3 };
    return mInst.getMO(mInst.getClass().getClassLoader(), key, values);
  }

  /**
   * A caller-supplied loader lets the bundle be found from a class loader other than this class's.
   */
  public static MsgObject getMsgObject(ClassLoader loader, String key,
                                       Object values[]) {
    return mInst.getMO(loader, key, values);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String key) {
    return mInst.getMO(loader, key, null);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String key,
                                       Object val1) {
    Object values[] = { val1 };
    return mInst.getMO(loader, key, values);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String key,
                                       Object val1, Object val2) {
    Object values[] = { val1, val2 };
    return mInst.getMO(loader, key, values);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String key,
                                       Object val1, Object val2,
                                       Object val3) {
    Object values[] = { val1, val2, val3 };
    return mInst.getMO(loader, key, values);
  }

  // Message Keys:
  public final static String ERR_NULL_ARRAY = "1";                      // 1 Parameter:  Name of the array parameter.
  public final static String ERR_NO_BULK_METHOD = "2";                  // 1 Parameter:  Name of the method requested.
  /**
   * Takes no values; it is raised when a null File is submitted.
   */
  public final static String ERR_NULL_FILE = "3";
  public final static String ERR_FILE_NOT_FOUND = "4";                  // 1 parameter: File not found name.
  public final static String ERR_INVALID_FILE = "5";                    // 1 parameter:  File name.
  public final static String ERR_UNREADABLE_FILE = "6";                 // 1 parameter:  File name.
  public final static String ERR_CMS_REF_NULL = "7";
  public final static String ERR_CMS_REF_UNAUTHENTICATED = "8";
  public final static String ERR_PKG_NULL = "9";
  public final static String ERR_PKG_ID_NULL = "10";
  public final static String ERR_PKG_NAME_NULL = "11";
  public final static String ERR_PKG_IMPORT_OPTION_NULL = "12";
  public final static String ERR_PKG_FILENAME_MISSING = "13";
  public final static String ERR_PKG_FILE_EXISTS = "14";                    // parameter is the package File object (filepath)
  public final static String ERR_PKG_FILE_MISSING = "15";                   // parameter is the package File object (filepath)
  public final static String ERR_PKG_ARCHIVE_NOT_FOUND = "16";              // parameter is the package object name
  public final static String ERR_PKG_IMPORT_HANDLER_JAR_NOT_FOUND = "17";   // parameter is the path to import handler jar
  public final static String ERR_PKG_IMPORT_HANDLER_CLASS_NOT_FOUND = "18"; // parameter is the name of the import handler class
  public final static String ERR_PKG_IMPORT_HANDLER_CLASS_INSTANTIATION = "19";   // parameter is the name of the import handler class
  public final static String ERR_PKG_ILLEGAL_ACCESS = "20";  // parameter is the name of the import handler class
  public final static String ERR_PKG_READING_CLASSFILE = "21";  // parameter is the class filename
  public final static String ERR_ARG_ARRAY_MISMATCH = "22";             // 2 parameters: sizes of array args.
  public final static String ERR_NULL_REQUEST = "23";
  public final static String ERR_REQUEST_IN_USE = "24";
  public final static String ERR_CHUNK_RECURSE_CONFLICT = "25";         // 1 parameter: the method name
  public final static String ERR_CHUNK_ARG_NOT_ARRAY = "26";            // 2 parameters: chunk arg number, arg type
  public final static String ERR_CHUNK_ARG_ARRAY_LENGTH = "27";         // 2 parameters: chunk arg number, arg type
  public final static String ERR_PARAM_ARRAY_MISMATCH = "28";           // 2 parameters: sizes of array parameters.
  public final static String ERR_ASYNC_AUTH = "29";                     // 3 parameters: class, method, auth exception message
  public final static String ERR_ARG_QUERY_CONFLICT = "30";             // 1 parameter:  Name of the array parameter.
  public final static String ERR_CHUNK_QUERY_CONFLICT = "31";           // 1 parameter:  Name of the array parameter.
  /**
   * Takes no values, so use the key-only overload.
   */
  public final static String ERR_EMPTY_ARG_ARRAY = "32";                // 0 parameters
  /**
   * The client version is passed first and the server version second, matching the order the
   * version check uses.
   */
  public final static String ERR_VERSION_MISMATCH  = "33";              // 2 parameters: client version, server version.
  public final static String INFO_BEFORE_JNDI_LOOKUP = "34";
  public final static String INFO_AFTER_JNDI_LOOKUP = "35";
  public final static String ERR_IMPORT_CATS_INVALID_PARAM = "36";
  public final static String ERR_IMPORT_CATS_INVALID_XML = "37"; // 1 parameter:  the local import file
  public final static String ERR_IMPORT_CATS_NOSUCHMETHOD = "38";   // 1 parameter: taxId objectID
  public final static String ERR_IMPORT_CATS_PARSE_ERROR = "39"; // 2 parameters: filename, error message.
  public final static String ERR_IMPORT_CATS_BAD_ROOT_TAG = "40"; // 2 parameters: tagName, tag location
  public final static String ERR_IMPORT_CATS_BAD_TAXCAT_TAG = "41"; // 2 parameters: tagName, tag location
  public final static String ERR_ADDREM_PKGOBJS_NOSUCHMETHOD = "42"; // 2 parameter: pkgId and method (add/remove)
}
