/*
 * Stores object-group records across two tables: a group table that holds each group's next id
 * value under its id, and the shared vgnCMSObject table that holds the common object columns under
 * the same id. install and uninstall create and drop the group table only. insert,
 * updateByPrimaryKey and removeByPrimaryKey touch the group table first and then vgnCMSObject,
 * matching both by the row's id, while reads join the two tables on id to fill a
 * CMSObjectGroupRow. Database-specific SQL pieces such as column types, blob handling, date
 * binding and row-lock clauses come from env.getDbms(). Every statement runs on the connection
 * that env supplies, so commit and rollback are left to the caller.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class CMSObjectGroupBase
{
  /**
   * Used by every statement here for the group table, while vgnCMSObject is written out literally
   * in each query.
   */
  public static final String TABLE_NAME = "vgnCMSObjectGroup";

  public static final String COL_NEXTIDVALUE = "nextIdValue";
  public static final String COL_ID = "id";

  /**
   * Runs three steps in order: create the table with two not-null columns, add a unique constraint
   * on id as a separate statement, then run the optional volatile statement; if a later step
   * fails, earlier ones are not undone here.
   */
  public static void install(EnvironBase env)
    throws SQLException {
    PreparedStatement stmt = null;

    try {
      Connection conn = env.getConnection();

      // Column types come from the dbms, so the DDL differs by database; for example, id becomes
      // whatever getCharType(40) returns for a 40-character column.
      stmt = conn.prepareStatement(
        "create table " + TABLE_NAME + " (" + 
        COL_NEXTIDVALUE + " " + env.getDbms().getIntType() + " not null" + ", " + 
        COL_ID + " " + env.getDbms().getCharType(40) + " not null" + ")");
      stmt.executeUpdate();

      // Closing before the variable is reused keeps the first statement from staying open, and
      // nulling it stops the finally block from closing it a second time.
      if (stmt != null) try { stmt.close(); } catch (SQLException ignore) { } stmt = null;

      stmt = conn.prepareStatement(
        "alter table " + TABLE_NAME + 
        " add unique (" + COL_ID + ")");
      stmt.executeUpdate();

      if (stmt != null) try { stmt.close(); } catch (SQLException ignore) { } stmt = null;

      // getVolatile gives back SQL to run for this table; an empty string means this dbms needs no
      // extra statement, so the step is skipped.
      String volstr = env.getDbms().getVolatile(TABLE_NAME);
      if (volstr.length() > 0) {
        stmt = conn.prepareStatement(volstr);
        stmt.executeUpdate();
        if (stmt != null) try { stmt.close(); } catch (SQLException ignore) { } stmt = null;
      }
    }
    catch (SQLException ex) {
      // The exception is rethrown unchanged; closing the statement is handled by finally.
      throw ex;
    }
    finally {
      if (stmt != null) try { stmt.close(); } catch (SQLException ignore) { } 
    }
  }

  /**
   * Drops the group table; an SQLException, for example when the table does not exist, is printed
   * and not thrown, so the call returns normally either way.
   */
  public static void uninstall(EnvironBase env)
  {
    PreparedStatement stmt = null;

    try
    {
      Connection conn = env.getConnection();

      stmt = conn.prepareStatement("drop table " + TABLE_NAME);
      stmt.executeUpdate();

      if (stmt != null) try { stmt.close(); } catch (SQLException ignore) { } stmt = null;
    }
    catch (SQLException ex)
    {
      ex.printStackTrace();
    }
    finally {
      if (stmt != null) try { stmt.close(); } catch (SQLException ignore) { } 
    }
  }

  /**
   * Both overloads return TABLE_NAME; neither the snapshot flag nor env is read.
   */
  public static String getTableName(boolean isSnapshot)
  {
    return TABLE_NAME;
  }

  public static String getTableName(EnvironBase env) throws SQLException {
    return TABLE_NAME;
  }

  /**
   * Writes the group row and then the vgnCMSObject row for the same id as separate statements; if
   * the second insert fails, the first stays written unless the caller's transaction is rolled
   * back.
   */
  public static void insert(EnvironBase env, CMSObjectGroupRow row) throws SQLException {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;

    int n = 1;

    try
    {
      stmt = conn.prepareStatement(
        "insert into " + TABLE_NAME + " (" + 
        COL_NEXTIDVALUE + ", " + 
        COL_ID + 
        ") values (" +
         "?, " + "?" + ")");

      {
        // Parameter positions follow the column list: 1 is nextIdValue and 2 is id.
        n = 1;
        stmt.setInt(n++, row.getNextIdValue());
        ServerObjectId.setParameter(stmt, n++, row.getId());

        stmt.executeUpdate();

        if (stmt != null) try { stmt.close(); } catch (SQLException ignore) { } stmt = null;
      }

      // Decided once and used both for building the SQL and for binding, so the placeholders and
      // the bound values stay in step.
      boolean special_AccessControl = env.getDbms().isBlobSpecial(row.getAccessControl());

      // Lists 18 columns; when the access-control value is special, its placeholder is replaced by
      // the dbms blob initializer, leaving 17 markers to bind.
      stmt = conn.prepareStatement(
        "insert into vgnCMSObject (" + 
        "id, " + 
        "typeField, " + 
        "deploymentTypeId, " + 
        "name, " + 
        "lastModComment, " + 
        "creationTime, " + 
        "creator, " + 
        "lastModTime, " + 
        "lastModifier, " + 
        "modCount, " + 
        "pubModCount1, " + 
        "pubModCount2, " + 
        "lockCount, " + 
        "lockOwner, " + 
        "lockTime, " + 
        "accessControl, " + 
        "parentProjectId, " + 
        "autoChangeHistoryTracking" + 
        ") values (" +
         "?, " + 
        "?, " + 
        "?, " + 
        "?, " + 
        "?, " + 
        "?, " + 
        "?, " + 
        "?, " + 
        "?, " + 
        "?, " + 
        "?, " + 
        "?, " + 
        "?, " + 
        "?, " + 
        "?, " + 
        (special_AccessControl ? 
          env.getDbms().getBlobInitializer() : "?") + ", " + 
        "?, " + 
        "?" + ")");

      {
        n = 1;
        ServerObjectId.setParameter(stmt, n++, row.getId());

        // The type object is stored as the integer that CMSObjectTypeMapDao maps it to;
        // findByPrimaryKey maps it back.
        stmt.setInt(n++, CMSObjectTypeMapDao.getValue(env, row.getType()));
        stmt.setInt(n++, row.getDeploymentTypeId());
        stmt.setString(n++, row.getName());
        stmt.setString(n++, row.getLastModComment());
        env.getDbms().setDate(stmt, n++, row.getCreationTime());
        // User fields are stored as uid strings produced by DaoUtil.getUid.
        stmt.setString(n++, DaoUtil.getUid(row.getCreator()));
        env.getDbms().setDate(stmt, n++, row.getLastModTime());
        stmt.setString(n++, DaoUtil.getUid(row.getLastModifier()));
        stmt.setInt(n++, row.getModCount());
        stmt.setInt(n++, row.getPubModCount1());
        stmt.setInt(n++, row.getPubModCount2());
        stmt.setInt(n++, row.getLockCount());
        stmt.setString(n++, DaoUtil.getUid(row.getLockOwner()));
        env.getDbms().setDate(stmt, n++, row.getLockTime());
        // Skipping the bind also skips the index increment, so in the special case parentProjectId
        // binds at 16 instead of 17, matching the 17 markers.
        if (!special_AccessControl)
          stmt.setObject(n++, row.getAccessControl());
        ServerObjectId.setParameter(stmt, n++, row.getParentProjectId());
        // The boolean is stored as 1 or 0.
        stmt.setInt(n++, row.getAutoChangeHistoryTracking() ? 1 : 0);

        stmt.executeUpdate();

        if (stmt != null) try { stmt.close(); } catch (SQLException ignore) { } stmt = null;

        // In the special case the blob content is written only after the row exists, matched by
        // the id rendered as a string.
        if (special_AccessControl) {
          Object[] params = { 
            row.getId().toString() };
          env.getDbms().updateBlobColumn(conn, "vgnCMSObject", "accessControl", "where id = ?", params, row.getAccessControl());
        }
      }
    } finally {
      if (stmt != null) try { stmt.close(); } catch (SQLException ignore) { } 
    }
  }

  /**
   * Builds UPDATE statements that set only the columns whose mod flag is set, one statement per
   * table; a table with no flagged column gets no statement, and a row that reports no
   * modification returns at once.
   */
  public static void updateByPrimaryKey(EnvironBase env, CMSObjectGroupRow row) throws SQLException {
    if (!row.modified())
      return;
    Connection conn = env.getConnection();
    StringBuffer buf = new StringBuffer();
    String sep = "";
    PreparedStatement stmt = null;
    int n = 1;
    boolean modified = false;

    try
    {
      // sep is empty before the first assignment and a comma after it, so one change yields
      // "update vgnCMSObject set ... where id = ?" with nextIdValue = ? alone in the set clause.
      sep = "";
      modified = false;
      buf.delete(0, buf.length());
      buf.append("update " + TABLE_NAME + " set ");

      if (row.modNextIdValue()) {
        modified = true;
        buf.append(sep + COL_NEXTIDVALUE + " = ?"); sep = ",";
      }

      if (modified) {
        buf.append(" where " + COL_ID + " = ?");

        stmt = conn.prepareStatement(buf.toString());

        n = 1;

        // Values must be bound in the same order the set clause was appended, with id last.
        if (row.modNextIdValue()) stmt.setInt(n++, row.getNextIdValue());

        ServerObjectId.setParameter(stmt, n++, row.getId());

        stmt.executeUpdate();

        if (stmt != null) try { stmt.close(); } catch (SQLException ignore) { } stmt = null;
      }

      // Computed before the set clause is built, so the clause and the bindings both leave out
      // accessControl in the same case.
      boolean special_AccessControl = env.getDbms().isBlobSpecial(row.getAccessControl());

      sep = "";
      modified = false;
      buf.delete(0, buf.length());
      buf.append("update vgnCMSObject set ");

      if (row.modType()) {
        modified = true;
        buf.append(sep + "typeField = ?"); sep = ",";
      }

      if (row.modDeploymentTypeId()) {
        modified = true;
        buf.append(sep + "deploymentTypeId = ?"); sep = ",";
      }

      if (row.modName()) {
        modified = true;
        buf.append(sep + "name = ?"); sep = ",";
      }

      if (row.modLastModComment()) {
        modified = true;
        buf.append(sep + "lastModComment = ?"); sep = ",";
      }

      if (row.modCreationTime()) {
        modified = true;
        buf.append(sep + "creationTime = ?"); sep = ",";
      }

      if (row.modCreator()) {
        modified = true;
        buf.append(sep + "creator = ?"); sep = ",";
      }

      if (row.modLastModTime()) {
        modified = true;
        buf.append(sep + "lastModTime = ?"); sep = ",";
      }

      if (row.modLastModifier()) {
        modified = true;
        buf.append(sep + "lastModifier = ?"); sep = ",";
      }

      if (row.modModCount()) {
        modified = true;
        buf.append(sep + "modCount = ?"); sep = ",";
      }

      if (row.modPubModCount1()) {
        modified = true;
        buf.append(sep + "pubModCount1 = ?"); sep = ",";
      }

      if (row.modPubModCount2()) {
        modified = true;
        buf.append(sep + "pubModCount2 = ?"); sep = ",";
      }

      if (row.modLockCount()) {
        modified = true;
        buf.append(sep + "lockCount = ?"); sep = ",";
      }

      if (row.modLockOwner()) {
        modified = true;
        buf.append(sep + "lockOwner = ?"); sep = ",";
      }

      if (row.modLockTime()) {
        modified = true;
        buf.append(sep + "lockTime = ?"); sep = ",";
      }

      // In the special case accessControl never enters the set clause; it is written by
      // updateBlobColumn further down.
      if (!special_AccessControl) 
        if (row.modAccessControl()) {
          modified = true;
          buf.append(sep + "accessControl = ?"); sep = ",";
        }

      if (row.modParentProjectId()) {
        modified = true;
        buf.append(sep + "parentProjectId = ?"); sep = ",";
      }

      if (row.modAutoChangeHistoryTracking()) {
        modified = true;
        buf.append(sep + "autoChangeHistoryTracking = ?"); sep = ",";
      }

      // Example: if only name and lockCount changed, the SQL is "update vgnCMSObject set name =
      // ?,lockCount = ? where id = ?", with name bound at 1, lockCount at 2 and id at 3.
      if (modified) {
        buf.append(" where id = ?");

        stmt = conn.prepareStatement(buf.toString());

        n = 1;

        if (row.modType()) stmt.setInt(n++, CMSObjectTypeMapDao.getValue(env, row.getType()));

        if (row.modDeploymentTypeId()) stmt.setInt(n++, row.getDeploymentTypeId());

        if (row.modName()) stmt.setString(n++, row.getName());

        if (row.modLastModComment()) stmt.setString(n++, row.getLastModComment());

        if (row.modCreationTime()) env.getDbms().setDate(stmt, n++, row.getCreationTime());

        if (row.modCreator()) stmt.setString(n++, DaoUtil.getUid(row.getCreator()));

        if (row.modLastModTime()) env.getDbms().setDate(stmt, n++, row.getLastModTime());

        if (row.modLastModifier()) stmt.setString(n++, DaoUtil.getUid(row.getLastModifier()));

        if (row.modModCount()) stmt.setInt(n++, row.getModCount());

        if (row.modPubModCount1()) stmt.setInt(n++, row.getPubModCount1());

        if (row.modPubModCount2()) stmt.setInt(n++, row.getPubModCount2());

        if (row.modLockCount()) stmt.setInt(n++, row.getLockCount());

        if (row.modLockOwner()) stmt.setString(n++, DaoUtil.getUid(row.getLockOwner()));

        if (row.modLockTime()) env.getDbms().setDate(stmt, n++, row.getLockTime());

        if (!special_AccessControl) 
          if (row.modAccessControl()) stmt.setObject(n++, row.getAccessControl());

        if (row.modParentProjectId()) ServerObjectId.setParameter(stmt, n++, row.getParentProjectId());

        if (row.modAutoChangeHistoryTracking()) stmt.setInt(n++, row.getAutoChangeHistoryTracking() ? 1 : 0);

        // The id always binds last, at the number of set columns plus one.
        ServerObjectId.setParameter(stmt, n++, row.getId());

        stmt.executeUpdate();

        if (stmt != null) try { stmt.close(); } catch (SQLException ignore) { } stmt = null;
      }

      // Runs whenever the value is special, whether or not modAccessControl is set, and even when
      // no other column changed.
      if (special_AccessControl) {
        Object[] params = { 
          row.getId().toString() };
        env.getDbms().updateBlobColumn(conn, "vgnCMSObject", "accessControl", "where id = ?", params, row.getAccessControl());
      }
    } finally {
      if (stmt != null) try { stmt.close(); } catch (SQLException ignore) { } 
    }
  }

  /**
   * Deletes the group row and then the vgnCMSObject row with the same id; an id that matches
   * nothing deletes no rows and raises no error.
   */
  public static void removeByPrimaryKey(EnvironBase env, ObjectId argId) throws SQLException {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;

    int n = 1;

    try
    {
      {
        stmt = conn.prepareStatement(
          "delete from " + TABLE_NAME + " where " + 
          COL_ID + " = ?");

        n = 1;
        ServerObjectId.setParameter(stmt, n++, argId);

        stmt.executeUpdate();

        if (stmt != null) try { stmt.close(); } catch (SQLException ignore) { } stmt = null;
      }

      {
        stmt = conn.prepareStatement(
          "delete from vgnCMSObject where " + 
          "id = ?");

        n = 1;
        ServerObjectId.setParameter(stmt, n++, argId);

        stmt.executeUpdate();

        if (stmt != null) try { stmt.close(); } catch (SQLException ignore) { } stmt = null;
      }
    } finally {
      if (stmt != null) try { stmt.close(); } catch (SQLException ignore) { } 
    }
  }

  /**
   * Checks only the group table: returns true when count(*) for the id is non-zero; the statement
   * is prepared before the try, so a failing prepare leaves nothing to close.
   */
  public static boolean existsByPrimaryKey(EnvironBase env, ObjectId argId)
    throws SQLException {
    boolean result = false;
    Connection conn = env.getConnection();
    PreparedStatement stmt = conn.prepareStatement(
      "select count(*) from " + TABLE_NAME + " where " + 
      COL_ID + " = ?");
    ResultSet rs = null;

    try
    {
      int n = 1;

      ServerObjectId.setParameter(stmt, n++, argId);

      rs = stmt.executeQuery();

      // If no row comes back, the method returns false.
      if (!rs.next())
        return false;
      result = rs.getInt(1) != 0; return result;  } finally { if (rs != null) try { rs.close(); } catch (SQLException ignore) { } if (stmt != null) try { stmt.close(); } catch (SQLException ignore) { }
    }
  }

  /**
   * Uses an inner join on id, so it returns true only when both tables hold a row for argId, and
   * it fills row from that single result row.
   */
  public static boolean findByPrimaryKey(EnvironBase env, CMSObjectGroupRow row, ObjectId argId)
    throws SQLException {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;

    int n = 1;

    stmt = 
      conn.prepareStatement("select x0." + COL_NEXTIDVALUE + ", x1.id, x1.typeField, x1.deploymentTypeId, x1.name, x1.lastModComment, x1.creationTime, x1.creator, x1.lastModTime, x1.lastModifier, x1.modCount, x1.pubModCount1, x1.pubModCount2, x1.lockCount, x1.lockOwner, x1.lockTime, x1.accessControl, x1.parentProjectId, x1.autoChangeHistoryTracking" + 

      " from " + TABLE_NAME + " x0, vgnCMSObject x1 where x1.id = ? " + " AND x0." + COL_ID + " = x1.id");

    ResultSet rs = null;

    try
    {
      n = 1;

      ServerObjectId.setParameter(stmt, n++, argId);

      rs = stmt.executeQuery();

      if (!rs.next()) return false;

      // Columns are read by position, so the order of the setters below must match the select list
      // exactly, 19 columns in all.
      n = 1;

      row.setNextIdValue(rs.getInt(n++));
      row.setId(ServerObjectId.fromResultSet(rs, n++));
      // Turns the stored integer back into a type object through CMSObjectTypeMapDao, the reverse
      // of the mapping used when writing.
      row.setType(CMSObjectTypeMapDao.getInstance(env, rs.getInt(n++)));
      row.setDeploymentTypeId(rs.getInt(n++));
      row.setName(env.getDbms().getString(rs, n++));
      row.setLastModComment(env.getDbms().getString(rs, n++));
      row.setCreationTime(env.getDbms().getDate(rs, n++));
      row.setCreator(DaoUtil.getUid(env.getDbms().getString(rs, n++)));
      row.setLastModTime(env.getDbms().getDate(rs, n++));
      row.setLastModifier(DaoUtil.getUid(env.getDbms().getString(rs, n++)));
      row.setModCount(rs.getInt(n++));
      row.setPubModCount1(rs.getInt(n++));
      row.setPubModCount2(rs.getInt(n++));
      row.setLockCount(rs.getInt(n++));
      row.setLockOwner(DaoUtil.getUid(env.getDbms().getString(rs, n++)));
      row.setLockTime(env.getDbms().getDate(rs, n++));
      // The access-control value is read through getBlobParameter whether or not it was written as
      // a special blob.
      row.setAccessControl(env.getDbms().getBlobParameter(rs, n++));
      row.setParentProjectId(ServerObjectId.fromResultSet(rs, n++));
      // Reads the 1 or 0 that insert and update store.
      row.setAutoChangeHistoryTracking(rs.getBoolean(n++));
      // Called last, after every field has been set from the result set; updateByPrimaryKey relies
      // on the row's mod flags to decide which columns to write.
      row.clean();
      return true; } finally { if (rs != null)
        try { rs.close(); } catch (SQLException ignore) { } if (stmt != null) try { stmt.close(); } catch (SQLException ignore) { } 
    }
  }

  /**
   * When autocommit is off, it first selects the group row's id with the dbms row-lock clauses and
   * returns false if no row matches; in autocommit mode it skips this and goes straight to
   * findByPrimaryKey. The lock query covers only the group table.
   */
  public static boolean findByPrimaryKeyWithLock(EnvironBase env, CMSObjectGroupRow row, ObjectId argId)
    throws SQLException {
    Connection conn = env.getConnection();

    if (!conn.getAutoCommit()) {
      // getWithRowLock goes right after the table name and getForRowLock after the where
      // condition, so the dbms can place its lock syntax in either spot.
      PreparedStatement stmt = conn.prepareStatement(
        "select " + 
        COL_ID + 
        " from " + TABLE_NAME + " " + 
        env.getDbms().getWithRowLock() + 
        " where " + 
        COL_ID + " = ? " + 
        " " + 
        env.getDbms().getForRowLock(COL_ID));
      ResultSet rs = null;
      try {
        int n = 1;
        ServerObjectId.setParameter(stmt, n++, argId);

        rs = stmt.executeQuery();

        if (!rs.next())
          return false;
      } finally {
        if (rs != null) try { rs.close(); } catch (SQLException ignore) { } if (stmt != null) try { stmt.close(); } catch (SQLException ignore) { }
      }

    }

    // Runs after the lock query's result set and statement are closed, so only one query is open
    // at a time.
    return findByPrimaryKey(env, row, argId);
  }

  /**
   * Runs the same lock query as findByPrimaryKeyWithLock without loading any columns; it returns
   * true only when autocommit is off and the row exists.
   */
  public static boolean lockRowForUpdate(EnvironBase env, ObjectId argId)
    throws SQLException {
    PreparedStatement stmt = null;
    Connection conn = null;
    boolean result = false;
    ResultSet rs = null;
    try
    {
      conn = env.getConnection();
      if (!conn.getAutoCommit()) {
        stmt = conn.prepareStatement(
          "select " + 
          COL_ID + 
          " from " + TABLE_NAME + " " + 
          env.getDbms().getWithRowLock() + 
          " where " + 
          COL_ID + " = ? " + 
          " " + 
          env.getDbms().getForRowLock(COL_ID));
        int n = 1;
        ServerObjectId.setParameter(stmt, n++, argId);

        rs = stmt.executeQuery();

        if (!rs.next())
          return false;
        result = true; return result;
      }

      // Reached only in autocommit mode, where no query runs and result is still false.
      return result;
    } finally { if (rs != null) try { rs.close(); } catch (SQLException ignore) { } if (stmt != null) try { stmt.close(); } catch (SQLException ignore) { }
    }
  }
}
