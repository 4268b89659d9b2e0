/*
 * Message catalog for the persistence package: it defines string keys for error, info and
 * permission-denied messages and turns a key plus optional arguments into a MsgObject through one
 * shared instance. Every getMsgObject overload delegates to getMO on that instance; the overloads
 * differ only in which class loader they pass and how they pack the arguments into an array.
 * Overloads without a loader pass the loader of this class, while the others pass the one the
 * caller supplies. The class is final and its constructor private, so the static instance is the
 * only one.
 */
package com.garderen.as.server.persist;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class ServerPersistMsg extends MsgCat {
  /**
   * Bundle name of this catalog; the same text is passed as a literal when the shared instance is
   * built, so a change here must be repeated there.
   */
  private static final String BUNDLE = "com.garderen.as.server.persist.ServerPersistMsg";
  /**
   * Package number of this catalog; like BUNDLE, its value is repeated as a literal when the
   * shared instance is built.
   */
  private static final int PACKAGE_ID = 150;
  /**
   * Keys are decimal strings numbered from 1 upward in declaration order, ending at 158 with no
   * gaps or repeats; getMO receives only the key text, so a new key must not reuse a number
   * already taken.
   */
  public static final String ERR_GET_QUERY_CLASS_FAILED = "1";
  public static final String ERR_FILL_DA = "2";
  public static final String ERR_FILL_APPLICATION_OBJ = "3";
  public static final String ERR_GET_PERSISTOR_FAILED = "4";
  public static final String ERR_COMMIT_FAILED = "5";
  public static final String ERR_REMOVE_FAILED = "6";
  public static final String ERR_GET_EMPTY_MO_FAILED = "7";
  public static final String ERR_REMOTE_EXCEPTION = "8";
  public static final String ERR_NULL_ARG = "9";
  public static final String ERR_UNMANAGED_OBJ_TYPE_CREATE_FAILED = "10";
  public static final String ERR_FIND_FAILED = "11";
  public static final String ERR_NO_DEF_OF_TYPE_SPECIFIC_PERSISTANCE_IN_MO = "12";
  public static final String ERR_QUERIES_NOT_SUPPORTED = "13";
  public static final String ERR_XML_MARSHALLING = "14";
  public static final String ERR_XML_IMPORT_NOT_SUPPORTED = "15";
  public static final String ERR_TOO_MANY_KEY_ATTRS = "16";
  public static final String ERR_INVALID_COL_SRC = "17";
  public static final String ERR_INVALID_RELATION = "18";
  public static final String ERR_NO_KEY_ATTRS = "19";
  public static final String ERR_CI_REMOVE_FAILED = "20";
  public static final String ERR_CI_COMMIT_FAILED = "21";
  public static final String ERR_CI_FIND_FAILED = "22";
  public static final String ERR_CI_RELATION_NOVALUES = "23";
  public static final String ERR_INVALID_KEY_TYPE = "24";
  public static final String ERR_CI_PK_CHANGED = "25";
  public static final String ERR_CONTENTTYPE_PERSISTOR_TABLE_NOT_FOUND = "26";
  public static final String ERR_FAILED_TO_GENERATE_NEXTID = "27";
  public static final String ERR_NEXTID_NO_RESULTSET = "28";
  public static final String ERR_CI_ROW_EXISTS = "29";
  public static final String ERR_CI_INVALID_APPROVAL_STATUS = "30";
  public static final String ERR_CI_ALREADY_ATTACHED = "31";
  public static final String ERR_XML_DATEFORMAT = "32";
  public static final String ERR_CLOSE_RESULTS = "33";
  public static final String ERR_DB_QUERY_CONNECTION = "34";
  public static final String ERR_DUPLICATE_QUERY_TYPE = "35";
  public static final String ERR_INVALID_QUERY_TYPE = "36";
  public static final String ERR_INVALID_LOB_ATTRIBUTE = "37";
  public static final String ERR_FINDING_LOB_ATTRIBUTE = "38";
  public static final String ERR_REQUIRED_ATTRIBUTE_NOT_SET = "39";
  public static final String ERR_GET_CLASSIF_DB_ERROR = "40";
  public static final String ERR_UPDATE_LOGPATH_DB_ERROR = "41";
  public static final String ERR_EJB_REMOTE_EXCEPTION = "42";
  public static final String ERR_SUBLIST = "43";
  public static final String ERR_SIZE = "44";
  public static final String ERR_FIND_BY_IDS = "45";
  public static final String ERR_CTOR_JDOQUERYPAGINGLIST = "46";
  public static final String ERR_OTPERSISTOR_CLONE = "47";
  public static final String ERR_RETRIEVE_BLOBS = "48";
  public static final String ERR_CONVERTING_TO_DECIMAL = "49";
  public static final String ERR_CONVERTING_TO_INT = "50";
  public static final String ERR_CONVERTING_TO_BOOLEAN = "51";
  public static final String ERR_CONVERTING_TO_TINY_INT = "52";
  public static final String ERR_CONVERTING_TO_DATE = "53";
  public static final String ERR_UNKNOWN_ATTRIBUTE = "54";
  public static final String ERR_ATTRIBUTE_NOT_EXTENSIBLE = "55";
  public static final String ERR_CONVERTING_TO_DATATYPE = "56";
  public static final String ERR_CONVERTING_TO_XML_DATATYPE = "57";
  public static final String ERR_FIND_QUERY_FAILED = "58";
  public static final String ERR_FIND_FAILED_CONFIG = "59";
  public static final String ERR_SF_COMMIT_FAILED = "60";
  public static final String ERR_UNEQUAL_JOIN_PARAMETERS = "61";
  public static final String ERR_FINDING_RELATION = "62";
  public static final String ERR_FINDING_RELATION_FOR_USER_DATA = "63";
  public static final String ERR_FINDING_ATTRIBUTE_ON_RELATION = "64";
  /**
   * The INFO_ prefix sets these three keys apart from the ERR_ keys by name only; they go through
   * the same getMsgObject calls.
   */
  public static final String INFO_OBJECT_TYPE_CACHE_CONSTRUCTED = "65";
  public static final String INFO_OBJECT_TYPE_CACHE_INVALIDATED = "66";
  public static final String INFO_OBJECT_TYPE_CACHE_INVALIDATED_FOR_KEY = "67";
  public static final String ERR_CANNOT_RETURN_FULL_OBJECTS_WITH_MULTIVALUED_WHERE = "68";
  public static final String ERR_FOUND_TOO_MANY_OBJECTS_FOR_UNIQUE_NAME = "69";
  public static final String ERR_DEPLOYMENT_TYPE_INVALID = "70";
  public static final String ERR_NO_DOCUMENT_BODY = "71";
  public static final String ERR_NO_PLACEMENT_PATH = "72";
  public static final String ERR_DEPLOYMENT_TYPE_MISMATCH = "73";
  public static final String ERR_PUBLISH_DATE_VALUE = "74";
  public static final String ERR_UNPUBLISH_DATE_VALUE = "75";
  public static final String ERR_UNPUBLISH_DATE_INVALID = "76";
  public static final String ERR_NULL_MANAGED_OBJECT_FOR_ID = "77";
  public static final String ERR_QUERY_RETURNED_NO_OBJECTS = "78";
  public static final String ERR_QUERY_RETURNED_WRONG_NUMBER_OF_OBJECTS = "79";
  public static final String ERR_FOUND_TOO_MANY_SITES_FOR_CHANNEL = "80";
  /**
   * Permission-denied keys (81 here, 91 and 98 below) share the numbering with the error keys, and
   * their place in the sequence carries no meaning of its own.
   */
  public static final String PERM_DENIED_CAPABILITIES_ON_OBJECTS = "81";
  public static final String ERR_COMMIT_FAILED_WITH_REASON = "82";
  public static final String ERR_NO_PARAMETER_OBJECT_FOR_QUERY = "83";
  public static final String ERR_FIND_FAILED_EXTENDED = "84";
  public static final String ERR_XML_MARSHALLING_WITH_ID = "85";
  /**
   * Keys without the ERR_ prefix, such as this one and CATEGORY_LABEL_DESCRIPTION, use exactly the
   * same lookup as the error keys.
   */
  public static final String NULL_ID_TEXT = "86";
  public static final String ERR_XML_IMPORT_WITH_NAME = "87";
  public static final String ERR_REQUIRED_ATTRIBUTE_NOT_POPULATED = "88";
  public static final String ERR_PRIMARY_KEY_ATTRIBUTE_NOT_POPULATED = "89";
  public static final String ERR_RELATION_NOT_DEFINED = "90";
  public static final String PERM_DENIED_CAPABILITIES_ON_OBJECT = "91";
  public static final String ERR_SF_READ_FAILED = "92";
  public static final String ERR_SF_WRITE_FAILED = "93";
  public static final String ERR_DB_CONNECTION_FAILED = "94";
  public static final String ERR_DB_ERROR_LOAD_CONTENT_ASSOCIATIONS = "95";
  public static final String ERR_DB_ERROR_LOAD_APPROVAL_STATUS = "96";
  public static final String ERR_GET_DEPTYPE_FOR_SF_CREATE = "97";
  public static final String PERM_DENIED_CAPABILITIES = "98";
  public static final String ERR_ITEM_PUBLISHED_WITH_NO_ASSOC_TO_STAGE = "99";
  public static final String ERR_ASSOCIATED_CONTENT_NOT_FOUND = "100";
  public static final String VERSION_RELATION_UNDEFINED = "101";
  public static final String CI_COMMIT_ERR_INVALID_CT_STATUS = "102";
  public static final String CI_REMOVE_ERR_INVALID_CT_STATUS = "103";
  public static final String ERR_DB_ERROR_LOAD_ACL = "104";
  public static final String ERR_MO_DATA_READ = "105";
  public static final String ERR_MO_DATA_WRITE = "106";
  public static final String ERR_REMOVE_FAILED_WITH_REASON = "107";
  public static final String ERR_LOCALE_NOT_FOUND = "108";
  public static final String ERR_LOCALE_NOT_ACTIVE = "109";
  public static final String ERR_TG_SET_WHEN_OBJECT_TYPE_NOT_MULTILINGUAL = "110";
  public static final String ERR_SHARABLE_SET_WHEN_OBJECT_TYPE_NOT_MULTILINGUAL = "111";
  public static final String ERR_INVALID_TRANSLATION_GROUP = "112";
  public static final String ERR_SHARABLE_SET_WHEN_CONTENT_ITEM_NOT_MULTILINGUAL = "113";
  public static final String ERR_WRONG_TYPE_FOR_TRANSLATION_GROUP = "114";
  public static final String ERR_TARGETING_RULE_SET_WHEN_OBJECT_TYPE_NOT_TARGETABLE = "115";
  public static final String ERR_INVALID_TARGETING_RULE_ID = "116";
  public static final String ERR_TARGETING_RULE_NOT_FOUND = "117";
  public static final String ERR_WRONG_OBJECT_TYPE_REF = "118";
  public static final String ERR_MANAGED_OBJECT_REF_FILTER_NULL = "119";
  public static final String ERR_INVALID_PLACEMENT_PATH = "120";
  public static final String ERR_PUBLISH_UNPUBLISH_DATES_INVALID = "121";
  public static final String ERR_FAILED_TO_DELETE_OLD_FILE_CONTENTS = "122";
  public static final String ERR_FAILED_TO_MKDIR_FOR_FILE_CONTENTS = "123";
  public static final String ERR_FAILED_TO_PLACE_NEW_FILE_CONTENTS = "124";
  public static final String ERR_FAILED_TO_MOVE_FILE_CONTENTS = "125";
  public static final String ERR_TAXONOMY_NOT_FOUND = "126";
  public static final String ERR_CATEGORY_NOT_FOUND = "127";
  public static final String ERR_RELATION_MINIMUM_VIOLATION = "128";
  public static final String ERR_RELATION_MAXIMUM_VIOLATION = "129";
  public static final String ERR_RELATION_NOT_DEFINED_AS_SUB_RELATION = "130";
  public static final String ERR_FAILED_TO_DELETE_TEMPORARY_FILE_CONTENTS = "131";
  public static final String ERR_FAILED_TO_REVERT_NEW_FILE_CONTENTS = "132";
  public static final String ERR_FAILED_TO_REVERT_OLD_FILE_CONTENTS = "133";
  public static final String ERR_FAILED_TO_REVERT_FILE_CONTENTS_MOVE = "134";
  public static final String ERR_NO_PUBLIC_DOMAIN_LABEL_FOR_CATEGORY_MIGRATION = "135";
  public static final String ERR_PARENT_LABEL_NOT_FOUND = "136";
  public static final String ERR_LABEL_NAME_DUPLICATE = "137";
  public static final String CATEGORY_LABEL_DESCRIPTION = "138";
  public static final String ERR_NO_TABLES_SPECIFIED_IN_QUERY = "139";
  public static final String MO_COMMIT_ERR_OT_TRANSIENT = "140";
  public static final String MO_REMOVE_ERR_OT_TRANSIENT = "141";
  public static final String ERR_NO_MANAGED_OBJECT_FOR_JSON = "142";
  public static final String ERR_NO_JSON_OBJECT = "143";
  public static final String ERR_IMPORTING_JSON = "144";
  public static final String ERR_JSON_VALUE_REQUIRED = "145";
  public static final String ERR_JSON_VALUE_UNSUPPORTED = "146";
  public static final String NO_ACE_AGENT_TYPE = "147";
  public static final String INVALID_ACE_AGENT_TYPE = "148";
  public static final String UNSUPPORTED_ACE_AGENT_TYPE = "149";
  public static final String INVALID_ACE_USER_NAME = "150";
  public static final String INVALID_ACE_GROUP_NAME = "151";
  public static final String INVALID_CAPABILITY = "152";
  public static final String INVALID_DATE_FORMAT = "153";
  public static final String ERR_JSON_VALUE_HAS_WRONG_TYPE = "154";
  public static final String ERR_JSON_ARRAY_VALUE_HAS_WRONG_TYPE = "155";
  /**
   * The last three keys concern enlistment queries; 158 is the highest number in use.
   */
  public static final String ERR_ENLISTMENT_QUERY_ON_CDA = "156";
  public static final String ERR_ENLISTMENT_QUERY_NOT_TOP_RELATION_ONLY = "157";
  public static final String ERR_ENLISTMENT_QUERY_HAS_NON_TOP_LEVEL_TERMS = "158";
  /**
   * Single shared instance created when the class is initialized; 26 is passed to the parent as
   * the product id, and the other two arguments repeat BUNDLE and PACKAGE_ID.
   */
  private static ServerPersistMsg mInst = new ServerPersistMsg(
    26, "com.garderen.as.server.persist.ServerPersistMsg", 
    150);

  /**
   * Private, so code outside this class reaches the catalog only through the static getMsgObject
   * methods.
   */
  private ServerPersistMsg(int productId, String bundleName, int packageId) {
    super(productId, bundleName, packageId);
  }

  /**
   * Passes the caller's array unchanged; the class loader is the one that loaded ServerPersistMsg,
   * found through mInst.getClass().
   */
  public static MsgObject getMsgObject(String key, Object[] args)
  {
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

  /**
   * With no arguments, null is passed as the argument array rather than an empty array.
   */
  public static MsgObject getMsgObject(String key) {
    return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
  }

  /**
   * Wraps the single argument in a one-element array; a null arg still yields an array of length 1
   * holding null, unlike the no-argument form.
   */
  public static MsgObject getMsgObject(String key, Object arg) {
    Object[] args = { arg };
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

  /**
   * Arguments keep their order: arg1 fills index 0 and arg2 index 1 of the array handed to getMO.
   */
  public static MsgObject getMsgObject(String key, Object arg1, Object arg2) {
    Object[] args = { arg1, arg2 };
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

  /**
   * Three arguments become a three-element array; for more, callers use the Object[] form.
   */
  public static MsgObject getMsgObject(String key, Object arg1, Object arg2, Object arg3) {
    Object[] args = { arg1, arg2, arg3 };
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

  /**
   * Same as the array form above, but with the caller's class loader in place of this class's own.
   */
  public static MsgObject getMsgObject(ClassLoader loader, String key, Object[] args)
  {
    return mInst.getMO(loader, key, args);
  }

  /**
   * Loader-taking counterpart of the no-argument form; it also passes null for the arguments.
   */
  public static MsgObject getMsgObject(ClassLoader loader, String key) {
    return mInst.getMO(loader, key, null);
  }

  /**
   * Like the single-argument form above, a null arg becomes a one-element array holding null.
   */
  public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg) {
    Object[] args = { arg };
    return mInst.getMO(loader, key, args);
  }

  /**
   * Arguments fill the array in the order given, arg1 first.
   */
  public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2)
  {
    Object[] args = { arg1, arg2 };
    return mInst.getMO(loader, key, args);
  }

  /**
   * Loader-taking counterpart of the three-argument form; the array keeps arg1, arg2 and arg3 in
   * that order.
   */
  public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2, Object arg3)
  {
    Object[] args = { arg1, arg2, arg3 };
    return mInst.getMO(loader, key, args);
  }
}
