/*
 * Resolves this catalog's messages by key through static methods that share one instance, created
 * when the class initializes. The overloads wrap zero to three arguments into an array, or pass on
 * the caller's array or null, then call getMO with this class's loader or one the caller supplies,
 * returning its result.
 */
package com.garderen.cms.config.wizard;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class NewtaxonomyMsg extends MsgCat
{
  private static final String BUNDLE = "com.garderen.cms.config.wizard.NewtaxonomyMsg";
  private static final int PACKAGE_ID = 234;
  /**
   * Only "1" and "4" through "8" are keys here, and getMO looks them up by these exact strings.
   */
  public static final String NEWTAXONOMYMSG_TITLE = "1";
  public static final String WIDGET_LABEL_4 = "4";
  public static final String WIDGET_REINSTALL_TABLES_5 = "5";
  public static final String ITEM_CREATE_NEW_6 = "6";
  public static final String ITEM_USE_EXISTING_7 = "7";
  public static final String PANEL_ROOTPANEL_8 = "8";
  /**
   * Built from literals equal to BUNDLE and PACKAGE_ID, so those constants do not feed into this
   * instance.
   */
  private static NewtaxonomyMsg mInst = new NewtaxonomyMsg(8, "com.garderen.cms.config.wizard.NewtaxonomyMsg", 234);

  private NewtaxonomyMsg(int prodId, String bundle, int pkgId)
  {
    super(prodId, bundle, pkgId);
  }

  public static MsgObject getMsgObject(String msgkey, Object[] msgargs)
  {
    return mInst.getMO(mInst.getClass().getClassLoader(), msgkey, msgargs);
  }

  /**
   * Sends a null argument array; a key with no placeholders needs nothing more.
   */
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
   * Packs the three arguments in order, so the first lands at index 0 of the array getMO receives.
   */
  public static MsgObject getMsgObject(ClassLoader loader, String msgkey, Object msgarg1, Object msgarg2, Object msgarg3)
  {
    Object[] o = new Object[] { msgarg1, msgarg2, msgarg3 };
    return mInst.getMO(loader, msgkey, o);
  }
}
