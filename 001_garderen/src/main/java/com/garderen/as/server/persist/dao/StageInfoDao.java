/*
 * Looks up a stage id by name and a stage name by id through StageIdMap. Each call opens its own
 * connection from DaoUtil, wraps it in an Environ, and closes it in finally, ignoring any close
 * error.
 */
package com.garderen.as.server.persist.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.dao.DaoUtil;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.StageIdMap;
import com.garderen.dbms.DbConnection;

import java.sql.SQLException;

public class StageInfoDao extends com.garderen.cms.server.dao.StageInfoDao
{
  public static ObjectId getId(String name)
    throws SQLException
  {
    DbConnection db = null;
    try
    {
      // If getDbConnection throws, db stays null. The closeConnection call in finally then fails
      // inside its own try, so the original exception still propagates.
      db = DaoUtil.getDbConnection();
      Environ env = new Environ(db.getConnection());

      return StageIdMap.getStageId(env, name);
    }
    finally {
      try {
        db.closeConnection();
      }
      catch (Exception e)
      {
      }
    }
  }

  public static String getName(ObjectId id)
    throws SQLException
  {
    DbConnection db = null;
    try
    {
      db = DaoUtil.getDbConnection();
      Environ env = new Environ(db.getConnection());

      // Uses the same connection pattern as getId; the name comes from StageIdMap for the given
      // id.
      return StageIdMap.getStageName(env, id);
    }
    finally {
      try {
        db.closeConnection();
      }
      catch (Exception e)
      {
      }
    }
  }
}
