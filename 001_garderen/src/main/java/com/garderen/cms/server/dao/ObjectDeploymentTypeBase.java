/*
 * Maps the vgnObjectDeploymentType table onto ObjectDeploymentTypeRow objects through static JDBC
 * calls, each taking an EnvironBase whose connection it uses and whose commit it leaves to the
 * caller. A row pairs an object type with a numeric deployment type id and a name, and each of the
 * pairs (type, deploymentTypeId) and (type, deploymentType) is unique. install and uninstall run
 * the DDL, with column types and extra DBMS statements supplied by the environment's DBMS helper.
 * The finders fill a caller-supplied row and then call clean, so it reads as unmodified, which
 * updateByPrimaryKey relies on to decide what to write.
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
 * DAO class for the ObjectDeploymentType table.
 */

public class ObjectDeploymentTypeBase {

  /**
   * Table name for this object.
   */
  public static final String TABLE_NAME = "vgnObjectDeploymentType";

  /**
   * column name for this object's fields.
   */
  public static final String COL_TYPE = "type";

  /**
   * column name for this object's fields.
   */
  public static final String COL_DEPLOYMENTTYPEID = "deploymentTypeId";

  /**
   * column name for this object's fields.
   */
  public static final String COL_DEPLOYMENTTYPE = "deploymentType";

  /**
   * Execute DDL to create the table.
   */
  public static void install(EnvironBase env) throws SQLException {
    // Declared outside the try so the finally can close whichever statement is still open when a
    // step throws.
    PreparedStatement stmt = null;
    try {
        Connection conn = env.getConnection();

        // Create table
        stmt = conn.prepareStatement("create table " + TABLE_NAME + " (" + COL_TYPE + " " + env.getDbms().getIntType() + " " + "not null" + ", " + COL_DEPLOYMENTTYPEID + " " + env.getDbms().getIntType() + " " + "not null" + ", " + COL_DEPLOYMENTTYPE + " " + env.getDbms().getStringType(80) + " " + "not null" + ")");
        // The table gets all three columns not null but no primary key clause; the two unique
        // constraints added next are what make each key pair identify one row.
        stmt.executeUpdate();
        if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) { } }
        // Nulling after each close stops the finally from closing the same statement a second
        // time.
        stmt = null;

        // Add additional constraints
        stmt = conn.prepareStatement("alter table " + TABLE_NAME + " add unique (" + COL_TYPE + ", " + COL_DEPLOYMENTTYPE + ")");
        stmt.executeUpdate();
        if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) { } }
        stmt = null;

        // This is the pair the ...ByPrimaryKey methods treat as the key; inserting a second row
        // with the same id for a type fails with an SQLException.
        stmt = conn.prepareStatement("alter table " + TABLE_NAME + " add unique (" + COL_TYPE + ", " + COL_DEPLOYMENTTYPEID + ")");
        stmt.executeUpdate();
        if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) { } }
        stmt = null;

        // Create volatile
        String volstr = env.getDbms().getVolatile(TABLE_NAME);
        // An empty string from getVolatile means no extra statement is run for this DBMS.
        if (volstr.length() > 0) {
          stmt = conn.prepareStatement(volstr);
          stmt.executeUpdate();
          if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) { } }
          stmt = null;
        }
      }
    catch(SQLException ex) {
        // Rethrown unchanged; the finally still closes any open statement before the exception
        // leaves the method.
        throw ex;
    }
    finally {
      if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) { } }
    }
  }

  /**
   * Execute DDL to drop the table.
   */
  public static void uninstall(EnvironBase env) {
    PreparedStatement stmt = null;
    try {
        Connection conn = env.getConnection();

        // Drop table
        stmt = conn.prepareStatement("drop table " + TABLE_NAME);
        stmt.executeUpdate();
      }
    catch(SQLException ex) {
        // Failures, such as dropping a table that is not there, are printed and swallowed, so
        // uninstall never throws.
        ex.printStackTrace();
    }
    finally {
      if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) { } }
    }
  }


  /**
   * Both overloads return the same fixed name, whatever argument is passed.
   */
  public static String getTableName(boolean isSnapshot) {
    return TABLE_NAME;
  }

  public static String getTableName(EnvironBase env) throws SQLException {
    return TABLE_NAME;
  }

  /**
   * Insert a row.
   */
  public static void insert(EnvironBase env, ObjectDeploymentTypeRow row) throws SQLException {

    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    try {
      // The column order in this SQL must match the set calls below; n walks the 1-based JDBC
      // parameter positions.
      stmt = conn.prepareStatement("insert into " + getTableName(env) + " (" + "type, deploymentTypeId, deploymentType" + ") values (" + "?, ?, ?" + ")");
      int n = 1;
      stmt.setInt(n++, row.getType());
      stmt.setInt(n++, row.getDeploymentTypeId());
      stmt.setString(n++, row.getDeploymentType());
      stmt.executeUpdate();
    } finally {
      if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) { } }
    }
  }

  /**
   * Update a row.
   */
  public static void updateByPrimaryKey(EnvironBase env, ObjectDeploymentTypeRow row) 
      throws SQLException {

    // Check for nop
    if (!row.modified()) return;

    Connection conn = env.getConnection();
    StringBuffer buf = new StringBuffer();
    String sep = "";
    buf.append("update " + getTableName(env) + " set ");
    // Only deploymentType can be written here, since type and deploymentTypeId form the where
    // clause; moving a row to a new key needs removeByPrimaryKey followed by insert.
    if (row.modDeploymentType()) {
      buf.append(sep + "deploymentType = ?");
      sep = ",";
    }
    buf.append(" where type = ? AND deploymentTypeId = ?");
    PreparedStatement stmt = null;
    try {
      stmt = conn.prepareStatement(buf.toString());
      int n = 1;
      // Binding repeats the modDeploymentType test used to build the SQL so placeholders line up:
      // with the name modified, name is parameter 1, type 2 and id 3.
      if (row.modDeploymentType()) stmt.setString(n++, row.getDeploymentType());
      stmt.setInt(n++, row.getType());
      stmt.setInt(n++, row.getDeploymentTypeId());
      stmt.executeUpdate();
    } finally {
      if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) { } }
    }
  }

  /**
   * Delete a row.
   */
  public static void removeByPrimaryKey(EnvironBase env, int argType, int argDeploymentTypeId)
       throws SQLException {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    try {
      // Deleting a key that has no row changes nothing and raises no error, because the
      // affected-row count is not checked.
      stmt = conn.prepareStatement("delete from " + getTableName(env) + " " + "where type = ? AND deploymentTypeId = ?");
      int n = 1;
      stmt.setInt(n++, argType);
      stmt.setInt(n++, argDeploymentTypeId);
      stmt.executeUpdate();
    } finally {
      if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) { } }
    }
  }

  /**
   * Check for existence of a row.
   */
  public static boolean existsByPrimaryKey(EnvironBase env, int argType, int argDeploymentTypeId)
      throws SQLException {
    boolean result = false;
    Connection conn = env.getConnection();
    // Prepared before the try, so a failure here leaves nothing to close.
    PreparedStatement stmt = conn.prepareStatement("select count(*) from " + getTableName(env) + " " + "where type = ? AND deploymentTypeId = ?");
    ResultSet rs = null;
    try {
      int n = 1;
      stmt.setInt(n++, argType);
      stmt.setInt(n++, argDeploymentTypeId);
      rs = stmt.executeQuery();
      // count(*) gives one row even when nothing matches; this guard only covers an empty result
      // set.
      if (!rs.next()) {
        return false;
      }
      // Any count above zero means the key is present.
      result = (rs.getInt(1) != 0);
    } finally {
      if (rs != null) { try { rs.close(); } catch (SQLException ignore) { } }
      if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) { } }
    }
    return result;
  }

  /**
   * Find by primary key.
   */
  public static boolean findByPrimaryKey(EnvironBase env, ObjectDeploymentTypeRow row, int argType, int argDeploymentTypeId)
      throws SQLException {
    Connection conn = env.getConnection();
    PreparedStatement stmt = conn.prepareStatement("select type, deploymentTypeId, deploymentType from " + getTableName(env) + " " + "where type = ? AND deploymentTypeId = ?");
    ResultSet rs = null;
    try {
      int n = 1;
      stmt.setInt(n++, argType);
      stmt.setInt(n++, argDeploymentTypeId);
      rs = stmt.executeQuery();
      // With no match the method returns false and the caller's row keeps its earlier values.
      if (!rs.next()) {
        return false;
      }
      n = 1;
      row.setType(rs.getInt(n++));
      row.setDeploymentTypeId(rs.getInt(n++));
      // The name is read through the DBMS helper rather than rs.getString, so any DBMS-specific
      // conversion applies.
      row.setDeploymentType(env.getDbms().getString(rs, n++));
      // The setters above mark every field modified, so clean is needed for the row to read as
      // unchanged after a load.
      row.clean();
    } finally {
      if (rs != null) { try { rs.close(); } catch (SQLException ignore) { } }
      if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) { } }
    }
    return true;
  }

  /**
   * Find by primary key with row lock.
   */
  public static boolean findByPrimaryKeyWithLock(EnvironBase env, ObjectDeploymentTypeRow row, int argType, int argDeploymentTypeId)
      throws SQLException {
    Connection conn = env.getConnection();
    String withRowLockSql = new String();
    String forRowLockSql = new String();
    // Lock clauses are only added when autocommit is off; under autocommit the query runs as a
    // plain select.
    if (!conn.getAutoCommit()) {
      withRowLockSql = env.getDbms().getWithRowLock();
      forRowLockSql = env.getDbms().getForRowLock();
    }
    // The two DBMS fragments sit in different places, one after the table name and one after the
    // where clause; when they are empty strings this is the same query as findByPrimaryKey.
    PreparedStatement stmt = conn.prepareStatement("select type, deploymentTypeId, deploymentType from " + getTableName(env) + " " + withRowLockSql + " where type = ? AND deploymentTypeId = ? " + forRowLockSql);
    ResultSet rs = null;
    try {
      int n = 1;
      stmt.setInt(n++, argType);
      stmt.setInt(n++, argDeploymentTypeId);
      rs = stmt.executeQuery();
      if (!rs.next()) {
        return false;
      }
      n = 1;
      row.setType(rs.getInt(n++));
      row.setDeploymentTypeId(rs.getInt(n++));
      row.setDeploymentType(env.getDbms().getString(rs, n++));
      row.clean();
    } finally {
      if (rs != null) { try { rs.close(); } catch (SQLException ignore) { } }
      if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) { } }
    }
    return true;
  }

  /**
   * Extract a row from a result set.
   */
  public static void extractRow(EnvironBase env, ObjectDeploymentTypeRow row, ResultSet rs) throws SQLException {
    // Reads the current row of a result set the caller has already advanced; the columns must come
    // in the order type, deploymentTypeId, deploymentType, as in this class's selects.
    int n = 1;
    row.setType(rs.getInt(n++));
    row.setDeploymentTypeId(rs.getInt(n++));
    row.setDeploymentType(env.getDbms().getString(rs, n++));
    row.clean();
  }

  /**
   * Find by unique column set.
   */
  public static boolean findByName(EnvironBase env, ObjectDeploymentTypeRow row, int argType, String argDeploymentType)
      throws SQLException {
    Connection conn = env.getConnection();
    // Looks up by the other unique pair, so at most one row can match.
    PreparedStatement stmt = conn.prepareStatement("select type, deploymentTypeId, deploymentType from " + getTableName(env) + " " + "where type = ? AND deploymentType = ?");
    ResultSet rs = null;
    try {
      int n = 1;
      stmt.setInt(n++, argType);
      stmt.setString(n++, argDeploymentType);
      rs = stmt.executeQuery();
      if (!rs.next()) {
        return false;
      }
      n = 1;
      row.setType(rs.getInt(n++));
      row.setDeploymentTypeId(rs.getInt(n++));
      row.setDeploymentType(env.getDbms().getString(rs, n++));
      row.clean();
    } finally {
      if (rs != null) { try { rs.close(); } catch (SQLException ignore) { } }
      if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) { } }
    }
    return true;
  }

  /**
   * Check for existence of a row by type, name and id.
   */
  public static boolean exists(EnvironBase env, int argType, String argDeploymentType, int argDeploymentTypeId)
      throws SQLException {
    boolean result = false;
    Connection conn = env.getConnection();
    // All three values must match, so true means this name is paired with this id within the type.
    PreparedStatement stmt = conn.prepareStatement("select count(*) from " + getTableName(env) + " " + "where type = ? AND deploymentType = ? AND deploymentTypeId = ?");
    ResultSet rs = null;
    try {
      int n = 1;
      stmt.setInt(n++, argType);
      stmt.setString(n++, argDeploymentType);
      stmt.setInt(n++, argDeploymentTypeId);
      rs = stmt.executeQuery();
      if (!rs.next()) {
        return false;
      }
      result = (rs.getInt(1) != 0);
    } finally {
      if (rs != null) { try { rs.close(); } catch (SQLException ignore) { } }
      if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) { } }
    }
    return result;
  }

  /**
   * Check for existence of a row by unique column set.
   */
  public static boolean existsByName(EnvironBase env, int argType, String argDeploymentType)
      throws SQLException {
    boolean result = false;
    Connection conn = env.getConnection();
    // Any count above zero means the name is already taken for that type, as the unique constraint
    // on (type, deploymentType) allows only one.
    PreparedStatement stmt = conn.prepareStatement("select count(*) from " + getTableName(env) + " " + "where type = ? AND deploymentType = ?");
    ResultSet rs = null;
    try {
      int n = 1;
      stmt.setInt(n++, argType);
      stmt.setString(n++, argDeploymentType);
      rs = stmt.executeQuery();
      if (!rs.next()) {
        return false;
      }
      result = (rs.getInt(1) != 0);
    } finally {
      if (rs != null) { try { rs.close(); } catch (SQLException ignore) { } }
      if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) { } }
    }
    return result;
  }

  /**
   * Find all rows, ordered by type.
   */
  public static ObjectDeploymentTypeRow[] findAll(EnvironBase env)
      throws SQLException {
    Connection conn = env.getConnection();
    // Sorted by type only; the order of rows sharing a type is left to the database.
    PreparedStatement stmt = conn.prepareStatement("select type, deploymentTypeId, deploymentType from " + getTableName(env) + " " + "" + " order by type");
    ResultSet rs = null;
    try {
      int n = 1;
      rs = stmt.executeQuery();
      List result = new ArrayList();
      while (rs.next()) {
        ObjectDeploymentTypeRow row = new ObjectDeploymentTypeRow();
        n = 1;
        row.setType(rs.getInt(n++));
        row.setDeploymentTypeId(rs.getInt(n++));
        row.setDeploymentType(env.getDbms().getString(rs, n++));
        row.clean();
        result.add(row);
      }
      // Closed and nulled here on the normal path, so the finally only acts when the loop throws.
      if (rs != null) { try { rs.close(); rs = null;} catch (SQLException ignore) { } }
      if (stmt != null) { try { stmt.close(); stmt = null; } catch (SQLException ignore) { } }
      // Sized from the list, so an empty table gives a zero-length array rather than null.
      ObjectDeploymentTypeRow[] array = new ObjectDeploymentTypeRow[result.size()];
      return (ObjectDeploymentTypeRow[]) result.toArray(array);
    } finally {
      if (rs != null) { try { rs.close(); } catch (SQLException ignore) { } }
      if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) { } }
    }
  }
}
