package com.garderen.cms.server.objdata;

import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.dao.FileSourceDao;
import com.garderen.cms.server.dao.FileSourceRow;
import com.garderen.cms.server.env.Environ;
import com.garderen.dbms.EnvironBase;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;
import com.garderen.util.VgnGlobalData;

import java.io.File;
import java.sql.SQLException;
import java.util.HashMap;

/**
 * Process-wide caches of file source data, keyed by id string, plus a map from name to id string.
 * Lookups call validateLocalData under the mFsCache lock before reading either map.
 */
public class FileSourceDb extends VgnGlobalData
{
	private static final ContextLogger logger = LoggingManager.getContextLogger(FileSourceDb.class);

	private static final String CLASS_NAME = "FileSourceDb";

	/**
	 * Default file source.
	 */
	public static final String DEFAULT_FILE_SOURCE_NAME = "VCM Default File Source";

	/**
	 * Id of default file source.
	 */
	private static ObjectId mDefaultFileSourceId = null;

	/**
	 * Cache of file sources.
	 */
	private static HashMap mFsCache = new HashMap();

	/**
	 * Cache of name to id map
	 */
	private static HashMap mNameToIdMap = new HashMap();

	/**
	 * Constructor.
	 */
	public FileSourceDb()
	{
		// These keys must match the ones passed to updateGlobalData and validateLocalData.
		register("VCM", CLASS_NAME);
	}

	/**
	 * Initialize cache.
	 */
	public void init()
	{
		clearLocalCaches();
	}

	/**
	 * Initialize cache.
	 *
	 * @param key id of the local data.
	 */
	public void init(String key)
	{
		// The key is ignored. This behaves the same as init().
		init();
	}

	/**
	 * Factory method - Returns a new instance of FileSourceData.
	 */
	public static FileSourceData newDataObject()
	{
		return new FileSourceData();
	}

	/**
	 * Factory method - Returns a new instance of FileSourceData.
	 */
	public static FileSourceData newDataObject(FileSourceRow row)
	{
		return new FileSourceData(row);
	}

	/**
	 * Updates the global data to reflect changes to the file source database
	 * row, thus causing the file source data in the database to be
	 * reloaded the next time it is referenced by a lookup method in this
	 * class.
	 */
	public static void resetCache()
	{
		// Reinitialize the cache
		clearLocalCaches();
		try
		{
			// Local caches are already cleared, so a signalling failure is only logged.
			updateGlobalData("VCM", CLASS_NAME);
		}
		catch (VgnException ex)
		{
			if (logger.isDebugEnabled())
				logger.debug("ignored exception: " + ex.getMessage());
		}
	}

	/**
	 * Reinitialize cache.
	 */
	private static void clearLocalCaches()
	{
		// mFsCache is the lock for both maps. Clearing them together keeps every name entry backed
		// by a data entry.
		synchronized(mFsCache)
		{
			mFsCache.clear();
			mNameToIdMap.clear();
			mDefaultFileSourceId = null;
		}
	}

	/**
	 * Returns the file source object id for the default file source. Caches
	 * the value.
	 */
	public static ObjectId getDefaultFileSourceId(EnvironBase env) throws CMSException
	{
		try
		{
			// The id is cached after the first successful lookup. When the name is absent, the
			// field stays null, so the next call queries again.
			ObjectId defaultId = mDefaultFileSourceId;
			if (defaultId == null)
			{
				defaultId = FileSourceDao.findObjectIdByName(env, DEFAULT_FILE_SOURCE_NAME);
				if (defaultId == null)
				{
					MsgObject mo = SObjDMsg.getMsgObject("165");
					throw CMSException.getOne(CMSErrorCode.NOT_FOUND, CLASS_NAME, mo);
				}
				mDefaultFileSourceId = defaultId;
			}
			return defaultId;
		}
		catch (SQLException ex)
		{
			throw CMSException.getOne(CLASS_NAME, ex);
		}
	}

	/*********************************************
	/** Row method wrappers
	/*********************************************/

	/**
	 * Remove a row for this file source.
	 */
	public static void removeByPrimaryKey(Environ env, ObjectId id) throws SQLException
	{
		// The result is discarded. A null id throws here, before the database call.
		id.toString();
		FileSourceDao.removeByPrimaryKey(env, id);
		// Reinitialize the cache
		try
		{
			// Signals the change so cached data is reloaded. A VgnException is rethrown as
			// SQLException.
			updateGlobalData("VCM", CLASS_NAME);
		}
		catch (VgnException ve)
		{
			throw new java.sql.SQLException(ve.getMessage());
		}
	}

	/**
	 * Update a row for this file source.
	 */
	public static void updateByPrimaryKey(Environ env, FileSourceRow row) throws SQLException
	{
		// A null id throws here, before the update.
		row.getId().toString();
		FileSourceDao.updateByPrimaryKey(env, row);
		// Reinitialize the cache
		try
		{
			updateGlobalData("VCM", CLASS_NAME);
		}
		catch (VgnException ve)
		{
			throw new java.sql.SQLException(ve.getMessage());
		}
	}

	/**
	 * Insert a row for this file source.
	 */
	public static void insert(Environ env, FileSourceRow row) throws SQLException
	{
		// Insert does not signal the cache. A new source is still found, because lookups fall back
		// to the database on a miss.
		if (logger.isTraceEnabled()) logger.trace("insert");
		FileSourceDao.insert(env, row);
	}

	/**
	 * Find a row for this file source by primary key. Locking is disabled.
	 */
	public static boolean findByPrimaryKey(Environ env, FileSourceRow row, ObjectId id, boolean needsLock) throws SQLException
	{
		// The unlocked lookup is always used, whatever the caller passes.
		needsLock = false; // locks are not used

		if (needsLock)
			return FileSourceDao.findByPrimaryKeyWithLock(env, row, id);
		else
			return FileSourceDao.findByPrimaryKey(env, row, id);
	}

	/**
	 * Look up the file source data by primary key, caching it.
	 */
	public static FileSourceData findByPrimaryKey(Environ env, ObjectId id) throws SQLException, CMSException
	{
		Object o;
		String fsKey = (String)id.toString();
		synchronized(mFsCache)
		{
			// Validate the local data now that the lock is held
			try
			{
				validateLocalData("VCM", CLASS_NAME);
			}
			catch (VgnException ve)
			{
				MsgObject mo = SObjDMsg.getMsgObject("166", id);
				throw CMSException.getOne(CMSErrorCode.NOT_FOUND, CLASS_NAME, mo);
			}
			o = mFsCache.get(fsKey);
			FileSourceData fsData;
			if (o == null)
			{
				// Look up the data in the database and cache it
				FileSourceRow row = new FileSourceRow();
				// On a miss, the data and its name mapping are cached together. When the row is
				// absent, NOT_FOUND is thrown and nothing is cached.
				if (FileSourceDao.findByPrimaryKey(env, row, id))
				{
					fsData = newDataObject(row);
					mFsCache.put(fsKey, fsData);
					mNameToIdMap.put(fsData.getName(), fsKey);
				}
				else
				{
					// This is an error since this method is used for lookups by id
					MsgObject mo = SObjDMsg.getMsgObject("166", id);
					throw CMSException.getOne(CMSErrorCode.NOT_FOUND, CLASS_NAME, mo);
				}
			}
			else
				fsData = (FileSourceData)o;
			return fsData;
		}
	}

	/**
	 * Check for a row by primary key.
	 */
	public static boolean existsByPrimaryKey(Environ env, ObjectId id) throws SQLException
	{
		Object o;
		String fsKey = (String)id.toString();
		synchronized(mFsCache)
		{
			// Validate the local data now that the lock is held
			try
			{
				validateLocalData("VCM", CLASS_NAME);
			}
			catch (VgnException ve)
			{
				throw new java.sql.SQLException(ve.getMessage());
			}
			o = mFsCache.get(fsKey);
			// A database hit here is not cached.
			if (o == null)
			{
				// Check to see if there is such a file source
				return FileSourceDao.existsByPrimaryKey(env, id);
			}
			else
				return true;
		}
	}

	/**
	 * Look up a row by name.  No locks are acquired.
	 */
	public static FileSourceData findByName(Environ env, String name) throws SQLException, CMSException
	{
		Object o;
		synchronized(mFsCache)
		{
			// Validate the local data now that the lock is held
			try
			{
				validateLocalData("VCM", CLASS_NAME);
			}
			catch (VgnException ve)
			{
				MsgObject mo = SObjDMsg.getMsgObject("167", name);
				throw CMSException.getOne(CMSErrorCode.NOT_FOUND, CLASS_NAME, mo);
			}
			o = mNameToIdMap.get(name);
			if (o == null)
			{
				// Look up the data in the database and cache it
				ObjectId fsId = FileSourceDao.findObjectIdByName(env, name);
				if (fsId != null)
				{
					// This re-enters the mFsCache monitor, which Java allows for the thread
					// already holding it. It also fills both caches.
					return findByPrimaryKey(env, fsId);
				}
				else
				{
					// This is an error since this method is used for lookups by name
					MsgObject mo = SObjDMsg.getMsgObject("167", name);
					throw CMSException.getOne(CMSErrorCode.NOT_FOUND, CLASS_NAME, mo);
				}
			}
			else
			{
				String fsKey = (String)o;
				// Name and data entries are added and cleared together under this lock, so a name
				// hit finds its data.
				FileSourceData fsData = (FileSourceData)mFsCache.get(fsKey);
				return fsData;
			}
		}
	}

	/**
	 * Look up a file source id by name.  No locks are acquired.
	 */
	public static ObjectId findIdByName(EnvironBase env, String name) throws SQLException, CMSException
	{
		String idStr;
		synchronized(mFsCache)
		{
			// Validate the local data now that the lock is held
			try
			{
				validateLocalData("VCM", CLASS_NAME);
			}
			catch (VgnException ve)
			{
				MsgObject mo = SObjDMsg.getMsgObject("167", name);
				throw CMSException.getOne(CMSErrorCode.NOT_FOUND, CLASS_NAME, mo);
			}
			idStr = (String)mNameToIdMap.get(name);
			if(idStr != null)
			{
				return new ObjectId(idStr);
			}
			else
			{
        // Returns null if there is no file source with this name
        ObjectId fsId = FileSourceDao.findObjectIdByName(env, name);
				// A null-valued id from the database is turned into null, so callers only test for
				// null. This result is not cached.
				if(fsId != null && fsId.isNull()){
					fsId = null;
				}
				return fsId;
			}
		}
	}

	/**
	 * Check for a row by name.  Uses no locks.
	 */
	public static boolean existsByName(Environ env, String name) throws SQLException
	{
		Object o;
		synchronized(mFsCache)
		{
			// Validate the local data now that the lock is held
			try
			{
				validateLocalData("VCM", CLASS_NAME);
			}
			catch (VgnException ve)
			{
				throw new java.sql.SQLException(ve.getMessage());
			}
			o = mNameToIdMap.get(name);
			if (o == null)
			{
				// Check to see if there is such a file source
				ObjectId fsId = FileSourceDao.findObjectIdByName(env, name);
				// The result is not cached.
				if (fsId != null)
					return true;
				else
					return false;
			}
			else
				return true;
		}
	}

	/**
	 * Check for a row by mount path.
	 */
	public static boolean existsByMountPath(Environ env, String mountPath) throws SQLException
	{
		return FileSourceDao.existsByMountPath(env, mountPath);
	}

	/**
	 * Checks if this mount path conflicts (duplicates) or straddles an existing mount path.
	 */
	public static String conflictsWithExistingMountPath(Environ env, String mountPath) throws SQLException
	{
		return FileSourceDao.conflictsWithExistingMountPath(env, mountPath);
	}

	/**
	 * Removes a temporary file from the default file source, if that
	 * file source is cached.
	 */
	public static boolean removeTempFileFromDefaultFileSource(ObjectId tmpFileId)
	{
		Object o;
		logger.debug("Removing temp file from default filesoure. Id=: " + tmpFileId.toString());
		synchronized(mFsCache)
		{
			// Validate the local data now that the lock is held
			try
			{
				validateLocalData("VCM", CLASS_NAME);
			}
			catch (VgnException ve)
			{
				logger.debug("Coult not remove temp file: " + ve.getMessage());
				return false;
			}
			// Works only if the default source is already cached by an earlier lookup. Otherwise
			// it returns false without querying the database.
			o = mNameToIdMap.get(DEFAULT_FILE_SOURCE_NAME);
			if (o == null)
			{
				logger.debug("Could not remove temp file. Default filesource not cached.");
				return false;
			}
			String fsKey = (String)o;
			FileSourceData fsData = (FileSourceData)mFsCache.get(fsKey);
			if (fsData == null)
			{
				logger.debug("Could not remove temp file. Default filesource data not cached.");
				return false;
			}
			else
			{
				File tmpFile = fsData.getTempFile(tmpFileId);
				logger.debug("temp file name: " + tmpFile.getAbsolutePath());
				// File.delete returns false instead of throwing when the file is missing or cannot
				// be deleted.
				boolean bDeleted = tmpFile.delete();
				logger.debug((bDeleted ? "" : "not") + " deleted");
				return bDeleted;
			}
		}
	}
}
