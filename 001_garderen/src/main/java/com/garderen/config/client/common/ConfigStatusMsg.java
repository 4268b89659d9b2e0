package com.garderen.config.client.common;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * This class contains the message retrievers for the
 * ConfigStatus messages package.
 */
public final class ConfigStatusMsg extends MsgCat
{
    /** The bundle name **/
    private static final String BUNDLE = "com.garderen.config.client.common.ConfigStatusMsg";
    /** The package id **/
    private static final int PACKAGE_ID = 40;


    /** Unknown error
     */
    public static final String UNKNOWN_ERROR = "1";
    /** The operation was completely successful
     */
    public static final String OK = "2";
    /** The operation was completely successful, but some exceptions occured
        during the successful operation.
     */
    public static final String INFO = "3";
    /** The operation encountered problems but was able to suceed and continue.
     */
    public static final String WARNING = "4";
    /** The operation encountered a failure and could not be completed.  This could mean
        that an action _did_ take place but could not be completed. */
    public static final String ERROR = "5";
    /** Summary
     */
    public static final String SUMMARY = "6";
    /** Details
     */
    public static final String DETAILS = "7";
    /** General error. Used to show a generic error message
     */
    public static final String GENERAL_ERROR = "8";

    /** The instance
     */
    private static ConfigStatusMsg mInst = new ConfigStatusMsg(8, BUNDLE, PACKAGE_ID);


    /** The constructor, it can not be called
     */    
    private ConfigStatusMsg(int productId, String bundleName, int packageId)
    {
        // All lookups go through the single instance built from BUNDLE and PACKAGE_ID. The key
        // constants above must match entries in that bundle.
        super(productId, bundleName, packageId);
    }

    /**
     * Overloads without a loader look up the bundle through this class's own class loader. The
     * loader overloads let callers supply another one.
     */
    public static MsgObject getMsgObject(String key, Object[] params)
    {
    	return mInst.getMO(mInst.getClass().getClassLoader(), key, params);
    }
    
    public static MsgObject getMsgObject(String key)
    {
        // Passes no parameters, for messages without placeholders.
        return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
    }

    public static MsgObject getMsgObject(String key, Object param)
    {
        // A single parameter is wrapped in a one-element array, so a null argument still counts as
        // one parameter, unlike the key-only overload.
        Object [] params = { param };
        return mInst.getMO(mInst.getClass().getClassLoader(), key, params);
    }

    public static MsgObject getMsgObject(String key, Object param1, Object param2)
    {
        Object [] params = { param1, param2 };
        return mInst.getMO(mInst.getClass().getClassLoader(), key, params);
    }

    public static MsgObject getMsgObject(String key, Object param1, Object param2, Object param3)
    {
        Object [] params = { param1, param2, param3 };
        return mInst.getMO(mInst.getClass().getClassLoader(), key, params);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String key, Object [] params)
    {
        return mInst.getMO(loader, key, params);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String key)
    {
        return mInst.getMO(loader, key, null);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String key, Object param)
    {
        Object [] params = { param };
        return mInst.getMO(loader, key, params);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String key, Object param1, Object param2)
    {
        Object [] params = { param1, param2 };
        return mInst.getMO(loader, key, params);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String key, Object param1, Object param2, Object param3)
    {
        Object [] params = { param1, param2, param3 };
        return mInst.getMO(loader, key, params);
    }

}
