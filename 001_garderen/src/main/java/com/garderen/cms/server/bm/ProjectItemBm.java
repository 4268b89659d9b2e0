/*
 * Abstract base for business objects that live in the project tree. Creation is passed to
 * CMSObjectBm and answered with the id from the shared data object mData. Path lookup wraps a
 * subclass-supplied database query in CMSException handling, and parent and ancestor questions
 * read the ProjectItemData held in mData.
 */
package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.ProjectId;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.CMSObjectData;
import com.garderen.cms.server.objdata.ProjectItemData;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.sql.SQLException;

public abstract class ProjectItemBm extends CMSObjectBm
{
    private static final ContextLogger logger = LoggingManager.getContextLogger(ProjectItemBm.class);

    protected ProjectItemBm(CMSObjectData data) { super(data); }


    /**
     *  Create an instance of the obj represented by this BM.
     */
    public ObjectId create(Environ env, CMSObjectBundle bundleIn)
        throws CMSException
    {   return create(env, bundleIn, null);   }

    public ObjectId create(Environ env, CMSObjectBundle bundleIn, CMSObjectBundleFlags bfIn)
        throws CMSException
    {
        if (logger.isTraceEnabled()) logger.trace("create(bundle=" + bundleIn + ")");

        // Call the CMSObjectBm create method
        super.create(env, bundleIn, bfIn);

        // The id is read from mData after the base create has run, so it reflects the object just
        // created.
        return mData.getId();
    } // create()


    /**
     *  Find an object id by project path.
     */
    public ObjectId findIdByProjectPath(Environ env, String itemPath)
        throws CMSException
    {
        if (logger.isTraceEnabled()) logger.trace("findIdByProjectPath(path=" + itemPath + ")");

        ObjectId cmsoId;
        // A CMSException from the subclass query is rethrown unchanged so its own code survives;
        // any other exception, such as an SQLException, is wrapped with message 25 and the
        // requested path.
        try
        {   cmsoId = findIdByProjectPathInDb(env, itemPath);   }
          catch (CMSException ex)
        {   throw ex;   }
        catch (Exception ex)
        {
            MsgObject mo = SBmMsg.getMsgObject("25", itemPath);
            throw CmsEx(mo, ex);
        }

        return cmsoId;
    } // findIdByProjectPath()

    /**
     * Subclasses run the actual database lookup; ProjectBm uses ProjectDb.findIdByProjectPath.
     */
    abstract protected ObjectId findIdByProjectPathInDb(Environ env, String itemPath)
        throws SQLException, CMSException;


    /**
     * The environment is not used; the answer comes from the parent id already held in mData.
     */
    public ObjectId getParentProjectId(Environ env)
    {   return getContainingObjectId();   }


    public boolean hasAncestor(Environ env, ObjectId ancestorProjId)
        throws CMSException
    {
        if (logger.isTraceEnabled()) logger.trace("hasAncestor" +
                                                       "(projId=" + ancestorProjId + ")");

        boolean hasAnc;
        try
        {
            // Failure is reported with message 83 and this item's id, without marking rollback.
            hasAnc = ((ProjectItemData)mData).hasAncestor(env, ancestorProjId);
        }
        catch (Exception ex)
        {
            MsgObject mo = SBmMsg.getMsgObject("83", mData.getId());
            throw CmsEx(mo, ex);
        }

        return hasAnc;
    }

    ///////////////////////////////////////////////////////////////////////////////
    //
    // Protected methods
    //
    ///////////////////////////////////////////////////////////////////////////////


    protected ObjectId getContainingObjectId()
    {   return ProjectId.getOne(((ProjectItemData)mData).getParentProjectId());   }
}
