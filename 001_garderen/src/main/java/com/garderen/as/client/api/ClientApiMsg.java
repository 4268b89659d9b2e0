/*
 * Message catalog for the client API. The public keys are the strings "1" through "13", and the
 * static getMsgObject overloads turn a key plus optional arguments into a MsgObject. Every
 * overload delegates to getMO on the single instance in mInst. Overloads without a ClassLoader use
 * this class's loader, and the others use the caller's loader. One to three arguments are packed
 * into a fresh array, and the key-only forms pass null.
 */
package com.garderen.as.client.api;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class ClientApiMsg extends MsgCat
{
  private static final String BUNDLE = "com.garderen.as.client.api.ClientApiMsg";
  private static final int PACKAGE_ID = 17;
  /**
   * Keys are strings handed unchanged to getMO, and each value here is distinct.
   */
  public static final String TXT_TEST_MSG = "1";
  public static final String ERR_API_EXCEPTION_OCCURED = "2";
  public static final String ERR_API_NULL_SUBJECT = "3";
  public static final String ERR_NO_BEAN_STRATEGY = "4";
  public static final String ERR_CANNOT_CREATE_DIR = "5";
  public static final String ERR_DIR_NOT_WRITABLE = "6";
  public static final String ERR_INCOMPATIBLE_IMPL_BASE = "7";
  public static final String ERR_INCOMPATIBLE_INTERFACE_BASE = "8";
  public static final String ERR_MISSING_CONSTRUCTOR = "9";
  public static final String ERR_NO_PACKAGE = "10";
  public static final String ERR_INTF_CLASS_NOT_CREATED = "11";
  public static final String ERR_IMPL_CLASS_NOT_CREATED = "12";
  public static final String ERR_PERSISTENCE_EXCEPTION = "13";
  /**
   * Created during class initialization with product id 26, this bundle name and package id 17,
   * matching BUNDLE and PACKAGE_ID.
   */
  private static ClientApiMsg mInst = new ClientApiMsg(26, "com.garderen.as.client.api.ClientApiMsg", 17);

  /**
   * Private, so mInst is the only instance.
   */
  private ClientApiMsg(int productId, String bundleName, int packageId)
  {
    super(productId, bundleName, packageId);
  }

  public static MsgObject getMsgObject(String key, Object[] args)
  {
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

  public static MsgObject getMsgObject(String key)
  {
    // Passes a null argument array, whereas the one-argument form wraps even a null argument in a
    // one-element array.
    return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
  }

  public static MsgObject getMsgObject(String key, Object arg)
  {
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
   * The caller supplies the class loader, and args is forwarded as given.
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
