/*
 * Finds CMS objects and project data by object id or project path, resolving the type-specific
 * handler through CMSObjectTypeMap on each call. The lookup methods return null rather than throw
 * when the id is null or null-valued, has no type, or has no registered type info, and also when a
 * CMSException with NOT_FOUND arises. Other failures are wrapped as CMSException. The
 * business-object helpers instead load a CMSObjectBm for a type and act on it, so they need a
 * non-null id and a registered type.
 */
package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.ProjectBundle;
import com.garderen.cms.client.common.ProjectBundleFlags;
import com.garderen.cms.server.common.ICMSObjectTypeInfo;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.CMSObjectDb;
import com.garderen.cms.server.objdata.CMSObjectTypeMap;
import com.garderen.cms.server.persist.ICMSObjectPersistor;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.Path;

import java.sql.SQLException;

public class BmUtil {
    private static final ContextLogger logger = LoggingManager.getContextLogger(BmUtil.class);

    /**
     * Find an object by its unique ID.
     */
    public static ICMSObjectPersistor findObjectById(Environ env, ObjectId id)
            throws CMSException {
        try {
            if (logger.isTraceEnabled()) {
                logger.trace("internalFindObjectById(id=" + id + ")");
            }
            // These checks run before any lookup, so a null or null-valued id, a type-less id or
            // an unregistered type each return null without touching storage.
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
            ICMSObjectPersistor persistor = info.findByPrimaryKey(env, id);
            if (logger.isTraceEnabled()) {
                logger.trace("   found " + persistor);
            }
            return persistor;
        } catch (CMSException e1) {
            // NOT_FOUND from the primary-key lookup becomes null, matching the unknown-id result.
            // Other CMSExceptions are rethrown unchanged, and any other exception is wrapped.
            if (e1.getErrorCode() == CMSErrorCode.NOT_FOUND) {
                return null;
            }
            throw (e1);
        } catch (Exception e2) {
            throw CMSException.getOne(BmUtil.class, e2);
        }
    }

    /**
     * Obtains a project bundle for an object id without the caller having
     * to create business objects. If lockRow is true, the data row is
     * locked when loaded.
     */
    public static ProjectBundle getProjectBundle(Environ env, ObjectId id,
            ProjectBundleFlags flags, boolean lockRow) throws CMSException {
        try {
            if (logger.isTraceEnabled()) {
                logger.trace("getProjectBundle(id=" + id + ",lockRow="
                            + lockRow + ")");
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
            // Only types whose info is a ProjectTypeInfo yield a bundle; ids of other types return
            // null rather than fail.
            if (!(info instanceof ProjectTypeInfo)) {
                return null;
            }
            ProjectBm pBM = new ProjectBm();
            // A fresh ProjectBm is built on each call. The lock flag is set on its data before
            // load so that the row is locked during that load.
            pBM.mData.setLockDataOnLoad(lockRow);
            pBM.load(env, id);
            return (ProjectBundle) pBM.getBundle(env, flags);
        } catch (CMSException e1) {
            if (e1.getErrorCode() == CMSErrorCode.NOT_FOUND) {
                return null;
            }
            throw (e1);
        } catch (Exception e2) {
            throw CMSException.getOne(BmUtil.class, e2);
        }
    }

    /**
     * Get the Business Object that handles <code>type</code>.
     */
    public static CMSObjectBm getBusinessObjectByType(Environ env,
            CMSObjectType type) throws CMSException {
        try {
            ICMSObjectTypeInfo info = CMSObjectTypeMap.getTypeInfo(env, type);
            // A type with no registered info raises a NullPointerException here, which is wrapped
            // as a CMSException.
            return info.getBusinessObject();
        } catch (Exception ex) {
            throw CMSException.getOne(BmUtil.class, ex);
        }
    }

    /**
     * Ensure that a given object is not locked by another user.
     */
    public static void ensureNotLockedByAnotherUser(Environ env, ObjectId id,
    		String currentUser)
            throws CMSException, SQLException {
        if (logger.isTraceEnabled()) {
            logger.trace("ensureNotLockedByAnotherUser(id=" + id + ")");
        }
        // There is no try here, so CMSException and SQLException pass through unchanged and a null
        // id fails on this line. The object is loaded before its business object is asked about
        // the lock.
        CMSObjectBm bm = getBusinessObjectByType(env, id.getObjectType());
        bm.load(env, id);
        bm.ensureNotLockedByAnotherUser(env, currentUser);
    }

    /**
     * Given a project path, find the ObjectId of the object that
     * uses the path.
     */
    public static ObjectId findObjectIdByProjectPath(Environ env, String path)
            throws CMSException {
        try {
            // The normalized path is used both for the lookup and in the failure message.
            path = Path.normalize(path);
            ObjectId id = CMSObjectDb.findObjectIdByProjectPath(env, path);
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
            // The id found by path is confirmed through the type's persistor; the persistor's own
            // id is returned, or null when there is none.
            ICMSObjectPersistor persistor = info.getPersistor(env, id);
            return (persistor != null) ? persistor.getId() : null;
        } catch (Exception ex) {
            // NOT_FOUND becomes null. Every other exception, including other CMSExceptions, is
            // wrapped with message "25" and the path.
            if (ex instanceof CMSException) {
                if (((CMSException) ex).getErrorCode() == CMSErrorCode.NOT_FOUND) {
                    return null;
                }
            }
            MsgObject mo = SBmMsg
                    .getMsgObject("25",
                            path);
            throw CMSException.getOne(BmUtil.class, mo, ex);
        }
    }

    /**
     * Given a project path, find the ObjectId of the object of the given
     * type that uses the path.
     */
    public static ObjectId findObjectIdByProjectPath(Environ env,
            CMSObjectType type, String path) throws CMSException {
        try {
            // The cast requires the type's info to be a ProjectItemTypeInfo. A mismatch or missing
            // info throws before normalization, so the error message then carries the raw path.
            ProjectItemTypeInfo info = (ProjectItemTypeInfo) CMSObjectTypeMap
                    .getTypeInfo(env, type);
            path = Path.normalize(path);
            ObjectId id = info.findIdByProjectPath(env, path);
            // A null-valued id is turned into null so callers need test only for null.
            if ((id != null) && id.isNull()) {
                id = null;
            }
            return id;
        } catch (Exception ex) {
            if (ex instanceof CMSException) {
                if (((CMSException) ex).getErrorCode() == CMSErrorCode.NOT_FOUND) {
                    return null;
                }
            }
            MsgObject mo = SBmMsg
                    .getMsgObject("25",
                            path);
            throw CMSException.getOne(BmUtil.class, mo, ex);
        }
    }
}
