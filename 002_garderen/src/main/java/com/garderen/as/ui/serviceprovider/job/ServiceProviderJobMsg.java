package com.garderen.as.ui.serviceprovider.job;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * Message catalog for the service provider job UI, keyed by the message ids below.
 */
public final class ServiceProviderJobMsg extends MsgCat
{
	/**
	 * Bundle name passed to the MsgCat constructor in the static block; it equals this class's
	 * fully qualified name, so renaming or moving the class leaves this string unchanged unless it
	 * is edited too.
	 */
	private static final String BUNDLE = "com.garderen.as.ui.serviceprovider.job.ServiceProviderJobMsg";
    /**
     * The static block passes the literal 255 (the same value as 0xff) as packageId instead of
     * this constant, so changing PACKAGE_ID alone does not change what the superclass receives.
     */
    private static final int PACKAGE_ID = 0xff;
    /**
     * Each message id is a decimal string that callers pass as strId to getMsgObject; being
     * compile-time constants, these values are copied into the calling classes when they are
     * compiled, so changing an id's value means recompiling every caller.
     */
    public static final String TXT_LBL_JOB_SERVICE_PROVIDER = "1";
    public static final String TXT_LBL_GENERAL = "2";
    public static final String TXT_LBL_NEW_JOB = "3";
    public static final String URL_CONTEXT_JOB = "4";
    public static final String NO_WF_DEF_FOR_SITE = "5";
    public static final String STATUS_NOT_APPROVED = "6";
    public static final String ERR_NEW_JOB_COMMIT_FAILED = "7";
    public static final String ERR_BAD_DATE_FORMAT = "8";
    public static final String SITE_NOT_PUBLISHED = "9";
    public static final String SITE_STATUS_NOT_APPROVED = "10";
    public static final String CHANNEL_STATUS_NOT_APPROVED = "11";
    public static final String CONTENT_STATUS_NOT_APPROVED = "12";
    public static final String TXT_LBL_DESCRIPTION = "13";
    public static final String TXT_LBL_JOBNAME = "14";
    public static final String TXT_LBL_DUEDATE = "15";
    public static final String TXT_LBL_EXPEDITE = "16";
    public static final String TXT_LBL_ADDPUBOPT = "17";
    public static final String TXT_LBL_NOTE = "18";
    public static final String TXT_LBL_SELECT = "19";
    public static final String TXT_LBL_RADIO1 = "20";
    public static final String TXT_LBL_RADIO2 = "21";
    public static final String LIST_OF_UNAPPROVED_ITEMS = "22";
    public static final String CAN_PUBLISH = "23";
    public static final String ERR_EMPTY_JOBNAME = "24";
    public static final String TXT_LBL_YES = "25";
    public static final String TXT_LBL_NO = "26";
    public static final String TXT_LBL_ADVANCED_JOB_SETTINGS = "27";
    public static final String TXT_LBL_AUTO_PRUNE_JOB = "28";
    public static final String TXT_LBL_BUTTON_ADVANCED_JOB_SETTINGS = "29";
    public static final String TXT_LBL_JOB_FORCE_PUBLISH = "30";
    public static final String TXT_LBL_UNAPPROVED_POLICY_OPTIONS = "31";
    public static final String TXT_ERR_MSG_FORM_BEAN_NULL = "32";
    public static final String TXT_LBL_EXPEDITE_JOB = "33";
    public static final String ERR_SITE_NOT_FOUND = "34";
    public static final String TXT_LBL_JOB_REPORT = "35";
    /**
     * Id values rise down the list and none repeats, but some numbers are skipped (36, 78, 128,
     * 129, 137), so the highest id is not the number of constants.
     */
    public static final String TXT_LBL_ITEM_COUNT = "37";
    public static final String TXT_LBL_JOB_REPORT_TITLE = "38";
    public static final String TXT_LBL_SUMMARY_SUCCESS = "39";
    public static final String TXT_LBL_JOB_REPORT_HOME = "40";
    public static final String TXT_LBL_ATTR_ITEM = "41";
    public static final String TXT_LBL_ATTR_APPROVAL_STATUS = "42";
    public static final String TXT_LBL_ATTR_REFERRER_OBJECT = "43";
    public static final String TXT_LBL_ATTR_PRIMARY_REFERRER_OBJECT = "44";
    public static final String TXT_LBL_PUBLISH = "45";
    public static final String TXT_LBL_RADIO3 = "46";
    public static final String TXT_LBL_NUM_SUCCESSES = "47";
    public static final String TXT_LBL_NUM_NONFATAL = "48";
    public static final String TXT_LBL_NUM_FATAL = "49";
    public static final String URL_IMG_ICON_SUCCESS = "50";
    public static final String URL_IMG_ICON_NONFATAL = "51";
    public static final String URL_IMG_ICON_FATAL = "52";
    public static final String ERR_JOB_ID_NOT_FOUND = "53";
    public static final String TXT_LBL_VALIDATE = "54";
    public static final String TXT_LBL_SUCCESS_SUMMARY = "55";
    public static final String TXT_LBL_SUCCESS_REPORT_HEADER = "56";
    public static final String TXT_LBL_FATAL_REPORT_HEADER = "57";
    public static final String TXT_LBL_NONFATAL_REPORT_HEADER = "58";
    public static final String TXT_LBL_JOB_INVALID = "59";
    public static final String TXT_LBL_SUMMARY_NONFATAL = "60";
    public static final String TXT_LBL_SUMMARY_FATAL = "61";
    public static final String TXT_LBL_ENTER_JOB_NAME = "62";
    public static final String TXT_LBL_MAX_LENGTH_EXCEEDED = "63";
    public static final String TXT_LBL_NONFATAL_EXCLUSION_STATUS = "64";
    public static final String TXT_LBL_FATAL_EXCLUSION_STATUS = "65";
    public static final String ERR_NULL_SESSION = "66";
    public static final String ERR_JOB_DEFINITION_NOT_FOUND = "67";
    public static final String ERR_WORKFLOW_INPUT_MAP_NOT_FOUND = "68";
    public static final String TXT_LBL_PUBLISH_WITH_EXCLUSIONS = "69";
    public static final String TXT_LBL_APPROVAL_POLICY_OPTIONS = "70";
    public static final String TXT_LBL_APPROVAL_POLICY_DESCENDENT_OPTIONS = "71";
    public static final String TXT_LBL_APPROVAL_POLICY_REFERRER_OPTIONS = "72";
    public static final String TXT_LBL_APPROVAL_EXCLUDE = "73";
    public static final String TXT_LBL_APPROVAL_EXCLUDE_REFERRER = "74";
    public static final String TXT_LBL_APPROVAL_EXCEPTION = "75";
    public static final String TXT_LBL_APPROVAL_REPORT_DISQUALIFICATIONS = "76";
    public static final String TXT_LBL_TIME_ELIGIBLITY_POLICY_OPTIONS = "77";
    public static final String TXT_LBL_TIME_ELIGIBLITY_POLICY_REFERRER_OPTIONS = "79";
    public static final String TXT_LBL_TIME_ELIGIBLITY_EXCLUDE = "80";
    public static final String TXT_LBL_TIME_ELIGIBLITY_EXCLUDE_REFERRER = "81";
    public static final String TXT_LBL_TIME_ELIGIBLITY_EXCEPTION = "82";
    public static final String TXT_LBL_TIME_ELIGIBLITY_REPORT_DISQUALIFICATIONS = "83";
    public static final String TXT_LBL_JOB_SELECTIVE_JOB_UNPUBLISH = "84";
    public static final String TXT_LBL_BTN_CANCEL = "85";
    public static final String TXT_LBL_BTN_OK = "86";
    public static final String TXT_LBL_CONFIRM_PUBLISH_WITH_WARNINGS = "87";
    public static final String TXT_LBL_READ_ONLY_JOB_REPORT_DETAIL_WARNING = "88";
    public static final String TXT_LBL_FATAL_REPORT_HEADER_READ_ONLY = "89";
    public static final String TXT_LBL_SUCCESS_REPORT_HEADER_READ_ONLY = "90";
    public static final String TXT_LBL_NONFATAL_REPORT_HEADER_READ_ONLY = "91";
    public static final String TXT_LBL_IGNORE_PUBLISH_DATES = "92";
    public static final String TXT_LBL_NO_RECURSE_ON_SITE = "93";
    public static final String TXT_LBL_NO_RECURSE_ON_CHANNEL = "94";
    public static final String URL_IMG_BTN_SHOW_ERROR_DETAILS = "95";
    public static final String URL_IMG_BTN_SHOW_ERROR_DETAILS_ROLLOVER = "96";
    public static final String URL_IMG_BTN_SHOW_ERROR_DETAILS_DISABLED = "97";
    public static final String TXT_LBL_BTN_SHOW_ERROR_DETAILS = "98";
    public static final String URL_IMG_BTN_RESUBMIT_AUTO_PUBLISH_ITEM = "99";
    public static final String URL_IMG_BTN_RESUBMIT_AUTO_PUBLISH_ITEM_ROLLOVER = "100";
    public static final String URL_IMG_BTN_RESUBMIT_AUTO_PUBLISH_ITEM_DISABLED = "101";
    public static final String TXT_LBL_BTN_RESUBMIT_AUTO_PUBLISH_ITEM = "102";
    public static final String URL_IMG_BTN_DISMISS_AUTO_PUBLISH_ITEM = "103";
    public static final String URL_IMG_BTN_DISMISS_AUTO_PUBLISH_ITEM_ROLLOVER = "104";
    public static final String URL_IMG_BTN_DISMISS_AUTO_PUBLISH_ITEM_DISABLED = "105";
    public static final String TXT_LBL_BTN_DISMISS_AUTO_PUBLISH_ITEM = "106";
    public static final String TXT_LBL_ATTR_NAME = "107";
    public static final String TXT_LBL_ATTR_ERROR = "108";
    public static final String TXT_LBL_ATTR_TYPE = "109";
    public static final String TXT_LBL_ATTR_SCHED_PUBLISH = "110";
    public static final String TXT_LBL_ATTR_SCHED_UNPUBLISH = "111";
    public static final String TXT_LBL_ATTR_SITE = "112";
    public static final String TXT_LBL_ATTR_STAGE = "113";
    public static final String URL_IMG_ICON_ABORTED = "114";
    public static final String URL_IMG_ICON_INELIGIBLE = "115";
    public static final String URL_IMG_ICON_WARNING = "116";
    public static final String URL_AUTO_PUBLISH_REPORT_PROPERTIES = "117";
    public static final String URL_IMG_NONFATAL_HEADER = "118";
    public static final String URL_IMG_FATAL_HEADER = "119";
    public static final String TXT_LBL_WARNINGS = "120";
    public static final String TXT_LBL_FAILURES = "121";
    public static final String TXT_LBL_APPROVAL_POST_CONFIRMATION = "122";
    public static final String TXT_LBL_APPROVAL_POST_CONFIRMATION_PLURAL = "123";
    public static final String TXT_LBL_DISMISS_POST_CONFIRMATION = "124";
    public static final String TXT_LBL_DISMISS_POST_CONFIRMATION_PLURAL = "125";
    public static final String TXT_LBL_RESUBMIT_POST_CONFIRMATION = "126";
    public static final String TXT_LBL_RESUBMIT_POST_CONFIRMATION_PLURAL = "127";
    public static final String TXT_LBL_HELP_TEXT_ABORTED = "130";
    public static final String TXT_LBL_HELP_TEXT_INELIGIBLE = "131";
    public static final String TXT_LBL_HELP_TEXT_INCOMPLETE = "132";
    public static final String TXT_LBL_AUTO_PUBLISH_REPORT_HEADER_DESC = "133";
    public static final String TXT_LBL_PUBLISHING_FAILURES_TITLE = "134";
    public static final String TXT_LBL_LOGGED_IN_AS = "135";
    public static final String TXT_LBL_PUBLISHING_FAILURES = "136";
    public static final String TXT_LBL_AUTO_PUBLISH_REPORT_DEPENDENCY_HEADER_DESC = "138";
    public static final String TXT_LBL_AUTO_PUBLISH_REPORT_DEPENDENCY_HEADER = "139";
    public static final String TXT_LBL_AUTO_PUBLISH_REPORT_ROLLED_UP_DEPENDENCY_HEADER = "140";
    public static final String TXT_LBL_AUTO_PUBLISH_DEPENDENCY_TITLE = "141";
    public static final String URL_JOB_REPORT_PROPERTIES = "142";
    public static final String TXT_LBL_ABORT_DETAIL_TITLE = "143";
    public static final String TXT_LBL_ABORT_DETAIL_HEADER = "144";
    public static final String TXT_LBL_ENDPOINT_NAME = "145";
    public static final String TXT_LBL_ABORT_DATE = "146";
    public static final String TXT_LBL_ABORT_REASON = "147";
    public static final String TXT_LBL_ABORT_DETAIL = "148";
    public static final String TXT_LBL_ATTR_ENLIST_TIME = "149";
    public static final String TXT_LBL_ATTR_REFERRER = "150";
    public static final String ERR_ID_NOT_FOUND = "151";
    public static final String ERR_ID_NOT_FOUND_DETAIL_REPORT = "152";
    public static final String ERR_ITEM_NOT_FOUND_RESUBMIT_FAILS = "153";
    public static final String TXT_LBL_ATTR_REJECTED_ITEM = "154";
    public static final String TXT_LBL_DEPENDENCY_APPROVAL_POST_CONFIRMATION = "155";
    public static final String TXT_LBL_DEPENDENCY_APPROVAL_POST_CONFIRMATION_PLURAL = "156";
    public static final String TXT_LBL_ATTR_FAILED_OPERATION = "157";
    public static final String TXT_FAILED_OPERATION = "158";
    public static final String TXT_LBL_BTN_CLOSE = "159";
    public static final String TXT_LBL_RESUBMIT_DEPENDENT_POST_CONFIRMATION = "160";
    public static final String TXT_LBL_RESUBMIT_DEPENDENT_POST_CONFIRMATION_PLURAL = "161";
    public static final String TXT_LBL_PRIMARY_REFERRER = "162";
    public static final String TXT_LBL_REJECTED_ITEM = "163";
    public static final String TXT_LBL_PRIMARY_REFERRER_SITE_NAME = "164";
    public static final String TXT_LBL_PRIMARY_REFERRER_STAGE_NAME = "165";
    public static final String TXT_LBL_PRIMARY_REFERRER_TIME = "166";
    public static final String TXT_LBL_BTN_RESUBMIT_PRIMARY_REFERRER = "167";
    public static final String ERR_INVALID_CONTENT_TYPE = "168";
    public static final String TXT_RESOLVE_PUBLISHING_FAILURES = "169";
    public static final String TXT_TO_APPROVE_ITEMS = "170";
    public static final String TXT_TO_MAKE_ITEM_TIME_ELIGIBLE = "171";
    public static final String TXT_VALIDATE_AFTER_RESOLVING = "172";
    public static final String TXT_LBL_VALIDATE_CHANGES = "173";
    public static final String TXT_LBL_AUTO_PUB_JOB_REPORT_FATAL_SUMMARY = "174";
    public static final String TXT_LBL_AUTO_PUB_JOB_REPORT_NONFATAL_SUMMARY = "175";
    public static final String TXT_LBL_AUTO_PUB_JOB_REPORT_SUCCESS_SUMMARY = "176";
    public static final String TXT_LBL_AUTO_PUB_JOB_REPORT_FAILURE_VALIDATION_SUMMARY = "177";
    public static final String TXT_LBL_AUTO_PUB_JOB_REPORT_WARNING_VALIDATION_SUMMARY = "178";
    public static final String TXT_LBL_AUTO_PUB_JOB_REPORT_SUCCESS_VALIDATION_SUMMARY = "179";
    public static final String ERR_AUTO_PUBLISH_ITEM_NOT_FOUND = "180";
    public static final String ERR_AUTO_PUBLISH_JOB_NOT_FOUND = "181";
    public static final String TXT_ADVANCED_JOB_SETTINGS_TIME_ELIGIBLE_DESC = "182";
    public static final String TXT_BTN_LBL_CREATE_PUBLISH_JOB = "183";
    public static final String TXT_BTN_LBL_CREATE_UNPUBLISH_JOB = "184";
    public static final String TXT_TO_FIX_CUSTOM_ELIGIBILITY = "185";
    public static final String TXT_LBL_STAGE = "186";
    public static final String TXT_MSG_ALL_STAGES = "187";
    public static final String TXT_JOB_CREATION_DISABLED = "188";
    /**
     * Single shared instance that every static getMsgObject overload dereferences; it is set only
     * by the static block, which the JVM runs before any static method of this class can be called
     * from outside.
     */
    private static ServiceProviderJobMsg mInst;

    /**
     * Private, so the static block is the only place an instance is made; the three values go
     * straight to the MsgCat constructor.
     */
    private ServiceProviderJobMsg(int productId, String bundleName, int packageId)
    {
        super(productId, bundleName, packageId);
    }

    /**
     * When the second argument is an Object[], Java picks this overload over the single-Object one
     * because it is more specific; for example getMsgObject(id, new Object[]{"a", "b"}) supplies
     * two arguments, not one array argument, and getMsgObject(id, null) also lands here with args
     * null.
     */
    public static MsgObject getMsgObject(String strId, Object args[])
    {
        // mInst.getClass() is always ServiceProviderJobMsg, since the class is final and only
        // constructed here, so the loader used is the one that loaded this class.
        return mInst.getMO(mInst.getClass().getClassLoader(), strId, args);
    }

    /**
     * No-argument form: passes null as args rather than an empty array, matching what the
     * null-args overloads with a class loader do.
     */
    public static MsgObject getMsgObject(String strId)
    {
        return mInst.getMO(mInst.getClass().getClassLoader(), strId, null);
    }

    /**
     * Wraps a single value so it becomes args[0]; an Object[] argument never reaches here because
     * the array overload above is chosen instead.
     */
    public static MsgObject getMsgObject(String strId, Object arg1)
    {
        // Argument order is kept: arg1 is index 0.
        Object args[] = {
            arg1
        };
        return mInst.getMO(mInst.getClass().getClassLoader(), strId, args);
    }

    /**
     * Two-argument form: arg1 and arg2 become args[0] and args[1], looked up with this class's own
     * loader.
     */
    public static MsgObject getMsgObject(String strId, Object arg1, Object arg2)
    {
        Object args[] = {
            arg1, arg2
        };
        return mInst.getMO(mInst.getClass().getClassLoader(), strId, args);
    }

    /**
     * Three-argument form; callers needing four or more values must build the array themselves and
     * use the Object[] overload.
     */
    public static MsgObject getMsgObject(String strId, Object arg1, Object arg2, Object arg3)
    {
        Object args[] = {
            arg1, arg2, arg3
        };
        return mInst.getMO(mInst.getClass().getClassLoader(), strId, args);
    }

    /**
     * Variant letting the caller choose the class loader given to getMO instead of this class's
     * loader. A call like getMsgObject(null, id) does not compile, because both this family's
     * (ClassLoader, String) overload and the (String, Object) overload accept it and neither is
     * more specific.
     */
    public static MsgObject getMsgObject(ClassLoader classLoader, String strId, Object args[])
    {
        return mInst.getMO(classLoader, strId, args);
    }

    /**
     * Explicit-loader form with no arguments; args is passed as null, just as in the loader-less
     * no-argument overload.
     */
    public static MsgObject getMsgObject(ClassLoader classLoader, String strId)
    {
        return mInst.getMO(classLoader, strId, null);
    }

    /**
     * Explicit-loader form with one value, which becomes args[0]. A ClassLoader first argument
     * cannot match the String-first overloads, so these calls resolve without ambiguity.
     */
    public static MsgObject getMsgObject(ClassLoader classLoader, String strId, Object arg1)
    {
        Object args[] = {
            arg1
        };
        return mInst.getMO(classLoader, strId, args);
    }

    /**
     * Explicit-loader form with two values, placed at args[0] and args[1] in the order given.
     */
    public static MsgObject getMsgObject(ClassLoader classLoader, String strId, Object arg1, Object arg2)
    {
        Object args[] = {
            arg1, arg2
        };
        return mInst.getMO(classLoader, strId, args);
    }

    /**
     * Explicit-loader form with three values, placed in order at args[0] through args[2]; for
     * more, build the array and use the (ClassLoader, String, Object[]) overload.
     */
    public static MsgObject getMsgObject(ClassLoader classLoader, String strId, Object arg1, Object arg2, Object arg3)
    {
        Object args[] = {
            arg1, arg2, arg3
        };
        return mInst.getMO(classLoader, strId, args);
    }

    /**
     * Runs once, when the class is initialized, after the static fields above are set in textual
     * order; if the constructor threw here, initialization would fail with
     * ExceptionInInitializerError and later uses of the class would get NoClassDefFoundError.
     */
    static 
    {
        // Product id 26, the bundle name and package id 255 are handed to MsgCat once; every later
        // lookup goes through this instance.
        mInst = new ServiceProviderJobMsg(26, BUNDLE, 255);
    }
}
