/*
 * Creates, drops and uses the vgnJobEngineMsg table, which stores a message id together with a
 * creation date. install runs up to three statements in order: the table, then an index on msgId,
 * then a volatility statement when the database supplies one. The table must exist before insert,
 * remove or exists can succeed. Those three methods build their SQL from the column constants and
 * getTableName, and they match records on the exact msgId and creationDate pair. Column types,
 * index syntax and date binding all come from env.getDbms(), so the generated SQL depends on that
 * adapter.
 */
package com.garderen.cms.server.dao;

import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

public class JobEngineMsgBase
{

   static public final String TABLE_NAME     = "vgnJobEngineMsg";
   static public final String COL_MSGID  = "msgId";
   static public final String COL_CREATIONDATE  = "creationDate";

   public static void install( EnvironBase env )
     throws SQLException
   {
      PreparedStatement stmt = null;

      try
      {
         Connection conn = env.getConnection();

         StringBuilder createStmt = new StringBuilder();

         createStmt.append( "create table " );
         createStmt.append( TABLE_NAME );
         createStmt.append( " " );
         createStmt.append( "(" );

         // MsgId
         createStmt.append( COL_MSGID );
         createStmt.append( " " );
         // The width 32 is handed to the dbms adapter, which supplies the database's character
         // type.
         createStmt.append( env.getDbms().getCharType( 32 ) );
         createStmt.append( " " );
         createStmt.append( "not null" );
         createStmt.append( ", " );

         // CreationDate
         createStmt.append( COL_CREATIONDATE );
         createStmt.append( " " );
         createStmt.append( env.getDbms().getDateType() );
         createStmt.append( " " );
         createStmt.append( "not null" );
         createStmt.append( ")" );

         // The table is created first because the index statement that follows refers to it.
         stmt = conn.prepareStatement( createStmt.toString() );
         stmt.executeUpdate();
         if( stmt != null )
         {
            try { stmt.close(); } catch( SQLException ignore ) {}
         }
         // Each statement is set to null after closing so that the finally block does not close it
         // a second time.
         stmt = null;

         // indices
         String[] columns = new String [] { COL_MSGID };
         String indexSQL = env.getDbms().getIndexSQL( "vgnMsgIdx",
            TABLE_NAME, columns, true, true );
         stmt = conn.prepareStatement( indexSQL );
         stmt.executeUpdate();
         if( stmt != null )
         {
            try { stmt.close(); } catch( SQLException ignore ) {}
         }
         stmt = null;

         // table volatility, if supported
         String volstr = env.getDbms().getVolatile( TABLE_NAME );
         // An empty string from getVolatile means there is nothing to run, so this step is
         // skipped.
         if( volstr.length() > 0 )
         {
            stmt = conn.prepareStatement( volstr );
            stmt.executeUpdate();
            if( stmt != null )
            {
               try { stmt.close(); } catch( SQLException ignore ) {}
            }
            stmt = null;
         }
      }
      catch( SQLException ex )
      {
         // The exception is rethrown unchanged; the finally block still closes the statement that
         // was in flight.
         throw ex; // let caller deal with it
      }
      finally
      {
         if( stmt != null )
         {
            try { stmt.close(); } catch( SQLException ignore ) {}
         }
      }
   }

   /**
    * Drops the table. Any SQLException, such as one for a missing table, is printed and not
    * thrown, so this method returns normally either way.
    */
   public static void uninstall( EnvironBase env )
   {
      PreparedStatement stmt = null;

      try
      {
         Connection conn = env.getConnection();

         StringBuilder destroyStmt = new StringBuilder();

         destroyStmt.append( "drop table " );

         destroyStmt.append( TABLE_NAME );

         stmt = conn.prepareStatement( destroyStmt.toString() );

         stmt.executeUpdate();
      }
      catch( SQLException ex )
      {
         ex.printStackTrace();
      }
      finally
      {
         if( stmt != null )
         {
            try { stmt.close(); } catch( SQLException ignore ) {}
         }
      }
   }

   public static String getTableName( boolean isSnapshot )
   {
      return TABLE_NAME;
   }

   /**
    * Always resolves to TABLE_NAME through getTableName(false); env is not consulted.
    */
   public static String getTableName( EnvironBase env )
      throws SQLException
   {
      return getTableName(
               false );
   }

   /**
    * Writes both columns whether or not the row's modified flags are set.
    */
   public static void insert( EnvironBase env, JobEngineMsgRow row )
      throws SQLException
   {
      Connection conn = env.getConnection();
      PreparedStatement stmt = null;

      try
      {
         StringBuilder sb = new StringBuilder();
         sb.append( "insert into " ).append( getTableName( env ) ).append( " " )
           .append( "(" )
           .append( COL_MSGID ).append( ", " )
           .append( COL_CREATIONDATE ).append( ") " )
           .append( "values (" )
           .append( "?, " )
           .append( "?)" );
         stmt = conn.prepareStatement( sb.toString() );

         int n = 1;
         stmt.setString( n++, row.getMsgId() );
         env.getDbms().setDate( stmt, n++, row.getCreationDate() );

         stmt.executeUpdate();
      }
      finally
      {
         if( stmt != null )
         {
            try { stmt.close(); } catch( SQLException ignore ) {}
         }
      }
   }

   /**
    * Deletes every row whose msgId and creationDate both match. No match is not an error, and the
    * number of deleted rows is not returned.
    */
   public static void remove( EnvironBase env, String argMsgId, Date argCreationDate )
      throws SQLException
   {
      Connection conn = env.getConnection();
      PreparedStatement stmt = null;

      try
      {
         StringBuilder sb = new StringBuilder();
         sb.append( "delete from " ).append( getTableName( env ) ).append( " " )
           .append( "where " )
           .append( COL_MSGID ).append( " = ? AND " )
           .append( COL_CREATIONDATE ).append( " = ?" );
         stmt = conn.prepareStatement( sb.toString() );

         int n = 1;
         stmt.setString( n++, argMsgId );
         env.getDbms().setDate( stmt, n++, argCreationDate );

         stmt.executeUpdate();
      }
      finally
      {
         if( stmt != null )
         {
            try { stmt.close(); } catch( SQLException ignore ) {}
         }
      }
   }

   /**
    * Returns true when count(*) for the msgId and creationDate pair is non-zero, so duplicate rows
    * still give true.
    */
   public static boolean exists( EnvironBase env, String argMsgId, Date argCreationDate )
     throws SQLException
   {
      boolean result = false;

      Connection conn = env.getConnection();
      StringBuilder sb = new StringBuilder();
      sb.append( "select count(*) from " ).append( getTableName( env ) ).append( " " )
        .append( "where " )
        .append( COL_MSGID ).append( " = ? AND " )
        .append( COL_CREATIONDATE ).append( " = ?" );
      PreparedStatement stmt = conn.prepareStatement( sb.toString() );

      ResultSet rs = null;
      try
      {
         int n = 1;
         stmt.setString( n++, argMsgId );
         env.getDbms().setDate( stmt, n++, argCreationDate );

         rs = stmt.executeQuery();

         if( rs.next() )
         {
            result = (rs.getInt( 1 ) != 0 );
         }
         else
         {
            // count(*) without grouping always returns one row, so this branch only guards an
            // empty result.
            result = false;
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

}
