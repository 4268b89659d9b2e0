/*
 * Creates, drops and names the parameter-definition table: one row per Id, with a name, direction,
 * type, an optional TaskId and several optional text columns. install runs four statements in
 * order on one connection from environ: create table, add the vgnPwsParamDefPK primary key on Id,
 * create index vgnPwsParamDefI1 on TaskId, then the dbms helper's volatile statement if it returns
 * one. Each statement is closed and nulled before the next, so the finally block only closes one
 * left open by an exception.
 */
package com.garderen.cms.server.dao;

import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class PwsParameterDefBase
{
  /**
   * The COL_ constants name the eleven columns created by install, in the same order.
   */
  public static final String TABLE_NAME = "vgnPwsParameterDef";
  public static final String COL_ID = "Id";
  public static final String COL_DIRECTION = "Direction";
  public static final String COL_NAME = "Name";
  public static final String COL_DESCRIPTION = "Description";
  public static final String COL_TYPE = "Type";
  public static final String COL_PROPERTIES = "Properties";
  public static final String COL_DEFAULTVALUE = "DefaultValue";
  public static final String COL_IMPLEMENTATIONMAPPING = "ImplementationMapping";
  public static final String COL_INPUTMAPPING = "InputMapping";
  public static final String COL_FORMULA = "Formula";
  public static final String COL_TASKID = "TaskId";
  
  public static void install( EnvironBase environ )
      throws SQLException
  {
    PreparedStatement stmt = null;

    Connection conn = null; try { conn = environ.getConnection();

      // Only Id, Direction, Name and Type are not null; the rest use the helper's nullable() text.
      // Name, ImplementationMapping and InputMapping take getBastardStringType(128) and
      // Description takes 255, while Properties, DefaultValue and Formula are clobs.
      stmt = conn.prepareStatement(
        "create table vgnPwsParameterDef (" + 
        "Id " + environ.getDbms().getCharType( 36 ) + " " + "not null" + ", " +
        "Direction " + environ.getDbms().getSmallBitType() + " " + "not null" + ", " +
        "Name " + environ.getDbms().getBastardStringType( 128 ) + " " + "not null" + ", " +
        "Description " + environ.getDbms().getBastardStringType( 255 ) + " " + environ.getDbms().nullable() + ", " +
        "Type " + environ.getDbms().getSmallIntType() + " " + "not null" + ", " +
        "Properties " + environ.getDbms().getClobType() + " " + environ.getDbms().nullable() + ", " +
        "DefaultValue " + environ.getDbms().getClobType() + " " + environ.getDbms().nullable() + ", " +
        "ImplementationMapping " + environ.getDbms().getBastardStringType( 128 ) + " " + environ.getDbms().nullable() + ", " +
        "InputMapping " + environ.getDbms().getBastardStringType( 128 ) + " " + environ.getDbms().nullable() + ", " +
        "Formula " + environ.getDbms().getClobType() + " " + environ.getDbms().nullable() + ", " +
        "TaskId " + environ.getDbms().getCharType( 36 ) + " " + environ.getDbms().nullable() +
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
        "alter table vgnPwsParameterDef add constraint " + "vgnPwsParamDefPK" + " primary key (Id)" );
      
      stmt.executeUpdate();

      if (stmt != null)
        try {
          stmt.close();
        }
        catch (SQLException ignore)
        {
        }
      stmt = null;

      // TaskId is the only column in the array, so the index covers that single column.
      String[] columns = new String[1];
      columns[0] = "TaskId";
      String indexSQL = environ.getDbms().getIndexSQL( "vgnPwsParamDefI1", "vgnPwsParameterDef", columns, false, false );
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

      // getVolatile gets the literal table name, and an empty result skips the step.
      String volstr = environ.getDbms().getVolatile( "vgnPwsParameterDef" );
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
      // Rethrown unchanged, so callers see the failure of whichever step broke, with earlier steps
      // already executed.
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
      stmt = conn.prepareStatement("drop table vgnPwsParameterDef");

      stmt.executeUpdate();
    }
    catch (SQLException ex)
    {
      // uninstall swallows the error after printing it, for example when the table was never
      // installed.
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
    return "vgnPwsParameterDef";
  }

  public static String getTableName(EnvironBase env)
    throws SQLException
  {
    return "vgnPwsParameterDef";
  }
}
