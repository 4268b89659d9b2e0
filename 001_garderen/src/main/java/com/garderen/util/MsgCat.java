package com.garderen.util;

/**
 * Base of the message catalogs (the *Msg classes). A catalog names the resource bundle that holds
 * its message texts, together with a product id and a package id that make up the message ids.
 * Subclasses keep one instance and hand out message objects through getMO.
 */
public abstract class MsgCat
{
	private final int mProductId;
	private final String mBundleName;
	private final int mPackageId;

	protected MsgCat(int productId, String bundleName, int packageId)
	{
		mProductId = productId;
		mBundleName = bundleName;
		mPackageId = packageId;
	}

	/**
	 * Builds a message object for a key of this catalog's bundle. The bundle is resolved, when
	 * localized, through the given class loader.
	 */
	protected MsgObject getMO(ClassLoader loader, String key, Object[] args)
	{
		return getMO(loader, mBundleName, key, args);
	}

	/**
	 * Builds a message object for a key of the named bundle (catalogs whose bundle is chosen by
	 * the caller).
	 */
	protected MsgObject getMO(ClassLoader loader, String bundleName, String key, Object[] args)
	{
		return new MsgObject(bundleName, key, args, mProductId, mPackageId, loader);
	}

	public int getProductId()
	{
		return mProductId;
	}

	public String getBundleName()
	{
		return mBundleName;
	}

	public int getPackageId()
	{
		return mPackageId;
	}
}
