/*
 * Adds state queries and updates for vgnEpState on top of EpStateBase's table constants and
 * generic access. The transition methods are compare-and-set updates: the where clause names the
 * expected current value, and the method returns true only when exactly one row changed, so a
 * caller whose expected value is stale gets false and nothing is written. The change and update
 * methods write without checking the old value, and updateEpToOffline resets the state and both
 * flags in one statement. Two further methods relate the table to vgnEpInfo: one lists the rows
 * with a matching info id, and the other deletes the rows without one.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.EpState;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/** 
 * Encapsulates all access to the vgnEpState table.
 */

public class EpStateDao extends EpStateBase {

   /**
    * Selects only the state column; getState maps the stored string to an EpState.
    */
   static final String SQL_GetEPState =
      "select state from " + TABLE_NAME              +
      " where " + COL_EPID + " = ?";

   /**
    * Placeholders, in order: the new state, the epId, the expected current state.
    */
   static final String SQL_TransitionState =
      " update "    + TABLE_NAME   +
      " set "       + COL_STATE    + " = ? " +
      " where "    + COL_EPID  + " = ? " +
      " and "      + COL_STATE + " = ?";

   static final String SQL_ChangeState =
      " update "     + TABLE_NAME   +
      " set "        + COL_STATE    + " = ? " +
      " where "      + COL_EPID  + " = ? ";


   /**
    * Sets offlinePending whatever its current value; the placeholders are the new value and then
    * the epId.
    */
   static final String SQL_UpdateOfflinePending =
      " update "           + TABLE_NAME   +
      " set "              + COL_OFFLINEPENDING    + " = ? " +
      " where "    + COL_EPID  + " = ? ";

   /**
    * Placeholders are the new value, the epId and the expected value; the row matches only when
    * offlinePending currently equals the expected value.
    */
   static final String SQL_TransitionOfflinePending =
      " update "           + TABLE_NAME   +
      " set "              + COL_OFFLINEPENDING    + " = ? " +
      " where "    + COL_EPID  + " = ? " +
      " and "      + COL_OFFLINEPENDING + " = ?";



  /**
   * Same shape as the offline-pending transition, applied to stopPending.
   */
  static final String SQL_TransitionStopPending=
      " update "          + TABLE_NAME   +
      " set "             + COL_STOPPENDING    + " = ? " +
      " where "    + COL_EPID  + " = ? " +
      " and "      + COL_STOPPENDING + " = ?";

  /**
   * Placeholders are the state, offlinePending, stopPending and the epId, so all three columns
   * change in a single statement.
   */
  static final String SQL_UpdateEpOffline =
      " update "           + TABLE_NAME   +
      " set "              + COL_STATE    + " = ?, " +
                             COL_OFFLINEPENDING    + " = ?, " +
                             COL_STOPPENDING    + " = ? " +
      " where "    + COL_EPID  + " = ? ";

  /**
   * Get a selected EP's state from the vgnEpState table.
   */
  public static EpState getState(EnvironBase env, ObjectId epId) throws SQLException
  {
    // Returns null when no row exists for epId; otherwise the stored string is passed to
    // EpState.getInstance.
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    ResultSet rs = null;
    EpState state = null;

    try
    {
      stmt = conn.prepareStatement(SQL_GetEPState);

      // bind parameters
      int n = 1;
      ServerObjectId.setParameter(stmt, n++, epId);
      rs = stmt.executeQuery();
      if(rs.next())
        state = EpState.getInstance(env.getDbms().getString(rs, 1));
    }
    finally
    {
      if (rs != null) try { rs.close(); } catch (SQLException ignore) {}
      if (stmt != null) try { stmt.close(); } catch (SQLException ignore) {}
    }

    return state;
  }

  /**
   * Switch state.
   * The update only matches when the current state is what was expected.
   * This method returns false if the expectation was not met.
   */
  public static boolean transitionState(EnvironBase env, ObjectId epId, String curState, String newState) throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;

    int n;
    int result = 0;
    try
    {
      // create SQL statement
      stmt = conn.prepareStatement(SQL_TransitionState);

      // bind parameters
      n = 1;
      stmt.setString(n++, newState);
      ServerObjectId.setParameter(stmt, n++, epId);
      stmt.setString(n++, curState);

      // execute update
      result = stmt.executeUpdate();

      // A count of 0 means the row is missing or its state was not curState; for example, with
      // state A stored and curState B passed in, nothing is updated and the call returns false.
      return (result == 1);
    }
    finally
    {
      if (stmt != null) try { stmt.close(); } catch (SQLException ignore) {}
    }
  }

  /**
   * Change state unconditionally.
   */
  public static void changeState(EnvironBase env, ObjectId epId, String newState) throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;

     int n;
    try
    {
      // create SQL statement
      stmt = conn.prepareStatement(SQL_ChangeState);

      // bind parameters
      n = 1;
      // The update count is ignored, so an epId with no row is not reported.
      stmt.setString(n++, newState);
      ServerObjectId.setParameter(stmt, n++, epId);

      // execute update
      stmt.executeUpdate();
    }
    finally
    {
      if (stmt != null) try { stmt.close(); } catch (SQLException ignore) {}
    }
  }

  public static boolean updateOfflinePending(EnvironBase env, ObjectId epId, boolean bVal) throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;

    int n;
    int result = 0;
    try
    {
      // create SQL statement
      stmt = conn.prepareStatement(SQL_UpdateOfflinePending);

      // bind parameters
      n = 1;
      env.getDbms().setBoolean(stmt, n++, bVal);
      ServerObjectId.setParameter(stmt, n++, epId);

      // execute update
      result = stmt.executeUpdate();

      // True only when exactly one row with this epId was updated; unlike the transition methods,
      // the old value is not part of the match.
      return (result == 1);
    }
    finally
    {
      if (stmt != null) try { stmt.close(); } catch (SQLException ignore) {}
    }
  }

  public static boolean transitionOfflinePending(EnvironBase env, ObjectId epId, boolean expectedVal, boolean newVal) throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;

    int n;
    int result = 0;
    try
    {
      // create SQL statement
      stmt = conn.prepareStatement(SQL_TransitionOfflinePending);

      // bind parameters
      n = 1;
      // Bind order follows the SQL, with the new value first and the expected value last; swapping
      // newVal and expectedVal would reverse the check.
      env.getDbms().setBoolean(stmt, n++, newVal);
      ServerObjectId.setParameter(stmt, n++, epId);
      env.getDbms().setBoolean(stmt, n++, expectedVal);

      // execute update
      result = stmt.executeUpdate();

      return (result == 1);
    }
    finally
    {
      if (stmt != null) try { stmt.close(); } catch (SQLException ignore) {}
    }
  }


  public static boolean transitionStopPending(EnvironBase env, ObjectId epId, boolean expectedVal, boolean newVal) throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;

    int n;
    int result = 0;
    try
    {
      // create SQL statement
      stmt = conn.prepareStatement(SQL_TransitionStopPending);

      // bind parameters
      n = 1;
      env.getDbms().setBoolean(stmt, n++, newVal);
      ServerObjectId.setParameter(stmt, n++, epId);
      env.getDbms().setBoolean(stmt, n++, expectedVal);

      // execute update
      result = stmt.executeUpdate();

      return (result == 1);
    }
    finally
    {
      if (stmt != null) try { stmt.close(); } catch (SQLException ignore) {}
    }
  }

  public static boolean updateEpToOffline(EnvironBase env, ObjectId epId) throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;

    int n;
    int result = 0;
    try
    {
      // create SQL statement
      stmt = conn.prepareStatement(SQL_UpdateEpOffline);

      // bind parameters
      n = 1;
      // The literal Offline is written as the state string, and both pending flags are cleared in
      // the same update.
      stmt.setString(n++, "Offline");
      env.getDbms().setBoolean(stmt, n++, false);
      env.getDbms().setBoolean(stmt, n++, false);
      ServerObjectId.setParameter(stmt, n++, epId);

      // execute update
      result = stmt.executeUpdate();

      return (result == 1);
    }
    finally
    {
      if (stmt != null) try { stmt.close(); } catch (SQLException ignore) {}
    }
  }


  /**
   * Get all rows where epId is in epInfo table.
   */
  public static EpStateRow[] selectByEpInfo(EnvironBase env)
  throws SQLException{

    // An inner join: rows whose epId has no matching vgnEpInfo.id are left out, and an epId
    // matched by several vgnEpInfo rows appears once for each match.
    String SQL = "select epId, state, offlinePending, stopPending from vgnEpState,vgnEpInfo where epId = vgnEpInfo.id order by epId";
    Connection conn = env.getConnection();
    PreparedStatement stmt = conn.prepareStatement(SQL);
    ResultSet rs = null;

    try{
      int n = 1;
      rs = stmt.executeQuery();

      List<EpStateRow> rows = new ArrayList<EpStateRow>();
      while(rs.next()){
        EpStateRow row = new EpStateRow();
        n = 1;
        row.setEpId(ServerObjectId.fromResultSet(rs, n++));
        row.setState(env.getDbms().getString(rs, n++));
        row.setOfflinePending(env.getDbms().getBoolean(rs, n++));
        row.setStopPending(env.getDbms().getBoolean(rs, n++));

        row.clean();
        rows.add(row);
      }

      return ( rows.toArray(new EpStateRow[rows.size()]));
    } finally{
      // Catching Exception rather than SQLException means a null rs after a failed executeQuery
      // ends in a caught NullPointerException, and the original exception keeps propagating.
      try { rs.close(); } catch (Exception ignore) {}
      try { stmt.close(); } catch (Exception ignore) {}
    }
  }


  /**
   * Delete all rows whose epId is not in the epInfo table.
   */
  public static int deleteByEPInfo(EnvironBase env)
  throws SQLException{
    // Removes the state rows whose epId has no id in vgnEpInfo and returns how many were deleted,
    // which is 0 when every row has a match.
    String SQL = "delete from vgnEpState where epId not in (select id from vgnEpInfo)";
    PreparedStatement stmt = null;
    try{
      Connection conn = env.getConnection();
      stmt = conn.prepareStatement(SQL);
      return ( stmt.executeUpdate() );
    } finally{
      // If getConnection or prepareStatement failed, stmt is still null; the resulting
      // NullPointerException is caught here, so the first exception propagates.
      try { stmt.close(); } catch (Exception ignore) {}
    }
  }
}
