/*
 * Message catalog for the sample service's property and error texts. Each key constant names an
 * entry in the bundle whose base name is this class's qualified name, and every getMsgObject
 * overload resolves through the single shared instance. Overloads that take one to three
 * replacement values pack them into an array; the others pass null or the caller's array. The
 * ClassLoader variants use the supplied loader instead of this class's own.
 */
package com.garderen.as.server.pluggable.service.sample;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class ServiceSamplePropertiesMsg extends MsgCat {

	private static final String BUNDLE = "com.garderen.as.server.pluggable.service.sample.ServiceSamplePropertiesMsg";

	private final static int PACKAGE_ID = 195;
	/**
	 * The keys are numeric strings and must stay distinct, since each one names its own bundle
	 * entry; SampleContentProvider uses ROOT_DISPLAYNAME and ROOT_DESCRIPTION.
	 */
	public static final String FILENAME_DISPLAYNAME = "1";
	public static final String FILENAME_DESCRIPTION = "2";
	public static final String CATALOG_DISPLAYNAME = "3";
	public static final String CATALOG_DESCRIPTION = "4";
	public static final String ROOT_DISPLAYNAME = "5";
	public static final String ROOT_DESCRIPTION = "6";
	public static final String ERROR_INVALID_CHARS = "7";
	public static final String ERROR_USER_EXISTS = "8";
	public static final String ERROR_USER_DOES_NOT_EXIST = "9";
	public static final String ERROR_CREATE_JSON = "10";
	public static final String ERROR_UPDATE_JSON = "11";
	public static final String ERROR_USER_LOAD = "12";
	public static final String ERROR_EMAIL_LINK_HOST = "13";
	public static final String ERROR_EMAIL_LINK = "14";
	public static final String ERROR_MISSING_RESOURCE = "15";
	public static final String ERROR_EMAIL_SEND = "16";
	public static final String ERROR_PASSWORD_POLICY = "17";
	public static final String ERROR_MAIL_HOST_EMPTY = "18";
	public static final String ERROR_USER_INVALID = "19";

	/**
	 * Created when the class is initialized; it is the only instance, since the constructor is
	 * private.
	 */
	private static ServiceSamplePropertiesMsg mInst = new ServiceSamplePropertiesMsg(26, BUNDLE, PACKAGE_ID);

	private ServiceSamplePropertiesMsg(int productId, String bundleName, int packageId) {
		super(productId, bundleName, packageId);
	}

	public static MsgObject getMsgObject(String key, Object[] args) {
		// Uses the loader of this catalog's own class to find the bundle.
		return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
	}

	public static MsgObject getMsgObject(String key) {
		return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
	}

	public static MsgObject getMsgObject(String key, Object rep1) {
		Object[] args = new Object[] { rep1 };
		return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
	}

	public static MsgObject getMsgObject(String key, Object rep1, Object rep2) {
		Object[] args = new Object[] { rep1, rep2 };
		return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
	}

	public static MsgObject getMsgObject(String key, Object rep1, Object rep2, Object rep3) {
		Object[] args = new Object[] { rep1, rep2, rep3 };
		return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
	}

	public static MsgObject getMsgObject(ClassLoader customClassLoader, String key, Object[] args) {
		return mInst.getMO(customClassLoader, key, args);
	}

	public static MsgObject getMsgObject(ClassLoader customClassLoader, String key) {
		// Passes null for the arguments, like the key-only overload that uses this class's loader.
		return mInst.getMO(customClassLoader, key, null);
	}

	public static MsgObject getMsgObject(ClassLoader customClassLoader, String key, Object rep1) {
		Object[] args = new Object[] { rep1 };
		return mInst.getMO(customClassLoader, key, args);
	}

	public static MsgObject getMsgObject(ClassLoader customClassLoader, String key, Object rep1, Object rep2) {
		Object[] args = new Object[] { rep1, rep2 };
		return mInst.getMO(customClassLoader, key, args);
	}

	public static MsgObject getMsgObject(ClassLoader customClassLoader, String key, Object rep1, Object rep2, Object rep3) {
		Object[] args = new Object[] { rep1, rep2, rep3 };
		return mInst.getMO(customClassLoader, key, args);
	}
}
