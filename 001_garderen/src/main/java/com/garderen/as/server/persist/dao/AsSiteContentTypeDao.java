/*
 * Maps site content-type records between the client data form and the database row form. dataToRow
 * copies each client reference into an ObjectId built from its id string, and keeps a null
 * reference as a null id. findBySiteId reads a site's row back from vgnAsSiteContentType into the
 * same row type, using the shared column list SQL_SelectAllColumns.
 */
package com.garderen.as.server.persist.dao;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.SiteContentTypeData;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.dao.AsSiteContentTypeBase;
import com.garderen.cms.server.dao.AsSiteContentTypeRow;
import com.garderen.cms.server.dao.ServerObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class AsSiteContentTypeDao extends AsSiteContentTypeBase {
	

	/**
	 * This method converts a data object to a row object.
	 * Null references are stored as null ids; no further validation is done.
	 */
	public static AsSiteContentTypeRow dataToRow( SiteContentTypeData data ) throws ApplicationException 
	{
		AsSiteContentTypeRow row = new AsSiteContentTypeRow();
	
		AppObjectId cid = data.getId();
		row.setId( cid == null ? null : new ObjectId( cid.getId() ) );
		SiteRef siteId = data.getSiteId();
		row.setSiteId( siteId == null ? null : new ObjectId( siteId.getId() ) );
		ContentTypeRef sdr = data.getSiteDescriptorId();
		row.setSiteDescriptorId( sdr == null ? null : new ObjectId( sdr.getId() ) );
		ContentTypeRef sldr = data.getSiteLocaleDescriptorId();
		row.setSiteLocaleDescriptorId( sldr == null ? null : new ObjectId( sldr.getId() ) );
		ContentTypeRef cdr = data.getChannelDescriptorId();
		row.setChannelDescriptorId( cdr == null ? null : new ObjectId( cdr.getId() ) );
		ContentTypeRef cldr = data.getChannelLocaleDescriptorId();
		row.setChannelLocaleDescriptorId( cldr == null ? null : new ObjectId( cldr.getId() ) );

		return row;
	}

	/**
	 * This column order fixes the result-set positions that findBySiteId reads: id is 1 and
	 * channelLocaleDescriptorId is 6. Reordering this list without changing those reads would put
	 * values in the wrong fields.
	 */
	static final String SQL_SelectAllColumns = "select id, siteId, siteDescriptorId, siteLocaleDescriptorId, channelDescriptorId, channelLocaleDescriptorId from vgnAsSiteContentType ";
	
	public static AsSiteContentTypeRow findBySiteId( EnvironBase env, AppObjectId siteId )
	throws SQLException
	{    

		// A null site id returns null at once, which is the same result as a site with no row.
		if ( siteId == null ) return null;

		StringBuilder SQL = new StringBuilder( SQL_SelectAllColumns );
		SQL.append( " where " ).append( "siteId" ).append( " = ?" );

		// The connection belongs to env and is not closed here; the finally block closes only the
		// result set and the statement.
		Connection conn = env.getConnection() ;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try
		{
			stmt = conn.prepareStatement( SQL.toString() );
			stmt.setString( 1, siteId.getId() );
			rs = stmt.executeQuery();
			// Only the first matching row is read, and any further rows for the same site are
			// ignored.
			if ( rs.next() )
			{
				int n = 1;    
				AsSiteContentTypeRow row = new AsSiteContentTypeRow();
				// n starts at 1 and rises after each read, so the six calls take columns 1 through
				// 6 in SQL_SelectAllColumns order.
				row.setId( ServerObjectId.fromResultSet( rs, n++ ) );
				row.setSiteId( ServerObjectId.fromResultSet( rs, n++ ) );
				row.setSiteDescriptorId( ServerObjectId.fromResultSet( rs, n++ ) );
				row.setSiteLocaleDescriptorId( ServerObjectId.fromResultSet( rs, n++ ) );
				row.setChannelDescriptorId( ServerObjectId.fromResultSet( rs, n++ ) );
				row.setChannelLocaleDescriptorId( ServerObjectId.fromResultSet( rs, n++ ) );
				row.clean();
				return row;
			}
		}
		finally 
		{
			if ( rs != null ) { try { rs.close(); } catch ( SQLException ignore ) { } }
			if ( stmt != null ) { try { stmt.close(); } catch ( SQLException ignore ) { } }
		}    
		
		return null;
	}
}
