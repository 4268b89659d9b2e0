/*
 * Removes and lists rows of the vgnJobStageVisited table, which relates jobs to stage ids, with
 * one static method per fixed SQL statement. Each call takes its own connection from DaoUtil and
 * closes its statement and connection in finally. The job id is bound through
 * AsServerObjectId.setParameter and the stage id as a plain string. Job ids are read back ordered
 * by jobOrder.
 */
package com.garderen.as.server.persist.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.dao.DaoUtil;
import com.garderen.dbms.DbConnection;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class JobStageVisitedDao
{
  public static final String TABLE_NAME = "vgnJobStageVisited";
  public static final String COL_JOBORDER = "jobOrder";
  public static final String COL_JOBID = "jobId";
  public static final String COL_STAGEID = "stageId";
  public static final String COL_PLANNED = "planned";
  private static final String SQL_RemoveByJobId = new StringBuffer(  ).append( "delete from " ).append( "vgnJobStageVisited" ).append( " where " ).append( "jobId" ).append( " = ?" ).toString(  );
  private static final String SQL_RemoveByJobIdAndStageId = new StringBuffer( "delete from " ).append( "vgnJobStageVisited" ).append( " where " ).append( "jobId" ).append( " = ? and " ).append( "stageId" ).append( " = ?" ).toString(  );

  /**
   * Ordering by jobOrder ascending sets the position of each job in the list that
   * getJobIdsForStageId returns.
   */
  private static final String SQL_GetJobIdsForStageId = new StringBuffer( "select " ).append( "jobId" ).append( " " ).append( "from " ).append( "vgnJobStageVisited" ).append( " where " ).append( "stageId" ).append( " = ?  order by jobOrder asc" ).toString();


  public static void removeByJobId(ObjectId jobId) throws SQLException {
    DbConnection conn = null;
    PreparedStatement stmt = null;
    conn = DaoUtil.getDbConnection();
    try {
      stmt = conn.getConnection().prepareStatement( SQL_RemoveByJobId );
      int n = 1;
      // The job id is an ObjectId, so it is bound through the AsServerObjectId helper rather than
      // setString. This is the same helper MultiIdQuery.set uses for ObjectId values.
      AsServerObjectId.setParameter( stmt, n++, jobId );
      stmt.executeUpdate(  );
    }
    finally {
      if( stmt != null ) {
        try {
          stmt.close(  );
        } catch( SQLException ignore ) {}
      }
      if( conn != null ) {
        try {
          conn.closeConnection(  );
        } catch( Exception ignore ) {}
      }
    }
  }


  public static void removeByJobIdAndStageId(ObjectId jobId, String stageId) throws SQLException {
    DbConnection conn = null;
    PreparedStatement stmt = null;
    conn = DaoUtil.getDbConnection();
    try {
      stmt = conn.getConnection().prepareStatement( SQL_RemoveByJobIdAndStageId );
      int n = 1;
      AsServerObjectId.setParameter( stmt, n++, jobId );
      // The stage is identified by its id as a plain string here, unlike JobStageAssocDao, which
      // matches on the stage name.
      stmt.setString( n++, stageId );
      stmt.executeUpdate(  );
    }
    finally {
      if( stmt != null ) {
        try {
          stmt.close(  );
        } catch( SQLException ignore ) {}
      }
      if( conn != null ) {
        try {
          conn.closeConnection(  );
        } catch( Exception ignore ) {}
      }
    }
  }


  public static ArrayList getJobIdsForStageId(String stageId) throws SQLException {
    PreparedStatement stmt = null;
    ResultSet rs = null;
    ArrayList result = null;
    DbConnection conn = DaoUtil.getDbConnection();
    try {
      stmt = conn.getConnection().prepareStatement( SQL_GetJobIdsForStageId );
      int n = 1;
      stmt.setString(  n++, stageId );
      rs = stmt.executeQuery(  );
      // The list is created before the loop, so an unknown stage id gives an empty list. Entries
      // are the raw jobId column values read through the Dbms getString helper, not ObjectId
      // instances, one per matching row.
      result = new ArrayList();
      while( rs.next(  ) ) {
        result.add( conn.getDbms().getString( rs, 1 ) );
      }
    }
    finally {
      if( rs != null ) {
        try {
          rs.close(  );
        } catch( SQLException ignore ) {}
      }
      if( stmt != null ) {
        try {
          stmt.close(  );
        } catch( SQLException ignore ) {}
      }
      if( conn != null ) {
        try {
          conn.closeConnection(  );
        } catch( Exception ignore ) {}
      }
    }
    return result;
  }
}
