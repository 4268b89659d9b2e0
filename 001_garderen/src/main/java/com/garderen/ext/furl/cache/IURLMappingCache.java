package com.garderen.ext.furl.cache;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.ext.furl.javabean.UrlMapping;

/**
 * The Interface IURLMappingCache.
 * This interface defines the methods to manipulate the FURL to UrlMapping Object mapping in the Cache.
 *
 * @see com.garderen.ext.furl.javabean.UrlMapping UrlMapping
 */
public interface IURLMappingCache
{
	/**
	 * This method is used to add an URLMapping to the cache with the given friendlyURL
	 * as the key.
	 *
	 * @param friendlyURL the FURL that is to be resolved
	 * @param mapping the UrlMapping object associated with the FURL
	 * @throws ApplicationException - if an error occurs. The following is a list of possible
	 * error message IDs. <br>
	 * 122<br>
	 * The implementation, must throw an Application Exception with this error ID if an error occurs when trying to cache a friendly URL.<p>
	 */
	public void addMapping(String friendlyURL, UrlMapping mapping) throws ApplicationException;
	
	/**
	 * This method is used to obtain the UrlMapping associated with the given FURL.
	 *
	 * @param friendlyURL the FURL that is to be resolved
	 * @return urlMapping the UrlMapping object associated with the FURL
	 * @throws ApplicationException - if an error occurs. The following is a list of possible
	 * error message IDs. <br>
	 * 121<br>
	 * The implementation, must throw an Application Exception with this error ID if an error occurs when trying to look up a friendly URL from the cache.<p>
	 */
	public UrlMapping getMapping(String friendlyURL) throws ApplicationException;

	/**
	 * This method is used to remove the UrlMapping from the cache with the given friendlyURL
	 * as the key.
	 *
	 * @param friendlyURL the FURL that is to be resolved
	 * @throws ApplicationException - if an error occurs. The following is a list of possible
	 * error message IDs. <br>
	 * 123<br>
	 * The implementation, must throw an Application Exception with this error ID if an error occurs when trying to remove a friendly URL from the cache.<p>
	 */
	public void removeMapping(String friendlyURL) throws ApplicationException;

	/**
	 * This method is used invalidate all the mapping for the given VCM Object.
	 *
	 * @param mo the VCM Object whose mappings are to be invalidated
	 * @throws ApplicationException if the mappings could not be removed
	 */
	public void removeMappingsForManagedObject(ManagedObject mo) throws ApplicationException;

	
}
