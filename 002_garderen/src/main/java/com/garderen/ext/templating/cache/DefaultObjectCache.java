/*
 * Keeps cached objects both in an in-memory Hashtable keyed by string and in a TreeSet ordered for
 * least-recently-used eviction, while the inherited file-system layer holds a persistent copy of
 * each entry. Reads look in memory first and otherwise load the entry from disk and put it back
 * into memory. Writes go to memory and then to disk, after evicting a batch of the oldest
 * in-memory entries once the configured size is reached. A global clear deletes no files: it
 * records a clear time and persists it in a dedicated timestamp entry, and lookups treat entries
 * cached before that time as misses. Both collections are guarded by the monitor of the LRU set,
 * which also covers the hit-rate counters logged at debug level.
 */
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
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

/** File-system backed object cache with an in-memory table and an LRU list.
 *
 * This class also implements miscellaneous functions related to cache management:
 *  (1) Listing the most recently used fragment keys in the cache
 *  (2) Removing entries from the cache
 *  (3) Stashing statistics on hit rates on the cache contents
 *  (4) Periodically logging this info at debug level
 *  (5) Removing entries from the cache that are least-recently-used
 */
public class DefaultObjectCache extends FileSystemBackedObjectCache implements ICacheInfo
{
    public static final String PROPERTY_DEFAULT_EXPIRATION_EXTENSION =
            "default.object.cache.expiration.extension";

    /**
     * Configuration key read in initialize for the maximum number of entries kept in memory.
     */
    public static final String PROPERTY_DEFAULT_OBJECT_CACHE_MAX_CACHE_SIZE =
            "default.object.cache.max.size";

    /**
     * Key of the file holding the timestamp when the cache was last cleared.
     */
    private static final String CACHE_EXPIRED_TIMESTAMP = "cache_expired_time";

    private static final String RENDERED_FRAGMENT_PREFIX = "r-";

    /**
     * Number of counted accesses after which cacheDiagnostic logs hit rates and zeroes the
     * counters; the zeroing only happens while debug logging is enabled.
     */
    protected static final long CACHE_ACCESS_INFO_COUNT = 100000;
    private static final int DEFAULT_MAX_CACHE_SIZE = 25000;

    /**
     * Max number of elements that can attempt to be processed at one time by ensureRoomInMemory
     */
    private static final int MAX_LRU_TO_PROCESS = 1000;

    /**
     * In-memory entries by key. Changes that must stay consistent with lruSortedList are made
     * while holding the lruSortedList monitor; single reads rely on the Hashtable's own per-call
     * locking.
     */
    private Hashtable cacheHashtable;
    /**
     * The same entries ordered by the CacheEntry comparison; first() is taken as least recently
     * used and the last element as most recently used. Its monitor is the lock for this class's
     * shared state.
     */
    private TreeSet lruSortedList;
    /**
     * Entry count at or above which ensureRoomInMemory evicts; it is 0 until initialize sets it.
     */
    private long maxCacheSize;
    /**
     * Time of the last global clear, restored from disk in initialize. Entries whose cacheTime is
     * older are treated as expired; 0 means no clear is known, so no entry is rejected on this
     * ground.
     */
    long cacheExpiredTime;

    /**
     * Hit-rate counters for the current diagnostic window; cacheDiagnostic copies and zeroes them
     * once the window is reported.
     */
    private long cacheAccesses;
    private long cacheHitsFromMemory;
    private long cacheHits;
    private long cacheExpirations;

    private static ContextLogger LOG =
            LoggingManager.getContextLogger(DefaultObjectCache.class);

    /**
     * Counters start at zero; maxCacheSize and cacheExpiredTime stay 0 until initialize runs.
     */
    public DefaultObjectCache() {
        this.cacheHashtable = new Hashtable();
        this.lruSortedList = new TreeSet();
        this.cacheAccesses = 0;
        this.cacheHitsFromMemory = 0;
        this.cacheHits = 0;
        this.cacheExpirations = 0;

    }

    /**
     * Runs the parent's initialization first, then loads the size limit and the persisted clear
     * time. Any failure while reading the timestamp file is only logged at debug level and leaves
     * cacheExpiredTime unchanged (0 on a fresh instance), so a missing or unreadable timestamp
     * file does not stop initialization.
     */
    public void initialize() throws ApplicationException {
        super.initialize();

        // DEFAULT_MAX_CACHE_SIZE is passed as the fallback when the property gives no value.
        this.maxCacheSize =
                SysUtil.getConfigValLong(PROPERTY_DEFAULT_OBJECT_CACHE_MAX_CACHE_SIZE,
                                      DEFAULT_MAX_CACHE_SIZE);
        // Holder that readCacheEntryContentsFromStream fills; only its cacheTime is used
        // afterwards.
        DefaultObjectCache.CacheEntry timestampEntry = new DefaultObjectCache.CacheEntry();

        try {
            File timeStampFile = getCacheFile(CACHE_EXPIRED_TIMESTAMP, "ser");

            if (LOG.isDebugEnabled()) {
                LOG.debug("DefaultObjectCache.initialize(): Got the persisted expired timestamp file" +
                            timeStampFile);
            }


            // On a null file the read is skipped and the clear time keeps its previous value.
            if (timeStampFile != null) {
                InputStream inputStream = null;
                try {
                    inputStream = new FileInputStream(timeStampFile);
                    ObjectInputStream objStream = new ObjectInputStream(inputStream);
                    this.readCacheEntryContentsFromStream(timestampEntry, objStream);
                } finally {
                    try {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                    } catch (IOException e) {
                        LOG.warn("DefaultObjectCache.initialize(): Error closing FileInputStream(" +
                                timeStampFile + ")",
                                e);
                    }
                }
                // Assigned only after the read succeeds; an exception from the read skips this
                // step through the outer catch.
                this.cacheExpiredTime = timestampEntry.cacheTime;
            }
        } catch (Throwable th) {
            LOG.debug("DefaultObjectCache.initialize(): Encountered Exception :"+
            SysUtil.convertExceptionToString(th));
        }
        LOG.debug("DefaultObjectCache.initialize(): Got the persisted expired timestamp :"+
            this.cacheExpiredTime);
    }

    /**
     * Flush all the cache objects from memory and persist the new expired timestamp on disk.
     */
    public void removeAllSimpleObjects() throws ApplicationException {
        // Remove all cache entries
        cacheExpiredTime = System.currentTimeMillis();
        // The clear time is taken before the in-memory structures are emptied. Entries whose files
        // were written before this moment stay on disk, but later lookups reject them by comparing
        // their cacheTime with this value.
        if(LOG.isDebugEnabled()){
             LOG.debug("DefaultObjectCache.removeAllSimpleObjects(): Removing all simple objects"+  cacheHashtable.size() +
             " cache expird time : " + cacheExpiredTime);
        }

        // Replaced with a fresh Hashtable rather than cleared; the LRU set is emptied separately
        // under its own lock.
        cacheHashtable = new Hashtable();
        synchronized (lruSortedList) {
            lruSortedList.clear();
        }

        try {
            // Read the current timestamp entry, then write it back with the new time
            File timeStampFile = getCacheFile(CACHE_EXPIRED_TIMESTAMP, "tmp");
            // The existing timestamp entry is read first, so fields the read fills other than
            // cacheTime and key go into the rewritten entry. A read failure is only logged, and
            // the write still goes ahead with a fresh entry.
            DefaultObjectCache.CacheEntry timestampEntry = new DefaultObjectCache.CacheEntry();
            if (LOG.isDebugEnabled()) {
                LOG.debug("DefaultObjectCache.removeAllSimpleObjects(): Got the persisted expired timestamp file" +
                        timeStampFile);
            }

            InputStream inputStream = null;
            try {
                if (timeStampFile != null) {
                    inputStream = new FileInputStream(timeStampFile);
                    ObjectInputStream objStream = new ObjectInputStream(inputStream);
                    this.readCacheEntryContentsFromStream(timestampEntry, objStream);
                }
            } catch (Throwable th){
                LOG.debug("DefaultObjectCache.removeAllSimpleObjects():" +
                        " Encountered Exception while reading expired timestamp" +
                        SysUtil.convertExceptionToString(th));

            } finally {
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException e) {
                    LOG.warn("DefaultObjectCache.removeAllSimpleObjects():" +
                            " error closing FileInputStream " +
                            "for expired timestamp file " + timeStampFile, e);
                }
            }
            // The new clear time overwrites whatever was read. addFile then replaces the entry's
            // cacheTime with the written file's modification time, but cacheExpiredTime keeps the
            // value taken above.
            timestampEntry.cacheTime   = this.cacheExpiredTime;
            timestampEntry.key = CACHE_EXPIRED_TIMESTAMP;
            if (LOG.isDebugEnabled()) {
                LOG.debug("DefaultObjectCache.removeAllSimpleObjects(): adding the new expired timestamp file" +
                        timeStampFile);
            }
            addFile(timestampEntry);
        } catch (Throwable th){
            LOG.debug("DefaultObjectCache.removeAllSimpleObjects():" +
            " Exception while reading expired timestamp" +
            SysUtil.convertExceptionToString(th));
        }
    }

    /**
     * Writes the entry through the inherited key/ttl/object addFile and, when that returns file
     * data, resets cacheTime to the file's modification time. isCacheFileExpired judges files by
     * lastModified, so this keeps memory and disk on the same clock; a null result leaves
     * cacheTime as it was.
     */
    private void addFile(DefaultObjectCache.CacheEntry timestampEntry) {
        FileData data = addFile(timestampEntry.key, timestampEntry.ttl, timestampEntry.cachedObject);
        if (data != null) {
            timestampEntry.cacheTime = data.getModTime();
        }
    }

    /**
     * An entry with ttl -1 never expires, not even across a global clear. Any other entry is
     * expired if it was cached before the last clear or its ttl has elapsed; for example,
     * cacheTime 1000 with ttl 500 is expired once now exceeds 1500.
     */
    protected boolean isCacheEntryExpired(
            FileSystemBackedObjectCache.CacheEntry entry, long now)
    {
        return ((entry.ttl != -1) && ((cacheExpiredTime > entry.cacheTime) ||(now > entry.cacheTime + entry.ttl)));
    }

    /**
     * Set the last check time of this cached object. This method also updates the lruSortedList.
     * If the entry cannot be found in the LRU list, return false, else return true. If it returns
     * false, the caller should consider the entry to be defunct.
     *
     * Note that the mode parameter is only needed for bookkeeping; it doesn't affect cache
     * operations.
     */
    protected boolean updateLastCheckTime(
            FileSystemBackedObjectCache.CacheEntry entry, long time, int mode)
    {
        boolean result = false;

        synchronized (lruSortedList)
        {
            // Modes 0 and 1 count as hits; any other mode only refreshes the LRU position.
            if (mode == 0 ||
                mode == 1)
                cacheHit(mode);

            // The entry is removed before lastCheckTime changes and added back after it, so if the
            // ordering uses lastCheckTime the TreeSet places the entry by the new value instead of
            // leaving it at a stale position that later remove calls might not find.
            if (lruSortedList.remove(entry)) {
                //add the cache object with updated timestamp
                entry.lastCheckTime = time;
                lruSortedList.add(entry);
                result = true;
            } else {
                if (LOG.isDebugEnabled()) {
                    LOG.debug("DefaultObjectCache.updateLastCheckTime: cache entry considered defunct: " + entry);
                }
                result = false;
            }
        }

        return result;
    }


    /**
     * Counts one access and one hit, plus a memory hit for mode 1, then lets cacheDiagnostic
     * decide whether a report is due.
     */
    protected void cacheHit(int mode)
    {
        cacheAccesses++;
        cacheHits++;
        // mode 1: hit from memory
        if (mode == 1)
            cacheHitsFromMemory++;

        cacheDiagnostic();
    }

    /**
     * Counts one access. Reason 3 (an expired or pre-clear entry) also counts an expiration, while
     * other reasons, such as 4 for a key found nowhere, add only to the access count.
     */
    protected void cacheMiss(int reason)
    {
        cacheAccesses++;
        // reason 3: expired entry
        if (reason == 3)
            cacheExpirations++;
        cacheDiagnostic();


    }

    private void cacheDiagnostic()
    {
        //each CACHE_ACCESS_INFO_COUNT number of accesses, log out information on how many
        //are getting a hit
        if (LOG.isDebugEnabled()&& cacheAccesses >= CACHE_ACCESS_INFO_COUNT)
        {
            // The counters are copied and zeroed together under the lock, so the report covers one
            // consistent window; the logging itself runs after the lock is released.
            long localCopyOfCacheAccesses = 0;
            long localCopyOfCacheHits = 0;
            long localCopyOfCacheHitsFromMemory = 0;
            long localCopyOfCacheExpirations = 0;
            long cacheSize = 0;
            synchronized(lruSortedList)
            {
                localCopyOfCacheAccesses = cacheAccesses;
                localCopyOfCacheHits = cacheHits;
                localCopyOfCacheHitsFromMemory = cacheHitsFromMemory;
                localCopyOfCacheExpirations = cacheExpirations;
                cacheSize = cacheHashtable.size();

                cacheAccesses = 0;
                cacheHits = 0;
                cacheHitsFromMemory = 0;
                cacheExpirations= 0;
            }

            // Guards the divisions. Percentages use integer division, so 85,000 hits out of
            // 100,000 accesses prints 85%.
            if (localCopyOfCacheAccesses > 0) {
                LOG.debug("Cache (sz:" + cacheSize + "): Of last " + (localCopyOfCacheAccesses)
                        + " cache accesses, hit " + localCopyOfCacheHits +
                        " times (" + ((localCopyOfCacheHits*100)/(localCopyOfCacheAccesses))+
                        "%), hit in memory " + localCopyOfCacheHitsFromMemory + " times (" +
                        ((localCopyOfCacheHitsFromMemory*100)/(localCopyOfCacheAccesses))+
                        "%), found expired entry " + localCopyOfCacheExpirations+" times (" +
                        ((localCopyOfCacheExpirations*100)/(localCopyOfCacheAccesses))+
                        "%).");
            }

        }
    }
      /**
       * Get a CacheEntry for the key; also update the LRU.
       * @param key The key of the cache entry to be retrieved
       * @return CacheEntry The cache entry or null if one cannot be found.
       */
      private DefaultObjectCache.CacheEntry getCacheEntry(String key) throws ApplicationException
      {
          if (LOG.isDebugEnabled())
              LOG.debug("DefaultObjectCache.getCacheEntry: key = " + key);

          DefaultObjectCache.CacheEntry result = null;
          // A memory hit is handed to the inherited validateCacheEntry, and its return value
          // becomes the result.
          DefaultObjectCache.CacheEntry temp = (DefaultObjectCache.CacheEntry)cacheHashtable.get(key);
          if (temp != null)
          {
            // The data element was in memory
            if (LOG.isDebugEnabled())
              LOG.debug("DefaultObjectCache.getCacheEntry: found object = " + key + " checking the entry");
            result = validateCacheEntry(temp);
          }
          else
          {
            // data not in memory, let's search in the file system
            if (LOG.isDebugEnabled())
              LOG.debug("DefaultObjectCache.getCacheEntry: didn't find object = " + key + " checking on fs");

            // A disk entry older than the last clear is rejected before it is put into memory, so
            // cleared data is not brought back.
            temp = loadCacheEntryFromFile(key);
            if (temp != null)
            {
                // Check to see if we have a cache miss based on expired cache time
                if (temp.cacheTime < cacheExpiredTime) {
                     LOG.debug("registering a cache miss:");
                     this.cacheMiss(3);
                     return null;
                }
                // found in the file system, update the cache
                storeCacheEntry(key, temp);

                // Mode 0 records a hit that did not come from memory. When the entry is in the
                // LRU, checkNotExpired decides between returning it and counting an expiration
                // miss; the entry stays in memory either way.
                if(!updateLastCheckTime(temp,System.currentTimeMillis(), 0))
                {
                    result = temp;
                }
                else if(checkNotExpired(temp))
                {
                      if (LOG.isDebugEnabled())
                          LOG.debug("DefaultObjectCache.getCacheEntry: found object on file system = " + key + " updated cache");
                    result = temp;
                }else{
                     cacheMiss(3);
                }
            }
            else
            {
                if (LOG.isDebugEnabled())
                    LOG.debug("DefaultObjectCache.getCacheEntry: could not find object = " + key);
                // Reason 4 marks a key found neither in memory nor on disk.
                cacheMiss(4);
            }
          }
          return result;
      }

    /**
      * Get a CacheEntry for the key if it is found on the fileSystem.
      * @param key The key of the cache entry to be retrieved
      * @return CacheEntry The cache entry or null if one cannot be found.
      */
     protected CacheEntry getCacheEntryFromFS(String key) throws ApplicationException
     {
         CacheEntry result = null;

         // Unlike getCacheEntry this never looks in the in-memory table first, so a disk load
         // replaces any entry already held for the key.
         DefaultObjectCache.CacheEntry temp = loadCacheEntryFromFile(key);
         if (temp != null)
         {
             if (temp.cacheTime < cacheExpiredTime) {
                 this.cacheMiss(3);
                 if(LOG.isDebugEnabled())
                 {
                     LOG.debug("DefaultObjectCache.getCacheEntryFromFS: object = " + key + " found on fs but " +
                     		"   being marked as cache miss as : "+ temp.cacheTime +
                     		" cacheExpiredTime:"+cacheExpiredTime);
                 }
                 return null;
             }
             // Storing and refreshing the LRU happen under one hold of the lock, so eviction or
             // replacement by another thread cannot fall between the two steps; the nested
             // synchronized calls re-enter the same monitor.
             synchronized (lruSortedList) {
                 storeCacheEntry(key, temp);
                 if (!updateLastCheckTime(temp,System.currentTimeMillis(), 0))
                 {
                      return temp;
                 }else if(checkNotExpired(temp))
                 {
                     if (LOG.isDebugEnabled())
                         LOG.debug("DefaultObjectCache.getCacheEntryFromFS: found object on file system = " + key + " updated cache");

                   return temp;
                 }
                 // Reached only when the entry is in the LRU but expired; the method then returns
                 // null.
                 cacheMiss(3);
             }
         }
         else
         {
             if (LOG.isDebugEnabled())
                 LOG.debug("DefaultObjectCache.getCacheEntryFromFS: could not find object = " + key);
             cacheMiss(4);
         }
         return result;
    }

    /**
     * Get a CacheEntry for the key if it is found on the memoryCache.
     */
    protected CacheEntry getCacheEntryFromMemory(String key)
    {
        // Plain table lookup with no expiry check, no LRU refresh and no statistics.
        return (DefaultObjectCache.CacheEntry) cacheHashtable.get(key);
    }

    /**
     * Insert the Cache entry into the cache associated with the key.
     */
     private void storeCacheEntry(String key, DefaultObjectCache.CacheEntry cacheEntry) {
         // The table put and the LRU update happen under one lock so the two collections change
         // together.
         synchronized(lruSortedList)
         {
             // Hashtable.put returns the replaced entry, whose LRU node must go before the new one
             // is added; otherwise the LRU would hold two nodes for one key.
             DefaultObjectCache.CacheEntry oldEntry = (DefaultObjectCache.CacheEntry)cacheHashtable.put(key, cacheEntry);
             if(oldEntry != null)
             {
                 if (LOG.isDebugEnabled())
                     LOG.debug("DefaultObjectCache.storeCacheEntry: found old entry key " + oldEntry + " removing from lruSortedList");

                 // A failed remove means the TreeSet did not find oldEntry at the position its
                 // ordering gives, or it was already gone. The fallback scans every node for the
                 // same key and collects those that are a different object; finding oldEntry
                 // itself in the scan means the ordering no longer locates it.
                 if(!lruSortedList.remove(oldEntry))
                 {
                     LOG.error("DefaultObjectCache.storeCacheEntry: error removing oldEntry from LRU "+oldEntry+" was not found in the LRU");
                     // Matches are collected first and removed after the scan, because removing
                     // from the TreeSet while iterating over it would make the iterator throw
                     // ConcurrentModificationException.
                     ArrayList removeList = new ArrayList();
                     Iterator iterator = lruSortedList.iterator();
                     while(iterator.hasNext())
                     {
                         CacheEntry actualLRUEntry = (CacheEntry) iterator.next();
                         if(actualLRUEntry.key.equals(oldEntry.key))
                         {
                             if(actualLRUEntry != oldEntry)
                             {
                                LOG.error("DefaultObjectCache.storeCacheEntry: attempting to remove entry "+oldEntry+" but what was in LRU was "+
                                            actualLRUEntry + " and what"+
                                           " was passed in to store as new entry is "+cacheEntry);
                                removeList.add(actualLRUEntry);
                             }else{
                                 LOG.error("DefaultObjectCache.storeCacheEntry: sorting is broken!!!");
                             }
                         }
                     }

                     iterator = removeList.iterator();
                     while(iterator.hasNext())
                     {
                         DefaultObjectCache.CacheEntry actualLRUEntry = (DefaultObjectCache.CacheEntry) iterator.next();
                         lruSortedList.remove(actualLRUEntry);
                     }
                     printDiscrepancies();
                 }
             }

             // Added only after any old node for the key is gone. The printDiscrepancies call
             // below scans everything when the sizes differ, but only while debug logging is on.
             lruSortedList.add(cacheEntry);

             if (LOG.isDebugEnabled()) {
                 LOG.debug("DefaultObjectCache.storeCacheEntry: added key " + key + " there are now " + cacheHashtable.size() +
                         " items in the cache table and " + lruSortedList.size() + " items in the lruSortedList");
                 printDiscrepancies();
             }
         }
    }

    /**
     * Remove a CacheEntry from the cache and from the LRU.
     * The cacheHashtable and the LRU may be out of sync; this is only logged, no exception is thrown.
     * This method must be called from within a synchronized block itself (i.e. after obtaining a lock
     * on the LRU sorted list).
     */
     private void removeCacheEntry(DefaultObjectCache.CacheEntry cacheEntry)
     {
         // cacheEntryNotFound starts true and is cleared only if the table held the key;
         // lruListEntryNotFound starts false and is set only if the LRU remove fails.
         boolean cacheEntryNotFound = true;
         boolean lruListEntryNotFound = false;

         String key = cacheEntry.key;

         // The LRU remove goes by the entry's ordering, while the table remove goes by key, so a
         // different entry object stored under the same key is also taken out of the table.
         if (!lruSortedList.remove(cacheEntry))
             lruListEntryNotFound = true;

         if (cacheHashtable.containsKey(key))
         {
             cacheHashtable.remove(key);
             cacheEntryNotFound = false;
         }

         if (LOG.isDebugEnabled())
         {
             if(cacheEntryNotFound && !lruListEntryNotFound)
             {
                 StringBuffer sb = new StringBuffer();
                 sb.append("DefaultObjectCache.removeCacheEntry: LRU and cache are not in sync.");
                 sb.append("Element with key: " + key + " was not found in the cache table but found in the LRU. This element was just removed from the LRU");
                 sb.append("There are now " + cacheHashtable.size() + " items in the cache table and " + lruSortedList.size() +
                         " items in the lruSortedList");
                 LOG.debug(sb.toString());
             }else if(cacheEntryNotFound)
             {
                 LOG.debug("DefaultObjectCache.removeCacheEntry: Element with key: " + key + " was found neither in the cache table nor LRU");
             }
             else if (lruListEntryNotFound)
             {
                 StringBuffer sb = new StringBuffer();
                 sb.append("DefaultObjectCache.removeCacheEntry: LRU and cache are not in sync.");
                 sb.append("Element with key: " + key + " was found in the cache table but not found in the LRU. This element was just removed from the cache");
                 sb.append("There are now " + cacheHashtable.size() + " items in the cache table and " + lruSortedList.size() +
                         " items in the lruSortedList");
                 LOG.debug(sb.toString());
             }else
             {
             LOG.debug("DefaultObjectCache.removeCacheEntry: element with key " + key + " was removed from cache table and LRU. There are now " +
                     cacheHashtable.size() + " items in the cache table and " + lruSortedList.size() + " items in the lruSortedList");
             }
         }

     }

    /**
     * Removes by key under the lock. The LRU is touched only when the table had the key, so an LRU
     * node whose key is absent from the table stays. Logging runs after the lock is released, so
     * the sizes it prints may already have changed.
     */
    private void removeCacheEntryByKey(String key)
    {
        boolean cacheEntryNotFound = true;
        boolean lruListEntryNotFound = false;

        DefaultObjectCache.CacheEntry entry = null;

        synchronized (lruSortedList)
        {
            if (cacheHashtable.containsKey(key))
            {
                entry = (DefaultObjectCache.CacheEntry) cacheHashtable.remove(key);
                cacheEntryNotFound = false;
                if (entry != null && !lruSortedList.remove(entry))
                    lruListEntryNotFound = true;
            }
        }

        if(LOG.isDebugEnabled())
        {
             if(cacheEntryNotFound)
             {
                 LOG.debug("DefaultObjectCache.removeCacheEntryByKey: Element with key: " + key + " was not found in the cache table. "+
                         " There are now " + cacheHashtable.size() + " items in the cache table and " + lruSortedList.size() +
                         " items in the lruSortedList");
             }
             else if (lruListEntryNotFound)
             {
                 StringBuffer sb = new StringBuffer();
                 sb.append("DefaultObjectCache.removeCacheEntryByKey: LRU and cache are not in sync.");
                 sb.append("Element with key: " + key + " was found in the cache table but not found in the LRU. This element was just removed from the cache");
                 LOG.debug(sb.toString());
                 printDiscrepancies();
             }else{
                 LOG.debug("DefaultObjectCache.removeCacheEntryByKey: element with key " + key + " was removed from cache table and LRU. There are now " +
                         cacheHashtable.size() + " items in the cache table and " + lruSortedList.size() + " items in the lruSortedList");
             }
        }

    }

    /**
     * Debug-only consistency check run under the lock, and only when the two sizes differ. It logs
     * LRU nodes whose key is not in the table, keys that appear more than once in the LRU, and
     * table entries the LRU does not contain.
     */
    private void printDiscrepancies() {
        if (!LOG.isDebugEnabled()) return;

        synchronized (lruSortedList) {
            if (cacheHashtable.size() != lruSortedList.size()) {
                // Maps each key to the first LRU node seen with it, so later nodes with the same
                // key are reported as duplicates of that one.
                Hashtable foundEntries = new Hashtable();
                if (LOG.isDebugEnabled()) {
                   LOG.debug("DefaultObjectCache.printDiscrepancies (cache size: " + cacheHashtable.size() +
                                    ", lru size" + lruSortedList.size() +
                                   "): cache discrepancy");
                }
                Iterator iterator = lruSortedList.iterator();
                while(iterator.hasNext())
                {
                    DefaultObjectCache.CacheEntry entry = (DefaultObjectCache.CacheEntry) iterator.next();
                    if(!cacheHashtable.containsKey(entry.key)) {
                        if(LOG.isDebugEnabled()) LOG.debug("DefaultObjectCache.printDiscrepancies: entry is missing from cache: " + entry);
                    }

                    if (foundEntries.containsKey(entry.key)) {
                        if(LOG.isDebugEnabled()) {
                            LOG.debug("DefaultObjectCache.printDiscrepancies: entry is duplicated in LRU cache: " + entry + " original entry " + foundEntries.get(entry.key));
                        }
                    } else {
                        foundEntries.put(entry.key, entry);
                    }
                }
                if (LOG.isDebugEnabled()) {
                    LOG.debug("DefaultObjectCache.printDiscrepancies: LRU contains " + foundEntries.size() + " unique items");
                }

                Enumeration enu = cacheHashtable.keys();
                while(enu.hasMoreElements())
                {
                    String key = (String)enu.nextElement();
                    DefaultObjectCache.CacheEntry entry = (DefaultObjectCache.CacheEntry) cacheHashtable.get(key);
                    if(!lruSortedList.contains(entry)) {
                        if (LOG.isDebugEnabled()) LOG.debug("DefaultObjectCache.printDiscrepancies: entry is missing from lruSortedList: " + key);
                    }
                }
            }
        }
    }

    /**
     * Derives the fragment's storage key from the request's variation key and the managed object's
     * reference, then looks it up through getCacheEntry, which updates statistics and the LRU
     * position. Returns null when no usable entry exists; otherwise it returns a
     * RenderedManagedObject with keys and TTL data, and with the HTML only when loadFragment is
     * true.
     */
    public RenderedManagedObject getRenderedManagedObjectData(RenderedManagedObjectCacheKey key, boolean loadFragment)
    throws ApplicationException
    {
        RenderedManagedObject renderedMO = null;
        String hashedVariationCacheKey = getHashedVariationCacheKey(getVariationMapCacheKey(key));
        ManagedObjectVCMRef keyRef = key.getVCMRef();
        String hashedFragmentKey = RenderedManagedObject.generateDependencySetName(keyRef, hashedVariationCacheKey);
        DefaultObjectCache.CacheEntry entry = this.getCacheEntry(hashedFragmentKey);

        if (entry != null) {
            renderedMO = new RenderedManagedObject();
            if (loadFragment) {
                // The cached object under a fragment key is expected to be the rendered HTML
                // String; any other type fails this cast.
                String renderedHtmlFragment = (String) entry.cachedObject;
            // With fragment debugging on, an HTML comment is placed before the fragment, naming
            // the keys and cache file paths for the fragment, its dependencies, the managed object
            // and its variation map.
            if (RenderUtil.fragmentDebugEnabled()) {
                StringBuilder sb = new StringBuilder();
                sb.append("\r\n<!-- ");
                sb.append("fragmentDebug ");
                sb.append("key=\""+getVariationMapCacheKey(key)+"\" ");
                sb.append("address=\""+hashedFragmentKey+"\" ");
                String path = getCacheFile(hashedFragmentKey, "ser").getAbsolutePath();
                if (path != null) {
                    sb.append("path=\""+path+"\" ");
                }
                // Computed without the -1 and zero handling used for setRemainingTTL below.
                sb.append("remainingTTL=\""+(entry.cacheTime + entry.ttl - System.currentTimeMillis())+"\" ");
                String depKey = RenderedManagedObject.generateDependencySetName(key.getVCMRef(), hashedFragmentKey)+"-dependencies";
                sb.append("depKey=\""+depKey+"\" ");
                String depPath = getCacheFile(depKey, "ser").getAbsolutePath();
                if (depPath != null) {
                    sb.append("depPath=\""+depPath+"\" ");
                }
                String compKey = this.getManagedObjectCacheKey(key.getVCMRef());
                sb.append("compKey=\""+compKey+"\" ");
                String compPath = getCacheFile(compKey, "ser").getAbsolutePath();
                if (compPath != null) {
                    sb.append("compPath=\""+compPath+"\" ");
                }
                String varKey = this.getVariationMapObjectKey(key.getVCMRef());
                sb.append("varKey=\""+varKey+"\" ");
                String varPath = getCacheFile(varKey, "ser").getAbsolutePath();
                if (varPath != null) {
                    sb.append("varPath=\""+varPath+"\" ");
                }
                sb.append("-->\r\n");
                renderedHtmlFragment = sb.toString() + renderedHtmlFragment;
            }
                renderedMO.setRenderedHtmlFragment(renderedHtmlFragment);
            }
            // This key is built from the hashed fragment key, not from the hashed variation key
            // used for the lookup.
            renderedMO.setFragmentCacheKey(RenderedManagedObject.generateDependencySetName(keyRef, hashedFragmentKey));
            renderedMO.setHashedFragmentCacheKey(hashedFragmentKey);
            renderedMO.setOriginalTTL(entry.ttl);
            long remainingTTL = 0;

            // A ttl of -1 passes through as "no expiry"; otherwise the time left is clamped at 0.
            // For ttl 60000 and cacheTime 1,000,000, a call at 1,045,000 gives 15000 and one at
            // 1,070,000 gives 0.
            if (entry.ttl == -1) {
                remainingTTL = -1;
            } else {
                remainingTTL = (entry.ttl + entry.cacheTime) - System.currentTimeMillis();
                if (remainingTTL < 0)
                    remainingTTL = 0;
            }
            renderedMO.setRemainingTTL(remainingTTL);
        }
        return renderedMO;
    }

    /**
     * A ttl of 0 stores nothing. Otherwise room is made before the store, so this call never
     * evicts its own new entry; the entry then goes to memory and to disk, and addFile aligns its
     * cacheTime with the file's modification time.
     */
    public void putSimpleObject(String key, Object object, long ttl) throws ApplicationException
    {
        if (ttl != 0) {
            ensureRoomInMemory();

            if (LOG.isDebugEnabled())
                LOG.debug("DefaultObjectCache.putSimpleObject: key = " + key);

            DefaultObjectCache.CacheEntry entry = createNewCacheEntry(key, object, ttl);

            storeCacheEntry(key, entry);
            addFile(entry);
        }

    }

    /**
     * Same flow as putSimpleObject, except the entry is built with createNewCacheEntryWithVersion
     * from a managed object.
     */
    protected void putManagedObjectInternal(String key, ManagedObject mo, long ttl)
        throws ApplicationException
    {
        if (ttl != 0)
        {
            ensureRoomInMemory();

            if (LOG.isDebugEnabled())
                LOG.debug("DefaultObjectCache.putManagedObjectInternal: key = " + key);

            DefaultObjectCache.CacheEntry entry = createNewCacheEntryWithVersion(key, mo, ttl);

            storeCacheEntry(key, entry);
            addFile(entry);
        }
    }

    /**
     * Evicts from memory only; the evicted entries' files stay on disk, and a later lookup can
     * load them back.
     */
    protected void ensureRoomInMemory(){
        int lruSize = 0;
        synchronized(lruSortedList)
        {
            lruSize = lruSortedList.size();
            // Triggers at or above the limit and evicts a batch, not just one entry. With the
            // default limit of 25000 and 25000 entries, the 1000 oldest go, leaving 24000; the
            // batch is also capped by the current size.
            if (lruSize >= maxCacheSize)
            {
                LOG.warn("DefaultObjectCache.ensureRoomInMemory: cache size exceeded, " + lruSize + " need to make room");

                for (int i = 0; (i < MAX_LRU_TO_PROCESS && i < lruSize); i++)
                {
                    DefaultObjectCache.CacheEntry leastRecentlyUsed;
                    try{
                        // TreeSet.first() throws NoSuchElementException on an empty set; the loop
                        // then stops instead of failing the put.
                        leastRecentlyUsed = (DefaultObjectCache.CacheEntry) lruSortedList.first();
                    }catch(Exception e){
                        LOG.error("DefaultObjectCache.ensureRoomInLRU: Error encountered while retrieving the first element from the lruSortedList",e);
                        LOG.error("There are now " + cacheHashtable.size() + " items in the cache table and " + lruSortedList.size() +
                                " items in the lruSortedList");
                        break;
                    }

                    if (LOG.isDebugEnabled())
                    {
                        long now = System.currentTimeMillis();

                        LOG.debug("DefaultObjectCache.ensureRoomInMemory: expiring leastRecentlyUsed.key: " + leastRecentlyUsed.key +
                                " last checked = " + (now - leastRecentlyUsed.lastCheckTime) + " ms ago, from the in-memory cache");
                    }
                    // Runs under the lock held here, as removeCacheEntry requires.
                    removeCacheEntry(leastRecentlyUsed);
                }

                lruSize = lruSortedList.size();
                LOG.warn("DefaultObjectCache.ensureRoomInMemory: cache size reduced to " + lruSize);
            }
        }

        if (LOG.isDebugEnabled())
            LOG.debug("DefaultObjectCache.ensureRoomInMemory: LRU cache size currently = " + lruSize);
    }

    /**
     * Return a non-duplicating, thread-safe list of the Most Recently Used fragment keys in the cache. Please note that
     * the method may not return the maxListSize number of elements. This scenario may occur because the lru is
     * being cleared out or if the cache is empty.
     *
     * @param maxListSize the max size of the list to be returned
     * @return A Collection of MRU fragment keys in the cache
     */
    public Collection getMRUList(int maxListSize) throws ApplicationException {

        Collection mruList = null;
        // Read without the lock, so it only bounds the request; the copy taken below is what gets
        // iterated.
        int lruSize = lruSortedList.size();
        if (maxListSize > lruSize)
        {
            if (LOG.isDebugEnabled())
                LOG.debug("DefaultObjectCache.getMRUList: LRU cache size currently = " +
                                lruSize + " is less than requested MRU list size :: " + maxListSize);

            maxListSize = lruSize; //set the lru size to be the max of # elements in the cache
        }

        mruList = new ArrayList();
        List tempSortedList = new ArrayList();

        // To avoid keeping lock on lruSortedList, construct a temp list so we can iterate through it
        // outside of the synchronized block.
        synchronized(lruSortedList)
        {
            tempSortedList.addAll(lruSortedList);
        }

        // Generate a list composed of only rendered fragment keys
        int index = tempSortedList.size() - 1;
        int mruListSize = 0;
        // Walks from the end of the copy, where the most recently used entries sit, toward the
        // start, and keeps only keys that RenderedManagedObject.isFragmentKey accepts. Because
        // other keys are skipped, fewer than maxListSize keys can come back, and a maxListSize of
        // 0 or less gives an empty list.
        while (mruListSize < maxListSize &&  index >= 0)
        {
            DefaultObjectCache.CacheEntry mostRecentlyUsed = (DefaultObjectCache.CacheEntry) tempSortedList.get(index);
            if (LOG.isDebugEnabled())
                LOG.debug("mostRecentlyUsed Object Key:  " + mostRecentlyUsed.key + " : " + index);

            if (RenderedManagedObject.isFragmentKey(mostRecentlyUsed.key)) {
                mruList.add(mostRecentlyUsed.key);
                    mruListSize++;
            }
            index--;
        }
        return mruList;
    }

    /**
     * Remove a single cache object from the cache regardless of whether it is in LRU or not
     */
    public void removeSimpleObject(String key){
        if (LOG.isDebugEnabled())
            LOG.debug("DefaultObjectCache.removeSimpleObject: key = " + key);

        // The file is removed first, then the in-memory entry; a key missing from memory is only
        // logged.
        removeFile(key);

        // Remove the cache entry
        removeCacheEntryByKey(key);
    }

    /**
     * Returns {LRU size, table size}. The two reads are not taken under the lock, so they can
     * briefly disagree.
     */
    public int[] getCacheInfo(){
        int[] cacheSizeInfo = new int[2];
        cacheSizeInfo[0] =  lruSortedList.size();
        cacheSizeInfo[1] = cacheHashtable.size();
        return cacheSizeInfo;
    }

    /**
     * Checks whether the file that is being read is an expired one or valid one..
     * @param cacheFile File that is There in the Cache Folder.
     */

    public boolean isCacheFileExpired(File cacheFile) {
        FileInputStream inputStream = null;
        ObjectInputStream objStream = null;

        try {
            boolean expired = false;

            if (LOG.isDebugEnabled()) {
                LOG.debug("Processing Cache File : "+cacheFile.getPath());
            }

            // The clear-time file itself is never reported as expired; it is recognised by
            // comparing its file name with the timestamp entry's cache file.
            File cacheExpiredTimestampFile = getCacheFile(CACHE_EXPIRED_TIMESTAMP, "tmp");

            if (cacheExpiredTimestampFile.getName().equals(cacheFile.getName())) {
                return expired;  // No need to consider the cache expired time stamp file.
            }

            // The file's modification time is used as the entry's cache time; addFile keeps the
            // two equal for entries written through this class.
            long fileLastModifiedTime = cacheFile.lastModified();
            inputStream = new FileInputStream(cacheFile);
            objStream = new ObjectInputStream(inputStream);
            Object streamObject = objStream.readObject();

            long ttl;
            // Only wrapper objects carry a ttl here; any other content counts as not expired.
            if (streamObject instanceof DefaultObjectCacheDataWrapper) {
                DefaultObjectCacheDataWrapper wrapper = (DefaultObjectCacheDataWrapper) streamObject;
                ttl = wrapper.ttl;
                if (LOG.isDebugEnabled()) {
                    LOG.debug("Cached Object's TTL : "+wrapper.ttl);
                }
            } else {
                return expired;
            }

            // The streams are closed and nulled before the decision, so the finally block does not
            // close them a second time.
            try {
                if (inputStream != null) {
                    inputStream.close();
                    inputStream = null;
                }

                if (objStream != null) {
                    objStream.close();
                    objStream = null;
                }
            } catch (IOException ignore) {
            }

            // Expired when a ttl other than -1 has elapsed since the file was written, or when the
            // file predates the last clear. A file written at 5000 with ttl 1000 is expired once
            // now passes 6000, and unlike isCacheEntryExpired, ttl -1 does not exempt a file from
            // the clear-time test.
            if (ttl != -1 && fileLastModifiedTime + ttl < System.currentTimeMillis())
                expired = true;

            if (fileLastModifiedTime < cacheExpiredTime)
                expired = true;

             return expired;

         } catch (Exception e) {
            // Any read or deserialization failure falls through to return false, reporting the
            // file as not expired.
            if(LOG.isDebugEnabled()) {
                LOG.debug("Failed to read the Content from Cache file from the file system.", e);
            }
         } finally {
             try {
                 if (inputStream != null) {
                     inputStream.close();
                 }
                 if (objStream != null) {
                     objStream.close();
                 }
             } catch (IOException ignore) {
             }
         }

         return false;
    }

    /**
     * Goes through getCacheEntry, so the lookup counts toward hit statistics and may load the
     * entry from disk into memory.
     */
    public long getSimpleObjectTTL(String key) throws ApplicationException {
        DefaultObjectCache.CacheEntry entry = getCacheEntry(key);
        return entry.ttl;
    }
}
