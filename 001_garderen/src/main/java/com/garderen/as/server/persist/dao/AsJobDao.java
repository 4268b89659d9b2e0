/*
 * Persists job records in the vgnAsJob table through static JDBC methods: insert creates a row,
 * updateState and updateCompletion change its status and release date, several finders read ids or
 * full rows, and removeById deletes it. Every method obtains a DbConnection from DaoUtil and
 * prepares one statement. In finally it closes any result set, then the statement, then the
 * connection, swallowing close errors so they cannot replace the method's own exception or result.
 * Rows are mapped into AsJobRow by reading the nine selected columns by position. Job status
 * travels as its toString text on write and through JobState.getInstance on read.
 */
package com.garderen.as.server.persist.dao;

import com.garderen.as.client.common.JobState;
import com.garderen.as.client.common.JobType;
import com.garderen.cms.server.dao.DaoUtil;
import com.garderen.dbms.DbConnection;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Date;

/**
 * Holds only static methods and constants, so instances carry no state and the public constructor
 * is never needed to call anything here.
 */
public class AsJobDao
{
    public static final String TABLE_NAME = "vgnAsJob";

    /**
     * Column names of vgnAsJob as they appear in the SQL strings below; the state column is named
     * status and the requestor column requester. Within this class only COL_STATE is referenced,
     * when getJobIds builds its state filter.
     */
    public static final String COL_ID          = "id";
    public static final String COL_NAME        = "name";
    public static final String COL_SITEID      = "siteId";
    public static final String COL_DESCRIPTION = "description";
    public static final String COL_CREATEDATE  = "createDate";
    public static final String COL_STATE       = "status";
    public static final String COL_ISEXPEDITE  = "isExpedite";
    public static final String COL_REQUESTOR   = "requester";
    public static final String COL_RELEASEDATE = "releaseDate";

    /**
     * The insert leaves out status and releaseDate, so a new row gets whatever the table supplies
     * for them; updateState and updateCompletion are the methods here that write those columns.
     */
    private static final String SQL_Insert                     = "insert into vgnAsJob (id, name, siteId, description, createDate, "
                                                                       + "requester, isExpedite) values ( ?, ?, ?, ?, ?, ?, ? )";
    private static final String SQL_UpdateState                = "update vgnAsJob set status = ? where id = ?";
    private static final String SQL_UpdateCompletion           = "update vgnAsJob set status = ?, releaseDate = ? where id = ?";

    /**
     * Joins each job to its vgnAsJobAssoc rows, keeping jobs of one site in one status that are
     * linked to the given object id.
     */
    private static final String SQL_FindActiveJobsWithObject   = "select a0.id from vgnAsJob a0, vgnAsJobAssoc a1 "
                                                                       + "where a0.siteId = ? and a0.status = ? and a1.jobId = a0.id and a1.objectId = ?";
    private static final String SQL_GetSiteId                  = "select siteId from vgnAsJob where id = ?";
    /**
     * The select lists of the three row finders share one column order, which the mapping code
     * reads back by position 1 to 9; changing either side alone shifts every later field.
     */
    private static final String SQL_FindRowById                = "select id, name, siteId, description, createDate, status, isExpedite, requester, releaseDate from vgnAsJob where id = ?";
    private static final String SQL_FindRowByIdAndSite = "select id, name, siteId, description, createDate, status, isExpedite, requester, releaseDate from vgnAsJob where id = ? and siteId = ?";
    private static final String SQL_FindRowsBySiteId   = "select id, name, siteId, description, createDate, status, isExpedite, requester, releaseDate from vgnAsJob where siteId = ?";
    private static final String SQL_RemoveById         = "delete from vgnAsJob where id = ?";

    /**
     * Base query for getJobIds, which may append an and-clause of status comparisons to it, so it
     * must keep ending in its where clause.
     */
    private static final String SQL_GetJobIdsBySite = "select id from vgnAsJob where siteId = ?";

    public AsJobDao()
    {
    }

    /**
     * Binds parameters in the column order of SQL_Insert; aDate goes through the connection's
     * DBMS-specific setDate rather than plain JDBC, while aIE and the other strings are stored
     * exactly as given.
     */
    public static void insert(String aId, String aName, String aSiteId, String aDesc, Date aDate, String aReq, String aIE) throws SQLException
    {
        DbConnection dbc = DaoUtil.getDbConnection();
        PreparedStatement pstmt = null;
        
        try
        {
            pstmt = dbc.getConnection().prepareStatement(SQL_Insert);
            int col = 1;
            pstmt.setString(col++, aId);
            pstmt.setString(col++, aName);
            pstmt.setString(col++, aSiteId);
            pstmt.setString(col++, aDesc);
            dbc.getDbms().setDate(pstmt, col++, aDate);
            pstmt.setString(col++, aReq);
            pstmt.setString(col++, aIE);
            pstmt.executeUpdate();
        }
        finally
        {
            if (pstmt != null)
            {
                try { pstmt.close(); } catch (SQLException ignore) { }
            }
            if (dbc != null)
            {
                try { dbc.closeConnection(); } catch (Exception ignore) { }
            }
        }
    }

    /**
     * Overwrites the status of job aId with aState.toString(), the same text the finders turn back
     * into a JobState via getInstance; aState must not be null. An unknown id updates no rows and
     * raises no error, since the update count is ignored.
     */
    public static void updateState(String aId, JobState aState) throws SQLException
    {
        DbConnection dbc = DaoUtil.getDbConnection();
        PreparedStatement pstmt = null;
        
        try
        {
            pstmt = dbc.getConnection().prepareStatement(SQL_UpdateState);
            int col = 1;
            pstmt.setString(col++, aState.toString());
            pstmt.setString(col++, aId);
            pstmt.executeUpdate();
        }
        finally
        {
            if (pstmt != null)
            {
                try { pstmt.close(); } catch (SQLException ignore) { }
            }
            if (dbc != null)
            {
                try { dbc.closeConnection(); } catch (Exception ignore) { }
            }
        }
    }

    /**
     * Writes status and release date in one update statement for the job aId; aState must not be
     * null.
     */
    public static void updateCompletion(String aId, JobState aState, Date aReleaseDate) throws SQLException
    {
        DbConnection dbc = DaoUtil.getDbConnection();
        PreparedStatement pstmt = null;
        
        try
        {
            pstmt = dbc.getConnection().prepareStatement(SQL_UpdateCompletion);
            int col = 1;
            pstmt.setString(col++, aState.toString());
            // A null release date is written as SQL NULL of type DATE, clearing any earlier value,
            // so the DBMS setDate helper is only ever handed non-null dates here.
            if (aReleaseDate == null)
            {
                pstmt.setNull(col++, Types.DATE);
            }
            else
            {
                dbc.getDbms().setDate(pstmt, col++, aReleaseDate);
            }
            pstmt.setString(col++, aId);
            pstmt.executeUpdate();
        }
        finally
        {
            if (pstmt != null)
            {
                try { pstmt.close(); } catch (SQLException ignore) { }
            }
            if (dbc != null)
            {
                try { dbc.closeConnection(); } catch (Exception ignore) { }
            }
        }
    }
    
    /**
     * Returns ids of jobs on site aSiteId that have an association row for aObjectId and a status
     * of inprocess. The list is created before reading, so no match gives an empty list, never
     * null; a failure throws instead of returning.
     */
    public static ArrayList findActiveJobsWithObject(String aSiteId, String aObjectId) throws SQLException
    {
        DbConnection dbc = DaoUtil.getDbConnection();
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        ArrayList result = null;
        
        try
        {
            pstmt = dbc.getConnection().prepareStatement(SQL_FindActiveJobsWithObject);
            int col = 1;
            pstmt.setString(col++, aSiteId);
            // The status is a fixed string here, not taken from a JobState, so only rows whose
            // stored status text is exactly inprocess match.
            pstmt.setString(col++, "inprocess");
            pstmt.setString(col++, aObjectId);
            rs = pstmt.executeQuery();
            
            result = new ArrayList();
            while (rs.next())
            {
                result.add(dbc.getDbms().getString(rs, 1));
            }
        }
        finally
        {
            if (rs != null)
            {
                try { rs.close(); } catch (SQLException ignore) { }
            }
            if (pstmt != null)
            {
                try { pstmt.close(); } catch (SQLException ignore) { }
            }
            if (dbc != null)
            {
                try { dbc.closeConnection(); } catch (Exception ignore) { }
            }
        }
        
        return result;
    }

    /**
     * Looks up only the site of a job and reads just the first row; returns null when no row has
     * the id.
     */
    public static String getSiteId(String aId) throws SQLException
    {
        DbConnection dbc = DaoUtil.getDbConnection();
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String result = null;
        
        try
        {
            pstmt = dbc.getConnection().prepareStatement(SQL_GetSiteId);
            int col = 1;
            pstmt.setString(col++, aId);
            // Reset to 1 because result-set columns are numbered independently of the parameters
            // bound above.
            col = 1;
            rs = pstmt.executeQuery();
            if (rs.next()) result = dbc.getDbms().getString(rs, col++);
        }
        finally
        {
            if (rs != null)
            {
                try { rs.close(); } catch (SQLException ignore) { }
            }
            if (pstmt != null)
            {
                try { pstmt.close(); } catch (SQLException ignore) { }
            }
            if (dbc != null)
            {
                try { dbc.closeConnection(); } catch (Exception ignore) { }
            }
        }
        
        return result;
    }

    /**
     * Loads the full row for aId, or returns null when none exists; fields are read in the order
     * of SQL_FindRowById's select list.
     */
    public static AsJobRow findRowById(String aId) throws SQLException
    {
        DbConnection dbc = DaoUtil.getDbConnection();
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        AsJobRow result = null;
        
        try
        {
            pstmt = dbc.getConnection().prepareStatement(SQL_FindRowById);
            int col = 1;
            pstmt.setString(col++, aId);
            col = 1;
            rs = pstmt.executeQuery();
            if (rs.next())
            {
                result = new AsJobRow();
                result.setId(dbc.getDbms().getString(rs, col++));
                result.setName(dbc.getDbms().getString(rs, col++));
                result.setSiteId(dbc.getDbms().getString(rs, col++));
                result.setDescription(dbc.getDbms().getString(rs, col++));
                result.setCreateDate(dbc.getDbms().getDate(rs, col++));
                // Status comes back as text and is converted by JobState.getInstance, while
                // isExpedite is kept as the raw string.
                String state = dbc.getDbms().getString(rs, col++);
                result.setStatus(JobState.getInstance(state));
                String isExpedite = dbc.getDbms().getString(rs, col++);
                result.setIsExpedite(isExpedite);
                result.setRequestor(dbc.getDbms().getString(rs, col++));
                result.setReleaseDate(dbc.getDbms().getDate(rs, col++));
            }
        }
        finally
        {
            if (rs != null)
            {
                try { rs.close(); } catch (SQLException ignore) { }
            }
            if (pstmt != null)
            {
                try { pstmt.close(); } catch (SQLException ignore) { }
            }
            if (dbc != null)
            {
                try { dbc.closeConnection(); } catch (Exception ignore) { }
            }
        }
        
        return result;
    }

    /**
     * Same mapping as findRowById, but a row is returned only when the job also belongs to
     * aSiteId, so a known id on another site yields null.
     */
    public static AsJobRow findRowByIdAndSite(String aId, String aSiteId) throws SQLException
    {
        DbConnection dbc = DaoUtil.getDbConnection();
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        AsJobRow result = null;
        
        try
        {
            pstmt = dbc.getConnection().prepareStatement(SQL_FindRowByIdAndSite);
            int col = 1;
            pstmt.setString(col++, aId);
            pstmt.setString(col++, aSiteId);
            col = 1;
            rs = pstmt.executeQuery();
            if (rs.next())
            {
                result = new AsJobRow();
                result.setId(dbc.getDbms().getString(rs, col++));
                result.setName(dbc.getDbms().getString(rs, col++));
                result.setSiteId(dbc.getDbms().getString(rs, col++));
                result.setDescription(dbc.getDbms().getString(rs, col++));
                result.setCreateDate(dbc.getDbms().getDate(rs, col++));
                String state = dbc.getDbms().getString(rs, col++);
                result.setStatus(JobState.getInstance(state));
                String isExpedite = dbc.getDbms().getString(rs, col++);
                result.setIsExpedite(isExpedite);
                result.setRequestor(dbc.getDbms().getString(rs, col++));
                result.setReleaseDate(dbc.getDbms().getDate(rs, col++));
            }
        }
        finally
        {
            if (rs != null)
            {
                try { rs.close(); } catch (SQLException ignore) { }
            }
            if (pstmt != null)
            {
                try { pstmt.close(); } catch (SQLException ignore) { }
            }
            if (dbc != null)
            {
                try { dbc.closeConnection(); } catch (Exception ignore) { }
            }
        }
        
        return result;
    }

    /**
     * Builds one AsJobRow per job of the site; a site with no jobs gives an empty list rather than
     * null.
     */
    public static ArrayList findRowsBySiteId(String aSiteId) throws SQLException
    {
        DbConnection dbc = DaoUtil.getDbConnection();
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        ArrayList result = null;
        
        try
        {
            pstmt = dbc.getConnection().prepareStatement(SQL_FindRowsBySiteId);
            int col = 1;
            pstmt.setString(col++, aSiteId);
            rs = pstmt.executeQuery();
            
            result = new ArrayList();
            while (rs.next())
            {
                AsJobRow row = new AsJobRow();
                // col is reset for every record because indices run 1 to 9 again on each one;
                // without this, the second row would be read past the last column.
                col = 1;
                row.setId(dbc.getDbms().getString(rs, col++));
                row.setName(dbc.getDbms().getString(rs, col++));
                row.setSiteId(dbc.getDbms().getString(rs, col++));
                row.setDescription(dbc.getDbms().getString(rs, col++));
                row.setCreateDate(dbc.getDbms().getDate(rs, col++));
                String state = dbc.getDbms().getString(rs, col++);
                row.setStatus(JobState.getInstance(state));
                String isExpedite = dbc.getDbms().getString(rs, col++);
                row.setIsExpedite(isExpedite);
                row.setRequestor(dbc.getDbms().getString(rs, col++));
                row.setReleaseDate(dbc.getDbms().getDate(rs, col++));
                result.add(row);
            }
        }
        finally
        {
            if (rs != null)
            {
                try { rs.close(); } catch (SQLException ignore) { }
            }
            if (pstmt != null)
            {
                try { pstmt.close(); } catch (SQLException ignore) { }
            }
            if (dbc != null)
            {
                try { dbc.closeConnection(); } catch (Exception ignore) { }
            }
        }
        
        return result;
    }
    
    /**
     * Deletes only the vgnAsJob row and touches no vgnAsJobAssoc rows; an unknown id deletes
     * nothing without error.
     */
    public static void removeById(String aId) throws SQLException
    {
        DbConnection dbc = DaoUtil.getDbConnection();
        PreparedStatement pstmt = null;
        
        try
        {
            pstmt = dbc.getConnection().prepareStatement(SQL_RemoveById);
            int col = 1;
            pstmt.setString(col++, aId);
            pstmt.executeUpdate();
        }
        finally
        {
            if (pstmt != null)
            {
                try { pstmt.close(); } catch (SQLException ignore) { }
            }
            if (dbc != null)
            {
                try { dbc.closeConnection(); } catch (Exception ignore) { }
            }
        }
    }

    /**
     * Lists the job ids of a site, narrowed by status in SQL and by job type in Java. A null or
     * empty aJobState means any status, and a null or empty aJobType means any type.
     */
    public static ArrayList getJobIds(String aSiteId, JobType [] aJobType, JobState [] aJobState) throws SQLException
    {
        StringBuffer sql = new StringBuffer(SQL_GetJobIdsBySite);
        boolean bHaveStateFilter = (aJobState != null) && (aJobState.length > 0);
        // With two states the query becomes select id from vgnAsJob where siteId = ? and( status =
        // ? or status = ? ), one placeholder per entry. The binding loop below must walk the same
        // array in the same order.
        if (bHaveStateFilter)
        {
            sql.append(" and( ");
            for (int i=0; i<aJobState.length; ++i)
            {
                if (i > 0) sql.append(" or ");
                sql.append(COL_STATE);
                sql.append(" = ?");
            }
            sql.append(" )");
        }
        
        DbConnection dbc = DaoUtil.getDbConnection();
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        ArrayList result = null;
        
        try
        {
            pstmt = dbc.getConnection().prepareStatement(sql.toString());
            int col = 1;
            pstmt.setString(col++, aSiteId);
            if (bHaveStateFilter)
            {
                for (int i=0; i<aJobState.length; ++i)
                {
                    pstmt.setString(col++, aJobState[i].toString());
                }
            }
            rs = pstmt.executeQuery();
            result = new ArrayList();
            // Type is not a column in this query, so an id is kept when it ends with the id code
            // of any listed type; break stops a second add when several codes match. With codes A
            // and B, an id ending in B is added once and one ending in neither is dropped.
            boolean bHaveTypeFilter = (aJobType != null) && (aJobType.length > 0);
            while (rs.next())
            {
                String id = dbc.getDbms().getString(rs, 1);
                if (bHaveTypeFilter)
                {
                    for (int i=0; i<aJobType.length; ++i)
                    {
                        if (id.endsWith(aJobType[i].getIdCode()))
                        {
                            result.add(id);
                            break;
                        }
                    }
                }
                else
                {
                    result.add(id);
                }
            }
        }
        finally
        {
            if (rs != null)
            {
                try { rs.close(); } catch (SQLException ignore) { }
            }
            if (pstmt != null)
            {
                try { pstmt.close(); } catch (SQLException ignore) { }
            }
            if (dbc != null)
            {
                try { dbc.closeConnection(); } catch (Exception ignore) { }
            }
        }
        
        return result;
    }
}
