/*
 * Holds the message keys for this package as string constants and builds MsgObject instances from
 * those keys through static getMsgObject overloads. One instance, created during class
 * initialization with this class's bundle name, product id and package id, backs every call, and
 * the private constructor prevents any other instance. Each overload packs its trailing arguments
 * into an Object array in the order given and forwards it, with the key and a class loader, to the
 * inherited getMO. Overloads without a loader pass the loader that loaded this class. Callers
 * choose a key constant, supply the arguments that message expects, and get back the MsgObject
 * that getMO returns.
 */
package com.garderen.cms.server.objdata;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * Final together with the private constructor below, so the only SObjDMsg that ever exists is
 * mInst, and all lookups go through the static methods.
 */
public final class SObjDMsg extends MsgCat {

  /**
   * The bundle name is a literal equal to this class's fully qualified name, not derived from
   * getClass(). Moving or renaming the class leaves this string unchanged unless it is edited to
   * match.
   */
  private static final String BUNDLE = "com.garderen.cms.server.objdata.SObjDMsg";

  /**
   * Passed unchanged as the packageId argument of the MsgCat constructor when mInst is built.
   */
  private static final int PACKAGE_ID = 2;

  /**
   * Each key is a decimal number held as a String, and it is the value, not the constant name,
   * that reaches getMO. Changing a value silently changes which entry every caller requests while
   * all callers still compile. Values here are distinct, so two names never share one key.
   */
  public static final String ERR_DEPTYPE_EXISTS = "1";

  public static final String ERR_CANNOT_REMOVE_SYS_DEPTYPE = "2";

  public static final String ERR_DEPTYPE_DOES_NOT_EXIST = "3";

  public static final String ERR_TYPE_DOES_NOT_EXIST = "4";

  public static final String ERR_CANNOT_REMOVE_ALL_DEPTYPES = "5";

  public static final String ERR_CLOSE_RESULTS = "6";

  public static final String ERR_SCHEDOP_NOT_EXIST = "7";

  public static final String ERR_SCHEDOP_ALREADY_EXISTS = "8";

  public static final String ERR_SCHEDOP_OPNAME_MISSING = "9";

  public static final String ERR_SCHEDOP_DESTINATION_MISSING = "10";

  public static final String ERR_SCHEDOP_DESTINATION_INVALID = "11";

  public static final String ERR_SCHEDOP_DESTINATION_NOT_JMS = "12";

  public static final String ERR_SCHEDOP_MISSING_START_TIME = "13";

  public static final String ERR_SCHEDOP_START_TIME_INVALID = "14";

  public static final String ERR_SCHEDOP_LATE_START_TIME = "15";

  public static final String ERR_SCHEDOP_INTERVAL_INVALID = "16";

  public static final String ERR_SCHEDOP_TIMER_CREATE = "17";

  /**
   * The WARN_ prefix is only part of the name. The value continues the same numeric sequence as
   * the ERR_ keys, and nothing in this class handles it any differently.
   */
  public static final String WARN_SCHEDOP_TIMER_REMOVE = "18";

  public static final String ERR_SCHEDOPS_TIMERNOTDEF = "19";

  public static final String ERR_SCHEDOPS_TIMERMGR = "20";

  public static final String ERR_SCHEDOP_INTERVAL_TYPE_INVALID = "21";

  public static final String ERR_ILLEGAL_SET = "22";

  public static final String ERR_IO_EX = "23";

  public static final String ERR_NO_SNAPSHOT_WITH_LABEL = "24";

  public static final String ERR_NO_OBJECT_WITH_ID = "25";

  public static final String ERR_UNKNOWN_DEPTYPE_NAME = "26";

  public static final String ERR_BLANK_NAME = "27";

  public static final String ERR_EXPORT = "28";

  public static final String ERR_PROJ_PATH_IN_USE = "29";

  public static final String ERR_NO_PROJ_PATH = "30";

  public static final String ERR_NO_SNAPSHOT_FOR_DELETED_OBJ = "31";

  public static final String ERR_NAME_REQUIRED_WITH_PARENT_ID = "32";

  public static final String ERR_PROJ_PATH_WITH_PARENT_ID = "33";

  public static final String ERR_PARENT_ID_REQUIRED = "34";

  public static final String ERR_NO_PROJECT_WITH_ID = "35";

  public static final String ERR_NAME_WITH_PROJ_PATH = "36";

  public static final String ERR_NO_PROJECT_WITH_PATH = "37";

  public static final String ERR_PARENT_ID_REQUIRED_WITH_NAME = "38";

  public static final String ERR_MISSING_PARENT_AND_NAME = "39";

  public static final String ERR_INVALID_PROJ_ITEM_NAME = "40";

  public static final String ERR_CATEGORY_NOT_FOUND = "41";

  public static final String ERR_INVALID_CATEGORY_PATH = "42";

  public static final String ERR_CANNOT_GET_NULL_CATEGORY_PARENT = "43";

  public static final String ERR_CANNOT_SET_NULL_CAT_PARENT = "44";

  public static final String ERR_CAT_NOT_IN_TAXONOMY = "45";

  public static final String ERR_CANNOT_GET_NULL_CATEGORY_CHILD_COUNT = "46";

  public static final String ERR_CANNOT_GET_NULL_CATEGORY = "47";

  public static final String ERR_CANNOT_GET_NULL_CATEGORY_CHILD = "48";

  public static final String ERR_CATEGORY_NAME_NOT_BLANK = "49";

  public static final String ERR_INVALID_CATEGORY_NAME = "50";

  public static final String ERR_CATEGORY_ALREADY_EXISTS = "51";

  /**
   * Numbering jumps from 51 to 54 here. No constant in this class holds 52 or 53, so a new key
   * should take a value that no constant here already uses.
   */
  public static final String ERR_NO_LEADING_PATH_SEP = "54";

  public static final String ERR_NO_PARENT_PROJECT_PATH = "55";

  public static final String AUTH_ERR_CANT_MODIFY_DURING_MOVE = "56";

  public static final String AUTH_ERR_CANT_ADD_DURING_MOVE = "57";

  public static final String AUTH_ERR_CANT_ADD_DURING_CREATE = "58";

  public static final String AUTH_ERR_CANT_CREATE_ROOT_PROJ = "59";

  public static final String ERR_UNKNOWN_USER = "60";

  public static final String ERR_UNKNOWN_GROUP = "61";

  public static final String ERR_UNKNOWN_CAPABILITY = "62";

  public static final String WARN_MISSING_FILE_ON_LOGICAL_REMOVE = "63";

  public static final String WARN_MISSING_FILE_ON_REMOVE = "64";

  public static final String WARN_MISSING_FILE_ON_UPDATE = "65";

  public static final String ERR_ASSOC_NULL_OBJIDS = "66";

  public static final String ERR_ASSOC_NULL_CATIDS = "67";

  public static final String ERR_ASSOC_NULL_TAXID = "68";

  public static final String ERR_ASSOC_INVALID_CAT_IDS = "69";

  public static final String ERR_ASSOC_INVALID_OBJ_IDS = "70";

  public static final String ERR_INVALID_RETURN_COUNT = "71";

  public static final String ERR_UPDATE_READ_ONLY_FILE = "72";

  public static final String ERR_INVALID_DEPGRP_NAME = "73";

  public static final String ERR_DEPGRP_NAME_IN_USE = "74";

  /**
   * Values skip from 74 to 78 and then to 81 and 84. The sequence is not contiguous, so the count
   * of constants does not equal the highest key.
   */
  public static final String ERR_NULL_ASSOC_QUERY = "78";

  public static final String ERR_PKG_NAME_IN_USE = "81";

  public static final String ERR_DEFAULT_DEPTYPE_IN_USE = "84";

  public static final String ERR_NULL_TAXCATEGORY_QUERY = "85";

  public static final String ERR_TAXCATEGORY_INVALID_TAXID = "86";

  public static final String ERR_TAXCATEGORY_INVALID_PARENTID = "87";

  public static final String ERR_MISMATCHED_TYPES = "88";

  public static final String ERR_NOTE_BLANK = "89";

  public static final String ERR_NOTE_INDEX_OUT_OF_RANGE = "90";

  public static final String ERR_NOTE_TEXT_TOO_BIG = "91";

  public static final String ERR_DEPLOYMENTDATA_KEY_BLANK = "92";

  public static final String ERR_DEPLOYMENTDATA_KEY_TOO_BIG = "93";

  public static final String ERR_DEPLOYMENTDATA_VALUE_BLANK = "94";

  public static final String ERR_DEPLOYMENTDATA_VALUE_TOO_BIG = "95";

  /**
   * INFO_ keys draw from the same value sequence as the error and warning keys. The prefix is the
   * only difference visible here.
   */
  public static final String INFO_LOGICAL_REMOVE = "96";

  public static final String INFO_PHYSICAL_REMOVE = "97";

  public static final String INFO_PURGE_DELETED = "98";

  public static final String ERR_SINGLE_ASS_VIOLATION = "99";

  /**
   * After 100 the next value is 102. No constant in this class has the value 101.
   */
  public static final String WARN_ASSDEL_ON_TAXDEL = "100";

  public static final String ERR_SINGLE_ASS_RESTORE = "102";

  public static final String WARN_ASSDEL_ON_CATDEL = "103";

  public static final String ERR_NOT_A_PROJECT = "104";

  public static final String ERR_SET_PARENT_TO_SELF = "105";

  public static final String ERR_SET_PARENT_TO_DESCENDANT = "106";

  public static final String ERR_OPCODE_NOT_FOUND = "107";

  public static final String ERR_DEFID_NOT_VALID = "108";

  public static final String ERR_DEFID_MATCHES_ID = "109";

  public static final String ERR_NONEXISTING_WFDEFINITION = "110";

  public static final String ERR_DEFID_MISSING = "111";

  public static final String ERR_PROJECTID_NOT_VALID = "112";

  public static final String ERR_NONEXISTING_PROJECT = "113";

  public static final String ERR_DEPLOYTYPE_NOT_VALID = "114";

  public static final String ERR_OBJTYPE_MISSING = "115";

  public static final String ERR_DEFAULT_NOT_VALID = "116";

  public static final String ERR_OBJTYPE_NOT_VALID = "117";

  public static final String ERR_CANT_REMOVE_INTERNAL_SNAPSHOT = "118";

  public static final String ERR_FINDING_CMSOBJ = "119";

  public static final String ERR_NO_OBJECT_WITH_SNAPSHOT = "120";

  public static final String ERR_NO_OBJECT_WITH_PATH = "121";

  public static final String ERR_ASSOC_TMP_NOT_EMPTY = "122";

  public static final String ERR_INVALID_ASSOC_CREATE = "123";

  public static final String WARN_ASSOCS_LOST_ON_RESTORE = "124";

  public static final String ERR_SINGLE_ASSOC_MOD = "125";

  public static final String ERR_DESC_CANT_BE_PARENT = "126";

  public static final String ERR_SIBLING_CAT_ALREADY_EXISTS = "127";

  public static final String ERR_CANNOT_SET_NULL_CATEGORY_NAME = "128";

  public static final String ERR_CANNOT_DELETE_RECORDSOURCE_WITH_RECORDS = "129";

  public static final String WARN_ASSOCS_LOST_ON_IMPORT = "130";

  public static final String ERR_ASSOC_IMPORT_NULL_OBJID = "131";

  public static final String ERR_RECORD_KEY_IN_USE = "132";

  public static final String ERR_RESERVED_RS_NAME = "133";

  public static final String ERR_RS_NAME_NOT_FOUND = "134";

  public static final String ERR_WFREFDATA_NO_LEADING_PATH_SEP = "135";

  public static final String ERR_WFREFDATA_PATH_EXISTS = "136";

  public static final String ERR_WFPAYLOAD_CONTENT_NO_LEADING_PATH_SEP = "137";

  public static final String ERR_NULL_REF_QUERY = "138";

  public static final String ERR_NULL_REF_QUERY_TERM_VALUE = "139";

  public static final String ERR_REF_QUERY_WHERE_CLAUSE = "140";

  public static final String ERR_REF_QUERY_RETURNS = "141";

  public static final String ERR_ILLEGAL_OP_ON_DEFAULT_DG = "142";

  public static final String ERR_RECURSE_SNAP_NOT_ALLOWED = "143";

  public static final String ERR_TAX_SNAP_NOT_FOUND = "144";

  public static final String ERR_SNAPSHOTS_NOT_SUPPORTED = "145";

  public static final String ERR_SNAPSHOT_ID_NOT_FOUND = "146";

  public static final String ERR_SNAPSHOT_DELETED_NOT_FOUND = "147";

  public static final String ERR_SNAPSHOT_DELETED_ID_NOT_FOUND = "148";

  public static final String ERR_NO_FILE_ITEM_SNAPSHOT = "149";

  public static final String ERR_INCOMPATIBLE = "150";

  public static final String ERR_NOT_A_GROUP_ITEM = "151";

  public static final String ERR_NO_RETURN_PROPERTIES = "152";

  public static final String ERR_MAX_EXCEEDS = "153";

  public static final String ERR_NOT_REMOVABLE = "154";

  public static final String ERR_NO_REC_FOR_PATH = "155";

  public static final String ERR_NO_REC = "156";

  public static final String ERR_LOOKUP_REC_HOME = "157";

  public static final String ERR_NO_REC_SOURCE = "158";

  public static final String ERR_NO_REC_KEY = "159";

  public static final String ERR_REC_RESTORE = "160";

  public static final String ERR_NO_REC_SNAPSHOT_ID = "161";

  public static final String ERR_NO_COMPLEX_SNAPSHOT_ID = "162";

  public static final String ERR_DUPLICATE_QUERY_TYPE = "163";

  public static final String ERR_INVALID_QUERY_TYPE = "164";

  public static final String ERR_NO_DEFAULT_FILE_SOURCE = "165";

  public static final String ERR_NO_FILE_SOURCE_WITH_ID = "166";

  public static final String ERR_NO_FILE_SOURCE_WITH_NAME = "167";

  public static final String ERR_NO_FILE_ITEM_WITH_PATH = "168";

  public static final String ERR_NO_FILE_ITEM_WITH_PLACEMENT_PATH = "169";

  public static final String ERR_EMPTY_PLACEMENT_PATH = "170";

  public static final String ERR_PLACEMENT_PATH_INUSE = "171";

  public static final String ERR_DELETE_PROJECT = "172";

  public static final String ERR_MISSING_MOUNT_PATH = "173";

  public static final String ERR_MOUNT_PATH_DOES_NOT_EXIST = "174";

  public static final String ERR_MOUNT_PATH_NOT_DIRECTORY = "175";

  public static final String ERR_MOUNT_PATH_INUSE = "176";

  public static final String ERR_MISSING_WRITABLE_FLAG = "177";

  public static final String ERR_MOUNT_NOT_ACCESSIBLE = "178";

  public static final String ERR_FILE_SOURCE_ALREADY_EXISTS = "179";

  public static final String ERR_REMOVE_DEFAULT_FILE_SOURCE = "180";

  public static final String ERR_DELETE_FILE_SOURCE = "181";

  public static final String ERR_MODIFY_DEFAULT_FILE_SOURCE = "182";

  public static final String ERR_NO_REC_ID = "183";

  public static final String ERR_NO_REC_SOURCE_FOR_PATH = "184";

  public static final String ERR_NO_ACL_FOR_OBJECT = "185";

  public static final String ERR_INVALID_IMPORT_HANDLER = "186";

  public static final String ERR_INVALID_PACKAGE_MANIFEST_ITEM = "187";

  public static final String ERR_INVALID_PACKAGE_MANIFEST_DEPENDENCY = "188";

  public static final String ERR_INVALID_FILE_SOURCE_ID = "189";

  public static final String ERR_INVALID_PLACEMENT_PATH_FOR_ITEM = "190";

  public static final String ERR_INVALID_BUNDLE_OBJECT_TYPE = "191";

  public static final String ERR_FILE_NOT_FOUND = "192";

  public static final String ERR_DIR_FOUND = "193";

  public static final String ERR_FILE_NOT_FOUND_IN_DATASOURCE = "194";

  public static final String ERR_NO_DYNAMIC_SNAPSHOT_ID = "195";

  public static final String ERR_DIR_FOUND_IN_DATASOURCE = "196";

  public static final String ERR_CREATE_DIR = "197";

  public static final String ERR_DELETE_DIR = "198";

  public static final String ERR_RENAMING = "199";

  public static final String ERR_RENAMING_NO_SRC = "200";

  public static final String ERR_RENAMING_DEST_EXISTS = "201";

  public static final String ERR_CREATING_FILE = "202";

  public static final String ERR_REMOVING_FILE = "203";

  public static final String ERR_ROLLINGBACK_FILE = "204";

  public static final String ERR_UPDATING_FILE = "205";

  public static final String ERR_COMMINTTING_UPDATE = "206";

  public static final String ERR_ROLLINGBACK_UPDATE = "207";

  public static final String ERR_REMOVING_FILE_IN_DATASOURCE = "208";

  public static final String ERR_COMMINTTING_REMOVE = "209";

  public static final String ERR_ROLLINGBACK_REMOVE = "210";

  public static final String ERR_MOVING_FILE = "211";

  public static final String ERR_RESTORING_FILE = "212";

  public static final String ERR_ROLLINGBACK_MOVE = "213";

  public static final String ERR_COPY = "214";

  public static final String ERR_CREATING_SNAPSHOT = "215";

  public static final String ERR_REMOVING_SNAPSHOT = "216";

  public static final String ERR_RESTORING_SNAPSHOT = "217";

  public static final String ERR_RESTORING_TABLESET_INFO = "218";

  public static final String ERR_MISSING_DS = "219";

  public static final String ERR_MISSING_SCHEMA = "220";

  public static final String ERR_REC_EXISTS = "221";

  public static final String ERR_DS_NOT_FOUND = "222";

  public static final String ERR_SCHEMA_WITHOUT_SOURCE_NAME = "223";

  public static final String ERR_CONNECTING_TO_DS = "224";

  public static final String ERR_CHANGING_SCHEMA = "225";

  public static final String ERR_NO_COMPLEX_REC_SOURCE_ID = "226";

  public static final String ERR_NO_TAXONOMY_SNAPSHOT_ID = "227";

  public static final String ERR_NO_TAXONOMY_PROJECT_PATH = "228";

  public static final String ERR_NO_TAXONOMY_FOR_ID = "229";

  public static final String ERR_TAXONOMY_LOOKUP = "230";

  public static final String ERR_NO_WORKFLOW_DEF = "231";

  public static final String ERR_NO_PAYLOAD_OBJECT_FOR_PATH = "232";

  public static final String ERR_NO_PAYLOAD_OBJECT_FOR_PROCESS_ID = "233";

  public static final String ERR_RENAME_RECORDSOURCE = "234";

  public static final String INFO_BEFORE_JNDI_LOOKUP = "235";

  public static final String INFO_AFTER_JNDI_LOOKUP = "236";

  public static final String ERR_NO_TAXONOMY_CAT_ID = "237";

  /**
   * These keys use an ERROR_ prefix rather than ERR_, but their values simply continue the
   * sequence from 237. Callers must use the names exactly as declared.
   */
  public static final String ERROR_SCHEDOP_INIT_FAILURE = "238";

  public static final String ERROR_SCHEDOP_INVALIDATE_FAILURE = "239";

  public static final String ERROR_PROCESSMGRID_NOT_VALID = "240";

  public static final String INFO_EXCEPTION_IGNORED = "241";

  public static final String ERR_NO_PACKAGE_MANIFEST_WITH_PATH = "242";

  public static final String ERR_CONTENT_ITEM_PATH_EXISTS = "243";

  public static final String ERR_INVALID_CATS_ARRAY = "244";

  public static final String ERR_CANNOT_SET_NULL_CATEGORY_DESC = "245";

  public static final String ERR_SIBLING_CAT_EXISTS_MOVE = "246";

  public static final String ERR_CAT_PATH_TOO_LONG = "247";

  public static final String ERR_TAXCATEGORY_INVALID_ASSOCOBJID = "248";

  public static final String ERR_INVALID_PATHS_ARRAY = "249";

  public static final String ERR_NULL_ON_VALIDATE = "250";

  public static final String ERR_INVALID_CAT_ID = "251";

  public static final String ERR_REGEN_RECORD_XML = "252";

  public static final String ERR_REGEN_SNAP_XML = "253";

  public static final String ERR_EP_ENTITY_NOT_REGISTERED = "254";

  public static final String ERR_GETTING_PLANJOB_CANDIDATES = "255";

  public static final String ERR_INIT_SUBJOB_HISTORY = "256";

  public static final String ERR_FINAL_SUBJOB_HISTORY = "257";

  public static final String ERR_REMOVING_COMPLETED_SUBJOB = "258";

  public static final String ERR_REMOVING_JOB = "259";

  public static final String ERR_JOB_ID = "260";

  public static final String WARN_SUPPORT_REQUIRED = "261";

  public static final String ERR_EXPIRED_SNAPSHOT = "262";

  public static final String ERR_INVALID_CP_OVERRIDE = "263";

  public static final String INFO_UNEXPECTED_CP_UPDATE = "264";

  public static final String ERR_INVALID_CP_FOR_CD_RESET = "265";

  /**
   * Highest key in the class. A key appended after it would take a value above 266 so that it
   * stays distinct from every existing value.
   */
  public static final String ERR_FILEDATA_NOT_CMS_MODIFIABLE = "266";

  /**
   * Built during static initialization, before any getMsgObject call can run, because invoking a
   * static method first completes class initialization. BUNDLE and PACKAGE_ID are compile-time
   * constants, so their values are already fixed at this point regardless of declaration order.
   * The 7 is passed as the productId argument. Every call shares this single instance.
   */
  private static SObjDMsg mInst = new SObjDMsg(7, BUNDLE, PACKAGE_ID);

  /**
   * Called only by the mInst initializer. It forwards its three values to MsgCat unchanged and
   * does nothing else.
   */
  private SObjDMsg(int productId, String bundleName, int packageId) {
    super(productId, bundleName, packageId);
  }

  /**
   * The caller's array reaches getMO as is, with no copying or length check in this method. A
   * String[] or any other reference array also binds here and is treated as the whole argument
   * list, not as a single argument.
   */
  public static MsgObject getMsgObject(String key, Object[] args) {
    // Because the class is final, getClass() is always SObjDMsg.class, so this loader is the one
    // that loaded SObjDMsg.
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

  /**
   * Passes null rather than an empty array for messages without arguments. A call written as
   * getMsgObject(key, null) also resolves to the Object[] overload, because Object[] is more
   * specific than Object, so it too sends null instead of a one-element array.
   */
  public static MsgObject getMsgObject(String key) {
    return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
  }

  public static MsgObject getMsgObject(String key, Object arg) {
    // Wraps the single value in a one-element array. A variable that holds null and is typed
    // Object arrives as {null}, with one slot, which differs from the null array sent by the
    // key-only overload.
    Object[] args = { arg };
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

  public static MsgObject getMsgObject(String key, Object arg1, Object arg2) {
    // Argument order is preserved: arg1 goes to index 0 and arg2 to index 1, which is the order
    // getMO receives them in.
    Object[] args = { arg1, arg2 };
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

  public static MsgObject getMsgObject(String key, Object arg1, Object arg2, Object arg3) {
    // Three values become a three-element array in call order. Messages with more than three
    // arguments have to use an Object[] overload.
    Object[] args = { arg1, arg2, arg3 };
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

  /**
   * Same as the array overload above, except the caller chooses which loader getMO receives
   * instead of the one that loaded this class. The loader and the array are passed through without
   * checks.
   */
  public static MsgObject getMsgObject(ClassLoader loader, String key, Object[] args) {
    return mInst.getMO(loader, key, args);
  }

  /**
   * A literal null in the loader position cannot be resolved, because it fits both this method and
   * getMsgObject(String, Object). A loader expression with a declared ClassLoader type avoids that
   * compile-time ambiguity.
   */
  public static MsgObject getMsgObject(ClassLoader loader, String key) {
    return mInst.getMO(loader, key, null);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg) {
    // Single argument wrapped like its loader-free counterpart, with the caller's loader forwarded
    // in place of this class's loader.
    Object[] args = { arg };
    return mInst.getMO(loader, key, args);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2) {
    // Two arguments keep their call order at indexes 0 and 1 before reaching getMO with the given
    // loader.
    Object[] args = { arg1, arg2 };
    return mInst.getMO(loader, key, args);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2, Object arg3) {
    // Three arguments become a three-element array in call order. The caller's loader is passed
    // straight through with the key.
    Object[] args = { arg1, arg2, arg3 };
    return mInst.getMO(loader, key, args);
  }
}
