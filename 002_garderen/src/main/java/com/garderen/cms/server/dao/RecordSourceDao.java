package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.RecordSourceChange;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.Vector;

/**
 * Data access object for the vgnRecordSource data table.
 **/
public class RecordSourceDao extends RecordSourceBase {
  
  /** Initialize RecordSource specific database tables. **/
  static public void install(EnvironBase env)
  throws SQLException {
    // Builds vgnRecordSource and vgnRecordSource2 with the same four columns. Each statement is
    // closed here, but the connection from env is left open.
    Connection conn = null;
    PreparedStatement stmt = null;
    try {
      conn = env.getConnection();
      
      //-------------------------------------------------------
      // Install vgnRecordSource database table.
      //-------------------------------------------------------
      stmt = conn.prepareStatement(
          "create table vgnRecordSource (" + 
          "dataSource " + env.getDbms().getStringType(80) + " not null, " + 
          "id " + env.getDbms().getCharType(40) + " not null, " + 
          "changeDate " + env.getDbms().getDateType() + " not null, " + 
          "changePending " + env.getDbms().getStringType(80) + " default '" + "None" + "' not null" + 
          ")");
      // If this DDL fails, the exception leaves the method and every later step is skipped,
      // including the second table.
      stmt.executeUpdate();
      if (stmt != null) {
        try {stmt.close();} catch (SQLException ignore) {}
      }
      // Clearing the reference keeps the finally block from closing this statement a second time.
      stmt = null;
      
      // The unique id constraint lets the lookup and transition methods expect at most one row per
      // id, so an update count of 1 means the row was found and changed.
      stmt = conn.prepareStatement(
      	"alter table " + 
      	"vgnRecordSource add unique (id)");
      stmt.executeUpdate();
      if (stmt != null) {
      	try {stmt.close();} catch (SQLException ignore) {}
      }
      stmt = null;

      // The DBMS supplies an extra statement for this table. An empty string means there is
      // nothing to run.
      String volstr = env.getDbms().getVolatile("vgnRecordSource");
      if (volstr.length() > 0) {
        stmt = conn.prepareStatement(volstr);
        stmt.executeUpdate();
        if (stmt != null) {
          try {stmt.close();} catch (SQLException ignore) {}
        }
        stmt = null;
      }
      
      //-------------------------------------------------------
      // Install vgnRecordSource2 database table.
      //-------------------------------------------------------
      stmt = conn.prepareStatement(
          "create table vgnRecordSource2 (" + 
          "dataSource " + env.getDbms().getStringType(80) + " not null, " + 
          "id " + env.getDbms().getCharType(40) + " not null, " + 
          "changeDate " + env.getDbms().getDateType() + " not null, " + 
          "changePending " + env.getDbms().getStringType(80) + " default '" + "None" + "' not null" + 
          ")");
      stmt.executeUpdate();
      if (stmt != null) {
        try {stmt.close();} catch (SQLException ignore) {}
      }
      stmt = null;
      
      stmt = conn.prepareStatement(
        "alter table " + 
        "vgnRecordSource2 add unique (id)");
      stmt.executeUpdate();
      if (stmt != null) {
        try {stmt.close();} catch (SQLException ignore) {}
      }
      stmt = null;
    
      // Same optional step as for vgnRecordSource, applied to the second table.
      volstr = env.getDbms().getVolatile("vgnRecordSource2");
      if (volstr.length() > 0) {
        stmt = conn.prepareStatement(volstr);
        stmt.executeUpdate();
        if (stmt != null) {
          try {stmt.close();} catch (SQLException ignore) {}
        }
        stmt = null;
      }
    } catch (SQLException ex) {
      throw ex;
    } finally {
      // This closes only the statement that was open when an exception interrupted the sequence.
      // Statements that finished earlier are already closed and nulled.
      if (stmt != null) {
      	try {stmt.close();} catch (SQLException ignore) {}
      }
    }
  }
  
  /** Find the data source name of the specified record source.
   * 
   * @param env an {@link EnvironBase} object which provides access to the
   * database.
   * @param id the record source ID.
   * 
   * @return the data source name, or null if the record source is not found.
   **/
  static public String getDataSource(EnvironBase env, ObjectId id)
  throws SQLException {
    PreparedStatement stmt = null;
    ResultSet rs = null;
    String result = null;
    
    try {
      Connection conn = env.getConnection();
      stmt = conn.prepareStatement(
        "select " +
          "dataSource " +
        "from " +
          "vgnRecordSource " +
        "where " +
          "id = ?");
      ServerObjectId.setParameter(stmt, 1, id);
      rs = stmt.executeQuery();
      // Because id is unique, reading the first row is enough.
      if (rs.next()) {
        result = env.getDbms().getString(rs, 1);
        return result;
      } else {
      	return null;
      }
    } finally {
      if (rs != null) {
        try {rs.close();} catch (SQLException ignore) {}
      }
      if (stmt != null) {
        try {stmt.close();} catch (SQLException ignore) {}
      }
    }
  }
  
  static public ObjectId findObjectIdByName(EnvironBase env, String name) 
  throws SQLException {
    // Joins on id, so only CMS objects that also have a vgnRecordSource row match. With no ORDER
    // BY, which row comes back when several share the name is up to the database.
    Connection conn = env.getConnection();
    // The statement is prepared outside the try, so a failure here leaves nothing to close.
    PreparedStatement stmt = conn.prepareStatement(
      "select a0.id from vgnRecordSource a0, vgnCMSObject a1 where a0.id = a1.id AND a1.name = ?");
    ResultSet rs = null;
    try {
      stmt.setString(1, name);
      rs = stmt.executeQuery();
      if (rs.next()) {
        ObjectId id = ServerObjectId.fromResultSet(rs, 1);
        return id;
      } else {
        return null;
      }
    } finally {
      if (rs != null) {
        try {rs.close();} catch (SQLException ignore) {}
      }
      if (stmt != null) {
        try {stmt.close();} catch (SQLException ignore) {}
      }
    }
  }
  
  /**
   * Returns an empty array, never null, when the table is empty. The order is whatever the
   * database returns.
   */
  static public ObjectId[] getAllRecordSources(EnvironBase env)
  throws SQLException {
    Connection conn = env.getConnection();
    Statement stmt = null;
    ResultSet rs = null;
    Vector results = new Vector();
    try {
      stmt = conn.createStatement();
      rs = stmt.executeQuery("select id from vgnRecordSource");
      for(;;) {
        if (!rs.next()) break;
        ObjectId id = ServerObjectId.fromResultSet(rs, 1);
        results.add(id);
      }
    } finally {
      if (rs != null) {
        try {rs.close();} catch (SQLException ignore) {}
      }
      if (stmt != null) {
        try {stmt.close();} catch (SQLException ignore) {}
      }
    }
    return (ObjectId [])results.toArray(new ObjectId[results.size()]);
  }
  
  /** Get the highest change pending state over all record sources.
   * 
   * @param env an {@link EnvironBase} object which provides access to the
   * database.
   * 
   * @return the change pending state.
   * 
   **/
  static public RecordSourceChange getChangePending(EnvironBase env)
  throws SQLException {
    // Excludes "None" and null, so an empty result leaves max at NONE. DISTINCT keeps one row per
    // pending state.
    String SQL =
      "select distinct " +
        "changePending " +
      "from " +
        "vgnRecordSource " +
      "where " +
        "changePending is not null and changePending!='" + "None" + "'";
    RecordSourceChange max = RecordSourceChange.NONE;
    Connection conn = env.getConnection();
    Statement stmt = null;
    ResultSet rs = null;
    try {
      stmt = conn.createStatement();
      rs = stmt.executeQuery(SQL);
      for(;;) {
        if (!rs.next()) break;
        // Ranking comes from RecordSourceChange.exceeds. Only a strictly higher state replaces the
        // current maximum.
        RecordSourceChange change = RecordSourceChange.getInstance(rs.getString(1));
        if (change.exceeds(max)) {
          max = change;
        }
      }
      return max;
    } finally {
      if (rs != null) {
        try {rs.close();} catch (SQLException ignore) {}
      }
      if (stmt != null) {
        try {stmt.close();} catch (SQLException ignore) {}
      }
    }
  }
  
  
  /** Attempt to make the specified state transition in the change pending 
   * state for the specified record source.
   * 
   * @param env an {@link EnvironBase} object which provides access to the
   * database.
   * @param rsId the record source ID.
   * @param curChangeDate the change date to match.
   * @param newCp the new change pending value.
   * 
   * @return a boolean indicating whether the transition succeeded.
   * 
   **/
  static public boolean transitionChangePending(EnvironBase env, ObjectId rsId, Date curChangeDate, String newCp)
  throws SQLException {
    // Optimistic update: the row changes only while changeDate still equals the value the caller
    // read. If another writer changed the date first, no row matches and false is returned.
    String SQL =
      "update " +
        "vgnRecordSource " +
      "set " +
        "changePending = ? " +
      "where " +
        "id = ? and " +
        "changeDate = ?";
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    int result = 0;
    try {
      stmt = conn.prepareStatement(SQL);
      stmt.setString(1, newCp);
      ServerObjectId.setParameter(stmt, 2, rsId);
      env.getDbms().setDate(stmt, 3, curChangeDate);
      result = stmt.executeUpdate();
    } finally {
      if (stmt != null) {
        try {stmt.close();} catch (Exception ignore) {}
      }
    }
    // With unique ids, 0 means a stale date or a missing row, and 1 means success.
    return result == 1;
  }
  
  
  /** Attempt to make the specified state transition in the change pending 
   * state along with the change date for the specified record source.
   * 
   * @param env an {@link EnvironBase} object which provides access to the
   * database.
   * @param rsId the record source ID.
   * @param curChangeDate the change date to match.
   * @param newCp the new change pending value.
   * @param newCd the new change date to set.
   * 
   * @return a boolean indicating whether the transition succeeded.
   * 
   **/
  static public boolean transitionChangePendingAndChangeDate(EnvironBase env, ObjectId rsId, Date curChangeDate, String newCp, Date newCd)
  throws SQLException {
    // Also moves changeDate, so anyone still holding the old date loses. Example: two callers read
    // T1; the first sets T2 and gets true; the second still matches on T1 and gets false.
    String SQL =
      "update " +
        "vgnRecordSource " +
      "set " +
        "changePending = ?, " +
        "changeDate = ?  " + 
      "where " +
        "id = ? and " +
        "changeDate = ?";
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    int result = 0;
    try {
      stmt = conn.prepareStatement(SQL);
      stmt.setString(1, newCp);
      // Parameters follow placeholder order: the SET values first, then the WHERE values.
      env.getDbms().setDate(stmt, 2, newCd);
      ServerObjectId.setParameter(stmt, 3, rsId);
      env.getDbms().setDate(stmt, 4, curChangeDate);      
      result = stmt.executeUpdate();
    } finally {
      if (stmt != null) {
        try {stmt.close();} catch (Exception ignore) {}
      }
    }
    return result == 1;
  }
  
  
  /** Attempt to clear the change pending state of the record source
   * if its change date is not later than the given date.
   * 
   * @param env an {@link EnvironBase} object which provides access to the
   * database.
   * @param rsId the record source ID.
   * @param clearDate the latest change date to clear.
   * 
   * @return a boolean indicating whether the transition succeeded.
   * 
   **/
  static public boolean clearChangePending(EnvironBase env, ObjectId rsId, Date clearDate)
  throws SQLException {
    // Uses <= so the state is cleared only if the record has not changed since clearDate. Example:
    // changeDate 10:05 with clearDate 10:00 matches nothing and returns false, so the newer
    // pending change survives.
    String SQL =
      "update " +
        "vgnRecordSource " +
      "set " +
        "changePending = ? " +
      "where " +
        "id = ? and " +
        "changeDate <= ?";
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    int result = 0;
    try {
      stmt = conn.prepareStatement(SQL);
      // "None" is the column default and the value getChangePending skips.
      stmt.setString(1, "None");
      ServerObjectId.setParameter(stmt, 2, rsId);
      env.getDbms().setDate(stmt, 3, clearDate);
      result = stmt.executeUpdate();
    } finally {
      if (stmt != null) {
        try {stmt.close();} catch (Exception ignore) {}
      }
    }
    return result == 1;
  }
}
