/*
 * Provides message objects for one resource bundle through static calls that all forward to getMO
 * on one shared instance. Each call passes a class loader, a resource ID from the constants below
 * and an argument array. The array is assembled from up to three loose values, or is null when the
 * message takes none.
 */
package com.garderen.cms.config.wizard;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class ModifyresourceMsg extends MsgCat
{
   /**
    * This bundle name and id match the literals in the mInst initializer, and both must be changed
    * together.
    */
   private static final String BUNDLE = "com.garderen.cms.config.wizard.ModifyresourceMsg";
   private static final int PACKAGE_ID = 218;
   /* String constants */
   public static final String MODIFYRESOURCEMSG_TITLE = "1";
   public static final String PANEL_RESOURCENAME_2 = "2";
   public static final String WIDGET_LABEL_3 = "3";
   public static final String WIDGET_RESOURCE_CFG_ID_4 = "4";
   public static final String PANEL_CONFIRMPANEL_5 = "5";
   public static final String WIDGET_LABEL_6 = "6";

   /**
    * The sole instance, made when the class initializes, with product id 8 and package id 218.
    */
   private static ModifyresourceMsg mInst = new ModifyresourceMsg(8, "com.garderen.cms.config.wizard.ModifyresourceMsg", 218);

   /**
    * Nothing outside this class can construct it, so mInst is the only instance.
    */
   private ModifyresourceMsg(int productID, String bundle, int packageId)
   {
      super(productID, bundle, packageId);
   }
   public static MsgObject getMsgObject(String resourceID, Object [] args)
   {
      // Uses the loader that loaded this class and passes the caller's array unchanged.
      return mInst.getMO(mInst.getClass().getClassLoader(), resourceID, args);
   }
   public static MsgObject getMsgObject(String resourceID)
   {
      // Sends null as the arguments when the message needs none.
      return mInst.getMO(mInst.getClass().getClassLoader(), resourceID, null);
   }
   public static MsgObject getMsgObject(String resourceID, Object arg1)
   {
       Object [] args = new Object[1];
       args[0] = arg1;
       return mInst.getMO(mInst.getClass().getClassLoader(), resourceID,
                          args);
   }
   public static MsgObject getMsgObject(String resourceID, Object arg1, Object arg2)
   {
       // arg1 and arg2 become elements 0 and 1 of a new array.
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
      // Lets the caller decide which class loader getMO receives.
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
       // Packs three values in parameter order before forwarding them with the caller's loader.
       Object [] args = new Object[3];
       args[0] = arg1;
       args[1] = arg2;
       args[2] = arg3;
       return mInst.getMO(loader, resourceID,
                          args);
   }
}
