/*
 * Builds message objects for one resource bundle through a single hidden instance of this class.
 * Each static getMsgObject overload packs its arguments into an Object array, or passes null when
 * there are none. It then hands that array, a class loader and a resource ID to the inherited
 * getMO. The public constants are the resource IDs callers pass in.
 */
package com.garderen.cms.config.wizard;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class ModifydefdestinationMsg extends MsgCat
{
   /**
    * The bundle name and id kept here also appear as literals where mInst is built, so a change to
    * either must be made in both places.
    */
   private static final String BUNDLE = "com.garderen.cms.config.wizard.ModifydefdestinationMsg";
   private static final int PACKAGE_ID = 212;
   /* String constants */
   public static final String MODIFYDEFDESTINATIONMSG_TITLE = "1";
   public static final String PANEL_ROOTPANEL_2 = "2";
   public static final String WIDGET_LABEL_3 = "3";
   public static final String WIDGET_E_P_MAPPING_I_D_4 = "4";

   /**
    * Created once when the class initializes, with product id 8, this bundle name and package id
    * 212; every accessor below reads it.
    */
   private static ModifydefdestinationMsg mInst = new ModifydefdestinationMsg(8, "com.garderen.cms.config.wizard.ModifydefdestinationMsg", 212);

   /**
    * Private and the class is final, so mInst is the only instance there is.
    */
   private ModifydefdestinationMsg(int productID, String bundle, int packageId)
   {
      super(productID, bundle, packageId);
   }
   public static MsgObject getMsgObject(String resourceID, Object [] args)
   {
      // Looks the message up through the loader that loaded this class.
      return mInst.getMO(mInst.getClass().getClassLoader(), resourceID, args);
   }
   public static MsgObject getMsgObject(String resourceID)
   {
      // With no message arguments, null is passed rather than an empty array.
      return mInst.getMO(mInst.getClass().getClassLoader(), resourceID, null);
   }
   public static MsgObject getMsgObject(String resourceID, Object arg1)
   {
       // A one-element array keeps arg1 at index 0, in the same order as the parameters.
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
      // Same lookup, but the caller picks the loader handed to getMO instead of this class's own.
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
       Object [] args = new Object[3];
       args[0] = arg1;
       args[1] = arg2;
       args[2] = arg3;
       return mInst.getMO(loader, resourceID,
                          args);
   }
}
