/*
 * Reads, counts and removes rows of the vgnJobCompletionEvent table, wrapping any SQLException in
 * a VgnRuntimeException so callers need no throws clause. select returns the row with the earliest
 * jobDate, and delete removes rows by epId and jobId. Together they let a caller take the earliest
 * event and then remove it.
 */
package com.garderen.cms.server.dao;

import com.garderen.dbms.EnvironBase;
import com.garderen.util.VgnRuntimeException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class JobCompletionEventDao extends JobCompletionEventBase
{
    /**
     * Returns the row count, or 0 when the query yields no row or a SQL NULL.
     */
    public static int count(EnvironBase env)
    {
        final String SQL = "select count(*) from vgnJobCompletionEvent";
        
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try
        {
            stmt = env.getConnection().prepareStatement(SQL);
            rs = stmt.executeQuery();
            int count = 0;
            if (rs.next())
            {
                count = rs.getInt(1);
            }
            if (rs.wasNull())
            {
                count = 0;
            }

            return count;
        }
        catch (SQLException e)
        {
            throw new VgnRuntimeException(e);
        }
        finally
        {
            // Catching Exception also absorbs the NullPointerException raised when rs or stmt was
            // never assigned because preparing or executing failed.
            try { rs.close(); } catch (Exception e) {}
            try { stmt.close(); } catch (Exception e) {}
        }
    }
    
    /**
     * Only the first row is read, so with ascending jobDate order this is the event with the
     * smallest jobDate; ties follow whatever order the database returns. Returns null on an empty
     * table, and reads jobDate as a long rather than a date.
     */
    public static JobCompletionEventRow select(EnvironBase env)
    {
        final String SQL = "select stageId, epId, jobId, jobType, jobDate from vgnJobCompletionEvent order by jobDate";
        
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try
        {
            stmt = env.getConnection().prepareStatement(SQL);
            rs = stmt.executeQuery();
            
            if (rs.next())
            {
                int n = 1;
                JobCompletionEventRow row = new JobCompletionEventRow();
                row.setStageId(ServerObjectId.fromResultSet(rs, n++));
                row.setEpId(ServerObjectId.fromResultSet(rs, n++));
                row.setJobId(ServerObjectId.fromResultSet(rs, n++));
                row.setJobType(rs.getString(n++));
                row.setJobDate(rs.getLong(n++));
                
                return row;
            }
            else
            {
                return null;
            }
        }
        catch (SQLException e)
        {
            throw new VgnRuntimeException(e);
        }
        finally
        {
            try { rs.close(); } catch (Exception e) {}
            try { stmt.close(); } catch (Exception e) {}
        }
    }
    
    /**
     * Matches on epId and jobId only, so every row sharing that pair is deleted regardless of its
     * stageId, jobType or jobDate.
     */
    public static void delete(EnvironBase env, JobCompletionEventRow row)
    {
        final String SQL = "delete from vgnJobCompletionEvent where epId=? and jobId=?";
        
        PreparedStatement stmt = null;
        try
        {
            stmt = env.getConnection().prepareStatement(SQL);
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, row.getEpId());
            ServerObjectId.setParameter(stmt, n++, row.getJobId());
            stmt.executeUpdate();
        }
        catch (SQLException e)
        {
            throw new VgnRuntimeException(e);
        }
        finally
        {
            try { stmt.close(); } catch (Exception e) {}
        }
    }
}
