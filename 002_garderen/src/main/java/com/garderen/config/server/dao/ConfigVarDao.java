/*
 * Manages configuration variables in vgnConfigVar, which are keyed by node path and carry four
 * CLOB values plus flags and a numeric state. Rows whose state is not 3 count as changed. The two
 * readers of changed rows can limit the result to variables whose flags require a restart.
 * pushVariables, commitVariables and revertVariables move every row between state codes and shift
 * values among configValue, runValue and revertValue. The connection comes from env and is never
 * closed here.
 */
package com.garderen.config.server.dao;

import com.garderen.config.client.data.ConfigNodeState;
import com.garderen.config.client.data.ConfigVarFlags;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ConfigVarDao extends ConfigVarBase
{

	/**
	 * Sets the same state on every variable of one node and leaves their values untouched.
	 */
	static public void updateVarsAtNode(EnvironBase env, String nodePath, ConfigNodeState state) throws SQLException
	{
		PreparedStatement stmt = null;

		try
		{
			Connection conn = env.getConnection();

			String sql = "update vgnConfigVar set state = ? where nodePath = ?";
			stmt = conn.prepareStatement(sql);

			int n = 1;
			stmt.setInt(n++, state.getValue());
			stmt.setString(n++, nodePath);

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
	 * Stops at the first qualifying row. For example, with one changed row whose flags need no
	 * restart, the result is true when ignoreNoRestartVariables is false and false when it is
	 * true.
	 */
	static public boolean hasChangedVarsAtNode(EnvironBase env, String nodePath, boolean ignoreNoRestartVariables) throws SQLException
	{
		PreparedStatement stmt = null;
		ResultSet rs = null;

		try
		{
			Connection conn = env.getConnection();
			String sql = "select flags from vgnConfigVar where nodePath = ? AND state != ?";
			stmt = conn.prepareStatement(sql);

			int n = 1;
			stmt.setString(n++, nodePath);
			stmt.setInt(n++, 3);

			rs = stmt.executeQuery();

			while (rs.next())
			{
				// When the flag is false, any changed row is enough; when it is true, only a row
				// whose flags report a restart counts.
				if ((ignoreNoRestartVariables == false) || (ConfigVarFlags.getInstance(rs.getInt(1)).getRestartNeeded() == true))
					return true;
			}
			return false;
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
	 * Reads the same changed rows as hasChangedVarsAtNode, but across all nodes and returning the
	 * full rows.
	 */
	static public ConfigVarRow[] getChangedVars(EnvironBase env, boolean ignoreNoRestartVariables) throws SQLException
	{
		PreparedStatement stmt = null;
		ResultSet rs = null;

		try
		{
			Connection conn = env.getConnection();
			String sql = "select id, nodeId, name, nodePath, configValue, runValue, revertValue, defaultValue, flags, state from "
					+ "vgnConfigVar where state != ?";
			stmt = conn.prepareStatement(sql);

			int n = 1;
			stmt.setInt(n++, 3);
			rs = stmt.executeQuery();

			List result = new ArrayList();

			while (rs.next())
			{
				// flags is the ninth selected column
				if ((ignoreNoRestartVariables == true) && (ConfigVarFlags.getInstance(rs.getInt(9)).getRestartNeeded() == false))
					continue;

				ConfigVarRow row = new ConfigVarRow();
				// Indices follow the select list, so columns 5 to 8 are read as CLOBs through the
				// DBMS helper.
				n = 1;
				row.setId(ServerObjectId.fromResultSet(rs, n++));
				row.setNodeId(ServerObjectId.fromResultSet(rs, n++));
				row.setName(env.getDbms().getString(rs, n++));
				row.setNodePath(env.getDbms().getString(rs, n++));
				row.setConfigValue(env.getDbms().getClobParameter(rs, n++));
				row.setRunValue(env.getDbms().getClobParameter(rs, n++));
				row.setRevertValue(env.getDbms().getClobParameter(rs, n++));
				row.setDefaultValue(env.getDbms().getClobParameter(rs, n++));
				row.setFlags(ConfigVarFlags.getInstance(rs.getInt(n++)));
				row.setState(ConfigNodeState.getInstance(rs.getInt(n++)));
				row.clean();

				result.add(row);
			}

			ConfigVarRow[] array = new ConfigVarRow[result.size()];
			return (ConfigVarRow[]) result.toArray(array);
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
	 * Returns every variable in every state, in no fixed order.
	 */
	static public ConfigVarRow[] findAllVars(EnvironBase env) throws SQLException
	{
		PreparedStatement stmt = null;
		ResultSet rs = null;

		try
		{
			Connection conn = env.getConnection();
			String sql = "select id, nodeId, name, nodePath, configValue, runValue, revertValue, defaultValue, flags, state from "
					+ "vgnConfigVar";
			stmt = conn.prepareStatement(sql);
			rs = stmt.executeQuery();

			List result = new ArrayList();

			while (rs.next())
			{
				ConfigVarRow row = new ConfigVarRow();
				int n = 1;
				row.setId(ServerObjectId.fromResultSet(rs, n++));
				row.setNodeId(ServerObjectId.fromResultSet(rs, n++));
				row.setName(env.getDbms().getString(rs, n++));
				row.setNodePath(env.getDbms().getString(rs, n++));
				row.setConfigValue(env.getDbms().getClobParameter(rs, n++));
				row.setRunValue(env.getDbms().getClobParameter(rs, n++));
				row.setRevertValue(env.getDbms().getClobParameter(rs, n++));
				row.setDefaultValue(env.getDbms().getClobParameter(rs, n++));
				row.setFlags(ConfigVarFlags.getInstance(rs.getInt(n++)));
				row.setState(ConfigNodeState.getInstance(rs.getInt(n++)));
				row.clean();

				result.add(row);
			}

			ConfigVarRow[] array = new ConfigVarRow[result.size()];
			return (ConfigVarRow[]) result.toArray(array);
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
	 * Rows in state 1, 6, 4 or 8 return to 3, and rows in state 2 or 7 are deleted.
	 */
	static public void commitVariables(EnvironBase env) throws SQLException
	{
		Connection conn = env.getConnection();
		// In SQL, every SET expression reads the row's old values, so runValue and revertValue
		// receive the old configValue even though configValue is set to null in the same
		// statement.
		String updateVarSql = "update vgnConfigVar set "
				+ "state = ?, runValue = configValue, revertValue = configValue, configValue = ?"
				+ " where state in (?, ?, ?, ?)";
		String deleteVarSql = "delete from vgnConfigVar where state in (?, ?)";

		PreparedStatement ps = null;
		int n = 1;

		try
		{
			n = 1;
			ps = conn.prepareStatement(updateVarSql);
			ps.setInt(n++, 3);
			// Binds null to configValue, which leaves no pending value after the commit.
			ps.setNull(n++, java.sql.Types.CLOB);
			ps.setInt(n++, 1);
			ps.setInt(n++, 6);
			ps.setInt(n++, 4);
			ps.setInt(n++, 8);
			ps.executeUpdate();
			if (ps != null)
			{
				try
				{
					ps.close();
					ps = null;
				}
				catch (SQLException ignore)
				{
				}
			}

			n = 1;
			ps = conn.prepareStatement(deleteVarSql);
			ps.setInt(n++, 2);
			ps.setInt(n++, 7);
			ps.executeUpdate();
			if (ps != null)
			{
				try
				{
					ps.close();
					ps = null;
				}
				catch (SQLException ignore)
				{
				}
			}
		}
		finally
		{
			if (ps != null)
			{
				try
				{
					ps.close();
				}
				catch (SQLException ignore)
				{
				}
			}
		}
	}

	/**
	 * Undoes pending work: rows in 2 or 7 keep their values, rows in 4 or 8 restore runValue from
	 * revertValue, and rows in 1 or 6 are deleted.
	 */
	static public void revertVariables(EnvironBase env) throws SQLException
	{
		Connection conn = env.getConnection();
		String updateVarSql1 = "update vgnConfigVar set state = ? where state in (?, ?)";
		String updateVarSql2 = "update vgnConfigVar set state = ?, runValue = revertValue, configValue = ? where state in (?, ?)";
		String deleteVarSql = "delete from vgnConfigVar where state in (?, ?)";

		PreparedStatement ps = null;
		int n = 1;

		try
		{
			n = 1;
			// This update sets state 3, which the later statements do not select, so none of them
			// touches these rows again.
			ps = conn.prepareStatement(updateVarSql1);
			ps.setInt(n++, 3);
			ps.setInt(n++, 2);
			ps.setInt(n++, 7);
			ps.executeUpdate();
			if (ps != null)
			{
				try
				{
					ps.close();
					ps = null;
				}
				catch (SQLException ignore)
				{
				}
			}

			n = 1;
			// Drops the pending configValue and puts back the last committed run value.
			ps = conn.prepareStatement(updateVarSql2);
			ps.setInt(n++, 3);
			ps.setNull(n++, java.sql.Types.CLOB);
			ps.setInt(n++, 4);
			ps.setInt(n++, 8);
			ps.executeUpdate();
			if (ps != null)
			{
				try
				{
					ps.close();
					ps = null;
				}
				catch (SQLException ignore)
				{
				}
			}

			n = 1;
			ps = conn.prepareStatement(deleteVarSql);
			ps.setInt(n++, 1);
			ps.setInt(n++, 6);
			ps.executeUpdate();
			if (ps != null)
			{
				try
				{
					ps.close();
					ps = null;
				}
				catch (SQLException ignore)
				{
				}
			}
		}
		finally
		{
			if (ps != null)
			{
				try
				{
					ps.close();
				}
				catch (SQLException ignore)
				{
				}
			}
		}
	}

	/**
	 * Moves 1 to 6 and 2 to 7 without changing values, and moves 4 to 8 while copying configValue
	 * into runValue; revertValue is left untouched, so revertVariables can still restore it.
	 */
	static public void pushVariables(EnvironBase env) throws SQLException
	{
		Connection conn = env.getConnection();
		String updateVarSql1 = "update vgnConfigVar set state = ? where state = ?";
		String updateVarSql2 = "update vgnConfigVar set state = ?, runValue = configValue where state = ?";

		PreparedStatement ps = null;
		int n = 1;

		try
		{
			ps = conn.prepareStatement(updateVarSql1);

			n = 1;
			ps.setInt(n++, 6);
			ps.setInt(n++, 1);
			ps.executeUpdate();

			ps.clearParameters();

			n = 1;
			ps.setInt(n++, 7);
			ps.setInt(n++, 2);
			ps.executeUpdate();
			// The first statement is closed here because the third update needs a different
			// statement text.
			if (ps != null)
			{
				try
				{
					ps.close();
					ps = null;
				}
				catch (SQLException ignore)
				{
				}
			}

			n = 1;
			ps = conn.prepareStatement(updateVarSql2);
			ps.setInt(n++, 8);
			ps.setInt(n++, 4);
			ps.executeUpdate();
			if (ps != null)
			{
				try
				{
					ps.close();
					ps = null;
				}
				catch (SQLException ignore)
				{
				}
			}
		}
		finally
		{
			if (ps != null)
			{
				try
				{
					ps.close();
				}
				catch (SQLException ignore)
				{
				}
			}
		}
	}
}
