package com.garderen.as.apps.categorymigration;

import com.garderen.util.MsgCat;

/** Convenience class for retrieving messages from resource bundle. */
public final class CategoryMigrationMsg
    extends MsgCat
{
    // message catalog package id
    private static final int PACKAGE_ID = 506;
    // message catalog bundle name
    private static final String BUNDLE = "com.garderen.as.apps.categorymigration.CategoryMigrationMsg";
    // single instance of the properties
    private static CategoryMigrationMsg mInst = new CategoryMigrationMsg(
        26, BUNDLE, PACKAGE_ID);

    // message keys for bundle
    public static final String USAGE = "1";
    /**
     * Each key value is looked up in the bundle named by BUNDLE, so it must match an entry there.
     * Renumbering a key here without the bundle breaks the message it names.
     */
    public static final String USAGE_EXTRA = "2";
    public static final String ERR_BAD_ACTION = "3";
    public static final String ERR_NO_OPTION_ARG = "4";
    public static final String ERR_INTERNAL = "5";
    public static final String ERR_DUPLICATE_OPTION = "6";
    public static final String ERR_DUPLICATE_CTRL_KEY = "7";
    public static final String ERR_NO_CTRL_KEY = "8";
    public static final String ERR_NO_CTRL_KEY_VALUE = "9";
    public static final String ERR_INVALID_CTRL_KEY = "10";
    public static final String ERR_INVALID_CTRL_KEY_VALUE = "11";
    public static final String ERR_NO_HOST_PORT = "12";
    public static final String ERR_NO_ACTION = "13";
    public static final String ERR_PARENT_LABEL_UNSUPPORTED_FOR_ACTION = "14";
    public static final String ERR_CONTROL_NOT_SUPPORTED_WITH_ACTION = "15";
    public static final String INF_LOGIN = "16";
    public static final String INF_LOGIN_COMPLETE = "17";
    public static final String ERR_WEM_CONNECT_FAILURE = "18";
    public static final String ACTION_HEADER_CREATE = "19";
    public static final String ACTION_HEADER_ASSIGN = "20";
    public static final String OPERATION_SUCCESS = "21";
    public static final String ACTION_CREATE_RESULTS = "22";
    public static final String ACTION_ASSIGN_RESULTS = "23";
    public static final String ACTION_ASSIGN_ITEM_RESULTS = "24";
    public static final String ERR_PARENT_LABEL_NOT_FOUND = "25";
    public static final String ERR_PARENT_LABEL_NOT_CREATED = "26";
    public static final String ERR_LABEL_NAME_DUPLICATE = "27";
    public static final String ERR_NO_PUBLIC_DOMAIN_LABEL = "28";
    public static final String PARENT_LABEL_USING_DEFAULT = "29";
    public static final String PARENT_LABEL_FOUND_SPECIFIED_PARENT_LABEL = "30";
    public static final String PARENT_LABEL_CREATED_SPECIFIED_PARENT_LABEL = "31";
    public static final String LABEL_DESCRIPTION = "32";
    public static final String LABEL_STATUS_CREATED = "33";
    public static final String LABEL_STATUS_EXISTS = "34";
    public static final String LABEL_STATUS_FAILED = "35";
    public static final String MIGRATE_CATS_TO_LABELS_FOR_ITEM = "36";
    public static final String ITEM_IGNORED_NOT_CONTENT = "37";
    public static final String MIGRATE_FOR_ITEM_FAILED = "38";
    public static final String ASSIGN_LABEL_NOT_FOUND = "39";
    public static final String ASSIGN_LABEL_FOUND = "40";
    public static final String ASSIGN_LABEL_CREATED = "41";
    public static final String ASSIGN_LABEL_ALREADY_ASSIGNED = "42";
    public static final String ASSIGN_LABEL_FAILED = "43";

    /*
    *  Construct used to initialize an instance of the class.
    */
    private CategoryMigrationMsg(int productId, String bundleName,
                          int packageId)
    {
        // Passes the catalog identifiers straight to MsgCat; mInst is the only instance created.
        super(productId, bundleName, packageId);
    }

    /**
     *  Static instantiator
     *
     *@param  key   Hashtable key to retrieve the String formatted using the
     *      specified object array.
     *@param  args  Object supplying an array of arguments.
     *@return       A MsgObject object which contains a localized message string
     */
    public static com.garderen.util.MsgObject getMsgObject(String key, Object [] args)
    {
        // The overloads without a loader use the loader of this class, so the bundle is searched
        // where this class was loaded from. The overloads taking a loader let the caller choose
        // where it is searched.
        return (mInst.getMO(mInst.getClass().getClassLoader(), key, args));
    }

    /**
     *  Static instantiator using the key.
     *
     *@param  key   Hashtable key to retrieve the String formatted using the
     *      specified object array.
     *@return       A MsgObject object which contains a localized message string
     */
    public static com.garderen.util.MsgObject getMsgObject(String key)
    {
        // Passes null arguments, for messages that have no placeholders.
        return (mInst.getMO(mInst.getClass().getClassLoader(), key, null));
    }

    /**
     *  Static instantiator with one argument.
     *
     *@param  key   Hashtable key to retrieve the String formatted using the
     *      specified object array.
     *@param  arg   Single property argument.
     *@return       A MsgObject object which contains a localized message string
     */
    public static com.garderen.util.MsgObject getMsgObject(String key, Object arg)
    {
        // Wraps the single argument in a one-element array, making it the message's first
        // argument. An Object[] argument resolves to the array overload instead, as in the
        // per-item message call, so its elements become separate arguments.
        Object [] args = new Object[1];
        args[0] = arg;
        return (mInst.getMO(mInst.getClass().getClassLoader(), key, args));
    }

    /**
     *  Static instantiator with two arguments.
     *
     *@param  key   Hashtable key to retrieve the String formatted using the
     *      specified object array.
     *@param  arg1  First property argument.
     *@param  arg2  Second property argument.
     *@return       A MsgObject object which contains a localized message string
     */
    public static com.garderen.util.MsgObject getMsgObject(String key, Object arg1, Object arg2)
    {
        // The argument order is the placeholder order. ASSIGN_LABEL_FAILED, for example, gets the
        // category first and then the error text.
        Object [] args = new Object[2];
        args[0] = arg1;
        args[1] = arg2;
        return (mInst.getMO(mInst.getClass().getClassLoader(), key, args));
    }

    /**
     *  Static instantiator with three arguments.
     *
     *@param  key   Hashtable key to retrieve the String formatted using the
     *      specified object array.
     *@param  arg1  First property argument.
     *@param  arg2  Second property argument.
     *@param  arg3  Third property argument.
     *@return       A MsgObject object which contains a localized message string
     */
    public static com.garderen.util.MsgObject getMsgObject(String key, Object arg1, Object arg2, Object arg3)
    {
        // The three arguments fill the first three placeholders in order.
        Object [] args = new Object[3];
        args[0] = arg1;
        args[1] = arg2;
        args[2] = arg3;
        return (mInst.getMO(mInst.getClass().getClassLoader(), key, args));
    }

    /**
     *  Static instantiator
     *
     *@param  loader Current class loader
     *@param  key   Hashtable key to retrieve the String formatted using the
     *      specified object array.
     *@param  args  Object supplying an array of arguments.
     *@return       A MsgObject object which contains a localized message string
     */
    public static com.garderen.util.MsgObject getMsgObject(ClassLoader loader, String key, Object [] args)
    {
        // Like the overload above, but searches the bundle through the given loader.
        return (mInst.getMO(loader, key, args));
    }
    /**
     *  Static instantiator
     *
     *@param  loader Current class loader
     *@param  key   Hashtable key to retrieve the String formatted using the
     *      specified object array.
     *@return       A MsgObject object which contains a localized message string
     */
    public static com.garderen.util.MsgObject getMsgObject(ClassLoader loader, String key)
    {
        return (mInst.getMO(loader, key, null));
    }

    /**
     *  Static instantiator with a single argument
     *
     *@param  loader Current class loader
     *@param  key   Hashtable key to retrieve the String formatted using the
     *      specified object array.
     *@param  arg   Single property argument.
     *@return       A MsgObject object which contains a localized message string
     */
    public static com.garderen.util.MsgObject getMsgObject(ClassLoader loader, String key, Object arg)
    {
        // Same single-argument wrapping as the overload without a loader.
        Object [] args = new Object[1];
        args[0] = arg;
        return (mInst.getMO(loader, key, args));
    }

    /**
     *  Static instantiator with two arguments
     *
     *@param  loader Current class loader
     *@param  key   Hashtable key to retrieve the String formatted using the
     *      specified object array.
     *@param  arg1  First property argument.
     *@param  arg2  Second property argument.
     *@return       A MsgObject object which contains a localized message string
     */
    public static com.garderen.util.MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2)
    {
        // Same two-argument ordering as the overload without a loader.
        Object [] args = new Object[2];
        args[0] = arg1;
        args[1] = arg2;
        return (mInst.getMO(loader, key, args));
    }

    /**
     *  Static instantiator with three arguments
     *
     *@param  loader Current class loader
     *@param  key   Hashtable key to retrieve the String formatted using the
     *      specified object array.
     *@param  arg1  First property argument.
     *@param  arg2  Second property argument.
     *@param  arg3  Third property argument.
     *@return       A MsgObject object which contains a localized message string
     */
    public static com.garderen.util.MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2, Object arg3)
    {
        // Same three-argument ordering as the overload without a loader.
        Object [] args = new Object[3];
        args[0] = arg1;
        args[1] = arg2;
        args[2] = arg3;
        return (mInst.getMO(loader, key, args));
    }
}
