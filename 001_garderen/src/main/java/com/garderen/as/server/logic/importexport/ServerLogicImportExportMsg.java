package com.garderen.as.server.logic.importexport;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * Message catalogue class for "com.garderen.as.server.logic.importexport"
 */
public final class ServerLogicImportExportMsg extends MsgCat
{
   /**
    * Resource bundle name, matching this class's name.
    */
   private static final String BUNDLE = "com.garderen.as.server.logic.importexport.ServerLogicImportExportMsg";
   /**
    * Passed to MsgCat together with the product id 26 in the static block.
    */
   private static final int PACKAGE_ID = 147;

   // keys for messages in this msg cat
   public static final String INF_VERSIONED = "1";
   /**
    * Keys are numeric strings. Each must match a key in the bundle, and none may repeat.
    */
   public static final String INF_IGNORED = "2";
   public static final String INF_GROUP_FAILED = "3";
   public static final String INF_VERSIONING_NOT_SUPPORTED = "4";
   public static final String INF_IGNORE_CONFIG_NOT_SUPPORTED = "5";
   public static final String ERR_VCMID_NULL = "6";
   public static final String ERR_VCMID_UNSUPPORTED = "7";
   public static final String ERR_VCMID_NOT_FOUND = "8";
   public static final String ERR_TYPE_NAME_NOT_FOUND = "9";
   public static final String ERR_CHANNEL_NAME_BAD = "10";
   public static final String ERR_PARSE_LINE = "11";
   public static final String ERR_PARSED_TOKEN_UNEXPECTED = "12";
   public static final String ERR_VCM_PROD_ID_NULL = "13";
   public static final String ERR_CONFIG_SERVER_CANNOT_CONNECT = "14";
   public static final String ERR_CONFIG_NODE_NOT_FOUND = "15";
   public static final String ERR_SAME_NAME_DIFF_ID = "16";
   public static final String ERR_GET_ID_FAIL = "17";
   public static final String ERR_DEL_CONFIG_NOT_ALLOWED = "18";
   public static final String ERR_CANNOT_RESOLVE_USING_TYPE_NAME = "19";
   public static final String ERR_CONTENTS_ENTRY_CANNOT_RETRIEVE = "20";
   public static final String ERR_IOERROR = "21";
   public static final String ERR_XPP_CONFIG = "22";
   public static final String ERR_WILDCARD_NOT_ALLOWED = "23";
   public static final String ERR_PREFS_PATH_BAD = "24";
   public static final String ERR_TYPE_NOT_SUPPORTED = "25";
   public static final String INF_CT_IGNORED = "26";
   /**
    * The last key. New keys continue the numbering and go above mInst, because static fields are
    * initialized in textual order.
    */
   public static final String ERR_LABEL_NAME_DUPLICATE = "27";

   /**
    * This field needs to be declared AFTER all constant fields
    * associated with the resources.
    */
   private static ServerLogicImportExportMsg mInst;

   static {
      // 2nd arg is the name of the resource bundle, generally matches the class
      mInst = new ServerLogicImportExportMsg(26, BUNDLE, PACKAGE_ID);
   }

   /**
    * Constructor. No processing should be done here, as it is invoked
    * while mInst is being initialized.
    *
    * @param  productId  Product ID that this message catalogue message
    * belongs to.
    */
  private ServerLogicImportExportMsg(int productId, String bundleName,
                        int packageId)
  {
    // Called while the class is being initialized, so it must not use mInst or the static methods.
    super(productId, bundleName, packageId);
  }

  /**
    * Get an instance of the message object for a given message key.
    *
    * @param  key  Message key.
    * @param  parms  Message parameters corresponding to what is defined to be
    * expected in this message.
    * @return  Locale-specific MsgObject referred to by key with parms inserted.
    */
  public static MsgObject getMsgObject(String key, Object[] parms)
   {
     // Resolves the bundle through this class's own loader. The overloads that take a loader let
     // the caller choose instead.
     return mInst.getMO(mInst.getClass().getClassLoader(), key, parms);
   }

  public static MsgObject getMsgObject(String key)
   {
     // null parms for messages that take no parameters.
     return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
   }

  public static MsgObject getMsgObject(String key, Object parm1)
   {
     // The parameters are placed in the order the message's placeholders expect.
     Object[] parms = new Object[] { parm1 };

     return mInst.getMO(mInst.getClass().getClassLoader(), key, parms);
   }

  public static MsgObject getMsgObject(String key, Object parm1, Object parm2)
   {
     Object[] parms = new Object[] { parm1, parm2 };

     return mInst.getMO(mInst.getClass().getClassLoader(), key, parms);
   }

  public static MsgObject getMsgObject(String key, Object parm1, Object parm2,
                                       Object parm3)
   {
     Object[] parms = new Object[] { parm1, parm2, parm3 };

     return mInst.getMO(mInst.getClass().getClassLoader(), key, parms);
   }

  public static MsgObject getMsgObject(ClassLoader loader, String key, Object[] parms)
  {
    // Uses the loader the caller supplies instead of this class's loader.
    return mInst.getMO(loader, key, parms);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String key)
  {
    return mInst.getMO(loader, key, null);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String key,
                                       Object parm1)
  {
    Object[] parms = new Object[] { parm1 };

    return mInst.getMO(loader, key, parms);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String key,
                                       Object parm1, Object parm2)
  {
    Object[] parms = new Object[] { parm1, parm2 };

    return mInst.getMO(loader, key, parms);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String key,
                                       Object parm1, Object parm2,
                                       Object parm3)
  {
    Object[] parms = new Object[] { parm1, parm2, parm3 };

    return mInst.getMO(loader, key, parms);
  }

}
