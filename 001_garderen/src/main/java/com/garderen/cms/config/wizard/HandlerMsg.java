/*
 * Serves as the message catalog for one resource bundle, declaring thirteen keys, "1" to "13", and
 * one instance built when the class loads. Each static getMsgObject overload packs up to three
 * loose arguments into an array in call order, or passes null when there are none, and forwards it
 * with the key to the inherited getMO. The first five overloads use this class's own loader, and
 * the last five use the caller's loader.
 */
package com.garderen.cms.config.wizard;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class HandlerMsg extends MsgCat {
    private static final String BUNDLE = "com.garderen.cms.config.wizard.HandlerMsg";

    private static final int PACKAGE_ID = 210;

    /**
     * Keys are strings: "10" to "13" are two-character keys, so use these constants instead of
     * building keys by hand.
     */
    public static final String HANDLERMSG_TITLE = "1";

    public static final String PANEL_HANDLERTYPE_2 = "2";

    public static final String WIDGET_LABEL_3 = "3";

    public static final String WIDGET_HANDLER_TYPE_4 = "4";

    /**
     * Key "5", one of the thirteen keys this catalog declares.
     */
    public static final String ITEM_OTHER_5 = "5";

    public static final String PANEL_HANDLER_CLASSNAME_6 = "6";

    public static final String WIDGET_LABEL_7 = "7";

    public static final String WIDGET_HANDLER_CLASS_8 = "8";

    public static final String PANEL_HANDLER_ARGS_9 = "9";

    public static final String WIDGET_LABEL_10 = "10";

    public static final String WIDGET_HANDLER_CLASS_11 = "11";

    public static final String PANEL_CONFIRM_PANEL_12 = "12";

    public static final String WIDGET_LABEL_13 = "13";

    /**
     * Created eagerly with product id 8, the bundle name and 210, the same value as PACKAGE_ID.
     */
    private static HandlerMsg mInst = new HandlerMsg(8, BUNDLE, 210);

    private HandlerMsg(int productId, String bundle, int packageId) {
        super(productId, bundle, packageId);
    }

    public static MsgObject getMsgObject(String key, Object[] args) {
        // A caller-built array is passed on as it is.
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    public static MsgObject getMsgObject(String key) {
        // With no arguments, null is the array handed on.
        return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
    }

    public static MsgObject getMsgObject(String key, Object arg1) {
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
        // For example, (WIDGET_HANDLER_CLASS_11, a, b, c) builds {a, b, c} and calls getMO(loader,
        // "11", {a, b, c}).
        Object[] args = new Object[3];
        args[0] = arg1;
        args[1] = arg2;
        args[2] = arg3;

        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String key, Object[] args) {
        // Same lookup as above, but the caller's loader replaces this class's loader.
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
        // The arguments keep their order at indexes 0 to 2.
        Object[] args = new Object[3];
        args[0] = arg1;
        args[1] = arg2;
        args[2] = arg3;

        return mInst.getMO(loader, key, args);
    }
}
