/*
 * Serves as the message catalog for one resource bundle, declaring six numeric-string keys and one
 * instance created at class load. The static getMsgObject overloads only shape their inputs: they
 * put up to three loose arguments into a new array, or pass null when there are none, and then
 * forward the loader, key and array to the inherited getMO. Overloads without a loader supply the
 * loader of this class.
 */
package com.garderen.cms.config.wizard;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class DtallhandlerMsg extends MsgCat {
    private static final String BUNDLE = "com.garderen.cms.config.wizard.DtallhandlerMsg";

    private static final int PACKAGE_ID = 209;

    /**
     * Keys "1" to "6" are plain strings, so callers should use these constants rather than ints.
     */
    public static final String DTALLHANDLERMSG_TITLE = "1";

    public static final String PANEL_HANDLER_TYPE_2 = "2";

    public static final String WIDGET_LABEL_3 = "3";

    public static final String WIDGET_HANDLER_I_D_4 = "4";

    public static final String PANEL_CONFIRMPANEL_5 = "5";

    public static final String WIDGET_LABEL_6 = "6";

    /**
     * Created once with product id 8, the bundle name and 209, the same value as PACKAGE_ID.
     */
    private static DtallhandlerMsg mInst = new DtallhandlerMsg(8, BUNDLE, 209);

    private DtallhandlerMsg(int productId, String bundle, int packageId) {
        super(productId, bundle, packageId);
    }

    public static MsgObject getMsgObject(String key, Object[] args) {
        // An explicit array is forwarded as it is, without being repacked.
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    public static MsgObject getMsgObject(String key) {
        // With no arguments, null is sent on as the array.
        return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
    }

    public static MsgObject getMsgObject(String key, Object arg1) {
        Object[] args = new Object[1];
        args[0] = arg1;
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    public static MsgObject getMsgObject(String key, Object arg1, Object arg2) {
        // A new two-element array is built on each call, e.g. (WIDGET_HANDLER_I_D_4, p, q) becomes
        // getMO(loader, "4", {p, q}).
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
        // Same as the overload above, except that the caller's loader replaces this class's own
        // loader.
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

    public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2, Object arg3) {
        // The three arguments keep their order, landing at indexes 0 to 2.
        Object[] args = new Object[3];
        args[0] = arg1;
        args[1] = arg2;
        args[2] = arg3;

        return mInst.getMO(loader, key, args);
    }
}
