/*
 * Reads and writes records in SQL tables through JDBC: vgnRecord holds each record's source link,
 * vgnCMSObject its shared object fields, and vgnRecord2 with vgnCMSObject2 hold snapshot copies.
 * Each method takes a connection from the EnvironBase, prepares one statement, binds ObjectId
 * values through ServerObjectId, and closes its own statement and result set but not the
 * connection. Bundle-based methods convert to or from a RecordRow and pass it to the row-based
 * overload of the same name, which does the actual SQL. Database-specific work, such as dates,
 * booleans, blobs and join syntax, goes through env.getDbms().
 */
package com.garderen.cms.server.dao;

import com.garderen.as.config.ConfigUtil;
import com.garderen.authz.client.AccessControlList;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.RecordBundle;
import com.garderen.cms.client.common.RecordItemBundle;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Static data-access methods; nothing is kept between calls, so all state lives in the database
 * and in the rows and bundles passed in.
 */
public class RecordDao extends RecordBase{
  

  /**
   * Selects every record, joined to its object row, for which no vgnObjectSnapshotSet row with
   * snapshotType 3 carries the same modCount, pubModCount1 and pubModCount2. Changing any of the
   * three counters therefore makes a record match again.
   */
  public static final String SQL_Preseed_SelectNotPublished = "SELECT base.id, obj.recordSource, base.typeField, base.deploymentTypeId, base.name, base.lastModComment, base.creationTime, base.creator, base.lastModTime, base.lastModifier, base.modCount, base.pubModCount1, base.pubModCount2, base.lockCount, base.lockOwner, base.lockTime, base.parentProjectId, base.autoChangeHistoryTracking, base.accessControl, base.pubModTime, base.localeId, base.translationGroupId FROM vgnRecord obj, vgnCMSObject base WHERE obj.id = base.id AND NOT EXISTS (SELECT * FROM vgnObjectSnapshotSet ss WHERE ss.obj = base.id AND ss.modCount = base.modCount AND ss.pubModCount1 = base.pubModCount1 AND ss.pubModCount2 = base.pubModCount2 AND ss.snapshotType = 3)";
  /**
   * Same two-column insert into the snapshot record table that insertSnapshot runs as its first
   * step.
   */
  public static final String SQL_Preseed_InsertSnapshot = "INSERT INTO vgnRecord2 (recordSource, id) VALUES (?, ?)";
  /**
   * Same column list as the query above, limited to a single record chosen by the bound id.
   */
  public static final String SQL_Select_Objects = "SELECT base.id, obj.recordSource, base.typeField, base.deploymentTypeId, base.name, base.lastModComment, base.creationTime, base.creator, base.lastModTime, base.lastModifier, base.modCount, base.pubModCount1, base.pubModCount2, base.lockCount, base.lockOwner, base.lockTime, base.parentProjectId, base.autoChangeHistoryTracking, base.accessControl, base.pubModTime, base.localeId, base.translationGroupId FROM vgnRecord obj, vgnCMSObject base WHERE obj.id = base.id AND  base.id = ?";
 
  /**
   * Returns the ids of every row in vgnRecord whose recordSource equals rsId, in the order the
   * database gives them; with no match the array is empty, not null.
   */
  public static ObjectId[] getRecordsUsingSource(EnvironBase env, ObjectId rsId) throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = conn
        .prepareStatement("select id from vgnRecord where recordSource = ?");
    ResultSet rs = null;
    try {
      ServerObjectId.setParameter(stmt, 1, rsId);
      rs = stmt.executeQuery();
      ArrayList result = new ArrayList();
      while (rs.next()) {
        ObjectId id = ServerObjectId.fromResultSet(rs, 1);
        result.add(id);
      }
      return (ObjectId[]) result.toArray(new ObjectId[result
          .size()]);
    } finally {
      // The result set is closed before its statement, and close errors are swallowed so that they
      // cannot replace the returned value or an exception already in flight.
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

  /**
   * Same lookup as getRecordsUsingSource, but against the snapshot table vgnRecord2, so it finds
   * snapshot copies that point at the source.
   */
  public static ObjectId[] getRecordSnapshotsUsingSource(EnvironBase env,
      ObjectId rsId) throws SQLException {
    Connection conn = env.getConnection();
    PreparedStatement stmt = conn
        .prepareStatement("select id from vgnRecord2 where recordSource = ?");
    ResultSet rs = null;
    try {
      ServerObjectId.setParameter(stmt, 1, rsId);
      rs = stmt.executeQuery();
      ArrayList result = new ArrayList();
      while (rs.next()) {
        ObjectId id = ServerObjectId.fromResultSet(rs, 1);
        result.add(id);
      }
      return (ObjectId[]) result.toArray(new ObjectId[result
          .size()]);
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

  /**
   * Counts vgnRecord rows that point at rsId; count(*) normally yields one row, and the guard
   * returns 0 if none comes back.
   */
  public static int getCountRecordsUsingSource(EnvironBase env, ObjectId rsId)
      throws SQLException {
    Connection conn = env.getConnection();
    PreparedStatement stmt = conn
        .prepareStatement("select count(*) from vgnRecord where recordSource = ?");
    ResultSet rs = null;
    try {
      ServerObjectId.setParameter(stmt, 1, rsId);
      rs = stmt.executeQuery();
      if (!rs.next()) {
        return 0;
      }
      int count = rs.getInt(1);
      return count;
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

  /**
   * Shortcut that always reads the live table by passing isSnapshot as false.
   */
  public static ObjectId getRecordSource(EnvironBase env, ObjectId id)
      throws SQLException {
    return getRecordSource(env, id, false);
  }

  /**
   * Reads the recordSource of one record from the table that the inherited getTableName picks for
   * isSnapshot; returns null when no row has that id.
   */
  public static ObjectId getRecordSource(EnvironBase env, ObjectId id,
      boolean isSnapshot) throws SQLException {
    Connection conn = env.getConnection();
    PreparedStatement stmt = conn
        .prepareStatement("select recordSource from " + getTableName(isSnapshot)
            + " where id = ?");
    ResultSet rs = null;
    try {
      ServerObjectId.setParameter(stmt, 1, id);
      rs = stmt.executeQuery();
      if (!rs.next()) {
        return null;
      }
      return ServerObjectId.fromResultSet(rs, 1);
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

  /**
   * Fills a RecordRow from the bundle and inserts it into vgnCMSObject only; no vgnRecord row is
   * written here.
   */
  public static void insertDelivery(EnvironBase env, ObjectId id,
      RecordItemBundle bundle) throws CMSException, SQLException {
    RecordRow row = new RecordRow();
    // Each field the bundle lacks is given a default (new empty object, empty string, null, zero
    // or false) before it is read below, so every getter has a value to copy into the row.
    if (!bundle.hasObjectType()) {
      bundle.setObjectType(new CMSObjectType());
    }
    if (!bundle.hasDeploymentType()) {
      bundle.setDeploymentType(new String());
    }
    if (!bundle.hasName()) {
      bundle.setName(new String());
    }
    if (!bundle.hasLastModComment()) {
      bundle.setLastModComment(null);
    }
    if (!bundle.hasCreationTime()) {
      bundle.setCreationTime(null);
    }
    if (!bundle.hasCreator()) {
      bundle.setCreator(null);
    }
    if (!bundle.hasLastModTime()) {
      bundle.setLastModTime(null);
    }
    if (!bundle.hasLastModifier()) {
      bundle.setLastModifier(null);
    }
    if (!bundle.hasModCount()) {
      bundle.setModCount(0);
    }
    if (!bundle.hasLockCount()) {
      bundle.setLockCount(0);
    }
    if (!bundle.hasLockOwner()) {
      bundle.setLockOwner(null);
    }
    if (!bundle.hasLockTime()) {
      bundle.setLockTime(null);
    }
    if (!bundle.hasPubModCount1()) {
      bundle.setPubModCount1(0);
    }
    if (!bundle.hasPubModCount2()) {
      bundle.setPubModCount2(0);
    }
    if (!bundle.hasPubModTime()) {
      bundle.setPubModTime(0L);
    }
    if (!bundle.hasAcl()) {
      bundle.setAcl(new AccessControlList());
    }
    if (!bundle.hasParentProjectId()) {
      bundle.setParentProjectId(new ObjectId());
    }
    if (!bundle.hasAutoChangeHistoryTracking()) {
      bundle.setAutoChangeHistoryTracking(false);
    }
    if (!bundle.hasLocaleId()) {
      bundle.setLocaleId(new ObjectId());
    }
    if (!bundle.hasTranslationGroupId()) {
      bundle.setTranslationGroupId(new ObjectId());
    }

    row.setId(id);
    row.setType(bundle.getObjectType());
    // The row's deployment type id is always 0 here, whatever the bundle holds.
    row.setDeploymentTypeId(0);
    row.setName(bundle.getName());
    row.setLastModComment(bundle.getLastModComment());
    row.setCreationTime(bundle.getCreationTime());
    row.setCreator(bundle.getCreator());
    row.setLastModTime(bundle.getLastModTime());
    row.setLastModifier(bundle.getLastModifier());
    row.setModCount(bundle.getModCount());
    row.setLockCount(bundle.getLockCount());
    row.setLockOwner(bundle.getLockOwner());
    row.setLockTime(bundle.getLockTime());
    row.setPubModCount1(bundle.getPubModCount1());
    row.setPubModCount2(bundle.getPubModCount2());
    row.setPubModTime(bundle.getPubModTime());
    // The ACL is stored as bytes, so it is converted before it reaches the blob column.
    row.setAccessControl(CMSObjectDao.getBytesFromACL(bundle.getAcl()));
    row.setParentProjectId(bundle.getParentProjectId());
    row.setAutoChangeHistoryTracking(bundle.getAutoChangeHistoryTracking());
    row.setLocaleId(bundle.getLocaleId());
    row.setTranslationGroupId(bundle.getTranslationGroupId());
    insertDelivery(env, row);
  }

  /**
   * Inserts one vgnCMSObject row from the row's fields; the caller supplies the id, and a second
   * row with that id is left to the database to reject.
   */
  public static void insertDelivery(EnvironBase env, RecordRow row)
      throws SQLException {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    try {
      // Some blob values cannot be bound as an ordinary parameter; for those, the SQL gets the
      // DBMS blob initializer in place of a placeholder, and the bytes are written in a second
      // step below.
      boolean special_AccessControl = env.getDbms().isBlobSpecial(
          row.getAccessControl());
      // The stored type is -1 when the row has no type or ConfigUtil reports a stage other than
      // management; otherwise it is the integer CMSObjectTypeMapDao maps the type to.
      int type = (row.getType() == null || !ConfigUtil.isMgmtStage()) ? -1
          : CMSObjectTypeMapDao.getValue(env, row.getType());
      // 21 columns with accessControl 17th; in the normal case there are 21 placeholders, in the
      // special case 20, so every later index shifts down by one.
      stmt = conn
          .prepareStatement("insert into vgnCMSObject (id, typeField, deploymentTypeId, name, lastModComment, creationTime, creator, lastModTime, lastModifier, modCount, pubModCount1, pubModCount2, pubModTime, lockCount, lockOwner, lockTime, accessControl, parentProjectId, autoChangeHistoryTracking, localeId, translationGroupId) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
              + (special_AccessControl ? env.getDbms()
                  .getBlobInitializer()
                  : "?")
              + ", ?, ?, ?, ?)");
      {
        // Bind order must match the column list exactly; n counts up from 1, so inserting or
        // removing one bind moves every later column.
        int n = 1;
        ServerObjectId.setParameter(stmt, n++, row.getId());
        stmt.setInt(n++, type);
        stmt.setInt(n++, row.getDeploymentTypeId());
        stmt.setString(n++, row.getName());
        stmt.setString(n++, row.getLastModComment());
        env.getDbms().setDate(stmt, n++, row.getCreationTime());
        stmt.setString(n++, row.getCreator());
        env.getDbms().setDate(stmt, n++, row.getLastModTime());
        stmt.setString(n++, row.getLastModifier());
        stmt.setInt(n++, row.getModCount());
        stmt.setInt(n++, row.getPubModCount1());
        stmt.setInt(n++, row.getPubModCount2());
        stmt.setLong(n++, row.getPubModTime());
        stmt.setInt(n++, row.getLockCount());
        stmt.setString(n++, row.getLockOwner());
        env.getDbms().setDate(stmt, n++, row.getLockTime());
        // Skipping this bind in the special case keeps n aligned with the shortened placeholder
        // list, so parentProjectId takes index 17 instead of 18.
        if (!special_AccessControl) {
          stmt.setObject(n++, row.getAccessControl());
        }
        ServerObjectId.setParameter(stmt, n++, row.getParentProjectId());
        env.getDbms().setBoolean(stmt, n++, row.getAutoChangeHistoryTracking());
        ServerObjectId.setParameter(stmt, n++, row.getLocaleId());
        ServerObjectId.setParameter(stmt, n++, row.getTranslationGroupId());
        stmt.executeUpdate();
      }
      // The statement is closed and set to null right after the insert, so the finally block only
      // closes it when an exception came earlier.
      if (stmt != null)
        try {
          stmt.close();
        } catch (SQLException ignore) {
        }
      stmt = null;

      // The blob is written after the row exists, located by its id as a string in the where
      // clause.
      if (special_AccessControl) {
        Object[] params = { row.getId().toString() };
        env.getDbms().updateBlobColumn(conn, "vgnCMSObject", "accessControl",
            "where id = ?", params, row.getAccessControl());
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
   * Deletes the object row with this id from vgnCMSObject; rows in vgnRecord or the snapshot
   * tables are not touched, and a missing id is not reported.
   */
  public static void removeByPrimaryKeyDelivery(EnvironBase env, ObjectId argId)
      throws SQLException {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    int n = 1;
    try {
      stmt = conn.prepareStatement("delete from vgnCMSObject where id = ?");
      // The statement is closed early and cleared so the finally block does not close it a second
      // time.
      n = 1;
      {
        ServerObjectId.setParameter(stmt, n++, argId);
        stmt.executeUpdate();
      }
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
   * Loads one record with its source and parent project path and copies the fields into the
   * bundle; returns false, leaving the bundle untouched, when no row matches.
   */
  public static boolean findByPrimaryKeyForAppsvcs(EnvironBase env,
      RecordBundle bundle, ObjectId argId) throws CMSException, SQLException {
    RecordRow row = new RecordRow();
    if (!findByPrimaryKeyForAppsvcs(env, row, argId)) {
      return false;
    }
    bundle.setRecordSourceId(row.getRecordSource());
    bundle.setId(row.getId());
    bundle.setName(row.getName());
    bundle.setLastModComment(row.getLastModComment());
    bundle.setCreationTime(row.getCreationTime());
    bundle.setCreator(row.getCreator());
    bundle.setLastModTime(row.getLastModTime());
    bundle.setLastModifier(row.getLastModifier());
    bundle.setModCount(row.getModCount());
    bundle.setPubModCount1(row.getPubModCount1());
    bundle.setPubModCount2(row.getPubModCount2());
    bundle.setPubModTime(row.getPubModTime());
    bundle.setLockCount(row.getLockCount());
    bundle.setLockOwner(row.getLockOwner());
    bundle.setLockTime(row.getLockTime());
    // The ACL is rebuilt from the blob bytes read into the row.
    bundle.setAcl(CMSObjectDao.getACLFromBytes(row.getAccessControl()));
    bundle.setParentProjectId(row.getParentProjectId());
    bundle.setAutoChangeHistoryTracking(row.getAutoChangeHistoryTracking());
    // The project path is the parent project's path, a slash, then the record name. For example,
    // "/Sites/News" and "Item" give "/Sites/News/Item". With no parent project path the project
    // path is left unset.
    if (row.getParentProjectPath() != null)
      bundle.setProjectPath(row.getParentProjectPath() + "/" + row.getName());
    // Locale and translation group are copied last, after the project path.
    bundle.setLocaleId(row.getLocaleId());
    bundle.setTranslationGroupId(row.getTranslationGroupId());
    return true;
  }

  /**
   * Joins vgnRecord (x0), vgnCMSObject (x1) and vgnProject (x2) for one id; the row is filled only
   * on a hit, and the method returns false when the query yields nothing.
   */
  public static boolean findByPrimaryKeyForAppsvcs(EnvironBase env,
      RecordRow row, ObjectId argId) throws SQLException {
    Connection conn = env.getConnection();
    // The FROM and WHERE fragments joining vgnProject to vgnCMSObject on id = parentProjectId come
    // from env.getDbms(); the numbers 2 and 1 match the x2 and x1 aliases used in the select list.
    PreparedStatement stmt = conn
        .prepareStatement(new StringBuilder()
            .append("select x0.recordSource, x1.id, x1.name, x1.lastModComment, x1.creationTime, x1.creator, x1.lastModTime, x1.lastModifier, x1.modCount, x1.pubModCount1, x1.pubModCount2, x1.pubModTime, x1.lockCount, x1.lockOwner, x1.lockTime, x1.accessControl, x1.parentProjectId, x1.autoChangeHistoryTracking, x2.path, x1.localeId, x1.translationGroupId from vgnRecord x0, ")
            .append(
                env.getDbms().getOuterJoinFrom("vgnProject", "vgnCMSObject",
                    "id", "parentProjectId", 2, 1)).append("  ")
            .append("where x1.id = ? ").append(" AND x0.id = x1.id AND ")
            .append(
                env.getDbms().getOuterJoinWhere(2, 1, "id", "parentProjectId"))
            .append(" ").toString());
    ResultSet rs = null;
    try {
      int n = 1;
      ServerObjectId.setParameter(stmt, n++, argId);
      rs = stmt.executeQuery();
      if (!rs.next()) {
        return false;
      }

      // Columns are read by position in select order, 21 in all, with the project path 19th; a
      // change to the select list must be matched here.
      n = 1;
      row.setRecordSource(ServerObjectId.fromResultSet(rs, n++));
      row.setId(ServerObjectId.fromResultSet(rs, n++));
      row.setName(env.getDbms().getString(rs, n++));
      row.setLastModComment(env.getDbms().getString(rs, n++));
      row.setCreationTime(env.getDbms().getDate(rs, n++));
      row.setCreator(env.getDbms().getString(rs, n++));
      row.setLastModTime(env.getDbms().getDate(rs, n++));
      row.setLastModifier(env.getDbms().getString(rs, n++));
      row.setModCount(rs.getInt(n++));
      row.setPubModCount1(rs.getInt(n++));
      row.setPubModCount2(rs.getInt(n++));
      row.setPubModTime(rs.getLong(n++));
      row.setLockCount(rs.getInt(n++));
      row.setLockOwner(env.getDbms().getString(rs, n++));
      row.setLockTime(env.getDbms().getDate(rs, n++));
      // The ACL blob is read through the DBMS helper rather than a plain getter, matching how it
      // was written.
      row.setAccessControl(env.getDbms().getBlobParameter(rs, n++));
      row.setParentProjectId(ServerObjectId.fromResultSet(rs, n++));
      row.setAutoChangeHistoryTracking(env.getDbms().getBoolean(rs, n++));
      // x2.path becomes the parent project path that the bundle overload joins with the record
      // name.
      row.setParentProjectPath(env.getDbms().getString(rs, n++));
      row.setLocaleId(ServerObjectId.fromResultSet(rs, n++));
      row.setTranslationGroupId(ServerObjectId.fromResultSet(rs, n++));

      // clean() is only reached once every column has been copied into the row.
      row.clean();
      return true;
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

  /**
   * Delivery variant: fills the bundle from vgnCMSObject alone, so the record source and project
   * path are not set on the bundle.
   */
  public static boolean findByPrimaryKeyForAppsvcsDelivery(EnvironBase env,
      RecordBundle bundle, ObjectId argId) throws CMSException, SQLException {
    RecordRow row = new RecordRow();
    if (!findByPrimaryKeyForAppsvcsDelivery(env, row, argId)) {
      return false;
    }
    bundle.setId(row.getId());
    bundle.setName(row.getName());
    bundle.setLastModComment(row.getLastModComment());
    bundle.setCreationTime(row.getCreationTime());
    bundle.setCreator(row.getCreator());
    bundle.setLastModTime(row.getLastModTime());
    bundle.setLastModifier(row.getLastModifier());
    bundle.setModCount(row.getModCount());
    bundle.setPubModCount1(row.getPubModCount1());
    bundle.setPubModCount2(row.getPubModCount2());
    bundle.setPubModTime(row.getPubModTime());
    bundle.setLockCount(row.getLockCount());
    bundle.setLockOwner(row.getLockOwner());
    bundle.setLockTime(row.getLockTime());
    bundle.setAcl(CMSObjectDao.getACLFromBytes(row.getAccessControl()));
    bundle.setParentProjectId(row.getParentProjectId());
    bundle.setAutoChangeHistoryTracking(row.getAutoChangeHistoryTracking());
    bundle.setLocaleId(row.getLocaleId());
    bundle.setTranslationGroupId(row.getTranslationGroupId());

    return true;
  }

  /**
   * Reads the 19 object columns for one id from vgnCMSObject without joining vgnRecord or
   * vgnProject; returns false when there is no such row.
   */
  public static boolean findByPrimaryKeyForAppsvcsDelivery(EnvironBase env,
      RecordRow row, ObjectId argId) throws SQLException {
    Connection conn = env.getConnection();
    PreparedStatement stmt = conn
        .prepareStatement("select x1.id, x1.name, x1.lastModComment, x1.creationTime, x1.creator, x1.lastModTime, x1.lastModifier, x1.modCount, x1.pubModCount1, x1.pubModCount2, x1.pubModTime, x1.lockCount, x1.lockOwner, x1.lockTime, x1.accessControl, x1.parentProjectId, x1.autoChangeHistoryTracking, x1.localeId, x1.translationGroupId from vgnCMSObject x1 where x1.id = ?");

    ResultSet rs = null;
    try {
      int n = 1;
      ServerObjectId.setParameter(stmt, n++, argId);
      rs = stmt.executeQuery();
      if (!rs.next()) {
        return false;
      }

      // Positions restart at 1 for reading; here id is the first column because recordSource is
      // not selected.
      n = 1;
      row.setId(ServerObjectId.fromResultSet(rs, n++));
      row.setName(env.getDbms().getString(rs, n++));
      row.setLastModComment(env.getDbms().getString(rs, n++));
      row.setCreationTime(env.getDbms().getDate(rs, n++));
      row.setCreator(env.getDbms().getString(rs, n++));
      row.setLastModTime(env.getDbms().getDate(rs, n++));
      row.setLastModifier(env.getDbms().getString(rs, n++));
      row.setModCount(rs.getInt(n++));
      row.setPubModCount1(rs.getInt(n++));
      row.setPubModCount2(rs.getInt(n++));
      row.setPubModTime(rs.getLong(n++));
      row.setLockCount(rs.getInt(n++));
      row.setLockOwner(env.getDbms().getString(rs, n++));
      row.setLockTime(env.getDbms().getDate(rs, n++));
      row.setAccessControl(env.getDbms().getBlobParameter(rs, n++));
      row.setParentProjectId(ServerObjectId.fromResultSet(rs, n++));
      row.setAutoChangeHistoryTracking(env.getDbms().getBoolean(rs, n++));
      row.setLocaleId(ServerObjectId.fromResultSet(rs, n++));
      row.setTranslationGroupId(ServerObjectId.fromResultSet(rs, n++));
      // As in the joined lookup, clean() runs only after a full read.
      row.clean();
      return true;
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

  /**
   * Writes a snapshot in two inserts: first the vgnRecord2 link from id to recordSource, then the
   * vgnCMSObject2 row; cmsType is stored as typeField in place of the row's own type.
   */
  public static void insertSnapshot(EnvironBase env, RecordRow row, int cmsType)
      throws SQLException {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    int n = 1;
    try {
      stmt = conn
          .prepareStatement("insert into vgnRecord2 (recordSource, id) values (?, ?)");
      n = 1;
      {
        // Record source is bound first and id second, the reverse of the order the columns are
        // read back elsewhere.
        ServerObjectId.setParameter(stmt, n++, row.getRecordSource());
        ServerObjectId.setParameter(stmt, n++, row.getId());
        stmt.executeUpdate();
      }
      // The first statement is closed before the second is prepared, since the same variable is
      // reused and the finally block sees only the last one.
      if (stmt != null)
        try {
          stmt.close();
        } catch (SQLException ignore) {
        }
      stmt = null;
      // Same blob handling as insertDelivery: a special value gets the initializer in the SQL and
      // is written afterwards.
      boolean special_AccessControl = env.getDbms().isBlobSpecial(
          row.getAccessControl());
      // 18 columns with accessControl 11th; the lock fields are not part of the snapshot table,
      // and the publish counters follow the boolean.
      stmt = conn
          .prepareStatement("insert into vgnCMSObject2 (id, typeField, deploymentTypeId, name, lastModComment, creationTime, creator, lastModTime, lastModifier, modCount, accessControl, parentProjectId, autoChangeHistoryTracking, pubModCount1, pubModCount2, pubModTime, localeId, translationGroupId) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
              + (special_AccessControl ? env.getDbms()
                  .getBlobInitializer()
                  : "?")
              + ", ?, ?, ?, ?, ?, ?, ?)");
      // In the special case the placeholder count drops from 18 to 17, so parentProjectId binds at
      // 11 instead of 12.
      n = 1;
      {
        ServerObjectId.setParameter(stmt, n++, row.getId());
        stmt.setInt(n++, cmsType);
        stmt.setInt(n++, row.getDeploymentTypeId());
        stmt.setString(n++, row.getName());
        stmt.setString(n++, row.getLastModComment());
        env.getDbms().setDate(stmt, n++, row.getCreationTime());
        stmt.setString(n++, row.getCreator());
        env.getDbms().setDate(stmt, n++, row.getLastModTime());
        stmt.setString(n++, row.getLastModifier());
        stmt.setInt(n++, row.getModCount());
        // The skipped bind keeps the later indexes aligned with the SQL built above.
        if (!special_AccessControl) {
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
      // If this insert failed, the vgnRecord2 row from the first step is already written; undoing
      // it is left to the caller's transaction.
      if (stmt != null)
        try {
          stmt.close();
        } catch (SQLException ignore) {
        }
      stmt = null;

      // The bytes go into the vgnCMSObject2 row found by id, the snapshot copy rather than the
      // live object row.
      if (special_AccessControl) {
        Object[] params = { row.getId().toString() };
        env.getDbms().updateBlobColumn(conn, "vgnCMSObject2", "accessControl",
            "where id = ?", params, row.getAccessControl());
      }
    } finally {
      // Closes whichever statement was still open when an exception left the try block.
      if (stmt != null)
        try {
          stmt.close();
        } catch (SQLException ignore) {
        }
    }
  }
}
