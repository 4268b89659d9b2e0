package com.garderen.cms.deployment.epproxy.daproxy;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * Container for message keys and codes.
 *
 */
public final class DAProxyMsg extends MsgCat {

    /**
     * message bundle references
     */
    private static final String BUNDLE = "com.garderen.cms.deployment.epproxy.daproxy.DAProxyMsg";
    /**
     * The package id is handed to MsgCat together with the bundle name and product id. It
     * identifies this catalogue's messages and is fixed at construction.
     */
    private static final int PACKAGE_ID = 29;

	/**
      * Message Keys - warnings
      */
	public static final String WARN_DAPROXY_IGNORE_DEPLOYMENT_NORECORDSOURCE = "1";
	/**
	 * Keys are strings looked up in BUNDLE and must stay unique within it.
	 */
	public static final String WARN_DAPROXY_CONTENT_FILE_NOT_FOUND = "2";

	/**
      * Our static instance so that we can at least read the user bundle.
      */
	private static DAProxyMsg mInst = new DAProxyMsg (7,BUNDLE,PACKAGE_ID);

    /**
     * Hide the constructor
     */
	private DAProxyMsg (int productId, String bundleName, int msgPackageId) {
        // The constructor is private, so the static mInst built when the class loads is the only
        // instance that every getMsgObject call uses.
        super (productId, bundleName, msgPackageId);
    }

    /**
     * Obtain a MsgObject.
     *
     * @param key the unique message bundle key
     * @param msgArgs an array of Strings that will be substitued into the message
     * @return a MsgOboject made from the passed in key
     */
    public static MsgObject getMsgObject (String key, Object[] msgArgs) {
        // The bundle is resolved through the loader that loaded this class. The ClassLoader
        // overloads let a caller pick another one.
        return mInst.getMO(mInst.getClass().getClassLoader (), key, msgArgs);
    }

    /**
     * Obtain a MsgObject.
     *
     * @param key the unique message bundle key
     * @return a MsgOboject made from the passed in key
     */
    public static MsgObject getMsgObject (String key) {
        // Null arguments mean the message is used without substitution.
        return mInst.getMO(mInst.getClass().getClassLoader (), key, null);
    }

    /* ------------ one argument versions -------------------- */

    /**
     * Obtain a MsgObject.
     *
     * @param key the unique message bundle key
     * @param arg1 the replacement for {0} in the message
     * @return a MsgOboject made from the passed in key
     */
    public static MsgObject getMsgObject (String key, Object arg1) {
        // Argument order maps to placeholder position: arg1 fills {0}, arg2 fills {1}, arg3 fills
        // {2}.
        Object[] msgArgs = {arg1};
        return mInst.getMO(mInst.getClass().getClassLoader (), key, msgArgs);
    }

    /* ------------ two argument versions -------------------- */

    /**
     * Obtain a MsgObject.
     *
     * @param key the unique message bundle key
     * @param arg1 the replacement for {0} in the message
     * @param arg2 the replacement for {1} in the message
     * @return a MsgOboject made from the passed in key
     */
    public static MsgObject getMsgObject (String key, Object arg1, Object arg2) {
             // Same rule as the one-argument form: arg1 fills {0} and arg2 fills {1}.
             Object[] msgArgs = {arg1, arg2};
        return mInst.getMO(mInst.getClass().getClassLoader (), key, msgArgs);
    }

    /* ------------ three argument versions -------------------- */

    /**
     * Obtain a MsgObject.
     *
     * @param key the unique message bundle key
     * @param arg1 the replacement for {0} in the message
     * @param arg2 the replacement for {1} in the message
     * @param arg3 the replacement for {2} in the message
     * @return a MsgOboject made from the passed in key
     */
    public static MsgObject getMsgObject (String key, Object arg1, Object arg2, Object arg3) {
            // arg1, arg2 and arg3 fill {0}, {1} and {2} in that order.
            Object[] msgArgs = {arg1, arg2, arg3};
        return mInst.getMO(mInst.getClass().getClassLoader (), key, msgArgs);
    }

    /* ===============================
    Version of the methods above that takes an extra ClassLoader parameter
    =============================== */

    /**
     * Obtain a MsgObject.
     *
     * @param loader the class loader used to find the message bundle
     * @param key the unique message bundle key
     * @param msgArgs an array of Strings that will be substitued into the message
     * @return a MsgOboject made from the passed in key
     */
    public static MsgObject getMsgObject (ClassLoader loader, String key, Object[] msgArgs) {
        // Use this form when the bundle is not visible to this class's own loader.
        return mInst.getMO(loader, key, msgArgs);
    }

    /**
     * Obtain a MsgObject.
     *
     * @param loader the class loader used to find the message bundle
     * @param key the unique message bundle key
     * @return a MsgOboject made from the passed in key
     */
    public static MsgObject getMsgObject (ClassLoader loader, String key) {
        // Null arguments mean no substitution, as in the loader-less form.
        return mInst.getMO(loader, key, null);
    }

    /* ------------ one argument versions -------------------- */

    /**
     * Obtain a MsgObject.
     *
     * @param loader the class loader used to find the message bundle
     * @param key the unique message bundle key
     * @param arg1 the replacement for {0} in the message
     * @return a MsgOboject made from the passed in key
     */
    public static MsgObject getMsgObject (ClassLoader loader, String key, Object arg1) {
        // The single argument fills {0}, looked up through the caller's loader.
        Object[] msgArgs = {arg1};
        return mInst.getMO(loader, key, msgArgs);
    }

    /* ------------ two argument versions -------------------- */

    /**
     * Obtain a MsgObject.
     *
     * @param loader the class loader used to find the message bundle
     * @param key the unique message bundle key
     * @param arg1 the replacement for {0} in the message
     * @param arg2 the replacement for {1} in the message
     * @return a MsgOboject made from the passed in key
     */
    public static MsgObject getMsgObject (ClassLoader loader, String key, Object arg1, Object arg2) {
         // Two arguments fill {0} and {1}, looked up through the caller's loader.
         Object[] msgArgs = {arg1, arg2};
        return mInst.getMO(loader, key, msgArgs);
    }

    /* ------------ three argument versions -------------------- */

    /**
     * Obtain a MsgObject.
     *
     * @param loader the class loader used to find the message bundle
     * @param key the unique message bundle key
     * @param arg1 the replacement for {0} in the message
     * @param arg2 the replacement for {1} in the message
     * @param arg3 the replacement for {2} in the message
     * @return a MsgOboject made from the passed in key
     */
    public static MsgObject getMsgObject (ClassLoader loader, String key, Object arg1, Object arg2, Object arg3) {
            // Three arguments fill {0} to {2}, looked up through the caller's loader.
            Object[] msgArgs = {arg1, arg2, arg3};
        return mInst.getMO(loader, key, msgArgs);
    }
}
