/*
 * Message catalog for this package. A single instance, created when the class loads, backs the
 * static getMsgObject overloads. Each overload looks up a message key with zero to three
 * arguments, or with an argument array. Overloads without a ClassLoader use the loader of the
 * catalog class, and the others use the loader the caller passes.
 */
package com.garderen.as.server.logic.service;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class ServerLogicServiceMsg extends MsgCat
{
  private static final String BUNDLE = "com.garderen.as.server.logic.service.ServerLogicServiceMsg";
  private static final int PACKAGE_ID = 149;
  /**
   * Message keys; "1" is used by ServiceProviderUtil.validate with the missing property name as
   * its argument.
   */
  public static final String PROPERTY_REQUIRED = "1";
  public static final String PROPERTY_VALUE_EMPTY_ERROR = "2";
  /**
   * The constructor receives the bundle name and package id as literals equal to BUNDLE and
   * PACKAGE_ID.
   */
  private static ServerLogicServiceMsg mInst = new ServerLogicServiceMsg(26, "com.garderen.as.server.logic.service.ServerLogicServiceMsg", 149);

  /**
   * Private, so mInst remains the only instance.
   */
  private ServerLogicServiceMsg(int productId, String bundleName, int packageId)
  {
    super(productId, bundleName, packageId);
  }

  public static MsgObject getMsgObject(String key, Object[] args)
  {
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

  public static MsgObject getMsgObject(String key)
  {
    // The no-argument form passes null, not an empty array, as the argument list.
    return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
  }

  public static MsgObject getMsgObject(String key, Object arg)
  {
    // Arguments are wrapped in the order given, so they fill message placeholders by position.
    Object[] args = { arg };
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

  public static MsgObject getMsgObject(String key, Object arg1, Object arg2)
  {
    Object[] args = { arg1, arg2 };
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

  public static MsgObject getMsgObject(String key, Object arg1, Object arg2, Object arg3)
  {
    Object[] args = { arg1, arg2, arg3 };
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

  /**
   * These variants let the caller choose which class loader is used to locate the bundle.
   */
  public static MsgObject getMsgObject(ClassLoader loader, String key, Object[] args)
  {
    return mInst.getMO(loader, key, args);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String key)
  {
    return mInst.getMO(loader, key, null);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg)
  {
    Object[] args = { arg };
    return mInst.getMO(loader, key, args);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2)
  {
    Object[] args = { arg1, arg2 };
    return mInst.getMO(loader, key, args);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2, Object arg3)
  {
    Object[] args = { arg1, arg2, arg3 };
    return mInst.getMO(loader, key, args);
  }
}
