/*
 * Fetches messages from this catalog by key through a single instance held in a static field and
 * created when the class initializes. The getMsgObject overloads accept the key plus zero to three
 * arguments or a ready array, with or without a ClassLoader. Each one builds the argument array
 * where needed and returns the result of getMO, using this class's loader when none is given.
 */
package com.garderen.cms.config.wizard;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class NewresourceMsg extends MsgCat
{
  private static final String BUNDLE = "com.garderen.cms.config.wizard.NewresourceMsg";
  private static final int PACKAGE_ID = 232;
  /**
   * Keys are the strings "1" through "12", each used once, and getMO receives the value, not the
   * constant's name.
   */
  public static final String NEWRESOURCEMSG_TITLE = "1";
  public static final String PANEL_CONTENTTYPE_2 = "2";
  public static final String WIDGET_LABEL_3 = "3";
  public static final String WIDGET_RESOURCE_TYPE_CFG_ID_4 = "4";
  public static final String PANEL_LABEL_PANEL_5 = "5";
  public static final String WIDGET_LABEL_6 = "6";
  public static final String WIDGET_RESOURCE_NAME_7 = "7";
  public static final String WIDGET_LABEL_8 = "8";
  public static final String WIDGET_RESOURCE_NAME_9 = "9";
  public static final String PANEL_CONFIRMPANEL_10 = "10";
  public static final String WIDGET_LABEL_11 = "11";
  public static final String NO_VERIFICATION = "12";
  /**
   * Built once during class initialization from literals that match BUNDLE and PACKAGE_ID, so
   * changing those constants alone does not change this instance.
   */
  private static NewresourceMsg mInst = new NewresourceMsg(8, "com.garderen.cms.config.wizard.NewresourceMsg", 232);

  /**
   * Private, so callers reach messages only through the static methods.
   */
  private NewresourceMsg(int prodId, String bundle, int pkgId)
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
   * Always builds a one-element array, so a null argument still counts as one argument rather than
   * meaning no arguments.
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

  /**
   * Forwards the caller's loader and array unchanged; only the loader differs from the loader-free
   * form.
   */
  public static MsgObject getMsgObject(ClassLoader loader, String msgkey, Object[] msgargs)
  {
    return mInst.getMO(loader, msgkey, msgargs);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String msgkey)
  {
    return mInst.getMO(loader, msgkey, null);
  }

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
