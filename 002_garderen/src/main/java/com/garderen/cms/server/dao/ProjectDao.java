/*
 * Static data-access helpers for project records in vgnProject, found by ObjectId or by
 * slash-separated path, together with the matching vgnCMSObject rows. Each method takes the
 * connection from the EnvironBase and prepares one or two statements. It closes its result set and
 * statements in finally blocks, swallowing close errors, and never closes the connection itself.
 * Subtree work assumes a descendant's path is the ancestor's path plus "/" plus more, matched with
 * LIKE patterns escaped by escapeLike using '!'. rename and moveAndRename first rewrite descendant
 * paths through reparent, then save the row itself through the inherited updateByPrimaryKey.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.CMSConstants;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CapabilityMask;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class ProjectDao extends ProjectBase
{

  static private final ContextLogger logger = LoggingManager.getContextLogger(ProjectDao.class);

  public ProjectDao()
  {
  }

  /**
   * Deserializes a stored capability-mask BLOB through CMSBigBytes; if the bytes hold some other
   * object type, the cast throws ClassCastException rather than CMSException.
   */
  public static CapabilityMask getCapMaskFromBytes(byte[] bytes) throws CMSException
  {
    return (CapabilityMask) CMSBigBytes.fromBLOBBytes(bytes);
  }

  public static byte[] getBytesFromCapMask(CapabilityMask acl) throws CMSException
  {
    return CMSBigBytes.toBLOBBytes(acl);
  }

  /**
   * Prefixes each LIKE wildcard ('%', '_') and the escape character '!' itself with '!', so a path
   * is matched literally when the query says ESCAPE '!'; for example "50%_a!" becomes "50!%!_a!!".
   */
  private static String escapeLike(String s)
  {
    StringBuilder sb = new StringBuilder(s.length());
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      if (c == '!' || c == '%' || c == '_')
        sb.append('!');
      sb.append(c);
    }
    return sb.toString();
  }

  /**
   * Returns null when no vgnProject row has the id; otherwise reads the single capMask column as a
   * BLOB through the DBMS adapter and deserializes it.
   */
  public static CapabilityMask findCapMaskByPrimaryKey(EnvironBase env, ObjectId argId) throws SQLException, CMSException
  {
    CapabilityMask acl = null;
    int n;
    Connection conn;
    PreparedStatement stmt;
    ResultSet rs = null;

    conn = env.getConnection();

    stmt = conn.prepareStatement("select capMask" + //
        " from vgnProject" + //
        " where id = ?");

    try
    {
      n = 1;
      ServerObjectId.setParameter(stmt, n++, argId);
      rs = stmt.executeQuery();
      if (!rs.next())
        return (null);
      else
      {
        n = 1;
        // n is reset to 1 because result-set columns are numbered separately from statement
        // parameters.
        acl = getCapMaskFromBytes(env.getDbms().getBlobParameter(rs, n++));
      }
    } finally
    {
      if (rs != null)
      {
        try
        {
          rs.close();
        } catch (SQLException ignore)
        {
        }
      }
      if (stmt != null)
      {
        try
        {
          stmt.close();
        } catch (SQLException ignore)
        {
        }
      }
    }
    return acl;
  }

  /**
   * When no row has exactly this path, the caller gets the freshly constructed ObjectId made at
   * the start rather than null, so callers must not test the result for null.
   */
  public static ObjectId findIdByProjectPath(EnvironBase env, String path) throws SQLException
  {
    ObjectId result = new ObjectId();
    int n;
    Connection conn;
    PreparedStatement stmt;
    ResultSet rs = null;

    conn = env.getConnection();

    stmt = conn.prepareStatement("select id from vgnProject where path = ?");

    try
    {

      n = 1;
      stmt.setString(n++, path);
      rs = stmt.executeQuery();
      if (!rs.next())
        return (result);
      else
        result = ServerObjectId.fromResultSet(rs, 1);
    } finally
    {
      if (rs != null)
      {
        try
        {
          rs.close();
        } catch (SQLException ignore)
        {
        }
      }
      if (stmt != null)
      {
        try
        {
          stmt.close();
        } catch (SQLException ignore)
        {
        }
      }
    }

    return result;
  }

  /**
   * Root projects are the vgnCMSObject rows of the project type whose parentProjectId equals the
   * value ServerObjectId.setInvalidParameter binds; the type code is looked up through
   * CMSObjectTypeMapDao for this environment.
   */
  public static ObjectId[] findRootProjects(EnvironBase env) throws SQLException
  {
    Connection conn;
    PreparedStatement stmt;
    ResultSet rs = null;

    conn = env.getConnection();

    stmt = conn.prepareStatement(//
        "select id" + //
            " from vgnCMSObject" + //
            " where parentProjectId = ?" + //
            " and typeField = ?");
    try
    {
      ServerObjectId.setInvalidParameter(stmt, 1);
      stmt.setInt(2, CMSObjectTypeMapDao.getValue(env, CMSConstants.Project.TYPE));
      rs = stmt.executeQuery();
      ArrayList result = new ArrayList();
      while (rs.next())
      {
        ObjectId id = ServerObjectId.fromResultSet(rs, 1);
        result.add(id);
      }
      // An empty result gives a zero-length array, never null.
      return (ObjectId[]) (ObjectId[]) result.toArray(new ObjectId[result.size()]);
    } finally
    {
      if (rs != null)
      {
        try
        {
          rs.close();
        } catch (SQLException ignore)
        {
        }
      }
      if (stmt != null)
      {
        try
        {
          stmt.close();
        } catch (SQLException ignore)
        {
        }
      }
    }
  }

  /**
   * Deletes the project at normalizedPath and every project below it. The pattern path + "/%" plus
   * the exact-match test means "/a/b" removes "/a/b" and "/a/b/c" but not the sibling "/a/bc".
   */
  public static void removeSubtree(EnvironBase env, String normalizedPath) throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    try
    {
      // Must delete the vgnCMSObject records of this and any descendent vgnProject records.
      stmt = conn.prepareStatement("delete from vgnCMSObject where id IN (select id from vgnProject where (path LIKE ? ESCAPE '!' OR path = ?))");

      int n = 1;
      stmt.setString(n++, escapeLike(normalizedPath) + "/%");
      stmt.setString(n++, normalizedPath);
      stmt.executeUpdate();
      if (stmt != null)
      {
        try
        {
          stmt.close();
        } catch (SQLException ignore)
        {
        }
      }
      // Nulling the reference keeps the finally block from closing this first statement a second
      // time if preparing the next one fails.
      stmt = null;

      // Now, we can delete the vgnProject records for the descendent projects.
      stmt = conn.prepareStatement("delete from vgnProject where (path LIKE ? ESCAPE '!' OR path = ?)");

      n = 1;
      stmt.setString(n++, escapeLike(normalizedPath) + "/%");
      stmt.setString(n++, normalizedPath);
      stmt.executeUpdate();

      if (stmt != null)
      {
        try
        {
          stmt.close();
          stmt = null;
        } catch (SQLException ignore)
        {
        }
      }
    } finally
    {
      if (stmt != null)
      {
        try
        {
          stmt.close();
        } catch (SQLException ignore)
        {
        }
      }
    }
  }

  /**
   * Keeps the parent part of the path and swaps only the last segment; this assumes the stored
   * path ends with the stored name. Example: path "/a/b", name "b" gives prefixLen 2, prefix
   * "/a/", and newName "c" gives "/a/c".
   */
  public static void rename(EnvironBase env, ProjectRow row, String newName) throws SQLException
  {
    if (logger.isDebugEnabled())
    {
      logger.debug("rename(newName=" + newName);
    }
    String oldPath = row.getPath();
    String oldName = row.getName();
    if (logger.isDebugEnabled())
    {
      logger.debug("   oldPath=" + oldPath + ", oldName=" + oldName);
    }
    int prefixLen = oldPath.length() - oldName.length();
    String prefix = oldPath.substring(0, prefixLen);
    String newPath = prefix + newName;
    // Descendants are moved before the row is saved, because reparent matches on the old path; the
    // row's own path is changed only through updateByPrimaryKey.
    reparent(env, oldPath, newPath);
    row.setName(newName);
    row.setPath(newPath);
    updateByPrimaryKey(env, row);
  }

  /**
   * newPath is taken as the full new path of this project; it is not derived from newName.
   */
  public static void moveAndRename(EnvironBase env, ProjectRow row, String newPath, String newName) throws SQLException
  {
    if (logger.isDebugEnabled())
    {
      logger.debug("moveAndRename(newPath=" + newPath + ", newName=" + newName);
    }
    reparent(env, row.getPath(), newPath);
    row.setName(newName);
    row.setPath(newPath);
    updateByPrimaryKey(env, row);
  }

  /**
   * Rewrites the path of every strict descendant of normalizedOldPath so that the old prefix is
   * replaced by normalizedNewPath; the project's own row is not matched by the "/%" pattern and is
   * left for the caller.
   */
  public static void reparent(EnvironBase env, String normalizedOldPath, String normalizedNewPath) throws SQLException
  {
    if (logger.isDebugEnabled())
    {
      logger.debug("reparent(oldPath=" + normalizedOldPath + ", newPath=" + normalizedNewPath);
    }

    int oldPathLen = normalizedOldPath.length();

    Connection conn = env.getConnection();
    PreparedStatement stmt = conn.prepareStatement("update vgnProject" + //
        " set " + env.getDbms().replacePrefix("path") + //
        "where path LIKE ? ESCAPE '!'");

    try
    {
      // The SQL fragment from replacePrefix takes the first three parameters: the new prefix and
      // the old prefix length twice. The LIKE pattern comes fourth. Example: old "/a/b" (length 4)
      // and new "/x" turn "/a/b/c" into "/x/c".
      stmt.setString(1, normalizedNewPath);
      stmt.setInt(2, oldPathLen);
      stmt.setInt(3, oldPathLen);
      stmt.setString(4, escapeLike(normalizedOldPath) + "/%");
      stmt.executeUpdate();
    } finally
    {
      if (stmt != null)
      {
        try
        {
          stmt.close();
        } catch (SQLException ignore)
        {
        }
      }
    }
  }

  /**
   * Returns null when no project has the id; the path is read through the DBMS adapter's getString
   * rather than directly from the result set.
   */
  public static String getProjectPath(EnvironBase env, ObjectId id) throws SQLException
  {
    Connection conn;
    PreparedStatement stmt;
    ResultSet rs = null;

    conn = env.getConnection();

    stmt = conn.prepareStatement("select path from vgnProject where vgnProject.id = ?");

    try
    {
      ServerObjectId.setParameter(stmt, 1, id);
      rs = stmt.executeQuery();
      if (!rs.next())
        return null;
      else
      {
        String path = env.getDbms().getString(rs, 1);
        return path;
      }
    } finally
    {
      if (rs != null)
      {
        try
        {
          rs.close();
        } catch (SQLException ignore)
        {
        }
      }
      if (stmt != null)
      {
        try
        {
          stmt.close();
        } catch (SQLException ignore)
        {
        }
      }
    }
  }

  /**
   * Counts projects with exactly this path; a nonzero count gives true, and no result row also
   * gives false.
   */
  public static boolean existsByProjectPath(EnvironBase env, String path) throws SQLException
  {
    Connection conn;
    PreparedStatement stmt;
    ResultSet rs = null;

    conn = env.getConnection();

    stmt = conn.prepareStatement("select count(*) from vgnProject where path = ?");

    try
    {
      int n = 1;
      stmt.setString(n++, path);
      rs = stmt.executeQuery();
      if (!rs.next())
        return false;
      else
      {
        boolean result = rs.getInt(1) != 0;
        return result;
      }
    } finally
    {
      if (rs != null)
      {
        try
        {
          rs.close();
        } catch (SQLException ignore)
        {
        }
      }
      if (stmt != null)
      {
        try
        {
          stmt.close();
        } catch (SQLException ignore)
        {
        }
      }
    }
  }

}
