/*
 * Keeps cached objects in memory and also writes each entry as a serialized file in a two-level
 * hashed directory tree under cacheDir. A lookup asks the subclass's memory store first. An entry
 * found there is checked against its backing file at most once per test interval, and against its
 * time to live. If the memory store has no entry, the subclass is asked to load it from disk.
 * Managed-object entries also record their object type's version, and a mismatch evicts them.
 * Subclasses supply the memory store, expiry rule, hit/miss accounting and put logic, and
 * initialize must run before any lookup.
 */
package com.garderen.ext.templating.cache;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.HashUtility;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Object cache that keeps entries in memory and backs them with serialized files on the file system.
 *
 */
public abstract class FileSystemBackedObjectCache extends BaseObjectCache implements ISharableCache
{
//  Caching parameters
  public static final String PROPERTY_DEFAULT_OBJECT_CACHE_FS_INTERVAL = "default.object.cache.fs.interval";

  /**
   * When an entry is found expired, checkNotExpired resets its ttl to the entry's age plus this
   * many milliseconds.
   */
  public static final String PROPERTY_DEFAULT_EXPIRATION_EXTENSION = "default.object.cache.expiration.extension";

//    Cacheing parameters
    public static final String PROPERTY_DEFAULT_OBJECT_CACHE_DIR = "default.object.cache.cacheDir";


    //////////////////////////////////////////////////
    // Defaults..
    //////////////////////////////////////////////////

    protected static final int CACHE_ACCESS_READ_FILE_SYSTEM = 0;

	/**
	 * Access codes passed to cacheHit and cacheMiss; READ_MEMORY marks an entry served without
	 * rechecking its file, and the EXPIRED, DOESNT_EXIST and VERSION_STALE codes report why a
	 * lookup failed.
	 */
	protected static final int CACHE_ACCESS_READ_MEMORY = 1;

	protected static final int CACHE_ACCESS_ENTRY_EXPIRED = 3;
	protected static final int CACHE_ACCESS_ENTRY_DOESNT_EXIST = 4;
	protected static final int CACHE_ACCESS_ENTRY_VERSION_STALE = 5;

	/**
	 * Used when the interval property is unset; it is the shortest gap between two file checks of
	 * the same entry.
	 */
	protected static final int DEFAULT_FS_TEST_INTERVAL_MILLISECONDS = 5000; // 5 seconds

	protected static final int DEFAULT_EXPIRATION_EXTENSION_MILLISECONDS = 30000; // 30 seconds

    protected static final String OBJECT_CACHE_FILE_EXT = "ser";
    protected static final String TEMP_CACHEFILE_PREFIX = "tmp";

    //////////////////////////////////////////////////
    // Members
    //////////////////////////////////////////////////

    protected String cacheDir;

    /**
     * Set by initialize; an entry whose lastCheckTime is within this many milliseconds of now
     * skips the file-system check.
     */
    private long fsTestInterval;
    /**
     * Set by initialize; added to an expired entry's age to form its new ttl.
     */
    private long expirationExtensionTime;

    private static ContextLogger LOG = LoggingManager.getContextLogger(FileSystemBackedObjectCache.class);

    /**
     * Buffer size for the stream that writes cache files.
     */
    private static final int CHUNK_SIZE = 8192;


    //////////////////////////////////////////////////
    // Classes
    //////////////////////////////////////////////////

    static protected class FileData
    {
      /**
       * Length of the serialized temp file, read after the streams close and before the rename.
       */
      long size;
      /**
       * Modification time of the cache file, read after a successful rename.
       */
      long modTime;
      /**
       * Stays null unless the rename succeeds; the finally block in addFile deletes the temp file
       * whenever this is still null.
       */
      File backingFile;

      /**
       * @return long
       */
      public long getSize()
      {
        return size;
      }

      /**
       *
       * @param size long
       */
      public void setSize(long size)
      {
        this.size = size;
      }

      /**
       * @return long
       */
      public long getModTime()
      {
        return modTime;
      }

      /**
       * @param modTime long
       */
      public void setModTime(long modTime)
      {
        this.modTime = modTime;
      }

      /**
       * @return File
       */
      public File getBackingFile()
      {
        return backingFile;
      }

      /**
       * @param backingFile File
       */
      public void setBackingFile(File backingFile)
      {
        this.backingFile = backingFile;
      }


    }

    /**
     * Entries order by lastCheckTime, with key as the tie-breaker, and equals is defined through
     * that order. An entry checked at 100 sorts before one checked at 200. Two entries with the
     * same check time and the same key are equal.
     */
    protected class CacheEntry implements Comparable
    {
        String key;
        /**
         * Set to the creation time for new entries, or to the file's lastModified when loaded from
         * disk; checkForExternalUpdate reloads the entry when the file is newer.
         */
        long cacheTime; // fs-modtime
        Object cachedObject;
        /**
         * -1 for managed objects; otherwise taken from the file wrapper or getTTL. checkNotExpired
         * replaces it when the entry expires.
         */
        long ttl;
        /**
         * Starts at construction time and is compared against fsTestInterval; only the subclass's
         * updateLastCheckTime is expected to advance it.
         */
        long lastCheckTime;

        protected CacheEntry()
        {
            lastCheckTime = System.currentTimeMillis();
        }

        // The version of this objects object type when the object was cached
        // used to determine if the cache entry is still valid.
        // Loaded for ManagedObjects only.
        String version = null;

        public boolean equals(Object o)
        {
            return this.compareTo(o) == 0;
        }

        public int compareTo(Object o)
        {
            CacheEntry ce = (CacheEntry)o;

            // Compares ttl-independent fields only: equal check times fall back to key order, and
            // otherwise the later check sorts higher.
            return ce.lastCheckTime == lastCheckTime ?
                    key.compareTo(ce.key) :
                    (lastCheckTime > ce.lastCheckTime ? 1 : -1);
        }

        public String toString()
        {
            return "([" + key + "]: t:" + cacheTime + " lct:" + lastCheckTime + " ttl:" + ttl + ")";
        }
    }

    //////////////////////////////////////////////////
    // Methods
    //////////////////////////////////////////////////

    /**
	 * Initializes the cache.
	 *
	 * @throws com.garderen.as.client.exception.ApplicationException ApplicationException
	 * @see com.garderen.as.client.exception.ApplicationException
	 */
    public void initialize() throws ApplicationException
    {
      // When the properties are absent, the defaults are a 30 s extension, a 5 s file-check
      // interval and the working directory.
      expirationExtensionTime = SysUtil.getConfigValLong(PROPERTY_DEFAULT_EXPIRATION_EXTENSION,
                                                         DEFAULT_EXPIRATION_EXTENSION_MILLISECONDS);
      fsTestInterval = SysUtil.getConfigValLong(PROPERTY_DEFAULT_OBJECT_CACHE_FS_INTERVAL,
                                                DEFAULT_FS_TEST_INTERVAL_MILLISECONDS);
      cacheDir = SysUtil.getConfigVal(PROPERTY_DEFAULT_OBJECT_CACHE_DIR,SysUtil.getWorkingDir());
      super.initialize();
    }


    /**
	 * Retrieves a managed object from the cache.
	 *
	 * @param key ManagedObjectVCMRef
	 * @return ManagedObject
	 * @throws com.garderen.as.client.exception.ApplicationException ApplicationException
	 * @see com.garderen.as.client.exception.ApplicationException
	 */
	public ManagedObject getManagedObject(ManagedObjectVCMRef key)
		throws ApplicationException
	{
        // Prefixing the current stage name keeps one stage's copy of a reference apart from
        // another's; stage "S" and ref text "R1" give key "SR1".
        String localKey = SysUtil.getCurrentStageName() + key.toString();
        Object o = getManagedObjectInternal(localKey);

        if (o == null)
        {
          if (LOG.isDebugEnabled())
          {
            LOG.debug("Item with key " + localKey + " not in the cache");
          }
          return null;
        }

        return (ManagedObject) o;
	}

  /**
   * Serves from memory after validation, or from disk when memory has no entry. It then requires a
   * matching type version. Every failure path returns null, and a stale version also records a
   * miss and removes the object.
   */
  private ManagedObject getManagedObjectInternal(String key) throws ApplicationException
  {
    if (LOG.isDebugEnabled()) LOG.debug("FileSystemBackedObjectCache.getManagedObjectInternal: key = " + key);

    CacheEntry entry = getCacheEntryFromMemory(key);

    if (entry != null)
    {
      if (LOG.isDebugEnabled()) LOG.debug("FileSystemBackedObjectCache.getManagedObjectInternal: found object = " + key + " checking the entry");
      // May return null if the backing file vanished or the entry expired; the version check below
      // is then skipped.
      entry = validateCacheEntry(entry);
    }
    else
    {
      if (LOG.isDebugEnabled()) LOG.debug("FileSystemBackedObjectCache.getManagedObjectInternal: didn't find object = " + key + " checking on fs");
      entry = getCacheEntryFromFS(key);
    }

    if (entry != null)
    {
      if (cacheEntryVersionCorrect(entry))
      {
        if (LOG.isDebugEnabled()) LOG.debug("FileSystemBackedObjectCache.getManagedObjectInternal: found object = " + key + " with correct version. entry checked out");
        return (ManagedObject) entry.cachedObject;
      }
      else
      {
         if (LOG.isDebugEnabled()) LOG.debug("FileSystemBackedObjectCache.getManagedObjectInternal: Found object for key " + key +
         " but its version, '" + entry.version + "' is stale. Removing stale copy from cache");
         cacheMiss(CACHE_ACCESS_ENTRY_VERSION_STALE);
         // Rebuilds the reference from the cache key; if that yields null, the stale entry is not
         // removed here.
         ManagedObjectVCMRef moRef = getManagedObjectVCMRefFromCacheKey(key);

         if (moRef != null) removeManagedObject(moRef);
      }
    }

    return null;
  }

	/**
	 * Stores a managed object in the cache.
	 *
	 * @param mo ManagedObject
	 * @throws com.garderen.as.client.exception.ApplicationException ApplicationException
	 * @see com.garderen.as.client.exception.ApplicationException
	 */
	public void putManagedObject(ManagedObject mo)
		throws ApplicationException
	{
          // The raw content-management id string becomes the value of the reference-to-id mapping
          // stored below.
          String key = mo.getContentManagementId().toString();

          String localKey = this.getManagedObjectCacheKey(mo.getContentManagementId());
          putManagedObjectInternal(localKey,mo,-1);
          // A second, stage-prefixed entry keyed by the object's reference maps that reference to
          // the id string stored under key.
          String localRefKey = SysUtil.getCurrentStageName() + this.getCacheKey(mo.getManagedObjectRef());
          putSimpleObject(localRefKey,key);
	}

  /**
   * Same memory-then-disk path as getManagedObjectInternal but without a version check; returns
   * null on any miss or failed validation.
   */
  public Object getSimpleObject(String key) throws ApplicationException
  {
    Object cachedObject = null;
    if (LOG.isDebugEnabled()) LOG.debug("FileSystemBackedObjectCache.getSimpleObject: key = " + key);

    CacheEntry entry = getCacheEntryFromMemory(key);

    if (entry != null)
    {
      if (LOG.isDebugEnabled()) LOG.debug("FileSystemBackedObjectCache.getSimpleObject: found object = " + key + " checking the entry");
      entry = validateCacheEntry(entry);
    }
    else
    {
      if (LOG.isDebugEnabled()) LOG.debug("FileSystemBackedObjectCache.getSimpleObject: didn't find object = " + key + " checking on fs");
      entry = getCacheEntryFromFS(key);
    }

    if (entry != null)
    {
      cachedObject = entry.cachedObject;
    }

    return cachedObject;
  }

  protected CacheEntry createNewCacheEntryWithVersion(String key, ManagedObject mo, long ttl) throws ApplicationException
  {
    // The version is only filled when the object has a type reference; entries without one keep a
    // null version and always pass cacheEntryVersionCorrect.
    CacheEntry entry = this.createNewCacheEntry(key, mo, ttl);

    ObjectTypeRef otr = mo.getObjectTypeRef();
    if (otr != null)
    {
      ObjectType ot = (ObjectType)ContentUtil.getManagedObject(otr);
      entry.version = String.valueOf(ot.getData().getVersion());
    }
    return entry;
  }

  protected CacheEntry createNewCacheEntry(String key, Object object, long ttl)
  {
    CacheEntry entry = newCacheEntry();

    entry.key          = key;
    entry.cachedObject = object;
    entry.ttl          = ttl;
    entry.cacheTime    = System.currentTimeMillis(); // for Managed Object entry.cacheTime shell doesn't match file's mod time

    return entry;
  }

  /**
   * The key's message digest becomes the file name. Its String.hashCode picks two directory
   * levels, bits 10–19 and bits 0–9, each 0–1023. For example, hashCode 0x12345 gives (0x12000 >>
   * 10) = 72 and 0x345 = 837, so the path is cacheDir/72/837/<digest>.ser. Any exception is
   * rethrown as an ApplicationException.
   */
  protected File getCacheFile(String key, String extension) throws ApplicationException
    {
      File file = null;
      try
      {
      	String fileName = HashUtility.computeMessageDigest(key.toString());
      	StringBuffer result = new StringBuffer(this.cacheDir);
      	// The masks drop the sign bit, so a negative hashCode still yields non-negative directory
      	// names.
      	result.append("/").append((fileName.hashCode() & 0xffc00) >> 10);
      	result.append("/").append(fileName.hashCode() & 0x3ff);
      	result.append("/").append(fileName).append(".").append(extension);

      	file = new File(result.toString());
      }
      catch (Exception e)
    {
      throw SysUtil.getApplicationException(FileSystemBackedObjectCache.class, e);
    }
    return file;
  }

  /**
   * Serializes the object and its ttl to a temp file in the target directory, then renames it over
   * the cache file. Returns the file's size, time and path on success. Returns null if the rename
   * fails or anything throws; failures are logged, not propagated.
   */
  protected FileData addFile(String key, long ttl,
                             Object cachedObject)
  {
    File file;
    FileOutputStream outputStream = null;
    ObjectOutputStream objStream = null;
    BufferedOutputStream bufOutputStream = null;
    File tempFile = null;

    FileData fileData = new FileData();

    // Write the data..
    try
    {
      // The temp file is created in the same parent directory as the final cache file, so the
      // rename stays within one directory.
      file = getCacheFile(key,OBJECT_CACHE_FILE_EXT);

      File parentDir = file.getParentFile();
      if (!parentDir.exists())
      {
          if (LOG.isDebugEnabled()) LOG.debug("FileSystemBackedObjectCache.addFile: Directories created for file " + file.getAbsolutePath());
          parentDir.mkdirs();
      }

      // Write to a temp file in the target directory first, then rename it into place
      tempFile = File.createTempFile(TEMP_CACHEFILE_PREFIX,OBJECT_CACHE_FILE_EXT,parentDir);
      
      if (LOG.isDebugEnabled()) LOG.debug("FileSystemBackedObjectCache.addFile: Attempting to write to file " + tempFile.getAbsolutePath());
      
      outputStream = new FileOutputStream(tempFile);
      bufOutputStream = new BufferedOutputStream(outputStream, CHUNK_SIZE);
      objStream = new ObjectOutputStream(bufOutputStream);

      // Storing ttl beside the object lets readCacheEntryContentsFromStream restore it.
      DefaultObjectCacheDataWrapper wrapper = new DefaultObjectCacheDataWrapper();
      wrapper.object = cachedObject;
      wrapper.ttl    = ttl;

      objStream.writeObject(wrapper);

      // Closing flushes the buffered bytes before the length is read and the file renamed. Nulling
      // the reference keeps the finally block from closing it again.
      objStream.close();
      objStream = null;

      outputStream.close();
      outputStream = null;
      
      if (LOG.isDebugEnabled()) LOG.debug("FileSystemBackedObjectCache.addFile: File " + tempFile.getAbsolutePath()  + " written with modtime:" + tempFile.lastModified());
      
      // The size is taken from the temp file because the rename has not happened yet.
      fileData.setSize(tempFile.length());
      
      /*
       * Delete the destination file so that renaming the temp file
       * to it can succeed.
       */
      file.delete();
      /*
       * Rename the temp file to the cache file name.
       */
      if(tempFile.renameTo(file)){
    	  // The time is read from the renamed file, since the rename can happen after the temp
    	  // file was last written.
    	  fileData.setModTime(file.lastModified());
          fileData.setBackingFile(file);
          
          if (LOG.isDebugEnabled()) LOG.debug("FileSystemBackedObjectCache.addFile: File renamed successfully to " + file.getAbsolutePath());
          if (LOG.isDebugEnabled()) LOG.debug("FileSystemBackedObjectCache.addFile: File " + file.getAbsolutePath()  + " written with modtime:" + file.lastModified());
          
          return fileData;
      } else 
      {
    	  // After a failed rename the temp file is deleted here. The method returns null, leaving
    	  // the object without a backing file.
    	  LOG.error("FileSystemBackedObjectCache.addFile: Failed to rename the file " + tempFile.getAbsolutePath() + " successfully to " + file.getAbsolutePath());
    	  /* Cleanup the temp file */
    	  tempFile.delete();
    	  /*
    	   * null File data is returned when the rename fails,
    	   * the object is then not backed by a file.
    	   */
    	return null;
      }
    }
    catch (Throwable thr)
    {
      LOG.error("FileSystemBackedObjectCache.addFile: Failed writing to file cache");
      LOG.error(this,thr);
    }
    finally
    {
      try
      {
        // Any stream still non-null here was left open by an exception thrown before its close
        // call.
        if (objStream != null)
        {
          objStream.close();
        }
        if (outputStream != null) 
            {
              outputStream.close(); 
            }
      }
      catch (IOException ioex)
      {
        LOG.error("Could not close the io stream. " + ioex.getMessage());
      }
      // Covers the exception path, where the temp file would otherwise be left behind; after a
      // failed rename it is already gone.
      if (tempFile != null && fileData.getBackingFile() == null)
      {
        tempFile.delete();
      }
    }

    // Reached only when an exception was caught above.
    return null;
  }

  /**
   * Deletes only the backing file; errors are logged and swallowed.
   */
  protected void removeFile(String key)
  {
    File file;
    try
    {
      file = getCacheFile(key,OBJECT_CACHE_FILE_EXT);
      file.delete();
    }
    catch (Throwable thr)
    {
      LOG.error("FileSystemBackedObjectCache.removeFile: Failed reading from the cache");
      LOG.error(this,thr);
    }
  }

  /**
   * Returns null when no file exists or reading fails. The subclass is asked to make room in
   * memory before the file is deserialized.
   */
  protected CacheEntry loadCacheEntryFromFile(String key)
  {
    File file;
    try
    {
      file = getCacheFile(key,OBJECT_CACHE_FILE_EXT);
      if (!file.exists())
      {
        return null;
      }
      ensureRoomInMemory();

      CacheEntry entry;

      entry = createCacheEntryFromFile(file);
    
      if (entry == null) return null;

      // The file holds only the object and ttl, so the key must be set here.
      entry.key = key;
      return entry; 
    }
    catch (Throwable thr)
    {
      LOG.error("FileSystemBackedObjectCache.loadCacheEntryFromFile: Failed reading from the cache",thr);
      return null;
    }
  }

  /**
   * @param file File
   * @return CacheEntry
   */
  protected CacheEntry createCacheEntryFromFile(final File file)
  {
    // A failed read discards this entry and yields null.
    CacheEntry entry = new CacheEntry();
    boolean isSuccessful = loadCacheEntryFromFile(file,entry);

    return isSuccessful ? entry : null;
  }

  /**
   * Loads the CacheEntry from the cache file
   *
   */
  protected boolean loadCacheEntryFromFile(File file, CacheEntry entry)
  {
    FileInputStream inputStream = null;
    ObjectInputStream objStream = null;

    try
    {
       inputStream  = new FileInputStream(file);
       objStream = new ObjectInputStream(inputStream);

        readCacheEntryContentsFromStream(entry, objStream);

        // Matching cacheTime to the file's time means the next check reloads only if the file
        // changes again.
        entry.cacheTime = file.lastModified();

        if (LOG.isDebugEnabled()) LOG.debug("FileSystemBackedObjectCache.loadCacheEntryFromFile: File " + file.getAbsolutePath() + " was found and read");

      return true;
    }
    catch (Throwable thr)
    {
      LOG.error("FileSystemBackedObjectCache.loadCacheEntryFromFile: Failed reading from the cache", thr);
      return false;
    }
    finally
    {
      try
      {
        if (objStream != null)
        {
          objStream.close();
        }
      }
      catch (IOException ioex)
      {
        LOG.error("Could not close the ObjectInputStream. " + ioex.getMessage());
      }
      try
      {
        if (inputStream != null)
        {
          inputStream.close();
        }
      }
      catch (IOException ioex)
      {
        LOG.error("Could not close the input stream. " + ioex.getMessage());
      }
      objStream = null;
      inputStream = null;
    }
  }

  /**
   * @param entry CacheEntry
   * @param objStream ObjectInputStream
   */
  protected void readCacheEntryContentsFromStream(CacheEntry entry, ObjectInputStream objStream)
                                                  throws IOException, ClassNotFoundException, ApplicationException
  {
    // Two formats are read. A wrapper supplies the object and ttl. A bare object gets ttl -1 if it
    // is a managed object, otherwise getTTL's value.
    Object streamObject = objStream.readObject();

    if (streamObject instanceof DefaultObjectCacheDataWrapper)
    {
      DefaultObjectCacheDataWrapper wrapper = (DefaultObjectCacheDataWrapper)streamObject;

      entry.cachedObject = wrapper.object;
      entry.ttl          = wrapper.ttl;
    }
    else
    {
      entry.cachedObject = streamObject;

      if (entry.cachedObject instanceof ManagedObject)
      {
        entry.ttl = -1;
      }
      else
      {
        entry.ttl = getTTL(entry.cachedObject);
      }
    }
  }


  /**
   * Both checks run every time, so an expired entry still has its ttl extended even when the file
   * check fails. Returns the entry, or null after recording a miss.
   */
  protected CacheEntry validateCacheEntry(CacheEntry entry) throws ApplicationException
  {
    boolean cacheEntryIsValid = checkForExternalUpdate(entry); // Returns false if FS hit failed
    boolean notExpired = checkNotExpired(entry);

    cacheEntryIsValid = cacheEntryIsValid && notExpired;

    if (cacheEntryIsValid)
    {
      if (LOG.isDebugEnabled()) LOG.debug("FileSystemBackedObjectCache.validateCacheEntry: found object = " + entry.key + " entry checked out");
      return entry;
    }

    if (LOG.isDebugEnabled()) LOG.debug("FileSystemBackedObjectCache.validateCacheEntry: object = " + entry.key + " is missing from the fs." +
                                          "  Cache entry is invalid.");
    // An entry that is not expired but failed the file check is reported as DOESNT_EXIST; an
    // expired one is reported as EXPIRED.
    cacheMiss(notExpired ? CACHE_ACCESS_ENTRY_DOESNT_EXIST : CACHE_ACCESS_ENTRY_EXPIRED);

    return null;
  }

  /**
   * A null version always passes. Otherwise the object type is fetched through this cache, or
   * loaded by id and cached when absent. The recorded version must equal the type's current
   * version: "7" against a type now at 8 fails, and the caller evicts the object. A
   * ValidationException or a missing type also fails.
   */
  protected boolean cacheEntryVersionCorrect(CacheEntry entry) throws ApplicationException
  {
    if (entry.version != null)
    {
      ManagedObject mo = (ManagedObject) entry.cachedObject;
      ObjectTypeRef otr = mo.getObjectTypeRef();
      ObjectType objectType = null;
      try
      {
        // Goes back through getManagedObject, so the type's own entry gets the same validation and
        // version check.
        objectType = (ObjectType)getManagedObject(otr);
        if (objectType == null)  // it should be there but evicted from the cache
        {
          objectType = (ObjectType)ManagedObject.findById(otr);
          putManagedObject(objectType);
        }
      }
      catch (ValidationException ve)
      {
        LOG.error("Error occured while reading the object type from database",ve);
      }
      if (objectType == null)
      {
        return false;
      }
      long version = Long.parseLong(entry.version);
      return version == objectType.getData().getVersion();
    }

    return true;
  }

  protected boolean checkNotExpired(CacheEntry entry)
  {
    // Expiry itself is decided by the subclass's isCacheEntryExpired.
    long now = System.currentTimeMillis();
    boolean retValue = true;

    if (isCacheEntryExpired(entry,now))
    {
      // Example: cached at 1000, checked at 61000 with a 30000 extension: ttl becomes 60000 +
      // 30000 = 90000. This call still returns false.
      long newEffectiveTTL = (now - entry.cacheTime) + this.expirationExtensionTime;
      long oldTTL = entry.ttl;
      entry.ttl = newEffectiveTTL;

      if (LOG.isDebugEnabled()) LOG.debug("FileSystemBackedObjectCache.checkNotExpired: cache entry expired: " + entry +
                                           " returning null and extending " + this.expirationExtensionTime +
                                           " milliseconds from " + oldTTL + " to " + newEffectiveTTL);

      retValue = false;
    }
    else
    {
      if (LOG.isDebugEnabled()) LOG.debug("FileSystemBackedObjectCache.checkNotExpired: cache entry not expired: " + entry.key);

      retValue = true;
    }

    return retValue;
  }

  /**
   * Skips the disk when the entry was checked recently. Otherwise a missing file fails the check,
   * a newer file is reloaded into this same entry, and an unchanged file passes.
   */
  protected boolean checkForExternalUpdate(CacheEntry entry)
  {
    if (externalUpdateNotRequired(entry)) return true;

    File file = null;
    try
    {
      file = getCacheFile(entry.key,OBJECT_CACHE_FILE_EXT);
    }
    catch (ApplicationException ae)
    {
      LOG.error("FileSystemBackedObjectCache.checkForExternalUpdate: Failed reading from the cache", ae);
      return false;
    }

    // File.lastModified returns 0 when the file does not exist, which is treated below as a
    // missing file.
    long lastMod = file.lastModified();
    if (lastMod != 0)
    {
      if (lastMod > entry.cacheTime)
      {
        return updateCacheEntryFromFile(file, entry);
      }
      else
      {
        if (LOG.isDebugEnabled()) LOG.debug("FileSystemBackedObjectCache.checkForExternalUpdate: File " + file.getAbsolutePath() + " for entry " + entry +
                                  " checks out and is up to date");
        return true;
      }
    }
    else
    {
      if (LOG.isDebugEnabled()) LOG.debug("FileSystemBackedObjectCache.checkForExternalUpdate: File " + file.getAbsolutePath() + " no longer exists for entry " +
      entry + "; entry is now invalid");
      return false; // Signal that the FS restore has FAILED..
    }
  }

  protected boolean updateCacheEntryFromFile(File file, CacheEntry entry)
  {
    return loadCacheEntryFromFile(file, entry);
  }

  /**
   * True means the disk check can be skipped. With a 5000 ms interval and lastCheckTime 10000, a
   * call at 14000 skips it and counts a memory hit, while a call at 16000 goes on to
   * updateLastCheckTime.
   */
  protected boolean externalUpdateNotRequired(CacheEntry entry)
  {
    long currentTime = System.currentTimeMillis();
    if (currentTime <= entry.lastCheckTime + this.fsTestInterval)
    {
      if (LOG.isDebugEnabled()) LOG.debug("FileSystemBackedObjectCache.checkForExternalUpdate: Entry does not need to be rechecked: " + entry.key + " was checked " +
                                          (currentTime - entry.lastCheckTime) +
                                          " ms ago: currentTime:" + currentTime + " lastChecked:"
                                          + entry.lastCheckTime);

      this.cacheHit(CACHE_ACCESS_READ_MEMORY);

      // Nothing to do here. Entry is recently enough checked..
      return true;
    }

    if (LOG.isDebugEnabled()) LOG.debug("FileSystemBackedObjectCache.checkForExternalUpdate: Entry needs to be rechecked on fs: " + entry.key +
                                          " was checked " + (currentTime - entry.lastCheckTime) +
                                          " ms ago: currentTime:" + currentTime + " lastChecked:"
                                          + entry.lastCheckTime);

    // Only a true result from the subclass forces the file check; false also skips it.
    if (!updateLastCheckTime(entry, currentTime, CACHE_ACCESS_READ_MEMORY)) // we found the object in the memory
      return true;

    return false;
  }


    //////////////////////////////////////////////////
    // Factory methods
    //////////////////////////////////////////////////

    protected CacheEntry newCacheEntry()
    {
        // Subclasses can override this to supply their own entry type; in this class only
        // createNewCacheEntry calls it.
        return new CacheEntry();
    }

    //////////////////////////////////////////////////
    // Abstract methods for subclasses to implement
    //////////////////////////////////////////////////

    // Used to put the data
    protected abstract void putManagedObjectInternal(String key, ManagedObject mo, long ttl)
      throws ApplicationException;

    /**
     * Expected to record currentTime as the entry's last check; its result decides whether
     * checkForExternalUpdate reads the file.
     */
    protected abstract boolean updateLastCheckTime(CacheEntry entry, long currentTime, int accessType);


    /**
     * A null result sends both getters to getCacheEntryFromFS.
     */
    protected abstract CacheEntry getCacheEntryFromMemory(String key);

    /**
     * Called by loadCacheEntryFromFile just before each file is deserialized.
     */
    protected abstract void ensureRoomInMemory();

    /**
     * When this returns true, checkNotExpired rewrites the entry's ttl and reports it invalid.
     */
    protected abstract boolean isCacheEntryExpired(CacheEntry entry, long now);

    /**
     * Both receive the CACHE_ACCESS_ codes declared above.
     */
    protected abstract void cacheHit(int accessType);
    protected abstract void cacheMiss(int accessType);

    /**
     * Called by both getters when the memory store has no entry for the key.
     */
    protected abstract CacheEntry getCacheEntryFromFS(String key) throws ApplicationException;
}
