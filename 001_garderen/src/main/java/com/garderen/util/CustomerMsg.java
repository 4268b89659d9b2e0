/*
 * Builds MsgObject messages through the inherited getMO, always routed through one private
 * instance created with product and package id 999 and no bundle name. The overloads pack zero to
 * three loose arguments into an array. Forms without a ClassLoader resolve the message with the
 * loader that loaded CustomerMsg, while the other forms use the loader the caller supplies. The
 * single-string form goes to UtilCustomerMsg instead of this instance.
 */
package com.garderen.util;

public final class CustomerMsg extends MsgCat {

	private static final int PRODUCT_ID = 999;
	private static final int PACKAGE_ID = 999;

	private String mBundle = null;
	/**
	 * Created during class initialisation, so it exists before any static method runs; every
	 * overload below except the last delegates to it.
	 */
	private static CustomerMsg mInst = new CustomerMsg(PRODUCT_ID, null, PACKAGE_ID);

	private CustomerMsg(int productId, String bundleName, int packageId) {
		super(productId, bundleName, packageId);
	}

	public static MsgObject getMsgObject(String bundle, String key,
			Object[] args) {
		return mInst.getMO(mInst.getClass().getClassLoader(), bundle, key, args);
	}

	public static MsgObject getMsgObject(String bundle, String key) {
		// Passes null rather than an empty array when the message has no arguments.
		return mInst.getMO(mInst.getClass().getClassLoader(), bundle, key, null);
	}

	public static MsgObject getMsgObject(String bundle, String key,
			Object arg) {
		Object[] args = new Object[1];
		args[0] = arg;
		return mInst.getMO(mInst.getClass().getClassLoader(), bundle, key, args);
	}

	public static MsgObject getMsgObject(String bundle, String key,
			Object arg1, Object arg2) {
		Object[] args = new Object[2];
		args[0] = arg1;
		args[1] = arg2;
		return mInst.getMO(mInst.getClass().getClassLoader(), bundle, key, args);
	}

	public static MsgObject getMsgObject(String bundle, String key,
			Object arg1, Object arg2, Object arg3) {
		Object[] args = new Object[3];
		args[0] = arg1;
		args[1] = arg2;
		args[2] = arg3;
		return mInst.getMO(mInst.getClass().getClassLoader(), bundle, key, args);
	}

	/**
	 * Lets the caller choose which ClassLoader resolves the bundle, for bundles that CustomerMsg's
	 * own loader cannot see.
	 */
	public static MsgObject getMsgObject(ClassLoader loader, String bundle, String key, Object[] args) {
		return mInst.getMO(loader, bundle, key, args);
	}

	public static MsgObject getMsgObject(ClassLoader loader, String bundle, String key) {
		return mInst.getMO(loader, bundle, key, null);
	}

	public static MsgObject getMsgObject(ClassLoader loader, String bundle, String key, Object arg) {
		Object[] args = new Object[1];
		args[0] = arg;
		return mInst.getMO(loader, bundle, key, args);
	}

	public static MsgObject getMsgObject(ClassLoader loader, String bundle, String key, Object arg1, Object arg2) {
		Object[] args = new Object[2];
		args[0] = arg1;
		args[1] = arg2;
		return mInst.getMO(loader, bundle, key, args);
	}

	public static MsgObject getMsgObject(ClassLoader loader, String bundle, String key, Object arg1, Object arg2, Object arg3) {
		Object[] args = new Object[3];
		args[0] = arg1;
		args[1] = arg2;
		args[2] = arg3;
		return mInst.getMO(loader, bundle, key, args);
	}

	/**
	 * Skips mInst entirely and hands the fixed string "1" and msg to UtilCustomerMsg.
	 */
	public static MsgObject getMsgObject(String msg) {
		return (UtilCustomerMsg.getMsgObject("1", msg));
	}

}
