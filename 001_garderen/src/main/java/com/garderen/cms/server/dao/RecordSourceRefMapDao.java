package com.garderen.cms.server.dao;

import com.garderen.dbms.EnvironBase;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Which record sources reference which, by name, on the same table as the base class.
 */
public class RecordSourceRefMapDao extends RecordSourceRefMapBase
{
  /**
   * Adds one row per referent name for the referring record source.
   */
  public static void insertRows(EnvironBase env, String referrerName, Collection referentNames)
    throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    try
    {
      stmt = conn.prepareStatement("insert into " + getTableName(env) + " (" + COL_REFERRERNAME + ", " + COL_REFERENTNAME + ") values (?, ?)");
      for (Object referentName : referentNames)
      {
        stmt.setString(1, referrerName);
        stmt.setString(2, (String) referentName);
        stmt.executeUpdate();
      }
    }
    finally
    {
      if (stmt != null) {
        try
        {
          stmt.close();
        }
        catch (SQLException ignore) {}
      }
    }
  }

  /**
   * Deletes every row of the referring record source.
   */
  public static void removeRows(EnvironBase env, String referrerName)
    throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    try
    {
      stmt = conn.prepareStatement("delete from " + getTableName(env) + " where " + COL_REFERRERNAME + " = ?");
      stmt.setString(1, referrerName);
      stmt.executeUpdate();
    }
    finally
    {
      if (stmt != null) {
        try
        {
          stmt.close();
        }
        catch (SQLException ignore) {}
      }
    }
  }

  /**
   * The names of the record sources that reference the named one; an empty array when none do.
   */
  public static String[] getRefsTo(EnvironBase env, String referentName)
    throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    ResultSet rs = null;
    try
    {
      stmt = conn.prepareStatement("select " + COL_REFERRERNAME + " from " + getTableName(env) + " where " + COL_REFERENTNAME + " = ?");
      stmt.setString(1, referentName);
      rs = stmt.executeQuery();
      List<String> names = new ArrayList<String>();
      while (rs.next())
      {
        names.add(rs.getString(1));
      }
      return names.toArray(new String[names.size()]);
    }
    finally
    {
      if (rs != null) {
        try
        {
          rs.close();
        }
        catch (SQLException ignore) {}
      }
      if (stmt != null) {
        try
        {
          stmt.close();
        }
        catch (SQLException ignore) {}
      }
    }
  }
}
