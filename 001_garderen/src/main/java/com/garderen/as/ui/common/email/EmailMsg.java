/*
 * Turns a text key and up to three arguments into a MsgObject through one shared catalog instance.
 * Each static overload packs its loose arguments into an Object array, or passes null when there
 * are none, and hands the key, that array and a class loader to the inherited getMO method.
 * Overloads without a loader parameter use the loader that loaded this class, while the rest take
 * the caller's loader. The keys to pass are the numeric-string constants declared below.
 */
package com.garderen.as.ui.common.email;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class EmailMsg extends MsgCat {

    /**
     * The bundle name is this class's fully qualified name, so it follows the class if the class
     * is moved or renamed; it reaches the catalog only through the superclass constructor.
     */
    private static final String BUNDLE = EmailMsg.class.getName();

    /**
     * Passed unchanged to the superclass constructor, together with the bundle name and the
     * product number given where the instance is built.
     */
    private static final int PACKAGE_ID = 377;

    // A list of constants for the text and label keys for this bundle 
    public static final String TXT_LBL_TASK_ASSIGNMENT = "1";
    /**
     * Each key is a decimal string, and the values run in sequence through all the constants; only
     * the string value reaches getMO, so two constants with the same value would resolve to the
     * same text.
     */
    public static final String TXT_LBL_DETAILS = "2";
    public static final String TXT_LBL_TASK_NAME = "3";
    public static final String TXT_LBL_PROCESS_NAME = "4";
    public static final String TXT_LBL_PRIORITY = "5";
    public static final String TXT_LBL_TASK_DUE_DATE = "6";
    public static final String TXT_LBL_PROCESS_DUE_DATE = "7";
    public static final String TXT_LBL_TASK_DESCRIPTION = "8";
    public static final String TXT_LBL_NOTES = "9";
    public static final String TXT_LBL_URL_TASK_LINK = "10";
    public static final String TXT_LBL_PROCESS_COMPLETION = "11";
    public static final String TXT_LBL_URL_PROCESS_LINK = "12";
    public static final String TXT_LBL_PROCESS_DETAILS = "13";
    public static final String TXT_LBL_PROCESS_COMPLETED = "14";
    public static final String TXT_LBL_ESCALATION = "15";
    public static final String TXT_LBL_ESCALATION_DETAILS = "16";
    public static final String TXT_LBL_JOB_NAME = "17";
    public static final String TXT_LBL_ENDPOINT_NAME = "18";
    public static final String TXT_LBL_JOB_SUSPEND_DETAILS = "19";
    public static final String TXT_LBL_JOB_SUSPEND_LABEL = "20";
    public static final String TXT_LBL_PROCESS_DESCRIPTION = "21";
    public static final String TXT_LBL_DUE_DATE = "22";
    public static final String TXT_LBL_ESCALATION_TYPE = "23";
    public static final String TXT_LBL_EXCEPTION = "24";
    public static final String TXT_LBL_PROCESS_ESCALATION = "25";
    public static final String TXT_LBL_ACTIVITY_ESCALATION = "26";
    public static final String TXT_LBL_ERRORS_DESC = "27";
    public static final String TXT_COL_LBL_ASSETNAME = "28";
    public static final String TXT_COL_LBL_STATUS = "29";
    public static final String TXT_COL_LBL_TYPE = "30";
    public static final String TXT_COL_LBL_PUBLISHDATE = "31";
    public static final String TXT_COL_LBL_UNPUBLISHDATE = "32";
    public static final String TXT_LBL_ERROR_TITLE = "33";
    public static final String TXT_COL_LBL_PATH = "34";
    public static final String TXT_LBL_URL_ADVISORY_LINK = "35";
    public static final String TXT_LBL_ADVISORY = "36";
    public static final String TXT_LBL_UNPUBLISH = "37";
    
	// Keys for Enlist/Unpublish asset notifications
	public static final String TXT_LBL_ENLISTER = "38";
	public static final String TXT_LBL_SITE = "39";
	public static final String TXT_LBL_STAGE = "40";
	public static final String TXT_COL_LBL_ITEM_NAME = "41";
	public static final String TXT_FAILURE_DESC = "42";
	public static final String TXT_LBL_VIEW_REPORT = "43";
    public static final String TXT_UNPUBLISH_DESC = "44";
	public static final String TXT_FAILURE_ASTERISK = "45";

	/**
	 * These keys continue the same sequence, so a new key should take the next unused value after
	 * the last one here.
	 */
	public static final String ASSIGNMENT_HEADER = "46";
	public static final String ASSIGNMENT_SUBHEADER = "47";
	public static final String ASSIGNMENT_URL = "48";
	public static final String ASSIGNMENT_TASK = "49";
	public static final String ASSIGNMENT_PRIORITY = "50";
	public static final String ASSIGNMENT_TASK_DUE = "51";
	public static final String ASSIGNMENT_PROCESS = "52";
	public static final String ASSIGNMENT_PROCESS_DUE = "53";
	public static final String ASSIGNMENT_DESCRIPTION = "54";
	public static final String ASSIGNMENT_NOTES = "55";
	
	//	 	 instantiate this class
    private static EmailMsg mInst =
        new EmailMsg(26, BUNDLE, PACKAGE_ID);

    /**
     * The constructor is private, so the only instance is the static one created when the class is
     * initialized; every lookup below goes through it.
     */
    private EmailMsg(int productId, String bundleName, int packageId) {
        super(productId, bundleName, packageId);
    }

    /**
     * The params array is passed as given, so a null array reaches getMO unchanged.
     */
    public static MsgObject getMsgObject(String txtKey, Object[] params) {
        return mInst.getMO(mInst.getClass().getClassLoader(), txtKey, params);
    }

    /**
     * Passes null rather than an empty array, exactly as the array overload would if given null.
     */
    public static MsgObject getMsgObject(String txtKey) {
        return mInst.getMO(mInst.getClass().getClassLoader(), txtKey, null);
    }

    public static MsgObject getMsgObject(String txtKey, Object param) {
        // A null param still yields a one-element array holding null, which differs from calling
        // the key-only overload; for example getMsgObject(key, null) may resolve to this overload
        // rather than the array one, depending on the argument's static type.
        Object[] args = { param };
        return mInst.getMO(mInst.getClass().getClassLoader(), txtKey, args);
    }

    public static MsgObject getMsgObject(String txtKey, Object param1, Object param2) {
        Object[] args = { param1, param2 };
        return mInst.getMO(mInst.getClass().getClassLoader(), txtKey, args);
    }

    public static MsgObject getMsgObject(String txtKey, Object param1, Object param2, Object param3) {
        Object[] args = { param1, param2, param3 };
        return mInst.getMO(mInst.getClass().getClassLoader(), txtKey, args);
    }

    /**
     * Same as the matching overloads above, except that the caller's loader replaces this class's
     * loader in the call to getMO.
     */
    public static MsgObject getMsgObject(ClassLoader loader, String txtKey, Object[] params) {
        return mInst.getMO(loader, txtKey, params);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String txtKey) {
        return mInst.getMO(loader, txtKey, null);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String txtKey, Object param) {
        Object[] args = { param };
        return mInst.getMO(loader, txtKey, args);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String txtKey, Object param1, Object param2) {
        Object[] args = { param1, param2 };
        return mInst.getMO(loader, txtKey, args);
    }

    /**
     * Up to three loose arguments are supported; callers needing more must build the array
     * themselves and use the array overload.
     */
    public static MsgObject getMsgObject(ClassLoader loader, String txtKey, Object param1, Object param2, Object param3) {
        Object[] args = { param1, param2, param3 };
        return mInst.getMO(loader, txtKey, args);
    }

}
