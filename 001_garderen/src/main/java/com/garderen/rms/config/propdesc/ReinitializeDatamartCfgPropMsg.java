/*
 * Exposes a single message key through static lookups that all forward to one instance built when
 * the class loads. Loader-free overloads use the loader that defined this final class; the others
 * take the caller's loader, and both families pack one to three separate arguments into an array
 * before calling the inherited getMO.
 */
package com.garderen.rms.config.propdesc;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class ReinitializeDatamartCfgPropMsg extends MsgCat
{
	private static final String BUNDLE = "com.garderen.rms.config.propdesc.ReinitializeDatamartCfgPropMsg";
	private static final int PACKAGE_ID = 46;
	/**
	 * The only key here; any other string still reaches getMO unchanged, as no method in this
	 * class checks the key.
	 */
	public static final String ANALYSISGROUP = "1";
	/**
	 * Set during class initialization, so the static methods never find it unset.
	 */
	private static ReinitializeDatamartCfgPropMsg mInst = new ReinitializeDatamartCfgPropMsg(19, BUNDLE, PACKAGE_ID);

	private ReinitializeDatamartCfgPropMsg(int productId, String bundleName, int packageId)
	{
		super(productId, bundleName, packageId);
	}

	public static MsgObject getMsgObject(String key, Object[] args)
	{
		return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
	}

	public static MsgObject getMsgObject(String key)
	{
		return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
	}

	public static MsgObject getMsgObject(String key, Object arg)
	{
		Object[] args = { arg };
		return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
	}

	public static MsgObject getMsgObject(String key, Object arg1, Object arg2)
	{
		Object[] args = { arg1, arg2 };
		return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
	}

	public static MsgObject getMsgObject(String key, Object arg1, Object arg2, Object arg3)
	{
		Object[] args = { arg1, arg2, arg3 };
		return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
	}

	public static MsgObject getMsgObject(ClassLoader loader, String key, Object[] args)
	{
		// The array is passed through as given, with no copy or length check in this class.
		return mInst.getMO(loader, key, args);
	}

	public static MsgObject getMsgObject(ClassLoader loader, String key)
	{
		// Key-only form; sends a null array.
		return mInst.getMO(loader, key, null);
	}

	public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg)
	{
		Object[] args = { arg };
		return mInst.getMO(loader, key, args);
	}

	public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2)
	{
		Object[] args = { arg1, arg2 };
		return mInst.getMO(loader, key, args);
	}

	public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2, Object arg3)
	{
		Object[] args = { arg1, arg2, arg3 };
		return mInst.getMO(loader, key, args);
	}
}
