/*
 * Reads single values from the site table by key: the workflow deploy id for a site, the id for a
 * site name, whether an id exists, the publish policy and the name for an id. Each method is
 * static, takes its own connection from DaoUtil, runs one parameterised query and closes what it
 * opened in a finally block before returning. getWfId and getIdFromName go through the
 * DbConnection wrapper and its Dbms to read the column. The other methods use the plain JDBC
 * Connection and ResultSet. No state is shared between calls besides the SQL strings and column
 * name constants.
 */
package com.garderen.as.server.persist.dao;

import com.garderen.as.client.common.PublishPolicy;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.dao.AsSiteBase;
import com.garderen.dbms.DbConnection;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class SiteDao extends AsSiteBase
{
    public static final String TABLE_NAME = "vgnAsSite";
    public static final String COL_ID = "id";
    public static final String COL_NAME = "name";
    public static final String COL_HOMECHANNELID = "homeChannelId";
    public static final String COL_UNASSIGNEDCONTENTCHANNELID = "unassignedContentChannelId";
    public static final String COL_ARCHIVEDCONTENTCHANNELID = "archivedContentChannelId";
    public static final String COL_APPLICATIONASSETSCHANNELID = "applicationAssetsChannelId";
    public static final String COL_WFDEPLOYID = "wfDeployId";
    public static final String COL_SITEURL = "siteUrl";
    public static final String COL_ISTEMPLATE = "isTemplate";
    public static final String COL_PUBLISHPOLICY = "publishPolicy";

    /**
     * Selects only the workflow deploy column for one site id, and getWfId binds the single
     * placeholder.
     */
    private static final String SQL_GetWfId = "select " + COL_WFDEPLOYID + " from "
            + TABLE_NAME + " where " + COL_ID + " = ?";
        
    /**
     * Looks up the id by exact name match; if several rows share a name, getIdFromName uses only
     * the first row returned.
     */
    private static final String SQL_GetSiteIdFromName = "select " + COL_ID + " from "
            + TABLE_NAME + " where " + COL_NAME + " = ?";

    /**
     * Retrieves the workflow Id for the input site.
     * @param siteId site for which to retrieve the workflow id.
     * @return The workflow Id, null if it can't be found.
     * @throws SQLException
     */
    public static String getWfId(String siteId) throws SQLException
    {
        // The wrapper is obtained before the try, so if that fails nothing else has been
        // allocated; closeConnection in finally releases it on later paths, including a failed
        // query.
        DbConnection conn = DaoUtil.getDbConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        
        String result = null;
        
        try
        {
            // setup statement            
            stmt = conn.getConnection().prepareStatement(SQL_GetWfId);
            int index = 1;
            
            // set parameters
            stmt.setString(index++, siteId);
            
            // query the db
            index = 1;
            rs = stmt.executeQuery();   
            // Only the first row is read; with no matching site, result stays null, which is the
            // documented not-found value.
            if (rs.next())
            {
                // index was reset to 1, so this reads the first and only selected column through
                // the Dbms helper rather than through rs.getString.
                result = conn.getDbms().getString(rs, index++);
            }
        }
        finally
        {
            // The result set and statement are closed only if they were created, so a failure in
            // prepareStatement or executeQuery still reaches closeConnection.
            if (rs != null)
            {
                rs.close();                
            }
            if (stmt != null)
            {
                stmt.close();
            }
            conn.closeConnection();            
        }
        
        return result;
        
    }
    /**
     * Retrieves the Id for the input site name.
     * @param siteName name of the site for which to retrieve the site id.
     * @return The site Id, null if it can't be found.
     * @throws SQLException
     */
    public static String getIdFromName(String siteName) throws SQLException
    {
        DbConnection conn = DaoUtil.getDbConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        
        String result = null;
        
        try
        {
            // setup statement            
            stmt = conn.getConnection().prepareStatement(SQL_GetSiteIdFromName);
            int index = 1;
            
            // set parameters
            stmt.setString(index++, siteName);
            
            // query the db
            index = 1;
            rs = stmt.executeQuery();   
            // Same pattern as getWfId: only the first row is read, and the result is null when no
            // site has that name.
            if (rs.next())
            {
                result = conn.getDbms().getString(rs, index++);
            }
        }
        finally
        {
            if (rs != null)
            {
                rs.close();                
            }
            if (stmt != null)
            {
                stmt.close();
            }
            conn.closeConnection();            
        }
        
        return result;
        
    }
    
    /**
     * Checks to see whether a site with a given id exists.
     * @param id site id to check for.
     * @return True if site with given id exists, false if not.
     * @throws SQLException in case of difficulties.
     */
    public static boolean exists(ObjectId id) throws SQLException
    {
        boolean result = false;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        // Unlike getWfId, this keeps only the raw JDBC Connection and closes it directly in
        // finally.
        Connection conn = DaoUtil.getDbConnection().getConnection();     
        try
        {  
            // count(*) yields one row even when nothing matches, so the answer comes from the
            // count, not from whether a row exists.
            String SQL = "select count(*)" 
                + " from " + TABLE_NAME + " " + " where " + COL_ID + " = ?";
            stmt = conn.prepareStatement(SQL);
            int index = 1;

            // pass object ID as 1st argument
            AsServerObjectId.setParameter(stmt, index++, id);

            // execute the query
            rs = stmt.executeQuery();
            // If no row comes back, this branch closes both resources itself and returns false,
            // the same answer as a zero count.
            if (! rs.next())
            {
                rs.close();
                stmt.close();
                return false;
            }
            
            int count = 0;
            count = rs.getInt(1);
            // Any count above zero means the site exists; for example a count of 1 gives true, and
            // a count of 0 gives false.
            result = !(count == 0);
            rs.close();
            stmt.close();
        }
        finally
        {
            if (conn != null)
            {
                conn.close();
            }
        }
        return result;
    }
    
    public static PublishPolicy getPublishPolicy(SiteRef siteId) throws SQLException
    {
        final String SQL = "select " + COL_PUBLISHPOLICY + " from " + TABLE_NAME + " where "
                + COL_ID + "=?";

        // MANUAL is the value returned when the site id matches no row.
        PublishPolicy policy = PublishPolicy.MANUAL;
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        
        try {
            conn = DaoUtil.getDbConnection().getConnection();
            ps = conn.prepareStatement(SQL);
            ps.setString(1, siteId.getId());
            rs = ps.executeQuery();
            
            if (rs.next()) {
                // The stored column text is converted through PublishPolicy.getInstance, and only
                // the first row is used.
                policy = PublishPolicy.getInstance(rs.getString(1));
            }
            
        } finally {
            // Each close sits in its own try with an empty catch, so a failure while closing one
            // resource, or a reference still null because an earlier step failed, does not stop
            // the others from being closed or replace an exception thrown in the try.
            try {
                rs.close();
            } catch (Exception e) { }
            try {
                ps.close();
            } catch (Exception e) { }
            try {
                conn.close();
            } catch (Exception e) { }
        }
        
        return policy;
    }
    
    public static String getNameFromId(SiteRef siteId) throws SQLException
    {
        final String SQL = "select " + COL_NAME + " from " + TABLE_NAME + " where "
                + COL_ID + "=?";

        // Stays null when the id matches no row, so callers get null for an unknown site.
        String name = null;
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        
        try {
            conn = DaoUtil.getDbConnection().getConnection();
            ps = conn.prepareStatement(SQL);
            ps.setString(1, siteId.getId());
            rs = ps.executeQuery();
            
            if (rs.next())
            {
                name = rs.getString(1);
            }
            
        } finally {
            try {
                rs.close();
            } catch (Exception e) { }
            try {
                ps.close();
            } catch (Exception e) { }
            try {
                conn.close();
            } catch (Exception e) { }
        }
        
        return name;
    }
}
