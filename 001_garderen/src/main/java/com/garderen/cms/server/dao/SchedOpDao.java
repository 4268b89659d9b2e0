/*
 * Runs queries over the same table that return only opIds; full rows for these ids can be read
 * with the inherited findByPrimaryKey. findActiveSchedOps and findForPurge select rows by
 * interval, finishTime and startTime, comparing them with the current time and, for purging, also
 * with a cutoff the caller gives. findAllSchedOps returns every id. Each query binds its dates
 * through the Dbms helper and closes its result set and statement in a finally block.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SchedOpDao extends SchedOpBase
{
    /*
     * This method returns active schedules jobs - 
     * for this, job is considered active if
     * 1 - finish time is null and interval > 0
     * 2 - finish time is not null and interval is 0 and startTime is greater than now.
     * 3 - finish time is not null  and interval > 0 and finish time is greater than now.
     * 
     */
    public static ObjectId[] findActiveSchedOps(EnvironBase env) throws SQLException
    {
        // Taken once, so both placeholders compare against the same instant. A row with interval 0
        // and a null finishTime matches none of the three branches and is never returned. Example:
        // an op with interval 0 and a finishTime set that starts tomorrow is active, while the
        // same op that started an hour ago is not.
        Date curDate = new Date();
        Connection conn = env.getConnection();
        
        PreparedStatement stmt = conn.prepareStatement("select " + SchedOpBase.COL_OPID +
                                                       " from " + SchedOpBase.TABLE_NAME +
                                                       " where (" + SchedOpBase.COL_FINISHTIME + " is null and " + SchedOpBase.COL_INTERVAL + " > 0 ) " + 
                                                       "or (" + SchedOpBase.COL_FINISHTIME + " is not null and " + SchedOpBase.COL_INTERVAL + " = 0 and " + SchedOpBase.COL_STARTTIME + " > ? ) " +
                                                       "or (" + SchedOpBase.COL_FINISHTIME + " is not null and " + SchedOpBase.COL_INTERVAL + " > 0 and " + SchedOpBase.COL_FINISHTIME + " > ? )" 
                                                      );        
        ResultSet rs = null;
        try
        {
            int n = 1;
            env.getDbms().setDate(stmt, n++, curDate);
            env.getDbms().setDate(stmt, n++, curDate);

            rs = stmt.executeQuery();
            List result = new ArrayList();
            while (rs.next()) 
            {
                n = 1;

                ObjectId x = ServerObjectId.fromResultSet(rs, n++);

                result.add(x);
            }
            ObjectId[] array = new ObjectId[result.size()];
            return (ObjectId[])result.toArray(array);
        }
        finally
        {
            if (rs != null)
            {
                try
                {
                    rs.close();
                } catch (SQLException ignore){}
            }
            if (stmt != null)
            {
                try
                {
                    stmt.close();
                } catch (SQLException ignore){}
            }
        }
    }

    /**
     * No filter: every opId is returned, and an empty table yields an empty array.
     */
    public static ObjectId[] findAllSchedOps(EnvironBase env) throws SQLException
    {
        String SQL = "select " + SchedOpBase.COL_OPID + " from " + SchedOpBase.TABLE_NAME;

        Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement("select " + SchedOpBase.COL_OPID +
                                                        " from " + SchedOpBase.TABLE_NAME
                                                      );

        ResultSet rs = null;
        try
        {
            rs = stmt.executeQuery();
            List result = new ArrayList();
            while (rs.next()) 
            {
                int n = 1;
                ObjectId x = ServerObjectId.fromResultSet(rs, n++);
                result.add(x);
            }
            ObjectId[] array = new ObjectId[result.size()];
            return (ObjectId[])result.toArray(array);
        }
        finally
        {
            if (rs != null)
            {
                try
                {
                    rs.close();
                } catch (SQLException ignore){}
            }
            if (stmt != null)
            {
                try
                {
                    stmt.close();
                } catch (SQLException ignore){}
            }
        }
    }

    /*
     * This method returns schedules jobs that need to be purged for cleanup
     * - 
     * for this, job is considered purgeable if
     * 1 - interval is 0 and startTime is earlier than purgeDate.
     * 2 - finish time is not null and interval > 0 and finish time is earlier than now.
     * 
     */
    public static ObjectId[] findForPurge(EnvironBase env, Date purgeDate) throws SQLException
    {
        // The first placeholder takes the caller's purgeDate and the second the current time. The
        // comparisons are strict, so an op with interval 0 whose startTime equals purgeDate is
        // kept, and a recurring op with a null finishTime is never selected. Example: with
        // purgeDate seven days back, an op with interval 0 that started ten days ago is purged
        // whatever its finishTime, and so is a recurring op whose finishTime passed yesterday.
        Date curDate = new Date();
        Connection conn = env.getConnection();
        
        PreparedStatement stmt = conn.prepareStatement("select " + SchedOpBase.COL_OPID +
                                                       " from " + SchedOpBase.TABLE_NAME +
                                                       " where " + "(" + SchedOpBase.COL_INTERVAL + " = 0 and " + SchedOpBase.COL_STARTTIME + " < ? ) " + 
                                                       "or (" + SchedOpBase.COL_FINISHTIME + " is not null and " + SchedOpBase.COL_INTERVAL + " > 0 and " + SchedOpBase.COL_FINISHTIME + " < ? )"  
                                                      );        
        ResultSet rs = null;
        try
        {
            int n = 1;
            env.getDbms().setDate(stmt, n++, purgeDate);
            env.getDbms().setDate(stmt, n++, curDate);

            rs = stmt.executeQuery();
            List result = new ArrayList();
            while (rs.next()) 
            {
                n = 1;

                ObjectId x = ServerObjectId.fromResultSet(rs, n++);

                result.add(x);
            }
            ObjectId[] array = new ObjectId[result.size()];
            return (ObjectId[])result.toArray(array);
        }
        finally
        {
            if (rs != null)
            {
                try
                {
                    rs.close();
                } catch (SQLException ignore){}
            }
            if (stmt != null)
            {
                try
                {
                    stmt.close();
                } catch (SQLException ignore){}
            }
        }
    }
    
}
