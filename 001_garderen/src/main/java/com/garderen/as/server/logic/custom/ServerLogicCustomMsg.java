/*
 * Resolves message keys to MsgObject instances for one resource bundle: each static getMsgObject
 * overload packs its arguments into an array and delegates to getMO on one shared private
 * instance, passing either this class's own class loader or one supplied by the caller.
 */
package com.garderen.as.server.logic.custom;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class ServerLogicCustomMsg extends MsgCat {
    private static final String BUNDLE = "com.garderen.as.server.logic.custom.ServerLogicCustomMsg";

    private static final int PACKAGE_ID = 134;

    /**
     * Message key usable as the key argument of the getMsgObject overloads.
     */
    public static final String ERR_SERVER_LOGIC_CUSTOM_DOTHIS = "1";

    /**
     * Private, so the only instance is mInst, built once during class initialization.
     */
    private ServerLogicCustomMsg(int productId, String bundle, int id) {
        super(productId, bundle, id);
    }

    /**
     * BUNDLE and PACKAGE_ID are compile-time constants, so they already hold their values when
     * this static initializer runs.
     */
    private static ServerLogicCustomMsg mInst = new ServerLogicCustomMsg(26,
            BUNDLE, PACKAGE_ID);

    /**
     * Overloads without a ClassLoader pass the loader that loaded this class; the overloads
     * further down that take a ClassLoader let the caller choose it.
     */
    public static MsgObject getMsgObject(String key, Object[] args) {
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    public static MsgObject getMsgObject(String key) {
        // A call with no message arguments passes null to getMO, not an empty array.
        return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
    }

    public static MsgObject getMsgObject(String key, Object arg1) {
        Object[] args = {arg1};
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    public static MsgObject getMsgObject(String key, Object arg1, Object arg2) {
        Object[] args = {arg1, arg2};
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    public static MsgObject getMsgObject(String key, Object arg1, Object arg2,
            Object arg3) {
        Object[] args = {arg1, arg2, arg3};
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    public static MsgObject getMsgObject(ClassLoader cl, String key,
            Object[] args) {
        return mInst.getMO(cl, key, args);
    }

    public static MsgObject getMsgObject(ClassLoader cl, String key) {
        return mInst.getMO(cl, key, null);
    }

    public static MsgObject getMsgObject(ClassLoader cl, String key,
            Object arg1) {
        Object[] args = {arg1};
        return mInst.getMO(cl, key, args);
    }

    public static MsgObject getMsgObject(ClassLoader cl, String key,
            Object arg1, Object arg2) {
        Object[] args = {arg1, arg2};
        return mInst.getMO(cl, key, args);
    }

    public static MsgObject getMsgObject(ClassLoader cl, String key,
            Object arg1, Object arg2, Object arg3) {
        Object[] args = {arg1, arg2, arg3};
        return mInst.getMO(cl, key, args);
    }
}
