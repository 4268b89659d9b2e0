/*
 * Static data-access helpers for a table that pairs an object id with a snapshot id and stores a
 * creation date, type, comment, counters, creator and record source for each pair. install creates
 * the table, a unique constraint on (obj, snapshot) and two indexes, with column types supplied by
 * the environment's DBMS helper; uninstall drops the table. The ByPrimaryKey methods match rows on
 * the (obj, snapshot) pair. The read methods copy the ten selected columns into an
 * ObjectSnapshotSetRow by position and then call clean(). Each method that runs SQL gets its
 * connection from env and closes only its own statement and result set, leaving the connection and
 * its transaction to the caller.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ObjectSnapshotSetBase
{
  /**
   * The SQL text below repeats these names as literals instead of using the constants, so renaming
   * a table or column means editing both places.
   */
  public static final String TABLE_NAME = "vgnObjectSnapshotSet";
  public static final String COL_OBJ = "obj";
  public static final String COL_SNAPSHOT = "snapshot";
  public static final String COL_CREATIONDATE = "creationDate";
  public static final String COL_SNAPSHOTTYPE = "snapshotType";
  public static final String COL_SNAPSHOTCOMMENT = "snapshotComment";
  public static final String COL_MODCOUNT = "modCount";
  public static final String COL_CREATORID = "creatorId";
  public static final String COL_PUBMODCOUNT1 = "pubModCount1";
  public static final String COL_PUBMODCOUNT2 = "pubModCount2";
  public static final String COL_RECORDSOURCEID = "recordSourceId";

  /**
   * Runs its DDL steps in a fixed order: create the table, add the unique pair, add two indexes,
   * then an optional DBMS-specific statement. Each statement is closed and set to null before the
   * next is prepared, so the finally block only closes one that failed partway. An SQLException
   * from any step is rethrown as is, and the steps already run are not undone here.
   */
  public static void install(EnvironBase env)
    throws SQLException
  {
    PreparedStatement stmt = null;
    try
    {
      Connection conn = env.getConnection();

      // obj, snapshot and recordSourceId are 40-character fixed columns. Only snapshotComment and
      // recordSourceId use the DBMS's nullable marker, so every other column must be given a value
      // on insert.
      stmt = conn.prepareStatement("create table vgnObjectSnapshotSet (obj " + env.getDbms().getCharType(40) + " " + "not null" + ", " + "snapshot " + env.getDbms().getCharType(40) + " " + "not null" + ", " + "creationDate " + env.getDbms().getDateType() + " " + "not null" + ", " + "snapshotType " + env.getDbms().getIntType() + " " + "not null" + ", " + "snapshotComment " + env.getDbms().getStringType(255) + " " + env.getDbms().nullable() + ", " + "modCount " + env.getDbms().getIntType() + " " + "not null" + ", " + "creatorId " + env.getDbms().getStringType(80) + " " + "not null" + ", " + "pubModCount1 " + env.getDbms().getIntType() + " " + "not null" + ", " + "pubModCount2 " + env.getDbms().getIntType() + " " + "not null" + ", " + "recordSourceId " + env.getDbms().getCharType(40) + " " + env.getDbms().nullable() + ")");

      stmt.executeUpdate();
      if (stmt != null) { try { stmt.close();
        } catch (SQLException ignore) {  }
      }
      stmt = null;

      // This pair is the key that the update, remove, exists and find methods use, so inserting
      // the same obj and snapshot a second time fails at the database.
      stmt = conn.prepareStatement("alter table vgnObjectSnapshotSet add unique (obj, snapshot)");
      stmt.executeUpdate();
      if (stmt != null) { try { stmt.close();
        } catch (SQLException ignore) { }
      }
      stmt = null;

      // findBySnapshot, getObjectForSnapshot and removeSnapshot filter on snapshot alone, which
      // the unique pair (obj first) does not lead with.
      String[] columns = { "snapshot" };
      String indexSQL = env.getDbms().getIndexSQL("vgnSnapSetSnapIdx", "vgnObjectSnapshotSet", columns, false, false);

      stmt = conn.prepareStatement(indexSQL);
      stmt.executeUpdate();
      if (stmt != null) { try { stmt.close();
        } catch (SQLException ignore) { }
      }
      stmt = null;

      // obj is the leading column, so lookups by obj alone can also use this index, as can lookups
      // that add the two publish counters.
      String[] columns1 = { "obj", "pubModCount1", "pubModCount2" };
      String indexSQL1 = env.getDbms().getIndexSQL("vgnSetPubModIdx", "vgnObjectSnapshotSet", columns1, false, false);

      stmt = conn.prepareStatement(indexSQL1);
      stmt.executeUpdate();
      if (stmt != null) { try { stmt.close();
        } catch (SQLException ignore) { }
      }
      stmt = null;

      // An empty result means this DBMS needs no extra statement, and nothing is run.
      String volstr = env.getDbms().getVolatile("vgnObjectSnapshotSet");
      if (volstr.length() > 0) {
        stmt = conn.prepareStatement(volstr);
        stmt.executeUpdate();
        if (stmt != null) { try { stmt.close();
          } catch (SQLException ignore) {   }
        }
        stmt = null;
      }
    }
    catch (SQLException ex) {
      throw ex;
    }
    finally {
      if (stmt != null) { try { stmt.close();
        } catch (SQLException ignore) { }
      }
    }
  }

  /**
   * Unlike install, failures are printed and not thrown, so a caller cannot tell whether the table
   * was dropped, for example when it did not exist.
   */
  public static void uninstall(EnvironBase env) {
    PreparedStatement stmt = null;
    try {
      Connection conn = env.getConnection();

      stmt = conn.prepareStatement("drop table vgnObjectSnapshotSet");
      stmt.executeUpdate();
    }
    catch (SQLException ex) {
      ex.printStackTrace();
    }
    finally {
      if (stmt != null) { try { stmt.close();
        } catch (SQLException ignore) {   }
      }
    }
  }

  /**
   * Both overloads ignore their argument and return the same fixed name. All row operations build
   * their SQL through the env overload.
   */
  public static String getTableName(boolean isSnapshot) {
    return "vgnObjectSnapshotSet";
  }

  public static String getTableName(EnvironBase env)
    throws SQLException
  {
    return "vgnObjectSnapshotSet";
  }

  /**
   * Binds all ten columns in the same order as the column list, with n tracking the parameter
   * position. For example, creatorId is bound at 7 and recordSourceId at 10. A duplicate (obj,
   * snapshot) pair makes executeUpdate throw.
   */
  public static void insert(EnvironBase env, ObjectSnapshotSetRow row)
    throws SQLException {
    Connection conn = env.getConnection();

    PreparedStatement stmt = null;
    try {
      stmt = conn.prepareStatement("insert into " + getTableName(env) + " " + "(obj, snapshot, creationDate, snapshotType, snapshotComment, modCount, creatorId, pubModCount1, pubModCount2, recordSourceId) " + "values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");

      int n = 1;
      ServerObjectId.setParameter(stmt, n++, row.getObject());
      ServerObjectId.setParameter(stmt, n++, row.getSnapshot());
      env.getDbms().setDate(stmt, n++, row.getCreationDate());
      stmt.setInt(n++, row.getSnapshotType());
      stmt.setString(n++, row.getSnapshotComment());
      stmt.setInt(n++, row.getModCount());
      stmt.setString(n++, row.getCreatorId());
      stmt.setInt(n++, row.getPubModCount1());
      stmt.setInt(n++, row.getPubModCount2());
      ServerObjectId.setParameter(stmt, n++, row.getRecordSourceId());

      stmt.executeUpdate();
    }
    finally {
      if (stmt != null) { try { stmt.close();
        } catch (SQLException ignore) {   }
      }
    }
  }

  /**
   * Returns at once when the row reports no changes. Otherwise it makes two passes over the same
   * mod flags: the first builds the SET list and the second binds values, so both passes must test
   * the flags in the same order or values land in the wrong columns. Example: with only
   * snapshotType and modCount changed, the SQL is "update vgnObjectSnapshotSet set snapshotType =
   * ?,modCount = ? where obj = ? AND snapshot = ?", and obj binds at 3 and snapshot at 4.
   */
  public static void updateByPrimaryKey(EnvironBase env, ObjectSnapshotSetRow row)
    throws SQLException
  {
    if (!row.modified()) {
      return;
    }
    Connection conn = env.getConnection();
    StringBuffer buf = new StringBuffer();
    // sep is empty before the first assignment and a comma afterwards, so the list never starts
    // with a comma.
    String sep = "";

    buf.append("update " + getTableName(env) + " set ");

    if (row.modCreationDate()) {
      buf.append(sep + "creationDate" + " = ?");
      sep = ",";
    }
    if (row.modSnapshotType()) {
      buf.append(sep + "snapshotType" + " = ?");
      sep = ",";
    }
    if (row.modSnapshotComment()) {
      buf.append(sep + "snapshotComment" + " = ?");
      sep = ",";
    }
    if (row.modModCount()) {
      buf.append(sep + "modCount" + " = ?");
      sep = ",";
    }
    if (row.modCreatorId()) {
      buf.append(sep + "creatorId" + " = ?");
      sep = ",";
    }
    if (row.modPubModCount1()) {
      buf.append(sep + "pubModCount1" + " = ?");
      sep = ",";
    }
    if (row.modPubModCount2()) {
      buf.append(sep + "pubModCount2" + " = ?");
      sep = ",";
    }
    if (row.modRecordSourceId()) {
      buf.append(sep + "recordSourceId" + " = ?");
      sep = ",";
    }

    // obj and snapshot never appear in the SET list; they only pick the row, so changing them on a
    // row object does not move the stored record.
    buf.append(" where obj = ? AND snapshot = ?");

    PreparedStatement stmt = null;
    try {
      stmt = conn.prepareStatement(buf.toString());
      int n = 1;

      if (row.modCreationDate()) {
        env.getDbms().setDate(stmt, n++, row.getCreationDate());
      }
      if (row.modSnapshotType()) {
        stmt.setInt(n++, row.getSnapshotType());
      }
      if (row.modSnapshotComment()) {
        stmt.setString(n++, row.getSnapshotComment());
      }
      if (row.modModCount()) {
        stmt.setInt(n++, row.getModCount());
      }
      if (row.modCreatorId()) {
        stmt.setString(n++, row.getCreatorId());
      }
      if (row.modPubModCount1()) {
        stmt.setInt(n++, row.getPubModCount1());
      }
      if (row.modPubModCount2()) {
        stmt.setInt(n++, row.getPubModCount2());
      }
      if (row.modRecordSourceId()) {
        ServerObjectId.setParameter(stmt, n++, row.getRecordSourceId());
      }

      // The key parameters always come after every SET value, so n here equals one plus the number
      // of changed columns.
      ServerObjectId.setParameter(stmt, n++, row.getObject());
      ServerObjectId.setParameter(stmt, n++, row.getSnapshot());

      stmt.executeUpdate();
    }
    finally {
      if (stmt != null) { try { stmt.close();
        } catch (SQLException ignore) {   }
      }
    }
  }

  /**
   * Deletes at most the one row for the pair. A pair that does not exist affects no rows and
   * raises no error.
   */
  public static void removeByPrimaryKey(EnvironBase env, ObjectId argObject, ObjectId argSnapshot)
    throws SQLException {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    try {
      stmt = conn.prepareStatement("delete from " + getTableName(env) + " " + "where obj = ? AND snapshot = ?");

      int n = 1;
      ServerObjectId.setParameter(stmt, n++, argObject);
      ServerObjectId.setParameter(stmt, n++, argSnapshot);

      stmt.executeUpdate();
    }
    finally {
      if (stmt != null) { try { stmt.close();
        } catch (SQLException ignore) {   }
      }
    }
  }

  /**
   * Because of the unique pair, count(*) is 0 or 1, and any non-zero count gives true. The
   * statement is prepared before the try, so if preparing throws there is nothing left open.
   */
  public static boolean existsByPrimaryKey(EnvironBase env, ObjectId argObject, ObjectId argSnapshot)
    throws SQLException
  {
    boolean result = false;
    Connection conn = env.getConnection();
    PreparedStatement stmt = conn.prepareStatement("select count(*) from " + getTableName(env) + " " + "where obj = ? AND snapshot = ?");

    ResultSet rs = null;
    try {
      int n = 1;
      ServerObjectId.setParameter(stmt, n++, argObject);
      ServerObjectId.setParameter(stmt, n++, argSnapshot);

      rs = stmt.executeQuery();
      if (!rs.next()) {
        return false;
      }
      result = rs.getInt(1) != 0;
    } finally {
      if (rs != null) { try { rs.close();
        } catch (SQLException ignore) {  }
      }
      if (stmt != null) { try { stmt.close();
        } catch (SQLException ignore) {   }
      }
    }
    return result;
  }

  /**
   * On no match it returns false and leaves the row untouched. On a match it fills all ten fields
   * by select position and calls clean(), so the row then reads as unmodified and a later
   * updateByPrimaryKey writes only changes made after this load.
   */
  public static boolean findByPrimaryKey(EnvironBase env, ObjectSnapshotSetRow row, ObjectId argObject, ObjectId argSnapshot)
    throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = conn.prepareStatement("select obj, snapshot, creationDate, snapshotType, snapshotComment, modCount, creatorId, pubModCount1, pubModCount2, recordSourceId from " + getTableName(env) + " " + "where obj = ? AND snapshot = ?");

    ResultSet rs = null;
    try {
      int n = 1;
      ServerObjectId.setParameter(stmt, n++, argObject);
      ServerObjectId.setParameter(stmt, n++, argSnapshot);

      rs = stmt.executeQuery();
      if (!rs.next()) {
        return false;
      }
      n = 1;
      row.setObject(ServerObjectId.fromResultSet(rs, n++));
      row.setSnapshot(ServerObjectId.fromResultSet(rs, n++));
      row.setCreationDate(env.getDbms().getDate(rs, n++));
      row.setSnapshotType(rs.getInt(n++));
      row.setSnapshotComment(env.getDbms().getString(rs, n++));
      row.setModCount(rs.getInt(n++));
      row.setCreatorId(env.getDbms().getString(rs, n++));
      row.setPubModCount1(rs.getInt(n++));
      row.setPubModCount2(rs.getInt(n++));
      row.setRecordSourceId(ServerObjectId.fromResultSet(rs, n++));
      row.clean();

      return true;
    } finally {
      if (rs != null) { try { rs.close();
        } catch (SQLException ignore) {  }
      }
      if (stmt != null) { try { stmt.close();
        } catch (SQLException ignore) { }
      }
    }
  }

  /**
   * Both lock strings start empty, so with auto-commit on the query is the same as
   * findByPrimaryKey. Otherwise the DBMS helper supplies one clause placed after the table name
   * and one placed after the where clause. Any row lock this takes belongs to the caller's open
   * transaction.
   */
  public static boolean findByPrimaryKeyWithLock(EnvironBase env, ObjectSnapshotSetRow row, ObjectId argObject, ObjectId argSnapshot)
    throws SQLException
  {
    Connection conn = env.getConnection();

    String withRowLockSql = new String();
    String forRowLockSql = new String();
    if (!conn.getAutoCommit()) {
      withRowLockSql = env.getDbms().getWithRowLock();
      forRowLockSql = env.getDbms().getForRowLock();
    }
    PreparedStatement stmt = conn.prepareStatement("select obj, snapshot, creationDate, snapshotType, snapshotComment, modCount, creatorId, pubModCount1, pubModCount2, recordSourceId from " + getTableName(env) + " " + withRowLockSql +
      " " + "where obj = ? AND snapshot = ?" + " " + forRowLockSql);

    ResultSet rs = null;
    try {
      int n = 1;
      ServerObjectId.setParameter(stmt, n++, argObject);
      ServerObjectId.setParameter(stmt, n++, argSnapshot);

      rs = stmt.executeQuery();
      if (!rs.next()) {
        return false;
      }
      n = 1;
      row.setObject(ServerObjectId.fromResultSet(rs, n++));
      row.setSnapshot(ServerObjectId.fromResultSet(rs, n++));
      row.setCreationDate(env.getDbms().getDate(rs, n++));
      row.setSnapshotType(rs.getInt(n++));
      row.setSnapshotComment(env.getDbms().getString(rs, n++));
      row.setModCount(rs.getInt(n++));
      row.setCreatorId(env.getDbms().getString(rs, n++));
      row.setPubModCount1(rs.getInt(n++));
      row.setPubModCount2(rs.getInt(n++));
      row.setRecordSourceId(ServerObjectId.fromResultSet(rs, n++));
      row.clean();

      return true;
    } finally {
      if (rs != null) { try { rs.close();
        } catch (SQLException ignore) {  }
      }
      if (stmt != null) { try { stmt.close();
        } catch (SQLException ignore) { }
      }
    }
  }

  /**
   * Reads the current row of a result set the caller has already positioned, and does not call
   * next(). The columns must come in the same order as the select lists in this class, obj first
   * and recordSourceId tenth.
   */
  public static void extractRow(EnvironBase env, ObjectSnapshotSetRow row, ResultSet rs)
    throws SQLException {
    int n = 1;
    row.setObject(ServerObjectId.fromResultSet(rs, n++));
    row.setSnapshot(ServerObjectId.fromResultSet(rs, n++));
    row.setCreationDate(env.getDbms().getDate(rs, n++));
    row.setSnapshotType(rs.getInt(n++));
    row.setSnapshotComment(env.getDbms().getString(rs, n++));
    row.setModCount(rs.getInt(n++));
    row.setCreatorId(env.getDbms().getString(rs, n++));
    row.setPubModCount1(rs.getInt(n++));
    row.setPubModCount2(rs.getInt(n++));
    row.setRecordSourceId(ServerObjectId.fromResultSet(rs, n++));
    row.clean();
  }

  /**
   * snapshot is not unique on its own, only together with obj. If several rows share it, only the
   * first row the database returns is loaded, and the query sets no order.
   */
  public static boolean findBySnapshot(EnvironBase env, ObjectSnapshotSetRow row, ObjectId argSnapshot)
    throws SQLException {
    Connection conn = env.getConnection();
    PreparedStatement stmt = conn.prepareStatement("select obj, snapshot, creationDate, snapshotType, snapshotComment, modCount, creatorId, pubModCount1, pubModCount2, recordSourceId from " + getTableName(env) + " " + "where snapshot = ?");

    ResultSet rs = null;
    try {
      int n = 1;
      ServerObjectId.setParameter(stmt, n++, argSnapshot);

      rs = stmt.executeQuery();
      if (!rs.next()) {
        return false;
      }
      n = 1;
      row.setObject(ServerObjectId.fromResultSet(rs, n++));
      row.setSnapshot(ServerObjectId.fromResultSet(rs, n++));
      row.setCreationDate(env.getDbms().getDate(rs, n++));
      row.setSnapshotType(rs.getInt(n++));
      row.setSnapshotComment(env.getDbms().getString(rs, n++));
      row.setModCount(rs.getInt(n++));
      row.setCreatorId(env.getDbms().getString(rs, n++));
      row.setPubModCount1(rs.getInt(n++));
      row.setPubModCount2(rs.getInt(n++));
      row.setRecordSourceId(ServerObjectId.fromResultSet(rs, n++));
      row.clean();

      return true;
    } finally {
      if (rs != null) { try { rs.close();
        } catch (SQLException ignore) {  }
      }
      if (stmt != null) { try { stmt.close();
        } catch (SQLException ignore) { }
      }
    }
  }

  /**
   * When no row matches, it returns a freshly constructed ObjectId rather than null. When several
   * objects share the snapshot, only the first row's obj is returned.
   */
  public static ObjectId getObjectForSnapshot(EnvironBase env, ObjectId argSnapshot)
    throws SQLException {
    ObjectId result = new ObjectId();

    Connection conn = env.getConnection();
    PreparedStatement stmt = conn.prepareStatement("select obj from " + getTableName(env) + " " + "where snapshot = ?");

    ResultSet rs = null;
    try {
      int n = 1;
      ServerObjectId.setParameter(stmt, n++, argSnapshot);

      rs = stmt.executeQuery();
      if (!rs.next()) {
        return result;
      }
      result = ServerObjectId.fromResultSet(rs, 1);
    }
    finally {
      if (rs != null) { try { rs.close();
        } catch (SQLException ignore) {  }
      }
      if (stmt != null) { try { stmt.close();
        } catch (SQLException ignore) {  }
      }
    }
    return result;
  }

  /**
   * Returns an empty array, not null, when the object has no rows. The query gives no order, so
   * callers should not rely on the order of the ids.
   */
  public static ObjectId[] getSnapshotIdsForObject(EnvironBase env, ObjectId argObject)
    throws SQLException {
    Connection conn = env.getConnection();
    PreparedStatement stmt = conn.prepareStatement("select snapshot from " + getTableName(env) + " " + "where obj = ?");

    ResultSet rs = null;
    try {
      int n = 1;
      ServerObjectId.setParameter(stmt, n++, argObject);

      rs = stmt.executeQuery();
      List result = new ArrayList();
      while (rs.next()) {
        ObjectId x = ServerObjectId.fromResultSet(rs, 1);
        result.add(x);
      }
      ObjectId[] array = new ObjectId[result.size()];
      return (ObjectId[])result.toArray(array);
    }
    finally
    {
      if (rs != null) { try { rs.close();
        } catch (SQLException ignore) {   }
      }
      if (stmt != null) { try { stmt.close();
        } catch (SQLException ignore) {   }
      }
    }
  }

  /**
   * Rows come back ordered by creationDate ascending. Each row is a new object that is cleaned
   * before it is added, so none of them carries change flags from loading.
   */
  public static ObjectSnapshotSetRow[] getSnapshotsForObject(EnvironBase env, ObjectId argObject)
    throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = conn.prepareStatement("select obj, snapshot, creationDate, snapshotType, snapshotComment, modCount, creatorId, pubModCount1, pubModCount2, recordSourceId from " + getTableName(env) + " " + "where obj = ?" + " " + "order by creationDate");

    ResultSet rs = null;
    try {
      int n = 1;
      ServerObjectId.setParameter(stmt, n++, argObject);

      rs = stmt.executeQuery();
      List result = new ArrayList();
      while (rs.next()) {
        ObjectSnapshotSetRow row = new ObjectSnapshotSetRow();
        // n is reused for column positions and has to restart at 1 for every result row.
        n = 1;
        row.setObject(ServerObjectId.fromResultSet(rs, n++));
        row.setSnapshot(ServerObjectId.fromResultSet(rs, n++));
        row.setCreationDate(env.getDbms().getDate(rs, n++));
        row.setSnapshotType(rs.getInt(n++));
        row.setSnapshotComment(env.getDbms().getString(rs, n++));
        row.setModCount(rs.getInt(n++));
        row.setCreatorId(env.getDbms().getString(rs, n++));
        row.setPubModCount1(rs.getInt(n++));
        row.setPubModCount2(rs.getInt(n++));
        row.setRecordSourceId(ServerObjectId.fromResultSet(rs, n++));
        row.clean();
        result.add(row);
      }
      ObjectSnapshotSetRow[] array = new ObjectSnapshotSetRow[result.size()];
      return (ObjectSnapshotSetRow[])result.toArray(array);
    }
    finally
    {
      if (rs != null) { try { rs.close();
        } catch (SQLException ignore) {  }
      }
      if (stmt != null) { try { stmt.close();
        } catch (SQLException ignore) {   }
      }
    }
  }

  /**
   * Deletes every snapshot row for the object. An object with no rows is not an error.
   */
  public static void removeObjectSnapshots(EnvironBase env, ObjectId argObject)
    throws SQLException {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    try
    {
      stmt = conn.prepareStatement("delete from " + getTableName(env) + " " + "where obj = ?");

      int n = 1;
      ServerObjectId.setParameter(stmt, n++, argObject);

      stmt.executeUpdate();
    }
    finally {
      if (stmt != null) { try { stmt.close();
        } catch (SQLException ignore) { }
      }
    }
  }

  /**
   * Deletes the rows with this snapshot id for every object that has one, not just a single (obj,
   * snapshot) pair.
   */
  public static void removeSnapshot(EnvironBase env, ObjectId argSnapshot)
    throws SQLException {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    try
    {
      stmt = conn.prepareStatement("delete from " + getTableName(env) + " " + "where snapshot = ?");

      int n = 1;
      ServerObjectId.setParameter(stmt, n++, argSnapshot);

      stmt.executeUpdate();
    }
    finally {
      if (stmt != null) { try { stmt.close();
        } catch (SQLException ignore) {  }
      }
    }
  }
}
