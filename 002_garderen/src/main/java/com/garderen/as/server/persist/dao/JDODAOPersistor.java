/*
 * Implements the DAO persistor on a JDO `Database`. Each operation gets a `Database` for the named
 * data source from `JDODbMapping`, begins a transaction, then loads, creates, removes or queries.
 * It commits and then calls `disconnect` in a `finally` block, turning any `PersistenceException`
 * into a matching `Persistor*Exception` with a message key. Instances come only from the private
 * `Factory`, which the static initializer registers with `DAOPersistorFactory` under
 * "JDODAOPersistor". `findByIds` builds an OQL query with numbered bind parameters and hands it to
 * `findByQuery`, which can page the results. `findStaticFileRefsByPlacementPaths` first resolves
 * paths to ids through `AsStaticFileRefDao`.
 */
package com.garderen.as.server.persist.dao;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.ApplicationObjectData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.StaticFileData;
import com.garderen.as.common.exception.PersistorBookkeepingException;
import com.garderen.as.common.exception.PersistorConnectException;
import com.garderen.as.common.exception.PersistorCreateException;
import com.garderen.as.common.exception.PersistorDeleteException;
import com.garderen.as.common.exception.PersistorFinderException;
import com.garderen.as.common.exception.PersistorUpdateException;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.persist.ServerPersistMsg;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.config.client.common.ConfigException;
import com.garderen.exolab.castor.jdo.Database;
import com.garderen.exolab.castor.jdo.OQLQuery;
import com.garderen.exolab.castor.jdo.PersistenceException;
import com.garderen.exolab.castor.jdo.QueryResults;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.SQLException;
import java.util.ArrayList;

public class JDODAOPersistor
  implements IDAOPersistor
{
  /**
   * Passed to every `db.begin` call; the constructor sets it from `ConfigUtil.isEJB()` and falls
   * back to false when the configuration lookup throws.
   */
  private boolean mGlobalTransaction = false;
  /**
   * Shared zero-length results, so callers get an empty array rather than null when nothing
   * matches or no ids are given.
   */
  private static final StaticFileData[] EMPTY_STATICFILEDATA_ARRAY = new StaticFileData[0];

  private static final ApplicationObjectData[] EMPTY_APPLICATIONOBJECTDATA_ARRAY = new ApplicationObjectData[0];

  private static final ContextLogger logger = LoggingManager.getContextLogger(JDODAOPersistor.class);

  /**
   * Read once from the system property "vgnDetailCallStack"; `findByIds` logs its caller's stack
   * trace only when this is true and debug logging is on.
   */
  private static final boolean needDetailCallStack = Boolean.getBoolean("vgnDetailCallStack");

  /**
   * Private, so instances are made only through the nested `Factory`.
   */
  private JDODAOPersistor()
  {
    try {
      this.mGlobalTransaction = ConfigUtil.isEJB();
    } catch (ConfigException ex) {
      this.mGlobalTransaction = false;
    }
  }

  /**
   * Turns on auto-store on each `Database` before handing it back, so every operation in this
   * class runs with that setting.
   */
  private static final Database connect(String dataSource)
    throws PersistorConnectException
  {
    Database db = JDODbMapping.getInstance().getJDODb(dataSource);
    db.setAutoStore(true);
    return db;
  }

  /**
   * Public and static so any holder of a `Database` can release it; a null or already closed
   * database is left alone, and errors from `close` are swallowed.
   */
  public static final void disconnect(Database db)
  {
    if (db != null)
      try {
        if (!db.isClosed()) {
          try {
            db.close();
          } catch (Exception ignore) {
          }
        }
      }
      finally {
        db = null;
      }
  }

  /**
   * Delegates to `JDODbMapping.reset`, which closes cached databases and drops the cached
   * configurations, so the next `connect` rebuilds them.
   */
  public static void reset()
  {
    JDODbMapping.reset();
  }

  public ApplicationObjectData create(ApplicationObjectData data, String dataSource)
    throws PersistorCreateException, PersistorConnectException, PersistorBookkeepingException
  {
    // Ids are set before `connect`, so a failure here opens no connection.
    data = DataObjectIdManager.setIds(data, false, null);

    Database db = null;
    try {
      db = connect(dataSource);

      db.begin(this.mGlobalTransaction);
      db.create(data);
      db.commit();

      return data;
    } catch (PersistenceException pe) {
      MsgObject mo = ServerPersistDaoMsg.getMsgObject("9");
      throw new PersistorCreateException(mo, pe);
    } finally {
      disconnect(db);
    }
  }

  /**
   * No explicit store call is made: the object loaded in this transaction receives the properties
   * copied from `data`, and the commit writes those changes.
   */
  public void update(Class objectType, AppObjectId id, ApplicationObjectData data, String dataSource)
    throws PersistorUpdateException, PersistorConnectException, PersistorBookkeepingException
  {
    data = DataObjectIdManager.setIds(data, true, null);

    Database db = null;
    try {
      db = connect(dataSource);
      db.begin(this.mGlobalTransaction);
      ApplicationObjectData persistedData = (ApplicationObjectData)db.load(objectType, id.getId());
      persistedData = PropertyMappingUtility.mapObjectProperties(data, persistedData, null);
      db.commit();
    } catch (PersistenceException pe) {
      MsgObject mo = ServerPersistDaoMsg.getMsgObject("10");
      throw new PersistorUpdateException(mo, pe);
    } finally {
      disconnect(db);
    }
  }

  public void delete(Class objectType, AppObjectId id, String dataSource)
    throws PersistorDeleteException, PersistorConnectException
  {
    Database db = null;
    try {
      db = connect(dataSource);
      db.begin(this.mGlobalTransaction);
      // The object is loaded first because `remove` needs an instance that belongs to the open
      // transaction.
      ApplicationObjectData appObj = (ApplicationObjectData)db.load(objectType, id.getId());
      db.remove(appObj);
      db.commit();
    } catch (PersistenceException pe) {
      MsgObject mo = ServerPersistDaoMsg.getMsgObject("11");
      throw new PersistorDeleteException(mo, pe);
    } finally {
      disconnect(db);
    }
  }

  public ApplicationObjectData findById(Class objectType, AppObjectId id, String dataSource)
    throws PersistorFinderException, PersistorConnectException
  {
    Database db = null;
    try {
      db = connect(dataSource);

      db.begin(this.mGlobalTransaction);
      ApplicationObjectData aod = (ApplicationObjectData)db.load(objectType, id.getId());

      db.commit();

      // `postLoad` runs only after the commit succeeded, so it never sees an object from a failed
      // transaction.
      aod.postLoad();
      return aod;
    } catch (PersistenceException pe) {
      MsgObject mo = ServerPersistDaoMsg.getMsgObject("12", id.getId());
      throw new PersistorFinderException(mo, pe);
    } finally {
      disconnect(db);
    }
  }

  public ApplicationObjectData[] findByIds(Class objectType, AppObjectId[] ids, String dataSource)
    throws PersistorFinderException, PersistorConnectException
  {
    if ((needDetailCallStack) && (logger.isDebugEnabled())) {
      Exception e = new Exception("Entering findByIds(Class, AppObjectId[], String)");
      StringWriter s = new StringWriter();
      e.printStackTrace(new PrintWriter(s));
      logger.debug(s.toString());
    }

    // An empty id array returns at once without opening a connection.
    if (ids.length == 0) {
      return EMPTY_APPLICATIONOBJECTDATA_ARRAY;
    }

    // `+` binds tighter than `<<`, so the capacity is (128 + n) * 16; for 3 ids that is 131 * 16 =
    // 2096 characters.
    StringBuffer query = new StringBuffer(128 + ids.length << 4);
    query.append("SELECT ao FROM ").append(objectType.getName()).append(" ao WHERE");

    String[] params = new String[ids.length];

    // the index is advanced while numbering the bind parameters ($1, $2, ...)
    int i = 0;
    // For 3 ids this yields "SELECT ao FROM X ao WHERE id.id=$1 OR id.id=$2 OR id.id=$3 ORDER BY
    // id.id". `params[i]` is filled before the pre-increment, so parameter $k receives `ids[k-1]`.
    while (i < ids.length) {
      params[i] = ids[i].getId();
      if (i != 0) {
        query.append(" OR");
      }

      query.append(" id.id=$").append(++i);
    }

    query.append(" ORDER BY id.id");

    // The caller's data source is passed through; a null or empty one selects the default
    // resource.
    return findByQuery(objectType, query.toString(), params, null, dataSource);
  }

  /**
   * `queryParams` are bound in array order to the query's positional parameters. With
   * `requestParameters` set, only rows whose zero-based position lies between the begin and end
   * indexes (both inclusive) are kept.
   */
  public ApplicationObjectData[] findByQuery(Class objectType, String query, Object[] queryParams, RequestParameters requestParameters, String dataSource)
    throws PersistorFinderException, PersistorConnectException
  {
    Database db = null;
    try
    {
      db = connect(dataSource);

      db.begin(this.mGlobalTransaction);
      OQLQuery oql = db.getOQLQuery(query);

      ArrayList tmpArray = null;
      try
      {
        if ((queryParams != null) && (queryParams.length > 0)) {
          for (int i = 0; i < queryParams.length; i++)
          {
            oql.bind(queryParams[i]);
          }
        }

        QueryResults queryResults = oql.execute((short) 0);

        try
        {
          tmpArray = new ArrayList(128);

          int reqLen = 0;

          if (requestParameters != null) {
            // `reqLen` is the inclusive window size; for begin 10 and end 19 it is 10. The
            // `MAX_VALUE` check stops the +1 from overflowing when end - begin already equals
            // `Integer.MAX_VALUE`.
            reqLen = requestParameters.getEndListIndex() - 
              requestParameters.getBeginListIndex();
            if (reqLen < 2147483647)
              reqLen++;
          }
          int pos = 0;
          while (queryResults.hasMore())
          {
            // Rows outside the window are still consumed with `next()` to advance the position. A
            // negative begin index, or a negative `reqLen` (end more than one below begin), keeps
            // nothing.
            if (((requestParameters != null) && (reqLen > -1) && 
              (pos >= requestParameters.getBeginListIndex()) && (pos <= requestParameters.getEndListIndex()) && (requestParameters.getBeginListIndex() > -1)) || 
              (requestParameters == null))
            {
              tmpArray.add(queryResults.next());
            } else {
              queryResults.next();
            }
            pos++;
            // Stops reading once past the end index: for begin 10 and end 19, rows 0–9 are
            // skipped, 10–19 are kept, and the loop exits when `pos` reaches 20.
            if ((requestParameters != null) && (pos > requestParameters.getEndListIndex()) && (reqLen > -1))
              break;
          }
        }
        finally
        {
          // The results are closed before the query, and both before the commit, with close
          // failures ignored so they cannot mask the outcome.
          if (queryResults != null)
            try {
              queryResults.close();
            } catch (Exception ignore) {
            }
        }
      } finally {
        if (oql != null)
          try {
            oql.close();
          } catch (Exception ignore) {
          }
      }
      db.commit();

      if (tmpArray.isEmpty()) {
        return EMPTY_APPLICATIONOBJECTDATA_ARRAY;
      }

      ApplicationObjectData[] aodArray = new ApplicationObjectData[tmpArray.size()];

      for (int i = 0; i < tmpArray.size(); i++) {
        ApplicationObjectData data = (ApplicationObjectData)tmpArray.get(i);
        aodArray[i] = data;
        // `postLoad` is called on each object only after the commit, in result order.
        data.postLoad();
      }

      return aodArray;
    } catch (PersistenceException pe) {
      MsgObject mo = ServerPersistDaoMsg.getMsgObject("13");
      throw new PersistorFinderException(mo, pe);
    } finally {
      disconnect(db);
    }
  }

  /**
   * Builds "SELECT COUNT(*) FROM <class> <tableExtras> [WHERE <whereClause>]". Parameters are
   * bound only when a non-empty `whereClause` exists, so placeholders can appear only there.
   */
  public int findObjectCount(Class objectType, String tableExtras, String whereClause, Object[] queryParams, String dataSource)
    throws PersistorFinderException, PersistorConnectException
  {
    Database db = null;
    try {
      db = connect(dataSource);

      db.begin(this.mGlobalTransaction);

      StringBuffer query = new StringBuffer(256);
      query.append("SELECT COUNT(*) FROM ").append(objectType.getName()).append(' ').append(tableExtras);

      if ((whereClause != null) && (whereClause.length() > 0)) {
        query.append(" WHERE ").append(whereClause);
      }

      OQLQuery oql = db.getOQLQuery(query.toString());

      if ((whereClause != null) && 
        (whereClause.length() > 0) && (queryParams != null) && (queryParams.length > 0)) {
        for (int i = 0; i < queryParams.length; i++) {
          oql.bind(queryParams[i]);
        }

      }

      QueryResults queryResults = oql.execute((short) 0);

      int _retValue = 0;
      // The count comes from parsing the last row's string form; with no rows the result stays 0.
      while (queryResults.hasMore()) {
        _retValue = Integer.parseInt(queryResults.next().toString());
      }

      try
      {
        queryResults.close();
      }
      catch (Exception ignore) {
      }
      try {
        oql.close();
      }
      catch (Exception ignore) {
      }
      db.commit();

      return _retValue;
    } catch (PersistenceException pe) {
      MsgObject mo = ServerPersistDaoMsg.getMsgObject("14");
      throw new PersistorFinderException(mo, pe);
    } finally {
      disconnect(db);
    }
  }

  /**
   * The `whereClause` must use the alias "obj", e.g. "SELECT MAX(obj.version) FROM X obj WHERE
   * obj.id.id=$1". The last row's value is returned, or null when there are no rows.
   */
  public Object findFieldMax(Class objectType, String fieldName, String whereClause, Object[] queryParams, String dataSource)
    throws PersistorFinderException, PersistorConnectException
  {
    Database db = null;
    try {
      db = connect(dataSource);

      db.begin(this.mGlobalTransaction);

      StringBuffer query = new StringBuffer(256);
      query.append("SELECT MAX(obj.").append(fieldName).append(") FROM ").append(objectType.getName()).append(" obj");
      if ((whereClause != null) && (whereClause.length() > 0)) {
        query.append(" WHERE ").append(whereClause);
      }

      OQLQuery oql = db.getOQLQuery(query.toString());

      if ((whereClause != null) && 
        (whereClause.length() > 0) && (queryParams != null) && (queryParams.length > 0)) {
        for (int i = 0; i < queryParams.length; i++) {
          oql.bind(queryParams[i]);
        }

      }

      QueryResults queryResults = oql.execute((short) 0);

      Object _retValue = null;
      while (queryResults.hasMore()) {
        _retValue = queryResults.next();
      }

      try
      {
        queryResults.close();
      }
      catch (Exception ignore) {
      }
      try {
        oql.close();
      }
      catch (Exception ignore) {
      }
      db.commit();

      return _retValue;
    } catch (PersistenceException pe) {
      MsgObject mo = ServerPersistDaoMsg.getMsgObject("14");
      throw new PersistorFinderException(mo, pe);
    } finally {
      disconnect(db);
    }
  }

  /**
   * Ids are written into the query as quoted literals through `ObjectId.toString`, not bound: ids
   * A and B give "... WHERE id.id IN LIST("A","B")". An empty array opens no connection.
   */
  public StaticFileData[] findStaticFileRefsByIds(ObjectId[] ids, String dataSource)
    throws PersistorFinderException, PersistorConnectException
  {
    ArrayList resultsList = new ArrayList(ids.length);

    if (ids.length > 0) {
      // The capacity is (128 + n) * 64 because `+` is applied before the shift.
      StringBuffer query = new StringBuffer(128 + ids.length << 6);
      query.append("SELECT staticFileData FROM ");
      query.append(StaticFileData.class.getName());
      query.append(" staticFileData WHERE id.id IN LIST(\"");

      for (int i = 0; i < ids.length; i++) {
        if (i != 0) {
          query.append("\",\"");
        }
        query.append(ids[i]);
      }
      query.append("\")");

      Database db = null;
      try {
        db = connect(dataSource);

        db.begin(this.mGlobalTransaction);

        OQLQuery oql = db.getOQLQuery(query.toString());
        QueryResults queryResults = oql.execute((short) 0);

        while (queryResults.hasMore()) {
          resultsList.add(queryResults.next());
        }

        try
        {
          queryResults.close();
        }
        catch (Exception ignore) {
        }
        try {
          oql.close();
        }
        catch (Exception ignore)
        {
        }
        db.commit();
      } catch (PersistenceException pe) {
        MsgObject mo = ServerPersistDaoMsg.getMsgObject("15");
        throw new PersistorFinderException(mo, pe);
      } finally {
        disconnect(db);
      }
    }

    StaticFileData[] fileData = !resultsList.isEmpty() ? (StaticFileData[])(StaticFileData[])resultsList.toArray(new StaticFileData[resultsList.size()]) : EMPTY_STATICFILEDATA_ARRAY;

    return fileData;
  }

  /**
   * Paths are first turned into ids by `getIdsByPlacementPaths`, so a lookup failure there
   * surfaces as a `PersistorFinderException` before any JDO connection is opened.
   */
  public StaticFileData[] findStaticFileRefsByPlacementPaths(String[] paths, String dataSource)
    throws PersistorFinderException, PersistorConnectException
  {
    return findStaticFileRefsByIds(getIdsByPlacementPaths(paths), dataSource);
  }

  /**
   * Runs without beginning a transaction and only asks the database to evict the given
   * class/identifier pairs from its cache.
   */
  public void expireFromCache(Class[] classes, Object[] identifiers, String dataSource)
    throws PersistorConnectException, PersistorUpdateException
  {
    Database db = null;
    try {
      db = connect(dataSource);

      db.expireCache(classes, identifiers);
    } catch (PersistenceException pe) {
      MsgObject mo = ServerPersistDaoMsg.getMsgObject("16");
      throw new PersistorUpdateException(mo, pe);
    } finally {
      disconnect(db);
    }
  }

  /**
   * Runs when the class is loaded, so the "JDODAOPersistor" factory exists only once something has
   * loaded this class.
   */
  static
  {
    DAOPersistorFactory.addFactory("JDODAOPersistor", new Factory());
  }

  private static class Factory extends DAOPersistorFactory {
    /**
     * Each call builds a fresh persistor, which reads the EJB setting anew in its constructor.
     */
    protected IDAOPersistor create() {
      JDODAOPersistor persistor = new JDODAOPersistor();
      return persistor;
    }
  }

  /**
   * An `SQLException` from the static-file DAO is wrapped with message key "58" from
   * `ServerPersistMsg`, not `ServerPersistDaoMsg`.
   */
  private ObjectId[] getIdsByPlacementPaths(String[] placementPaths)
    throws PersistorFinderException
  {
    try
    {
      return AsStaticFileRefDao.getIdsByPlacementPaths(placementPaths);
    } catch (SQLException e) {
      MsgObject msg = ServerPersistMsg.getMsgObject("58");
      throw new PersistorFinderException(msg, e);
    }
  }
}
