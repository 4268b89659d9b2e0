/*
 * Maps the vgnSchedOpActivity table, one row per run of an operation keyed by opId and iteration,
 * onto static JDBC helpers. Each helper takes an EnvironBase, which supplies the connection and
 * the DBMS-specific column types, date binding and lock clauses. install creates the table and its
 * unique (opId, iteration) constraint, and every ByPrimaryKey method binds those two values, in
 * that order, as its last parameters. Readers fill a SchedOpActivityRow from columns 1 to 5 in a
 * fixed order and then clean it, so a freshly loaded row reports no modifications. Methods that
 * prepare statements close them and their result sets in finally blocks but never close the
 * connection.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;
import com.garderen.dbms.SpyConnection;
import com.garderen.dbms.SpyPreparedStatement;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
* Schedulable Operation Execution Activity.
*/
public class SchedOpActivityBase {
    /**
     * Statements in this class build their SQL from these names, so a renamed column only needs
     * changing here and in the row accessors.
     */
    public static final String TABLE_NAME = "vgnSchedOpActivity";
    public static final String COL_OPID = "opId";
    public static final String COL_ITERATION = "iteration";
    public static final String COL_STARTTIME = "startTime";
    public static final String COL_FINISHTIME = "finishTime";
    public static final String COL_SERVERID = "serverId";
    
    public SchedOpActivityBase() {
    }

    /**
    * Creates the relation including indexes.
    */
    static public void install(EnvironBase env) throws SQLException {
        // One statement variable is reused across the three DDL steps; each step closes it and
        // sets it to null, so the finally block only closes a statement left open by a failure.
        PreparedStatement stmt = null ;
        try
        {
            Connection conn = env.getConnection() ;
            // finishTime is the only column allowed to be null; the DAO's getStartTime tells
            // unfinished runs apart by exactly that null.
            stmt = conn.prepareStatement(
                "create table " + TABLE_NAME + " (" 
                    + COL_OPID + " " + env.getDbms().getCharType( 40  )
                    + " " + "not null"
                    + ", " + COL_ITERATION + " " + env.getDbms().getIntType()
                    + " " + "not null"
                    + ", " + COL_STARTTIME + " " + env.getDbms().getDateType()
                    + " " + "not null"
                    + ", " + COL_FINISHTIME + " " + env.getDbms().getDateType()
                    + " " + env.getDbms().nullable()
                    + ", " + COL_SERVERID + " " + env.getDbms().getStringType( 80  )
                    + " " + "not null"
                    + ")"
                );
            
            stmt.executeUpdate() ;
            if ( stmt != null ) 
            {
                try { stmt.close() ; } catch (SQLException ignore) { }
            }
            // Nulling after the close keeps the finally block from closing the same statement a
            // second time if the next prepare fails.
            stmt = null ;
            // This constraint makes (opId, iteration) the key that the ByPrimaryKey methods match
            // on, and it makes a second insert of the same pair fail; the DAO's create turns that
            // failure into a false result.
            stmt = conn.prepareStatement(
                "alter table " + TABLE_NAME + " add unique ("
                    + COL_OPID
                    + ", " + COL_ITERATION
                    + ")"
                );
            
            stmt.executeUpdate() ;
            if ( stmt != null ) 
            {
                try { stmt.close() ; } catch (SQLException ignore) { }
            }
            stmt = null ;
            // The DBMS returns its own extra statement for the table, or an empty string when it
            // has none, in which case this step is skipped.
            String volstr = env.getDbms().getVolatile(TABLE_NAME);
            if ( volstr.length() > 0 ) {
                stmt = conn.prepareStatement( volstr ) ;
                stmt.executeUpdate();
                if ( stmt != null ) 
                {
                    try { stmt.close() ; } catch (SQLException ignore) { }
                }
                stmt = null ;
            }
            
        }
        catch (SQLException ex)
        {
            // The exception is rethrown unchanged; the finally block still closes any open
            // statement before it propagates.
            throw ex ;
        }
        finally
        {
            if ( stmt != null ) 
            {
                try { stmt.close() ; } catch (SQLException ignore) { }
            }
        }
	}
    /**
    * Drops the relation including indexes.
    */
    static public void uninstall(EnvironBase env) {
        PreparedStatement stmt = null ;
        try
        {
            Connection conn = env.getConnection() ;
            stmt = conn.prepareStatement( "drop table " + TABLE_NAME ) ;
            stmt.executeUpdate() ;
        }
        catch (SQLException ex)
        {
            // Failures are printed rather than thrown, so uninstall never reports an SQLException
            // to its caller, for example when the table does not exist.
            ex.printStackTrace() ;
        }
        finally
        {
            if ( stmt != null ) 
            {
                try { stmt.close() ; } catch (SQLException ignore) { }
            }
        }
	}

    /**
     * Both overloads ignore their argument and return TABLE_NAME.
     */
    static public String getTableName(boolean isSnapshot) {
        return TABLE_NAME;
    }
    static public String getTableName(EnvironBase env) throws SQLException {
        return TABLE_NAME;
    }

    /**
    * Inserts a row into the relation.
    */
    static public void insert(EnvironBase env, SchedOpActivityRow row)
            throws SQLException{
        // Delegates with suppressExceptionLogging false, so a failed insert is logged normally.
        insert(env, row, false);
    }
    static public void insert(EnvironBase env, SchedOpActivityRow row, boolean suppressExceptionLogging)
            throws SQLException {
        Connection conn = env.getConnection() ;
        // A connection that is already a SpyConnection is used as is; any other is wrapped in a
        // new SpyConnection before the statement is prepared.
        SpyConnection sconn = null;
        if (conn instanceof SpyConnection)
             sconn = (SpyConnection)conn;
        else
             sconn = new SpyConnection(conn);

        PreparedStatement stmt = null ;
        try {
            String query = "insert into " + getTableName(env)
                    + " (" + COL_OPID
                    + ", " + COL_ITERATION
                    + ", " + COL_STARTTIME
                    + ", " + COL_FINISHTIME
                    + ", " + COL_SERVERID + ") "
                    + "values (?, ?, ?, ?, ?)" ;
            stmt = sconn.prepareStatement(query);
            // Parameters are bound in the order of the column list above, with n running from 1 to
            // 5; the two dates go through the DBMS helper rather than plain JDBC setters.
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, row.getOpId());
            stmt.setInt( n++, row.getIteration() );
            env.getDbms().setDate( stmt, n++, row.getStartTime() );
            env.getDbms().setDate(stmt, n++, row.getFinishTime() );
            stmt.setString( n++, row.getServerId() );
            // The suppress flag only reaches the execution when the prepared statement is a
            // SpyPreparedStatement; otherwise the plain executeUpdate runs and the flag has no
            // effect.
            if ( stmt instanceof SpyPreparedStatement)
            {
                ((SpyPreparedStatement)stmt).executeUpdate(suppressExceptionLogging);
            }
            else
            {
                stmt.executeUpdate() ;
            }
        }
        finally
        {
            if ( stmt != null ) 
            {
                try { stmt.close() ; } catch (SQLException ignore) { }
            }
        }
    }

    /**
    * Updates the modified columns of the row matching the primary key.
    */
    static public void updateByPrimaryKey(EnvironBase env, SchedOpActivityRow row) throws
        SQLException {

      // Returns without touching the database when no field flag is set, for example on a row just
      // loaded and cleaned by findByPrimaryKey.
      if ( ! row.modified() ){
          return;
      }
      Connection conn = env.getConnection() ;
      StringBuffer buf = new StringBuffer () ;
      String sep = "" ;
      // Only the startTime, finishTime and serverId flags add columns to the set clause; the opId
      // and iteration flags are never consulted because those values form the where clause. sep
      // stays empty until the first column, so no leading comma is written.
      buf.append( "update " + getTableName(env) + " set ") ;
      if( row.modStartTime() ){
          buf.append(sep + COL_STARTTIME + " = ?");
          sep = ","; 
      }
      if( row.modFinishTime() ){
          buf.append(sep + COL_FINISHTIME + " = ?");
          sep = ","; 
      }
      if( row.modServerId() ){
          buf.append(sep + COL_SERVERID + " = ?");
          sep = ","; 
      }
      buf.append(" where " + COL_OPID + " = ? AND " + COL_ITERATION + " = ?");

      PreparedStatement stmt = null ;
      try {
        stmt = conn.prepareStatement( buf.toString() ) ;

        // Binding must follow the same flag order as the SQL text. For the row built by finish(),
        // which has only finishTime among these three, the SQL is "update vgnSchedOpActivity set
        // finishTime = ? where opId = ? AND iteration = ?", with finishTime at 1, opId at 2 and
        // iteration at 3.
        int n = 1 ;
        if( row.modStartTime() ){
            env.getDbms().setDate(stmt, n++, row.getStartTime());
        }
        if( row.modFinishTime() ){
            env.getDbms().setDate(stmt, n++, row.getFinishTime());
        }
        if( row.modServerId() ){
            stmt.setString( n++, row.getServerId() );
        }
        ServerObjectId.setParameter(stmt, n++, row.getOpId());
        stmt.setInt( n++, row.getIteration() );


        // The affected-row count is not checked, so a key with no matching row changes nothing and
        // raises no error.
        stmt.executeUpdate() ;
      }
      finally
      {
        if ( stmt != null ) 
        {
            try { stmt.close() ; } catch (SQLException ignore)
            { }
        }
      }
    }
    
    /**
    * Removes the row matching the primary key.
    */
    static public void removeByPrimaryKey(EnvironBase env, ObjectId argOpId, int argIteration) throws
        SQLException {
        Connection conn = env.getConnection() ;
        PreparedStatement stmt = null ;
        try {
            stmt = conn.prepareStatement( "delete from " + getTableName
                (env) + " " + "where " + COL_OPID + " = ?"
                + " AND " + COL_ITERATION + " = ?"
                ) ;

            int n = 1 ;
            ServerObjectId.setParameter(stmt, n++, argOpId);
            stmt.setInt( n++, argIteration ) ;
            // Deleting a key that has no row affects zero rows without an error.
            stmt.executeUpdate() ;
        }
        finally
        {
            if ( stmt != null ) 
            {
                try { stmt.close() ; } catch (SQLException ignore)
                { }
            }
        }
    }
    
    
    /**
    * Checks for existence of the row matching the primary key.
    */
    static public boolean existsByPrimaryKey(EnvironBase env, ObjectId argOpId, int argIteration) throws
        SQLException {
        // count(*) returns one row even when nothing matches, so the result is true exactly when
        // the count is non-zero; the false branch below covers a driver that returns no row at
        // all.
        boolean result = false ;
        Connection conn = env.getConnection() ;
        PreparedStatement stmt = conn.prepareStatement( 
            "select count(*) from " + getTableName(env) + " " + "where " + COL_OPID + " = ?"
            + " AND " + COL_ITERATION + " = ?"
        ) ;
        
        ResultSet rs = null ;
        try {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argOpId);
            stmt.setInt( n++, argIteration );
            rs = stmt.executeQuery() ;
            if ( ! rs.next() )
            {
                return false ;
            }        
            result = rs.getInt( 1 ) != 0 ;
        }
        finally
        {
            if ( rs != null ) 
            {
                try { rs.close() ; } catch (SQLException ignore)
                { }
            }
            if ( stmt != null ) 
            {
                try { stmt.close() ; } catch (SQLException ignore)
                { }
            }
        }
        return result ;
    }
    
    /**
    * Selects the row matching the primary key.
    */
    static public boolean findByPrimaryKey( EnvironBase env,
            SchedOpActivityRow row,
            ObjectId argOpId, int argIteration) throws
        SQLException {
        Connection conn = env.getConnection() ;
        // The select list order must match the positions 1 to 5 read below and in extractRow.
        PreparedStatement stmt = conn.prepareStatement( 
            "select " + COL_OPID
            + ", " + COL_ITERATION
            + ", " + COL_STARTTIME
            + ", " + COL_FINISHTIME
            + ", " + COL_SERVERID
            + " from " + getTableName(env) + " " + "where " + COL_OPID + " = ?"
            + " AND " + COL_ITERATION + " = ?"
        ) ;
        
        ResultSet rs = null ;
        try {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argOpId);
            stmt.setInt( n++, argIteration );
            rs = stmt.executeQuery() ;
            if ( ! rs.next() )
            {
                // On no match the row argument is left untouched and the caller gets false.
                return false ;
            }
            n = 1 ;
            row.setOpId(ServerObjectId.fromResultSet(rs, n++ ));
            row.setIteration(rs.getInt( n++ ));
            row.setStartTime( env.getDbms().getDate(rs, n++) );
            row.setFinishTime( env.getDbms().getDate(rs, n++) );
            row.setServerId( env.getDbms().getString( rs, n++ ));
            // Clearing the flags here means a later updateByPrimaryKey on this row writes only the
            // fields set after the load.
            row.clean() ;
            return true ;
        }
        finally
        {
            if ( rs != null ) 
            {
                try { rs.close() ; } catch (SQLException ignore)
                { }
            }
            if ( stmt != null ) 
            {
                try { stmt.close() ; } catch (SQLException ignore)
                { }
            }
        }
    }
    
    /**
    * Selects the row matching the primary key with the transaction lock needed.
    */
    static public boolean findByPrimaryKeyWithLock ( EnvironBase env,
            SchedOpActivityRow row,
            ObjectId argOpId, int argIteration)
        throws SQLException 
    {
        Connection conn = env.getConnection() ;
        String withRowLockSql = new String() ;
        String forRowLockSql = new String() ;
        // The lock clauses are added only when autocommit is off. Under autocommit the transaction
        // ends right after the select, so no lock would be held. With autocommit on, both strings
        // stay empty and the SQL only gains extra spaces.
        if ( !conn.getAutoCommit() )
        {
            withRowLockSql = env.getDbms().getWithRowLock() ;
            forRowLockSql = env.getDbms().getForRowLock() ;
        }

        // withRowLockSql goes after the table name and forRowLockSql after the where clause, the
        // two positions where a DBMS may expect its row-lock syntax.
        PreparedStatement stmt = conn.prepareStatement(
                "select " + COL_OPID
            + ", " + COL_ITERATION
            + ", " + COL_STARTTIME
            + ", " + COL_FINISHTIME
            + ", " + COL_SERVERID
                + " from " + getTableName(env) + " " + withRowLockSql + " "
                + "where " + COL_OPID + " = ?" + " AND " + COL_ITERATION +
            " = ?" + " " + forRowLockSql
            ) ;

        ResultSet rs = null ;
        try {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argOpId);
            stmt.setInt( n++, argIteration );
            rs = stmt.executeQuery() ;
            if ( ! rs.next() )
            {
                return false ;
            }
            n = 1 ;
            row.setOpId(ServerObjectId.fromResultSet(rs, n++ ));
            row.setIteration(rs.getInt( n++ ));
            row.setStartTime( env.getDbms().getDate(rs, n++) );
            row.setFinishTime( env.getDbms().getDate(rs, n++) );
            row.setServerId( env.getDbms().getString( rs, n++ ));
            row.clean() ;
            return true ;
        }
        finally
        {
            if ( rs != null )
            {
                try { rs.close() ; } catch (SQLException ignore) {}
            }
            if ( stmt != null )
            {
                try { stmt.close() ; } catch (SQLException ignore) {}
            }
        }
    }
    
    /**
    * Extract a single row from the result set.
    */
    static public void extractRow( EnvironBase env,
            SchedOpActivityRow row, ResultSet rs)
        throws SQLException
    {
        // The caller must have positioned rs on a row whose first five columns are opId,
        // iteration, startTime, finishTime and serverId; this method neither advances nor closes
        // rs.
        int n = 1 ;
        row.setOpId(ServerObjectId.fromResultSet(rs, n++ ));
        row.setIteration(rs.getInt( n++ ));
        row.setStartTime( env.getDbms().getDate(rs, n++) );
        row.setFinishTime( env.getDbms().getDate(rs, n++) );
        row.setServerId( env.getDbms().getString( rs, n++ ));
        row.clean() ;
    }
    
    /**
    * Find the largest iteration for a given opId.
    */
    static public int findMaxIteration( EnvironBase env, ObjectId argOpId) throws
        SQLException {
        // Stays 0 when no row is read.
        int result = 0 ;
        Connection conn = env.getConnection() ;
        PreparedStatement stmt = conn.prepareStatement( 
            "select MAX(" + COL_ITERATION + ") from " + getTableName
                (env) + " " + "where " + COL_OPID + " = ?"
        ) ;
        
        ResultSet rs = null ;
        try {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argOpId);
            rs = stmt.executeQuery() ;
            if ( ! rs.next() )
            {
                return result ;
            }        
            // MAX over no matching rows yields one row holding SQL NULL, and getInt returns 0 for
            // NULL, so an opId with no activity gives 0; iterations 1, 2 and 5 give 5.
            result = rs.getInt( 1 ) ;
        }
        finally
        {
            if ( rs != null ) 
            {
                try { rs.close() ; } catch (SQLException ignore)
                { }
            }
            if ( stmt != null ) 
            {
                try { stmt.close() ; } catch (SQLException ignore)
                { }
            }
        }
        return result ;
    }
    
    /**
    * Find all the records related to a given opId.
    */
    static public SchedOpActivityRow[] findAll( EnvironBase env, ObjectId argOpId) throws
        SQLException {
        Connection conn = env.getConnection() ;
        PreparedStatement stmt = conn.prepareStatement( 
            "select " + COL_OPID
            + ", " + COL_ITERATION
            + ", " + COL_STARTTIME
            + ", " + COL_FINISHTIME
            + ", " + COL_SERVERID
            + " from " + getTableName
                (env) + " " + "where " + COL_OPID + " = ?"
        ) ;
        
        ResultSet rs = null ;
        try {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argOpId);
            rs = stmt.executeQuery() ;
            // Rows come back in whatever order the database returns them, since there is no order
            // by; no match gives a zero-length array, not null.
            List result = new ArrayList() ;
            while ( rs.next() )
            {
                SchedOpActivityRow row = new SchedOpActivityRow() ;
                n = 1 ;
                row.setOpId(ServerObjectId.fromResultSet(rs, n++ ));
                row.setIteration(rs.getInt( n++ ));
                row.setStartTime( env.getDbms().getDate(rs, n++) );
                row.setFinishTime( env.getDbms().getDate(rs, n++) );
                row.setServerId( env.getDbms().getString( rs, n++ ));
                row.clean() ;
                result.add(row) ;
            }
            SchedOpActivityRow[] array = new SchedOpActivityRow[result.size()] ;
            return ( SchedOpActivityRow[] ) result.toArray( array ) ;
        }
        finally
        {
            if ( rs != null ) 
            {
                try { rs.close() ; } catch (SQLException ignore)
                { }
            }
            if ( stmt != null ) 
            {
                try { stmt.close() ; } catch (SQLException ignore)
                { }
            }
        }
    }
    
    /**
    * Deletes all the rows matching a given opId.
    */
    static public void removeById(EnvironBase env, ObjectId argOpId) throws SQLException {
        Connection conn = env.getConnection() ;
        PreparedStatement stmt = null ;
        try {
            // Unlike removeByPrimaryKey, this deletes every iteration stored for the opId.
            stmt = conn.prepareStatement("delete from " + getTableName(env) + " where " + COL_OPID + " = ?" ) ;
            int n = 1 ;
            ServerObjectId.setParameter(stmt, n++, argOpId );
            stmt.executeUpdate() ;
        }
        finally
        {
            if ( stmt != null ) 
            {
                try { stmt.close() ; } catch (SQLException ignore) { }
            }
        }
    }
    
}
