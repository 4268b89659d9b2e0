/*
 * Serves as the message catalog for one resource bundle, holding three numeric-string keys and one
 * shared instance created at class load. Each static getMsgObject overload packs up to three
 * arguments into an array in the order given and forwards it with a key to the inherited getMO.
 * Overloads without a loader use the loader of this class, and the others use the caller's loader.
 */
package com.garderen.cms.config.wizard;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class Dt_generic_endMsg extends MsgCat {
    private static final String BUNDLE = "com.garderen.cms.config.wizard.Dt_generic_endMsg";

    private static final int PACKAGE_ID = 208;

    /**
     * Keys run "1" to "3" and are the values callers pass as the key parameter.
     */
    public static final String DT_GENERIC_ENDMSG_TITLE = "1";

    public static final String PANEL_CONFIRM_PANEL_2 = "2";

    public static final String WIDGET_LABEL_3 = "3";

    /**
     * Created eagerly with product id 8, the bundle name and 208, which matches PACKAGE_ID; every
     * overload below goes through this one instance.
     */
    private static Dt_generic_endMsg mInst = new Dt_generic_endMsg(8, BUNDLE, 208);

    private Dt_generic_endMsg(int productId, String bundle, int packageId) {
        super(productId, bundle, packageId);
    }

    public static MsgObject getMsgObject(String key, Object[] args) {
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    public static MsgObject getMsgObject(String key) {
        // A key with no arguments sends null as the argument array.
        return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
    }

    public static MsgObject getMsgObject(String key, Object arg1) {
        Object[] args = new Object[1];
        args[0] = arg1;
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    public static MsgObject getMsgObject(String key, Object arg1, Object arg2) {
        // The argument order is kept, so (WIDGET_LABEL_3, a, b) reaches getMO as key "3" with {a,
        // b}.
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
        // The caller's loader is passed through unchanged in place of this class's loader.
        return mInst.getMO(loader, key, args);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String key) {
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

    /**
     * The three arguments fill slots 0, 1 and 2 in the order given.
     */
    public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2, Object arg3) {
        Object[] args = new Object[3];
        args[0] = arg1;
        args[1] = arg2;
        args[2] = arg3;

        return mInst.getMO(loader, key, args);
    }
}
