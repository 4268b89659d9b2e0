/*
 * Maps symbolic message names to numeric string IDs, and turns an ID plus optional arguments into
 * a MsgObject through one shared catalog instance. Callers never construct the class. Every lookup
 * goes through a static getMsgObject overload, and each one delegates to the inherited getMO of
 * the single mInst instance. The overloads differ in two ways. One is whether the caller supplies
 * the class loader or the loader of this class is used. The other is whether arguments arrive as a
 * ready array, as one to three objects packed into an array, or not at all as null.
 */
package com.garderen.as.client.common;

import com.garderen.util.MsgObject;

/**
 * This class provides the message APIs for the VignetteAS application.
 */
public final class ClientCommonMsg extends com.garderen.util.MsgCat
{
  /**
   * Same text as this class's fully qualified name, handed to the superclass as the bundle name;
   * being a literal, it does not follow the class if the class is renamed or moved.
   */
  private static final String BUNDLE   = "com.garderen.as.client.common.ClientCommonMsg";
  /**
   * Handed to the superclass constructor as the package ID of this catalog, alongside the bundle
   * name.
   */
  private static final int PACKAGE_ID  = 11;

  /**
   * IDs are decimal strings assigned in declaration order from "1" to "138" with no gap or repeat,
   * so each value is the constant's position in this list, and a new entry taking "139" keeps them
   * unique. Errors, labels and other texts all share this one number space.
   */
  public static final String ERR_IN_CLIENT_COMMON_DOTHIS = "1";
  public static final String ERR_TRYING_TO_SET_CACHED_OBJ = "2";
  public static final String ERR_OBJECT_NOT_FOUND  = "3";
  public static final String ERR_RETRIEVING_MANGED_OBJECT  = "4";
  public static final String ERR_DUPLICATE_RELATION_ATTRDEF_NAME  = "5";
  public static final String ERR_DUPLICATE_RELATION_ATTRDEF_DISPLAYNAME  = "6";
  public static final String ERR_CHARACTER_NOT_ALPHANUMERIC  = "7";
  public static final String ERR_INVALID_WIDGET_TYPE  = "8";
  public static final String ERR_INVALID_DATA_TYPE  = "9";
  public static final String ERR_INVALID_ATTR_DEF_ORDERING  = "10";
  public static final String ERR_NULL_REFERENCED_ATTR_DEF  = "11";
  public static final String ERR_CIRCULAR_REFERENCED_ATTR_DEF  = "12";
  public static final String ERR_NON_MATCHING_REFERENCED_ATTR_DEF  = "13";
  public static final String ERR_INVALID_WIDGET_DATA_COMBO  = "14";
  public static final String ERR_INVALID_ATTRIBUTE_TYPE  = "15";
  /**
   * TXT_LBL_ constants from here are display labels, yet they draw from the same sequence as the
   * errors, so an ID alone does not tell a label from an error.
   */
  public static final String TXT_LBL_DATATYPE_STRING  = "16";
  public static final String TXT_LBL_DATATYPE_DECIMAL  = "17";
  public static final String TXT_LBL_DATATYPE_INT  = "18";
  public static final String TXT_LBL_DATATYPE_TINY_INT  = "19";
  public static final String TXT_LBL_DATATYPE_DATE  = "20";
  public static final String TXT_LBL_DATATYPE_BOOLEAN  = "21";
  public static final String TXT_LBL_DATATYPE_BLOB  = "22";
  public static final String TXT_LBL_DATATYPE_CLOB  = "23";
  public static final String TXT_LBL_DATATYPE_FILE_PATH  = "24";
  public static final String TXT_LBL_DATATYPE_GUID  = "25";
  public static final String TXT_LBL_DATATYPE_COMPOUND_REFERENCE = "26";
  public static final String ERR_RELATION_MIX_TABLES  = "27";
  public static final String ERR_RELATION_INVALID_PARENT_TYPE1  = "28";
  public static final String ERR_RELATION_INVALID_PARENT_TYPE2  = "29";
  public static final String ERR_ATTRDEF_INVALID_COLUMN_SOURCE  = "30";
  public static final String ERR_REFERENCE_INVALID_KEYS  = "31";
  public static final String ERR_OT_INVALID_JAVA_CLASS  = "32";
  public static final String ERR_RELATION_MIN_INVALID  = "33";
  public static final String ERR_RELATION_MAX_INVALID  = "34";
  public static final String ERR_CM_OBJECT_INVALID_NAME = "35";
  /**
   * Policy-type labels are split: ALWAYS, NEVER and WEAK take "36" to "38" here, while STRONG and
   * NONE come much later as "95" and "96", so one set's labels are not contiguous.
   */
  public static final String TXT_LBL_POLICYTYPE_ALWAYS = "36";
  public static final String TXT_LBL_POLICYTYPE_NEVER = "37";
  public static final String TXT_LBL_POLICYTYPE_WEAK = "38";
  public static final String ERR_CANT_CREATE_NEW_MO = "39";
  public static final String ERR_OT_HAS_NO_KEY = "40";
  public static final String ERR_EXT_ATTRDEF_TOP = "41";
  public static final String ERR_OBJECT_TYPE_MULTI_TOP_RELATION = "42";
  public static final String ERR_ATTRDEF_KEY_MUSTBE_REQ = "43";
  public static final String ERR_GET_REFERENCED_CONTENT_TYPE = "44";
  public static final String ERR_UNEXPECTED_APPLICATION_OBJECT_DATA_TYPE = "45";
  public static final String ERR_ATTRDEF_EXT_ORDINAL_IN_USE = "46";
  public static final String ERR_ATTRDEF_EXT_ORDINAL_OUT_OF_RANGE = "47";
  public static final String ERR_NAME_TOO_LONG  = "48";
  public static final String ERR_OT_NO_TOPRELATION  = "49";
  public static final String ERR_LIST_BEGIN_END  = "50";
  public static final String ERR_LIST_BEGIN_END_NEGATIVE  = "51";
  public static final String ERR_NAME_CONTAINS_INVALID_CHARACTER = "52";
  public static final String ERR_DESC_TOO_LONG  = "53";
  public static final String ERR_MISSING_DEFINITION_ID  = "54";
  public static final String ERR_MISSING_PROCESS_ID  = "55";
  public static final String ERR_REFERENCE_INVALID_KEYSEQUENCE  = "56";
  public static final String ERR_WORKFLOW_NAME_REQUIRED  = "57";
  public static final String ERR_ATTRDEF_NOT_EXTENSIBLE  = "58";
  public static final String ERR_TOO_MANY_KEYS  = "59";
  public static final String ERR_EXT_ATTRDEF_CANT_BE_KEY  = "60";
  public static final String TXT_LBL_PUBLISHEDSTATUS_UNKNOWN  = "61";
  public static final String TXT_LBL_PUBLISHEDSTATUS_INPROCESS = "62";
  public static final String TXT_LBL_PUBLISHEDSTATUS_PUBLISHED  = "63";
  public static final String TXT_LBL_PUBLISHEDSTATUS_UNPUBLISHED  = "64";
  public static final String TXT_LBL_PUBLISHEDSTATUS_STALE = "65";
  public static final String ERR_OT_INVALID_USERDATA  = "66";
  public static final String ERR_REFERENCED_ATTRDEF_MISMATCH  = "67";
  public static final String ERR_ATTRIBUTEDATA_NOREFERENCED_ATTRDEF  = "68";
  public static final String ERR_RELATION_DEFAULT_LABEL_NOT_TOP  = "69";
  public static final String ERR_DUPLICATE_OBJECT_RELATION_NAME  = "70";
  public static final String ERR_XML_NAME_BLANK  = "71";
  public static final String ERR_INVALID_DATA_TYPE_FOR_AUTOGEN  = "72";
  public static final String ERR_INVALID_SCHEMA = "73";
  public static final String ERR_ADDEXT_TOP_UNDEFINED = "74";
  public static final String ERR_ATTRDEF_DATATYPE_DEFLABEL_INVALID = "75";
  public static final String ERR_REFERENCE_INVALID_TYPE = "76";
  public static final String ERR_INVALID_WHERE_CLAUSE = "77";
  public static final String ERR_EJB_REMOTE_EXCEPTION = "78";
  public static final String ERR_CLEAR_CHANGED_STRUCT = "79";
  public static final String ERR_PKGFILE_BAD_ZIP = "80";
  public static final String ERR_PKGFILE_NO_PKGBODY = "81";
  public static final String ERR_PKGFILE_CANNOT_READ = "82";
  public static final String ERR_PKGBODY_BAD_PARSE = "83";
  public static final String ERR_PKGFILE_CONTENT_ENTRY_NOT_FOUND = "84";
  public static final String ERR_SURVEY_ERROR = "85";
  public static final String ERR_PKGMAN_BAD_OBJ_NAME_TYPE = "86";
  public static final String ERR_NULL_PARAMETER = "87";
  public static final String ERR_INVALID_JOBDEF = "88";
  public static final String ERR_NULL_CONTENTPATTERN = "89";
  public static final String ERR_STAGE_NOT_FOUND = "90";
  public static final String ERR_JOB_NOT_FOUND = "91";
  public static final String ERR_AUTHORIZATION_FAILURE = "92";
  public static final String ERR_GEN_INVALID_JOB_REPORT = "93";
  /**
   * Has no ERR_ prefix but is an ordinary ID like the rest; nothing in this class reads the
   * prefixes, callers just pick a constant by name.
   */
  public static final String NUMBER_ARGUMENTS_EXCEEDED = "94";
  public static final String TXT_LBL_POLICYTYPE_STRONG = "95";
  public static final String TXT_LBL_POLICYTYPE_NONE = "96";
  public static final String ERR_NESTED_WHERE_CLAUSE_IS_SELF = "97";
  public static final String ERR_INVALID_REQUESTPARAMETERS = "98";
  public static final String ERR_NO_ASSOCIATED_TEMPLATE_FOR_FORMAT = "99";
  public static final String ERR_CONTENTCOMPONENT_NOT_FOUND = "100";
  public static final String ERR_INVALID_ACTION_TYPE = "101";
  public static final String ERR_RETRIEVING_SITEREF = "102";
  public static final String ERR_CHANGING_MGD_OBJ_PUBLISH_DATE = "103";
  public static final String ERR_INVALID_TEMPLATE_TYPE = "104";
  public static final String ERR_REMOTE_EXCEPTION = "105";
  public static final String ERR_FAILED_TO_CLONE = "106";
  public static final String ERR_FAILED_TO_MODIFY_IMMUTABLE_OBJECT = "107";
  public static final String ERR_VALIDATING_USER = "108";
  public static final String ERR_INVALID_VALIDATION_POLICY_NAME = "109";
  public static final String JAVA_CLASS_NOT_EXISTING = "110";
  public static final String JAVA_CLASS_NOT_INSTANTIABLE = "111";
  public static final String JAVA_CLASS_NOT_COMPATIBLE = "112";
  public static final String ELIGIBILITIES_CLASS_NOT_INTERFACE = "113";
  public static final String ERR_INVALID_CHANNEL_REFERENCE = "114";
  public static final String ERR_STRING_PARAM_INVALID_SIZE = "115";
  /**
   * A separate ID from ERR_OBJECT_NOT_FOUND ("3"); the two names give different msgId values to
   * getMO, so swapping one for the other changes which message is looked up.
   */
  public static final String OBJECT_NOT_FOUND = "116";
  public static final String ERR_INVALID_PARAMETER = "117";
  public static final String ERR_PUBCTSYNC_NONE_APPROVED = "118";
  public static final String ERR_PUBCTSYNC_INVALIDJOB = "119";
  public static final String ERR_INVALID_JAVA_NAME = "120";
  public static final String ERR_DUPLICATE_BEAN_PROPERTY_NAME = "121";
  public static final String ERR_INVALID_EDITOR_STYLE = "122";
  public static final String MSG_V7_EDITOR_STYLE = "123";
  public static final String MSG_V8_EDITOR_STYLE = "124";
  public static final String ERR_DUPLICATE_BEAN_CLASS_NAME = "125";
  /**
   * Distinct from ERR_DUPLICATE_BEAN_PROPERTY_NAME ("121"); the suffix only keeps the two names
   * and their IDs apart.
   */
  public static final String ERR_DUPLICATE_BEAN_PROPERTY_NAME_2 = "126";
  public static final String ERR_GROUP_PROP_FOR_NON_TOP_RELATION = "127";
  public static final String ERR_INVALID_GROUP_PROP = "128";
  public static final String ERR_MISSING_GROUP_PROP_FOR_FIRST_ATTR = "129";
  public static final String DEADLOCK_RETRY = "130";
  public static final String ERR_NO_KEY_ATTRIBUTES_IN_RELATION = "131";
  public static final String ERR_DUPLICATE_GROUP_NAME = "132";
  public static final String INVALID_PARAMETER_TYPE = "133";
  public static final String INVALID_PARAMETER_VALUE = "134";
  public static final String ERR_AUTH_VALIDATION_EXCEPTION = "135";
  public static final String ERR_OMNIBUS_OBSOLETE = "136";
  public static final String ERR_NOT_MO_REFERENCE = "137";
  /**
   * Highest ID assigned so far.
   */
  public static final String ERR_MULTIPLE_EXT_BLOB_ATTRS = "138";

  /**
   * Sole instance, built once when the class initializes; every static accessor calls getMO on it.
   * The first constructor argument reaches the superclass as the product ID.
   */
  private static ClientCommonMsg mInst =
    new ClientCommonMsg( 26,
                         BUNDLE, PACKAGE_ID );
  /**
   * Private, so the catalog exists only as mInst; the three values pass to the superclass
   * unchanged.
   */
  private ClientCommonMsg(int productId, String bundleName, int packageId)
  {
    super(productId, bundleName, packageId);
  }

  /**
   * Uses the loader that loaded ClientCommonMsg, reached through the instance's class; the array
   * is passed on as given, so the caller decides argument count and order.
   */
  public static MsgObject getMsgObject(String msgId, Object[] msgArgs)
  {
    return mInst.getMO( mInst.getClass().getClassLoader(), msgId, msgArgs);
  }

    
  /**
   * Passes null rather than an empty array as the arguments, for a message that takes none.
   */
  public static MsgObject getMsgObject(String msgId)
  {
    return mInst.getMO(mInst.getClass().getClassLoader(), msgId, null);
  }

  /**
   * Wraps one argument in a single-element array; a null arg1 still yields the array {null}, not
   * the bare null that the msgId-only form sends.
   */
  public static MsgObject getMsgObject(String msgId, Object arg1)
  {
    Object[] msgArgs = {arg1};
    return mInst.getMO(mInst.getClass().getClassLoader(), msgId, msgArgs);
  }

  /**
   * Packs the arguments in order, so arg1 becomes element 0 and arg2 element 1 of the array given
   * to getMO.
   */
  public static MsgObject getMsgObject(String msgId, Object arg1, Object arg2)
  {
    Object[] msgArgs = {arg1, arg2};
    return mInst.getMO(mInst.getClass().getClassLoader(), msgId, msgArgs);
  }

  /**
   * Three is the most these packing forms take; a message needing four or more arguments goes
   * through an Object[] overload.
   */
  public static MsgObject getMsgObject(String msgId, Object arg1, Object arg2, Object arg3)
  {
    Object[] msgArgs = {arg1, arg2, arg3};
    return mInst.getMO(mInst.getClass().getClassLoader(), msgId, msgArgs);
  }

  /**
   * Like the Object[] form above, but the caller's loader replaces the one that loaded this class.
   */
  public static MsgObject getMsgObject(ClassLoader loader, String msgId, Object[] msgArgs)
  {
    return mInst.getMO( loader, msgId, msgArgs);
  }

    
  /**
   * Loader-taking counterpart of the msgId-only form; the arguments are null.
   */
  public static MsgObject getMsgObject(ClassLoader loader, String msgId)
  {
    return mInst.getMO(loader, msgId, null);
  }

  /**
   * Loader-taking one-argument form; here too a null arg1 becomes {null}.
   */
  public static MsgObject getMsgObject(ClassLoader loader, String msgId, Object arg1)
  {
    Object[] msgArgs = {arg1};
    return mInst.getMO(loader, msgId, msgArgs);
  }

  /**
   * Loader-taking two-argument form, same packing order.
   */
  public static MsgObject getMsgObject(ClassLoader loader, String msgId, Object arg1, Object arg2)
  {
    Object[] msgArgs = {arg1, arg2};
    return mInst.getMO(loader, msgId, msgArgs);
  }

  /**
   * Loader-taking three-argument form, same packing order.
   */
  public static MsgObject getMsgObject(ClassLoader loader, String msgId, Object arg1, Object arg2, Object arg3)
  {
    Object[] msgArgs = {arg1, arg2, arg3};
    return mInst.getMO(loader, msgId, msgArgs);
  }

}
