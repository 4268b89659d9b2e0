/*
 * Records each run (iteration) of a scheduled operation as a row in vgnSchedOpActivity, keyed by
 * operation id and iteration number. create writes the start time and the host that ran it, and
 * finish later fills in the finish time on the same key. getStartTime and findRange read rows
 * back, and purgeActivity deletes rows by start time. Row insert, update and existence checks come
 * from SchedOpActivityBase, while the hand-written queries bind the operation id through
 * ServerObjectId. Every method uses the connection held by the given environment and closes only
 * the statements and result sets it opened.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.SQLException;

public class SchedOpActivityDao extends SchedOpActivityBase {
    private static final ContextLogger logger = LoggingManager.getContextLogger(SchedOpActivityDao.class);

    /**
     * create new SchedOpActivity row according to given parameters
     * doesn't do anything if row with same primary key already exists.
     */
    public static boolean create(EnvironBase env, ObjectId opId, int iterNum, java.util.Date startTime) throws SQLException {
        boolean result = false;
        // The existence check and the insert are separate statements, so another server can still
        // insert the same key in between; the duplicate-key handling in the catch below covers
        // that case.
        if (existsByPrimaryKey(env, opId, iterNum)) {
            // row already exists, nothing to create
            return result;
        }
        SchedOpActivityRow row = new SchedOpActivityRow();
        row.setOpId(opId);
        row.setIteration(iterNum);
        row.setStartTime(startTime);
        // get serverid
        String serverId = " - ";
        try {
            InetAddress myHost = InetAddress.getLocalHost();
            serverId = myHost.getHostName()+" - "+myHost.getHostAddress();
        }
        catch (UnknownHostException uhe) {
            // ignore;use default text
        }
        row.setServerId(serverId);
        try {
            // The result turns true only when this call's insert succeeds; a duplicate key leaves it
            // false.
            insert(env, row, true);        
            result = true;
        }
        catch (SQLException se) {
            // check for duplicate key error
            // for ORACLE:
            if ((se.toString().indexOf("ORA-00001") >= 0) ||
            // for SQL Server:
            (se.toString().indexOf("Cannot insert duplicate key row in object")>=0) ||
            // for DB2:
            (se.toString().indexOf("SQLState=23505")>=0)) {
              if (logger.isDebugEnabled())
                logger.debug("Suppressing duplicate row insert error");
              // ignore error and move on
            }
            else {
              // write info to debug and rethrow
              if (logger.isDebugEnabled()) {
                logger.debug(SchedOpActivityDao.class.getName(), se);
              }            
              throw se;
            }
        }
        return result;
    }
    public static java.util.Date getStartTime(EnvironBase env, ObjectId opId, int iterNum, boolean isFinished) throws SQLException {
      java.sql.Connection conn = env.getConnection();
      StringBuffer sqlbuf = new StringBuffer(256);
      sqlbuf.append("select ");
      sqlbuf.append("startTime");
      sqlbuf.append(" from ");
      sqlbuf.append("vgnSchedOpActivity");
      // isFinished picks the state: true matches only a run whose finishTime is set, false only
      // one still running; when no row matches, the method returns null.
      sqlbuf.append(" where opId = ? AND iteration = ? AND finishTime IS ");
      if (isFinished) {
        sqlbuf.append("NOT ");
      }
      sqlbuf.append("NULL");
        java.sql.PreparedStatement stmt = conn.prepareStatement(sqlbuf.toString());
        java.sql.ResultSet rs = null;
        try {
            
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, opId);
            stmt.setInt(n++, iterNum);
            rs = stmt.executeQuery();
            if (!rs.next()) {
                return null;
            }
            java.util.Date startTime = env.getDbms().getDate(rs,1);
            return startTime;
        }
        finally {
            if (rs != null) try { rs.close(); } catch (SQLException ignore){}
            if (stmt != null) try { stmt.close(); } catch (SQLException ignore){}        
        }
    }
    public static void finish(EnvironBase env, ObjectId opId, int iterNum, java.util.Date finishTime) throws SQLException {
        SchedOpActivityRow row = new SchedOpActivityRow();
        row.setOpId(opId);
        row.setIteration(iterNum);
        row.setFinishTime(finishTime);
        // The row carries only the key fields and the finish time; startTime and serverId are not
        // set here.
        updateByPrimaryKey(env, row);
    }
    public static SchedOpActivityRow[] findRange(EnvironBase env, ObjectId opId, int startIter, int maxNum) throws SQLException {
        java.sql.Connection conn = env.getConnection();
        // Rows come back ordered by iteration from startIter upward, so the result is the next
        // runs at or after startIter, oldest iteration first.
        java.sql.PreparedStatement stmt = conn.prepareStatement("select opId, iteration, startTime, finishTime, serverId from vgnSchedOpActivity where opId = ? and iteration >= ? "+ " order by iteration");
        java.sql.ResultSet rs = null;
        int n;
        try {
            n = 1;
            ServerObjectId.setParameter(stmt, n++, opId);
            stmt.setInt(n++, startIter);
            rs = stmt.executeQuery();
            java.util.List result = new java.util.ArrayList();
            // The loop stops at maxNum rows or at the end of the result, whichever comes first; a
            // maxNum of zero or less yields an empty array.
            for (int rowCount = 0; rs.next() && rowCount < maxNum; rowCount++) {
                SchedOpActivityRow row = new SchedOpActivityRow();
                n = 1;
                row.setOpId(ServerObjectId.fromResultSet(rs,n++));
                row.setIteration(rs.getInt(n++));
                row.setStartTime(env.getDbms().getDate(rs,n++));
                row.setFinishTime(env.getDbms().getDate(rs,n++));
                row.setServerId(env.getDbms().getString(rs,n++));
                row.clean();
                result.add(row);
            }
            SchedOpActivityRow [] array = new SchedOpActivityRow[result.size()];
            return (SchedOpActivityRow [])result.toArray(array);
        }
        finally {
            if (rs != null) try { rs.close(); } catch (SQLException ignore){}
            if (stmt != null) try { stmt.close(); } catch (SQLException ignore){}        
        }
    }
    public static void purgeActivity(EnvironBase env, java.util.Date purgeDate) throws SQLException {
        java.sql.Connection conn = env.getConnection();
        // Deletes every run that started before purgeDate, whether or not it finished; a row with
        // a NULL startTime never satisfies the comparison and is kept.
        java.sql.PreparedStatement stmt = conn.prepareStatement("delete from vgnSchedOpActivity where " + "startTime"+" < ? ");
        try {
            int n = 1;
            env.getDbms().setDate(stmt, n++, purgeDate);
            stmt.executeUpdate();
        }
        finally {
            if (stmt != null) try { stmt.close(); } catch (SQLException ignore){}        
        }
  }
}
