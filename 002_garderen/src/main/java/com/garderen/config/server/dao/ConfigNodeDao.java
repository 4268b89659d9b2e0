/*
 * Keeps the configuration node tree in the vgnConfigNode table and moves rows through numeric
 * state codes. createNode inserts a node by its full path and first creates any missing ancestors
 * as BASIC nodes. The read methods run a query, map each row into a ConfigNodeRow in select-list
 * order and call clean() on it. pushNodes, commitNodes and revertNodes act on every row at once:
 * push moves states 1, 2 and 4 to 6, 7 and 8. Commit and revert then handle the unpushed and
 * pushed codes together. Each method borrows the connection from env and never closes it, nor
 * issues a commit or rollback.
 */
package com.garderen.config.server.dao;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ObjectId;
import com.garderen.config.client.data.ConfigNodeState;
import com.garderen.config.util.ConfigNodePath;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ConfigNodeDao extends ConfigNodeBase
{

	/**
	 * Does nothing if the path already exists, so repeated calls with the same path insert only
	 * one row. The name column stores the full path, which is what the other lookups in this class
	 * match on.
	 */
	static public void createNode(EnvironBase env, String pathName, String nodeType, boolean isProcess, boolean isProduct) throws SQLException,
			ConfigException
	{
		if (existsByNodePath(env, pathName))
			return;

		ConfigNodePath nodePath = new ConfigNodePath(pathName);

		String baseNodePath = nodePath.getBasePath();
		ObjectId parentId = null;

		// The root "/" gets no parent lookup. Any other path resolves its base path first, so the
		// recursion below stops at an existing ancestor or at the root.
		if (!pathName.equals("/"))
		{
			parentId = findIdByNodePath(env, baseNodePath);
			// A null id means the parent row is missing. The parent is created recursively and
			// then looked up again to get its generated id.
			if (parentId.isNull())
			{
				createNode(env, baseNodePath, "BASIC", false, false);
				parentId = findIdByNodePath(env, baseNodePath);
			}
		}

		ObjectId nodeId = ObjectId.generateNew();
		// Only the root reaches this point with no parent, so its parentId is set to its own id.
		if (parentId == null)
			parentId = nodeId;

		ConfigNodeRow newNode = new ConfigNodeRow();

		newNode.setName(pathName);
		newNode.setId(nodeId);
		newNode.setParentId(parentId);
		newNode.setNodeType(nodeType);
		newNode.setIsProcess(isProcess);
		newNode.setIsProduct(isProduct);
		newNode.setProductState(ConfigNodeState.STATE_UNCHANGED);
		newNode.setState(ConfigNodeState.STATE_NEW);

		insert(env, newNode);
	}

	/**
	 * Self-join in which b is the parent row, matched by its path name, and a holds its children;
	 * a null nodeType returns children of every type.
	 */
	static public ConfigNodeRow[] getChildNodes(EnvironBase env, String nodePath, String nodeType) throws SQLException
	{
		Connection conn = env.getConnection();
		StringBuffer sql = new StringBuffer(
				"select a.id, a.parentId, a.name, a.nodeType, a.state, a.isProcess, a.isProduct, a.productState from ");
		sql.append("vgnConfigNode");
		sql.append(" a,");
		sql.append("vgnConfigNode");
		sql.append(" b ");
		sql.append("where (");
		// Placeholders are bound in text order, so the optional nodeType must come before the
		// parent name when binding below.
		if (nodeType != null)
			sql.append("a.nodeType = ? AND ");
		sql.append("a.parentId = b.id AND b.name = ?) ");

		PreparedStatement ps = null;
		ResultSet rs = null;

		try
		{
			ps = conn.prepareStatement(sql.toString());

			int n = 1;

			if (nodeType != null)
				ps.setString(n++, nodeType);

			ps.setString(n++, nodePath);
			rs = ps.executeQuery();

			List result = new ArrayList();

			n = 1;

			while (rs.next())
			{
				ConfigNodeRow row = new ConfigNodeRow();

				n = 1;
				row.setId(ServerObjectId.fromResultSet(rs, n++));
				row.setParentId(ServerObjectId.fromResultSet(rs, n++));
				row.setName(env.getDbms().getString(rs, n++));
				row.setNodeType(env.getDbms().getString(rs, n++));
				row.setState(ConfigNodeState.getInstance(rs.getInt(n++)));
				row.setIsProcess((rs.getInt(n++) == 1));
				row.setIsProduct((rs.getInt(n++) == 1));
				row.setProductState(ConfigNodeState.getInstance(rs.getInt(n++)));
				row.clean();

				// Because the root is its own parent, asking for the children of "/" would also
				// return the root itself; this check drops it.
				if (!row.getName().equals("/"))
				{
					result.add(row);
				}
			}

			ConfigNodeRow[] array = new ConfigNodeRow[result.size()];
			return (ConfigNodeRow[]) result.toArray(array);
		}
		finally
		{
			// Close failures are swallowed so that they cannot hide the query's own exception or
			// its return value.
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
	 * Returns process nodes in every state except the two deleted states, in no fixed order.
	 */
	static public ConfigNodeRow[] getProcessNodes(EnvironBase env) throws SQLException
	{
		Connection conn = env.getConnection();
		StringBuffer sql = new StringBuffer(
				"select a.id, a.parentId, a.name, a.nodeType, a.state, a.isProcess, a.isProduct, a.productState from ");
		sql.append("vgnConfigNode");
		sql.append(" a ");
		sql.append("where ( a.isProcess = ? AND a.state != ? AND a.state != ? ) ");

		PreparedStatement ps = null;
		ResultSet rs = null;

		try
		{
			ps = conn.prepareStatement(sql.toString());

			int n = 1;

			ps.setInt(n++, 1);
			ps.setInt(n++, ConfigNodeState.STATE_DELETED.getValue());
			ps.setInt(n++, ConfigNodeState.STATE_DELETEPUSHED.getValue());

			rs = ps.executeQuery();

			List result = new ArrayList();

			n = 1;

			while (rs.next())
			{
				ConfigNodeRow row = new ConfigNodeRow();

				n = 1;
				row.setId(ServerObjectId.fromResultSet(rs, n++));
				row.setParentId(ServerObjectId.fromResultSet(rs, n++));
				row.setName(env.getDbms().getString(rs, n++));
				row.setNodeType(env.getDbms().getString(rs, n++));
				row.setState(ConfigNodeState.getInstance(rs.getInt(n++)));
				row.setIsProcess((rs.getInt(n++) == 1));
				row.setIsProduct((rs.getInt(n++) == 1));
				row.setProductState(ConfigNodeState.getInstance(rs.getInt(n++)));
				row.clean();

				result.add(row);
			}

			ConfigNodeRow[] array = new ConfigNodeRow[result.size()];
			return (ConfigNodeRow[]) result.toArray(array);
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
	 * Matches on the full path in name; an unknown path updates zero rows without raising an
	 * error.
	 */
	static public void updateNodeState(EnvironBase env, String nodePath, ConfigNodeState state) throws SQLException
	{
		PreparedStatement ps = null;

		try
		{
			Connection conn = env.getConnection();

			String sql = "update vgnConfigNode set state = ? where name = ?";

			ps = conn.prepareStatement(sql);

			int n = 1;
			ps.setInt(n++, state.getValue());
			ps.setString(n++, nodePath);

			ps.executeUpdate();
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
	 * Returns every row, including the root and deleted ones, sorted by path name.
	 */
	static public ConfigNodeRow[] findAllNodes(EnvironBase env) throws SQLException
	{
		Connection conn = env.getConnection();
		String sql = "select id, parentId, name, nodeType, state, isProcess, isProduct, productState from vgnConfigNode"
				+ " order by name";

		PreparedStatement ps = null;
		ResultSet rs = null;

		try
		{
			ps = conn.prepareStatement(sql);
			rs = ps.executeQuery();

			List result = new ArrayList();

			while (rs.next())
			{
				ConfigNodeRow row = new ConfigNodeRow();

				int n = 1;
				row.setId(ServerObjectId.fromResultSet(rs, n++));
				row.setParentId(ServerObjectId.fromResultSet(rs, n++));
				row.setName(env.getDbms().getString(rs, n++));
				row.setNodeType(env.getDbms().getString(rs, n++));
				row.setState(ConfigNodeState.getInstance(rs.getInt(n++)));
				row.setIsProcess((rs.getInt(n++) == 1));
				row.setIsProduct((rs.getInt(n++) == 1));
				row.setProductState(ConfigNodeState.getInstance(rs.getInt(n++)));
				row.clean();

				result.add(row);
			}

			ConfigNodeRow[] array = new ConfigNodeRow[result.size()];
			return (ConfigNodeRow[]) result.toArray(array);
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
	 * Rows in state 1 or 6 become 3, then rows in state 2 or 7 are removed. Code 3 is not among
	 * the deleted codes, so no row that was just updated is deleted.
	 */
	static public void commitNodes(EnvironBase env) throws SQLException
	{
		Connection conn = env.getConnection();
		String updateNodeSql = "update vgnConfigNode set state = ? where state in (?, ?)";
		String deleteNodeSql = "delete from vgnConfigNode where state in (?, ?)";

		PreparedStatement ps = null;
		int n = 1;

		try
		{
			n = 1;
			ps = conn.prepareStatement(updateNodeSql);
			ps.setInt(n++, 3);
			ps.setInt(n++, 1);
			ps.setInt(n++, 6);
			ps.executeUpdate();
			// ps is reset to null after closing so that the finally block does not close the same
			// statement twice.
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
			ps = conn.prepareStatement(deleteNodeSql);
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
	 * The exact mirror of commitNodes: rows in 2 or 7 go back to 3, and rows in 1 or 6 are
	 * deleted.
	 */
	static public void revertNodes(EnvironBase env) throws SQLException
	{
		Connection conn = env.getConnection();
		String updateNodeSql = "update vgnConfigNode set state = ? where state in (?, ?)";
		String deleteNodeSql = "delete from vgnConfigNode where state in (?, ?)";

		PreparedStatement ps = null;
		int n = 1;

		try
		{
			n = 1;
			ps = conn.prepareStatement(updateNodeSql);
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
			ps = conn.prepareStatement(deleteNodeSql);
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
	 * Promotes 1 to 6, 2 to 7 and 4 to 8. No target code is also a source code, so the order of
	 * the three updates cannot move a row twice.
	 */
	static public void pushNodes(EnvironBase env) throws SQLException
	{
		Connection conn = env.getConnection();
		String updateNodeSql = "update vgnConfigNode set state = ? where state = ?";

		PreparedStatement ps = null;
		int n = 1;

		try
		{
			ps = conn.prepareStatement(updateNodeSql);

			n = 1;
			ps.setInt(n++, 6);
			ps.setInt(n++, 1);
			ps.executeUpdate();

			// Clears the previous bindings before the same prepared statement is reused for the
			// next pair of codes.
			ps.clearParameters();

			n = 1;
			ps.setInt(n++, 7);
			ps.setInt(n++, 2);
			ps.executeUpdate();

			ps.clearParameters();

			n = 1;
			ps.setInt(n++, 8);
			ps.setInt(n++, 4);
			ps.executeUpdate();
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
