/*
 * Message catalog for the audit logic package. One shared instance, built from a fixed bundle
 * name, product id and package id, turns message ids into MsgObject values through the inherited
 * getMO. The overloads differ only in which class loader finds the bundle and how the message
 * arguments are packed. AuditOpsLogic uses the three error ids, with no arguments, when it wraps a
 * failed insert, select or delete.
 */
package com.garderen.as.server.logic.audit;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class ServerLogicAuditMsg extends MsgCat {
   private final static String BUNDLE = "com.garderen.as.server.logic.audit.ServerLogicAuditMsg";

   private static final int PACKAGE_ID = 126;

   /**
    * These are message ids for getMsgObject: AuditOpsLogic pairs "1" with issue failures, "2" with
    * select failures and "3" with delete failures.
    */
   public final static String ERR_INSERT = "1";
   public final static String ERR_SELECT = "2";
   public final static String ERR_DELETE = "3";
   /**
    * This instance is created when the class loads, so every static getMsgObject call shares this
    * one catalog.
    */
   private static ServerLogicAuditMsg mInst = new ServerLogicAuditMsg(26, BUNDLE, PACKAGE_ID);

   private ServerLogicAuditMsg(int prodID, String bundleName, int packageID) {
      super(prodID, bundleName, packageID);
   }

   public static MsgObject getMsgObject(String msg_id, Object[] arglist) {
      return (mInst.getMO(mInst.getClass().getClassLoader(), msg_id, arglist));
   }

   public static MsgObject getMsgObject(String msg_id) {
      // The no-argument form passes a null argument list, not an empty array.
      return (mInst.getMO(mInst.getClass().getClassLoader(), msg_id, null));
   }

   public static MsgObject getMsgObject(String msg_id, Object arg0) {
      // The one-, two- and three-argument forms pack their arguments into a new array in parameter
      // order.
      Object[] args = { arg0 };
      return (mInst.getMO(mInst.getClass().getClassLoader(), msg_id, args));
   }

   public static MsgObject getMsgObject(String msg_id, Object arg0, Object arg1) {
      Object[] args = { arg0, arg1 };
      return (mInst.getMO(mInst.getClass().getClassLoader(), msg_id, args));
   }

   public static MsgObject getMsgObject(String msg_id, Object arg0, Object arg1, Object arg2) {
      Object[] args = { arg0, arg1, arg2 };
      return (mInst.getMO(mInst.getClass().getClassLoader(), msg_id, args));
   }

   /**
    * Overloads that take a ClassLoader find the bundle through the caller's loader instead of this
    * class's own.
    */
   public static MsgObject getMsgObject(ClassLoader cl, String msg_id, Object[] arglist) {
      return (mInst.getMO(cl, msg_id, arglist));
   }

   public static MsgObject getMsgObject(ClassLoader cl, String msg_id) {
      return (mInst.getMO(cl, msg_id, null));
   }

   public static MsgObject getMsgObject(ClassLoader cl, String msg_id, Object arg0) {
      Object[] args = { arg0 };
      return (mInst.getMO(cl, msg_id, args));
   }

   public static MsgObject getMsgObject(ClassLoader cl, String msg_id, Object arg0, Object arg1) {
      Object[] args = { arg0, arg1 };
      return (mInst.getMO(cl, msg_id, args));
   }

   public static MsgObject getMsgObject(ClassLoader cl, String msg_id, Object arg0, Object arg1, Object arg2) {
      Object[] args = { arg0, arg1, arg2 };
      return (mInst.getMO(cl, msg_id, args));
   }

}
