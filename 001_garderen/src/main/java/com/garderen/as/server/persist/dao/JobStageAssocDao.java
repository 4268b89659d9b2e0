/*
 * Stores and queries rows in the vgnAsJobStageAssoc table, which tie a job to named stages. There
 * is one static method per fixed SQL statement. Each call takes its own connection from DaoUtil,
 * prepares its statement and binds its arguments in placeholder order. It then runs the statement
 * and releases the statement and connection in a finally block, so no state is kept between calls.
 * Stage names are read back by job, greatest id first, and job ids by stage, smallest id first.
 */
package com.garderen.as.server.persist.dao;

import com.garderen.cms.server.dao.DaoUtil;
import com.garderen.dbms.DbConnection;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class JobStageAssocDao
{
  /**
   * The table and column names are public so other code can refer to them. The SQL strings below
   * repeat the same literals instead of reading these constants, so a rename has to change both.
   */
  public static final String TABLE_NAME = "vgnAsJobStageAssoc";
  public static final String COL_ID = "id";
  public static final String COL_JOBID = "jobId";
  public static final String COL_STAGENAME = "stageName";
  private static final String SQL_InsertStage = new StringBuffer( "insert into " ).append( "vgnAsJobStageAssoc" ).append( " (" ).append( "id" ).append( ", " ).append( "jobId" ).append( ", " ).append( "stageName" ).append( ") values ( ?, ?, ? )" ).toString();

  /**
   * Sorting by id descending puts the row with the greatest id first, and getLastStageName takes
   * that row as the last stage. "Last" therefore means last in the database's ordering of the id
   * column.
   */
  private static final String SQL_GetLastStageName = new StringBuffer( "select " ).append( "stageName" ).append( " " ).append( "from " ).append( "vgnAsJobStageAssoc" ).append( " where " ).append( "jobId" ).append( " = ?  order by id desc" ).toString();

  /**
   * count(*) always yields exactly one row: zero when the job has no stage of that name, otherwise
   * the number of matching rows.
   */
  private static final String SQL_ExistsByName = new StringBuffer( "select count(*) from vgnAsJobStageAssoc where jobId = ? and stageName = ?" ).toString(  );

  private static final String SQL_RemoveByJobId = new StringBuffer(  ).append( "delete from " ).append( "vgnAsJobStageAssoc" ).append( " where " ).append( "jobId" ).append( " = ?" ).toString(  );
  private static final String SQL_RemoveByJobIdAndStageName = new StringBuffer( "delete from " ).append( "vgnAsJobStageAssoc" ).append( " where " ).append( "jobId" ).append( " = ? and " ).append( "stageName" ).append( " = ?" ).toString(  );

  private static final String SQL_GetJobIdsForStageName = new StringBuffer( "select " ).append( "jobId" ).append( " " ).append( "from " ).append( "vgnAsJobStageAssoc" ).append( " where " ).append( "stageName" ).append( " = ?  order by id asc" ).toString();


  public static void insertStage(String id, String jobId, String stageName) throws SQLException {
    DbConnection conn = null;
    PreparedStatement stmt = null;
    // The connection is obtained before the try, so if this call throws there is nothing to
    // release and the exception propagates.
    conn = DaoUtil.getDbConnection();
    try {
      stmt = conn.getConnection().prepareStatement( SQL_InsertStage );
      int n = 1;
      // n advances after each bind, so placeholders 1, 2 and 3 receive id, jobId and stageName in
      // that order.
      stmt.setString(  n++, id );
      stmt.setString(  n++, jobId );
      stmt.setString(  n++, stageName );
      stmt.executeUpdate(  );
    }
    finally {
      // Close failures are swallowed so a cleanup error never replaces a SQLException thrown by
      // the statement itself. The statement is closed before the connection it came from.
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


  public static String getLastStageName(String jobId) throws SQLException {
    PreparedStatement stmt = null;
    ResultSet rs = null;
    String result = null;
    DbConnection conn = DaoUtil.getDbConnection();
    try {
      stmt = conn.getConnection().prepareStatement( SQL_GetLastStageName );
      int n = 1;
      stmt.setString(  n++, jobId );
      rs = stmt.executeQuery(  );
      // Only the first row is read, which under the descending order is the stage of the row with
      // the greatest id. A job with no rows yields null.
      if( rs.next(  ) ) {
        result = conn.getDbms().getString( rs, 1 );
      }
      else {
        result = null;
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


  public static boolean bExistsByName(String jobId, String name) throws SQLException {
    PreparedStatement stmt = null;
    ResultSet rs = null;
    boolean bExists = true;
    DbConnection conn = DaoUtil.getDbConnection();
    try {
      stmt = conn.getConnection().prepareStatement( SQL_ExistsByName );
      int n = 1;
      stmt.setString(  n++, jobId );
      stmt.setString(  n++, name );
      rs = stmt.executeQuery(  );
      // The count query returns a row even when nothing matches, so the answer comes from the
      // count. Any nonzero count gives true, including duplicates of the same job and name.
      if( !rs.next(  ) ) {
        bExists = false;
      }
      else {
        bExists = ( rs.getInt( 1 ) != 0 );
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
    return bExists;
  }


  public static void removeByJobId(String jobId) throws SQLException {
    DbConnection conn = null;
    PreparedStatement stmt = null;
    conn = DaoUtil.getDbConnection();
    try {
      stmt = conn.getConnection().prepareStatement( SQL_RemoveByJobId );
      int n = 1;
      stmt.setString(  n++, jobId );
      // Deletes every row of the job whatever its stage. A job with no rows leaves the table
      // unchanged and raises nothing.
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


  public static void removeByJobIdAndStageName(String jobId, String stageName) throws SQLException {
    DbConnection conn = null;
    PreparedStatement stmt = null;
    conn = DaoUtil.getDbConnection();
    try {
      stmt = conn.getConnection().prepareStatement( SQL_RemoveByJobIdAndStageName );
      int n = 1;
      stmt.setString( n++, jobId );
      stmt.setString( n++, stageName );
      // Removes only rows matching both the job and the stage name. Every duplicate of that pair
      // is deleted together.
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


  public static ArrayList getJobIdsForStageName(String stageName) throws SQLException {
    PreparedStatement stmt = null;
    ResultSet rs = null;
    ArrayList result = null;
    DbConnection conn = DaoUtil.getDbConnection();
    try {
      stmt = conn.getConnection().prepareStatement( SQL_GetJobIdsForStageName );
      int n = 1;
      stmt.setString(  n++, stageName );
      rs = stmt.executeQuery(  );
      // The list is created before reading, so a stage with no rows returns an empty list rather
      // than null. A job appears once per matching row, in ascending id order.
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
