/*
 * Caches managed objects in two layers. ClusterCache, a VgnGlobalData registered under a product
 * and instance name, holds objects in an LRU keyed by content management id string and checks or
 * invalidates cluster-wide data on get and clear. IdCache maps a string built from a
 * ManagedObjectRef's key attributes to the object's ObjectId through a two-way BiMap.
 * putManagedObject fills both layers; lookups by ManagedObjectRef go through IdCache to an id and
 * then through ClusterCache, and removeManagedObject clears both. Both layers are static
 * singletons shared by every ManagedObjectCache instance.
 */
package com.garderen.as.server.caching;

import com.garderen.as.client.common.AttributeData;
import com.garderen.as.client.common.CacheLevelEnum;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectOpener;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.common.util.FastClone;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.persist.ServerPersistMsg;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.exolab.castor.persist.LRU;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.VgnCacheManager;
import com.garderen.util.VgnException;
import com.garderen.util.VgnGlobalData;
import com.garderen.util.VgnRuntimeException;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ManagedObjectCache implements IManagedObjectCache {
    private static final ContextLogger log = LoggingManager.getContextLogger(ManagedObjectCache.class);
    
    /**
     * The key is the ref's id string, the same string ClusterCache.init() builds from a cached
     * object's content management id, so eviction finds the entry put stored.
     */
    private String getCacheKey(ManagedObjectVCMRef movRef) {
        return movRef.getId();
    }
    
    /**
     * Each key value is prefixed with its length, so different key lists give different strings.
     * No keys give null, which is never mapped.
     */
    private String getCacheKey(ManagedObjectRef moRef) { 
        // Example: keys "ab" and "c" give "2:ab1:c" while "a" and "bc" give "1:a2:bc", so two key
        // lists that concatenate to the same "abc" still get distinct strings.
        StringBuilder sb = new StringBuilder();
        for (AttributeData key : moRef.getKeys()) {
            String part = key.toString();
            sb.append(part.length()).append(':').append(part);
        }
        // A null key makes IdCache.put skip the entry and IdCache.get return null, so such objects
        // can only be reached by VCM ref.
        return sb.length() == 0 ? null : sb.toString();
    }
    
    
    /**
     * Returns null for a null ref or a miss; a hit is passed through FastClone.object instead of
     * being returned as stored. The unchecked cast means a wrong T surfaces as a
     * ClassCastException at the caller.
     */
    @SuppressWarnings("unchecked")
    public <T extends ManagedObject> T getManagedObject(final ManagedObjectVCMRef movRef) throws ApplicationException {
        if (movRef == null) {
            return null;
        }
        String key = getCacheKey(movRef);
        T value = (T) ClusterCache.getInstance().get(key);
        if (value == null) {
            return null;
        }
        return FastClone.object(value);
    }


    /**
     * Two lookups: the ref's key string gives an ObjectId in IdCache, wrapped as a VCM ref, which
     * is then read from ClusterCache; an unknown key gives a null ref and so a null result.
     */
    public <T extends ManagedObject> T getManagedObject(final ManagedObjectRef moRef) throws ApplicationException {
        if (moRef == null) {
            return null;
        }
        String key = getCacheKey(moRef);
        ManagedObjectVCMRef movRef = IdCache.getInstance().get(key);
        return getManagedObject(movRef);
    }

    /*
     * (non-Javadoc)
     * @see com.garderen.as.server.caching.IManagedObjectCache#putManagedObject(com.garderen.as.client.javabean.ManagedObject)
     */
    public void putManagedObject(final ManagedObject mo) throws ApplicationException {
        //--------------------------
        // guard clauses
        //--------------------------
        if (mo == null) {
            return;
        }
        // Read-only proxies are not cached, so a later lookup for one misses and returns null.
        if (mo.isReadOnlyProxy()) {
            return;
        }
        
        String key = getCacheKey(mo.getContentManagementId());
        
        // Stored under the content management id, then indexed by the ManagedObjectRef key, so a
        // lookup by ref that finds the id then finds the object.
        ClusterCache.getInstance().put(key, mo);
        
        IdCache.getInstance().put(getCacheKey(mo.getManagedObjectRef()), mo.getContentManagementId());
        
    }

    /*
     * (non-Javadoc)
     * @see com.garderen.as.server.caching.IManagedObjectCache#removeManagedObject(com.garderen.as.client.common.ref.ManagedObjectVCMRef)
     */
    public void removeManagedObject(final ManagedObjectVCMRef key) throws ApplicationException {
        if (key == null) {
            return;
        }
        // clear() invalidates the entry across the cluster and evicts it locally even when
        // invalidation throws; if it throws, the IdCache line below is skipped and that mapping
        // stays. IdCache drops its entry by ObjectId value, not by key.
        ClusterCache.getInstance().clear(key.getId());
        IdCache.getInstance().clear(key);
    }

    
    // ---------------------------------------------------------------
    // cluster cache
    // ---------------------------------------------------------------
    private static class ClusterCache extends VgnGlobalData {
        
        /**
         * Not final because newInstance changes it to "VCM_SQL" outside VCM before registering;
         * get and clear read this field, so they use the registered name.
         */
        private static String PRODUCT_NAME = "VCM";
        private static final String INSTANCE_NAME = ManagedObjectCache.class.getName();
        private static final String CACHE_DISABLE_PROPERTY = "com.garderen.as.cache.disable";
    
        /**
         * Holder class: the JVM initialises it on the first getInstance() call, so newInstance
         * runs once, lazily, without explicit locking.
         */
        private static class Cache {
            final static /* must be final */ ClusterCache instance = newInstance();
        }
    
        private static ClusterCache getInstance() {
            return Cache.instance;
        }
    
        /**
         * The disable system property forces ttl 0; otherwise VCM or DA forces -1; otherwise the
         * configured TTL is kept. Example: property unset, neither VCM nor DA, configured 600
         * gives a time-limited LRU with ttl 600; a configured 0 or -1 lands in the none or
         * unlimited branch like the forced values.
         */
        @SuppressWarnings("unchecked")
        private static ClusterCache newInstance() {
            try {
                LRU lru = null;
                int ttl = ConfigUtil.getObjectTypeCacheTTL();
                CacheLevelEnum cacheLevel;
                
                if (Boolean.getBoolean(CACHE_DISABLE_PROPERTY)) {
                    ttl = 0;
                }
                else if (ConfigUtil.isVCM() || ConfigUtil.isDA()) {
                    ttl = -1;
                }
                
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
                
                // Logged before PRODUCT_NAME may be changed below, so the message shows the
                // initial product name.
                if (log.isInfoEnabled()) {
                    String[] args = { PRODUCT_NAME, INSTANCE_NAME, cacheLevel.toString() };
                    log.info(ServerPersistMsg.getMsgObject("65", args));
                }
                
                // outside VCM, keep the cluster coherent through the SQL cache
                if (!ConfigUtil.isVCM()) {
                    
                    PRODUCT_NAME = "VCM_SQL";
                    
                    // Register SQL cache
                    Hashtable cfg = new Hashtable();
                    // The SQL cache gets its own ASConnection and this class's name as cache name,
                    // configured under "VCM_SQL", the same product name the instance then
                    // registers under.
                    cfg.put("IVGNCONNECTION_NAME", new ASConnection());
                    cfg.put("CACHE_NAME", INSTANCE_NAME);
                    // register
                    VgnCacheManager.getInstance(PRODUCT_NAME).configure(cfg);
                    
                    if (!ConfigUtil.isDA()) {
                    }
                }
                
                ClusterCache newCache = new ClusterCache();
                newCache.setLRU(lru);
                newCache.register(PRODUCT_NAME, INSTANCE_NAME);
                return newCache;
            }
            catch (Throwable t) {
                // Runs during Cache's class initialisation, so this unchecked exception makes the
                // first getInstance() fail with ExceptionInInitializerError and later calls with
                // NoClassDefFoundError.
                throw new VgnRuntimeException(t);
            }
        }
        
        /**
         * Set once in newInstance before register; the other methods dereference it without a null
         * check.
         */
        private LRU _lru = null;
        private LRU getLRU() { return _lru; }
        private void setLRU(LRU lru) { _lru = lru;}
        
        /* (non-Javadoc)
         * @see com.garderen.util.VgnGlobalData#init()
         */
        @Override
        protected void init() throws VgnException {
            if (log.isInfoEnabled()) {
                log.info(ServerPersistMsg.getMsgObject("66"));
            }
            
            // Holds the class lock while walking the LRU; each entry is read as an ObjectType and
            // evicted by its content management id, the same key put used, and null elements are
            // skipped.
            synchronized(ClusterCache.class) {
                Enumeration enu = getLRU().elements();
                while (enu.hasMoreElements()) {
                    ObjectType mo = (ObjectType) enu.nextElement();
                    if (mo == null) {
                        continue;
                    }
                    evict(mo.getContentManagementId().getId());
                }
            }
        }
        
        /**
         * Single-key variant of init(): evicts only the given key locally.
         */
        protected void init(String s) throws VgnException {
            evict(s);    
        }
        
        /**
         * The removed value is used only for the debug log; removing an absent key logs null.
         */
        private void evict(String s) {
            Object o = getLRU().remove(s);
            if (ManagedObjectCache.log.isDebugEnabled()) {
                ManagedObjectCache.log.debug("evict(" + s + ") => " + ManagedObjectCache.pprint(o));
            }
        }
                
        /**
         * A null key returns null without touching cluster state. validateLocalData checks the key
         * against cluster data for this product and instance before the LRU read; an exception
         * from either step is wrapped by ApplicationException.getOne.
         */
        private <T> T get(String key) throws ApplicationException {
            //--------------------------
            // guard clauses
            //--------------------------
            if (key == null) {
                return null;
            }
            
            try {
                
                // ensure cache is still valid
                validateLocalData(PRODUCT_NAME, INSTANCE_NAME, key);
                
                // std get from LRU
                T mo = (T) getLRU().get(key);
                
                if (ManagedObjectCache.log.isDebugEnabled()) {
                    ManagedObjectCache.log.debug("ClusterCache.get(" + key + ") => " + ManagedObjectCache.pprint(mo));
                }
                
                return mo;                
                
            }
            catch (Exception e) {
                throw ApplicationException.getOne(this, e);
            }
        }
        
        /**
         * A null key or object is ignored; otherwise the LRU entry for the key is replaced.
         */
        private void put(String key, final ManagedObject mo) throws ApplicationException {
            //--------------------------
            // guard clauses
            //--------------------------
            if (key == null) {
                return;
            }
            if (mo == null) {
                return;
            }
            if (ManagedObjectCache.log.isDebugEnabled()) {
                ManagedObjectCache.log.debug("ClusterCache.put(" + key + ", " + ManagedObjectCache.pprint(mo) + ")");
            }
            getLRU().put(key, mo);
        }
        
        /**
         * Invalidates the key cluster-wide, then evicts it locally in finally, so the local copy
         * goes even if invalidation throws.
         */
        private void clear(String key) throws ApplicationException {
            try {
                invalidateGlobalData(PRODUCT_NAME, INSTANCE_NAME, key);
            }
            catch (VgnException e) {
                throw ApplicationException.getOne(this, e);
            }
            finally {
                evict(key);
                
            }
        }
        
    }
    
    /**
     * DEBUG TOOL ONLY: formats a cached object for logging.
     */
    private static String pprint(Object o) {
        if (o == null) {
            return "null";
        }
        // Assumes an ObjectType; a failed cast or a failing getter falls back to toString().
        try {
            ObjectType ot = (ObjectType) o;
            StringBuilder sb = new StringBuilder("ObjectType(");
            sb.append("id=").append(ot.getContentManagementId().getObjectId().getId()).append(", ");
            sb.append("key=").append(ObjectOpener.getMap(ot).getKeyString1()).append(", ");
            sb.append("name=").append(ot.getData().getName()).append(", ");
            sb.append("displayName=").append(ot.getData().getDisplayName()).append(", ");
            sb.append("modCount=").append(ot.getModCount()).append(", ");
            sb.append("readOnly=").append(ot.isReadOnlyProxy()).append(")");
            return sb.toString();
            
        }
        catch (Exception e) {
            return o.toString();
        }
    }
    
    // ---------------------------------------------------------------
    // id cache
    // ---------------------------------------------------------------
    private static class IdCache {
     
        /**
         * Created lazily on first getInstance(); the map below is static, so every IdCache
         * instance shares the same entries.
         */
        private static IdCache instance;
         
        private static IdCache getInstance() {
            if (instance == null) {
                instance = new IdCache();
            }
            return instance;
        }
        
        private static final BiMap<String, ObjectId> cache = new BiMap<String, ObjectId>();
        
        @SuppressWarnings("unchecked")
        private ManagedObjectVCMRef get(String key) {
            // Only the ObjectId is stored; each hit builds a new ManagedObjectVCMRef around it.
            ObjectId id = cache.get(key);
            if (id != null) {
                return new ManagedObjectVCMRef(id);
            }
            return null;
        }
        
        private void put(String key, ManagedObjectVCMRef movRef) {
            if (key == null) {
                return;
            }
            // BiMap.put drops any old pairing for this key or this id, so each id is reachable
            // from at most one ref key.
            cache.put(key, movRef.getObjectId());
        }
        
        private void clear(ManagedObjectVCMRef movRef) {
            // Removal is by ObjectId value, the only identifier removeManagedObject has.
            cache.removeByValue(movRef.getObjectId());
        }
        
    }
    
    /**
     * Two-way map that can be looked up by key and by value.
     *
     * @param <K> key type
     * @param <V> value type
     */
    public static class BiMap<K,V> { 
       
       /**
        * Both maps are ConcurrentHashMaps, which reject null keys and values; the read and remove
        * methods return null or false for null input instead of reaching them.
        */
       private Map<K,V> keyToValueMap = new ConcurrentHashMap<K,V>(); 
       private Map<V,K> valueToKeyMap = new ConcurrentHashMap<V,K>(); 
      
       /**
        * Keeps the two maps one-to-one. Example: put("a",1) then put("a",2) removes 1→"a"; a
        * further put("b",2) maps 2→"b" and removes "a"→2, leaving only b↔2. The two-argument
        * remove drops a pair only while it still holds those exact values.
        */
       public synchronized void put(K key, V value) { 
           V oldValue = keyToValueMap.put(key, value); 
           if (oldValue != null && !oldValue.equals(value)) {
               valueToKeyMap.remove(oldValue, key);
           }
           K oldKey = valueToKeyMap.put(value, key); 
           if (oldKey != null && !oldKey.equals(key)) {
               keyToValueMap.remove(oldKey, value);
           }
       } 
       
       public boolean containsKey(K key) {
           if (key == null) {
               return false;
           }
           return keyToValueMap.containsKey(key);
       }
       
       public boolean containsValue(V value) {
           if (value == null) {
               return false;
           }
           return valueToKeyMap.containsKey(value);
       }
       
       public V get(K key) {
           if (key == null) {
               return null;
           }
           return keyToValueMap.get(key); 
       } 
       
       public K getKey(V value) {
           if (value == null) {
               return null;
           }
           return valueToKeyMap.get(value); 
       } 
       
       /**
        * Synchronized like put, so the two maps are updated together with respect to other
        * writers.
        */
       public synchronized V removeByKey(K key) {
           if (key == null) {
               return null;
           }
           V removedValue = keyToValueMap.remove(key); 
           if (removedValue != null) {
               valueToKeyMap.remove(removedValue);
           }
           return removedValue;
       }
       
       public synchronized K removeByValue(V value) {
           if (value == null) {
               return null;
           }
           K removedKey = valueToKeyMap.remove(value); 
           if (removedKey != null) {
               keyToValueMap.remove(removedKey);
           }
           return removedKey;
       }
    }
}
