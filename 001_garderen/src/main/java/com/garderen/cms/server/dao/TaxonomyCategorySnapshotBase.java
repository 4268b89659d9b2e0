/*
 * Manages the vgnTaxonomyCategorySnapshot table through static JDBC helpers: creating and dropping
 * it, and inserting, updating, deleting, testing and loading single rows keyed by the pair of id
 * and taxonomySnapshotId. Methods that run SQL take their connection from the EnvironBase and bind
 * parameters in the same order as the placeholders they wrote. They close their statements and
 * result sets in finally blocks and leave the connection to the environment. Loaded rows are
 * cleaned after they are filled, so updateByPrimaryKey, which writes only the columns a row
 * reports as modified, sees no changes until a caller sets new values.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.SQLException;

public class TaxonomyCategorySnapshotBase {
 
	/**
	 * Tablename constants
	 */
	public static final String TABLE_NAME = "vgnTaxonomyCategorySnapshot";
	/**
	 * These names are shared by every statement here and by the subclass; their order in the
	 * insert and select lists is the order in which values are bound and read back.
	 */
	public static final String COL_ID = "id";
	public static final String COL_NAME = "name";
	public static final String COL_DESCRIPTION = "description";
	public static final String COL_PARENTID = "parentId";
	public static final String COL_TAXONOMYSNAPSHOTID = "taxonomySnapshotId";
	public static final String COL_PATH = "path";

	/**
	 * Creates the table
	 *
	 * @param env an Environ instance
	 * @exception java.sql.SQLException if a database access error occurs
	 */
	public static void install(EnvironBase env) throws java.sql.SQLException {
		java.sql.Connection conn = null;
		java.sql.PreparedStatement stmt = null;
		try {
			conn = env.getConnection();
			// The id, parentId and taxonomySnapshotId columns use the Dbms char type of width 40,
			// while name (80), description (255) and path (255) use its string type; only
			// description and parentId take the Dbms nullable clause.
			stmt = conn.prepareStatement(
					"create table " + getTableName(false) + " (" +
					COL_ID + " " + env.getDbms().getCharType(40) + " " + "not null" + ", " +
					COL_NAME + " " + env.getDbms().getStringType(80) + " " + "not null" + ", " +
					COL_DESCRIPTION + " " + env.getDbms().getStringType(255) + " " + env.getDbms().nullable() + ", " +
					COL_PARENTID + " " + env.getDbms().getCharType(40) + " " + env.getDbms().nullable() + ", " +
					COL_TAXONOMYSNAPSHOTID + " " + env.getDbms().getCharType(40) + " " + "not null" + ", " +
					COL_PATH + " " + env.getDbms().getStringType(255) + " " + "not null" + 
					")"
					);
			// The steps run in a fixed order: the table, then an index on it, then an optional
			// volatile statement for it, because each later step needs the table to exist.
			stmt.executeUpdate();
			if (stmt != null) {
				try { stmt.close(); } catch (SQLException ignore) {}
			}
			// Set to null after closing so the finally block does not close the same statement a
			// second time.
			stmt = null;
      		String[] columns = { COL_TAXONOMYSNAPSHOTID };
			// The index covers taxonomySnapshotId alone, the column that the subclass's bulk
			// deletes and queries filter on.
			String indexSQL = env.getDbms().getIndexSQL("vgnTCSTxSnIdIdx", TABLE_NAME, columns, false, false);
			stmt = conn.prepareStatement(indexSQL);
			stmt.executeUpdate();
			if (stmt != null) {
				try { stmt.close(); } catch (SQLException ignore ) {}
			}
			stmt = null;
			String volstr = env.getDbms().getVolatile(TABLE_NAME);
			// An empty string from getVolatile means nothing is executed for this step.
			if (volstr.length() > 0) {
				stmt = conn.prepareStatement(volstr);
				stmt.executeUpdate();
				if (stmt != null) {
					try { stmt.close(); } catch (SQLException ignore ) {}
				}
				stmt = null;
			}
		} catch (SQLException ex) { 
			// Rethrown unchanged; the finally block still closes whichever statement is open at
			// the moment of failure.
			throw ex; 
		} finally {
			if (stmt != null) {
				try { stmt.close(); } catch (SQLException ignore) {}
			}
		} 
	}
	/**
	 * Drops the table. Best effort drop - used for cleaning the 
	 * database after time-consuming tests. <p>
	 *
	 * This method should be invoked even if the table does not exist.
	 *
	 * @param env an Environ instance
	 */
	public static void uninstall(EnvironBase env) {
		// Any SQLException, including one for a table that does not exist, is printed and
		// swallowed, so callers can run this whether or not the table is present.
		java.sql.Connection conn = null;
		java.sql.PreparedStatement stmt = null;
		try {
			conn = env.getConnection();
			stmt = conn.prepareStatement(
					"drop table " + getTableName(false) 
			);
			stmt.executeUpdate();
		} catch (SQLException ex) { 
			ex.printStackTrace();
		} finally {
			if (stmt != null) {
				try { stmt.close(); } catch (SQLException ignore) {}
			}
		} 
	}
	/**
	 * Returns the same fixed name whatever the flag; the EnvironBase overload also ignores its
	 * argument and ends up here.
	 */
	public static String getTableName(boolean isSnapshot) {
		return TABLE_NAME;
	}
	/**
	 * @exception java.sql.SQLException if a database access error occurs
	 */
	public static String getTableName(EnvironBase env) throws java.sql.SQLException {
		return getTableName(true);
	}
	/**
	 * Insert a new row
	 *
	 * @param env an Environ instance
	 * @param row a populated row with values for all primary key columns
	 *
	 * @exception java.sql.SQLException if a database access error occurs
	 */
	public static void insert(EnvironBase env, TaxonomyCategorySnapshotRow row) throws java.sql.SQLException {
		// All six columns are written. ObjectId columns are bound through
		// ServerObjectId.setParameter and strings through setString, following the column list, so
		// id is parameter 1 and path is parameter 6.
		java.sql.Connection conn = env.getConnection();
		java.sql.PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement(
					"insert into " + getTableName(env) + " " +
					"(" + COL_ID + ", " + COL_NAME + ", " + COL_DESCRIPTION + ", " + COL_PARENTID + ", " + COL_TAXONOMYSNAPSHOTID + ", " + COL_PATH + ") " +
					"values (?, ?, ?, ?, ?, ?)" 
					);
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, row.getId()); 
			stmt.setString(n++, row.getName());   
			stmt.setString(n++, row.getDescription());   
			ServerObjectId.setParameter(stmt, n++, row.getParentId()); 
			ServerObjectId.setParameter(stmt, n++, row.getTaxonomySnapshotId()); 
			stmt.setString(n++, row.getPath());   
			stmt.executeUpdate();
		} finally {
			if (stmt != null) {
				try { stmt.close(); } catch (SQLException ignore) {}
			}
		} 
	}
	/**
	 * Indexed update - updates the modified columns of the row identified by the primary key
	 *
	 * @param env an Environ instance
	 * @param row a row containing all primary key columns and the columns
  	 *            to be updated
	 *
	 * @exception java.sql.SQLException if a database access error occurs
	 */
	public static void updateByPrimaryKey(EnvironBase env, TaxonomyCategorySnapshotRow row) throws java.sql.SQLException {
		// if no columns are modified, there's nothing to update
		if (!row.modified()) {
			return;
		}
		java.sql.Connection conn = env.getConnection();
		StringBuffer buf = new StringBuffer();
		String sep = "";
		buf.append("update " + getTableName(env) + " set ");
		// Only columns flagged as modified enter the set list, joined by sep; id and
		// taxonomySnapshotId are never set because they form the where clause. With name and path
		// modified, the SQL is "update vgnTaxonomyCategorySnapshot set name = ?,path = ? where id
		// = ? AND taxonomySnapshotId = ?".
		if (row.modName()) {
			buf.append(sep + COL_NAME + " = ?");
			sep = ",";
		}
		if (row.modDescription()) {
			buf.append(sep + COL_DESCRIPTION + " = ?");
			sep = ",";
		}
		if (row.modParentId()) {
			buf.append(sep + COL_PARENTID + " = ?");
			sep = ",";
		}
		if (row.modPath()) {
			buf.append(sep + COL_PATH + " = ?");
			sep = ",";
		}
		buf.append(" where " + COL_ID + " = ?" + " AND " + COL_TAXONOMYSNAPSHOTID + " = ?");
		 
		java.sql.PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement(buf.toString());
			// Parameters are bound with the same tests, in the same order, as the clauses above;
			// in the example, name is 1, path is 2, id is 3 and taxonomySnapshotId is 4.
			int n = 1;
			if (row.modName()) {
				stmt.setString(n++, row.getName()); 
			}
			if (row.modDescription()) {
				stmt.setString(n++, row.getDescription()); 
			}
			if (row.modParentId()) {
				ServerObjectId.setParameter(stmt, n++, row.getParentId()); 
			}
			if (row.modPath()) {
				stmt.setString(n++, row.getPath()); 
			}
			ServerObjectId.setParameter(stmt, n++, row.getId());
			ServerObjectId.setParameter(stmt, n++, row.getTaxonomySnapshotId());
			stmt.executeUpdate();
		} finally {
			if (stmt != null) {
				try { stmt.close(); } catch (SQLException ignore) {}
			}
		} 
	}
	/**
	 * Deletes the rows that match both key parts; when none match, nothing happens and no error is
	 * raised, since the update count is not checked.
	 */
	public static void removeByPrimaryKey(EnvironBase env, ObjectId argId, ObjectId argTaxonomySnapshotId) throws java.sql.SQLException {
		java.sql.Connection conn = env.getConnection();
		java.sql.PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement(
					"delete from " + getTableName(env) + " " +
					"where " + COL_ID + " = ?" + " AND " + COL_TAXONOMYSNAPSHOTID + " = ?" 
					);
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, argId);
			ServerObjectId.setParameter(stmt, n++, argTaxonomySnapshotId);
			stmt.executeUpdate();
		} finally {
			if (stmt != null) {
				try { stmt.close(); } catch (SQLException ignore) {}
			}
		} 
	}
	/**
	 * Counts the matching rows instead of loading them; any non-zero count gives true.
	 */
	public static boolean existsByPrimaryKey(EnvironBase env, ObjectId argId, ObjectId argTaxonomySnapshotId) throws java.sql.SQLException {
		boolean result = false;
		java.sql.Connection conn = env.getConnection();
			// Prepared before the try, so a failure here leaves no statement to close.
			java.sql.PreparedStatement stmt = conn.prepareStatement(
					"select count(*) from " + getTableName(env) + " " +
					"where " + COL_ID + " = ?" + " AND " + COL_TAXONOMYSNAPSHOTID + " = ?" 
					);
		java.sql.ResultSet rs = null;
		try {
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, argId);
			ServerObjectId.setParameter(stmt, n++, argTaxonomySnapshotId);
			rs = stmt.executeQuery();
			if (!rs.next()) { 
				return false;
			}
			result = (rs.getInt(1) != 0);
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
	 * Returns false and leaves the row untouched when nothing matches; otherwise it fills all six
	 * fields in select order and returns true.
	 */
	public static boolean findByPrimaryKey(EnvironBase env, TaxonomyCategorySnapshotRow row, ObjectId argId, ObjectId argTaxonomySnapshotId) throws java.sql.SQLException {
		java.sql.Connection conn = env.getConnection();
			java.sql.PreparedStatement stmt = conn.prepareStatement(
					"select " + COL_ID + ", " + COL_NAME + ", " + COL_DESCRIPTION + ", " + COL_PARENTID + ", " + COL_TAXONOMYSNAPSHOTID + ", " + COL_PATH + " from " + getTableName(env) + " " +
					"where " + COL_ID + " = ?" + " AND " + COL_TAXONOMYSNAPSHOTID + " = ?" 
					);
		java.sql.ResultSet rs = null;
		try {
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, argId);
			ServerObjectId.setParameter(stmt, n++, argTaxonomySnapshotId);
			rs = stmt.executeQuery();
			if (!rs.next()) { 
				return false;
			}
			n = 1;
			row.setId(ServerObjectId.fromResultSet(rs, n++)); 
 			row.setName(env.getDbms().getString(rs, n++)); 
 			row.setDescription(env.getDbms().getString(rs, n++)); 
			row.setParentId(ServerObjectId.fromResultSet(rs, n++)); 
			row.setTaxonomySnapshotId(ServerObjectId.fromResultSet(rs, n++)); 
 			row.setPath(env.getDbms().getString(rs, n++)); 
			// Clears the flags that the setters above raised, so the loaded values are not taken
			// as pending updates.
			row.clean();
		} finally {
			if (rs != null) {
				try { rs.close(); } catch (SQLException ignore) {}
			}
			if (stmt != null) {
				try { stmt.close(); } catch (SQLException ignore) {}
			}
		} 
		return true;
	}
	/**
	 * Load the row with the "for update" clause
	 *
	 * @param env an Environ instance
	 * @param row a row placeholder
	 *
	 * @exception java.sql.SQLException if a database access error occurs
	 */
	public static boolean findByPrimaryKeyWithLock(EnvironBase env, TaxonomyCategorySnapshotRow row, ObjectId argId, ObjectId argTaxonomySnapshotId) throws java.sql.SQLException {
		java.sql.Connection conn = env.getConnection();
		String withRowLockSql = new String();
		String forRowLockSql = new String();             
		// Lock clauses are added only when auto-commit is off; with auto-commit on, both strings
		// stay empty and the query is a plain select.
		if (!conn.getAutoCommit()) {                   
			withRowLockSql = env.getDbms().getWithRowLock();			
			forRowLockSql = env.getDbms().getForRowLock();
		}
		// withRowLockSql is placed after the table name and forRowLockSql after the where clause.
		java.sql.PreparedStatement stmt = 
			conn.prepareStatement("select " + COL_ID + ", " + COL_NAME + ", " + COL_DESCRIPTION + ", " + COL_PARENTID + ", " + COL_TAXONOMYSNAPSHOTID + ", " + COL_PATH + " from " + getTableName(env) + " " + withRowLockSql +
					" where " + COL_ID + " = ?" + " AND " + COL_TAXONOMYSNAPSHOTID + " = ?" + " " + forRowLockSql);
		java.sql.ResultSet rs = null;
		try {
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, argId);
			ServerObjectId.setParameter(stmt, n++, argTaxonomySnapshotId);
			rs = stmt.executeQuery();
			if (!rs.next()) { 
				return false;
			}
			n = 1;
			row.setId(ServerObjectId.fromResultSet(rs, n++)); 
 			row.setName(env.getDbms().getString(rs, n++)); 
 			row.setDescription(env.getDbms().getString(rs, n++)); 
			row.setParentId(ServerObjectId.fromResultSet(rs, n++)); 
			row.setTaxonomySnapshotId(ServerObjectId.fromResultSet(rs, n++)); 
 			row.setPath(env.getDbms().getString(rs, n++)); 
			row.clean();
		} finally {
			if (rs != null) {
				try { rs.close(); } catch (SQLException ignore) {}
			}
			if (stmt != null) {
				try { stmt.close(); } catch (SQLException ignore) {}
			}
		} 
		return true;
	}
	/**
	 * Loads a row from the result set at the current position
	 *
	 * @exception java.sql.SQLException if a database access error occurs
	 */
	public static void extractRow(EnvironBase env, TaxonomyCategorySnapshotRow row, java.sql.ResultSet rs) throws java.sql.SQLException {
			// Reads columns 1 to 6 as id, name, description, parentId, taxonomySnapshotId and
			// path, so the caller's query must select them in that order, as findByPrimaryKey
			// does, and the cursor must already be on a row.
			int n = 1;
			row.setId(ServerObjectId.fromResultSet(rs, n++)); 
 			row.setName(env.getDbms().getString(rs, n++)); 
 			row.setDescription(env.getDbms().getString(rs, n++)); 
			row.setParentId(ServerObjectId.fromResultSet(rs, n++)); 
			row.setTaxonomySnapshotId(ServerObjectId.fromResultSet(rs, n++)); 
 			row.setPath(env.getDbms().getString(rs, n++)); 
			row.clean();
	}
}
