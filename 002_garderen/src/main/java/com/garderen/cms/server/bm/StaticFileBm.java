/*
 * Business logic for static file objects. Each change to the stored data is paired with a
 * deployment operation: the operation is built, the change is applied, and the operation is then
 * handed to AutoJobOps. Any failure marks the environment's transaction rollback-only and is
 * rethrown as a CMSException with a numbered message. The class is also its own IDeployable,
 * supplying promotion snapshots, modification data, counters and deployment operations to the
 * deployment code. The richest path, objectUpdated with a change descriptor, first disables the
 * data object's flush. It then applies content, attribute and reference changes, adjusts the
 * publish and object mod counts, stores once, and only after that queues the deployment job.
 */
package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSCapabilities;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.FileItemBundle;
import com.garderen.cms.client.common.ObjectChangeDescriptor;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.SnapshotType;
import com.garderen.cms.client.common.StaticFileBundle;
import com.garderen.cms.server.dao.ObjectSnapshotSetDao;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.FileItemData;
import com.garderen.cms.server.objdata.StaticFileData;
import com.garderen.cms.server.objdata.StaticFileDb;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.File;
import java.sql.SQLException;
import java.util.Date;

public class StaticFileBm extends FileItemBm implements IDeployable
{
    private static final ContextLogger logger =
        LoggingManager.getContextLogger(StaticFileBm.class);

    /**
     * Returns a new business object instance.
     */
    public static StaticFileBm getInstance()
    {
        // Each call builds a new instance with its own new data object; nothing is cached or
        // shared between calls.
        return new StaticFileBm();
    }
    
    /**
     * Default constructor.
     */
    public StaticFileBm()
    {
        // The object returned by StaticFileDb.newDataObject() becomes mData in the superclass, and
        // every cast of mData to StaticFileData or FileItemData in this class relies on it being
        // that type.
        super(StaticFileDb.newDataObject());
    }
    
    private StaticFileData getMyData()
    {
        return (StaticFileData) mData;
    }
    
    /**
     * @see BOMaintainer#create(Environ, CMSObjectBundle)
     */
    public ObjectId create(Environ env, FileItemBundle bundle, boolean fileDataSubmitted)
                throws CMSException
    {
        if (logger.isDebugEnabled())
            logger.debug("create(bundle=" + bundle + ")");
            
        // Make sure the user has privileges to create the static file
        AuthUtil.checkCapability(this, env, CMSCapabilities.CREATE_STATIC_FILE);
 
        // Do the standard stuff rest of the file creation
        ObjectId id = super.create(env, bundle, fileDataSubmitted);
        // The capability check runs before super.create, so a caller without CREATE_STATIC_FILE
        // fails before anything is written. The bundle must be a StaticFileBundle or this cast
        // throws. When it names an XML file, the modification is recorded with both reference
        // checks turned off.
        if (((StaticFileBundle) bundle).hasXmlFileId()) 
        {
            fileModified(env, false, false, ((StaticFileBundle) bundle).getXmlFileId());
        }
        // Initiate the automatic deployment op.
        try
        {
            // The automatic create job is queued only after the object has been created. If
            // building or queuing the job fails, the transaction is marked rollback-only and the
            // error is rewrapped as message 97.
            IDeploymentOp op = getAutomaticCreateOp(env);
            AutoJobOps.create(env, op);
        }
        catch (Exception ex)
        {
            env.setRollbackOnly();
            MsgObject mo = SBmMsg.getMsgObject("97");
            throw this.CmsEx(mo, ex);
        }
        return id;
    }

    /**
     * @see BOMaintainer#logicalRemove(Environ,boolean)
     */
    public void logicalRemove(Environ env,
                              boolean setRollbackOnEx, boolean removeContent) throws CMSException
    {
        // save this since mData is going to go away
        ObjectId id = mData.getId();
        
        if (logger.isDebugEnabled())
            logger.debug("logicalRemove for id " + id);

        // The delete job is built with this object as the deployable and queued before the data is
        // removed. The id saved above is what message 98 reports on failure, and rollback is left
        // to the caller when setRollbackOnEx is false.
        try
        {
            // initiate a delete operation
            IDeploymentOp op = new FileDeleteDepOp(env, this.getIDeployable());
            AutoJobOps.delete(env, op);
            mData.logicalRemove(env, removeContent);
        }
        catch (Exception ex)
        {
            if (setRollbackOnEx)
            {
                env.setRollbackOnly();
            }
            MsgObject mo = SBmMsg.getMsgObject("98", id);
            throw this.CmsEx(mo, ex);
        }
    }
    
    /**
     * @see BOMaintainer#physicalRemove(com.garderen.cms.server.env.Environ)
     */
    public void physicalRemove(Environ env, 
                               boolean setRollbackOnEx, boolean removeContent) throws CMSException
    {
        // save this since mData is going to go away
        ObjectId id = mData.getId();
        
        if (logger.isDebugEnabled())
            logger.debug("physicalRemove for id " + id);
        // Same order and error handling as logicalRemove, but the data is removed physically.
        try
        {
            // initiate a delete deployment operation
            IDeploymentOp op= new FileDeleteDepOp(env, this.getIDeployable());
            AutoJobOps.delete(env, op);
            mData.physicalRemove(env, true, removeContent);
        }
        catch (Exception ex)
        {
            if (setRollbackOnEx)
            {
                env.setRollbackOnly();
            }
            MsgObject mo = SBmMsg.getMsgObject("98", id);
            throw this.CmsEx(mo, ex);
        }
    }
    
    /**
     * @see BOMaintainer#setBundle(Environ,CMSObjectBundle)
     */
    public void setBundle(Environ env, CMSObjectBundle bundle)
                throws CMSException
    {
        logger.debug("REDFLAG: setBundle ");
                
        if (logger.isDebugEnabled())
            logger.debug("setBundle for id " + mData.getId());
            
        // The update op is created before setBundleInternal changes the attributes and is queued
        // only after they are saved. A failure in between queues nothing, marks the transaction
        // rollback-only and reports message 102.
        try
        {
            IDeploymentOp op = getAutomaticUpdateOp(env);
            setBundleInternal(env, bundle);
            AutoJobOps.update(env, op);
        }
        catch (Exception ex)
        {
            env.setRollbackOnly();
            MsgObject mo = SBmMsg.getMsgObject("102", mData.getId());
            throw this.CmsEx(mo, ex);
        }
    }
    
    //
    // updates the database without pointless version logging
    //
    private void setBundleInternal(Environ env, CMSObjectBundle bundle)
                throws CMSException
    {
        if (logger.isDebugEnabled())
            logger.debug("setBundleInternal for id " + mData.getId());

        // Calls the inherited setBundle directly, bypassing this class's override, so no update
        // job is created here. objectUpdated with a descriptor depends on this to avoid queuing a
        // second job.
        super.setBundle(env, bundle);
    }
    
    /**
     * @see Taxonomizable#addTaxonomyAssociations(Environ,ObjectId[],String)
     */
    public void addTaxonomyAssociations(Environ env,
                                        ObjectId[] catIds, String label)
                throws CMSException
    {
        // Taxonomy changes follow the same sequence of build op, change, then queue. Failures
        // report message 209 with the object's id and name.
        try
        {
            IDeploymentOp op = getAutomaticUpdateOp(env);
            super.addTaxonomyAssociations(env, catIds, label);
            AutoJobOps.update(env, op);
        }
        catch (Exception ex)
        {
            env.setRollbackOnly();
            MsgObject mo = SBmMsg.getMsgObject("209", mData.getId(),
                                               mData.getName());
            throw CMSException.getOne(this, mo, ex);
        }
    }
    
    /**
     * @see Taxonomizable#removeTaxonomyAssociations(Environ,ObjectId[],String)
     */
    public void removeTaxonomyAssociations(Environ env,
                                           ObjectId[] catIds, String label)
                throws CMSException
    {
        // Mirrors addTaxonomyAssociations, including message code 209.
        try
        {
            IDeploymentOp op = getAutomaticUpdateOp(env);
            super.removeTaxonomyAssociations(env, catIds, label);
            AutoJobOps.update(env, op);
        }
        catch (Exception ex)
        {
            env.setRollbackOnly();
            MsgObject mo = SBmMsg.getMsgObject("209", mData.getId(),
                                               mData.getName());
            throw CMSException.getOne(this, mo, ex);
        }
    }
    
    /**
     * @see ObjectContainer#restoreSnapshot(Environ,ObjectId)
     */
    public void restoreSnapshot(Environ env, ObjectId snapshotId) 
                throws CMSException 
    {
        if (logger.isDebugEnabled())
            logger.debug("restoreSnapshot(snapshotId=" + snapshotId + ")");
 
        ObjectId id = mData.getId();
        // A CMSException from the restore is rethrown unchanged so its own message survives. Any
        // other failure is wrapped in message 108 naming the snapshot and the object. Both paths
        // mark the transaction rollback-only.
        try
        {
            IDeploymentOp op = getAutomaticUpdateOp(env);
            mData.restoreSnapshotById(env, snapshotId);
            AutoJobOps.update(env, op);
        }
	    catch (CMSException ex)
	    {
	        env.setRollbackOnly();
	        // Propagate up the current exception if it is already a CMSException.
	        throw ex;
	    }
        catch (Exception ex)
        {
            env.setRollbackOnly();
            MsgObject mo = SBmMsg.getMsgObject("108", snapshotId, id);
            throw this.CmsEx(mo, ex);
        }
    }

    /**
     * @see ObjectContainer#restoreSnapshot(Environ,String)
     */
    public void restoreSnapshot(Environ env, String labelName)
                throws CMSException 
    {
        if (logger.isDebugEnabled())
            logger.debug("restoreSnapshot(labelName=" + labelName + ")");

        ObjectId id = mData.getId();
        // Same handling as the id variant, with the label name reported in message 108.
        try
        {
            IDeploymentOp op = getAutomaticUpdateOp(env);
            mData.restoreSnapshotByLabel(env, labelName);
            AutoJobOps.update(env, op);
        }
	    catch (CMSException ex)
	    {
	        env.setRollbackOnly();
	        // Propagate up the current exception if it is already a CMSException.
	        throw ex;
	    }
        catch (Exception ex)
        {
            env.setRollbackOnly();
            MsgObject mo = SBmMsg.getMsgObject("108", labelName, id);
            throw this.CmsEx(mo, ex);
        }
    }

    /**
     * @see FileItem#fileDataModified(Environ,boolean)
     */
    public void fileDataModified(Environ env, boolean dataResubmitted)
            throws CMSException
    {
        logger.debug("REDFLAG: FDMod " + mData.getName() + " " + mData.getId());
    
        ObjectId id = mData.getId();
        if (logger.isDebugEnabled())
        {
            logger.debug("fileDataModified() for id " + id);
        }
        
        // The stored file data is updated, passing on whether its content was resubmitted, between
        // building and queuing the update job. Failures report message 106.
        try
        {
            IDeploymentOp op = getAutomaticUpdateOp(env);
            ((StaticFileData) mData).update(env, dataResubmitted);
            AutoJobOps.update(env, op);
        }
        catch (Exception ex)
        {
            env.setRollbackOnly();
            MsgObject mo = SBmMsg.getMsgObject("106");
            throw this.CmsEx(mo, ex);
        }
    }

    public void objectUpdated(Environ env)
                throws CMSException
    {
        logger.debug("REDFLAG: objectUpdated ");
    
        // After the data update and before the job is queued, the modification is recorded with
        // references checked in both directions and no XML file id.
        try
        {
            IDeploymentOp op = getAutomaticUpdateOp(env);
            ((FileItemData) mData).update(env, false);
            fileModified(env, true, true, null);
            AutoJobOps.update(env, op);
        }
        catch (Exception ex)
        {
            env.setRollbackOnly();
            MsgObject mo = SBmMsg.getMsgObject("106");
            throw this.CmsEx(mo, ex);
        }
    }

    public void objectUpdated(Environ env, boolean checkRefsFrom,
                              boolean checkRefsTo)
                throws CMSException
    {
        if (logger.isDebugEnabled())
            logger.debug("REDFLAG: objectUpdated: checkRefsFrom=" +
                         checkRefsFrom + "checkRefsTo=" + checkRefsTo);
    
        // Same sequence as the no-argument form, except that the caller chooses which reference
        // directions fileModified checks.
        try
        {
            IDeploymentOp op = getAutomaticUpdateOp(env);
            ((FileItemData) mData).update(env, false);
            fileModified(env, checkRefsFrom, checkRefsTo, null);
            AutoJobOps.update(env, op);
        }
        catch (Exception ex)
        {
            env.setRollbackOnly();
            MsgObject mo = SBmMsg.getMsgObject("106");
            throw this.CmsEx(mo, ex);
        }
    }
    
    public void objectUpdated(Environ env, boolean checkRefsFrom,
                              boolean checkRefsTo, ObjectId xmlFileId)
                throws CMSException
    {
        if (logger.isDebugEnabled())
            logger.debug("REDFLAG: objectUpdated: checkRefsFrom=" +
                         checkRefsFrom + "checkRefsTo=" + checkRefsTo + 
                         " xmFileId=" + xmlFileId);
    
        // Same sequence again, also passing the caller's XML file id on to fileModified.
        try
        {
            IDeploymentOp op = getAutomaticUpdateOp(env);
            ((FileItemData) mData).update(env, false);
            fileModified(env, checkRefsFrom, checkRefsTo, xmlFileId);
            AutoJobOps.update(env, op);
        }
        catch (Exception ex)
        {
            env.setRollbackOnly();
            MsgObject mo = SBmMsg.getMsgObject("106");
            throw this.CmsEx(mo, ex);
        }
    }
    
    /**
     * @see FileItem#objectUpdated(Environ,ObjectChangeDescriptor)
     */
    public void objectUpdated(Environ env, ObjectChangeDescriptor changeDescriptor)
            throws CMSException
    {
        // changeDescriptor must not be null, since it is dereferenced here before the try block.
        logger.debug("objectUpdated: " + changeDescriptor.dump());

        try
        {
            // initiate an update operation if the change is predictable.
            IDeploymentOp deploymentOp = null;
            // Example: a descriptor with no content path, XML not dirty, and a bundle whose only
            // set flag is the ACL makes bAutoDeploymentRequired return false. deploymentOp then
            // stays null and no job is queued at the end.
            if (bAutoDeploymentRequired(changeDescriptor))
                deploymentOp = getAutomaticUpdateOp(env);
            
            // Disable dirty flush of the domain data object as the enabling remote
            // functions may have marked it dirty.
            
            mData.enableDbFlush(false);
            
            // update file content if provided
            String tmpFilePath = changeDescriptor.getFileContentPath();
            // Replacing the file content requires MODIFY on this object's ACL. The check is made
            // only when a content path is supplied.
            if (tmpFilePath != null)
            {
                AuthUtil.checkCapability(this, env, getAcl(env),
                                         CMSCapabilities.MODIFY, getId(env));
                ((StaticFileData) mData).updateFileContent(env, tmpFilePath);
            }
            
            // update the other object attributes, if specified.
            StaticFileBundle bundle = (StaticFileBundle)changeDescriptor.getBundle();
            // The bundle must be a StaticFileBundle or the cast above throws. Attributes are saved
            // through setBundleInternal so that this path does not queue an update job of its own
            // besides deploymentOp.
            if (bundle != null)
                setBundleInternal(env, bundle);
            
            // update the object modtime and, if needed, referential integrity
            // record set.
            if (changeDescriptor.bXmlDirty())
            {
                // Only an XML-dirty change refreshes the modification record, with the reference
                // directions and XML file id taken from the descriptor.
                fileModified(env, 
                             changeDescriptor.bCheckRefsFrom(),
                             changeDescriptor.bCheckRefsTo(),
                             changeDescriptor.getXmlFileId());
            }
            
            // update the object modcounts.
            updateDeploymentDirty(changeDescriptor);
            // The counters are adjusted after all changes are applied and before the single store
            // below.
            updateObjectDirty(changeDescriptor);
            
            // Now turn domain object flush back on and write changes permanently.
            
            mData.enableDbFlush(true);
            // Flush is re-enabled just before the store that makes the changes permanent.
            mData.store(env);
            
            // initiate an update operation if the change is predictable.
            if (deploymentOp != null)
            {
                logger.debug("dispatching autodeployment job");
                // The job is queued only after the store succeeds. A failure anywhere above marks
                // the transaction rollback-only and is rewrapped as message 106, and no job is
                // queued.
                AutoJobOps.update(env, deploymentOp);
            }
            
        }
        catch (Exception ex)
        {
            env.setRollbackOnly();
            MsgObject mo = SBmMsg.getMsgObject("106");
            throw this.CmsEx(mo, ex);
        }
    }

    /**
     * pubModCount1 goes up when the XML is dirty or the bundle is deployment dirty. pubModCount2
     * goes up when new content is supplied, or failing that, when the bundle carries a file size
     * or mod time. Example: a bundle with only a file size is not ACL-only, so both counts rise.
     * An ACL-only bundle with clean XML, no content path, and no size or mod time raises neither.
     */
    private void updateDeploymentDirty(ObjectChangeDescriptor changeDescriptor)
    {
        // call infringement: direct manipulation of mod flags.
        
        // check if the bundle changes effect the content.
        StaticFileBundle bundle = (StaticFileBundle)changeDescriptor.getBundle();
        
        if (changeDescriptor.bXmlDirty() || bBundleDeploymentDirty(bundle))
            mData.incPubModCount1();
        
        if (changeDescriptor.getFileContentPath() != null)
            mData.incPubModCount2();
        else
        {
            if (bundle != null)
            {
                if (bundle.hasFileSize() || bundle.hasFileModTime())
                    mData.incPubModCount2();
            }
        }
    }
    
    /**
     * A null bundle is never dirty, and neither is a bundle whose single set flag is the ACL. Any
     * other bundle is dirty, even one that includes the ACL. Example: ACL plus one other flag
     * gives a count of 2, so the result is true.
     */
    private boolean bBundleDeploymentDirty(CMSObjectBundle bundle)
    {
        if (bundle == null)
            return false;
        
        if (bundle.hasAcl() && bundle.getFlags().getSetFlagCount() == 1)
            return false;
        
        return true;
    }
    
    /**
     * The plain mod count is bumped only when the descriptor carries no XML change, no bundle and
     * no content path. Otherwise it is left alone.
     */
    private void updateObjectDirty(ObjectChangeDescriptor changeDescriptor)
    {
        // call infringement: direct manipulation of mod flags.
        if (changeDescriptor.bXmlDirty() ||
            changeDescriptor.getBundle() != null ||
            changeDescriptor.getFileContentPath() != null)
        {
            // version-ts incremented when XML record set changes
            // and when bundle is changed.
            return;
        }
        else
            mData.getModFlags().setModCount();
    }
    
    /**
     * Determine whether or not the preparation of the supplied change
     * descriptor constitues a predictable change or not.  Essentially,
     * if the change only affects an object that is considered to be
     * not deployment dirty ("personalization data"), then the change is
     * predictable.
     */
    private boolean bAutoDeploymentRequired(ObjectChangeDescriptor changeDescriptor)
    {
        // Unlike bBundleDeploymentDirty, a null bundle here counts as requiring deployment. A
        // descriptor with clean XML, no content and no bundle therefore still gets an update job;
        // only the ACL-only bundle returns false.
        if (changeDescriptor.bXmlDirty() || changeDescriptor.getFileContentPath() != null)
            return true;
        
        // acl changes are only exempt if they're the only change, as that is
        // non-deployment dirty.
            
        CMSObjectBundle bundle = changeDescriptor.getBundle();
        if (bundle == null)
            return true;
            
        if (bundle.hasAcl() && bundle.getFlags().getSetFlagCount() == 1)
            return false;
            
        return true;
    }
    
    /**
     * @see FileItem#fileModified(Environ,boolean,boolean,ObjectId)
     */
    protected void fileModified(Environ env,
                                boolean checkRefsFrom,
                                boolean checkRefsTo,
                                ObjectId xmlFileId)
                throws CMSException
    {
        if (logger.isDebugEnabled())
            logger.debug("fileModified: checkRefsFrom=" +
                         checkRefsFrom + "checkRefsTo=" + checkRefsTo + 
                         " xmFileId=" + xmlFileId);

        try
        {
            // The modification is recorded on the data object and store is called straight away.
            // On failure the transaction is marked rollback-only and message 298 is raised.
            StaticFileData sfd = (StaticFileData)mData;
            sfd.fileModified(env, checkRefsFrom, checkRefsTo, xmlFileId);
            sfd.store(env);
        }
        catch (Exception ex)
        {
            env.setRollbackOnly();
            MsgObject mo = SBmMsg.getMsgObject("298");
            throw CMSException.getOne(this, mo, ex);
        }
    }
    
    /**
     * Updates the modtime and possibly the referential integrity and
     * pubmodcounts of a static file.
     * 
     * @param env The CMS environment.
     * @param referencesDirty If true, the referential integrity record set for the file
     * will be updated.
     * @param deploymentDirty If true, the StaticFileData.pubModCount1 and pubModCount2
     * fields will be incremented.
     * @throws CMSException
     */
    public void synchronize(Environ env, boolean referencesDirty, boolean deploymentDirty)
                throws CMSException
    {
        try
        {
            // Flush is off while the modification, counters and snapshot removal are applied, and
            // it is turned back on for one store at the end. The third argument to fileModified is
            // always false here.
            getMyData().enableDbFlush(false);
            getMyData().fileModified(env, referencesDirty, false, null);
            
            if (deploymentDirty)
            {
                getMyData().incPubModCount1();
                getMyData().incPubModCount2();
            }
            
            // After any increments, a deployment snapshot matching this id and the current
            // pubModCount1 and pubModCount2 is looked up, and removed as PROMOTE if found.
            // Example: counts 4 and 7 with deploymentDirty become 5 and 8, so only a snapshot
            // recorded at 5 and 8 matches.
            ObjectId snapId = ObjectSnapshotSetDao.getDeploymentSnapshotId(env, 
                                    getMyData().getId(), getMyData().getPubModCount1(), getMyData().getPubModCount2());   
            if (snapId != null)
            {
                getMyData().removeSnapshot(env, snapId, SnapshotType.PROMOTE);
            }  
            // The last mod time is set to now whatever the flags are. Failures report message 417
            // with the object's name and id.
            getMyData().setLastModTime(new Date());
            getMyData().enableDbFlush(true);
            getMyData().store(env);
        }
        catch (Exception e)
        {
            env.setRollbackOnly();
            String[] args = { mData.getName(), mData.getId().getId() };
            MsgObject mo = SBmMsg.getMsgObject("417", args);
            throw CMSException.getOne(this, mo, e);
        }
    }

    /** 
     * {@inheritDoc} 
     */
    public IDeployable getIDeployable()
    {
        // Returns this object itself, so every deployment op built in this class deploys this
        // object.
        return this;
    }
    
    /** 
     * {@inheritDoc} 
     */
     public ObjectId createPromotionSnapshot(Environ env) 
         throws SQLException,  CMSException
     {
         // The snapshot is saved as type PROMOTE with a fixed description. deletePromotionSnapshot
         // and synchronize remove snapshots of that same type.
         return mData.saveSnapshot(env, SnapshotType.PROMOTE, "promotion snapshot created by system");
     }
     
     /** 
      * {@inheritDoc} 
      */
     public void deletePromotionSnapshot(Environ env, ObjectId snapId) throws SQLException,  CMSException
     {
         mData.removeSnapshot(env, snapId, SnapshotType.PROMOTE);
     }
    
    /** 
     * {@inheritDoc} 
     */
    public CMSObjectBundle getSnapshotBundle(Environ env, ObjectId id, CMSObjectBundleFlags flags)
        throws SQLException,  CMSException
    {
        return ((FileItemData)mData).getSnapshotBundle(env, id, flags);
    }
    
    /** 
     * {@inheritDoc} 
     */
    public CMSObjectType getContentType()
    {
        return getType();
    }

    /** 
     * {@inheritDoc} 
     */
    public Date getLastModTime()
    {
        return mData.getLastModTime();
    }
    
    /** 
     * {@inheritDoc} 
     */
    public int getModCount()
    {
        return mData.getModCount();
    }
     
     /** 
      * {@inheritDoc} 
      */
     public IDeploymentOp getPromoteUpdateOp(Environ env, ObjectId prevSnapId)
         throws CMSException, SQLException 
     {
         return new FileUpdateDepOp(env, getIDeployable(), prevSnapId);
     }
     
     /** 
      * {@inheritDoc} 
      */
     public IDeploymentOp getPromoteCreateOp(Environ env)
         throws CMSException, SQLException 
     {
         return new FileCreateDepOp(env, getIDeployable());
     }
     
     /** 
      * @see IDeployable#getDemoteOp(Environ, ObjectId)
      */
     public IDeploymentOp getDemoteOp(Environ env, ObjectId prevSnapId)
         throws CMSException, SQLException 
     {
         // Demotion is a delete op against the previous snapshot with policy Explicit.
         // getRedeployOp below reuses a create op with policy Resync, while the automatic ops keep
         // whatever policy their constructors set.
         FileDeleteDepOp op = new FileDeleteDepOp(env, getIDeployable(), prevSnapId);
         op.setDeploymentPolicy("Explicit");
         return op;
     }
     
     /** 
      * {@inheritDoc} 
      */
     public IDeploymentOp getRedeployOp(Environ env)
         throws CMSException, SQLException
     {
         FileCreateDepOp op = new FileCreateDepOp(env, getIDeployable());
         op.setDeploymentPolicy("Resync");
         return op;
     }
     
     /** 
      * {@inheritDoc} 
      */
     public IDeploymentOp getAutomaticUpdateOp(Environ env)
         throws SQLException, CMSException
     {
         return new FileAutoUpdateDepOp(env, getIDeployable());
     }
     
     /** 
      * {@inheritDoc} 
      */
     public IDeploymentOp getAutomaticCreateOp(Environ env)
         throws SQLException, CMSException
     {
         return new FileAutoCreateDepOp(env, getIDeployable());
     }
     
     /** 
      * {@inheritDoc} 
      */
     public IDeploymentOp getAutomaticDeleteOp(Environ env)
         throws SQLException, CMSException
     {
         // The same op type that logicalRemove and physicalRemove construct directly.
         return new FileDeleteDepOp(env, getIDeployable());
     }
     
     /**
      * @see IDeployable#getDeploymentTypeName(Environ)
      */
     public String getDeploymentTypeName(Environ env) 
         throws SQLException, CMSException
     {
         return getDeploymentTypeString(env);
     }

     /** 
      * @see IDeployable#getDeploymentTypeId(Environ)
      */
     public int getDeploymentTypeId(Environ env)
         throws SQLException, CMSException
     {
         return mData.getDeploymentTypeId();
     }

    /**
     * @see IDeployable#getRecordXmlFile(Environ, ObjectId)
     */
    public File getRecordXmlFile(Environ env, ObjectId recId) 
        throws CMSException, SQLException
    {
        // recId selects which snapshot's XML file is returned. The no-argument form below passes
        // the object's own id instead.
        return ((StaticFileData)mData).getSnapshotXmlFile(env, recId);
    }
    
    /**
     * @see IDeployable#getRecordXmlFile(Environ)
     */
    public File getRecordXmlFile(Environ env) 
        throws CMSException, SQLException
    {
        return ((StaticFileData)mData).getSnapshotXmlFile(env, mData.getId());
    }

}
