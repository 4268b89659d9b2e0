/*
 * Serves as the message catalog for one resource bundle, with eleven keys, "1" to "11", and one
 * shared instance created when the class loads. Each static getMsgObject overload forwards a
 * loader, a key and an argument array, or null when there are no arguments, to the inherited getMO
 * on that instance. Overloads without a loader use the one that loaded this class, and the others
 * take the caller's loader.
 */
package com.garderen.cms.config.wizard;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class ManagefsMsg extends MsgCat {
    private static final String BUNDLE = "com.garderen.cms.config.wizard.ManagefsMsg";

    private static final int PACKAGE_ID = 211;

    /**
     * Keys are numeric strings; "10" and "11" have two characters, so pass these constants rather
     * than ints.
     */
    public static final String MANAGEFSMSG_TITLE = "1";

    public static final String PANEL_FS_NAME_2 = "2";

    public static final String WIDGET_LABEL_3 = "3";

    public static final String WIDGET_F_S_NAME_4 = "4";

    public static final String PANEL_FS_ACTION_5 = "5";

    public static final String WIDGET_LABEL_6 = "6";

    public static final String WIDGET_F_S_ACTION_7 = "7";

    /**
     * Key "8", one of the eleven keys declared here.
     */
    public static final String ITEM_CREATE_SCAN_8 = "8";

    public static final String ITEM_REMOVE_SCAN_9 = "9";

    public static final String PANEL_CONFIRM_PANEL_10 = "10";

    public static final String WIDGET_LABEL_11 = "11";

    /**
     * Built once with product id 8, the bundle name and 211, which matches PACKAGE_ID.
     */
    private static ManagefsMsg mInst = new ManagefsMsg(8, BUNDLE, 211);

    private ManagefsMsg(int productId, String bundle, int packageId) {
        super(productId, bundle, packageId);
    }

    public static MsgObject getMsgObject(String key, Object[] args) {
        // Since the class is final, getClass() is always this class, so its own loader is used.
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    public static MsgObject getMsgObject(String key) {
        return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
    }

    public static MsgObject getMsgObject(String key, Object arg1) {
        // e.g. (ITEM_CREATE_SCAN_8, x) becomes getMO(loader, "8", {x}).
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
        // With no arguments, null is passed as the array.
        return mInst.getMO(loader, key, null);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1) {
        Object[] args = new Object[1];
        args[0] = arg1;
        return mInst.getMO(loader, key, args);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2) {
        // The two arguments keep their call order at indexes 0 and 1.
        Object[] args = new Object[2];
        args[0] = arg1;
        args[1] = arg2;

        return mInst.getMO(loader, key, args);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2, Object arg3) {
        // A new three-element array is built on every call, holding the arguments in order.
        Object[] args = new Object[3];
        args[0] = arg1;
        args[1] = arg2;
        args[2] = arg3;

        return mInst.getMO(loader, key, args);
    }
}
