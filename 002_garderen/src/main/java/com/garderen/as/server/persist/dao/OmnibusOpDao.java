/*
 * Stores the progress of omnibus operations in one table with one row per op id, holding a done
 * count, last-activity time, state string, lock count, handler lookup key and a serialized
 * Properties blob. install creates the table and its index, and uninstall drops the table.
 * insertEntry adds a row, updateOp and incrementLockCount change it, removeEntry deletes it, and
 * the getOmnibusOpInfo overloads read one row or all rows back through getOpInfo. Methods that
 * take an EnvironBase use its connection and never close it, while the overloads without one get a
 * DbConnection from DaoUtil and close it in their finally block.
 */
package com.garderen.as.server.persist.dao;

import com.garderen.as.client.common.OmnibusOpDef;
import com.garderen.as.client.common.OmnibusOpInfo;
import com.garderen.as.client.common.OmnibusOpState;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.dao.CMSBigBytes;
import com.garderen.cms.server.dao.ServerObjectId;
import com.garderen.dbms.DbConnection;
import com.garderen.dbms.Dbms;
import com.garderen.dbms.EnvironBase;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Properties;

public class OmnibusOpDao {

	private static final ContextLogger logger =
			LoggingManager.getContextLogger(OmnibusOpDao.class);

	public static final String TABLE_NAME = "vgnOmnibusOp";

	/**
	 * Built by install over opId alone, and flagged unique by install's comment, so an op id
	 * matches at most one row; updateOp and removeEntry rely on this when they treat exactly one
	 * changed row as success.
	 */
	public static final String INDEX_NAME = "vgnOOOpIdIdx";

	public static final String COL_OPID = "opId";
	public static final String COL_HANDLERINFOKEY = "handlerInfoKey";
	public static final String COL_DONECOUNT = "doneCount";
	public static final String COL_PROPS = "props";
	public static final String COL_LASTACTIVITY = "lastActivity";
	/**
	 * Set to 0 by insertEntry and only ever raised by SQL_IncrementLockCount; neither select in
	 * this class reads it back.
	 */
	public static final String COL_LOCKCOUNT = "lockCount";
	public static final String COL_STATE = "state";

	// Omnibus statements
	static final String SQL_UpdateOp =
			"update " + TABLE_NAME + " set " + COL_DONECOUNT
					+ " = (" + COL_DONECOUNT + " + ?), " + COL_LASTACTIVITY
					+ " = ?, " + COL_STATE + " = ? where " + COL_OPID + " = ?";
	/**
	 * Bound only by op id, so a call for an id with no row deletes nothing and executeUpdate
	 * returns 0.
	 */
	static final String SQL_RemoveEntry =
			"delete from " + TABLE_NAME + " where " + COL_OPID + " = ?";
	/**
	 * Adds 1 to the stored value on each call, for example 2 becomes 3, with no check on how many
	 * rows matched.
	 */
	static final String SQL_IncrementLockCount =
			" update " + TABLE_NAME + " set " + COL_LOCKCOUNT
					+ " = (" + COL_LOCKCOUNT + " + 1) where " + COL_OPID + " = ?";

	/**
	 * The column order must match the positional reads in getOpInfo (opId, doneCount,
	 * lastActivity, state, handlerInfoKey, props); lockCount is left out.
	 */
	private static final String SQL_InfoForOpId =
			"select " + COL_OPID + ", " + COL_DONECOUNT + ", " + COL_LASTACTIVITY
					+ ", " + COL_STATE + ", " + COL_HANDLERINFOKEY + ", " + COL_PROPS
					+ " from " + TABLE_NAME + " where " + COL_OPID + " = ?";

	/**
	 * Has no where clause, so it returns every stored operation in the same column order as
	 * SQL_InfoForOpId.
	 */
	private static final String SQL_OpInfoForAll =
			"select " + COL_OPID + ", " + COL_DONECOUNT + ", " + COL_LASTACTIVITY
					+ ", " + COL_STATE + ", " + COL_HANDLERINFOKEY + ", " + COL_PROPS
					+ " from " + TABLE_NAME;


	public static void install(EnvironBase env) throws SQLException {

		PreparedStatement stmt = null;

		try {
			Connection conn = env.getConnection();
			// Column types come from the Dbms so the same DDL works on each database; every column
			// is not null, so inserts must supply all seven.
			stmt = conn.prepareStatement(
					"create table " + TABLE_NAME +
							" (" + COL_OPID + " " + env.getDbms().getCharType(40) + " not null, " +
							COL_DONECOUNT + " " + env.getDbms().getIntType() + " not null, " +
							COL_LASTACTIVITY + " " + env.getDbms().getDateType() + " not null, " +
							COL_STATE + " " + env.getDbms().getStringType(20) + " not null, " +
							COL_LOCKCOUNT + " " + env.getDbms().getIntType() + " not null, " +
							COL_HANDLERINFOKEY + " " + env.getDbms().getAsciiStringType(32) + " not null, " +
							COL_PROPS + " " + env.getDbms().getBlobType() + " not null" +
							")");
			stmt.executeUpdate();
			// Each statement is closed and nulled before the variable is reused, so the finally
			// block only closes a statement that failed partway.
			try {
				stmt.close();
			} catch (SQLException ignore) {
			}
			stmt = null;
			// create unique index on opid
			final String[] columns = {COL_OPID};
			String indexSQL = env.getDbms().getIndexSQL(INDEX_NAME, TABLE_NAME, columns, true, true);
			stmt = conn.prepareStatement(indexSQL);
			stmt.executeUpdate();
			try {
				stmt.close();
			} catch (SQLException ignore) {
			}
			stmt = null;

			// A Dbms with nothing to add returns an empty string, and then no extra statement is
			// run.
			String volstr = env.getDbms().getVolatile(TABLE_NAME);
			if (volstr.length() > 0) {
				stmt = conn.prepareStatement(
						volstr);
				stmt.executeUpdate();
				try {
					stmt.close();
				} catch (SQLException ignore) {
				}
				stmt = null;
			}
		} catch (SQLException ex) {
			throw ex;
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
	 * Errors are printed rather than thrown, so a failed drop, for example when the table does not
	 * exist, does not stop the caller.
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
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException ignore) {
				}
			}
		}
	}

	// insert a new entry
	public static void insertEntry(OmnibusOpDef opDef)
			throws SQLException, CMSException {
		DbConnection conn = null;
		PreparedStatement stmt = null;
		try {
			conn = DaoUtil.getDbConnection();
			// The Properties are serialized first because the Dbms decides from the actual bytes
			// whether the blob needs special handling.
			byte[] blobBytes = getBytesFromProperties(opDef.getProps());
			// Will check if Dbms has any special needs for this blob
			final boolean bBlobSpecial =
					conn.getDbms().isBlobSpecial(blobBytes);
			// There are seven columns and six fixed placeholders; the seventh value is either a
			// placeholder or the Dbms blob initializer, and in the second case no seventh
			// parameter is bound.
			final String SQL_InsertEntry =
					"insert into " + OmnibusOpDao.TABLE_NAME +
							" (" + OmnibusOpDao.COL_OPID + ", " +
							OmnibusOpDao.COL_DONECOUNT + ", " +
							OmnibusOpDao.COL_LASTACTIVITY + ", " +
							OmnibusOpDao.COL_STATE + ", " +
							OmnibusOpDao.COL_LOCKCOUNT + ", " +
							OmnibusOpDao.COL_HANDLERINFOKEY + ", " +
							OmnibusOpDao.COL_PROPS + ")" +
							" values ( ?,?,?,?,?,?, " +
							// special blobs get the Dbms initializer and are written after the insert
							((bBlobSpecial) ? conn.getDbms().getBlobInitializer() : "?") +
							")";

			stmt = conn.getConnection().prepareStatement(SQL_InsertEntry);
			// Parameters are bound by a running index, so the order of the set calls must follow
			// the column list in SQL_InsertEntry.
			int n = 1;
			stmt.setString(n++, opDef.getOpId().getId());
			// A new entry starts with a done count of 0 and, below, a lock count of 0; progress
			// comes later through updateOp.
			stmt.setInt(n++, 0);
			conn.getDbms().setDate(stmt, n++, new Date());
			// Every inserted operation starts in the processing state, whatever its props contain.
			stmt.setString(n++, OmnibusOpState.PROCESSING_STR);
			stmt.setInt(n++, 0);
			stmt.setString(n++, opDef.getOpHandlerLookupKey());
			// Blob initializers were set above
			if (!bBlobSpecial) {
				stmt.setObject(n++, blobBytes);
			}
			stmt.executeUpdate();

			// The row inserted above is found again by its op id, and the real blob bytes are
			// written into the props column.
			if (bBlobSpecial) {
				Object[] params = new Object[]{opDef.getOpId().getId()};
				conn.getDbms().updateBlobColumn(conn.getConnection(),
						OmnibusOpDao.TABLE_NAME,
						OmnibusOpDao.COL_PROPS,
						"where " + OmnibusOpDao.COL_OPID + " = ?",
						params,
						blobBytes);

			}
		} finally {
			// Exceptions from closing are swallowed so they cannot replace an SQL or CMS exception
			// thrown by the insert.
			if (stmt != null) {
				try {
					stmt.close();
				} catch (Exception ignore) {
				}
			}
			if (conn != null) {
				try {
					conn.closeConnection();
				} catch (Exception ignore) {
				}
			}
		}
	}

	public static boolean updateOp(EnvironBase env,
	                               ObjectId opId,
	                               int countIncrement,
	                               String state)
			throws SQLException {
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		int result = 0;
		try {
			// Done count is added to, not replaced: a stored 5 with countIncrement 3 becomes 8,
			// while last activity is set to now and the state is overwritten.
			stmt = conn.prepareStatement(SQL_UpdateOp);
			int n = 1;
			stmt.setInt(n++, countIncrement);
			env.getDbms().setDate(stmt, n++, new Date());
			stmt.setString(n++, state);
			stmt.setString(n++, opId.getId());
			result = stmt.executeUpdate();
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (Exception ignore) {
				}
			}
		}
		// True only when exactly one row changed; an unknown op id gives 0 and false.
		return (result == 1);
	}

	// remove by opid
	public static boolean removeEntry(EnvironBase env, ObjectId opId)
			throws SQLException {
		// Uses the caller's connection and leaves it open.
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		int result = 0;
		try {
			stmt = conn.prepareStatement(SQL_RemoveEntry);
			int n = 1;
			stmt.setString(n++, opId.getId());
			result = stmt.executeUpdate();
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (Exception ignore) {
				}
			}
		}
		return (result == 1);
	}

	// remove by opid
	public static boolean removeEntry(ObjectId opId)
			throws SQLException {
		// Takes its own pooled connection and releases it in finally, unlike the EnvironBase
		// overload.
		DbConnection conn = null;
		PreparedStatement stmt = null;
		int result = 0;
		try {
			conn = DaoUtil.getDbConnection();
			stmt = conn.getConnection().prepareStatement(SQL_RemoveEntry);
			int n = 1;
			stmt.setString(n++, opId.getId());
			result = stmt.executeUpdate();
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (Exception ignore) {
				}
			}
			if (conn != null) {
				try {
					conn.closeConnection();
				} catch (Exception ignore) {
				}
			}
		}
		return (result == 1);
	}

	public static void incrementLockCount(EnvironBase env, ObjectId opId)
			throws SQLException {
		// The update count is ignored, so an unknown op id passes without error.
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement(SQL_IncrementLockCount);
			stmt.setString(1, opId.getId());
			stmt.executeUpdate();
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (Exception ignore) {
				}
			}
		}
	}

	// get the info on a particular op id
	public static OmnibusOpInfo getOmnibusOpInfo(EnvironBase env, ObjectId opId)
			throws SQLException, CMSException {
		PreparedStatement stmt = null;
		ResultSet rs = null;
		Connection conn = env.getConnection();
		OmnibusOpInfo opInfo = null;
		try {
			stmt = conn.prepareStatement(SQL_InfoForOpId);
			stmt.setString(1, opId.getId());
			rs = stmt.executeQuery();
			// When no row matches, opInfo stays null and null is returned.
			if (rs.next()) {
				opInfo = getOpInfo(rs, env.getDbms());
			}
		} finally {
			if (rs != null) {
				try {
					rs.close();
				} catch (Exception ignore) {
				}
			}
			if (stmt != null) {
				try {
					stmt.close();
				} catch (Exception ignore) {
				}
			}
		}
		return opInfo;
	}

	// get the info on a particular op id
	public static OmnibusOpInfo getOmnibusOpInfo(ObjectId opId)
			throws SQLException, CMSException {
		DbConnection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		OmnibusOpInfo opInfo = null;
		try {
			conn = DaoUtil.getDbConnection();
			stmt = conn.getConnection().prepareStatement(SQL_InfoForOpId);
			stmt.setString(1, opId.getId());
			rs = stmt.executeQuery();
			// As in the EnvironBase overload, a missing row yields null, but the connection here
			// is taken from DaoUtil and closed afterwards.
			if (rs.next()) {
				opInfo = getOpInfo(rs, conn.getDbms());
			}
		} finally {
			if (rs != null) {
				try {
					rs.close();
				} catch (Exception ignore) {
				}
			}
			if (stmt != null) {
				try {
					stmt.close();
				} catch (Exception ignore) {
				}
			}
			if (conn != null) {
				try {
					conn.closeConnection();
				} catch (Exception ignore) {
				}
			}
		}
		return opInfo;
	}

	// get all the op infos
	public static OmnibusOpInfo[] getOmnibusOpInfo() throws SQLException, CMSException {

		DbConnection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		// An empty table leaves this list empty, so the result is a zero-length array, not null.
		ArrayList results = new ArrayList();
		try {
			conn = DaoUtil.getDbConnection();
			stmt = conn.getConnection().prepareStatement(SQL_OpInfoForAll);
			rs = stmt.executeQuery();
			while (rs.next()) {
				results.add(getOpInfo(rs, conn.getDbms()));
			}
		} finally {
			if (rs != null) {
				try {
					rs.close();
				} catch (Exception ignore) {
				}
			}
			if (stmt != null) {
				try {
					stmt.close();
				} catch (Exception ignore) {
				}
			}
			if (conn != null) {
				try {
					conn.closeConnection();
				} catch (Exception ignore) {
				}
			}
		}
		return (OmnibusOpInfo[]) results.toArray(new OmnibusOpInfo[results.size()]);
	}

	// ------------- gofer methods

	// returns an op Info given a result set
	private static OmnibusOpInfo getOpInfo(ResultSet rs, Dbms dbms)
			throws SQLException, CMSException {
		// Columns are read by position, so this works only for result sets selected with the
		// column order of SQL_InfoForOpId.
		OmnibusOpInfo opInfo = new OmnibusOpInfo();
		int n = 1;
		opInfo.setOpId(ServerObjectId.fromResultSet(rs, n++));
		opInfo.setDoneCount(rs.getInt(n++));
		opInfo.setLastActivity(dbms.getDate(rs, n++));
		String state = rs.getString(n++);
		// Any failure to map the stored text to an OmnibusOpState becomes an SQLException carrying
		// the bad value; the original exception is not kept.
		try {
			opInfo.setState(OmnibusOpState.getInstance(state));
		} catch (Exception ex) {
			throw new SQLException("illegal OmnibusOpState value: " + state);
		}
		opInfo.setOpHandlerLookupKey(rs.getString(n++));
		// The Dbms reads the blob bytes, and then CMSBigBytes turns them back into Properties,
		// reversing getBytesFromProperties.
		opInfo.setProps(getPropertiesFromBytes(dbms.getBlobParameter(rs, n++)));
		return opInfo;
	}

	private static byte[] getBytesFromProperties(Properties props)
			throws CMSException {
		return CMSBigBytes.toBLOBBytes(props);
	}

	private static Properties getPropertiesFromBytes(byte[] bytes)
			throws CMSException {
		Object blobObj = CMSBigBytes.fromBLOBBytes(bytes);
		// The cast throws ClassCastException if the stored blob does not hold a Properties object.
		return (Properties) blobObj;
	}


}
