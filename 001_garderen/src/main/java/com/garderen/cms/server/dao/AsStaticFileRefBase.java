/*
 * Static JDBC access to the vgnAsStaticFileRef table, where each row is keyed by a 40-character id
 * and carries a placement path, a deployment type and a modification count. The install and
 * uninstall methods create and drop the table. The other methods insert, update, delete, test for
 * and read single rows by id. Every method takes its Connection and SQL dialect helpers from the
 * passed EnvironBase. Row values travel in AsStaticFileRefRow; its change flags decide which
 * columns an update writes, and every read clears them.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class AsStaticFileRefBase {

  /**
   * The column names below are concatenated into the SQL strings of this class and its subclass,
   * while some subclass queries spell the same names out literally, so a rename has to be made in
   * both places.
   */
  public static final String TABLE_NAME = "vgnAsStaticFileRef";
  public static final String COL_ID = "id";
  public static final String COL_PLACEMENTPATH = "placementPath";
  public static final String COL_DEPLOYMENTTYPE = "deploymentType";
  public static final String COL_MODCOUNT = "modCount";

  /**
   * Creates the table in three steps: the column definitions with types from the Dbms dialect,
   * then a unique constraint on id, then an optional dialect-specific volatile statement. An
   * SQLException from any step propagates and the later steps are not run.
   */
  public static void install(EnvironBase env) throws SQLException {
    PreparedStatement stmt = null;

    try {
      Connection conn = env.getConnection();

      // id is a fixed-width 40-character column and the only one declared not null; the other
      // three use whatever the dialect's nullable() text is.
      stmt = conn.prepareStatement("create table " + getTableName(false)
        + " (" + 
        COL_ID + " " + env.getDbms().getCharType(40) + " " + "not null"
        + ", " + 
        COL_PLACEMENTPATH + " " + env.getDbms().getAsciiStringType(255) + " " + env.getDbms().nullable()
        + ", " + 
        COL_DEPLOYMENTTYPE + " " + env.getDbms().getAsciiStringType(80) + " " + env.getDbms().nullable()
        + ", " + 
        COL_MODCOUNT + " " + env.getDbms().getIntType() + " " + env.getDbms().nullable()
        + ")");
      stmt.executeUpdate();
      if (stmt != null) {
        try {
          stmt.close();
        }
        catch (SQLException ignore) {
        }
      }
      // Clearing the reference after each close keeps the finally block from closing the same
      // statement a second time.
      stmt = null;

      stmt = conn.prepareStatement("alter table " + getTableName(false)
        + " add unique (" + COL_ID + ")");
      stmt.executeUpdate();
      if (stmt != null) {
        try {
          stmt.close();
        }
        catch (SQLException ignore) {
        }
      }
      stmt = null;

      // An empty string from getVolatile means the dialect needs no extra statement for this
      // table, so that step is skipped.
      String volstr = env.getDbms().getVolatile(getTableName(false));
      if (volstr.length() > 0) {
        stmt = conn.prepareStatement(volstr);
        stmt.executeUpdate();
        if (stmt != null) {
          try {
            stmt.close();
          }
          catch (SQLException ignore) {
          }
        }
        stmt = null;
      }
    }
    catch (SQLException ex) {
      throw ex;
    }
    finally {
      if (stmt != null) {
        try {
          stmt.close();
        }
        catch (SQLException ignore) {
        }
      }
    }
  }

  /**
   * Drops the table. Unlike install, it does not throw: it prints any SQLException and returns
   * normally, so the caller cannot tell whether the drop took place.
   */
  public static void uninstall(EnvironBase env) {
    PreparedStatement stmt = null;

    try {
      Connection conn = env.getConnection();
      stmt = conn.prepareStatement("drop table " + getTableName(false)
        );
      stmt.executeUpdate();
    }
    catch (SQLException ex) {
      ex.printStackTrace();
    }
    finally {
      if (stmt != null) {
        try {
          stmt.close();
        }
        catch (SQLException ignore) {
        }
      }
    }
  }

  /**
   * Both overloads return the same fixed table name; neither the snapshot flag nor the environment
   * is consulted.
   */
  public static String getTableName(boolean isSnapshot) {
    return(TABLE_NAME);
  }

  public static String getTableName(EnvironBase env) throws SQLException {
    return(TABLE_NAME);
  }

  /**
   * Writes all four columns from the row whatever its change flags say, and leaves those flags
   * untouched. Parameter positions 1 to 4 follow the column order in the statement text.
   */
  public static void insert(EnvironBase env, AsStaticFileRefRow row) throws SQLException {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;

    try {
      stmt = conn.prepareStatement("insert into " + getTableName(env) + " " + 
                                   "(" + COL_ID + ", " + COL_PLACEMENTPATH + ", " + COL_DEPLOYMENTTYPE + ", " + COL_MODCOUNT + ") " + 
                                   "values (?, ?, ?, ?)");

      int n = 1;

      ServerObjectId.setParameter(stmt, n++, row.getId());
      stmt.setString(n++, row.getPlacementPath());
      stmt.setString(n++, row.getDeploymentType());
      stmt.setInt(n++, row.getModCount());

      stmt.executeUpdate();
    }
    finally {
      if (stmt != null) {
        try {
          stmt.close();
        }
        catch (SQLException ignore) {
        }
      }
    }
  }

  /**
   * Builds an UPDATE covering only the non-key columns whose flags are set, and uses id only as
   * the WHERE key, never as a SET target. For example, with deploymentType and modCount changed,
   * the SQL is "update vgnAsStaticFileRef set deploymentType = ?,modCount = ? where id = ?",
   * binding deploymentType at 1, modCount at 2 and id at 3. The row's flags stay set afterwards.
   */
  public static void updateByPrimaryKey(EnvironBase env, AsStaticFileRefRow row) throws SQLException {
    // No flag has been raised since the row was built or last cleaned, so no statement is sent at
    // all.
    if (row.modified() == false) {
      return;
    }

    Connection conn = env.getConnection();
    StringBuffer buf = new StringBuffer();
    // sep is empty for the first assignment and a comma for each later one, so the SET list never
    // starts with a comma.
    String sep = "";

    buf.append("update " + getTableName(env) + " set ");

    if (row.modPlacementPath() == true) {
      buf.append(sep + COL_PLACEMENTPATH + " = ?");
      sep = ",";
    }

    if (row.modDeploymentType() == true) {
      buf.append(sep + COL_DEPLOYMENTTYPE + " = ?");
      sep = ",";
    }

    if (row.modModCount() == true) {
      buf.append(sep + COL_MODCOUNT + " = ?");
      sep = ",";
    }

    buf.append(" where " + COL_ID + " = ?");

    PreparedStatement stmt = null;

    try {
      stmt = conn.prepareStatement(buf.toString());

      // Binding must repeat the same flag checks in the same order as the SQL build above;
      // otherwise values land on the wrong placeholders.
      int n = 1;

      if (row.modPlacementPath() == true) {
        stmt.setString(n++, row.getPlacementPath());
      }

      if (row.modDeploymentType() == true) {
        stmt.setString(n++, row.getDeploymentType());
      }

      if (row.modModCount() == true) {
        stmt.setInt(n++, row.getModCount());
      }

      // id always takes the last position, after however many SET values were bound.
      ServerObjectId.setParameter(stmt, n++, row.getId());

      stmt.executeUpdate();
    }
    finally {
      if (stmt != null) {
        try {
          stmt.close();
        }
        catch (SQLException ignore) {
        }
      }
    }
  }

  /**
   * Deletes by id. When no row has that id, nothing is deleted and no exception is raised here.
   */
  public static void removeByPrimaryKey(EnvironBase env, ObjectId argId) throws SQLException {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;

    try {
      stmt = conn.prepareStatement("delete from " + getTableName(env) + " " + 
                                   "where " + COL_ID + " = ?");

      int n = 1;

      ServerObjectId.setParameter(stmt, n++, argId);

      stmt.executeUpdate();
    }
    finally {
      if (stmt != null) {
        try {
          stmt.close();
        }
        catch (SQLException ignore) {
        }
      }
    }
  }

  /**
   * count(*) always yields one row, and any non-zero count means a row with this id exists.
   */
  public static boolean existsByPrimaryKey(EnvironBase env, ObjectId argId) throws SQLException {
    boolean result = false;

    Connection conn = env.getConnection();
    PreparedStatement stmt = conn.prepareStatement("select count(*) from " + getTableName(env) + " " + 
                                                   "where " + COL_ID + " = ?");
    ResultSet rs = null;

    try {
      int n = 1;

      ServerObjectId.setParameter(stmt, n++, argId);

      rs = stmt.executeQuery();
      if (rs.next() == false) {
        /*
          should never happen
          */
        return(false);
      }

      result = (rs.getInt(1) == 0) ? false : true;

      return(result);
    }
    finally {
      if (rs != null) {
        try {
          rs.close();
        }
        catch (SQLException ignore) {
        }
      }
      if (stmt != null) {
        try {
          stmt.close();
        }
        catch (SQLException ignore) {
        }
      }
    }
  }

  /**
   * Fills the caller's row and returns true when the id is found, or returns false and leaves the
   * row untouched. Calling clean() after filling means a later updateByPrimaryKey writes only the
   * changes made after this read.
   */
  public static boolean findByPrimaryKey(EnvironBase env, AsStaticFileRefRow row, ObjectId argId) throws SQLException {
    Connection conn = env.getConnection();
    PreparedStatement stmt = conn.prepareStatement("select " + COL_ID + ", " + COL_PLACEMENTPATH + ", " + COL_DEPLOYMENTTYPE + ", " + COL_MODCOUNT + " from " + getTableName(env) + " " + 
                                                   "where " + COL_ID + " = ?");
    ResultSet rs = null;

    try {
      int n = 1;

      ServerObjectId.setParameter(stmt, n++, argId);

      rs = stmt.executeQuery();
      if (rs.next() == false) {
        return(false);
      }

      n = 1;

      row.setId(ServerObjectId.fromResultSet(rs, n++));
      row.setPlacementPath(env.getDbms().getString(rs, n++));
      row.setDeploymentType(env.getDbms().getString(rs, n++));
      row.setModCount(rs.getInt(n++));

      row.clean();
    }
    finally {
      if (rs != null) {
        try {
          rs.close();
        }
        catch (SQLException ignore) {
        }
      }
      if (stmt != null) {
        try {
          stmt.close();
        }
        catch (SQLException ignore) {
        }
      }
    }

    return(true);
  }

  /**
   * Same read as findByPrimaryKey, but when auto-commit is off it asks the dialect for row-lock
   * SQL fragments. One fragment goes after the table name and one after the WHERE condition. With
   * auto-commit on, both stay empty strings and the query matches the plain find.
   */
  public static boolean findByPrimaryKeyWithLock(EnvironBase env, AsStaticFileRefRow row, ObjectId argId) throws SQLException {
    Connection conn = env.getConnection();
    String withRowLockSql = new String();
    String forRowLockSql = new String();

    if (conn.getAutoCommit() == false) {
      withRowLockSql = env.getDbms().getWithRowLock();
      forRowLockSql = env.getDbms().getForRowLock();
    }

    PreparedStatement stmt = conn.prepareStatement("select " + COL_ID + ", " + COL_PLACEMENTPATH + ", " + COL_DEPLOYMENTTYPE + ", " + COL_MODCOUNT + " from " + getTableName(env) + " " + withRowLockSql + " " + 
                                                   "where " + COL_ID + " = ? " + forRowLockSql);
    ResultSet rs = null;

    try {
      int n = 1;

      ServerObjectId.setParameter(stmt, n++, argId);

      rs = stmt.executeQuery();
      if (rs.next() == false) {
        return(false);
      }

      n = 1;

      row.setId(ServerObjectId.fromResultSet(rs, n++));
      row.setPlacementPath(env.getDbms().getString(rs, n++));
      row.setDeploymentType(env.getDbms().getString(rs, n++));
      row.setModCount(rs.getInt(n++));

      row.clean();
    }
    finally {
      if (rs != null) {
        try {
          rs.close();
        }
        catch (SQLException ignore) {
        }
      }
      if (stmt != null) {
        try {
          stmt.close();
        }
        catch (SQLException ignore) {
        }
      }
    }

    return(true);
  }

  /**
   * Reads the current row of a result set whose columns 1 to 4 are id, placementPath,
   * deploymentType and modCount, then clears the flags. It does not move the cursor, so the caller
   * must call next() first.
   */
  public static void extractRow(EnvironBase env, AsStaticFileRefRow row, ResultSet rs) throws SQLException {
    int n = 1;

    row.setId(ServerObjectId.fromResultSet(rs, n++));
    row.setPlacementPath(env.getDbms().getString(rs, n++));
    row.setDeploymentType(env.getDbms().getString(rs, n++));
    row.setModCount(rs.getInt(n++));

    row.clean();
  }
}
