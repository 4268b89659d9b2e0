/*
 * Serves record source lookups for the server, keeping a per-process cache of record source data
 * keyed by id string, a name-to-id map and the change-pending value, all guarded by mRsCacheLock.
 * Readers call validateLocalData before touching the cache, and a miss is filled from
 * RecordSourceDao outside the lock. Updates, removals, change-pending overrides and clears go
 * through the DAO and then resetCache, which invalidates the registered global data and empties
 * the local maps. A generation counter, bumped on every clear, keeps a row read before a reset
 * from being stored after it. Key validation and record deletion resolve the record source first
 * and then work through its XMLTableSet over an external data source connection.
 */
package com.garderen.cms.server.objdata;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.config.ConfigUtil;
import com.garderen.cms.client.common.CMSConstantsBase;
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
import java.util.Map;

public class RecordSourceDb extends VgnGlobalData
{
  public static final String FIELD_DSNAME = "rs-dsName";
  public static final String FIELD_SCHEMA = "rs-schema";

  private static final ContextLogger logger;
  private static final String mRsCacheLock = "";
  private static Map<String, RecordSourceData> mRsCache;
  private static Map<String, String> mRsCacheName;
  private static RecordSourceChange mChangePending;
  /**
   * Bumped under the lock on every clear; findByPrimaryKey snapshots it before a database read and
   * stores the result only if it is unchanged, so a reset between the read and the store discards
   * the stale row.
   */
  private static long mGeneration = 0;
  private static String CLASS_NAME = "RecordSourceDb";

  /**
   * Registers under the VCM group with this class name; the same pair is used for every validate
   * and invalidate call below.
   */
  public RecordSourceDb()
  {
    register("VCM", CLASS_NAME);
  }

  /**
   * Both init variants only drop local cached state; the data argument of the second is ignored.
   */
  public void init()
  {
    clearLocalCache();
  }

  public void init(String data)
  {
    clearLocalCache();
  }

  /**
   * Invalidates the shared global data, then clears the local cache; the finally block clears
   * locally even when invalidation fails, and that failure is only logged at debug level.
   */
  public static void resetCache()
  {
    try
    {
      invalidateGlobalData("VCM", CLASS_NAME);
    }
    catch (VgnException ve)
    {
      if (logger.isDebugEnabled())
        logger.debug("resetCache" + ve.getMessage());

    }
    finally
    {
      clearLocalCache();
    }
  }

  /**
   * Empties both maps and the cached change-pending value in one locked step and advances
   * mGeneration, so reads already in flight do not repopulate the cache.
   */
  private static void clearLocalCache()
  {
    synchronized (mRsCacheLock)
    {
      mRsCache.clear();
      mRsCacheName.clear();
      mChangePending = null;
      mGeneration++;
    }
  }

  public static RecordSourceData newDataObject()
  {
    return new RecordSourceData();
  }

  public static RecordSourceData newDataObject(RecordSourceRow pRow)
  {
    return new RecordSourceData(pRow);
  }

  public static void removeByPrimaryKey(Environ env, ObjectId pRsId)
    throws SQLException
  {
    RecordSourceDao.removeByPrimaryKey(env, pRsId);
    // The cache is reset only after the DAO call returns; if it throws SQLException the cache is
    // left as it was.
    resetCache();
  }

  public static void updateByPrimaryKey(Environ env, RecordSourceRow row)
    throws SQLException
  {
    RecordSourceDao.updateByPrimaryKey(env, row);
    resetCache();
  }

  public static void insert(Environ env, RecordSourceRow row)
    throws SQLException
  {
    RecordSourceDao.insert(env, row);
  }

  /**
   * Reads straight into the caller's row, bypassing the cache; withLock selects the DAO's locking
   * variant.
   */
  public static boolean findByPrimaryKey(Environ pEnv, RecordSourceRow pRow, ObjectId pRsId, boolean withLock)
    throws SQLException
  {
    boolean res = false;

    if (withLock)
      res = RecordSourceDao.findByPrimaryKeyWithLock(pEnv, pRow, pRsId);
    else
      res = RecordSourceDao.findByPrimaryKey(pEnv, pRow, pRsId);

    return res;
  }

  /**
   * Returns cached data when present; otherwise loads the row, wraps it in RecordSourceData and
   * caches it under both its id string and its name. A missing row or failed validation raises
   * NOT_FOUND with message 183.
   */
  public static RecordSourceData findByPrimaryKey(EnvironBase pEnv, ObjectId pRsId)
    throws SQLException, CMSException
  {
    RecordSourceData rsData = null;
    String rskey = pRsId.toString();

    Object o = null;
    long gen = 0;
    synchronized (mRsCacheLock)
    {
      try
      {
        validateLocalData("VCM", CLASS_NAME);
      }
      catch (VgnException ve)
      {
        MsgObject mo = SObjDMsg.getMsgObject("183", pRsId);
        throw CMSException.getOne(CMSErrorCode.NOT_FOUND, CLASS_NAME, mo, ve);
      }

      o = mRsCache.get(rskey);
      // Taken in the same locked block as the lookup so the later store can tell whether a reset
      // happened in between.
      gen = mGeneration;
    }
    if (o == null)
    {
      // The read runs outside the lock, so two threads missing together may both load; the later
      // put replaces the earlier entry.
      RecordSourceRow row = new RecordSourceRow();
      if (!RecordSourceDao.findByPrimaryKey(pEnv, row, pRsId))
      {
        MsgObject mo = SObjDMsg.getMsgObject("183", pRsId);
        throw CMSException.getOne(CMSErrorCode.NOT_FOUND, CLASS_NAME, mo);
      }

      rsData = newDataObject(row);

      synchronized (mRsCacheLock)
      {
        // A row read before a cache reset is not stored after it.
        if (gen == mGeneration)
        {
          mRsCache.put(rskey, rsData);
          mRsCacheName.put(rsData.getName(), rskey);
        }
      }

    }
    else
    {
      rsData = (RecordSourceData)o;
    }

    return rsData;
  }

  /**
   * Answers from the cache when the id is cached, else asks the DAO; nothing is cached here, and a
   * validation failure is rethrown as SQLException.
   */
  public static boolean existsByPrimaryKey(Environ pEnv, ObjectId pRsId)
    throws SQLException
  {
    String rskey = pRsId.toString();

    Object o = null;
    synchronized (mRsCacheLock)
    {
      try
      {
        validateLocalData("VCM", CLASS_NAME);
      }
      catch (VgnException ve)
      {
        throw getSQLException(ve);
      }

      o = mRsCache.get(rskey);
    }

    if (o == null)
    {
      return RecordSourceDao.existsByPrimaryKey(pEnv, pRsId);
    }
    return true;
  }

  /**
   * Resolves a name through mRsCacheName, falling back to the DAO. Only a non-null,
   * non-null-valued id is remembered, so an unknown name goes to the database each time and yields
   * null rather than an exception.
   */
  public static ObjectId findIdByName(EnvironBase pEnv, String rsname)
    throws CMSException, SQLException
  {
    ObjectId rsId = null;
    String rskey = null;

    synchronized (mRsCacheLock)
    {
      try
      {
        validateLocalData("VCM", CLASS_NAME);
      }
      catch (VgnException ve)
      {
        MsgObject mo = SObjDMsg.getMsgObject("134", rsname);
        throw CMSException.getOne(CMSErrorCode.NOT_FOUND, CLASS_NAME, mo, ve);
      }
      rskey = mRsCacheName.get(rsname);
    }
    if (rskey == null)
    {
      rsId = RecordSourceDao.findObjectIdByName(pEnv, rsname);
      if ((null != rsId) && (!(rsId.isNull())))
      {
        synchronized (mRsCacheLock)
        {
          mRsCacheName.put(rsname, rsId.toString());
        }
      }

    }
    else
    {
      // The map holds the id string, so a new ObjectId is built from it on each hit.
      rsId = new ObjectId(rskey);
    }

    if ((rsId == null) || (rsId.isNull()))
      return null;

    return rsId;
  }

  /**
   * An unknown name returns null, but a name whose id row has since gone raises NOT_FOUND from
   * findByPrimaryKey.
   */
  public static RecordSourceData findByName(EnvironBase pEnv, String rsname)
    throws CMSException, SQLException
  {
    ObjectId recSrcId = findIdByName(pEnv, rsname);

    if (recSrcId == null)
    {
      return null;
    }
    return findByPrimaryKey(pEnv, recSrcId);
  }

  /**
   * Obtains its own environment and closes its connection in finally; CMSException is rewrapped as
   * ApplicationException, and any error from closing is swallowed.
   */
  public static RecordSourceData findByName(String rsname)
    throws ApplicationException, SQLException
  {
    EnvironBase env = null;
    try
    {
      env = com.garderen.as.server.env.Environ.getInstance();
      return findByName(env, rsname);
    }
    catch (CMSException e)
    {
      throw ApplicationException.getOne(RecordSourceDb.class, e);
    }
    finally
    {
      try {
        env.closeConnection();
      } catch (Exception ignore) {
      }
    }
  }

  /**
   * The path is normalized before lookup; a null-valued id becomes NOT_FOUND with message 184
   * instead of being returned.
   */
  public static ObjectId findIdByProjectPath(Environ env, String projectPath)
    throws CMSException, SQLException
  {
    ObjectId result = CMSObjectDao.findIdByProjectPath(env, CMSConstantsBase.RecordSource.TYPE, Path.normalize(projectPath));

    if (result.isNull())
    {
      MsgObject mo = SObjDMsg.getMsgObject("184", projectPath);
      throw CMSException.getOne(CMSErrorCode.NOT_FOUND, CLASS_NAME, mo);
    }

    return result;
  }

  /**
   * A null dsName falls back to the record source's own data source name; the external connection
   * is closed in finally, and an IOException from validation is wrapped as CMSException for rsId.
   */
  public static void validateKeys(Environ pEnv, ObjectId rsId, String dsName, Object[] pKeys)
    throws CMSException, SQLException
  {
    RecordSourceData rsData = findByPrimaryKey(pEnv, rsId);
    if (dsName == null)
    {
      dsName = rsData.getDataSourceName();
    }
    XMLTableSet xmlTableSet = rsData.getXMLTableSet(pEnv);
    Connection con = Environ.getExternalDataSourceConnection(dsName);
    try
    {
      xmlTableSet.validateKeys(con, pKeys);
    }
    catch (IOException ioe)
    {
      throw CMSException.getOne(rsId, ioe);
    }
    finally {
      if (logger.isDebugEnabled()) {
        logger.debug("close jdbc connection=" + con);
      }
      con.close();
      con = null;
    }
  }

  /**
   * The external connection is opened only when pObjectToo is true; otherwise deleteData gets null
   * next to the environment's own connection, and only a non-null connection is closed.
   */
  public static void deleteRecordData(Environ pEnv, ObjectId rsId, ObjectId recId, String dsName, Object[] pKeys, boolean pObjectToo)
    throws CMSException, SQLException
  {
    RecordSourceData rsData = findByPrimaryKey(pEnv, rsId);
    if (dsName == null)
    {
      dsName = rsData.getDataSourceName();
    }
    XMLTableSet xmlTableSet = rsData.getXMLTableSet(pEnv);
    Connection rdsCcon = null;
    if (pObjectToo)
    {
      rdsCcon = Environ.getExternalDataSourceConnection(dsName);
    }
    try
    {
      xmlTableSet.deleteData(rdsCcon, pEnv.getConnection(), recId, pKeys);
    }
    finally {
      if (logger.isDebugEnabled()) {
        logger.debug("close jdbc connection=" + rdsCcon);
      }
      if (rdsCcon != null) {
        rdsCcon.close();
      }
      rdsCcon = null;
    }
  }

  /**
   * Outside VCM configuration every call reads the DAO; in VCM the first value read is kept and
   * returned until a cache clear sets it back to null.
   */
  public static RecordSourceChange getChangePending(EnvironBase env)
    throws SQLException
  {
    if (!(ConfigUtil.isVCM()))
    {
      return RecordSourceDao.getChangePending(env);
    }
    synchronized (mRsCacheLock)
    {
      try
      {
        validateLocalData("VCM", CLASS_NAME);
      }
      catch (VgnException ve)
      {
        throw getSQLException(ve);
      }
      if (mChangePending == null)
      {
        // Loaded while holding the lock, so concurrent callers wait for one DAO read instead of
        // each issuing one.
        mChangePending = RecordSourceDao.getChangePending(env);
        if (logger.isDebugEnabled()) {
          logger.debug("cached change pending " + mChangePending);
        }

      }

      return mChangePending;
    }
  }

  public static RecordSourceChange getChangePending()
    throws SQLException
  {
    EnvironBase env = null;
    try
    {
      env = com.garderen.as.server.env.Environ.getInstance();
      return getChangePending(env);
    }
    finally {
      try {
        env.closeConnection();
      } catch (Exception ignore) {
      }
    }
  }

  /**
   * Reads the row from the DAO, not the cache. Returns false when newCp equals the current value,
   * refuses with INVALID_STATE when the current value is definite, otherwise transitions through
   * the DAO passing the change date just read, and resets the cache on success. A false DAO result
   * raises UNEXPECTED_OBJECT_UPDATE with message 264.
   */
  public static boolean overrideChangePending(EnvironBase env, ObjectId rsId, RecordSourceChange newCp, boolean bResetChangeDate)
    throws SQLException, CMSException
  {
    RecordSourceRow row = new RecordSourceRow();
    if (!(RecordSourceDao.findByPrimaryKey(env, row, rsId)))
    {
      MsgObject mo = SObjDMsg.getMsgObject("183", rsId.toString());
      throw CMSException.getOne(CMSErrorCode.NOT_FOUND, CLASS_NAME, mo);
    }
    RecordSourceChange currentCp = row.getChangePending();
    if (newCp.equals(currentCp))
    {
      if (logger.isDebugEnabled()) {
        logger.debug("override changePending NOOP, new CP == current CP == " + currentCp.toString());
      }
      return false;
    }
    if (currentCp.isReferenceDefinite())
    {
      MsgObject mo = SObjDMsg.getMsgObject("263", currentCp.toString());
      throw CMSException.getOne(CMSErrorCode.INVALID_STATE, CLASS_NAME, mo);
    }
    Date currentChangeDate = row.getChangeDate();
    boolean bOverridden = false;
    // The change date is reset only when requested and the current value is none; a request in any
    // other state throws.
    if (checkResetChangeDate(bResetChangeDate, currentCp))
    {
      bOverridden = RecordSourceDao.transitionChangePendingAndChangeDate(env, rsId, currentChangeDate, newCp.toString(), new Date());
    }
    else
    {
      bOverridden = RecordSourceDao.transitionChangePending(env, rsId, currentChangeDate, newCp.toString());
    }
    if (bOverridden)
    {
      resetCache();
      return true;
    }
    MsgObject mo = SObjDMsg.getMsgObject("264");
    throw CMSException.getOne(CMSErrorCode.UNEXPECTED_OBJECT_UPDATE, CLASS_NAME, mo);
  }

  /**
   * Returns false when no reset is requested, true when one is requested and currentCp is none,
   * and throws INVALID_STATE with message 265 in every other case.
   */
  private static boolean checkResetChangeDate(boolean bResetCdRequested, RecordSourceChange currentCp)
    throws CMSException
  {
    if (!(bResetCdRequested)) {
      return false;
    }
    if (!(currentCp.isNone()))
    {
      MsgObject mo = SObjDMsg.getMsgObject("265", currentCp.toString());
      throw CMSException.getOne(CMSErrorCode.INVALID_STATE, CLASS_NAME, mo);
    }

    return true;
  }

  public static boolean clearChangePending(EnvironBase env, ObjectId rsId, Date after)
    throws SQLException
  {
    // The cache is reset only when the DAO reports a change, so a false result leaves cached state
    // untouched.
    if (RecordSourceDao.clearChangePending(env, rsId, after))
    {
      resetCache();
      return true;
    }
    return false;
  }

  /**
   * Keeps the message and stack trace so callers declared to throw only SQLException still see
   * where validation failed.
   */
  private static SQLException getSQLException(VgnException ve)
  {
    SQLException se = new SQLException(ve.getMessage());
    se.setStackTrace(ve.getStackTrace());
    return se;
  }

  /**
   * Creates the logger and empty maps at class load; every cache method relies on the maps being
   * non-null.
   */
  static
  {
    logger = LoggingManager.getContextLogger(RecordSourceDb.class);

    mRsCache = new HashMap<>();

    mRsCacheName = new HashMap<>();

    mChangePending = null;
  }
}
