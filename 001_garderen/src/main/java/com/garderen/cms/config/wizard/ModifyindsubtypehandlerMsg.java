/*
 * Turns resource IDs into message objects for one bundle by delegating every call to the inherited
 * getMO on a single private instance. Callers choose an ID from the public constants and pass zero
 * to three loose values or a ready-made array. The loose values are copied into a fresh array in
 * parameter order, and null is used when there are none. One set of overloads uses the loader of
 * this class, and a parallel set takes a loader from the caller.
 */
package com.garderen.cms.config.wizard;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class ModifyindsubtypehandlerMsg extends MsgCat
{
   /**
    * The mInst initializer repeats this bundle name and 217 as literals, so both places need the
    * same values.
    */
   private static final String BUNDLE = "com.garderen.cms.config.wizard.ModifyindsubtypehandlerMsg";
   private static final int PACKAGE_ID = 217;
   /* String constants */
   public static final String MODIFYINDSUBTYPEHANDLERMSG_TITLE = "1";
   public static final String PANEL_SUBTYPE_LIST_2 = "2";
   public static final String WIDGET_LABEL_3 = "3";
   public static final String WIDGET_DEPLOYMENT_TYPE_4 = "4";
   public static final String PANEL_HANDLERTYPE_5 = "5";
   public static final String WIDGET_LABEL_6 = "6";
   public static final String WIDGET_LABEL_7 = "7";
   public static final String WIDGET_LABEL_8 = "8";
   public static final String WIDGET_LABEL_9 = "9";
   public static final String WIDGET_HANDLER_PREFERENCE_10 = "10";
   public static final String ITEM_DEFAULT_11 = "11";
   public static final String ITEM_SPECIFIED_HANDLER_12 = "12";
   public static final String ITEM_NOHANDLER_13 = "13";
   public static final String PANEL_HARGSPANEL_14 = "14";
   public static final String WIDGET_LABEL_15 = "15";
   public static final String WIDGET_HANDLER_I_D_16 = "16";

   /**
    * Created at class initialization with product id 8 and package id 217; every static accessor
    * reads this field.
    */
   private static ModifyindsubtypehandlerMsg mInst = new ModifyindsubtypehandlerMsg(8, "com.garderen.cms.config.wizard.ModifyindsubtypehandlerMsg", 217);

   /**
    * Private constructor, final class: mInst is the only instance.
    */
   private ModifyindsubtypehandlerMsg(int productID, String bundle, int packageId)
   {
      super(productID, bundle, packageId);
   }
   public static MsgObject getMsgObject(String resourceID, Object [] args)
   {
      // Forwards the given array unchanged, with this class's loader.
      return mInst.getMO(mInst.getClass().getClassLoader(), resourceID, args);
   }
   public static MsgObject getMsgObject(String resourceID)
   {
      // Null marks a message without arguments.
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
       // Two slots, filled in parameter order so that arg1 lands at index 0.
       Object [] args = new Object[2];
       args[0] = arg1;
       args[1] = arg2;
       return mInst.getMO(mInst.getClass().getClassLoader(), resourceID,
                          args);
   }
   public static MsgObject getMsgObject(String resourceID, Object arg1, Object arg2, Object arg3)
   {
       // The same pattern for three values, which take indexes 0 to 2.
       Object [] args = new Object[3];
       args[0] = arg1;
       args[1] = arg2;
       args[2] = arg3;
       return mInst.getMO(mInst.getClass().getClassLoader(), resourceID,
                          args);
   }
   public static MsgObject getMsgObject(ClassLoader loader, String resourceID, Object [] args)
   {
      // Replaces this class's loader with the one the caller provides; nothing else changes.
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
       // Three-value packing as before, but looked up through the caller's loader.
       Object [] args = new Object[3];
       args[0] = arg1;
       args[1] = arg2;
       args[2] = arg3;
       return mInst.getMO(loader, resourceID,
                          args);
   }
}
