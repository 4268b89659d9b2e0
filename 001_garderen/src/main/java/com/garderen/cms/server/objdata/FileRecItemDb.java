/*
 * Static lookups for file record items: existence checks by id or placement path through
 * FileRecItemDao, id lookups by project path through CMSObjectDao or by placement path, and
 * validation of a new placement path. Lookups that must succeed normalize the path with
 * Path.normalize first and turn a miss into a CMSException with NOT_FOUND. Validation instead
 * rejects a null or already used path with INVALID_PARAMETER.
 */
package com.garderen.cms.server.objdata;

import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.dao.CMSObjectDao;
import com.garderen.cms.server.dao.FileRecItemDao;
import com.garderen.cms.server.env.Environ;
import com.garderen.util.MsgObject;
import com.garderen.util.Path;

import java.sql.SQLException;

public class FileRecItemDb
{
	public static final String FIELD_PLACEMENT_PATH = "placementPath";
	public static final String FIELD_FS_NAME = "file-fsName";
	public static final String FIELD_CMSWRITE = "file-cmsWrite";
	public static final String FIELD_MOUNT_PATH = "file-mountPath";
	public static final String FIELD_FILE_MOD_TIME = "file-fileModTime";
	public static final String FIELD_FILE_SIZE = "file-fileSize";
	
	/**
	 * Passed as the error source in the NOT_FOUND exceptions below.
	 */
	protected static String CLASS_NAME = "FileRecItemDb";
	
	public static boolean exists( Environ env, ObjectId id )
		throws SQLException
	{
		return ( FileRecItemDao.existsByPrimaryKey( env, id ) );
	}
	
	public static boolean existsByPlacementPath( Environ env, String path )
		throws SQLException
	{
		ObjectId id = FileRecItemDao.findByPlacementPath( env, path );
		// The DAO signals a miss with a null id, so any non-null result counts as existing.
		return ( (id != null) );
	}

	public static ObjectId findIdByProjectPath( Environ env, String path, CMSObjectType type )
			throws CMSException, SQLException
	{
		ObjectId result = CMSObjectDao.findIdByProjectPath( env, type, Path.normalize( path ) );
		// A miss is detected with isNull() on the returned id, while the placement path lookups
		// test for a null reference.
		if( result.isNull() )
		{
		    MsgObject mo = SObjDMsg.getMsgObject( "168", path );
		    throw( CMSException.getOne( CMSErrorCode.NOT_FOUND,
		    							CLASS_NAME,
		    							mo ) );
		}
		return ( result );
	}
	
	public static ObjectId findIdByPlacementPath( Environ env, String path )
		throws CMSException, SQLException
	{
		ObjectId id = FileRecItemDao.findByPlacementPath( env, Path.normalize( path ) );
		if( id == null )
		{
		    MsgObject mo = SObjDMsg.getMsgObject( "169", path );
		    throw( CMSException.getOne( CMSErrorCode.NOT_FOUND,
		    							CLASS_NAME,
		    							mo ) );
		}
		return ( id );
	}

	public static String validateAndNormalizePath( Environ env, String path )
		throws CMSException, SQLException
	{
		if( path == null )
		{
			MsgObject mo = SObjDMsg.getMsgObject( "170" );
			throw( CMSException.getOne( CMSErrorCode.INVALID_PARAMETER,
										FileRecItemDb.class,
										mo ) );						
		}
		// The normalized form is both checked for duplicates and returned, so the caller stores
		// exactly the form that was checked.
		path = Path.normalize( path );
		if( FileRecItemDao.findByPlacementPath( env, path ) != null )
		{
			MsgObject mo = SObjDMsg.getMsgObject( "171", path );
			throw( CMSException.getOne( CMSErrorCode.INVALID_PARAMETER,
										FileRecItemDb.class,
										mo ) );						
		}
		return path;
	}
}
