package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Data access for table vgnWfPayloadRefData, which holds one string value per (payloadId, path)
 * pair. The by-primary-key methods match on path alone, while the unique constraint covers the
 * pair.
 */
public class WfPayloadRefDataBase {

    /** Table name: vgnWfPayloadRefData */
    public static final String TABLE_NAME = "vgnWfPayloadRefData";

    /** Column "payloadId" */
    public static final String COL_PAYLOADID = "payloadId";

    /** Column "path" */
    public static final String COL_PATH = "path";

    /** Column "refDataValue" */
    public static final String COL_REFDATAVALUE = "refDataValue";

    /**
     * Creates table.
     *
     * @pre table does not exist
     *
     * @post table has been created
     *
     * @exception SQLException if install fails
     */
    public static void install(EnvironBase env)
        throws SQLException {

      PreparedStatement stmt = null;
      try {
        Connection conn = env.getConnection();

        // Column sizes are 40 for payloadId, 80 for path and 255 for refDataValue. Only
        // refDataValue may be null.
        stmt = conn.prepareStatement("create table " + TABLE_NAME + " ("
                                 + COL_PAYLOADID + " " + env.getDbms().getCharType(40)
                                 + " " + "not null" + ", "
                                 + COL_PATH + " " + env.getDbms().getStringType(80)
                                 + " " + "not null" + ", "
                                 + COL_REFDATAVALUE + " " + env.getDbms().getStringType(255)
                                 + " " + env.getDbms().nullable() + ")");
        stmt.executeUpdate();
        // Each statement is closed and cleared before stmt is reused, so the finally block only
        // has to close the last one still open.
        if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) {} }
        stmt = null;

        // A second insert of the same (payloadId, path) pair fails with an SQLException because of
        // this constraint.
        stmt = conn.prepareStatement( "alter table " + TABLE_NAME + " add unique (" + COL_PAYLOADID + ", "
                        + COL_PATH + ")");
        stmt.executeUpdate();
        if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) {} }
        stmt = null;

        // The dbms may return an extra statement for this table. It runs only when the returned
        // text is non-empty.
        String volstr = env.getDbms().getVolatile(TABLE_NAME);
        if (volstr.length() > 0) {
            stmt = conn.prepareStatement(volstr);
            stmt.executeUpdate();
            if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) {} }
            stmt = null;
        }
      } catch (SQLException ex) {
        throw ex;
      } finally {
        if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) {} }
      }
    }

    /**
     * Errors are printed and not thrown, so dropping a table that is already gone does not fail
     * the caller.
     */
    public static void uninstall(EnvironBase env) {
      PreparedStatement stmt = null;
      try {
        Connection conn = env.getConnection();

        stmt = conn.prepareStatement("drop table " + TABLE_NAME);
        stmt.executeUpdate();
      } catch (SQLException ex) {
        ex.printStackTrace();
      } finally {
        if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) {} }
      }
    }

    /**
     * The flag is ignored, so snapshot and non-snapshot callers use the same table.
     */
    public static String getTableName(boolean isSnapshot) {
      return TABLE_NAME;
    }

    public static String getTableName(EnvironBase env)
        throws SQLException {
      return TABLE_NAME;
    }

    /**
     * Inserts a row.
     *
     * @pre row has already been set up.
     *
     * @post data is stored in database.
     *
     * @exception SQLException if insert fails
     */
    public static void insert(EnvironBase env, WfPayloadRefDataRow row)
        throws SQLException {

      Connection conn = env.getConnection();
      PreparedStatement stmt = null;
      try {
        stmt = conn.prepareStatement("insert into " + getTableName(env) + " "
                              + "(" + COL_PAYLOADID + ", " + COL_PATH + ", " + COL_REFDATAVALUE + ") "
                              + "values (?, ?, ?)");

        // Parameters are bound in the same order as the column list above.
        int n = 1;
        ServerObjectId.setParameter(stmt, n++, row.getPayloadId());
        stmt.setString(n++, row.getPath());
        stmt.setString(n++, row.getRefDataValue());
        stmt.executeUpdate();
      } finally {
        if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) {} }
      }
    }

    /**
     * Set modified fields in the database.
     *
     * @pre row is initialized with new values.
     *
     * @post The column fields represented by the row matching the
     *       row's path are set to the modified field values.
     *
     * @exception SQLException if update fails.
     */
    public static void updateByPrimaryKey(EnvironBase env, WfPayloadRefDataRow row)
        throws SQLException {

      // Nothing is written when no setter was called since the last clean().
      if (row.modified() == false) return;

      Connection conn = env.getConnection();
      StringBuffer buf = new StringBuffer();
      String sep = "";
      buf.append("update " + getTableName(env) + " set ");

      // Path never appears in the set clause because it is the match key. A changed path is not
      // written.
      if (row.modPayloadId()) {
        buf.append(sep + "payloadId = ?");
        sep = ",";
      }

      if (row.modRefDataValue()) {
        buf.append(sep + "refDataValue = ?");
        sep = ",";
      }

      buf.append(" where path = ?");
      PreparedStatement stmt = null;
      try {
        stmt = conn.prepareStatement(buf.toString());
        // Parameters must be bound under the same flag checks, in the same order, as the set
        // clauses were appended. The key parameter comes last.
        int n = 1;
        if (row.modPayloadId()) {
          ServerObjectId.setParameter(stmt, n++, row.getPayloadId());
        }

        if (row.modRefDataValue()) {
          stmt.setString(n++, row.getRefDataValue());
        }

        stmt.setString(n++, row.getPath());
        // The row's modification flags stay set after this update.
        stmt.executeUpdate();
      } finally {
        if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) {} }
      }
    }

    /**
     * Removes a row.
     *
     * @pre argPath values are provided.
     *
     * @post row is removed from database.
     *
     * @exception SQLException if delete fails
     */
    public static void removeByPrimaryKey(EnvironBase env, String argPath)
        throws SQLException {

      Connection conn = env.getConnection();
      PreparedStatement stmt = null;
      try {
        stmt = conn.prepareStatement("delete from " + getTableName(env) + " "
                              + "where path = ?");

        int n = 1;
        stmt.setString(n++, argPath);
        stmt.executeUpdate();
      } finally {
        if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) {} }
      }
    }

    /**
     * Tells if a row exists.
     *
     * @pre argPath values are provided.
     *
     * @return true if a matching row is found, false if not.
     *
     * @exception SQLException if find fails
     */
    public static boolean existsByPrimaryKey(EnvironBase env, String argPath)
        throws SQLException {

      boolean result = false;
      Connection conn = env.getConnection();
      // Matches the path under any payloadId, so the count can be above 1.
      PreparedStatement stmt = conn.prepareStatement("select count(*) from " + getTableName(env) + " "
                            + "where path = ?");
      ResultSet rs = null;
      try {
        int n = 1;
        stmt.setString(n++, argPath);
        rs = stmt.executeQuery();
        if (rs.next() == false) return false;
        result = rs.getInt(1) != 0;
        return result;
      } finally {
        if (rs != null) { try { rs.close(); } catch (SQLException ignore) {} }
        if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) {} }
      }
    }

    /**
     * Finds and loads a row.
     *
     * @pre argPath values are provided, row is set up.
     *
     * @return true if a matching row is found, false if not.
     *
     * @post row data is overwritten with selected row.
     *
     * @exception SQLException if find fails
     */
    public static boolean findByPrimaryKey(EnvironBase env, WfPayloadRefDataRow row,
                                       String argPath)
        throws SQLException {

      Connection conn = env.getConnection();
      PreparedStatement stmt = conn.prepareStatement("select " + COL_PAYLOADID + ", " + COL_PATH + ", " + COL_REFDATAVALUE + " "
                            + "from " + getTableName(env) + " "
                            + "where path = ?");
      ResultSet rs = null;
      try {
        int n = 1;
        stmt.setString(n++, argPath);
        rs = stmt.executeQuery();
        // On no match the row is left exactly as it was.
        if (rs.next() == false) return false;

        // Only the first returned row is loaded, even when several payloads share the path.
        n = 1;
        row.setPayloadId(ServerObjectId.fromResultSet(rs, n++));
        row.setPath(env.getDbms().getString(rs, n++));
        row.setRefDataValue(env.getDbms().getString(rs, n++));
        // Clearing the flags keeps freshly loaded values from counting as modifications.
        row.clean();
        return true;
      } finally {
        if (rs != null) { try { rs.close(); } catch (SQLException ignore) {} }
        if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) {} }
      }
    }

    /**
     * Finds and loads a row. When the connection is not in auto-commit
     * mode, it will lock that row until commit or rollback. You should call this
     * method if you want to issue subsequent updates to this row.
     *
     * Whenever you call this method, you should make sure that you release the lock
     * by performing a commit or rollback on the connection.
     *
     * @pre argPath values are provided, row is set up.
     *
     * @return true if a matching row is found, false if not.
     *
     * @post row data is overwritten with selected row.
     *
     * @exception SQLException if find fails
     */
    public static boolean findByPrimaryKeyWithLock(EnvironBase env,
                                               WfPayloadRefDataRow row,
                                       String argPath)
        throws SQLException {

      Connection conn = env.getConnection();
      String withRowLockSql = new String();
      String forRowLockSql = new String();
      
      // In auto-commit mode both lock fragments stay empty and the select runs without a lock.
      // Either fragment may also be empty for a given dbms.
      if (!conn.getAutoCommit() ) {
			withRowLockSql = env.getDbms().getWithRowLock() ;
			forRowLockSql = env.getDbms().getForRowLock();
      }
      
      // The dbms text is placed in two spots: the with-lock fragment directly after the table
      // name, and the for-lock fragment after the where clause.
      PreparedStatement stmt = conn.prepareStatement("select " + COL_PAYLOADID + ", " + COL_PATH + ", " + COL_REFDATAVALUE + " "
                            + "from " + getTableName(env) + " "
                            + withRowLockSql
                            + " where path = ? " + forRowLockSql);
      ResultSet rs = null;
      try {
        int n = 1;
        stmt.setString(n++, argPath);
        rs = stmt.executeQuery();
        if (rs.next() == false) return false;

        n = 1;
        row.setPayloadId(ServerObjectId.fromResultSet(rs, n++));
        row.setPath(env.getDbms().getString(rs, n++));
        row.setRefDataValue(env.getDbms().getString(rs, n++));
        row.clean();
        return true;
      } finally {
        if (rs != null) { try { rs.close(); } catch (SQLException ignore) {} }
        if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) {} }
      }
    }

    /**
     * Loads row from current record row in result set.
     *
     * @pre ResultSet columns are payloadId, path, refDataValue in that order.
     *
     * @post row is set to current record.
     */
    public static void extractRow(EnvironBase env,
                                  WfPayloadRefDataRow row,
                                  ResultSet rs)
        throws SQLException {

      // The reads rely on the column order stated in the precondition.
      int n = 1;
      row.setPayloadId(ServerObjectId.fromResultSet(rs, n++));
      row.setPath(env.getDbms().getString(rs, n++));
      row.setRefDataValue(env.getDbms().getString(rs, n++));
      row.clean();
    }

    /**
     * Tells if a row exists.
     *
     * @pre argPayloadId values are provided.
     *
     * @return true if a matching row is found, false if not.
     *
     * @exception SQLException if find fails
     */
    public static boolean existsByPath(EnvironBase env, ObjectId argPayloadId, String argPath)
        throws SQLException {

      boolean result = false;
      Connection conn = env.getConnection();
      // The unique constraint on the pair means this count is 0 or 1.
      PreparedStatement stmt = conn.prepareStatement("select count(*) from " + getTableName(env) + " "
                            + "where payloadId = ? AND path = ?");
      ResultSet rs = null;
      try {
        int n = 1;
        ServerObjectId.setParameter(stmt, n++, argPayloadId);
        stmt.setString(n++, argPath);
        rs = stmt.executeQuery();
        if (rs.next() == false) return false;
        result = rs.getInt(1) != 0;
        return result;
      } finally {
        if (rs != null) { try { rs.close(); } catch (SQLException ignore) {} }
        if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) {} }
      }
    }

    /**
     * Finds and loads rows matching criteria.
     *
     * @pre argPayloadId values are provided.
     *
     * @return array of rows found.
     *
     * @exception SQLException if find fails
     */
    public static WfPayloadRefDataRow[] findByObjectId(EnvironBase env, ObjectId argPayloadId)
        throws SQLException {

      Connection conn = env.getConnection();
      PreparedStatement stmt = conn.prepareStatement("select " + COL_PAYLOADID + ", " + COL_PATH + ", " + COL_REFDATAVALUE + " "
                            + "from " + getTableName(env) + " "
                            + "where payloadId = ?");
      ResultSet rs = null;
      try {
        int n = 1;
        ServerObjectId.setParameter(stmt, n++, argPayloadId);
        rs = stmt.executeQuery();
        List result = new ArrayList();
        // The result is an empty array, never null, when the payload has no rows.
        while (rs.next() != false) {
          WfPayloadRefDataRow row = new WfPayloadRefDataRow();
          n = 1;
          row.setPayloadId(ServerObjectId.fromResultSet(rs, n++));
          row.setPath(env.getDbms().getString(rs, n++));
          row.setRefDataValue(env.getDbms().getString(rs, n++));
          row.clean();
          result.add(row);
        }
        WfPayloadRefDataRow[] array = new WfPayloadRefDataRow[result.size()];
        return (WfPayloadRefDataRow[])result.toArray(array);
      } finally {
        if (rs != null) { try { rs.close(); } catch (SQLException ignore) {} }
        if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) {} }
      }
    }

    public static void removeRefData(EnvironBase env, ObjectId argPayloadId)
        throws SQLException {

      Connection conn = env.getConnection();
      PreparedStatement stmt = null;
      try {
        // Deletes every row of the payload. Finding no rows is not an error.
        stmt = conn.prepareStatement("delete from " + getTableName(env) + " "
                              + "where payloadId = ?");

        int n = 1;
        ServerObjectId.setParameter(stmt, n++, argPayloadId);
        stmt.executeUpdate();
      } finally {
        if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) {} }
      }
    }

    public static void removeByPath(EnvironBase env, ObjectId argPayloadId, String argPath)
        throws SQLException {

      Connection conn = env.getConnection();
      PreparedStatement stmt = null;
      try {
        stmt = conn.prepareStatement("delete from " + getTableName(env) + " "
                              + "where payloadId = ? AND path = ?");

        int n = 1;
        ServerObjectId.setParameter(stmt, n++, argPayloadId);
        stmt.setString(n++, argPath);
        stmt.executeUpdate();
      } finally {
        if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) {} }
      }
    }
  }
