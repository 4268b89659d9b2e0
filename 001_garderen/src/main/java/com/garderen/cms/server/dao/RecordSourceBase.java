/*
 * Stores record-source objects in two pairs of tables. The live pair is vgnRecordSource with the
 * base table vgnCMSObject, and the snapshot pair is vgnRecordSource2 with vgnCMSObject2. Each
 * object is one row in each table of a pair, with both rows sharing the same id. So every insert,
 * update and delete touches both tables, and every find joins them on id. install creates only the
 * two record-source tables and must run before anything else uses them. Updates build their SQL
 * from the row's per-field modification flags, and access-control values the dbms reports as
 * special are written by a separate blob update after the main statement.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.RecordSourceChange;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

public class RecordSourceBase {
	/**
	 * Every SQL string in this class spells table and column names out literally rather than
	 * building them from these constants. Renaming a constant here therefore changes no statement,
	 * and the two must be kept in step by hand.
	 */
	public static final String TABLE_NAME = "vgnRecordSource";
	public static final String SNAPSHOT_TABLE_NAME = "vgnRecordSource2";
	public static final String COL_DATASOURCE = "dataSource";
	public static final String COL_CHANGEDATE = "changeDate";
	public static final String COL_CHANGEPENDING = "changePending";
	public static final String COL_ID = "id";
	/**
	 * Runs six DDL steps in a fixed order: create the live table, add its unique id constraint,
	 * run the optional dbms-specific statement, then repeat all three for the snapshot table. A
	 * failure at any step stops the sequence and is rethrown, and this method does not undo the
	 * steps that already ran.
	 */
	public static void install(EnvironBase env) throws SQLException {
		PreparedStatement stmt = null;
		try {
			//
			// Create RecordSource
			//
			Connection conn = env.getConnection();
			// The column types come from the dbms helper, so the final DDL text depends on the
			// database in use. The three fields and the id are all declared not null.
			stmt = conn.prepareStatement("create table vgnRecordSource ("
					+ "dataSource " + env.getDbms().getStringType(80) + " "
					+ "not null" + ", " + "changeDate "
					+ env.getDbms().getDateType() + " " + "not null" + ", "
					+ "changePending " + env.getDbms().getStringType(80) + " "
					+ "not null" + ", " + "id "
					+ env.getDbms().getCharType(40) + " " + "not null" + ")");
			stmt.executeUpdate();
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException ignore) {
				}
			}
			stmt = null;
			// The unique constraint on id means a lookup by id matches at most one row.
			// existsByPrimaryKey and findByPrimaryKey read only the first result row and rely on
			// this.
			stmt = conn.prepareStatement("alter table vgnRecordSource "
					+ "add unique (" + "id" + ")");
			stmt.executeUpdate();
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException ignore) {
				}
			}
			stmt = null;
			String s;
			// getVolatile returns an extra dbms-specific statement for the named table. An empty
			// string means there is nothing to run, so no statement is prepared in that case.
			s = env.getDbms().getVolatile(TABLE_NAME);
			if (s.length() > 0) {
				stmt = conn.prepareStatement(s);
				stmt.executeUpdate();
				if (stmt != null) {
					try {
						stmt.close();
					} catch (SQLException ignore) {
					}
				}
				stmt = null;
			}
			//
			// Create RecordSource Snapshot
			//
			stmt = conn.prepareStatement("create table vgnRecordSource2 ("
					+ "dataSource " + env.getDbms().getStringType(80) + " "
					+ "not null" + ", " + "changeDate "
					+ env.getDbms().getDateType() + " " + "not null" + ", "
					+ "changePending " + env.getDbms().getStringType(80) + " "
					+ "not null" + ", " + "id "
					+ env.getDbms().getCharType(40) + " " + "not null" + ")");
			// The snapshot table uses the same column layout as the live table, so insertSnapshot
			// binds the record-source fields in the same order as insert does.
			stmt.executeUpdate();
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException ignore) {
				}
			}
			stmt = null;
			stmt = conn.prepareStatement("alter table vgnRecordSource2 "
					+ "add unique (" + "id" + ")");
			stmt.executeUpdate();
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException ignore) {
				}
			}
			stmt = null;
			s = env.getDbms().getVolatile(SNAPSHOT_TABLE_NAME);
			if (s.length() > 0) {
				stmt = conn.prepareStatement(s);
				stmt.executeUpdate();
				if (stmt != null) {
					try {
						stmt.close();
					} catch (SQLException ignore) {
					}
				}
				stmt = null;
			}
		} catch (SQLException ex) {
			// The exception is rethrown unchanged. The finally block still closes any statement
			// that was prepared but not yet closed inline.
			throw ex;
		} finally {
			// Each inline close is followed by stmt = null, so this block only closes a statement
			// left open by an exception between prepare and close. This keeps a statement from
			// being closed twice.
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException ignore) {
				}
			}
		}
	}
	/**
	 * Both drops share one try, and exceptions are printed rather than thrown. If the first drop
	 * fails, the snapshot table is not dropped and the caller is not told.
	 */
	public static void uninstall(EnvironBase env) {
		PreparedStatement stmt = null;
		try {
			//
			// Drop RecordSource
			//
			Connection conn = env.getConnection();
			stmt = conn.prepareStatement("drop table vgnRecordSource");
			stmt.executeUpdate();
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException ignore) {
				}
			}
			stmt = null;
			//
			// Drop RecordSource Snapshot
			//
			stmt = conn.prepareStatement("drop table vgnRecordSource2");
			stmt.executeUpdate();
		} catch (SQLException ex) {
			ex.printStackTrace();
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException ignore) {
				}
			}
		}
	}
	/**
	 * Picks vgnRecordSource2 when isSnapshot is true and vgnRecordSource otherwise.
	 */
	public static String getTableName(boolean isSnapshot) {
		if (isSnapshot) {
			return SNAPSHOT_TABLE_NAME;
		} else {
			return TABLE_NAME;
		}
	}
	/**
	 * The env argument is not read, so this overload always returns the live table name.
	 */
	public static String getTableName(EnvironBase env) throws SQLException {
		return TABLE_NAME;
	}
	/**
	 * Writes the record-source row first, then the matching vgnCMSObject row with the same id. If
	 * access control needs special blob handling, a third step fills that column after the base
	 * row exists. All three steps run on the connection from env.
	 */
	public static void insert(EnvironBase env, RecordSourceRow row)
			throws SQLException {
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		try {
			stmt = conn
					.prepareStatement("insert into vgnRecordSource (dataSource, changeDate, changePending, id) values (?, ?, ?, ?)");
			// Parameters are bound in the column order of the insert: dataSource 1, changeDate 2,
			// changePending 3, id 4.
			int n = 1;
			stmt.setString(n++, row.getDataSource());
			env.getDbms().setDate(stmt, n++, row.getChangeDate());
			// changePending is stored as its toString form and read back through
			// RecordSourceChange.getInstance. A null value is bound as SQL NULL of type VARCHAR.
			if (row.getChangePending() != null) {
				stmt.setString(n++, row.getChangePending().toString());
			} else {
				stmt.setNull(n++, Types.VARCHAR);
			}
			ServerObjectId.setParameter(stmt, n++, row.getId());
			stmt.executeUpdate();
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException ignore) {
				}
			}
			stmt = null;
			//
			// Insert base object
			//
			boolean special_AccessControl = env.getDbms().isBlobSpecial(
					row.getAccessControl());
			// In the values list, the fourteenth slot belongs to accessControl. When the value is
			// special, that slot becomes the dbms blob initializer text instead of a parameter
			// marker, so the statement has 20 markers instead of 21.
			stmt = conn
					.prepareStatement("insert into vgnCMSObject ("
							+ "id, typeField, deploymentTypeId, name, lastModComment, "
							+ "creationTime, creator, lastModTime, lastModifier, modCount, "
							+ "lockCount, lockOwner, lockTime, accessControl, parentProjectId, "
							+ "autoChangeHistoryTracking, pubModCount1, pubModCount2, "
							+ "pubModTime, localeId, translationGroupId"
							+ ") values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
							+ (special_AccessControl ? env.getDbms()
									.getBlobInitializer() : "?")
							+ ", ?, ?, ?, ?, ?, ?, ?)");
			// Example of the index shift: in the normal case, accessControl binds at 14 and
			// parentProjectId at 15. When special, accessControl is not bound, so parentProjectId
			// lands at 14 and translationGroupId at 20, matching the 20 markers.
			int n1 = 1;
			ServerObjectId.setParameter(stmt, n1++, row.getId());
			stmt.setInt(n1++, CMSObjectTypeMapDao.getValue(env, row.getType()));
			stmt.setInt(n1++, row.getDeploymentTypeId());
			stmt.setString(n1++, row.getName());
			stmt.setString(n1++, row.getLastModComment());
			env.getDbms().setDate(stmt, n1++, row.getCreationTime());
			stmt.setString(n1++, DaoUtil.getUid(row.getCreator()));
			env.getDbms().setDate(stmt, n1++, row.getLastModTime());
			stmt.setString(n1++, DaoUtil.getUid(row.getLastModifier()));
			stmt.setInt(n1++, row.getModCount());
			stmt.setInt(n1++, row.getLockCount());
			stmt.setString(n1++, DaoUtil.getUid(row.getLockOwner()));
			env.getDbms().setDate(stmt, n1++, row.getLockTime());
			// This bind is skipped exactly when the blob initializer took the place of the marker.
			// That keeps every later index aligned with its column.
			if (!special_AccessControl) {
				stmt.setObject(n1++, row.getAccessControl());
			}
			ServerObjectId.setParameter(stmt, n1++, row.getParentProjectId());
			env.getDbms().setBoolean(stmt, n1++,
					row.getAutoChangeHistoryTracking());
			stmt.setInt(n1++, row.getPubModCount1());
			stmt.setInt(n1++, row.getPubModCount2());
			stmt.setLong(n1++, row.getPubModTime());
			ServerObjectId.setParameter(stmt, n1++, row.getLocaleId());
			ServerObjectId.setParameter(stmt, n1++, row.getTranslationGroupId());
			stmt.executeUpdate();
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException ignore) {
				}
			}
			stmt = null;
			// The blob value is written only after the base row has been inserted, because
			// updateBlobColumn targets the existing row with where id = ?. The id is passed as its
			// string form.
			if (special_AccessControl) {
				Object[] params = { row.getId().toString() };
				env.getDbms().updateBlobColumn(conn, "vgnCMSObject",
						"accessControl",
						"where id = ?", params,
						row.getAccessControl());
			}
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException ignore) {
				}
			}
		}
	}
	/**
	 * Builds and runs up to two UPDATE statements: one for the three record-source fields and one
	 * for the base-object fields. Each lists only the columns whose modification flag is set. A
	 * special access-control value is then written separately.
	 */
	public static void updateByPrimaryKey(EnvironBase env, RecordSourceRow row)
			throws SQLException {
		// When the row reports no modifications at all, nothing is run, not even the special blob
		// update.
		if (!row.modified()) {
			// Nothing to save, be efficient.
			return;
		}
		Connection conn = env.getConnection();
		StringBuffer buf = new StringBuffer();
		String sep = "";
		PreparedStatement stmt = null;
		int n = 1;
		boolean modified = false;
		try {
			sep = "";
			modified = false;
			buf.delete(0, buf.length());
			// sep starts empty and becomes a comma after the first column, so the SET list has no
			// leading comma. For example, changeDate alone gives update vgnRecordSource set
			// changeDate = ? where id = ?.
			buf.append("update vgnRecordSource set ");
			if (row.modDataSource()) {
				modified = true;
				buf.append(sep + "dataSource = ?");
				sep = ",";
			}
			if (row.modChangeDate()) {
				modified = true;
				buf.append(sep + "changeDate = ?");
				sep = ",";
			}
			if (row.modChangePending()) {
				modified = true;
				buf.append(sep + "changePending = ?");
				sep = ",";
			}
			// With none of the three record-source flags set, no statement is prepared for this
			// table, and an UPDATE with an empty SET list is never run.
			if (modified) {
				buf.append(" where id = ?");
				stmt = conn.prepareStatement(buf.toString());
				// Values must be bound in exactly the order the columns were appended, using the
				// same flag checks. A mismatch would put values into the wrong columns or leave a
				// marker unbound.
				n = 1;
				if (row.modDataSource()) {
					stmt.setString(n++, row.getDataSource());
				}
				if (row.modChangeDate()) {
					env.getDbms().setDate(stmt, n++, row.getChangeDate());
				}
				if (row.modChangePending()) {
					if (row.getChangePending() != null) {
						stmt.setString(n++, row.getChangePending().toString());
					} else {
						stmt.setNull(n++, Types.VARCHAR);
					}
				}
				// The id always binds last, after however many SET markers were added. With two
				// modified columns, the id is parameter 3.
				ServerObjectId.setParameter(stmt, n++, row.getId());
				stmt.executeUpdate();
				if (stmt != null) {
					try {
						stmt.close();
					} catch (SQLException ignore) {
					}
				}
				stmt = null;
			}
			//
			// Update base object
			//
			boolean special_AccessControl = env.getDbms().isBlobSpecial(
					row.getAccessControl());
			sep = "";
			modified = false;
			buf.delete(0, buf.length());
			buf.append("update vgnCMSObject set ");
			if (row.modType()) {
				modified = true;
				buf.append(sep + "typeField = ?");
				sep = ",";
			}
			if (row.modDeploymentTypeId()) {
				modified = true;
				buf.append(sep + "deploymentTypeId = ?");
				sep = ",";
			}
			if (row.modName()) {
				modified = true;
				buf.append(sep + "name = ?");
				sep = ",";
			}
			if (row.modLastModComment()) {
				modified = true;
				buf.append(sep + "lastModComment = ?");
				sep = ",";
			}
			if (row.modCreationTime()) {
				modified = true;
				buf.append(sep + "creationTime = ?");
				sep = ",";
			}
			if (row.modCreator()) {
				modified = true;
				buf.append(sep + "creator = ?");
				sep = ",";
			}
			if (row.modLastModTime()) {
				modified = true;
				buf.append(sep + "lastModTime = ?");
				sep = ",";
			}
			if (row.modLastModifier()) {
				modified = true;
				buf.append(sep + "lastModifier = ?");
				sep = ",";
			}
			if (row.modModCount()) {
				modified = true;
				buf.append(sep + "modCount = ?");
				sep = ",";
			}
			if (row.modLockCount()) {
				modified = true;
				buf.append(sep + "lockCount = ?");
				sep = ",";
			}
			if (row.modLockOwner()) {
				modified = true;
				buf.append(sep + "lockOwner = ?");
				sep = ",";
			}
			if (row.modLockTime()) {
				modified = true;
				buf.append(sep + "lockTime = ?");
				sep = ",";
			}
			// A special access-control value is kept out of the SET list even when its flag is
			// set. It is written afterward by updateBlobColumn.
			if (!special_AccessControl && row.modAccessControl()) {
				modified = true;
				buf.append(sep + "accessControl = ?");
				sep = ",";
			}
			if (row.modParentProjectId()) {
				modified = true;
				buf.append(sep + "parentProjectId = ?");
				sep = ",";
			}
			if (row.modAutoChangeHistoryTracking()) {
				modified = true;
				buf.append(sep
						+ "autoChangeHistoryTracking = ?");
				sep = ",";
			}
			if (row.modPubModCount1()) {
				modified = true;
				buf.append(sep + "pubModCount1 = ?");
				sep = ",";
			}
			if (row.modPubModCount2()) {
				modified = true;
				buf.append(sep + "pubModCount2 = ?");
				sep = ",";
			}
			if (row.modPubModTime()) {
				modified = true;
				buf.append(sep + "pubModTime = ?");
				sep = ",";
			}
			if (row.modLocaleId()) {
				modified = true;
				buf.append(sep + "localeId = ?");
				sep = ",";
			}
			if (row.modTranslationGroupId()) {
				modified = true;
				buf.append(sep + "translationGroupId = ?");
				sep = ",";
			}
			// Example: if only name and modCount are flagged, the SQL is update vgnCMSObject set
			// name = ?,modCount = ? where id = ?. name binds at 1, modCount at 2 and id at 3.
			if (modified) {
				buf.append(" where id = ?");
				stmt = conn.prepareStatement(buf.toString());
				n = 1;
				if (row.modType()) {
					stmt.setInt(n++,
							CMSObjectTypeMapDao.getValue(env, row.getType()));
				}
				if (row.modDeploymentTypeId()) {
					stmt.setInt(n++, row.getDeploymentTypeId());
				}
				if (row.modName()) {
					stmt.setString(n++, row.getName());
				}
				if (row.modLastModComment()) {
					stmt.setString(n++, row.getLastModComment());
				}
				if (row.modCreationTime()) {
					env.getDbms().setDate(stmt, n++, row.getCreationTime());
				}
				if (row.modCreator()) {
					stmt.setString(n++, DaoUtil.getUid(row.getCreator()));
				}
				if (row.modLastModTime()) {
					env.getDbms().setDate(stmt, n++, row.getLastModTime());
				}
				if (row.modLastModifier()) {
					stmt.setString(n++, DaoUtil.getUid(row.getLastModifier()));
				}
				if (row.modModCount()) {
					stmt.setInt(n++, row.getModCount());
				}
				if (row.modLockCount()) {
					stmt.setInt(n++, row.getLockCount());
				}
				if (row.modLockOwner()) {
					stmt.setString(n++, DaoUtil.getUid(row.getLockOwner()));
				}
				if (row.modLockTime()) {
					env.getDbms().setDate(stmt, n++, row.getLockTime());
				}
				if (!special_AccessControl && row.modAccessControl()) {
					stmt.setObject(n++, row.getAccessControl());
				}
				if (row.modParentProjectId()) {
					ServerObjectId.setParameter(stmt, n++,
							row.getParentProjectId());
				}
				if (row.modAutoChangeHistoryTracking()) {
					env.getDbms().setBoolean(stmt, n++,
							row.getAutoChangeHistoryTracking());
				}
				if (row.modPubModCount1()) {
					stmt.setInt(n++, row.getPubModCount1());
				}
				if (row.modPubModCount2()) {
					stmt.setInt(n++, row.getPubModCount2());
				}
				if (row.modPubModTime()) {
					stmt.setLong(n++, row.getPubModTime());
				}
				if (row.modLocaleId()) {
					ServerObjectId.setParameter(stmt, n++, row.getLocaleId());
				}
				if (row.modTranslationGroupId()) {
					ServerObjectId.setParameter(stmt, n++,
							row.getTranslationGroupId());
				}
				ServerObjectId.setParameter(stmt, n++, row.getId());
				stmt.executeUpdate();
				if (stmt != null) {
					try {
						stmt.close();
					} catch (SQLException ignore) {
					}
				}
				stmt = null;
			}
			// This runs whenever the value is special, whether or not modAccessControl is set. So
			// a special value is rewritten on every update that has any modification.
			if (special_AccessControl) {
				Object[] params = { row.getId().toString() };
				env.getDbms().updateBlobColumn(conn, "vgnCMSObject",
						"accessControl",
						"where id = ?", params,
						row.getAccessControl());
			}
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException ignore) {
				}
			}
		}
	}
	/**
	 * Deletes the record-source row and then the base-object row for the same id. An id that
	 * matches no rows deletes nothing and raises no error. If the first delete fails, the second
	 * is not attempted.
	 */
	public static void removeByPrimaryKey(EnvironBase env, ObjectId argId)
			throws SQLException {
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		int n = 1;
		try {
			stmt = conn.prepareStatement("delete from vgnRecordSource where id = ?");
			n = 1;
			ServerObjectId.setParameter(stmt, n++, argId);
			stmt.executeUpdate();
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException ignore) {
				}
			}
			stmt = null;
			// Delete base object
			stmt = conn
					.prepareStatement("delete from vgnCMSObject where id = ?");
			n = 1;
			ServerObjectId.setParameter(stmt, n++, argId);
			stmt.executeUpdate();
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException ignore) {
				}
			}
			stmt = null;
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException ignore) {
				}
			}
		}
	}
	/**
	 * Counts matching rows in vgnRecordSource only, so a row with no matching vgnCMSObject row
	 * still counts as existing. findByPrimaryKey would return false for such an id.
	 */
	public static boolean existsByPrimaryKey(EnvironBase env, ObjectId argId)
			throws SQLException {
		boolean result = false;
		Connection conn = env.getConnection();
		PreparedStatement stmt = conn
				.prepareStatement("select count(*) from vgnRecordSource where id = ?");
		ResultSet rs = null;
		try {
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, argId);
			rs = stmt.executeQuery();
			// A count query always yields one row, so this guard is only a fallback. The answer
			// comes from whether the count is non-zero.
			if (!rs.next()) {
				return false;
			}
			result = rs.getInt(1) != 0;
		} finally {
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException ignore) {
				}
			}
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException ignore) {
				}
			}
		}
		return result;
	}
	/**
	 * Loads one object by joining the record-source and base tables on id, then fills every field
	 * of row. Returns false and leaves row untouched when no joined row exists. Returns true after
	 * the row has been filled.
	 */
	public static boolean findByPrimaryKey(EnvironBase env, RecordSourceRow row,
			ObjectId argId) throws SQLException {
		Connection conn = env.getConnection();
		// The reads below take columns purely by position, so this select list and the order of
		// the setter calls must stay in step. Adding a column in the middle shifts every later
		// index.
		PreparedStatement stmt = conn.prepareStatement("select "
				+ "x0.dataSource, "
				+ "x0.changeDate, "
				+ "x0.changePending, "
				+ "x1.id, "
				+ "x1.typeField, "
				+ "x1.deploymentTypeId, "
				+ "x1.name, "
				+ "x1.lastModComment, "
				+ "x1.creationTime, "
				+ "x1.creator, "
				+ "x1.lastModTime, "
				+ "x1.lastModifier, "
				+ "x1.modCount, "
				+ "x1.lockCount, "
				+ "x1.lockOwner, "
				+ "x1.lockTime, "
				+ "x1.accessControl, "
				+ "x1.parentProjectId, "
				+ "x1.autoChangeHistoryTracking, "
				+ "x1.pubModCount1, "
				+ "x1.pubModCount2, "
				+ "x1.pubModTime, "
				+ "x1.localeId, "
				+ "x1.translationGroupId "
				+ "from vgnRecordSource x0, vgnCMSObject x1 "
				+ "where x1.id = ? "
				+ " AND x0.id = x1.id");
		ResultSet rs = null;
		try {
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, argId);
			rs = stmt.executeQuery();
			if (!rs.next()) {
				return false;
			}
			// n is reset to 1 because the result columns are numbered separately from the single
			// query parameter bound above.
			n = 1;
			row.setDataSource(env.getDbms().getString(rs, n++));
			row.setChangeDate(env.getDbms().getDate(rs, n++));
			row.setChangePending(RecordSourceChange.getInstance(rs.getString(n++)));
			row.setId(ServerObjectId.fromResultSet(rs, n++));
			row.setType(CMSObjectTypeMapDao.getInstance(env, rs.getInt(n++)));
			row.setDeploymentTypeId(rs.getInt(n++));
			row.setName(env.getDbms().getString(rs, n++));
			row.setLastModComment(env.getDbms().getString(rs, n++));
			row.setCreationTime(env.getDbms().getDate(rs, n++));
			row.setCreator(DaoUtil.getUid(env.getDbms().getString(rs, n++)));
			row.setLastModTime(env.getDbms().getDate(rs, n++));
			row.setLastModifier(DaoUtil.getUid(env.getDbms().getString(rs, n++)));
			row.setModCount(rs.getInt(n++));
			row.setLockCount(rs.getInt(n++));
			row.setLockOwner(DaoUtil.getUid(env.getDbms().getString(rs, n++)));
			row.setLockTime(env.getDbms().getDate(rs, n++));
			// The blob is read through the dbms helper, the same way it is written, whether or not
			// the value needed special handling.
			row.setAccessControl(env.getDbms().getBlobParameter(rs, n++));
			row.setParentProjectId(ServerObjectId.fromResultSet(rs, n++));
			row.setAutoChangeHistoryTracking(env.getDbms().getBoolean(rs, n++));
			row.setPubModCount1(rs.getInt(n++));
			row.setPubModCount2(rs.getInt(n++));
			row.setPubModTime(rs.getLong(n++));
			row.setLocaleId(ServerObjectId.fromResultSet(rs, n++));
			row.setTranslationGroupId(ServerObjectId.fromResultSet(rs, n++));
			// clean is called only after every setter has run, so it comes after the loading calls
			// on row.
			row.clean();
		} finally {
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException ignore) {
				}
			}
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException ignore) {
				}
			}
		}
		return true;
	}
	/**
	 * When the connection is not in auto-commit mode, first runs a row-locking select on
	 * vgnRecordSource, then does the full load. In auto-commit mode it goes straight to
	 * findByPrimaryKey with no lock.
	 */
	public static boolean findByPrimaryKeyWithLock(EnvironBase env,
			RecordSourceRow row, ObjectId argId) throws SQLException {
		Connection conn = env.getConnection();
		// A lock taken in auto-commit mode would be released when the statement completes, so the
		// locking select is only issued inside an open transaction.
		if (!conn.getAutoCommit()) {
			PreparedStatement stmt = conn
					.prepareStatement("select id from vgnRecordSource "
							+ env.getDbms().getWithRowLock() + " where id = ? "
							+ " " + env.getDbms().getForRowLock("id"));
			ResultSet rs = null;
			try {
				int n = 1;
				ServerObjectId.setParameter(stmt, n++, argId);
				rs = stmt.executeQuery();
				// If the locking select finds no row, false is returned before the full load is
				// tried.
				if (!rs.next()) {
					return false;
				}
			} finally {
				if (rs != null) {
					try {
						rs.close();
					} catch (SQLException ignore) {
					}
				}
				if (stmt != null) {
					try {
						stmt.close();
					} catch (SQLException ignore) {
					}
				}
			}
		}
		return findByPrimaryKey(env, row, argId);
	}
	/**
	 * Returns true only when the connection is in a transaction and the locking select found the
	 * row. Otherwise it returns false, including in auto-commit mode even if the row exists. The
	 * lock is held by the transaction, not by this method.
	 */
	public static boolean lockRowForUpdate(EnvironBase env, ObjectId argId)
			throws SQLException {
		PreparedStatement stmt = null;
		Connection conn = null;
		ResultSet rs = null;
		try {
			conn = env.getConnection();
			if (!conn.getAutoCommit()) {
				stmt = conn.prepareStatement("select id from vgnRecordSource "
						+ env.getDbms().getWithRowLock() + " where id = ? "
						+ " " + env.getDbms().getForRowLock("id"));
				int n = 1;
				ServerObjectId.setParameter(stmt, n++, argId);
				rs = stmt.executeQuery();
				if (!rs.next()) {
					return false;
				}
				return true;
			} else {
				// In auto-commit mode no query is run at all, so false here does not mean the row
				// is missing.
				return false;
			}
		} finally {
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException ignore) {
				}
			}
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException ignore) {
				}
			}
		}
	}
	/**
	 * Inserts a snapshot copy into vgnRecordSource2 and vgnCMSObject2, in the same three-step
	 * order as insert. The base snapshot columns differ from the live ones.
	 */
	public static void insertSnapshot(EnvironBase env, RecordSourceRow row)
			throws SQLException {
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		int n = 1;
		try {
			stmt = conn
					.prepareStatement("insert into vgnRecordSource2 (dataSource, changeDate, changePending, id) values (?, ?, ?, ?)");
			n = 1;
			stmt.setString(n++, row.getDataSource());
			env.getDbms().setDate(stmt, n++, row.getChangeDate());
			if (row.getChangePending() != null) {
				stmt.setString(n++, row.getChangePending().toString());
			} else {
				stmt.setNull(n++, Types.VARCHAR);
			}
			ServerObjectId.setParameter(stmt, n++, row.getId());
			stmt.executeUpdate();
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException ignore) {
				}
			}
			stmt = null;
			//
			// Insert base object
			//
			boolean special_AccessControl = env.getDbms().isBlobSpecial(
					row.getAccessControl());
			// The snapshot base table has no lockCount, lockOwner or lockTime columns, so there
			// are 18 columns in all. The accessControl slot is the eleventh.
			stmt = conn
					.prepareStatement("insert into vgnCMSObject2 ("
							+ "id, typeField, deploymentTypeId, name, lastModComment, "
							+ "creationTime, creator, lastModTime, lastModifier, modCount, "
							+ "accessControl, parentProjectId, autoChangeHistoryTracking, "
							+ "pubModCount1, pubModCount2, pubModTime, localeId, translationGroupId"
							+ ") values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
							+ (special_AccessControl ? env.getDbms()
									.getBlobInitializer() : "?")
							+ ", ?, ?, ?, ?, ?, ?, ?)");
			// Example: normally accessControl binds at 11 and translationGroupId at 18. When the
			// blob initializer fills slot 11, parentProjectId shifts to 11 and translationGroupId
			// to 17.
			n = 1;
			ServerObjectId.setParameter(stmt, n++, row.getId());
			stmt.setInt(n++, CMSObjectTypeMapDao.getValue(env, row.getType()));
			stmt.setInt(n++, row.getDeploymentTypeId());
			stmt.setString(n++, row.getName());
			stmt.setString(n++, row.getLastModComment());
			env.getDbms().setDate(stmt, n++, row.getCreationTime());
			stmt.setString(n++, DaoUtil.getUid(row.getCreator()));
			env.getDbms().setDate(stmt, n++, row.getLastModTime());
			stmt.setString(n++, DaoUtil.getUid(row.getLastModifier()));
			stmt.setInt(n++, row.getModCount());
			if (!special_AccessControl) {
				stmt.setObject(n++, row.getAccessControl());
			}
			ServerObjectId.setParameter(stmt, n++, row.getParentProjectId());
			env.getDbms().setBoolean(stmt, n++,
					row.getAutoChangeHistoryTracking());
			stmt.setInt(n++, row.getPubModCount1());
			stmt.setInt(n++, row.getPubModCount2());
			stmt.setLong(n++, row.getPubModTime());
			ServerObjectId.setParameter(stmt, n++, row.getLocaleId());
			ServerObjectId.setParameter(stmt, n++, row.getTranslationGroupId());
			stmt.executeUpdate();
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException ignore) {
				}
			}
			stmt = null;
			if (special_AccessControl) {
				Object[] params = { row.getId().toString() };
				env.getDbms().updateBlobColumn(conn,
						"vgnCMSObject2",
						"accessControl",
						"where id = ?", params,
						row.getAccessControl());
			}
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException ignore) {
				}
			}
		}
	}
	/**
	 * Applies the row's flagged changes to the snapshot tables, following updateByPrimaryKey. The
	 * lock fields are never written here, even if they are flagged, because the snapshot base
	 * table has no such columns.
	 */
	public static void updateSnapshot(EnvironBase env, RecordSourceRow row)
			throws SQLException {
		if (!row.modified()) {
			// Nothing to save, be efficient.
			return;
		}
		StringBuffer buf = new StringBuffer();
		String sep = "";
		Connection conn = null;
		PreparedStatement stmt = null;
		int n = 1;
		boolean modified = false;
		try {
			sep = "";
			modified = false;
			buf.delete(0, buf.length());
			buf.append("update vgnRecordSource2 set ");
			if (row.modDataSource()) {
				modified = true;
				buf.append(sep + "dataSource = ?");
				sep = ",";
			}
			if (row.modChangeDate()) {
				modified = true;
				buf.append(sep + "changeDate = ?");
				sep = ",";
			}
			if (row.modChangePending()) {
				modified = true;
				buf.append(sep + "changePending = ?");
				sep = ",";
			}
			if (modified) {
				buf.append(" where id = ?");
				// The connection is only fetched when a statement is actually going to run. When
				// no flags are set for either table, conn stays null until a blob update needs it.
				if (null == conn) {
					conn = env.getConnection();
				}
				stmt = conn.prepareStatement(buf.toString());
				n = 1;
				if (row.modDataSource()) {
					stmt.setString(n++, row.getDataSource());
				}
				if (row.modChangeDate()) {
					env.getDbms().setDate(stmt, n++, row.getChangeDate());
				}
				if (row.modChangePending()) {
					if (row.getChangePending() != null) {
						stmt.setString(n++, row.getChangePending().toString());
					} else {
						stmt.setNull(n++, Types.VARCHAR);
					}
				}
				ServerObjectId.setParameter(stmt, n++, row.getId());
				stmt.executeUpdate();
				if (stmt != null) {
					try {
						stmt.close();
					} catch (SQLException ignore) {
					}
				}
				stmt = null;
			}
			//
			// Update base object
			//
			boolean special_AccessControl = env.getDbms().isBlobSpecial(
					row.getAccessControl());
			sep = "";
			modified = false;
			buf.delete(0, buf.length());
			buf.append("update vgnCMSObject2 set ");
			if (row.modType()) {
				modified = true;
				buf.append(sep + "typeField = ?");
				sep = ",";
			}
			if (row.modDeploymentTypeId()) {
				modified = true;
				buf.append(sep + "deploymentTypeId = ?");
				sep = ",";
			}
			if (row.modName()) {
				modified = true;
				buf.append(sep + "name = ?");
				sep = ",";
			}
			if (row.modLastModComment()) {
				modified = true;
				buf.append(sep + "lastModComment = ?");
				sep = ",";
			}
			if (row.modCreationTime()) {
				modified = true;
				buf.append(sep + "creationTime = ?");
				sep = ",";
			}
			if (row.modCreator()) {
				modified = true;
				buf.append(sep + "creator = ?");
				sep = ",";
			}
			if (row.modLastModTime()) {
				modified = true;
				buf.append(sep + "lastModTime = ?");
				sep = ",";
			}
			if (row.modLastModifier()) {
				modified = true;
				buf.append(sep + "lastModifier = ?");
				sep = ",";
			}
			if (row.modModCount()) {
				modified = true;
				buf.append(sep + "modCount = ?");
				sep = ",";
			}
			// As in the live update, a special access-control value is left out of the SET list
			// here and written by updateBlobColumn below.
			if (!special_AccessControl && row.modAccessControl()) {
				modified = true;
				buf.append(sep + "accessControl = ?");
				sep = ",";
			}
			if (row.modParentProjectId()) {
				modified = true;
				buf.append(sep + "parentProjectId = ?");
				sep = ",";
			}
			if (row.modAutoChangeHistoryTracking()) {
				modified = true;
				buf.append(sep
						+ "autoChangeHistoryTracking = ?");
				sep = ",";
			}
			if (row.modPubModCount1()) {
				modified = true;
				buf.append(sep + "pubModCount1 = ?");
				sep = ",";
			}
			if (row.modPubModCount2()) {
				modified = true;
				buf.append(sep + "pubModCount2 = ?");
				sep = ",";
			}
			if (row.modPubModTime()) {
				modified = true;
				buf.append(sep + "pubModTime = ?");
				sep = ",";
			}
			if (row.modLocaleId()) {
				modified = true;
				buf.append(sep + "localeId = ?");
				sep = ",";
			}
			if (row.modTranslationGroupId()) {
				modified = true;
				buf.append(sep + "translationGroupId = ?");
				sep = ",";
			}
			if (modified) {
				buf.append(" where id = ?");
				// The connection may still be null if the record-source statement was skipped, so
				// it is fetched here on first use.
				if (null == conn) {
					conn = env.getConnection();
				}
				stmt = conn.prepareStatement(buf.toString());
				n = 1;
				if (row.modType()) {
					stmt.setInt(n++,
							CMSObjectTypeMapDao.getValue(env, row.getType()));
				}
				if (row.modDeploymentTypeId()) {
					stmt.setInt(n++, row.getDeploymentTypeId());
				}
				if (row.modName()) {
					stmt.setString(n++, row.getName());
				}
				if (row.modLastModComment()) {
					stmt.setString(n++, row.getLastModComment());
				}
				if (row.modCreationTime()) {
					env.getDbms().setDate(stmt, n++, row.getCreationTime());
				}
				if (row.modCreator()) {
					stmt.setString(n++, DaoUtil.getUid(row.getCreator()));
				}
				if (row.modLastModTime()) {
					env.getDbms().setDate(stmt, n++, row.getLastModTime());
				}
				if (row.modLastModifier()) {
					stmt.setString(n++, DaoUtil.getUid(row.getLastModifier()));
				}
				if (row.modModCount()) {
					stmt.setInt(n++, row.getModCount());
				}
				if (!special_AccessControl && row.modAccessControl()) {
					stmt.setObject(n++, row.getAccessControl());
				}
				if (row.modParentProjectId()) {
					ServerObjectId.setParameter(stmt, n++,
							row.getParentProjectId());
				}
				if (row.modAutoChangeHistoryTracking()) {
					env.getDbms().setBoolean(stmt, n++,
							row.getAutoChangeHistoryTracking());
				}
				if (row.modPubModCount1()) {
					stmt.setInt(n++, row.getPubModCount1());
				}
				if (row.modPubModCount2()) {
					stmt.setInt(n++, row.getPubModCount2());
				}
				if (row.modPubModTime()) {
					stmt.setLong(n++, row.getPubModTime());
				}
				if (row.modLocaleId()) {
					ServerObjectId.setParameter(stmt, n++, row.getLocaleId());
				}
				if (row.modTranslationGroupId()) {
					ServerObjectId.setParameter(stmt, n++,
							row.getTranslationGroupId());
				}
				ServerObjectId.setParameter(stmt, n++, row.getId());
				stmt.executeUpdate();
				if (stmt != null) {
					try {
						stmt.close();
					} catch (SQLException ignore) {
					}
				}
				stmt = null;
			}
			// The blob path may be the only database work when no regular columns were flagged, so
			// it also fetches the connection if needed.
			if (special_AccessControl) {
				if (null == conn) {
					conn = env.getConnection();
				}
				Object[] params = { row.getId().toString() };
				env.getDbms().updateBlobColumn(conn, "vgnCMSObject2",
						"accessControl",
						"where id = ?", params,
						row.getAccessControl());
			}
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException ignore) {
				}
			}
		}
	}
	/**
	 * Deletes the snapshot record-source row, then the snapshot base row, by id. Missing rows are
	 * not an error. A failure in the first delete skips the second.
	 */
	public static void removeSnapshot(EnvironBase env, ObjectId argId)
			throws SQLException {
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		int n = 1;
		try {
			stmt = conn.prepareStatement("delete from vgnRecordSource2 where id = ?");
			n = 1;
			ServerObjectId.setParameter(stmt, n++, argId);
			stmt.executeUpdate();
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException ignore) {
				}
			}
			stmt = null;
			// Delete base object
			stmt = conn.prepareStatement("delete from vgnCMSObject2 where id = ?");
			n = 1;
			ServerObjectId.setParameter(stmt, n++, argId);
			stmt.executeUpdate();
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException ignore) {
				}
			}
			stmt = null;
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException ignore) {
				}
			}
		}
	}
	/**
	 * Reads a snapshot by joining vgnRecordSource2 and vgnCMSObject2 on id. Only id is qualified,
	 * since it is the one column name both tables share. Lock fields are not selected, so row
	 * keeps whatever lock values it already held.
	 */
	public static boolean findSnapshot(EnvironBase env, RecordSourceRow row,
			ObjectId argId) throws SQLException {
		Connection conn = env.getConnection();
		PreparedStatement stmt = conn.prepareStatement("select "
				+ "dataSource, " + "changeDate, " + "changePending, "
				+ "vgnCMSObject2.id, " + "typeField, " + "deploymentTypeId, "
				+ "name, " + "lastModComment, " + "creationTime, "
				+ "creator, " + "lastModTime, " + "lastModifier, "
				+ "modCount, " + "accessControl, " + "parentProjectId, "
				+ "autoChangeHistoryTracking, " + "pubModCount1, "
				+ "pubModCount2, " + "pubModTime, " + "localeId, "
				+ "translationGroupId "
				+ "from vgnRecordSource2, vgnCMSObject2 "
				+ "where vgnCMSObject2.id = ? "
				+ " AND vgnRecordSource2.id = vgnCMSObject2.id");
		ResultSet rs = null;
		try {
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, argId);
			rs = stmt.executeQuery();
			if (!rs.next()) {
				return false;
			}
			n = 1;
			row.setDataSource(env.getDbms().getString(rs, n++));
			row.setChangeDate(env.getDbms().getDate(rs, n++));
			row.setChangePending(RecordSourceChange.getInstance(rs.getString(n++)));
			row.setId(ServerObjectId.fromResultSet(rs, n++));
			row.setType(CMSObjectTypeMapDao.getInstance(env, rs.getInt(n++)));
			row.setDeploymentTypeId(rs.getInt(n++));
			row.setName(env.getDbms().getString(rs, n++));
			row.setLastModComment(env.getDbms().getString(rs, n++));
			row.setCreationTime(env.getDbms().getDate(rs, n++));
			row.setCreator(DaoUtil.getUid(env.getDbms().getString(rs, n++)));
			row.setLastModTime(env.getDbms().getDate(rs, n++));
			row.setLastModifier(DaoUtil.getUid(env.getDbms().getString(rs, n++)));
			row.setModCount(rs.getInt(n++));
			// This is the 14th column here, not the 17th as in findByPrimaryKey, because the three
			// lock columns are absent from the snapshot select.
			row.setAccessControl(env.getDbms().getBlobParameter(rs, n++));
			row.setParentProjectId(ServerObjectId.fromResultSet(rs, n++));
			row.setAutoChangeHistoryTracking(env.getDbms().getBoolean(rs, n++));
			row.setPubModCount1(rs.getInt(n++));
			row.setPubModCount2(rs.getInt(n++));
			row.setPubModTime(rs.getLong(n++));
			row.setLocaleId(ServerObjectId.fromResultSet(rs, n++));
			row.setTranslationGroupId(ServerObjectId.fromResultSet(rs, n++));
			row.clean();
		} finally {
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException ignore) {
				}
			}
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException ignore) {
				}
			}
		}
		return true;
	}
}
