package com.garderen.config.server.bm;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * CSBmMsg class encapsulates all of the messages from the CS that can be returned to the client.
 *
 */
public final class CSBmMsg extends MsgCat {
    /**
     * Base name of the resource bundle that holds the message texts for the keys below. It is
     * looked up through the class loader passed to getMO.
     */
    private static final String BUNDLE = "com.garderen.config.server.bm.CSBmMsg";

    /**
     * Package id handed to MsgCat together with the product id given when mInst is constructed.
     */
    private static final int PACKAGE_ID = 1;

    // ---------------------------------------------------------------
    // BEGIN MESSAGES
    // ---------------------------------------------------------------

    // Message id should be same as the msg key
    public static final String INPUT_ERROR = "1";
    /**
     * Keys continue the numbering in order. A new message takes the next number as a string and
     * needs a matching key in the bundle.
     */
    public static final String MISSING_NODEPATH = "2";
    public static final String DELETED_NODEPATH = "3";
    public static final String MISSING_VARPATH = "4";
    public static final String LOCKING_FAILURE = "5";
    public static final String UPDATE_VARIABLE = "6";
    public static final String SET_OVERRIDE_1 = "7";
    public static final String SET_OVERRIDE_2 = "8";
    public static final String SET_OVERRIDE_3 = "9";
    public static final String SET_OVERRIDE_4 = "10";
    public static final String SET_OVERRIDE_5 = "11";
    public static final String SET_OVERRIDE_6 = "12";
    public static final String INVALID_TYPE = "13";
    public static final String CONFIG_STATUS_ERROR = "14";
    public static final String DB_ERROR = "15";
    public static final String ERROR_CFG_SERVICES_TABLES_ALREADY_PRESENT = "16";

    // ---------------------------------------------------------------
    // END MESSAGES
    // ---------------------------------------------------------------

    private static CSBmMsg mInst = new CSBmMsg(8, BUNDLE, PACKAGE_ID);

    /**
     * Private, so the single mInst built at class load serves every lookup.
     */
    private CSBmMsg(int pProductID, String pBaseName, int pPackageID) {
        super(pProductID, pBaseName, pPackageID);
    }

    /**
     * Use this method to obtain a MsgObject
     *
     * @param pKey  the logical name of the message object
     * @param pArgs the arguments associated with the message.
     * @return MsgObject the message object for the specified key
     */
    public static MsgObject getMsgObject(String pKey, Object[] pArgs) {
        // Uses the loader of this class, so the bundle is found next to CSBmMsg.
        return mInst.getMO(mInst.getClass().getClassLoader(), pKey, pArgs);
    }

    /**
     * Use this method to obtain a MsgObject
     *
     * @param pKey the logical name of the message object
     * @return MsgObject the message object for the specified key
     */
    public static MsgObject getMsgObject(String pKey) {
        // Passes null as the argument array, which is not the same as a one-element array holding
        // null.
        return mInst.getMO(mInst.getClass().getClassLoader(), pKey, null);
    }

    /**
     * Use this method to obtain a MsgObject with one argument.
     *
     * @param pKey the logical name of the message object
     * @param pArg the first argument for the message.
     * @return the message object associated with the key and parameters
     */
    public static MsgObject getMsgObject(String pKey, Object pArg) {
        // A null pArg still gives a one-element array, so the message gets one argument with value
        // null.
        Object[] lArgs = {pArg};
        return mInst.getMO(mInst.getClass().getClassLoader(), pKey, lArgs);
    }

    /**
     * Use this method to obtain a MsgObject with two arguments.
     *
     * @param pKey  the logical name of the message object
     * @param pArg1 the first argument for the message.
     * @param pArg2 the second argument for the message.
     * @return the message object associated with the key and parameters
     */
    public static MsgObject getMsgObject(String pKey, Object pArg1, Object pArg2) {
        Object[] lArgs = {pArg1, pArg2};
        return mInst.getMO(mInst.getClass().getClassLoader(), pKey, lArgs);
    }

    /**
     * Use this method to obtain a MsgObject with three arguments.
     *
     * @param pKey  the logical name of the message object
     * @param pArg1 the first argument for the message.
     * @param pArg2 the second argument for the message.
     * @param pArg3 the third argument for the message.
     * @return the message object associated with the key and parameters
     */
    public static MsgObject getMsgObject(String pKey, Object pArg1, Object pArg2, Object pArg3) {
        Object[] lArgs = {pArg1, pArg2, pArg3};
        return mInst.getMO(mInst.getClass().getClassLoader(), pKey, lArgs);
    }

    /**
     * Use this method to obtain a MsgObject
     *
     * @param classloader the classloader from which the bundle is located
     * @param pKey        the logical name of the message object
     * @param pArgs       the arguments associated with the message.
     * @return MsgObject the message object for the specified key
     */
    public static MsgObject getMsgObject(ClassLoader classloader, String pKey, Object[] pArgs) {
        // For callers whose bundle is visible only through a loader other than this class's own.
        return mInst.getMO(classloader, pKey, pArgs);
    }

    /**
     * Use this method to obtain a MsgObject
     *
     * @param classloader the classloader from which the bundle is located
     * @param pKey        the logical name of the message object
     * @return MsgObject the message object for the specified key
     */
    public static MsgObject getMsgObject(ClassLoader classloader, String pKey) {
        return mInst.getMO(classloader, pKey, null);
    }

    /**
     * Use this method to obtain a MsgObject with one argument.
     *
     * @param classloader the classloader from which the bundle is located
     * @param pKey        the logical name of the message object
     * @param pArg        the first argument for the message.
     * @return the message object associated with the key and parameters
     */
    public static MsgObject getMsgObject(ClassLoader classloader, String pKey, Object pArg) {
        Object[] lArgs = {pArg};
        return mInst.getMO(classloader, pKey, lArgs);
    }

    /**
     * Use this method to obtain a MsgObject with two arguments.
     *
     * @param classloader the classloader from which the bundle is located
     * @param pKey        the logical name of the message object
     * @param pArg1       the first argument for the message.
     * @param pArg2       the second argument for the message.
     * @return the message object associated with the key and parameters
     */
    public static MsgObject getMsgObject(ClassLoader classloader, String pKey, Object pArg1, Object pArg2) {
        Object[] lArgs = {pArg1, pArg2};
        return mInst.getMO(classloader, pKey, lArgs);
    }

    /**
     * Use this method to obtain a MsgObject with three arguments.
     *
     * @param classloader the classloader from which the bundle is located
     * @param pKey        the logical name of the message object
     * @param pArg1       the first argument for the message.
     * @param pArg2       the second argument for the message.
     * @param pArg3       the third argument for the message.
     * @return the message object associated with the key and parameters
     */
    public static MsgObject getMsgObject(ClassLoader classloader, String pKey, Object pArg1, Object pArg2, Object pArg3) {
        Object[] lArgs = {pArg1, pArg2, pArg3};
        return mInst.getMO(classloader, pKey, lArgs);
    }
}
