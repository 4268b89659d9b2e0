/*
 * Builds message objects for configuration errors in the same way as the authorization catalog.
 * Overloads taking zero to three arguments wrap them in an Object array and pass them through the
 * ClassLoader-and-array overload into the shared instance's getMO. When no loader is given, they
 * use the loader that loaded this class. The class declares one key and has its own package id and
 * bundle name.
 */
package com.garderen.as.common.config;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class CommonConfigMsg extends MsgCat {
    /**
     * The bundle name follows the class's fully qualified name, so a rename or move changes it.
     */
    final static private String BUNDLE = CommonConfigMsg.class.getName();

    final static private int PACKAGE_ID = 0x15;

    final public static String ERR_INVALID_CHARACTER_IN_KEY = "1";

    /**
     * Created once at class initialization, before any static overload can use it.
     */
    private static CommonConfigMsg mInst = new CommonConfigMsg(26, CommonConfigMsg.BUNDLE, PACKAGE_ID);

    private CommonConfigMsg(int productId, String bundle, int pkgId) {
        super(productId, bundle, pkgId);
    }

    public static MsgObject getMsgObject(String key, Object[] params) {
        return getMsgObject(mInst.getClass().getClassLoader(), key, params);
    }

    public static MsgObject getMsgObject(String key) {
        // Uses null for parameters when only a key is given.
        return getMsgObject(mInst.getClass().getClassLoader(), key, null);
    }

    public static MsgObject getMsgObject(String key, Object p0) {
        Object[] params = { p0 };
        return getMsgObject(mInst.getClass().getClassLoader(), key, params);
    }

    public static MsgObject getMsgObject(String key, Object p0, Object p1) {
        Object[] params = { p0, p1 };
        return getMsgObject(mInst.getClass().getClassLoader(), key, params);
    }

    public static MsgObject getMsgObject(String key, Object p0, Object p1, Object p2) {
        Object[] params = { p0, p1, p2 };
        return getMsgObject(mInst.getClass().getClassLoader(), key, params);
    }

    /**
     * Every other overload ends here, and this is the only one that calls the inherited getMO.
     */
    public static MsgObject getMsgObject(ClassLoader classLoader, String key, Object[] params) {
        return mInst.getMO(classLoader, key, params);
    }

    /**
     * Delegates with null parameters, as the key-only overload above does.
     */
    public static MsgObject getMsgObject(ClassLoader classLoader, String key) {
        return getMsgObject(classLoader, key, null);
    }

    public static MsgObject getMsgObject(ClassLoader classLoader, String key, Object p0) {
        Object[] params = { p0 };
        return getMsgObject(classLoader, key, params);
    }

    public static MsgObject getMsgObject(ClassLoader classLoader, String key, Object p0, Object p1) {
        Object[] params = { p0, p1 };
        return getMsgObject(classLoader, key, params);
    }

    public static MsgObject getMsgObject(ClassLoader classLoader, String key, Object p0, Object p1, Object p2) {
        Object[] params = { p0, p1, p2 };
        return getMsgObject(classLoader, key, params);
    }
}
