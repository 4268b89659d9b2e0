package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.TaxonomyCategory;
import com.garderen.dbms.EnvironBase;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

/**
 * Data access object for taxonomy categories.
 *
 * @see TaxonomyCategory
 */
public class TaxonomyCategoryDao extends TaxonomyCategoryBase 
{
	// SQL Query strings used for preseeding data
	public static final String SQL_Preseed_SelectAll=
			"SELECT id, name, description, parentId, path " + 
			"FROM vgnTaxonomyCategory";

	// Log facility
	private static final ContextLogger logger =
				LoggingManager.getContextLogger(TaxonomyCategoryDao.class);

	/**
	 * Obtain a list of root categories (no parent ID) for
	 * the specified taxonomy ID.
	 *
	 * @param env   DBMS environment; 
	 * @param taxonomyId The id of the taxonomy for which the root categories are desired
	 *
	 * @return		array of TaxonomyCategory objects
	 */
	public static TaxonomyCategory[] getRootCategories(EnvironBase env, ObjectId taxonomyId)
		throws SQLException
	{

		// The connection belongs to env and is not closed here. Only the statement and result set
		// are closed.
		Connection conn = env.getConnection();

		// Root rows are matched by the fixed parentId literal, not by SQL NULL. The same literal
		// appears in getRootCategoryCount and createQueryStatement.
		PreparedStatement stmt = conn.prepareStatement("select id, name, description, parentId, path, taxonomyId " +
			"from vgnTaxonomyCategory " + 
			"where parentId = '------------------------------------NULL' and taxonomyId = ? " +
			"order by path ");
		ResultSet rs=null;

		try
		{
			ServerObjectId.setParameter(stmt, 1, taxonomyId);
			rs = stmt.executeQuery();
			List result = new ArrayList();
			while (rs.next())
			{
				int arg = 1;
				ObjectId catId = ServerObjectId.fromResultSet(rs, arg++);
				String name = env.getDbms().getString(rs, arg++);
				String desc = env.getDbms().getString(rs, arg++);
				ObjectId parentId = ServerObjectId.fromResultSet(rs, arg++);
				String path = env.getDbms().getString(rs, arg++);

				// The taxonomyId argument is reused instead of reading column 6, since every row
				// was filtered on it.
				TaxonomyCategory cat = new TaxonomyCategory(catId,name,desc,parentId,path,taxonomyId);
				result.add(cat);
			}

			TaxonomyCategory[] array = new TaxonomyCategory[result.size()];
			return ((TaxonomyCategory[]) result.toArray(array));
		}
		finally
		{
			// Close the result set in all cases, even if exceptions occurred.
			if (rs != null)
				try { rs.close(); } catch (SQLException ignore) { }
			// Close the statement in all cases, even if exceptions occurred.
			if (stmt != null)
				try { stmt.close(); } catch (SQLException ignore) { }
		}
	}

	/**
	 * Get the number of root categories for the specified taxonomy ID.
	 *
	 * @param	env		DBMS environment; 
	 * @param	taxonomyId	The id of the taxonomy for which we wish to get the # of the root categories
	 *
	 * @return	count of root categories for the specified taxonomy id
	 */
	public static int getRootCategoryCount(EnvironBase env, ObjectId taxonomyId)
		throws SQLException
	{

		Connection conn = env.getConnection();

		PreparedStatement stmt = conn.prepareStatement("select count(*) " +
			"from vgnTaxonomyCategory " + 
			"where parentId = '------------------------------------NULL' and taxonomyId = ?");
		ResultSet rs=null;

		try
		{
			ServerObjectId.setParameter(stmt, 1, taxonomyId);
			rs = stmt.executeQuery();

			int result = 0;
			// count(*) always returns one row. The zero default only matters if none comes back.
			if (rs.next())
				result = rs.getInt(1);

			return result;
		}
		finally
		{
			// Close the result set in all cases, even if exceptions occurred.
			if (rs != null)
				try { rs.close(); } catch (SQLException ignore) { }
			// Close the statement in all cases, even if exceptions occurred.
			if (stmt != null)
				try { stmt.close(); } catch (SQLException ignore) { }
		}
	}

	/**
	 * Get a list of child categories for the given parent ID.
	 *
	 * @param env   DBMS environment
	 * @param parentId The id of the category for which we wish to get all of its children
	 *
	 * @return		array of TaxonomyCategory objects
	 */
	public static TaxonomyCategory[] getChildren(EnvironBase env, ObjectId parentId)
		throws SQLException
	{
		Connection conn = env.getConnection();

		PreparedStatement stmt = conn.prepareStatement("select id, name, description, parentId, path, taxonomyId " +
			"from vgnTaxonomyCategory " +
			"where parentId = ? " +
			"order by path");
		ResultSet rs=null;

		try
		{
			ServerObjectId.setParameter(stmt, 1, parentId);
			rs = stmt.executeQuery();
			List result = new ArrayList();
			while (rs.next())
			{
				ObjectId catId = ServerObjectId.fromResultSet(rs, 1);
				String name = env.getDbms().getString(rs, 2);
				String desc = env.getDbms().getString(rs, 3);
				String path = env.getDbms().getString(rs, 5);
				ObjectId taxonomyId = ServerObjectId.fromResultSet(rs, 6);

				// The parentId argument is reused instead of reading column 4, since every row
				// matched it.
				TaxonomyCategory cat = new TaxonomyCategory(catId,name,desc,parentId,path,taxonomyId);
				result.add(cat);
			}


			TaxonomyCategory[] array = new TaxonomyCategory[result.size()];
			return ((TaxonomyCategory[]) result.toArray(array));
		}
		finally
		{
			// Close the result set in all cases, even if exceptions occurred.
			if (rs != null)
				try { rs.close(); } catch (SQLException ignore) { }
			// Close the statement in all cases, even if exceptions occurred.
			if (stmt != null)
				try { stmt.close(); } catch (SQLException ignore) { }
		}
	}

	/**
	 *	Get the number of descendents for the category rooted at
	 *	path
	 *
	 *	@param	env			DBMS environment
	 *	@param	path		path of the root of the subtree to be counted
	 *	@param	taxonomyId	Taxonomy id for the taxonomy being modified
	 *
	 *	@return	count of all descendents of the root category at the specified path
	 */
	public static int getDescendentCountByPath(EnvironBase env, String path, ObjectId taxonomyId)
		throws SQLException
	{
		Connection conn = env.getConnection();

		PreparedStatement stmt = null;
		ResultSet rs=null;
		try
		{
			stmt = conn.prepareStatement("select count(*) from vgnTaxonomyCategory where path like ? ESCAPE '!' and path <> ? and taxonomyId = ?");
			int arg = 1;
			// For "/" the pattern "/%" matches every path, and "path <> ?" then drops "/" itself.
			// For any other path, "/a/%" excludes siblings like "/ab" that share a prefix.
			if (path.equals("/"))
				stmt.setString(arg++, path+"%");
			else
				stmt.setString(arg++, CMSObjectDao.escapeLike(path)+"/%");
			stmt.setString(arg++, path);
			ServerObjectId.setParameter(stmt, arg++, taxonomyId);
			rs = stmt.executeQuery();

			int result = 0;
			if (rs.next())
				result = rs.getInt(1);

			return result;
		}
		finally
		{
			// Close the result set in all cases, even if exceptions occurred.
			if (rs != null)
				try { rs.close(); } catch (SQLException ignore) { }
			// Close the statement in all cases, even if exceptions occurred.
			if (stmt != null)
				try { stmt.close(); } catch (SQLException ignore) { }
		}
	}

	/**
	 *	Get the descendents for the category rooted at
	 *	path
	 *
	 *	@param	env			DBMS environment
	 *	@param	path		path of the root of the subtree to be retrieved
	 *	@param	taxonomyId	Taxonomy id of the categories
	 *
	 *	@return	an array of all descendants of the root category at the specified path
	 */
	public static TaxonomyCategory[] getDescendentsByPath(EnvironBase env, String path, ObjectId taxonomyId)
		throws SQLException
	{
	    if(logger.isDebugEnabled())
	        logger.debug("getDescendentsByPath(path= "+path+",taxonomyId="+taxonomyId);
		Connection conn = env.getConnection();

		PreparedStatement stmt = null;
		ResultSet rs=null;
		try
		{
			// This select puts taxonomyId before path. The column indexes below follow that order,
			// not the order used by the other queries.
			stmt = conn.prepareStatement("select id, name, description, parentId, taxonomyId, path from vgnTaxonomyCategory where path like ? ESCAPE '!' and path <> ? and taxonomyId = ? order by path");
			int arg = 1;
			if (path.equals("/"))
				stmt.setString(arg++, path + "%");
			else
				stmt.setString(arg++, CMSObjectDao.escapeLike(path) + "/%");
			stmt.setString(arg++, path);
			ServerObjectId.setParameter(stmt, arg++, taxonomyId);
			rs = stmt.executeQuery();

			List result = new ArrayList();
			while (rs.next())
			{
				arg = 1;
				ObjectId id = ServerObjectId.fromResultSet(rs, arg++);
				String name = env.getDbms().getString(rs, arg++);
				String desc = env.getDbms().getString(rs, arg++);
				ObjectId parentId = ServerObjectId.fromResultSet(rs, arg++);
				ObjectId taxId = ServerObjectId.fromResultSet(rs, arg++);
				String catpath = env.getDbms().getString(rs, arg++);

				TaxonomyCategory category = new TaxonomyCategory(id,name,desc,parentId,catpath,taxId);
				result.add(category);
			}

		       TaxonomyCategory[] array = new TaxonomyCategory[result.size()];
			return ((TaxonomyCategory[]) result.toArray(array));
		}
		finally
		{
			// Close the result set in all cases, even if exceptions occurred.
			if (rs != null)
				try { rs.close(); } catch (SQLException ignore) { }
			// Close the statement in all cases, even if exceptions occurred.
			if (stmt != null)
				try { stmt.close(); } catch (SQLException ignore) { }
		}
	}

    /**
     * Find a category id from the category path and taxonomyid.  
     *
     * @param env   DBMS environment
     * @param path The path of the category id to find
     * @param taxonomyId The taxonomyId for the category to find
     *
     * @return ObjectId of the category
     * @throws SQLException 
     */ 
    public static ObjectId findIdByCategoryPath(EnvironBase env, String path, ObjectId taxonomyId) throws SQLException
    {
        // When no row matches, this returns a new ObjectId rather than null.
        ObjectId result = new ObjectId();
        Connection conn = env.getConnection();        
        PreparedStatement stmt = conn.prepareStatement(    
            "select id" +
            " from vgnTaxonomyCategory " +
            " where path = ?" +
            " and taxonomyId = ?");

        ResultSet rs = null;

        try
        {
            stmt.setString(1,path);
            ServerObjectId.setParameter(stmt, 2, taxonomyId);
            rs = stmt.executeQuery();                        
                        
            if (rs.next())
            {
                result = ServerObjectId.fromResultSet(rs,1);
            }
        }
        finally
        {
            // Close the result set in all cases, even if exceptions occurred.
            if (rs != null)
                try { rs.close(); } catch (SQLException ignore) { }
            // Close the statement in all cases, even if exceptions occurred.
            if (stmt != null)
                try { stmt.close(); } catch (SQLException ignore) { }
        }
        return result;
    }
    
	public static void removeSubtree(EnvironBase env, String path, ObjectId taxId)
		throws SQLException
	{
		Connection conn = env.getConnection();

		PreparedStatement stmt = null;

		stmt = conn.prepareStatement("delete from vgnTaxonomyCategory where (path LIKE ? ESCAPE '!' or path = ?) and taxonomyId = ?");

		try
		{
			int arg=1;
			// Deletes the node (path = ?) and every descendant (path + "/%") in one statement,
			// limited to the taxonomy.
			stmt.setString(arg++, CMSObjectDao.escapeLike(path) + "/%");
			stmt.setString(arg++, path);
			ServerObjectId.setParameter(stmt, arg++, taxId);

			stmt.executeUpdate();
		}
		finally
		{
			// Close the statement in all cases, even if exceptions occurred.
			if (stmt != null)
				try { stmt.close(); } catch (SQLException ignore) { }
		}
	}

	/**
	 * Removes all categories within the specified Taxonomy
	 */
	public static void removeByTaxonomy(EnvironBase env, ObjectId taxId)
		throws SQLException
	{
	    if(logger.isDebugEnabled())
	        logger.debug("removeByTaxonomy(taxId = "+taxId.toString()+")");
	    
		Connection conn = env.getConnection();
		PreparedStatement stmt = conn.prepareStatement("delete from vgnTaxonomyCategory where taxonomyId = ?");

		try
		{
			ServerObjectId.setParameter(stmt, 1, taxId);

			stmt.executeUpdate();
		}
		finally
		{
			// Close the statement in all cases, even if exceptions occurred.
			if (stmt != null)
				try { stmt.close(); } catch (SQLException ignore) { }
		}
	}


	/**
	 *	Reparent the category rooted at categoryId to parentId.
	 *	Also update the paths of all affected categories
	 *
	 *	@param	env			DBMS environment
	 *	@param	categoryId	Category id for the category being reparented
	 *	@param	parentId	New parent category id for the category being reparented
	 *	@param	taxonomyId	Taxonomy id for the taxonomy being modified
	 */
	public static void reparentSubtree(EnvironBase env,
				ObjectId categoryId,
				ObjectId parentId,
				ObjectId taxonomyId
	)
		throws SQLException, CMSException
	{
	    if(logger.isDebugEnabled())
	        logger.debug("reparentSubtree" +
	            "(categoryId="+categoryId+
	            ",parentId="+parentId+
	            ",taxonomyId="+taxonomyId);
	    
		TaxonomyCategoryRow row;
		row = new TaxonomyCategoryRow();
		if (!findByPrimaryKey(env, row, categoryId) )
		{
			MsgObject mo = SDaoMsg.getMsgObject("19", categoryId);
			throw (CMSException.getOne(CMSErrorCode.NOT_FOUND, categoryId, mo));
		}

		ObjectId oldParentId = row.getParentId();
		String nodeName = row.getName();
		String oldPath = row.getPath();

		String oldPathPref = "";
		// A stored parent id that no longer resolves is reported as INVALID_STATE. A missing new
		// parent below is reported as NOT_FOUND.
		if (oldParentId != null && !oldParentId.isNull() )
		{
			row = new TaxonomyCategoryRow();
			if (!findByPrimaryKey(env, row, oldParentId) )
			{
				MsgObject mo = SDaoMsg.getMsgObject("20", categoryId, oldParentId);
				throw (CMSException.getOne(CMSErrorCode.INVALID_STATE, categoryId, mo));
			}
			oldPathPref = row.getPath();
		}

		// Get the path of the new parent id
		String newPathPref="";
		if (parentId != null && !parentId.isNull())
		{
			row = new TaxonomyCategoryRow();
			if (!findByPrimaryKey(env, row, parentId) )
			{
				MsgObject mo = SDaoMsg.getMsgObject("21", categoryId, parentId);
				throw (CMSException.getOne(CMSErrorCode.NOT_FOUND, categoryId, mo));
			}
			newPathPref = row.getPath();
		}
		// Descendant paths are rewritten before this row, because only rows under oldPath + "/"
		// match. Example: oldPath "/a/b", oldPathPref "/a" (length 2), newPathPref "/x" turns
		// "/a/b/c" into "/x/b/c". From a root, oldPathPref is "" (length 0), so "/b/c" becomes
		// "/x/b/c".
		updatePathPrefix(env, oldPath, oldPathPref, newPathPref, taxonomyId);
		// Update new path
		row = new TaxonomyCategoryRow();
		row.setId(categoryId);
		row.setParentId(parentId);
		// Moving to no parent gives newPathPref "", so the node becomes "/" + nodeName.
		row.setPath(newPathPref+"/"+nodeName);
		updateByPrimaryKey(env, row);

	}

	/**
	 *	Update path prefixes for paths of subtree rooted at likePath.
	 *	Replace prefix subString of old path as specified by
	 *	newPathPref. Where path starts with oldPathPref.length()
	 */
	public static void updatePathPrefix(EnvironBase env,
				String likePath,
				String oldPathPref,
				String newPathPref,
				ObjectId taxonomyId)
		throws SQLException
	{
		Connection conn = env.getConnection();

		PreparedStatement stmt = conn.prepareStatement("update vgnTaxonomyCategory " +
				"set " + env.getDbms().replacePrefix("path") +
				"where path LIKE ? ESCAPE '!' and taxonomyId = ?");

		try
		{
			// These bindings fill the placeholders in the replacePrefix fragment, then the WHERE
			// clause, in that order. Any reordering must match that fragment.
			int arg=1;
			stmt.setString(arg++, newPathPref);
			stmt.setInt(arg++, oldPathPref.length());
			stmt.setInt(arg++, oldPathPref.length());
			// The trailing "/%" matches strict descendants only, so the node itself and a sibling
			// such as "/ab" next to "/a" are left alone.
			stmt.setString(arg++, CMSObjectDao.escapeLike(likePath)+"/%");
			ServerObjectId.setParameter(stmt, arg++, taxonomyId);

			stmt.executeUpdate();
		}
		finally
		{
			// Close the statement in all cases, even if exceptions occurred.
			if (stmt != null)
				try { stmt.close(); } catch (SQLException ignore) { }
		}
	}


	/**
	 *	Rename the category rooted at categoryId.
	 *	Also update the paths of all affected categories
	 *
	 *	@param	env			DBMS environment
	 *	@param	categoryId	Category id for the category being renamed
	 *	@param	name		New name for the category
	 *	@param	taxonomyId	Taxonomy id for the category being renamed
	 */
	public static void renameCategory(EnvironBase env,
				ObjectId categoryId,
				String name,
				ObjectId taxonomyId
	)
		throws SQLException, CMSException
	{
	    if(logger.isDebugEnabled())
	        logger.debug("renameCategory" +
	            "(categoryId="+categoryId+
	            ",name="+name+
	            ",taxonomyId="+taxonomyId);
	    
		TaxonomyCategoryRow row;
		row = new TaxonomyCategoryRow();
		if (!findByPrimaryKey(env, row, categoryId) )
		{
			MsgObject mo = SDaoMsg.getMsgObject("19", categoryId);
			throw (CMSException.getOne(CMSErrorCode.NOT_FOUND, categoryId, mo));
		}

		ObjectId parentId = row.getParentId();
		String oldPath = row.getPath();

		// Get the path of the parent id
		String newPathPref="";
		if (parentId != null && !parentId.isNull())
		{
			row = new TaxonomyCategoryRow();
			if (!findByPrimaryKey(env, row, parentId) )
			{
				MsgObject mo = SDaoMsg.getMsgObject("20", categoryId, parentId);
				throw (CMSException.getOne(CMSErrorCode.INVALID_STATE, categoryId, mo));
			}
			newPathPref = row.getPath();
		}
		// oldPath serves as both the match path and the old prefix, so only its own characters are
		// swapped. Example: renaming "/a/b" to "c" gives newPathPref "/a/c", and "/a/b/d" becomes
		// "/a/c/d".
		newPathPref = newPathPref+"/"+name;
		// Update paths to new name pieces
		updatePathPrefix(env, oldPath, oldPath, newPathPref, taxonomyId);
		// Update new name and path
		row = new TaxonomyCategoryRow();
		row.setId(categoryId);
		row.setName(name);
		row.setPath(newPathPref);
		updateByPrimaryKey(env, row);
	}

	public static TaxonomyCategory[] getTaxonomyCategories(EnvironBase env, ObjectId taxonomyId)
		throws SQLException
	{

		Connection conn = env.getConnection();

		PreparedStatement stmt = conn.prepareStatement("select id, name, description, parentId, path, taxonomyId " +
			"from vgnTaxonomyCategory " + 
			"where taxonomyId = ? " +
			"order by path");
		ResultSet rs=null;

		try
		{
			ServerObjectId.setParameter(stmt, 1, taxonomyId);
			rs = stmt.executeQuery();
			List result = new ArrayList();
			while (rs.next())
			{
				int arg = 1;
				ObjectId categoryId = ServerObjectId.fromResultSet(rs, arg++);
				String name = env.getDbms().getString(rs, arg++);
				String desc = env.getDbms().getString(rs, arg++);
				ObjectId parentId = ServerObjectId.fromResultSet(rs, arg++);
				String path = env.getDbms().getString(rs, arg++);

				TaxonomyCategory category = new TaxonomyCategory(categoryId,name,desc,parentId,path,taxonomyId);
				result.add(category);
			}

			TaxonomyCategory[] array = new TaxonomyCategory[result.size()];
			return ((TaxonomyCategory[]) result.toArray(array));
		}
		finally
		{
			// Close the result set in all cases, even if exceptions occurred.
			if (rs != null)
				try { rs.close(); } catch (SQLException ignore) { }
			// Close the statement in all cases, even if exceptions occurred.
			if (stmt != null)
				try { stmt.close(); } catch (SQLException ignore) { }
		}
	}

	/**
	 * Returns null when the category id matches no row or its parentId matches no category id, as
	 * with root rows.
	 */
	public static TaxonomyCategory getParent(EnvironBase env, ObjectId categoryId)
		throws SQLException
	{

		Connection conn = env.getConnection();

		PreparedStatement stmt = conn.prepareStatement("select id, name, description, parentId, path, taxonomyId " +
			"from vgnTaxonomyCategory " + 
			"where id = (select parentId from vgnTaxonomyCategory where id = ?)");
		ResultSet rs=null;

		try
		{
			ServerObjectId.setParameter(stmt, 1, categoryId);
			rs = stmt.executeQuery();
			// No parent row found
			if (!rs.next())
				return null;
			int arg = 1;
			ObjectId id = ServerObjectId.fromResultSet(rs, arg++);
			String name = env.getDbms().getString(rs, arg++);
			String desc = env.getDbms().getString(rs, arg++);
			ObjectId parentId = ServerObjectId.fromResultSet(rs, arg++);
			String path = env.getDbms().getString(rs, arg++);
			ObjectId taxonomyId = ServerObjectId.fromResultSet(rs, arg++);
			TaxonomyCategory result = new TaxonomyCategory(id,name,desc,parentId,path,taxonomyId);
			return result;
		}
		finally
		{
			// Close the result set in all cases, even if exceptions occurred.
			if (rs != null)
				try { rs.close(); } catch (SQLException ignore) { }
			// Close the statement in all cases, even if exceptions occurred.
			if (stmt != null)
				try { stmt.close(); } catch (SQLException ignore) { }
		}
	}

	private static PreparedStatement createQueryStatement(EnvironBase env,
				Connection conn,
				ObjectId taxId,
				ObjectId parentId,
				ObjectId assocObjId,
				String parentPath,
				boolean recursive,
				String[] orderCols,
				boolean[] orderAsc
	)
		throws SQLException
	{
	    if(logger.isDebugEnabled())
	        logger.debug("createQueryStatement" + 
	            "(conn=" +conn+
	            ",taxId=" +taxId+
	            ",parentId=" +parentId+
	            ",assocObjId=" +assocObjId+
	            ",parentPath=" +parentPath+
	            ",recursive=" +recursive+
	            ",orderCols=" +orderCols+
	            ",orderAsc=" +orderAsc+")");
			
		String select="select ";
		// A null orderCols makes this a count(*) query, which is the form getCount relies on. With
		// columns, the select list order is id, name, description, parentId, path, taxonomyId, and
		// then cmsObjectId when a valid assocObjId is given.
		if (orderCols == null)
			select += " count(*) ";
		else
		{
			select += " c.id, c.name, c.description, c.parentId, c.path, c.taxonomyId ";
			if (assocObjId != null && assocObjId.isValid())
				select += ", a.cmsObjectId ";
		}

		// Reformulate query if parentPath not specified
		// and recursive parent id specified
		if (recursive && parentPath==null && parentId !=null)
		{
			// Even when the parent is not found, parentId stays set, so the query filters on both
			// the id and the placeholder path.
			TaxonomyCategoryRow row = new TaxonomyCategoryRow();
			// A recursive query by parent id is turned into a path query on the parent's path and
			// taxonomy. This only happens when the parent exists and its taxonomy matches any
			// taxId given.
			if (findByPrimaryKey(env, row, parentId) &&
				(taxId==null || taxId.equals(row.getTaxonomyId())) &&
				(parentPath==null || parentPath.equals(row.getPath())) )
			{
				parentId = null;
				parentPath = row.getPath();
				taxId = row.getTaxonomyId();
			}
			else
			{
				// Since you know there are no matching rows,
				// set parentPath to anything non-null
				parentPath = " ";
			}
		}

		select += " from vgnTaxonomyCategory c ";
		if (assocObjId != null && assocObjId.isValid())
			select += ", vgnAssociation a ";
		String where=" where ";
		boolean bNeedsAnd = false;
		// A null or invalid id adds no filter. When no filter is added at all, the WHERE keyword
		// is dropped and every row is counted or listed.
		if (taxId != null && taxId.isValid())
		{
			where += " c.taxonomyId = ? ";
			bNeedsAnd = true;
		}
		if (parentId != null && parentId.isValid())
		{
			if (bNeedsAnd) where += " and ";
			where += " c.parentId = ? ";
			bNeedsAnd = true;
		}
		if (parentPath != null)
		{
			if (bNeedsAnd) where += " and ";
			bNeedsAnd = true;
			if (recursive)
				where += " c.path LIKE ? ESCAPE '!' and c.path <> ? ";
			else
			{
				if (parentPath.equals("/"))
					where += " c.parentId = '------------------------------------NULL' ";
				else
					where += " c.parentId in (select id from vgnTaxonomyCategory where path LIKE ? ESCAPE '!') ";
			}
		}
		if (assocObjId != null && assocObjId.isValid())
		{
			if (bNeedsAnd) where += " and ";
			where += " c.id = a.categoryId and a.cmsObjectId = ? ";
			bNeedsAnd = true;
		}
		String orderby="";
		// Each orderCols entry is appended after "c." as a column name. orderAsc must be at least
		// as long as orderCols.
		if (orderCols != null && orderAsc != null && orderCols.length>0)
		{
			int i=0;
			orderby += " order by c." + orderCols[i] + (orderAsc[i] ? " ASC" : " DESC");
			for (i=1; i<orderCols.length; i++)
				orderby += ", c." + orderCols[i] + (orderAsc[i] ? " ASC" : " DESC");
		}
		String strSql = select;
		if (!where.equals(" where "))
			strSql += where;
		strSql += orderby;
		if(logger.isDebugEnabled())
		    logger.debug("  Query = "+strSql);

		PreparedStatement stmt = conn.prepareStatement(strSql);
		// Parameters are bound in the same order the WHERE clauses were appended: taxonomy,
		// parent, path, association. Both blocks must change together.
		int arg=1;
		if (taxId != null && taxId.isValid()) ServerObjectId.setParameter(stmt, arg++, taxId);
		if (parentId != null && parentId.isValid()) ServerObjectId.setParameter(stmt, arg++, parentId);
		if (parentPath != null)
		{
			if (recursive)
			{
				stmt.setString(arg++, CMSObjectDao.escapeLike(parentPath)+"/%");
				stmt.setString(arg++, parentPath);
			}
			else
			{
				// The root case uses a literal parentId in the SQL and binds nothing. Any other
				// path is bound without a wildcard, so it selects the direct children of exactly
				// that path.
				if (!parentPath.equals("/"))
					stmt.setString(arg++, CMSObjectDao.escapeLike(parentPath));
			}
		}
		if (assocObjId != null && assocObjId.isValid()) ServerObjectId.setParameter(stmt, arg++, assocObjId);
		return stmt;
	}


	/**
	 * The statement is returned already executed. The caller reads its result through
	 * getResultSet() and must close it.
	 */
	public static Statement getResultSet(EnvironBase env,
				Connection conn,
				ObjectId taxId,
				ObjectId parentId,
				ObjectId assocObjId,
				String parentPath,
				boolean recursive,
				String[] orderCols,
				boolean[] orderAsc
	)
		throws SQLException
	{
	    if(logger.isDebugEnabled())
	        logger.debug("getResultSet");
		PreparedStatement stmt = createQueryStatement(env, conn,taxId,parentId,assocObjId,parentPath,recursive,orderCols,orderAsc);
		try
		{
			stmt.execute();
		}
		catch (SQLException ex)
		{
			try { stmt.close(); } catch (SQLException ignore) { }
			throw ex;
		}
		return stmt;
	}

	public static int getCount(EnvironBase env,
					ObjectId taxId,
					ObjectId parentId,
					ObjectId assocObjId,
					String parentPath,
					boolean recursive
	)
		throws SQLException
	{
	    if(logger.isDebugEnabled())
	        logger.debug("getCount");
		int result=0;
		PreparedStatement stmt=null;
		ResultSet rs=null;

		Connection conn = env.getConnection();
		try
		{
			stmt = createQueryStatement(env, conn,taxId,parentId,assocObjId,parentPath,recursive,null,null);
			rs = stmt.executeQuery();
			// Get Total Count from results
			if (rs.next())
				result = rs.getInt(1);
			return result;
		}
		finally  // Close the statement in all cases, even if exceptions occur
		{
			// Close the result set in all cases, even if exceptions occurred.
			if (rs != null)
				try { rs.close(); } catch (SQLException ignore) { }
			// Close the statement in all cases, even if exceptions occurred.
			if (stmt != null)
				try { stmt.close(); } catch (SQLException ignore) { }
		}
	}

	public static void writeCategory(EnvironBase env,
				TaxonomyCategory category,
				boolean bFailIfExists
	)
		throws SQLException
	{
	    if(logger.isDebugEnabled())
	        logger.debug("writeCategory");
		TaxonomyCategoryRow row = new TaxonomyCategoryRow();
		row.setId(category.getId());
		row.setTaxonomyId(category.getTaxonomyId());
		row.setParentId(category.getParentId());
		row.setName(category.getName());
		row.setDescription(category.getDescription());
		row.setPath(category.getPath());
		try
		{
			insert(env, row);
		}
		catch (SQLException ex)
		{
			// With bFailIfExists false, any SQLException from insert is swallowed, not just a
			// duplicate-key failure.
			if (bFailIfExists)
				throw ex;
		}
	}

}
