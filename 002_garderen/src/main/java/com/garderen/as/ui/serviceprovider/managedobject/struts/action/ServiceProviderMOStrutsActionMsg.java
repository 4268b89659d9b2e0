package com.garderen.as.ui.serviceprovider.managedobject.struts.action;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * Message Catalog for Service Provider's StrutsAction classes.
 */
final public class ServiceProviderMOStrutsActionMsg extends MsgCat {
  /**
   * Reference to the localized message file. This file should only contain
   * messages related to the ServiceProvider "strutsaction" objects.
   */
  private static final String BUNDLE = "com.garderen.as.ui.serviceprovider.managedobject.struts.action.ServiceProviderMOStrutsActionMsg";

  /**
   * Package ID value for this message catalog
   */
  private static final int PACKAGE_ID = 261;

  /**
   * ERR_PLACEMENT_PATH_EMPTY error string.
   */
  public static final String ERR_PLACEMENT_PATH_EMPTY = "1";

  /**
   * ERR_FILE_NAME_EMPTY error string.
   */
  public static final String ERR_FILE_NAME_EMPTY = "2";

  /**
   * ERR_ID_REQUEST_PARAM_MISSING error string.
   */
  public static final String ERR_ID_REQUEST_PARAM_MISSING = "4";

  /**
   * ERR_FILE_STREAM_IS_NULL error string.
   */
  public static final String ERR_FILE_STREAM_IS_NULL = "5";

  /**
   * ERR_FORM_FILE_EMPTY error string.
   */
  public static final String ERR_FORM_FILE_EMPTY = "6";

  /**
   * ERR_ROOT_PATH error string.
   */
  public static final String ERR_ROOT_PATH = "7";

  /**
   * ERR_EJB_REMOTE_EXCEPTION error string.
   */
  public static final String ERR_EJB_REMOTE_EXCEPTION = "8";

  /**
   * ERR_NO_DESTINATION_PROJECT error string.
   */
  public static final String ERR_NO_DESTINATION_PROJECT = "9";

  /**
   * ERR_STATIC_FILE_DOWNLOAD
   */
  public static final String ERR_STATIC_FILE_DOWNLOAD = "10";

  /**
   * ERR_ARCHIVE_REPORT_DOWNLOAD
   */
  public static final String ERR_ARCHIVE_REPORT_DOWNLOAD = "11";

  /** Reference to singleton instance. */
  private static ServiceProviderMOStrutsActionMsg mInst = new ServiceProviderMOStrutsActionMsg(
      26, BUNDLE, PACKAGE_ID);

  /**
   * Constructor. Loads the information of the localized message file and product using the parameters
   * @param productId int
   * @param bundleName String
   * @param packageId int
   */
  private ServiceProviderMOStrutsActionMsg(int productId, String bundleName, int packageId) {
    super(productId, bundleName, packageId);
  }

  /**
   * Instantiates a MsgObject with the given arguments
   * @param key String
   * @param args Object[]
   * @return MsgObject
   */
  public static MsgObject getMsgObject(String key, Object[] args) {
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

  /**
   * Instantiates a MsgObject with the given key
   * @param key String
   * @return MsgObject
   */
  public static MsgObject getMsgObject(String key) {
    return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
  }

  /**
   * Instantiates a MsgObject with the given key and argument
   * @param key String
   * @param arg Object
   * @return MsgObject
   */
  public static MsgObject getMsgObject(String key, Object arg) {
    Object[] args = {
        arg
    };
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

  /**
   * Instantiates a MsgObject with the given key and two arguments
   * @param key String
   * @param arg1 Object
   * @param arg2 Object
   * @return MsgObject
   */
  public static MsgObject getMsgObject(String key, Object arg1, Object arg2) {
    Object[] args = {
        arg1, arg2
    };
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

  /**
   * Instantiates a MsgObject with the given key and three arguments
   * @param key String
   * @param arg1 Object
   * @param arg2 Object
   * @param arg3 Object
   * @return MsgObject
   */
  public static MsgObject getMsgObject(String key, Object arg1, Object arg2, Object arg3) {
    Object[] args = {
        arg1, arg2, arg3
    };
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

  /**
   *
   * Instantiates a MsgObject with the given classloader, the given key and parameters.
   * @param loader ClassLoader
   * @param key String
   * @param args Object[]
   * @return MsgObject
   */
  public static MsgObject getMsgObject(ClassLoader loader, String key, Object[] args) {
    return mInst.getMO(loader, key, args);
  }

  /**
   * Instantiates a MsgObject with the given classloader, key and no parameters.
   * @param loader ClassLoader
   * @param key String
   * @return MsgObject
   */
  public static MsgObject getMsgObject(ClassLoader loader, String key) {
    return mInst.getMO(loader, key, null);
  }

  /**
   * Instantiates a MsgObject with the given classloader, key and a parameter.
   * @param loader ClassLoader
   * @param key String
   * @param arg Object
   * @return MsgObject
   */
  public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg) {
    Object[] args = {
        arg
    };
    return mInst.getMO(loader, key, args);
  }

  /**
   * Instantiates a MsgObject with the given classloader, key and two parameters.
   * @param loader ClassLoader
   * @param key String
   * @param arg1 Object
   * @param arg2 Object
   * @return MsgObject
   */
  public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2) {
    Object[] args = {
        arg1, arg2
    };
    return mInst.getMO(loader, key, args);
  }

  /**
   * Instantiates a MsgObject with the given classloader, key and three parameters.
   * @param loader ClassLoader
   * @param key String
   * @param arg1 Object
   * @param arg2 Object
   * @param arg3 Object
   * @return MsgObject
   */
  public static MsgObject getMsgObject(
      ClassLoader loader,
      String key,
      Object arg1,
      Object arg2,
      Object arg3) {
    Object[] args = {
        arg1, arg2, arg3
    };
    return mInst.getMO(loader, key, args);
  }
}
