package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.ProjectBundle;
import com.garderen.cms.client.common.ProjectBundleFlags;
import com.garderen.cms.client.ejb.CMSObject;
import com.garderen.cms.server.common.ICMSObjectTypeInfo;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.CMSObjectDb;
import com.garderen.cms.server.objdata.CMSObjectTypeMap;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.Path;

import java.sql.SQLException;

/**
 * Utilities for business objects.
 */
public class BmUtil {
    private static final ContextLogger logger = LoggingManager.getContextLogger(BmUtil.class);

    /**
     * Find an object by its id. If object is not found this method returns null.
     * @param env Contains the transaction, etc.
     * @param id The id to search for.
     * @return The desired object, or null if not found.
     * @exception CMSException
     */
    public static CMSObject findObjectById(Environ env, ObjectId id)
            throws CMSException
    {
        // Returns null for a null or nil id, a missing type, a type with no type info, or a
        // NOT_FOUND error. Other CMSExceptions are rethrown unchanged, and anything else is
        // wrapped.
        try {
            if (logger.isDebugEnabled()) {
                logger.debug("internalFindObjectById(id=" + id + ")");
            }

            if ((id == null) || id.isNull()) {
                return null;
            }

            CMSObjectType type = id.getObjectType();
            if (type == null) {
                return null;
            }

            ICMSObjectTypeInfo info = CMSObjectTypeMap.getTypeInfo(env, type);
            if (info == null) {
                return null;
            }

            CMSObject obj = info.findByPrimaryKey(id);

            if (logger.isDebugEnabled()) {
                logger.debug("   found " + obj);
            }

            return obj;
        }
        catch (CMSException e1) {
            if (e1.getErrorCode() == CMSErrorCode.NOT_FOUND) {
                return null;
            }
            throw e1;
        }
        catch (Exception e2) {
            throw CMSException.getOne(BmUtil.class, e2);
        }
    }

    /**
     * Return the ProjectBundle for a project or null if the object is not a project
     * @param env Contains the transaction, etc.
     * @param id The id to search for.
     * @param flags ProjectBundle flags
     * @param lockRow Used to get an X lock from the database while loading the bundle.
     * @return ProjectBundle or null if objects is not a project
     * @exception CMSException
     */
    public static ProjectBundle getProjectBundle(Environ env,
                                                 ObjectId id,
                                                 ProjectBundleFlags flags,
                                                 boolean lockRow)
            throws CMSException
    {
        try {
            if (logger.isDebugEnabled()) {
                logger.debug("getProjectBundle(id=" + id + ",lockRow=" + lockRow + ")");
            }

            if ((id == null) || id.isNull()) {
                return null;
            }

            CMSObjectType type = id.getObjectType();
            if (type == null) {
                return null;
            }

            ICMSObjectTypeInfo info = CMSObjectTypeMap.getTypeInfo(env, type);
            if (info == null) {
                return null;
            }

            // Any non-project type yields null rather than an error.
            if (!(info instanceof ProjectTypeInfo)) {
                return null;
            }

            ProjectBm pBM = new ProjectBm();
            // Must be set before load, because the lock is taken while the row is loaded.
            pBM.mData.setLockDataOnLoad(lockRow);
            pBM.load(env, id);
            return (ProjectBundle) pBM.getBundle(env, flags);

        }
        catch (CMSException e1) {
            if (e1.getErrorCode() == CMSErrorCode.NOT_FOUND) {
                return null;
            }
            throw e1;
        }
        catch (Exception e2) {
            throw CMSException.getOne(BmUtil.class, e2);
        }
    }

    /**
     * Return the bm class corresponding to the CMSObjectType
     * @param env Contains the transaction, etc.
     * @param type CMSObjectType
     * @return CMSObjectBm ICMSObjectBm
     * @exception CMSException
     */
    public static CMSObjectBm getBusinessObjectByType(Environ env, CMSObjectType type)
            throws CMSException
    {
        try {
            // An unknown type gives null info, and the resulting NullPointerException is wrapped
            // into a CMSException. This differs from findObjectById, which returns null for an
            // unknown type. A business object that is not a CMSObjectBm is wrapped the same way.
            ICMSObjectTypeInfo info = CMSObjectTypeMap.getTypeInfo(env, type);
            return (CMSObjectBm) info.getBusinessObject();
        }
        catch (Exception ex) {
            throw CMSException.getOne(BmUtil.class, ex);
        }
    }

    /**
     * Ensure an object is not locked by another user.
     * Throws an exception if the lock exists and is locked
     * by another user.
     * @param env Contains the transaction, etc.
     * @param id Id of object
     * @param currentUser The current user's identity.
     * @exception CMSException
     */
    public static void ensureNotLockedByAnotherUser(Environ env, ObjectId id, String currentUser)
            throws CMSException, SQLException
    {
        if (logger.isDebugEnabled()) {
            logger.debug("ensureNotLockedByAnotherUser(id=" + id + ")");
        }

        // A null id throws NullPointerException here, uncaught. The object is loaded first so that
        // the lock check sees its stored lock state.
        CMSObjectBm bm = getBusinessObjectByType(env, id.getObjectType());
        bm.load(env, id);
        bm.ensureNotLockedByAnotherUser(env, currentUser);
    }

    /**
     * Find an item by its project path. If item is not found this method returns null.
     * @param env Contains the transaction, etc.
     * @param path The path to search for.
     * @return ObjectId Id of the item
     * @exception CMSException
     */
    public static ObjectId findObjectIdByProjectPath(Environ env, String path) throws CMSException {
        try {
            // Path is reassigned, so message 25 reports the normalized path unless normalize
            // itself failed.
            path = Path.normalize(path);
            ObjectId id = CMSObjectDb.findObjectIdByProjectPath(env, path);

            // A nil id is reported as null, the same as not found.
            if ((id == null) || id.isNull()) {
                id = null;
            }

            return id;
        } catch (Exception ex) {
            if ((ex instanceof CMSException)
                    && (((CMSException) ex).getErrorCode() == CMSErrorCode.NOT_FOUND)) {
                return null;
            }

            final MsgObject mo = SBmMsg.getMsgObject("25", path);
            throw CMSException.getOne(BmUtil.class, mo, ex);
        }
    }

    /**
     * Find an item by its project by type and path. If item is not found this method returns null.
     * @param env Contains the transaction, etc.
     * @param type Object type
     * @param path The path to search for.
     * @return ObjectId Id of the item
     * @exception CMSException
     */
    public static ObjectId findObjectIdByProjectPath(Environ env, CMSObjectType type, String path) throws CMSException {
        try {
            // A type whose info is not a ProjectItemTypeInfo fails the cast, and that failure is
            // wrapped with message 25 rather than returning null.
            ProjectItemTypeInfo info = (ProjectItemTypeInfo) CMSObjectTypeMap.getTypeInfo(env, type);

            path = Path.normalize(path);
            ObjectId id = info.findIdByProjectPath(env, path);

            // A null id is returned as is, and a nil id is mapped to null.
            if ((id != null) && id.isNull()) {
                id = null;
            }

            return id;
        } catch (Exception ex) {
            if ((ex instanceof CMSException)
                    && (((CMSException) ex).getErrorCode() == CMSErrorCode.NOT_FOUND)) {
                return null;
            }

            final MsgObject mo = SBmMsg.getMsgObject("25", path);
            throw CMSException.getOne(BmUtil.class, mo, ex);
        }
    }
}
