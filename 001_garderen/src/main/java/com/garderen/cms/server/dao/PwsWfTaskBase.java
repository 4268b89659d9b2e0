package com.garderen.cms.server.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Schema for the vgnPwsWfTask table: the column names used to build the DDL, plus install and
 * uninstall on the connection taken from an EnvironBase.
 */
public class PwsWfTaskBase
{
   // Table and column constants
   public final static String TABLE_NAME        = "vgnPwsWfTask";
   /**
    * Primary key column, a fixed-width 36-character value that may not be null.
    */
   public final static String COL_TASKID        = "TaskId";
   public final static String COL_CREATIONDATE  = "CreationDate";
   /**
    * Fixed-width 4-character value, not null; indexed alone by vgnPwsWfTaskI2 and as the second
    * column of vgnPwsWfTaskI3.
    */
   public final static String COL_STATE         = "State";
   public final static String COL_CURRENTRESOURCE = "CurrentResource";
   /**
    * Nullable date; the leading column of both vgnPwsWfTaskI1 and vgnPwsWfTaskI3.
    */
   public final static String COL_NEXTCHECKDATE = "NextCheckDate";
   public final static String COL_URGENCY       = "Urgency";
   public final static String COL_RESLIST       = "ResList";
   public final static String COL_SERVICEDEFID  = "ServiceDefId";
   public final static String COL_METHODDEFNAME = "MethodDefName";

   // Install the table, indexes and constraints
   public static void install(com.garderen.dbms.EnvironBase env)
      throws SQLException
   {
      // Begin
      PreparedStatement pstmt = null;
      // Steps run in this order: table, primary key, three indexes, then the optional DBMS
      // statement. The key and indexes need the table to exist first. A failure part way does not
      // undo the earlier steps, so the table remains and a second run fails at create table.
      try
      {
         // Get database connection
         Connection conn = env.getConnection();
         // Prepare create table statement
         pstmt = conn.prepareStatement("create table "+TABLE_NAME+" ("
            +COL_TASKID   +" "+env.getDbms().getCharType(36)+" not null"+", "
            +COL_CREATIONDATE+" "+env.getDbms().getDateType()     +" not null"+", "
            +COL_STATE    +" "+env.getDbms().getCharType( 4)+" not null"+", "
            +COL_CURRENTRESOURCE +" "+env.getDbms().getBastardStringType(256)  +" "+env.getDbms().nullable()+", "
            +COL_NEXTCHECKDATE +" "+env.getDbms().getDateType()     +" "+env.getDbms().nullable()+", "
            +COL_URGENCY  +" "+env.getDbms().getBastardStringType( 32)  +" "+env.getDbms().nullable()+", "
            +COL_RESLIST  +" "+env.getDbms().getClobType() +" "+env.getDbms().nullable()+", "
            +COL_SERVICEDEFID+" "+env.getDbms().getCharType(36)+" not null"+", "
            +COL_METHODDEFNAME+" "+env.getDbms().getBastardStringType(256)   +" "+env.getDbms().nullable()+")");
         // Execute create table statement
         pstmt.executeUpdate();
         // Finished
        try {pstmt.close();} catch (SQLException ignore){}
         // Cleared after closing so the finally block does not close the same statement again.
         pstmt = null;
         // Prepare alter table statement
         pstmt = conn.prepareStatement("alter table "+TABLE_NAME
            +" add constraint vgnPwsWfTaskPK primary key ("+COL_TASKID+")");
         // Execute alter statement
         pstmt.executeUpdate();
         // Finished
        try {pstmt.close();} catch (SQLException ignore){}
         pstmt = null;

         // Index VgnPwsWfTaskI1
         String[] vgnPwsWfTaskI1Cols = {COL_NEXTCHECKDATE};
         String vgnPwsWfTaskI1 = env.getDbms().getIndexSQL("vgnPwsWfTaskI1", TABLE_NAME, vgnPwsWfTaskI1Cols, false, false);
         // Prepare create index statement
         pstmt = conn.prepareStatement(vgnPwsWfTaskI1);
         // Execute create index statement
         pstmt.executeUpdate();
         // Finished
        try {pstmt.close();} catch (SQLException ignore){}
         pstmt = null;
         // Index VgnPwsWfTaskI2
         String[] vgnPwsWfTaskI2Cols = {COL_STATE};
         String vgnPwsWfTaskI2 = env.getDbms().getIndexSQL("vgnPwsWfTaskI2", TABLE_NAME, vgnPwsWfTaskI2Cols, false, false);
         // Prepare create index statement
         pstmt = conn.prepareStatement(vgnPwsWfTaskI2);
         // Execute create index statement
         pstmt.executeUpdate();
         // Finished
        try {pstmt.close();} catch (SQLException ignore){}
         pstmt = null;
         // Index VgnPwsWfTaskI3
         String[] vgnPwsWfTaskI3Cols = {COL_NEXTCHECKDATE, COL_STATE};
         String vgnPwsWfTaskI3 = env.getDbms().getIndexSQL("vgnPwsWfTaskI3", TABLE_NAME, vgnPwsWfTaskI3Cols, false, false);
         // Prepare create index statement
         pstmt = conn.prepareStatement(vgnPwsWfTaskI3);
         // Execute create index statement
         pstmt.executeUpdate();
         // Finished
        try {pstmt.close();} catch (SQLException ignore){}
         pstmt = null;

         // Any platform-specific optimizations?
         String volatileStmt = env.getDbms().getVolatile(TABLE_NAME);
         // An empty string means this DBMS has nothing extra to run; a null return would throw
         // NullPointerException here.
         if (volatileStmt.length() > 0)
         {
            // Prepare volatile statement
            pstmt = conn.prepareStatement(volatileStmt);
            // Execute volatile statement
            pstmt.executeUpdate();
            // Finished
        try {pstmt.close();} catch (SQLException ignore){}
            pstmt = null;
         }
      }
      catch (SQLException e)
      {
         // Rethrown unchanged; the only added effect is the finally block closing any statement
         // still open.
         throw e;
      }
      finally
      {
         // Close prepared statement
         try {if (pstmt != null) { pstmt.close(); }} catch (SQLException ignore) {}
      }
   }

   // drop the table, indexes and constraints
   public static void uninstall(com.garderen.dbms.EnvironBase env)
   {
      // Begin
      PreparedStatement pstmt = null;
      // Dropping the table also removes its primary key and indexes, so this one statement undoes
      // install.
      try
      {
         // Get database connection
         Connection conn = env.getConnection();
         // Prepare drop table statement
         pstmt = conn.prepareStatement("drop table "+TABLE_NAME);
         // Execute drop table statement
         pstmt.executeUpdate();
      }
      catch (SQLException ex)
      {
         // Errors are printed and swallowed, so the caller cannot tell whether the drop worked,
         // for example when the table does not exist.
         ex.printStackTrace();
      }
      finally
      {
         // Close prepared statement
         try {if (pstmt != null) { pstmt.close(); }} catch (SQLException ignore) {}
      }
   }

   // Get table name; the snapshot flag is not used, always the core table
   public static String getTableName(boolean isSnapshot)
   {
      return TABLE_NAME;
   }

   // Get table name; always the core table
   public static String getTableName(com.garderen.dbms.EnvironBase env)
      throws SQLException
   {
      return TABLE_NAME;
   }

}
