/*
 * Message catalog for the channel form: one instance, built in the static block, turns the string
 * keys below into MsgObject values through the inherited getMO method. Each static getMsgObject
 * overload first gathers its inputs. It takes the caller's array or packs zero to three single
 * arguments into a new array. It then picks a class loader, either one the caller passes or this
 * class's own. Finally it calls getMO on that one shared instance.
 */
package com.garderen.as.ui.serviceprovider.channel.struts.form;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class ServiceProviderChannelFormMsg extends MsgCat {
   /**
    * Holds the same bundle name that the static block passes to the constructor as a literal, so a
    * change to one must be made to the other by hand.
    */
   private static final String BUNDLE = "com.garderen.as.ui.serviceprovider.channel.struts.form.ServiceProviderChannelFormMsg";
   private static final int PACKAGE_ID = 252;
   /**
    * Keys are short numeric strings passed to getMO, not message text.
    */
   public static final String ERR_INVALID_NAME = "1";
   public static final String ERR_INVALID_PATH = "2";
   public static final String ERR_INVALID_DESCRIPTION = "3";
   public static final String TXT_WINDOW_NAME_NEW = "4";
   public static final String ERR_SLASH_NOT_ALLOWED = "5";
   public static final String ERR_CHANNEL_NAME_HAS_WHITESPACE = "6";
   /**
    * Assigned once by the static block, which runs before any static method of this class can
    * execute, so the getMsgObject methods never see it null.
    */
   private static ServiceProviderChannelFormMsg mInst;

   private ServiceProviderChannelFormMsg(int productId, String bundleName, int packageId) {
      super(productId, bundleName, packageId);
   }

   public static MsgObject getMsgObject(String key, Object[] args) {
      return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
   }

   public static MsgObject getMsgObject(String key) {
      // Passes a null argument array, not an empty one, when the message takes no parameters.
      return mInst.getMO(mInst.getClass().getClassLoader(), key, (Object[])null);
   }

   public static MsgObject getMsgObject(String key, Object arg) {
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
    * The loader overloads let the caller choose which class loader getMO uses instead of this
    * class's own loader.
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
      mInst = new ServiceProviderChannelFormMsg(26, "com.garderen.as.ui.serviceprovider.channel.struts.form.ServiceProviderChannelFormMsg", 252);
   }
}
