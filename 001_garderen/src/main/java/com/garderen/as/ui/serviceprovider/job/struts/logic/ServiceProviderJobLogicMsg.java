/*
 * Message catalog for this package: a single shared instance, built in a static initializer from
 * product id 26, the bundle name and package id 256, turns message keys into MsgObject values
 * through the inherited getMO.
 */
package com.garderen.as.ui.serviceprovider.job.struts.logic;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class ServiceProviderJobLogicMsg extends MsgCat {
    /**
     * Bundle name handed to MsgCat; it equals this class's fully qualified name.
     */
    private static final String BUNDLE = "com.garderen.as.ui.serviceprovider.job.struts.logic.ServiceProviderJobLogicMsg";
    private static final int PACKAGE_ID = 256;

    // message keys
    public static final String ERR_NEW_JOB_COMMIT_FAILED = "1";

    // private message catalog instance
    private static ServiceProviderJobLogicMsg mInst;

    // initialize member attributes
    static {
        // Runs when the class is initialised, before any static getMsgObject call, so mInst is set
        // inside them.
        mInst = new ServiceProviderJobLogicMsg(26, BUNDLE, PACKAGE_ID);
    }

    // constructor
    private ServiceProviderJobLogicMsg(int productId, String bundleName, int packageId) {
        super(productId, bundleName, packageId);
    }

    /**
     * Overloads without a ClassLoader use the loader of this catalog's class; the one- to
     * three-argument forms wrap their arguments in an Object array, and the key-only form passes
     * null.
     */
    public static MsgObject getMsgObject(String key, Object[] args) {
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    public static MsgObject getMsgObject(String key) {
        return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
    }

    public static MsgObject getMsgObject(String key, Object arg) {
        Object[] args = { arg };

        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    public static MsgObject getMsgObject(String key, Object arg1, Object arg2) {
        Object[] args = { arg1, arg2 };

        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    public static MsgObject getMsgObject(String key, Object arg1, Object arg2, Object arg3) {
        Object[] args = { arg1, arg2, arg3 };

        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    /**
     * Overloads taking a ClassLoader pass it unchanged to getMO, otherwise mirroring the forms
     * above.
     */
    public static MsgObject getMsgObject(ClassLoader loader, String key, Object[] args) {
        return mInst.getMO(loader, key, args);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String key) {
        return mInst.getMO(loader, key, null);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg) {
        Object[] args = { arg };

        return mInst.getMO(loader, key, args);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2) {
        Object[] args = { arg1, arg2 };

        return mInst.getMO(loader, key, args);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2, Object arg3) {
        Object[] args = { arg1, arg2, arg3 };

        return mInst.getMO(loader, key, args);
    }

}
