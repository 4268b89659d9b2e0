package com.garderen.config.client;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * This class provides keys that are used to retrieve the error message for a
 * corresponding key.
 */
public final class ConfigClientMsg extends MsgCat {
	/*
	 * The key used to obtain a ResourceBundle used for internationalized
	 * messages.
	 */
	private static final String BUNDLE = "com.garderen.config.client.ConfigClientMsg";

	/*
	 * The package id that is used for all error messages.
	 */
	private static final int PACKAGE_ID = 132;

	/**
	 * Typically used to wrap exceptions.
	 */
	public static final String GENERAL_ERROR = "1";

	/**
	 * Error for invalid user name and password.
	 */
	public static final String ERROR_INVALID_USER = "2";

	/**
	 * Error for illegal user name for group specified.
	 */
	public static final String ERROR_INVALID_GROUP = "3";

	private static ConfigClientMsg mInst = new ConfigClientMsg(
			8, BUNDLE, PACKAGE_ID);

	private ConfigClientMsg(int productId, String bundleName, int packageId) {
		super(productId, bundleName, packageId);
	}

	/**
	 * Gets an MsgObject with specified information.
	 */
	public static MsgObject getMsgObject(final String msgKey,
			final Object[] args) {
		return mInst.getMO(mInst.getClass().getClassLoader(), msgKey, args);
	}

	/**
	 * Gets an MsgObject with specified information.
	 */
	public static MsgObject getMsgObject(final String msgKey) {
		return mInst.getMO(mInst.getClass().getClassLoader(), msgKey, null);
	}

	/**
	 * Gets an MsgObject with specified information.
	 */
	public static MsgObject getMsgObject(final String msgKey, final Object arg) {
		final Object[] args = { arg };
		return mInst.getMO(mInst.getClass().getClassLoader(), msgKey, args);
	}

	/**
	 * Gets an MsgObject with specified information.
	 */
	public static MsgObject getMsgObject(final String msgKey,
			final Object arg1, final Object arg2) {
		final Object[] args = { arg1, arg2 };
		return mInst.getMO(mInst.getClass().getClassLoader(), msgKey, args);
	}

	/**
	 * Gets an MsgObject with specified information.
	 */
	public static MsgObject getMsgObject(final String msgKey,
			final Object arg1, final Object arg2, final Object arg3) {
		final Object[] args = { arg1, arg2, arg3 };
		return mInst.getMO(mInst.getClass().getClassLoader(), msgKey, args);
	}

	/**
	 * Gets a MsgObject with specified information.
	 */
	public static MsgObject getMsgObject(final ClassLoader ldr,
			final String msgKey, final Object[] args) {
		return mInst.getMO(ldr, msgKey, args);
	}

	/**
	 * Gets a MsgObject with specified information.
	 */
	public static MsgObject getMsgObject(final ClassLoader ldr,
			final String msgKey) {
		return mInst.getMO(ldr, msgKey, null);
	}

	/**
	 * Gets a MsgObject with specified information.
	 */
	public static MsgObject getMsgObject(final ClassLoader ldr,
			final String msgKey, final Object arg) {
		final Object[] args = { arg };
		return mInst.getMO(ldr, msgKey, args);
	}

	/**
	 * Gets a MsgObject with specified information.
	 */
	public static MsgObject getMsgObject(final ClassLoader ldr,
			final String msgKey, final Object arg1, final Object arg2) {
		final Object[] args = { arg1, arg2 };
		return mInst.getMO(ldr, msgKey, args);
	}

	/**
	 * Gets a MsgObject with specified information.
	 */
	public static MsgObject getMsgObject(final ClassLoader ldr,
			final String msgKey, final Object arg1, final Object arg2,
			final Object arg3) {
		final Object[] args = { arg1, arg2, arg3 };
		return mInst.getMO(ldr, msgKey, args);
	}

}
