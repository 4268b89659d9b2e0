/*
 * Maps symbolic message names to numeric string keys for one message catalog, and builds message
 * objects from those keys through a single shared instance. A caller picks a key constant and
 * calls a static getMsgObject overload with no arguments, one to three objects, or an array. Each
 * overload packs its arguments into an array and passes that array, the key and a class loader to
 * the inherited getMO. The overloads without a loader use the loader that loaded CSConfigMsg, and
 * the others take a loader from the caller. The shared instance is created once during class
 * initialization with a fixed product ID, bundle name and package ID.
 */
package com.garderen.config.csconfig;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class CSConfigMsg extends MsgCat 
{
    /**
     * The constructor is private, so mInst is the only instance; the three values are passed
     * straight to the MsgCat constructor.
     */
    private CSConfigMsg(
        int productID,
        String bundle,
        int packageID)
    {
        super(productID, bundle, packageID);
    }

    /**
     * This is the same as this class's fully qualified name, and it is passed as the bundle
     * argument when mInst is built.
     */
    private static final String BUNDLE = "com.garderen.config.csconfig.CSConfigMsg";

    /**
     * This is passed to MsgCat as packageID. Because it is a compile-time constant, its value is
     * already set even though mInst is initialized further down.
     */
    private static final int PACKAGE_ID = 16;

    /**
     * Each key is a decimal number held in a string, and each value here is used by one constant
     * only. The key is what a caller passes as msgKey, and the constant name only makes it
     * readable. So the literal "3" that ConfigServerMgr passes is the same key as
     * CREATE_PRODUCT_ACTION_NAME.
     */
    public static final String CS_MGR_TASKPAD_TITLE = "1";

    public static final String CS_MGR_TASKPAD_DESC = "2";

    public static final String CREATE_PRODUCT_ACTION_NAME = "3";

    public static final String CREATE_PRODUCT_TASK_NAME = "4";

    public static final String CREATE_PRODUCT_TASK_DESC = "5";

    public static final String STOP_ACTION_NAME = "6";

    public static final String STOP_TASK_NAME = "7";

    public static final String STOP_TASK_DESC = "8";

    public static final String START_ACTION_NAME = "9";

    public static final String START_TASK_NAME = "10";

    public static final String START_TASK_DESC = "11";

    // upgrade related
    public static final String CS_ALREADY_UPGRADED = "12";

    /**
     * The values are not contiguous: CA_ALREADY_UPGRADED is 13 and the next key, COMMIT_CS, is 16,
     * and later 25 jumps to 28 and 28 jumps to 30. A new key needs a value not used in this class,
     * and the highest used here is 182.
     */
    public static final String CA_ALREADY_UPGRADED = "13";

    public static final String COMMIT_CS = "16";

    public static final String PROCESS_PRODEXT = "17";

    public static final String UPGRADE_CA_CONFIGSPACE = "18";

    public static final String PERFORM_LOCAL = "19";

    public static final String COMMIT_CA = "20";

    public static final String RESTART_AGENT = "21";

    public static final String CLEAN_CS = "22";

    public static final String ERROR_REGFILE = "23";

    public static final String CA_UPGRADE_VERSION_WRONG = "24";

    public static final String MARK_CS_AS_UPGRADED = "25";

    public static final String COPY_CS_TO_FILE = "28";
    
    /**
     * Each _ENTER key here and further down is followed by its matching _EXIT key with the next
     * value. For example, EXECUTE_TARGET_ENTER is 32 and EXECUTE_TARGET_EXIT is 33, and the
     * deploy, undeploy and redeploy pairs run from 39 to 44.
     */
    public static final String ANT_STDOUT_TEXT = "30";
    public static final String ANT_ERROR_TEXT = "31";
    public static final String EXECUTE_TARGET_ENTER = "32";
    public static final String EXECUTE_TARGET_EXIT = "33";
    public static final String INIT_PROJECT_ENTER = "34";
    public static final String INIT_PROJECT_EXIT = "35";
    public static final String ERR_DEPLOYING_EAR = "36";
    public static final String ERR_UNDEPLOYING_EAR = "37";
    public static final String ERR_REDEPLOYING_EAR = "38";
    public static final String DEPLOY_APP_ENTER = "39";
    public static final String DEPLOY_APP_EXIT = "40";
    public static final String UNDEPLOY_APP_ENTER = "41";
    public static final String UNDEPLOY_APP_EXIT = "42";
    public static final String REDEPLOY_APP_ENTER = "43";
    public static final String REDEPLOY_APP_EXIT = "44";
    public static final String EXECUTE_TARGET_INFO = "45";
    public static final String LOG_ELAPSED_TIME = "46";
    public static final String SET_USERPROPS_ENTER = "47";
    public static final String SET_USERPROPS_EXIT = "48";
    /**
     * INFO_TARGET_STARTED and INFO_TARGET_FINISHED follow the same pattern, at 49 and 50.
     */
    public static final String INFO_TARGET_STARTED = "49";
    public static final String INFO_TARGET_FINISHED = "50";
    public static final String ERR_SETTING_USER_PROPERTIES = "51";
    public static final String MODIFY_EAR_DEST = "52";
    public static final String MODIFY_EAR_ERROR = "53";
    public static final String MODIFYDD_OPERATION_ENTER = "54";
    public static final String MODIFYDD_OPERATION_EXIT = "55";
    public static final String JAR_NOTFOUND = "56";
    public static final String JAR_ISNOTFILE = "57";
    public static final String PREPARE_REDEPLOY_ENTER = "58";
    public static final String PREPARE_REDEPLOY_EXIT = "59";
    public static final String PREPARE_REDEPLOY_ERR = "60";
    public static final String LOCAL_OPS_ERR = "61";
    public static final String EXECUTE_TARGET_ERR = "62";      
    public static final String DEPLOY_EXTN_ERROR = "63";
    public static final String UNDEPLOY_EXTN_ERROR = "64";
    public static final String DEPLOY_WEBAPP_ERROR = "65";
    public static final String UNDEPLOY_WEBAPP_ERROR = "66";
    public static final String UNDEPLOY_WEBAPP_ENTER = "67";
    public static final String UNDEPLOY_WEBAPP_EXIT = "68";
    public static final String DEPLOY_WEBAPP_ENTER = "69";
    public static final String DEPLOY_WEBAPP_EXIT = "70";
    public static final String COPY_EXTNS_ERR = "71";
    public static final String DEPLOY_EXTN_ENTER = "72";
    public static final String DEPLOY_EXTN_EXIT = "73";
    public static final String UNDEPLOY_EXTN_ENTER = "74";
    public static final String UNDEPLOY_EXTN_EXIT = "75";
    public static final String DEPLOY_ERROR = "76";
    public static final String UNDEPLOY_ERROR = "77";
    public static final String REDEPLOY_ERROR = "78";
    public static final String DEPLOYER_MSG = "79";
    public static final String ERR_PORT_VALIDATION = "80";
    // vcm agent setup related messages
    public static final String ERR_PARAMS = "81";
    public static final String ERR_WORKING_DIR = "82";
    public static final String WORK_DIR_INVALID = "83";
    public static final String WORK_DIR_ALREADY_USED = "84";
    public static final String UNABLE_CREATE_WORK_DIR = "85";
    public static final String ERR_VALIDATE_WORK_DIR = "86";
    public static final String NOT_AGENT_DIR = "87";
    public static final String ERRMSG = "88";
    public static final String ERR_CSLOCAL = "89";
    /**
     * ERR_CONNECTAGENT and ERR_CONNECTAGENT1 are separate keys, 90 and 91, so a caller has to pick
     * the one it means.
     */
    public static final String ERR_CONNECTAGENT = "90";
    public static final String ERR_CONNECTAGENT1 = "91";
    public static final String AGENT_COMMAND_FAILED = "92";
    
    // CS upgrade related msgs
    public static final String CS_UPGRADE_VERSION_WRONG = "93";
    public static final String UPGRADE_CS_CONFIGSPACE2 = "94";
    public static final String UPGRADE_CS_PUSHCS = "95";
    public static final String UPGRADE_CS_RESTART_CLUSTER = "96";
    public static final String CA_REMOTE_AGENT_SELECTED = "97";
    public static final String PREPARING_CFGSERVER = "98";
    public static final String UPGRADE_RUNTIME_SERVICES = "99";
    /**
     * The two column titles sit on consecutive keys, 100 and 101, in the same order as their names
     * suggest.
     */
    public static final String COLUMN_TITLE_COMPONENT = "100";
    public static final String COLUMN_TITLE_STATUS = "101";
    public static final String ERROR_LIST_UPGRADE_STATUS = "102";
    public static final String ACTION_TITLE_LIST_UPGRADE_STATUS  = "103";
    public static final String UPGRADED = "104";
    public static final String NOT_UPGRADED = "105";
    public static final String MGMT_SERVICES = "106";
    public static final String MGMT_STAGE = "107";
    public static final String CONFIG_AGENT = "108";
    public static final String DEL_STAGE = "109";
    public static final String DEL_CDS = "110";
    public static final String RUNTIME_SERVICES = "111";
    public static final String CA_ALREADY_LOCALLY_UPGRADED = "112";
    public static final String UPGRADE_CA_REGISTER = "113";
    public static final String DEL_STAGE_ANONYMOUS = "114";
    public static final String DEL_CDS_ANONYMOUS = "115";
    public static final String NOT_INSTALLED = "116";
    // CAR related msgs
    public static final String EXTENSIONS_FILE_NOTFOUND = "117";
    public static final String EXTENSIONS_ISNOTFILE = "118";
    public static final String NO_VALID_INPUTS = "119";
    public static final String NO_VALID_EXTENSIONS = "120";
    public static final String STOP_ERROR = "121";
    public static final String START_ERROR = "122";
    public static final String INVALID_EXTENSION = "123";
    //Start agent
    public static final String INVALID_AGENT_TO_REGISTER = "124";
    public static final String EXCLUSIVE_LOCK_IN_USE = "125";
    public static final String VALIDATE_AGENT_PROPS= "126";
    public static final String CREATE_CA ="127";
    public static final String START_CA = "128";
    public static final String CHECK_CA = "129";
    // SSL related messages
    public static final String CA_CERTIFICATES_DESCRIPTION =  "130";
    public static final String CERTIFICATE_DESCRIPTION = "131";
    public static final String PRIVATE_KEY_DESCRIPTION =  "132";
    public static final String PRIVATE_KEY_PWD_DESCRIPTION =  "133";
    public static final String ERROR_REMOVING_CONFIG_NODE =  "134";
    public static final String ERROR_REMOVING_COMPONENT=   "135";
    public static final String ERROR_REVERTING_CONFIG_SPACE =  "136";
    public static final String INVALID_HOST_NAME_FOR_CONFIG_AGENT = "137";
    public static final String CONFIG_AGENT_NAME_MUST_BE_UNIQUE =  "138";
    public static final String AGENT_WORKING_DIR_INVALID = "139";
    public static final String ERROR_TABLES_INSTALLATION =  "140";
    public static final String ERROR_PROCESSING = "141";
    public static final String ERROR_VALIDATING_PROPERTIES =  "142";
    public static final String ERROR_VALIDATING_HOST_NAME_FOR_CONFIG_AGENT = "143";
    public static final String ERROR_VALIDATING_INSTANCE_NAME_FOR_CONFIG_AGENT = "144";
    public static final String ERROR_PERFORMING_CONFIG_SPACE_OPS_SSL = "145";
    
    /**
     * GENERAL_ERROR, at 146, lies between the SSL group and the next group, and its value carries
     * on directly from 145.
     */
    public static final String GENERAL_ERROR = "146";
    
    // more CAPanel related msgs
    public static final String BACKUP_CONFIG_FILES = "147";
    public static final String VCM_WORKING_DIR_INVALID = "148";
    public static final String VCM_WORKING_DIR_ISNOTDIR = "149";
    
    // version comp related msgs
    public static final String EAR_INVALID = "150";
    public static final String EXTN_INVALID = "151";
    public static final String WAR_INVALID = "152";
    public static final String JAR_INVALID = "153";
    public static final String CONFIG_LOCKED = "154";
    public static final String ERR_DETERMINING_CONFIG_LOCK = "155";
    public static final String ERR_CONTEXT_ROOT_ALREADY_EXISTS = "156";
    public static final String CONTEXT_ROOT_EXISTS_FOR_EXTENSION = "157";
    public static final String INVALID_JARFILE_PATH = "158";
    public static final String INVALID_EXTENSIONS_INCLUDE_FILEPATH = "159";
    public static final String INVALID_DEPLOY_APPTYPE = "160";
    public static final String INVALID_DEPLOY_TYPE = "161";
    public static final String UPGRADE_FAILED_IMPORT = "162";
    
    
    // standalone competion related msgs
    public static final String STDALONE_INVALID = "163";
    public static final String INVALID_FILESOURCE_ROOT_DIRECTORY = "164";
    public static final String MISSING_CONETXT_NAME = "165";
    public static final String ERR_NON_UNIQUE_CONTEXT_NAME = "166";
    public static final String ERR_NO_FILESOURCE_ROOT_DIRECTORY = "167";
    public static final String ERR_NO_FILESOURCE_WAR_TEMPLATE = "168";
    public static final String ERR_CREATE_DIRECTORY = "169";
    public static final String DEPLOY_FILESOURCE_WEBAPP_ENTER = "170";
    public static final String DEPLOY_FILESOURCE_WEBAPP_EXIT = "171";
    public static final String UNDEPLOY_FILESOURCE_WEBAPP_ENTER = "172";
    public static final String UNDEPLOY_FILESOURCE_WEBAPP_EXIT = "173";
    
    // AGENTPROPERTY MESSAGE
    public static final String AGENT_PROPERTY_NULL_ERROR = "174";
    public static final String CONFIG_SPACE_NOT_IN_COMMITTED_STATE = "175";
    public static final String SYSTEM_IN_PATCH_MODE = "176";
    public static final String PATCH_STATUS_URL = "177";
    //Add new message key  for the restarting all the cluster nodes
    public static final String RESTART_CLUSTER_NODES_MSG = "178";
    
    /**
     * The last four keys, 179 to 182, form two enter/exit pairs, and 182 is the highest value in
     * the catalog.
     */
    public static final String CREATE_CUSTOM_APP_ARCHIVE_ENTER = "179";
    public static final String CREATE_CUSTOM_APP_ARCHIVE_EXIT = "180";
    public static final String CREATE_CUSTOM_EAR_ENTER = "181";
    public static final String CREATE_CUSTOM_EAR_EXIT = "182";
    
    
    /**
     * This instance is built once when the class is initialized. Every getMsgObject overload calls
     * getMO on it, so all lookups share the product ID 8, BUNDLE and PACKAGE_ID.
     */
    private static CSConfigMsg mInst = new CSConfigMsg(
        8, BUNDLE,
        PACKAGE_ID);

    /**
     * Passes the caller's array straight to getMO, together with the loader that loaded
     * CSConfigMsg; use this form for more than three arguments. If the caller's variable is
     * declared as Object[], Java picks this overload over the one that takes a single Object,
     * because it is more specific. The array's elements then become the arguments, not the array
     * itself. A literal null as the second argument also resolves to this overload.
     */
    public static MsgObject getMsgObject(String msgKey,
        Object parameters[])
    {
        return mInst.getMO(mInst.getClass().getClassLoader(), msgKey,
            parameters);
    }

    /**
     * Passes null as parameters, not an empty array, so getMO gets no argument array at all.
     */
    public static MsgObject getMsgObject(String msgKey)
    {
        return mInst.getMO(mInst.getClass().getClassLoader(), msgKey, null);
    }

    /**
     * Wraps m in a one-element array even when m is null, so getMO receives {null} and not a null
     * array as getMsgObject(msgKey) would give. For example, getMsgObject("3", "VCM Product")
     * produces the array {"VCM Product"}.
     */
    public static MsgObject getMsgObject(String msgKey, Object m)
    {
        Object[] parameters = {m };
        return mInst.getMO(mInst.getClass().getClassLoader(), msgKey,
            parameters);
    }

    /**
     * Builds {m1, m2} in call order, so m1 goes to index 0 and m2 to index 1.
     */
    public static MsgObject getMsgObject(String msgKey, Object m1, Object m2)
    {
        Object[] parameters = {m1, m2 };
        return mInst.getMO(mInst.getClass().getClassLoader(), msgKey,
            parameters);
    }

    /**
     * Works like the two-argument form with a third element at index 2. No overload takes four
     * separate objects, so longer argument lists have to use the array form.
     */
    public static MsgObject getMsgObject(String msgKey, Object m1, Object m2,
        Object m3)
    {
        Object[] parameters = {m1, m2, m3 };
        return mInst.getMO(mInst.getClass().getClassLoader(), msgKey,
            parameters);
    }

    /**
     * Lets the caller choose the class loader passed to getMO; in every other way it matches the
     * array overload that uses this class's own loader.
     */
    public static MsgObject getMsgObject(ClassLoader cl, String msgKey,
        Object parameters[])
    {
        return mInst.getMO(cl, msgKey, parameters);
    }

    /**
     * Matches getMsgObject(msgKey), passing a null argument array, but uses the caller's loader.
     */
    public static MsgObject getMsgObject(ClassLoader cl, String msgKey)
    {
        return mInst.getMO(cl, msgKey, null);
    }

    /**
     * Wraps m in a one-element array, as the loader-free version does, and passes the caller's
     * loader.
     */
    public static MsgObject getMsgObject(ClassLoader cl, String msgKey,
        Object m)
    {
        Object[] parameters = {m };
        return mInst.getMO(cl, msgKey, parameters);
    }

    /**
     * Keeps the same order as the loader-free form, with m1 at index 0 and m2 at index 1.
     */
    public static MsgObject getMsgObject(ClassLoader cl, String msgKey,
        Object m1, Object m2)
    {
        Object[] parameters = {m1, m2 };
        return mInst.getMO(cl, msgKey, parameters);
    }

    /**
     * Uses three slots at most; for more arguments, use the loader-taking array overload.
     */
    public static MsgObject getMsgObject(ClassLoader cl, String msgKey,
        Object m1, Object m2, Object m3)
    {
        Object[] parameters = {m1, m2, m3 };
        return mInst.getMO(cl, msgKey, parameters);
    }
}
