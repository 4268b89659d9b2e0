package com.garderen.ext.templating.cache;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.portal.cache.BroadcastingStrategy;
import com.garderen.portal.cache.Cache;
import com.garderen.portal.cache.CacheException;
import com.garderen.portal.cache.CacheFactory;
import com.garderen.portal.cache.MonitoringStrategy;
import com.garderen.portal.cache.TimeToLiveStrategy;
import com.garderen.portal.naming.PortalInitialContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.naming.NamingException;

/**
 * Implements IObjectCache for VAP 7
 */
public class VAP70ObjectCache extends BaseObjectCache {

    // cache object
    private Cache cache;

    // property for distributed setting
    public static final String PROPERTY_IS_DISTRIBUTED = "com.garderen.ext.templating.objectcache.distributed";

    // property for TTL setting
    public static final String PROPERTY_TTL = "com.garderen.ext.templating.objectcache.ttl";

    // Region name for the cache
    public static final String CACHE_REGION_NAME = "com.garderen.ext.templating.objectcache";

    // PortalInitialContext retry
    public static final String PROPERTY_PORTAL_CONTEXT_RETRY_INTERVAL = "com.garderen.ext.templating.vap.retry.interval";
    public static final String PROPERTY_PORTAL_CONTEXT_MAX_RETRIES = "com.garderen.ext.templating.vap.max.retries";

    // Retry interval millisecond delay
    private static final int DEFAULT_PORTAL_CONTEXT_RETRY_INTERVAL_MILLISECONDS = 5000;

    // default retries
    private static final String DEFAULT_PORTAL_CONTEXT_MAX_RETRIES = "10";

    // whether this cache object has already been initialized
    private volatile boolean isInitialized = false;

    // Log object
    private static ContextLogger LOG = LoggingManager.getContextLogger(VAP70ObjectCache.class);

    /**
     * Monitoring strategy for VAP 7
     */
    private MonitoringStrategy cacheMonitor = null;

    /**
     * Time to live strategy for VAP 7
     */
    private TimeToLiveStrategy timeToLiveStrategy = null;

    public VAP70ObjectCache() {

    }

    /**
     * Initializes cache object - from IObjectCache interface
     *
     * @throws com.garderen.as.client.exception.ApplicationException
     */
    @Override
    public synchronized void initialize() throws ApplicationException {

        // Repeat calls return here; the flag is set only once the cache has been created.
        if (isInitialized) {
            return;
        }

        super.initialize();

        boolean isDistributed = false;

        // Get the distributed setting
        String distributedValue = System.getProperty(PROPERTY_IS_DISTRIBUTED);
        // Unlike the portal configuration read for the TTL, this setting comes from a JVM system
        // property.
        if (Boolean.valueOf(distributedValue).equals(Boolean.TRUE)) {
            isDistributed = true;
        }

        // Get the ttl setting
        long timeToLive = getDefaultTTL();

        // Defaults to 5000 ms between attempts and 10 retries. A non-numeric retry count makes
        // parseInt throw NumberFormatException.
        long retryInterval = SysUtil.getConfigValLong(PROPERTY_PORTAL_CONTEXT_RETRY_INTERVAL,
                DEFAULT_PORTAL_CONTEXT_RETRY_INTERVAL_MILLISECONDS);
        int maxRetries = Integer.parseInt(SysUtil.getConfigVal(PROPERTY_PORTAL_CONTEXT_MAX_RETRIES,
                DEFAULT_PORTAL_CONTEXT_MAX_RETRIES));

        // Set up cache

        // Attempt to get the PortalInitialContext then the
        // CacheFactory with "maxRetries" retries.

        PortalInitialContext context = null;
        CacheFactory factory = null;
        int retries = 0;

        // Always tries at least once, even when maxRetries is 0 or less. With the defaults it
        // makes up to 11 attempts and waits about 10 × 5000 ms = 50 s.
        do {
            try {
                context = new PortalInitialContext();
                factory = (CacheFactory) context.lookup(CacheFactory.CONTEXT_URI);
            } catch (NamingException namingException) {
                try {
                    if (LOG.isInfoEnabled()) {
                        LOG.info("Failed to get PortalInitialContext.  Will retry in "
                                + retryInterval + " milliseconds.");
                    }
                    Thread.sleep(retryInterval);
                    // Counted only after a full sleep; an interrupted sleep ends the retries.
                    retries++;
                } catch (InterruptedException interruptedException) {
                    // Keep the interrupt status and stop retrying.
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        } while (factory == null && retries < maxRetries);

        // If every lookup failed, factory is still null here. The resulting NullPointerException
        // is caught below and wrapped.
        try {
            List strategies = new ArrayList();

            if (isDistributed) {
                BroadcastingStrategy broadcastingStrategy = factory.createBroadcastingStrategy();
                strategies.add(broadcastingStrategy);
            }

            // The monitor exists only if debug logging was on at initialization. Later code checks
            // cacheMonitor for null for this reason.
            if (LOG.isDebugEnabled()) {
                cacheMonitor = new MonitoringStrategy();
                strategies.add(cacheMonitor);
            }

            // Always added: it supplies the default time to live and the property key used for
            // per-entry overrides in putSimpleObject.
            timeToLiveStrategy = new TimeToLiveStrategy(timeToLive);
            strategies.add(timeToLiveStrategy);

            cache = factory.createCache(CACHE_REGION_NAME, strategies);

            if (LOG.isDebugEnabled()) {
                LOG.debug("VAP 7.0 Object cache is setup");
            }
            isInitialized = true;
        } catch (Throwable t) {
            LOG.error("Error in initializing cache", t);
            throw SysUtil.getApplicationException(this, t);
        }
    }

    /**
     * Removes all objects from cache - from IObjectCache interface
     *
     * @throws com.garderen.as.client.exception.ApplicationException
     */
    @Override
    public void removeAllSimpleObjects() throws ApplicationException {

        // Unlike the other operations, this does not initialize on demand. Invalidation errors are
        // logged, not thrown.
        if (isInitialized) {
            if (LOG.isDebugEnabled()) {
                LOG.debug("Clearing the VAP object cache");
            }

            try {
                cache.invalidateAll();
            } catch (Exception e) {
                LOG.error("Exception in invalidating the cache", e);
            }
        }
    }

    /**
     * Gets an object from the cache - from IObjectCache interface.
     *
     * @param key the key name of the object to get
     * @return the object if found, else null
     * @throws com.garderen.as.client.exception.ApplicationException
     */
    @Override
    public Object getSimpleObject(String key) throws ApplicationException {

        // Lazy setup: the first get, put or remove creates the cache if it does not exist yet.
        if (!isInitialized) {
            initialize();
        }

        Object value = null;

        try {
            value = cache.get(key);
            if ((cacheMonitor != null) && LOG.isDebugEnabled()) {
                LOG.debug("Get Calls " + cacheMonitor.getGetCount());
            }
        } catch (Exception e) {
            LOG.error("Error in getting object from cache", e);
            throw SysUtil.getApplicationException(this, e);
        }

        // A stored null cannot be told apart from a miss. Every miss costs an extra invalidate,
        // and a failure there reaches the caller.
        if (value == null) {
            if (LOG.isDebugEnabled()) {
                LOG.debug("Item with key " + key + " not in the cache");
            }
            // Call removeSimpleObject to ensure cached object is no longer held in cache       
            removeSimpleObject(key);        
            return null;
        }
        if (LOG.isDebugEnabled()) {
            LOG.debug("Getting " + key + " from VAP cache ");
        }

        return value;
    }

    /**
     * Puts an object in the cache - from IObjectCache interface.
     * 
     * @param key the key name to cache
     */
    @SuppressWarnings("unchecked")
    @Override
    public void putSimpleObject(String key, Object object, long ttl) throws ApplicationException {

        if (!isInitialized) {
            initialize();
        }

        try {
            // A ttl of 0 stores nothing.
            if (ttl != 0) {
                if (LOG.isDebugEnabled()) {
                    LOG.debug("Adding " + key + " to VAP 7.0 object cache");
                }

                // Here only 0 is skipped: a positive ttl such as 30000 is passed through the
                // override property. Any negative ttl, not just -1, uses the cache's default time
                // to live.
                if (ttl > -1L) {
                    Long timeToLiveValue = new Long(ttl);
                    Map props = new HashMap();
                    props.put(timeToLiveStrategy.getOverrideTimeoutProperty(), timeToLiveValue);
                    cache.put(key, object, props);
                } else {
                    cache.put(key, object);
                }
                if ((cacheMonitor != null) && LOG.isDebugEnabled()) {
                    LOG.debug("Put Calls " + cacheMonitor.getPutCount());
                    LOG.debug("Items now in cache " + cacheMonitor.getKeys().size());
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
     * @throws ApplicationException
     */
    @Override
    public void removeSimpleObject(String key) throws ApplicationException {

        if (!isInitialized) {
            initialize();
        }

        if (LOG.isDebugEnabled()) {
            LOG.debug("Removing " + key + " from VAP object cache");
        }

        try {
            cache.invalidate(key);
            if ((cacheMonitor != null) && LOG.isDebugEnabled()) {
                LOG.debug("Remove calls " + cacheMonitor.getRemoveCount());
            }
        } catch (Exception e) {
            throw SysUtil.getApplicationException(this, e);
        }
    }

}
