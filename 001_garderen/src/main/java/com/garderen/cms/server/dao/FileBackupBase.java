package com.garderen.cms.server.dao;

import com.garderen.cms.server.backup.FileBackupType;
import com.garderen.dbms.EnvironBase;

import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

/**
 * This class is for internal use of the server code and should not be called from client applications.
 * This class provides the name of the table and columns of the database table and other
 * public constants that are used by FileBackupDao.
 * 
 */
public class FileBackupBase
{
 /**
 * This variable is the name of the table.
 * The value of this variable is "vgnFileBackup".
 */
  public static final String TABLE_NAME = "vgnFileBackup";

 /**
 * This variable is the name of the database column with Unique ID, could be path or ID.
 * The value of this variable is "id".
 */
  public static final String COL_ID = "id";

 /**
 * This variable is the name of the database column with Populated by the BackupAgent, contains
 * either Path, ID, or Snapshot.
 * The value of this variable is "type".
 */
  public static final String COL_TYPE = "type";

 /**
 * This variable is the name of the database column with Stores the modification time of the file prior to
 * the backup as a long. Not always used.
 * The value of this variable is "fileModTime".
 */
  public static final String COL_FILEMODTIME = "fileModTime";

 /**
 * This variable is the name of the database column with Stores the modification date of the file prior to
 * the backup as a date. Not always used.
 * The value of this variable is "fileModDate".
 */
  public static final String COL_FILEMODDATE = "fileModDate";

 /**
 * This variable is the name of the database column with Stores the backup time as a long.
 * The value of this variable is "backupTime".
 */
  public static final String COL_BACKUPTIME = "backupTime";

 /**
 * This variable is the name of the database column with Stores the backup time as a date.
 * The value of this variable is "backupDate".
 */
  public static final String COL_BACKUPDATE = "backupDate";

 /**
 * This variable is the name of the database column with Used to store the backup files contents.
 * The value of this variable is "contents".
 */
  public static final String COL_CONTENTS = "contents";

 /**
 * This variable is the name of the database column with Stores the time as a long when this record was last verified
 * for user data.
 * The value of this variable is "verifyTime".
 */
  public static final String COL_VERIFYTIME = "verifyTime";

 /**
 * This variable is the name of the database column with Stores the date when this record was last verified for user
 * data.
 * The value of this variable is "verifyDate".
 */
  public static final String COL_VERIFYDATE = "verifyDate";

 /**
 * Creates the table.
 * @param env the Environ object
 * @exception SQLException if the table cannot be created
 */
  public static void install(EnvironBase env) throws SQLException
  {
    // Creates the table, then a unique constraint on (id, type), then an optional volatile
    // statement. That pair is the key every *ByPrimaryKey method matches on. Id holds up to 255
    // characters and type up to 80. All time, date and contents columns are nullable.
    PreparedStatement stmt = null;

    try {
      Connection conn = env.getConnection();
      // create table
      stmt = conn.prepareStatement("create table " + TABLE_NAME + " (" + COL_ID + " " + env.getDbms().getStringType(255) + " " + "not null" + ", " + COL_TYPE + " " + env.getDbms().getStringType(80) + " " + "not null" + ", " + COL_FILEMODTIME + " " + env.getDbms().getBigIntType() + " " + env.getDbms().nullable() + ", " + COL_FILEMODDATE + " " + env.getDbms().getDateType() + " " + env.getDbms().nullable() + ", " + COL_BACKUPTIME + " " + env.getDbms().getBigIntType() + " " + env.getDbms().nullable() + ", " + COL_BACKUPDATE + " " + env.getDbms().getDateType() + " " + env.getDbms().nullable() + ", " + COL_CONTENTS + " " + env.getDbms().getBlobType() + " " + env.getDbms().nullable() + ", " + COL_VERIFYTIME + " " + env.getDbms().getBigIntType() + " " + env.getDbms().nullable() + ", " + COL_VERIFYDATE + " " + env.getDbms().getDateType() + " " + env.getDbms().nullable() + ")");
      stmt.executeUpdate();
      if (stmt != null)
      {
       try { stmt.close(); } catch (SQLException ignore) {}
      }
      // Nulled after closing so the finally block does not close it again.
      stmt = null;
      // create unique constraint
      stmt = conn.prepareStatement("alter table " + TABLE_NAME + " add unique (" + COL_ID + ", " + COL_TYPE + ")");
      stmt.executeUpdate();
      if (stmt != null)
      {
       try { stmt.close(); } catch (SQLException ignore) {}
      }
      stmt = null;

      // No extra statement is run when the DBMS returns a zero-length string for this table.
      String volstr = env.getDbms().getVolatile(TABLE_NAME);
      if (volstr.length() > 0)
      {
     		stmt = conn.prepareStatement(volstr);
     		stmt.executeUpdate();
        if (stmt != null)
        {
         try { stmt.close(); } catch (SQLException ignore) {}
        }
        stmt = null;
      }
    } catch (SQLException ex) {
      throw ex;
    } finally {
      if (stmt != null)
      {
        try { stmt.close(); } catch (SQLException ignore) {}
      }
    }
  }

 /**
 * Removes the table.
 * @param env the environment object
 */
  public static void uninstall(EnvironBase env)
  {
    // Errors are printed, not thrown.
    PreparedStatement stmt = null;

    try {
      Connection conn = env.getConnection();
      stmt = conn.prepareStatement("drop table " + TABLE_NAME);
      stmt.executeUpdate();
    } catch (SQLException ex) {
      ex.printStackTrace();
    } finally {
      if (stmt != null) {
        try { stmt.close(); } catch (SQLException ignore) {};
      }
    }
  }

	/**
	* Returns the table name.
	*
	* @param  isSnapshot A <code>boolean</code> indicating whether the table is a snapshot; the name is the same either way.
	* @return A <code>String</code> representing the table name.
	*/
	public static String getTableName(boolean isSnapshot){
		return TABLE_NAME;
	}


	/***
	* Returns the table name.
	*
	* @param  env A <code>EnvironBase</code> object representing the EPT environment.
	* @return A <code>String</code> representing the table name.
	*/
	public static String getTableName(EnvironBase env) throws SQLException
	{
		return TABLE_NAME;
	}

 /**
 * Inserts a row into the table.
 * @param env the Environ object
 * @param row the row to insert
 * @exception SQLException if the row cannot be inserted
 */
  public static void insert(EnvironBase env, FileBackupRow row)
      throws SQLException
  {
    // The contents stream is bound without a length and read while the statement executes. The
    // finally block closes it whether or not the insert succeeded, so the row's stream cannot be
    // read again afterwards.
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;

     try {
      stmt = conn.prepareStatement("insert into " + getTableName(env) + " " + "(" + COL_ID + ", " + COL_TYPE + ", " + COL_FILEMODTIME + ", " + COL_FILEMODDATE + ", " + COL_BACKUPTIME + ", " + COL_BACKUPDATE + ", " + COL_CONTENTS + ", " + COL_VERIFYTIME + ", " + COL_VERIFYDATE + ") " + "values (?, ?, ?, ?, ?, ?, ?, ?, ?)");
      int n = 1;

      stmt.setString(n++, row.getId());
      // A null type is bound as a typed SQL NULL instead of calling toString on it.
      if (row.getType() != null)
        stmt.setString(n++, row.getType().toString());
      else
        stmt.setNull(n++, Types.VARCHAR);

      stmt.setLong(n++, row.getFileModTime());
      env.getDbms().setDate(stmt, n++, row.getFileModDate());
      stmt.setLong(n++, row.getBackupTime());
      env.getDbms().setDate(stmt, n++, row.getBackupDate());
      stmt.setBinaryStream(n++, row.getContents());
      stmt.setLong(n++, row.getVerifyTime());
      env.getDbms().setDate(stmt, n++, row.getVerifyDate());
      stmt.executeUpdate();

    } finally {
      if (stmt != null) {
        try { stmt.close(); } catch (SQLException ignore) {};
      }
      if (row.getContents() != null) {
        try { row.getContents().close(); } catch (IOException ignore) {};
      }
    }
  }

 /**
 * Updates modified columns of the row in the table.
 * The row is assumed to already exist in the table.
 * @param env the Environ object
 * @param row the modified row
 * @exception SQLException if the row cannot be updated
 */
  public static void updateByPrimaryKey(EnvironBase env, FileBackupRow row)
      throws SQLException
  {
    // don't update if not modified
    if (!row.modified())
      return;
    // Only modified columns are written. Id and type are never in the SET list; they serve as the
    // key. Parameters must be bound in the same order the columns are appended. For example, with
    // only backupTime and verifyDate modified the SQL is "update vgnFileBackup set backupTime =
    // ?,verifyDate = ? where id = ? AND type = ?". The values bind at 1 and 2, id at 3 and type at
    // 4.
    Connection conn = env.getConnection();

    // build the update statement from the modified columns
    StringBuffer buf = new StringBuffer();
    // Empty before the first column so no leading comma is written.
    String sep = "";
    buf.append("update " + getTableName(env) + " set ");
    if (row.modFileModTime())
    {
      buf.append(sep + COL_FILEMODTIME + " = ?");
      sep = ",";
    }
    if (row.modFileModDate())
    {
      buf.append(sep + COL_FILEMODDATE + " = ?");
      sep = ",";
    }
    if (row.modBackupTime())
    {
      buf.append(sep + COL_BACKUPTIME + " = ?");
      sep = ",";
    }
    if (row.modBackupDate())
    {
      buf.append(sep + COL_BACKUPDATE + " = ?");
      sep = ",";
    }
    if (row.modContents())
    {
      buf.append(sep + COL_CONTENTS + " = ?");
      sep = ",";
    }
    if (row.modVerifyTime())
    {
      buf.append(sep + COL_VERIFYTIME + " = ?");
      sep = ",";
    }
    if (row.modVerifyDate())
    {
      buf.append(sep + COL_VERIFYDATE + " = ?");
      sep = ",";
    }
    buf.append(" where " + COL_ID + " = ? AND " + COL_TYPE + " = ?");

    PreparedStatement stmt = null;
     try {
      stmt = conn.prepareStatement(buf.toString());
      // These are the same flag checks in the same order as the SQL above; n ends one past the
      // last SET parameter.
      int n = 1;

      if (row.modFileModTime()) {
        stmt.setLong(n++, row.getFileModTime());
      }
      if (row.modFileModDate()) {
        env.getDbms().setDate(stmt, n++, row.getFileModDate());
      }
      if (row.modBackupTime()) {
        stmt.setLong(n++, row.getBackupTime());
      }
      if (row.modBackupDate()) {
        env.getDbms().setDate(stmt, n++, row.getBackupDate());
      }
      if (row.modContents()) {
        stmt.setBinaryStream(n++, row.getContents());
      }
      if (row.modVerifyTime()) {
        stmt.setLong(n++, row.getVerifyTime());
      }
      if (row.modVerifyDate()) {
        env.getDbms().setDate(stmt, n++, row.getVerifyDate());
      }

      // The key parameters come after all SET parameters.
      stmt.setString(n++, row.getId());
      if (row.getType() != null)
        stmt.setString(n++, row.getType().toString());
      else
        stmt.setNull(n++, Types.VARCHAR);

      stmt.executeUpdate();
    } finally {
      if (stmt != null) {
        try { stmt.close(); } catch (SQLException ignore) {};
      }
      // The stream is closed only when it was bound; an unmodified row's contents are left alone.
      if (row.modContents() && (row.getContents() != null)) {
        try { row.getContents().close(); } catch (IOException ignore) {};
      }
    }
  }

 /**
 * Removes a row from the table.
 * @param env the Environ object
 * @param argId the primary key of id to remove
 * @param argType the primary key of type to remove
 * @exception SQLException if the row cannot be deleted
 */
  public static void removeByPrimaryKey(EnvironBase env, String argId, FileBackupType argType)
      throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;

     try {
      stmt = conn.prepareStatement("delete from " + getTableName(env) + " " + "where " + COL_ID + " = ? AND " + COL_TYPE + " = ?");
      int n = 1;

      stmt.setString(n++, argId);
      // In SQL a comparison with NULL is never true, so a null argType deletes nothing.
      if (argType != null)
        stmt.setString(n++, argType.toString());
      else
        stmt.setNull(n++, Types.VARCHAR);

      stmt.executeUpdate();
    } finally {
      if (stmt != null) {
        try { stmt.close(); } catch (SQLException ignore) {};
      }
    }
  }

 /**
 * Returns true or false depending on whether a row exists in the table.
 * @param env the Environ object
 * @param argId the primary key of id to check
 * @param argType the primary key of type to check
 * @exception SQLException if the row cannot be queried
 */
  public static boolean existsByPrimaryKey(EnvironBase env, String argId, FileBackupType argType)
      throws SQLException
  {
    // The statement is prepared outside the try, so a failed prepare leaves nothing to close. With
    // a null argType the count is 0.
    boolean result = false;
    Connection conn = env.getConnection();
    PreparedStatement stmt = conn.prepareStatement("select count(*) from " + getTableName(env) + " " + "where " + COL_ID + " = ? AND " + COL_TYPE + " = ?");
    ResultSet rs = null;

     try {
      int n = 1;

      stmt.setString(n++, argId);
      if (argType != null)
        stmt.setString(n++, argType.toString());
      else
        stmt.setNull(n++, Types.VARCHAR);

      rs = stmt.executeQuery();
      if (!rs.next())
        return false;
      result = rs.getInt(1) != 0;
      return result;
    } finally {
      if (rs != null) {
        try { rs.close(); } catch (SQLException ignore) {};
      }
      if (stmt != null) {
        try { stmt.close(); } catch (SQLException ignore) {};
      }
    }
  }

 /**
 * Returns the row in the table.
 * @param env the Environ object
 * @param row the row to return
 * @param argId the primary key of id to find
 * @param argType the primary key of type to find
 * @return true if the row has been found
 * @exception SQLException if the query execution fails
 */
  public static boolean findByPrimaryKey(EnvironBase env, FileBackupRow row, String argId,
      FileBackupType argType) throws SQLException
  {
    // Fills the caller's row only on a match; on a miss it returns false and leaves row unchanged.
    // The select list order must match the read order below.
    Connection conn = env.getConnection();
    PreparedStatement stmt = conn.prepareStatement("select id, type, fileModTime, fileModDate, backupTime, backupDate, contents, verifyTime, verifyDate from " + getTableName(env) + " " + "where " + COL_ID + " = ? AND " + COL_TYPE + " = ?");
    ResultSet rs = null;

     try {
      int n = 1;

      stmt.setString(n++, argId);
      if (argType != null)
        stmt.setString(n++, argType.toString());
      else
        stmt.setNull(n++, Types.VARCHAR);

      rs = stmt.executeQuery();
      if (!rs.next())
        return false;
      // Reset to read columns from 1 in select-list order.
      n = 1;
      row.setId(env.getDbms().getString(rs, n++));
      row.setType(FileBackupType.getInstance(rs.getString(n++)));
      row.setFileModTime(rs.getLong(n++));
      row.setFileModDate(env.getDbms().getDate(rs, n++));
      row.setBackupTime(rs.getLong(n++));
      row.setBackupDate(env.getDbms().getDate(rs, n++));
      row.setContents(env.getDbms().getBlobStreamParameter(rs, n++));
      row.setVerifyTime(rs.getLong(n++));
      row.setVerifyDate(env.getDbms().getDate(rs, n++));
      // Cleaned so a freshly loaded row reports nothing modified, and updateByPrimaryKey on it
      // without changes does nothing.
      row.clean();

      return true;
    } finally {
      if (rs != null) {
        try { rs.close(); } catch (SQLException ignore) {};
      }
      if (stmt != null) {
        try { stmt.close(); } catch (SQLException ignore) {};
      }
    }
  }

 /**
 * Returns the row in the table and locks it.
 * There are two cases - if environ is in autocommit or not.
 * If the connection is in autocommit no lock clauses are added.
 * If autocommit is off then we need to have a database specific
 * keyword (i.e. FOR READ ONLY or FOR UPDATE OF)
 * @param env the Environ object
 * @param row the row to return
 * @param argId the primary key of id to find with lock
 * @param argType the primary key of type to find with lock
 * @return true if the row has been found
 * @exception SQLException if the query execution fails
 */
  public static boolean findByPrimaryKeyWithLock(EnvironBase env,
      FileBackupRow row, String argId, FileBackupType argType)
      throws SQLException
  {
    // Lock clauses are added only with autocommit off. With autocommit each statement commits on
    // its own, so a row lock would not outlast the query. The DBMS supplies one clause placed
    // after the table name and one at the end, to suit its syntax.
    Connection conn = env.getConnection();

    String withRowLockSql = new String();
    String forRowLockSql = new String();
    if (!conn.getAutoCommit())
    {
      withRowLockSql = env.getDbms().getWithRowLock();
      forRowLockSql = env.getDbms().getForRowLock();
    }
    PreparedStatement stmt = conn.prepareStatement("select id, type, fileModTime, fileModDate, backupTime, backupDate, contents, verifyTime, verifyDate from "
         + getTableName(env) + " "
         + withRowLockSql
         + " where " + COL_ID + " = ? AND "
         + COL_TYPE + " = ? "
         + forRowLockSql);
    ResultSet rs = null;

     try {
      int n = 1;

      stmt.setString(n++, argId);
      if (argType != null)
        stmt.setString(n++, argType.toString());
      else
        stmt.setNull(n++, Types.VARCHAR);

      rs = stmt.executeQuery();
      if (!rs.next())
        return false;
      n = 1;
      row.setId(env.getDbms().getString(rs, n++));
      row.setType(FileBackupType.getInstance(rs.getString(n++)));
      row.setFileModTime(rs.getLong(n++));
      row.setFileModDate(env.getDbms().getDate(rs, n++));
      row.setBackupTime(rs.getLong(n++));
      row.setBackupDate(env.getDbms().getDate(rs, n++));
      row.setContents(env.getDbms().getBlobStreamParameter(rs, n++));
      row.setVerifyTime(rs.getLong(n++));
      row.setVerifyDate(env.getDbms().getDate(rs, n++));
      row.clean();

      return true;
    } finally {
      if (rs != null) {
        try { rs.close(); } catch (SQLException ignore) {};
      }
      if (stmt != null) {
        try { stmt.close(); } catch (SQLException ignore) {};
      }
    }
  }

 /**
 * Extracts values from ResultSet into FileBackupRow object.
 * @param env the Environ object
 * @param row the row to fill in
 * @param rs ResultSet to extract from
 * @exception SQLException if the result set extraction fails
 */
  public static void extractRow(EnvironBase env, FileBackupRow row, ResultSet rs) throws SQLException
  {
    // rs must already be on a row, since this does not call next. It must hold the nine columns in
    // the order id, type, fileModTime, fileModDate, backupTime, backupDate, contents, verifyTime,
    // verifyDate.
    int n = 1;

    row.setId(env.getDbms().getString(rs, n++));
    row.setType(FileBackupType.getInstance(rs.getString(n++)));
    row.setFileModTime(rs.getLong(n++));
    row.setFileModDate(env.getDbms().getDate(rs, n++));
    row.setBackupTime(rs.getLong(n++));
    row.setBackupDate(env.getDbms().getDate(rs, n++));
    row.setContents(env.getDbms().getBlobStreamParameter(rs, n++));
    row.setVerifyTime(rs.getLong(n++));
    row.setVerifyDate(env.getDbms().getDate(rs, n++));
    row.clean();

  }

}
