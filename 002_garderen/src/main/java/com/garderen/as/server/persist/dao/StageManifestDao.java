/*
 * Answers whether an object has been published and to which stages, using the stage manifest
 * table. isPublished counts the object's manifest rows that have a snapshot id, and
 * getStagesPublishedTo lists the stage ids of rows that have a snapshot id or a nonzero epSucc.
 * Both run one prepared statement on a pooled connection and close the result set, statement and
 * connection in finally, ignoring close errors. SQLExceptions from the query itself reach the
 * caller.
 */
package com.garderen.as.server.persist.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.dao.ServerObjectId;
import com.garderen.dbms.DbConnection;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class StageManifestDao
{
  private static final ContextLogger logger = LoggingManager.getContextLogger(StageManifestDao.class);

  public static final String TABLE_NAME = "vgnStageManifest";
  public static final String COL_STAGEID = "stageId";
  public static final String COL_OBJID = "objId";
  public static final String COL_SNAPID = "snapId";
  public static final String COL_PUBMODCOUNT1 = "pubModCount1";
  public static final String COL_PUBMODCOUNT2 = "pubModCount2";
  public static final String COL_JOBORDER = "jobOrder";
  public static final String COL_ITEMORDER = "itemOrder";
  public static final String COL_JOBID = "jobId";
  public static final String COL_EPSUCC = "epSucc";
  public static final String COL_UNPUBLISHDATE = "unpublishDate";

  /**
   * Only rows with a snapshot id are counted; epSucc plays no part here, unlike
   * SQL_StagesPublishedTo.
   */
  static final String SQL_IsPublished = 
     "SELECT count(" + COL_STAGEID + ") FROM " + TABLE_NAME + " where " + COL_OBJID + " = ? " + " and " + COL_SNAPID + " is not null";
  
  /**
   * A row matches if snapId is set or epSucc is nonzero. A row with a null snapId and epSucc 1 is
   * listed here but not counted by isPublished; a null epSucc fails the comparison in SQL.
   */
  private static final String SQL_StagesPublishedTo =
    "select " + COL_STAGEID + " from " + TABLE_NAME + " where " + COL_OBJID + " = ?" + " and (" + COL_SNAPID
        + " is not null or " + COL_EPSUCC + " <> 0)";

  
  public static boolean isPublished(ObjectId vcmRef) throws SQLException
  {
    boolean bPublished = false;
    int count = 0;
    // The connection is taken before the try, so if that call fails there is nothing to close.
    DbConnection conn = DaoUtil.getDbConnection();
    PreparedStatement stmt = null;
    ResultSet rs = null;
    try
    {
      stmt = conn.getConnection().prepareStatement(SQL_IsPublished);
      AsServerObjectId.setParameter(stmt, 1, vcmRef);
      rs = stmt.executeQuery();
      // A count query returns a single row; the guard leaves count at 0 otherwise. For example,
      // manifest rows with snapshots on two stages give count 2 and true, and none gives false.
      if (rs.next())
        count = rs.getInt(1);
      bPublished = (count > 0);
      if (logger.isDebugEnabled())
        logger.debug("isPublished(" + vcmRef.toString() + ") returns " + bPublished);
    }
    finally
    {
      if (rs != null)
      {
        try
        {
          rs.close();
        }
        catch (SQLException ignore)
        {}
      }
      if (stmt != null)
      {
        try
        {
          stmt.close();
        }
        catch (SQLException ignore)
        {}
      }
      if (conn != null)
      {
        try
        {
          conn.closeConnection();
        }
        catch (Exception ignore)
        {}
      }
    }
    return bPublished;
  }

  public static ArrayList getStagesPublishedTo(ObjectId itemId) throws SQLException
  {
    ArrayList stageIds = new ArrayList();
    DbConnection conn = null;
    PreparedStatement stmt = null;
    ResultSet rs = null;

    try
    {
      conn = DaoUtil.getDbConnection();
      stmt = conn.getConnection().prepareStatement(SQL_StagesPublishedTo);
      ServerObjectId.setParameter(stmt, 1, itemId);
      rs = stmt.executeQuery();
      while (rs.next())
      {
        // There is no distinct, so the list holds one stage id per matching row and is empty when
        // no row matches.
        stageIds.add(ServerObjectId.fromResultSet(rs, 1));
      }
    }
    finally
    {
      if (rs != null)
      {
        try
        {
          rs.close();
        }
        catch (SQLException ignore)
        {}
      }
      if (stmt != null)
      {
        try
        {
          stmt.close();
        }
        catch (SQLException ignore)
        {}
      }
      if (conn != null)
      {
        try
        {
          conn.closeConnection();
        }
        catch (Exception ignore)
        {}
      }
    }
    return stageIds;
  }
}
