package com.garderen.as.ui.cm.ctm.struts.action;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * Final, with a private constructor, so all lookups go through the static getMsgObject methods on
 * the single shared instance.
 */
public final class CtmActionMsg
    extends MsgCat
{
    /**
     * The message keys below are looked up in this bundle, so each key needs a matching entry
     * there.
     */
    private static final String BUNDLE = "com.garderen.as.ui.cm.ctm.struts.action.CtmActionMsg";

    private static final int PACKAGE_ID = 234;

    //error when CM schema in not deployed(could be missing or out of sync)
    public static final String ERR_NO_SCHEMA = "1";
    //error when a CM table is not found, even though the schema is available
    public static final String ERR_NO_TABLE = "2";
    //error when a CM relation is not found
    public static final String ERR_BAD_RELATION_NAME = "3";
    //when an exception occurs in the Model, Struts Action will generate this msg
    public static final String ERR_MODEL_EXCEPTION = "4";
    //msg for successful database connection
    public static final String MSG_CONNECTION_SUCCEEDED = "5";
    //msg for failed database connection
    public static final String MSG_CONNECTION_FAILED = "6";
    // the widget exception forwarding action could not be initialised
    public static final String WIDGET_EXCEPTION_HANDLING_INIT_FAILED = "7";
    // the property page in session was null
    public static final String WIDGET_EXCEPTION_NULL_PROPERTYPAGE_IN_SESSION = "8";

    /**
     * BUNDLE and PACKAGE_ID are compile-time constants, so they already hold their values when
     * this initializer runs, even though it is declared after them.
     */
    private static CtmActionMsg mInst = new CtmActionMsg(26, BUNDLE, PACKAGE_ID);

    /**
     * Private constructor for singleton pattern
     *
     * @param    int prodId
     * @param    String bundleName
     * @param    int packageId
     */
    private CtmActionMsg(int productId, String bundleName, int packageId)
    {
        super(productId, bundleName, packageId);
    }

    /**
     * The overloads without a loader use the loader that defined this class. The loader variants
     * let a caller resolve the bundle through another loader.
     */
    public static MsgObject getMsgObject(String key, Object[] args)
    {
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    public static MsgObject getMsgObject(String key)
    {
        // Passes a null argument array. This differs from the single-argument form called with
        // null, which passes an array holding one null.
        return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
    }

    /**
     * Passing an Object[] here selects the array overload instead, because it is more specific. To
     * pass an array as one argument, cast it to Object.
     */
    public static MsgObject getMsgObject(String key, Object arg)
    {
        Object[] args = {arg};
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    public static MsgObject getMsgObject(String key, Object arg1, Object arg2)
    {
        Object[] args = {arg1, arg2};
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    public static MsgObject getMsgObject(String key, Object arg1, Object arg2, Object arg3)
    {
        Object[] args = {arg1, arg2, arg3};
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String key, Object[] args)
    {
        return mInst.getMO(loader, key, args);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String key)
    {
        return mInst.getMO(loader, key, null);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg)
    {
        Object[] args = {arg};
        return mInst.getMO(loader, key, args);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2)
    {
        Object[] args = {arg1, arg2};
        return mInst.getMO(loader, key, args);
    }

    public static MsgObject getMsgObject(
        ClassLoader loader,
        String key,
        Object arg1,
        Object arg2,
        Object arg3)
    {
        Object[] args = {arg1, arg2, arg3};
        return mInst.getMO(loader, key, args);
    }
}
