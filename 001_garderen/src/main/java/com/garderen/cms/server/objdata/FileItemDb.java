package com.garderen.cms.server.objdata;

import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.dao.CMSObjectDao;
import com.garderen.cms.server.dao.FileItemDao;
import com.garderen.cms.server.env.Environ;
import com.garderen.util.MsgObject;
import com.garderen.util.Path;

import java.sql.SQLException;

/**
 * This Class contains the database methods for the CMSObject type FileItem.
 */

public class FileItemDb {

    /**
     * Predefined handle to the placementPath property.
     */
    public static final String FIELD_PLACEMENT_PATH = "placementPath";

    /**
     * Predefined handle to the fsName property.
     */
    public static final String FIELD_FS_NAME = "file-fsName";

    /**
     * Predefined handle to the cmswrite property.
     */
    public static final String FIELD_CMSWRITE = "file-cmsWrite";

    /**
     * Predefined handle to the mountPath property.
     */
    public static final String FIELD_MOUNT_PATH = "file-mountPath";

    /**
     * Predefined handle to the fileModTime property.
     */
    public static final String FIELD_FILE_MOD_TIME = "file-fileModTime";

    /**
     * Predefined handle to the fileSize property.
     */
    public static final String FIELD_FILE_SIZE = "file-fileSize";


    /**
     * Class name for messages.
     */
    protected static String CLASS_NAME = "FileItemDb";


    /**
     * Returns true if the FileItem exists, and false otherwise.
     *
     * @param  env      The Environment used to access the database.
     * @param  fileId   The objectId to match against.
     *
     * @return true if the FileItem exists, false otherwise.
     *
     * @throws SQLException
     */
    public static boolean exists(Environ env, ObjectId fileId) throws SQLException {
        return FileItemDao.existsByPrimaryKey(env, fileId);
    }


    /**
     * Returns whether a FileItem with the specified placement path exists.
     *
     * @param  env            The Environment used to access the database.
     * @param  placementPath  The FileItem path to look for.
     *
     * @return True if the placement path already exists.
     *
     * @throws SQLException
     */
    public static boolean existsByPlacementPath(Environ env, String placementPath)
        throws SQLException
    {
        ObjectId id = FileItemDao.findByPlacementPath(env, placementPath);
        // A null id means no match. The path is looked up exactly as given, so callers must
        // normalize it first, as validateAndNormalizePath does.
        return id != null;
    }


    /**
     * Finds the id of the object of the given type at the given (normalized) project path.
     * If no such object is found, a CMSException with an error code of NOT_FOUND is thrown.
     *
     * @param  env      The Environment used to access the database.
     * @param  path     The project path of the FileItem.
     * @param  project  The object type to look for.
     *
     * @return  ObjectId The id of the FileItem
     *
     * @throws SQLException
     * @throws CMSException
     */
    public static ObjectId findIdByProjectPath(Environ env,
                                               String path,
                                               CMSObjectType project)
        throws CMSException, SQLException 
    {
        // The path is normalized before the lookup, but the not-found message quotes the caller's
        // original spelling.
        ObjectId id = CMSObjectDao.findIdByProjectPath(env, project,
                                               Path.normalize(path));
        // Here a missing object comes back as an ObjectId whose isNull() is true, not as a Java
        // null as in the placement-path lookups.
        if (id.isNull()) {
            MsgObject mo = SObjDMsg.getMsgObject("168", path);
            throw CMSException.getOne(CMSErrorCode.NOT_FOUND, CLASS_NAME, mo);
        }
        return id;
    }


    /**
     * Finds the id in the SCMFileItem table corresponding to the placement path. If the path is
     * not found, a CMSException with an error code of NOT_FOUND is thrown.
     *
     * @param  env            The Environment used to access the database.
     * @param  placementPath  The FileItem path.
     *
     * @return  ObjectId The id of the FileItem
     *
     * @throws SQLException
     * @throws CMSException exception
     */
    public static ObjectId findIdByPlacementPath(Environ env, String placementPath)
        throws CMSException, SQLException
    {
        ObjectId id = FileItemDao.findByPlacementPath(env, Path.normalize(placementPath));
        if (id == null) {
            MsgObject mo = SObjDMsg.getMsgObject("169", placementPath);
            throw CMSException.getOne(CMSErrorCode.NOT_FOUND, CLASS_NAME, mo);
        }
        return id;
    }


    /**
     * Validates that the placement path is not null and is not a duplicate. Also normalizes the
     * value of the placement path submitted by the client. If no exceptions are thrown, it 
     * returns the normalized value of the placement path submitted by the client.
     *
     * @param  env              The Environment used to access the database.
     * @param  placementPath    The placement path submitted by the client.
     *
     * @return the normalized placement path
     *
     * @throws CMSException if the placement path is null or a duplicate
     * @throws SQLException
     */
    public static String validateAndNormalizePath(Environ env, String placementPath)
        throws CMSException, SQLException
    {
        // Null is rejected first because Path.normalize is given only non-null input. Null and
        // duplicate both fail with INVALID_PARAMETER.
        if (placementPath == null) {
            MsgObject mo = SObjDMsg.getMsgObject("170");
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, FileItemDb.class, mo);
        }

        // Normalize before the duplicate check so that different spellings of the same path
        // collide. The normalized form is returned so that the value stored is the one that was
        // checked.
        placementPath = Path.normalize(placementPath);
        if (FileItemDb.existsByPlacementPath(env, placementPath)){
            MsgObject mo = SObjDMsg.getMsgObject("171", placementPath);
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, FileItemDb.class, mo);
        }

        return placementPath;
    }
}
