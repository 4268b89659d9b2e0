/*
 * Static JDBC helpers that create, index and drop the vgnCMSObject table and that read, count and
 * insert its rows. Rows are addressed by ObjectId, by parent project id, or by a normalized path.
 * A path is split into the object's name and its parent project's path, and that project path is
 * matched through a join on vgnProject. Object types are stored as integers that
 * CMSObjectTypeMapDao maps to and from CMSObjectType. Every method takes its Connection from the
 * given EnvironBase and closes only the statements and result sets it opens.
 */
package com.garderen.cms.server.dao;

import com.garderen.authz.client.AccessControlList;
import com.garderen.cms.client.common.CMSException;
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
import java.util.List;

/**
 * Holds no instance state, so all behaviour is in static methods; the row-level insert(env, row)
 * that the convenience inserts end in is inherited from CMSObjectBase.
 */
public class CMSObjectDao
extends CMSObjectBase
{
	/**
	 * Targets the second table, vgnCMSObject2, not vgnCMSObject. Its 21 placeholders follow this
	 * column list, which differs from the column order in installDelivery (for example,
	 * accessControl comes after autoChangeHistoryTracking here). Anyone binding it must follow
	 * this list.
	 */
	public static final String SQL_Preseed_InsertSnapshot =
		"INSERT INTO vgnCMSObject2 (" +
		"id, " +
		"typeField, " +
		"deploymentTypeId, " +
		"name, " +
		"lastModComment, " +
		"creationTime, " +
		"creator, " +
		"lastModTime, " +
		"lastModifier, " +
		"modCount, " +
		"pubModCount1, " +
		"pubModCount2, " +
		"lockCount, " +
		"lockOwner, " +
		"lockTime, " +
		"parentProjectId, " +
		"autoChangeHistoryTracking, " +
		"accessControl, " +
		"pubModTime, " +
		"localeId, " +
		"translationGroupId) " +
		"VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

	/**
	 * Reads from vgnCMSObject2, the same table that SQL_Preseed_InsertSnapshot writes to.
	 */
	private static final String SQL_GetSnapshotModCount = "select modCount from vgnCMSObject2 where id = ?";
	/**
	 * Matches name and parentProjectId directly, without joining vgnProject, so the caller must
	 * already know the parent project's id.
	 */
	private static final String SQL_ExistsByProjectPathParent = "select count(*) from vgnCMSObject where name = ? and parentProjectId = ?";

	public static void installDelivery(EnvironBase env) throws SQLException
	{
		PreparedStatement stmt = null;
		try
		{
			Connection conn = env.getConnection();
			// Column types come from the environment's Dbms so that the same definition works on
			// each supported database. Columns marked not null here are the ones the bundle insert
			// fills with defaults.
			stmt = conn.prepareStatement("create table vgnCMSObject ("
				+ "id " + env.getDbms().getCharType(40) + " " + "not null"
				+ ", "
				+ "typeField " + "integer" + " " + "not null"
				+ ", "
				+ "deploymentTypeId " + env.getDbms().getIntType() + " " + "not null"
				+ ", "
				+ "name " + env.getDbms().getStringType(80) + " " + "not null"
				+ ", "
				+ "lastModComment " + env.getDbms().getStringType(255) + " " + env.getDbms().nullable()
				+ ", "
				+ "creationTime " + env.getDbms().getDateType() + " " + env.getDbms().nullable()
				+ ", "
				+ "creator " + env.getDbms().getStringType(80) + " " + env.getDbms().nullable()
				+ ", "
				+ "lastModTime " + env.getDbms().getDateType() + " " + env.getDbms().nullable()
				+ ", "
				+ "lastModifier " + env.getDbms().getStringType(80) + " " + env.getDbms().nullable()
				+ ", "
				+ "modCount " + env.getDbms().getIntType() + " " + "not null"
				+ ", "
				+ "lockCount " + env.getDbms().getIntType() + " " + "not null"
				+ ", "
				+ "lockOwner " + env.getDbms().getStringType(80) + " " + env.getDbms().nullable()
				+ ", "
				+ "lockTime " + env.getDbms().getDateType() + " " + env.getDbms().nullable()
				+ ", "
				+ "accessControl " + env.getDbms().getBlobType() + " " + "not null"
				+ ", "
				+ "parentProjectId " + env.getDbms().getCharType(40) + " " + env.getDbms().nullable()
				+ ", "
				+ "autoChangeHistoryTracking " + env.getDbms().getBooleanType() + " " + "not null"
				+ ", "
				+ "pubModCount1 " + env.getDbms().getIntType() + " " + "not null"
				+ ", "
				+ "pubModCount2 " + env.getDbms().getIntType() + " " + "not null"
				+ ", "
				+ "pubModTime " + env.getDbms().getBigIntType() + " " + env.getDbms().nullable()
				+ ", "
				+ "localeId " + env.getDbms().getCharType(40) + " " + env.getDbms().nullable()
				+ ", "
				+ "translationGroupId " + env.getDbms().getCharType(40) + " " + env.getDbms().nullable()
				+ ")");
			stmt.executeUpdate();
			if (stmt != null)
			{
				try
				{
					stmt.close();
				} catch (SQLException ignore) {}
			}
			stmt = null;

			// Runs only after the create statement succeeded, because the alter and the index
			// statements below need the table to exist; id is made unique at this step.
			stmt = conn.prepareStatement("alter table vgnCMSObject add unique (id)");
			stmt.executeUpdate();
			if (stmt != null)
			{
				try
				{
					stmt.close();
				} catch (SQLException ignore) {}
			}
			stmt = null;

			String[] columns = 
			{
				"name"
			};
			// Builds the same three indexes that createIndexes builds, with the same names;
			// dropIndexes depends on those names.
			String indexSQL = env.getDbms().getIndexSQL("vgnNameIdx", "vgnCMSObject", columns, false, false);
			stmt = conn.prepareStatement(indexSQL);
			stmt.executeUpdate();
			if (stmt != null)
			{
				try
				{
					stmt.close();
				} catch (SQLException ignore) {}
			}
			stmt = null;

  			String[] parentProjectColumns = 
			{
				"parentProjectId"
			};
			String parentProjectIndexSQL = env.getDbms().getIndexSQL("vgnParProjIdx", "vgnCMSObject", parentProjectColumns, false, false);
			stmt = conn.prepareStatement(parentProjectIndexSQL);
			stmt.executeUpdate();
			if (stmt != null)
			{
				try
				{
					stmt.close();
				} catch (SQLException ignore) {}
			}
			stmt = null;

			String[] typeParentColumns = 
			{
				"typeField",
				"parentProjectId"
			};
			String typeParentIndexSQL = env.getDbms().getIndexSQL("vgnParProjTypeIdx", "vgnCMSObject", typeParentColumns, false, false);
			stmt = conn.prepareStatement(typeParentIndexSQL);
			stmt.executeUpdate();
			if (stmt != null)
			{
				try
				{
					stmt.close();
				} catch (SQLException ignore) {}
			}
			stmt = null;

			String volstr = env.getDbms().getVolatile("vgnCMSObject");
			// An empty string means this Dbms has no volatile-table statement, so the step is
			// skipped.
			if (volstr.length() > 0)
			{
				stmt = conn.prepareStatement (volstr);
				stmt.executeUpdate();
				if (stmt != null)
				{
					try
					{
						stmt.close();
					} catch (SQLException ignore) {}
				}
				stmt = null;
			}
		}
		catch (SQLException ex)
		{
			// Rethrows so that a failed install reaches the caller; the finally block still closes
			// whichever statement was open.
			throw ex;
		}
		finally
		{
			if (stmt != null)
			{
				try
				{
					stmt.close();
				} catch (SQLException ignore) {}
			}
		}
	}

	/**
	 * Unlike installDelivery, this method reports a failure only by printing its stack trace, so a
	 * caller cannot tell whether the drop succeeded.
	 */
	public static void uninstallDelivery(EnvironBase env)
	{
		PreparedStatement stmt = null;
		try
		{
			Connection conn = env.getConnection();
			stmt = conn.prepareStatement("drop table vgnCMSObject");
			stmt.executeUpdate();
			if (stmt != null)
			{
				try
				{
					stmt.close();
				} catch (SQLException ignore) {}
			}
			stmt = null;
		}
		catch (SQLException ex)
		{
			ex.printStackTrace();
		}
		finally
		{
			if (stmt != null)
			{
				try
				{
					stmt.close();
				} catch (SQLException ignore) {}
			}
		}
	}

	/**
	 * Accepts either the raw BLOB bytes, which are deserialized through CMSBigBytes, or an
	 * AccessControlList that is already built and is returned as it is. Any other value, including
	 * null, gives null.
	 */
	public static AccessControlList getACLFromBytes(Object bytes) throws CMSException
	{
		if (bytes instanceof byte[])
		{
			return (AccessControlList)CMSBigBytes.fromBLOBBytes((byte[])bytes);
		}
		else
		if (bytes instanceof AccessControlList)
		{
			return (AccessControlList)bytes;
		}
		else
		{
			return null;
		}
	}

	/**
	 * The inverse of getACLFromBytes for the byte[] case; the bundle insert uses it to fill the
	 * not-null accessControl column.
	 */
	public static byte[] getBytesFromACL(AccessControlList acl) throws CMSException
	{
		return CMSBigBytes.toBLOBBytes(acl);
	}

	public static AccessControlList findACLByPrimaryKey(EnvironBase env, ObjectId argId) throws SQLException, CMSException
	{
		AccessControlList acl = null;

		Connection conn = env.getConnection();
		// Prepared outside the try block, so if preparing fails there is nothing to close yet.
		PreparedStatement stmt = conn.prepareStatement("select accessControl" + " from vgnCMSObject where id = ?");
		ResultSet rs = null;
		try
		{
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, argId);
			rs = stmt.executeQuery();
			// A missing id gives null, which is a different result from an ACL that holds no
			// entries.
			if (!rs.next())
			{
				return null;
			}
			n = 1;
			// The BLOB is read through the Dbms so that each database's BLOB handling is applied,
			// then decoded by getACLFromBytes.
			acl = getACLFromBytes(env.getDbms().getBlobParameter(rs, n++));
		}
		finally
		{
			if (rs != null)
			{
				try
				{
					rs.close();
				} catch (SQLException ignore) {}
			}
			if (stmt != null)
			{
				try
				{
					stmt.close();
				} catch (SQLException ignore) {}
			}
		}
		return acl;
	}

	public static void insert(EnvironBase env, ObjectId id, CMSObjectType type ) throws SQLException 
	{
		CMSObjectRow row = new CMSObjectRow();
		row.setId(id);
		row.setType(type);
		// An empty name is set because the name column is not null.
		row.setName("");
		insert(env, row);
	}


	public static void insert(EnvironBase env, ObjectId id, CMSObjectType type, Integer deploymentTypeId ) throws SQLException 
	{
		CMSObjectRow row = new CMSObjectRow();
		row.setId(id);
		row.setType(type);
		row.setName("");
		row.setDeploymentTypeId(deploymentTypeId);
		insert(env, row);
	}


	/**
	 * Fills every field the bundle lacks with a default before copying it to the row. Counters
	 * default to 0, pubModTime to 0L, the ACL to an empty list, tracking to false, and name and
	 * type to empty values. The bundle passed in is changed in place, so the caller sees these
	 * defaults afterwards.
	 */
	public static void insert(EnvironBase env, ObjectId id, CMSObjectBundle bundle ) throws CMSException, SQLException 
	{
		CMSObjectRow row = new CMSObjectRow();
		//-- ensure not-null values not null
		if (!bundle.hasObjectType())
		{
			bundle.setObjectType(new CMSObjectType());
		}
		if (!bundle.hasDeploymentType())
		{
			bundle.setDeploymentType(new String());
		}
		if (!bundle.hasName())
		{
			bundle.setName(new String());
		}
		if (!bundle.hasLastModComment())
		{
			// Nullable fields are set to null explicitly, so that the bundle getters below are
			// read only after each field has been marked present.
			bundle.setLastModComment(null);
		}
		if (!bundle.hasCreationTime())
		{
			bundle.setCreationTime(null);
		}
		if (!bundle.hasCreator())
		{
			bundle.setCreator(null);
		}
		if (!bundle.hasLastModTime())
		{
			bundle.setLastModTime(null);
		}
		if (!bundle.hasLastModifier())
		{
			bundle.setLastModifier(null);
		}
		if (!bundle.hasModCount())
		{
			bundle.setModCount(0);
		}
		if (!bundle.hasLockCount())
		{
			bundle.setLockCount(0);
		}
		if (!bundle.hasLockOwner())
		{
			bundle.setLockOwner(null);
		}
		if (!bundle.hasLockTime())
		{
			bundle.setLockTime(null);
		}
		if (!bundle.hasPubModCount1())
		{
			bundle.setPubModCount1(0);
		}
		if (!bundle.hasPubModCount2())
		{
			bundle.setPubModCount2(0);
		}
		if (!bundle.hasPubModTime())
		{
			bundle.setPubModTime(0L);
		}
		if (!bundle.hasAcl())
		{
			bundle.setAcl(new AccessControlList());
		}
		if (!bundle.hasAutoChangeHistoryTracking())
		{
			bundle.setAutoChangeHistoryTracking(false);
		}
		row.setId(id);
		row.setType(bundle.getObjectType());
		// Always stores 0, whatever deployment type the bundle carries.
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
		row.setPubModCount1(bundle.getPubModCount1());
		row.setPubModCount2(bundle.getPubModCount2());
		row.setPubModTime(bundle.getPubModTime());
		row.setAccessControl(getBytesFromACL(bundle.getAcl()));
		// The object is inserted with an empty ObjectId as its parent project rather than a real
		// project.
		row.setParentProjectId(new ObjectId());
		row.setAutoChangeHistoryTracking(bundle.getAutoChangeHistoryTracking());
		insert(env, row);
	}

	public static ObjectId[] findObjectsByTypes(EnvironBase env, CMSObjectType[] types) throws SQLException
	{
		Connection conn = env.getConnection();
		// Adds one "typeField = ?" term per type, joined by " or ". For example, two types give
		// "where typeField = ? or typeField = ?", bound as parameters 1 and 2.
		String cmd = "select id from vgnCMSObject where ";
		for (int i = 0; i < types.length; i++)
		{
			if (i != 0)
			{
				cmd += " or ";
			}
			cmd += "typeField = ?";
		}
		PreparedStatement stmt = conn.prepareStatement(cmd);
		ResultSet rs = null;
		try
		{
			for (int i = 0; i < types.length; i++)
			{
				// Each CMSObjectType is turned into its stored integer through
				// CMSObjectTypeMapDao, in the same order as the placeholders.
				int typeInt = CMSObjectTypeMapDao.getValue(env, types[i]);
				stmt.setInt(i+1, typeInt);
			}
			rs = stmt.executeQuery();
			List result = new ArrayList();
			while (rs.next())
			{
				ObjectId x = ServerObjectId.fromResultSet(rs, 1);
				result.add(x);
			}
			ObjectId[] array = new ObjectId[result.size()];
			return (ObjectId[]) result.toArray(array);
		}
		finally
		{
			if (rs != null)
			{
				try
				{
					rs.close();
				} catch (SQLException ignore) {}
			}
			if (stmt != null)
			{
				try
				{
					stmt.close();
				} catch (SQLException ignore) {}
			}
		}
	}

	public static int getSnapshotModCount(EnvironBase env, ObjectId snapId) throws SQLException
	{
		Connection conn = env.getConnection();
		PreparedStatement stmt = conn.prepareStatement(SQL_GetSnapshotModCount);
		ResultSet rs = null;
		try
		{
			// Stays -1 when there is no snapshot row with this id, so callers can tell a missing
			// snapshot from a mod count of 0.
			int modCount = -1;
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, snapId);

			rs = stmt.executeQuery();
			if (rs.next())
			{
				modCount = rs.getInt(1);
			}
			return modCount;
		}
		finally
		{
			if (rs != null)
			{
				try
				{
					rs.close();
				} catch (SQLException ignore) {}
			}
			if (stmt != null)
			{
				try
				{
					stmt.close();
				} catch (SQLException ignore) {}
			}
		}
	}

	public static ObjectId findIdByProjectPath(EnvironBase env, CMSObjectType type, String normalizedPath) throws SQLException
	{
		// Starts as an empty ObjectId, which is the result when nothing matches. If several rows
		// match, only the first one returned is used.
		ObjectId result = new ObjectId();
		Path path = new Path(normalizedPath);
		Connection conn = env.getConnection();
		PreparedStatement stmt =
			conn.prepareStatement(
				"select c.id from vgnCMSObject c, vgnProject p" +
				" where c.typeField = ? and c.name = ? and c.parentProjectId = p.id and p.path = ?");
		ResultSet rs = null;
		try
		{
			// All three conditions must hold. The type, the path's terminal element as the
			// object's name, and the path's terminal path as the parent project's path in
			// vgnProject.
			stmt.setInt(1, CMSObjectTypeMapDao.getValue(env, type));
			stmt.setString(2, path.getTerminalElement());
			stmt.setString(3, path.getTerminalPath());
			rs = stmt.executeQuery();
			if (rs.next())
			{
				result = ServerObjectId.fromResultSet(rs, 1);
			}
		}
		finally
		{
			if (rs != null)
			{
				try
				{
					rs.close();
				} catch (SQLException ignore) {}
			}
			if (stmt != null)
			{
				try
				{
					stmt.close();
				} catch (SQLException ignore) {}
			}
		}
		return result;
	}

	/**
	 * Same lookup as the typed overload but for any type. It also covers paths whose directory
	 * part is null, empty or "/".
	 */
	public static ObjectId findIdByProjectPath(EnvironBase env, String normalizedPath) throws SQLException
	{
		Path path = new Path(normalizedPath);
		String dir = path.getTerminalPath();
		// With no parent directory there is no parent project to join on, so the whole path is
		// looked up as a project through ProjectDao.
		if (dir == null || dir.equals("") || dir.equals("/"))
		{
			return ProjectDao.findIdByProjectPath(env, normalizedPath);
		}
		String name = path.getTerminalElement();
		ObjectId result = new ObjectId();
		Connection conn = env.getConnection();
		PreparedStatement stmt =
			conn.prepareStatement(
				"select c.id from vgnCMSObject c, vgnProject p" +
				" where c.name = ? and c.parentProjectId = p.id and p.path = ?");
		ResultSet rs = null;
		try
		{
			stmt.setString(1, name);
			stmt.setString(2, dir);
			rs = stmt.executeQuery();
			if (rs.next())
			{
				result = ServerObjectId.fromResultSet(rs, 1);
			}
		}
		finally
		{
			if (rs != null)
			{
				try
				{
					rs.close();
				} catch (SQLException ignore) {}
			}
			if (stmt != null)
			{
				try
				{
					stmt.close();
				} catch (SQLException ignore) {}
			}
		}
		return result;
	}

	/**
	 * Follows the same root rule and the same join as findIdByProjectPath, but counts rows instead
	 * of returning an id; any count above zero means the path exists.
	 */
	public static boolean existsByProjectPath(EnvironBase env, String normalizedPath) throws SQLException
	{
		Path path = new Path(normalizedPath);
		String dir = path.getTerminalPath();
		if (dir == null || dir.equals("") || dir.equals("/"))
		{
			return ProjectDao.existsByProjectPath(env, normalizedPath);
		}
		String name = path.getTerminalElement();
		boolean result = false;
		Connection conn = env.getConnection();
		PreparedStatement stmt =
			conn.prepareStatement(
				"select count(*) from vgnCMSObject c, vgnProject p" +
				" where c.name = ? and c.parentProjectId = p.id and p.path = ?");
		ResultSet rs = null;
		try
		{
			stmt.setString(1, name);
			stmt.setString(2, dir);
			rs = stmt.executeQuery();
			if (rs.next())
			{
				if (rs.getInt(1) > 0)
				{
					result = true;
				}
			}
		}
		finally
		{
			if (rs != null)
			{
				try
				{
					rs.close();
				} catch (SQLException ignore) {}
			}
			if (stmt != null)
			{
				try
				{
					stmt.close();
				} catch (SQLException ignore) {}
			}
		}
		return result;
	}

	/**
	 * Uses only the terminal element of projectPath. The parent comes from parentProjectId, so the
	 * directory part of the path is ignored.
	 */
	public static boolean existsByProjectPath(EnvironBase env, String projectPath, ObjectId parentProjectId) throws SQLException
	{
		Path path = new Path(projectPath);
		String name = path.getTerminalElement();

		boolean result = false;
		Connection conn = env.getConnection();
		PreparedStatement stmt =
			conn.prepareStatement(SQL_ExistsByProjectPathParent);
		ResultSet rs = null;
		try
		{
			stmt.setString(1, name);
			ServerObjectId.setParameter(stmt, 2, parentProjectId);
			rs = stmt.executeQuery();
			if (rs.next())
			{
				if (rs.getInt(1) > 0)
				{
					result = true;
				}
			}
		}
		finally
		{
			if (rs != null)
			{
				try
				{
					rs.close();
				} catch (SQLException ignore) {}
			}
			if (stmt != null)
			{
				try
				{
					stmt.close();
				} catch (SQLException ignore) {}
			}
		}
		return result;
	}

	/**
	 * Returns the objects in the project at normalizedPath and in every project below it. The
	 * returned CMSObjects carry an id and a type but a null name, and they are ordered by the
	 * numeric type value.
	 */
	public static CMSObject[] getSubtreeIds(EnvironBase env, String normalizedPath) throws SQLException
	{
		Connection conn = env.getConnection();
		PreparedStatement stmt =
			conn.prepareStatement("select c.id, c.typeField from vgnCMSObject c, vgnProject p " +
			"where c.parentProjectId = p.id and (p.path LIKE ? ESCAPE '!' or p.path = ?) order by c.typeField");
		ResultSet rs = null;
		try
		{
			// The LIKE pattern catches descendant projects and the equality catches the project
			// itself. For example, "/a_b" becomes "/a!_b/%", which matches "/a_b/x" but not
			// "/axb/x" or "/a_bc". Without the escape, "_" would match any character.
			stmt.setString(1, escapeLike(normalizedPath) + "/%");
			stmt.setString(2, normalizedPath);
			rs = stmt.executeQuery();
			List result = new ArrayList();
			while (rs.next())
			{
				ObjectId id = ServerObjectId.fromResultSet(rs, 1);
				CMSObjectType type = CMSObjectTypeMapDao.getInstance(env, rs.getInt(2));
				result.add(new CMSObject(id, null, type));
			}
			CMSObject[] array = new CMSObject[result.size()];
			return (CMSObject[]) result.toArray(array);
		}
		finally
		{
			if (rs != null)
			{
				try
				{
					rs.close();
				} catch (SQLException ignore) {}
			}
			if (stmt != null)
			{
				try
				{
					stmt.close();
				} catch (SQLException ignore) {}
			}
		}
	}

	/**
	 * Places '!' before each '!', '%' and '_', so that LIKE treats them as literal characters; '!'
	 * must stay the same as the ESCAPE character in getSubtreeIds. For example, "50%_off!" becomes
	 * "50!%!_off!!".
	 */
	static String escapeLike(String s)
	{
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			if (c == '!' || c == '%' || c == '_')
				sb.append('!');
			sb.append(c);
		}
		return sb.toString();
	}

	/**
	 * Counts only the objects directly inside the given project, not those in its sub-projects;
	 * the count is 0 when there are none.
	 */
	public static int getItemCount(EnvironBase env, ObjectId parentProject) throws SQLException
	{
		Connection conn = env.getConnection();
		PreparedStatement stmt =
			conn.prepareStatement("select count(*) from vgnCMSObject where parentProjectId = ?");
		ResultSet rs = null;
		try
		{
			int result = 0;
			ServerObjectId.setParameter(stmt, 1, parentProject);
			rs = stmt.executeQuery();
			if (rs.next())
			{
				result = rs.getInt(1);
			}
			return result;
		}
		finally
		{
			if (rs != null)
			{
				try
				{
					rs.close();
				} catch (SQLException ignore) {}
			}
			if (stmt != null)
			{
				try
				{
					stmt.close();
				} catch (SQLException ignore) {}
			}
		}
	}

	/**
	 * Like getItemCount, this lists only the direct children of argProject. An empty array means
	 * none were found.
	 */
	public static ObjectId[] getProjectObjects(EnvironBase env, ObjectId argProject) throws SQLException
	{
		Connection conn = env.getConnection();
		PreparedStatement stmt =
			conn.prepareStatement("select id from vgnCMSObject where parentProjectId = ?");
		ResultSet rs = null;
		try
		{
			ServerObjectId.setParameter(stmt, 1, argProject);
			rs = stmt.executeQuery();
			List result = new ArrayList();
			while (rs.next())
			{
				ObjectId x = ServerObjectId.fromResultSet(rs, 1);
				result.add(x);
			}
			ObjectId[] array = new ObjectId[result.size()];
			return (ObjectId[]) result.toArray(array);
		}
		finally
		{
			if (rs != null)
			{
				try
				{
					rs.close();
				} catch (SQLException ignore) {}
			}
			if (stmt != null)
			{
				try
				{
					stmt.close();
				} catch (SQLException ignore) {}
			}
		}
	}

	/**
	 * Gives an empty ObjectId when the object does not exist, and also when its parentProjectId
	 * column holds no value that ServerObjectId turns into an id.
	 */
	public static ObjectId getObjectProject(EnvironBase env, ObjectId argObject) throws SQLException
	{
		ObjectId result = new ObjectId();
		Connection conn = env.getConnection();
		PreparedStatement stmt = conn.prepareStatement("select parentProjectId" + " from vgnCMSObject where id = ?");
		ResultSet rs = null;
		try
		{
			ServerObjectId.setParameter(stmt, 1, argObject); 
			rs = stmt.executeQuery();
			if (rs.next())
			{ 
				result = ServerObjectId.fromResultSet(rs, 1);
			}
		}
		finally
		{
			if (rs != null)
			{
				try
				{
					rs.close();
				} catch (SQLException ignore) {}
			}
			if (stmt != null)
			{
				try
				{
					stmt.close();
				} catch (SQLException ignore) {}
			}
		}
		return result;
	}

	/**
	 * Rebuilds the three non-unique indexes from installDelivery, using the same names, columns
	 * and flags. It does not touch the unique constraint on id or the volatile setting, so it
	 * pairs with dropIndexes.
	 */
	public static void createIndexes(EnvironBase env) throws SQLException
	{
		PreparedStatement stmt = null;
		try
		{
			Connection conn = env.getConnection();
			String[] columns = 
			{
				"name"
			};
			String indexSQL = env.getDbms().getIndexSQL("vgnNameIdx", "vgnCMSObject", columns, false, false);
			stmt = conn.prepareStatement(indexSQL);
			stmt.executeUpdate();
			if (stmt != null)
			{
				try
				{
					stmt.close();
				} catch (SQLException ignore) {}
			}
			stmt = null;

  			String[] parentProjectColumns = 
			{
				"parentProjectId"
			};
			String parentProjectIndexSQL = env.getDbms().getIndexSQL("vgnParProjIdx", "vgnCMSObject", parentProjectColumns, false, false);
			stmt = conn.prepareStatement(parentProjectIndexSQL);
			stmt.executeUpdate();
			if (stmt != null)
			{
				try
				{
					stmt.close();
				} catch (SQLException ignore) {}
			}
			stmt = null;

			String[] typeParentColumns = 
			{
				"typeField",
				"parentProjectId"
			};
			String typeParentIndexSQL = env.getDbms().getIndexSQL("vgnParProjTypeIdx", "vgnCMSObject", typeParentColumns, false, false);
			stmt = conn.prepareStatement(typeParentIndexSQL);
			stmt.executeUpdate();
			if (stmt != null)
			{
				try
				{
					stmt.close();
				} catch (SQLException ignore) {}
			}
			stmt = null;
		}
		finally
		{
			if (stmt != null)
			{
				try
				{
					stmt.close();
				} catch (SQLException ignore) {}
			}
		}
	}

	public static void dropIndexes(EnvironBase env) throws SQLException
	{
		String nameIdx = "vgnNameIdx";
		String parProjIdx = "vgnParProjIdx";
		String parProjTypeIdx = "vgnParProjTypeIdx";
		// SQL Server's DROP INDEX syntax names the index through its table, so "vgnNameIdx"
		// becomes "vgnCMSObject.vgnNameIdx"; the other databases take the bare index name.
		if (env.getDbms() instanceof MssqlDbms)
		{
			nameIdx = "vgnCMSObject." + nameIdx;
			parProjIdx = "vgnCMSObject." + parProjIdx;
			parProjTypeIdx = "vgnCMSObject." + parProjTypeIdx;
		}

		PreparedStatement stmt = null;
		try
		{
			Connection conn = env.getConnection();
			// The indexes are dropped one after another. If one drop fails, the ones after it are
			// not attempted and the exception reaches the caller.
			stmt = conn.prepareStatement("DROP INDEX " + nameIdx);
			stmt.executeUpdate();
			try
			{
				// Here stmt is not set to null after closing, so the finally block may close the
				// last statement a second time; JDBC defines a second close as having no effect.
				stmt.close();
			}
			catch (SQLException ignore)
			{
			}

			stmt = conn.prepareStatement("DROP INDEX " + parProjIdx);
			stmt.executeUpdate();
			try
			{
				stmt.close();
			}
			catch (SQLException ignore)
			{
			}

			stmt = conn.prepareStatement("DROP INDEX " + parProjTypeIdx);
			stmt.executeUpdate();
			try
			{
				stmt.close();
			}
			catch (SQLException ignore)
			{
			}
		}
		finally
		{
			if (stmt != null)
			{
				try
				{
					stmt.close();
				} catch (SQLException ignore) {}
			}
		}
	}

	/**
	 * Returns null when no row has this id. Otherwise the name is read through the Dbms's
	 * getString, so each database's string handling applies.
	 */
	public static String getCMSObjectName(EnvironBase env, ObjectId argId) throws SQLException
	{
		Connection conn = env.getConnection();
		PreparedStatement stmt = conn.prepareStatement("select x0.name" + " from vgnCMSObject x0 where x0.id = ?");
		ResultSet rs = null;
		try
		{
			ServerObjectId.setParameter(stmt, 1, argId); 
			rs = stmt.executeQuery();
			if (!rs.next())
			{ 
				return null;
			}
			return env.getDbms().getString(rs, 1);
		}
		finally
		{
			if (rs != null)
			{
				try
				{
					rs.close();
				} catch (SQLException ignore) {}
			}
			if (stmt != null)
			{
				try
				{
					stmt.close();
				} catch (SQLException ignore) {}
			}
		}
	}

}
