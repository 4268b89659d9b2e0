package com.garderen.as.server.logic.cms;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * A MsgCat for the cms server logic package.
 */
public final class ServerLogicCmsMsg
   extends MsgCat {

   // ----------------------------------------------------------------------
   // Constants
   // ----------------------------------------------------------------------

   /** Bundle name */
   private static final String BUNDLE =
      "com.garderen.as.server.logic.cms.ServerLogicCmsMsg";

   /** Package ID */
   private static final int PACKAGE_ID = 142;

   /**
    * 1; See exception detail.
    */
   public static final String ERR_INVALID_VCMREF = "1";

   /**
    * 2; See exception detail.
    */
   public static final String ERR_INVALID_VERSION_NUMBER = "2";

   /**
    * 3; See exception detail.
    */
   public static final String ERR_ASS_NULL_REF = "3";

   /**
    * 4; See exception detail.
    */
   public static final String ERR_MISSING_SNAPSHOT = "4";

   /**
    * 5; See exception detail.
    */
   public static final String ERR_OPS_SECURITY_WRITE_NOT_AUTHORIZED = "5";

   /**
    * 6; See exception detail.
    */
   public static final String ERR_START_UPLOAD_MUST_BE_CALLED = "6";

   /**
    * 7; See exception detail.
    */
   public static final String ERR_START_DOWNLOAD_MUST_BE_CALLED = "7";

   /**
    * 8; See exception detail.
    */
   public static final String ERR_INVALID_CHUNKSIZE_ARGUMENT = "8";

   /**
    * 9; See exception detail.
    */
   public static final String ERR_INVALID_CHUNK_ARGUMENT = "9";

   /**
    * 10; See exception detail.
    */
   public static final String ERR_INVALID_KEY_ARGUMENT = "10";

   /**
    * 11; See exception detail.
    */
   public static final String ERR_STORAGE_CANNOT_BE_FOUND = "11";

   /**
    * 12; See exception detail.
    */
   public static final String ERR_STORAGE_CANNOT_BE_DELETED = "12";

   /**
    * 13; See exception detail.
    */
   public static final String ERR_CLOSING_STORAGE = "13";

   /**
    * 14; See exception detail.
    */
   public static final String ERR_WRITING_TO_STORAGE = "14";

   /**
    * 15; See exception detail.
    */
   public static final String ERR_READING_FROM_STORAGE = "15";

   /**
    * 16; See exception detail.
    */
   public static final String ERR_INVALID_STREAMOPS = "16";


   /**
    * 17; See exception detail.
    */
   public static final String ERR_INVALID_ENCODING = "17";

   /**
    * 18; See exception detail.
    */
   public static final String ERR_INVALID_SKIP_ARGUMENT = "18";

   /**
    * 19; See exception detail.
    */
   public static final String ERR_INVALID_CONTENTINSTANCE_STREAMOPS_DATATYPE =
      "19";

   /**
    * 20; See exception detail.
    */
   public static final String ERR_EJB_REMOTE_EXCEPTION = "20";

   /**
    * 21; See exception detail.
    */
   public static final String ERR_GET_PARENT_PROJ = "21";

   /**
    * 22; See exception detail.
    */
   public static final String ERR_PROJ_ITEM_BUNDLE = "22";

   /**
    * 23; See exception detail.
    */
   public static final String ERR_FIND_CONTENTTYPES_IN_PROJ = "23";

   /**
    * 24; See exception detail.
    */
   public static final String ERR_SYSTEM_PROJECT_REMOVE_NOT_ALLOWED = "24";

   /**
    * 25; See exception detail.
    */
   public static final String ERR_SQL_EXCEPTION = "25";


   /**
    * 26; See exception detail.
    */
   public static final String ERR_FIND_PROJECT_OBJECT_TYPE = "26";

   /**
    * 27; See exception detail.
    */
   public static final String LABEL_VALUE_SHOULD_NOT_BE_NULL = "27";

   /**
    * 28; See exception detail.
    */
   public static final String CI_VERSION_ERR_INVALID_CT_STATUS = "28";

   /**
    * 29; See exception detail.
    */
   public static final String ERR_INVALID_VERSION_ID = "29";
   
   // ----------------------------------------------------------------------
   // CONSTRUCTOR
   // ----------------------------------------------------------------------

   /** Singleton instance */
   private static ServerLogicCmsMsg mInst =
      new ServerLogicCmsMsg(
      26,
      ServerLogicCmsMsg.BUNDLE,
      ServerLogicCmsMsg.PACKAGE_ID);

   /**
    * Private constructor to ensure a singleton.
    */
   private ServerLogicCmsMsg(
      int productID,
      String resourceBundleName,
      int packageID) {
      // Only the static mInst calls this, so every getMsgObject goes through that one instance,
      // built with 26 as the product ID and PACKAGE_ID 142.
      super(productID, resourceBundleName, packageID);
   }

   // ----------------------------------------------------------------------
   // Public methods
   // ----------------------------------------------------------------------

   /**
    * Public accessor.
    * Return the message object of the corresponding msgKey and arguments
    * @param msgKey - key to be used to identify the corresponding
    * message in the resource bundle
    * @param arguments - Object[]
    * @return MsgObject
    */
   public static MsgObject getMsgObject(
      String msgKey,
      Object[] arguments) {
      // Without a loader argument, lookup uses the class loader that loaded this class. Keys are
      // the numeric strings above, looked up in the bundle named by BUNDLE.
      return (
         mInst.getMO(
         mInst.getClass().getClassLoader(),
         msgKey,
         arguments));
   }

   /**
    * Returns the message object of the corresponding msgKey
    * @param msgKey - key to be used to identify the corresponding
    * message in the resource bundle
    * @return MsgObject
    */
   public static MsgObject getMsgObject(String msgKey) {
      // Messages without arguments pass null as the argument array; the loader overload below does
      // the same.
      return (mInst.getMO(mInst.getClass().getClassLoader(), msgKey, null));
   }

   /**
    * Returns the message object of the corresponding msgKey and arguments
    * @param msgKey String
    * @param arg1 Object
    * @return MsgObject
    */
   public static MsgObject getMsgObject(
      String msgKey,
      Object arg1) {
      // An Object[] argument picks the array overload instead of this one. So does a bare null,
      // which sends null as the array rather than {null}; cast to Object to get a one-element
      // array.
      Object[] arguments = { arg1 };
      return (
         mInst.getMO(
         mInst.getClass().getClassLoader(),
         msgKey,
         arguments));
   }

   /**
    * Returns the message object of the corresponding msgKey and arguments
    * @param msgKey String
    * @param arg1 Object
    * @param arg2 Object
    * @return MsgObject
    */
   public static MsgObject getMsgObject(
      String msgKey,
      Object arg1,
      Object arg2) {
      // The arguments keep the order given, with arg1 at index 0.
      Object[] arguments = { arg1, arg2 };
      return (
         mInst.getMO(
         mInst.getClass().getClassLoader(),
         msgKey,
         arguments));
   }

   /**
    * Returns the message object of the corresponding msgKey and arguments
    * @param msgKey String
    * @param arg1 Object
    * @param arg2 Object
    * @param arg3 Object
    * @return MsgObject
    */
   public static MsgObject getMsgObject(
      String msgKey,
      Object arg1,
      Object arg2,
      Object arg3) {
      // The arguments keep the order given, with arg1 at index 0.
      Object[] arguments = { arg1, arg2, arg3 };
      return (
         mInst.getMO(
         mInst.getClass().getClassLoader(),
         msgKey,
         arguments));
   }

   /**
    * Returns the message object of the corresponding msgKey and arguments
    * @param loader user specified loader
    * @param msgKey - key to be used to identify the corresponding
    * message in the resource bundle
    * @param arguments - Object[]
    * @return MsgObject
    */
   public static MsgObject getMsgObject(
      ClassLoader loader,
      String msgKey,
      Object[] arguments) {
      // The caller's loader replaces this class's own loader for the lookup.
      return (mInst.getMO(loader, msgKey, arguments));
   }

   /**
    * Returns the message object of the corresponding msgKey
    * @param loader user specified loader
    * @param msgKey - key to be used to identify the corresponding
    * message in the resource bundle
    * @return MsgObject
    */
   public static MsgObject getMsgObject(ClassLoader loader, String msgKey) {
      // The caller's loader is used, and null is passed as the argument array.
      return (mInst.getMO(loader, msgKey, null));
   }

   /**
    * Returns the message object of the corresponding msgKey and arguments
    * @param loader user specified loader
    * @param msgKey String
    * @param arg1 Object
    * @return MsgObject
    */
   public static MsgObject getMsgObject(
      ClassLoader loader,
      String msgKey,
      Object arg1) {
      // As with the overloads without a loader, an Object[] or a bare null picks the array
      // overload instead.
      Object[] arguments = { arg1 };
      return (mInst.getMO(loader, msgKey, arguments));
   }

   /**
    * Returns the message object of the corresponding msgKey and arguments
    * @param loader user specified loader
    * @param msgKey String
    * @param arg1 Object
    * @param arg2 Object
    * @return MsgObject
    */
   public static MsgObject getMsgObject(
      ClassLoader loader,
      String msgKey,
      Object arg1,
      Object arg2) {
      Object[] arguments = { arg1, arg2 };
      return (mInst.getMO(loader, msgKey, arguments));
   }

   /**
    * Returns the message object of the corresponding msgKey and arguments
    * @param loader user specified loader
    * @param msgKey String
    * @param arg1 Object
    * @param arg2 Object
    * @param arg3 Object
    * @return MsgObject
    */
   public static MsgObject getMsgObject(
      ClassLoader loader,
      String msgKey,
      Object arg1,
      Object arg2,
      Object arg3) {
      Object[] arguments = { arg1, arg2, arg3 };
      return (mInst.getMO(loader, msgKey, arguments));
   }
}
