package com.garderen.migration.config.wizard;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * Message lookups go through the single instance mInst; every static getMsgObject overload
 * delegates to it.
 */
public final class NewFileHandlerMsg extends MsgCat {

	/**
	 * The bundle name is this class's own fully qualified name.
	 */
	private final static String BUNDLE = "com.garderen.migration.config.wizard.NewFileHandlerMsg";
	private static final int PACKAGE_ID = 601;

	/**
	 * These keys are passed unchanged to getMO as pKey.
	 */
	public static final String FILEHANDLERMSG_TITLE = "1";
	public static final String PANEL_CONFIRM = "2";
	public static final String WIDGET_CONFIRM = "3";

	/**
	 * Created when the class loads, so the static methods never see it unset. The 8 is passed as
	 * productId.
	 */
	private static NewFileHandlerMsg mInst = new NewFileHandlerMsg(8,
			BUNDLE, PACKAGE_ID);

	/**
	 * Private so that mInst stays the only instance.
	 */
	private NewFileHandlerMsg(int productId, String bundleName, int packageId) {
		super(productId, bundleName, packageId);
	}

	/**
	 * Returns MessageObject associated with given key and arguments.
	 */
	public static MsgObject getMsgObject(String pKey, Object[] pArgs) {
		// Uses the loader that loaded this class. The ClassLoader overloads let the caller choose
		// a different one.
		return mInst.getMO(mInst.getClass().getClassLoader(), pKey, pArgs);
	}

	/**
	 * Returns MessageObject associated with this key.
	 */
	public static MsgObject getMsgObject(String pKey) {
		// With no arguments, null is passed rather than an empty array.
		return mInst.getMO(mInst.getClass().getClassLoader(), pKey, null);
	}

	/**
	 * Returns MessageObject associated with this key and 1 argument.
	 */
	public static MsgObject getMsgObject(String pKey, Object pArg0) {
		// A null pArg0 still gives a one-element array holding null, not a null array.
		Object[] tArgs = { pArg0 };
		return mInst.getMO(mInst.getClass().getClassLoader(), pKey, tArgs);
	}

	/**
	 * Returns MessageObject associated with this key and 2 arguments.
	 */
	public static MsgObject getMsgObject(String pKey, Object pArg0, Object pArg1) {
		Object[] tArgs = { pArg0, pArg1 };
		return mInst.getMO(mInst.getClass().getClassLoader(), pKey, tArgs);
	}

	/**
	 * Returns MessageObject associated with this key and 3 arguments.
	 */
	public static MsgObject getMsgObject(String pKey, Object pArg0,
			Object pArg1, Object pArg2) {
		Object[] tArgs = { pArg0, pArg1, pArg2 };
		return mInst.getMO(mInst.getClass().getClassLoader(), pKey, tArgs);
	}

	/**
	 * Returns MessageObject associated with this key and arguments, using the
	 * passed in loader for locale and resource bundle.
	 */
	public static MsgObject getMsgObject(ClassLoader pClassLoader, String pKey,
			Object[] pArgs) {
		return mInst.getMO(pClassLoader, pKey, pArgs);
	}

	/**
	 * Returns MessageObject associated with this key, using the passed in
	 * loader for locale and resource bundle.
	 */
	public static MsgObject getMsgObject(ClassLoader pClassLoader, String pKey) {
		return mInst.getMO(pClassLoader, pKey, null);
	}

	/**
	 * Returns MessageObject associated with this key and 1 argument, using the
	 * passed in loader for locale and resource bundle.
	 */
	public static MsgObject getMsgObject(ClassLoader pClassLoader, String pKey,
			Object pArg0) {
		Object[] tArgs = { pArg0 };
		return mInst.getMO(pClassLoader, pKey, tArgs);
	}

	/**
	 * Returns MessageObject associated with this key and 2 arguments, using the
	 * passed in loader for locale and resource bundle.
	 */
	public static MsgObject getMsgObject(ClassLoader pClassLoader, String pKey,
			Object pArg0, Object pArg1) {
		Object[] tArgs = { pArg0, pArg1 };
		return mInst.getMO(pClassLoader, pKey, tArgs);
	}

	/**
	 * Returns MessageObject associated with this key and 3 arguments, using the
	 * passed in loader for locale and resource bundle.
	 */
	public static MsgObject getMsgObject(ClassLoader pClassLoader, String pKey,
			Object pArg0, Object pArg1, Object pArg2) {
		Object[] tArgs = { pArg0, pArg1, pArg2 };
		return mInst.getMO(pClassLoader, pKey, tArgs);
	}
}
