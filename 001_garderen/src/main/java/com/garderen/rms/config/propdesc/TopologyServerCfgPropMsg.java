/*
 * Looks up message objects for two string keys by sending each static request to one instance that
 * exists from class initialization on. The first five overloads use this class's own loader and
 * the last five take one from the caller; within each set, loose arguments are gathered into an
 * array in parameter order.
 */
package com.garderen.rms.config.propdesc;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class TopologyServerCfgPropMsg extends MsgCat
{
	private static final String BUNDLE = "com.garderen.rms.config.propdesc.TopologyServerCfgPropMsg";
	/**
	 * Passed once to the super constructor along with the bundle name.
	 */
	private static final int PACKAGE_ID = 34;
	public static final String NAME = "1";
	public static final String FAULT_TOLERANT = "2";
	/**
	 * Built once when the class loads, which is the only construction, since the constructor is
	 * private.
	 */
	private static TopologyServerCfgPropMsg mInst = new TopologyServerCfgPropMsg(19, BUNDLE, PACKAGE_ID);

	private TopologyServerCfgPropMsg(int productId, String bundleName, int packageId)
	{
		super(productId, bundleName, packageId);
	}

	public static MsgObject getMsgObject(String key, Object[] args)
	{
		// getClass() here is always this final class, so the loader is the one that defined it.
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
		return mInst.getMO(loader, key, args);
	}

	public static MsgObject getMsgObject(ClassLoader loader, String key)
	{
		// No arguments: sends null rather than an empty array.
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
