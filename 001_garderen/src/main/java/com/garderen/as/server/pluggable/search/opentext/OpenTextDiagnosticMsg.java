/*
 * Message catalog for the OpenText diagnostics: it defines the keys for each diagnostic's display
 * name, description, warning threshold and error threshold, and keeps one eagerly built catalog
 * instance. Every static getMsgObject overload gathers its arguments into an Object array, or
 * passes null when there are none, and hands that with the key to the instance's getMO. Overloads
 * without a ClassLoader use the loader that loaded this class.
 */
package com.garderen.as.server.pluggable.search.opentext;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class OpenTextDiagnosticMsg extends MsgCat {
	/**
	 * Bundle base name, identical to this class's fully qualified name.
	 */
	private static final String BUNDLE = "com.garderen.as.server.pluggable.search.opentext.OpenTextDiagnosticMsg";

	private static final int PACKAGE_ID = 168;

	/**
	 * Keys run in groups of four per diagnostic: display name, description, warning threshold,
	 * error threshold.
	 */
	public static final String REJECTED_FILES_DISPLAYNAME = "1";

	public static final String REJECTED_FILES_DESCRIPTION = "2";

	public static final String REJECTED_FILES_WARNING_THRESHOLD = "3";

	public static final String REJECTED_FILES_ERROR_THRESHOLD = "4";

	public static final String REJECTED_REFERENCES_DISPLAYNAME = "5";

	public static final String REJECTED_REFERENCES_DESCRIPTION = "6";

	public static final String REJECTED_REFERENCES_WARNING_THRESHOLD = "7";

	public static final String REJECTED_REFERENCES_ERROR_THRESHOLD = "8";

	public static final String INDEX_BACKLOG_DISPLAYNAME = "9";

	public static final String INDEX_BACKLOG_DESCRIPTION = "10";

	public static final String INDEX_BACKLOG_WARNING_THRESHOLD = "11";

	public static final String INDEX_BACKLOG_ERROR_THRESHOLD = "12";

	/**
	 * Built during class initialization, so the static methods can use it from the first call
	 * without a null check.
	 */
	private static OpenTextDiagnosticMsg mInst = new OpenTextDiagnosticMsg(
			26, BUNDLE, PACKAGE_ID);

	private OpenTextDiagnosticMsg(int productId, String bundle, int packageId) {
		super(productId, bundle, packageId);
	}

	public static MsgObject getMsgObject(String msgKey, Object[] params) {
		return mInst.getMO(mInst.getClass().getClassLoader(), msgKey, params);
	}

	public static MsgObject getMsgObject(String msgKey) {
		return mInst.getMO(mInst.getClass().getClassLoader(), msgKey, null);
	}

	/**
	 * Arguments keep their order, so p1 becomes parameter 0 and p2 parameter 1.
	 */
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

	/**
	 * Use this form to resolve the bundle through a caller's class loader instead of this class's
	 * own.
	 */
	public static MsgObject getMsgObject(ClassLoader cl, String msgKey,
			Object[] params) {
		return mInst.getMO(cl, msgKey, params);
	}

	public static MsgObject getMsgObject(ClassLoader cl, String msgKey) {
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
