/*
 * Builds message objects for one resource bundle, always through the one private instance held in
 * mInst. The convenience overloads turn zero to three loose arguments into an Object array, with
 * null standing for no arguments, and forward it with a resource ID and a class loader to the
 * inherited getMO. Callers take resource IDs from the public constants, and they can either use
 * this class's loader or supply their own.
 */
package com.garderen.cms.config.wizard;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class ModifydefhandlerMsg extends MsgCat
{
   /**
    * Same name and id as the literals used when mInst is constructed; the two sets must be kept
    * equal by hand.
    */
   private static final String BUNDLE = "com.garderen.cms.config.wizard.ModifydefhandlerMsg";
   private static final int PACKAGE_ID = 213;
   /* String constants */
   public static final String MODIFYDEFHANDLERMSG_TITLE = "1";
   public static final String PANEL_HANDLER_TYPE_2 = "2";
   public static final String WIDGET_LABEL_3 = "3";
   public static final String WIDGET_LABEL_4 = "4";
   public static final String WIDGET_LABEL_5 = "5";
   public static final String WIDGET_LABEL_6 = "6";
   public static final String WIDGET_HANDLER_PREFERENCE_7 = "7";
   public static final String ITEM_SPECIFIED_HANDLER_8 = "8";
   public static final String ITEM_NOHANDLER_9 = "9";
   public static final String PANEL_PRIMARY_HANDLER_10 = "10";
   public static final String WIDGET_LABEL_11 = "11";
   public static final String WIDGET_HANDLER_I_D_12 = "12";

   /**
    * Built during class initialization with product id 8 and package id 213, before any static
    * accessor can run.
    */
   private static ModifydefhandlerMsg mInst = new ModifydefhandlerMsg(8, "com.garderen.cms.config.wizard.ModifydefhandlerMsg", 213);

   /**
    * Only mInst can be made, since the constructor is private and nothing else calls it.
    */
   private ModifydefhandlerMsg(int productID, String bundle, int packageId)
   {
      super(productID, bundle, packageId);
   }
   public static MsgObject getMsgObject(String resourceID, Object [] args)
   {
      // The array is passed through unchanged, together with this class's own loader.
      return mInst.getMO(mInst.getClass().getClassLoader(), resourceID, args);
   }
   public static MsgObject getMsgObject(String resourceID)
   {
      // Null here means the message takes no arguments.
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
       // Index order follows parameter order: arg1 goes into slot 0 and arg2 into slot 1.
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
      // Lets the caller name the class loader given to getMO; the ID and array pass through as
      // they are.
      return mInst.getMO(loader, resourceID, args);
   }   
   public static MsgObject getMsgObject(ClassLoader loader, String resourceID)
   {
      // No arguments, so null is sent in place of an array.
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
       // Three loose values become a three-element array in parameter order before forwarding.
       Object [] args = new Object[3];
       args[0] = arg1;
       args[1] = arg2;
       args[2] = arg3;
       return mInst.getMO(loader, resourceID,
                          args);
   }
}
