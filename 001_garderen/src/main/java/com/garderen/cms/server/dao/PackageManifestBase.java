/*
 * Stores package manifests across two tables that share one id: a vgnPackageManifest row holds
 * three object group ids, and a vgnCMSObject row holds the common object attributes. Static
 * methods create and drop the manifest table, insert and delete both rows together, and update
 * only the columns the row reports as modified. They also read both rows back together with the
 * parent project's path, and can take a row lock first. SQL text for types, dates, booleans,
 * blobs, joins and locks comes from env.getDbms(). Each method uses env.getConnection() and never
 * commits or rolls back, so the caller's transaction decides whether a multi-statement change
 * lands as a whole. Each statement is closed as soon as it has run and then set to null, so the
 * finally block closes only a statement that an exception left open.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Database Access Object for table <strong>vgnPackageManifest</strong>.
 * <p>
 * This DAO is responsible for communication with database table
 * <strong>vgnPackageManifest</strong>.
 */
public class PackageManifestBase {
  /**
   * Every SQL statement here that touches the manifest table uses this name, and both getTableName
   * overloads return it.
   */
  public static final String TABLE_NAME                   = "vgnPackageManifest";

  /**
   * These three group id columns are created nullable with the dialect's 40-character type, and
   * the read methods fill them by position in this same order.
   */
  public static final String COL_EXPORTEDOBJECTGROUPID    = "exportedObjectGroupId";
  public static final String COL_DELETEDOBJECTGROUPID     = "deletedObjectGroupId";
  public static final String COL_DEPENDENTOBJECTGROUPID   = "dependentObjectGroupId";
  /**
   * This key is shared with vgnCMSObject.id: insert, update, delete and find all use the same
   * value for both tables. install declares it not null and adds a unique constraint on it.
   */
  public static final String COL_ID                       = "id";

  /**
   * Installs the table.
   */
  public static void install(EnvironBase env) throws SQLException {
    // One handle is reused for each DDL step and declared outside the try, so the finally block
    // can close whichever statement a failing step left open.
    PreparedStatement stmt = null;
    try {
      Connection conn = env.getConnection();
      // The table gets four columns, each of the dialect's getCharType(40) type. The three group
      // ids carry the dialect's nullable() text, and id is written as a literal "not null".
      stmt = conn.prepareStatement(
          "create table "
          + TABLE_NAME
          + " (" + COL_EXPORTEDOBJECTGROUPID + " "
          + env.getDbms().getCharType(40) + " "
          + env.getDbms().nullable()

          + ", " + COL_DELETEDOBJECTGROUPID + " "
          + env.getDbms().getCharType(40) + " "
          + env.getDbms().nullable()

          + ", " + COL_DEPENDENTOBJECTGROUPID + " "
          + env.getDbms().getCharType(40) + " "
          + env.getDbms().nullable()

          + ", " + COL_ID + " "
          + env.getDbms().getCharType(40) + " "
          + "not null"
          + ")");
      stmt.executeUpdate();
      if (stmt != null)
        try {
          stmt.close();
        } catch (SQLException ignore) {
        }
      // The handle is nulled after each close so that the finally block does not close the same
      // statement a second time.
      stmt = null;

      // The unique constraint on id is a separate statement run after the create table, so a
      // second insert with an existing id is rejected by the database.
      stmt = conn.prepareStatement("alter table "
                                        + TABLE_NAME + " add unique (" + COL_ID + ")");
      stmt.executeUpdate();
      if (stmt != null)
        try {
          stmt.close();
        } catch (SQLException ignore) {
        }
      stmt = null;

      // getVolatile returns extra dialect SQL for this table. An empty string means there is
      // nothing to run, and the step is skipped.
      String volstr = env.getDbms().getVolatile(TABLE_NAME);
      if (volstr.length() > 0) {
        stmt = conn.prepareStatement(volstr);
        stmt.executeUpdate();
        if (stmt != null)
          try {
            stmt.close();
          } catch (SQLException ignore) {
          }
        stmt = null;
      }

    } catch (SQLException ex) {
      // The exception is rethrown unchanged; the finally block still closes a statement that is
      // open.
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
   * Removes the table. Errors are printed, not thrown.
   */
  public static void uninstall(EnvironBase env) {
    // Unlike install, every SQLException here is printed and swallowed, including one for a table
    // that does not exist, so the caller cannot tell whether the drop happened.
    PreparedStatement stmt = null;
    try {
      Connection conn = env.getConnection();
      stmt = conn.prepareStatement("drop table " + TABLE_NAME);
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
   * Returns the table name, without consideration for whether or not we are
   * running in snapshot mode.
   * 
   * @return the table name
   */
  public static String getTableName(boolean isSnapshot) {
    // The isSnapshot argument is not read; both values give the same constant.
    return TABLE_NAME;
  }

  /**
   * Returns the table name.
   * 
   * @return the table name
   */
  public static String getTableName(EnvironBase env) throws SQLException {
    // env is not read, so this overload returns the same constant as the boolean one.
    return TABLE_NAME;
  }

  /**
   * Insert a row into the database, using values from the provided instance of
   * <code>com.garderen.cms.server.dao.PackageManifestRow</code>.
   * <p>
   * This method inserts a row into the table <strong>vgnPackageManifest</strong>
   * and the matching row into <strong>vgnCMSObject</strong>.
   * 
   * @param env
   *          EnvironBase containing database connection
   * @param row
   *          Instance of <code>com.garderen.cms.server.dao.PackageManifestRow</code>
   *          containing values for insert
   */
  public static void insert(EnvironBase env, PackageManifestRow row) throws SQLException {
    // The method runs in order: the manifest insert, then the vgnCMSObject insert, then, only for
    // a special access control value, a blob update. If a later step throws, the earlier rows
    // remain unless the caller's transaction is rolled back.
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    // n is the 1-based JDBC parameter index. Each n++ moves to the next placeholder, so the setter
    // calls must follow the column order of the SQL text exactly.
    int n = 1;

    try {
      stmt = conn.prepareStatement(
          "insert into " + TABLE_NAME
          + " (" + COL_EXPORTEDOBJECTGROUPID

          + ", " + COL_DELETEDOBJECTGROUPID

          + ", " + COL_DEPENDENTOBJECTGROUPID

          + ", " + COL_ID + ") values (?, ?, ?, ?)");

      n = 1;
      // The bind order exported, deleted, dependent, id must match the column list above, which
      // gives placeholders 1 to 4.
      ServerObjectId.setParameter(stmt, n++, row.getExportedObjectGroupId());
      ServerObjectId.setParameter(stmt, n++, row.getDeletedObjectGroupId());
      ServerObjectId.setParameter(stmt, n++, row.getDependentObjectGroupId());
      ServerObjectId.setParameter(stmt, n++, row.getId());

      stmt.executeUpdate();
      if (stmt != null)
        try {
          stmt.close();
        } catch (SQLException ignore) {
        }
      stmt = null;

      // When isBlobSpecial is true for this access control value, the accessControl placeholder is
      // replaced by getBlobInitializer() text, and the value is written afterwards through
      // updateBlobColumn. When it is false, the value is bound as an ordinary parameter.
      boolean special_AccessControl = env.getDbms().isBlobSpecial(
          row.getAccessControl());
      // The statement names 21 columns. In the normal case the values list is 13 placeholders, one
      // for accessControl, then 7 more, which makes 21. In the special blob case only 20
      // placeholders remain.
      stmt = conn.prepareStatement("insert into vgnCMSObject "
                                        + "(id, typeField, deploymentTypeId, name, lastModComment, creationTime, creator, lastModTime, lastModifier, modCount, lockCount, lockOwner, lockTime, accessControl, parentProjectId, autoChangeHistoryTracking, pubModCount1, pubModCount2, pubModTime, "
                                        + "localeId, " + "translationGroupId) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
                                        + (special_AccessControl ? env.getDbms().getBlobInitializer()
                                            : "?")
                                        + ", ?, ?, ?, ?, ?, ?, ?)");
      // n restarts at 1 because this is a new statement with its own parameter numbering.
      n = 1;
      ServerObjectId.setParameter(stmt, n++, row.getId());
      // The type is stored as the integer from CMSObjectTypeMapDao.getValue, and findByPrimaryKey
      // turns it back into a type with getInstance.
      stmt.setInt(n++, CMSObjectTypeMapDao.getValue(env, row.getType()));
      stmt.setInt(n++, row.getDeploymentTypeId());
      stmt.setString(n++, row.getName());
      stmt.setString(n++, row.getLastModComment());
      // Date columns go through the dialect's setDate rather than a direct JDBC setter, both here
      // and for lastModTime and lockTime.
      env.getDbms().setDate(stmt, n++, row.getCreationTime());
      // creator, lastModifier and lockOwner are stored as the strings from DaoUtil.getUid.
      // findByPrimaryKey passes the stored strings back through DaoUtil.getUid when reading.
      stmt.setString(n++, DaoUtil.getUid(row.getCreator()));
      env.getDbms().setDate(stmt, n++, row.getLastModTime());
      stmt.setString(n++, DaoUtil.getUid(row.getLastModifier()));
      stmt.setInt(n++, row.getModCount());
      stmt.setInt(n++, row.getLockCount());
      stmt.setString(n++, DaoUtil.getUid(row.getLockOwner()));
      env.getDbms().setDate(stmt, n++, row.getLockTime());
      // Skipping this bind in the special case keeps n aligned with the shorter placeholder list.
      // For example, parentProjectId binds at index 14 instead of 15, and translationGroupId at 20
      // instead of 21.
      if (!special_AccessControl)
        stmt.setObject(n++, row.getAccessControl());
      ServerObjectId.setParameter(stmt, n++, row.getParentProjectId());
      env.getDbms().setBoolean(stmt, n++, row.getAutoChangeHistoryTracking());
      stmt.setInt(n++, row.getPubModCount1());
      stmt.setInt(n++, row.getPubModCount2());
      stmt.setLong(n++, row.getPubModTime());
      ServerObjectId.setParameter(stmt, n++, row.getLocaleId());
      ServerObjectId.setParameter(stmt, n++, row.getTranslationGroupId());
      stmt.executeUpdate();
      if (stmt != null)
        try {
          stmt.close();
        } catch (SQLException ignore) {
        }
      stmt = null;
      // The blob is written only after the vgnCMSObject row exists, because updateBlobColumn
      // targets that row with "where id = ?" and the id's string form.
      if (special_AccessControl) {
        Object[] params = { row.getId().toString() };
        env.getDbms().updateBlobColumn(conn, "vgnCMSObject", "accessControl",
            "where id = ?", params,
            row.getAccessControl());
      }

    } finally {
      // This only does work when an exception interrupted a step after its statement was prepared;
      // on the normal path the handle is already null.
      if (stmt != null)
        try {
          stmt.close();
        } catch (SQLException ignore) {
        }
    }
  }

  /**
   * Update a row from the table <strong>vgnPackageManifest</strong>, using
   * values from the provided instance
   * <code>com.garderen.cms.server.dao.PackageManifestRow</code>.
   * <p>
   * This method updates only modified attributes in the provided DAO. If no
   * attributes are modified, no update transaction is performed. The attributes
   * that are checked for modification are shown below, along with their
   * corresponding table columns.
   * <dl>
   * <dt><strong>exportedObjectGroupId</strong></dt>
   * <dd><strong><em>vgnPackageManifest.exportedObjectGroupId</em></strong></dd>
   * <dt><strong>deletedObjectGroupId</strong></dt>
   * <dd><strong><em>vgnPackageManifest.deletedObjectGroupId</em></strong></dd>
   * <dt><strong>dependentObjectGroupId</strong></dt>
   * <dd><strong><em>vgnPackageManifest.dependentObjectGroupId</em></strong></dd>
   * <dt><strong>type</strong></dt> <dd><strong><em>vgnCMSObject.typeField</em></strong></dd>
   * <dt><strong>deploymentTypeId</strong></dt>
   * <dd><strong><em>vgnCMSObject.deploymentTypeId</em></strong></dd>
   * <dt><strong>name</strong></dt> <dd><strong><em>vgnCMSObject.name</em></strong></dd>
   * <dt><strong>lastModComment</strong></dt>
   * <dd><strong><em>vgnCMSObject.lastModComment</em></strong></dd>
   * <dt><strong>creationTime</strong></dt>
   * <dd><strong><em>vgnCMSObject.creationTime</em></strong></dd>
   * <dt><strong>creator</strong></dt> <dd><strong><em>vgnCMSObject.creator</em></strong></dd>
   * <dt><strong>lastModTime</strong></dt>
   * <dd><strong><em>vgnCMSObject.lastModTime</em></strong></dd>
   * <dt><strong>lastModifier</strong></dt>
   * <dd><strong><em>vgnCMSObject.lastModifier</em></strong></dd>
   * <dt><strong>modCount</strong></dt> <dd><strong><em>vgnCMSObject.modCount</em></strong></dd>
   * <dt><strong>lockCount</strong></dt> <dd><strong><em>vgnCMSObject.lockCount</em></strong></dd>
   * <dt><strong>lockOwner</strong></dt> <dd><strong><em>vgnCMSObject.lockOwner</em></strong></dd>
   * <dt><strong>lockTime</strong></dt> <dd><strong><em>vgnCMSObject.lockTime</em></strong></dd>
   * <dt><strong>accessControl</strong></dt>
   * <dd><strong><em>vgnCMSObject.accessControl</em></strong></dd>
   * <dt><strong>parentProjectId</strong></dt>
   * <dd><strong><em>vgnCMSObject.parentProjectId</em></strong></dd>
   * <dt><strong>autoChangeHistoryTracking</strong></dt>
   * <dd><strong><em>vgnCMSObject.autoChangeHistoryTracking</em></strong></dd>
   * <dt><strong>pubModCount1</strong></dt>
   * <dd><strong><em>vgnCMSObject.pubModCount1</em></strong></dd> <dt><strong>pubModCount2</strong></dt>
   * <dd><strong><em>vgnCMSObject.pubModCount2</em></strong></dd> <dt><strong>pubModTime</strong></dt>
   * <dd><strong><em>vgnCMSObject.pubModTime</em></strong></dd> <dt><strong>localeId</strong></dt>
   * <dd><strong><em>vgnCMSObject.localeId</em></strong></dd> <dt><strong>translationGroupId</strong></dt>
   * <dd><strong><em>vgnCMSObject.translationGroupId</em></strong></dd>
   * </dl>
   * <p>
   * This method uses the primary key of the instance of <code>com.garderen.cms.server.dao.PackageManifestRow</code>
   * for its <strong>where</strong> clause.
   */
  public static void updateByPrimaryKey(EnvironBase env, PackageManifestRow row)
      throws SQLException {
    // When the row reports no modification, no SQL runs at all, not even the blob update at the
    // end.
    if (!row.modified())
      return;

    Connection conn = env.getConnection();
    // One buffer is reused for both update statements and cleared before each one is built.
    StringBuffer buf = new StringBuffer();
    // sep is empty before the first assignment and a comma after it, so the set list comes out as
    // "a = ?,b = ?" with no leading comma.
    String sep = "";
    PreparedStatement stmt = null;
    int n = 1;
    // This flag records whether the current table's set list got any column. It is reset before
    // the second table, so each update runs only if it has columns to set.
    boolean modified = false;
    try {

      sep = "";
      modified = false;
      buf.delete(0, buf.length());
      buf.append("update ").append(TABLE_NAME).append(" set ");
      // For example, if only the deleted and dependent ids changed, the SQL is "update
      // vgnPackageManifest set deletedObjectGroupId = ?,dependentObjectGroupId = ? where id = ?".
      // Those two values bind at 1 and 2, and id binds at 3.
      if (row.modExportedObjectGroupId()) {
        modified = true;
        buf.append(sep + COL_EXPORTEDOBJECTGROUPID + " = ?");
        sep = ",";
      }
      if (row.modDeletedObjectGroupId()) {
        modified = true;
        buf.append(sep + COL_DELETEDOBJECTGROUPID + " = ?");
        sep = ",";
      }
      if (row.modDependentObjectGroupId()) {
        modified = true;
        buf.append(sep + COL_DEPENDENTOBJECTGROUPID + " = ?");
        sep = ",";
      }
      // If no manifest column changed, the manifest update is skipped, but the vgnCMSObject update
      // below is still built and may run.
      if (modified) {
        buf.append(" where ").append(COL_ID).append(" = ?");
        stmt = conn.prepareStatement(buf.toString());
        n = 1;
        // The bind step tests the same mod flags in the same order as the set list, which keeps
        // indices aligned. A new column must be added to both lists at the same position.
        if (row.modExportedObjectGroupId())
          ServerObjectId.setParameter(stmt, n++, row.getExportedObjectGroupId());
        if (row.modDeletedObjectGroupId())
          ServerObjectId.setParameter(stmt, n++, row.getDeletedObjectGroupId());
        if (row.modDependentObjectGroupId())
          ServerObjectId.setParameter(stmt, n++, row.getDependentObjectGroupId());
        ServerObjectId.setParameter(stmt, n++, row.getId());
        stmt.executeUpdate();
        if (stmt != null)
          try {
            stmt.close();
          } catch (SQLException ignore) {
          }
        stmt = null;
      }

      // This is checked from the row's current access control value whether or not that value was
      // modified. The result decides both the set list and the blob step at the end.
      boolean special_AccessControl = env.getDbms().isBlobSpecial(
          row.getAccessControl());
      sep = "";
      modified = false;
      buf.delete(0, buf.length());
      // The object-table statement is built the same way as the manifest one: a comma-joined set
      // list of the modified columns, then "where id = ?".
      buf.append("update vgnCMSObject set ");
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
      // A value that the dialect treats as special is never put in the set list; updateBlobColumn
      // writes it below.
      if (!special_AccessControl && row.modAccessControl()) {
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
      if (row.modPubModTime()) {
        modified = true;
        buf.append(sep + "pubModTime" + " = ?");
        sep = ",";
      }
      if (row.modLocaleId()) {
        modified = true;
        buf.append(sep + "localeId" + " = ?");
        sep = ",";
      }
      if (row.modTranslationGroupId()) {
        modified = true;
        buf.append(sep + "translationGroupId" + " = ?");
        sep = ",";
      }
      // The id is always the last parameter, after every modified column, for example index 3 when
      // two columns changed.
      if (modified) {
        buf.append(" where id = ?");
        stmt = conn.prepareStatement(buf.toString());
        n = 1;
        if (row.modType())
          stmt.setInt(n++, CMSObjectTypeMapDao.getValue(env, row.getType()));
        if (row.modDeploymentTypeId())
          stmt.setInt(n++, row.getDeploymentTypeId());
        if (row.modName())
          stmt.setString(n++, row.getName());
        if (row.modLastModComment())
          stmt.setString(n++, row.getLastModComment());
        if (row.modCreationTime())
          env.getDbms().setDate(stmt, n++, row.getCreationTime());
        if (row.modCreator())
          stmt.setString(n++, DaoUtil.getUid(row.getCreator()));
        if (row.modLastModTime())
          env.getDbms().setDate(stmt, n++, row.getLastModTime());
        if (row.modLastModifier())
          stmt.setString(n++, DaoUtil.getUid(row.getLastModifier()));
        if (row.modModCount())
          stmt.setInt(n++, row.getModCount());
        if (row.modLockCount())
          stmt.setInt(n++, row.getLockCount());
        if (row.modLockOwner())
          stmt.setString(n++, DaoUtil.getUid(row.getLockOwner()));
        if (row.modLockTime())
          env.getDbms().setDate(stmt, n++, row.getLockTime());
        // This uses the same double test as the set list. A special value adds no placeholder, so
        // no bind happens here.
        if (!special_AccessControl && row.modAccessControl())
          stmt.setObject(n++, row.getAccessControl());
        if (row.modParentProjectId())
          ServerObjectId.setParameter(stmt, n++, row.getParentProjectId());
        if (row.modAutoChangeHistoryTracking())
          env.getDbms().setBoolean(stmt, n++, row.getAutoChangeHistoryTracking());
        if (row.modPubModCount1())
          stmt.setInt(n++, row.getPubModCount1());
        if (row.modPubModCount2())
          stmt.setInt(n++, row.getPubModCount2());
        if (row.modPubModTime())
          stmt.setLong(n++, row.getPubModTime());
        if (row.modLocaleId())
          ServerObjectId.setParameter(stmt, n++, row.getLocaleId());
        if (row.modTranslationGroupId())
          ServerObjectId.setParameter(stmt, n++, row.getTranslationGroupId());
        ServerObjectId.setParameter(stmt, n++, row.getId());
        stmt.executeUpdate();
        if (stmt != null)
          try {
            stmt.close();
          } catch (SQLException ignore) {
          }
        stmt = null;
      }

      // This block depends only on special_AccessControl and not on modAccessControl(). Whenever
      // the value counts as special, the blob column is written again from the row's current
      // access control value.
      if (special_AccessControl) {
        Object[] params = { row.getId().toString() };
        env.getDbms().updateBlobColumn(conn, "vgnCMSObject", "accessControl",
            "where id = ?", params,
            row.getAccessControl());
      }

    } finally {
      if (stmt != null)
        try {
          stmt.close();
        } catch (SQLException ignore) {
        }
    }
  }

  /**
   * Remove a single row from the database.
   * <p>
   * This method acts on the database tables <strong>vgnPackageManifest</strong>
   * and <strong>vgnCMSObject</strong>.
   * 
   * @param env
   *          EnvironBase containing database connection
   * @param objectId
   *          the primary key of the record to remove.
   *          <p>
   *          <strong><em>vgnPackageManifest.id</em></strong>
   */
  public static void removeByPrimaryKey(EnvironBase env, ObjectId objectId)
      throws SQLException {
    // The manifest row is deleted first, then the vgnCMSObject row with the same id. Update counts
    // are not checked, so an id with no rows deletes nothing and raises no error.
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    int n = 1;
    try {

      stmt = conn.prepareStatement("delete from " + TABLE_NAME + " where "
                                        + COL_ID + " = ?");
      n = 1;
      ServerObjectId.setParameter(stmt, n++, objectId);
      stmt.executeUpdate();
      if (stmt != null)
        try {
          stmt.close();
        } catch (SQLException ignore) {
        }
      stmt = null;

      // n restarts at 1 because the object-table delete has its own single placeholder.
      stmt = conn.prepareStatement("delete from vgnCMSObject where id = ?");
      n = 1;
      ServerObjectId.setParameter(stmt, n++, objectId);
      stmt.executeUpdate();
      if (stmt != null)
        try {
          stmt.close();
        } catch (SQLException ignore) {
        }
      stmt = null;

    } finally {
      if (stmt != null)
        try {
          stmt.close();
        } catch (SQLException ignore) {
        }
    }
  }

  /**
   * Check for the existence of a record with the given primary key values in
   * database table <strong>vgnPackageManifest</strong>.
   * <p>
   * This method will query the database and determine if a record with the
   * specified primary key exists. The primary key consists of the following
   * table columns.
   * <dl>
   * <dt><strong>id</strong>
   * <dd><strong><em>vgnPackageManifest.id</em></strong></dd>
   * </dl>
   * 
   * @param env
   *          EnvironBase containing database connection
   * @param objectId
   *          see description of primary key above
   * @return the boolean
   * @throws SQLException
   */
  public static boolean existsByPrimaryKey(EnvironBase env, ObjectId objectId)
      throws SQLException {
    boolean result = false;
    Connection conn = env.getConnection();
    // The statement is prepared before the try block, so if prepareStatement throws there is
    // nothing to close.
    PreparedStatement stmt = conn.prepareStatement("select count(*) from "
                                                        + TABLE_NAME + " where "
                                                        + COL_ID + " = ?");
    ResultSet rs = null;
    try {
      int n = 1;
      ServerObjectId.setParameter(stmt, n++, objectId);
      rs = stmt.executeQuery();
      if (rs.next()) {
        // count(*) gives a single row. Any count other than zero, such as 1, makes the result
        // true, and a count of 0 gives false.
        result = rs.getInt(1) != 0;
      } else {
        // This covers a result set with no row, which is treated the same as a count of 0.
        return false;
      }
    } finally {
      if (rs != null)
        try {
          rs.close();
        } catch (SQLException ignore) {
        }
      if (stmt != null)
        try {
          stmt.close();
        } catch (SQLException ignore) {
        }
    }
    return result;
  }
/**
   * Fills the given instance of
   * <code>com.garderen.cms.server.dao.PackageManifestRow</code> from the record
   * with the given primary key.
   * <p>
   * Returns <strong>true</strong> if the record was found, or
   * <strong>false</strong> if a record with the given primary key values
   * cannot be found.
   * <p>
   * This method uses a number of column joins to bring back values that are not
   * specifically from the table <strong>vgnPackageManifest</strong>.
   * 
   * @param env
   *          EnvironBase containing database connection
   * @param row
   *          Instance of <code>com.garderen.cms.server.dao.PackageManifestRow</code>
   *          to receive the selected values
   * @param objectId
   *          see description of primary key above
   * @return the boolean
   * @throws SQLException
   */
  public static boolean findByPrimaryKey(EnvironBase env, PackageManifestRow row,
      ObjectId objectId) throws SQLException {
    Connection conn = env.getConnection();
    // The select list has 25 columns in order: the three group ids from x0, 21 columns from x1 in
    // the same order as insert, and x2.path last. The reading code below depends on exactly this
    // order.
    PreparedStatement stmt = conn.prepareStatement("select x0."
                                                        + COL_EXPORTEDOBJECTGROUPID
                                                        + "," + " x0."
                                                        + COL_DELETEDOBJECTGROUPID
                                                        + "," + " x0."
                                                        + COL_DEPENDENTOBJECTGROUPID
                                                        + "," + " x1.id," + " x1.typeField," + " x1.deploymentTypeId,"
                                                        + " x1.name,"
                                                        + " x1.lastModComment,"
                                                        + " x1.creationTime,"
                                                        + " x1.creator,"
                                                        + " x1.lastModTime,"
                                                        + " x1.lastModifier,"
                                                        + " x1.modCount,"
                                                        + " x1.lockCount,"
                                                        + " x1.lockOwner,"
                                                        + " x1.lockTime,"
                                                        + " x1.accessControl,"
                                                        + " x1.parentProjectId,"
                                                        + " x1.autoChangeHistoryTracking,"
                                                        + " x1.pubModCount1,"
                                                        + " x1.pubModCount2,"
                                                        + " x1.pubModTime,"
                                                        + " x1.localeId,"
                                                        + " x1.translationGroupId,"
                                                        + " x2.path"

                                                        + " from "
                                                        + TABLE_NAME
                                                        + " x0, "
                                                        + env.getDbms().getOuterJoinFrom(
                                                            "vgnProject", "vgnCMSObject",
                                                            "id",
                                                            "parentProjectId", 2,
                                                            1)
                                                        + "  where x1.id"
                                                        + " = ? "
                                                        + " AND x0."
                                                        + COL_ID
                                                        + " = x1.id"
                                                        + " AND "
                                                        + env.getDbms().getOuterJoinWhere(
                                                            2, 1, "id",
                                                            "parentProjectId")
                                                        + " ");
    ResultSet rs = null;
    try {
      int n = 1;
      ServerObjectId.setParameter(stmt, n++, objectId);
      rs = stmt.executeQuery();
      // If no row matches, the row argument is left untouched and the method returns false.
      if (rs.next()) {
        // n is reused as the column index and restarts at 1 for reading the result.
        n = 1;

        row.setExportedObjectGroupId(ServerObjectId.fromResultSet(rs, n++));
        row.setDeletedObjectGroupId(ServerObjectId.fromResultSet(rs, n++));
        row.setDependentObjectGroupId(ServerObjectId.fromResultSet(rs, n++));
        row.setId(ServerObjectId.fromResultSet(rs, n++));
        // The stored integer is mapped back to a type through CMSObjectTypeMapDao.getInstance,
        // which reverses the getValue used on write.
        row.setType(CMSObjectTypeMapDao.getInstance(env, rs.getInt(n++)));
        row.setDeploymentTypeId(rs.getInt(n++));
        row.setName(env.getDbms().getString(rs, n++));
        row.setLastModComment(env.getDbms().getString(rs, n++));
        row.setCreationTime(env.getDbms().getDate(rs, n++));
        row.setCreator(DaoUtil.getUid(env.getDbms().getString(rs, n++)));
        row.setLastModTime(env.getDbms().getDate(rs, n++));
        row.setLastModifier(DaoUtil.getUid(env.getDbms().getString(rs,
            n++)));
        row.setModCount(rs.getInt(n++));
        row.setLockCount(rs.getInt(n++));
        row.setLockOwner(DaoUtil.getUid(env.getDbms().getString(rs, n++)));
        row.setLockTime(env.getDbms().getDate(rs, n++));
        // accessControl is always read through getBlobParameter, whether it was written inline or
        // through updateBlobColumn.
        row.setAccessControl(env.getDbms().getBlobParameter(rs, n++));
        row.setParentProjectId(ServerObjectId.fromResultSet(rs, n++));
        row.setAutoChangeHistoryTracking(env.getDbms().getBoolean(rs, n++));
        row.setPubModCount1(rs.getInt(n++));
        row.setPubModCount2(rs.getInt(n++));
        row.setPubModTime(rs.getLong(n++));
        row.setLocaleId(ServerObjectId.fromResultSet(rs, n++));
        row.setTranslationGroupId(ServerObjectId.fromResultSet(rs, n++));

        // Column 25 is the joined project path. It fills parentProjectPath, which none of this
        // class's write methods store.
        row.setParentProjectPath(env.getDbms().getString(rs, n++));

        // This is called only after every setter has been applied to the row, just before the
        // method returns true.
        row.clean();
        return true;
      }
    } finally {
      if (rs != null)
        try {
          rs.close();
        } catch (SQLException ignore) {
        }
      if (stmt != null)
        try {
          stmt.close();
        } catch (SQLException ignore) {
        }
    }
    return false;
  }

  /**
   * Fills the given instance of
   * <code>com.garderen.cms.server.dao.PackageManifestRow</code> from the record
   * with the given primary key.
   * <p>
   * Returns <strong>true</strong> if the record was found, or
   * <strong>false</strong> if a record with the given primary key values
   * cannot be found.
   * <p>
   * If the connection is not in auto-commit mode, this method acquires a row
   * lock first.
   * <p>
   * This method uses a number of column joins to bring back values that are not
   * specifically from the table <strong>vgnPackageManifest</strong>.
   * 
   * @param env
   *          EnvironBase containing database connection
   * @param row
   *          Instance of <code>com.garderen.cms.server.dao.PackageManifestRow</code>
   *          to receive the selected values
   * @param objectId
   *          see description of primary key above
   * @return the boolean
   * @throws SQLException
   */
  public static boolean findByPrimaryKeyWithLock(EnvironBase env,
      PackageManifestRow row, ObjectId objectId) throws SQLException {
    Connection conn = env.getConnection();
    // In auto-commit mode a lock would end with its own statement, so the lock query is skipped
    // and only the plain read runs.
    if (!conn.getAutoCommit()) {
      // The dialect's getWithRowLock text goes after the table name, and its getForRowLock text
      // goes after the where clause.
      PreparedStatement stmt = conn.prepareStatement("select "
                                                          + COL_ID
                                                          + " from "
                                                          + TABLE_NAME
                                                          + " "
                                                          + env.getDbms().getWithRowLock()
                                                          + " where " + COL_ID
                                                          + " = ? "
                                                          + " "
                                                          + env.getDbms().getForRowLock(
                                                              COL_ID));
      ResultSet rs = null;
      try {
        int n = 1;
        ServerObjectId.setParameter(stmt, n++, objectId);
        rs = stmt.executeQuery();
        // A missing row returns false without running the joined read.
        if (!rs.next()) {
          return false;
        }
      } finally {
        if (rs != null)
          try {
            rs.close();
          } catch (SQLException ignore) {
          }
        if (stmt != null)
          try {
            stmt.close();
          } catch (SQLException ignore) {
          }
      }
    }
    // The joined read runs after the lock query's statement has closed. The lock stays with the
    // connection's open transaction.
    return findByPrimaryKey(env, row, objectId);
  }

  /**
   * Acquires a lock on a row in database table
   * <strong>vgnPackageManifest</strong>.
   * <p>
   * This method will lock the specified record if it exists and the connection
   * is not in auto-commit mode. The primary key of the record consists of the
   * following table columns.
   * <dl>
   * <dt><strong>id</strong>
   * <dd><strong><em>vgnPackageManifest.id</em></strong></dd>
   * </dl>
   * 
   * @param env
   *          EnvironBase containing database connection
   * @param objectId
   *          see description of primary key above
   * @return the boolean
   * @throws SQLException
   */
  public static boolean lockRowForUpdate(EnvironBase env, ObjectId objectId)
      throws SQLException {
    PreparedStatement stmt = null;
    Connection conn = null;
    ResultSet rs = null;
    try {
      conn = env.getConnection();
      // In auto-commit mode the method returns false without querying. That is the same answer as
      // for a missing row, so false alone does not show that the row is absent.
      if (!conn.getAutoCommit()) {
        stmt = conn.prepareStatement("select "
                                          + COL_ID
                                          + " from "
                                          + TABLE_NAME
                                          + " "
                                          + env.getDbms().getWithRowLock()
                                          + " where " + COL_ID + " = ? "
                                          + " "
                                          + env.getDbms().getForRowLock(COL_ID));
        int n = 1;
        ServerObjectId.setParameter(stmt, n++, objectId);
        rs = stmt.executeQuery();
        // The method returns true only when the locking select finds the row.
        if (rs.next()) {
          return true;
        } else {
          return false;
        }
      }
      return false;
    } finally {
      if (rs != null)
        try {
          rs.close();
        } catch (SQLException ignore) {
        }
      if (stmt != null)
        try {
          stmt.close();
        } catch (SQLException ignore) {
        }
    }
  }
}
