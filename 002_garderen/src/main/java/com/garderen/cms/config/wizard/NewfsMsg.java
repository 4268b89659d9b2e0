/*
 * Provides lookups into one message bundle through a single private instance, created when the
 * class loads with product id 8, this bundle name and package id 227. Each static getMsgObject
 * overload packs its zero to three arguments into an Object array, or passes null when there are
 * none. It then hands the key, the array and a class loader to the inherited getMO. Callers name
 * messages through the string key constants below.
 */
package com.garderen.cms.config.wizard;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class NewfsMsg extends MsgCat {

    /**
     * Private, so the static mInst is the only instance; the three values go unchanged to the
     * MsgCat constructor.
     */
    private NewfsMsg(int productId, String bundleName, int packageId) {
        super(productId, bundleName, packageId);
    }

    /**
     * Overloads without a loader argument use NewfsMsg's own class loader. The class is final, so
     * mInst.getClass() can only be NewfsMsg.
     */
    public static MsgObject getMsgObject(String key, Object args[]) {
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    public static MsgObject getMsgObject(String key) {
        // No arguments are passed as null, not as an empty array.
        return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
    }

    public static MsgObject getMsgObject(String key, Object arg) {
        // A null arg still produces a one-element array, not a null array.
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

    /**
     * Same as the overloads above, except that the caller supplies the class loader given to
     * getMO.
     */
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

    private static final String BUNDLE = "com.garderen.cms.config.wizard.NewfsMsg";

    private static final int PACKAGE_ID = 227;

    /**
     * Only each constant's string value reaches getMO as the key. The values run from "1" to "20"
     * in declaration order.
     */
    public static final String NEWFSMSG_TITLE = "1";

    public static final String PANEL_IDENTIFIER_2 = "2";

    public static final String WIDGET_LABEL_3 = "3";

    public static final String WIDGET_INSTANCE_IDENTIFIER_4 = "4";

    public static final String WIDGET_INSTANCE_DESCRIPTION_5 = "5";

    public static final String PANEL_MOUNTPATH_6 = "6";

    public static final String WIDGET_LABEL_7 = "7";

    public static final String WIDGET_FILE_SRC_DIRECTORY_8 = "8";

    public static final String PANEL_CMSWRITE_9 = "9";

    public static final String WIDGET_LABEL_10 = "10";

    public static final String WIDGET_C_M_S_WRITABLE_11 = "11";

    public static final String ITEM_YES_12 = "12";

    public static final String ITEM_NO_13 = "13";

    public static final String PANEL_CREATE_SCAN_14 = "14";

    public static final String WIDGET_LABEL_15 = "15";

    public static final String WIDGET_CREATE_SCAN_16 = "16";

    public static final String ITEM_YES_17 = "17";

    public static final String ITEM_NO_18 = "18";

    public static final String PANEL_CONFIRM_PANEL_19 = "19";

    public static final String WIDGET_LABEL_20 = "20";

    /**
     * BUNDLE and PACKAGE_ID are compile-time constants, so they already hold their values when
     * this initializer runs, even though it is declared after them.
     */
    private static NewfsMsg mInst = new NewfsMsg(8, BUNDLE, PACKAGE_ID);

}
