/*
 * Converts between stage names and stage ObjectIds through StageIdMap. Each call opens its own
 * pooled connection, wraps it in an Environ for the lookup and closes it in finally, so
 * SQLExceptions from the lookup reach the caller.
 */
package com.garderen.as.server.persist.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.StageIdMap;
import com.garderen.dbms.DbConnection;

import java.sql.SQLException;

public class StageInfoDao extends com.garderen.cms.server.dao.StageInfoDao
{
  public static ObjectId getId(String name) throws SQLException
  {
    DbConnection db = null;
    try
    {
      db = DaoUtil.getDbConnection();
      Environ env = new Environ(db.getConnection());
      return StageIdMap.getStageId(env, name);
    }
    finally
    {
      try
      {
        // If getDbConnection threw, db is still null, and the NullPointerException raised here is
        // swallowed by the catch below.
        db.closeConnection();
      }
      catch (Exception ignore)
      {}
    }
  }

  public static String getName(ObjectId id) throws SQLException
  {
    DbConnection db = null;
    try
    {
      db = DaoUtil.getDbConnection();
      Environ env = new Environ(db.getConnection());
      return StageIdMap.getStageName(env, id);
    }
    finally
    {
      try
      {
        db.closeConnection();
      }
      catch (Exception ignore)
      {}
    }
  }

}
