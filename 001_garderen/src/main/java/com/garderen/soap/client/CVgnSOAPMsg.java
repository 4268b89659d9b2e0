/*
 * Provides the message catalog for the SOAP client: one private instance, built when the class
 * loads, turns an ERR_ key plus up to three arguments into a MsgObject through the inherited
 * getMO. The overloads differ only in how arguments are packed into an array and which class
 * loader is used.
 */
package com.garderen.soap.client;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class CVgnSOAPMsg extends MsgCat {
  /**
   * Resource bundle name handed to the superclass; the ERR_ keys are looked up in it.
   */
  private static final String BUNDLE = "com.garderen.soap.client.CVgnSOAPMsg";

  private static final int PACKAGE_ID = 1;

  public static final String ERR_TRANSMISSION_EXCEPTION = "1";
  public static final String ERR_LIST_SERVICES = "2";
  public static final String ERR_QUERY_SERVICE = "3";
  public static final String ERR_DD_READ = "4";
  public static final String ERR_DEPLOY_SERVICE = "5";
  public static final String ERR_UNDEPLOY_SERVICE = "6";
  public static final String ERR_BAD_DEPLOY_PATH = "7";
  public static final String ERR_CREATE_URL = "8";
  public static final String ERR_UNKNOWN_PROXY = "9";



  /**
   * The constructor is private, so this is the only instance and every static method delegates to
   * it.
   */
  private static CVgnSOAPMsg mInst = new CVgnSOAPMsg(6, BUNDLE, 1);

  private CVgnSOAPMsg(int productId, String bundleName, int packageId) {
    super(productId, bundleName, packageId);
  }

  public static MsgObject getMsgObject(String key, Object[] args) {
    // Without an explicit loader, the class loader that loaded this catalog is used to find the
    // bundle.
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

  public static MsgObject getMsgObject(String key) {
    return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
  }

  public static MsgObject getMsgObject(String key, Object arg) {
    // A single argument is wrapped in a one-element array, so getMsgObject(ERR_LIST_SERVICES,
    // text) passes {text} as the message arguments.
    Object[] args = {
      arg
    };
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }
  public static MsgObject getMsgObject(String key, Object arg1, Object arg2) {
    Object[] args = {
      arg1, arg2
    };
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }
  public static MsgObject getMsgObject(String key, Object arg1, Object arg2, Object arg3) {
    Object[] args = {
      arg1, arg2, arg3
    };
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }
  public static MsgObject getMsgObject(ClassLoader loader, String key, Object[] args) {
    return mInst.getMO(loader, key, args);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String key) {
    return mInst.getMO(loader, key, null);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg) {
    Object[] args = {
      arg
    };
    return mInst.getMO(loader, key, args);
  }
  public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2) {
    Object[] args = {
      arg1, arg2
    };
    return mInst.getMO(loader, key, args);
  }
  public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2, Object arg3) {
    Object[] args = {
      arg1, arg2, arg3
    };
    return mInst.getMO(loader, key, args);
  }

}
