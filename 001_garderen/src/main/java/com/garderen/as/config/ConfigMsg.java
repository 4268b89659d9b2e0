/*
 * Serves as the message catalog for the configuration code: a long run of string keys plus static
 * lookups that turn a key and optional arguments into a MsgObject. Each key is a decimal string,
 * and callers pass it to one of the getMsgObject overloads. Every overload delegates to getMO on
 * one shared ConfigMsg instance, built once when the class is initialized. The overloads differ in
 * two ways: whether the caller supplies a ClassLoader, and whether runtime arguments come as an
 * array or as one to three loose values.
 */
package com.garderen.as.config;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * Final and built only through a private constructor, so the static mInst below is the one
 * instance; the inherited getMO does the actual lookup, and this class only fixes the constructor
 * arguments and packs call arguments into arrays.
 */
public final class ConfigMsg
  extends MsgCat
{
  /**
   * Holds the same text that the mInst initializer passes as a literal bundle name, so renaming
   * the bundle means editing both places for them to stay equal.
   */
  private static final String BUNDLE = "com.garderen.as.config.ConfigMsg";
  /**
   * Equals the literal 30 passed as packageId when mInst is built; changing one without the other
   * leaves this field describing a value the instance does not use.
   */
  private static final int PACKAGE_ID = 30;
  /**
   * Every key constant is a compile-time String literal, so the compiler copies its value into any
   * class that reads it, and changing a value here has no effect on already compiled callers until
   * they are rebuilt. The values run upward in declaration order with no repeats, starting from
   * "1" here.
   */
  public static final String ERR_FAILED_TO_GET_INITIAL_CONTEXT = "1";
  public static final String ERR_INVALID_CONFIG_PATH = "2";
  public static final String ERR_INVALID_CONFIG_ID = "3";
  public static final String ERR_FAILED_TO_INITIALIZE_CONFIG_SPACE = "4";
  public static final String ERR_DB_CONNECTION_FAILED = "5";
  public static final String ERR_VCMS_SERVER_ERROR = "6";
  public static final String ERR_REMOTE_ERROR_FROM_VCMS = "7";
  public static final String ERR_AUTHZ_OPS_CREATE_FAILED = "8";
  public static final String ERR_EJB_CREATE_FAILED = "9";
  /**
   * Keys that name a value which must not be null or empty, such as this one, are ordinary keys
   * too: whatever value the caller reports goes in as a runtime argument through the one to three
   * argument overloads, for example getMsgObject(ERR_ARGUMENT_CANT_BE_NULL_OR_EMPTY, name).
   */
  public static final String ERR_ARGUMENT_CANT_BE_NULL_OR_EMPTY = "10";
  /**
   * The TXT_ and ERR_ prefixes are interleaved in one numeric sequence, so a key's number says
   * nothing about its prefix; only the string value reaches getMO.
   */
  public static final String TXT_LBL_MGMT_STAGE_NAME = "11";
  public static final String TXT_INITIALIZING_LOGGING = "12";
  public static final String TXT_LOGGING_INITIALIZED = "13";
  public static final String ERR_FAILED_TO_INITIALIZE_LOGGING = "14";
  public static final String TXT_LOGGING_ALREADY_INITIALIZED = "15";
  public static final String ERR_FAILED_TO_GET_RBHP_CONTEXT = "16";
  public static final String TXT_USING_DEFAULT_RBHP_CONTEXT = "17";
  public static final String ERR_FAILED_TO_GET_RBHP_PATH = "18";
  public static final String TXT_USING_DEFAULT_RBHP_PATH = "19";
  public static final String ERR_FAILED_TO_GET_ADVANCED_SEARCH = "20";
  public static final String TXT_EMPTY_ADVANCED_SEARCH = "21";
  public static final String ERR_FAILED_TO_GET_CONSOLE_CSS = "22";
  public static final String TXT_USING_DEFAULT_CONSOLE_CSS = "23";
  /**
   * From here the keys switch to an ERROR_ prefix while continuing the same count, so the numeric
   * value, not the prefix, is what keeps each key distinct.
   */
  public static final String ERROR_DEPLOYMENT_GP_INFO = "24";
  public static final String ERROR_APPSVCS_DAID = "25";
  public static final String ERROR_APPSVCS_DACREATION = "26";
  public static final String ERROR_PATHMAPPING_HANDLER_LOOKUP = "27";
  public static final String ERROR_PATHMAPPING_RESOURCE_LOOKUP = "28";
  public static final String PATHMAPPING_RESOURCE_INFO = "29";
  public static final String ERROR_SEARCH_HANDLER_LOOKUP = "30";
  public static final String ERROR_SEARCH_RESOURCE_LOOKUP = "31";
  public static final String STATICFILE_RESOURCE_INFO = "32";
  public static final String STATICFILE_SUBSCRIPTION_INFO = "33";
  public static final String ERROR_RECORD_RESOURCE_LOOKUP = "34";
  public static final String RECORD_RESOURCE_INFO = "35";
  public static final String RECORD_NOHANDLER_INFO = "36";
  public static final String INVALID_DIRNAME = "37";
  public static final String ERROR_TAXONOMY_RESOURCE_LOOKUP = "38";
  public static final String TAXONOMY_RESOURCE_INFO = "39";
  public static final String ERROR_CASSOCIATION_HANDLER_LOOKUP = "40";
  public static final String ERROR_CASSOCIATION_RESOURCE_LOOKUP = "41";
  public static final String CASSOCIATION_RESOURCE_INFO = "42";
  public static final String STOP_DA_INFO = "43";
  public static final String START_DA_INFO = "44";
  public static final String STOP_DA_INFO_DONE = "45";
  /**
   * The STEP_ keys on this line and the following nine take the consecutive values "46" to "55",
   * one key per value.
   */
  public static final String STEP_CASSOCIATOIN = "46";
  public static final String STEP_ASCOMMIT = "47";
  public static final String STEP_STOP_DA = "48";
  public static final String STEP_START_DA = "49";
  public static final String STEP_APP_HANDLER = "50";
  public static final String STEP_RECORD_DEPLOYER = "51";
  public static final String STEP_STATICFILE_DEPLOYER = "52";
  public static final String STEP_TAXONOMY_DEPLOYER = "53";
  public static final String STEP_PATHMAPPING_HANDLER = "54";
  public static final String STEP_CASSOCIATION_HANDLER = "55";
  /**
   * Keys on this line through the next several are short tags with no ERR_ or TXT_ prefix; they
   * are still plain decimal strings passed to getMO like the rest.
   */
  public static final String WL_INFO = "56";
  public static final String EMPTY_STAGEID = "57";
  public static final String EMPTY_DAID = "58";
  public static final String EMPTY_CDSID = "59";
  public static final String INVALID_FILENAME = "60";
  public static final String INVALID_VALUES = "61";
  public static final String EMPTY_VMCID = "62";
  public static final String DUP_STAGENAME = "63";
  public static final String ERROR_VALIDATING_NAME = "64";
  public static final String ERROR_VCMCONNECTION = "65";
  public static final String ERROR_VALIDATION = "66";
  public static final String DUP_WIDGETNAME = "67";
  public static final String DUP_VTNAME = "68";
  public static final String ERROR_VT_VALIDATION = "69";
  public static final String ERROR_TS_VALIDATION = "70";
  public static final String DUP_TSNAME = "71";
  public static final String DUP_SPNAME = "72";
  /**
   * A second STEP_ run starts here at "73" and goes up to "88", with COMMIT_ keys mixed in after
   * it.
   */
  public static final String STEP_MGMT_STAGE = "73";
  public static final String STEP_MGMT_CDS = "74";
  public static final String STEP_SYNC_MAPPING = "75";
  public static final String STEP_COMMIT_VMC = "76";
  public static final String STEP_AS = "77";
  public static final String STEP_AS_LOCAL = "78";
  public static final String STEP_INIT_AS = "79";
  public static final String STEP_INIT_CONSOLE = "80";
  public static final String STEP_CREATE_CONSOLE = "81";
  public static final String STEP_DATASOURCE = "82";
  public static final String STEP_DEPLOY_EJB = "83";
  public static final String STEP_PROD_STAGE = "84";
  public static final String STEP_PROD_CDS = "85";
  public static final String STEP_SP = "86";
  public static final String STEP_VT = "87";
  public static final String STEP_TS = "88";
  public static final String COMMIT_TS = "89";
  public static final String COMMIT_VT = "90";
  public static final String COMMIT_SP = "91";
  public static final String STEP_WIDGET = "92";
  public static final String COMMIT_WIDGET = "93";
  public static final String CAS_INSTANCES = "94";
  public static final String STEP_MAPPING = "95";
  public static final String VGNAS_PROPERTIES_LOCATION = "96";
  /**
   * No key in this class has the value "97" or "98"; the sequence jumps from "96" on the previous
   * line to "99" here, so a new key given either number would not collide with any existing key.
   */
  public static final String ERR_INVALID_MODE = "99";
  public static final String ERR_INVALID_METHOD_CALL = "100";
  public static final String ERR_INVALID_RESOURCE_TYPE = "101";
  public static final String ERR_INVALID_RESOURCE_NAME = "102";
  /**
   * This TXT_ block holds consecutive values from "103" to "120", one per line, with no gaps.
   */
  public static final String TXT_INITIALIZING_APPSVCS = "103";
  public static final String TXT_APPSVCS_INITIALIZED = "104";
  public static final String TXT_INITIALIZING_VMC = "105";
  public static final String TXT_VMC_INITIALIZED = "106";
  public static final String TXT_CREATING_APPSVCS_COMPONENT = "107";
  public static final String TXT_USING_INIT_MODE = "108";
  public static final String TXT_GETTING_RESOURCE_BUNDLE = "109";
  public static final String TXT_FOUND_RESOURCE_BUNDLE = "110";
  public static final String TXT_RESOURCE_BUNDLE_NOT_FOUND = "111";
  public static final String TXT_SET_STANDALONE_MODE = "112";
  public static final String TXT_CLEAR_STANDALONE_MODE = "113";
  public static final String TXT_USING_CONFIG_PATH = "114";
  public static final String TXT_USING_CONFIG_ID = "115";
  public static final String TXT_GETTING_PROPFILE = "116";
  public static final String TXT_FOUND_PROPFILE = "117";
  public static final String TXT_PROPFILE_NOT_FOUND = "118";
  public static final String TXT_APPSVCS_COMPONENT_CREATED = "119";
  public static final String ERR_CANNOT_CREATE_APPSVCS_COMPONENT = "120";
  public static final String ERR_POSTPATCH_STEP_ALREADY_PERFORMED = "121";
  public static final String VAR_UPDATE_MSG = "122";
  public static final String NODE_UPDATE_MSG = "123";
  /**
   * No key has the value "124" or "125"; the numbering resumes at "126" here.
   */
  public static final String SPF_CONFIGDATA_LOOKUP_START = "126";
  public static final String SPF_CONFIGDATA_LOOKUP_END = "127";
  public static final String PATCH_STEP_LOCAL = "128";
  public static final String PATCH_VALIDATE_ERROR = "129";
  public static final String SPF_TS_START = "130";
  public static final String SPF_TS_END = "131";
  public static final String PATCH_STEP_UPDATE = "132";
  public static final String PATCH_STEP_COMMIT = "133";
  public static final String DB_COMP_ADD_VARS_START = "134";
  public static final String DB_COMP_ADD_VARS_END = "135";
  public static final String DB_COMP_START = "136";
  public static final String DB_COMP_END = "137";
  public static final String VCM_SERVER_INSTANCE_MISSING = "138";
  public static final String VMC_SERVER_INSTANCE_MISSING = "139";
  public static final String PATCH_STEP_DBUPDATE = "140";
  /**
   * Names on this line and after it mix verbs and nouns, such as AGENT_REQUEST and DA_RESYNC, but
   * each is still just the next decimal key in the sequence.
   */
  public static final String AGENT_REQUEST = "141";
  public static final String JDBC_APPSVCS_INFO = "142";
  public static final String JDBC_DRIVER = "143";
  public static final String DA_RESYNC = "144";
  public static final String DONE_DA_RESYNC = "145";
  public static final String APPSVCS_INFO = "146";
  public static final String VCM_NOTSTARTED = "147";
  public static final String REMOVE_AS_STEP = "148";
  public static final String GENERAL_ERROR = "149";
  public static final String CREATE_AS_STEP = "150";
  public static final String ERR_CANNOT_FIND_APPSVCS_COMPONENT = "151";
  public static final String REMOVE_AS_TASK = "152";
  public static final String INVOKE_WFINIT = "153";
  public static final String DONE_INVOKE_WFINIT = "154";
  public static final String LOCAL_DA_OPEARTIONS = "155";
  public static final String AGENT_NOT_ACTIVE = "156";
  /**
   * No key uses the value "157"; the previous line ends at "156" and this one starts at "158".
   */
  public static final String MGMT_STAGE_UPGRADE = "158";
  public static final String UPGRADE_VMC_CONFIGCHANGES = "159";
  public static final String CDS_UPGRADE = "160";
  public static final String UPGRADE_AGENT_CHECK = "161";
  /**
   * No key uses the value "162"; the count goes from "161" to "163".
   */
  public static final String UPGRADE_MODIFY_CP = "163";
  public static final String UPGRADE_STOP_VCM = "164";
  /**
   * No key uses the value "165"; this line takes "166" after "164".
   */
  public static final String UPGRADE_GET_CONFIGINFO = "166";
  /**
   * No key uses the value "167"; the COLUMN_TITLE_ keys start at "168".
   */
  public static final String COLUMN_TITLE_COMPONENT = "168";
  public static final String COLUMN_TITLE_STATUS = "169";
  public static final String ERROR_LIST_UPGRADE_STATUS = "170";
  public static final String ACTION_TITLE_LIST_UPGRADE_STATUS = "171";
  /**
   * UPGRADED and NOT_UPGRADED take the adjacent values "172" and "173", and the component names
   * that follow continue without gaps up to "186".
   */
  public static final String UPGRADED = "172";
  public static final String NOT_UPGRADED = "173";
  public static final String CONFIG_AGENT = "174";
  public static final String VCM_SERVER = "175";
  public static final String VMC = "176";
  public static final String MGMT_STAGE = "177";
  public static final String DEL_STAGE = "178";
  public static final String DEL_CDS = "179";
  public static final String CMS_AGENT_NOT_UPGRADED = "180";
  public static final String CONFIG_SERVER = "181";
  public static final String CONFIGSPACE_OPERATIONS = "182";
  public static final String CHECK_VMC = "183";
  public static final String VMC_ALREADY_UPGRADED = "184";
  public static final String CAS_UPGRADE = "185";
  public static final String PWS_UPGRADE = "186";
  public static final String ERR_FAILED_TO_GET_DBMS = "187";
  public static final String UPGRADE_VCM_CONNECTION_CHECK = "188";
  public static final String ERR_VCM_SERVER_RUNNING = "189";
  public static final String REMOVE_VIEW_TEMPLATE = "190";
  public static final String REMOVE_VT_CONFIG = "191";
  public static final String REMOVE_TYPE_SPEC = "192";
  public static final String REMOVE_TS_CONFIG = "193";
  public static final String LBL_VIEW_TEMPLATE = "194";
  public static final String LBL_TYPE_SPEC = "195";
  public static final String REMOVE_WIDGET = "196";
  public static final String REMOVE_WIDGET_CONFIG = "197";
  public static final String ERR_NO_AGENT_CONTEXT = "198";
  public static final String AGENT_AT_WRONG_VERSION = "199";
  /**
   * The four VMC_COLLISION_STATS keys take the consecutive values "200" through "203", with the
   * base key first and the UNKNOWN, 1 and 2PLUS variants after it.
   */
  public static final String VMC_COLLISION_STATS = "200";
  public static final String VMC_COLLISION_STATS_UNKNOWN = "201";
  public static final String VMC_COLLISION_STATS_1 = "202";
  public static final String VMC_COLLISION_STATS_2PLUS = "203";
  public static final String TXT_SEARCHING_FOR_CDA_PROP_FILE = "204";
  public static final String CDA_PROP_FILE_NOT_FOUND = "205";
  public static final String CDA_PROP_FILE_FOUND = "206";
  public static final String ISCDA_AND_MGMTCDS = "207";
  public static final String DA_START = "208";
  public static final String DONE_DA_START = "209";
  /**
   * The ERR_REGIS_ keys here run "210" to "212" in a row, followed by ERROR_PUSHING_CHANGES at
   * "213".
   */
  public static final String ERR_REGIS_CDS = "210";
  public static final String ERR_REGIS_STAGE = "211";
  public static final String ERR_REGIS_DA = "212";
  public static final String ERROR_PUSHING_CHANGES = "213";
  public static final String REGISTER_CDS = "214";
  public static final String STEP_DELIVERY_METADATA_SCHEMA = "215";
  public static final String DUP_CACHENAME = "216";
  public static final String ERROR_VALIDATING_DIRECTORY = "217";
  public static final String CREATE_CACHE_STEP = "218";
  public static final String ERR_FAILED_TO_INITIALIZE_CACHE_COMPONENT_CONFIG_SPACE = "219";
  public static final String CACHE_PROPERTY_VALUE_NOTFOUND = "220";
  public static final String CACHE_NODE_NOTFOUND = "221";
  public static final String PROPERTY_FOUND = "222";
  public static final String PROPERTY_KEY_VAL = "223";
  public static final String CONFIGURE_DS_STEP = "224";
  public static final String RESET_DS = "225";
  public static final String RSCACHE_STEP = "226";
  public static final String NO_MATCHING_STAGE = "227";
  public static final String RESTART_CFG_AGENTS = "228";
  public static final String STEP_CHANGE_LOGLEVEL = "229";
  /**
   * No key uses the value "230"; this line jumps from "229" to "231".
   */
  public static final String INVALID_WORKING_DIRS = "231";
  public static final String INVALID_INSTANCE_NAME = "232";
  public static final String VALIDATE_INPUT_PROPERTIES = "233";
  public static final String CONFIGURE_SEARCH = "234";
  public static final String INVALID_LOG_DIRECTORY = "235";
  /**
   * No key uses the value "236" or "237"; this line follows "235" with "238".
   */
  public static final String ERR_FAILED_TO_GET_CONSOLE_HELP = "238";
  public static final String INVALID_AGENTID = "239";
  public static final String TXT_USING_DEFAULT_CONSOLE_HELP = "240";
  public static final String ERR_UNIQUE_DISPLAY_NAME = "241";
  public static final String ERR_DEFAULT_NAME = "242";
  public static final String ERR_DB_IN_USE_BY_MGMT = "243";
  public static final String ERR_APPSVCS_DA_NOT_OFFLINE = "244";
  public static final String CONFIGURATION_VARIABLE_DEFAULT = "245";
  /**
   * No key uses the value "246"; this line takes "247" after "245" on the line before.
   */
  public static final String ERROR_PROP_VALIDATION = "247";
  public static final String ERROR_POOL_RESET = "248";
  public static final String SET_PROPERTY = "249";
  public static final String INVALID_PARAMETER_VALUE = "250";
  public static final String FILE_ACCESS_ERROR = "251";
  public static final String CPS_ROLE_CAPABILITY_CREATION_ERROR = "252";
  public static final String GLOBAL_COMP_NOT_FOUND = "253";
  public static final String UNCONFIGURE_SEARCH = "254";
  public static final String SEARCH_CONFIGURATION = "255";
  public static final String SEARCH_INIT = "256";
  public static final String ERROR_OT_XML_DIR = "257";
  public static final String ERROR_RETRIEVE_INDEXING_NAMES = "258";
  public static final String NO_INDEXING_NAMES = "259";
  /**
   * The ACTIONS, CONFIGURE_ and REMOVE_ keys from here to "278" are consecutive, each one a single
   * step up from the last.
   */
  public static final String DYNAMIC_MODULE_ACTIONS = "260";
  public static final String DB_ACTIONS = "261";
  public static final String CCE_ACTIONS = "262";
  public static final String CONFIGURE_DPM_DSM = "263";
  public static final String CONFIGURE_SAMPLE_APPL_INST = "264";
  public static final String REGISTER_PREVIEW_INST = "265";
  public static final String REMOVE_DPM_DSM = "266";
  public static final String CONFIGURE_SPLIT_CONTENT_DATABASE = "267";
  public static final String REMOVE_SPLIT_CONTENT_DATABASE = "268";
  public static final String CONFIGURE_CCE = "269";
  public static final String UNCONFIGURE_CCE = "270";
  public static final String FORCE_REMOVE_ACTION = "271";
  public static final String MANAGE_CONFIGURATION_CHANGES = "272";
  public static final String PUSH_CHANGES = "273";
  public static final String COMMIT_CHANGES = "274";
  public static final String REVERT_CHANGES = "275";
  public static final String LIST_CHANGES = "276";
  public static final String LIST_CONFIGURATION_AGENTS = "277";
  public static final String REGISTER_CA = "278";
  /**
   * The UPGRADE_ keys from here up to "317" form one unbroken run of values, so inserting a key in
   * the middle would require renumbering or a value taken from beyond the last key.
   */
  public static final String UPGRADE_CPS_PLUS_DB = "279";
  public static final String UPGRADE_CPS_TO_VERSION = "280";
  public static final String UPGRADE_FURL_DB = "281";
  public static final String UPGRADE_FURL_RESOURCES = "282";
  public static final String UPGRADE_FURL_CONFIG = "283";
  public static final String UPGRADE_HPD_CONFIG = "284";
  public static final String UPGRADE_HPD_DB = "285";
  public static final String UPGRADE_HPD_MGMT_STATE = "286";
  public static final String UPGRADE_HPD_CPS = "287";
  public static final String UPGRADE_HPD_CPS_COMPONENTS = "288";
  public static final String UPGRADE_HPD_CPS_CTDS = "289";
  public static final String UPGRADE_HPD_CHECK_CPS_CTDS = "290";
  public static final String UPGRADE_HPD_TEXT_BLOCK_COMP = "291";
  public static final String UPGRADE_HPD_CHANNEL_NAV_COMP = "292";
  public static final String UPGRADE_HPD_QUERY_COMP = "293";
  public static final String UPGRADE_HPD_IMAGE_COMP = "294";
  public static final String UPGRADE_HPD_CONTENT_SELECT_COMP = "295";
  public static final String UPGRADE_SLIMFAST_REMOVE_EWEBEDITPRO = "296";
  public static final String UPGRADE_CUSTOM_PUBLISH = "297";
  public static final String UPGRADE_SKIP_PROPERTY = "298";
  public static final String UPGRADE_AGGREGATE_RESULTS = "299";
  public static final String UPGRADE_ENABLE_MODE = "300";
  public static final String UPGRADE_FINALIZE_CONTENT_MANAGEMENT = "301";
  public static final String UPGRADE_BOOTSTRAP_CONFIG_SPACE = "302";
  public static final String UPGRADE_MIGRATE_RUNTIME_SERVICE = "303";
  public static final String UPGRADE_RUNTIME_SERVICE = "304";
  public static final String UPGRADE_START_ADMIN_SERVER = "305";
  public static final String UPGRADE_CONFIG_ARCHIVE = "306";
  public static final String UPGRADE_VCM_SERVER = "307";
  public static final String UPGRADE_PROXY_WEB_APP = "308";
  public static final String UPGRADE_START_NODE_MANAGER = "309";
  public static final String UPGRADE_START_VCM_SERVER = "310";
  public static final String UPGRADE_DEPLOY_APP = "311";
  public static final String UPGRADE_MIGRATE_LDAP = "312";
  public static final String UPGRADE_SPLIT_CONTENT_JDBC = "313";
  public static final String UPGRADE_RESTART_RUNTIME_SERVICES = "314";
  public static final String UPGRADE_JMS_STORE = "315";
  public static final String UPGRADE_FINALIZE_RUNTIME_SERVICE = "316";
  public static final String UPGRADE_RUNTIME_NODE_CONFIG = "317";
  /**
   * The PERFORMING_, UPGRADING_ and related keys that follow continue the count from "318" through
   * "332" without gaps.
   */
  public static final String PERFORMING_DEL_DB_SCHEMA_UPDATES = "318";
  public static final String UPGRADING_CHANNEL_SITE_ASSOCS = "319";
  public static final String UPGRADING_CMS = "320";
  public static final String UPGRADING_CMS_VERSION = "321";
  public static final String PERFORMING_REINIT_TASKS = "322";
  public static final String PERFORMING_SYSTEM_DB_SCHEMA_UPDATES = "323";
  public static final String PERFORMING_DEL_DB_STATICFILE_EXT_ATTRIBS_UPDATES = "324";
  public static final String PERFORMING_DEL_DB_STATICFILE_OBJECTTYPE_UPDATES = "325";
  public static final String PERFORMING_SPLIT_CONTENT_DBSCHEMA_UPDATES = "326";
  public static final String NORMALIZING_MANAGEDOBJECT_STATUS = "327";
  public static final String UPDATING_STATICFILE_LOGICAL_PATHS = "328";
  public static final String INSERTING_STATICFILE_EXTENSIBLE_ATTRIBS = "329";
  public static final String UPGRADING_PRES_SERVICES = "330";
  public static final String UPGRADING_SITE_CT_RECORDSOURCE = "331";
  public static final String PERFORMING_ACL_UPDATES = "332";
  /**
   * Keys from here to "340" concern config agent and restart steps and keep the same single-step
   * numbering.
   */
  public static final String INITIALIZE_CONFIG_AGENT = "333";
  public static final String ERROR_INITIALIZING_CONFIG_AGENT = "334";
  public static final String STOP_CONFIG_AGENT = "335";
  public static final String REMOVE_CONFIG_AGENT = "336";
  public static final String ERROR_REMOVING_CONFIG_SPACE = "337";
  public static final String RESTART_VGN_CLUSTER_CONFIGURATION = "338";
  public static final String RESTART_VGN_CLUSTER_UNINSTALL = "339";
  public static final String RESTART_DEP_AGENTS_UNINSTALL = "340";
  public static final String UPGRADE_FINISH_INSTRUCTIONS = "341";
  public static final String UPGRADE_INSTRUCTIONS_RESTART_PROCESSES = "342";
  public static final String UPGRADE_INSTRUCTIONS_CLUSTERED_NON_CLUSTERED_CONFIGS = "343";
  public static final String UPGRADE_UNABLE_TO_MOVE_APPSVCS_DATASOURCE = "344";
  public static final String UPGRADE_UNABLE_TO_MOVE_RESOURCE_MULTIPLE_CDS = "345";
  public static final String UPGRADE_UNABLE_TO_MOVE_RESOURCE_DUPLICATE_AVLBLE = "346";
  public static final String UPGRADE_UNABLE_TO_MOVE_RESOURCE_PARAMETERS = "347";
  public static final String UPGRADE_UNABLE_TO_REMOVE_RESOURCE_PARAMETERS = "348";
  /**
   * The ERROR_ run starting here takes every value from "349" through "404", one key per value.
   */
  public static final String ERROR_INVALID_SEARCH_ENGINE_TYPE = "349";
  public static final String ERROR_INVALID_PORT_DATA_TYPE = "350";
  public static final String ERROR_INVALID_DIR = "351";
  public static final String ERROR_PREVIEW_INSTANCE_ALREADY_EXIST = "352";
  public static final String ERROR_INVALID_PREVIEW_INSTANCE = "353";
  public static final String ERROR_INVALID_INSTANCE_NAME = "354";
  public static final String ERROR_CONFIG_INSTANCE_NAME_ALREADY_EXIST = "355";
  public static final String ERROR_CONFIG_JNDI_NAME_ALREADY_EXIST = "356";
  public static final String ERROR_CONFIG_RESOURCE_NAME_ALREADY_EXIST = "357";
  public static final String ERROR_CONFIG_DATA_SOURCE_ALREADY_EXIST = "358";
  public static final String ERROR_INVALID_HOST = "359";
  public static final String ERROR_INVALID_PORT = "360";
  public static final String ERROR_INVALID_DB = "361";
  public static final String ERROR_INVALID_USER_NAME = "362";
  public static final String ERROR_INVALID_PWD = "363";
  public static final String ERROR_INVALID_DRIVER_CLASS = "364";
  public static final String ERROR_INVALID_POOL_OR_INCREMENT_SIZE = "365";
  public static final String ERROR_INVALID_POOL_MAX_SIZE = "366";
  public static final String ERROR_JSSE_CONFIG_SPACE = "367";
  public static final String ERROR_UPDATE_CONFIG_FILE_FOR_FILE = "368";
  public static final String ERROR_VERIFY_TAXONOMY_TABLES = "369";
  public static final String ERROR_START_DA = "370";
  public static final String ERROR_EXP_PROCESSING = "371";
  public static final String ERROR_EP_ONLINE = "372";
  public static final String ERROR_EP_OFFLINE = "373";
  public static final String ERROR_HANDLER_ID_NOT_SET = "374";
  public static final String ERROR_UPDATE_CONFIG_SPACE = "375";
  public static final String ERROR_RESOURCE_ID_NOT_SET = "376";
  public static final String ERROR_INVALID_PROPERTIES = "377";
  /**
   * The script keys from "378" to "387" sit in a consecutive block, each an independent string key
   * with no link between them other than the numbering.
   */
  public static final String ERROR_NULL_SCRIPT_NAME = "378";
  public static final String ERROR_INVALID_SCRIPT_NAME = "379";
  public static final String ERROR_EMPTY_SCRIPT_NAME = "380";
  public static final String ERROR_INVALID_SCRIPT_SELECTION = "381";
  public static final String ERROR_SCRIPT_MISMATCH = "382";
  public static final String ERROR_INVALID_JS_EXTN = "383";
  public static final String ERROR_INVALID_VBS_EXTN = "384";
  public static final String ERROR_INVALID_ROOT_DIR = "385";
  public static final String ERROR_SCRIPT_FILE_NOT_EXIST = "386";
  public static final String ERROR_INVALID_SCRIPT_FILE = "387";
  public static final String ERROR_CONFIG_AND_HANDLER_ID_NOT_SET = "388";
  public static final String ERROR_VERIFY_DB_CONNECTION = "389";
  public static final String ERROR_VERIFY_CDS_NAME = "390";
  public static final String ERROR_CONFIG_SPACE_OPERATIONS = "391";
  public static final String ERROR_UPDATE_CONFIG_FILE = "392";
  public static final String ERROR_ASSET_NAME_DEPLOYMENT = "393";
  public static final String ERROR_ASSET_NAME_DEPLOYMENT_NO_SUBCRIPTION = "394";
  public static final String ERROR_GET_VCM_FILE_SOURCE = "395";
  public static final String ERROR_NO_FILE_SOURCES_AVAILABLE = "396";
  public static final String ERROR_MANAGE_FILE_SOURCE = "397";
  public static final String ERROR_CREATE_FILE_SOURCE = "398";
  public static final String ERROR_INVALID_PROJECT_PATH = "399";
  public static final String ERROR_NO_PROJECT_EXISTS = "400";
  public static final String ERROR_NO_PROJECT_EXISTS_FROM_VCM_SERVER = "401";
  public static final String ERROR_VALUE_MUST_BE_INT = "402";
  public static final String ERROR_INVALID_TIME = "403";
  public static final String ERROR_IN_CACHE_FINE_GENERATION = "404";
  /**
   * The values from "405" onward continue without a break to the last key, so the only gaps in the
   * sequence are the earlier ones.
   */
  public static final String ERROR_UPDATE_CONFIG_FILE_NO_ARG = "405";
  public static final String DB_DETAILS_POPULATION_ISSUE = "406";
  public static final String EXCEPTION_SEARCH_INDEX_LIST = "407";
  public static final String SEARCH_INDEX_LIST_NOT_FOUND = "408";
  public static final String UPDATE_UPGRADE_STATUS = "409";
  public static final String XTEMPLATING_CT_STEP = "410";
  public static final String BACKUP_CONFIG_FILES = "411";
  public static final String WMM_ACTIONS = "412";
  public static final String CONFIGURE_WMM = "413";
  public static final String UNCONFIGURE_WMM = "414";
  public static final String UNABLE_REMOVE_WMM = "415";
  public static final String ERROR_IMPORT_WMM_CTD = "416";
  public static final String WMM_ALREADY_CONFIGURED = "417";
  public static final String WMM_NOT_CONFIGURED = "418";
  public static final String UPDATING_UPGRADE_STATUS = "419";
  public static final String UPGRADE_SEARCH_DATABASE = "420";
  public static final String UPGRADE_MGMT_SEARCH = "421";
  public static final String ERROR_EMPTY_VALUE = "422";
  public static final String ERROR_WMM_CONFIGURED_ON_DELIVERY_STAGES = "423";
  public static final String ERROR_DELIVERY_METADATA_SCHEMA = "424";
  public static final String PERFORMING_WMM_DEL_DB_SCHEMA_UPDATES = "425";
  public static final String EXTERNAL_CONTENT_SOURCES_CONFIGURATION = "426";
  public static final String CONFIGURE_EXTERNAL_CONTENT_SOURCES = "427";
  public static final String REMOVE_EXTERNAL_CONTENT_SOURCES = "428";
  public static final String EXTERNAL_CONTENT_SOURCES_NOT_CONFIGURED = "429";
  public static final String EXTERNAL_CONTENT_SOURCES_ALREADY_CONFIGURED = "430";
  public static final String VCA_COMPONENTS_CONFIGURATION = "431";
  public static final String CONFIGURE_VCA_COMPONENTS = "432";
  public static final String UNCONFIGURE_VCA_COMPONENTS = "433";
  public static final String VCA_COMPONENTS_NOT_CONFIGURED = "434";
  public static final String VCA_COMPONENTS_ALREADY_CONFIGURED = "435";
  public static final String DELETE_COMMUNITY_APPLICATION_CIS = "436";
  public static final String DELETE_COMMUNITY_SERVICES_CIS = "437";
  public static final String UPGRADING_PWS_IDS = "438";
  public static final String UPGRADING_RECORD_SOURCES = "439";
  public static final String UPGRADING_ADHOC_REFERENCES_LISTENER = "440";
  public static final String UPGRADING_REFERENCES_TABLE = "441";
  public static final String OBJECTTYPE_PUBLISH_STEP = "442";
  public static final String CPS_NOT_CONFIGURED = "443";
  public static final String UPGRADE_NO_DELIVERY_STAGES = "444";
  public static final String UPGRADING_TABLESPACE = "445";
  public static final String UPGRADE_UNABLE_DELETE_CFGAGENT_SERVICE = "446";
  public static final String CONFIGURE_ARCHIVE = "447";
  public static final String UNCONFIGURE_ARCHIVE = "448";
  public static final String ARCHIVE_CONFIGURATION = "449";
  public static final String ARCHIVE_INIT = "450";
  public static final String ERROR_INVALID_ARCHIVE_ENGINE_TYPE = "451";
  public static final String ERROR_APPSVCS_HANDLER_LOOKUP = "452";
  public static final String ARCHIVE_ENGINE_UNREACHABLE = "453";
  public static final String ARCHIVE_INSTANCE_NONEXISTING = "454";
  public static final String ARCHIVE_INSTANCE_PREEXISTING = "455";
  public static final String UNKNOWN_USERNAME = "456";
  public static final String ASSIGNING_ARCHIVE_CAPABILITIES = "457";
  public static final String DELETING_ARCHIVE_CAPABILITIES = "458";
  public static final String ERROR_ARCHIVE_AUTHENTICATION = "459";
  public static final String ERROR_SEARCH_AUTHENTICATION = "460";
  public static final String SEARCH_ENGINE_UNREACHABLE = "461";
  public static final String SEARCH_CORE_CONFIGURATION_NOT_VALID = "462";
  public static final String INSTALLATION_IN_PROGRESS = "463";
  public static final String PERFORMING_ARCHIVE_DOC_TYPE_UPGRADE = "464";
  /**
   * The segment keys starting here take "465" through "486" consecutively.
   */
  public static final String CONFIGURE_SEGMENT = "465";
  public static final String ERROR_INVALID_SEGMENT_PROVIDER_TYPE = "466";
  public static final String SEGMENT_CONFIGURATION = "467";
  public static final String TEST_CONNECTION = "468";
  public static final String IMPORT_SEGMENTS = "469";
  public static final String REMOVE_SEGMENT_PROVIDER = "470";
  public static final String SEGMENT_PROVIDER_NAME_PREEXISTING = "471";
  public static final String PLUGGABLE_CLASS_PREEXISTING = "472";
  public static final String OPENTEXT_DEVICE_PROVIDER_PREEXISTING = "473";
  public static final String OPENTEXT_PORTAL_PROVIDER_PREEXISTING = "474";
  public static final String ERROR_WHILE_IMPORTING_SEGMENTS = "475";
  public static final String SEGMENTS_SUCCESS_MESSAGE = "476";
  public static final String OPENTEXT_DEVICE_SEGMENT_PROVIDER = "477";
  public static final String OPENTEXT_PORTAL_SEGMENT_PROVIDER = "478";
  public static final String CUSTOM_SEGMENT_PROVIDER = "479";
  public static final String ERROR_WHILE_CONFIGURING_SEGMENT_PROVIDER = "480";
  public static final String PLUGGABLE_CLASS_INVALID = "481";
  public static final String ERROR_WHILE_SETTING_DEFINITION_TYPE = "482";
  public static final String SEGMENT_PROVIDER_NAME_HAS_WHITESPACE = "483";
  public static final String UPGRADING_EXT_DEPLOYMENT_LISTENER = "484";
  public static final String SEGMENT_PROVIDER_VALIDATE_SUCCESS_MSG = "485";
  public static final String SEGMENT_PROVIDER_VALIDATE_FAILED_MSG = "486";
  public static final String IMPORT_INNOVATE_SITE_FAILURE_MSG = "487";
  public static final String IMPORT_PACKAGES = "488";
  public static final String IMPORT_WORKFLOW_PACKAGES_FAILURE_MSG = "489";
  public static final String IMPORT_PROGRAMS_PACKAGES_FAILURE_MSG = "490";
  public static final String IMPORT_SOCIAL_COMMUNITY_PACKAGES_FAILURE_MSG = "491";
  public static final String IMPORT_CPS_PACKAGES_FAILURE_MSG = "492";
  public static final String IMPORT_WMM_PACKAGES_FAILURE_MSG = "493";
  public static final String UPGRADE_RSCACHE_FLUSH = "494";
  public static final String UPGRADING_TEMPO_SOCIAL_DEPLOYMENT_LISTENER = "495";
  /**
   * The PROVIDER keys from here take consecutive values starting at "496", with other keys such as
   * STEP_COMMIT mixed into the same run.
   */
  public static final String CONFIGURE_PROVIDER = "496";
  public static final String PROVIDER_CONFIGURATION = "497";
  public static final String PROVIDER_NAME_HAS_WHITESPACE = "498";
  public static final String UNCONFIGURE_PROVIDER = "499";
  public static final String PROVIDER_NAME_PREEXISTING = "500";
  public static final String PROVIDER_PLUGGABLE_CLASS_INVALID = "501";
  public static final String ERROR_WHILE_CONFIGURING_SERVICE_PROVIDER = "502";
  public static final String INITIALIZE_PROVIDER = "503";
  public static final String PROVIDER_TEST_CONNECTION_SUCCESS_MESSAGE = "504";
  public static final String PROVIDER_TEST_CONNECTION_FAILURE = "505";
  public static final String PROVIDER_TEST_CONNECTION_SUCCESS = "506";
  public static final String SERVICE_PROVIDER_ERROR_EMPTY_VALUE = "507";
  public static final String PROVIDER_PROP_ERROR_VALIDATION = "508";
  public static final String ASSIGN_PROVIDER_CODE = "509";
  public static final String STEP_COMMIT = "510";
  public static final String PROVIDER_ALREADY_INUSE = "511";
  public static final String USERPROFILE_PROVIDER_PREEXISTING = "512";
  public static final String USERPROFILE_SEGMENT_PROVIDER = "513";
  public static final String UPDATING_LOG_TEMPLATE = "514";
  public static final String ERR_UPDATING_LOG_TEMPLATE = "515";
  public static final String PERFORM_CONFIGSPACE_CHANGES_CDS = "516";
  public static final String DELETE_MEDIA_IMAGE_COMPONENT_CIS = "517";
  public static final String DELETE_MEDIA_VIDEO_COMPONENT_CIS = "518";
  public static final String ACTIVATE_PROVIDER = "519";
  public static final String CONFIGURE_WMM_TEMPLATE = "520";
  public static final String RESET_PROVIDER = "521";
  public static final String RESET_SUCCESS = "522";
  public static final String RESET_FAILURE = "523";
  public static final String CONFIGURE_DEFAULT_USERPROFILE_PROVIDER = "524";
  public static final String CONFIGURE_GEODATA_DIRECTORY = "525";
  public static final String UPGRADE_ADMIN_SERVER = "526";
  public static final String MIGRATE_CUSTOM_CONFIGURATIONS = "527";
  public static final String UPGRADE_SERVER_START = "528";
  public static final String UPDATE_REQUIRED_PROPERTIES = "529";
  public static final String REMOVE_WL_SERVICES = "530";
  public static final String UPGRADE_UNABLE_DELETE_WL_SERVICE = "531";
  public static final String COPYING_REQUIRED_FILES_FOR_RUNTIME_SERVICES = "532";
  public static final String MIGRATING_LIVEFYRE_EXTENSION = "533";
  public static final String REMOVE_TOMEE_SERVICES = "534";
  /**
   * Holds the highest value, "535", so a new key taking the next free number after the end would
   * be "536".
   */
  public static final String CONFIGURE_DISASTER_RECOVERY = "535";
  /**
   * Created during class initialization, after the constants it shares the class with; the product
   * id 26, the bundle name and the package id 30 go to the MsgCat constructor. Every getMsgObject
   * overload reads this field, so it must be set before any lookup, and static initialization
   * guarantees that before the first call runs.
   */
  private static ConfigMsg mInst = new ConfigMsg(26, "com.garderen.as.config.ConfigMsg", 30);
  
  /**
   * Private, so the only instance is the one assigned to mInst above; other code reaches the
   * catalog through the static methods only.
   */
  private ConfigMsg(int productId, String bundleName, int packageId)
  {
    // Passes all three values to MsgCat unchanged; this class keeps no copy of them in instance
    // fields.
    super(productId, bundleName, packageId);
  }
  
  /**
   * Passes the caller's runtimeArgs array to getMO as is, without building a new one; a call with
   * an expression typed Object[] binds here at compile time, not to the single-argument form
   * below.
   */
  public static MsgObject getMsgObject(String key, Object[] runtimeArgs)
  {
    // mInst.getClass() is ConfigMsg.class because the class is final, so the loader passed is the
    // one that loaded ConfigMsg; the overloads without a loader parameter all use this same
    // loader.
    return mInst.getMO(mInst.getClass().getClassLoader(), key, runtimeArgs);
  }
  
  /**
   * Gives getMO a null argument array, which differs from the one-argument overload called with a
   * null value, because that overload passes a one-element array holding null. A call written as
   * getMsgObject(key, null) binds to the Object[] overload, since Object[] is more specific than
   * Object, and so also passes null.
   */
  public static MsgObject getMsgObject(String key)
  {
    return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
  }
  
  /**
   * Wraps one value into a one-element array, for example getMsgObject(ERR_INVALID_CONFIG_ID, id)
   * reaches getMO with key "3" and the array {id}. An argument whose static type is Object[] binds
   * to the array overload instead, so it is not wrapped a second time.
   */
  public static MsgObject getMsgObject(String key, Object arg)
  {
    // Always builds a new array of length one, even when arg is null, so getMO receives an array
    // rather than null here.
    Object[] runtimeArgs = { arg };
    return mInst.getMO(mInst.getClass().getClassLoader(), key, runtimeArgs);
  }
  
  /**
   * Two loose values are packed in the order given, so arg1 becomes index 0 and arg2 index 1 of
   * the array handed to getMO.
   */
  public static MsgObject getMsgObject(String key, Object arg1, Object arg2)
  {
    // A fresh array is made on each call, so the caller never shares this array with getMO across
    // calls.
    Object[] runtimeArgs = { arg1, arg2 };
    return mInst.getMO(mInst.getClass().getClassLoader(), key, runtimeArgs);
  }
  
  /**
   * Three is the most loose values any overload takes; a message needing four or more arguments
   * has to go through the Object[] overloads.
   */
  public static MsgObject getMsgObject(String key, Object arg1, Object arg2, Object arg3)
  {
    // Packs the values in the order given, with arg3 at index 2 of the new array.
    Object[] runtimeArgs = { arg1, arg2, arg3 };
    return mInst.getMO(mInst.getClass().getClassLoader(), key, runtimeArgs);
  }
  
  /**
   * Uses the caller's loader instead of ConfigMsg's own, with the argument array passed straight
   * through. Because ClassLoader and String are unrelated types, a call whose first argument is a
   * bare null literal matches both this family and the String-first family and does not compile
   * without a cast.
   */
  public static MsgObject getMsgObject(ClassLoader loader, String key, Object[] runtimeArgs)
  {
    // The loader goes to getMO unchanged; this class does not check it for null.
    return mInst.getMO(loader, key, runtimeArgs);
  }
  
  /**
   * The loader counterpart of the no-argument lookup, so getMO again receives a null argument
   * array rather than an empty one.
   */
  public static MsgObject getMsgObject(ClassLoader loader, String key)
  {
    // Passes null for runtimeArgs, the same as getMsgObject(key) does, with the given loader in
    // place of ConfigMsg's own.
    return mInst.getMO(loader, key, null);
  }
  
  /**
   * Wraps the single value into a new one-element array, the same way as the form without a
   * loader, so a null value still arrives as an array holding null.
   */
  public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg)
  {
    // Built on every call, so getMO sees an array of length one whatever arg holds.
    Object[] runtimeArgs = { arg };
    return mInst.getMO(loader, key, runtimeArgs);
  }
  
  /**
   * Packs arg1 and arg2 into a new array in call order, so they reach getMO at index 0 and 1.
   */
  public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2)
  {
    // A fresh two-element array is made here, so the caller keeps no reference to what getMO
    // receives.
    Object[] runtimeArgs = { arg1, arg2 };
    return mInst.getMO(loader, key, runtimeArgs);
  }
  
  /**
   * The widest loose-value form: the caller's loader plus three values packed in order; for more
   * than three values use the loader overload that takes an Object[].
   */
  public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2, Object arg3)
  {
    // Packs the three values at index 0, 1 and 2 of a new array, matching the order of the
    // parameters.
    Object[] runtimeArgs = { arg1, arg2, arg3 };
    return mInst.getMO(loader, key, runtimeArgs);
  }
}
