/*
 * Serves message objects for one resource bundle through static overloads that each delegate to
 * getMO on one shared instance. The overloads vary only in the class loader used, this class's or
 * the caller's, and in how the arguments are packed. With no arguments they send null. With one to
 * three values they build a fresh array in the order given. LABEL and INSTANCE_LABEL are key
 * strings that can be passed.
 */
package com.garderen.rms.config.message;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class TopologySiteMsg extends MsgCat
{
    private static final String BUNDLE = "com.garderen.rms.config.message.TopologySiteMsg";
    private static final int PACKAGE_ID = 35;
    public static final String LABEL = "1";
    public static final String INSTANCE_LABEL = "2";

    /**
     * The only instance, made during class initialization with product id 19, the bundle name and
     * package id 35.
     */
    private static TopologySiteMsg mInst = new TopologySiteMsg(19, BUNDLE, 35);

    /**
     * Private so that no other class can create one, with the values handed straight to MsgCat.
     */
    private TopologySiteMsg(int productId, String bundleBaseName, int packageId)
    {
        super(productId, bundleBaseName, packageId);
    }

    public static MsgObject getMsgObject(String ind, Object[] params)
    {
        return mInst.getMO(mInst.getClass().getClassLoader(), ind, params);
    }

    public static MsgObject getMsgObject(String ind)
    {
        return mInst.getMO(mInst.getClass().getClassLoader(), ind, null);
    }

    public static MsgObject getMsgObject(String ind, Object a1)
    {
        // Wraps the single value in a one-element array, so getMO always receives arguments as an
        // array or null.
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
     * Passes the caller's loader and array on exactly as given.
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
