package com.garderen.as.endpoints.pluggable;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * EndPoints pluggable messages
 */

public final class EndPointsPluggableMsg extends MsgCat {

    /**
     * Names the message resource. Keys such as ERR_ENDPOINT_MOCREATE must exist in it.
     */
    private static final String BUNDLE = "com.garderen.as.endpoints.pluggable.EndPointsPluggableMsg";

    /**
     * Handed to MsgCat together with BUNDLE and the component id given when mInst is created.
     */
    private static final int PACKAGE_ID = 50;

    /**
     * This is a key, not message text. Its value must match an entry in BUNDLE.
     */
    public static final String ERR_ENDPOINT_MOCREATE = "1";

    // ------------------------------------------------------------------------
    /**
     * Hidden constructor
     */
    private EndPointsPluggableMsg(int componentId, String bundleClass,
	    int packageId) {
	// Only the single static instance is ever created, and every static method goes through it.
	super(componentId, bundleClass, packageId);
    }

    // -------------------------------------------------------------------------
    private static EndPointsPluggableMsg mInst = new EndPointsPluggableMsg(
	    26, BUNDLE, PACKAGE_ID);

    /*
     * Message object retrieval methods
     */

    /**
     * Creates MsgObject by referencing params in an Object array.
     * 
     * @param key
     *            Message key.
     * @param params
     *            Object array containing parameters.
     * @return MsgObject
     */
    public static MsgObject getMsgObject(String key, Object[] params) {
	// Overloads without a ClassLoader look up the bundle through the loader that loaded this
	// class. The ClassLoader overloads let the caller choose the loader.
	return mInst.getMO(mInst.getClass().getClassLoader(), key, params);
    }

    /**
     * Creates MsgObject with no parameters for the key.
     * 
     * @param key
     *            Message key.
     * @return MsgObject
     */
    public static MsgObject getMsgObject(String key) {
	// With no parameters, null is passed rather than an empty array.
	return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
    }

    /**
     * Creates MsgObject with one parameter for the key.
     * 
     * @param key
     *            Message key.
     * @param param0
     *            Parameter.
     * @return MsgObject
     */
    public static MsgObject getMsgObject(String key, Object param0) {
	// An Object[] argument binds to the array overload, not this one. Cast the array to Object to
	// pass it as a single parameter.
	Object[] params = { param0 };
	return mInst.getMO(mInst.getClass().getClassLoader(), key, params);
    }

    /**
     * Creates MsgObject with two parameters for the key.
     * 
     * @param key
     *            Message key.
     * @param param0
     *            Parameter.
     * @param param1
     *            Parameter.
     * @return MsgObject
     */
    public static MsgObject getMsgObject(String key, Object param0,
	    Object param1) {
	Object[] params = { param0, param1 };
	return mInst.getMO(mInst.getClass().getClassLoader(), key, params);
    }

    /**
     * Creates MsgObject with three parameters for the key.
     * 
     * @param key
     *            Message key.
     * @param param0
     *            Parameter.
     * @param param1
     *            Parameter.
     * @param param2
     *            Parameter.
     * @return MsgObject
     */
    public static MsgObject getMsgObject(String key, Object param0,
	    Object param1, Object param2) {
	Object[] params = { param0, param1, param2 };
	return mInst.getMO(mInst.getClass().getClassLoader(), key, params);
    }

    /**
     * Creates MsgObject by referencing params in an Object array.
     * 
     * @param bundle
     *            ClassLoader
     * @param key
     *            Message key.
     * @param params
     *            Object array containing parameters.
     * @return MsgObject
     */

    public static MsgObject getMsgObject(ClassLoader bundle, String key,
	    Object[] params) {
	return mInst.getMO(bundle, key, params);
    }

    /**
     * Creates MsgObject with no parameters for the key.
     * 
     * @param bundle
     *            ClassLoader
     * @param key
     *            Message key.
     * @return MsgObject
     */
    public static MsgObject getMsgObject(ClassLoader bundle, String key) {
	return mInst.getMO(bundle, key, null);
    }

    /**
     * Creates MsgObject with one parameter for the key.
     * 
     * @param bundle
     *            ClassLoader
     * @param key
     *            Message key.
     * @param param0
     *            Parameter.
     * @return MsgObject
     */
    public static MsgObject getMsgObject(ClassLoader bundle, String key,
	    Object param0) {
	Object[] params = { param0 };
	return mInst.getMO(bundle, key, params);
    }

    /**
     * Creates MsgObject with two parameters for the key.
     * 
     * @param bundle
     *            ClassLoader
     * @param key
     *            Message key.
     * @param param0
     *            Parameter.
     * @param param1
     *            Parameter.
     * @return MsgObject
     */
    public static MsgObject getMsgObject(ClassLoader bundle, String key,
	    Object param0, Object param1) {
	Object[] params = { param0, param1 };
	return mInst.getMO(bundle, key, params);
    }

    /**
     * Creates MsgObject with three parameters for the key.
     * 
     * @param bundle
     *            ClassLoader
     * @param key
     *            Message key.
     * @param param0
     *            Parameter.
     * @param param1
     *            Parameter.
     * @param param2
     *            Parameter.
     * @return MsgObject
     */
    public static MsgObject getMsgObject(ClassLoader bundle, String key,
	    Object param0, Object param1, Object param2) {
	Object[] params = { param0, param1, param2 };
	return mInst.getMO(bundle, key, params);
    }

}
