package com.garderen.as.client.common;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * The AlarmLevelMsg class contains string constants that serve as message keys
 * for the messages defined in the AlarmLevelMsg bundle.
 */
public final class AlarmLevelMsg extends MsgCat {

  /**
   * The bundle name is the same as this class's full name.
   */
  private static final String BUNDLE = "com.garderen.as.client.common.AlarmLevelMsg";
  private static final int PACKAGE_ID = 418;

  /**
   * These keys equal the AlarmLevel values as text, because AlarmLevel.toMsgObject builds its key
   * with Integer.toString(getValue()).
   */
  public static final String INACTIVE = "1";

  public static final String INFORMATION = "2";

  public static final String WARNING = "3";

  public static final String ERROR = "4";

  /**
   * the single instance.
   */
  private static AlarmLevelMsg mInst = new AlarmLevelMsg(26, BUNDLE, PACKAGE_ID);

  /**
   * The AlarmLevelMsg constructor is private to enforce singleton behavior
   * (single instance).
   * 
   * @param productId
   *          product id
   * @param bundleName
   *          name of the resource bundle containing messages for keys
   * @param packageId
   *          package id
   */
  private AlarmLevelMsg(int productId, String bundleName, int packageId) {
    // Runs only once, when mInst is initialized. The class keeps a single instance.
    super(productId, bundleName, packageId);

  }

  /**
   * Get a message object instance given a message key and arguments.
   * 
   * @param key
   *          message key
   * @param args
   *          message arguments
   * @return MsgObject message object instance composed from the message string
   *         identified by the key argument and its message arguments.
   */
  public static MsgObject getMsgObject(String key, Object[] args) {
    // The bundle is looked up with the class loader that loaded this class. The overloads that
    // take a loader let callers pick a different one.
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

  /**
   * Get a message object instance given a message key without arguments.
   * 
   * @param key
   *          message key
   * @return MsgObject message object instance composed from the message string
   *         identified by the key argument.
   */
  public static MsgObject getMsgObject(String key) {
    // Passes a null argument array. This is not the same as a one-element array holding null.
    return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
  }

  /**
   * Get a message object instance given a message key and one argument.
   * 
   * @param key
   *          message key
   * @param arg
   *          single message argument
   * @return MsgObject message object instance composed from the message string
   *         identified by the key argument and its message arguments.
   */

  public static MsgObject getMsgObject(String key, Object arg) {
    // Passing a null arg here yields one null argument. An Object[] argument selects the array
    // overload instead, because that overload is more specific.
    Object[] args = { arg };
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

  /**
   * Get a message object instance given a message key and two arguments.
   * 
   * @param key
   *          message key
   * @param arg1
   *          first message argument
   * @param arg2
   *          second message argument
   * @return MsgObject message object instance composed from the message string
   *         identified by the key argument and its message arguments.
   */

  public static MsgObject getMsgObject(String key, Object arg1, Object arg2) {
    // The arguments keep their order, so arg1 fills the first placeholder and arg2 the second.
    Object[] args = { arg1, arg2 };
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

  /**
   * Get a message object instance given a message key and three arguments.
   * 
   * @param key
   *          message key
   * @param arg1
   *          first message argument
   * @param arg2
   *          second message argument
   * @param arg3
   *          third message argument
   * @return MsgObject message object instance composed from the message string
   *         identified by the key argument and its message arguments.
   */

  public static MsgObject getMsgObject(String key, Object arg1, Object arg2, Object arg3) {
    Object[] args = { arg1, arg2, arg3 };
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

  /**
   * Get a message object instance using the specified classloader for the
   * message lookup.
   * 
   * @param loader
   *          classloader to be used
   * @param key
   *          message key
   * @param args
   *          message arguments
   * @return MsgObject message object instance composed from the message string
   *         identified by the key argument and its message arguments.
   */
  public static MsgObject getMsgObject(ClassLoader loader, String key, Object[] args) {
    // Uses the given loader for the bundle lookup in place of this class's own.
    return mInst.getMO(loader, key, args);
  }

  /**
   * Get a message object instance using the specified classloader for the
   * message lookup.
   * 
   * @param loader
   *          classloader to be used
   * @param key
   *          message key
   * @return MsgObject message object instance composed from the message string
   *         identified by the key argument.
   */
  public static MsgObject getMsgObject(ClassLoader loader, String key) {
    return mInst.getMO(loader, key, null);
  }

  /**
   * Get a message object instance using the specified classloader for the
   * message lookup.
   * 
   * @param loader
   *          classloader to be used
   * @param key
   *          message key
   * @param arg
   *          single message argument
   * @return MsgObject message object instance composed from the message string
   *         identified by the key argument and its message arguments.
   */

  public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg) {
    Object[] args = { arg };
    return mInst.getMO(loader, key, args);
  }

  /**
   * Get a message object instance using the specified classloader for the
   * message lookup.
   * 
   * @param loader
   *          classloader to be used
   * @param key
   *          message key
   * @param arg1
   *          first message argument
   * @param arg2
   *          second message argument
   * @return MsgObject message object instance composed from the message string
   *         identified by the key argument and its message arguments.
   */

  public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2) {
    Object[] args = { arg1, arg2 };
    return mInst.getMO(loader, key, args);
  }

  /**
   * Get a message object instance using the specified classloader for the
   * message lookup.
   * 
   * @param loader
   *          classloader to be used
   * @param key
   *          message key
   * @param arg1
   *          first message argument
   * @param arg2
   *          second message argument
   * @param arg3
   *          third message argument
   * @return MsgObject message object instance composed from the message string
   *         identified by the key argument and its message arguments.
   */

  public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2, Object arg3) {
    Object[] args = { arg1, arg2, arg3 };
    return mInst.getMO(loader, key, args);
  }

}
