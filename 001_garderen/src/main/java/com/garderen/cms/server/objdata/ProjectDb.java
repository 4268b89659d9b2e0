package com.garderen.cms.server.objdata;

import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.dao.ProjectDao;
import com.garderen.cms.server.env.Environ;
import com.garderen.util.MsgObject;
import com.garderen.util.Path;

import java.sql.SQLException;

/**
 * ProjectDb
 *
 * @see ProjectData
 * @see ProjectBundle
 */
public class ProjectDb
{
	private static String CLASS_NAME = "ProjectDb";

	public ProjectDb()
	{
	}
	
	/**
	 * @see ProjectData
	 */
	public static ProjectData newDataObject()
	{
		return new ProjectData();
	}

	/**
	 * @see com.garderen.cms.server.dao.ProjectDao#existsByPrimaryKey
	 */
	public static boolean exists( Environ env, ObjectId id )
		throws SQLException
	{
		return ProjectDao.existsByPrimaryKey( env, id );
	}
	
	/**
	 * Returns all ROOT projects.
	 * @return array of <code>ObjectId</code>s, one per <code>Root</code> in the system.
	 * @see com.garderen.cms.client.common.ProjectQuery
	 * @see com.garderen.cms.server.dao.ProjectDao
	 */
	public static ObjectId[] getRootProjectIds( Environ env )
		throws SQLException
	{
		return ProjectDao.findRootProjects( env );
	}
	
	/**
	 * Returns a project.
	 * @param id of the object.
	 * @return <code>ProjectData</code> object of this id.
	 * @see ProjectData#load
	 */
	public static ProjectData findById( Environ env, ObjectId id )
		throws CMSException, SQLException
	{
		// The object is loaded fresh on each call; load failures propagate to the caller.
		ProjectData result = newDataObject();
		result.load( env, id );
		return result;
	}
		
	/**
	 * Finds the ID of a project by its path.
	 * @param path the path string of the project to be searched.
	 * @return the project ID if found; otherwise a NOT_FOUND CMSException is thrown.
	 * @see ObjectId
	 */
	public static ObjectId findIdByProjectPath( Environ env, String path )
		throws CMSException, SQLException
	{
		// The path is normalized before lookup. A null ObjectId, not a null reference, signals a
		// missing project and becomes NOT_FOUND.
		ObjectId result = ProjectDao.findIdByProjectPath( env, Path.normalize( path ) );
		if (result.isNull())
		{
			MsgObject mo = SObjDMsg.getMsgObject( "37", path );
			throw CMSException.getOne( CMSErrorCode.NOT_FOUND, CLASS_NAME, mo );
		}
		return result;
	}

	/**
	 * gets the id from the path.
	 * @return null (not an exception) if not found.
	 */
	public static ObjectId getIdFromProjectPath( Environ env, String path )
	{
		// Unlike findIdByProjectPath, this method never throws. Any exception, like a missing
		// path, results in null.
		ObjectId result = null;
		try 
		{
			result = ProjectDao.findIdByProjectPath( env, Path.normalize( path ) );
			if (result.isNull()) result = null;
		}
		catch (Exception ex) {}
		return result;
	}
	
}
