package com.garderen.ext.templating.cache;

import com.garderen.as.client.common.ref.ManagedObjectRef;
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
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Specific implementation of Object Cache.
 * This class is used for caching both complex as well as simple objects.
 * <p>
 * This class contains concurrent code.  Improper modification of the
 * concurrent code can result in severe performance degradation, so have
 * changes reviewed by a developer versed in multi-threaded programming.
 */
public class ObjectCache
    extends BaseObjectCache
    implements ISharableCache, ICacheInfo
{
    /* Configuration properties */

    private static final String PROPERTY_PREFIX = "object.cache.";

    /**
     * Property to hold cache name
     */
    public static final String PROPERTY_OBJECT_CACHE_NAME = PROPERTY_PREFIX + "name";

    /**
     * Property to hold value of directory
     */
    public static final String PROPERTY_OBJECT_CACHE_DIR = PROPERTY_PREFIX + "cacheDir";

    /**
     * Property to hold value of max memory allocated
     */
    public static final String PROPERTY_OBJECT_CACHE_MAX_MEMORY_USED = PROPERTY_PREFIX + "max.memory.used";

    /**
     * Default Maximum amount of space used for store in-memory contents.
     */
    public static final long DEFAULT_MAX_MEMORY_USED = 32 * 1024 * 1024; // 32M

    /**
     * Property to hold value of maximum amount of space used for disk cache  used
     */
    public static final String PROPERTY_OBJECT_CACHE_MAX_DISK_USED = PROPERTY_PREFIX + "max.disk.used";

    /**
     * Default Maximum amount of space used for disk cache
     */
    public static final long DEFAULT_MAX_DISK_USED = 1024 * 1024 * 1024; // 1G

    /**
     * Property to hold value of maximum number of objects contained within the in-memory cache
     */
    public static final String PROPERTY_OBJECT_CACHE_MAX_SIZE = PROPERTY_PREFIX + "max.size";

    /**
     * Default maximum number of objects contained within the in-memory cache
     */
    public static final int DEFAULT_MAX_SIZE = 25 * 1000;

    /**
     * Property to hold value of maximum number of files allocated by on disk cache
     */
    public static final String PROPERTY_OBJECT_CACHE_MAX_FILES = PROPERTY_PREFIX + "max.files";

    /**
     * Default maximum number of files in on disk object cache
     */
    public static final int DEFAULT_MAX_FILES = 800000;

    /**
     * Property to hold value of frequency that the cache hits disk to see if the files still exist.
     */
    public static final String PROPERTY_OBJECT_CACHE_FS_INTERVAL = PROPERTY_PREFIX + "fs.interval";

    /**
     * Property to hold value of number of objects that are checked to see if they have expired at once
     */
    public static final String PROPERTY_OBJECT_CACHE_EXPIRATION_BATCH_SIZE = PROPERTY_PREFIX + "expiration.batch.size";

    /**
     * Property to hold value to use when determining how many in-memory cache entries to purge.
     */
    public static final String PROPERTY_OBJECT_CACHE_REDUCTION_FACTOR = PROPERTY_PREFIX + "reduction.factor";

    /* Caching specific property constants
     * These constants are used to get the appropriate values associated with caching: how long
     * cache entries are kept and how often to purge old files in the cache.
     */
    public static final String PROPERTY_OBJECT_CACHE_TTL = PROPERTY_PREFIX + "cacheLifeTime";

    /**
     * The arithmetic is done in int. 86,400,000 fits, but a product above Integer.MAX_VALUE would
     * overflow before widening to long unless a factor carries an L suffix.
     */
    public static final long DEFAULT_TTL = 1000 * 60 * 60 * 24; // 24 hours

    public static final String PROPERTY_OBJECT_CACHE_PURGE_FILES_INTERVAL = PROPERTY_PREFIX + "purge.files.interval";

    public static final long DEFAULT_PURGE_FILES_INTERVAL = 3 * 1000 * 60;  // 3 minutes

    /**
     * number of milliseconds an expired entry is held in cache before it is refreshed from its source.
     */
    private static final int TTL_EXTENSION = 3000;

    /**
     * no time limit on max age of cache entry
     */
    public static final long UNLIMITED = -1;

    /**
     * fixed 10 minute time limit on max age of cached misses.
     */
    public static final long NEGATIVE_CACHE_TTL = 10 * 60 * 1000;

    private static final ContextLogger LOG = LoggingManager.getContextLogger(ObjectCache.class);

    private File cacheRoot;
    private String name;

    private MemberCache simpleObjects;
    private RandomSampleHeapLimitedLruStrategy<String, MemberCacheEntry> heapLimitStrategy;

    private long heapLimit = LIMIT_UNDEFINED;
    private int  maxHeapEntries = LIMIT_UNDEFINED;
    private long diskLimit = LIMIT_UNDEFINED;
    private int maxFiles = LIMIT_UNDEFINED;
    /**
     * This equals Integer.MIN_VALUE, and in the long fields it widens to -2147483648L, so every
     * limit starts out negative. initialize() treats any negative value as unset and reads it from
     * configuration, so a negative value passed to a setter or constructor also means "use the
     * configured value".
     */
    private static final int LIMIT_UNDEFINED = 0x80000000;

    private long revalidationInterval = LIMIT_UNDEFINED;
    public static final long DEFAULT_FS_INTERVAL = 5 * 1000;

    private int expirationBatchSize = LIMIT_UNDEFINED;
    public static final int DEFAULT_EXPIRATION_BATCH_SIZE = 1000;

    private int reductionFactor = LIMIT_UNDEFINED;
    // reduce the in-memory cache to this % of its capacity
    public static final int DEFAULT_REDUCTION_FACTOR = 80;

    private long purgeFilesInterval = LIMIT_UNDEFINED;

    /**
     * Object cache variation lock array.  We use an array, since it will
     * guarantee mutual exclusion for the variationsKey if it maps to that
     * particular index in the array.
     */
    private final ReadWriteLock[] variationMapLocks;

    /** Number of variations locks to create. */
    private final static int LOCK_COUNT = 16;

    /**
     * Creates a file system based object cache.
     * @param cacheRoot directory for the cache to use for disk cache
     * @param name the object cache name
     * @throws ApplicationException in case of error.
     */
    public ObjectCache(File cacheRoot, String name)
        throws ApplicationException
    {
        // LIMIT_UNDEFINED and Integer.MIN_VALUE are the same value, so all four limits come from
        // configuration in initialize().
        this(cacheRoot, name, LIMIT_UNDEFINED, Integer.MIN_VALUE, LIMIT_UNDEFINED, Integer.MIN_VALUE);
    }

    /**
     * Creates a configurable background file system object cache.
     * @param cacheRoot directory for the cache to use for disk cache
     * @param name the object cache name
     * @param heapLimit maximum bytes of memory to consume
     * @param maxHeapEntries max entries to keep in memory
     * @param diskLimit maximum bytes of disk to consume
     * @param maxFiles max files to keep on disk
     * @throws ApplicationException in case of error.
     */
    public ObjectCache(File cacheRoot, String name, long heapLimit, int maxHeapEntries, long diskLimit, int maxFiles)
        throws ApplicationException
    {
        // This must run first, since it creates the final lock array that only the no-argument
        // constructor assigns.
        this();

        this.cacheRoot = cacheRoot;
        this.name = name;

        this.heapLimit = heapLimit;
        this.maxHeapEntries = maxHeapEntries;
        this.diskLimit = diskLimit;
        this.maxFiles = maxFiles;

        // The cache is initialized at once, so the setters on an instance built this way always
        // throw.
        initialize();
    }

    /**
     * Constructs a configurable ObjectCache.
     */
    public ObjectCache() {
        // This leaves the cache uninitialized. Set the root, name and limits, then call
        // initialize() before any get or put, since simpleObjects stays null until then.
        variationMapLocks = new ReadWriteLock[LOCK_COUNT];
        for (int i = 0; i < LOCK_COUNT; i++) {
            variationMapLocks[i] = new ReentrantReadWriteLock();
        }
    }

    /**
     * Gets the backing store directory.
     * @return backing store directory
     */
    public File getCacheRoot() {
        return cacheRoot;
    }

    /**
     * Sets the backing store directory.
     *
     * Before calling <code>initialize()</code>, cache roots can be configured
     * in either the constructor with <code>ObjectCache(File, String)</code>, or
     * by calling this method.
     *
     * @param cacheRoot backing store directory
     * @see #initialize
     * @throws ApplicationException
     */
    public void setCacheRoot(File cacheRoot) throws ApplicationException {
        // Paths and limits are fixed once initialize() has built simpleObjects, because the stores
        // and strategies read them only at build time.
        if (simpleObjects == null) {
            this.cacheRoot = cacheRoot;
        } else {
            throw SysUtil.getApplicationException(this, new IllegalStateException("Cannot set cache root after calling ObjectCache.initialize()"));
        }
    }

    /**
     * Gets the cache name used for logging and other metadata only.
     * If it is not set before calling <code>ObjectCache.initialize</code>,
     * it is read from the configuration.
     * @return cache name
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the cache name used for logging and other metadata only.
     *
     * Before calling <code>initialize()</code>, cache names can be configured
     * in either the constructor with <code>ObjectCache(File, String)</code>, or
     * by calling this method.
     *
     * @param name the cache name used for logging and other metadata only
     * @see #initialize
     * @throws ApplicationException
     */
    public void setName(String name) throws ApplicationException {
        if (simpleObjects == null) {
            this.name = name;
        } else {
            throw SysUtil.getApplicationException(this, new IllegalStateException("Cannot set cache name after calling ObjectCache.initialize()"));
        }
    }

    /**
     * Gets memory usage limit in bytes.
     * @return maximum estimated bytes of memory to use for in-memory cache
     */
    public long getHeapLimit() {
        return heapLimit;
    }

    /**
     * Sets memory usage limit in bytes.
     *
     * Before calling <code>initialize()</code>, cache memory limits can be
     * configured either by settings values with {@link #setHeapLimit},
     * {@link #setMaxHeapEntries}, {@link #setDiskLimit} and {@link #setMaxDiskEntries},
     * or by setting the system properties:
     * <ul>
     * <li><code>{@value #PROPERTY_OBJECT_CACHE_MAX_MEMORY_USED}</code>, defaults
     *     to {@value #DEFAULT_MAX_MEMORY_USED}</li>
     * <li><code>{@value #PROPERTY_OBJECT_CACHE_MAX_SIZE}</code>, defaults to
     *     {@value #DEFAULT_MAX_SIZE}</li>
     * <li><code>{@value #PROPERTY_OBJECT_CACHE_MAX_DISK_USED}</code>, defaults
     *     to {@value #DEFAULT_MAX_DISK_USED}</li>
     * <li><code>{@value #PROPERTY_OBJECT_CACHE_MAX_FILES}</code>, defaults to
     *     {@value #DEFAULT_MAX_FILES}</li>
     * </ul>
     *
     * The estimated in-memory heapLimit is calculated from the serialized size of the objects in the cache.
     *
     * @param heapLimit maximum bytes of memory to consume in-memory
     */
    public void setHeapLimit(long heapLimit) throws ApplicationException {
        if (simpleObjects == null) {
            this.heapLimit = heapLimit;
        } else {
            throw SysUtil.getApplicationException(this, new IllegalStateException("Cannot set cache heap limit after calling ObjectCache.initialize()"));
        }
    }

    /**
     * Gets maximum number of entries to maintain in-memory cache.
     * @return maximum number of entries to maintain in-memory cache
     */
    public int getMaxHeapEntries() {
        return maxHeapEntries;
    }

    /**
     * Sets maximum number of entries to maintain in-memory cache.
     *
     * Before calling <code>initialize()</code>, cache max heap entries can be
     * configured either by settings values with {@link #setHeapLimit},
     * {@link #setMaxHeapEntries}, {@link #setDiskLimit} and {@link #setMaxDiskEntries},
     * or by setting the system properties:
     * <ul>
     * <li><code>{@value #PROPERTY_OBJECT_CACHE_MAX_MEMORY_USED}</code>, defaults
     *     to {@value #DEFAULT_MAX_MEMORY_USED}</li>
     * <li><code>{@value #PROPERTY_OBJECT_CACHE_MAX_SIZE}</code>, defaults to
     *     {@value #DEFAULT_MAX_SIZE}</li>
     * <li><code>{@value #PROPERTY_OBJECT_CACHE_MAX_DISK_USED}</code>, defaults
     *     to {@value #DEFAULT_MAX_DISK_USED}</li>
     * <li><code>{@value #PROPERTY_OBJECT_CACHE_MAX_FILES}</code>, defaults to
     *     {@value #DEFAULT_MAX_FILES}</li>
     * </ul>
     *
     * @param maxHeapEntries maximum nunber of entires allowed in in-memory cache
     */
    public void setMaxHeapEntries(int maxHeapEntries) throws ApplicationException {
        if (simpleObjects == null) {
            this.maxHeapEntries = maxHeapEntries;
        } else {
            throw SysUtil.getApplicationException(this, new IllegalStateException("Cannot set cache max entries after calling ObjectCache.initialize()"));
        }
    }

    /**
     * Gets backing disk store usage limit in bytes.
     * @return backing disk store usage limit in bytes
     */
    public long getDiskLimit() {
        return diskLimit;
    }

    /**
     * Sets backing disk store usage limit in bytes.
     *
     * Before calling <code>initialize()</code>, cache disk limits can be
     * configured either by settings values with {@link #setHeapLimit},
     * {@link #setMaxHeapEntries}, {@link #setDiskLimit} and {@link #setMaxDiskEntries},
     * or by setting the system properties:
     * <ul>
     * <li><code>{@value #PROPERTY_OBJECT_CACHE_MAX_MEMORY_USED}</code>, defaults
     *     to {@value #DEFAULT_MAX_MEMORY_USED}</li>
     * <li><code>{@value #PROPERTY_OBJECT_CACHE_MAX_SIZE}</code>, defaults to
     *     {@value #DEFAULT_MAX_SIZE}</li>
     * <li><code>{@value #PROPERTY_OBJECT_CACHE_MAX_DISK_USED}</code>, defaults
     *     to {@value #DEFAULT_MAX_DISK_USED}</li>
     * <li><code>{@value #PROPERTY_OBJECT_CACHE_MAX_FILES}</code>, defaults to
     *     {@value #DEFAULT_MAX_FILES}</li>
     * </ul>
     *
     * @param diskLimit backing disk store usage limit in bytes
     */
    public void setDiskLimit(long diskLimit) throws ApplicationException {
        if (simpleObjects == null) {
            this.diskLimit = diskLimit;
        } else {
            throw SysUtil.getApplicationException(this, new IllegalStateException("Cannot set cache disk limit after calling ObjectCache.initialize()"));
        }
    }

    /**
     * Gets backing disk store maximum number of files limit.
     * @return backing disk store maximum number of files limit.
     */
    public long getMaxDiskEntries() {
        // This returns the int maxFiles widened to long.
        return maxFiles;
    }

    /**
     * Sets backing disk store maximum number of files limit.
     *
     * Before calling <code>initialize()</code>, cache disk limits can be
     * configured either by settings values with {@link #setHeapLimit},
     * {@link #setMaxHeapEntries}, {@link #setDiskLimit} and {@link #setMaxDiskEntries},
     * or by setting the system properties:
     * <ul>
     * <li><code>{@value #PROPERTY_OBJECT_CACHE_MAX_MEMORY_USED}</code>, defaults
     *     to {@value #DEFAULT_MAX_MEMORY_USED}</li>
     * <li><code>{@value #PROPERTY_OBJECT_CACHE_MAX_SIZE}</code>, defaults to
     *     {@value #DEFAULT_MAX_SIZE}</li>
     * <li><code>{@value #PROPERTY_OBJECT_CACHE_MAX_DISK_USED}</code>, defaults
     *     to {@value #DEFAULT_MAX_DISK_USED}</li>
     * <li><code>{@value #PROPERTY_OBJECT_CACHE_MAX_FILES}</code>, defaults to
     *     {@value #DEFAULT_MAX_FILES}</li>
     * </ul>
     *
     * The <code>maxFiles</code> determines how many files are kept in the backing cache before a background reaper starts purging old cache files.
     *
     * @param maxDiskEntries backing disk store maximum number of files limit.
     */
    public void setMaxDiskEntries(int maxDiskEntries) throws ApplicationException {
        if (simpleObjects == null) {
            this.maxFiles = maxDiskEntries;
        } else {
            throw SysUtil.getApplicationException(this, new IllegalStateException("Cannot set cache max entries after calling ObjectCache.initialize()"));
        }
    }

    /**
     * <p>Creates a new simple object cache datastore with all the underlying structures for the cache to function.
     * Limits that were not set are read from the configuration.
     *
     * <p>Subclasses can add caching strategies by overriding {@link #initialStrategies}.
     *
     * @throws ApplicationException if there is an error.
     */
    public void initialize()
        throws ApplicationException
    {
        super.initialize();
        try
        {
            MemberCacheFactory factory = new MemberCacheFactory();
            if (name == null) {
                // name and cacheRoot count as unset only when null.
                name = SysUtil.getConfigVal(PROPERTY_OBJECT_CACHE_NAME, "ObjectCache");
            }

            // put backing store file system
            if (cacheRoot == null) {
                cacheRoot = new File(SysUtil.getConfigVal(PROPERTY_OBJECT_CACHE_DIR, SysUtil.getWorkingDir()));
            }

            // initialize all in-memory heapLimit and strategies
            if (heapLimit < 0) {
                heapLimit = SysUtil.getConfigValLong(PROPERTY_OBJECT_CACHE_MAX_MEMORY_USED, DEFAULT_MAX_MEMORY_USED);
            }

            if (maxHeapEntries < 0) {
                long configHeapEntries = SysUtil.getConfigValLong(PROPERTY_OBJECT_CACHE_MAX_SIZE, DEFAULT_MAX_SIZE);
                // The value is clamped rather than narrowed, so a configured 3,000,000,000 becomes
                // 2,147,483,647 instead of wrapping negative.
                maxHeapEntries = (int) Math.min(configHeapEntries, Integer.MAX_VALUE);
            }

            if (diskLimit < 0) {
                // add support for the disk size attribute
                diskLimit = SysUtil.getConfigValLong(PROPERTY_OBJECT_CACHE_MAX_DISK_USED, DEFAULT_MAX_DISK_USED);
            }

            if (maxFiles < 0) {
                long configMaxFiles = SysUtil.getConfigValLong(PROPERTY_OBJECT_CACHE_MAX_FILES, DEFAULT_MAX_FILES);
                maxFiles = (int) Math.min(configMaxFiles, Integer.MAX_VALUE);
            }

            // This field and the three below are private and assigned nowhere else in this class,
            // so they always come from configuration.
            if (revalidationInterval < 0) {
                revalidationInterval = SysUtil.getConfigValLong(PROPERTY_OBJECT_CACHE_FS_INTERVAL, DEFAULT_FS_INTERVAL);
            }

            if (expirationBatchSize < 0) {
                long configExpirationBatchSize = SysUtil.getConfigValLong(PROPERTY_OBJECT_CACHE_EXPIRATION_BATCH_SIZE, DEFAULT_EXPIRATION_BATCH_SIZE);
                expirationBatchSize = (int) Math.min(configExpirationBatchSize, Integer.MAX_VALUE);
            }

            if (reductionFactor < 0) {
                long configReductionFactor = SysUtil.getConfigValLong(PROPERTY_OBJECT_CACHE_REDUCTION_FACTOR, SysUtil.getConfigValLong("reduction.factor", DEFAULT_REDUCTION_FACTOR));
                // The factor is capped at 99 so the reduction target stays below full capacity.
                // The prefixed property wins, then "reduction.factor", then 80.
                reductionFactor = (int) Math.min(configReductionFactor, 99);
            }

            if (purgeFilesInterval < 0) {
                // This falls back from the prefixed property to "default.purge.files.interval",
                // then to 180,000 ms.
                purgeFilesInterval = SysUtil.getConfigValLong(PROPERTY_OBJECT_CACHE_PURGE_FILES_INTERVAL, SysUtil.getConfigValLong("default.purge.files.interval", DEFAULT_PURGE_FILES_INTERVAL));
            }

            // This must stay last, because the factory reads the limit, interval, batch and factor
            // fields when it is called. Once simpleObjects is non-null, every setter throws.
            simpleObjects = factory.createMemberCache(name, initialStrategies(), cacheRoot);
        }
        catch (CacheException e)
        {
            throw SysUtil.getApplicationException(this, e);
        }
    }

    /**
     * Puts a complex <code>ManagedObject</code> managedObject into the cache.
     * @param  managedObject A <code>ManagedObject</code>
     * @throws ApplicationException if there is an error.
     * @see ObjectCache
     */
    public void putManagedObject(ManagedObject managedObject)
        throws ApplicationException
    {
        // key is the plain id string, kept as the value of the ref entry; localKey is the key of
        // the object entry itself.
        String key =  managedObject.getContentManagementId().toString();
        String localKey = getManagedObjectCacheKey(managedObject.getContentManagementId());

        ObjectTypeRef otr = managedObject.getObjectTypeRef();
        Long version = null;

        if(otr != null) {
            // the type of object types is an object of its own type: looking it up would cache it first
            ObjectType ot = otr.equals(managedObject.getManagedObjectRef()) ? (ObjectType)managedObject
                : (ObjectType)ContentUtil.getManagedObject(otr);
            // This records the object type's version at store time; isCurrentVersion compares
            // against it later.
            version = ot.getData().getVersion();
        }

        ManagedObjectCacheEntry entry = new ManagedObjectCacheEntry(managedObject,UNLIMITED, version);
        // This is stored before the DependentCacheEntry below, so its created time is never later.
        // getCacheEntry discards a dependent entry whose dependency is newer, so reversing the two
        // puts could make the ref entry invalid on its first read.
        putCacheEntry(localKey, entry);

        // The second entry maps the stage-qualified ref key to the content management id string
        // and depends on the managed object entry. Storing the managed object again later drops
        // this mapping on its next read. An object without a record (a static file) has no keys,
        // so no ref key: it is found by its content management id alone.
        ManagedObjectRef ref = managedObject.getManagedObjectRef();
        if (ref == null || ref.getKeys() == null || ref.getKeys().length == 0)
        {
            return;
        }
        String localRefKey = SysUtil.getCurrentStageName() + getCacheKey(ref);
        HashSet<ManagedObjectVCMRef> dependencies = new HashSet<ManagedObjectVCMRef>();
        dependencies.add(managedObject.getContentManagementId());

        DependentCacheEntry keyEntry = new DependentCacheEntry(key, UNLIMITED, dependencies);
        putCacheEntry(localRefKey, keyEntry);
    }

   /**
    * Gets a complex <code>ManagedObject</code> from the cache. Returns
    * a <code>ManagedObject</code>.
    * @param  key A ManagedObjectVCMRef.
    * @return Looks up a map of objects using key in the cache and
    *         returns a ManagedObject
    * @throws ApplicationException if there is an error.
    * @see    ObjectCache
    */
    public ManagedObject getManagedObject(ManagedObjectVCMRef key)
        throws ApplicationException
    {
        String localKey = getManagedObjectCacheKey(key);
        MemberCacheEntry entry = getCacheEntry(localKey);

        // if the object was not found, cache the miss
        if (entry != null && entry instanceof ManagedObjectCacheEntry){
            ManagedObjectCacheEntry moce = (ManagedObjectCacheEntry)entry;
            // On a version mismatch this returns null but leaves the stale entry in place; it is
            // not replaced by a miss marker.
            return isCurrentVersion(moce) ? moce.getManagedObject() : null;
        }
        // A key whose entry is missing or is not a ManagedObjectCacheEntry gets a null-object
        // marker for NEGATIVE_CACHE_TTL (10 minutes). Later lookups find the marker, and
        // isCurrentVersion counts a null object as current, so they return null without storing
        // again. MemberCache.get skips its TTL extension for this entry type.
        ManagedObjectCacheEntry moce = new ManagedObjectCacheEntry(null, NEGATIVE_CACHE_TTL, null);
        putCacheEntry(localKey, moce);

        return null;
    }

    private boolean isCurrentVersion(ManagedObjectCacheEntry entry)
        throws ApplicationException
    {
        Long version = entry.getVersion();
        ManagedObject mo = entry.getManagedObject();

        // Entries stored without an object type (version null) and cached misses (object null)
        // always count as current.
        if(version == null || mo == null) {
            return true;
        }
        else {
            ObjectTypeRef otr = mo.getObjectTypeRef();
            ObjectType objectType = null;
            try {
                // The object type is looked up through this same cache (the type of object types is
                // itself). On a miss it is loaded with findById and cached, so later checks for
                // objects of this type find it here.
                objectType = otr.equals(mo.getManagedObjectRef()) ? (ObjectType) mo : (ObjectType) getManagedObject(otr);
                if(objectType == null) {
                    objectType = (ObjectType)ManagedObject.findById(otr);
                    putManagedObject(objectType);
                }
            } catch (ValidationException ve) {
                // A ValidationException leaves objectType null, which makes the entry count as out
                // of date.
                LOG.error("Error occured while reading the object type from database", ve);
            }
            if(objectType == null) {
                return false;
            }
            // The entry is current only if its stored version equals the object type's present
            // version.
            return version.longValue() == objectType.getData().getVersion();
        }
    }

    /**
     * Remove all simple objects from the cache.
     * @throws ApplicationException if there is an error.
     */
    public void removeAllSimpleObjects()
        throws ApplicationException
    {
        try
        {
            // This clears every entry in this one store, which also holds managed objects, their
            // ref mappings and variation maps.
            simpleObjects.invalidateAll();
        }
        catch (CacheException e)
        {
            throw SysUtil.getApplicationException(this, e);
        }
    }

    /**
     * <p/>
     * Gets a simple object from the cache
     * return an Entity reference to an object
     * @param  key A String
     * @return Object from the cache
     * @throws ApplicationException if there is an error.
     */
    public Object getObjectInfo(String key)
        throws ApplicationException
    {
        MemberCacheEntry entry = null;

        try
        {
            // This returns the MemberCacheEntry wrapper, not the cached object, and skips the
            // dependency check done by getCacheEntry.
            entry = simpleObjects.get(key);
        }
        catch (CacheException e)
        {
            throw SysUtil.getApplicationException(this, e);
        }

        return(entry);
    }

    /**
     * Put an object into the simple object cache with the specified TTL.  An TTL of -1 indicates no expiration.
     * @param  key    A String
     * @param  object An Object
     * @param  ttl    A long
     * @throws ApplicationException if there is an error.
     * @see ObjectCache
     */
    public void putSimpleObject(String key, Object object, long ttl)
        throws ApplicationException
    {
        MemberCacheEntry entry = new MemberCacheEntry(object, ttl);
        putCacheEntry(key, entry);
    }

    /**
     * Put an object into the dependent simple object cache with the specified TTL.  An TTL of -1 indicates no expiration.
     * @param  key    A String
     * @param  object An Object
     * @param  ttl    A long
     * @param  dependencies set of ManagedObjectVCMRef dependencies
     * @throws ApplicationException if there is an error.
     * @see ObjectCache
     */
    public void putDependentSimpleObject(String key, Object object, long ttl, Set<ManagedObjectVCMRef> dependencies )
        throws ApplicationException
    {
        DependentCacheEntry entry = new DependentCacheEntry(object, ttl, dependencies );
        putCacheEntry(key, entry);
    }
    /**
     * Put entry into the underlying object cache
     */
    private void putCacheEntry(String key, MemberCacheEntry entry)
        throws ApplicationException
    {
        try
        {
            simpleObjects.put(key,entry);
        }
        catch (CacheException e)
        {
            throw SysUtil.getApplicationException(this, e);
        }
    }

    /**
     * get entry from the underlying object cache
     */
    private MemberCacheEntry getCacheEntry(String key)
        throws ApplicationException
    {
        try {
            MemberCacheEntry entry = simpleObjects.get(key);

            if(entry instanceof DependentCacheEntry) {
                // check dependencies
                DependentCacheEntry dce = (DependentCacheEntry)entry;
                for(ManagedObjectVCMRef ref : dce.getDependencies()) {
                    ManagedObjectCacheEntry moce = (ManagedObjectCacheEntry) simpleObjects.get(getManagedObjectCacheKey(ref));
                    // The comparison is strict, so a dependency stored within the same clock tick
                    // as this entry keeps it valid. Dependencies are read with simpleObjects.get
                    // directly, so their own dependencies are not checked.
                    if(moce == null || moce.getCreated() > entry.getCreated()) {
                        // a dependency is missing or newer than this entry
                        removeSimpleObject(key);
                        return  null;
                    }
                }
            }

            return entry;
        }
        catch (CacheException e)
        {
            throw SysUtil.getApplicationException(this, e);
        }
    }

    /**
     * <p/>
     * Remove simple object from the cache
     * @param  key A String.
     * @throws ApplicationException if there is an error.
     */
    public void removeSimpleObject(String key)
        throws ApplicationException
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

     /**
     * Gets a simple object from the cache
     * return an Entity reference to an object
     * @param  key A String
     * @return Object from the cache
     * @throws ApplicationException if there is an error.
     */
    public Object getSimpleObject(String key)
        throws ApplicationException
    {
        // The lookup goes through getCacheEntry, so a DependentCacheEntry with a missing or newer
        // dependency is removed and reported as null.
        MemberCacheEntry entry = getCacheEntry(key);

        // A cached miss marker and an absent key both give null.
        return entry != null ? entry.getObject() : null;
    }

    /**
     * (non-Javadoc)
     * @see com.garderen.ext.templating.cache.ISharableCache#getMRUList(int)
     */
    public Collection getMRUList(int listSize)
        throws ApplicationException
    {
        return (Collection) heapLimitStrategy.getMruList(listSize);
    }

    /**
     * Checks the cache expiration for this cache file.
     * Always false, since this model uses the cache APIs to handle cache entry expiration.
     * @return returns false always
     */
    public boolean isCacheFileExpired(final File cacheFile)
    {
        // Expiry is left to the cache strategies and the TTL checks in MemberCache rather than to
        // file age.
        return false;
    }

    /**
     * Put a variation key into the variation cache.
     * @param ref object vcm ref
     * @param variationKey the variation key
     * @param hashedVariationKey the hashed variation key
     * @throws ApplicationException in case of error
     */
    protected void putVariation(final ManagedObjectVCMRef ref,
            final String variationKey, final String hashedVariationKey)
            throws ApplicationException {

        if (LOG.isDebugEnabled()) {
            LOG.debug("Adding a new variation key " + variationKey
                + " with hash value of " + hashedVariationKey + " for MO = " + ref);
        }

        ConcurrentHashMap<String, String> variationsMap = getVariationMap(ref);

        if (!variationsMap.containsKey(hashedVariationKey)) {
            if (LOG.isDebugEnabled()) {
                LOG.debug("Variation hashed key " + hashedVariationKey + " for MO = " + ref
                    + " with orig key = " + variationKey + " does not exist, adding...");
            }

            // The map is changed in place, and the re-put below writes the entry to the cache
            // again so the stored value holds the new key. The containsKey check skips that write
            // when the hash is already present.
            variationsMap.put(hashedVariationKey, variationKey);

            String localVariationsKey = getVariationMapObjectKey(ref);
            putVariationMap(localVariationsKey, variationsMap);
        }
        else {
            if (LOG.isDebugEnabled()) {
                LOG.debug("Variation hashed key " + hashedVariationKey
                        + " for MO = " + ref + " with orig key = "
                    + variationKey + " already exists.");
            }
        }
    }

    /**
     * Attempts to return a variation map, retrieving one from the cache
     * if necessary.  If an exception occurs, quietly logs a warning and
     * returns <code>null</code>.
     * @param localVariationsKey the key to the variations map
     * @return variations map
     */
    protected ConcurrentHashMap<String, String> getVariationMapSafely(
        final String localVariationsKey) {
        try {
            // Any Throwable, including a ClassCastException when the key holds something other
            // than a ConcurrentHashMap, yields null. getVariationMap then stores a new empty map
            // under the same key, which replaces that value.
            return (ConcurrentHashMap<String, String>)
                getSimpleObject(localVariationsKey);
        } catch (Throwable t) {
            LOG.warn("Error fetching variations map", t);
            // Eat errors here, the caller treats this as nothing being there
        }
        return null;
    }

    /**
     * Update operations in getVariationMap(key) are guarded differently to avoid
     * synchronizing the case where no update is needed.  Instead we create
     * a collection of locks and hash the key to determine which lock to
     * use.  If two keys get hashed to the same lock we lose a little
     * concurrency in exchange for fewer resources.
     * @param ref the object ref
     * @return variations map
     */
    protected ConcurrentHashMap<String, String> getVariationMap(final ManagedObjectVCMRef ref)
            throws ApplicationException {

        String localVariationsKey = getVariationMapObjectKey(ref);

        // To provide concurrency, we ensure the most used path,
        // in-cache, is always read only, and there are many locks
        // available for the updates.
        int lockIndex = Math.abs(localVariationsKey.hashCode()) % LOCK_COUNT;
        // Math.abs of Integer.MIN_VALUE stays negative, but -2147483648 % 16 is 0, so the index
        // above always falls in 0..15. Keys whose hashes leave the same remainder share a lock.
        ReadWriteLock lock = variationMapLocks[lockIndex];
        ConcurrentHashMap<String, String> variationsMap = null;
        try {

            try {
                lock.readLock().lock();
                variationsMap = getVariationMapSafely(localVariationsKey);

                if (variationsMap == null) {
                    // Upgrade to the write lock to create the entry.
                    // To guarantee we don't add two variationsMaps, no
                    // other reads or writes may start meanwhile.
                    lock.readLock().unlock();

                    // A ReentrantReadWriteLock read lock cannot be upgraded, so the read lock is
                    // released first; without that this call would block forever. Another thread
                    // may take the write lock in the gap and create the map, so the lookup is
                    // repeated under the write lock.
                    lock.writeLock().lock();
                    try {
                        variationsMap = getVariationMapSafely(localVariationsKey);

                        if (variationsMap == null) {
                            variationsMap = new ConcurrentHashMap<String, String>();
                            putVariationMap(localVariationsKey, variationsMap);
                        }
                    } finally {
                        // Taking the read lock before releasing the write lock is the permitted
                        // downgrade. It leaves exactly one read hold on both paths, which the
                        // outer finally releases.
                        lock.readLock().lock();
                        lock.writeLock().unlock();
                    }
                }
            } finally {
                // This releases the single read hold, taken either at the start or in the
                // downgrade.
                lock.readLock().unlock();
                // We are not holding the lock at this point
            }
        } catch (Throwable t) {
            // Any failure, including one from putVariationMap, is rethrown as
            // ApplicationException, so callers never get null from this method.
            throw SysUtil.getApplicationException(this, t);
        }

        if (variationsMap == null) {
            throw SysUtil.getApplicationException(this,
                new IllegalStateException(
                    "Failed to find or create variations map for key: " + ref));
        }

        return variationsMap;
    }

    /**
     * Put the variation map into the cache.
     * @param localVariationsKey the key to the variations map
     * @param variationsMap the variation map
     * @throws ApplicationException in case of error
     */
    protected void putVariationMap(final String localVariationsKey,
            final ConcurrentHashMap<String, String> variationsMap)
            throws ApplicationException {

        // Variation maps never expire by TTL; they leave only through removal, invalidation or
        // eviction.
        putSimpleObject(localVariationsKey, variationsMap, UNLIMITED);
    }

    /**
     * Remove a variation key from the variation cache.
     * @param ref the object vcm ref
     * @param variationKey the variation key
     * @throws ApplicationException in case of error
     */
    public void removeVariation(final ManagedObjectVCMRef ref,
            final String variationKey) throws ApplicationException {
        ConcurrentHashMap<String, String> variationsMap = getVariationMap(ref);

        if (LOG.isDebugEnabled()) {
            LOG.debug("removeVariation: variation map is " + variationsMap);
        }

        // It is possible that the cached variation list for this MO does not exist
        // in the cache yet.
        if (variationsMap != null) {
            int entryCount = 0;
            boolean variationsKeyNotFound = true;
            boolean isVariationListEmpty = false;

            // If the variations list does not contain the variation, just log
            // a debug message instead of throwing an exception.
            if (variationsMap.containsKey(variationKey)) {
                variationsKeyNotFound = false;
                variationsMap.remove(variationKey);
                putVariationMap(getVariationMapObjectKey(ref), variationsMap);
                entryCount = variationsMap.size();
                if (variationsMap.isEmpty()) {
                    // Note that the variationList is now empty
                    isVariationListEmpty = true;
                }
            }

            if (LOG.isDebugEnabled()) {
                if(variationsKeyNotFound) {
                    LOG.debug("removeVariation: variationKey: " + variationKey
                            + " was not found in the variationList");
                }
                else {
                    if (isVariationListEmpty) {
                        LOG.debug("removeVariation: variationList is now empty");
                    }
                    else {
                        LOG.debug("removeVariation: variationList"
                                + " now has " + entryCount + " entries.");
                    }
                }
            }
        }
        else {
            if (LOG.isDebugEnabled()) {
                LOG.debug("Cached variation list for MO key = " + ref
                        + " was not found when removing variation "
                        + variationKey);
            }
        }
    }

    /**
     * Retrieve the variations for a managed object from the cache
     * @param oid the managed object id
     * @return map of variations
     * @throws ApplicationException in case of error
     */

    public ConcurrentHashMap<String, String> getVariations(final String oid)
            throws ApplicationException {
        // getVariationMap creates and stores an empty map when none exists, so this read has that
        // side effect.
        return getVariationMap(new ManagedObjectVCMRef(oid));
    }

    /**
     * Returns an iterator over the variation keys of a managed object.
     *
     * @param ref ManagedObject reference.
     * @return an iterator of all the variation keys in the variation set.
     * @throws ApplicationException
     */
    @SuppressWarnings("unchecked")
    protected Iterator getVariationIterator(final ManagedObjectVCMRef ref)
            throws ApplicationException {
        Map<String, String> varMap = getVariationMap(ref);

        // A ConcurrentHashMap key set gives a weakly consistent iterator, which does not throw
        // ConcurrentModificationException when variations change during iteration.
        return varMap.keySet().iterator();
    }

    /**
     * Remove the variation map from the cache.
     * @param ref the object vcm id
     * @throws ApplicationException in case of error
     */
    protected void removeVariationMap(final ManagedObjectVCMRef ref)
            throws ApplicationException {

        String localVariationsKey = getVariationMapObjectKey(ref);
        removeSimpleObject(localVariationsKey);
    }

    /**
     * Get information about the number of entries in the cache (from ICacheInfo)
     *
     * @return an integer array containing the in-memory and total size of the cache
     */
    public int[] getCacheInfo()
    {
        int[] cacheSizeInfo = new int[2];

        // The in-memory count is taken from the heap strategy's MRU list.
        int numberOfEntries = simpleObjects.getNumberOfEntries();

        try {
            // If the MRU list cannot be read, index 0 stays 0 while index 1 still holds the total.
            cacheSizeInfo[0] = getMRUList(numberOfEntries).size();
        } catch (ApplicationException e) {
            LOG.error(e);
        }
        cacheSizeInfo[1] = numberOfEntries;

        return cacheSizeInfo;
    }

    /**
     * Retrieve a cache entry from underlying store
     *
     * @return  MemberCacheEntry which is a wrapper around the actual
     * object cached with TTL information.  This method should only be used by "cache watcher" style
     * code that will inspect the TTL and created time values of the cached item.
     */
     public MemberCacheEntry getCachedObjectInfo(String key)
    {
        MemberCacheEntry entry = null;

        try {
            // CacheException is swallowed, so null here means the entry is absent or expired or
            // the read failed.
            entry = simpleObjects.get(key);
        } catch (CacheException e ) {
            // Swallow exception
        }
        return(entry);
    }

    public long getCacheMemoryUsage() {
        return heapLimitStrategy.getEstTotalUsageBytes();
    }

    /**
     * Retrieve the TTL value for an object in the cache
     *
     * @param  key       Cache key
     *
     * @return  TTL value for the cached object
     *
     * @throws  ApplicationException    If the object isn't cached.
     */
    public long getSimpleObjectTTL(String key)
        throws ApplicationException
    {
        try
        {
            // This goes through MemberCache.get, so an expired entry that is not a managed object
            // gets its extension and then this method throws as if it were uncached. The returned
            // ttl is relative to created, and -1 for UNLIMITED.
            MemberCacheEntry entry = simpleObjects.get(key);

            if (entry == null)
                throw SysUtil.getApplicationException(this, new IllegalArgumentException("Cannot get TTL of uncached object with key: " + key));

            return(entry.getTtl());
        }
        catch (CacheException e)
        {
            throw SysUtil.getApplicationException(this, e);
        }
    }

    /**
     * Creates initial caching strategies.  Default set is empty.
     *
     * Override to enable custom strategies.
     * @return list of strategies
     */
    protected List<ICacheStrategy<String,MemberCacheEntry>> initialStrategies() {
        return Collections.emptyList();
    }

    /** Cache construction factory */
    private class MemberCacheFactory extends StandardCacheFactory<String, MemberCacheEntry>
    {
        private static final int FLUSH_INTERVAL = 125;

        @SuppressWarnings("unchecked")
        public MemberCache createMemberCache(String name, List<ICacheStrategy<String, MemberCacheEntry>> extraStrategies, File cacheRootDir) throws CacheException
        {
            // file backing store
            HashedFileSystemBackingStore<String, MemberCacheEntry> backingStore = new HashedFileSystemBackingStore<String, MemberCacheEntry>(cacheRootDir, FLUSH_INTERVAL);
            HashedFileSystemReaper<String, MemberCacheEntry> reaper = new HashedFileSystemReaper<String, MemberCacheEntry>(backingStore);

            // max files limit
            reaper.setMaxEntries(maxFiles);

            // max kb limit
            long diskLimitKb = diskLimit >> 10;

            // diskLimit >> 10 converts bytes to kilobytes; the 1G default gives 1,048,576. Above
            // Integer.MAX_VALUE kilobytes (about 2 TB) no kilobyte limit is set on the reaper.
            if (diskLimitKb <= Integer.MAX_VALUE)
            {
                reaper.setMaxKilobytes((int) diskLimitKb);
            }

            // periodically reap static cache every purgeFilesInterval ms
            PeriodicalManager mgr = new PeriodicalManager(purgeFilesInterval);
            // The reaper runs every purgeFilesInterval ms, which defaults to 180,000 (3 minutes).
            mgr.register(reaper);

            // file system revalidation strategy configuration
            HashedFileSystemRevalidatingStrategy<String, MemberCacheEntry> revalidatingStrategy = new HashedFileSystemRevalidatingStrategy<String, MemberCacheEntry>(backingStore, revalidationInterval);

            // heap limit strategy configuration
            Estimator estimator = new Estimator();

            // Eviction starts at 95% of heapLimit and reduces to reductionFactor percent. With the
            // 33,554,432-byte default and factor 80, it starts near 31,876,710 bytes and reduces
            // to about 26,843,545. This is the only assignment of heapLimitStrategy, so
            // getMRUList, getCacheInfo and getCacheMemoryUsage require initialize() to have run.
            heapLimitStrategy =
                new RandomSampleHeapLimitedLruStrategy<String, MemberCacheEntry>(
                    heapLimit,
                    estimator,
                    0.95f, // start evicting at 95% capacity
                    reductionFactor / 100f, // reduce to reductionFactor % of capacity
                    new ExpiringCacheAction());

            // This caps how many entries one pass may remove, using expirationBatchSize.
            heapLimitStrategy.setMaxAllowedKillEntries(expirationBatchSize);

            // purge the total number of in-memory cache entries
            RandomSampleLruStrategy<String, MemberCacheEntry> maxEntriesStrategy = null;
            // A value of 0 or below leaves out the entry-count limit.
            if( maxHeapEntries > 0 ) // check if maxHeapEntries was set
                maxEntriesStrategy = new RandomSampleLruStrategy<String, MemberCacheEntry>(maxHeapEntries);

            // pipeline strategies
            List<ICacheStrategy<String, MemberCacheEntry>> allStrategies = new ArrayList<ICacheStrategy<String, MemberCacheEntry>>();
            // Subclass strategies come first in the list, ahead of revalidation, heap limit and
            // entry count.
            allStrategies.addAll(extraStrategies);

            // all strategies for ObjectCache
            ((List) allStrategies).add(revalidatingStrategy);
            allStrategies.add(heapLimitStrategy);
            if (maxEntriesStrategy != null)
            {
                ((List) allStrategies).add(maxEntriesStrategy);
            }

            // create the cache
            MemberCache memberCache = (MemberCache) create(name, allStrategies, backingStore);

            return memberCache;
        }

        protected CacheSpi<String, MemberCacheEntry> newCacheInstance(String name, List<? extends ICacheStrategy<String, MemberCacheEntry>> strategies, ICacheDataSource<String, MemberCacheEntry> source) throws CacheException
        {
            return new MemberCache(name, strategies, source);
        }
    }

    /**
     * This inner class holds the actual data for an object cache entry along with the TTL and the created date
     * of the object.
     */
    protected static class MemberCacheEntry implements Serializable
    {
        private static final long serialVersionUID = 1L;

        private Object object;
        private long created;
        private long ttl;

        /**
         * Creates <code>MemberCacheEntry</code> object
         * @param object object value contained in the cache
         * @param ttl time to live to refresh the object
         *
         */
        protected MemberCacheEntry(Object object, long ttl)
        {
            this.created = LightweightClock.getCurrentTime(); // system time at method start
            this.object  = object;
            this.ttl     = ttl;
        }

        /**
         * Changes the TTL of this cache entry.  This method handles UNLIMITED as a value and
         * maintains the current creation time.  No sanity checks are performed.
         * @param ttl new TTL value not including <code>created</code> time
         */
        private void setTtl( long ttl )
        {
            // The stored ttl is always relative to created. For example, created 10,000, now
            // 14,000 and setTtl(3,000) store 7,000, so the entry expires at 17,000.
            this.ttl = ttl==UNLIMITED ? UNLIMITED : LightweightClock.getCurrentTime() + ttl - created;
        }

        /**
         * Returns the underlying object.
         *
         * @return Object
         */
        public Object getObject()
        {
            return(object);
        }

        /**
         * Tests to see if the object has expired
         */
        public boolean isExpired()
        {
            // An entry counts as expired at the exact expiration instant, not only after it.
            return(ttl==UNLIMITED ? false : LightweightClock.getCurrentTime() >= created + ttl);
        }

        /**
         * Returns the time to live for this object
         */
        public long getTtl()
        {
            return(ttl);
        }

        /**
         * Returns the time at which this object expires
         * @return MAX_VALUE for UNLIMITED TTL, else the expiration timestamp
         */
        public long getExpiration()
        {
            return ttl==UNLIMITED ? Long.MAX_VALUE : created + ttl;
        }

        /**
         * Returns the TTL remaining on this entry
         * @return MAX_VALUE for UNLIMITED TTL, else the remaining milliseconds, at least 0
         */
        public long getRemainingTtl()
        {
            // For example, created 10,000 and ttl 5,000 give 3,000 at now 12,000; at now 16,000
            // the clamp gives 0.
            return ttl==UNLIMITED ? Long.MAX_VALUE : Math.max(created + ttl - LightweightClock.getCurrentTime(), 0L);
        }

        /**
         * Returns the time at which this object was created
         */
        public long getCreated()
        {
            return(created);
        }
    }


    /**
     * This inner class represents a cache entry that is denpendent on other cache entries. A dependent cache entry is only valid if all of its
     * dependent cache entries are valid.
     */
    protected static class DependentCacheEntry extends MemberCacheEntry {

        private static final long serialVersionUID = 1L;

        private Set<ManagedObjectVCMRef> dependencies;

        protected DependentCacheEntry( Object object, long timeOut, Set<ManagedObjectVCMRef> dependencies )
        {
            super(object, timeOut);
            this.dependencies = dependencies;
        }

        public Set<ManagedObjectVCMRef> getDependencies() {
            // A null dependency set reads as empty, so the entry always passes the dependency
            // check. The empty set is new on each call, so adding to it has no effect.
            return dependencies != null ? dependencies : new HashSet<ManagedObjectVCMRef>();
        }
    }


    protected static class ManagedObjectCacheEntry extends MemberCacheEntry {

        private static final long serialVersionUID = 1L;

        private Long version;

        protected ManagedObjectCacheEntry(ManagedObject mo, long timeOut, Long version)
        {
            super(mo, timeOut);
            // version is the object type's version when the object was stored, and null for misses
            // and for objects without a type.
            this.version = version;
        }

        public Long getVersion() {
            return version;
        }

        public ManagedObject getManagedObject() {
            return (ManagedObject) super.getObject();
        }
    }

    /**
     * Cache that hides TTL expired entries from its callers.
     */
    private class MemberCache extends StandardCache<String, MemberCacheEntry>
    {
        @SuppressWarnings("unchecked")
        public MemberCache(String name, List<? extends ICacheStrategy<String, MemberCacheEntry>> strategies, ICacheDataSource<String, MemberCacheEntry> source) throws CacheException
        {
            super(name, (List) strategies, source);
        }

        /**
         * Returns the value associated with the specified key or {@code null} if the key is
         * not associated with a value or if the value has expired.
         * <p/>
         * Expired entries other than managed objects get their TTL extended by
         * {@link #TTL_EXTENSION} and {@code null} is returned.  Entries in an incompatible
         * format are removed.
         *
         * @param key key whose associated value is to be returned
         * @param properties Name-value pairs to pass to the underlying Cache Spi. May be {@code null}
         * @return value associated with the specified key or {@code null}
         * @throws CacheException          if there is an error
         */
        @Override
        public MemberCacheEntry get(String key, Map properties) throws CacheException
        {
            MemberCacheEntry entry = null;
            try
            {
                // Managed object entries are exempt from the extension below and are returned even
                // when expired.
                entry = super.get(key,properties);

                // if the object is expired, re-expire it with an extened TTL
                if(entry != null
                        && entry.isExpired()
                        && !(entry instanceof ManagedObjectCacheEntry) )
                {
                    // setTtl re-bases the TTL on created so the entry expires TTL_EXTENSION ms
                    // from now. For example, created 1,000, ttl 500 and now 2,000 give ttl 2,000 +
                    // 3,000 - 1,000 = 4,000, an expiration of 5,000, which is now + 3,000. This
                    // caller still gets null.
                    entry.setTtl(TTL_EXTENSION);

                    // returning null caues the ICacheDataSource to be used
                    // to get less expired version of the object
                    entry = null;
                }
            }
            catch(ClassCastException e)
            {
                // Entries that deserialize into an incompatible class are dropped, and the read
                // reports a miss.
                LOG.info("Cached object is not stored in a format compatible with this version of ObjectCache, removing it.", e);
                invalidate(key);
                entry = null;
            }
            return entry;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Map<String, MemberCacheEntry> getAll(Collection<? extends String> keys, Map properties) throws CacheException
        {
            Map<String, MemberCacheEntry> results = Collections.<String,MemberCacheEntry>emptyMap();
            try
            {
                results = super.getAll(keys, properties);

                // fetch all values, purging expired entries.
                List<String> expiredKeys = new ArrayList<String>();
                Iterator<Map.Entry<String, MemberCacheEntry>> iterator = results.entrySet().iterator();
                while (iterator.hasNext())
                {
                    Map.Entry<String, MemberCacheEntry> entry = iterator.next();
                    // Unlike get, getAll gives no TTL extension and no exemption for managed
                    // object entries. Every expired entry is removed from the result and from the
                    // cache.
                    if (entry.getValue().isExpired())
                    {
                        expiredKeys.add(entry.getKey());
                        iterator.remove();
                    }
                }

                if (expiredKeys.size() > 0)
                {
                    removeAll(expiredKeys);
                }
            }
            catch(ClassCastException e)
            {
                LOG.info("Cached objects are not stored in a format compatible with this version of ObjectCache, removing them.", e);
                removeAll(keys);
            }

            return results;
        }

        @Override
        public void put(String key, MemberCacheEntry value, Map properties) throws CacheException
        {
            // Expired entries are dropped without error. A ttl of 0 is already expired at
            // creation, as is any negative ttl other than UNLIMITED, so such puts store nothing.
            if (!value.isExpired())
            {
                super.put(key, value, properties);
            }
        }

        @SuppressWarnings("unchecked") // cast to MemberCacheEntry (already is MemberCacheEntry)
        @Override
        public void putAll(Map<? extends String, ? extends MemberCacheEntry> keyValuePairs, Map properties) throws CacheException
        {
            Map<String, MemberCacheEntry> map = new HashMap<String, MemberCacheEntry>();

            for (Map.Entry e : keyValuePairs.entrySet())
            {
                MemberCacheEntry memberCacheEntry = (MemberCacheEntry) e.getValue();
                if (!memberCacheEntry.isExpired())
                {
                    map.put(e.getKey().toString(), memberCacheEntry);
                }
            }

            // The call is skipped when every entry was expired.
            if (map.size() > 0)
            {
                super.putAll(map, properties);
            }
        }
    }

    /**
     * This inner class is used to estimate the memory usage of the {@link MemberCacheEntry}.
     * It essentially uses a {@link SerializingEstimator} as the backing estimator.
     */
    private class Estimator implements IMemoryUsageEstimator<MemberCacheEntry>
    {
        private SerializingEstimator<Serializable> delegate = new SerializingEstimator<Serializable>();

        public long memoryUsageInBytes(MemberCacheEntry value)
        {
            try
            {
                // 8 bytes for the Object pointer.
                long serializedBytes = 0;

                if (value == null)
                {
                    // A null entry is charged a flat 4096 bytes. So is any entry whose estimate
                    // throws, such as an object that fails the Serializable cast below.
                    return 4096;
                }
                Object object = value.getObject();

                if(object != null)
                {
                    serializedBytes = delegate.memoryUsageInBytes((Serializable)object);
                }

                // The estimate is twice the serialized size plus 8. A 1,000-byte serialization
                // counts as 2,008 bytes, and an entry with a null object counts as 8.
                return 8 + serializedBytes * 2;
            }
            catch(Exception e)
            {
                return 4096;
            }
        }
    }

    /**
     * Reads fragment from the backing store.
     *
     * @param key Rendered object cache key
     * @param loadFragment whether to load the rendered html fragment
     * @return RenderedManagedObject data
     * @throws ApplicationException
     */
    @SuppressWarnings("unchecked")
    public RenderedManagedObject getRenderedManagedObjectData(RenderedManagedObjectCacheKey key, boolean loadFragment)
        throws ApplicationException
    {
        RenderedManagedObject renderedMO = null;
        MemberCacheEntry entry = null;

        String hashedVariationCacheKey = getHashedVariationCacheKey(getVariationMapCacheKey(key));
        String hashedFragmentKey = RenderedManagedObject.generateDependencySetName(key.getVCMRef(), hashedVariationCacheKey);
        // The lookup uses getCacheEntry, so a fragment whose dependency is missing or newer is
        // removed here and the method returns null.
        entry = getCacheEntry(hashedFragmentKey);

        if (entry != null)
        {
            renderedMO = new RenderedManagedObject();
            if(loadFragment)
            {
                // Fragment entries are expected to hold a String; any other object fails this
                // cast.
                String renderedHtmlFragment = (String)entry.object;

                if( RenderUtil.fragmentDebugEnabled() ) {
                    StringBuilder sb = new StringBuilder();
                    sb.append( "\r\n<!-- " );
                    sb.append( "fragmentDebug " );
                    sb.append( "key=\"" + getVariationMapCacheKey(key) + "\" " );
                    sb.append( "address=\"" + hashedFragmentKey + "\" " );

                    Map<String,Object> debug = simpleObjects.debug(hashedFragmentKey);
                    String path = (String)debug.get( "BACKING_STORE_PATH" );
                    // Debug lookups without a backing store path are left out of the comment.
                    if( path != null ) {
                        sb.append( "path=\"" + path + "\" " );
                    }
                    sb.append( "remainingTTL=\"" + entry.getRemainingTtl() + "\" ");
                    String depKey = RenderedManagedObject.generateDependencySetName(key.getVCMRef(), hashedFragmentKey) + "-dependencies";
                    sb.append( "depKey=\"" + depKey + "\" " );
                    debug = simpleObjects.debug(depKey);
                    String depPath = (String)debug.get( "BACKING_STORE_PATH" );
                    if( depPath != null ) {
                        sb.append( "depPath=\"" + depPath + "\" " );
                    }
                    String compKey = getManagedObjectCacheKey( key.getVCMRef() );
                    sb.append( "compKey=\"" + compKey + "\" " );
                    debug = simpleObjects.debug(compKey);
                    String compPath = (String)debug.get( "BACKING_STORE_PATH" );
                    if( compPath != null ) {
                        sb.append( "compPath=\"" + compPath + "\" " );
                    }
                    String varKey = getVariationMapObjectKey(key.getVCMRef());
                    sb.append( "varKey=\"" + varKey + "\" " );
                    debug = simpleObjects.debug(varKey);
                    String varPath = (String)debug.get( "BACKING_STORE_PATH" );
                    if( varPath != null ) {
                        sb.append( "varPath=\"" + varPath + "\" " );
                    }

                    sb.append( "-->\r\n" );
                    // Only the returned string gets the debug comment; the string held in the
                    // cache entry is unchanged.
                    renderedHtmlFragment = sb.toString() + renderedHtmlFragment;
                }
                renderedMO.setRenderedHtmlFragment(renderedHtmlFragment);
            }
            renderedMO.setFragmentCacheKey(RenderedManagedObject.generateDependencySetName(key.getVCMRef(), hashedFragmentKey));
            renderedMO.setHashedFragmentCacheKey(hashedFragmentKey);
            renderedMO.setOriginalTTL(entry.ttl);
            // This is Long.MAX_VALUE for an UNLIMITED entry.
            renderedMO.setRemainingTTL(entry.getRemainingTtl());
        }

        return renderedMO;
    }
}
