package com.garderen.as.ui.common.property.commands;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * Message catalog for property command errors and labels. The bundle name and PACKAGE_ID are
 * handed to MsgCat through the single instance below, and every static lookup goes through that
 * instance.
 */
public final class PropertyCommandMsg extends MsgCat{
  private static final String BUNDLE = "com.garderen.as.ui.common.property.commands.PropertyCommandMsg";
  private static final int PACKAGE_ID = 222;

  /**
   * Keys are numbers held as strings and are passed unchanged to getMO. Changing a value changes
   * which bundle entry is looked up, so each value must stay unique within this class.
   */
  public static final String ERR_NOOP = "1";
  public static final String ERR_TRANSACTION_EXPIRED = "2";
  public static final String ERR_COMMAND_LOADER = "3";
  public static final String ERR_NUMBER_FORMAT = "4";
  public static final String ERR_UNEXPECTED = "5";
  public static final String ERR_NOT_ALLOWED_ON_NEW = "6";
  public static final String ERR_NOT_ALLOWED_ON_DIRTY = "7";

  public static final String LBL_CONTENT_ITEM = "8";
  public static final String LBL_STATIC_FILE = "9";
  public static final String LBL_CHANNEL = "10";
  public static final String LBL_SITE = "11";
  
  /**
   * Created once during class initialization. The private constructor keeps it the only instance,
   * so the static methods never see null.
   */
  private static PropertyCommandMsg mInst = new PropertyCommandMsg(26, BUNDLE, PACKAGE_ID);

  private PropertyCommandMsg(int i, String s, int j){
    super(i, s, j);
  }

  /**
   * Resolves through this class's own class loader. args may be null, which is what the key-only
   * overload passes.
   */
  public static MsgObject getMsgObject(String key, Object[] args) {
      return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

  /**
   * Returns the message object for the given key.
   * 
   * @param key the message key
   * @return the message that corresponds to the given key
   */
  public static MsgObject getMsgObject(String key){
    return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
  }

/**
 * Returns the message object for the given key.
 * 
 * @param key the message key
 * @param arg1 Parameter to be resolved in the message
 * @return the message that corresponds to the given key
 */
  public static MsgObject getMsgObject(String key, Object arg1){
    // A null arg1 still produces a one-element array {null}. This differs from the key-only
    // overload, which passes null for the whole array.
    Object[] args = new Object[1];
    args[0] = arg1;
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

/**
 * Returns the message object for the given key.
 * 
 * @param key the message key
 * @param arg1 Parameter to be resolved in the message
 * @param arg2 Parameter to be resolved in the message
 * @return the message that corresponds to the given key
 */
  public static MsgObject getMsgObject(String key, Object arg1, Object arg2){
    Object[] args = new Object[2];
    args[0] = arg1;
    args[1] = arg2;
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

/**
 * Returns the message object for the given key.
 * 
 * @param key the message key
 * @param arg1 Parameter to be resolved in the message
 * @param arg2 Parameter to be resolved in the message
 * @param arg3 Parameter to be resolved in the message
 * @return the message that corresponds to the given key
 */
  public static MsgObject getMsgObject(String key, Object arg1, Object arg2, Object arg3){
    Object[] args = new Object[3];
    args[0] = arg1;
    args[1] = arg2;
    args[2] = arg3;
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

  /**
   * Same lookups as above, but through the caller's class loader instead of this class's loader.
   */
  public static MsgObject getMsgObject(ClassLoader classloader, String key, Object[] args) {
      return mInst.getMO(classloader, key, args);
  }

/**
 * Returns the message object for the given key, loaded through the given class loader.
 * 
 * @param key the message key
 * @return the message that corresponds to the given key
 */
  public static MsgObject getMsgObject(ClassLoader classloader, String key){
      return mInst.getMO(classloader, key, null);
  }

/**
 * Returns the message object for the given key, loaded through the given class loader.
 * 
 * @param key the message key
 * @param arg1 Parameter to be resolved in the message
 * @return the message that corresponds to the given key
 */
  public static MsgObject getMsgObject(ClassLoader classloader, String key, Object arg1){
    Object[] args = new Object[1];
    args[0] = arg1;
    return mInst.getMO(classloader, key, args);
  }

/**
 * Returns the message object for the given key, loaded through the given class loader.
 * 
 * @param key the message key
 * @param arg1 Parameter to be resolved in the message
 * @param arg2 Parameter to be resolved in the message
 * @return the message that corresponds to the given key
 */
  public static MsgObject getMsgObject(ClassLoader classloader, String key, Object arg1, Object arg2){
    Object[] args = new Object[2];
    args[0] = arg1;
    args[1] = arg2;
    return mInst.getMO(classloader, key, args);
  }

/**
 * Returns the message object for the given key, loaded through the given class loader.
 * 
 * @param key the message key
 * @param arg1 Parameter to be resolved in the message
 * @param arg2 Parameter to be resolved in the message
 * @param arg3 Parameter to be resolved in the message
 * @return the message that corresponds to the given key
 */
  public static MsgObject getMsgObject(ClassLoader classloader, String key, Object arg1, Object arg2, Object arg3){
    Object[] args = new Object[3];
    args[0] = arg1;
    args[1] = arg2;
    args[2] = arg3;
    return mInst.getMO(classloader, key, args);
  }





}
