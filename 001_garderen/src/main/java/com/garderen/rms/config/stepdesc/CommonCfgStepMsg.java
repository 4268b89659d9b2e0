/*
 * Turns a string id and up to three detail values into a MsgObject by calling getMO on a single
 * instance of this MsgCat subclass, created once during class initialization with 19, its own
 * qualified name and package id 9. Each public method is a static getMsgObject overload: five take
 * the lookup loader from this class and five take it from the caller, and within those groups the
 * detail is null, a caller's array, or an array packed from one to three arguments in order.
 */
package com.garderen.rms.config.stepdesc;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class CommonCfgStepMsg extends MsgCat
{
  private static final String BUNDLE = "com.garderen.rms.config.stepdesc.CommonCfgStepMsg";
  private static final int PACKAGE_ID = 9;
  /**
   * The eighteen ids are decimal strings "1" through "18", each unique within this class; getMO
   * receives them as Strings.
   */
  public static final String HTTP_TEMPLATE = "1";
  public static final String VMP_TEMPLATE = "2";
  public static final String LOGGING_TEMPLATE = "3";
  public static final String MONITOR_TEMPLATE = "4";
  public static final String SSL_TEMPLATE = "5";
  public static final String ERRORNOTIFY_TEMPLATE = "6";
  public static final String CREATING_DIRECTORIES = "7";
  public static final String PUSHING_CACHE_FILES = "8";
  public static final String CREATING_ASSOCIATIONS = "9";
  public static final String STOPPING_PROCESSES = "10";
  public static final String REMOVING_CONFIG_SPACE = "11";
  public static final String REMOVING_DIRECTORIES = "12";
  public static final String STARTING_PROCESSES = "13";
  public static final String ENABLING_PROCESSES = "14";
  public static final String DISABLING_PROCESSES = "15";
  public static final String COPYING_CUSTOMIZATIONS = "16";
  public static final String COPYING_TOMCAT_FILES = "17";
  public static final String RESTARTING_PROCESSES = "18";
  /**
   * This call reads neither BUNDLE nor PACKAGE_ID; it repeats their values as literals, so both
   * must be edited together.
   */
  private static CommonCfgStepMsg mInst = new CommonCfgStepMsg(19, 
    "com.garderen.rms.config.stepdesc.CommonCfgStepMsg", 9);

  private CommonCfgStepMsg(int productId, String bundleName, int packageId)
  {
    super(productId, bundleName, packageId);
  }

  public static MsgObject getMsgObject(String id, Object[] detail)
  {
    // Since the class is final, getClass() here is always this class, so its defining loader is
    // used.
    return mInst.getMO(mInst.getClass().getClassLoader(), id, detail);
  }

  public static MsgObject getMsgObject(String id) {
    return mInst.getMO(mInst.getClass().getClassLoader(), id, null);
  }

  public static MsgObject getMsgObject(String id, Object subid0)
  {
    Object[] detail = { subid0 };
    return mInst.getMO(mInst.getClass().getClassLoader(), id, detail);
  }

  public static MsgObject getMsgObject(String id, Object subid0, Object subid1)
  {
    Object[] detail = { subid0, subid1 };
    return mInst.getMO(mInst.getClass().getClassLoader(), id, detail);
  }

  public static MsgObject getMsgObject(String id, Object subid0, Object subid1, Object subid2)
  {
    Object[] detail = { subid0, subid1, subid2 };
    return mInst.getMO(mInst.getClass().getClassLoader(), id, detail);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String id, Object[] detail)
  {
    // The caller's array is passed on as given.
    return mInst.getMO(loader, id, detail);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String id) {
    return mInst.getMO(loader, id, null);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String id, Object subid0)
  {
    Object[] detail = { subid0 };
    return mInst.getMO(loader, id, detail);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String id, Object subid0, Object subid1)
  {
    Object[] detail = { subid0, subid1 };
    return mInst.getMO(loader, id, detail);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String id, Object subid0, Object subid1, Object subid2)
  {
    Object[] detail = { subid0, subid1, subid2 };
    return mInst.getMO(loader, id, detail);
  }
}
