/*
 * Wraps one message bundle, with PACKAGE_ID 365 and product 26, in a private singleton and exposes
 * it only through static getMsgObject overloads that forward to the inherited getMO. Callers
 * either name a ClassLoader or get the loader of this class by default. For convenience, one to
 * three arguments are placed into an Object array in order, and calls with only a key pass null.
 */
package com.garderen.as.ui.common.selectors.workflow.tag;

import com.garderen.util.MsgObject;

public final class SelectorsWorkflowInputOutputTagMsg extends com.garderen.util.MsgCat
{
	private static final String BUNDLE = "com.garderen.as.ui.common.selectors.workflow.tag.SelectorsWorkflowInputOutputTagMsg";
	private static final int PACKAGE_ID = 365;

	/**
	 * The only key defined here; getMsgObject(ERR_RENDER_WORKFLOW_IO_DATA) requests key "1" with
	 * null arguments.
	 */
	public static final String ERR_RENDER_WORKFLOW_IO_DATA = "1";

	private SelectorsWorkflowInputOutputTagMsg(int product, String bundle, int packageId)
	{
		super(product, bundle, packageId);
	}

	/**
	 * Built once when the class initializes, and shared by all static calls; the private
	 * constructor keeps it the only instance.
	 */
	private static SelectorsWorkflowInputOutputTagMsg mInst = new SelectorsWorkflowInputOutputTagMsg(26, BUNDLE, PACKAGE_ID);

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
		// The supplied loader is passed to getMO unchanged, in place of this class's own loader.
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
