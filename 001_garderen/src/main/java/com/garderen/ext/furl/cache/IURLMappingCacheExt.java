package com.garderen.ext.furl.cache;

import com.garderen.as.client.exception.ApplicationException;

/**
 * This interface extends the IURLMappingCache to offer some additional caching methods
 * that may be required internally by the framework.
 * 
 */
public interface IURLMappingCacheExt extends IURLMappingCache
{

	/**
	 * Drops every cached mapping tied to the given VCM object id.
	 */
	public void
			removeMappings(String id)
					throws ApplicationException;
	
	
	

}
