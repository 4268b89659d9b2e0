/*
 * Maps rows of the six-column vgnObjectLabel table, keyed by objectLabelId, to ObjectLabelRow
 * objects through static JDBC methods. install creates the table and an index on parent label and
 * name, and uninstall drops it. The other methods insert rows, update only changed columns, and
 * delete, test and load rows by key. Ids pass through ServerObjectId on the way in and out, and
 * the publishable flag is stored as the text T or F. Loaded rows are cleaned so their change flags
 * start false, which lets updateByPrimaryKey send only later edits.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class ObjectLabelBase 
{
	public static final	String	TABLE_NAME		= "vgnObjectLabel";
	public static final	String	COL_OBJECTLABELID		= "objectLabelId";
	public static final	String	COL_NAME		= "name";
	public static final	String	COL_PARENTLABELID		= "parentLabelId";
	public static final	String	COL_DOMAINLABELID		= "domainLabelId";
	public static final	String	COL_DESCRIPTION		= "description";
	public static final	String	COL_PUBLISHABLE		= "publishable";
		
	/**
	 * Ids are 40-char columns, name holds up to 128, description up to 256, and publishable uses
	 * the Dbms boolean type. parentLabelId and description are the nullable columns. The table is
	 * created first, then the index, then the optional volatile statement, because both later
	 * steps refer to the existing table.
	 */
	public static void install(EnvironBase env) throws SQLException {
		PreparedStatement stmt = null;
		try {
			Connection conn = env.getConnection();
			String sql = "create table " + TABLE_NAME + " ("
				+ COL_OBJECTLABELID + " " + env.getDbms().getCharType(40) + " " + "not null" + ", " 
				+ COL_NAME + " " + env.getDbms().getStringType(128) + " " + "not null" + ", " 
				+ COL_PARENTLABELID + " " + env.getDbms().getCharType(40) + " " + env.getDbms().nullable() + ", " 
				+ COL_DOMAINLABELID + " " + env.getDbms().getCharType(40) + " " + "not null" + ", " 
				+ COL_DESCRIPTION + " " + env.getDbms().getStringType(256) + " " + env.getDbms().nullable() + ", " 
				+ COL_PUBLISHABLE + " " + env.getDbms().getBooleanType() + " " + "not null" 
				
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
			stmt = null;
			
			{
				// With parentLabelId as the first column, the index can serve queries that filter
				// by parent alone as well as by parent and name.
				String[] columns = new String[2];
				columns[0]= COL_PARENTLABELID;
				columns[1]= COL_NAME;
				String indexSQL = env.getDbms().getIndexSQL("vgnIXLabelParentName", TABLE_NAME, columns, false, false);
				stmt = conn.prepareStatement(indexSQL);
				stmt.executeUpdate();
			}
			if (stmt != null) {
				try {
					stmt.close();
				}
				catch (SQLException ignore) {
				}
			}
			// Nulled after closing so that neither the finally block nor a later step closes the
			// same statement twice.
			stmt = null;
			
			String volstr = env.getDbms().getVolatile(TABLE_NAME);
			// An empty volatile string means this Dbms needs no extra statement.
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
	 * Both overloads return the fixed table name regardless of their argument.
	 */
	public static String getTableName(boolean isSnapshot) {
		return TABLE_NAME;
	}
	public static String getTableName(EnvironBase env) throws SQLException {
		return TABLE_NAME;
	}
	
	
	
	/**
	 * Writes all six columns, nulls included, whatever the row's modified flags; positions 1 to 6
	 * follow the column list.
	 */
	public static void insert(EnvironBase env, ObjectLabelRow row) throws SQLException {
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		try {
			String sql = "insert into " + getTableName(env) + " "
				+ "(" + COL_OBJECTLABELID + ", " + COL_NAME + ", " + COL_PARENTLABELID + ", " + COL_DOMAINLABELID + ", " + COL_DESCRIPTION + ", " + COL_PUBLISHABLE + ") "
				+ "values (?, ?, ?, ?, ?, ?)";
			stmt = conn.prepareStatement(sql);
			
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, row.getObjectLabelId(), true);
			stmt.setString(n++, row.getName());
			ServerObjectId.setParameter(stmt, n++, row.getParentLabelId(), true);
			ServerObjectId.setParameter(stmt, n++, row.getDomainLabelId(), true);
			stmt.setString(n++, row.getDescription());
			// Only an exact T is read back as true by the find and extract methods.
			stmt.setString(n++, row.getPublishable() ? "T" : "F");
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
	 * Only columns whose modified flag is set enter the set list, and sep adds a comma from the
	 * second column on. For example, with only name and publishable changed, the SQL is update
	 * vgnObjectLabel set name = ?,publishable = ? where objectLabelId = ?, with the name bound at
	 * 1, T or F at 2 and the id at 3. The key column is never part of the set list.
	 */
	public static void updateByPrimaryKey(EnvironBase env, ObjectLabelRow row) throws SQLException {
		if(!row.modified()) {
			return;
		}
		Connection conn = env.getConnection();
		StringBuffer buf = new StringBuffer();
		String sep = "";
		buf.append("update " + getTableName(env) + " set ");
		if(row.modName()) {
			buf.append(sep + COL_NAME + " = ?");
			sep = ",";
		}
		if(row.modParentLabelId()) {
			buf.append(sep + COL_PARENTLABELID + " = ?");
			sep = ",";
		}
		if(row.modDomainLabelId()) {
			buf.append(sep + COL_DOMAINLABELID + " = ?");
			sep = ",";
		}
		if(row.modDescription()) {
			buf.append(sep + COL_DESCRIPTION + " = ?");
			sep = ",";
		}
		if(row.modPublishable()) {
			buf.append(sep + COL_PUBLISHABLE + " = ?");
			sep = ",";
		}
		
		buf.append(" where " + COL_OBJECTLABELID + " = ?");
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement(buf.toString());
			int n = 1;
			// Values must be bound in the same flag order used to build the set list, because n
			// counts the positions.
			if(row.modName()) {
				stmt.setString(n++, row.getName());
			}
			if(row.modParentLabelId()) {
				ServerObjectId.setParameter(stmt, n++, row.getParentLabelId(), true);
			}
			if(row.modDomainLabelId()) {
				ServerObjectId.setParameter(stmt, n++, row.getDomainLabelId(), true);
			}
			if(row.modDescription()) {
				stmt.setString(n++, row.getDescription());
			}
			if(row.modPublishable()) {
				stmt.setString(n++, row.getPublishable() ? "T" : "F");
			}
			
			// The key always goes one position past the last bound set value.
			ServerObjectId.setParameter(stmt, n++, row.getObjectLabelId(), true);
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
	 * A missing row raises no error, because the update count is ignored.
	 */
	public static void removeByPrimaryKey(EnvironBase env, ObjectId argObjectLabelId) throws SQLException {
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		try {
			String sql = "delete from " + getTableName(env) + " " 
				+ "where " + COL_OBJECTLABELID + " = ?";
			stmt = conn.prepareStatement(sql);
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, argObjectLabelId, true);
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
	 * count(*) returns one row even with no match, so the result is whether the count is non-zero.
	 */
	public static boolean existsByPrimaryKey(EnvironBase env, ObjectId argObjectLabelId) throws SQLException {
		boolean result = false;;
		Connection conn = env.getConnection();
		PreparedStatement stmt = conn.prepareStatement("select count(*) from " + getTableName(env) + " "
			+ "where " + COL_OBJECTLABELID + " = ?");
		ResultSet rs = null;
		try {
			int n = 1;
			
			ServerObjectId.setParameter(stmt, n++, argObjectLabelId, true);
			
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
	 * Returns false and leaves the row untouched when no label has the id; otherwise fills all six
	 * fields and returns true.
	 */
	public static boolean findByPrimaryKey(EnvironBase env, ObjectLabelRow row, ObjectId argObjectLabelId) throws SQLException {
		Connection conn = env.getConnection();
		PreparedStatement stmt = conn.prepareStatement("select " + COL_OBJECTLABELID + ", " + COL_NAME + ", " + COL_PARENTLABELID + ", " + COL_DOMAINLABELID + ", " + COL_DESCRIPTION + ", " + COL_PUBLISHABLE + " from " + getTableName(env) + " "
			+ "where " + COL_OBJECTLABELID + " = ?");
		ResultSet rs = null;
		try {
			int n = 1;
			
			ServerObjectId.setParameter(stmt, n++, argObjectLabelId, true);
			
			rs = stmt.executeQuery();
			if (!rs.next()) {
				return false;
			}
			// Columns are read by position in select-list order: ids through ServerObjectId,
			// strings through the Dbms.
			n = 1;
			
			row.setObjectLabelId(ServerObjectId.fromResultSet(rs, n++));
			row.setName(env.getDbms().getString(rs, n++));
			row.setParentLabelId(ServerObjectId.fromResultSet(rs, n++));
			row.setDomainLabelId(ServerObjectId.fromResultSet(rs, n++));
			row.setDescription(env.getDbms().getString(rs, n++));
			// Any value other than an exact T, null included, becomes false.
			row.setPublishable("T".equals(env.getDbms().getString(rs, n++)));
			
			// Resets the flags the setters just raised, so the loaded row counts as unmodified.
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
	
	public static boolean findByPrimaryKeyWithLock(EnvironBase env, ObjectLabelRow row, ObjectId argObjectLabelId) throws SQLException {
		Connection conn = env.getConnection();
		String withRowLockSql = new String();
		String forRowLockSql = new String(); 
		// Lock fragments apply only when auto-commit is off; otherwise both stay empty and the
		// query equals the one in findByPrimaryKey.
		if(!conn.getAutoCommit()) {
			withRowLockSql = env.getDbms().getWithRowLock();
			forRowLockSql = env.getDbms().getForRowLock();
		}
		// One Dbms fragment follows the table name and the other follows the where clause, so each
		// dialect can place its lock hint where its syntax needs it.
		PreparedStatement stmt = conn.prepareStatement("select " + COL_OBJECTLABELID + ", " + COL_NAME + ", " + COL_PARENTLABELID + ", " + COL_DOMAINLABELID + ", " + COL_DESCRIPTION + ", " + COL_PUBLISHABLE + " from " + getTableName(env) + " " + withRowLockSql 
			+ " where " + COL_OBJECTLABELID + " = ? " + forRowLockSql);
		ResultSet rs = null;
		try {
			int n = 1;
			
			ServerObjectId.setParameter(stmt, n++, argObjectLabelId, true);
			
			rs = stmt.executeQuery();
			if (!rs.next()) {
				return false;
			}
			n = 1;
			
			row.setObjectLabelId(ServerObjectId.fromResultSet(rs, n++));
			row.setName(env.getDbms().getString(rs, n++));
			row.setParentLabelId(ServerObjectId.fromResultSet(rs, n++));
			row.setDomainLabelId(ServerObjectId.fromResultSet(rs, n++));
			row.setDescription(env.getDbms().getString(rs, n++));
			row.setPublishable("T".equals(env.getDbms().getString(rs, n++)));
			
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
	 * The result set must already be on a row whose first six columns follow the select-list order
	 * used above; the row is cleaned afterwards, as in the find methods.
	 */
	public static void extractRow(EnvironBase env, ObjectLabelRow row, ResultSet rs) throws SQLException {
		int n = 1;
		
		row.setObjectLabelId(ServerObjectId.fromResultSet(rs, n++));
		row.setName(env.getDbms().getString(rs, n++));
		row.setParentLabelId(ServerObjectId.fromResultSet(rs, n++));
		row.setDomainLabelId(ServerObjectId.fromResultSet(rs, n++));
		row.setDescription(env.getDbms().getString(rs, n++));
		row.setPublishable("T".equals(env.getDbms().getString(rs, n++)));
		
		row.clean();
	}
	
}
