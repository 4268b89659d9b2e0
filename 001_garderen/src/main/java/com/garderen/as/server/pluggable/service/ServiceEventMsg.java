/*
 * Message catalogue with four keys, held as a single instance created at class load and used only
 * through static getMsgObject overloads. Each overload turns zero to three values, or a caller's
 * array, into the argument list for the inherited getMO, together with either this class's own
 * class loader or one the caller passes in.
 */
package com.garderen.as.server.pluggable.service;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class ServiceEventMsg
  extends MsgCat
{
  /**
   * The constructor call for mInst repeats this bundle name and base id as literals, so keep both
   * places in step.
   */
  private static final String BUNDLE = "com.garderen.as.server.pluggable.service.ServiceEventMsg";
  private static final int PACKAGE_ID = 197;
  /**
   * Keys run from "1" to "4"; each is the msgId handed to getMO, so renumbering one changes the
   * message for every caller.
   */
  public static final String ITEM_SUCCEEDED = "1";
  public static final String ITEM_FAILED = "2";
  public static final String ITEM_NOT_FOUND = "3";
  public static final String ITEM_AUTHORIZATION = "4";
  private static ServiceEventMsg mInst = new ServiceEventMsg(26, "com.garderen.as.server.pluggable.service.ServiceEventMsg", 197);

  
  private ServiceEventMsg(int productId, String bundleName, int baseId) {
    super(productId, bundleName, baseId);
  }


  
  public static MsgObject getMsgObject(String msgId, Object[] s) { return mInst.getMO(mInst.getClass().getClassLoader(), msgId, s); }






  
  /**
   * Sends null, not an empty array, as the argument list.
   */
  public static MsgObject getMsgObject(String msgId) { return mInst.getMO(mInst.getClass().getClassLoader(), msgId, null); }





  
  /**
   * For example, getMsgObject(ITEM_FAILED, x) builds the array {x} and calls getMO with key "2"
   * and this class's loader.
   */
  public static MsgObject getMsgObject(String msgId, Object s) {
    Object[] args = { s };
    return mInst.getMO(mInst.getClass().getClassLoader(), msgId, args);
  }


  
  public static MsgObject getMsgObject(String msgId, Object s1, Object s2) {
    Object[] args = { s1, s2 };
    return mInst.getMO(mInst.getClass().getClassLoader(), msgId, args);
  }


  
  public static MsgObject getMsgObject(String msgId, Object s1, Object s2, Object s3) {
    Object[] args = { s1, s2, s3 };
    return mInst.getMO(mInst.getClass().getClassLoader(), msgId, args);
  }






  
  /**
   * The caller picks the loader that getMO receives.
   */
  public static MsgObject getMsgObject(ClassLoader loader, String msgId, Object[] s) { return mInst.getMO(loader, msgId, s); }






  
  public static MsgObject getMsgObject(ClassLoader loader, String msgId) { return mInst.getMO(loader, msgId, null); }





  
  public static MsgObject getMsgObject(ClassLoader loader, String msgId, Object s) {
    Object[] args = { s };
    return mInst.getMO(loader, msgId, args);
  }


  
  public static MsgObject getMsgObject(ClassLoader loader, String msgId, Object s1, Object s2) {
    Object[] args = { s1, s2 };
    return mInst.getMO(loader, msgId, args);
  }


  
  public static MsgObject getMsgObject(ClassLoader loader, String msgId, Object s1, Object s2, Object s3) {
    Object[] args = { s1, s2, s3 };
    return mInst.getMO(loader, msgId, args);
  }
}
