/*
 * Maps rows of the vgnJobEngineFailure table to and from JobEngineFailureRow objects through JDBC,
 * with one static method per operation. Methods that run SQL take their connection from the
 * EnvironBase and ask env.getDbms() for the vendor-specific parts: column types, date and blob
 * handling, and lock clauses. Rows are keyed by the pair jobId and epId. Reads fill a row through
 * its setters and then call clean(), which lets updateByPrimaryKey later send only the columns
 * changed after loading. install has to run before the other database methods, because it creates
 * the table and its index.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class JobEngineFailureBase
{
  /**
   * Every statement uses this fixed name. The column names are also written out literally inside
   * the SQL strings, so renaming a constant does not rename the column in the queries.
   */
  public static final String TABLE_NAME = "vgnJobEngineFailure";

  public static final String COL_JOBID = "jobId";
  public static final String COL_EPID = "epId";
  public static final String COL_FAILUREDATE = "failureDate";
  public static final String COL_REASON = "reason";
  public static final String COL_CAUSE = "cause";
  public static final String COL_ITEM = "item";

  // ----------------------------------------------------------------------
  // CREATE TABLE
  // ----------------------------------------------------------------------

  /** Creates this table in the database. Call this at install-time. */
  public static void install( EnvironBase env )
    throws SQLException
  {
    PreparedStatement stmt = null;

    try
    {
      // The connection belongs to the environment and is not closed here; only the statements are.
      Connection conn = env.getConnection();
      // jobId, epId and item are 40-character id columns. Reason and item may be null, while cause
      // is a required blob, so insert has to supply a cause value.
      stmt = conn.prepareStatement(
          "create table " + TABLE_NAME + " ("
          + COL_JOBID + " " + env.getDbms().getCharType(40) + " not null" + ", "
          + COL_EPID + " " + env.getDbms().getCharType(40) + " not null" + ", "
          + COL_FAILUREDATE + " " + env.getDbms().getDateType() + " not null" + ", "
          + COL_REASON + " " + env.getDbms().getStringType(255) + " " + env.getDbms().nullable() + ", "
          + COL_CAUSE + " " + env.getDbms().getBlobType() + " not null" + ", "
          + COL_ITEM + " " + env.getDbms().getCharType(40) + " " + env.getDbms().nullable()
          + ")"
           );

      // Runs first because the index and volatile statements below refer to the table by name.
      stmt.executeUpdate();

      // Each statement is closed and the variable set to null before the next one is prepared.
      // That way the finally block only closes a statement that was still open when an exception
      // broke the sequence.
      try { if( stmt != null ) { stmt.close(); } }
      catch( SQLException ignore ) {}
      stmt = null;

      String[] columns = {
        COL_JOBID, COL_EPID
      };

      // Indexes the jobId and epId columns together, the pair that the by-key queries filter on.
      String indexSQL = env.getDbms().getIndexSQL("vgnJobEngFailIdx", TABLE_NAME, columns, false, false);
      stmt = conn.prepareStatement(indexSQL);
      stmt.executeUpdate();

      try { if( stmt != null ) { stmt.close(); } }
      catch( SQLException ignore ) {}
      stmt = null;

      // The dbms can return an extra statement that marks the table volatile. An empty string
      // means there is none, and then nothing more runs.
      String volstr = env.getDbms().getVolatile( TABLE_NAME );

      if( volstr.length() > 0 )
      {
        stmt = conn.prepareStatement(
            volstr );
        stmt.executeUpdate();

        try { if( stmt != null ) { stmt.close(); } }
        catch( SQLException ignore ) {}
        stmt = null;
      }
    }
    catch( java.sql.SQLException ex )
    {
      throw ex;
    }
    finally
    {
      try { if( stmt != null ) { stmt.close(); } }
      catch( SQLException ignore ) {}
    }
  }

  /** Drops this table in the database. Call this at uninstall time. */
  public static void uninstall( EnvironBase env )
  {
    // Unlike install, any SQL error here is printed and swallowed, so uninstall returns normally
    // even when the drop fails.
    PreparedStatement stmt = null;

    try
    {
      Connection conn = env.getConnection();
      stmt = conn.prepareStatement(
          "drop table " + TABLE_NAME
           );

      stmt.executeUpdate();
    }
    catch( java.sql.SQLException ex )
    {
      ex.printStackTrace();
    }
    finally
    {
      try { if( stmt != null ) { stmt.close(); } }
      catch( SQLException ignore ) {}
    }
  }

  /**
   * Both overloads return the same constant whatever the argument, so neither the flag nor the
   * environment changes which table is used.
   */
  public static String getTableName( boolean isSnapshot )
  {
    return TABLE_NAME;
  }

  public static String getTableName( EnvironBase env )
    throws SQLException
  {
    return TABLE_NAME;
  }

  // ----------------------------------------------------------------------
  // INSERT
  // ----------------------------------------------------------------------

  public static void insert( EnvironBase env, JobEngineFailureRow row )
    throws SQLException
  {
    // Check to see if this row is special without converting it unless
    // we have to.
    boolean special_Cause = env.getDbms().isBlobSpecial( row.getCause() );

    // When the dbms reports the cause value as special, the insert puts the dbms blob initializer
    // where the cause placeholder would go. The bytes are then written in a second step after the
    // insert.
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;

    try
    {
      stmt = conn.prepareStatement(
          "insert into " + getTableName( env ) + " "
          + "(jobId, epId, failureDate, reason, cause, item) "
          + "values (?, ?, ?, ?, "
          + ( special_Cause ? env.getDbms().getBlobInitializer() : "?" )
          + ", ?)" );
      int n = 1;
      ServerObjectId.setParameter( stmt, n++, row.getJobId() );
      ServerObjectId.setParameter( stmt, n++, row.getEpId() );
      env.getDbms().setDate( stmt, n++, row.getFailureDate() );
      stmt.setString( n++, row.getReason() );
      // Skipping this bind in the special case keeps n in line with the shorter placeholder list.
      // With six placeholders item is parameter 6; with the initializer in place it becomes
      // parameter 5.
      if( ! special_Cause )
      {
        stmt.setObject( n++, row.getCause() );
      }
      ServerObjectId.setParameter( stmt, n++, row.getItem() );
      stmt.executeUpdate();
    }
    finally
    {
      try { if( stmt != null ) { stmt.close(); } }
      catch( SQLException ignore ) {}
    }

    // If it's special, write it out now.

    if( special_Cause )
    {
      // The blob is written only after the insert has run and its statement is closed. The new row
      // is found by the string forms of jobId and epId, so both ids must be non-null here.
      Object params[] = new Object[ 2 ];
      params[ 0 ] = row.getJobId().toString();
      params[ 1 ] = row.getEpId().toString();
      env.getDbms().updateBlobColumn( conn,
          TABLE_NAME,
          "cause",
          "where " + "jobId = ? AND epId = ?",
          params,
          row.getCause() );
    }
  }

  // ----------------------------------------------------------------------
  // UPDATE
  // ----------------------------------------------------------------------

  public static void updateByPrimaryKey( EnvironBase env, JobEngineFailureRow row )
    throws SQLException
  {
    // With nothing modified, the set clause would be empty and the SQL invalid, so the method
    // returns without doing anything. An untouched row loaded by a find method is skipped this
    // way.
    if( ! row.modified() )
    {
      return;
    }

    // Check to see if this row is special without converting it unless
    // we have to.
    boolean special_Cause = false;
    // Checked only when cause was assigned, so the dbms test runs only when there is a new value
    // to write.
    if( row.modCause() )
    {
      special_Cause = env.getDbms().isBlobSpecial( row.getCause() );
    }

    // Build the set clause based on whatever has changed.

    Connection conn = env.getConnection();
    StringBuffer buf = new StringBuffer();
    // sep is empty before the first assignment and a comma after it. Example: with only reason and
    // item modified, the text becomes update vgnJobEngineFailure set reason = ?,item = ? where
    // jobId = ? AND epId = ?, and the parameters are 1 reason, 2 item, 3 jobId, 4 epId.
    String sep = "";
    buf.append( "update " + getTableName( env ) + " set " );

    if( row.modFailureDate() )
    {
      buf.append( sep + "failureDate = ?" );
      sep = ",";
    }

    if( row.modReason() )
    {
      buf.append( sep + "reason = ?" );
      sep = ",";
    }

    // If the column is special, we'll update it in-place after this
    // update statement has executed.

    if( row.modCause() )
    {
      buf.append( sep + "cause = "
          + ( special_Cause ? env.getDbms().getBlobInitializer() : "?" ) );
      sep = ",";
    }

    if( row.modItem() )
    {
      buf.append( sep + "item = ?" );
      sep = ",";
    }
    buf.append( " where " + "jobId = ? AND epId = ?" );

    PreparedStatement stmt = null;

    try
    {
      // Binding must follow the same order and the same conditions as the appends above, or values
      // land in the wrong columns; the key values always come last.
      stmt = conn.prepareStatement( buf.toString() );
      int n = 1;
      if( row.modFailureDate() )
      {
        env.getDbms().setDate( stmt, n++, row.getFailureDate() );
      }
      if( row.modReason() )
      {
        stmt.setString( n++, row.getReason() );
      }
      // If the column is special, we'll update it in-place rather than
      // doing it in this query.
      if( row.modCause() )
      {
        // No bind for a special cause, which matches the initializer written into the SQL instead
        // of a placeholder.
        if( ! special_Cause )
        {
          stmt.setObject( n++, row.getCause() );
        }
      }
      if( row.modItem() )
      {
        ServerObjectId.setParameter( stmt, n++, row.getItem() );
      }
    // jobId and epId never appear in the set clause, so this method cannot change a row's key.
    // These two binds fill the where clause with the row's current ids.
    ServerObjectId.setParameter( stmt, n++, row.getJobId() );
    ServerObjectId.setParameter( stmt, n++, row.getEpId() );
      stmt.executeUpdate();
    }
    finally
    {
      try { if( stmt != null ) { stmt.close(); } }
      catch( SQLException ignore ) {}
    }

    // If it's special, write it out now.

    if( row.modCause() )
    {
      // As in insert, the special blob is written by a second call after the update has run, keyed
      // by the row's jobId and epId.
      if( special_Cause )
      {
      Object params[] = new Object[ 2 ];
      params[ 0 ] = row.getJobId().toString();
      params[ 1 ] = row.getEpId().toString();
      env.getDbms().updateBlobColumn( conn,
                                      TABLE_NAME,
                                      "cause",
                                      "where " + "jobId = ? AND epId = ?",
                                      params,
                                      row.getCause() );
      }
    }
  }

  // ----------------------------------------------------------------------
  // DELETE
  // ----------------------------------------------------------------------

  public static void removeByPrimaryKey(
      EnvironBase env,
      ObjectId argJobId, ObjectId argEpId )
    throws SQLException
  {
    // No commit or rollback happens in any method here, so transaction control stays with whoever
    // owns the environment's connection.
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;

    try
    {
      // Deletes whatever matches the pair; when nothing matches, no error results.
      stmt = conn.prepareStatement(
          "delete from " + getTableName( env ) + " "
          + "where jobId = ? AND epId = ?" );
      int n = 1;
    ServerObjectId.setParameter( stmt, n++, argJobId );
    ServerObjectId.setParameter( stmt, n++, argEpId );
      stmt.executeUpdate();
    }
    finally
    {
      try { if( stmt != null ) { stmt.close(); } }
      catch( SQLException ignore ) {}
    }
  }

  // ----------------------------------------------------------------------
  // EXISTS
  // ----------------------------------------------------------------------

  public static boolean existsByPrimaryKey(
      EnvironBase env,
      ObjectId argJobId, ObjectId argEpId )
    throws SQLException
  {
    boolean result = false;
    Connection conn = env.getConnection();
    // The statement is prepared outside the try, so if preparing it fails there is nothing to
    // close; the find methods use the same pattern.
    PreparedStatement stmt = conn.prepareStatement(
        "select count(*) from " + getTableName( env ) + " "
        + "where jobId = ? AND epId = ?" );
    ResultSet rs = null;
    try
    {
      int n = 1;
      ServerObjectId.setParameter( stmt, n++, argJobId );
      ServerObjectId.setParameter( stmt, n++, argEpId );
      rs = stmt.executeQuery();
      if( rs.next() )
      {
        // count(*) returns one row whenever the query runs, and a count above zero means the pair
        // exists.
        result = ( rs.getInt( 1 ) != 0 );
      }
    }
    finally
    {
      if( rs != null )
      {
        try { rs.close(); }
        catch( SQLException ignore ) {}
      }
      try { if( stmt != null ) { stmt.close(); } }
      catch( SQLException ignore ) {}
    }
    return result;
  }

  // ----------------------------------------------------------------------
  // FIND_BY_PRIMARY_KEY
  // ----------------------------------------------------------------------

  public static boolean findByPrimaryKey(
      EnvironBase env, JobEngineFailureRow row,
      ObjectId argJobId, ObjectId argEpId )
    throws SQLException
  {
    Connection conn = env.getConnection();

    // The six columns are named in a fixed order so that the positional reads below line up with
    // them.
    PreparedStatement stmt = conn.prepareStatement(
      "select "
      + "jobId, epId, failureDate, reason, cause, item"
      + " from " + getTableName( env ) + " "
      + "where jobId = ? AND epId = ?" );

    ResultSet rs = null;
    try
    {
      int n = 1;
      ServerObjectId.setParameter( stmt, n++, argJobId );
      ServerObjectId.setParameter( stmt, n++, argEpId );

      rs = stmt.executeQuery();
      // Returning false leaves the passed row untouched, so a caller that reuses a row object must
      // check the result before reading it.
      if( ! rs.next() )
      {
        return false;
      }

      // Column positions follow the select list: 1 jobId, 2 epId, 3 failureDate, 4 reason, 5
      // cause, 6 item. Only the first matching row is read.
      n = 1;
      row.setJobId( ServerObjectId.fromResultSet( rs, n++ ) );
      row.setEpId( ServerObjectId.fromResultSet( rs, n++ ) );
      row.setFailureDate( env.getDbms().getDate( rs, n++ ) );
      row.setReason( env.getDbms().getString( rs, n++ ) );
      row.setCause( env.getDbms().getBlobParameter( rs, n++ ) );
      row.setItem( ServerObjectId.fromResultSet( rs, n++ ) );

      // The setters above raise every modified flag. Clearing them makes the loaded row count as
      // unchanged, so a later updateByPrimaryKey writes only the fields set after this point.
      row.clean();
      return true;
    }
    finally
    {
      if( rs != null )
      {
        try { rs.close(); }
        catch( SQLException ignore ) {}
      }
      try { if( stmt != null ) { stmt.close(); } }
      catch( SQLException ignore ) {}
    }
  }

  // ----------------------------------------------------------------------
  // FIND_BY_PRIMARY_KEY_WITH_LOCK
  // ----------------------------------------------------------------------

  public static boolean findByPrimaryKeyWithLock(
      EnvironBase env, JobEngineFailureRow row,
      ObjectId argJobId, ObjectId argEpId )
    throws SQLException
  {
    Connection conn = env.getConnection();

    // Both strings stay empty unless a transaction is open, which leaves only extra spaces in the
    // SQL.
    String withRowLockSql = new String();
    String forRowLockSql = new String();

    // With auto-commit on, the select commits by itself and any lock would end with it. The lock
    // clauses are therefore added only inside the caller's transaction.
    if ( !conn.getAutoCommit())
    {
      /* If AutoCommit is off we probably are in a transaction so we
       * must add the DB specific sql to apply a lock to the row
       * to prevent modification by other transactions.
       */
      withRowLockSql = env.getDbms().getWithRowLock();
      forRowLockSql = env.getDbms().getForRowLock();
    }

    // One dbms string goes after the table name and the other after the where clause. When the
    // dbms supplies them, the row read here is held locked for the rest of the caller's
    // transaction.
    PreparedStatement stmt = conn.prepareStatement(
      "select "
      + "jobId, epId, failureDate, reason, cause, item"
      + " from " + getTableName( env ) + " " + withRowLockSql + " "
      + "where jobId = ? AND epId = ? " + forRowLockSql);

    ResultSet rs = null;
    try
    {
      int n = 1;
      ServerObjectId.setParameter( stmt, n++, argJobId );
      ServerObjectId.setParameter( stmt, n++, argEpId );

      rs = stmt.executeQuery();
      if( ! rs.next() )
      {
        return false;
      }

      n = 1;
      row.setJobId( ServerObjectId.fromResultSet( rs, n++ ) );
      row.setEpId( ServerObjectId.fromResultSet( rs, n++ ) );
      row.setFailureDate( env.getDbms().getDate( rs, n++ ) );
      row.setReason( env.getDbms().getString( rs, n++ ) );
      row.setCause( env.getDbms().getBlobParameter( rs, n++ ) );
      row.setItem( ServerObjectId.fromResultSet( rs, n++ ) );

      row.clean();
      return true;
    }
    finally
    {
      if( rs != null )
      {
        try { rs.close(); }
        catch( SQLException ignore ) {}
      }
      try { if( stmt != null ) { stmt.close(); } }
      catch( SQLException ignore ) {}
    }
  }

  // ----------------------------------------------------------------------
  // EXTRACT
  // ----------------------------------------------------------------------

  public static void extractRow( EnvironBase env, JobEngineFailureRow row, ResultSet rs )
    throws SQLException
  {
      // Reads the current row of a result set that the caller has already moved onto with next().
      // It expects the six columns in the same order as the select lists in this class and does
      // not advance the cursor.
      int n = 1;
      row.setJobId( ServerObjectId.fromResultSet( rs, n++ ) );
      row.setEpId( ServerObjectId.fromResultSet( rs, n++ ) );
      row.setFailureDate( env.getDbms().getDate( rs, n++ ) );
      row.setReason( env.getDbms().getString( rs, n++ ) );
      row.setCause( env.getDbms().getBlobParameter( rs, n++ ) );
      row.setItem( ServerObjectId.fromResultSet( rs, n++ ) );

      row.clean();
  }

  // ----------------------------------------------------------------------
  // FIND_BY_JOBID
  // ----------------------------------------------------------------------

  public static JobEngineFailureRow [] findByJobId(
      EnvironBase env,
      ObjectId argJobId )
    throws SQLException
  {
    Connection conn = env.getConnection();
    // Rows come back in whatever order the database chooses, since this job-only lookup has no
    // order by.
    PreparedStatement stmt = conn.prepareStatement(
        "select "
        + "jobId, epId, failureDate, reason, cause, item"
        + " from " + getTableName( env ) + " "
        + "where jobId = ?" );
    ResultSet rs = null;
    try
    {
      int n = 1;
      ServerObjectId.setParameter( stmt, n++, argJobId );

      rs = stmt.executeQuery();
      // When no failure is recorded for the job, the list stays empty and a zero-length array is
      // returned.
      List result = new ArrayList();
      while( rs.next() )
      {
        JobEngineFailureRow row = new JobEngineFailureRow();
        n = 1;
        row.setJobId( ServerObjectId.fromResultSet( rs, n++ ) );
        row.setEpId( ServerObjectId.fromResultSet( rs, n++ ) );
        row.setFailureDate( env.getDbms().getDate( rs, n++ ) );
        row.setReason( env.getDbms().getString( rs, n++ ) );
        row.setCause( env.getDbms().getBlobParameter( rs, n++ ) );
        row.setItem( ServerObjectId.fromResultSet( rs, n++ ) );

        row.clean();
        result.add( row );
      }
      // The result set and statement are closed and set to null before returning, so on the normal
      // path the finally block finds nothing to close. It acts only when an exception skips this
      // step.
      if(null != rs)
      {
        try
        {
          rs.close();
          rs = null;
        }
        catch ( Exception ignore) {}
      }
      if(null != stmt)
      {
        try
        {
          stmt.close();
          stmt = null;
        }
        catch ( Exception ignore) {}
      }
      // Passing an array of the right size lets toArray fill it directly and return the typed
      // array.
      JobEngineFailureRow [] array = new JobEngineFailureRow[result.size()];
      return (JobEngineFailureRow []) result.toArray(array);
    }
    finally
    {
      if( rs != null )
      {
        try { rs.close(); }
        catch( SQLException ignore ) {}
      }
      try { if( stmt != null ) { stmt.close(); } }
      catch( SQLException ignore ) {}
    }
  }

  // ----------------------------------------------------------------------
  // FIND_BY_EPID
  // ----------------------------------------------------------------------

  public static JobEngineFailureRow [] findByEpId(
      EnvironBase env,
      ObjectId argEpId )
    throws SQLException
  {
    Connection conn = env.getConnection();
    // Newest failures come first here, ordered by failureDate descending.
    PreparedStatement stmt = conn.prepareStatement(
        "select "
        + "jobId, epId, failureDate, reason, cause, item"
        + " from " + getTableName( env ) + " where epId = ? "
        + "order by failureDate desc" );
    ResultSet rs = null;
    try
    {
      int n = 1;
      ServerObjectId.setParameter( stmt, n++, argEpId );

      rs = stmt.executeQuery();
      List result = new ArrayList();
      while( rs.next() )
      {
        JobEngineFailureRow row = new JobEngineFailureRow();
        n = 1;
        row.setJobId( ServerObjectId.fromResultSet( rs, n++ ) );
        row.setEpId( ServerObjectId.fromResultSet( rs, n++ ) );
        row.setFailureDate( env.getDbms().getDate( rs, n++ ) );
        row.setReason( env.getDbms().getString( rs, n++ ) );
        row.setCause( env.getDbms().getBlobParameter( rs, n++ ) );
        row.setItem( ServerObjectId.fromResultSet( rs, n++ ) );

        row.clean();
        result.add( row );
      }
      if(null != rs)
      {
        try
        {
          rs.close();
          rs = null;
        }
        catch ( Exception ignore) {}
      }
      if(null != stmt)
      {
        try
        {
          stmt.close();
          stmt = null;
        }
        catch ( Exception ignore) {}
      }
      JobEngineFailureRow [] array = new JobEngineFailureRow[result.size()];
      return (JobEngineFailureRow []) result.toArray(array);
    }
    finally
    {
      if( rs != null )
      {
        try { rs.close(); }
        catch( SQLException ignore ) {}
      }
      try { if( stmt != null ) { stmt.close(); } }
      catch( SQLException ignore ) {}
    }
  }

  // ----------------------------------------------------------------------
  // FIND_BY_JOBIDANDEPID
  // ----------------------------------------------------------------------

  public static JobEngineFailureRow [] findByJobIdAndEpId(
      EnvironBase env,
      ObjectId argJobId, ObjectId argEpId )
    throws SQLException
  {
    Connection conn = env.getConnection();
    // Unlike findByPrimaryKey, which reads only the first match, this returns every row for the
    // pair, oldest failure first.
    PreparedStatement stmt = conn.prepareStatement(
        "select "
        + "jobId, epId, failureDate, reason, cause, item"
        + " from " + getTableName( env ) + " "
        + "where jobId = ? AND epId = ?"
        + " order by failureDate" );
    ResultSet rs = null;
    try
    {
      int n = 1;
      ServerObjectId.setParameter( stmt, n++, argJobId );
      ServerObjectId.setParameter( stmt, n++, argEpId );

      rs = stmt.executeQuery();
      List result = new ArrayList();
      while( rs.next() )
      {
        JobEngineFailureRow row = new JobEngineFailureRow();
        n = 1;
        row.setJobId( ServerObjectId.fromResultSet( rs, n++ ) );
        row.setEpId( ServerObjectId.fromResultSet( rs, n++ ) );
        row.setFailureDate( env.getDbms().getDate( rs, n++ ) );
        row.setReason( env.getDbms().getString( rs, n++ ) );
        row.setCause( env.getDbms().getBlobParameter( rs, n++ ) );
        row.setItem( ServerObjectId.fromResultSet( rs, n++ ) );

        row.clean();
        result.add( row );
      }
      if(null != rs)
      {
        try
        {
          rs.close();
          rs = null;
        }
        catch ( Exception ignore) {}
      }
      if(null != stmt)
      {
        try
        {
          stmt.close();
          stmt = null;
        }
        catch ( Exception ignore) {}
      }
      JobEngineFailureRow [] array = new JobEngineFailureRow[result.size()];
      return (JobEngineFailureRow []) result.toArray(array);
    }
    finally
    {
      if( rs != null )
      {
        try { rs.close(); }
        catch( SQLException ignore ) {}
      }
      try { if( stmt != null ) { stmt.close(); } }
      catch( SQLException ignore ) {}
    }
  }

  // ----------------------------------------------------------------------
  // REMOVE_BY_JOBID
  // ----------------------------------------------------------------------

  public static void removeByJobId(
      EnvironBase env,
      ObjectId argJobId )
    throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;

    try
    {
      // Removes all failures recorded for the job, across every epId.
      stmt = conn.prepareStatement(
          "delete from " + getTableName( env ) + " "
          + "where jobId = ?" );
      int n = 1;
    ServerObjectId.setParameter( stmt, n++, argJobId );
      stmt.executeUpdate();
    }
    finally
    {
      try { if( stmt != null ) { stmt.close(); } }
      catch( SQLException ignore ) {}
    }
  }

  // ----------------------------------------------------------------------
  // REMOVE_BY_EPID
  // ----------------------------------------------------------------------

  public static void removeByEpId(
      EnvironBase env,
      ObjectId argEpId )
    throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;

    try
    {
      // Removes all failures for the epId, whatever their jobId.
      stmt = conn.prepareStatement(
          "delete from " + getTableName( env ) + " "
          + "where epId = ?" );
      int n = 1;
    ServerObjectId.setParameter( stmt, n++, argEpId );
      stmt.executeUpdate();
    }
    finally
    {
      try { if( stmt != null ) { stmt.close(); } }
      catch( SQLException ignore ) {}
    }
  }

  // ----------------------------------------------------------------------
  // REMOVE_BY_JOBIDANDEPID
  // ----------------------------------------------------------------------

  public static void removeByJobIdAndEpId(
      EnvironBase env,
      ObjectId argJobId, ObjectId argEpId )
    throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;

    try
    {
      // Runs the same statement as removeByPrimaryKey, so both delete every row with the pair.
      stmt = conn.prepareStatement(
          "delete from " + getTableName( env ) + " "
          + "where jobId = ? AND epId = ?" );
      int n = 1;
    ServerObjectId.setParameter( stmt, n++, argJobId );
    ServerObjectId.setParameter( stmt, n++, argEpId );
      stmt.executeUpdate();
    }
    finally
    {
      try { if( stmt != null ) { stmt.close(); } }
      catch( SQLException ignore ) {}
    }
  }
}
