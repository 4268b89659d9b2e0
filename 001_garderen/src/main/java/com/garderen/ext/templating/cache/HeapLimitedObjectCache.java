package com.garderen.ext.templating.cache;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
* This object cache implementation puts a limit on the heap usage. 
* It uses LRU algorithm for caching decisions
* It augments the memory access with the file system. Since the persistence of the cached objects on the filesystem has been 
* implemented in FileSystemBackedObjectCache, HeapLimitedObjectCache inherits that implementation and adds extra logic 
* on top to handle the heap utilization constraint
*
* this extended cache takes care of reducing the cache size above threshold  by using the LRU Algo
**/

public class HeapLimitedObjectCache extends FileSystemBackedObjectCache {

	/* heap limited cache configuration property names */
	public static final String PROPERTY_REDUCTION_FACTOR = "reduction.factor";

	/**
	 * Upper bound in bytes on the summed estimated size of in-memory entries. Eviction starts only
	 * once this is exceeded.
	 */
	public static final String PROPERTY_MAX_MEMORY_USED = "max.memory.used";

	/**
	 * Number of least recently used keys taken per eviction pass in ensureRoomInMemory.
	 */
	public static final String PROPERTY_EXPIRATION_OBJECTS_BATCH_SIZE = "object.cache.expiration.batch.size";

	/**
	 * Number of accesses between diagnostic log lines written by cacheDiagnostic.
	 */
	protected static final long CACHE_ACCESS_INFO_COUNT = 100000;

	/**
	 * Percentage of maxMemUsed that eviction shrinks to. With both defaults, 33554432 * 90 / 100 =
	 * 30198988 bytes, rounded down by integer division.
	 */
	private static final String DEFAULT_REDUCTION_FACTOR = "90";
	/**
	 * 32 * 1024 * 1024 bytes.
	 */
	private static final int DEFAULT_MAX_MEMORY = 33554432; // 32M
	private static final int DEFAULT_BATCH_SIZE = 100;

	/* parameters of the configuration file */
	private int batchSize = 0;
	/**
	 * Eviction target. Keeping it below maxMemUsed means a burst of evictions frees headroom,
	 * rather than evicting one entry on every put.
	 */
	private long lowerMemoryThreshold = 0;
	private Map cache;

	private long cacheAccesses = 0;
	private long cacheHitsFromMemory = 0;
	private long cacheHits = 0;

	private static final int HASH_MAP_INITIAL_CAPACITY = 100;

	private long cacheExpirations = 0;

	private int reductionFactor = 0;
	private long maxMemUsed = 0;
	/**
	 * Running sum of entry size estimates. It is updated only while holding the cache lock.
	 */
	private long memoryUsed = 0;
	private final float hashMapLoadFactor = 0.75f;

	/* the size of the entry currently cached */
	private long cachedObjSize = 0;

	/**
	 * Key most recently evicted by ensureRoomInMemory. Explicit removals do not set it.
	 */
	private String lastRemovedEntryKey = null;

	/**
	 * Time of the last removeAllSimpleObjects. Entries cached up to then count as expired, also
	 * those evicted from memory whose backing files are still on disk.
	 */
	private volatile long cacheExpiredTime = 0;

	private static ContextLogger LOG = LoggingManager.getContextLogger(HeapLimitedObjectCache.class);

	/**
	 * Entry that carries an estimate of its heap footprint. Equality and hash use only the key, so
	 * two entries for the same key are equal whatever they hold.
	 */
	private class HeapLimitedCacheEntry extends CacheEntry implements Comparable {
		private volatile long estimatedObjectSize = -1;
		private File file = null;

		private static final int UNKNOWN_SIZE = -1;

		public void setFile(File file){
			this.file = file;
			// The estimate is twice the backing file length, so a 10240 byte file counts as 20480
			// bytes.
			this.estimatedObjectSize = 2 * file.length();
		}

		private HeapLimitedCacheEntry(File file) {
			super();
			this.setFile(file);
		}

		private HeapLimitedCacheEntry() {
			super();
		}

		@Override
		public boolean equals(Object o) {
			if (o == this) {
				return true;
			}

			if (!(o instanceof HeapLimitedCacheEntry)) {
				return false;
			}
			CacheEntry other = (CacheEntry) o;
			return this.key.equals(other.key);
		}

		@Override
		public int hashCode() {
			return key.hashCode();
		}

		/**
		 * Computed once, then reused. The object is serialized and the byte count doubled. Any
		 * IOException, including NotSerializableException for objects that cannot be serialized,
		 * falls back to a flat 4096 bytes.
		 */
		long getEstimatedObjectSize() {
			if (this.estimatedObjectSize < 0) {
				// estimated object size has not been calculated
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				try {
					ObjectOutputStream oos = new ObjectOutputStream(baos);
					oos.writeObject(cachedObject);

					byte buf[] = baos.toByteArray();
					this.estimatedObjectSize = 2 * buf.length;
				}
				catch (IOException e) {
					this.estimatedObjectSize = 4 * 1024;
				}
			}
			return this.estimatedObjectSize;
		}

		/**
		 * Returns -1 for entries that never expire and 0 once the ttl has elapsed. With ttl 60000
		 * and 15000 ms elapsed, it returns 45000.
		 */
		long getRemainingTTL() {
			// a ttl of -1 never expires
			if (ttl == -1L) {
				return ttl;
			}
			long remainingTTL = 0;
			long elapsedTime = System.currentTimeMillis() - cacheTime;
			if (ttl > elapsedTime) {
				remainingTTL = ttl - elapsedTime;
			}
			return remainingTTL;
		}
	}

	/**
	 * Initializes the underlying file system cache, then reads the heap limit
	 * settings and creates the in memory LRU cache.
	 *
	 * @exception ApplicationException
	 */
	@Override
	public void initialize() throws ApplicationException {
		// The file system layer must be ready before the in-memory map is built over it.
		super.initialize();

		/* reductionFactor as a percentage from maxMemUsed */
		reductionFactor = Integer.parseInt(SysUtil.getConfigVal(PROPERTY_REDUCTION_FACTOR, DEFAULT_REDUCTION_FACTOR));

		// Values outside 0..100 revert to 90. A value of 0 makes eviction empty the whole map. A
		// non-numeric value makes parseInt throw NumberFormatException.
		if ((reductionFactor < 0) || (reductionFactor > 100)) {
			LOG.warn("Invalid reduction factor mentioned for " + reductionFactor + ", defaulting this value to "
					+ DEFAULT_REDUCTION_FACTOR);
			reductionFactor = Integer.parseInt(DEFAULT_REDUCTION_FACTOR);
		}

		batchSize = (int) SysUtil.getConfigValLong(PROPERTY_EXPIRATION_OBJECTS_BATCH_SIZE, DEFAULT_BATCH_SIZE);
		maxMemUsed = SysUtil.getConfigValLong(PROPERTY_MAX_MEMORY_USED, DEFAULT_MAX_MEMORY);
		lowerMemoryThreshold = (maxMemUsed * reductionFactor) / 100;

		if (LOG.isDebugEnabled()) {
			LOG.debug(" Reduction Factor : "+reductionFactor+" batchSize: "+ batchSize +"maximum memory allowed "
					   +"for in memory cache:  "+maxMemUsed+" lowerMemoryThreshold:  "+lowerMemoryThreshold);
			
		}
		// Created last. Every other method locks on cache, so it must exist before any access.
		createLRUCache();
	}

	/**
	 * Access-ordered LinkedHashMap: every get moves the entry to the tail, so iteration starts at
	 * the least recently used key. Even reads change the order, which is why all access goes
	 * through the synchronized wrapper. synchronized(cache) elsewhere takes the same lock the
	 * wrapper's own methods use.
	 */
	private void createLRUCache() {
		// LinkedHashMap keeps track of the order in which the iterator should
		// return the elements
		cache = (Collections.synchronizedMap(new LinkedHashMap(100, hashMapLoadFactor, true)));

	}

	/**
	 * ensureRoomInMemory is designed to ensure that the in memory cache does
	 * not exceed the maxMemoryUsed by dropping the "excess" in memory cache
	 * 
	 * @return void
	 */
	@Override
	protected void ensureRoomInMemory() {

		if (LOG.isDebugEnabled()) {
			LOG.debug("HeapLimitedObjectCache.ensureRoomInMemory: checking used cache size, " + memoryUsed);

		}
		// If the cache is less than the maximum cache size don't do anything
		synchronized (cache) {
			// Eviction runs only above maxMemUsed, then continues down to lowerMemoryThreshold.
			if (memoryUsed > maxMemUsed) {
				/* if the cache exceeds the maxMemUsed threshold reduce the cache */
				while (memoryUsed > lowerMemoryThreshold) {
					// Keys are copied into a list before removal, because removing from the map
					// while its key set iterator is open throws ConcurrentModificationException.
					Set keys = cache.keySet();
					List list = new ArrayList();
					Iterator it = keys.iterator();
					for (int j = 0; it.hasNext() && j < batchSize; j++) {
						String key = (String) it.next();
						list.add(key);
					}
					if (list.isEmpty()) {
						break;
					}

					for (int i = 0; i < list.size(); i++) {
						String key = (String) list.get(i);
						HeapLimitedCacheEntry entry = (HeapLimitedCacheEntry) cache.remove(key);
						if (entry.getEstimatedObjectSize() != 0) {
							if (LOG.isDebugEnabled()) {
								LOG.debug(" REMOVING ENTRY:" + entry.key + " OF SIZE:: " + entry.getEstimatedObjectSize());
							}

							memoryUsed = memoryUsed - entry.getEstimatedObjectSize();
							// Records the eviction for lastRemovedEntryKey().
							this.lastRemovedEntryKey = key;

						}
					}
				}
			}
		}
		if (LOG.isDebugEnabled()) {
			LOG.debug("HeapLimitedObjectCache.ensureRoomInMemory: After execution: in memory cache size = " + memoryUsed);

		}
	}

	/**
	 * Clears the entire cache, in-memory and underlying file system
	 * 
	 * @return void
	 */
	@Override
	public void removeAllSimpleObjects() throws ApplicationException {
		LOG.debug("HeapLimitedObjectCache.removeAllSimpleObjects(): Removing all simple objects :: " + cache.size());
		synchronized (cache) {
			Set cacheKeys = cache.keySet();
			Iterator keys = cacheKeys.iterator();
			while (keys.hasNext()) {
				String key = (String) keys.next();
				removeFile(key);
			}
			cache.clear();
			memoryUsed = 0;
			cacheExpiredTime = System.currentTimeMillis();
		}
	}

	/**
	 * Utility method to write the backing file of a cache entry and account
	 * for its size in the in memory cache
	 * 
	 * @param entry
	 *            the entry to back with a file
	 * @return void
	 */
	private void addFile(HeapLimitedCacheEntry entry) {
		// Writes the backing file, then accounts for the entry's size. Callers store the entry in
		// memory first.
		FileData fileData = this.addFile(entry.key, entry.ttl, entry.cachedObject);
		if (fileData != null) {
			File file = fileData.getBackingFile();
			long modTime = 0;
			long fileSize = 0;
			boolean misMatch = false;
			synchronized (cache) {
				modTime = file.lastModified();
				fileSize = file.length();
				// The file on disk must still match what was written. Otherwise another writer has
				// replaced it, and the in-memory entry is dropped.
				if (fileData.getModTime() == modTime && fileData.getSize() == fileSize) {
					// make sure the file hasn't been modfied since we read it
					entry.cacheTime = modTime;
					entry.setFile(file);
					cachedObjSize = entry.getEstimatedObjectSize();
					memoryUsed = memoryUsed + cachedObjSize;
				}
				else {
					// object file has been modified, must have been new cached
					// entry by another hit
					misMatch = true;
					// expire this entry, since it has been modified; its size was never counted
					if (cache.get(entry.key) == entry) {
						cache.remove(entry.key);
					}
					else {
						this.removeCacheEntry(entry.key);
					}
				}
			}
			// Logged outside the lock to keep the locked section short.
			if (LOG.isDebugEnabled() && misMatch) {
				LOG.debug("Mismatch on backing file:  modtimes: " + fileData.getModTime() + ", " + modTime + "   length: "
						+ fileData.getSize() + ", " + fileSize);
			}
		}
		else {
			synchronized (cache) {
				if (cache.get(entry.key) == entry) {
					memoryUsed = memoryUsed + entry.getEstimatedObjectSize();
				}
			}
		}
	}

	/**
	 * Check against ttl and cache time if the entry is expired
	 * 
	 */
	@Override
	protected boolean isCacheEntryExpired(CacheEntry entry, long now) {
		// Expires strictly after cacheTime + ttl. With cacheTime 1000 and ttl 500, an entry is
		// still valid at 1500 and expired at 1501. A ttl of -1 never expires, until the cache is
		// cleared: an entry cached up to the last clear is expired whatever its ttl.
		return (entry.cacheTime <= cacheExpiredTime) || ((entry.ttl != -1L) && (now > entry.cacheTime + entry.ttl));
	}

	/**
	 * Update the cache entry from the file and adjust the memory used by the
	 * change in its estimated size.
	 */
	@Override
	protected boolean updateCacheEntryFromFile(File file, CacheEntry entry) {

		// get the size of cache entry before caching the object in this cache
		// entry
		HeapLimitedCacheEntry cacheEntry = (HeapLimitedCacheEntry) entry;
		// Size is read before loading so that only the difference is added to memoryUsed.
		long previousSize = cacheEntry.getEstimatedObjectSize();
		boolean isSuccessful = this.loadCacheEntryFromFile(file, cacheEntry);
		if (isSuccessful) {
			synchronized (cache) {
				cacheEntry.cacheTime = file.lastModified();
				cacheEntry.setFile(file);
				memoryUsed = memoryUsed + (cacheEntry.getEstimatedObjectSize() - previousSize);
			}
			return true;
		}
		else {

			return false;
		}

	}

	/**
	 * override updateLastCheckTime to provide cache diagnostic information
	 */
	@Override
	protected boolean updateLastCheckTime(CacheEntry entry, long time, int cacheEntryState) {
		// Only states 0 (loaded from file) and 1 (found in memory) count as hits. This method
		// always returns true.
		if (cacheEntryState == 0 || cacheEntryState == 1) {
			cacheHit(cacheEntryState);
		}

		entry.lastCheckTime = time;
		return true;
	}

	@Override
	protected void cacheHit(int cacheEntryState) {
		// The counters are read and reset together under the lock in cacheDiagnostic.
		synchronized (cache) {
			cacheAccesses++;
			cacheHits++;

			// state 1 is a hit from memory
			if (cacheEntryState == 1) {
				cacheHitsFromMemory++;
			}
		}

		cacheDiagnostic();
	}

	@Override
	protected void cacheMiss(int cacheMissReason) {
		// Reason 4 is passed by getCacheEntryFromFS when no file entry exists.
		synchronized (cache) {
			cacheAccesses++;

			// reason 3 is an expired entry
			if (cacheMissReason == 3) {
				cacheExpirations++;
			}
		}

		cacheDiagnostic();
	}

	public void cacheDiagnostic() {

		// Logs only with debug enabled and after 100000 accesses. The counters are copied and
		// reset under the lock so the string building happens outside it.
		if (LOG.isDebugEnabled() && cacheAccesses >= CACHE_ACCESS_INFO_COUNT) {
			// scope outside sync for logging
			long localCopyOfCacheAccesses = 0;
			long localCopyOfCacheHits = 0;
			long localCopyOfCacheHitsFromMemory = 0;
			long localCopyOfCacheExpirations = 0;
			long cacheSize = 0;

			synchronized (cache) {
				localCopyOfCacheAccesses = cacheAccesses;
				localCopyOfCacheHits = cacheHits;
				localCopyOfCacheHitsFromMemory = cacheHitsFromMemory;
				localCopyOfCacheExpirations = cacheExpirations;
				cacheSize = cache.size();

				cacheAccesses = 0;
				cacheHits = 0;
				cacheHitsFromMemory = 0;
				cacheExpirations = 0;
			}

			// Guards the percentage divisions against zero. Percentages are truncated, so 73456
			// hits of 100000 shows as 73%.
			if (localCopyOfCacheAccesses > 0) {
				LOG.debug("Cache (sz:" + cacheSize + "): " + "Of last " + localCopyOfCacheAccesses + " cache accesses, hit "
						+ localCopyOfCacheHits + " times (" + (localCopyOfCacheHits *100) / localCopyOfCacheAccesses
						+ "%), hit in memory " + localCopyOfCacheHitsFromMemory + " times ("
						+ (localCopyOfCacheHitsFromMemory * 100) / localCopyOfCacheAccesses + "%), " + "found expired entry "
						+ localCopyOfCacheExpirations + " times ("
						+ (localCopyOfCacheExpirations * 100) / localCopyOfCacheAccesses + "%)." + "");
			}

		}
	}

	/**
	 * Creates a HeapLimitedCacheEntry from a cached disk object file, loading
	 * the data into memory
	 * 
	 * @param file
	 *            the cached disk object file
	 * @return the loaded entry, or null if loading failed
	 */
	@Override
	protected CacheEntry createCacheEntryFromFile(File file) {
		// The constructor sets the size estimate from the file length. memoryUsed grows only if
		// loading succeeds.
		HeapLimitedCacheEntry entry = new HeapLimitedCacheEntry(file);
		boolean isSuccessful = this.loadCacheEntryFromFile(file, entry);
		if (isSuccessful) {
			synchronized (cache) {
				memoryUsed += entry.getEstimatedObjectSize();
			}
			return entry;
		}
		else {
			return null;
		}

	}

	/**
	 * getCacheEntryFromMemory just look up the cache entry in the cache
	 * 
	 * @param key
	 * @return the cache entry, or null if not in memory
	 */
	@Override
	protected CacheEntry getCacheEntryFromMemory(String key) {
		CacheEntry cacheEntry = (CacheEntry) cache.get(key);
		return cacheEntry;
	}

	/**
	 * getCacheEntryFromFS tries to construct a HeapLimitedCacheEntry object
	 * from the file on the file system if present
	 * 
	 * @param cacheKey
	 * @return the cache entry, or null if not found or expired
	 */
	@Override
	protected CacheEntry getCacheEntryFromFS(String cacheKey) throws ApplicationException {
		HeapLimitedCacheEntry entry = null;
		// The cast throws ClassCastException unless the loader yields a HeapLimitedCacheEntry.
		if ((entry = (HeapLimitedCacheEntry) this.loadCacheEntryFromFile(cacheKey)) != null) {
			// The entry is put in memory before its expiry is checked, so an expired entry still
			// occupies the map.
			storeCacheEntry(cacheKey, entry);
			// State 0 counts this as a hit that was not served from memory.
			if (this.updateLastCheckTime(entry, System.currentTimeMillis(), 0) == false) {
				return entry;
			}
			if (this.checkNotExpired(entry)) {
				if (LOG.isDebugEnabled()) {
					LOG.debug("HeapLimitedObjectCache.getCacheEntryFromFS: found object on file system = " + cacheKey
							+ " updated cache");
				}
				return entry;
			}
			else {
				cacheMiss(3);
			}
		}
		else {
			if (LOG.isDebugEnabled()) {
				LOG.debug("HeapLimitedObjectCache.getCacheEntryFromFS: could not find object = " + cacheKey);
			}
			cacheMiss(4);
		}
		return null;
	}

	/**
	 * Subtracts the size of any replaced entry but does not add the new one. On the put paths,
	 * addFile adds it once the file is written.
	 */
	private void storeCacheEntry(String key, HeapLimitedCacheEntry entry) {
		if (LOG.isDebugEnabled()) {
			LOG.debug(" putting entry into cache:: " + entry.key);
		}
		HeapLimitedCacheEntry oldEntry = null;
		int cacheSize = 0;
		long memUsed = 0;
		synchronized (cache) {
			oldEntry = (HeapLimitedCacheEntry) cache.put(key, entry);
			cacheSize = cache.size();
			if (oldEntry != null) {
				memoryUsed = memoryUsed - oldEntry.getEstimatedObjectSize();
			}
			memUsed = memoryUsed;
		}
		if (LOG.isDebugEnabled()) {
			if (oldEntry == null) {
				LOG.debug("HeapLimitedObjectCache.storeCacheEntry: added key " + key + " there are now " + cacheSize
						+ " items in the cache table, and memory used = " + memUsed);
			}
			else {
				LOG.debug("HeapLimitedObjectCache.storeCacheEntry: replaced key " + key + " there are now " + cacheSize
						+ " items in the cache table, and memory used = " + memUsed);
			}
		}
	}

	/**
	 * A missing key leaves memoryUsed unchanged.
	 */
	private void removeCacheEntry(String key) {
		HeapLimitedCacheEntry oldEntry = null;
		int cacheSize = 0;
		synchronized (cache) {
			oldEntry = (HeapLimitedCacheEntry) cache.remove(key);
			cacheSize = cache.size();
			if (oldEntry != null) {
				memoryUsed = memoryUsed - oldEntry.getEstimatedObjectSize();
			}
		}
		if (LOG.isDebugEnabled()) {
			if (oldEntry == null) {
				LOG.debug("HeapLimitedObjectCache.removeCacheEntry: Key : " + key + " was not found in the cache table. "
						+ " There are now " + cacheSize + " items in the cache table  ");
			}
			else {
				LOG.debug("HeapLimitedObjectCache.removeCacheEntry: removed key " + key + ". There are now " + cacheSize
						+ " items in the cache table ");
			}
		}
	}

	/**
	 * Retrieve a cached object from the cache with the specified key; if no
	 * cached object with the key is present, or the object is invalidated,
	 * return null.
	 */
	@Override
	public Object getSimpleObject(String key) throws ApplicationException {
		CacheEntry entry = null;
		Object cachedObject = null;
		if (LOG.isDebugEnabled()) {
			LOG.debug("HeapLimitedObjectCache.getSimpleObject: key = " + key);
		}
		// Memory is checked first. The file system is consulted only when the key is absent from
		// memory.
		if ((entry = getCacheEntryFromMemory(key)) != null) {
			if (LOG.isDebugEnabled()) {
				LOG.debug("HeapLimitedObjectCache.getSimpleObject: found object = " + key + " checking the entry");
			}
			entry = validateCacheEntry(entry);
		}
		else {
			if (LOG.isDebugEnabled()) {
				LOG.debug("HeapLimitedObjectCache.getSimpleObject: didn't find object = " + key + " checking on fs");
			}
			entry = this.getCacheEntryFromFS(key);
		}
		if (entry != null) {
			cachedObject = entry.cachedObject;
			// Remembers the size of the object most recently returned, for getCachedObjectSize().
			cachedObjSize = ((HeapLimitedCacheEntry) entry).getEstimatedObjectSize();
		}
		return cachedObject;
	}

	/**
	 * Cache a simple object under the specified key for the specified time to
	 * live (ms)
	 * 
	 * @param key
	 * @param object
	 * @param ttl
	 */
	@Override
	public void putSimpleObject(String key, Object object, long ttl) throws ApplicationException {
		// a ttl of 0 means no caching
		if (ttl != 0L) {
			// Makes room before storing, so the new entry's size is not yet counted. memoryUsed
			// can exceed maxMemUsed until the next put.
			ensureRoomInMemory();
			if (LOG.isDebugEnabled()) {
				LOG.debug("HeapLimitedObjectCache.putSimpleObject: key = " + key);
			}
			HeapLimitedCacheEntry entry = (HeapLimitedCacheEntry) this.createNewCacheEntry(key, object, ttl);
			storeCacheEntry(key, entry);
			addFile(entry);
		}
	}

	/**
	 * Cache a managed object, with version verification, under the specified
	 * key for the specified time to live (ms).
	 * 
	 * @param key
	 * @param object
	 * @param ttl
	 */
	@Override
	protected void putManagedObjectInternal(String key, ManagedObject object, long ttl) throws ApplicationException {
		if (ttl != 0L) {
			ensureRoomInMemory();
			if (LOG.isDebugEnabled()) {
				LOG.debug("HeapLimitedObjectCache.putManagedObjectInternal: key = " + key);
			}
			HeapLimitedCacheEntry entry = (HeapLimitedCacheEntry) this.createNewCacheEntryWithVersion(key, object, ttl);
			storeCacheEntry(key, entry);
			addFile(entry);
		}
	}

	/**
	 * Create a new cache entry object which can track currently cached object
	 * size.
	 */
	@Override
	protected CacheEntry newCacheEntry() {
		return new HeapLimitedCacheEntry();
	}

	/**
	 * Remove a cached object from the memory cache and underlying file system
	 * 
	 * @param key
	 */
	@Override
	public void removeSimpleObject(String key) {
		if (LOG.isDebugEnabled()) {
			LOG.debug("HeapLimitedObjectCache.removeSimpleObject: key = " + key);
		}
		// The file is removed before the memory entry.
		removeFile(key);
		this.removeCacheEntry(key);
	}

	/**
	 * Estimated bytes held by in-memory entries, not an exact heap measurement.
	 */
	public long getCacheInfo() {
		return memoryUsed;
	}

	public long getCachedObjectSize() {
		return cachedObjSize;
	}

	/**
	 * Looks only in memory and never falls back to the file system. A key held only on disk yields
	 * null.
	 */
	public Object getObjectFromCache(String key) throws ApplicationException {
		CacheEntry entry = null;
		Object cachedObject = null;
		if (LOG.isDebugEnabled()) {
			LOG.debug("HeapLimitedObjectCache.getSimpleObject: key = " + key);
		}
		if ((entry = getCacheEntryFromMemory(key)) != null) {
			if (LOG.isDebugEnabled()) {
				LOG.debug("HeapLimitedObjectCache.getSimpleObject: found object = " + key + " checking the entry");
			}
			entry = validateCacheEntry(entry);
		}
		if (entry != null) {
			cachedObject = entry.cachedObject;
			cachedObjSize = ((HeapLimitedCacheEntry) entry).getEstimatedObjectSize();
		}
		return cachedObject;
	}

	public String lastRemovedEntryKey() {
		return lastRemovedEntryKey;
	}

	/**
	 * Answers only from memory and returns null when the fragment is not held there. With
	 * loadFragment, the cached object must be a String. Remaining TTL is 0 once elapsed and -1 for
	 * entries that never expire.
	 */
	@Override
	public RenderedManagedObject getRenderedManagedObjectData(RenderedManagedObjectCacheKey key, boolean loadFragment)
			throws ApplicationException {

		RenderedManagedObject renderedMO = null;
		HeapLimitedCacheEntry entry = null;
		String hashedVariationCacheKey = this.getHashedVariationCacheKey(this.getVariationMapCacheKey(key));
		String hashedFragmentKey = RenderedManagedObject.generateDependencySetName(key.getVCMRef(), hashedVariationCacheKey);
		if ((entry = (HeapLimitedCacheEntry) getCacheEntryFromMemory(hashedFragmentKey)) != null) {
			renderedMO = new RenderedManagedObject();
			if (loadFragment) {
				renderedMO.setRenderedHtmlFragment((String) entry.cachedObject);
			}
			renderedMO.setFragmentCacheKey(RenderedManagedObject.generateDependencySetName(key.getVCMRef(), hashedFragmentKey));
			renderedMO.setHashedFragmentCacheKey(hashedFragmentKey);
			renderedMO.setOriginalTTL(entry.ttl);
			renderedMO.setRemainingTTL(entry.getRemainingTTL());
		}
		return renderedMO;
	}

}
