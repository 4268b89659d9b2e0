package com.garderen.install.api;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * A single catalog instance bound to the bundle named by BUNDLE. Every static overload forwards to
 * it.
 */
public final class APIMsg extends MsgCat
{
   private static final String BUNDLE = "com.garderen.install.api.APIMsg";
   private static final int PACKAGE_ID = 47;
   private static APIMsg mInst = new APIMsg(33, BUNDLE, PACKAGE_ID);

    private APIMsg(int productId, String bundleName, int packageId)
    {
      super(productId, bundleName, packageId);
    }

   /**
    * Overloads without a loader find the bundle through this class's own class loader.
    */
   public static MsgObject getMsgObject(String messageKey, Object[] objects)
   {
      return mInst.getMO(mInst.getClass().getClassLoader(), messageKey, objects);
   }

   public static MsgObject getMsgObject(String messageKey)
   {
      // With no arguments, null is passed rather than an empty array.
      return mInst.getMO(mInst.getClass().getClassLoader(), messageKey, null);
   }

   public static MsgObject getMsgObject(String messageKey, Object object1)
   {
      Object[] objects = { object1 };
      return mInst.getMO(mInst.getClass().getClassLoader(), messageKey, objects);
   }

   public static MsgObject getMsgObject(String messageKey, Object object1, Object object2)
   {
      Object[] objects = { object1, object2 };
      return mInst.getMO(mInst.getClass().getClassLoader(), messageKey, objects);
   }

   public static MsgObject getMsgObject(String messageKey, Object object1, Object object2, Object object3)
   {
      Object[] objects = { object1, object2, object3 };
      return mInst.getMO(mInst.getClass().getClassLoader(), messageKey, objects);
   }


   /**
    * Overloads taking a loader let the caller choose which class loader resolves the bundle.
    */
   public static MsgObject getMsgObject(ClassLoader loader, String messageKey, Object[] objects)
   {
      return mInst.getMO(loader, messageKey, objects);
   }

   public static MsgObject getMsgObject(ClassLoader loader, String messageKey)
   {
      return mInst.getMO(loader, messageKey, null);
   }

   public static MsgObject getMsgObject(ClassLoader loader, String messageKey, Object object1)
   {
      Object[] objects = { object1 };
      return mInst.getMO(loader, messageKey, objects);
   }

   public static MsgObject getMsgObject(ClassLoader loader, String messageKey, Object object1, Object object2)
   {
      Object[] objects = { object1, object2 };
      return mInst.getMO(loader, messageKey, objects);
   }

   public static MsgObject getMsgObject(ClassLoader loader, String messageKey, Object object1, Object object2, Object object3)
   {
      Object[] objects = { object1, object2, object3 };
      return mInst.getMO(loader, messageKey, objects);
   }
}
