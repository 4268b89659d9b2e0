/*
 * Manages the vgnRecordSourceRefMap table of referrer and referent name pairs. install creates it
 * with an index on each column, uninstall drops it, and insert, remove and exists work on single
 * pairs. The table has no unique constraint, so inserting the same pair twice stores two rows;
 * remove then deletes both, and exists reports true while any remain. insert takes a
 * RecordSourceRefMapRow and reads its getters without checking the row's modified flags.
 */
package com.garderen.cms.server.dao;

import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class RecordSourceRefMapBase
{
  /**
   * Creates the table, then two separate indexes, one on referrerName and one on referentName, so
   * lookups by either name alone can use an index. The volatile statement is added only when the
   * dialect returns a non-empty one.
   */
  public static void install(EnvironBase env)
    throws SQLException
  {
    PreparedStatement stmt = null;
    try
    {
      Connection conn = env.getConnection();
      
      stmt = conn.prepareStatement("create table vgnRecordSourceRefMap (referrerName " + env.getDbms().getStringType(80) + " " + "not null" + ", " + "referentName " + env.getDbms().getStringType(80) + " " + "not null" + ")");
      



      stmt.executeUpdate();
      if (stmt != null) {
        try
        {
          stmt.close();
        }
        catch (SQLException localSQLException) {}
      }
      stmt = null;
      String[] columns = { "referrerName" };
      String indexSQL = env.getDbms().getIndexSQL("vgnRsRefMapRrIdx", "vgnRecordSourceRefMap", columns, false, false);
      


      stmt = conn.prepareStatement(indexSQL);
      
      stmt.executeUpdate();
      if (stmt != null) {
        try
        {
          stmt.close();
        }
        catch (SQLException localSQLException1) {}
      }
      stmt = null;
      String[] columns1 = { "referentName" };
      String indexSQL1 = env.getDbms().getIndexSQL("vgnRsRefMapRnIdx", "vgnRecordSourceRefMap", columns1, false, false);
      


      stmt = conn.prepareStatement(indexSQL1);
      
      stmt.executeUpdate();
      if (stmt != null) {
        try
        {
          stmt.close();
        }
        catch (SQLException localSQLException2) {}
      }
      stmt = null;
      // As in table creation, an empty string here means the dialect needs no extra statement.
      String volstr = env.getDbms().getVolatile("vgnRecordSourceRefMap");
      if (volstr.length() > 0)
      {
        stmt = conn.prepareStatement(volstr);
        stmt.executeUpdate();
        if (stmt != null) {
          try
          {
            stmt.close();
          }
          catch (SQLException localSQLException3) {}
        }
        stmt = null;
      }
    }
    catch (SQLException ex)
    {
      throw ex;
    }
    finally
    {
      if (stmt != null) {
        try
        {
          stmt.close();
        }
        catch (SQLException localSQLException4) {}
      }
    }
  }
  
  /**
   * Drops the table. Unlike install it does not throw: it prints any SQLException and returns
   * normally, so calling it when the table is absent still returns.
   */
  public static void uninstall(EnvironBase env)
  {
    PreparedStatement stmt = null;
    try
    {
      Connection conn = env.getConnection();
      stmt = conn.prepareStatement("drop table vgnRecordSourceRefMap");
      stmt.executeUpdate();
    }
    catch (SQLException ex)
    {
      ex.printStackTrace();
    }
    finally
    {
      if (stmt != null) {
        try
        {
          stmt.close();
        }
        catch (SQLException localSQLException) {}
      }
    }
  }
  
  /**
   * Both overloads ignore their argument and return the fixed table name, the same value as
   * TABLE_NAME.
   */
  public static String getTableName(boolean isSnapshot)
  {
    return "vgnRecordSourceRefMap";
  }
  
  public static String getTableName(EnvironBase env)
    throws SQLException
  {
    return "vgnRecordSourceRefMap";
  }
  
  public static void insert(EnvironBase env, RecordSourceRefMapRow row)
    throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    try
    {
      stmt = conn.prepareStatement("insert into " + getTableName(env) + " " + "(referrerName, referentName) " + "values (?, ?)");
      

      // n advances after each bind, so the parameters follow the column list order.
      int n = 1;
      stmt.setString(n++, row.getReferrerName());
      stmt.setString(n++, row.getReferentName());
      

      stmt.executeUpdate();
    }
    finally
    {
      if (stmt != null) {
        try
        {
          stmt.close();
        }
        catch (SQLException localSQLException) {}
      }
    }
  }
  
  public static void remove(EnvironBase env, String argReferrerName, String argReferentName)
    throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    try
    {
      // Deletes every row with this exact pair, so duplicates are removed together and a missing
      // pair is not an error.
      stmt = conn.prepareStatement("delete from " + getTableName(env) + " " + "where referrerName = ? AND referentName = ?");
      

      int n = 1;
      stmt.setString(n++, argReferrerName);
      stmt.setString(n++, argReferentName);
      

      stmt.executeUpdate();
    }
    finally
    {
      if (stmt != null) {
        try
        {
          stmt.close();
        }
        catch (SQLException localSQLException) {}
      }
    }
  }
  
  /**
   * Counts matching rows and returns true for any nonzero count; for example, a pair inserted
   * twice gives 2 and true.
   */
  public static boolean exists(EnvironBase env, String argReferrerName, String argReferentName)
    throws SQLException
  {
    boolean result = false;
    
    Connection conn = env.getConnection();
    PreparedStatement stmt = conn.prepareStatement("select count(*) from " + getTableName(env) + " " + "where referrerName = ? AND referentName = ?");
    


    ResultSet rs = null;
    try
    {
      int n = 1;
      stmt.setString(n++, argReferrerName);
      stmt.setString(n++, argReferentName);
      
      rs = stmt.executeQuery();
      // count(*) yields one row even when nothing matches, so this branch only guards an empty
      // result set.
      if (!rs.next()) {
        return false;
      }
      result = rs.getInt(1) != 0;
      
      return result;
    }
    finally
    {
      if (rs != null) {
        try
        {
          rs.close();
        }
        catch (SQLException localSQLException) {}
      }
      if (stmt != null) {
        try
        {
          stmt.close();
        }
        catch (SQLException localSQLException1) {}
      }
    }
  }
  
  /**
   * Names of the table and its two columns, matching the SQL literals used above.
   */
  public static final String TABLE_NAME = "vgnRecordSourceRefMap";
  public static final String COL_REFERRERNAME = "referrerName";
  public static final String COL_REFERENTNAME = "referentName";
}
