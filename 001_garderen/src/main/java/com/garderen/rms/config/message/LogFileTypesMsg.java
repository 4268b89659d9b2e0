/*
 * Serves message objects for one resource bundle through static methods that all delegate to getMO
 * on one shared instance. A call without a class loader uses the loader that loaded this class. A
 * call with a class loader passes that loader on. LABEL is the one key string declared here.
 */
package com.garderen.rms.config.message;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class LogFileTypesMsg extends MsgCat
{
    private static final String BUNDLE = "com.garderen.rms.config.message.LogFileTypesMsg";
    private static final int PACKAGE_ID = 38;
    public static final String LABEL = "1";

    /**
     * Set up during class initialization with product id 19, the bundle name and package id 38,
     * before any static method can run.
     */
    private static LogFileTypesMsg mInst = new LogFileTypesMsg(19, BUNDLE, 38);

    private LogFileTypesMsg(int productId, String bundleBaseName, int packageId)
    {
        super(productId, bundleBaseName, packageId);
    }

    public static MsgObject getMsgObject(String ind, Object[] params)
    {
        return mInst.getMO(mInst.getClass().getClassLoader(), ind, params);
    }

    /**
     * Passes null as the argument array when the caller has no arguments.
     */
    public static MsgObject getMsgObject(String ind)
    {
        return mInst.getMO(mInst.getClass().getClassLoader(), ind, null);
    }

    /**
     * Overloads taking one to three arguments copy them, in the order given, into a new array
     * before forwarding.
     */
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
     * Forwards the caller's loader and array as given, with no wrapping.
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
