/*
 * Message catalog for this package. A single private instance is built when the class loads. Every
 * static getMsgObject overload packs zero to three message arguments into an array and passes it
 * to getMO, together with either the class loader of SComnMsg or one the caller supplies.
 */
package com.garderen.cms.server.common;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class SComnMsg extends MsgCat
{
  private SComnMsg(int productId, String bundleName, int packageId)
  {
    super(productId, bundleName, packageId);
  }

  private static final String BUNDLE = "com.garderen.cms.server.common.SComnMsg";
  private static final int PACKAGE_ID = 15;

  /**
   * Message keys passed as msgKey to the getMsgObject overloads.
   */
  public static final String ERR_BAD_FILE_TOKEN = "1";
  public static final String INFO_BEFORE_JNDI_LOOKUP = "2";
  public static final String INFO_AFTER_JNDI_LOOKUP = "3";

  /**
   * The literals repeat the values of BUNDLE and PACKAGE_ID, so changing those constants alone
   * does not change this instance.
   */
  private static SComnMsg mInst = new SComnMsg(7, "com.garderen.cms.server.common.SComnMsg", 15);

  public static MsgObject getMsgObject(String msgKey, Object[] msgArgs)
  {
    return mInst.getMO(mInst.getClass().getClassLoader(), msgKey, msgArgs);
  }

  public static MsgObject getMsgObject(String msgKey)
  {
    // A key with no arguments passes null rather than an empty array.
    return mInst.getMO(mInst.getClass().getClassLoader(), msgKey, null);
  }

  /**
   * Passing an Object[] as the argument selects the Object[] overload instead, so its elements
   * become separate arguments rather than one.
   */
  public static MsgObject getMsgObject(String msgKey, Object obj)
  {
    Object[] msgArgs = new Object[] { obj };
    return mInst.getMO(mInst.getClass().getClassLoader(), msgKey, msgArgs);
  }

  public static MsgObject getMsgObject(String msgKey, Object obj1, Object obj2)
  {
    Object[] msgArgs = new Object[] { obj1, obj2 };
    return mInst.getMO(mInst.getClass().getClassLoader(), msgKey, msgArgs);
  }

  public static MsgObject getMsgObject(String msgKey, Object obj1, Object obj2, Object obj3)
  {
    Object[] msgArgs = new Object[] { obj1, obj2, obj3 };
    return mInst.getMO(mInst.getClass().getClassLoader(), msgKey, msgArgs);
  }

  /**
   * These overloads use the caller's loader instead of the one that loaded SComnMsg.
   */
  public static MsgObject getMsgObject(ClassLoader loader, String msgKey, Object[] msgArgs)
  {
    return mInst.getMO(loader, msgKey, msgArgs);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String msgKey)
  {
    return mInst.getMO(loader, msgKey, null);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String msgKey, Object obj)
  {
    Object[] msgArgs = new Object[] { obj };
    return mInst.getMO(loader, msgKey, msgArgs);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String msgKey, Object obj1, Object obj2)
  {
    Object[] msgArgs = new Object[] { obj1, obj2 };
    return mInst.getMO(loader, msgKey, msgArgs);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String msgKey, Object obj1, Object obj2, Object obj3)
  {
    Object[] msgArgs = new Object[] { obj1, obj2, obj3 };
    return mInst.getMO(loader, msgKey, msgArgs);
  }
}
