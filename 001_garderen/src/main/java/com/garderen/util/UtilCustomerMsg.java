package com.garderen.util;

/** Returns MsgObjects for the customer message catalog for the UtilCustomerMsg
 *  product.
 * @exclude
 */

public final class UtilCustomerMsg extends MsgCat
{
    private static final String BUNDLE = "com.garderen.util.UtilCustomerMsg";
    /**
     * PACKAGE_ID is passed both as the type and as the package ID of the catalog.
     */
    private static final int PACKAGE_ID = 999;

    /**
     * This is private, so the single mInst below is the only instance.
     */
    private UtilCustomerMsg(int ptype, String bname, int packageID) {
        super(ptype, bname, packageID);
    }

    /**
     * Key of the customer message with formatting.
     */
    public static final String CUST_MSG_FORMAT = "1";

    // The singleton instance of the class.
    private static UtilCustomerMsg mInst
        = new UtilCustomerMsg(PACKAGE_ID, BUNDLE, PACKAGE_ID);

    /**
     * Returns a message from this catalog with its arguments.
     * @param key the messages catalog key
     * @param args the arguments for the messages
     * @return the corresponding message
     */
    public static MsgObject getMsgObject(String key, Object[] args)
    {
        // The bundle is looked up through the class loader that loaded this class.
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    public static MsgObject getMsgObject(String key)
    {
        // Null arguments mean the message is looked up without arguments.
        return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
    }

    public static MsgObject getMsgObject(String key, Object arg)
    {
        // An Object[] argument selects the array overload instead, so its elements are spread
        // rather than passed as one argument.
        Object[] args = {arg};
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    public static MsgObject getMsgObject(String key,
                                         Object arg1, Object arg2)
    {
        final Object [] args = { arg1, arg2 };
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    public static MsgObject getMsgObject(String key,
                                         Object arg1,
                                         Object arg2, Object arg3)
    {
        final Object[] args = { arg1, arg2, arg3 };
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    // These use the given class loader instead of the one where this class
    // is loaded, so the caller can locate the message bundles on its class path.

    public static MsgObject getMsgObject(ClassLoader loader,
                                         String key, Object[] args) {
        // The caller's loader is used, so bundles are found on the caller's class path.
        return mInst.getMO(loader, key, args);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String key) {
        return mInst.getMO(loader, key, null);
    }

    public static MsgObject getMsgObject(ClassLoader loader,
                                         String key, Object arg) {
        Object[] args = {arg};
        return mInst.getMO(loader, key, args);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String key,
                                         Object arg1, Object arg2) {
        final Object [] args = { arg1, arg2 };
        return mInst.getMO(loader, key, args);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String key,
                                         Object arg1, Object arg2,
                                         Object arg3) {
        final Object[] args = { arg1, arg2, arg3 };
        return mInst.getMO(loader, key, args);
    }



}
