/*
 * Manages one table of four 40-character id columns, building each statement from the column
 * constants and binding values through ServerObjectId. Two methods create and drop the table. The
 * others insert, update, delete, test and load a single record matched on the id column. Values
 * pass through AsSiteContentTypeAssocRow, whose per-field modified flags decide which columns an
 * update writes. Loading a record clears those flags. Each method takes its connection from the
 * environment and closes only the statements and result sets it opens itself.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class AsSiteContentTypeAssocBase {

  public static final String TABLE_NAME = "vgnAsSiteContentTypeAssoc";
  public static final String COL_ID = "id";
  public static final String COL_SITECONTENTTYPEID = "siteContentTypeId";
  public static final String COL_CONTENTTYPEID = "contentTypeId";
  public static final String COL_PAGEID = "pageId";

  public static void install(EnvironBase env) throws SQLException {
    PreparedStatement stmt = null;
    try {
      Connection conn = env.getConnection();
      // Only pageId takes the DBMS nullable() clause; the other three columns are not null.
      stmt = conn.prepareStatement("create table " + TABLE_NAME + " (" + COL_ID + " " + 
    	env.getDbms().getCharType(40) + " " + "not null" + ", " + COL_SITECONTENTTYPEID + " " + 
    	env.getDbms().getCharType(40) + " " + "not null" + ", " + COL_CONTENTTYPEID + " " + 
    	env.getDbms().getCharType(40) + " " + "not null" + ", " + COL_PAGEID + " " + 
    	env.getDbms().getCharType(40) + " " + env.getDbms().nullable() + ")");
      stmt.executeUpdate();
      try {
        stmt.close();
      } catch (SQLException ignore) {
      }

      stmt = null;
      // The id column gets a unique constraint, not a primary key, yet every row method below
      // treats it as the key.
      stmt = conn.prepareStatement("alter table " + TABLE_NAME + " add unique (" + COL_ID + ")");
      stmt.executeUpdate();
      try {
        stmt.close();
      } catch (SQLException ignore) {
      }

      stmt = null;
      // An empty string means no volatile statement is needed for this DBMS.
      String volstr = env.getDbms().getVolatile(TABLE_NAME);
      if (volstr.length() > 0) {
        stmt = conn.prepareStatement(volstr);
        stmt.executeUpdate();
        try {
          stmt.close();
        } catch (SQLException ignore) {
        }

        stmt = null;
      }
    }
    finally {
      if (stmt != null)
        try {
          stmt.close();
        } catch (SQLException ignore) {
        }
    }
  }

  /**
   * SQL errors are printed and swallowed, so a failed drop is invisible to the caller.
   */
  public static void uninstall(EnvironBase env) {
    PreparedStatement stmt = null;
    try {
      Connection conn = env.getConnection();
      stmt = conn.prepareStatement("drop table " + TABLE_NAME);
      stmt.executeUpdate();
    } catch (SQLException ex) {
      ex.printStackTrace();
    }
    finally
    {
      if (stmt != null)
        try {
          stmt.close();
		} catch (SQLException ignore) {
		}
    }
  }

  /**
   * Both overloads return the same fixed name; neither the snapshot flag nor the environment is
   * consulted.
   */
  public static String getTableName(boolean isSnapshot) {
    return TABLE_NAME;
  }

  public static String getTableName(EnvironBase env) throws SQLException {
    return TABLE_NAME;
  }

  /**
   * Writes all four columns regardless of the row's modified flags, and leaves those flags as they
   * were.
   */
  public static void insert(EnvironBase env, AsSiteContentTypeAssocRow row) throws SQLException
  {
    Connection conn = env.getConnection();

    PreparedStatement stmt = null;
    try
    {
      stmt = conn.prepareStatement("insert into " + getTableName(env) + " " + "(" + COL_ID + ", " + COL_SITECONTENTTYPEID + 
    	", " + COL_CONTENTTYPEID + ", " + COL_PAGEID + ") " + "values (?, ?, ?, ?)");

      // n tracks placeholder positions from 1, in the same order as the column list above; only
      // pageId is bound with the extra true argument, matching its nullable column.
      int n = 1;
      ServerObjectId.setParameter(stmt, n++, row.getId());
      ServerObjectId.setParameter(stmt, n++, row.getSiteContentTypeId());
      ServerObjectId.setParameter(stmt, n++, row.getContentTypeId());
      ServerObjectId.setParameter(stmt, n++, row.getPageId(), true);

      stmt.executeUpdate();
    }
    finally {
      if (stmt != null)
        try {
          stmt.close();
        } catch (SQLException ignore) {
        }
    }
  }

  /**
   * Writes only the columns whose flags are set and matches the record on id; id itself is never
   * written, and the flags stay set after the update.
   */
  public static void updateByPrimaryKey(EnvironBase env, AsSiteContentTypeAssocRow row)
    throws SQLException
  {
    if (!row.modified())
    {
      return;
    }

    Connection conn = env.getConnection();
    StringBuffer buf = new StringBuffer();
    String sep = "";
    buf.append("update " + getTableName(env) + " set ");

    if (row.modSiteContentTypeId())
    {
      buf.append(sep + COL_SITECONTENTTYPEID + " = ?");
      sep = ",";
    }

    if (row.modContentTypeId())
    {
      buf.append(sep + COL_CONTENTTYPEID + " = ?");
      sep = ",";
    }

    if (row.modPageId())
    {
      buf.append(sep + COL_PAGEID + " = ?");
      sep = ",";
    }

    // modified() also counts a changed id, so a row where only setId was called gets here with sep
    // still empty and returns without running a query.
    if (sep.length() == 0)
    {
      return;
    }

    buf.append(" where " + COL_ID + " = ?");

    PreparedStatement stmt = null;
    try
    {
      stmt = conn.prepareStatement(buf.toString());

      // Parameters are bound in the order their set clauses were appended, with id last; for
      // example, with contentTypeId and pageId modified, they take positions 1 and 2 and id takes
      // 3.
      int n = 1;

      if (row.modSiteContentTypeId())
      {
        ServerObjectId.setParameter(stmt, n++, row.getSiteContentTypeId());
      }

      if (row.modContentTypeId())
      {
        ServerObjectId.setParameter(stmt, n++, row.getContentTypeId());
      }

      if (row.modPageId())
      {
        ServerObjectId.setParameter(stmt, n++, row.getPageId(), true);
      }

      ServerObjectId.setParameter(stmt, n++, row.getId());

      stmt.executeUpdate();
    }
    finally
    {
      if (stmt != null)
        try {
          stmt.close();
        } catch (SQLException ignore) {
        }
    }
  }

  /**
   * If no record has this id, nothing is deleted and no error is raised, because the update count
   * is discarded.
   */
  public static void removeByPrimaryKey(EnvironBase env, ObjectId id) throws SQLException
  {
    Connection conn = env.getConnection();

    PreparedStatement stmt = null;
    try
    {
      stmt = conn.prepareStatement("delete from " + getTableName(env) + " " + "where " + COL_ID + " = ?");

      int n = 1;
      ServerObjectId.setParameter(stmt, n++, id);

      stmt.executeUpdate();
    }
    finally {
      if (stmt != null)
        try {
          stmt.close();
        } catch (SQLException ignore) {
        }
    }
  }

  /**
   * Returns true when count(*) for the id is non-zero.
   */
  public static boolean existsByPrimaryKey(EnvironBase env, ObjectId id) throws SQLException
  {
    boolean result = false;
    Connection conn = env.getConnection();

    PreparedStatement stmt = conn.prepareStatement("select count(*) from " + getTableName(env) + " " + "where " + COL_ID + " = ?");

    ResultSet rs = null;
    try
    {
      int n = 1;
      ServerObjectId.setParameter(stmt, n++, id);

      rs = stmt.executeQuery();

      // Returning here still runs the finally block, so the result set and statement get closed.
      if (!rs.next()) {
        return false;
      }

      result = rs.getInt(1) != 0;
    }
    finally {
      if (rs != null)
        try {
          rs.close();
        } catch (SQLException ignore) {
        }
      if (stmt != null) {
        try {
          stmt.close();
        } catch (SQLException ignore) {
        }
      }
    }
    return result;
  }

  /**
   * Returns false and leaves row unchanged when no record matches; otherwise it fills row and
   * clears its flags, so a following updateByPrimaryKey sees nothing to write.
   */
  public static boolean findByPrimaryKey(EnvironBase env, AsSiteContentTypeAssocRow row, ObjectId id) throws SQLException
  {
    Connection conn = env.getConnection();

    PreparedStatement stmt = conn.prepareStatement("select " + COL_ID + ", " + COL_SITECONTENTTYPEID + ", " + COL_CONTENTTYPEID + 
      ", " + COL_PAGEID + " " + "from " + getTableName(env) + " " + "where " + COL_ID + " = ?");

    ResultSet rs = null;
    try
    {
      int n = 1;
      ServerObjectId.setParameter(stmt, n++, id);

      rs = stmt.executeQuery();

      if (!rs.next()) {
        return false;
      }

      // n is reset to read the result columns in select order: id, siteContentTypeId,
      // contentTypeId, pageId.
      n = 1;
      row.setId(ServerObjectId.fromResultSet(rs, n++));
      row.setSiteContentTypeId(ServerObjectId.fromResultSet(rs, n++));
      row.setContentTypeId(ServerObjectId.fromResultSet(rs, n++));
      row.setPageId(ServerObjectId.fromResultSet(rs, n++));
      row.clean();
    }
    finally
    {
      if (rs != null)
        try {
          rs.close();
        } catch (SQLException ignore) {
        }
      if (stmt != null)
        try {
          stmt.close();
        } catch (SQLException ignore) {
        }
    }
    return true;
  }

  public static boolean findByPrimaryKeyWithLock(EnvironBase env, AsSiteContentTypeAssocRow row, ObjectId id) throws SQLException
  {
    Connection conn = env.getConnection();
    // Both fragments stay empty under auto-commit, so the query then behaves like
    // findByPrimaryKey.
    String withRowLockSql = new String();
    String forRowLockSql = new String();
    // row locking only applies inside a transaction
    if (!conn.getAutoCommit())
    {
      withRowLockSql = env.getDbms().getWithRowLock();
      forRowLockSql = env.getDbms().getForRowLock();
    }

    // The with-lock fragment goes right after the table name and the for-lock fragment at the very
    // end of the query.
    PreparedStatement stmt = conn.prepareStatement("select " + COL_ID + ", " + COL_SITECONTENTTYPEID + ", " + COL_CONTENTTYPEID + ", " + 
      COL_PAGEID + " " + "from " + getTableName(env) + " " + withRowLockSql + " " + "where " + COL_ID + " = ? " + forRowLockSql);

    ResultSet rs = null;
    try
    {
      int n = 1;
      ServerObjectId.setParameter(stmt, n++, id);

      rs = stmt.executeQuery();

      if (!rs.next()) {
        return false;
      }

      n = 1;
      row.setId(ServerObjectId.fromResultSet(rs, n++));
      row.setSiteContentTypeId(ServerObjectId.fromResultSet(rs, n++));
      row.setContentTypeId(ServerObjectId.fromResultSet(rs, n++));
      row.setPageId(ServerObjectId.fromResultSet(rs, n++));
      row.clean();
    }
    finally
    {
      if (rs != null)
        try {
          rs.close();
        } catch (SQLException ignore) {
        }
      if (stmt != null)
        try {
          stmt.close();
        } catch (SQLException ignore) {
        }
    }
    return true;
  }

  /**
   * Reads the first four columns of the current result-set row in the same order as the find
   * queries, so the caller's query must select them in that order and already be positioned on a
   * row.
   */
  public static void extractRow(EnvironBase env, AsSiteContentTypeAssocRow row, ResultSet rs) throws SQLException
  {
    int n = 1;
    row.setId(ServerObjectId.fromResultSet(rs, n++));
    row.setSiteContentTypeId(ServerObjectId.fromResultSet(rs, n++));
    row.setContentTypeId(ServerObjectId.fromResultSet(rs, n++));
    row.setPageId(ServerObjectId.fromResultSet(rs, n++));
    row.clean();
  }
}
