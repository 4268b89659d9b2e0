/*
 * Serves as the message catalog for one resource bundle, declaring three numeric-string keys and
 * one instance created at class load. Every static getMsgObject overload ends in a call to the
 * inherited getMO with a loader, a key and either an argument array or null. Overloads that take
 * no loader use this class's own loader, and the rest pass on the caller's loader.
 */
package com.garderen.cms.config.wizard;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class ForceremovestageMsg extends MsgCat {
    private static final String BUNDLE = "com.garderen.cms.config.wizard.ForceremovestageMsg";

    private static final int PACKAGE_ID = 250;

    /**
     * The keys are "1" to "3" and are used as lookup keys, not as numbers.
     */
    public static final String REMOVESTAGEMSG_TITLE = "1";

    public static final String PANEL_CONFIRM_2 = "2";

    public static final String WIDGET_LABEL_3 = "3";

    /**
     * Initialised once with product id 8, the bundle name and 250, the same value as PACKAGE_ID.
     */
    private static ForceremovestageMsg mInst = new ForceremovestageMsg(8, BUNDLE, 250);

    private ForceremovestageMsg(int productId, String bundle, int packageId) {
        super(productId, bundle, packageId);
    }

    public static MsgObject getMsgObject(String key, Object[] args) {
        // A caller-built array goes on to getMO unchanged.
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    public static MsgObject getMsgObject(String key) {
        return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
    }

    public static MsgObject getMsgObject(String key, Object arg1) {
        Object[] args = new Object[1];
        args[0] = arg1;
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    public static MsgObject getMsgObject(String key, Object arg1, Object arg2) {
        // Two loose arguments keep their order: (WIDGET_LABEL_3, a, b) reaches getMO as "3" with
        // {a, b}.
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
        // With no arguments, null is forwarded as the array.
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
        // arg1 to arg3 fill indexes 0 to 2 of a new array on each call.
        Object[] args = new Object[3];
        args[0] = arg1;
        args[1] = arg2;
        args[2] = arg3;

        return mInst.getMO(loader, key, args);
    }
}
