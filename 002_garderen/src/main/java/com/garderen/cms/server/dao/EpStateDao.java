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
 * Static helpers over vgnEpState rows keyed by epId. Each method uses the connection from env and
 * closes only the statements and result sets it opens, never the connection.
 */
public class EpStateDao extends EpStateBase 
{
  static final String SQL_GetEPState = "select state from vgnEpState where epId = ?";
  /**
   * Compare-and-set: the trailing state predicate means the update only applies while the row
   * still holds the expected state. Of two callers racing on one EP, at most one sees a row count
   * of 1.
   */
  static final String SQL_TransitionState = " update vgnEpState set state = ? "
      + " where epId = ? "
      + " and state = ?";
  
  /**
   * Unconditional overwrite. It succeeds whatever the current state is.
   */
  static final String SQL_ChangeState = " update vgnEpState set state = ? "
      + " where epId = ? ";
  
  static final String SQL_UpdateOfflinePending =
      " update vgnEpState set offlinePending = ? "
          + " where epId = ? ";
  
  /**
   * Same compare-and-set pattern as SQL_TransitionState, applied to the offlinePending flag.
   */
  static final String SQL_TransitionOfflinePending =
      " update vgnEpState set offlinePending = ? "
          + " where epId = ? "
          + " and offlinePending = ?";
  
  /**
   * Compare-and-set on stopPending. A caller that finds the flag already flipped gets a count of
   * 0.
   */
  static final String SQL_TransitionStopPending =
      " update vgnEpState set stopPending = ? "
          + " where epId = ? "
          + " and stopPending = ?";

  /**
   * Sets the state and clears both pending flags in one statement, so no reader sees them
   * half-changed.
   */
  static final String SQL_UpdateEpOffline = " update vgnEpState set state = ?, offlinePending = ?, stopPending = ? "
          + " where epId = ? ";
  
  /**
   * Get the state for the specified EP 
   * 
   * @param env - the database environment
   * @param epId - the EP whose state is read
   * @return the EP state, or null if the EP has no state row
   * @throws SQLException when something in the DB breaks
   */
  public static EpState getState(EnvironBase env, ObjectId epId ) throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    ResultSet rs = null;
    EpState state = null;
    try {
    stmt = conn.prepareStatement( SQL_GetEPState );
    int n = 1;
    ServerObjectId.setParameter( stmt, n++, epId );
    rs = stmt.executeQuery(); 
    // Only the first row is read. With no row, state stays null.
    if ( rs.next() )
    {
      state = EpState.getInstance( env.getDbms().getString( rs, 1 ));
    }
    } finally {
    if ( rs != null )
      try {
        rs.close();
      } catch (SQLException ignore) {
      }
    
    if ( stmt != null )
      try {
        stmt.close();
      } catch (SQLException ignore) {
      }
    }

    return state;
  }

  /**
   * Transition the EP state to a new state based on an expected
   * current state of the EP. Upon return, if row count is zero,
   * the EP state is unchanged. 
   * 
   * @param epId - the EP whose state is to be changed
   * @param curState - the state of the EP is expected to be
   * @param newState - the EP will be given this new state
   * @return true if the EP state was changed to the new state
   * @throws SQLException when something in the DB breaks
   */
  public static boolean transitionState(EnvironBase env, ObjectId epId, String curState, String newState) throws SQLException
  {
    Connection conn = env.getConnection();   
    PreparedStatement stmt = null;
    
    int result = 0;
    
    try {
      stmt = conn.prepareStatement( SQL_TransitionState );
      int n = 1;
          
      // Binding order follows the SQL: new state for SET, then epId, then the expected state for
      // the WHERE clause.
      stmt.setString( n++, newState );
  
      ServerObjectId.setParameter( stmt, n++, epId );
      
      stmt.setString( n++, curState);
      result = stmt.executeUpdate();
  
      // Exactly one row means the transition happened. Zero means the EP has no row or its state
      // was not curState.
      return (result == 1) ? true : false;
    }
    finally {
      if (stmt != null) try { stmt.close(); } catch (SQLException ignore) {}     
    }
  }

  /**
   * Switches the EP state to a new state without verifying current state.  
   * 
   * @param epId - the EP whose state is to be changed
   * @param newState - the EP will be given this new state
   * @throws SQLException when something in the DB breaks
   */
  public static void changeState( EnvironBase env, ObjectId epId, String newState )
      throws SQLException {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    
    try {
      stmt = conn.prepareStatement( SQL_ChangeState );
      int n = 1;

      stmt.setString( n++, newState );

      ServerObjectId.setParameter( stmt, n++, epId );

      // The row count is ignored, so an unknown epId is a silent no-op.
      stmt.executeUpdate();      
    }
    finally {
      if (stmt != null) try { stmt.close(); } catch (SQLException ignore) {}
    }
  }
  
  /**
   * Update the offline pending flag in the vgnEpState table
   * for the specified EP. Returns false if the EP no 
   * longer exists.
   * @return if the stateChange was successfully updated
   */
  public static boolean updateOfflinePending( EnvironBase env, ObjectId epId, boolean bVal )
      throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    
    int result = 0;
    
    try {
      // Flags are stored as 1/0 integers, which selectByEpInfo reads back with getBoolean.
      stmt = conn.prepareStatement( SQL_UpdateOfflinePending );
      int n = 1;

      // set offlinePending
      stmt.setInt( n++, bVal ? 1 : 0 );
 
  
      ServerObjectId.setParameter( stmt, n++, epId );
      
      result = stmt.executeUpdate();
  
      // The update is unconditional, so false here means no row matched the epId.
      return (result == 1) ? true : false;
    }
    finally {
      if (stmt != null) try { stmt.close(); } catch (SQLException ignore) {}     
    }

  }
  
  /**
   * Transition the EP offline pending flag to a new flag value based on an expected
   * current value of the flag. Upon return, if row count is zero,
   * the flag is unchanged. 
   * 
   * @param epId - the EP to be changed
   * @param expectedVal - the offline pending flag is expected to have this value
   * @param newVal - the new value of the offline pending flag
   * @return true if the flag was changed to the new value
   * @throws SQLException when something in the DB breaks
   */
  public static boolean transitionOfflinePending( EnvironBase env, ObjectId epId, boolean expectedVal, boolean newVal )
      throws SQLException {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;

    int result = 0;

    try {
      stmt = conn.prepareStatement( SQL_TransitionOfflinePending );
      int n = 1;

      // newVal is bound before expectedVal because SET precedes WHERE. Swapping them would invert
      // the transition.
      stmt.setInt( n++, newVal ? 1 : 0 );
 
  
      ServerObjectId.setParameter( stmt, n++, epId );
      
      stmt.setInt( n++, expectedVal ? 1 : 0 );

      result = stmt.executeUpdate();

      // Example: with expectedVal false and newVal true, a second caller gets false once the first
      // has set the flag to 1.
      return (result == 1) ? true : false;
    }
    finally {
      if (stmt != null) try { stmt.close(); } catch (SQLException ignore) {}     
    }

  }
  
  /**
   * Transition the stop pending flag in the vgnEpState table
   * for the specified EP from an expected value to a new value.
   * Returns false if the EP no longer exists or the flag
   * did not have the expected value.
   * @return if the stop pending flag was successfully updated
   */
  public static boolean transitionStopPending( EnvironBase env, ObjectId epId, boolean expectedVal, boolean newVal )
      throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    
    int result = 0;
    
    try {
      stmt = conn.prepareStatement( SQL_TransitionStopPending );
      int n = 1;
 
      // set stopPending
      stmt.setInt( n++, newVal ? 1 : 0 );
 
  
      ServerObjectId.setParameter( stmt, n++, epId );
      
      // the old value
      stmt.setInt( n++, expectedVal ? 1 : 0 );
      
      result = stmt.executeUpdate();
  
      return (result == 1) ? true : false;
    }
    finally {
      if (stmt != null) try { stmt.close(); } catch (SQLException ignore) {}     
    }

  }
  
  /**
   * Updates the stopped row for the specified EP. 
   * Clears offlinePending and stopPending and
   *   updates the state to Offline. 
   * Returns false if the EP no longer exists.
   * @return true if updated
   */
  public static boolean updateEpToOffline( EnvironBase env, ObjectId epId )
      throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    int result = 0;

    try {
      stmt = conn.prepareStatement( SQL_UpdateEpOffline );
      int n = 1;

      // Set state Offline, clear offlinePending and stopPending
      stmt.setString( n++, "Offline" );
      // The two zeros clear offlinePending and then stopPending, in the column order of
      // SQL_UpdateEpOffline.
      stmt.setInt( n++, 0 );
      stmt.setInt( n++, 0 );

      ServerObjectId.setParameter( stmt, n++, epId );

      result = stmt.executeUpdate();

      return (result == 1) ? true : false;
    }
    finally {
      if (stmt != null) try { stmt.close(); } catch (SQLException ignore) {}     
    }

  }  

  /**
   * The inner join drops state rows whose EP has no vgnEpInfo row. Ordering by epId keeps the
   * output order stable.
   */
  private static final String SQL_SelectByEpInfo = "select epId, state, offlinePending, stopPending from vgnEpState,vgnEpInfo where epId = vgnEpInfo.id order by epId";
  
  public static EpStateRow[] selectByEpInfo(EnvironBase env)
              throws SQLException
  {
      Connection conn = env.getConnection();
      // Prepared before the try, so a failed prepare leaves nothing for the finally block to
      // close.
      PreparedStatement stmt = conn.prepareStatement( SQL_SelectByEpInfo );
      ResultSet rs = null;

    try {
      int n = 1;

      rs = stmt.executeQuery();

      List<EpStateRow> rows = new ArrayList<EpStateRow>();
      while (rs.next()) {
        EpStateRow row = new EpStateRow();

        // The index restarts for each row. The reads must follow the select list order: epId,
        // state, offlinePending, stopPending.
        n = 1;
        row.setEpId( ServerObjectId.fromResultSet(rs, n++) );
        row.setState( env.getDbms().getString( rs, n++ ) );
        row.setOfflinePending( rs.getBoolean(n++) );
        row.setStopPending( rs.getBoolean(n++) );

        row.clean();
        rows.add(row);
      }

      return (EpStateRow[]) rows.toArray(new EpStateRow[rows.size()]);
    }
    finally {
      try {rs.close();} catch (Exception ignore) {}
      try {stmt.close();} catch (Exception ignore) {}
    }

  }




  /**
   * Removes state rows whose EP is gone from vgnEpInfo, the same rows the join in selectByEpInfo
   * skips.
   */
  private static final String SQL_DeleteByEPInfo = "delete from vgnEpState where epId not in (select id from vgnEpInfo)";

  public static int deleteByEPInfo(EnvironBase env)
              throws SQLException
  {
      PreparedStatement stmt = null;

    try {

      Connection conn = env.getConnection();
      stmt = conn.prepareStatement( SQL_DeleteByEPInfo );

      // Number of rows deleted; 0 when nothing is orphaned.
      int cnt = stmt.executeUpdate();

      return cnt;
    }
    finally {
      try { stmt.close(); } catch (Exception ignore) {}
    }
  }  
  
}
