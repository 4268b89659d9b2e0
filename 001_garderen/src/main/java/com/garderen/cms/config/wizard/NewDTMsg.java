/*
 * Returns message objects for one resource bundle by forwarding each call to the inherited getMO
 * on a single private instance. Callers pass a resource ID from the constants below, along with
 * either an argument array or up to three loose values. Loose values are copied into a new array,
 * and null is passed when there are none.
 */
package com.garderen.cms.config.wizard;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class NewDTMsg extends MsgCat
{
   /**
    * The mInst initializer repeats this name and 259 as literals, so keep them equal.
    */
   private static final String BUNDLE = "com.garderen.cms.config.wizard.NewDTMsg";
   private static final int PACKAGE_ID = 259;
   /* String constants */
   public static final String WIZARD_TITLE = "1";
   public static final String NEWDT_INFO_PANEL_TITLE = "2";
   public static final String NEWDT_INFO_WIDGET_LABEL_1 = "3";
   public static final String NEWDT_INFO_WIDGET_LABEL_2 = "4";
   public static final String NEWDT_INFO_WIDGET_LABEL_3 = "5";

   /**
    * Built at class initialization with product id 8 and package id 259.
    */
   private static NewDTMsg mInst = new NewDTMsg(8, "com.garderen.cms.config.wizard.NewDTMsg", 259);

   /**
    * A private constructor keeps mInst as the only instance.
    */
   private NewDTMsg(int productID, String bundle, int packageId)
   {
      super(productID, bundle, packageId);
   }
   public static MsgObject getMsgObject(String resourceID, Object [] args)
   {
      // Looks the message up through this class's own loader.
      return mInst.getMO(mInst.getClass().getClassLoader(), resourceID, args);
   }
   public static MsgObject getMsgObject(String resourceID)
   {
      // Passes null rather than an empty array when there are no arguments.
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
      // Variant that uses a loader supplied by the caller instead of this class's.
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
       // Places arg1, arg2 and arg3 at indexes 0, 1 and 2.
       Object [] args = new Object[3];
       args[0] = arg1;
       args[1] = arg2;
       args[2] = arg3;
       return mInst.getMO(loader, resourceID,
                          args);
   }
}
