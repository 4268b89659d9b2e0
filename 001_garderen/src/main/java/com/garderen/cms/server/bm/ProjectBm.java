/*
 * Business methods for a single project, the container in the project tree. It builds on
 * ProjectItemBm, overriding creation, lookups, id access and snapshots so that each returned id is
 * re-wrapped through ProjectId.getOne. It also adds a capability check before creation and a
 * create notification after it. Queries about children, named contents and rootness delegate to
 * the ProjectData held in mData, and createProjectPath walks a path to create whatever projects
 * are missing.
 */
package com.garderen.cms.server.bm;

import com.garderen.authz.Capabilities;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.ProjectBundle;
import com.garderen.cms.client.common.ProjectId;
import com.garderen.cms.client.common.ProjectQuery;
import com.garderen.cms.client.common.SnapshotType;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.ProjectData;
import com.garderen.cms.server.objdata.ProjectDb;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.Path;

import java.sql.SQLException;

public class ProjectBm extends ProjectItemBm
{
    private static final ContextLogger logger = LoggingManager.getContextLogger(ProjectBm.class);

    public ProjectBm() { super(ProjectDb.newDataObject()); }


    public ObjectId create(Environ env, CMSObjectBundle bundleIn)
        throws CMSException
    {
        if (logger.isTraceEnabled()) logger.trace("create(bundle=" + bundleIn + ")");
        // The capability check runs before anything is written, so a caller without CREATE_PROJECT
        // gets an exception and no project.
        AuthUtil.checkCapability(this, env, Capabilities.CREATE_PROJECT);
        // Trace: super.create reaches ProjectItemBm.create(env, bundle), which calls create(env,
        // bundle, null) on this object and so lands in the three-argument override below; that
        // override wraps through ProjectId.getOne, and the id is wrapped again here.
        return ProjectId.getOne(super.create(env, bundleIn));
    }

    /**
     *   Create
     */
    public ObjectId create(Environ env, CMSObjectBundle bundle, boolean bSuppressWf)
        throws CMSException
    {
        // Creation goes through the two-argument create, so the capability check applies, and the
        // notification is sent only once that create returns, since any exception skips it.
        if (logger.isTraceEnabled()) logger.trace("create(bundle=" + bundle + ", suppressWf=" + bSuppressWf + ")");

        // Create the project
        ObjectId projId = create(env, bundle);

        // Send the create notification
        sendCreateNotification(env, bSuppressWf);

        return projId;
    }

    protected boolean existsInDb(Environ env, ObjectId pkId)
        throws SQLException
    {
        return ProjectDb.exists(env, pkId);
    }

    public ObjectId findIdByProjectPathInDb(Environ env, String absProjPath)
        throws SQLException, CMSException
    {   return ProjectId.getOne(ProjectDb.findIdByProjectPath(env, absProjPath));   }

    // See if a named object exists within this Project.
    public boolean hasNamedObject(Environ env, CMSObjectType type, String name)
        throws CMSException
    {
        if (logger.isTraceEnabled()) logger.trace("hasNamedObject(type=" + type + ", name=" + name + ")");

        try
        {
            // On failure the error carries message 77 and the project's id; rollback is not marked
            // here, unlike in isRoot.
            return ((ProjectData)mData).hasNamedObject(type, name);
        }
        catch (Exception ex)
        {
            MsgObject mo = SBmMsg.getMsgObject("77", mData.getId());
            throw CmsEx(mo, ex);
        }
    }

    // See if this Project is a root entry (has no parent project)
    public boolean isRoot(Environ env)
        throws CMSException
    {
        if (logger.isTraceEnabled()) logger.trace("isRoot() for id " + mData.getId());

        try
        {
            // A project is root exactly when its stored parent project id is the null id.
            return ((ProjectData)mData).getParentProjectId(env).isNull();
        }
        catch (Exception ex)
        {
            env.setRollbackOnly();
            MsgObject mo = SBmMsg.getMsgObject("78", mData.getId());
            throw CmsEx(mo, ex);
        }
    }

    // Get the number of direct children of this project
    public int getChildCount(Environ env, ProjectQuery query)
        throws CMSException
    {
        if (logger.isTraceEnabled()) logger.trace("getChildCount(query=" + query + ")");

        try
        {   return ((ProjectData)mData).getChildCount(query);   }
        catch (Exception ex)
        {
            MsgObject mo = SBmMsg.getMsgObject("79", mData.getId());
            throw CmsEx(mo, ex);
        }
    }

    /**
     *  Get a new instance of ProjectBm.
     */
    public static ProjectBm getInstance()
    {   return new ProjectBm();   }

    /**
     *  IDeployable implementation methods.
     */

    public IDeployable getIDeployable()
    {   return null;   }

    ///////////////////////////////////////////////////////////////////////////////
    //
    // Proprietary methods
    //
    ///////////////////////////////////////////////////////////////////////////////

    /**
     *  Create nested projects necessary to ensure that the supplied path exists.
     *  If a project in the path does not exist a new project is created.  No
     *  other type of item is evaluated or created.
     */
    public static void createProjectPath(Environ env, String path, boolean bSuppressWf)
        throws CMSException
    {
        // One bundle serves every missing level: its flags are cleared and its path replaced
        // before each create, so nothing set for an earlier level carries into the next.
        ProjectBundle bundle = new ProjectBundle();
        ObjectId projId;
        Path pathObj = new Path(path);
        // Visits element paths by index from 0 up to pathObj.length() - 1, creating a project only
        // where getIdFromProjectPath returns null, so levels already present are left untouched.
        for (int i=0; i<pathObj.length(); i++)
        {
            path = pathObj.getElementPath(i);

            if ((projId = ProjectDb.getIdFromProjectPath(env, path)) == null)
            {
                bundle.clearFlags();
                bundle.setProjectPath(path);

                // A fresh ProjectBm is used for each level, and its create performs that level's
                // capability check and notification.
                projId = ProjectBm.getInstance().create(env, bundle, bSuppressWf);
            }
        }
    }

    public ObjectId create(Environ env, CMSObjectBundle bundleIn, CMSObjectBundleFlags bfIn)
        throws CMSException
    {   return ProjectId.getOne(super.create(env, bundleIn, bfIn));   }

    public ObjectId findIdByProjectPath(Environ env, String itemPath)
        throws CMSException
    {   return ProjectId.getOne(super.findIdByProjectPath(env, itemPath));   }

    /**
     * Like the other overrides at the end, this returns the inherited value passed through
     * ProjectId.getOne.
     */
    public ObjectId getId(Environ env)
    {   return ProjectId.getOne(super.getId(env));   }

    public ObjectId createSnapshot(Environ env, SnapshotType type, String labelName, String comment)
        throws CMSException
    {   return ProjectId.getOne(super.createSnapshot(env, type, labelName, comment));   }
}
