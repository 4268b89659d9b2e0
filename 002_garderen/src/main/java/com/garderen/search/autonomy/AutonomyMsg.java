/*
 * Message catalog for the Autonomy client, backed by one instance created when the class loads,
 * using product id 34, package id 2 and the BUNDLE name. The static getMsgObject overloads pack
 * zero to three arguments into an array and delegate to getMO. The forms without a ClassLoader use
 * the loader that loaded this class, while the others let the caller supply one.
 */
package com.garderen.search.autonomy;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class AutonomyMsg extends MsgCat
{

    /**
     * The constructor is private, so mInst is the only instance.
     */
    private AutonomyMsg(int productId, String bundleName, int packageId)
    {
        super(productId, bundleName, packageId);
    }

    public static MsgObject getMsgObject(String key, Object args[])
    {
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    public static MsgObject getMsgObject(String key)
    {
        // The no-argument form passes null rather than an empty array.
        return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
    }

    public static MsgObject getMsgObject(String key, Object arg)
    {
        // An argument whose static type is Object[] selects the array overload instead, so it is
        // spread into separate arguments rather than wrapped as one.
        Object args[] = {
            arg
        };
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    public static MsgObject getMsgObject(String key, Object arg1, Object arg2)
    {
        Object args[] = {
            arg1, arg2
        };
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    public static MsgObject getMsgObject(String key, Object arg1, Object arg2, Object arg3)
    {
        Object args[] = {
            arg1, arg2, arg3
        };
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String key, Object args[])
    {
        return mInst.getMO(loader, key, args);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String key)
    {
        return mInst.getMO(loader, key, null);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg)
    {
        Object args[] = {
            arg
        };
        return mInst.getMO(loader, key, args);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2)
    {
        Object args[] = {
            arg1, arg2
        };
        return mInst.getMO(loader, key, args);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2, Object arg3)
    {
        Object args[] = {
            arg1, arg2, arg3
        };
        return mInst.getMO(loader, key, args);
    }

    private static final String BUNDLE = "com.garderen.search.autonomy.AutonomyMsg";
    private static final int PACKAGE_ID = 2;
    /**
     * The literals match BUNDLE and PACKAGE_ID, and 34 and 2 equal SearchPackageIds.PRODUCT and
     * AUTONOMY.
     */
    private static AutonomyMsg mInst = new AutonomyMsg(34, "com.garderen.search.autonomy.AutonomyMsg", 2);
    public static final String EXCEPTION = "1";
    /**
     * IndexResult.validate uses this key, passing the rejected index id as the single argument.
     */
    public static final String INVALID_INDEXID = "2";

}
