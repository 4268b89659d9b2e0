/*
 * Serves messages from this catalog through one static instance, built once when the class
 * initializes. The static getMsgObject overloads differ only in how many message arguments they
 * take and whether the caller names a ClassLoader. Each builds an argument array, or passes the
 * caller's array or null, and returns the result of getMO on the shared instance.
 */
package com.garderen.cms.config.wizard;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class NewgenericresourceMsg extends MsgCat
{
  private static final String BUNDLE = "com.garderen.cms.config.wizard.NewgenericresourceMsg";
  private static final int PACKAGE_ID = 229;
  /**
   * Keys run from "1" to "15" with no value repeated, and the value, not the name, is what getMO
   * receives.
   */
  public static final String NEWGENERICRESOURCEMSG_TITLE = "1";
  public static final String PANEL_RESOURCE_DATA_2 = "2";
  public static final String WIDGET_LABEL_3 = "3";
  public static final String WIDGET_RESOURCE_VALUE_4 = "4";
  public static final String WIDGET_RESOURCE_PASSWORD_5 = "5";
  public static final String WIDGET_LABEL_PASSWORD = "6";
  public static final String PANEL_RESOURCE_TYPE = "7";
  public static final String WIDGET_RESOURCE_TYPE = "8";
  public static final String WIDGET_RESOURCE_TYPE_2 = "9";
  public static final String DATASRC_TYPE = "10";
  public static final String OTHER_TYPE = "11";
  public static final String URLPREFIX_TYPE = "12";
  public static final String PANEL_RESOURCE_SUBTYPE = "13";
  public static final String RESOURCE_SUBTYPE_LABEL = "14";
  public static final String RESOURCE_SUBTYPE_WIDGET = "15";
  /**
   * The bundle and package number given here are literals, separate from BUNDLE and PACKAGE_ID,
   * and the 8 is passed as prodId.
   */
  private static NewgenericresourceMsg mInst = new NewgenericresourceMsg(8, "com.garderen.cms.config.wizard.NewgenericresourceMsg", 229);

  private NewgenericresourceMsg(int prodId, String bundle, int pkgId)
  {
    super(prodId, bundle, pkgId);
  }

  public static MsgObject getMsgObject(String msgkey, Object[] msgargs)
  {
    return mInst.getMO(mInst.getClass().getClassLoader(), msgkey, msgargs);
  }

  public static MsgObject getMsgObject(String msgkey)
  {
    return mInst.getMO(mInst.getClass().getClassLoader(), msgkey, null);
  }

  /**
   * A call such as getMsgObject(null, "x") does not compile, because both this (String, Object)
   * overload and the (ClassLoader, String) overload accept it and neither is more specific.
   */
  public static MsgObject getMsgObject(String msgkey, Object msgarg)
  {
    Object[] o = new Object[] { msgarg };
    return mInst.getMO(mInst.getClass().getClassLoader(), msgkey, o);
  }

  public static MsgObject getMsgObject(String msgkey, Object msgarg1, Object msgarg2)
  {
    Object[] o = new Object[] { msgarg1, msgarg2 };
    return mInst.getMO(mInst.getClass().getClassLoader(), msgkey, o);
  }

  public static MsgObject getMsgObject(String msgkey, Object msgarg1, Object msgarg2, Object msgarg3)
  {
    Object[] o = new Object[] { msgarg1, msgarg2, msgarg3 };
    return mInst.getMO(mInst.getClass().getClassLoader(), msgkey, o);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String msgkey, Object[] msgargs)
  {
    return mInst.getMO(loader, msgkey, msgargs);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String msgkey)
  {
    return mInst.getMO(loader, msgkey, null);
  }

  /**
   * Same packing as the loader-free single-argument overload, but the caller's loader goes to
   * getMO in place of this class's own.
   */
  public static MsgObject getMsgObject(ClassLoader loader, String msgkey, Object msgarg)
  {
    Object[] o = new Object[] { msgarg };
    return mInst.getMO(loader, msgkey, o);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String msgkey, Object msgarg1, Object msgarg2)
  {
    Object[] o = new Object[] { msgarg1, msgarg2 };
    return mInst.getMO(loader, msgkey, o);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String msgkey, Object msgarg1, Object msgarg2, Object msgarg3)
  {
    Object[] o = new Object[] { msgarg1, msgarg2, msgarg3 };
    return mInst.getMO(loader, msgkey, o);
  }
}
