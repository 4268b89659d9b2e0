/*
 * Puts a single message catalogue, built when the class loads from a fixed bundle name and two
 * numeric ids, behind static lookups. Each lookup turns a string key plus zero to three arguments
 * into a MsgObject. The key constants are the numeric strings that callers pass as keys. Every
 * overload packs its loose arguments into an array and hands it, with a class loader, to getMO.
 * When no loader is given, the loader of this class is used.
 */
package com.garderen.as.ui.cm.ctm.shared.IR;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * Package:      com.garderen.as.ui.cm.ctm.shared.IR
 */
public final class CtmIRMsg extends MsgCat
{
  private static final String BUNDLE = "com.garderen.as.ui.cm.ctm.shared.IR.CtmIRMsg";

  private static final int PACKAGE_ID = 237;

  public static final String ERR_COLUMN_TO_ID = "1";

  public static final String ERR_COLUMN_DOC = "2";

  public static final String ERR_COLUMN_ATTRIB = "3";

  public static final String ERR_COLUMN_FROM_ID = "4";

  public static final String ERR_COMPONENTMODEL_DOC = "5";

  public static final String ERR_VALIDATION_DOC = "6";

  public static final String ERR_VALIDATIONMETHOD_FILENAME_ISNULL = "7";

  public static final String ERR_VALIDATIONMETHOD_DUPLICATE = "8";

  public static final String ERR_INCOMPLETE_IR = "9";

  public static final String ERR_MODELEXCEPTION_IR = "10";
  
  /**
   * Created eagerly when the class loads, so the static lookups never see it unset; the private
   * constructor allows no other instance.
   */
  private static CtmIRMsg mInst = new CtmIRMsg(26, BUNDLE, PACKAGE_ID);

  private CtmIRMsg(int productId, String bundleName, int packageId)
  {
    super(productId, bundleName, packageId);
  }

  public static MsgObject getMsgObject(String key, Object[] args)
  {
    // getClass() on the singleton is CtmIRMsg itself, so this is the loader that loaded this
    // class.
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);      
  }

  public static MsgObject getMsgObject(String key)
  {
    // With no arguments, null is passed rather than an empty array.
    return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
  }

  public static MsgObject getMsgObject(String key, Object arg)
  {
    // A null arg still gives a one-element array, not a null array.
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
   * These overloads match the ones above but use the caller's loader.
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
