/*
 * Stores a per-id next-id counter in the vgnCMSObjectGroup table and keeps each of its rows paired
 * with a row of vgnCMSObject that has the same id. insert, updateByPrimaryKey and
 * removeByPrimaryKey write the group table first and vgnCMSObject second. findByPrimaryKey reads
 * both tables back through one join into a CMSObjectGroupRow. Column types, dates, booleans, blobs
 * and row-lock syntax come from the environment's dbms helper, so the SQL text depends on the
 * database in use. The two locking methods take a row lock only when the connection is not in
 * autocommit mode.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Static-only helper: each method uses the connection returned by env.getConnection(), and none
 * commits or rolls back, so the caller sets the transaction bounds.
 */
public class CMSObjectGroupBase
{
  /**
   * Every statement built in this class uses this name, except the join in findByPrimaryKey, which
   * spells the table name out literally; a rename must change both.
   */
  public static final String TABLE_NAME = "vgnCMSObjectGroup";
  
  public static final String COL_NEXTIDVALUE = "nextIdValue";
  /**
   * A 40-character column that install makes unique; the same value is the key of the matching
   * vgnCMSObject row.
   */
  public static final String COL_ID = "id";
  
  /**
   * Runs up to three statements in order: create the table with both columns not null, add the
   * unique constraint on id, then run the database-specific volatile statement if there is one.
   */
  public static void install(EnvironBase env)
  throws SQLException
  {
    PreparedStatement stmt = null;
    try {
      Connection conn = env.getConnection();
      stmt = conn.prepareStatement("create table " + TABLE_NAME + " (" + COL_NEXTIDVALUE + " " + env.getDbms().getIntType() + " " + "not null" + ", " + COL_ID + " " + env.getDbms().getCharType(40) + " " + "not null" + ")");
      stmt.executeUpdate();
      if (stmt != null) {
        try {stmt.close();
        } catch (SQLException ignore) {}
      }
      // Setting stmt to null after closing it means the finally block only closes a statement that
      // failed while in use, never one already closed.
      stmt = null;
      
      stmt = conn.prepareStatement("alter table " + TABLE_NAME + " add unique (" + COL_ID + ")");
      stmt.executeUpdate();
      if (stmt != null) {
        try {stmt.close();
        } catch (SQLException ignore) {}
      }
      stmt = null;
      
      // An empty string from getVolatile means this database needs no extra statement, so the step
      // is skipped.
      String volstr = env.getDbms().getVolatile(TABLE_NAME);
      if (volstr.length() > 0) {
        stmt = conn.prepareStatement(volstr);
        stmt.executeUpdate();
        if (stmt != null) {
          try {stmt.close();
          } catch (SQLException ignore) {}
        }
        stmt = null;
      }
      
      return;
    } catch (SQLException ex) {
      // The exception is rethrown unchanged; the finally block still closes any open statement.
      throw ex; } finally {
      if (stmt != null) {
        try { stmt.close(); } catch (SQLException ignore) { }
      }
    }
  }
  
  /**
   * Drops only this table, not vgnCMSObject. A SQLException is printed and not rethrown, so a call
   * when the table is absent still returns normally.
   */
  public static void uninstall(EnvironBase env)
  {
    PreparedStatement stmt = null;
    try {
      Connection conn = env.getConnection();
      stmt = conn.prepareStatement("drop table " + TABLE_NAME);
      stmt.executeUpdate();
      return;
    } catch (SQLException ex) {
      ex.printStackTrace(); return;
    } finally {
      if (stmt != null) {
        try { stmt.close(); } catch (SQLException ignore) {}
      }
    }
  }
  
  /**
   * Returns the same constant whatever isSnapshot is.
   */
  public static String getTableName(boolean isSnapshot)
  {
    return TABLE_NAME;
  }
  
  /**
   * Returns the constant without touching env, although it declares SQLException.
   */
  public static String getTableName(EnvironBase env) throws SQLException
  {
    return TABLE_NAME;
  }
  
  /**
   * Inserts the group row, then the vgnCMSObject row with the same id, then writes the
   * access-control blob separately if the dbms needs that. A duplicate id fails on the first
   * insert because of the unique constraint. If a later step fails, the group row already written
   * is undone only if the caller rolls back.
   */
  public static void insert(EnvironBase env, CMSObjectGroupRow row) throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    try {
      stmt = conn.prepareStatement("insert into " + TABLE_NAME + " (" + COL_NEXTIDVALUE + 
        ", " + COL_ID + 
        ") values (?, ?)");
      
      // Parameter positions: nextIdValue is 1 and id is 2.
      int n = 1;
      stmt.setInt(n++, row.getNextIdValue());
      ServerObjectId.setParameter(stmt, n++, row.getId());
      
      stmt.executeUpdate();
      if (stmt != null) {
        try {stmt.close();
        } catch (SQLException ignore) {}
      }
      stmt = null;
      
      // Decides whether the access-control value can be bound as an ordinary parameter or must be
      // written after the row exists.
      boolean special_AccessControl = env.getDbms().isBlobSpecial(row.getAccessControl());
      
      // When the blob is special, the fourteenth value slot holds the dbms blob initializer
      // instead of '?'. The statement then has 20 placeholders instead of 21, and the binding
      // below skips that column so later positions stay aligned.
      stmt = conn.prepareStatement("insert into vgnCMSObject (id" + 
        ", typeField" + 
        ", deploymentTypeId" + 
        ", name" + 
        ", lastModComment" + 
        ", creationTime" + 
        ", creator" + 
        ", lastModTime" + 
        ", lastModifier" + 
        ", modCount" + 
        ", lockCount" + 
        ", lockOwner" + 
        ", lockTime" + 
        ", accessControl" + 
        ", parentProjectId" + 
        ", autoChangeHistoryTracking" + 
        ", pubModCount1" + 
        ", pubModCount2" + 
        ", pubModTime" + 
        ", localeId" + 
        ", translationGroupId" + 
        ") values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, " + (special_AccessControl ? 
        env.getDbms().getBlobInitializer() : "?") + 
        ", ?, ?, ?, ?, ?, ?, ?)");
      
      // Positions run id 1 through lockTime 13. accessControl is 14 only when it is bound, so
      // parentProjectId is 15 in the ordinary case and 14 in the special case.
      int column = 1;
      ServerObjectId.setParameter(stmt, column++, row.getId());
      // The type is stored as an int from CMSObjectTypeMapDao; findByPrimaryKey turns it back with
      // getInstance.
      stmt.setInt(column++, CMSObjectTypeMapDao.getValue(env, row.getType()));
      stmt.setInt(column++, row.getDeploymentTypeId());
      stmt.setString(column++, row.getName());
      stmt.setString(column++, row.getLastModComment());
      env.getDbms().setDate(stmt, column++, row.getCreationTime());
      // User references are stored as uid strings produced by DaoUtil.getUid; creator,
      // lastModifier and lockOwner are all handled this way.
      stmt.setString(column++, DaoUtil.getUid(row.getCreator()));
      env.getDbms().setDate(stmt, column++, row.getLastModTime());
      stmt.setString(column++, DaoUtil.getUid(row.getLastModifier()));
      stmt.setInt(column++, row.getModCount());
      stmt.setInt(column++, row.getLockCount());
      stmt.setString(column++, DaoUtil.getUid(row.getLockOwner()));
      env.getDbms().setDate(stmt, column++, row.getLockTime());
      if (!special_AccessControl) {
        stmt.setObject(column++, row.getAccessControl());
      }
      ServerObjectId.setParameter(stmt, column++, row.getParentProjectId());
      env.getDbms().setBoolean(stmt, column++, row.getAutoChangeHistoryTracking());
      stmt.setInt(column++, row.getPubModCount1());
      stmt.setInt(column++, row.getPubModCount2());
      stmt.setLong(column++, row.getPubModTime());
      ServerObjectId.setParameter(stmt, column++, row.getLocaleId());
      ServerObjectId.setParameter(stmt, column++, row.getTranslationGroupId());
      
      stmt.executeUpdate();
      if (stmt != null) {
        try {stmt.close();
        } catch (SQLException ignore) {}
      }
      stmt = null;
      
      // Fills the blob column of the row just inserted, matching it by the id's string form.
      if (special_AccessControl) {
        Object[] params = { row.getId().toString() };
        env.getDbms().updateBlobColumn(conn, 
          "vgnCMSObject", 
          "accessControl", 
          "where " + COL_ID + " = ?", 
          params, 
          row.getAccessControl());
      }
      return;
    } finally {
      if (stmt != null) {
        try { stmt.close(); } catch (SQLException ignore) { }
      }
    }
  }
  
  /**
   * Returns at once if the row reports no change. Otherwise it builds up to two UPDATE statements
   * that list only the flagged columns, and skips each statement when none of its columns is
   * flagged. The SET list and the bindings test the flags in the same order, and the id is bound
   * last, so positions line up.
   */
  public static void updateByPrimaryKey(EnvironBase env, CMSObjectGroupRow row) throws SQLException
  {
    if (!row.modified()) {
      return;
    }
    Connection conn = env.getConnection();
    StringBuffer buf = new StringBuffer();
    String sep = "";
    PreparedStatement stmt = null;
    int n = 1; boolean modified = false;
    try {
      sep = "";
      modified = false;
      // The shared buffer is emptied before each statement is built.
      buf.delete(0, buf.length());
      buf.append("update ");
      buf.append(TABLE_NAME);
      buf.append(" set ");
      if (row.modNextIdValue()) {
        modified = true;
        buf.append(sep + COL_NEXTIDVALUE + " = ?");
        sep = ",";
      }
      // nextIdValue is the only column here, so this runs only when it changed, giving "update
      // vgnCMSObjectGroup set nextIdValue = ? where id = ?" with the value at 1 and the id at 2.
      if (modified) {
        buf.append(" where ");
        buf.append(COL_ID + " = ?");
        stmt = conn.prepareStatement(buf.toString());
        
        n = 1;
        if (row.modNextIdValue()) {
          stmt.setInt(n++, row.getNextIdValue());
        }
        ServerObjectId.setParameter(stmt, n++, row.getId());
        stmt.executeUpdate();
        if (stmt != null) {
          try {stmt.close();
          } catch (SQLException ignore) {}
        }
        stmt = null;
      }
      
      // Worked out before the SET list is built, because a special blob is left out of the list
      // and written separately further down.
      boolean special_AccessControl = env.getDbms().isBlobSpecial(row.getAccessControl());
      sep = "";
      modified = false;
      buf.delete(0, buf.length());
      buf.append("update ");
      buf.append("vgnCMSObject");
      buf.append(" set ");
      if (row.modType()) {
        // sep is empty for the first assignment so no leading comma appears. For example, if only
        // name and modCount changed, the SQL is "set name = ?,modCount = ? where id = ?" with name
        // at 1, modCount at 2 and id at 3.
        modified = true; buf.append(sep + "typeField = ?"); sep = ",";
      }
      if (row.modDeploymentTypeId()) {
        modified = true; buf.append(sep + "deploymentTypeId = ?"); sep = ",";
      }
      if (row.modName()) {
        modified = true; buf.append(sep + "name = ?"); sep = ",";
      }
      if (row.modLastModComment()) {
        modified = true; buf.append(sep + "lastModComment = ?"); sep = ",";
      }
      if (row.modCreationTime()) {
        modified = true; buf.append(sep + "creationTime = ?"); sep = ",";
      }
      if (row.modCreator()) {
        modified = true; buf.append(sep + "creator = ?"); sep = ",";
      }
      if (row.modLastModTime()) {
        modified = true; buf.append(sep + "lastModTime = ?"); sep = ",";
      }
      if (row.modLastModifier()) {
        modified = true; buf.append(sep + "lastModifier = ?"); sep = ",";
      }
      if (row.modModCount()) {
        modified = true; buf.append(sep + "modCount = ?"); sep = ",";
      }
      if (row.modLockCount()) {
        modified = true; buf.append(sep + "lockCount = ?"); sep = ",";
      }
      if (row.modLockOwner()) {
        modified = true; buf.append(sep + "lockOwner = ?"); sep = ",";
      }
      if (row.modLockTime()) {
        modified = true; buf.append(sep + "lockTime = ?"); sep = ",";
      }
      // A special blob never appears in the SET list, even when modAccessControl is true.
      if ((!special_AccessControl) && (row.modAccessControl())) {
        modified = true; buf.append(sep + "accessControl = ?"); sep = ",";
      }
      if (row.modParentProjectId()) {
        modified = true; buf.append(sep + "parentProjectId = ?"); sep = ",";
      }
      if (row.modAutoChangeHistoryTracking()) {
        modified = true; buf.append(sep + "autoChangeHistoryTracking = ?"); sep = ",";
      }
      if (row.modPubModCount1()) {
        modified = true; buf.append(sep + "pubModCount1 = ?"); sep = ",";
      }
      if (row.modPubModCount2()) {
        modified = true; buf.append(sep + "pubModCount2 = ?"); sep = ",";
      }
      if (row.modPubModTime()) {
        modified = true; buf.append(sep + "pubModTime = ?"); sep = ",";
      }
      if (row.modLocaleId()) {
        modified = true; buf.append(sep + "localeId = ?"); sep = ",";
      }
      if (row.modTranslationGroupId()) {
        modified = true; buf.append(sep + "translationGroupId = ?"); sep = ",";
      }
      // If only a special access-control blob changed, modified stays false and this UPDATE is
      // skipped; the blob step below still runs.
      if (modified) {
        buf.append(" where ");
        buf.append("id = ?");
        stmt = conn.prepareStatement(buf.toString());
        
        n = 1;
        // The binding order must match the SET order above exactly; adding a column means adding
        // it in the same place in both lists.
        if (row.modType()) {
          stmt.setInt(n++, CMSObjectTypeMapDao.getValue(env, row.getType()));
        }
        if (row.modDeploymentTypeId()) {
          stmt.setInt(n++, row.getDeploymentTypeId());
        }
        if (row.modName()) {
          stmt.setString(n++, row.getName());
        }
        if (row.modLastModComment()) {
          stmt.setString(n++, row.getLastModComment());
        }
        if (row.modCreationTime()) {
          env.getDbms().setDate(stmt, n++, row.getCreationTime());
        }
        if (row.modCreator()) {
          stmt.setString(n++, DaoUtil.getUid(row.getCreator()));
        }
        if (row.modLastModTime()) {
          env.getDbms().setDate(stmt, n++, row.getLastModTime());
        }
        if (row.modLastModifier()) {
          stmt.setString(n++, DaoUtil.getUid(row.getLastModifier()));
        }
        if (row.modModCount()) {
          stmt.setInt(n++, row.getModCount());
        }
        if (row.modLockCount()) {
          stmt.setInt(n++, row.getLockCount());
        }
        if (row.modLockOwner()) {
          stmt.setString(n++, DaoUtil.getUid(row.getLockOwner()));
        }
        if (row.modLockTime()) {
          env.getDbms().setDate(stmt, n++, row.getLockTime());
        }
        if ((!special_AccessControl) && (row.modAccessControl())) {
          stmt.setObject(n++, row.getAccessControl());
        }
        if (row.modParentProjectId()) {
          ServerObjectId.setParameter(stmt, n++, row.getParentProjectId());
        }
        if (row.modAutoChangeHistoryTracking()) {
          env.getDbms().setBoolean(stmt, n++, row.getAutoChangeHistoryTracking());
        }
        if (row.modPubModCount1()) {
          stmt.setInt(n++, row.getPubModCount1());
        }
        if (row.modPubModCount2()) {
          stmt.setInt(n++, row.getPubModCount2());
        }
        if (row.modPubModTime()) {
          stmt.setLong(n++, row.getPubModTime());
        }
        if (row.modLocaleId()) {
          ServerObjectId.setParameter(stmt, n++, row.getLocaleId());
        }
        if (row.modTranslationGroupId()) {
          ServerObjectId.setParameter(stmt, n++, row.getTranslationGroupId());
        }
        // The id fills the single where-clause placeholder, after every SET value.
        ServerObjectId.setParameter(stmt, n++, row.getId());
        
        stmt.executeUpdate();
        if (stmt != null) {
          try {stmt.close();
          } catch (SQLException ignore) {}
        }
        stmt = null;
      }
      
      // Runs whenever the blob is special, without checking modAccessControl, so the blob is
      // rewritten on each call that gets past the early return.
      if (special_AccessControl) {
        Object[] params = { row.getId().toString() };
        env.getDbms().updateBlobColumn(conn, 
          "vgnCMSObject", 
          "accessControl", 
          "where " + COL_ID + " = ?", 
          params, 
          row.getAccessControl());
      }
      return;
    } finally {
      if (stmt != null) {
        try { stmt.close(); } catch (SQLException ignore) { }
      }
    }
  }
  
  /**
   * Deletes the group row, then the vgnCMSObject row with the same id. An unknown id deletes
   * nothing and raises no error.
   */
  public static void removeByPrimaryKey(EnvironBase env, ObjectId argId)
  throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    int n = 1;
    try {
      stmt = conn.prepareStatement("delete from " + TABLE_NAME + " where " + COL_ID + " = ?");
      
      n = 1;
      ServerObjectId.setParameter(stmt, n++, argId);
      stmt.executeUpdate();
      if (stmt != null) {
        try {stmt.close();
        } catch (SQLException ignore) {}
      }
      stmt = null;
      
      stmt = conn.prepareStatement("delete from vgnCMSObject where id = ?");
      
      n = 1;
      ServerObjectId.setParameter(stmt, n++, argId);
      stmt.executeUpdate();
      if (stmt != null) {
        try {stmt.close();
        } catch (SQLException ignore) {}
      }
      stmt = null;
      return;
    } finally {
      if (stmt != null) {
        try { stmt.close(); } catch (SQLException ignore) { }
      }
    }
  }
  
  /**
   * count(*) returns one row even when nothing matches, so the answer comes from whether the count
   * is non-zero. Only the group table is checked, not vgnCMSObject.
   */
  public static boolean existsByPrimaryKey(EnvironBase env, ObjectId argId)
  throws SQLException
  {
    boolean result = false;
    Connection conn = env.getConnection();
    String sql = "select count(*) from " + TABLE_NAME + " where " + COL_ID + " = ?";
    // Prepared before the try, so a failure while preparing leaves nothing to close; any later
    // failure is closed in finally.
    PreparedStatement stmt = conn.prepareStatement(sql);
    ResultSet rs = null;
    try {
      int n = 1;
      ServerObjectId.setParameter(stmt, n++, argId);
      rs = stmt.executeQuery();
      if (!rs.next()) {
        return false;
      }
      result = rs.getInt(1) != 0;
      return result;
    } finally {
      if (rs != null) {
        try { rs.close();
        } catch (SQLException ignore) {}
      }
      if (stmt != null) {
        try { stmt.close(); } catch (SQLException ignore) { }
      }
    }
  }
  
  /**
   * The inner join returns nothing unless both tables hold the id, and false is returned in that
   * case with the row left untouched. On a match every field is set, and only then is clean
   * called.
   */
  public static boolean findByPrimaryKey(EnvironBase env, CMSObjectGroupRow row, ObjectId argId)
  throws SQLException
  {
    Connection conn = env.getConnection();
    // The select list order fixes the read positions below: nextIdValue 1, id 2, typeField 3,
    // through translationGroupId 22.
    String sql = "select x0.nextIdValue, x1.id, x1.typeField, x1.deploymentTypeId, x1.name, x1.lastModComment, x1.creationTime, x1.creator, x1.lastModTime, x1.lastModifier, x1.modCount, x1.lockCount, x1.lockOwner, x1.lockTime, x1.accessControl, x1.parentProjectId, x1.autoChangeHistoryTracking, x1.pubModCount1, x1.pubModCount2, x1.pubModTime, x1.localeId, x1.translationGroupId from vgnCMSObjectGroup x0, vgnCMSObject x1 where x1.id = ?  AND x0.id = x1.id";
    
    PreparedStatement stmt = conn.prepareStatement(sql);
    
    ResultSet rs = null;
    try {
      int n = 1;
      ServerObjectId.setParameter(stmt, n++, argId);
      rs = stmt.executeQuery();
      if (!rs.next()) {
        return false;
      }
      // Each getter must read its column in select-list order; for example, accessControl is
      // column 15 and is read through the dbms blob accessor.
      n = 1;
      row.setNextIdValue(rs.getInt(n++));
      row.setId(ServerObjectId.fromResultSet(rs, n++));
      row.setType(CMSObjectTypeMapDao.getInstance(env, rs.getInt(n++)));
      row.setDeploymentTypeId(rs.getInt(n++));
      row.setName(env.getDbms().getString(rs, n++));
      row.setLastModComment(env.getDbms().getString(rs, n++));
      row.setCreationTime(env.getDbms().getDate(rs, n++));
      row.setCreator(DaoUtil.getUid(env.getDbms().getString(rs, n++)));
      row.setLastModTime(env.getDbms().getDate(rs, n++));
      row.setLastModifier(DaoUtil.getUid(env.getDbms().getString(rs, n++)));
      row.setModCount(rs.getInt(n++));
      row.setLockCount(rs.getInt(n++));
      row.setLockOwner(DaoUtil.getUid(env.getDbms().getString(rs, n++)));
      row.setLockTime(env.getDbms().getDate(rs, n++));
      row.setAccessControl(env.getDbms().getBlobParameter(rs, n++));
      row.setParentProjectId(ServerObjectId.fromResultSet(rs, n++));
      row.setAutoChangeHistoryTracking(env.getDbms().getBoolean(rs, n++));
      row.setPubModCount1(rs.getInt(n++));
      row.setPubModCount2(rs.getInt(n++));
      row.setPubModTime(rs.getLong(n++));
      row.setLocaleId(ServerObjectId.fromResultSet(rs, n++));
      row.setTranslationGroupId(ServerObjectId.fromResultSet(rs, n++));
      row.clean();
      return true;
    } finally {
      if (rs != null) {
        try { rs.close();
        } catch (SQLException ignore) {}
      }
      if (stmt != null) {
        try { stmt.close(); } catch (SQLException ignore) { }
      }
    }
  }
  
  /**
   * With autocommit off, first selects the group row using the dbms row-lock syntax, so the lock
   * is held until the caller ends the transaction, and returns false if the row is absent. It then
   * does the full read. With autocommit on, no lock is taken and this is a plain findByPrimaryKey.
   */
  public static boolean findByPrimaryKeyWithLock(EnvironBase env, CMSObjectGroupRow row, ObjectId argId)
  throws SQLException
  {
    Connection conn = env.getConnection();
    if (!conn.getAutoCommit()) {
      // The dbms helper supplies locking text for two positions: a hint after the table name and a
      // trailing clause on the id column.
      PreparedStatement stmt = conn.prepareStatement("select " + COL_ID + " from " + TABLE_NAME + " " + env.getDbms().getWithRowLock() + " where " + COL_ID + " = ?  " + env.getDbms().getForRowLock(COL_ID));
      
      ResultSet rs = null;
      try {
        int n = 1;
        ServerObjectId.setParameter(stmt, n++, argId);
        rs = stmt.executeQuery();
        if (!rs.next()) {
          return false;
        }
      } finally {
        if (rs != null) {
          try { rs.close();
          } catch (SQLException ignore) {}
        }
        if (stmt != null) {
          try { stmt.close(); } catch (SQLException ignore) { }
        }
      }
    }
    return findByPrimaryKey(env, row, argId);
  }
  
  /**
   * Returns true only when autocommit is off and the group row exists and is now locked. With
   * autocommit on it returns false without querying, so false does not mean the row is absent.
   */
  public static boolean lockRowForUpdate(EnvironBase env, ObjectId argId)
  throws SQLException
  {
    PreparedStatement stmt = null;
    Connection conn = null;
    ResultSet rs = null;
    try {
      conn = env.getConnection();
      if (!conn.getAutoCommit()) {
        // Uses the same lock query as findByPrimaryKeyWithLock, without reading any columns beyond
        // the id.
        stmt = conn.prepareStatement("select " + COL_ID + " from " + TABLE_NAME + " " + env.getDbms().getWithRowLock() + " where " + COL_ID + " = ?  " + env.getDbms().getForRowLock(COL_ID));
        
        int n = 1;
        ServerObjectId.setParameter(stmt, n++, argId);
        rs = stmt.executeQuery();
        if (!rs.next()) {
          return false;
        }
        return true;
      }
      return false;
    } finally {
      if (rs != null) {
        try { rs.close();
        } catch (SQLException ignore) {}
      }
      if (stmt != null) {
        try { stmt.close(); } catch (SQLException ignore) { }
      }
    }
  }
}
