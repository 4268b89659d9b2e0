package com.garderen.ext.furl;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * Single message catalog. Every static lookup goes through the one private instance mInst. The
 * instance is built from literals, so changing FURL_MSG_BUNDLE or PACKAGE_ID does not change the
 * bundle or ID that mInst uses.
 */
public class FurlMsg extends MsgCat implements IFurlMsgConstants
{
  /*
   ************** This static string tells VgnMsg where to load messages ****
       *********************** from *********************
   */
  public final static String FURL_MSG_BUNDLE = "com.garderen.ext.furl.furl-messages";
  /** unique Message Pack ID **/
  private final static int PACKAGE_ID = 999;
  /*
   ******************** The instance static variable **************************
   */
  private static FurlMsg mInst = new FurlMsg(999,
  "com.garderen.ext.furl.furl-messages",
  999);
  /*
   ************************ The private constructor *************************
   */

  private FurlMsg(int productId, String bundleName, int packageId)
  {
    // The constructor is private, so mInst is the only instance.
    super(productId, bundleName, packageId);
  }

  /*
   ***************** The public, static getMsgObject(key, args) ************************
   *                java.lang.String key, java.lang.Object[] args
   ***************** will be called to get the MsgObject. *******************************
   */
  public static MsgObject getMsgObject(String key, Object[] args)
  {
    // Resolves the bundle with the class loader that loaded FurlMsg. The overloads taking a
    // ClassLoader let callers supply a different one.
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

  /*
   ***************** The public, static getMsgObject(key) ********************************
   *                java.lang.String key
   ***************** will be called to get the MsgObject. *******************************
   */
  public static MsgObject getMsgObject(String key)
  {
    return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
  }

  /*
   ***************** The public, static getMsgObject(key, arg) **********************
   *                java.lang.String key, java.lang.Object arg
   ***************** will be called to get the MsgObject. *******************************
   */
  public static MsgObject getMsgObject(String key, Object arg)
  {
    // A single argument is wrapped in a one-element array. For example, getMsgObject("k", x)
    // passes args {x}.
    Object[] args = new Object[1];
    args[0] = arg;
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

  public static MsgObject getMsgObject(String key, Object arg1, Object arg2)
  {
    Object[] args = new Object[2];
    args[0] = arg1;
    args[1] = arg2;
    // The arguments keep their order, so getMsgObject("k", a, b) passes {a, b}.
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

  public static MsgObject getMsgObject(String key, Object arg1, Object arg2, Object arg3)
  {
    Object[] args = new Object[3];
    args[0] = arg1;
    args[1] = arg2;
    args[2] = arg3;
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

  /**
   * Get a message object with a specific bundle class loader.
   */
  public static MsgObject getMsgObject(ClassLoader loader, String key, Object[] args)
  {
    // Uses the caller's loader instead of the one that loaded FurlMsg.
    return mInst.getMO(loader, key, args);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String key)
  {
    return mInst.getMO(loader, key, null);
  }


  public static MsgObject getMsgObject(ClassLoader loader, String key,
                                       Object arg)
  {
    Object[] args = new Object[1];
    args[0] = arg;
    return mInst.getMO(loader, key, args);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String key,
                                       Object arg1, Object arg2)
  {
    Object[] args = new Object[2];
    args[0] = arg1;
    args[1] = arg2;
    return mInst.getMO(loader, key, args);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String key,
                                       Object arg1, Object arg2, Object arg3)
  {
    Object[] args = new Object[3];
    args[0] = arg1;
    args[1] = arg2;
    args[2] = arg3;
    return mInst.getMO(loader, key, args);
  }

}
