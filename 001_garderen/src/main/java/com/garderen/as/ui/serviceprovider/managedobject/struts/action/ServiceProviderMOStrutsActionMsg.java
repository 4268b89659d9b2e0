/*
 * Builds message objects for the error keys that this package's Struts actions report. One
 * instance is created when the class loads, with a fixed product id, bundle name and package id.
 * Every static getMsgObject overload delegates to that instance's inherited getMO. The overloads
 * either pass a caller's array unchanged or wrap one to three loose arguments into a new array.
 * Overloads without a loader parameter pass the loader that loaded this class.
 */
package com.garderen.as.ui.serviceprovider.managedobject.struts.action;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class ServiceProviderMOStrutsActionMsg extends MsgCat
{
	private static final String BUNDLE = "com.garderen.as.ui.serviceprovider.managedobject.struts.action.ServiceProviderMOStrutsActionMsg";

	private static final int PACKAGE_ID = 261;

	/**
	 * Keys are strings, not ints, and are handed unchanged to getMO as the lookup key.
	 */
	public static final String ERR_PLACEMENT_PATH_EMPTY = "1";

	public static final String ERR_FILE_NAME_EMPTY = "2";

	public static final String ERR_ID_REQUEST_PARAM_MISSING = "4";

	public static final String ERR_FILE_STREAM_IS_NULL = "5";

	public static final String ERR_FORM_FILE_EMPTY = "6";

	public static final String ERR_ROOT_PATH = "7";

	public static final String ERR_EJB_REMOTE_EXCEPTION = "8";

	public static final String ERR_NO_DESTINATION_PROJECT = "9";

	public static final String ERR_STATIC_FILE_DOWNLOAD = "10";

	public static final String ERR_ARCHIVE_REPORT_DOWNLOAD = "11";

	public static final String ERR_REL_PATH_EMPTY = "12";

	public static final String ERR_CONTENT_DOWNLOAD = "13";

	/**
	 * Created eagerly in the static initializer, so mInst is already set before any static
	 * getMsgObject call runs.
	 */
	private static ServiceProviderMOStrutsActionMsg mInst = new ServiceProviderMOStrutsActionMsg(26, BUNDLE,
			PACKAGE_ID);

	/**
	 * Private, so mInst stays the only instance of this class.
	 */
	private ServiceProviderMOStrutsActionMsg(int productId, String bundleName, int packageId)
	{
		super(productId, bundleName, packageId);
	}

	public static MsgObject getMsgObject(String key, Object anObject[])
	{
		return mInst.getMO(mInst.getClass().getClassLoader(), key, anObject);
	}

	public static MsgObject getMsgObject(String key)
	{
		// Passes null rather than an empty array when the key takes no arguments.
		return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
	}

	public static MsgObject getMsgObject(String key, Object anObj1)
	{
		Object[] args =
		{ anObj1 };
		return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
	}

	public static MsgObject getMsgObject(String key, Object anObj1, Object anObj2)
	{
		Object[] args =
		{ anObj1, anObj2 };
		return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
	}

	public static MsgObject getMsgObject(String key, Object anObj1, Object anObj2, Object anObj3)
	{
		Object[] args =
		{ anObj1, anObj2, anObj3 };
		return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
	}

	/**
	 * The caller's loader goes to getMO in place of this class's own loader; the other arguments
	 * are handled as in the overloads above.
	 */
	public static MsgObject getMsgObject(ClassLoader loader, String key, Object anObject[])
	{
		return mInst.getMO(loader, key, anObject);
	}

	public static MsgObject getMsgObject(ClassLoader loader, String key)
	{
		return mInst.getMO(loader, key, null);
	}

	public static MsgObject getMsgObject(ClassLoader loader, String key, Object anObj1)
	{
		Object[] args =
		{ anObj1 };
		return mInst.getMO(loader, key, args);
	}

	public static MsgObject getMsgObject(ClassLoader loader, String key, Object anObj1, Object anObj2)
	{
		Object[] args =
		{ anObj1, anObj2 };
		return mInst.getMO(loader, key, args);
	}

	public static MsgObject getMsgObject(ClassLoader loader, String key, Object anObj1, Object anObj2, Object anObj3)
	{
		Object[] args =
		{ anObj1, anObj2, anObj3 };
		return mInst.getMO(loader, key, args);
	}
}
