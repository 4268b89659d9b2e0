/*
 * Defines the message keys for one resource bundle and a single shared catalog instance that turns
 * a key and optional arguments into a MsgObject. Each key is a string constant holding a decimal
 * number, and callers hand one of these constants to a static getMsgObject overload. Every
 * overload forwards to the inherited getMO on the shared instance, supplying a class loader and an
 * argument array (or null). The instance is built once in the static initializer, so class
 * initialization always completes before any lookup runs. Overloads without a loader use the
 * loader of this class; the others let the caller choose.
 */
package com.garderen.cms.endpoints.vctd;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * Adds no instance behaviour of its own beyond what MsgCat provides. It fixes the bundle, the
 * product and package numbers, and the key set, and exposes static entry points so callers never
 * hold an instance. Because the class is final, mInst.getClass() is always VctdMsg.class.
 */
public final class VctdMsg extends MsgCat
{
	/**
	 * Fully qualified bundle name for this catalog. The static initializer passes an identical
	 * literal to the constructor rather than this constant, so both strings must change together
	 * if the bundle is renamed.
	 */
	private static final String BUNDLE = "com.garderen.cms.endpoints.vctd.VctdMsg";
    /**
     * Package number for this catalog. It has the same value as the third constructor argument
     * written literally in the static initializer, so the two must be kept equal by hand.
     */
    private static final int PACKAGE_ID = 12;
    /**
     * Keys are strings, not ints, because getMO takes a String key. Each value is passed through
     * unchanged, so a constant's value must match the key used in the bundle. The first three keys
     * are "1" to "3".
     */
    public static final String ERR_INVALID_CONFIGFILE                      = "1";
    public static final String ERR_INVALID_CONFIGID                        = "2";
    public static final String ERR_STARTUP                                 = "3";
    /**
     * No constant in this class holds "4"; numbering resumes at "5" and otherwise rises by one per
     * line up to "136".
     */
    public static final String ERR_TX_DB_CONN_EX                           = "5";
    public static final String ERR_TX_NULL_MSGCONTENT                      = "6";
    public static final String ERR_TX_NULL_BUNDLE                          = "7";
    /**
     * The TXCR, TXUP and TXDL groups use parallel suffixes such as EX_CAUSEDBY, EX, ROLLBACK_FAIL
     * and COMMIT_FAIL. Only TXUP and TXDL also have NO_DB_CONN, DB_CONN_EX, NULL_MSGCONTENT and
     * INV_MSGCONTENT keys, so a create path has no matching key for those cases.
     */
    public static final String ERR_TXCR_INV_BUNDLE                         = "8";
    public static final String ERR_TXCR_EX_CAUSEDBY                        = "9";
    public static final String ERR_TXCR_EX                                 = "10";
    public static final String ERR_TX_ROLLBACK_FAIL                        = "11";
    public static final String ERR_TXCR_COMMIT_FAIL                        = "12";
    public static final String ERR_TXUP_NO_DB_CONN                         = "13";
    public static final String ERR_TXUP_DB_CONN_EX                         = "14";
    public static final String ERR_TXUP_NULL_MSGCONTENT                    = "15";
    public static final String ERR_TXUP_INV_MSGCONTENT                     = "16";
    public static final String ERR_TXUP_NULL_BUNDLE                        = "17";
    public static final String ERR_TXUP_INV_BUNDLE                         = "18";
    public static final String ERR_TXUP_EX_CAUSEDBY                        = "19";
    public static final String ERR_TXUP_EX                                 = "20";
    public static final String ERR_TXUP_ROLLBACK_FAIL                      = "21";
    public static final String ERR_TXUP_COMMIT_FAIL                        = "22";
    public static final String ERR_TXDL_NO_DB_CONN                         = "23";
    public static final String ERR_TXDL_DB_CONN_EX                         = "24";
    public static final String ERR_TXDL_NULL_MSGCONTENT                    = "25";
    public static final String ERR_TXDL_INV_MSGCONTENT                     = "26";
    public static final String ERR_TXDL_EX_CAUSEDBY                        = "27";
    public static final String ERR_TXDL_EX                                 = "28";
    public static final String ERR_TXDL_ROLLBACK_FAIL                      = "29";
    public static final String ERR_TXDL_COMMIT_FAIL                        = "30";
    public static final String ERR_TX_INIT_FAIL                            = "31";
    public static final String ERR_TX_NULL_DB_URL                          = "32";
    public static final String ERR_TX_INIT_CONFIG_EX                       = "33";
    public static final String ERR_TX_NULL_JDBC_INFO                       = "34";
    public static final String ERR_TX_INIT_DB_CONNECT                      = "35";
    /**
     * Keys are numbered in declaration order, not grouped by the WARN, INFO, ERR or DBG prefix, so
     * the number alone says nothing about the kind of message.
     */
    public static final String WARN_TX_DBCONN_CLOSE_EX                     = "36";
    public static final String ERR_TX_PROCITEM_EX                          = "37";
    public static final String ERR_TXD_NULL_JDBC_DRV                       = "38";
    public static final String ERR_TXD_NULL_JDBC_INFO                      = "39";
    public static final String ERR_TXD_JDBC_DRV_EX                         = "40";
    public static final String ERR_TXD_DB_DRV_LOAD_EX                      = "41";
    public static final String WARN_TXD_DBCONN_CLOSE_EX                    = "42";
    public static final String ERR_CLOSE_FAIL                              = "43";
    public static final String ERR_EXC_WITH_ST                             = "44";
    /**
     * DBG_IPHP_RC ("45") and DBG_IPHP_XLRC ("46") are the only keys in this class with the DBG
     * prefix.
     */
    public static final String DBG_IPHP_RC                                 = "45";
    public static final String DBG_IPHP_XLRC                               = "46";
    /**
     * The SFH keys occupy "47" to "66" in one unbroken run. Their prefixes mix ERR, INFO and WARN.
     */
    public static final String ERR_SFH_NO_DEST_PATH                        = "47";
    public static final String ERR_SFH_NO_SOURCE                           = "48";
    public static final String ERR_SFH_DIR_CREATE_FAILED                   = "49";
    public static final String INFO_SFH_NO_MV_TRY_CP                       = "50";
    public static final String INFO_SFH_CP_WKD_TRY_RM                      = "51";
    public static final String ERR_SFH_NO_SOURCE_FILE                      = "52";
    public static final String INFO_SFH_SOURCE_FILE                        = "53";
    public static final String INFO_SFH_DEST_FILE                          = "54";
    public static final String ERR_SFH_CANNOT_CREATE_FILE                  = "55";
    public static final String WARN_SFH_CREATING_FILE                      = "56";
    public static final String ERR_SFH_FILE_IS_DIR                         = "57";
    public static final String ERR_SFH_FILE_IS_RO                          = "58";
    public static final String WARN_SFH_FILE_EXISTS                        = "59";
    public static final String ERR_SFH_PARTIAL_FILE                        = "60";
    public static final String INFO_SFH_PATH_NOT_CHANGED                   = "61";
    public static final String ERR_SFH_NULL_DELETION_FILE                  = "62";
    public static final String WARN_SFH_NONEXISTENT_DELETION_FILE          = "63";
    public static final String ERR_SFH_DIRECTORY_DELETION_FILE             = "64";
    public static final String INFO_SFH_FILE_TO_DELETE                     = "65";
    public static final String ERR_SFH_FAILED_TO_DELETE                    = "66";
    public static final String ERR_TX_BAD_CAT_OP                           = "67";
    public static final String ERR_TX_BAD_CAT_CREATE_PARMS                 = "68";
    public static final String ERR_TX_BAD_CAT_DELETE_PARMS                 = "69";
    public static final String ERR_TX_BAD_SETPARENT_PARMS                  = "70";
    public static final String ERR_TX_BAD_SETNAME_PARMS                    = "71";
    public static final String ERR_TX_NULL_BUNDLE_ID                       = "72";
    public static final String ERR_TX_NULL_TAX_PATH                        = "73";
    public static final String ERR_TX_NULL_CONTENT_ID                      = "74";
    public static final String ERR_DHB_HANDLER_INIT_FAILED                 = "75";
    public static final String ERR_DHB_HANDLER_CONFIG_LOAD_FAILED          = "76";
    public static final String INFO_DHB_HANDLER_CONFIG_CLASS_CREATED       = "77";
    public static final String INFO_DHB_HANDLER_CONFIG_CREATE_FAILED       = "78";
    public static final String ERR_DHB_HANDLER_CONFIG_CREATE_FAILED        = "79";
    public static final String ERR_SRH_GET_MESSAGE_CONTENT_FAILED          = "80";
    public static final String ERR_SRH_GET_CMS_OBJECT_FAILED               = "81";
    public static final String ERR_SRH_GET_RECORD_SOURCE_FAILED            = "82";
    public static final String ERR_SRH_GET_XMLTABLESET_FAILED              = "83";
    public static final String ERR_RHB_DB_INFO_ACCESS_FAILED               = "84";
    public static final String ERR_RHB_GET_RECORDSOURCE_OBJ_FAILED_CMS     = "85";
    public static final String ERR_RHB_GET_RECORDSOURCE_OBJ_FAILED_REM     = "86";
    public static final String ERR_RHB_GET_RECORDSOURCE_OBJ_FAILED_EX      = "87";
    public static final String ERR_RHB_BAD_BUNDLE_IN_OBJECT                = "88";
    public static final String ERR_RHB_GET_RECORDSOURCE_BUNDLE_FAILED_CMS  = "89";
    public static final String ERR_RHB_GET_RECORDSOURCE_BUNDLE_FAILED_REM  = "90";
    public static final String ERR_RHB_DBDRIVER_INFO_MISSING               = "91";
    public static final String WARN_RHB_INVALID_XMLTABLESET                = "92";
    public static final String INFO_RHB_INVALID_RECORDSOURCE               = "93";
    /**
     * Unlike its neighbours, this key begins with ERROR_ rather than ERR_. Callers must use the
     * identifier exactly as declared here.
     */
    public static final String ERROR_FD_INVALID_CONFIG_OBJECT              = "94";
    public static final String INFO_FD_ROOT_DIR                            = "95";
    public static final String INFO_FD_WORKING_DIR                         = "96";
    public static final String ERR_FD_BAD_BUNDLE                           = "97";
    public static final String ERR_FD_INVALID_NEW_BUNDLE_OBJECT            = "98";
    public static final String ERR_FD_INVALID_OLD_BUNDLE_OBJECT            = "99";
    public static final String ERR_FD_FILE_EVENT_MISSING_DEPLOYMENT_MSG_BODY  = "100";
    public static final String INFO_FD_OUTFILE_DOES_NOT_EXIST              = "101";
    public static final String ERR_FAILED_TO_CREATE_PARENT_DIR             = "102";
    public static final String ERR_FAILED_TO_CREATE_FILE                   = "103";
    public static final String WARN_FD_OVERWRITING_FILE                    = "104";
    public static final String INFO_FD_DOWNLOADING_TO_SCRATCH_DIR          = "105";
    public static final String ERR_NO_FILEOPS                              = "106";
    public static final String INFO_FD_NO_FILE_BODY                        = "107";
    public static final String INFO_FD_WRITING_BODY                        = "108";
    public static final String ERR_FD_DOWNLOAD_FAILED_IO                   = "109";
    public static final String ERR_FD_DOWNLOAD_FAILED_CMS                  = "110";
    public static final String ERR_FD_DOWNLOAD_FAILED_REM                  = "111";
    public static final String ERR_FD_DOWNLOAD_FAILED_THR                  = "112";
    public static final String WARN_FD_FILE_REMOVED_FROM_VCM               = "113";
    public static final String INFO_FD_SIZE_OF_DOWNLOAD                    = "114";
    public static final String INFO_FD_FILE_CLEANUP                        = "115";
    public static final String ERR_FD_FILE_DELETE_FAILED                   = "116";
    public static final String ERR_FD_FILE_CLEANUP_FAILED                  = "117";
    public static final String ERR_FD_FILE_EVENT_CONTENT_MISSING           = "118";
    public static final String ERR_FD_FILE_EVENT_PLACEMENT_PATH_MISSING    = "119";
    public static final String ERR_FD_WORKING_FILE_IS_DIR                  = "120";
    public static final String ERR_RD_DBDRIVER_INFO_MISSING                = "121";
    public static final String ERR_RD_DB_INFO_ACCESS_FAILED                = "122";
    public static final String ERR_RD_INVALID_CONFIG_OBJECT                = "123";
    public static final String ERR_RD_DBDRIVER_LOAD_FAILED                 = "124";
    public static final String ERR_AS_INIT_FAIL                            = "125";
    public static final String ERR_ASCR_EX_CAUSEDBY                        = "126";
    public static final String ERR_ASCR_EX                                 = "127";
    public static final String ERR_ASUP_EX_CAUSEDBY                        = "128";
    public static final String ERR_ASUP_EX                                 = "129";
    public static final String ERR_ASDL_EX_CAUSEDBY                        = "130";
    public static final String ERR_ASDL_EX                                 = "131";
    public static final String ERR_ROLLBACK_FAIL                           = "132";
    public static final String ERR_AS_PROCITEM_EX                          = "133";
    public static final String ERR_AS_NULL_MSGCONTENT                      = "134";
    public static final String ERR_AS_NULL_BUNDLE                          = "135";
    public static final String ERR_AS_NULL_CONTENT_ID                      = "136";
    /**
     * Numbering skips "137"; from here on each constant's value is one less than it would be
     * without the gap. For example, ERR_AS_DB_CONN_EX follows "136" but holds "138".
     */
    public static final String ERR_AS_DB_CONN_EX                           = "138";
    public static final String ERR_FDC_NULL_WORKING_DIR                    = "139";
    public static final String ERR_FDC_NULL_CFG_COMPONENT                  = "140";
    public static final String ERR_FDC_NULL_DEFAULT                        = "141";
    public static final String ERR_FDC_NULL_DEFAULT_DIR                    = "142";
    public static final String ERR_FDC_DEFAULT_NULL_DIR                    = "143";
    public static final String ERR_HCB_NULL_CFG_COMPONENT                  = "144";
    public static final String ERR_RDC_NULL_DEFAULT                        = "145";
    public static final String ERR_RDC_NULL_DEFAULT_JDBC                   = "146";
    public static final String ERR_RDC_DEFAULT_NULL_JDBC                   = "147";
    public static final String ERR_RDC_NULL_DEFAULT_ALIAS                  = "148";
    public static final String ERR_CSFHC_NULL_DEPLOYMENT_TARGET            = "149";
    public static final String ERR_CSFHC_INVALID_TARGET_COMPONENT          = "150";
    public static final String ERR_CSFHC_VGNSCRIPT_NOT_IN_CONFIG           = "151";
    public static final String ERR_CSFHC_INSTALLED_SCRIPT_CMP_NOT_FOUND_MS = "152";
    public static final String ERR_CSFHC_INSTALLED_SCRIPT_CMP_NOT_FOUND_CL = "153";
    public static final String ERR_CSFH_CSHC_CLASS_INVALID                 = "154";
    public static final String ERR_CSFH_INVALID_PARAM_NUMBER               = "155";
    public static final String ERR_CSFH_NULL_SCRIPT_TYPE                   = "156";
    public static final String ERR_CSFH_NULL_SCRIPT_NAME                   = "157";
    public static final String ERR_CSFH_MASTER_SCRIPT_NOT_FOUND            = "158";
    public static final String ERR_CSFH_CUSTOM_SCRIPT_NOT_FOUND            = "159";
    public static final String ERR_CSFH_MASTER_SCRIPT_NOT_FOUND_RUN        = "160";
    public static final String ERR_CSFH_FILE_OP_ABORTED                    = "161";
    public static final String ERR_CSFH_FILE_OP_NEVER_FINISHED             = "162";
    public static final String ERR_CSFH_NULL_MSG_CONTENT                   = "163";
    public static final String ERR_CSFH_NULL_MSG_BUNDLE                    = "164";
    public static final String ERR_CSFH_NULL_MSG_BUNDLE_UPDATE             = "165";
    public static final String WARN_CSFH_ERRORS_REPORTED                   = "166";
    public static final String WARN_CSFH_WARNINGS_REPORTED                 = "167";
    public static final String ERR_CSFH_ERRORS_REPORTED                    = "168";
    public static final String ERR_DC_NULL_CFG_COMPONENT                   = "169";
    public static final String ERR_DC_DEF_DEP_NOT_FOUND_1                  = "170";
    public static final String ERR_DC_DEF_DEP_NOT_FOUND_2                  = "171";
    public static final String ERR_DC_DEF_HANDLER_NOT_FOUND                = "172";
    public static final String ERR_DB_BAD_CLASSNAME                        = "173";
    public static final String ERR_DB_INVALID_CONFIG_OBJECT_1              = "174";
    public static final String ERR_DB_INVALID_CONFIG_OBJECT_2              = "175";
    public static final String INFO_DB_HANDLER_NAME                        = "176";
    public static final String INFO_DB_HANDLER_ARGS                        = "177";
    public static final String INFO_DB_HANDLER_CONFIG                      = "178";
    public static final String INFO_DB_HANDLER_ORDINAL                     = "179";
    public static final String ERR_DB_HANDLER_NOT_INITIALIZED              = "180";
    public static final String ERR_DB_CLASS_LOAD_FAILED                    = "181";
    public static final String INFO_DB_NEW_HANDLER_INSTANCE                = "182";
    public static final String ERR_DB_HANDLER_CREATION_FAILED              = "183";
    public static final String ERR_DB_HANDLER_EXC                          = "184";
    public static final String INFO_DB_EVENT_SUCCCESSFULLY_PROCESSED       = "185";
    public static final String WARN_DB_EVENT_COMPLETED_WITH_WARNINGS       = "186";
    public static final String ERR_DB_EVENT_COMPLETED_WITH_ERRORS          = "187";
    public static final String ERR_DB_UNABLE_TO_GET_AUTH_BUNDLE            = "188";
    /**
     * The HCP keys run from "189" to "209". INFO_HCP_CONN_STATS, _2 and _3 are three separate keys
     * ("197", "199", "203") interleaved with other HCP keys, not a consecutive block.
     */
    public static final String INFO_HCP_CREATION                            = "189";
    public static final String INFO_HCP_DATABASE_CONN_INFO                 = "190";
    public static final String INFO_HCP_CREATION_SUCCEEDED                 = "191";
    public static final String INFO_HCP_ALREADY_EXISTS                     = "192";
    public static final String INFO_HCP_RESOURCE_CONNECTION                = "193";
    public static final String INFO_HCP_GOT_CONN_FROM_POOL                 = "194";
    public static final String INFO_HCP_CREATED_CONN                       = "195";
    public static final String INFO_HCP_WAITING_FOR_CONN                   = "196";
    public static final String INFO_HCP_CONN_STATS                         = "197";
    public static final String INFO_HCP_SHUTTING_DOWN                      = "198";
    public static final String INFO_HCP_CONN_STATS_2                       = "199";
    public static final String INFO_HCP_CONN_INFO_1                         = "200";
    public static final String INFO_HCP_PUT_CONN_POOL                      = "201";
    public static final String INFO_HCP_DROPPING_CONN_FULL                 = "202";
    public static final String INFO_HCP_CONN_STATS_3                       = "203";
    public static final String INFO_HCP_DROPPING_CONN_NO_RES               = "204";
    public static final String INFO_HCP_RESET_CONN                         = "205";
    public static final String ERR_HCP_RESET_CONN_FAILED                   = "206";
    public static final String INFO_HCP_REFCOUNT_STATS_1                   = "207";
    public static final String INFO_HCP_DEST_CONN_POOL                     = "208";
    public static final String INFO_HCP_NO_POOL                            = "209";
    public static final String ERR_CAH_CONFIG_CLASS_CAST                   = "210";
    public static final String ERR_CAH_DBDRIVER_INFO_MISSING               = "211";
    public static final String ERR_CAH_DB_INIT_FAIL                        = "212";
    public static final String ERR_CAH_DB_INFO_ACCESS_FAILED               = "213";
    public static final String ERR_CAH_DB_CONFIG_MISSING                   = "214";
    public static final String ERR_CAH_DBPOOL_INIT_FAIL                    = "215";
    public static final String ERR_PMH_CONNPOOL_EXCEPTION                  = "216";
    public static final String ERR_PMH_TABLE_EXISTENCE_EXCEPTION           = "217";
    public static final String ERR_PMH_INITIALIZATION_FAILED               = "218";
    public static final String ERR_PMH_BAD_CONFIG_CLASS                    = "219";
    public static final String ERR_PMH_NO_JDBC_COMPONENT                   = "220";
    public static final String WARN_PMH_NO_DESTINATION_TABLE               = "221";
    public static final String ERR_PMH_NO_DB_URL                           = "222";
    public static final String ERR_PMH_NO_DB_DRIVER                        = "223";
    public static final String ERR_PMH_NO_OPERATION                        = "224";
    public static final String ERR_DATRB_INSERT_EXCEPTION                  = "225";
    public static final String ERR_DATRB_UPDATE_EXCEPTION                  = "226";
    public static final String ERR_DATRB_DELETE_EXCEPTION                  = "227";
    public static final String ERR_DATRB_QUERY_BY_KEY_EXCEPTION            = "228";
    public static final String ERR_DATRB_TABLE_EXISTENCE_EXCEPTION         = "229";
    public static final String ERR_DAPMTR_SET_KEY_VALUE_EXCEPTION          = "230";
    public static final String ERR_DAPMTR_SET_INSERT_VALUES_EXCEPTION      = "231";
    public static final String ERR_DAPMTR_SET_UPDATE_VALUES_EXCEPTION      = "232";
    public static final String ERR_PMHC_RESOURCE_ALIAS_NOT_FOUND           = "233";
    public static final String ERR_PMHC_RESOURCE_ALIAS_EXCEPTION           = "234";
    public static final String ERR_PMHC_RESOURCE_LOOKUP_FAILED             = "235";
    public static final String ERR_PMHC_RESOURCE_LOOKUP_EXCEPTION          = "236";
    public static final String ERR_TX_READ_PUSHCAT_FAIL                    = "237";
    public static final String ERR_DB_CANNOT_CREATE_INSTANCE               = "238";
    public static final String INFO_DB_EVENT_RECEIVED                      = "239";
    public static final String INFO_DB_HANDLER_RESOURCE                    = "240";
    public static final String INFO_DB_HANDLER_N_OF_M                      = "241";
    public static final String ERR_PMH_TABLE_DOESNT_EXIST                  = "242";
    public static final String ERR_PMH_CANNOT_INITIALIZE_MSG               = "243";
    public static final String WARN_DB_EVENT_WAS_SKIPPED                   = "244";
    public static final String INFO_NO_TABLE_FOR_RECORDSOURCE              = "245";
    /**
     * Monitor keys come in TEXT and DESC pairs: each TEXT key has an even value and its DESC
     * partner is the next odd value. For example, STATE_TEXT is "246" and STATE_DESCRIPTION is
     * "247", and the last deployer pair is "272" and "273".
     */
    public static final String DEPLOYER_MONITOR_STATE_TEXT                 = "246";
    public static final String DEPLOYER_MONITOR_STATE_DESCRIPTION          = "247";
    public static final String DEPLOYER_MONITOR_CREATE_REQUESTS_TEXT       = "248";
    public static final String DEPLOYER_MONITOR_CREATE_REQUESTS_DESC       = "249";
    public static final String DEPLOYER_MONITOR_UPDATE_REQUESTS_TEXT       = "250";
    public static final String DEPLOYER_MONITOR_UPDATE_REQUESTS_DESC       = "251";
    public static final String DEPLOYER_MONITOR_DELETE_REQUESTS_TEXT       = "252";
    public static final String DEPLOYER_MONITOR_DELETE_REQUESTS_DESC       = "253";
    public static final String DEPLOYER_MONITOR_LAST_SUCCESSFUL_TEXT       = "254";
    public static final String DEPLOYER_MONITOR_LAST_SUCCESSFUL_DESC       = "255";
    public static final String DEPLOYER_MONITOR_SUCCESSFUL_CREATE_FILE_TEXT         = "256";
    public static final String DEPLOYER_MONITOR_SUCCESSFUL_CREATE_FILE_DESC         = "257";
    public static final String DEPLOYER_MONITOR_SUCCESSFUL_UPDATE_FILE_TEXT         = "258";
    public static final String DEPLOYER_MONITOR_SUCCESSFUL_UPDATE_FILE_DESC         = "259";
    public static final String DEPLOYER_MONITOR_SUCCESSFUL_DELETE_FILE_TEXT         = "260";
    public static final String DEPLOYER_MONITOR_SUCCESSFUL_DELETE_FILE_DESC         = "261";
    public static final String DEPLOYER_MONITOR_SUCCESSFUL_CREATE_RECORD_TEXT       = "262";
    public static final String DEPLOYER_MONITOR_SUCCESSFUL_CREATE_RECORD_DESC       = "263";
    public static final String DEPLOYER_MONITOR_SUCCESSFUL_UPDATE_RECORD_TEXT       = "264";
    public static final String DEPLOYER_MONITOR_SUCCESSFUL_UPDATE_RECORD_DESC       = "265";
    public static final String DEPLOYER_MONITOR_SUCCESSFUL_DELETE_RECORD_TEXT       = "266";
    public static final String DEPLOYER_MONITOR_SUCCESSFUL_DELETE_RECORD_DESC       = "267";
    public static final String DEPLOYER_MONITOR_SUCCESSFUL_CREATE_TAXONOMY_TEXT     = "268";
    public static final String DEPLOYER_MONITOR_SUCCESSFUL_CREATE_TAXONOMY_DESC     = "269";
    public static final String DEPLOYER_MONITOR_SUCCESSFUL_UPDATE_TAXONOMY_TEXT     = "270";
    public static final String DEPLOYER_MONITOR_SUCCESSFUL_UPDATE_TAXONOMY_DESC     = "271";
    public static final String DEPLOYER_MONITOR_SUCCESSFUL_DELETE_TAXONOMY_TEXT     = "272";
    public static final String DEPLOYER_MONITOR_SUCCESSFUL_DELETE_TAXONOMY_DESC     = "273";
    /**
     * The record monitor keys follow the same even TEXT, odd DESC pattern ("274"/"275" and
     * "276"/"277").
     */
    public static final String RECORD_MONITOR_IGNORED_DEPLOYMENTS_TEXT              = "274";
    public static final String RECORD_MONITOR_IGNORED_DEPLOYMENTS_DESC              = "275";
    public static final String RECORD_MONITOR_IGNORED_RECORD_SOURCES_TEXT           = "276";
    public static final String RECORD_MONITOR_IGNORED_RECORD_SOURCES_DESC           = "277";
    public static final String WARN_NO_RECORD_SOURCE                                = "278";
    public static final String ERR_NO_AVAILABLE_CONNECTION                          = "279";
    public static final String ERR_UNEXPECTED_EXCEPTION                             = "280";
    /**
     * "281" is the highest key here. A constant given a value already used above would hand getMO
     * the identical key string, so the two constants could not be told apart by the lookup.
     */
    public static final String INFO_SOURCE_ALREADY_MOVED                            = "281";
    /**
     * The one shared catalog. It is assigned only in the static initializer, and every
     * getMsgObject overload dereferences it without a null check. Class initialization guarantees
     * it is set before any static method of this class runs from outside.
     */
    private static VctdMsg mInst;
	
    /**
     * Private, so the static initializer is the only place an instance is made. It forwards all
     * three values to MsgCat unchanged and does no other work.
     */
    private VctdMsg(int productId, String bundleName, int packageId)
    {
        super(productId, bundleName, packageId);
    }

    /**
     * Base overload that the key-only and one-to-three-argument forms reproduce with a fixed
     * loader. The array is passed as given: null stays null, and an empty array stays empty.
     */
    public static MsgObject getMsgObject(String key, Object[] args)
    {
        // Resolves against the loader that defined VctdMsg. Because the class is final, getClass()
        // cannot return a subclass, so this is always the same loader for every call.
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    /**
     * Passes a null argument array, not an empty one. Whatever getMO does with a message that has
     * placeholders then depends on its handling of null.
     */
    public static MsgObject getMsgObject(String key)
    {
        return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
    }

    /**
     * Wraps the single value in a one-element array. For example, getMsgObject(ERR_STARTUP, "x")
     * calls getMO with key "3" and args {"x"}. A null arg gives {null}, which differs from the
     * null array sent by the key-only overload.
     */
    public static MsgObject getMsgObject(String key, Object arg)
    {
        // Allocated on every call. The array goes straight to getMO without being kept here.
        Object[] args = new Object[] { arg };
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    /**
     * Builds {arg1, arg2} in that order, so arg1 fills the first argument position handed to getMO
     * and arg2 the second.
     */
    public static MsgObject getMsgObject(String key, Object arg1, Object arg2)
    {
        Object[] args = new Object[] { arg1, arg2 };
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    /**
     * Three values is the largest fixed-arity form. Messages needing four or more arguments must
     * go through the Object[] overload.
     */
    public static MsgObject getMsgObject(String key, Object arg1, Object arg2, Object arg3)
    {
        Object[] args = new Object[] { arg1, arg2, arg3 };
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    /**
     * Same as the Object[] overload above, except the caller chooses which class loader getMO
     * receives. This matters when the bundle should be located through a loader other than the one
     * that loaded VctdMsg.
     */
    public static MsgObject getMsgObject(ClassLoader loader, String key, Object[] args)
    {
        return mInst.getMO(loader, key, args);
    }

    /**
     * Loader-taking form of the key-only call. Like that overload, it passes null rather than an
     * empty array.
     */
    public static MsgObject getMsgObject(ClassLoader loader, String key)
    {
        return mInst.getMO(loader, key, null);
    }

    /**
     * Wraps one value, as the loaderless single-argument overload does. A null arg still yields a
     * one-element array.
     */
    public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg)
    {
        Object[] args = new Object[] { arg };
        return mInst.getMO(loader, key, args);
    }

    /**
     * Two-argument form with an explicit loader. Argument order is kept exactly as given.
     */
    public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2)
    {
        Object[] args = new Object[] { arg1, arg2 };
        return mInst.getMO(loader, key, args);
    }

    /**
     * Three-argument form with an explicit loader. For more arguments, callers use the Object[]
     * overload that takes a loader.
     */
    public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2, Object arg3)
    {
        Object[] args = new Object[] { arg1, arg2, arg3 };
        return mInst.getMO(loader, key, args);
    }

    /**
     * Runs once, when the class is first initialized. The mInst declaration has no initializer of
     * its own, so nothing later in class initialization overwrites the value set here.
     */
    static
    {
        // Passes 7 as the product number, the bundle name as a literal, and 12 as the package
        // number. The last two values equal BUNDLE and PACKAGE_ID.
        mInst = new VctdMsg(7, "com.garderen.cms.endpoints.vctd.VctdMsg", 12);
    }
}
