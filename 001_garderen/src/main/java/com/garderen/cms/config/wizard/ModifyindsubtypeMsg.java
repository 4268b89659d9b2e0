/*
 * Serves message objects for one small resource bundle whose IDs run from "1" to "4". Every
 * getMsgObject overload forwards to getMO on the single instance, passing a class loader, a
 * resource ID and an argument array. The array is built from loose values, or is null when there
 * are none.
 */
package com.garderen.cms.config.wizard;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class ModifyindsubtypeMsg extends MsgCat
{
   /**
    * Also written out as literals when mInst is created; a change here must be repeated there.
    */
   private static final String BUNDLE = "com.garderen.cms.config.wizard.ModifyindsubtypeMsg";
   private static final int PACKAGE_ID = 216;
   /* String constants */
   public static final String MODIFYINDSUBTYPEMSG_TITLE = "1";
   public static final String PANEL_SUBTYPE_LIST_2 = "2";
   public static final String WIDGET_LABEL_3 = "3";
   public static final String WIDGET_DEPLOYMENT_TYPE_4 = "4";

   /**
    * Made once during class initialization with product id 8, this bundle and package id 216.
    */
   private static ModifyindsubtypeMsg mInst = new ModifyindsubtypeMsg(8, "com.garderen.cms.config.wizard.ModifyindsubtypeMsg", 216);

   /**
    * Private, so all access goes through the static methods and mInst.
    */
   private ModifyindsubtypeMsg(int productID, String bundle, int packageId)
   {
      super(productID, bundle, packageId);
   }
   public static MsgObject getMsgObject(String resourceID, Object [] args)
   {
      // The loader used is the one that loaded this class.
      return mInst.getMO(mInst.getClass().getClassLoader(), resourceID, args);
   }
   public static MsgObject getMsgObject(String resourceID)
   {
      // With no arguments, null is forwarded instead of an array.
      return mInst.getMO(mInst.getClass().getClassLoader(), resourceID, null);
   }
   public static MsgObject getMsgObject(String resourceID, Object arg1)
   {
       // Wraps the single value as index 0 of a new array.
       Object [] args = new Object[1];
       args[0] = arg1;
       return mInst.getMO(mInst.getClass().getClassLoader(), resourceID,
                          args);
   }
   public static MsgObject getMsgObject(String resourceID, Object arg1, Object arg2)
   {
       Object [] args = new Object[2];
       args[0] = arg1;
       args[1] = arg2;
       return mInst.getMO(mInst.getClass().getClassLoader(), resourceID,
                          args);
   }
   public static MsgObject getMsgObject(String resourceID, Object arg1, Object arg2, Object arg3)
   {
       Object [] args = new Object[3];
       args[0] = arg1;
       args[1] = arg2;
       args[2] = arg3;
       return mInst.getMO(mInst.getClass().getClassLoader(), resourceID,
                          args);
   }
   public static MsgObject getMsgObject(ClassLoader loader, String resourceID, Object [] args)
   {
      // The caller supplies the loader, and the ID and array pass straight through.
      return mInst.getMO(loader, resourceID, args);
   }   
   public static MsgObject getMsgObject(ClassLoader loader, String resourceID)
   {
      return mInst.getMO(loader, resourceID, null);
   }
   public static MsgObject getMsgObject(ClassLoader loader, String resourceID, Object arg1)
   {
       Object [] args = new Object[1];
       args[0] = arg1;
       return mInst.getMO(loader, resourceID,
                          args);
   }
   public static MsgObject getMsgObject(ClassLoader loader, String resourceID, Object arg1, Object arg2)
   {
       Object [] args = new Object[2];
       args[0] = arg1;
       args[1] = arg2;
       return mInst.getMO(loader, resourceID,
                          args);
   }
   public static MsgObject getMsgObject(ClassLoader loader, String resourceID, Object arg1, Object arg2, Object arg3)
   {
       // Builds a three-element array in the order arg1, arg2, arg3 before forwarding it with the
       // caller's loader.
       Object [] args = new Object[3];
       args[0] = arg1;
       args[1] = arg2;
       args[2] = arg3;
       return mInst.getMO(loader, resourceID,
                          args);
   }
}
