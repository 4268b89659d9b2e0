/*
 * Holds this package's message keys and one shared catalog instance that every lookup goes
 * through. Each getMsgObject overload ends in a call to getMO on that instance with a key and an
 * argument array, which may be null. The overloads without a ClassLoader pass the loader that
 * loaded this class.
 */
package com.garderen.wmm;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class WMMMsg extends MsgCat
{

	/**
	 * Keys are short numeric strings. Callers use the constant names, such as
	 * ERROR_GETTING_EXTERNAL_CONTENT in the external source handler.
	 */
	public static final String ERROR_ITEM_IS_IN_QUEUED_STATE = "1";

	public static final String ADVANCED_VIDEO_DELETE_FAILED = "2";

	public static final String ADVANCED_VIDEO_DETAILS_NOT_CONFIGURED = "3";

	public static final String ERROR_QUEUED_ITEM_APPROVED = "4";

	public static final String ADVANCED_VIDEO_PREVIEW_NOT_AVAILABLE = "5";

	public static final String PREVIEW_NOT_AVAILABLE = "6";

	public static final String ERROR_SOURCEPATH_OR_EXTERNALURL_REQUIRED = "7"; 

	public static final String ERROR_SOURCEPATH_AND_EXTERNALURL_SPECIFIED = "8";

	public static final String MISSING_REQUIRED_VALUES_FROM_EXTERNALSOURCE = "9";

	public static final String STATICFILE_REFERRING_WMM_ITEM = "10";

	public static final String IMAGE_CMYKFORMAT = "11";

	public static final String ERROR_GETTING_EXTERNAL_CONTENT = "12";

	private static final String BUNDLE = "com.garderen.wmm.WMMMsg";

	private static final int PACKAGE_ID = 428;

	/**
	 * Created once when the class loads. The constructor is private, so the static methods are the
	 * only way to reach the catalog.
	 */
	private static WMMMsg mInst = new WMMMsg(26, BUNDLE, PACKAGE_ID);

	private WMMMsg(int productId, String bundleName, int packageId)
	{
		super(productId, bundleName, packageId);
	}

	/**
	 * The caller's array is passed through unchanged.
	 */
	public static MsgObject getMsgObject(String key, Object[] args)
	{
		return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
	}

	public static MsgObject getMsgObject(String key)
	{
		// Messages with no arguments pass null rather than an empty array.
		return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
	}

	public static MsgObject getMsgObject(String key, Object arg)
	{
		// The one-, two- and three-argument forms build a new array that keeps the arguments in
		// the order given.
		Object args[] =
		{ arg };
		return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
	}

	public static MsgObject getMsgObject(String key, Object arg1, Object arg2)
	{
		Object args[] =
		{ arg1, arg2 };
		return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
	}

	public static MsgObject getMsgObject(String key, Object arg1, Object arg2, Object arg3)
	{
		Object args[] =
		{ arg1, arg2, arg3 };
		return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
	}

	/**
	 * These variants let the caller choose the ClassLoader instead of using this class's own
	 * loader.
	 */
	public static MsgObject getMsgObject(ClassLoader classLoader, String key, Object[] args)
	{
		return mInst.getMO(classLoader, key, args);
	}

	public static MsgObject getMsgObject(ClassLoader classLoader, String key)
	{
		return mInst.getMO(classLoader, key, null);
	}

	public static MsgObject getMsgObject(ClassLoader classLoader, String key, Object arg)
	{
		Object args[] =
		{ arg };
		return mInst.getMO(classLoader, key, args);
	}

	public static MsgObject getMsgObject(ClassLoader classLoader, String key, Object arg1, Object arg2)
	{
		Object args[] =
		{ arg1, arg2 };
		return mInst.getMO(classLoader, key, args);
	}

	public static MsgObject getMsgObject(ClassLoader classLoader, String key, Object arg1, Object arg2, Object arg3)
	{
		Object args[] =
		{ arg1, arg2, arg3 };
		return mInst.getMO(classLoader, key, args);
	}
}
