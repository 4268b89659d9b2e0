package com.garderen.cms.server.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Adds install and index creation for a caller-chosen table name, using the Environ from
 * com.garderen.as.server.env. These static methods overload the base ones rather than override
 * them, because the parameter types differ.
 */
public class PwsWfTaskDao extends PwsWfTaskBase
{
   // Install the table, indexes and constraints
   public static void install(com.garderen.as.server.env.Environ env, String tableName)
      throws SQLException
   {
      // Begin
      PreparedStatement pstmt = null;
      // Creates only the table. The primary key and indexes come from createIndexes, which must be
      // called afterwards with the same tableName. tableName is placed into the SQL text as is and
      // must be a valid identifier.
      try
      {
         // Get database connection
         Connection conn = env.getConnection();
         // Prepare statement
         pstmt = conn.prepareStatement("create table "+tableName+" ("
            +COL_TASKID   +" "+env.getDbms().getCharType(36)+" not null"+", "
            +COL_CREATIONDATE+" "+env.getDbms().getDateType()     +" not null"+", "
            +COL_STATE    +" "+env.getDbms().getCharType( 4)+" not null"+", "
            +COL_CURRENTRESOURCE +" "+env.getDbms().getBastardStringType(256)  +" "+env.getDbms().nullable()+", "
            +COL_NEXTCHECKDATE +" "+env.getDbms().getDateType()     +" "+env.getDbms().nullable()+", "
            +COL_URGENCY  +" "+env.getDbms().getBastardStringType( 32)  +" "+env.getDbms().nullable()+", "
            +COL_RESLIST  +" "+env.getDbms().getClobType() +" "+env.getDbms().nullable()+", "
            +COL_SERVICEDEFID+" "+env.getDbms().getCharType(36)+" not null"+", "
            +COL_METHODDEFNAME+" "+env.getDbms().getBastardStringType(256)   +" "+env.getDbms().nullable()+")");
         // Execute statement
         pstmt.executeUpdate();
         // Finished
      }
      catch (SQLException e)
      {
         throw e;
      }
      finally
      {
         // Clean up
         try {if (pstmt != null) { pstmt.close(); }} catch (SQLException ignore) {}
      }
   }

   // Create the indexes and constraints
   public static void createIndexes(com.garderen.as.server.env.Environ env, String tableName)
      throws SQLException
   {
      // Begin
      PreparedStatement pstmt = null;
      // Expects the table from install to exist. The constraint and index names are fixed and do
      // not change with tableName, so a second table in the same schema would reuse them.
      try
      {
         // Get database connection
         Connection conn = env.getConnection();
         // Prepare statement
         pstmt = conn.prepareStatement("alter table "+tableName
            +" add constraint vgnPwsWfTaskPK primary key ("+COL_TASKID+")");
         // Execute statement
         pstmt.executeUpdate();
         // Finished
         try {pstmt.close();} catch (SQLException ignore){}
         pstmt = null;

         // Index vgnPwsWfTaskI1
         String[] vgnPwsWfTaskI1Cols = {COL_NEXTCHECKDATE};
         String vgnPwsWfTaskI1 = env.getDbms().getIndexSQL("vgnPwsWfTaskI1", tableName, vgnPwsWfTaskI1Cols, false, false);
         // Prepare statement
         pstmt = conn.prepareStatement(vgnPwsWfTaskI1);
         // Execute statement
         pstmt.executeUpdate();
         // Finished
         try {pstmt.close();} catch (SQLException ignore){}
         pstmt = null;
         // Index vgnPwsWfTaskI2
         String[] vgnPwsWfTaskI2Cols = {COL_STATE};
         String vgnPwsWfTaskI2 = env.getDbms().getIndexSQL("vgnPwsWfTaskI2", tableName, vgnPwsWfTaskI2Cols, false, false);
         // Prepare statement
         pstmt = conn.prepareStatement(vgnPwsWfTaskI2);
         // Execute statement
         pstmt.executeUpdate();
         // Finished
         try {pstmt.close();} catch (SQLException ignore){}
         pstmt = null;
         // Index vgnPwsWfTaskI3
         String[] vgnPwsWfTaskI3Cols = {COL_NEXTCHECKDATE, COL_STATE};
         String vgnPwsWfTaskI3 = env.getDbms().getIndexSQL("vgnPwsWfTaskI3", tableName, vgnPwsWfTaskI3Cols, false, false);
         // Prepare statement
         pstmt = conn.prepareStatement(vgnPwsWfTaskI3);
         // Execute statement
         pstmt.executeUpdate();
         // Finished
         try {pstmt.close();} catch (SQLException ignore){}
         pstmt = null;

         // Any platform-specific optimizations?
         String volatileStmt = env.getDbms().getVolatile(tableName);
         // An empty string means there is no extra statement for this DBMS; getVolatile must not
         // return null.
         if (volatileStmt.length() > 0)
         {
            // Prepare statement
            pstmt = conn.prepareStatement(volatileStmt);
            // Execute statement
            pstmt.executeUpdate();
            // Finished
            try {pstmt.close();} catch (SQLException ignore){}
            pstmt = null;
         }
      }
      catch (SQLException e)
      {
         throw e;
      }
      finally
      {
         // Clean up
         try {if (pstmt != null) { pstmt.close(); }} catch (SQLException ignore) {}
      }
   }

   // Get table name (non-snapshot aware); always the core table
   public static String getTableName()
      throws SQLException
   {
      // Returns vgnPwsWfTask even when install was given a different tableName.
      return TABLE_NAME;
   }
}
