package com.garderen.as.server.persist.dao;

import com.garderen.as.server.logic.autopublish.AutoPublishFailure;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.dao.ServerObjectId;
import com.garderen.dbms.DbConnection;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * The Dao object responsible for accessing the
 * vgnAutoPublishFailure table.
 */
public class AutoPublishFailureDao {

	// Data store table and columns
	public static final String TABLE_NAME		= "vgnAutoPublishFailure";
	public static final String COL_PUBID		= "pubId";
	public static final String COL_EPID			= "epId";
	public static final String COL_FAILUREDATE	= "failureDate";
	public static final String COL_REASON		= "reason";
	public static final String COL_CAUSE		= "cause";
	public static final String COL_ITEM			= "item";

	// Index on the pub and ep id columns
	public static final String INDEX_NAME	= "vgnAPFailureIdx";

	/**
	 * Creates the auto-publish failure table.
	 * @param env the environment object
	 * @throws SQLException
	 */
	public static void install(EnvironBase env) throws SQLException {
		// Compose the creation SQL
		String SQL =
			"create table " + TABLE_NAME				+ " (" +
			COL_PUBID		+ " "	+ env.getDbms().getCharType(40) + " "	+ "not null"	+ ", " +
			COL_EPID		+ " "	+ env.getDbms().getCharType(40) + " "	+ "not null"	+ ", " +
			COL_FAILUREDATE	+ " "	+ env.getDbms().getDateType()	+ " "	+ "not null"	+ ", " +
			COL_REASON		+ " "	+ env.getDbms().getStringType(255)		+ " "	+ env.getDbms().nullable()	+ ", " +
			COL_CAUSE		+ " "	+ env.getDbms().getBlobType()	+ " "	+ "not null"	+ ", " +
			COL_ITEM		+ " "	+ env.getDbms().getCharType(40) + " "	+ env.getDbms().nullable()	+ ")";
		PreparedStatement stmt = null;
		try {
			Connection conn = env.getConnection();

			// Execute the creation SQL
			stmt = conn.prepareStatement(SQL);
			stmt.executeUpdate();

			// Build some indexes
			String[] columns = { COL_PUBID, COL_EPID };
			// pubId leads this index, matching the filter used by deletebyPubId.
			String indexSQL = env.getDbms().getIndexSQL(INDEX_NAME, TABLE_NAME, columns, false, false);
			stmt.close();
			stmt = conn.prepareStatement(indexSQL);
			stmt.executeUpdate();

			// Add volatility
			String volstr = env.getDbms().getVolatile(TABLE_NAME);
			// An empty string from getVolatile means there is no volatility statement to run for
			// this DBMS.
			if ( volstr.length() > 0 ) {
				stmt.close();
				stmt = conn.prepareStatement(volstr);
				stmt.executeUpdate();
			}
		}
		finally {
			if ( stmt != null )	{ try { stmt.close(); }	catch ( SQLException ignore ){} }
		}
	}

	/**
	 * Drops the auto-publish failure table.
	 * @param env the environment object
	 */
	public static void uninstall(EnvironBase env) {
		// Compose the table drop sql
		String SQL =
			"drop table " + TABLE_NAME;
		PreparedStatement stmt = null;
		try {
			Connection conn = env.getConnection();

			// Execute the drop SQL
			stmt = conn.prepareStatement(SQL);
			stmt.executeUpdate();
		}
		catch ( SQLException e ) {
			// Failures are printed and swallowed, so dropping an absent table does not throw to
			// the caller.
			e.printStackTrace();
		}
		finally {
			if ( stmt != null )	{ try { stmt.close(); }	catch ( SQLException ignore ){} }
		}
	}

	/**
	 * Insert an auto-publish failure.
	 */
	public static void insert(AutoPublishFailure failure) throws SQLException {
		DbConnection conn = null;
		PreparedStatement stmt = null;
		try {
			// Get a connection
			conn = DaoUtil.getDbConnection();

			// Determine if the cause is special
			boolean special_Cause = conn.getDbms().isBlobSpecial(failure.getCause());

			// Compose the SQL using the possibly special blobs
			String SQL =
				"insert into " + TABLE_NAME + " ("+
				COL_PUBID		+", "+
				COL_EPID		+", "+
				COL_FAILUREDATE	+", "+
				COL_REASON		+", "+
				COL_CAUSE		+", "+
				COL_ITEM		+") " +
				"values (?, ?, ?, ?, "+
				(special_Cause ? conn.getDbms().getBlobInitializer() : "?") + ", ?)";

			// Compose the insert
			stmt = conn.getConnection().prepareStatement(SQL);

			// Populate the parameters
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, failure.getPubId());
			ServerObjectId.setParameter(stmt, n++, failure.getEpId());
			conn.getDbms().setDate(stmt, n++, failure.getFailureDate());
			stmt.setString(n++, failure.getReason());
			// A special cause is written by the initializer literal instead of a parameter, so n
			// is not advanced here. The item then takes index 5 rather than 6.
			if ( !special_Cause ) { stmt.setObject(n++, failure.getCause()); }
			ServerObjectId.setParameter(stmt, n++, failure.getItem());

			// Execute the insertion
			stmt.executeUpdate();

			// Update special columns with an update statement
			if ( special_Cause ) {
				// The inserted row is found again by its pub, ep and item ids as strings.
				// getItem() must be non-null on this path, because toString() is called on it.
				String WHERE = " where "+COL_PUBID+"=? and "+COL_EPID+"=? and "+COL_ITEM+"=?";
				Object[] params = new Object[ 3 ];
				params[ 0 ] = failure.getPubId().toString();
				params[ 1 ] = failure.getEpId().toString();
				params[ 2 ] = failure.getItem().toString();
				conn.getDbms().updateBlobColumn(conn.getConnection(),
						TABLE_NAME, COL_CAUSE, WHERE, params, failure.getCause());
			}
		}
		finally {
			if ( stmt != null ) { try { stmt.close(); }	catch ( SQLException ignore ) {} }
			if ( conn != null ) { try { conn.closeConnection(); } catch ( Exception ignore ) {} }
		}
	}

	/**
	 * Delete by pub ID.
	 * @param pubId
	 * @return the number of rows deleted
	 */
	public static int deletebyPubId(ObjectId pubId) throws SQLException {
		String SQL =
			"delete from " + TABLE_NAME + " where " +
			COL_PUBID + "=?";
		DbConnection conn = null;
		PreparedStatement stmt = null;
		try {
			// Get the connection
			conn = DaoUtil.getDbConnection();
			stmt = conn.getConnection().prepareStatement(SQL);
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, pubId);

			// Execute the delete query
			return stmt.executeUpdate();
		}
		finally {
			if ( stmt != null ) { try { stmt.close(); }	catch ( SQLException ignore ) {} }
			if ( conn != null ) { try { conn.closeConnection(); } catch ( Exception ignore ) {} }
		}
	}

	/**
	 * Delete by item ID.
	 * @param item
	 * @return the number of rows deleted
	 */
	public static int deleteByItem(ObjectId item) throws SQLException {
		String SQL =
			" delete from " + TABLE_NAME + " where " + COL_ITEM + "=?";
		DbConnection conn = null;
		PreparedStatement stmt = null;
		try {
			// Get the connection
			conn = DaoUtil.getDbConnection();
			stmt = conn.getConnection().prepareStatement(SQL);
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, item);

			// Execute the delete query
			return stmt.executeUpdate();
		}
		finally {
			if ( stmt != null ) { try { stmt.close(); }	catch ( SQLException ignore ) {} }
			if ( conn != null ) { try { conn.closeConnection(); } catch ( Exception ignore ) {} }
		}
	}
}
