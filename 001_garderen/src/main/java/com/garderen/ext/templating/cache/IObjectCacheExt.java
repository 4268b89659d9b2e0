package com.garderen.ext.templating.cache;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;

import java.io.File;
import java.util.Collection;

/**
 * IObjectCacheExt is an extension of the basic IObjectCache interface providing
 * additional utility methods.
 * 
 */
public interface IObjectCacheExt extends IObjectCache {

	/**
	 * Returns metadata for the rendered fragment identified by key. loadFragment controls whether
	 * the fragment's HTML is included.
	 */
	RenderedManagedObject getRenderedManagedObjectData(RenderedManagedObjectCacheKey key, boolean loadFragment)
			throws ApplicationException;

	/**
	 * Removes the rendered fragment stored under the given VCM reference and hashed key.
	 */
	void removeRenderedManagedObject(ManagedObjectVCMRef vcmRef, String hashedKey) throws ApplicationException;

	/**
	 * IObjectCacheExt implementers should provide a way to know if a File entry
	 * is expired based on the ttl expiry logic.
	 * 
	 * @param file
	 * @return boolean
	 */
	public boolean isCacheFileExpired(File file);

	/**
	 * IObjectCacheExt implementers should provide the external interface for up
	 * to the most recently used cache entries
	 * 
	 * @param maxCount
	 * @return Collection
	 */
	public Collection getMRUList(int maxCount) throws ApplicationException;

	/**
	 * IObjectCacheExt implementers should provide the external interface to put
	 * rendered managed object fragments This interface in turn puts the
	 * rendered object fragment data into an object cache
	 * 
	 * @param renderedCacheKey
	 * @param mo
	 * @param ttl
	 * @return void
	 */
	public void putRenderedManagedObject(RenderedManagedObjectCacheKey renderedCacheKey, String mo, long ttl)
			throws ApplicationException;

	/**
	 * IObjectCacheExt implementers should provide the external interface if a
	 * fragment is dependent on variation information This interface in turn
	 * puts the corresponding variation cache data into an object cache
	 * 
	 * @param vcmRef
	 * @param variation
	 * @return void
	 */

	public void addVariation(ManagedObjectVCMRef vcmRef, String variation) throws ApplicationException;

	/**
	 * IObjectCacheExt implementers should provide the external interface to
	 * obtain variation information for the given key
	 * 
	 * @param key
	 * @return Object
	 */
	public Object getVariations(String key) throws ApplicationException;

	
}
