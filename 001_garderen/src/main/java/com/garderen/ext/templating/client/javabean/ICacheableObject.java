/*
 * Contract for cacheable objects: whether caching applies, a time to live, and a cache key built
 * from a rendered-object key.
 */
package com.garderen.ext.templating.client.javabean;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.cache.RenderedManagedObjectCacheKey;

public interface ICacheableObject {
	
	public boolean isCacheable() throws ApplicationException;
	public long getTTL() throws ApplicationException;
	public String createCacheKey(RenderedManagedObjectCacheKey someKey) throws ApplicationException;
	
}
