/*
 * Declares the numbered message keys for the client javabean package and returns MsgObject
 * instances for them through one shared MsgCat instance. Every static getMsgObject overload ends
 * in a call to getMO on that instance, passing a class loader, one of the key constants and an
 * argument array or null. Overloads without a loader use this class's own loader, while the others
 * forward the caller's loader. No setup call is needed, because the instance is built when the
 * class initializes.
 */
package com.garderen.as.client.javabean;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * The class is final and its constructor is private, so the instance held in mInst is the only
 * one.
 */
public final class ClientJavaBeanMsg extends MsgCat {
   /**
    * Holds the same text as the bundle name literal passed to the constructor in mInst's
    * initializer. The initializer uses the literal and not this field, so editing one does not
    * change the other.
    */
   private static final String BUNDLE = "com.garderen.as.client.javabean.ClientJavaBeanMsg";
   /**
    * Has the same value as the package id literal, 12, in mInst's initializer, which does not read
    * this field.
    */
   private static final int PACKAGE_ID = 12;
   /**
    * Keys are decimal strings numbered consecutively from "1" here to "113" at
    * ERR_OBJECT_IS_REMOVED, in declaration order, and each is distinct. The ERR_, INF_ and
    * unprefixed names all share this one sequence, so a new key taking the next number, "114",
    * keeps the keys distinct.
    */
   public static final String ERR_CLIENTJAVABEAN_DOTHIS = "1";
   public static final String ERR_OPSFACTORY_CREATE = "2";
   public static final String ERR_OPSFACTORY_EJB_NOT_SURE = "3";
   public static final String ERR_EJB_REMOTE_EXCEPTION = "4";
   public static final String ERR_TRYING_TO_SET_ATTRIBUTE = "5";
   public static final String ERR_RELATION_MINMAX = "6";
   public static final String ERR_RELATION_NEGATIVE = "7";
   public static final String ERR_EXT_OBJECT_METHOD_INVOCATION = "8";
   public static final String ERR_DATA_OBJECT_METHOD_INVOCATION = "9";
   public static final String ERR_RETRIEVING_OPSOBJECT = "10";
   public static final String ERR_NO_OBJECTTYPEREF = "11";
   public static final String ERR_CANNOT_CREATE_INSTANCE_YET = "12";
   public static final String ERR_METHOD_NOT_FOUND = "13";
   public static final String ERR_PAGING_LIST_INVALID_PAGE_ITERATOR_PAGE_SIZE = "14";
   public static final String ERR_OBJECT_IS_READONLY = "15";
   public static final String ERR_OBJECT_IS_INVALID = "16";
   public static final String ERR_INVALID_REF = "17";
   public static final String ERR_PERFORM_WITH_CONTENT_MANAGEMENT_OPS = "18";
   public static final String ERR_NULL_PARAMETER = "19";
   public static final String ERR_SETTING_ACL = "20";
   public static final String ERR_REMOVING_FILE = "21";
   public static final String ERR_UPDATING_FILE = "22";
   public static final String ERR_CMS_OBJECT_NOT_FOUND = "23";
   public static final String ERR_FAILED_TO_GENERATE_NEXTID = "24";
   public static final String ERR_NEXTID_NO_RESULTSET = "25";
   public static final String ERR_INVALID_KEY = "26";
   public static final String ERR_INVALID_CHUNKSIZE = "27";
   public static final String ERR_NO_UPLOAD_PERFORMED = "28";
   public static final String ERR_INVALID_OUTPUTSTREAM = "29";
   public static final String ERR_NO_DOWNLOADKEY = "30";
   public static final String ERR_READING_FROM_INPUTSTREAM = "31";
   public static final String ERR_WRITING_TO_OUTPUTSTREAM = "32";
   public static final String ERR_INVALID_ENCODING = "33";
   public static final String ERR_READING_FROM_READER = "34";
   public static final String ERR_WRITING_TO_WRITER = "35";
   public static final String ERR_READING_NON_CHARACTER_DATA_FROM_READER = "36";
   public static final String ERR_INVALID_FILESOURCE = "37";
   public static final String ERR_INVALID_DEPLOYMENTTYPE = "38";
   public static final String ERR_IO_EXCEPTION = "39";
   public static final String ERR_CHECK_COMPLETE = "40";
   public static final String ERR_COPY_STREAM_TO_FILE_OPS = "41";
   public static final String ERR_PROMOTE_FAILED = "42";
   public static final String ERR_DEMOTE_FAILED = "43";
   public static final String ERR_UPDATE_STATE_FAILED = "44";
   public static final String ERR_UPDATE_COMPLETION_STATE_FAILED = "45";
   public static final String ERR_INSERT_STAGE_ASSOC = "46";
   public static final String ERR_FIND_BY_PLACEMENT_PATH = "47";
   public static final String ERR_OUTPUT_FILE_WRITE = "48";
   public static final String ERR_OBJECT_DESERIALIZE_FAILED = "49";
   /**
    * The two INF_ keys, "50" and "51", sit among the error keys in the same numbering. Only the
    * prefix sets them apart here.
    */
   public static final String INF_IERESULT_TALLY = "50";
   public static final String INF_IERESULT_ENTRY = "51";
   public static final String ERR_GENERATE_GUID_FAILED = "52";
   public static final String ERR_MULTIPLE_AUTH_GROUPS_CONFIGURED = "53";
   public static final String ERR_STATIC_FILE_CT_NOT_FOUND = "54";
   public static final String ERR_OBJECT_NOT_INSTANCEOF = "55";
   public static final String ERR_LOCAL_CONFIG_READ_FAILED = "56";
   public static final String ERR_PUBLISH_UNPUBLISH_DATES_INVALID = "57";
   public static final String ERR_PUBLISH_EPOCH_INVALID = "58";
   public static final String ERR_UNPUBLISH_EPOCH_INVALID = "59";
   /**
    * Has no ERR_ prefix but takes its number from the same sequence, as
    * REFERENCE_INSTANCE_HAS_OTHER_REFERRER does below.
    */
   public static final String OBJECTYPE_NOT_FOUND = "60";
   public static final String ERR_REMOVE_READONLY_OBJECT = "61";
   public static final String ERR_TRYING_TO_GET_ATTRIBUTE = "62";
   public static final String ERR_TRYING_TO_SET_FIELD = "63";
   public static final String REFERENCE_INSTANCE_HAS_OTHER_REFERRER = "64";
   public static final String ERR_NO_REFERENCE_NAME_SPECIFIED = "65";
   public static final String ERR_INVALID_REFERENT = "66";
   public static final String ERR_EXTERNAL_MOD_DATE_EPOCH_INVALID = "67";
   public static final String ERR_FURL_NAME_UTF8_ENCODING_UNSUPPORTED = "68";
   public static final String ERR_FURL_NAME_UTF8_DECODING_UNSUPPORTED = "69";
   public static final String ERR_PROPERTY_REQUIRED = "70";
   public static final String ERR_INVALID_LOGICAL_PATH = "71";
   public static final String ERR_DUP_SEGMENT_ASSOC = "72";
   public static final String ERR_SEGMENTPROFILE_NAME_REQUIRED = "73";
   public static final String ERR_SEGMENTPROFILE_NAME_LENGTH = "74";
   public static final String ERR_SEGMENTPROFILE_DESC_LENGTH = "75";
   public static final String ERR_SEGMENT_NAME_REQUIRED = "76";
   public static final String ERR_SEGMENT_NAME_LENGTH = "77";
   public static final String ERR_SEGMENT_TYPE_REQUIRED = "78";
   public static final String ERR_SEGMENT_TYPE_LENGTH = "79";
   public static final String ERR_PARAM_VALUE_HAS_RESTRICTED_CHARACTERS = "80";
   public static final String ERR_SEGMENT_PROFILE_USED = "81";
   public static final String ERR_INVALID_CHANNEL_REFERENCE = "82";
   public static final String ERR_CHANNEL_NOT_FOUND = "83";
   public static final String ERR_REFERENCE_NOT_FOR_CHANNEL = "84";
   public static final String ERR_INVALID_CONTENT_ITEM_REFERENCE = "85";
   public static final String ERR_CONTENT_ITEM_NOT_FOUND = "86";
   public static final String ERR_REFERENCE_NOT_FOR_CONTENT_ITEM = "87";
   public static final String ERR_INVALID_CHANNEL_LIST = "88";
   public static final String ERR_DESCRIPTOR_TYPE_NOT_AVAILABLE = "89";
   public static final String ERR_EXTERNAL_TYPE_REQUIRED = "90";
   public static final String ERR_DEFAULT_CONTENT_TYPE_REQUIRED = "91";
   public static final String ERR_ENRICHMENT_DUPLICATE_EXTERNAL_TYPE = "92";
   public static final String ERR_FAILURE_TO_FIND_OT_BY_CLASSNAME = "93";
   public static final String ERR_DUPLICATE_SITE_CONTENT_TYPE = "94";
   public static final String ERR_DETACH_OBJECT_NOT_CONTENT_INSTANCE = "95";
   public static final String ERR_DETACH_OBJECT_NOT_STATIC_FILE = "96";
   public static final String ERR_RESPONSIVE_OPTIONS_ATTR_REQUIRED = "97";
   public static final String ERR_RESPONSIVE_OPTIONS_ATTR_LENGTH = "98";
   public static final String ERR_RESPONSIVE_OPTIONS_DUPLICATE_GROUP_NAME = "99";
   public static final String ERR_RESPONSIVE_OPTIONS_DUPLICATE_VALUE_NAME = "100";
   public static final String ERR_RESPONSIVE_OPTIONS_USED = "101";
   public static final String ERR_RESPONSIVE_OPTIONS_VALUES_USED = "102";
   public static final String ERR_ACTIONINPUTS_NAME_REQUIRED = "103";
   public static final String ERR_ACTIONINPUTS_NAME_LENGTH = "104";
   public static final String ERR_ACTIONINPUTS_PROVIDER_NAME_REQUIRED = "105";
   public static final String ERR_ACTIONINPUTS_ACTION_TYPE_REQUIRED = "106";
   public static final String ERR_MAX_POLLING_TIME_EXCEEDED = "107";
   public static final String ERR_EMPTY_FIELD = "108";
   public static final String ERR_CUSTOM_PROPERTY_GROUP_NAME = "109";
   public static final String ERR_DUPLICATE_PROPERTY_GROUP_NAME = "110";
   public static final String ERR_REGION_RESPONSIVE_OPTIONS_VALUES_USED = "111";
   public static final String ERR_IMPORTING_JSON = "112";
   public static final String ERR_OBJECT_IS_REMOVED = "113";
   /**
    * Built once during class initialization with product id 26, this class's bundle name and
    * package id 12. Every getMsgObject overload reads this instance, and class initialization
    * completes before any static method runs, so it is always set when they use it. Nothing shown
    * reassigns it.
    */
   private static ClientJavaBeanMsg mInst = new ClientJavaBeanMsg(26, "com.garderen.as.client.javabean.ClientJavaBeanMsg", 12);

   /**
    * Hands all three values straight to MsgCat. Only the mInst initializer calls this constructor.
    */
   private ClientJavaBeanMsg(int productId, String bundleName, int packageId) {
      super(productId, bundleName, packageId);
   }

   /**
    * The args array goes to getMO unchanged, so the caller decides its length and may pass null.
    * The loader is that of mInst's class, which is always ClientJavaBeanMsg because the class is
    * final.
    */
   public static MsgObject getMsgObject(String key, Object[] args) {
      return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
   }

   /**
    * Passes null as the arguments, not an empty array.
    */
   public static MsgObject getMsgObject(String key) {
      return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
   }

   /**
    * Wraps the single argument in a one-element array. A null arg0 therefore yields an array
    * holding null, which differs from the key-only form's null array.
    */
   public static MsgObject getMsgObject(String key, Object arg0) {
      Object[] args = new Object[]{arg0};
      return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
   }

   /**
    * Packs the arguments in order, with arg0 at index 0 and arg1 at index 1.
    */
   public static MsgObject getMsgObject(String key, Object arg0, Object arg1) {
      Object[] args = new Object[]{arg0, arg1};
      return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
   }

   /**
    * This is the largest fixed arity, so more than three arguments need the array form.
    */
   public static MsgObject getMsgObject(String key, Object arg0, Object arg1, Object arg2) {
      Object[] args = new Object[]{arg0, arg1, arg2};
      return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
   }

   /**
    * The loader forms mirror the five above, but they pass the caller's loader to getMO in place
    * of this class's own loader.
    */
   public static MsgObject getMsgObject(ClassLoader loader, String key, Object[] args) {
      return mInst.getMO(loader, key, args);
   }

   /**
    * Passes null arguments, as the loader-less key-only form does.
    */
   public static MsgObject getMsgObject(ClassLoader loader, String key) {
      return mInst.getMO(loader, key, null);
   }

   /**
    * A null arg0 still produces a one-element array here.
    */
   public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg0) {
      Object[] args = new Object[]{arg0};
      return mInst.getMO(loader, key, args);
   }

   public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg0, Object arg1) {
      Object[] args = new Object[]{arg0, arg1};
      return mInst.getMO(loader, key, args);
   }

   /**
    * Packs three arguments in order, so the three-element array is {arg0, arg1, arg2}.
    */
   public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg0, Object arg1, Object arg2) {
      Object[] args = new Object[]{arg0, arg1, arg2};
      return mInst.getMO(loader, key, args);
   }
}
