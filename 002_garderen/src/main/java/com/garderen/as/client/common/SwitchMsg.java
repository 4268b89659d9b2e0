/*
 * Serves localized message objects from one resource bundle through a single shared MsgCat
 * instance created at class load. Every overload packs its zero to three arguments into an array
 * and calls getMO, with either the caller's class loader or, by default, the one that loaded this
 * class. The numeric-string ids are message keys; SwitchState parses ids one to eight into its
 * integer values and maps each value back to its key here, so state text and values stay tied.
 */
package com.garderen.as.client.common;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class SwitchMsg extends MsgCat {
    private static final String BUNDLE = "com.garderen.as.client.common.SwitchMsg";
    private static final int PACKAGE_ID = 417;

    // message ids
    public static final String ENABLED = "1";
    public static final String DISABLED = "2";
    public static final String ON = "3";
    public static final String OFF = "4";
    public static final String TRUE = "5";
    public static final String FALSE = "6";
    public static final String ACTIVE = "7";
    public static final String INACTIVE = "8";
    public static final String ERR_INSTANTIATE_CLASS = "9";
    public static final String ERR_INVALID_STATE = "10";
    public static final String JOB_CREATION_SWITCH_DESC = "11";

    /**
     * Built once at class load; the private constructor keeps this the only instance.
     */
    private static SwitchMsg mInst = new SwitchMsg(26, BUNDLE, PACKAGE_ID); 

    private SwitchMsg(int productId, String bundleName, int packageId) {
        super(productId, bundleName, packageId);
    }

    /**
     * The array is passed as given, while getMsgObject(key) passes null rather than an empty
     * array.
     */
    public static MsgObject getMsgObject(String key, Object[] args) {    	
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    public static MsgObject getMsgObject(String key) {    	
        return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
    }

    public static MsgObject getMsgObject(String key, Object arg) {
        Object[] args = new Object[] {arg};
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    public static MsgObject getMsgObject(String key, Object arg1, Object arg2) {
        Object[] args = new Object[] {arg1, arg2};
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    public static MsgObject getMsgObject(String key, Object arg1, Object arg2, Object arg3) {
        Object[] args = new Object[] {arg1, arg2, arg3};
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    /**
     * These overloads let callers resolve the bundle through a class loader other than the one
     * that loaded this class.
     */
    public static MsgObject getMsgObject(ClassLoader loader, String key, Object[] args) {
        return mInst.getMO(loader, key, args);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String key) {
        return mInst.getMO(loader, key, null);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg) {
        Object[] args = new Object[] {arg};
        return mInst.getMO(loader, key, args);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2) {
        Object[] args = new Object[] {arg1, arg2};
        return mInst.getMO(loader, key, args);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2, Object arg3) {
        Object[] args = new Object[] {arg1, arg2, arg3};
        return mInst.getMO(loader, key, args);
    }
}
