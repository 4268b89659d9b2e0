/*
 * Produces message objects for a single resource bundle by forwarding every request to the
 * inherited getMO of one shared instance. The public string constants are the resource IDs, and
 * the overloads differ only in how arguments arrive and which class loader is used. Loose
 * arguments are copied into a new array, and a call with none passes null.
 */
package com.garderen.cms.config.wizard;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class ModifyinddestinationMsg extends MsgCat
{
   /**
    * This name and id are repeated as literals in the mInst initializer, so the two must change
    * together.
    */
   private static final String BUNDLE = "com.garderen.cms.config.wizard.ModifyinddestinationMsg";
   private static final int PACKAGE_ID = 214;
   /* String constants */
   public static final String MODIFYINDDESTINATIONMSG_TITLE = "1";
   public static final String PANEL_DESTINATION_PANEL_2 = "2";
   public static final String WIDGET_LABEL_3 = "3";
   public static final String WIDGET_DESTINATION_TYPE_4 = "4";
   public static final String ITEM_DEFAULT_5 = "5";
   public static final String ITEM_NEW_DESTINATION_6 = "6";
   public static final String PANEL_ROOTPANEL_7 = "7";
   public static final String WIDGET_E_P_MAPPING_I_D_8 = "8";
   public static final String PANEL_CONFIRMPANEL_9 = "9";
   public static final String WIDGET_LABEL_10 = "10";

   /**
    * Single instance, made when the class is initialized, with product id 8, this bundle and
    * package id 214.
    */
   private static ModifyinddestinationMsg mInst = new ModifyinddestinationMsg(8, "com.garderen.cms.config.wizard.ModifyinddestinationMsg", 214);

   /**
    * A private constructor in a final class means no instance exists besides mInst.
    */
   private ModifyinddestinationMsg(int productID, String bundle, int packageId)
   {
      super(productID, bundle, packageId);
   }
   public static MsgObject getMsgObject(String resourceID, Object [] args)
   {
      // Passes the caller's array together with the loader of this class.
      return mInst.getMO(mInst.getClass().getClassLoader(), resourceID, args);
   }
   public static MsgObject getMsgObject(String resourceID)
   {
      // When no arguments are needed, null is forwarded as the argument array.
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
       Object [] args = new Object[2];
       // Builds a two-element array so that arg1 is at index 0 and arg2 is at index 1.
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
      // Variant for callers that need the lookup to go through a loader of their own choosing.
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
       // Same three-slot packing as the loader-free version, but using the caller's loader.
       Object [] args = new Object[3];
       args[0] = arg1;
       args[1] = arg2;
       args[2] = arg3;
       return mInst.getMO(loader, resourceID,
                          args);
   }
}
