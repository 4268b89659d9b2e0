package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.CMSObjectData;
import com.garderen.cms.server.objdata.ProjectItemData;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.sql.SQLException;

/**
 * Base for objects that live in a project. Creation also inherits taxonomy associations from the
 * parent, and the parent project serves as the containing object.
 */
public abstract class ProjectItemBm extends CMSObjectBm {

    private static final ContextLogger logger = LoggingManager.getContextLogger(
        ProjectItemBm.class);

    protected ProjectItemBm(CMSObjectData data) {
        super(data);
    }

    /**
     * Creates the object without flags. Taxonomy associations are
     * inherited from the parent before returning.
     */
    @Override
    public ObjectId create(Environ env, CMSObjectBundle b) throws CMSException {
        
        // Null flags are passed, so subclasses only need to extend the three-argument create to
        // cover both paths.
        return create(env, b, null);
    }

    @Override
    public ObjectId create(Environ env, CMSObjectBundle bundle,
            CMSObjectBundleFlags flags) throws CMSException {

        if (logger.isDebugEnabled()) logger.debug("create(bundle=" + bundle + ")");

        // The base create must run first so that mData refers to the new object before taxonomy is
        // inherited and its id is returned.
        super.create(env, bundle, flags);

        try {
            ((ProjectItemData) mData).inheritTaxonomyAssociations(env);
            return mData.getId();
        } catch (Exception e) {
            // The base create has already run, so rolling back keeps an object from committing
            // without its inherited associations.
            env.setRollbackOnly();
            MsgObject msgobj = SBmMsg.getMsgObject("262");
            throw CmsEx(msgobj, e);
        }
    }

    /**
    * Returns the object id for the specified project path.
     **/
    public ObjectId findIdByProjectPath(Environ env, String projectPath) throws CMSException {

        if (logger.isDebugEnabled())  logger.debug("findIdByProjectPath(path=" + projectPath + ")");

        try {
            return findIdByProjectPathInDb(env, projectPath);
        } catch (CMSException e) {
            // A CMSException passes through unchanged. Only SQL or other failures are wrapped with
            // message 25 and the path.
            throw e;
        } catch (Exception e) {
            MsgObject msgobj = SBmMsg.getMsgObject("25", projectPath);

            throw CmsEx(msgobj, e);
        }
    }

    /**
    * Looks up the object id for the specified project path in the database.
     **/
    protected abstract ObjectId findIdByProjectPathInDb(Environ env, 
     String projectPath) throws SQLException, CMSException;

    public ObjectId getParentProjectId(Environ env) {
        try {
            return ((ProjectItemData)mData).getParentProjectId();
        } catch (Exception se) {
            // On failure an empty ObjectId is returned instead of an exception, after marking
            // rollback-only.
            env.setRollbackOnly(); return new ObjectId();
        }
    }

    /**
    * See if the given project is an ancestor (at any degree) of this item.
     **/
    public boolean hasAncestor(Environ env, ObjectId ancestorProjectId) throws CMSException {

        if (logger.isDebugEnabled())  logger.debug("hasAncestor(projId=" + ancestorProjectId + ")");
        try {
            return ((ProjectItemData) mData).hasAncestor(env, ancestorProjectId);
        } catch (Exception e) {
            MsgObject msgobj = SBmMsg.getMsgObject("83", mData.getId());
            throw CmsEx(msgobj, e);
        }
    }

    // Uses the parent project id instead of the parent object as the containing object.
    @Override
    protected ObjectId getContainingObjectId() {
        return ((ProjectItemData) mData).getParentProjectId();
    }
}
