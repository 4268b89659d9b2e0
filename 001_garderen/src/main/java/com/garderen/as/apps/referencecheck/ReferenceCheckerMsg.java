/*
 * Message catalog for the reference checker. The public keys are the strings "1" through "20", and
 * the static getMsgObject overloads turn a key plus optional arguments into a MsgObject. Every
 * overload delegates to getMO on the single instance in mInst. The overloads without a ClassLoader
 * use the loader that loaded this class, and the rest use the caller's loader. Fixed-arity
 * overloads pack one to three arguments into a new array, and the key-only forms pass a null
 * array.
 */
package com.garderen.as.apps.referencecheck;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class ReferenceCheckerMsg extends MsgCat
{
  private static final String BUNDLE = "com.garderen.as.apps.referencecheck.ReferenceCheckerMsg";
  private static final int PACKAGE_ID = 436;

  /**
   * Each key is a distinct string passed unchanged as the key argument of getMO, so callers must
   * use these constants rather than ints.
   */
  public static final String INVALID_COMMANDLINE = "1";

  public static final String NO_OPTION = "2";

  public static final String INVALID_CONTENT_TYPE = "3";

  public static final String USAGE = "4";

  public static final String OPTIONS = "5";

  public static final String EXCEPTION_OCCURRED = "6";

  public static final String VCM_CONNECTED = "7";

  public static final String VCM_CONNECTION_FAILED = "8";

  public static final String CHECKING_CONTENT_TYPE = "9";

  public static final String CHECKING_SITE = "10";

  public static final String CHECKING_CHANNEL = "11";

  public static final String INVALID_REFERENCE_VALUE = "12";

  public static final String FIX_REFERENCE = "13";

  public static final String CANNOT_FIX_REFERENCE = "14";

  public static final String CANNOT_SET_NULL = "15";

  public static final String SET_NULL = "16";

  public static final String INVALID_SITE = "17";

  public static final String INVALID_CHANNEL = "18";

  public static final String WORKING_DIR_MISSING = "19";

  public static final String TRANSIENT_CONTENT_TYPE = "20";

  /**
   * Built during class initialization, before any static getMsgObject call can run; it receives
   * the same bundle name and package id values as BUNDLE and PACKAGE_ID, with 26 as the product
   * id.
   */
  private static ReferenceCheckerMsg mInst = new ReferenceCheckerMsg(26, "com.garderen.as.apps.referencecheck.ReferenceCheckerMsg", 436);

  /**
   * Private, so mInst is the only instance; all three values go unchanged to MsgCat.
   */
  private ReferenceCheckerMsg(int productId, String bundleName, int packageId)
  {
    super(productId, bundleName, packageId);
  }

  /**
   * The args array is forwarded as given, including null.
   */
  public static MsgObject getMsgObject(String key, Object[] args)
  {
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

  public static MsgObject getMsgObject(String key)
  {
    return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
  }

  public static MsgObject getMsgObject(String key, Object arg)
  {
    // A single argument, even null, becomes a one-element array, unlike getMsgObject(key), which
    // passes a null array.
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
   * Lets the caller pick the class loader instead of this class's own loader.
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
