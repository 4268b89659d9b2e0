/*
 * Records each run of a schedulable operation in the activity table, building on the inherited
 * table helpers. create stores a row with the start time and the local host as server id; finish
 * later sets its finish time; getStartTime, findRange and purgeActivity read or prune the history.
 * finish only updates an existing row, so it changes nothing unless that opId and iteration were
 * stored first. create treats a unique-key failure as "already created", which lets two callers
 * start the same iteration without either one failing.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A Dao which assists in storing the execution activity for schedulable operations.
 */
public class SchedOpActivityDao extends SchedOpActivityBase
{
    private static final ContextLogger logger = LoggingManager.getContextLogger(SchedOpActivityDao.class);

    /* Create a record
     */
    public static boolean create(EnvironBase env, ObjectId opId, int iterNum, Date startTime) throws SQLException
    {
        // Skip creation when the record already exists
        boolean result = false;
        // The existence check is a fast path only: another caller can still insert the same key
        // before the insert below, and the duplicate-key branch of the catch handles that case.
        if (existsByPrimaryKey(env, opId, iterNum))
        {
            return result;
        }

        SchedOpActivityRow row = new SchedOpActivityRow();
        row.setOpId(opId);
        row.setIteration(iterNum);
        row.setStartTime(startTime);

        // The server id becomes "hostname - address" for the local host; if the lookup fails it
        // keeps the placeholder " - ".
        String serverId = " - ";
        try
        {
            InetAddress myHost = InetAddress.getLocalHost();
            serverId = myHost.getHostName() + " - " + myHost.getHostAddress();
        }
        catch (UnknownHostException uhe) {}
        row.setServerId(serverId);
        // Passing true asks insert to suppress exception logging for this attempt; result becomes
        // true only when this call actually stored the row.
        try
        {
            //  ignore exceptions due to unique key failures
            insert(env, row, true);
            result = true;
        }
        catch ( SQLException se )
        {	
            // String patterns identifying duplicate key errors, which are only logged as suppressed.
            String ses = se.toString();
            // A duplicate key error is swallowed and logged only at debug level, so it returns
            // false; any other insert failure is rethrown.
            if(ses.indexOf("ORA-00001") >= 0 ||
	    		ses.indexOf("Cannot insert duplicate key row in object") >= 0 ||
	    		ses.indexOf("Cannot insert duplicate key in object") >= 0 ||
	    		ses.indexOf("SQLState=23505") >= 0 ||
	    		"23505".equals(se.getSQLState()))
           {
            if (logger.isDebugEnabled())
            {
                logger.debug("Suppressing duplicate row insert error");
            }
    	}
    	else
    	{
            if (logger.isDebugEnabled())
            {
                logger.debug(SchedOpActivityDao.class.getName(), se);
            }
            throw se;
    	}
        }
        return result;
    }
    
    /**
     * Returns the start time of the specified opId and iteration, selecting only
     * finished or only unfinished records; null if there is none.
     */
    public static Date getStartTime(EnvironBase env, ObjectId opId, int iterNum, boolean isFinished)
        throws SQLException
    {
        Connection conn = env.getConnection();
        StringBuffer sqlbuf = new StringBuffer(256);
        sqlbuf.append("select ");
        sqlbuf.append(COL_STARTTIME);
        sqlbuf.append(" from ");
        sqlbuf.append(TABLE_NAME);
        // isFinished false gives "... finishTime IS NULL", a run still in progress; true gives "IS
        // NOT NULL". A row that exists but is in the other state yields null, the same as a
        // missing row.
        sqlbuf.append(" where " + COL_OPID + " = ? AND " + COL_ITERATION + " = ? AND " + COL_FINISHTIME + " IS ");
        if (isFinished)
        {
            sqlbuf.append("NOT ");
        }
        sqlbuf.append("NULL");
        PreparedStatement stmt = conn.prepareStatement(sqlbuf.toString());
        ResultSet rs = null;
        try
        {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, opId);
            stmt.setInt( n++, iterNum );
            rs = stmt.executeQuery();
            if (!rs.next())
            {
                return null;
            }
	    // Only the single selected column is read, and only the first matching row is used.
	    Date startTime = env.getDbms().getDate(rs, 1);
            return startTime;
        }
        finally
        {
            if (rs != null)
            {
                try { rs.close(); } catch (SQLException ignore) { }
            }
            if (stmt != null)
            {
                try { stmt.close(); } catch (SQLException ignore) { }
            }
        }
    }

    /**
     * Finishes a record in the vgnSchedOpActivity table
     * @param env
     * @param opId primary key
     * @param iterNum primary key
     * @param finishTime the finish time to store
     * @throws SQLException
     */
    public static void finish(EnvironBase env, ObjectId opId, int iterNum, Date finishTime) throws SQLException
    {
        // All three setters raise flags, but updateByPrimaryKey writes only finishTime and uses
        // opId and iteration as the key, so startTime and serverId keep their stored values.
        SchedOpActivityRow row = new SchedOpActivityRow();
        row.setOpId(opId);
        row.setIteration(iterNum);
        row.setFinishTime(finishTime);
        updateByPrimaryKey(env, row);
    }

    /**
     * Select a range of rows from schedOpActivity table by specified max num of records.
     */
    static public SchedOpActivityRow[] findRange(EnvironBase env, ObjectId opId, int startIter, int maxNum)
        throws SQLException
    {
        Connection conn = env.getConnection();
        // Rows come in ascending iteration from startIter upward. For stored iterations 4 to 9
        // with startIter 5 and maxNum 3, the result holds 5, 6 and 7.
        PreparedStatement stmt = conn.prepareStatement("select opId, iteration, startTime, finishTime, serverId from " + TABLE_NAME + " where opId = ? and iteration >= ?  order by iteration");
        ResultSet rs = null;

        try
        {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, opId);
            stmt.setInt(n++, startIter);
            rs = stmt.executeQuery();

            List result = new ArrayList() ;
            int rowCount = 0;
            // rs.next() is evaluated before the count test, so the cursor moves one row past the
            // last one kept; a maxNum of zero or less returns an empty array.
            while (rs.next() && rowCount < maxNum)
            {
                SchedOpActivityRow row = new SchedOpActivityRow() ;
                n = 1 ;
                row.setOpId(ServerObjectId.fromResultSet(rs, n++ ));
                row.setIteration(rs.getInt( n++ ));
                row.setStartTime( env.getDbms().getDate(rs, n++) );
                row.setFinishTime( env.getDbms().getDate(rs, n++) );
                row.setServerId( env.getDbms().getString(rs, n++) );
                row.clean() ;
                result.add(row) ;
                rowCount++;
            }
            SchedOpActivityRow[] array = new SchedOpActivityRow[result.size()] ;
            return ( SchedOpActivityRow[] ) result.toArray( array ) ;
        }
        finally
        {
            if (rs != null)
            {
                try { rs.close(); } catch (SQLException ignore) { }
            }
            if (stmt != null)
            {
                try { stmt.close(); } catch (SQLException ignore) { }
            }
        }
    }
    
    /**
     * Purge older activity records
     */
    static public void purgeActivity(EnvironBase env, Date purgeDate) throws SQLException
    {
        Connection conn = env.getConnection();
        // The comparison is strict and covers every opId, finished or not; a row that started
        // exactly at purgeDate is kept.
        PreparedStatement stmt = conn.prepareStatement("delete from " + TABLE_NAME + " where " + COL_STARTTIME + " < ? ");
        try {
            int n = 1;
            env.getDbms().setDate( stmt, n++, purgeDate);
            stmt.executeUpdate() ;
        } finally {
            if (stmt != null) {
                try { stmt.close() ; } catch (SQLException ignore) { }
            }
        }
    }    
}
