package com.garderen.as.common.util.clone.core;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * This class is a thin wrapper of message bundle. It is used to hold the messages for the Cloner.
 */
public final class ClonerMsg extends MsgCat {

    /** This is the name of our message bundle based on our package **/
    private static final String BUNDLE = "com.garderen.as.common.util.clone.core.ClonerMsg";

    /** This is the VMS Package ID. Packages properties files to be used **/
    private static final int PACKAGE_ID = 433;

    /** The message key for message 1 */
    public static final String SOURCE_ITEM_NOT_FOUND = "1";

    /** The message key for message 2 */
    public static final String FAILED_TO_CREATE_NEW_INSTANCE_FOR_CLONE = "2";

    /**
     * This is the single shared catalog, created once when the class is loaded. The private
     * constructor keeps it the only instance.
     */
    private static ClonerMsg mInst;

    static {
        // These arguments are fixed for this catalog. The bundle name must match the message
        // properties shipped with this package.
        mInst = new ClonerMsg(26, BUNDLE, PACKAGE_ID);
    }

    /**
     * The constructor which is private so only we can create an instance.
     * 
     * @param productId The VMS Product ID. Specific to a product
     * @param bundle The name of the message bundle.
     * @param packageId The VMS package ID.
     */
    private ClonerMsg(int productId, String bundle, int packageId) {
        super(productId, bundle, packageId);
    }

    /**
     * Gets the message object for the language under the current locale for the specified message key.
     * 
     * @param key The message key.
     * 
     * @param args The values to be substituted into the message text.
     * 
     * @return The message object.
     */
    public static MsgObject getMsgObject(String key, Object[] args) {
        // The bundle is looked up through the class loader that loaded ClonerMsg itself.
        return (mInst.getMO(mInst.getClass().getClassLoader(), key, args));
    }

    /**
     * Gets the message object for the language under the current locale for the specified message key.
     * 
     * @param key The message key.
     * 
     * @return The message object.
     */
    public static MsgObject getMsgObject(String key) {
        // Null arguments mean the message text is used with nothing substituted.
        return (mInst.getMO(mInst.getClass().getClassLoader(), key, null));
    }

    /**
     * Gets the message object for the language under the current locale for the specified message key.
     * 
     * @param key The message key.
     * 
     * @param arg1 The values to be substituted into the message text.
     * 
     * @return The message object.
     */
    public static MsgObject getMsgObject(String key, Object arg1) {
        // A single argument is wrapped in a one-element array, so every overload ends in the same
        // getMO call.
        Object[] args = { arg1 };
        return (mInst.getMO(mInst.getClass().getClassLoader(), key, args));
    }

    /**
     * Gets the message object for the language under the current locale for the specified message key.
     * 
     * @param key The message key.
     * 
     * @param arg1 The first message parameter value.
     * 
     * @param arg2 The second message parameter value.
     * 
     * @return The message object.
     */
    public static MsgObject getMsgObject(String key, Object arg1, Object arg2) {
        // Arguments are passed in the order given. Swapping arg1 and arg2 changes where each value
        // appears in the text.
        Object[] args = { arg1, arg2 };
        return (mInst.getMO(mInst.getClass().getClassLoader(), key, args));
    }

    /**
     * Gets the message object for the language under the current locale for the specified message key.
     * 
     * @param key The message key.
     * 
     * @param arg1 The first message parameter to be substituted into the message text.
     * 
     * @param arg2 The second message parameter to be substituted into the message text.
     * 
     * @param arg3 The third message parameter to be substituted into the message text.
     * 
     * @return The message object.
     */
    public static MsgObject getMsgObject(String key, Object arg1, Object arg2, Object arg3) {
        Object[] args = { arg1, arg2, arg3 };
        return (mInst.getMO(mInst.getClass().getClassLoader(), key, args));
    }

    /**
     * Gets the message object for the language under the current locale for the specified message key.
     * 
     * @param classLoader The classloader to be used to find the package that is being used.
     * 
     * @param key The message key.
     * 
     * @param args The values to be substituted into the message text.
     * 
     * @return The message object.
     */
    public static MsgObject getMsgObject(ClassLoader classLoader, String key, Object[] args) {
        // The caller chooses the class loader used to find the bundle. This matters when the
        // properties are not visible to ClonerMsg's own loader.
        return (mInst.getMO(classLoader, key, args));
    }

    /**
     * Gets the message object for the language under the current locale for the specified message key.
     * 
     * @param classLoader The classloader to be used to find the package that is being used.
     * 
     * @param key The message key.
     * 
     * @return The message object.
     */
    public static MsgObject getMsgObject(ClassLoader classLoader, String key) {
        // This is the same as the key-only form, but it uses the caller's class loader.
        return (mInst.getMO(classLoader, key, null));
    }

    /**
     * Gets the message object for the language under the current locale for the specified message key.
     * 
     * @param classLoader The classloader to be used to find the package that is being used.
     * 
     * @param key The message key.
     * 
     * @param arg1 The values to be substituted into the message text.
     * 
     * @return The message object.
     */
    public static MsgObject getMsgObject(ClassLoader classLoader, String key, Object arg1) {
        // The single-argument form uses the caller's class loader and wraps the argument in a
        // one-element array.
        Object[] args = { arg1 };
        return (mInst.getMO(classLoader, key, args));
    }

    /**
     * Gets the message object for the language under the current locale for the specified message key.
     * 
     * @param classLoader The classloader to be used to find the package that is being used.
     * 
     * @param key The message key.
     * 
     * @param arg1 The first message parameter value.
     * 
     * @param arg2 The second message parameter value.
     * 
     * @return The message object.
     */
    public static MsgObject getMsgObject(ClassLoader classLoader, String key, Object arg1, Object arg2) {
        Object[] args = { arg1, arg2 };
        return (mInst.getMO(classLoader, key, args));
    }

    /**
     * Gets the message object for the language under the current locale for the specified message key.
     * 
     * @param classLoader The classloader to be used to find the package that is being used.
     * 
     * @param key The message key.
     * 
     * @param arg1 The first message parameter value.
     * 
     * @param arg2 The second message parameter value.
     * 
     * @param arg3 The third message parameter value.
     * 
     * @return The message object.
     */
    public static MsgObject getMsgObject(ClassLoader classLoader, String key, Object arg1, Object arg2, Object arg3) {
        // The three arguments keep their order in the array handed to getMO.
        Object[] args = { arg1, arg2, arg3 };
        return (mInst.getMO(classLoader, key, args));
    }
}
