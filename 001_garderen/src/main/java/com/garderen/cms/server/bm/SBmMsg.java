/*
 * Turns string message keys into MsgObject values through one shared instance of a MsgCat
 * subclass. Every getMsgObject overload packs its arguments into an Object array, or passes a null
 * array when there are none, and forwards that array with a key and a class loader to the
 * inherited getMO. Overloads that take no loader use the loader that loaded this class, while the
 * others pass the caller's loader through. The shared instance is built during class
 * initialization, so it exists before any overload can run. The keys are public String constants
 * whose values are decimal numbers written as text.
 */
package com.garderen.cms.server.bm;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * Declared final with only a private constructor, so the instance held in mInst is the only one,
 * and callers reach it just through the static getMsgObject overloads.
 */
public final class SBmMsg extends MsgCat
{
  /**
   * Holds the same text that the mInst initializer passes as its bundle name, but that initializer
   * writes the text out as a literal and does not read this field, so editing one leaves the other
   * unchanged.
   */
  private static final String BUNDLE = "com.garderen.cms.server.bm.SBmMsg";
  /**
   * Equals the literal passed as packageId when mInst is built; as with BUNDLE, the initializer
   * does not read this field, so the two values are kept equal only by hand.
   */
  private static final int PACKAGE_ID = 1;

  /**
   * Each key is a compile-time constant, so the Java compiler copies its value into every class
   * that names it. Reading a key therefore does not initialize this class, and a caller compiled
   * against an older value keeps that value until it is recompiled. getMO receives the value and
   * never the field name: getMsgObject(ERR_LOADING_CMSOBJ) passes the key "1" with a null
   * parameter array.
   */
  public static final String ERR_LOADING_CMSOBJ = "1";

  /**
   * Values rise by one from "1" here through "53", so at this point a key's value still matches
   * its position in the list.
   */
  public static final String ERR_STORING_CMSOBJ = "2";

  public static final String ERR_CREATING_CMSOBJ = "3";

  public static final String ERR_REMOVING_CMSOBJ = "4";

  public static final String ERR_FINDING_CMSOBJ = "5";

  public static final String ERR_ADDING_CMSOBJ_NOTE = "6";

  public static final String ERR_DELETING_CMSOBJ = "7";

  public static final String ERR_FORCING_CMSOBJ_LOCK = "8";

  public static final String ERR_FORCING_CMSOBJ_UNLOCK = "9";

  public static final String ERR_GETTING_CMSOBJ_BUNDLE = "10";

  public static final String ERR_CHECKING_CMSOBJ_LOCK = "11";

  public static final String ERR_LOCKING_CMSOBJ = "12";

  public static final String ERR_CHECKING_CMSOBJ_PERS_LOCK = "13";

  public static final String ERR_REMOVING_CMSOBJ_NOTE = "14";

  public static final String ERR_REPLACING_CMSOBJ_NOTE = "15";

  public static final String ERR_SETTING_CMSOBJ_BUNDLE = "16";

  public static final String ERR_UNLOCKING_CMSOBJ = "17";

  public static final String ERR_ADDING_TO_CMSOBJGRP = "18";

  public static final String ERR_REMOVING_FROM_CMSOBJGRP = "19";

  public static final String ERR_CANNOT_CREATE_CMSOBJ = "20";

  public static final String ERR_CANNOT_FIND_CMSOBJ = "21";

  public static final String ERR_NO_OBJDATA_INTERFACE = "22";

  public static final String ERR_CANNOT_GET_CMSOBJ_HOME = "23";

  public static final String ERR_GETTING_TYPE = "24";

  public static final String ERR_FINDING_OBJ_WITH_PATH = "25";

  public static final String ERR_GETTING_ROOT_PROJECTS = "26";

  public static final String ERR_OBJECT_EXISTS = "27";

  public static final String ERR_OBJECTS_EXIST = "28";

  public static final String ERR_PLACEMENT_PATH_EXISTS = "29";

  public static final String ERR_TYPE_NOT_FOUND = "30";

  public static final String ERR_DEPTYPE_NOT_FOUND = "31";

  public static final String ERR_CANNOT_DELETE_DEPTYPE = "32";

  public static final String ERR_DEPTYPE_DELETE = "33";

  public static final String ERR_TYPE_EXISTS = "34";

  public static final String ERR_GETTING_DEPTYPES = "35";

  public static final String ERR_CREATING_FILEDATASRC = "36";

  public static final String ERR_MARKING_FILEDATASRC = "37";

  public static final String ERR_NO_FILEDATASRC = "38";

  public static final String ERR_DELETE_DEFAULT_FILEDATASRC = "39";

  public static final String ERR_FINDING_FILEDATASRC_DEL = "40";

  public static final String ERR_INVALID_DS_NAME = "41";

  public static final String ERR_FINDING_FILEDATASRC = "42";

  public static final String ERR_FINDING_FILEDATASRC_ID = "43";

  public static final String ERR_NO_FILEDATASRC_FOUND = "44";

  public static final String ERR_FINDING_ALL_FILEDATASRC = "45";

  public static final String ERR_CREATING_TYPE = "46";

  public static final String ERR_CANNOT_DELETE_TYPE = "47";

  public static final String ERR_REMOVING_TYPE = "48";

  public static final String ERR_EMPTY_CACHENAMES_LIST = "49";

  public static final String ERR_UNKNOWN_CACHENAME = "50";

  public static final String ERR_CREATE_SNAPSHOT_N_FAILED = "51";

  public static final String ERR_CREATE_SNAPSHOT_FAILED = "52";

  public static final String ERR_DELETE_SNAPSHOT_FAILED = "53";

  /**
   * The sequence skips from "53" to "55", and then from "55" to "57", so from here on a key's
   * position in the list no longer matches its value.
   */
  public static final String ERR_GET_SNAPSHOT_FAILED = "55";

  public static final String ERR_RESTORE_SNAPSHOT_FAILED = "57";

  /**
   * From "58" the values again rise by one without a break as far as "79".
   */
  public static final String ERR_CANNOT_CREATE_FILEITEM = "58";

  public static final String ERR_CANNOT_FIND_FILEITEM = "59";

  public static final String ERR_CANNOT_GET_FILEITEM_HOME = "60";

  public static final String ERR_QUERY_NOT_IMPLEMENTED = "61";

  public static final String ERR_CREATING_DEPLOYGRP = "62";

  public static final String ERR_GETTING_DEPLOYGRP_OBJGRP = "63";

  public static final String ERR_ADDING_DEPLOYGRP_MEM = "64";

  public static final String ERR_REMOVING_DEPLOYGRP_MEM = "65";

  public static final String ERR_UNKNOWN_MANIFEST_STATUS = "66";

  public static final String ERR_INVALID_MANIFEST_STATUS = "67";

  public static final String ERR_FINDING_DEPLOYGRP = "68";

  public static final String ERR_FINDING_DEPLOYGRP_ID = "69";

  public static final String ERR_REMOVING_DEPLOYGRP = "70";

  public static final String ERR_REDEPLOYING_DEPLOYGRP = "71";

  public static final String ERR_MANIFEST_ENTRY_NOT_FOUND = "72";

  public static final String ERR_REMOVE_DEPLOYED_SNAPSHOT = "73";

  public static final String ERR_HAS_OBJECT = "74";

  public static final String ERR_CLOSING_EXPORT_STRM = "75";

  public static final String ERR_IMPORTING_FILE = "76";

  public static final String ERR_CHECKING_NAMED_OBJECT = "77";

  public static final String ERR_CHECKING_ROOT = "78";

  public static final String ERR_GETTING_CHILD_COUNT = "79";

  /**
   * No key is declared with the value "80"; the sequence goes from "79" for
   * ERR_GETTING_CHILD_COUNT to "81" here.
   */
  public static final String ERR_QUERYING_CONTENTS = "81";

  public static final String ERR_QUERYING_NEXT_CONTENTS = "82";

  public static final String ERR_CHECKING_ANCESTOR = "83";

  public static final String ERR_CANNOT_CREATE_PROJECTITEM = "84";

  public static final String ERR_DURING_DEMOTE = "85";

  public static final String ERR_DURING_PROMOTE = "86";

  public static final String ERR_CANNOT_FIND_PROJECTITEM = "87";

  public static final String ERR_CANNOT_FIND_PROJECTITEM_BY_PATH = "88";

  public static final String ERR_CANNOT_GET_PROJECTITEM_HOME = "89";

  public static final String ERR_CHECKING_PATHS_IN_USE = "90";

  public static final String ERR_FINDING_FILE_WITH_PLACEMENT_PATH = "91";

  public static final String ERR_FILEDATA_NOT_CMS_MODIFIABLE = "92";

  public static final String ERR_INVALID_FILE_CONFIG_INFO = "93";

  public static final String ERR_PLACEMENT_PATH_IN_USE = "94";

  public static final String ERR_SUBMIT_FILE_EXISTS = "95";

  public static final String ERR_SUBMITTING_FILE = "96";

  public static final String ERR_CREATING_FILE_ITEM = "97";

  public static final String ERR_REMOVING_FILE_ITEM = "98";

  public static final String ERR_GETTING_PLACEMENT_PATH = "99";

  public static final String ERR_GETTING_PROJECT_PATH = "100";

  public static final String ERR_MOVING_ID = "101";

  public static final String ERR_SETTING_FILE_BUNDLE = "102";

  public static final String ERR_RESYNC_NOT_INITIALIZED = "103";

  public static final String ERR_RESYNC_ALREADY_IN_PROGRESS = "104";

  public static final String ERR_CANNOT_LOG_XACT = "105";

  public static final String ERR_MODIFYING_DATA = "106";

  public static final String ERR_MODIFYING_PATH = "107";

  public static final String ERR_RESTORING_SNAPSHOT = "108";

  public static final String ERR_CANNOT_CREATE_TASK = "109";

  public static final String ERR_CANNOT_FIND_TASK = "110";

  public static final String ERR_CANNOT_GET_TASK_HOME = "111";

  public static final String ERR_FINDING_DYNAMIC_FILE = "112";

  public static final String ERR_CREATING_DYNAMIC_FILE = "113";

  public static final String ERR_REMOVING_DYNAMIC_FILE = "114";

  public static final String ERR_CHECKING_PLACEMENT_PATH = "115";

  public static final String ERR_ADDING_PLACEMENT_PATH = "116";

  public static final String ERR_REMOVING_PLACEMENT_PATH = "117";

  public static final String ERR_REMOVING_ALL_PLACEMENT_PATHS = "118";

  public static final String ERR_GETTING_VARS = "119";

  public static final String ERR_ADDING_VAR = "120";

  public static final String ERR_REMOVING_VAR = "121";

  public static final String ERR_CHECKING_VAR = "122";

  public static final String ERR_SETTING_DYNAMIC_FILE_BUNDLE = "123";

  public static final String ERR_FINDING_UPDATE_POLICY = "124";

  public static final String ERR_CONNECTING_TO_TMD = "125";

  public static final String ERR_WRITING_TO_TMD = "126";

  public static final String ERR_READING_FROM_TMD = "127";

  public static final String ERR_CLOSING_TMD = "128";

  public static final String ERR_CONNECTING_TO_PAD = "129";

  public static final String ERR_WRITING_TO_PAD = "130";

  public static final String ERR_WRITING_FILEDATA_TO_PAD = "131";

  public static final String ERR_READING_SEND_FILE_BYTE_FROM_PAD = "132";

  public static final String ERR_READING_FROM_PAD = "133";

  public static final String ERR_CLOSING_PAD = "134";

  public static final String ERR_FILEDATA_NOT_FOUND = "135";

  public static final String ERR_INIT_EXPORT_STRM_FAILED = "136";

  public static final String ERR_NO_IMPORT = "137";

  public static final String ERR_NO_BUSINESS_INTERFACE = "138";

  public static final String ERR_INVALID_IMPORT_PROJECT = "139";

  public static final String ERR_INVALID_FILENAME = "140";

  public static final String ERR_NOT_UPLOADED = "141";

  public static final String ERR_IMPORT_STATE = "142";

  public static final String ERR_IMPORT_METADATA_SYNTAX = "143";

  public static final String ERR_NO_SUCH_IMPORT_PROJECT = "144";

  public static final String ERR_FILEIMPORT_NO_SOURCE = "145";

  public static final String ERR_PLACEMENT_PATH_NOT_SPECIFIED = "146";

  public static final String ERR_DATASOURCE_NAME_DOESNT_EXIST = "147";

  public static final String ERR_CONTINUE_SUBMIT_ORDER = "148";

  public static final String ERR_FINISH_SUBMIT_ORDER = "149";

  public static final String ERR_CONTINUE_DOWNLOAD_ORDER = "150";

  public static final String ERR_DOWNLOAD_COUNT = "151";

  public static final String ERR_OPTION_IMPORT_ROOT = "152";

  public static final String ERR_DEPLOY_OBJECT = "153";

  public static final String ERR_DEPLOY_OBJECTS = "154";

  /**
   * This key has no ERR_, WARN_ or INFO_ prefix, and the next four use ERROR_. The prefix exists
   * only in the field name: getMsgObject treats every key the same way and forwards only the
   * value.
   */
  public static final String OBJ_NOT_IN_DEPLOYMENT_GROUP = "155";

  public static final String ERROR_ADD_ENDPOINT = "156";

  public static final String ERROR_REMOVE_ENDPOINT = "157";

  public static final String ERROR_CLEANUP_MANIFEST = "158";

  public static final String ERROR_GET_MEMBERS = "159";

  public static final String ERR_DATASOURCE_SCAN_EXISTS = "160";

  public static final String ERR_INVALID_PERIODTYPE = "161";

  public static final String ERR_CREATING_SCAN = "162";

  public static final String ERR_NO_DATASOURCE_SCAN_EXISTS = "163";

  public static final String ERR_REMOVING_SCAN = "164";

  public static final String ERR_MISSING_PROJECT = "165";

  public static final String ERR_INVALID_MDB_PARAM = "166";

  public static final String ERR_INVALID_MDB_PARAM_TYPE = "167";

  public static final String ERR_MISSING_MDB_PARAMS = "168";

  public static final String ERR_INCORRECT_MDB_PARAM_TYPE = "169";

  public static final String ERR_NEGATIVE_MDB_PARAM = "170";

  public static final String ERR_NONPOSITIVE_MDB_PARAM = "171";

  public static final String ERR_RW_FILESOURCE_SCAN_NOT_ALLOWED = "172";

  public static final String ERR_MANIFEST_SNAPSHOT_NOT_FOUND = "173";

  public static final String ERR_RESYNC_DATA_NOT_FOUND = "174";

  public static final String ERR_GETTING_CATEGORY_PARENT = "175";

  public static final String ERR_SETTING_CATEGORY_PARENT = "176";

  public static final String ERR_GETTING_CATEGORY_COUNT = "177";

  public static final String ERR_GETTING_CATEGORY_CHILD_COUNT = "178";

  public static final String ERR_GETTING_CATEGORY_PATH_CHILD_COUNT = "179";

  public static final String ERR_GETTING_CATEGORY = "180";

  public static final String ERR_GETTING_CATEGORY_WITH_PATH = "181";

  public static final String ERR_GETTING_CATEGORY_CHILDREN = "182";

  public static final String ERR_GETTING_CATEGORY_PATH_CHILDREN = "183";

  public static final String ERR_ADDING_CHILD_CATEGORY = "184";

  public static final String ERR_ADDING_CHILD_CATEGORY_WITH_PATH = "185";

  public static final String ERR_DELETING_CATEGORY = "186";

  public static final String ERR_DELETING_CATEGORY_WITH_PATH = "187";

  public static final String ERR_INVALID_FILE_TYPE = "188";

  public static final String ERR_CREATING_DEPTYPE = "189";

  public static final String ERR_INSTALL_CMS = "190";

  public static final String ERR_TAGGING = "191";

  public static final String ERR_UNTAGGING = "192";

  public static final String ERR_BULK_TAGGING = "193";

  public static final String ERR_BULK_UNTAGGING = "194";

  public static final String ERR_INVALID_OBJ_IDS = "195";

  public static final String ERR_FIND_RECORD_BYKEYS = "196";

  public static final String ERR_GETTING_OBJECT_TYPES = "197";

  /**
   * WARN_ keys take their values from the same running sequence as the ERR_ keys around them, so
   * the value alone does not reveal which prefix a key was declared with.
   */
  public static final String WARN_UPDATE_ERROR_DURING_SCAN = "198";

  public static final String WARN_DELETE_ERROR_DURING_SCAN = "199";

  public static final String WARN_CREATE_ERROR_DURING_SCAN = "200";

  public static final String ERR_ASSOC_NO_CURRENT_QUERY = "201";

  public static final String ERR_FINDING_RS_DATA = "202";

  public static final String ERR_FINDING_RECORD_SOURCE = "203";

  public static final String ERR_ADDING_SNAPSHOT_LABEL = "204";

  public static final String ERR_REMOVING_SNAPSHOT_LABEL = "205";

  public static final String ERR_FINDING_OBJECT_GROUP = "206";

  public static final String ERROR_NO_SUCH_ENDPOINT = "207";

  public static final String ERR_CANNOT_FIND_BY_NAME = "208";

  public static final String ERR_ADDING_ASSOCS = "209";

  public static final String ERR_REMOVING_ASSOCS = "210";

  /**
   * The sequence jumps from "210" to "212"; no field holds "211".
   */
  public static final String ERR_FINDING_PKG_BY_NAME = "212";

  public static final String ERR_ADDING_OBJ_TO_PKG = "213";

  public static final String ERR_REMOVING_OBJ_FROM_PKG = "214";

  public static final String ERR_ADDING_DEL_TO_PKG = "215";

  public static final String ERR_ADDING_DEP_TO_PKG = "216";

  public static final String ERR_REMOVING_DEP_FROM_PKG = "217";

  public static final String ERR_GETTING_PKG_MANIFEST = "218";

  public static final String ERR_CHECKING_PKG = "219";

  public static final String ERR_UNDOING_PKG = "220";

  public static final String ERR_PKG_NOT_UNDOABLE = "221";

  public static final String ERR_ADD_ASSOC_NULL_CATEGORY = "222";

  public static final String ERR_REMOVE_ASSOC_NULL_CATEGORY = "223";

  public static final String ERR_GETTING_PKG_OBJS = "224";

  public static final String ERR_GETTING_PKG_DELS = "225";

  public static final String ERR_GETTING_PKG_DEPS = "226";

  /**
   * No field holds "227"; numbering picks up again at "228" after "226".
   */
  public static final String ERR_CREATING_DEFAULT_DEPTYPE = "228";

  public static final String ERR_REMOVING_DEFAULT_DEPTYPE = "229";

  public static final String ERR_TAXCATEGORY_NO_CURRENT_QUERY = "230";

  public static final String ERR_MISMATCHED_TYPES = "231";

  public static final String ERR_MISSING_WFDEF = "232";

  public static final String ERR_INVALID_CONTAINER_SIZE = "233";

  public static final String ERR_INVALID_INPUT_ITEMNAME = "234";

  public static final String ERR_INVALID_INPUT_ITEMVALUE = "235";

  public static final String ERR_MISSING_INPUT_ITEM = "236";

  public static final String ERR_INVALID_SCHEDOPID = "237";

  public static final String ERR_INVALID_WF_USER = "238";

  public static final String ERR_SCHEDULED_WORKFLOWS_EXIST = "239";

  public static final String WARN_SEED_OBJECTS_WITHOUT_PAYLOAD = "240";

  public static final String ERR_OPEN_PROCESSES_EXIST = "241";

  public static final String WARN_EMAIL_ADDRESS_NOT_FOUND = "242";

  public static final String ERR_PUTTING_CMSOBJ_DEPLOYMENTDATA = "243";

  public static final String ERR_REPLACING_CMSOBJ_DEPLOYMENTDATA = "244";

  public static final String ERR_REMOVING_CMSOBJ_DEPLOYMENTDATA = "245";

  public static final String ERR_GETTING_CMSOBJ_DEPLOYMENTDATA = "246";

  public static final String ERR_IMPORT_CATEGORIES_INVALID_PARAM = "247";

  public static final String ERR_IMPORT_CATEGORIES_INVALID_XML = "248";

  /**
   * INFO_ keys are also interleaved with the error keys in one numbering. Any level such a message
   * has is not decided here, because this class hands getMO only the key text and the arguments.
   */
  public static final String INFO_CREATE_OBJECT = "249";

  public static final String INFO_LOGICAL_REMOVE = "250";

  public static final String INFO_PHYSICAL_REMOVE = "251";

  public static final String INFO_PURGE_DELETED = "252";

  public static final String INFO_RESTORE_OBJECT = "253";

  public static final String ERR_RESTORING_CMSOBJ = "254";

  public static final String ERR_PURGING_CMSOBJ = "255";

  public static final String ERR_ASSOC_NULL_OBJIDS = "256";

  public static final String ERR_UNASSOC_NULL_OBJIDS = "257";

  public static final String ERR_INV_ASSOC_OBJID = "258";

  public static final String ERR_BULK_UNTAGGING_ALL = "259";

  public static final String ERR_OBTAINING_DEPLOYMENT_TYPE_INFO = "260";

  public static final String ERR_DEPLOYMENT_TYPE_EXISTS = "261";

  public static final String ERR_CREATING_PROJITEM = "262";

  public static final String ERR_CREATING_RECORD = "263";

  public static final String ERR_CREATING_TAXONOMY = "264";

  public static final String ERR_INVALID_DEFAULT_ASSOCIATION_ID = "265";

  public static final String ERR_REMOVE_NOTE = "266";

  public static final String ERR_REPLACE_NOTE = "267";

  public static final String ERR_ASSOC_NULL_OBJID = "268";

  /**
   * "269" is skipped; ERR_ASSOC_NULL_OBJID above holds "268", and numbering resumes at "270" here.
   */
  public static final String ERR_SETTING_CATEGORY_NAME = "270";

  public static final String ERR_SETTING_NULL_PATH = "271";

  public static final String ERR_NO_CURRENT_REF_QUERY = "272";

  public static final String ERR_SCHEDOP_INTERVAL_INVALID = "273";

  public static final String ERR_SCHEDOP_INTERVAL_TYPE_INVALID = "274";

  public static final String ERR_INVALID_OBJECT_ID = "275";

  public static final String ERR_ADDING_NOTIFICATION_INFO = "276";

  public static final String ERR_NOTIFICATION_FAILURE = "277";

  public static final String ERR_EXPORTING_CREATION_TIME = "278";

  public static final String ERR_RESTORING = "279";

  public static final String ERR_LOCKED_OBJECT = "280";

  public static final String ERR_RECSOURCE_NOT_FOUND = "281";

  public static final String ERR_ADDING_NON_PKG_TO_PKG = "282";

  public static final String ERR_TIMER_MGR_CLASS_NOT_FOUND = "283";

  public static final String ERR_FAILED_TO_CREATE_TIMER_MGR = "284";

  public static final String ERR_UPDATING_DEPLOYMENT = "285";

  public static final String ERR_IN_COMPLETING = "286";

  public static final String ERR_NOT_DEPLOYABLE = "287";

  public static final String ERR_DEPLOYMENT_GROUP_NOT_FOUND = "288";

  public static final String ERR_DEPLOYMENT_GROUP_NOT_FOUND_BY_ID = "289";

  public static final String ERR_FILE_NOT_FOUND = "290";

  public static final String ERR_MISSING_OBJECT_ID = "291";

  public static final String ERR_DIR_NOT_EXISTS = "292";

  public static final String ERR_DIR_NOT_DIR = "293";

  public static final String ERR_DIR_NOT_WRITABLE = "294";

  public static final String ERR_UNKNOWN_DEST_FILE_NAME = "295";

  public static final String ERR_CLIENT_CFG_ERROR = "296";

  public static final String ERR_KEY_UNAVAILABLE = "297";

  public static final String ERR_REC_UPDATE = "298";

  public static final String ERR_RECIMPORT_NO_RSID = "299";

  public static final String ERR_REC_KEY_CLASS_NOT_FOUND = "300";

  public static final String ERR_XML_REC_CONTENT_NOT_FOUND = "301";

  public static final String ERR_CONVERTING_REC_TO_XML = "302";

  public static final String ERR_UPDATING_REC_FROM_XML = "303";

  public static final String ERR_RSIMPORT_NO_DSNAME = "304";

  public static final String ERR_RSIMPORT_NO_SCHEMA = "305";

  public static final String ERR_RESTARTING_RESYNC = "306";

  public static final String ERR_PARAM_COUNT = "307";

  public static final String ERR_UNEXPECTED_FORMAT = "308";

  public static final String ERR_NOT_FOUND = "309";

  public static final String ERR_INVALID_DEPLOYMENT_GROUP = "310";

  public static final String ERR_CREATING_WFPAYLOAD = "311";

  public static final String ERR_OBJECT_LOCKED = "312";

  public static final String ERR_RECIMPORT_NO_KEY = "313";

  public static final String ERR_ILLEGAL_DEPLOYMENT_SET = "314";

  public static final String ERR_INVALID_USER = "315";

  public static final String ERR_INVALID_GROUP = "316";

  public static final String ERR_INVALID_CAPABILITY = "317";

  public static final String ERR_OBTAINING_LABELLED_OBJECT_SET = "318";

  public static final String INFO_CAT_FILE_TOO_BIG = "319";

  public static final String ERR_TAXDEP_NULL_SNAP_ID = "320";

  public static final String ERR_PUSHING_CATS = "321";

  public static final String WARN_CLOSECATQUERY_FAILED = "322";

  public static final String INFO_SCHEMA_INSTALL = "323";

  public static final String INFO_SCHEMA_UNINSTALL = "324";

  public static final String ERR_ADDING_CATEGORIES = "325";

  public static final String ERR_SETTING_CATEGORY_DESC = "326";

  public static final String ERR_PUSHCAT_BYTES_FAILED = "327";

  public static final String ERR_ADDING_EXPORTED_OBJECT = "328";

  public static final String ERR_REMOVING_EXPORTED_OBJECT = "329";

  public static final String ERR_ADDING_DELETED_OBJECT = "330";

  public static final String ERR_REMOVING_DELETED_OBJECT = "331";

  public static final String ERR_ADDING_DEPENDENCY = "332";

  public static final String ERR_REMOVING_DEPENDENCY = "333";

  public static final String ERR_GETTING_EXPORTED_OBJECTS = "334";

  public static final String ERR_GETTING_DELETED_OBJECTS = "335";

  public static final String ERR_GETTING_DEPENDENCIES = "336";

  public static final String ERR_CONTINUE_EXPORT_STATE = "337";

  public static final String ERR_FINISH_EXPORT_STATE = "338";

  public static final String ERR_NOT_PACKAGE_FILE_BUNDLE = "339";

  public static final String ERR_CONTINUE_IMPORT_STATE = "340";

  public static final String ERR_FINISH_IMPORT_STATE = "341";

  public static final String ERR_ACTUAL_PACKAGE_FILE_NOT_FOUND = "342";

  public static final String ERR_VCM_LICENSE_EXPIRED = "343";

  public static final String ERR_VCM_LICENSE_SERIAL_NUMBER_INVALID = "344";

  public static final String ERR_VCM_LICENSE_PRODUCT_NAME_INVALID = "345";

  /**
   * From here the declarations have no blank lines between them, but the values run on without a
   * break from "346" to "365".
   */
  public static final String INFO_WORKFLOW_PURGE = "346";
  public static final String ERR_IMPORT_METADATA_FORMAT = "347";
  public static final String ERR_PKG_FILE_MISSING_MANIFEST = "348";
  public static final String ERR_PKG_FILE_INVALID = "349";
  public static final String INFO_RESYNC_ORPHANED_SNAPSHOT = "350";
  public static final String INFO_SKIP_REDUNDANT_DEPLOY = "351";
  public static final String INFO_SKIP_REDUNDANT_UNDEPLOY = "352";
  public static final String INFO_TOLERATED_ERROR = "353";
  public static final String ERR_MANIFEST_ENTRY_CORRUPT = "354";
  public static final String INFO_IO_ERROR_OBTAINING_ASSET_DATA = "355";
  public static final String ERR_PKG_IMPORT_CONTROL_NO_UNDO_LABEL = "356";
  public static final String ERR_OUT_OF_SEQUENCE = "357";
  public static final String ERR_GETTING_CATEGORY_IDS = "358";
  public static final String ERR_TAX_NOT_FOUND = "359";
  public static final String ERR_INVALID_START_OFFSET_TYPE = "360";
  public static final String ERR_PKG_IMPORT_CONTROL_FILE_SOURCE_NOT_EXISTS = "361";
  public static final String ERR_INVALID_PKG_ENTRY_PATH = "362";
  public static final String ERR_UNSUPPORTED_PKG_FILE_VERSION = "363";
  public static final String INFO_SCHEMA_UPGRADE = "364";
  public static final String ERR_UPGRADE_CMS = "365";

  /**
   * This block starts at "366", directly after "365", and rises by one through "385" for
   * WARN_JOBENGINE_SKIPPED_DEPLOYMENT.
   */
  public static final String ERR_DATABASE = "366";
  public static final String ERR_NULL_PARAMETER = "367";
  public static final String ERR_UNKNOWN_STAGE = "368";
  public static final String ERR_INVALID_SJ_STATE_TRANSITION = "369";
  public static final String ERR_INVALID_EP_STATE_TRANSITION = "370";
  public static final String INFO_WFENGINE_RECOVER = "371";
  public static final String ERR_WFENGINE_RECOVER = "372";
  public static final String ERR_JOBENGINE_INVALIDEPPROXY = "373";
  public static final String ERR_INVALID_ABANDON_STATE = "374";
  public static final String ERR_JOBENGINE_INVALID_ENDPOINT = "375";
  public static final String ERR_AUTO_JOB_CREATE = "376";
  public static final String ERR_RESYNC_JOB_CREATE = "377";
  public static final String ERR_INVALID_RESYNC_STATE = "378";
  public static final String ERR_INVALID_UNREGISTER_STATE = "379";
  public static final String ERR_INVALID_UNREGISTER_CDS_STATE = "380";
  public static final String ERR_INVALID_UNREGISTER_STAGE_STATE = "381";
  public static final String ERR_JOBENGINE_DEPLOYMENT_ERROR = "382";
  public static final String ERR_INVALID_SJ_INVALIDSTATE = "383";
  public static final String ERR_RENAMING = "384";
  public static final String WARN_JOBENGINE_SKIPPED_DEPLOYMENT = "385";

  public static final String ERR_SCAN_FSDIR_IO = "386";

  public static final String ERR_JMS_MESSAGE_TYPE = "387";
  public static final String WARN_UNRECOGNIZED_SCHEDULED_OPERATION = "388";
  public static final String ERR_SCHEDOP = "389";

  public static final String ERR_INAPPLICABLE_AGENT_CLASSNAME = "390";

  /**
   * In this column-aligned block "394" is skipped: ERROR_DA_NOT_LISTENING holds "393" and
   * ERR_INVALID_MESSAGE_INFO holds "395".
   */
  public static final String INFO_EP_STATUS_CHANGED             = "391";
  public static final String INFO_DA_STATUS_CHANGED             = "392";
  public static final String ERROR_DA_NOT_LISTENING             = "393";
  public static final String ERR_INVALID_MESSAGE_INFO           = "395";
  public static final String ERR_DESERAILIZING_MESSAGE_INFO     = "396";

  public static final String INFO_SCHEDOP_PURGE                  = "397";
  public static final String WARN_DA_OP_FAILED                   = "398";
  public static final String INFO_RESTARTING_EP_UPDATES_SM       = "399";
  public static final String ERROR_DROPPED_EVENT_SUSPEND         = "400";

  public static final String INFO_DROPPEDENDPOINT_BEGIN      = "401";
  public static final String INFO_DROPPEDENDPOINT_END        = "402";
  public static final String INFO_DROPPEDSTAGE_BEGIN     = "403";
  public static final String INFO_DROPPEDSTAGE_END       = "404";

  /**
   * The _0 and _1 endings are part of the field names only; the two fields hold the consecutive
   * keys "405" and "406" and differ in their WARN_ and INFO_ prefixes.
   */
  public static final String WARN_CHUNK_SIZE_TIME_EXCEEDED_0 = "405";
  public static final String INFO_CHUNK_SIZE_TIME_EXCEEDED_1 = "406";
  public static final String ERR_INVALID_ROLE                = "407";
  public static final String INFO_CA_UNREACHABLE             = "408";
  public static final String ERR_EP_CMDTYPE_UNKNOWN          = "409";
  public static final String ERROR_DROPPED_CMD_EVENT         = "410";
  public static final String ERR_INVALID_STANDBY_STATE       = "411";
  public static final String ERR_INVALID_ENDPOINTCMD_STATE   = "412";
  public static final String ERR_INVALID_RESUME_STATE        = "413";
  public static final String ERR_INVALID_RESTART_STATE       = "414";

  public static final String WARN_OMNIBUS_TIME_LIMIT_EXCEEDED = "415";
  public static final String WARN_OMNIBUS_OP_OBSOLETE         = "416";

  public static final String ERR_SYNCHRONIZE                 = "417";

  public static final String ERR_ADDING_SNAPSHOT_COMMENT     = "418";
  public static final String ERR_NO_PERMISSION_TO_MODIFY_TAXONOMY_ASSOCIATION = "419";

  /**
   * These six keys carry no level prefix and end the list at "425", the highest value declared.
   * Values rise strictly through the whole list, so none repeats. Two fields given the same value
   * would fetch the same message, because getMO sees only the string.
   */
  public static final String OMNIBUS_FAILURE_HANDLER_INSTANTIATION = "420";
  public static final String OMNIBUS_FAILURE_HANDLER_VALIDATION = "421";
  public static final String OMNIBUS_FAILURE_THRESHOLD = "422";
  public static final String OMNIBUS_FAILURE_CHUNKSIZE = "423";
  public static final String OMNIBUS_FAILURE_ENDCHUNK = "424";
  public static final String OMNIBUS_FAILURE_SEE_SYSCONSOLE = "425";

  /**
   * The single shared instance, created when the class is initialized, which happens before the
   * first static getMsgObject call runs. Its three arguments go to the constructor in the order
   * productId, bundleName, packageId; the last two repeat the values of BUNDLE and PACKAGE_ID as
   * literals.
   */
  private static SBmMsg mInst = new SBmMsg(
    7,
    "com.garderen.cms.server.bm.SBmMsg",
    1);

  /**
   * Private, so only the mInst initializer can create an instance. It keeps no state of its own
   * and hands all three values straight to the MsgCat constructor in the same order.
   */
  private SBmMsg(
    int productId,
    String bundleName,
    int packageId)
  {
    super(
      productId,
      bundleName,
      packageId);
  }

  /**
   * Passes the caller's array to getMO as given, so a null parms arrives as null, and this method
   * makes no copy of the array. Because the class is final, mInst.getClass() is always SBmMsg, so
   * the loader used is the one that loaded this class.
   */
  public static MsgObject getMsgObject(
    String messageKey,
    Object[] parms)
  {
    return mInst.getMO(
      mInst.getClass().getClassLoader(),
      messageKey,
      parms);
  }

  /**
   * For messages without arguments. It differs from the array overload only in always sending a
   * null array.
   */
  public static MsgObject getMsgObject(
    String messageKey)
  {
    // The cast gives null the static type Object[], so this call binds to the same getMO signature
    // that the array-taking overloads use, instead of leaving a bare null for Java's overload
    // resolution to place.
    return mInst.getMO(
      mInst.getClass().getClassLoader(),
      messageKey,
      (Object[])null);
  }

  /**
   * Wraps a single argument in a one-element array, so a null parm1 becomes {null} rather than a
   * null array. A bare null literal passed as the second argument selects the Object[] overload
   * instead, because Object[] is more specific than Object, so a caller that means one null
   * argument must write (Object) null.
   */
  public static MsgObject getMsgObject(
    String messageKey,
    Object parm1)
  {
    // The array is built fresh on each call, so getMO never receives an array that a caller could
    // change afterward.
    Object[] parms =
      new Object[] {
        parm1 };
    return mInst.getMO(
      mInst.getClass().getClassLoader(),
      messageKey,
      parms);
  }

  /**
   * Builds {parm1, parm2} in that order. getMO gets the arguments only by array index, with parm1
   * at index 0 and parm2 at index 1, so swapping the two call arguments swaps them in the message.
   */
  public static MsgObject getMsgObject(
    String messageKey,
    Object parm1,
    Object parm2)
  {
    Object[] parms =
      new Object[] {
        parm1,
        parm2 };
    return mInst.getMO(
      mInst.getClass().getClassLoader(),
      messageKey,
      parms);
  }

  /**
   * The largest fixed-arity form is this one, with three arguments at indexes 0, 1 and 2; a caller
   * with four or more builds its own array and calls the Object[] overload.
   */
  public static MsgObject getMsgObject(
    String messageKey,
    Object parm1,
    Object parm2,
    Object parm3)
  {
    Object[] parms =
      new Object[] {
        parm1,
        parm2,
        parm3 };
    return mInst.getMO(
      mInst.getClass().getClassLoader(),
      messageKey,
      parms);
  }

  /**
   * Does the same as the loader-free array overload, but uses the supplied loader instead of the
   * one that loaded SBmMsg. The loader, the key and the array all reach getMO unchanged.
   */
  public static MsgObject getMsgObject(
    ClassLoader loader,
    String messageKey,
    Object[] parms)
  {
    return mInst.getMO(
      loader,
      messageKey,
      parms);
  }

  /**
   * Sends a null array with the caller's loader; the cast below fixes the static type as in the
   * loader-free form.
   */
  public static MsgObject getMsgObject(
    ClassLoader loader,
    String messageKey)
  {
    return mInst.getMO(
      loader,
      messageKey,
      (Object[])null);
  }

  /**
   * Also wraps parm1 in a one-element array. As with the loader-free pair, getMsgObject(loader,
   * key, null) with a bare null selects the Object[] overload and passes a null array, not {null}.
   */
  public static MsgObject getMsgObject(
    ClassLoader loader,
    String messageKey,
    Object parm1)
  {
    Object[] parms =
      new Object[] {
        parm1 };
    return mInst.getMO(
      loader,
      messageKey,
      parms);
  }

  /**
   * Builds {parm1, parm2} at indexes 0 and 1 and forwards the array with the caller's loader; only
   * the source of the loader differs from the loader-free two-argument form.
   */
  public static MsgObject getMsgObject(
    ClassLoader loader,
    String messageKey,
    Object parm1,
    Object parm2)
  {
    Object[] parms =
      new Object[] {
        parm1,
        parm2 };
    return mInst.getMO(
      loader,
      messageKey,
      parms);
  }

  /**
   * Builds a three-element array in parameter order and forwards it with the caller's loader. Each
   * loader-taking overload matches a loader-free one, and the two differ only in where the class
   * loader comes from.
   */
  public static MsgObject getMsgObject(
    ClassLoader loader,
    String messageKey,
    Object parm1,
    Object parm2,
    Object parm3)
  {
    Object[] parms =
      new Object[] {
        parm1,
        parm2,
        parm3 };
    return mInst.getMO(
      loader,
      messageKey,
      parms);
  }

}
