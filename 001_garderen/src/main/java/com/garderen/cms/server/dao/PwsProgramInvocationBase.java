/*
 * Holds the program-invocation table's name and column names, and creates or drops that table
 * under its fixed name. install creates six columns, adds a primary key on Id and Retry together,
 * and then runs the getVolatile statement when the DBMS returns one. uninstall drops the table.
 * The subclass uses the same constants to build the table under other names.
 */
package com.garderen.cms.server.dao;

import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class PwsProgramInvocationBase
{
	public static final String TABLE_NAME = "vgnPwsProgramInvocation";
	public static final String COL_ID = "Id";
    public static final String COL_RETRY = "Retry";
    public static final String COL_STATE = "State";
    public static final String COL_STARTTIME = "StartTime";
    public static final String COL_FINISHTIME = "FinishTime";
    public static final String COL_TIMEOUTTIME = "TimeoutTime";
    
  
 
    /**
     * Id is getCharType(36), and Retry and State are getSmallIntType; all three are not null.
     * StartTime, FinishTime and TimeoutTime use getDateType and are declared with nullable().
     */
    public static void install(EnvironBase env) throws SQLException
    {
       PreparedStatement pstmt = null;
       try
       {
          Connection conn = env.getConnection();
          
          // create table
          StringBuilder sql = new StringBuilder();
          sql.append("create table ").append(TABLE_NAME).append(" (").append(COL_ID).append(" ")
             .append(env.getDbms().getCharType(36)).append(" ")
             .append("not null").append(", ").append(COL_RETRY).append(" ")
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
          if(pstmt!=null)try {pstmt.close();}catch(SQLException exc){}
          pstmt = null;
          
          // add primary key
          pstmt = conn.prepareStatement("alter table " + TABLE_NAME + " add constraint vgnPwsProgInvPK primary key (" + COL_ID + ", " + COL_RETRY + ")");
          pstmt.executeUpdate();
          if(pstmt!=null)try {pstmt.close();}catch(SQLException exc){}
          pstmt = null;         
                     
          // An empty string from getVolatile skips this step, leaving only the table and its key.
          String volstr = env.getDbms().getVolatile(TABLE_NAME);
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
     * A failed drop is printed and swallowed, so the caller cannot tell from the return whether
     * the table is gone.
     */
    public static void uninstall(EnvironBase env)
    {
       PreparedStatement pstmt = null;
       try
       {
          Connection conn = env.getConnection();
          
          // drop table
          pstmt = conn.prepareStatement("drop table " + TABLE_NAME);
          pstmt.executeUpdate();
       }
       catch (SQLException ex)
       {
          ex.printStackTrace();
       }
       finally
       {
          if(pstmt!=null)try {pstmt.close();}catch(SQLException exc){}
       }
    }
     
    /**
     * The argument is ignored, and both overloads return TABLE_NAME.
     */
    public static String getTableName(boolean isSSTransaction)
    {
       return TABLE_NAME;
    }  
    
    public static String getTableName(EnvironBase env) throws SQLException
    {
       return TABLE_NAME;
    }  

}
