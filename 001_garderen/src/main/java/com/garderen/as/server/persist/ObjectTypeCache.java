package com.garderen.as.server.persist;

import com.garderen.as.client.common.CacheLevelEnum;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectOpener;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.common.util.FastClone;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.caching.ASConnection;
import com.garderen.exolab.castor.persist.LRU;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.VgnCacheManager;
import com.garderen.util.VgnException;
import com.garderen.util.VgnGlobalData;
import com.garderen.util.VgnRuntimeException;

import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;

/**
 * Two-level cache of object types. The cluster level is shared through VgnGlobalData. Unless CDA
 * is enabled, a second level holds per-thread clones, so a caller on that path gets this thread's
 * own copy rather than the shared entry.
 */
public class ObjectTypeCache
{
    private static final ContextLogger log = LoggingManager.getContextLogger(ObjectTypeCache.class);

    /**
     * Gets the ManagedObject from the cache.  The object is looked up in the
     * cluster cache first.  Unless CDA is enabled, a clone of it is kept in the
     * local thread cache, refreshed when needed, and that clone is returned.
     *
     * @param key Content Management ID to search for
     * @return Requested ManagedObject, if found in cache.  Otherwise, null is returned.
     * @throws ApplicationException For cache related issues
     */
    public ManagedObject get(Object key)
            throws ApplicationException
    {
        try {
            ManagedObject cachedMo = ClusterCache.getInstance().get(key);
            if (cachedMo == null) {
                return null;
            }

            // A shared entry with pending changes counts as a miss, so uncommitted state in the
            // cluster cache is never handed out.
            if (cachedMo.hasChanges()) {
                return null;
            }

            // Don't use the thread cache when CDA is enabled.
            if (ConfigUtil.isCDA()) {
                return cachedMo;
            }

            // The clone is replaced when it is missing, belongs to another object, or lags the
            // master. Example: master modCount 5 and clone modCount 4 means a fresh copy is made.
            ManagedObject clone = ThreadCache.getInstance().get(key);
            if (needsRefresh(cachedMo, clone)) {
                ThreadCache.getInstance().put(key, FastClone.object(cachedMo));
            }
            // Reads back from the thread cache, so the caller receives this thread's clone and not
            // cachedMo itself.
            return ThreadCache.getInstance().get(key);
        } catch (AuthorizationException e) {
            // AuthorizationException from needsRefresh is rewrapped, so callers only deal with
            // ApplicationException.
            throw ApplicationException.getOne(ASErrorCode.AUTHORIZATION_ERROR, e);
        }
    }

    /**
     * Indicates whether the object type in the clone (local thread cache) needs
     * to be refreshed with a copy from the master (global cluster cache).
     *
     * @param master Object pulled from global cache
     * @param clone Object pulled from local thread cache
     * @return true if local thread cache should be refreshed; false otherwise
     */
    private boolean needsRefresh(ManagedObject master, ManagedObject clone)
            throws AuthorizationException, ApplicationException
    {
        // This thread has not cached this key yet.
        if (clone == null)
            return true;

        // Compare Object IDs
        if (!clone.getContentManagementId().equals(master.getContentManagementId()))
            return true;

        // A type made again under the same content management id (a package's content type that
        // an overwriting ConsoleInit imports again) has a new type id and the same mod count.
        if (!((ObjectType)clone).getId().equals(((ObjectType)master).getId()))
            return true;

        // Compare Mod Counts
        if (clone.getModCount() != master.getModCount())
            return true;

        // If the clone has changes, it needs to be fresh.
        if (clone.hasChanges())
            return true;

        // If the clone is a read-only proxy, it needs to be refreshed.
        if (clone.isReadOnlyProxy())
            return true;

        // Same object, same mod count, unchanged and a full object, so the existing clone can be
        // reused.
        return false;
    }

    /**
     * Puts the ManagedObject into the cache.  The object is also set on the local
     * thread cache.
     *
     * @param key Content Management ID associated with the object
     * @param mo ManagedObject to add to the cache
     * @throws ApplicationException For cache related issues
     */
    public void put(Object key, ManagedObject mo)
            throws ApplicationException
    {
        // Read-only proxies are refused before either level is written, so neither cache ever
        // stores one. Callers that may hold a proxy must check first, as putInCache does.
        if (mo.isReadOnlyProxy()) {
            throw new RuntimeException("ReadOnlyProxy detected.");
        }
        
        // The cluster cache stores mo as given. Only the thread cache receives the FastClone copy.
        ClusterCache.getInstance().put(key, mo);

        // Don't use the thread cache when CDA is enabled.
        if (ConfigUtil.isCDA()) {
            return;
        }

        ManagedObject clone = FastClone.object(mo);
        ThreadCache.getInstance().put(key, clone);
    }

    /**
     * Clears the local thread cache and invalidates all entries in
     * the cluster cache.
     *
     * @throws ApplicationException ApplicationException For cache related issues
     */
    public void invalidate()
            throws ApplicationException
    {
        // Thread entries go first. If the cluster invalidation throws, this thread's clones are
        // already gone.
        ThreadCache.getInstance().clear();
        ClusterCache.getInstance().clear();
    }

    /**
     * Clears local thread cache entry for the specified key and invalidates
     * the entry associated with the key on the cluster cache.
     *
     * @param key Content Management ID associated with the object
     * @throws ApplicationException ApplicationException For cache related issues
     */
    public void invalidate(Object key)
            throws ApplicationException
    {
        // ClusterCache.clear(key) evicts the local LRU entry in its finally block, even when the
        // global invalidation fails.
        ThreadCache.getInstance().clear(key);
        ClusterCache.getInstance().clear(key);
    }

    /**
     * Performs all of the necessary cache initialization for an
     * ObjectTypeCache.
     */
    public void init()
            throws VgnException
    {
        // Clear all the local thread cache entries
        ThreadCache.getInstance().clear();

        // Call init on the cluster cache
        ClusterCache.getInstance().init();
    }

    /**
     * Returns an <code>Enumeration</code> of the values in the cluster cache.
     *
     * @return  an <code>Enumeration</code> of the values in the cluster cache
     */
    public Enumeration elements()
    {
        // Only cluster values are returned. Per-thread clones are not included.
        return ClusterCache.getInstance().elements();
    }

    /**
     * The cluster (global level) object type cache.
     */
    private static class ClusterCache extends VgnGlobalData {

        /**
         * Not final: newInstance switches it to "VCM_SQL" before register, and every later
         * validate or invalidate call reads the switched value, so they all use the registered
         * name.
         */
        private static String PRODUCT_NAME = "VCM";
        private static final String INSTANCE_NAME = ObjectTypeCache.class.getName();
        private static final String CACHE_DISABLE_PROPERTY = "com.garderen.as.cache.disable";

        /**
         * Holder idiom. The instance is built on the first getInstance call, and class
         * initialization guarantees that happens once across threads. If newInstance throws, the
         * holder class fails to initialize and later calls fail too.
         */
        private static class Cache
        {
            static final ClusterCache instance = ClusterCache.newInstance();
        }

        /**
         * Retrieves the one and only instance of the ClusterCache cache.
         *
         * @return Instance
         */
        private static ClusterCache getInstance()
        {
            return Cache.instance;
        }

        /**
         * Creates the one and only instance of the ClusterCache cache.
         *
         * @return Instance
         */
        private static ClusterCache newInstance()
        {
            try {

                LRU lru = null;
                CacheLevelEnum cacheLevel;
                // The system property forces 0. Otherwise, VCM or DA force -1 whatever is
                // configured, and only then does the configured value apply. Example: configured
                // 600 under neither VCM nor DA gives a time-limited LRU with ttl 600.
                int ttl = ConfigUtil.getObjectTypeCacheTTL();
                // Boolean.getBoolean is true only when the JVM system property equals "true",
                // ignoring case.
                if (Boolean.getBoolean(CACHE_DISABLE_PROPERTY)) {
                    // No caching
                    ttl = 0;
                } else if (ConfigUtil.isVCM() || ConfigUtil.isDA()) {
                    // For VCM and DA, always use unlimited cache
                    ttl = -1;
                }

                // Only 0 and -1 are special. Every other ttl value gives a time-limited cache.
                if (ttl == 0) {
                    lru = LRU.create(1, ttl);
                    cacheLevel = CacheLevelEnum.CACHE_NONE;
                }
                else if (ttl == -1) {
                    lru = LRU.create(4, ttl);
                    cacheLevel = CacheLevelEnum.CACHE_UNLIMITED;
                }
                else {
                    lru = LRU.create(3, ttl);
                    cacheLevel = CacheLevelEnum.CACHE_TIME_LIMITED;
                }

                // Log out some basic cache info
                if (log.isInfoEnabled()) {
                    String[] args = new String[] {
                            PRODUCT_NAME,
                            INSTANCE_NAME,
                            cacheLevel.toString()
                    };
                    log.info(ServerPersistMsg.getMsgObject("65", args));
                }

                // This must run before register below, because it changes the product name that
                // register uses.
                if (!ConfigUtil.isInsideVCMEAR()) {
                    // Register under VCM_SQL with the cache manager.
                    PRODUCT_NAME = "VCM_SQL";
                    Hashtable cfg = new Hashtable();
                    cfg.put("IVGNCONNECTION_NAME", new ASConnection());
                    cfg.put("CACHE_NAME", INSTANCE_NAME);
                    VgnCacheManager.getInstance(PRODUCT_NAME).configure(cfg);
                    if (!ConfigUtil.isDA()) {}
                }
                
                ClusterCache newCache = new ClusterCache();
                // The LRU is attached before registration, because init, evict, get and elements
                // all dereference getLRU().
                newCache.setLRU(lru);
                newCache.register(PRODUCT_NAME, INSTANCE_NAME);
                return newCache;
            } catch (Throwable t) {
                // Any failure, including Errors, is wrapped unchecked. Because this runs during
                // holder class initialization, the cache then stays unusable.
                throw new VgnRuntimeException(t);
            }
        }

        private ClusterCache()
        {
            super();
        }

        private LRU _lru = null;
        private LRU getLRU()
        {
            return _lru;
        }
        private void setLRU(LRU lru)
        {
            _lru = lru;
        }

        /**
         * Entries are evicted one at a time under both the ID string and the name, matching the
         * two keys putInCache uses. This only touches the local LRU; it does not call
         * invalidateGlobalData.
         */
        protected void init()
                throws VgnException
        {
            if (log.isInfoEnabled()) {
                log.info(ServerPersistMsg.getMsgObject("66"));
            }

            // Call init on cluster cache
            synchronized (ClusterCache.class) {
                // Use the Enumeration to clean the cache entries one by one
                for (Enumeration enu = getLRU().elements(); enu.hasMoreElements();) {
                    // Every cached value is expected to be an ObjectType.
                    ObjectType mo = (ObjectType)enu.nextElement();
                    if (mo == null) {
                        // Skip empty entries
                        continue;
                    }
                    evict(mo.getId().getId());
                    evict(mo.getData().getName());
                }
            }
        }

        protected void init(String data)
                throws VgnException
        {
            if (log.isInfoEnabled()) {
                log.info(ServerPersistMsg.getMsgObject("67", data));
            }
            // Evicts a single key from the local LRU only.
            evict(data);
        }

        /**
         * Removes the cache entry, if found.
         *
         * @param key Content Management ID associated with the cluster cache entry.
         */
        private void evict(String key)
        {
            Object removed = getLRU().remove(key);
            if (log.isDebugEnabled()) {
                // pprint logs "null" when the key was not present.
                log.debug("evict(" + key + ") => " + pprint(removed));
            }
        }

        /**
         * Retrieves an ObjectType from the cluster cache.
         *
         * @param key Content Management ID used to search the cluster cache.
         * @return The ObjectType if it is cached; otherwise null
         */
        private ManagedObject get(Object key)
                throws ApplicationException
        {
            try {
                // Local data is validated for this key before the LRU is read. The key must be
                // non-null because toString is called on it.
                validateLocalData(PRODUCT_NAME, INSTANCE_NAME, key.toString());
                ManagedObject mo = (ManagedObject)getLRU().get(key);
                if (log.isDebugEnabled()) {
                    log.debug("ClusterCache.get(" + key + ") => " + pprint(mo));
                }
                return mo;
            } catch (Exception e) {
                throw ApplicationException.getOne(this, e);
            }

        }

        /**
         * Puts a ObjectType into the cluster cache.
         *
         * @param key Content Management ID associated with the object
         * @param mo ObjectType to place in the cache
         */
        private void put(Object key, ManagedObject mo)
                throws ApplicationException
        {
            // A null key or null value is silently ignored.
            if (key == null) {
                return;
            }
            if (mo == null) {
                return;
            }
            if (log.isDebugEnabled()) {
                log.debug("ClusterCache.put(" + key + ", " + pprint(mo) + ")");
            }
            getLRU().put(key,mo);
        }

        /**
         * Returns an <code>Enumeration</code> of the values in the cache.
         *
         * @return  an <code>Enumeration</code> of the values in the cache
         */
        private Enumeration elements()
        {
            return getLRU().elements();
        }

        /**
         * Removes the cache entry, if found.
         *
         * @param key Content Management ID associated with the object
         */
        private void clear(Object key)
                throws ApplicationException
        {
            try {
                // The VgnException is rethrown as ApplicationException, but the finally block
                // still evicts the local entry.
                invalidateGlobalData(PRODUCT_NAME, INSTANCE_NAME, key.toString());
            } catch (VgnException e) {
                throw ApplicationException.getOne(this, e);
            } finally {
                evict(key.toString());
            }
        }

        /**
         * Invalidates the entire cluster object type cache.
         */
        private void clear()
                throws ApplicationException
        {
            try {
                // Unlike clear(key), no local evict is done here; only invalidateGlobalData is
                // called.
                invalidateGlobalData(PRODUCT_NAME, INSTANCE_NAME);
            } catch (VgnException e) {
                throw ApplicationException.getOne(this, e);
            }
        }
    }

    /**
     * The thread local cache.  This ObjectType object cache is specific
     * to the current thread.
     */
    private static class ThreadCache {

        /**
         * Each thread lazily gets its own HashMap on its first access.
         */
        private static ThreadLocal threadLocal = new ThreadLocal() {
                protected synchronized Object initialValue()
                {
                    return new HashMap();
                }
            };

        /**
         * The instance has no fields. All state lives in the static ThreadLocal, so any instance
         * sees the same per-thread map.
         */
        private static ThreadCache instance;
        private static ThreadCache getInstance()
        {
            if (instance == null) {
                instance = new ThreadCache();
            }
            return instance;
        }

        private ThreadCache()
        {}

        /**
         * Retrieves an ObjectType from the local thread cache.
         *
         * @param key Content Management ID used to search the local thread cache.
         * @return The ObjectType if it is cached; otherwise null
         */
        private ManagedObject get(Object key)
        {
            HashMap map = (HashMap)threadLocal.get();
            ManagedObject mo = (ManagedObject)map.get(key);
            if (log.isTraceEnabled()) {
                log.trace("ThreadLocal.get(" + key + ") => " + pprint(mo));
            }
            return mo;
        }

        /**
         * Puts a ObjectType into the local thread cache.
         *
         * @param key Content Management ID associated with the object
         * @param mo ObjectType to place in the cache
         */
        private void put(Object key, ManagedObject mo)
        {
            if (key == null) {
                return;
            }
            if (mo == null) {
                return;
            }
            if (log.isTraceEnabled()) {
                log.trace("ThreadLocal.put(" + key + ", " + pprint(mo) + ")");
            }
            HashMap map = (HashMap)threadLocal.get();
            map.put(key, mo);
            threadLocal.set(map);
        }

        /**
         * Returns a <code>Collection</code> of the values in the cache.
         *
         * @return  a <code>Collection</code> of the values in the cache
         */
        private Collection values()
        {
            HashMap map = (HashMap)threadLocal.get();
            return map.values();
        }

        /**
         * Removes the local thread cache entry, if found.
         *
         * @param key Content Management ID associated with the object
         */
        private void clear(Object key)
        {
            HashMap map = (HashMap)threadLocal.get();
            map.remove(key);
            threadLocal.set(map);
        }

        /**
         * Clears the entire object type cache for the current thread.
         */
        private void clear()
        {
            // Drops the whole map. The next access creates a new empty one through initialValue.
            threadLocal.remove();
        }
    }

    /**
     * Falls back to toString for non-ObjectType values, or when any field lookup throws.
     */
    private static String pprint(Object o)
    {
        if (o == null)
            return "null";
        try {
            ObjectType ot = (ObjectType)o;
            StringBuilder sb = new StringBuilder("ObjectType(");
            sb.append("id=" + ot.getContentManagementId().getObjectId().getId() + ", ");
            sb.append("key=" + ObjectOpener.getMap(ot).getKeyString1() + ", ");
            sb.append("name=" + ot.getData().getName() + ", ");
            sb.append("displayName=" + ot.getData().getDisplayName() + ", ");
            sb.append("modCount=" + ot.getModCount() + ", ");
            sb.append("readOnly=" + ot.isReadOnlyProxy());
            sb.append(")");
            return sb.toString();
        } catch (Exception e) {
            return o.toString();
        }
    }
}
