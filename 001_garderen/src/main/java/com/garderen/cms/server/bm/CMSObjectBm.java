/*
 * Wraps one persisted CMS object record, held in a CMSObjectData, with business-level operations:
 * loading, creating, storing, removal, notes, snapshots, per-user locking, taxonomy links and
 * change history. Almost every method delegates to that data object inside a try block and turns
 * any failure into a CMSException built from an SBmMsg message key. Most mutating paths call
 * setRollbackOnly on the Environ before rethrowing, and several persist right away through store.
 * Subclasses provide getIDeployable and existsInDb, and may override getContainingObjectId and the
 * restoreSnapshot hooks.
 */
package com.garderen.cms.server.bm;

import com.garderen.authz.Capabilities;
import com.garderen.authz.client.AccessControlList;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.SnapshotType;
import com.garderen.cms.client.config.CMSLocalData;
import com.garderen.cms.config.component.CMSComponent;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.CMSObjectData;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.Priority;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;

abstract public class CMSObjectBm {

	private static final ContextLogger logger = LoggingManager.getContextLogger(CMSObjectBm.class);

	/**
	 * The single data object that every operation reads and writes; restoreDeletedObject and
	 * purgeDeletedObject change its ID in place, so later calls act on that ID.
	 */
	protected CMSObjectData mData = null;
	/**
	 * Set to true only after a successful load; no method here resets it.
	 */
	private boolean mIsLoaded = false;


	protected CMSObjectBm(CMSObjectData inData) {

		mData = inData;
	}


	/**
	 * Builds an exception with an explicit error code and this BM as source, for failures detected
	 * here rather than caught.
	 */
	protected CMSException CmsEx(CMSErrorCode inErrorCode, MsgObject inMsgObject) {

		return CMSException.getOne(inErrorCode, this, inMsgObject);
	}

	/**
	 * Builds an exception that wraps a caught cause; the other methods use it to convert
	 * data-layer failures.
	 */
	protected CMSException CmsEx(MsgObject inMsgObject, Exception inEx) {

		return CMSException.getOne(this, inMsgObject, inEx);
	}

	protected void setLockDataOnLoad(boolean inBoolean) {

		mData.setLockDataOnLoad(inBoolean);
	}

	public boolean isLoaded() {

		return mIsLoaded;
	}


	/**
	 * Initialize this BM with the object data from the DB, retrieved
	 * using the given ID
	 *
	 * @param	inContext Environment
	 * @param	inObjectId ID of the object to load
	 *
	 * @exception CMSException
	 */
	public void load(Environ inContext, ObjectId inObjectId) throws CMSException {

		if (logger.isTraceEnabled())
			logger.trace("load(id=" + inObjectId + ")");

		try {
			// mIsLoaded is set only after this returns, so a failed load leaves the flag unchanged
			// and reports message "1" with the requested ID.
			mData.load(inContext, inObjectId);
			mIsLoaded = true;
		} catch (Exception e) {
			MsgObject msgObj = SBmMsg.getMsgObject("1", inObjectId);
			throw CmsEx(msgObj, e);
		}
	}


	/**
	 * Locks the object data with the given ID for update; throws a NOT_FOUND
	 * exception if the object data could not be locked
	 *
	 * @param	inContext Environment
	 * @param	inObjectId ID of the object to lock
	 *
	 * @exception CMSException
	 * @exception SQLException
	 */
	public void lockObjectForUpdate(Environ inContext, ObjectId inObjectId)
		throws CMSException, SQLException {

		if (logger.isTraceEnabled())
			logger.trace("lockObjectForUpdate(id=" + inObjectId + ")");

		// A false result means no row was locked; it is reported as NOT_FOUND at INFO priority
		// rather than as an error.
		if (mData.lockObjectForUpdate(inContext, inObjectId) == false) {
			MsgObject msgObj = SBmMsg.getMsgObject("1", inObjectId);
			throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, msgObj, null, Priority.INFO);
		}

		if (logger.isDebugEnabled())
			logger.trace("lockedObjectForUpdate(id=" + inObjectId + ")");
	}

	public void store(Environ inContext) throws CMSException {

		if (logger.isTraceEnabled())
			logger.trace("store for id " + mData.getId());

		try {
			mData.store(inContext);
		} catch (Exception inException) {

			// set RollbackOnly
			inContext.setRollbackOnly();

			MsgObject msgObj = SBmMsg.getMsgObject("2", mData.getId());
			throw CmsEx(msgObj, inException);
		}
	}

	/**
	 * Passes null flags, so callers with no flag set share one code path.
	 */
	public ObjectId create(Environ inContext, CMSObjectBundle inData)
		throws CMSException {

		// Let the other create method handle this
		return create(inContext, inData, null);
	}

	public ObjectId create(
		Environ inContext,
		CMSObjectBundle inData,
		CMSObjectBundleFlags inFlags)
		throws CMSException {

		if (logger.isTraceEnabled())
			logger.trace("create(bundle=" + inData + ")");

		try {
			// The ID is read from the data object after create, so it is whatever the data layer
			// assigned; any failure flags rollback and reports message "3" with no ID.
			mData.create(inContext, inData, inFlags);
			if (logger.isInfoEnabled()) {
				MsgObject msgObj = SBmMsg.getMsgObject("249", mData.getId(), mData.getType());
				logger.info(msgObj);
			}
			return mData.getId();
		} catch (Exception e) {

			// set RollbackOnly
			inContext.setRollbackOnly();

			MsgObject msgObj = SBmMsg.getMsgObject("3");
			throw CmsEx(msgObj, e);
		}
	}

	public void clearModFlags() {

		mData.clearModFlags();
	}


	/**
	 * Template pattern to return containing object ID.
	 * Returns null by default; subclasses may override.
	 */
	protected ObjectId getContainingObjectId() {

		return null;
	}

	public void sendModNotification(Environ inContext) throws CMSException, SQLException {
		// Delegate to the two argument version with workflow suppressed

		sendModNotification(inContext, true);
	}
	/**
	 * Publishes a "modify" event only when the data object's mod flags report set flags; with none
	 * set, nothing is sent. SQLException from the deployment-type lookup propagates unwrapped.
	 */
	public void sendModNotification(Environ inContext, boolean inSuppressWf) 
		throws CMSException, SQLException {
		
		CMSObjectBundleFlags flags = mData.getModFlags();

		if (flags.hasSetFlags()) {
			String deployType = getDeploymentTypeString(inContext);
			Notifier.publish("modify", mData.getId(), mData.getName(), 
				getContainingObjectId(), flags, deployType, inSuppressWf);
		}
	}

	/**
	 * Unlike the modify variant, publishes even when no mod flags are set, and wraps a
	 * SQLException from the deployment-type lookup in a CMSException.
	 */
	public void sendCreateNotification(Environ inContext, boolean inSuppressWf) throws CMSException {

		String deployType = null;

		try {
			deployType = getDeploymentTypeString(inContext);
		} catch (SQLException se) {
			throw CMSException.getOne(this, se);
		}

		Notifier.publish("create", mData.getId(), mData.getName(),
			getContainingObjectId(), mData.getModFlags(), deployType, inSuppressWf);
	}

	/**
	 * Sends null flags and a null deployment type, because no deployment-type lookup is made here.
	 */
	public void sendDeleteNotification() {

		// Always suppress workflow on delete notification
		
		Notifier.publish("delete", mData.getId(), mData.getName(),
			getContainingObjectId(), null, null, true);
	}

	public abstract IDeployable getIDeployable();

	public boolean supportsSnapshots() {

		if (logger.isTraceEnabled())
			logger.trace("supportsSnapshots for id " + mData.getId());

		return mData.supportsSnapshots();
	}

	/**
	 * The caller chooses whether a failure flags rollback; the wrapped exception (message "4") is
	 * thrown in both cases.
	 */
	public void logicalRemove(Environ inContext, boolean inSetRollback,
		boolean inRemoveContent)
		throws CMSException {
		if (logger.isInfoEnabled()) {
			MsgObject msgObj = SBmMsg.getMsgObject("250", mData.getId(), mData.getType());
			logger.info(msgObj);
		}
		try {
			mData.logicalRemove(inContext, inRemoveContent);
		} catch (Exception e) {
			if (inSetRollback) {
				inContext.setRollbackOnly();
			}
			MsgObject msgObj = SBmMsg.getMsgObject("4", mData.getId());
			throw CmsEx(msgObj, e);
		}
	}

	public void physicalRemove(Environ inContext, boolean inSetRollback,
		boolean inRemoveContent)
		throws CMSException {

		if (logger.isInfoEnabled()) {
			MsgObject msgObj = SBmMsg.getMsgObject("251", mData.getId(), mData.getType());
			logger.info(msgObj);
		}

		try {
			// Shares message "4" with logicalRemove, so the log text does not tell the two removal
			// kinds apart.
			mData.physicalRemove(inContext, true, inRemoveContent);
		} catch (Exception e) {
			if (inSetRollback) {
				inContext.setRollbackOnly();
			}

			MsgObject msgObj = SBmMsg.getMsgObject("4", mData.getId());
			throw CmsEx(msgObj, e);
		}
	}

	/**
	 * Delegates to the subclass's existsInDb and wraps any exception, so callers see only
	 * CMSException.
	 */
	public boolean exists(Environ inContext, ObjectId inObjectId) throws CMSException {

		if (logger.isTraceEnabled())
			logger.trace("exists(id=" + inObjectId + ")");

		boolean result = false;
		try {
			result = existsInDb(inContext, inObjectId);
		} catch (Exception e) {
			MsgObject msgObj = SBmMsg.getMsgObject("5", inObjectId);
			throw CmsEx(msgObj, e);
		}

		return result;
	}

	protected abstract boolean existsInDb(
		Environ inContext,
		ObjectId inObjectId)
		throws CMSException, SQLException;

	public int addNote(Environ inContext, String note) throws CMSException {

		if (logger.isTraceEnabled())
			logger.trace("addNote(note=" + note + ")");

		int index = 0;
		try {
			// The note is added and the record is stored in one try, so a failure in either step
			// flags rollback; the returned index is whatever the data layer reports.
			index = mData.addNote(inContext, note);
			mData.store(inContext);
		} catch (Exception e) {
			// set RollbackOnly
			inContext.setRollbackOnly();

			MsgObject msgObj = SBmMsg.getMsgObject("6", mData.getId());
			throw CmsEx(msgObj, e);
		}

		return index;
	}

	/**
	 * Default no-op; snapshot-capable subclasses override both restore variants.
	 */
	public void restoreSnapshot(Environ inContext, ObjectId inSnapshotId)
		throws CMSException {
		// not supported by default
	}

	public void restoreSnapshot(Environ inContext, String inSnapshotLabel)
		throws CMSException {
		// not supported by default
	}

	public void restoreDeletedObject(
		Environ inContext,
		ObjectId inDeletedObjectId)
		throws CMSException {

		if (logger.isInfoEnabled()) {
			MsgObject msgObj = SBmMsg.getMsgObject("253", inDeletedObjectId);
			logger.info(msgObj);
		}

		try {
			// Rebinds this BM's data object to the deleted object's ID before restoring, so the
			// history entry and any later call on this BM use that ID.
			CMSObjectData objData = mData;
			objData.setId(inDeletedObjectId);
			objData.restoreDeletedObject(inContext);

			// The history operation name is the runtime subclass name plus
			// ".restoreDeletedObject", for example "MyBm.restoreDeletedObject".
			recordHistory(inContext, getClass().getName() + ".restoreDeletedObject");
		} catch (Exception e) {
			// set RollbackOnly
			inContext.setRollbackOnly();
			MsgObject msgObj = SBmMsg.getMsgObject("254", inDeletedObjectId);
			throw CmsEx(msgObj, e);
		}
	}

	public void purgeDeletedObject(
		Environ inContext,
		ObjectId inDeletedObjectId)
		throws CMSException {

		if (logger.isInfoEnabled()) {
			MsgObject msgObj = SBmMsg.getMsgObject("252", inDeletedObjectId);
			logger.info(msgObj);
		}

		try {
			CMSObjectData objData = mData;
			// Rebinds the data object to the deleted ID as well; no history is recorded for a
			// purge.
			objData.setId(inDeletedObjectId);
			objData.purgeDeletedObject(inContext);

		} catch (Exception e) {
			// set RollbackOnly
			inContext.setRollbackOnly();

			MsgObject msgObj = SBmMsg.getMsgObject("255", inDeletedObjectId);
			throw CmsEx(msgObj, e);
		}
	}

	public String getDeploymentTypeString(Environ inContext) 
		throws SQLException, CMSException {
	
		return mData.getDeploymentType(inContext);
	}

	protected CMSObjectBundle getCurrentBundle(Environ inContext) 
		throws SQLException, CMSException {
		
		return mData.getCurrentBundle(inContext);
	}
	
	public String getName() {

		return mData.getName();
	}
	/**
	 * The context argument is not used; the ID comes from the data object.
	 */
	public ObjectId getId(Environ inContext) {

		return mData.getId();
	}
	public CMSObjectType getType() {

		return mData.getType();
	}
	
	public CMSObjectBundle getBundle(Environ inContext, CMSObjectBundleFlags inFlags)
		throws CMSException {

		if (logger.isTraceEnabled())
			logger.trace("getBundle for id " + mData.getId());

		// Unlike most reads here, a failure while building the bundle also flags the context for
		// rollback.
		CMSObjectBundle bundle = null;
		try {
			bundle = mData.getBundle(inContext, inFlags);
			
			if (logger.isTraceEnabled())
				logger.trace("   bundle=" + bundle);
		} catch (Exception e) {
			// set RollbackOnly
			inContext.setRollbackOnly();

			MsgObject msgObj = SBmMsg.getMsgObject("10", mData.getId());
			throw CmsEx(msgObj, e);
		}

		return bundle;
	}

	public void removeNote(Environ inContext, int inIndex) throws CMSException {

		if (logger.isTraceEnabled())
			logger.trace("removeNote(num=" + inIndex + ")");

		try {
			// Removal and store share one try, so the in-memory change and the persisted record
			// fail together.
			mData.removeNote(inContext, inIndex);
			mData.store(inContext);
		} catch (Exception e) {
			// set RollbackOnly
			inContext.setRollbackOnly();

			MsgObject msgObj = SBmMsg.getMsgObject("14", mData.getId());
			throw CmsEx(msgObj, e);
		}
	}

	public void replaceNote(Environ inContext, int inIndex, String inText)
		throws CMSException {

		if (logger.isTraceEnabled())
			logger.trace("replaceNote(num=" + inIndex + ", text=" + inText + ")");

		try {
			mData.replaceNote(inContext, inIndex, inText);
			mData.store(inContext);
		} catch (Exception e) {
			// set RollbackOnly
			inContext.setRollbackOnly();

			MsgObject msgObj = SBmMsg.getMsgObject("15", mData.getId());
			throw CmsEx(msgObj, e);
		}
	}

	public void setBundle(Environ inContext, CMSObjectBundle inBundle)
		throws CMSException {

		if (logger.isTraceEnabled())
			logger.trace("setBundle for id " + mData.getId());

		try {
			// Permission checks run before any change is applied. A bundle with ACL data needs
			// MODIFY_ACL; a bundle without ACL data, or with ACL data and more than one set flag,
			// needs MODIFY. Example: ACL data with a set-flag count of 1 needs only MODIFY_ACL,
			// while a count of 3 needs both.
			if (inBundle.hasAcl()) {
				// If current bundle to be set properties for, has ACL data, first check if
				// caller has MODIFY ACL capability
				AuthUtil.checkCapability(
					this,
					inContext,
					mData.getAcl(),
					Capabilities.MODIFY_ACL,
					mData.getId());
			}

			if (!inBundle.hasAcl() ||
				(inBundle.hasAcl() && inBundle.getFlags().getSetFlagCount() > 1)) {

				// If current bundle to be set properties for, has no ACL data, or has
				// ACL data, and there are other non-ACL properties to be set as well,
				// then we want to check if caller has MODIFY capability.
				AuthUtil.checkCapability(
					this,
					inContext,
					mData.getAcl(),
					Capabilities.MODIFY,
					mData.getId());
			}

			// If the object has no IDeployable,
			// the deployment type may only be "CMSNative"
			if ((getIDeployable() == null) && inBundle.hasDeploymentType()) {
				String dType = inBundle.getDeploymentType();
				if (dType.equals("CMSNative") == false) {
					MsgObject mo = SBmMsg.getMsgObject("314", "deploymentType");
					throw CMSException.getOne(CMSErrorCode.INVALID_STATE, this, mo);
				}
			}

			// The bundle is applied and then stored at once, so a validation failure above leaves
			// the data object untouched.
			mData.setBundle(inContext, inBundle);
			mData.store(inContext);
		} catch (Exception e) {
			// set RollbackOnly
			inContext.setRollbackOnly();

			MsgObject msgObj = SBmMsg.getMsgObject("16", mData.getId());
			throw CmsEx(msgObj, e);
		}
	}

	public void addSnapshotLabel(
		Environ inContext,
		ObjectId inSnapshotId,
		String inLabel)
		throws CMSException {

		try {
			mData.addSnapshotLabel(inContext, inSnapshotId, inLabel);
		} catch (Exception e) {
			// set RollbackOnly
			inContext.setRollbackOnly();
			MsgObject msgObj = SBmMsg.getMsgObject("204", inLabel);
			throw CmsEx(msgObj, e);
		}
	}

	public void addSnapshotComment(
		Environ inContext,
		ObjectId inSnapshotId,
		String inComment)
		throws CMSException {
		try {
			mData.addSnapshotComment(inContext, inSnapshotId, inComment);
		} catch (Exception e) {
			// set RollbackOnly
			inContext.setRollbackOnly();
			// Reports the snapshot's inner ID value, while the label methods report the label
			// text.
			MsgObject msgObj = SBmMsg.getMsgObject("418", inSnapshotId.getId());
			throw CmsEx(msgObj, e);
		}
	}

	public void removeSnapshotLabel(Environ inContext, String inLabel)
		throws CMSException {

		try {
			mData.removeSnapshotLabel(inContext, inLabel);
		} catch (Exception e) {
			// set RollbackOnly
			inContext.setRollbackOnly();
			MsgObject msgObj = SBmMsg.getMsgObject("205", inLabel);
			throw CmsEx(msgObj, e);
		}
	}

	public ObjectId createSnapshot(
		Environ inContext,
		SnapshotType inSnapType,
		String inLabel,
		String inComment)
		throws CMSException {

		ObjectId snapId = null;
		try {
			snapId = mData.saveSnapshot(inContext, inSnapType, inLabel, inComment);
		} catch (Exception e) {
			// set RollbackOnly
			inContext.setRollbackOnly();
			MsgObject msgObj = SBmMsg.getMsgObject("51", inLabel);
			throw CmsEx(msgObj, e);
		}

		return snapId;
	}

	public void deleteSnapshot(Environ inContext, ObjectId inSnapId)
		throws CMSException {
		try {
			// Check that the snapshot may be removed
			mData.checkValidSnapshotRemoval(inContext, inSnapId, SnapshotType.USER);
			mData.removeSnapshot(inContext, inSnapId, SnapshotType.USER);
		} catch (Exception e) {
			// set RollbackOnly
			inContext.setRollbackOnly();
			MsgObject msgObj = SBmMsg.getMsgObject("53", inSnapId);
			throw CmsEx(msgObj, e);
		}
	}

	public void deleteSnapshot(Environ inContext, String inSnapLabel)
		throws CMSException {
		try {
			// The label is first resolved to a snapshot ID; errors report the label rather than
			// that ID.
			ObjectId snapId = mData.getSnapshotIdForLabel(inContext, inSnapLabel);

			// Check that the snapshot may be removed
			mData.checkValidSnapshotRemoval(inContext, snapId, SnapshotType.USER);
			mData.removeSnapshot(inContext, snapId, SnapshotType.USER);
		} catch (Exception e) {
			// set RollbackOnly
			inContext.setRollbackOnly();
			MsgObject msgObj = SBmMsg.getMsgObject("53", inSnapLabel);
			throw CmsEx(msgObj, e);
		}
	}

	/**
	 * Reentrant, counted lock held by one user. No owner (null or empty) starts a new lock with
	 * count 1; the same owner only increments the count; another owner is displaced only when
	 * inForce is set. Example: owner "a" with count 2 calling lock as "a" gives count 3, while "b"
	 * without force gets LOCKING_ERROR message "312".
	 */
	public void lock(Environ inContext, String userInfo, boolean inForce)
		throws CMSException {

		if (logger.isTraceEnabled())
			logger.trace("lock(user=" + userInfo + ", force=" + inForce + ")");

		try {
			String userFromDB = mData.getLockOwner();

			if (logger.isTraceEnabled())
				logger.trace("   current lock owner: " + userFromDB);

			if ((userFromDB == null) || (userFromDB.length() == 0)) {
				mData.setLockCount(1);
				mData.setLockOwner(userInfo);
				mData.setLockTime(new java.util.Date());
			} else if ((userFromDB != null) && userFromDB.equals(userInfo)) {
				int count = mData.getLockCount();
				mData.setLockCount(count + 1);
			} else if (inForce) {
				mData.setLockCount(1);
				mData.setLockOwner(userInfo);
				mData.setLockTime(new Date());
			} else {
				// Someone else owns the lock
				MsgObject msgObj =
					SBmMsg.getMsgObject("312", mData.getId(), userFromDB);
				// This LOCKING_ERROR is thrown inside the try, so the catch below flags rollback
				// and rewraps it under message "12".
				throw CmsEx(CMSErrorCode.LOCKING_ERROR, msgObj);
			}

			if (logger.isTraceEnabled())
				logger.trace("   new lock count: " + mData.getLockCount());

			mData.store(inContext, false);

		} catch (Exception e) {
			// set RollbackOnly
			inContext.setRollbackOnly();
			MsgObject msgObj = SBmMsg.getMsgObject("12", mData.getId());
			throw CmsEx(msgObj, e);
		}
	}

	public void unlock(Environ inContext, String userInfo, boolean inForce)
		throws CMSException {

		if (logger.isTraceEnabled())
			logger.trace("unlock(user=" + userInfo + ", force=" + inForce + ")");

		try {
			String userFromDB = mData.getLockOwner();

			if (logger.isTraceEnabled())
				logger.trace("   current lock owner: " + userFromDB);

			// An unowned object returns without storing or changing anything.
			if ((userFromDB == null) || (userFromDB.length() == 0)) {
				// No one has the lock anyway, so just return here
				return;
			} else if (inForce) {
				mData.setLockCount(0);
				mData.setLockOwner("");
				mData.setLockTime(null);
			} else if ((userFromDB != null) && userFromDB.equals(userInfo)) {
				// Each non-forced unlock by the owner undoes one lock; the owner and time are
				// cleared only when the count reaches 0. Example: count 3 needs three unlock
				// calls.
				int count = mData.getLockCount() - 1;
				mData.setLockCount(count);
				if (count == 0) {
					mData.setLockOwner("");
					mData.setLockTime(null);
				}
			} else {
				MsgObject msgObj =
					SBmMsg.getMsgObject("312", mData.getId(), userFromDB);
				throw CmsEx(CMSErrorCode.LOCKING_ERROR, msgObj);
			}

			if (logger.isTraceEnabled())
				logger.trace("   new lock count: " + mData.getLockCount());

			mData.store(inContext, false);

		} catch (Exception e) {
			// set RollbackOnly
			inContext.setRollbackOnly();
			MsgObject msgObj = SBmMsg.getMsgObject("12", mData.getId());
			throw CmsEx(msgObj, e);
		}
	}

	public AccessControlList getAcl(Environ inContext) throws CMSException {

		return mData.getAcl();
	}

	/**
	 * An empty or null owner counts as unlocked. The owner comparison ignores case here, whereas
	 * lock and unlock compare owners exactly.
	 */
	public void ensureNotLockedByAnotherUser(
		Environ inContext,
		String userInfo)
		throws CMSException {

		if (logger.isTraceEnabled())
			logger.trace("ensureNotLockedByAnotherUser()");

		String lockOwner = mData.getLockOwner();

		if (logger.isTraceEnabled())
			logger.trace("   lockOwner=" + lockOwner);

		if ((lockOwner == null) || (lockOwner.length() == 0)) {
			return;
		}


		// The object is locked, is the lock owner the user?
		if (logger.isTraceEnabled())
			logger.trace("   current user=" + userInfo);

		if (!lockOwner.equalsIgnoreCase(userInfo)) {

			// The object is locked, but the user is not the lockOwner, so throw an exception
			MsgObject msgObj = SBmMsg.getMsgObject("280", mData.getName(), lockOwner);
			// Thrown outside any try, so this path does not flag the context for rollback.
			throw CMSException.getOne(CMSErrorCode.LOCKING_ERROR, this, msgObj);
		}
	}
	/**
	 * Derived from the object type's JNDI name.
	 */
	public String getAssetTypeString() {

		return getType().getJNDIName();
	}


	//------------------------------------------------------------------
	public void recordHistory(Environ inContext, String inOperation)
		throws SQLException, CMSException {

		java.util.Date timestamp = new java.util.Date();
		int maxEntries = 0, dateRange = 0;

		// With automatic change tracking on, the entry is inserted and the configured age and
		// count limits are not applied.
		if (mData.getAutoChangeHistoryTracking()) {
			mData.insertHistory(inContext, inOperation, timestamp);
			return;
		}

		// get maximum number of entries and days to keep from the cms comp config
		try {
			CMSComponent comp = CMSLocalData.getCMSComp();
			maxEntries = comp.getObjHistoryMaxEntries();
			dateRange = comp.getObjHistoryDateRange();
		} catch (ConfigException ex) {
			CMSException.getOne(this, ex);
		}

		// A positive day range deletes entries older than that many days before now. Example:
		// dateRange 30 deletes entries timestamped before 30 days prior to this call.
		if (dateRange > 0) {
			Calendar range = Calendar.getInstance();
			range.setTime(timestamp);
			range.add(Calendar.DATE, 0 - dateRange);
			mData.deleteHistory(inContext, range.getTime());
		}

		// A positive maxEntries routes through updateHistory with that cap; zero or a negative
		// value means no cap and a plain insert.
		if (maxEntries <= 0) {

			mData.insertHistory(inContext, inOperation, timestamp);
		} else {

			mData.updateHistory(inContext, inOperation, timestamp, maxEntries);
		}
	}
	//------------------------------------------------------------------
	public void deleteHistory(Environ inContext) throws SQLException {

		mData.deleteHistory(inContext);
	}

	//------------------------------------------------------------------
	public void addTaxonomyAssociations(Environ inContext, ObjectId[] inCatIds, String inAssocType)
		throws CMSException {

		if (logger.isTraceEnabled()) {
			logger.trace("addTaxonomyAssociations(id=" + mData.getId() + ", label=" +
				inAssocType + ")");
		}
		try {

			// Associations and store share one try; any failure flags rollback and reports message
			// "209" with the object's ID and name.
			mData.addTaxonomyAssociations(inContext, inCatIds, inAssocType);

			mData.store(inContext);

		} catch (Exception e) {
			// set RollbackOnly
			inContext.setRollbackOnly();
			MsgObject msgObj = SBmMsg.getMsgObject("209", mData.getId(),
				mData.getName());
			throw CMSException.getOne(this, msgObj, e);
		}
	}

	//------------------------------------------------------------------
	public void removeTaxonomyAssociations(Environ inContext, ObjectId[] inCatIds, String inAssocType)
		throws CMSException {

		if (logger.isTraceEnabled()) {
			logger.trace("removeTaxonomyAssociations(id=" + mData.getId() + ", label=" + inAssocType + ")");
		}

		try {

			// Shares message "210" with removeAllTaxonomyAssociations below.
			mData.removeTaxonomyAssociations(inContext, inCatIds, inAssocType);

			mData.store(inContext);

		} catch (Exception e) {
			// set RollbackOnly
			inContext.setRollbackOnly();
			MsgObject msgObj = SBmMsg.getMsgObject("210", mData.getId(),
				mData.getName());
			throw CMSException.getOne(this, msgObj, e);
		}
	}

	//------------------------------------------------------------------
	public void removeAllTaxonomyAssociations(Environ inContext)
		throws CMSException {

		if (logger.isTraceEnabled()) {
			logger.trace("removeAllTaxonomyAssociations(id=" + mData.getId() + ")");
		}

		try {

			// Clears every association for this object regardless of type, then stores the record
			// at once.
			mData.removeAllTaxonomyAssociations(inContext);

			mData.store(inContext);

		} catch (Exception e) {
			// set RollbackOnly
			inContext.setRollbackOnly();
			MsgObject msgObj = SBmMsg.getMsgObject("210", mData.getId(),
				mData.getName());
			throw CMSException.getOne(this, msgObj, e);
		}
	}
}
