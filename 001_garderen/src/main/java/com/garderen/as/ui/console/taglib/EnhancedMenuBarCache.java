package com.garderen.as.ui.console.taglib;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.ui.spf.IServiceProvider;
import com.garderen.as.ui.spf.IServiceProviderContainerAsset;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.ServiceProviderAuthn;
import com.garderen.as.ui.spf.SpfMsg;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Per-user cache of the built menu bar lists, held in static maps keyed by ServiceProviderAuthn.
 * An entry expires after the configured timeout in minutes.
 */
public class EnhancedMenuBarCache {

	// Variables
	private static ContextLogger log = LoggingManager.getContextLogger(EnhancedMenuBarCache.class.getName());

	// Persistent instance variables
	private ArrayList mbbList = null;
	private ArrayList embbList = null;

	public ArrayList getMbbList() {
		return mbbList;
	}

	public void setMbbList(ArrayList mbbList) {
		this.mbbList = mbbList;
	}

	public ArrayList getEmbbList() {
		return embbList;
	}

	public void setEmbbList(ArrayList embbList) {
		this.embbList = embbList;
	}

	// MenuBar Cache Variables
	private static HashMap cacheTimes = new HashMap();
	/**
	 * Shared by all requests. create locks on menuBarCaches for its lookup and its replacement.
	 */
	private static HashMap menuBarCaches = new HashMap();


	/**
	 * Only the instances are dropped. The next create finds no entry and starts a new cache with a
	 * fresh time.
	 */
	public static void clearMenuBarCaches(){
		menuBarCaches.clear();
	}

	// Constructor
	private EnhancedMenuBarCache() {
		// No-op
	}

	/**
	 * Returns the one instance of the cache associated with this user.
	 * Checks the cache timeout period, and replaces the cache if it has expired.
	 * @param authn ServiceProviderAuthn
	 * @throws ConfigException
	 * @return EnhancedMenuBarCache
	 */
    public static EnhancedMenuBarCache create(ServiceProviderAuthn authn) throws ConfigException {
        if (authn == null)
            throw new IllegalArgumentException(SpfMsg.getMsgObject("53").localize());
        EnhancedMenuBarCache cache = null;
        boolean newCache = true;
        synchronized (menuBarCaches) {
            // The lookup depends on ServiceProviderAuthn equality: an equal authn gets the same
            // cache.
            if (menuBarCaches.containsKey(authn)) {
            	log.debug("MenuBarCache:  Cache exists.");
                Long time = (Long) cacheTimes.get(authn);
                int ttlMin = ConfigUtil.getMenubarCacheTimeout();
                // The timeout is computed in int milliseconds: 30 minutes gives 1,800,000 ms.
                long ttl = ttlMin*60*1000;
                //If cache is expired, create a new cache for this user
                if (System.currentTimeMillis() > time.longValue()+ttl) {
                    cache = new EnhancedMenuBarCache();
                	log.debug("MenuBarCache:  Cache is expired.");
                }
                else
                {
                    cache = (EnhancedMenuBarCache) menuBarCaches.get(authn);
                    newCache = false;
                	log.debug("MenuBarCache:  Cache is valid.");
                }
            } else {
                cache = new EnhancedMenuBarCache();
                log.debug("MenuBarCache:  Cache does not exist.");
            }
            // A new or expired cache replaces the entry and restarts its timer. Its lists are null,
            // so the caller rebuilds them.
            if (newCache) {
                Long time = new Long(System.currentTimeMillis());
                cacheTimes.remove(authn);
                cacheTimes.put(authn, time);
                menuBarCaches.remove(authn);
                menuBarCaches.put(authn, cache);
            	log.debug("MenuBarCache:  Creating new cache.");
            }
        }
        return cache;
    }

	/**
	 * Retrieves List of container children of the given service provider
	 * @param serviceProvider IServiceProvider
	 * @param requestParameters RequestParameters
	 * @throws ApplicationException
	 * @throws SPFException
	 * @return List
	 */
	protected List getContainerChildren(IServiceProvider serviceProvider, RequestParameters requestParameters)
	throws SPFException, ApplicationException
	{
		IPagingList children = serviceProvider.getContainerChildren(requestParameters);
		List list = children.asList();
		return list;
	}

	/**
	 * Retrieves List of children of the given asset where size of the list is the minimum of max and the number of children
	 * @param serviceProvider IServiceProvider
	 * @param asset IServiceProviderContainerAsset
	 * @param max int
	 * @param requestParameters RequestParameters
	 * @throws SPFException
	 * @throws ApplicationException
	 * @return List - null if the asset has no children list
	 */
	protected List getAssetChildrenSubList(IServiceProvider serviceProvider, IServiceProviderContainerAsset asset, int max, RequestParameters requestParameters)
	throws SPFException, ApplicationException
	{
		List list = null;
		IPagingList children = asset.getAllChildren(requestParameters);
		// the children list may be null, so check for null
		if (children != null)
		{
			int size = children.size();
			// Caps the result: 35 children with max 20 gives items 0 to 19, and 0 children gives
			// an empty list. Null children make the method return null.
			max = Math.min(max, size);
			if(max > 0)
			{
				list = children.subList(0,max);
			}
			else
			{
				list = new ArrayList();
			}
		}
		return list;
	}
}
