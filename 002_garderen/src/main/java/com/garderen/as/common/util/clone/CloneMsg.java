/*
 * Builds message objects for the clone package from a single shared catalog instance. Each static
 * getMsgObject overload packs its loose arguments into an Object array and hands the key and
 * arguments to the instance's getMO, using either this class's own class loader or a loader the
 * caller passes in.
 */
package com.garderen.as.common.util.clone;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * Clone package error messages.
 */
public final class CloneMsg extends MsgCat {
    private static final String BUNDLE = "com.garderen.as.common.util.clone.CloneMsg";
    private static final int PACKAGE_ID = 415;
    
    public static final String FIRST_CLONE_DEFAULT_LABEL = "1";
    public static final String NTH_CLONE_DEFAULT_LABEL = "2";
    
    /**
     * The singleton instance of this class.
     */ 
    private static CloneMsg mInst = new CloneMsg(26, BUNDLE, PACKAGE_ID);
    
    /**
     * The constructor is private, so mInst is the only instance, and it is created when the class
     * loads.
     */
    private CloneMsg(int productId, String bundleName, int packageId) {
        super(productId, bundleName, packageId);
    }

    public static MsgObject getMsgObject (String key, Object[] args)
    {
        // The class loader of CloneMsg is used, so the bundle is resolved where this package
        // lives; the overloads below let a caller supply another loader.
        return mInst.getMO (mInst.getClass().getClassLoader(), key, args);
    }

    public static MsgObject getMsgObject (String key)
    {
        // With no arguments, null is passed as the array, not an empty array.
        return mInst.getMO (mInst.getClass().getClassLoader(), key, null);
    }

    public static MsgObject getMsgObject (String key, Object arg)
    {
        // A single argument is wrapped in a one-element array, so passing null here gives [null],
        // unlike the key-only overload.
        final Object[] args = new Object[] { arg };
        return mInst.getMO (mInst.getClass().getClassLoader(), key, args);
    }

    public static MsgObject getMsgObject
            (String key, Object arg1, Object arg2)
    {
        final Object[] args = new Object[] { arg1, arg2 };
        return mInst.getMO (mInst.getClass().getClassLoader(), key, args);
    }

    public static MsgObject getMsgObject
            (String key, Object arg1, Object arg2, Object arg3)
    {
        final Object[] args = new Object[] { arg1, arg2, arg3 };
        return mInst.getMO (mInst.getClass().getClassLoader(), key, args);
    }
    
    /**
     * Same as the overloads above, but the caller's loader is used to find the bundle.
     */
    public static MsgObject getMsgObject (ClassLoader loader,
            String key, Object[] args)
    {
        return mInst.getMO (loader, key, args);
    }

    public static MsgObject getMsgObject (ClassLoader loader, String key)
    {
        return mInst.getMO (loader, key, null);
    }

    public static MsgObject getMsgObject (ClassLoader loader,
            String key, Object arg)
    {
        final Object[] args = new Object[] { arg };
        return mInst.getMO (loader, key, args);
    }

    public static MsgObject getMsgObject (ClassLoader loader,
            String key, Object arg1, Object arg2)
    {
        final Object[] args = new Object[] { arg1, arg2 };
        return mInst.getMO (loader, key, args);
    }

    public static MsgObject getMsgObject (ClassLoader loader, String key,
            Object arg1, Object arg2, Object arg3)
    {
        final Object[] args = new Object[] { arg1, arg2, arg3 };
        return mInst.getMO (loader, key, args);
    }

}
