/*
 * Serves as the message catalog for the record-source change states. One shared instance, built at
 * class load with a product id, this bundle name and a package id, answers every lookup through
 * the inherited getMO. The static getMsgObject overloads differ only in how they package arguments
 * and which class loader they pass. Keys "1" to "6" name the states, "7" to "12" give their
 * display texts and "13" to "18" their descriptions, matching the numbering in RecordSourceChange.
 */
package com.garderen.cms.client.common;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class RecordSourceChangeMsg extends MsgCat
{
   private static final String BUNDLE =
      "com.garderen.cms.client.common.RecordSourceChangeMsg";
   private static final int PACKAGE_ID = 33;
   /**
    * Created once during class initialization and shared by all callers; it is never reassigned
    * here.
    */
   private static RecordSourceChangeMsg mInst =
      new RecordSourceChangeMsg(7, BUNDLE, PACKAGE_ID);
   // message IDs
   public static final String NONE = "1";
   /**
    * Name keys equal the RecordSourceChange values, e.g. EXPIRED "2" for value 2, and toMsgObject
    * relies on this.
    */
   public static final String EXPIRED = "2";
   public static final String REFERENCE_INDEFINITE = "3";
   public static final String REFERENCE_DEFINITE = "4";
   public static final String DATA_GEN_INDEFINITE = "5";
   public static final String DATA_GEN_DEFINITE = "6";
   /**
    * Display keys run 6 above the name keys, and description keys run 12 above them.
    */
   public static final String NONE_DISPLAY = "7";
   public static final String EXPIRED_DISPLAY = "8";
   public static final String REFERENCE_INDEFINITE_DISPLAY = "9";
   public static final String REFERENCE_DEFINITE_DISPLAY = "10";
   public static final String DATA_GEN_INDEFINITE_DISPLAY = "11";
   public static final String DATA_GEN_DEFINITE_DISPLAY = "12";
   public static final String NONE_DESCRIPTION = "13";
   public static final String EXPIRED_DESCRIPTION = "14";
   public static final String REFERENCE_INDEFINITE_DESCRIPTION = "15";
   public static final String REFERENCE_DEFINITE_DESCRIPTION = "16";
   public static final String DATA_GEN_INDEFINITE_DESCRIPTION = "17";
   public static final String DATA_GEN_DEFINITE_DESCRIPTION = "18";

   private RecordSourceChangeMsg(int productId,
      String bundleName,
      int packageId)
   {
      super(productId, bundleName, packageId);
   }

   public static MsgObject getMsgObject(String key, Object[] args)
   {
      // Passes this class's own loader; the ClassLoader overloads below let a caller supply a
      // different one.
      return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
   }

   public static MsgObject getMsgObject(String key)
   {
      // With no arguments, null is passed rather than an empty array.
      return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
   }

   public static MsgObject getMsgObject(String key, Object arg)
   {
      // The one-, two- and three-argument forms wrap their values into an Object array in the
      // order given.
      Object args[] = { arg };
      return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
   }

   public static MsgObject getMsgObject(String key, Object arg1, Object arg2)
   {
      Object args[] = { arg1, arg2 };
      return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
   }

   public static MsgObject getMsgObject(String key,
      Object arg1,
      Object arg2,
      Object arg3)
   {
      Object args[] = { arg1, arg2, arg3 };
      return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
   }

   public static MsgObject getMsgObject(ClassLoader loader,
      String key,
      Object[] args)
   {
      return mInst.getMO(loader, key, args);
   }

   public static MsgObject getMsgObject(ClassLoader loader, String key)
   {
      return mInst.getMO(loader, key, null);
   }

   public static MsgObject getMsgObject(ClassLoader loader,
      String key,
      Object arg)
   {
      Object args[] = { arg };
      return mInst.getMO(loader, key, args);
   }

   public static MsgObject getMsgObject(ClassLoader loader,
      String key,
      Object arg1,
      Object arg2)
   {
      Object args[] = { arg1, arg2 };
      return mInst.getMO(loader, key, args);
   }

   public static MsgObject getMsgObject(ClassLoader loader,
      String key,
      Object arg1,
      Object arg2,
      Object arg3)
   {
      Object args[] = { arg1, arg2, arg3 };
      return mInst.getMO(loader, key, args);
   }
}
