/*
 * Business object for a single project. It creates projects after a CREATE_PROJECT capability
 * check and answers questions about a project's named contents, root status and child count by
 * delegating to the ProjectData held in mData. A static helper creates each missing element of a
 * project path, using a fresh instance for each one. Failures are wrapped into a CMSException
 * built from a numbered SBmMsg message and the project id.
 */
package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSCapabilities;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.ProjectBundle;
import com.garderen.cms.client.common.ProjectQuery;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.ProjectData;
import com.garderen.cms.server.objdata.ProjectDb;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.Path;

import java.sql.SQLException;

public class ProjectBm extends ProjectItemBm {

    private static final ContextLogger logger = LoggingManager.getContextLogger(
        ProjectBm.class);

    public static ProjectBm getInstance() {
        return new ProjectBm();
    }

    /**
    * Create a new Project object
     **/
    public ProjectBm() {
        // Each instance starts with a new, unsaved data object from ProjectDb, so every
        // getInstance call yields an independent project.
        super(ProjectDb.newDataObject());
    }

    @Override
    public ObjectId create(Environ env, CMSObjectBundle b) throws CMSException {

        if (logger.isDebugEnabled())  logger.debug("create(bundle=" + b + ")");

        // The check runs before super.create, which in ProjectItemBm persists the bundle and
        // inherits taxonomy associations.
        AuthUtil.checkCapability(this, env, CMSCapabilities.CREATE_PROJECT);

        return super.create(env, b);
    }

    /**
     * Persists the new bundle to the database, then sends the
     * workflow create notification.
     **/
    public ObjectId create(Environ env, CMSObjectBundle b, 
                            boolean suppressWfFlag) throws CMSException {

        if (logger.isDebugEnabled())  
            logger.debug("create(bundle=" + b + ", suppressWf=" + 
                          suppressWfFlag +")");

        // This calls the two-argument create of this class, so the capability check applies here
        // as well. The workflow notification is sent only after create has returned an id.
        ObjectId id = create(env, b);
        sendCreateNotification(env, suppressWfFlag); 

        return id;
    }

    /**
    * Returns true if this object exists in the database
    **/
    @Override
    protected boolean existsInDb(Environ env, ObjectId id) 
        throws SQLException {
        
        return ProjectDb.exists(env, id);
    }
    
    /**
    * Returns the object id for the specified project path.
    **/
    @Override
    public ObjectId findIdByProjectPathInDb(Environ env, String projectPath) 
        throws SQLException, CMSException {
        
        return ProjectDb.findIdByProjectPath(env, projectPath);
    }
    
    /**
    * See if this project contains an object of the given type with the given name.
    **/
    public boolean hasNamedObject(Environ env, CMSObjectType type, String name) 
        throws CMSException {

        if (logger.isDebugEnabled())  logger.debug("hasNamedObject(type=" + type + ", name=" + name + ")");
        try {
            // Any exception, including a failed cast of mData, becomes message "77" with the
            // project id. Unlike isRoot, this path leaves the transaction's rollback state
            // untouched.
            return ((ProjectData)mData).hasNamedObject(type, name);
        } catch (Exception e) {
            MsgObject msgobj = SBmMsg.getMsgObject("77", mData.getId());
            throw CmsEx(msgobj, e);
        }
    }

    public boolean isRoot(Environ env) throws CMSException {

        if (logger.isDebugEnabled())  logger.debug("isRoot() for id " +
                                                     mData.getId());
        try {
            // A root project is one whose parent id is a null ObjectId (isNull), not a Java null
            // reference.
            return ((ProjectData)mData).getParentProjectId(env).isNull();
        } catch (Exception e) {
            env.setRollbackOnly();
            MsgObject msgobj = SBmMsg.getMsgObject("78", mData.getId());
            throw CmsEx(msgobj, e);
        }
    }

    public int getChildCount(Environ env, ProjectQuery filter) throws CMSException {

        if (logger.isDebugEnabled())  logger.debug("getChildCount(query=" + filter + ")");

        try {
            return ((ProjectData)mData).getChildCount(filter);
        } catch (Exception e) {
            MsgObject msgobj = SBmMsg.getMsgObject("79", mData.getId());
            throw CmsEx(msgobj, e);
        }
    }
    
    // Project is not deployable.
    @Override
    public IDeployable getIDeployable() {
        return null;
    }
    
    // Creates every missing element of the given project path.
    public static void createProjectPath(Environ env, String projectPath, boolean suppressWfFlag)
        throws CMSException {

        // A single bundle is reused for every missing element, so clearFlags runs before each
        // reuse to drop state from the previous iteration.
        ProjectBundle bundle = new ProjectBundle();
        Path path = new Path(projectPath);

        // For each index from 0 to path.length() - 1, the path that Path returns for that index is
        // looked up. A project is created only when ProjectDb returns null, so elements that
        // already exist are left unchanged.
        for(int counter = 0; counter < path.length(); counter++) {
            projectPath = path.getElementPath(counter);
            ObjectId id = ProjectDb.getIdFromProjectPath(env, projectPath);

            if (id == null) {
                bundle.clearFlags();
                bundle.setProjectPath(projectPath);
                // A fresh ProjectBm is needed for each element because one instance's mData
                // describes exactly one project.
                id = getInstance().create(env, bundle, suppressWfFlag);
            }
        }
    }
}
