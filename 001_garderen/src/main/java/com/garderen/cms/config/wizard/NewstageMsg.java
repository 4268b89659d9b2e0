/*
 * Provides static lookup of this catalog's messages by key, all routed through one instance
 * created when the class initializes. Each getMsgObject overload first settles the argument array:
 * none becomes null, one to three values are wrapped in a new array, and a supplied array is
 * passed as is. It then calls getMO on the shared instance with this class's loader or the
 * caller's, and returns the result.
 */
package com.garderen.cms.config.wizard;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class NewstageMsg extends MsgCat
{
  private static final String BUNDLE = "com.garderen.cms.config.wizard.NewstageMsg";
  private static final int PACKAGE_ID = 233;
  /**
   * Values "1" to "22" each appear once; getMO is looked up by these strings, not by the numbers
   * in the names.
   */
  public static final String NEWSTAGEMSG_TITLE = "1";
  public static final String PANEL_IDENTIFIER_2 = "2";
  public static final String WIDGET_LABEL_3 = "3";
  public static final String WIDGET_STAGE_INSTANCE_IDENTIFIER_4 = "4";
  public static final String PANEL_DGACTION_5 = "5";
  public static final String WIDGET_LABEL_6 = "6";
  public static final String WIDGET_STAGE_D_G_ACTION_7 = "7";
  /**
   * The two ITEM keys, "8" and "9", and the later "18" and "19" pair, are separate keys and fetch
   * separate messages.
   */
  public static final String ITEM_ASSOCIATE_EXISTING_8 = "8";
  public static final String ITEM_ASSOCIATE_NEW_9 = "9";
  public static final String PANEL_DGLIST_10 = "10";
  public static final String WIDGET_LABEL_11 = "11";
  public static final String WIDGET_STAGE_EXISTING_D_G_NAME_12 = "12";
  public static final String PANEL_DGTYPE_13 = "13";
  public static final String WIDGET_LABEL_14 = "14";
  public static final String WIDGET_LABEL_15 = "15";
  public static final String WIDGET_LABEL_16 = "16";
  public static final String WIDGET_STAGE_D_G_TYPE_17 = "17";
  public static final String ITEM_AUTOMATIC_18 = "18";
  public static final String ITEM_EXPLICIT_19 = "19";
  public static final String PANEL_CONFIRM_PANEL_20 = "20";
  public static final String WIDGET_LABEL_21 = "21";
  public static final String DG_WIDGET_LABEL = "22";
  /**
   * Literal bundle name and package number are passed here, so BUNDLE and PACKAGE_ID are not what
   * this instance is built from.
   */
  private static NewstageMsg mInst = new NewstageMsg(8, "com.garderen.cms.config.wizard.NewstageMsg", 233);

  private NewstageMsg(int prodId, String bundle, int pkgId)
  {
    super(prodId, bundle, pkgId);
  }

  /**
   * Passing an Object[] selects this overload over the single-Object one, so the array's elements
   * become the arguments rather than the array becoming one argument.
   */
  public static MsgObject getMsgObject(String msgkey, Object[] msgargs)
  {
    return mInst.getMO(mInst.getClass().getClassLoader(), msgkey, msgargs);
  }

  public static MsgObject getMsgObject(String msgkey)
  {
    return mInst.getMO(mInst.getClass().getClassLoader(), msgkey, null);
  }

  /**
   * Wraps even a null argument, giving getMO an array of one element.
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
   * Behaves as the single-argument form above except that the caller's loader replaces this
   * class's loader.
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
