/*
 * Operation handler that brings every pending item of one object type from one record source up to
 * date after that source changed. setContext must run first: it reads the record source id,
 * content type name and touch options from the operation properties. getChunk fetches pending
 * items and processChunkItem handles each one, either synchronizing it through its persistor or,
 * when a touch level is set, touching it through its managed object; endOp then clears the
 * source's change-pending flag if no item failed. Failed items are retried only while the record
 * source is unchanged since the operation completed, and a named system switch can inject errors
 * at chosen stages for testing.
 */
package com.garderen.cms.server.bm;

import com.garderen.as.client.common.ContentScrubItem;
import com.garderen.as.client.common.IOmnibusChunkItem;
import com.garderen.as.client.common.OmnibusOpHandlerInfo;
import com.garderen.as.client.common.OmnibusRegistry;
import com.garderen.as.client.common.SwitchData;
import com.garderen.as.client.common.SwitchOptionScrubberTestMode;
import com.garderen.as.client.common.TouchRequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.server.logic.system.VcmSystemOpsUtil;
import com.garderen.as.server.persist.dao.ContentScrubDao;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.RecordSourceChange;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.RecordSourceData;
import com.garderen.cms.server.objdata.RecordSourceDb;
import com.garderen.cms.server.persist.ICMSObjectPersistor;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.StringUtil;

import java.util.Collection;
import java.util.Date;
import java.util.Properties;

/**
 * <P>
 * This class is an {@link IOmnibusOpHandler} implementation to asynchronously synchronize all items of a given
 * object type that are marked as needing synchronization.
 * </P>
 */
public class ContentScrubber implements IOmnibusOpHandler {
	static private final ContextLogger logger = LoggingManager.getContextLogger(ContentScrubber.class);

	/**
	 * Looked up once at class load; the supported op name and expected property names are both
	 * taken from this registry entry.
	 */
	static private OmnibusOpHandlerInfo mHandlerInfo = OmnibusRegistry.getOpHandlerInfo("ContentScrubber");
	static private final String[] SUPPORTED_OP_NAMES = { mHandlerInfo.getOpCode() };
	static private final String[] EXPECTED_PROP_NAMES = mHandlerInfo.getExpectedPropNames();

	private String mOpName = null;
	private ObjectId mOtId = null;
	private Properties mProps = null;

	/**
	 * Options parsed in setContext; a null mTouchLevel makes handleChangePending synchronize items
	 * instead of touching them.
	 */
	private ObjectId mRsId;
	private String mCtName;
	private boolean mRequiresPublishing;
	private TouchRequestParameters.TouchLevel mTouchLevel;
	private boolean mMaintainApprovalStatus;
	private boolean mStartWorkflow;

	/**
	 * Null until getChunk has completed a fetch for the current context.
	 */
	private Date mLastChunkTime;
	/**
	 * Read once per setContext; when false, the test switch is never consulted while items are
	 * processed.
	 */
	private boolean bTestMode;

	@Override
	public String[] getSupportedOpNames() {
		return SUPPORTED_OP_NAMES;
	}

	@Override
	public String[] getExpectedPropNames() {
		return EXPECTED_PROP_NAMES;
	}

	@Override
	public void setContext(String opName, ObjectId otId, Properties props) {
		mOpName = opName;
		mOtId = otId;
		mProps = props;

		// rsId is passed straight to ObjectId. The flags default to false except bStartWorkflow,
		// which defaults to true: a missing bStartWorkflow still starts workflows, while
		// bRequiresPublishing set to "yes" marks deployments dirty.
		mRsId = new ObjectId(mProps.getProperty("rsId"));
		mCtName = mProps.getProperty("ctName");
		mRequiresPublishing = parseBoolean(
				mProps.getProperty("bRequiresPublishing"), false);
		mTouchLevel = TouchRequestParameters.TouchLevel
				.fromString(mProps.getProperty("touchLevel"));
		mMaintainApprovalStatus = parseBoolean(
				mProps.getProperty("bMaintainApprovalStatus"), false);
		mStartWorkflow = parseBoolean(
				mProps.getProperty("bStartWorkflow"), true);

		// Reset so a reused handler cannot carry a cutoff over from an earlier operation.
		mLastChunkTime = null;

		bTestMode = getTestMode();
	}

	@Override
	public Collection getChunk(int chunkSize) throws Throwable {
		// Each call takes its own environment and closes its connection in the finally block, so
		// no connection is held between chunks.
		Environ env = Environ.getASInstance();
		try {
			// An injected failure fires before the fetch, so mLastChunkTime keeps the value from
			// the previous chunk.
			if (bTestMode)
				checkTestMode(SwitchOptionScrubberTestMode.STATE_GETCHUNK);

			Date chunkTime = new Date();
			Collection chunk = ContentScrubDao.getScrubChunk(env, mOtId, mRsId, chunkSize);
			// Taken before the fetch. endOp passes it as the cutoff when clearing changePending.
			mLastChunkTime = chunkTime;
			return chunk;
		} finally {
			try {
				if (env != null)
					env.getConnection().close();
			} catch (Exception ignore) {
			}
		}
	}

	@Override
	public boolean processChunkItem(IOmnibusChunkItem _chunkItem) throws Throwable {
		ContentScrubItem item = (ContentScrubItem) _chunkItem;
		boolean bProcessed = false;
		// An item is handled only when the context's op name matches the registered op code,
		// ignoring case; otherwise it is reported as not processed.
		if (mHandlerInfo.getOpCode().equalsIgnoreCase(mOpName))
			bProcessed = handleChangePending(item.getId(), item.getName(), item.getChangePending());
		return bProcessed;
	}

	@Override
	public Properties getOpContinueProps() {
		return null; // don't need this feature
	}

	@Override
	public void endChunk() throws Throwable {
		// Nothing to do between chunks.
	}

	/**
	 * Clears the ``changePending'' flag for the RecordSource.
	 */
	@Override
	public void endOp(int failureCount) {
		// Any failed item leaves changePending set, so the record source stays marked as changed.
		if (failureCount > 0) {
			if (logger.isDebugEnabled())
				logger.debug(
						"SCRUB:  endOp did not clear changePending because " + failureCount + " items failed to be scrubbed.");
			return;
		}

		Environ env = null;
		try {
			env = Environ.getASInstance();

			// Only when the flag is actually cleared is the cached object type flushed; a false
			// result leaves the cache untouched.
			if (!RecordSourceDb.clearChangePending(env, mRsId, mLastChunkTime))
				logger.debug("SCRUB:  endOp did not clear changePending. It appears that another change came in.");
			else {
				// the object type has changed, so flush it from the cache
				ObjectType.flushObjectType(new ObjectTypeRef(mOtId.getId()));
			}
		} catch (Exception ex) {
			// Exceptions while clearing are only logged at debug level and are not passed to the
			// caller.
			logger.debug("SCRUB: endOp failed: " + ex.getMessage());
		} finally {
			try {
				if (env != null)
					env.getConnection().close();
			} catch (Exception ignore) {
			}
		}
	}

	@Override
	public void completeOp(int failureCount) {
		// no-op
	}

	@Override
	public void abortOp(MsgObject summary, MsgObject details) {
		// no-op
	}

	@Override
	public void abandonOp(MsgObject summary, MsgObject details) {
		// no-op
	}

	@Override
	public Collection getFailedItems(Date opCompletionTime) throws Throwable {
		/*
		 * If there were any changes to the record source after the op completed, then we skip the failed items.
		 */
		Environ env = null;
		Collection failedItems = null;
		try {
			env = Environ.getASInstance();
			RecordSourceData rsd = RecordSourceDb.findByPrimaryKey(env, mRsId);
			// Example: with an operation completed at 10:00 and a record source changed at 10:05,
			// null is returned and nothing is retried.
			if (opCompletionTime.before(rsd.getChangeDate()))
				return null;

			// get a few items per retry
			int chunkSize = Integer.parseInt(
					mProps.getProperty("chunkSize", "30"));
			failedItems = ContentScrubDao.getScrubChunk(env, mOtId, mRsId, chunkSize);
		} finally {
			try {
				if (env != null)
					env.getConnection().close();
			} catch (Exception ignore) {
			}
		}

		return failedItems;
	}

	@Override
	public boolean processFailedItem(Date opCompletionTime, IOmnibusChunkItem _chunkItem) throws Throwable {
		Environ env = null;
		boolean bProcessed = false;
		try {
			/*
			 * If there were any changes to the record source after the op completed, then the failed item is
			 * rejected.
			 */
			env = Environ.getASInstance();
			RecordSourceData rsd = RecordSourceDb.findByPrimaryKey(env, mRsId);
			// Rejection is signalled by throwing an INVALID_STATE validation exception rather than
			// by returning false.
			if (opCompletionTime.before(rsd.getChangeDate())) {
				MsgObject msg = SBmMsg.getMsgObject("416", mOpName, mOtId.toString());
				throw ValidationException.getOne(ASErrorCode.INVALID_STATE, ContentScrubber.class, msg);
			}
			bProcessed = processChunkItem(_chunkItem);
		} finally {
			try {
				if (env != null)
					env.getConnection().close();
			} catch (Exception ignore) {
			}
		}

		return bProcessed;
	}

	// ///////////////////////////////////////////////////////////////////////////
	// Private Methods
	// ///////////////////////////////////////////////////////////////////////////

	protected boolean handleChangePending(ObjectId vcmId, String ciName, RecordSourceChange change) throws Throwable {
		if (logger.isDebugEnabled())
			logger.debug("SCRUB: " + mCtName + " " + ciName + " changePending " + change.toString());

		// A change that is not pending needs no work and returns true, the same as a successful
		// item.
		if (!change.isPending()) {
			logger.debug("SCRUB:  skipped invalid change");
			return true;
		}

		try {
			if (mTouchLevel == null)
				synchronizeItem(vcmId, change);
			else
				touchItem(vcmId, change);
		} catch (Throwable t) {
			// Any error from synchronizing or touching goes through handleChunkItemException,
			// which rethrows it, so the item fails instead of counting as processed.
			return handleChunkItemException(t);
		}
		return true;
	}

	protected void synchronizeItem(ObjectId vcmId, RecordSourceChange change) throws Throwable {
		// Expired changes are still synchronized but skip reference recalculation; deployment is
		// marked dirty only when the operation requires publishing.
		boolean bDeploymentDirty = mRequiresPublishing;
		boolean bRecalcReferences = !change.isExpired();

		Environ env = null;
		try {
			env = Environ.getASInstance();
			ICMSObjectPersistor obj = BmUtil.findObjectById(env, vcmId);
			// The test hook runs after the object is found and before synchronize, so an injected
			// failure leaves the item unsynchronized.
			if (bTestMode)
				checkTestMode(SwitchOptionScrubberTestMode.STATE_CHUNKITEM);
			obj.synchronize(bRecalcReferences, bDeploymentDirty);
		} finally {
			try {
				if (env != null)
					env.getConnection().close();
			} catch (Exception ignore) {
			}
		}
	}

	protected void touchItem(ObjectId vcmId, RecordSourceChange change) throws Throwable {
		boolean bRecalcReferences = !change.isExpired();
		// Unlike synchronizeItem, this path opens no Environ of its own; the managed object is
		// looked up by its content-management id.
		ManagedObject mo = ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(vcmId));
		if (bTestMode)
			checkTestMode(SwitchOptionScrubberTestMode.STATE_CHUNKITEM);
		// Every touch option comes from setContext except reference recalculation, which depends
		// on whether this particular change has expired.
		TouchRequestParameters trp = new TouchRequestParameters();
		trp.setTouchLevel(mTouchLevel);
		trp.setRecalculateReferences(bRecalcReferences);
		trp.setMakeDeploymentDirty(mRequiresPublishing);
		trp.setMaintainApprovalStatus(mMaintainApprovalStatus);
		trp.setStartWorkflow(mStartWorkflow);
		mo.touch(trp);
	}

	/**
	 * Rethrows the given exception.
	 */
	private boolean handleChunkItemException(Throwable t) throws Throwable {
		// A single point for item errors; because it always throws, its boolean result is never
		// produced.
		throw t;
	}

	/**
	 * Interpret a string as boolean by its first character after leading blanks: 't', 'y' or '1' (any case) are
	 * considered "TRUE", all others "FALSE". Null or empty gives defaultValue.
	 */
	private boolean parseBoolean(String s, boolean defaultValue) {
		// Example: "Yes" gives true through its 'Y', "10" gives true through its leading '1', and
		// "no" or "0" give false.
		s = StringUtil.stripLeading(s, ' ');
		if (s == null || s.length() == 0)
			return defaultValue;
		switch (s.charAt(0)) {
		case 't':
		case 'T':
		case 'y':
		case 'Y':
		case '1':
			return true;

		default:
			return false;
		}
	}

	/**
	 * Return if test mode is active.
	 */
	private boolean getTestMode() {
		boolean bTestMode = false;
		try {
			SwitchData s = VcmSystemOpsUtil.findSwitch(SwitchOptionScrubberTestMode.SWITCH_NAME);
			// Test mode is on whenever the switch exists, whatever its state; a failed lookup
			// leaves it off.
			bTestMode = (s != null);
		} catch (Exception ex) {
			if (logger.isDebugEnabled())
				logger.debug("SCRUB: could not get test mode state: " + ex.getMessage());
		}
		return bTestMode;
	}

	private void checkTestMode(String state) {
		SwitchData s = null;
		try {
			s = VcmSystemOpsUtil.findSwitch(SwitchOptionScrubberTestMode.SWITCH_NAME);
		} catch (Exception ex) {
			if (logger.isDebugEnabled())
				logger.debug("SCRUB: could not get test mode switch even though test mode active: " + ex.getMessage());
		}
		if (s == null)
			return; // test mode was probably turned off just now

		// The error fires only when the switch state equals the given stage name, ignoring case;
		// for example, STATE_GETCHUNK fails getChunk but lets item processing run.
		if (s.getState().equalsIgnoreCase(state))
			throw new RuntimeException("ContentScrubber " + state
					+ " intentionally threw this exception to inflict an error for testing purposes.");
	}

	/**
	 * Return if the ops autoprune property is set.
	 */
	@Override
	public boolean getAutoprune() {
		// Read from the shared registry entry, so every instance reports the same setting.
		return mHandlerInfo.getAutoprune();
	}

	@Override
	public boolean getForceContinueOp() throws Throwable {
		return false;
	}
}
