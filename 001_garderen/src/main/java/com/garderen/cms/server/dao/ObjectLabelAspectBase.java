/*
 * Maps rows of the two-column vgnObjectLabelAspect table to ObjectLabelAspectRow objects through
 * static JDBC methods. The methods create and drop the table, and insert, update, delete, test and
 * load rows by the composite key of label id and aspect name. Each method takes its connection
 * from the EnvironBase and asks its Dbms for column types and locking fragments. Statements and
 * result sets are closed before a method returns, and errors from close are ignored. Loaded rows
 * are cleaned, so their modified flags start false.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class ObjectLabelAspectBase 
{
	public static final	String	TABLE_NAME		= "vgnObjectLabelAspect";
	public static final	String	COL_OBJECTLABELID		= "objectLabelId";
	public static final	String	COL_ASPECTNAME		= "aspectName";
		
	/**
	 * Both columns are not null: the id is a 40-char column and the aspect name a Dbms string of
	 * up to 1024. The Dbms volatile statement runs only after the table exists. Any SQLException
	 * is rethrown to the caller unchanged.
	 */
	public static void install(EnvironBase env) throws SQLException {
		PreparedStatement stmt = null;
		try {
			Connection conn = env.getConnection();
			String sql = "create table " + TABLE_NAME + " ("
				+ COL_OBJECTLABELID + " " + env.getDbms().getCharType(40) + " " + "not null" + ", " 
				+ COL_ASPECTNAME + " " + env.getDbms().getStringType(1024) + " " + "not null" 
				
				+ ")";
			stmt = conn.prepareStatement(sql);
			stmt.executeUpdate();
			if (stmt != null) {
				try {
					stmt.close();
				}
				catch (SQLException ignore) {
				}
			}
			// The statement is nulled after closing so the finally block does not close it a
			// second time; finally only acts on a statement still open when an exception leaves
			// the block.
			stmt = null;
			
			String volstr = env.getDbms().getVolatile(TABLE_NAME);
			// An empty string means this Dbms needs no extra step for the table, so nothing more
			// is prepared.
			if (volstr.length() > 0) {
				stmt = conn.prepareStatement(volstr);
				stmt.executeUpdate();
				if (stmt != null) {
					try {
						stmt.close();
					}
					catch (SQLException ignore) {
					}
				}
				stmt = null;
			}
		}
		catch (SQLException ex) {
			throw ex;
		}
		finally {
			if (stmt != null) {
				try {
					stmt.close();
				}
				catch (SQLException ignore) {
				}
			}
		}
	}
	
	/**
	 * An SQLException is printed and not thrown, so a caller cannot tell whether the drop took
	 * place.
	 */
	public static void uninstall(EnvironBase env) {
		PreparedStatement stmt = null;
		try {
			Connection conn = env.getConnection();
			String sql = "drop table " + TABLE_NAME;
			stmt = conn.prepareStatement(sql);
			stmt.executeUpdate();
		}
		catch (SQLException ex) {
			ex.printStackTrace();
		}
		finally {
			if (stmt != null) {
				try {
					stmt.close();
				}
				catch (SQLException ignore) {
				}
			}
		}
	}
	
	
	
	/**
	 * Both overloads return the fixed table name whatever the argument, so neither snapshot mode
	 * nor the environment changes which table is used.
	 */
	public static String getTableName(boolean isSnapshot) {
		return TABLE_NAME;
	}
	public static String getTableName(EnvironBase env) throws SQLException {
		return TABLE_NAME;
	}
	
	
	
	/**
	 * Parameters are bound in the order of the column list, id at 1 and aspect name at 2, so a
	 * change to one list must be made in the other. The row's modified flags are neither read nor
	 * cleared here.
	 */
	public static void insert(EnvironBase env, ObjectLabelAspectRow row) throws SQLException {
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		try {
			String sql = "insert into " + getTableName(env) + " "
				+ "(" + COL_OBJECTLABELID + ", " + COL_ASPECTNAME + ") "
				+ "values (?, ?)";
			stmt = conn.prepareStatement(sql);
			
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, row.getObjectLabelId(), true);
			stmt.setString(n++, row.getAspectName());
			stmt.executeUpdate();
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				}
				catch (SQLException ignore) {
				}
			}
		}
	}
	
	public static void updateByPrimaryKey(EnvironBase env, ObjectLabelAspectRow row) throws SQLException {
		// A row with no modified flag returns before a connection is even requested.
		if(!row.modified()) {
			return;
		}
		Connection conn = env.getConnection();
		StringBuffer buf = new StringBuffer();
		String sep = "";
		buf.append("update " + getTableName(env) + " set ");
		// The table has only key columns, so no set list is built and there is nothing to update.
		if (sep.length() == 0) {
			return;
		}
		
		buf.append(" where " + COL_OBJECTLABELID + " = ?" + " AND " + COL_ASPECTNAME + " = ?");
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement(buf.toString());
			int n = 1;
			
			ServerObjectId.setParameter(stmt, n++, row.getObjectLabelId(), true);
			stmt.setString(n++, row.getAspectName());
			
			stmt.executeUpdate();

		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				}
				catch (SQLException ignore) {
				}
			}
		}
	}
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	/**
	 * Deletes at most the single row matching both key parts; a missing row raises no error,
	 * because the update count is ignored.
	 */
	public static void removeByPrimaryKey(EnvironBase env, ObjectId argObjectLabelId, String argAspectName) throws SQLException {
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		try {
			String sql = "delete from " + getTableName(env) + " " 
				+ "where " + COL_OBJECTLABELID + " = ?" + " AND " + COL_ASPECTNAME + " = ?";
			stmt = conn.prepareStatement(sql);
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, argObjectLabelId, true);
			stmt.setString(n++, argAspectName);
			stmt.executeUpdate();
		}
		finally {
			if (stmt != null) {
				try {
					stmt.close();
				}
				catch (SQLException ignore) {
				}
			}
		}
	}
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	/**
	 * count(*) yields one row even when nothing matches, so the answer comes from the count being
	 * non-zero; the rs.next() test only guards an empty result.
	 */
	public static boolean existsByPrimaryKey(EnvironBase env, ObjectId argObjectLabelId, String argAspectName) throws SQLException {
		boolean result = false;;
		Connection conn = env.getConnection();
		PreparedStatement stmt = conn.prepareStatement("select count(*) from " + getTableName(env) + " "
			+ "where " + COL_OBJECTLABELID + " = ?" + " AND " + COL_ASPECTNAME + " = ?");
		ResultSet rs = null;
		try {
			int n = 1;
			
			ServerObjectId.setParameter(stmt, n++, argObjectLabelId, true);
			stmt.setString(n++, argAspectName);
			
			rs = stmt.executeQuery();
			if (!rs.next()) {
				return false;
			}
			result = rs.getInt(1) != 0;

		} finally {
			if (rs != null) {
				try {
					rs.close();
				}
				catch (SQLException ignore) {
				}
			}
			if (stmt != null) {
				try {
					stmt.close();
				}
				catch (SQLException ignore) {
				}
			}
		}
		return result;
	}
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	/**
	 * On a match, the columns are copied into the caller's row and true is returned; with no match
	 * the row is left untouched and false is returned.
	 */
	public static boolean findByPrimaryKey(EnvironBase env, ObjectLabelAspectRow row, ObjectId argObjectLabelId, String argAspectName) throws SQLException {
		Connection conn = env.getConnection();
		PreparedStatement stmt = conn.prepareStatement("select " + COL_OBJECTLABELID + ", " + COL_ASPECTNAME + " from " + getTableName(env) + " "
			+ "where " + COL_OBJECTLABELID + " = ?" + " AND " + COL_ASPECTNAME + " = ?");
		ResultSet rs = null;
		try {
			int n = 1;
			
			ServerObjectId.setParameter(stmt, n++, argObjectLabelId, true);
			stmt.setString(n++, argAspectName);
			
			rs = stmt.executeQuery();
			if (!rs.next()) {
				return false;
			}
			// Columns are read by position, so this order must match the select list: id at 1,
			// aspect name at 2.
			n = 1;
			
			row.setObjectLabelId(ServerObjectId.fromResultSet(rs, n++));
			row.setAspectName(env.getDbms().getString(rs, n++));
			
			
			
			// The setters mark both fields modified; clean() resets the flags so the loaded row
			// counts as unchanged and a later updateByPrimaryKey skips it.
			row.clean();
		} finally {
			if (rs != null) {
				try {
					rs.close();
				}
				catch (SQLException ignore) {
				}
			}
			if (stmt != null) {
				try {
					stmt.close();
				}
				catch (SQLException ignore) {
				}
			}
		}
		return true;
	}
	
	public static boolean findByPrimaryKeyWithLock(EnvironBase env, ObjectLabelAspectRow row, ObjectId argObjectLabelId, String argAspectName) throws SQLException {
		Connection conn = env.getConnection();
		String withRowLockSql = new String();
		String forRowLockSql = new String(); 
		// Lock fragments are added only when auto-commit is off; otherwise both stay empty and the
		// query matches the one in findByPrimaryKey.
		if(!conn.getAutoCommit()) {
			withRowLockSql = env.getDbms().getWithRowLock();
			forRowLockSql = env.getDbms().getForRowLock();
		}
		// One Dbms fragment goes after the table name and the other after the where clause, so
		// each dialect can put its lock hint where its syntax needs it.
		PreparedStatement stmt = conn.prepareStatement("select " + COL_OBJECTLABELID + ", " + COL_ASPECTNAME + " from " + getTableName(env) + " " + withRowLockSql 
			+ " where " + COL_OBJECTLABELID + " = ?" + " AND " + COL_ASPECTNAME + " = ? " + forRowLockSql);
		ResultSet rs = null;
		try {
			int n = 1;
			
			ServerObjectId.setParameter(stmt, n++, argObjectLabelId, true);
			stmt.setString(n++, argAspectName);
			
			rs = stmt.executeQuery();
			if (!rs.next()) {
				return false;
			}
			n = 1;
			
			row.setObjectLabelId(ServerObjectId.fromResultSet(rs, n++));
			row.setAspectName(env.getDbms().getString(rs, n++));
			
			
			
			row.clean();
		} finally {
			if (rs != null) {
				try {
					rs.close();
				}
				catch (SQLException ignore) {
				}
			}
			if (stmt != null) {
				try {
					stmt.close();
				}
				catch (SQLException ignore) {
				}
			}
		}
		return true;
	}
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	/**
	 * Fills a row from a result set built elsewhere; the caller must already have advanced rs and
	 * selected the id and the aspect name as its first two columns, in that order.
	 */
	public static void extractRow(EnvironBase env, ObjectLabelAspectRow row, ResultSet rs) throws SQLException {
		int n = 1;
		
		row.setObjectLabelId(ServerObjectId.fromResultSet(rs, n++));
		row.setAspectName(env.getDbms().getString(rs, n++));
		
		
		
		row.clean();
	}
	
}
