/*
 * Message catalog for the device properties. One shared instance, bound to a resource bundle named
 * after this class, turns message ids plus optional arguments into MsgObjects. Each getMsgObject
 * overload packs its arguments into an array, or passes null when there are none, and delegates to
 * getMO. The overloads use either this class's own class loader or one supplied by the caller to
 * locate the bundle.
 */
package com.garderen.as.server.pluggable.segment.device;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * @class OpenTextDevicePropertiesMsg
 **/
public final class OpenTextDevicePropertiesMsg extends MsgCat {
	
	/**
	 * The bundle base name is this class's fully qualified name.
	 */
	private final static String BUNDLE
		= OpenTextDevicePropertiesMsg.class.getName();
	
	/**
	 * Package id handed to MsgCat together with the bundle name.
	 */
	private final static int PACKAGE_ID = 453;
	
	// Property: DEVICE_CONFIGURATION
	
	public final static String DEVICE_CONFIGURATION_DISPLAYNAME = "1";
	/**
	 * Ids of the property's display name and description; OpenTextDeviceProperties passes the same
	 * literals "1" and "2".
	 */
	public final static String DEVICE_CONFIGURATION_DESCRIPTION = "2";
	
    /**
     * Private so that mInst stays the only instance.
     */
    private OpenTextDevicePropertiesMsg(int productId, String bundleName, int packageId) {
        super(productId, bundleName, packageId);
    }

    /**
     * Declared after BUNDLE so that static initialization has already set BUNDLE when this
     * constructor call reads it; placed above it, the constructor would receive null.
     */
    private static OpenTextDevicePropertiesMsg mInst =
    	new OpenTextDevicePropertiesMsg(26, BUNDLE, PACKAGE_ID);

    /**
     * The caller's argument array is passed through unchanged.
     */
    public static MsgObject getMsgObject(String id, Object[] morArgs) {
        return mInst.getMO(mInst.getClass().getClassLoader(), id, morArgs);
    }

    public static MsgObject getMsgObject(String id) {
        return mInst.getMO(mInst.getClass().getClassLoader(), id, null);
    }

    public static MsgObject getMsgObject(String id, Object morArg) {
        // Wraps the single argument in a one-element array for getMO.
        Object[] args = new Object[1];
        args[0] = morArg;
        return mInst.getMO(mInst.getClass().getClassLoader(), id, args);
    }

    public static MsgObject getMsgObject(String id, Object morArg1, Object morArg2) {
        Object[] args = new Object[2];
        args[0] = morArg1;
        args[1] = morArg2;
        return mInst.getMO(mInst.getClass().getClassLoader(), id, args);
    }

    public static MsgObject getMsgObject(String id, Object morArg1, Object morArg2, Object morArg3) {
        Object[] args = new Object[3];
        args[0] = morArg1;
        args[1] = morArg2;
        args[2] = morArg3;
        return mInst.getMO(mInst.getClass().getClassLoader(), id, args);
    }
 
    /**
     * These overloads let the caller choose which class loader finds the bundle, instead of this
     * class's own.
     */
    public static MsgObject getMsgObject(ClassLoader classloader, String id, Object[] morArgs) {
        return mInst.getMO(classloader, id, morArgs);
    }

    public static MsgObject getMsgObject(ClassLoader classloader, String id) {
        return mInst.getMO(classloader, id, null);
    }

    public static MsgObject getMsgObject(ClassLoader classloader, String id, Object morArg) {
        Object[] args = new Object[1];
        args[0] = morArg;
        return mInst.getMO(classloader, id, args);
    }

    public static MsgObject getMsgObject(ClassLoader classloader, String id, Object morArg1, Object morArg2) {
        Object[] args = new Object[2];
        args[0] = morArg1;
        args[1] = morArg2;
        return mInst.getMO(classloader, id, args);
    }

    public static MsgObject getMsgObject(ClassLoader classloader, String id, Object morArg1, Object morArg2, Object morArg3) {
        Object[] args = new Object[3];
        args[0] = morArg1;
        args[1] = morArg2;
        args[2] = morArg3;
        return mInst.getMO(classloader, id, args);
    }
}
