/*
 * Wraps one resource bundle so that callers can get message objects by resource ID without
 * handling an instance. All calls route through mInst.getMO, receiving a class loader, the ID and
 * an Object array of arguments. The fixed-arity overloads build that array from one to three
 * values, and the argument-less ones pass null. The caller can supply the class loader, or the one
 * that loaded this class is used.
 */
package com.garderen.cms.config.wizard;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class ModifyindhandlerMsg extends MsgCat
{
   /**
    * The mInst initializer writes the same bundle string and 215 as literals, so keep these values
    * in step with it.
    */
   private static final String BUNDLE = "com.garderen.cms.config.wizard.ModifyindhandlerMsg";
   private static final int PACKAGE_ID = 215;
   /* String constants */
   public static final String MODIFYINDHANDLERMSG_TITLE = "1";
   public static final String PANEL_HANDLERTYPE_2 = "2";
   public static final String WIDGET_LABEL_3 = "3";
   public static final String WIDGET_LABEL_4 = "4";
   public static final String WIDGET_LABEL_5 = "5";
   public static final String WIDGET_LABEL_6 = "6";
   public static final String WIDGET_HANDLER_PREFERENCE_7 = "7";
   public static final String ITEM_DEFAULT_8 = "8";
   public static final String ITEM_SPECIFIED_HANDLER_9 = "9";
   public static final String ITEM_NOHANDLER_10 = "10";
   public static final String PANEL_HARGSPANEL_11 = "11";
   public static final String WIDGET_LABEL_12 = "12";
   public static final String WIDGET_HANDLER_I_D_13 = "13";

   /**
    * The one instance, made at class initialization with product id 8 and package id 215; each
    * static method below depends on it.
    */
   private static ModifyindhandlerMsg mInst = new ModifyindhandlerMsg(8, "com.garderen.cms.config.wizard.ModifyindhandlerMsg", 215);

   /**
    * Kept private so that mInst remains the sole instance of this final class.
    */
   private ModifyindhandlerMsg(int productID, String bundle, int packageId)
   {
      super(productID, bundle, packageId);
   }
   public static MsgObject getMsgObject(String resourceID, Object [] args)
   {
      // Uses this class's own loader, and the array goes to getMO as given.
      return mInst.getMO(mInst.getClass().getClassLoader(), resourceID, args);
   }
   public static MsgObject getMsgObject(String resourceID)
   {
      // A message without arguments is requested with null rather than an empty array.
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
       // Two values are packed in parameter order: arg1 first, then arg2.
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
      // Same forwarding as above, except that the caller's loader replaces the class's own.
      return mInst.getMO(loader, resourceID, args);
   }   
   public static MsgObject getMsgObject(ClassLoader loader, String resourceID)
   {
      // This is the loader-specific form of the argument-less call, so null is still passed as the
      // array.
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
       // Three values fill slots 0, 1 and 2 in the order they were given.
       args[0] = arg1;
       args[1] = arg2;
       args[2] = arg3;
       return mInst.getMO(loader, resourceID,
                          args);
   }
}
