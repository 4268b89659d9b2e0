/*
 * Provides formatted message lookup for the server.timer subsystem through one shared instance of
 * this MsgCat subtype, built once from a fixed bundle name and package id. Every static
 * getMsgObject overload forwards to that instance's getMO with a class loader, a message key and
 * an argument array. Overloads without a ClassLoader parameter pass the loader that loaded this
 * class, and the one-, two- and three-argument forms wrap their arguments into an array before
 * forwarding.
 */
package com.garderen.cms.server.timer;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * This <CODE>MsgCat</CODE> subtype provides access to the formatted message
 * text for the server.timer subsystem.
 */
public final class CmsSvrTimerMsg extends MsgCat
{
   /**
    * Resource bundle name handed to the MsgCat constructor when the shared instance is built.
    */
   private static final String BUNDLE = "com.garderen.cms.server.timer.CmsSvrTimerMsg";
   private static final int PACKAGE_ID = 0x18;

   /**
    * Message keys for callers to pass as msgKey to the getMsgObject overloads below.
    */
   public static final String INFO_BEFORE_JNDI_LOOKUP1 = "1";

   public static final String INFO_AFTER_JNDI_LOOKUP1 = "2";

   public static final String INFO_BEFORE_JNDI_LOOKUP2 = "3";

   public static final String INFO_AFTER_JNDI_LOOKUP2 = "4";

   public static final String INFO_BEFORE_JNDI_LOOKUP3 = "5";

   public static final String INFO_AFTER_JNDI_LOOKUP3 = "6";

   public static final String INFO_BEFORE_JNDI_LOOKUP4 = "7";

   public static final String INFO_AFTER_JNDI_LOOKUP4 = "8";


   /**
    * Created once at class initialization; the private constructor keeps any other instance from
    * being made, so every static method works through this one.
    */
   private static CmsSvrTimerMsg mInst = new CmsSvrTimerMsg(7, BUNDLE,
      PACKAGE_ID);

   private CmsSvrTimerMsg(int productId, String bundleName, int packageId)
   {
      super(productId, bundleName, packageId);
   }

   /**
    * Resolves the message with the class loader of this class, so callers never need to supply
    * one.
    */
   public static MsgObject getMsgObject(String msgKey, Object[] msgArgs)
   {
      return mInst.getMO(mInst.getClass().getClassLoader(), msgKey, msgArgs);
   }

   public static MsgObject getMsgObject(String msgKey)
   {
      // Passes null for the arguments rather than an empty array.
      return mInst.getMO(mInst.getClass().getClassLoader(), msgKey, null);
   }

   public static MsgObject getMsgObject(String msgKey, Object msgArg)
   {
      // A null msgArg still yields a one-element array holding null, not a null array, so getMO
      // receives an argument count of one.
      Object[] msgArgs = {
            msgArg
         };
      return mInst.getMO(mInst.getClass().getClassLoader(), msgKey, msgArgs);
   }

   public static MsgObject getMsgObject(String msgKey, Object msgArg1,
      Object msgArg2)
   {
      Object[] msgArgs = {
            msgArg1, msgArg2
         };
      return mInst.getMO(mInst.getClass().getClassLoader(), msgKey, msgArgs);
   }

   public static MsgObject getMsgObject(String msgKey, Object msgArg1,
      Object msgArg2, Object msgArg3)
   {
      Object[] msgArgs = {
            msgArg1, msgArg2, msgArg3
         };
      return mInst.getMO(mInst.getClass().getClassLoader(), msgKey, msgArgs);
   }

   /**
    * Callers that load the bundle from another context supply their own loader here; the forms
    * below mirror the earlier overloads with this loader in place of the class's own.
    */
   public static MsgObject getMsgObject(java.lang.ClassLoader cl, String msgKey,
      Object[] msgArgs)
   {
      return mInst.getMO(cl, msgKey, msgArgs);
   }

   public static MsgObject getMsgObject(java.lang.ClassLoader cl, String msgKey)
   {
      return mInst.getMO(cl, msgKey, null);
   }

   public static MsgObject getMsgObject(java.lang.ClassLoader cl,
      String msgKey, Object msgArg)
   {
      Object[] msgArgs = {
            msgArg
         };
      return mInst.getMO(cl, msgKey, msgArgs);
   }

   public static MsgObject getMsgObject(java.lang.ClassLoader cl,
      String msgKey, Object msgArg1, Object msgArg2)
   {
      Object[] msgArgs = {
            msgArg1, msgArg2
         };
      return mInst.getMO(cl, msgKey, msgArgs);
   }

   public static MsgObject getMsgObject(java.lang.ClassLoader cl,
      String msgKey, Object msgArg1, Object msgArg2, Object msgArg3)
   {
      Object[] msgArgs = {
            msgArg1, msgArg2, msgArg3
         };
      return mInst.getMO(cl, msgKey, msgArgs);
   }
}
