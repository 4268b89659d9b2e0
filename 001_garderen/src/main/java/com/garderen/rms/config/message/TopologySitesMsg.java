/*
 * Provides message objects from one resource bundle through static methods that all forward to
 * getMO on a single shared instance. The class loader is the one that loaded this class unless the
 * caller passes another. Arguments reach getMO as null, as a new array of one to three values, or
 * as the caller's array. LABEL is the key string declared here.
 */
package com.garderen.rms.config.message;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class TopologySitesMsg extends MsgCat
{
    private static final String BUNDLE = "com.garderen.rms.config.message.TopologySitesMsg";
    private static final int PACKAGE_ID = 36;
    public static final String LABEL = "1";

    /**
     * Created once when the class initializes, with product id 19, the bundle name and package id
     * 36.
     */
    private static TopologySitesMsg mInst = new TopologySitesMsg(19, BUNDLE, 36);

    /**
     * The private constructor keeps mInst the only instance and passes its three values to MsgCat.
     */
    private TopologySitesMsg(int productId, String bundleBaseName, int packageId)
    {
        super(productId, bundleBaseName, packageId);
    }

    public static MsgObject getMsgObject(String ind, Object[] params)
    {
        return mInst.getMO(mInst.getClass().getClassLoader(), ind, params);
    }

    public static MsgObject getMsgObject(String ind)
    {
        // Sends null for the arguments when none are given.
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
     * These overloads mirror the ones above but take the loader from the caller instead of this
     * class.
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
