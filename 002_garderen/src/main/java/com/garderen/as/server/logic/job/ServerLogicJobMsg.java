/*
 * Catalog of message keys for the job server logic, plus static factories that turn a key and up
 * to three arguments into a MsgObject. One private instance is created when the class initializes
 * and is bound to the bundle name and package id below. Every getMsgObject overload builds an
 * argument array and forwards it to that instance's inherited getMO, together with a class loader
 * and the key. The first group of overloads uses the loader that loaded this class, and the second
 * group takes a loader from the caller. WfDeploymentClient uses these keys to build messages that
 * it logs or localizes.
 */
package com.garderen.as.server.logic.job;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class ServerLogicJobMsg extends MsgCat {
    /**
     * Private, so mInst is the only instance; the three values go unchanged to the MsgCat
     * constructor.
     */
    private ServerLogicJobMsg(int productId, String bundleName, int packageId) {
		super(productId, bundleName, packageId);
	}

    /**
     * Bundle name handed to the superclass; its value equals this class's fully qualified name.
     */
    private static final String BUNDLE =
            "com.garderen.as.server.logic.job.ServerLogicJobMsg";
    /**
     * Package id passed to the superclass alongside the bundle name.
     */
    private static final int PACKAGE_ID = 366;
    /**
     * Keys are decimal strings numbered consecutively from 1 to 95 with no value repeated. A new
     * key should take an unused number, because two constants with the same value would select the
     * same message. The ERR_, INFO_, WARN_ and TXT_ prefixes are only naming; nothing here
     * enforces them.
     */
    public static final String ERR_INVALID_JOBDEF = "1";
    
    public static final String INFO_NO_CONTENT_JOB = "2";
    public static final String ERR_UNAPPROVED_CONTENT_JOB = "3";
    public static final String ERR_JOB_SITE_ASSOC_NOT_FOUND = "4";
    public static final String ERR_INVALID_JOB_STATE = "5";
    public static final String ERR_JOB_MANAGER_NOT_FOUND = "6";
    /**
     * WfDeploymentClient passes one argument, the job id, sometimes as an ObjectId and sometimes
     * as the raw id string.
     */
    public static final String ERR_JOB_NOT_FOUND = "7";
    /**
     * Given a single argument, the error code string returned by the target-stage computation.
     */
    public static final String ERR_OBTAINING_TARGET_STAGE = "8";
    public static final String ERR_DEPLOYMENT_PROGRAM_TASK_FAILED = "9";
    public static final String INFO_JOB_REAPED = "10";
    public static final String ERR_JOB_REMOVE_DB_ERROR = "11";
    public static final String ERR_EJB_REMOTE_EXCEPTION = "12";
    public static final String ERR_UPDATE_DB_ERROR = "13";
    public static final String ERR_INSERT_STAGE_DB_ERROR = "14";
    public static final String ERR_DGNAMES_DB_ERROR = "15";
    public static final String ERR_UPDATE_STATE_DB_ERROR = "16";
    public static final String ERR_INSERT_DB_ERROR = "17";
    public static final String ERR_ASSOC_INSERT_DB_ERROR = "18";
    public static final String ERR_GETSITE_DB_ERROR = "19";
    public static final String ERR_GETSITEWF_DB_ERROR = "20";
    public static final String ERR_GETNOTAPPROVED = "21";

    public static final String ERR_JOB_DELETE = "22";
    public static final String ERR_JOB_LAUNCH = "23";
    public static final String ERR_JOB_FIND = "24";
    public static final String ERR_JOB_ID = "25";
    
    public static final String ERR_STAGEASSOC_REMOVE_DB_ERROR = "26";
    public static final String ERR_STAGEASSOC_NOT_FOUND_ERROR = "27";
    public static final String ERR_INVALID_UNDO_POSITION_ERROR = "28";
    public static final String ERR_FIND_JOBS = "29";
    public static final String ERR_FILTER_UNAPPROVED = "30"; 

    public static final String ERR_STAGE_EXISTS = "31";
    public static final String ERR_GET_LAST_STAGE_VISITED = "32"; 
    public static final String ERR_GET_SITE_STAGE_NAMES = "33"; 
    /**
     * Used with no arguments, both for a stage name not found among the site's stages and for a
     * visited list that matches no remaining stage.
     */
    public static final String STAGE_NAME_INVALID = "34"; 
    /**
     * Used with no arguments when the site's stage name list is empty.
     */
    public static final String NO_STAGES_FOUND = "35"; 
    public static final String ERR_SITE_FIND = "36"; 

    public static final String ERR_GET_JOBIDS = "37"; 
    
    public static final String ERR_GET_PUBLISHED_STATUS = "38";
    public static final String ERR_GET_JOB_STATUS = "39";
    public static final String ERR_GET_STAGE_INFO = "40";
    
    public static final String ERR_GEN_INVALID_JOB = "41";
    public static final String ERR_WRONG_JOB_SITE_ID = "42";
    public static final String ERR_JOB_SITE_NOT_FOUND = "43";
    public static final String ERR_DB_JOB_VALIDATION = "44";
    public static final String ERR_JOB_CHAN_NOT_FOUND = "45";
    public static final String ERR_JOB_INVALID_TAXID = "46";
    public static final String ERR_JOB_ANC_APPROVAL = "47";
    public static final String ERR_DB_JOB_APPROVAL = "48";

    public static final String ERR_INTERNAL_BAD_STATUS = "49";
    public static final String ERR_JOB_NOT_OPEN = "50";
    public static final String ERR_CH_UNAPPROVED_ANC = "51";
    public static final String ERR_CI_UNAPPROVED_ANC = "52";
    public static final String ERR_IS_PUBLISHED = "53";
    public static final String ERR_SITE_UNAPPROVED = "54";
    public static final String ERR_INTERNAL_UNKNOWN_STATUS = "55";
    public static final String ERR_OBJECT_UNAPPROVED = "56";
    public static final String ERR_CSI_ANCESTOR_NULL = "57";
    public static final String ERR_GET_JOB_ITEMS = "58";
    public static final String ERR_REF_APPROVAL = "59";
    public static final String ERR_NO_APPROVED_PRIMARIES = "60";
    public static final String INFO_JOB_EXCLUSION = "61";
    public static final String ERR_GETTING_JOB_RESOURCE_INFO = "62";
    public static final String ERR_PRUNING_OBSOLETE_VERSIONS = "63";
    public static final String ERR_GET_JOB_SUMMARY = "64";
    public static final String ERR_QUERYING_SITE_WORKFLOW_DEF = "65";
    public static final String ERR_INVALID_JOB = "66";
    public static final String TXT_SITE_EXCLUSION_RELATION = "67";
    public static final String TXT_ANCESTOR_CHANNEL_EXCLUSION_RELATION = "68";
    public static final String ERR_INVALID_JOB_STATE_NOT_LAUNCHED = "69";
    public static final String ERR_INVALID_JOB_STATE_NOT_RELEASED = "70";
    public static final String ERR_INVALID_JOB_STATE_NOT_REAPED = "71";
    public static final String ERR_INVALID_JOB_STATE_NOT_CANCELLED = "72";
    public static final String ERR_INVALID_JOB_STATE_NOT_ABORTED = "73";
    public static final String ERR_INVALID_JOB_STATE_NOT_KILLED = "74";
    public static final String ERR_INVALID_JOB_STATE_NOT_INVALIDATED = "75";
    /**
     * Given two arguments in this order: the job id as a string, then the job name.
     */
    public static final String ERR_INVALID_JOB_STATE_NOT_EXECUTED = "76";
    public static final String ERR_INVALID_JOB_CONFLICTING_SITE = "77";
    public static final String ERR_INTERNAL_BAD_EDGE = "78";
    public static final String ERR_INTERNAL_BATCH_FAILED = "79";
    public static final String ERR_JOB_INVALID_TYPE = "80";
    public static final String TXT_CI_SEED_EXCLUSION = "81";
    public static final String TXT_CHANNEL_CONTENT_EXCLUSION = "82";
    public static final String TXT_SUBCHANNEL_EXCLUSION = "83";
    public static final String TXT_SEED_CHANNEL_EXCLUSION = "84";
    public static final String TXT_TOP_CHANNEL_EXCLUSION = "85";
    public static final String ERR_JOB_ITEM_PRIMARY_REFERRER = "86";
    public static final String ERR_AMBIGUOUS_TIME_ELIGIBILITY_POLICY = "87";
    public static final String ERR_STAGEINFO = "88";
    /**
     * Given three arguments in this order: the job name, the name of the stage the job is bound
     * to, and the requested stage name.
     */
    public static final String ERR_JOB_STAGE_SPECIFIC_MISMATCH = "89";	
    public static final String ERR_STAGE_MANIFEST_UNPUBLISHDATE_RESET = "90";
    public static final String ERR_STAGES_ITEM_PUBLISHED_TO = "91";
    public static final String ERR_STAGES_CHANNELS_ASSOCIATED_WITH = "92";
    public static final String WARN_JOB_CREATION_DISABLED = "93";
    public static final String ERR_DB_ERROR = "94";
    public static final String WARN_EXPIRED_PUBLISHED_ITEMS = "95";

    /**
     * Sole instance; every static accessor delegates to it. The first constructor value becomes
     * the superclass productId.
     */
    private static ServerLogicJobMsg mInst = new ServerLogicJobMsg(26,
            BUNDLE, PACKAGE_ID);

    /**
     * Returns a <code>MsgObject</code> for the given message key.
     * @param key The message key.
     * @return A <code>MsgObject</code> initialized for the given message key.
     */
    public static com.garderen.util.MsgObject getMsgObject(String key,
            Object[] args) {
        // Supplies the class loader that loaded this catalog class; use the explicit-loader
        // overloads when another loader must be used. A caller passing an Object[] reaches this
        // overload rather than the single-Object one, so the array elements become separate
        // arguments.
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    public static com.garderen.util.MsgObject getMsgObject(String key) {
        // Sends a null argument array, not an empty one, for the no-argument case, matching the
        // explicit-loader variant.
        return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
    }

    public static com.garderen.util.MsgObject getMsgObject(String key,
            Object arg) {
        // Wraps the argument in a one-element array, so a null arg still produces an array of
        // length one, unlike the key-only overload.
        Object[] args = {arg};
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    public static com.garderen.util.MsgObject getMsgObject(String key,
            Object arg1, Object arg2) {
        // arg1 becomes element 0 and arg2 element 1, so the order must match the message's
        // placeholders.
        Object[] args = {arg1, arg2};
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    public static com.garderen.util.MsgObject getMsgObject(String key,
            Object arg1, Object arg2, Object arg3) {
        // Elements 0 to 2 follow the parameter order arg1, arg2, arg3.
        Object[] args = {arg1, arg2, arg3};
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    // Methods using explicit classloader

    /**
     * Returns a <code>MsgObject</code> for the given message key.
     * @param loader  The caller's classloader.
     * @param key  The message key.
     * @return A <code>MsgObject</code> initialized for the given message key.
     */
    public static com.garderen.util.MsgObject getMsgObject(ClassLoader loader,
            String key, Object[] args) {
        // The caller's loader goes to getMO unchanged; these overloads mirror the ones above and
        // differ only in where the loader comes from.
        return mInst.getMO(loader, key, args);
    }

    public static com.garderen.util.MsgObject getMsgObject(ClassLoader loader,
            String key) {
        // Null argument array, the same as the implicit-loader key-only form.
        return mInst.getMO(loader, key, null);
    }

    public static com.garderen.util.MsgObject getMsgObject(ClassLoader loader,
            String key, Object arg) {
        // Also a one-element array even when arg is null.
        Object[] args = {arg};
        return mInst.getMO(loader, key, args);
    }

    public static com.garderen.util.MsgObject getMsgObject(ClassLoader loader,
            String key, Object arg1, Object arg2) {
        Object[] args = {arg1, arg2};
        // Positional order arg1, arg2 as above.
        return mInst.getMO(loader, key, args);
    }

    public static com.garderen.util.MsgObject getMsgObject(ClassLoader loader,
            String key, Object arg1, Object arg2, Object arg3) {
        Object[] args = {arg1, arg2, arg3};
        // Positional order arg1, arg2, arg3 as above.
        return mInst.getMO(loader, key, args);
    }
}
