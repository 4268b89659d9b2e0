/*
 * Exposes server-side content-management operations on CMS-managed objects: versions (snapshots)
 * are created, labeled, commented, listed, read, restored and deleted; ACLs, authorized groups,
 * locks, modification counts and system metadata are read or written; taxonomy work is passed to
 * TaxonomyOpsLogic; and a table-backed id counter is kept. A version number is the 1-based
 * position of a snapshot among the USER-type entries of the object's bundle snapshot list, so
 * every number-to-snapshot mapping filters on SnapshotType.USER before counting. Overloads taking
 * a version number and overloads taking a snapshot id share one private helper each, with an
 * anonymous SnapshotLocator that resolves the snapshot later, inside the helper. The public
 * methods push the logging context on entry and pop it in a finally block. Most write paths mark
 * the container transaction rollback-only before rethrowing, so a failure part-way through leaves
 * no partial change committed.
 */
package com.garderen.as.server.logic.cms;

import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.RestoreVersionParameters;
import com.garderen.as.client.common.VersionData;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.StaticFileRef;
import com.garderen.as.client.ejb.IContentManagementOps;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Authorization;
import com.garderen.as.client.javabean.ClientJavaBeanMsg;
import com.garderen.as.client.javabean.ContentItem;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.LockStatus;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ManagedObjectSystemMetadata;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.common.auth.CapabilityDefinition;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.common.auth.AuthorizationManager;
import com.garderen.as.server.common.auth.ServerCommonAuthMsg;
import com.garderen.as.server.env.Environ;
import com.garderen.as.server.event.AsEventManager;
import com.garderen.as.server.event.VersionEvent;
import com.garderen.as.server.logic.auth.AuthorizationOpsLogic;
import com.garderen.as.server.logic.common.OpsLogic;
import com.garderen.as.server.logic.taxonomy.TaxonomyOpsLogic;
import com.garderen.as.server.persist.ContentInstancePersistor;
import com.garderen.as.server.persist.ServerPersistMsg;
import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.as.server.logic.common.ManagedObjectUtil;
import com.garderen.as.server.logic.common.ServerLogicCommonMsg;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.Snapshot;
import com.garderen.cms.client.common.SnapshotType;
import com.garderen.cms.client.common.TaxonomyCategory;
import com.garderen.cms.client.javabean.CMS;
import com.garderen.cms.client.javabean.CMSObject;
import com.garderen.cms.client.javabean.Record;
import com.garderen.cms.client.javabean.RecordOps;
import com.garderen.cms.client.javabean.UploadDownloadHelper;
import com.garderen.cms.server.dao.AsChannelFileAssociationDao;
import com.garderen.cms.server.dao.AsChannelFileAssociationRow;
import com.garderen.cms.server.dao.CMSObjectDao;
import com.garderen.cms.server.dao.DaoUtil;
import com.garderen.config.client.common.ConfigException;
import com.garderen.dbms.DbConnection;
import com.garderen.dbms.Dbms;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.IVgnErrorCode;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Date;

/**
 * This Logic class implements the actual contentManagementOps
 * calls.
 * 
 */
public class ContentManagementOpsLogic extends OpsLogic implements IContentManagementOps {


	/**
	 * Class-wide context logger; the per-call context string from getLoggingContext is pushed onto
	 * it and popped again around each operation.
	 */
	private static final ContextLogger log = LoggingManager.getContextLogger(ContentManagementOpsLogic.class);

	/**
	 * Capability list tested in both array forms of lock and unlock: a caller holding it has its
	 * force argument turned to true before the CMS call.
	 */
	private static final Capability[] adminCapabilities = {
		new Capability("VCM", "ADMINISTRATOR")
	};

	/**
	 * Bundle flags shared by every getLockStatus call; they are filled once in the static block
	 * below and only read after that, so one instance serves all callers.
	 */
	private static CMSObjectBundleFlags lockStatusFlags = new CMSObjectBundleFlags();
	/**
	 * Bundle flags used by getModCount so that the bulk bundle fetch asks for the modification
	 * count alone.
	 */
	private static CMSObjectBundleFlags modFlags        = new CMSObjectBundleFlags();
	static {
		// Lock status needs three bundle properties (count, owner and time); getLockStatus reads
		// all three back from each bundle.
		lockStatusFlags.setLockCount();
		lockStatusFlags.setLockOwner();
		lockStatusFlags.setLockTime();
		modFlags.setModCount();
	}

	/**
	 * method getLoggingContext.		
	 * @return String - get loggin context
	 */
	@Override
	protected String getLoggingContext() {
		// Context name pushed by the public methods so that their log lines can be told apart;
		// each push is matched by a popContext in a finally block.
		return "vcm.appsvcs.content.management"; 
	}

	/**
	 * method addCommentToVersion.	
	 * @param vcmRef ManagedObjectVCMRef
	 * @param snapshotId ObjectId
	 * @param comment String
	 * @throws ApplicationException
	 * @throws AuthorizationException
	 * @throws ValidationException
	 * @see com.garderen.as.client.ejb.IContentManagementOps#addCommentToVersion(ManagedObjectVCMRef, ObjectId, String)
	 */
	@Override
	public void addCommentToVersion(ManagedObjectVCMRef vcmRef,
									ObjectId snapshotId,
									String comment) 
	throws ApplicationException,
			AuthorizationException,
			ValidationException 
	{
		// Pushed before the try so the finally below can always pop it, whether the method returns
		// or throws.
		ContextLogger.pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("addCommentToVersion(ManagedObjectVCMRef vcmRef,ObjectId snapshotId,String comment)");
			DebugUtil.logParam(log, "addCommentToVersion", "vcmRef", vcmRef);
			DebugUtil.logParam(log, "addCommentToVersion", "snapshotId", snapshotId);
			DebugUtil.logParam(log, "addCommentToVersion", "comment", comment);
		}
		CMS cms = null;
		try {
			// The write check runs before the CMS is contacted, so a caller without the object
			// type's _WRITE capability gets an AuthorizationException and the object is never
			// fetched.
			checkWriteCapability(vcmRef);
			if (comment != null) {
				// Surrounding blanks are removed from a comment; a null comment is passed on
				// unchanged, and an empty one is not rejected, unlike a label.
				comment = comment.trim();
			}			
			cms = getCMS();
			ObjectId cmsObjectId = vcmRef.getObjectId();			
			// A null result means the CMS has no object for the ref's id; that becomes an
			// INVALID_PARAMETER ApplicationException built from message key "1".
			CMSObject cmsObject = cms.findObjectById(cmsObjectId);
			if (cmsObject == null) {
				MsgObject mo = ServerLogicCmsMsg.getMsgObject("1");
				throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER,
												  ContentManagementOpsLogic.class,
												  mo);
			}
			// The snapshot id goes straight to the CMS object; the USER-type lookup used by the
			// label and restore paths is not made here.
			cmsObject.addSnapshotComment(snapshotId, comment);
		} 
		catch (Exception e) {
			// Every failure, including the ApplicationException thrown just above, marks the
			// transaction rollback-only and is then rethrown through the inherited exception
			// helper.
			enableInTransactionRollbackOnlyMode();
			throw exception(e);
		} finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * method addLabelToVersion.	
	 * @param vcmRef ManagedObjectVCMRef
	 * @param versionNumber int
	 * @param labelString String
	 * @throws ApplicationException
	 * @throws AuthorizationException
	 * @throws ValidationException
	 * @see com.garderen.as.client.ejb.IContentManagementOps#addLabelToVersion(ManagedObjectVCMRef, int, String)
	 */
	@Override
	public void addLabelToVersion(final ManagedObjectVCMRef vcmRef,
								  final int versionNumber,
								  final String labelString)
	throws ApplicationException,
			AuthorizationException,
			ValidationException 
	{
		ContextLogger.pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("addLabelToVersion(ManagedObjectVCMRef vcmRef,int versionNumber,String labelString)");
			DebugUtil.logParam(log, "addLabelToVersion", "vcmRef", vcmRef);
			DebugUtil.logParam(log, "addLabelToVersion", "versionNumber", versionNumber);
			DebugUtil.logParam(log, "addLabelToVersion", "labelString", labelString);
		}
		try {
			// The anonymous locator turns the version number into a snapshot only when the helper
			// calls it, after the write check and label validation and with the helper's own CMS
			// handle.
			addLabelToVersionHelper
				(vcmRef,
				 new SnapshotLocator() {
					 @Override
					 public Snapshot locateSnapshot(CMS cms)
					 throws ApplicationException
					 {
						 // Version 2, for example, is the second USER snapshot in the bundle list;
						 // numbers outside 1..count fail with message key "2".
						 return versionNumberToSnapshot(cms, vcmRef.getObjectId(), versionNumber);
					 }
				 },
				 labelString
				 );
		}
		catch (Exception e) {
			enableInTransactionRollbackOnlyMode();
			throw exception(e);
		}
		finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * method addLabelToVersion.	
	 * @param vcmRef ManagedObjectVCMRef
	 * @param snapshotId ObjectId
	 * @param labelString String
	 * @throws ApplicationException
	 * @throws AuthorizationException
	 * @throws ValidationException
	 * @see com.garderen.as.client.ejb.IContentManagementOps#addLabelToVersion(ManagedObjectVCMRef, ObjectId, String)
	 */
	@Override
	public void addLabelToVersion(final ManagedObjectVCMRef vcmRef,
								  final ObjectId snapshotId,
								  final String labelString)

	throws ApplicationException,
			AuthorizationException,
			ValidationException 
	{
		ContextLogger.pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("addLabelToVersion(ManagedObjectVCMRef vcmRef,ObjectId snapshotId,String labelString)");
			DebugUtil.logParam(log, "addLabelToVersion", "vcmRef", vcmRef);
			DebugUtil.logParam(log, "addLabelToVersion", "snapshotId", snapshotId);
			DebugUtil.logParam(log, "addLabelToVersion", "labelString", labelString);
		}
		try {
			// Same helper as the version-number overload; only the way the snapshot is found
			// differs.
			addLabelToVersionHelper
				(vcmRef,
				 new SnapshotLocator() {
					 @Override
					 public Snapshot locateSnapshot(CMS cms)
					 throws ApplicationException
					 {
						 // The id must match a USER snapshot of this object, otherwise message key
						 // "29" is raised and no label is added.
						 return checkUserSnapshot(cms, vcmRef.getObjectId(), snapshotId);
					 }
				 },
				 labelString
				 );
		}
		catch (Exception e) {
			enableInTransactionRollbackOnlyMode();
			throw exception(e);
		}
		finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * Shared body of both addLabelToVersion overloads: check write capability, trim and validate
	 * the label, find the CMS object, ask the locator for the snapshot, then attach the label.
	 * CMSException and RemoteException are wrapped as ApplicationException; an
	 * ApplicationException from the locator is not caught here and reaches the caller unchanged.
	 * The caller keeps the logging context and the rollback marking.
	 */
	private void addLabelToVersionHelper(ManagedObjectVCMRef vcmRef,
										 SnapshotLocator locator,
										 String labelString)
	throws ApplicationException,
			AuthorizationException,
			ValidationException 
	{
		// Authorization is checked before the label is looked at, so an unauthorized caller with a
		// blank label sees the AuthorizationException.
		checkWriteCapability(vcmRef);
		if (labelString != null) {
			labelString = labelString.trim();				
		}
		// After trimming, a label of "  " becomes "" and is rejected here, as is null, with a
		// ValidationException built from message key "27".
		if ((labelString == null) || labelString.equals("")) {
			MsgObject mo = ServerLogicCmsMsg.getMsgObject("27");
			throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER,
											 ContentManagementOpsLogic.class,
											 mo);
		}
		CMS cms = getCMS();
		try {
			ObjectId cmsObjectId = vcmRef.getObjectId();			
			CMSObject cmsObject = cms.findObjectById(cmsObjectId);
			if (cmsObject == null) {
				MsgObject mo = ServerLogicCmsMsg.getMsgObject("1");
				throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER,
												  ContentManagementOpsLogic.class,
												  mo);
			}
			// The block scope keeps the Snapshot local; only its id is needed afterwards.
			ObjectId snapShotId;
			{
				Snapshot snapshot = locator.locateSnapshot(cms);
				snapShotId = snapshot.getSnapshotId();
			}
			// The trimmed label is stored against the snapshot the locator picked, not against the
			// object's current content.
			cmsObject.addSnapshotLabel(snapShotId, labelString);
		} 	
		catch (CMSException e) {
			throw ApplicationException.getOne(ContentManagementOpsLogic.class, e);
		} 
		catch(RemoteException e) {
			throw ApplicationException.getOne(ContentManagementOpsLogic.class, e);
		}
	}

	/**
	 * method removeLabel.	
	 * @param vcmRef ManagedObjectVCMRef
	 * @param labelString String
	 * @throws ApplicationException
	 * @throws AuthorizationException
	 * @throws ValidationException
	 * @see com.garderen.as.client.ejb.IContentManagementOps#removeLabel(ManagedObjectVCMRef, String)
	 */
	@Override
	public void removeLabel(ManagedObjectVCMRef vcmRef,
							String labelString)
	throws ApplicationException,
			AuthorizationException,
			ValidationException 
	{
		ContextLogger.pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("removeLabel(ManagedObjectVCMRef vcmRef,String labelString)");
			DebugUtil.logParam(log, "removeLabel", "vcmRef", vcmRef);
			DebugUtil.logParam(log, "removeLabel", "labelString", labelString);
		}
		CMS cms = null;
		try {
			// Write permission is required for removing a label, as for adding one.
			checkWriteCapability(vcmRef);
			cms = getCMS();
			ObjectId cmsObjectId = vcmRef.getObjectId();			
			CMSObject cmsObject = cms.findObjectById(cmsObjectId);
			if (cmsObject == null) {
				MsgObject mo = ServerLogicCmsMsg.getMsgObject("1");
				throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER,
												  ContentManagementOpsLogic.class,
												  mo);
			}
			// The label string is passed as given: there is no trimming or blank check here,
			// unlike the add path.
			cmsObject.removeSnapshotLabel(labelString);
		} 
		catch (Exception e) {
			// Any failure, including a missing object, marks the transaction rollback-only before
			// it is rethrown.
			enableInTransactionRollbackOnlyMode();
			throw exception(e);
		} finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * method createVersion.	
	 * @param vcmRef ManagedObjectVCMRef
	 * @param comment String
	 * @return int
	 * @throws ApplicationException
	 * @throws AuthorizationException
	 * @throws ValidationException
	 * @see com.garderen.as.client.ejb.IContentManagementOps#createVersion(ManagedObjectVCMRef, String)
	 */
	@Override
	public int createVersion(ManagedObjectVCMRef vcmRef, String comment)
	throws ApplicationException,
			AuthorizationException,
			ValidationException 
	{
		// Returns the new version's 1-based number, while the three-argument overload returns the
		// snapshot id instead.
		ContextLogger.pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("createVersion(ManagedObjectVCMRef vcmRef,String comment)");
			DebugUtil.logParam(log, "createVersion", "vcmRef", vcmRef);
			DebugUtil.logParam(log, "createVersion", "comment", comment);
		}
		CMS cms = null;
		try {
			// Checked first, so the object type's _WRITE capability is required even to take a
			// snapshot.
			checkWriteCapability(vcmRef);
			cms = getCMS();
			ObjectId cmsObjectId = vcmRef.getObjectId();			
			CMSObject object = cms.findObjectById(cmsObjectId);
			if (object == null) {
				MsgObject mo = ServerLogicCmsMsg.getMsgObject("1");
				throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER,
												  ContentManagementOpsLogic.class,
												  mo);
			}
			// The object type is reached through the managed-object view of the ref so that its
			// lifecycle status can be checked.
			ManagedObjectRef moRef = vcmRef.asManagedObjectRef();
			ObjectTypeRef otRef = moRef.getObjectTypeRef();
			ObjectType ot = otRef.getObjectType();
			// Objects whose type is still in development status cannot be versioned; the
			// ValidationException carries INVALID_STATE.
			if (ot.getManagedObjectStatus().isDevelopment()) {
				// The managed object is loaded only to put its name into the message, together
				// with the type's display name and status text, under message key "28".
				ManagedObject mo = ManagedObject.findByContentManagementId(vcmRef, RequestParameters.getImmutableInstanceTopRelationOnly());
				String[] args = {
					mo.getName(),
					ot.getData().getDisplayName(),
					ot.getManagedObjectStatus().toString()
				};
				MsgObject msg = ServerLogicCmsMsg.getMsgObject("28", args);
				throw ValidationException.getOne(ASErrorCode.INVALID_STATE,
												 ContentManagementOpsLogic.class,
												 msg);
			}
			// The snapshot is created first; its number is not returned by the CMS, so the list is
			// read back to work it out.
			ObjectId snapshotId = object.createSnapshot(comment);
			CMSObjectBundleFlags flags = new CMSObjectBundleFlags();
			flags.setSnapshotList();
			// A fresh bundle asking only for the snapshot list, fetched after creation so that it
			// includes the new snapshot.
			CMSObjectBundle bundle = object.getBundle(flags);
			Snapshot[] snapshots = bundle.getSnapshotList();
			int version = 0;
			// The counter rises for USER snapshots only and is tested against the new id after
			// counting, so the returned number includes the new snapshot; for the list USER a,
			// non-USER b, USER c with c new, the result is 2.
			for (int i = 0; i < snapshots.length; i++) {
				Snapshot snapshot = snapshots[i];
				if (snapshot.getSnapshotType().equals(SnapshotType.USER)) {
					version++;
				}
				if (snapshotId.equals(snapshot.getSnapshotId())) {
					// Event firing is best-effort: a failure is logged and the version number is
					// still returned, so listeners cannot undo a created version.
					try {
						VersionEvent event = VersionEvent.getCreateVersionEvent(vcmRef, snapshotId, null, comment);
						AsEventManager.fireEvent(event);
					}
					catch (Exception e) {
						log.error("unable to fire event", e);
					}
					return version;
				}
			}
			// Reached only when the new snapshot id is missing from the reread list; reported as
			// UNKNOWN with message key "4".
			MsgObject mo = ServerLogicCmsMsg.getMsgObject("4");
			throw ApplicationException.getOne(ASErrorCode.UNKNOWN,
											  ContentManagementOpsLogic.class,
											  mo);
		}
		catch (Exception e) {
			// The rollback marking also covers the snapshot already created before a later
			// failure.
			enableInTransactionRollbackOnlyMode();
			throw exception(e);
		}
		finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * method createVersion.	
	 * @param vcmRef ManagedObjectVCMRef
	 * @param label String
	 * @param comment String
	 * @return ObjectId
	 * @throws ApplicationException
	 * @throws AuthorizationException
	 * @throws ValidationException
	 * @see com.garderen.as.client.ejb.IContentManagementOps#createVersion(ManagedObjectVCMRef, String, String)
	 */
	@Override
	public ObjectId createVersion(ManagedObjectVCMRef vcmRef, String label, String comment)
	throws ApplicationException,
			AuthorizationException,
			ValidationException 
	{
		ContextLogger.pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("createVersion(ManagedObjectVCMRef vcmRef,String label,String comment)");
			DebugUtil.logParam(log, "createVersion", "vcmRef", vcmRef);
			DebugUtil.logParam(log, "createVersion", "label", label);
			DebugUtil.logParam(log, "createVersion", "comment", comment);
		}
		CMS cms = null;
		try {
			// Same write check and development-status guard as the other createVersion; the
			// snapshot id is returned instead of a number.
			checkWriteCapability(vcmRef);
			cms = getCMS();
			ObjectId cmsObjectId = vcmRef.getObjectId();			
			CMSObject object = cms.findObjectById(cmsObjectId); 
			if (object == null) {
				MsgObject mo = ServerLogicCmsMsg.getMsgObject("1");
				throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER,
												  ContentManagementOpsLogic.class,
												  mo);
			}
			ManagedObjectRef moRef = vcmRef.asManagedObjectRef();
			ObjectTypeRef otRef = moRef.getObjectTypeRef();
			ObjectType ot = otRef.getObjectType();
			if (ot.getManagedObjectStatus().isDevelopment()) {
				ManagedObject mo = ManagedObject.findByContentManagementId(vcmRef, RequestParameters.getImmutableInstanceTopRelationOnly());
				String[] args = {
					mo.getName(),
					ot.getData().getDisplayName(),
					ot.getManagedObjectStatus().toString()
				};
				MsgObject msg = ServerLogicCmsMsg.getMsgObject("28", args);
				throw ValidationException.getOne(ASErrorCode.INVALID_STATE,
												 ContentManagementOpsLogic.class,
												 msg);
			}
			// The label is added through the public snapshot-id overload, which repeats the write
			// check and rejects a null or blank label; that ValidationException arrives after the
			// snapshot exists, and the catch below marks the transaction rollback-only.
			ObjectId snapshotId = object.createSnapshot(comment);
			addLabelToVersion(vcmRef, snapshotId, label);	
			try {
				// Unlike the other createVersion, the event carries the label as well as the
				// comment.
				VersionEvent event = VersionEvent.getCreateVersionEvent(vcmRef, snapshotId, label, comment);
				AsEventManager.fireEvent(event);
			}
			catch (Exception e) {
				log.error("unable to fire event", e);
			}
			// Returned as the CMS snapshot id, usable with the snapshot-id overloads of
			// getVersion, restoreVersion and deleteVersion.
			return snapshotId;
		} 
		catch (Exception e) {
			enableInTransactionRollbackOnlyMode();
			throw exception(e);
		} finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * method getAcl.	
	 * @param ref ManagedObjectVCMRef
	 * @return AccessControlList
	 * @throws ApplicationException
	 * @throws AuthorizationException
	 * @see com.garderen.as.client.ejb.IContentManagementOps#getAcl(ManagedObjectVCMRef)
	 */
	@Override
	public AccessControlList getAcl(ManagedObjectVCMRef ref)
	throws ApplicationException,
			AuthorizationException
	{
		ContextLogger.pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("getAcl(ManagedObjectVCMRef ref)");
			DebugUtil.logParam(log, "getAcl", "ref", ref);
		}
		try {
			// An empty list is the default result: a null ref, or a configuration that is not VCM,
			// returns it without any lookup.
			AccessControlList acl = new AccessControlList();
			if (ref != null) {
				if (ConfigUtil.isVCM()) {
					Environ environ = null;
					ObjectId oid = ref.getObjectId();
					try {	
						// The ACL is read through the DAO on a new AS environ connection, not
						// through a CMSObject.
						environ = DaoUtil.createASEnviron();
						acl = CMSObjectDao.findACLByPrimaryKey(environ, oid);
					} 
					catch (CMSException e) {
						// CMS failures are wrapped directly; no rollback marking is made because
						// this method only reads.
						throw ApplicationException.getOne(ContentManagementOpsLogic.class, e);
					} 
					catch (SQLException e) {
						// SQL failures become IO_ERROR with message key "104" and the object id as
						// argument.
						MsgObject msg = ServerPersistMsg.getMsgObject("104", oid.getId());
						throw ApplicationException.getOne(ASErrorCode.IO_ERROR, msg, e);
					}
					finally {
						// The environ connection is closed here whatever happened; any error while
						// closing is swallowed so the original result or exception wins.
						try {
							environ.closeConnection();
						}
						catch(Exception ignore) {
							// ignore
						}
					}
				}
			}
			return acl;
		}
		finally {
			ContextLogger.popContext();
		}
	}			

	/**
	 * method setAcl.	
	 * @param ref ManagedObjectVCMRef
	 * @param acl AccessControlList
	 * @throws ApplicationException
	 * @throws AuthorizationException
	 * @see com.garderen.as.client.ejb.IContentManagementOps#setAcl(ManagedObjectVCMRef, AccessControlList)
	 */
	@Override
	public void setAcl(ManagedObjectVCMRef ref,
					   AccessControlList acl)
	throws ApplicationException,
			AuthorizationException 
	{
		ContextLogger.pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("setAcl(ManagedObjectVCMRef ref,AccessControlList acl)");
			DebugUtil.logParam(log, "setAcl", "ref", ref);
			DebugUtil.logParam(log, "setAcl", "acl", acl);
		}
		try {
			// A null ref is rejected before any lookup, with INVALID_PARAMETER and message key
			// "1".
			if (ref == null) {
				throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER,
												  ContentManagementOpsLogic.class,
												  ServerLogicCmsMsg.getMsgObject("1"));
			}
			// The ref is turned into a managed object by its content-management id; none found
			// becomes FINDER_ERROR with message key "11" and the ref id.
			ManagedObject mo = ManagedObject.findByContentManagementId(ref);
			if (mo == null) {
				throw ApplicationException.getOne(ASErrorCode.FINDER_ERROR,
												  ContentManagementOpsLogic.class,
												  ServerPersistMsg.getMsgObject("11", ref.getId()));
			}

			// The ACL is set on the managed object and persisted by its commit, not written to the
			// CMS table directly as getAcl reads it.
			mo.setAcl(acl);
			mo.commit();
		}
		catch (AuthorizationException e) {
			enableInTransactionRollbackOnlyMode();
			throw e;
		}
		catch (ApplicationException e) {
			enableInTransactionRollbackOnlyMode();
			throw e;
		}
		catch (Exception e) {
			enableInTransactionRollbackOnlyMode();
			throw applicationException(e);
		}
		finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * method getAuthorizedGroups.	
	 * @param ref ManagedObjectVCMRef
	 * @return String[]
	 * @throws ApplicationException
	 * @throws AuthorizationException
	 * @see com.garderen.as.client.ejb.IContentManagementOps#getAuthorizedGroups(ManagedObjectVCMRef)
	 */
	@Override
	public String[] getAuthorizedGroups(ManagedObjectVCMRef ref)
	throws ApplicationException,
			AuthorizationException
	{
		ContextLogger.pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("getAuthorizedGroups(ManagedObjectVCMRef ref)");
			DebugUtil.logParam(log, "getAuthorizedGroups", "ref", ref);
		}
		try {
			try {
				String[] authorizedGroups = null; 
				// Outside VCM configuration an empty array is returned, so the result of this
				// method is never null on that branch.
				if (ConfigUtil.isVCM()) {
					AuthorizationManager authzManager = new AuthorizationManager();
					// Group resolution goes through a new AuthorizationManager for each call; its
					// RemoteException is wrapped below.
					authorizedGroups = authzManager.getAuthorizedGroups(ref);
				}
				else {
					authorizedGroups = new String[0];
				}
				return authorizedGroups;
			}
			catch (RemoteException e) {
				throw ApplicationException.getOne(ContentManagementOpsLogic.class, e);
			}
		} 
		finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * method setAuthorizedGroups.	
	 * @param ref ManagedObjectVCMRef
	 * @param groups String[]
	 * @throws ApplicationException
	 * @throws AuthorizationException
	 * @see com.garderen.as.client.ejb.IContentManagementOps#setAuthorizedGroups(ManagedObjectVCMRef, String[])
	 */
	@Override
	public void setAuthorizedGroups(ManagedObjectVCMRef ref,
									String[] groups)
	throws ApplicationException,
			AuthorizationException 
	{
		ContextLogger.pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("setAuthorizedGroups(ManagedObjectVCMRef ref,String[] groups)");
			DebugUtil.logParam(log, "setAuthorizedGroups", "ref", ref);
			DebugUtil.logParam(log, "setAuthorizedGroups", "groups", groups);
		}
		try {
			if (ref == null) {
				throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER,
												  ContentManagementOpsLogic.class,
												  ServerLogicCmsMsg.getMsgObject("1"));
			}
			// Same lookup and failure messages as setAcl; only the property being set differs.
			ManagedObject mo = ManagedObject.findByContentManagementId(ref);
			if (mo == null) {
				throw ApplicationException.getOne(ASErrorCode.FINDER_ERROR,
												  ContentManagementOpsLogic.class,
												  ServerPersistMsg.getMsgObject("11", ref.getId()));
			}
			// The groups are stored through the managed object's commit; the array is passed as
			// given, with no null check here.
			mo.setAuthorizedGroups(groups);
			mo.commit();
		}
		catch (AuthorizationException e) {
			enableInTransactionRollbackOnlyMode();
			throw e;
		}
		catch (ApplicationException e) {
			enableInTransactionRollbackOnlyMode();
			throw e;
		}
		catch (Exception e) {
			enableInTransactionRollbackOnlyMode();
			throw applicationException(e);
		}
		finally {
			ContextLogger.popContext();
		}
	}	

	/**
	 * method getModCount.	
	 * @param ref ManagedObjectVCMRef
	 * @return int
	 * @throws ApplicationException
	 * @throws AuthorizationException
	 * @throws ValidationException
	 * @see com.garderen.as.client.ejb.IContentManagementOps#getModCount(ManagedObjectVCMRef)
	 */
	@Override
	public int getModCount(ManagedObjectVCMRef ref)
	throws ApplicationException,
			AuthorizationException,
			ValidationException 
	{
		ContextLogger.pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("getModCount(ManagedObjectVCMRef ref)");
			DebugUtil.logParam(log, "getModCount", "ref", ref);
		}
		try {
			// The single ref is wrapped in a one-element array so that the bulk form does the
			// work; its result has exactly one entry.
			ManagedObjectVCMRef[] refs = {ref};
			int[] counts = getModCount(refs);
			return counts[0];
		}
		finally {
			ContextLogger.popContext();
		}
	}
	
	/**
	 * method getModCount.	
	 * @param refs ManagedObjectVCMRef[]
	 * @return int[]
	 * @throws ApplicationException
	 * @throws AuthorizationException
	 * @throws ValidationException
	 * @see com.garderen.as.client.ejb.IContentManagementOps#getModCount(ManagedObjectVCMRef[])
	 */
	@Override
	public int[] getModCount(ManagedObjectVCMRef[] refs)
	throws ApplicationException,
			AuthorizationException,
			ValidationException
	{
		ContextLogger.pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("getModCount(ManagedObjectVCMRef[] refs)");
			DebugUtil.logParam(log, "getModCount", "refs", refs);
		}
		try {
			try {
				// One bulk bundle fetch with modFlags serves all refs; bundles are read by index,
				// so bundle i must belong to refs[i].
				CMSObjectBundle[] bundles = getBundles(refs, modFlags);
				int[] counts = new int[refs.length];
				for (int i = 0; i < refs.length; i++) {
					// The count is read straight from the bundle; no write check applies because
					// this path only reads.
					counts[i] = bundles[i].getModCount();
				}
				return counts;
			}
			catch (ConfigException e) {
				throw ApplicationException.getOne(ContentManagementOpsLogic.class, e);
			}
			catch (CMSException e) {
				throw ApplicationException.getOne(ContentManagementOpsLogic.class, e);
			}
		}
		finally {
			ContextLogger.popContext();
		}
	}
	
	/**
	 * method restoreVersion.	
	 * @param vcmRef ManagedObjectVCMRef
	 * @param versionNumber int
	 * @throws ApplicationException
	 * @throws AuthorizationException
	 * @throws ValidationException
	 * @see com.garderen.as.client.ejb.IContentManagementOps#restoreVersion(ManagedObjectVCMRef, int)
	 */
	@Override
	public void restoreVersion(final ManagedObjectVCMRef vcmRef,
							   final int versionNumber)
	throws ApplicationException,
			AuthorizationException,
			ValidationException 
	{
		ContextLogger.pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("restoreVersion(ManagedObjectVCMRef vcmRef,int versionNumber)");
			DebugUtil.logParam(log, "restoreVersion", "vcmRef", vcmRef);
			DebugUtil.logParam(log, "restoreVersion", "versionNumber", versionNumber);
		}
		try {
			// The version number is resolved to a snapshot inside the helper, after the metadata
			// and ACL have been read.
			restoreVersionHelper
				(vcmRef,
				 new SnapshotLocator() {
					 @Override
					 public Snapshot locateSnapshot(CMS cms)
					 throws ApplicationException
					 {
						 return versionNumberToSnapshot(cms, vcmRef.getObjectId(), versionNumber);
					 }
				 }
				 );
		}
		catch (Exception e) {
			enableInTransactionRollbackOnlyMode();
			throw exception(e);
		}
		finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * method restoreVersion.	
	 * @param vcmRef ManagedObjectVCMRef
	 * @param snapshotId ObjectId
	 * @throws ApplicationException
	 * @throws AuthorizationException
	 * @throws ValidationException
	 * @see com.garderen.as.client.ejb.IContentManagementOps#restoreVersion(ManagedObjectVCMRef, ObjectId)
	 */
	@Override
	public void restoreVersion(final ManagedObjectVCMRef vcmRef, 
							   final ObjectId snapshotId)
	throws ApplicationException,
			AuthorizationException,
			ValidationException 
	{
		ContextLogger.pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("restoreVersion(ManagedObjectVCMRef vcmRef,ObjectId snapshotId)");
			DebugUtil.logParam(log, "restoreVersion", "vcmRef", vcmRef);
			DebugUtil.logParam(log, "restoreVersion", "snapshotId", snapshotId);
		}
		try {
			// The snapshot id is checked against the USER snapshots of the object before anything
			// is restored.
			restoreVersionHelper
				(vcmRef,
				 new SnapshotLocator() {
					 @Override
					 public Snapshot locateSnapshot(CMS cms) 
					 throws ApplicationException
					 {
						 return checkUserSnapshot(cms, vcmRef.getObjectId(), snapshotId);
					 }
				 }
				 );
		}
		catch (Exception e) {
			enableInTransactionRollbackOnlyMode();
			throw exception(e);
		}
		finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * method restoreVersion.	
	 * @param vcmRef ManagedObjectVCMRef
	 * @param snapshotId ObjectId
	 * @param params RestoreVersionParameters
	 * @throws ApplicationException
	 * @throws AuthorizationException
	 * @throws ValidationException
	 * @see com.garderen.as.client.ejb.IContentManagementOps#restoreVersion(ManagedObjectVCMRef, ObjectId, RestoreVersionParameters)
	 */
	@Override
	public void restoreVersion(final ManagedObjectVCMRef vcmRef, 
							   final ObjectId snapshotId,
							   final RestoreVersionParameters params)
	throws ApplicationException,
			AuthorizationException,
			ValidationException 
	{
		ContextLogger.pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("restoreVersion(ManagedObjectVCMRef vcmRef,ObjectId snapshotId,RestoreVersionParameters params)");
			DebugUtil.logParam(log, "restoreVersion", "vcmRef", vcmRef);
			DebugUtil.logParam(log, "restoreVersion", "snapshotId", snapshotId);
			DebugUtil.logParam(log, "restoreVersion", "params", params);
		}
		try {
			// The only restore overload that passes caller-chosen parameters; the other two pass
			// none and get the default.
			restoreVersionHelper
				(vcmRef,
				 new SnapshotLocator() {
					 @Override
					 public Snapshot locateSnapshot(CMS cms) 
					 throws ApplicationException
					 {
						 return checkUserSnapshot(cms, vcmRef.getObjectId(), snapshotId);
					 }
				 },
				 params
				 );
		}
		catch (Exception e) {
			enableInTransactionRollbackOnlyMode();
			throw exception(e);
		}
		finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * Two-argument form used by the restore overloads that take no parameters; it passes null,
	 * which the full helper replaces with a default instance.
	 */
	private void restoreVersionHelper
		(ManagedObjectVCMRef vcmRef,
		 SnapshotLocator locator)
	throws ApplicationException,
			AuthorizationException,
			ValidationException
	{
		restoreVersionHelper(vcmRef, locator, null);
	}

	/**
	 * Restores snapshot content while keeping the object's current system state: metadata, parent
	 * project, ACL and, unless the parameters ask for them to be restored too, channel
	 * associations are read before the CMS restore and written back after it. The mod count goes
	 * up by one and the status column is reset. All SQL runs on one AS environ connection closed
	 * in the finally; SQL failures become IO_ERROR, and CMS restore failures keep their own
	 * mapping.
	 */
	private void restoreVersionHelper
		(ManagedObjectVCMRef vcmRef,
		 SnapshotLocator locator,
		 RestoreVersionParameters params)
	throws ApplicationException,
			AuthorizationException,
			ValidationException 
	{
		// The write check comes before any connection is opened, so an unauthorized call leaves no
		// database work behind.
		checkWriteCapability(vcmRef);
		// A null parameter object is replaced with the default, so params is non-null from here on
		// and can be asked about channel associations.
		if (params == null) {
			params = new RestoreVersionParameters();
		}
		Environ environ = null;
		Connection mgmtConnection = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			// The same environ provides the connection for the reads, the writes, the DAO calls
			// and the ACL blob update.
			environ = DaoUtil.createASEnviron();
			mgmtConnection = environ.getConnection();

			// SELECT the metadata
			ps = mgmtConnection.prepareStatement(metaDataSelectStatement());
			// The metadata row is keyed by the ref's content-management id string, which is also
			// used in the WHERE clause of the later update.
			ps.setString(1, vcmRef.getId());
			rs = ps.executeQuery();
			rs.next();
			// Column positions follow the order of metaDataSelectStatement exactly; adding or
			// moving a column there means changing this read sequence too.
			int n = 1;
			// The stored count is raised here so that the later update records the restore as a
			// change; a stored 7 is written back as 8.
			int newModCount = rs.getInt(n++) + 1;
			long publishDate = rs.getLong(n++);
			long unpublishDate = rs.getLong(n++);
			long lastPublishDate = rs.getLong(n++);
			long lastUnpublishDate = rs.getLong(n++);
			String logicalPath = rs.getString(n++);
			String locale = rs.getString(n++);
			String translationGroupId = rs.getString(n++);
			int sharableTranslation = rs.getInt(n++);
			// getInt returns 0 for SQL NULL, so wasNull must be asked immediately after it; the
			// flag lets the update write NULL back rather than 0.
			boolean sharableTranslationWasNull = rs.wasNull();
			String assetExternalIdentifier = rs.getString(n++);
			long assetExternalModDate = rs.getLong(n++);
			// The same NULL handling for the external modification date, since getLong also yields
			// 0 for NULL.
			boolean assetExternalModDateWasNull = rs.wasNull();
			String furlName = rs.getString(n++);
			// Closing and nulling here lets the statement and result-set variables be reused, and
			// stops the finally block from closing them a second time.
			if (rs != null) {
				try {
					rs.close();
					rs = null;
				} catch(SQLException ignore) {
					// ignore
				}
			}
			if (ps != null) {
				try {
					ps.close();
					ps = null;
				} catch(SQLException ignore) {
					// ignore
				}
			}
			
			// SELECT the parent project id
			ps = mgmtConnection.prepareStatement(cmsObjectSelectStatement());
			ps.setString(1, vcmRef.getId());
			rs = ps.executeQuery();
			rs.next();
			String parentProjectId = rs.getString(1);
			if (rs != null) {
				try {
					rs.close();
					rs = null;
				} catch(SQLException ignore) {
					// ignore
				}
			}
			if (ps != null) {
				try {
					ps.close();
					ps = null;
				} catch(SQLException ignore) {
					// ignore
				}
			}

			// Get the ACL bytes
			byte[] aclBytes = null;
			ObjectId cmsObjectId = vcmRef.getObjectId();
			try {
				// The ACL is captured as bytes before the restore, then written back as a blob at
				// the end.
				AccessControlList acl = CMSObjectDao.findACLByPrimaryKey(environ, cmsObjectId);
				aclBytes = CMSObjectDao.getBytesFromACL(acl);
			} catch(CMSException e) {
				throw ApplicationException.getOne(ContentManagementOpsLogic.class, e);
			}

			// Save the current channel associations, unless they are to be restored from the version
			AsChannelFileAssociationRow[] channelAssociations =
				params.getRestoreChannelAssociations() ? null :
				AsChannelFileAssociationDao.getChannelAssociations(mgmtConnection, cmsObjectId);

			// Restore the version content, keeping track of which snapshot we restored
			Snapshot snapshot = null;
			{
				// The snapshot is located here, after all reads, so a bad version number or
				// snapshot id fails before any row has been written.
				CMS cms = getCMS();
				try {
					snapshot = locator.locateSnapshot(cms);
					ObjectId snapshotId = snapshot.getSnapshotId();
					CMSObject object = cms.findObjectById(cmsObjectId);
					object.restoreSnapshot(snapshotId);
				} catch(CMSException e) {
					// A CMS INVALID_STATE error is reported as a ValidationException; other CMS
					// errors and remote failures become ApplicationException.
					IVgnErrorCode errorCode = e.getErrorCode();
					if ((errorCode != null) && errorCode.equals(CMSErrorCode.INVALID_STATE)) {
						throw ValidationException.getOne(ContentManagementOpsLogic.class, e);
					}
					throw ApplicationException.getOne(ContentManagementOpsLogic.class, e);
				} catch(RemoteException e) {
					throw ApplicationException.getOne(ContentManagementOpsLogic.class, e);
				}
			}

			// UPDATE the metadata
			ps = mgmtConnection.prepareStatement(metaDataUpdateStatement());
			n = 1;
			ps.setInt(n++, newModCount);
			ps.setLong(n++, publishDate);
			ps.setLong(n++, unpublishDate);
			ps.setLong(n++, lastPublishDate);
			ps.setLong(n++, lastUnpublishDate);
			ps.setString(n++, ""); // reset status
			ps.setString(n++, logicalPath);
			ps.setString(n++, locale);
			ps.setString(n++, translationGroupId);
			// NULL read earlier is written back as SQL NULL of INTEGER type, so the column does
			// not become 0.
			if (sharableTranslationWasNull) {
				ps.setNull(n++, Types.INTEGER);
			} else {
				ps.setInt(n++, sharableTranslation);
			}
			ps.setString(n++, assetExternalIdentifier);
			// A NULL external modification date stays NULL; the type given is DOUBLE rather than a
			// long type.
			if (assetExternalModDateWasNull) {
				ps.setNull(n++, Types.DOUBLE);
			} else {
				ps.setLong(n++, assetExternalModDate);
			}
			ps.setString(n++, furlName);
			ps.setString(n++, vcmRef.getId());
			ps.execute();
			if (ps != null) {
				try {
					ps.close();
					ps = null;
				} catch (SQLException ignore) {
					// ignore
				}
			}

			// UPDATE the cms object
			ps = mgmtConnection.prepareStatement(cmsObjectUpdateStatement());
			// The parent project id read before the restore is written back unchanged.
			ps.setString(1, parentProjectId);
			ps.setString(2, vcmRef.getId());
			ps.execute();
			if (ps != null) {
				try {
					ps.close();
					ps = null;
				} catch(SQLException ignore) {
					// ignore
				}
			}

			// Put back the saved channel associations, unless they are to be restored from the version
			if (!params.getRestoreChannelAssociations()) {
				AsChannelFileAssociationDao.removeChannelAssociations(mgmtConnection, cmsObjectId);
				AsChannelFileAssociationDao.insertAssociations(mgmtConnection, channelAssociations);
			}

			// UPDATE the acl
			environ.getDbms().updateBlobColumn(environ.getConnection(),
											   "vgnCMSObject",
											   "accessControl",
											   "where id = ?",
											   new Object[] {cmsObjectId.getId()},
											   aclBytes);

			// update the mod date
			ManagedObject managedObject = ManagedObject.findByContentManagementId(vcmRef);
			// The managed object is looked up again after the restore and touched.
			managedObject.touch();

			// fire event
			try {
				// The event label is the last entry of the restored snapshot's labels; for labels
				// ["draft", "final"] it is "final", and with no labels it stays null.
				String label = null;
				String comment = null;
				ObjectId snapshotId = null;
				if (null != snapshot) {
					snapshotId = snapshot.getSnapshotId();
					VersionData data = convertSnapshotToVersion(snapshot);
					String[] labels = data.getLabels();
					if ((null != labels) && (labels.length > 0)) {
						label = labels[labels.length - 1];
					}
					comment = data.getComment();
				}
				VersionEvent event = VersionEvent.getRestoreVersionEvent(vcmRef, snapshotId, label, comment);
				AsEventManager.fireEvent(event);
			}
			catch (Exception e) {
				// A failing event is logged but not rethrown, so a completed restore is not undone
				// by a listener.
				log.error("unable to fire event", e);
			}
		}
		catch (SQLException e) {
			// Any SQLException in the sequence becomes IO_ERROR with message key "5"; the public
			// callers then mark the transaction rollback-only.
			throw ApplicationException.getOne(ASErrorCode.IO_ERROR,
											  ServerPersistMsg.getMsgObject("5"),
											  e
											  );
		}
		finally {
			// Resources still open after an early exit are closed here; those closed and nulled
			// earlier are skipped, and closeConnection errors of any kind are ignored.
			if (rs != null) {
				try { rs.close(); } catch (SQLException ignore) { }
			} 
			if (ps != null) {
				try { ps.close(); } catch (SQLException ignore) { }				
			} 
			if (environ != null) {
				try { environ.closeConnection(); } catch (Throwable ignore) { }
			}
		}
	}

	/**
	 * method getVersion.	
	 * @param vcmRef ManagedObjectVCMRef
	 * @param versionNumber int
	 * @return VersionData
	 * @throws ApplicationException
	 * @see com.garderen.as.client.ejb.IContentManagementOps#getVersion(ManagedObjectVCMRef, int)
	 */
	@Override
	public VersionData getVersion(ManagedObjectVCMRef vcmRef,
								  int versionNumber)
	throws ApplicationException 
	{
		ContextLogger.pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("getVersion(ManagedObjectVCMRef vcmRef,int versionNumber)");
			DebugUtil.logParam(log, "getVersion", "vcmRef", vcmRef);
			DebugUtil.logParam(log, "getVersion", "versionNumber", versionNumber);
		}
		try {
			CMS cms = getCMS();
			ObjectId cmsObjectId = vcmRef.getObjectId();
			// An out-of-range number fails with message key "2"; no rollback marking is made
			// because this only reads.
			Snapshot history = versionNumberToSnapshot(cms, cmsObjectId, versionNumber);
			VersionData versionData = convertSnapshotToVersion(history);
			// convertSnapshotToVersion leaves the version number unset, so the number asked for is
			// copied in here.
			versionData.setVersionNumber(versionNumber);
			return versionData;
		}
		finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * method getVersion.	
	 * @param vcmRef ManagedObjectVCMRef
	 * @param snapshotId ObjectId
	 * @return VersionData
	 * @throws ApplicationException
	 * @see com.garderen.as.client.ejb.IContentManagementOps#getVersion(ManagedObjectVCMRef, ObjectId)
	 */
	@Override
	public VersionData getVersion(ManagedObjectVCMRef vcmRef,
								  ObjectId snapshotId)
	throws ApplicationException 
	{
		ContextLogger.pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("getVersion(ManagedObjectVCMRef vcmRef,ObjectId snapshotId)");
			DebugUtil.logParam(log, "getVersion", "vcmRef", vcmRef);
			DebugUtil.logParam(log, "getVersion", "snapshotId", snapshotId);
		}
		try {
			CMS cms = getCMS();
			CMSObjectBundle bundle;
			{
				CMSObjectBundleFlags flags = new CMSObjectBundleFlags();
				flags.setSnapshotList();
				try {
					// The bundle asks only for the snapshot list; CMS and remote errors are
					// wrapped as ApplicationException.
					bundle = cms.getBundle(vcmRef.getObjectId(), flags);
				} catch(CMSException ex) {
					throw ApplicationException.getOne(ContentManagementOpsLogic.class, ex);
				} catch(RemoteException ex) {
					throw ApplicationException.getOne(ContentManagementOpsLogic.class, ex);
				}
			}
			{
				Snapshot[] snapshots = bundle.getSnapshotList();
				// n counts USER snapshots only and rises after each non-matching one; with USER a,
				// non-USER b, USER c, asking for c yields version 2.
				int n = 1;
				for (Snapshot snapshot : snapshots) {
					if (snapshot.getSnapshotType().equals(SnapshotType.USER)) {
						if (snapshot.getSnapshotId().equals(snapshotId)) {
							VersionData version = convertSnapshotToVersion(snapshot);
							version.setVersionNumber(n);
							return version;
						}
						++n;
					}
				}
			}
			// A snapshot id that is not among the USER snapshots, including the id of a non-USER
			// snapshot, fails with message key "29" carrying that id.
			MsgObject mo = ServerLogicCmsMsg.getMsgObject("29", snapshotId);
			throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER,
											  ContentManagementOpsLogic.class,
											  mo
											  );
		}
		finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * Copies creation date, comment, creator, snapshot id and labels into a new VersionData; the
	 * version number is left for callers to set.
	 */
	private VersionData convertSnapshotToVersion(Snapshot snapshot) {
		VersionData versionData = new VersionData();
		versionData.setCreateDate(snapshot.getSnapshotCreationDate());
		versionData.setComment(snapshot.getComment());
		versionData.setCreator(snapshot.getCreatorId());
		versionData.setSnapshotId(snapshot.getSnapshotId());
		versionData.setLabels(snapshot.getSnapshotLabels());
		return versionData;
	}

	/**
	 * method listVersions.	
	 * @param vcmRef ManagedObjectVCMRef
	 * @return VersionData[]
	 * @throws ApplicationException
	 * @see com.garderen.as.client.ejb.IContentManagementOps#listVersions(ManagedObjectVCMRef)
	 */
	@Override
	public VersionData[] listVersions(ManagedObjectVCMRef vcmRef)
	throws ApplicationException 
	{
		ContextLogger.pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("listVersions(ManagedObjectVCMRef vcmRef)");
			DebugUtil.logParam(log, "listVersions", "vcmRef", vcmRef);
		}
		try {
			CMS cms = getCMS();
			ObjectId cmsObjectId = vcmRef.getObjectId();
			// Version numbers in the returned array run 1..n in bundle list order, matching the
			// numbers the number-based overloads accept.
			VersionData[] versions = getVersions(cms, cmsObjectId);
			return versions;
		}
		catch (CMSException e) {
			// CMS and remote failures of the listing are wrapped as ApplicationException, without
			// rollback marking.
			throw ApplicationException.getOne(ContentManagementOpsLogic.class, e);
		} catch(RemoteException e) {
			throw ApplicationException.getOne(ContentManagementOpsLogic.class, e);
		} finally {
			ContextLogger.popContext();
		}
	}
	
	/**
	 * method retrieveVersion.	
	 * @param vcmRef ManagedObjectVCMRef
	 * @param versionNumber int
	 * @param reqParams RequestParameters
	 * @return ManagedObject
	 * @throws ApplicationException
	 * @see com.garderen.as.client.ejb.IContentManagementOps#retrieveVersion(ManagedObjectVCMRef, int, RequestParameters)
	 */
	@Override
	public ManagedObject retrieveVersion(final ManagedObjectVCMRef vcmRef,
										 final int versionNumber,
										 RequestParameters reqParams)
	throws ApplicationException 
	{
		ContextLogger.pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("retrieveVersion(ManagedObjectVCMRef vcmRef,int versionNumber,RequestParameters reqParams)");
			DebugUtil.logParam(log, "retrieveVersion", "vcmRef", vcmRef);
			DebugUtil.logParam(log, "retrieveVersion", "versionNumber", versionNumber);
			DebugUtil.logParam(log, "retrieveVersion", "reqParams", reqParams);
		}
		try {
			// The version number is resolved inside the helper; its failures arrive here and are
			// turned into ApplicationException by applicationException.
			return retrieveVersionHelper
				(vcmRef,
				 new SnapshotLocator() {
					 @Override
					 public Snapshot locateSnapshot(CMS cms)
					 throws ApplicationException
					 {
						 return versionNumberToSnapshot(cms, vcmRef.getObjectId(), versionNumber);
					 }
				 },
				 reqParams
				 );
		}
		catch (Exception e) {
			enableInTransactionRollbackOnlyMode();
			throw applicationException(e);
		}
		finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * method retrieveVersion.	
	 * @param vcmRef ManagedObjectVCMRef
	 * @param snapshotId ObjectId
	 * @param reqParams RequestParameters
	 * @return ManagedObject
	 * @throws ApplicationException
	 * @see com.garderen.as.client.ejb.IContentManagementOps#retrieveVersion(ManagedObjectVCMRef, ObjectId, RequestParameters)
	 */
	@Override
	public ManagedObject retrieveVersion(final ManagedObjectVCMRef vcmRef,
										 final ObjectId snapshotId,
										 RequestParameters reqParams)
	throws ApplicationException 
	{
		ContextLogger.pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("retrieveVersion(ManagedObjectVCMRef vcmRef,ObjectId snapshotId,RequestParameters reqParams)");
			DebugUtil.logParam(log, "retrieveVersion", "vcmRef", vcmRef);
			DebugUtil.logParam(log, "retrieveVersion", "snapshotId", snapshotId);
			DebugUtil.logParam(log, "retrieveVersion", "reqParams", reqParams);
		}
		try {
			// Same helper, with the snapshot-id lookup that rejects non-USER snapshots.
			return retrieveVersionHelper
				(vcmRef,
				 new SnapshotLocator() {
					 @Override
					 public Snapshot locateSnapshot(CMS cms)
					 throws ApplicationException
					 {
						 return checkUserSnapshot(cms, vcmRef.getObjectId(), snapshotId);
					 }
				 },
				 reqParams
				 );
		}
		catch (Exception e) {
			enableInTransactionRollbackOnlyMode();
			throw applicationException(e);
		}
		finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * Rebuilds a managed object as it was at one snapshot: the record's XML for that snapshot is
	 * downloaded into memory and handed to ContentInstancePersistor for conversion. The object
	 * must be a Record; another type causes a ClassCastException, which is not caught here and
	 * reaches the public caller's general catch.
	 */
	private ManagedObject retrieveVersionHelper
		(ManagedObjectVCMRef vcmRef,
		 SnapshotLocator locator,
		 RequestParameters reqParams)
	throws ApplicationException {
		ManagedObject managedObject = null;
		ObjectId cmsObjectId = vcmRef.getObjectId();
		CMS cms = getCMS();
		ObjectId snapshotId = null;
		try {
			Record record = (Record) cms.findObjectById(cmsObjectId);
			String xmlString = null;
			try {
				RecordOps recOps = cms.getRecordOps();
				// The locator runs inside the inner try, and its ApplicationException is rethrown
				// by the first catch so it keeps its own message rather than the snapshot error
				// below.
				snapshotId = locator.locateSnapshot(cms).getSnapshotId();
				try {
					// The download is started for the record's id at the located snapshot and read
					// fully into a string.
					recOps.startRecordDownload(record.getId(), snapshotId);
					xmlString = UploadDownloadHelper.downloadCharsToMemory(recOps);
				} finally {
					// The record ops are removed in a finally block, so they are released whether
					// the download succeeds or fails.
					recOps.remove();
				}
			} catch (ApplicationException e) {
				// a snapshot that cannot be located keeps its own error
				throw e;
			} catch (Exception e) {
				// the download failed; reported as a snapshot error with its cause
				log.debug(e.getMessage(), e);
				// Any other download failure is logged at debug level and reported as
				// MGD_OBJ_SNAPSHOT_ERROR with message key "4", keeping the cause.
				MsgObject mo = ServerLogicCmsMsg.getMsgObject("4");
				throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_SNAPSHOT_ERROR,
												  ContentManagementOpsLogic.class,
												  mo, e);
			}
	
			// A download that yields no content is reported here as a snapshot error.
			if (xmlString == null) {
				MsgObject mo = ServerLogicCmsMsg.getMsgObject("4");
				throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_SNAPSHOT_ERROR,
												  ContentManagementOpsLogic.class,
												  mo);
			}
			// Conversion receives the ref, the snapshot id, the downloaded XML and the caller's
			// request parameters.
			managedObject = new ContentInstancePersistor()
				.convertSnapshotToManagedObject(vcmRef, snapshotId, xmlString, 0, reqParams);
			return managedObject;
		} catch (CMSException e) {
			throw ApplicationException.getOne(ContentManagementOpsLogic.class, e);
		} catch (ValidationException e) {
			// A ValidationException from the conversion is wrapped as ApplicationException, since
			// that is the only checked exception this helper declares.
			throw ApplicationException.getOne(ContentManagementOpsLogic.class, e);
		} catch (RemoteException e) {
			throw ApplicationException.getOne(ContentManagementOpsLogic.class, e);
		}
	}

	/**
	 * Configuration failures while getting the CMS handle are wrapped as ApplicationException, so
	 * callers need no ConfigException handling.
	 */
	private CMS getCMS() throws ApplicationException {
		try {
			CMS cms = ConfigUtil.getCMS();
			return cms;
		} catch (ConfigException ce) {
			throw ApplicationException.getOne(ContentManagementOpsLogic.class, ce);
		} 
	}

	/**
	 * Two passes: the first keeps the USER snapshots in list order, the second numbers them from
	 * 1; three snapshots with a non-USER one in the middle give versions 1 and 2.
	 */
	private VersionData[] getVersions(CMS cms, ObjectId cmsObjectId)
	throws CMSException, RemoteException {
		CMSObjectBundleFlags flags = new CMSObjectBundleFlags();
		flags.setSnapshotList();
		CMSObjectBundle bundle = cms.getBundle(cmsObjectId, flags);
		Snapshot[] snapshots = bundle.getSnapshotList();
		ArrayList<Snapshot> list = new ArrayList<Snapshot>(snapshots.length);
		for (int i = 0; i < snapshots.length; ++i) {
			Snapshot snapshot = snapshots[i];
			if (snapshot.getSnapshotType().equals(SnapshotType.USER)) {
				list.add(snapshot);
			}
		}
		Snapshot[] snapshotList = list.toArray(new Snapshot[list.size()]);
	
		ArrayList<VersionData> arrayList = new ArrayList<VersionData>(snapshotList.length);
		for (int i = 0; i < snapshotList.length; ++i) {
			Snapshot history = snapshotList[i];
			VersionData versionData = convertSnapshotToVersion(history);
			versionData.setVersionNumber(i + 1);
			arrayList.add(versionData);
		}
		return arrayList.toArray(new VersionData[arrayList.size()]);
	}

	/**
	 * Maps a 1-based version number onto the USER snapshots in bundle list order; with three USER
	 * snapshots, 3 picks index 2, and 0 or 4 fail with INVALID_PARAMETER and message key "2".
	 */
	private Snapshot versionNumberToSnapshot(CMS cms,
											 ObjectId cmsObjectId,
											 int versionNumber) 
	throws ApplicationException {
		CMSObjectBundle bundle;
		{
			CMSObjectBundleFlags flags = new CMSObjectBundleFlags();
			flags.setSnapshotList();
			try {
				bundle = cms.getBundle(cmsObjectId, flags);
			} catch (CMSException e) {
				throw ApplicationException.getOne(ContentManagementOpsLogic.class, e);
			} catch (RemoteException e) {
				throw ApplicationException.getOne(ContentManagementOpsLogic.class, e);
			}
		}
		Snapshot[] snapshots = bundle.getSnapshotList();
		ArrayList<Snapshot> list = new ArrayList<Snapshot>(snapshots.length);
		for (int i = 0; i < snapshots.length; ++i) {
			Snapshot snapshot = snapshots[i];
			if (snapshot.getSnapshotType().equals(SnapshotType.USER)) {
				list.add(snapshot);
			}
		}
		Snapshot[] snapshotList = list.toArray(new Snapshot[list.size()]);
		// The check comes before the index is used, so a bad number never causes an
		// ArrayIndexOutOfBoundsException.
		if ((versionNumber < 1) || (versionNumber > snapshotList.length)) {
			MsgObject mo = ServerLogicCmsMsg.getMsgObject("2");
			throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER,
											  ContentManagementOpsLogic.class,
											  mo);
		}
		Snapshot snapshot = snapshotList[versionNumber - 1];
		return snapshot;
	}

	/**
	 * Returns the first snapshot that is of USER type and has the given id; anything else,
	 * including a matching id of another type, fails with message key "29".
	 */
	private Snapshot checkUserSnapshot(CMS cms, ObjectId objectId, ObjectId snapshotId)
	throws ApplicationException {
		CMSObjectBundle bundle;
		{
			CMSObjectBundleFlags flags = new CMSObjectBundleFlags();
			flags.setSnapshotList();
			try {
				bundle = cms.getBundle(objectId, flags);
			} catch(CMSException ex) {
				throw ApplicationException.getOne(ContentManagementOpsLogic.class, ex);
			} catch(RemoteException ex) {
				throw ApplicationException.getOne(ContentManagementOpsLogic.class, ex);
			}
		}
		Snapshot[] snapshots = bundle.getSnapshotList();
		ArrayList<Snapshot> list = new ArrayList<Snapshot>(snapshots.length);
		for (Snapshot snapshot : snapshots) {
			if (snapshot.getSnapshotType().equals(SnapshotType.USER)) {
				if (snapshot.getSnapshotId().equals(snapshotId)) {
					return snapshot;
				}
			}
		}
		MsgObject mo = ServerLogicCmsMsg.getMsgObject("29", snapshotId);
		throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER,
										  ContentManagementOpsLogic.class,
										  mo);
	}

	/**
	 * Defers finding the snapshot until a helper has done its checks and holds a CMS handle; the
	 * number-based locators call versionNumberToSnapshot and the id-based ones call
	 * checkUserSnapshot.
	 */
	private static interface SnapshotLocator {
		public Snapshot locateSnapshot(CMS cms) throws ApplicationException;
	};

	/**
	 * method getTaxonomyClassifications.	
	 * @param ref ManagedObjectRef
	 * @return String[]
	 * @throws ApplicationException
	 * @throws ValidationException
	 * @throws AuthorizationException
	 * @see com.garderen.as.client.ejb.IContentManagementOps#getTaxonomyClassifications(ManagedObjectRef)
	 */
	@Override
	public String[] getTaxonomyClassifications(ManagedObjectRef ref)
	throws ApplicationException, ValidationException, AuthorizationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("getTaxonomyClassifications(ManagedObjectRef ref)");
			DebugUtil.logParam(log, "getTaxonomyClassifications", "ref", ref);
		}
		try {
			// A null ref is rejected as a ValidationException with message key "3" before any
			// lookup.
			if (ref == null) {
				String key = "3";
				MsgObject mo = ServerLogicCmsMsg.getMsgObject(key);
				throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER,
												 ContentManagementOpsLogic.class,
												 mo);
			}
			// Static file refs and other refs are turned into a CMS object id in different ways;
			// see getOidFromRef.
			ObjectId id = getOidFromRef(ref);
			return getTaxonomyClassifications(id);
		}
		finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * method getOidFromRef.	
	 * @param ref ManagedObjectRef
	 * @return ObjectId
	 * @throws ApplicationException
	 */
	private ObjectId getOidFromRef(ManagedObjectRef ref)
	throws ApplicationException {
		// First, check if the ref is a StaticFileRef
		if (ref instanceof StaticFileRef) {
			// A static file ref's own id is used directly as the CMS object id, without conversion
			// through a VCM ref.
			return new ObjectId(((StaticFileRef) ref).getId());
		}
		
		// If that fails, figure out the VCM ref
		try {
			// Every other ref is converted to its VCM form; a remote failure is wrapped with the
			// ref given as the error source.
			return ref.asManagedObjectVCMRef().getObjectId();
		}
		catch(RemoteException e) {
			throw ApplicationException.getOne(ref, e);
		}
	}

	/**
	 * method getTaxonomyClassifications.	
	 * @param id ObjectId
	 * @return String[]
	 * @throws ApplicationException
	 * @throws ValidationException
	 * @throws AuthorizationException
	 */
	private String[] getTaxonomyClassifications(ObjectId id)
	throws ApplicationException, ValidationException, AuthorizationException {
		// The category list is asked for with the true flag, and each category becomes its path
		// string in the same order; no categories give an empty array.
		TaxonomyOpsLogic taxOps = TaxonomyOpsLogic.getInstance();
		TaxonomyCategory[] cats = taxOps.getAssociationCategoryList(id, true);
		String[] paths = new String[cats.length];
		for (int i = 0; i < cats.length; ++i) {
			paths[i] = cats[i].getPath();
		}
		return paths;
	}

	/**
	 * method addTaxonomyClassifications.	
	 * @param ref ManagedObjectRef
	 * @param catPaths String[]
	 * @throws ApplicationException
	 * @throws ValidationException
	 * @throws AuthorizationException
	 * @see com.garderen.as.client.ejb.IContentManagementOps#addTaxonomyClassifications(ManagedObjectRef, String[])
	 */
	@Override
	public void addTaxonomyClassifications(ManagedObjectRef ref,
										   String[] catPaths)
	throws ApplicationException, ValidationException, AuthorizationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("addTaxonomyClassifications(ManagedObjectRef ref,String[] catPaths)");
			DebugUtil.logParam(log, "addTaxonomyClassifications", "ref", ref);
			DebugUtil.logParam(log, "addTaxonomyClassifications", "catPaths", catPaths);
		}
		try {		
			if (ref == null) {
				String key = "3";
				MsgObject mo = ServerLogicCmsMsg.getMsgObject(key);
				throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER,
												 ContentManagementOpsLogic.class,
												 mo);
			}
			// The ref is resolved to a managed object first; none found becomes a FINDER_ERROR
			// ValidationException with message key "11".
			ManagedObject mo = ManagedObject.findById(ref);
			if (mo == null) {
				throw ValidationException.getOne(ASErrorCode.FINDER_ERROR,
												 ContentManagementOpsLogic.class,
												 ServerPersistMsg.getMsgObject("11", ref));
			}
			// Content items take the classifications through their own API and commit; other
			// managed objects are associated directly in the taxonomy by object id.
			if (mo instanceof ContentItem) {
				ContentItem ci = (ContentItem) mo;

				// ci.commit() stores the added classifications
				for (int i = 0; i < catPaths.length; i++) {
					ci.addTaxonomyClassification(catPaths[i]);
				}
				ci.commit();
			}
			else {
				ObjectId id = getOidFromRef(ref);
				// The object-id route takes the paths as a single batch, with no commit of the
				// managed object.
				addTaxonomyClassifications(id, catPaths);
			}
		} 
		catch(Exception e) {
			enableInTransactionRollbackOnlyMode();
			throw exception(e);
		} finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * method addTaxonomyClassifications.	
	 * @param id ObjectId
	 * @param catPaths String[]
	 * @throws ApplicationException
	 * @throws ValidationException
	 * @throws AuthorizationException
	 */
	private void addTaxonomyClassifications(ObjectId id,
											String[] catPaths)
	throws ApplicationException, ValidationException, AuthorizationException {
		// The single id is wrapped in a one-element array for the bulk taxonomy call, with null as
		// its third argument.
		TaxonomyOpsLogic taxOps = TaxonomyOpsLogic.getInstance();
		ObjectId[] objIds = {id};
		taxOps.addTaxonomyAssociations(objIds, catPaths, null);
	}

	/**
	 * Associates the object of the given id with the taxonomy categories of the given paths.
	 */
	public void addCategoryAssociations(ObjectId id, String[] categories)
	throws ApplicationException, ValidationException, AuthorizationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("addCategoryAssociations(ObjectId id,String[] categories)");
			DebugUtil.logParam(log, "addCategoryAssociations", "id", id);
			DebugUtil.logParam(log, "addCategoryAssociations", "categories", categories);
		}
		try {
			// Unlike addTaxonomyClassifications, this entry takes an object id directly, so no ref
			// check, lookup or content-item path applies.
			addTaxonomyClassifications(id, categories);
		}
		catch(Exception e) {
			enableInTransactionRollbackOnlyMode();
			throw exception(e);
		} finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * Adds the channels to the channel associations of the content item whose content management
	 * id is given; the item's commit stores them.
	 */
	public void addChannelAssociations(String id, ChannelRef[] channelRefs)
	throws ApplicationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("addChannelAssociations(String id,ChannelRef[] channelRefs)");
			DebugUtil.logParam(log, "addChannelAssociations", "id", id);
			DebugUtil.logParam(log, "addChannelAssociations", "channelRefs", channelRefs);
		}
		try {
			// The content-management id string is wrapped in a new VCM ref for the lookup; a
			// result that is not a ContentItem, or none at all, ends in the general catch below.
			ContentItem ci = (ContentItem) ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(id));
			ci.addChannelAssociations(channelRefs);
			// The added associations are stored only when the item commits.
			ci.commit();
		}
		catch(ApplicationException e) {
			enableInTransactionRollbackOnlyMode();
			throw e;
		}
		catch(Exception e) {
			enableInTransactionRollbackOnlyMode();
			// Unexpected failures are wrapped with this instance as the source after rollback
			// marking; ApplicationException passes through unchanged.
			throw ApplicationException.getOne(this, e);
		} finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * The objects that the given object refers to.
	 */
	public ManagedObjectVCMRef[] getReferredManagedObjects(ManagedObjectVCMRef vcmReferrer)
	throws ApplicationException, ValidationException, AuthorizationException {
		ContextLogger.pushContext(getLoggingContext());
		try {
			// A null referrer is rejected with common message key "26" naming the parameter; the
			// traversal itself is done by ManagedObjectUtil.
			if (vcmReferrer == null) {
				MsgObject msg = ServerLogicCommonMsg.getMsgObject("26", "vcmReferrer");
				throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, ContentManagementOpsLogic.class, msg);
			}
			return ManagedObjectUtil.getReferredManagedObjects(vcmReferrer);
		} finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * The objects that refer to the given object.
	 */
	public ManagedObjectVCMRef[] getReferringManagedObjects(ManagedObjectVCMRef vcmReferent)
	throws ApplicationException, ValidationException, AuthorizationException {
		ContextLogger.pushContext(getLoggingContext());
		try {
			// Mirror of getReferredManagedObjects for the opposite direction, with the same null
			// check naming the parameter.
			if (vcmReferent == null) {
				MsgObject msg = ServerLogicCommonMsg.getMsgObject("26", "vcmReferent");
				throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, ContentManagementOpsLogic.class, msg);
			}
			return ManagedObjectUtil.getReferringManagedObjects(vcmReferent);
		} finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * method removeTaxonomyClassifications.	
	 * @param ref ManagedObjectRef
	 * @param catPaths String[]
	 * @throws ApplicationException
	 * @throws ValidationException
	 * @throws AuthorizationException
	 * @see com.garderen.as.client.ejb.IContentManagementOps#removeTaxonomyClassifications(ManagedObjectRef, String[])
	 */
	@Override
	public void removeTaxonomyClassifications(ManagedObjectRef ref,
											  String[] catPaths)
	throws ApplicationException, ValidationException, AuthorizationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("removeTaxonomyClassifications(ManagedObjectRef ref,String[] catPaths)");
			DebugUtil.logParam(log, "removeTaxonomyClassifications", "ref", ref);
			DebugUtil.logParam(log, "removeTaxonomyClassifications", "catPaths", catPaths);
		}
		try {		
			if (ref == null) {
				String key = "3";
				MsgObject mo = ServerLogicCmsMsg.getMsgObject(key);
				throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER,
												 ContentManagementOpsLogic.class,
												 mo);
			}
			// Same lookup and failure handling as addTaxonomyClassifications.
			ManagedObject mo = ManagedObject.findById(ref);
			if (mo == null) {
				throw ValidationException.getOne(ASErrorCode.FINDER_ERROR,
												 ContentManagementOpsLogic.class,
												 ServerPersistMsg.getMsgObject("11", ref));
			}
			// Content items remove through their own API and commit; other objects have the
			// associations removed directly by object id.
			if (mo instanceof ContentItem) {
				ContentItem ci = (ContentItem) mo;

				// ci.commit() stores the removal of the classifications
				for (int i = 0; i < catPaths.length; i++) {
					ci.removeTaxonomyClassification(catPaths[i]);
				}
				ci.commit();
			}
			else {
				ObjectId id = getOidFromRef(ref);
				removeTaxonomyClassifications(id, catPaths);
			}
		} 
		catch(Exception e) {
			enableInTransactionRollbackOnlyMode();
			throw exception(e);
		} finally {
			ContextLogger.popContext();
		}
	}
	
	/**
	 * method removeTaxonomyClassifications.	
	 * @param id ObjectId
	 * @param catPaths String[]
	 * @throws ApplicationException
	 * @throws ValidationException
	 * @throws AuthorizationException
	 */
	private void removeTaxonomyClassifications(ObjectId id,
											   String[] catPaths)
	throws ApplicationException, ValidationException, AuthorizationException {
		TaxonomyOpsLogic taxOps = TaxonomyOpsLogic.getInstance();
		ObjectId[] objIds = {id};
		// The bulk removal takes a one-element id array and null as its third argument, like the
		// add path.
		taxOps.removeTaxonomyAssociations(objIds, catPaths, null);
	}
	
	/**
	 * method markClassificationsMigrated.	
	 * @param ref ManagedObjectVCMRef
	 * @throws ApplicationException
	 * @throws AuthorizationException
	 * @throws ValidationException
	 * @see com.garderen.as.client.ejb.IContentManagementOps#markClassificationsMigrated(ManagedObjectVCMRef)
	 */
	@Override
	public void markClassificationsMigrated(ManagedObjectVCMRef ref)
	throws ApplicationException, AuthorizationException, ValidationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("markClassificationsMigrated(ManagedObjectVCMRef ref)");
			DebugUtil.logParam(log, "markClassificationsMigrated", "ref", ref);
		}
		try {
			// A null ref is rejected with message key "3"; otherwise the work is passed to
			// TaxonomyOpsLogic and any failure marks rollback.
			if (ref == null) {
				throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER,
												 ContentManagementOpsLogic.class,
												 ServerLogicCmsMsg.getMsgObject("3"));
			}
			TaxonomyOpsLogic.getInstance().markClassificationsMigrated(ref);
		}
		catch(Exception e) {
			enableInTransactionRollbackOnlyMode();
			throw exception(e);
		}
		finally {
			ContextLogger.popContext();
		}
	}
	
	/**
	 * method importTaxonomyCategories.	
	 * @param xmlStr String
	 * @throws ApplicationException
	 * @throws ValidationException
	 * @throws AuthorizationException
	 * @see com.garderen.as.client.ejb.IContentManagementOps#importTaxonomyCategories(String)
	 */
	@Override
	public void importTaxonomyCategories(String xmlStr)
	throws ApplicationException, ValidationException, AuthorizationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("importTaxonomyCategories(String xmlStr)");
			DebugUtil.logParam(log, "importTaxonomyCategories", "xmlStr", xmlStr);
		}
		try {		
			TaxonomyOpsLogic taxOps = TaxonomyOpsLogic.getInstance();
			// The XML string is handed over as given; parsing and validation are left to
			// TaxonomyOpsLogic.
			taxOps.importCategories(xmlStr);
		} 
		catch(Exception e) {
			enableInTransactionRollbackOnlyMode();
			throw exception(e);
		} finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * method addCategory.	
	 * @param path String
	 * @param desc String
	 * @return ObjectId
	 * @throws ApplicationException
	 * @throws ValidationException
	 * @throws AuthorizationException
	 * @see com.garderen.as.client.ejb.IContentManagementOps#addCategory(String, String)
	 */
	@Override
	public ObjectId addCategory(String path, String desc)
	throws ApplicationException, ValidationException, AuthorizationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("addCategory(String path,String desc)");
			DebugUtil.logParam(log, "addCategory", "path", path);
			DebugUtil.logParam(log, "addCategory", "desc", desc);
		}
		try {		
			TaxonomyOpsLogic taxOps = TaxonomyOpsLogic.getInstance();
			// Returns the id of the new category as created by TaxonomyOpsLogic.
			return taxOps.createCategory(path, desc);
		} 
		catch(Exception e) {
			enableInTransactionRollbackOnlyMode();
			throw exception(e);
		} finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * method deleteCategory.	
	 * @param path String
	 * @throws ApplicationException
	 * @throws ValidationException
	 * @throws AuthorizationException
	 * @see com.garderen.as.client.ejb.IContentManagementOps#deleteCategory(String)
	 */
	@Override
	public void deleteCategory(String path)
	throws ApplicationException, ValidationException, AuthorizationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("deleteCategory(String path)");
			DebugUtil.logParam(log, "deleteCategory", "path", path);
		}
		try {		
			TaxonomyOpsLogic taxOps = TaxonomyOpsLogic.getInstance();
			// Deletion is by path; failures mark the transaction rollback-only before they are
			// rethrown.
			taxOps.deleteCategory(path);
		} 
		catch(Exception e) {
			enableInTransactionRollbackOnlyMode();
			throw exception(e);
		} finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * method setCategoryDescription.	
	 * @param path String
	 * @param desc String
	 * @throws ApplicationException
	 * @throws ValidationException
	 * @throws AuthorizationException
	 * @see com.garderen.as.client.ejb.IContentManagementOps#setCategoryDescription(String, String)
	 */
	@Override
	public void setCategoryDescription(String path, String desc)
	throws ApplicationException, ValidationException, AuthorizationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("setCategoryDescription(String path,String desc)");
			DebugUtil.logParam(log, "setCategoryDescription", "path", path);
			DebugUtil.logParam(log, "setCategoryDescription", "desc", desc);
		}
		try {		
			TaxonomyOpsLogic taxOps = TaxonomyOpsLogic.getInstance();
			// The category is found by path and then modified by its id; null is passed as the
			// second argument, and a null description is sent as an empty string.
			TaxonomyCategory cat = taxOps.getTaxonomyCategory(path);
			taxOps.modifyCategory(cat.getId(), null, (desc == null) ? "" : desc);
		} 
		catch(Exception e) {
			enableInTransactionRollbackOnlyMode();
			throw exception(e);
		} finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * method categoryExists.	
	 * @param path String
	 * @return boolean
	 * @throws ApplicationException
	 * @throws ValidationException
	 * @throws AuthorizationException
	 * @see com.garderen.as.client.ejb.IContentManagementOps#categoryExists(String)
	 */
	@Override
	public boolean categoryExists(String path)
	throws ApplicationException, ValidationException, AuthorizationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("categoryExists(String path)");
			DebugUtil.logParam(log, "categoryExists", "path", path);
		}
		try {		
			TaxonomyOpsLogic taxOps = TaxonomyOpsLogic.getInstance();
			// A read-only check passed straight to TaxonomyOpsLogic, with no rollback marking.
			return taxOps.categoryExists(path);
		} 
		finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * method getRootCategories.	
	 * @return IPagingList
	 * @throws ApplicationException
	 * @throws AuthorizationException
	 * @see com.garderen.as.client.ejb.IContentManagementOps#getRootCategories()
	 */
	@Override
	public IPagingList getRootCategories()
	throws ApplicationException, AuthorizationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("getRootCategories(boolean ascending)");
		}
		try {		
			// The ordering flag is fixed to true; callers of this method cannot choose it.
			return TaxonomyOpsLogic.getInstance().getRootCategories(true);
		} 
		finally {
			ContextLogger.popContext();
		}
	}
	
	/**
	 * method getSubCategories.	
	 * @param categoryId String
	 * @return IPagingList
	 * @throws ApplicationException
	 * @throws AuthorizationException
	 * @throws ValidationException
	 * @see com.garderen.as.client.ejb.IContentManagementOps#getSubCategories(String)
	 */
	@Override
	public IPagingList getSubCategories(String categoryId)
	throws ApplicationException, AuthorizationException, ValidationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("getSubCategories(String catId, boolean ascending)");
			DebugUtil.logParam(log, "getSubCategories", "categoryId", categoryId);
		}
		try {		
			// The category id string is passed through as given, with the same fixed true flag as
			// getRootCategories.
			return TaxonomyOpsLogic.getInstance().getSubCategories(categoryId, true);
		} 
		finally {
			ContextLogger.popContext();
		}
	}
	
	/**
	 * method lock.	
	 * @param object ManagedObjectVCMRef
	 * @param force boolean
	 * @throws ApplicationException
	 * @throws AuthorizationException
	 * @throws ValidationException
	 * @see com.garderen.as.client.ejb.IContentManagementOps#lock(ManagedObjectVCMRef, boolean)
	 */
	@Override
	public void lock(ManagedObjectVCMRef object, boolean force)
	throws ApplicationException, AuthorizationException, ValidationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("lock(ManagedObjectVCMRef object,boolean force)");
			DebugUtil.logParam(log, "lock", "object", object);
			DebugUtil.logParam(log, "lock", "force", force);
		}
		try {
			// The single ref is wrapped in a one-element array and locked through the bulk form.
			ManagedObjectVCMRef[] objects = {object};
			lock(objects, force);
		}
		catch (Exception e) {
			enableInTransactionRollbackOnlyMode();
			throw exception(e);
		}
		finally {
			ContextLogger.popContext();
		}
	}
	
	/**
	 * method lock.	
	 * @param objects ManagedObjectVCMRef[]
	 * @param force boolean
	 * @throws ApplicationException
	 * @throws AuthorizationException
	 * @throws ValidationException
	 * @see com.garderen.as.client.ejb.IContentManagementOps#lock(ManagedObjectVCMRef[], boolean)
	 */
	@Override
	public void lock (ManagedObjectVCMRef[] objects, boolean force)
	throws ApplicationException, AuthorizationException, ValidationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("lock(ManagedObjectVCMRef[] objects,boolean force)");
			DebugUtil.logParam(log, "lock", "objects", objects);
			DebugUtil.logParam(log, "lock", "force", force);
		}
		CMS cms = null;
		try {
			// The CMS handle is taken from ConfigUtil directly, so a ConfigException falls through
			// to the general catch.
			cms = ConfigUtil.getCMS();
			ObjectId[] objectIds = getObjectIds(objects);
			AuthorizationOpsLogic authz = new AuthorizationOpsLogic();
			// Callers holding the administrator capability get force set to true whatever they
			// passed; others keep their own value.
			if (authz.isAuthorized(adminCapabilities)) {
				force = true;
			}
			// All ids are locked in one CMS call; no _WRITE check is made here, so authorization
			// is what the CMS reports.
			cms.lockObjects(objectIds, force);
		}
		catch(CMSException e) {
			enableInTransactionRollbackOnlyMode();
			// CMS authorization errors become AuthorizationException, locking conflicts become a
			// MGD_OBJ_VAL_ERROR ValidationException, and other CMS errors become
			// ApplicationException.
			if (e.getErrorCode() == CMSErrorCode.AUTHZ_ERROR) {
				throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR,
												 ContentManagementOpsLogic.class,
												 e);
			}
			else if (e.getErrorCode() == CMSErrorCode.LOCKING_ERROR) {
				throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR,
												 ContentManagementOpsLogic.class,
												 e);
			}
			throw ApplicationException.getOne(ContentManagementOpsLogic.class, e);
		} 
		catch (Exception e) {
			enableInTransactionRollbackOnlyMode();
			throw exception(e);
		} finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * method unlock.	
	 * @param object ManagedObjectVCMRef
	 * @param force boolean
	 * @throws ApplicationException
	 * @throws AuthorizationException
	 * @throws ValidationException
	 * @see com.garderen.as.client.ejb.IContentManagementOps#unlock(ManagedObjectVCMRef, boolean)
	 */
	@Override
	public void unlock (ManagedObjectVCMRef object, boolean force)
	throws ApplicationException, AuthorizationException, ValidationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("unlock(ManagedObjectVCMRef object,boolean force)");
			DebugUtil.logParam(log, "unlock", "object", object);
			DebugUtil.logParam(log, "unlock", "force", force);
		}
		try {
			// Single-ref form, wrapped in a one-element array like lock.
			ManagedObjectVCMRef[] objects = {object};
			unlock(objects, force);
		}
		catch (Exception e) {
			enableInTransactionRollbackOnlyMode();
			throw exception(e);
		}
		finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * method unlock.	
	 * @param objects ManagedObjectVCMRef[]
	 * @param force boolean
	 * @throws ApplicationException
	 * @throws AuthorizationException
	 * @throws ValidationException
	 * @see com.garderen.as.client.ejb.IContentManagementOps#unlock(ManagedObjectVCMRef[], boolean)
	 */
	@Override
	public void unlock (ManagedObjectVCMRef[] objects, boolean force)
	throws ApplicationException, AuthorizationException, ValidationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("unlock(ManagedObjectVCMRef[] objects,boolean force)");
			DebugUtil.logParam(log, "unlock", "objects", objects);
			DebugUtil.logParam(log, "unlock", "force", force);
		}
		CMS cms = null;
		try {
			cms = ConfigUtil.getCMS();
			ObjectId[] objectIds = getObjectIds(objects);
			AuthorizationOpsLogic authz = new AuthorizationOpsLogic();
			// The same administrator override as lock: force is set to true for holders of the
			// capability.
			if (authz.isAuthorized(adminCapabilities)) {
				force = true;
			}
			cms.unlockObjects(objectIds, force);
		}
		catch(CMSException e) {
			enableInTransactionRollbackOnlyMode();
			// The same CMS error mapping as lock.
			if (e.getErrorCode() == CMSErrorCode.AUTHZ_ERROR) {
				throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR,
												 ContentManagementOpsLogic.class,
												 e);
			}
			else if (e.getErrorCode() == CMSErrorCode.LOCKING_ERROR) {
				throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR,
												 ContentManagementOpsLogic.class,
												 e);
			}
			throw ApplicationException.getOne(ContentManagementOpsLogic.class, e);
		} 
		catch (Exception e) {
			enableInTransactionRollbackOnlyMode();
			throw exception(e);
		} finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * method getLockStatus.	
	 * @param object ManagedObjectVCMRef
	 * @return LockStatus
	 * @throws ApplicationException
	 * @throws AuthorizationException
	 * @throws ValidationException
	 * @see com.garderen.as.client.ejb.IContentManagementOps#getLockStatus(ManagedObjectVCMRef)
	 */
	@Override
	public LockStatus getLockStatus(ManagedObjectVCMRef object)
	throws ApplicationException, AuthorizationException, ValidationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("getLockStatus(ManagedObjectVCMRef object)");
			DebugUtil.logParam(log, "getLockStatus", "object", object);
		}
		try {
			// One-element array through the bulk form; the single LockStatus is taken from
			// position 0.
			ManagedObjectVCMRef[] objects = {object};
			LockStatus[] locks = getLockStatus(objects);
			return locks[0];
		}
		finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * method getLockStatus.	
	 * @param objects ManagedObjectVCMRef[]
	 * @return LockStatus[]
	 * @throws ApplicationException
	 * @throws AuthorizationException
	 * @throws ValidationException
	 * @see com.garderen.as.client.ejb.IContentManagementOps#getLockStatus(ManagedObjectVCMRef[])
	 */
	@Override
	public LockStatus[] getLockStatus(ManagedObjectVCMRef[] objects)
	throws ApplicationException, AuthorizationException, ValidationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("getLockStatus(ManagedObjectVCMRef[] objects)");
			DebugUtil.logParam(log, "getLockStatus", "objects", objects);
		}
		try {
			try {
				// One bulk fetch with the lock flags; bundle i is read for objects[i].
				CMSObjectBundle[] bundles = getBundles(objects, lockStatusFlags);
				LockStatus[] locks = new LockStatus[objects.length];
				for (int i = 0; i < objects.length; i++) {
					locks[i] = new LockStatus();
					// Lock details are copied only when the bundle has a lock count above 0; a
					// count of 0, or no count at all, leaves the LockStatus as constructed.
					if (bundles[i].hasLockCount() && bundles[i].getLockCount() > 0) {
						locks[i].setLockCount(bundles[i].getLockCount());
						locks[i].setLockOwner(bundles[i].getLockOwner());
						locks[i].setLockTime(bundles[i].getLockTime());
					}
				}
				return locks;
			}
			catch (ConfigException e) {
				throw ApplicationException.getOne(ContentManagementOpsLogic.class, e);
			}
			catch (CMSException e) {
				throw ApplicationException.getOne(ContentManagementOpsLogic.class, e);
			}
		}
		finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * method getManagedObjectSystemMetadata.
	 * 
	 * @param vcmRef ManagedObjectVCMRef
	 * @return ManagedObjectSystemMetadata 
	 * @throws ApplicationException
	 * @throws ValidationException
	 * @see com.garderen.as.client.ejb.IContentManagementOps#getManagedObjectSystemMetadata(ManagedObjectVCMRef)
	 */
	@Override
	public ManagedObjectSystemMetadata getManagedObjectSystemMetadata(ManagedObjectVCMRef vcmRef) 
	throws ApplicationException, ValidationException
	{
		ContextLogger.pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("getManagedObjectSystemMetadata(ManagedObjectVCMRef vcmRef)");  
			DebugUtil.logParam(log, "getManagedObjectSystemMetadata", "vcmRef", vcmRef);  
		}
		CMSObjectBundle cmsObjectBundle = null;
		try {
			// A null ref is rejected with client message key "17", giving ManagedObjectVCMRef as
			// the error source.
			if (vcmRef == null) {
				MsgObject mo = ClientJavaBeanMsg.getMsgObject("17");
				throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER,
												 ManagedObjectVCMRef.class,
												 mo);
			}
			String vcmRefString = vcmRef.getId();
			// A new ObjectId is built from the ref's id string for the bundle request.
			ObjectId vcmID = new ObjectId(vcmRefString);
			CMS cms = ConfigUtil.getCMS();
			// The bundle is asked for exactly the properties the server metadata class declares,
			// and wrapped in that class.
			cmsObjectBundle = cms.getBundle(vcmID, ServerManagedObjectSystemMetadata.METADATA_PROPERTIES);
			return new ServerManagedObjectSystemMetadata(cmsObjectBundle);
		}
		catch (ConfigException e) {
			throw ApplicationException.getOne(ContentManagementOpsLogic.class, e);
		}
		catch (RemoteException e) {
			// Remote failures become REMOTE_ERROR with message key "4" and CMS failures become
			// CMS_ERROR with message key "23", each keeping the cause.
			MsgObject mo = ClientJavaBeanMsg.getMsgObject("4");
			throw ApplicationException.getOne(ASErrorCode.REMOTE_ERROR,
											  ManagedObjectVCMRef.class,
											  mo,
											  e);
		} 
		catch(CMSException e) {
			MsgObject mo = ClientJavaBeanMsg.getMsgObject("23");
			throw ApplicationException.getOne(ASErrorCode.CMS_ERROR,
											  ManagedObjectVCMRef.class,
											  mo,
											  e);
		} 
		finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * method getManagedObjectSystemMetadata.
	 * 
	 * @param vcmRefs ManagedObjectVCMRef[]
	 * @return ManagedObjectSystemMetadata[]
	 * @throws ApplicationException
	 * @throws ValidationException
	 * @see com.garderen.as.client.ejb.IContentManagementOps#getManagedObjectSystemMetadata(ManagedObjectVCMRef[])
	 */
	@Override
	public ManagedObjectSystemMetadata[] getManagedObjectSystemMetadata(ManagedObjectVCMRef[] vcmRefs)
	throws ApplicationException, ValidationException
	{
		ContextLogger.pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("getManagedObjectSystemMetadata(ManagedObjectVCMRef[] vcmRefs)");
			DebugUtil.logParam(log, "getManagedObjectSystemMetadata", "vcmRefs", vcmRefs);
		}
		try {
			try {
				if (vcmRefs == null) {
					MsgObject mo = ClientJavaBeanMsg.getMsgObject("17");
					throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER,
													 ManagedObjectVCMRef.class,
													 mo);
				}
				ManagedObjectSystemMetadata[] metadata = new ManagedObjectSystemMetadata[vcmRefs.length];
				// An empty input returns an empty array without contacting the CMS.
				if (vcmRefs.length == 0) {
					return metadata;
				}
				// One bulk fetch; metadata[i] is built from bundles[i], which relies on
				// getObjectIds keeping the input order.
				CMSObjectBundle[] bundles = getBundles(vcmRefs, ServerManagedObjectSystemMetadata.METADATA_PROPERTIES);
				for (int i = 0; i < vcmRefs.length; i++) {
					metadata[i] = new ServerManagedObjectSystemMetadata(bundles[i]);
				}
				return metadata;
			}
			catch (ConfigException e) {
				throw ApplicationException.getOne(ContentManagementOpsLogic.class, e);
			}
			catch (CMSException e) {
				throw ApplicationException.getOne(ContentManagementOpsLogic.class, e);
			}
		}
		finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * method nextId.
	 * 
	 * @param schemaTableColumn String
	 * @return Object
	 * @throws ApplicationException
	 * @see com.garderen.as.client.ejb.IContentManagementOps#nextId(String)
	 */
	@Override
	public Object nextId(String schemaTableColumn) 
	throws ApplicationException
	{
		ContextLogger.pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("nextId(String schemaTableColumn)"); 
			DebugUtil.logParam(log, "nextId", "schemaTableColumn", schemaTableColumn);
		}
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		// Holds the value handed out; the read below sets it from the stored row, or to 0 when no
		// row exists yet.
		int nextId = -1;
		boolean insert = false;
		String table = "vgnAsNextId";
		
		try {
			conn = ConfigUtil.getASConnection();
			// The SELECT is built from dialect-specific clauses the Dbms supplies for a row-locked
			// read, placed after the table name and at the end of the statement.
			Dbms dbms = getDbms(conn);
			StringBuilder sqlString = new StringBuilder("select nextId from " + table + ' ' + dbms.getWithRowLock()
										 		  + " where nextIdKey=? ");
			sqlString.append(dbms.getForRowLock("nextId"));
			String query = sqlString.toString();
            stmt = conn.prepareStatement(query);
            // The key is bound as a parameter; it names the counter row in the id table.
            stmt.setString(1, schemaTableColumn);
            
            rs = stmt.executeQuery();
            
            if (rs == null) {
				MsgObject mo = ClientJavaBeanMsg.getMsgObject("25");
				throw ApplicationException.getOne(ASErrorCode.UNKNOWN,
												  new ContentInstancePersistor(),
												  mo);
            }
	
            // An existing row supplies the current value; no row sets the value to 0 and switches
            // to inserting a new row.
            if (rs.next())
				nextId = rs.getInt(1);
            else {
				nextId = 0;
				insert = true;
            }
	
            if (rs != null) {
				try {
					rs.close();
					rs = null;
				} catch(SQLException ignore) {
					// ignore
				}
            }
            if (stmt != null) {
				try {
					stmt.close();
					stmt = null;
				} catch(SQLException ignore) {
					// ignore
				}
            }
            sqlString = new StringBuilder(256);
            // The UPDATE writes the value plus one and that value is returned; a stored 41 becomes
            // 42. The number is appended to the SQL text while the key stays a bound parameter.
            if (!insert) {
				sqlString.append("UPDATE ").append(table).append(" SET nextId=");
				nextId++;
				sqlString.append(nextId);
				sqlString.append(" WHERE nextIdKey=?");
				query = sqlString.toString();
				stmt = conn.prepareStatement(query);
				stmt.setString(1, String.valueOf(schemaTableColumn));
	
				stmt.executeUpdate();
            } else {
				sqlString.append("INSERT INTO ").append(table);
				sqlString.append(" ( nextIdKey, nextId) ");
				// The first call for a key inserts 1 and returns 1, since the 0 set above is
				// incremented before use.
				sqlString.append(" VALUES (? , ").append(++nextId).append(')');
				query = sqlString.toString();
				stmt = conn.prepareStatement(query);
				stmt.setString(1, String.valueOf(schemaTableColumn));
	
				stmt.executeUpdate();
            }
    		if (nextId == -1)
				return null;
    		else
				return new Integer(nextId);
        } catch (Exception ex) {
        	// Any failure marks rollback and is reported as UNKNOWN with message key "24",
        	// carrying the original exception message as its argument.
        	enableInTransactionRollbackOnlyMode();
        	Object[] msgArgs = {ex.getMessage()};
        	MsgObject mo = ClientJavaBeanMsg.getMsgObject("24", msgArgs);
        	throw ApplicationException.getOne(ASErrorCode.UNKNOWN, new ContentInstancePersistor(), mo, ex);
        } finally {
        	// The logging context is popped, then the result set, statement and connection opened
        	// here are closed, with close errors ignored.
        	ContextLogger.popContext();
            if (rs != null) {
            	try {
					rs.close();
				} catch(SQLException ignore) {
					// ignore
				}
            }
            if (stmt != null) {
            	try {
					stmt.close();
				} catch(SQLException ignore) {
					// ignore
				}
			}
            if (conn != null) {
            	try{
            		conn.close();
            	}
				catch (SQLException ignore) {
					// ignore
				}
            }
        }
 	}

	/**
	 * method deleteVersions.	
	 * @param vcmRef ManagedObjectVCMRef
	 * @param date Date
	 * @param maxDeletes int
	 * @return int
	 * @throws ApplicationException
	 * @see com.garderen.as.client.ejb.IContentManagementOps#deleteVersions(ManagedObjectVCMRef, Date, int)
	 */
	@Override
	public int deleteVersions(ManagedObjectVCMRef vcmRef, Date date, int maxDeletes)
	throws ApplicationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("deleteVersions(ManagedObjectVCMRef vcmRef,Date date,int maxDeletes)");
			DebugUtil.logParam(log, "deleteVersions", "vcmRef", vcmRef);
			DebugUtil.logParam(log, "deleteVersions", "date", date);
			DebugUtil.logParam(log, "deleteVersions", "maxDeletes", maxDeletes);
		}
		CMS cms = null;
		try {
			cms = getCMS();
			// USER snapshots of one object are deleted by the CMS using the given date and limit;
			// the number deleted is returned and also carried by the event.
			int numDeleted = cms.deleteSnapshots(vcmRef.getObjectId(), date, SnapshotType.USER, maxDeletes);
			try {
				VersionEvent event = VersionEvent.getDeleteBeforeDateTypeEvent(vcmRef, date, numDeleted);
				AsEventManager.fireEvent(event);
			}
			catch (Exception e) {
				// A failed event is logged only, so the deletions stand.
				log.error("unable to fire event", e);
			}
			return numDeleted;
		} 
		catch (Exception e) {
			enableInTransactionRollbackOnlyMode();
			throw applicationException(e);
		}
		finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * method deleteVersions.	
	 * @param date Date
	 * @param maxDeletes int
	 * @return int
	 * @throws ApplicationException
	 * @see com.garderen.as.client.ejb.IContentManagementOps#deleteVersions(Date, int)
	 */
	@Override
	public int deleteVersions(Date date, int maxDeletes)
	throws ApplicationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("deleteVersions(Date date,int maxDeletes)");
			DebugUtil.logParam(log, "deleteVersions", "date", date);
			DebugUtil.logParam(log, "deleteVersions", "maxDeletes", maxDeletes);
		}
		CMS cms = null;
		try {
			cms = getCMS();
			// This form names no object, so the CMS deletion is not limited to a single item, and
			// no event is fired.
			return cms.deleteSnapshots(date, SnapshotType.USER, maxDeletes);
		} 
		catch (Exception e) {
			enableInTransactionRollbackOnlyMode();
			throw applicationException(e);
		}
		finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * method deleteVersion.	
	 * @param vcmRef ManagedObjectVCMRef
	 * @param versionNumber int
	 * @return int
	 * @throws ApplicationException
	 * @see com.garderen.as.client.ejb.IContentManagementOps#deleteVersion(ManagedObjectVCMRef, int)
	 */
	@Override
	public int deleteVersion(ManagedObjectVCMRef vcmRef, int versionNumber)
	throws ApplicationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("deleteVersion(ManagedObjectVCMRef vcmRef,int versionNumber)");
			DebugUtil.logParam(log, "deleteVersion", "vcmRef", vcmRef);
			DebugUtil.logParam(log, "deleteVersion", "versionNumber", versionNumber);
		}
		CMS cms = null;
		try {
			cms = getCMS();
			// The version number is given to the CMS together with the USER type; it is not
			// resolved through versionNumberToSnapshot, and no event is fired.
			return cms.deleteSnapshotVersion(vcmRef.getObjectId(), versionNumber, SnapshotType.USER);
		} 
		catch (Exception e) {
			enableInTransactionRollbackOnlyMode();
			throw applicationException(e);
		}
		finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * method deleteVersion.	
	 * @param vcmRef ManagedObjectVCMRef
	 * @param snapId ObjectId
	 * @return int
	 * @throws ApplicationException
	 * @see com.garderen.as.client.ejb.IContentManagementOps#deleteVersion(ManagedObjectVCMRef, ObjectId)
	 */
	@Override
	public int deleteVersion(ManagedObjectVCMRef vcmRef, ObjectId snapId)
	throws ApplicationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("deleteVersion(ManagedObjectVCMRef vcmRef,ObjectId snapId)");
			DebugUtil.logParam(log, "deleteVersion", "vcmRef", vcmRef);
			DebugUtil.logParam(log, "deleteVersion", "snapId", snapId);
		}
		CMS cms = null;
		try {
			VersionData data = null;
			try {
				// The version data is read before deletion so the event can still carry its label
				// and comment once the snapshot is gone; if it cannot be read, the deletion goes
				// ahead and the event has null label and comment.
				data = getVersion(vcmRef, snapId);
			} catch (Exception e) {
				log.debug("unable to get version data for snapshot " +  snapId, e);
			}
			cms = getCMS();
			// The delete is made by snapshot id; the returned count is passed back as the result.
			int numDeleted = cms.deleteSnapshotVersion(vcmRef.getObjectId(), snapId);
			try {
				String label = null;
				String comment = null;
				if (null != data) {
					String[] labels = data.getLabels();
					if ((null != labels) && (labels.length > 0)) {
						// As in restore, the last label in the array is the one reported in the
						// event.
						label = labels[labels.length - 1];
					}
					comment = data.getComment();
				}
				VersionEvent event = VersionEvent.getDeleteVersionEvent(vcmRef, snapId, label, comment);
				AsEventManager.fireEvent(event);
			}
			catch (Exception e) {
				log.error("unable to fire event", e);
			}
			return numDeleted;
		} 
		catch (Exception e) {
			enableInTransactionRollbackOnlyMode();
			throw applicationException(e);
		}
		finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * method deleteVersionsByObjectType.	
	 * @param objectTypeRef ObjectTypeRef
	 * @param date Date
	 * @param maxDeletes int
	 * @return int
	 * @throws ApplicationException
	 * @see com.garderen.as.client.ejb.IContentManagementOps#deleteVersionsByObjectType(ObjectTypeRef, Date, int)
	 */
	@Override
	public int deleteVersionsByObjectType(ObjectTypeRef objectTypeRef, Date date, int maxDeletes)
	throws ApplicationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("deleteVersionsByObjectType(ObjectTypeRef objectTypeRef,Date date,int maxDeletes)");
			DebugUtil.logParam(log, "deleteVersionsByObjectType", "objectTypeRef", objectTypeRef);
			DebugUtil.logParam(log, "deleteVersionsByObjectType", "date", date);
			DebugUtil.logParam(log, "deleteVersionsByObjectType", "maxDeletes", maxDeletes);
		}
		CMS cms = null;
		try {
			cms = getCMS();
			// The object type's id is turned into an ObjectId, and USER snapshots of objects of
			// that type are deleted under the date and limit.
			int numDeleted = cms.deleteSnapshotsByObjectType
				(new ObjectId(objectTypeRef.getId()),
				 date,
				 SnapshotType.USER,
				 maxDeletes
				 );
			try {
				// The event is keyed by the object type ref and carries the date and the deleted
				// count; a failure to fire it is only logged.
				VersionEvent event = VersionEvent.getDeleteBeforeDateEvent(objectTypeRef, date, numDeleted);
				AsEventManager.fireEvent(event);
			}
			catch (Exception e) {
				log.error("unable to fire event", e);
			}
			return numDeleted;
		} 
		catch (Exception e) {
			enableInTransactionRollbackOnlyMode();
			throw applicationException(e);
		} 
		finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * method getBundles.	
	 * @param objects ManagedObjectVCMRef[]
	 * @param flags CMSObjectBundleFlags
	 * @return CMSObjectBundle[]
	 * @throws ConfigException
	 * @throws CMSException
	 */
	private final CMSObjectBundle[] getBundles(ManagedObjectVCMRef[] objects,
											   CMSObjectBundleFlags flags)
	throws ConfigException, CMSException {
		// Any RemoteException is rewrapped as CMSException, so callers handle only config and CMS
		// failures.
		CMS cms = ConfigUtil.getCMS();
		ObjectId[] objectIds = getObjectIds(objects);
		try {
			CMSObjectBundle[] cmsBundles = cms.getBundles(objectIds, flags);
			return cmsBundles;
		}
		catch (RemoteException e) {
			throw CMSException.getOne(cms, e);
		}
	}

	/**
	 * method getObjectIds.	
	 * @param objects ManagedObjectVCMRef[]
	 * @return ObjectId[]
	 */
	private final ObjectId[] getObjectIds (ManagedObjectVCMRef[] objects) {
		// One-to-one and order-preserving: result[i] is the object id of objects[i], which the
		// index-based loops over bundles depend on.
		ObjectId[] objectIds = new ObjectId[objects.length];
		for (int i = 0; i < objects.length; i++) {
			objectIds[i] = objects[i].getObjectId();
		}
		return objectIds;
	}
	
	/**
	 * method getDbms.	
	 * @param conn Connection
	 * @return Dbms
	 * @throws SQLException
	 */
	private Dbms getDbms(Connection conn)
	throws SQLException
	{
		Dbms dbms = null;
		// The JDBC connection is wrapped in a DbConnection to learn its dialect, which nextId uses
		// to build its locked SELECT.
		DbConnection dbConn = new DbConnection();
		dbConn.connect(conn);
		dbms =dbConn.getDbms();
		
		return dbms;
	}

	/**
	 * method checkWriteCapability.	
	 * @param vcmRef ManagedObjectVCMRef
	 * @throws ApplicationException
	 * @throws ValidationException
	 * @throws AuthorizationException
	 */
	private void checkWriteCapability(ManagedObjectVCMRef vcmRef)
	throws ApplicationException, ValidationException, AuthorizationException {
		
		// Get the object type capability
		ManagedObjectRef moRef = null;
		try {
			// The managed-object view of the ref is needed to reach its object type; a remote
			// failure is wrapped with the ref as the error source.
			moRef = vcmRef.asManagedObjectRef();
		}
		catch(RemoteException e) {
			throw ApplicationException.getOne(vcmRef, e);
		}
		ObjectTypeRef otRef = moRef.getObjectTypeRef();
		ObjectType objectType = otRef.getObjectType();
		// The capability is derived from the object type with the _WRITE suffix, so permission is
		// per object type.
		Capability[] capabilities = {
			CapabilityDefinition.getObjectTypeCapability(objectType, "_WRITE")
		};
		
		// Make sure the user is authorized
		if (!Authorization.isAuthorized(new ManagedObjectVCMRef[] { vcmRef }, capabilities)) {
			// A comma-separated list of the missing capabilities is built for the message, with
			// about 66 characters reserved per capability.
			StringBuilder buf = new StringBuilder(capabilities.length * 66);
			for (int i = 0; i < capabilities.length; i++) {
				if (i > 0) {
					buf.append(", ");
				}
				buf.append(capabilities[i].toString());
			}
			String capabilitiesPrintable = buf.toString();
			MsgObject mo = ServerCommonAuthMsg.getMsgObject("1",
															new String[] { capabilitiesPrintable });
			// Raised with AUTHORIZATION_ERROR and message key "1" from the common auth messages,
			// the capability list being its only argument.
			throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR,
											 ContentManagementOpsLogic.class,
											 mo);
		}
	}
	
	/**
	 * method cmsObjectUpdateStatement.	
	 * @return String
	 */
	private String cmsObjectUpdateStatement() {
		// UPDATE with two placeholders, parentProjectId then id, bound in that order by
		// restoreVersionHelper.
		StringBuilder sb = new StringBuilder(" update ");
		sb.append("vgnCMSObject");
		sb.append(" set ");
		sb.append("parentProjectId");
		sb.append("=?");
		sb.append(" where ");
		sb.append("id");
		sb.append("=?");
		String cmsObjTableUpdateStmt = sb.toString();
		return cmsObjTableUpdateStmt;
	}

	/**
	 * method cmsObjectSelectStatement.	
	 * @return String
	 */
	private String cmsObjectSelectStatement() {
		// SELECT with one placeholder for the object id; the single column read is the parent
		// project id.
		StringBuilder sb = new StringBuilder(" select ");
		sb.append("parentProjectId");
		sb.append(" from ");
		sb.append("vgnCMSObject");
		sb.append(" where ");
		sb.append("id");
		sb.append("=?");
		return sb.toString();
	}

	/**
	 * method metaDataUpdateStatement.	
	 * @return String
	 */
	private String metaDataUpdateStatement() {
		// Thirteen SET placeholders followed by the contentMgmtId placeholder; their order must
		// match the binding sequence in restoreVersionHelper.
		StringBuilder sb = new StringBuilder(" update ");
		sb.append("vgnAsMoMetaData");
		sb.append(" set ");
		sb.append("modCount");
		sb.append("=?, ");
		sb.append("publishDate");
		sb.append("=?, ");
		sb.append("unpublishDate");
		sb.append("=?, ");
		sb.append("lastPublishDate");
		sb.append("=?, ");
		sb.append("lastUnpublishDate");
		sb.append("=?, ");
		sb.append("status");
		sb.append("=?, ");
		sb.append("logicalPath");
		sb.append("=?, ");
		sb.append("locale");
		sb.append("=?, ");
		sb.append("translationGroupId");
		sb.append("=?, ");
		sb.append("sharableTranslation");		
		sb.append("=?, ");
		sb.append("assetExternalIdentifier");
		sb.append("=?, ");
		sb.append("assetExternalModDate");
		sb.append("=?, ");
		sb.append("furlName");
		sb.append("=? ");
		sb.append(" where ");
		sb.append("contentMgmtId");
		sb.append("=?");
		return sb.toString();
	}
	
	/**
	 * method metaDataSelectStatement.	
	 * @return String
	 */
	private String metaDataSelectStatement() {
		// Twelve columns in the order restoreVersionHelper reads them; status is left out because
		// the restore resets it instead of keeping it.
		StringBuilder sb = new StringBuilder(" select ");
		sb.append("modCount");
		sb.append(", ");
		sb.append("publishDate");
		sb.append(", ");
		sb.append("unpublishDate");
		sb.append(", ");
		sb.append("lastPublishDate");
		sb.append(", ");
		sb.append("lastUnpublishDate");
		sb.append(", ");
		sb.append("logicalPath");
		sb.append(", ");
		sb.append("locale");
		sb.append(", ");
		sb.append("translationGroupId");
		sb.append(", ");
		sb.append("sharableTranslation");		
		sb.append(", ");
		sb.append("assetExternalIdentifier");
		sb.append(", ");
		sb.append("assetExternalModDate");
		sb.append(", ");
		sb.append("furlName");
		sb.append(" from ");
		sb.append("vgnAsMoMetaData");
		sb.append(" where ");
		sb.append("contentMgmtId");
		sb.append("=?");
		return sb.toString();
	}
	
}
