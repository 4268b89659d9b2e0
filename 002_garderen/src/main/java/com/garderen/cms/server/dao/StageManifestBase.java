/*
 * Creates, drops and queries the vgnStageManifest table, where each row holds one object's entry
 * in a stage along with snapshot, job, ordering, modification counts and publish dates. Every
 * method is static and takes an EnvironBase, which supplies the JDBC connection and, for install,
 * the database dialect that gives column types and index syntax. Row methods move data through
 * StageManifestRow, binding and reading the thirteen columns in one fixed order, with
 * ServerObjectId handling the identifier columns. install must run before any row method, because
 * it creates the table and its unique key on stage and object.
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

public class StageManifestBase {
	/**
	 * The table name returned by getTableName for every row statement. install and uninstall
	 * repeat the literal instead of using this constant, so a rename must change all three places.
	 */
	public static final String TABLE_NAME = "vgnStageManifest";
	/**
	 * Column names, listed in the same order that insert binds and every select reads. Positional
	 * binding and reading depend on that order staying aligned.
	 */
	public static final String COL_STAGEID = "stageId";
	public static final String COL_OBJID = "objId";
	public static final String COL_SNAPID = "snapId";
	public static final String COL_JOBORDER = "jobOrder";
	public static final String COL_ITEMORDER = "itemOrder";
	public static final String COL_SNAPMODCOUNT = "snapModCount";
	public static final String COL_JOBID = "jobId";
	public static final String COL_EPSUCC = "epSucc";
	public static final String COL_UNPUBLISHDATE = "unpublishDate";
	public static final String COL_PUBMODCOUNT1 = "pubModCount1";
	public static final String COL_PUBMODCOUNT2 = "pubModCount2";
	public static final String COL_LASTPUBLISHDATE = "lastPublishDate";
	public static final String COL_LASTUNPUBLISHDATE = "lastUnpublishDate";
	/**
	 * Builds the table with identifier columns as 40-character text, counters as int and dates as
	 * bigint, all types taken from env's dialect. snapId and the three date columns use the
	 * dialect's nullable marker; the rest are not null. It then adds the unique key, four indexes
	 * and an optional dialect statement. An SQLException stops the remaining steps and is
	 * rethrown, and whatever the earlier statements created stays in place.
	 */
	public static void install(EnvironBase env) throws SQLException {
		PreparedStatement stmt = null;
		try {
			Connection conn = env.getConnection();
			String sql = null;
			{
				// The builder produces "create table vgnStageManifest (stageId <char 40> not null,
				// objId ..., ...)" with thirteen column clauses. Each clause is followed by ", "
				// except the last, which closes the parenthesis.
				stmt = conn.prepareStatement(new StringBuilder("create table vgnStageManifest").append(" (").append(
						"stageId ").append(env.getDbms().getCharType(40))
						.append(" ").append(("not null")).append(", ").append(
								"objId ").append(env.getDbms().getCharType(
								40)).append(" ").append(("not null")).append(
								", ").append("snapId ").append(
								env.getDbms().getCharType(40)).append(" ")
						.append((env.getDbms().nullable())).append(", ").append(
								"jobOrder ").append(env.getDbms().getIntType())
						.append(" ").append(("not null")).append(", ").append(
								"itemOrder ").append(env.getDbms()
								.getIntType()).append(" ").append(("not null"))
						.append(", ").append("snapModCount ").append(
								env.getDbms().getIntType()).append(" ").append(
								("not null")).append(", ").append("jobId ")
						.append(env.getDbms().getCharType(40)).append(" ")
						.append(("not null")).append(", ").append("epSucc ")
						.append(env.getDbms().getIntType()).append(" ").append(
								("not null")).append(", ").append(
								"unpublishDate ").append(env.getDbms()
								.getBigIntType()).append(" ").append(
								(env.getDbms().nullable())).append(", ").append(
								"pubModCount1 ").append(env.getDbms()
								.getIntType()).append(" ").append(
								("not null")).append(", ").append(
								"pubModCount2 ").append(env.getDbms()
								.getIntType()).append(" ").append(
								("not null")).append(", ").append(
								"lastPublishDate ").append(env.getDbms()
								.getBigIntType()).append(" ").append(
								(env.getDbms().nullable())).append(", ").append(
								"lastUnpublishDate ").append(env.getDbms()
								.getBigIntType()).append(" ").append(
								(env.getDbms().nullable())).append(")")
						.toString());
				stmt.executeUpdate();
			}
			// Each statement is closed and the variable set to null before the next one is
			// prepared. The finally block therefore only closes the statement of a step that
			// failed, and never closes one twice.
			if (stmt != null) {
				try { stmt.close(); } catch (SQLException ignore) { }
			} 
			stmt = null;
			// The unique key on (stageId, objId) allows at most one row per object per stage.
			// findEntry and removeEntry rely on this when they look up by that pair.
			sql = "alter table vgnStageManifest add unique (stageId, objId)";
			stmt = conn.prepareStatement(sql);
			stmt.executeUpdate();
			if (stmt != null) {
				try { stmt.close(); } catch (SQLException ignore) { }
			} 
			stmt = null;
			// Composite index leading with jobId and then stageId, so it can serve lookups on
			// jobId alone or on both columns.
			String[] cols5 = {COL_JOBID, COL_STAGEID};
			sql = env.getDbms().getIndexSQL("vgnSmStgJobIdx", "vgnStageManifest",
					cols5, false, false);
			stmt = conn.prepareStatement(sql);
			stmt.executeUpdate();
			if (stmt != null) {
				try { stmt.close(); } catch (SQLException ignore) { }
			} 
			stmt = null;
			// Single-column indexes on snapId here and on the two last-date columns below. None of
			// the queries in this class filter on these columns.
			String[] cols = {COL_SNAPID};
			sql = env.getDbms().getIndexSQL("vgnSmSnapIdx", "vgnStageManifest", cols,
					false, false);
			stmt = conn.prepareStatement(sql);
			stmt.executeUpdate();
			if (stmt != null) {
				try { stmt.close(); } catch (SQLException ignore) { }
			} 
			stmt = null;
			String[] cols1 = {COL_LASTPUBLISHDATE};
			sql = env.getDbms().getIndexSQL("vgnSmLastPubIdx", "vgnStageManifest", cols1,
					false, false);
			stmt = conn.prepareStatement(sql);
			stmt.executeUpdate();
			if (stmt != null) {
				try { stmt.close(); } catch (SQLException ignore) { }
			} 
			stmt = null;
			String[] cols2 = {COL_LASTUNPUBLISHDATE};
			sql = env.getDbms().getIndexSQL("vgnSmLastUnpubIdx", "vgnStageManifest", cols2,
					false, false);
			stmt = conn.prepareStatement(sql);
			stmt.executeUpdate();
			if (stmt != null) {
				try { stmt.close(); } catch (SQLException ignore) { }
			} 
			stmt = null;
			// The dialect may return an extra statement for marking the table volatile. An empty
			// string means there is nothing to run, and the length check avoids preparing an empty
			// statement.
			sql = env.getDbms().getVolatile(TABLE_NAME);
			if (sql.length() > 0) {
				stmt = conn.prepareStatement(sql);
				stmt.executeUpdate();
				if (stmt != null) {
					try { stmt.close(); } catch (SQLException ignore) { }
				} 
				stmt = null;
			} 
		}
		catch (SQLException ex) {
			// Rethrown unchanged. The catch adds nothing beyond letting the finally block close
			// any statement still open.
			throw ex;
		} finally {
			if (stmt != null) {
				try { stmt.close(); } catch (SQLException ignore) { }
			} 
		} 
	} 

	/**
	 * Drops the table, which in SQL also removes its constraint and indexes. A failure is printed
	 * and swallowed, so callers cannot tell whether the drop happened.
	 */
	public static void uninstall(EnvironBase env) {
		PreparedStatement stmt = null;
		try {
			Connection conn = env.getConnection();
			stmt = conn.prepareStatement("drop table vgnStageManifest");
			stmt.executeUpdate();
		}
		catch (SQLException ex) {
			ex.printStackTrace();
		} finally {
			if (stmt != null) {
				try { stmt.close(); } catch (SQLException ignore) { }
			} 
		} 
	} 

	/**
	 * Both overloads ignore their argument and return the one fixed table name, so snapshot and
	 * non-snapshot callers reach the same table.
	 */
	public static String getTableName(boolean isSnapshot) {
		return StageManifestBase.TABLE_NAME;
	}

	public static String getTableName(EnvironBase env) throws SQLException {
		return StageManifestBase.TABLE_NAME;
	}

	/**
	 * Writes all thirteen columns from row. n starts at 1 and increments once per bind, so
	 * parameter k matches the k-th column listed. The date columns are bound with setLong from
	 * primitives, so this path always stores a number in them even though the schema allows null.
	 * A second row with the same stageId and objId violates the unique key, and the SQLException
	 * propagates to the caller.
	 */
	public static void insert(EnvironBase env, StageManifestRow row) throws SQLException {
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement("insert into " 
					       + getTableName(env) + " " 
					       + "(" + COL_STAGEID + ", " 
					       + COL_OBJID + ", " 
					       + COL_SNAPID + ", " 
					       + COL_JOBORDER + ", " 
					       + COL_ITEMORDER + ", " 
					       + COL_SNAPMODCOUNT + ", " 
					       + COL_JOBID + ", " 
					       + COL_EPSUCC + ", " 
					       + COL_UNPUBLISHDATE + ", " 
					       + COL_PUBMODCOUNT1 + ", " 
					       + COL_PUBMODCOUNT2 + ", " 
					       + COL_LASTPUBLISHDATE + ", " 
					       + COL_LASTUNPUBLISHDATE + ") " 
					       + "values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
			int n = 1;
			ServerObjectId.setParameter(stmt, (n++), row.getStageId());
			ServerObjectId.setParameter(stmt, (n++), row.getObjId());
			ServerObjectId.setParameter(stmt, (n++), row.getSnapId());
			stmt.setInt((n++), row.getJobOrder());
			stmt.setInt((n++), row.getItemOrder());
			stmt.setInt((n++), row.getSnapModCount());
			ServerObjectId.setParameter(stmt, (n++), row.getJobId());
			stmt.setInt((n++), row.getepSucc());
			stmt.setLong((n++), row.getUnpublishDate());
			stmt.setInt((n++), row.getPubModCount1());
			stmt.setInt((n++), row.getPubModCount2());
			stmt.setLong((n++), row.getLastPublishDate());
			stmt.setLong((n++), row.getLastUnpublishDate());
			stmt.executeUpdate();
		}
		finally {
			if (stmt != null) {
				try { stmt.close(); } catch (SQLException ignore) { }
			} 
		} 
	} 

	/**
	 * Deletes only a row whose every column equals the given value, so the caller must pass the
	 * row's full current contents, for example as loaded by findEntry. If any value differs,
	 * nothing is deleted and no error is raised. Because each test is "= ?", a column holding SQL
	 * NULL never matches.
	 */
	public static void remove(EnvironBase env,
			ObjectId argStageId,
			ObjectId argObjId,
			ObjectId argSnapId,
			int argJobOrder,
			int argItemOrder,
			int argSnapModCount,
			ObjectId argJobId,
			int argepSucc,
			long argUnpublishDate,
			int argPubModCount1,
			int argPubModCount2,
			long argLastPublishDate,
			long argLastUnpublishDate
	) throws SQLException {
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement("delete from " 
					       + getTableName(env) + " " 
					       + "where " + COL_STAGEID + " = ?" + " AND " + COL_OBJID + " = ?" + " AND " + COL_SNAPID + " = ?" + " AND " + COL_JOBORDER + " = ?" + " AND " + COL_ITEMORDER + " = ?" + " AND " + COL_SNAPMODCOUNT + " = ?" + " AND " + COL_JOBID + " = ?" + " AND " + COL_EPSUCC + " = ?" + " AND " + COL_UNPUBLISHDATE + " = ?" + " AND " + COL_PUBMODCOUNT1 + " = ?" + " AND " + COL_PUBMODCOUNT2 + " = ?" + " AND " + COL_LASTPUBLISHDATE + " = ?" + " AND " + COL_LASTUNPUBLISHDATE + " = ?");
			int n = 1;
			ServerObjectId.setParameter(stmt, (n++), argStageId);
			ServerObjectId.setParameter(stmt, (n++), argObjId);
			ServerObjectId.setParameter(stmt, (n++), argSnapId);
			stmt.setInt((n++), argJobOrder);
			stmt.setInt((n++), argItemOrder);
			stmt.setInt((n++), argSnapModCount);
			ServerObjectId.setParameter(stmt, (n++), argJobId);
			stmt.setInt((n++), argepSucc);
			stmt.setLong((n++), argUnpublishDate);
			stmt.setInt((n++), argPubModCount1);
			stmt.setInt((n++), argPubModCount2);
			stmt.setLong((n++), argLastPublishDate);
			stmt.setLong((n++), argLastUnpublishDate);
			stmt.executeUpdate();
		}
		finally {
			if (stmt != null) {
				try { stmt.close(); } catch (SQLException ignore) { }
			} 
		} 
	} 

	/**
	 * Applies the same all-column match as remove but counts rows instead of deleting them, and
	 * returns true when the count is non-zero. Given the unique key on stage and object, the count
	 * is 0 or 1.
	 */
	public static boolean exists(EnvironBase env,
			ObjectId argStageId,
			ObjectId argObjId,
			ObjectId argSnapId,
			int argJobOrder,
			int argItemOrder,
			int argSnapModCount,
			ObjectId argJobId,
			int argepSucc,
			long argUnpublishDate,
			int argPubModCount1,
			int argPubModCount2,
			long argLastPublishDate,
			long argLastUnpublishDate
	) throws SQLException {
		boolean result = false;
		Connection conn = env.getConnection();
		// The statement is prepared before the try block, so a failure here leaves nothing to
		// close. Once preparation succeeds, the finally block closes the statement even if a bind
		// fails.
		PreparedStatement stmt = conn.prepareStatement("select count(*) from " + getTableName(env) + " " + "where " + COL_STAGEID + " = ?" + " AND " + COL_OBJID + " = ?" + " AND " + COL_SNAPID + " = ?" + " AND " + COL_JOBORDER + " = ?" + " AND " + COL_ITEMORDER + " = ?" + " AND " + COL_SNAPMODCOUNT + " = ?" + " AND " + COL_JOBID + " = ?" + " AND " + COL_EPSUCC + " = ?" + " AND " + COL_UNPUBLISHDATE + " = ?" + " AND " + COL_PUBMODCOUNT1 + " = ?" + " AND " + COL_PUBMODCOUNT2 + " = ?" + " AND " + COL_LASTPUBLISHDATE + " = ?" + " AND " + COL_LASTUNPUBLISHDATE + " = ?");
		ResultSet rs = null;
		try {
			int n = 1;
			ServerObjectId.setParameter(stmt, (n++), argStageId);
			ServerObjectId.setParameter(stmt, (n++), argObjId);
			ServerObjectId.setParameter(stmt, (n++), argSnapId);
			stmt.setInt((n++), argJobOrder);
			stmt.setInt((n++), argItemOrder);
			stmt.setInt((n++), argSnapModCount);
			ServerObjectId.setParameter(stmt, (n++), argJobId);
			stmt.setInt((n++), argepSucc);
			stmt.setLong((n++), argUnpublishDate);
			stmt.setInt((n++), argPubModCount1);
			stmt.setInt((n++), argPubModCount2);
			stmt.setLong((n++), argLastPublishDate);
			stmt.setLong((n++), argLastUnpublishDate);
			rs = stmt.executeQuery();
			// count(*) without group by always yields exactly one row, so the else branch is only
			// a guard. Its early return still runs the finally block.
			if (rs.next()) {
				result = rs.getInt(1) != 0;
			} else {
				return false;
			} 
		}
		finally {
			if (rs != null) {
				try { rs.close(); } catch (SQLException ignore) { }
			} 
			if (stmt != null) {
				try { stmt.close(); } catch (SQLException ignore) { }
			} 
		} 
		return result;
	} 

	/**
	 * Looks up the row for one object in one stage, copies its thirteen columns into the caller's
	 * row and returns true. When no row matches, it returns false and leaves row unchanged.
	 * Arguments come object first, then stage, matching the order of the where clause.
	 */
	public static boolean findEntry(EnvironBase env, StageManifestRow row, ObjectId argObjId, ObjectId argStageId) throws SQLException {
		Connection conn = env.getConnection();
		PreparedStatement stmt = conn.prepareStatement("select " + COL_STAGEID + ", " + COL_OBJID + ", " + COL_SNAPID + ", " + COL_JOBORDER + ", " + COL_ITEMORDER + ", " + COL_SNAPMODCOUNT + ", " + COL_JOBID + ", " + COL_EPSUCC + ", " + COL_UNPUBLISHDATE + ", " + COL_PUBMODCOUNT1 + ", " + COL_PUBMODCOUNT2 + ", " + COL_LASTPUBLISHDATE + ", " + COL_LASTUNPUBLISHDATE + " from " + getTableName(env) + " " + "where " + COL_OBJID + " = ?" + " AND " + COL_STAGEID + " = ?");
		ResultSet rs = null;
		try {
			int n = 1;
			ServerObjectId.setParameter(stmt, (n++), argObjId);
			ServerObjectId.setParameter(stmt, (n++), argStageId);
			rs = stmt.executeQuery();
			// Only the first row is read. The unique key on (stageId, objId) ensures there is no
			// second one.
			if (rs.next()) {
				n = 1;
				row.setStageId(ServerObjectId.fromResultSet(rs, (n++)));
				row.setObjId(ServerObjectId.fromResultSet(rs, (n++)));
				row.setSnapId(ServerObjectId.fromResultSet(rs, (n++)));
				row.setJobOrder(rs.getInt((n++)));
				row.setItemOrder(rs.getInt((n++)));
				row.setSnapModCount(rs.getInt((n++)));
				row.setJobId(ServerObjectId.fromResultSet(rs, (n++)));
				row.setepSucc(rs.getInt((n++)));
				row.setUnpublishDate(rs.getLong((n++)));
				row.setPubModCount1(rs.getInt((n++)));
				row.setPubModCount2(rs.getInt((n++)));
				row.setLastPublishDate(rs.getLong((n++)));
				row.setLastUnpublishDate(rs.getLong((n++)));
				// clean is called only after every setter has run, once row holds exactly what the
				// database stores.
				row.clean();
			} else {
				return false;
			} 
		}
		finally {
			if (rs != null) {
				try { rs.close(); } catch (SQLException ignore) { }
			} 
			if (stmt != null) {
				try { stmt.close(); } catch (SQLException ignore) { }
			} 
		} 
		return true;
	} 

	/**
	 * Returns every row of one stage as a new array, with a fresh StageManifestRow per row. No
	 * match yields an empty array, not null. There is no order by clause, so the order is whatever
	 * the database returns.
	 */
	public static StageManifestRow[] findByStage(EnvironBase env,
			ObjectId argStageId
	) throws SQLException {
		Connection conn = env.getConnection();
		PreparedStatement stmt = conn.prepareStatement("select " + COL_STAGEID + ", " + COL_OBJID + ", " + COL_SNAPID + ", " + COL_JOBORDER + ", " + COL_ITEMORDER + ", " + COL_SNAPMODCOUNT + ", " + COL_JOBID + ", " + COL_EPSUCC + ", " + COL_UNPUBLISHDATE + ", " + COL_PUBMODCOUNT1 + ", " + COL_PUBMODCOUNT2 + ", " + COL_LASTPUBLISHDATE + ", " + COL_LASTUNPUBLISHDATE + " from " + getTableName(env) + " " + "where " + COL_STAGEID + " = ?");
		ResultSet rs = null;
		try {
			int n = 1;
			ServerObjectId.setParameter(stmt, (n++), argStageId);
			rs = stmt.executeQuery();
			// Rows are gathered in a list and then copied into a typed array of the same size.
			// Because that array is large enough, toArray fills it and returns it.
			List result = new ArrayList<StageManifestRow>();
			while (rs.next()) {
				StageManifestRow row = new StageManifestRow();
				n = 1;
				row.setStageId(ServerObjectId.fromResultSet(rs, (n++)));
				row.setObjId(ServerObjectId.fromResultSet(rs, (n++)));
				row.setSnapId(ServerObjectId.fromResultSet(rs, (n++)));
				row.setJobOrder(rs.getInt((n++)));
				row.setItemOrder(rs.getInt((n++)));
				row.setSnapModCount(rs.getInt((n++)));
				row.setJobId(ServerObjectId.fromResultSet(rs, (n++)));
				row.setepSucc(rs.getInt((n++)));
				row.setUnpublishDate(rs.getLong((n++)));
				row.setPubModCount1(rs.getInt((n++)));
				row.setPubModCount2(rs.getInt((n++)));
				row.setLastPublishDate(rs.getLong((n++)));
				row.setLastUnpublishDate(rs.getLong((n++)));
				row.clean();
				result.add(row);
			} 
			StageManifestRow[] array = new StageManifestRow[result.size()];
			return (StageManifestRow[])result.toArray(array);
		}
		finally {
			if (rs != null) {
				try { rs.close(); } catch (SQLException ignore) { }
			} 
			if (stmt != null) {
				try { stmt.close(); } catch (SQLException ignore) { }
			} 
		} 
	} 

	/**
	 * Reads rows the same way as findByStage, but for every stage in which the object appears. The
	 * unique key limits the result to one row per stage.
	 */
	public static StageManifestRow[] findByObject(EnvironBase env,
			ObjectId argObjId
	) throws SQLException {
		Connection conn = env.getConnection();
		PreparedStatement stmt = conn.prepareStatement("select " + COL_STAGEID + ", " + COL_OBJID + ", " + COL_SNAPID + ", " + COL_JOBORDER + ", " + COL_ITEMORDER + ", " + COL_SNAPMODCOUNT + ", " + COL_JOBID + ", " + COL_EPSUCC + ", " + COL_UNPUBLISHDATE + ", " + COL_PUBMODCOUNT1 + ", " + COL_PUBMODCOUNT2 + ", " + COL_LASTPUBLISHDATE + ", " + COL_LASTUNPUBLISHDATE + " from " + getTableName(env) + " " + "where " + COL_OBJID + " = ?");
		ResultSet rs = null;
		try {
			int n = 1;
			ServerObjectId.setParameter(stmt, (n++), argObjId);
			rs = stmt.executeQuery();
			List result = new ArrayList<StageManifestRow>();
			while (rs.next()) {
				StageManifestRow row = new StageManifestRow();
				n = 1;
				row.setStageId(ServerObjectId.fromResultSet(rs, (n++)));
				row.setObjId(ServerObjectId.fromResultSet(rs, (n++)));
				row.setSnapId(ServerObjectId.fromResultSet(rs, (n++)));
				row.setJobOrder(rs.getInt((n++)));
				row.setItemOrder(rs.getInt((n++)));
				row.setSnapModCount(rs.getInt((n++)));
				row.setJobId(ServerObjectId.fromResultSet(rs, (n++)));
				row.setepSucc(rs.getInt((n++)));
				row.setUnpublishDate(rs.getLong((n++)));
				row.setPubModCount1(rs.getInt((n++)));
				row.setPubModCount2(rs.getInt((n++)));
				row.setLastPublishDate(rs.getLong((n++)));
				row.setLastUnpublishDate(rs.getLong((n++)));
				row.clean();
				result.add(row);
			} 
			StageManifestRow[] array = new StageManifestRow[result.size()];
			return (StageManifestRow[])result.toArray(array);
		}
		finally {
			if (rs != null) {
				try { rs.close(); } catch (SQLException ignore) { }
			} 
			if (stmt != null) {
				try { stmt.close(); } catch (SQLException ignore) { }
			} 
		} 
	} 

	/**
	 * Deletes all rows of a stage in one statement. A stage with no rows is not an error.
	 */
	public static void removeByStage(EnvironBase env,
			ObjectId argStageId
	) throws SQLException {
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement("delete from " 
					       + getTableName(env) + " " 
					       + "where " + COL_STAGEID + " = ?");
			int n = 1;
			ServerObjectId.setParameter(stmt, (n++), argStageId);
			stmt.executeUpdate();
		}
		finally {
			if (stmt != null) {
				try { stmt.close(); } catch (SQLException ignore) { }
			} 
		} 
	} 

	/**
	 * Deletes the object's rows across every stage in one statement. No matching rows is not an
	 * error.
	 */
	public static void removeByObject(EnvironBase env,
			ObjectId argObjId
	) throws SQLException {
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement("delete from " 
					       + getTableName(env) + " " 
					       + "where " + COL_OBJID + " = ?");
			int n = 1;
			ServerObjectId.setParameter(stmt, (n++), argObjId);
			stmt.executeUpdate();
		}
		finally {
			if (stmt != null) {
				try { stmt.close(); } catch (SQLException ignore) { }
			} 
		} 
	} 

	/**
	 * Deletes the single row for an object in a stage by the unique pair alone, unlike remove,
	 * which needs every column to match.
	 */
	public static void removeEntry(EnvironBase env, ObjectId argObjId, ObjectId argStageId) throws SQLException {
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement("delete from " 
					       + getTableName(env) + " " 
					       + "where " + COL_OBJID + " = ?" + " AND " + COL_STAGEID + " = ?");
			int n = 1;
			ServerObjectId.setParameter(stmt, (n++), argObjId);
			ServerObjectId.setParameter(stmt, (n++), argStageId);
			stmt.executeUpdate();
		}
		finally {
			if (stmt != null) {
				try { stmt.close(); } catch (SQLException ignore) { }
			} 
		} 
	} 

}
