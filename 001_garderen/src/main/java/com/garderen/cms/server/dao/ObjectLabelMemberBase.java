package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Static data access for the vgnObjectLabelMember table, which links an object label to its member
 * ids. The pair of ids acts as the key in every lookup and delete.
 */
public class ObjectLabelMemberBase
{
  /** The object label id. **/
  public static final String COL_OBJECTLABELID = "objectLabelId";

  /** The member id. **/
  public static final String COL_MEMBERID = "memberId";

  /** The table name. **/
  public static final String TABLE_NAME = "vgnObjectLabelMember";

  /**
   *  Create the Object Label Member table.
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
      // Both id columns use the dbms helper's 40-character type and are not null. No key
      // constraint is declared, so the table itself does not reject a duplicate pair.
      stmt = conn.prepareStatement("create table " + TABLE_NAME + " (" + COL_OBJECTLABELID + " " +
                                   env.getDbms().getCharType(40) + " " +
                                   "not null" + ", " + COL_MEMBERID + " " +
                                   env.getDbms().getCharType(40) + " " +
                                   "not null" + ")");

      stmt.executeUpdate();
      // The statement is closed here and set to null below, so the finally block does not close it
      // a second time.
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

      // Some databases need an extra statement to mark the table volatile. An empty string means
      // none is needed, and the step is skipped.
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
      // Errors are printed rather than thrown, so uninstall returns normally even if the table is
      // already gone.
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
  public static void insert(EnvironBase env, ObjectLabelMemberRow row)
    throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;

    try
    {
      stmt = conn.prepareStatement("insert into " + getTableName(env) + " " +
        "(" + COL_OBJECTLABELID + ", " + COL_MEMBERID + ") " +
        "values (?, ?)");

      // Parameters bind in the order of the column list: label id first, then member id.
      int n = 1;
      ServerObjectId.setParameter(stmt, n++, row.getObjectLabelId(), true);
      ServerObjectId.setParameter(stmt, n++, row.getMemberId(), true);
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
  public static void updateByPrimaryKey(EnvironBase env, ObjectLabelMemberRow row)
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

    // The table has only key columns, so no set clause is built and there is nothing to update.
    if(sep.length() == 0) return;

    buf.append(" where " + COL_OBJECTLABELID + " = ? AND " + COL_MEMBERID + " = ?");

    PreparedStatement stmt = null;
    try
    {
      stmt = conn.prepareStatement(buf.toString());
      int n = 1;

      ServerObjectId.setParameter(stmt, n++, row.getObjectLabelId(), true);
      ServerObjectId.setParameter(stmt, n++, row.getMemberId(), true);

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
                                        ObjectId argObjectLabelId, ObjectId argMemberId)
    throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    try
    {
      stmt = conn.prepareStatement("delete from " + getTableName(env) + " " +
        "where " + COL_OBJECTLABELID + " = ? AND " + COL_MEMBERID + " = ?");
      int n = 1;

      ServerObjectId.setParameter(stmt, n++, argObjectLabelId, true);

      ServerObjectId.setParameter(stmt, n++, argMemberId, true);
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
   * @param argMemberId key value that matches the primary key.
   * @return True if and only if a row matches the specified primary key;
   *         all other cases return false.
   */
  public static boolean existsByPrimaryKey(EnvironBase env,
                                           ObjectId argObjectLabelId, ObjectId argMemberId)
    throws SQLException
  {
    boolean result = false;

    Connection conn = env.getConnection();
    PreparedStatement stmt = conn.prepareStatement("select count(*) from " +
      getTableName(env) + " " +
      "where " + COL_OBJECTLABELID + " = ? AND " + COL_MEMBERID + " = ?");

    ResultSet rs = null;
    try
    {
      int n = 1;

      ServerObjectId.setParameter(stmt, n++, argObjectLabelId, true);

      ServerObjectId.setParameter(stmt, n++, argMemberId, true);
      rs = stmt.executeQuery();
      // count(*) yields one row, so this branch only covers a driver that returns none.
      if(!rs.next()) return false;
      // Any count above zero is true. Because the table has no key constraint, a duplicated pair
      // still reads as existing.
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
   * @param argMemberId key value that matches the primary key.
   * @return True only if a row matches the primary key; all other
   *         cases return false.
   */
  public static boolean findByPrimaryKey(EnvironBase env, ObjectLabelMemberRow row,
                                         ObjectId argObjectLabelId, ObjectId argMemberId)
    throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = conn.prepareStatement(new StringBuilder()
      .append("select ").append(COL_OBJECTLABELID).append(", ")
      .append(COL_MEMBERID)
      .append(" from ").append(getTableName(env)).append(" ")
      .append("where ").append(COL_OBJECTLABELID).append(" = ? AND ").append(COL_MEMBERID).append(" = ?")
      .toString());

    ResultSet rs = null;
    try
    {
      int n = 1;

      ServerObjectId.setParameter(stmt, n++, argObjectLabelId, true);

      ServerObjectId.setParameter(stmt, n++, argMemberId, true);
      rs = stmt.executeQuery();
      if(!rs.next()) return false;

      // Result columns are numbered from 1 separately from the parameters, so the counter starts
      // again.
      n = 1;

      row.setObjectLabelId(ServerObjectId.fromResultSet(rs, n++));
      row.setMemberId(ServerObjectId.fromResultSet(rs, n++));

      // The setters above mark both fields modified. Cleaning resets that, so a freshly loaded row
      // reports no changes.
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
   * @param argMemberId key value that matches the primary key.
   * @return True only if a row matches the primary key; all other
   *         cases return false.
   */
  public static boolean findByPrimaryKeyWithLock(EnvironBase env, ObjectLabelMemberRow row,
                                                 ObjectId argObjectLabelId, ObjectId argMemberId)
    throws SQLException
  {
    Connection conn = env.getConnection();
    String withRowLockSql = new String();
    String forRowLockSql = new String();
    // Lock clauses are only added while a transaction is open. With auto-commit on, both stay
    // empty and this is a plain select.
    if(!conn.getAutoCommit())
    {
        withRowLockSql = env.getDbms().getWithRowLock();
        forRowLockSql = env.getDbms().getForRowLock();
    }

    // The with-lock text follows the table name and the for-lock text ends the statement. Either
    // may be empty.
    PreparedStatement stmt = conn.prepareStatement("select " + COL_OBJECTLABELID + ", " +
    COL_MEMBERID +
    " from " + getTableName(env) + " " +
    withRowLockSql +
    " where " + COL_OBJECTLABELID + " = ? AND " + COL_MEMBERID + " = ? " +
    forRowLockSql);

    ResultSet rs = null;
    try
    {
      int n = 1;

      ServerObjectId.setParameter(stmt, n++, argObjectLabelId, true);

      ServerObjectId.setParameter(stmt, n++, argMemberId, true);
      rs = stmt.executeQuery();
      if(!rs.next()) return false;

      n = 1;

      row.setObjectLabelId(ServerObjectId.fromResultSet(rs, n++));
      row.setMemberId(ServerObjectId.fromResultSet(rs, n++));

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
  public static void extractRow(EnvironBase env, ObjectLabelMemberRow row, ResultSet rs)
    throws SQLException
  {
    // The caller must position rs on a row whose first two columns are the label id and the member
    // id, in that order.
    int n = 1;

    row.setObjectLabelId(ServerObjectId.fromResultSet(rs, n++));
    row.setMemberId(ServerObjectId.fromResultSet(rs, n++));

    row.clean();
  }
}
