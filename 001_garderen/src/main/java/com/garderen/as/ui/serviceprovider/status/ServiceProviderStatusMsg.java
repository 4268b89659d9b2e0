/*
 * Message catalog for the service provider status UI: the static getMsgObject overloads all
 * delegate to one shared instance, which looks up a key in this catalog's bundle and returns a
 * MsgObject to localize later. Overloads without a loader use the class loader that loaded this
 * catalog class. Overloads with one to three arguments wrap them into an array first.
 */
package com.garderen.as.ui.serviceprovider.status;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class ServiceProviderStatusMsg extends MsgCat {
	private static final String BUNDLE = "com.garderen.as.ui.serviceprovider.status.ServiceProviderStatusMsg";
	private static final int PACKAGE_ID = 301;
	/**
	 * These constants are the lookup keys passed to getMsgObject, numbered "1" to "6" within this
	 * catalog's bundle.
	 */
	public static final String TXT_LBL_STATUS_SITE = "1";
	public static final String TXT_LBL_STATUS_STATE = "2";
  public static final String TXT_LBL_STATUS_LABEL = "3";
  public static final String TXT_LBL_TOOLBAR_STATUS = "4";
	public static final String NO_PROPERTY_PAGE = "5";
	public static final String NO_SITE_FOUND = "6";

  /**
   * Built once at class initialization; every static lookup goes through it, so these constructor
   * values fix the bundle and package id for all keys.
   */
  private static ServiceProviderStatusMsg mInst = new ServiceProviderStatusMsg(26, BUNDLE, PACKAGE_ID);

	private ServiceProviderStatusMsg(int productId, String bundleName, int packageId) {
		super(productId, bundleName, packageId);
	  }

	public static MsgObject getMsgObject(String key, Object[] args) {
		// Uses this catalog's own class loader rather than the caller's, so the bundle resolves
		// from where this class was loaded.
		return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
	  }

	public static MsgObject getMsgObject(String key) {
		// No arguments are passed as a null array rather than an empty one.
		return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
	  }

	public static MsgObject getMsgObject(String key, Object arg) {
		Object[] args = { arg };
		return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
	  }

	public static MsgObject getMsgObject(String key, Object arg1, Object arg2) {
		Object[] args = { arg1, arg2 };
		return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
	  }

	public static MsgObject getMsgObject(String key, Object arg1, Object arg2, Object arg3) {
		Object[] args = { arg1, arg2, arg3 };
		return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
	  }

	/**
	 * These overloads let the caller choose which class loader resolves the bundle, otherwise
	 * matching the ones above.
	 */
	public static MsgObject getMsgObject(ClassLoader loader, String key, Object[] args) {
		return mInst.getMO(loader, key, args);
	  }

	public static MsgObject getMsgObject(ClassLoader loader, String key) {
		return mInst.getMO(loader, key, null);
	  }

	public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg) {
		Object[] args = { arg };
		return mInst.getMO(loader, key, args);
	  }

	public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2) {
		Object[] args = { arg1, arg2 };
		return mInst.getMO(loader, key, args);
	  }

	public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2, Object arg3) {
		Object[] args = { arg1, arg2, arg3 };
		return mInst.getMO(loader, key, args);
	  }

}
