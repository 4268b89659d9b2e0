/*
 * Implements a stateless session bean that manages versions, labels, access lists, authorized
 * groups, taxonomy classifications, locks, system metadata and per-key sequence numbers for
 * objects held in the content management store. Most public methods share one shape. They push the
 * logging context and log parameters at debug level. They then delegate to the CMS or a helper,
 * mark the session context rollback-only on failure, and convert CMS and remote errors into
 * ApplicationException before popping the context in a finally block. Version numbers are 1-based
 * positions among USER-type snapshots in the list the CMS returns. SnapshotLocator lets the label,
 * restore and retrieve helpers start from either a version number or a snapshot id. Restoring
 * saves the metadata row, parent project, ACL and, optionally, the channel associations, then
 * writes them back after the CMS restore.
 */
package com.garderen.as.server.logic.cms;

import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.RestoreVersionParameters;
import com.garderen.as.client.common.VersionData;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.StaticFileRef;
import com.garderen.as.client.ejb.IContentManagementOps;
import com.garderen.as.client.ejb.IContentManagementOpsLocal;
import com.garderen.as.client.ejb.IContentManagementOpsRemote;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Authorization;
import com.garderen.as.client.javabean.ClientJavaBeanMsg;
import com.garderen.as.client.javabean.ContentItem;
import com.garderen.as.client.javabean.LockStatus;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ManagedObjectSystemMetadata;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.common.auth.CapabilityDefinition;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.common.auth.AuthorizationManager;
import com.garderen.as.server.common.auth.ServerCommonAuthMsg;
import com.garderen.as.server.env.Environ;
import com.garderen.as.server.logic.auth.AuthorizationOpsLogic;
import com.garderen.as.server.logic.common.OpsLogic;
import com.garderen.as.server.logic.taxonomy.TaxonomyOpsLogic;
import com.garderen.as.server.persist.ContentInstancePersistor;
import com.garderen.as.server.persist.ServerPersistMsg;
import com.garderen.as.server.persist.dao.DaoUtil;
import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.Snapshot;
import com.garderen.cms.client.common.SnapshotType;
import com.garderen.cms.client.common.TaxonomyCategory;
import com.garderen.cms.client.ejb.CMSObjectGroupHome;
import com.garderen.cms.client.ejb.FileSourceHome;
import com.garderen.cms.client.ejb.ProgramInfoHome;
import com.garderen.cms.client.ejb.ProjectHome;
import com.garderen.cms.client.ejb.RecordHome;
import com.garderen.cms.client.ejb.RecordSourceHome;
import com.garderen.cms.client.ejb.StaticFileHome;
import com.garderen.cms.client.ejb.TaxonomyHome;
import com.garderen.cms.client.ejb.WfActivityHome;
import com.garderen.cms.client.ejb.WfAssignmentHome;
import com.garderen.cms.client.ejb.WfDefinitionHome;
import com.garderen.cms.client.ejb.WfGroupHome;
import com.garderen.cms.client.ejb.WfPayloadHome;
import com.garderen.cms.client.ejb.WfProcessHome;
import com.garderen.cms.client.ejb.WfProcessMgrHome;
import com.garderen.cms.client.ejb.WfRequesterHome;
import com.garderen.cms.client.ejb.WfRoleHome;
import com.garderen.cms.client.ejb.WfUserHome;
import com.garderen.cms.client.javabean.CMS;
import com.garderen.cms.client.javabean.CMSObject;
import com.garderen.cms.client.javabean.Record;
import com.garderen.cms.client.javabean.RecordOps;
import com.garderen.cms.client.javabean.UploadDownloadHelper;
import com.garderen.cms.server.dao.AsChannelFileAssociationDao;
import com.garderen.cms.server.dao.AsChannelFileAssociationRow;
import com.garderen.cms.server.dao.CMSObjectDao;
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
import java.util.ArrayList;
import java.util.Date;

import javax.annotation.Resource;
import javax.annotation.Resources;
import javax.annotation.security.RolesAllowed;
import javax.ejb.EJB;
import javax.ejb.EJBs;
import javax.ejb.Local;
import javax.ejb.Remote;
import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.jms.Topic;
import javax.jms.TopicConnectionFactory;
import javax.sql.DataSource;

import weblogic.javaee.CallByReference;

/**
 * These are the operations used to manipulate objects in the content management
 * system, such as a project and taxonomy category. The implementation defers to
 * the programmatic API provided by VCM.
 */
@Stateless(name = "ContentManagementOps", description = "The ContentManagementOps bean", mappedName = "ContentManagementOps")
@Remote(IContentManagementOpsRemote.class)
@Local(IContentManagementOpsLocal.class)
@EJBs({
		// The EJB references put the home interfaces of the CMS object, record, taxonomy and
		// workflow beans into this bean's naming environment under the listed names, so lookups by
		// those names resolve from this bean's context.
		@EJB(name = "ejb/vignette.ejb.cms.CMSObjectGroup", beanInterface = CMSObjectGroupHome.class, mappedName = "vignette.ejb.cms.CMSObjectGroup"),
		@EJB(name = "ejb/vignette.ejb.cms.FileSource", beanInterface = FileSourceHome.class, mappedName = "vignette.ejb.cms.FileSource"),
		@EJB(name = "ejb/vignette.ejb.cms.ProgramInfo", beanInterface = ProgramInfoHome.class, mappedName = "vignette.ejb.cms.ProgramInfo"),
		@EJB(name = "ejb/vignette.ejb.cms.Project", beanInterface = ProjectHome.class, mappedName = "vignette.ejb.cms.Project"),
		@EJB(name = "ejb/vignette.ejb.cms.Record", beanInterface = RecordHome.class, mappedName = "vignette.ejb.cms.Record"),
		@EJB(name = "ejb/vignette.ejb.cms.RecordSource", beanInterface = RecordSourceHome.class, mappedName = "vignette.ejb.cms.RecordSource"),
		@EJB(name = "ejb/vignette.ejb.cms.StaticFile", beanInterface = StaticFileHome.class, mappedName = "vignette.ejb.cms.StaticFile"),
		@EJB(name = "ejb/vignette.ejb.cms.Taxonomy", beanInterface = TaxonomyHome.class, mappedName = "vignette.ejb.cms.Taxonomy"),
		@EJB(name = "ejb/vignette.ejb.cms.WfActivity", beanInterface = WfActivityHome.class, mappedName = "vignette.ejb.cms.WfActivity"),
		@EJB(name = "ejb/vignette.ejb.cms.WfAssignment", beanInterface = WfAssignmentHome.class, mappedName = "vignette.ejb.cms.WfAssignment"),
		@EJB(name = "ejb/vignette.ejb.cms.WfDefinition", beanInterface = WfDefinitionHome.class, mappedName = "vignette.ejb.cms.WfDefinition"),
		@EJB(name = "ejb/vignette.ejb.cms.WfGroup", beanInterface = WfGroupHome.class, mappedName = "vignette.ejb.cms.WfGroup"),
		@EJB(name = "ejb/vignette.ejb.cms.WfPayload", beanInterface = WfPayloadHome.class, mappedName = "vignette.ejb.cms.WfPayload"),
		@EJB(name = "ejb/vignette.ejb.cms.WfProcess", beanInterface = WfProcessHome.class, mappedName = "vignette.ejb.cms.WfProcess"),
		@EJB(name = "ejb/vignette.ejb.cms.WfProcessMgr", beanInterface = WfProcessMgrHome.class, mappedName = "vignette.ejb.cms.WfProcessMgr"),
		@EJB(name = "ejb/vignette.ejb.cms.WfRequester", beanInterface = WfRequesterHome.class, mappedName = "vignette.ejb.cms.WfRequester"),
		@EJB(name = "ejb/vignette.ejb.cms.WfRole", beanInterface = WfRoleHome.class, mappedName = "vignette.ejb.cms.WfRole"),
		@EJB(name = "ejb/vignette.ejb.cms.WfUser", beanInterface = WfUserHome.class, mappedName = "vignette.ejb.cms.WfUser") })
@Resources({
		// The resource references bind the transactional data source, an XA topic connection
		// factory and a cache topic into this bean's environment under the given names.
		@Resource(name = "jdbc/VgnTxDataSource", type = DataSource.class, mappedName = "vignette.jdbc.VgnTxDataSource"),
		@Resource(name = "jms/VgnXATopicConnectionFactory", type = TopicConnectionFactory.class, mappedName = "vignette.jms.VgnXATopicConnectionFactory"),
		@Resource(name = "jms/vignette.jms.topic.common.VgnGlobalCache", type = Topic.class, mappedName = "vignette.jms.topic.common.VgnGlobalCache") })
@TransactionAttribute(TransactionAttributeType.SUPPORTS)
@RolesAllowed("VignetteUser")
@CallByReference
public class ContentManagementOpsLogic extends OpsLogic implements
		IContentManagementOps, IContentManagementOpsLocal,
		IContentManagementOpsRemote {
	/**
	 * The logging context.
	 */
	private static final ContextLogger log = LoggingManager.getContextLogger(ContentManagementOpsLogic.class);

	/**
	 * Capabilities used by the {@link #lock} and {@link #unlock} methods to
	 * specify that the user needs <code>ADMINISTRATOR</code> rights.
	 */
	private static final Capability[] adminCapabilities = new Capability[] { new Capability(
			"VCM", "ADMINISTRATOR") };

	/**
	 * Bundle flags used to read the lock status.
	 */
	private static CMSObjectBundleFlags lockStatusFlags = new CMSObjectBundleFlags();

	/**
	 * Bundle flags used to read the modification count.
	 */
	private static CMSObjectBundleFlags modFlags = new CMSObjectBundleFlags();

	static {
		// The static block fills the two shared flag sets once, at class load. lockStatusFlags
		// asks a bundle for lock count, owner and time, which getLockStatus reads back. modFlags
		// asks only for the modification count, which getModCount reads. Both objects are shared
		// by every bean instance, and nothing shown modifies them after this block.
		lockStatusFlags.setLockCount();
		lockStatusFlags.setLockOwner();
		lockStatusFlags.setLockTime();
		modFlags.setModCount();
	}

	/**
	 * @see OpsLogic#getLoggingContext()
	 * @return The logging context.
	 */
	protected String getLoggingContext() {
		// Every public method pushes this name on entry and pops it in its finally block, so log
		// lines written during a call carry this context.
		return "vcm.appsvcs.content.management";
	}

	/**
	 * @see IContentManagementOps#addCommentToVersion(ManagedObjectVCMRef,
	 *      ObjectId, String)
	 */
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public void addCommentToVersion(ManagedObjectVCMRef vcmRef,
			ObjectId snapshotId, String comment) throws ApplicationException,
			AuthorizationException, ValidationException {
		// The context is pushed before the try so that the pop in the finally block always pairs
		// with it, including when an exception leaves the method.
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("addCommentToVersion(ManagedObjectVCMRef vcmRef,ObjectId snapshotId,String comment)");
			DebugUtil.logParam(log, "addCommentToVersion", "vcmRef", vcmRef);
			DebugUtil.logParam(log, "addCommentToVersion", "snapshotId",
					snapshotId);
			DebugUtil.logParam(log, "addCommentToVersion", "comment", comment);
		}
		// cms is declared outside the try so the remote and CMS catch blocks can pass it to
		// ApplicationException.getOne as the source of the failure.
		CMS cms = null;

		try {
			// The _WRITE check runs before any lookup, so a caller without that capability gets an
			// AuthorizationException and no CMS call is made.
			checkWriteCapability(vcmRef);
			// Only surrounding whitespace is removed. A null comment stays null, and a blank one
			// becomes "" and is passed on without any further check.
			if (comment != null) {
				comment = comment.trim();
			}
			cms = getCMS();
			ObjectId cmsObjectId = vcmRef.getObjectId();
			// findObjectById returns null for an id it does not know. That case becomes an
			// INVALID_PARAMETER ApplicationException, which the catch below marks for rollback
			// like any other failure.
			CMSObject cmsObject = cms.findObjectById(cmsObjectId);
			if (cmsObject == null) {
				MsgObject mo = ServerLogicCmsMsg.getMsgObject("1");
				throw ApplicationException.getOne(
						ASErrorCode.INVALID_PARAMETER,
						ContentManagementOpsLogic.class, mo);
			}
			// The snapshot id goes to the CMS object as given. Unlike the label and restore paths,
			// it is not first looked up through checkUserSnapshot.
			cmsObject.addSnapshotComment(snapshotId, comment);
		} catch (AuthorizationException e) {
			// Each catch marks the container transaction rollback-only when a session context is
			// present, then rethrows the same exception so callers still see its original type.
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw e;
		} catch (ApplicationException e) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw e;
		} catch (ValidationException e) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw e;
		} catch (java.rmi.RemoteException e) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			// Remote and CMS failures are wrapped with cms as the source so the caller always
			// receives an ApplicationException. The transaction is marked for rollback first.
			throw ApplicationException.getOne(cms, e);
		} catch (com.garderen.cms.client.common.CMSException e) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw ApplicationException.getOne(cms, e);
		} finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * @see IContentManagementOps#addLabelToVersion(ManagedObjectVCMRef, int,
	 *      String)
	 */
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public void addLabelToVersion(ManagedObjectVCMRef vcmRef,
			final int versionNumber, String labelString)
			throws ApplicationException, AuthorizationException,
			ValidationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("addLabelToVersion(ManagedObjectVCMRef vcmRef,int versionNumber,String labelString)");
			DebugUtil.logParam(log, "addLabelToVersion", "vcmRef", vcmRef);
			DebugUtil.logParam(log, "addLabelToVersion", "versionNumber",
					versionNumber);
			DebugUtil.logParam(log, "addLabelToVersion", "labelString",
					labelString);
		}
		try {
			// The anonymous locator defers the lookup until the helper holds a CMS handle and has
			// validated the label. versionNumber is final so the inner class can capture it. A
			// number outside the user version range fails inside versionNumberToSnapshot.
			addLabelToVersionHelper(vcmRef, new SnapshotLocator() {
				public Snapshot locateSnapshot(CMS cms)
						throws ApplicationException {
					return versionNumberToSnapshot(cms,
							vcmRef.getObjectId(), versionNumber);
				}
			}, labelString);
		} catch (AuthorizationException e) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw e;
		} catch (ApplicationException e) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw e;
		} catch (ValidationException e) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw e;
		} finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * @see IContentManagementOps#addLabelToVersion(ManagedObjectVCMRef,
	 *      ObjectId, String)
	 */
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public void addLabelToVersion(ManagedObjectVCMRef vcmRef,
			final ObjectId snapshotId, String labelString)
			throws ApplicationException, AuthorizationException,
			ValidationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("addLabelToVersion(ManagedObjectVCMRef vcmRef,ObjectId snapshotId,String labelString)");
			DebugUtil.logParam(log, "addLabelToVersion", "vcmRef", vcmRef);
			DebugUtil.logParam(log, "addLabelToVersion", "snapshotId",
					snapshotId);
			DebugUtil.logParam(log, "addLabelToVersion", "labelString",
					labelString);
		}
		try {
			// Here the locator resolves the id through checkUserSnapshot. An id that names no USER
			// snapshot of this object fails with INVALID_PARAMETER before any label is written.
			addLabelToVersionHelper(vcmRef, new SnapshotLocator() {
				public Snapshot locateSnapshot(CMS cms)
						throws ApplicationException {
					return checkUserSnapshot(cms, vcmRef.getObjectId(),
							snapshotId);
				}
			}, labelString);
		} catch (AuthorizationException e) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw e;
		} catch (ApplicationException e) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw e;
		} catch (ValidationException e) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw e;
		} finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * Helper method called by the addLabelToVersion methods.
	 * 
	 * @param vcmRef
	 * @param locator
	 * @param labelString
	 * @throws ApplicationException
	 * @throws AuthorizationException
	 * @throws ValidationException
	 */
	private void addLabelToVersionHelper(ManagedObjectVCMRef vcmRef,
			SnapshotLocator locator, String labelString)
			throws ApplicationException, AuthorizationException,
			ValidationException {
		// The steps run in a fixed order: capability check, label validation, object lookup,
		// snapshot lookup, then the label write. Validation happens before getCMS, so a blank
		// label never reaches the CMS.
		checkWriteCapability(vcmRef);

		// Trimming comes first so that a label of only spaces is rejected below. For example, " v2
		// " is stored as "v2", while "   " becomes "" and fails with INVALID_PARAMETER.
		if (labelString != null) {
			labelString = labelString.trim();
		}
		if (labelString == null || labelString.equals("")) {
			MsgObject mo = ServerLogicCmsMsg.getMsgObject("27");
			throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER,
					ContentManagementOpsLogic.class, mo);
		} else {
			CMS cms = getCMS();
			try {
				ObjectId cmsObjectId = vcmRef.getObjectId();
				CMSObject cmsObject = cms.findObjectById(cmsObjectId);
				if (cmsObject == null) {
					MsgObject mo = ServerLogicCmsMsg.getMsgObject("1");
					throw ApplicationException.getOne(
							ASErrorCode.INVALID_PARAMETER,
							ContentManagementOpsLogic.class, mo);
				}
				// locateSnapshot runs against the same CMS handle. It may throw
				// ApplicationException, which is not caught here and reaches the public method
				// unchanged.
				ObjectId snapShotId = locator.locateSnapshot(cms).getSnapshotId();
				cmsObject.addSnapshotLabel(snapShotId, labelString);
			} catch (com.garderen.cms.client.common.CMSException e) {
				throw ApplicationException.getOne(
						ContentManagementOpsLogic.class, e);
			} catch (java.rmi.RemoteException e) {
				throw ApplicationException.getOne(
						ContentManagementOpsLogic.class, e);
			}
		}
	}

	/**
	 * @see IContentManagementOps#removeLabel(ManagedObjectVCMRef, String)
	 */
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public void removeLabel(ManagedObjectVCMRef vcmRef, String labelString)
			throws ApplicationException, AuthorizationException,
			ValidationException {
		// removeLabel passes labelString on as given, without the trim and empty check that
		// addLabelToVersionHelper applies.
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("removeLabel(ManagedObjectVCMRef vcmRef,String labelString)");
			DebugUtil.logParam(log, "removeLabel", "vcmRef", vcmRef);
			DebugUtil.logParam(log, "removeLabel", "labelString", labelString);
		}
		CMS cms = null;
		try {
			checkWriteCapability(vcmRef);

			cms = getCMS();
			ObjectId cmsObjectId = vcmRef.getObjectId();
			CMSObject cmsObject = cms.findObjectById(cmsObjectId);
			if (cmsObject == null) {
				MsgObject mo = ServerLogicCmsMsg.getMsgObject("1");
				throw ApplicationException.getOne(
						ASErrorCode.INVALID_PARAMETER,
						ContentManagementOpsLogic.class, mo);
			}
			// The label alone identifies what to remove. No snapshot id is passed, so finding the
			// snapshots that carry the label is left to the CMS object.
			cmsObject.removeSnapshotLabel(labelString);
		} catch (AuthorizationException e) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw e;
		} catch (ApplicationException e) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw e;
		} catch (ValidationException e) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw e;
		} catch (com.garderen.cms.client.common.CMSException e) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw ApplicationException.getOne(cms, e);
		} catch (java.rmi.RemoteException e) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw ApplicationException.getOne(cms, e);
		} finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * @see IContentManagementOps#createVersion(ManagedObjectVCMRef, String)
	 */
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public int createVersion(ManagedObjectVCMRef vcmRef, String comment)
			throws ApplicationException, AuthorizationException,
			ValidationException {
		// This createVersion returns a version number. It gets the number by finding the new
		// snapshot in the object's snapshot list after creating it.
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("createVersion(ManagedObjectVCMRef vcmRef,String comment)");
			DebugUtil.logParam(log, "createVersion", "vcmRef", vcmRef);
			DebugUtil.logParam(log, "createVersion", "comment", comment);
		}
		CMS cms = null;
		try {
			checkWriteCapability(vcmRef);

			cms = getCMS();
			ObjectId cmsObjectId = vcmRef.getObjectId();
			CMSObject object = cms.findObjectById(cmsObjectId);
			if (object == null) {
				MsgObject mo = ServerLogicCmsMsg.getMsgObject("1");
				throw ApplicationException.getOne(
						ASErrorCode.INVALID_PARAMETER,
						ContentManagementOpsLogic.class, mo);
			}

			// The object type is fetched only to refuse a checkin when the type's managed object
			// status is development.
			ManagedObjectRef moRef = vcmRef.asManagedObjectRef();
			ObjectTypeRef otRef = moRef.getObjectTypeRef();
			ObjectType ot = otRef.getObjectType();

			// A development-status type makes this a ValidationException with INVALID_STATE. The
			// managed object is loaded with top-relation-only parameters just to supply its name
			// to the message, together with the type's display name and status.
			if (ot.getManagedObjectStatus().isDevelopment()) {
				/*
				 * This dev workspace managed object is invalid for
				 * checkin/create version.
				 */
				ManagedObject mo = ManagedObject.findByContentManagementId(vcmRef,
						RequestParameters.getImmutableInstanceTopRelationOnly());
				String args[] = new String[] {mo.getName(), 
										ot.getData().getDisplayName(),
										ot.getManagedObjectStatus().toString() };
				MsgObject msg = ServerLogicCmsMsg.getMsgObject("28",
						args);
				throw ValidationException.getOne(
						ASErrorCode.INVALID_STATE,
						ContentManagementOpsLogic.class, msg);

			}
			
			// After createSnapshot, the snapshot list is read again through a bundle, because the
			// returned number is the new id's position among USER snapshots.
			ObjectId snapshotId = object.createSnapshot(comment);
			CMSObjectBundleFlags flags = new CMSObjectBundleFlags();
			flags.setSnapshotList();
			CMSObjectBundle bundle = object.getBundle(flags);
			Snapshot[] snapshots = bundle.getSnapshotList();

			// The counter is incremented before the id comparison, so the new snapshot's own
			// position is included. For the list USER a, non-USER b, USER c, USER new, the counter
			// goes 1, 1, 2, 3 and 3 is returned, which versionNumberToSnapshot(3) maps back to the
			// same snapshot. If the id is absent, the loop ends and an UNKNOWN error is raised.
			int version = 0;
			for (int i = 0; i < snapshots.length; i++) {
				Snapshot snapshot = snapshots[i];
				if (snapshot.getSnapshotType().equals(SnapshotType.USER)) {
					version++;
				}
				if (snapshotId.equals(snapshot.getSnapshotId())) {
					return version;
				}
			}
			MsgObject mo = ServerLogicCmsMsg.getMsgObject("4");
			throw ApplicationException.getOne(ASErrorCode.UNKNOWN,
					ContentManagementOpsLogic.class, mo);
		} catch (AuthorizationException e) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw e;
		} catch (ApplicationException e) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw e;
		} catch (ValidationException e) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw e;
		} catch (com.garderen.cms.client.common.CMSException e) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw ApplicationException.getOne(cms, e);
		} catch (java.rmi.RemoteException e) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw ApplicationException.getOne(cms, e);
		} finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * @see IContentManagementOps#createVersion(ManagedObjectVCMRef, String,
	 *      String)
	 */
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public ObjectId createVersion(ManagedObjectVCMRef vcmRef, String label,
			String comment) throws ApplicationException,
			AuthorizationException, ValidationException {
		// This overload returns the snapshot id instead of a version number, and it labels the new
		// snapshot in the same call.
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("createVersion(ManagedObjectVCMRef vcmRef,String label,String comment)");
			DebugUtil.logParam(log, "createVersion", "vcmRef", vcmRef);
			DebugUtil.logParam(log, "createVersion", "label", label);
			DebugUtil.logParam(log, "createVersion", "comment", comment);
		}
		CMS cms = null;
		try {
			checkWriteCapability(vcmRef);

			cms = getCMS();
			ObjectId cmsObjectId = vcmRef.getObjectId();
			CMSObject object = cms.findObjectById(cmsObjectId);
			if (object == null) {
				MsgObject mo = ServerLogicCmsMsg.getMsgObject("1");
				throw ApplicationException.getOne(
						ASErrorCode.INVALID_PARAMETER,
						ContentManagementOpsLogic.class, mo);
			}
			
			// This is the same development-status guard as in the other createVersion. It runs
			// before a snapshot exists, so a refused object gets no snapshot.
			ManagedObjectRef moRef = vcmRef.asManagedObjectRef();
			ObjectTypeRef otRef = moRef.getObjectTypeRef();
			ObjectType ot = otRef.getObjectType();

			if (ot.getManagedObjectStatus().isDevelopment()) {
				/*
				 * This dev workspace managed object is invalid for
				 * checkin/create version.
				 */
				ManagedObject mo = ManagedObject.findByContentManagementId(vcmRef,
						RequestParameters.getImmutableInstanceTopRelationOnly());
				String args[] = new String[] {mo.getName(), 
										ot.getData().getDisplayName(),
										ot.getManagedObjectStatus().toString() };
				MsgObject msg = ServerLogicCmsMsg.getMsgObject("28",
						args);
				throw ValidationException.getOne(
						ASErrorCode.INVALID_STATE,
						ContentManagementOpsLogic.class, msg);

			}
			// addLabelToVersion is called on this instance, not through the bean's interface, so
			// it runs in the current transaction and repeats the capability check and the logging
			// context push. A blank label fails there after the snapshot was created, and the
			// resulting ValidationException marks this transaction rollback-only.
			ObjectId snapshotId = object.createSnapshot(comment);
			addLabelToVersion(vcmRef, snapshotId, label);
			return snapshotId;
		} catch (AuthorizationException e) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw e;
		} catch (ApplicationException e) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw e;
		} catch (ValidationException e) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw e;
		} catch (com.garderen.cms.client.common.CMSException e) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw ApplicationException.getOne(cms, e);
		} catch (java.rmi.RemoteException e) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw ApplicationException.getOne(cms, e);
		} finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * @see IContentManagementOps#getAcl(ManagedObjectVCMRef)
	 */
	public AccessControlList getAcl(ManagedObjectVCMRef ref)
			throws ApplicationException, AuthorizationException {
		// The ACL is read straight from the database through CMSObjectDao. A null ref, or a
		// configuration where ConfigUtil.isVCM() is false, returns an empty AccessControlList
		// rather than null.
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("getAcl(ManagedObjectVCMRef ref)");
			DebugUtil.logParam(log, "getAcl", "ref", ref);
		}
		try {
			AccessControlList acl = new AccessControlList();
			if (ref != null) {
				if (ConfigUtil.isVCM()) {
					Environ environ = null;
					ObjectId oid = ref.getObjectId();
					try {
						// Each call opens its own environment connection, and the finally block
						// closes it, ignoring any error from the close.
						environ = DaoUtil.createEnviron();
						acl = CMSObjectDao.findACLByPrimaryKey(environ, oid);
					} catch (com.garderen.cms.client.common.CMSException e) {
						throw ApplicationException.getOne(
								ContentManagementOpsLogic.class, e);
					} catch (java.sql.SQLException e) {
						// An SQL failure is reported as IO_ERROR with the object id among the
						// message arguments. CMS failures are wrapped as they are.
						MsgObject msg = ServerPersistMsg
								.getMsgObject("104", oid.getId());
						throw ApplicationException.getOne(
								ASErrorCode.IO_ERROR, msg, e);
					} finally {
						try {
							environ.closeConnection();
						} catch (Exception ignore) {
						}
					}
				}
			}
			return acl;
		} finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * @see IContentManagementOps#setAcl(ManagedObjectVCMRef, AccessControlList)
	 */
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public void setAcl(ManagedObjectVCMRef ref, AccessControlList acl)
			throws ApplicationException, AuthorizationException {
		// setAcl goes through the managed object rather than the DAO, so the change is written by
		// its commit. A null ref gives INVALID_PARAMETER, and a ref that finds nothing gives
		// FINDER_ERROR with the ref id.
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("setAcl(ManagedObjectVCMRef ref,AccessControlList acl)");
			DebugUtil.logParam(log, "setAcl", "ref", ref);
			DebugUtil.logParam(log, "setAcl", "acl", acl);
		}
		try {
			if (ref != null) {
				ManagedObject mo = ManagedObject
						.findByContentManagementId(ref);
				if (mo != null) {
					mo.setAcl(acl);
					mo.commit();
				} else {
					throw ApplicationException.getOne(
							ASErrorCode.FINDER_ERROR,
							ContentManagementOpsLogic.class,
							ServerPersistMsg.getMsgObject("11", ref.getId()));
				}
			} else {
				throw ApplicationException.getOne(
						ASErrorCode.INVALID_PARAMETER,
						ContentManagementOpsLogic.class,
						ServerLogicCmsMsg.getMsgObject("1"));
			}
		} catch (ValidationException e) {
			// ValidationException is not in this method's throws clause, so after marking rollback
			// it is wrapped into an ApplicationException.
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw ApplicationException.getOne(ContentManagementOpsLogic.class, e);
		} catch (AuthorizationException e) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw e;
		} catch (ApplicationException e) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw e;
		} finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * @see IContentManagementOps#getAuthorizedGroups(ManagedObjectVCMRef)
	 */
	public String[] getAuthorizedGroups(ManagedObjectVCMRef ref)
			throws ApplicationException, AuthorizationException {
		// AuthorizationManager is consulted only when ConfigUtil.isVCM() is true. Otherwise the
		// method returns an empty array.
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("getAuthorizedGroups(ManagedObjectVCMRef ref)");
			DebugUtil.logParam(log, "getAuthorizedGroups", "ref", ref);
		}
		try {
			try {
				String[] authorizedGroups = null;
				if (ConfigUtil.isVCM()) {
					AuthorizationManager authzManager = new AuthorizationManager();
					authorizedGroups = authzManager.getAuthorizedGroups(ref);
				} else {
					authorizedGroups = new String[0];
				}
				return authorizedGroups;
			} catch (java.rmi.RemoteException e) {
				throw ApplicationException.getOne(
						ContentManagementOpsLogic.class, e);
			}
		} finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * @see IContentManagementOps#setAuthorizedGroups(ManagedObjectVCMRef,
	 *      String[])
	 */
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public void setAuthorizedGroups(ManagedObjectVCMRef ref, String[] groups)
			throws ApplicationException, AuthorizationException {
		// setAuthorizedGroups follows the same find, set and commit path as setAcl. It raises the
		// same null-ref and not-found errors and wraps ValidationException the same way.
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("setAuthorizedGroups(ManagedObjectVCMRef ref,String[] groups)");
			DebugUtil.logParam(log, "setAuthorizedGroups", "ref", ref);
			DebugUtil.logParam(log, "setAuthorizedGroups", "groups", groups);
		}
		try {
			if (ref != null) {
				ManagedObject mo = ManagedObject
						.findByContentManagementId(ref);
				if (mo != null) {
					mo.setAuthorizedGroups(groups);
					mo.commit();
				} else {
					throw ApplicationException.getOne(
							ASErrorCode.FINDER_ERROR,
							ContentManagementOpsLogic.class,
							ServerPersistMsg.getMsgObject("11", ref.getId()));
				}
			} else {
				throw ApplicationException.getOne(
						ASErrorCode.INVALID_PARAMETER,
						ContentManagementOpsLogic.class,
						ServerLogicCmsMsg.getMsgObject("1"));
			}
		} catch (ValidationException e) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw ApplicationException.getOne(ContentManagementOpsLogic.class, e);
		} catch (AuthorizationException e) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw e;
		} catch (ApplicationException e) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw e;
		} finally {
			ContextLogger.popContext();
		}
	}
	/**
	 * @see IContentManagementOps#getModCount(ManagedObjectVCMRef)
	 */
	public int getModCount(ManagedObjectVCMRef ref) throws ApplicationException,
			AuthorizationException, ValidationException {
		// The single form wraps the ref in a one-element array and returns the first count, so
		// both forms share one bundle fetch path.
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("getModCount(ManagedObjectVCMRef ref)");
			DebugUtil.logParam(log, "getModCount", "ref", ref);
		}
		try {
			ManagedObjectVCMRef[] refs = { ref };
			int[] counts = getModCount(refs);
			return counts[0];
		} finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * @see IContentManagementOps#getModCount(ManagedObjectVCMRef[])
	 */
	public int[] getModCount(ManagedObjectVCMRef[] refs)
			throws ApplicationException, AuthorizationException,
			ValidationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("getModCount(ManagedObjectVCMRef[] refs)");
			DebugUtil.logParam(log, "getModCount", "refs", refs);
		}
		try {
			try {
				// getBundles is called with the shared modFlags, and counts are read by index,
				// relying on one bundle per ref in input order. For refs [a, b], counts[1] comes
				// from the bundle for b.
				CMSObjectBundle[] bundles = getBundles(refs, modFlags);
				int[] counts = new int[refs.length];
				for (int i = 0; i < refs.length; i++) {
					counts[i] = bundles[i].getModCount();
				}
				return counts;
			} catch (ConfigException e) {
				// Configuration and CMS failures become ApplicationException, including remote
				// errors that getBundles has already turned into CMSException. This read-only
				// method marks no rollback.
				throw ApplicationException.getOne(ContentManagementOpsLogic.class,
						e);
			} catch (com.garderen.cms.client.common.CMSException e) {
				throw ApplicationException.getOne(
						ContentManagementOpsLogic.class, e);
			}
		} finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * @see IContentManagementOps#restoreVersion(ManagedObjectVCMRef, int)
	 */
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public void restoreVersion(ManagedObjectVCMRef vcmRef,
			final int versionNumber) throws ApplicationException,
			AuthorizationException, ValidationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("restoreVersion(ManagedObjectVCMRef vcmRef,int versionNumber)");
			DebugUtil.logParam(log, "restoreVersion", "vcmRef", vcmRef);
			DebugUtil.logParam(log, "restoreVersion", "versionNumber",
					versionNumber);
		}
		try {
			// When restoring by number, the locator resolves the 1-based USER version inside
			// restoreVersionHelper. This happens after the metadata, parent project and ACL have
			// been read.
			restoreVersionHelper(vcmRef, new SnapshotLocator() {
				public Snapshot locateSnapshot(CMS cms)
						throws ApplicationException {
					return versionNumberToSnapshot(cms,
							vcmRef.getObjectId(), versionNumber);
				}
			});
		} catch (AuthorizationException e) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw e;
		} catch (ApplicationException e) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw e;
		} catch (ValidationException e) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw e;
		} finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * @see IContentManagementOps#restoreVersion(ManagedObjectVCMRef, ObjectId)
	 */
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public void restoreVersion(ManagedObjectVCMRef vcmRef,
			final ObjectId snapshotId) throws ApplicationException,
			AuthorizationException, ValidationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("restoreVersion(ManagedObjectVCMRef vcmRef,ObjectId snapshotId)");
			DebugUtil.logParam(log, "restoreVersion", "vcmRef", vcmRef);
			DebugUtil.logParam(log, "restoreVersion", "snapshotId", snapshotId);
		}
		try {
			// When restoring by id, the locator accepts the id only if it names a USER snapshot of
			// this object.
			restoreVersionHelper(vcmRef, new SnapshotLocator() {
				public Snapshot locateSnapshot(CMS cms)
						throws ApplicationException {
					return checkUserSnapshot(cms, vcmRef.getObjectId(),
							snapshotId);
				}
			});
		} catch (AuthorizationException e) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw e;
		} catch (ApplicationException e) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw e;
		} catch (ValidationException e) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw e;
		} finally {
			ContextLogger.popContext();
		}
	}
	
	/**
	 * @see IContentManagementOps#restoreVersion(ManagedObjectVCMRef, ObjectId,
	 *      RestoreVersionParameters)
	 */
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public void restoreVersion(ManagedObjectVCMRef vcmRef,
			final ObjectId snapshotId, RestoreVersionParameters params) throws ApplicationException,
			AuthorizationException, ValidationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("restoreVersion(ManagedObjectVCMRef vcmRef,ObjectId snapshotId,RestoreVersionParameters params)");
			DebugUtil.logParam(log, "restoreVersion", "vcmRef", vcmRef);
			DebugUtil.logParam(log, "restoreVersion", "snapshotId", snapshotId);
			DebugUtil.logParam(log, "restoreVersion", "params", params);
		}
		try {
			// params is handed to the helper, where null means default RestoreVersionParameters.
			restoreVersionHelper(vcmRef, new SnapshotLocator() {
				public Snapshot locateSnapshot(CMS cms)
						throws ApplicationException {
					return checkUserSnapshot(cms, vcmRef.getObjectId(),
							snapshotId);
				}
			}, params);
		} catch (AuthorizationException e) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw e;
		} catch (ApplicationException e) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw e;
		} catch (ValidationException e) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw e;
		} finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * Helper method called by the restoreVersion methods.
	 * 
	 * @param vcmRef
	 * @param locator
	 * @throws ApplicationException
	 * @throws AuthorizationException
	 * @throws ValidationException
	 */
	private void restoreVersionHelper(ManagedObjectVCMRef vcmRef,
			SnapshotLocator locator) throws ApplicationException,
			AuthorizationException, ValidationException {
		// The two-argument helper passes null, which the three-argument helper replaces with
		// default parameters.
		restoreVersionHelper(vcmRef, locator, null);
	}
	/**
	 * Helper method called by the restoreVersion methods.
	 * 
	 * @param vcmRef
	 * @param locator
	 * @param params
	 *            restore options; <code>null</code> means the defaults.
	 * @throws ApplicationException
	 * @throws AuthorizationException
	 * @throws ValidationException
	 */
	private void restoreVersionHelper(ManagedObjectVCMRef vcmRef,
			SnapshotLocator locator, RestoreVersionParameters params) throws ApplicationException,
			AuthorizationException, ValidationException {
		// The write capability is checked before any connection is opened, so a refused caller
		// causes no database access.
		checkWriteCapability(vcmRef);
		// A null params becomes a fresh RestoreVersionParameters. Its
		// getRestoreChannelAssociations value then decides whether the current channel
		// associations are saved and written back.
		if ( params == null )
		{
			params = new RestoreVersionParameters();
		}
		Environ environ = null;
		java.sql.Connection mgmtConnection = null;
		java.sql.PreparedStatement ps = null;
		java.sql.ResultSet rs = null;

		try {
			// Read the current metadata so it can be written back after the restore
			int n;
			// One environment connection serves every SQL read and write in this helper, and the
			// finally block closes it. The snapshot restore itself goes through the CMS handle
			// instead.
			environ = DaoUtil.createEnviron();
			mgmtConnection = environ.getConnection();
			// The column reads below follow the select order of metaDataSelectStatement: modCount,
			// publishDate, unpublishDate, lastPublishDate, lastUnpublishDate, logicalPath. n
			// advances by one column per read.
			ps = mgmtConnection.prepareStatement(metaDataSelectStatement());
			ps.setString(1, vcmRef.getId());
			rs = ps.executeQuery();
			rs.next();
			n = 1;
			// The saved modCount is raised by one before the restore, so the value written back
			// counts the restore as a change. A stored 4 is written back as 5.
			int newModCount = rs.getInt(n++) + 1;
			long publishDate = rs.getLong(n++);
			long unpublishDate = rs.getLong(n++);
			long lastPublishDate = rs.getLong(n++);
			long lastUnpublishDate = rs.getLong(n++);
			String logicalPath = rs.getString(n++);
			// Closing and nulling rs and ps lets ps be reused for the next statement and keeps the
			// finally block from closing them a second time.
			if (rs != null) {
				try {
					rs.close();
					rs = null;
				} catch (java.sql.SQLException ignore) {
				}
			}
			if (ps != null) {
				try {
					ps.close();
					ps = null;
				} catch (java.sql.SQLException ignore) {
				}
			}

			// Get the parentProjectId of the CMS object
			ps = mgmtConnection.prepareStatement(cmsObjectSelectStatement());
			// The parent project id is saved from vgnCMSObject so it can be put back after the
			// restore.
			ps.setString(1, vcmRef.getId());
			rs = ps.executeQuery();
			rs.next();
			String parentProjectId = rs.getString(1);

			if (rs != null) {
				try {
					rs.close();
					rs = null;
				} catch (java.sql.SQLException ignore) {
				}
			}
			if (ps != null) {
				try {
					ps.close();
					ps = null;
				} catch (java.sql.SQLException ignore) {
				}
			}
			
			// Keep the ACL so it can be written back after the snapshot is
			// restored
			byte[] aclBytes = null;
			// The ACL is read and serialised to bytes before the restore, so the same bytes can be
			// written into the accessControl column afterwards.
			ObjectId cmsObjectId = vcmRef.getObjectId();
			try {
				AccessControlList acl = CMSObjectDao.findACLByPrimaryKey(
						environ, cmsObjectId);
				aclBytes = CMSObjectDao.getBytesFromACL(acl);
			} catch (com.garderen.cms.client.common.CMSException e) {
				throw ApplicationException.getOne(ContentManagementOpsLogic.class, e);
			}
			 // Channel associations are saved only when getRestoreChannelAssociations() is false.
			 // With true, the variable stays null and whatever associations the restore leaves are
			 // kept.
			 AsChannelFileAssociationRow[] channelAssociations = 
				 params.getRestoreChannelAssociations() ? null : AsChannelFileAssociationDao.getChannelAssociations(mgmtConnection, cmsObjectId);
			 
			// Restore the snapshot
			CMS cms = getCMS();
			try {
				// The snapshot is located only now, after all current values have been captured.
				// The object is then looked up by id and restored to that snapshot.
				ObjectId snapshotId = locator.locateSnapshot(cms).getSnapshotId();
				CMSObject object = cms.findObjectById(cmsObjectId);
				object.restoreSnapshot(snapshotId);
			} catch (com.garderen.cms.client.common.CMSException e) {
				// A CMS INVALID_STATE error becomes a ValidationException. Every other CMS or
				// remote failure becomes an ApplicationException.
				IVgnErrorCode errorCode = e.getErrorCode();
				if ((errorCode != null)
						&& errorCode.equals(CMSErrorCode.INVALID_STATE)) {
					throw ValidationException.getOne(
							ContentManagementOpsLogic.class, e);
				}
				throw ApplicationException.getOne(
						ContentManagementOpsLogic.class, e);
			} catch (java.rmi.RemoteException e) {
				throw ApplicationException.getOne(
						ContentManagementOpsLogic.class, e);
			}
					
			// Write the metadata back
			ps = mgmtConnection.prepareStatement(metaDataUpdateStatement());
			// Parameters are bound in the order of metaDataUpdateStatement: modCount, the four
			// publish dates, status, logicalPath, then contentMgmtId in the where clause.
			n = 1;
			ps.setInt(n++, newModCount);
			ps.setLong(n++, publishDate);
			ps.setLong(n++, unpublishDate);
			ps.setLong(n++, lastPublishDate);
			ps.setLong(n++, lastUnpublishDate);
			ps.setString(n++, ""); // clear out the status string
			ps.setString(n++, logicalPath);
			ps.setString(n++, vcmRef.getId());
			ps.execute();
			
			if (ps != null) {
				try {
					ps.close();
					ps = null;
				} catch (java.sql.SQLException ignore) {
				}
			}
			// Write the parentProjectId back to the CMS object
			ps = mgmtConnection.prepareStatement(cmsObjectUpdateStatement());
			// parentProjectId is bound first and the object id second, matching
			// cmsObjectUpdateStatement.
			int n2 = 1;
			ps.setString(n2++, parentProjectId);
			ps.setString(n2++, vcmRef.getId());
			ps.execute();
			
			if (ps != null) {
				try {
					ps.close();
					ps = null;
				} catch (java.sql.SQLException ignore) {
				}
			}

			// Write the channel associations back
			if (!params.getRestoreChannelAssociations())
			{
				// The associations the restore left are removed, and the saved rows are inserted,
				// so the object ends with the links it had before. This runs only when the rows
				// were saved above, so channelAssociations is set here.
				AsChannelFileAssociationDao.removeChannelAssociations(mgmtConnection, cmsObjectId);
				AsChannelFileAssociationDao.insertAssociations(mgmtConnection, channelAssociations);
			}
			// Write the ACL back to the database
			environ.getDbms().updateBlobColumn(environ.getConnection(),
					"vgnCMSObject", "accessControl", "where id = ?",
					new Object[] { cmsObjectId.getId() }, aclBytes);
			
			// After the metadata, parent project, channel associations and ACL blob have been
			// written back, the managed object is touched and its ref is expired from the
			// ManagedObject cache.
			ManagedObject managedObject = ManagedObject.findByContentManagementId(vcmRef);
			managedObject.touch();
			ManagedObject.expireFromCache(new ManagedObjectVCMRef[] { vcmRef });
		} catch (java.sql.SQLException e) {
			// Any SQL failure in the reads or writes becomes IO_ERROR. CMS failures were already
			// converted where they occurred.
			throw ApplicationException.getOne(
					ASErrorCode.IO_ERROR,			 
					ServerPersistMsg.getMsgObject("5"), e); 
		} finally {
			// The remaining result set, statement and connection are closed with errors ignored,
			// so a failed close never replaces the exception being thrown.
			if (rs != null) {
				try {
					rs.close();
				} catch (java.sql.SQLException ignore) {
				}
			}
			if (ps != null) {
				try {
					ps.close();
				} catch (java.sql.SQLException ignore) {
				}
			}
			if (environ != null) {
				try {
					environ.closeConnection();
				} catch (Throwable ignore) {
				}
			}
		}
	}

	/**
	 * @see IContentManagementOps#getVersion(ManagedObjectVCMRef, int)
	 */
	public VersionData getVersion(ManagedObjectVCMRef vcmRef, int versionNumber)
			throws ApplicationException {
		// The number is resolved through versionNumberToSnapshot and then set on the result,
		// because convertSnapshotToVersion leaves the number unset.
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log
					.debug("getVersion(ManagedObjectVCMRef vcmRef,int versionNumber)");
			DebugUtil.logParam(log, "getVersion", "vcmRef", vcmRef);
			DebugUtil.logParam(log, "getVersion", "versionNumber", versionNumber);
		}
		try {
			CMS cms = getCMS();
			ObjectId cmsObjectId = vcmRef.getObjectId();
			Snapshot history = versionNumberToSnapshot(cms, cmsObjectId,
					versionNumber);
			VersionData versionData = convertSnapshotToVersion(history);
			versionData.setVersionNumber(versionNumber);
			return versionData;
		} finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * @see IContentManagementOps#getVersion(ManagedObjectVCMRef, ObjectId)
	 */
	public VersionData getVersion(ManagedObjectVCMRef vcmRef,
			ObjectId snapshotId) throws ApplicationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log
					.debug("getVersion(ManagedObjectVCMRef vcmRef,ObjectId snapshotId)");
			DebugUtil.logParam(log, "getVersion", "vcmRef", vcmRef);
			DebugUtil.logParam(log, "getVersion", "snapshotId", snapshotId);
		}
		try {
			// The number is recomputed by counting USER snapshots up to the match, so it agrees
			// with getVersions. For USER a, non-USER b, USER c, looking up c gives 2, because n
			// advances only on USER entries and only after the comparison. An id that is missing,
			// or not USER, raises INVALID_PARAMETER.
			CMS cms = getCMS();
			CMSObjectBundleFlags flags = new CMSObjectBundleFlags();
			flags.setSnapshotList();
			CMSObjectBundle bundle;
			try {
				bundle = cms.getBundle(vcmRef.getObjectId(), flags);
			} catch (CMSException ex) {
				throw ApplicationException.getOne(
						ContentManagementOpsLogic.class, ex);
			} catch (RemoteException ex) {
				throw ApplicationException.getOne(
						ContentManagementOpsLogic.class, ex);
			}
			Snapshot[] snapshots = bundle.getSnapshotList();
			int n = 1;
			for (Snapshot snapshot : snapshots) {
				if (snapshot.getSnapshotType().equals(SnapshotType.USER)) {
					if (snapshot.getSnapshotId().equals(snapshotId)) {
						VersionData version = convertSnapshotToVersion(snapshot);
						version.setVersionNumber(n);
						return version;
					}
					n++;
				}
			}
			MsgObject mo = ServerLogicCmsMsg.getMsgObject(
					"29", snapshotId);
			throw ApplicationException.getOne(
					ASErrorCode.INVALID_PARAMETER,
					ContentManagementOpsLogic.class, mo);
		} finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * Helper method that converts a CMS {@link Snapshot Snapshot} object into
	 * an ACS {@link VersionData VersionData} object.
	 * 
	 * @param snapshot
	 *            The snapshot object (as retrieved from the CMS).
	 * @return The version for the specified snapshot.
	 */
	private final static VersionData convertSnapshotToVersion(
			Snapshot snapshot) {
		// Copies the creation date, comment, creator, snapshot id and labels. The version number
		// is left to the caller, which knows the position.
		VersionData versionData = new VersionData();
		versionData.setCreateDate(snapshot.getSnapshotCreationDate());
		versionData.setComment(snapshot.getComment());
		versionData.setCreator(snapshot.getCreatorId());
		versionData.setSnapshotId(snapshot.getSnapshotId());
		versionData.setLabels(snapshot.getSnapshotLabels());
		return versionData;
	}

	/**
	 * @see IContentManagementOps#listVersions(ManagedObjectVCMRef)
	 */
	public VersionData[] listVersions(ManagedObjectVCMRef vcmRef)
			throws ApplicationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("listVersions(ManagedObjectVCMRef vcmRef)");
			DebugUtil.logParam(log, "listVersions", "vcmRef", vcmRef);
		}
		try {
			// The CMS and remote exceptions thrown by getVersions are converted here. The
			// ApplicationException from getCMS passes through unchanged.
			CMS cms = getCMS();
			ObjectId cmsObjectId = vcmRef.getObjectId();
			return getVersions(cms, cmsObjectId);
		} catch (com.garderen.cms.client.common.CMSException e) {
			throw ApplicationException.getOne(
					ContentManagementOpsLogic.class, e);
		} catch (java.rmi.RemoteException e) {
			throw ApplicationException.getOne(
					ContentManagementOpsLogic.class, e);
		} finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * @see IContentManagementOps#retrieveVersion(ManagedObjectVCMRef, int,
	 *      RequestParameters)
	 */
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public ManagedObject retrieveVersion(ManagedObjectVCMRef vcmRef,
			final int versionNumber, RequestParameters reqParams)
			throws ApplicationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("retrieveVersion(ManagedObjectVCMRef vcmRef,int versionNumber,RequestParameters reqParams)");
			DebugUtil.logParam(log, "retrieveVersion", "vcmRef", vcmRef);
			DebugUtil.logParam(log, "retrieveVersion", "versionNumber",
					versionNumber);
			DebugUtil.logParam(log, "retrieveVersion", "reqParams", reqParams);
		}
		try {
			// As in the other by-number operations, the locator resolves the number inside the
			// helper, against the helper's CMS handle.
			return retrieveVersionHelper(vcmRef, new SnapshotLocator() {
				public Snapshot locateSnapshot(CMS cms)
						throws ApplicationException {
					return versionNumberToSnapshot(cms,
							vcmRef.getObjectId(), versionNumber);
				}
			}, reqParams);
		} catch (ApplicationException e) {
			// Only ApplicationException can arrive here, because the helper converts every other
			// checked exception.
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw e;
		} finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * @see IContentManagementOps#retrieveVersion(ManagedObjectVCMRef, ObjectId,
	 *      RequestParameters)
	 */
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public ManagedObject retrieveVersion(ManagedObjectVCMRef vcmRef,
			final ObjectId snapshotId, RequestParameters reqParams)
			throws ApplicationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("retrieveVersion(ManagedObjectVCMRef vcmRef,ObjectId snapshotId,RequestParameters reqParams)");
			DebugUtil.logParam(log, "retrieveVersion", "vcmRef", vcmRef);
			DebugUtil.logParam(log, "retrieveVersion", "snapshotId", snapshotId);
			DebugUtil.logParam(log, "retrieveVersion", "reqParams", reqParams);
		}
		try {
			// The id is accepted only if checkUserSnapshot finds it among this object's USER
			// snapshots.
			return retrieveVersionHelper(vcmRef, new SnapshotLocator() {
				public Snapshot locateSnapshot(CMS cms)
						throws ApplicationException {
					return checkUserSnapshot(cms, vcmRef.getObjectId(),
							snapshotId);
				}
			}, reqParams);
		} catch (ApplicationException e) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw e;
		} finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * Downloads the record content of the located snapshot and converts it
	 * into a managed object.
	 * 
	 * @param vcmRef
	 * @param locator
	 * @param reqParams
	 * @return The managed object as it was in the snapshot.
	 * @throws ApplicationException
	 */
	private ManagedObject retrieveVersionHelper(ManagedObjectVCMRef vcmRef,
			SnapshotLocator locator, RequestParameters reqParams)
			throws ApplicationException {
		// The object is cast directly to Record, so it must be one. The downloaded content of the
		// located snapshot is then turned into a managed object by ContentInstancePersistor.
		ManagedObject managedObject = null;
		ObjectId cmsObjectId = vcmRef.getObjectId();
		CMS cms = getCMS();
		ObjectId snapshotId = null;
		try {
			Record record = (Record) cms.findObjectById(cmsObjectId);
			String xmlString = null;
			try {
				RecordOps recOps = cms.getRecordOps();
				// The snapshot is located before the download starts. recOps.remove runs in
				// finally, so the RecordOps is released whether the download succeeds or fails.
				snapshotId = locator.locateSnapshot(cms).getSnapshotId();
				try {
					recOps.startRecordDownload(record.getId(), snapshotId);
					xmlString = UploadDownloadHelper.downloadCharsToMemory(recOps);
				} finally {
					recOps.remove();
				}
			} catch (ApplicationException e) {
				throw e;
			} catch (Exception e) {
				log.debug(e.getMessage(), e);
				MsgObject mo = ServerLogicCmsMsg.getMsgObject("4");
				throw ApplicationException.getOne(
						ASErrorCode.MGD_OBJ_SNAPSHOT_ERROR,
						ContentManagementOpsLogic.class, mo, e);
			}

			// A download that yields no text is treated as the same snapshot error.
			if (xmlString == null) {
				MsgObject mo = ServerLogicCmsMsg.getMsgObject("4");
				throw ApplicationException
						.getOne(
								ASErrorCode.MGD_OBJ_SNAPSHOT_ERROR,
								ContentManagementOpsLogic.class, mo);
			}
			// The persistor receives the ref, the located snapshot id, the XML text and the
			// request parameters.
			managedObject = new ContentInstancePersistor()
					.convertSnapshotToManagedObject(vcmRef, snapshotId,
							xmlString, 0, reqParams);
			return managedObject;
		} catch (com.garderen.cms.client.common.CMSException e) {
			throw ApplicationException.getOne(
					ContentManagementOpsLogic.class, e);
		} catch (ValidationException e) {
			throw ApplicationException.getOne(
					ContentManagementOpsLogic.class, e);
		} catch (java.rmi.RemoteException e) {
			throw ApplicationException.getOne(
					ContentManagementOpsLogic.class, e);
		}
	}

	/**
	 * @return The CMS for the environment.
	 * @throws ApplicationException
	 */
	private CMS getCMS() throws ApplicationException {
		// ConfigException from ConfigUtil.getCMS becomes ApplicationException, so callers handle a
		// single exception type.
		try {
			CMS cms = ConfigUtil.getCMS();
			return cms;
		} catch (ConfigException ce) {
			throw ApplicationException.getOne(ContentManagementOpsLogic.class,
					ce);
		}
	}

	/**
	 * @param cms
	 * @param cmsObjectId
	 * @return The user versions of the object, numbered from 1.
	 * @throws com.garderen.cms.client.common.CMSException
	 * @throws java.rmi.RemoteException
	 */
	private final static VersionData[] getVersions(CMS cms, ObjectId cmsObjectId)
			throws CMSException, RemoteException {
		// Non-USER snapshots are filtered out first, and the rest are numbered from 1 in list
		// order. For USER a, non-USER b, USER c, the result is a as 1 and c as 2: the same
		// numbering that createVersion returns and versionNumberToSnapshot accepts.
		CMSObjectBundleFlags flags = new CMSObjectBundleFlags();
		flags.setSnapshotList();
		CMSObjectBundle bundle = cms.getBundle(cmsObjectId, flags);
		Snapshot[] snapshots = bundle.getSnapshotList();
		ArrayList<Snapshot> list = new ArrayList<Snapshot>(
				snapshots.length);
		for (int i = 0; i < snapshots.length; i++) {
			Snapshot snapshot = snapshots[i];
			if (snapshot.getSnapshotType().equals(SnapshotType.USER)) {
				list.add(snapshot);
			}
		}
		snapshots = list.toArray(new Snapshot[list.size()]);
		ArrayList<VersionData> arrayList = new ArrayList<VersionData>(
				snapshots.length);
		for (int i = 0; i < snapshots.length; i++) {
			Snapshot history = snapshots[i];
			VersionData versionData = convertSnapshotToVersion(history);
			versionData.setVersionNumber(i + 1);
			arrayList.add(versionData);
		}
		return (VersionData[]) arrayList
				.toArray(new VersionData[arrayList.size()]);
	}

	/**
	 * @param cms
	 * @param cmsObjectId
	 * @param versionNumber
	 * @return The user snapshot with the given 1-based version number.
	 * @throws ApplicationException
	 */
	private Snapshot versionNumberToSnapshot(CMS cms, ObjectId cmsObjectId,
			int versionNumber) throws ApplicationException {
		// The snapshot list is filtered to USER entries, and the 1-based number indexes into that
		// list. With three user snapshots, 2 returns the second, while 0 or 4 raise
		// INVALID_PARAMETER. An object with no user snapshots rejects every number.
		CMSObjectBundleFlags flags = new CMSObjectBundleFlags();
		flags.setSnapshotList();
		CMSObjectBundle bundle;
		try {
			bundle = cms.getBundle(cmsObjectId, flags);
		} catch (com.garderen.cms.client.common.CMSException e) {
			throw ApplicationException.getOne(
					ContentManagementOpsLogic.class, e);
		} catch (RemoteException e) {
			throw ApplicationException.getOne(
					ContentManagementOpsLogic.class, e);
		}
		Snapshot[] snapshots = bundle.getSnapshotList();
		ArrayList<Snapshot> list = new ArrayList<Snapshot>(
				snapshots.length);
		for (int i = 0; i < snapshots.length; i++) {
			Snapshot snapshot = snapshots[i];
			if (snapshot.getSnapshotType().equals(SnapshotType.USER)) {
				list.add(snapshot);
			}
		}
		snapshots = list.toArray(new Snapshot[list.size()]);
		if ((versionNumber >= 1) && (versionNumber <= snapshots.length)) {
			return snapshots[versionNumber - 1];
		}
		MsgObject mo = ServerLogicCmsMsg
				.getMsgObject("2");
		throw ApplicationException.getOne(
				ASErrorCode.INVALID_PARAMETER, ContentManagementOpsLogic.class,
				mo);
	}

	/**
	 * @param cms
	 * @param objectId
	 * @param snapshotId
	 * @return The user snapshot with the given id.
	 * @throws ApplicationException
	 */
	private Snapshot checkUserSnapshot(CMS cms, ObjectId objectId,
			ObjectId snapshotId) throws ApplicationException {
		// The snapshot must be of USER type and carry the given id. The first match is returned,
		// and no match raises INVALID_PARAMETER with the id in the message.
		CMSObjectBundleFlags flags = new CMSObjectBundleFlags();
		flags.setSnapshotList();
		CMSObjectBundle bundle;
		try {
			bundle = cms.getBundle(objectId, flags);
		} catch (CMSException ex) {
			throw ApplicationException.getOne(ContentManagementOpsLogic.class,
					ex);
		} catch (RemoteException ex) {
			throw ApplicationException.getOne(ContentManagementOpsLogic.class,
					ex);
		}
		Snapshot[] snapshots = bundle.getSnapshotList();
		ArrayList<Snapshot> list = new ArrayList<Snapshot>(
				snapshots.length);
		for (Snapshot snapshot : snapshots) {
			if (snapshot.getSnapshotType().equals(SnapshotType.USER)
					&& snapshot.getSnapshotId().equals(snapshotId)) {
				return snapshot;
			}
		}
		MsgObject mo = ServerLogicCmsMsg.getMsgObject(
				"29", snapshotId);
		throw ApplicationException.getOne(
				ASErrorCode.INVALID_PARAMETER, ContentManagementOpsLogic.class,
				mo);
	}

	/**
	 * Returns the paths of the taxonomy categories the referenced object is
	 * classified under, as reported by
	 * {@link TaxonomyOpsLogic#getAssociationCategoryList(ObjectId, boolean)}.
	 * 
	 * @see IContentManagementOps#getTaxonomyClassifications(ManagedObjectRef)
	 */
	public String[] getTaxonomyClassifications(ManagedObjectRef ref)
			throws ApplicationException, ValidationException,
			AuthorizationException {
		// A null ref gives a ValidationException. Otherwise the ref is turned into a CMS object
		// id, and the category paths are read through TaxonomyOpsLogic.
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("getTaxonomyClassifications(ManagedObjectRef ref)");
			DebugUtil.logParam(log, "getTaxonomyClassifications", "ref", ref);
		}
		try {
			if (ref != null) {
				ObjectId id = getOidFromRef(ref);
				return getTaxonomyClassifications(id);
			} else {
				String key = "3";
				MsgObject mo = ServerLogicCmsMsg.getMsgObject(key);
				throw ValidationException.getOne(
						ASErrorCode.INVALID_PARAMETER,
						ContentManagementOpsLogic.class, mo);
			}
		} finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * @param ref
	 * @return The CMS object id of the referenced object.
	 * @throws ApplicationException
	 */
	private final static ObjectId getOidFromRef(ManagedObjectRef ref)
			throws ApplicationException {
		// Handle the StaticFileRef separately
		if (ref instanceof StaticFileRef) {
			// A StaticFileRef's id is used directly as the object id. Every other ref is converted
			// to its VCM ref, and a remote failure there becomes an ApplicationException.
			return new ObjectId(((StaticFileRef) ref).getId());
		}
		try {
			return ref.asManagedObjectVCMRef().getObjectId();
		} catch (java.rmi.RemoteException e) {
			throw ApplicationException.getOne(ref, e);
		}
	}
	/**
	 * Helper method called by the getTaxonomyClassifications methods.
	 * 
	 * @param id
	 * @return The category paths.
	 * @throws ApplicationException
	 * @throws ValidationException
	 * @throws AuthorizationException
	 */
	private final static String[] getTaxonomyClassifications(ObjectId id)
			throws ApplicationException, ValidationException,
			AuthorizationException {
		// Categories are mapped to their paths in the order TaxonomyOpsLogic returns them, giving
		// one path per category.
		TaxonomyOpsLogic taxOps = TaxonomyOpsLogic.getInstance();
		TaxonomyCategory[] cats = taxOps.getAssociationCategoryList(id, true);
		String[] paths = new String[cats.length];
		for (int i = 0; i < cats.length; i++) {
			paths[i] = cats[i].getPath();
		}
		return paths;
	}

	/**
	 * @see IContentManagementOps#addTaxonomyClassifications(ManagedObjectRef,
	 *      String[])
	 */
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public void addTaxonomyClassifications(ManagedObjectRef ref,
			String[] catPaths) throws ApplicationException,
			ValidationException, AuthorizationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("addTaxonomyClassifications(ManagedObjectRef ref,String[] catPaths)");
			DebugUtil.logParam(log, "addTaxonomyClassifications", "ref", ref);
			DebugUtil.logParam(log, "addTaxonomyClassifications", "catPaths",
					catPaths);
		}
		try {
			if (ref != null) {
				// A content item gets each path added in array order and is committed once. Any
				// other managed object is handled by object id through TaxonomyOpsLogic. A ref
				// that finds nothing gives FINDER_ERROR.
				ManagedObject mo = ManagedObject.findById(ref);
				if (mo != null) {
					if (mo instanceof ContentItem) {
						ContentItem ci = (ContentItem) mo;
						for (int i = 0; i < catPaths.length; i++) {
							ci.addTaxonomyClassification(catPaths[i]);
						}
						ci.commit();
					} else {
						// Objects other than content items, such as static files
						ObjectId id = getOidFromRef(ref);
						addTaxonomyClassifications(id, catPaths);
					}
				} else {
					throw ValidationException.getOne(ASErrorCode.FINDER_ERROR,
							ContentManagementOpsLogic.class, ServerPersistMsg
									.getMsgObject("11", ref));
				}
			} else {
				String key = "3";
				MsgObject mo = ServerLogicCmsMsg.getMsgObject(key);
				throw ValidationException.getOne(
						ASErrorCode.INVALID_PARAMETER,
						ContentManagementOpsLogic.class, mo);
			}
		} catch (AuthorizationException e) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw e;
		} catch (ApplicationException e) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw e;
		} catch (ValidationException e) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw e;
		} finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * @param id
	 * @param catPaths
	 * @throws ApplicationException
	 * @throws ValidationException
	 * @throws AuthorizationException
	 */
	private final static void addTaxonomyClassifications(ObjectId id,
			String[] catPaths) throws ApplicationException,
			ValidationException, AuthorizationException {
		// The single id is wrapped in a one-element array for addTaxonomyAssociations, with null
		// passed as the third argument.
		TaxonomyOpsLogic taxOps = TaxonomyOpsLogic.getInstance();
		ObjectId[] objIds = { id };
		taxOps.addTaxonomyAssociations(objIds, catPaths, null);
	}

	/**
	 * @see IContentManagementOps#removeTaxonomyClassifications(ManagedObjectRef,
	 *      String[])
	 */
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public void removeTaxonomyClassifications(ManagedObjectRef ref,
			String[] catPaths) throws ApplicationException,
			ValidationException, AuthorizationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("removeTaxonomyClassifications(ManagedObjectRef ref,String[] catPaths)");
			DebugUtil.logParam(log, "removeTaxonomyClassifications", "ref", ref);
			DebugUtil.logParam(log, "removeTaxonomyClassifications",
					"catPaths", catPaths);
		}
		try {
			if (ref != null) {
				// This mirrors addTaxonomyClassifications: a content item removes each path and
				// commits once, and other objects go through TaxonomyOpsLogic by id.
				ManagedObject mo = ManagedObject.findById(ref);
				if (mo != null) {
					if (mo instanceof ContentItem) {
						ContentItem ci = (ContentItem) mo;
						for (int i = 0; i < catPaths.length; i++) {
							ci.removeTaxonomyClassification(catPaths[i]);
						}
						ci.commit();
					} else {
						ObjectId id = getOidFromRef(ref);
						removeTaxonomyClassifications(id, catPaths);
					}
				} else {
					throw ValidationException.getOne(ASErrorCode.FINDER_ERROR,
							ContentManagementOpsLogic.class, ServerPersistMsg
									.getMsgObject("11", ref));
				}
			} else {
				String key = "3";
				MsgObject mo = ServerLogicCmsMsg.getMsgObject(key);
				throw ValidationException.getOne(
						ASErrorCode.INVALID_PARAMETER,
						ContentManagementOpsLogic.class, mo);
			}
		} catch (AuthorizationException e) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw e;
		} catch (ApplicationException e) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw e;
		} catch (ValidationException e) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw e;
		} finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * @param id
	 * @param catPaths
	 * @throws ApplicationException
	 * @throws ValidationException
	 * @throws AuthorizationException
	 */
	private final static void removeTaxonomyClassifications(ObjectId id,
			String[] catPaths) throws ApplicationException,
			ValidationException, AuthorizationException {
		// The single id is wrapped in a one-element array for removeTaxonomyAssociations, with
		// null passed as the third argument.
		TaxonomyOpsLogic taxOps = TaxonomyOpsLogic.getInstance();
		ObjectId[] objIds = { id };
		taxOps.removeTaxonomyAssociations(objIds, catPaths, null);
	}

	/**
	 * @see IContentManagementOps#importTaxonomyCategories(String)
	 */
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public void importTaxonomyCategories(String xmlStr)
			throws ApplicationException, ValidationException,
			AuthorizationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("importTaxonomyCategories(String xmlStr)");
			DebugUtil.logParam(log, "importTaxonomyCategories", "xmlStr", xmlStr);
		}
		try {
			// The XML goes unchanged to TaxonomyOpsLogic.importCategories. This method adds only
			// logging and rollback marking.
			TaxonomyOpsLogic taxOps = TaxonomyOpsLogic.getInstance();
			taxOps.importCategories(xmlStr);
		} catch (AuthorizationException e) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw e;
		} catch (ApplicationException e) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw e;
		} catch (ValidationException e) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw e;
		} finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * @see IContentManagementOps#addCategory(String, String)
	 */
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public ObjectId addCategory(String path, String desc)
			throws ApplicationException, ValidationException,
			AuthorizationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("addCategory(String path,String desc)");
			DebugUtil.logParam(log, "addCategory", "path", path);
			DebugUtil.logParam(log, "addCategory", "desc", desc);
		}
		try {
			// Returns the id that TaxonomyOpsLogic assigns to the new category.
			TaxonomyOpsLogic taxOps = TaxonomyOpsLogic.getInstance();
			return taxOps.createCategory(path, desc);
		} catch (AuthorizationException e) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw e;
		} catch (ApplicationException e) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw e;
		} catch (ValidationException e) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw e;
		} finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * @see IContentManagementOps#deleteCategory(String)
	 */
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public void deleteCategory(String path) throws ApplicationException,
			ValidationException, AuthorizationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("deleteCategory(String path)");
			DebugUtil.logParam(log, "deleteCategory", "path", path);
		}
		try {
			TaxonomyOpsLogic taxOps = TaxonomyOpsLogic.getInstance();
			taxOps.deleteCategory(path);
		} catch (AuthorizationException e) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw e;
		} catch (ApplicationException e) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw e;
		} catch (ValidationException e) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw e;
		} finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * @see IContentManagementOps#setCategoryDescription(String, String)
	 */
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public void setCategoryDescription(String path, String desc)
			throws ApplicationException, ValidationException,
			AuthorizationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("setCategoryDescription(String path,String desc)");
			DebugUtil.logParam(log, "setCategoryDescription", "path", path);
			DebugUtil.logParam(log, "setCategoryDescription", "desc", desc);
		}
		try {
			TaxonomyOpsLogic taxOps = TaxonomyOpsLogic.getInstance();
			// The category is found by path to get its id. modifyCategory then receives null as
			// its second argument plus the description, with a null description replaced by "".
			TaxonomyCategory cat = taxOps.getTaxonomyCategory(path);
			taxOps.modifyCategory(cat.getId(), null, (desc == null) ? ""
					: desc);
		} catch (AuthorizationException e) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw e;
		} catch (ApplicationException e) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw e;
		} catch (ValidationException e) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw e;
		} finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * @see IContentManagementOps#categoryExists(String)
	 */
	public boolean categoryExists(String path) throws ApplicationException,
			ValidationException, AuthorizationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("categoryExists(String path)");
			DebugUtil.logParam(log, "categoryExists", "path", path);
		}
		try {
			// This is a read-only delegation, so a failure marks no rollback.
			TaxonomyOpsLogic taxOps = TaxonomyOpsLogic.getInstance();
			return taxOps.categoryExists(path);
		} finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * @see IContentManagementOps#lock(ManagedObjectVCMRef, boolean)
	 */
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public void lock(ManagedObjectVCMRef object, boolean force)
			throws ApplicationException, AuthorizationException,
			ValidationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("lock(ManagedObjectVCMRef object,boolean force)");
			DebugUtil.logParam(log, "lock", "object", object);
			DebugUtil.logParam(log, "lock", "force", force);
		}
		try {
			// The single form wraps the ref and calls the array form directly. The array form
			// therefore pushes its own logging context inside this one.
			ManagedObjectVCMRef[] objects = { object };
			lock(objects, force);
		} catch (AuthorizationException e) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw e;
		} catch (ApplicationException e) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw e;
		} catch (ValidationException e) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw e;
		} finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * @see IContentManagementOps#lock(ManagedObjectVCMRef[], boolean)
	 */
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public void lock(ManagedObjectVCMRef[] objects, boolean force)
			throws ApplicationException, AuthorizationException,
			ValidationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("lock(ManagedObjectVCMRef[] objects,boolean force)");
			DebugUtil.logParam(log, "lock", "objects", objects);
			DebugUtil.logParam(log, "lock", "force", force);
		}
		CMS cms = null;
		try {
			// ConfigUtil.getCMS is called directly here, so its ConfigException is handled by its
			// own catch below rather than through getCMS.
			cms = ConfigUtil.getCMS();
			ObjectId[] objectIds = getObjectIds(objects);
			AuthorizationOpsLogic authz = new AuthorizationOpsLogic();
			// A caller holding the capability in adminCapabilities always locks with force set to
			// true, whatever was passed. Other callers keep their own value.
			if (authz.isAuthorized(adminCapabilities)) {
				force = true;
			}
			cms.lockObjects(objectIds, force);
		} catch (AuthorizationException e) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw e;
		} catch (ApplicationException e) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw e;
		} catch (ConfigException e) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw ApplicationException.getOne(ContentManagementOpsLogic.class, e);
		} catch (CMSException e) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			// CMS error codes are compared by identity. AUTHZ_ERROR becomes an
			// AuthorizationException, LOCKING_ERROR becomes a ValidationException with
			// MGD_OBJ_VAL_ERROR, and any other code becomes an ApplicationException.
			if (e.getErrorCode() == CMSErrorCode.AUTHZ_ERROR) {
				throw new AuthorizationException(
						ASErrorCode.AUTHORIZATION_ERROR,
						ContentManagementOpsLogic.class, e);
			}
			if (e.getErrorCode() == CMSErrorCode.LOCKING_ERROR) {
				throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR,
						ContentManagementOpsLogic.class, e);
			}
			throw ApplicationException.getOne(ContentManagementOpsLogic.class, e);
		} catch (java.rmi.RemoteException e) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw ApplicationException.getOne(cms, e);
		} finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * @see IContentManagementOps#unlock(ManagedObjectVCMRef, boolean)
	 */
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public void unlock(ManagedObjectVCMRef object, boolean force)
			throws ApplicationException, AuthorizationException,
			ValidationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("unlock(ManagedObjectVCMRef object,boolean force)");
			DebugUtil.logParam(log, "unlock", "object", object);
			DebugUtil.logParam(log, "unlock", "force", force);
		}
		try {
			// The single form wraps the ref and calls the array form, which applies the admin
			// override and the error mapping.
			ManagedObjectVCMRef[] objects = { object };
			unlock(objects, force);
		} catch (AuthorizationException e) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw e;
		} catch (ApplicationException e) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw e;
		} catch (ValidationException e) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw e;
		} finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * @see IContentManagementOps#unlock(ManagedObjectVCMRef[], boolean)
	 */
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public void unlock(ManagedObjectVCMRef[] objects, boolean force)
			throws ApplicationException, AuthorizationException,
			ValidationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("unlock(ManagedObjectVCMRef[] objects,boolean force)");
			DebugUtil.logParam(log, "unlock", "objects", objects);
			DebugUtil.logParam(log, "unlock", "force", force);
		}
		CMS cms = null;
		try {
			cms = ConfigUtil.getCMS();
			ObjectId[] objectIds = getObjectIds(objects);
			AuthorizationOpsLogic authz = new AuthorizationOpsLogic();
			// This is the same admin override as in lock: a caller holding adminCapabilities
			// unlocks with force set to true.
			if (authz.isAuthorized(adminCapabilities)) {
				force = true;
			}
			cms.unlockObjects(objectIds, force);
		} catch (AuthorizationException e) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw e;
		} catch (ApplicationException e) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw e;
		} catch (ConfigException e) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw ApplicationException.getOne(ContentManagementOpsLogic.class, e);
		} catch (CMSException e) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			// This is the same mapping as in lock: AUTHZ_ERROR to AuthorizationException,
			// LOCKING_ERROR to ValidationException, everything else to ApplicationException.
			if (e.getErrorCode() == CMSErrorCode.AUTHZ_ERROR) {
				throw new AuthorizationException(
						ASErrorCode.AUTHORIZATION_ERROR,
						ContentManagementOpsLogic.class, e);
			}
			if (e.getErrorCode() == CMSErrorCode.LOCKING_ERROR) {
				throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR,
						ContentManagementOpsLogic.class, e);
			}
			throw ApplicationException.getOne(ContentManagementOpsLogic.class, e);
		} catch (java.rmi.RemoteException e) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw ApplicationException.getOne(cms, e);
		} finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * @see IContentManagementOps#getLockStatus(ManagedObjectVCMRef)
	 */
	public LockStatus getLockStatus(ManagedObjectVCMRef object)
			throws ApplicationException, AuthorizationException,
			ValidationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("getLockStatus(ManagedObjectVCMRef object)");
			DebugUtil.logParam(log, "getLockStatus", "object", object);
		}
		try {
			// The single form wraps the ref in a one-element array and returns the first status.
			ManagedObjectVCMRef[] objects = { object };
			LockStatus[] locks = getLockStatus(objects);
			return locks[0];
		} finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * @see IContentManagementOps#getLockStatus(ManagedObjectVCMRef[])
	 */
	public LockStatus[] getLockStatus(ManagedObjectVCMRef[] objects)
			throws ApplicationException, AuthorizationException,
			ValidationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("getLockStatus(ManagedObjectVCMRef[] objects)");
			DebugUtil.logParam(log, "getLockStatus", "objects", objects);
		}
		try {
			try {
				// A LockStatus is created for every object, but lock details are copied only when
				// the bundle reports a lock count above zero. An object with a count of 0, or no
				// count reported, gets a default LockStatus.
				CMSObjectBundle[] bundles = getBundles(objects, lockStatusFlags);
				LockStatus[] locks = new LockStatus[objects.length];
				for (int i = 0; i < objects.length; i++) {
					locks[i] = new LockStatus();
					if (bundles[i].hasLockCount() && (bundles[i].getLockCount() > 0)) {
						locks[i].setLockCount(bundles[i].getLockCount());
						locks[i].setLockOwner(bundles[i].getLockOwner());
						locks[i].setLockTime(bundles[i].getLockTime());
					}
				}
				return locks;

			} catch (ConfigException e) {
				throw ApplicationException.getOne(
						ContentManagementOpsLogic.class, e);
			} catch (com.garderen.cms.client.common.CMSException e) {
				throw ApplicationException.getOne(
						ContentManagementOpsLogic.class, e);
			}
		} finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * @see IContentManagementOps#getManagedObjectSystemMetadata(ManagedObjectVCMRef)
	 * 
	 */
	public ManagedObjectSystemMetadata getManagedObjectSystemMetadata(
			ManagedObjectVCMRef vcmRef) throws ApplicationException,
			ValidationException {

		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("getManagedObjectSystemMetadata(ManagedObjectVCMRef vcmRef)");
			DebugUtil.logParam(log, "getManagedObjectSystemMetadata", "vcmRef",
					vcmRef);
		}
		try {
			// A null ref is rejected before any CMS work, with ManagedObjectVCMRef as the reported
			// source.
			if (vcmRef == null) {
				MsgObject mo = ClientJavaBeanMsg
						.getMsgObject("17");
				throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER,
						ManagedObjectVCMRef.class, mo);
			}

			CMSObjectBundle cmsObjectBundle = null;

			// Get cmsObject corresponding to VCMRef
			String vcmRefString = vcmRef.getId();
			// The ObjectId is built from the ref's id string. The bundle is then fetched with the
			// property flags defined by ServerManagedObjectSystemMetadata, which wraps the bundle
			// it gets back.
			ObjectId vcmID = new ObjectId(vcmRefString);
			CMS cms = ConfigUtil.getCMS();

			cmsObjectBundle = cms.getBundle(vcmID,
					ServerManagedObjectSystemMetadata.METADATA_PROPERTIES);

			return new ServerManagedObjectSystemMetadata(cmsObjectBundle);

		} catch (ConfigException e) {
			throw ApplicationException.getOne(ContentManagementOpsLogic.class,
					e);
		} catch (java.rmi.RemoteException e) {
			// Remote failures become REMOTE_ERROR and CMS failures become CMS_ERROR, both reported
			// against ManagedObjectVCMRef.
			MsgObject mo = ClientJavaBeanMsg.getMsgObject("4");
			throw ApplicationException.getOne(ASErrorCode.REMOTE_ERROR,
					ManagedObjectVCMRef.class, mo, e);
		} catch (CMSException e) {
			MsgObject mo = ClientJavaBeanMsg.getMsgObject("23");
			throw ApplicationException.getOne(ASErrorCode.CMS_ERROR,
					ManagedObjectVCMRef.class, mo, e);
		} finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * @see IContentManagementOps#getManagedObjectSystemMetadata(ManagedObjectVCMRef[])
	 * 
	 */
	public ManagedObjectSystemMetadata[] getManagedObjectSystemMetadata(
			ManagedObjectVCMRef[] vcmRefs) throws ApplicationException,
			ValidationException {

		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("getManagedObjectSystemMetadata(ManagedObjectVCMRef[] vcmRefs)");
			DebugUtil.logParam(log, "getManagedObjectSystemMetadata", "vcmRefs",
					vcmRefs);
		}
		try {
			if (vcmRefs == null) {
				MsgObject mo = ClientJavaBeanMsg
						.getMsgObject("17");
				throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER,
						ManagedObjectVCMRef.class, mo);
			}

			// The result has one entry per ref. An empty input returns the empty array without
			// contacting the CMS.
			ManagedObjectSystemMetadata[] metadata = new ManagedObjectSystemMetadata[vcmRefs.length];

			if (vcmRefs.length == 0) {
				return metadata;
			}

			// Gather CMS Objects

			CMSObjectBundle[] bundles = getBundles(vcmRefs,
					ServerManagedObjectSystemMetadata.METADATA_PROPERTIES);

			// Bundles are matched to refs by index, as in getModCount.
			for (int i = 0; i < vcmRefs.length; i++) {
				metadata[i] = new ServerManagedObjectSystemMetadata(
						bundles[i]);
			}

			return metadata;

		} catch (ConfigException e) {
			throw ApplicationException.getOne(ContentManagementOpsLogic.class,
					e);
		} catch (com.garderen.cms.client.common.CMSException e) {
			throw ApplicationException.getOne(ContentManagementOpsLogic.class,
					e);
		} finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * @see IContentManagementOps#nextId(String)
	 */
	
	@TransactionAttribute(TransactionAttributeType.REQUIRES_NEW)
	public Object nextId(final String schemaTableColumn)
			throws ApplicationException {
		// REQUIRES_NEW makes the container run this call in its own transaction, with the caller's
		// suspended. A counter update that succeeds therefore commits even if the caller's
		// transaction later rolls back. Each key in the table keeps the last id handed out.
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("nextId(String schemaTableColumn)");
			DebugUtil.logParam(log, "nextId", "schemaTableColumn", schemaTableColumn);
		}
		
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		String query;
		// -1 only marks "not yet read". Both branches below assign nextId before it is used.
		int nextId = -1;
		boolean insert = false;
		StringBuilder sqlString;
		String table = "vgnAsNextId";
		
		try {
			// The connection comes from ConfigUtil.getASConnection and is closed in this method's
			// finally block.
			conn = ConfigUtil.getASConnection();
			// The Dbms derived from the connection supplies the database-specific row-lock
			// fragments, placed after the table name and at the end of the select.
			Dbms dbms = getDbms(conn);
			
			// This runs in its own transaction (REQUIRES_NEW on this method).
			
			// Read the current value with a row lock; if no row exists for
			// the key, one is inserted below.
			sqlString = new StringBuilder ("select nextId from " + table
					+ " " + dbms.getWithRowLock()
					+ " where nextIdKey=? ");
			
			sqlString.append(dbms.getForRowLock("nextId")); 
			query = sqlString.toString();
			
			// Execute a query to find the nextId
			stmt = conn.prepareStatement(query);

			stmt.setString(1, schemaTableColumn);
			
			rs = stmt.executeQuery();
			// A null result set raises an UNKNOWN ApplicationException, which the catch-all below
			// wraps a second time.
			if (rs == null) {
				MsgObject mo = ClientJavaBeanMsg.getMsgObject("25");
				throw ApplicationException.getOne(ASErrorCode.UNKNOWN,
						new ContentInstancePersistor(), mo);
			}
			// An existing row yields its stored value, while a missing key starts at 0 and
			// switches to insert. The value is then pre-incremented: a stored 41 becomes 42 in the
			// update and 42 is returned, while a new key is inserted with 1 and returns 1.
			if (rs.next()) {
				nextId = rs.getInt(1);
			} else {
				nextId = 0;
				insert = true;
			}

			// Release the query resources
			if (rs != null) {
				// The reader's resources are closed and nulled before the write, so stmt can be
				// reused and the finally block does not close them twice.
				try {
					rs.close();
					rs = null;
				} catch (java.sql.SQLException ignore) {
				}
			}
			if (stmt != null) {
				try {
					stmt.close();
					stmt = null;
				} catch (java.sql.SQLException ignore) {
				}
			}
			
			// Store the incremented nextId value
			sqlString = new StringBuilder (256);
			if (!insert) {
				sqlString.append("UPDATE ").append(table).append(" SET nextId=");
				// The new value is written into the SQL text as an integer literal. Only the key
				// is bound as a parameter.
				sqlString.append(++nextId);
				sqlString.append(" WHERE nextIdKey=?");
				query = sqlString.toString();
				stmt = conn.prepareStatement(query);
				stmt.setString(1, schemaTableColumn);
				stmt.executeUpdate();
			} else {
				sqlString.append("INSERT INTO ").append(table);
				sqlString.append(" ( nextIdKey, nextId) ");
				sqlString.append(" VALUES (? , ").append(++nextId).append(')');
				query = sqlString.toString();
				stmt = conn.prepareStatement(query);
				stmt.setString(1, schemaTableColumn);
				stmt.executeUpdate();
			}
			// Return the nextId value
			if (nextId == -1) {
				return null;
			}
			// The returned Integer equals the value just stored for the key.
			return new Integer (nextId);
			
		} catch (Exception ex) {
			// Every failure, including the ApplicationException thrown above, marks rollback. It
			// is then wrapped as UNKNOWN, with the original message as the argument.
			if (mCtx != null)
				mCtx.setRollbackOnly();
			Object [] msgArgs = {ex.getMessage()};
			MsgObject mo = ClientJavaBeanMsg
					.getMsgObject("24", msgArgs);
			throw ApplicationException.getOne(ASErrorCode.UNKNOWN,
					new ContentInstancePersistor(), mo, ex);
			
		} finally { // Release all resources
			// The logging context is popped first. Then the result set, statement and connection
			// are closed, each ignoring close errors.
			ContextLogger.popContext();
			if (rs != null) {
				try {
					rs.close();
				} catch (java.sql.SQLException ignore) {
				}
			}
			if (stmt != null) {
				try {
					stmt.close();
				} catch (java.sql.SQLException ignore) {
				}
			}
			if (conn != null) {
				try {
					conn.close();
				} catch (java.sql.SQLException ignore) {
				}
			}
		}
	}

	

	/**
	 * @see IContentManagementOps#deleteVersions
	 */
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public int deleteVersions(ManagedObjectVCMRef vcmRef, Date date,
			int maxDeletes) throws ApplicationException {
		ContextLogger.pushContext(getLoggingContext());

		if (log.isDebugEnabled()) {
			log
					.debug("deleteVersions(ManagedObjectVCMRef vcmRef,Date date,int maxDeletes)");
			DebugUtil.logParam(log, "deleteVersions", "vcmRef", vcmRef);
			DebugUtil.logParam(log, "deleteVersions", "date", date);
			DebugUtil.logParam(log, "deleteVersions", "maxDeletes", maxDeletes);
		}

		CMS cms = null;
		try {
			cms = getCMS();
			// Deletion is limited to USER snapshots of one object. date and maxDeletes go to the
			// CMS unchanged, and the CMS's count is returned.
			return cms.deleteSnapshots(vcmRef.getObjectId(), date,
					SnapshotType.USER, maxDeletes);
		} catch (ApplicationException e) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw e;
		} catch (CMSException e) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw ApplicationException.getOne(cms, e);
		} catch (java.rmi.RemoteException e) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw ApplicationException.getOne(cms, e);
		} finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * @see IContentManagementOps#deleteVersions
	 */
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public int deleteVersions(Date date, int maxDeletes)
			throws ApplicationException {
		ContextLogger.pushContext(getLoggingContext());

		if (log.isDebugEnabled()) {
			log.debug("deleteVersions(Date date,int maxDeletes)");
			DebugUtil.logParam(log, "deleteVersions", "date", date);
			DebugUtil.logParam(log, "deleteVersions", "maxDeletes", maxDeletes);
		}

		CMS cms = null;
		try {
			cms = getCMS();
			// Works like the per-object form, but without an object id, so the CMS applies the
			// date, the USER type and maxDeletes across objects.
			return cms.deleteSnapshots(date, SnapshotType.USER, maxDeletes);
		} catch (ApplicationException e) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw e;
		} catch (CMSException e) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw ApplicationException.getOne(cms, e);
		} catch (java.rmi.RemoteException e) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw ApplicationException.getOne(cms, e);
		} finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * @see IContentManagementOps#deleteVersion
	 */
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public int deleteVersion(ManagedObjectVCMRef vcmRef, int versionNumber)
			throws ApplicationException {
		ContextLogger.pushContext(getLoggingContext());

		if (log.isDebugEnabled()) {
			log
					.debug("deleteVersion(ManagedObjectVCMRef vcmRef,int versionNumber)");
			DebugUtil.logParam(log, "deleteVersion", "vcmRef", vcmRef);
			DebugUtil.logParam(log, "deleteVersion", "versionNumber",
					versionNumber);
		}

		CMS cms = null;
		try {
			cms = getCMS();
			// The version number goes to the CMS together with the USER type. This path does not
			// resolve it through versionNumberToSnapshot.
			return cms.deleteSnapshotVersion(vcmRef.getObjectId(),
					versionNumber, SnapshotType.USER);
		} catch (ApplicationException e) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw e;
		} catch (CMSException e) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw ApplicationException.getOne(cms, e);
		} catch (java.rmi.RemoteException e) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw ApplicationException.getOne(cms, e);
		} finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * @see IContentManagementOps#deleteVersion
	 */
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public int deleteVersion(ManagedObjectVCMRef vcmRef, ObjectId snapId)
			throws ApplicationException {
		ContextLogger.pushContext(getLoggingContext());

		if (log.isDebugEnabled()) {
			log
					.debug("deleteVersion(ManagedObjectVCMRef vcmRef,ObjectId snapId)");
			DebugUtil.logParam(log, "deleteVersion", "vcmRef", vcmRef);
			DebugUtil.logParam(log, "deleteVersion", "snapId", snapId);
		}

		CMS cms = null;
		try {
			cms = getCMS();
			// Deletes by snapshot id, passing no snapshot type, and returns the CMS's count.
			return cms.deleteSnapshotVersion(vcmRef.getObjectId(), snapId);
		} catch (ApplicationException e) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw e;
		} catch (CMSException e) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw ApplicationException.getOne(cms, e);
		} catch (java.rmi.RemoteException e) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw ApplicationException.getOne(cms, e);
		} finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * @see IContentManagementOps#deleteVersionsByObjectType
	 */
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public int deleteVersionsByObjectType(ObjectTypeRef objectTypeRef, Date date,
			int maxDeletes) throws ApplicationException {
		ContextLogger.pushContext(getLoggingContext());

		if (log.isDebugEnabled()) {
			log
					.debug("deleteVersionsByObjectType(ObjectTypeRef objectTypeRef,Date date,int maxDeletes)");
			DebugUtil.logParam(log, "deleteVersionsByObjectType",
					"objectTypeRef", objectTypeRef);
			DebugUtil.logParam(log, "deleteVersionsByObjectType", "date", date);
			DebugUtil.logParam(log, "deleteVersionsByObjectType", "maxDeletes",
					maxDeletes);
		}

		CMS cms = null;
		try {
			cms = getCMS();
			// The object type ref's id is turned into an ObjectId and passed to
			// deleteSnapshotsByObjectType with the date, the USER type and maxDeletes.
			return cms.deleteSnapshotsByObjectType(new ObjectId(objectTypeRef.getId()), date,
					SnapshotType.USER, maxDeletes);
		} catch (ApplicationException e) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw e;
		} catch (CMSException e) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw ApplicationException.getOne(cms, e);
		} catch (java.rmi.RemoteException e) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw ApplicationException.getOne(cms, e);
		} finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * Gets bundles corresponding to an Array of ManagedObjectVCMRef's
	 * 
	 * @param objects
	 *            ManagedObjectVCMRef Array to get bundles for.
	 * @param flags
	 *            flags to use for call to getBundles().
	 * @return CMSObjectBundle Array corresponding to the ManagedObjectVCMRef[]s
	 * @exception ConfigException
	 * @exception CMSException
	 */
	private final static CMSObjectBundle[] getBundles(
			ManagedObjectVCMRef[] objects, CMSObjectBundleFlags flags)
			throws ConfigException, CMSException {

		// RemoteException is turned into CMSException, so callers catch only ConfigException and
		// CMSException. Each call obtains the CMS through ConfigUtil.
		CMS cms = ConfigUtil.getCMS();

		ObjectId[] objectIds = getObjectIds(objects);
		try {
			CMSObjectBundle[] cmsBundles = cms.getBundles(objectIds, flags);
			return cmsBundles;
		} catch (java.rmi.RemoteException e) {
			throw CMSException.getOne(cms, e);
		}
	}

	/**
	 * Gets ObjectId array corresponding to the ManagedObjectVCMRef array
	 * 
	 * @param objects
	 *            ManagedObjectVCMRef array to get ids for.
	 * @return ObjectId array corresponding to a ManagedObjectVCMRef array.
	 */
	private final static ObjectId[] getObjectIds(
			ManagedObjectVCMRef[] objects) {

		// Builds an id array parallel to the refs, with the same length and order. Callers rely on
		// that order to match results by index.
		ObjectId[] objectIds = new ObjectId[objects.length];
		for (int i = 0; i < objects.length; i++) {
			objectIds[i] = objects[i].getObjectId();
		}
		return objectIds;
	}

	/**
	 * Get a Dbms instance from a user's Connection
	 * 
	 * @param conn
	 *            The user's Connection
	 * @return Dbms instance
	 * @throws SQLException
	 */
	private static Dbms getDbms(Connection conn) throws SQLException {
		// The JDBC connection is wrapped in a DbConnection only to get the Dbms whose row-lock SQL
		// fragments nextId uses.
		Dbms dbms = null;
		DbConnection dbConn = new DbConnection();
		dbConn.connect(conn);
		dbms = dbConn.getDbms();
		return dbms;
	}

	/**
	 * This nested interface is used so that a common routine can be set up on
	 * top of either a version number or a snapshot id.
	 */
	private static interface SnapshotLocator {
		/**
		 * Gets the relevant snapshot.
		 * 
		 * @param cms
		 *            The CMS implementation for the environment.
		 * @return The relevant snapshot.
		 * @throws ApplicationException
		 */
		Snapshot locateSnapshot(CMS cms) throws ApplicationException;
	}

	// Builds one capability, the object type's _WRITE, and asks Authorization whether the caller
	// holds it for this ref. On refusal, the message lists the capabilities joined with ", ".
	// Returning normally means the check passed. The comment, label, createVersion and restore
	// paths call this first.
	private void checkWriteCapability(ManagedObjectVCMRef vcmRef)
			throws ApplicationException, ValidationException,
			AuthorizationException {
		// Requires the _WRITE capability of the object's type
		ManagedObjectRef moRef = null;
		try {
			// Converting the VCM ref to a managed object ref may fail remotely. That failure
			// becomes an ApplicationException with the ref as source.
			moRef = vcmRef.asManagedObjectRef();
		} catch (java.rmi.RemoteException e) {
			throw ApplicationException.getOne(vcmRef, e);
		}
		ObjectTypeRef otRef = moRef.getObjectTypeRef();
		ObjectType objectType = (ObjectType) otRef.getObjectType();
		Capability[] capabilities = new Capability[] { CapabilityDefinition
				.getObjectTypeCapability(objectType, "_WRITE") };
		if (!Authorization.isAuthorized(new ManagedObjectVCMRef[] { vcmRef },
				capabilities)) {
			StringBuilder buf = new StringBuilder(capabilities.length * 66);
			for (int i = 0; i < capabilities.length; i++) {
				if (i > 0) {
					buf.append(", ");
				}
				buf.append(capabilities[i].toString());
			}
			String capabilitiesPrintable = buf.toString();
			MsgObject mo = ServerCommonAuthMsg.getMsgObject(
					"1", new String[] { capabilitiesPrintable });
			throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR,
					ContentManagementOpsLogic.class, mo);
		}

		// Exiting the method means it's all good.
	}

	// Two placeholders: parentProjectId first, then the object id in the where clause, as
	// restoreVersionHelper binds them.
	private String cmsObjectUpdateStatement() {
		StringBuilder sb = new StringBuilder(64);
		sb.append(" update ").append("vgnCMSObject");
		sb.append(" set ").append("parentProjectId").append("=?");
		sb.append(" where ").append("id").append("=?");
		String cmsObjTableUpdateStmt = sb.toString();
		return cmsObjTableUpdateStmt;
	}

	// One placeholder, the object id. The single selected column is read back as parentProjectId.
	private String cmsObjectSelectStatement() {
		StringBuilder sb = new StringBuilder(64);
		sb.append(" select ").append("parentProjectId");
		sb.append(" from ").append("vgnCMSObject");
		sb.append(" where ").append("id").append("=?");
		return sb.toString();
	}

	// Eight placeholders, in this order: modCount, publishDate, unpublishDate, lastPublishDate,
	// lastUnpublishDate, status, logicalPath, contentMgmtId. restoreVersionHelper binds them in
	// exactly this order.
	private String metaDataUpdateStatement() {
		StringBuilder sb = new StringBuilder(128);
		sb.append(" update ").append("vgnAsMoMetaData");
		sb.append(" set ").append("modCount").append("=?, ")
				.append("publishDate").append("=?, ").append("unpublishDate")
				.append("=?, ").append("lastPublishDate").append("=?, ")
				.append("lastUnpublishDate").append("=?, ").append("status")
				.append("=?, ").append("logicalPath").append("=? ");
		sb.append(" where ").append("contentMgmtId").append("=?");
		return sb.toString();
	}

	// Six columns, read by restoreVersionHelper in this order, so reordering them here needs the
	// same change there. The one bound parameter is contentMgmtId.
	private String metaDataSelectStatement() {
		StringBuilder sb = new StringBuilder(128);
		sb.append(" select ").append("modCount").append(", ")
				.append("publishDate").append(", ").append("unpublishDate")
				.append(", ").append("lastPublishDate").append(", ")
				.append("lastUnpublishDate").append(", ").append("logicalPath");
		sb.append(" from ").append("vgnAsMoMetaData");
		sb.append(" where ").append("contentMgmtId").append("=?");
		return sb.toString();
	}


}
