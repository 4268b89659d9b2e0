/*
 * Creates, drops and names the data-instance table, keyed by (Task, Definition). install runs four
 * statements in order on one connection from environ: create table, add the primary key, create a
 * secondary index on Task, then the dbms helper's volatile statement if it supplies one. Each
 * statement is closed and its variable nulled before the next, so the finally block only closes
 * one left open by an exception. Any SQLException reaches the caller.
 */
package com.garderen.cms.server.dao;

import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class PwsDataInstBase
{
  /**
   * The COL_ constants match the column names written into the DDL below.
   */
  public static final String TABLE_NAME = "vgnPwsDataInst";
  public static final String COL_TASK = "Task";
  public static final String COL_DEFINITION = "Definition";
  public static final String COL_DIRECTION = "Direction";
  public static final String COL_TYPE = "Type";
  public static final String COL_DATAVALUE = "DataValue";
  
  public static void install( EnvironBase environ )
      throws SQLException
  {
    PreparedStatement stmt = null;

    Connection conn = null; try { conn = environ.getConnection();

      // Task and Definition use the helper's char type of length 36 and, like Direction and Type,
      // are not null. DataValue, a blob, is the only column left nullable.
      stmt = conn.prepareStatement(
        "create table vgnPwsDataInst (" + 
        "Task " + environ.getDbms().getCharType( 36 ) + " " + "not null" + ", " +
        "Definition " + environ.getDbms().getCharType( 36 ) + " " + "not null" + ", " +
        "Direction " + environ.getDbms().getSmallBitType() + " " + "not null" + ", " +
        "Type " + environ.getDbms().getIntType() + " " + "not null" + ", " +
        "DataValue " + environ.getDbms().getBlobType() + " " + environ.getDbms().nullable() +
        ")" );

      stmt.executeUpdate();

      if (stmt != null)
        try {
          stmt.close();
        }
        catch (SQLException ignore)
        {
        }
      stmt = null;

      stmt = conn.prepareStatement(
        "alter table vgnPwsDataInst add constraint " + "vgnPwsDataInstPK" + " primary key (Task, Definition)" );
      
      stmt.executeUpdate();

      if (stmt != null)
        try {
          stmt.close();
        }
        catch (SQLException ignore)
        {
        }
      stmt = null;

      // With a one-element column array, vgnPwsDataInstI1 indexes Task alone, separate from the
      // composite primary key.
      String[] columns = new String[1];
      columns[0] = "Task";
      String indexSQL = environ.getDbms().getIndexSQL( "vgnPwsDataInstI1", "vgnPwsDataInst", columns, false, false );
      stmt = conn.prepareStatement( indexSQL );
      
      stmt.executeUpdate();

      if (stmt != null)
        try {
          stmt.close();
        }
        catch (SQLException ignore)
        {
        }
      stmt = null;

      String volstr = environ.getDbms().getVolatile( "vgnPwsDataInst" );
      if (volstr.length() > 0)
      {
        stmt = conn.prepareStatement( volstr );
        
        stmt.executeUpdate();

        if (stmt != null)
          try {
            stmt.close();
          }
          catch (SQLException ignore)
          {
          }
        stmt = null;
      }
    }

    catch (SQLException ex)
    {
      throw ex;
    }
    finally {
      if (stmt != null)
        try {
          stmt.close();
        }
        catch (SQLException ignore)
        {
        }
    }
  }

  public static void uninstall(EnvironBase env)
  {
    PreparedStatement stmt = null;

    Connection conn = null;
    try
    {
      conn = env.getConnection();
      stmt = conn.prepareStatement("drop table vgnPwsDataInst");

      stmt.executeUpdate();
    }
    catch (SQLException ex)
    {
      // A failed drop is only printed, and the method returns normally.
      ex.printStackTrace();
    } finally {
      if (stmt != null)
        try {
          stmt.close();
        }
        catch (SQLException ignore)
        {
        }
    }
  }

  /**
   * isSnapshot is ignored.
   */
  public static String getTableName(boolean isSnapshot)
  {
    return "vgnPwsDataInst";
  }

  public static String getTableName(EnvironBase env)
    throws SQLException
  {
    return "vgnPwsDataInst";
  }
}
