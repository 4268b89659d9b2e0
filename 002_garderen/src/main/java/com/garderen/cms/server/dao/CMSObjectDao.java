/*
 * Static JDBC helpers that create, look up, count and index CMS object rows in vgnCMSObject, read
 * the modCount column of vgnCMSObject2, and join objects to vgnProject by path. Every query method
 * borrows the connection from the EnvironBase it is given, prepares a statement, binds ids through
 * ServerObjectId and types as integer codes from CMSObjectTypeMapDao, then closes its result set
 * and statement in a finally block while leaving the connection open. Path lookups match the
 * Path's terminal element against the object name and its terminal path against the parent
 * project's path. Access-control lists are converted to and from BLOB bytes through CMSBigBytes.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;
import com.garderen.dbms.MssqlDbms;
import com.garderen.util.Path;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * All members are static, so an instance carries no state; each call works only on the connection
 * its EnvironBase supplies.
 */
public class CMSObjectDao extends CMSObjectBase
{

	public CMSObjectDao()
	{
	}

	/**
	 * Accepts either raw BLOB bytes, which are decoded, or an already decoded list, which is
	 * returned as is; any other value, null included, yields null.
	 */
	public static com.garderen.authz.client.AccessControlList getACLFromBytes(Object oBytes)
		throws com.garderen.cms.client.common.CMSException
	{
		if(oBytes instanceof byte[])
			return (com.garderen.authz.client.AccessControlList)CMSBigBytes.fromBLOBBytes((byte[])oBytes);
		if(oBytes instanceof com.garderen.authz.client.AccessControlList)
			return (com.garderen.authz.client.AccessControlList)oBytes;
		else
			return null;
	}

	public static byte[] getBytesFromACL(com.garderen.authz.client.AccessControlList aclValue)
		throws com.garderen.cms.client.common.CMSException
	{
		return CMSBigBytes.toBLOBBytes(aclValue);
	}

	/**
	 * Returns null when no row has the id; the statement is prepared before the try, so a failure
	 * there leaves nothing to close.
	 */
	public static com.garderen.authz.client.AccessControlList findACLByPrimaryKey(EnvironBase env, ObjectId argId)
		throws SQLException, com.garderen.cms.client.common.CMSException
	{
		com.garderen.authz.client.AccessControlList acl = null;
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		String cmd = "select accessControl from vgnCMSObject where id = ?";
		ResultSet rs = null;
		stmt = conn.prepareStatement(cmd);
		try
		{
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, argId);
			rs = stmt.executeQuery();
			if(!rs.next())
			{
				return null;
			}
			n = 1;
			// n is reset to 1 because it now counts result columns rather than statement
			// parameters.
			acl = getACLFromBytes(env.getDbms().getBlobParameter(rs, n++));
		}
		finally
		{
			if(rs != null)
			{
				try
				{
					rs.close();
				}
				catch(SQLException ignore) { }
			}
			if(stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch(SQLException ignore) { }
			}
		}
		return acl;
	}

	/**
	 * Only id, type and an empty name are set; every other column keeps whatever default
	 * CMSObjectRow gives before the row goes to insert(env, row).
	 */
	public static void insert(EnvironBase env, ObjectId id, CMSObjectType type)
		throws SQLException
	{
		CMSObjectRow row = new CMSObjectRow();
		row.setId(id);
		row.setType(type);
		row.setName("");
		insert(env, row);
	}

	/**
	 * Same as the three-argument form, plus the deployment type id that is written into the row.
	 */
	public static void insert(EnvironBase env, ObjectId id, CMSObjectType type, Integer deploymentTypeId)
		throws SQLException
	{
		CMSObjectRow row = new CMSObjectRow();
		row.setId(id);
		row.setType(type);
		row.setName("");
		row.setDeploymentTypeId(deploymentTypeId);
		insert(env, row);
	}

	/**
	 * Missing bundle fields are filled in on the caller's bundle itself, so after the call it
	 * reports every field as present, with empty strings, nulls or zero counts as defaults.
	 */
	public static void insert(EnvironBase env, ObjectId id, CMSObjectBundle bundle)
		throws SQLException
	{
		CMSObjectRow row = new CMSObjectRow();
		if(!bundle.hasObjectType())
			bundle.setObjectType(new CMSObjectType());
		if(!bundle.hasDeploymentType())
			bundle.setDeploymentType(new String());
		if(!bundle.hasName())
			bundle.setName(new String());
		if(!bundle.hasLastModComment())
			bundle.setLastModComment(null);
		if(!bundle.hasCreationTime())
			bundle.setCreationTime(null);
		if(!bundle.hasCreator())
			bundle.setCreator(null);
		if(!bundle.hasLastModTime())
			bundle.setLastModTime(null);
		if(!bundle.hasLastModifier())
			bundle.setLastModifier(null);
		if(!bundle.hasModCount())
			bundle.setModCount(0);
		if(!bundle.hasLockCount())
			bundle.setLockCount(0);
		if(!bundle.hasLockOwner())
			bundle.setLockOwner(null);
		if(!bundle.hasLockTime())
			bundle.setLockTime(null);
		row.setId(id);
		row.setType(bundle.getObjectType());
		// The deployment type id is always written as 0, whatever deployment type the bundle
		// carries.
		row.setDeploymentTypeId(0);
		row.setName(bundle.getName());
		row.setLastModComment(bundle.getLastModComment());
		row.setCreationTime(bundle.getCreationTime());
		row.setCreator(bundle.getCreator());
		row.setLastModTime(bundle.getLastModTime());
		row.setLastModifier(bundle.getLastModifier());
		row.setModCount(bundle.getModCount());
		row.setLockCount(bundle.getLockCount());
		row.setLockOwner(bundle.getLockOwner());
		row.setLockTime(bundle.getLockTime());
		// The access control column gets a one-byte array holding 0 rather than a list encoded by
		// getBytesFromACL.
		row.setAccessControl(new byte[] {
			0
		});
		row.setParentProjectId(null);
		row.setAutoChangeHistoryTracking(false);
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		// Unlike the other statements, this one takes its table name from getTableName(env); the
		// sixteen columns must stay in the same order as the sixteen placeholders and the binds
		// below.
		String cmd = (new StringBuilder()).append("insert into ").append(getTableName(env)).append(" ").append("(").append("id, ").append("typeField, ").append("deploymentTypeId, ").append("name, ").append("lastModComment, ").append("creationTime, ").append("creator, ").append("lastModTime, ").append("lastModifier, ").append("modCount, ").append("lockCount, ").append("lockOwner, ").append("lockTime, ").append("accessControl, ").append("parentProjectId, ").append("autoChangeHistoryTracking")
.append(") ")
			.append("values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)").toString();
		stmt = conn.prepareStatement(cmd);
		try
		{
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, row.getId());
			// The type code is looked up from the bundle's type, which equals row.getType() here
			// because both were set from it above.
			stmt.setInt(n++, CMSObjectTypeMapDao.getValue(env, bundle.getObjectType()));
			stmt.setInt(n++, row.getDeploymentTypeId());
			stmt.setString(n++, row.getName());
			stmt.setString(n++, row.getLastModComment());
			env.getDbms().setDate(stmt, n++, row.getCreationTime());
			stmt.setString(n++, row.getCreator());
			env.getDbms().setDate(stmt, n++, row.getLastModTime());
			stmt.setString(n++, row.getLastModifier());
			stmt.setInt(n++, row.getModCount());
			stmt.setInt(n++, row.getLockCount());
			stmt.setString(n++, row.getLockOwner());
			env.getDbms().setDate(stmt, n++, row.getLockTime());
			stmt.setObject(n++, row.getAccessControl());
			ServerObjectId.setParameter(stmt, n++, row.getParentProjectId());
			// The boolean is stored as an integer, 1 for true and 0 for false.
			stmt.setInt(n++, row.getAutoChangeHistoryTracking() ? 1 : 0);
			stmt.executeUpdate();
		}
		finally
		{
			if(stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch(SQLException ignore) { }
			}
		}
	}

	/**
	 * Builds one "typeField = ?" test per requested type joined by "or", so two types give "where
	 * typeField = ? or typeField = ?".
	 */
	public static ObjectId[] findObjectsByTypes(EnvironBase env, CMSObjectType types[])
		throws SQLException
	{
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		String cmd = "select id from vgnCMSObject where ";
		for(int i = 0; i < types.length; i++)
		{
			if(i != 0)
				cmd = cmd + " or ";
			cmd = cmd + "typeField = ?";
		}

		stmt = conn.prepareStatement(cmd);
		ResultSet rs = null;
		try
		{
			for(int i = 0; i < types.length; i++)
			{
				int typeInt = CMSObjectTypeMapDao.getValue(env, types[i]);
				// JDBC parameters are 1-based, so type i binds to placeholder i + 1.
				stmt.setInt(i + 1, typeInt);
			}

			rs = stmt.executeQuery();
			java.util.List result = new ArrayList();
			// Collects every matching id in result order; no match gives an empty array, not null.
			do
			{
				if(!rs.next())
					break;
				ObjectId x = ServerObjectId.fromResultSet(rs, 1);
				result.add(x);
			} while(true);
			ObjectId array[] = new ObjectId[result.size()];
			return (ObjectId[])result.toArray(array);
		}
		finally
		{
			if(rs != null)
			{
				try
				{
					rs.close();
				}
				catch(SQLException ignore) { }
			}
			if(stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch(SQLException ignore) { }
			}
		}
	}

	/**
	 * Reads the snapshot table vgnCMSObject2 and returns -1 when no row has the id, so callers can
	 * tell a missing snapshot from a count of 0.
	 */
	public static int getSnapshotModCount(EnvironBase env, ObjectId snapId)
		throws SQLException
	{
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		String cmd = "select modCount from vgnCMSObject2 where id = ?";
		ResultSet rs = null;
		int modCount = -1;
		stmt = conn.prepareStatement(cmd);
		try
		{
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, snapId);
			rs = stmt.executeQuery();
			if(rs.next())
				modCount = rs.getInt(1);
		}
		finally
		{
			if(rs != null)
			{
				try
				{
					rs.close();
				}
				catch(SQLException ignore) { }
			}
			if(stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch(SQLException ignore) { }
			}
		}
		return modCount;
	}

	/**
	 * Returns a fresh empty ObjectId rather than null when nothing matches, and only the first row
	 * when several objects share the name, type and project.
	 */
	public static ObjectId findIdByProjectPath(EnvironBase env, CMSObjectType type, String normalizedPath)
		throws SQLException
	{
		ObjectId result = new ObjectId();
		Path path = new Path(normalizedPath);
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		String cmd = "select c.id from vgnCMSObject c, vgnProject p where c.typeField = ? and c.name = ? and c.parentProjectId = p.id and p.path = ?";
		ResultSet rs = null;
		stmt = conn.prepareStatement(cmd);
		try
		{
			stmt.setInt(1, CMSObjectTypeMapDao.getValue(env, type));
			stmt.setString(2, path.getTerminalElement());
			stmt.setString(3, path.getTerminalPath());
			rs = stmt.executeQuery();
			if(rs.next())
				result = ServerObjectId.fromResultSet(rs, 1);
		}
		finally
		{
			if(rs != null)
			{
				try
				{
					rs.close();
				}
				catch(SQLException ignore) { }
			}
			if(stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch(SQLException ignore) { }
			}
		}
		return result;
	}

	/**
	 * Same lookup as the typed form but matching any object type; its name and directory come from
	 * the same Path split.
	 */
	public static ObjectId findIdByProjectPath(EnvironBase env, String normalizedPath)
		throws SQLException
	{
		Path path = new Path(normalizedPath);
		String dir = path.getTerminalPath();
		// Without a parent directory the path is looked up as a project
		if(dir == null || dir.equals("") || dir.equals("/"))
			return ProjectDao.findIdByProjectPath(env, normalizedPath);
		String name = path.getTerminalElement();
		ObjectId result = new ObjectId();
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		String cmd = "select c.id from vgnCMSObject c, vgnProject p where c.name = ? and c.parentProjectId = p.id and p.path = ?";
		ResultSet rs = null;
		stmt = conn.prepareStatement(cmd);
		try
		{
			stmt.setString(1, name);
			stmt.setString(2, dir);
			rs = stmt.executeQuery();
			if(rs.next())
				result = ServerObjectId.fromResultSet(rs, 1);
		}
		finally
		{
			if(rs != null)
			{
				try
				{
					rs.close();
				}
				catch(SQLException ignore) { }
			}
			if(stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch(SQLException ignore) { }
			}
		}
		return result;
	}

	/**
	 * Mirrors findIdByProjectPath(env, path) but answers with a count, true when at least one
	 * object matches.
	 */
	public static boolean existsByProjectPath(EnvironBase env, String normalizedPath)
		throws SQLException
	{
		Path path = new Path(normalizedPath);
		String dir = path.getTerminalPath();
		// Without a parent directory the path is looked up as a project
		if(dir == null || dir.equals("") || dir.equals("/"))
			return ProjectDao.existsByProjectPath(env, normalizedPath);
		String name = path.getTerminalElement();
		boolean result = false;
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		String cmd = "select count(*) from vgnCMSObject c, vgnProject p where c.name = ? and c.parentProjectId = p.id and p.path = ?";
		ResultSet rs = null;
		stmt = conn.prepareStatement(cmd);
		try
		{
			stmt.setString(1, name);
			stmt.setString(2, dir);
			rs = stmt.executeQuery();
			if(rs.next() && rs.getInt(1) > 0)
				result = true;
		}
		finally
		{
			if(rs != null)
			{
				try
				{
					rs.close();
				}
				catch(SQLException ignore) { }
			}
			if(stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch(SQLException ignore) { }
			}
		}
		return result;
	}

	/**
	 * Only the terminal element of projectPath is used; the parent comes from parentProjectId, so
	 * the directory part of the path is never compared.
	 */
	public static boolean existsByProjectPath(EnvironBase env, String projectPath, ObjectId parentProjectId)
		throws SQLException
	{
		Path path = new Path(projectPath);
		String name = path.getTerminalElement();
		boolean result = false;
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		String cmd = "select count(*) from vgnCMSObject where name = ? and parentProjectId = ?";
		ResultSet rs = null;
		stmt = conn.prepareStatement(cmd);
		try
		{
			stmt.setString(1, name);
			ServerObjectId.setParameter(stmt, 2, parentProjectId);
			rs = stmt.executeQuery();
			if(rs.next() && rs.getInt(1) > 0)
				result = true;
		}
		finally
		{
			if(rs != null)
			{
				try
				{
					rs.close();
				}
				catch(SQLException ignore) { }
			}
			if(stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch(SQLException ignore) { }
			}
		}
		return result;
	}

	/**
	 * Gathers objects whose project path equals normalizedPath or lies below it, ordered by type
	 * code, with only id and type filled in.
	 */
	public static CMSObject[] getSubtreeIds(EnvironBase env, String normalizedPath)
		throws SQLException
	{
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		String cmd = "select c.id, c.typeField from vgnCMSObject c, vgnProject p where c.parentProjectId = p.id and (p.path LIKE ? ESCAPE '!' or p.path = ?) order by c.typeField";
		ResultSet rs = null;
		stmt = conn.prepareStatement(cmd);
		try
		{
			// Escaping keeps wildcard characters in the path literal: "/a_b" becomes the pattern
			// "/a!_b/%", which matches "/a_b/c" but not "/axb/c" or "/a_bc".
			stmt.setString(1, (new StringBuilder()).append(escapeLike(normalizedPath)).append("/%").toString());
			stmt.setString(2, normalizedPath);
			rs = stmt.executeQuery();
			java.util.List result = new ArrayList();
			do
			{
				if(!rs.next())
					break;
				ObjectId id = ServerObjectId.fromResultSet(rs, 1);
				CMSObjectType type = CMSObjectTypeMapDao.getInstance(env, rs.getInt(2));
				CMSObject obj = new CMSObject(id, null, type);
				result.add(obj);
			} while(true);
			CMSObject array[] = new CMSObject[result.size()];
			return (CMSObject[])result.toArray(array);
		}
		finally
		{
			if(rs != null)
			{
				try
				{
					rs.close();
				}
				catch(SQLException ignore) { }
			}
			if(stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch(SQLException ignore) { }
			}
		}
	}

	/**
	 * Puts '!' before each '!', '%' and '_' to match the ESCAPE '!' clause in getSubtreeIds; for
	 * example "50%_x!" becomes "50!%!_x!!".
	 */
	private static String escapeLike(String s)
	{
		StringBuilder sb = new StringBuilder();
		for(int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			if(c == '!' || c == '%' || c == '_')
				sb.append('!');
			sb.append(c);
		}
		return sb.toString();
	}

	/**
	 * Counts only objects whose parentProjectId is this project, not those in nested projects; 0
	 * when there are none.
	 */
	public static int getItemCount(EnvironBase env, ObjectId parentProject)
		throws SQLException
	{
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		String cmd = "select count(*) from vgnCMSObject where parentProjectId = ?";
		ResultSet rs = null;
		stmt = conn.prepareStatement(cmd);
		try
		{
			int result = 0;
			ServerObjectId.setParameter(stmt, 1, parentProject);
			rs = stmt.executeQuery();
			if(rs.next())
				result = rs.getInt(1);
			return result;
		}
		finally
		{
			if(rs != null)
			{
				try
				{
					rs.close();
				}
				catch(SQLException ignore) { }
			}
			if(stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch(SQLException ignore) { }
			}
		}
	}

	/**
	 * Returns the ids of the objects directly in the project, or an empty array when it has none.
	 */
	public static ObjectId[] getProjectObjects(EnvironBase env, ObjectId argProject)
		throws SQLException
	{
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		String cmd = "select id from vgnCMSObject where parentProjectId = ?";
		ResultSet rs = null;
		stmt = conn.prepareStatement(cmd);
		try
		{
			ServerObjectId.setParameter(stmt, 1, argProject);
			rs = stmt.executeQuery();
			java.util.List result = new ArrayList();
			do
			{
				if(!rs.next())
					break;
				ObjectId x = ServerObjectId.fromResultSet(rs, 1);
				result.add(x);
			} while(true);
			ObjectId array[] = new ObjectId[result.size()];
			return (ObjectId[])result.toArray(array);
		}
		finally
		{
			if(rs != null)
			{
				try
				{
					rs.close();
				}
				catch(SQLException ignore) { }
			}
			if(stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch(SQLException ignore) { }
			}
		}
	}

	/**
	 * Returns an empty ObjectId when the object id has no row.
	 */
	public static ObjectId getObjectProject(EnvironBase env, ObjectId argObject)
		throws SQLException
	{
		ObjectId result = new ObjectId();
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		String cmd = "select parentProjectId from vgnCMSObject where id = ?";
		ResultSet rs = null;
		stmt = conn.prepareStatement(cmd);
		try
		{
			ServerObjectId.setParameter(stmt, 1, argObject);
			rs = stmt.executeQuery();
			if(rs.next())
				result = ServerObjectId.fromResultSet(rs, 1);
		}
		finally
		{
			if(rs != null)
			{
				try
				{
					rs.close();
				}
				catch(SQLException ignore) { }
			}
			if(stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch(SQLException ignore) { }
			}
		}
		return result;
	}

	/**
	 * Builds its index statements through the Dbms's getIndexSQL, so the DDL text follows the
	 * database in use.
	 */
	public static void createIndexes(EnvironBase env)
		throws SQLException
	{
		PreparedStatement stmt = null;
		try
		{
			Connection conn = env.getConnection();
			String columns[] = {
				"name"
			};
			String indexSQL = env.getDbms().getIndexSQL("vgnNameIdx", "vgnCMSObject", columns, false, false);
			stmt = conn.prepareStatement(indexSQL);
			stmt.executeUpdate();
			// The statement is closed and nulled after each index so the finally block only closes
			// one still open when an exception escapes.
			if(stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch(SQLException ignore) { }
				stmt = null;
			}
			String columns1[] = {
				"parentProjectId"
			};
			String indexSQL1 = env.getDbms().getIndexSQL("vgnParProjIdx", "vgnCMSObject", columns1, false, false);
			stmt = conn.prepareStatement(indexSQL1);
			stmt.executeUpdate();
			if(stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch(SQLException ignore) { }
				stmt = null;
			}
		}
		finally
		{
			if(stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch(SQLException ignore) { }
			}
		}
	}

	/**
	 * The index names must match those used in createIndexes.
	 */
	public static void dropIndexes(EnvironBase env)
		throws SQLException
	{
		String nameIdx = "vgnNameIdx";
		String parProjIdx = "vgnParProjIdx";
		// SQL Server needs the index name qualified with its table
		if(env.getDbms() instanceof MssqlDbms)
		{
			nameIdx = (new StringBuilder()).append("vgnCMSObject.").append(nameIdx).toString();
			parProjIdx = (new StringBuilder()).append("vgnCMSObject.").append(parProjIdx).toString();
		}
		PreparedStatement stmt = null;
		try
		{
			Connection conn = env.getConnection();
			// Each DROP is its own statement; if the first fails, the second index is left in
			// place.
			stmt = conn.prepareStatement((new StringBuilder()).append("DROP INDEX ").append(nameIdx).toString());
			stmt.executeUpdate();
			if(stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch(SQLException ignore) { }
				stmt = null;
			}
			stmt = conn.prepareStatement((new StringBuilder()).append("DROP INDEX ").append(parProjIdx).toString());
			stmt.executeUpdate();
			if(stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch(SQLException ignore) { }
				stmt = null;
			}
		}
		finally
		{
			if(stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch(SQLException ignore) { }
			}
		}
	}

	/**
	 * Returns null when no row has the id; the value is read through the Dbms's getString rather
	 * than rs.getString directly.
	 */
	public static String getCMSObjectName(EnvironBase env, ObjectId argId)
		throws SQLException
	{
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		String cmd = "select x0.name from vgnCMSObject x0 where x0.id = ?";
		ResultSet rs = null;
		stmt = conn.prepareStatement(cmd);
		try
		{
			ServerObjectId.setParameter(stmt, 1, argId);
			rs = stmt.executeQuery();
			if(!rs.next())
			{
				return null;
			}
			return env.getDbms().getString(rs, 1);
		}
		finally
		{
			if(rs != null)
			{
				try
				{
					rs.close();
				}
				catch(SQLException ignore) { }
			}
			if(stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch(SQLException ignore) { }
			}
		}
	}

	private static final String SQL_ExistsByProjectPathParent = "select count(*) from vgnCMSObject where name = ? and parentProjectId = ?";
	/**
	 * Unlike the insert above, this statement has eighteen columns, adds pubModCount1 and
	 * pubModCount2, and puts accessControl last, so any caller must bind in this order.
	 */
	public static final String SQL_Preseed_InsertSnapshot = "INSERT INTO vgnCMSObject2 (id, typeField, deploymentTypeId, name, lastModComment, creationTime, creator, lastModTime, lastModifier, modCount, pubModCount1, pubModCount2, lockCount, lockOwner, lockTime, parentProjectId, autoChangeHistoryTracking, accessControl) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
	private static final String SQL_GetSnapshotModCount = "select modCount from vgnCMSObject2 where id = ?";

}
