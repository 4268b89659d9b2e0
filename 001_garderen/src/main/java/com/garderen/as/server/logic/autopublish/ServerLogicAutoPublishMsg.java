package com.garderen.as.server.logic.autopublish;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * Message catalog for the auto-publish logic package. Callers pick an entry by its sub-id string.
 */
public final class ServerLogicAutoPublishMsg extends MsgCat
{
  private static final String BUNDLE = "com.garderen.as.server.logic.autopublish.ServerLogicAutoPublishMsg";
  private static final int PACKAGE_ID = 127;
  /**
   * Single shared instance built at class load. The bundle name and 127 repeat BUNDLE and
   * PACKAGE_ID and must stay in step with them.
   */
  private static ServerLogicAutoPublishMsg mInst = new ServerLogicAutoPublishMsg(26, "com.garderen.as.server.logic.autopublish.ServerLogicAutoPublishMsg", 127);

  private ServerLogicAutoPublishMsg(int productId, String bundleName, int packageId)
  {
    super(productId, bundleName, packageId);
  }

  public static MsgObject getMsgObject(String subid, Object[] par)
  {
    // Overloads without a ClassLoader use the loader of this catalog class. The ClassLoader
    // overloads let the caller choose where the bundle is looked up.
    return mInst.getMO(mInst.getClass().getClassLoader(), subid, par);
  }

  public static MsgObject getMsgObject(String subid)
  {
    // With no arguments, null is passed as the parameter array.
    return mInst.getMO(mInst.getClass().getClassLoader(), subid, null);
  }

  public static MsgObject getMsgObject(String subid, Object arg1)
  {
    Object[] args = { arg1 };
    return mInst.getMO(mInst.getClass().getClassLoader(), subid, args);
  }

  public static MsgObject getMsgObject(String subid, Object arg1, Object arg2)
  {
    Object[] args = { arg1, arg2 };
    return mInst.getMO(mInst.getClass().getClassLoader(), subid, args);
  }

  public static MsgObject getMsgObject(String subid, Object arg1, Object arg2, Object arg3)
  {
    Object[] args = { arg1, arg2, arg3 };
    return mInst.getMO(mInst.getClass().getClassLoader(), subid, args);
  }

  public static MsgObject getMsgObject(ClassLoader classloader, String subid, Object[] par)
  {
    return mInst.getMO(classloader, subid, par);
  }

  public static MsgObject getMsgObject(ClassLoader classloader, String subid)
  {
    return mInst.getMO(classloader, subid, null);
  }

  public static MsgObject getMsgObject(ClassLoader classloader, String subid, Object arg1)
  {
    Object[] args = { arg1 };
    return mInst.getMO(classloader, subid, args);
  }

  public static MsgObject getMsgObject(ClassLoader classloader, String subid, Object arg1, Object arg2)
  {
    Object[] args = { arg1, arg2 };
    return mInst.getMO(classloader, subid, args);
  }

  public static MsgObject getMsgObject(ClassLoader classloader, String subid, Object arg1, Object arg2, Object arg3)
  {
    Object[] args = { arg1, arg2, arg3 };
    return mInst.getMO(classloader, subid, args);
  }
}
