/*
 * Runs SQL against the vgnAsMoMetaData table: filters content ids by approval status, reads the
 * status or object type of one id, lists distinct object types on a channel, and updates a status.
 * Each read method takes its own connection from DaoUtil and closes result set, statement and
 * connection in finally. updateStatus instead uses a Connection the caller passes in and leaves it
 * open, so the caller owns it and any transaction around it.
 */
package com.garderen.as.server.persist.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.DbConnection;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * The column list for this table: contentMgmtId, name, status, isModified, objectTypeId, logicalPath, modCount, 
 * publishDate, unpublishDate
 */

public class MoMetaDao {
	
	public static final String TABLE_NAME 			= "vgnAsMoMetaData";
	public static final String COL_CONTENTMGMTID	= "contentMgmtId";
	public static final String COL_NAME				= "name";
	public static final String COL_STATUS			= "status";
	public static final String COL_ISMODIFIED 		= "isModified";
	public static final String COL_OBJECTTYPEID 	= "objectTypeId";
	public static final String COL_LOGICALPATH 		= "logicalPath";
	public static final String COL_MODCOUNT 		= "modCount";
	public static final String COL_PUBLISHDATE 		= "publishDate";
	public static final String COL_UNPUBLISHDATE 	= "unpublishDate";
	
	/**
	 * Ends with "in " so filterUnapproved can append one placeholder per id; a null status counts
	 * as not approved.
	 */
	private static final String SQL_FilterUnapproved = "select " + COL_CONTENTMGMTID + " from " +
			TABLE_NAME + " where (" + COL_STATUS + " != ? or " + COL_STATUS + " is null) and contentMgmtId in ";

	/**
	 * Package-visible, unlike the other statements here.
	 */
	static final String SQL_GetApprovalStatus = "select " + COL_STATUS + " from " + 
		TABLE_NAME + " where " + COL_CONTENTMGMTID + " = ?";

	private static final String SQL_GetTypeForContentId ="select " + MoMetaDao.COL_OBJECTTYPEID + " from " +
		MoMetaDao.TABLE_NAME + " where " + MoMetaDao.COL_CONTENTMGMTID + " = ?";
	
	/**
	 * Keeps only items that appear in vgnAsMoMap, are associated with the given channel in
	 * vgnAsChannelFileAssociation and whose object type has a row in vgnAsContentType; items
	 * failing any join are left out.
	 */
	private static final String SQL_SelectDistinctObjectTypeIdForChannel =
			"select distinct " + MoMetaDao.COL_OBJECTTYPEID +
			" from vgnAsMoMap" +
			" , " + MoMetaDao.TABLE_NAME + 
			" , vgnAsChannelFileAssociation" +
			" , vgnAsContentType" +
			" where " +
			"vgnAsMoMap.recordId = " +
			MoMetaDao.TABLE_NAME + "." + MoMetaDao.COL_CONTENTMGMTID + 
			" and " +
			"vgnAsMoMap.recordId = " +
			"vgnAsChannelFileAssociation.vcmObjectId" + 
			" and " +
			MoMetaDao.TABLE_NAME + "." + MoMetaDao.COL_OBJECTTYPEID + " = " +
			"vgnAsContentType." + "id" +
			" and " +
			"vgnAsChannelFileAssociation.channelId = " +
			"?";

	
	private static final String SQL_UpdateStatus = "update " + MoMetaDao.TABLE_NAME + " set " +
		MoMetaDao.COL_STATUS + " = ?" + " where " + MoMetaDao.COL_CONTENTMGMTID +
		" = ?";

	
	/**
	 * Returns the string ids, among oids, whose status differs from approvedKeyword or is null.
	 * Every element of oids must be an ObjectId.
	 */
	public static ArrayList filterUnapproved( String approvedKeyword, List oids ) throws SQLException {
		
		// An empty list returns at once without a database call, which also avoids building an "in
		// ()" clause.
		if ( oids.isEmpty() ) {
			return new ArrayList();
		}
		DbConnection conn = DaoUtil.getDbConnection();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		ArrayList result = null;
		
		// For three ids the statement ends with "in (?,?,?)", so the commas go only between
		// placeholders.
		StringBuffer sb = new StringBuffer( SQL_FilterUnapproved );
		sb.append("(");
		for (int i = 0; i < oids.size(); i++) {
			if (i > 0) 
				sb.append( "," );
			sb.append( "?" );
		}
		sb.append(")");
		
		try {
			stmt = conn.getConnection().prepareStatement( sb.toString() );
			int n = 1;
			// Parameter 1 is the keyword; the ids follow at 2 to oids.size() + 1, matching the
			// order of the placeholders built above.
			stmt.setString( n++, approvedKeyword );
			for (int i = 0; i < oids.size(); i++) {
				stmt.setString( n++, ((ObjectId)oids.get(i)).toString());
			}
			rs = stmt.executeQuery();
			
			result = new ArrayList();
			while ( rs.next() ) {
				result.add( conn.getDbms().getString(rs, 1) );
			}
		}
		finally {
			if ( rs != null ) {
				rs.close ();
			}
			if ( stmt != null ) {
				stmt.close ();
			}
			conn.closeConnection ();
		}
		
		return result;
	}

	
	/**
	 * Returns the status of the first matching row, or null when no row exists or the column holds
	 * null.
	 */
	public static String getApprovalStatus( ObjectId ciId ) throws SQLException {
	    DbConnection conn = DaoUtil.getDbConnection();
	    PreparedStatement stmt = null;
	    ResultSet rs = null;
	    String result = null;
	    
	    try {
	      stmt = conn.getConnection().prepareStatement(SQL_GetApprovalStatus);
	      AsServerObjectId.setParameter( stmt, 1, ciId );
	      rs = stmt.executeQuery();
	      if (rs.next()) {
	        result = conn.getDbms().getString(rs, 1);
	      }
	    }
	    finally {
	      if (rs != null) {
	        rs.close();
	      }
	      if (stmt != null) {
	        stmt.close();
	      }
	      conn.closeConnection();
	    }
	    return result;	  
	}
	
	/**
	 * Returns the object type id of the first matching row, or null when there is none.
	 */
	public static String getTypeForContentId (String cId) throws SQLException {
			    DbConnection conn = DaoUtil.getDbConnection ();
			    PreparedStatement stmt = null;
			    ResultSet rs = null;
			    String result = null;
			    
			    try {
			      stmt = conn.getConnection().prepareStatement(SQL_GetTypeForContentId);
			      int n = 1;
			      stmt.setString (n++, cId);
			      // Reset so the single selected column is read at index 1.
			      n = 1;
			      rs = stmt.executeQuery();   		      
			      if (rs.next()) {
			        result = conn.getDbms().getString(rs, n);            
			      }      
			    } 
			    finally {
			      if (rs != null) {
			        rs.close ();
			      }
			      if (stmt != null) {
			        stmt.close ();
			      }
			      conn.closeConnection ();
			    }
			    
			    return result;
	}

	
	/**
	 * @param cId
	 * @return a list of strings
	 * @throws SQLException
	 */
	public static ArrayList getDistinctObjectTypeIdsForChannel (String cId) throws SQLException {

		// Always returns a list, empty when the channel has no matching items.
		DbConnection conn = DaoUtil.getDbConnection ();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		ArrayList result = null;

		try {
			stmt = conn.getConnection().prepareStatement( SQL_SelectDistinctObjectTypeIdForChannel );
			int n = 1;			
			stmt.setString( n++, cId );
			rs = stmt.executeQuery();
			result = new ArrayList();
			while ( rs.next() ) {
				result.add( conn.getDbms().getString(rs, 1) );				
			}
		}
		finally {
			// Close errors are swallowed separately so the connection is still released.
			try {
				if ( rs != null ) {
					rs.close ();
				}
			}
			catch ( Exception e ) {}
			try {
				if ( stmt != null ) {
					stmt.close ();
				}
			}
			catch ( Exception e ) {}
			
			conn.closeConnection ();
		}		
		
		return result;  		
	}

	/**
	 * Uses the caller's connection and closes only the statement; an id with no row updates
	 * nothing and raises no error.
	 */
	public static void updateStatus(  final Connection conn, String cId, String status ) throws SQLException {
		PreparedStatement stmt = null;		
		try {
			stmt = conn.prepareStatement( SQL_UpdateStatus );
			int n = 1;
			stmt.setString( n++, status );
			stmt.setString( n++, cId );
			stmt.executeUpdate ();
		}
		finally {
			if ( stmt != null ) {
				stmt.close ();
			}
		}
	}
}
