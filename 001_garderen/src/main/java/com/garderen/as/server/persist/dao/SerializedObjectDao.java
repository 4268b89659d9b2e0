/*
 * Stores and loads SerializedObject entries in the vgnSerializedObject table, with one row per
 * string id holding the stored object's class name and its bytes from CMSBigBytes.toBLOBBytes.
 * install and uninstall create and drop the table on a connection taken from a caller-supplied
 * EnvironBase and leave that connection open. insertEntry, updateInfoData, the one-argument
 * removeEntry, getSerializedObject and exists each get their own connection from DaoUtil and close
 * it in their finally blocks. The two-argument removeEntry works on the EnvironBase connection
 * instead. Blob writes depend on the Dbms: when isBlobSpecial is true for the bytes, the row is
 * first written without the bytes, and updateBlobColumn then writes them to the row matched by id.
 */
package com.garderen.as.server.persist.dao;

import com.garderen.as.client.common.SerializedObject;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.server.dao.CMSBigBytes;
import com.garderen.cms.server.dao.DaoUtil;
import com.garderen.dbms.DbConnection;
import com.garderen.dbms.Dbms;
import com.garderen.dbms.EnvironBase;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class SerializedObjectDao
{
  //////////////////////////////////////////////////////////////////////////
  // The following constants define the vgnSerializedObject
  // table and its column names.
  //
  //////////////////////////////////////////////////////////////////////////

  /**************************************************************
   * DB logger instance
   **************************************************************/
  private static final ContextLogger logger = LoggingManager
      .getContextLogger(SerializedObjectDao.class);

  /**************************************************************
   * elements of vgnSerializedObject table
   **************************************************************/
  public static final String TABLE_NAME = "vgnSerializedObject";

  /**
   * unique index name on vgnSerializedObject table
   */
  public static final String INDEX_NAME = "vgnSerObjIdx";

  /**
   * Key column, created in install as a 40-character char type; every select, update and delete in
   * this class matches on it alone.
   */
  public static final String COL_ID = "id";

  /**
   * Receives object.getClass().getName() of the stored object and is created as a string type of
   * length 255.
   */
  public static final String COL_CLASSNAME = "className";
  
  /**
   * Blob column holding the CMSBigBytes byte form of the object; it is read back through
   * Dbms.getBlobParameter, not ResultSet.getBytes.
   */
  public static final String COL_INFODATA = "infoData";

  /**************************************************************
   * The following constants define the delete substatement of the operation.
   **************************************************************/
  static final String SQL_RemoveEntry =
      new StringBuilder().append("delete from ").append(TABLE_NAME).append(
          " where ").append(COL_ID).append(" = ?").toString();

  /**
   * Selects id, className and infoData in that order; the private getSerializedObject reads them
   * by position 1 to 3, so reordering this list breaks that reader.
   */
  private static final String SQL_InfoForId =
      new StringBuilder().append("select ").append(COL_ID).append(", ").append(
          COL_CLASSNAME).append(", ").append(COL_INFODATA).append(" from ")
          .append(TABLE_NAME).append(" where ").append(COL_ID).append(
              " = ?").toString();

  //////////////////////////////////////////////////////////////////////////
  // install()
  //
  //////////////////////////////////////////////////////////////////////////
  public static void install(EnvironBase env) throws SQLException
  {
    // Each statement is closed and set to null right after it runs, so the finally block only has
    // to close a statement left open by an exception.
    PreparedStatement stmt = null;
    try
    {
      // The connection belongs to env; install never closes it, only the statements it prepares on
      // it.
      Connection conn = env.getConnection();

      // vgnSerializedObject table
      String createSQL =
          new StringBuilder().append("create table ").append(TABLE_NAME)
              .append(" (").append(COL_ID).append(" ").append(
                  env.getDbms().getCharType(40)).append(
                  " ").append("not null").append(", ")
              .append(COL_CLASSNAME).append(" ").append(
                  env.getDbms().getStringType(255)).append(" ").append(
                  "not null").append(", ")
              .append(COL_INFODATA).append(" ").append(
                      env.getDbms().getBlobType()).append(" ").append(
                          "not null")
              .append(")").toString();
      // Column types come from the Dbms, so the same DDL adapts to whichever database the
      // environment uses.
      stmt = conn.prepareStatement(createSQL);
      stmt.executeUpdate();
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
      stmt = null;

      // create the vgnSerObjIdx INDEX on TABLE vgnSerializedObject
      String[] colNames = new String[]
      { COL_ID };
      // The index SQL text is produced by the Dbms, so its exact form depends on the database in
      // use.
      String indexSQL =
          env.getDbms().getIndexSQL(
              INDEX_NAME,
              TABLE_NAME,
              colNames,
              true,
              true);
      stmt = conn.prepareStatement(indexSQL);
      stmt.executeUpdate();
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
      stmt = null;

      // mark the table volatile if the DBMS supports it
      String volatileSql = env.getDbms().getVolatile(TABLE_NAME);
      // An empty string from getVolatile means there is nothing to run for this database, so the
      // step is skipped.
      if (volatileSql.length() > 0)
      {
        stmt = conn.prepareStatement(volatileSql);
        stmt.executeUpdate();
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
        stmt = null;
      }
    }
    catch (SQLException ex)
    {
      // The exception is rethrown unchanged; the finally block still closes any statement that was
      // open when it occurred.
      throw ex;
    }
    finally
    {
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
  }

  //////////////////////////////////////////////////////////////////////////
  // uninstall()
  //
  //////////////////////////////////////////////////////////////////////////
  public static void uninstall(EnvironBase env)
  {
    PreparedStatement stmt = null;

    try
    {
      Connection conn = env.getConnection();

      // vgnSerializedObject table
      String dropSQL = "drop table " + TABLE_NAME;
      stmt = conn.prepareStatement(dropSQL);

      stmt.executeUpdate();
    }
    catch (SQLException ex)
    {
      // Failures, for example when the table is not there, are printed and swallowed, so uninstall
      // does not declare or throw SQLException.
      ex.printStackTrace();
    }
    finally
    {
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
  }

  public static void insertEntry(SerializedObject serializedObject)
      throws SQLException, CMSException
  {
    DbConnection conn = null;
    PreparedStatement stmt = null;

    try
    {
      conn = DaoUtil.getDbConnection();

      // When getObject returns null, className and blobBytes stay null and blobSpecial stays
      // false, so both columns are bound as nulls in the ordinary path.
      Object object = serializedObject.getObject();

      String className = null;
      byte blobBytes[] = null;
      boolean blobSpecial = false;
      if (object != null)
      {
        className = object.getClass().getName();
        blobBytes = CMSBigBytes.toBLOBBytes(object);
        // isBlobSpecial decides whether the bytes can be bound as a normal parameter or must be
        // written in a second step after the row exists.
        blobSpecial = conn.getDbms().isBlobSpecial(blobBytes);
      }

      // Example: with blobSpecial false the values clause is "( ?,?, ?)" and three parameters are
      // bound; with it true the third slot holds the Dbms blob initializer text and only two are
      // bound.
      String SQL_InsertEntry = 
          new StringBuilder().append("insert into ").append(TABLE_NAME).append(
              " (").append(COL_ID).append(", ").append(COL_CLASSNAME).append(
              ", ").append(COL_INFODATA).append(
              ") values ").append("( ?,?, ").append(
              blobSpecial ? conn.getDbms().getBlobInitializer() : "?")
              .append(")").toString();
      
      stmt = conn.getConnection().prepareStatement(SQL_InsertEntry);

      // Set the input parameters.
      int n = 1;
      // Parameters follow column order: id, className, then the blob bytes, but only when they are
      // bound directly.
      stmt.setString(n++, serializedObject.getId());
      stmt.setString(n++, className);
      if (!blobSpecial)
      {
        stmt.setObject(n++, blobBytes);
      }
      
      stmt.executeUpdate();
      // The second step finds the row just inserted by its id and writes the bytes into infoData.
      if (blobSpecial)
      {
        // This single value binds the "where id=?" clause that updateBlobColumn receives.
        Object[] params = { serializedObject.getId() };
        conn.getDbms().updateBlobColumn(conn.getConnection(), // connection
            TABLE_NAME, // table name
            COL_INFODATA, // blob column name
            new StringBuilder().append("where ").append(COL_ID).append("=?")
                .toString(), params, blobBytes);

      }
    }
    finally
    {
      if (stmt != null)
      {
        try
        {
          stmt.close();
        }
        catch (Exception ignore)
        {
        }
      }
      if (conn != null)
      {
        try
        {
          conn.closeConnection();
        }
        catch (Exception ignore)
        {
        }
      }
    }
  }

  public static boolean updateInfoData(SerializedObject infoData)
      throws SQLException, CMSException
  {
    // The connection is taken before the try, so a failure here leaves nothing open for the
    // finally block to close.
    DbConnection conn = DaoUtil.getDbConnection();

    PreparedStatement stmt = null;
    int result = 0;

    try
    {
      String id = infoData.getId();
      Object object = infoData.getObject();
      String className = null;
      byte blobBytes[] = null;
      boolean blobSpecial = false;
      if (object != null)
      {
        className = object.getClass().getName();
        blobBytes = CMSBigBytes.toBLOBBytes(object);
        blobSpecial = conn.getDbms().isBlobSpecial(blobBytes);
      }

      String SQL_UpdateOp;

      // When the bytes are bound directly, one statement updates className and infoData together;
      // the id is the third parameter.
      if (!blobSpecial)
      {
        SQL_UpdateOp = new StringBuilder().append("update ").append(TABLE_NAME)
            .append(" set ").append(COL_CLASSNAME).append(
                " = ?,").append(COL_INFODATA).append(" = ?").append(
                " where ").append(COL_ID).append(" = ?").toString();
        stmt = conn.getConnection().prepareStatement(SQL_UpdateOp);

        // Set the input parameters.
        int n = 1;
        stmt.setString(n++, className);
        stmt.setObject(n++, blobBytes);
        stmt.setString(n++, id);
      }
      else
      {
        // With special blob handling the first statement changes only className, and the bytes
        // follow through updateBlobColumn once a matching row is known to exist.
        SQL_UpdateOp = new StringBuilder().append("update ").append(TABLE_NAME)
            .append(" set ").append(COL_CLASSNAME).append(
                " = ? where ").append(COL_ID).append(
                " = ?").toString();
        stmt = conn.getConnection().prepareStatement(SQL_UpdateOp);

        // Set the input parameters.
        int n = 1;
        stmt.setString(n++, className);
        stmt.setString(n++, id);
      }

      result = stmt.executeUpdate();
      // No matching id returns false before any blob write; the finally block still closes the
      // statement and connection.
      if (0 == result)
      {
        return false;
      }
      if (blobSpecial)
      {
        Object[] params =
        { id };
        conn.getDbms().updateBlobColumn(conn.getConnection(), // connection
            TABLE_NAME, // table name
            COL_INFODATA, // blob column name
            new StringBuilder().append("where ").append(COL_ID).append("=?")
                .toString(), params, blobBytes);
      }
    }
    finally
    {
      if (stmt != null)
      {
        try
        {
          stmt.close();
        }
        catch (Exception ignore)
        {
        }
      }
      if (conn != null)
      {
        try
        {
          conn.closeConnection();
        }
        catch (Exception ignore)
        {
        }
      }
    }

    // True only when exactly one row was updated; a count above one also gives false, even though
    // the blob step has already run.
    return (result == 1);
  }

  // version of removeEntry for use during installation that
  // does not get its own connection
  public static boolean removeEntry(EnvironBase env, String id)
      throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    int result = 0;

    try
    {
      String SQL_DeleteOp = SQL_RemoveEntry;

      stmt = conn.prepareStatement(SQL_DeleteOp);

      // Set the input parameters.
      int i = 1;
      stmt.setString(i++, id);

      // The SQL method excuteUpdate returns the number of rows affected.
      // This is what is returned by pstmt.excuteUpdate()
      result = stmt.executeUpdate();
    }
    finally
    {
      if (stmt != null)
      {
        try
        {
          stmt.close();
        }
        catch (Exception ignore)
        {
        }
      }
    }

    return (result == 1);
  }

  /**
   * Same delete as the EnvironBase overload, but it uses its own DaoUtil connection and closes it
   * afterwards.
   */
  public static boolean removeEntry(String id) throws SQLException
  {
    DbConnection conn = null;
    PreparedStatement stmt = null;
    int result = 0;

    try
    {
      conn = DaoUtil.getDbConnection();

      String SQL_DeleteOp = SQL_RemoveEntry;

      stmt = conn.getConnection().prepareStatement(SQL_DeleteOp);

      // Set the input parameters.
      int n = 1;
      stmt.setString(n++, id);

      // The SQL method excuteUpdate returns the number of rows affected.
      // This is what is returned by pstmt.excuteUpdate()
      result = stmt.executeUpdate();
    }
    finally
    {
      if (stmt != null)
      {
        try
        {
          stmt.close();
        }
        catch (Exception ignore)
        {
        }
      }
      if (conn != null)
      {
        try
        {
          conn.closeConnection();
        }
        catch (Exception ignore)
        {
        }
      }
    }

    return (result == 1);
  }

  /**
   * Returns null when no row has this id; when rows match, only the first one is read.
   */
  public static SerializedObject getSerializedObject(String id)
      throws SQLException, CMSException
  {
    PreparedStatement stmt = null;
    ResultSet rs = null;

    DbConnection conn = DaoUtil.getDbConnection();
    SerializedObject serializedObject = null;

    try
    {
      stmt = conn.getConnection().prepareStatement(SQL_InfoForId);
      stmt.setString(1, id);
      rs = stmt.executeQuery();
      if (rs.next())
      {
        serializedObject = getSerializedObject(id, rs, conn.getDbms());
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
        catch (Exception ignore)
        {
        }
      }
      if (stmt != null)
      {
        try
        {
          stmt.close();
        }
        catch (Exception ignore)
        {
        }
      }
      if (conn != null)
      {
        try
        {
          conn.closeConnection();
        }
        catch (Exception ignore)
        {
        }
      }
    }
    return serializedObject;
  }

  /**
   * Builds the result from column 1 and fills in className, plus the object that
   * CMSBigBytes.fromBLOBBytes rebuilds from the blob bytes read through the Dbms.
   */
  private static SerializedObject getSerializedObject(String id, ResultSet rs,
      Dbms dbms) throws SQLException, CMSException
  {
    int n = 1;
    SerializedObject serializedObject = new SerializedObject(rs.getString(n++));

    String className = rs.getString(n++);
    byte[] data = dbms.getBlobParameter(rs, n++);
    Object object = CMSBigBytes.fromBLOBBytes(data);
    serializedObject.setClassName(className);
    serializedObject.setObject(object);

    return serializedObject;
  }

  /**
   * A null id returns false without touching the database; otherwise the result is true only when
   * the count is exactly 1, so both 0 and more than 1 give false.
   */
  public static boolean exists(String id) throws SQLException
  {
    boolean result = false;
    if (id != null)
    {
      // The plain java.sql.Connection is taken from the DbConnection, and that Connection is what
      // the finally block closes.
      Connection conn = DaoUtil.getDbConnection().getConnection();
      PreparedStatement stmt = null;
      ResultSet rs = null;
      try
      {
        stmt =
            conn.prepareStatement(new StringBuilder().append("select count(*) from ").append(
                TABLE_NAME).append(" where ").append(COL_ID).append(" = ?")
                .toString());
        stmt.setString(1, id);
        rs = stmt.executeQuery();

        if (rs.next())
        {
          result = (rs.getInt(1) == 1);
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
          catch (SQLException e)
          { // ignore
          }
        }
        if (stmt != null)
        {
          try
          {
            stmt.close();
          }
          catch (SQLException e)
          { // ignore
          }
        }
        if (conn != null)
        {
          try
          {
            conn.close();
          }
          catch (SQLException e)
          { // ignore
          }
        }
      }
    }

    return result;
  }
}
