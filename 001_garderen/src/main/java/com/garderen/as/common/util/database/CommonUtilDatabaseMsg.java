/*
 * Resolves database-utility error ids into MsgObject instances through one catalog instance that
 * is created when the class initializes. Each static getMsgObject overload packs its zero to three
 * arguments into an array and forwards it with a class loader to the inherited getMO. Callers such
 * as DBConnection pass one of the ERR_ constants as the id, then log the result or localize it
 * into exception text.
 */
package com.garderen.as.common.util.database;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class CommonUtilDatabaseMsg extends MsgCat {
  
  private static final String BUNDLE = "com.garderen.as.common.util.database.CommonUtilDatabaseMsg";

  /**
   * Package id handed to the MsgCat constructor together with the bias value in the static block.
   */
  private static final int PACKAGE_ID = 354;
  
  /**
   * Each ERR_ constant is a msgID argument for getMsgObject; the values run from "1" to "20" with
   * no repeats, so a new message needs the next unused number.
   */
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
  
  public static final String ERR_TABLE_FAILURE = "19";
  
  public static final String ERR_TABLE_NOT_FOUND = "20";

  /**
   * Assigned only once, in the static block; Java finishes class initialization before any static
   * method here runs, so every overload sees a non-null instance.
   */
  private static CommonUtilDatabaseMsg mInst;
  

  // static block
  static {
     mInst = new CommonUtilDatabaseMsg
        (26,
         "com.garderen.as.common.util.database.CommonUtilDatabaseMsg",
         PACKAGE_ID);
  }
  

  // constructor -- disallow constructions of this class externally to it
  private CommonUtilDatabaseMsg(int msgBias, String langBundleName, int packageID) {
     super(msgBias, langBundleName, packageID);
  }
  

  /**
   * getMsgObject method; returns MsgObject
   *
   * @see MsgObject
   */
  public static MsgObject getMsgObject( String msgID, Object[] args)  {
      // Uses the loader that loaded this catalog class; the overloads that take a ClassLoader let
      // callers choose the loader instead.
      return mInst.getMO((mInst.getClass()).getClassLoader(), msgID, args);
  }
  /**
   * getMsgObject method; returns MsgObject
   *
   * @see MsgObject
   */
  public static MsgObject getMsgObject( String msgID )  {
      // With no arguments, null is forwarded as args rather than an empty array.
      return mInst.getMO((mInst.getClass()).getClassLoader(), msgID, null);
  }
  /**
   * getMsgObject method; returns MsgObject
   *
   * @see MsgObject
   */
  public static MsgObject getMsgObject( String msgID, Object arg )  {
      // Even a null arg is wrapped, so getMsgObject(id, null) sends an array of length one holding
      // null, unlike the one-argument overload, which sends null itself.
      Object[] args = {arg};
      return mInst.getMO((mInst.getClass()).getClassLoader(), msgID, args);
  }
  /**
   * getMsgObject method; returns MsgObject
   *
   * @see MsgObject
   */
  public static MsgObject getMsgObject( String msgID, Object arg1, Object arg2 )  {
      Object[] args = {arg1,arg2};
      return mInst.getMO((mInst.getClass()).getClassLoader(), msgID, args);
  }
  /**
   * getMsgObject method; returns MsgObject
   *
   * @see MsgObject
   */
  public static MsgObject getMsgObject( String msgID, Object arg1, Object arg2, Object arg3 )  {
      Object[] args = {arg1, arg2, arg3};
      return mInst.getMO((mInst.getClass()).getClassLoader(), msgID, args);
  }
  

  /**
   * getMsgObject method; returns MsgObject
   *
   * @see MsgObject
   */
  public static MsgObject getMsgObject(ClassLoader loader, String msgID, Object[] args)  {
      // The caller's loader is forwarded unchanged, with no fallback to this class's own loader.
      return mInst.getMO(loader, msgID, args);
  }
  /**
   * getMsgObject method; returns MsgObject
   *
   * @see MsgObject
   */
  public static MsgObject getMsgObject(ClassLoader loader, String msgID )  {
      return mInst.getMO(loader, msgID, null);
  }
  /**
   * getMsgObject method; returns MsgObject
   *
   * @see MsgObject
   */
  public static MsgObject getMsgObject(ClassLoader loader, String msgID, Object arg )  {
      Object[] args = {arg};
      return mInst.getMO(loader, msgID, args);
  }
  /**
   * getMsgObject method; returns MsgObject
   *
   * @see MsgObject
   */
  public static MsgObject getMsgObject(ClassLoader loader, String msgID, Object arg1, Object arg2 )  {
      Object[] args = {arg1,arg2};
      return mInst.getMO(loader, msgID, args);
  }
  /**
   * getMsgObject method; returns MsgObject
   *
   * @see MsgObject
   */
  public static MsgObject getMsgObject(ClassLoader loader, String msgID, Object arg1, Object arg2, Object arg3 )  {
      Object[] args = {arg1, arg2, arg3};
      return mInst.getMO(loader, msgID, args);
  }
  

}
