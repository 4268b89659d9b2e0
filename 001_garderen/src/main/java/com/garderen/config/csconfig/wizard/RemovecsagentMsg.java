/*
 * Gives static, instance-free access to a message catalog for a wizard. A static initializer
 * builds the one private instance, and every getMsgObject overload forwards a message id and
 * optional arguments to the inherited getMO method on that instance. Overloads without a class
 * loader pass the loader that defined this class; the others pass the caller's loader. The public
 * string constants are the ids callers hand in as messageId.
 */
package com.garderen.config.csconfig.wizard;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class RemovecsagentMsg extends MsgCat
{
  private static final String BUNDLE = "com.garderen.config.csconfig.wizard.RemovecsagentMsg";
  private static final int PACKAGE_ID = 115;
  /**
   * Ids are compile-time String constants, so Java copies their values into calling classes. A
   * changed value reaches a caller only after that caller is recompiled.
   */
  public static final String REMOVECSAGENTMSG_TITLE = "1";
  public static final String PANEL_SELECT_AGENT_2 = "2";
  public static final String WIDGET_AGENT_ID_3 = "3";
  private static RemovecsagentMsg mInst;

  private RemovecsagentMsg(int resourceKey, String siteContext, int siteInt)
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
    // The fixed-arity forms pack their arguments into a new array in parameter order, so s1
    // becomes element 0. The form with no message arguments passes null instead of an empty array.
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
    mInst = new RemovecsagentMsg(8, "com.garderen.config.csconfig.wizard.RemovecsagentMsg", 115);
  }
}
