/*
 * Defines three message keys and static getMsgObject helpers over a single ChangemodealldasMsg
 * instance created in the static block. The helpers differ only in whether the caller supplies the
 * class loader and in how many arguments they gather into an array before delegating to getMO.
 */
package com.garderen.cms.config.wizard;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class ChangemodealldasMsg extends MsgCat
{

  private static final String BUNDLE = "com.garderen.cms.config.wizard.ChangemodealldasMsg";
  private static final int PACKAGE_ID = 264;
  /**
   * Key values restart at "1" in each catalog class, so a key constant is passed to the
   * getMsgObject of the class that declares it.
   */
  public static final String CHANGEMODEMSG_TITLE = "1";
  public static final String PANEL_CONFIRM_2 = "2";
  public static final String WIDGET_LABEL_3 = "3";
  private static ChangemodealldasMsg mInst;

  private ChangemodealldasMsg(int productId, String bundleName, int packageId)
  {
    super(productId, bundleName, packageId);
  }

  public static MsgObject getMsgObject(String key, Object args[])
  {
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

  public static MsgObject getMsgObject(String key)
  {
    return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
  }

  public static MsgObject getMsgObject(String key, Object arg)
  {
    Object args[] = { arg };
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

  public static MsgObject getMsgObject(String key, Object arg1, Object arg2)
  {
    Object args[] = { arg1, arg2 };
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

  /**
   * Three is the most arguments the fixed-arity forms accept; for more, build the array and call
   * the Object[] overload.
   */
  public static MsgObject getMsgObject(String key, Object arg1, Object arg2, Object arg3)
  {
    Object args[] = { arg1, arg2, arg3 };
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String key, Object args[])
  {
    return mInst.getMO(loader, key, args);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String key)
  {
    return mInst.getMO(loader, key, null);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg)
  {
    Object args[] = { arg };
    return mInst.getMO(loader, key, args);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2)
  {
    Object args[] = { arg1, arg2 };
    return mInst.getMO(loader, key, args);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2, Object arg3)
  {
    Object args[] = { arg1, arg2, arg3 };
    return mInst.getMO(loader, key, args);
  }

  static 
  {
    // If the superclass constructor throws, the first use of this class fails with
    // ExceptionInInitializerError and later uses fail with NoClassDefFoundError, since mInst is
    // never set.
    mInst = new ChangemodealldasMsg(8, "com.garderen.cms.config.wizard.ChangemodealldasMsg", 264);
  }
}
