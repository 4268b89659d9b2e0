/*
 * Table-level access to vgnStageJobOrder, which holds counter rows of stageId and the
 * nextSubJobOrd value that StageJobOrderDao increments to hand out subjob ordinals. install builds
 * the table, an index on stageId and any Dbms-specific volatile setting, and uninstall drops the
 * table. The other methods run parameterized statements on env's current connection. They bind
 * stage ids through ServerObjectId.setParameter, read them back with ServerObjectId.fromResultSet,
 * and close statements and result sets in finally. StageJobOrderRow carries column values in and
 * out.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
StageJobOrder [1..n]
stageId id stage id
nextSubJobOrd int subjob order unit
 */
public class StageJobOrderBase
{
  // Table Name
  static public final String TABLE_NAME = "vgnStageJobOrder";

  // Column Names
  static public final String COL_STAGEID = "stageId";
  /**
   * These names also appear in the stored procedure text and the increment SQL in
   * StageJobOrderDao, so renaming a column here changes those statements too.
   */
  static public final String COL_NEXTSUBJOBORD = "nextSubJobOrd";

  // Install the table
  static public void install(EnvironBase env) throws SQLException
  {
    PreparedStatement stmt = null;
    try
    {
      Connection conn = env.getConnection();

      StringBuilder crtStr = new StringBuilder();

      // Column types come from the Dbms so the DDL fits each database: a 40-character type for the
      // stage id and the Dbms integer type for the counter.
      crtStr.append("create table ")
            .append(TABLE_NAME)
            .append(" (")
            .append(COL_STAGEID)
            .append(" ")
            .append(env.getDbms().getCharType(40))
            .append(" ")
            .append("not null")
            .append(", ")
            .append(COL_NEXTSUBJOBORD)
            .append(" ")
            .append(env.getDbms().getIntType())
            .append(" ")
            .append("not null")
            .append(")");
      stmt = conn.prepareStatement(crtStr.toString());
      stmt.executeUpdate();

      // Each statement is closed and nulled before the next is prepared, so the finally block only
      // closes one left open by a failure.
      if(stmt != null) { try{stmt.close();} catch(SQLException ignore) {} }
      stmt = null;

      String[] columns = new String[1];
      columns[0] = COL_STAGEID;
      // The index covers stageId only. What the two true flags mean is decided by
      // Dbms.getIndexSQL.
      String indexSQL = env.getDbms().getIndexSQL(
        "vgnStgJobOrdStgIdx",
        TABLE_NAME,
        columns,
        true,
        true);
      stmt = conn.prepareStatement(indexSQL);
      stmt.executeUpdate();

      if(stmt != null) { try{stmt.close();} catch(SQLException ignore) {} }
      stmt = null;

      String volstr = env.getDbms().getVolatile(TABLE_NAME);

      // An empty string means the Dbms has no volatile statement, and nothing is executed.
      if (volstr.length() > 0)
      {
        stmt = conn.prepareStatement(volstr);
        stmt.executeUpdate();
        if (stmt != null) { try{stmt.close();} catch(SQLException ignore) {} }
        stmt = null;
      }
    }
    catch(SQLException ex)
    {
      // The exception is rethrown unchanged, so callers still see the failure after finally closes
      // any open statement.
      throw ex;
    }
    finally
    {
      if(stmt != null)
      {
        try{stmt.close();} catch(SQLException ignore) {}
      }
    }
  }

  // uninstall the table
  static public void uninstall(EnvironBase env)
  {
    PreparedStatement stmt = null;
    try
    {
      Connection conn = env.getConnection();
      stmt = conn.prepareStatement("drop table " + TABLE_NAME);
      stmt.executeUpdate();
    }
    catch(SQLException ex)
    {
      // Drop failures are printed and swallowed, so uninstall never throws.
      ex.printStackTrace();
    }
    finally
    {
      if(stmt != null)
      {
        try{stmt.close();} catch(SQLException ignore) {}
      }
    }
  }

  // Return table name
  static public String getTableName(boolean isSnapshot)
  {
    // Both overloads ignore their argument and return the same table name.
    return TABLE_NAME;
  }


  // Return table name
  static public String getTableName(EnvironBase env) throws SQLException
  {
    return TABLE_NAME;
  }


  // Store a row
  static public void insert(
    EnvironBase env,
    StageJobOrderRow row)
    throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    try
    {
      StringBuilder insCols = new StringBuilder();
      insCols.append("insert into ").append(getTableName(env)).append(" ");
      insCols.append("(").append(COL_STAGEID).append(", ").append(COL_NEXTSUBJOBORD).append(") ");
      insCols.append("values (?, ?)");

      stmt = conn.prepareStatement(insCols.toString());

      int i = 1;
      // Bind order must follow the column list: stageId at 1, nextSubJobOrd at 2.
      ServerObjectId.setParameter    (stmt, i++, row.getStageId());
      stmt.setInt                    (i++, row.getNextSubJobOrd());

      stmt.executeUpdate();
    }
    finally
    {
      if(stmt != null)
      {
        try { stmt.close(); } catch(SQLException ignore) { }
      }
    }
  }

  // Remove a row
  static public void remove(
    EnvironBase env,
    ObjectId argStageId,
    int argNextSubJobOrd)
    throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    try
    {
      StringBuilder whereClause = new StringBuilder();
      whereClause.append("delete from ").append(getTableName(env)).append(" ");
      whereClause.append("where ");
      // Deletes only rows matching both stage and ordinal, whereas removeById deletes every row
      // for a stage.
      whereClause.append(COL_STAGEID).append(" = ? AND ").append(COL_NEXTSUBJOBORD).append(" = ?");

      stmt = conn.prepareStatement(whereClause.toString());

      int i = 1;
      ServerObjectId.setParameter    (stmt, i++, argStageId);
      stmt.setInt                    (i++, argNextSubJobOrd);

      stmt.executeUpdate();
    }
    finally
    {
      if(stmt != null)
      {
        try { stmt.close(); } catch(SQLException ignore) { }
      }
    }
  }


  // Return true if the row exists
  static public boolean exists(
    EnvironBase env,
    ObjectId argStageId,
    int argNextSubJobOrd)
    throws SQLException
  {
    boolean result = false;
    Connection conn = env.getConnection();
    StringBuilder whereClause = new StringBuilder();
    whereClause.append("select count(*) from ").append(getTableName(env)).append(" ");
    whereClause.append("where ");
    whereClause.append(COL_STAGEID).append(" = ? AND ").append(COL_NEXTSUBJOBORD).append(" = ?");

    PreparedStatement stmt = conn.prepareStatement(whereClause.toString());
    ResultSet rs = null;
    try
    {
      int i = 1;
      ServerObjectId.setParameter    (stmt, i++, argStageId);
      stmt.setInt                    (i++, argNextSubJobOrd);

      rs = stmt.executeQuery();
      if(rs.next())
      {
        // count(*) returns one row, so the result is true when at least one row matches the pair.
        result = (rs.getInt(1) != 0);
      }
    }
    finally
    {
      if(rs != null) { try { rs.close(); } catch(SQLException ignore) { } }
      if(stmt != null) { try { stmt.close(); } catch(SQLException ignore) { } }
    }
    return result;
  }

  // Find a row by column set: stageId
  static public boolean findEntry(
    EnvironBase env,
    StageJobOrderRow row,
    ObjectId argStageId)
    throws SQLException
  {
    Connection conn = env.getConnection();

    StringBuilder selStr = new StringBuilder();
    selStr.append("select stageId, nextSubJobOrd from ").append(getTableName(env)).append(" ");
    selStr.append("where ").append(COL_STAGEID).append(" = ?");

    // Prepared outside the try, so a prepare failure propagates with nothing to close.
    PreparedStatement stmt = conn.prepareStatement(selStr.toString());

    ResultSet rs = null;
    try
    {
      int i = 1;
      ServerObjectId.setParameter    (stmt, i++, argStageId);

      rs = stmt.executeQuery();
      if(rs.next())
      {
        i = 1;

        // Only the first matching row is copied. clean then resets the modified flags so the row
        // reads as unmodified after loading.
        row.setStageId                  (ServerObjectId.fromResultSet(rs, i++));
        row.setNextSubJobOrd            (rs.getInt                   (i++));
        row.clean();
        return true;
      }
      else
      {
        // On no match the row object is left untouched.
        return false;
      }
    }
    finally
    {
      if(rs != null) { try { rs.close(); } catch(SQLException ignore) { } }
      if(stmt != null) { try { stmt.close(); } catch(SQLException ignore) { } }
    }
  }

  // Remove rows by column set: stageId
  static public void removeById(
    EnvironBase env,
    ObjectId argStageId)
    throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;

    try
    {
      StringBuilder whereClause = new StringBuilder();
      whereClause.append("delete from ").append(getTableName(env)).append(" ");
      whereClause.append("where ");
      whereClause.append(COL_STAGEID).append(" = ?");
      stmt = conn.prepareStatement(whereClause.toString());

      int i = 1;
      // Removes all counter rows for the stage, whatever their ordinal.
      ServerObjectId.setParameter    (stmt, i++, argStageId);

      stmt.executeUpdate();
    }
    finally
    {
      if(stmt != null)
      {
        try { stmt.close(); } catch(SQLException ignore) { }
      }
    }
  }

}
