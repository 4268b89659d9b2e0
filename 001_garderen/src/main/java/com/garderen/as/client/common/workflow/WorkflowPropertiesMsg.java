/*
 * Message catalog for the display names and descriptions of workflow property metadata. Each
 * PropertyMetadata in the iterator properties classes fetches two MsgObjects here, one for its
 * display name and one for its description, by the numbered keys below. A single static instance
 * bound to this class's bundle resolves them through the inherited getMO.
 */
package com.garderen.as.client.common.workflow;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class WorkflowPropertiesMsg extends MsgCat
{
	private static final String BUNDLE = "com.garderen.as.client.common.workflow.WorkflowPropertiesMsg";
	private static final int PACKAGE_ID = 432;
    /**
     * Keys come in pairs, display name then description, one pair per property: payload id,
     * iterator name and class name, counter min and max, string list and delimiter, managed object
     * id and filter class name. They must stay in step with the bundle's entry names.
     */
    public static final String PAYLOAD_ID_DISPLAYNAME =  "1";
    public static final String PAYLOAD_ID_DESCRIPTION =  "2";
    public static final String WFITERATOR_NAME_DISPLAYNAME =  "3";
    public static final String WFITERATOR_NAME_DESCRIPTION =  "4";
    public static final String WFITERATOR_CLASSNAME_DISPLAYNAME =  "5";
    public static final String WFITERATOR_CLASSNAME_DESCRIPTION =  "6";
    public static final String WFITERATOR_COUNTER_MIN_DISPLAYNAME =  "7";
    public static final String WFITERATOR_COUNTER_MIN_DESCRIPTION =  "8";
    public static final String WFITERATOR_COUNTER_MAX_DISPLAYNAME =  "9";
    public static final String WFITERATOR_COUNTER_MAX_DESCRIPTION =  "10";
    public static final String WFITERATOR_STRING_LIST_DISPLAYNAME =  "11";
    public static final String WFITERATOR_STRING_LIST_DESCRIPTION =  "12";
    public static final String WFITERATOR_STRING_LIST_DELIMITER_DISPLAYNAME =  "13";
    public static final String WFITERATOR_STRING_LIST_DELIMITER_DESCRIPTION =  "14";
    public static final String WFITERATOR_MANAGED_OBJECT_ATTRIBUTE_ID_DISPLAYNAME =  "15";
    public static final String WFITERATOR_MANAGED_OBJECT_ATTRIBUTE_ID_DESCRIPTION =  "16";
    public static final String WFITERATOR_MANAGED_OBJECT_ATTRIBUTE_FILTER_CLASSNAME_DISPLAYNAME =  "17";
    public static final String WFITERATOR_MANAGED_OBJECT_ATTRIBUTE_FILTER_CLASSNAME_DESCRIPTION =  "18";

	/**
	 * Built at class load with the bundle name and package id matching the constants above; every
	 * getMsgObject overload delegates to it.
	 */
	private static WorkflowPropertiesMsg mInst = new WorkflowPropertiesMsg(26, "com.garderen.as.client.common.workflow.WorkflowPropertiesMsg", 432);

	private WorkflowPropertiesMsg(int productId, String bundleName, int packageId)
	{
		super(productId, bundleName, packageId);
	}

	/**
	 * Passes args as given; the short overloads below pack one to three arguments into such an
	 * array.
	 */
	public static MsgObject getMsgObject(String key, Object[] args)
	{
		return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
	}

	/**
	 * The form the property metadata definitions use; no arguments reach getMO as a null array.
	 */
	public static MsgObject getMsgObject(String key)
	{
		return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
	}

	public static MsgObject getMsgObject(String key, Object arg)
	{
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
	 * Loader overloads look up the bundle through the given loader rather than the one that loaded
	 * this class.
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
