/*
 * Creates, drops, writes, reads and deletes rows of the event recorder table. install and
 * uninstall run DDL on a connection from the given environment and leave that connection open.
 * insert, select and delete each get a connection from DaoUtil and close it in their finally
 * blocks. Event times are stored as epoch milliseconds in a big-integer column, and event data as
 * an encoded string in a clob column. select rebuilds EventRecord objects from the same eight
 * columns, in the order insert writes them.
 */
package com.garderen.as.server.persist.dao;

import com.garderen.as.client.common.EventRecord;
import com.garderen.cms.server.dao.DaoUtil;
import com.garderen.dbms.DbConnection;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

public class EventRecorderDao
{

  public static final String TABLE_NAME = "vgnEventRecorder";

  /**
   * These names are used by the DDL, select and delete. insert spells the same names literally in
   * its SQL, so renaming a column means changing both places.
   */
  public static final String COL_EVENTID   = "eventId";
  public static final String COL_EVENTTYPE = "eventType";
  public static final String COL_EVENTCLASS = "eventClass";
  public static final String COL_EVENTTARGET = "eventTarget";
  public static final String COL_EVENTTIME = "eventTime";
  public static final String COL_EVENTTARGETTYPE = "eventTargetType";
  public static final String COL_EVENTOPERATION = "eventTargetOp";
  public static final String COL_EVENTDATA = "eventData";

  public static void install(EnvironBase env)
    throws SQLException
  {
    PreparedStatement stmt = null;
    try
    {
      Connection conn = env.getConnection();

      // Column types come from the environment's dbms object. Id, type, class, target and time are
      // declared not null. Target type and operation use the dbms object's nullable marker, and
      // eventData gets no modifier.
      stmt = conn.prepareStatement(
        "create table " + TABLE_NAME + " (" +
          COL_EVENTID + " " + env.getDbms().getStringType(40) + " " + "not null" + ", " +
          COL_EVENTTYPE + " " + env.getDbms().getStringType(32) + " " + "not null" + ", " +
          COL_EVENTCLASS + " " + env.getDbms().getStringType(32) + " " + "not null" + ", " +
          COL_EVENTTARGET + " " + env.getDbms().getStringType(40) + " " + "not null" + ", " +
          COL_EVENTTARGETTYPE + " " + env.getDbms().getStringType(32) + " " + env.getDbms().nullable() + ", " +
          COL_EVENTOPERATION + " " + env.getDbms().getStringType(32) + " " + env.getDbms().nullable() + ", " +
          COL_EVENTTIME + " " + env.getDbms().getBigIntType() + " " + "not null" + ", " +
          COL_EVENTDATA + " " + env.getDbms().getClobType() +
        ")"


      );
      stmt.executeUpdate();

      // The create statement is closed before the next one is prepared. Setting stmt to null means
      // that, if preparing the alter statement fails, finally does not close the first statement
      // again.
      if (stmt != null)
      {
        try
        {
          stmt.close();
        }
        catch(SQLException ignore)
        { }
      }
      stmt = null;

      // add unique constraint on the event id
      stmt = conn.prepareStatement(
        new StringBuilder().append("alter table ").append(TABLE_NAME).append(" add unique (").append(COL_EVENTID).append(")").toString()
      );
      // The unique constraint is added by a separate statement after the table exists. If this
      // step throws, the table already created is left in place without the constraint.
      stmt.executeUpdate();

    }
    catch(SQLException ex1)
    {
      throw ex1;
    }
    finally
    {
      if (stmt != null)
      {
        try
        {
          stmt.close();
        }
        catch(SQLException ignore)
        { }
      }
    }
  }

  /**
   * A SQLException, for example when the table does not exist, is printed and not rethrown, so the
   * caller gets no signal whether the drop happened.
   */
  public static void uninstall(EnvironBase env)
  {
    PreparedStatement stmt = null;
    try
    {
      Connection conn = env.getConnection();

      stmt = conn.prepareStatement(
        new StringBuilder().append("drop table ").append(TABLE_NAME).toString()
      );
      stmt.executeUpdate();
    }
    catch(SQLException ex1)
    {
      ex1.printStackTrace();
    }
    finally
    {
      if (stmt != null)
      {
        try
        {
          stmt.close();
        }
        catch(SQLException ignore)
        { }
      }
    }
  }

  /**
   * A null map is passed on as null and stored as a SQL NULL clob. Otherwise
   * EventRecord.encodeData turns the map into the string that the other overload writes.
   */
  public static void insert(String id, String type, String className, String target, String targetType, String operation, java.util.Date time, Map<String, java.lang.Object> data)
    throws SQLException
  {
    String encodedData =
      null != data ?
        EventRecord.encodeData(data) :
        null;

    insert(id, type, className, target, targetType, operation, time, encodedData);

  }

  public static void insert(String id, String type, String className, String target, String targetType, String operation, java.util.Date time, String encodedData)
    throws SQLException
  {
    // There are eight placeholders, in column order: id, type, class, target, target type,
    // operation, time and data.
    final String SQL =
      "insert into vgnEventRecorder " +
        "(eventId, eventType, eventClass, eventTarget, eventTargetType, eventTargetOp, eventTime, eventData) values ( " +
        "?,?,?,?,?,?,?,?" +
        " )";

    DbConnection conn = DaoUtil.getDbConnection();
    PreparedStatement stmt = null;

    try
    {
      stmt = conn.getConnection().prepareStatement(SQL);

      int n = 1;
      stmt.setString(n++, id);
      stmt.setString(n++, type);
      stmt.setString(n++, className);
      stmt.setString(n++, target);

      // When an optional field is absent, it is bound with setNull and its column's SQL type. n
      // advances in both branches, so later placeholders stay aligned.
      if (null != targetType)
      {
        stmt.setString(n++, targetType);
      }
      else
      {
        stmt.setNull(n++, java.sql.Types.VARCHAR);
      }

      if (null != operation)
      {
        stmt.setString(n++, operation);
      }
      else
      {
        stmt.setNull(n++, java.sql.Types.VARCHAR);
      }

      // getTime gives milliseconds since the epoch, whatever the JVM time zone; one second past
      // the epoch is stored as 1000. A null time throws NullPointerException here.
      stmt.setLong(n++, time.getTime()); // Always save time as UTC!

      if (null != encodedData)
      {
        stmt.setString(n++, encodedData);
      }
      else
      {
        stmt.setNull(n++, java.sql.Types.CLOB);
      }

      stmt.executeUpdate();

    }
    finally
    {
      if (stmt != null)
      {
        try
        {
          stmt.close();
        }
        catch(SQLException ignore)
        { }
      }
      if (conn != null)
      {
        try
        { conn.closeConnection(); }
        catch(Exception ignore)
        { }
      }
    }
  }

  /**
   * -1 is the value that means no row limit.
   */
  public static EventRecord[] select()
    throws SQLException
  {
    return select(-1);
  }

  public static EventRecord[] select(int maxRows)
    throws SQLException
  {
    final String SQL =
      "select " +
      COL_EVENTID + ", " +
      COL_EVENTTYPE + ", " +
      COL_EVENTCLASS + ", " +
      COL_EVENTTARGET + ", " +
      COL_EVENTTARGETTYPE + ", " +
      COL_EVENTOPERATION + ", " +
      COL_EVENTTIME + ", " +
      COL_EVENTDATA +

      " from  " + TABLE_NAME +
      " order by " + COL_EVENTTIME;

    DbConnection conn = null;
    PreparedStatement stmt = null;
    ResultSet rs = null;

    try
    {
      conn = DaoUtil.getDbConnection();
      stmt = conn.getConnection().prepareStatement(SQL);
      // Any other value, including 0, goes to setMaxRows; under JDBC, 0 also means no limit.
      if (-1 != maxRows)
      {
        stmt.setMaxRows(maxRows);
      }

      int n = 1;
      rs = stmt.executeQuery();

      ArrayList<EventRecord> result = new ArrayList<EventRecord>();
      // n is reset for each row, so each row reads columns 1 to 8 in the order of the select list.
      while (rs.next())
      {
        n = 1;

        String id = rs.getString(n++);
        String type = rs.getString(n++);
        String className = rs.getString(n++);
        String target = rs.getString(n++);
        String targetType = rs.getString(n++);
        String operation = rs.getString(n++);
        // Stored milliseconds become a Date directly. Rows arrive oldest first because of the
        // order by on eventTime.
        java.util.Date time = new java.util.Date(rs.getLong(n++));
        // The clob column is read through the connection's dbms object rather than with a plain
        // getString.
        String encodedData = conn.getDbms().getClobParameter(rs, n++);

        EventRecord event = new EventRecord(id, type, className, target, targetType, operation, time, encodedData);

        result.add(event);

      }

      return result.toArray(new EventRecord[result.size()]);

    }
    finally
    {
      if (rs != null)
      {
        try { rs.close(); } catch(SQLException ignore) { }
      }
      if (stmt != null)
      {
        try { stmt.close(); } catch(SQLException ignore) { }
      }
      if (conn != null)
      {
        try
        { conn.closeConnection(); }
        catch(Exception ignore)
        { }
      }
    }
  }

  /**
   * Passing null leaves the statement without a where clause, so every row in the table is
   * removed.
   */
  public static void delete()
    throws SQLException
  {
    delete(null);
  }


  public static void delete(String id)
    throws SQLException
  {
    final String WHERE =
      " where " + COL_EVENTID + " = ?";

    // For id "abc", the SQL is "delete from vgnEventRecorder where eventId = ?" with abc bound to
    // the parameter. For null, it is just "delete from vgnEventRecorder".
    final String SQL =
      "delete from " + TABLE_NAME +
      (null != id ?
      WHERE : "");

    DbConnection conn = null;
    PreparedStatement stmt = null;
    ResultSet rs = null;

    try
    {
      conn = DaoUtil.getDbConnection();
      stmt = conn.getConnection().prepareStatement(SQL);
      if (null != id)
      {
        stmt.setString(1, id);
      }
      stmt.executeUpdate();

    }
    finally
    {
      if (rs != null)
      {
        try { rs.close(); } catch(SQLException ignore) { }
      }
      if (stmt != null)
      {
        try { stmt.close(); } catch(SQLException ignore) { }
      }
      if (conn != null)
      {
        try
        { conn.closeConnection(); }
        catch(Exception ignore)
        { }
      }
    }
  }

}
