/*
 * Looks up message objects in one resource bundle through static overloads that all call getMO on
 * a single shared instance. The overloads without a loader use the loader of this class. The
 * overloads with a loader forward it. Arguments go as null, as a fresh array built from up to
 * three values, or as the caller's own array. LABEL is the declared key.
 */
package com.garderen.rms.config.message;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class SZRTuningMsg extends MsgCat
{
    private static final String BUNDLE = "com.garderen.rms.config.message.SZRTuningMsg";
    private static final int PACKAGE_ID = 31;
    public static final String LABEL = "1";

    /**
     * The shared instance, made during class initialization with product id 19, the bundle name
     * and package id 31.
     */
    private static SZRTuningMsg mInst = new SZRTuningMsg(19, BUNDLE, 31);

    /**
     * The private constructor prevents other instances and hands its values on to MsgCat as they
     * are.
     */
    private SZRTuningMsg(int productId, String bundleBaseName, int packageId)
    {
        super(productId, bundleBaseName, packageId);
    }

    public static MsgObject getMsgObject(String ind, Object[] params)
    {
        return mInst.getMO(mInst.getClass().getClassLoader(), ind, params);
    }

    public static MsgObject getMsgObject(String ind)
    {
        // Uses null, not an empty array, when no arguments are given.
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
     * Delegates with the caller's loader and array, without changing them.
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
