/*
 * Keeps one shared message catalog for this package and offers static getMsgObject overloads that
 * put up to three arguments into an array and pass them to the inherited getMO lookup. Overloads
 * without a ClassLoader use the loader that loaded this class, while the others pass the caller's
 * loader through. The two public key constants are the catalog keys for the configuration
 * property's display name and description.
 */
package com.garderen.as.server.pluggable.segment.userprofile;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * Create a custom message catalog
 */
public final class UserProfilePropertiesMsg extends MsgCat {
	
	private static final String BUNDLE = UserProfilePropertiesMsg.class.getName();
	private static final int PACKAGE_ID = 502;
	public static final String CONFIGURATION_DISPLAYNAME = "1";
	public static final String CONFIGURATION_DESCRIPTION = "2";
	/**
	 * Created when the class is initialised, and every overload below reads it, so no call needs
	 * any setup first.
	 */
	private static UserProfilePropertiesMsg mInst = new UserProfilePropertiesMsg(26, BUNDLE, PACKAGE_ID);

	private UserProfilePropertiesMsg(int siteOrApp, String bundleName, int pkgID) {
		super(siteOrApp, bundleName, pkgID);
	}

	public static MsgObject getMsgObject(String key, Object[] parm) {
		return mInst.getMO(mInst.getClass().getClassLoader(), key, parm);
	}

	public static MsgObject getMsgObject(String key) {
		// Passes null instead of an empty array when there are no arguments.
		return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
	}

	public static MsgObject getMsgObject(String key, Object p0) {
		Object[] p = { p0 };
		return mInst.getMO(mInst.getClass().getClassLoader(), key, p);
	}

	public static MsgObject getMsgObject(String key, Object p0, Object p1) {
		Object[] p = { p0, p1 };
		return mInst.getMO(mInst.getClass().getClassLoader(), key, p);
	}

	public static MsgObject getMsgObject(String key, Object p0, Object p1, Object p2) {
		Object[] p = { p0, p1, p2 };
		return mInst.getMO(mInst.getClass().getClassLoader(), key, p);
	}
	
	public static MsgObject getMsgObject(ClassLoader cl, String key, Object[] parm) {
		return mInst.getMO(cl, key, parm);
	}

	public static MsgObject getMsgObject(ClassLoader cl, String key) {
		return mInst.getMO(cl, key, null);
	}

	public static MsgObject getMsgObject(ClassLoader cl, String key, Object p0) {
		Object[] p = { p0 };
		return mInst.getMO(cl, key, p);
	}

	public static MsgObject getMsgObject(ClassLoader cl, String key, Object p0, Object p1) {
		Object[] p = { p0, p1 };
		return mInst.getMO(cl, key, p);
	}

	public static MsgObject getMsgObject(ClassLoader cl, String key, Object p0, Object p1, Object p2) {
		Object[] p = { p0, p1, p2 };
		return mInst.getMO(cl, key, p);
	}
}
