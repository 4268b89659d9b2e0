/*
 * Static data-access helpers for one table of job-engine drop records. They create and drop the
 * table, insert a row object, update its changed columns, delete by id or by the jobId, epId or
 * cdsId column, and read rows back by id or by those columns. Every statement is built from the
 * COL_ constants and bound by position, so the order of ? placeholders must match the order of the
 * setter calls. Each database method takes its connection from env at call time and closes only
 * the statements and result sets it opened, never the connection. The messageInfo blob takes a
 * two-step path when the dbms calls it special: the SQL writes a dbms-supplied initializer, then
 * updateBlobColumn writes the value against the row's id.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state, so any transaction or commit around these calls belongs to whoever supplies
 * env's connection.
 */
public class JobEngineDropsBase {

	/**
	 * Name of the database table for this DAO
	 */
	public static final String TABLE_NAME = "vgnJobEngineDrops";

	/**
	 * The blob updates in insert and updateByPrimaryKey pass the literal column names "id" and
	 * "messageInfo" and the literal table name instead of these constants, so renaming a column
	 * here must be matched there too.
	 */
	public static final String COL_ID = "id";
	public static final String COL_STAGEID = "stageId";
	public static final String COL_CDSID = "cdsId";
	public static final String COL_EPID = "epId";
	public static final String COL_JOBID = "jobId";
	public static final String COL_EVENTTYPE = "eventType";
	public static final String COL_QUEUENAME = "queueName";
	public static final String COL_MESSAGEID = "messageId";
	public static final String COL_MESSAGETIMESTAMP = "messageTimestamp";
	public static final String COL_MESSAGEINFO = "messageInfo";

	/**
	 * Builds the table in three steps on env's connection: the create statement, a unique
	 * constraint on id, then any dbms-specific volatile DDL. Five id columns are fixed 40-char and
	 * not null; eventType, queueName and messageId are nullable strings of 32, 50 and 50; the
	 * timestamp and blob are not null. A failure in a later step does not undo an earlier one, and
	 * the exception reaches the caller.
	 */
	public static void install(EnvironBase env) throws java.sql.SQLException {

		java.sql.PreparedStatement stmt = null;
		try {
			java.sql.Connection conn = env.getConnection();

			// create table
			stmt = conn.prepareStatement("create table " + TABLE_NAME + " ("
					+ COL_ID
					+ " "
					+ env.getDbms().getCharType(40)
					+ " "
					+ "not null"
					+ ", "
					+ COL_STAGEID
					+ " "
					+ env.getDbms().getCharType(40)
					+ " "
					+ "not null"
					+ ", "
					+ COL_CDSID
					+ " "
					+ env.getDbms().getCharType(40)
					+ " "
					+ "not null"
					+ ", "
					+ COL_EPID
					+ " "
					+ env.getDbms().getCharType(40)
					+ " "
					+ "not null"
					+ ", "
					+ COL_JOBID
					+ " "
					+ env.getDbms().getCharType(40)
					+ " "
					+ "not null"
					+ ", "
					+ COL_EVENTTYPE
					+ " "
					+ env.getDbms().getStringType(32)
					+ " "
					+ env.getDbms().nullable()
					+ ", "
					+ COL_QUEUENAME
					+ " "
					+ env.getDbms().getStringType(50)
					+ " "
					+ env.getDbms().nullable()
					+ ", "
					+ COL_MESSAGEID
					+ " "
					+ env.getDbms().getStringType(50)
					+ " "
					+ env.getDbms().nullable()
					+ ", "
					+ COL_MESSAGETIMESTAMP
					+ " "
					+ env.getDbms().getDateType()
					+ " "
					+ "not null"
					+ ", "
					+ COL_MESSAGEINFO
					+ " "
					+ env.getDbms().getBlobType()
					+ " "
					+ "not null" + ")");
			// Each step closes its statement and sets it to null before the next, so the finally
			// block only closes a statement left open by a failing step and never closes one
			// twice.
			stmt.executeUpdate();
			if (stmt != null) {
				try {
					stmt.close();
				} catch (java.sql.SQLException ignore) {
				}
			}
			stmt = null;
			// The unique constraint on id is what lets the ByPrimaryKey methods expect at most one
			// matching row.
			stmt = conn.prepareStatement("alter table " + TABLE_NAME + " add unique (" + COL_ID + ")");
			stmt.executeUpdate();
			if (stmt != null) {
				try {
					stmt.close();
				} catch (java.sql.SQLException ignore) {
				}
			}
			stmt = null;

			// dbms-specific volatile table DDL, if any
			String volstr = env.getDbms().getVolatile("vgnJobEngineDrops");

			if (volstr.length() > 0) {
				stmt = conn.prepareStatement(volstr);
				stmt.executeUpdate();
				if (stmt != null) {
					try {
						stmt.close();
					} catch (java.sql.SQLException ignore) {
					}
				}
				stmt = null;
			}
		} catch (java.sql.SQLException ex) {
			// Rethrown unchanged; the finally block still closes any open statement.
			throw ex;
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (java.sql.SQLException ignore) {
				}
			}
		}

	}

	/**
	 * Drops the table by its literal name. Any SQLException is printed and swallowed, so the
	 * caller cannot tell whether a table was actually dropped.
	 */
	public static void uninstall(EnvironBase env) {

		java.sql.PreparedStatement stmt = null;
		try {
			java.sql.Connection conn = env.getConnection();
			stmt = conn.prepareStatement("drop table vgnJobEngineDrops");
			stmt.executeUpdate();
		} catch (java.sql.SQLException ex) {

			ex.printStackTrace();

		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (java.sql.SQLException ignore) {
				}
			}
		}

	}

	/**
	 * Both overloads return the same fixed name whatever the argument; every query and delete
	 * below gets its table name from the env overload.
	 */
	public static String getTableName(boolean isSnapshot) {
		return "vgnJobEngineDrops";
	}

	public static String getTableName(com.garderen.dbms.EnvironBase env)
			throws SQLException {
		return "vgnJobEngineDrops";
	}

	/**
	 * Inserts all ten columns. When the dbms marks the blob as special, the tenth value is the
	 * dbms initializer instead of a placeholder, so only nine parameters are bound, and the real
	 * blob is written after the statement has closed. In the normal case ten parameters are bound
	 * and n ends at 11; in the special case n ends at 10.
	 */
	public static void insert(com.garderen.dbms.EnvironBase env,
			com.garderen.cms.server.dao.JobEngineDropsRow row)
			throws SQLException {

		boolean special_MessageInfo = env.getDbms().isBlobSpecial(
				row.getMessageInfo());
		java.sql.Connection conn = env.getConnection();
		java.sql.PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement("insert into "
					+ getTableName(env)
					+ " "
					+ "("
					+ COL_ID
					+ ", "
					+ COL_STAGEID
					+ ", "
					+ COL_CDSID
					+ ", "
					+ COL_EPID
					+ ", "
					+ COL_JOBID
					+ ", "
					+ COL_EVENTTYPE
					+ ", "
					+ COL_QUEUENAME
					+ ", "
					+ COL_MESSAGEID
					+ ", "
					+ COL_MESSAGETIMESTAMP
					+ ", "
					+ COL_MESSAGEINFO
					+ ") "
					+ "values (?, ?, ?, ?, ?, ?, ?, ?, ?, "
					+ (special_MessageInfo ? env.getDbms().getBlobInitializer()
							: "?") + ")");
			// JDBC parameter indexes start at 1; n is bumped after each set so the binding order
			// mirrors the column list above.
			int n = 1;
			// The five id columns go through ServerObjectId.setParameter, while the strings and
			// date use plain or dbms-specific setters.
			ServerObjectId.setParameter(stmt, n++, row.getId());
			ServerObjectId.setParameter(stmt, n++, row.getStageId());
			ServerObjectId.setParameter(stmt, n++, row.getCdsId());
			ServerObjectId.setParameter(stmt, n++, row.getEpId());
			ServerObjectId.setParameter(stmt, n++, row.getJobId());
			stmt.setString(n++, row.getEventType());
			stmt.setString(n++, row.getQueueName());
			stmt.setString(n++, row.getMessageId());
			env.getDbms().setDate(stmt, n++, row.getMessageTimestamp());
			if (!special_MessageInfo) {
				stmt.setObject(n++, row.getMessageInfo());
			}

			stmt.executeUpdate();
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (java.sql.SQLException ignore) {
				}
			}
		}
		// The row already exists when this runs, so if the blob write fails the row keeps the
		// initializer's value unless the caller's transaction is rolled back.
		if (special_MessageInfo) {
			Object params[] = { row.getId().toString() };
			env.getDbms().updateBlobColumn(conn, "vgnJobEngineDrops",
					"messageInfo", "where id = ?", params, row.getMessageInfo());
		}
	}

	/**
	 * Writes only the columns whose mod flag is set, keyed by id; id itself never appears in the
	 * set clause. It returns at once without touching the database when the row reports no
	 * changes. For example, if only eventType and messageTimestamp changed, the SQL is "update ...
	 * set eventType = ?,messageTimestamp = ? where id = ?", binding 1 and 2 for the values and 3
	 * for the id.
	 */
	public static void updateByPrimaryKey(
			com.garderen.dbms.EnvironBase env,
			com.garderen.cms.server.dao.JobEngineDropsRow row)
			throws SQLException {

		if (!row.modified())
			return;

		// The special check runs only when the blob was modified, because an unmodified blob is
		// neither written nor looked at.
		boolean special_MessageInfo = row.modMessageInfo() ? env.getDbms()
				.isBlobSpecial(row.getMessageInfo()) : false;
		java.sql.Connection conn = env.getConnection();
		StringBuffer buf = new StringBuffer();
		// sep is empty before the first assignment and a comma after it, so the set list never
		// starts with a comma.
		String sep = "";
		buf.append("update " + getTableName(env) + " set ");
		if (row.modStageId()) {
			buf.append(sep + COL_STAGEID + " = ?");
			sep = ",";
		}
		if (row.modCdsId()) {
			buf.append(sep + COL_CDSID + " = ?");
			sep = ",";
		}
		if (row.modEpId()) {
			buf.append(sep + COL_EPID + " = ?");
			sep = ",";
		}
		if (row.modJobId()) {
			buf.append(sep + COL_JOBID + " = ?");
			sep = ",";
		}
		if (row.modEventType()) {
			buf.append(sep + COL_EVENTTYPE + " = ?");
			sep = ",";
		}
		if (row.modQueueName()) {
			buf.append(sep + COL_QUEUENAME + " = ?");
			sep = ",";
		}
		if (row.modMessageId()) {
			buf.append(sep + COL_MESSAGEID + " = ?");
			sep = ",";
		}
		if (row.modMessageTimestamp()) {
			buf.append(sep + COL_MESSAGETIMESTAMP + " = ?");
			sep = ",";
		}
		// Like insert, a special blob gets the initializer in the SQL and no placeholder, so the
		// later bind loop must skip it too.
		if (row.modMessageInfo()) {
			buf.append(sep
					+ COL_MESSAGEINFO
					+ " = "
					+ (special_MessageInfo ? env.getDbms().getBlobInitializer()
							: "?"));
			sep = ",";
		}
		buf.append(" where " + COL_ID + " = ?");
		java.sql.PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement(buf.toString());
			// The bind pass repeats the same flag checks in the same order as the SQL build above;
			// reordering either one alone shifts every later parameter.
			int n = 1;
			if (row.modStageId()) {
				ServerObjectId.setParameter(stmt, n++, row.getStageId());
			}
			if (row.modCdsId()) {
				ServerObjectId.setParameter(stmt, n++, row.getCdsId());
			}
			if (row.modEpId()) {
				ServerObjectId.setParameter(stmt, n++, row.getEpId());
			}
			if (row.modJobId()) {
				ServerObjectId.setParameter(stmt, n++, row.getJobId());
			}
			if (row.modEventType()) {
				stmt.setString(n++, row.getEventType());
			}
			if (row.modQueueName()) {
				stmt.setString(n++, row.getQueueName());
			}
			if (row.modMessageId()) {
				stmt.setString(n++, row.getMessageId());
			}
			if (row.modMessageTimestamp()) {
				env.getDbms().setDate(stmt, n++, row.getMessageTimestamp());
			}
			if (row.modMessageInfo() && !special_MessageInfo) {
				stmt.setObject(n++, row.getMessageInfo());
			}
			// The id for the where clause is always bound last, after every set value.
			ServerObjectId.setParameter(stmt, n++, row.getId());
			stmt.executeUpdate();
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (java.sql.SQLException ignore) {
				}
			}
		}
		// Same two-step blob write as insert, done after the update statement is closed.
		if (row.modMessageInfo() && special_MessageInfo) {
			Object params[] = { row.getId().toString() };
			env.getDbms().updateBlobColumn(conn, "vgnJobEngineDrops",
					"messageInfo", "where id = ?", params, row.getMessageInfo());
		}
	}

	/**
	 * Deletes the row with this id; matching no row is not an error. Issues the same SQL as
	 * removeById.
	 */
	public static void removeByPrimaryKey(com.garderen.dbms.EnvironBase env,
			ObjectId argId) throws SQLException {

		java.sql.Connection conn = env.getConnection();
		java.sql.PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement("delete from " + getTableName(env)
					+ " " + "where " + COL_ID + " = ?");
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, argId);
			stmt.executeUpdate();
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (java.sql.SQLException ignore) {
				}
			}
		}

	}

	/**
	 * Counts the rows with this id and returns true for any non-zero count. The statement is
	 * prepared before the try, so a failed prepare leaves nothing to close.
	 */
	public static boolean existsByPrimaryKey(com.garderen.dbms.EnvironBase env,
			ObjectId argId) throws SQLException {

		boolean result = false;
		java.sql.Connection conn = env.getConnection();
		java.sql.PreparedStatement stmt = conn.prepareStatement("select count(*) from "
				+ getTableName(env) + " " + "where " + COL_ID + " = ?");
		java.sql.ResultSet rs = null;
		try {
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, argId);
			rs = stmt.executeQuery();
			// A count query always returns one row, so this check is only a guard.
			if (!rs.next())
				return false;
			result = rs.getInt(1) != 0;
		} finally {
			if (rs != null) {
				try {
					rs.close();
				} catch (java.sql.SQLException ignore) {
				}
			}
			if (stmt != null) {
				try {
					stmt.close();
				} catch (java.sql.SQLException ignore) {
				}
			}
		}
		return result;
	}

	/**
	 * Fills the caller's row from the row with this id and returns true, or returns false and
	 * leaves the row unchanged when none exists. The ten columns are read by position, so the read
	 * order must match the select list.
	 */
	public static boolean findByPrimaryKey(com.garderen.dbms.EnvironBase env,
			com.garderen.cms.server.dao.JobEngineDropsRow row, ObjectId argId)
			throws SQLException {

		java.sql.Connection conn = env.getConnection();
		java.sql.PreparedStatement stmt = conn.prepareStatement("select " + COL_ID + ", "
				+ COL_STAGEID + ", " + COL_CDSID + ", " + COL_EPID + ", "
				+ COL_JOBID + ", " + COL_EVENTTYPE + ", " + COL_QUEUENAME
				+ ", " + COL_MESSAGEID + ", " + COL_MESSAGETIMESTAMP + ", "
				+ COL_MESSAGEINFO + " from " + getTableName(env) + " "
				+ "where " + COL_ID + " = ?");
		java.sql.ResultSet rs = null;
		try {
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, argId);
			rs = stmt.executeQuery();
			if (!rs.next())
				return false;

			n = 1;
			row.setId(ServerObjectId.fromResultSet(rs, n++));
			row.setStageId(ServerObjectId.fromResultSet(rs, n++));
			row.setCdsId(ServerObjectId.fromResultSet(rs, n++));
			row.setEpId(ServerObjectId.fromResultSet(rs, n++));
			row.setJobId(ServerObjectId.fromResultSet(rs, n++));
			row.setEventType(env.getDbms().getString(rs, n++));
			row.setQueueName(env.getDbms().getString(rs, n++));
			row.setMessageId(env.getDbms().getString(rs, n++));
			row.setMessageTimestamp(env.getDbms().getDate(rs, n++));
			row.setMessageInfo(env.getDbms().getBlobParameter(rs, n++));
			// Called after all ten setters so the filled row does not count as modified for a
			// later updateByPrimaryKey.
			row.clean();
			return true;
		} finally {
			if (rs != null) {
				try {
					rs.close();
				} catch (java.sql.SQLException ignore) {
				}
			}
			if (stmt != null) {
				try {
					stmt.close();
				} catch (java.sql.SQLException ignore) {
				}
			}
		}
	}

	/**
	 * Same read as findByPrimaryKey, but asks the dbms for row-lock SQL when the connection is not
	 * in auto-commit mode. The with-fragment goes after the table name and the for-fragment after
	 * the where clause. In auto-commit mode both stay empty, and the query matches
	 * findByPrimaryKey's apart from spacing.
	 */
	public static boolean findByPrimaryKeyWithLock(
			com.garderen.dbms.EnvironBase env,
			com.garderen.cms.server.dao.JobEngineDropsRow row, ObjectId argId)
			throws SQLException {

		java.sql.Connection conn = env.getConnection();
		String withRowLockSql = new String();
		String forRowLockSql = new String();
		if (conn.getAutoCommit() == false) {
			withRowLockSql = env.getDbms().getWithRowLock();
			forRowLockSql = env.getDbms().getForRowLock();
		}
		java.sql.PreparedStatement stmt = conn.prepareStatement("select " + COL_ID
				+ ", " + COL_STAGEID + ", " + COL_CDSID + ", " + COL_EPID
				+ ", " + COL_JOBID + ", " + COL_EVENTTYPE + ", "
				+ COL_QUEUENAME + ", " + COL_MESSAGEID + ", "
				+ COL_MESSAGETIMESTAMP + ", " + COL_MESSAGEINFO + " from "
				+ getTableName(env) + " " + withRowLockSql + " where " + COL_ID
				+ " = ? " + forRowLockSql);
		java.sql.ResultSet rs = null;
		try {
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, argId);
			rs = stmt.executeQuery();
			if (!rs.next())
				return false;

			n = 1;
			row.setId(ServerObjectId.fromResultSet(rs, n++));
			row.setStageId(ServerObjectId.fromResultSet(rs, n++));
			row.setCdsId(ServerObjectId.fromResultSet(rs, n++));
			row.setEpId(ServerObjectId.fromResultSet(rs, n++));
			row.setJobId(ServerObjectId.fromResultSet(rs, n++));
			row.setEventType(env.getDbms().getString(rs, n++));
			row.setQueueName(env.getDbms().getString(rs, n++));
			row.setMessageId(env.getDbms().getString(rs, n++));
			row.setMessageTimestamp(env.getDbms().getDate(rs, n++));
			row.setMessageInfo(env.getDbms().getBlobParameter(rs, n++));
			row.clean();
			return true;
		} finally {
			if (rs != null) {
				try {
					rs.close();
				} catch (java.sql.SQLException ignore) {
				}
			}
			if (stmt != null) {
				try {
					stmt.close();
				} catch (java.sql.SQLException ignore) {
				}
			}
		}
	}

	/**
	 * Fills row from the current position of a result set the caller has already advanced; it does
	 * not call next. The first ten columns must come in the same order as the select lists in this
	 * class.
	 */
	public static void extractRow(com.garderen.dbms.EnvironBase env,
			com.garderen.cms.server.dao.JobEngineDropsRow row,
			java.sql.ResultSet rs) throws SQLException {

		int n = 1;
		row.setId(ServerObjectId.fromResultSet(rs, n++));
		row.setStageId(ServerObjectId.fromResultSet(rs, n++));
		row.setCdsId(ServerObjectId.fromResultSet(rs, n++));
		row.setEpId(ServerObjectId.fromResultSet(rs, n++));
		row.setJobId(ServerObjectId.fromResultSet(rs, n++));
		row.setEventType(env.getDbms().getString(rs, n++));
		row.setQueueName(env.getDbms().getString(rs, n++));
		row.setMessageId(env.getDbms().getString(rs, n++));
		row.setMessageTimestamp(env.getDbms().getDate(rs, n++));
		row.setMessageInfo(env.getDbms().getBlobParameter(rs, n++));
		row.clean();
	}

	/**
	 * Returns every row whose jobId matches, each as a new row object. The array is empty when
	 * nothing matches and is never null.
	 */
	public static com.garderen.cms.server.dao.JobEngineDropsRow[] findByJobId(
			com.garderen.dbms.EnvironBase env, ObjectId argJobId)
			throws SQLException {

		java.sql.Connection conn = env.getConnection();
		java.sql.PreparedStatement stmt = conn.prepareStatement("select " + COL_ID + ", "
				+ COL_STAGEID + ", " + COL_CDSID + ", " + COL_EPID + ", "
				+ COL_JOBID + ", " + COL_EVENTTYPE + ", " + COL_QUEUENAME
				+ ", " + COL_MESSAGEID + ", " + COL_MESSAGETIMESTAMP + ", "
				+ COL_MESSAGEINFO + " from " + getTableName(env) + " "
				+ "where " + COL_JOBID + " = ?");
		java.sql.ResultSet rs = null;
		try {
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, argJobId);
			rs = stmt.executeQuery();
			List result = new ArrayList();
			while (rs.next()) {
				com.garderen.cms.server.dao.JobEngineDropsRow row = new com.garderen.cms.server.dao.JobEngineDropsRow();
				n = 1;
				row.setId(ServerObjectId.fromResultSet(rs, n++));
				row.setStageId(ServerObjectId.fromResultSet(rs, n++));
				row.setCdsId(ServerObjectId.fromResultSet(rs, n++));
				row.setEpId(ServerObjectId.fromResultSet(rs, n++));
				row.setJobId(ServerObjectId.fromResultSet(rs, n++));
				row.setEventType(env.getDbms().getString(rs, n++));
				row.setQueueName(env.getDbms().getString(rs, n++));
				row.setMessageId(env.getDbms().getString(rs, n++));
				row.setMessageTimestamp(env.getDbms().getDate(rs, n++));
				row.setMessageInfo(env.getDbms().getBlobParameter(rs, n++));
				row.clean();
				result.add(row);
			}
			// On the normal path the result set and statement are closed early and set to null, so
			// the finally block only handles an exception thrown during the read loop.
			if (rs != null) {
				try {
					rs.close();
					rs = null;
				} catch (java.sql.SQLException ignore) {
				}
			}
			if (stmt != null) {
				try {
					stmt.close();
					stmt = null;
				} catch (java.sql.SQLException ignore) {
				}
			}
			com.garderen.cms.server.dao.JobEngineDropsRow[] array = new com.garderen.cms.server.dao.JobEngineDropsRow[result
					.size()];
			return (com.garderen.cms.server.dao.JobEngineDropsRow[]) result
					.toArray(array);
		} finally {
			if (rs != null) {
				try {
					rs.close();
				} catch (java.sql.SQLException ignore) {
				}
			}
			if (stmt != null) {
				try {
					stmt.close();
				} catch (java.sql.SQLException ignore) {
				}
			}
		}
	}

	/**
	 * Same pattern as findByJobId, filtering on the epId column instead.
	 */
	public static com.garderen.cms.server.dao.JobEngineDropsRow[] findByEpId(
			com.garderen.dbms.EnvironBase env, ObjectId argEpId)
			throws SQLException {

		java.sql.Connection conn = env.getConnection();
		java.sql.PreparedStatement stmt = conn.prepareStatement("select " + COL_ID + ", "
				+ COL_STAGEID + ", " + COL_CDSID + ", " + COL_EPID + ", "
				+ COL_JOBID + ", " + COL_EVENTTYPE + ", " + COL_QUEUENAME
				+ ", " + COL_MESSAGEID + ", " + COL_MESSAGETIMESTAMP + ", "
				+ COL_MESSAGEINFO + " from " + getTableName(env) + " "
				+ "where " + COL_EPID + " = ?");
		java.sql.ResultSet rs = null;
		try {
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, argEpId);
			rs = stmt.executeQuery();
			List result = new ArrayList();
			while (rs.next()) {
				com.garderen.cms.server.dao.JobEngineDropsRow row = new com.garderen.cms.server.dao.JobEngineDropsRow();
				n = 1;
				row.setId(ServerObjectId.fromResultSet(rs, n++));
				row.setStageId(ServerObjectId.fromResultSet(rs, n++));
				row.setCdsId(ServerObjectId.fromResultSet(rs, n++));
				row.setEpId(ServerObjectId.fromResultSet(rs, n++));
				row.setJobId(ServerObjectId.fromResultSet(rs, n++));
				row.setEventType(env.getDbms().getString(rs, n++));
				row.setQueueName(env.getDbms().getString(rs, n++));
				row.setMessageId(env.getDbms().getString(rs, n++));
				row.setMessageTimestamp(env.getDbms().getDate(rs, n++));
				row.setMessageInfo(env.getDbms().getBlobParameter(rs, n++));
				row.clean();
				result.add(row);
			}
			// Same early close as findByJobId; the nulls keep the finally block from closing
			// again.
			if (rs != null) {
				try {
					rs.close();
					rs = null;
				} catch (java.sql.SQLException ignore) {
				}
			}
			if (stmt != null) {
				try {
					stmt.close();
					stmt = null;
				} catch (java.sql.SQLException ignore) {
				}
			}
			com.garderen.cms.server.dao.JobEngineDropsRow[] array = new com.garderen.cms.server.dao.JobEngineDropsRow[result
					.size()];
			return (com.garderen.cms.server.dao.JobEngineDropsRow[]) result
					.toArray(array);
		} finally {
			if (rs != null) {
				try {
					rs.close();
				} catch (java.sql.SQLException ignore) {
				}
			}
			if (stmt != null) {
				try {
					stmt.close();
				} catch (java.sql.SQLException ignore) {
				}
			}
		}
	}

	/**
	 * Same pattern as findByJobId, filtering on the cdsId column instead.
	 */
	public static com.garderen.cms.server.dao.JobEngineDropsRow[] findByCdsId(
			com.garderen.dbms.EnvironBase env, ObjectId argCdsId)
			throws SQLException {

		java.sql.Connection conn = env.getConnection();
		java.sql.PreparedStatement stmt = conn.prepareStatement("select " + COL_ID + ", "
				+ COL_STAGEID + ", " + COL_CDSID + ", " + COL_EPID + ", "
				+ COL_JOBID + ", " + COL_EVENTTYPE + ", " + COL_QUEUENAME
				+ ", " + COL_MESSAGEID + ", " + COL_MESSAGETIMESTAMP + ", "
				+ COL_MESSAGEINFO + " from " + getTableName(env) + " "
				+ "where " + COL_CDSID + " = ?");
		java.sql.ResultSet rs = null;
		try {
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, argCdsId);
			rs = stmt.executeQuery();
			List result = new ArrayList();
			while (rs.next()) {
				com.garderen.cms.server.dao.JobEngineDropsRow row = new com.garderen.cms.server.dao.JobEngineDropsRow();
				n = 1;
				row.setId(ServerObjectId.fromResultSet(rs, n++));
				row.setStageId(ServerObjectId.fromResultSet(rs, n++));
				row.setCdsId(ServerObjectId.fromResultSet(rs, n++));
				row.setEpId(ServerObjectId.fromResultSet(rs, n++));
				row.setJobId(ServerObjectId.fromResultSet(rs, n++));
				row.setEventType(env.getDbms().getString(rs, n++));
				row.setQueueName(env.getDbms().getString(rs, n++));
				row.setMessageId(env.getDbms().getString(rs, n++));
				row.setMessageTimestamp(env.getDbms().getDate(rs, n++));
				row.setMessageInfo(env.getDbms().getBlobParameter(rs, n++));
				row.clean();
				result.add(row);
			}
			// Same early close as the other finders; the finally block covers only an exception
			// thrown mid-loop.
			if (rs != null) {
				try {
					rs.close();
					rs = null;
				} catch (java.sql.SQLException ignore) {
				}
			}
			if (stmt != null) {
				try {
					stmt.close();
					stmt = null;
				} catch (java.sql.SQLException ignore) {
				}
			}
			com.garderen.cms.server.dao.JobEngineDropsRow[] array = new com.garderen.cms.server.dao.JobEngineDropsRow[result
					.size()];
			return (com.garderen.cms.server.dao.JobEngineDropsRow[]) result
					.toArray(array);
		} finally {
			if (rs != null) {
				try {
					rs.close();
				} catch (java.sql.SQLException ignore) {
				}
			}
			if (stmt != null) {
				try {
					stmt.close();
				} catch (java.sql.SQLException ignore) {
				}
			}
		}
	}

	/**
	 * Issues the same delete as removeByPrimaryKey.
	 */
	public static void removeById(com.garderen.dbms.EnvironBase env,
			ObjectId argId) throws SQLException {

		java.sql.Connection conn = env.getConnection();
		java.sql.PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement("delete from " + getTableName(env)
					+ " " + "where " + COL_ID + " = ?");
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, argId);
			stmt.executeUpdate();
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (java.sql.SQLException ignore) {
				}
			}
		}

	}

	/**
	 * Deletes every row with this jobId. The affected count is not returned, so zero matches and
	 * many matches look the same to the caller.
	 */
	public static void removeByJobId(com.garderen.dbms.EnvironBase env,
			ObjectId argJobId) throws SQLException {

		java.sql.Connection conn = env.getConnection();
		java.sql.PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement("delete from " + getTableName(env)
					+ " " + "where " + COL_JOBID + " = ?");
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, argJobId);
			stmt.executeUpdate();
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (java.sql.SQLException ignore) {
				}
			}
		}

	}

	/**
	 * Deletes every row with this epId; the affected count is not returned.
	 */
	public static void removeByEpId(com.garderen.dbms.EnvironBase env,
			ObjectId argEpId) throws SQLException {

		java.sql.Connection conn = env.getConnection();
		java.sql.PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement("delete from " + getTableName(env)
					+ " " + "where " + COL_EPID + " = ?");
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, argEpId);
			stmt.executeUpdate();
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (java.sql.SQLException ignore) {
				}
			}
		}

	}

	/**
	 * Deletes every row with this cdsId; the affected count is not returned.
	 */
	public static void removeByCdsId(com.garderen.dbms.EnvironBase env,
			ObjectId argCdsId) throws SQLException {

		java.sql.Connection conn = env.getConnection();
		java.sql.PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement("delete from " + getTableName(env)
					+ " " + "where " + COL_CDSID + " = ?");
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, argCdsId);
			stmt.executeUpdate();
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (java.sql.SQLException ignore) {
				}
			}
		}

	}

	/**
	 * Deletes only rows matching both values. The job id is bound first and the ep id second,
	 * matching the placeholder order in the where clause.
	 */
	public static void removeByJobIdAndEpId(com.garderen.dbms.EnvironBase env,
			ObjectId argJobId, ObjectId argEpId) throws SQLException {

		java.sql.Connection conn = env.getConnection();
		java.sql.PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement("delete from " + getTableName(env)
					+ " " + "where " + COL_JOBID + " = ? AND " + COL_EPID
					+ " = ?");
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, argJobId);
			ServerObjectId.setParameter(stmt, n++, argEpId);
			stmt.executeUpdate();
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (java.sql.SQLException ignore) {
				}
			}
		}

	}
}
