/*
 * Wraps one static-file data object and keeps its automatic deployment in step with every change
 * to it. Each mutating method follows the same order: build a deployment op, apply the data
 * change, then hand the op to AutoJobOps, so the job is only queued once the change has gone
 * through. Any failure marks the Environ rollback-only and throws a CMSException built from a
 * message code. The change-descriptor path batches several edits by holding back database flushes,
 * bumping the publish mod counts, and storing once before dispatching. Id-returning methods rewrap
 * the inherited result as a StaticFileId, and the IDeployable methods supply snapshots and the
 * promote, demote, redeploy and automatic ops.
 */
package com.garderen.cms.server.bm;

import com.garderen.authz.Capabilities;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.FileItemBundle;
import com.garderen.cms.client.common.ObjectChangeDescriptor;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.SnapshotType;
import com.garderen.cms.client.common.StaticFileBundle;
import com.garderen.cms.client.common.StaticFileId;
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
	private static final ContextLogger logger = LoggingManager.getContextLogger(
		StaticFileBm.class);

	/**
	 * Returns a new instance on every call, so no data object is shared between callers.
	 */
	public static StaticFileBm getInstance()
	{
		return new StaticFileBm();
	}

	public StaticFileBm()
	{
		super(StaticFileDb.newDataObject());
	}

	/**
	 * Casts the inherited mData, which the constructor fills from StaticFileDb, and throws
	 * ClassCastException if it is not a StaticFileData.
	 */
	private StaticFileData getMyData()
	{
		return (StaticFileData)mData;
	}

	@Override
	public ObjectId create(Environ env, FileItemBundle bundle,
		boolean fileDataSubmitted) throws CMSException
	{
		if (logger.isTraceEnabled())
		{
			logger.trace("create(bundle=" + bundle + ")");
		}
		// The capability check runs before super.create, so creation is only attempted after it
		// returns.
		AuthUtil.checkCapability(this,env,Capabilities.CREATE_STATIC_FILE);
		// The generic id from the parent create is rewrapped so callers receive the static-file id
		// type.
		ObjectId id = StaticFileId.getOne(super.create(env, bundle,fileDataSubmitted));

		// spawn ref checker if file ref was set
		if( ((StaticFileBundle) bundle).hasXmlFileId() )
			recordXmlFileModified(env, false, false,
				((StaticFileBundle)bundle).getXmlFileId());

		// Now spawn autodeploy job
		try
		{
			// Unlike the update paths, the create op is built after the object exists, because
			// there is nothing to describe before super.create returns.
			IDeploymentOp op = getAutomaticCreateOp(env);
			AutoJobOps.create(env, op);
		}
		catch(CMSException ex)
		{
			// A CMSException is rethrown as is to keep its own message, while any other exception
			// is wrapped with message code 97.
			env.setRollbackOnly();
			throw ex;
		}
		catch(Exception ex)
		{
			env.setRollbackOnly();
			MsgObject mo = SBmMsg.getMsgObject("97");
			throw CmsEx(mo, ex);
		}

		return id;
	}

	@Override
	public void logicalRemove(Environ env, boolean setRollbackOnEx,
		boolean removeContent) throws CMSException
	{
		ObjectId id = mData.getId();
		if (logger.isTraceEnabled())
		{
			logger.trace("logicalRemove for id " + id);
		}
		try
		{
			// The delete job is queued before mData is removed, while the data object still
			// describes the file.
			IDeploymentOp op = new FileDeleteDepOp(env, getIDeployable());
			AutoJobOps.delete(env, op);
			mData.logicalRemove(env,removeContent);
		}
		catch(Exception ex)
		{
			// setRollbackOnEx lets a caller that handles the failure itself keep the transaction
			// usable, but the exception is thrown either way, and here even a CMSException is
			// wrapped with code 98.
			if (setRollbackOnEx)
			{
				env.setRollbackOnly();
			}
			MsgObject mo = SBmMsg.getMsgObject("98",
				id);
			throw CmsEx(mo, ex);
		}
	}

	@Override
	public void physicalRemove(Environ env, boolean setRollbackOnEx,
		boolean removeContent) throws CMSException
	{
		ObjectId id = mData.getId();
		if (logger.isTraceEnabled())
		{
			logger.trace("physicalRemove for id " + id);
		}
		try
		{
			IDeploymentOp op = new FileDeleteDepOp(env, getIDeployable());
			AutoJobOps.delete(env, op);
			// The two boolean arguments are passed straight to the data layer, with the first
			// fixed to true.
			mData.physicalRemove(env, true, removeContent);
		}
		catch(Exception ex)
		{
			if (setRollbackOnEx)
			{
				env.setRollbackOnly();
			}
			MsgObject mo = SBmMsg.getMsgObject("98",
				id);
			throw CmsEx(mo, ex);
		}
	}

	@Override
	public void setBundle(Environ env, CMSObjectBundle bundle) throws CMSException
	{
		/*
		 * Intercepted so that bundle updates of file objects spawn an
		 * automatic deployment update job.
		 */
		if(logger.isTraceEnabled())
			logger.trace("setBundle for id " + mData.getId());
		try
		{
			// The update op is built from the state before the bundle is applied and dispatched
			// only after setBundleInternal succeeds.
			IDeploymentOp op = getAutomaticUpdateOp(env);
			setBundleInternal(env, bundle);
			AutoJobOps.update(env, op);
		}
		catch(Exception ex)
		{
			env.setRollbackOnly();
			MsgObject mo = SBmMsg.getMsgObject(
				"102", mData.getId());
			throw CmsEx(mo, ex);
		}
	}

	/**
	 * Applies the bundle through the parent without queuing any deployment job, so callers that
	 * manage their own op, such as the change-descriptor path, avoid a second update job.
	 */
	private void setBundleInternal(Environ env, CMSObjectBundle bundle) throws CMSException
	{
		if(logger.isTraceEnabled())
			logger.trace("setBundleInternal for id " + mData.getId());

		super.setBundle(env, bundle);
	}

	@Override
	public void addTaxonomyAssociations(Environ env, ObjectId[] catIds,
		String label)  throws CMSException
	{
		try
		{
			// Same build, change and dispatch order as setBundle; failures carry code 209 with the
			// id and name and are wrapped with CMSException.getOne rather than CmsEx.
			IDeploymentOp op = getAutomaticUpdateOp(env);
			super.addTaxonomyAssociations(env, catIds, label );
			AutoJobOps.update(env, op);
		}
		catch(Exception ex)
		{
				env.setRollbackOnly();
				MsgObject mo = SBmMsg.getMsgObject(
					"209", mData.getId(), mData.getName());
				throw CMSException.getOne(this, mo, ex);
		}
	}

	@Override
	public void removeTaxonomyAssociations(Environ env, ObjectId[] catIds,
		String label) throws CMSException
	{
		try
		{
			IDeploymentOp op = getAutomaticUpdateOp(env);
			super.removeTaxonomyAssociations(env, catIds, label );
			AutoJobOps.update(env, op);
		}
		catch(Exception ex)
		{
				env.setRollbackOnly();
				MsgObject mo = SBmMsg.getMsgObject(
					"209", mData.getId(), mData.getName());
				throw CMSException.getOne(this, mo, ex);
		}
	}

	@Override
	public void restoreSnapshot(Environ env, ObjectId snapshotId) throws CMSException
	{
		if (logger.isTraceEnabled())
		{
			logger.trace("restoreSnapshot(snapshotId=" + snapshotId + ")");
		}
		ObjectId id = mData.getId();
		try
		{
			// Restores by snapshot id between building and dispatching the update op; a
			// CMSException passes through unchanged, anything else is wrapped with code 108, the
			// snapshot id and the object id.
			IDeploymentOp op = getAutomaticUpdateOp(env);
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
			MsgObject mo = SBmMsg.getMsgObject("108",
				snapshotId, id);
			throw CmsEx(mo, ex);
		}
	}

	@Override
	public void restoreSnapshot(Environ env, String labelName) throws CMSException
	{
		if (logger.isTraceEnabled())
		{
			logger.trace("restoreSnapshot(labelName=" + labelName + ")");
		}
		ObjectId id = mData.getId();
		try
		{
			// Same as the id-based restore, but the snapshot is chosen by label, and the label
			// goes into the 108 message.
			IDeploymentOp op = getAutomaticUpdateOp(env);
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
			MsgObject mo = SBmMsg.getMsgObject("108",
				labelName, id);
			throw CmsEx(mo, ex);
		}
	}

	/**
	 * Call after the file data is modified
	 * @throws CMSException
	 */
	@Override
	public void fileDataModified(Environ env, boolean dataResubmitted)
		throws CMSException
	{
		ObjectId id = mData.getId();
		if (logger.isTraceEnabled())
		{
			logger.trace("fileDataModified() " + mData.getName() + " for id " + id);
		}
		try
		{
			// dataResubmitted is passed to the data update; every failure, including a
			// CMSException, becomes code 106.
			IDeploymentOp op = getAutomaticUpdateOp(env);
			((StaticFileData)mData).update(env, dataResubmitted);
			AutoJobOps.update(env, op);
		}
		catch(Exception ex)
		{
			env.setRollbackOnly();
			MsgObject mo = SBmMsg.getMsgObject("106");
			throw CmsEx(mo, ex);
		}
	}

	/**
	 * Behaves like the overload below with both reference checks set to true and no xml file id,
	 * but logs at debug level without checking whether debug is enabled.
	 */
	public void objectUpdated(Environ env) throws CMSException
	{
	    logger.debug("REDFLAG: objectUpdated ");
		try
		{
			IDeploymentOp op = getAutomaticUpdateOp(env);
			((FileItemData)mData).update(env, false);
			// recordXmlFileModified stores the data itself, so the reference change is written
			// before the update job is queued.
			recordXmlFileModified(env, true, true, null);
			AutoJobOps.update(env, op);
		}
		catch(Exception ex)
		{
			env.setRollbackOnly();
			MsgObject mo = SBmMsg.getMsgObject("106");
			throw CmsEx(mo, ex);
		}
	}

	public void objectUpdated(Environ env, boolean checkRefsFrom, 
	    boolean checkRefsTo)throws CMSException
	{
        if (logger.isDebugEnabled())
        {
			logger.debug("REDFLAG: objectUpdated: checkRefsFrom=" + checkRefsFrom +
				"checkRefsTo=" + checkRefsTo);
	    }
		try
		{
			IDeploymentOp op = getAutomaticUpdateOp(env);
			((FileItemData)mData).update(env, false);
			// The caller picks which reference directions the checker records, with no explicit
			// xml file id.
			recordXmlFileModified(env, checkRefsFrom, checkRefsTo, null);
			AutoJobOps.update(env, op);
		}
		catch(Exception ex)
		{
			env.setRollbackOnly();
			MsgObject mo = SBmMsg.getMsgObject("106");
			throw CmsEx(mo, ex);
		}
	}

	public void objectUpdated(Environ env, boolean checkRefsFrom,
	    boolean checkRefsTo, ObjectId xmlFileId) throws CMSException
	{
        if (logger.isDebugEnabled())
        {
			logger.debug("REDFLAG: objectUpdated: checkRefsFrom=" +
				checkRefsFrom + "checkRefsTo=" + checkRefsTo + " xmFileId=" +
				xmlFileId);
	    }
		try
		{
			IDeploymentOp op = getAutomaticUpdateOp(env);
			((FileItemData)mData).update(env, false);
			// Passes the caller's xml file id on to the reference checker along with both
			// direction flags.
			recordXmlFileModified(env, checkRefsFrom, checkRefsTo, xmlFileId);
			AutoJobOps.update(env, op);
		}
		catch(Exception ex)
		{
			env.setRollbackOnly();
			MsgObject mo = SBmMsg.getMsgObject("106");
			throw CmsEx(mo, ex);
		}
	}

	/**
	 * Applies an entire change set in one store: content file, bundle, references and dirty
	 * counts, then at most one deployment job.
	 */
	public void objectUpdated(Environ env,ObjectChangeDescriptor changeDescriptor)
		throws CMSException
	{
		// dump() is called even when trace is off, so changeDescriptor must not be null here.
		logger.trace("objectUpdated: " + changeDescriptor.dump());

		try
		{
			//determine if we need to launch a deployment job.
			IDeploymentOp deploymentOp = null;
			// The op is built before any change is applied, using only the descriptor to decide
			// whether one is needed.
			if( bAutoDeploymentRequired(changeDescriptor) )
			{
				deploymentOp = getAutomaticUpdateOp(env);
			}

			// hold back database flushes until all changes are applied
			mData.enableDbFlush(false);

			// file item data
			String tmpFilePath = changeDescriptor.getFileContentPath();
			// Only a content replacement is checked here against the object's ACL with MODIFY; the
			// bundle is applied through setBundleInternal.
			if(tmpFilePath != null)
			{
				AuthUtil.checkCapability(this,env,getAcl(env),Capabilities.MODIFY, getId(env));
				((StaticFileData)mData).updateContentFile(env, tmpFilePath);
			}

			// handle the bundle
			StaticFileBundle bundle= (StaticFileBundle)changeDescriptor.getBundle();
			// setBundleInternal is used instead of setBundle so that no second update job is
			// queued alongside deploymentOp.
			if(bundle != null)
				setBundleInternal(env, bundle);

			// Ref checker
			if(changeDescriptor.bXmlDirty())
			{
				recordXmlFileModified(env,changeDescriptor.bCheckRefsFrom(),
					changeDescriptor.bCheckRefsTo(), changeDescriptor.getXmlFileId());
			}

			// update deployment dirty if required
			updateDeploymentDirty(changeDescriptor);

			// update object dirty if required
			updateObjectDirty(changeDescriptor);

			// Flushing is re-enabled just before the one store call that writes all accumulated
			// changes.
			mData.enableDbFlush(true);
			mData.store(env);

			//if need to do so, spawn autodeployment job
			if(deploymentOp != null)
			{
				logger.trace("dispatching autodeployment job");
				// Dispatched only after store succeeds, so a failed store queues no job.
				AutoJobOps.update(env, deploymentOp);
			}
		}
		catch(Exception ex)
		{
			 env.setRollbackOnly();
			 MsgObject mo = SBmMsg.getMsgObject("106");
			 throw CmsEx(mo, ex);
		}
	}

	/**
	 * Publish mod count 1 tracks xml and metadata changes, and count 2 tracks binary content. For
	 * example, a descriptor with a content path, clean xml and no bundle bumps only count 2.
	 */
	private void updateDeploymentDirty(ObjectChangeDescriptor changeDescriptor)
	{
		// Two mod counts are tracked for deployment dirty checking
		StaticFileBundle bundle= (StaticFileBundle)changeDescriptor.getBundle();

		//if xml is dirty or bundle changed then bump the first mod count
		if( changeDescriptor.bXmlDirty() ||
			bBundleDeploymentDirty(bundle) )
		{
			// A bundle that carries only an ACL change does not reach here unless the xml is
			// dirty.
			mData.incPubModCount1();
		}

		//if file contents have changed then bump the binary data mod count
		if( changeDescriptor.getFileContentPath() != null )
		{
			mData.incPubModCount2();
		}
		else if( bundle != null &&
			        (bundle.hasFileSize() || bundle.hasFileModTime()) )
		{
			// Without new content, a bundle that carries a file size or modification time still
			// counts as a binary change.
			mData.incPubModCount2();
		}
	}

	/**
	 * Returns false for a null bundle, or for a bundle that has an ACL and exactly one set flag.
	 * An ACL plus a name change gives a count of 2 and is dirty.
	 */
	private boolean bBundleDeploymentDirty(CMSObjectBundle bundle)
	{
		if(bundle == null)
			return false;

		//a bundle that carries only an acl change is not deployment dirty
		if(bundle.hasAcl())
		{
			int folderSetFlagCount =  bundle.getFlags().getSetFlagCount();
			if(folderSetFlagCount == 1)
				return false;
		}

		return true;
	}

	/**
	 * Touches only the mod count, and only when the descriptor carries no xml change, no bundle
	 * and no content path; any of those returns early.
	 */
	private void updateObjectDirty(ObjectChangeDescriptor changeDescriptor)
	{
		/*
		 * if neither the xml fields, the bundle nor the file content has been
		 * modified then we dirty just the mod count flags
		 */
		if( changeDescriptor.bXmlDirty() ||
			changeDescriptor.getBundle() != null ||
			changeDescriptor.getFileContentPath() != null )
		{
			return;
		}

		//bundleless dirty update...only the mod count is touched
		mData.getModFlags().setModCount();
	}

	/**
	 * Returns false only when the xml is clean, there is no content path, and the bundle has an
	 * ACL with exactly one set flag. A null bundle with nothing else still returns true, and an
	 * ACL bundle with two set flags falls through to the final true.
	 */
	private boolean bAutoDeploymentRequired(ObjectChangeDescriptor changeDescriptor)
	{
		if( changeDescriptor.bXmlDirty() ||
			changeDescriptor.getFileContentPath() != null )
		{
			 return true;
		}

		CMSObjectBundle bundle = changeDescriptor.getBundle();

		if(bundle == null)
			return true;

		//a bundle that carries only an acl change needs no deployment
		if(bundle.hasAcl())
		{
			int folderSetFlagCount =  bundle.getFlags().getSetFlagCount();
			if(folderSetFlagCount == 1)
				return false;
		}
		else
		{
			return true;
		}

		return true;
	}

	/**
	 * Records the reference change on the data and stores it at once; a failure is wrapped with
	 * code 298, which the outer catch of a calling method wraps again as the cause.
	 */
	protected void recordXmlFileModified(Environ env,
		boolean checkRefsFrom, boolean checkRefsTo, ObjectId xmlFileId)
		throws CMSException
	{
		if (logger.isTraceEnabled())
		{
			logger.trace("recordXmlFileModified: checkRefsFrom=" + checkRefsFrom +
				"checkRefsTo=" + checkRefsTo + " xmFileId=" + xmlFileId);
		}
		try
		{
			StaticFileData sfd = (StaticFileData)mData;
			sfd.recordXmlFileModified(env, checkRefsFrom, checkRefsTo, xmlFileId);
			sfd.store(env);
		}
		catch(Exception ex)
		{
			env.setRollbackOnly();
			MsgObject mo = SBmMsg.getMsgObject("298");
			throw CMSException.getOne(this, mo, ex);
		}

	}

	/**
	 * Call to propagate reference information from a contained XML file.
	 */
	public void synchronize(Environ env, boolean referencesDirty,
		boolean deploymentDirty) throws CMSException
	{
		// Flushes are held back until the reference mark, the mod count bumps and the timestamp
		// are all set, then written in one store.
		try
		{
   		    getMyData().enableDbFlush(false);

            //mark data dirty
            getMyData().recordXmlFileModified(env, referencesDirty, false, null);

            //check deployment dirty flag
            if (deploymentDirty)
            {
          		// Both counts are bumped together, so the snapshot lookup below uses the new pair
          		// of counts.
          		getMyData().incPubModCount1();
          		getMyData().incPubModCount2();
            }

            //refresh the record xml file
			ObjectId snapId = ObjectSnapshotSetDao.getDeploymentSnapshotId(
        	    env,getMyData().getId(), getMyData().getPubModCount1(),
                getMyData().getPubModCount2());

			// The record xml file is removed and rebuilt only when a deployment snapshot matches
			// the current pair of counts; otherwise it is left as is.
			if (snapId != null)
			{
                getMyData().removeRecordXmlFile(env, snapId);
                getMyData().refreshRecordXmlFile(env, snapId);
			}

            //set object dirty
            getMyData().setLastModTime(new Date());
			getMyData().enableDbFlush(true);

			//save it
            getMyData().store(env);
		}
		catch(Exception e)
		{
			env.setRollbackOnly();
			// The message arguments are the object's name and the string form of its id.
			String[] args = { mData.getName(), mData.getId().getId() };
			MsgObject mo = SBmMsg.getMsgObject("417",
				args);
			throw CMSException.getOne(this, mo, e);
		}
	}

	///////
	//FileItemBm API method overrides.


	@Override
	public ObjectId findIdByProjectPathInDb(Environ env, String path)
		throws SQLException, CMSException
	{
		// Each finder returns the parent's result rewrapped as a StaticFileId.
		return StaticFileId.getOne(super.findIdByProjectPathInDb(env, path));
	}
	@Override
	public ObjectId findIdByPlacementPath(Environ env, String path)
		throws CMSException
	{
		return StaticFileId.getOne(super.findIdByPlacementPath(env, path));
	}
	@Override
	public ObjectId findIdByProjectPath(Environ env, String path)
		throws CMSException
	{
		return StaticFileId.getOne(super.findIdByProjectPath(env, path));
	}
	@Override
	public ObjectId create(Environ env, CMSObjectBundle bundle)
		throws CMSException
	{
		return StaticFileId.getOne(super.create(env, bundle));
	}
	@Override
	public ObjectId create(Environ env, CMSObjectBundle bundle,
		CMSObjectBundleFlags flags) throws CMSException
	{
		return StaticFileId.getOne(super.create(env, bundle, flags));
	}
	@Override
	public ObjectId createSnapshot(Environ env, SnapshotType type,
		String labelName, String comment) throws CMSException
	{
		return StaticFileId.getOne(super.createSnapshot(env,type,labelName,comment));
	}
	@Override
	public ObjectId getFileSourceId()
	{
		return StaticFileId.getOne(super.getFileSourceId());
	}
	@Override
	public ObjectId getId(Environ env)
	{
		return StaticFileId.getOne(super.getId(env));
	}

	///////
	// IDeployable API

	@Override
	public IDeployable getIDeployable()
	{
		// Returns this object, so every deployment op built below receives this business object as
		// its deployable.
		return this;
	}

	//Snapshots

	@Override
	public ObjectId createPromotionSnapshot(Environ env) throws SQLException, 
		CMSException
	{

		// Saved directly through mData with a fixed comment, without going through the
		// createSnapshot override.
		return StaticFileId.getOne(mData.saveSnapshot(env, SnapshotType.PROMOTE,
			"promotion snapshot created by system"));
	}

	@Override
	public void deletePromotionSnapshot(Environ env, ObjectId snapId)
	    throws SQLException, CMSException
	{
		mData.removeSnapshot(env, snapId, SnapshotType.PROMOTE);
	}

	@Override
	public CMSObjectBundle getSnapshotBundle(Environ env, ObjectId id, 
		CMSObjectBundleFlags flags) throws SQLException, CMSException
	{
		return ((FileItemData)mData).getSnapshotBundle(env,id,flags);
	}

	@Override
	public CMSObjectType getContentType()
	{
		return getType();
	}

	@Override
	public Date getLastModTime()
	{
		return mData.getLastModTime();
	}

	@Override
	public int getModCount()
	{
		return mData.getModCount();
	}

	//deploy ops

	@Override
	public IDeploymentOp getPromoteUpdateOp(Environ env, ObjectId prevSnapId)
	    throws CMSException, SQLException
	{
		return new FileUpdateDepOp( env, getIDeployable(), prevSnapId);
	}

	@Override
	public IDeploymentOp getPromoteCreateOp(Environ env)
	     throws CMSException, SQLException
	{
		return new FileCreateDepOp(env, getIDeployable());
	}

	@Override
	public IDeploymentOp getDemoteOp(Environ env, ObjectId prevSnapId)
	    throws CMSException, SQLException
	{
		// A demote op is a delete bound to the previous snapshot, with the deployment policy set
		// to Explicit.
		FileDeleteDepOp op = new FileDeleteDepOp( env, getIDeployable(), prevSnapId);
		op.setDeploymentPolicy("Explicit");
        return op;
    }

	@Override
	public IDeploymentOp getRedeployOp(Environ env)
	    throws CMSException, SQLException
	{
		FileCreateDepOp op = new FileCreateDepOp(env, getIDeployable());
		// A redeploy op is a plain create op with the deployment policy set to Resync.
		op.setDeploymentPolicy("Resync");
		return op;
	}

	@Override
	public IDeploymentOp getAutomaticUpdateOp(Environ env)
	    throws SQLException, CMSException
	{
		return new FileAutoUpdateDepOp(env, getIDeployable());
	}

	@Override
	public IDeploymentOp getAutomaticCreateOp(Environ env)
	    throws SQLException, CMSException
	{
		return new FileAutoCreateDepOp(env, getIDeployable());
	}

	@Override
	public IDeploymentOp getAutomaticDeleteOp(Environ env)
	    throws SQLException, CMSException
	{
		// The same kind of delete op that logicalRemove and physicalRemove queue.
		return new FileDeleteDepOp(env, getIDeployable());
	}

	//Deployment Type

	@Override
	public String getDeploymentTypeName(Environ env)
	    throws SQLException, CMSException
	{
		// The type name comes from the inherited getDeploymentTypeString, while the id is read
		// from the data object.
		return getDeploymentTypeString(env);
	}

	@Override
	public int getDeploymentTypeId(Environ env)
	    throws SQLException, CMSException
	{
		return mData.getDeploymentTypeId();
	}

	//record xml file for a contained file record, regenerated if needed
    public File getRecordXmlFile(Environ env, ObjectId recId)
        throws CMSException, SQLException
	{
		// recId chooses which contained record's xml file is returned; the data layer regenerates
		// it when needed.
		return ((StaticFileData)mData).getRecordXmlFileWithRegenerate(env, recId);
	}

    /**
     * Uses the file's own id as the record id.
     */
    public File getRecordXmlFile(Environ env)
        throws CMSException, SQLException
	{
		return ((StaticFileData)mData).getRecordXmlFileWithRegenerate(
    		env, mData.getId());
	}
    
}
