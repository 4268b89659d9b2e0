/*
 * Message catalogue with eight keys, built once at class load as a single shared instance and
 * exposed only through static getMsgObject overloads. Overloads taking one to three values wrap
 * them in an Object array in the order given; the array form passes the caller's array on, and the
 * no-argument form passes null. Every call ends in the inherited getMO with this class's loader or
 * a caller-supplied one.
 */
package com.garderen.as.server.pluggable.service;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class ServiceMsg
  extends MsgCat {
  /**
   * The bundle name and base id also appear as literals in the mInst constructor call; change them
   * together.
   */
  private static final String BUNDLE = "com.garderen.as.server.pluggable.service.ServiceMsg";
  private static final int PACKAGE_ID = 191;
  /**
   * Keys "1" to "8" are the msgId values sent to getMO; reusing or renumbering one changes the
   * message any caller gets.
   */
  public static final String UNSUPPORTED_CLASS = "1";
  public static final String PROVIDER_NOT_FOUND = "2";
  public static final String PROVIDER_NOT_ENLISTED = "3";
  public static final String DUPLICATE_SERVICE_NAME = "4";
  public static final String SERVICE_OPTIONS_CONTENT_TYPE_NOT_SPECIFIED = "5";
  public static final String SERVICE_OPTIONS_CONTENT_TYPE_NOT_FOUND = "6";
  public static final String CRAWL_ID_VALUE_NOT_ALLOWED = "7";
  public static final String ERR_HTTP_200_NOT_RECEIVED = "8";
  private static ServiceMsg mInst = new ServiceMsg(26, "com.garderen.as.server.pluggable.service.ServiceMsg", 191);

  
  private ServiceMsg(int productId, String bundleName, int baseId) {
    super(productId, bundleName, baseId);
  }


  
  public static MsgObject getMsgObject(String msgId, Object[] s) { return mInst.getMO(mInst.getClass().getClassLoader(), msgId, s); }






  
  /**
   * No arguments: getMO gets null rather than an empty array.
   */
  public static MsgObject getMsgObject(String msgId) { return mInst.getMO(mInst.getClass().getClassLoader(), msgId, null); }





  
  /**
   * For example, getMsgObject(DUPLICATE_SERVICE_NAME, n) builds {n} and calls getMO with key "4".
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
   * Same as the array overload above, but the caller chooses the loader given to getMO.
   */
  public static MsgObject getMsgObject(ClassLoader loader, String msgId, Object[] s) { return mInst.getMO(loader, msgId, s); }






  
  /**
   * Caller-chosen loader with a null argument list.
   */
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
