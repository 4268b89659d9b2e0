/*
 * Message catalog over the bundle named in BUNDLE, offering static getMsgObject lookups backed by
 * a single shared instance. Each overload ends in the inherited getMO with a loader, a key and an
 * argument array or null. Overloads that take no loader use the one that loaded this class, and
 * the loader-taking overloads pass the given loader through.
 */
package com.garderen.rms.config.message;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class AENodesMsg
        extends MsgCat {

    private static final String BUNDLE = "com.garderen.rms.config.message.AENodesMsg";
    private static final int PACKAGE_ID = 5;
    public static final String LABEL = "1";
    /**
     * Single instance, made when the class initializes; the constructor is private, so the static
     * methods are the only way in.
     */
    private static AENodesMsg mInst = new AENodesMsg(19, BUNDLE, PACKAGE_ID);

    private AENodesMsg(int productId, String bundleName, int packageId) {
        super(productId, bundleName, packageId);
    }

    public static MsgObject getMsgObject(String key, Object[] args) {
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    /**
     * No arguments: null is passed in place of an array.
     */
    public static MsgObject getMsgObject(String key) {
        return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
    }

    public static MsgObject getMsgObject(String key, Object p0) {
        Object[] args = { p0 };

        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    public static MsgObject getMsgObject(String key, Object p0, Object p1) {
        Object[] args = { p0, p1 };

        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    public static MsgObject getMsgObject(String key, Object p0, Object p1, Object p2) {
        Object[] args = { p0, p1, p2 };

        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    /**
     * The array is passed on as given, so a null or empty array reaches getMO as is.
     */
    public static MsgObject getMsgObject(ClassLoader loader, String key, Object[] args) {
        return mInst.getMO(loader, key, args);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String key) {
        return mInst.getMO(loader, key, null);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String key, Object p0) {
        Object[] args = { p0 };

        return mInst.getMO(loader, key, args);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String key, Object p0, Object p1) {
        Object[] args = { p0, p1 };

        return mInst.getMO(loader, key, args);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String key, Object p0, Object p1, Object p2) {
        Object[] args = { p0, p1, p2 };

        return mInst.getMO(loader, key, args);
    }
}
