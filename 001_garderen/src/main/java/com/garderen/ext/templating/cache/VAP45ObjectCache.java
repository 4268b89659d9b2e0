package com.garderen.ext.templating.cache;

import com.epicentric.cache.CacheAlreadyExistsException;
import com.epicentric.cache.CacheException;
import com.epicentric.cache.CacheFactory;
import com.epicentric.cache.CacheManager;
import com.epicentric.cache.CacheRegion;
import com.epicentric.cache.CacheScheme;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.portal.config.PortalConfigUtils;

/**
 * Implements IObjectCache for VAP 4.5
 */
public class VAP45ObjectCache extends BaseObjectCache {

    // cache region to contain object data
    private CacheRegion cache;

    // property for distributed setting
    public static final String PROPERTY_IS_DISTRIBUTED = "com.garderen.ext.templating.objectcache.distributed";

    // property for TTL setting
    public static final String PROPERTY_TTL = "com.garderen.ext.templating.objectcache.ttl";

    // Region name for the cache
    public static final String CACHE_REGION_NAME = "com.garderen.ext.templating.objectcache";

    // Log object
    private static ContextLogger LOG = LoggingManager.getContextLogger(VAP45ObjectCache.class);

    // whether this cache object has already been initialized
    private boolean isInitialized = false;

    public VAP45ObjectCache() {

    }

    /**
     * Initializes cache object - from IObjectCache interface
     *
     * @throws com.garderen.as.client.exception.ApplicationException
     */
    @Override
    public void initialize() throws ApplicationException {
        // set up the cache objects
        CacheFactory factory = CacheManager.getDefaultCacheFactory();

        // Defaults: not distributed, entries passivated, and expiry counted from when an entry is
        // stored rather than from its last access.
        boolean isDistributed = false;
        boolean isPassivated = true;
        boolean isExpiredSinceLastAccess = false;

        // Get the distributed setting
        String distributedValue = PortalConfigUtils.getProperty(PROPERTY_IS_DISTRIBUTED);
        // Boolean.valueOf yields true only for "true" in any case, so a missing or unrecognised
        // property leaves the cache local.
        if (Boolean.valueOf(distributedValue).equals(Boolean.TRUE)) {
            isDistributed = true;
        }

        // Get the ttl setting
        long timeToLive = getDefaultTTL();

        // The constructor takes the flags in this order: distributed, passivated,
        // expire-since-last-access, then time to live.
        CacheScheme cacheScheme = new CacheScheme(isDistributed, isPassivated,
                    isExpiredSinceLastAccess, timeToLive);

        try {
            // This fails if a region with this name is already defined; the error is logged and
            // rethrown as an ApplicationException.
            cache = factory.defineCacheRegion(CACHE_REGION_NAME, cacheScheme);
            // Set only after the region exists, so removeAllSimpleObjects does nothing until setup
            // has succeeded.
            isInitialized = true;
        } catch (CacheAlreadyExistsException e) {
            LOG.error("Conflict with cache region name of " + CACHE_REGION_NAME);
            throw SysUtil.getApplicationException(this, e);
        }

        if (LOG.isDebugEnabled()) {
            LOG.debug("VAP Object cache is setup");
        }
    }

    /**
     * Removes all objects from cache - from IObjectCache interface
     *
     * @throws com.garderen.as.client.exception.ApplicationException
     */
    @Override
    public void removeAllSimpleObjects() throws ApplicationException {
        if (isInitialized) {
            if (LOG.isDebugEnabled()) {
                LOG.debug("Clearing the VAP object cache");
            }

            cache.invalidate();
        }
    }

  /**
   * Puts an object in the cache - from IObjectCache interface.
   * 
   * @param key the key name to cache
   * @param object the object to cache
   * @throws com.garderen.as.client.exception.ApplicationException if an error occurs
   */
    @Override
    public void putSimpleObject(String key, Object object, long ttl) throws ApplicationException {
        try {
            // A ttl of -1 uses the region's default time to live and a positive ttl sets a
            // per-entry time to live. Any other value, such as 0 or -5, stores nothing and raises
            // no error.
            if (ttl == -1L) {
                if (LOG.isDebugEnabled()) {
                    LOG.debug("Adding " + key + " to VAP object cache");
                }
                cache.put(key, object);
            } 
            else if (ttl > 0L) {
              if (LOG.isDebugEnabled()) {
                  LOG.debug("Adding " + key + " to VAP object cache with ttl " + ttl);
              }
              cache.put(key, object, ttl);
            }
            else {
                if (LOG.isDebugEnabled()) {
                    LOG.debug("ttl was 0, not added to cache");
                }                
            }
        } catch (CacheException e) {
            throw SysUtil.getApplicationException(this, e);
        }
    }

    /**
     * Remove an object from the cache - from IObjectCache interface
     *
     * @param key the key name to remove
     * @throws com.garderen.as.client.exception.ApplicationException
     */
  @Override
  public void removeSimpleObject(String key) throws ApplicationException {
        if (LOG.isDebugEnabled()) {
            LOG.debug("Removing " + key + " from VAP object cache");
        }

        // Requires a successful initialize; cache is null until then.
        cache.invalidate(key);
    }

    /**
     * Gets an object from the cache - from IObjectCache interface
     *
     * @param key the key name of the object
     * @return the cached object; null if not found
  */
  @Override
  public final Object getSimpleObject(String key) throws ApplicationException {

        if (LOG.isDebugEnabled()) {
        LOG.debug("Getting " + key + " from VAP cache");
        }

        // Returns null when the key is absent. Like removal, this needs initialize to have run
        // first.
        return cache.get(key);

    }

}
