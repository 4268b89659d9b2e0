package com.garderen.as.apps.importexport;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
  * Message class for the ImportExportCLIMsg
  */
public final class ImportExportCLIMsg extends MsgCat
{
    /**
      * Bundle for the message catalog.
      */
    private static final String BUNDLE = "com.garderen.as.apps.importexport.ImportExportCLIMsg";

    /**
      * The message category package ID.
      */
    private static final int PACKAGE_ID = 15;

    /**
      * A message category constructor.
      * @param product The product identification number.
      * @param resource The category's bundle resource.
      * @param category The category package identification number.
      */
    private ImportExportCLIMsg(int product, String resource, int category)
    {
        // Only called to build the single shared instance below. The arguments are handed to
        // MsgCat unchanged.
        super(product, resource, category);
    }


    /*
     * Message IDs.
     */
    public static final String TERSE_NAME = "1";

    /**
     * Each ID is the string key looked up in the BUNDLE resource. Values must match that
     * resource's entries and stay distinct: renaming a constant is harmless, but changing its
     * value breaks the lookup.
     */
    public static final String LEGAL_INFO = "2";

    public static final String PRO_SUB_CHAR = "3";

    public static final String USAGE_EXPORT = "4";

    public static final String USAGE_EXTRA_EXPORT = "5";

    public static final String USAGE_IMPORT = "6";

    public static final String USAGE_EXTRA_IMPORT = "7";

    public static final String PMT_PASSWORD = "8";

    /**
     * Callers pass three values in this order: user name, the host:port text and the package file.
     */
    public static final String INF_LOGIN = "9";

    public static final String INF_EXPORT = "10";

    public static final String INF_IMPORT = "11";

    /**
     * Callers pass the running tally first, then the total.
     */
    public static final String INF_PROCESSED = "12";

    public static final String INF_STOPPED = "13";

    public static final String INF_DONE = "14";

    /**
     * Callers pass seven values in the order built by logTotals.
     */
    public static final String INF_TOTALS = "15";

    public static final String ERR_BAD_OPTION = "16";

    public static final String ERR_NO_OPTION_ARG = "17";

    public static final String ERR_NO_USER_NAME = "18";

    public static final String ERR_NO_HOST_PORT = "19";

    public static final String ERR_NO_OBJ_PKG_MAN = "20";

    public static final String ERR_NO_OBJ_NAME_TYPE = "21";

    public static final String ERR_BOTH_OBJ_PKG_MAN = "22";

    public static final String ERR_BOTH_OBJ_ID_NAME = "23";

    public static final String ERR_NO_PKG_FILE = "24";

    public static final String ERR_BAD_ACTION = "25";

    public static final String ERR_NULL_CTRL_KEY_VAL = "26";

    public static final String ERR_BAD_CTRL_KEY = "27";

    public static final String ERR_BAD_CTRL_VAL = "28";

    public static final String ERR_BAD_OBJECT_TYPE = "29";

    public static final String ERR_BAD_INTEGER = "30";

    public static final String ERR_INTERNAL = "31";

    public static final String ERR_GENERIC_MSG = "32";


    /**
     * The message category instance.
     */
    private static ImportExportCLIMsg mInst = new ImportExportCLIMsg(26, BUNDLE, PACKAGE_ID);

    /**
      * This method returns a message object which can be localized.<br>
      *
      * @param messageID The id of the message to create.
      * @param arguments Optional array of arguments for the message.
      * @return A message object.
      */
    public static MsgObject getMsgObject(String messageID, Object[] arguments)
    {
        // The loader that defined this class is passed, so callers need no loader of their own. A
        // null or Object[] second argument binds to this overload because it is more specific than
        // Object. An array cast to Object would be wrapped as one argument instead.
        return mInst.getMO( mInst.getClass().getClassLoader(),
                            messageID,
                            arguments);
    }

    /**
      * This method returns a message object which can be localized without arguments.<br>
      *
      * @param messageID The id of the message to create.
      * @return A message object.
      */
    public static MsgObject getMsgObject(String messageID)
    {
        // A null argument array is passed for messages without arguments.
        return mInst.getMO( mInst.getClass().getClassLoader(),
                            messageID,
                            null);
    }

    /**
      * This method returns a message object which can be localized with one argument.<br>
      *
      * @param messageID The id of the message to create.
      * @param argument1 A message argument.
      * @return A message object.
      */
    public static MsgObject getMsgObject(String messageID, Object argument1)
    {
        // Arguments are wrapped in the order given, so argument1 fills the first slot.
        Object[] arguments = {argument1};
        return mInst.getMO( mInst.getClass().getClassLoader(),
                            messageID,
                            arguments);
    }

    /**
      * This method returns a message object which can be localized with two arguments.<br>
      *
      * @param messageID The id of the message to create.
      * @param argument1 A message argument.
      * @param argument2 A message argument.
      * @return A message object.
      */
    public static MsgObject getMsgObject(String messageID, Object argument1, Object argument2)
    {
        Object[] arguments = {argument1, argument2};
        return mInst.getMO( mInst.getClass().getClassLoader(),
                            messageID,
                            arguments);
    }

    /**
      * This method returns a message object which can be localized with three arguments.<br>
      *
      * @param messageID The id of the message to create.
      * @param argument1 A message argument.
      * @param argument2 A message argument.
      * @param argument3 A message argument.
      * @return A message object.
      */
    public static MsgObject getMsgObject(String messageID, Object argument1, Object argument2, Object argument3)
    {
        Object[] arguments = {argument1, argument2, argument3};
        return mInst.getMO( mInst.getClass().getClassLoader(),
                            messageID,
                            arguments);
    }

    /**
      * This method returns a message object which can be localized with a specific class loader.<br>
      *
      * @param loader A class loader to use with this message object.
      * @param messageID The id of the message to create.
      * @param arguments Optional array of arguments for the message.
      * @return A message object.
      */
    public static MsgObject getMsgObject(ClassLoader loader, String messageID, Object[] arguments)
    {
        // Same lookup as the loader-free overloads, but through the caller's loader, for bundles
        // not visible to this class's loader.
        return mInst.getMO( loader,
                            messageID,
                            arguments);
    }

    /**
      * This method returns a message object which can be localized with a specific class loader.<br>
      *
      * @param loader A class loader to use with this message object.
      * @param messageID The id of the message to create.
      * @return A message object.
      */
    public static MsgObject getMsgObject(ClassLoader loader, String messageID)
    {
        return mInst.getMO( loader,
                            messageID,
                            null);
    }

    /**
      * This method returns a message object which can be localized with one argument and a specific class loader.<br>
      *
      * @param loader A class loader to use with this message object.
      * @param messageID The id of the message to create.
      * @param argument1 A message argument.
      * @return A message object.
      */
    public static MsgObject getMsgObject(ClassLoader loader, String messageID, Object argument1)
    {
        Object[] arguments = {argument1};
        return mInst.getMO( loader,
                            messageID,
                            arguments);
    }

    /**
      * This method returns a message object which can be localized with two arguments and a specific class loader.<br>
      *
      * @param loader A class loader to use with this message object.
      * @param messageID The id of the message to create.
      * @param argument1 A message argument.
      * @param argument2 A message argument.
      * @return A message object.
      */
    public static MsgObject getMsgObject(ClassLoader loader, String messageID, Object argument1, Object argument2)
    {
        Object[] arguments = {argument1, argument2};
        return mInst.getMO( loader,
                            messageID,
                            arguments);
    }

    /**
      * This method returns a message object which can be localized with three arguments and a specific class loader.<br>
      *
      * @param loader A class loader to use with this message object.
      * @param messageID The id of the message to create.
      * @param argument1 A message argument.
      * @param argument2 A message argument.
      * @param argument3 A message argument.
      * @return A message object.
      */
    public static MsgObject getMsgObject(ClassLoader loader, String messageID, Object argument1, Object argument2, Object argument3)
    {
        Object[] arguments = {argument1, argument2, argument3};
        return mInst.getMO( loader,
                            messageID,
                            arguments);
    }
}
