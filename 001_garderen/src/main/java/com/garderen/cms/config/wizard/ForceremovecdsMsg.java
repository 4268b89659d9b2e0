/*
 * Serves as the message catalog for one resource bundle, with three numeric-string keys and one
 * shared instance made when the class loads. Each static getMsgObject overload collects zero to
 * three loose arguments into an array, or null when there are none, and then calls the inherited
 * getMO on that instance with a loader and a key. Loader-less overloads use the loader of this
 * class.
 */
package com.garderen.cms.config.wizard;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class ForceremovecdsMsg extends MsgCat {
    private static final String BUNDLE = "com.garderen.cms.config.wizard.ForceremovecdsMsg";

    private static final int PACKAGE_ID = 239;

    /**
     * Keys "1", "2" and "3" are what callers pass as the key argument.
     */
    public static final String REMOVECDSMSG_TITLE = "1";

    public static final String PANEL_CONFIRM_2 = "2";

    public static final String WIDGET_LABEL_3 = "3";

    /**
     * Made eagerly with product id 8, the bundle name and 239, which equals PACKAGE_ID; all the
     * lookups below share it.
     */
    private static ForceremovecdsMsg mInst = new ForceremovecdsMsg(8, BUNDLE, 239);

    private ForceremovecdsMsg(int productId, String bundle, int packageId) {
        super(productId, bundle, packageId);
    }

    public static MsgObject getMsgObject(String key, Object[] args) {
        // Since the class is final, getClass() names this class, so its defining loader is used.
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    public static MsgObject getMsgObject(String key) {
        return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
    }

    public static MsgObject getMsgObject(String key, Object arg1) {
        // One loose argument becomes a one-element array: (PANEL_CONFIRM_2, x) gives getMO(loader,
        // "2", {x}).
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
        // No arguments means null, not an empty array, is handed to getMO.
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
        // A fresh three-slot array holds arg1, arg2 and arg3 in that order.
        Object[] args = new Object[3];
        args[0] = arg1;
        args[1] = arg2;
        args[2] = arg3;

        return mInst.getMO(loader, key, args);
    }
}
