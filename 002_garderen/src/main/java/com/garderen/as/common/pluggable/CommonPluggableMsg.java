package com.garderen.as.common.pluggable;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * CommonPluggableMsg class is for reporting messages in the pluggable classes
 * factory.
 */

public final class CommonPluggableMsg extends MsgCat
{
	/**
	 * The bundle for this class
	 */
	private static final String BUNDLE = "com.garderen.as.common.pluggable.CommonPluggableMsg";

	/**
	 * Package ID.
	 */
	private static final int PACKAGE_ID = 20;

	/**
	 * Class loading failure on pluggable classes.
	 */
	public static final String ERR_PLUGGABLE_CLASS_LOAD_FAILURE = "1";

	/**
	 * No implementation class is defined in the configuration.
	 */
	public static final String ERR_PLUGGABLE_NOCLASS_DEFINED = "2";

	/**
	 * Configuration component could not be found. Internal error.
	 */
	public static final String ERR_PLUGGABLE_COMPONENT_NOT_FOUND = "3";

	/**
	 * Unable to retrieve pluggable implementation class from the configuration.
	 */
	public static final String ERR_PLUGGABLE_COMPONTENT_GET_VAR_FAILURE = "4";

	/**
	 * Class not found exception was thrown.
	 */
	public static final String ERR_PLUGGABLE_CLASS_NOT_FOUND = "5";

	/**
	 * Illegal access exception was thrown by the class.
	 */
	public static final String ERR_PLUGGABLE_ILLEGAL_ACCESS = "6";

	/**
	 * Instantiation error.
	 */
	public static final String ERR_PLUGGABLE_INSTANTIATION = "7";

	/**
	 * Single shared catalog created at class load. Every static lookup below goes through it, with
	 * the product ID passed as given and the package ID taken from PACKAGE_ID.
	 */
	private static CommonPluggableMsg mInst = new CommonPluggableMsg(
			26, BUNDLE, PACKAGE_ID);

	/**
	 * Private singleton constructor
	 */
	private CommonPluggableMsg(int productID, String bundle, int packageID)
	{
		super(productID, bundle, packageID);
	}

	/**
	 * Look up a MsgObject in our bundle, using tagged args
	 */
	public static MsgObject getMsgObject(String msgKey, Object[] args)
	{
		// Resolves the bundle through the loader that loaded this catalog class. The overloads
		// taking a ClassLoader let callers pick another loader instead.
		return mInst.getMO(mInst.getClass().getClassLoader(), msgKey, args);
	}

	/**
	 * Look up a MsgObject in our bundle, no args
	 */
	public static MsgObject getMsgObject(String msgKey)
	{
		// A null argument array means the message takes no substitutions.
		return mInst.getMO(mInst.getClass().getClassLoader(), msgKey, null);
	}

	/**
	 * Look up a MsgObject in our bundle, one arg
	 */
	public static MsgObject getMsgObject(String msgKey, Object arg)
	{
		// The single argument is wrapped in a one-element array, the form getMO takes.
		Object[] args =
		{ arg };
		return mInst.getMO(mInst.getClass().getClassLoader(), msgKey, args);
	}

	/**
	 * Look up a MsgObject in our bundle, two args
	 */
	public static MsgObject getMsgObject(String msgKey, Object arg1,
			Object arg2)
	{
		Object[] args =
		{ arg1, arg2 };
		return mInst.getMO(mInst.getClass().getClassLoader(), msgKey, args);
	}

	/**
	 * Look up a MsgObject in our bundle, three args
	 */
	public static MsgObject getMsgObject(String msgKey, Object arg1,
			Object arg2, Object arg3)
	{
		Object[] args =
		{ arg1, arg2, arg3 };
		return mInst.getMO(mInst.getClass().getClassLoader(), msgKey, args);
	}

	// variants of the methods above that take a classLoader rather
	// than using the class's builtin classLoader

	/**
	 * Look up a MsgObject in our bundle, using tagged args
	 */
	public static MsgObject getMsgObject(ClassLoader loader, String msgKey,
			Object[] args)
	{
		// The caller's loader decides where the bundle is looked up. The class's own loader plays
		// no part here.
		return mInst.getMO(loader, msgKey, args);
	}

	/**
	 * Look up a MsgObject in our bundle, no args
	 */
	public static MsgObject getMsgObject(ClassLoader loader, String msgKey)
	{
		return mInst.getMO(loader, msgKey, null);
	}

	/**
	 * Look up a MsgObject in our bundle, one arg
	 */
	public static MsgObject getMsgObject(ClassLoader loader, String msgKey,
			Object arg)
	{
		Object[] args =
		{ arg };
		return mInst.getMO(loader, msgKey, args);
	}

	/**
	 * Look up a MsgObject in our bundle, two args
	 */
	public static MsgObject getMsgObject(ClassLoader loader, String msgKey,
			Object arg1, Object arg2)
	{
		Object[] args =
		{ arg1, arg2 };
		return mInst.getMO(loader, msgKey, args);
	}

	/**
	 * Look up a MsgObject in our bundle, three args
	 */
	public static MsgObject getMsgObject(ClassLoader loader, String msgKey,
			Object arg1, Object arg2, Object arg3)
	{
		Object[] args =
		{ arg1, arg2, arg3 };
		return mInst.getMO(loader, msgKey, args);
	}
}
