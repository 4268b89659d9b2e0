/*
 * Message catalog for the multi-COE UI. One instance, built in a static initializer, serves
 * localized messages by key through the static getMsgObject overloads. Each overload packs up to
 * three arguments into an array, or passes null, and delegates to the inherited getMO using either
 * this class's loader or one the caller supplies.
 */
package com.garderen.as.ui.cm.multicoe;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class MultiCoeMsg extends MsgCat {
    /**
     * The static initializer passes the same bundle name and package id as literals, so changing
     * these constants alone does not change the catalog used.
     */
    private static final String BUNDLE = "com.garderen.as.ui.cm.multicoe.MultiCoeMsg";
    private static final int PACKAGE_ID = 416;
    
    /**
     * Keys 1 and 2 resolve to the URL context paths read by MultiCOEConstants; the rest name
     * labels, tooltips, confirmations and validation messages.
     */
    public static final String URL_CONTEXT_MULTICOE = "1";
    public static final String URL_CONTEXT_MULTICOE_CCE = "2";
    
    public static final String TXT_LBL_COLUMN_ACTIVE = "3";
    public static final String TXT_LBL_COLUMN_INDEX = "4";
    
    public static final String DELETE_BTN_CONFIRMATION = "5";
    public static final String REMOVE_BTN_CONFIRMATION = "6";
    
    public static final String TXT_LBL_BTN_REMOVE = "7";
    public static final String TXT_LBL_BTN_DELETE = "8";
    
    public static final String TXT_TOOLTIP_BTN_REMOVE = "9";
    public static final String TXT_TOOLTIP_BTN_DELETE = "10";
    
    public static final String TXT_LBL_BTN_REINITIALIZE = "11";
    public static final String TXT_LBL_BTN_APPEND = "12";
    public static final String TXT_LBL_BTN_REPLACE = "13";
    
    public static final String TXT_LBL_BTN_ACTIVATE = "14";
    public static final String TXT_LBL_BTN_DEACTIVATE = "15";
    
    public static final String MSG_SELECT_TARGET_PRJ = "16";
    
    public static final String MSG_MIN_VIOLATED = "18";
    public static final String MSG_MAX_VIOLATED = "19";
    
    public static final String MULTICOE_PERSISTOR_CLASSNAME = "20";
    
    public static final String TXT_LBL_SHEET_LINKED_ASSETS = "21";
    
    public static final String MSG_NO_RELATION_ATTR = "22";
    public static final String MSG_NO_DUPLICATES_ALLOWED = "23";
    
    
    public static final String MSG_CTD_NOT_ASSOCIATED = "24";
    public static final String TXT_LBL_LISTVIEW = "25";
    public static final String MSG_UNEXPECTED_ERROR = "26";
    
    public static final String TXT_VALUE_ACTIVE = "27";
    public static final String TXT_VALUE_NON_ACTIVE = "28";
    
    public static final String TITLE_TEXT_SELECT_TARGET_PROJECT = "29";
    
    /**
     * Set once by the static initializer below; every getMsgObject overload reads it.
     */
    private static MultiCoeMsg mInst;
    
    /**
     * Private so the static initializer is the only place an instance is made.
     */
    private MultiCoeMsg(int productId, String bundleName, int packageId) {
        super(productId, bundleName, packageId);
    }
    
    static {
        mInst = new MultiCoeMsg(26, "com.garderen.as.ui.cm.multicoe.MultiCoeMsg", 416);
    }

    public static MsgObject getMsgObject(String key, Object vars[]) {
        // Uses the class loader that loaded this catalog class to find the bundle; the loader
        // overloads below let a caller pick a different one.
        return mInst.getMO(mInst.getClass().getClassLoader(), key, vars);
    }


    public static MsgObject getMsgObject(String key) {
        // Passes null rather than an empty array when there are no arguments.
        return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
    }

    public static MsgObject getMsgObject(String key, Object arg0) {
        // Wraps the argument in a one-element array; the two- and three-argument versions build
        // their arrays in parameter order.
        Object vars[] = { arg0 };
        return mInst.getMO(mInst.getClass().getClassLoader(), key, vars);
    }

    public static MsgObject getMsgObject(String key, Object arg0, Object arg1) {
        Object vars[] = { arg0, arg1 };

        return mInst.getMO(mInst.getClass().getClassLoader(), key, vars);
    }

    public static MsgObject getMsgObject(String key, Object arg0, Object arg1,Object arg2) {
        Object vars[] = { arg0, arg1,arg2 };

        return mInst.getMO(mInst.getClass().getClassLoader(), key, vars);
    }
    
    /**
     * Same lookups as above, resolved through the given loader instead of this class's own.
     */
    public static MsgObject getMsgObject(ClassLoader loader, String key, Object vars[]) {
        return mInst.getMO(loader, key, vars);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String key) {
        return mInst.getMO(loader, key, null);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg0) {
        Object vars[] = { arg0 };

        return mInst.getMO(loader, key, vars);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg0, Object arg1) {
        Object vars[] = { arg0, arg1 };

        return mInst.getMO(loader, key, vars);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg0, Object arg1, Object arg2) {
        Object vars[] = { arg0, arg1, arg2 };

        return mInst.getMO(loader, key, vars);
    }

}
