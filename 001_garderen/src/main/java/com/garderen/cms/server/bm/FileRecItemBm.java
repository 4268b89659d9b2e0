/*
 * Business logic for file record items; this object also acts as the deployable handed to its own
 * deployment operations. Each mutating method builds a deployment operation before changing data,
 * so that operation captures the prior bundle. It then makes the change through the superclass or
 * mData and passes the operation to AutoJobOps. Failures mark the environment for rollback and
 * surface as CMSException. The other methods read file, snapshot and deployment details from mData
 * cast to FileRecItemData, and factory methods build create, update and delete operations with the
 * matching policy.
 */
package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.FileRecItemBundle;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.SnapshotType;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.CMSObjectData;
import com.garderen.cms.server.objdata.CMSObjectDb;
import com.garderen.cms.server.objdata.FileRecItemData;
import com.garderen.cms.server.objdata.FileRecItemDb;
import com.garderen.cms.server.objdata.FileSourceData;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.File;
import java.sql.SQLException;
import java.util.Date;

/**
 * Implements functionality for file record items
 *
 */
public abstract class FileRecItemBm
    extends RecordItemBm
    implements IDeployable
{
    /**
    * the logger for this class
    */
    private static final ContextLogger logger
        = LoggingManager.getContextLogger(FileRecItemBm.class);

    protected ObjectId mImportId = null;

    protected FileRecItemBm(CMSObjectData data)
    {
        super(data);
    }

    /**
     * Queries the database through FileRecItemDb by id rather than consulting the loaded item.
     */
    public boolean existsInDb(Environ env, ObjectId id)
        throws SQLException
    {
        if ( logger.isTraceEnabled() )
            logger.trace("existsInDb for id " + id);

        return FileRecItemDb.exists(env, id);
    }

    public ObjectId findIdByProjectPathInDb(Environ env, String path)
        throws SQLException, CMSException
    {
        if ( logger.isTraceEnabled() )
            logger.trace("findIdByProjectPathInDb for " + path);

        // The search is narrowed to this item's object type.
        return FileRecItemDb.findIdByProjectPath(env, path, mData.getType());
    }

    public ObjectId findIdByPlacementPath
        (Environ env, String path)
        throws CMSException
    {
        if ( logger.isTraceEnabled() )
            logger.trace("findIdByPlacementPath(path=" + path + ")");

        // CMSExceptions pass through untouched, while any other exception is wrapped with a
        // message naming the path.
        try
        {
            return FileRecItemDb.findIdByPlacementPath(env, path);
        }
        catch (CMSException ex)
        {
            throw ex;
        }
        catch (Exception ex)
        {
            MsgObject mo = SBmMsg.getMsgObject
                ("91", path);
            throw CmsEx(mo, ex);
        }
    }

    /**
     * Generic entry point: the bundle must be a FileRecItemBundle, and file data is treated as not
     * submitted.
     */
    public ObjectId create(Environ env, CMSObjectBundle bundle)
    throws CMSException
    {
        return create(env, (FileRecItemBundle)bundle, false);
    }

    public ObjectId create
        (Environ env, FileRecItemBundle bundle, boolean fileDataSubmitted)
        throws CMSException
    {
        if ( logger.isTraceEnabled() )
            logger.trace("create(bundle=" + bundle + ")");

        ((FileRecItemData)mData).
            setHasSubmittedFileData(fileDataSubmitted);

        // super.create runs outside the try, so its exceptions propagate without this method
        // calling setRollbackOnly.
        super.create (env, bundle);
        IDeploymentOp op  = null;
        try
        {
            op  = new FileRecCreateDepOp(env, getIDeployable());
            // The new id is returned only after the create operation has been queued.
            AutoJobOps.create(env, op);
            return mData.getId();
        }
        catch (CMSException ex)
        {
            // A CMSException from the operation marks rollback and is rethrown as it is, while
            // other exceptions are wrapped.
            env.setRollbackOnly();
            throw ex;
        }
        catch (Exception ex)
        {
            env.setRollbackOnly();
            MsgObject mo = SBmMsg.getMsgObject
                ("97");
            throw CmsEx(mo, ex);
        }
    }

    /**
     * super logical remove
     * @param env cms environment
     * @param setRollbackOnEx whether exceptions should cause rollback
     * @param removeContent whether content file should be removed
     * @exception CMSException
     */
    public void logicalRemove(Environ env, boolean setRollbackOnEx,
        boolean removeContent)
        throws CMSException
    {
        ObjectId id = mData.getId();
        if ( logger.isTraceEnabled() )
            logger.trace("logicalRemove for id " + id);

        try
        {
            // The delete operation reads the item's bundle in its constructor, so it must be built
            // while the data still exists, before mData.logicalRemove.
            IDeploymentOp op = new FileRecDeleteDepOp(env, getIDeployable());
            AutoJobOps.delete(env, op);
            mData.logicalRemove(env, removeContent);
        }
        catch (Exception ex)
        {
            // Rollback is left to the caller when setRollbackOnEx is false; the error is wrapped
            // either way, even when it is already a CMSException.
            if (setRollbackOnEx)
                env.setRollbackOnly();
            MsgObject mo = SBmMsg.getMsgObject
                ("98", id);
            throw CmsEx(mo, ex);
        }
    }

    /**
     * super physical remove
     * @param env cms environment
     * @param setRollbackOnEx whether exceptions should cause rollback
     * @param removeContent whether to delete our content files
     * @exception CMSException
     */
    public void physicalRemove(Environ env, boolean setRollbackOnEx,
        boolean removeContent)
        throws CMSException
    {
        ObjectId id = mData.getId();
        if ( logger.isTraceEnabled() )
            logger.trace("physicalRemove for id " + id);

        try
        {
            // Same order as logicalRemove: the delete operation is built and queued first, then
            // the physical removal runs.
            IDeploymentOp op = new FileRecDeleteDepOp(env, getIDeployable());
            AutoJobOps.delete(env, op);
            mData.physicalRemove(env, true, removeContent);
        }
        catch (Exception ex)
        {
            if (setRollbackOnEx)
                env.setRollbackOnly();
            MsgObject mo = SBmMsg.getMsgObject
                ("98", id);
            throw CmsEx(mo, ex);
        }
    }


    public void setBundle(Environ env, CMSObjectBundle bundle)
        throws CMSException
    {
        if ( logger.isTraceEnabled() )
            logger.trace("setBundle for id " + mData.getId());
        IDeploymentOp dop = null;
        try
        {
            // The update operation is built from the incoming bundle's flags before
            // super.setBundle applies them. Its old bundle is therefore the pre-change state, or
            // empty when the endpoint has no interest in those flags.
            dop = new FileRecAutoUpdateDepOp(env, getIDeployable(),
                bundle.getFlags());
            super.setBundle(env, bundle);
            // Queued only after the change succeeds; the operation's new bundle is read from the
            // updated data.
            AutoJobOps.update(env, dop);
        }
        catch (Exception ex)
        {
            env.setRollbackOnly();
            MsgObject mo = SBmMsg.getMsgObject
            ("102", mData.getId());
            throw CmsEx(mo, ex);
        }
    }

    public void addTaxonomyAssociations(
        Environ env, ObjectId[] catIds, String label)
        throws CMSException
    {
        try
        {
            // Built without change flags, so the full old bundle is captured before the
            // associations change.
            FileRecAutoUpdateDepOp op =
                new FileRecAutoUpdateDepOp(env, getIDeployable());
            super.addTaxonomyAssociations(env, catIds, label);
            AutoJobOps.update(env, op);
        }
        catch (Exception ex)
        {
            env.setRollbackOnly();
            MsgObject mo = SBmMsg.getMsgObject
                ("209",
                mData.getId(), mData.getName());
            // Wrapped with CMSException.getOne and a message naming the item's id and name, rather
            // than CmsEx as in the other methods.
            throw CMSException.getOne(this, mo, ex);
        }
    }

    public void removeTaxonomyAssociations(
        Environ env, ObjectId[] catIds, String label)
        throws CMSException
    {
        try
        {
            FileRecAutoUpdateDepOp op =
                new FileRecAutoUpdateDepOp(env, getIDeployable());
            super.removeTaxonomyAssociations(env, catIds, label);
            AutoJobOps.update(env, op);
        }
        catch (Exception ex)
        {
            env.setRollbackOnly();
            MsgObject mo = SBmMsg.getMsgObject
                ("209",
                mData.getId(), mData.getName());
            throw CMSException.getOne(this, mo, ex);
        }
    }

    public void fileDataModified(Environ env, boolean dataResubmitted)
        throws CMSException
    {
        ObjectId id = mData.getId();
        if ( logger.isTraceEnabled() )
            logger.trace("fileDataModified() for id " + id);
        IDeploymentOp op = null;
        try
        {
            // Uses FileRecDataDepOp rather than the auto-update operation, so the content file is
            // carried with the deployment.
            op = new FileRecDataDepOp(env, getIDeployable());
            ((FileRecItemData)mData).update(env, dataResubmitted);
            AutoJobOps.update(env, op);
        }
        catch (Exception ex)
        {
            env.setRollbackOnly();
            MsgObject mo = SBmMsg.getMsgObject
                ("106");
            throw CmsEx(mo, ex);
        }
    }

    public void restoreSnapshot(Environ env, ObjectId snapshotId)
        throws CMSException
    {
        ObjectId id = mData.getId();
        if ( logger.isTraceEnabled() )
            logger.trace("restoreSnapshot(snapshotId=" + snapshotId + ")");
        IDeploymentOp op = null;
        try
        {
            // The old bundle is captured before the snapshot overwrites the live data.
            op = new FileRecDataDepOp(env, getIDeployable());
            mData.restoreSnapshotById(env, snapshotId);
            AutoJobOps.update(env, op);
        }
        catch (CMSException ex)
        {
            env.setRollbackOnly();
            throw ex;
        }
        catch (Exception ex)
        {
            env.setRollbackOnly();
            MsgObject mo = SBmMsg.getMsgObject
                ("108", snapshotId, id);
            throw CmsEx(mo, ex);
        }
    }

    public void restoreSnapshot(Environ env,String labelName)
        throws CMSException
    {
        ObjectId id = mData.getId();
        if ( logger.isTraceEnabled() )
            logger.trace("restoreSnapshot(labelName=" + labelName + ")");
        IDeploymentOp op = null;
        try
        {
            // Same sequence as restoring by id, with the snapshot chosen by label.
            op = new FileRecDataDepOp(env, getIDeployable());
            mData.restoreSnapshotByLabel(env, labelName);
            AutoJobOps.update(env, op);
        }
        catch (CMSException ex)
        {
            env.setRollbackOnly();
            throw ex;
        }
        catch (Exception ex)
        {
            env.setRollbackOnly();
            MsgObject mo = SBmMsg.getMsgObject
                ("108", labelName, id);
            throw CmsEx(mo, ex);
        }
    }

    public String getPlacementPath()
    {
        return ((FileRecItemData)mData).getPlacementPath();
    }

    public ObjectId getFileSourceId()
    {
        return ((FileRecItemData)mData).getFileSourceId();
    }

    /**
     * get the current file associated with this item
     * @param env cms environment
     * @param id id of this item
     * @return File file associated with current item
     * @exception CMSException
     * @exception SQLException
     */
    public File getFile(Environ env, ObjectId id)
        throws CMSException, SQLException
    {
        // Reloads mData with the given id, replacing whatever item this object held, then resolves
        // that item's file.
        mData.load(env, id);
        return getFile(env);
    }

    public File getFile(Environ env)
        throws CMSException, SQLException
    {
        // The file source resolves the file from the item's placement path.
        FileSourceData fsData =
            ((FileRecItemData)mData).getFileSourceData(env);
        return fsData.getFile
            (((FileRecItemData)mData).getPlacementPath());
    }

    /**
     * get a snapshot file associated with this item
     * @param env cms environment
     * @param snapshotId id of snapshot
     * @return File file associated with snapshot item
     * @exception CMSException
     * @exception SQLException
     */
    public File getSnapshotFile(Environ env, ObjectId snapshotId)
        throws CMSException, SQLException
    {
        // Finds the object that owns the snapshot and loads it into mData. The file source then
        // returns the file at the snapshot's placement path.
        ObjectId id = CMSObjectDb.findObjectIdBySnapshotId(env, snapshotId);
        mData.load(env, id);
        FileSourceData fsData =
            ((FileRecItemData)mData).getFileSourceData(env);
        return fsData.getSnapshotFile(
            ((FileRecItemData)mData).
            getSnapshotPlacementPath(env, snapshotId), snapshotId);
    }


    public IDeployable getIDeployable()
    {
        // Returns this object; the cast only restates the implemented interface.
        return (IDeployable)this;
    }

    public ObjectId createPromotionSnapshot(Environ env)
    throws SQLException, CMSException
    {
        // Saves a snapshot of type PROMOTE with a fixed comment and returns its id.
        return mData.
        saveSnapshot(env, SnapshotType.PROMOTE,
            "promotion snapshot created by system");

    }

    public void deletePromotionSnapshot(Environ env, ObjectId snapId)
        throws SQLException, CMSException
    {
        mData.removeSnapshot(env, snapId, SnapshotType.PROMOTE);
   }

    public CMSObjectBundle getSnapshotBundle(Environ env, ObjectId id,
        CMSObjectBundleFlags flags)
    throws SQLException, CMSException
    {
        return ((FileRecItemData)mData).getSnapshotBundle(env, id, flags);
    }

    public CMSObjectType getContentType()
    {
        return getType();
    }

    public Date getLastModTime()
    {
        return mData.getLastModTime();
    }

    public int getModCount()
    {
        return mData.getModCount();
    }

    /**
     * A promotion update compares against the previous snapshot and is marked "Explicit".
     */
    public IDeploymentOp getPromoteUpdateOp(Environ env, ObjectId prevSnapId)
    throws CMSException, SQLException
    {
        FileRecDataDepOp op =
            new FileRecDataDepOp(env, getIDeployable(), prevSnapId);
        op.setDeploymentPolicy("Explicit");
        return op;
    }

    public IDeploymentOp getPromoteCreateOp(Environ env)
    throws CMSException, SQLException
    {
        FileRecCreateDepOp op =
            new FileRecCreateDepOp(env, getIDeployable());
        op.setDeploymentPolicy("Explicit");
        return op;
    }

    /**
     * If the previous snapshot is missing, the delete operation falls back to the live bundle.
     */
    public IDeploymentOp getDemoteOp(Environ env, ObjectId prevSnapId)
    throws CMSException, SQLException
    {
        FileRecDeleteDepOp op =
            new FileRecDeleteDepOp(env, getIDeployable(), prevSnapId);
        op.setDeploymentPolicy("Explicit");
        return op;
    }
    public IDeploymentOp getRedeployOp(Environ env)
    throws CMSException, SQLException
    {
        FileRecCreateDepOp op =
            new FileRecCreateDepOp(env, getIDeployable());
        // Redeploy reuses the create operation with the policy "Resync".
        op.setDeploymentPolicy("Resync");
        return op;
    }

    /**
     * The automatic factories keep the default "Automatic" policy.
     */
    public IDeploymentOp getAutomaticUpdateOp(Environ env)
    throws SQLException, CMSException
    {
        return new FileRecAutoUpdateDepOp(env, getIDeployable());
    }


    public IDeploymentOp getAutomaticCreateOp(Environ env)
    throws SQLException, CMSException
    {
        return new FileRecCreateDepOp(env, getIDeployable());
    }

    public IDeploymentOp getAutomaticDeleteOp(Environ env)
    throws SQLException, CMSException
    {
        return new FileRecDeleteDepOp(env, getIDeployable());
    }

    public String getDeploymentTypeName(Environ env)
    throws SQLException, CMSException
    {
        return getDeploymentTypeString(env);
    }

    public int getDeploymentTypeId(Environ env)
    throws SQLException, CMSException
    {
        return mData.getDeploymentTypeId();
    }

}
