/*
 * Gives static access to the message catalog for channel actions, whose keys name failures. A
 * private instance created at class load with its own bundle name and package id serves every
 * getMsgObject overload through getMO. Callers pick a public key constant and optional arguments.
 */
package com.garderen.as.ui.serviceprovider.channel.struts.actions;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class ServiceproviderChannelActionMsg extends MsgCat
{
  private static final String BUNDLE = "com.garderen.as.ui.serviceprovider.channel.struts.actions.ServiceproviderChannelActionMsg";
  private static final int PACKAGE_ID = 252;
  /**
   * Keys run from "1" to "17" as strings. They overlap the values used by
   * ServiceProviderChannelMsg, so a key is meaningful only with this class.
   */
  public static final String ERR_FAILED_TO_ASSIGN_CONTENT_INSTANCES_TO_CHANNEL = "1";
  public static final String ERR_FAILED_TO_VALIDATE_DATA = "2";
  public static final String ERR_USER_DOES_NOT_HAVE_PRIVILEGES = "3";
  public static final String ERR_FAILED_TO_CONNECT_TO_REMOTE_SERVER = "4";

  public static final String ERR_FAILED_TO_ASSIGN_CONTENT_INSTANCE_TO_CHANNELS = "5";
  public static final String ERR_FAILED_TO_ASSIGN_STATIC_FILES_TO_CHANNEL = "6";
  public static final String ERR_FAILED_TO_ASSIGN_STATIC_FILE_TO_CHANNELS = "7";
  public static final String ERR_FAILED_TO_CREATE_CHANNEL = "8";
  public static final String ERR_FAILED_TO_UPDATE_CHANNEL = "9";
  public static final String ERR_FAILED_TO_DELETE_CHANNELS = "10";
  public static final String ERR_FAILED_TO_DELETE_CONTENT_INSTANCE_CHANNEL = "11";
  public static final String ERR_FAILED_TO_DELETE_STATIC_FILE_CHANNEL = "12";
  public static final String ERR_FAILED_TO_MOVE_CHANNEL = "13";
  public static final String ERR_FAILED_TO_MOVE_CONTENT_INSTANCES = "14";
  public static final String ERR_FAILED_TO_MOVE_STATIC_FILES = "15";
  public static final String ERR_FAILED_TO_PREVIEW_CHANNEL = "16";
  public static final String ERR_FAILED_TO_DELETE_CHANNEL = "17";
  /**
   * The static initializer creates the only instance before any lookup. All callers share it, and
   * it is never replaced.
   */
  private static ServiceproviderChannelActionMsg mInst = new ServiceproviderChannelActionMsg(26, "com.garderen.as.ui.serviceprovider.channel.struts.actions.ServiceproviderChannelActionMsg", 252);

  /**
   * The private constructor just forwards its ids and bundle name to MsgCat.
   */
  private ServiceproviderChannelActionMsg(int productId, String bundleName, int packageId)
  {
    super(productId, bundleName, packageId);
  }

  public static MsgObject getMsgObject(String key, Object[] args)
  {
    // Without a loader argument, the loader that loaded this class is passed to getMO.
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

  public static MsgObject getMsgObject(String key)
  {
    // No arguments are passed as null, not as an empty array.
    return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
  }

  public static MsgObject getMsgObject(String key, Object arg)
  {
    // One to three arguments are packed into a fresh array in call order. A call with arg1 "x" and
    // arg2 "y" sends ["x", "y"].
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

  public static MsgObject getMsgObject(ClassLoader loader, String key, Object[] args)
  {
    // The caller's loader goes straight to getMO instead of this class's own loader.
    return mInst.getMO(loader, key, args);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String key)
  {
    // As in the loader-less form, a missing argument list is sent as null.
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
