/*
 * Static data access for a table that maps a content source, object type and object key to a
 * deployment type id. install creates the table with all four columns not null, adds a unique
 * constraint over the three key columns, and applies the vendor's volatile setting; uninstall
 * drops the table. The insert, remove, exists and lookup methods run prepared statements on the
 * environ's connection. Content source ids are bound through ServerObjectId.setParameter and read
 * back through ServerObjectId.fromResultSet. Rows read back are cleaned so their modification
 * flags start false.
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

/**
 * Default Deployment Type Set Base Class
 */
public class DefaultDeploymentTypeSetBase
{

	public static final String TABLE_NAME = "vgnDefaultDeploymentTypeSet";

	public static final String COL_CONTENTSOURCEID= "contentSourceId";
	public static final String COL_OBJECTTYPEID= "objectTypeId";
	public static final String COL_OBJECTKEY= "objectKey";
	public static final String COL_DEPLOYMENTTYPEID= "deploymentTypeId";

	/**
	 * Installs this class's table and indexes in database.
	 */
	public static void install(EnvironBase env) throws SQLException
	{
		// The connection belongs to the environ and is never closed here; only statements are.
		Connection conn = null;
		PreparedStatement stmt = null;
	    try
	    {
	        conn = env.getConnection();

	        // create table
	        stmt = conn.prepareStatement(
	            "create table " + TABLE_NAME + " (" +
	            COL_CONTENTSOURCEID + " " + env.getDbms().getCharType(40) + " " + "not null" + ", " +
	            COL_OBJECTTYPEID + " " + env.getDbms().getIntType() + " " + "not null" + ", " +
	            COL_OBJECTKEY + " " + env.getDbms().getStringType(255) + " " + "not null" + ", " +
	            COL_DEPLOYMENTTYPEID + " " + env.getDbms().getIntType() + " " + "not null" +
	            ")");
	        // After each step the statement is closed and set to null so the finally block does
	        // not close it a second time.
	        stmt.executeUpdate();
	        if (stmt != null) try {
				stmt.close(); } catch (SQLException ignore) {}
	        stmt = null;



	        // create indexes
			stmt = conn.prepareStatement(
				"alter table " + TABLE_NAME + " add unique (" +
					COL_CONTENTSOURCEID + ", " +
					COL_OBJECTTYPEID + ", " +
					COL_OBJECTKEY +
				")");
			// Because of this unique constraint, at most one row exists per content source, object
			// type and object key, so inserting a second deployment type for the same key fails in
			// the database.
			stmt.executeUpdate();
			if (stmt != null) {
				try {
					stmt.close(); }
				catch (SQLException ignore){}
			}
			stmt = null;


			// use the correct ALTER TABLE command for this being volatile
			String volstr = env.getDbms().getVolatile(TABLE_NAME);
			// An empty string from getVolatile means this vendor needs no extra command, and the
			// step is skipped.
			if(volstr.length() > 0)
			{
				stmt = conn.prepareStatement(volstr);
				stmt.executeUpdate();
				if (stmt != null) {
					try {
						stmt.close(); }
					catch (SQLException ignore){}
				}
				stmt = null;
			}
		}
		catch (SQLException ex)
		{
			throw ex;
		}
		finally
		{
			if (stmt != null) try {
				stmt.close();
			}
			catch (SQLException ignore) {}
		}
	}

	/**
	 * Drops this class's table.
	 */
	public static void uninstall(EnvironBase env)
	{
		Connection conn = null;
		PreparedStatement stmt = null;
		try
		{
			// Failures, including a missing table, are printed and swallowed, so uninstall never
			// throws to its caller.
			conn = env.getConnection();
		    stmt = conn.prepareStatement("drop table " + TABLE_NAME);
		    stmt.executeUpdate();
		}
		catch (SQLException ex)
		{
			ex.printStackTrace();
		}
		finally
		{
			if (stmt != null) try {
				stmt.close();
			}
			catch (SQLException ignore){}
		}
	}

	/**
	 * Returns the fixed table name whatever the flag is.
	 */
	public static String getTableName(boolean isSnapshot)
	{
		return TABLE_NAME;
	}

	public static String getTableName(EnvironBase env) throws SQLException
	{
		return TABLE_NAME;
	}

	/**
	 * Insert a row into this table.
	 */
	public static void insert(
		EnvironBase env,
		DefaultDeploymentTypeSetRow row
	) throws SQLException
	{
		Connection conn = env.getConnection();
		PreparedStatement stmt =  null;
		try
		{
			// Parameters are bound by a running index from 1 to 4 that must follow the column
			// order in the insert list.
			int n = 1;

			stmt = conn.prepareStatement(
				"insert into " + getTableName(env) + " " +
				"(" +
				COL_CONTENTSOURCEID + ", " +
				COL_OBJECTTYPEID + ", " +
				COL_OBJECTKEY + ", " +
				COL_DEPLOYMENTTYPEID +
				") " +
				"values " +
				"(" +
					"?, ?, ?, ?" +
				")");


			ServerObjectId.setParameter(stmt, n++, row.getContentSourceId());
			stmt.setInt(n++, row.getObjectTypeId());
			stmt.setString(n++, row.getObjectKey());
			stmt.setInt(n++, row.getDeploymentTypeId());
			stmt.executeUpdate();
		}
		finally
		{
			if (stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch (SQLException ignore)
				{
				}
			}
		}
	}

	/**
	 * Remove a single row.
	 */
	public static void remove(
		EnvironBase env
		, ObjectId argContentSourceId
		, int argObjectTypeId
		, String argObjectKey
		, int argDeploymentTypeId
	) throws SQLException
	{
		Connection conn = env.getConnection();
		PreparedStatement stmt =  null;
		try
		{
			int n = 1;

			// All four columns are matched, so a row is deleted only if its deployment type id
			// also matches.
			stmt = conn.prepareStatement(
				"delete from " + getTableName(env) + " " +
				"where " + COL_CONTENTSOURCEID + " = ? AND " + COL_OBJECTTYPEID + " = ? AND " + COL_OBJECTKEY + " = ? AND " + COL_DEPLOYMENTTYPEID + " = ?");

			ServerObjectId.setParameter(stmt, n++, argContentSourceId);
			stmt.setInt(n++, argObjectTypeId);
			stmt.setString(n++, argObjectKey);
			stmt.setInt(n++, argDeploymentTypeId);

			stmt.executeUpdate();
		}
		finally
		{
			if (stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch (SQLException ignore)
				{
				}
			}
		}
	}

	/**
	 * Check if a row exists.
	 */
	public static boolean exists(
		EnvironBase env
		, ObjectId argContentSourceId
		, int argObjectTypeId
		, String argObjectKey
		, int argDeploymentTypeId
	) throws SQLException
	{
		boolean result = false;

		Connection conn = env.getConnection();

		// Counts the rows matching all four columns; the result is true for any nonzero count and
		// false when the query returns no row.
		PreparedStatement stmt =  conn.prepareStatement(
			"select count(*) from " + getTableName(env) + " " +
			"where " + COL_CONTENTSOURCEID + " = ? AND " + COL_OBJECTTYPEID + " = ? AND " + COL_OBJECTKEY + " = ? AND " + COL_DEPLOYMENTTYPEID + " = ?");

		ResultSet rs = null;
		try
		{
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, argContentSourceId);
			stmt.setInt(n++, argObjectTypeId);
			stmt.setString(n++, argObjectKey);
			stmt.setInt(n++, argDeploymentTypeId);

			rs = stmt.executeQuery();
			if (!rs.next())
			{
				return false;
			}
			result = rs.getInt(1) != 0;
		}
		finally
		{
			if (rs != null)
			{
				try
				{
					rs.close();
				}
				catch (SQLException ignore)
				{
				}
			}
			if (stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch (SQLException ignore)
				{
				}
			}
		}

		return result;
	}

	/**
	 * Fetch the rows of a content source, ordered by object type.
	 */
	public static DefaultDeploymentTypeSetRow[] getContentSourceEntries(EnvironBase env, ObjectId argContentSourceId)
	throws SQLException
	{
		Connection conn = env.getConnection();

		// Lists every entry for one content source, sorted by object type; columns are read by
		// position 1 to 4 in the order they are selected.
		PreparedStatement stmt =  conn.prepareStatement(
			"select " + COL_CONTENTSOURCEID + ", " + COL_OBJECTTYPEID + ", " + COL_OBJECTKEY + ", " + COL_DEPLOYMENTTYPEID + " from " + getTableName(env) + " " +
			"where " + COL_CONTENTSOURCEID + " = ?" +
			" order by "+COL_OBJECTTYPEID);
		ResultSet rs = null;
		try
		{
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, argContentSourceId);

			rs = stmt.executeQuery();

			List result = new ArrayList();
			while (rs.next())
			{
				DefaultDeploymentTypeSetRow row = new DefaultDeploymentTypeSetRow();

				n = 1;
				row.setContentSourceId(ServerObjectId.fromResultSet(rs, n++));
				row.setObjectTypeId(rs.getInt(n++));
				// The object key is read through the Dbms helper rather than straight from the
				// ResultSet.
				row.setObjectKey(env.getDbms().getString(rs, n++));
				row.setDeploymentTypeId(rs.getInt(n++));

				// The setters mark every column as modified, so clean() resets the flags and a
				// freshly read row counts as unmodified.
				row.clean();
				result.add(row);
			}

			// The result set and statement are closed early and set to null so the finally block
			// skips them; a source with no rows gives a zero-length array.
			if (rs != null)
			{
				try
				{
					rs.close();
					rs = null;
				}
				catch (Exception ignore)
				{
				}
			}
			if (stmt != null)
			{
				try
				{
					stmt.close();
					stmt = null;
				}
				catch (Exception ignore)
				{
				}
			}

			DefaultDeploymentTypeSetRow[] array = new DefaultDeploymentTypeSetRow[result.size()];
			return (DefaultDeploymentTypeSetRow[])result.toArray(array);
		}
		finally
		{
			if (rs != null)
			{
				try
				{
					rs.close();
				}
				catch (SQLException ignore)
				{
				}
			}
			if (stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch (SQLException ignore)
				{
				}
			}
		}

	}

	/**
	 * Fetch the rows of a content source for one object type.
	 */
	public static DefaultDeploymentTypeSetRow[] getDefaultEntries(EnvironBase env, ObjectId argContentSourceId, int argObjectTypeId)
	throws SQLException
	{
		Connection conn = env.getConnection();

		// Matches one content source and object type; given the unique key, this returns one row
		// per object key.
		PreparedStatement stmt =  conn.prepareStatement(
			"select " + COL_CONTENTSOURCEID + ", " + COL_OBJECTTYPEID + ", " + COL_OBJECTKEY + ", " + COL_DEPLOYMENTTYPEID + " from " + getTableName(env) + " " +
			"where " + COL_CONTENTSOURCEID + " = ? AND " + COL_OBJECTTYPEID + " = ?");
		ResultSet rs = null;
		try
		{
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, argContentSourceId);
			stmt.setInt(n++, argObjectTypeId);

			rs = stmt.executeQuery();

			List result = new ArrayList();
			while (rs.next())
			{
				DefaultDeploymentTypeSetRow row = new DefaultDeploymentTypeSetRow();

				n = 1;
				row.setContentSourceId(ServerObjectId.fromResultSet(rs, n++));
				row.setObjectTypeId(rs.getInt(n++));
				row.setObjectKey(env.getDbms().getString(rs, n++));
				row.setDeploymentTypeId(rs.getInt(n++));

				row.clean();
				result.add(row);
			}

			if (rs != null)
			{
				try
				{
					rs.close();
					rs = null;
				}
				catch (Exception ignore)
				{
				}
			}
			if (stmt != null)
			{
				try
				{
					stmt.close();
					stmt = null;
				}
				catch (Exception ignore)
				{
				}
			}

			DefaultDeploymentTypeSetRow[] array = new DefaultDeploymentTypeSetRow[result.size()];
			return (DefaultDeploymentTypeSetRow[])result.toArray(array);
		}
		finally
		{
			if (rs != null)
			{
				try
				{
					rs.close();
				}
				catch (SQLException ignore)
				{
				}
			}
			if (stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch (SQLException ignore)
				{
				}
			}
		}

	}

	/**
	 * Deletes every entry for the content source, across all object types and keys.
	 */
	public static void removeContentSourceEntries(EnvironBase env, ObjectId argContentSourceId)
	throws SQLException
	{
		Connection conn = env.getConnection();

		PreparedStatement stmt =  null;
		try
		{
			stmt = conn.prepareStatement(
				"delete from " + getTableName(env) + " " +
				"where " + COL_CONTENTSOURCEID + " = ?");

			int n = 1;
			ServerObjectId.setParameter(stmt, n++, argContentSourceId);

			stmt.executeUpdate();
		}
		finally
		{
			if (stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch (SQLException ignore)
				{
				}
			}
		}
	}

	/**
	 * Deletes matching entries across all content sources, so removing a deployment type for an
	 * object type clears it everywhere.
	 */
	public static void removeDeploymentTypeEntries(EnvironBase env, int argObjectTypeId, int argDeploymentTypeId)
	throws SQLException
	{
		Connection conn = env.getConnection();

		PreparedStatement stmt =  null;
		try
		{
			stmt = conn.prepareStatement(
				"delete from " + getTableName(env) + " " +
				"where " + COL_OBJECTTYPEID + " = ? AND " + COL_DEPLOYMENTTYPEID + " = ?");

			int n = 1;
			stmt.setInt(n++, argObjectTypeId);
			stmt.setInt(n++, argDeploymentTypeId);

			stmt.executeUpdate();
		}
		finally
		{
			if (stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch (SQLException ignore)
				{
				}
			}
		}
	}

	/**
	 * Matches the three unique-key columns without the deployment type, so at most one row is
	 * deleted.
	 */
	public static void removeDefaultEntry(EnvironBase env, ObjectId argContentSourceId, int argObjectTypeId, String argObjectKey)
	throws SQLException
	{
		Connection conn = env.getConnection();

		PreparedStatement stmt =  null;
		try
		{
			stmt = conn.prepareStatement(
				"delete from " + getTableName(env) + " " +
				"where " + COL_CONTENTSOURCEID + " = ? AND " + COL_OBJECTTYPEID + " = ? AND " + COL_OBJECTKEY + " = ?");

			int n = 1;
			ServerObjectId.setParameter(stmt, n++, argContentSourceId);
			stmt.setInt(n++, argObjectTypeId);
			stmt.setString(n++, argObjectKey);

			stmt.executeUpdate();
		}
		finally
		{
			if (stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch (SQLException ignore)
				{
				}
			}
		}
	}

}
