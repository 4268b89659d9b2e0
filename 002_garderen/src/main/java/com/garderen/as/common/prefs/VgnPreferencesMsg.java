package com.garderen.as.common.prefs;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * Message catalog for preference errors. Keys are looked up in the BUNDLE resource bundle through
 * one shared instance.
 */
public final class VgnPreferencesMsg extends MsgCat
{
    private static final String BUNDLE = "com.garderen.as.common.prefs.VgnPreferencesMsg";
        
    private static final int PACKAGE_ID = 32;
    
    //error keys...
    
    public static final String ERR_BACKING_STORE = "1";
    /**
     * Each key is the name of an entry in the bundle. Changing a value separates the key from its
     * localized text.
     */
    public static final String ERR_AUTHORIZATION_FAILURE = "2";
    public static final String ERR_IDENTIFY_USER = "3";
    public static final String ERR_USER_NOT_FOUND = "4";
    public static final String ERR_NODE_NOT_FOUND = "5";
    public static final String ERR_IO = "6";

    
    /**
     * Created once when the class loads. PACKAGE_ID is passed as both the product id and the
     * package id.
     */
    private static VgnPreferencesMsg mInst = new VgnPreferencesMsg(PACKAGE_ID, 
        BUNDLE, PACKAGE_ID);

    private VgnPreferencesMsg(int productId, String bundleName, int packageId)
    {
        super(productId, bundleName, packageId);
    }

    /**
     * Overloads without a loader use the loader of this class, so the bundle is looked up beside
     * it. The loader overloads let a caller choose another loader.
     */
    public static MsgObject getMsgObject(String key, Object[] args)
    {
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    public static MsgObject getMsgObject(String key)
    {
        // The no-argument forms pass null, not an empty array, as the message arguments.
        return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
    }

    public static MsgObject getMsgObject(String key, Object arg)
    {
        // Single arguments are wrapped in an array so every overload ends in getMO(loader, key,
        // args).
        Object[] args = {arg};
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    public static MsgObject getMsgObject(String key, Object arg1, Object arg2)
    {
        Object[] args = {arg1, arg2};
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    public static MsgObject getMsgObject(String key, Object arg1, Object arg2,
                                         Object arg3)
    {
        Object[] args = {arg1, arg2, arg3};
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    /**
     * getMsgObject
     * Returns a localized message object based upon the key and arguemtns and the ClassLoader.
     * @param loader ClassLoader to locate the resource bundle.
     * @param key message id
     * @param args arguments to the message
     * @return A localized message object.
     */
    public static MsgObject getMsgObject(ClassLoader loader, String key, Object[] args)
    {
        return mInst.getMO(loader, key, args);
    }

    /**
     * getMsgObject
     * Returns a localized message object based upon the key and the ClassLoader.

     * @param loader ClassLoader to locate the resource bundle.
     * @param key massage id
     * @return A localized message object.
     */
    public static MsgObject getMsgObject(ClassLoader loader, String key)
    {
        return mInst.getMO(loader, key, null);
    }

    /**
     * getMsgObject
     * Returns a localized message object based upon the key, arguments, and the ClassLoader.
     * @param loader  ClassLoader to locate the resource bundle.
     * @param key message id
     * @param arg argument to the message
     * @return A localized message object.
     */
    public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg)
    {
        Object[] args = {arg};
        return mInst.getMO(loader, key, args);
    }

    /**
     * getMsgObject
     * Returns a localized message object based upon the key, arguments, and the ClassLoader.
     * @param loader  ClassLoader to locate the resource bundle.
     * @param key message id
     * @param arg1 argument to the message
     * @param arg2 argument to the message
     * @return A localized message object.
     */
    public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1,
                                         Object arg2)
    {
        Object[] args = {arg1, arg2};
        return mInst.getMO(loader, key, args);
    }

    /**
     * getMsgObject
     * Returns a localized message object based upon the key, arguments, and the ClassLoader.
     * @param loader ClassLoader to locate the resource bundle.
     * @param key message id
     * @param arg1 argument to the message
     * @param arg2 argument to the message
     * @param arg3 argument to the message
     * @return A localized message object.
     */
    public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1,
                                         Object arg2, Object arg3)
    {
        Object[] args = {arg1, arg2, arg3};
        return mInst.getMO(loader, key, args);
    }
}
