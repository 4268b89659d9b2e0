/*
 * Provides a message catalog for the database migration tool. Each public constant is a numeric
 * string label. A single instance, built at class load with product id 26 and package id 429,
 * resolves those labels against the bundle named by BUNDLE. Every static getMsgObject overload
 * puts zero to three arguments into an array and delegates to getMO. The lookup uses either this
 * class's own class loader or one passed in by the caller.
 */
package com.garderen.as.apps.dbmigratetool;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class DBMigrateToolMsg extends MsgCat {
    /**
     * The bundle name equals this class's fully qualified name.
     */
    private static final String BUNDLE = "com.garderen.as.apps.dbmigratetool.DBMigrateToolMsg";
    
    private static final int PACKAGE_ID = 429;

    /**
     * Labels are distinct numeric strings passed to getMO; a new message needs a new, unused
     * number here.
     */
    public final static String MAIN_HELP = "1";
    public final static String DISABLED_ACTION = "2";
    public final static String RECONFIRM_MESSAGE = "3";
	public final static String PROP_USAGE = "4";
	public final static String CONSOLE_TITLE = "5";
    public final static String DISABLED_PROMPT_TEXT_DEFAULT = "6";
	public final static String OPTION_NOT_SUPPORTED = "7";
	public final static String IMPORT_REFERENCE_FOR_CDS = "8";
	public final static String IMPORT_REFERENCE = "9";
	public final static String EXPORT_REFERENCE = "10";
	public final static String MENU_ALL_DEL_STAGES = "11";
	public final static String SEARCH_ENGINE_CONNECTED = "12";
	public final static String SEARCH_ENGINE_FAILED = "13";
	public final static String MANIFEST_FILE_NOT_FOUND = "14";
	public final static String WRONG_INSTANCE_NAME = "15";
	public final static String WORKING_DIR_PROP_MISSING = "16";
	public final static String VCM_INST_PROP_MISSING = "17";
	public final static String MANIFEST_DIR_NOT_FOUND = "18";
	public final static String INVALID_WORKING_DIR_PROP = "19";
	/**
	 * Created eagerly when the class loads; the private constructor means this is the only
	 * instance.
	 */
	private static DBMigrateToolMsg mInst
      = new DBMigrateToolMsg(26, BUNDLE, PACKAGE_ID);

    private DBMigrateToolMsg(int pProductId, String pCatalogName,
      int pPackageId) {
        super(pProductId, pCatalogName, pPackageId);
    }

    public static MsgObject getMsgObject(String pLabel, Object[] pMsgArgs) {
        // Looks up the message through the loader that loaded this catalog class, passing the
        // caller's argument array unchanged.
        return mInst.getMO(mInst.getClass().getClassLoader(), pLabel, pMsgArgs);
    }

    public static MsgObject getMsgObject(String pLabel) {
        // For messages with no placeholders, null is passed as the argument array.
        return mInst.getMO(mInst.getClass().getClassLoader(), pLabel, null);
    }

    public static MsgObject getMsgObject(String pLabel, Object pMsgArg1) {
        // Wraps one argument in an array, e.g. getMsgObject(WRONG_INSTANCE_NAME, "x") passes {"x"}
        // to getMO.
        Object[] msgArgs = new Object[1];
        msgArgs[0] = pMsgArg1;

        return mInst.getMO(mInst.getClass().getClassLoader(), pLabel, msgArgs);
    }

    public static MsgObject getMsgObject(String pLabel, Object pMsgArg1, Object pMsgArg2) {
        // Two arguments are placed in array positions 0 and 1, in call order.
        Object[] msgArgs = new Object[2];
        msgArgs[0] = pMsgArg1;
        msgArgs[1] = pMsgArg2;

        return mInst.getMO(mInst.getClass().getClassLoader(), pLabel, msgArgs);
    }

    public static MsgObject getMsgObject(String pLabel, Object pMsgArg1, Object pMsgArg2,
      Object pMsgArg3) {
        Object[] msgArgs = new Object[3];
        msgArgs[0] = pMsgArg1;
        msgArgs[1] = pMsgArg2;
        msgArgs[2] = pMsgArg3;

        return mInst.getMO(mInst.getClass().getClassLoader(), pLabel, msgArgs);
    }

    /**
     * The class-loader overloads let a caller resolve the bundle through a loader other than this
     * class's own; they otherwise mirror the overloads above.
     */
    public static MsgObject getMsgObject(ClassLoader pClassLoader, String pLabel, Object[] pMsgArgs) {
        return mInst.getMO(pClassLoader, pLabel, pMsgArgs);
    }

    public static MsgObject getMsgObject(ClassLoader pClassLoader, String pLabel) {
        return mInst.getMO(pClassLoader, pLabel, null);
    }

    public static MsgObject getMsgObject(ClassLoader pClassLoader, String pLabel, Object pMsgArg1) {
        Object[] msgArgs = new Object[1];
        msgArgs[0] = pMsgArg1;

        return mInst.getMO(pClassLoader, pLabel, msgArgs);
    }

    public static MsgObject getMsgObject(ClassLoader pClassLoader, String pLabel, Object pMsgArg1,
      Object pMsgArg2) {
        Object[] msgArgs = new Object[2];
        msgArgs[0] = pMsgArg1;
        msgArgs[1] = pMsgArg2;

        return mInst.getMO(pClassLoader, pLabel, msgArgs);
    }

    public static MsgObject getMsgObject(ClassLoader pClassLoader, String pLabel, Object pMsgArg1,
      Object pMsgArg2, Object pMsgArg3) {
        Object[] msgArgs = new Object[3];
        msgArgs[0] = pMsgArg1;
        msgArgs[1] = pMsgArg2;
        msgArgs[2] = pMsgArg3;

        return mInst.getMO(pClassLoader, pLabel, msgArgs);
    }
}
