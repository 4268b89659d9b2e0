package com.garderen.as.server.logic.cm;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/** 
 * Message Catalog for the guts of the Object Type create and update 
 * logic. Defined with package "server.logic.cm" idCode = 132
 */
public final class ServerLogicCmMsg extends MsgCat {

   /**
    * Name of the resource bundle for this msg catalog
    */
   private static final String BUNDLE = "com.garderen.as.server.logic.cm.ServerLogicCmMsg";

   /** Package ID.<BR> 
    *  Product ID + Package ID + Message ID uniquely identifies the message.
    */
   private static final int PACKAGE_ID = 132;

   /**
    * IDs are strings passed unchanged to getMO. Together with the product and package IDs, each
    * must identify exactly one message, so no value may repeat.
    */
   public static final String ERR_FAILURE_TO_FIND_OT_BY_CLASSNAME = "1";
   public static final String ERR_NULL_PARAMETER = "2";
   public static final String ERR_PARAMETER_NOT_A_CONTENT_TYPE = "3";
   public static final String ERR_PARAMETER_NOT_AN_OBJECT_TYPE = "4";
   public static final String ERR_REMOVE_SYSTEM_TYPE = "5";
   public static final String ERR_REMOVE_WITH_INSTANCES = "6";
   public static final String ERR_CANNOT_CHANGE_NAME = "7";
   public static final String ERR_MISSING_NAME = "8";
   //Business logic errors 
   public static final String ERR_DUPLICATE_NAME = "9";
   public static final String ERR_INVALID_NULL_ID = "10";
   public static final String ERR_NO_NEW_REQ_ATTR_DEF = "11";
   public static final String ERR_CANNOT_CHANGE_COLUMN_SOURCE = "12";
   public static final String ERR_CANNOT_CHANGE_ATTRIBUTE_TYPE = "13";
   public static final String ERR_CANNOT_REMOVE_REQ_ATTR_DEF = "14";
   public static final String ERR_CANNOT_CHANGE_KEY_SETTING = "15";
   public static final String ERR_CHANGE_WITH_INSTANCES = "16";
   public static final String ERR_DUPLICATE_CASE_INSENSITIVE_NAME = "17";

   public static final String ERR_NULL_CTREF_IN_REFDATA = "18";
   public static final String ERR_PARENT_TABLE_CHANGED = "19";
   public static final String ERR_GETXML = "20";
   public static final String ERR_EXT_TABLE_FAILED = "21";
   public static final String ERR_ISPRIMARYTABLE = "22";
   public static final String ERR_PROC_REFERENCE = "23";
   public static final String ERR_COMMIT_CT_PERSIST_FAILED = "24";
   public static final String ERR_PROC_ATTR_DEF = "25";
   public static final String ERR_DUPLICATE_DISPLAY_NAME = "26";

   public static final String ERR_DUPLICATE_XML_NAME="27";
   public static final String DATA_SOURCE_CHANGE_INVALID="28";
   public static final String XML_NAME_CHANGE_INVALID="29";
   public static final String OBJECT_TYPE_PRIMARY_KEY_CHANGE_INVALID = "30";
   public static final String ERR_CHANGE_WHILE_SYNCHING = "31";
   public static final String ERR_CANNOT_CHANGE_BEAN_CLASS_NAME = "32";
   public static final String ATTR_XML_NAME_CHANGE_INVALID="33";

   /**
    * Created eagerly when the class loads; every static getMsgObject delegates to this single
    * instance. The arguments follow the constructor order: product ID, bundle name, package ID.
    */
   private static ServerLogicCmMsg mInst =
       new ServerLogicCmMsg(26, BUNDLE, PACKAGE_ID);

   /**
    * Internal constructor used to construct the ServerLogicCmMsg singleton.
    * @param productId Product ID for this message catalog. 
    * @param bundleName Name of this resource bundle. 
    * @param packageId The package ID, defining a unique sub-section 
    *                  within the product.
    */
   private ServerLogicCmMsg(int productId, String bundleName, int packageId) {
      // The constructor is private, so mInst stays the only instance.
      super(productId, bundleName, packageId);
   }

   /**
    * Overloads without a ClassLoader resolve through this catalog class's own loader. The
    * ClassLoader variants let the caller supply the loader of the requesting object.
    */
   public static MsgObject getMsgObject(String aMessageID, Object[] aParameters) {
      return mInst.getMO(mInst.getClass().getClassLoader(), aMessageID, aParameters);
   }

   /**
   * Returns a <code>MsgObject</code> for a specified message ID.<P>
   *
   * @param  aMessageID  The message ID string.
   *
   * @return             <code>MsgObject</code> which contains the message ID.
   * @see    #getMsgObject(String messageID, Object[] parms)
   */
   public static MsgObject getMsgObject(String aMessageID) {
      // With no parameters, null is passed rather than an empty array.
      return mInst.getMO(mInst.getClass().getClassLoader(), aMessageID, null);
   }

   /**
    * Returns a <code>MsgObject</code> for a specified message ID.<P>
    *
    * @param  aMessageID  The message ID string.
    *
    * @return             <code>MsgObject</code> which contains the message ID.
    * @see    #getMsgObject(String messageID, Object[] parms)
    */
   public static MsgObject getMsgObject(String aMessageID, Object aParm) {
      // A null aParm still yields a one-element array holding null, not a null parameter list.
      Object[] parmList = new Object[1];
      parmList[0] = aParm;
      return mInst.getMO(mInst.getClass().getClassLoader(), aMessageID, parmList);
   }

   /**
    * Returns a <code>MsgObject</code> for a specified message ID.<P>
    *
    * @param  aMessageID  The message ID string.
    *
    * @return             <code>MsgObject</code> which contains the message ID.
    * @see    #getMsgObject(String messageID, Object[] parms)
    */
   public static MsgObject getMsgObject(String aMessageID, Object aParm1, Object aParm2) {
      // Parameters keep argument order: aParm1 at index 0, aParm2 at index 1.
      Object[] parmList = new Object[2];
      parmList[0] = aParm1;
      parmList[1] = aParm2;
      return mInst.getMO(mInst.getClass().getClassLoader(), aMessageID, parmList);
   }

   /**
    * Returns a <code>MsgObject</code> for a specified message ID.<P>
    *
    * @param  aMessageID  The message ID string.
    *
    * @return             <code>MsgObject</code> which contains the message ID.
    * @see    #getMsgObject(String messageID, Object[] parms)
    */
   public static MsgObject getMsgObject(String aMessageID, Object aParm1, Object aParm2, Object aParm3) {
      Object[] parmList = new Object[3];
      parmList[0] = aParm1;
      parmList[1] = aParm2;
      parmList[2] = aParm3;
      return mInst.getMO(mInst.getClass().getClassLoader(), aMessageID, parmList);
   }

   /**
    * Returns a <code>MsgObject</code> for the specified message ID and parameter list.
    * @param aLoader The <code>ClassLoader</code> associated with the object requesting the message.
    * @param aMessageID The unique identifier for the message.
    * @param aParms The list of parameters that must be specified for the message.
    * @return a <code>MsgObject</code> containing the message.
    */   
   public static MsgObject getMsgObject(ClassLoader aLoader, String aMessageID, Object[] aParms) {
      // The caller's array and loader are forwarded by this method as given, with no wrapping.
      return mInst.getMO(aLoader, aMessageID, aParms);
   }

   /**
   * Returns a <code>MsgObject</code> for a specified message ID.<P>
   *
   * @param  aMessageID  The message ID string.
   *
   * @return             <code>MsgObject</code> which contains the message ID.
   * @see    #getMsgObject(String messageID, Object[] parms)
   */
   public static MsgObject getMsgObject(ClassLoader aLoader, String aMessageID) {
      // As in the loader-less version, having no parameters means null is passed.
      return mInst.getMO(aLoader, aMessageID, null);
   }

   /**
    * Returns a <code>MsgObject</code> for a specified message ID.<P>
    *
    * @param  aMessageID  The message ID string.
    *
    * @return             <code>MsgObject</code> which contains the message ID.
    * @see    #getMsgObject(String messageID, Object[] parms)
    */
   public static MsgObject getMsgObject(
      ClassLoader aLoader,
      String aMessageID,
      Object aParm) {
      Object[] parmList = new Object[1];
      parmList[0] = aParm;
      return mInst.getMO(aLoader, aMessageID, parmList);
   }

   /**
    * Returns a <code>MsgObject</code> for a specified message ID.<P>
    *
    * @param  aMessageID  The message ID string.
    *
    * @return             <code>MsgObject</code> which contains the message ID.
    * @see    #getMsgObject(String messageID, Object[] parms)
    */
   public static MsgObject getMsgObject(
      ClassLoader aLoader,
      String aMessageID,
      Object aParm1,
      Object aParm2) {
      Object[] parmList = new Object[2];
      parmList[0] = aParm1;
      parmList[1] = aParm2;
      return mInst.getMO(aLoader, aMessageID, parmList);
   }

   /**
    * Returns a <code>MsgObject</code> for a specified message ID.<P>
    *
    * @param  aMessageID  The message ID string.
    *
    * @return             <code>MsgObject</code> which contains the message ID.
    * @see    #getMsgObject(String messageID, Object[] parms)
    */
   public static MsgObject getMsgObject(
      ClassLoader aLoader,
      String aMessageID,
      Object aParm1,
      Object aParm2,
      Object aParm3) {
      Object[] parmList = new Object[3];
      parmList[0] = aParm1;
      parmList[1] = aParm2;
      parmList[2] = aParm3;
      return mInst.getMO(aLoader, aMessageID, parmList);
   }
}
