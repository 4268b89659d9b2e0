/*
 * Maps a string id plus optional detail values to a MsgObject through getMO on a single shared
 * instance of this MsgCat subclass, set up once during class initialization with 19, its own
 * qualified name and package id 7. Every public method is a static overload of getMsgObject; they
 * vary only in the class loader handed on and in how the detail array is formed.
 */
package com.garderen.rms.config.stepdesc;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class AETypeCfgStepMsg extends MsgCat
{
  private static final String BUNDLE = "com.garderen.rms.config.stepdesc.AETypeCfgStepMsg";
  private static final int PACKAGE_ID = 7;
  public static final String BASIC_TEMPLATE = "1";
  /**
   * Built with literals that mirror BUNDLE and PACKAGE_ID rather than the constants themselves; a
   * change to either copy must be applied to both.
   */
  private static AETypeCfgStepMsg mInst = new AETypeCfgStepMsg(19, 
    "com.garderen.rms.config.stepdesc.AETypeCfgStepMsg", 7);

  private AETypeCfgStepMsg(int productId, String bundleName, int packageId)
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
    // Three values become a three-element array whose index order matches the argument order.
    Object[] detail = { subid0, subid1, subid2 };
    return mInst.getMO(mInst.getClass().getClassLoader(), id, detail);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String id, Object[] detail)
  {
    // The loader given here replaces this class's own loader for the lookup.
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
