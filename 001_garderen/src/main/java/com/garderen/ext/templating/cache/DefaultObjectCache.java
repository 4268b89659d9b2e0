package com.garderen.ext.templating.cache;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.ext.templating.util.RenderUtil;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * File system backed object cache with an in-memory LRU layer.
 * 
 * The in-memory size limit is read from default.object.cache.max.size
 * (default 25000).
 */
public class DefaultObjectCache extends FileSystemBackedObjectCache implements ICacheInfo
{
	
	public static final String PROPERTY_DEFAULT_EXPIRATION_EXTENSION = "default.object.cache.expiration.extension";
	public static final String PROPERTY_DEFAULT_OBJECT_CACHE_MAX_CACHE_SIZE = "default.object.cache.max.size";
	private static final String CACHE_EXPIRED_TIMESTAMP = "cache_expired_time";
	private static final String RENDERED_FRAGMENT_PREFIX = "r-";
	protected static final long CACHE_ACCESS_INFO_COUNT = 100000;
	private static final int DEFAULT_MAX_CACHE_SIZE = 25000;
	/**
	 * Caps one eviction pass so a single put does bounded work while holding the lock.
	 */
	private static final int MAX_LRU_TO_PROCESS = 1000;

	/**
	 * This is the global expiry mark: entries loaded from file with an older cacheTime are treated
	 * as misses.
	 */
	long cacheExpiredTime;
	private long maxCacheSize;
	/**
	 * cacheMap and lruSortedList must hold the same entries. Every change to either is made under
	 * the lruSortedList monitor, which also guards the TreeSet, since TreeSet is not thread-safe.
	 */
	private final ConcurrentMap<String, CacheEntry> cacheMap = new ConcurrentHashMap<String, CacheEntry>();
	private final SortedSet<CacheEntry> lruSortedList = new TreeSet<CacheEntry>();

	private long cacheAccesses = 0;
	private long cacheHitsFromMemory = 0;
	private long cacheHits = 0;
	private long cacheExpirations = 0;

	private static ContextLogger LOG = LoggingManager.getContextLogger(DefaultObjectCache.class);

	/**
	 * This method initializes the cache lru and in memory settings.
	 *
	 * @throws ApplicationException
	 */
	public void initialize() throws ApplicationException
	{
		super.initialize();

		maxCacheSize = SysUtil.getConfigValLong(
				PROPERTY_DEFAULT_OBJECT_CACHE_MAX_CACHE_SIZE,
				DEFAULT_MAX_CACHE_SIZE);

		// This entry is only a target for the stream read; just its cacheTime is used.
		CacheEntry entry = new CacheEntry();

		try
		{
			File file = getCacheFile(CACHE_EXPIRED_TIMESTAMP, "ser");
			if (LOG.isDebugEnabled())
			{
				LOG.debug("DefaultObjectCache.initialize(): Got the persisted expired timestamp file" + file);
			}
			if (file != null)
			{
				InputStream inputStream = null;
				try
				{
					inputStream = new FileInputStream(file);
					ObjectInputStream objStream = new ObjectInputStream(inputStream);
					readCacheEntryContentsFromStream(entry, objStream);
				}
				finally
				{
					if (inputStream != null)
					{
						try
						{
							inputStream.close();
						}
						catch (IOException e)
						{
							LOG.warn("DefaultObjectCache.initialize(): Error closing FileInputStream("+file+")", e);
						}
					}
				}

				// Reached only when the file was read without error. Otherwise cacheExpiredTime
				// keeps its previous value, 0 on a fresh instance, and no entry counts as globally
				// expired.
				cacheExpiredTime = entry.cacheTime;
			}
		}
		catch (Throwable th)
		{
			// Any failure, including a missing or unreadable file, is logged at debug only, so
			// initialize still completes.
			LOG.debug("DefaultObjectCache.initialize(): Encountered Exception :" + SysUtil.convertExceptionToString(th));
		}
		LOG.debug("DefaultObjectCache.initialize(): Got the persisted expired timestamp :" + cacheExpiredTime);

	}

	/**
	 * Remove All Simple Objects from the Cache
	 *
	 * @throws ApplicationException
	 */
	public void removeAllSimpleObjects() throws ApplicationException
	{
		// This is set before clearing. Files are not deleted; any entry later loaded with a
		// cacheTime older than this value is treated as a miss, which is how the clear reaches the
		// file system layer.
		cacheExpiredTime = System.currentTimeMillis();

		if (LOG.isDebugEnabled())
		{
			LOG.debug("DefaultObjectCache.removeAllSimpleObjects(): Removing all simple objects" + cacheMap.size() + " cache expired time : " + cacheExpiredTime);
		}
		// Both are cleared under the same monitor, so locked readers never see one cleared without
		// the other.
		synchronized (lruSortedList)
		{
			cacheMap.clear();
			lruSortedList.clear();
		}

		try
		{
			File file = getCacheFile(CACHE_EXPIRED_TIMESTAMP, "ser");
			
			/**
			 * Create a new entry to the CacheEntry
			 */
			CacheEntry entry = new CacheEntry();
			
			if (LOG.isDebugEnabled())
			{
				LOG.debug("DefaultObjectCache.removeAllSimpleObjects(): Got the persisted expired timestamp file" + file);
			}
			InputStream inputStream = null;
			try
			{
				if (file != null)
				{
					inputStream = new FileInputStream(file);
					ObjectInputStream objStream = new ObjectInputStream(inputStream);
					readCacheEntryContentsFromStream(entry, objStream);
				}
			}
			catch (Throwable th)
			{
				LOG.debug("DefaultObjectCache.removeAllSimpleObjects(): Encountered Exception while reading expired timestamp" + SysUtil.convertExceptionToString(th));
			}
			finally
			{
				if (inputStream != null)
				{
					try
					{
						inputStream.close();
					}
					catch (IOException e)
					{
						LOG.warn("DefaultObjectCache.removeAllSimpleObjects(): error closing FileInputStream for expired timestamp file "+ file, e);
					}
				}
			}

			// The previous file's contents, if read, supply the other fields. Only the time and
			// key are replaced before writing.
			entry.cacheTime = cacheExpiredTime;
			entry.key = CACHE_EXPIRED_TIMESTAMP;
			if (LOG.isDebugEnabled())
			{
				LOG.debug("DefaultObjectCache.removeAllSimpleObjects(): adding the new expired timestamp file" + file);
			}
			addFile(entry);
		}
		catch (Throwable th)
		{
			LOG.debug("DefaultObjectCache.removeAllSimpleObjects(): Exception while reading expired timestamp" + SysUtil.convertExceptionToString(th));
		}
	}

	/**
	 * @param entry
	 *            custom cache entry to add to the cache
	 */

	private void addFile(CacheEntry entry)
	{
		// Null file data leaves cacheTime as it was.
		FileData fileData = addFile(entry.key, entry.ttl, entry.cachedObject);

		if(fileData != null){
			entry.cacheTime = fileData.getModTime();
		}
	}

	/**
	 * @param entry
	 *            The custom cache entry that was returned from the file system
	 *            or in-memory cache
	 * @param now
	 *            The time to check the validity of the debug entries
	 * @return true if the entry is expired
	 */

	protected boolean isCacheEntryExpired(CacheEntry entry, long now)
	{
		/*
		 * If we live forever then we are not expired
		 */
		return (entry.ttl != -1) && ((cacheExpiredTime > entry.cacheTime) || (now > (entry.cacheTime + entry.ttl)));
	}

	/**
	 * Returns false without touching lastCheckTime when the entry is no longer in the LRU, for
	 * example after eviction or after replacement by a newer entry for the same key.
	 */
	protected boolean updateLastCheckTime(CacheEntry entry, long time, int mode)
	{
		synchronized (lruSortedList)
		{
			/*
			 * Cache Diagnostic Code.
			 * 
			 * Modes: 0 - comes from loading from the filesystem 1 - comes from
			 * loading from memory 2 - comes from updating from memory (this
			 * doesn't count as a cache hit)
			 */
			if (mode == 0 || mode == 1)
			{
				cacheHit(mode);
			}
			/*
			 * end diagnostic
			 */

			/*
			 * Since the order of the items is based on lastcheckedTime it is
			 * mandatory that we do a remove/update/insert in order to get the
			 * correct ordering. If we just do direct value updates of
			 * lastCheckTime we'll break binary search algorithms.
			 */
			if (lruSortedList.remove(entry))
			{
				entry.lastCheckTime = time;
				lruSortedList.add(entry);
				
				return true;
			}
			else
			{
				if (LOG.isDebugEnabled())
				{				
					LOG.debug("DefaultObjectCache.updateLastCheckTime: cache entry considered defunct: " + entry);
				}
				return false;
			}
		}
	}

	/**
	 * Do whatever accounting is necessary for a cache hit
	 * 
	 * @param mode
	 *            When this is 1 the cache hit came from memory cache hit, if
	 *            not the cache hit came from the file system.
	 */
	protected void cacheHit(int mode)
	{
		cacheAccesses++;
		cacheHits++;
		if (mode == 1)
		{
			cacheHitsFromMemory++;
		}
		cacheDiagnostic();
	}

	/**
	 * Do whatever accounting is necessary for a cache miss
	 * 
	 * @param reason
	 *            3 when the cache miss came from an expired entry, 4 for 'not
	 *            found'
	 */

	protected void cacheMiss(int reason)
	{
		synchronized (lruSortedList)
		{
			cacheAccesses++;
			if ( reason == 3)
			{
				cacheExpirations++;
			}
		}

		cacheDiagnostic();
	}

	/**
	 * Generate diagnostics from the cache. Returns immediately unless debug
	 * logging is on and enough accesses have been counted.
	 */

	private void cacheDiagnostic()
	{
		if (LOG.isDebugEnabled())
		{
			long localCopyOfCacheAccesses = 0;
			long localCopyOfCacheHits = 0;
			long localCopyOfCacheHitsFromMemory = 0;
			long localCopyOfCacheExpirations = 0;
			long cacheSize = 0;

			// The counters are reset only here, and this runs only with debug on; otherwise they
			// keep growing. Percentages use integer division, so 45,678 hits of 100,000 print as
			// 45%.
			if (cacheAccesses >= CACHE_ACCESS_INFO_COUNT)
			{
				synchronized (lruSortedList)
				{
					localCopyOfCacheAccesses = cacheAccesses;
					localCopyOfCacheHits = cacheHits;
					localCopyOfCacheHitsFromMemory = cacheHitsFromMemory;
					localCopyOfCacheExpirations = cacheExpirations;
					cacheSize = cacheMap.size();

					cacheAccesses = 0;
					cacheHits = 0;
					cacheHitsFromMemory = 0;
					cacheExpirations = 0;
				}

				/*
				 * Print out the cache diagnostic info if there have been more
				 * than cacheAccessInfoCount Accesses
				 */
				if (localCopyOfCacheAccesses > 0)
				{
					LOG.debug("Cache (sz:" + cacheSize + "): Of last " + localCopyOfCacheAccesses + " cache accesses, hit " + localCopyOfCacheHits + " times ("
							+ ((localCopyOfCacheHits * 100) / localCopyOfCacheAccesses) 
							+ "%), hit in memory " + localCopyOfCacheHitsFromMemory + " times ("
							+ ((localCopyOfCacheHitsFromMemory * 100) / localCopyOfCacheAccesses) 
							+ "%), found expired entry "
							+ localCopyOfCacheExpirations + " times ("
							+ ((localCopyOfCacheExpirations * 100) / localCopyOfCacheAccesses) 
							+ "%).");
				}
			}
		}
	}

	/**
	 * Gets an entry from the cache for the specified key.
	 * 
	 * @param key
	 *            The key for the cache entry
	 * @return The cache entry associated with the key
	 * @throws ApplicationException
	 */
	private CacheEntry getCacheEntry(String key) throws ApplicationException
	{

		if (LOG.isDebugEnabled())
		{
			LOG.debug("DefaultObjectCache.getCacheEntry: key = " + key);
		}

		CacheEntry cacheEntry = null;

		CacheEntry entry = cacheMap.get(key);

		if (entry != null)
		{
			if (LOG.isDebugEnabled())
			{
				LOG.debug("DefaultObjectCache.getCacheEntry: found object = " + key + " checking the entry");
			}
			cacheEntry = validateCacheEntry(entry);
		}
		else
		{
			if (LOG.isDebugEnabled())
			{
				LOG.debug("DefaultObjectCache.getCacheEntry: didn't find object = " + key + " checking on fs");
			}
			entry = loadCacheEntryFromFile(key);

			if (entry != null)
			{
				/**
				 * if the file on the file system that was loaded has a creation
				 * time that is before the cache expiration, treat it as not in
				 * the cache
				 */
				if (entry.cacheTime < this.cacheExpiredTime)
				{
					LOG.debug("registering a cache miss:");
					cacheMiss(3);
					return null;
				}

				/* Update the LRU time as well as the cache */
				storeCacheEntry(key, entry);
				// The lock is not held between store and update here, so the entry can leave the
				// LRU in between. A false result returns the loaded entry without the expiry
				// check.
				if (!updateLastCheckTime(entry, System.currentTimeMillis(), 0))
				{
					cacheEntry = entry;
				}
				else
				{
					if (checkNotExpired(entry))
					{
						if (LOG.isDebugEnabled())
						{
							LOG.debug("DefaultObjectCache.getCacheEntry: found object on file system = " + key + " updated cache");
						}
						cacheEntry = entry;
					}
					else
					{
						cacheMiss(3);
					}
				}
			}
			else
			{
				if (LOG.isDebugEnabled())
				{
					LOG.debug("DefaultObjectCache.getCacheEntry: could not find object = " + key);
				}
				cacheMiss(4);
			}
		}

		return cacheEntry;
	}

	/**
	 * Reads a cache entry directly from the file
	 * 
	 * @param key 
	 *            The key for the cache entry
	 * @return A custom cache entry from the file or null if not found
	 * @throws ApplicationException
	 */

	protected CacheEntry getCacheEntryFromFS(String key) throws ApplicationException
	{
		CacheEntry entry = null;
		entry = loadCacheEntryFromFile(key);
		if (entry != null)
		{
			/**
			 * if the file on the file system that was loaded has a creation
			 * time that is before the cache expiration, treat it as not in the
			 * cache
			 */
			if (entry.cacheTime < this.cacheExpiredTime)
			{
				cacheMiss(3);

				if (LOG.isDebugEnabled())
				{
					LOG.debug("DefaultObjectCache.getCacheEntryFromFS: object = " + key + " found on fs but " + "   being marked as cache miss as : "
							+ entry.cacheTime + " cacheExpiredTime:" + this.cacheExpiredTime);
				}
				return null;
			}

			/* Update the LRU time as well as the cache */
			synchronized (lruSortedList)
			{
				/*
				 * Store this in the cache and then check whether it has
				 * expired. If it has, report a miss. Otherwise return the
				 * entry we pulled from the file.
				 */
				storeCacheEntry(key, entry);
				// Java monitors are reentrant, so storeCacheEntry and updateLastCheckTime take the
				// lock already held here. Holding it across store, update and expiry check keeps
				// ensureRoomInMemory from evicting the entry in between.
				if (!updateLastCheckTime(entry, System.currentTimeMillis(), 0))
				{
					return entry;
				}
				else
				{
					if (!checkNotExpired(entry))
					{
						cacheMiss(3);
						return null;
					}
					if (LOG.isDebugEnabled())
					{
						LOG.debug("DefaultObjectCache.getCacheEntryFromFS: found object on file system = " + key + " updated cache");
					}
					
				}
			}
		}
		else
		{
			if (LOG.isDebugEnabled())
			{
				LOG.debug("DefaultObjectCache.getCacheEntryFromFS: could not find object = " + key);
			}
			cacheMiss(4);
		}
		return entry;

	}

	/**
	 * Reads a cache entry directly from the in-memory cache
	 * 
	 * @param key
	 *            The key for the cache entry
	 * @return A custom cache entry from the in-memory cache pool
	 */
	protected CacheEntry getCacheEntryFromMemory(String key)
	{
		// There is no expiry check and no LRU update here, so the entry may be expired and its
		// recency is not refreshed.
		return cacheMap.get(key);
	}

	/**
	 * Inserts an entry in the cache referenced by the given key.
	 * 
	 * @param key
	 *            The key for the cache entry
	 * @param entry
	 *            The cache entry to store
	 */
	private void storeCacheEntry(String key, CacheEntry entry)
	{
		synchronized (lruSortedList)
		{
			CacheEntry oldEntry = cacheMap.put(key, entry);
			if (oldEntry != null)
			{

				if (LOG.isDebugEnabled())
				{
					LOG.debug("DefaultObjectCache.storeCacheEntry: found old entry key " + oldEntry + " removing from lruSortedList");
				}

				// A replaced key must leave the LRU too, or the set would hold two entries for one
				// key and outgrow cacheMap.
				if (!lruSortedList.remove(oldEntry))
				{
					LOG.error("DefaultObjectCache.storeCacheEntry: error removing oldEntry from LRU " + oldEntry + " was not found in the LRU");

					// The sorted lookup missed the old entry, so the set is scanned linearly by
					// key. Finding the very same object by scan means the set's ordering no longer
					// matches its contents.
					ArrayList<CacheEntry> removeList = new ArrayList<CacheEntry>();
					for (CacheEntry actualLRUEntry : lruSortedList)
					{
						if (actualLRUEntry.key.equals(oldEntry.key))
						{
							if (actualLRUEntry != oldEntry)
							{
								LOG.error("DefaultObjectCache.storeCacheEntry: attempting to remove entry " + oldEntry + " but what was in LRU was " + actualLRUEntry
										+ " and what" + " was passed in to store as new entry is " + entry);
								removeList.add(actualLRUEntry);
							}
							else
							{
								LOG.error("DefaultObjectCache.storeCacheEntry: sorting is broken!!!");
							}
						}
					}

					for (CacheEntry cacheEntry : removeList)
					{
						lruSortedList.remove(cacheEntry);
					}

					printDiscrepancies();
				}

			}
			// The new entry is added even when the old one could not be removed.
			lruSortedList.add(entry);

			if (LOG.isDebugEnabled())
			{
				LOG.debug("DefaultObjectCache.storeCacheEntry: added key " + key + " there are now " + cacheMap.size() + " items in the cache table and "
						+ lruSortedList.size() + " items in the lruSortedList");
				printDiscrepancies();
			}
		}
	}

	/**
	 * To remove a specific cache entry from the cache.
	 * 
	 * @param cacheEntry 
	 *            The cache entry to delete from the cache pool
	 */
	private void removeCacheEntry(CacheEntry cacheEntry)
	{
		boolean cacheEntryNotFound = true;
		boolean lruListEntryNotFound = false;
		String key = cacheEntry.key;
		// This method takes no lock of its own. Callers must hold the lruSortedList monitor, as
		// ensureRoomInMemory does, or the TreeSet can be changed concurrently.
		if (!lruSortedList.remove(cacheEntry))
		{
			lruListEntryNotFound = true;
		}
		if (cacheMap.containsKey(key))
		{
			cacheMap.remove(key);
			cacheEntryNotFound = false;
		}

		if (LOG.isDebugEnabled())
		{
			if (cacheEntryNotFound && lruListEntryNotFound)
			{

				LOG.debug("DefaultObjectCache.removeCacheEntry: Element with key: " + key + " was found neither in the cache table nor LRU");
			}
			else if (cacheEntryNotFound)
			{
				StringBuilder sb = new StringBuilder();
				sb.append("DefaultObjectCache.removeCacheEntry: LRU and cache are not in sync.");
				sb.append("Element with key: ").append(key).append(
						" was not found in the cache table but found in the LRU. This element was just removed from the LRU");
				sb.append("There are now ").append(cacheMap.size()).append(" items in the cache table and ").append(lruSortedList.size()).append(
						" items in the lruSortedList");

				LOG.debug(sb.toString());
			}
			else if (lruListEntryNotFound)
			{
				StringBuilder sb = new StringBuilder();
				sb.append("DefaultObjectCache.removeCacheEntry: LRU and cache are not in sync.");
				sb.append("Element with key: ").append(key).append(
						" was found in the cache table but not found in the LRU. This element was just removed from the cache");
				sb.append("There are now ").append(cacheMap.size()).append(" items in the cache table and ").append(lruSortedList.size()).append(
						" items in the lruSortedList");

				LOG.debug(sb.toString());
			}
			else
			{
				LOG.debug("DefaultObjectCache.removeCacheEntry: element with key " + key + " was removed from cache table and LRU. There are now " + cacheMap.size()
						+ " items in the cache table and " + lruSortedList.size() + " items in the lruSortedList");
			}
		}
	}

	/**
	 * To remove a specific cache entry from the cache.
	 * 
	 * @param key
	 *            The key for the cache entry
	 */
	private void removeCacheEntryByKey(String key)
	{
		boolean cacheEntryNotFound = true;
		boolean lruListEntryNotFound = false;

		synchronized (lruSortedList)
		{
			// Removal from the map drives the rest. A key absent from cacheMap leaves the LRU
			// untouched.
			CacheEntry entry = cacheMap.remove(key);

			if (entry != null)
			{
				cacheEntryNotFound = false;
				if (!lruSortedList.remove(entry))
				{
					lruListEntryNotFound = true;
				}
			}

		}
		if (LOG.isDebugEnabled())
		{
			if (cacheEntryNotFound)
			{
				LOG.debug("DefaultObjectCache.removeCacheEntryByKey: Element with key: " + key + " was not found in the cache table. " + " There are now " + cacheMap.size()
						+ " items in the cache table and " + lruSortedList.size() + " items in the lruSortedList");
			}
			else if (lruListEntryNotFound)
			{
				StringBuilder sb = new StringBuilder();
				sb.append("DefaultObjectCache.removeCacheEntryByKey: LRU and cache are not in sync.");
				sb.append("Element with key: ").append(key).append(
						" was found in the cache table but not found in the LRU. This element was just removed from the cache");

				LOG.debug(sb.toString());
				printDiscrepancies();
			}
			else
			{
				LOG.debug("DefaultObjectCache.removeCacheEntryByKey: element with key " + key + " was removed from cache table and LRU. There are now " + cacheMap.size()
						+ " items in the cache table and " + lruSortedList.size() + " items in the lruSortedList");
			}
		}
	}

	private void printDiscrepancies()
	{
		if (!LOG.isDebugEnabled())
		{
			return;
		}

		synchronized (lruSortedList)
		{
			// The full scan runs only when the two sizes differ. Mismatches that leave the counts
			// equal go unreported.
			if (cacheMap.size() != lruSortedList.size())
			{
				Map<String, CacheEntry> foundEntries = new HashMap<String, CacheEntry>();

				if (LOG.isDebugEnabled())
				{
					LOG.debug("DefaultObjectCache.printDiscrepancies (cache size: " + cacheMap.size() + ", lru size" + lruSortedList.size() + "): cache discrepancy");
				}

				for (CacheEntry entry : lruSortedList)
				{

					if (!cacheMap.containsKey(entry.key))
					{
						if (LOG.isDebugEnabled())
						{
							LOG.debug("DefaultObjectCache.printDiscrepancies: entry is missing from cache: " + entry);
						}
					}

					if (foundEntries.containsKey(entry.key))
					{
						if (LOG.isDebugEnabled())
						{
							LOG.debug("DefaultObjectCache.printDiscrepancies: entry is duplicated in LRU cache: " + entry + " original entry " + foundEntries.get(entry.key));
						}
					}
					else
					{
						foundEntries.put(entry.key, entry);
					}
				}

				if (LOG.isDebugEnabled())
				{
					LOG.debug("DefaultObjectCache.printDiscrepancies: LRU contains " + foundEntries.size() + " unique items");
				}

				for (Map.Entry<String, CacheEntry> entry : cacheMap.entrySet())
				{
					if (!lruSortedList.contains(entry.getValue()))
					{
						if (LOG.isDebugEnabled())
						{
							LOG.debug("DefaultObjectCache.printDiscrepancies: entry is missing from lruSortedList: " + entry.getKey());
						}
					}
				}
			}
		}
	}

	/**
	 * @param key
	 *            The key for the cache entry
	 * @param loadFragment
	 *            Decides whether to load the rendered html fragment
	 * @return RenderedManagedObjectData retrieved for the given
	 *         RenderedManagedObjectCacheKey
	 * @throws ApplicationException
	 */

	public RenderedManagedObject getRenderedManagedObjectData(RenderedManagedObjectCacheKey key, boolean loadFragment) throws ApplicationException
	{
		RenderedManagedObject renderedMO = null;

		/**
		 * Getting the hashed cache key for the variation map corresponding
		 * to the asset passed in
		 */
		String hashedVariationCacheKey = getHashedVariationCacheKey(getVariationMapCacheKey(key));

		ManagedObjectVCMRef keyRef = key.getVCMRef();

		String hashedFragmentKey = RenderedManagedObject.generateDependencySetName(keyRef, hashedVariationCacheKey);

		CacheEntry entry = getCacheEntry(hashedFragmentKey);

		// A miss or an expired entry returns null rather than an empty object.
		if (entry != null)
		{
			renderedMO = new RenderedManagedObject();

			if (loadFragment)
			{
				// An entry reached through a fragment key must hold a String; anything else throws
				// ClassCastException here.
				String renderedHtmlFragment = (String) entry.cachedObject;

				if (RenderUtil.fragmentDebugEnabled())
				{
					StringBuilder sb = new StringBuilder();
					sb.append("\r\n<!-- ");
					sb.append("fragmentDebug ");
					sb.append("key=\"" + getVariationMapCacheKey(key) + "\" ");
					sb.append("address=\"" + hashedFragmentKey + "\" ");
					String path = getCacheFile(hashedFragmentKey, "ser").getAbsolutePath();
					if (path != null)
					{
						sb.append("path=\"" + path + "\" ");
					}
					// This value is not clamped and not special-cased for -1, so it can be
					// negative.
					sb.append("remainingTTL=\"" + (entry.cacheTime + entry.ttl - System.currentTimeMillis()) + "\" ");
					String depKey = RenderedManagedObject.generateDependencySetName(key.getVCMRef(), hashedFragmentKey) + "-dependencies";
					sb.append("depKey=\"" + depKey + "\" ");
					String depPath = getCacheFile(depKey, "ser").getAbsolutePath();
					if (depPath != null)
					{
						sb.append("depPath=\"" + depPath + "\" ");
					}
					String compKey = getManagedObjectCacheKey(key.getVCMRef());
					sb.append("compKey=\"" + compKey + "\" ");
					String compPath = getCacheFile(compKey, "ser").getAbsolutePath();
					if (compPath != null)
					{
						sb.append("compPath=\"" + compPath + "\" ");
					}
					String varKey = getVariationMapObjectKey(key.getVCMRef());
					sb.append("varKey=\"" + varKey + "\" ");
					String varPath = getCacheFile(varKey, "ser").getAbsolutePath();
					if (varPath != null)
					{
						sb.append("varPath=\"" + varPath + "\" ");
					}
					sb.append("-->\r\n");
					// The debug comment is prepended, so the returned fragment differs from the
					// cached one.
					renderedHtmlFragment = sb.toString() + renderedHtmlFragment;
				}
				
				renderedMO.setRenderedHtmlFragment(renderedHtmlFragment);
			}
			renderedMO.setFragmentCacheKey(RenderedManagedObject.generateDependencySetName(keyRef, hashedFragmentKey));

			renderedMO.setHashedFragmentCacheKey(hashedFragmentKey);

			renderedMO.setOriginalTTL(entry.ttl);

			long remainingTTL = 0;
			// A ttl of -1 is passed through to mean no expiry.
			if (entry.ttl == -1)
			{
				remainingTTL = -1;
			}
			else
			{
				// Example: ttl 60,000, cacheTime 1,000,000 and now 1,045,000 give 15,000. Once now
				// passes 1,060,000 the value is clamped to 0.
				remainingTTL = (entry.ttl + entry.cacheTime - System.currentTimeMillis());
				if (remainingTTL < 0)
				{
					remainingTTL = 0;
				}
			}

			renderedMO.setRemainingTTL(remainingTTL);
		}

		return renderedMO;
	}

	/**
	 * Inserts a simple obj in the cache referenced by the given key with the
	 * specified ttl.
	 * 
	 * @param key
	 *            the key for the cache entry
	 * 
	 * @param object
	 *            The object to cache
	 * 
	 * @param ttl
	 *            The time-to-live
	 * 
	 * @throws ApplicationException
	 */

	public void putSimpleObject(String key, Object object, long ttl) throws ApplicationException
	{
		// A ttl of 0 stores nothing and leaves any existing memory or file entry for the key
		// untouched. A ttl of -1 means the entry never expires by time.
		if (ttl != 0)
		{
			// Room is made before the store, so the new entry itself is never the one evicted.
			ensureRoomInMemory();

			if (LOG.isDebugEnabled())
			{
				LOG.debug("DefaultObjectCache.putSimpleObject: key = " + key);
			}

			CacheEntry entry = createNewCacheEntry(key, object, ttl);

			storeCacheEntry(key, entry);
			// The entry is stored in memory first, then written to file. addFile then replaces
			// cacheTime with the file's modification time, so expiry counts from the file write.
			addFile(entry);
		}
	}

	protected void putManagedObjectInternal (String key, ManagedObject object, long ttl) throws ApplicationException
	{
		if (ttl != 0)
		{
			ensureRoomInMemory();

			if (LOG.isDebugEnabled())
			{
				LOG.debug("DefaultObjectCache.putManagedObjectInternal: key = " + key);
			}

			CacheEntry entry = createNewCacheEntryWithVersion(key, object, ttl);
	
			storeCacheEntry(key, entry);
			addFile(entry);
		}
	}

	/**
	 * Ensures that the cache is capable of holding at least one more item. It
	 * does this by removing the Least Recently Used items at or beyond
	 * maxCacheSize
	 */

	protected void ensureRoomInMemory()
	{
		int lruSize = 0;

		synchronized (lruSortedList)
		{
			lruSize = lruSortedList.size();

			// Eviction starts at maxCacheSize, not above it. With the defaults, the put that finds
			// 25,000 entries evicts 1,000 and leaves 24,000 before adding its own.
			if (lruSize >= maxCacheSize)
			{
				LOG.warn("DefaultObjectCache.ensureRoomInMemory: cache size exceeded, " + lruSize + " need to make room");

				/*
				 * Evict up to MAX_LRU_TO_PROCESS of the least recently used
				 * entries in one pass.
				 */
				for (int i = 0; i < MAX_LRU_TO_PROCESS && i < lruSize; i++)
				{
					CacheEntry leastRecentlyUsed;
					try
					{
						// first() is the entry that sorts lowest. It throws on an empty set, which
						// ends the loop.
						leastRecentlyUsed = lruSortedList.first();
					}
					catch (Exception e)
					{
						LOG.error("DefaultObjectCache.ensureRoomInLRU: Error encountered while retrieving the first element from the lruSortedList", e);
						LOG.error("There are now " + cacheMap.size() + " items in the cache table and " + lruSortedList.size() + " items in the lruSortedList");

						break;
					}
					if (LOG.isDebugEnabled())
					{
						long now = System.currentTimeMillis();
						LOG.debug("DefaultObjectCache.ensureRoomInMemory: expiring leastRecentlyUsed.key: " + leastRecentlyUsed.key + " last checked = "
								+ (now - leastRecentlyUsed.lastCheckTime) + " ms ago, from the in-memory cache"); 
					}

					// Eviction only drops the entry from memory and the LRU. Its file stays, so a
					// later getCacheEntry can reload it from the file system.
					removeCacheEntry(leastRecentlyUsed);
				}

				lruSize = lruSortedList.size();
				LOG.warn("DefaultObjectCache.ensureRoomInMemory: cache size reduced to " + lruSize);
			}
		}
		/*
		 * Report the current cache size on every call, not only when items
		 * were evicted.
		 */
		if (LOG.isDebugEnabled())
		{
			LOG.debug("DefaultObjectCache.ensureRoomInMemory: LRU cache size currently = " + lruSize);
		}
	}

	/**
	 * This utility API is to get a list of most recently used cache object keys
	 * from the local memory cache
	 * 
	 * @param maxListSize
	 *            The maximum number of elements the returned list should
	 *            contain. This max list size allows user to limit the number of
	 *            object references returned to a smaller subset of the most
	 *            recently used objects in the cache. If the supplied
	 *            maxListSize value is less than 0 an empty list will be
	 *            returned and if the maxListSize value is greater than the
	 *            number of objects in the cache all the objects will be
	 *            returned.
	 * 
	 * @return A Collection containing Strings of the fragment keys that were
	 *         most recently used in the local memory cache.
	 * @throws ApplicationException
	 */

	public Collection<String> getMRUList(int maxListSize) throws ApplicationException
	{
		Collection<String> mruList = null;
		int lruSize = lruSortedList.size();

		if (maxListSize > lruSize)
		{
			if (LOG.isDebugEnabled())
			{
				LOG.debug("DefaultObjectCache.getMRUList: LRU cache size currently = " + lruSize + " is less than requested MRU list size :: " + maxListSize);
			}
			maxListSize = lruSize;
		}

		mruList = new ArrayList<String>();

		List<CacheEntry> tempSortedList = new ArrayList<CacheEntry>();
		synchronized (lruSortedList)
		{
			// The set is copied under the lock so the walk below runs without holding it.
			tempSortedList.addAll(lruSortedList);
		}

		// Start at the end of list
		int index = tempSortedList.size() - 1;
		int mruListSize = 0;
		// loop till maxListSize not reached or end of list not reached
		while ((mruListSize < maxListSize) && (index >= 0))
		{
			CacheEntry mostRecentlyUsed = tempSortedList.get(index);
			if (LOG.isDebugEnabled())
			{
				LOG.debug("mostRecentlyUsed Object Key:  " + mostRecentlyUsed.key + " : " + index);
			}
			// Only fragment keys are returned and counted. maxListSize was capped by the total LRU
			// size, so the result can be shorter than requested. A negative maxListSize returns an
			// empty list.
			if (RenderedManagedObject.isFragmentKey(mostRecentlyUsed.key))
			{
				mruList.add(mostRecentlyUsed.key);
				mruListSize++;
			}
			index--;
		}

		return mruList;
	}

	/**
	 * To remove a specific object from the cache.
	 * 
	 * @param key
	 *            The key for the cache entry
	 */
	public void removeSimpleObject(String key)
	{
		if (LOG.isDebugEnabled())
		{
			LOG.debug("DefaultObjectCache.removeSimpleObject: key = " + key);
		}
		removeFile(key);
		removeCacheEntryByKey(key);
	}
	
	/**
	 * Returns information about the size of the cache
	 * 
	 * @return A two element array of: [ the size of the cache from the lru,
	 * 		the cache size from the in memory cache table. ]
	 */
	public int[] getCacheInfo()
	{
		int cacheSizeInfo[] = new int[2];
		
		// The two sizes are read separately without the lock and can disagree.
		cacheSizeInfo[0] = lruSortedList.size();
		cacheSizeInfo[1] = cacheMap.size();
		
		return cacheSizeInfo;
	}
	
	/**
	 * Checks whether the given cache file is expired, 
	 * but it will not remove the expired cache file
	 * 
	 * @param     cacheFile  cache file path
	 * @return    boolean value, indicates whether the cache file is expired or not
	 *  
	 */
	public boolean isCacheFileExpired(File cacheFile) {
		
		InputStream inputStream = null;
		ObjectInputStream objStream = null;

		try {
			
			if (LOG.isDebugEnabled()) {
				LOG.debug("Processing Cache File : "+cacheFile.getPath());
			}
			
			/**
			 * Getting the File Object for the cache expired Timestamp File
			 * If the given file is of Cache Expired Timestamp file, just return false
			 */
			File cacheExpiredTimestampFile = getCacheFile(CACHE_EXPIRED_TIMESTAMP, "ser");
			// The match is by file name only, so the expiry timestamp file is never reported
			// expired.
			if(cacheExpiredTimestampFile.getName().equals(cacheFile.getName())) {
				return false;
			}
			
			/**
			 * getting last modified time
			 */
			long fileLastModifiedTime = cacheFile.lastModified();
			
			/* Open an I/O stream on this cache file */
			inputStream = new FileInputStream(cacheFile);
			objStream = new ObjectInputStream(inputStream);

			/**
			 * Reading the file contents for Cache Object TTL value
			 */
			Object streamObject = objStream.readObject();
			// Files that hold anything else, or cannot be read, are reported as not expired.
			if (streamObject instanceof DefaultObjectCacheDataWrapper) {
				 DefaultObjectCacheDataWrapper wrapper = (DefaultObjectCacheDataWrapper) streamObject;
				 long ttl = wrapper.ttl;
				 
				if (LOG.isDebugEnabled()) {
					LOG.debug("Cached Object's TTL : "+wrapper.ttl);
				}
				
				 try {
					if (inputStream != null) {
						inputStream.close();
						inputStream = null;
					}
					if (objStream != null) {
						objStream.close();
						objStream = null;
					}
				} catch (IOException e) {
					 //Do nothing
				}
				 
				 // This uses the file's modification time, not a stored cache time. Example: a
				 // file modified at 1,000,000 ms with ttl 60,000 is expired once the clock passes
				 // 1,060,000, or at once if cacheExpiredTime is later than 1,000,000. A ttl of -1
				 // escapes only the first test.
				 return (((ttl != -1) && ((fileLastModifiedTime + ttl) < System
							.currentTimeMillis())) || (fileLastModifiedTime < cacheExpiredTime));	
			}
		} catch (Exception e) {
			if (LOG.isDebugEnabled()) {
				LOG.debug( "Failed to read the Content from Cache file from the file system.", e);
			}
		} finally {
			try {
				if (inputStream != null) {
					inputStream.close();
				}
				if (objStream != null) {
					objStream.close();
				}
			} catch (IOException e1) {
				//Do nothing
			}
		}
		return false;
	}
	
	/**
	 * Gets the cache ttl for a given cache object.
	 * 
	 * @param key
	 *            The key for the cache entry
	 * @throws ApplicationException
	 */
	public long getSimpleObjectTTL(String key) throws ApplicationException
	{
		long ttl;
		CacheEntry  entry = getCacheEntry(key);
		if(entry != null){
			ttl = entry.ttl;
		}else{
			// An absent or expired entry throws rather than returning a sentinel ttl. The lookup
			// also counts as a cache access.
			throw SysUtil.getApplicationException(this, 
					new IllegalArgumentException("Cannot get TTL of uncached object with key:\t" + key));
		}
		
		return ttl;
	}

}
