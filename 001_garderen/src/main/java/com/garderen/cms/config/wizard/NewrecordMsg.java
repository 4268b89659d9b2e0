/*
 * Exposes this catalog's messages through static getMsgObject calls that all delegate to one
 * instance created when the class initializes. Arguments are wrapped into a new array, or the
 * caller's array or null is passed on, before getMO is called with either this class's loader or
 * one the caller supplies.
 */
package com.garderen.cms.config.wizard;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class NewrecordMsg extends MsgCat
{
  private static final String BUNDLE = "com.garderen.cms.config.wizard.NewrecordMsg";
  private static final int PACKAGE_ID = 231;
  /**
   * Only the values "1", "4" and "5" are defined as keys here; getMO is handed these exact
   * strings.
   */
  public static final String NEWRECORDMSG_TITLE = "1";
  public static final String PANEL_ROOTPANEL_4 = "4";
  public static final String LABEL_ROOTPANEL_5 = "5";
  /**
   * Given literal bundle and package values equal to BUNDLE and PACKAGE_ID, so those constants are
   * not read when it is built.
   */
  private static NewrecordMsg mInst = new NewrecordMsg(8, "com.garderen.cms.config.wizard.NewrecordMsg", 231);

  private NewrecordMsg(int prodId, String bundle, int pkgId)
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

  /**
   * Passes null for the arguments, the same as calling the Object[] overload with null.
   */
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

  /**
   * Each argument, null included, takes one slot, so three arguments always give getMO a
   * three-element array.
   */
  public static MsgObject getMsgObject(ClassLoader loader, String msgkey, Object msgarg1, Object msgarg2, Object msgarg3)
  {
    Object[] o = new Object[] { msgarg1, msgarg2, msgarg3 };
    return mInst.getMO(loader, msgkey, o);
  }
}
