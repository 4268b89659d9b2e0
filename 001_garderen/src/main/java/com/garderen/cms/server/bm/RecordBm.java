/*
 * Carries out server-side operations on a record and pairs each change with an automatic
 * deployment job. Most mutating methods follow one order: build a deployment op first, so its
 * constructor reads the record's bundle before the change, then apply the change through the
 * superclass, then hand the op to AutoJobOps. A failure marks the environment rollback-only and is
 * rethrown as a CMSException; the removals mark rollback only when asked. The class also acts as
 * its own IDeployable and hands out the create, update, delete, promote, demote and redeploy ops
 * that deployment code asks for.
 */
package com.garderen.cms.server.bm;

import com.garderen.authz.Capabilities;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectChangeDescriptor;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.RecordBundle;
import com.garderen.cms.client.common.RecordId;
import com.garderen.cms.client.common.RecordItemProp;
import com.garderen.cms.client.common.SnapshotType;
import com.garderen.cms.server.dao.ObjectSnapshotSetDao;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.RecordData;
import com.garderen.cms.server.objdata.RecordDb;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.sql.SQLException;
import java.util.Date;

/**
 * Server-side business logic object for a record.
 */
public class RecordBm extends RecordItemBm implements IDeployable {
    private static final ContextLogger logger = LoggingManager.getContextLogger(RecordBm.class);

    /**
     * Returns a new RecordBm on each call, so no instance is shared between callers.
     */
    public static RecordBm getInstance() {
        return new RecordBm();
    }

    /**
     * Each instance is backed by its own fresh RecordDb data object, held as mData.
     */
    public RecordBm() {
        super(RecordDb.newDataObject());
    }

    private RecordData getMyData() {
        return (RecordData) mData;
    }

    /**
     * Delegates with null flags and rewraps the resulting id as a RecordId.
     */
    public ObjectId create(Environ env, CMSObjectBundle bundle)
            throws CMSException {
        return RecordId.getOne(create(env, bundle, null));
    }

    public ObjectId create(Environ env, CMSObjectBundle bundle,
            CMSObjectBundleFlags flags) throws CMSException {
        if (logger.isTraceEnabled()) {
            logger.trace("create(bundle=" + bundle + ")");
        }

        AuthUtil.checkCapability(this, env, Capabilities.CREATE_RECORD);

        ObjectId retId = RecordId.getOne(super.create(env, bundle, flags));
        // Unlike the update paths, the op is built after the superclass create, once the record
        // exists; a deployment type id of -1 skips auto-deployment.
        if (mData.getDeploymentTypeId() != -1) {
            try {
                IDeploymentOp op = getAutomaticCreateOp(env);
                AutoJobOps.create(env, op);
            } catch (CMSException ex) {
                env.setRollbackOnly();
                throw ex;
            } catch (Exception ex) {
                env.setRollbackOnly();
                MsgObject mo = SBmMsg.getMsgObject("263");
                throw CmsEx(mo, ex);
            }
        }
        return retId;
    }

    /**
     * The delete op is built before the superclass removal, so its constructor reads the record's
     * bundle while the record is still intact. Every exception, CMSException included, is wrapped
     * with message 4, and rollback is marked only when setRollbackOnEx is true.
     */
    public void logicalRemove(Environ env, boolean setRollbackOnEx,
            boolean removeContent) throws CMSException {
        try {
            if (mData.getDeploymentTypeId() != -1) {
              IDeploymentOp op = new RecordDeleteDepOp(env, getIDeployable());
                AutoJobOps.delete(env, op);
            }

            super.logicalRemove(env, setRollbackOnEx, removeContent);
        } catch (Exception ex) {
            if (setRollbackOnEx) {
                env.setRollbackOnly();
            }
            MsgObject mo = SBmMsg.getMsgObject("4", getMyData().getId());
            throw CmsEx(mo, ex);
        }
    }

    /**
     * Same order and error handling as logicalRemove, ahead of the physical removal.
     */
    public void physicalRemove(Environ env, boolean setRollbackOnEx,
            boolean removeContent) throws CMSException {
        try {
            if (mData.getDeploymentTypeId() != -1) {
                IDeploymentOp op = new RecordDeleteDepOp(env, getIDeployable());
                AutoJobOps.delete(env, op);
            }

            super.physicalRemove(env, setRollbackOnEx, removeContent);
        } catch (Exception ex) {
            if (setRollbackOnEx) {
                env.setRollbackOnly();
            }
            MsgObject mo = SBmMsg.getMsgObject("4", getMyData().getId());
            throw CmsEx(mo, ex);
        }
    }

    /**
     * Building the op first makes it capture the bundle as it was before setBundleInternal writes
     * the new one; here the op goes to AutoJobOps.update regardless of the deployment type id.
     */
    public void setBundle(Environ env, CMSObjectBundle bundle)
            throws CMSException {
        if (logger.isDebugEnabled()) {
            logger.debug("REDFLAG: setBundle for id " + mData.getId());
        }

        try {
            IDeploymentOp op = new RecordAutoUpdateDepOp(env, getIDeployable());
            setBundleInternal(env, bundle);
            AutoJobOps.update(env, op);
        } catch (Exception ex) {
            env.setRollbackOnly();
            MsgObject mo = SBmMsg.getMsgObject("16", getMyData().getId());
            throw CmsEx(mo, ex);
        }

    }

    // Does not do deployment in this method
    private void setBundleInternal(Environ env, CMSObjectBundle bundle)
            throws CMSException {
        if (logger.isTraceEnabled()) {
            logger.trace("setBundleInternal for id " + mData.getId());
        }

        // Calls the inherited setBundle directly rather than the override above, so objectUpdated
        // can apply a bundle without queuing a second update job.
        super.setBundle(env, bundle);
    }

    /**
     * The op is created before the associations change, so its old bundle, read with endpoint
     * flags that include the association list, holds the previous associations.
     */
    public void addTaxonomyAssociations(Environ env, ObjectId[] catIds,
            String label) throws CMSException {
        try {
            IDeploymentOp op = new RecordAutoUpdateDepOp(env, getIDeployable());
            super.addTaxonomyAssociations(env, catIds, label);
            AutoJobOps.update(env, op);
        } catch (Exception ex) {
            env.setRollbackOnly();
            MsgObject mo = SBmMsg.getMsgObject("209", mData.getId(),
                    mData.getName());
            throw CMSException.getOne(this, mo, ex);
        }
    }

    /**
     * Mirror of addTaxonomyAssociations; failures use the same message 209 with the record's id
     * and name.
     */
    public void removeTaxonomyAssociations(Environ env, ObjectId[] catIds,
            String label) throws CMSException {
        try {
            IDeploymentOp op = new RecordAutoUpdateDepOp(env, getIDeployable());
            super.removeTaxonomyAssociations(env, catIds, label);
            AutoJobOps.update(env, op);
        } catch (Exception ex) {
            env.setRollbackOnly();
            MsgObject mo = SBmMsg.getMsgObject("209", mData.getId(),
                    mData.getName());
            throw CMSException.getOne(this, mo, ex);
        }
    }

    /**
     * The op is always built, which reads the current bundle, but it is dispatched only when the
     * deployment type id is not -1.
     */
    public void recordUpdated(Environ env, boolean checkRefsFrom,
            boolean checkRefsTo, ObjectId xmlFileId) throws CMSException {
        try {
            IDeploymentOp op = getAutomaticUpdateOp(env);
            super.recordUpdated(env, checkRefsFrom, checkRefsTo, xmlFileId);
            if (mData.getDeploymentTypeId() != -1) {
                AutoJobOps.update(env, op);
            }

        } catch (Exception ex) {
            env.setRollbackOnly();
            MsgObject mo = SBmMsg.getMsgObject("298");
            throw CMSException.getOne(this, mo, ex);
        }
    }

    /**
     * Applies a whole change descriptor with one store: decide on deployment before touching
     * anything, apply the bundle and XML changes, bump the dirty counters, then write once and
     * dispatch the op.
     */
    public void objectUpdated(Environ env, ObjectChangeDescriptor changeDescriptor)
            throws CMSException {
        if (logger.isTraceEnabled()) {
            logger.trace("objectUpdated: "+changeDescriptor.dump());
        }

        try {
            IDeploymentOp deploymentOp = null;
            // Deciding here, before the bundle is applied, lets the op capture the pre-change
            // bundle; an ACL-only change with clean XML yields no op.
            if (bAutoDeploymentRequired(changeDescriptor)) {
                deploymentOp = getAutomaticUpdateOp(env);
            }

            // Flushing is off so the bundle, reference and counter changes below reach the
            // database together in the store call further down.
            mData.enableDbFlush(false);

            RecordBundle bundle = (RecordBundle) changeDescriptor.getBundle();
            if (bundle != null) {
                // the xml file id is not taken from the bundle
                bundle.remove(RecordItemProp.XML_FILE_ID);
                // setBundleInternal is used so no separate update job is queued for the bundle.
                setBundleInternal(env, bundle);
            }

            // The superclass recordUpdated runs only for XML changes, carrying the descriptor's
            // reference-check flags and XML file id.
            if (changeDescriptor.bXmlDirty()) {
                super.recordUpdated(env, changeDescriptor.bCheckRefsFrom(),
                        changeDescriptor.bCheckRefsTo(),
                        changeDescriptor.getXmlFileId());
            }

            // Counters are bumped after the changes and before the single store, so they are
            // written in the same flush.
            updateDeploymentDirty(changeDescriptor);
            updateObjectDirty(changeDescriptor);

            mData.enableDbFlush(true);
            mData.store(env);

            // Both checks matter: an op exists only when bAutoDeploymentRequired asked for one,
            // and it is still skipped when the deployment type id is -1.
            if (deploymentOp != null) {
                if (mData.getDeploymentTypeId() != -1) {
                    logger.trace("dispatching autodeployment job");
                    AutoJobOps.update(env, deploymentOp);
                }
            }
        } catch (Exception ex) {
            env.setRollbackOnly();
            MsgObject mo = SBmMsg.getMsgObject("298");
            throw CMSException.getOne(this, mo, ex);
        }
    }

    /**
     * pubModCount1 follows deployment-relevant bundle changes and pubModCount2 follows XML
     * changes; for example an ACL-only bundle with clean XML bumps neither.
     */
    private void updateDeploymentDirty(ObjectChangeDescriptor changeDescriptor) {
        // check whether the bundle or the xml makes deployment dirty
        if (bBundleDeploymentDirty(changeDescriptor.getBundle())) {
            mData.incPubModCount1();
        }
        if (changeDescriptor.bXmlDirty()) {
            mData.incPubModCount2();
        }
    }

    /**
     * A null bundle is not dirty, nor is one whose only set flag is the ACL; an ACL plus a name
     * gives a set flag count of 2 and returns true.
     */
    private boolean bBundleDeploymentDirty(CMSObjectBundle bundle) {
        if (bundle == null) {
            return false;
        }
        if (bundle.hasAcl() && bundle.getFlags().getSetFlagCount() == 1) {
            // the only thing changed was the ACL, so deployment is not dirty
            return false;
        }
        return true;
    }

    /**
     * Only the case where neither XML nor bundle changed is handled; then the mod count flag is
     * set on the data's mod flags.
     */
    private void updateObjectDirty(ObjectChangeDescriptor changeDescriptor) {
        // neither the xml nor the bundle changed: only mark the mod count
        if ((!changeDescriptor.bXmlDirty())
                && (changeDescriptor.getBundle() == null)) {
            mData.getModFlags().setModCount();
            return;
        }
    }

    /**
     * Differs from bBundleDeploymentDirty only on a null bundle: with clean XML and no bundle,
     * deployment is still required, yet neither pub mod counter is bumped. Dirty XML requires
     * deployment even alongside an ACL-only bundle.
     */
    private boolean bAutoDeploymentRequired(ObjectChangeDescriptor changeDescriptor) {
        if (changeDescriptor.bXmlDirty()) {
            return true;
        }
        CMSObjectBundle bundle = changeDescriptor.getBundle();
        if (bundle == null) {
            // the changed properties are unknown, so redeploy
            return true;
        }

        if (bundle.hasAcl() && bundle.getFlags().getSetFlagCount() == 1) {
            // the only thing changed was the ACL, so no deployment
            return false;
        }
        return true;
    }

    /**
     * The op is built before the restore so its old bundle is the pre-restore state; the update is
     * dispatched without checking the deployment type id.
     */
    public void restoreSnapshot(Environ env, ObjectId snapshotId)
            throws CMSException {
        if (logger.isTraceEnabled()) {
            logger.trace("restoreSnapshot(snapshotId=" + snapshotId + ")");
        }

        try {
            IDeploymentOp op = getAutomaticUpdateOp(env);
            super.restoreSnapshot(env, snapshotId);
            AutoJobOps.update(env, op);
        } catch (Exception ex) {
            env.setRollbackOnly();
            MsgObject mo = SBmMsg.getMsgObject("108", snapshotId, getMyData().getId());
            throw CMSException.getOne(this, mo, ex);
        }
    }

    /**
     * Same as the id form, but the snapshot is picked by label name.
     */
    public void restoreSnapshot(Environ env, String labelName)
            throws CMSException {
        if (logger.isTraceEnabled()) {
            logger.trace("restoreSnapshot(labelName=" + labelName + ")");
        }

        try {
            IDeploymentOp op = getAutomaticUpdateOp(env);
            super.restoreSnapshot(env, labelName);
            AutoJobOps.update(env, op);
        } catch (Exception ex) {
            env.setRollbackOnly();
            MsgObject mo = SBmMsg.getMsgObject("108", labelName, getMyData().getId());
            throw CMSException.getOne(this, mo, ex);
        }
    }

    /**
     * Rebuilds derived state in one deferred write: reference recomputation, optional deployment
     * counter bumps, clearing the matching deployment snapshot's content and a new last
     * modification time, all stored by the single store at the end.
     */
    public void synchronize(Environ env, boolean referencesDirty, boolean deploymentDirty)
    throws CMSException {
        // recompute references
        try {
            getMyData().enableDbFlush(false);
            // references are only recomputed when they are dirty
            getMyData().recordUpdated(env, referencesDirty, false, null);
            // When deploymentDirty, both counters move together, for example from 3 and 5 to 4 and
            // 6.
            if (deploymentDirty) {
                getMyData().incPubModCount1();
                getMyData().incPubModCount2();
            }

            // The lookup uses the counters as they stand after any bump above, so in that example
            // the snapshot for 4 and 6 is looked up.
            ObjectId snapId = ObjectSnapshotSetDao.getDeploymentSnapshotId(env,
                    getMyData().getId(), getMyData().getPubModCount1(),
                    getMyData().getPubModCount2());
            // remove the content of the existing deployment snapshot
            if (snapId != null) {
                getMyData().removeRecordContent(env, snapId);
            }
            getMyData().setLastModTime(new Date());
            getMyData().enableDbFlush(true);
            getMyData().store(env);
        } catch (Exception e) {
            env.setRollbackOnly();
            // The message arguments are the record name and the string form of its id.
            String[] args = {mData.getName(), mData.getId().getId()};
            MsgObject mo = SBmMsg.getMsgObject("417", args);
            throw CMSException.getOne(this, mo, e);
        }
    }


    // ========================
    // Wrapper type conversions
    // ========================

    public ObjectId findIdByProjectPathInDb(Environ env, String path)
            throws SQLException, CMSException {
        // Each of these wrappers rewraps the generic ObjectId returned by the superclass as a
        // RecordId.
        return RecordId.getOne(super.findIdByProjectPathInDb(env, path));
    }

    public ObjectId findIdByProjectPath(Environ env, String path)
            throws CMSException {
        return RecordId.getOne(super.findIdByProjectPath(env, path));
    }

    public ObjectId getId(Environ env) {
        return RecordId.getOne(super.getId(env));
    }

    public ObjectId createSnapshot(Environ env, SnapshotType type,
            String labelName, String comment) throws CMSException {
        return RecordId.getOne(super.createSnapshot(env, type, labelName,
                comment));
    }
    
    /**
     * Returns this object itself; the op constructors receive it as their deployable and reach
     * back into mData through it.
     */
    public IDeployable getIDeployable() {

        return this;

    }

    /**
     * Saves a PROMOTE snapshot with a fixed system comment and returns its id as a RecordId.
     */
    public ObjectId createPromotionSnapshot(Environ env) throws SQLException,
            CMSException {
        return RecordId.getOne(getMyData().saveSnapshot(env,
                SnapshotType.PROMOTE,
                "promotion snapshot created by system"));
    }

    /**
     * Removal is limited to the PROMOTE snapshot type.
     */
    public void deletePromotionSnapshot(Environ env, ObjectId snapId)
            throws SQLException, CMSException {
        getMyData().removeSnapshot(env, snapId, SnapshotType.PROMOTE);
    }

    public CMSObjectBundle getSnapshotBundle(Environ env, ObjectId id,
            CMSObjectBundleFlags flags) throws SQLException, CMSException {
                return getMyData().getSnapshotBundle(env, id, flags);
        }

    public CMSObjectType getContentType() {
        return getType();
    }

    public Date getLastModTime() {
        return getMyData().getLastModTime();
    }

    public int getModCount() {
        return getMyData().getModCount();
    }

    /**
     * Builds an update op against the given previous snapshot; each call returns a new op.
     */
    public IDeploymentOp getPromoteUpdateOp(Environ env, ObjectId prevSnapId)
            throws CMSException, SQLException {
        return new RecordUpdateDepOp(env, getIDeployable(), prevSnapId);
    }

    public IDeploymentOp getPromoteCreateOp(Environ env) throws CMSException,
            SQLException {
        return new RecordCreateDepOp(env, getIDeployable());
    }

    /**
     * The delete op takes its bundle from the previous snapshot, falling back to the current
     * bundle if that snapshot is gone, and its policy is switched from the default Automatic to
     * Explicit.
     */
    public IDeploymentOp getDemoteOp(Environ env, ObjectId prevSnapId)
            throws CMSException, SQLException {
        RecordDeleteDepOp op = new RecordDeleteDepOp(env, getIDeployable(),
                prevSnapId);
        op.setDeploymentPolicy("Explicit");
        return op;
    }

    /**
     * The create op's constructor sets Explicit, which is replaced here by Resync.
     */
    public IDeploymentOp getRedeployOp(Environ env) throws CMSException,
            SQLException {
        RecordCreateDepOp op = new RecordCreateDepOp(env, getIDeployable());
        op.setDeploymentPolicy("Resync");
        return op;
    }

    /**
     * Each factory call builds a fresh op; the update and delete constructors read the bundle at
     * once, so they must be called before the change is applied.
     */
    public IDeploymentOp getAutomaticUpdateOp(Environ env) throws SQLException, CMSException {
        return new RecordAutoUpdateDepOp(env, getIDeployable());
    }
    public IDeploymentOp getAutomaticCreateOp(Environ env) throws SQLException, CMSException {
        return new RecordAutoCreateDepOp(env, getIDeployable());
    }
    public IDeploymentOp getAutomaticDeleteOp(Environ env) throws SQLException, CMSException {
        return new RecordDeleteDepOp(env, getIDeployable());
    }
    
    public String getDeploymentTypeName(Environ env) throws SQLException, CMSException {
        return getDeploymentTypeString(env);
    }

    /**
     * Ignores env and returns the data object's deployment type id; -1 is the value the methods
     * above use to skip automatic deployment.
     */
    public int getDeploymentTypeId(Environ env) throws SQLException, CMSException {
        return mData.getDeploymentTypeId();
    }
}
