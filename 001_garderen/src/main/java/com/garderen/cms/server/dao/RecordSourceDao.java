/*
 * Stores record source data in the vgnRecordSource table. install builds that table and a twin,
 * vgnRecordSource2, with the same columns; the lookups read data source names and ids; and the
 * change-pending methods move the changePending column between states. Every method takes its
 * connection from the EnvironBase and closes only the statements and result sets it opens. The
 * transition methods match on the current changeDate, so a caller must first read that date and
 * pass it back. If another writer changes the date in between, the update matches no row and
 * returns false.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.RecordSourceChange;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RecordSourceDao
  extends RecordSourceBase
{
  /**
   * Creates both tables with the same four columns, a unique constraint on id and, where the
   * dialect supplies one, a volatile-table statement. The steps run in order, and the first
   * SQLException stops the rest and is rethrown unchanged.
   */
  public static void install(EnvironBase env)
    throws SQLException
  {
    PreparedStatement stmt = null;
    try
    {
      Connection conn = env.getConnection();
      
      // Column types come from the database dialect. changePending defaults to the literal None,
      // the same value the queries below treat as no pending change.
      stmt = conn.prepareStatement("create table vgnRecordSource (dataSource " + env.getDbms().getStringType(80) + " " + "not null" + ", " + "id " + env.getDbms().getCharType(40) + " " + "not null" + ", " + "changeDate " + env.getDbms().getDateType() + " " + "not null" + ", " + "changePending " + env.getDbms().getStringType(80) + " default '" + "None" + "' not null" + ")");
      


      stmt.executeUpdate();
      // Each statement is closed and nulled right after it runs, so the finally block only ever
      // closes a statement whose step failed, never one already closed.
      if (stmt != null) {
        try
        {
          stmt.close();
        }
        catch (SQLException localSQLException) {}
      }
      stmt = null;
      stmt = conn.prepareStatement("alter table vgnRecordSource add unique (id)");
      


      stmt.executeUpdate();
      if (stmt != null) {
        try
        {
          stmt.close();
        }
        catch (SQLException localSQLException1) {}
      }
      stmt = null;
      // An empty string from getVolatile means the dialect has no such statement, so the step is
      // skipped.
      String volstr = env.getDbms().getVolatile("vgnRecordSource");
      if (volstr.length() > 0)
      {
        stmt = conn.prepareStatement(volstr);
        stmt.executeUpdate();
        if (stmt != null) {
          try
          {
            stmt.close();
          }
          catch (SQLException localSQLException2) {}
        }
        stmt = null;
      }
      // vgnRecordSource2 repeats the first table's definition; no other method in this class reads
      // or writes it.
      stmt = conn.prepareStatement("create table vgnRecordSource2 (dataSource " + env.getDbms().getStringType(80) + " " + "not null" + ", " + "id " + env.getDbms().getCharType(40) + " " + "not null" + ", " + "changeDate " + env.getDbms().getDateType() + " " + "not null" + ", " + "changePending " + env.getDbms().getStringType(80) + " default '" + "None" + "' not null" + ")");
      


      stmt.executeUpdate();
      if (stmt != null) {
        try
        {
          stmt.close();
        }
        catch (SQLException localSQLException3) {}
      }
      stmt = null;
      stmt = conn.prepareStatement("alter table vgnRecordSource2 add unique (id)");
      


      stmt.executeUpdate();
      if (stmt != null) {
        try
        {
          stmt.close();
        }
        catch (SQLException localSQLException4) {}
      }
      stmt = null;
      volstr = env.getDbms().getVolatile("vgnRecordSource2");
      if (volstr.length() > 0)
      {
        stmt = conn.prepareStatement(volstr);
        stmt.executeUpdate();
        if (stmt != null) {
          try
          {
            stmt.close();
          }
          catch (SQLException localSQLException5) {}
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
        catch (SQLException localSQLException6) {}
      }
    }
  }
  
  /**
   * Returns the dataSource column of the row whose id matches, or null when no row exists. Since
   * id is unique, at most one row can match.
   */
  public static String getDataSource(EnvironBase env, ObjectId id)
    throws SQLException
  {
    PreparedStatement stmt = null;
    ResultSet rs = null;
    
    String result = null;
    try
    {
      Connection conn = env.getConnection();
      stmt = conn.prepareStatement("select dataSource from vgnRecordSource" + " where id = ?");
      

      ServerObjectId.setParameter(stmt, 1, id);
      rs = stmt.executeQuery();
      if (!rs.next()) {
        return (result = null);
      }
      result = env.getDbms().getString(rs, 1);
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
   * Joins the two tables on id to find the record source whose vgnCMSObject row has the given
   * name. Returns null when none matches, and the first row returned when several do.
   */
  public static ObjectId findObjectIdByName(EnvironBase env, String name)
    throws SQLException
  {
    Connection conn = env.getConnection();
    
    // The statement is prepared before the try, so if preparing fails there is nothing to close.
    PreparedStatement stmt = conn.prepareStatement("select a0.id from vgnRecordSource a0, vgnCMSObject a1 where a0.id = a1.id AND a1.name = ?");
    


    ResultSet rs = null;
    try
    {
      stmt.setString(1, name);
      rs = stmt.executeQuery();
      if (!rs.next()) {
        return null;
      }
      ObjectId id = ServerObjectId.fromResultSet(rs, 1);
      return id;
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
   * Collects every id in vgnRecordSource in the order the database returns them; an empty table
   * gives an empty array, not null.
   */
  public static ObjectId[] getAllRecordSources(EnvironBase env)
    throws SQLException
  {
    Connection conn = env.getConnection();
    Statement stmt = null;
    
    ResultSet rs = null;
    List<ObjectId> results = new ArrayList();
    try
    {
      stmt = conn.createStatement();
      rs = stmt.executeQuery("select id from vgnRecordSource");
      while (rs.next())
      {
        ObjectId id = ServerObjectId.fromResultSet(rs, 1);
        results.add(id);
      }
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
    return results.toArray(new ObjectId[results.size()]);
  }
  
  /**
   * Reduces all pending changes to the one that exceeds the others, starting from NONE. An empty
   * table, or one holding only None values, returns NONE.
   */
  public static RecordSourceChange getChangePending(EnvironBase env)
    throws SQLException
  {
    String SQL = "select distinct changePending from vgnRecordSource where changePending is not null and changePending!='None'";
    

    RecordSourceChange max = RecordSourceChange.NONE;
    
    Connection conn = env.getConnection();
    Statement stmt = null;
    ResultSet rs = null;
    try
    {
      stmt = conn.createStatement();
      rs = stmt.executeQuery("select distinct changePending from vgnRecordSource where changePending is not null and changePending!='None'");
      

      while (rs.next())
      {
        RecordSourceChange change = RecordSourceChange.getInstance(rs.getString(1));
        // max moves only to a change that exceeds it, so a weaker state read later does not
        // replace a stronger one read earlier.
        if (change.exceeds(max)) {
          max = change;
        }
      }
      return max;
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
   * Sets changePending only if the row still holds curChangeDate, a compare-and-set on the date.
   * Returns true when exactly one row changed, and false when the id is absent or another writer
   * has moved changeDate.
   */
  public static boolean transitionChangePending(EnvironBase env, ObjectId rsId, Date curChangeDate, String newCp)
    throws SQLException
  {
    String SQL = "update vgnRecordSource set changePending = ? where id = ? and changeDate = ?";
    
    Connection conn = env.getConnection();
    
    PreparedStatement stmt = null;
    int result = 0;
    try
    {
      stmt = conn.prepareStatement("update vgnRecordSource set changePending = ? where id = ? and changeDate = ?");
      

      stmt.setString(1, newCp);
      ServerObjectId.setParameter(stmt, 2, rsId);
      // The match is exact equality, so curChangeDate must be the value read back from this row,
      // not a recomputed time.
      env.getDbms().setDate(stmt, 3, curChangeDate);
      result = stmt.executeUpdate();
    }
    finally
    {
      if (stmt != null) {
        try
        {
          stmt.close();
        }
        catch (Exception localException) {}
      }
    }
    return result == 1;
  }
  
  /**
   * Same compare-and-set as transitionChangePending, but it also moves changeDate to newCd. Any
   * other caller still holding curChangeDate will then match no row and get false.
   */
  public static boolean transitionChangePendingAndChangeDate(EnvironBase env, ObjectId rsId, Date curChangeDate, String newCp, Date newCd)
    throws SQLException
  {
    String SQL = "update vgnRecordSource set changePending = ?, changeDate = ?  where id = ? and changeDate = ?";
    
    Connection conn = env.getConnection();
    
    PreparedStatement stmt = null;
    int result = 0;
    try
    {
      stmt = conn.prepareStatement("update vgnRecordSource set changePending = ?, changeDate = ?  where id = ? and changeDate = ?");
      

      // Parameter order follows the SQL: the two new values first, then the id and the expected
      // old date.
      stmt.setString(1, newCp);
      env.getDbms().setDate(stmt, 2, newCd);
      ServerObjectId.setParameter(stmt, 3, rsId);
      env.getDbms().setDate(stmt, 4, curChangeDate);
      result = stmt.executeUpdate();
    }
    finally
    {
      if (stmt != null) {
        try
        {
          stmt.close();
        }
        catch (Exception localException) {}
      }
    }
    return result == 1;
  }
  
  /**
   * Resets changePending to None only when the row's changeDate is at or before clearDate, so a
   * change recorded after clearDate stays pending. For example, changeDate 10:00 with clearDate
   * 10:05 is cleared and returns true; if a transition had moved changeDate to 10:06, the update
   * matches nothing and returns false.
   */
  public static boolean clearChangePending(EnvironBase env, ObjectId rsId, Date clearDate)
    throws SQLException
  {
    String SQL = "update vgnRecordSource set changePending = ? where id = ? and changeDate <= ?";
    
    Connection conn = env.getConnection();
    
    PreparedStatement stmt = null;
    int result = 0;
    try
    {
      stmt = conn.prepareStatement("update vgnRecordSource set changePending = ? where id = ? and changeDate <= ?");
      

      stmt.setString(1, "None");
      ServerObjectId.setParameter(stmt, 2, rsId);
      env.getDbms().setDate(stmt, 3, clearDate);
      result = stmt.executeUpdate();
    }
    finally
    {
      if (stmt != null) {
        try
        {
          stmt.close();
        }
        catch (Exception localException) {}
      }
    }
    return result == 1;
  }
}
