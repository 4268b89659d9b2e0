/*
 * Converts between channel-assignment data objects and table rows, and provides two row operations
 * keyed by content id. dataToRow wraps the data's id, its parent's id and its channel id into
 * ObjectIds, while rowToData copies back only the id and the channel. Both SQL methods use the
 * connection held by the given environment and close only their own statement and result set.
 */
package com.garderen.as.server.persist.dao;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.AutonomyContentChannelData;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.dao.AsAtmyContentChannelBase;
import com.garderen.cms.server.dao.AsAtmyContentChannelRow;
import com.garderen.cms.server.dao.ServerObjectId;

public class AsAtmyContentChannelDao extends AsAtmyContentChannelBase {
	/**
	 * data.getParentData() must be non-null, since its id becomes the row's contentId. A null id
	 * on the data, the parent or the channel becomes a null id in the row.
	 */
	public static AsAtmyContentChannelRow dataToRow( AutonomyContentChannelData data ) {
		AsAtmyContentChannelRow row = new AsAtmyContentChannelRow();
		AppObjectId id = data.getId();
		row.setId( id == null ? null : new ObjectId( id.getId() ) );
		AppObjectId ci = data.getParentData().getId();
		row.setContentId( ci == null ? null : new ObjectId( ci.getId() ) );
		ChannelRef cr = data.getChannel();
		row.setChannelId( cr == null ? null : new ObjectId( cr.getId() ) );
		return row;
	}

	/**
	 * The returned data has no parent set because contentId is not copied back; a caller that
	 * needs it must read it from the row.
	 */
	public static AutonomyContentChannelData rowToData( AsAtmyContentChannelRow row ) {
		AutonomyContentChannelData data = new AutonomyContentChannelData();
		ObjectId id = row.getId();
		if ( id != null ) {
			data.setId( new AppObjectId( id.getId() ) );
		}
		ObjectId cr = row.getChannelId();
		if ( cr != null ) {
			data.setChannel( new ChannelRef( cr.getId() ) );
		}
		return data;
	}

	/**
	 * Deletes every row for the content id and returns no count. The table name is written out
	 * here rather than taken from getTableName.
	 */
	public static void removeByContentId( com.garderen.dbms.EnvironBase env, ObjectId contentId ) throws java.sql.SQLException {
		final String SQL = "delete from vgnAsAtmyContentChannel where contentId = ?";
		java.sql.Connection conn = env.getConnection();
		java.sql.PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement( SQL );
			int n = 1;
			ServerObjectId.setParameter( stmt, n++, contentId, true );
			stmt.executeUpdate();
		} finally {
			if ( stmt != null ) {
				try { stmt.close(); stmt = null; } catch ( java.sql.SQLException ignore ) { }
			}
		}
	}

	/**
	 * Reads all rows for the content id, converting the three id columns in select order and
	 * calling clean() on each row before adding it; no match gives an empty array. The statement
	 * is prepared before the try block, so a failure there leaves nothing open.
	 */
	public static AsAtmyContentChannelRow[] findByContentId( com.garderen.dbms.EnvironBase env, ObjectId contentId ) throws java.sql.SQLException {
		final String SELECT_1 = "select id, contentId, channelId from ";
		final String SELECT_2 = "where contentId = ?";
		java.sql.Connection conn = env.getConnection();
		java.sql.PreparedStatement stmt = conn.prepareStatement( SELECT_1 + getTableName( env ) + " " + SELECT_2 );
		java.sql.ResultSet rs = null;
		try {
			int n = 1;
			ServerObjectId.setParameter( stmt, n++, contentId );
			rs = stmt.executeQuery();
			java.util.ArrayList<AsAtmyContentChannelRow> rowList = new java.util.ArrayList<AsAtmyContentChannelRow>();
			while ( rs.next() ) {
				AsAtmyContentChannelRow row = new AsAtmyContentChannelRow();
				n = 1;
				row.setId( ServerObjectId.fromResultSet( rs, n++ ) );
				row.setContentId( ServerObjectId.fromResultSet( rs, n++ ) );
				row.setChannelId( ServerObjectId.fromResultSet( rs, n++ ) );
				row.clean();
				rowList.add( row );
			}
			return rowList.toArray( new AsAtmyContentChannelRow[ rowList.size() ] );
		} finally {
			if ( rs != null ) {
				try { rs.close(); rs = null; } catch ( java.sql.SQLException ignore ) { }
			}
			if ( stmt != null ) {
				try { stmt.close(); stmt = null; } catch ( java.sql.SQLException ignore ) { }
			}
		}
	}
}
