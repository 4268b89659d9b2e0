/*
 * Message catalog for the preferences package, backed by the VgnAbstractPreferencesMsg resource
 * bundle. A single private instance is built in the static initializer. Each static getMsgObject
 * overload packs its arguments into an array and passes them, with an error code, to that
 * instance's getMO. Overloads that take no ClassLoader use the class loader that loaded this
 * class.
 */
package com.garderen.prefs;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class VgnAbstractPreferencesMsg extends MsgCat {
	private static final String BUNDLE = "com.garderen.prefs.VgnAbstractPreferencesMsg";

	private static final int PACKAGE_ID = 31;

	private static VgnAbstractPreferencesMsg mInst;

	static {
		// PACKAGE_ID is passed as both the default product id and the package number.
		mInst = new VgnAbstractPreferencesMsg(PACKAGE_ID, BUNDLE, PACKAGE_ID);
	}

	public static MsgObject getMsgObject(String errorCode, Object arg1) {
		Object[] msgParams = { arg1 };

		return getMsgObject(errorCode, msgParams);
	}

	public static MsgObject getMsgObject(String errorCode, Object arg1,
			Object arg2) {
		Object[] msgParams = { arg1, arg2 };

		return getMsgObject(errorCode, msgParams);
	}

	public static MsgObject getMsgObject(String errorCode, Object arg1,
			Object arg2, Object arg3) {
		Object[] msgParams = { arg1, arg2, arg3 };

		return getMsgObject(errorCode, msgParams);
	}

	public static MsgObject getMsgObject(ClassLoader loader, String errorCode,
			Object[] msgParams) {
		return mInst.getMO(loader, errorCode, msgParams);
	}

	public static MsgObject getMsgObject(ClassLoader loader, String errorCode) {
		// Passes a null parameter array rather than an empty one.
		return mInst.getMO(loader, errorCode, null);
	}

	public static MsgObject getMsgObject(ClassLoader loader, String errorCode,
			Object arg1) {
		Object[] msgParams = { arg1 };

		return getMsgObject(loader, errorCode, msgParams);
	}

	public static MsgObject getMsgObject(ClassLoader loader, String errorCode,
			Object arg1, Object arg2) {
		Object[] msgParams = { arg1, arg2 };

		return getMsgObject(loader, errorCode, msgParams);
	}

	public static MsgObject getMsgObject(ClassLoader loader, String errorCode,
			Object arg1, Object arg2, Object arg3) {
		Object[] msgParams = { arg1, arg2, arg3 };

		return getMsgObject(loader, errorCode, msgParams);
	}

	/**
	 * Private, so mInst is the only instance and all access goes through the static methods.
	 */
	private VgnAbstractPreferencesMsg(int defaultProductId,
			String bundleBaseName, int packageNum) {
		super(defaultProductId, bundleBaseName, packageNum);
	}

	public static MsgObject getMsgObject(String errorCode, Object[] msgParams) {
		return mInst.getMO(mInst.getClass().getClassLoader(), errorCode,
				msgParams);
	}

	public static MsgObject getMsgObject(String errorCode) {
		return mInst.getMO(mInst.getClass().getClassLoader(), errorCode, null);
	}

	/**
	 * These are error code keys for the bundle. The preference tags use EX_BACKING_STORE with the
	 * exception message and UNRECOGNIZED_TYPE with the rejected type string.
	 */
	public static final String EX_BACKING_STORE = "1";
	public static final String EX_JSP_BUFFER_IO_OUT = "2";
	public static final String UNRECOGNIZED_TYPE = "3";

}
