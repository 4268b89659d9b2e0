/*
 * Catalog of numbered message keys for this package, resolved through one shared MsgCat instance.
 * Callers pick a key constant and up to three arguments. Each static getMsgObject overload packs
 * the arguments into an array and hands them, with a class loader, to getMO on that instance.
 * Overloads without a loader argument pass the loader that loaded this class.
 */
package com.garderen.cms.client.msg;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class CMsgMsg extends MsgCat
{
  // Private constants
  private static final String BUNDLE =
    "com.garderen.cms.client.msg.CMsgMsg";

  private static final int    PACKAGE_ID = 6;

  // Exception IDs
  public static final String ERR_USER_PASS                 = "1";
  public static final String CONNECTION_BOUNCED            = "2";
  public static final String ERR_PUBLISH_RETRY             = "3";
  public static final String ERR_PUBLISH_ABORT             = "4";
  public static final String ERR_CREATE_POOL_RETRY         = "5";
  public static final String ERR_CREATE_POOL_ABORT         = "6";
  public static final String BOUNCING_CONNECTION           = "7";
  public static final String ERR_ADD_PUBLISHER_RETRY       = "8";
  public static final String ERR_ADD_PUBLISHER_ABORT       = "9";
  public static final String ERR_UNSUBSCRIBE               = "10";
  public static final String ERR_CREATE_SUBSCRIBER         = "11";
  public static final String INFO_BEFORE_JNDI_LOOKUP1      = "12";
  public static final String INFO_AFTER_JNDI_LOOKUP1       = "13";
  public static final String INFO_BEFORE_JNDI_LOOKUP2      = "14";
  public static final String INFO_AFTER_JNDI_LOOKUP2       = "15";
  public static final String ERR_OBTAINING_PUBLISHING_SERVICE = "16";
  public static final String ERR_RELEASING_UNKNOWN_PUBLISHER = "17";
  public static final String ERR_CREATING_TOPIC_POOL       = "18";
  public static final String ERR_NO_PUBLISHING_RESOURCES   = "19";

  /**
   * Built during class initialization with product id 7, BUNDLE and PACKAGE_ID. Because the
   * constructor is private, every lookup goes through this one instance.
   */
  private static CMsgMsg mInst = new CMsgMsg(7, BUNDLE, PACKAGE_ID);

  private CMsgMsg(int productId, String bundleName, int packageId)
  {
    super(productId, bundleName, packageId);
  }

  /*** package-wide getMsgObject methods ***/

  public static MsgObject getMsgObject(String key, Object[] argArray)
  {
    // The class is final, so getClass() here is always CMsgMsg and the loader is the one that
    // loaded this class.
    return(mInst.getMO(mInst.getClass().getClassLoader(), key, argArray));
  }

  public static MsgObject getMsgObject(String key)
  {
    // Passes a null argument array, whereas the one-argument overload called with a null arg
    // passes a one-element array holding null.
    return(mInst.getMO(mInst.getClass().getClassLoader(), key, null));
  }

  public static MsgObject getMsgObject(String key, Object arg)
  {
    Object[] args = {arg};
    return(mInst.getMO(mInst.getClass().getClassLoader(), key, args));
  }

  public static MsgObject getMsgObject(String key, Object arg1, Object arg2)
  {
    Object[] args = {arg1, arg2};
    return(mInst.getMO(mInst.getClass().getClassLoader(), key, args));
  }

  public static MsgObject getMsgObject(String key, Object arg1, Object arg2, Object arg3)
  {
    Object[] args = {arg1, arg2, arg3};
    return(mInst.getMO(mInst.getClass().getClassLoader(), key, args));
  }

  /**
   * Same as the loader-free overloads, except that the caller chooses the loader handed to getMO.
   */
  public static MsgObject getMsgObject(ClassLoader loader, String key, Object[] argArray)
  {
    return(mInst.getMO(loader, key, argArray));
  }

  public static MsgObject getMsgObject(ClassLoader loader, String key)
  {
    return(mInst.getMO(loader, key, null));
  }

  public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg)
  {
    Object[] args = {arg};
    return(mInst.getMO(loader, key, args));
  }

  public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2)
  {
    Object[] args = {arg1, arg2};
    return(mInst.getMO(loader, key, args));
  }

  public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2, Object arg3)
  {
    Object[] args = {arg1, arg2, arg3};
    return(mInst.getMO(loader, key, args));
  }
}
