/*
 * Builds message objects for the service-provider role actions from one message catalog. A single
 * private instance, created with product id 26, this class's bundle name and package id 281, backs
 * every static getMsgObject overload. Each overload packs zero to three arguments into an array
 * and hands it, with the key, to the inherited getMO. Overloads without a ClassLoader pass the
 * loader of this class, and the others let the caller choose it.
 */
package com.garderen.as.ui.serviceprovider.role.struts.actions;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class ServiceProviderRoleActionMsg extends MsgCat {
	private static final String BUNDLE = "com.garderen.as.ui.serviceprovider.role.struts.actions.ServiceProviderRoleActionMsg";
	private static final int PACKAGE_ID = 281;
	
	/**
	 * Message keys for getMsgObject; the shown overloads pass them unchanged to getMO with this
	 * catalog's bundle.
	 */
	public static final String ERR_REQUIRED_PARAMETER_MISSING = "1";
	public static final String ERR_REQUIRED_SESSION_OBJECT_MISSING = "2";
	public static final String ERR_ONE_OF_REQUIRED_PARAMETERS_MISSING = "3";
	
	/**
	 * Created during class initialization, so it already exists when any static getMsgObject runs.
	 */
	private static ServiceProviderRoleActionMsg mInst = new ServiceProviderRoleActionMsg(
			26, BUNDLE, PACKAGE_ID);

	private ServiceProviderRoleActionMsg(int productId, String bundleName,
			int packageId) {
		super(productId, bundleName, packageId);
	}

	public static MsgObject getMsgObject(String key, Object[] args) {
		return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
	}

	public static MsgObject getMsgObject(String key) {

		// Passes null rather than an empty array as the argument list.
		return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
	}

	public static MsgObject getMsgObject(String key, Object arg) {
		// A single argument, even a null one, becomes a one-element array, so getMO gets {null}
		// and not null.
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
		// The caller's loader is used in place of this class's own loader.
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
