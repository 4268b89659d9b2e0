/*
 * Data access for the vgnWfDefault table, through static methods that share no state. Some create
 * or drop the table with its unique constraint and indexes; others insert, update, delete, test
 * and load rows keyed by defaultAssocId. Each method takes its connection from the EnvironBase and
 * builds its SQL with the column types, index statements and lock clauses that env.getDbms()
 * supplies. It binds parameters in a fixed column order and closes its statement, and any result
 * set, in a finally block. The reading methods copy the eight columns by position into a
 * WfDefaultRow and then call clean() on it, while updateByPrimaryKey reads the row's
 * modified()/mod* flags to pick which columns to write.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfDefaultCode;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

public class WfDefaultBase
{
	/**
	 * These constants hold the table and column names, but the SQL strings below spell the same
	 * names out literally, so renaming a column means changing both places.
	 */
	public static final String TABLE_NAME = "vgnWfDefault";
	public static final String COL_DEFAULTASSOCID = "defaultAssocId";
	public static final String COL_CATEGORY = "category";
	public static final String COL_OPCODE = "opCode";
	public static final String COL_OBJECTTYPEINT = "objectTypeInt";
	public static final String COL_DEPLOYMENTTYPE = "deploymentType";
	public static final String COL_PROJECTID = "projectId";
	public static final String COL_DEFID = "defId";
	public static final String COL_DEFAULTID = "defaultId";

	/**
	 * The steps run in order: create the table, add the unique constraint, create five indexes,
	 * then run the optional volatile statement. The first failing step throws and stops the
	 * sequence, and the steps already executed are not undone here.
	 */
	public static void install(EnvironBase env) throws SQLException
	{
		PreparedStatement stmt = null;
		try
		{
			Connection conn = env.getConnection();
			// Column types come from the dbms so each database gets its own char, int and string
			// syntax; opCode alone is written as a literal integer type.
			stmt = conn.prepareStatement("create table vgnWfDefault (defaultAssocId " + env.getDbms().getCharType(40) + " " + "not null" + ", " + "category " + env.getDbms().getIntType() + " " + "not null" + ", " + "opCode " + "integer" + " " + "not null" + ", " + "objectTypeInt " + env.getDbms().getIntType() + " " + "not null" + ", " + "deploymentType " + env.getDbms().getStringType(80) + " " + "not null" + ", " + "projectId " + env.getDbms().getCharType(40) + " " + "not null" + ", " + "defId " + env.getDbms().getCharType(40) + " " + "not null" + ", " + "defaultId " + env.getDbms().getCharType(40) + " " + "not null" + ")");
			stmt.executeUpdate();
			// Each statement is closed before the variable is reused, and a failure to close is
			// ignored because the DDL has already run. Setting stmt to null afterwards keeps the
			// finally block from closing it a second time.
			if (stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch (SQLException ignore)
				{}
			}
			stmt = null;
			// No two rows may share the same combination of these five columns; category,
			// defaultId and defaultAssocId are not part of it.
			stmt = conn.prepareStatement("alter table vgnWfDefault add unique (opCode, objectTypeInt, deploymentType, projectId, defId)");
			stmt.executeUpdate();
			if (stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch (SQLException ignore)
				{}
			}
			stmt = null;
			String[] columns = { "projectId" };
			// The dbms builds the create-index statement in its own dialect from the index name,
			// table and column list.
			String indexSQL = env.getDbms().getIndexSQL("vgnProjIdx", "vgnWfDefault", columns, false, false);
			stmt = conn.prepareStatement(indexSQL);
			stmt.executeUpdate();
			if (stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch (SQLException ignore)
				{}
			}
			stmt = null;
			String[] columns1 = { "objectTypeInt", "deploymentType" };
			String indexSQL1 = env.getDbms().getIndexSQL("vgnTypeIdx", "vgnWfDefault", columns1, false, false);
			stmt = conn.prepareStatement(indexSQL1);
			stmt.executeUpdate();
			if (stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch (SQLException ignore)
				{}
			}
			stmt = null;
			String[] columns2 = { "defId" };
			String indexSQL2 = env.getDbms().getIndexSQL("vgnDefIdx", "vgnWfDefault", columns2, false, false);
			stmt = conn.prepareStatement(indexSQL2);
			stmt.executeUpdate();
			if (stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch (SQLException ignore)
				{}
			}
			stmt = null;
			String[] columns3 = { "defaultId" };
			String indexSQL3 = env.getDbms().getIndexSQL("vgnDefaultIdx", "vgnWfDefault", columns3, false, false);
			stmt = conn.prepareStatement(indexSQL3);
			stmt.executeUpdate();
			if (stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch (SQLException ignore)
				{}
			}
			stmt = null;
			String[] columns4 = { "defaultAssocId" };
			String indexSQL4 = env.getDbms().getIndexSQL("vgnAssocIdx", "vgnWfDefault", columns4, false, false);
			stmt = conn.prepareStatement(indexSQL4);
			stmt.executeUpdate();
			if (stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch (SQLException ignore)
				{}
			}
			stmt = null;
			// An empty string from getVolatile means the dbms needs no extra statement, so nothing
			// is executed for it.
			String volstr = env.getDbms().getVolatile("vgnWfDefault");
			if (volstr.length() > 0)
			{
				stmt = conn.prepareStatement(volstr);
				stmt.executeUpdate();
				if (stmt != null)
				{
					try
					{
						stmt.close();
					}
					catch (SQLException ignore)
					{}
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
			// This closes whichever statement was open when an executeUpdate threw, since the
			// inline close only runs after a successful execute.
			if (stmt != null)
				try
				{
					stmt.close();
				}
				catch (SQLException ignore)
				{}
		}
	}

	/**
	 * Errors are printed rather than thrown, so a caller continues even when the drop fails, for
	 * example because the table does not exist.
	 */
	public static void uninstall(EnvironBase env)
	{
		PreparedStatement stmt = null;
		try
		{
			Connection conn = env.getConnection();
			stmt = conn.prepareStatement("drop table vgnWfDefault");
			stmt.executeUpdate();
		}
		catch (SQLException ex)
		{
			ex.printStackTrace();
		}
		finally
		{
			if (stmt != null)
				try
				{
					stmt.close();
				}
				catch (SQLException ignore)
				{}
		}
	}

	/**
	 * Both overloads return the same table name whatever argument is passed.
	 */
	public static String getTableName(boolean isSnapshot)
	{
		return "vgnWfDefault";
	}

	public static String getTableName(EnvironBase env) throws SQLException
	{
		return "vgnWfDefault";
	}

	/**
	 * The eight parameters are bound in the same order as the column list, with n advancing one
	 * position per column.
	 */
	public static void insert(EnvironBase env, WfDefaultRow row)
			throws SQLException
	{
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		try
		{
			stmt = conn
					.prepareStatement("insert into "
							+ getTableName(env)
							+ " "
							+ "(defaultAssocId, category, opCode, objectTypeInt, deploymentType, projectId, defId, defaultId) "
							+ "values (?, ?, ?, ?, ?, ?, ?, ?)");
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, row.getDefaultAssocId());
			stmt.setInt(n++, row.getCategory());
			// A null opCode is bound as an SQL NULL typed INTEGER; otherwise its numeric code from
			// getValue() is stored.
			if (row.getOpCode() != null)
			{
				stmt.setInt(n++, row.getOpCode().getValue());
			}
			else
			{
				stmt.setNull(n++, Types.INTEGER);
			}
			stmt.setInt(n++, row.getObjectTypeInt());
			stmt.setString(n++, row.getDeploymentType());
			ServerObjectId.setParameter(stmt, n++, row.getProjectId());
			ServerObjectId.setParameter(stmt, n++, row.getDefId());
			ServerObjectId.setParameter(stmt, n++, row.getDefaultId());

			stmt.executeUpdate();
		}
		finally
		{
			if (stmt != null)
				try
				{
					stmt.close();
				}
				catch (SQLException ignore)
				{}
		}
	}

	/**
	 * Returns without touching the database when the row reports no modification. Otherwise it
	 * builds the SET list from the mod flags, then binds values in the same order. Example: with
	 * only category and defId modified, the SQL is "update vgnWfDefault set category = ?,defId = ?
	 * where defaultAssocId = ?", with parameters 1, 2 and 3.
	 */
	public static void updateByPrimaryKey(EnvironBase env, WfDefaultRow row)
			throws SQLException
	{
		if (!row.modified())
			return;
		Connection conn = env.getConnection();
		StringBuffer buf = new StringBuffer();
		// sep is empty before the first assignment and a comma after it, so the list never starts
		// with a comma.
		String sep = "";
		buf.append("update " + getTableName(env) + " set ");
		if (row.modCategory())
		{
			buf.append(sep + "category = ?");
			sep = ",";
		}
		if (row.modOpCode())
		{
			buf.append(sep + "opCode = ?");
			sep = ",";
		}
		if (row.modObjectTypeInt())
		{
			buf.append(sep + "objectTypeInt = ?");
			sep = ",";
		}
		if (row.modDeploymentType())
		{
			buf.append(sep + "deploymentType = ?");
			sep = ",";
		}
		if (row.modProjectId())
		{
			buf.append(sep + "projectId = ?");
			sep = ",";
		}
		if (row.modDefId())
		{
			buf.append(sep + "defId = ?");
			sep = ",";
		}
		if (row.modDefaultId())
		{
			buf.append(sep + "defaultId = ?");
			sep = ",";
		}
		buf.append(" where defaultAssocId = ?");
		PreparedStatement stmt = null;
		try
		{
			stmt = conn.prepareStatement(buf.toString());
			// The binding order below must match the order of the appends above, or values would
			// land in the wrong columns.
			int n = 1;
			if (row.modCategory())
			{
				stmt.setInt(n++, row.getCategory());
			}
			if (row.modOpCode())
			{
				if (row.getOpCode() != null)
				{
					stmt.setInt(n++, row.getOpCode().getValue());
				}
				else
				{
					stmt.setNull(n++, Types.INTEGER);
				}
			}
			if (row.modObjectTypeInt())
			{
				stmt.setInt(n++, row.getObjectTypeInt());
			}
			if (row.modDeploymentType())
			{
				stmt.setString(n++, row.getDeploymentType());
			}
			if (row.modProjectId())
			{
				ServerObjectId.setParameter(stmt, n++, row.getProjectId());
			}
			if (row.modDefId())
			{
				ServerObjectId.setParameter(stmt, n++, row.getDefId());
			}
			if (row.modDefaultId())
			{
				ServerObjectId.setParameter(stmt, n++, row.getDefaultId());
			}
			// The key is always the last parameter; defaultAssocId never appears in the SET list,
			// so this method cannot change a row's key.
			ServerObjectId.setParameter(stmt, n++, row.getDefaultAssocId());
			stmt.executeUpdate();
		}
		finally
		{
			if (stmt != null)
				try
				{
					stmt.close();
				}
				catch (SQLException ignore)
				{}
		}
	}

	/**
	 * Deletes every row whose defaultAssocId matches; finding no match is not an error.
	 */
	public static void removeByPrimaryKey(EnvironBase env, ObjectId argDefaultAssocId)
			throws SQLException
	{
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		try
		{
			stmt = conn.prepareStatement("delete from " + getTableName(env) + " " + "where defaultAssocId = ?");
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, argDefaultAssocId);
			stmt.executeUpdate();
		}
		finally
		{
			if (stmt != null)
				try
				{
					stmt.close();
				}
				catch (SQLException ignore)
				{}
		}
	}

	/**
	 * count(*) always yields one row, so the result is true exactly when at least one row has the
	 * key. The statement is prepared before the try, so if preparing fails there is nothing to
	 * close.
	 */
	public static boolean existsByPrimaryKey(EnvironBase env, ObjectId argDefaultAssocId)
			throws SQLException
	{
		boolean result = false;
		Connection conn = env.getConnection();
		PreparedStatement stmt = conn.prepareStatement("select count(*) from " + getTableName(env) + " " + "where defaultAssocId = ?");
		ResultSet rs = null;
		try
		{
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, argDefaultAssocId);
			rs = stmt.executeQuery();
			if (rs.next())
			{
				int count = rs.getInt(1);
				result = (count != 0);
			}
		}
		finally
		{
			if (rs != null)
				try
				{
					rs.close();
				}
				catch (SQLException ignore)
				{}
			if (stmt != null)
				try
				{
					stmt.close();
				}
				catch (SQLException ignore)
				{}
		}
		return result;
	}

	/**
	 * Fills the caller's row from the first matching row and returns true. If there is no match it
	 * returns false and leaves the row unchanged.
	 */
	public static boolean findByPrimaryKey(EnvironBase env, WfDefaultRow row, ObjectId argDefaultAssocId)
			throws SQLException
	{
		Connection conn = env.getConnection();
		PreparedStatement stmt = conn.prepareStatement("select defaultAssocId, category, opCode, objectTypeInt, deploymentType, projectId, defId, defaultId from " + getTableName(env) + " " + "where defaultAssocId = ?");
		ResultSet rs = null;
		try
		{
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, argDefaultAssocId);
			rs = stmt.executeQuery();
			if (rs.next() == false)
			{
				return false;
			}
			n = 1;
			row.setDefaultAssocId(ServerObjectId.fromResultSet(rs, n++));
			row.setCategory(rs.getInt(n++));
			// The stored integer is turned back into a WfDefaultCode through getInstance.
			row.setOpCode(WfDefaultCode.getInstance(rs.getInt(n++)));
			row.setObjectTypeInt(rs.getInt(n++));

			// deploymentType is read through the dbms rather than rs.getString directly, leaving
			// string retrieval to the database-specific layer.
			row.setDeploymentType(env.getDbms().getString(rs, n++));
			row.setProjectId(ServerObjectId.fromResultSet(rs, n++));
			row.setDefId(ServerObjectId.fromResultSet(rs, n++));
			row.setDefaultId(ServerObjectId.fromResultSet(rs, n++));
			row.clean();
			return true;
		}
		finally
		{
			if (rs != null)
				try
				{
					rs.close();
				}
				catch (SQLException ignore)
				{}
			if (stmt != null)
				try
				{
					stmt.close();
				}
				catch (SQLException ignore)
				{}
		}
	}

	/**
	 * When the connection is in auto-commit mode, both lock strings stay empty and the query is a
	 * plain select, because under JDBC each statement then commits on its own. Otherwise the dbms
	 * supplies a fragment placed after the table name and another placed after the where clause.
	 */
	public static boolean findByPrimaryKeyWithLock(EnvironBase env, WfDefaultRow row, ObjectId argDefaultAssocId)
			throws SQLException
	{
		Connection conn = env.getConnection();
		String withRowLockSql = new String();
		String forRowLockSql = new String();
		if (!conn.getAutoCommit())
		{
			withRowLockSql = env.getDbms().getWithRowLock();
			forRowLockSql = env.getDbms().getForRowLock();
		} PreparedStatement stmt = conn.prepareStatement("select defaultAssocId, category, opCode, objectTypeInt, deploymentType, projectId, defId, defaultId from " + getTableName(env) + " " + withRowLockSql + " where defaultAssocId = ? " + forRowLockSql);

		ResultSet rs = null;
		try
		{
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, argDefaultAssocId);
			rs = stmt.executeQuery();
			if (rs.next() == false)
			{
				return false;
			}
			n = 1;
			row.setDefaultAssocId(ServerObjectId.fromResultSet(rs, n++));
			row.setCategory(rs.getInt(n++));
			row.setOpCode(WfDefaultCode.getInstance(rs.getInt(n++)));
			row.setObjectTypeInt(rs.getInt(n++));

			row.setDeploymentType(env.getDbms().getString(rs, n++));
			row.setProjectId(ServerObjectId.fromResultSet(rs, n++));
			row.setDefId(ServerObjectId.fromResultSet(rs, n++));
			row.setDefaultId(ServerObjectId.fromResultSet(rs, n++));
			row.clean();
			return true;
		}
		finally
		{
			if (rs != null)
				try
				{
					rs.close();
				}
				catch (SQLException ignore)
				{}
			if (stmt != null)
				try
				{
					stmt.close();
				}
				catch (SQLException ignore)
				{}
		}
	}

	/**
	 * Expects rs to be already positioned on a row whose first eight columns follow the same order
	 * as the selects in this class; it does not call next() itself.
	 */
	public static void extractRow(EnvironBase env, WfDefaultRow row, ResultSet rs)
			throws SQLException
	{
		int n = 1;
		row.setDefaultAssocId(ServerObjectId.fromResultSet(rs, n++));
		row.setCategory(rs.getInt(n++));
		row.setOpCode(WfDefaultCode.getInstance(rs.getInt(n++)));
		row.setObjectTypeInt(rs.getInt(n++));

		row.setDeploymentType(env.getDbms().getString(rs, n++));
		row.setProjectId(ServerObjectId.fromResultSet(rs, n++));
		row.setDefId(ServerObjectId.fromResultSet(rs, n++));
		row.setDefaultId(ServerObjectId.fromResultSet(rs, n++));
		row.clean();
	}

	/**
	 * Despite its name, this returns only the rows whose defaultId matches argDefaultId, each
	 * built as a new WfDefaultRow and cleaned. It returns an empty array when none match.
	 */
	public static WfDefaultRow[] findAll(EnvironBase env, ObjectId argDefaultId)
			throws SQLException
	{
		Connection conn = env.getConnection();
		PreparedStatement stmt = conn.prepareStatement("select defaultAssocId, category, opCode, objectTypeInt, deploymentType, projectId, defId, defaultId from " + getTableName(env) + " " + "where defaultId = ?");
		ResultSet rs = null;
		try
		{
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, argDefaultId);
			rs = stmt.executeQuery();
			List result = new ArrayList();
			while (rs.next())
			{
				WfDefaultRow row = new WfDefaultRow();
				n = 1;
				row.setDefaultAssocId(ServerObjectId.fromResultSet(rs, n++));
				row.setCategory(rs.getInt(n++));
				row.setOpCode(WfDefaultCode.getInstance(rs.getInt(n++)));
				row.setObjectTypeInt(rs.getInt(n++));

				row.setDeploymentType(env.getDbms().getString(rs, n++));
				row.setProjectId(ServerObjectId.fromResultSet(rs, n++));
				row.setDefId(ServerObjectId.fromResultSet(rs, n++));
				row.setDefaultId(ServerObjectId.fromResultSet(rs, n++));
				row.clean();
				result.add(row);
			}
			// Passing an array of exactly the right size makes toArray fill and return that typed
			// array.
			WfDefaultRow[] array = new WfDefaultRow[result.size()];
			return (WfDefaultRow[]) result
					.toArray(array);
		}
		finally
		{
			if (rs != null)
				try
				{
					rs.close();
				}
				catch (SQLException ignore)
				{}
			if (stmt != null)
				try
				{
					stmt.close();
				}
				catch (SQLException ignore)
				{}
		}
	}
}
