/*
 * Static JDBC helpers for one table of three 40-character identifier columns, id, contentId and
 * channelId, where id is made unique at install time and is the key of every single-row call.
 * install builds the table and uninstall drops it. The other methods each prepare one statement on
 * the connection from env, bind ObjectIds through ServerObjectId, and close their statement and
 * result set in a finally block, leaving the connection open. The find methods and extractRow fill
 * an AsAtmyContentChannelRow and then clear its modified flags, so a later updateByPrimaryKey on
 * that row writes only columns set afterwards.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class AsAtmyContentChannelBase {
	public static final String TABLE_NAME = "vgnAsAtmyContentChannel";

	public static final String COL_ID = "id";
	public static final String COL_CONTENTID = "contentId";
	public static final String COL_CHANNELID = "channelId";

	/**
	 * Runs up to three statements in order: create the table, add the unique constraint on id,
	 * then run the DBMS volatile statement if there is one. Each statement is closed and stmt set
	 * to null before the next one, so the finally block closes only a statement left open by an
	 * exception. A failure after the create leaves the table in place, since nothing here drops
	 * it.
	 */
	public static void install (EnvironBase env)
		throws SQLException
	{
		PreparedStatement stmt = null;
		try {
			Connection conn = env.getConnection ();
			stmt = conn.prepareStatement ("create table " + TABLE_NAME + " "
				 +"(" + COL_ID + " " + env.getDbms().getCharType(40)+ " " + "not null" + ", "+ COL_CONTENTID + " " + env.getDbms().getCharType(40)+ " " + "not null" + ", "+ COL_CHANNELID + " " + env.getDbms().getCharType(40)+ " " + "not null" + ")");
			stmt.executeUpdate ();

			if (stmt != null) {
				try {
					stmt.close ();
				}
				catch (SQLException ignore) { }
			}
			stmt = null;

			
	        stmt = conn.prepareStatement ("alter table "+TABLE_NAME +
	                                      " add unique ("+COL_ID+")");
	        stmt.executeUpdate ();
	        if (stmt != null)
	        {
	            try
	            {
	                stmt.close ();
	            }
	            catch (SQLException ignore) { }
	        }
	        stmt = null;
            

			String volstr = env.getDbms().getVolatile(TABLE_NAME);
			// An empty string means the DBMS needs no extra statement; getVolatile must return
			// non-null, because length() is called on it.
			if (volstr.length() > 0) {
				stmt = conn.prepareStatement (volstr);
				stmt.executeUpdate ();
				if (stmt != null) {
					try {
						stmt.close ();
					}
					catch (SQLException ignore) { }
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
					stmt.close ();
				}
				catch (SQLException ignore) { }
			}
		}
	}

	/**
	 * Any SQLException, for example when the table does not exist, is printed and swallowed, so
	 * callers never see a failure.
	 */
	public static void uninstall (EnvironBase env)
	{
		PreparedStatement stmt = null;
		try {
			Connection conn = env.getConnection ();
			stmt = conn.prepareStatement ("drop table "+TABLE_NAME);
			stmt.executeUpdate ();
		}
		catch (SQLException ex) {
			ex.printStackTrace();
		}
		finally {
			if (stmt != null) {
				try {
					stmt.close ();
				}
				catch (SQLException ignore) { }
			}
		}

	}

	/**
	 * isSnapshot is not read; the same name is returned for either value.
	 */
	public static String getTableName(boolean isSnapshot) {
		return TABLE_NAME;
	}

	public static String getTableName(EnvironBase env) throws SQLException {
		return TABLE_NAME;
	}

	/**
	 * Binds all three columns in declared order and leaves the row's modified flags as they are. A
	 * second insert with an id already present fails with an SQLException from the unique
	 * constraint.
	 */
	public static void insert (EnvironBase env, AsAtmyContentChannelRow row)
		throws SQLException
	{
		Connection conn = env.getConnection ();
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement ("insert into " + getTableName(env)
				+ " " + "(" + COL_ID + ", " + COL_CONTENTID + ", " + COL_CHANNELID + ") " + "values (?, ?, ?)");
			int n = 1;
			ServerObjectId.setParameter (stmt, n++, row.getId());
			ServerObjectId.setParameter (stmt, n++, row.getContentId());
			ServerObjectId.setParameter (stmt, n++, row.getChannelId());
			stmt.executeUpdate ();
		}
		finally {
			if (stmt != null) {
				try {
					stmt.close ();
				}
				catch (SQLException ignore) { }
			}
		}

	}

	/**
	 * Writes only the columns whose modified flag is set, keyed by id, and returns at once when
	 * neither contentId nor channelId is modified. Example: with only channelId modified the SQL is "update
	 * vgnAsAtmyContentChannel set channelId = ? where id = ?", binding channelId at 1 and id at 2.
	 */
	public static void updateByPrimaryKey (EnvironBase env, AsAtmyContentChannelRow row)
		throws SQLException
	{
		if (!row.modContentId() && !row.modChannelId()) {
			return;
		}
		Connection conn = env.getConnection ();

		StringBuffer buf = new StringBuffer();
		String sep = "";
		buf.append("update "+getTableName(env)+" set ");
		if (row.modContentId()) {
			buf.append(sep + COL_CONTENTID + " = ?");
			sep = ",";
		}
		if (row.modChannelId()) {
			buf.append(sep + COL_CHANNELID + " = ?");
			sep = ",";
		}
		buf.append(" where " + COL_ID + " = ?");

		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement (buf.toString());
			int n = 1;
			if (row.modContentId()) {
				ServerObjectId.setParameter (stmt, n++, row.getContentId());
			}
			if (row.modChannelId()) {
				ServerObjectId.setParameter (stmt, n++, row.getChannelId());
			}
			// id is bound last because the where clause was appended after every set column.
			// modId() is never checked, so the row is matched by whatever getId() holds now, and
			// the row's flags are not cleared afterwards.
			ServerObjectId.setParameter (stmt, n++, row.getId());			stmt.executeUpdate ();
		}
		finally {
			if (stmt != null) {
				try {
					stmt.close ();
				}
				catch (SQLException ignore) { }
			}
		}
	}


	/**
	 * The update count is ignored, so an id with no row is not an error.
	 */
	public static void removeByPrimaryKey (EnvironBase env, ObjectId id)
		throws SQLException
	{	
		Connection conn = env.getConnection ();
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement ("delete from " + getTableName(env) + " "
				+ "where " + COL_ID + " = ?");
			int n = 1;
			ServerObjectId.setParameter (stmt, n++, id);
			stmt.executeUpdate ();
		}
		finally {
			if (stmt != null) {
				try {
					stmt.close ();
				}
				catch (SQLException ignore) { }
			}
		}

	}

	/**
	 * Returns true when count(*) for this id is non-zero, for example 1 after one insert.
	 */
	public static boolean existsByPrimaryKey (EnvironBase env, ObjectId id)
		throws SQLException
	{
		boolean result = false;
		Connection conn = env.getConnection ();
		PreparedStatement stmt = conn.prepareStatement("select count(*) from "
			+ getTableName(env) + " " + "where " + COL_ID + " = ?");
		ResultSet rs = null;
		try {
			int n = 1;
			ServerObjectId.setParameter (stmt, n++, id);			rs = stmt.executeQuery ();
			if (!rs.next ())
				return false;
			result = rs.getInt(1) != 0;
			return result;
		}
		finally {
			if (rs != null) {
				try {
					rs.close ();
				}
				catch (SQLException ignore) { }
			}
			if (stmt != null) {
				try {
					stmt.close ();
				}
				catch (SQLException ignore) { }
			}
		}

	}

	/**
	 * Returns false and leaves row untouched when no row matches; otherwise it fills row from the
	 * first match. The select lists id, contentId and channelId in the order that positions 1 to 3
	 * are read below.
	 */
	public static boolean findByPrimaryKey (EnvironBase env, AsAtmyContentChannelRow row, ObjectId id)
		throws SQLException
	{	
		Connection conn = env.getConnection ();
		PreparedStatement stmt = conn.prepareStatement(
				"select "+
					COL_ID			+	", " +
					COL_CONTENTID			+	", " +
					COL_CHANNELID			+
				" from "+getTableName(env)+" "+
				"where "+ COL_ID +" = ?"
			);
		ResultSet rs = null;
		try {
			int n = 1;
			ServerObjectId.setParameter (stmt, n++, id);
			rs = stmt.executeQuery ();
			if (!rs.next ()) return false;
			n = 1;
			row.setId (ServerObjectId.fromResultSet (rs, n++));
			row.setContentId (ServerObjectId.fromResultSet (rs, n++));
			row.setChannelId (ServerObjectId.fromResultSet (rs, n++));
			// Clearing the flags that the three setters just set makes the row read as unmodified,
			// so an immediate updateByPrimaryKey returns without SQL.
			row.clean ();
			return true;
		}
		finally {			if (rs != null) {
				try {
					rs.close ();
				}
				catch (SQLException ignore) { }
			}
			if (stmt != null) {
				try {
					stmt.close ();
				}
				catch (SQLException ignore) { }
			}
		}

	}

	/**
	 * Row-lock SQL from the DBMS is added only when auto-commit is off, so a lock can last for the
	 * enclosing transaction. With auto-commit on, both strings stay empty and the query selects
	 * the same columns as findByPrimaryKey.
	 */
	public static boolean findByPrimaryKeyWithLock (EnvironBase env, AsAtmyContentChannelRow row, ObjectId id)
		throws SQLException
	{	
		Connection conn = env.getConnection ();
                String withRowLockSql = new String();
                String forRowLockSql = new String();
                if(conn.getAutoCommit() == false)
                {
                    withRowLockSql = env.getDbms().getWithRowLock();
                    forRowLockSql = env.getDbms().getForRowLock();
                }
		PreparedStatement stmt = conn.prepareStatement(
				"select "+
					COL_ID			+	", " +
					COL_CONTENTID			+	", " +
					COL_CHANNELID			+
				" from "+getTableName(env)+" "+
				withRowLockSql+
				" where "+ COL_ID +" = ? "+
				forRowLockSql
			);
		ResultSet rs = null;
		try {
			int n = 1;
			ServerObjectId.setParameter (stmt, n++, id);
			rs = stmt.executeQuery ();
			if (!rs.next ()) return false;
			n = 1;
			row.setId (ServerObjectId.fromResultSet (rs, n++));
			row.setContentId (ServerObjectId.fromResultSet (rs, n++));
			row.setChannelId (ServerObjectId.fromResultSet (rs, n++));
			row.clean ();
			return true;
		}
		finally {			if (rs != null) {
				try {
					rs.close ();
				}
				catch (SQLException ignore) { }
			}
			if (stmt != null) {
				try {
					stmt.close ();
				}
				catch (SQLException ignore) { }
			}
		}

	}

	/**
	 * Reads the row the caller has already positioned rs on, without calling next. Columns 1 to 3
	 * must be id, contentId and channelId, as in the find selects.
	 */
	public static void extractRow (EnvironBase env, AsAtmyContentChannelRow row, ResultSet rs)
		throws SQLException
	{	
		int n = 1;
		row.setId (ServerObjectId.fromResultSet (rs, n++));
		row.setContentId (ServerObjectId.fromResultSet (rs, n++));
		row.setChannelId (ServerObjectId.fromResultSet (rs, n++));
		row.clean ();
	}

}
