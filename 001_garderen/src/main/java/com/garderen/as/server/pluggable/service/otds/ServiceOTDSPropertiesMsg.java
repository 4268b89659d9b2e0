/*
 * Message catalog for this package: one instance, created when the class loads, resolves the
 * string keys below to message objects through MsgCat.getMO. Each overload packs zero to three
 * arguments into an array, or takes a ready-made array. It passes either this class's own class
 * loader or one supplied by the caller.
 */
package com.garderen.as.server.pluggable.service.otds;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class ServiceOTDSPropertiesMsg extends MsgCat {
	private final static String BUNDLE = "com.garderen.as.server.pluggable.service.otds.ServiceOTDSPropertiesMsg";
	private static final int PACKAGE_ID = 0x1f9;
	/**
	 * Keys passed as the key argument of getMsgObject.
	 */
	public final static String ERROR_EMAIL_LINK_HOST = "1";
	public final static String ERROR_EMAIL_LINK = "2";
	public final static String ERROR_CREATE_JSON = "3";
	public final static String ERROR_UPDATE_JSON = "4";
	public final static String ERROR_EMAIL_SEND = "5";
	public final static String ERROR_OPTION_INVALID = "6";
	public final static String ERROR_MISSING_RESOURCE = "7";
	public final static String ERROR_NO_USERID = "8";

	private static ServiceOTDSPropertiesMsg mInst = new ServiceOTDSPropertiesMsg(0x1a, BUNDLE, PACKAGE_ID);

	private ServiceOTDSPropertiesMsg(int productId, String bundleName, int packageId) {
		super(productId, bundleName, packageId);
	}

	public static MsgObject getMsgObject(String key, Object[] args) {
		// Uses the loader that loaded this class; the ClassLoader overloads below let a caller
		// pick another one.
		return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
	}

	public static MsgObject getMsgObject(String key) {
		// With no message arguments, null rather than an empty array is passed as the argument
		// list.
		return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
	}

	public static MsgObject getMsgObject(String key, Object arg) {
		// A single argument, even null, is wrapped in a one-element array, so getMO always
		// receives it at index 0.
		Object[] args = new Object[1];
		args[0] = arg;
		return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
	}

	public static MsgObject getMsgObject(String key, Object arg1, Object arg2) {
		Object[] args = new Object[2];
		args[0] = arg1;
		args[1] = arg2;
		return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
	}

	public static MsgObject getMsgObject(String key, Object arg1, Object arg2, Object arg3) {
		Object[] args = new Object[3];
		args[0] = arg1;
		args[1] = arg2;
		args[2] = arg3;
		return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
	}

	public static MsgObject getMsgObject(ClassLoader loader, String key, Object[] args) {
		return mInst.getMO(loader, key, args);
	}

	public static MsgObject getMsgObject(ClassLoader loader, String key) {
		return mInst.getMO(loader, key, null);
	}

	public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg) {
		Object[] args = new Object[1];
		args[0] = arg;
		return mInst.getMO(loader, key, args);
	}

	public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2) {
		Object[] args = new Object[2];
		args[0] = arg1;
		args[1] = arg2;
		return mInst.getMO(loader, key, args);
	}

	public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2, Object arg3) {
		Object[] args = new Object[3];
		args[0] = arg1;
		args[1] = arg2;
		args[2] = arg3;
		return mInst.getMO(loader, key, args);
	}

}
