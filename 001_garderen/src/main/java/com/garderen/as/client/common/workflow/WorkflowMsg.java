/*
 * Message catalog for workflow iterator errors: one static instance, bound to this class's
 * resource bundle, turns a message key and optional arguments into a MsgObject through the
 * inherited getMO.
 */
package com.garderen.as.client.common.workflow;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class WorkflowMsg extends MsgCat
{
	private static final String BUNDLE = "com.garderen.as.client.common.workflow.WorkflowMsg";
	private static final int PACKAGE_ID = 431;
    /**
     * Keys into the bundle; they must match its entry names.
     */
    public static final String WFITERATOR_INVALID_INPUT_COUNT =  "1";
    public static final String WFITERATOR_INVALID_INPUT_INTEGER_RANGE =  "2";

	/**
	 * Created at class load with the same bundle name and package id as the constants above; every
	 * getMsgObject overload delegates to it.
	 */
	private static WorkflowMsg mInst = new WorkflowMsg(26, "com.garderen.as.client.common.workflow.WorkflowMsg", 431);

	private WorkflowMsg(int productId, String bundleName, int packageId)
	{
		super(productId, bundleName, packageId);
	}

	/**
	 * Overloads without a loader use the class loader that loaded this catalog to find the bundle.
	 */
	public static MsgObject getMsgObject(String key, Object[] args)
	{
		return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
	}

	/**
	 * No arguments reach getMO as a null array.
	 */
	public static MsgObject getMsgObject(String key)
	{
		return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
	}

	public static MsgObject getMsgObject(String key, Object arg)
	{
		// Fixed-arity overloads pack their arguments, in order, into the argument array.
		Object[] args = {arg};
		return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
	}

	public static MsgObject getMsgObject(String key, Object arg1, Object arg2)
	{
		Object[] args = {arg1, arg2};
		return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
	}

	public static MsgObject getMsgObject(String key, Object arg1, Object arg2, Object arg3)
	{
		Object[] args = {arg1, arg2, arg3};
		return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
	}

	/**
	 * Overloads taking a loader use it instead of this class's loader to find the bundle.
	 */
	public static MsgObject getMsgObject(ClassLoader loader, String key, Object[] args)
	{
		return mInst.getMO(loader, key, args);
	}

	public static MsgObject getMsgObject(ClassLoader loader, String key)
	{
		return mInst.getMO(loader, key, null);
	}

	public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg)
	{
		Object[] args = {arg};
		return mInst.getMO(loader, key, args);
	}

	public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2)
	{
		Object[] args = {arg1, arg2};
		return mInst.getMO(loader, key, args);
	}

	public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2, Object arg3)
	{
		Object[] args = {arg1, arg2, arg3};
		return mInst.getMO(loader, key, args);
	}
}
