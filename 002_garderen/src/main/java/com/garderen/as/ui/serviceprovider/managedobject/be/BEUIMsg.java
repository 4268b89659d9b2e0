/*
 * Holds the message catalogue for the BE user interface: a set of string keys, one shared instance
 * built when the class loads, and static lookups that hand a key plus optional arguments to the
 * inherited getMO. Callers pass one of the key constants to a getMsgObject overload. The overload
 * packs its loose arguments into an Object array, picks a class loader and delegates to the single
 * instance, which was built with the bundle name and package id below. The overloads differ only
 * in how many loose arguments they take and whether the caller supplies the class loader.
 */
package com.garderen.as.ui.serviceprovider.managedobject.be;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * Declared final with a private constructor, so the instance created in the static initializer is
 * the only BEUIMsg object, and mInst.getClass() always reports BEUIMsg itself.
 */
public final class BEUIMsg extends MsgCat {
    /**
     * Fully qualified bundle name passed to the MsgCat constructor; BEUtils.getBEBundleName
     * returns the same literal on its own, so renaming the bundle means changing both places.
     */
    private static final String BUNDLE = "com.garderen.as.ui.serviceprovider.managedobject.be.BEUIMsg";

    /**
     * Package identifier handed to MsgCat together with the bundle name; it only reaches the
     * superclass constructor.
     */
    private static final int PACKAGE_ID = 424;

    /**
     * Keys are decimal strings numbered from "1" upward with no gaps through "165", each value
     * used once; a new key should take the next free number, "166", because two constants sharing
     * a value would pass the same msgKey to getMO.
     */
    public static final String TXT_LBL_CLONE_OPER_SETTINGS_ASSOC_SETTINGS = "1";

    public static final String TXT_LBL_CLONE_OPER_SETTINGS_CI_CLONER_CLASS_NAME = "2";

    public static final String TXT_LBL_CLONE_OPER_SETTINGS_PI_CLASS_NAME = "3";

    public static final String TXT_LBL_CLONE_OPER_SETTINGS_DEFAULT_PROJECT = "4";

    public static final String TXT_LBL_CLONE_OPER_SETTINGS_CONTENT_TYPE_SETTINGS = "5";

    public static final String TXT_LBL_CLONE_OPER_SETTINGS_COPY_FILE_ASSOCIATIONS = "6";

    public static final String TXT_LBL_CLONE_OPER_SETTINGS_ACL_SETTINGS_HDR = "7";

    public static final String TXT_LBL_CLONE_OPER_SETTINGS_ACL_SETTINGS = "8";

    public static final String TXT_LBL_CLONE_VISI_SETTINGS_ASSOC_SETTINGS = "9";

    public static final String TXT_LBL_CLONE_VISI_SETTINGS_CLASS_NAME_SETTINGS = "10";

    public static final String TXT_LBL_CLONE_VISI_SETTINGS_PROJECT_SETTINGS = "11";

    public static final String TXT_LBL_CLONE_VISI_SETTINGS_CONTENT_TYPE_SETTINGS = "12";

    public static final String TXT_LBL_CLONE_VISI_SETTINGS_ACL_SETTINGS = "13";

    public static final String TXT_LBL_CLONE_VISI_SETTINGS_PROCESS_OPTIONS_SETTINGS = "14";

    /**
     * Keys from "30" to "86" carry the BEUI segment in their names; many field labels are directly
     * followed by a matching TOOL_TIP key one number higher, as with "41" and "42".
     */
    public static final String TXT_LBL_CLONE_OPER_SETTINGS_DSM_DPM_SETTINGS = "15";

    public static final String TXT_LBL_CLONE_OPER_SETTINGS_TEMPLATING_ASSETS = "16";

    public static final String TXT_LBL_CLONE_OPER_SETTINGS_DSM_DPM_DEFAULT_TEMPLATE_PROJECT = "17";

    public static final String TXT_LBL_CLONE_OPER_SETTINGS_DSM_DPM_CLONE_ALL_TEMPLATES = "18";

    public static final String TXT_LBL_CLONE_VISI_SETTINGS_DSM_DPM_SETTINGS = "19";

    public static final String TXT_LBL_CLONE_VISI_SETTINGS_CLONE_DSM_DPM_ASSETS = "20";

    public static final String TXT_LBL_CLONE_VISI_SETTINGS_APP_INSTANCE_SETTINGS = "21";

    public static final String TXT_LBL_CLONE_VISI_SETTINGS_TEMPLATE_PROJECT_SETTINGS = "22";

    public static final String TXT_LBL_CLONE_VISI_SETTINGS_TEMPLATE_SETTINGS = "23";

    public static final String TXT_LBL_CLONE_OPER_SETTINGS_CT_REL_CONTENT_TYPE = "24";

    public static final String TXT_LBL_CLONE_OPER_SETTINGS_CT_REL_ACTION = "25";

    public static final String TXT_LBL_CLONE_OPER_SETTINGS_CT_REL_TARGET_PROJECT_TYPE = "26";

    public static final String TXT_LBL_CLONE_OPER_SETTINGS_CT_REL_PROJECT_SELECTION = "27";

    public static final String TXT_LBL_CLONE_OPER_SETTINGS_GROUP_REL_SOURCE_GROUP = "28";

    public static final String TXT_LBL_CLONE_OPER_SETTINGS_GROUP_REL_TARGET_GROUP = "29";

    public static final String TXT_LBL_CLONE_BEUI_GENERAL_SETTINGS = "30";

    public static final String TXT_LBL_CLONE_BEUI_SELECT_PORTAL_SITE = "31";

    public static final String TXT_LBL_CLONE_BEUI_SELECT_PORTAL_SITE_TOOL_TIP = "32";

    public static final String TXT_LBL_CLONE_BEUI_NEW_SITE_NAME = "33";

    public static final String TXT_LBL_CLONE_BEUI_NEW_SITE_NAME_TOOL_TIP = "34";

    public static final String TXT_LBL_CLONE_BEUI_NEW_SITE_DESCRIPTION = "35";

    public static final String TXT_LBL_CLONE_BEUI_NEW_SITE_DESCRIPTION_TOOL_TIP = "36";

    public static final String TXT_LBL_CLONE_BEUI_NEW_SITE_URL = "37";

    public static final String TXT_LBL_CLONE_BEUI_NEW_SITE_URL_TOOL_TIP = "38";

    public static final String TXT_LBL_CLONE_BEUI_NEW_SITE_URL_PREFIX = "39";

    public static final String TXT_LBL_CLONE_BEUI_ASSOC_SETTINGS = "40";

    public static final String TXT_LBL_CLONE_BEUI_CI_INITIALIZER_CLASS = "41";

    public static final String TXT_LBL_CLONE_BEUI_CI_INITIALIZER_CLASS_TOOL_TIP = "42";

    public static final String TXT_LBL_CLONE_BEUI_PI_CLASS = "43";

    public static final String TXT_LBL_CLONE_BEUI_PI_CLASS_TOOL_TIP = "44";

    public static final String TXT_LBL_CLONE_BEUI_DEFAULT_PROJECT_PATH = "45";

    public static final String TXT_LBL_CLONE_BEUI_DEFAULT_PROJECT_PATH_TOOL_TIP = "46";

    /**
     * Button keys use the BUT_LBL prefix but share one numbering with the text keys, so this one
     * sits among text labels at "47".
     */
    public static final String BUT_LBL_CLONE_BEUI_BROWSE = "47";

    public static final String TXT_LBL_CLONE_BEUI_SELECT_EXISTING_PROJECT = "48";

    public static final String TXT_LBL_CLONE_BEUI_COPY_ASSOCIATIONS = "49";

    public static final String TXT_LBL_CLONE_BEUI_ASSOC_CTD_TOOL_TIP = "50";

    public static final String TXT_LBL_CLONE_BEUI_OBJECT_TYPE = "51";

    public static final String TXT_LBL_CLONE_BEUI_ACTION = "52";

    public static final String TXT_LBL_CLONE_BEUI_TARGET_PROJECT_TYPE = "53";

    public static final String TXT_LBL_CLONE_BEUI_PROJECT_SELECTION = "54";

    public static final String TXT_LBL_CLONE_BEUI_DSM_DPM_SETTINGS = "55";

    public static final String TXT_LBL_CLONE_BEUI_DSM_DPM_NEW_SITE_INSTANCE_NAME = "56";

    public static final String TXT_LBL_CLONE_BEUI_DSM_DPM_NEW_SITE_INSTANCE_NAME_TOOL_TIP = "57";

    public static final String TXT_LBL_CLONE_BEUI_DSM_DPM_CLONE_TEMPLATING_ASSETS = "58";

    public static final String TXT_LBL_CLONE_BEUI_DSM_DPM_CLONE_TEMPLATING_ASSETS_TOOL_TIP = "59";

    public static final String TXT_LBL_CLONE_BEUI_DSM_DPM_DEFAULT_PRES_TEMPL_PATH = "60";

    public static final String TXT_LBL_CLONE_BEUI_DSM_DPM_DEFAULT_PRES_TEMPL_PATH_TOOL_TIP = "61";

    public static final String TXT_LBL_CLONE_BEUI_DSM_DPM_CLONE_PRES_TEMPLATES = "62";

    public static final String TXT_LBL_CLONE_BEUI_DSM_DPM_CLONE_PRES_TEMPLATES_TOOL_TIP = "63";

    public static final String TXT_LBL_CLONE_BEUI_DSM_DPM_TEMPLATE = "64";

    public static final String TXT_LBL_CLONE_BEUI_DSM_DPM_TEMPLATE_CLONE_TOOL_TIP = "65";

    public static final String TXT_LBL_CLONE_BEUI_ACL_SETTINGS = "66";

    public static final String TXT_LBL_CLONE_BEUI_ACL_SETTINGS_TRANSLATE_GROUPS = "67";

    public static final String TXT_LBL_CLONE_BEUI_ACL_SETTINGS_TRANSLATE_GROUPS_TOOL_TIP = "68";

    public static final String TXT_LBL_CLONE_BEUI_ACL_SETTINGS_SOURCE_GROUP_NAME = "69";

    public static final String TXT_LBL_CLONE_BEUI_ACL_SETTINGS_TARGET_GROUP_NAME = "70";

    public static final String TXT_LBL_CLONE_BEUI_PROCESS_OPTIONS = "71";

    public static final String TXT_LBL_CLONE_BEUI_PROCESS_OPTIONS_PROCESS_NAME = "72";

    public static final String TXT_LBL_CLONE_BEUI_PROCESS_OPTIONS_PROCESS_NAME_TOOL_TIP = "73";

    public static final String TXT_LBL_CLONE_BEUI_PROCESS_OPTIONS_CHUNK_SIZE = "74";

    public static final String TXT_LBL_CLONE_BEUI_PROCESS_OPTIONS_CHUNK_SIZE_TOOL_TIP = "75";

    public static final String TXT_LBL_CLONE_BEUI_PROCESS_OPTIONS_CHUNK_INTERVAL = "76";

    public static final String TXT_LBL_CLONE_BEUI_PROCESS_OPTIONS_CHUNK_INTERVAL_TOOL_TIP = "77";

    public static final String TXT_LBL_CLONE_BEUI_PROCESS_OPTIONS_PROCESS_RESULTS = "78";

    /**
     * Keys "79" to "86" form a run of BUT_LBL button labels.
     */
    public static final String BUT_LBL_CLONE_BEUI_OK = "79";

    public static final String BUT_LBL_CLONE_BEUI_CANCEL = "80";

    public static final String BUT_LBL_CLONE_BEUI_STOP = "81";

    public static final String BUT_LBL_CLONE_BEUI_RESUME = "82";

    public static final String BUT_LBL_CLONE_BEUI_CLOSE = "83";

    public static final String BUT_LBL_CLONE_BEUI_DONE = "84";

    public static final String BUT_LBL_CLONE_BEUI_REPORT = "85";

    public static final String BUT_LBL_CLONE_BEUI_ROLLBACK = "86";

    /**
     * From "87" to "99" the names drop the CLONE segment; the MONITOR keys "92" to "99" follow the
     * same pattern as the process-option keys "71" to "78" but are separate keys, so either set
     * can be worded differently.
     */
    public static final String TXT_LBL_BEUI_PROCESS_OPTIONS = "87";

    public static final String TXT_LBL_BEUI_INSTANCE_NAME = "88";

    public static final String TXT_LBL_BEUI_COMMIT_ITEMS_IN_TRANSACTION = "89";

    public static final String TXT_LBL_BEUI_SECS_BEFORE_NEXT_TASK = "90";

    public static final String TXT_LBL_BEUI_PROCESS_RESULTS = "91";

    public static final String TXT_LBL_BEUI_MONITOR_PROCESS_OPTIONS = "92";

    public static final String TXT_LBL_BEUI_MONITOR_PROCESS_NAME = "93";

    public static final String TXT_LBL_BEUI_MONITOR_PROCESS_NAME_TOOL_TIP = "94";

    public static final String TXT_LBL_BEUI_MONITOR_CHUNK_SIZE = "95";

    public static final String TXT_LBL_BEUI_MONITOR_CHUNK_SIZE_TOOL_TIP = "96";

    public static final String TXT_LBL_BEUI_MONITOR_CHUNK_INTERVAL = "97";

    public static final String TXT_LBL_BEUI_MONITOR_CHUNK_INTERVAL_TOOL_TIP = "98";

    public static final String TXT_LBL_BEUI_MONITOR_PROCESS_RESULTS = "99";

    /**
     * Keys "100" to "102" are INTRO_TEXT entries for the OPER and VISI settings groups declared
     * near the top.
     */
    public static final String TXT_LBL_CLONE_OPER_SETTINGS_INTRO_TEXT = "100";

    public static final String TXT_LBL_CLONE_VISI_SETTINGS_INTRO_TEXT = "101";

    public static final String TXT_LBL_CLONE_OPER_SETTINGS_PROCESS_OPTIONS_INTRO_TEXT = "102";

    /**
     * Keys "103" to "112" are tool tips whose label keys appear earlier with unrelated numbers,
     * for instance "3" and "104" for PI_CLASS_NAME; declaration order follows the numbers, not the
     * name pairs.
     */
    public static final String TXT_LBL_CLONE_BEUI_COPY_ASSOCIATIONS_TOOL_TIP = "103";

    public static final String TXT_LBL_CLONE_OPER_SETTINGS_PI_CLASS_NAME_TOOL_TIP = "104";

    public static final String TXT_LBL_CLONE_OPER_SETTINGS_DEFAULT_PROJECT_TOOL_TIP = "105";

    public static final String TXT_LBL_CLONE_OPER_SETTINGS_CONTENT_TYPE_SETTINGS_TOOL_TIP = "106";

    public static final String TXT_LBL_CLONE_OPER_SETTINGS_COPY_FILE_ASSOCIATIONS_TOOL_TIP = "107";

    public static final String TXT_LBL_CLONE_OPER_SETTINGS_DSM_DPM_DEFAULT_TEMPLATE_PROJECT_TOOL_TIP = "108";

    public static final String TXT_LBL_CLONE_OPER_SETTINGS_ACL_SETTINGS_TOOL_TIP = "109";

    public static final String TXT_LBL_CLONE_OPER_SETTINGS_TEMPLATING_ASSETS_TOOL_TIP = "110";

    public static final String TXT_LBL_CLONE_OPER_SETTINGS_DSM_DPM_CLONE_ALL_TEMPLATES_TOOL_TIP = "111";

    public static final String TXT_LBL_CLONE_OPER_SETTINGS_CI_CLONER_CLASS_NAME_TOOL_TIP = "112";

    public static final String TXT_LBL_CLONE_NO_PROJECT_SELECTED = "113";

    /**
     * FORM_LBL keys "114" to "117" name forms; "155" further down is another FORM_LBL key outside
     * this run.
     */
    public static final String FORM_LBL_CLONE_SITE = "114";

    public static final String FORM_LBL_BULK_DELETE_PROJECTS = "115";

    public static final String FORM_LBL_BULK_DELETE_SITES = "116";

    public static final String FORM_LBL_BEUI_MONITOR = "117";

    /**
     * TXT_STEP keys run from "118" to "137"; two more step keys sit outside the run,
     * TXT_STEP_REMOVE_TEMPLATES at "147" and TXT_STEP_SHARE_ASSETS at "160".
     */
    public static final String TXT_STEP_REMOVE_PRJ = "118";

    public static final String TXT_STEP_CREATE_CHANNELS = "119";

    public static final String TXT_STEP_CLONE_CC = "120";

    public static final String TXT_STEP_CLONE_CIPAGES = "121";

    public static final String TXT_STEP_CLONE_PAGES = "122";

    public static final String TXT_STEP_PROCESS_ASSOCS = "123";

    public static final String TXT_STEP_CLONE_REGIONS = "124";

    public static final String TXT_STEP_CREATE_SCTFM = "125";

    public static final String TXT_STEP_CREATE_SITE = "126";

    public static final String TXT_STEP_CLONE_TEMPLATES = "127";

    public static final String TXT_STEP_UPDATE = "128";

    public static final String TXT_STEP_REMOVE_OP = "129";

    public static final String TXT_STEP_DETACH_CC = "130";

    public static final String TXT_STEP_DETACH_REGIONS = "131";

    public static final String TXT_STEP_REMOVE_SCTFM = "132";

    public static final String TXT_STEP_REMOVE_PAGES = "133";

    public static final String TXT_STEP_REMOVE_CI_PAGES = "134";

    public static final String TXT_STEP_REMOVE_CHANNELS = "135";

    public static final String TXT_STEP_REMOVE_SITE = "136";

    public static final String TXT_STEP_LBL_UNDO = "137";

    /**
     * Keys "138" to "141" are OPERATION status labels, and "142" to "146" are FOOTER_OPERATION
     * labels.
     */
    public static final String TXT_LBL_OPERATION_ENDED = "138";

    public static final String TXT_LBL_OPERATION_STARTED = "139";

    public static final String TXT_LBL_OPERATION_STOPPED = "140";

    public static final String TXT_LBL_OPERATION_WAITING = "141";

    public static final String TXT_LBL_FOOTER_OPERATION_ABORTED = "142";

    public static final String TXT_LBL_FOOTER_OPERATION_OK = "143";

    public static final String TXT_LBL_FOOTER_OPERATION_FAILED = "144";

    public static final String TXT_LBL_FOOTER_OPERATION_RUNNING = "145";

    public static final String TXT_LBL_FOOTER_OPERATION_STOPPED = "146";

    public static final String TXT_STEP_REMOVE_TEMPLATES = "147";

    public static final String TXT_MSG_CONFIRM_ROLLBACK = "148";

    /**
     * FORMTITLE keys "149" to "154" include singular and plural pairs for removing sites and
     * projects.
     */
    public static final String TXT_LBL_FORMTITLE_ROLLBACK = "149";

    public static final String TXT_LBL_FORMTITLE_REMOVESITE = "150";

    public static final String TXT_LBL_FORMTITLE_REMOVESITES = "151";

    public static final String TXT_LBL_FORMTITLE_REMOVEPROJECT = "152";

    public static final String TXT_LBL_FORMTITLE_REMOVEPROJECTS = "153";

    public static final String TXT_LBL_FORMTITLE_SITECLONE = "154";

    public static final String FORM_LBL_ROLLBACK = "155";

    public static final String TXT_LBL_SOURCE_JSP = "156";

    public static final String TXT_LBL_TARGET_JSP = "157";

    public static final String TXT_LBL_SOURCE_NAVITEM = "158";

    public static final String TXT_LBL_TARGET_NAVITEM = "159";

    public static final String TXT_STEP_SHARE_ASSETS = "160";

    public static final String TXT_LBL_REMOVE_CONTENT = "161";

    public static final String TXT_LBL_REMOVE_CONTENT_TOOL_TIP = "162";

    public static final String TXT_LBL_REMOVE_TEMPLATES = "163";

    public static final String TXT_LBL_REMOVE_TEMPLATES_TOOL_TIP = "164";

    /**
     * The TXT_ERR prefix marks the only error-message key in the list.
     */
    public static final String TXT_ERR_APPINST_NOT_RUNNING = "165";

    /**
     * Shared catalogue instance, assigned in the static initializer, which Java runs before any
     * static method of the class, so no getMsgObject call can see it null.
     */
    private static BEUIMsg mInst;
    static {
        // The first argument, 26, goes to MsgCat as the category unchanged; this is the only place
        // it is set.
        mInst = new BEUIMsg(26, BUNDLE, PACKAGE_ID);
    }

    /**
     * Private so the static initializer is the only caller; it forwards all three values to
     * MsgCat.
     */
    private BEUIMsg(int category, String bundleName, int packageID) {
        super(category, bundleName, packageID);
    }

    /**
     * Uses the class loader that loaded BEUIMsg; arguments reaches getMO as given, so passing null
     * here behaves the same as the key-only overload.
     */
    public static MsgObject getMsgObject(String msgKey, Object[] arguments) {
        return mInst.getMO(mInst.getClass().getClassLoader(), msgKey, arguments);
    }

    /**
     * Passes a null array, not an empty one; a call written getMsgObject(key, null) with a literal
     * null also binds to the Object[] overload, which Java ranks above the Object one, and so also
     * sends null.
     */
    public static MsgObject getMsgObject(String msgKey) {
        return mInst.getMO(mInst.getClass().getClassLoader(), msgKey, null);
    }

    /**
     * Wraps the single argument into a one-element array, so getMsgObject(key, "x") sends {"x"}; a
     * call with (Object) null sends {null}, which differs from the null array of the key-only
     * form.
     */
    public static MsgObject getMsgObject(String msgKey, Object argument) {
        Object[] arguments = {
            argument
        };
        return mInst.getMO(mInst.getClass().getClassLoader(), msgKey, arguments);
    }

    /**
     * Packs two arguments in order, so argument0 lands at index 0 and argument1 at index 1 of the
     * array getMO receives.
     */
    public static MsgObject getMsgObject(String msgKey, Object argument0, Object argument1) {
        Object[] arguments = {
            argument0, argument1
        };
        return mInst.getMO(mInst.getClass().getClassLoader(), msgKey, arguments);
    }

    /**
     * Three-argument form; no overload takes more loose arguments, so four or more must be built
     * into an array and passed to the Object[] version.
     */
    public static MsgObject getMsgObject(String msgKey, Object argument0, Object argument1, Object argument2) {
        Object[] arguments = {
            argument0, argument1, argument2
        };
        return mInst.getMO(mInst.getClass().getClassLoader(), msgKey, arguments);
    }

    /**
     * The loader-taking overloads mirror the ones above but let the caller choose which class
     * loader getMO receives instead of BEUIMsg's own.
     */
    public static MsgObject getMsgObject(ClassLoader loader, String msgKey, Object[] arguments) {
        return mInst.getMO(loader, msgKey, arguments);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String msgKey) {
        return mInst.getMO(loader, msgKey, null);
    }

    /**
     * Same one-element wrapping as the loader-less single-argument form, with the caller's loader.
     */
    public static MsgObject getMsgObject(ClassLoader loader, String msgKey, Object argument) {
        Object[] arguments = {
            argument
        };
        return mInst.getMO(loader, msgKey, arguments);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String msgKey, Object argument0, Object argument1) {
        Object[] arguments = {
            argument0, argument1
        };
        return mInst.getMO(loader, msgKey, arguments);
    }

    /**
     * Array order matches parameter order: argument0, argument1, argument2 at indexes 0 to 2.
     */
    public static MsgObject getMsgObject(ClassLoader loader, String msgKey, Object argument0, Object argument1, Object argument2) {
        Object[] arguments = {
            argument0, argument1, argument2
        };
        return mInst.getMO(loader, msgKey, arguments);
    }
}
