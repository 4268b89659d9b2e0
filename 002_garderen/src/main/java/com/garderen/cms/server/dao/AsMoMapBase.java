/*
 * Manages the vgnAsMoMap table through static JDBC calls: creating and dropping it, inserting,
 * updating, deleting and testing for rows keyed by recordId, and loading rows into a
 * caller-supplied AsMoMapRow. Methods that run SQL take their connection from the EnvironBase and
 * ask that environment's Dbms for dialect pieces such as column types, lock clauses and string
 * reading. Every loader reads the seven columns in one fixed order, recordId first, which matches
 * the column order install creates, and ends with row.clean(). updateByPrimaryKey relies on the
 * row's per-column modification flags to decide which columns to write.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Base DAO class for the vgnAsMoMap table.
 */
public class AsMoMapBase
{
  /**
   * Within this class these names feed only the create statement in install; the alter statement
   * and every query spell the column names literally, so renaming a column means editing both
   * places.
   */
  public static final String TABLE_NAME = "vgnAsMoMap";
  public static final String COL_RECORDID = "recordId";
  public static final String COL_KEYINT1 = "keyInt1";
  public static final String COL_KEYINT2 = "keyInt2";
  public static final String COL_KEYSTRING1 = "keyString1";
  public static final String COL_KEYSTRING2 = "keyString2";
  public static final String COL_ATTRIBUTEDEFINITION1 =
    "attributeDefinition1";
  public static final String COL_ATTRIBUTEDEFINITION2 =
    "attributeDefinition2";

 /**
   * Create the table.
   */
  public static void install(
    EnvironBase env)
    throws SQLException
  {
    /*
     * Create a database connection and begin creating the table.
     */
    PreparedStatement stmt = null;
    // Each statement is closed and stmt set to null as soon as it has run, so the finally block
    // only has to close a statement whose execution threw.
    try
    {
      Connection conn = env.getConnection();
      // All seven columns are nullable: recordId uses the dialect's fixed-width char type of
      // length 40, the two keys are plain integers, and the four string columns use the dialect's
      // string type of length 40.
      stmt =
        conn.prepareStatement("create table " + TABLE_NAME + " ("
          + COL_RECORDID + " " + env.getDbms().getCharType(40) + " "
          + env.getDbms().nullable() + ", " + COL_KEYINT1 + " "
          + "integer" + " " + env.getDbms().nullable()
          + ", " + COL_KEYINT2 + " " + "integer" + " "
          + env.getDbms().nullable() + ", " + COL_KEYSTRING1 + " "
          + env.getDbms().getStringType(40) + " " + env.getDbms().nullable()
          + ", " + COL_KEYSTRING2 + " " + env.getDbms().getStringType(40)
          + " " + env.getDbms().nullable() + ", " + COL_ATTRIBUTEDEFINITION1
          + " " + env.getDbms().getStringType(40) + " "
          + env.getDbms().nullable() + ", " + COL_ATTRIBUTEDEFINITION2 + " "
          + env.getDbms().getStringType(40) + " " + env.getDbms().nullable()
          + ")");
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

      // Uniqueness of recordId is added by a separate alter statement after the table exists; it
      // backs the single-row assumption of every method that matches on recordId.
      stmt = conn.prepareStatement(
        "alter table " + TABLE_NAME + " " + "add unique (recordId)");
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

      // The dialect can return an empty string when it has no volatile-table statement, and then
      // this third step is skipped.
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
          }
        }

        stmt = null;
      }

    }
    catch (SQLException ex)
    {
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

  /**
   * Drop the table. Use with caution - it
   * will delete all data in the table.
   */
  public static void uninstall(EnvironBase env)
  {
    PreparedStatement stmt = null;

    // Unlike install, a failure here is printed and swallowed, so the caller cannot tell whether
    // the drop happened.
    try
    {
      Connection conn = env.getConnection();
      stmt = conn.prepareStatement("drop table " + TABLE_NAME);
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
        }
      }
    }
  }

  /**
   * Gets the name of the table managed by this class.
   * @return the name of the table managed by this class
   */
  public static String getTableName(boolean isSnapshot)
  {
    // this table is not specific for separate snapshot/work tables
    return TABLE_NAME;
  }
  
  /**
   * Gets the name of the table managed by this class.
   * @return the name of the table managed by this class
   * @throws SQLException when a SQL error occurs
   */
  public static String getTableName(EnvironBase env)
    throws SQLException
  {
    // The environment is not consulted; both overloads return the same fixed name.
    return TABLE_NAME;
  }

  public static void insert(EnvironBase env, AsMoMapRow row)
    throws SQLException
  {
    /*
     * Get a database connection and prepare the statement.
     */
    Connection conn = env.getConnection();
    PreparedStatement stmt =
      conn.prepareStatement("insert into " + getTableName(env) + " " + 
        "(recordId, keyInt1, keyInt2, keyString1, keyString2, attributeDefinition1, attributeDefinition2) " + "values " + "(?, ?, ?, ?, ?, ?, ?)");
    try
    {
      int n = 1;
      // Parameters are bound in the same order as the column list above, n running from 1 to 7;
      // the integer keys go through setInt and the strings through setString, with no check of
      // modification flags.
      ServerObjectId.setParameter(stmt, n++, row.getRecordId());
      stmt.setInt(n++, row.getKeyInt1());
      stmt.setInt(n++, row.getKeyInt2());
      stmt.setString(n++, row.getKeyString1());
      stmt.setString(n++, row.getKeyString2());
      stmt.setString(n++, row.getAttributeDefinition1());
      stmt.setString(n++, row.getAttributeDefinition2());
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
        }
      }
    }
  }

  public static void updateByPrimaryKey(EnvironBase env, AsMoMapRow row)
    throws SQLException
  {
    // A row with no modification flags set causes no SQL at all.
    if (!row.modified())
      return;
    /*
     * Get a database connection and prepare the statement.
     */
    Connection conn = env.getConnection();

    StringBuffer buf = new StringBuffer();
    // sep is empty before the first assignment and a comma afterwards, so commas appear only
    // between columns.
    String sep = "";
    buf.append("update " + getTableName(env) + " set ");

    
    // Only modified columns enter the SET clause; recordId has no branch and is never updated,
    // since it identifies the row.
    if (row.modKeyInt1())
    {
      buf.append(sep + "keyInt1 = ?");
      sep = ",";
    }
    
    if (row.modKeyInt2())
    {
      buf.append(sep + "keyInt2 = ?");
      sep = ",";
    }
    
    if (row.modKeyString1())
    {
      buf.append(sep + "keyString1 = ?");
      sep = ",";
    }
    
    if (row.modKeyString2())
    {
      buf.append(sep + "keyString2 = ?");
      sep = ",";
    }
    
    if (row.modAttributeDefinition1())
    {
      buf.append(sep + "attributeDefinition1 = ?");
      sep = ",";
    }
    
    if (row.modAttributeDefinition2())
    {
      buf.append(sep + "attributeDefinition2 = ?");
      sep = ",";
    }
    
    buf.append(" where recordId = ?");

    PreparedStatement stmt = conn.prepareStatement(buf.toString());
    try
    {
      int n = 1;

      // These six tests repeat the SET-clause tests in the same order so placeholders line up; for
      // example, with only keyInt2 and keyString1 modified the SQL is update vgnAsMoMap set
      // keyInt2 = ?,keyString1 = ? where recordId = ? and those two values take indexes 1 and 2.
      if (row.modKeyInt1())
      {
        stmt.setInt(n++, row.getKeyInt1());
      }
      if (row.modKeyInt2())
      {
        stmt.setInt(n++, row.getKeyInt2());
      }
      if (row.modKeyString1())
      {
        stmt.setString(n++, row.getKeyString1());
      }
      if (row.modKeyString2())
      {
        stmt.setString(n++, row.getKeyString2());
      }
      if (row.modAttributeDefinition1())
      {
        stmt.setString(n++, row.getAttributeDefinition1());
      }
      if (row.modAttributeDefinition2())
      {
        stmt.setString(n++, row.getAttributeDefinition2());
      }
      
      // recordId always takes the index one past the modified columns, 3 in the example above.
      ServerObjectId.setParameter(stmt, n++, row.getRecordId());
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
        }
      }
    }
  }

  public static void removeByPrimaryKey(
    EnvironBase env,
    ObjectId argRecordId)
    throws SQLException
  {
    /*
     * Get a database connection and prepare the statement.
     */
    Connection conn = env.getConnection();
    // Matching rows are deleted; when none match, nothing is raised, because the update count is
    // not checked.
    PreparedStatement stmt =
      conn.prepareStatement(
        "delete from " + getTableName(env) + " " + "where recordId = ?");
    try
    {
      int n = 1;

      ServerObjectId.setParameter(stmt, n++, argRecordId);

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
        }
      }
    }
  }

  public static boolean existsByPrimaryKey(
    EnvironBase env,
    ObjectId argRecordId)
    throws SQLException
  {
    boolean result = false;
    /*
     * Get a database connection and prepare the statement.
     */
    Connection conn = env.getConnection();
    // count(*) is used instead of fetching the row, so only the number of matches comes back.
    PreparedStatement stmt =
      conn.prepareStatement(
        "select count(*) from "
          + getTableName(env)
          + " "
          + "where recordId = ?");
    ResultSet rs = null;
    try
    {
      int n = 1;

      ServerObjectId.setParameter(stmt, n++, argRecordId);

      rs = stmt.executeQuery();
      /*
       * Extract the boolean value from the result set.
       */
      if (rs.next() == false)
      {
        // Returning here still runs the finally block, so the result set and statement are closed.
        return false;
      }
      // Any nonzero count means the key exists: a count of 1 gives true and 0 gives false.
      result = (rs.getInt(1) != 0);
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
    return result;
  }

  public static boolean findByPrimaryKey(
    EnvironBase env,
    /* out */ AsMoMapRow row,
    ObjectId argRecordId)
    throws SQLException
  {
    /*
     * Get a database connection and prepare the statement.
     */
    Connection conn = env.getConnection();
    PreparedStatement stmt =
      conn.prepareStatement(
        "select recordId, keyInt1, keyInt2, keyString1, keyString2, attributeDefinition1, attributeDefinition2 from "
          + getTableName(env)
          + " "
          + "where recordId = ?");
    ResultSet rs = null;
    try
    {
      int n = 1;

      ServerObjectId.setParameter(stmt, n++, argRecordId);

      rs = stmt.executeQuery();
      // With no match the method returns false before any setter runs, so the caller's row keeps
      // its previous values.
      if (rs.next() == false)
      {
        return false;
      }
      // n restarts at 1 because result-set columns are numbered independently of the single bind
      // parameter.
      n = 1;
      row.setRecordId(ServerObjectId.fromResultSet(rs, n++));
      row.setKeyInt1(rs.getInt(n++));
      row.setKeyInt2(rs.getInt(n++));
      // String columns are read through the dialect's getString rather than ResultSet.getString.
      row.setKeyString1(env.getDbms().getString(rs, n++));
      row.setKeyString2(env.getDbms().getString(rs, n++));
      row.setAttributeDefinition1(env.getDbms().getString(rs, n++));
      row.setAttributeDefinition2(env.getDbms().getString(rs, n++));
      // Called after every setter, so any modification state the setters record while loading is
      // reset before the row is handed back.
      row.clean();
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
    return true;
  }

  /**
   * Find by primary key and get an update lock on row.
   * The row returned is loaded into the <var>row</var>
   * parameter. Only call this method when autocommit is
   * turned off on the connection.
   *
   * There are two SQL string replaced of the dialect:
   *      - "getWithRowLock"
   *      - "getForRowLock"
   *
   * used by this method.
   *
   * @param env
   * @param row
   * @param argRecordId
   *
   * @return true, if data associated with the primary key exists
   * @throws java.sql.SQLException
   */


  public static boolean findByPrimaryKeyWithLock(
             EnvironBase env,
           /* out */ AsMoMapRow row,
           ObjectId argRecordId )
           throws SQLException
  {
    /*
     * Get a database connection and prepare the statement.
     */
    Connection conn = env.getConnection();

    // Both fragments start out empty, so with autocommit on the statement is a plain select with
    // no lock clause.
    String withRowLockSql = new String();
    String forRowLockSql = new String();

    // Lock clauses are requested only inside a transaction; with autocommit on, a row lock would
    // end with the statement's own commit.
    if (!conn.getAutoCommit())
    {
      withRowLockSql = env.getDbms().getWithRowLock();
      forRowLockSql = env.getDbms().getForRowLock();

    }

    // The with-lock fragment goes right after the table name and the for-lock fragment after the
    // where clause, so a dialect can supply either one or both.
    PreparedStatement stmt =
      conn.prepareStatement( "select recordId, keyInt1, keyInt2, keyString1, keyString2, attributeDefinition1, attributeDefinition2 from " + getTableName(env) + " "
        + withRowLockSql
        + " where recordId = ? "
        + forRowLockSql);

    ResultSet rs = null;

    try
    {
      int n = 1;

      ServerObjectId.setParameter(stmt, n++, argRecordId);

      rs = stmt.executeQuery();

      if (rs.next() == false)
      {
        return false;
      }

      n = 1;

      row.setRecordId(ServerObjectId.fromResultSet(rs, n++));
              
      row.setKeyInt1(rs.getInt(n++));
              
      row.setKeyInt2(rs.getInt(n++));
              
      row.setKeyString1(env.getDbms().getString(rs, n++));
              
      row.setKeyString2(env.getDbms().getString(rs, n++));
              
      row.setAttributeDefinition1(env.getDbms().getString(rs, n++));
              
      row.setAttributeDefinition2(env.getDbms().getString(rs, n++));
              
      row.clean(); /* Necessary */
    }
    finally
    {

      if ( rs != null )
      {
        try { rs.close(); } catch (SQLException ignore) {} 
      }

      if ( stmt != null )
      {
        try { stmt.close(); } catch (SQLException ignore) {} 
      }

    }

    return true;
  }

  /**
   * Extracts a AsMoMapRow object from the given result set.
   * @param env the environment 
   * @param rs the result set from which to extract the data
   * @param row the AsMoMapRow object to be written
   * @throws SQLException when a SQL error occurs
   */
  public static void extractRow(
    EnvironBase env,
    AsMoMapRow row,
    ResultSet rs)
    throws SQLException
  {

    // Reads the cursor's current row without calling next, so the caller must already have
    // advanced rs and selected the seven columns in this order, recordId first.
    int n = 1;

            row.setRecordId(ServerObjectId.fromResultSet(rs, n++));
            
      row.setKeyInt1(rs.getInt(n++));
            
      row.setKeyInt2(rs.getInt(n++));
            
      row.setKeyString1(env.getDbms().getString(rs, n++));
            
      row.setKeyString2(env.getDbms().getString(rs, n++));
            
      row.setAttributeDefinition1(env.getDbms().getString(rs, n++));
            
      row.setAttributeDefinition2(env.getDbms().getString(rs, n++));
            
            row.clean(); /* Necessary */
	    }

}
