/*
 * Holds a single shared catalog instance, built with product 26, the BUNDLE name and PACKAGE_ID
 * 219, and routes every static getMsgObject overload to that instance's inherited getMO with a key
 * and optional arguments. Overloads without a ClassLoader pass this class's own loader, and the
 * others pass the caller's loader through. The one-, two- and three-argument forms pack their
 * values into an array in call order, and the key-only forms pass null for the arguments.
 */
package com.garderen.as.ui.common.selectors.datetime.tag;

import com.garderen.util.MsgObject;

public final class SelectorsDatetimeTagMsg extends com.garderen.util.MsgCat
{
	private static final String BUNDLE = "com.garderen.as.ui.common.selectors.datetime.tag.SelectorsDatetimeTagMsg";
	/**
	 * BUNDLE and PACKAGE_ID are compile-time constants, so they already hold their values when the
	 * static mInst initializer below runs, even though mInst is declared after them.
	 */
	private static final int PACKAGE_ID = 219;

	/**
	 * The key constants are numeric strings used as the key argument; for example,
	 * getMsgObject(ERR_RENDER_DATE_WIDGET, x) asks for key "2" with args {x}.
	 */
	public static final String ERR_FORMBEAN = "1";
	public static final String ERR_RENDER_DATE_WIDGET = "2";

	private SelectorsDatetimeTagMsg(int product, String bundle, int packageId)
	{
		super(product, bundle, packageId);
	}

	private static SelectorsDatetimeTagMsg mInst = new SelectorsDatetimeTagMsg(26, BUNDLE, PACKAGE_ID);

	public static MsgObject getMsgObject(String key, Object[] args)
	{
		return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
	}

	public static MsgObject getMsgObject(String key)
	{
		return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
	}

	public static MsgObject getMsgObject(String key, Object arg1)
	{
		Object[] args = new Object[1];
		args[0] = arg1;
		return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
	}

	public static MsgObject getMsgObject(String key, Object arg1, Object arg2)
	{
		Object[] args = new Object[2];
		args[0] = arg1;
		args[1] = arg2;
		return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
	}

	public static MsgObject getMsgObject(String key, Object arg1, Object arg2, Object arg3)
	{
		Object[] args = new Object[3];
		args[0] = arg1;
		args[1] = arg2;
		args[2] = arg3;
		return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
	}

	public static MsgObject getMsgObject(ClassLoader loader, String key, Object[] args)
	{
		return mInst.getMO(loader, key, args);
	}

	public static MsgObject getMsgObject(ClassLoader loader, String key)
	{
		return mInst.getMO(loader, key, null);
	}

	public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1)
	{
		Object[] args = new Object[1];
		args[0] = arg1;
		return mInst.getMO(loader, key, args);
	}

	public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2)
	{
		Object[] args = new Object[2];
		args[0] = arg1;
		args[1] = arg2;
		return mInst.getMO(loader, key, args);
	}

	public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2, Object arg3)
	{
		Object[] args = new Object[3];
		args[0] = arg1;
		args[1] = arg2;
		args[2] = arg3;
		return mInst.getMO(loader, key, args);
	}
}
