package com.garderen.as.common.pluggable;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * Encapsulates access to this component's message bundle. Keys to be defined via constants here.
 */
public final class CommonPluggableMsg extends MsgCat {
	/**
	 * The bundle name is this class's canonical name, so moving or renaming the class changes
	 * which bundle is looked up.
	 */
	private static final String BUNDLE = CommonPluggableMsg.class.getCanonicalName();
	private static final int PACKAGE_ID = 20;

	/**
	 * Creates a new instance of <code>CommonPluggableMsg</code>.
	 * 
	 * @param productID
	 *            the Product ID
	 * @param bundleName
	 *            the bundle name for the properties file
	 * @param packageId
	 *            the package ID
	 */
	private CommonPluggableMsg(int productID, String bundleName, int packageId) {
		// Private so that the single instance held below is the only one; every lookup goes
		// through the static helpers.
		super(productID, bundleName, packageId);
	}

	// Exception Keys

	public static final String ERR_PLUGGABLE_CLASS_LOAD_FAILURE = "1";

	/**
	 * Keys are looked up in the bundle by value, so changing a value detaches every caller from
	 * its message text.
	 */
	public static final String ERR_PLUGGABLE_NOCLASS_DEFINED = "2";

	public static final String ERR_PLUGGABLE_COMPONENT_NOT_FOUND = "3";

	public static final String ERR_PLUGGABLE_COMPONTENT_GET_VAR_FAILURE = "4";

	public static final String ERR_PLUGGABLE_CLASS_NOT_FOUND = "5";

	public static final String ERR_PLUGGABLE_ILLEGAL_ACCESS = "6";

	public static final String ERR_PLUGGABLE_INSTANTIATION = "7";

	public static final String ERR_APPSVCS_COMPONENT_NOT_FOUND = "8";

	// Store an instance of the message object
	private static CommonPluggableMsg mInst = new CommonPluggableMsg(26, BUNDLE, PACKAGE_ID);

	// The following are convenience functions to expose the standard getMO()
	// from the base class

	public static MsgObject getMsgObject(String key, Object[] params) {
		// The bundle is resolved through the loader that loaded this class; the overloads taking a
		// ClassLoader use the caller's loader instead.
		return mInst.getMO(mInst.getClass().getClassLoader(), key, params);
	}

	public static MsgObject getMsgObject(String key) {
		// With no parameters, a null array is passed rather than an empty one.
		return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
	}

	public static MsgObject getMsgObject(String key, Object p1) {
		// A single argument is wrapped in a one-element array. An Object[] argument binds to the
		// array overload instead and is not wrapped.
		Object[] params = { p1 };
		return mInst.getMO(mInst.getClass().getClassLoader(), key, params);
	}

	public static MsgObject getMsgObject(String key, Object p1, Object p2) {
		Object[] params = { p1, p2 };
		return mInst.getMO(mInst.getClass().getClassLoader(), key, params);
	}

	public static MsgObject getMsgObject(String key, Object p1, Object p2, Object p3) {
		Object[] params = { p1, p2, p3 };
		return mInst.getMO(mInst.getClass().getClassLoader(), key, params);
	}

	// An alternate where caller provides the classloader
	public static MsgObject getMsgObject(ClassLoader classLoader, String key, Object[] params) {
		return mInst.getMO(classLoader, key, params);
	}

	public static MsgObject getMsgObject(ClassLoader classLoader, String key) {
		return mInst.getMO(classLoader, key, null);
	}

	public static MsgObject getMsgObject(ClassLoader classLoader, String key, Object p1) {
		Object[] params = { p1 };
		return mInst.getMO(classLoader, key, params);
	}

	public static MsgObject getMsgObject(ClassLoader classLoader, String key, Object p1, Object p2) {
		Object[] params = { p1, p2 };
		return mInst.getMO(classLoader, key, params);
	}

	public static MsgObject getMsgObject(ClassLoader classLoader, String key, Object p1, Object p2, Object p3) {
		Object[] params = { p1, p2, p3 };
		return mInst.getMO(classLoader, key, params);
	}

}
