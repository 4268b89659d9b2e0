/*
 * Adds three helpers on top of the vgnEpInitParams table methods: an in-place update of one value,
 * a delete by epId and name, and a load of the whole table grouped by epId into nested maps. It
 * reuses the inherited table and column constants and follows the same pattern of taking the
 * connection from env and closing statements in finally.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

public class EpInitParamsDao extends EpInitParamsBase {

 /**
  * Parameters are bound in SQL order: val comes first because SET precedes WHERE, then epId, then
  * name.
  */
 final static String SQL_UpdateValue =
 " update " + TABLE_NAME
  + " set " + COL_VAL + " = ? "
  + " where " + COL_EPID + " = ? "
  + " and " + COL_NAME + " = ?";

 final static String SQL_DeleteByKey =
 "delete from " + TABLE_NAME
   + " where " + COL_EPID + " = ? "
   + " and "+ COL_NAME + " = ?";

  /**
   * Returns true only when exactly one row changed. With the unique (epId, name) key, false means
   * the pair has no row, and no row is inserted. For example, updateValue(env, id, "x", "5") binds
   * "5", id and "x", and returns true only if id already has x.
   */
  public static boolean updateValue(EnvironBase env,  ObjectId epId,  String name,  String val)
         throws SQLException {
    java.sql.Connection conn = env.getConnection();
    java.sql.PreparedStatement stmt = null;
    int result = 0;
    try {
      stmt = conn.prepareStatement(SQL_UpdateValue);
      int n = 1;
      stmt.setString(n++, val);
      com.garderen.cms.server.dao.ServerObjectId.setParameter(stmt, n++, epId);
      stmt.setString(n++, name);
      result = stmt.executeUpdate();
    }
    finally {
      if (stmt != null) {
        try { stmt.close(); } catch (java.sql.SQLException ignore) {}
      }
    }
    return (result == 1);
  }

  /**
   * key is matched against the name column. Deleting a pair that has no row does nothing and
   * returns normally.
   */
  public static void removeByKey(EnvironBase env,  ObjectId epId,  String key) throws SQLException {
    java.sql.Connection conn = env.getConnection();
    java.sql.PreparedStatement stmt = null;
    try {
      stmt = conn.prepareStatement(SQL_DeleteByKey);
      int n = 1;
      com.garderen.cms.server.dao.ServerObjectId.setParameter(stmt, n++, epId);
      stmt.setString(n++, key);
      stmt.executeUpdate();
    }
    finally {
      if (stmt != null) {
        try { stmt.close(); } catch (java.sql.SQLException ignore) {}
      }
    }
  }

 /**
  * @return a map indexed by epId;
  *      each entry is another map of parameter name to value
  **/
 public static Map findAll(EnvironBase env)
         throws SQLException {
   final String SQL = "select epId, name, val from vgnEpInitParams";
    // An empty table yields an empty outer map.
    Map eps = new HashMap();

    java.sql.Connection conn = env.getConnection();
    java.sql.PreparedStatement stmt = null;
    java.sql.ResultSet rs = null;
    try {
      stmt = conn.prepareStatement(SQL);

      rs = stmt.executeQuery();
      while (rs.next()) {
        EpInitParamsRow row = new EpInitParamsRow();
        int n = 1;
        row.setEpId(ServerObjectId.fromResultSet(rs, n++));
        row.setName(env.getDbms().getString(rs, n++));
        row.setVal(env.getDbms().getString(rs, n++));

        // Rows are grouped by HashMap lookup on the epId object, so grouping follows ObjectId
        // equality. Rows (A,x,1), (A,y,2), (B,x,3) give {A={x=1,y=2}, B={x=3}}.
        Map params = (Map)eps.get(row.getEpId());
        if (params == null)
        {
          params = new HashMap();
          eps.put(row.getEpId(),params);
        }
        params.put(row.getName(),row.getVal());
      }
    }
    finally {
      if (rs != null) {
        try { rs.close(); } catch (java.sql.SQLException ignore) {}
      }
      if (stmt != null) {
        try { stmt.close(); } catch (java.sql.SQLException ignore) {}
      }
    }
    return eps;
  }
}
