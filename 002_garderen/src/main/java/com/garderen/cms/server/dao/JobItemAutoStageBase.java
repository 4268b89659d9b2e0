/*
 * Creates and drops the vgnJobItemAutoStage table, and reads and writes its rows, one per (jobId,
 * stageId) pair, each holding an item id, an envelope blob, two int types and a deployment order.
 * The SQL methods take their connection from the EnvironBase and ask env.getDbms() for column
 * types, blob handling and lock syntax where needed, so the SQL text adapts to the database in
 * use. Rows travel as JobItemAutoStageRow objects: readers fill them and call clean(), and
 * updateByPrimaryKey writes only the columns whose modified flags are set. Statements and result
 * sets are closed in finally blocks, with close errors ignored; the connection itself is left open
 * for the caller.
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

public class JobItemAutoStageBase {
	public static final String TABLE_NAME = "vgnJobItemAutoStage";

	/**
	 * Column names are reused to build every SQL string in this class, so renaming one changes the
	 * create, insert, select and where clauses together.
	 */
	public static final String COL_JOBID = "jobId";

	public static final String COL_STAGEID = "stageId";

	public static final String COL_ITEMID = "itemId";

	public static final String COL_ENVELOPE = "envelope";

	public static final String COL_CTYPE = "cType";

	public static final String COL_DTYPE = "dType";

	public static final String COL_DEPLOYMENTORDER = "deploymentOrder";

	/**
	 * Creates the table with all seven columns not null, with jobId, stageId and itemId as 40-wide
	 * char columns. It then adds a unique constraint on (jobId, stageId), the pair every
	 * ByPrimaryKey method matches on. Each statement is closed and nulled before the next is
	 * prepared, so after a failure the finally block only has to close the one still open. The
	 * SQLException is rethrown to the caller.
	 */
	public static void install(EnvironBase env) throws SQLException {
		PreparedStatement stmt = null;
		try {
			Connection conn = env.getConnection();
			// create table
			stmt = conn.prepareStatement("create table " + TABLE_NAME + " (" + COL_JOBID + " " + env.getDbms().getCharType(40) + " " + "not null" + ", " + COL_STAGEID + " " + env.getDbms().getCharType(40) + " " + "not null" + ", " + COL_ITEMID + " " + env.getDbms().getCharType(40) + " " + "not null" + ", " + COL_ENVELOPE + " " + env.getDbms().getBlobType() + " " + "not null" + ", " + COL_CTYPE + " " + env.getDbms().getIntType() + " " + "not null" + ", " + COL_DTYPE + " " + env.getDbms().getIntType() + " " + "not null" + ", " + COL_DEPLOYMENTORDER + " " + env.getDbms().getIntType() + " " + "not null" + ")");
			stmt.executeUpdate();
			if (stmt != null)
				try {
					stmt.close();
				} catch (SQLException ignore) {
				}
			;
			stmt = null;
			// unique constraints
			stmt = conn.prepareStatement("alter table " + TABLE_NAME + " add unique (" + COL_JOBID + ", " + COL_STAGEID + ")");
			stmt.executeUpdate();
			if (stmt != null)
				try {
					stmt.close();
				} catch (SQLException ignore) {
				}
			;
			stmt = null;
			// make volatile
			String volstr = env.getDbms().getVolatile(TABLE_NAME);
			// The dbms supplies this statement; when it returns an empty string there is nothing
			// to run, and this step is skipped.
			if (volstr.length() > 0) {
				stmt = conn.prepareStatement(volstr);
				stmt.executeUpdate();
				if (stmt != null)
					try {
						stmt.close();
					} catch (SQLException ignore) {
					}
				;
				stmt = null;
			}
		} catch (SQLException ex) {
			throw (ex);
		} finally {
			if (stmt != null)
				try {
					stmt.close();
				} catch (SQLException ignore) {
				}
			;
		}
	}

	/**
	 * Drops the table. An SQLException is printed, not thrown, so callers are not told if the drop
	 * does not succeed.
	 */
	public static void uninstall(EnvironBase env) {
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
			;
		}
	}

	/**
	 * Both overloads return TABLE_NAME whatever the argument, so snapshot and live lookups name
	 * the same table.
	 */
	public static String getTableName(boolean isSnapshot) {
		return TABLE_NAME;
	}

	public static String getTableName(EnvironBase env) throws SQLException {
		return TABLE_NAME;
	}

	/**
	 * Inserts one row with all seven columns. When the dbms reports the envelope as special, its
	 * placeholder is replaced by the dbms blob initializer, which leaves six ? parameters instead
	 * of seven. cType then binds as parameter 4 instead of 5, and the bytes are written in a
	 * second step below.
	 */
	public static void insert(EnvironBase env, JobItemAutoStageRow row) throws SQLException {
		boolean special_Envelope = env.getDbms().isBlobSpecial(row.getEnvelope());
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement("insert into " + getTableName(env) + " " + "(" + COL_JOBID + ", " + COL_STAGEID + ", " + COL_ITEMID + ", " + COL_ENVELOPE + ", " + COL_CTYPE + ", " + COL_DTYPE + ", " + COL_DEPLOYMENTORDER + ") " + "values (?, ?, ?, " + (special_Envelope ? env.getDbms().getBlobInitializer() : "?") + ", ?, ?, ?)");
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, row.getJobId());
			ServerObjectId.setParameter(stmt, n++, row.getStageId());
			ServerObjectId.setParameter(stmt, n++, row.getItemId());
			if (!special_Envelope) {
				stmt.setObject(n++, row.getEnvelope());
			}
			stmt.setInt(n++, row.getCType());
			stmt.setInt(n++, row.getDType());
			stmt.setInt(n++, row.getDeploymentOrder());
			stmt.executeUpdate();
		} finally {
			if (stmt != null)
				try {
					stmt.close();
				} catch (SQLException ignore) {
				}
			;
		}
		// The blob write runs after the insert statement is closed and finds the new row by jobId
		// and stageId, passed as strings. An exception from the insert skips it.
		if (special_Envelope) {
			Object[] params = { row.getJobId().toString(), row.getStageId().toString() };
			env.getDbms().updateBlobColumn(conn, TABLE_NAME, COL_ENVELOPE, "where " + COL_JOBID + " = ? AND " + COL_STAGEID + " = ?", params, row.getEnvelope());
		}
	}

	/**
	 * Updates only the non-key columns whose flags are set, matching the stored row by jobId and
	 * stageId. Setting jobId or stageId on the row changes which row is targeted, not the stored
	 * key. Example: with only cType and deploymentOrder modified, the SQL is "update
	 * vgnJobItemAutoStage set cType = ?,deploymentOrder = ? where jobId = ? AND stageId = ?",
	 * bound as parameters 1 to 4.
	 */
	public static void updateByPrimaryKey(EnvironBase env, JobItemAutoStageRow row) throws SQLException {
		if (!row.modified()) {
			return; // nothing to update
		}
		// The blob check is made only when the envelope is being written.
		boolean special_Envelope = row.modEnvelope() ? env.getDbms().isBlobSpecial(row.getEnvelope()) : false;
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		StringBuffer buf = new StringBuffer();
		String sep = "";
		buf.append("update " + getTableName(env) + " set ");
		if (row.modItemId()) {
			buf.append(sep + COL_ITEMID + " = ?");
			sep = ",";
		}
		if (row.modEnvelope()) {
			buf.append(sep + COL_ENVELOPE + " = " + (special_Envelope ? env.getDbms().getBlobInitializer() : "?"));
			sep = ",";
		}
		if (row.modCType()) {
			buf.append(sep + COL_CTYPE + " = ?");
			sep = ",";
		}
		if (row.modDType()) {
			buf.append(sep + COL_DTYPE + " = ?");
			sep = ",";
		}
		if (row.modDeploymentOrder()) {
			buf.append(sep + COL_DEPLOYMENTORDER + " = ?");
			sep = ",";
		}
		buf.append(" where " + COL_JOBID + " = ? AND " + COL_STAGEID + " = ?");
		try {
			stmt = conn.prepareStatement(buf.toString());
			// Parameters are bound in the same order and under the same conditions as the SET
			// clauses were appended. Any mismatch would shift values into the wrong columns.
			int n = 1;
			if (row.modItemId()) {
				ServerObjectId.setParameter(stmt, n++, row.getItemId());
			}
			if (row.modEnvelope() && !special_Envelope) {
				stmt.setObject(n++, row.getEnvelope());
			}
			if (row.modCType()) {
				stmt.setInt(n++, row.getCType());
			}
			if (row.modDType()) {
				stmt.setInt(n++, row.getDType());
			}
			if (row.modDeploymentOrder()) {
				stmt.setInt(n++, row.getDeploymentOrder());
			}
			ServerObjectId.setParameter(stmt, n++, row.getJobId());
			ServerObjectId.setParameter(stmt, n++, row.getStageId());
			stmt.executeUpdate();
		} finally {
			if (stmt != null)
				try {
					stmt.close();
				} catch (SQLException ignore) {
				}
			;
		}
		// A special envelope was set to the initializer above and is filled here by a separate
		// write keyed on jobId and stageId.
		if (row.modEnvelope() && special_Envelope) {
			Object[] params = { row.getJobId().toString(), row.getStageId().toString() };
			env.getDbms().updateBlobColumn(conn, TABLE_NAME, COL_ENVELOPE, "where " + COL_JOBID + " = ? AND " + COL_STAGEID + " = ?", params, row.getEnvelope());
		}
	}

	/**
	 * Deletes the row for the (jobId, stageId) pair; when no row matches, nothing is deleted and
	 * no error is raised.
	 */
	public static void removeByPrimaryKey(EnvironBase env, ObjectId argJobId, ObjectId argStageId) throws SQLException {
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement("delete from " + getTableName(env) + " " + "where " + COL_JOBID + " = ? AND " + COL_STAGEID + " = ?");
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, argJobId);
			ServerObjectId.setParameter(stmt, n++, argStageId);
			stmt.executeUpdate();
		} finally {
			if (stmt != null)
				try {
					stmt.close();
				} catch (SQLException ignore) {
				}
			;
		}
	}

	/**
	 * Counts the rows matching the key and returns true for any non-zero count. The statement is
	 * prepared before the try, so a failure in prepareStatement leaves nothing to close.
	 */
	public static boolean existsByPrimaryKey(EnvironBase env, ObjectId argJobId, ObjectId argStageId) throws SQLException {
		boolean result = false;
		Connection conn = env.getConnection();
		PreparedStatement stmt = conn.prepareStatement("select count(*) from " + getTableName(env) + " " + "where " + COL_JOBID + " = ? AND " + COL_STAGEID + " = ?");
		ResultSet rs = null;
		try {
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, argJobId);
			ServerObjectId.setParameter(stmt, n++, argStageId);
			rs = stmt.executeQuery();
			if (!rs.next())
				return false;
			result = (rs.getInt(1) != 0);
		} finally {
			if (rs != null)
				try {
					rs.close();
				} catch (SQLException ignore) {
				}
			;
			if (stmt != null)
				try {
					stmt.close();
				} catch (SQLException ignore) {
				}
			;
		}
		return result;
	}

	/**
	 * Loads the matching row into the caller's row and calls clean(), so the row reports no
	 * modifications. When nothing matches it returns false and leaves the row unchanged. The reads
	 * must follow the order of the select list.
	 */
	public static boolean findByPrimaryKey(EnvironBase env, JobItemAutoStageRow row, ObjectId argJobId, ObjectId argStageId) throws SQLException {
		Connection conn = env.getConnection();
		PreparedStatement stmt = conn.prepareStatement("select " + COL_JOBID + ", " + COL_STAGEID + ", " + COL_ITEMID + ", " + COL_ENVELOPE + ", " + COL_CTYPE + ", " + COL_DTYPE + ", " + COL_DEPLOYMENTORDER + " from " + getTableName(env) + " " + "where " + COL_JOBID + " = ? AND " + COL_STAGEID + " = ?");
		ResultSet rs = null;
		try {
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, argJobId);
			ServerObjectId.setParameter(stmt, n++, argStageId);
			rs = stmt.executeQuery();
			if (rs.next()) {
				n = 1;
				row.setJobId(ServerObjectId.fromResultSet(rs, n++));
				row.setStageId(ServerObjectId.fromResultSet(rs, n++));
				row.setItemId(ServerObjectId.fromResultSet(rs, n++));
				row.setEnvelope(env.getDbms().getBlobParameter(rs, n++));
				row.setCType(rs.getInt(n++));
				row.setDType(rs.getInt(n++));
				row.setDeploymentOrder(rs.getInt(n++));
				row.clean();
			} else {
				return false; // no such instance
			}
		} finally {
			if (rs != null)
				try {
					rs.close();
				} catch (SQLException ignore) {
				}
			;
			if (stmt != null)
				try {
					stmt.close();
				} catch (SQLException ignore) {
				}
			;
		}
		return true;
	}

	/**
	 * Works like findByPrimaryKey, but when auto-commit is off it adds the dbms row-lock fragments
	 * after the table name and after the where clause. With auto-commit on, both strings stay
	 * empty and no lock syntax is added.
	 */
	public static boolean findByPrimaryKeyWithLock(EnvironBase env, JobItemAutoStageRow row, ObjectId argJobId, ObjectId argStageId) throws SQLException {
		Connection conn = env.getConnection();
		String withRowLockSql = new String();
		String forRowLockSql = new String();

		if (!conn.getAutoCommit()) {
			withRowLockSql = env.getDbms().getWithRowLock();
			forRowLockSql = env.getDbms().getForRowLock();
		}
		PreparedStatement stmt = conn.prepareStatement("select " + COL_JOBID + ", " + COL_STAGEID + ", " + COL_ITEMID + ", " + COL_ENVELOPE + ", " + COL_CTYPE + ", " + COL_DTYPE + ", " + COL_DEPLOYMENTORDER + " from " + getTableName(env) + " " + withRowLockSql + " where " + COL_JOBID + " = ? AND " + COL_STAGEID + " = ? " + forRowLockSql);
		ResultSet rs = null;
		try {
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, argJobId);
			ServerObjectId.setParameter(stmt, n++, argStageId);
			rs = stmt.executeQuery();
			if (rs.next()) {
				n = 1;
				row.setJobId(ServerObjectId.fromResultSet(rs, n++));
				row.setStageId(ServerObjectId.fromResultSet(rs, n++));
				row.setItemId(ServerObjectId.fromResultSet(rs, n++));
				row.setEnvelope(env.getDbms().getBlobParameter(rs, n++));
				row.setCType(rs.getInt(n++));
				row.setDType(rs.getInt(n++));
				row.setDeploymentOrder(rs.getInt(n++));
				row.clean();
			} else {
				return false; // no such instance
			}
		} finally {
			if (rs != null)
				try {
					rs.close();
				} catch (SQLException ignore) {
				}
			;
			if (stmt != null)
				try {
					stmt.close();
				} catch (SQLException ignore) {
				}
			;
		}
		return true;
	}

	/**
	 * Fills the row from the current position of a result set whose first seven columns follow the
	 * select order used here. It does not call rs.next(), so the caller must position the result
	 * set first.
	 */
	public static void extractRow(EnvironBase env, JobItemAutoStageRow row, ResultSet rs) throws SQLException {
		int n = 1;
		row.setJobId(ServerObjectId.fromResultSet(rs, n++));
		row.setStageId(ServerObjectId.fromResultSet(rs, n++));
		row.setItemId(ServerObjectId.fromResultSet(rs, n++));
		row.setEnvelope(env.getDbms().getBlobParameter(rs, n++));
		row.setCType(rs.getInt(n++));
		row.setDType(rs.getInt(n++));
		row.setDeploymentOrder(rs.getInt(n++));
		row.clean();
	}

	/**
	 * Returns each stage row for the job as a new row object, in the order the database returns
	 * them. The array is empty when no rows match.
	 */
	public static JobItemAutoStageRow[] findByJobId(EnvironBase env, ObjectId argJobId) throws SQLException {
		Connection conn = env.getConnection();
		PreparedStatement stmt = conn.prepareStatement("select " + COL_JOBID + ", " + COL_STAGEID + ", " + COL_ITEMID + ", " + COL_ENVELOPE + ", " + COL_CTYPE + ", " + COL_DTYPE + ", " + COL_DEPLOYMENTORDER + " from " + getTableName(env) + " " + "where " + COL_JOBID + " = ?");
		ResultSet rs = null;
		try {
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, argJobId);
			rs = stmt.executeQuery();
			List result = new ArrayList();
			while (rs.next()) {
				JobItemAutoStageRow row = new JobItemAutoStageRow();
				n = 1;
				row.setJobId(ServerObjectId.fromResultSet(rs, n++));
				row.setStageId(ServerObjectId.fromResultSet(rs, n++));
				row.setItemId(ServerObjectId.fromResultSet(rs, n++));
				row.setEnvelope(env.getDbms().getBlobParameter(rs, n++));
				row.setCType(rs.getInt(n++));
				row.setDType(rs.getInt(n++));
				row.setDeploymentOrder(rs.getInt(n++));
				row.clean();
				result.add(row);
			}
			// The result set and statement are closed and set to null before returning, so the
			// finally block skips them; if an exception occurs earlier, the finally block still
			// closes them.
			if (rs != null) {
				try {
					rs.close();
					rs = null;
				} catch (Exception ignore) {
				}
			}
			if (stmt != null) {
				try {
					stmt.close();
					stmt = null;
				} catch (Exception ignore) {
				}
			}
			JobItemAutoStageRow[] array = new JobItemAutoStageRow[result.size()];
			return (JobItemAutoStageRow[]) result.toArray(array);
		} finally {
			if (rs != null)
				try {
					rs.close();
				} catch (SQLException ignore) {
				}
			;
			if (stmt != null)
				try {
					stmt.close();
				} catch (SQLException ignore) {
				}
			;
		}
	}

	/**
	 * Deletes all rows for the job, whatever their stageId.
	 */
	public static void removeByJobId(EnvironBase env, ObjectId argJobId) throws SQLException {
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement("delete from " + getTableName(env) + " " + "where " + COL_JOBID + " = ?");
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, argJobId);
			stmt.executeUpdate();
		} finally {
			if (stmt != null)
				try {
					stmt.close();
				} catch (SQLException ignore) {
				}
			;
		}
	}
}
