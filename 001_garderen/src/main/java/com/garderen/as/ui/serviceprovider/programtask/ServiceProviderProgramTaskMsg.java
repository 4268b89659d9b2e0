package com.garderen.as.ui.serviceprovider.programtask;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * Message catalog for this package. Keys are numeric strings that look up entries in the bundle
 * named by BUNDLE. The catalog is registered with MsgCat under product id 26 and package id
 * PACKAGE_ID.
 */
public final class ServiceProviderProgramTaskMsg
    extends MsgCat
{
    private static final String BUNDLE = "com.garderen.as.ui.serviceprovider.programtask.ServiceProviderProgramTaskMsg";
    private static final int PACKAGE_ID = 325;

    /**
     * These key values must match the entries in the resource bundle. Renumbering a constant
     * changes which message every caller of it receives.
     */
    public static final String TXT_LBL_PROGRAM_TASK_TOP_LEVEL_NAME = "1";
    public static final String TXT_LBL_VERSION = "2";
    public static final String TXT_LBL_PROGRAM_TASK_CONTAINER = "3";
    public static final String TXT_LBL_PROGRAM_TASK_DEFINITION_CONTAINER = "4";
    public static final String TXT_LBL_PROGRAM_TASK_DESCRIPTION = "5";
    public static final String TXT_LBL_PROGRAM_TASK_INPUT_ARGUMENT_COUNT = "6";
    public static final String TXT_LBL_PROGRAM_TASK_OUTPUT_ARGUMENT_COUNT = "7";
    public static final String TXT_LBL_PROGRAM_TASK_DEFINITION_XML = "8";
    public static final String URL_CONTEXT_PROGRAMTASKSP = "9";
    public static final String URL_SHEET_PROGRAM_TASK_DEFINITION_GENERAL = "10";
    public static final String TXT_CLS_PROGRAM_TASK_DEFINITION_GENERAL_SHEET_TYPE = "11";
    public static final String ERR_XML_DEFINITION_REQUIRED = "12";
    public static final String TXT_CLS_PROGRAM_TASK_DEFINITION_PERSISTOR_TYPE = "13";
    public static final String TXT_LBL_BTN_PROGRAM_TASK_DEFINITION_CREATE = "14";
    public static final String URL_ACTION_PROGRAM_TASK_DEFINITION_CREATE = "15";
    public static final String TXT_WINDOW_NAME_PROGRAM_TASK_DEFINITION_CREATE = "16";
    public static final String URL_ACTION_PROGRAM_TASK_DEFINITION_DELETE = "17";
    public static final String ERR_PASS_THROUGH = "18";
    public static final String ERR_CHILDREN_NOT_FOUND = "19";
    public static final String ERR_CR_PROGTASK = "20";

    /**
     * Added after the numbered run above. A new key must take the next unused number so it does
     * not collide with an existing entry.
     */
    public static final String TXT_LBL_NEW_PROGRAM_TASK = "21";
    /**
     * Single shared instance set by the static initializer when the class loads. Every static
     * accessor goes through it.
     */
    private static ServiceProviderProgramTaskMsg mInst;

    private ServiceProviderProgramTaskMsg (int productId, 
                                           String bundleName, 
                                           int packageId)
    {
        super(productId, bundleName, packageId);
    }

    static {
        mInst = new ServiceProviderProgramTaskMsg(26, BUNDLE, PACKAGE_ID);
    }

    /**
     * @param String key - message key
     * @param Object[] args - replacement arguments
     * @return MsgObject - a message object capable of producing a localized string.
     */
    public static MsgObject getMsgObject (String key, Object[] args) {
        // Resolves the bundle through this class's own class loader. The loader-taking overloads
        // below let a caller choose another one.
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    /**
     * @param String key - message key
     * @return MsgObject - a message object capable of producing a localized string.
     */
    public static MsgObject getMsgObject (String key) {
        // Passes null args, meaning the message has no replacement arguments.
        return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
    }

    /**
     * @param String key - message key
     * @param Object arg - replacement argument
     * @return MsgObject - a message object capable of producing a localized string.
     */
    public static MsgObject getMsgObject (String key, Object arg) {
        // A single argument is wrapped into a one-element array. A null argument therefore still
        // gives an array of length 1 holding null, not null args.
        Object[] o = {arg};
        return mInst.getMO(mInst.getClass().getClassLoader(), key, o);
    }

    /**
     * @param String key - message key
     * @param Object arg1 - replacement argument #1
     * @param Object arg2 - replacement argument #2
     * @return MsgObject - a message object capable of producing a localized string.
     */
    public static MsgObject getMsgObject (String key, Object arg1, Object arg2) {
        // Arguments keep their order, so arg1 fills the first placeholder and arg2 the second.
        Object[] o = {arg1, arg2};
        return mInst.getMO(mInst.getClass().getClassLoader(), key, o);
    }

    /**
     * @param String key - message key
     * @param Object arg1 - replacement argument #1
     * @param Object arg2 - replacement argument #2
     * @param Object arg3 - replacement argument #3
     * @return MsgObject - a message object capable of producing a localized string.
     */
    public static MsgObject getMsgObject (String key, Object arg1, Object arg2, Object arg3) {
        Object[] o = {arg1, arg2, arg3};
        return mInst.getMO(mInst.getClass().getClassLoader(), key, o);
    }

    /**
     * This method returns a MsgObject specific to the ClassLoader specified as loader in
     * this instance.  This is intended for use in client VMs, where there may be a
     * need for resources from the client VM, rather than our local VM.
     *
     * @param ClassLoader loader - the ClassLoader
     * @param String key - message key
     * @param Object[] args - replacement arguments
     * @return MsgObject - a message object capable of producing a localized string.
     */
    public static MsgObject getMsgObject (ClassLoader loader, String key, Object[] args) {
        // Same as the matching overload above, except the caller's loader decides where the bundle
        // is found.
        return mInst.getMO(loader, key, args);
    }

    /**
     * This method returns a MsgObject specific to the ClassLoader specified as loader in
     * this instance.  This is intended for use in client VMs, where there may be a
     * need for resources from the client VM, rather than our local VM.
     * @param ClassLoader loader - the ClassLoader
     * @param String key - message key
     * @return MsgObject - a message object capable of producing a localized string.
     */
    public static MsgObject getMsgObject (ClassLoader loader, String key) {
        return mInst.getMO(loader, key, null);
    }

    /**
     * This method returns a MsgObject specific to the ClassLoader specified as loader in
     * this instance.  This is intended for use in client VMs, where there may be a
     * need for resources from the client VM, rather than our local VM.
     * @param ClassLoader loader - the ClassLoader
     * @param String key - message key
     * @return MsgObject - a message object capable of producing a localized string.
     */
    public static MsgObject getMsgObject (ClassLoader loader, String key, Object arg) {
        // As with the loader-free version, a null argument still gives a one-element array.
        Object[] o = {arg};
        return mInst.getMO(loader, key, o);
    }

    /**
     * This method returns a MsgObject specific to the ClassLoader specified as loader in
     * this instance.  This is intended for use in client VMs, where there may be a
     * need for resources from the client VM, rather than our local VM.
     * @param ClassLoader loader - the ClassLoader
     * @param String key - message key
     * @return MsgObject - a message object capable of producing a localized string.
     */
    public static MsgObject getMsgObject (ClassLoader loader, String key, Object arg1, Object arg2) {
        Object[] o = {arg1, arg2};
        return mInst.getMO(loader, key, o);
    }

    /**
     * This method returns a MsgObject specific to the ClassLoader specified as loader in
     * this instance.  This is intended for use in client VMs, where there may be a
     * need for resources from the client VM, rather than our local VM.
     * @param ClassLoader loader - the ClassLoader
     * @param String key - message key
     * @return MsgObject - a message object capable of producing a localized string.
     */
    public static MsgObject getMsgObject (ClassLoader loader, String key, Object arg1, Object arg2, Object arg3) {
        Object[] o = {arg1, arg2, arg3};
        return mInst.getMO(loader, key, o);
    }
}
