/*
 * Message catalog for this package. A single shared instance is built once when the class loads,
 * bound to this class's resource bundle name and package id. Every static getMsgObject overload
 * forwards to that instance's getMO. The overloads differ only in how they package arguments
 * (none, one to three loose objects, or a ready array) and in which class loader they pass on: the
 * loader of this catalog class or one the caller supplies.
 */
package com.garderen.appservers;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class AppServerSpecificsMsg extends MsgCat
{
   private static final String BUNDLE = "com.garderen.appservers.AppServerSpecificsMsg";
   private static final int PACKAGE_ID = 1;
   private static AppServerSpecificsMsg mInst = new AppServerSpecificsMsg(33, BUNDLE, PACKAGE_ID);

   /**
    * Message keys are the numeric strings "1" to "6", passed as messageKey to the getMsgObject
    * overloads.
    */
   public static final  String EXCEPTION = "1";
   public static final  String INVALID_MBEAN_PROPERTY = "2";
    public static final  String MBEAN_NOT_FOUND = "3";
    public static final  String UNEXPECTED_NUMBER_OF_MBEANS_FOUND = "4";
    public static final  String MBEAN_ATTRIBUTE_NOT_FOUND = "5";
    public static final  String MBEAN_UNEXPECTED_ATTRIBUTE_VALUE = "6";

    private AppServerSpecificsMsg(int productId, String bundleName, int packageId)
    {
      super(productId, bundleName, packageId);
    }

   public static MsgObject getMsgObject(String messageKey, Object[] objects)
   {
      // Without an explicit loader, the class loader that loaded the catalog class itself is
      // passed on to getMO.
      return mInst.getMO(mInst.getClass().getClassLoader(), messageKey, objects);
   }

   public static MsgObject getMsgObject(String messageKey)
   {
      // A key with no arguments passes null to getMO rather than an empty array.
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
    * The loader-taking overloads let a caller pass its own class loader through to getMO in place
    * of this class's loader, with the same argument packaging as the overloads above.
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
