/*
 * Message catalog over the bundle in BUNDLE, exposing two public keys and static lookups that all
 * delegate to one shared instance. Each getMsgObject overload forwards a class loader, a key and
 * an argument array or null to the inherited getMO. When no loader is given, the one that loaded
 * this catalog class is used; otherwise the caller's loader is passed on as is.
 */
package com.garderen.rms.config.message;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class AENodeMsg
        extends MsgCat {

    private static final String BUNDLE = "com.garderen.rms.config.message.AENodeMsg";
    private static final int PACKAGE_ID = 4;
    public static final String LABEL = "1";
    /**
     * Second public key; LABEL and INSTANCE_LABEL differ only in the key string each one supplies
     * to getMO.
     */
    public static final String INSTANCE_LABEL = "2";
    /**
     * Created once when the class initializes and never reassigned by the code here, so every
     * lookup goes through the same object.
     */
    private static AENodeMsg mInst = new AENodeMsg(19, BUNDLE, PACKAGE_ID);

    private AENodeMsg(int productId, String bundleName, int packageId) {
        super(productId, bundleName, packageId);
    }

    public static MsgObject getMsgObject(String key, Object[] args) {
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    /**
     * The argument slot is null here, not an empty array.
     */
    public static MsgObject getMsgObject(String key) {
        return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
    }

    public static MsgObject getMsgObject(String key, Object p0) {
        // Example: getMsgObject(INSTANCE_LABEL, x) builds {x} and calls getMO(this class's loader,
        // "2", {x}).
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
