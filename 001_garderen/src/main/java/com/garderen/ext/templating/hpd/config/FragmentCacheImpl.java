/*
 * Adapts the ExternalCache interface to ContentUtil: each call is delegated there, and any failure
 * is rethrown wrapped in HPDException.
 */
package com.garderen.ext.templating.hpd.config;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.hpd.api.ExternalCache;
import com.garderen.hpd.api.HPDException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.Collection;

public class FragmentCacheImpl implements ExternalCache
{
	
	
	
	private final ContextLogger log = LoggingManager.getContextLogger(getClass());

	
	/**
	 * No setup is needed, because the class keeps no state besides its logger.
	 */
	public void init() 
	{
		
	}
	public void expireFromCache(Collection depSetNames)
			throws HPDException {
		try {
		 ContentUtil.expireFromCache(depSetNames);
		}
		catch(ApplicationException ae) {
			throw new HPDException(ae);
		}
	}

	
	public Collection getMRUList(int maxListSize) throws HPDException 
	{
		Collection mruList = null;
		try 
		{
    		mruList = ContentUtil.getMRUList(maxListSize);
        } 
		catch (Throwable th) 
        {
			// Unlike expireFromCache, which wraps only ApplicationException, this wraps every
			// Throwable, Errors included.
			throw new HPDException(th);
		}
		return mruList;
	}
	
}
