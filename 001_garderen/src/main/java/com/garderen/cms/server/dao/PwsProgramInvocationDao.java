/*
 * Creates the program-invocation table under a name the caller gives, in two calls. install builds
 * the six-column create statement from the inherited COL_ constants. createIndexes then adds the
 * Id-plus-Retry primary key and the getVolatile statement, and it expects the table from install
 * to exist. Only the statements opened here are closed; the connection stays with the environment.
 */
package com.garderen.cms.server.dao;

import com.garderen.as.server.env.Environ;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class PwsProgramInvocationDao extends PwsProgramInvocationBase
{
      /**
       * Creates columns only, and the column list repeats the base class's install so both tables
       * end up alike. The primary key comes from a later createIndexes call.
       */
      public static void install(Environ env, String strTableName) throws SQLException
      {
         PreparedStatement pstmt = null;
         try
         {
            Connection conn = env.getConnection();
            
            // create table
            StringBuilder sql = new StringBuilder();
            sql.append("create table ").append(strTableName).append(" (").append(COL_ID).append(" ")
               .append(env.getDbms().getCharType(36))
               .append(" ").append("not null").append(", ").append(COL_RETRY).append(" ")
               .append(env.getDbms().getSmallIntType()).append(" ")
               .append("not null").append(", ").append(COL_STATE).append(" ")
               .append(env.getDbms().getSmallIntType()).append(" ")
               .append("not null").append(", ").append(COL_STARTTIME).append(" ")
               .append(env.getDbms().getDateType()).append(" ")
               .append(env.getDbms().nullable()).append(", ").append(COL_FINISHTIME).append(" ")
               .append(env.getDbms().getDateType()).append(" ")
               .append(env.getDbms().nullable()).append(", ").append(COL_TIMEOUTTIME).append(" ")
               .append(env.getDbms().getDateType()).append(" ")
               .append(env.getDbms().nullable()).append(")");
            
            pstmt = conn.prepareStatement(sql.toString());
            pstmt.executeUpdate();
            // The statement is closed on success. If an earlier call threw, the finally block
            // closes it.
            if(pstmt!=null)try {pstmt.close();}catch(SQLException exc){}
         }
         catch (SQLException ex)
         {
            throw ex;
         }
         finally
         {
            if(pstmt!=null)try {pstmt.close();}catch(SQLException exc){}
         }
      }
      
      /**
       * Unlike the method table, this one gets no secondary indexes, only the composite key and
       * the optional getVolatile step. The first SQLException ends the method and leaves any
       * earlier step applied.
       */
      public static void createIndexes(Environ env, String strTableName) throws SQLException
      {
         PreparedStatement pstmt = null;
         try
         {
            Connection conn = env.getConnection();
            
            // add primary key
            pstmt = conn.prepareStatement("alter table " + strTableName + " add constraint vgnPwsProgInvPK primary key (" + COL_ID + ", " + COL_RETRY + ")");
            pstmt.executeUpdate();
            if(pstmt!=null)try {pstmt.close();}catch(SQLException exc){}
            pstmt = null;
                
            // getVolatile is asked about strTableName, so it targets the table named by the
            // caller.
            String volstr = env.getDbms().getVolatile(strTableName);
            if (volstr.length() > 0) 
            {
               pstmt = conn.prepareStatement(volstr);
               pstmt.executeUpdate();
               if (pstmt != null)
                  try {
                     pstmt.close();
                  } catch (SQLException ignoredSqlException) {
                  }
               pstmt = null;
            }       
         }
         catch (SQLException ex)
         {
            throw ex;
         }
         finally
         {
            if(pstmt!=null)try {pstmt.close();}catch(SQLException exc){}
         }
      }
      
      /**
       * Returns the inherited fixed name, whatever name install was given.
       */
      public static String getTableName() throws SQLException
      {
         return TABLE_NAME;
      }      


}
