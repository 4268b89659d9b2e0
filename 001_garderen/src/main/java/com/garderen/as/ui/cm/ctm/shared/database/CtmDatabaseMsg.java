/*
 * Holds the message catalog for the shared database package: numeric string keys "1" to "18" and a
 * single MsgCat instance that resolves them. Every getMsgObject overload delegates to getMO on
 * that instance. The forms without a ClassLoader supply the loader of this class, and the others
 * pass the caller's loader through.
 */
package com.garderen.as.ui.cm.ctm.shared.database;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class CtmDatabaseMsg extends MsgCat
{
  private static final String BUNDLE = "com.garderen.as.ui.cm.ctm.shared.database.CtmDatabaseMsg";
  private static final int PACKAGE_ID = 236;

  public static final String ERR_COLUMN_NOT_FOUND = "1";
  public static final String ERR_UNSUPPORTED_DB = "2";
  public static final String ERR_NAMING_EXCEPTION = "3";
  public static final String ERR_SQL_EXCEPTION = "4";
  public static final String ERR_SQL_EXCEPTION_CONNECT = "5";
  public static final String ERR_SQL_EXCEPTION_NO_CONNECTION = "6";
  public static final String ERR_SQL_EXCEPTION_NO_RESULT_SET = "7";
  public static final String ERR_SQL_EXCEPTION_BAD_SCHEMA = "8";
  public static final String ERR_SQL_EXCEPTION_BAD_TABLE = "9";
  public static final String ERR_SQL_EXCEPTION_ESTABLISH_CONNECTION = "10";
  public static final String ERR_NAMING_EXCEPTION_ESTABLISH_CONNECTION = "11";
  public static final String ERR_SQL_EXCEPTION_CLOSE_CONNECTION = "12";
  public static final String ERR_SQL_EXCEPTION_GET_METADATA = "13";
  public static final String ERR_UNSUPPORTED_TYPE = "14";
  public static final String ERR_TOO_MANY_PKS = "15";
  public static final String ERR_BAD_PK = "16";
  public static final String ERR_NO_REQUIRED = "17";
  public static final String ERR_BAD_REQUIRED = "18";
  /**
   * Created once at class initialization; the constructor is private, so this is the only instance
   * and the static methods are the only way in.
   */
  private static CtmDatabaseMsg mInst = new CtmDatabaseMsg(26, "com.garderen.as.ui.cm.ctm.shared.database.CtmDatabaseMsg", 236);

  private CtmDatabaseMsg(int sC, String bN, int pI)
  {
    super(sC, bN, pI);
  }

  /**
   * Passes the caller's array to getMO as given; this is the overload to use for four or more
   * arguments.
   */
  public static MsgObject getMsgObject(String key, Object[] args)
  {
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

  public static MsgObject getMsgObject(String key)
  {
    return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
  }

  public static MsgObject getMsgObject(String key, Object arg1)
  {
    Object[] args = { arg1 };
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

  public static MsgObject getMsgObject(String key, Object arg1, Object arg2)
  {
    // Arguments keep their position: arg1 becomes index 0 and arg2 index 1 of the array given to
    // getMO.
    Object[] args = { arg1, arg2 };
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

  public static MsgObject getMsgObject(String key, Object arg1, Object arg2, Object arg3)
  {
    Object[] args = { arg1, arg2, arg3 };
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

  /**
   * Lets callers choose the ClassLoader handed to getMO instead of the one that loaded this class.
   */
  public static MsgObject getMsgObject(ClassLoader loader, String key, Object[] args)
  {
    return mInst.getMO(loader, key, args);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String key)
  {
    // Like the key-only overload but with the caller's loader; the argument array is null, not
    // empty.
    return mInst.getMO(loader, key, null);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1)
  {
    Object[] args = { arg1 };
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
