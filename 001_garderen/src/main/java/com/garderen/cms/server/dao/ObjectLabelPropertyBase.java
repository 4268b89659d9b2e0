package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Static data access for vgnObjectLabelProperty, which holds name/value pairs per label. The label
 * id and property name together act as the key.
 */
public class ObjectLabelPropertyBase
{
  /** The object label id. **/
  public static final String COL_OBJECTLABELID = "objectLabelId";

  /** The property name. **/
  public static final String COL_PROPERTYNAME = "propertyName";

  /** The property value. **/
  public static final String COL_PROPERTYVALUE = "propertyValue";

  /** The table name. **/
  public static final String TABLE_NAME = "vgnObjectLabelProperty";

  /**
   *  Create the Object Label Property table.
   *
   * @param env EnvironBase object for db connection.
   * @throws java.sql.SQLException for a db error.
   */
  public static void install(EnvironBase env) throws SQLException
  {
    PreparedStatement stmt = null;
    try
    {
      Connection conn = env.getConnection();
      // Widths are 40 for the id, 128 for the name and 256 for the value, and only the value
      // column is nullable. No key constraint is declared.
      stmt = conn.prepareStatement("create table " + TABLE_NAME + " (" + COL_OBJECTLABELID + " " +
                                   env.getDbms().getCharType(40) + " " +
                                   "not null" + ", " + COL_PROPERTYNAME + " " +
                                   env.getDbms().getStringType(128) + " " +
                                   "not null" + ", " + COL_PROPERTYVALUE + " " +
                                   env.getDbms().getStringType(256) + " " +
                                   env.getDbms().nullable() + ")");

      stmt.executeUpdate();
      // Closed and then set to null, so the finally block won't close it a second time.
      if(stmt != null)
      {
        try
        {
          stmt.close();
        }
        catch(SQLException ignore)
        {
        }
      }
      stmt = null;

      // An empty string from getVolatile means this dbms needs no extra statement.
      String volstr = env.getDbms().getVolatile(TABLE_NAME);
      if (volstr.length() > 0)
      {
        stmt = conn.prepareStatement(volstr);
        stmt.executeUpdate();
        if(stmt != null)
        {
          try
          {
            stmt.close();
          }
          catch(SQLException ignore)
          {
          }
        }
        stmt = null;
      }
    }
    catch(SQLException ex)
    {
      // User's code should catch this and handle the error properly.
      throw ex;
    }
    finally
    {
      if(stmt != null)
      {
        try
        {
          stmt.close();
        }
        catch(SQLException ignore)
        {
        }
      }
    }
  }

  /**
   *  Drop the database table.
   *
   * @param env EnvironBase object for db connection.
   */
  public static void uninstall(EnvironBase env)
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
      // Printed rather than thrown, so uninstall returns normally if the table is already gone.
      ex.printStackTrace();
    }
    finally
    {
      if(stmt != null)
      {
        try
        {
          stmt.close();
        }
        catch(SQLException ignore)
        {
        }
      }
    }
  }

  /**
   *  Get the table name.
   */
   public static String getTableName(boolean isSnapshot)
  {
    // Returns the same name whatever isSnapshot is.
    return TABLE_NAME;
  }

  /**
   *  Get the table name.
   */
  public static String getTableName(EnvironBase env) throws SQLException
  {
    String tableName = TABLE_NAME;
    return tableName;
  }

  /**
   *  Insert a row.
   * @param env DAO environment.
   * @param row The row to save.
   */
  public static void insert(EnvironBase env, ObjectLabelPropertyRow row)
    throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;

    try
    {
      stmt = conn.prepareStatement("insert into " + getTableName(env) + " " +
        "(" + COL_OBJECTLABELID + ", " + COL_PROPERTYNAME + ", " + COL_PROPERTYVALUE + ") " +
        "values (?, ?, ?)");

      // Values bind in the order of the column list: label id, name, value.
      int n = 1;
      ServerObjectId.setParameter(stmt, n++, row.getObjectLabelId(), true);
      stmt.setString(n++, row.getPropertyName());
      stmt.setString(n++, row.getPropertyValue());
      stmt.executeUpdate();
    }
    finally
    {
      if(stmt != null)
      {
        try { stmt.close(); } catch (SQLException ignore) { }
      }
    }
  }

  /**
   *  Update a row.
   * @param env DAO environment.
   * @param row The row to update.
   */
  public static void updateByPrimaryKey(EnvironBase env, ObjectLabelPropertyRow row)
    throws SQLException
  {
    /**
     * Only update if the row contains
     * modified fields.
     */
    if(!row.modified()) return;

    Connection conn = env.getConnection();
    StringBuffer buf = new StringBuffer();
    String sep = "";
    buf.append("update " + getTableName(env) + " set ");

    // Only the value can be changed. The label id and name are key columns and appear solely in
    // the where clause.
    if(row.modPropertyValue())
    {
      buf.append(sep + COL_PROPERTYVALUE + " = ?");
      sep = ",";
    }

    buf.append(" where " + COL_OBJECTLABELID + " = ? AND " + COL_PROPERTYNAME + " = ?");

    PreparedStatement stmt = null;
    try
    {
      stmt = conn.prepareStatement(buf.toString());
      int n = 1;

      // Parameters bind in placeholder order: the set value first when present, then the two key
      // values.
      if(row.modPropertyValue())
      {
        stmt.setString(n++, row.getPropertyValue());
      }

      ServerObjectId.setParameter(stmt, n++, row.getObjectLabelId(), true);
      stmt.setString(n++, row.getPropertyName());

      stmt.executeUpdate();
    }
    finally
    {
      if(stmt != null)
      {
        try { stmt.close(); } catch (SQLException ignore) { }
      }
    }
  }

  /**
   *  Remove a row.
   */
  public static void removeByPrimaryKey(EnvironBase env,
                                        ObjectId argObjectLabelId, String argPropertyName)
    throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    try
    {
      stmt = conn.prepareStatement("delete from " + getTableName(env) + " " +
        "where " + COL_OBJECTLABELID + " = ? AND " + COL_PROPERTYNAME + " = ?");
      int n = 1;

      ServerObjectId.setParameter(stmt, n++, argObjectLabelId, true);
      stmt.setString(n++, argPropertyName);
      stmt.executeUpdate();
    }
    finally
    {
      if(stmt != null)
      {
        try { stmt.close(); } catch (SQLException ignore) { }
      }
    }
  }

  /**
   *  Determine if the row exists
   *  for the specified primary key.
   * @param env DAO environment.
   * @param argObjectLabelId key value that matches the primary key.
   * @param argPropertyName key value that matches the primary key.
   * @return True if and only if a row matches the specified primary key;
   *         all other cases return false.
   */
  public static boolean existsByPrimaryKey(EnvironBase env,
                                           ObjectId argObjectLabelId, String argPropertyName)
    throws SQLException
  {
    boolean result = false;

    Connection conn = env.getConnection();
    PreparedStatement stmt = conn.prepareStatement("select count(*) from " +
      getTableName(env) + " " +
      "where " + COL_OBJECTLABELID + " = ? AND " + COL_PROPERTYNAME + " = ?");

    ResultSet rs = null;
    try
    {
      int n = 1;

      ServerObjectId.setParameter(stmt, n++, argObjectLabelId, true);
      stmt.setString(n++, argPropertyName);

      rs = stmt.executeQuery();
      // count(*) yields one row, so this branch only covers a driver that returns none.
      if(!rs.next()) return false;
      // Any count above zero is true, including a duplicated key pair, since the table has no key
      // constraint.
      result = rs.getInt(1) != 0;
    }
    finally
    {
      if(rs != null)
      {
        try { rs.close(); } catch (SQLException ignore) { }
      }
      if(stmt != null)
      {
        try { stmt.close(); } catch (SQLException ignore) { }
      }
    }
    return result;
  }

  /**
   *  Find a row by the specified primary key.
   * @param env DAO environment.
   * @param row The row containing the result.
   * @param argObjectLabelId key value that matches the primary key.
   * @param argPropertyName key value that matches the primary key.
   * @return True only if a row matches the primary key; all other
   *         cases return false.
   */
  public static boolean findByPrimaryKey(EnvironBase env, ObjectLabelPropertyRow row,
                                         ObjectId argObjectLabelId, String argPropertyName)
    throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = conn.prepareStatement(new StringBuilder()
      .append("select ").append(COL_OBJECTLABELID).append(", ")
      .append(COL_PROPERTYNAME).append(", ")
      .append(COL_PROPERTYVALUE)
      .append(" from ").append(getTableName(env)).append(" ")
      .append("where ").append(COL_OBJECTLABELID).append(" = ? AND ").append(COL_PROPERTYNAME).append(" = ?")
      .toString());

    ResultSet rs = null;
    try
    {
      int n = 1;

      ServerObjectId.setParameter(stmt, n++, argObjectLabelId, true);
      stmt.setString(n++, argPropertyName);

      rs = stmt.executeQuery();
      if(!rs.next()) return false;

      // Result columns are numbered from 1 separately from the parameters, so the counter starts
      // again.
      n = 1;

      row.setObjectLabelId(ServerObjectId.fromResultSet(rs, n++));
      row.setPropertyName(env.getDbms().getString(rs, n++));
      row.setPropertyValue(env.getDbms().getString(rs, n++));

      // Resets the flags the setters just raised, so the loaded row starts unmodified.
      row.clean();
      return true;
    }
    finally
    {
      if(rs != null)
      {
        try { rs.close(); } catch (SQLException ignore) { }
      }
      if(stmt != null)
      {
        try { stmt.close(); } catch (SQLException ignore) { }
      }
    }
  }

  /**
   *  Find a row by the specified primary key.
   *  Locks the row when auto-commit is off.
   * @param env DAO environment.
   * @param row The row containing the result.
   * @param argObjectLabelId key value that matches the primary key.
   * @param argPropertyName key value that matches the primary key.
   * @return True only if a row matches the primary key; all other
   *         cases return false.
   */
  public static boolean findByPrimaryKeyWithLock(EnvironBase env, ObjectLabelPropertyRow row,
                                                 ObjectId argObjectLabelId, String argPropertyName)
    throws SQLException
  {
    Connection conn = env.getConnection();
    String withRowLockSql = new String();
    String forRowLockSql = new String();
    // Locking is only requested inside an open transaction. With auto-commit on, the query carries
    // no lock text.
    if(!conn.getAutoCommit())
    {
        withRowLockSql = env.getDbms().getWithRowLock();
        forRowLockSql = env.getDbms().getForRowLock();
    }

    // The with-lock text follows the table name and the for-lock text ends the statement. Either
    // may be empty.
    PreparedStatement stmt = conn.prepareStatement("select " + COL_OBJECTLABELID + ", " +
    COL_PROPERTYNAME + ", " +
    COL_PROPERTYVALUE +
    " from " + getTableName(env) + " " +
    withRowLockSql +
    " where " + COL_OBJECTLABELID + " = ? AND " + COL_PROPERTYNAME + " = ? " +
    forRowLockSql);

    ResultSet rs = null;
    try
    {
      int n = 1;

      ServerObjectId.setParameter(stmt, n++, argObjectLabelId, true);
      stmt.setString(n++, argPropertyName);

      rs = stmt.executeQuery();
      if(!rs.next()) return false;

      n = 1;

      row.setObjectLabelId(ServerObjectId.fromResultSet(rs, n++));
      row.setPropertyName(env.getDbms().getString(rs, n++));
      row.setPropertyValue(env.getDbms().getString(rs, n++));

      row.clean();
      return true;
    }
    finally
    {
      if(rs != null)
      {
        try { rs.close(); } catch (SQLException ignore) { }
      }
      if(stmt != null)
      {
        try { stmt.close(); } catch (SQLException ignore) { }
      }
    }
  }

  /**
   *  Extract the fields of a row from a
   *  result set starting from element 1.
   * @param env DAO environment.
   * @param row The row which is updated.
   * @param rs ResultSet result set.
   */
  public static void extractRow(EnvironBase env, ObjectLabelPropertyRow row, ResultSet rs)
    throws SQLException
  {
    // rs must be on a row whose first three columns are label id, name and value, in that order.
    int n = 1;

    row.setObjectLabelId(ServerObjectId.fromResultSet(rs, n++));
    row.setPropertyName(env.getDbms().getString(rs, n++));
    row.setPropertyValue(env.getDbms().getString(rs, n++));

    row.clean();
  }
}
