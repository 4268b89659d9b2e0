/*
 * Produces MsgObject values for three string ids, "1" to "3", by routing each static getMsgObject
 * overload to getMO on one instance created at class initialization with 19, this class's
 * qualified name and package id 6. The id-only overloads pass null detail; the others accept a
 * prepared array or pack one to three values into one in argument order. Overloads that take a
 * ClassLoader use it; the rest use the loader of this final class.
 */
package com.garderen.rms.config.stepdesc;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class AEServerCfgStepMsg extends MsgCat
{
  private static final String BUNDLE = "com.garderen.rms.config.stepdesc.AEServerCfgStepMsg";
  private static final int PACKAGE_ID = 6;
  public static final String BASIC_TEMPLATE = "1";
  /**
   * Message ids are decimal strings, not ints, because getMO takes the id as a String.
   */
  public static final String CREATING_AETYPES = "2";
  public static final String CREATING_AEJOBS = "3";
  /**
   * The literal arguments duplicate BUNDLE and PACKAGE_ID, which this call does not read, so keep
   * them in step.
   */
  private static AEServerCfgStepMsg mInst = new AEServerCfgStepMsg(19, 
    "com.garderen.rms.config.stepdesc.AEServerCfgStepMsg", 6);

  private AEServerCfgStepMsg(int productId, String bundleName, int packageId)
  {
    super(productId, bundleName, packageId);
  }

  public static MsgObject getMsgObject(String id, Object[] detail)
  {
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
    // The caller's array is forwarded as given, without being copied here.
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
