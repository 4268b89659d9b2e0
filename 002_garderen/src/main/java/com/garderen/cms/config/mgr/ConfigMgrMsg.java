/*
 * Publishes the message keys for the Config Manager's text and returns MsgObject values for them
 * through one shared MsgCat instance. That private instance is built when the class loads, from a
 * product id, the bundle name and a package id. Every static getMsgObject overload then uses it. A
 * caller chooses a key constant and optionally passes up to three parameters or an Object[]. The
 * overloads without a ClassLoader pass the loader that loaded this class, and every overload ends
 * in MsgCat.getMO, so the key lookup and any parameter handling happen there.
 */
package com.garderen.cms.config.mgr;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * Provides access to messages required for Config Manager.
 * All keys are message numbers within the properties file for i18n locale
 */
public final class ConfigMgrMsg extends MsgCat
{
  /**
   * Passed unchanged as the last argument of the MsgCat constructor when mInst is built. It is a
   * compile-time constant, so it already holds its value while the static initializer of mInst
   * runs, even though mInst is declared after it.
   */
  private static final int PACKAGE_ID = 16;

    /**
     * The bundle name is this class's own fully qualified name, so the bundle's location follows
     * the class. Renaming or moving the class without changing this string leaves the two out of
     * step. It is a compile-time constant, so its value is ready when mInst is constructed.
     */
    private static final String BUNDLE =
            "com.garderen.cms.config.mgr.ConfigMgrMsg";

    /**
     * Holds the only instance, because the constructor is private and nothing else in the class
     * creates one. Every getMsgObject overload reads this field, so it must be set before any
     * lookup. Static initialization guarantees that on first use of the class. The literal 7 is
     * the product id given to MsgCat.
     */
    private static ConfigMgrMsg mInst =
            new ConfigMgrMsg(
                    7,
                    BUNDLE, PACKAGE_ID);

    /**
     * Private, so code outside this class reaches the catalog only through the static getMsgObject
     * methods. The arguments go straight to MsgCat without any checks here.
     */
    private ConfigMgrMsg(int productId, String bundleName, int packageId)
    {
        super(productId, bundleName, packageId);
    }
    /**
     * The constants below are the keys callers pass to getMsgObject. Each is a compile-time String
     * constant, so its value is copied into calling classes when they compile. If a key's string
     * changes, those callers must be recompiled or they keep using the old key. Values run from
     * "1" to "322", and each value appears once. This pair covers a product taskpad's title and
     * description.
     */
    public static final String CMS_PROD_TASKPAD_TITLE = "1" ;
    public static final String CMS_PROD_TASKPAD_DESC = "2" ;
    /**
     * Many operations use three consecutive keys in a fixed order: an action name, a task name and
     * then a task description. Here the product-removal operation takes "3", "4" and "5". The same
     * order repeats below for each create, remove, list, manage, add, start and stop operation.
     */
    public static final String CMS_PROD_REMOVE_ACTION_NAME = "3" ;
    public static final String CMS_PROD_REMOVE_TASK_NAME = "4" ;
    public static final String CMS_PROD_REMOVE_TASK_DESC = "5" ;
    /**
     * Component taskpad title and description, followed by triples for creating the items named in
     * each constant. The order stays action name, task name, task description. For example, the
     * agent-creation triple is "8", "9", "10".
     */
    public static final String CMS_COMP_TASKPAD_TITLE = "6" ;
    public static final String CMS_COMP_TASKPAD_DESC = "7" ;
    public static final String CMS_COMP_CREATE_DAGENT_ACTION_NAME = "8" ;
    public static final String CMS_COMP_CREATE_DAGENT_TASK_NAME = "9" ;
    public static final String CMS_COMP_CREATE_DAGENT_TASK_DESC = "10" ;
    public static final String CMS_COMP_CREATE_DG_ACTION_NAME = "11" ;
    public static final String CMS_COMP_CREATE_DG_TASK_NAME = "12" ;
    public static final String CMS_COMP_CREATE_DG_TASK_DESC = "13" ;
    public static final String CMS_COMP_CREATE_DS_ACTION_NAME = "14" ;
    public static final String CMS_COMP_CREATE_DS_TASK_NAME = "15" ;
    public static final String CMS_COMP_CREATE_DS_TASK_DESC = "16" ;
    public static final String CMS_COMP_CREATE_FS_ACTION_NAME = "17" ;
    public static final String CMS_COMP_CREATE_FS_TASK_NAME = "18" ;
    public static final String CMS_COMP_CREATE_FS_TASK_DESC = "19" ;
    /**
     * The DA_COMP keys cover per-agent operations such as stop, add or remove content, remove and
     * start, each as a triple. The agent taskpad title and description come after them at "35" and
     * "36".
     */
    public static final String DA_COMP_STOP_ACTION_NAME = "20" ;
    public static final String DA_COMP_STOP_TASK_NAME = "21" ;
    public static final String DA_COMP_STOP_TASK_DESC = "22" ;
    public static final String DA_COMP_ADDCONTENT_ACTION_NAME = "23" ;
    public static final String DA_COMP_ADDCONTENT_TASK_NAME = "24" ;
    public static final String DA_COMP_ADDCONTENT_TASK_DESC = "25" ;
    public static final String DA_COMP_REMOVECONTENT_ACTION_NAME = "26" ;
    public static final String DA_COMP_REMOVECONTENT_TASK_NAME = "27" ;
    public static final String DA_COMP_REMOVECONTENT_TASK_DESC = "28" ;
    public static final String DA_COMP_REMOVEDA_ACTION_NAME = "29" ;
    public static final String DA_COMP_REMOVEDA_TASK_NAME = "30" ;
    public static final String DA_COMP_REMOVEDA_TASK_DESC = "31" ;
    public static final String DA_COMP_START_ACTION_NAME = "32" ;
    public static final String DA_COMP_START_TASK_NAME = "33" ;
    public static final String DA_COMP_START_TASK_DESC = "34" ;
    public static final String DA_COMP_TASKPAD_TITLE = "35" ;
    public static final String DA_COMP_TASKPAD_DESC = "36" ;
    /**
     * Content-type taskpad pair, followed by more triples. The manage, remove and list groups that
     * follow use the same action, task, description order, so the key for one role can be found
     * from another. For example, CMS_COMP_LIST_DG_TASK_DESC is "50", two after its action name
     * "48".
     */
    public static final String CONTENTTYPE_COMP_TASKPAD_TITLE = "37" ;
    public static final String CONTENTTYPE_COMP_TASKPAD_DESC = "38" ;
    public static final String CMS_COMP_MANAGE_DG_ACTION_NAME = "39" ;
    public static final String CMS_COMP_MANAGE_DG_TASK_NAME = "40" ;
    public static final String CMS_COMP_MANAGE_DG_TASK_DESC = "41" ;
    public static final String DA_COMP_ADDEP_ACTION_NAME = "42" ;
    public static final String DA_COMP_ADDEP_TASK_NAME = "43" ;
    public static final String DA_COMP_ADDEP_TASK_DESC = "44" ;
    public static final String CMS_COMP_REMOVE_DG_ACTION_NAME = "45" ;
    public static final String CMS_COMP_REMOVE_DG_TASK_NAME = "46" ;
    public static final String CMS_COMP_REMOVE_DG_TASK_DESC = "47" ;
    public static final String CMS_COMP_LIST_DG_ACTION_NAME = "48" ;
    public static final String CMS_COMP_LIST_DG_TASK_NAME = "49" ;
    public static final String CMS_COMP_LIST_DG_TASK_DESC = "50" ;
    public static final String CMS_COMP_MANAGE_FS_ACTION_NAME = "51" ;
    public static final String CMS_COMP_MANAGE_FS_TASK_NAME = "52" ;
    public static final String CMS_COMP_MANAGE_FS_TASK_DESC = "53" ;
    public static final String CMS_COMP_LIST_FS_ACTION_NAME = "54" ;
    public static final String CMS_COMP_LIST_FS_TASK_NAME = "55" ;
    public static final String CMS_COMP_LIST_FS_TASK_DESC = "56" ;
    public static final String CMS_COMP_REMOVE_FS_ACTION_NAME = "57" ;
    public static final String CMS_COMP_REMOVE_FS_TASK_NAME = "58" ;
    public static final String CMS_COMP_REMOVE_FS_TASK_DESC = "59" ;
    /**
     * Triples for handler registration, the EAR update and stage creation.
     */
    public static final String REGISTER_A_HANDLER_ACTION_NAME = "60" ;
    public static final String REGISTER_A_HANDLER_TASK_NAME = "61" ;
    public static final String REGISTER_A_HANDLER_TASK_DESC = "62" ;
    public static final String UPDATE_VCM_EAR_ACTION_NAME = "63" ;
    public static final String UPDATE_VCM_EAR_TASK_NAME = "64" ;
    public static final String UPDATE_VCM_EAR_TASK_DESC = "65" ;
    public static final String CREATE_STAGE_ACTION_NAME = "66" ;
    public static final String CREATE_STAGE_TASK_NAME = "67" ;
    public static final String CREATE_STAGE_TASK_DESC = "68" ;
    /**
     * Triples for adding, removing and listing items, first for the plain variant and then for the
     * default variant. The default variant starts at "78", so for any role its key is nine higher
     * than the plain one. For example, remove-default action "81" is nine above remove action
     * "72".
     */
    public static final String CMS_COMP_ADD_DT_ACTION_NAME = "69" ;
    public static final String CMS_COMP_ADD_DT_TASK_NAME = "70" ;
    public static final String CMS_COMP_ADD_DT_TASK_DESC = "71" ;
    public static final String CMS_COMP_REMOVE_DT_ACTION_NAME = "72" ;
    public static final String CMS_COMP_REMOVE_DT_TASK_NAME = "73" ;
    public static final String CMS_COMP_REMOVE_DT_TASK_DESC = "74" ;
    public static final String CMS_COMP_LIST_DT_ACTION_NAME = "75" ;
    public static final String CMS_COMP_LIST_DT_TASK_NAME = "76" ;
    public static final String CMS_COMP_LIST_DT_TASK_DESC = "77" ;
    public static final String CMS_COMP_ADD_DEFAULT_DT_ACTION_NAME = "78" ;
    public static final String CMS_COMP_ADD_DEFAULT_DT_TASK_NAME = "79" ;
    public static final String CMS_COMP_ADD_DEFAULT_DT_TASK_DESC = "80" ;
    public static final String CMS_COMP_REMOVE_DEFAULT_DT_ACTION_NAME = "81" ;
    public static final String CMS_COMP_REMOVE_DEFAULT_DT_TASK_NAME = "82" ;
    public static final String CMS_COMP_REMOVE_DEFAULT_DT_TASK_DESC = "83" ;
    public static final String CMS_COMP_LIST_DEFAULT_DT_ACTION_NAME = "84" ;
    public static final String CMS_COMP_LIST_DEFAULT_DT_TASK_NAME = "85" ;
    public static final String CMS_COMP_LIST_DEFAULT_DT_TASK_DESC = "86" ;
    /**
     * In the license triples the third key is named ACTION_DESC rather than TASK_DESC. Its place
     * in the sequence is the same, though, so VIEW_LICENSE_ACTION_DESC ("89") follows the view
     * task name ("88").
     */
    public static final String VIEW_LICENSE_ACTION_NAME = "87" ;
    public static final String VIEW_LICENSE_TASK_NAME = "88" ;
    public static final String VIEW_LICENSE_ACTION_DESC = "89" ;
    public static final String UPDATE_LICENSE_ACTION_NAME = "90" ;
    public static final String UPDATE_LICENSE_TASK_NAME = "91" ;
    public static final String UPDATE_LICENSE_ACTION_DESC = "92" ;
    /**
     * Action titles for listing, creating and removing the two kinds of deployment type. Unlike
     * the triples above, these are single keys with no task name or description beside them.
     */
    public static final String ACTION_TITLE_LIST_DEFAULT_DEPLOYMENT_TYPES = "93" ;
    public static final String ACTION_TITLE_LIST_DEPLOYMENT_TYPES = "94" ;
    public static final String ACTION_TITLE_NEW_DEFAULT_DEPLOYMENT_TYPE = "95" ;
    public static final String ACTION_TITLE_NEW_DEPLOYMENT_TYPE = "96" ;
    public static final String ACTION_TITLE_REMOVE_DEFAULT_DEPLOYMENT_TYPE = "97" ;
    public static final String ACTION_TITLE_REMOVE_DEPLOYMENT_TYPE = "98" ;
    /**
     * Property labels for the create and remove forms. Column titles for the tabular listings
     * follow at "110" to "112".
     */
    public static final String PROPERTY_LABEL_NEW_DDT_OBJECT_TYPE = "99" ;
    public static final String PROPERTY_LABEL_NEW_DDT_FILE_SOURCE = "100" ;
    public static final String PROPERTY_LABEL_NEW_DDT_FILE_EXTENSION = "101" ;
    public static final String PROPERTY_LABEL_NEW_DDT_DATA_SOURCE = "102" ;
    public static final String PROPERTY_LABEL_NEW_DDT_DEPLOYMENT_TYPE = "103" ;
    public static final String PROPERTY_LABEL_NEW_DT_OBJECT_TYPE = "104" ;
    public static final String PROPERTY_LABEL_NEW_DT_DEPLOYMENT_TYPE = "105" ;
    public static final String PROPERTY_LABEL_REMOVE_DDT_OBJECT_TYPE = "106" ;
    public static final String PROPERTY_LABEL_REMOVE_DDT_MAPPING = "107" ;
    public static final String PROPERTY_LABEL_REMOVE_DT_OBJECT_TYPE = "108" ;
    public static final String PROPERTY_LABEL_REMOVE_DT_DEPLOYMENT_TYPE = "109" ;
    public static final String COLUMN_TITLE_OBJECT_TYPE = "110" ;
    public static final String COLUMN_TITLE_MAPPING_KEY = "111" ;
    public static final String COLUMN_TITLE_DEPLOYMENT_TYPE = "112" ;
    /**
     * Error keys for failures while reading, creating, validating or deleting the items named in
     * each constant. They run from "113" to "126".
     */
    public static final String ERROR_NO_OBJECT_TYPES = "113" ;
    public static final String ERROR_NO_DEPLOYMENT_TYPES = "114" ;
    public static final String ERROR_NO_FILE_SOURCES = "115" ;
    public static final String ERROR_NO_DATA_SOURCES = "116" ;
    public static final String ERROR_DEFAULT_DEPLOYMENT_TYPE_READ = "117" ;
    public static final String ERROR_DEPLOYMENT_TYPE_READ = "118" ;
    public static final String ERROR_OBJECT_TYPE_LOOKUP = "119" ;
    public static final String ERROR_DDT_MAPPING_CREATE = "120" ;
    public static final String ERROR_DDT_MAPPING_CREATE_RECORD = "121" ;
    public static final String ERROR_DDT_MAPPING_CREATE_STATICFILE = "122" ;
    public static final String ERROR_DEPLOYMENT_TYPE_VALIDATION = "123" ;
    public static final String ERROR_DEPLOYMENT_TYPE_CREATE = "124" ;
    public static final String ERROR_DDT_MAPPING_DELETE = "125" ;
    public static final String ERROR_DEPLOYMENT_TYPE_DELETE = "126" ;
    /**
     * Mixed single keys: a list choice for entering another data source, texts about agent
     * entries, and labels for groups of actions. Each constant is used on its own rather than in a
     * triple.
     */
    public static final String LIST_ITEM_ENTER_OTHER_DATA_SOURCE = "127" ;
    public static final String DA_JAR_ENTRY = "128" ;
    public static final String DA_CLASSPATH_ENTRY = "129" ;
    public static final String DA_DG_MSG = "130" ;
    public static final String DA_RESYNC_MSG = "131" ;
    public static final String DG_ACTIONS = "132" ;
    public static final String ADD_DGS = "133" ;
    public static final String REMOVE_DGS = "134" ;
    public static final String LIST_DGS = "135" ;
    public static final String RESYNC_CDA_AGENT = "136" ;
    public static final String RESUME_CDA_AGENT = "137" ;
    public static final String MODIFY_HANDLER_CONFIG = "138" ;
    public static final String REMOVE_CDS = "139" ;
    public static final String CREATE_DA = "140" ;
    public static final String FS_ACTIONS = "141" ;
    public static final String DT_ACTIONS = "142" ;
    /**
     * Key "144" is not assigned to any constant, so the values here jump from "143" to "145". Code
     * must not assume that a key's number equals its position in this list.
     */
    public static final String REGISTRATION_ACTIONS = "143" ;
    public static final String REGISTER_HANDLER = "145" ;
    /**
     * Key "146" is also not assigned to any constant, so CREATE_STAGE jumps from "145" to "147".
     * From here on the numbering is contiguous again, up to "322".
     */
    public static final String CREATE_STAGE = "147" ;
    public static final String CONTENT_SUBSCRIPTION_TASKS = "148" ;
    public static final String CONTENT_DEPLOYMENT_TASKS = "149" ;
    public static final String REMOVE_CONTENT_SUB = "150" ;
    public static final String LIST_CONTENT_SUB = "151" ;
    public static final String ADD_CONTENT_SUB = "152" ;
    public static final String MODIFY_IND_DEPLOYMENT_TYPE_HANDLER = "153" ;
    public static final String LIST_DEPLOYMENT_TYPE_DEST_CONFIGS = "154" ;
    public static final String MODIFY_IND_DEPLOYMENT_TYPE = "155" ;
    public static final String LIST_DEPLOYMENT_TYPE_HANDLER_CONFIGS = "156" ;
    public static final String MODIFY_DEF_DEPLOYMENT_CONFIG = "157" ;
    public static final String MODIFY_DEF_HANDLER_CONFIG = "158" ;
    public static final String REMOVE_HANDLER = "159" ;
    public static final String MODIFY_RESOURCE = "160" ;
    public static final String REMOVE_RESOURCE = "161" ;
    public static final String CREATE_CDS  = "162";
    public static final String REMOVE_STAGE = "163";
    public static final String ADD_ADDITIONAL_HANDLER = "164";
    public static final String MODIFY_DEF_DEPLOYMENT_TYPE = "165";
    public static final String REMOVE_REGISTERED_HANDLER_TYPE = "166";
    /**
     * Task name and description pairs for the two listings, given together as name then
     * description.
     */
    public static final String LIST_CONTENT_SUB_TASK_NAME = "167";
    public static final String LIST_CONTENT_SUB_TASK_DESC = "168";
    public static final String LIST_DEPLOYMENT_TYPE_DEST_CONFIGS_TASK_NAME = "169";
    public static final String LIST_DEPLOYMENT_TYPE_DEST_CONFIGS_TASK_DESC = "170";
    /**
     * Step and task labels for starting and stopping agents, together with the agent status and
     * error messages that follow. Step and task keys come in pairs, as with "171" and "175" for
     * starting.
     */
    public static final String START_DAS_STEP = "171";
    public static final String STOP_DAS_STEP = "172";
    public static final String GENERAL_ERROR = "173";
    public static final String NO_DAS_ERROR = "174";
    public static final String START_DAS_TASK = "175";
    public static final String STOP_DAS_TASK = "176";
    public static final String DAS_TASKS = "177";
    public static final String START_DA_STEP = "178";
    public static final String STOP_DA_STEP = "179";
    public static final String DA_STARTED_MSG="180";
    public static final String DA_STOPPED_MSG="181";
    public static final String DA_NOT_RUNNING="182";
    public static final String DA_ALREDY_RUNNING="183";
    /**
     * From here the keys are mostly runtime error and status texts. Several names look alike but
     * point to different entries. For example, ERR_VALIDATE_PROPS is "198" and
     * ERROR_VALIDATING_PROPS is "310", so choose a constant by its value, not by how its name
     * reads.
     */
    public static final String AGENT_RESPONSE_NULL="184";
    public static final String UNKNOWN_CT_NAME="185";
    public static final String ERR_DT_FOR_ASSET="186";
    public static final String ERR_DT_SUBSCRIPTIONS="187";
    public static final String NO_RESOURCES_FOR_TYPE="188";
    public static final String ERR_RESOURCE_QUERY="189";
    public static final String ERR_CREATE_RESOURCE="190";
    public static final String ERR_DT_HAS_SUBS="191";
    public static final String ERR_PROCESS_DASVCS_TEMPLATE="192";
    public static final String ERR_ASS_DA_WITHDG="193";
    public static final String UNABLE_CONNECT_VCM="194";
    public static final String ERR_DA_START="195";
    public static final String ERR_HTTP_ACTMGR="196";
    public static final String ERR_CMS_OPS_AGENT="197";
    public static final String ERR_VALIDATE_PROPS="198";
    public static final String ERR_DG_NAME="199";
    public static final String ERR_REMOTE_AGENT_CTX="200";
    public static final String ERR_PROD_ID="201";
    public static final String ERR_CMS_COMP="202";
    public static final String ERR_VALIDATE_INSTANCE_NAME="203";
    public static final String STAGE_ALREADY_EXISTS = "204";
    public static final String MGMT_STAGE_NOT_REGIS="205";
    public static final String MGMT_STAGE_CDS_NOT_REGIS="206";
    public static final String MGMT_STAGE_DA_NOT_REGIS="207";
    /**
     * Offline and online mode changes follow the triple order, each bracketed by its own initiate
     * message. Offline spans "208" to "211", and online spans "212" to "215".
     */
    public static final String INITIATE_OFFLINE = "208";
    public static final String DA_COMP_CHANGE_MODE_OFFLINE_ACTION_NAME = "209";
    public static final String DA_COMP_CHANGE_MODE_OFFLINE_TASK_NAME = "210" ;
    public static final String DA_COMP_CHANGE_MODE_OFFLINE_TASK_DESC = "211" ;
    public static final String DA_COMP_CHANGE_MODE_ONLINE_ACTION_NAME = "212";
    public static final String DA_COMP_CHANGE_MODE_ONLINE_TASK_NAME = "213" ;
    public static final String DA_COMP_CHANGE_MODE_ONLINE_TASK_DESC = "214" ;
    public static final String INITIATE_ONLINE = "215";
    public static final String RESUME_DAS_STEP = "216";
    public static final String RESUME_DAS_TASK = "217";
    public static final String FORCE_REMOVE_CDS = "218";
    public static final String DA_COMP_FORCEREMOVEDA_ACTION_NAME = "219";
    public static final String DA_COMP_FORCEREMOVEDA_TASK_NAME = "220";
    public static final String DA_COMP_FORCEREMOVEDA_TASK_DESC = "221";
    public static final String FORCE_REMOVE_STAGE = "222";
    public static final String CONFIGSPACE_OPERATIONS = "223" ;
    public static final String SYNC_VCM_TABLES = "224" ;
    public static final String DA_COMP_SYNC_HTTP_PARAMS_ACTION_NAME = "225";
    public static final String DA_COMP_SYNC_HTTP_PARAMS_TASK_NAME = "226";
    public static final String DA_COMP_SYNC_HTTP_PARAMS_TASK_DESC = "227";
    /**
     * A different key from UNABLE_CONNECT_VCM ("194"). The trailing 1 is part of the name, and the
     * two constants resolve to different bundle entries.
     */
    public static final String UNABLE_CONNECT_VCM1 = "228";
    public static final String PORT_NOT_INT = "229";
    public static final String HOST_PORT_OCCUPIED = "230";
    public static final String ERR_GETTING_DT = "231";
    public static final String RCVD_NULL_OBJ = "232";
    public static final String ERR_DEPLOYABLE_CT = "233";
    public static final String NO_CFGA_ASSOC = "234";
    public static final String ERR_JMS_MESSAGE = "235";
    public static final String ERR_PROC_CONT_SUBS = "236";
    public static final String ERR_CS_RES_EXISTS = "237";
    public static final String DA_ALREADY_SUBS_CT = "238";
    public static final String ERR_CONFIG_MGR_CLASS = "239";
    public static final String AGENT_RES_HAS_NULL = "240";
    /**
     * License and serial-number validation errors, followed by labels for delivery-stage creation
     * and the progress messages that follow.
     */
    public static final String ERR_CS_OPERATIONS = "241";
    public static final String NO_DT_FORASSET = "242";
    public static final String ERR_START_DA = "243";
    public static final String ERR_UPDATE_CFGFILE = "244";
    public static final String EXCEPTION_UPDATE_CFG = "245";
    public static final String ERR_DT = "246";
    public static final String ERR_CT_DEPLOYER = "247";
    public static final String ERR_CT_HANDLER_TEMPLATE = "248";
    public static final String IO_ERROR = "249";
    public static final String DA_NAME_EXISTS = "250";
    public static final String ERR_NO_DG = "251";
    /**
     * Progress messages for steps that are running. These are status texts, not error texts.
     */
    public static final String ERR_OBTAINING_DG = "252";
    public static final String ERR_VERIFY_REMOVE_STAGE = "253";
    public static final String ERR_CONNECT_VCM_REMOVE = "254";
    public static final String DA_COMP_ABORT_ABANDON_ACTION_NAME = "255";
    public static final String DA_COMP_ABORT_ABANDON_TASK_NAME = "256";
    public static final String DA_COMP_ABORT_ABANDON_TASK_DESC = "257";
    public static final String CHANGE_MODE_DAS_TASK = "258";
    public static final String CHANGE_MODE_DAS_STEP = "259";
    public static final String RESTART_VCM = "260";
    public static final String ERR_AS_COMPONENT_NOT_FOUND = "261";
    public static final String ERR_VALIDATING_CACHE_PROPS = "262";
    public static final String CONFIGURE_DS_LABEL = "263";
    public static final String RESET_DS = "264";
    public static final String ERR_INVALID_SERIAL_NUMBER = "265";
    public static final String ERR_INVALID_LICENSE_FILE = "266";
    public static final String ERR_INVALID_LICENSE_FILE_KEY = "267";
    public static final String ERR_LICENSE_KEY_EXPIRED = "268";
    public static final String VGNCFG_PROPERTIES_LOCATION = "269";
    public static final String CREATE_DELIVERY_STAGE_ACTION_NAME = "270";
    /**
     * Validation errors for uniqueness, path existence and path permissions, then errors from
     * config file, config space, data source and file source operations. The last one here, "322",
     * is the highest key in the class.
     */
    public static final String INSTALL_VIGNETTE_MANAGEMENT_CONSOLE = "271";
    public static final String ERR_SERIAL_NULL_OR_EMPTY = "272";
    public static final String ERR_SERIAL_NUM_MISMATCH = "273";
    public static final String ERR_LICENSE_UPDATE = "274";
    public static final String PRODUCT_ALREADY_EXISTS = "275" ;
    public static final String REMOVING_HANDLER_CONFIG = "276" ;
    public static final String OBTAINING_LICENSE_INFO = "277" ;
    public static final String UPDATING_LICENSE_INFO = "278" ;
    public static final String CREATE_DELIVERY_STAGE = "279" ;
    public static final String INSTALL_VIGNETTE_MGMT_CONSOLE = "280" ;
    public static final String ERR_OBTAINING_LICENSE_KEY = "281" ;
    public static final String ERR_OBTAINING_SERIAL_FROM_CFG_SPACE = "282" ;
    public static final String UPDATE_LICENSE_INFO = "283" ;
    public static final String STOP_CDA = "284" ;
    public static final String START_CDA = "285" ;
    public static final String CREATING_FILE_SOURCE = "286" ;
    public static final String CHECK_CA = "287" ;
    public static final String PATCH_CONFIG_SPACE = "288" ;
    public static final String REMOVE_RESOURCE_CONFIG_INFO = "289" ;
    public static final String INITIATING_RESUME = "290" ;
    public static final String REMOVE_HANDLER_CONFIGURATION = "291" ;
    public static final String ASSET_SUBSCRIBED_TO_ALL_DEPLOYMENTTYPES = "292" ;
    public static final String ASSET_NOT_SUBSCRIBED_TO_ANY_DEPLOYMENTTYPES = "293" ;
    public static final String ERROR_NO_FILE_SOURCES_TO_REMOVE = "294" ;
    public static final String INVALID_RESOURCE_ALIAS_NAME = "295" ;
    public static final String CDS_INSTANCE_NAME_DUPLICATE = "296" ;
    public static final String PATH_DOES_NOT_EXIST = "297" ;
    public static final String PATH_NO_READ_PERMISSION = "298" ;
    public static final String PATH_NO_WRITE_PERMISSION = "299" ;
    public static final String FILE_SOURCE_PATH_MUST_BE_UNIQUE = "300" ;
    public static final String FILE_SOURCE_NAME_MUST_BE_UNIQUE = "301" ;
    public static final String INVALID_RESOURCE_TYPE_CONFIGID = "302" ;
    public static final String PROPERTY_CANNOT_BE_NULL = "303" ;
    public static final String RESOURCE_NAME_MUST_BE_UNIQUE = "304" ;
    public static final String HANDLER_DESC_MUST_BE_UNIQUE = "305" ;
    public static final String HANDLER_CONFIGID_MUST_BE_UNIQUE = "306" ;
    public static final String ERROR_UPDATING_CFG_FILE = "307" ;
    public static final String UNABLE_CONNECT_DA = "308" ;
    public static final String ERROR_UPDATING_CONFIG_SPACE = "309" ;
    public static final String ERROR_VALIDATING_PROPS = "310" ;
    public static final String ERROR_VALIDATE_FILE_SOURCE_DIR = "311" ;
    public static final String ERROR_VALIDATE_FILE_SOURCE_NAME = "312" ;
    public static final String FILE_SOURCE_CREATION_FAILURE = "313" ;
    public static final String ERROR_PROCESSING = "314" ;
    public static final String ERROR_VALIDATE_RESOURCE_NAME = "315" ;
    public static final String ERROR_CONFIG_SPACE_CREATION_FOR_RECORD = "316" ;
    public static final String ERROR_DB_CONNECTION_VERIFICATION = "317" ;
    public static final String ERROR_VALIDATION_CONTENT_TYPE_HANDLER = "318" ;
    public static final String ERROR_REMOVING_FILE_SOURCE = "319" ;
    public static final String ERROR_REMOVING_CONFIG_SPACE = "320" ;
    public static final String ERROR_CONFIG_SPACE_CREATION_FOR_TAXONOMY = "321" ;
    public static final String ERROR_CREATING_TAXONOMY_TABLES = "322" ;



   /**
    * Uses the class loader that loaded ConfigMgrMsg and passes the given array to getMO as is,
    * with null allowed. A call like getMsgObject(k, null) compiles to this overload, not the
    * single-Object one. Java picks the more specific Object[] parameter, so getMO gets a null
    * params array rather than a one-element array that holds null.
    */
   public static MsgObject getMsgObject(String key, Object[] params)
   {
        return mInst.getMO(
                 mInst.getClass().getClassLoader(), key, params);
    }

    /**
     * Sends null as the params array, so the result is the same as getMsgObject(key, (Object[])
     * null) in the overload above.
     */
    public static MsgObject getMsgObject(String key)
    {
         return mInst.getMO( mInst.getClass().
                getClassLoader(), key, null);
     }

    /**
     * Wraps the single value in a one-element array. If the argument's static type is Object[],
     * the array overload is chosen instead, and its elements become separate parameters rather
     * than one.
     */
    public static MsgObject getMsgObject(
        String key,
        Object parameter1)
    {
        Object params[] =
            {
             parameter1};
        return    mInst.getMO( mInst.getClass().
                getClassLoader(), key, params);
    }

    /**
     * Builds a two-element array in argument order, so parameter1 sits at index 0 and parameter2
     * at index 1. Null arguments stay in their slots.
     */
    public static MsgObject getMsgObject(
        String key,
        Object parameter1,
        Object parameter2)
    {
        Object params[] =
            {
             parameter1,
                parameter2};
        return mInst.getMO( mInst.getClass().
                getClassLoader(), key, params);
    }

    /**
     * Three-parameter form. The array is {parameter1, parameter2, parameter3} in that order, and
     * then the lookup goes through this class's own loader.
     */
    public static MsgObject getMsgObject(
        String key,
        Object parameter1,
        Object parameter2,
        Object parameter3)
    {
        Object params[] =
            {
            parameter1,
            parameter2,
            parameter3};
        return mInst.getMO( mInst.getClass().
                getClassLoader(), key, params);
    }
    /**
     * Same as the loader-free array overload, except that getMO gets the caller's class loader
     * instead of this class's. This lets the caller choose which loader getMO receives. A null
     * params array is passed through unchanged.
     */
    public static MsgObject getMsgObject(ClassLoader loader, String key, Object[] params)
    {
         return mInst.getMO(loader, key, params);
    }
    /**
     * Caller-supplied loader with no parameters. It sends null as the params array, like the
     * loader-free form.
     */
    public static MsgObject getMsgObject(ClassLoader loader, String key)
    {
         return mInst.getMO(loader, key, null);
    }


    /**
     * Caller's loader plus one value wrapped in a one-element array. A literal null third argument
     * resolves to the Object[] overload instead, as it does without a loader.
     */
    public static MsgObject getMsgObject(
        ClassLoader loader,
        String key,
        Object parameter1)
    {
        Object params[] =
            {
            parameter1};
        return mInst.getMO(loader, key, params);
    }
   
    /**
     * Caller's loader plus two values. They are placed in the array in argument order, and nulls
     * stay where they are.
     */
    public static MsgObject getMsgObject(
        ClassLoader loader,
        String key,
        Object parameter1,
        Object parameter2)
    {
        Object params[] =
            {
            parameter1,
                parameter2};
        return mInst.getMO(loader, key, params);
    }
   
    /**
     * Caller's loader plus three values. This is the widest fixed-arity form, so a message that
     * needs more parameters has to use the Object[] overload with an explicit loader.
     */
    public static MsgObject getMsgObject(
        ClassLoader loader,
        String key,
        Object parameter1,
        Object parameter2,
        Object parameter3)
    {
           Object params[] =
           {
            parameter1,
            parameter2,
            parameter3
           };
           return mInst.getMO(loader, key, params);
    }
   
}
