/*
 * Gives access to the messages of one bundle through a single private instance, created once at
 * class initialization with product 26, the BUNDLE name and PACKAGE_ID 368. Callers use only the
 * static getMsgObject overloads, and each one forwards to getMO on that instance. Five overloads
 * take an explicit ClassLoader and five use the loader that loaded this class. Loose arguments are
 * copied into a new array of matching length, and a missing argument list becomes null.
 */
package com.garderen.as.ui.common.selectors.workflow;

import com.garderen.util.MsgObject;

public final class SelectorsWorkflowInputOutputMsg extends com.garderen.util.MsgCat
{
	private static final String BUNDLE = "com.garderen.as.ui.common.selectors.workflow.SelectorsWorkflowInputOutputMsg";
	/**
	 * The package id, the product number 26 and BUNDLE are all fixed in the constructor call for
	 * mInst, so every lookup made through this class uses the same catalog.
	 */
	private static final int PACKAGE_ID = 368;

	/**
	 * Six key constants, "1" to "6", each passed unchanged as the key string to getMO.
	 */
	public static final String LBL_TIME_FIELD_MILITARY_TIME = "1";
	public static final String LBL_DATE_FIELD = "2";
	public static final String TXT_LBL_INPUT_OUTPUT_NAME = "3";
	public static final String TXT_LBL_TYPE = "4";
	public static final String TXT_LBL_VALUE = "5";
	public static final String TXT_LBL_DESCRIPTION = "6";

	private SelectorsWorkflowInputOutputMsg(int product, String bundle, int packageId)
	{
		super(product, bundle, packageId);
	}

	private static SelectorsWorkflowInputOutputMsg mInst = new SelectorsWorkflowInputOutputMsg(26, BUNDLE, PACKAGE_ID);

	public static MsgObject getMsgObject(String key, Object[] args)
	{
		return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
	}

	public static MsgObject getMsgObject(String key)
	{
		// Passes null rather than an empty array when there are no message arguments.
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
