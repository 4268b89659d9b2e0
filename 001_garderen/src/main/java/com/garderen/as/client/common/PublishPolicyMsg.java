/*
 * Supplies localized messages for publish policies from one resource bundle through a single
 * shared catalog instance. Each getMsgObject overload packs its zero to three arguments into an
 * array, or passes the given array or null, and then calls getMO. Overloads without a loader use
 * the class loader that loaded this class.
 */
package com.garderen.as.client.common;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * Message class for publish policy.
 *
 */
public final class PublishPolicyMsg extends MsgCat {

    private static final String BUNDLE =
        "com.garderen.as.client.common.PublishPolicyMsg"; // $NON-NLS-0$

    private static final int PACKAGE_ID = 411;

    /**
     * Keys "1" to "4" are the PublishPolicy int values as strings, which is how
     * PublishPolicy.toMsgObject builds its key: SCHEDULED, value 2, looks up key "2".
     */
    public static final String MANUAL = "1";
    public static final String SCHEDULED = "2";
    public static final String AUTOMATIC = "3";
    public static final String CUSTOM = "4";

    /**
     * Created once when the class loads; every getMsgObject call goes through this instance.
     */
    private static PublishPolicyMsg mInst = new PublishPolicyMsg(
        26, BUNDLE, PACKAGE_ID);

    private PublishPolicyMsg(int productId, String bundleName, int packageId) {
        super(productId, bundleName, packageId);
    }

    //add methods to get MsgObject
    public static MsgObject getMsgObject(String key, Object[] args) {
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    /**
     * Passes null as the argument array for messages that take no arguments.
     */
    public static MsgObject getMsgObject(String key) {
        return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
    }

    public static MsgObject getMsgObject(String key, Object arg) {
        Object[] args = { arg };
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    public static MsgObject getMsgObject(String key, Object arg1, Object arg2) {
        Object[] args = { arg1, arg2 };
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    public static MsgObject getMsgObject(
        String key,
        Object arg1,
        Object arg2,
        Object arg3) {
        Object[] args = { arg1, arg2, arg3 };
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    /**
     * The loader overloads let a caller choose which class loader resolves the bundle.
     */
    public static MsgObject getMsgObject(ClassLoader loader, String key, Object[] args) {
        return mInst.getMO(loader, key, args);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String key) {
        return mInst.getMO(loader, key, null);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg) {
        Object[] args = { arg };
        return mInst.getMO(loader, key, args);
    }

    public static MsgObject getMsgObject(
        ClassLoader loader,
        String key,
        Object arg1,
        Object arg2) {
        Object[] args = { arg1, arg2 };
        return mInst.getMO(loader, key, args);
    }

    public static MsgObject getMsgObject(
        ClassLoader loader,
        String key,
        Object arg1,
        Object arg2,
        Object arg3) {
        Object[] args = { arg1, arg2, arg3 };
        return mInst.getMO(loader, key, args);
    }
}
