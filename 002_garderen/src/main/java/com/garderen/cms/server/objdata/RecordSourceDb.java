/*
 * Caches record-source data and name-to-id mappings in static maps and serves lookups from them,
 * falling back to RecordSourceDao on a miss. Every cache read, and every use of the cached pending
 * change, happens under a lock on mRsCache, after a validateLocalData("VCM", CLASS_NAME) check.
 * Writes go to the DAO first and then call updateGlobalData("VCM", CLASS_NAME), while init()
 * clears both maps and the pending change and bumps mGeneration. Key validation and record
 * deletion open external data-source connections and close them in finally blocks.
 */
package com.garderen.cms.server.objdata;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.config.ConfigUtil;
import com.garderen.cms.client.common.CMSConstants;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.RecordSourceChange;
import com.garderen.cms.server.dao.CMSObjectDao;
import com.garderen.cms.server.dao.RecordSourceDao;
import com.garderen.cms.server.dao.RecordSourceRow;
import com.garderen.cms.server.dao.XMLTableSet;
import com.garderen.cms.server.env.Environ;
import com.garderen.dbms.EnvironBase;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.Path;
import com.garderen.util.VgnException;
import com.garderen.util.VgnGlobalData;

import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;

public class RecordSourceDb extends VgnGlobalData {

	public static final String FIELD_DSNAME = "rs-dsName";
	public static final String FIELD_SCHEMA = "rs-schema";

	// private data
    private static HashMap mRsCache = new HashMap();
    /**
     * Maps a record-source name to its id string; it is filled by findByPrimaryKey and
     * findIdByName, so a name can be present here while its id is absent from mRsCache.
     */
    private static HashMap mRsCacheName = new HashMap();
    /**
     * Pending change, cached only on VCM nodes by getChangePending; null means not loaded yet, and
     * init() sets it back to null.
     */
    private static RecordSourceChange mChangePending = null;
    /**
     * Incremented by each init(); findByPrimaryKey takes a snapshot before its database read and
     * stores the result only if the value is unchanged.
     */
    private static long mGeneration = 0;
    /**
     * Simple class name: "com.garderen.cms.server.objdata.RecordSourceDb" minus the package and
     * its dot leaves "RecordSourceDb". It is used as the global-data name and as the error source.
     */
    private static String CLASS_NAME = RecordSourceDb.class.getName().substring(
            RecordSourceDb.class.getPackage().getName().length() + 1);
	private static final ContextLogger logger = LoggingManager.getContextLogger(RecordSourceDb.class);

    /**
     * Registers this instance with the VgnGlobalData base under the "VCM" group and the simple
     * class name.
     */
    public RecordSourceDb() {
        register("VCM", CLASS_NAME);
    }

    public void init() {
		logger.debug("init()");
		// Uses the same monitor as every reader, so clearing both maps, dropping the pending
		// change and bumping the generation happen as one step for them.
		synchronized (mRsCache) {
	        mRsCache.clear();
	        mRsCacheName.clear();
	        mChangePending = null;
	        mGeneration++;
		}
    }

    /**
     * The instance argument is ignored.
     */
    public void init(String instance) {
        init();
    }

    static public RecordSourceData newDataObject() {
        return new RecordSourceData();
    }

    static public RecordSourceData newDataObject(RecordSourceRow row) {
        return new RecordSourceData(row);
    }

    /**
    * Force cache reset for all nodes.
    * Intended for use during internal utility processing.
    **/
    static public void resetCache() {
    	// cache is stored only in VCM
    	try {
    		// Unlike the write methods, a VgnException here is swallowed and only logged at debug
    		// level.
    		updateGlobalData("VCM", CLASS_NAME);
    	} catch (VgnException ex) {
    		if (logger.isDebugEnabled()) {
    			logger.debug("ignored exception: " + ex.getMessage());
    		}
    	}
    }

    static public void removeByPrimaryKey(Environ env, ObjectId id)
            throws SQLException {

		// The DAO delete runs first, so if the notification fails the SQLException is thrown after
		// the DAO call has been made.
		RecordSourceDao.removeByPrimaryKey(env, id);

		// cache is stored only in VCM
		try {
			updateGlobalData("VCM", CLASS_NAME);
		} catch (VgnException ve) {
			throw new SQLException(ve.getMessage());
		}
    }

	static public void updateByPrimaryKey(Environ env, RecordSourceRow row)
			throws SQLException {

		RecordSourceDao.updateByPrimaryKey(env, row);

		// cache is stored only in VCM
		try {
			updateGlobalData("VCM", CLASS_NAME);
		} catch (VgnException ve) {
			throw new SQLException(ve.getMessage());
		}
	}
	


    /**
     * No notification is sent; lookups never cache a miss, so the new row is found by the next
     * lookup that reaches the DAO.
     */
    static public void insert(Environ env, RecordSourceRow row)
            throws SQLException {
        RecordSourceDao.insert(env, row);
    }

    /**
     * Bypasses the cache and fills the caller's row; needsLock selects the DAO's locking variant.
     */
    static public boolean findByPrimaryKey(Environ env,
            RecordSourceRow row, ObjectId id, boolean needsLock)
            throws SQLException {
        if (needsLock) {
            return RecordSourceDao.findByPrimaryKeyWithLock(env, row, id);
        } else {
            return RecordSourceDao.findByPrimaryKey(env, row, id);
        }
    }

    static public RecordSourceData findByPrimaryKey(Environ env, ObjectId id)
            throws SQLException, CMSException {
        String rsKey = id.toString();
        RecordSourceData rsData = null;
        Object o = null;
        long gen = 0;

        // cache is stored only in VCM
        synchronized (mRsCache) {
        	try {
        		// A validation failure is reported as NOT_FOUND with message "183", the same as an
        		// absent row.
        		validateLocalData("VCM", CLASS_NAME);
        	} catch (VgnException ve) {
        		MsgObject mo = SObjDMsg.getMsgObject("183", id);
        		throw CMSException.getOne(CMSErrorCode.NOT_FOUND, CLASS_NAME, mo);
        	}
            o = mRsCache.get(rsKey);
            gen = mGeneration;
        }
        // The database read runs outside the lock; two threads missing at once both query, and the
        // later put replaces the earlier entry.
        if (o == null) {
            RecordSourceRow row = new RecordSourceRow();
            boolean rc = RecordSourceDao.findByPrimaryKey(env, row, id);
            // A missing row throws NOT_FOUND and nothing is cached, so each later call queries
            // again.
            if (rc == false) {
                MsgObject mo = SObjDMsg.getMsgObject("183", id);
                throw CMSException.getOne(CMSErrorCode.NOT_FOUND, CLASS_NAME, mo);
            }
            rsData = newDataObject(row);
            synchronized (mRsCache) {
                // Example: the snapshot gen is 4, init() runs meanwhile and mGeneration becomes 5;
                // the loaded rsData is still returned but is not cached.
                if (gen == mGeneration) {
                    mRsCache.put(rsKey, rsData);
                    // Also records the name-to-id mapping so findIdByName can skip the database.
                    mRsCacheName.put(rsData.getName(), rsKey);
                }
            }
        }
        else {
            // The cached instance is shared by every caller that hits the cache.
            rsData = (RecordSourceData)o;
        }
        return rsData;
    }

    /**
     * A cache hit answers true without the database; a miss asks the DAO and caches nothing. A
     * validation failure here becomes an SQLException.
     */
    static public boolean existsByPrimaryKey(Environ env, ObjectId id) throws SQLException {
        String rsKey = id.toString();
        Object o = null;

        // cache is stored only in VCM
        synchronized (mRsCache) {
        	try {
        		validateLocalData("VCM", CLASS_NAME);
        	} catch (VgnException ve) {
        		throw new SQLException(ve.getMessage());
        	}
            o = mRsCache.get(rsKey);
        }
        if (o == null) {
            return RecordSourceDao.existsByPrimaryKey(env, id);
        } else {
            return true;
        }
    }

	static public ObjectId findIdByName(Environ env, String name)
			throws CMSException, SQLException {
	    ObjectId rsId = null;
	    String rsKey = null;

		// cache is stored only in VCM
		synchronized (mRsCache) {
			try {
				validateLocalData("VCM", CLASS_NAME);
			} catch (VgnException ve) {
				MsgObject mo = SObjDMsg.getMsgObject("134", name);
				throw CMSException.getOne(CMSErrorCode.NOT_FOUND, CLASS_NAME, mo);
			}
			rsKey = (String) mRsCacheName.get(name);
		}
	    if (rsKey == null) {
	        rsId = RecordSourceDao.findObjectIdByName(env, name);
	        // Only a non-null id that is not the null ObjectId is cached, so unknown names reach
	        // the DAO on every call.
	        if ((rsId != null) && (!rsId.isNull())) {
	            synchronized (mRsCache) {
	                mRsCacheName.put(name, rsId.toString());
	            }
	        }
	    } else {
	        rsId = new ObjectId(rsKey);
	    }
		// Both a null result and a null ObjectId are returned to callers as null.
		return ((rsId != null) && (!rsId.isNull())) ? rsId : null;
	}

    static public RecordSourceData findByName(Environ env, String name)
            throws CMSException, SQLException {
        ObjectId id = findIdByName(env, name);
        // Returns null for an unknown name; otherwise goes through the id cache, which throws
        // NOT_FOUND if the row is gone.
        return (id == null) ? null : findByPrimaryKey(env, id);
    }

    static public RecordSourceData findByName(String name)
            throws ApplicationException, SQLException {
        Environ env = null;
        try {
			// Obtains its own Environ and closes its connection in finally, ignoring close
			// failures; a CMSException is wrapped in an ApplicationException.
			env = Environ.getASInstance();
            return findByName(env, name);
        } catch (CMSException e) {
            throw ApplicationException.getOne(RecordSourceDb.class, e);
        } finally {
            try {
                env.closeConnection();
            } catch (Exception ignore) {}
        }
    }

    static public ObjectId findIdByProjectPath(Environ env, String path)
            throws CMSException, SQLException {

        // The path is normalized before lookup, and the result is not cached.
        ObjectId result = CMSObjectDao.findIdByProjectPath(env,
                CMSConstants.RecordSource.TYPE, Path.normalize(path));
        if (result.isNull()) {
            MsgObject mo = SObjDMsg.getMsgObject("184", path);
            throw CMSException.getOne(CMSErrorCode.NOT_FOUND, CLASS_NAME, mo);
        }
        return result;
    }

	static public void validateKeys(Environ env, ObjectId id,
			String dataSource, Object[] keys)
			throws CMSException, SQLException {

		RecordSourceData rsData = findByPrimaryKey(env, id);
		// A null dataSource falls back to the data source name stored on the record source.
		if (dataSource == null) {
			dataSource = rsData.getDataSourceName();
		}
		XMLTableSet tset = rsData.getXMLTableSet(env);
		// The connection is opened before the try block, so the finally block closes it even when
		// validateKeys throws; an IOException is wrapped with the record-source id.
		Connection conn = Environ.getExternalDataSourceConnection(dataSource);
		try {
			tset.validateKeys(conn, keys);
		} catch (IOException e) {
			throw CMSException.getOne(id, e);
		} finally {
			// need finer granularity on exceptions to differentiate
			// between ones thrown by validateKeys and close() calls
			if (logger.isDebugEnabled()) {
				logger.debug("close jdbc connection=" + conn);
			}
			conn.close();
			conn = null;
		}
	}

	static public void deleteRecordData(Environ env, ObjectId id, ObjectId recId,
			String dataSource, Object[] keys, boolean removeContent)
			throws CMSException, SQLException {
		RecordSourceData rsData = findByPrimaryKey(env, id);
		if (dataSource == null) {
			dataSource = rsData.getDataSourceName();
		}
		XMLTableSet tset = rsData.getXMLTableSet(env);
		// The external connection is opened only when removeContent is true; otherwise deleteData
		// receives null alongside env's own connection.
		Connection conn =
				removeContent ? Environ.getExternalDataSourceConnection(dataSource) : null;
		try {
			tset.deleteData(conn, env.getConnection(), recId, keys);
		} finally {
			if (logger.isDebugEnabled()) {
				logger.debug("close jdbc connection=" + conn);
			}
			// The null guard is needed because conn stays null when removeContent is false.
			if (conn != null) conn.close();
			conn = null;
		}
	}

	static public RecordSourceChange getChangePending(Environ env)
			throws SQLException {
		// Non-VCM nodes always read from the DAO and never use the cached value.
		if (! ConfigUtil.isVCM()) {
			return RecordSourceDao.getChangePending(env);
		}
		// The DAO query runs while the lock is held, so only one thread loads the value; it then
		// stays cached until init() clears it.
		synchronized(mRsCache) {
			try {
				validateLocalData("VCM", CLASS_NAME);
			} catch (VgnException ve) {
				throw new SQLException(ve.getMessage());
			}
			if (mChangePending == null) {
				mChangePending = RecordSourceDao.getChangePending(env);
				if (logger.isDebugEnabled()) {
					logger.debug("cached change pending " + mChangePending);
				}
			}
			return mChangePending;
		}
	}

	static public RecordSourceChange getChangePending()
			throws SQLException {
		Environ env = null;
		try {
			env = Environ.getASInstance();
			return getChangePending(env);
		} finally {
			try {
				env.closeConnection();
			} catch (Exception nonFatal) {}
		}
	}

	static public boolean overrideChangePending(EnvironBase env,
			ObjectId rsId,
			RecordSourceChange newCp,
			boolean bResetChangeDate)
			throws SQLException, CMSException {

		// Reads the row straight from the DAO, bypassing the cache, so the comparison uses the
		// stored state.
		RecordSourceRow row = new RecordSourceRow();
		boolean rc = RecordSourceDao.findByPrimaryKey(env, row, rsId);
		if (rc == false) {
			MsgObject mo = SObjDMsg.getMsgObject("183", rsId.toString());
			throw CMSException.getOne(CMSErrorCode.NOT_FOUND, CLASS_NAME, mo);
		}
		RecordSourceChange currentCp = row.getChangePending();
		// An equal value returns false without writing. Otherwise, a current value that is a
		// definite reference is rejected with INVALID_STATE "263".
		if (newCp.equals(currentCp)) {
			// noop when new cp == current cp
			if (logger.isDebugEnabled()) {
				logger.debug("override changePending NOOP, new CP == current CP == "
						+ currentCp.toString());
			}
			return false;
		} else if (currentCp.isReferenceDefinite()) {
			MsgObject mo = SObjDMsg.getMsgObject("263", currentCp.toString());
			throw CMSException.getOne(CMSErrorCode.INVALID_STATE, CLASS_NAME, mo);
		}

		// The change date read with the row is passed to whichever DAO transition runs; a false
		// result from either is reported below as UNEXPECTED_OBJECT_UPDATE.
		Date currentChangeDate = row.getChangeDate();
		// checkResetChangeDate chooses the variant that also stamps the current time, and it may
		// throw before any write.
		boolean bOverridden =
			checkResetChangeDate(bResetChangeDate, currentCp) ?
				RecordSourceDao.transitionChangePendingAndChangeDate(
					env, rsId, currentChangeDate, newCp.toString(), new Date()) :
				RecordSourceDao.transitionChangePending(
					env, rsId, currentChangeDate, newCp.toString());
		// Other nodes are notified only after a successful transition, so this method returns
		// false only in the equal-value case.
		if (bOverridden) {
			try {
				updateGlobalData("VCM", CLASS_NAME);
				return true;
			} catch (VgnException ve) {
				throw new SQLException(ve.getMessage());
			}
		} else {
			MsgObject mo = SObjDMsg.getMsgObject("264");
			throw CMSException.getOne(CMSErrorCode.UNEXPECTED_OBJECT_UPDATE, CLASS_NAME, mo);
		}
	}

	/**
	 * Returns false when no reset is requested; a requested reset is allowed only when the current
	 * change is none, otherwise INVALID_STATE "265" is thrown.
	 */
	private static boolean checkResetChangeDate(
			boolean bResetCdRequested,
			RecordSourceChange currentCp) throws CMSException {

		if (! bResetCdRequested) return false;
		if (! currentCp.isNone()) {
			MsgObject mo = SObjDMsg.getMsgObject("265", currentCp.toString());
			throw CMSException.getOne(CMSErrorCode.INVALID_STATE, CLASS_NAME, mo);
		}
		return true;
	}

	/**
	* Clears the change state for a record source.
	**/
	static public boolean clearChangePending(EnvironBase env,
			ObjectId rsId, Date clearDate) throws SQLException {

		// Returns the DAO result and notifies other nodes only when it is true.
		if (RecordSourceDao.clearChangePending(env, rsId, clearDate)) {
			// publish the change to all nodes
			try {
				updateGlobalData("VCM", CLASS_NAME);
				return true;
			} catch (VgnException ve) {
				throw new SQLException(ve.getMessage());
			}
		}
		return false;
	}
}
