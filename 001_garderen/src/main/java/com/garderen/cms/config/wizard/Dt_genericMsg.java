/*
 * Serves as a message catalog for one resource bundle: a single instance, built when the class
 * loads, answers every static getMsgObject call by handing a class loader, a key and an optional
 * argument array to the inherited getMO. Overloads without a loader use this class's own loader,
 * while the others let the caller choose one.
 */
package com.garderen.cms.config.wizard;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class Dt_genericMsg extends MsgCat {
    private static final String BUNDLE = "com.garderen.cms.config.wizard.Dt_genericMsg";

    private static final int PACKAGE_ID = 207;

    /**
     * Keys are short numeric strings, and "1" is the only key this catalog declares.
     */
    public static final String DT_GENERICMSG_TITLE = "1";

    /**
     * Built once at class load; BUNDLE is a compile-time constant, so it is already set here, and
     * 207 is the same value as PACKAGE_ID.
     */
    private static Dt_genericMsg mInst = new Dt_genericMsg(8, BUNDLE, 207);

    private Dt_genericMsg(int productId, String bundle, int packageId) {
        super(productId, bundle, packageId);
    }

    public static MsgObject getMsgObject(String key, Object[] args) {
        // Because the class is final, mInst.getClass() is always this class, so the loader is the
        // one that loaded this catalog.
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    public static MsgObject getMsgObject(String key) {
        return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
    }

    public static MsgObject getMsgObject(String key, Object arg1) {
        // Wraps the single argument in a one-element array, so ("1", "x") becomes getMO(loader,
        // "1", {"x"}).
        Object[] args = new Object[1];
        args[0] = arg1;
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    public static MsgObject getMsgObject(String key, Object arg1, Object arg2) {
        Object[] args = new Object[2];
        args[0] = arg1;
        args[1] = arg2;

        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    public static MsgObject getMsgObject(String key, Object arg1, Object arg2, Object arg3) {
        Object[] args = new Object[3];
        args[0] = arg1;
        args[1] = arg2;
        args[2] = arg3;

        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String key, Object[] args) {
        return mInst.getMO(loader, key, args);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String key) {
        // With no arguments, null rather than an empty array goes on to getMO.
        return mInst.getMO(loader, key, null);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1) {
        Object[] args = new Object[1];
        args[0] = arg1;
        return mInst.getMO(loader, key, args);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2) {
        Object[] args = new Object[2];
        args[0] = arg1;
        args[1] = arg2;

        return mInst.getMO(loader, key, args);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2, Object arg3) {
        Object[] args = new Object[3];
        args[0] = arg1;
        args[1] = arg2;
        args[2] = arg3;

        return mInst.getMO(loader, key, args);
    }
}
