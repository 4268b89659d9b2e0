/*
 * Creates and drops one table keyed by id, and runs single-row reads and writes against it; its
 * columns are id and contentId as 40-character ObjectId values and an ASCII placementPath of up to
 * 255 characters. Every method is static and takes its JDBC connection and dialect helpers from
 * the EnvironBase passed in, so the caller owns the transaction and the connection's lifetime.
 * Rows travel in AsAtmyContentReferencedPathRow. The find methods and extractRow fill one and then
 * clear its modified flags, and updateByPrimaryKey writes only the columns whose flags are set.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.SQLException;

public class AsAtmyContentReferencedPathBase
{

  /**
   * The constants record the schema, but the SQL below also spells the column names out literally,
   * so a rename must change both.
   */
  public final static String TABLE_NAME = "vgnAsAtmyContentReferencedPath";
  public final static String COL_ID = "id";
  public final static String COL_CONTENTID = "contentId";
  public final static String COL_PLACEMENTPATH = "placementPath";

  /**
   * Runs up to three DDL statements in sequence: the create table, a unique constraint on id, and
   * an optional dialect-specific volatile statement. Each statement is closed and nulled right
   * after it executes, so the finally block closes only one left open by an exception. An
   * SQLException is rethrown unchanged.
   */
  public static void install(EnvironBase env)
    throws SQLException
  {
    // Build the SQL statement
    java.sql.PreparedStatement stmt = null;
    try
    {
      java.sql.Connection conn = env.getConnection();
      stmt = conn.prepareStatement("create table " + TABLE_NAME +
          " (" 
               + COL_ID + " " + env.getDbms().getCharType(40) + " " + "not null" + ", " 
               + COL_CONTENTID + " " + env.getDbms().getCharType(40) + " " + "not null" + ", " 
               + COL_PLACEMENTPATH + " " + env.getDbms().getAsciiStringType(255) + " " + "not null" + "" 
              + ")");

      // Execute it and close
      stmt.executeUpdate();
      if (stmt != null)
      {
        try { stmt.close(); } catch( SQLException ignore ){}
      };
      stmt = null;

      stmt = conn.prepareStatement("alter table " + TABLE_NAME + " add unique (id)");

      // Execute it and close
      stmt.executeUpdate();
      if (stmt != null)
      {
        try { stmt.close(); } catch( SQLException ignore ){}
      };
      stmt = null;

      // Volatile attributes
      String volstr = env.getDbms().getVolatile(TABLE_NAME);
      // The dialect returns an empty string when it has nothing to add, and then no third
      // statement runs.
      if (volstr.length() > 0)
      {
        stmt = conn.prepareStatement(volstr);
        stmt.executeUpdate();
        if (stmt != null)
        {
          try { stmt.close(); } catch( SQLException ignore ){}
        };
        stmt = null;
      };
    }
    catch (SQLException ex)
    {
      throw(ex);
    }
    finally
    {
      if (stmt != null)
      {
        try { stmt.close(); } catch( SQLException ignore ){}
      };
    };
  }

  /**
   * Drops the table, but any SQLException, such as a missing table, is printed and swallowed, so
   * the caller cannot tell whether the drop happened.
   */
  public static void uninstall(EnvironBase env)
  {
    // Build the SQL statement
    java.sql.PreparedStatement stmt = null;
    try
    {
      java.sql.Connection conn = env.getConnection();
      stmt = conn.prepareStatement("drop table " + TABLE_NAME);

      // Execute it and close
      stmt.executeUpdate();
    }
    catch (SQLException ex)
    {
      ex.printStackTrace();
    }
    finally
    {
      if (stmt != null)
      {
        try { stmt.close(); } catch( SQLException ignore ){}
      };
    };
  }

  /**
   * The flag is ignored, so the live and snapshot cases resolve to the same table.
   */
  public static String getTableName(boolean isSnapshot)
  {
      return TABLE_NAME;
  }

  public static String getTableName(EnvironBase env)
      throws SQLException
  {
    boolean isSnapshot = false;
    return getTableName(isSnapshot);
  }

  /**
   * Binds all three columns in the listed order whatever the row's modified flags say, and leaves
   * those flags as they are.
   */
  public static void insert(EnvironBase env, AsAtmyContentReferencedPathRow row)
    throws SQLException
  {
    java.sql.Connection conn = env.getConnection();
    java.sql.PreparedStatement stmt = null;
    try
    {
      // Build the SQL statement
      stmt = conn.prepareStatement("insert into " + getTableName(env) + " " +
          "(id, contentId, placementPath) " +
          "values (?, ?, ?)");

      // Bind parameters and execute
      int n = 1;

      // Id
      ServerObjectId.setParameter(stmt, n++, row.getId());
      // ContentId
      ServerObjectId.setParameter(stmt, n++, row.getContentId());
      // PlacementPath
      stmt.setString(n++, row.getPlacementPath());

      stmt.executeUpdate();
    }
    finally
    {
      if (stmt != null)
      {
        try { stmt.close(); } catch( SQLException ignore ){}
      }
    };
  }

  /**
   * Builds the set clause from the flagged non-key columns only, then binds values in the same
   * order, with id last for the where clause. For example, with only placementPath flagged the SQL
   * is update ... set placementPath = ? where id = ?, with placementPath at index 1 and id at
   * index 2. An unmodified row returns without touching the database, and the flags are not
   * cleared afterwards.
   */
  public static void updateByPrimaryKey(EnvironBase env, AsAtmyContentReferencedPathRow row)
    throws SQLException
  {
    if (!row.modified())
    {
      return;
    };

    java.sql.Connection conn = env.getConnection();

    StringBuffer buf = new StringBuffer();
    // sep is empty before the first assignment and a comma after it, so two flagged columns give
    // contentId = ?,placementPath = ?.
    String sep = "";

    buf.append("update " + getTableName(env) + " set ");

    if (row.modContentId())
    {
      buf.append(sep + "contentId = ?");
      sep = ",";
    };
    if (row.modPlacementPath())
    {
      buf.append(sep + "placementPath = ?");
      sep = ",";
    };

    buf.append(" where " + "id" + " = ?");

    java.sql.PreparedStatement stmt = null;

    try
    {
      stmt = conn.prepareStatement(buf.toString());

      // These checks must match the clause-building checks above in both condition and order, or
      // values land on the wrong placeholders.
      int n = 1;
      if (row.modContentId())
      {
        ServerObjectId.setParameter(stmt, n++, row.getContentId());
      };
      if (row.modPlacementPath())
      {
        stmt.setString(n++, row.getPlacementPath());
      };

      ServerObjectId.setParameter(stmt, n++, row.getId());

      stmt.executeUpdate();
    }
    finally
    {
      if (stmt != null)
      {
        try { stmt.close(); } catch( SQLException ignore ){}
      };
    };
  }

  /**
   * Deleting an id that has no row is not an error, because the statement simply affects nothing.
   */
  public static void removeByPrimaryKey(EnvironBase env, ObjectId argId)
    throws SQLException
  {
    java.sql.Connection conn = env.getConnection();
    java.sql.PreparedStatement stmt = null;
    try
    {
      // Build the SQL statement
      stmt = conn.prepareStatement("delete from " + getTableName(env) + " " +
          "where " + "id" + " = ?");

      // Bind parameters and execute
      int n = 1;

      // argId
      ServerObjectId.setParameter(stmt, n++, argId);

      stmt.executeUpdate();
    }
    finally
    {
      if (stmt != null)
      {
        try { stmt.close(); } catch( SQLException ignore ){}
      }
    };
  }

  /**
   * count(*) yields a single row, so the result is true when the count is nonzero, and the unique
   * constraint on id keeps that count at 0 or 1.
   */
  public static boolean existsByPrimaryKey(EnvironBase env, ObjectId argId)
    throws SQLException
  {
    boolean result = false;
    java.sql.Connection conn = env.getConnection();
    java.sql.PreparedStatement stmt = conn.prepareStatement("select count(*) from " + getTableName(env) + " " +
        "where " + "id" + " = ?");
    java.sql.ResultSet rs = null;
    try
    {
      // bind parameters
      int n = 1;
      ServerObjectId.setParameter(stmt, n++, argId);

      rs = stmt.executeQuery();
      if (!rs.next())
      {
        return false;
      };

      result = rs.getInt(1) != 0;
    }
    finally
    {
      if (rs != null)
      {
        try { rs.close(); } catch( SQLException ignore ){}
      }
      if (stmt != null)
      {
        try { stmt.close(); } catch( SQLException ignore ){}
      }
    };
    return result;
  }

  /**
   * Returns false and leaves the row untouched when nothing matches. Otherwise it copies the three
   * columns into the row and clears its flags, so an immediate updateByPrimaryKey on that row
   * writes nothing.
   */
  public static boolean findByPrimaryKey(EnvironBase env, AsAtmyContentReferencedPathRow row, ObjectId argId)
    throws SQLException
  {
    java.sql.Connection conn = env.getConnection();
    java.sql.PreparedStatement stmt = conn.prepareStatement("select " +
      "id, contentId, placementPath " +
      "from " + getTableName(env) + " " +
      "where " + "id" + " = ?");
    java.sql.ResultSet rs = null;
    try
    {
      // bind parameters
      int n = 1;
      ServerObjectId.setParameter(stmt, n++, argId);

      rs = stmt.executeQuery();
      if (!rs.next())
      {
        return false;
      };

      n = 1;
      // Id
      row.setId(ServerObjectId.fromResultSet(rs, n++));
      // ContentId
      row.setContentId(ServerObjectId.fromResultSet(rs, n++));
      // PlacementPath
      row.setPlacementPath(env.getDbms().getString(rs, n++));

      row.clean();
    }
    finally
    {
      if (rs != null)
      {
        try { rs.close(); } catch( SQLException ignore ){}
      }
      if (stmt != null)
      {
        try { stmt.close(); } catch( SQLException ignore ){}
      }
    };
    return true;
  }

  /**
   * Does the same read as findByPrimaryKey. When auto-commit is off, it inserts the dialect's lock
   * fragments after the table name and after the where clause, holding the row until the caller
   * commits or rolls back. With auto-commit on, both fragments stay empty strings.
   */
  public static boolean findByPrimaryKeyWithLock(EnvironBase env, AsAtmyContentReferencedPathRow row, ObjectId argId)
    throws SQLException
  {
    java.sql.Connection conn = env.getConnection();
    String withRowLockSql = new String();
    String forRowLockSql = new String();
    if ( conn.getAutoCommit() == false ) // only append to the query if we are not in auto commit mode
    {
      withRowLockSql = env.getDbms().getWithRowLock();
      forRowLockSql = env.getDbms().getForRowLock();
    }

    java.sql.PreparedStatement stmt = conn.prepareStatement("select " +
      "id, contentId, placementPath " +
      "from " + getTableName(env) + " " + withRowLockSql + 
      " where " + "id" + " = ? " + forRowLockSql);
    java.sql.ResultSet rs = null;
    try
    {
      // bind parameters
      int n = 1;
      ServerObjectId.setParameter(stmt, n++, argId);

      rs = stmt.executeQuery();
      if (!rs.next())
      {
        return false;
      };

      n = 1;
      // Id
      row.setId(ServerObjectId.fromResultSet(rs, n++));
      // ContentId
      row.setContentId(ServerObjectId.fromResultSet(rs, n++));
      // PlacementPath
      row.setPlacementPath(env.getDbms().getString(rs, n++));

      row.clean();
    }
    finally
    {
      if (rs != null)
      {
        try { rs.close(); } catch( SQLException ignore ){}
      }
      if (stmt != null)
      {
        try { stmt.close(); } catch( SQLException ignore ){}
      }
    };
    return true;
  }

  /**
   * Reads columns 1 to 3 by position from a cursor the caller has already advanced, so the query
   * must select id, contentId and placementPath in that order, as the find queries do.
   */
  public static void extractRow(EnvironBase env, AsAtmyContentReferencedPathRow row, java.sql.ResultSet rs)
    throws SQLException
  {
    int n = 1;
    // Id
    row.setId(ServerObjectId.fromResultSet(rs, n++));
    // ContentId
    row.setContentId(ServerObjectId.fromResultSet(rs, n++));
    // PlacementPath
    row.setPlacementPath(env.getDbms().getString(rs, n++));

    row.clean();
  }

};
