/*
 * Serves as the message catalog for one resource bundle, with three numeric-string keys and a
 * single instance created at class load. The static getMsgObject overloads turn zero to three
 * loose arguments into an array, or null for none, and call the inherited getMO with that array,
 * the key and a loader. Without an explicit loader, the loader of this class is used.
 */
package com.garderen.cms.config.wizard;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class ForceremovevctdMsg extends MsgCat {
    private static final String BUNDLE = "com.garderen.cms.config.wizard.ForceremovevctdMsg";

    private static final int PACKAGE_ID = 251;

    /**
     * Keys "1" to "3" are what callers pass as the key parameter.
     */
    public static final String REMOVEVCTDMSG_TITLE = "1";

    public static final String PANEL_CONFIRM_2 = "2";

    public static final String WIDGET_LABEL_3 = "3";

    /**
     * Built once with product id 8, the bundle name and 251, which matches PACKAGE_ID; every
     * overload uses this instance.
     */
    private static ForceremovevctdMsg mInst = new ForceremovevctdMsg(8, BUNDLE, 251);

    private ForceremovevctdMsg(int productId, String bundle, int packageId) {
        super(productId, bundle, packageId);
    }

    public static MsgObject getMsgObject(String key, Object[] args) {
        // The loader comes from this final class itself, because getClass() cannot return a
        // subclass.
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    public static MsgObject getMsgObject(String key) {
        return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
    }

    public static MsgObject getMsgObject(String key, Object arg1) {
        // e.g. (PANEL_CONFIRM_2, x) becomes getMO(loader, "2", {x}).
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
        // With no arguments, null rather than an empty array is sent.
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
        // The three arguments are stored at indexes 0, 1 and 2 in the order given.
        Object[] args = new Object[3];
        args[0] = arg1;
        args[1] = arg2;
        args[2] = arg3;

        return mInst.getMO(loader, key, args);
    }
}
