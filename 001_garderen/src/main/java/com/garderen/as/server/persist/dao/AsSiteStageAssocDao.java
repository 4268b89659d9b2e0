/*
 * Persists the ordered stages attached to a site in vgnAsSiteStageAssoc. dataToRow builds a row
 * from client data and takes the site id from the parent data. getStagesBySite reads stage names
 * through getStageNames, which opens and closes its own connection from DaoUtil. removeBySiteId
 * deletes a site's associations on the environment's connection and leaves that connection open.
 */
package com.garderen.as.server.persist.dao;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.SiteStageAssocData;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.dao.AsSiteStageAssocBase;
import com.garderen.cms.server.dao.AsSiteStageAssocRow;
import com.garderen.cms.server.dao.DaoUtil;
import com.garderen.cms.server.dao.ServerObjectId;
import com.garderen.dbms.DbConnection;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class AsSiteStageAssocDao
extends AsSiteStageAssocBase
{
    /**
     * Names come back sorted by the ordering column in ascending order, so index 0 of the returned
     * array is the stage with the lowest ordering.
     */
    private static final String SQL_GetStageNames
        = "select stageName from vgnAsSiteStageAssoc where siteId = ? order by ordering asc";
    
    /**
     * This method converts a data object to a row object.
     * Null ids are stored as null; no further validation is done.
     */
    public static AsSiteStageAssocRow dataToRow(SiteStageAssocData stageAssocData)
        throws ApplicationException
    {
        AsSiteStageAssocRow row = new AsSiteStageAssocRow();

        AppObjectId cid = stageAssocData.getId();
        row.setId( cid == null ? null : new ObjectId( cid.getId() ) );
        // The site id comes from the parent data object, not from the association itself. A parent
        // with a null id gives a row with a null site id.
        AppObjectId siteId = stageAssocData.getParentData().getId();
        row.setSiteId( siteId == null ? null : new ObjectId( siteId.getId() ) );

        row.setStageName(stageAssocData.getStageName());
        row.setDeploymentGroupName(stageAssocData.getDeploymentGroupName());
        row.setOrdering(stageAssocData.getOrdering());

        return row;
    }
	
    public static String[] getStagesBySite(
        SiteRef siteId )
	throws ApplicationException
    {
        ArrayList<String> names = null;
        try {
            // On success getStageNames returns a non-null list, which may be empty, so names is
            // set before toArray runs. A SQL failure is rethrown as an ApplicationException before
            // toArray is reached.
            names = getStageNames( siteId.getId() );
        }
        catch ( SQLException e ) {
            throw ApplicationException.getOne( AsSiteStageAssocDao.class, e );
        }
		return names.toArray( new String[ names.size() ] );
    }

    private static ArrayList<String> getStageNames( String siteId )
    throws SQLException
    {
        // This connection is opened here and closed last in the finally block, after the result
        // set and the statement.
        DbConnection conn = DaoUtil.getDbConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        ArrayList<String> result = null;
        try {
            stmt
            = conn.getConnection()
                .prepareStatement(SQL_GetStageNames);

            int n = 1;

            stmt.setString( n++, siteId );

            rs = stmt.executeQuery();

            result = new ArrayList<String>();

            while ( rs.next() )
            {
                // Column 1 is stageName, the only selected column, and it is read through the DBMS
                // helper.
                result.add( conn.getDbms().getString( rs, 1 ) );
            }
        }
        finally {
            if ( rs != null ) {
                try { rs.close(); }
                catch ( SQLException ignore ) { }
            }

            if ( stmt != null ) {
                try { stmt.close(); }
                catch ( SQLException ignore ) { }
            }

            if ( conn != null ) {
                try { conn.closeConnection(); }
                catch ( Exception ignore ) { }
            }
        }

        return result;
    }
    
    
	public static void removeBySiteId(
    		EnvironBase environ,
            ObjectId argId )
	throws SQLException
    {
        Connection conn = environ.getConnection();
		PreparedStatement stmt = null;

		try {
            // The table name comes from getTableName for this environment. Every row with a
            // matching siteId is deleted, and a site with no rows is not an error.
            stmt = conn.prepareStatement(  
                "delete from " + getTableName( environ )
                    + " " + "where siteId = ?" );

			int n = 1;
            ServerObjectId.setParameter( stmt, n++, argId );
			stmt.executeUpdate();
		} 
		finally {
			if( stmt != null ) {
				try { stmt.close(); } catch ( SQLException ignore ) { }
			}
		}
	}
    
}
