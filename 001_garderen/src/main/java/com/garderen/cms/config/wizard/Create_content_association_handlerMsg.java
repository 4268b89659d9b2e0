/*
 * Publishes four message keys and static accessors that fetch MsgObjects through one shared
 * instance of this class. The instance is created when the class initializes, with the bundle name
 * and the package id. Every accessor passes its key, a loader and an optional argument array on to
 * the inherited getMO.
 */
package com.garderen.cms.config.wizard;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class Create_content_association_handlerMsg extends MsgCat
{

  private static final String BUNDLE = "com.garderen.cms.config.wizard.Create_content_association_handlerMsg";
  private static final int PACKAGE_ID = 258;
  public static final String CREATE_CONTENT_ASSOCIATION_HANDLERMSG_TITLE = "1";
  public static final String PANEL_ROOTPANEL_2 = "2";
  public static final String WIDGET_LABEL_3 = "3";
  public static final String WIDGET_RESOURCE_CFG_I_D_4 = "4";
  private static Create_content_association_handlerMsg mInst;

  private Create_content_association_handlerMsg(int productId, String bundleName, int packageId)
  {
    super(productId, bundleName, packageId);
  }

  /**
   * The array is handed over as given, not copied here, so it reaches getMO with the same elements
   * the caller holds.
   */
  public static MsgObject getMsgObject(String key, Object args[])
  {
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

  public static MsgObject getMsgObject(String key)
  {
    return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
  }

  /**
   * Builds a fresh one-element array on every call. A value statically typed as Object is wrapped
   * this way even if it is an array at run time, while one typed as Object[] selects the array
   * overload instead.
   */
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
    // The arguments repeat BUNDLE and PACKAGE_ID as literals, so both places carry the same
    // values: this class's qualified name and 258.
    mInst = new Create_content_association_handlerMsg(8, "com.garderen.cms.config.wizard.Create_content_association_handlerMsg", 258);
  }
}
