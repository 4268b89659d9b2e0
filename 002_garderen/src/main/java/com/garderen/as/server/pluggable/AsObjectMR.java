/*
 * Abstract base for helpers that turn an application object into create, update or delete work on
 * a CMS object. getInstance picks a concrete subclass from the object's runtime type. The
 * constructor records the action and has the subclass supply a fresh bundle and its flags.
 * Subclasses then supply the id and the create, update, delete and commit steps. The static
 * helpers wrap CMS, configuration, remote, I/O and SQL failures in application exceptions, so
 * callers only see those exception types.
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

import java.io.IOException;
import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.StringTokenizer;

public abstract
class AsObjectMR {

    // --------------------------------------------------------------
    // Data Definitions
    // --------------------------------------------------------------

    protected static final int ACTION_UNKNOWN = -1;
    /**
     * The action codes are compared only by the isCreate, isUpdate and isDelete tests, so any
     * other value passed to the constructor makes all three tests false.
     */
    protected static final int ACTION_CREATE  = 0;
    protected static final int ACTION_UPDATE   = 1;
    protected static final int ACTION_DELETE   = 2;

    /**
     * Set once by the constructor and left at ACTION_UNKNOWN only if a subclass passes that value
     * in.
     */
    private int _action = ACTION_UNKNOWN;
    /**
     * Filled by the subclass when it is constructed; getUpdateBundle hands it out only after at
     * least one of its flags has been set.
     */
    protected CMSObjectBundle _bundle = null;
    protected CMSObjectBundleFlags _bundleFlags = null;
    /**
     * Holds the object loaded by findCMSObject; it stays null until that method succeeds.
     */
    protected CMSObject _cmsObject = null;

    // --------------------------------------------------------------
    // Action Methods
    // --------------------------------------------------------------

    protected static
    AsObjectMR getInstance(Object asObject, int action)
            throws ApplicationException
    {
        // ContentInstance
        if (asObject instanceof ContentInstance) {
            // The checks run in order and the first match wins, so an object that passes more than
            // one instanceof test is handled by the earlier branch.
            return new ContentInstanceMR((ContentInstance)asObject, action);
        }

        // StaticFile
        if (asObject instanceof StaticFile) {
            return new StaticFileMR((StaticFile)asObject, action);
        }

        // ContentType
        if (asObject instanceof ContentType) {
            return new ContentTypeMR((ContentType)asObject, action);
        }

        // ObjectType
        if (asObject instanceof ObjectType) {
            return new ObjectTypeMR((ObjectType)asObject, action);
        }

        // SiteContentType
        if (asObject instanceof SiteContentType) {
            return new SiteContentTypeMR((SiteContentType)asObject, action);
        }

        // ManagedObject
        if (asObject instanceof ManagedObject) {
            return new ManagedObjectMR((ManagedObject)asObject, action);
        }

        // Reached for null and for any unsupported type, because instanceof is false for null.
        MsgObject mo = ServerPluggableMsg.getMsgObject("71");
        throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER,
                                          AsObjectMR.class, mo);
    }

    // --------------------------------------------------------------
    // Protected Constructors
    // --------------------------------------------------------------

    protected
    AsObjectMR(int action) {
        _action = action;
        // getNewBundle and getNewBundleFlags are subclass overrides that run before the subclass's
        // field initializers and constructor body, so they must not rely on subclass state.
        _bundle = getNewBundle();
        _bundleFlags = getNewBundleFlags();
    }

    // --------------------------------------------------------------
    // Protected Methods
    // --------------------------------------------------------------

    protected
    boolean isCreate() {
        return (_action == ACTION_CREATE);
    }

    protected
    boolean isUpdate() {
        return (_action == ACTION_UPDATE);
    }

    protected
    boolean isDelete() {
        return (_action == ACTION_DELETE);
    }

    // --------------------------------------------------------------
    // Protected Abstract Methods
    // --------------------------------------------------------------

    protected abstract CMSObjectBundle getNewBundle();
    protected abstract CMSObjectBundleFlags getNewBundleFlags();
    protected abstract ObjectId getCMSObjectId();

    protected
    ObjectId findCMSObject()
            throws ApplicationException, AuthorizationException,
                   ValidationException
    {
        try {
            // On success the loaded object is cached in _cmsObject; on failure the throw helpers
            // always throw, so the return below is reached only after a successful lookup.
            _cmsObject = getCMS().findObjectById(getCMSObjectId());
        } catch (CMSException e) {
            throwCMSException(e, this);
        } catch (RemoteException e) {
            throwRemoteException(e, this);
        }
        // Returns the id again from getCMSObjectId rather than reading it from the loaded object.
        return getCMSObjectId();
    }

    protected
    ObjectId saveCMSObject()
            throws ApplicationException, AuthorizationException,
                   ValidationException
    {
        // Every action other than create, including delete and unknown, is sent to
        // updateCMSObject.
        if (isCreate()) {
            return createCMSObject();
        }
        return updateCMSObject();
    }

    protected abstract
    ObjectId createCMSObject()
            throws ApplicationException, AuthorizationException,
                   ValidationException;

    protected abstract
    ObjectId updateCMSObject()
            throws ApplicationException, AuthorizationException,
                   ValidationException;

    protected abstract
    void deleteCMSObject()
            throws ApplicationException, AuthorizationException,
                   ValidationException;

    protected abstract
    void commitCMSObject()
            throws ApplicationException, AuthorizationException,
                   ValidationException;

    // --------------------------------------------------------------
    // Static Low-Level Methods
    // --------------------------------------------------------------

    protected static
    CMS getCMS()
            throws ApplicationException
    {
        CMS cms = null;
        try {
            cms = ConfigUtil.getCMS();
        } catch (ConfigException e) {
            // throwConfigException always throws, so a null CMS is never returned from this
            // method.
            throwConfigException(e, AsObjectMR.class);
        }
        return cms;
    }

    // --------------------------------------------------------------
    // Static Data Lookup Methods
    // --------------------------------------------------------------

    // (Creates as-needed)
    protected static
    Project createProjectPath(String projectPath)
            throws ApplicationException, AuthorizationException,
                   ValidationException
    {
        // A full match on the path as given returns at once. Otherwise each prefix is checked and
        // the missing ones are created.
        Project project = Project.findProjectByPath(projectPath);
        if (project != null) {
            return project;
        }

        String parentPath = "";
        // StringTokenizer skips empty tokens, so "/a//b" and "a/b" both build "/a" and then
        // "/a/b", each prefixed with a slash.
        StringTokenizer tokenizer = new StringTokenizer(projectPath, "/");
        while(tokenizer.hasMoreTokens()) {
            String currentPathSegment = tokenizer.nextToken();
            String currentPath = parentPath + "/" + currentPathSegment;
            // Example: for "/a/b/c" where only "/a" exists, "/a/b" and then "/a/b/c" are created
            // and committed in that order, so each parent exists before its child.
            if (Project.findProjectByPath(currentPath) == null) {
                project = new Project();
                ProjectData pd = project.getProjectData();
                pd.setProjectPath(currentPath);
                project.commit();
            }
            parentPath = currentPath;
        }
        
        // Returns the last project created in the loop. If the loop creates none, for example when
        // every prefix already exists under the slash-prefixed form, null is returned.
        return project;
    }

    protected static
    ObjectId getProjectIdForPath(String path)
            throws ApplicationException, AuthorizationException,
                   ValidationException
    {
        ObjectId id = null;
        try {
            // A CMS lookup by project path. Unlike createProjectPath, it never creates anything.
            id = getCMS().findObjectIdByProjectPath(path);
        } catch (CMSException e) {
            throwCMSException(e, AsObjectMR.class);
        } catch (RemoteException e) {
            throwRemoteException(e, AsObjectMR.class);
        }
        return id;
    }

    // --------------------------------------------------------------
    // Static Exception Handler Methods
    // --------------------------------------------------------------

    protected static
    void throwConfigException(ConfigException e, Object src)
            throws ApplicationException
    {
        // Keeps the configuration message and the original exception as the cause under
        // CONFIG_ERROR.
        throw ApplicationException.getOne(
                                 ASErrorCode.CONFIG_ERROR, src,
                                 e.getMsgObject(), e
            );
    }

    protected static
    void throwCMSException(CMSException e, Object src)
            throws ApplicationException, AuthorizationException,
                   ValidationException
    {
        // Authorization Error (Shortcut)
        if (e.getErrorCode().equals(CMSErrorCode.AUTHZ_ERROR)) {
            // Authorization failures are surfaced as AuthorizationException so callers can tell
            // them apart from general CMS errors.
            throw new AuthorizationException(
                                 ASErrorCode.AUTHORIZATION_ERROR, src,
                                 e.getMsgObject(), e
                );
        }

        // Validation Errors (Shortcut)
        if (e.getErrorCode().equals(CMSErrorCode.INVALID_STATE) ||
            e.getErrorCode().equals(CMSErrorCode.IN_USE))
        {
            // INVALID_STATE and IN_USE both map to a ValidationException with INVALID_PARAMETER.
            // Any other CMS code falls through to a generic CMS_ERROR.
            throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER,
                                             src, e.getMsgObject(), e);
        }

        throw ApplicationException.getOne(
                                 ASErrorCode.CMS_ERROR, src,
                                 e.getMsgObject(), e
            );
    }

    protected static
    void throwRemoteException(RemoteException e, Object src)
            throws ApplicationException
    {
        // The remote, I/O and SQL helpers use a fixed local message instead of the cause's
        // message, but they still keep the cause.
        throw ApplicationException.getOne(
                                 ASErrorCode.REMOTE_ERROR, src,
                                 ServerPluggableMsg.getMsgObject("39"), e
            );
    }

    protected static
    void throwIOException(IOException e, Object src)
            throws ApplicationException
    {
        throw ApplicationException.getOne(
                                 ASErrorCode.IO_ERROR, src,
                                 ServerPluggableMsg.getMsgObject("70"), e
            );
    }

    protected static
    void throwSQLException(SQLException e, Object src)
            throws ApplicationException
    {
        throw ApplicationException.getOne(
                                 ASErrorCode.DB_ERROR, src,
                                 ServerPluggableMsg.getMsgObject("95"), e
            );
    }

    // --------------------------------------------------------------
    // Protected
    // --------------------------------------------------------------

    protected
    CMSObjectBundle getUpdateBundle() {
        // A bundle with no flags set counts as no change, so null tells the caller there is
        // nothing to update.
        if (_bundle != null &&
            _bundle.getFlags().getSetFlagCount() > 0)
        {
            return _bundle;
        }
        return null;
    }

    protected static
    String getBundleSettings(CMSObjectBundle bundle) {
        // Relies on the bundle's own toString to describe its settings.
        return bundle.toString();
    }

}
