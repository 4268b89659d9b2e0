/*
 * Builds message objects for the security package from one message catalog. A single shared
 * instance, mInst, is created when the class loads, with product id 29, the bundle name and
 * package id 1. Every static getMsgObject overload hands its work to mInst.getMO, passing a class
 * loader, a key and an argument array. The overloads without a ClassLoader use the loader that
 * loaded this class. Those taking one to three objects pack them into an array in the order given.
 * The plain key overload passes null for the arguments.
 */
package com.garderen.https;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
   VSecurityMsg is one of the com.garderen.https MsgCat
   messages utilities classes.
   @see MsgCat
*/

public final class VSecurityMsg extends MsgCat
{
   /**
      The security package bundle.
   */
   private static final String BUNDLE = "com.garderen.https.VSecurityMsg";


   /**
      The security package ID.
   */
   private static final int PACKAGE_ID = 1;
   /**
    * Each key is a string passed unchanged to getMO as the message lookup key, for example
    * getMsgObject(HANDSHAKE_FAILED).
    */
   public static final String HANDSHAKE_FAILED = "1";
   public static final String SERVER_NOT_SUPPORT_ENCRYPTION = "2";
   public static final String CLIENT_NOT_SUPPORT_AUTH = "3";
   public static final String CLIENT_NOT_SUPPORT_ENCRYPTION = "4";
   public static final String EXCEPTION_OCCURRED = "5";
   public static final String SERVER_CERT_NOT_TRUSTED = "6";
   public static final String NO_CA_CERTIFICATES = "7";
   public static final String NULL_PRIVATE_KEY = "8";
   
   /**
      The security message factory.
   */
   private static VSecurityMsg mInst = new VSecurityMsg(29, BUNDLE, PACKAGE_ID);

   /**
    * The constructor is private and the class is final, so mInst is the only instance and all
    * factories share it.
    */
   private VSecurityMsg (int productID, String bundle, int packageID)
   {
         super(productID, bundle, packageID);
   }


      // MsgObject factories using this class's class loader.
      public static MsgObject getMsgObject (String key, Object[] objects)
      {
         // Uses the class loader of VSecurityMsg itself, so callers need not supply one.
         return mInst.getMO(mInst.getClass().getClassLoader(), key, objects);
      }

      public static MsgObject getMsgObject (String key)
      {
         // With no message arguments, null is passed instead of an empty array.
         return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
      }

      public static MsgObject getMsgObject (String key, Object obj)
      {
         // Wraps the single argument in a one-element array; getMsgObject(key, x) passes {x}.
         Object[] objects = new Object[1];
         objects[0] = obj;
         return mInst.getMO(mInst.getClass().getClassLoader(), key, objects);
      }

      public static MsgObject getMsgObject (String key, Object obj1, Object obj2)
      {
         Object[] objects = new Object[2];
         objects[0] = obj1;
         objects[1] = obj2;
         return mInst.getMO(mInst.getClass().getClassLoader(), key, objects);
      }

      public static MsgObject getMsgObject (String key, Object obj1, Object obj2, Object obj3)
      {
         Object[] objects = new Object[3];
         objects[0] = obj1;
         objects[1] = obj2;
         objects[2] = obj3;
         return mInst.getMO(mInst.getClass().getClassLoader(), key, objects);
      }


      // MsgObject factories using a given class loader.
      public static MsgObject getMsgObject (ClassLoader cl, String key, Object[] objects)
      {
         // The caller's class loader is passed through as given, in place of this class's own
         // loader.
         return mInst.getMO(cl, key, objects);
      }

      public static MsgObject getMsgObject (ClassLoader cl, String key)
      {
         return mInst.getMO(cl, key, null);
      }

      public static MsgObject getMsgObject (ClassLoader cl, String key, Object obj)
      {
         Object[] objects = new Object[1];
         objects[0] = obj;
         return mInst.getMO(cl, key, objects);
      }

      public static MsgObject getMsgObject (ClassLoader cl, String key, Object obj1, Object obj2)
      {
         Object[] objects = new Object[2];
         objects[0] = obj1;
         objects[1] = obj2;
         return mInst.getMO(cl, key, objects);
      }

      public static MsgObject getMsgObject (ClassLoader cl, String key, Object obj1, Object obj2, Object obj3)
      {
         Object[] objects = new Object[3];
         objects[0] = obj1;
         objects[1] = obj2;
         objects[2] = obj3;
         return mInst.getMO(cl, key, objects);
      }
}
