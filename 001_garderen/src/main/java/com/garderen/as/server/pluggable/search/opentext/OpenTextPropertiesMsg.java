/*
 * Message catalog for the OpenText engine's configuration properties: the engine name, plus a
 * display name and description for each setting. The settings covered are host, port, context,
 * search credentials, the XML output, references, data source and rejected-file directories, and
 * the XML activator interval. A single instance created at class initialization backs every static
 * getMsgObject overload. Each overload bundles its arguments into an Object array, or passes null
 * when there are none, and delegates to getMO with either this class's loader or the one passed
 * in.
 */
package com.garderen.as.server.pluggable.search.opentext;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class OpenTextPropertiesMsg extends MsgCat {
	private static final String BUNDLE = "com.garderen.as.server.pluggable.search.opentext.OpenTextPropertiesMsg";

	private static final int PACKAGE_ID = 164;

	/**
	 * After the engine name, keys come in pairs: the display name takes an even number and its
	 * description the next odd one, for example PORT uses 4 and 5.
	 */
	public static final String ENGINE_NAME = "1";

	public static final String HOST_DISPLAYNAME = "2";

	public static final String HOST_DESCRIPTION = "3";

	public static final String PORT_DISPLAYNAME = "4";

	public static final String PORT_DESCRIPTION = "5";

	public static final String CONTEXT_DISPLAYNAME = "6";

	public static final String CONTEXT_DESCRIPTION = "7";

	public static final String SEARCH_USERNAME_DISPLAYNAME = "8";

	public static final String SEARCH_USERNAME_DESCRIPTION = "9";

	public static final String SEARCH_PASSWORD_DISPLAYNAME = "10";

	public static final String SEARCH_PASSWORD_DESCRIPTION = "11";

	public static final String XML_OUTPUT_DIRECTORY_DISPLAYNAME = "12";

	public static final String XML_OUTPUT_DIRECTORY_DESCRIPTION = "13";

	public static final String REFERENCES_DIRECTORY_DISPLAYNAME = "14";

	public static final String REFERENCES_DIRECTORY_DESCRIPTION = "15";

	public static final String DATASOURCE_DIRECTORY_DISPLAYNAME = "16";

	public static final String DATASOURCE_DIRECTORY_DESCRIPTION = "17";

	public static final String REJECTED_FILES_DIRECTORY_DISPLAYNAME = "18";

	public static final String REJECTED_FILES_DIRECTORY_DESCRIPTION = "19";

	public static final String XML_ACTIVATOR_INTERVAL_DISPLAYNAME = "20";

	public static final String XML_ACTIVATOR_INTERVAL_DESCRIPTION = "21";

	/**
	 * Bundle name and package id are fixed here, so every lookup from this class names the same
	 * bundle.
	 */
	private static OpenTextPropertiesMsg mInst = new OpenTextPropertiesMsg(
			26, BUNDLE, PACKAGE_ID);

	private OpenTextPropertiesMsg(int productId, String bundle, int packageId) {
		super(productId, bundle, packageId);
	}

	/**
	 * The array is handed straight to getMO, with no wrapping.
	 */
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

	/**
	 * Three is the most positional arguments any overload takes; more need the array form.
	 */
	public static MsgObject getMsgObject(ClassLoader cl, String msgKey,
			Object p1, Object p2, Object p3) {
		Object[] params = { p1, p2, p3 };
		return mInst.getMO(cl, msgKey, params);
	}
}
