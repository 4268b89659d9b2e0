/*
 * Holds the message keys for server monitoring messages and builds localized message objects for
 * them. One shared instance, created when the class loads, does all the work: every static
 * getMsgObject overload packs its arguments into an array and passes the key to the inherited
 * getMO. The overloads differ only in how many arguments they take and in which class loader they
 * use. Without a loader, they use the one that loaded this class; otherwise the caller's loader is
 * used.
 */
package com.garderen.cms.server.monitor;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class SMonMsg extends MsgCat
{
  private static final String BUNDLE = "com.garderen.cms.server.monitor.SMonMsg";
  private static final int PACKAGE_ID = 8;
  /**
   * Keys from "1" to "30" come in NAME/DESC pairs with consecutive numbers: each NAME key is odd
   * and its DESC key is the next even number.
   */
  public static final String FAILS_NAME = "1";
  public static final String FAILS_DESC = "2";
  public static final String DURATION_NAME = "3";
  public static final String DURATION_DESC = "4";
  public static final String DB_DURATION_NAME = "5";
  public static final String DB_DURATION_DESC = "6";

  public static final String VCM_LOG_FILE_NAME = "7";
  public static final String VCM_LOG_FILE_DESC = "8";
  public static final String VCM_START_TIME_NAME = "9";
  public static final String VCM_START_TIME_DESC = "10";
  public static final String VCM_VERSION_NAME = "11";
  public static final String VCM_VERSION_DESC = "12";
  public static final String VCM_BUILD_NAME = "13";
  public static final String VCM_BUILD_DESC = "14";
  public static final String VCM_POOL_BUSY_NAME = "15";
  public static final String VCM_POOL_BUSY_DESC = "16";
  public static final String VCM_POOL_MAX_BUSY_NAME = "17";
  public static final String VCM_POOL_MAX_BUSY_DESC = "18";
  public static final String VCM_POOL_OPEN_NAME = "19";
  public static final String VCM_POOL_OPEN_DESC = "20";
  public static final String VCM_PROJ_EXPORTED_NAME = "21";
  public static final String VCM_PROJ_EXPORTED_DESC = "22";
  public static final String VCM_PROJ_IMPORTED_NAME = "23";
  public static final String VCM_PROJ_IMPORTED_DESC = "24";
  public static final String VCM_FILEITEM_EXPORTED_NAME = "25";
  public static final String VCM_FILEITEM_EXPORTED_DESC = "26";
  public static final String VCM_FILEITEM_IMPORTED_NAME = "27";
  public static final String VCM_FILEITEM_IMPORTED_DESC = "28";
  public static final String VCM_IMPORTBATCH_TIME_NAME = "29";
  public static final String VCM_IMPORTBATCH_TIME_DESC = "30";
  /**
   * From here on the keys are single messages rather than pairs, running "31" to "50", so the next
   * free number in the sequence is "51".
   */
  public static final String MONITOR_CONFIGURATION = "31";
  public static final String MONITOR_INITIALIZATION = "32";
  public static final String MONITOR_EXCEPTION = "33";
  public static final String MONITOR_CONFIGURATION_OVERRIDE = "34";
  public static final String MONITOR_DP_AGENT_STATE = "35";
  public static final String MONITOR_DP_PROXY_STATE = "36";
  public static final String MONITOR_DP_PROXY_POKE = "37";
  public static final String MONITOR_DP_RESOURCE_SNAPSHOT_RESIDUAL = "38";
  public static final String MONITOR_DP_RESOURCE_JOB_RESIDUAL = "39";
  public static final String MONITOR_DISPATCH = "40";
  public static final String MONITOR_FINALIZATION = "41";
  public static final String MONITOR_PARAMETER_DEFAULTED = "42";
  public static final String MONITOR_DP_ENDPOINT_RESUME = "43";
  public static final String MONITOR_PARAMETER_INVALID = "44";
  public static final String MONITOR_ENDPOINT_DIAGNOSTIC = "45";
  public static final String MONITOR_DIAGNOSTIC = "46";
  public static final String MONITOR_INTEGRITY_VIOLATION = "47";
  public static final String ENDPOINT_SUSPENSION_AUDIT_DETAIL = "48";
  public static final String AUTOJOB_RESTART = "49";
  public static final String MONITOR_DP_RESOURCE_OBSOLETE_OBJECT_LABELS = "50";
  /**
   * The private constructor means this is the only instance. It passes the same bundle name and
   * package number as the constants above, plus the product number 7.
   */
  private static SMonMsg mInst = new SMonMsg(7, "com.garderen.cms.server.monitor.SMonMsg", 8);

  /**
   * Forwards all three values unchanged to MsgCat.
   */
  private SMonMsg(int productId, String bundleName, int packageId)
  {
    super(productId, bundleName, packageId);
  }

  /**
   * The array is handed to getMO as is, so a caller can pass more than three arguments through
   * this overload.
   */
  public static MsgObject getMsgObject(String key, Object[] args)
  {
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

  public static MsgObject getMsgObject(String key)
  {
    // With no arguments, a null array is passed rather than an empty one. A literal null as the
    // second argument of the two-argument form also binds to the Object[] overload, which has the
    // same effect.
    return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
  }

  public static MsgObject getMsgObject(String key, Object arg)
  {
    // The single argument becomes the only element. For example, getMsgObject(KEY, x) passes {x},
    // and a null variable passes {null}.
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
   * These overloads mirror the ones above but use the caller's class loader, which is useful when
   * the bundle is visible only from another loader.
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
