/*
 * Stores package manifest records across two tables that share one id: vgnPackageManifest holds
 * the three object-group ids, and vgnCMSObject holds the common object columns. install and
 * uninstall create and drop only the manifest table. insert writes both tables, updateByPrimaryKey
 * writes only changed columns, removeByPrimaryKey deletes from both, and findByPrimaryKey reads
 * both joined with the parent project. Every method takes its connection from the EnvironBase and
 * neither commits nor closes it. The two locking methods take row locks only when auto-commit is
 * off.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Holds only static methods and constants, so it keeps no state between calls; each call prepares
 * and closes its own statements.
 */
public class PackageManifestBase
{
  /**
   * The SQL in the methods below spells these table and column names out as literals, so changing
   * a constant here does not change any statement.
   */
  public static final String TABLE_NAME = "vgnPackageManifest";
  public static final String COL_EXPORTEDOBJECTGROUPID = "exportedObjectGroupId";
  public static final String COL_DELETEDOBJECTGROUPID = "deletedObjectGroupId";
  public static final String COL_DEPENDENTOBJECTGROUPID = "dependentObjectGroupId";
  public static final String COL_ID = "id";

  /**
   * Runs three DDL steps in order: create the table, add a unique constraint on id, then an
   * optional dialect statement. An SQLException from any step propagates after the open statement
   * is closed, and earlier steps are not undone here.
   */
  public static void install(EnvironBase env)
    throws SQLException
  {
    PreparedStatement stmt = null;
    try
    {
      Connection conn = env.getConnection();
      // Column types come from the dialect: each column is a 40-character type, the three group
      // ids are nullable and id is not null.
      stmt = conn.prepareStatement("create table " + "vgnPackageManifest" + " (" + "exportedObjectGroupId" + " " + env.getDbms().getCharType(40) + " " + env.getDbms().nullable() + ", " + "deletedObjectGroupId" + " " + env.getDbms().getCharType(40) + " " + env.getDbms().nullable() + ", " + "dependentObjectGroupId" + " " + env.getDbms().getCharType(40) + " " + env.getDbms().nullable() + ", " + "id" + " " + env.getDbms().getCharType(40) + " " + "not null" + ")");
      stmt.executeUpdate();
      // Each statement is closed and set to null right after use, so the finally block only closes
      // a statement that failed midway.
      if (stmt != null) {
        try {
          stmt.close();
        } catch (SQLException ignore) {
        }
      } stmt = null;
      // The unique constraint is added in a separate statement after the table exists, not inside
      // the create statement.
      stmt = conn.prepareStatement("alter table " + "vgnPackageManifest" + " add unique (id)");
      stmt.executeUpdate();
      if (stmt != null) {
        try {
          stmt.close();
        } catch (SQLException ignore) {
        }
      } stmt = null;
      // An empty string means the dialect has no extra statement for this table, and the step is
      // skipped.
      String volstr = env.getDbms().getVolatile("vgnPackageManifest");
      if (volstr.length() > 0) {
        stmt = conn.prepareStatement(volstr);
        stmt.executeUpdate();
        if (stmt != null) {
          try {
            stmt.close();
          } catch (SQLException ignore) {
          }
        }
        stmt = null; } 
    } catch (SQLException ex) {
      // Rethrowing leaves the exception unchanged; the catch only lets the finally block do its
      // cleanup.
      throw ex;
    } finally {
      if (stmt != null)
        try {
          stmt.close();
        } catch (SQLException ignore) {
        }
    }
  }

  /**
   * Unlike install, any SQLException is printed and swallowed, so the caller cannot tell whether
   * the drop succeeded.
   */
  public static void uninstall(EnvironBase env)
  {
    PreparedStatement stmt = null;
    try {
      Connection conn = env.getConnection();
      stmt = conn.prepareStatement("drop table " + "vgnPackageManifest");
      stmt.executeUpdate();
    } catch (SQLException ex) {
      ex.printStackTrace();
    } finally {
      if (stmt != null)
        try {
          stmt.close();
        } catch (SQLException ignore) {
        }
    }
  }

  /**
   * Returns the same name whatever the flag, so snapshot and non-snapshot callers share one table.
   */
  public static String getTableName(boolean isSnapshot)
  {
    return "vgnPackageManifest";
  }

  /**
   * Ignores env and returns the fixed table name; the throws clause is never exercised by this
   * body.
   */
  public static String getTableName(EnvironBase env)
    throws SQLException
  {
    return "vgnPackageManifest";
  }

  /**
   * Inserts the manifest row first, then the matching vgnCMSObject row, then possibly the
   * accessControl blob. Nothing here rolls back the first insert if a later step fails, so callers
   * that need all or nothing must run this inside their own transaction.
   */
  public static void insert(EnvironBase env, PackageManifestRow row)
    throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    try {
      stmt = conn.prepareStatement("insert into vgnPackageManifest (exportedObjectGroupId, deletedObjectGroupId, dependentObjectGroupId, id) values (?, ?, ?, ?)");

      // n tracks the JDBC parameter index, running from 1 to 4 in column order.
      int n = 1;

      ServerObjectId.setParameter(stmt, n++, row.getExportedObjectGroupId());

      ServerObjectId.setParameter(stmt, n++, row.getDeletedObjectGroupId());

      ServerObjectId.setParameter(stmt, n++, row.getDependentObjectGroupId());

      ServerObjectId.setParameter(stmt, n++, row.getId());

      stmt.executeUpdate();
      if (stmt != null) {
        try {
          stmt.close();
        } catch (SQLException ignore) {
        }
      } stmt = null;

      // Decides how accessControl is written: either bound as a normal parameter, or inserted as
      // the dialect's blob initializer and filled in afterwards.
      boolean special_AccessControl = env.getDbms().isBlobSpecial(row.getAccessControl());

      // Names 18 columns. When the blob is special, the 16th value is the initializer literal
      // instead of a placeholder, so only 17 parameters are bound: parentProjectId moves from
      // index 17 to 16, and autoChangeHistoryTracking from 18 to 17.
      stmt = conn.prepareStatement("insert into " + "vgnCMSObject" + " (" + "id" + ", " + "typeField" + ", " + "deploymentTypeId" + ", " + "name" + ", " + "lastModComment" + ", " + "creationTime" + ", " + "creator" + ", " + "lastModTime" + ", " + "lastModifier" + ", " + "modCount" + ", " + "pubModCount1" + ", " + "pubModCount2" + ", " + "lockCount" + ", " + "lockOwner" + ", " + "lockTime" + ", " + "accessControl" + ", " + "parentProjectId" + ", " + "autoChangeHistoryTracking" + ") values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, " + (special_AccessControl ? env.getDbms().getBlobInitializer() : "?") + ", ?, ?)");

      int n1 = 1;

      ServerObjectId.setParameter(stmt, n1++, row.getId());

      // The object type is stored as the integer that CMSObjectTypeMapDao maps it to;
      // findByPrimaryKey maps it back.
      stmt.setInt(n1++, CMSObjectTypeMapDao.getValue(env, row.getType()));

      stmt.setInt(n1++, row.getDeploymentTypeId());

      stmt.setString(n1++, row.getName());

      stmt.setString(n1++, row.getLastModComment());

      env.getDbms().setDate(stmt, n1++, row.getCreationTime());

      // User fields such as creator, lastModifier and lockOwner are stored as uid strings through
      // DaoUtil.getUid.
      stmt.setString(n1++, DaoUtil.getUid(row.getCreator()));

      env.getDbms().setDate(stmt, n1++, row.getLastModTime());

      stmt.setString(n1++, DaoUtil.getUid(row.getLastModifier()));

      stmt.setInt(n1++, row.getModCount());

      stmt.setInt(n1++, row.getPubModCount1());

      stmt.setInt(n1++, row.getPubModCount2());

      stmt.setInt(n1++, row.getLockCount());

      stmt.setString(n1++, DaoUtil.getUid(row.getLockOwner()));

      env.getDbms().setDate(stmt, n1++, row.getLockTime());

      // Skipping this bind in the special case keeps later indexes aligned with the shorter
      // placeholder list.
      if (!special_AccessControl)
      {
        stmt.setObject(n1++, row.getAccessControl());
      }

      ServerObjectId.setParameter(stmt, n1++, row.getParentProjectId());

      // The boolean is stored as 1 or 0.
      stmt.setInt(n1++, row.getAutoChangeHistoryTracking() ? 1 : 0);

      stmt.executeUpdate();
      if (stmt != null) {
        try {
          stmt.close();
        } catch (SQLException ignore) {
        }
      } stmt = null;

      // The blob is written only after the object row exists, because updateBlobColumn locates
      // that row with "where id = ?", passing the id as a string.
      if (special_AccessControl) {
        Object[] params = { row.getId().toString() };

        env.getDbms().updateBlobColumn(conn, "vgnCMSObject", "accessControl", "where id = ?", params, row.getAccessControl());
      }
    }
    finally {
      if (stmt != null)
        try {
          stmt.close();
        } catch (SQLException ignore) {
        }
    }
  }

  /**
   * Returns without touching the database when the row reports no changes. Otherwise it builds a
   * separate UPDATE for each table that lists only the columns whose mod flag is set, and skips a
   * table with no flagged columns. The mod flags are read here but not reset.
   */
  public static void updateByPrimaryKey(EnvironBase env, PackageManifestRow row)
    throws SQLException
  {
    if (!row.modified())
    {
      return;
    }

    Connection conn = env.getConnection();
    StringBuffer buf = new StringBuffer();
    String sep = "";
    PreparedStatement stmt = null;

    int n = 1;
    boolean modified = false;
    try
    {
      sep = "";
      modified = false;

      // The buffer is emptied before each table's statement, so one StringBuffer serves both
      // updates.
      buf.delete(0, buf.length());
      buf.append("update " + "vgnPackageManifest" + " set ");

      if (row.modExportedObjectGroupId()) {
        modified = true;
        buf.append(sep + "exportedObjectGroupId" + " = ?");
        // sep is empty before the first assignment and a comma afterwards, which places commas
        // only between assignments.
        sep = ",";
      }

      if (row.modDeletedObjectGroupId()) {
        modified = true;
        buf.append(sep + "deletedObjectGroupId" + " = ?");
        sep = ",";
      }

      if (row.modDependentObjectGroupId()) {
        modified = true;
        buf.append(sep + "dependentObjectGroupId" + " = ?");
        sep = ",";
      }

      // If no manifest column changed, no statement is issued for this table.
      if (modified) {
        buf.append(" where " + "id" + " = ?");

        stmt = conn.prepareStatement(buf.toString());
        // Binding repeats the flag checks in the same order as the SET clause, and id is bound
        // last for the WHERE. For example, if only the deleted and dependent ids changed, the SQL
        // is "set deletedObjectGroupId = ?,dependentObjectGroupId = ? where id = ?" and id is
        // bound at index 3. Any column added above must also be added here in the same position.
        n = 1;
        if (row.modExportedObjectGroupId()) {
          ServerObjectId.setParameter(stmt, n++, row.getExportedObjectGroupId());
        }

        if (row.modDeletedObjectGroupId()) {
          ServerObjectId.setParameter(stmt, n++, row.getDeletedObjectGroupId());
        }

        if (row.modDependentObjectGroupId()) {
          ServerObjectId.setParameter(stmt, n++, row.getDependentObjectGroupId());
        }

        ServerObjectId.setParameter(stmt, n++, row.getId());

        stmt.executeUpdate();
        if (stmt != null) {
          try {
            stmt.close();
          } catch (SQLException ignore) {
          }
        }
        stmt = null;
      }

      // Computed once, before the SET clause is built, so the clause and the binding both leave
      // out accessControl in the same way.
      boolean special_AccessControl = env.getDbms().isBlobSpecial(row.getAccessControl());

      sep = "";
      modified = false;

      buf.delete(0, buf.length());
      buf.append("update " + "vgnCMSObject" + " set ");

      if (row.modType()) {
        modified = true;
        buf.append(sep + "typeField" + " = ?");
        sep = ",";
      }

      if (row.modDeploymentTypeId()) {
        modified = true;
        buf.append(sep + "deploymentTypeId" + " = ?");
        sep = ",";
      }

      if (row.modName()) {
        modified = true;
        buf.append(sep + "name" + " = ?");
        sep = ",";
      }

      if (row.modLastModComment()) {
        modified = true;
        buf.append(sep + "lastModComment" + " = ?");
        sep = ",";
      }

      if (row.modCreationTime()) {
        modified = true;
        buf.append(sep + "creationTime" + " = ?");
        sep = ",";
      }

      if (row.modCreator()) {
        modified = true;
        buf.append(sep + "creator" + " = ?");
        sep = ",";
      }

      if (row.modLastModTime()) {
        modified = true;
        buf.append(sep + "lastModTime" + " = ?");
        sep = ",";
      }

      if (row.modLastModifier()) {
        modified = true;
        buf.append(sep + "lastModifier" + " = ?");
        sep = ",";
      }

      if (row.modModCount()) {
        modified = true;
        buf.append(sep + "modCount" + " = ?");
        sep = ",";
      }

      if (row.modPubModCount1()) {
        modified = true;
        buf.append(sep + "pubModCount1" + " = ?");
        sep = ",";
      }

      if (row.modPubModCount2()) {
        modified = true;
        buf.append(sep + "pubModCount2" + " = ?");
        sep = ",";
      }

      if (row.modLockCount()) {
        modified = true;
        buf.append(sep + "lockCount" + " = ?");
        sep = ",";
      }

      if (row.modLockOwner()) {
        modified = true;
        buf.append(sep + "lockOwner" + " = ?");
        sep = ",";
      }

      if (row.modLockTime()) {
        modified = true;
        buf.append(sep + "lockTime" + " = ?");
        sep = ",";
      }

      // A special blob never appears in the SET clause; it is written separately after the
      // statement.
      if ((!special_AccessControl) && (row.modAccessControl())) {
        modified = true;
        buf.append(sep + "accessControl" + " = ?");
        sep = ",";
      }

      if (row.modParentProjectId()) {
        modified = true;
        buf.append(sep + "parentProjectId" + " = ?");
        sep = ",";
      }

      if (row.modAutoChangeHistoryTracking()) {
        modified = true;
        buf.append(sep + "autoChangeHistoryTracking" + " = ?");
        sep = ",";
      }

      if (modified) {
        buf.append(" where " + "id" + " = ?");

        stmt = conn.prepareStatement(buf.toString());
        n = 1;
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

        if (row.modPubModCount1()) {
          stmt.setInt(n++, row.getPubModCount1());
        }

        if (row.modPubModCount2()) {
          stmt.setInt(n++, row.getPubModCount2());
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

        // This condition must stay identical to the one in the SET clause, otherwise every later
        // parameter index shifts by one.
        if ((!special_AccessControl) && (row.modAccessControl())) {
          stmt.setObject(n++, row.getAccessControl());
        }

        if (row.modParentProjectId()) {
          ServerObjectId.setParameter(stmt, n++, row.getParentProjectId());
        }

        if (row.modAutoChangeHistoryTracking()) {
          stmt.setInt(n++, row.getAutoChangeHistoryTracking() ? 1 : 0);
        }

        ServerObjectId.setParameter(stmt, n++, row.getId());

        stmt.executeUpdate();
        if (stmt != null) {
          try {
            stmt.close();
          } catch (SQLException ignore) {
          }
        } stmt = null;
      }

      // This blob update runs whenever the value is special, whether or not modAccessControl is
      // set.
      if (special_AccessControl) {
        Object[] params = { row.getId().toString() };

        env.getDbms().updateBlobColumn(conn, "vgnCMSObject", "accessControl", "where id = ?", params, row.getAccessControl());
      }
    }
    finally {
      if (stmt != null)
        try {
          stmt.close();
        } catch (SQLException ignore) {
        }
    }
  }

  /**
   * Deletes the manifest row first and then the object row with the same id. An id with no rows
   * deletes nothing and raises no error.
   */
  public static void removeByPrimaryKey(EnvironBase env, ObjectId argId)
    throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;

    int n = 1;
    try
    {
      // n is reset before each bind because both deletes take id as their only parameter.
      stmt = conn.prepareStatement("delete from vgnPackageManifest where id = ?");

      n = 1;
      ServerObjectId.setParameter(stmt, n++, argId);

      stmt.executeUpdate();
      if (stmt != null) {
        try {
          stmt.close();
        } catch (SQLException ignore) {
        }
      } stmt = null;

      stmt = conn.prepareStatement("delete from vgnCMSObject where id = ?");

      n = 1;
      ServerObjectId.setParameter(stmt, n++, argId);

      stmt.executeUpdate();
      if (stmt != null) {
        try {
          stmt.close();
        } catch (SQLException ignore) {
        }
      } stmt = null;
    }
    finally {
      if (stmt != null)
        try {
          stmt.close();
        } catch (SQLException ignore) {
        }
    }
  }

  /**
   * Checks only the manifest table, so an id that exists only in vgnCMSObject counts as absent.
   */
  public static boolean existsByPrimaryKey(EnvironBase env, ObjectId argId)
    throws SQLException
  {
    boolean result = false;
    Connection conn = env.getConnection();
    PreparedStatement stmt = conn.prepareStatement("select count(*) from vgnPackageManifest where id = ?");

    ResultSet rs = null;
    try {
      int n = 1;

      ServerObjectId.setParameter(stmt, n++, argId);

      rs = stmt.executeQuery();
      // count(*) returns a single row, so this guard only covers a driver that returns none; in
      // that case the answer is false.
      if (!rs.next()) {
        return false;
      }

      result = rs.getInt(1) != 0;
      return result;
    }
    finally {
      if (rs != null) {
        try {
          rs.close();
        } catch (SQLException ignore) {
        }
      }
      if (stmt != null)
        try {
          stmt.close();
        } catch (SQLException ignore) {
        }
    }
  }

  /**
   * Fills row from the manifest table joined with vgnCMSObject on id, plus an outer join to
   * vgnProject on parentProjectId for the project path. Returns false without changing row when no
   * match exists. Otherwise it reads the columns by position and marks the row clean.
   */
  public static boolean findByPrimaryKey(EnvironBase env, PackageManifestRow row, ObjectId argId)
    throws SQLException
  {
    Connection conn = env.getConnection();

    // The dialect supplies the outer-join FROM and WHERE fragments, using aliases x2 for
    // vgnProject and x1 for vgnCMSObject. The select list has 22 columns, and the reads below
    // depend on exactly this order.
    PreparedStatement stmt = conn.prepareStatement("select x0.exportedObjectGroupId, x0.deletedObjectGroupId, x0.dependentObjectGroupId, x1.id, x1.typeField, x1.deploymentTypeId, x1.name, x1.lastModComment, x1.creationTime, x1.creator, x1.lastModTime, x1.lastModifier, x1.modCount, x1.pubModCount1, x1.pubModCount2, x1.lockCount, x1.lockOwner, x1.lockTime, x1.accessControl, x1.parentProjectId, x1.autoChangeHistoryTracking, x2.path from " + "vgnPackageManifest" + " x0, " + env.getDbms().getOuterJoinFrom("vgnProject", "vgnCMSObject", "id", "parentProjectId", 2, 1) + "  where x1." + "id" + " = ? " + " AND " + "x0.id" + " = x1." + "id" + " AND " + env.getDbms().getOuterJoinWhere(2, 1, "id", "parentProjectId") + " ");

    ResultSet rs = null;
    try {
      int n = 1;

      ServerObjectId.setParameter(stmt, n++, argId);

      rs = stmt.executeQuery();
      if (!rs.next()) {
        return false;
      }

      n = 1;

      row.setExportedObjectGroupId(ServerObjectId.fromResultSet(rs, n++));

      row.setDeletedObjectGroupId(ServerObjectId.fromResultSet(rs, n++));

      row.setDependentObjectGroupId(ServerObjectId.fromResultSet(rs, n++));

      row.setId(ServerObjectId.fromResultSet(rs, n++));

      // Turns the stored integer back into a type instance, the reverse of the mapping used in
      // insert.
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

      // accessControl is read through the dialect's blob accessor, whichever way it was written.
      row.setAccessControl(env.getDbms().getBlobParameter(rs, n++));

      row.setParentProjectId(ServerObjectId.fromResultSet(rs, n++));

      row.setAutoChangeHistoryTracking(rs.getBoolean(n++));

      // parentProjectPath comes from the joined project table and has no column of its own in
      // either table written by insert or update.
      row.setParentProjectPath(env.getDbms().getString(rs, n++));

      // Clearing the mod flags means a later updateByPrimaryKey writes only the changes made after
      // this load.
      row.clean();

      return true;
    }
    finally {
      if (rs != null) {
        try {
          rs.close();
        } catch (SQLException ignore) {
        }
      }
      if (stmt != null)
        try {
          stmt.close();
        } catch (SQLException ignore) {
        }
    }
  }

  /**
   * When auto-commit is off, first selects the manifest id with the dialect's row-lock clauses, so
   * the row stays locked for the current transaction, and returns false if the id is missing. With
   * auto-commit on, the lock step is skipped and it performs a plain read. In both cases the data
   * itself comes from findByPrimaryKey.
   */
  public static boolean findByPrimaryKeyWithLock(EnvironBase env, PackageManifestRow row, ObjectId argId)
    throws SQLException
  {
    Connection conn = env.getConnection();
    if (!conn.getAutoCommit()) {
      PreparedStatement stmt = conn.prepareStatement("select id from vgnPackageManifest " + env.getDbms().getWithRowLock() + " where id = ?  " + env.getDbms().getForRowLock("id"));

      ResultSet rs = null;
      try {
        int n = 1;
        ServerObjectId.setParameter(stmt, n++, argId);

        rs = stmt.executeQuery();
        if (!rs.next())
          return false;
      }
      finally
      {
        if (rs != null)
          try {
            rs.close();
          }
          catch (SQLException ignore) {
          }
        if (stmt != null)
          try {
            stmt.close();
          } catch (SQLException ignore) {
          }
      }
    }
    // Runs after the lock statement has been closed; the lock is tied to the transaction, not to
    // that statement.
    boolean result = findByPrimaryKey(env, row, argId);

    return result;
  }

  /**
   * Returns true only when auto-commit is off and the row exists and has been locked. With
   * auto-commit on it returns false without querying, even if the row exists.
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
        // Uses the same dialect lock clauses as findByPrimaryKeyWithLock but does not load any row
        // data.
        stmt = conn.prepareStatement("select id from vgnPackageManifest " + env.getDbms().getWithRowLock() + " where id = ?  " + env.getDbms().getForRowLock("id"));

        int n = 1;
        ServerObjectId.setParameter(stmt, n++, argId);

        rs = stmt.executeQuery();
        if (!rs.next()) {
          return false;
        }
        return true;
      }return false;
    }
    finally
    {
      if (rs != null)
        try {
          rs.close();
        }
        catch (SQLException ignore) {
        }
      if (stmt != null)
        try {
          stmt.close();
        }
        catch (SQLException ignore)
        {
        }
    }
  }
}
