/*
 * Adds queries on the preferences node table beyond the primary-key operations inherited from
 * PreferencesNodeBase: filtered lookups that return lists of loaded rows, a list of distinct user
 * names, and a bulk rewrite of ids. As in the base class, each method prepares and closes its own
 * statement on the environment's connection. Each row it builds is cleaned so its modification
 * flags start false.
 */
package com.garderen.cms.server.dao;

import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/** 
 * This class represents the JDBC Application operations on a vgnPreferencesNode row.
 *
 */
public class PreferencesNodeDao extends PreferencesNodeBase
{
  /**
   * A null or empty filter matches rows where that column is null or an empty string, and a
   * non-empty one needs an exact match. For example, a null user name and "/a" give "(userName is
   * null or userName = ?) and parentPath =?", bound to "" and "/a".
   */
  public static List<PreferencesNodeRow> findByCriteria(EnvironBase env,
    String argUserName,
    String argParentPath) throws SQLException
  {
    StringBuilder sb = new StringBuilder("select " +
       COL_ID + ", " + COL_USERNAME + ", " + COL_NODENAME + ", " + COL_PARENTPATH + 
      " from " + getTableName(env) + " " +
      "where ");
    if (argUserName != null && argUserName.length() != 0)
      sb.append(COL_USERNAME + " =?");
    else
    {
      sb.append("(" + COL_USERNAME + " is null or " + COL_USERNAME + " = ?)");
      // Replacing an empty filter with "" keeps exactly one placeholder per filter, so the binding
      // below never needs to know which form was chosen.
      argUserName = "";
    }
    
    sb.append(" and ");
    if (argParentPath != null && argParentPath.length() != 0)
      sb.append(COL_PARENTPATH + " =?");
    else
    {
      sb.append("(" + COL_PARENTPATH + " is null or " + COL_PARENTPATH + " = ?)");
      argParentPath = "";
    }
    Connection conn = env.getConnection();
    PreparedStatement stmt = conn.prepareStatement(sb.toString());

    ResultSet rs = null;
    try
    {
      int n = 1;
      // Because of the defaulting above, neither argument can be null here, so both placeholders
      // are always bound, userName first.
      if (argUserName != null)
        stmt.setString(n++, argUserName);
      if (argParentPath != null)
        stmt.setString(n++, argParentPath);
      
      rs = stmt.executeQuery();

      // Returns a new list that is empty when no row matches; its order is whatever the database
      // returns.
      List<PreferencesNodeRow> result = new ArrayList<PreferencesNodeRow>();
      while (rs.next())
      {
        PreferencesNodeRow row = new PreferencesNodeRow();
        n = 1;
        row.setId(env.getDbms().getString(rs, n++));
        row.setUserName(env.getDbms().getString(rs, n++));
        row.setNodeName(env.getDbms().getString(rs, n++));
        row.setParentPath(env.getDbms().getString(rs, n++));
        row.clean();
        result.add(row);
      }
      return result;
    }
    finally
    {
      if (rs != null)
      {
        try { rs.close(); }
        catch (SQLException ignore) {}
      }
      if (stmt != null)
      {
        try { stmt.close(); }
        catch (SQLException ignore) {}
      }
    }
  }
  
  /**
   * Works like the two-filter overload with nodeName as a middle filter, binding three values in
   * the order userName, nodeName, parentPath.
   */
  public static List<PreferencesNodeRow> findByCriteria(EnvironBase env,
    String argUserName,
    String argNodeName,
    String argParentPath) throws SQLException
  {
    StringBuilder sb = new StringBuilder("select " +
       COL_ID + ", " + COL_USERNAME + ", " + COL_NODENAME + ", " + COL_PARENTPATH + 
      " from " + getTableName(env) + " " +
      "where ");
    if (argUserName != null && argUserName.length() != 0)
      sb.append(COL_USERNAME + " =?");
    else
    {
      sb.append("(" + COL_USERNAME + " is null or " + COL_USERNAME + " = ?)");
      argUserName = "";
    }
    
    sb.append(" and ");
    if (argNodeName != null && argNodeName.length() != 0)
      sb.append(COL_NODENAME + " =?");
    else
    {
      sb.append("(" + COL_NODENAME + " is null or " + COL_NODENAME + " = ?)");
      // As with the other filters, "" stands for "no node name", so the null-or-empty clause still
      // gets a value.
      argNodeName = "";
    }
    
    sb.append(" and ");
    if (argParentPath != null && argParentPath.length() != 0)
      sb.append(COL_PARENTPATH + " =?");
    else
    {
      sb.append("(" + COL_PARENTPATH + " is null or " + COL_PARENTPATH + " = ?)");
      argParentPath = "";
    }

    Connection conn = env.getConnection();
    PreparedStatement stmt = conn.prepareStatement(sb.toString());
    
    ResultSet rs = null;
    try
    {
      int n = 1;
      if (argUserName != null)
        stmt.setString(n++, argUserName);
      if (argNodeName != null)
        stmt.setString(n++, argNodeName);
      if (argParentPath != null)
        stmt.setString(n++, argParentPath);
      
      rs = stmt.executeQuery();

      List<PreferencesNodeRow> result = new ArrayList<PreferencesNodeRow>();
      while (rs.next())
      {
        PreferencesNodeRow row = new PreferencesNodeRow();
        n = 1;
        row.setId(env.getDbms().getString(rs, n++));
        row.setUserName(env.getDbms().getString(rs, n++));
        row.setNodeName(env.getDbms().getString(rs, n++));
        row.setParentPath(env.getDbms().getString(rs, n++));
        row.clean();
        result.add(row);
      }
      return result;
    }
    finally
    {
      if (rs != null)
      {
        try { rs.close(); }
        catch (SQLException ignore) {}
      }
      if (stmt != null)
      {
        try { stmt.close(); }
        catch (SQLException ignore) {}
      }
    }
  }
  
  /**
   * Returns each non-null user name once, in the order the database returns them, or an empty list
   * when the table has none.
   */
  public static List<String> getUserNames(EnvironBase env) throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = conn.prepareStatement("select distinct " +
      COL_USERNAME + " from " + getTableName(env) + " " +
      "where " + COL_USERNAME + " is not null");
    ResultSet rs = null;
    try
    {
      rs = stmt.executeQuery();

      List<String> result = new ArrayList<String>();
      while (rs.next())
      {
        result.add(env.getDbms().getString(rs, 1));
      }
      return result;
    }
    finally
    {
      if (rs != null)
      {
        try { rs.close(); }
        catch (SQLException ignore) {}
      }
      if (stmt != null)
      {
        try { stmt.close(); }
        catch (SQLException ignore) {}
      }
    }
  }

  /**
   * Rewrites only the ids that end in eight spaces, replacing each run of eight spaces anywhere in
   * the id with eight underscores. For example, an id ending in ten spaces keeps two spaces at the
   * end after eight underscores, while an id ending in sixteen spaces ends in sixteen underscores.
   */
  public static void updateOldNodeIds(EnvironBase env) throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    try
    {
      stmt = conn.prepareStatement("update " + getTableName(env) + " set " +
        COL_ID + " = replace(" + COL_ID + ", '        ', '________')" +
        "where " + COL_ID + " like '%        '");
      stmt.executeUpdate();
    }
    finally
    {
      if (stmt != null)
      {
        try { stmt.close(); }
        catch (SQLException ignore) {}
      }
    }
  }
}
