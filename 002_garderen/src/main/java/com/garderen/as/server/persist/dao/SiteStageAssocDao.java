/*
 * Reads the stage names linked to a site from the site-stage association table. getStageNames runs
 * one prepared query on a pooled connection and collects the names into a list. getStagesBySite
 * unwraps a SiteRef, calls getStageNames, turns any SQLException into an ApplicationException and
 * copies the list into a String array.
 */
package com.garderen.as.server.persist.dao;

import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.dbms.DbConnection;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class SiteStageAssocDao
{
  public static final String TABLE_NAME = "vgnAsSiteStageAssoc";
  public static final String COL_ID = "id";
  public static final String COL_SITEID = "siteId";
  public static final String COL_STAGENAME = "stageName";
  public static final String COL_DEPLOYMENTGROUPNAME = "deploymentGroupName";
  public static final String COL_ORDERING = "ordering";
  /**
   * Only the stage name is selected, and rows come back by ascending ordering, so callers see the
   * stages in their stored order.
   */
  private static final String SQL_GetStageNames =
      "select " + COL_STAGENAME + " from " + TABLE_NAME + " where " + COL_SITEID + " = ? order by " + COL_ORDERING
          + " asc";

  public static ArrayList getStageNames(String siteId) throws SQLException
  {
    DbConnection conn = DaoUtil.getDbConnection();
    PreparedStatement stmt = null;
    ResultSet rs = null;
    ArrayList result = null;

    try
    {
      stmt = conn.getConnection().prepareStatement(SQL_GetStageNames);
      int n = 1;
      stmt.setString(n++, siteId);
      rs = stmt.executeQuery();
      result = new ArrayList();
      while (rs.next())
      {
        result.add(conn.getDbms().getString(rs, 1));
      }
    }
    finally
    {
      // Resources are closed in reverse order of opening; the null checks cover a failure before
      // they were created, and close errors are ignored so the query's own result or exception
      // stands.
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

    return result;
  }

  public static String[] getStagesBySite(SiteRef siteId) throws ApplicationException
  {
    ArrayList names = null;
    try
    {
      names = getStageNames(siteId.getId());
    }
    catch (SQLException e)
    {
      throw ApplicationException.getOne(SiteStageAssocDao.class, e);
    }
    // names is never null here, because getStageNames either returns a list or throws; a site with
    // no rows gives a zero-length array.
    return (String[]) names.toArray(new String[names.size()]);
  }
}
