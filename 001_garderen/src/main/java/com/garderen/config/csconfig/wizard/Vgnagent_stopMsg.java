/*
 * Provides static lookup of three wizard messages through a single catalog instance that a static
 * initializer creates. Every getMsgObject overload turns its arguments into getMO's three inputs:
 * a class loader, a message id and an argument array. The argument array is built in parameter
 * order from up to three values, passed through from the caller's own array, or left null when the
 * message takes none.
 */
package com.garderen.config.csconfig.wizard;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class Vgnagent_stopMsg extends MsgCat
{
  private static final String BUNDLE = "com.garderen.config.csconfig.wizard.Vgnagent_stopMsg";
  private static final int PACKAGE_ID = 120;
  public static final String VGNAGENT_STOPMSG_TITLE = "1";
  public static final String PANEL_CONFIRM_2 = "2";
  public static final String WIDGET_LABEL_3 = "3";
  /**
   * Set only in the static initializer. Class initialization finishes before any getMsgObject call
   * runs, so the methods can use it without a null check.
   */
  private static Vgnagent_stopMsg mInst;

  private Vgnagent_stopMsg(int resourceKey, String siteContext, int siteInt)
  {
    super(resourceKey, siteContext, siteInt);
  }

  public static MsgObject getMsgObject(String messageId, Object s[])
  {
    return mInst.getMO(mInst.getClass().getClassLoader(), messageId, s);
  }

  public static MsgObject getMsgObject(String messageId)
  {
    return mInst.getMO(mInst.getClass().getClassLoader(), messageId, null);
  }

  public static MsgObject getMsgObject(String messageId, Object s1) {
    Object args[] = { s1 };
    return mInst.getMO(mInst.getClass().getClassLoader(), messageId, args);
  }

  public static MsgObject getMsgObject(String messageId, Object s1, Object s2) {
    Object args[] = { s1, s2 };
    return mInst.getMO(mInst.getClass().getClassLoader(), messageId, args);
  }

  public static MsgObject getMsgObject(String messageId, Object s1, Object s2, Object s3)
  {
    Object args[] = { s1, s2, s3 };
    return mInst.getMO(mInst.getClass().getClassLoader(), messageId, args);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String messageId, Object s[])
  {
    return mInst.getMO(loader, messageId, s);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String messageId)
  {
    return mInst.getMO(loader, messageId, null);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String messageId, Object s1)
  {
    Object args[] = { s1 };
    return mInst.getMO(loader, messageId, args);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String messageId, Object s1, Object s2)
  {
    Object args[] = { s1, s2 };
    return mInst.getMO(loader, messageId, args);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String messageId, Object s1, Object s2, Object s3)
  {
    Object args[] = { s1, s2, s3 };
    return mInst.getMO(loader, messageId, args);
  }

  static
  {
    // The name string and 120 duplicate BUNDLE and PACKAGE_ID as literals, and 8 is passed as the
    // resourceKey argument. Any change to those constants has to be repeated here.
    mInst = new Vgnagent_stopMsg(8, "com.garderen.config.csconfig.wizard.Vgnagent_stopMsg", 120);
  }
}
