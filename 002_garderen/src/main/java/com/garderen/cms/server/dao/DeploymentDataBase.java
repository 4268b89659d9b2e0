package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Static data access for two tables with the same layout: the live table vgnDeploymentData and the
 * snapshot table vgnDeploymentData2. Each row is keyed by the object column and holds the
 * deployment map as a blob.
 */
public class DeploymentDataBase
{
	/*+
	 ********************************************************************** 
	 *
	 * Schema generation support code follows.
	 *
	 **********************************************************************
	 -*/
	public static final String TABLE_NAME = "vgnDeploymentData";

	/**
	 * The snapshot table is created with the same columns and the same unique constraint as the
	 * live table, so the same row class and column order fit both.
	 */
	public static final String SNAPSHOT_TABLE_NAME = "vgnDeploymentData2";

	public static final String COL_OBJECT = "object";
	public static final String COL_DEPLOYMENTMAP = "deploymentMap";

	/**
	 * Creates tables and other objects in the runtime database that this
	 * class is responsible for.
	 *
	 * @param env        An environment base object provides the context for
	 *                   the SQL operations.
	 */
	public static void install(EnvironBase env) throws SQLException
	{
		PreparedStatement stmt = null;
		try {
			Connection conn = env.getConnection();

			// Column types come from the environment's DBMS, so the DDL follows the dialect. The
			// object column is 40 characters and both columns are not null.
			stmt = conn.prepareStatement(
			  "create table " + TABLE_NAME + " ("
			+ COL_OBJECT + " " + env.getDbms().getCharType(40) + " " + "not null" + ", "
			+ COL_DEPLOYMENTMAP + " " + env.getDbms().getBlobType() + " " + "not null"
			+ ")");

			stmt.executeUpdate();
			if (stmt != null) {
				try { stmt.close(); } catch (SQLException ignore) {}
			}
			// Resetting to null after each close means the finally block only closes a statement
			// that is still open.
			stmt = null;

			// This unique constraint lets every "where object = ?" statement match at most one
			// row. For example, the count in existsByPrimaryKey can only be 0 or 1.
			stmt = conn.prepareStatement(
			  "alter table " + TABLE_NAME + " "
			+ "add unique (" + COL_OBJECT + ")");

			stmt.executeUpdate();
			if (stmt != null) {
				try { stmt.close(); } catch (SQLException ignore) {}
			}
			stmt = null;

			// Some dialects need an extra statement to mark the table volatile. It runs only when
			// the dialect returns non-empty text.
			String volstr = env.getDbms().getVolatile(TABLE_NAME);
			if (volstr.length() > 0) {
				stmt = conn.prepareStatement(volstr);
				stmt.executeUpdate();
				if (stmt != null) {
					try { stmt.close(); } catch (SQLException ignore) {}
				}
				stmt = null;
			}

			stmt = conn.prepareStatement(
			  "create table " + SNAPSHOT_TABLE_NAME + " ("
			+ COL_OBJECT + " " + env.getDbms().getCharType(40) + " " + "not null" + ", "
			+ COL_DEPLOYMENTMAP + " " + env.getDbms().getBlobType() + " " + "not null"
			+ ")");

			stmt.executeUpdate();
			if (stmt != null) {
				try { stmt.close(); } catch (SQLException ignore) {}
			}
			stmt = null;

			stmt = conn.prepareStatement(
			  "alter table " + SNAPSHOT_TABLE_NAME + " "
			+ "add unique (" + COL_OBJECT + ")");

			stmt.executeUpdate();
			if (stmt != null) {
				try { stmt.close(); } catch (SQLException ignore) {}
			}
			stmt = null;

			volstr = env.getDbms().getVolatile(SNAPSHOT_TABLE_NAME);
			if (volstr.length() > 0) {
				stmt = conn.prepareStatement(volstr);
				stmt.executeUpdate();
				if (stmt != null) {
					try { stmt.close(); } catch (SQLException ignore) {}
				}
				stmt = null;
			}
		} catch (SQLException ex) {
			// The exception is rethrown unchanged, and the finally block still closes any open
			// statement. Tables created before the failure are not dropped.
			throw ex;
		} finally {
			if (stmt != null) {
				try { stmt.close(); } catch (SQLException ignore) {}
			}
		}
	}

	/**
	 * Drops tables and other objects created by this class.
	 *
	 * @param env        An environment base object provides the context for
	 *                   the SQL operations.
	 */
	public static void uninstall(EnvironBase env)
	{
		// Errors are printed and swallowed. If dropping the live table fails, the snapshot table
		// is not dropped.
		PreparedStatement stmt = null;
		try {
			Connection conn = env.getConnection();

			stmt = conn.prepareStatement(
			  "drop table " + TABLE_NAME);
			stmt.executeUpdate();
			if (stmt != null) {
				try { stmt.close(); } catch (SQLException ignore) {}
			}
			stmt = null;

			stmt = conn.prepareStatement(
			  "drop table " + SNAPSHOT_TABLE_NAME);
			stmt.executeUpdate();
			if (stmt != null) {
				try { stmt.close(); } catch (SQLException ignore) {}
			}
			stmt = null;
		} catch (SQLException ex) {
			ex.printStackTrace();
		} finally {
			if (stmt != null) {
				try { stmt.close(); } catch (SQLException ignore) {}
			}
		}
	}

	public static String getTableName(boolean isSnapshot)
	{
		if (isSnapshot) {
			return SNAPSHOT_TABLE_NAME;
		}

		return TABLE_NAME;
	}

	/**
	 * Always returns the live table name and never consults env. So every by-primary-key method
	 * below works only on the live table.
	 */
	public static String getTableName(EnvironBase env) throws SQLException
	{
		String tname = TABLE_NAME;

		return tname;
	}

	/**
	 * Adds a new content row to the database.
	 *
	 * @param env        An environment base object provides the context for
	 *                   the SQL operations.
	 * @param row        A vignette-generated content row object
	 *                   representing the info to be added to the database.
	 */
	public static void insert(EnvironBase env, DeploymentDataRow row) throws SQLException
	{
		// When the DBMS treats the blob as special, the insert puts the dialect's blob initializer
		// in the SQL instead of a placeholder. The bytes are then written in a second step. In
		// that case only one parameter is bound, so n counts only placeholders actually present.
		boolean special_DeploymentMap = env.getDbms().isBlobSpecial(row.getDeploymentMap());

		Connection conn = env.getConnection();
		PreparedStatement stmt = null;

		try {

			stmt = conn.prepareStatement(
			   "insert into " + getTableName(env) + " "
			+ "(object, deploymentMap) "
			+ "values (?, " + (special_DeploymentMap ? env.getDbms().getBlobInitializer() : "?") + ")");

			int n = 1;
			ServerObjectId.setParameter(stmt, n++, row.getObject());
			if (!special_DeploymentMap) {
				stmt.setObject(n++, row.getDeploymentMap());
			}

			stmt.executeUpdate();

		} finally {
			if (stmt != null) {
				try { stmt.close(); } catch (SQLException ignore) {}
			}
		}

		// Second step for special blobs. It runs after the insert statement is closed, on the same
		// connection, and finds the row by object.toString().
		if (special_DeploymentMap) {
			/* The form of the row identifier for the table */
			Object[] params = { row.getObject().toString() };

			env.getDbms().updateBlobColumn(conn,
			                               TABLE_NAME,
			                               COL_DEPLOYMENTMAP,
			                               "where object = ?",
			                               params,
			                               row.getDeploymentMap());
		}
	}

	/**
	 * Updates an existing content row in the database.
	 *
	 * @param env        An environment base object provides the context for
	 *                   the SQL operations.
	 * @param row        A vignette-generated content row object
	 *                   representing the info to be updated in the database.
	 */
	public static void updateByPrimaryKey(EnvironBase env, DeploymentDataRow row) throws SQLException
	{
		// A row with no modified flags, or with only the key flag, issues no SQL at all.
		if (!row.modified() || !row.modDeploymentMap()) return;

		// The special-blob check runs only when the map is being written. Otherwise the value is
		// not inspected.
		boolean special_DeploymentMap = row.modDeploymentMap() ? env.getDbms().isBlobSpecial(row.getDeploymentMap()) : false;
		Connection conn = env.getConnection();
		StringBuffer buf = new StringBuffer();
		String sep = "";
		buf.append("update " + getTableName(env) + " set ");
		if (row.modDeploymentMap()) {
			buf.append(sep
				+ "deploymentMap = " + (special_DeploymentMap ? env.getDbms().getBlobInitializer() : "?"));
			sep = ",";
		}
		buf.append(" where object = ?");

		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement(buf.toString());
			int n = 1;
			// Bind order must follow the SQL: values in the set clause first, then the key in the
			// where clause.
			if (row.modDeploymentMap() && !special_DeploymentMap) {
				stmt.setObject(n++, row.getDeploymentMap());
			}
			ServerObjectId.setParameter(stmt, n++, row.getObject());
			stmt.executeUpdate();
		} finally {
			if (stmt != null) {
				try { stmt.close(); } catch (SQLException ignore) {}
			}
		}

		// Same two-step blob write as insert. It runs only when the map was modified and is
		// special.
		if (row.modDeploymentMap() && special_DeploymentMap) {
			/* The form of the row identifier for the table */
			Object[] params = { row.getObject().toString() };

			env.getDbms().updateBlobColumn(conn,
			                               TABLE_NAME,
			                               COL_DEPLOYMENTMAP,
			                               "where object = ?",
			                               params,
			                               row.getDeploymentMap());
		}
	}

	/**
	 * Finds an existing row in the database, then removes it.
	 *
	 * @param env        An environment base object provides the context for
	 *                   the SQL operations.
	 * @param obj        The unique primary key of the row to be removed
	 *                   in the deployment data table.
	 */
	public static void removeByPrimaryKey(EnvironBase env, ObjectId obj) throws SQLException
	{
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;

		try {

			stmt = conn.prepareStatement(
			  "delete from " + getTableName(env) + " "
			+ "where object = ?");

			int n = 1;
			ServerObjectId.setParameter(stmt, n++, obj);
			stmt.executeUpdate();

		} finally {
			if (stmt != null) {
				try { stmt.close(); } catch (SQLException ignore) {}
			}
		}
	}

	/**
	 * Finds an existing row in the database, based on the provided
	 * primary key.
	 *
	 * @param env        An environment base object provides the context for
	 *                   the SQL operations.
	 * @param obj        The unique primary key of the row to look up
	 *                   in the deployment data table.
	 */
	public static boolean existsByPrimaryKey(EnvironBase env, ObjectId obj) throws SQLException
	{
		boolean result = false;
		Connection conn = env.getConnection();

		// The statement is prepared before the try block. If prepareStatement throws, there is
		// nothing to close; any later failure still closes it in finally.
		PreparedStatement stmt = conn.prepareStatement(
		    "select count(*) "
		  + "from " + getTableName(env) + " "
		  + "where object = ?");

		ResultSet rs = null;
		try {
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, obj);

			rs = stmt.executeQuery();
			// count(*) returns one row even when nothing matches, so the result normally comes
			// from the count value.
			if (!rs.next()) return false;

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
	 * Finds an existing row in the database, based on the provided
	 * primary key.
	 *
	 * @param env        An environment base object provides the context for
	 *                   the SQL operations.
	 * @param row        A vignette-generated content row object,
	 *                   representing a row in the database.
	 * @param obj        The unique primary key of the row to look up
	 *                   in the deployment data table.
	 */
	public static boolean findByPrimaryKey(EnvironBase env, DeploymentDataRow row, ObjectId obj)
		throws SQLException
	{
		Connection conn = env.getConnection();

		PreparedStatement stmt = conn.prepareStatement(
		    "select object, deploymentMap "
		  + "from " + getTableName(env) + " "
		  + "where object = ?");

		ResultSet rs = null;
		try {
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, obj);

			rs = stmt.executeQuery();
			// When nothing matches, the row object is left untouched and false is returned.
			if (!rs.next()) return false;

			n = 1;
			row.setObject(ServerObjectId.fromResultSet(rs, n++));
			row.setDeploymentMap(env.getDbms().getBlobParameter(rs, n++));

			// Clearing the flags means a later updateByPrimaryKey writes only fields set after
			// this read.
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
	 * Finds an existing row in the database, based on the provided
	 * primary key, and locks that row for update. This method
	 * should be called within a transaction.
	 *
	 * @param env        An environment base object provides the context for
	 *                   the SQL operations.
	 * @param row        A vignette-generated content row object,
	 *                   representing a row in the database.
	 * @param obj        The unique primary key of the row to look up
	 *                   in the deployment data table.
	 */
	public static boolean findByPrimaryKeyWithLock(EnvironBase env, DeploymentDataRow row, ObjectId obj)
		throws SQLException
	{
		Connection conn = env.getConnection();

		String withRowLockSql = new String();
		String forRowLockSql = new String();

		// determine what row locking syntax to use
		if ( !conn.getAutoCommit() )
		{
			withRowLockSql = env.getDbms().getWithRowLock();
			forRowLockSql = env.getDbms().getForRowLock();
		}

		// withRowLockSql goes after the table name and forRowLockSql after the where clause.
		// Dialects place their lock syntax in one position or the other.
		PreparedStatement stmt = conn.prepareStatement(
		    "select object, deploymentMap "
		  + "from " + getTableName(env) + " " + withRowLockSql + " "
		  + "where object = ? " + forRowLockSql);

		ResultSet rs = null;
		try {
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, obj);

			rs = stmt.executeQuery();
			if (!rs.next()) return false;

			n = 1;
			row.setObject(ServerObjectId.fromResultSet(rs, n++));
			row.setDeploymentMap(env.getDbms().getBlobParameter(rs, n++));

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
	 * Given a result set from a database query, this method will
	 * pull out the current row and unbox its contents into my own
	 * special content row object, so that the Vignette-wrapped data
	 * may be accessed in a more convenient way. Note that this method
	 * does not advance the result-set cursor.
	 *
	 * @param env        An environment base object provides the context for
	 *                   the SQL operations.
	 * @param row        A Vignette-generated content row object,
	 *                   representing a row in the database.
	 * @param rs         A JDBC result set object, which is selecting data
	 *                   from the database.
	 */
	public static void extractRow(EnvironBase env, DeploymentDataRow row, ResultSet rs)
		throws SQLException
	{
		// Reads columns by position, so the query must select object first and deploymentMap
		// second.
		int n = 1;
		row.setObject(ServerObjectId.fromResultSet(rs, n++));
		row.setDeploymentMap(env.getDbms().getBlobParameter(rs, n++));

		row.clean();
	}

	/**
	 * Adds a new content row to the snapshot database.
	 *
	 * @param env        An environment base object provides the context for
	 *                   the SQL operations.
	 * @param row        A vignette-generated content row object
	 *                   representing the info to be added to the database.
	 */
	public static void insertSnapshot(EnvironBase env, DeploymentDataRow row) throws SQLException
	{
		boolean special_DeploymentMap = env.getDbms().isBlobSpecial(row.getDeploymentMap());

		Connection conn = env.getConnection();
		// Same two-step special-blob handling as insert, but against the snapshot table.
		PreparedStatement stmt = conn.prepareStatement(
		    "insert into " + SNAPSHOT_TABLE_NAME
		  + " (object, deploymentMap) values (?, " + (special_DeploymentMap ? env.getDbms().getBlobInitializer() : "?") + ")");
		try {
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, row.getObject());
			if (!special_DeploymentMap) {
				stmt.setObject(n++, row.getDeploymentMap());
			}
			stmt.executeUpdate();
			// The statement is closed before the blob update. Closing an already closed JDBC
			// statement again in finally has no effect.
			if (stmt != null) {
				try { stmt.close(); } catch (SQLException ignore) {}
			}

			if (special_DeploymentMap) {
				/* The form of the row identifier for the table */
				Object[] params = { row.getObject().toString() };

				env.getDbms().updateBlobColumn(conn,
				                               SNAPSHOT_TABLE_NAME,
				                               COL_DEPLOYMENTMAP,
				                               "where object = ?",
				                               params,
				                               row.getDeploymentMap());
			}
		} finally {
			if (stmt != null) {
				try { stmt.close(); } catch (SQLException ignore) {}
			}
		}
	}

	/**
	 * Updates an existing content row in the snapshot database.
	 *
	 * @param env        An environment base object provides the context for
	 *                   the SQL operations.
	 * @param row        A vignette-generated content row object
	 *                   representing the info to be updated in the database.
	 */
	public static void updateSnapshot(EnvironBase env, DeploymentDataRow row) throws SQLException
	{
		if (!row.modified()) return;
		StringBuffer buf = new StringBuffer();
		String sep = "";

		// Like updateByPrimaryKey, a special blob map is written in a second step after the
		// update statement.
		buf.append("update " + SNAPSHOT_TABLE_NAME + " set ");
		boolean modified = false;
		boolean special_DeploymentMap = false;
		if (row.modDeploymentMap()) {
			modified = true;
			special_DeploymentMap = env.getDbms().isBlobSpecial(row.getDeploymentMap());
			buf.append(sep
				+ "deploymentMap = " + (special_DeploymentMap ? env.getDbms().getBlobInitializer() : "?"));
			sep = ",";
		}
		// If only the object flag is set, nothing is written and no statement is prepared.
		if (!modified) return;
		buf.append(" where object = ?");

		Connection conn = env.getConnection();
		PreparedStatement stmt = conn.prepareStatement(buf.toString());
		try {
			int n = 1;
			if (row.modDeploymentMap() && !special_DeploymentMap) {
				stmt.setObject(n++, row.getDeploymentMap());
			}
			ServerObjectId.setParameter(stmt, n++, row.getObject());
			stmt.executeUpdate();

		} finally {
			if (stmt != null) {
				try { stmt.close(); } catch (SQLException ignore) {}
			}
		}

		if (special_DeploymentMap) {
			/* The form of the row identifier for the table */
			Object[] params = { row.getObject().toString() };

			env.getDbms().updateBlobColumn(conn,
			                               SNAPSHOT_TABLE_NAME,
			                               COL_DEPLOYMENTMAP,
			                               "where object = ?",
			                               params,
			                               row.getDeploymentMap());
		}
	}

	/**
	 * Finds an existing row in the snapshot database, then removes it.
	 *
	 * @param env        An environment base object provides the context for
	 *                   the SQL operations.
	 * @param obj        The unique primary key of the row to be removed
	 *                   in the snapshot table.
	 */
	public static void removeSnapshot(EnvironBase env, ObjectId obj) throws SQLException
	{
		// Deleting a key with no snapshot row affects zero rows and is not an error.
		Connection conn = env.getConnection();
		PreparedStatement stmt = conn.prepareStatement(
		    "delete from " + SNAPSHOT_TABLE_NAME + " where object = ?");
		try {
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, obj);
			stmt.executeUpdate();
		} finally {
			if (stmt != null) {
				try { stmt.close(); } catch (SQLException ignore) {}
			}
		}
	}

	/**
	 * Finds an existing row in the snapshot database, based on the provided
	 * primary key.
	 *
	 * @param env        An environment base object provides the context for
	 *                   the SQL operations.
	 * @param row        A vignette-generated content row object
	 *                   that receives the info read from the database.
	 * @param obj        The unique primary key of the row to look up
	 *                   in the snapshot table.
	 */
	public static boolean findSnapshot(EnvironBase env, DeploymentDataRow row, ObjectId obj)
		throws SQLException
	{
		Connection conn = env.getConnection();

		PreparedStatement stmt = conn.prepareStatement(
		    "select object, deploymentMap "
		  + "from " + SNAPSHOT_TABLE_NAME + " "
		  + "where object = ?");

		ResultSet rs = null;
		try {
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, obj);

			rs = stmt.executeQuery();
			// When no snapshot exists, the row is left untouched and false is returned.
			if (!rs.next()) return false;

			n = 1;
			row.setObject(ServerObjectId.fromResultSet(rs, n++));
			row.setDeploymentMap(env.getDbms().getBlobParameter(rs, n++));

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

}
