package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Data access for file sources: the generated table access of FileSourceBase plus the look-ups
 * by name (held in vgnCMSObject) and by mount path.
 */
public class FileSourceDao
  extends FileSourceBase
{
  /**
   * Returns the id of the file source with this name, or null if there is none.
   */
  public static ObjectId findObjectIdByName(EnvironBase env, String name)
    throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = conn.prepareStatement("select a0.id from vgnFileSource a0, vgnCMSObject a1 where a0.id = a1.id AND a1.name = ?");
    ResultSet rs = null;
    try
    {
      stmt.setString(1, name);
      rs = stmt.executeQuery();
      return rs.next() ? ServerObjectId.fromResultSet(rs, 1) : null;
    }
    finally
    {
      if (rs != null) { try { rs.close(); } catch (SQLException ignore) {} }
      try { stmt.close(); } catch (SQLException ignore) {}
    }
  }

  /**
   * Returns the mount path of the file source with this name, or null if there is none.
   */
  public static String findMountPathByName(EnvironBase env, String name)
    throws SQLException
  {
    return selectOne(env, "select a0.mountPath from vgnFileSource a0, vgnCMSObject a1 where a0.id = a1.id AND a1.name = ?", name);
  }

  /**
   * Tells whether a file source is mounted at exactly this path.
   */
  public static boolean existsByMountPath(EnvironBase env, String mountPath)
    throws SQLException
  {
    return selectOne(env, "select id from vgnFileSource where mountPath = ?", mountPath) != null;
  }

  /**
   * Returns the mount path of an existing file source that equals this path or straddles it
   * (one lies inside the other), or null if none does.
   */
  public static String conflictsWithExistingMountPath(EnvironBase env, String mountPath)
    throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = conn.prepareStatement("select mountPath from vgnFileSource");
    ResultSet rs = null;
    try
    {
      rs = stmt.executeQuery();
      while (rs.next())
      {
        String existing = rs.getString(1);
        if (existing != null && (within(mountPath, existing) || within(existing, mountPath)))
          return existing;
      }
      return null;
    }
    finally
    {
      if (rs != null) { try { rs.close(); } catch (SQLException ignore) {} }
      try { stmt.close(); } catch (SQLException ignore) {}
    }
  }

  // True if path is dir itself or lies below it.
  private static boolean within(String path, String dir)
  {
    if (path.equals(dir))
      return true;
    String prefix = dir.endsWith(File.separator) ? dir : dir + File.separator;
    return path.startsWith(prefix);
  }

  // First column of the first row of a query with one string parameter, or null.
  private static String selectOne(EnvironBase env, String sql, String arg)
    throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = conn.prepareStatement(sql);
    ResultSet rs = null;
    try
    {
      stmt.setString(1, arg);
      rs = stmt.executeQuery();
      return rs.next() ? rs.getString(1) : null;
    }
    finally
    {
      if (rs != null) { try { rs.close(); } catch (SQLException ignore) {} }
      try { stmt.close(); } catch (SQLException ignore) {}
    }
  }
}
