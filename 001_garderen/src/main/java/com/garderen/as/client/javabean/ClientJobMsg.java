/*
 * Declares four message keys and returns MsgObject instances for them through a single MsgCat
 * instance. That instance is built at class initialization with product id 26, this class's bundle
 * name and package id 13. The getMsgObject overloads work like those of ClientJavaBeanMsg:
 * fixed-arity forms pack their arguments into an array, key-only forms pass null, and forms
 * without a loader use this class's own loader.
 */
package com.garderen.as.client.javabean;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class ClientJobMsg extends MsgCat {
   /**
    * The initializer below repeats this name and PACKAGE_ID's value as literals instead of reading
    * these fields.
    */
   private static final String BUNDLE = "com.garderen.as.client.javabean.ClientJobMsg";
   private static final int PACKAGE_ID = 13;
   /**
    * Keys "1" to "4" reuse the same strings as ClientJavaBeanMsg's first keys. The two classes
    * differ in the bundle name and package id they give MsgCat.
    */
   public static final String UNAPPROVED_ITEMS = "1";
   public static final String LIST_OF_UNAPPROVED_ITEMS = "2";
   public static final String APPROVED_ITEMS = "3";
   public static final String REFERENCES = "4";
   private static ClientJobMsg mInst = new ClientJobMsg(26, "com.garderen.as.client.javabean.ClientJobMsg", 13);

   private ClientJobMsg(int productId, String bundleName, int packageId) {
      super(productId, bundleName, packageId);
   }

   public static MsgObject getMsgObject(String key, Object[] args) {
      return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
   }

   public static MsgObject getMsgObject(String key) {
      // Passes null rather than an empty array as the arguments.
      return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
   }

   public static MsgObject getMsgObject(String key, Object arg0) {
      Object[] args = new Object[]{arg0};
      return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
   }

   public static MsgObject getMsgObject(String key, Object arg0, Object arg1) {
      Object[] args = new Object[]{arg0, arg1};
      return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
   }

   public static MsgObject getMsgObject(String key, Object arg0, Object arg1, Object arg2) {
      Object[] args = new Object[]{arg0, arg1, arg2};
      return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
   }

   /**
    * Forwards the caller's loader and the args array to getMO unchanged.
    */
   public static MsgObject getMsgObject(ClassLoader loader, String key, Object[] args) {
      return mInst.getMO(loader, key, args);
   }

   public static MsgObject getMsgObject(ClassLoader loader, String key) {
      return mInst.getMO(loader, key, null);
   }

   public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg0) {
      Object[] args = new Object[]{arg0};
      return mInst.getMO(loader, key, args);
   }

   public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg0, Object arg1) {
      Object[] args = new Object[]{arg0, arg1};
      return mInst.getMO(loader, key, args);
   }

   public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg0, Object arg1, Object arg2) {
      Object[] args = new Object[]{arg0, arg1, arg2};
      return mInst.getMO(loader, key, args);
   }
}
