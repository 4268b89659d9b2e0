/*
 * Maps configuration variables to the vgnConfigVar table: static methods create or drop the table
 * and its indexes, insert rows, update only the columns a row marks as modified, delete by id, and
 * load rows by id or by node path. Every method takes an EnvironBase, which supplies both the open
 * connection and the dbms helper that gives column types, index SQL, lock clauses and clob
 * handling. Connections are never closed here; only the statements and result sets each method
 * opens are. Writes that hit a "special" clob value take two steps: the main statement puts the
 * dbms clob initializer in that column, and updateClobColumn then writes the real text to the row
 * with the same id. Reads follow one fixed ten-column order, so each select and the code that
 * reads its result must change together.
 */
package com.garderen.config.server.dao;

import com.garderen.config.client.common.ObjectId;
import com.garderen.config.client.data.ConfigNodeState;
import com.garderen.config.client.data.ConfigVarFlags;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ConfigVarBase
{
  /**
   * Some calls below, such as updateClobColumn, pass the literal table name rather than this
   * constant or getTableName, so a rename has to reach those literals too.
   */
  public static final String TABLE_NAME = "vgnConfigVar";
  public static final String COL_ID = "id";
  public static final String COL_NODEID = "nodeId";
  public static final String COL_NAME = "name";
  public static final String COL_NODEPATH = "nodePath";
  public static final String COL_CONFIGVALUE = "configValue";
  public static final String COL_RUNVALUE = "runValue";
  public static final String COL_REVERTVALUE = "revertValue";
  public static final String COL_DEFAULTVALUE = "defaultValue";
  public static final String COL_FLAGS = "flags";
  public static final String COL_STATE = "state";
  public static final String COL_TYPE = "type";
  public static final String COL_TYPEINFO = "typeInfo";

  /**
   * Runs, in order, a create table, a unique constraint on id, three non-unique indexes on
   * nodePath, name and state, and an optional dbms-specific volatile statement; any SQLException
   * stops the sequence and leaves the steps already run in place.
   */
  public static void install(EnvironBase env)
    throws SQLException
  {
    PreparedStatement stmt = null;
    try {
      Connection conn = env.getConnection();
      // Identifier columns use getCharType(40), name and nodePath use bounded string types of 128
      // and 255, and every value column uses the dbms clob type; only id, nodeId, name, nodePath
      // and state are declared not null.
      stmt = conn.prepareStatement("create table vgnConfigVar (id " + env.getDbms().getCharType(40) + " " + "not null" + ", " + "nodeId " + env.getDbms().getCharType(40) + " " + "not null" + ", " + "name " + env.getDbms().getStringType(128) + " " + "not null" + ", " + "nodePath " + env.getDbms().getStringType(255) + " " + "not null" + ", " + "configValue " + env.getDbms().getClobType() + " " + env.getDbms().nullable() + ", " + "runValue " + env.getDbms().getClobType() + " " + env.getDbms().nullable() + ", " + "revertValue " + env.getDbms().getClobType() + " " + env.getDbms().nullable() + ", " + "defaultValue " + env.getDbms().getClobType() + " " + env.getDbms().nullable() + ", " + "flags " + "integer" + " " + env.getDbms().nullable() + ", " + "state " + "integer" + " " + "not null" + ", " + "type " + env.getDbms().getIntType() + " " + env.getDbms().nullable() + ", " + "typeInfo " + env.getDbms().getClobType() + " " + env.getDbms().nullable() + ")");

      stmt.executeUpdate();
      if (stmt != null)
        try {
          stmt.close();
        }
        catch (SQLException ignore) {
        }
      // Each statement is closed and set to null once it has run, so the finally block only closes
      // a statement that was still open when an exception was thrown.
      stmt = null;

      // This constraint is the only thing that keeps id values unique; every lookup and update
      // below assumes at most one row per id.
      stmt = conn.prepareStatement("alter table vgnConfigVar add unique (id)");

      stmt.executeUpdate();
      if (stmt != null)
        try {
          stmt.close();
        }
        catch (SQLException ignore) {
        }
      stmt = null;

      String[] columns = { "nodePath" };
      String idxName = "vgnCVPathIdx";
      String tableName = "vgnConfigVar";
      boolean unique = false; boolean temp = false;
      // The dbms builds the index SQL; unique and temp are both false here, giving a plain
      // non-unique index.
      String indexSQL = env.getDbms().getIndexSQL(idxName, tableName, columns, unique, temp);

      stmt = conn.prepareStatement(indexSQL);

      stmt.executeUpdate();
      if (stmt != null)
        try {
          stmt.close();
        }
        catch (SQLException ignore) {
        }
      stmt = null;

      String[] columns1 = { "name" };
      String idxName1 = "vgnCVNameIdx";
      String tableName1 = "vgnConfigVar";
      boolean unique1 = false; boolean temp1 = false;
      String indexSQL1 = env.getDbms().getIndexSQL(idxName1, tableName1, columns1, unique1, temp1);

      stmt = conn.prepareStatement(indexSQL1);

      stmt.executeUpdate();
      if (stmt != null)
        try {
          stmt.close();
        }
        catch (SQLException ignore) {
        }
      stmt = null;

      String[] columns2 = { "state" };
      String idxName2 = "vgnCVStateIdx";
      String tableName2 = "vgnConfigVar";
      boolean unique2 = false; boolean temp2 = false;
      String indexSQL2 = env.getDbms().getIndexSQL(idxName2, tableName2, columns2, unique2, temp2);

      stmt = conn.prepareStatement(indexSQL2);

      stmt.executeUpdate();
      if (stmt != null)
        try {
          stmt.close();
        }
        catch (SQLException ignore) {
        }
      stmt = null;

      // An empty string means the dbms has nothing to run for this table, and that step is
      // skipped.
      String volstr = env.getDbms().getVolatile("vgnConfigVar");
      if (volstr.length() > 0) {
        stmt = conn.prepareStatement(volstr);

        stmt.executeUpdate();
        if (stmt != null)
          try {
            stmt.close();
          }
          catch (SQLException ignore) {
          }
        stmt = null;
      }
    }
    catch (SQLException ex)
    {
      // The exception is rethrown unchanged; the catch only lets the finally block close the open
      // statement first.
      throw ex;
    }
    finally {
      if (stmt != null)
        try {
          stmt.close();
        }
        catch (SQLException ignore)
        {
        }
    }
  }

  /**
   * Unlike install, failures here are printed and swallowed, so a missing table or failed drop
   * never reaches the caller.
   */
  public static void uninstall(EnvironBase env)
  {
    PreparedStatement stmt = null;
    try {
      Connection conn = env.getConnection();
      stmt = conn.prepareStatement("drop table vgnConfigVar");
      stmt.executeUpdate();
    } catch (SQLException ex) {
      ex.printStackTrace();
    } finally {
      if (stmt != null)
        try {
          stmt.close();
        }
        catch (SQLException ignore)
        {
        }
    }
  }

  /**
   * Both overloads ignore their argument and always return the same table name.
   */
  public static String getTableName(boolean isSnapshot)
  {
    return "vgnConfigVar";
  }

  public static String getTableName(EnvironBase env) throws SQLException {
    return "vgnConfigVar";
  }

  /**
   * The column list leaves out type and typeInfo, so an inserted row gets whatever the table gives
   * those columns by default.
   */
  public static void insert(EnvironBase env, ConfigVarRow row)
    throws SQLException
  {
    // Each clob flag is computed once and used twice: first to pick the placeholder text, then to
    // decide whether to bind the value now or write it afterwards.
    boolean special_ConfigValue = env.getDbms().isClobSpecial(row.getConfigValue());
    boolean special_RunValue = env.getDbms().isClobSpecial(row.getRunValue());
    boolean special_RevertValue = env.getDbms().isClobSpecial(row.getRevertValue());
    boolean special_DefaultValue = env.getDbms().isClobSpecial(row.getDefaultValue());

    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    try {
      stmt = conn.prepareStatement("insert into " + getTableName(env) + " " + "(id, nodeId, name, nodePath, configValue, runValue, revertValue, defaultValue, flags, state) " + "values (?, ?, ?, ?, " + (special_ConfigValue ? env.getDbms().getClobInitializer() : "?") + ", " + (special_RunValue ? env.getDbms().getClobInitializer() : "?") + ", " + (special_RevertValue ? env.getDbms().getClobInitializer() : "?") + ", " + (special_DefaultValue ? env.getDbms().getClobInitializer() : "?") + ", " + "?, ?)");

      // n moves forward only for the values that are bound, so placeholders stay in order.
      // Example: if only configValue is special, runValue binds at 5, revertValue at 6,
      // defaultValue at 7, flags at 8 and state at 9.
      int n = 1;
      ServerObjectId.setParameter(stmt, n++, row.getId());
      ServerObjectId.setParameter(stmt, n++, row.getNodeId());
      stmt.setString(n++, row.getName());
      stmt.setString(n++, row.getNodePath());
      if (!special_ConfigValue)
        stmt.setString(n++, row.getConfigValue());
      if (!special_RunValue)
        stmt.setString(n++, row.getRunValue());
      if (!special_RevertValue)
        stmt.setString(n++, row.getRevertValue());
      if (!special_DefaultValue)
        stmt.setString(n++, row.getDefaultValue());
      // Only the first int of the flag bits is stored; any further words are not kept.
      stmt.setInt(n++, row.getFlags().getFlagBits()[0]);
      if (row.getState() != null)
        stmt.setInt(n++, row.getState().getValue());
      else {
        // A null state is bound as SQL NULL instead of calling getValue on a null reference.
        stmt.setNull(n++, java.sql.Types.INTEGER);
      }
      stmt.executeUpdate();
    } finally {
      if (stmt != null) {
        try {
          stmt.close();
        } catch (SQLException ignore)
        {
        }
      }
    }
    // These follow-up writes find the row by id, so they must run after the insert statement has
    // added it; the id is passed as its string form.
    if (special_ConfigValue) {
      Object[] params = { row.getId().toString() };
      env.getDbms().updateClobColumn(conn, "vgnConfigVar", "configValue", "where id = ?", params, row.getConfigValue());
    }
    if (special_RunValue) {
      Object[] params = { row.getId().toString() };
      env.getDbms().updateClobColumn(conn, "vgnConfigVar", "runValue", "where id = ?", params, row.getRunValue());
    }
    if (special_RevertValue) {
      Object[] params = { row.getId().toString() };
      env.getDbms().updateClobColumn(conn, "vgnConfigVar", "revertValue", "where id = ?", params, row.getRevertValue());
    }
    if (special_DefaultValue) {
      Object[] params = { row.getId().toString() };
      env.getDbms().updateClobColumn(conn, "vgnConfigVar", "defaultValue", "where id = ?", params, row.getDefaultValue());
    }
  }

  /**
   * An unmodified row returns at once without touching the database. Otherwise the set clause
   * lists only the modified columns, and the where clause uses the row's id, which is never itself
   * updated.
   */
  public static void updateByPrimaryKey(EnvironBase env, ConfigVarRow row)
    throws SQLException
  {
    if (!row.modified()) return;

    // The clob check runs only for modified columns; an unmodified column counts as not special,
    // so it gets no placeholder and no follow-up clob write.
    boolean special_ConfigValue = row.modConfigValue() ? env.getDbms().isClobSpecial(row.getConfigValue()) : false;

    boolean special_RunValue = row.modRunValue() ? env.getDbms().isClobSpecial(row.getRunValue()) : false;

    boolean special_RevertValue = row.modRevertValue() ? env.getDbms().isClobSpecial(row.getRevertValue()) : false;

    boolean special_DefaultValue = row.modDefaultValue() ? env.getDbms().isClobSpecial(row.getDefaultValue()) : false;

    Connection conn = env.getConnection();
    StringBuffer buf = new StringBuffer();
    // sep is empty before the first assignment and a comma after it. Example: if only name and
    // state changed, the SQL is "update vgnConfigVar set name = ?,state = ? where id = ?".
    String sep = "";
    buf.append("update " + getTableName(env) + " set ");
    if (row.modNodeId()) {
      buf.append(sep + "nodeId = ?");
      sep = ",";
    }
    if (row.modName()) {
      buf.append(sep + "name = ?");
      sep = ",";
    }
    if (row.modNodePath()) {
      buf.append(sep + "nodePath = ?");
      sep = ",";
    }
    if (row.modConfigValue()) {
      buf.append(sep + "configValue = " + (special_ConfigValue ? env.getDbms().getClobInitializer() : "?"));

      sep = ",";
    }
    if (row.modRunValue()) {
      buf.append(sep + "runValue = " + (special_RunValue ? env.getDbms().getClobInitializer() : "?"));

      sep = ",";
    }
    if (row.modRevertValue()) {
      buf.append(sep + "revertValue = " + (special_RevertValue ? env.getDbms().getClobInitializer() : "?"));

      sep = ",";
    }
    if (row.modDefaultValue()) {
      buf.append(sep + "defaultValue = " + (special_DefaultValue ? env.getDbms().getClobInitializer() : "?"));

      sep = ",";
    }
    if (row.modFlags()) {
      buf.append(sep + "flags = ?");
      sep = ",";
    }
    if (row.modState()) {
      buf.append(sep + "state = ?");
      sep = ",";
    }
    buf.append(" where id = ?");

    PreparedStatement stmt = null;
    try {
      stmt = conn.prepareStatement(buf.toString());

      // Values bind in the same order as the clauses were appended, each under the same modified
      // and special test, so placeholder positions match; the id is always bound last.
      int n = 1;
      if (row.modNodeId())
        ServerObjectId.setParameter(stmt, n++, row.getNodeId());
      if (row.modName())
        stmt.setString(n++, row.getName());
      if (row.modNodePath())
        stmt.setString(n++, row.getNodePath());
      if (row.modConfigValue() && !special_ConfigValue)
        stmt.setString(n++, row.getConfigValue());
      if (row.modRunValue() && !special_RunValue)
        stmt.setString(n++, row.getRunValue());
      if (row.modRevertValue() && !special_RevertValue)
        stmt.setString(n++, row.getRevertValue());
      if (row.modDefaultValue() && !special_DefaultValue)
        stmt.setString(n++, row.getDefaultValue());
      if (row.modFlags())
        stmt.setInt(n++, row.getFlags().getFlagBits()[0]);
      if (row.modState()) {
        if (row.getState() != null)
          stmt.setInt(n++, row.getState().getValue());
        else {
          stmt.setNull(n++, java.sql.Types.INTEGER);
        }
      }
      ServerObjectId.setParameter(stmt, n++, row.getId());

      stmt.executeUpdate();
    } finally {
      if (stmt != null) {
        try {
          stmt.close();
        } catch (SQLException ignore)
        {
        }
      }
    }
    // Special clob columns are written only after the update statement has run and been closed,
    // each keyed by the row id.
    if ((row.modConfigValue()) && (special_ConfigValue)) {
      Object[] params = { row.getId().toString() };
      env.getDbms().updateClobColumn(conn, "vgnConfigVar", "configValue", "where id = ?", params, row.getConfigValue());
    }
    if ((row.modRunValue()) && (special_RunValue)) {
      Object[] params = { row.getId().toString() };
      env.getDbms().updateClobColumn(conn, "vgnConfigVar", "runValue", "where id = ?", params, row.getRunValue());
    }
    if ((row.modRevertValue()) && (special_RevertValue)) {
      Object[] params = { row.getId().toString() };
      env.getDbms().updateClobColumn(conn, "vgnConfigVar", "revertValue", "where id = ?", params, row.getRevertValue());
    }
    // Same rule as the three checks above, written as an early return: the default value is
    // written only when it was modified and is special.
    if ((!row.modDefaultValue()) || (!special_DefaultValue)) return;
    Object[] params = { row.getId().toString() };
    env.getDbms().updateClobColumn(conn, "vgnConfigVar", "defaultValue", "where id = ?", params, row.getDefaultValue());
  }

  /**
   * Deleting an id that has no row is not an error; the statement simply affects no rows.
   */
  public static void removeByPrimaryKey(EnvironBase env, ObjectId argId)
    throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    try {
      stmt = conn.prepareStatement("delete from " + getTableName(env) + " " + "where id = ?");

      int n = 1;
      ServerObjectId.setParameter(stmt, n++, argId);
      stmt.executeUpdate();
    } finally {
      if (stmt != null) {
        try {
          stmt.close();
        } catch (SQLException ignore)
        {
        }
      }
    }
  }

  /**
   * prepareStatement runs before the try, so if it throws there is nothing to close yet.
   */
  public static boolean existsByPrimaryKey(EnvironBase env, ObjectId argId)
    throws SQLException
  {
    boolean result = false;

    Connection conn = env.getConnection();
    PreparedStatement stmt = conn.prepareStatement("select count(*) from " + getTableName(env) + " " + "where id = ?");

    ResultSet rs = null;
    try {
      int n = 1;
      ServerObjectId.setParameter(stmt, n++, argId);
      rs = stmt.executeQuery();
      // The row exists when the count is not zero; a result with no rows is also read as false.
      if (rs.next())
        result = rs.getInt(1) != 0;
      else {
        result = false;
      }
      return result;
    } finally {
      if (rs != null) {
        try {
          rs.close();
        } catch (SQLException ignore)
        {
        }
      }
      if (stmt != null)
        try {
          stmt.close();
        }
        catch (SQLException ignore)
        {
        }
    }
  }

  /**
   * Returns false and leaves row untouched when no record has this id; otherwise it fills every
   * mapped column and returns true.
   */
  public static boolean findByPrimaryKey(EnvironBase env, ConfigVarRow row, ObjectId argId)
    throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = conn.prepareStatement("select id, nodeId, name, nodePath, configValue, runValue, revertValue, defaultValue, flags, state from " + getTableName(env) + " " + "where id = ?");

    ResultSet rs = null;
    try {
      int n = 1;
      ServerObjectId.setParameter(stmt, n++, argId);

      rs = stmt.executeQuery();
      if (!rs.next())
        return false;
      // n is reset because the result columns are read by position from 1, in the same order as
      // the select list.
      n = 1;
      row.setId(ServerObjectId.fromResultSet(rs, n++));
      row.setNodeId(ServerObjectId.fromResultSet(rs, n++));
      row.setName(env.getDbms().getString(rs, n++));
      row.setNodePath(env.getDbms().getString(rs, n++));
      row.setConfigValue(env.getDbms().getClobParameter(rs, n++));
      row.setRunValue(env.getDbms().getClobParameter(rs, n++));
      row.setRevertValue(env.getDbms().getClobParameter(rs, n++));
      row.setDefaultValue(env.getDbms().getClobParameter(rs, n++));
      // rs.getInt returns 0 for SQL NULL, so a null flags column reaches
      // ConfigVarFlags.getInstance as 0.
      row.setFlags(ConfigVarFlags.getInstance(rs.getInt(n++)));
      row.setState(ConfigNodeState.getInstance(rs.getInt(n++)));
      // clean runs after every setter, so the loaded values are not reported as changes when the
      // row is later passed to updateByPrimaryKey.
      row.clean();
      return true;
    }
    finally {
      if (rs != null) {
        try {
          rs.close();
        } catch (SQLException ignore)
        {
        }
      }
      if (stmt != null)
        try {
          stmt.close();
        }
        catch (SQLException ignore)
        {
        }
    }
  }

  /**
   * Same read as findByPrimaryKey, but the select can carry row-lock clauses supplied by the dbms.
   */
  public static boolean findByPrimaryKeyWithLock(EnvironBase env, ConfigVarRow row, ObjectId argId)
    throws SQLException
  {
    Connection conn = env.getConnection();
    String withRowLockSql = new String();
    String forRowLockSql = new String();
    // The lock clauses are added only when autocommit is off; with autocommit on, both strings
    // stay empty and the query is a plain select.
    if (!conn.getAutoCommit()) {
      withRowLockSql = env.getDbms().getWithRowLock();
      forRowLockSql = env.getDbms().getForRowLock();
    }
    // The with-lock text goes right after the table name and the for-lock text after the where
    // clause, each where its dbms getter's text belongs.
    PreparedStatement stmt = conn.prepareStatement("select id, nodeId, name, nodePath, configValue, runValue, revertValue, defaultValue, flags, state from " + getTableName(env) + " " + withRowLockSql + " where id = ? " + forRowLockSql);

    ResultSet rs = null;
    try {
      int n = 1;
      ServerObjectId.setParameter(stmt, n++, argId);

      rs = stmt.executeQuery();
      if (!rs.next())
        return false;
      n = 1;
      row.setId(ServerObjectId.fromResultSet(rs, n++));
      row.setNodeId(ServerObjectId.fromResultSet(rs, n++));
      row.setName(env.getDbms().getString(rs, n++));
      row.setNodePath(env.getDbms().getString(rs, n++));
      row.setConfigValue(env.getDbms().getClobParameter(rs, n++));
      row.setRunValue(env.getDbms().getClobParameter(rs, n++));
      row.setRevertValue(env.getDbms().getClobParameter(rs, n++));
      row.setDefaultValue(env.getDbms().getClobParameter(rs, n++));
      row.setFlags(ConfigVarFlags.getInstance(rs.getInt(n++)));
      row.setState(ConfigNodeState.getInstance(rs.getInt(n++)));
      row.clean();
      return true;
    }
    finally {
      if (rs != null) {
        try {
          rs.close();
        } catch (SQLException ignore)
        {
        }
      }
      if (stmt != null)
        try {
          stmt.close();
        }
        catch (SQLException ignore)
        {
        }
    }
  }

  /**
   * Reads the current row of a result set that someone else has positioned. Its first ten columns
   * must be id, nodeId, name, nodePath, configValue, runValue, revertValue, defaultValue, flags
   * and state in that order, as in the selects in this class. It does not call rs.next.
   */
  public static void extractRow(EnvironBase env, ConfigVarRow row, ResultSet rs)
    throws SQLException
  {
    int n = 1;
    row.setId(ServerObjectId.fromResultSet(rs, n++));
    row.setNodeId(ServerObjectId.fromResultSet(rs, n++));
    row.setName(env.getDbms().getString(rs, n++));
    row.setNodePath(env.getDbms().getString(rs, n++));
    row.setConfigValue(env.getDbms().getClobParameter(rs, n++));
    row.setRunValue(env.getDbms().getClobParameter(rs, n++));
    row.setRevertValue(env.getDbms().getClobParameter(rs, n++));
    row.setDefaultValue(env.getDbms().getClobParameter(rs, n++));
    row.setFlags(ConfigVarFlags.getInstance(rs.getInt(n++)));
    row.setState(ConfigNodeState.getInstance(rs.getInt(n++)));
    row.clean();
  }

  /**
   * Returns a newly built ObjectId, never null, when no row matches. When several rows match, the
   * query has no order by, so which id comes back first is up to the database.
   */
  public static ObjectId findIdByNodePathAndName(EnvironBase env, String argNodePath, String argName)
    throws SQLException
  {
    ObjectId result = new ObjectId();

    Connection conn = env.getConnection();
    PreparedStatement stmt = conn.prepareStatement("select id from " + getTableName(env) + " " + "where nodePath = ? AND " + "name = ?");

    ResultSet rs = null;
    try {
      int n = 1;
      stmt.setString(n++, argNodePath);
      stmt.setString(n++, argName);
      rs = stmt.executeQuery();
      if (rs.next())
        result = ServerObjectId.fromResultSet(rs, 1);
      else {
        return result;
      }
      return result;
    } finally {
      if (rs != null) {
        try {
          rs.close();
        } catch (SQLException ignore)
        {
        }
      }
      if (stmt != null)
        try {
          stmt.close();
        }
        catch (SQLException ignore)
        {
        }
    }
  }

  /**
   * The node path must match exactly. With no matches the result is an empty array, not null.
   */
  public static ConfigVarRow[] findByNodePath(EnvironBase env, String argNodePath)
    throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = conn.prepareStatement("select id, nodeId, name, nodePath, configValue, runValue, revertValue, defaultValue, flags, state from " + getTableName(env) + " " + "where nodePath = ?");

    ResultSet rs = null;
    try {
      int n = 1;
      stmt.setString(n++, argNodePath);
      rs = stmt.executeQuery();
      // Rows are collected in a list first because the count is not known until the result set has
      // been read.
      List result = new ArrayList();
      while (rs.next()) {
        // A new ConfigVarRow is built for each result row, so the entries in the returned array
        // never share state.
        ConfigVarRow row = new ConfigVarRow();
        n = 1;
        row.setId(ServerObjectId.fromResultSet(rs, n++));
        row.setNodeId(ServerObjectId.fromResultSet(rs, n++));
        row.setName(env.getDbms().getString(rs, n++));
        row.setNodePath(env.getDbms().getString(rs, n++));
        row.setConfigValue(env.getDbms().getClobParameter(rs, n++));
        row.setRunValue(env.getDbms().getClobParameter(rs, n++));
        row.setRevertValue(env.getDbms().getClobParameter(rs, n++));
        row.setDefaultValue(env.getDbms().getClobParameter(rs, n++));
        row.setFlags(ConfigVarFlags.getInstance(rs.getInt(n++)));
        row.setState(ConfigNodeState.getInstance(rs.getInt(n++)));
        // Each row is cleaned before it is added, so callers get rows with no pending changes.
        row.clean();
        result.add(row);
      }
      ConfigVarRow[] array = new ConfigVarRow[result.size()];
      return (ConfigVarRow[])result.toArray(array);
    }
    finally {
      if (rs != null) {
        try {
          rs.close();
        } catch (SQLException ignore)
        {
        }
      }
      if (stmt != null)
        try {
          stmt.close();
        }
        catch (SQLException ignore)
        {
        }
    }
  }
}
