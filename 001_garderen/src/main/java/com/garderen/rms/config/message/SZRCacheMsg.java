/*
 * Resolves message objects against one resource bundle through static overloads that all reach
 * getMO on a single shared instance. The overloads differ only in where the class loader comes
 * from and in how the arguments are packed. With no arguments they pass null. With one to three
 * loose arguments they build a fresh array. With an array they pass it through. LABEL is a key
 * string callers can supply.
 */
package com.garderen.rms.config.message;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class SZRCacheMsg extends MsgCat
{
    private static final String BUNDLE = "com.garderen.rms.config.message.SZRCacheMsg";
    private static final int PACKAGE_ID = 32;
    public static final String LABEL = "1";
    
    /**
     * The single instance, built at class initialization with product id 19, this bundle name and
     * package id 32.
     */
    private static SZRCacheMsg mInst = new SZRCacheMsg(19, BUNDLE, 32);
    
    /**
     * The private constructor keeps mInst the only instance and passes its values straight to
     * MsgCat.
     */
    private SZRCacheMsg(int productId, String bundleBaseName, int packageId)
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
        // Wraps the single argument in a one-element array so it reaches getMO in the same form as
        // the array overload.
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
     * Uses the loader the caller gives instead of this class's own.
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
