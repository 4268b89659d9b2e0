package com.garderen.authz.client.javabean;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * AuthzJBMsg is a connector to the logging/translation facility
 * for the Authz javabean package.
 */
public final class AuthzJBMsg extends MsgCat
{
	/**
	 * Name of the properties file being connected it.
	 */
	private static final String BUNDLE = "com.garderen.authz.client.javabean.AuthzJBMsg";

	/**
	 * Id of this bundle.
	 */
	private static final int PACKAGE_ID = 0x02;

	/** 
	 * Key of the message for an object that has no wrapper class.
	 * Parameter list:   
	 * <br> 1. %1 - Type of the non wrappable object
	 */
	public static final String WRAP_ERROR = "1";


	/**
	 * The single instance of this catalog.
	 */
	private static AuthzJBMsg mInst = new AuthzJBMsg(
		3,
		BUNDLE, PACKAGE_ID);

	// private constructor is only way to instantiate this class.
	private AuthzJBMsg (
		int productId,
		String bundleName,
		int packageId)
	{
		// Product id 3, the bundle name and package id 0x02 go to MsgCat once. The constructor is
		// private, so mInst is the only catalog.
		super(productId, bundleName, packageId);
	}

	/**
	 * Method used to retrieve a MsgObject for the message constant passed in.
	 * @param ctxtKey the context key of the message to retrieve
	 * @param args the parameter values needed to build the message
	 * @return a MsgObject representing the message constant
	 */
	public static MsgObject getMsgObject(final String ctxtKey,
					     final Object[] args)
	{
		// The catalog's own class loader is stored with the message, so the bundle can be found
		// when the message is built later.
		return mInst.getMO(mInst.getClass().getClassLoader(),
				   ctxtKey, args);
	}

	/**
	 * Method used to retrieve a MsgObject for the message constant passed in.
	 * @param ctxtKey the context key of the message to retrieve
	 * @return a MsgObject representing the message constant
	 */
	public static MsgObject getMsgObject(final String ctxtKey)
	{
		// Null arguments mark a message that has no parameters.
		return mInst.getMO(mInst.getClass().getClassLoader(),
				   ctxtKey, null);
	}

	/**
	 * Method used to retrieve a MsgObject for the message constant passed in.
	 * @param ctxtKey the context key of the message to retrieve
	 * @param arg1 the first parameter value to use in the message
	 * @return a MsgObject representing the message constant
	 */
	public static MsgObject getMsgObject(final String ctxtKey, 
					     final Object arg1)
	{
		// A single argument is always wrapped in a one-element array. A null argument therefore
		// still counts as one parameter, unlike the null-args overload.
		Object[] args = {arg1};
		return mInst.getMO(mInst.getClass().getClassLoader(),
				   ctxtKey, args);
	}

	/**
	 * Method used to retrieve a MsgObject for the message constant passed in.
	 * @param ctxtKey the context key of the message to retrieve
	 * @param arg1 the first parameter value to use in the message
	 * @param arg2 the second parameter value to use in the message
	 * @return a MsgObject representing the message constant
	 */
	public static MsgObject getMsgObject(final String ctxtKey,
					     final Object arg1, final Object arg2)
	{
		// Array order gives parameter numbering: arg1 fills %1 and arg2 fills %2.
		Object[] args = {arg1, arg2};
		return mInst.getMO(mInst.getClass().getClassLoader(),
				   ctxtKey, args);
	}


	/**
	 * Method used to retrieve a MsgObject for the message constant passed in.
	 * @param ctxtKey the context key of the message to retrieve
	 * @param arg1 the first parameter value to use in the message
	 * @param arg2 the second parameter value to use in the message
	 * @param arg3 the third parameter value to use in the message
	 * @return a MsgObject representing the message constant
	 */
	public static MsgObject getMsgObject(final String ctxtKey,
					     final Object arg1,  final Object arg2,
					     final Object arg3)
	{
		// Three arguments fill %1, %2 and %3 in that order.
		Object[] args = {arg1, arg2, arg3};
		return mInst.getMO(mInst.getClass().getClassLoader(),
				   ctxtKey, args);
	}

	/**
	 * Same as getMsgObject(), but using the passed in classLoader to retrieve
	 * and build the message later.
	 * @param loader the classLoader to associate with this message info.
	 */
	public static MsgObject getMsgObject(final ClassLoader loader,
					     final String ctxtKey,
					     final Object[] args)
	{
		// The caller's loader replaces the catalog's own one, so messages can resolve in another
		// loader's context.
		return mInst.getMO(loader, ctxtKey, args);
	}


	/**
	 * Same as getMsgObject(), but using the passed in classLoader to retrieve
	 * and build the message later.
	 * @param loader the classLoader to associate with this message info.
	 */
	public static MsgObject getMsgObject(final ClassLoader loader,
					     final String ctxtKey)
	{
		// Null arguments mark a message that has no parameters.
		return mInst.getMO(loader, ctxtKey, null);
	}


	/**
	 * Same as getMsgObject(), but using the passed in classLoader to retrieve
	 * and build the message later.
	 * @param loader the classLoader to associate with this message info.
	 */
	public static MsgObject getMsgObject(final ClassLoader loader, 
					     final String ctxtKey,
					     final Object arg1)
	{
		// A null argument still yields a one-element array.
		Object[] args = {arg1};
		return mInst.getMO(loader, ctxtKey, args);
	}


	/**
	 * Same as getMsgObject(), but using the passed in classLoader to retrieve
	 * and build the message later.
	 * @param loader the classLoader to associate with this message info.
	 */
	public static MsgObject getMsgObject(final ClassLoader loader,
					     final String ctxtKey,
					     final Object arg1, final Object arg2)
	{
		// arg1 fills %1 and arg2 fills %2.
		Object[] args = {arg1, arg2};
		return mInst.getMO(loader, ctxtKey, args);
	}


	/**
	 * Same as getMsgObject(), but using the passed in classLoader to retrieve
	 * and build the message later.
	 * @param loader the classLoader to associate with this message info.
	 */
	public static MsgObject getMsgObject(final ClassLoader loader,
					     final String ctxtKey,
					     final Object arg1, final Object arg2,
					     final Object arg3)
	{
		// The three arguments fill %1 to %3 in order.
		Object[] args = {arg1, arg2, arg3};
		return mInst.getMO(loader, ctxtKey, args);
	}
}
