/*
 * Deletes every vgnJobItemStage row belonging to one job, using a connection from DaoUtil that is
 * released before returning.
 */
package com.garderen.as.server.persist.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.DbConnection;

import java.sql.PreparedStatement;
import java.sql.SQLException;

public class JobItemStageDao {


	
	public static final String TABLE_NAME 			= "vgnJobItemStage";
	public static final String COL_JOBID 			= "jobId";
	public static final String COL_ITEMID 			= "itemId";
	public static final String COL_SNAPID 			= "snapId";
	public static final String COL_STAGEID 			= "stageId";
	public static final String COL_PREVSNAPID		= "prevSnapId";
	public static final String COL_ITEMORDER 		= "itemOrder";
	
	/**
	 * Single placeholder bound to the job id.
	 */
	private static final String SQL_RemoveByJobId = "delete from " + TABLE_NAME + " where " + COL_JOBID + " = ?";

	

	


	/**
	 * @param jobId
	 * @throws SQLException
	 */
	public static void removeByJobId ( ObjectId jobId ) throws SQLException {
	    // The statement and then the connection are closed in finally, even when the delete fails;
	    // a job with no rows deletes nothing and raises no error.
	    DbConnection conn = DaoUtil.getDbConnection ();
	    PreparedStatement stmt = null;
	    
	    try {
	      stmt = conn.getConnection().prepareStatement( SQL_RemoveByJobId );
	      int n = 1;
	      AsServerObjectId.setParameter (stmt, n++, jobId);
	      stmt.executeUpdate();            
	    } 
	    finally {
	      if (stmt != null) {
	        stmt.close ();
	      }
	      conn.closeConnection ();
	    }
	}		
	
	
}
