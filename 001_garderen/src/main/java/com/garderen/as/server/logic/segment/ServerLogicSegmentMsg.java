/*
 * Provides the message catalog for the segment logic package; SegmentOpsLogic uses it to build the
 * message for its ApplicationException. The static initializer creates the only instance. Each
 * getMsgObject overload packs zero to three arguments, or takes a caller-given array, and hands
 * them with the key to the inherited getMO. The lookup uses this class's loader unless the caller
 * passes one.
 */
package com.garderen.as.server.logic.segment;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class ServerLogicSegmentMsg extends MsgCat
{
  private static final String BUNDLE = "com.garderen.as.server.logic.segment.ServerLogicSegmentMsg";

  private static final int PACKAGE_ID = 141;

  /**
   * This is the only key defined here, and SegmentOpsLogic passes it as the literal string.
   */
  public static final String ERR_SELECT = "1";

  private static ServerLogicSegmentMsg mInst = null;
  static
  {
    // The bundle name and package id here match BUNDLE and PACKAGE_ID, so the two should be
    // changed together.
    mInst = new ServerLogicSegmentMsg(26, "com.garderen.as.server.logic.segment.ServerLogicSegmentMsg", 141);
  }

  private ServerLogicSegmentMsg(int productId, String bundleName, int packageId)
  {
    super(productId, bundleName, packageId);
  }

  public static MsgObject getMsgObject(String key, Object[] args)
  {
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

  public static MsgObject getMsgObject(String key)
  {
    // With no arguments, this passes null as the argument array rather than an empty one.
    return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
  }

  public static MsgObject getMsgObject(String key, Object arg)
  {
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
   * These overloads resolve the bundle through the caller's class loader instead of this class's
   * own.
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
