/*
 * Builds message objects for the service-provider role form from its own catalog. A private
 * instance, created with product id 26, this class's bundle name and package id 282, backs every
 * static overload. Each overload packs zero to three arguments into an array and passes them, with
 * the key, to the inherited getMO. Overloads without a ClassLoader use this class's loader.
 */
package com.garderen.as.ui.serviceprovider.role.struts.form;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class ServiceProviderRoleFormMsg extends MsgCat {
	private static final String BUNDLE = "com.garderen.as.ui.serviceprovider.role.struts.form.ServiceProviderRoleFormMsg";
	private static final int PACKAGE_ID = 282;
	
	/**
	 * A key means something only within this catalog, since every overload resolves it through
	 * this class's instance.
	 */
	public static final String ERR_ROLE_NAME_REQUIRED = "3";
	public static final String ERR_NULL_PROPERTY_TOKEN = "4";
	
	/**
	 * Created during class initialization, before any static call can use it.
	 */
	private static ServiceProviderRoleFormMsg mInst = new ServiceProviderRoleFormMsg(
			26, BUNDLE, PACKAGE_ID);

	private ServiceProviderRoleFormMsg(int productId, String bundleName,
			int packageId) {
		super(productId, bundleName, packageId);
	}

	public static MsgObject getMsgObject(String key, Object[] args) {
		return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
	}

	public static MsgObject getMsgObject(String key) {

		// Passes null, not an empty array, when there are no arguments.
		return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
	}

	public static MsgObject getMsgObject(String key, Object arg) {
		// Even a null argument is wrapped, so getMO receives a one-element array.
		Object[] args = { arg };

		return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
	}

	public static MsgObject getMsgObject(String key, Object arg1, Object arg2) {
		Object[] args = { arg1, arg2 };

		return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
	}

	public static MsgObject getMsgObject(String key, Object arg1, Object arg2,
			Object arg3) {
		Object[] args = { arg1, arg2, arg3 };

		return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
	}

	public static MsgObject getMsgObject(ClassLoader loader, String key,
			Object[] args) {
		// Uses the caller's loader instead of this class's own.
		return mInst.getMO(loader, key, args);
	}

	public static MsgObject getMsgObject(ClassLoader loader, String key) {

		return mInst.getMO(loader, key, null);
	}

	public static MsgObject getMsgObject(ClassLoader loader, String key,
			Object arg) {
		Object[] args = { arg };

		return mInst.getMO(loader, key, args);
	}

	public static MsgObject getMsgObject(ClassLoader loader, String key,
			Object arg1, Object arg2) {
		Object[] args = { arg1, arg2 };

		return mInst.getMO(loader, key, args);
	}

	public static MsgObject getMsgObject(ClassLoader loader, String key,
			Object arg1, Object arg2, Object arg3) {
		Object[] args = { arg1, arg2, arg3 };

		return mInst.getMO(loader, key, args);
	}
}
