/*
 * Static queries and updates over the vgnProject table and the matching vgnCMSObject rows, keyed
 * either by project id or by slash-separated path. Lookups return a capability mask, an id, a
 * path, a list of root project ids or an existence flag. removeSubtree and reparent act on
 * projects whose path equals a given path or starts with it followed by a slash. rename and
 * moveAndRename first rewrite descendant paths through reparent and then write the row's own new
 * name and path. Every database method takes its connection from env and closes only its own
 * statements and result sets.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.CMSConstantsBase;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CapabilityMask;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * CMS Repository Data Object for project table.
 *
 */
public class ProjectDao
	extends ProjectBase
{

	//----------------------------------------------------------------------------------
	//----------------------------------------------------------------------------------

	private static final ContextLogger logger =
		LoggingManager.getContextLogger(ProjectDao.class);

	//----------------------------------------------------------------------------------
	//----------------------------------------------------------------------------------

	public static CapabilityMask getCapMaskFromBytes(final byte[] bytes)
		throws CMSException
	{
		// Turns stored BLOB bytes back into an object through CMSBigBytes; the cast throws
		// ClassCastException if the bytes hold some other type.
		return (CapabilityMask) CMSBigBytes.fromBLOBBytes( bytes);
	}

	//----------------------------------------------------------------------------------

	public static byte[] getBytesFromCapMask(final CapabilityMask acl)
		throws CMSException
	{
		// Counterpart of getCapMaskFromBytes, serializing the mask through the same CMSBigBytes
		// helper.
		return CMSBigBytes.toBLOBBytes( acl);
	}

	//----------------------------------------------------------------------------------

	public static CapabilityMask findCapMaskByPrimaryKey(final EnvironBase env, final ObjectId id)
		throws java.sql.SQLException, CMSException
	{
		// Stays null, and null is returned, when no project has this id.
		CapabilityMask acl = null;

		// The connection belongs to env and is left open here; only the statement and result set
		// are released in the finally block.
		final Connection conn = env.getConnection();
		final PreparedStatement stmt = conn.prepareStatement( "select capMask from vgnProject where id = ?");
		ResultSet rs = null;
		try
		{
			int n = 1;
			// n numbers the bind parameters from 1, so the id is parameter 1.
			ServerObjectId.setParameter( stmt, n++, id);
			rs = stmt.executeQuery();
			if (!rs.next())
			{
				return null;
			}
			// n is reset because result columns are numbered from 1 independently of the
			// parameters; column 1 is capMask, read through the dbms BLOB accessor and then
			// deserialized.
			n = 1;
			acl = getCapMaskFromBytes(env.getDbms().getBlobParameter(rs, n++));
		}
		finally
		{
			// Close failures are swallowed so they cannot replace an exception or return value
			// coming from the try block.
			if (rs != null) { try { rs.close();   } catch (SQLException ignore) {} }
			if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) {} }
		}

		return acl;
	}

	//----------------------------------------------------------------------------------
	//----------------------------------------------------------------------------------

	public static ObjectId findIdByProjectPath(final EnvironBase env, final String path)
		throws java.sql.SQLException
	{
		// Unlike findCapMaskByPrimaryKey and getProjectPath, a missing path yields this freshly
		// constructed ObjectId rather than null, so callers cannot test the result against null.
		ObjectId result = new ObjectId();

		final Connection conn = env.getConnection();
		final PreparedStatement stmt = conn.prepareStatement("select id from vgnProject where path = ?");
		ResultSet rs = null;
		try
		{
			int n = 1;
			// The path is compared with plain equality and no LIKE escaping, so it must be spelled
			// exactly as stored.
			stmt.setString( n++, path);
			rs = stmt.executeQuery();
			if (!rs.next())
			{
				return result;
			}
			// If several rows share the path, only the first one returned is used.
			result = ServerObjectId.fromResultSet( rs, 1);
		}
		finally
		{
			if (rs != null) { try { rs.close();   } catch (SQLException ignore) {} }
			if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) {} }
		}

		return result;
	}

	//----------------------------------------------------------------------------------
	//----------------------------------------------------------------------------------

	public static ObjectId[] findRootProjects(final EnvironBase env)
		throws java.sql.SQLException
	{

		final Connection conn = env.getConnection();
		// Root projects are the vgnCMSObject rows of the project type whose parentProjectId holds
		// the value that setInvalidParameter binds.
		final PreparedStatement stmt = conn.prepareStatement("select id from vgnCMSObject"
				+ " where parentProjectId = ? and typeField = ?");
		ResultSet rs = null;
		try
		{
			ServerObjectId.setInvalidParameter(stmt, 1);
			// The project type is bound as the int that CMSObjectTypeMapDao returns for
			// CMSConstantsBase.Project.TYPE.
			stmt.setInt(2, CMSObjectTypeMapDao.getValue(env, CMSConstantsBase.Project.TYPE));
			rs = stmt.executeQuery();
			// Ids are collected in a raw list and then copied into a typed array, so no matching
			// rows give an empty array, never null.
			final ArrayList result = new ArrayList();
			while (rs.next())
			{
				final ObjectId id = ServerObjectId.fromResultSet(rs, 1);
				result.add(id);
			}
			return ( (ObjectId[]) result.toArray(new ObjectId[result.size()]));
		}
		finally
		{
			if (null != rs ) { try { rs.close();   } catch (SQLException ignore) {} }
			if (null != stmt) { try { stmt.close(); } catch (SQLException ignore) {} }
		}
	}

	//----------------------------------------------------------------------------------
	//----------------------------------------------------------------------------------

	/**
	 * Remove the entire subtree of projects and objects under and including
	 * the path.
	 */
	public static void removeSubtree( final EnvironBase env, final String normalizedPath)
		throws SQLException
	{
		final Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		try
		{
			// vgnCMSObject rows are deleted first because the subquery finds their ids through
			// vgnProject; deleting the project rows first would leave the subquery empty and these
			// rows in place. Only vgnCMSObject rows whose id is a project id in the subtree are
			// matched.
			stmt = conn.prepareStatement("delete from vgnCMSObject where "
				+ "id IN (select id from vgnProject where (path LIKE ? ESCAPE '!' OR path = ?))");
			// The escapeLike output is used with ESCAPE '!', and the appended '/%' matches only
			// descendants: for '/a/b' it matches '/a/b/c' but not '/a/bc'. The equality on
			// parameter 2 adds the project at the path itself.
			stmt.setString(1, CMSObjectDao.escapeLike(normalizedPath) + "/%");
			stmt.setString(2, normalizedPath);
			stmt.executeUpdate();
			// Closed and nulled before reuse so that the finally block closes only a statement
			// still open after a failure.
			if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) {} }

			stmt = null;
			// Same subtree condition as the first delete, now removing the project rows
			// themselves.
			stmt = conn.prepareStatement("delete from vgnProject where (path LIKE ? ESCAPE '!' OR path = ?)");
			stmt.setString( 1, CMSObjectDao.escapeLike(normalizedPath) + "/%");
			stmt.setString( 2, normalizedPath);
			stmt.executeUpdate();
			if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) {} }

			stmt = null;
		}
		finally
		{
			if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) {} }
		}
	}

	//----------------------------------------------------------------------------------
	//----------------------------------------------------------------------------------
	//----------------------------------------------------------------------------------
	/**
	 * Helper function which accepts new name and properly calculates and sets
	 * the new path, and updates the new path and all projects in the subtree.
	 *
	 * @param env the database environment
	 * @param row the old project row (get name and path, set new name/path)
	 * @param newName the new name
	 */
	//----------------------------------------------------------------------------------
	//----------------------------------------------------------------------------------
	public static void rename(EnvironBase env, ProjectRow row, String newName)
			throws SQLException
	{
		if ( logger.isDebugEnabled() ) logger.debug( "rename(newName="+newName);

		String oldPath = row.getPath();
		String oldName = row.getName();

		if ( logger.isDebugEnabled() )
			logger.debug( "   oldPath="+oldPath+", oldName="+oldName);

		// Assumes the path ends with the name: for oldPath '/a/old' (6 chars) and oldName 'old'
		// (3), prefixLen is 3, prefix is '/a/' and newPath is '/a/new'. A name longer than the
		// path gives a negative length, and substring throws.
		int prefixLen = oldPath.length() - oldName.length();
		String prefix = oldPath.substring( 0, prefixLen);
		String newPath = prefix + newName;


		// Descendants are repathed before the row itself, because reparent's LIKE matches only
		// paths below oldPath; the renamed project's own path changes only through
		// updateByPrimaryKey. The setters mark name and path as modified on the row before it is
		// written.
		reparent( env, oldPath, newPath);
		row.setName( newName);
		row.setPath( newPath);
		updateByPrimaryKey( env, row);

	} // rename()


	//----------------------------------------------------------------------------------
	//----------------------------------------------------------------------------------
	//----------------------------------------------------------------------------------
	/**
	 * Helper function which accepts new path and name, sets them on the row,
	 * and updates the new path and all projects in the subtree.
	 *
	 * @param env the database environment
	 * @param row the old project row (get path, set new name/path)
	 * @param newPath the new path
	 * @param newName the new name
	 */
	//----------------------------------------------------------------------------------
	//----------------------------------------------------------------------------------
	public static void moveAndRename(

			EnvironBase env,
			ProjectRow row,
			String newPath,
			String newName

	) throws SQLException
	{

		if ( logger.isDebugEnabled() ) logger.debug( "moveAndRename(newPath="+newPath+", newName="+newName);


		// The old path is read from the row before setPath overwrites it, because reparent needs
		// the old prefix. newPath and newName are used as given, with no check that the path ends
		// in the name.
		reparent( env, row.getPath(), newPath);
		row.setName( newName);
		row.setPath( newPath);
		updateByPrimaryKey( env, row);

	} // moveAndRename()


	//----------------------------------------------------------------------------------
	//----------------------------------------------------------------------------------
	// Reparent up/down the tree
	//----------------------------------------------------------------------------------
	//----------------------------------------------------------------------------------
	public static void reparent( EnvironBase env, String normalizedOldPath, String normalizedNewPath)
			throws SQLException
	{
		if ( logger.isDebugEnabled() )
			logger.debug( "reparent(oldPath="+normalizedOldPath+", newPath="+normalizedNewPath);

		// The old path length is bound twice into the replacePrefix fragment, which together with
		// the new path takes the first three bind parameters; the LIKE pattern is always parameter
		// 4.
		final int oldPathLen = normalizedOldPath.length();

		final Connection conn = env.getConnection();
		// The dbms supplies the SET expression for the path column, and its text is concatenated
		// directly before 'where', so the numbering below depends on that fragment holding exactly
		// three placeholders.
		final PreparedStatement stmt = conn.prepareStatement("update vgnProject set "
				+ env.getDbms().replacePrefix( "path")
				+ "where path LIKE ? ESCAPE '!'");

		try
		{
			stmt.setString( 1, normalizedNewPath);
			stmt.setInt( 2, oldPathLen);
			stmt.setInt( 3, oldPathLen);
			// Only descendants match: for old '/a/b' the pattern '/a/b/%' covers '/a/b/x' but not
			// '/a/b' itself or '/a/bc'.
			stmt.setString( 4, CMSObjectDao.escapeLike(normalizedOldPath)+"/%");
			stmt.executeUpdate();
		}
		finally
		{
			if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) {} }
		}

	} // reparent()


	//----------------------------------------------------------------------------------
	//----------------------------------------------------------------------------------

	public static String getProjectPath(EnvironBase env, ObjectId id)
		throws java.sql.SQLException
	{

		final Connection conn = env.getConnection();
		// Returns null when the id matches no project; the path column is read through the dbms
		// getString accessor rather than ResultSet.getString.
		final PreparedStatement stmt = conn.prepareStatement("select path from vgnProject where vgnProject.id = ?");
		ResultSet rs = null;
		try
		{
			ServerObjectId.setParameter( stmt, 1, id);
			rs = stmt.executeQuery();
			if (!rs.next())
			{
				return null;
			}
			String path = env.getDbms().getString( rs, 1);
			return path;
		}
		finally
		{
			if (rs != null) { try { rs.close();   } catch (SQLException ignore) {} }
			if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) {} }
		}
	}

	//----------------------------------------------------------------------------------
	//----------------------------------------------------------------------------------

	public static boolean existsByProjectPath( final EnvironBase env, final String path)
		throws java.sql.SQLException
	{

		final Connection conn = env.getConnection();

		// A count(*) query yields one row even when nothing matches, so the answer comes from the
		// count value and the empty-result branch below is not reached for this query.
		final PreparedStatement stmt = conn.prepareStatement("select count(*) from vgnProject where path = ?");
		ResultSet rs = null;
		try
		{
			int n = 1;
			stmt.setString( n++, path);
			rs = stmt.executeQuery();
			if (!rs.next())
			{
				return false;

			}
			// Any count above zero, duplicates included, means the path exists.
			boolean result = ( 0 != rs.getInt( 1));

			return result;
		}
		finally
		{
			if (rs != null) { try { rs.close();   } catch (SQLException ignore) {} }
			if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) {} }
		}
	}

	//----------------------------------------------------------------------------------
	//----------------------------------------------------------------------------------
} // class ProjectDao
