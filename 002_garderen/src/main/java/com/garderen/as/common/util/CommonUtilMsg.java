package com.garderen.as.common.util;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * This is a class created to encapsulate the commonly used error message.
 * 
 */

public final class CommonUtilMsg
    extends MsgCat
{
    /**
     * Keys below are looked up in this bundle through the single shared instance.
     */
    private static final String BUNDLE = "com.garderen.as.common.util.CommonUtilMsg";

    private static final int PACKAGE_ID = 22;

    /**
     * Each key is the name of an entry in the bundle. Changing a value separates the key from its
     * localized text.
     */
    public static final String ERR_PRE_CONDITION_VIOLATED = "1";
    public static final String ERR_POST_CONDITION_VIOLATED = "2";
    public static final String ERR_ARGUMENT_MUST_NOT_BE_NULL = "3";
    public static final String ERR_INVALID_ARGUMENT = "4";
    public static final String ERR_LOCALIZE_FAILURE = "5";
    /**
     * Raised by ArrayPagingList.subList when building a page fails.
     */
    public static final String ERR_SUBLIST = "6";
    public static final String ERR_LOC_BEAN = "7";
    public static final String ERR_NO_DATATYPE = "8";

    /**
     * The product id is a literal distinct from PACKAGE_ID. MsgCat receives the two separately.
     */
    private static CommonUtilMsg mInst =
        new CommonUtilMsg(26,
               BUNDLE, PACKAGE_ID);

    private CommonUtilMsg(int productId, String bundleName, int packageId)
    {
        super(productId, bundleName, packageId);
    }

    public static MsgObject getMsgObject(String key, Object[] args)
    {
        // Overloads without a loader use the loader of this class. The loader overloads let a
        // caller choose another loader.
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    public static MsgObject getMsgObject(String key)
    {
        // The no-argument forms pass null, not an empty array, as the message arguments.
        return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
    }

    public static MsgObject getMsgObject(String key, Object arg)
    {
        // Single arguments are wrapped in an array so every overload ends in getMO(loader, key,
        // args).
        Object[] args =
            {arg};
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    public static MsgObject getMsgObject(String key, Object arg1, Object arg2)
    {
        Object[] args =
            {arg1, arg2};
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    public static MsgObject getMsgObject(String key, Object arg1, Object arg2,
                                         Object arg3)
    {
        Object[] args =
            {arg1, arg2, arg3};
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    /** getMsgObject
     *  Returns a localized message object based upon the key and arguemtns and the ClassLoader.
     *  @param loader ClassLoader to locate the resource bundle.
     *  @param key message id
     *  @param args arguments to the message
     *  @return A localized message object.
     */
    public static MsgObject getMsgObject(ClassLoader loader,
                                         String key, Object[] args)
    {
        return mInst.getMO(loader, key, args);
    }

    /** getMsgObject
     *  Returns a localized message object based upon the key and the ClassLoader.

     *  @param loader ClassLoader to locate the resource bundle.
     *  @param key massage id
     *  @return A localized message object.
     */
    public static MsgObject getMsgObject(ClassLoader loader, String key)
    {
        return mInst.getMO(loader, key, null);
    }

    /** getMsgObject
     *  Returns a localized message object based upon the key, arguments, and the ClassLoader.
     *  @param loader  ClassLoader to locate the resource bundle.
     *  @param key message id
     *  @param arg argument to the message
     *  @return A localized message object.
     */
    public static MsgObject getMsgObject(ClassLoader loader, String key,
                                         Object arg)
    {
        Object[] args =
            {arg};
        return mInst.getMO(loader, key, args);
    }

    /** getMsgObject
     *  Returns a localized message object based upon the key, arguments, and the ClassLoader.
     *  @param loader  ClassLoader to locate the resource bundle.
     *  @param key message id
     *  @param arg1 argument to the message
     *  @param arg2 argument to the message
     *  @return A localized message object.
     */
    public static MsgObject getMsgObject(ClassLoader loader, String key,
                                         Object arg1, Object arg2)
    {
        Object[] args =
            {arg1, arg2};
        return mInst.getMO(loader, key, args);
    }

    /** getMsgObject
     *  Returns a localized message object based upon the key, arguments, and the ClassLoader.
     *  @param loader ClassLoader to locate the resource bundle.
     *  @param key message id
     *  @param arg1 argument to the message
     *  @param arg2 argument to the message
     *  @param arg3 argument to the message
     *  @return A localized message object.
     */
    public static MsgObject getMsgObject(ClassLoader loader, String key,
                                         Object arg1, Object arg2, Object arg3)
    {
        Object[] args =
            {arg1, arg2, arg3};
        return mInst.getMO(loader, key, args);
    }
}
