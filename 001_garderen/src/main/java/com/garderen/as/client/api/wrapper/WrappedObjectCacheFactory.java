package com.garderen.as.client.api.wrapper;

import com.garderen.as.client.api.bean.ContentBeanException;

/**
 * Factory to return the WrappedObjectCache.
 * This houses our choice of the implementation.
 *
 */
public class WrappedObjectCacheFactory
{

	/**
	 * Hidden default constructor.
	 */
	private WrappedObjectCacheFactory()
	{};
	
	/**
	 * Choice of the default implementation.
	 */
	private static final Class defaultImpl = WrappedObjectCacheImpl.class;
	
	/**
	 * Holds the active implementation instance.
	 */
	private static WrappedObjectCache instance = null;
	
	/**
	 * Method to return the active cache instance.
	 */
	public static synchronized WrappedObjectCache getCache()
	{
		// The instance is created on the first call and reused afterwards. Because the method is
		// synchronized, concurrent first calls create only one instance. If creation fails,
		// instance stays null, so the next call tries again.
		if(instance == null)
		{
			try
			{
				instance = (WrappedObjectCache)defaultImpl.newInstance();
			}
			catch(Exception ex)
			{
				throw new ContentBeanException(ex);
			}
		}
		
		return instance;
	}
	
}
