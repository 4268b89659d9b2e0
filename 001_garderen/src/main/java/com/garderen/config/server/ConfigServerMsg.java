/*
 * Supplies server configuration error messages through static getMsgObject methods backed by one
 * catalog instance. The static initializer builds that instance with the catalog name and number.
 * Each overload then calls the inherited getMO on it, choosing this class's loader or a
 * caller-given loader, and passes the message id plus an argument array or null. Callers select a
 * message with one of the four public id constants.
 */
package com.garderen.config.server;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class ConfigServerMsg extends MsgCat
{
  private static final String BUNDLE = "com.garderen.config.server.ConfigServerMsg";
  private static final int PACKAGE_ID = 133;
  /**
   * Ids "1" to "4" are inlined compile-time constants, so callers only see a changed value after
   * recompiling. Their values must stay distinct for the messages to differ.
   */
  public static final String GENERAL_ERROR = "1";
  public static final String ERROR_WRITING_CONFIG_FILES = "2";
  public static final String DATABASE_DIFFERENT_FROM_VCM_SERVER_DB = "3";
  public static final String DA_TAXONOMY_TABLES_NOT_FOUND = "4";
  private static ConfigServerMsg mInst;

  private ConfigServerMsg(int resourceKey, String siteContext, int siteInt)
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

  /**
   * One argument becomes a one-element array. Likewise two and three arguments keep their order as
   * elements 0, 1 and 2.
   */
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
    // 133 and the name string match PACKAGE_ID and BUNDLE but are literals here, so the two must
    // be kept in step by hand. This assignment is what makes mInst non-null for every getMsgObject
    // call.
    mInst = new ConfigServerMsg(8, "com.garderen.config.server.ConfigServerMsg", 133);
  }
}
