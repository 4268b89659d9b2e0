/*
 * Gives out message objects from one resource bundle through static methods that all go to getMO
 * on a single shared instance. Each call names a key and may carry arguments, packed as null, a
 * new array of one to three values, or the caller's array. The loader is either this class's
 * loader or one the caller supplies. LABEL and INSTANCE_LABEL are key strings that can be used.
 */
package com.garderen.rms.config.message;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class TopologyServerMsg extends MsgCat
{
    private static final String BUNDLE = "com.garderen.rms.config.message.TopologyServerMsg";
    private static final int PACKAGE_ID = 34;
    public static final String LABEL = "1";
    public static final String INSTANCE_LABEL = "2";

    /**
     * Built at class initialization with product id 19, the bundle name and package id 34. BUNDLE
     * is a constant and is already set here.
     */
    private static TopologyServerMsg mInst = new TopologyServerMsg(19, BUNDLE, 34);

    /**
     * Private, so mInst stays the only instance, and the values go unchanged to MsgCat.
     */
    private TopologyServerMsg(int productId, String bundleBaseName, int packageId)
    {
        super(productId, bundleBaseName, packageId);
    }

    public static MsgObject getMsgObject(String ind, Object[] params)
    {
        return mInst.getMO(mInst.getClass().getClassLoader(), ind, params);
    }

    public static MsgObject getMsgObject(String ind)
    {
        // With no arguments, null is passed rather than an empty array.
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
     * Same as the forms above, except the loader comes from the caller.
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
