/*
 * Message catalog over the bundle named in BUNDLE, offering static getMsgObject lookups backed by
 * one shared instance. Each overload ends in the inherited getMO with a loader, a key and an
 * argument array or null. When no loader is given, the one that loaded this class is used;
 * otherwise the given loader is passed on unchanged.
 */
package com.garderen.rms.config.message;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class AETypeScheduleMsg
        extends MsgCat {

    private static final String BUNDLE = "com.garderen.rms.config.message.AETypeScheduleMsg";
    /**
     * Package id 40, distinct from the ids of the other catalogs shown here.
     */
    private static final int PACKAGE_ID = 40;
    public static final String LABEL = "1";
    /**
     * Built once when the class initializes; the private constructor means no other instance is
     * made.
     */
    private static AETypeScheduleMsg mInst = new AETypeScheduleMsg(19, BUNDLE, PACKAGE_ID);

    private AETypeScheduleMsg(int productId, String bundleName, int packageId) {
        super(productId, bundleName, packageId);
    }

    public static MsgObject getMsgObject(String key, Object[] args) {
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    public static MsgObject getMsgObject(String key) {
        return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
    }

    public static MsgObject getMsgObject(String key, Object p0) {
        // p0 fills slot 0 of a one-element array.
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

    public static MsgObject getMsgObject(ClassLoader loader, String key, Object[] args) {
        return mInst.getMO(loader, key, args);
    }

    /**
     * Passes null, not an empty array, when there are no arguments.
     */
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
