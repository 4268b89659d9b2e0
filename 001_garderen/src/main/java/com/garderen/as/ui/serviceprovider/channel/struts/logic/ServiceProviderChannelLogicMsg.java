/*
 * Message catalog for the channel logic layer, built like the form catalog: a single instance
 * created in the static block serves every static getMsgObject overload. The overloads differ in
 * two ways. One is whether the caller supplies an argument array or up to three separate
 * arguments, which are wrapped into a new array. The other is whether the caller names a class
 * loader or the catalog's own loader is used. Every path ends in one getMO call on the shared
 * instance.
 */
package com.garderen.as.ui.serviceprovider.channel.struts.logic;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class ServiceProviderChannelLogicMsg extends MsgCat {
   /**
    * Unused by the code here beyond documentation; the static block repeats this bundle name and
    * the package id as literals, so keep them equal.
    */
   private static final String BUNDLE = "com.garderen.as.ui.serviceprovider.channel.struts.logic.ServiceProviderChannelLogicMsg";
   private static final int PACKAGE_ID = 251;
   /**
    * Keys are numeric strings, not message text; callers refer to these constants rather than to
    * the digits.
    */
   public static final String ERR_CANT_FIND_STATIC_FILE = "1";
   public static final String ERR_REMOTE_EXCEPTION = "2";
   public static final String ERR_FAILED_TO_GET_STATIC_FILE_BUNDLE = "3";
   public static final String ERR_OBJECT_NOT_CHANNEL = "4";
   public static final String ERR_INVALID_CONTENT_INSTANCE_ASSOCIATION_TARGET = "5";
   public static final String ERR_INVALID_STATIC_FILE_ASSOCIATION_TARGET = "6";
   public static final String ERR_CHANNEL_NOT_FOUND = "7";
   public static final String ERR_CI_TO_CHANNEL_NOT_VALID = "8";
   public static final String ERR_CI_FROM_CHANNEL_NOT_VALID = "9";
   public static final String ERR_TO_CHANNEL_NOT_VALID = "10";
   public static final String ERR_FROM_CHANNEL_NOT_VALID = "11";
   /**
    * Only the static initializer writes this, and it runs before any getMsgObject call, so every
    * overload can dereference it directly.
    */
   private static ServiceProviderChannelLogicMsg mInst;

   private ServiceProviderChannelLogicMsg(int productId, String bundleName, int packageId) {
      super(productId, bundleName, packageId);
   }

   public static MsgObject getMsgObject(String key, Object[] args) {
      return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
   }

   public static MsgObject getMsgObject(String key) {
      // A message without parameters gets a null argument array rather than an empty one.
      return mInst.getMO(mInst.getClass().getClassLoader(), key, (Object[])null);
   }

   public static MsgObject getMsgObject(String key, Object arg) {
      // Single arguments are wrapped in a fresh one-element array on every call.
      Object[] args = new Object[]{arg};
      return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
   }

   public static MsgObject getMsgObject(String key, Object arg1, Object arg2) {
      Object[] args = new Object[]{arg1, arg2};
      return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
   }

   public static MsgObject getMsgObject(String key, Object arg1, Object arg2, Object arg3) {
      Object[] args = new Object[]{arg1, arg2, arg3};
      return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
   }

   /**
    * Use these variants to resolve the bundle through a loader other than the one that loaded this
    * class.
    */
   public static MsgObject getMsgObject(ClassLoader loader, String key, Object[] args) {
      return mInst.getMO(loader, key, args);
   }

   public static MsgObject getMsgObject(ClassLoader loader, String key) {
      return mInst.getMO(loader, key, (Object[])null);
   }

   public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg) {
      Object[] args = new Object[]{arg};
      return mInst.getMO(loader, key, args);
   }

   public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2) {
      Object[] args = new Object[]{arg1, arg2};
      return mInst.getMO(loader, key, args);
   }

   public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2, Object arg3) {
      Object[] args = new Object[]{arg1, arg2, arg3};
      return mInst.getMO(loader, key, args);
   }

   static {
      mInst = new ServiceProviderChannelLogicMsg(26, "com.garderen.as.ui.serviceprovider.channel.struts.logic.ServiceProviderChannelLogicMsg", 251);
   }
}
