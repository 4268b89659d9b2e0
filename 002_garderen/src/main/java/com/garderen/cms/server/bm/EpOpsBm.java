/*
 * Administers deployment endpoints, the CDSs that group them and the stages that group CDSs:
 * registration, endpoint state changes, job abandon, abort and kill, per-object parameter maps,
 * subscriptions, read-only views and agent liveness checks. Most operations follow one path: check
 * arguments with checkInvalidParameter, read or compare-and-set the stored EpState through EpOpsDb
 * or EpStateDao, then wake the job engine. Waking is done either with a planner event through
 * planJob or with a dispatcher event built by sendDispatcherMessage. Removals and stop or standby
 * requests take database locks before any state is read. The only shared state is the static
 * logger.
 */
package com.garderen.cms.server.bm;

import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.logic.job.DeploymentUtil;
import com.garderen.cms.client.common.CDSInfo;
import com.garderen.cms.client.common.CDSSyncDetailInfo;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.EndpointBundle;
import com.garderen.cms.client.common.EndpointCmdInfo;
import com.garderen.cms.client.common.EndpointState;
import com.garderen.cms.client.common.EpFailureInfo;
import com.garderen.cms.client.common.EpOverview;
import com.garderen.cms.client.common.EpStandardInfo;
import com.garderen.cms.client.common.EpState;
import com.garderen.cms.client.common.EpSubscription;
import com.garderen.cms.client.common.IQueryResult;
import com.garderen.cms.client.common.JobInfo;
import com.garderen.cms.client.common.NotImplementedException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.StageInfo;
import com.garderen.cms.client.common.SubJobBundle;
import com.garderen.cms.client.common.SubJobDetailInfo;
import com.garderen.cms.client.common.SubJobHistoryInfo;
import com.garderen.cms.client.common.SubJobInfo;
import com.garderen.cms.client.common.SubJobProgressIndividualInfo;
import com.garderen.cms.client.common.SubJobProgressInfo;
import com.garderen.cms.client.common.SubJobState;
import com.garderen.cms.client.common.SubJobSyncInfo;
import com.garderen.cms.client.ejb.IJobNotifier;
import com.garderen.cms.client.msg.command.IEndpointCmdDef;
import com.garderen.cms.deployment.epproxy.EPResult;
import com.garderen.cms.server.common.JobEngineConst;
import com.garderen.cms.server.dao.CDSInfoDao;
import com.garderen.cms.server.dao.CDSInfoRow;
import com.garderen.cms.server.dao.CMSObjectTypeMapDao;
import com.garderen.cms.server.dao.EndpointCommandDao;
import com.garderen.cms.server.dao.EpInfoRow;
import com.garderen.cms.server.dao.EpStateDao;
import com.garderen.cms.server.dao.JobRow;
import com.garderen.cms.server.dao.MonitorDpEndpointDao;
import com.garderen.cms.server.dao.MonitorDpEndpointRow;
import com.garderen.cms.server.dao.SchedOpLockDao;
import com.garderen.cms.server.dao.SubJobDao;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.monitor.MDBMonitorDpEndpoint;
import com.garderen.cms.server.objdata.CMSObjectDeploymentTypeMap;
import com.garderen.cms.server.objdata.EpInfoCache;
import com.garderen.cms.server.objdata.EpOpsDb;
import com.garderen.cms.server.objdata.JobEngineDb;
import com.garderen.cms.server.objdata.JobEngineUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.GUID;
import com.garderen.util.HttpClientHelper;
import com.garderen.util.MsgObject;

import java.net.ConnectException;
import java.net.URL;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.protocol.HttpClientContext;
import org.apache.http.util.EntityUtils;

/**
 * Instances hold no fields, so any two instances behave the same and every method works only from
 * its arguments and the stored rows.
 */
public class EpOpsBm
{
	/**
	 * Log context under the job engine's context name, so messages from these operations are
	 * grouped with the engine's own.
	 */
	private static final ContextLogger logger = LoggingManager.getContextLogger(JobEngineConst.JE_LOGGING_CONTEXT + ".EpOpsBm");

	/**
	 * Protected so callers go through getInstance while a subclass can still extend the class.
	 */
	protected EpOpsBm()
	{
	}

	/**
	 * Ignores env and builds a new object on every call; nothing is cached or shared between
	 * callers.
	 */
	public static EpOpsBm getInstance(Environ env) throws CMSException {
		return new EpOpsBm();
	}

	//----------------------------------------------------------
	// End-point Operations
	
	/** Register an endpoint under the given CDS
	 */
	public GUID registerEP(Environ env, String configId, String name, GUID cdsId, int chunkSize) throws CMSException, SQLException
	{
		// All three identifiers are checked before anything is written, so a bad argument leaves
		// the database and the cache untouched.
		checkInvalidParameter(PARM_CONFIGID, configId);
		checkInvalidParameter(PARM_EPNAME, name);
		checkInvalidParameter(PARM_CDSID, cdsId);
		// Zero or negative sizes fall back to 20; for example a chunkSize of -5 is stored as 20,
		// while 7 is stored as given.
		if (chunkSize <= 0)
			chunkSize = 20;
		// A new endpoint always starts in UNDEFINED, which is one of the two states from which
		// restartEP will accept it.
		GUID epId = EpOpsDb.registerEP(env, name, EpState.UNDEFINED, configId, (ObjectId)cdsId, chunkSize);
		// The cache entry is added only after the database row exists; if EpOpsDb.registerEP
		// throws, the cache is not touched.
		EpInfoCache.getInstance().registerEp(env, (ObjectId)epId, (ObjectId)cdsId);
		return epId;
	}

	/**
	 * Removes one endpoint, but only if it is offline; the monitor lock and the CDS lock are both
	 * held before the row and its cache entry are removed.
	 */
	public void unregisterEP(Environ env, GUID epId) throws CMSException, SQLException
	{
		if (logger.isDebugEnabled())
			logger.debug("Attempting to unregisterEP id " + epId);
		// The lock is keyed on the endpoint monitor's id and is taken before the offline check, so
		// the check and the removal run while other holders of that lock are held off.
		SchedOpLockDao.lock(env, MDBMonitorDpEndpoint.getInstance().getId());
		// isEPOffline also validates the id; any state that is not offline is rejected with
		// INVALID_STATE and message 379 before anything is removed.
		if (!isEPOffline(env, epId)) {
			MsgObject mo = SBmMsg.getMsgObject("379");
			throw CMSException.getOne(CMSErrorCode.INVALID_STATE, EpOpsBm.class.getName(), mo);
		}
		JobEngineDb.obtainCDSLockForEp(env, (ObjectId)epId);
		// The null third argument differs from unregisterStage, which passes the owning stage id
		// to the same call.
		EpOpsDb.unregisterEP(env, (ObjectId)epId, null);
		// The cache entry is dropped only after the database removal succeeds, so a failed removal
		// leaves both in place.
		EpInfoCache.getInstance().unregisterEp((ObjectId)epId);
	}

	/**
	 * Flags the endpoint offline-pending and, only on the first request, sends a TAKEOFFLINE
	 * planner event naming the endpoint and its CDS.
	 */
	public void takeEPOffline(Environ env, GUID epId) throws CMSException, SQLException
	{
		// transitionOfflinePending(false, true) acts as a compare-and-set on the flag: it fails
		// when the flag is already set, so a repeated request logs and sends no second planner
		// event.
		if (!EpStateDao.transitionOfflinePending(env, (ObjectId)epId, false, true)) {
			if (logger.isDebugEnabled())
				logger.debug("WARNING: EP already offline pending, takeEPOffline is a NOOP for epId="+epId);
		}
		else {
			// poke the queue now so the endpoint can be taken offline
			Properties props = new Properties();
			props.setProperty(JobEngineConst.PROP_PLANNER_EVENT, JobEngineConst.PLANNER_EVENT_TAKEOFFLINE);
			// The CDS id is looked up only after the flag was set, so the planner event can carry
			// both the CDS id and the endpoint id.
			ObjectId cdsId = EpOpsDb.getCdsIdOfEp(env, (ObjectId)epId);
			props.setProperty(JobEngineConst.PROP_CDSID, cdsId.toString());
			props.setProperty(JobEngineConst.PROP_EPID, epId.toString());
			JobEngineUtil.getJobNotifier().planJob(props);
		}
	}

	/**
	 * Returns false when the monitor row does not report NOT_RESPONDING, leaving the caller to
	 * handle the endpoint; returns true when it has already acted, either by forcing the endpoint
	 * offline or by sending a dispatcher CONTINUE event for the current phase.
	 */
	private boolean treatNotResponding(Environ env, ObjectId epId, EpState epState)
		throws CMSException, SQLException
	{
		MonitorDpEndpointRow row = new MonitorDpEndpointRow();
		// The row is filled in place by findById; its endpoint state string is compared with
		// NOT_RESPONDING_STR.
		MonitorDpEndpointDao.findById(env, row, epId);
		if (!EndpointState.NOT_RESPONDING_STR.equals(row.getEndpointState()))
			return false;
		
		logger.debug("Endpoint not responding. Attempting to stop it and rollback current job.");
		SubJobBundle sjb = EpOpsDb.getCurrentJob(env, epId);
		// Without a current subjob there is nothing to roll back, so the endpoint is forced
		// offline and a stop is attempted.
		if (sjb == null) {
			logger.debug("Non-responding endpoint does not have a current job. Will force offline and attempt to stop it.");
			forceEpOfflineAndStop(env, epId);
			return true;
		}

		logger.debug("rolling back subjob: "+sjb.toString());
		ObjectId jobId = sjb.getSubJobId();
		// The current subjob is marked for drop with the restart code, and the offline-pending and
		// stop-pending flags are set, before the dispatcher is woken below.
		SubJobDao.updateDropPendingForEpByJobId(env, jobId, epId, JobEngineConst.DROP_CODE_RESTART);
		setBitsToStopEndpoint(env, epId);

		// Pick the dispatcher CONTINUE event matching the phase of the current EP state
		String dispatcherEvent = null;
		// Maps every phase of the ONLINE, RESTART and RESYNC flows to the CONTINUE event of the
		// same phase; for example RESYNC_P2 and ONLINE_P2 both map to CONTINUEP2.
		switch (epState.getValue()) {
			case EpState.ONLINE_P1_VAL:
			case EpState.RESTART_P1_VAL:
			case EpState.RESYNC_P1_VAL:
				dispatcherEvent = JobEngineConst.DISPATCHER_EVENT_CONTINUEP1;
				break;
			case EpState.ONLINE_P2_VAL:
			case EpState.RESTART_P2_VAL:
			case EpState.RESYNC_P2_VAL:
				dispatcherEvent = JobEngineConst.DISPATCHER_EVENT_CONTINUEP2;
				break;
			case EpState.ONLINE_P3_VAL:
			case EpState.RESTART_P3_VAL:
			case EpState.RESYNC_P3_VAL:
				dispatcherEvent = JobEngineConst.DISPATCHER_EVENT_CONTINUEP3;
				break;
			default:
				dispatcherEvent = null;
		}
		// Any state value outside the nine listed, such as a ready or suspended state, ends in
		// forcing the endpoint offline instead of dispatching.
		if (dispatcherEvent == null) {
			logger.debug("ALERT! Unexpected ep state for endpoint that's not responding");
			forceEpOfflineAndStop(env, epId);
		}
		else {
			// Current and next state are passed as the same value because the endpoint state is
			// not changed here; the next state only selects the processing mode in
			// sendDispatcherMessage.
			sendDispatcherMessage(env, jobId, epId, epState, epState, null, dispatcherEvent);
		}
		return true;
	}

	/**
	 * The offline state and the removal of the cached proxy are done first; a stop failure of any
	 * Throwable type is logged and swallowed, so the offline state stays in place even if the
	 * agent cannot be reached.
	 */
	private void forceEpOfflineAndStop(Environ env, ObjectId epId)
		throws CMSException, SQLException
	{
		EpStateDao.updateEpToOffline(env, epId);
		EPFactory.getInstance().uncacheProxy(epId);
		try {
			EndpointUtil.stopDA(env, epId);
		}
		catch (Throwable t) {
			if (logger.isDebugEnabled())
				logger.debug("An attempt to stop endpoint did not succeed: "+t.getMessage());
		}
	}

	/**
	 * Moves an UNDEFINED or OFFLINE endpoint to RESTART_READY, adjusts its queue time, drops its
	 * cached proxy and asks the planner for the next job of its CDS and stage.
	 */
	public void restartEP(Environ env, GUID epIdGuid) throws CMSException, SQLException
	{
		logger.debug(" restart endpoint");

		// Assert valid ep id
		checkInvalidParameter(PARM_EPID, epIdGuid);
		ObjectId epId = (ObjectId) epIdGuid;

		// The only current state which this operation can
		// be performed on is UNDEFINED or OFFLINE
		EpState currentState = EpOpsDb.getEpState(env, epId);
		// Any other state, for example a running phase or a suspended state, is rejected with
		// INVALID_STATE and message 414 naming the current state.
		if (!currentState.equals(EpState.UNDEFINED) &&
			!currentState.equals(EpState.OFFLINE))
		{
			MsgObject mo = SBmMsg.getMsgObject("414", currentState.toString());
			throw CMSException.getOne(CMSErrorCode.INVALID_STATE, EpOpsBm.class.getName(), mo);
		}

		// Change state
		EpOpsDb.changeEpState(env, epId, EpState.RESTART_READY);

		// Adjust the latest queue time for that ep
		EpOpsDb.adjustQueueTimeRestartLatency(env, epId);
		// Any cached proxy for the endpoint is dropped once the restart state is stored.
		EPFactory.getInstance().uncacheProxy(epId);

		// poke the queue
		Properties props = new Properties();
		// The NEXTJOB planner event carries the CDS id and the stage id of this endpoint.
		props.setProperty(JobEngineConst.PROP_PLANNER_EVENT, JobEngineConst.PLANNER_EVENT_NEXTJOB);
		ObjectId cdsId = EpOpsDb.getCdsIdOfEp(env, epId);
		props.setProperty(JobEngineConst.PROP_CDSID, cdsId.toString());
		ObjectId stageId = EpOpsDb.getStageIdOfEp(env, epId);
		props.setProperty(JobEngineConst.PROP_STAGEID, stageId.toString());
		JobEngineUtil.getJobNotifier().planJob(props);
	}

	/**
	 * Resyncs an OFFLINE endpoint: job creation and published-item expiry are checked first, then
	 * the state moves to RESYNC_READY and the resync job is queued through ResyncJobOps.
	 */
	public void resyncEP(Environ env, GUID epId) throws CMSException, SQLException
	{
		logger.debug(" resync endpoint");
		// Could be published items with an expiration date which would be 
		// out-of-synch. Verify that these situations are resolved
		try {
			// Both checks run before any state change, so a failing check leaves the endpoint as
			// it was; each ValidationException is wrapped as JOB_CREATION_SAFE_VIOLATION.
			DeploymentUtil.verifyJobCreationEnabled();
		}
		catch (ValidationException ex) {
			throw CMSException.getOne(CMSErrorCode.JOB_CREATION_SAFE_VIOLATION, EpOpsBm.class, ex);
		}
		try {
			DeploymentUtil.verifyNoExpiredPublishedItemsForEp((ObjectId)epId);
		}
		catch (ValidationException ex) {
			throw CMSException.getOne(CMSErrorCode.JOB_CREATION_SAFE_VIOLATION, EpOpsBm.class, ex);
		}

		// The current state which this operation can
		// be performed on is OFFLINE
		// We do not care about the offlinePending flag
		if (!EpOpsDb.transitionEpState(env, (ObjectId)epId, EpState.OFFLINE, EpState.RESYNC_READY))
		{
			MsgObject mo = SBmMsg.getMsgObject("378", epId.toString());
			throw CMSException.getOne(CMSErrorCode.INVALID_STATE, EpOpsBm.class, mo);
		}

		// The flag is set only after the transition succeeded, so a rejected resync leaves
		// offline-pending unchanged.
		EpOpsDb.updateOfflinePending(env, (ObjectId)epId, true);
		// queue and schedule re-sync
		ResyncJobOps.resyncEp(env, (ObjectId)epId);
	}

	public void resyncEP(Environ env, GUID epId, GUID jobId) throws CMSException, SQLException {
		throw new NotImplementedException(this);
	}

	/**
	 * Resumes a suspended endpoint: starts its agent, moves the endpoint and its suspended subjob
	 * to their resume states, records pickup history, clears the stored failure and wakes the
	 * dispatcher, optionally skipping the failed item.
	 */
	public void resumeEP(Environ env, GUID epGUID, boolean skip) throws CMSException, SQLException {
		logger.debug(" resume endpoint");

		checkInvalidParameter(PARM_EPID, epGUID);
		ObjectId epId = (ObjectId) epGUID;

		// The id is validated before the state is read, so an unknown endpoint is reported through
		// validateEndpointId instead of through the suspended-state check.
		EpOpsDb.validateEndpointId(env, epId);
		EpState epState = EpOpsDb.getEpState(env, epId);

		// Check that the Endpoint is in a suspend state:
		assertSuspendedState(epState);

		// Ensure the DA is available even before state tries to transition
		// for resume operation.
		boolean bHadToStartAgent = EndpointUtil.startDA(env, epId);

		// Transition the Endpoint from suspended to active state:
		EpState resumeEpState = resumeEPState(env, epState, epId);

		// Get job id to resume:
		ObjectId jobId = JobEngineDb.getSuspendJobIdOfEP(env, epId);
		if (logger.isDebugEnabled())
			logger.debug("Suspended Job For Ep " + epId + " is " + jobId);

		// Transition the SubJob from suspended to its resume state:
		SubJobState resumeSjState = JobEngineDb.getSubjobResumeState(env, epId, jobId);
		// Compare-and-set from SUSPENDED to the resume state; if the subjob is in any other state,
		// message 369 reports the expected and the actual state.
		updateSubJobState(env, jobId, epId, SubJobState.SUSPENDED, resumeSjState);

		// Update the SubJobHistory with pickup state/time info:
		JobEngineDb.updateSubJobHistory(env, jobId, epId, resumeSjState);

		// Delete the old failure:
		EPResult failure = JobEngineDb.getEPResult(env, jobId, epId);
		JobEngineDb.removeJobEngineFailureEntry(env, jobId, epId);

		// Dispatch a message to wake up the Dispatcher
		Properties props = new Properties();

		// If skip and the failure concerns a particular item,
		// pass that item along to be skipped.
		if (skip && failure != null && failure.isItemFailure()) {
			ObjectId itemId = failure.getItem();
			props.setProperty(JobEngineConst.PROP_SKIP_ITEM, itemId.getId());
		}
		// The dispatcher event depends on both the endpoint resume state and the subjob resume
		// state.
		String dispatcherEvent = JobEngineUtil.getResumeEPDispatcherEvent(resumeEpState, resumeSjState);
		// The props built here, including any skip item, are passed in so sendDispatcherMessage
		// adds its keys to them and they reach the dispatcher together.
		sendDispatcherMessage(env, jobId, epId, epState, resumeEpState, props, dispatcherEvent);

		// When startDA reported that it had to start the agent, no monitor notification is sent
		// from here.
		if (!bHadToStartAgent) {
			EndpointUtil.notifyEndpointMonitor(env);
		}
	}

	/**
	 * Requests standby under the CDS lock: idle endpoints go offline at once, OFFLINE endpoints
	 * are left as they are, busy ones get the offline-pending flag, and the agent is started in
	 * every case.
	 */
	public void standbyEndpoint(Environ env, GUID epGUID) throws CMSException, SQLException
	{
		logger.debug(" standby endpoint");

		// check invalid parameter
		checkInvalidParameter(PARM_EPID, epGUID);
		ObjectId epId = (ObjectId) epGUID;

		// The CDS lock is taken before the state is read, so the state decision below is made
		// while holding it.
		JobEngineDb.obtainCDSLockForEp(env, epId);
		
		// Validate Endpoint ID
		EpState epState = EpOpsDb.getEpState(env, epId);
		// A null state is first handed to validateEndpointId before the state is used below.
		if (epState == null) {
			EpOpsDb.validateEndpointId(env, epId);
		}

		// Suspended endpoints are rejected with message 411 naming the endpoint and its state.
		if (JobEngineUtil.isSuspendedState(epState)) {
			// A suspended endpoint cannot be put on standby
			MsgObject mo = SBmMsg.getMsgObject("411", epId.toString(), epState.toString());
			throw CMSException.getOne(CMSErrorCode.INVALID_STATE, EpOpsBm.class.getName(), mo);
		}

		boolean bTransitionImmediate = false;
		// Worked cases: RESTART_READY is set to OFFLINE at once, OFFLINE is left alone, and a
		// running phase such as ONLINE_P2 keeps its state with offline-pending set.
		switch (epState.getValue()) {
			case EpState.UNDEFINED_VAL:
			case EpState.ONLINE_READY_VAL:
			case EpState.RESTART_READY_VAL:
			case EpState.RESYNC_READY_VAL:
				EpStateDao.updateEpToOffline(env, epId);
				bTransitionImmediate = true;
				break;
			case EpState.OFFLINE_VAL:
				// Do nothing.
				break;
			default:
				EpOpsDb.updateOfflinePending(env, epId, true);
				break;
		}

		// The agent is started even when the endpoint is already offline.
		boolean bHadToStartAgent = EndpointUtil.startDA(env, epId);

		// Kick the state and monitor if the DA did not need to be started
		if (bTransitionImmediate && !bHadToStartAgent) {
			EndpointUtil.notifyEndpointMonitor(env);
		}
	}

	/**
	 * Brings an OFFLINE endpoint to RESTART_READY, clears its offline-pending flag, starts its
	 * agent and asks the planner for its next job; for other states only the agent is started.
	 */
	public void startEndpoint(Environ env, GUID epGUID) throws CMSException, SQLException
	{
		logger.debug(" start endpoint");

		// check invalid parameter
		checkInvalidParameter(PARM_EPID, epGUID);
		ObjectId epId = (ObjectId) epGUID;

		// Validate Endpoint ID
		EpState epState = EpOpsDb.getEpState(env, epId);
		if (epState == null) {
			EpOpsDb.validateEndpointId(env, epId);
		}

		// Only OFFLINE is changed; the queue time is adjusted and offline-pending cleared so the
		// restart is not turned back offline by a leftover flag.
		if (epState.equals(EpState.OFFLINE)) {
			EpOpsDb.changeEpState(env, epId, EpState.RESTART_READY);
			// Adjust the latest queue time for that ep
			EpOpsDb.adjustQueueTimeRestartLatency(env, epId);
			EpOpsDb.updateOfflinePending(env, epId, false);
		}

		// start the DA in case it is not running
		boolean bHadToStartAgent = EndpointUtil.startDA(env, epId);

		// epState still holds the value read before the change above, so this branch runs exactly
		// when the first branch ran.
		if (epState.equals(EpState.OFFLINE)) {

			// schedule an event so the offline endpoint gets a chance to get caught up
			IJobNotifier notifier = JobEngineUtil.getJobNotifier();
			Properties props = new Properties();
			props.setProperty(JobEngineConst.PROP_PLANNER_EVENT, JobEngineConst.PLANNER_EVENT_NEXTJOB);
			ObjectId cdsId = EpOpsDb.getCdsIdOfEp(env, epId);
			props.setProperty(JobEngineConst.PROP_CDSID, cdsId.toString());
			// Here the stage id is derived from the CDS, while restartEP derives it from the
			// endpoint.
			ObjectId stageId = EpOpsDb.getStageIdOfCds(env, cdsId);
			props.setProperty(JobEngineConst.PROP_STAGEID, stageId.toString());
			notifier.planJob(props);

			// Kick monitor if the DA did not need to be started
			if (!bHadToStartAgent) {
				EndpointUtil.notifyEndpointMonitor(env);
			}
		}
	}

	/**
	 * Stops an endpoint under the CDS lock, choosing by state: ready endpoints go offline and are
	 * stopped, suspended ones are resumed into a drop/restart, busy ones are flagged or handled as
	 * not responding, and offline ones are stopped directly.
	 */
	public void stopEndpoint(Environ env, GUID epGUID) throws CMSException, SQLException
	{
		logger.debug(" stop endpoint");

		// check invalid parameter
		checkInvalidParameter(PARM_EPID, epGUID);
		ObjectId epId = (ObjectId) epGUID;

		JobEngineDb.obtainCDSLockForEp(env, epId);

		// Validate Endpoint ID
		EpState epState = EpOpsDb.getEpState(env, epId);
		if (epState == null) {
			EpOpsDb.validateEndpointId(env, epId);
		}

		// The value read above is used unchanged for the suspended case and the dispatcher
		// message.
		EpState fixedEpState = epState;

		// ONLINE_READY and RESTART_READY are set offline and have their proxy dropped, then fall
		// through to the stopDA call at the end.
		if (epState.equals(EpState.ONLINE_READY) ||
				epState.equals(EpState.RESTART_READY))
		{
			EpStateDao.updateEpToOffline(env, epId);
			EPFactory.getInstance().uncacheProxy(epId);
		}
		else if (JobEngineUtil.isSuspendedState(fixedEpState)) {
			// A suspended endpoint is resumed with its subjob marked
			// for drop/restart and the stop bits set.

			EpState resumeEpState = resumeEPState(env, fixedEpState, epId);
			ObjectId jobId = JobEngineDb.getSuspendJobIdOfEP(env, epId);
			SubJobState resumeSjState = JobEngineDb.getSubjobResumeState(env, epId, jobId);

			// Mark the suspended subjob for drop/restart
			JobEngineDb.updateSuspendedSubjobForDropRestart(env, jobId, epId, resumeSjState);

			// Set the 'stop pending' and 'offline pending' bits on the EP
			setBitsToStopEndpoint(env, epId);

			// Delete the failure if one existed:
			JobEngineDb.removeJobEngineFailureEntry(env, jobId, epId);

			// Dispatch a message to wake up the Dispatcher
			String dispatcherEvent = JobEngineUtil.getResumeEPDispatcherEvent(resumeEpState, resumeSjState);
			sendDispatcherMessage(env, jobId, epId, fixedEpState, resumeEpState,
					null, dispatcherEvent);
			return;
		}
		else if (!epState.equals(EpState.OFFLINE)) {
			// If ep is currently in OFFLINE state, the stop command is sent immediately below.
			if (!treatNotResponding(env, epId, epState)) {
				logger.debug("Endpoint is busy with a stop pending.");
				setBitsToStopEndpoint(env, epId);
			}
			return;
		}

		// Reached only for OFFLINE and the two ready states handled above.
		EndpointUtil.stopDA(env, epId);
	}

	/**
	 * Sets offline-pending and stop-pending with two independent compare-and-set calls; a flag
	 * that is already set is only logged, so calling this twice leaves the same result.
	 */
	private static void setBitsToStopEndpoint(Environ env, ObjectId epId)
		throws SQLException
	{
		if (!EpStateDao.transitionOfflinePending(env, epId, false, true)) {
			if (logger.isDebugEnabled())
				logger.debug("The stopEndpoint API found EP to already be offline pending: "+epId);
		}

		if (!EpStateDao.transitionStopPending(env, epId, false, true)) {
			if (logger.isDebugEnabled())
				logger.debug("The stopEndpoint API found EP to already be stop pending: "+epId);
		}
	}

	/**
	 * Builds the dispatcher property set and sends it with dispatchJob; the caller's props, when
	 * given, are extended in place, so keys such as the skip item travel with the same message.
	 */
	private void sendDispatcherMessage(Environ env, ObjectId jobId, ObjectId epId,
			EpState curState, EpState nextState, Properties props, String dispatcherEvent)
		throws CMSException, SQLException
	{
		JobRow job = JobEngineDb.getJob(env, jobId);
		// The job row decides the deployment policy: an automatic job sends VAL_AUTOMATIC, any
		// other sends VAL_EXPLICIT.
		boolean bAutoDeploy = JobEngineDb.bAutomaticJob(job);
		String depPolicy = bAutoDeploy ? JobEngineConst.VAL_AUTOMATIC : JobEngineConst.VAL_EXPLICIT;

		// The processing mode comes from the next state, not the current one.
		String pMode = JobEngineUtil.getPModeForState(nextState);

		if (props == null) {
			props = new Properties();
		}
		props.setProperty(JobEngineConst.PROP_DISPATCHER_EVENT, dispatcherEvent);
		props.setProperty(JobEngineConst.PROP_EPID, epId.toString());
		props.setProperty(JobEngineConst.PROP_JOBID, jobId.toString());
		props.setProperty(JobEngineConst.PROP_DEPLOYMENT_POLICY, depPolicy);
		props.setProperty(JobEngineConst.PROP_PMODE, pMode);
		ObjectId stageId = EpOpsDb.getStageIdOfEp(env, epId);
		props.setProperty(JobEngineConst.PROP_STAGEID, stageId.toString());
		ObjectId cdsId = EpOpsDb.getCdsIdOfEp(env, epId);
		props.setProperty(JobEngineConst.PROP_CDSID, cdsId.toString());
		// The end action is set to abort only when an abort is pending for this job and endpoint;
		// otherwise the key is left out.
		boolean abortPending = JobEngineDb.bAbortPending(env, jobId, epId);
		if (abortPending) {
			props.setProperty(JobEngineConst.PROP_JOB_END_ACTION,
				JobEngineConst.VAL_ABORT);
		}
		// The sync policy is always sent as coordinated.
		props.setProperty(JobEngineConst.PROP_SYNC_POLICY, JobEngineConst.VAL_COORDINATED);
		// Any Throwable from dispatching, checked or not, is wrapped into a CMSException.
		try {
			JobEngineUtil.getJobNotifier().dispatchJob(props);
		}
		catch (Throwable t) {
			throw CMSException.getOne(EpOpsBm.class.getName(), t);
		}
	}

	/**
	 * Compare-and-set of one subjob's state; on failure the actual state is read back only to
	 * build message 369 with the expected, target and actual states.
	 */
	private void updateSubJobState(Environ env, ObjectId jobId,
			ObjectId epId, SubJobState curState, SubJobState nextState)
		throws CMSException, SQLException
	{
		boolean updated = JobEngineDb.transitionSubJobState(env, jobId, epId, curState, nextState);
		if (!updated) {
			String actualState = SubJobDao.getSubJobStateForJobAndEP(env, jobId, epId);
			MsgObject mo = SBmMsg.getMsgObject("369",
						curState.toString(), nextState.toString(), actualState);

			throw CMSException.getOne(CMSErrorCode.JOB_ENGINE_ERROR, 
						EpOpsBm.class.getName(), mo);
		}
	}

	/**
	 * Throws INVALID_STATE with message 413 naming the state for any state JobEngineUtil does not
	 * count as suspended.
	 */
	private void assertSuspendedState(EpState epState)
		throws CMSException
	{
		if (!JobEngineUtil.isSuspendedState(epState)) {
			MsgObject mo = SBmMsg.getMsgObject("413", epState.toString());
			throw CMSException.getOne(CMSErrorCode.INVALID_STATE, EpOpsBm.class.getName(), mo);
		}
	}

	/**
	 * Asks JobEngineUtil for the resume target of a suspended state and applies it as a
	 * compare-and-set; a missing target or a lost race re-reads the stored state and throws
	 * message 370, with the target shown as "NULL" when there was none.
	 */
	private EpState resumeEPState(Environ env, EpState epState, ObjectId epId)
		throws CMSException, SQLException
	{
		EpState newState = JobEngineUtil.getResumeEPTransitionState(epState);
		if (logger.isDebugEnabled())
			logger.debug("ResumeEPState:  transitioning from: "+epState.toString()+" to "+(newState == null ? "NULL" : newState.toString()));
		if (newState != null &&
			EpOpsDb.transitionEpState(env, epId, epState, newState)) {
			return newState;
		}
		EpState actualState = EpOpsDb.getEpState(env, epId);
		String targetState = (newState == null ? "NULL" : newState.toString());
		MsgObject mo = SBmMsg.getMsgObject("370",
						epState.toString(), targetState, actualState);
		throw CMSException.getOne(CMSErrorCode.INVALID_STATE, 
					EpOpsBm.class.getName(), mo);
	}

	/**
	 * With no job id, resumes a suspended endpoint and abandons its suspended job, either at this
	 * endpoint or across the whole CDS, then wakes the dispatcher and clears the stored failure.
	 */
	public void abandonJobAtEP(Environ env, GUID epGuid, GUID jobGuid, boolean abandonAtCDS, boolean bOffline) throws CMSException, SQLException
	{
		logger.debug(" abandon job");

		// Assert parameters are valid
		checkInvalidParameter(PARM_EPID, epGuid);
		ObjectId epId = new ObjectId(epGuid.getId());
		EpOpsDb.validateEndpointId(env, epId);
		ObjectId jobId = null;
		if (jobGuid != null) {
			jobId = (ObjectId) jobGuid;
		}

		if (jobId == null) {
			EpState epState = EpOpsDb.getEpState(env, epId);
			// Only a suspended endpoint can have its job abandoned; any other state fails here
			// before anything is written.
			assertSuspendedState(epState);

			EpState resumeEpState = resumeEPState(env, epState, epId);
			jobId = JobEngineDb.getSuspendJobIdOfEP(env, epId);
			if (logger.isDebugEnabled())
				logger.debug("Suspended Job For Ep " + epId + " is " + jobId);
			SubJobState resumeSjState = JobEngineDb.getSubjobResumeState(env, epId, jobId);

			// Mark the EP offline pending if requested
			if (bOffline) {
				// offline-pending is set before the dispatcher is woken, so the event below
				// already sees the flag.
				EpOpsDb.updateOfflinePending(env, epId, true);
			}

			// Transition the SubJob from suspended to its resume state:
			updateSubJobState(env, jobId, epId, SubJobState.SUSPENDED, resumeSjState);

			// abandonAtCDS chooses the scope: false abandons the job for this endpoint only, true
			// abandons it for the endpoint's CDS.
			if (!abandonAtCDS)
			{
				JobEngineDb.abandonJobAtEP(env, jobId, epId);
			}
			else
			{
				ObjectId cdsId = EpOpsDb.getCdsIdOfEp(env, epId);
				JobEngineDb.abandonJobAtCDS(env, jobId, cdsId);
			}

			// Update the SubJobHistory with pickup state/time info:
			JobEngineDb.updateSubJobHistory(env, jobId, epId, resumeSjState);

			// Send a wakeup for the Dispatcher
			String dispatcherEvent = JobEngineUtil.getResumeEPDispatcherEvent(resumeEpState, resumeSjState);
			sendDispatcherMessage(env, jobId, epId, epState, resumeEpState, null, dispatcherEvent);
			// Unlike resumeEP, the failure entry is removed after the dispatcher message is sent.
			JobEngineDb.removeJobEngineFailureEntry(env, jobId, epId);
		}
		else {
			throw new NotImplementedException(this);
		}
	}

	/**
	 * Same sequence as abandonJobAtEP, using the abort calls instead of the abandon calls for the
	 * endpoint or CDS scope.
	 */
	public void abortJobAtEP(Environ env, GUID epGuid, GUID jobGuid, boolean abortAtCDS, boolean bOffline) throws CMSException, SQLException
	{
		logger.debug(" abort job");

		// Assert parameters are valid
		checkInvalidParameter(PARM_EPID, epGuid);
		ObjectId epId = new ObjectId(epGuid.getId());
		EpOpsDb.validateEndpointId(env, epId);
		ObjectId jobId = null;
		if (jobGuid != null) {
			// The job GUID is copied into a new ObjectId by id instead of being cast.
			jobId = new ObjectId(jobGuid.getId());
		}

		if (jobId == null) {
			EpState epState = EpOpsDb.getEpState(env, epId);
			assertSuspendedState(epState);

			EpState resumeEpState = resumeEPState(env, epState, epId);
			jobId = JobEngineDb.getSuspendJobIdOfEP(env, epId);
			if (logger.isDebugEnabled())
				logger.debug("Suspended Job For Ep " + epId + " is " + jobId);
			SubJobState resumeSjState = JobEngineDb.getSubjobResumeState(env, epId, jobId);

			// Mark the EP offline pending if requested
			if (bOffline) {
				EpOpsDb.updateOfflinePending(env, epId, true);
			}

			// Transition the SubJob from suspended to its resume state:
			updateSubJobState(env, jobId, epId, SubJobState.SUSPENDED, resumeSjState);

			// abortAtCDS chooses between aborting at this endpoint only and aborting for the
			// endpoint's CDS.
			if (!abortAtCDS)
			{
				JobEngineDb.abortJobAtEP(env, jobId, epId);
			}
			else
			{
				ObjectId cdsId = EpOpsDb.getCdsIdOfEp(env, epId);
				JobEngineDb.abortJobAtCDS(env, jobId, cdsId);
			}

			// Update the SubJobHistory with pickup state/time info:
			JobEngineDb.updateSubJobHistory(env, jobId, epId, resumeSjState);

			// Send a wakeup for the Dispatcher
			String dispatcherEvent = JobEngineUtil.getResumeEPDispatcherEvent(resumeEpState, resumeSjState);
			sendDispatcherMessage(env, jobId, epId, epState, resumeEpState, null, dispatcherEvent);
			JobEngineDb.removeJobEngineFailureEntry(env, jobId, epId);
		}
		else {
			throw new NotImplementedException(this);
		}
	}

	/**
	 * Kills a job at a CDS, defaulting to the CDS's current job, then sends two planner events:
	 * NEXTJOB for the CDS and stage, and CHECK_JOBCOMPLETE for the killed job.
	 */
	public void killJobAtCds(Environ env, GUID job, GUID cds) throws CMSException, SQLException
	{
		logger.debug(" kill job");

		// Assert parameters are valid
		checkInvalidParameter(PARM_CDSID, cds);
		ObjectId jobId = (ObjectId) job;
		ObjectId cdsId = (ObjectId) cds;

		// A null job argument falls back to the current job of the CDS; if there is none either,
		// the call does nothing.
		if (jobId == null) {
			jobId = JobEngineDb.getCurrentCdsJob(env, cdsId);
		}
		if (jobId == null) {
			if (logger.isDebugEnabled())
				logger.debug(" Kill job at CDS " + cdsId + " is NOOP; no current job");
			return;
		}

		JobEngineDb.killJobAtCDS(env, jobId, cdsId);

		// Poke the JobEngine to wake up
		IJobNotifier notifier = JobEngineUtil.getJobNotifier();
		Properties props = new Properties();
		props.setProperty(JobEngineConst.PROP_PLANNER_EVENT, JobEngineConst.PLANNER_EVENT_NEXTJOB);
		props.setProperty(JobEngineConst.PROP_CDSID, cdsId.toString());
		ObjectId stageId = EpOpsDb.getStageIdOfCds(env, cdsId);
		props.setProperty(JobEngineConst.PROP_STAGEID, stageId.toString());
		notifier.planJob(props);

		// Ask the planner to check whether the job is complete
		Properties props2 = new Properties();
		// The second event is separate from the first and carries only the job id, asking the
		// planner to check whether the job is complete.
		props2.setProperty(JobEngineConst.PROP_PLANNER_EVENT, JobEngineConst.PLANNER_EVENT_CHECK_JOBCOMPLETE);
		props2.setProperty(JobEngineConst.PROP_JOBID, jobId.toString());
		notifier.planJob(props2);
	}

	/**
	 * An endpoint counts as coordinated only when its sync group lists more than one endpoint; for
	 * example a list of size 1 or a null list gives false, and a size of 3 gives true.
	 */
	public boolean isCoordinatedEP(Environ env, GUID epId) throws CMSException, SQLException {
		checkInvalidParameter(PARM_EPID, epId);
		ArrayList epSyncList = JobEngineDb.getEpsOfSyncGroup(env, new ObjectId(epId.getId()));
		boolean bRet;
		if (epSyncList == null)
			bRet = false;
		else
			bRet = (epSyncList.size() > 1);
		if (logger.isDebugEnabled())
			logger.debug("isCoordinatedEP returns: "+bRet);
		return bRet;
	}
	
	//----------------------------------------------------------
	// CDS Operations
	
	/** Return a list of registered CDSs
	 * 
	 */
	public CDSInfo[] getRegisteredCDSs(Environ env) throws SQLException
	{
		// Copies only id and name from each row; no rows gives an empty array.
		CDSInfoRow[] rows = CDSInfoDao.findAll(env);
		CDSInfo[] infos = new CDSInfo[rows.length];
		for (int i=0; i<rows.length; ++i)
		{
			infos[i] = new CDSInfo();
			infos[i].setId(rows[i].getId());
			infos[i].setName(rows[i].getName());
		}
		return infos;
	}

	/** Register a CDS under the given stage
	 */
	public GUID registerCDS(Environ env, String configId, String name, GUID stageId)
		throws CMSException, SQLException
	{
		// All three arguments are checked before the CDS row is created under the stage.
		checkInvalidParameter(PARM_CONFIGID, configId);
		checkInvalidParameter(PARM_CDSNAME, name);
		checkInvalidParameter(PARM_STAGEID, stageId);
		return EpOpsDb.registerCDS(env, name, configId, (ObjectId)stageId);
	}

	public GUID getCdsIdFromConfigId(Environ env, String cdsConfigId)
		throws CMSException, SQLException
	{
		// The config id is checked under the "CDS Id" label, so an empty value reports as an empty
		// CDS id.
		checkInvalidParameter(PARM_CDSID, cdsConfigId);
		return EpOpsDb.getCdsIdFromConfigId(env, cdsConfigId);
	}

	public GUID getCDSIdFromStageId(Environ env, GUID stageId, String cdsName) throws CMSException, SQLException
	{
		checkInvalidParameter(PARM_STAGEID, stageId);
		checkInvalidParameter(PARM_CDSNAME, cdsName);
		return EpOpsDb.getCdsIdFromStageIdAndCdsName(env, (ObjectId)stageId, cdsName);
	}

	public GUID getCDSIdFromStageName(Environ env, String stageName, String cdsName) throws CMSException, SQLException
	{
		checkInvalidParameter(PARM_STAGENAME, stageName);
		checkInvalidParameter(PARM_CDSNAME, cdsName);
		return EpOpsDb.getCdsIdFromStageNameAndCdsName(env, stageName, cdsName);
	}

	/**
	 * Removes a CDS and all its endpoints, but only if every endpoint is offline; both locks are
	 * held before the check, and the whole check runs before anything is removed.
	 */
	public void unregisterCDS(Environ env, GUID cdsGUID) throws CMSException, SQLException
	{
		if (logger.isDebugEnabled())
			logger.debug("Attempting to unregisterCDS id " + cdsGUID);
		checkInvalidParameter(PARM_CDSID, cdsGUID);
		ObjectId cdsId = (ObjectId) cdsGUID;
		SchedOpLockDao.lock(env, MDBMonitorDpEndpoint.getInstance().getId());
		// The CDS lock is taken after the monitor lock, the same order unregisterStage uses with
		// its stage lock.
		JobEngineDb.obtainCDSLock(env, cdsId);
		ArrayList overviews = EpOpsDb.getEpOverviewForCDS(env, cdsId);
		ArrayList onLineEpList = null;
		for (int i=0; i<overviews.size(); ++i) {
			EpOverview overview = (EpOverview) overviews.get(i);
			EpState state = overview.getEpState();
			// Every non-offline endpoint is collected instead of failing on the first, so the
			// error lists them all.
			if (!state.isOffline()) {
				// try to give a meaningful error message
				if (onLineEpList == null)
					onLineEpList = new ArrayList();
				onLineEpList.add(overview.getEpId());
			}
		}
		if (onLineEpList != null) {
			StringBuffer sb = new StringBuffer();
			Iterator iterator = onLineEpList.iterator();
			// The ids are joined with ", ", for example two online endpoints a and b give "a, b"
			// in message 380.
			while (iterator.hasNext()) {
				// Comma separated list of endpoint ids in error message
				ObjectId id = (ObjectId) iterator.next();
				sb.append(id);
				if (iterator.hasNext())
					sb.append(", ");
			}
			MsgObject mo = SBmMsg.getMsgObject("380", sb.toString());
			throw CMSException.getOne(CMSErrorCode.INVALID_STATE, EpOpsBm.class.getName(), mo);
		}
		// Each endpoint's row is removed and then its cache entry; the CDS row is removed last.
		for (int i=0; i<overviews.size(); ++i) {
			EpOverview overview = (EpOverview) overviews.get(i);
			EpOpsDb.unregisterEP(env, overview.getEpId(), null);
			EpInfoCache.getInstance().unregisterEp(overview.getEpId());
		}
		EpOpsDb.unregisterCDS(env, cdsId);
	}

	/**
	 * Calls takeEPOffline for each endpoint of the CDS that is not already offline; an endpoint
	 * already offline-pending only logs.
	 */
	public void takeCDSOffline(Environ env, GUID cdsId) throws CMSException, SQLException
	{
		checkInvalidParameter(PARM_CDSID, cdsId);
		ArrayList overviews = EpOpsDb.getEpOverviewForCDS(env, new ObjectId(cdsId.toString()));
		for (int i=0; i<overviews.size(); ++i) {
			EpOverview overview = (EpOverview) overviews.get(i);
			EpState state = overview.getEpState();
			if (!state.isOffline())
				takeEPOffline(env, overview.getEpId());
		}
	}

	/**
	 * Calls restartEP for every endpoint with no state filter, so the first endpoint that is not
	 * UNDEFINED or OFFLINE throws message 414 and ends the loop, with earlier endpoints already
	 * restarted.
	 */
	public void restartCDS(Environ env, GUID cdsId) throws CMSException, SQLException
	{
		checkInvalidParameter(PARM_CDSID, cdsId);
		ArrayList overviews = EpOpsDb.getEpOverviewForCDS(env, new ObjectId(cdsId.toString()));
		for (int i=0; i<overviews.size(); ++i) {
			EpOverview overview = (EpOverview) overviews.get(i);
			restartEP(env, overview.getEpId());
		}
	}

	public void resyncCDS(Environ env, GUID cdsId, GUID jobId) throws CMSException, SQLException 
	{
		 throw new NotImplementedException(this);
	}

	//----------------------------------------------------------
	// Stage Operations
	
	public GUID registerStage(Environ env, String configId, String name)
		throws CMSException, SQLException
	{
		// Both arguments are checked before the stage row is created.
		checkInvalidParameter(PARM_CONFIGID, configId);
		checkInvalidParameter(PARM_STAGENAME, name);
		return EpOpsDb.registerStage(env, name, configId);
	}

	/**
	 * Removes a stage with all its endpoints and CDSs, but only if every endpoint is offline, and
	 * then tells the planner which endpoints were dropped.
	 */
	public void unregisterStage(Environ env, GUID stageGuid)
		throws CMSException, SQLException
	{
		if (logger.isDebugEnabled())
			logger.debug("Attempting to unregisterStage id " + stageGuid);
		checkInvalidParameter(PARM_STAGEID, stageGuid);
		ObjectId stageId = (ObjectId) stageGuid;
		SchedOpLockDao.lock(env, MDBMonitorDpEndpoint.getInstance().getId());
		// The stage lock is taken after the monitor lock and before the online check.
		JobEngineDb.obtainStageLock(env, stageId);
		ArrayList overviews = EpOpsDb.getEpOverviewForStage(env, stageId);
		ArrayList onLineEpList = null;
		for (int i=0; i<overviews.size(); ++i) {
			EpOverview overview = (EpOverview) overviews.get(i);
			EpState state = overview.getEpState();
			if (!state.isOffline()) {
				// try to give a meaningful error message
				if (onLineEpList == null)
					onLineEpList = new ArrayList();
				onLineEpList.add(overview.getEpId());
			}
		}
		if (onLineEpList != null) {
			StringBuffer sb = new StringBuffer();
			Iterator iterator = onLineEpList.iterator();
			while (iterator.hasNext()) {
				// Comma separated list of endpoint ids in error message
				ObjectId id = (ObjectId) iterator.next();
				sb.append(id);
				if (iterator.hasNext())
					sb.append(", ");
			}
			// Same comma-separated list as unregisterCDS, reported with message 381.
			MsgObject mo = SBmMsg.getMsgObject("381", sb.toString());
			throw CMSException.getOne(CMSErrorCode.INVALID_STATE, EpOpsBm.class.getName(), mo);
		}
		for (int i=0; i<overviews.size(); ++i) {
			EpOverview overview = (EpOverview) overviews.get(i);
			// Unlike unregisterCDS, the stage id is passed to each endpoint removal.
			EpOpsDb.unregisterEP(env, overview.getEpId(), stageId);
			EpInfoCache.getInstance().unregisterEp(overview.getEpId());
		}
		// CDSs are removed after their endpoints and before the stage itself.
		ArrayList CDSRows = EpOpsDb.getCDSsOfStage(env, stageId);
		CDSInfoRow row;
		for (int i=0; i<CDSRows.size(); ++i) {
			row = (CDSInfoRow) CDSRows.get(i);
			EpOpsDb.unregisterCDS(env, row.getId());
		}
		EpOpsDb.unregisterStage(env, stageId);

		// now that the stage is gone, check if there were any endpoints
		// belonging to the stage
		
		if (overviews.size() == 0)
		{
			//The stage has no endpoints, so don't send the event
			logger.debug("stage has no endpoints, so unregisterStage will not send a droppedStage event");
		}
		else
		{
			// Notify the planner that the stage and its endpoints were dropped
			Properties props = new Properties();
			props.setProperty(JobEngineConst.PROP_PLANNER_EVENT, JobEngineConst.PLANNER_EVENT_DROPPED_STAGE);
			props.setProperty(JobEngineConst.PROP_STAGEID, stageId.toString());
			// The event carries the stage id, an epoch of "1" and the dropped endpoint ids.
			props.setProperty(JobEngineConst.PROP_EPOCH,"1");
			StringBuffer sb = new StringBuffer();
			for (int i=0; i<overviews.size(); ++i) {
				// Ids are joined with a bare comma, for example "a,b", unlike the ", " used in the
				// error messages above.
				if (i != 0)
					sb.append(",");
				EpOverview overview = (EpOverview) overviews.get(i);
				sb.append(overview.getEpId().toString());
			}
			props.setProperty(JobEngineConst.PROP_DROPPED_STAGE_EPS,sb.toString());
			// Any exception from planJob is wrapped into a CMSException; by then the rows are
			// already removed.
			try {
				JobEngineUtil.getJobNotifier().planJob(props);
			}
			catch (Exception ex) {
				throw CMSException.getOne(EpOpsDb.class.getName(), ex);
			}
		}
	}

	/**
	 * Same as takeCDSOffline, over all endpoints of the stage.
	 */
	public void takeStageOffline(Environ env, GUID stageId) throws CMSException, SQLException
	{
		checkInvalidParameter(PARM_STAGEID, stageId);
		ArrayList overviews = EpOpsDb.getEpOverviewForStage(env, new ObjectId(stageId.toString()));
		for (int i=0; i<overviews.size(); ++i) {
			EpOverview overview = (EpOverview) overviews.get(i);
			EpState state = overview.getEpState();
			if (!state.isOffline())
				takeEPOffline(env, overview.getEpId());
		}
	}

	/**
	 * Same as restartCDS: the first endpoint not in UNDEFINED or OFFLINE stops the loop with
	 * message 414.
	 */
	public void restartStage(Environ env, GUID stageId) throws CMSException, SQLException
	{
		checkInvalidParameter(PARM_STAGEID, stageId);
		ArrayList overviews = EpOpsDb.getEpOverviewForStage(env, new ObjectId(stageId.toString()));
		for (int i=0; i<overviews.size(); ++i) {
			EpOverview overview = (EpOverview) overviews.get(i);
			restartEP(env, overview.getEpId());
		}
	}

	public void resyncStage(Environ env, GUID stageId, GUID jobId) throws CMSException, SQLException
	{
		 throw new NotImplementedException(this);
	}

	//----------------------------------------------------------
	// Get Info Operations
	
	/** Return a list of registered Stages
	 * 
	 */
	public StageInfo[] getRegisteredStages(Environ env)
		throws SQLException
	{
		return EpOpsDb.getRegisteredStages(env);
	}

	/** Return a stage id given a stage name
	 * 
	 */
	public GUID getStageId(Environ env, String name)
		throws CMSException, SQLException
	{
		return EpOpsDb.getStageId(env, name);
	}

	/**
	 * Stores one init parameter; the id, key and value must all be non-empty, and every change
	 * drops the endpoint's cached proxy.
	 */
	public void setEPInitParam(Environ env, GUID epId, String key, String val)
		throws CMSException, SQLException
	{
		ObjectId epObjectId = (ObjectId)epId;

		checkInvalidParameter(PARM_EPID, epId);
		checkInvalidParameter(PARM_KEYNAME, key);
		checkInvalidParameter(PARM_VALUE, val);
		EpOpsDb.setEPInitParam(env, epObjectId, key, val);
		EPFactory.getInstance().uncacheProxy(epObjectId);
	}

	/**
	 * A null or empty map always fails, because an empty string never passes
	 * checkInvalidParameter; otherwise each entry is stored through setEPInitParam in iteration
	 * order.
	 */
	public void setEPInitParams(Environ env, GUID epId, Map params) 
		throws CMSException, SQLException
	{
		if (params==null || params.size()==0)
		{
			checkInvalidParameter(PARM_KEYNAME, "");
		} else
		{
			Iterator iter = params.keySet().iterator();
			while (iter.hasNext())
			{
				Object keyObj = iter.next();
				String key = null;
				if (keyObj instanceof String)
				{
					key = (String)keyObj;
				}
				
				String value = null;
				Object valueObj = params.get(key);
				// A value that is not a String becomes null and is rejected by setEPInitParam,
				// while entries already stored stay stored.
				if (valueObj instanceof String)
				{
					value = (String)valueObj;
				}
				
				setEPInitParam(env, epId, key, value);
			}
		}
	}

	public String getEPInitParam(Environ env, GUID epId, String key)
		throws CMSException, SQLException
	{
		checkInvalidParameter(PARM_EPID, epId);
		checkInvalidParameter(PARM_KEYNAME, key);
		return EpOpsDb.getEPInitParam(env, new ObjectId(epId.getId()), key);
	}

	public Map getEPInitParams(Environ env, GUID epId)
		throws CMSException, SQLException
	{
		checkInvalidParameter(PARM_EPID, epId);
		
		return EpOpsDb.getEPInitParams(env, new ObjectId(epId.getId()));
	}
	
	/**
	 * Removing a parameter also drops the cached proxy, as setting one does.
	 */
	public void removeEPInitParam(Environ env, GUID epId, String key)
		throws CMSException, SQLException
	{
		ObjectId epObjectId = (ObjectId)epId;

		checkInvalidParameter(PARM_EPID, epId);
		checkInvalidParameter(PARM_KEYNAME, key);
		EpOpsDb.removeEPInitParam(env, epObjectId, key);
		EPFactory.getInstance().uncacheProxy(epObjectId);
	}
	
	/**
	 * Unlike the init-parameter setter, the value is not checked here and the cached proxy is not
	 * dropped.
	 */
	public void setEPMsgParam(Environ env, GUID epId, String key, String val)
		throws CMSException, SQLException
	{
		checkInvalidParameter(PARM_EPID, epId);
		checkInvalidParameter(PARM_KEYNAME, key);
		EpOpsDb.setEPMsgParam(env, new ObjectId(epId.getId()), key, val);
	}

	/**
	 * The endpoint id is checked once before the map, and because setEPMsgParam does not check
	 * values, a non-String value is stored as null.
	 */
	public void setEPMsgParams(Environ env, GUID epId, Map params) 
		throws CMSException, SQLException
	{
		checkInvalidParameter(PARM_EPID, epId);
		if (params==null || params.size()==0)
		{
			checkInvalidParameter(PARM_KEYNAME, "");
		} else
		{
			Iterator iter = params.keySet().iterator();
			while (iter.hasNext())
			{
				Object keyObj = iter.next();
				String key = null;
				if (keyObj instanceof String)
				{
					key = (String)keyObj;
				}
				
				String value = null;
				Object valueObj = params.get(key);
				if (valueObj instanceof String)
				{
					value = (String)valueObj;
				}
				
				setEPMsgParam(env, epId, key, value);
			}
		}
	}

	public String getEPMsgParam(Environ env, GUID epId, String key)
		throws CMSException, SQLException
	{
		checkInvalidParameter(PARM_EPID, epId);
		checkInvalidParameter(PARM_KEYNAME, key);
		return EpOpsDb.getEPMsgParam(env, new ObjectId(epId.getId()), key);
	}

	public Map getEPMsgParams(Environ env, GUID epId)
		throws CMSException, SQLException
	{
		checkInvalidParameter(PARM_EPID, epId);
		return EpOpsDb.getEPMsgParams(env, new ObjectId(epId.getId()));
	}
	
	public void removeEPMsgParam(Environ env, GUID epId, String key)
		throws CMSException, SQLException
	{
		checkInvalidParameter(PARM_EPID, epId);
		checkInvalidParameter(PARM_KEYNAME, key);
		EpOpsDb.removeEPMsgParam(env, (ObjectId)epId, key);
	}
	
	/**
	 * The CDS id, key and value must all be non-empty.
	 */
	public void setCDSMsgParam(Environ env, GUID cdsId, String key, String val)
		throws CMSException, SQLException
	{
		checkInvalidParameter(PARM_CDSID, cdsId);
		checkInvalidParameter(PARM_KEYNAME, key);
		checkInvalidParameter(PARM_VALUE, val);
		EpOpsDb.setCDSMsgParam(env, new ObjectId(cdsId.getId()), key, val);
	}

	/**
	 * No id check happens before the map; the CDS id is checked inside setCDSMsgParam for every
	 * entry, and a null or empty map fails on the key check.
	 */
	public void setCDSMsgParams(Environ env, GUID cdsId, Map params) 
		throws CMSException, SQLException
	{
		if (params==null || params.size()==0)
		{
			checkInvalidParameter(PARM_KEYNAME, "");
		} else
		{
			Iterator iter = params.keySet().iterator();
			while (iter.hasNext())
			{
				Object keyObj = iter.next();
				String key = null;
				if (keyObj instanceof String)
				{
					key = (String)keyObj;
				}
				
				String value = null;
				Object valueObj = params.get(key);
				if (valueObj instanceof String)
				{
					value = (String)valueObj;
				}
				
				setCDSMsgParam(env, cdsId, key, value);
			}
		}
	}

	public String getCDSMsgParam(Environ env, GUID cdsId, String key)
		throws CMSException, SQLException
	{
		checkInvalidParameter(PARM_CDSID, cdsId);
		checkInvalidParameter(PARM_KEYNAME, key);
		return EpOpsDb.getCDSMsgParam(env, new ObjectId(cdsId.getId()), key);
	}
	
	public Map getCDSMsgParams(Environ env, GUID cdsId)
		throws CMSException, SQLException
	{
		checkInvalidParameter(PARM_CDSID, cdsId);
		return EpOpsDb.getCDSMsgParams(env, new ObjectId(cdsId.getId()));
	}
	
	public void removeCDSMsgParam(Environ env, GUID cdsId, String key)
		throws CMSException, SQLException
	{
		checkInvalidParameter(PARM_CDSID, cdsId);
		checkInvalidParameter(PARM_KEYNAME, key);
		EpOpsDb.removeCDSMsgParam(env, (ObjectId)cdsId, key);
	}

	/**
	 * The stage id, key and value must all be non-empty.
	 */
	public void setStageMsgParam(Environ env, GUID stageId, String key, String val)
		throws CMSException, SQLException
	{
		checkInvalidParameter(PARM_STAGEID, stageId);
		checkInvalidParameter(PARM_KEYNAME, key);
		checkInvalidParameter(PARM_VALUE, val);
		EpOpsDb.setStageMsgParam(env, new ObjectId(stageId.getId()), key, val);
	}

	/**
	 * Same map handling as setCDSMsgParams: a non-String value becomes null and stops the loop,
	 * leaving earlier entries stored.
	 */
	public void setStageMsgParams(Environ env, GUID stageId, Map params) 
		throws CMSException, SQLException
	{
		if (params==null || params.size()==0)
		{
			checkInvalidParameter(PARM_KEYNAME, "");
		} else
		{
			Iterator iter = params.keySet().iterator();
			while (iter.hasNext())
			{
				Object keyObj = iter.next();
				String key = null;
				if (keyObj instanceof String)
				{
					key = (String)keyObj;
				}
				
				String value = null;
				Object valueObj = params.get(key);
				if (valueObj instanceof String)
				{
					value = (String)valueObj;
				}
				
				setStageMsgParam(env, stageId, key, value);
			}
		}
	}

	public String getStageMsgParam(Environ env, GUID stageId, String key)
		throws CMSException, SQLException
	{
		checkInvalidParameter(PARM_STAGEID, stageId);
		checkInvalidParameter(PARM_KEYNAME, key);
		return EpOpsDb.getStageMsgParam(env, new ObjectId(stageId.getId()), key);
	}
	
	public Map getStageMsgParams(Environ env, GUID stageId)
		throws CMSException, SQLException
	{
		checkInvalidParameter(PARM_STAGEID, stageId);
		return EpOpsDb.getStageMsgParams(env, new ObjectId(stageId.getId()));
	}
	
	public void removeStageMsgParam(Environ env, GUID stageId, String key)
		throws CMSException, SQLException
	{
		checkInvalidParameter(PARM_STAGEID, stageId);
		checkInvalidParameter(PARM_KEYNAME, key);
		EpOpsDb.removeStageMsgParam(env, (ObjectId)stageId, key);
	}
	
	/** Return an endpoint id given a config id
	 * 
	 */
	public GUID getEpIdFromConfigId(Environ env, String epConfigId)
		throws CMSException, SQLException
	{
		// The config id is checked under the "EP Id" label.
		checkInvalidParameter(PARM_EPID, epConfigId);
		return EpOpsDb.getEpIdFromConfigId(env, epConfigId);
	}

	/**
	 * Maps each row to its id, keeping the order EpOpsDb returns; a CDS without endpoints gives an
	 * empty array.
	 */
	public GUID[] getEpIdsOfCDS(Environ env, ObjectId cdsId)
		throws CMSException, SQLException
	{
		checkInvalidParameter(PARM_CDSID, cdsId);
		ArrayList list = EpOpsDb.getEPsOfCDS(env, cdsId);
		ObjectId[] epIdArray = new ObjectId[list.size()];
		for (int i=0; i<epIdArray.length; ++i) {
			EpInfoRow row = (EpInfoRow) list.get(i);
			epIdArray[i] = row.getId();
		}
		return epIdArray;
	}

	public GUID[] getEpIdsOfStage(Environ env, ObjectId stageId)
		throws CMSException, SQLException
	{
		checkInvalidParameter(PARM_STAGEID, stageId);
		ArrayList list = EpOpsDb.getEPsOfStage(env, stageId);
		ObjectId[] epIdArray = new ObjectId[list.size()];
		for (int i=0; i<epIdArray.length; ++i) {
			EpInfoRow row = (EpInfoRow) list.get(i);
			epIdArray[i] = row.getId();
		}
		return epIdArray;
	}

	/**
	 * Same mapping as getEpIdsOfCDS, over the CDS rows of a stage.
	 */
	public GUID[] getCDSIdsOfStage(Environ env, ObjectId stageId)
		throws CMSException, SQLException
	{
		checkInvalidParameter(PARM_STAGEID, stageId);
		ArrayList list = EpOpsDb.getCDSsOfStage(env, stageId);
		ObjectId[] cdsIdArray = new ObjectId[list.size()];
		for (int i=0; i<cdsIdArray.length; ++i) {
			CDSInfoRow row = (CDSInfoRow) list.get(i);
			cdsIdArray[i] = row.getId();
		}
		return cdsIdArray;
	}

	public GUID getStageIdOfEp(Environ env, GUID epId)
		throws CMSException, SQLException
	{
		checkInvalidParameter(PARM_EPID, epId);
		return EpOpsDb.getStageIdOfEp(env, new ObjectId(epId.getId()));
	}

	public GUID getCdsIdOfEp(Environ env, GUID epId)
		throws CMSException, SQLException
	{
		checkInvalidParameter(PARM_EPID, epId);
		return EpOpsDb.getCdsIdOfEp(env, new ObjectId(epId.getId()));
	}

	/**
	 * Adds a subscription; objType is required, and dTypeId -1 means no deployment type, while any
	 * other value must resolve to a deployment type name or message 261 is raised.
	 */
	public void addSubscription(Environ env, GUID epId, CMSObjectType objType, int dTypeId)
		throws CMSException, SQLException
	{
		checkInvalidParameter(PARM_EPID, epId);
		if (objType == null) {
			MsgObject mo = SBmMsg.getMsgObject("367", "CMSObjectType");
			throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, 
					EpOpsBm.class.getName(), mo);
		}
		// The object type is stored by its mapped numeric value.
		int typeId = CMSObjectTypeMapDao.getValue(env, objType);
		if (dTypeId != -1) {
			String dTypeName = CMSObjectDeploymentTypeMap.getDeploymentType(env, objType, dTypeId);
			if (dTypeName == null) {
				MsgObject mo = SBmMsg.getMsgObject("261", new Integer(dTypeId));
				throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, 
						EpOpsBm.class.getName(), mo);
			}
		}

		EpOpsDb.addSubscription(env, new ObjectId(epId.getId()), typeId, dTypeId);
	}

	/**
	 * Removes a subscription; -1 stands for an unspecified object type or deployment type, and a
	 * deployment type is accepted only together with an object type.
	 */
	public void removeSubscription(Environ env, GUID epId, CMSObjectType objType, int dTypeId)
		throws CMSException, SQLException
	{
		checkInvalidParameter(PARM_EPID, epId);
		// A null object type is accepted only with dTypeId -1, so both -1 values are then passed
		// to removeSubscription.
		if (objType == null && dTypeId != -1) {
			MsgObject mo = SBmMsg.getMsgObject("367", "CMSObjectType");
			throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, 
					EpOpsBm.class.getName(), mo);
		}
		int typeId = -1;
		if (objType != null) {
			typeId = CMSObjectTypeMapDao.getValue(env, objType);
			// A type with no mapped value (-1) is rejected, so -1 stays reserved for the null-type
			// case.
			if (typeId == -1) {
				MsgObject mo = SBmMsg.getMsgObject("367", "CMSObjectType");
				throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, 
						EpOpsBm.class.getName(), mo);
			}
		}
		if (dTypeId != -1) {
			String dTypeName = CMSObjectDeploymentTypeMap.getDeploymentType(env, objType, dTypeId);
			if (dTypeName == null) {
				MsgObject mo = SBmMsg.getMsgObject("261", new Integer(dTypeId));
				throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, 
						EpOpsBm.class.getName(), mo);
			}
		}

		EpOpsDb.removeSubscription(env, new ObjectId(epId.getId()), typeId, dTypeId);
	}

	//----------------------------------------------------------
	// Get Info Operations
	
	/** Returns true if the endpoint is suspended, otherwise returns false
	 */
	public static boolean isEPSuspended(Environ env, GUID epId) throws CMSException, SQLException
	{
		checkInvalidParameter(PARM_EPID, epId);
		EpOpsDb.validateEndpointId(env, new ObjectId(epId.getId()));
		EpState epState = EpOpsDb.getEpState(env, new ObjectId(epId.getId()));
		return JobEngineUtil.isSuspendedState(epState);
	}

	/**
	 * Validates the endpoint before returning its failure records from the job engine tables.
	 */
	public static EpFailureInfo[] getEpFailureInfo(Environ env, GUID epId)throws CMSException, SQLException
	{
		checkInvalidParameter(PARM_EPID, epId);
		ObjectId epObjId = new ObjectId(epId.getId());
		EpOpsDb.validateEndpointId(env, epObjId);
		
		return JobEngineDb.getFailureRecordForEp(env, epObjId);
	}

	/** POKE the job queue */
	public void pokeJobQueue(Environ env, GUID cdsId) throws CMSException, SQLException
	{
		checkInvalidParameter(PARM_CDSID, cdsId);

		Properties props = new Properties();
		props.setProperty(JobEngineConst.PROP_PLANNER_EVENT, JobEngineConst.PLANNER_EVENT_NEXTJOB);
		props.setProperty(JobEngineConst.PROP_CDSID, cdsId.toString());
		ObjectId stageId = EpOpsDb.getStageIdOfCds(env, (ObjectId)cdsId);
		props.setProperty(JobEngineConst.PROP_STAGEID, stageId.toString());
		JobEngineUtil.getJobNotifier().planJob(props);
	}

	/**
	 * Returns true if the endpoint's current state is an offline state.
	 */
	public static boolean isEPOffline(Environ env, GUID epId) throws CMSException, SQLException
	{
		checkInvalidParameter(PARM_EPID, epId);
		EpOpsDb.validateEndpointId(env, new ObjectId(epId.getId()));
		EpState epState = EpOpsDb.getEpState(env, new ObjectId(epId.getId()));
		return epState.isOffline();
	}

	/**
	 * Returns true only when a proxy exists and its ping succeeds; a missing proxy or a failed
	 * result gives false.
	 */
	public static boolean pingEP(Environ env, GUID epId) throws CMSException, SQLException
	{
		checkInvalidParameter(PARM_EPID, epId);
		EpOpsDb.validateEndpointId(env, new ObjectId(epId.getId()));
		EPWrapper epWrapper = EPFactory.getInstance().getProxy(env, epId);
		if (epWrapper != null) {
			EPResult result = epWrapper.ping(env, epId);
			if (result.isSuccess()) {
				return true;
			}
		}
		return false;
	}
	
	public static EpOverview getEpOverview(Environ env, GUID epId)
		throws SQLException, CMSException
	{
		checkInvalidParameter(PARM_EPID, epId);
		return EpOpsDb.getEpOverview(env, new ObjectId(epId.toString()));
	}

	public static EpSubscription[] getEpSubscriptions(Environ env, GUID epId)
		throws SQLException, CMSException
	{
		checkInvalidParameter(PARM_EPID, epId);
		return EpOpsDb.getEpSubscriptions(env, new ObjectId(epId.toString()));
	}

	public static ArrayList getEpOverviewForCDS(Environ env, GUID cdsId)
		throws SQLException, CMSException
	{
		checkInvalidParameter(PARM_CDSID, cdsId);
		return EpOpsDb.getEpOverviewForCDS(env, new ObjectId(cdsId.toString()));
	}

	public static ArrayList getEpOverviewForStage(Environ env, GUID stageId)
		throws SQLException, CMSException
	{
		checkInvalidParameter(PARM_STAGEID, stageId);
		return EpOpsDb.getEpOverviewForStage(env, new ObjectId(stageId.toString()));
	}
	
	public ArrayList getEndpointBundle(Environ env)
		throws SQLException, CMSException
	{
		return EpOpsDb.getEndpointBundle(env);
	}
	
	
	public EndpointBundle getEndpointBundle(Environ env, ObjectId epId)
		throws SQLException, CMSException
	{
		return EpOpsDb.getEndpointBundle(env, epId);
	}

	public void resetStatistics(Environ env, ObjectId[] epId)
		throws SQLException, CMSException
	{
		EpOpsDb.resetStatistics(env, epId);
	}

	public SubJobBundle getCurrentJob(Environ env, ObjectId epId)
		throws SQLException, CMSException
	{
		return EpOpsDb.getCurrentJob(env, epId);
	}

	public static EpStandardInfo[] getStandardEpInfo(Environ env)
		throws SQLException, CMSException
	{
		return EpOpsDb.getStandardEpInfo(env);
	}

	public static SubJobInfo[] getSubJobInfo(Environ env)
		throws SQLException, CMSException
	{
		return EpOpsDb.getSubJobInfo(env);
	}

	public static SubJobDetailInfo[] getSubJobSingletonInfo(Environ env)
		throws SQLException, CMSException
	{
		return EpOpsDb.getSubJobSingletonInfo(env);
	}
	
	public static SubJobDetailInfo[] getSubJobDetailInfo(Environ env)
		throws SQLException, CMSException
	{
		return EpOpsDb.getSubJobDetailInfo(env);
	}

	public static SubJobHistoryInfo[] getSubJobHistoryInfo(Environ env)
		throws SQLException, CMSException
	{
		return EpOpsDb.getSubJobHistoryInfo(env);
	}

	public static SubJobHistoryInfo[] getSubJobSingletonHistoryInfo(Environ env)
		throws SQLException, CMSException
	{
		return EpOpsDb.getSubJobSingletonHistoryInfo(env);
	}

	public static SubJobProgressInfo[] getSubJobProgressInfo(Environ env)
		throws SQLException, CMSException
	{
		return EpOpsDb.getSubJobProgressInfo(env);
	}
	
	public static SubJobProgressIndividualInfo[] getSubJobIndividualProgressInfo(Environ env)
		throws SQLException, CMSException
	{
		return EpOpsDb.getSubJobIndividualProgressInfo(env);
	}

	public static JobInfo[] getJobInfo(Environ env)
		throws SQLException, CMSException
	{
		return EpOpsDb.getJobInfo(env);
	}

	public static JobInfo[] getSuspiciousJobInfo(Environ env)
		throws SQLException, CMSException
	{
		return EpOpsDb.getSuspiciousJobInfo(env);
	}
	
	public static CDSSyncDetailInfo[] getCDSSyncDetailInfo(Environ env) throws SQLException, CMSException {
		return EpOpsDb.getCDSSyncDetailInfo(env);
	}

	public static SubJobSyncInfo[] getSubJobSyncInfo(Environ env) throws SQLException, CMSException {
		return EpOpsDb.getSubJobSyncInfo(env);
	}
	
	
	public static EndpointCmdInfo getEndpointCmdInfo(Environ env, ObjectId cmdId, ObjectId epId)
		throws SQLException, CMSException
	{
		return EpOpsDb.getEndpointCmdInfo(env, cmdId, epId);
	}

	public static EndpointCmdInfo[] getEndpointCmdInfo(Environ env, ObjectId epId)
		throws SQLException, CMSException
	{
		return EpOpsDb.getEndpointCmdInfo(env, epId);
	}

	public static void removeEndpointCmd(Environ env, ObjectId epId)
		throws SQLException, CMSException
	{
		EpOpsDb.removeEndpointCmd(env, epId);
	}
	
	public static void removeEndpointCmd(Environ env, ObjectId cmdId, ObjectId epId)
		throws SQLException, CMSException
	{
		EpOpsDb.removeEndpointCmd(env, cmdId, epId);
	}
	
	//----------------------------------------------------------
	// Private
	
	private static String PARM_CONFIGID = "config Id";
	/**
	 * Labels like this one name the offending argument in message 367 raised by
	 * checkInvalidParameter.
	 */
	private static String PARM_CDSNAME = "CDS Name";
	private static String PARM_STAGENAME = "Stage Name";
	private static String PARM_EPNAME = "EP Name";
	private static String PARM_STAGEID = "stage Id";
	private static String PARM_CDSID = "CDS Id";
	private static String PARM_EPID = "EP Id";
	private static String PARM_JOBID = "Job Id";
	private static String PARM_CMDDEF = "Cmd Def";
	private static String PARM_KEYNAME = "Param Name";
	private static String PARM_VALUE = "Param Value";

	

	/**
	 * A GUID is judged by its id, so a GUID whose id is null or "" is rejected like a null
	 * argument; any other non-null object, including non-String ones, passes.
	 */
	static void checkInvalidParameter(
		String parmName,
		Object parm)
		throws CMSException
	{
		Object parmToCheck = parm;
		if (parm != null && parm instanceof GUID) {
			parmToCheck = ((GUID) parm).getId();
		}
		if (parmToCheck == null
			|| (parmToCheck instanceof String
				&& ((String) parmToCheck).length() == 0))
		{
			MsgObject mo = SBmMsg.getMsgObject("367", parmName);
			throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER,
					EpOpsBm.class.getName(), mo);
		}
	}

	/* Checks whether the DA of a DA proxy endpoint answers on its status URL.
	* Endpoints that do not use the DA proxy are always reported as alive.
	*/
	public static final String DA_URI = "/vgnstatus/frame";
	/**
	 * Only DAProxy endpoints are pinged; other classes return true without a request, and any
	 * exception, such as a missing or non-numeric PORT, gives false.
	 */
	public static boolean isAgentAlive(Environ env, ObjectId epId)
	{
		try {
			Map epInitParams = EpOpsBm.getInstance(env).getEPInitParams(env, epId);
			String classname = (String)epInitParams.get("EPCLASSNAME");
			if (!"com.garderen.cms.deployment.epproxy.daproxy.DAProxy".equals(classname))
				return true;

			String host = (String)epInitParams.get("HOST");
			int port = Integer.parseInt((String)epInitParams.get("PORT"));
			String protocol = (String)epInitParams.get("PROTOCOL");
			URL url = new URL(protocol, host, port, DA_URI);
			return EpOpsBm.ping(url);
		}
		catch (Exception e) {
			if (logger.isDebugEnabled())
				logger.debug("isAgentAlive returs false for exception", e);
			return false;
		}
	}

	/**
	 * Sends one GET with a 30000 ms socket timeout set on a copy of the shared client's default
	 * config; any response, whatever its status code, counts as alive.
	 */
	public static boolean ping(URL url)
	{
		int HTTP_CONNECTION_MANAGER_TIMEOUT = 30000;
		int HTTP_SOCKET_TIMEOUT = 30000;

		CloseableHttpResponse response = null;
		try {
			HttpGet httpGet = new HttpGet(url.toString());
			RequestConfig defaultConfig = HttpClientHelper.getDefaultRequestConfig(HttpClientHelper.getHttpClient());
			// Copying keeps the client's other defaults while only the socket timeout is
			// overridden; without a default config a fresh builder is used.
			RequestConfig.Builder configBuilder = defaultConfig == null ? RequestConfig.custom() : RequestConfig.copy(defaultConfig);
			HttpClientContext context = HttpClientContext.create();
			context.setRequestConfig(configBuilder.setSocketTimeout(HTTP_SOCKET_TIMEOUT).build());

			response = HttpClientHelper.getHttpClient().execute(httpGet, context);
			return true;
		}
		catch (ConnectException e) {
			return false;
		}
		catch (Exception e) {
			if (logger.isDebugEnabled())
				logger.debug("ping(" + url + ") exception", e);
			return false;
		}
		finally {
			// The body is consumed and the response closed even after a successful return, so the
			// connection goes back to the client; a close failure is ignored.
			if (response != null) {
				EntityUtils.consumeQuietly(response.getEntity());
				try { response.close(); } catch (java.io.IOException ignore) { }
			}
		}
	}

	// public API for managing endpoint commands

	public ObjectId executeCommand(Environ env, GUID epId, IEndpointCmdDef cmdDef)
		throws CMSException, SQLException
	{
		logger.debug(" execute command");

		// Assert parameters are valid
		checkInvalidParameter(PARM_EPID, epId);
		checkInvalidParameter(PARM_CMDDEF, cmdDef);

		// The only state which this operation can
		// be performed on is OFFLINE
		if (!EpOpsDb.transitionEpState(env, (ObjectId)epId, EpState.OFFLINE, EpState.CMD_P1)) {
			MsgObject mo = SBmMsg.getMsgObject("412",
					epId.toString());
			throw CMSException.getOne(CMSErrorCode.INVALID_STATE, EpOpsBm.class, mo);
		}

		EpOpsDb.updateOfflinePending(env, (ObjectId)epId, true);

		return EndpointCommandOps.startCommand(env, (ObjectId)epId, cmdDef);
	}

	/**
	 * Marks every command of the endpoint for drop with the abort code; the number marked is only
	 * logged and is 0 when the endpoint has none.
	 */
	public void abortEndpointCmd(Environ env, ObjectId epId)
		throws CMSException, SQLException
	{
		logger.debug(" abort command");

		// Assert parameters are valid
		checkInvalidParameter(PARM_EPID, epId);

		int numCmdsUpdated = EndpointCommandDao.
		    updateDropPendingByEpId(env, epId, JobEngineConst.DROP_CODE_ABORT);
		logger.debug("number of commands marked for abort=" + numCmdsUpdated);
	}

	public void executeQuery(Environ env, String sql, IQueryResult result)
		throws SQLException
	{
		EpOpsDb.executeQuery(env, sql, result);
	}
}
