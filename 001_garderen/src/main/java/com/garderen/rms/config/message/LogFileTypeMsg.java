/*
 * Hands out message objects from a single resource bundle through static calls, each of which
 * forwards to getMO on one shared instance of this class. Every call supplies a class loader,
 * either this class's own or one the caller gives, plus a key string and an optional argument
 * array. LABEL and INSTANCE_LABEL are strings that can be passed as that key.
 */
package com.garderen.rms.config.message;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class LogFileTypeMsg extends MsgCat
{
    private static final String BUNDLE = "com.garderen.rms.config.message.LogFileTypeMsg";
    private static final int PACKAGE_ID = 37;
    public static final String LABEL = "1";
    public static final String INSTANCE_LABEL = "2";

    /**
     * Created once when the class initializes, with product id 19, the bundle name and package id
     * 37. BUNDLE is a compile-time constant, so it already holds its value at this point.
     */
    private static LogFileTypeMsg mInst = new LogFileTypeMsg(19, BUNDLE, 37);

    /**
     * Private, so no other class can construct one and mInst stays the single shared instance. The
     * three values go to MsgCat unchanged.
     */
    private LogFileTypeMsg(int productId, String bundleBaseName, int packageId)
    {
        super(productId, bundleBaseName, packageId);
    }

    public static MsgObject getMsgObject(String ind, Object[] params)
    {
        return mInst.getMO(mInst.getClass().getClassLoader(), ind, params);
    }

    public static MsgObject getMsgObject(String ind)
    {
        // With no arguments, null is passed for the array, not an empty array.
        return mInst.getMO(mInst.getClass().getClassLoader(), ind, null);
    }

    public static MsgObject getMsgObject(String ind, Object a1)
    {
        Object[] arr = { a1 };
        return mInst.getMO(mInst.getClass().getClassLoader(), ind, arr);
    }

    public static MsgObject getMsgObject(String ind, Object a1, Object a2)
    {
        Object[] arr = { a1, a2 };
        return mInst.getMO(mInst.getClass().getClassLoader(), ind, arr);
    }

    public static MsgObject getMsgObject(String ind, Object a1, Object a2, Object a3)
    {
        Object[] arr = { a1, a2, a3 };
        return mInst.getMO(mInst.getClass().getClassLoader(), ind, arr);
    }

    /**
     * These forms match the ones above but use the caller's loader in place of this class's
     * loader.
     */
    public static MsgObject getMsgObject(ClassLoader parentCL, String ind, Object[] params)
    {
        return mInst.getMO(parentCL, ind, params);
    }

    public static MsgObject getMsgObject(ClassLoader parentCL, String ind)
    {
        return mInst.getMO(parentCL, ind, null);
    }

    public static MsgObject getMsgObject(ClassLoader parentCL, String ind, Object a1)
    {
        Object[] arr = { a1 };
        return mInst.getMO(parentCL, ind, arr);
    }

    public static MsgObject getMsgObject(ClassLoader parentCL, String ind, Object a1, Object a2)
    {
        Object[] arr = { a1, a2 };
        return mInst.getMO(parentCL, ind, arr);
    }

    public static MsgObject getMsgObject(ClassLoader parentCL, String ind, Object a1, Object a2, Object a3)
    {
        Object[] arr = { a1, a2, a3 };
        return mInst.getMO(parentCL, ind, arr);
    }
}
