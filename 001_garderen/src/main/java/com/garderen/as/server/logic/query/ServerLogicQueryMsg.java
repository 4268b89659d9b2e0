/*
 * Message catalog for the query logic package, served by one instance created when the class
 * initializes, with product id 26, this bundle name and package id 146. Every static getMsgObject
 * overload forwards to the inherited getMO. Overloads without a ClassLoader use this class's own
 * loader, while the others let the caller supply one. The one-, two- and three-argument forms wrap
 * their values in an Object array, and the key-only forms pass null instead.
 */
package com.garderen.as.server.logic.query;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class ServerLogicQueryMsg extends MsgCat {
    private static final String BUNDLE = "com.garderen.as.server.logic.query.ServerLogicQueryMsg";

    private static final int PACKAGE_ID = 146;

    /**
     * Message keys are short numeric strings passed as the key argument, so ERR_SQL_EXCEPTION
     * selects entry "1" of the bundle.
     */
    public static final String ERR_SQL_EXCEPTION = "1";

    public static final String ERR_MAX_EXCEEDS = "2";

    /**
     * Created eagerly during class initialization, so every static method sees a ready instance
     * without locking.
     */
    private static ServerLogicQueryMsg mInst = new ServerLogicQueryMsg(26,
            "com.garderen.as.server.logic.query.ServerLogicQueryMsg", 146);

    /**
     * Private, so mInst is the only instance and callers go through the static factories.
     */
    private ServerLogicQueryMsg(int productId, String bundleName, int packageId) {
        super(productId, bundleName, packageId);
    }

    public static MsgObject getMsgObject(String key, Object[] args) {
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    public static MsgObject getMsgObject(String key) {
        return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
    }

    public static MsgObject getMsgObject(String key, Object arg) {
        // A null arg still produces a one-element array holding null, unlike the key-only form,
        // which passes no array at all.
        Object[] args = { arg };
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    public static MsgObject getMsgObject(String key, Object arg1, Object arg2) {
        Object[] args = { arg1, arg2 };
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    public static MsgObject getMsgObject(String key, Object arg1, Object arg2, Object arg3) {
        Object[] args = { arg1, arg2, arg3 };
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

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

    public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2) {
        Object[] args = { arg1, arg2 };
        return mInst.getMO(loader, key, args);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2, Object arg3) {
        Object[] args = { arg1, arg2, arg3 };
        return mInst.getMO(loader, key, args);
    }
}
