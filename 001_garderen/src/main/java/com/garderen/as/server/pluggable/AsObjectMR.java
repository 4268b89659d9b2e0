/*
 * Defines the shared base for objects that carry a client-side object into the CMS for one action:
 * create, update or delete. getInstance picks a subclass by the object's runtime type. The
 * constructor records the action and asks the subclass for a fresh bundle and bundle flags, which
 * subclasses fill and apply through the abstract create, update, delete and commit methods. Static
 * helpers look up the CMS, project ids and project paths, and convert CMS, remote, I/O, SQL and
 * config failures into ApplicationException, AuthorizationException or ValidationException.
 */
package com.garderen.as.server.pluggable;

import com.garderen.as.client.common.ProjectData;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.Project;
import com.garderen.as.client.javabean.SiteContentType;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.config.ConfigUtil;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.javabean.CMS;
import com.garderen.cms.client.javabean.CMSObject;
import com.garderen.config.client.common.ConfigException;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;
import com.garderen.util.VgnRuntimeException;

import java.io.IOException;
import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.StringTokenizer;

/**
 * AsObject mapper and resolver.
 */
public abstract class AsObjectMR {

    // Action values
    protected static final int ACTION_UNKNOWN = -1;
    protected static final int ACTION_CREATE = 0;
    protected static final int ACTION_UPDATE = 1;
    protected static final int ACTION_DELETE = 2;

    // Action type values
    private int _action = ACTION_UNKNOWN;

    // CMS objects
    protected CMSObjectBundle _bundle = null;
    protected CMSObjectBundleFlags _bundleFlags = null;
    protected CMSObject _cmsObject = null;

    // Picks the mapper class for the given object
    protected static AsObjectMR getInstance(Object asObject, int action) throws ApplicationException {
        
        // Tests run in order and the first match wins, so an object that is an instance of several
        // listed types goes to the earliest branch; null matches none and gets the
        // INVALID_PARAMETER error.
        if (asObject instanceof ContentInstance) {
            return new ContentInstanceMR((ContentInstance)asObject, action);
        }
        else if (asObject instanceof StaticFile) {
            return new StaticFileMR((StaticFile)asObject, action);
        }
        else if (asObject instanceof ContentType) {
            return new ContentTypeMR((ContentType)asObject, action);
        }
        else if (asObject instanceof ObjectType) {
            return new ObjectTypeMR((ObjectType)asObject, action);
        }
        else if (asObject instanceof SiteContentType) {
            return new SiteContentTypeMR((SiteContentType)asObject, action);
        }
        else if (asObject instanceof ManagedObject) {
            return new ManagedObjectMR((ManagedObject)asObject, action);
        }
        else {
            MsgObject mo = ServerPluggableMsg.getMsgObject("71");
            throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, AsObjectMR.class, mo);
        }
    }

    protected AsObjectMR(int action)
    {
        _action = action;
        
        // Set bundle and bundle flags
        _bundle = getNewBundle();
        _bundleFlags = getNewBundleFlags();
    }

    /**
     * With ACTION_UNKNOWN none of these three checks is true.
     */
    protected boolean isCreate() {
        return (_action == ACTION_CREATE);
    }
    protected boolean isUpdate() {
        return (_action == ACTION_UPDATE);
    }
    protected boolean isDelete() {
        return (_action == ACTION_DELETE);
    }

    protected abstract CMSObjectBundle getNewBundle();

    protected abstract CMSObjectBundleFlags getNewBundleFlags();

    // find CMS object

    protected abstract ObjectId getCMSObjectId();

    protected ObjectId findCMSObject()
        throws ApplicationException, AuthorizationException, ValidationException
    {
        try {
            // Stores the found object for subclasses; the throw helpers always throw, so the
            // return below runs only after a successful lookup, and it calls getCMSObjectId again
            // rather than reading the found object.
            _cmsObject = getCMS().findObjectById(getCMSObjectId());
        } catch (CMSException e) {
            throwCMSException(e, this);
        } catch (RemoteException e) {
            throwRemoteException(e, this);
        }

        return getCMSObjectId();
    }

    // Save CMS Object

    protected ObjectId saveCMSObject()
        throws ApplicationException, AuthorizationException, ValidationException
    {
        ObjectId cmsObjectId = null;

        try {
            // Any action other than create, including delete and unknown, goes to updateCMSObject.
            if (this.isCreate()) {
                cmsObjectId = createCMSObject();
            } else {
                cmsObjectId = updateCMSObject();
            }
        } finally {
            // cleanup runs whether saving succeeded or threw; an exception from cleanup replaces
            // the one from the save.
            cleanup();
        }
        return cmsObjectId;
    }

    /**
     * Empty hook for subclasses to release per-save state.
     */
    protected void cleanup()
        throws ApplicationException, AuthorizationException, ValidationException
    {

    }

    protected abstract ObjectId createCMSObject()
        throws ApplicationException, AuthorizationException, ValidationException;

    protected abstract ObjectId updateCMSObject()
        throws ApplicationException, AuthorizationException, ValidationException;

    protected abstract void deleteCMSObject()
        throws ApplicationException, AuthorizationException, ValidationException;

    protected abstract void commitCMSObject()
        throws ApplicationException, AuthorizationException, ValidationException;

    // Helper functions

    protected static CMS getCMS() throws ApplicationException {
        // The null start satisfies definite assignment, since the compiler cannot see that
        // throwConfigException always throws; null is never returned through the catch.
        CMS cms = null;
        
        try {
            cms = ConfigUtil.getCMS();
        } catch (ConfigException e) {
            throwConfigException(e, AsObjectMR.class);
        }
        
        return cms;
    }

    protected static Project createProjectPath(String projectPath)
    throws ApplicationException, AuthorizationException, ValidationException {
        // A path that already exists is returned without creating anything.
        Project project = Project.findProjectByPath(projectPath);
        if (project != null) {
            return project;
        }

        String parentPath = "";
        // StringTokenizer skips empty segments, so "a/b", "/a/b" and "/a//b/" all walk "/a" then
        // "/a/b", creating and committing each missing project before its child.
        StringTokenizer tokenizer = new StringTokenizer(projectPath, "/");
        while (tokenizer.hasMoreTokens()) {
            String currentPathSegment = tokenizer.nextToken();
            String currentPath = parentPath + "/" + currentPathSegment;
            if (Project.findProjectByPath(currentPath) == null) {
                project = new Project();
                ProjectData pd = project.getProjectData();
                pd.setProjectPath(currentPath);
                project.commit();
            }
            parentPath = currentPath;
        }

        // Returns the last project created in the loop; a path with no segments, such as "/",
        // skips the loop and returns null.
        return project;
    }

    protected static ObjectId getProjectIdForPath(String path)
       throws ApplicationException, AuthorizationException, ValidationException
    {
        ObjectId id = null;
        
        // Find Project
        try {
            // Returns the id the CMS gives for the path; failures are converted by the throw
            // helpers.
            id = getCMS().findObjectIdByProjectPath(path);
        } catch (CMSException e) {
            throwCMSException(e, AsObjectMR.class);
        } catch (RemoteException e) {
            throwRemoteException(e, AsObjectMR.class);
        }

        return id;
    }

    // Throw exceptions

    protected static void throwConfigException(ConfigException e, Object src) throws ApplicationException {
        throw ApplicationException.getOne(ASErrorCode.CONFIG_ERROR, src,
                                          e.getMsgObject(), e);
    }

    protected static void throwCMSException(CMSException e, Object src)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        // AUTHZ_ERROR becomes AuthorizationException, INVALID_STATE or IN_USE a
        // ValidationException with INVALID_PARAMETER, and any other code an ApplicationException
        // with CMS_ERROR; every path throws, so this method never returns normally.
        if (e.getErrorCode().equals(CMSErrorCode.AUTHZ_ERROR)) {
            throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR,
                                             src, e.getMsgObject(), e);
        }
        if (e.getErrorCode().equals(CMSErrorCode.INVALID_STATE) ||
            e.getErrorCode().equals(CMSErrorCode.IN_USE))
        {
            throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER,
                                             src, e.getMsgObject(), e);
        }
        throw ApplicationException.getOne(ASErrorCode.CMS_ERROR, src,
                                          e.getMsgObject(), e);
    }

    /**
     * Remote, I/O and SQL failures each get a fixed error code and message object, with the
     * original exception kept as cause.
     */
    protected static void throwRemoteException(RemoteException e, Object src)
        throws ApplicationException
    {
        throw ApplicationException.getOne(ASErrorCode.REMOTE_ERROR, src,
                                          ServerPluggableMsg.getMsgObject("39"), e);
    }

    protected static void throwIOException(IOException e, Object src)
        throws ApplicationException
    {
        throw ApplicationException.getOne(ASErrorCode.IO_ERROR, src,
                                          ServerPluggableMsg.getMsgObject("70"), e);
    }

    protected static void throwSQLException(SQLException e, Object src)
        throws ApplicationException
    {
        throw ApplicationException.getOne(ASErrorCode.DB_ERROR, src,
                                          ServerPluggableMsg.getMsgObject("95"), e);
    }

    protected static ApplicationException exception(Exception e, Object src)
        throws ApplicationException
    {
        // Always throws despite its return type; the casts select the getOne overload for
        // VgnException or VgnRuntimeException, and any other exception goes through the generic
        // overload.
        if (e instanceof VgnException) {
            throw ApplicationException.getOne(src, (VgnException)e);
        } else if (e instanceof VgnRuntimeException) {
            throw ApplicationException.getOne(src, (VgnRuntimeException)e);
        } else {
            throw ApplicationException.getOne(src, e);
        }
    }

    protected CMSObjectBundle getUpdateBundle() {
        // Checks the flags held by the bundle itself, not _bundleFlags; null tells callers there
        // is nothing to update, and a null _bundle also gives null.
        if (_bundle != null && _bundle.getFlags().getSetFlagCount() > 0) {
            return _bundle; // Only return bundle if it contains updateable settings.
        }
        else {
            return null;
        }
    }

    // Extremely brute-force way to find the attributes that have been set on a bundle
    protected static String getBundleSettings(CMSObjectBundle bundle) {
        // Relies on the bundle's toString to list its settings; a null bundle raises
        // NullPointerException.
        return bundle.toString();
    }

}
