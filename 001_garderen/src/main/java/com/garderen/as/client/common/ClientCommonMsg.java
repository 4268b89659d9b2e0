/*
 * Turns message ids into localized MsgObject instances through a single MsgCat subclass instance,
 * built once when the class is first loaded and never replaced. The string constants are the ids
 * callers pass in. Every static getMsgObject overload ends in a call to getMO on that shared
 * instance. One group of overloads supplies the class loader that loaded this class, and the other
 * forwards a loader chosen by the caller. Overloads with one to three loose arguments pack them in
 * order into a new Object array, and the id-only overloads pass null.
 */
package com.garderen.as.client.common;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * Internal use only.
 *
 * This class is based on the MsgCat class and is used for
 * outputting localized System and Error message.
 * 
 * @see com.garderen.util.MsgCat
 * 
 */
public final class ClientCommonMsg extends MsgCat
{
  /**
   * Each constant is a message id handed to getMsgObject as the id argument. The values run as
   * consecutive decimal strings from "1" to "173" with no gaps or repeats, so each constant names
   * a different id.
   */
  public final static String ERR_IN_CLIENT_COMMON_DOTHIS= "1";
  public final static String ERR_TRYING_TO_SET_CACHED_OBJ= "2";
  public final static String ERR_OBJECT_NOT_FOUND= "3";
  public final static String ERR_RETRIEVING_MANGED_OBJECT= "4";
  public final static String ERR_DUPLICATE_RELATION_ATTRDEF_NAME= "5";
  public final static String ERR_DUPLICATE_RELATION_ATTRDEF_DISPLAYNAME= "6";
  public final static String ERR_CHARACTER_NOT_ALPHANUMERIC= "7";
  public final static String ERR_INVALID_WIDGET_TYPE= "8";
  public final static String ERR_INVALID_DATA_TYPE= "9";
  public final static String ERR_INVALID_ATTR_DEF_ORDERING= "10";
  public final static String ERR_NULL_REFERENCED_ATTR_DEF= "11";
  public final static String ERR_CIRCULAR_REFERENCED_ATTR_DEF= "12";
  public final static String ERR_NON_MATCHING_REFERENCED_ATTR_DEF= "13";
  public final static String ERR_INVALID_WIDGET_DATA_COMBO= "14";
  public final static String ERR_INVALID_ATTRIBUTE_TYPE= "15";
  /**
   * The TXT_LBL_DATATYPE_ ids from here through "26" form one unbroken run of labels, unlike the
   * policy-type labels, whose ids are split between "36" to "38" and "95" to "96".
   */
  public final static String TXT_LBL_DATATYPE_STRING= "16";
  public final static String TXT_LBL_DATATYPE_DECIMAL= "17";
  public final static String TXT_LBL_DATATYPE_INT= "18";
  public final static String TXT_LBL_DATATYPE_TINY_INT= "19";
  public final static String TXT_LBL_DATATYPE_DATE= "20";
  public final static String TXT_LBL_DATATYPE_BOOLEAN= "21";
  public final static String TXT_LBL_DATATYPE_BLOB= "22";
  public final static String TXT_LBL_DATATYPE_CLOB= "23";
  public final static String TXT_LBL_DATATYPE_FILE_PATH= "24";
  public final static String TXT_LBL_DATATYPE_GUID= "25";
  public final static String TXT_LBL_DATATYPE_COMPOUND_REFERENCE= "26";
  public final static String ERR_RELATION_MIX_TABLES= "27";
  public final static String ERR_RELATION_INVALID_PARENT_TYPE1= "28";
  public final static String ERR_RELATION_INVALID_PARENT_TYPE2= "29";
  public final static String ERR_ATTRDEF_INVALID_COLUMN_SOURCE= "30";
  public final static String ERR_REFERENCE_INVALID_KEYS= "31";
  public final static String ERR_OT_INVALID_JAVA_CLASS= "32";
  public final static String ERR_RELATION_MIN_INVALID= "33";
  public final static String ERR_RELATION_MAX_INVALID= "34";
  public final static String ERR_CM_OBJECT_INVALID_NAME= "35";
  public final static String TXT_LBL_POLICYTYPE_ALWAYS= "36";
  public final static String TXT_LBL_POLICYTYPE_NEVER= "37";
  public final static String TXT_LBL_POLICYTYPE_WEAK= "38";
  public final static String ERR_CANT_CREATE_NEW_MO= "39";
  public final static String ERR_OT_HAS_NO_KEY= "40";
  public final static String ERR_EXT_ATTRDEF_TOP= "41";
  public final static String ERR_OBJECT_TYPE_MULTI_TOP_RELATION= "42";
  public final static String ERR_ATTRDEF_KEY_MUSTBE_REQ= "43";
  public final static String ERR_GET_REFERENCED_CONTENT_TYPE= "44";
  public final static String ERR_UNEXPECTED_APPLICATION_OBJECT_DATA_TYPE= "45";
  public final static String ERR_ATTRDEF_EXT_ORDINAL_IN_USE= "46";
  public final static String ERR_ATTRDEF_EXT_ORDINAL_OUT_OF_RANGE= "47";
  public final static String ERR_NAME_TOO_LONG= "48";
  public final static String ERR_OT_NO_TOPRELATION= "49";
  public final static String ERR_LIST_BEGIN_END= "50";
  public final static String ERR_LIST_BEGIN_END_NEGATIVE= "51";
  public final static String ERR_NAME_CONTAINS_INVALID_CHARACTER= "52";
  public final static String ERR_DESC_TOO_LONG= "53";
  public final static String ERR_MISSING_DEFINITION_ID= "54";
  public final static String ERR_MISSING_PROCESS_ID= "55";
  public final static String ERR_REFERENCE_INVALID_KEYSEQUENCE= "56";
  public final static String ERR_WORKFLOW_NAME_REQUIRED= "57";
  public final static String ERR_ATTRDEF_NOT_EXTENSIBLE= "58";
  public final static String ERR_TOO_MANY_KEYS= "59";
  public final static String ERR_EXT_ATTRDEF_CANT_BE_KEY= "60";
  public final static String TXT_LBL_PUBLISHEDSTATUS_UNKNOWN= "61";
  public final static String TXT_LBL_PUBLISHEDSTATUS_INPROCESS= "62";
  public final static String TXT_LBL_PUBLISHEDSTATUS_PUBLISHED= "63";
  public final static String TXT_LBL_PUBLISHEDSTATUS_UNPUBLISHED= "64";
  public final static String TXT_LBL_PUBLISHEDSTATUS_STALE= "65";
  public final static String ERR_OT_INVALID_USERDATA= "66";
  public final static String ERR_REFERENCED_ATTRDEF_MISMATCH= "67";
  public final static String ERR_ATTRIBUTEDATA_NOREFERENCED_ATTRDEF= "68";
  public final static String ERR_RELATION_DEFAULT_LABEL_NOT_TOP= "69";
  public final static String ERR_DUPLICATE_OBJECT_RELATION_NAME= "70";
  public final static String ERR_XML_NAME_BLANK= "71";
  public final static String ERR_INVALID_DATA_TYPE_FOR_AUTOGEN= "72";
  public final static String ERR_INVALID_SCHEMA= "73";
  public final static String ERR_ADDEXT_TOP_UNDEFINED= "74";
  public final static String ERR_ATTRDEF_DATATYPE_DEFLABEL_INVALID= "75";
  public final static String ERR_REFERENCE_INVALID_TYPE= "76";
  public final static String ERR_INVALID_WHERE_CLAUSE= "77";
  public final static String ERR_EJB_REMOTE_EXCEPTION= "78";
  public final static String ERR_CLEAR_CHANGED_STRUCT= "79";
  public final static String ERR_PKGFILE_BAD_ZIP= "80";
  public final static String ERR_PKGFILE_NO_PKGBODY= "81";
  public final static String ERR_PKGFILE_CANNOT_READ= "82";
  public final static String ERR_PKGBODY_BAD_PARSE= "83";
  public final static String ERR_PKGFILE_CONTENT_ENTRY_NOT_FOUND= "84";
  public final static String ERR_SURVEY_ERROR= "85";
  public final static String ERR_PKGMAN_BAD_OBJ_NAME_TYPE= "86";
  public final static String ERR_NULL_PARAMETER= "87";
  public final static String ERR_INVALID_JOBDEF= "88";
  public final static String ERR_NULL_CONTENTPATTERN= "89";
  public final static String ERR_STAGE_NOT_FOUND= "90";
  public final static String ERR_JOB_NOT_FOUND= "91";
  public final static String ERR_AUTHORIZATION_FAILURE= "92";
  public final static String ERR_GEN_INVALID_JOB_REPORT= "93";
  /**
   * This id has no ERR_ prefix but sits in the same numeric sequence as the error ids around it,
   * so it is looked up the same way.
   */
  public final static String NUMBER_ARGUMENTS_EXCEEDED= "94";
  /**
   * These two policy-type labels carry ids "95" and "96", far from the other policy-type labels at
   * "36" to "38". Code that treats label ids as contiguous per group would miss them.
   */
  public final static String TXT_LBL_POLICYTYPE_STRONG= "95";
  public final static String TXT_LBL_POLICYTYPE_NONE= "96";
  public final static String ERR_NESTED_WHERE_CLAUSE_IS_SELF= "97";
  public final static String ERR_INVALID_REQUESTPARAMETERS= "98";
  public final static String ERR_NO_ASSOCIATED_TEMPLATE_FOR_FORMAT= "99";
  public final static String ERR_CONTENTCOMPONENT_NOT_FOUND= "100";
  public final static String ERR_INVALID_ACTION_TYPE= "101";
  public final static String ERR_RETRIEVING_SITEREF= "102";
  public final static String ERR_CHANGING_MGD_OBJ_PUBLISH_DATE= "103";
  public final static String ERR_INVALID_TEMPLATE_TYPE= "104";
  public final static String ERR_REMOTE_EXCEPTION= "105";
  public final static String ERR_FAILED_TO_CLONE= "106";
  public final static String ERR_FAILED_TO_MODIFY_IMMUTABLE_OBJECT= "107";
  public final static String ERR_VALIDATING_USER= "108";
  public final static String ERR_INVALID_VALIDATION_POLICY_NAME= "109";
  public final static String JAVA_CLASS_NOT_EXISTING= "110";
  public final static String JAVA_CLASS_NOT_INSTANTIABLE= "111";
  public final static String JAVA_CLASS_NOT_COMPATIBLE= "112";
  public final static String ELIGIBILITIES_CLASS_NOT_INTERFACE= "113";
  public final static String ERR_INVALID_CHANNEL_REFERENCE= "114";
  public final static String ERR_STRING_PARAM_INVALID_SIZE= "115";
  public final static String OBJECT_NOT_FOUND= "116";
  public final static String ERR_INVALID_PARAMETER= "117";
  public final static String ERR_PUBCTSYNC_NONE_APPROVED= "118";
  public final static String ERR_PUBCTSYNC_INVALIDJOB= "119";
  public final static String ERR_INVALID_JAVA_NAME = "120";
  public final static String ERR_DUPLICATE_BEAN_PROPERTY_NAME = "121";
  public final static String ERR_INVALID_EDITOR_STYLE = "122";
  public final static String MSG_V7_EDITOR_STYLE = "123";
  public final static String MSG_V8_EDITOR_STYLE = "124";
  public final static String ERR_DUPLICATE_BEAN_CLASS_NAME = "125";
  /**
   * A separate id from ERR_DUPLICATE_BEAN_PROPERTY_NAME at "121", so each of the two
   * duplicate-property cases can have its own message text.
   */
  public final static String ERR_DUPLICATE_BEAN_PROPERTY_NAME_2 = "126";
  public final static String ERR_GROUP_PROP_FOR_NON_TOP_RELATION = "127";
  public final static String ERR_INVALID_GROUP_PROP = "128";
  public final static String ERR_MISSING_GROUP_PROP_FOR_FIRST_ATTR = "129";
  public final static String DEADLOCK_RETRY = "130";
  public final static String ERR_NO_KEY_ATTRIBUTES_IN_RELATION = "131";
  public final static String ERR_DUPLICATE_GROUP_NAME = "132";
  public final static String INVALID_PARAMETER_TYPE = "133";
  public final static String INVALID_PARAMETER_VALUE = "134";
  public final static String ERR_AUTH_VALIDATION_EXCEPTION = "135";
  public final static String ERR_OMNIBUS_OBSOLETE = "136";
  public final static String ERR_NOT_MO_REFERENCE = "137";
  public final static String ERR_MULTIPLE_EXT_BLOB_ATTRS = "138";
  public final static String TXT_LBL_SETFOLDERTYPE_SHARED = "139";
  public final static String TXT_LBL_SETFOLDERTYPE_LANGUAGE = "140";
  public final static String TXT_LBL_SETFOLDERTYPE_CUSTOM = "141";
  public final static String ERR_SHARABLE_PROPERTY_NOT_ALLOWED = "142";
  public final static String ERR_TRANSLATABLE_PROPERTY_NOT_ALLOWED = "143";
  public final static String ERR_OT_MULTILINGUAL_SETTINGS_NOT_ALLOWED = "144";
  public final static String TXT_LBL_MLC_OPTION_NO_MLC = "145";
  public final static String TXT_LBL_MLC_OPTION_MLC_OPT_OUT = "146";
  public final static String TXT_LBL_MLC_OPTION_MLC_OPT_IN = "147";
  public final static String ERR_SETTING_MULTILINGUAL_ATTRIBUTES_NOT_ALLOWED = "148";
  public final static String ERR_SETTING_MULTILINGUAL_PROPERTIES_NOT_ALLOWED = "149";
  public final static String ERR_INVALID_SETFOLDERTYPE = "150";
  public final static String ERR_CUST_FLDR_CLS_NAME_NOT_ALLOWED = "151";
  public final static String ERR_VIRTUAL_ATTRDEF_TOP = "152";
  public final static String ERR_OT_TARGETABLE_CHANGES_NOT_ALLOWED = "153";
  public final static String ERR_LIST_BEGIN_LESS_THAN_SIZE = "154";
  public final static String ERR_INVALID_MANAGED_OBJECT_REF = "155";
  public final static String ERR_FIND_FAILED = "156";
  public final static String ERR_FIND_FAILED_EXTENDED = "157";
  public final static String ERR_FILE_NOT_FOUND = "158";
  public final static String ERR_ATTRDEF_EXT_ORDINAL_IMMUTABLE = "159";
  public final static String TRAN_STAT_DISP_NAME_NOT_APPLICABLE = "160";
  public final static String TRAN_STAT_DISP_NAME_UP_TO_DATE = "161";
  public final static String TRAN_STAT_DISP_NAME_STALE = "162";
  public final static String TRAN_STAT_DISP_NAME_SOURCE = "163";
  public final static String ERR_OT_IS_NOT_MULTILINGUAL = "164";
  public final static String ERR_META_KEY_NOT_ALLOWED = "165";
  public final static String ERR_OT_ATTRIBUTE_META_KEY_CHANGES_NOT_ALLOWED = "166";
  public final static String ERR_OT_PERSISTABLE_CHANGES_NOT_ALLOWED = "167";
  public final static String ERR_INVALID_ATTRIBUTE_PERSISTENCE_TYPE = "168";
  public final static String ERR_INVALID_PERSISTENCE_TYPE_FOR_ATTRIBUTE_TYPE = "169";
  public final static String ERR_CREATE_DIRECTORY = "170";
  public final static String ERR_NO_DATA_SOURCE_KEY_ATTRIBUTES_IN_RELATION = "171";
  public final static String ERR_NO_TRANSIENT_KEY_ATTRIBUTES_IN_RELATION = "172";
  /**
   * The highest id in use is "173". The sequence has no gaps, so the next free value is "174".
   */
  public final static String ERR_DATA_SOURCE_ATTRIBUTES_WITH_TRANSIENT_KEY_ATTRIBUTES_IN_RELATION = "173";
  /** The resource bundle name for this class */
  private static final String BUNDLE= "com.garderen.as.client.common.ClientCommonMsg";

  /**
   * Package identifier for this message catalog.
   */
  private static final int PACKAGE_ID= 11;

  /** Construct the external messages. */
  private static ClientCommonMsg mInst= new ClientCommonMsg(26, BUNDLE, 11);

  /** Constructor */
  private ClientCommonMsg(
    int mProduct,
    String mBundle,
    int mPackage)
  {
    // The product number, bundle name and package number given to the private constructor go
    // straight to MsgCat, which then serves every getMO call made through mInst.
    super(mProduct, mBundle, mPackage);
  }

  
  /**
   * The caller's params array is passed to getMO unchanged, with no copy and no length check. The
   * loader is the one that loaded this catalog class, the same one the other loader-less overloads
   * use.
   */
  public static MsgObject getMsgObject(String id, Object[] params) {
    return mInst.getMO(mInst.getClass().getClassLoader(), id, params);
  }

  /**
   * No arguments are passed as null rather than as an empty array, so getMO sees null here.
   */
  public static MsgObject getMsgObject(String id) {
    return mInst.getMO(mInst.getClass().getClassLoader(), id, null);
  }

  public static MsgObject getMsgObject(String id, Object param1) {
    // A null param1 still yields a one-element array holding null. That differs from the id-only
    // overload, which passes null for the whole array.
    Object[] params = new Object[1];
    // With param1 = "x", params becomes {"x"}, which getMO receives as its only argument.
    params[0] = param1;
    return mInst.getMO(mInst.getClass().getClassLoader(), id, params);
  }

  public static MsgObject getMsgObject(String id, Object param1, Object param2) {
    // A fresh array is built on each call, so no array is shared between callers.
    Object[] params = new Object[2];
    params[0] = param1;
    // Order is kept: param1 goes at index 0 and param2 at index 1. For ("a", "b") the array is
    // {"a", "b"}.
    params[1] = param2;
    return mInst.getMO(mInst.getClass().getClassLoader(), id, params);
  }

  public static MsgObject getMsgObject(String id, Object param1, Object param2, Object param3) {
    // The three-argument form is the largest convenience overload. More arguments have to go
    // through the Object[] overload.
    Object[] params = new Object[3];
    params[0] = param1;
    params[1] = param2;
    // For (p, q, r) the array is {p, q, r}, in argument order.
    params[2] = param3;
    return mInst.getMO(mInst.getClass().getClassLoader(), id, params);
  }

  /**
   * The same as the Object[] overload above, except that the caller's class loader goes to getMO
   * in place of the loader of this catalog's class.
   */
  public static MsgObject getMsgObject(ClassLoader cl, String id, Object[] params) {
    return mInst.getMO(cl, id, params);
  }

  public static MsgObject getMsgObject(ClassLoader cl, String id) {
    // As in the loader-less id-only form, null stands for no arguments, and cl is forwarded as
    // given.
    return mInst.getMO(cl, id, null);
  }

  public static MsgObject getMsgObject(ClassLoader cl, String id, Object param1) {
    // Packs the single argument the same way as the loader-less one-argument overload. Only the
    // loader passed on differs.
    Object[] params = new Object[1];
    params[0] = param1;
    return mInst.getMO(cl, id, params);
  }
  
  public static MsgObject getMsgObject(ClassLoader cl, String id, Object param1, Object param2) {
    // Two arguments are placed at indices 0 and 1 in the order given, then forwarded with the
    // caller's loader.
    Object[] params = new Object[2];
    params[0] = param1;
    params[1] = param2;
    return mInst.getMO(cl, id, params);
  }
  
  public static MsgObject getMsgObject(ClassLoader cl, String id, Object param1, Object param2, Object param3) {
    // For (cl, id, p, q, r) getMO receives cl, id and {p, q, r}, with the order of the arguments
    // kept.
    Object[] params = new Object[3];
    params[0] = param1;
    params[1] = param2;
    params[2] = param3;
    // Like every overload here, this one delegates to the single mInst, so all of them share the
    // same bundle, product and package settings.
    return mInst.getMO(cl, id, params);
  }
}
