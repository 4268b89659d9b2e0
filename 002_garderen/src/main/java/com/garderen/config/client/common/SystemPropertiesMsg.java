package com.garderen.config.client.common;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * String constants for i18n.
 */
public final class SystemPropertiesMsg extends MsgCat
{
	/**
	 * The bundle name matches this class's fully qualified name.
	 */
	private static final String BUNDLE = "com.garderen.config.client.common.SystemPropertiesMsg";
	private static final int PACKAGE_ID = 136;
	/** A Singleton instance **/
	private static SystemPropertiesMsg mInst = new SystemPropertiesMsg(
		8, BUNDLE, PACKAGE_ID);
	/** Constants **/
	public static final String SYSTEM_NAME_DISPLAYNAME = "1";
	/**
	 * The keys "1" to "4" are passed as pId to getMsgObject; each must have an entry in BUNDLE.
	 */
	public static final String SYSTEM_NAME_DESCRIPTION = "2";
	public static final String INSTALL_DIR_DISPLAYNAME = "3";
	public static final String INSTALL_DIR_DESCRIPTION = "4";

	/**
	 * Class can only be instantiated from within itself.
	 * @param pId the product ID.
	 * @param pBundle the name of the resource bundle.
	 * @param pPackageId the package id (or category id)
	 */
	private SystemPropertiesMsg(int pId, String pBundle, int pPackageId)
	{
		super(pId, pBundle, pPackageId);
	}

	/**
	 * @param pId is an i18n data record key entry in the i18n_data file.
	 * @param pParams is an array of parameter objects
	 * @return an internationalized message object.
	 */
	public static MsgObject getMsgObject(String pId, Object[] pParams)
	{
		// Looks up BUNDLE through this class's own class loader. The ClassLoader overloads below
		// are for bundles found through another loader.
		return mInst.getMO(mInst.getClass().getClassLoader(), pId, pParams);
	}

	/**
	 * @see getMsgObject
	 */
	public static MsgObject getMsgObject(String pId)
	{
		// With no arguments, null is passed rather than an empty array.
		return mInst.getMO(mInst.getClass().getClassLoader(), pId, null);
	}

	/**
	 * @see getMsgObject
	 */
	public static MsgObject getMsgObject(String pId, Object pParam1)
	{
		// Wraps the argument in a one-element array, even when the argument is null.
		Object[] tempObject = {pParam1};
		return mInst.getMO(mInst.getClass().getClassLoader(), pId, tempObject);
	}

	/**
	 * @see getMsgObject
	 */
	public static MsgObject getMsgObject(String pId, Object pParam1, Object pParam2)
	{
		Object[] tempObject = {pParam1, pParam2};
		return mInst.getMO(mInst.getClass().getClassLoader(), pId, tempObject);
	}


	/**
	 * @see getMsgObject
	 */
	public static MsgObject getMsgObject(String pId, Object pParam1, Object pParam2, Object pParam3)
	{
		Object[] tempObject = {pParam1, pParam2, pParam3};
		return
			mInst.getMO(mInst.getClass().getClassLoader(), pId, tempObject);
	}

	/**
	 * @param pTheClassLoader is the classloader of your classes where
	 * 	the resource bundle properties are located.
	 * @param pId is an i18n data record key entry in the i18n_data file.
	 * @param pParams is an array of parameter objects
	 * @return an internationalized message object.
	 */
	public static MsgObject getMsgObject(ClassLoader pTheClassLoader, String pId, Object[] pParams)
	{
		// Uses the caller's class loader instead of this class's loader. The bundle and key lookup
		// are the same as above.
		return mInst.getMO(pTheClassLoader, pId, pParams);
	}

	/**
	 * @see getMsgObject
	 */
	public static MsgObject getMsgObject(ClassLoader pTheClassLoader, String pId)
	{

		return mInst.getMO(pTheClassLoader, pId, null);
	}

	/**
	 * @see getMsgObject
	 */
	public static MsgObject getMsgObject(ClassLoader pTheClassLoader, String pId, Object pParam1)
	{
		Object[] tempObject = {pParam1};
		return
			mInst.getMO(pTheClassLoader, pId, tempObject);
	}

	/**
	 * @see getMsgObject
	 */
	public static MsgObject getMsgObject(ClassLoader pTheClassLoader, String pId, Object pParam1, Object pParam2)
	{
		Object[] tempObject = {pParam1, pParam2};
		return
			mInst.getMO(pTheClassLoader, pId, tempObject);
	}


	/**
	 * @see getMsgObject
	 */
	public static MsgObject getMsgObject(ClassLoader pTheClassLoader, String pId, Object pParam1, Object pParam2, Object pParam3)
	{
		Object[] tempObject = {pParam1, pParam2, pParam3};
		return
			mInst.getMO(pTheClassLoader, pId, tempObject);
	}
}
