/*
 * Reads and writes job rows in the vgnAsJob table through static methods. Each method takes its
 * own connection from DaoUtil, runs one prepared statement and closes the statement and connection
 * in a finally block, so no state is shared between calls. insert creates a job without status or
 * release date. updateState and updateCompletion later write the status, as JobState.toString
 * text, and the release date. The finders map the nine selected columns into AsJobRow objects,
 * turning the status text back into a JobState; getJobIds and findActiveJobsWithObject return only
 * job id strings.
 */
package com.garderen.as.server.persist.dao;

import com.garderen.as.client.common.JobState;
import com.garderen.as.client.common.JobType;
import com.garderen.dbms.DbConnection;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Date;

/**
 * A class to handle database operations for inserting, selecting, updating and removing rows in
 * the vgnAsJob table
 *
 */
public class AsJobDao
{

	/**
	 * The SQL templates below repeat this table name literally, so renaming the table means
	 * editing them as well.
	 */
	public static final String TABLE_NAME             = "vgnAsJob";
	//
	// Column Names
	//
	public static final String COL_ID                 = "id";
	public static final String COL_NAME               = "name";
	public static final String COL_SITEID             = "siteId";
	public static final String COL_DESCRIPTION        = "description";
	public static final String COL_CREATEDATE         = "createDate";
	/**
	 * The constant and the column differ: job state lives in a column named status, and getJobIds
	 * builds its state filter from this constant.
	 */
	public static final String COL_STATE              = "status";
	public static final String COL_ISEXPEDITE         = "isExpedite";
	/**
	 * The column is spelled requester, while the constant says REQUESTOR.
	 */
	public static final String COL_REQUESTOR          = "requester";
	public static final String COL_RELEASEDATE        = "releaseDate";

	//
	// Statement templates
	//
	private static final String SQL_Insert            = "insert into vgnAsJob (id, name, siteId, description, createDate, requester, isExpedite) values ( ?, ?, ?, ?, ?, ?, ? )";
	/**
	 * Parameters are the status text first, then the job id.
	 */
	private static final String SQL_UpdateState       = "update vgnAsJob set status = ? where id = ?";
	/**
	 * Parameters are status, release date and job id, and updateCompletion binds them in that
	 * order.
	 */
	private static final String SQL_UpdateCompletion  = "update vgnAsJob set status = ?, releaseDate = ? where id = ?";
	/**
	 * Joins each job to its vgnAsJobAssoc rows; the parameters are site id, status and object id.
	 */
	private static final String SQL_FindActiveJobsWithObject 	= "select a0.id from vgnAsJob a0, vgnAsJobAssoc a1 where a0.siteId = ? and a0.status = ? and a1.jobId = a0.id and a1.objectId = ?";
	private static final String SQL_GetSiteId         = "select siteId from vgnAsJob where id = ?";
	/**
	 * This column order fixes the read order in the findRow methods. All three select templates
	 * list the same nine columns in the same order, so changing one means changing the code that
	 * reads it.
	 */
	private static final String SQL_FindRowById       = "select id, name, siteId, description, createDate, status, isExpedite, requester, releaseDate from vgnAsJob where id = ?";
	private static final String SQL_FindRowByIdAndSite= "select id, name, siteId, description, createDate, status, isExpedite, requester, releaseDate from vgnAsJob where id = ? and siteId = ?";
	private static final String SQL_FindRowsBySiteId  = "select id, name, siteId, description, createDate, status, isExpedite, requester, releaseDate from vgnAsJob where siteId = ?";
	private static final String SQL_RemoveById        = "delete from vgnAsJob where id = ?";

	/**
	 * Base query for getJobIds, which may append a bracketed state filter after the where clause.
	 */
	private static final String SQL_GetJobIdsBySite   = "select id from vgnAsJob where siteId = ?";



	/**
	 * pIsExpedite is stored as the text given. Status and releaseDate are not among the inserted
	 * columns, so they hold whatever the table supplies until updateState or updateCompletion sets
	 * them.
	 */
	public static void insert( String pJobId, String pJobName, String pSiteId, String pDescription, Date pCreateDate, String pRequestor, String pIsExpedite )
		throws SQLException
	{
		DbConnection conn = DaoUtil.getDbConnection();
		PreparedStatement stmt = null;
		try {
			stmt = conn.getConnection().prepareStatement( SQL_Insert );
			int index = 1;
			stmt.setString( index++, pJobId );
			stmt.setString( index++, pJobName );
			stmt.setString( index++, pSiteId );
			stmt.setString( index++, pDescription );
			// The date goes through the connection's dbms helper instead of stmt.setDate; the
			// finders read it back with the matching getDate helper.
			conn.getDbms().setDate( stmt, index++, pCreateDate );
			stmt.setString( index++, pRequestor );
			stmt.setString( index++, pIsExpedite );
			stmt.executeUpdate();
		} finally {
			// Close failures are swallowed so that an SQLException from the body is the one the
			// caller sees. The statement is closed before its connection.
			if( stmt != null )
				try { stmt.close(); } catch( SQLException e ) {}
			if( conn != null )
				try { conn.closeConnection(); } catch( Exception e ) {}
		}
	}

	/**
	 * Sets only the status column, stored as pJobState.toString(). An unknown pJobId changes no
	 * row and raises no error, because the update count is not checked.
	 */
	public static void updateState( String pJobId, JobState pJobState )
		throws SQLException
	{
		DbConnection conn = DaoUtil.getDbConnection();
		PreparedStatement stmt = null;
		try {
			stmt = conn.getConnection().prepareStatement( SQL_UpdateState );
			int index = 1;
			String state = pJobState.toString();
			stmt.setString( index++, state );
			stmt.setString( index++, pJobId );
			stmt.executeUpdate();
		} finally {
			if( stmt != null )
				try { stmt.close(); } catch( SQLException e ) {}
			if( conn != null )
				try { conn.closeConnection(); } catch( Exception e ) {}
		}
	}

	/**
	 * Writes the status and the release date together in one update.
	 */
	public static void updateCompletion( String pJobId, JobState pJobState, Date pReleaseDate )
		throws SQLException
	{
		DbConnection conn = DaoUtil.getDbConnection();
		PreparedStatement stmt = null;
		try {
			stmt = conn.getConnection().prepareStatement( SQL_UpdateCompletion );
			int index = 1;
			String state = pJobState.toString();
			stmt.setString( index++, state );
			// A null release date is written as SQL NULL with type DATE, which clears any earlier
			// date.
			if( pReleaseDate == null ) {
				stmt.setNull( index++, Types.DATE );
			} else {
				conn.getDbms().setDate( stmt, index++, pReleaseDate );
			}
			stmt.setString( index++, pJobId );
			stmt.executeUpdate();
		} finally {
			if( stmt != null )
				try { stmt.close(); } catch( SQLException e ) {}
			if( conn != null )
				try { conn.closeConnection(); } catch( Exception e ) {}
		}
	}


	/**
	 * Returns the ids of jobs in pSiteId whose status is inprocess and which are linked to
	 * pObjectId through vgnAsJobAssoc. The list is empty, not null, when nothing matches.
	 */
	public static ArrayList findActiveJobsWithObject( String pSiteId, String pObjectId )
		throws SQLException
	{
		DbConnection conn = DaoUtil.getDbConnection();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		ArrayList result = null;
		try {
			stmt = conn.getConnection().prepareStatement( SQL_FindActiveJobsWithObject );
			int index = 1;
			stmt.setString( index++, pSiteId );
			// The status is compared as fixed text, so only rows whose stored state text is
			// exactly inprocess match.
			stmt.setString( index++, "inprocess" );
			stmt.setString( index++, pObjectId );
			rs = stmt.executeQuery();
			result = new ArrayList();
			while( rs.next() ) {
				String id = conn.getDbms().getString( rs, 1 );
				result.add( id );
			}
		} finally {
			if( rs != null )
				try { rs.close(); } catch( SQLException e ) {}
			if( stmt != null )
				try { stmt.close(); } catch( SQLException e ) {}
			if( conn != null )
				try { conn.closeConnection(); } catch( Exception e ) {}
		}
		return result;
	}

	/**
	 * Returns the site id of the job, or null when no row has that id.
	 */
	public static String getSiteId( String pJobId )
		throws SQLException
	{
		DbConnection conn = DaoUtil.getDbConnection();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		String result = null;
		try {
			stmt = conn.getConnection().prepareStatement( SQL_GetSiteId );
			int index = 1;
			stmt.setString( index++, pJobId );
			// The counter is reused: it is reset to 1 after binding so that the first result
			// column is read.
			index = 1;
			rs = stmt.executeQuery();
			if( rs.next() )
				result = conn.getDbms().getString( rs, index++ );
		} finally {
			if( rs != null )
				try { rs.close(); } catch( SQLException e ) {}
			if( stmt != null )
				try { stmt.close(); } catch( SQLException e ) {}
			if( conn != null )
				try { conn.closeConnection(); } catch( Exception e ) {}
		}
		return result;
	}

	/**
	 * Returns the first matching row mapped to an AsJobRow, or null when no job has that id.
	 */
	public static AsJobRow findRowById( String pId )
		throws SQLException
	{
		DbConnection conn = DaoUtil.getDbConnection();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		AsJobRow row = null;
		try {
			stmt = conn.getConnection().prepareStatement( SQL_FindRowById );
			int index = 1;
			stmt.setString( index++, pId );
			index = 1;
			rs = stmt.executeQuery();
			// Columns are read in select order (id, name, siteId, description, createDate, status,
			// isExpedite, requester, releaseDate), so index runs from 1 to 9.
			if( rs.next() ) {
				row = new AsJobRow();
				row.setId( conn.getDbms().getString( rs, index++ ) );
				row.setName( conn.getDbms().getString( rs, index++ ) );
				row.setSiteId( conn.getDbms().getString( rs, index++ ) );
				row.setDescription( conn.getDbms().getString( rs, index++ ) );
				row.setCreateDate ( conn.getDbms().getDate( rs, index++ ) );
				String state = conn.getDbms().getString( rs, index++ );
				// The stored status text becomes a JobState again through JobState.getInstance.
				row.setStatus( JobState.getInstance( state ) );
				row.setIsExpedite( conn.getDbms().getString( rs, index++ ) );
				row.setRequestor( conn.getDbms().getString( rs, index++ ) );
				row.setReleaseDate( conn.getDbms().getDate( rs, index++ ) );
			}
		} finally {
			if( rs != null )
				try { rs.close(); } catch( SQLException e ) {}
			if( stmt != null )
				try { stmt.close(); } catch( SQLException e ) {}
			if( conn != null )
				try { conn.closeConnection(); } catch( Exception e ) {}
		}
		return row;
	}

	/**
	 * Uses the same mapping as findRowById, but the row must also belong to pSiteId, so a job in
	 * another site gives null.
	 */
	public static AsJobRow findRowByIdAndSite( String pId , String pSiteId )
		throws SQLException
	{
		DbConnection conn = DaoUtil.getDbConnection();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		AsJobRow row = null;
		try {
			stmt = conn.getConnection().prepareStatement( SQL_FindRowByIdAndSite );
			int index = 1;
			stmt.setString( index++, pId );
			stmt.setString( index++, pSiteId );
			index = 1;
			rs = stmt.executeQuery();
			if( rs.next() ) {
				row = new AsJobRow();
				row.setId( conn.getDbms().getString( rs, index++ ) );
				row.setName( conn.getDbms().getString( rs, index++ ) );
				row.setSiteId( conn.getDbms().getString( rs, index++ ) );
				row.setDescription( conn.getDbms().getString( rs, index++ ) );
				row.setCreateDate ( conn.getDbms().getDate( rs, index++ ) );
				String state = conn.getDbms().getString( rs, index++ );
				row.setStatus( JobState.getInstance( state ) );
				row.setIsExpedite( conn.getDbms().getString( rs, index++ ) );
				row.setRequestor( conn.getDbms().getString( rs, index++ ) );
				row.setReleaseDate( conn.getDbms().getDate( rs, index++ ) );
			}
		} finally {
			if( rs != null )
				try { rs.close(); } catch( SQLException e ) {}
			if( stmt != null )
				try { stmt.close(); } catch( SQLException e ) {}
			if( conn != null )
				try { conn.closeConnection(); } catch( Exception e ) {}
		}
		return row;
	}

	/**
	 * Maps every job of the site to an AsJobRow. The list is empty when the site has no jobs.
	 */
	public static ArrayList findRowsBySiteId( String pSiteId )
		throws SQLException
	{
		DbConnection conn = DaoUtil.getDbConnection();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		ArrayList jobRowList = null;
		try {
			stmt = conn.getConnection().prepareStatement( SQL_FindRowsBySiteId );
			int index = 1;
			stmt.setString( index++, pSiteId );
			rs = stmt.executeQuery();
			jobRowList = new ArrayList();
			while( rs.next() ) {
				AsJobRow row = new AsJobRow();
				// Binding left the counter at 2, and each row needs it back at 1 to read columns 1
				// to 9.
				index = 1;
				row.setId( conn.getDbms().getString( rs, index++ ) );
				row.setName( conn.getDbms().getString( rs, index++ ) );
				row.setSiteId( conn.getDbms().getString( rs, index++ ) );
				row.setDescription( conn.getDbms().getString( rs, index++ ) );
				row.setCreateDate ( conn.getDbms().getDate( rs, index++ ) );
				String state = conn.getDbms().getString( rs, index++ );
				row.setStatus( JobState.getInstance( state ) );
				row.setIsExpedite( conn.getDbms().getString( rs, index++ ) );
				row.setRequestor( conn.getDbms().getString( rs, index++ ) );
				row.setReleaseDate( conn.getDbms().getDate( rs, index++ ) );
				jobRowList.add( row );
			}
		} finally {
			if( rs != null )
				try { rs.close(); } catch( SQLException e ) {}
			if( stmt != null )
				try { stmt.close(); } catch( SQLException e ) {}
			if( conn != null )
				try { conn.closeConnection(); } catch( Exception e ) {}
		}
		return jobRowList;
	}

	/**
	 * Deletes the job row by id. This statement touches only vgnAsJob.
	 */
	public static void removeById(String pId) throws SQLException
	{
		DbConnection conn = DaoUtil.getDbConnection();
		PreparedStatement stmt = null;
		try
		{
			stmt = conn.getConnection().prepareStatement(SQL_RemoveById);
			int index = 1;
			stmt.setString(index++, pId);
			stmt.executeUpdate();
		}
		finally
		{
			if (stmt != null)
				try {
					stmt.close();
				}
				catch (SQLException e) { }
			if (conn != null)
				try {
					conn.closeConnection();
				}
				catch (Exception e) { }
		}
	}

	/**
	 * Returns the ids of the site's jobs, filtered by state in SQL and by type in Java. A null or
	 * empty array means no filter of that kind.
	 */
	public static ArrayList getJobIds( String pSiteId, JobType[] pType, JobState[] pState )
		throws SQLException
	{
		StringBuffer sb = new StringBuffer( SQL_GetJobIdsBySite );
		boolean bHaveStateFilter = ( pState != null && pState.length > 0 );
		if( bHaveStateFilter ) {
			// Example: two states give "select id from vgnAsJob where siteId = ? and( status = ?
			// or status = ? )". The brackets keep the or-chain inside the site condition.
			sb.append( " and( " );
			for( int i = 0; i < pState.length; i++ ) {
				if( i > 0 )
					sb.append( " or " );
				sb.append( COL_STATE );
				sb.append( " = ?" );
			}
			sb.append( " )" );
		}
		DbConnection conn = DaoUtil.getDbConnection();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		ArrayList result = null;
		try {
			stmt = conn.getConnection().prepareStatement( sb.toString() );
			int index = 1;
			// Binding follows the placeholders: the site id first, then each state's toString in
			// array order.
			stmt.setString( index++, pSiteId );
			if( bHaveStateFilter ) {
				for( int i = 0; i < pState.length; i++ ) {
					stmt.setString( index++, pState[ i ].toString() );
				}
			}
			rs = stmt.executeQuery();
			result = new ArrayList();
			boolean bHaveTypeFilter = ( pType != null && pType.length > 0 );
			while( rs.next() ) {
				String id = conn.getDbms().getString( rs, 1 );
				// A type is recognised by the end of the id: an id is kept when it ends with the
				// getIdCode of any listed type. The break adds it only once, even if several codes
				// match.
				if( bHaveTypeFilter ) {
					for( int i = 0; i < pType.length; i++ ) {
						if( id.endsWith( pType[ i ].getIdCode() ) ) {
							result.add( id );
							break;
						}
					}
				} else {
					result.add( id );
				}
			}
		} finally {
			if( rs != null )
				try { rs.close(); } catch( SQLException e ) {}
			if( stmt != null )
				try { stmt.close(); } catch( SQLException e ) {}
			if( conn != null )
				try { conn.closeConnection(); } catch( Exception e ) {}
		}
		return result;
	}


}
