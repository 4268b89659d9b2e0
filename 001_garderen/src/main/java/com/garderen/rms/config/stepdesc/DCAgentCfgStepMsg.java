/*
 * Resolves a string id and optional detail values to a MsgObject via getMO on one shared instance
 * of this MsgCat subclass, built at class initialization from 19, its own qualified name and
 * package id 10. The static getMsgObject overloads only choose the class loader, this class's or
 * the caller's, and shape the detail array before delegating.
 */
package com.garderen.rms.config.stepdesc;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class DCAgentCfgStepMsg extends MsgCat
{
  private static final String BUNDLE = "com.garderen.rms.config.stepdesc.DCAgentCfgStepMsg";
  private static final int PACKAGE_ID = 10;
  public static final String BASIC_TEMPLATE = "1";
  /**
   * The arguments restate BUNDLE and PACKAGE_ID as literals; the constants themselves are not
   * read, so change both copies together.
   */
  private static DCAgentCfgStepMsg mInst = new DCAgentCfgStepMsg(19, 
    "com.garderen.rms.config.stepdesc.DCAgentCfgStepMsg", 10);

  private DCAgentCfgStepMsg(int productId, String bundleName, int packageId)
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
    // Detail values land in the array in argument order: subid0, then subid1, then subid2.
    Object[] detail = { subid0, subid1, subid2 };
    return mInst.getMO(mInst.getClass().getClassLoader(), id, detail);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String id, Object[] detail)
  {
    return mInst.getMO(loader, id, detail);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String id) {
    // Null is passed when no detail is supplied.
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
