/*
 * Creates and drops the bread-crumb path table, and performs single-row insert, update, delete,
 * existence checks and lookups keyed on id. Rows move between the table and
 * AsAttrDefBreadCrumbPathRow. Each read fills the row and then calls clean, and updateByPrimaryKey
 * uses the row's modified flags to decide which columns to write. Every method takes its
 * connection from env and closes its own statements and result sets in finally. None of them
 * commits or closes the connection. install runs three steps in order: create the table, add a
 * unique constraint on id, then run an optional DBMS-specific statement.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Base Data Access Object for vgnAsAttrDefBreadCrumbPath. This table is
 * used to store paths for bread crumb traversal of Attribute Definition
 * relationships
 */
public class AsAttrDefBreadCrumbPathBase
{

  // ------- Definitions

  public static final String TABLE_NAME = "vgnAsAttrDefBreadCrumbPath";
  /**
   * Both column constants are used only by install; the CRUD statements below spell the column
   * names literally, so renaming a constant alone does not change those queries.
   */
  public static final String COL_ID = "id";
  public static final String COL_ATTRDEFMAPID = "attrDefMapId";

  // ------- Installer methods

  public static void install(EnvironBase env) throws SQLException
  {
    // One statement variable is reused for each DDL step and set to null after each close, so the
    // finally block closes only a statement that failed midway.
    PreparedStatement stmt = null;
    try
    {
      Connection conn = env.getConnection();
      stmt = conn.prepareStatement("create table " + TABLE_NAME + " ("
          + COL_ID + " " + env.getDbms().getCharType(40) + " not null, "
          + COL_ATTRDEFMAPID + " " + env.getDbms().getCharType(40)
          + " not null)");
      stmt.executeUpdate();
      if (stmt != null)
      {
        try
        {
          stmt.close();
        }
        catch (SQLException ignore)
        {
          // continue
        }
      }
      stmt = null;

      // The uniqueness rule on id is added as a separate statement after the table exists; the
      // by-primary-key methods below read only the first matching row.
      stmt = conn.prepareStatement("alter table " + TABLE_NAME
          + " add unique (id)");
      stmt.executeUpdate();
      if (stmt != null)
      {
        try
        {
          stmt.close();
        }
        catch (SQLException ignore)
        {
          // continue
        }
      }
      stmt = null;

      // getVolatile returns either a statement to run against the new table or an empty string;
      // the empty case is skipped, so no empty SQL is ever prepared.
      String volstr = env.getDbms().getVolatile(TABLE_NAME);
      if (volstr.length() > 0)
      {
        stmt = conn.prepareStatement(volstr);
        stmt.executeUpdate();
        if (stmt != null)
        {
          try
          {
            stmt.close();
          }
          catch (SQLException ignore)
          {
            // continue
          }
        }
        stmt = null;
      }
    }
    catch (SQLException ex)
    {
      // Rethrowing lets the caller see the failed install, while finally still closes any open
      // statement.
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
          // continue
        }
      }
    }
  }

  /**
   * Unlike install, a failure here (for example, a table that does not exist) is only printed, so
   * the caller cannot tell that the drop failed.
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
    catch (SQLException ex)
    {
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
          // continue
        }
      }
    }
  }

  // ------- Accessor Functions

  public static String getTableName(boolean isSnapshot)
  {
    // Both overloads return the fixed table name whatever argument is passed.
    return TABLE_NAME;
  }

  public static String getTableName(EnvironBase env) throws SQLException
  {
    return TABLE_NAME;
  }

  // ------- BEGIN CRUD -------

  // ------- INSERT -------
  public static void insert(EnvironBase env, AsAttrDefBreadCrumbPathRow row)
      throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    try
    {
      // The placeholder order (id, then attrDefMapId) must match the order of the setParameter
      // calls below.
      stmt = conn.prepareStatement("insert into " + getTableName(env) + " "
          + "(id, attrDefMapId) " + "values (?, ?)");

      // n is the next 1-based JDBC parameter index, advanced after each bind.
      int n = 1;
      ServerObjectId.setParameter(stmt, n++, row.getId());
      ServerObjectId.setParameter(stmt, n++, row.getAttrDefMapId());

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
        catch (SQLException ignore)
        {
          // continue
        }
      }
    }
  }

  // ------- UPDATE -------
  public static void updateByPrimaryKey(EnvironBase env,
      AsAttrDefBreadCrumbPathRow row) throws SQLException
  {
    // A row whose flags were reset by clean, for example one just loaded by findByPrimaryKey,
    // causes no database call at all.
    if (!row.modified())
      return; // Don't do anything

    Connection conn = env.getConnection();
    StringBuffer buf = new StringBuffer();
    String sep = "";
    buf.append("update " + getTableName(env) + " set ");
    // Only attrDefMapId can appear in SET; id is used only in WHERE, so after setId the update
    // targets the row with the new id rather than renaming a row.
    if (row.modAttrDefMapId())
    {
      buf.append(sep + "attrDefMapId = ?");
      sep = ",";
    }

    // With attrDefMapId modified, the SQL becomes "update vgnAsAttrDefBreadCrumbPath set
    // attrDefMapId = ? where id = ?", and the parameters are bound at indexes 1 and 2.
    buf.append(" where id = ?");
    PreparedStatement stmt = null;
    try
    {
      stmt = conn.prepareStatement(buf.toString());
      int n = 1;
      // This must test the same flag used when building the SQL, so that parameter indexes line up
      // with the placeholders.
      if (row.modAttrDefMapId())
      {
        ServerObjectId.setParameter(stmt, n++, row.getAttrDefMapId());
      }

      // id is bound last, after any SET values; its index is therefore 2 when attrDefMapId was
      // modified.
      ServerObjectId.setParameter(stmt, n++, row.getId());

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
        catch (SQLException ignore)
        {
          // continue
        }
      }
    }
  }

  // ------- DELETE -------

  /**
   * removeByPrimaryKey <br/>
   * Delete a row from the table.
   * 
   * @param env -
   *          Contains JNDI and JDBC references.
   * @param argId -
   */
  public static void removeByPrimaryKey(EnvironBase env, ObjectId argId)
      throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    try
    {
      // Deleting an id that has no row affects zero rows and raises no error.
      stmt = conn.prepareStatement("delete from " + getTableName(env) + " "
          + "where id = ?");

      int n = 1;
      ServerObjectId.setParameter(stmt, n++, argId);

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
        catch (SQLException ignore)
        {
          // continue
        }
      }
    }
  }

  // ------- FIND -------

  /**
   * existsByPrimaryKey <br/>
   * Determine if a row with this primary key exists.
   * 
   * @param env -
   *          Contains JNDI and JDBC references.
   * @param argId -
   */
  public static boolean existsByPrimaryKey(EnvironBase env, ObjectId argId)
      throws SQLException
  {
    boolean result = false;
    Connection conn = env.getConnection();
    PreparedStatement stmt = conn.prepareStatement("select count(*) from "
        + getTableName(env) + " " + "where id = ?");

    ResultSet rs = null;
    try
    {
      int n = 1;
      ServerObjectId.setParameter(stmt, n++, argId);
      rs = stmt.executeQuery();

      // count(*) yields one row, so the result is true when one or more rows have this id; for
      // example, a count of 1 gives true and 0 gives false.
      if (rs.next())
      {
        result = (rs.getInt(1) != 0);
      }
      else
      {
        result = false;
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
          // continue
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
          // continue
        }
      }
    }
    return result;
  }

  /**
   * findByPrimaryKey <br/>
   * Find an object if it exists and load it into AsAttrDefBreadCrumbPathRow.
   * 
   * @param env -
   *          Contains JNDI and JDBC references.
   * @param row -
   *          The output, input values are ignored.
   * @param argId
   * @return boolean. true if object was found.
   */
  public static boolean findByPrimaryKey(EnvironBase env,
      AsAttrDefBreadCrumbPathRow row, ObjectId argId) throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = conn.prepareStatement("select id, "
        + "attrDefMapId from " + getTableName(env) + " " + "where id = ?");
    ResultSet rs = null;
    try
    {
      int n = 1;
      ServerObjectId.setParameter(stmt, n++, argId);
      rs = stmt.executeQuery();
      // Only the first returned row is read into the output row.
      if (rs.next())
      {
        n = 1;
        row.setId(ServerObjectId.fromResultSet(rs, n++));
        row.setAttrDefMapId(ServerObjectId.fromResultSet(rs, n++));
        // The setters above mark both fields modified, so clean resets the flags; otherwise a
        // later updateByPrimaryKey would rewrite values that were just read.
        row.clean();
      }
      else
      {
        // When no row matches, the output row is left exactly as the caller passed it.
        return false;
      }
      return true;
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
          // continue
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
          // continue
        }
      }
    }
  }

  /**
   * findByPrimaryKeyWithLock <br/>
   * Find an object if it exists and load it into AsAttrDefBreadCrumbPathRow
   * using a row level lock where the database supports it.
   * 
   * @param env -
   *          Contains JNDI and JDBC references.
   * @param row -
   *          The output, input values are ignored.
   * @param argId
   * @return boolean. true if object was found.
   */
  public static boolean findByPrimaryKeyWithLock(EnvironBase env,
      AsAttrDefBreadCrumbPathRow row, ObjectId argId) throws SQLException
  {
    Connection conn = env.getConnection();

    // Both lock fragments start empty, so the query is a plain select unless the next branch fills
    // them in.
    String withRowLockSql = new String();
    String forRowLockSql = new String();
    // Lock text is added only inside a manual transaction; under auto-commit, each statement
    // commits at once, so a row lock would not be held past this select.
    if (!conn.getAutoCommit())
    {
      withRowLockSql = env.getDbms().getWithRowLock();
      forRowLockSql = env.getDbms().getForRowLock();
    }

    // The DBMS "with" fragment goes after the table name and the "for" fragment after the WHERE
    // clause, so either one may be empty depending on the database.
    PreparedStatement stmt = conn.prepareStatement("select id, "
        + "attrDefMapId from " + getTableName(env) + " " + withRowLockSql
        + " where id = ? " + forRowLockSql);

    ResultSet rs = null;
    try
    {
      int n = 1;
      ServerObjectId.setParameter(stmt, n++, argId);
      rs = stmt.executeQuery();
      if (rs.next())
      {
        n = 1;
        row.setId(ServerObjectId.fromResultSet(rs, n++));
        row.setAttrDefMapId(ServerObjectId.fromResultSet(rs, n++));
        row.clean();
      }
      else
      {
        return false;
      }
      return true;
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
          // continue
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
          // continue
        }
      }
    }
  }

  /**
   * extractRow <br/>
   * Extract a row from a query or resultset.
   * 
   * @param env
   * @param row
   * @param rs
   */
  public static void extractRow(EnvironBase env,
      AsAttrDefBreadCrumbPathRow row, ResultSet rs) throws SQLException
  {
    // The caller must already have moved rs onto a row and selected id and then attrDefMapId in
    // that order, because the columns are read by position.
    int n = 1;
    row.setId(ServerObjectId.fromResultSet(rs, n++));
    row.setAttrDefMapId(ServerObjectId.fromResultSet(rs, n++));
    row.clean();
    return;
  }

}
