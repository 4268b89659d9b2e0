/*
 * Adds lookups to the base table access. They check whether a stage id is registered, resolve a
 * stage id from an ep or CDS id by joining related tables, read a stage's name and list every
 * stage. Each method binds at most one id at index 1 and reads the first row, or all rows for the
 * list. It closes the result set and statement in finally. A missing row gives false or null
 * rather than an exception.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.StageInfo;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class StageInfoDao extends StageInfoBase {
	static final String SQL_StageIsRegistered = " select count (*) from " + TABLE_NAME + " where " + COL_ID + " = ? ";

	public static final String SQL_Preseed_SelIdForName = "SELECT id FROM " + TABLE_NAME + " " + "WHERE " + COL_NAME
			+ " = ?";
	/**
	 * The join goes from ei.cdsId to ci.id and from ci.stageId to si.id, so a stage id comes back
	 * only if all three records exist and link up.
	 */
	static final String SQL_GetStageIdForEp = " select si.id from " + TABLE_NAME + " si, vgnCDSInfo ci, vgnEpInfo ei"
			+ " where ei.id = ? " + " and ei.cdsId = ci.id and si.id = ci.stageId";

	static final String SQL_GetStageIdForCDS = " select si.id from " + TABLE_NAME + " si, vgnCDSInfo ci " + " where ci.id = ? "
			+ " and si.id = ci.stageId";

	static final String SQL_STAGEGetName = " select " + COL_NAME + " from " + TABLE_NAME + " where " + COL_ID + " = ? ";

	/**
	 * Returns true when the count for the id is nonzero; this is like exists but matches on id
	 * alone.
	 */
	public static boolean bRegistered(EnvironBase env, ObjectId stageId) throws SQLException {
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		boolean result = false;

		try {
			stmt = conn.prepareStatement(SQL_StageIsRegistered);
			ServerObjectId.setParameter(stmt, 1, stageId);
			rs = stmt.executeQuery();
			if (rs.next()) {
				result = (rs.getInt(1) != 0);
			}
			return result;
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
	 * Returns null when the ep id is unknown or its chain to a stage is broken; if several rows
	 * match, the first is used.
	 */
	public static ObjectId getIdForEp(EnvironBase env, ObjectId epId) throws SQLException {
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		ObjectId result = null;

		try {
			stmt = conn.prepareStatement(SQL_GetStageIdForEp);
			ServerObjectId.setParameter(stmt, 1, epId);
			rs = stmt.executeQuery();
			if (rs.next()) {
				result = ServerObjectId.fromResultSet(rs, 1);
			}
			return result;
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
	 * Same as getIdForEp, but starts from a CDS record with a single join.
	 */
	public static ObjectId getIdForCDS(EnvironBase env, ObjectId cdsId) throws SQLException {
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		ObjectId result = null;

		try {
			stmt = conn.prepareStatement(SQL_GetStageIdForCDS);
			ServerObjectId.setParameter(stmt, 1, cdsId);
			rs = stmt.executeQuery();
			if (rs.next()) {
				result = ServerObjectId.fromResultSet(rs, 1);
			}
			return result;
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
	 * Returns null when no stage has this id, otherwise the name read through the Dbms string
	 * accessor.
	 */
	public static String getName(EnvironBase env, ObjectId argId) throws SQLException {
		Connection conn = null;

		PreparedStatement stmt = null;

		ResultSet rs = null;

		try {
			conn = env.getConnection();
			stmt = conn.prepareStatement(SQL_STAGEGetName);

			int n = 1;

			ServerObjectId.setParameter(stmt, n++, argId);
			rs = stmt.executeQuery();

			if (!rs.next()) {
				return null;
			}

			n = 1;

			return env.getDbms().getString(rs, n++);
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
	 * Selects only id and name, so the StageInfo objects carry no config id.
	 */
	public static final String SQL_GetAllStages = "select id,name  from vgnStageInfo";
	public static StageInfo[] getRegisteredStages(EnvironBase env) throws SQLException {
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		ArrayList result = new ArrayList();
		try {
			stmt = conn.prepareStatement(SQL_GetAllStages);
			int n = 1;
			rs = stmt.executeQuery();
			while (rs.next()) {
				n = 1;
				// n goes from 1 to 2 across the two reads, taking the id from column 1 and the
				// name from column 2.
				StageInfo sInfo = new StageInfo(ServerObjectId.fromResultSet(rs, n++), env.getDbms().getString(rs, n++));
				result.add(sInfo);
			}
			// With no stages, an empty array is returned, not null.
			return (StageInfo [])result.toArray(new StageInfo[result.size()]);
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

}
