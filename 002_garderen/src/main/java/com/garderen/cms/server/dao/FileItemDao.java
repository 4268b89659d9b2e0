package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.FileItemBundle;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;
import com.garderen.util.MsgObject;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

/**
 * Static data access for file items on top of FileItemBase. Every method takes its connection from
 * the given EnvironBase and closes only the statements and result sets it opens, never the
 * connection.
 */
public class FileItemDao extends FileItemBase {

  /**
   * Columns are read back by position, so their order here is binding. A change to any one of
   * modCount, pubModCount1 or pubModCount2 is enough to bring an item back into this result.
   */
  public static final String SQL_Preseed_SelectNotPublished =
    "SELECT base.id, obj.fileSourceId, obj.fileModTime, obj.fileSize, " +
    "obj.placementPath, base.typeField, base.deploymentTypeId, base.name, " +
    "base.lastModComment, base.creationTime, base.creator, base.lastModTime, " +
    "base.lastModifier, base.modCount, " +
    "base.pubModCount1, base.pubModCount2, base.lockCount, base.lockOwner, " +
    "base.lockTime, base.parentProjectId, base.autoChangeHistoryTracking, " +
    "base.accessControl FROM vgnFileItem obj, vgnCMSObject base " +
    "WHERE obj.id = base.id " +

    // Skip objects that already have a type 3 snapshot matching their current counts.
    "AND NOT EXISTS " +
    "(SELECT * FROM vgnObjectSnapshotSet ss WHERE ss.obj = base.id " +
    "AND ss.modCount = base.modCount " +
    "AND ss.pubModCount1 = base.pubModCount1 AND ss.pubModCount2 = base.pubModCount2 " +
    "AND ss.snapshotType = 3" +
    ")";

  /**
   * The id is the fifth and last placeholder, after the four file columns, so binders must set
   * parameters in exactly this order.
   */
  public static final String SQL_Preseed_InsertSnapshot =
    "INSERT INTO vgnFileItem2 " +
    "(fileSourceId, fileModTime, fileSize, placementPath, id) " +
    "VALUES (?, ?, ?, ?, ?)";


  // If lastPathChecked is "", this becomes equivalent to "from the beginning of the table".
  // Returns the number of rows found.

  public static int getFileItemsByPath(EnvironBase env, String lastPathChecked, ObjectId fsId, int maxRows, String[] resultPaths,
    ObjectId[] resultObjIds, long[] resultModTimes, long[] resultSizes)
    throws SQLException {
    // Fills the four parallel arrays from index 0, so each must hold at least maxRows entries.
    // Entries past the returned count keep whatever they held before. Because the comparison below
    // is strictly greater than, passing the last returned path as lastPathChecked continues just
    // after it.
    Connection conn = env.getConnection();
    StringBuffer buf = new StringBuffer();

    buf.append("select placementPath, id, fileModTime, fileSize ");
    buf.append("from vgnFileItem ");
    // install fails unless the column has a binary collation or the DBMS offers a binary order-by,
    // so one of the two applies to this comparison and ordering.
    buf.append("where placementPath > ? AND fileSourceId = ?  ");
    // order by the binary collation of the path if the database provides one
    String orderByColumn = env.getDbms().getOrderByBinaryCollation("placementPath");
    // With no binary order-by expression from this DBMS, rows are ordered by the column's own
    // collation, which install set to binary.
    if (orderByColumn == null) {
      orderByColumn = "placementPath";
    }
    buf.append("order by ").append(orderByColumn);

    PreparedStatement stmt = null;
    ResultSet rs = null;
    try {
      stmt = conn.prepareStatement(buf.toString());
      int n = 1;
      stmt.setString(n++, lastPathChecked);
      // The file source id is bound as its string form; a null fsId throws NullPointerException
      // here, before the query runs.
      stmt.setString(n++, fsId.toString());

      rs = stmt.executeQuery();
      int rowCount = 0;
      while (rs.next() && rowCount < maxRows) {
        n = 1;
        resultPaths[rowCount] = env.getDbms().getString(rs, n++);
        resultObjIds[rowCount] = ServerObjectId.fromResultSet(rs, n++);
        // Mod time and size are stored as text and parsed here; a null or non-numeric value throws
        // NumberFormatException.
        resultModTimes[rowCount] = Long.parseLong(env.getDbms().getString(rs, n++));
        resultSizes[rowCount] = Long.parseLong(env.getDbms().getString(rs, n++));
        ++rowCount;
      }

      return rowCount;
    } finally {
      if (rs != null) {
        try { rs.close(); } catch (SQLException ignore) {}
      }
      if (stmt != null) {
        try { stmt.close(); } catch (SQLException ignore) {}
      }
    }
  }

  /**
   * Create the base table that corresponds to this dao.
   */
  public static void install(EnvironBase env) throws SQLException {
    // The base tables must exist first, since every step below alters or indexes them.
    FileItemBase.install(env);
    Connection conn = env.getConnection();

    // make the path index binary collation aware
    if (!env.getDbms().setBinaryCollation(conn, "vgnFileItem", "placementPath")) {
      // the column collation couldn't be set; fall back to an order-by
      // collation, and fail if there is none either
      String tmp = env.getDbms().getOrderByBinaryCollation("placementPath");
      // With neither a binary column collation nor a binary order-by, path paging would not follow
      // binary order, so installation stops with a localized message.
      if (tmp == null) {
        MsgObject mo = SDaoMsg.getMsgObject("26", "vgnFileItem", "placementPath");

        throw new SQLException(mo.localize());
      }
    }

    PreparedStatement stmt = null;
    try {
      // Placement paths become unique in vgnFileItem, which is what lets findByPlacementPath read
      // only the first row.
      stmt = conn.prepareStatement("alter table vgnFileItem add unique (placementPath)");
      stmt.executeUpdate();
      // Closed and set to null before reuse so the finally block does not close the same statement
      // twice.
      if (stmt != null) {
        try { stmt.close(); } catch (SQLException ignore) {}
      }
      stmt = null;

      // Snapshot rows get only a plain index on path, not a unique one, so several snapshots may
      // share a path.
      stmt = conn.prepareStatement("create index vgnPathIndex2 on vgnFileItem2 (placementPath)");
      stmt.executeUpdate();
      if (stmt != null) {
        try { stmt.close(); } catch (SQLException ignore) {}
      }
      stmt = null;

    } finally {
      if (stmt != null) {
        try { stmt.close(); } catch (SQLException ignore) {}
      }
    }
  }

  /**
   * Find the id of the file item with the given placement path.
   *
   * @param env       The EnvironBase.
   * @param path      The placement path.
   * @return          the id, or null if there is no such file item
   * @exception       SQLException If a database error occurs.
   */
  public static ObjectId findByPlacementPath(EnvironBase env, String path) throws SQLException {
    // Null when no row matches; with the unique constraint from install, at most one row can
    // match.
    ObjectId result = null;
    Connection conn = env.getConnection();
    PreparedStatement stmt =
      conn.prepareStatement("select id " +
      "from vgnFileItem " +
      "where placementPath = ?");
    ResultSet rs = null;
    try {
      int n = 1;
      stmt.setString(n++, path);
      rs = stmt.executeQuery();
      if (!rs.next())
        return null;
      result = ServerObjectId.fromResultSet(rs, 1);
    } finally {
      if (rs != null) {
        try { rs.close(); } catch (SQLException ignore) {}
      }
      if (stmt != null) {
        try { stmt.close(); } catch (SQLException ignore) {}
      }
    }
    return result;
  }

  /**
   * Find the placement path of a snapshot row.
   *
   * @param env       the EnvironBase
   * @param snapId    the id of the snapshot row
   * @return          the placement path, or null if there is no such row
   * @exception       SQLException if a database error occurs
   */
  public static String getSnapshotPlacementPath(EnvironBase env, ObjectId snapId)
    throws SQLException {
    String result = null;

    Connection conn = env.getConnection();
    PreparedStatement stmt =
      conn.prepareStatement("select placementPath from vgnFileItem2 where id = ?");
    ResultSet rs = null;
    try {
      int n = 1;
      // Snapshot rows live in vgnFileItem2 and are looked up by their own id.
      ServerObjectId.setParameter(stmt, n++, snapId);
      rs = stmt.executeQuery();
      if (!rs.next())
        return null;

      result = env.getDbms().getString(rs, 1);
    } finally {
      if (rs != null) {
        try { rs.close(); } catch (SQLException ignore) {}
      }
      if (stmt != null) {
        try { stmt.close(); } catch (SQLException ignore) {}
      }
    }
    return result;
  }

  /**
   * Find the file source id of a snapshot row.
   *
   * @param env EnvironBase
   * @param snapId the id of the snapshot row
   * @throws SQLException if a database error occurs
   * @return the file source id, or null if there is no such row
   */
  public static ObjectId getSnapshotFileSourceId(EnvironBase env, ObjectId snapId)
    throws SQLException {

    Connection conn = env.getConnection();

    PreparedStatement stmt =
      conn.prepareStatement("select fileSourceId from vgnFileItem2 where id = ?");
    ResultSet rs = null;
    try {
      ServerObjectId.setParameter(stmt, 1, snapId);
      rs = stmt.executeQuery();
      if (!rs.next()) {
        return null;
      }
      ObjectId id = ServerObjectId.fromResultSet(rs, 1);

      return id;

    } finally {
      if (rs != null) {
        try { rs.close(); } catch (SQLException ignore) {}
      }
      if (stmt != null) {
        try { stmt.close(); } catch (SQLException ignore) {}
      }
    }
  }

  /**
   * Retrieve the values of a row from the database into a bundle.
   */
  public static boolean findByPrimaryKeyForAppsvcs(EnvironBase env, FileItemBundle bundle,
    ObjectId argId) throws CMSException, SQLException {
    // Loads into a row first and returns false, leaving the bundle untouched, when no item has
    // this id.
    FileItemRow row = new FileItemRow();
    if (!findByPrimaryKeyForAppsvcs(env, row, argId))
      return false;

    bundle.setFileSourceId(row.getFileSourceId());
    String strTime = row.getFileModTime();
    // A null or empty mod time becomes 0, so the bundle gets new Date(0); non-empty non-numeric
    // text still throws NumberFormatException.
    long longTime = (strTime == null) || (strTime.length() == 0) ? 0L : Long.parseLong(strTime);

    bundle.setFileModTime(new Date(longTime));

    String strSize = row.getFileSize();
    // A null or empty size becomes 0 by the same rule.
    long longSize = (strSize == null) || (strSize.length() == 0) ? 0L : Long.parseLong(strSize);

    bundle.setFileSize(longSize);
    bundle.setPlacementPath(row.getPlacementPath());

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
    bundle.setLockCount(row.getLockCount());
    bundle.setLockOwner(row.getLockOwner());
    bundle.setLockTime(row.getLockTime());
    bundle.setAcl( CMSObjectDao.getACLFromBytes(row.getAccessControl()) );
    bundle.setParentProjectId(row.getParentProjectId());
    bundle.setAutoChangeHistoryTracking(row.getAutoChangeHistoryTracking());

    // Joins parent path and name with one slash, e.g. "/site/docs" and "a.txt" give
    // "/site/docs/a.txt". With no parent project path the project path is left unset.
    String parentPath = row.getParentProjectPath();
    if (parentPath != null)
      bundle.setProjectPath(parentPath + "/" + row.getName());

    return true;
  }

  /**
   * Retrieve the values of a row from the database.
   * Uses an outer join to also fetch the parent project path.
   */
  public static boolean findByPrimaryKeyForAppsvcs(EnvironBase env, FileItemRow row,
    ObjectId argId) throws SQLException {
    Connection conn = env.getConnection();
    // The outer join keeps items whose parent project row is absent; the last column, x2.path,
    // then reads as null.
    PreparedStatement stmt =
      conn.prepareStatement("select x0.fileSourceId, x0.fileModTime, x0.fileSize, " +
      "x0.placementPath, x1.id, x1.name, x1.lastModComment, x1.creationTime, x1.creator, " +
      "x1.lastModTime, x1.lastModifier, x1.modCount, x1.pubModCount1, x1.pubModCount2, " +
      "x1.lockCount, x1.lockOwner, x1.lockTime, x1.accessControl, x1.parentProjectId, " +
      "x1.autoChangeHistoryTracking, x2.path " +
      "from vgnFileItem x0, " +
      env.getDbms().getOuterJoinFrom("vgnProject",
      "vgnCMSObject", "id", "parentProjectId",
      2, 1) + "  " +
      "where x1.id = ? " + " AND x0.id = x1.id AND " +
      env.getDbms().getOuterJoinWhere(2, 1, "id", "parentProjectId") + " ");

    ResultSet rs = null;
    try {
      int n = 1;
      ServerObjectId.setParameter(stmt, n++, argId);
      rs = stmt.executeQuery();
      if (!rs.next())
        return false;
      // Reads go strictly by position: 21 columns, in the select's order, ending with the parent
      // project path.
      n = 1;
      row.setFileSourceId(ServerObjectId.fromResultSet(rs, n++));
      row.setFileModTime(env.getDbms().getString(rs, n++));
      row.setFileSize(env.getDbms().getString(rs, n++));
      row.setPlacementPath(env.getDbms().getString(rs, n++));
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
      row.setLockCount(rs.getInt(n++));
      row.setLockOwner(env.getDbms().getString(rs, n++));
      row.setLockTime(env.getDbms().getDate(rs, n++));
      row.setAccessControl(env.getDbms().getBlobParameter(rs, n++));
      row.setParentProjectId(ServerObjectId.fromResultSet(rs, n++));
      row.setAutoChangeHistoryTracking(rs.getBoolean(n++));
      row.setParentProjectPath(env.getDbms().getString(rs, n++));

      // Marks the freshly loaded row as unmodified; the parent project path has no flag and is not
      // affected.
      row.clean();
      return true;
    } finally {
      if (rs != null) {
        try { rs.close(); } catch (SQLException ignore) {}
      }
      if (stmt != null) {
        try { stmt.close(); } catch (SQLException ignore) {}
      }
    }
  }
}
