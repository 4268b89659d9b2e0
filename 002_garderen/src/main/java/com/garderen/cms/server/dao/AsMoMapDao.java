/*
 * Looks up one vgnAsMoMap row by recordId on a caller-supplied connection and returns a new row
 * object, or null when nothing matches. The base class's finders, by contrast, take an
 * EnvironBase, fill a row the caller passes in and return a boolean.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.DbConnection;
import com.garderen.dbms.Dbms;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * DAO class for the vgnAsMoMap table.
 */
public class AsMoMapDao
  extends AsMoMapBase
{
  /**
   * The column order in this select fixes the result-set indexes 1 to 7 read below.
   */
  static final String SQL_FindByRecordId =
  	    "select recordId, "
      + 	"keyInt1, keyInt2, keyString1, keyString2, attributeDefinition1, attributeDefinition2 "
      + "from vgnAsMoMap "
      + "where recordId = ? ";

  /**
   * finds the data associated with the recordId
   *
   * @param conn
   * @param recordId
   * @return the row if exists, null otherwise
   * @throws SQLException
   */
  public static AsMoMapRow findByRecordId(
           Connection conn,
           ObjectId recordId)
           throws SQLException
  {
    PreparedStatement stmt = null;
    ResultSet rs = null;

    AsMoMapRow row = null;

    try
    {
      // A DbConnection is connected to conn here only so getDbms can supply the dialect whose
      // getString reads the four string columns.
      DbConnection dbConn = new DbConnection();
      dbConn.connect(conn);
      Dbms dbms = dbConn.getDbms();

      stmt = conn.prepareStatement(SQL_FindByRecordId);

      int n = 1;

      ServerObjectId.setParameter(stmt, n++, recordId);

      rs = stmt.executeQuery();

      // Only the first matching row is read; with no match, row stays null and null is returned.
      if (rs.next())
      {
        row = new AsMoMapRow();

        n = 1;

        row.setRecordId(ServerObjectId.fromResultSet(rs, n++));
              
        row.setKeyInt1(rs.getInt(n++));
              
        row.setKeyInt2(rs.getInt(n++));
              
        row.setKeyString1(dbms.getString(rs, n++));
              
        row.setKeyString2(dbms.getString(rs, n++));
              
        row.setAttributeDefinition1(dbms.getString(rs, n++));
              
        row.setAttributeDefinition2(dbms.getString(rs, n++));
              
        row.clean();
      }
    }
    finally
    {
      if (rs != null)
      {
        try
        {
          rs.close();
        }
        catch (SQLException ignore)
        {
        }
      }

      if (stmt != null)
      {
        try
        {
          stmt.close();
        }
        catch (SQLException ignore)
        {
        }
      }
    }

    return row;
  }
}
