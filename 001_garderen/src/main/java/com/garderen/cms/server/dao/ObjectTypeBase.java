/*
 * Static data access for the object type table: install and uninstall create or drop it, and the
 * other methods insert, update, delete, test and read rows by type, type code or JNDI name. Each
 * query builds its SQL from TABLE_NAME and the COL_ constants and gets its connection from the
 * EnvironBase. Statements and result sets are closed in finally blocks, and failures to close are
 * ignored. Read methods copy columns into an ObjectTypeRow in the fixed order type, typeCode,
 * jndiName, baseJndiName, typeInfoName and then call clean(), so a loaded row has no modified
 * flags. updateByPrimaryKey relies on those flags to write only the columns set afterwards.
 */
package com.garderen.cms.server.dao;

import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ObjectTypeBase {
  /**
   * Creates the table and then its constraints, in this order. The table gets type as a non-null
   * integer, typeCode as a non-null 4-character string, jndiName as a non-null 80-character
   * string, and the other two columns as nullable 80-character strings. Then one unique constraint
   * each is added on type, typeCode and jndiName. Column types and the nullable keyword come from
   * the environment's Dbms, so the DDL differs between databases.
   */
  static public void install(EnvironBase env) throws SQLException {
    PreparedStatement stmt = null;

    try {
      Connection conn = env.getConnection();

      // stmt is reused for every step; it is closed and set to null after each one, so the finally
      // block only closes a statement left open by a failing step.
      stmt = conn.prepareStatement("create table " + TABLE_NAME + " (" +
        COL_TYPE + " "  + env.getDbms().getIntType()    + " " + "not null" + ", " +
        COL_TYPECODE + " "  + env.getDbms().getStringType(4)    + " " + "not null" + ", " +
        COL_JNDINAME + " "  + env.getDbms().getStringType(80)    + " " + "not null" + ", " +
        COL_BASEJNDINAME + " "  + env.getDbms().getStringType(80)    + " " + env.getDbms().nullable() + ", " +
        COL_TYPEINFONAME + " "  + env.getDbms().getStringType(80)    + " " + env.getDbms().nullable() + ")");
      stmt.executeUpdate();
      if (null != stmt) {
        try {
          stmt.close();
        } catch (SQLException ignore) { }
      }
      stmt = null;

      stmt = conn.prepareStatement("alter table " + TABLE_NAME + " add unique (" + COL_TYPE + ")");
      stmt.executeUpdate();
      if (null != stmt) {
        try {
          stmt.close();
        } catch (SQLException ignore) { }
      }
      stmt = null;

      stmt = conn.prepareStatement("alter table " + TABLE_NAME + " add unique (" + COL_TYPECODE + ")");
      stmt.executeUpdate();
      if (null != stmt) {
        try {
          stmt.close();
        } catch (SQLException ignore) { }
      }
      stmt = null;

      stmt = conn.prepareStatement("alter table " + TABLE_NAME + " add unique (" + COL_JNDINAME + ")");
      stmt.executeUpdate();
      if (null != stmt) {
        try {
          stmt.close();
        } catch (SQLException ignore) { }
      }
      stmt = null;

      // The Dbms may supply one extra statement for this table; an empty string means there is
      // none and the step is skipped.
      String volstr = env.getDbms().getVolatile(TABLE_NAME);
      if (volstr.length() > 0) {
        stmt = conn.prepareStatement(volstr);
        stmt.executeUpdate();
        if (null != stmt) {
          try {
            stmt.close();
          } catch (SQLException ignore) { }
        }
        stmt = null;
      }
    } 
    catch (SQLException ex) {
      throw ex;
    } 
    finally {
      if (null != stmt) {
        try {
          stmt.close();
        } catch (SQLException ignore) { }
      }
    }
  }

  /**
   * Deletes table bound to this class. 
   */
  static public void uninstall(EnvironBase env) {
    PreparedStatement stmt = null;

    try {
      Connection conn = env.getConnection();

      stmt = conn.prepareStatement("drop table " + TABLE_NAME);
      stmt.executeUpdate();
    } 
    catch (SQLException ex) {
      // Failures are printed and not thrown, so the caller cannot tell from this method whether
      // the drop succeeded.
      ex.printStackTrace();
    }
    finally {
      if (null != stmt) {
        try {
          stmt.close();
        } catch (SQLException ignore) { }
      }
    }
  }

  /**
   * Return the table name for the class
   */
  static public String getTableName(boolean isSnapshot) {
    return TABLE_NAME;
  }

  /**
   * Every query method in this class builds its SQL with this overload.
   */
  static public String getTableName(EnvironBase env) throws SQLException {
    return TABLE_NAME;
  }

  /**
   * Writes all five columns from the row whatever its modified flags say, binding them in the same
   * order as the column list, and leaves the flags as they are. A duplicate type, typeCode or
   * jndiName breaks the unique constraints added by install and surfaces as an SQLException.
   */
  static public void insert
    (EnvironBase env, ObjectTypeRow row) throws SQLException {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;

    try {
      stmt = conn.prepareStatement(
        "insert into " + getTableName(env) + " " +
        "(" + COL_TYPE + ", " + COL_TYPECODE + ", " + COL_JNDINAME + ", " + 
        COL_BASEJNDINAME + ", " + COL_TYPEINFONAME + ") " + 
        "values (?, ?, ?, ?, ?)");

      int n = 1;
      stmt.setInt(n++, row.getType());
      stmt.setString(n++, row.getTypeCode());
      stmt.setString(n++, row.getJndiName());
      stmt.setString(n++, row.getBaseJndiName());
      stmt.setString(n++, row.getTypeInfoName());

      stmt.executeUpdate();
    }
    finally {
      if (null != stmt) {
        try {
          stmt.close();
        } catch (SQLException ignore) { }
      }
    }
  }

  /**
   * Returns without touching the database when no field of the row is flagged modified. Otherwise
   * the SET list holds only the modified ones among typeCode, jndiName, baseJndiName and
   * typeInfoName. type is never set: it is the key and is bound to the final placeholder.
   */
  static public void updateByPrimaryKey
    (EnvironBase env, ObjectTypeRow row) throws SQLException {
    if (!row.modified()) {
      return;
    }
    Connection conn = env.getConnection();
    StringBuffer buf = new StringBuffer();
    // sep is empty before the first column and a comma after it, so the SET list never starts with
    // a comma.
    String sep = "";
    buf.append("update " + getTableName(env) + " set ");
    if (row.modTypeCode()) {
      buf.append(sep + COL_TYPECODE + " = ?");
      sep = ",";
    }
    if (row.modJndiName()) {
      buf.append(sep + COL_JNDINAME + " = ?");
      sep = ",";
    }
    if (row.modBaseJndiName()) {
      buf.append(sep + COL_BASEJNDINAME + " = ?");
      sep = ",";
    }
    if (row.modTypeInfoName()) {
      buf.append(sep + COL_TYPEINFONAME + " = ?");
      sep = ",";
    }
    buf.append(" where " + COL_TYPE + " = ?");

    PreparedStatement stmt = null;
    try {
      stmt = conn.prepareStatement(buf.toString());
      // Placeholders are bound in the order the columns were appended. For example, with only
      // typeCode and typeInfoName modified the SQL is "update vgnObjectType set typeCode =
      // ?,typeInfoName = ? where type = ?", and the binds are typeCode at 1, typeInfoName at 2 and
      // type at 3.
      int n = 1;
      if (row.modTypeCode()) {
        stmt.setString(n++, row.getTypeCode());
      }
      if (row.modJndiName()) {
        stmt.setString(n++, row.getJndiName());
      }
      if (row.modBaseJndiName()) {
        stmt.setString(n++, row.getBaseJndiName());
      }
      if (row.modTypeInfoName()) {
        stmt.setString(n++, row.getTypeInfoName());
      }
      stmt.setInt(n++, row.getType());
      stmt.executeUpdate();
    }
    finally {
      if (null != stmt) {
        try {
          stmt.close();
        } catch (SQLException ignore) { }
      }
    }
  }

  /**
   * Deletes the row whose type equals argType; if no row matches, nothing is deleted and no error
   * is raised.
   */
  static public void removeByPrimaryKey
    (EnvironBase env, int argType) throws SQLException {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;

    try {
      stmt = conn.prepareStatement(
        "delete from " + getTableName(env) + " " +
        "where " + COL_TYPE + " = ?");

      int n = 1;
      stmt.setInt(n++, argType);

      stmt.executeUpdate();
    }
    finally {
      if (null != stmt) {
        try {
          stmt.close();
        } catch (SQLException ignore) { }
      }
    }
  }

  /**
   * count(*) without grouping returns one row, so the result is true exactly when at least one row
   * has the given type.
   */
  static public boolean existsByPrimaryKey
    (EnvironBase env, int argType) throws SQLException  {
    boolean result = false;
    Connection conn = env.getConnection();
    // The statement is prepared before the try, so if preparing fails there is nothing for the
    // finally block to close.
    PreparedStatement stmt = conn.prepareStatement(
      "select count(*) from " + getTableName(env) + " " +
      "where " + COL_TYPE + " = ?");

    ResultSet rs = null;
    try {
      int n = 1;
      stmt.setInt(n++, argType);
      rs = stmt.executeQuery();

      if (!rs.next()) {
        return false;
      }
      result = rs.getInt(1) != 0;
    }
    finally {
      if (null != rs) {
        try {
          rs.close();
        } catch (SQLException ignore) { }
      }
      if (null != stmt) {
        try {
          stmt.close();
        } catch (SQLException ignore) { }
      }
    }
    return result;
  }

  /**
   * Fills row from the row whose type equals argType and returns true. When none matches it
   * returns false and leaves row untouched. The select list order must match the setters below,
   * which read by position.
   */
  static public boolean findByPrimaryKey
    (EnvironBase env, ObjectTypeRow row, int argType) throws SQLException {
    Connection conn = env.getConnection();
    PreparedStatement stmt = conn.prepareStatement(
      "select type, typeCode, jndiName, baseJndiName, typeInfoName from " +
      getTableName(env) + " " +
      "where " + COL_TYPE + " = ?");

    ResultSet rs = null;
    try {
      int n = 1;
      stmt.setInt(n++, argType);
      rs = stmt.executeQuery();

      if (!rs.next()) {
        return false;
      }

      n = 1;

      row.setType(rs.getInt(n++));
      row.setTypeCode(env.getDbms().getString(rs, n++));
      row.setJndiName(env.getDbms().getString(rs, n++));
      row.setBaseJndiName(env.getDbms().getString(rs, n++));
      row.setTypeInfoName(env.getDbms().getString(rs, n++));
      // Clearing the modified flags makes the freshly loaded row count as unchanged, so calling
      // updateByPrimaryKey right after does nothing.
      row.clean();
    }
    finally {
      if (null != rs) {
        try {
          rs.close();
        } catch (SQLException ignore) { }
      }
      if (null != stmt) {
        try {
          stmt.close();
        } catch (SQLException ignore) { }
      }
    }
    return true;
  }

  /**
   * Works like findByPrimaryKey but asks the database to lock the selected row.
   */
  static public boolean findByPrimaryKeyWithLock
    (EnvironBase env, ObjectTypeRow row, int argType) throws SQLException {

    Connection conn = env.getConnection();
    String withRowLockSql = new String();
    String forRowLockSql = new String();
    // Lock clauses are added only when auto-commit is off; otherwise both fragments stay empty and
    // the SQL is the plain select. The Dbms supplies one fragment placed after the table name and
    // one placed at the end, so each database can use whichever form it supports.
    if (!conn.getAutoCommit()) {
      withRowLockSql = env.getDbms().getWithRowLock();
      forRowLockSql = env.getDbms().getForRowLock();
    }

    PreparedStatement stmt = conn.prepareStatement
      ("select type, typeCode, jndiName, baseJndiName, typeInfoName from " +
      getTableName(env) + " " + withRowLockSql + " where " + COL_TYPE + " = ? "
      + forRowLockSql);

    ResultSet rs = null;
    try {
      int n = 1;
      stmt.setInt(n++, argType);
      rs = stmt.executeQuery();

      if (!rs.next()) {
        return false;
      }

      n = 1;

      row.setType(rs.getInt(n++));
      row.setTypeCode(env.getDbms().getString(rs, n++));
      row.setJndiName(env.getDbms().getString(rs, n++));
      row.setBaseJndiName(env.getDbms().getString(rs, n++));
      row.setTypeInfoName(env.getDbms().getString(rs, n++));
      row.clean();
    }
    finally {
      if (null != rs) {
        try {
          rs.close();
        } catch (SQLException ignore) { }
      }
      if (null != stmt) {
        try {
          stmt.close();
        } catch (SQLException ignore) { }
      }
    }
    return true;
  }

  /**
   * Reads the current row of rs by position, so rs must already be on a row whose first five
   * columns are type, typeCode, jndiName, baseJndiName, typeInfoName in that order.
   */
  static public void extractRow(EnvironBase env, ObjectTypeRow row,
    ResultSet rs) throws SQLException {
    int n = 1;

    row.setType(rs.getInt(n++));
    row.setTypeCode(env.getDbms().getString(rs, n++));
    row.setJndiName(env.getDbms().getString(rs, n++));
    row.setBaseJndiName(env.getDbms().getString(rs, n++));
    row.setTypeInfoName(env.getDbms().getString(rs, n++));
    row.clean();
  }

  /**
   * Looks up by jndiName, which install makes unique, so at most one row can match. It returns
   * false and leaves row untouched when none does.
   */
  static public boolean findByJndiName
    (EnvironBase env, ObjectTypeRow row, String argJndiName) throws
    SQLException {
    Connection conn = env.getConnection();
    PreparedStatement stmt = conn.prepareStatement(
      "select type, typeCode, jndiName, baseJndiName, typeInfoName from " +
      getTableName(env) + " " +
      "where " + COL_JNDINAME + " = ?");

    ResultSet rs = null;
    try {
      int n = 1;
      stmt.setString(n++, argJndiName);
      rs = stmt.executeQuery();

      if (!rs.next()) {
        return false;
      }

      n = 1;

      row.setType(rs.getInt(n++));
      row.setTypeCode(env.getDbms().getString(rs, n++));
      row.setJndiName(env.getDbms().getString(rs, n++));
      row.setBaseJndiName(env.getDbms().getString(rs, n++));
      row.setTypeInfoName(env.getDbms().getString(rs, n++));
      row.clean();
    }
    finally {
      if (null != rs) {
        try {
          rs.close();
        } catch (SQLException ignore) { }
      }
      if (null != stmt) {
        try {
          stmt.close();
        } catch (SQLException ignore) { }
      }
    }
    return true;
  }

  /**
   * Looks up by typeCode, also unique under install; on no match it returns false and row is left
   * as it was.
   */
  static public boolean findByTypeCode
    (EnvironBase env, ObjectTypeRow row, String argTypeCode) throws
    SQLException {
    Connection conn = env.getConnection();
    PreparedStatement stmt = conn.prepareStatement(
      "select type, typeCode, jndiName, baseJndiName, typeInfoName from " +
      getTableName(env) + " " +
      "where " + COL_TYPECODE + " = ?");

    ResultSet rs = null;
    try {
      int n = 1;
      stmt.setString(n++, argTypeCode);
      rs = stmt.executeQuery();

      if (!rs.next()) {
        return false;
      }

      n = 1;

      row.setType(rs.getInt(n++));
      row.setTypeCode(env.getDbms().getString(rs, n++));
      row.setJndiName(env.getDbms().getString(rs, n++));
      row.setBaseJndiName(env.getDbms().getString(rs, n++));
      row.setTypeInfoName(env.getDbms().getString(rs, n++));
      row.clean();
    }
    finally {
      if (null != rs) {
        try {
          rs.close();
        } catch (SQLException ignore) { }
      }
      if (null != stmt) {
        try {
          stmt.close();
        } catch (SQLException ignore) { }
      }
    }
    return true;
  }

  /**
   * Returns every row ordered by type, each as a new clean ObjectTypeRow; an empty table gives a
   * zero-length array.
   */
  static public ObjectTypeRow[] findAll(EnvironBase env) throws SQLException {
    Connection conn = env.getConnection();
    PreparedStatement stmt = conn.prepareStatement(
      "select type, typeCode, jndiName, baseJndiName, typeInfoName from " +
      getTableName(env) + " " +
      "" + " order by " + COL_TYPE);

    ResultSet rs = null;
    try {
      int n = 1;
      rs = stmt.executeQuery();

      List result = new ArrayList();

      while (rs.next()) {
        ObjectTypeRow row = new ObjectTypeRow();

        n = 1;

        row.setType(rs.getInt(n++));
        row.setTypeCode(env.getDbms().getString(rs, n++));
        row.setJndiName(env.getDbms().getString(rs, n++));
        row.setBaseJndiName(env.getDbms().getString(rs, n++));
        row.setTypeInfoName(env.getDbms().getString(rs, n++));
        row.clean();
        result.add(row);
      }
      // Closing here and nulling the variables lets the finally block skip them, while they are
      // still closed there if the loop throws.
      if (null != rs) {
        try {
          rs.close();
          rs = null;
        } catch (SQLException ignore) { }
      }
      if (null != stmt) {
        try {
          stmt.close();
          stmt = null;
        } catch (SQLException ignore) { }
      }
      ObjectTypeRow[] array = new ObjectTypeRow[result.size()];
      return (ObjectTypeRow[])result.toArray(array);
    }
    finally {
      if (null != rs) {
        try {
          rs.close();
        } catch (SQLException ignore) { }
      }
      if (null != stmt) {
        try {
          stmt.close();
        } catch (SQLException ignore) { }
      }
    }
  }

  /**
   * Table name used by every SQL statement built in this class.
   */
  public static final String TABLE_NAME =
    "vgnObjectType";

  /**
   * Column names. The select lists spell the same names literally, so renaming a column means
   * changing both places.
   */
  public static final String COL_TYPE =
    "type";
  public static final String COL_TYPECODE =
    "typeCode";
  public static final String COL_JNDINAME =
    "jndiName";
  public static final String COL_BASEJNDINAME =
    "baseJndiName";
  public static final String COL_TYPEINFONAME =
    "typeInfoName";
}
