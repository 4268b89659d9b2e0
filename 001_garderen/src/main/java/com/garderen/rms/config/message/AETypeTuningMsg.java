/*
 * Message catalog over the bundle in BUNDLE, giving static lookups that delegate to a single
 * shared instance. Every getMsgObject overload calls the inherited getMO with a loader, a key and
 * an argument array or null. Overloads lacking a loader use the loader of this catalog's own
 * class; the rest forward the caller's loader.
 */
package com.garderen.rms.config.message;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class AETypeTuningMsg
        extends MsgCat {

    private static final String BUNDLE = "com.garderen.rms.config.message.AETypeTuningMsg";
    /**
     * Package id 39, distinct from the ids of the other catalogs in this package.
     */
    private static final int PACKAGE_ID = 39;
    public static final String LABEL = "1";
    private static AETypeTuningMsg mInst = new AETypeTuningMsg(19, BUNDLE, PACKAGE_ID);

    private AETypeTuningMsg(int productId, String bundleName, int packageId) {
        super(productId, bundleName, packageId);
    }

    /**
     * The caller's array, even null or empty, reaches getMO as is.
     */
    public static MsgObject getMsgObject(String key, Object[] args) {
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    public static MsgObject getMsgObject(String key) {
        return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
    }

    public static MsgObject getMsgObject(String key, Object p0) {
        Object[] args = { p0 };

        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    public static MsgObject getMsgObject(String key, Object p0, Object p1) {
        // Arguments keep their parameter order: p0 in slot 0, p1 in slot 1.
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
        // Three values become a three-slot array; four or more need the array overload.
        Object[] args = { p0, p1, p2 };

        return mInst.getMO(loader, key, args);
    }
}
