/*
 * Provides one shared message catalog for the search logic package, with static lookups that turn
 * a string key and up to three arguments into a MsgObject. The static initializer creates the only
 * instance when the class loads. Every getMsgObject overload packs its arguments into an array and
 * passes them, with the key, to the inherited getMO. The lookup uses either this class's own class
 * loader or one the caller passes in.
 */
package com.garderen.as.server.logic.search;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class ServerLogicSearchMsg extends MsgCat
{
  private static final String BUNDLE = "com.garderen.as.server.logic.search.ServerLogicSearchMsg";

  private static final int PACKAGE_ID = 137;

  /**
   * These message keys are passed to getMsgObject as the key argument. Each is a short numeric
   * string, not the message text itself.
   */
  public static final String ERR_CONTENT_TYPE_UNSPECIFIED = "1";

  public static final String ERR_CONTENT_TYPE_NOT_FOUND = "2";

  public static final String SEARCH_RESULTS_SQL_INVALID_ATTRIBUTE = "3";

  public static final String SEARCH_RESULTS_SQL_ATTR_NEED_TYPE = "4";

  public static final String ERR_SEARCH_TYPE_UNSPECIFIED = "5";

  public static final String ERR_SUBLIST = "6";

  public static final String ERR_SIZE = "7";

  /**
   * The static block below assigns this once, and the constructor is private, so the static
   * lookups always share this one instance.
   */
  private static ServerLogicSearchMsg mInst = null;
  static
  {
    // The bundle name and package id given here match the BUNDLE and PACKAGE_ID constants, so an
    // edit to one should be repeated in the other.
    mInst = new ServerLogicSearchMsg(26, "com.garderen.as.server.logic.search.ServerLogicSearchMsg", 137);
  }

  private ServerLogicSearchMsg(int productId, String bundleName, int packageId)
  {
    super(productId, bundleName, packageId);
  }

  public static MsgObject getMsgObject(String key, Object[] args)
  {
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

  public static MsgObject getMsgObject(String key)
  {
    // With no arguments, this passes null to getMO rather than an empty array.
    return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
  }

  public static MsgObject getMsgObject(String key, Object arg)
  {
    // Single values are wrapped in a one-element array so every overload reaches getMO through the
    // same array form.
    Object[] args = { arg };
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

  public static MsgObject getMsgObject(String key, Object arg1, Object arg2)
  {
    Object[] args = { arg1, arg2 };
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

  public static MsgObject getMsgObject(String key, Object arg1, Object arg2, Object arg3)
  {
    Object[] args = { arg1, arg2, arg3 };
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

  /**
   * These overloads resolve the bundle through a class loader the caller chooses instead of this
   * class's own loader.
   */
  public static MsgObject getMsgObject(ClassLoader loader, String key, Object[] args)
  {
    return mInst.getMO(loader, key, args);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String key)
  {
    return mInst.getMO(loader, key, null);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg)
  {
    Object[] args = { arg };
    return mInst.getMO(loader, key, args);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2)
  {
    Object[] args = { arg1, arg2 };
    return mInst.getMO(loader, key, args);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2, Object arg3)
  {
    Object[] args = { arg1, arg2, arg3 };
    return mInst.getMO(loader, key, args);
  }
}
