package com.garderen.config.vmp.vgnagent;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * VgnAgentMsg
 * 
 * This class is used to instantiate / supply Locale(s) Message Objects for the
 * com.garderen.config.vmp.vgnagent(s) for accessing any of the Resource Message Bundles
 * (MessageBundle.properties) contained within the com.garderen.config.vmp.vgnagent Package.
 *
 */
public final class VgnAgentMsg extends MsgCat {
    /**
     * BUNDLE
     * 
     * Holds the name of the Message Bundle that this Message Catalog represents.
     * 
     */
    private static final String BUNDLE = "com.garderen.config.vmp.vgnagent.VgnAgentMsg";
    /**************************************************************************
     * 
     * Message IDs
     * 
     */
    /**
     * PACKAGE_ID
     * 
     * Holds the Package Id. This is used to delineate this Message Bundle from other Bundles.
     * 
     */
    private static final int PACKAGE_ID = 30;

    /**
     * Constant Strings to represent Message Ids
     */
    public static final String ERR_STARTUP = "1";
    /**
     * Message ids are keys into the bundle named by BUNDLE. VgnAgentConfig uses the NAME/DESC
     * pairs as monitor labels and descriptions.
     */
    public static final String CONFIGID_NAME = "2";
    public static final String CONFIGID_DESC = "3";
    public static final String START_TIME_NAME = "4";
    public static final String START_TIME_DESC = "5";
    public static final String LOG_FILE_NAME = "6";
    public static final String LOG_FILE_DESC = "7";
    /**
     * Error ids for aglet argument, creation and initialization failures. Changing a value changes
     * which bundle entry is shown.
     */
    public static final String ERR_AGLET_INVALID_ARGS = "8";
    public static final String ERR_AGLET_CREATION_FAILED = "9";
    public static final String ERR_AGLET_INIT_FAILED = "10";
    public static final String ERR_AGLET_INIT_FAILED_EXC = "11";

    /**
     * mInst
     * 
     * This static variable is used to store an instance of us so that we do not have to create more than
     * one when we need to look up Message Objects.
     * 
     */
    private static VgnAgentMsg mInst = new VgnAgentMsg(8, BUNDLE, PACKAGE_ID);

    /**
     * VgnAgentMsg( int, String, int )
     * 
     * Call through to super class.
     * 
     * @param productId - product id for bundle
     * @param bundle - name of resource bundle
     * @param packageId - package id for bundle
     */
    private VgnAgentMsg(int productId, String bundle, int packageId) {
        // The product id, bundle name and package id are passed unchanged to MsgCat, which does
        // the lookup.
        super(productId, bundle, packageId);
    } /* VgnAgentMsg( int, String, int ) */

    /**
     * Resolves the message through the single shared instance, using this class's loader so the
     * bundle is found alongside this class.
     */
    public static MsgObject getMsgObject(String messageId, Object[] parameterList) {
        return mInst.getMO(mInst.getClass().getClassLoader(), messageId, parameterList);
    } /* getMsgObject( String, Object[] ) */

    //  All of the wrappers that follow map to the above call with the appropriate number of arguments

    public static MsgObject getMsgObject(String messageId) {
        // No parameters is passed as null, not as an empty array.
        return mInst.getMO(mInst.getClass().getClassLoader(), messageId, null);
    } /* getMsgObject( String ) */

    /**
     * One to three arguments are packed into an array in call order, so parameter0 becomes the
     * first element.
     */
    public static MsgObject getMsgObject(String messageId, Object parameter0) {
        Object[] parameterList = new Object[1];
        parameterList[0] = parameter0;
        return mInst.getMO(mInst.getClass().getClassLoader(), messageId, parameterList);
    } /* getMsgObject( String, Object ) */

    public static MsgObject getMsgObject(String messageId, Object parameter0, Object parameter1) {
        Object[] parameterList = new Object[2];
        parameterList[0] = parameter0;
        parameterList[1] = parameter1;
        return mInst.getMO(mInst.getClass().getClassLoader(), messageId, parameterList);
    } /* getMsgObject( String, Object, Object ) */

    public static MsgObject getMsgObject(String messageId, Object parameter0, Object parameter1, Object parameter2) {
        Object[] parameterList = new Object[3];
        parameterList[0] = parameter0;
        parameterList[1] = parameter1;
        parameterList[2] = parameter2;
        return mInst.getMO(mInst.getClass().getClassLoader(), messageId, parameterList);
    } /* getMsgObject( String, Object, Object, Object ) */

    /**
     * Same as the forms without a loader, but finds the bundle through the given class loader, for
     * callers whose resources live elsewhere.
     */
    public static MsgObject getMsgObject(ClassLoader ldr, String messageId, Object[] parameterList) {
        return mInst.getMO(ldr, messageId, parameterList);
    } /* getMsgObject( ClassLoader, String, Object[] ) */

    //  All of the wrappers that follow map to the above call with the appropriate number of arguments

    public static MsgObject getMsgObject(ClassLoader ldr, String messageId) {
        // As in the default-loader form, no parameters is passed as null.
        return mInst.getMO(ldr, messageId, null);
    } /* getMsgObject( ClassLoader, String ) */

    public static MsgObject getMsgObject(ClassLoader ldr, String messageId, Object parameter0) {
        Object[] parameterList = new Object[1];
        parameterList[0] = parameter0;
        return mInst.getMO(ldr, messageId, parameterList);
    } /* getMsgObject( ClassLoader, String, Object ) */

    public static MsgObject getMsgObject(ClassLoader ldr, String messageId, Object parameter0, Object parameter1) {
        Object[] parameterList = new Object[2];
        parameterList[0] = parameter0;
        parameterList[1] = parameter1;
        return mInst.getMO(ldr, messageId, parameterList);
    } /* getMsgObject( ClassLoader, String, Object, Object ) */

    public static MsgObject getMsgObject(ClassLoader ldr, String messageId, Object parameter0, Object parameter1,
            Object parameter2) {
        Object[] parameterList = new Object[3];
        parameterList[0] = parameter0;
        parameterList[1] = parameter1;
        parameterList[2] = parameter2;
        return mInst.getMO(ldr, messageId, parameterList);
    } /* getMsgObject( ClassLoader, String, Object, Object, Object ) */
}
