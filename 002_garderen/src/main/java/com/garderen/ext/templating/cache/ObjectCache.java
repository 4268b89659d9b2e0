/*
 * Caches content objects, arbitrary keyed values, per-object variation maps and rendered fragments
 * in two tiers: an in-memory cache bounded by estimated heap bytes and, optionally, entry count,
 * backed by a hashed file-system store that a periodic reaper trims by file count and size. Limits
 * and intervals still unset (negative) are read from configuration when initialize() runs.
 * initialize() then builds the single MemberCache that the cache methods read and write through
 * simpleObjects, and after that the setters refuse changes. Each value is wrapped in a
 * MemberCacheEntry carrying its TTL, absolute expiration and an optional object-type version, and
 * MemberCache hides expired entries on read and drops them on write. Variation maps are created on
 * demand under striped read/write locks, so concurrent callers share one map per object.
 */
package com.garderen.ext.templating.cache;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.RenderUtil;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.shared.cache.CacheException;
import com.garderen.shared.cache.ExpiringCacheAction;
import com.garderen.shared.cache.HashedFileSystemRevalidatingStrategy;
import com.garderen.shared.cache.ICacheDataSource;
import com.garderen.shared.cache.ICacheStrategy;
import com.garderen.shared.cache.IMemoryUsageEstimator;
import com.garderen.shared.cache.LightweightClock;
import com.garderen.shared.cache.RandomSampleHeapLimitedLruStrategy;
import com.garderen.shared.cache.RandomSampleLruStrategy;
import com.garderen.shared.cache.standard.CacheSpi;
import com.garderen.shared.cache.standard.HashedFileSystemBackingStore;
import com.garderen.shared.cache.standard.HashedFileSystemReaper;
import com.garderen.shared.cache.standard.PeriodicalManager;
import com.garderen.shared.cache.standard.SerializingEstimator;
import com.garderen.shared.cache.standard.StandardCache;
import com.garderen.shared.cache.standard.StandardCacheFactory;

import java.io.File;
import java.io.Serializable;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Lower-level, Vignette-specific extension to <code>BaseObjectCache</code> that pulls properties from the
 * configuration settings.
 */
public class ObjectCache extends BaseObjectCache implements ISharableCache, ICacheInfo
{
    /**
     * Prefix shared by all object cache properties.
     */
    private static final String PROPERTY_PREFIX = "object.cache.";

    /**
     * Cache object name (used in monitor reporting).
     */
    public static final String PROPERTY_OBJECT_CACHE_NAME = PROPERTY_PREFIX + "name";

    /**
     * Parent directory for the backing file store.
     */
    public static final String PROPERTY_OBJECT_CACHE_DIR = PROPERTY_PREFIX + "cacheDir";

    /**
     * Maximum bytes to allow the cache to grow.
     */
    public static final String PROPERTY_OBJECT_CACHE_MAX_MEMORY_USED = PROPERTY_PREFIX + "max.memory.used";

    /**
     * Default value for {@link #PROPERTY_OBJECT_CACHE_MAX_MEMORY_USED} is 32 MB
     */
    public static final long DEFAULT_MAX_MEMORY_USED = 32 * 1024 * 1024;

    /**
     * Maximum bytes to allow the backing file store to grow.
     */
    public static final String PROPERTY_OBJECT_CACHE_MAX_DISK_USED = PROPERTY_PREFIX + "max.disk.used";

    /**
     * Default value for {@link #PROPERTY_OBJECT_CACHE_MAX_DISK_USED} is 1 GB
     */
    public static final long DEFAULT_MAX_DISK_USED = 1 * 1024 * 1024 * 1024;

    /**
     * Initial maximum number of entries to allow the cache to hold.
     */
    public static final String PROPERTY_OBJECT_CACHE_MAX_SIZE = PROPERTY_PREFIX + "max.size";

    /**
     * Default value for {@link #PROPERTY_OBJECT_CACHE_MAX_SIZE} is 25000
     */
    public static final int DEFAULT_MAX_SIZE = 25000;

    /**
     * Maximum number of entries to allow the backing file store to grow.
     */
    public static final String PROPERTY_OBJECT_CACHE_MAX_FILES = PROPERTY_PREFIX + "max.files";

    /**
     * Default value for {@link #PROPERTY_OBJECT_CACHE_MAX_FILES} is 800000
     */
    public static final int DEFAULT_MAX_FILES = 800000;

    /**
     * Frequency of backing file store consistency checks, (milliseconds).
     */
    public static final String PROPERTY_OBJECT_CACHE_FS_INTERVAL = PROPERTY_PREFIX + "fs.interval";

    /**
     * Setting of how many entries to purge from the cache if the limit is reached.
     */
    public static final String PROPERTY_OBJECT_CACHE_EXPIRATION_BATCH_SIZE = PROPERTY_PREFIX + "expiration.batch.size";

    /**
     * Setting of how much avaliable space should be retained if the limit is reached. This is as a percentage of the
     * size limit (memory or files on disk).
     */
    public static final String PROPERTY_OBJECT_CACHE_REDUCTION_FACTOR = PROPERTY_PREFIX + "reduction.factor";

    /**
     * Default cache object ttl, expressed in ms.
     */
    public static final String PROPERTY_OBJECT_CACHE_TTL = PROPERTY_PREFIX + "cacheLifeTime";

    /**
     * Default value for {@link #PROPERTY_OBJECT_CACHE_TTL} is 24 hours.
     */
    public static final long DEFAULT_TTL = 1000 * 60 * 60 * 24;

    /**
     * Frequency (ms) for scanning the cache directory containing the scattered files for files which need to be
     * removed.
     */
    public static final String PROPERTY_OBJECT_CACHE_PURGE_FILES_INTERVAL = PROPERTY_PREFIX + "purge.files.interval";

    /**
     * Default value for {@link #PROPERTY_OBJECT_CACHE_PURGE_FILES_INTERVAL} is 3 minutes.
     */
    public static final long DEFAULT_PURGE_FILES_INTERVAL = 1000 * 60 * 3;

    /**
     * Number of milliseconds to extend the TTL of an expired cache entry found when reading from the cache.
     */
    private final static int TTL_EXTENSION = 3000;

    public static final long UNLIMITED = -1;

    /**
     * Logger shared by all instances; it records version-check failures, variation activity at
     * debug level and removal of entries that cannot be read.
     */
    private final static ContextLogger LOG = LoggingManager.getContextLogger(ObjectCache.class);

    /**
     * Directory handed to the hashed file-system backing store; when still null at initialize() it
     * comes from configuration or, failing that, the working directory.
     */
    private File cacheRoot;

    /**
     * Report name passed to the cache factory; when null at initialize() it becomes the configured
     * name or "ObjectCache".
     */
    private String name;

    /**
     * The underlying cache, built once by initialize() and null until then; every setter treats a
     * non-null value as the sign that configuration is frozen.
     */
    private MemberCache simpleObjects;

    /**
     * Kept so that getMRUList and getCacheMemoryUsage can query it; it is assigned inside
     * createMemberCache, so those methods need initialize() to have run first.
     */
    private RandomSampleHeapLimitedLruStrategy<String, MemberCacheEntry> heapLimitStrategy;

    /**
     * Heap budget in bytes; any negative value, including the Integer.MIN_VALUE start value, means
     * it is read from configuration, where an absent setting gives Long.MAX_VALUE.
     */
    private long heapLimit = Integer.MIN_VALUE;

    /**
     * Entry-count bound for memory; a count-limiting strategy is added only when the value is
     * above zero after initialize().
     */
    private int maxHeapEntries = Integer.MIN_VALUE;

    /**
     * Disk budget in bytes, which the reaper receives in kilobytes; a negative value means it is
     * taken from configuration.
     */
    private long diskLimit = Integer.MIN_VALUE;

    /**
     * Maximum number of backing files handed to the reaper; a negative value means it is taken
     * from configuration, clamped to Integer.MAX_VALUE.
     */
    private int maxFiles = Integer.MIN_VALUE;

    /**
     * Marks a limit as not set; initialize() treats every negative value this way, not only this
     * one.
     */
    private final static int LIMIT_UNDEFINED = Integer.MIN_VALUE;

    /**
     * Milliseconds between file-store revalidations; it has no setter, so only initialize()
     * assigns it, from configuration or DEFAULT_FS_INTERVAL.
     */
    private long revalidationInterval = Integer.MIN_VALUE;

    /**
     * Five seconds, used as the revalidation interval when none is configured.
     */
    public static final long DEFAULT_FS_INTERVAL = 1000 * 5;

    /**
     * Cap on how many entries the heap strategy may evict in one pass; it is set only from
     * configuration.
     */
    private int expirationBatchSize = LIMIT_UNDEFINED;

    public final static int DEFAULT_EXPIRATION_BATCH_SIZE = 1000;

    /**
     * Percentage handed to the heap strategy as a fraction; configured values are clamped to at
     * most 99.
     */
    private int reductionFactor = LIMIT_UNDEFINED;

    /**
     * Eighty percent, which reaches the heap strategy as 0.8f.
     */
    public final static int DEFAULT_REDUCTION_FACTOR = 80;

    /**
     * Period in milliseconds of the PeriodicalManager that runs the file reaper.
     */
    private long purgeFilesInterval = Integer.MIN_VALUE;

    /**
     * Striped locks that guard creation of variation maps: keys that hash to the same slot share a
     * lock, while different slots proceed in parallel.
     */
    private final ReadWriteLock[] variationMapLocks = new ReadWriteLock[LOCK_COUNT];

    /**
     * Stripe count; as a compile-time constant it is already 16 when the array above is sized,
     * even though it is declared later.
     */
    private static final int LOCK_COUNT = 16;

    /**
     * Constructor.
     *
     * @param cacheRoot root for cache storage.
     * @param name identifier for cache in reporting.
     * @throws ApplicationException
     */
    public ObjectCache(File cacheRoot, String name) throws ApplicationException
    {
        // Every limit starts undefined, so initialize() fills all of them from configuration.
        this(cacheRoot, name, LIMIT_UNDEFINED, LIMIT_UNDEFINED, LIMIT_UNDEFINED, LIMIT_UNDEFINED);
    }

    /**
     * Constructor.
     *
     * @param cacheRoot Root for cache storage.
     * @param name identifier for cache in reporting.
     * @param heapLimit limit for entries cached in memory
     * @param maxHeapEntries maximum number of entries allowed in cache at any time.
     * @param diskLimit limit for entries stored to disk.
     * @param maxFiles maximum number of files allowed in cache at any time.
     * @throws ApplicationException
     */
    public ObjectCache(File cacheRoot, String name, long heapLimit, int maxHeapEntries, long diskLimit, int maxFiles)
            throws ApplicationException
    {
        // Runs the no-arg constructor so the lock stripes exist before initialize() is called
        // below.
        this();

        this.cacheRoot = cacheRoot;
        this.name = name;
        this.heapLimit = heapLimit;
        this.maxHeapEntries = maxHeapEntries;
        this.diskLimit = diskLimit;
        this.maxFiles = maxFiles;

        // Builds the cache immediately, so any setter called on this instance afterwards throws.
        initialize();
    }

    /**
     * No-arg constructor; the setters may be called before {@link #initialize()}, unset values are read from the
     * configuration.
     */
    public ObjectCache()
    {
        // Fills every stripe; getVariationMap indexes this array directly and would fail on a null
        // slot.
        for (int i = 0; i < LOCK_COUNT; i++)
        {
            variationMapLocks[i] = new ReentrantReadWriteLock();
        }
    }

    /**
     * @return the cacheRoot
     */
    public File getCacheRoot()
    {
        return this.cacheRoot;
    }

    /**
     * @param cacheRoot the cacheRoot to set
     * @throws ApplicationException
     */
    public void setCacheRoot(File cacheRoot) throws ApplicationException
    {
        // Allowed only before initialize(), because createMemberCache has already passed the
        // current root to the backing store.
        if (simpleObjects == null)
        {
            this.cacheRoot = cacheRoot;
        }
        else
        {
            throw SysUtil.getApplicationException(this, new IllegalStateException(
                    "Cannot set cache root after calling ObjectCache.initialize()"));
        }
    }

    /**
     * @return the name
     */
    public String getName()
    {
        return this.name;
    }

    /**
     * @param name the name to set
     * @throws ApplicationException
     */
    public void setName(String name) throws ApplicationException
    {
        if (simpleObjects == null)
        {
            this.name = name;
        }
        else
        {
            throw SysUtil.getApplicationException(this, new IllegalStateException(
                    "Cannot set cache name after calling ObjectCache.initialize()"));
        }
    }

    /**
     * @return the heapLimit
     */
    public long getHeapLimit()
    {
        return this.heapLimit;
    }

    /**
     * @param heapLimit the heapLimit to set
     * @throws ApplicationException
     */
    public void setHeapLimit(long heapLimit) throws ApplicationException
    {
        // Same freeze rule as the other setters: once initialized, the heap strategy has already
        // been built with the current value.
        if (simpleObjects == null)
        {
            this.heapLimit = heapLimit;
        }
        else
        {
            throw SysUtil.getApplicationException(this, new IllegalStateException(
                    "Cannot set cache heap limit after calling ObjectCache.initialize()"));
        }
    }

    /**
     * @return the maxHeapEntries
     */
    public int getMaxHeapEntries()
    {
        return this.maxHeapEntries;
    }

    /**
     * @param maxHeapEntries the maxHeapEntries to set
     * @throws ApplicationException
     */
    public void setMaxHeapEntries(int maxHeapEntries) throws ApplicationException
    {
        if (simpleObjects == null)
        {
            this.maxHeapEntries = maxHeapEntries;
        }
        else
        {
            throw SysUtil.getApplicationException(this, new IllegalStateException(
                    "Cannot set cache max entries after calling ObjectCache.initialize()"));
        }
    }

    /**
     * @return the diskLimit
     */
    public long getDiskLimit()
    {
        return this.diskLimit;
    }

    /**
     * @param diskLimit the diskLimit to set
     * @throws ApplicationException
     */
    public void setDiskLimit(long diskLimit) throws ApplicationException
    {
        if (simpleObjects == null)
        {
            this.diskLimit = diskLimit;
        }
        else
        {
            throw SysUtil.getApplicationException(this, new IllegalStateException(
                    "Cannot set cache disk limit after calling ObjectCache.initialize()"));
        }
    }

    /**
     * @return the maxFiles
     */
    public long getMaxDiskEntries()
    {
        // Widens the int field to long for callers.
        return this.maxFiles;
    }

    /**
     * @param maxDiskEntries the maxFiles to set
     * @throws ApplicationException
     */
    public void setMaxDiskEntries(int maxDiskEntries) throws ApplicationException
    {
        if (simpleObjects == null)
        {
            // Writes the maxFiles field that createMemberCache hands to the reaper.
            this.maxFiles = maxDiskEntries;
        }
        else
        {
            throw SysUtil.getApplicationException(this, new IllegalStateException(
                    "Cannot set cache max entries after calling ObjectCache.initialize()"));
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see com.garderen.ext.templating.cache.BaseObjectCache#initialize()
     */
    @Override
    public void initialize() throws ApplicationException
    {
        // Base-class setup runs before any field here is given a default.
        super.initialize();

        try
        {
            MemberCacheFactory factory = new MemberCacheFactory();

            // Each block below fills only values that are still unset, so values given through a
            // setter or constructor take precedence over configuration.
            if (name == null)
            {
                name = SysUtil.getConfigVal(PROPERTY_OBJECT_CACHE_NAME, "ObjectCache");
            }

            if (cacheRoot == null)
            {
                cacheRoot = new File(SysUtil.getConfigVal(PROPERTY_OBJECT_CACHE_DIR, SysUtil.getWorkingDir()));
            }

            if (heapLimit < 0)
            {
                // When the setting is absent, the heap budget becomes Long.MAX_VALUE bytes.
                heapLimit = SysUtil.getConfigValLong(PROPERTY_OBJECT_CACHE_MAX_MEMORY_USED, Long.MAX_VALUE);
            }

            if (maxHeapEntries < 0)
            {
                long configHeapEntries = SysUtil.getConfigValLong(PROPERTY_OBJECT_CACHE_MAX_SIZE, Integer.MAX_VALUE);
                // Configuration values are longs; clamping stops the int cast from wrapping, e.g.
                // a configured 5000000000 becomes 2147483647.
                maxHeapEntries = (int) Math.min(configHeapEntries, Integer.MAX_VALUE);
            }

            if (diskLimit < 0)
            {
                // When the setting is absent this becomes Long.MAX_VALUE, which createMemberCache
                // finds too large for the reaper's kilobyte limit, so it skips setting that limit.
                diskLimit = SysUtil.getConfigValLong(PROPERTY_OBJECT_CACHE_MAX_DISK_USED, Long.MAX_VALUE);
            }

            if (maxFiles < 0)
            {
                long configMaxFiles = SysUtil.getConfigValLong(PROPERTY_OBJECT_CACHE_MAX_FILES, Integer.MAX_VALUE);
                // Clamped for the same reason as maxHeapEntries before the narrowing cast.
                maxFiles = (int) Math.min(configMaxFiles, Integer.MAX_VALUE);
            }

            if (revalidationInterval < 0)
            {
                revalidationInterval = SysUtil.getConfigValLong(PROPERTY_OBJECT_CACHE_FS_INTERVAL, DEFAULT_FS_INTERVAL);
            }

            if (expirationBatchSize < 0)
            {
                long configExpirationBatchSize = SysUtil.getConfigValLong(PROPERTY_OBJECT_CACHE_EXPIRATION_BATCH_SIZE,
                        DEFAULT_EXPIRATION_BATCH_SIZE);
                // Clamped to the int range before narrowing.
                expirationBatchSize = (int) Math.min(configExpirationBatchSize, Integer.MAX_VALUE);
            }

            if (reductionFactor < 0)
            {
                // Lookup order is the prefixed key, then the bare "reduction.factor" key, then 80.
                long configReductionFactor = SysUtil.getConfigValLong(PROPERTY_OBJECT_CACHE_REDUCTION_FACTOR,
                        SysUtil.getConfigValLong("reduction.factor", DEFAULT_REDUCTION_FACTOR));
                // Capped so that at most 0.99 reaches the heap strategy; a configured 150, for
                // instance, becomes 99.
                reductionFactor = (int) Math.min(configReductionFactor, 99);
            }

            if (purgeFilesInterval < 0)
            {
                // Lookup order is the prefixed key, then "default.purge.files.interval", then
                // 180000 ms.
                purgeFilesInterval = SysUtil.getConfigValLong(PROPERTY_OBJECT_CACHE_PURGE_FILES_INTERVAL,
                        SysUtil.getConfigValLong("default.purge.files.interval", DEFAULT_PURGE_FILES_INTERVAL));
            }

            // Built last, so every limit above is settled when the strategies are created; from
            // here on the setters refuse changes.
            simpleObjects = factory.createMemberCache(name, initialStrategies(), cacheRoot);
        }
        catch (CacheException e)
        {
            // Cache failures leave this class only as ApplicationException.
            throw SysUtil.getApplicationException(this, e);
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see com.garderen.ext.templating.cache.BaseObjectCache#putManagedObject(com.garderen.as.client.javabean.
     * ManagedObject)
     */
    @Override
    public void putManagedObject(ManagedObject managedObject) throws ApplicationException
    {
        // putting in id key
        String key = managedObject.getContentManagementId().toString();
        // Primary entry: the object itself under its id-based key, stored with ttl -1 so it never
        // expires by time.
        String localKey = getManagedObjectCacheKey(managedObject.getContentManagementId());
        ObjectTypeRef otr = managedObject.getObjectTypeRef();
        // Stays null when the object has no type reference, and isCurrentVersion treats a null
        // version as always current.
        Long version = null;
        if (otr != null)
        {
            // Loads the object type through ContentUtil to record its current version;
            // getManagedObject later compares this value with the type's version at read time.
            ObjectType ot = (ObjectType) ContentUtil.getManagedObject(otr);
            version = ot.getData().getVersion();
        }
        putSimpleObject(localKey, managedObject, -1, version);

        // putting in reference key as well
        String localRefKey = SysUtil.getCurrentStageName() + getCacheKey(managedObject.getManagedObjectRef());
        // Secondary entry keyed by stage name plus the reference's cache key; it holds only the id
        // string, not the object.
        putSimpleObject(localRefKey, key);
    }

    /*
     * (non-Javadoc)
     *
     * @see com.garderen.ext.templating.cache.BaseObjectCache#getManagedObject(com.garderen.as.client.common.ref.
     * ManagedObjectVCMRef)
     */
    @Override
    public ManagedObject getManagedObject(ManagedObjectVCMRef key) throws ApplicationException
    {

        // The lookup key is the current stage name followed by the reference's string form.
        String localKey = SysUtil.getCurrentStageName() + key.toString();
        try
        {
            // MemberCache.get already turns expired or unreadable entries into null.
            MemberCacheEntry entry = simpleObjects.get(localKey);

            if (entry == null)
            {
                return null;
            }
            else
            {
                // A version mismatch evicts the entry and reports a miss, so the caller has to
                // reload the object.
                if (isCurrentVersion(entry))
                {
                    return (ManagedObject) entry.getObject();
                }
                else
                {
                    removeManagedObject(key);
                    return null;
                }
            }
        }
        catch (CacheException e)
        {
            throw SysUtil.getApplicationException(this, e);
        }
    }

    /**
     * Decides whether a cached object's recorded type version still matches the type's current
     * version. Entries without a version count as current. The type is read through
     * getManagedObject, which checks the type's own cache entry in turn; on a miss it is loaded
     * with findById and cached. A ValidationException is logged and leaves the type null, which
     * counts as stale. Example: an entry stored with version 4 whose type now reports 5 yields
     * false.
     */
    private boolean isCurrentVersion(MemberCacheEntry entry) throws ApplicationException
    {
        Long version = entry.getVersion();
        if (version != null)
        {
            ManagedObject mo = (ManagedObject) entry.getObject();
            ObjectTypeRef otr = mo.getObjectTypeRef();
            ObjectType objectType = null;
            try
            {
                objectType = (ObjectType) getManagedObject(otr);
                if (objectType == null)
                {
                    objectType = (ObjectType) ManagedObject.findById(otr);
                    // Caches the freshly loaded type so later checks find it in the cache.
                    putManagedObject(objectType);
                }
            }
            catch (ValidationException ve)
            {
                LOG.error("Error occured while reading the object type from database", ve);
            }

            if (objectType == null)
            {
                return false;
            }

            return version.longValue() == objectType.getData().getVersion();
        }
        else
        {
            return true;
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see com.garderen.ext.templating.cache.ISharableCache#removeAllSimpleObjects()
     */
    @Override
    public void removeAllSimpleObjects() throws ApplicationException
    {
        try
        {
            // Clears every entry kind at once (managed objects, variation maps and fragments),
            // because all of them share this single cache.
            simpleObjects.invalidateAll();
        }
        catch (CacheException e)
        {
            throw SysUtil.getApplicationException(this, e);
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see com.garderen.ext.templating.cache.ISharableCache#putSimpleObject(java.lang.String, java.lang.Object, long)
     */
    @Override
    public void putSimpleObject(String key, Object object, long ttl) throws ApplicationException
    {
        // Delegates with a null version, so these entries never take part in the type-version
        // check.
        putSimpleObject(key, object, ttl, null);
    }

    /**
     * Wraps the value with its TTL and version. A TTL of -1 means no expiry. An entry that is
     * already expired when created, such as one with ttl 0 or a negative ttl other than -1, is
     * discarded by MemberCache.put.
     */
    private void putSimpleObject(String key, Object object, long ttl, Long version) throws ApplicationException
    {
        try
        {
            simpleObjects.put(key, new MemberCacheEntry(object, ttl, version));
        }
        catch (CacheException e)
        {
            throw SysUtil.getApplicationException(this, e);
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see com.garderen.ext.templating.cache.BaseObjectCache#removeSimpleObject(java.lang.String)
     */
    @Override
    public void removeSimpleObject(String key) throws ApplicationException
    {
        try
        {
            simpleObjects.invalidate(key);
        }
        catch (CacheException e)
        {
            throw SysUtil.getApplicationException(this, e);
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see com.garderen.ext.templating.cache.BaseObjectCache#getSimpleObject(java.lang.String)
     */
    @Override
    public Object getSimpleObject(String key) throws ApplicationException
    {
        try
        {
            // Expired entries also come back as null here, so callers cannot tell a miss from an
            // expiry.
            MemberCacheEntry entry = simpleObjects.get(key);
            return (entry != null) ? entry.getObject() : null;
        }
        catch (CacheException e)
        {
            throw SysUtil.getApplicationException(this, e);
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see com.garderen.ext.templating.cache.ICacheInfo#getMRUList(int)
     */
    @Override
    public Collection getMRUList(int listSize) throws ApplicationException
    {
        return heapLimitStrategy.getMruList(listSize);
    }

    /**
     * Returns true if the given cache file is considered expired. This implementation never treats a cache file as
     * expired.
     */
    @Override
    public boolean isCacheFileExpired(File cacheFile)
    {
        return false;
    }

    /**
     * Records one variation for an object. The map is keyed by the hashed variation key and holds
     * the original key as the value. getVariationMap guarantees a map exists, creating and storing
     * an empty one if needed. A new variation is added to that live map, and the map is then
     * stored again under its variation-map key. A hashed key that is already present leaves the
     * cache untouched.
     */
    @Override
    protected void putVariation(ManagedObjectVCMRef ref, String variationKey, final String hashedVariationKey)
            throws ApplicationException
    {
        if (LOG.isDebugEnabled())
        {
            LOG.debug("Adding a new variation key " + variationKey + " with hash value of " + hashedVariationKey
                    + " for MO = " + ref);
        }

        ConcurrentHashMap<String, String> variationsMap = getVariationMap(ref);

        // If this variation is already saved, do nothing. Otherwise add it to the variation list.
        if (!variationsMap.containsKey(hashedVariationKey))
        {
            if (LOG.isDebugEnabled())
            {
                LOG.debug("Variation hashed key " + hashedVariationKey + " for MO = " + ref + " with orig key = "
                        + variationKey + " does not exist, adding...");
            }

            // Add this variation to the variation list.
            variationsMap.put(hashedVariationKey, variationKey);

            // Re-storing the map, with ttl -1, rewrites its cache entry so that the entry includes
            // the added variation.
            String localVariationsKey = getVariationMapObjectKey(ref);
            putVariationMap(localVariationsKey, variationsMap);
        }
        else
        {
            if (LOG.isDebugEnabled())
            {
                LOG.debug("Variation hashed key " + hashedVariationKey + " for MO = " + ref + " with orig key = "
                        + variationKey + " already exists.");
            }
            // Variation already exists, nothing to do
        }
    }

    /**
     * Gets the variation map cached at the local key provided, if it exists. If there is an error or if none exists,
     * returns null.
     *
     * @param localVariationsKey
     * @return
     */
    @SuppressWarnings("unchecked")
    protected ConcurrentHashMap<String, String> getVariationMapSafely(String localVariationsKey)
    {
        // Any failure, including a ClassCastException when the key holds something other than a
        // map, is logged and reported as null. getVariationMap then treats the key as having no
        // map and stores a new empty one over it.
        try
        {
            return (ConcurrentHashMap<String, String>) getSimpleObject(localVariationsKey);
        }
        catch (Throwable throwable)
        {
            LOG.warn("Error fetching variations map", throwable);
        }
        return null;
    }

    /**
     * Finds or creates the variation map for ref, using double-checked locking on one lock stripe.
     * It first looks under the read lock. On a miss it swaps to the write lock, looks again in
     * case another thread created the map meanwhile, and only then creates and stores an empty
     * map. Holding the write lock, it takes the read lock before releasing the write lock, so the
     * outer finally always has a read lock to release. Every failure surfaces as
     * ApplicationException.
     */
    @Override
    protected ConcurrentHashMap<String, String> getVariationMap(ManagedObjectVCMRef ref) throws ApplicationException
    {
        String localVariationsKey = getVariationMapObjectKey(ref);
        // Picks one of 16 stripes: the remainder lies in -15..15, and Math.abs brings it into
        // 0..15. Example: a hash of -37 gives -37 % 16 = -5, which selects slot 5.
        ReadWriteLock lock = variationMapLocks[Math.abs(localVariationsKey.hashCode() % LOCK_COUNT)];
        ConcurrentHashMap<String, String> variationsMap = null;
        try
        {
            try
            {
                lock.readLock().lock();
                variationsMap = getVariationMapSafely(localVariationsKey);
                if (variationsMap == null) // need to create a map
                {
                    // A read lock cannot be upgraded, so it is released before the write lock is
                    // requested; otherwise the thread would wait on itself.
                    lock.readLock().unlock();
                    lock.writeLock().lock();
                    try
                    {
                        // Second check, because another thread may have created and stored the map
                        // between the two lock acquisitions.
                        variationsMap = getVariationMapSafely(localVariationsKey);
                        if (variationsMap == null)
                        {
                            variationsMap = new ConcurrentHashMap<String, String>();
                            putVariationMap(localVariationsKey, variationsMap);
                        }
                    }
                    finally
                    {
                        // Reacquires the read lock while still holding the write lock, so the
                        // unlock in the outer finally stays balanced.
                        lock.readLock().lock();
                        lock.writeLock().unlock();
                    }
                }
            }
            finally
            {
                lock.readLock().unlock();
            }
        }
        catch (Throwable throwable)
        {
            throw SysUtil.getApplicationException(this, throwable);
        }

        // Callers can rely on a non-null result; a null here is turned into an exception.
        if (variationsMap == null)
        {
            throw SysUtil.getApplicationException(this, new IllegalStateException(
                    "Failed to find or create variations map for key: " + ref));
        }
        return variationsMap;
    }

    /**
     * Stores a variation map with ttl -1, so it never expires by time.
     */
    protected void putVariationMap(String localVariationsKey, ConcurrentHashMap<String, String> variationsMap)
            throws ApplicationException
    {
        putSimpleObject(localVariationsKey, variationsMap, -1);
    }

    /**
     * Removes one key from the object's variation map and stores the map again only when the key
     * was present. The map's keys are the hashed keys written by putVariation, so variationKey is
     * matched against those. The counters and flags feed only the debug log. Because
     * getVariationMap creates a map when none exists, calling this for an object without
     * variations leaves an empty map stored.
     */
    @Override
    public void removeVariation(ManagedObjectVCMRef ref, String variationKey) throws ApplicationException
    {
        ConcurrentHashMap<String, String> variationsMap;

        variationsMap = getVariationMap(ref);
        if (LOG.isDebugEnabled())
        {
            LOG.debug("removeVariation: variation map is " + variationsMap);
        }
        if (variationsMap != null)
        {
            int entryCount = 0;
            boolean variationsKeyNotFound = true;
            boolean isVariationListEmpty = false;
            if (variationsMap.containsKey(variationKey))
            {
                variationsMap.remove(variationKey);
                variationsKeyNotFound = false;
                // Written back so the cached entry no longer lists the removed variation.
                putVariationMap(getVariationMapObjectKey(ref), variationsMap);

                entryCount = variationsMap.size();
                if (variationsMap.isEmpty())
                {
                    isVariationListEmpty = true;
                }
            }

            if (LOG.isDebugEnabled())
            {
                if (variationsKeyNotFound)
                {
                    LOG.debug("removeVariation: variationKey: " + variationKey
                            + " was not found in the variationList");
                }
                else if (isVariationListEmpty)
                {
                    LOG.debug("removeVariation: variationList is now empty");
                }
                else
                {
                    LOG.debug("removeVariation: variationList now has " + entryCount + " entries.");
                }
            }
        }
        else
        {
            if (LOG.isDebugEnabled())
            {
                LOG.debug("Cached variation list for MO key = " + ref + " was not found when removing variation "
                        + variationKey);
            }
        }
    }

    @Override
    public ConcurrentHashMap<String, String> getVariations(String oid) throws ApplicationException
    {
        // Returns the live map for an object id; as with getVariationMap, an object with no
        // variations gets an empty map created and stored.
        return getVariationMap(new ManagedObjectVCMRef(oid));

    }

    @Override
    protected Iterator getVariationIterator(ManagedObjectVCMRef ref) throws ApplicationException
    {
        ConcurrentHashMap<String, String> varMap = getVariationMap(ref);
        // Iterates the hashed variation keys of the live concurrent map; its iterator is weakly
        // consistent, so concurrent putVariation or removeVariation calls do not make it throw
        // ConcurrentModificationException.
        return ((AbstractMap<String, String>) varMap).keySet().iterator();
    }

    @Override
    protected void removeVariationMap(ManagedObjectVCMRef ref) throws ApplicationException
    {
        String localVariationsKey = getVariationMapObjectKey(ref);
        // Drops the whole map entry, so a later getVariationMap starts again from an empty map.
        removeSimpleObject(localVariationsKey);
    }

    /**
     * Returns the number of entries in the MRU list and the total number of entries in the cache.
     *
     * @return int[]
     */
    public int[] getCacheInfo()
    {
        // Slot 0 holds the size of the MRU list, requested with the total entry count as its
        // length; slot 1 holds the total entry count. If getMRUList fails, the error is logged and
        // slot 0 stays 0.
        int[] cacheSizeInfo = new int[2];
        int numberOfEntries = simpleObjects.getNumberOfEntries();
        try
        {
            cacheSizeInfo[0] = this.getMRUList(numberOfEntries).size();
        }
        catch (ApplicationException e)
        {
            LOG.error((Throwable) e);
        }
        cacheSizeInfo[1] = numberOfEntries;
        return cacheSizeInfo;
    }

    /**
     * @return the total approximate memory usage of the cache in the JVM.
     */
    public long getCacheMemoryUsage()
    {
        // Comes from the heap strategy, which was built with Estimator, so the figure reflects
        // those estimates.
        return heapLimitStrategy.getEstTotalUsageBytes();
    }

    /**
     * @param key cache key
     * @return the TTL of the cached object
     * @throws ApplicationException if there is no cache entry found for the key
     */
    public long getSimpleObjectTTL(String key) throws ApplicationException
    {
        try
        {
            // Expired entries also read as null, so they raise the same "uncached" error.
            MemberCacheEntry entry = simpleObjects.get(key);
            if (entry == null)
            {
                throw SysUtil.getApplicationException(this, new IllegalArgumentException(
                        "Cannot get TTL of uncached object with key: " + key));
            }
            // Returns the TTL given when the entry was created (-1 for no expiry), not the time
            // left; getRemainingTtl gives the time left.
            return entry.getTtl();
        }
        catch (CacheException e)
        {
            throw SysUtil.getApplicationException(this, e);
        }
    }

    /**
     * Extension point for implementing custom cache strategy options. If any strategies are created in this method,
     * they should contain a reference to any strategies which they are managing; this method should only return the
     * "outer" strategies. Default implementation returns an empty collection.
     *
     * @return Collection containing any extra strategies desired.
     */
    protected List<ICacheStrategy<String, MemberCacheEntry>> initialStrategies()
    {
        return Collections.emptyList();
    }

    /**
     * Custom factory to handle some hard-coded values and also correct our generic types.
     */
    private class MemberCacheFactory extends StandardCacheFactory<String, MemberCacheEntry>
    {
        /**
         * Flush interval passed to the backing file store.
         */
        private final static int FLUSH_INTERVAL = 125;

        /**
         * Cache construction method.
         *
         * @param name cache identifier for reporting.
         * @param extraStrategies strategies implementations to wrap around the basic in-memory strategy.
         * @param cacheRootDir top level directory for the backing file store.
         * @return new MemberCache instance.
         * @throws CacheException
         */
        @SuppressWarnings("unchecked")
        public MemberCache createMemberCache(String name, List<ICacheStrategy<String, MemberCacheEntry>> extraStrategies,
                File cacheRootDir) throws CacheException
        {
            // The reaper and the revalidating strategy both receive this backing store, so all
            // three work on the same files under cacheRootDir.
            HashedFileSystemBackingStore<String, MemberCacheEntry> backingStore = new HashedFileSystemBackingStore<String, MemberCacheEntry>(
                    cacheRootDir, FLUSH_INTERVAL);

            HashedFileSystemReaper<String, MemberCacheEntry> reaper = new HashedFileSystemReaper<String, MemberCacheEntry>(
                    backingStore);
            reaper.setMaxEntries(maxFiles);
            // Converts bytes to kilobytes by shifting 10 bits; for example, 1073741824 bytes (1
            // GB) gives 1048576 KB.
            long diskLimitKb = diskLimit >> 10;
            // Applied only when the value fits an int: a Long.MAX_VALUE budget shifts to about
            // 9.0e15 KB, so in that case the call is skipped.
            if (diskLimitKb <= Integer.MAX_VALUE)
            {
                reaper.setMaxKilobytes((int) diskLimitKb);
            }
            // The reaper runs every purgeFilesInterval milliseconds under this manager.
            PeriodicalManager manager = new PeriodicalManager(purgeFilesInterval);
            manager.register(reaper);

            HashedFileSystemRevalidatingStrategy<String, MemberCacheEntry> revalidatingStrategy = new HashedFileSystemRevalidatingStrategy<String, MemberCacheEntry>(
                    backingStore, revalidationInterval);

            Estimator estimator = new Estimator();
            // Receives the byte budget, the estimator, a fixed 0.95f, and the reduction factor as
            // a fraction (80 becomes 0.8f); evictions go through ExpiringCacheAction.
            heapLimitStrategy = new RandomSampleHeapLimitedLruStrategy<String, MemberCacheEntry>(heapLimit, estimator,
                    0.95f, reductionFactor / 100f, new ExpiringCacheAction());
            // Caps how many entries a single eviction pass may remove.
            heapLimitStrategy.setMaxAllowedKillEntries(expirationBatchSize);

            RandomSampleLruStrategy<String, MemberCacheEntry> maxEntriesStrategy = null;
            // A count limit is added only for a positive maxHeapEntries; otherwise memory is
            // bounded by estimated bytes alone.
            if (maxHeapEntries > 0)
            {
                maxEntriesStrategy = new RandomSampleLruStrategy<String, MemberCacheEntry>(maxHeapEntries);
            }

            // Strategy order: caller-supplied extras first, then revalidation, the heap limit and
            // the optional count limit.
            List<ICacheStrategy<String, MemberCacheEntry>> allStrategies = new ArrayList<ICacheStrategy<String, MemberCacheEntry>>();

            allStrategies.addAll(extraStrategies);
            ((List) allStrategies).add(revalidatingStrategy);
            allStrategies.add(heapLimitStrategy);

            if (maxEntriesStrategy != null)
            {
                ((List) allStrategies).add(maxEntriesStrategy);
            }

            // The cast holds because this factory's newCacheInstance creates MemberCache
            // instances.
            return (MemberCache) this.create(name, allStrategies, backingStore);
        }

        /*
         * (non-Javadoc)
         *
         * @see
         * com.garderen.shared.cache.standard.StandardCacheFactory#newCacheInstance(java.lang.String, java.util.List
         * , com.garderen.shared.cache.ICacheDataSource)
         */
        protected CacheSpi<String, MemberCacheEntry> newCacheInstance(String name,
                List<? extends ICacheStrategy<String, MemberCacheEntry>> strategies,
                ICacheDataSource<String, MemberCacheEntry> source) throws CacheException
        {
            // Returns the MemberCache subclass, so expiry filtering applies to every cache this
            // factory builds.
            return new MemberCache(name, strategies, source);
        }
    }

    /**
     * Container class for cached objects. Contains TTL and expiration information.
     */
    protected static class MemberCacheEntry implements Serializable
    {
        /**
         * The cached value; Estimator sizes it by serialization and charges 4096 bytes for a value
         * that is not Serializable.
         */
        private Object object;

        /**
         * Time at which this entry expires, measured in milliseconds since epoch.
         */
        private long expiration;

        /**
         * TTL that this entry expires is a interval measured from entry creation.
         */
        private long ttl;

        /**
         * Object-type version recorded at store time, or null for entries that skip the version
         * check.
         */
        private Long version = null;

        /**
         * Leaves expiration at 0, so an entry built this way reads as expired.
         */
        protected MemberCacheEntry()
        {
        }

        protected MemberCacheEntry(Object object, long ttl, Long version)
        {
            this.object = object;
            this.setTtl(ttl);
            this.version = version;
        }

        /**
         * Sets the TTL and recomputes the absolute expiration from the current time, with -1
         * meaning never. Example: ttl 5000 at time 1000 expires at 6000. Any other negative TTL
         * yields an expiration already in the past. MemberCache.get also calls this to extend
         * expired entries.
         */
        private void setTtl(long ttl)
        {
            this.ttl = ttl;
            if (ttl == -1)
            {
                expiration = Long.MAX_VALUE;
            }
            else
            {
                expiration = LightweightClock.getCurrentTime() + ttl;
            }
        }

        public Object getObject()
        {
            return object;
        }

        /**
         * The test uses >=, so an entry expires exactly at its expiration instant, and an entry
         * with ttl 0 is expired at once.
         */
        public boolean isExpired()
        {
            return LightweightClock.getCurrentTime() >= expiration;
        }

        public long getTtl()
        {
            return ttl;
        }

        public long getExpiration()
        {
            return expiration;
        }

        /**
         * Time left in ms: Long.MAX_VALUE for entries that never expire, otherwise clamped at 0.
         * Example: expiration 6000 read at time 7000 gives -1000, which is returned as 0.
         */
        public long getRemainingTtl()
        {
            long remainingTtl = 0;
            if (expiration == Long.MAX_VALUE)
            {
                remainingTtl = Long.MAX_VALUE;
            }
            else
            {
                remainingTtl = expiration - LightweightClock.getCurrentTime();
                if (remainingTtl < 0)
                {
                    remainingTtl = 0;
                }
            }
            return remainingTtl;
        }

        public Long getVersion()
        {
            return version;
        }

        public void setVersion(Long version)
        {
            this.version = version;
        }
    }

    /**
     * Simple StandardCache implementation to avoid returning expired entries.
     */
    private class MemberCache extends StandardCache<String, MemberCacheEntry>
    {
        /**
         * Constructs MemberCache.
         *
         * @param name identifier for cache reporting.
         * @param strategies strategy implementations in use by cache.
         * @param source backing store for cache.
         * @throws CacheException
         */
        @SuppressWarnings("unchecked")
        public MemberCache(String name, List<? extends ICacheStrategy<String, MemberCacheEntry>> strategies,
                ICacheDataSource<String, MemberCacheEntry> source) throws CacheException
        {
            // The raw cast passes the wildcard strategy list to the superclass constructor's
            // parameter type.
            super(name, (List) strategies, source);
        }

        /*
         * (non-Javadoc)
         *
         * @see com.garderen.shared.cache.standard.StandardCache#get(java.lang.Object, java.util.Map)
         */
        @Override
        public MemberCacheEntry get(String key, Map properties) throws CacheException
        {
            MemberCacheEntry entry = null;
            try
            {
                entry = super.get(key, properties);
                // An expired entry is not returned: it gets a fresh TTL_EXTENSION lifetime of 3000
                // ms, which also sets its ttl to 3000, and this caller sees a miss.
                if (entry != null && entry.isExpired())
                {
                    entry.setTtl(TTL_EXTENSION);
                    entry = null;
                }
            }
            catch (ClassCastException e)
            {
                // A stored value that cannot be read as MemberCacheEntry is invalidated and
                // reported as a miss, since entry is still null.
                LOG.info("Cached object is not stored in a format compatible with this version of ObjectCache, removing it.", e);
                this.invalidate(key);
            }
            return entry;
        }

        /*
         * (non-Javadoc)
         *
         * @see com.garderen.shared.cache.standard.StandardCache#getAll(java.util.Collection, java.util.Map)
         */
        @Override
        public Map<String, MemberCacheEntry> getAll(Collection<? extends String> keys, Map properties)
                throws CacheException
        {
            // If the ClassCastException arises inside super.getAll, the caller receives this empty
            // map.
            Map<String, MemberCacheEntry> results = Collections.emptyMap();
            try
            {
                results = super.getAll(keys, properties);
                List<String> expiredKeys = new ArrayList<String>();
                // Unlike get, which extends expired entries, this drops them from the returned map
                // and then from the cache itself.
                for (Iterator<Map.Entry<String, MemberCacheEntry>> iter = results.entrySet().iterator(); iter.hasNext();)
                {
                    Map.Entry<String, MemberCacheEntry> entry = iter.next();
                    if (entry.getValue().isExpired())
                    {
                        expiredKeys.add(entry.getKey());
                        iter.remove();
                    }
                }
                if (expiredKeys.size() > 0)
                {
                    this.removeAll(expiredKeys);
                }
            }
            catch (ClassCastException e)
            {
                LOG.info("Cached objects are not stored in a format compatible with this version of ObjectCache, removing them.", e);
                // Every requested key is removed, not only the unreadable ones.
                removeAll(keys);
            }
            return results;
        }

        /*
         * (non-Javadoc)
         *
         * @see com.garderen.shared.cache.standard.StandardCache#put(java.lang.Object, java.lang.Object, java.util.Map)
         */
        @Override
        public void put(String key, MemberCacheEntry value, Map properties) throws CacheException
        {
            // Values that are already expired are silently dropped; for example, an entry with ttl
            // 0 expires at creation and is never stored.
            if (!value.isExpired())
            {
                super.put(key, value, properties);
            }
        }

        /*
         * (non-Javadoc)
         *
         * @see com.garderen.shared.cache.standard.StandardCache#putAll(java.util.Map, java.util.Map)
         */
        @Override
        public void putAll(Map<? extends String, ? extends MemberCacheEntry> keyValuePairs, Map properties)
                throws CacheException
        {
            // Builds a filtered copy so that expired values never reach the store; keys are
            // normalised with toString.
            Map<String, MemberCacheEntry> map = new HashMap<String, MemberCacheEntry>();
            for (Map.Entry<?, ?> e : keyValuePairs.entrySet())
            {
                MemberCacheEntry memberCacheEntry = (MemberCacheEntry) e.getValue();
                if (!memberCacheEntry.isExpired())
                {
                    map.put(e.getKey().toString(), memberCacheEntry);
                }
            }
            // Skips the store call entirely when every value was expired.
            if (map.size() > 0)
            {
                super.putAll(map, properties);
            }
        }
    }

    /**
     * Memory usage estimator for ObjectCache contents. Uses SerializingEstimator on the cached object, doubles the
     * result and adds eight bytes for the container entry.
     */
    @SuppressWarnings("synthetic-access")
    private class Estimator implements IMemoryUsageEstimator<MemberCacheEntry>
    {
        /**
         * Sizes values by serializing them through the shared cache library's estimator.
         */
        private SerializingEstimator<Serializable> delegate = new SerializingEstimator<Serializable>();

        /*
         * (non-Javadoc)
         *
         * @see com.garderen.shared.cache.IMemoryUsageEstimator#memoryUsageInBytes(java.lang.Object)
         */
        public long memoryUsageInBytes(MemberCacheEntry value)
        {
            try
            {
                Object object;
                long usage = 0;

                if (value == null)
                {
                    // A null entry is charged a flat 4096 bytes.
                    return 4096;
                }

                /*
                 * Double the serialized size. Add eight for the container MemberCacheEntry.
                 */
                object = value.getObject();
                if (object != null)
                {
                    // The cast fails for a value that is not Serializable, and the catch below
                    // then charges 4096 bytes.
                    usage = this.delegate.memoryUsageInBytes((Serializable) object);
                }
                // Example: a 1000-byte serialized value is estimated at 8 + 2000 = 2008 bytes; a
                // null inner object costs 8.
                return 8 + (usage * 2);
            }
            catch (Exception e)
            {
                // Any estimation failure falls back to 4096 bytes, so the heap strategy always
                // gets a figure.
                return 4096;
            }
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see com.garderen.ext.templating.cache.ICacheInfo#getRenderedManagedObjectData(com.garderen.ext.templating.cache.
     * RenderedManagedObjectCacheKey, boolean)
     */
    @Override
    public RenderedManagedObject getRenderedManagedObjectData(RenderedManagedObjectCacheKey key, boolean loadFragment)
            throws ApplicationException
    {
        RenderedManagedObject renderedMO = null;
        MemberCacheEntry entry = null;
        // The fragment key is derived in two steps: the variation cache key is hashed, then
        // combined with the object reference through generateDependencySetName.
        String hashedVariationCacheKey = getHashedVariationCacheKey(getVariationMapCacheKey(key));
        String hashedFragmentKey = RenderedManagedObject.generateDependencySetName(key.getVCMRef(),
                hashedVariationCacheKey);

        try
        {
            // Expired fragments come back as null, so the method returns null both for a miss and
            // for an expiry.
            entry = simpleObjects.get(hashedFragmentKey);
        }
        catch (CacheException e)
        {
            throw SysUtil.getApplicationException(this, e);
        }

        if (entry != null)
        {
            renderedMO = new RenderedManagedObject();
            // Without loadFragment only the keys and TTLs are filled in, and the HTML is skipped.
            if (loadFragment == true)
            {
                // Reads the field directly, so the fragment must have been stored as a String.
                String renderedHtmlFragment = (String) entry.object;
                // With fragment debugging on, an HTML comment is prepended that lists the lookup
                // keys and, where the cache reports one, each key's backing-store path.
                if (RenderUtil.fragmentDebugEnabled())
                {
                    Map<String, Object> debug;
                    StringBuilder sb = new StringBuilder();
                    sb.append("\r\n<!-- ");
                    sb.append("fragmentDebug ");
                    sb.append("key=\"" + getVariationMapCacheKey(key) + "\" ");
                    sb.append("address=\"" + hashedFragmentKey + "\" ");
                    debug = simpleObjects.debug(hashedFragmentKey);
                    // A path is appended only when debug() supplies BACKING_STORE_PATH; a null
                    // path is simply omitted.
                    String path = (String) debug.get("BACKING_STORE_PATH");
                    if (path != null)
                    {
                        sb.append("path=\"" + path + "\" ");
                    }
                    sb.append("remainingTTL=\"" + entry.getRemainingTtl() + "\" ");
                    // The dependency key applies generateDependencySetName to the already derived
                    // fragment key and appends "-dependencies".
                    String depKey = RenderedManagedObject
                            .generateDependencySetName(key.getVCMRef(), hashedFragmentKey)
                            + "-dependencies";
                    sb.append("depKey=\"" + depKey + "\" ");
                    debug = simpleObjects.debug(depKey);
                    String depPath = (String) debug.get("BACKING_STORE_PATH");
                    if (depPath != null)
                    {
                        sb.append("depPath=\"" + depPath + "\" ");
                    }
                    // Also reports where the object itself and its variation map are stored.
                    String compKey = getManagedObjectCacheKey(key.getVCMRef());
                    sb.append("compKey=\"" + compKey + "\" ");
                    debug = simpleObjects.debug(compKey);
                    String compPath = (String) debug.get("BACKING_STORE_PATH");
                    if (compPath != null)
                    {
                        sb.append("compPath=\"" + compPath + "\" ");
                    }
                    String varKey = getVariationMapObjectKey(key.getVCMRef());
                    sb.append("varKey=\"" + varKey + "\" ");
                    debug = simpleObjects.debug(varKey);
                    String varPath = (String) debug.get("BACKING_STORE_PATH");
                    if (varPath != null)
                    {
                        sb.append("varPath=\"" + varPath + "\" ");
                    }
                    sb.append("-->\r\n");

                    renderedHtmlFragment = sb.toString() + renderedHtmlFragment;
                }
                renderedMO.setRenderedHtmlFragment(renderedHtmlFragment);
            }
            // generateDependencySetName is applied again, to the hashed fragment key, the same
            // base the dependency key uses.
            renderedMO
                    .setFragmentCacheKey(RenderedManagedObject.generateDependencySetName(key.getVCMRef(), hashedFragmentKey));
            renderedMO.setHashedFragmentCacheKey(hashedFragmentKey);
            // Records the TTL as stored (-1 for no expiry) alongside the time still left.
            renderedMO.setOriginalTTL(entry.ttl);
            renderedMO.setRemainingTTL(entry.getRemainingTtl());
        }

        return renderedMO;
    }
}
