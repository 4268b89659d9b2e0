/*
 * Message catalogue with two keys, built as one shared instance at class load from its bundle name
 * and base id and reached only through static getMsgObject overloads. The fixed-arity overloads
 * pack their arguments into an Object array, and all of them delegate to the inherited getMO,
 * passing either the class loader that loaded this class or one the caller supplies.
 */
package com.garderen.as.server.pluggable.service;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class ServiceDiagnosticMsg
  extends MsgCat {
  /**
   * The bundle name and base id are repeated as literals in the mInst constructor call, so a
   * change here must be made there too.
   */
  private static final String BUNDLE = "com.garderen.as.server.pluggable.service.ServiceDiagnosticMsg";
  private static final int PACKAGE_ID = 193;
  /**
   * Callers pass these keys as msgId, so changing a value changes which message every caller
   * receives.
   */
  public static final String SERVICE_STATUS_DISPLAYNAME = "1";
  public static final String SERVICE_STATUS_DESCRIPTION = "2";
  private static ServiceDiagnosticMsg mInst = new ServiceDiagnosticMsg(26, "com.garderen.as.server.pluggable.service.ServiceDiagnosticMsg", 193);
  
  private ServiceDiagnosticMsg(int productId, String bundleName, int baseId) {
    super(productId, bundleName, baseId);
  }


  
  public static MsgObject getMsgObject(String msgId, Object[] s) { return mInst.getMO(mInst.getClass().getClassLoader(), msgId, s); }






  
  /**
   * Passes null, not an empty array, as the argument list.
   */
  public static MsgObject getMsgObject(String msgId) { return mInst.getMO(mInst.getClass().getClassLoader(), msgId, null); }





  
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
   * Uses the caller's loader for getMO instead of the one that loaded this class.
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
