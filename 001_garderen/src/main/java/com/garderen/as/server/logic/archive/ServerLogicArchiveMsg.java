package com.garderen.as.server.logic.archive;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * Message catalog for this package. Its only instance is built once at class load and shared by
 * all the static lookups.
 */
public final class ServerLogicArchiveMsg extends MsgCat
{
  /**
   * Must match the fully qualified name of the resource bundle that holds the message texts.
   */
  private static final String BUNDLE =
    "com.garderen.as.server.logic.archive.ServerLogicArchiveMsg";

  /**
   * Passed to MsgCat together with the product id in the constructor, to identify this catalog's
   * messages.
   */
  private static final int PACKAGE_ID = 124;

  /* ERROR KEYS */
  public static final String ERR_INSERT = "1";
  /**
   * ArchiveOpsLogic uses this key for every failed read, whichever operation failed.
   */
  public static final String ERR_SELECT = "2";
  public static final String ERR_DELETE = "3";

  /* Construct the single instance of ServerLogicArchiveMsg */
  private static ServerLogicArchiveMsg mInst =
    new ServerLogicArchiveMsg(26, BUNDLE, PACKAGE_ID);

  /**
   * Private constructor
   *
   * @param productId Product ID
   * @param bundleName bundle name
   * @param packageId package ID
   */
  private ServerLogicArchiveMsg(int productId, String bundleName, int packageId)
  {
    // The constructor is private, so the single shared instance is the only one.
    super(productId, bundleName, packageId);
  }

  /**
   * Public interface to get the MsgObject for a given key with arguments
   *
   * @param key message key
   * @param args object arguments for message
   * @return a MsgObject
   */
  public static MsgObject getMsgObject(String key, Object[] args)
  {
    // The overloads without a loader find the bundle through this class's own class loader.
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

  /**
   * Public interface to get the MsgObject for a given key
   *
   * @param key message key
   * @return a MsgObject
   */
  public static MsgObject getMsgObject(String key)
  {
    // No arguments are passed, so the message must contain no placeholders that need values.
    return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
  }

  /**
   * Public interface to get the MsgObject for a given key with an argument
   *
   * @param key message key
   * @param arg object argument for message
   * @return a MsgObject
   */
  public static MsgObject getMsgObject(String key, Object arg)
  {
    // A single argument is wrapped in a one-element array. Even a null argument still yields one
    // slot, unlike the no-argument overload.
    Object[] args = {arg};
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

  /**
   * Public interface to get the MsgObject for a given key with arguments
   *
   * @param key message key
   * @param arg1 first object argument for message
   * @param arg2 second object argument
   * @return a MsgObject
   */
  public static MsgObject getMsgObject(String key, Object arg1, Object arg2)
  {
    Object[] args = {arg1, arg2};
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

  /**
   * Public interface to get the MsgObject for a given key with arguments
   *
   * @param key message key
   * @param arg1 first object argument for message
   * @param arg2 second object argument
   * @param arg3 third object argument
   * @return a MsgObject
   */
  public static MsgObject getMsgObject(String key, Object arg1, Object arg2, Object arg3)
  {
    Object[] args = {arg1, arg2, arg3};
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

  /**
   * Public interface to get the MsgObject for a given key with arguments
   *
   * @param loader the class loader
   * @param key message key
   * @param args object arguments for message
   * @return a MsgObject
   */
  public static MsgObject getMsgObject(ClassLoader loader, String key, Object[] args)
  {
    // The caller's loader is used instead of this class's, for bundles visible only to that
    // loader.
    return mInst.getMO(loader, key, args);
  }

  /**
   * Public interface to get the MsgObject for a given key
   *
   * @param loader the class loader
   * @param key message key
   * @return a MsgObject
   */
  public static MsgObject getMsgObject(ClassLoader loader, String key)
  {
    return mInst.getMO(loader, key, null);
  }

  /**
   * Public interface to get the MsgObject for a given key with an argument
   *
   * @param loader the class loader
   * @param key message key
   * @param arg object argument for message
   * @return a MsgObject
   */
  public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg)
  {
    Object[] args = {arg};
    return mInst.getMO(loader, key, args);
  }

  /**
   * Public interface to get the MsgObject for a given key with arguments
   *
   * @param loader the class loader
   * @param key message key
   * @param arg1 first object argument for message
   * @param arg2 second object argument
   * @return a MsgObject
   */
  public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2)
  {
    Object[] args = {arg1, arg2};
    return mInst.getMO(loader, key, args);
  }

  /**
   * Public interface to get the MsgObject for a given key with arguments
   *
   * @param loader the class loader
   * @param key message key
   * @param arg1 first object argument for message
   * @param arg2 second object argument
   * @param arg3 third object argument
   * @return a MsgObject
   */
  public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2, Object arg3)
  {
    Object[] args = {arg1, arg2, arg3};
    return mInst.getMO(loader, key, args);
  }
}
