/*
 * Reads and writes rows of the vgnJob table through static JDBC calls. Each call takes its
 * connection from the given EnvironBase and closes only the statements and result sets it opens,
 * never the connection. A job row is created by insert, moved between states by updateState, and
 * closed by finalizeJob, which also stamps endDate. Single-column lookups fetch the state, name or
 * siteId for an id. Two reporting queries summarize the table: getJobInfo counts jobs per state,
 * parameters and requestor, and getSuspiciousJobInfo keeps jobs older than the age limit in
 * Map_SuspicionFilter for their state.
 */
package com.garderen.cms.server.dao;

import com.garderen.as.client.common.JobState;
import com.garderen.as.config.ConfigUtil;
import com.garderen.cms.client.common.JobInfo;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class JobDao extends JobBase
{
   /**
    * The nine placeholders follow this column order, and insert binds them in exactly that order,
    * so a column added here must be bound at the same position there.
    */
   private static final String SQL_Insert =
     "insert into vgnJob (id, type, state, siteId, name, "
     + "createDate, description, requestor, parameters"
     + ") values ( ?, ?, ?, ?, ?, ?, ?, ?, ? )";

   private static final String SQL_UpdateState =
     "update vgnJob set state = ? where id = ?";

   static final String SQL_GetNameById =
     " select name from vgnJob where id = ?";

   static final String SQL_GetStateById =
     " select state from vgnJob where id = ?";

   private static final String SQL_FinalizeJob =
     "update vgnJob set state = ?, endDate = ? where id = ?";

   static final String SQL_GetSiteIdById =
     " select siteId from vgnJob where id = ?";

   static final String SQL_GetNumEntries =
     "select count(*) from vgnJob";

   /**
    * Groups all jobs by state, parameters and requestor, so each result row carries one
    * combination together with its job count.
    */
   private static final String SQL_JobInfo =
     "select state, parameters, requestor, count(*) from vgnJob "
     + "group by state, parameters, requestor "
     + "order by state, requestor, parameters";

   /**
    * Excludes any state beginning with Wf or Dp. Sorts by the sixth column (the site name from the
    * subquery), then state, then create date; the subquery gives null when no site matches.
    */
   private static final String SQL_SuspiciousJobInfo =
     "select job.id, job.state, job.name, job.requestor, job.createDate, "
     + "(select site.name from vgnAsSite site where site.id = job.siteId) "
     + "from vgnJob job where job.state not like 'Wf%' "
     + "and job.state not like 'Dp%' "
     + " order by 6, 2, 5";

   public static void insert( EnvironBase env, ObjectId jobId, String type,
         String state, String siteId, String name,
         Date createDate, String desc, String requestor, String parameters )
     throws SQLException
   {
      // A missing create date becomes the current time, so the stored row always has a date.
      if( createDate == null )
      {
         createDate = new Date();
      }
      // A null or empty requestor falls back to the value of ConfigUtil.getUser().
      if( requestor == null || requestor.length() == 0 )
      {
         requestor = ConfigUtil.getUser();
      }

      Connection conn = env.getConnection();
      PreparedStatement stmt = null;
      try
      {
         stmt = conn.prepareStatement( SQL_Insert );
         int n = 1;
         // The id is bound through ServerObjectId and the date through the dbms adapter; the
         // counter n keeps every bind position in step with the column list.
         ServerObjectId.setParameter( stmt, n++, jobId );
         stmt.setString( n++, type );
         stmt.setString( n++, state );
         stmt.setString( n++, siteId );
         stmt.setString( n++, name );
         env.getDbms().setDate( stmt, n++, createDate );
         stmt.setString( n++, desc );
         stmt.setString( n++, requestor );
         stmt.setString( n++, parameters );

         stmt.executeUpdate();
      }
      finally
      {
         // A failure to close is swallowed so that it cannot replace an exception thrown by the
         // insert itself.
         if( stmt != null )
         {
            try { stmt.close(); } catch( SQLException ignore ) {}
         }
      }
   }

   /**
    * Sets a new state on one job and returns true only when exactly one row changed. An unknown id
    * gives false rather than an exception.
    */
   public static boolean updateState( EnvironBase env, ObjectId jobId,
                                      String newState )
     throws SQLException
   {
      Connection conn = env.getConnection();
      PreparedStatement stmt = null;
      int result = 0;

      try
      {
         stmt = conn.prepareStatement( SQL_UpdateState );
         int n = 1;
         stmt.setString( n++, newState );
         ServerObjectId.setParameter( stmt, n++, jobId );

         result = stmt.executeUpdate();
      }
      finally
      {
         if( stmt != null )
         {
            try { stmt.close(); } catch( SQLException ignore ) {}
         }
      }
      return (result == 1 );
   }

   /**
    * Works like updateState but also writes endDate as the current time; it returns true only when
    * exactly one row was updated.
    */
   public static boolean finalizeJob( EnvironBase env, ObjectId jobId,
                                      String finalState )
      throws SQLException
   {
      Connection conn = env.getConnection();
      PreparedStatement stmt = null;
      int result = 0;

      try
      {
         stmt = conn.prepareStatement( SQL_FinalizeJob );
         int n = 1;
         stmt.setString( n++, finalState );
         env.getDbms().setDate( stmt, n++, new Date() );
         ServerObjectId.setParameter( stmt, n++, jobId );
         result = stmt.executeUpdate();
      }
      finally
      {
         if( stmt != null )
         {
            try { stmt.close(); } catch( SQLException ignore ) {}
         }
      }
      return (result == 1 );
   }

   /**
    * Returns the state of the first matching row, or null when no job has that id.
    */
   public static String getStateById( EnvironBase env, ObjectId jobId )
     throws SQLException
   {
      Connection conn = env.getConnection();
      PreparedStatement stmt = null;
      ResultSet rs = null;
      String result = null;
      try
      {
         stmt = conn.prepareStatement( SQL_GetStateById );
         int n = 1;
         ServerObjectId.setParameter( stmt, n++, jobId );
         rs = stmt.executeQuery();

         if( rs.next() )
         {
            result = env.getDbms().getString( rs, 1 );
         }
      }
      finally
      {
         if( rs != null )
         {
            try { rs.close(); } catch( SQLException ignore ) {}
         }
         if( stmt != null )
         {
            try { stmt.close(); } catch( SQLException ignore ) {}
         }
      }
      return result;
   }

   /**
    * Uses the same lookup pattern as getStateById but reads the name column; it returns null when
    * the id is absent.
    */
   public static String getNameById( EnvironBase env, ObjectId jobId )
      throws SQLException
   {
      Connection conn = env.getConnection();
      PreparedStatement stmt = null;
      ResultSet rs = null;
      String result = null;
      try
      {
         stmt = conn.prepareStatement( SQL_GetNameById );
         int n = 1;
         ServerObjectId.setParameter( stmt, n++, jobId );
         rs = stmt.executeQuery();

         if( rs.next() )
         {
            result = env.getDbms().getString( rs, 1 );
         }
      }
      finally
      {
         if( rs != null )
         {
            try { rs.close(); } catch( SQLException ignore ) {}
         }
         if( stmt != null )
         {
            try { stmt.close(); } catch( SQLException ignore ) {}
         }
      }
      return result;
   }

   /**
    * Uses the same pattern again, for siteId.
    */
   public static String getSiteIdById( EnvironBase env, ObjectId jobId )
      throws SQLException
   {
      Connection conn = env.getConnection();
      PreparedStatement stmt = null;
      ResultSet rs = null;
      String result = null;
      try
      {
         stmt = conn.prepareStatement( SQL_GetSiteIdById );
         int n = 1;
         ServerObjectId.setParameter( stmt, n++, jobId );
         rs = stmt.executeQuery();

         if( rs.next() )
         {
            result = env.getDbms().getString( rs, 1 );
         }
      }
      finally
      {
         if( rs != null )
         {
            try { rs.close(); } catch( SQLException ignore ) {}
         }
         if( stmt != null )
         {
            try { stmt.close(); } catch( SQLException ignore ) {}
         }
      }
      return result;
   }

   /**
    * Counts every row in vgnJob; the zero default covers a result set that returns no row.
    */
   public static int getNumEntries( EnvironBase env)
      throws SQLException
   {
      Connection conn = env.getConnection();
      PreparedStatement stmt = null;
      ResultSet rs = null;
      try
      {
         stmt = conn.prepareStatement( SQL_GetNumEntries );
         rs = stmt.executeQuery();

         int count = 0;
         if( rs.next() )
         {
            count = rs.getInt( 1 );
         }
         return count;
      }
      finally
      {
         if( rs != null )
         {
            try { rs.close(); } catch( SQLException ignore ) {}
         }
         if( stmt != null )
         {
            try { stmt.close(); } catch( SQLException ignore ) {}
         }
      }
   }

   /**
    * Builds one JobInfo per group and fills only state, parameters, requestor and count. For
    * example, three jobs sharing all three values become one entry with count 3. An empty table
    * gives an empty array, not null.
    */
   public static JobInfo[] getJobInfo( EnvironBase env )
      throws SQLException
   {
      PreparedStatement stmt = null;
      ResultSet rs = null;
      Connection conn = env.getConnection();

      ArrayList results = new ArrayList();
      try
      {
         stmt = conn.prepareStatement( SQL_JobInfo );
         rs = stmt.executeQuery();
         while( rs.next() )
         {
            JobInfo row = new JobInfo();
            int n = 1;
            row.setState( rs.getString( n++ ) );
            row.setParameters( rs.getString( n++ ) );
            row.setRequestor( rs.getString( n++ ) );
            row.setCount( rs.getInt( n++ ) );
            results.add( row );
         }
      }
      finally
      {
         if( rs != null )
         {
            try { rs.close(); } catch( SQLException ignore ) {}
         }
         if( stmt != null )
         {
            try { stmt.close(); } catch( SQLException ignore ) {}
         }
      }
      return (JobInfo[])results.toArray( new JobInfo[ results.size() ] );
   }

   // ---- age threshold per job state, beyond which a job is suspicious
   private static final HashMap Map_SuspicionFilter;
   /**
    * Limits are milliseconds of age since createDate. A state with no entry here is never reported
    * by getSuspiciousJobInfo, even when the query returns it.
    */
   static
   {
      Map_SuspicionFilter = new HashMap();
      Map_SuspicionFilter.put( JobState.INITIALIZED,
                               new Long( 300000 ) ); // 5 minutes
      // 24*60*60*1000 is 86,400,000 and fits in an int, so the product does not overflow before it
      // is widened to a long.
      Map_SuspicionFilter.put( JobState.INPROCESS,
                               new Long( 24*60*60*1000 ) ); // 1 day
      Map_SuspicionFilter.put( JobState.INVALID,
                               new Long( 60*60*1000 ) ); // 1 hour
      Map_SuspicionFilter.put( JobState.OPEN,
                               new Long( 300000 ) ); // 5 minutes
   }

   public static JobInfo[] getSuspiciousJobInfo( EnvironBase env )
      throws SQLException
   {
      PreparedStatement stmt = null;
      ResultSet rs = null;
      ArrayList results = new ArrayList();

      Connection conn = env.getConnection();
      try
      {
         // One timestamp is taken before the loop so that every row is aged against the same
         // instant.
         Date now = new Date();

         stmt = conn.prepareStatement( SQL_SuspiciousJobInfo );
         rs = stmt.executeQuery();
         while( rs.next() )
         {
            JobInfo row = new JobInfo();
            int n = 1;
            row.setId( ServerObjectId.fromResultSet( rs, n++ ) );
            row.setState(      rs.getString( n++ ) );
            row.setName(       rs.getString( n++ ) );
            row.setRequestor(  rs.getString( n++ ) );
            row.setCreateDate( rs.getTimestamp( n++ ) );
            row.setSiteName(   rs.getString( n++ ) );

            // Converts the state string to a JobState so that it can serve as the key into the
            // threshold map.
            JobState state = JobState.getInstance( row.getState() );
            if ( Map_SuspicionFilter.containsKey( state ) )
            {
               Long threshold = (Long)Map_SuspicionFilter.get( state );
               Date then = row.getCreateDate();
               // A null create date counts as suspicious. Otherwise the age must strictly exceed
               // the limit: an INITIALIZED job created 360,000 ms ago passes the 300,000 ms limit
               // and is kept, while one exactly 300,000 ms old is not.
               if ( then == null ||
                    ( now.getTime() - then.getTime() > threshold.longValue() ) )
               {
                  results.add( row );
               }
            }
         }
      }
      finally
      {
         if( rs != null )
         {
            try { rs.close(); } catch( SQLException ignore ) {}
         }
         if( stmt != null )
         {
            try { stmt.close(); } catch( SQLException ignore ) {}
         }
      }
      // Results keep the query's order by site name, state and create date, because the filter
      // only drops rows.
      return (JobInfo[])results.toArray( new JobInfo[ results.size() ] );
   }

}
