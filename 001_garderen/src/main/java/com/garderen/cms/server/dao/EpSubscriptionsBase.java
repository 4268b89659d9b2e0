package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * This class is for internal use of the server code and should not be called from client applications.
 * This class provides the name of the table and columns of the database table and other
 * public constants that are used by EpSubscriptionsDao.
 * 
 */
public class EpSubscriptionsBase
{
 /**
 * This variable is the name of the table.
 * The value of this variable is "vgnEpSubscriptions".
 */
  public static final String TABLE_NAME = "vgnEpSubscriptions";

 /**
 * This variable is the name of the database column with Identifier for an object type.
 * The value of this variable is "epId".
 */
  public static final String COL_EPID = "epId";

 /**
 * This variable has been made obsolete.  Use COL_CTID instead
 * The value of this variable is "ctId".
 * @deprecated Obsolete
 * @see COL_CTID
 */
  public static final String COL_CTID_OBSOLETE_SINCE_16 = "ctId";

 /**
 * This variable is the name of the database column with Identifier for a content type.
 * The value of this variable is "contentTypeId".
 */
  public static final String COL_CTID = "contentTypeId";

 /**
 * This variable is the name of the database column with Unique identifier for an object type.
 * The value of this variable is "dtId".
 */
  public static final String COL_DTID = "dtId";

 /**
 * Creates the table.
 * @param env the Environ object
 * @exception SQLException if the table cannot be created
 */
  public static void install(EnvironBase env) throws SQLException
  {
    // The three statements must run in this order: the unique constraint needs the table, and the
    // volatile statement comes last. Each statement is closed and nulled once done, so the finally
    // block only closes one left open by a failure.
    PreparedStatement stmt = null;

    try {
      Connection conn = env.getConnection();

      // epId is a 40-character column and the two type ids are integers; all three are not null.
      stmt = conn.prepareStatement("create table " + TABLE_NAME + " (" + COL_EPID + " " + env.getDbms().getCharType(40) + " not null, " + COL_CTID + " " + env.getDbms().getIntType() + " not null, " + COL_DTID + " " + env.getDbms().getIntType() + " not null)");
      stmt.executeUpdate();
      try {
        stmt.close();
        stmt = null;
      } catch (SQLException ignore) {
      }

      // The unique constraint covers all three columns. A repeated (epId, contentTypeId, dtId)
      // triple fails on insert, and a lookup by all three matches at most one row.
      stmt = conn.prepareStatement("alter table " + TABLE_NAME + " add unique (" + COL_EPID + ", " + COL_CTID +", "+COL_DTID+")");
      stmt.executeUpdate();
      try {
        stmt.close();
        stmt = null;
      } catch (SQLException ignore) {
      }
      // No extra statement is run when the DBMS returns a zero-length string for this table.
      String volstr = env.getDbms().getVolatile(TABLE_NAME);
      if (volstr.length() > 0)
        {
          stmt = conn.prepareStatement(volstr);
          stmt.executeUpdate();
          try {
            stmt.close();
            stmt = null;
          } catch (SQLException ignore) {
          }
        }
    } finally {
      if (stmt != null) {
        try { stmt.close(); } catch (SQLException ignore) {};
      }
    }
  }

 /**
 * Removes the table.
 * @param env the environment object
 */
  public static void uninstall(EnvironBase env)
  {
    // Failures are printed, not thrown, so uninstalling when the table is absent does not stop the
    // caller.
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
		// isSnapshot is ignored; this table has one name.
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
 * Inserts the rows into the table.
 * @param env the Environ object
 * @param rows the EpSubscriptionsRow objects to insert
 * @exception SQLException if the rows cannot be inserted
 */
  public static void insert(EnvironBase env, EpSubscriptionsRow... rows) throws SQLException
  {
    // One prepared statement is reused for every row, and each row is executed on its own. With no
    // rows nothing is inserted. A row that breaks the unique constraint throws, and the rows after
    // it are not inserted; the rows before it were already executed.
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;

    try {
      stmt = conn.prepareStatement("insert into " + getTableName(env) + " (" + COL_EPID + ", " + COL_CTID + ", " + COL_DTID + ")" + " values (?, ?, ?)");
      for (EpSubscriptionsRow row : rows) {
        ServerObjectId.setParameter(stmt, 1, row.getEpId());
        stmt.setInt(2, row.getCtId());
        stmt.setInt(3, row.getDtId());
        stmt.executeUpdate();
        // Resets the bindings before the next row.
        stmt.clearParameters();
      }
    } finally {
      if (stmt != null) {
        try { stmt.close(); } catch (SQLException ignore) {};
      }
    }
  }

 /**
 * Removes the row for the given epId, content type and data type from the table.
 * @param env the Environ object
 * @param argEpId The object Identifier that you want to remove subscription for
 * @param argCtId The object Identifier of the type of object
 * @param argDtId Representation for the Datatype
 * @exception SQLException if the rows cannot be deleted
 */
  public static void remove(EnvironBase env, ObjectId argEpId, int argCtId, int argDtId) throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;

    try {
      // Because of the unique constraint this deletes at most one row; finding no match is not an
      // error.
      stmt = conn.prepareStatement("delete from " + getTableName(env) + " where " + COL_EPID + " = ? AND " + COL_CTID  + " = ? AND " + COL_DTID  + " = ?");
      ServerObjectId.setParameter(stmt, 1, argEpId);
      stmt.setInt(2, argCtId);
      stmt.setInt(3, argDtId);
      stmt.executeUpdate();
    } finally {
      if (stmt != null) {
        try { stmt.close(); } catch (SQLException ignore) {};
      }
    }
  }

 /**
 * Returns true or false depending on whether the row exists in 
 * the table for the given argEpId.
 * @param env the Environ object
 * @param argEpId The object Identifier of the object app
 * @param argCtId The object Identifier of the type of object
 * @param argDtId Representation for the Datatype
 * @exception SQLException if the rows cannot be queried
 */
  public static boolean exists(EnvironBase env, ObjectId argEpId, int argCtId, int argDtId) throws SQLException
  {
    Connection conn = env.getConnection();
    // Prepared before the try, so a failed prepare leaves nothing to close. Under JDBC, closing
    // the statement also closes its result set.
    PreparedStatement stmt = conn.prepareStatement("select count(*) from " + getTableName(env) + " where " + COL_EPID + " = ? AND " + COL_CTID  + " = ? AND " + COL_DTID  + " = ?");
    ResultSet rs = null;

    try {
      ServerObjectId.setParameter(stmt, 1, argEpId);
      stmt.setInt(2, argCtId);
      stmt.setInt(3, argDtId);
      rs = stmt.executeQuery();
      if (!rs.next())
        return false;

      // Because of the unique constraint, count(*) over the full triple is 0 or 1.
      boolean result = rs.getInt(1) != 0;
      return result;

    } finally {
      if (stmt != null) {
        try { stmt.close(); } catch (SQLException ignore) {};
      }
    }
  }

 /**
 * Returns an array of EpSubscriptionsRow objects for the given epId.
 * @param env the Environ object
 * @param argEpId the id you want to get the list of 
 * @return an array of EpSubscriptionsRow objects, empty if none found
 * @exception SQLException if the statement execution fails
 */
  public static EpSubscriptionsRow[] findById(EnvironBase env, ObjectId argEpId)
      throws SQLException
  {
    return findByIds(env, argEpId);
  }

 /**
 * Returns an array of EpSubscriptionsRow objects for the given
 * epIds, or all rows if no ids are given.
 * @param env the EpStar Environ object
 * @param ids the ids you want to get the list of 
 * @return an array of EpSubscriptionsRow objects, empty if none found
 * @exception SQLException if the statement execution fails
 */
  public static EpSubscriptionsRow[] findByIds(EnvironBase env, ObjectId... ids)
      throws SQLException
  {
    // A null or empty id list returns every row. Otherwise one query runs per id, so results
    // follow the order of ids, and a repeated id adds its rows twice.
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;

    try {
      List<EpSubscriptionsRow> result = new ArrayList<EpSubscriptionsRow>();

      String selectAllSQL = "select " + COL_EPID + ", " + COL_CTID + ", " + COL_DTID +  " from " + getTableName(env);
      // in case no specific Id's were passed in
      if (ids == null || ids.length == 0) {
        stmt = conn.prepareStatement(selectAllSQL);
        _getEpSubscriptionsRows(stmt, result);
      } else {
        String selectByEpId = selectAllSQL + " where " + COL_EPID + " = ?";
        stmt = conn.prepareStatement(selectByEpId);
        for (ObjectId epId : ids) {
          ServerObjectId.setParameter(stmt, 1, epId);
          _getEpSubscriptionsRows(stmt, result);
          stmt.clearParameters();
        }
      }
      // Never returns null; no matches give an empty array.
      return result.toArray(new EpSubscriptionsRow[result.size()]);
    } finally {
      if (stmt != null) {
        try { stmt.close(); } catch (SQLException ignore) {};
      }
    }
  }

  /**
   * Runs the already bound statement and appends its rows to result without clearing it. Each row
   * is cleaned so a freshly read row reports nothing modified.
   */
  private static void _getEpSubscriptionsRows(PreparedStatement stmt, List<EpSubscriptionsRow> result)
      throws SQLException
  {
    ResultSet rs = null;
    try {
      rs = stmt.executeQuery();
      while (rs.next()) {
        EpSubscriptionsRow row = new EpSubscriptionsRow();
        row.setEpId(ServerObjectId.fromResultSet(rs, 1));
        row.setCtId(rs.getInt(2));
        row.setDtId(rs.getInt(3));
        row.clean();

        result.add(row);
      }
    } finally {
      if (rs != null) {
        try { rs.close(); } catch (SQLException ignore) {};
      }
    }
  }

 /**
 * Removes the rows for the given epId from the table.
 * @param env the Environ object
 * @param argEpId the id you want to remove
 * @exception SQLException if the rows cannot be deleted
 */
  public static void removeById(EnvironBase env, ObjectId argEpId) throws SQLException
  {
    // Deletes every subscription of this epId, whatever its content type and data type.
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;

    try {
      stmt = conn.prepareStatement("delete from " + getTableName(env) + " where " + COL_EPID + " = ?");
      ServerObjectId.setParameter(stmt, 1, argEpId);
      stmt.executeUpdate();
    } finally {
      if (stmt != null) {
        try { stmt.close(); } catch (SQLException ignore) {};
      }
    }
  }

}
