/*
 * Looks up vgnAsStaticFileRef ids by placement path. It reuses one prepared statement for every
 * path on a single connection and turns each match into an ObjectId with
 * ServerObjectId.fromResultSet.
 */
package com.garderen.as.server.persist.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.dao.ServerObjectId;
import com.garderen.dbms.DbConnection;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * A class to handle database operations for selecting rows in
 * the vgnAsStaticFileRef table
 *
 */
public class AsStaticFileRefDao
{

	public static final String TABLE_NAME        = "vgnAsStaticFileRef";

	public static final String COL_ID            = "id";
	public static final String COL_PLACEMENTPATH = "placementPath";
	public static final String COL_DEPLOYMENTTYPE= "deploymentType";
	public static final String COL_MODCOUNT      = "modCount";

	/**
	 * Paths with no row are skipped, so the array can be shorter than the input and its positions
	 * need not match. For example, paths a, b and c with no row for b give two ids, for a and c.
	 * An empty input gives an empty array.
	 */
	public static ObjectId[] getIdsByPlacementPaths( String[] pPlacementPaths )
		throws SQLException
	{
		final String SQL = "select id from vgnAsStaticFileRef where placementPath=?";
		List ids = new ArrayList();
		DbConnection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			conn = DaoUtil.getDbConnection();
			stmt = conn.getConnection().prepareStatement( SQL );
			for( int i = 0; i < pPlacementPaths.length; ++i ) {
				stmt.setString( 1, pPlacementPaths[ i ] );
				rs = stmt.executeQuery();
				// Only the first matching row for each path is used.
				if( rs.next() ) {
					ids.add( ServerObjectId.fromResultSet( rs, 1 ) );
				}
			}
			return ( ObjectId[] )ids.toArray( new ObjectId[ ids.size() ] );
		} finally {
			if( rs != null )
				try { rs.close(); } catch( SQLException e ) {}
			if( stmt != null )
				try { stmt.close(); } catch( SQLException e ) {}
			if( conn != null )
				try { conn.closeConnection(); } catch( Exception e ) {}
		}
	}

}
