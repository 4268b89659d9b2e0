/*
 * Stores CMS object records in a relational table through JDBC. install creates the main table, a
 * snapshot table of the same shape, a unique constraint on id and three indexes on each; uninstall
 * drops both tables. The insert, delete and existence-count methods work on the main table only.
 * Every method takes its connection and SQL dialect helpers from the EnvironBase passed in, so
 * column types, null markers, dates, booleans and blobs follow env.getDbms(). The column constants
 * are shared by the DDL and all queries, and the tables must exist before any other method is
 * called.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class CMSObjectBase 
{
  //TABLE
  public static final String TABLE_NAME = "vgnCMSObject";
  /**
   * Holds the same columns, unique constraint and indexes as the main table; the one column
   * difference is that lockCount is nullable here but not null in the main table.
   */
  public static final String SNAPSHOT_TABLE_NAME = "vgnCMSObject2";
  
  //Column names
  public static final String COL_ID = "id";
  /**
   * Holds the integer that CMSObjectTypeMapDao.getValue gives for a CMSObjectType, not the type
   * object itself.
   */
  public static final String COL_TYPEFIELD = "typeField";
  public static final String COL_DEPLOYMENTTYPEID = "deploymentTypeId";
  public static final String COL_NAME = "name";
  public static final String COL_LASTMODCOMMENT = "lastModComment";
  public static final String COL_CREATIONTIME = "creationTime";
  public static final String COL_CREATOR = "creator";
  public static final String COL_LASTMODTIME = "lastModTime";
  public static final String COL_LASTMODIFIER = "lastModifier";
  public static final String COL_MODCOUNT = "modCount";
  public static final String COL_LOCKCOUNT = "lockCount";
  public static final String COL_LOCKOWNER = "lockOwner";
  public static final String COL_LOCKTIME = "lockTime";
  public static final String COL_ACCESSCONTROL = "accessControl";
  public static final String COL_PARENTPROJECTID = "parentProjectId";
  public static final String COL_AUTOCHANGEHISTORYTRACKING = "autoChangeHistoryTracking";
  public static final String COL_PUBMODCOUNT1 = "pubModCount1";
  public static final String COL_PUBMODCOUNT2 = "pubModCount2";
  public static final String COL_PUBMODTIME = "pubModTime";
  public static final String COL_LOCALEID = "localeId";
  public static final String COL_TRANSLATIONGROUPID = "translationGroupId";
  

  /**
   * Runs each DDL statement in turn on env's connection, reusing one stmt variable: main table,
   * unique id, name index, parent-project index, type-and-project index, optional dialect
   * statement, then the same six steps for the snapshot table. A failure stops the sequence at
   * that step and the SQLException reaches the caller; statements that already ran are not undone
   * here.
   */
  public static void install(EnvironBase env) throws SQLException
  {
    PreparedStatement stmt = null;
    try
    {
      Connection conn = env.getConnection();
      // The id, parentProjectId, localeId and translationGroupId columns all use the dialect's
      // 40-wide char type, and the optional columns take whatever null marker
      // env.getDbms().nullable() returns.
      stmt = conn.prepareStatement(
        "create table " + TABLE_NAME + " (" + COL_ID + " " + env.getDbms().getCharType(40) + " " + "not null" + ", " + COL_TYPEFIELD + " " + "integer" + " " + "not null" + ", " + COL_DEPLOYMENTTYPEID + " " + env.getDbms().getIntType() + " " + "not null" + ", " + COL_NAME + " " + env.getDbms().getStringType(80) + " " + "not null" + ", " + COL_LASTMODCOMMENT + " " + env.getDbms().getStringType(255) + " " + env.getDbms().nullable() + ", " + COL_CREATIONTIME + " " + env.getDbms().getDateType() + " " + env.getDbms().nullable() + ", " + COL_CREATOR + " " + env.getDbms().getStringType(80) + " " + env.getDbms().nullable() + ", " + COL_LASTMODTIME + " " + env.getDbms().getDateType() + " " + env.getDbms().nullable() + ", " + COL_LASTMODIFIER + " " + env.getDbms().getStringType(80) + " " + env.getDbms().nullable() + ", " + COL_MODCOUNT + " " + env.getDbms().getIntType() + " " + "not null" + ", " + COL_LOCKCOUNT + " " + env.getDbms().getIntType() + " " + "not null" + ", " + COL_LOCKOWNER + " " + env.getDbms().getStringType(80) + " " + env.getDbms().nullable() + ", " + COL_LOCKTIME + " " + env.getDbms().getDateType() + " " + env.getDbms().nullable() + ", " + COL_ACCESSCONTROL + " " + env.getDbms().getBlobType() + " " + "not null" + ", " + COL_PARENTPROJECTID + " " + env.getDbms().getCharType(40) + " " + env.getDbms().nullable() + ", " + COL_AUTOCHANGEHISTORYTRACKING + " " + env.getDbms().getBooleanType() + " " + "not null" + ", " + COL_PUBMODCOUNT1 + " " + env.getDbms().getIntType() + " " + "not null" + ", " + COL_PUBMODCOUNT2 + " " + env.getDbms().getIntType() + " " + "not null" + ", " + COL_PUBMODTIME + " " + env.getDbms().getBigIntType() + " " + env.getDbms().nullable() + ", " + COL_LOCALEID + " " + env.getDbms().getCharType(40) + " " + env.getDbms().nullable() + ", " + COL_TRANSLATIONGROUPID + " " + env.getDbms().getCharType(40) + " " + env.getDbms().nullable() + ")");
      stmt.executeUpdate();
      if (stmt != null)
      {
        try 
        {  
          stmt.close();
        }
        catch (SQLException ex)
        {
          //ignore
        }
      }
      
      // Clearing the variable after each close keeps the finally block from closing an already
      // closed statement if the next prepare fails.
      stmt = null;
      // Uniqueness of id is what lets insert fail on a duplicate id and lets the exists and remove
      // methods address at most one row.
      stmt = conn.prepareStatement("alter table " + TABLE_NAME + " add unique (" + COL_ID + ")");
      stmt.executeUpdate();
      if (stmt != null)
      {
        try 
        {  
          stmt.close();
        }
        catch (SQLException ignore)
        {
          //ignore
        }
      }
      stmt = null;
      
      String[] nameColumns = {COL_NAME};
      // Only the SQL text comes from the dialect; the index name, table and column list are chosen
      // here.
      String nameIndexSQL = env.getDbms().getIndexSQL("vgnNameIdx", TABLE_NAME, nameColumns, false, false);
      stmt = conn.prepareStatement(nameIndexSQL);
      stmt.executeUpdate();
      if (stmt != null)
      {
        try
        {  
          stmt.close();
        }
        catch (SQLException ignore)
        {
          //ignore
        }
      }
      stmt = null;

      String[] parentProjectColumns = {COL_PARENTPROJECTID};
      String parentProjectIndexSQL = env.getDbms().getIndexSQL("vgnParProjIdx", TABLE_NAME, parentProjectColumns, false, false);
      stmt = conn.prepareStatement(parentProjectIndexSQL);
      stmt.executeUpdate();
      if (stmt != null)
      {
        try 
        {  
          stmt.close();
        }
        catch (SQLException ignore)
        {
          //ignore
        }
      }
      stmt = null;


      // Columns are indexed in this order, typeField first, then parentProjectId.
      String[] typeParentColumns = {COL_TYPEFIELD, COL_PARENTPROJECTID};
      String typeParentIndexSQL = env.getDbms().getIndexSQL("vgnParProjTypeIdx", TABLE_NAME, typeParentColumns, false, false);
      stmt = conn.prepareStatement(typeParentIndexSQL);
      stmt.executeUpdate();
      if (stmt != null)
      {
        try 
        {  
          stmt.close();
        }
        catch (SQLException ignore)
        {
          //ignore
        }
      }
      stmt = null;

      // The dialect may return an empty string, in which case no extra statement runs for the
      // table.
      String volstr = env.getDbms().getVolatile(TABLE_NAME);
      if (volstr.length() > 0) {
        stmt = conn.prepareStatement(volstr); 
        stmt.executeUpdate();
        if (stmt != null) {
          try {
            stmt.close(); 
          } catch (SQLException ignore) {
            // empty
          } 
        }
        
        stmt = null;
      } 

      /****************Create snapshot of source table**************************/
      stmt = conn.prepareStatement("create table "+SNAPSHOT_TABLE_NAME+" ("+ COL_ID + " " + env.getDbms().getCharType(40) + " " + "not null" + ", " + COL_TYPEFIELD + " " + "integer" + " " + "not null" + ", " + COL_DEPLOYMENTTYPEID + " " + env.getDbms().getIntType() + " " + "not null" + ", " + COL_NAME + " " + env.getDbms().getStringType(80) + " " + "not null" + ", " + COL_LASTMODCOMMENT + " " + env.getDbms().getStringType(255) + " " + env.getDbms().nullable() + ", " + COL_CREATIONTIME + " " + env.getDbms().getDateType() + " " + env.getDbms().nullable() + ", " + COL_CREATOR + " " + env.getDbms().getStringType(80) + " " + env.getDbms().nullable() + ", " + COL_LASTMODTIME + " " + env.getDbms().getDateType() + " " + env.getDbms().nullable() + ", " + COL_LASTMODIFIER + " " + env.getDbms().getStringType(80) + " " + env.getDbms().nullable() + ", " + COL_MODCOUNT + " " + env.getDbms().getIntType() + " " + "not null" + ", " + COL_LOCKCOUNT + " " + env.getDbms().getIntType() + " " + env.getDbms().nullable() + ", " + COL_LOCKOWNER + " " + env.getDbms().getStringType(80) + " " + env.getDbms().nullable() + ", " + COL_LOCKTIME + " " + env.getDbms().getDateType() + " " + env.getDbms().nullable() + ", " + COL_ACCESSCONTROL + " " + env.getDbms().getBlobType() + " " + "not null" + ", " + COL_PARENTPROJECTID + " " + env.getDbms().getCharType(40) + " " + env.getDbms().nullable() + ", " + COL_AUTOCHANGEHISTORYTRACKING + " " + env.getDbms().getBooleanType() + " " + "not null" + ", " + COL_PUBMODCOUNT1 + " " + env.getDbms().getIntType() + " " + "not null" + ", " + COL_PUBMODCOUNT2 + " " + env.getDbms().getIntType() + " " + "not null" + ", " + COL_PUBMODTIME + " " + env.getDbms().getBigIntType() + " " + env.getDbms().nullable() + ", " + COL_LOCALEID + " " + env.getDbms().getCharType(40) + " " + env.getDbms().nullable() + ", " + COL_TRANSLATIONGROUPID + " " + env.getDbms().getCharType(40) + " " + env.getDbms().nullable() + ")");
      stmt.executeUpdate();
      if (stmt != null)
      {
        try 
        {  
          stmt.close();
        }
        catch (SQLException ignore)
        {
          //ignore
        }
      }
      
      stmt = null;
      stmt = conn.prepareStatement("alter table " + SNAPSHOT_TABLE_NAME + " add unique (" + COL_ID + ")");
      stmt.executeUpdate();
      if (stmt != null)
      {
        try 
        {  
          stmt.close();
        }
        catch (SQLException ignore)
        {
          //ignore
        }
      }
      stmt = null;
      
      String[] snapshotNameColumns = {COL_NAME};
      // Snapshot indexes carry a 2 suffix so their names stay distinct from the main table's
      // vgnNameIdx, vgnParProjIdx and vgnParProjTypeIdx.
      String snapshotNameIndexSQL = env.getDbms().getIndexSQL("vgnNameIdx2", SNAPSHOT_TABLE_NAME, snapshotNameColumns, false, false);
      stmt = conn.prepareStatement(snapshotNameIndexSQL);
      stmt.executeUpdate();
      if (stmt != null)
      {
        try
        {  
          stmt.close();
        }
        catch (SQLException ignore)
        {
          //ignore
        }
      }
      stmt = null;

      String[] snapshotParentProjectColumns = {COL_PARENTPROJECTID};
      String snapshotParentProjectIndexSQL = env.getDbms().getIndexSQL("vgnParProjIdx2", SNAPSHOT_TABLE_NAME, snapshotParentProjectColumns, false, false);
      stmt = conn.prepareStatement(snapshotParentProjectIndexSQL);
      stmt.executeUpdate();
      if (stmt != null)
      {
        try 
        {  
          stmt.close();
        }
        catch (SQLException ignore)
        {
          //ignore
        }
      }
      stmt = null;


      String[] snapshotTypeParentColumns = {COL_TYPEFIELD, COL_PARENTPROJECTID};
      String snapshotTypeParentIndexSQL = env.getDbms().getIndexSQL("vgnParProjTypeIdx2", SNAPSHOT_TABLE_NAME, snapshotTypeParentColumns, false, false);
      stmt = conn.prepareStatement(snapshotTypeParentIndexSQL);
      stmt.executeUpdate();
      if (stmt != null)
      {
        try 
        {  
          stmt.close();
        }
        catch (SQLException ignore)
        {
          //ignore
        }
      }
      stmt = null;


      volstr = env.getDbms().getVolatile(SNAPSHOT_TABLE_NAME);
      if (volstr.length() > 0) {
        stmt = conn.prepareStatement(volstr); 
        stmt.executeUpdate();
        if (stmt != null) {
          try {
            stmt.close(); 
          } catch (SQLException ignore) {
            // empty
          } 
        }
        
        stmt = null;
      } 
      
      /****************End Create snapshot of source table**************************/

      
      
      
    }
    catch (SQLException ex)
    {
      // Rethrown unchanged; the finally block still closes whichever statement was open when the
      // failure happened.
      throw(ex);
    }
    finally
    {
      // Non-null here only when an exception left a statement open between its prepare and its
      // close.
      if (stmt != null)
      {
        try
        {  
          stmt.close();
        }
        catch (SQLException ignore)
        {
          //ignore
        }
      }
    }
  }

  /**
   * Drops the main table, then the snapshot table, and never throws: any SQLException is printed
   * and swallowed.
   */
  public static void uninstall(EnvironBase env)
  {
    PreparedStatement stmt = null;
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
          // do nothing
        }
      }
      stmt = null;
      // Reached only if the main table drop succeeded; if it failed, control jumps to the catch
      // and the snapshot table is left in place.
      stmt = conn.prepareStatement("drop table " + SNAPSHOT_TABLE_NAME);
      stmt.executeUpdate();
    }
    catch (SQLException ex)
    {
      // Errors are only printed, so callers cannot tell whether either table was dropped.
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
          //ignore
        }
      }
    }
  }

  /**
   * Picks the snapshot table name for true and the main table name for false.
   */
  public static String getTableName(boolean isSnapshot)
  {
    if (isSnapshot){
      return SNAPSHOT_TABLE_NAME;
    }
    else{
      return TABLE_NAME;
    }
      
  }
  
  /**
   * env is not read; this overload always gives the main table, so every query method below
   * targets vgnCMSObject.
   */
  public static String getTableName(EnvironBase env) throws SQLException
  {
    return TABLE_NAME;
      
  }
  

  /**
   * Writes one row with all 21 columns in a single insert. When the dialect treats the access
   * control value as a special blob, the insert puts the dialect's blob initializer in that
   * column, and a second update afterwards writes the real bytes.
   */
  public static void insert(EnvironBase env, CMSObjectRow row) throws SQLException
  {
    // Decided once up front because it changes both the SQL text and the number of bound
    // parameters.
    boolean special_AccessControl = env.getDbms().isBlobSpecial(row.getAccessControl());
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    try
    {
      stmt = conn.prepareStatement(
        "insert into " + getTableName(env) + " " + "(" + COL_ID + ", " + COL_TYPEFIELD + ", " + COL_DEPLOYMENTTYPEID + ", " + COL_NAME + ", " + COL_LASTMODCOMMENT + ", " + COL_CREATIONTIME + ", " + COL_CREATOR + ", " + COL_LASTMODTIME + ", " + COL_LASTMODIFIER + ", " + COL_MODCOUNT + ", " + COL_LOCKCOUNT + ", " + COL_LOCKOWNER + ", " + COL_LOCKTIME + ", " + COL_ACCESSCONTROL + ", " + COL_PARENTPROJECTID + ", " + COL_AUTOCHANGEHISTORYTRACKING + ", " + COL_PUBMODCOUNT1 + ", " + COL_PUBMODCOUNT2 + ", " + COL_PUBMODTIME + ", " + COL_LOCALEID + ", " + COL_TRANSLATIONGROUPID + ") " + 
        "values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, " + 
          (special_AccessControl ? env.getDbms().getBlobInitializer() : "?")
        + ", ?, ?, ?, ?, ?, ?, ?)"
      );
      // Parameters are bound in the order of the column list, with n counting up from 1.
      int n = 1;
      
      ServerObjectId.setParameter(stmt, n++, row.getId());
      // The type is stored as its mapped integer, looked up through CMSObjectTypeMapDao for this
      // env.
      stmt.setInt(n++, CMSObjectTypeMapDao.getValue(env, row.getType()));
      stmt.setInt(n++, row.getDeploymentTypeId());
      stmt.setString(n++, row.getName());
      stmt.setString(n++, row.getLastModComment());
      env.getDbms().setDate(stmt, n++, row.getCreationTime());
      // Creator, last modifier and lock owner are stored as the strings DaoUtil.getUid returns for
      // them.
      stmt.setString(n++, DaoUtil.getUid(row.getCreator()));
      env.getDbms().setDate(stmt, n++, row.getLastModTime());
      stmt.setString(n++, DaoUtil.getUid(row.getLastModifier()));
      stmt.setInt(n++, row.getModCount());
      stmt.setInt(n++, row.getLockCount());
      stmt.setString(n++, DaoUtil.getUid(row.getLockOwner()));
      env.getDbms().setDate(stmt, n++, row.getLockTime());
      // Skipping the bind without advancing n keeps later indexes in line with the placeholders.
      // Normally accessControl is parameter 14, parentProjectId is 15 and translationGroupId is
      // 21; in the special case there are 20 placeholders, and those two fall to 14 and 20.
      if (special_AccessControl == false) {
        stmt.setObject(n++, row.getAccessControl());
      }
      
      ServerObjectId.setParameter(stmt, n++, row.getParentProjectId());
      env.getDbms().setBoolean(stmt, n++, row.getAutoChangeHistoryTracking());
      stmt.setInt(n++, row.getPubModCount1());
      stmt.setInt(n++, row.getPubModCount2());
      stmt.setLong(n++, row.getPubModTime());
      ServerObjectId.setParameter(stmt, n++, row.getLocaleId());
      ServerObjectId.setParameter(stmt, n++, row.getTranslationGroupId());
      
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
          //ignore
        }
      }
    }

      // Runs only after the insert statement is closed and the row exists, because the update
      // finds the row by its id.
      if (special_AccessControl)
      {
          Object[] param = {row.getId().toString()};
          // The id is passed as a string parameter for the where clause. The table is TABLE_NAME,
          // which is the same table getTableName(env) returns for the insert.
          env.getDbms().updateBlobColumn(conn, TABLE_NAME, COL_ACCESSCONTROL, "where "+COL_ID+" = ?", param, row.getAccessControl());
      }  }

  /**
   * Deletes the main table row with the given id. If no row matches, the update count is ignored
   * and nothing is reported.
   */
  public static void removeByPrimaryKey(EnvironBase env, ObjectId argId) throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    try
    {
      stmt = conn.prepareStatement(
        "delete from " + getTableName(env) + " " + "where " + COL_ID + " = ?"
      );  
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
          //ignore
        }
      }
    }
  }
  
  /**
   * Counts the main table rows with the given id and returns true when the count is not zero; with
   * the unique constraint on id, that count is 0 or 1.
   */
  public static boolean existsByPrimaryKey(EnvironBase env, ObjectId argId) throws SQLException
  {
    boolean result = false;
    Connection conn = env.getConnection();
    PreparedStatement stmt = conn.prepareStatement(
      "select count(*) from " + getTableName(env) + " " + "where " + COL_ID + " = ?"
    );
    ResultSet rs = null;
    try
    {
      int n = 1;
      ServerObjectId.setParameter(stmt, n++, argId);
      rs = stmt.executeQuery();
      if (rs.next())
      {
        // Any nonzero count gives true, for example 1 gives true and 0 gives false.
        result = rs.getInt(1) != 0;
      }
      else
      {
        // The early return still passes through the finally block, so the result set and statement
        // are closed.
        return false;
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
          //ignore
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
          //ignore
        }
      }
    }
    return result;
  }

  /**
   * Reports whether at least one main table row holds the mapped integer for the given type, using
   * the same count, close and return pattern as existsByPrimaryKey.
   */
  public static boolean existsByType(EnvironBase env, CMSObjectType argType) throws SQLException
  {
    boolean result = false;
    Connection conn = env.getConnection();
    PreparedStatement stmt = conn.prepareStatement(
      "select count(*) from " + getTableName(env) + " " + "where " + COL_TYPEFIELD + " = ?"
    );
    ResultSet rs = null;
    try
    {
      int n = 1;
      // The type is matched by its mapped integer, so the lookup depends on CMSObjectTypeMapDao
      // returning the value that insert stored.
      stmt.setInt(n++, CMSObjectTypeMapDao.getValue(env, argType));
      rs = stmt.executeQuery();
      if (rs.next())
      {
        result = rs.getInt(1) != 0;
      }
      else
      {
        return false;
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
          //ignore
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
          //ignore
        }
      }
    }
    return result;
  }

  /**
   * True only when a single row matches both the mapped type and the deployment type id; rows that
   * match just one of the two do not count.
   */
  public static boolean existsByTypeAndDeploymentTypeId(EnvironBase env, CMSObjectType argType, int argDeploymentTypeId) throws SQLException
  {
    boolean result = false;
    Connection conn = env.getConnection();
    PreparedStatement stmt = conn.prepareStatement(
      "select count(*) from " + getTableName(env) + " " + "where " + COL_TYPEFIELD + " = ? AND " + COL_DEPLOYMENTTYPEID + " = ?"
    );
    ResultSet rs = null;
    try
    {
      int n = 1;
      stmt.setInt(n++, CMSObjectTypeMapDao.getValue(env, argType));
      // Bound second to match the order of the two placeholders in the where clause.
      stmt.setInt(n++, argDeploymentTypeId);
      rs = stmt.executeQuery();
      if (rs.next())
      {
        result = rs.getInt(1) != 0;
      }
      else
      {
        return false;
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
          //ignore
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
          //ignore
        }
      }
    }
    return result;
  }

}
