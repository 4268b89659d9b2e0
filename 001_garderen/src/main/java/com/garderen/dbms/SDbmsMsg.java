package com.garderen.dbms;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * A message object wrapper around MsgCat.
 */
public final class SDbmsMsg extends MsgCat {

    /**
     * Properties file containing the message text.
     */
    private static final String BUNDLE = "com.garderen.dbms.SDbmsMsg";

    /**
     * Package ID.
     */
    private static final int PACKAGE_ID = 999;

    /**
     * MessageObject Key (MOKEY).
     */
    public static final String ERR_CLOSE_CONNECTION = "1";
    /**
     * Each constant is passed to getMO as the lookup key into BUNDLE, so values must stay unique
     * and match the bundle entries.
     */
    public static final String ERR_CLOSE_RESULTS = "2";
    public static final String ERR_CONFIG = "3";
    public static final String ERR_CONNECTION_POOL_ALREADY_EXISTS = "4";
    public static final String ERR_CONNECTION_POOL_EXHAUSTED = "5";
    public static final String GENERIC_METHOD_ERROR = "6";
    public static final String CONNECTION_POOL_MAX_CONNECTIONS = "7";
    public static final String CONNECTION_POOL_MAX_CONNECTIONS_DESC = "8";
    public static final String CONNECTION_POOL_NUM_CONNECTIONS = "9";
    public static final String CONNECTION_POOL_NUM_CONNECTIONS_DESC = "10";
    public static final String CONNECTION_POOL_CONNECTION_HIGH = "11";
    public static final String CONNECTION_POOL_CONNECTION_HIGH_DESC = "12";
    public static final String CONNECTION_POOL_ACTIVE_CONNECTIONS = "13";
    public static final String CONNECTION_POOL_ACTIVE_CONNECTIONS_DESC = "14";
    public static final String RAW_MESSAGE = "15";

    /**
     * Singleton instance.
     */
    private static SDbmsMsg mInst = new SDbmsMsg(PACKAGE_ID, BUNDLE, PACKAGE_ID);

    /**
     * Constructor used to create singleton instance.
     */
    private SDbmsMsg(int productId, String bundleName, int packageId) {
        // PACKAGE_ID is passed as both the product id and the package id.
        super(productId, bundleName, packageId);
    }

    /**
     * Get message object given key and substitution values.
     *
     * @param key  MOKEY value
     * @param args array of substitution values
     */
    public static MsgObject getMsgObject(String key, Object[] args) {
        // Resolves the bundle through this class's own loader. The loader overloads below let
        // callers supply a different one.
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    /**
     * Get message object given key.
     *
     * @param key MOKEY value
     */
    public static MsgObject getMsgObject(String key) {
        // The key-only form passes null args rather than an empty array.
        return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
    }

    /**
     * Get message object given key and one substitution value.
     *
     * @param key MOKEY value
     */
    public static MsgObject getMsgObject(String key, Object arg) {
        // A single argument is always wrapped, so a null argument still gives a one-element array,
        // unlike the key-only overload.
        Object[] args = {arg};
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    /**
     * Get message object given key and two substitution values.
     *
     * @param key MOKEY value
     */
    public static MsgObject getMsgObject(String key, Object arg1, Object arg2) {
        Object[] args = {arg1, arg2};
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    /**
     * Get message object given key and three substitution values.
     *
     * @param key MOKEY value
     */
    public static MsgObject getMsgObject(String key, Object arg1, Object arg2, Object arg3) {
        Object[] args = {arg1, arg2, arg3};
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    /**
     * Get message object given key and substitution values.
     *
     * @param loader classloader
     * @param key    MOKEY value
     * @param args   array of substitution values
     */
    public static MsgObject getMsgObject(ClassLoader loader, String key, Object[] args) {
        // Same lookup as above, but through the given loader instead of this class's.
        return mInst.getMO(loader, key, args);
    }

    /**
     * Get message object given key.
     *
     * @param loader classloader
     * @param key    MOKEY value
     */
    public static MsgObject getMsgObject(ClassLoader loader, String key) {
        return mInst.getMO(loader, key, null);
    }

    /**
     * Get message object given key and one substitution value.
     *
     * @param loader classloader
     * @param key    MOKEY value
     */
    public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg) {
        Object[] args = {arg};
        return mInst.getMO(loader, key, args);
    }

    /**
     * Get message object given key and two substitution values.
     *
     * @param loader classloader
     * @param key    MOKEY value
     */
    public static MsgObject getMsgObject(ClassLoader loader, String key,
                                         Object arg1, Object arg2) {
        Object[] args = {arg1, arg2};
        return mInst.getMO(loader, key, args);
    }

    /**
     * Get message object given key and three substitution values.
     *
     * @param loader classloader
     * @param key    MOKEY value
     */
    public static MsgObject getMsgObject(ClassLoader loader, String key,
                                         Object arg1, Object arg2, Object arg3) {
        Object[] args = {arg1, arg2, arg3};
        return mInst.getMO(loader, key, args);
    }
}
