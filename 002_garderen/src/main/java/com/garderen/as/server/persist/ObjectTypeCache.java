/*
 * Caches ManagedObjects on two levels: a shared LRU held by ClusterCache and a per-thread HashMap
 * that holds FastClone copies. get reads the shared entry first, then returns the calling thread's
 * copy, recloning it when needed. put writes both levels. The invalidate methods clear the calling
 * thread's map before the shared level, whose clears are published through VgnGlobalData under the
 * product and instance names. ClusterCache's static initializer chooses the LRU's type and TTL
 * once, when the class loads.
 */
package com.garderen.as.server.persist;

import com.garderen.as.client.common.CacheLevelEnum;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.common.util.FastClone;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.caching.ASConnection;
import com.garderen.config.client.common.ConfigException;
import com.garderen.exolab.castor.persist.LRU;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnCacheManager;
import com.garderen.util.VgnException;
import com.garderen.util.VgnGlobalData;

import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;

/**
 * This cache has two levels. The first level is a cluster cache that holds
 * bulk data and the second level is a ThreadLocal cache that holds only the
 * data that the thread needs. On retrieval the cluster cache checks a moRef
 * to see if it is valid. If it is valid, it then has a quick check to see if
 * that thread has a valid copy in its ThreadLocal cache. Otherwise, it copies
 * the moRef from the cluster cache to the ThreadLocal cache.
 */
public class ObjectTypeCache
{
    private static final ContextLogger log =
                          LoggingManager.getContextLogger(ObjectTypeCache.class);

    /**
     * Gets a ManagedObject from the cache according to an object id.
     * @param key the id of the managed object in the cache.
     * @return a ManagedObject, null if no object is found.
     */
    public ManagedObject get(Object key) throws ApplicationException
    {
        try
        {
            // The shared lookup comes first and runs validateLocalData, so a missing shared entry
            // returns null even when this thread's map still holds an older copy.
            ManagedObject mo = clusterCache.get(key);

            if (mo == null)
                return null;

            // refresh this thread's copy if it is missing, modified or stale
            ManagedObject clone = threadCache.get(key);

            // The thread copy is reused only if it exists, has no pending changes and has the same
            // mod count as the shared entry; for example, a copy at modCount 3 against a shared
            // entry at 4 is replaced by a fresh clone.
            if ((clone == null) || (clone.hasChanges()) || (clone.getModCount() != mo.getModCount()))
                threadCache.put(key, clone(mo));

            // Callers get the thread-level entry, never the shared LRU object.
            return threadCache.get(key);
        }
        catch (AuthorizationException e)
        {
            // Authorization failures raised while reading or comparing the entries are rethrown as
            // ApplicationException with AUTHORIZATION_ERROR.
            throw ApplicationException.getOne(
                ASErrorCode.AUTHORIZATION_ERROR, e);
        }
    }

    /**
     * Adds a ManagedObject to the cache along with the corresponding id
     * for later retrieval.
     * @param key the id of the managed object in the cache.
     * @param mo object to be cached
     */
    public void put(Object key, ManagedObject mo)
        throws ApplicationException
    {
        clusterCache.put(key, mo);
        // The thread level is given a clone of the stored object, so its mod count matches the
        // shared entry and the next get can reuse it.
        threadCache.put(key, clone(mo));
    }

    /**
     * Invalidates the cache. Removes all content from it.
     */
    public void invalidate()
        throws VgnException
    {
        // Only the calling thread's map is cleared; other threads keep their copies, but get
        // ignores them once the shared entry is gone.
        threadCache.clear();
        clusterCache.clear();
    }

    /**
     * Invalidates the cache. Removes specific content from it.
     */
    public void invalidate(Object key)
        throws ApplicationException
    {
        threadCache.clear(key);
        // No entry is removed from the LRU in this call; clear(key) only passes the key to
        // updateGlobalData.
        clusterCache.clear(key);
    }

    public void init()
        throws VgnException
    {
        threadCache.clear();
        // Unlike invalidate(), this path empties the LRU without calling updateGlobalData.
        clusterCache.init();
    }

    public Enumeration elements()
    {
        // Enumerates the shared LRU values, not this thread's clones.
        return clusterCache.elements();
    }

    /**
     * Cluster-wide level of the cache, backed by an LRU and kept in sync
     * through VgnGlobalData.
     */
    private static class ClusterCache extends VgnGlobalData
    {
        /**
         * This field is not final: the constructor may switch it to "VCM_SQL" before registering,
         * and get and clear use it as their global-data key.
         */
        private static String PRODUCT_NAME = "VCM";

        private static final String INSTANCE_NAME =
            ObjectTypeCache.class.getName();

        private static final String DA_SPECIFIC_PROPERTY = "VgnStartupClass";
        private static final String DA_SPECIFIC_VALUE =
            "com.garderen.config.vmp.vgnagent.vgnagent";
        private static final String CACHE_DISABLE_PROPERTY =
          "com.garderen.as.cache.disable";
              private static final String CACHE_DISABLE_DEFAULT =
                Boolean.FALSE.toString();

        /**
         * Guards register so that only the first constructed instance registers.
         */
        private static boolean registerOnce = false;
        private static boolean inDA = false;
        private static LRU lru = null;

        static
        {
            // 300 seconds is kept when the config lookup throws ConfigException; the management
            // stage uses -1, and otherwise the configured TTL is used.
            int cacheTTL = 300; // 5 mins
            String inDACheck = System.getProperty(DA_SPECIFIC_PROPERTY);
            inDA = false;

            if ((inDACheck != null) &&
              (inDACheck.equals(DA_SPECIFIC_VALUE)))
            {
                if (log.isDebugEnabled())
                    log.debug("This code is running in a DA. Hardwire " +
                        "ObjectTypeCache to UNLIMITED");

                inDA = true;
            }
            else
            {
                try
                {
                    if (ConfigUtil.inMgmtCDS())
                    {
                        cacheTTL = -1;

                        if (log.isDebugEnabled())
                            log.debug("We're in the Mgmt Stage. " +
                                "Hardwire ObjectTypeCache to UNLIMITED.");
                    }
                    else
                        cacheTTL = ConfigUtil.getObjectTypeCacheTTL();

                    if (log.isDebugEnabled())
                      log.debug("cache TTL from config space is " + cacheTTL);
                }
                catch(ConfigException cfe)
                {
                  if (log.isDebugEnabled())
                      log.debug("Failed to get cache TTL from the config space." +
                              " Will initialize the cache TTL to 300 sec (" +
                              " = 5 minutes )");
                }
            }

            // The cache level is derived from the TTL chosen above.
            CacheLevelEnum cacheLevel = ConfigUtil.getCacheLevel(cacheTTL);

            String cacheDisable = System.getProperty(CACHE_DISABLE_PROPERTY,
                                     CACHE_DISABLE_DEFAULT);

            if (cacheDisable.equalsIgnoreCase(Boolean.valueOf(true).toString()))

            {
              cacheLevel = CacheLevelEnum.CACHE_NONE;
              if (log.isDebugEnabled())
                log.debug("ObjectTypeCache cache disabled by property " +
                          "com.garderen.as.cache.disable");
            }

            // The first argument to LRU.create is chosen by cache level; the TTL is passed through
            // unchanged.
            if (inDA || cacheLevel.equals(CacheLevelEnum.CACHE_UNLIMITED))
            {
                cacheLevel = CacheLevelEnum.CACHE_UNLIMITED;
                lru = LRU.create(4, cacheTTL);
            }
            else if (cacheLevel.equals(CacheLevelEnum.CACHE_TIME_LIMITED))
                lru = LRU.create(3, cacheTTL);
            else
                lru = LRU.create(1, cacheTTL);

            if (log.isInfoEnabled())
            {
                MsgObject msg = ServerPersistMsg.getMsgObject("65",
                    PRODUCT_NAME, INSTANCE_NAME, cacheLevel);
                log.info(msg);
            }

            // In a CDA or DA the VCM_SQL cache manager is configured with an ASConnection; a
            // VgnException is logged only when debug is on and is otherwise swallowed, so class
            // loading still completes.
            if (ConfigUtil.isCDA() || inDA)
            {
              Hashtable cfg = new Hashtable();
              cfg.put("IVGNCONNECTION_NAME", new ASConnection());
              cfg.put("CACHE_NAME", INSTANCE_NAME);

              try
              {

                if (log.isDebugEnabled())
                  log.debug("Initialzing VgnCacheManager");

                VgnCacheManager.getInstance("VCM_SQL").configure(cfg);
              }
              catch(VgnException ve)
              {
                if (log.isDebugEnabled())
                {
                  log.debug("Initialzing VgnCacheManager failed: " +
                     ve.getMessage());
                  log.error(ve.getMsgObject());
                }
              }

              if (!inDA)
              {
              }
            }
        }

        public ClusterCache()
        {
            if (!registerOnce)
            {
                // In a CDA or DA the product name becomes VCM_SQL before registering, which
                // changes the key used by later validateLocalData and updateGlobalData calls.
                if (ConfigUtil.isCDA() || inDA)
                {
                    PRODUCT_NAME = "VCM_SQL";
                    register(PRODUCT_NAME, INSTANCE_NAME);
                }
                else
                    register(PRODUCT_NAME, INSTANCE_NAME);
                registerOnce =  true;
            }
        }

        /**
         * Re-initializes the cache, clearing all its contents.
         */
        @Override
        public void init() throws VgnException
        {
            // Locks the LRU while it is emptied; every element must be an ObjectType, because its
            // id string is used as the removal key.
            synchronized (lru)
            {
                Enumeration enu = lru.elements();

                while (enu.hasMoreElements())
                {
                    ObjectType mo = (ObjectType) enu.nextElement();
                    String key = mo.getId().getId();
                    lru.remove(key);
                }
            }

            if (log.isInfoEnabled())
            {
                MsgObject msg = ServerPersistMsg.getMsgObject("66");
                log.info(msg);
            }
        }

        /**
         * Re-initializes the cache, clearing a specific part of its contents.
         * @param id the ID of the contents that needs clearing.
         */
        @Override
        protected void init(String id) throws VgnException
        {
            // Removes a single key without locking the LRU, unlike init().
            lru.remove(id);
            
            if (log.isInfoEnabled())
            {
                MsgObject msg = ServerPersistMsg.getMsgObject("67", id);
                log.info(msg);
            }
        }

        private ManagedObject get(Object key) throws ApplicationException
        {
            try
            {
                // Validates the local data for this key before the LRU read; any failure,
                // including a ClassCastException, is wrapped in an ApplicationException.
                validateLocalData(PRODUCT_NAME, INSTANCE_NAME, key.toString());
                return (ManagedObject) lru.get(key);
            }
            catch(Exception e)
            {
                throw ApplicationException.getOne(null, null, null, e);
            }
        }

        public void put(Object key, ManagedObject mo)
            throws ApplicationException
        {
            // Writes the LRU only; nothing is published to other nodes.
            lru.put(key, mo);
        }

        public Enumeration elements()
        {
            return lru.elements();
        }

        public void clear(Object key) throws ApplicationException
        {
            try
            {
                updateGlobalData(PRODUCT_NAME, INSTANCE_NAME, key.toString());
            }
            catch(Exception e)
            {
                throw ApplicationException.getOne(null, null, null, e);
            }
        }

        public void clear() throws VgnException
        {
            init();
            // Empties the local LRU first, then publishes a clear for the whole instance with no
            // key.
            updateGlobalData(PRODUCT_NAME, INSTANCE_NAME);
        }
    }

    /**
     * The single shared instance; creating it runs the static initializer, which sets up the LRU
     * that every method uses.
     */
    private static ClusterCache clusterCache = new ClusterCache();

    private static class ThreadLocalCache
    {
        /**
         * Each thread gets its own HashMap on first access through initialValue.
         */
        private static ThreadLocal threadLocal = new ThreadLocal()
        {
            @Override
            protected synchronized Object initialValue()
            {
                return new HashMap();
            }
        };

        public ManagedObject get(Object key)
        {
            HashMap map = (HashMap) threadLocal.get();
            ManagedObject mo = (ManagedObject) map.get(key);

            return mo;
        }

        public void put(Object key, ManagedObject value)
        {
            HashMap map = (HashMap) threadLocal.get();

            map.put(key, value);
            threadLocal.set(map);
        }

        public Collection values()
        {
            HashMap map = (HashMap) threadLocal.get();

            return map.values();
        }

        public void clear(Object key)
        {
            HashMap map = (HashMap) threadLocal.get();

            map.remove(key);
            threadLocal.set(map);
        }

        public void clear()
        {
            // Drops this thread's map entirely; the next access creates an empty one through
            // initialValue.
            threadLocal.remove();
        }
    }

    private static ThreadLocalCache threadCache = new ThreadLocalCache();

    private static ManagedObject clone(ManagedObject original)
        throws ApplicationException
    {
        try
        {
            return (ManagedObject) FastClone.copy(original);
        }
        catch (Exception e)
        {
            // Any copy failure is rethrown as an ApplicationException with message 47, so the
            // thread level never stores a partial copy.
            MsgObject mo = ServerPersistMsg.getMsgObject("47");

            throw ApplicationException.getOne(ObjectTypeCache.class, mo, e);
        }
    }
}
