/*
 * Static JDBC helpers that create and drop one table keyed by its id column, and read and write
 * its rows through AsAutonomyContentTypeMapRow objects. Each data method prepares a single
 * statement on the environment's connection, binds parameters in the same order as the columns in
 * its SQL, and closes the statement and any result set in finally. Writes read values from the
 * row's getters, and an update also consults its per-field modified flags. Every read fills the
 * row through its setters and then calls clean, so a freshly loaded row reports no changes. The
 * two boolean columns are stored as the strings "T" and "F".
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class AsAutonomyContentTypeMapBase
{
  /**
   * Fixed table name, which both getTableName overloads return.
   */
  public static final String TABLE_NAME = "vgnAsAutonomyContentTypeMap";

  public static final String COL_ID = "id";
  public static final String COL_CONTENTTYPEID = "contentTypeId";
  public static final String COL_CONTENTMANAGEMENTID = "contentManagementId";
  public static final String COL_DISPLAYNAME = "displayName";
  public static final String COL_IGNORETYPE = "ignoreType";
  public static final String COL_CUSTOMMAPPING = "customMapping";

  /**
   * DDL column types come from the environment's DBMS mapping: the three id columns get a
   * 40-character char type, displayName a 75-character string type, and the two flags a boolean
   * type, all not null. The create, the unique constraint on id and the optional extra statement
   * run in that order on one connection.
   */
  public static void install(EnvironBase env)
    throws SQLException
  {
    PreparedStatement stmt = null;
    try
    {
      Connection conn = env.getConnection();

      stmt = conn.prepareStatement(new StringBuilder().append("create table ").append(TABLE_NAME).append(" ").append("(").append(COL_ID).append(" ").append(env.getDbms().getCharType(40)).append(" ").append("not null").append(", ").append(COL_CONTENTTYPEID).append(" ").append(env.getDbms().getCharType(40)).append(" ").append("not null").append(", ").append(COL_CONTENTMANAGEMENTID).append(" ").append(env.getDbms().getCharType(40)).append(" ").append("not null").append(", ").append(COL_DISPLAYNAME).append(" ").append(env.getDbms().getStringType(75)).append(" ").append("not null").append(", ").append(COL_IGNORETYPE).append(" ").append(env.getDbms().getBooleanType()).append(" ").append("not null").append(", ").append(COL_CUSTOMMAPPING).append(" ").append(env.getDbms().getBooleanType()).append(" ").append("not null").append(")").toString());

      stmt.executeUpdate();
      if (stmt != null) {
        try { stmt.close();
        } catch (SQLException ignore) {
        }
      }
      // Clearing the reference after each close keeps finally from closing an already closed
      // statement when a later step fails.
      stmt = null;
      stmt = conn.prepareStatement(new StringBuilder().append("alter table ").append(TABLE_NAME).append(" add unique (").append(COL_ID).append(")").toString());
      stmt.executeUpdate();
      if (stmt != null) {
        try { stmt.close();
        } catch (SQLException ignore) {
        }
      }
      stmt = null;
      // The DBMS supplies an extra statement for this table. When the string it returns has length
      // zero, no third statement is prepared.
      String volatileSql = env.getDbms().getVolatile("vgnAsAutonomyContentTypeMap");
      if (volatileSql.length() > 0)
      {
        stmt = conn.prepareStatement(volatileSql);
        stmt.executeUpdate();
        if (stmt != null) {
          try { stmt.close();
          } catch (SQLException ignore) {
          }
        }
        stmt = null;
      }
      return;
    }
    catch (SQLException ex)
    {
      // The exception is rethrown unchanged. The finally block still closes whichever statement
      // was open when it was raised.
      throw ex;
    } finally {
      if (stmt != null)
        try { stmt.close();
        } catch (SQLException ignore) {
        } 
    }
  }

  /**
   * Unlike install, a failure here is only printed and not thrown, so a caller cannot tell whether
   * the drop succeeded.
   */
  public static void uninstall(EnvironBase env) { PreparedStatement stmt = null;
    try {
      Connection conn = env.getConnection();

      stmt = conn.prepareStatement(new StringBuilder().append("drop table ").append(TABLE_NAME).toString());

      stmt.executeUpdate();
    }
    catch (SQLException ex) {
      ex.printStackTrace();
    } finally {
      if (stmt != null)
        try { stmt.close();
        } catch (SQLException ignore) {
        }
    }
  }

  /**
   * Both overloads ignore their argument and return the fixed name.
   */
  public static String getTableName(boolean isSnapshot)
  {
    return TABLE_NAME;
  }

  public static String getTableName(EnvironBase env) throws SQLException
  {
    return TABLE_NAME;
  }

  /**
   * Writes all six columns whatever the row's modified flags say, and does not call clean
   * afterwards. The column list in the SQL fixes the order in which the parameters below are
   * bound.
   */
  public static void insert(EnvironBase env, AsAutonomyContentTypeMapRow row)
    throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    try
    {
      stmt = conn.prepareStatement(new StringBuilder().append("insert into ").append(getTableName(env)).append(" ").append("(id, contentTypeId, contentManagementId, displayName, ignoreType, customMapping) ").append("values (?, ?, ?, ?, ?, ?)").toString());

      // JDBC parameter indexes start at 1. The counter advances once per bound value.
      int n = 1;

      ServerObjectId.setParameter(stmt, n++, row.getId());
      ServerObjectId.setParameter(stmt, n++, row.getContentTypeId());
      ServerObjectId.setParameter(stmt, n++, row.getContentManagementId());
      stmt.setString(n++, row.getDisplayName());
      // booleans are stored as "T" / "F"
      stmt.setString(n++, row.getIgnoreType() ? "T" : "F");
      stmt.setString(n++, row.getCustomMapping() ? "T" : "F");

      stmt.executeUpdate();
    }
    finally
    {
      if (stmt != null)
        try { stmt.close();
        } catch (SQLException ignore) {
        } 
    }
  }

  /**
   * Returns without touching the database when no flag is set. Otherwise the set clause lists only
   * modified columns, and id appears only in the where clause. For example, if only displayName
   * and customMapping are modified, the SQL is "set displayName = ?,customMapping = ? where id =
   * ?", with parameters 1, 2 and 3. The row's flags are left as they were.
   */
  public static void updateByPrimaryKey(EnvironBase env, AsAutonomyContentTypeMapRow row) throws SQLException
  {
    if (!row.modified()) {
      return;
    }
    Connection conn = env.getConnection();
    StringBuffer buf = new StringBuffer();
    // The separator is empty before the first listed column and a comma before every later one.
    String sep = "";

    buf.append("update " + getTableName(env) + " set ");
    if (row.modContentTypeId()) {
      buf.append(new StringBuilder().append(sep).append(COL_CONTENTTYPEID).append(" = ?").toString());
      sep = ",";
    }
    if (row.modContentManagementId()) {
      buf.append(new StringBuilder().append(sep).append(COL_CONTENTMANAGEMENTID).append(" = ?").toString());
      sep = ",";
    }
    if (row.modDisplayName()) {
      buf.append(new StringBuilder().append(sep).append(COL_DISPLAYNAME).append(" = ?").toString());
      sep = ",";
    }
    if (row.modIgnoreType()) {
      buf.append(new StringBuilder().append(sep).append(COL_IGNORETYPE).append(" = ?").toString());
      sep = ",";
    }
    if (row.modCustomMapping()) {
      buf.append(new StringBuilder().append(sep).append(COL_CUSTOMMAPPING).append(" = ?").toString());
      sep = ",";
    }
    buf.append(" where ");
    buf.append(new StringBuilder().append(COL_ID).append(" = ?").toString());

    PreparedStatement stmt = null;
    try {
      stmt = conn.prepareStatement(buf.toString());

      // These checks repeat the clause-building checks in the same order, so each value lands on
      // the placeholder built for it.
      int n = 1;
      if (row.modContentTypeId()) {
        ServerObjectId.setParameter(stmt, n++, row.getContentTypeId());
      }
      if (row.modContentManagementId()) {
        ServerObjectId.setParameter(stmt, n++, row.getContentManagementId());
      }
      if (row.modDisplayName()) {
        stmt.setString(n++, row.getDisplayName());
      }
      if (row.modIgnoreType()) {
        stmt.setString(n++, row.getIgnoreType() ? "T" : "F");
      }
      if (row.modCustomMapping()) {
        stmt.setString(n++, row.getCustomMapping() ? "T" : "F");
      }
      // The id always fills the last placeholder, the one in the where clause.
      ServerObjectId.setParameter(stmt, n++, row.getId());

      stmt.executeUpdate();
    } finally {
      if (stmt != null)
        try { stmt.close();
        } catch (SQLException ignore) {
        } 
    } }

  /**
   * Deletes every row whose id matches. The affected-row count is ignored, so a missing id is not
   * an error.
   */
  public static void removeByPrimaryKey(EnvironBase env, ObjectId argId) throws SQLException {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    try
    {
      stmt = conn.prepareStatement(new StringBuilder().append("delete from ").append(getTableName(env)).append(" ").append("where ").append(COL_ID).append(" = ?").toString());

      int n = 1;

      ServerObjectId.setParameter(stmt, n++, argId);

      stmt.executeUpdate();
    }
    finally
    {
      if (stmt != null)
        try { stmt.close();
        } catch (SQLException ignore) {
        } 
    }
  }

  /**
   * The statement is prepared before the try block, so a failure while preparing leaves nothing to
   * close.
   */
  public static boolean existsByPrimaryKey(EnvironBase env, ObjectId argId) throws SQLException
  {
    boolean result = false;
    Connection conn = env.getConnection();
    PreparedStatement stmt = conn.prepareStatement(new StringBuilder().append("select count(*) from ").append(getTableName(env)).append(" ").append("where ").append(COL_ID).append(" = ?").toString());

    ResultSet rs = null;
    try {
      int n = 1;

      ServerObjectId.setParameter(stmt, n++, argId);

      rs = stmt.executeQuery();
      if (rs.next()) {
        // count(*) yields a single row, so any nonzero count means at least one row has this id.
        result = rs.getInt(1) != 0;
      } else
        result = false;
    }
    finally {
      if (rs != null)
        try { rs.close();
        } catch (SQLException ignore) {
        }
      if (stmt != null)
        try { stmt.close();
        } catch (SQLException ignore) {
        } 
    }
    return result;
  }

  /**
   * Returns false and leaves the row untouched when nothing matches. The finally block still
   * closes the result set and statement on that early return. Only the first matching row is read.
   */
  public static boolean findByPrimaryKey(EnvironBase env, AsAutonomyContentTypeMapRow row, ObjectId argId)
    throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = conn.prepareStatement(new StringBuilder().append("select ").append(COL_ID).append(", ").append(COL_CONTENTTYPEID).append(", ").append(COL_CONTENTMANAGEMENTID).append(", ").append(COL_DISPLAYNAME).append(", ").append(COL_IGNORETYPE).append(", ").append(COL_CUSTOMMAPPING).append(" ").append("from ").append(getTableName(env)).append(" ").append("where ").append(COL_ID).append(" = ?").toString());

    ResultSet rs = null;
    try {
      int n = 1;
      ServerObjectId.setParameter(stmt, n++, argId);

      rs = stmt.executeQuery();
      if (!rs.next()) {
        return false;
      }
      n = 1;
      row.setId(ServerObjectId.fromResultSet(rs, n++));
      row.setContentTypeId(ServerObjectId.fromResultSet(rs, n++));
      row.setContentManagementId(ServerObjectId.fromResultSet(rs, n++));
      row.setDisplayName(env.getDbms().getString(rs, n++));
      // Any stored value other than exactly "T", including null, reads as false.
      row.setIgnoreType("T".equals(env.getDbms().getString(rs, n++)));
      row.setCustomMapping("T".equals(env.getDbms().getString(rs, n++)));

      // The setters above raised every modified flag. Clearing them here stops a later
      // updateByPrimaryKey from rewriting all columns.
      row.clean();
    }
    finally {
      if (rs != null)
        try { rs.close();
        } catch (SQLException ignore) {
        }
      if (stmt != null)
        try { stmt.close();
        } catch (SQLException ignore) {
        } 
    }
    return true;
  }

  /**
   * Same query and mapping as findByPrimaryKey, but with the DBMS's row-lock fragments added.
   */
  public static boolean findByPrimaryKeyWithLock(EnvironBase env, AsAutonomyContentTypeMapRow row, ObjectId argId)
    throws SQLException
  {
    Connection conn = env.getConnection();
    String withRowLockSql = new String();
    String forRowLockSql = new String();
    // row locking only applies inside a transaction
    if (!conn.getAutoCommit()) {
      withRowLockSql = env.getDbms().getWithRowLock();
      forRowLockSql = env.getDbms().getForRowLock();
    }
    // The first fragment goes right after the table name and the second after the where clause.
    // With auto-commit on, both stay empty and the query is the plain select.
    PreparedStatement stmt = conn.prepareStatement(new StringBuilder().append("select ").append(COL_ID).append(", ").append(COL_CONTENTTYPEID).append(", ").append(COL_CONTENTMANAGEMENTID).append(", ").append(COL_DISPLAYNAME).append(", ").append(COL_IGNORETYPE).append(", ").append(COL_CUSTOMMAPPING).append(" from ").append(getTableName(env)).append(" ").append(withRowLockSql).append(" where ").append(COL_ID).append(" = ? ").append(forRowLockSql).toString());

    ResultSet rs = null;
    try {
      int n = 1;
      ServerObjectId.setParameter(stmt, n++, argId);

      rs = stmt.executeQuery();
      if (!rs.next()) {
        return false;
      }
      n = 1;
      row.setId(ServerObjectId.fromResultSet(rs, n++));
      row.setContentTypeId(ServerObjectId.fromResultSet(rs, n++));
      row.setContentManagementId(ServerObjectId.fromResultSet(rs, n++));
      row.setDisplayName(env.getDbms().getString(rs, n++));
      row.setIgnoreType("T".equals(env.getDbms().getString(rs, n++)));
      row.setCustomMapping("T".equals(env.getDbms().getString(rs, n++)));

      row.clean();
    }
    finally {
      if (rs != null)
        try { rs.close();
        } catch (SQLException ignore) {
        }
      if (stmt != null)
        try { stmt.close();
        } catch (SQLException ignore) {
        } 
    }
    return true;
  }

  /**
   * Reads the current row of a result set the caller has already positioned. The columns must come
   * in the same order as the select in findByPrimaryKey. It neither advances nor closes the result
   * set.
   */
  public static void extractRow(EnvironBase env, AsAutonomyContentTypeMapRow row, ResultSet rs) throws SQLException { int n = 1;

    row.setId(ServerObjectId.fromResultSet(rs, n++));
    row.setContentTypeId(ServerObjectId.fromResultSet(rs, n++));
    row.setContentManagementId(ServerObjectId.fromResultSet(rs, n++));
    row.setDisplayName(env.getDbms().getString(rs, n++));
    row.setIgnoreType("T".equals(env.getDbms().getString(rs, n++)));
    row.setCustomMapping("T".equals(env.getDbms().getString(rs, n++)));

    row.clean();
  }

}
