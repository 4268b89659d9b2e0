/*
 * Message catalog for general OpenText errors, with keys for an API error, an invalid API and a
 * failure adding system regions. One eagerly built instance serves every static getMsgObject
 * overload. Each overload wraps its arguments into an Object array, or passes null when none are
 * given, and hands them with the key to getMO, using this class's own loader unless a ClassLoader
 * is supplied.
 */
package com.garderen.as.server.pluggable.search.opentext;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class OpenTextMsg extends MsgCat {
	private static final String BUNDLE = "com.garderen.as.server.pluggable.search.opentext.OpenTextMsg";

	private static final int PACKAGE_ID = 163;

	/**
	 * Key values are unique only within this catalog; the same numbers appear in the sibling
	 * catalogs, which use other package ids.
	 */
	public static final String OPENTEXT_API_ERROR = "1";

	public static final String OPENTEXT_API_INVALID = "2";

	public static final String ERROR_ADDING_SYS_REGIONS = "3";

	private static OpenTextMsg mInst = new OpenTextMsg(
			26, BUNDLE, PACKAGE_ID);

	/**
	 * Private, so mInst is the only instance and all lookups go through it.
	 */
	private OpenTextMsg(int productId, String bundle, int packageId) {
		super(productId, bundle, packageId);
	}

	public static MsgObject getMsgObject(String msgKey, Object[] params) {
		return mInst.getMO(mInst.getClass().getClassLoader(), msgKey, params);
	}

	public static MsgObject getMsgObject(String msgKey) {
		return mInst.getMO(mInst.getClass().getClassLoader(), msgKey, null);
	}

	public static MsgObject getMsgObject(String msgKey, Object p1) {
		Object[] params = { p1 };
		return mInst.getMO(mInst.getClass().getClassLoader(), msgKey, params);
	}

	public static MsgObject getMsgObject(String msgKey, Object p1, Object p2) {
		Object[] params = { p1, p2 };
		return mInst.getMO(mInst.getClass().getClassLoader(), msgKey, params);
	}

	public static MsgObject getMsgObject(String msgKey, Object p1, Object p2,
			Object p3) {
		Object[] params = { p1, p2, p3 };
		return mInst.getMO(mInst.getClass().getClassLoader(), msgKey, params);
	}

	public static MsgObject getMsgObject(ClassLoader cl, String msgKey,
			Object[] params) {
		return mInst.getMO(cl, msgKey, params);
	}

	public static MsgObject getMsgObject(ClassLoader cl, String msgKey) {
		// With no arguments, null is passed as the parameter array.
		return mInst.getMO(cl, msgKey, null);
	}

	public static MsgObject getMsgObject(ClassLoader cl, String msgKey,
			Object p1) {
		Object[] params = { p1 };
		return mInst.getMO(cl, msgKey, params);
	}

	public static MsgObject getMsgObject(ClassLoader cl, String msgKey,
			Object p1, Object p2) {
		Object[] params = { p1, p2 };
		return mInst.getMO(cl, msgKey, params);
	}

	public static MsgObject getMsgObject(ClassLoader cl, String msgKey,
			Object p1, Object p2, Object p3) {
		Object[] params = { p1, p2, p3 };
		return mInst.getMO(cl, msgKey, params);
	}
}
