package com.garderen.as.ui.serviceprovider.task.struts.logic;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * SP Task Msg Catalog of messages for serviceprovider.task
 */
public final class ServiceProviderTaskLogicMsg extends MsgCat {
  /**
   * Resource bundle base name. Every key constant below must have an entry in this bundle.
   */
  private static final String BUNDLE = "com.garderen.as.ui.serviceprovider.task.struts.logic.ServiceProviderTaskLogicMsg";
  private static final int PACKAGE_ID = 292;
  /**
   * Keys are numeric strings that select bundle entries. Changing a value points existing callers
   * at a different message.
   */
  public static final String ERR_PAYLOAD_NOT_INITIALIZED = "1";
  public static final String ERR_PAYLOAD_NOT_FOUND = "2";
  public static final String ERR_NOT_A_PAYLOAD_ID = "3";
  public static final String ERR_PAYLOAD_INIT_FAILED = "4";
  public static final String ERR_PAYLOAD_GET_CONTENT_FAILED = "5";
  public static final String ERR_PAYLOAD_ADD_CONTENT_FAILED = "6";
  public static final String ERR_PAYLOAD_REMOVE_CONTENT_FAILED = "7";
  public static final String ERR_PAYLOAD_ADD_NOTE_FAILED = "8";
  public static final String ERR_PAYLOAD_GET_NOTES_FAILED = "9";
  public static final String ERR_PAYLOAD_ADD_REFERENCE_FAILED = "10";
  public static final String ERR_PAYLOAD_GET_REFERENCES_FAILED = "11";
  public static final String ERR_ACTIVITY_NOT_INITIALIZED = "12";
  public static final String ERR_ACTIVITY_WRONG_STATE_OR_OWNERSHIP = "13";
  public static final String ERR_REMOTE_EXCEPTION = "14";
  public static final String ERR_NO_ACTIVITY_ID = "15";
  public static final String ERR_NO_PAYLOAD_ID = "16";
  public static final String ERR_NO_NOTES_EXISTED = "17";
  public static final String ERR_NOT_ALL_OUTPUTS_PRESENT = "18";
  public static final String ERR_NO_WF_ASSIGNMENT = "19";
  public static final String ERR_NO_PREVIEW_PAGE_DEFINED = "20";
  public static final String ERR_MULTIPLE_SELECTED_IN_PAYLOAD = "21";
  public static final String ERR_NO_SELECTION_IN_PAYLOAD = "22";
  public static final String ERR_NO_USER_OBJECT_WITH_NAME = "23";
  public static final String ERR_ACTIVITY_ALREADY_ACCEPTED = "24";
  public static final String ERR_ACTIVITY_CLOSED = "25";
  public static final String ERR_ACTIVITY_UNKNOWN_STATE = "26";

  // A singleton instance
  private static ServiceProviderTaskLogicMsg mInst = new ServiceProviderTaskLogicMsg(26, BUNDLE, PACKAGE_ID);

  /**
   * Private Constructor -- required because this is a singleton
   * @param productId Product id of the catalog
   * @param bundleName Name of the resource bundle
   * @param packageId Package id used in MsgObjects
   */
  private ServiceProviderTaskLogicMsg(int productId, String bundleName, int packageId) {
    super(productId, bundleName, packageId);
  }

  /*****************************  Accessor Methods **************************/
  /**
   * Get a MsgObject with local bundle and args
   * @param key one of the error codes above that identifies the entry in the ResourceBundle to retrieve
   * @param args Optional Object array for posterior formatting
   */
  public static MsgObject getMsgObject(String key, Object[] args) {
    // A literal null passed as the second argument resolves to this overload, because Object[] is
    // more specific than Object. That gives no arguments rather than one null argument.
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

  /**
   * Get a MsgObject with local bundle and no args
   * @param key one of the error codes above that identifies the entry in the ResourceBundle to retrieve
   */
  public static MsgObject getMsgObject(String key) {
    // Same as passing null args: the entry is used without format arguments.
    return mInst.getMO(mInst.getClass().getClassLoader(),key,null);
  }

  /**
   * Get a MsgObject with a single argument
   * @param key one of the error codes above that identifies the entry in the ResourceBundle to retrieve
   * @param arg Object to be used in construction of MsgObject
   */
  public static MsgObject getMsgObject(String key, Object arg) {
    // An Object[] passed here is wrapped as a single argument. Because of overload resolution,
    // that only happens when its static type is Object.
    Object[] args = {arg};
    return mInst.getMO(mInst.getClass().getClassLoader(),key,args);
  }

  /**
   * Get a MsgObject with two arguments
   * @param key one of the error codes above that identifies the entry in the ResourceBundle to retrieve
   * @param arg1 Object to be used in construction of MsgObject
   * @param arg2 Object to be used in construction of MsgObject
   */
  public static MsgObject getMsgObject(String key, Object arg1, Object arg2) {
    Object[] args = {arg1, arg2};
    return mInst.getMO(mInst.getClass().getClassLoader(),key,args);
  }

  /**
   * Get a MsgObject with three arguments
   * @param key one of the error codes above that identifies the entry in the ResourceBundle to retrieve
   * @param arg1 Object to be used in construction of MsgObject
   * @param arg2 Object to be used in construction of MsgObject
   * @param arg3 Object to be used in construction of MsgObject
   */
  public static MsgObject getMsgObject(String key, Object arg1, Object arg2, Object arg3) {
    Object[] args = {arg1, arg2, arg3};
    return mInst.getMO(mInst.getClass().getClassLoader(),key,args);
  }

  /**
   * Get a MsgObject with custom bundle and args
   * @param classLoader Use this classLoader instead of default
   * @param key one of the error codes above that identifies the entry in the ResourceBundle to retrieve
   * @param args Optional Object array for posterior formatting
   */
  public static MsgObject getMsgObject(ClassLoader classLoader, String key, Object[] args) {
    // Looks the bundle up through the given class loader. The other overloads use the loader that
    // loaded this catalog class.
    return mInst.getMO(classLoader,key,args);
  }

  /**
   * Get a MsgObject with custom bundle and no args
   * @param classLoader Use this classLoader instead of default
   * @param key one of the error codes above that identifies the entry in the ResourceBundle to retrieve
   */
  public static MsgObject getMsgObject(ClassLoader classLoader, String key) {
    return mInst.getMO(classLoader,key,null);
  }

  /**
   * Get a MsgObject with custom bundle and a single argument
   * @param classLoader Use this classLoader instead of default
   * @param key one of the error codes above that identifies the entry in the ResourceBundle to retrieve
   * @param arg Object to be used in construction of MsgObject
   */
  public static MsgObject getMsgObject(ClassLoader classLoader, String key, Object arg) {
    // Wraps the single argument the same way as the overload without a class loader.
    Object[] args = {arg};
    return mInst.getMO(classLoader,key,args);
  }

  /**
   * Get a MsgObject with custom bundle and two arguments
   * @param classLoader Use this classLoader instead of default
   * @param key one of the error codes above that identifies the entry in the ResourceBundle to retrieve
   * @param arg1 Object to be used in construction of MsgObject
   * @param arg2 Object to be used in construction of MsgObject
   */
  public static MsgObject getMsgObject(ClassLoader classLoader, 
          String key, 
          Object arg1,
          Object arg2) {
    // Arguments keep their order, so arg1 fills the first placeholder of the entry and arg2 the
    // second.
    Object[] args = {arg1, arg2};
    return mInst.getMO(classLoader,key,args);
  }

  /**
   * Get a MsgObject with custom bundle and three arguments
   * @param classLoader Use this classLoader instead of default
   * @param key one of the error codes above that identifies the entry in the ResourceBundle to retrieve
   * @param arg1 Object to be used in construction of MsgObject
   * @param arg2 Object to be used in construction of MsgObject
   * @param arg3 Object to be used in construction of MsgObject
   */
  public static MsgObject getMsgObject(ClassLoader classLoader, 
          String key, 
          Object arg1,
          Object arg2,
          Object arg3) {
    // Three-argument form. For more arguments, pass an Object[] through the args overload.
    Object[] args = {arg1, arg2, arg3};
    return mInst.getMO(classLoader,key,args);
  }
}
