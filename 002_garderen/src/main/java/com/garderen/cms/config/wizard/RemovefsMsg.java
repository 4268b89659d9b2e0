/*
 * Provides lookups into a second message bundle in the same way, through one private instance
 * created at class load with product id 8, this bundle name and package id 246. Every static
 * getMsgObject call passes the key, its arguments packed into an Object array (or null when there
 * are none) and a class loader to the inherited getMO.
 */
package com.garderen.cms.config.wizard;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class RemovefsMsg extends MsgCat {

    /**
     * Private, so mInst is the only instance.
     */
    private RemovefsMsg(int productId, String bundleName, int packageId) {
        super(productId, bundleName, packageId);
    }

    /**
     * Overloads without a loader use RemovefsMsg's own class loader; the others take the loader
     * from the caller.
     */
    public static MsgObject getMsgObject(String key, Object args[]) {
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    public static MsgObject getMsgObject(String key) {
        return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
    }

    public static MsgObject getMsgObject(String key, Object arg) {
        // A null arg still becomes a one-element array.
        Object args[] = {
            arg
        };
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    public static MsgObject getMsgObject(String key, Object arg1, Object arg2) {
        Object args[] = {
            arg1, arg2
        };
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    public static MsgObject getMsgObject(String key, Object arg1, Object arg2, Object arg3) {
        Object args[] = {
            arg1, arg2, arg3
        };
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String key, Object args[]) {
        return mInst.getMO(loader, key, args);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String key) {
        return mInst.getMO(loader, key, null);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg) {
        Object args[] = {
            arg
        };
        return mInst.getMO(loader, key, args);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2) {
        Object args[] = {
            arg1, arg2
        };
        return mInst.getMO(loader, key, args);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2, Object arg3) {
        Object args[] = {
            arg1, arg2, arg3
        };
        return mInst.getMO(loader, key, args);
    }

    private static final String BUNDLE = "com.garderen.cms.config.wizard.RemovefsMsg";

    private static final int PACKAGE_ID = 246;

    /**
     * Keys run from "1" to "6". Only the string value is used as the key, so the number in a
     * constant's name need not match it; WIDGET_LABEL_1, for example, maps to key "6".
     */
    public static final String REMOVEFSMSG_TITLE = "1";

    public static final String PANEL_FSLIST_2 = "2";

    public static final String WIDGET_F_S_ID_3 = "3";

    public static final String PANEL_CONFIRM_4 = "4";

    public static final String WIDGET_F_S_ID_5 = "5";

    public static final String WIDGET_LABEL_1 = "6";

    /**
     * BUNDLE and PACKAGE_ID are compile-time constants, so their values are set before this
     * initializer runs.
     */
    private static RemovefsMsg mInst = new RemovefsMsg(8, BUNDLE, PACKAGE_ID);

}
