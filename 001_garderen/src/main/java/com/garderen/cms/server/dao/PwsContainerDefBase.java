/*
 * Creates, drops and names the container-definition table, whose single not-null Id column is its
 * primary key. install runs three steps in order on one connection from environ: create table, add
 * the vgnPwsContDefPK primary key, then the dbms helper's volatile statement when it returns one.
 * The key must follow the create because it alters the new table. An SQLException from any step
 * reaches the caller, with earlier steps already executed.
 */
package com.garderen.cms.server.dao;

import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class PwsContainerDefBase
{
  /**
   * install, uninstall and getTableName repeat this name as literals rather than reading the
   * constant, so a rename has to touch each of them.
   */
  public static final String TABLE_NAME = "vgnPwsContainerDef";
  public static final String COL_ID = "Id";
  
  public static void install( EnvironBase environ )
      throws SQLException
  {
    PreparedStatement stmt = null;

    Connection conn = null; try { conn = environ.getConnection();
      
      stmt = conn.prepareStatement(
        "create table vgnPwsContainerDef (" + 
        "Id " + environ.getDbms().getCharType( 36 ) + " " + "not null" +
        ")" );
      
      stmt.executeUpdate();

      if (stmt != null)
        try {
          stmt.close();
        }
        catch (SQLException ignore)
        {
        }
      // Nulled after each close so the finally block only closes a statement still open when an
      // exception leaves the try.
      stmt = null;

      stmt = conn.prepareStatement(
        "alter table vgnPwsContainerDef add constraint " + "vgnPwsContDefPK" + " primary key (Id)" );

      stmt.executeUpdate();

      if (stmt != null)
        try {
          stmt.close();
        }
        catch (SQLException ignore)
        {
        }
      stmt = null;
      String volstr = environ.getDbms().getVolatile( "vgnPwsContainerDef" );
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
      stmt = conn.prepareStatement("drop table vgnPwsContainerDef");

      stmt.executeUpdate();
    }
    catch (SQLException ex)
    {
      // Drop failures are printed and swallowed, so uninstall never throws an SQLException.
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
    return "vgnPwsContainerDef";
  }

  public static String getTableName(EnvironBase env)
    throws SQLException
  {
    return "vgnPwsContainerDef";
  }
}
