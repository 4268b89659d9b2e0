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
 * The bm class for file records. This abstract class consolidates the
 * common code of its subclasses.
 * <p>
 * This class implements IDeployable to give the deployment framework
 * access to the deployment operations of a file record.
 *
 * @exclude
 */

public abstract class FileRecItemBm extends RecordItemBm
                                        implements IDeployable {
    private static final ContextLogger logger = LoggingManager
                    .getContextLogger(FileRecItemBm.class);

    protected ObjectId mImportId = null;

    /**
     * Constructs a new instance
     * @param data the data that underlies the bm instance of a
     *            file record
     * @exclude
     */
    protected FileRecItemBm(CMSObjectData data) {
        super(data);
    }

    /**
     * {@inheritDoc}
     *
     */
    @Override
    public boolean existsInDb(Environ env, ObjectId id) throws SQLException {
        if (logger.isDebugEnabled()) {
            logger.debug("existsInDb for id " + id);
        }
        return FileRecItemDb.exists(env, id);
    }

    /**
     * {@inheritDoc}
     *
     */
    @Override
    public ObjectId findIdByProjectPathInDb(Environ env, String path)
                    throws SQLException, CMSException {
        if (logger.isDebugEnabled()) {
            logger.debug("findIdByProjectPathInDb for " + path);
        }
        // The lookup is narrowed to this record's own type, so a matching path on another file
        // record type is not found.
        return FileRecItemDb.findIdByProjectPath(env, path, mData.getType());
    }

    /**
     * Get the Id of the file record by a given placement path.
     *
     * @param svrEnv current server environ.
     * @param placementPath the placement path of the file record.
     * @return the <code>ObjectId</code> by a given placement path.
     * @exception CMSException for cms exception handling.
     */
    public ObjectId findIdByPlacementPath(Environ svrEnv, String placementPath)
        throws CMSException
    {
        if (logger.isDebugEnabled()) {
            logger.debug("findIdByPlacementPath(path=" + placementPath + ")");
        }
        try {
            return FileRecItemDb.findIdByPlacementPath(svrEnv, placementPath);
        }
        catch (CMSException ex) {
            // A CMSException passes through unwrapped, so it is not wrapped twice. Anything else,
            // such as a SQLException, is wrapped under message "91" with the path.
            throw ex;
        }
        catch (Exception ex) {
            MsgObject mo =
                SBmMsg.getMsgObject("91",
                                    placementPath);
            throw CmsEx(mo, ex);
        }

    }

    /**
     * {@inheritDoc}
     *
     */
    @Override
    public ObjectId create(Environ env, CMSObjectBundle bundle)
        throws CMSException
    {
        // Bundles arriving through the generic entry point are taken as having no file data
        // submitted. A bundle that is not a FileRecItemBundle fails the cast with
        // ClassCastException.
        return create(env, (FileRecItemBundle) bundle, false);
    }

    /**
     * Creates a new file record with the data in the specified bundle and
     * registers a create operation for automatic deployment. The
     * <code>fileDataSubmitted</code> flag records whether file data was
     * submitted along with the bundle.
     *
     * @param env the environment
     * @param bundle the bundle
     * @param fileDataSubmitted indicates whether file data was submitted.
     * @return the <code>ObjectId</code> of the created object.
     * @exception CMSException for cms exception handling.
     */
    public ObjectId create(Environ env, FileRecItemBundle bundle,
                           boolean fileDataSubmitted) throws CMSException {
        if (logger.isDebugEnabled()) {
            logger.debug("create(bundle=" + bundle + ")");
        }
        ((FileRecItemData) mData).setHasSubmittedFileData(fileDataSubmitted);
        // The submitted-file-data flag is set on mData before super.create, so the data object
        // already carries it while the record is created.
        super.create(env, bundle);

        try {
            // The create op is built only after super.create has run, so it refers to the record
            // that now exists. A failure from super.create itself is not caught here and leaves
            // the rollback flag untouched.
            IDeploymentOp ds = (IDeploymentOp) (new FileRecCreateDepOp(env,
                                                getIDeployable()));
            AutoJobOps.create(env, ds);

            return mData.getId();
        } catch (Exception ex) {
            // A failure in building or registering the create op marks the transaction rollback
            // only, so the new record cannot commit without its deployment op.
            env.setRollbackOnly();
            MsgObject mo = SBmMsg.getMsgObject("97");
            throw CmsEx(mo, ex);
        }
    }

    /**
     * Marks this business object as logically deleted after registering a
     * delete operation for automatic deployment.
     *
     * @param env current server environ.
     * @param setRollbackOnEx indicate whether the transaction
     *            need to be marked as rollback only.
     * @param removeContent indicates whether file source data
     *            should be removed.
     * @exception CMSException for cms exception handling.
     */
    @Override
    public void logicalRemove(Environ env, boolean setRollbackOnEx,
                              boolean removeContent) throws CMSException {
        // The id is read before the try so the error message can name it even if removal fails.
        ObjectId id = mData.getId();

        if (logger.isDebugEnabled()) {
            logger.debug("logicalRemove for id " + id);
        }

        try {
            // The delete op is built and registered before mData.logicalRemove, so it is
            // constructed while the record is still live. If registration fails, the record is not
            // marked removed.
            IDeploymentOp ds = (IDeploymentOp) (new FileRecDeleteDepOp(env,
                                                getIDeployable()));
            AutoJobOps.delete(env, ds);

            // removeContent is passed straight through. Rollback is marked only when
            // setRollbackOnEx is true; otherwise the caller decides the fate of the transaction.
            mData.logicalRemove(env, removeContent);
        } catch (Exception ex) {
            if (setRollbackOnEx) {
                env.setRollbackOnly();
            }

            MsgObject mo = SBmMsg.getMsgObject("98",
                                               id);
            throw CmsEx(mo, ex);
        }
    }

    /**
     * Physically removes this business object after registering a
     * delete operation for automatic deployment.
     *
     * @param env current server environ.
     * @param setRollbackOnEx indicate whether the transaction
     *            need to be marked as rollback only.
     * @param removeContent indicates whether file source data
     *            should be removed.
     * @exception CMSException for cms exception handling.
     */
    @Override
    public void physicalRemove(Environ env, boolean setRollbackOnEx,
                               boolean removeContent) throws CMSException {
        ObjectId id = mData.getId();
        if (logger.isDebugEnabled()) {
            logger.debug("physicalRemove for id " + id);
        }
        try {
            // Same order as logicalRemove: the delete op is registered before the data is
            // physically removed, since the op is built from this object.
            IDeploymentOp ds = (IDeploymentOp) (new FileRecDeleteDepOp(env,
                                                getIDeployable()));

            AutoJobOps.delete(env, ds);

            // The second argument is always true here; only removeContent comes from the caller.
            mData.physicalRemove(env, true, removeContent);
        } catch (Exception ex) {
            if (setRollbackOnEx) {
                env.setRollbackOnly();
            }

            MsgObject mo = SBmMsg.getMsgObject("98",
                                               id);
            throw CmsEx(mo, ex);
        }
    }

    /**
     * {@inheritDoc}
     *
     */
    @Override
    public void setBundle(Environ env, CMSObjectBundle bundle)
        throws CMSException
    {
        if (logger.isDebugEnabled()) {
            logger.debug("setBundle for id " + mData.getId());
        }
        try {
            // the op is built before the update so it sees the previous state
            IDeploymentOp ds = (IDeploymentOp)(
                new FileRecAutoUpdateDepOp(env, getIDeployable(), bundle.getFlags()));
            super.setBundle(env, bundle);
            AutoJobOps.update(env, ds);
        } catch (Exception ex) {
            env.setRollbackOnly();
            MsgObject mo = SBmMsg.getMsgObject("102",
                                               mData.getId());
            // Every failure is rewrapped under message "102", including a CMSException raised by
            // super.setBundle.
            throw CmsEx(mo, ex);
        }
    }

    /**
     * {@inheritDoc}
     *
     */
    @Override
    public void addTaxonomyAssociations(Environ env, ObjectId[] catIds,
                                        String classifId) throws CMSException {
        try {
            // Unlike setBundle, the update op is built without bundle flags. It is still built
            // before the associations change.
            FileRecAutoUpdateDepOp ds = new FileRecAutoUpdateDepOp(env,
                                                                   getIDeployable());
            super.addTaxonomyAssociations(env, catIds, classifId);
            AutoJobOps.update(env, ds);
        } catch (Exception ex) {
            env.setRollbackOnly();
            MsgObject mo = SBmMsg.getMsgObject("209",
                                               mData.getId(), mData.getName());
            // Errors here go through CMSException.getOne with this bm as the source, not CmsEx;
            // add and remove share message "209".
            throw CMSException.getOne(this, mo, ex);
        }
    }

    /**
     * {@inheritDoc}
     *
     */
    @Override
    public void removeTaxonomyAssociations(Environ env, ObjectId[] catIds,
                                           String classifId)
                                            throws CMSException {
        try {
            FileRecAutoUpdateDepOp ds = new FileRecAutoUpdateDepOp(env, getIDeployable());
            super.removeTaxonomyAssociations(env, catIds, classifId);
            AutoJobOps.update(env, ds);
        } catch (Exception ex) {
            env.setRollbackOnly();
            MsgObject mo = SBmMsg.getMsgObject("209",
                                               mData.getId(), mData.getName());
            throw CMSException.getOne(this, mo, ex);
        }
    }

    /**
     * method to be called when the file of the file record is modified.
     *
     * @param env current server environ.
     * @param dataResubmitted whether the file data was resubmitted.
     * @exception CMSException for cms exception handling.
     */
    public void fileDataModified(Environ env, boolean dataResubmitted)
        throws CMSException {
        ObjectId id = mData.getId();

        if (logger.isDebugEnabled()) {
            logger.debug("fileDataModified() for id " + id);
        }

        try {
            // As in setBundle, the data op is built before the update so it is constructed from
            // the pre-modification state.
            IDeploymentOp ds = (IDeploymentOp)
                (new FileRecDataDepOp(env, getIDeployable()));
            ((FileRecItemData) mData).update(env, dataResubmitted);
            AutoJobOps.update(env, ds);
        } catch (Exception ex) {
            env.setRollbackOnly();
            MsgObject mo = SBmMsg.getMsgObject("106");
            throw CmsEx(mo, ex);
        }
    }

    /**
     * Restore this object to the state it was in when a particular snapshot
     * was created, and register an update operation for automatic
     * deployment. On any failure the transaction is marked rollback only.
     *
     * @param env current server environ
     * @param snapshotId id of the snapshot to restore from.
     * @throws CMSException for cms exception handling.
     */
    @Override
    public void restoreSnapshot(Environ env, ObjectId snapshotId)
        throws CMSException
    {
        ObjectId id = mData.getId();
        if (logger.isDebugEnabled()) {
            logger.debug("restoreSnapshot(snapshotId=" + snapshotId + ")");
        }
        try {
            // The data op is created before the restore, so it reflects the state being replaced.
            IDeploymentOp ds = (IDeploymentOp)
                (new FileRecDataDepOp(env, getIDeployable()));
            mData.restoreSnapshotById(env, snapshotId);
            AutoJobOps.update(env, ds);
        }
        catch (CMSException ex) {
            env.setRollbackOnly();
            throw ex;
        }
        catch (Exception ex) {
            env.setRollbackOnly();
            MsgObject mo = SBmMsg.getMsgObject("108", snapshotId, id);
            throw CmsEx(mo, ex);
        }
    }

    /**
     * Restore this object to the state it was in when the snapshot with the
     * given label was created, and register an update operation for
     * automatic deployment. On any failure the transaction is marked
     * rollback only.
     *
     * @param env current server environ
     * @param labelName name of snapshot label to restore from.
     * @throws CMSException for cms exception handling.
     */
    @Override
    public void restoreSnapshot(Environ env, String labelName)
        throws CMSException
    {
        ObjectId id = mData.getId();
        if (logger.isDebugEnabled()) {
            logger.debug("restoreSnapshot(labelName=" + labelName + ")");
        }
        try {

            IDeploymentOp ds = (IDeploymentOp)
                (new FileRecDataDepOp(env, getIDeployable()));

            mData.restoreSnapshotByLabel(env, labelName);

            AutoJobOps.update(env, ds);
        }
        catch (CMSException ex) {
            env.setRollbackOnly();
            throw ex;
        }
        catch (Exception ex) {
            env.setRollbackOnly();
            MsgObject mo =
                SBmMsg.getMsgObject("108", labelName,
                                    id);
            throw CmsEx(mo, ex);
        }
    }


    /**
     * Retrieves the placement path of the file of the file record.
     *
     * @return the placement path
     */
    public String getPlacementPath() {
        return( ((FileRecItemData) mData).getPlacementPath() );
    }

    /**
     * Retrieves the ObjectId of the file source data of this file rec.
     *
     * @return the object id of the FileSource object that
     * corresponds to the recItem's FileSourceData reference.
     */
    public ObjectId getFileSourceId() {
        return(((FileRecItemData) mData).getFileSourceId());
    }

    /**
     * Loads the file record with the given id into this bm and retrieves
     * its java.io.File object.
     *
     * @param env current server environ.
     * @param id the id of the file record to load.
     * @return the java.io.File object from which the underlying file data
     *         can be accessed.
     * @exception CMSException for cms exception handling.
     */
    public File getFile(Environ env, ObjectId id) throws CMSException, SQLException {
        // Loading replaces whatever this bm held before. After the call, this object represents
        // the record with the given id.
        mData.load(env, id);
        return getFile(env);
    }

    /**
     * Retrieves the java.io.File object from which the
     * underlying file data of this FileRecItem object
     * can be accessed. The file is resolved by the file source
     * data from the placement path. The method does NOT check
     * whether the file exists.
     *
     * @param env current server environ.
     *
     * @see #getFile(Environ, ObjectId)
     *
     * @return the java.io.File object from which the underlying file data
     *         can be accessed.
     *
     * @exception CMSException for cms exception handling.
     */
    public File getFile(Environ env) throws CMSException, SQLException {
        FileSourceData fsData = ((FileRecItemData) mData).getFileSourceData(env);
        // The file is resolved through the file source from the current placement path. The
        // returned File may point to nothing on disk.
        return(fsData.getFile(((FileRecItemData) mData).getPlacementPath()));
    }

    /**
     * Retrieves the snapshot java.io.File object from which
     * the underlying file data of a snapshot of the FileRecItem
     * can be accessed. The object the snapshot belongs to is
     * loaded into this bm first.
     *
     * @param env current server environ.
     * @param snapshotId the id of the saved snapshot
     * @return the java.io.File object from which the underlying file data
     *         of the snapshot can be accessed.
     *
     * @exception CMSException for cms exception handling.
     */
    public File getSnapshotFile(Environ env, ObjectId snapshotId)
        throws CMSException, SQLException
    {
        // The snapshot id is mapped to its owning object, which is then loaded into this bm,
        // replacing its previous state.
        ObjectId id = CMSObjectDb.findObjectIdBySnapshotId(env, snapshotId);
        mData.load(env, id);

        FileSourceData fsData = ((FileRecItemData) mData).getFileSourceData(env);

        // A snapshot's placement path is looked up per snapshot rather than taken from
        // getPlacementPath, since the current path may differ from the one saved with the
        // snapshot.
        return(fsData.getSnapshotFile(((FileRecItemData) mData).getSnapshotPlacementPath(env, snapshotId),
                                      snapshotId));
    }

    //for deployment
    /**
     * Get this as an IDeployable interface. In this case, since this class
     * is the IDeployable, just return this.
     *
     */
    @Override
    public IDeployable getIDeployable()
    {
        // This bm is its own IDeployable. Every deployment op in this class is built from the
        // current instance and its loaded mData.
        return this;
    }

    /**
     * Create a promotion CMSObjectSnapshot for the most recent modification.
     *
     * @param env current server environ.
     * @return the snapshot ID of the promote snapshot.
     * @throws SQLException if there is a db exception
     */
    public ObjectId createPromotionSnapshot(Environ env)
        throws SQLException, CMSException
    {
        // Saved with type PROMOTE; deletePromotionSnapshot passes the same type when removing.
        return mData.saveSnapshot(env, SnapshotType.PROMOTE, "promotion snapshot created by system");
    }


    /**
     * Delete the promotion CMSObjectSnapshot with the given id for this
     * object.
     *
     * @param env current server environ.
     * @param snapId the id of snapshot object.
     * @exception SQLException if there is a db exception
     */
    public void deletePromotionSnapshot(Environ env, ObjectId snapId)
        throws SQLException, CMSException
    {
        // The PROMOTE type is passed along with the id, matching the type createPromotionSnapshot
        // uses.
        mData.removeSnapshot(env, snapId, SnapshotType.PROMOTE);
    }

    /**
     * @param env current server environ.
     * @param snapshotId id of the snapshot.
     * @param flags the bundle flags
     * @return the bundle of the snapshot.
     */
    public CMSObjectBundle getSnapshotBundle(Environ env,
                                             ObjectId snapshotId, CMSObjectBundleFlags flags)
                                              throws SQLException,
                                                              CMSException
    {
        return ((FileRecItemData) mData).getSnapshotBundle(env, snapshotId, flags);
    }

    /**
     * Get the content type, which for a file record is the same as the
     * result of getType().
     *
     * @return the content type.
     */
    public CMSObjectType getContentType()
    {
        // The content type of a file record is its object type.
        return getType() ;
    }

    /**
     * Get the last modification time (Date).
     * @return the last modification Time in Date format.
     */
    public Date getLastModTime()
    {
        return mData.getLastModTime();
    }

    /**
     * Get the number of modifications
     * @return the number of modifications.
     */
    public int getModCount()
    {
        return mData.getModCount();
    }

    /**
     * Get an instance of DeploymentOp class that represents specifically a
     * update op on this IDeployable, with explicit deployment policy.
     * @param env current server environ
     * @param compareToSnapshotId id of the snapshot to use in constructor
     * @return an instance of DeploymentOp that represents an update op.
     * @exception SQLException if there is db exception.
     * @exception CMSException if the CMS layer has difficulties
     */
    public IDeploymentOp getPromoteUpdateOp(Environ env, ObjectId compareToSnapshotId)
        throws CMSException, SQLException
    {
        // The promote update op is compared against the given snapshot. Its "Explicit" policy
        // separates it from the automatic ops, which keep the policy set by their constructors.
        FileRecDataDepOp dep = new FileRecDataDepOp(
            env, this.getIDeployable(), compareToSnapshotId);
        dep.setDeploymentPolicy("Explicit");
        return dep;
    }

    /**
     * Get an instance of DeploymentOp class that represents specifically a
     * create op on this IDeployable, with explicit deployment policy.
     * @param env current server environ
     * @return an instance of DeploymentOp that represents a create op.
     * @exception SQLException if there is db exception
     * @exception CMSException if the CMS layer has difficulties
     */
    public IDeploymentOp getPromoteCreateOp(Environ env)
        throws CMSException, SQLException
    {
        FileRecCreateDepOp dc = new FileRecCreateDepOp(env, this.getIDeployable());
        dc.setDeploymentPolicy("Explicit");
        return dc;
    }

    /**
     * Get an instance of DeploymentOp class that represents specifically a
     * delete op on this IDeployable, built with the pre-demote snapshot id.
     * @param env current server environ.
     * @param preDemoteSnapshotId id of the snapshot to use in the constructor.
     * @return the DeploymentOp that represents a delete operation
     * @exception SQLException if there is a db related error
     * @exception CMSException if the CMS layer has difficulties
     */
    public IDeploymentOp getDemoteOp(Environ env,
                                    ObjectId preDemoteSnapshotId)
        throws CMSException, SQLException
    {
        // The demote op carries the pre-demote snapshot id, so it refers to the state before
        // demotion rather than the current one.
        FileRecDeleteDepOp dd = new FileRecDeleteDepOp(env,
            this.getIDeployable(), preDemoteSnapshotId);
        dd.setDeploymentPolicy("Explicit");
        return dd;
    }

    /**
     * Get an instance of DeploymentOp class that represents specifically a
     * redeploy op on this IDeployable.
     * @param env current server environ.
     * @return the DeploymentOp that represents a redeploy operation
     * @exception SQLException if there is a db related error
     * @exception CMSException if the CMS layer has difficulties
     */
    public IDeploymentOp getRedeployOp(Environ env)
        throws CMSException, SQLException
    {
        // A redeploy is a create op with policy "Resync" rather than "Explicit"; otherwise it is
        // built exactly like getPromoteCreateOp.
        FileRecCreateDepOp dc = new FileRecCreateDepOp(env, this.getIDeployable());
        dc.setDeploymentPolicy("Resync");
        return dc;
    }

    /*----------------------------------------------------------------------
        Methods for Automatic Deployment
    ----------------------------------------------------------------------*/

    /**
     * Returns an op that represents the automatic update of this file record.
     *
     * @param env current server environ.
     * @return a new instance of deployment operation for automatic update.
     */
    public IDeploymentOp getAutomaticUpdateOp(Environ env)
        throws SQLException, CMSException
    {
        // The automatic ops set no deployment policy, unlike the promote, demote and redeploy ops.
        return (new FileRecAutoUpdateDepOp(env, this.getIDeployable()));
    }

    /**
     * Returns an op that represents the automatic create of this file record.
     *
     * @param env current server environ.
     * @return a new instance of deployment operation for automatic create.
     */
    public IDeploymentOp getAutomaticCreateOp(Environ env)
        throws SQLException, CMSException
    {
        return (new FileRecCreateDepOp(env, this.getIDeployable()));
    }

    /**
     * Returns an op that represents the automatic delete of this file record.
     *
     * @param env current server environ.
     * @return a new instance of deployment operation for automatic delete.
     */
    public IDeploymentOp getAutomaticDeleteOp(Environ env)
        throws SQLException, CMSException
    {
        return (new FileRecDeleteDepOp(env, this.getIDeployable()));
    }

    /**
     * For deployment framework to use, to get the Deployment type string
     * for writing error messages.
     *
     * @param env current server environ.
     * @return the deployment type as a String
     * @exception CMSException if the CMS layer has difficulties
     */
    public String getDeploymentTypeName(Environ env)
        throws SQLException, CMSException
    {
        return this.getDeploymentTypeString(env);
    }

    /**
     * To get the deployment type integer ID for this object.
     *
     * @param env current server environ.
     * @return the deployment type id
     * @exception CMSException if the CMS layer has difficulties
     */
    public int getDeploymentTypeId(Environ env)
        throws SQLException, CMSException
    {
        // The deployment type id comes from the data object, not from this bm.
        return this.mData.getDeploymentTypeId();
    }
}
