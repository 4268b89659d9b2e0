/*
 * Supplies MsgObject values for the string ids declared below by handing each static getMsgObject
 * overload's arguments to getMO on one instance, which class initialization creates from 19, this
 * class's qualified name and package id 1. The overloads form two mirrored sets of five: one set
 * passes this class's loader, the other a loader chosen by the caller. Within each set, detail is
 * absent (passed as null), given as an array, or spread over one to three arguments that are
 * packed into an array in order.
 */
package com.garderen.rms.config.stepdesc;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class CAServicesCfgStepMsg extends MsgCat
{
  private static final String BUNDLE = "com.garderen.rms.config.stepdesc.CAServicesCfgStepMsg";
  private static final int PACKAGE_ID = 1;
  /**
   * The ids are decimal strings from "1" through "19", each used once; they are Strings because
   * getMO takes the id as a String.
   */
  public static final String BASIC_TEMPLATE = "1";
  public static final String CREATE_RESOURCE = "2";
  public static final String PREPARE_DATAMART = "3";
  public static final String CREATE_DEPLOYER = "4";
  public static final String RECORD_SUBSCRIPTION = "5";
  public static final String STATICFILE_SUBSCRIPTION = "6";
  public static final String TAXONOMY_SUBSCRIPTION = "7";
  public static final String DATAMART_HANDLER = "8";
  public static final String CONTENTASSOCIATION_HANDLER = "9";
  public static final String PATHMAPPING_HANDLER = "10";
  public static final String TOGGLE_MASTER_FLAG = "11";
  public static final String STOP_DEPLOYER = "12";
  public static final String START_DEPLOYER = "13";
  public static final String RECORD_HANDLER = "14";
  public static final String UPGRADE_CONFIG = "15";
  public static final String VALIDATING_AGENTS = "16";
  public static final String REMOVE_DEPLOYER = "17";
  public static final String UPGRADE_DATAMART = "18";
  public static final String VALIDATING_BATCH_JOBS = "19";
  /**
   * The values given here are literals that match BUNDLE and PACKAGE_ID, not references to them,
   * so editing one constant alone leaves this instance unchanged.
   */
  private static CAServicesCfgStepMsg mInst = new CAServicesCfgStepMsg(19, 
    "com.garderen.rms.config.stepdesc.CAServicesCfgStepMsg", 1);

  private CAServicesCfgStepMsg(int productId, String bundleName, int packageId)
  {
    super(productId, bundleName, packageId);
  }

  public static MsgObject getMsgObject(String id, Object[] detail)
  {
    return mInst.getMO(mInst.getClass().getClassLoader(), id, detail);
  }

  public static MsgObject getMsgObject(String id) {
    // Null, not an empty array, stands for no detail values.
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
