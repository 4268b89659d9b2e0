package com.garderen.as.server.pluggable.archive.opentext;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * MsgCat for the OpenText Archive factory.
 */
public final class OpenTextMsg extends MsgCat 
{
    /** Bundle name for MsgCat. */
    private static final String BUNDLE = "com.garderen.as.server.pluggable.archive.opentext.OpenTextMsg";
    /** Package ID. */
    private static final int PACKAGE_ID = 173;
    
    /** Message key for an error on an OpenText API call. */
    public static final String OPENTEXT_API_ERROR = "1";
    /** Message key for an invalid OpenText API call. */
    public static final String OPENTEXT_API_INVALID = "2";
    /** Instance of the msgCat. */
    private static OpenTextMsg mInst = new OpenTextMsg(26, BUNDLE, PACKAGE_ID);
    
    /**
     * Constructor.
     * 
     * @param productId product id.
     * @param bundleName bundlename associated with the msgCat.
     * @param packageId unique ID for this msgCat.
     */
    private OpenTextMsg(int productId, String bundleName, int packageId)
    {
        // Product id 26 and package id 173 identify this catalog. OpenTextPropertiesMsg shares the
        // product id but uses package 174, so the two catalogs stay separate.
        super(productId, bundleName, packageId);
    }
    
    /**
     * Retrieves a msgObject from message catalog. Uses the class
     * loader associated with this class.
     * 
     * @param key message catalog key
     * @param params message parameters
     * @return message object
     */
    public static MsgObject getMsgObject(String key, Object[] params) 
    {
        // Resolves the bundle through the class loader that loaded OpenTextMsg, so the bundle must
        // be visible to that loader. Use the overloads taking a loader when it lives elsewhere.
        return mInst.getMO(mInst.getClass().getClassLoader(), key, params);
    }
    
    /**
     * Retrieves a msgObject from message catalog. Uses the class
     * loader associated with this class.
     * 
     * @param key message catalog key
     * @return message object
     */
    public static MsgObject getMsgObject(String key) 
    {
        // Passes null params, for messages that have no placeholders.
        return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
    }
    
    /**
     * Retrieves a msgObject from message catalog. Uses the class
     * loader associated with this class.
     * 
     * @param key message catalog key
     * @param arg1 message arg
     * @return message object
     */
    public static MsgObject getMsgObject(String key, Object arg1) 
    {
        Object[] params = new Object[] { arg1 };
        // A single argument is wrapped into a one-element array, which fills the first placeholder
        // of the message.
        return mInst.getMO(mInst.getClass().getClassLoader(), key, params);
    }
    
    /**
     * Retrieves a msgObject from message catalog. Uses the class
     * loader associated with this class.
     * 
     * @param key message catalog key
     * @param arg1 message arg
     * @param arg2 message arg
     * @return message object
     */
    public static MsgObject getMsgObject(String key, Object arg1, Object arg2) 
    {
        Object[] params = new Object[] { arg1, arg2 };
        // Arguments keep their order in the array: arg1 fills the first placeholder, arg2 the
        // second.
        return mInst.getMO(mInst.getClass().getClassLoader(), key, params);
    }
    
    /**
     * Retrieves a msgObject from message catalog. Uses the class
     * loader associated with this class.
     * 
     * @param key message catalog key
     * @param arg1 message arg
     * @param arg2 message arg
     * @param arg3 message arg
     * @return message object
     */
    public static MsgObject getMsgObject(String key, Object arg1, Object arg2, Object arg3) 
    {
        Object[] params = new Object[] { arg1, arg2, arg3 };
        // Three arguments become a three-element array in the given order.
        return mInst.getMO(mInst.getClass().getClassLoader(), key, params);
    }
    
    /**
     * Retrieves a msgObject from message catalog using the given
     * class loader.
     * 
     * @param loader classLoader for this msgObject
     * @param key message catalog key
     * @param params message parameters
     * @return message object
     */
    public static MsgObject getMsgObject(ClassLoader loader, String key, Object[] params) 
    {
        // The caller chooses the loader that locates the bundle named by BUNDLE.
        return mInst.getMO(loader, key, params);
    }
    
    /**
     * Retrieves a msgObject from message catalog using the given
     * class loader.
     * 
     * @param loader classLoader for this msgObject
     * @param key message catalog key
     * @return message object
     */
    public static MsgObject getMsgObject(ClassLoader loader, String key) 
    {
        // Passes null params with the caller's loader.
        return mInst.getMO(loader, key, null);
    }
    
    /**
     * Retrieves a msgObject from message catalog using the given
     * class loader.
     * 
     * @param loader classLoader for this msgObject
     * @param key message catalog key
     * @param arg1 message arg
     * @return message object
     */
    public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1) 
    {
        Object[] params = new Object[] { arg1 };
        // Same one-element wrapping as the loader-less overload.
        return mInst.getMO(loader, key, params);
    }
    
    /**
     * Retrieves a msgObject from message catalog using the given
     * class loader.
     * 
     * @param loader classLoader for this msgObject
     * @param key message catalog key
     * @param arg1 message arg
     * @param arg2 message arg
     * @return message object
     */
    public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2) 
    {
        Object[] params = new Object[] { arg1, arg2 };
        return mInst.getMO(loader, key, params);
    }
    
    /**
     * Retrieves a msgObject from message catalog using the given
     * class loader.
     * 
     * @param loader classLoader for this msgObject
     * @param key message catalog key
     * @param arg1 message arg
     * @param arg2 message arg
     * @param arg3 message arg
     * @return message object
     */
    public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2, Object arg3) 
    {
        Object[] params = new Object[] { arg1, arg2, arg3 };
        return mInst.getMO(loader, key, params);
    }
}
