/*
 * Builds message objects for a fixed set of string message ids by delegating every lookup to getMO
 * on one shared instance of this MsgCat subclass. Overloads either pass this class's own class
 * loader or a caller-supplied one, and pack up to three arguments into an array.
 */
package com.garderen.rms.config.message;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class UpgradeCASMsg extends MsgCat {

	/**
	 * Equals this class's fully qualified name and is passed to the MsgCat constructor.
	 */
	private static final String BUNDLE = "com.garderen.rms.config.message.UpgradeCASMsg";

	private static final int PACKAGE_ID = 45;

	public static final String ERR_JDBC_DRIVER_NOT_FOUND = "1";

	public static final String ERR_NEW_JSSE_NOT_FOUND = "2";

	/**
	 * Created eagerly during class initialization, so it exists before any static getter runs.
	 */
	private static UpgradeCASMsg mInst = new UpgradeCASMsg(19, BUNDLE, PACKAGE_ID);

	/**
	 * Private, so mInst is the only instance.
	 */
	private UpgradeCASMsg(int productId, String bundle, int packageId) {
		super(productId, bundle, packageId);
	}

	public static MsgObject getMsgObject(String id, Object[] objs) {
		return mInst.getMO(mInst.getClass().getClassLoader(), id, objs);
	}

	public static MsgObject getMsgObject(String id) {
		// Passes null rather than an empty array when there are no arguments.
		return mInst.getMO(mInst.getClass().getClassLoader(), id, null);
	}

	public static MsgObject getMsgObject(String id, Object m1) {
		// Packs the single argument into an array, in the order given.
		Object objs[] = { m1 };
		return mInst.getMO(mInst.getClass().getClassLoader(), id, objs);
	}

	public static MsgObject getMsgObject(String id, Object m1, Object m2) {
		Object objs[] = { m1, m2 };
		return mInst.getMO(mInst.getClass().getClassLoader(), id, objs);
	}

	public static MsgObject getMsgObject(String id, Object m1, Object m2, Object m3) {
		Object objs[] = { m1, m2, m3 };
		return mInst.getMO(mInst.getClass().getClassLoader(), id, objs);
	}

	public static MsgObject getMsgObject(ClassLoader classloader, String id, Object[] objs) {
		return mInst.getMO(classloader, id, objs);
	}

	/**
	 * Passes the caller's class loader through unchanged.
	 */
	public static MsgObject getMsgObject(ClassLoader classloader, String id) {
		return mInst.getMO(classloader, id, null);
	}

	public static MsgObject getMsgObject(ClassLoader classloader, String id, Object m1) {
		Object objs[] = { m1 };
		return mInst.getMO(classloader, id, objs);
	}

	public static MsgObject getMsgObject(ClassLoader classloader, String id, Object m1, Object m2) {
		Object objs[] = { m1, m2 };
		return mInst.getMO(classloader, id, objs);
	}

	public static MsgObject getMsgObject(ClassLoader classloader, String id, Object m1, Object m2, Object m3) {
		Object objs[] = { m1, m2, m3 };
		return mInst.getMO(classloader, id, objs);
	}

}
