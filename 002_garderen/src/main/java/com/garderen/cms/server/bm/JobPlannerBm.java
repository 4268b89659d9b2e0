package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.EpState;
import com.garderen.cms.client.common.FatPipe;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.SubJobState;
import com.garderen.cms.client.ejb.IJobNotifier;
import com.garderen.cms.server.common.JobEngineConst;
import com.garderen.cms.server.common.JobState;
import com.garderen.cms.server.dao.EndpointManifestDao;
import com.garderen.cms.server.dao.EpInfoDao;
import com.garderen.cms.server.dao.EpStateDao;
import com.garderen.cms.server.dao.EpSubscriptionsDao;
import com.garderen.cms.server.dao.JobDao;
import com.garderen.cms.server.dao.JobEngineDao;
import com.garderen.cms.server.dao.JobRow;
import com.garderen.cms.server.dao.StageManifestDao;
import com.garderen.cms.server.dao.SubJobDao;
import com.garderen.cms.server.dao.SubJobHistoryDao;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.EpOpsDb;
import com.garderen.cms.server.objdata.JobEngineDb;
import com.garderen.cms.server.objdata.JobEngineUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Properties;

/**
 * Plans jobs for a CDS and drives endpoints through phases P1, P2 and P3. In online mode the
 * members of a sync group meet at each phase: only the last one to report moves the group on.
 */
public class JobPlannerBm {
	private static final ContextLogger logger =
		LoggingManager.getContextLogger(JobEngineConst.JE_LOGGING_CONTEXT + ".JobPlannerBm");
	/**
	 * Holds the props of the current handle call and is overwritten by each one. The mode, stage,
	 * CDS and end action read by the helpers all come from here, so one instance must not serve
	 * two calls at the same time.
	 */
	private Properties mProps = null;

	/**
	 * Factory Method for new instance 
	 */
	public static JobPlannerBm getInstance() {
		return new JobPlannerBm();
	}

	private JobPlannerBm() {}

	/**
	 * Plans the next job for the endpoints of the given CDS.
	 */
	public void handleNextJob(
		Environ env,
		ObjectId cdsId,
		Properties props)
		throws CMSException, SQLException, RemoteException {

		setProps(props);
		JobEngineDb.obtainCDSLock(env, cdsId);

		// get the candidates, return if nobody wants work
		ArrayList epCandidates = JobEngineDb.getJobPlanCandidates(env, cdsId);
		int numCandidates = epCandidates.size();
		if (numCandidates == 0) {

			if(logger.isInfoEnabled()){
				logger.debugInfo(" noop no candidates "+cdsId.toString());
			}

			return;
		}

		// Sort the candidates into online and restart groups
		ArrayList onlineGroup = new ArrayList();
		ArrayList restartGroup = new ArrayList();
		// Starts at 0, and getYoungestJobOrd ignores -1. The result is the largest job order seen,
		// or 0 if no candidate has one.
		int youngestJobOrd = 0;
		int onlineBusy = 0;
		int onlineBusyJobOrd = 0;
		for(int i = 0; i < numCandidates; i++) {
			JobEngineDao.EpCandidate epc =
				(JobEngineDao.EpCandidate)epCandidates.get(i);
			switch(epc.epState.getValue()) {
				case 1:
					// EP offline
					youngestJobOrd = getYoungestJobOrd(epc, youngestJobOrd);
					break;
				case 2: 
					// EP ready for online work
					onlineGroup.add(epc);
					youngestJobOrd = getYoungestJobOrd(epc, youngestJobOrd);
					break;
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
					// EP busy with an online job
					onlineBusy++;
					youngestJobOrd = getYoungestJobOrd(epc, youngestJobOrd);
					// If several endpoints are busy online, the last one in candidate order sets
					// this value.
					onlineBusyJobOrd = epc.jobOrder;
					break;
				case 9:
					// EP ready for restart work
					restartGroup.add(epc);
					youngestJobOrd = getYoungestJobOrd(epc, youngestJobOrd);
					break;
				case 10:
				case 11:
				case 12:
				case 13:
				case 14:
				case 15:
					// EP busy
					youngestJobOrd = getYoungestJobOrd(epc, youngestJobOrd);
					break;
				default:
					// other states are ignored
					break;
			}
		}

		// Online work takes the job order of the first online candidate
		if (onlineGroup.size() > 0) {
			// Online work follows the job order of the first online candidate rather than the
			// largest one, so the order of the candidate query matters here.
			youngestJobOrd = ((JobEngineDao.EpCandidate)onlineGroup.get(0)).jobOrder;
		}
		if (onlineBusy > 0) {

			// An online job is in progress, so only restart work can be planned
			if (restartGroup.size() == 0)  {
				if(logger.isInfoEnabled()){
					logger.debugInfo(" noop busy "+cdsId.toString());
				}

				return;
			}

			// restarts are limited to the job order of the busy online job
			youngestJobOrd = onlineBusyJobOrd;
		} else {
			// nothing to plan
			if (onlineGroup.size() == 0 && restartGroup.size() == 0) {
				return;
			} else {
				// restart candidates on the youngest job order join the online group
				addToOnlineGroup(onlineGroup, restartGroup, youngestJobOrd);
			}
		}

		boolean bProcessedRestarts = false;
		boolean bProcessedOnlines = false;

		// Restart work is processed before online work
		bProcessedRestarts = processRestartGroup(env, restartGroup, cdsId, youngestJobOrd);

		// Online work is only planned when no endpoint is busy online
		if(onlineBusy == 0) {
			bProcessedOnlines = processOnlineGroup(env, onlineGroup, cdsId);
		}

		if(logger.isDebugEnabled()) {
			logger.debug(stringifyCandidates(restartGroup,"restartGroupCandidates"));
			logger.debug(stringifyCandidates(onlineGroup,"onlineGroupCandidates"));
		
			if (!bProcessedRestarts && !bProcessedOnlines) {
				logger.debug(" CDS was found to be idle: " + cdsId);
			}
		}
	}

	/**
	 * Plans the online group for the job of its first candidate.
	 * @return true if there was a job to plan
	 */
	private boolean processOnlineGroup(
		Environ env,
		ArrayList onlineGroup,
		ObjectId cdsId)
		throws SQLException, CMSException {
		boolean bProcessed = false;
		int onlineGroupSize = onlineGroup.size();
		if (onlineGroupSize == 0) {
			return bProcessed;
		}
		// Fills in the job ID of each candidate. A null job ID on the first candidate means there
		// is no online work.
		JobEngineDb.annotateCandidatesWithSubjobInfo(env, cdsId, onlineGroup);

		ObjectId onlineJobId =
			((JobEngineDao.EpCandidate)onlineGroup.get(0)).jobId;

		if (onlineJobId != null) {

			// Recompute the stage roster if needed
			JobRow jobRow = JobEngineDb.getJob(env, onlineJobId);
			// The roster is updated before any drop, so a fully dropped group still leaves the
			// roster current.
			updateStageManifest(env, jobRow);

			// Drop candidates with a pending abort or abandon
			onlineGroup = processOnlineDrops(env, onlineGroup);

			// The recorded sync size counts only the members that remain after drops. This is the
			// size the P1, P2 and P3 counts are checked against.
			onlineGroupSize = onlineGroup.size();
			if (onlineGroupSize > 0) {

				processOnlineP1(env, cdsId, onlineGroup, jobRow);

				// Record the sync group size for the CDS
				JobEngineDb.setCDSSyncInfo(
					env,
					cdsId,
					onlineJobId,
					onlineGroupSize);
			} else {

				// All candidates were dropped, so the job may now be complete
				checkJobComplete(env, onlineJobId);
				if (logger.isDebugEnabled()) {
					logger.debug(
						" No Online Candidates planned due to aborts or abandons for job "
							+ onlineJobId);
				}
			}
			// Returns true even when every candidate was dropped, so the caller does not log the
			// CDS as idle.
			bProcessed = true;
		} else {
			// No work to plan for the online group
			bProcessed = false;

			if(logger.isInfoEnabled()){
				logger.debugInfo(" noop nowork "+cdsId.toString());
			}
		}

		return bProcessed;
	}

	/**
	 * Cancels the candidates with a pending abort or abandon and
	 * returns the remaining candidates.
	 */
	private ArrayList processOnlineDrops(Environ env, ArrayList onlineGroup)
		throws SQLException, CMSException {
		// Abort is checked before abandon, and either one cancels the ready sub job. The returned
		// list keeps the order of the input.
		ArrayList notDroppedList = new ArrayList();

		for (int i = 0; i < onlineGroup.size(); i++) {
			JobEngineDao.EpCandidate epc =
				(JobEngineDao.EpCandidate)onlineGroup.get(i);

			if (epc.bAbortPending()) {

				// Cancel the ready sub job
				cancelUnplannedSubJob(env, epc.jobId, epc.epId);
			} else if (epc.bAbandonPending()) {

				// Cancel the ready sub job
				cancelUnplannedSubJob(env, epc.jobId, epc.epId);
			} else {

				notDroppedList.add(epc);
			}
		}

		return notDroppedList;
	}
	/**
	 * Moves the online group to P1 and sends a DoP1 event to each member.
	 */
	private void processOnlineP1(
		Environ env,
		ObjectId cdsId,
		ArrayList onlineGroup,
		JobRow jobRow)
		throws SQLException, CMSException {
		// One props object is shared by every member. sendDoP1Event overwrites the endpoint and
		// job IDs on each call, so the shared values must all be set before the loop.
		Properties props = new Properties();

		String depPolicy =
			(JobEngineDb.bAutomaticJob(jobRow)
				? JobEngineConst.VAL_AUTOMATIC
				: JobEngineConst.VAL_EXPLICIT);
		props.setProperty(JobEngineConst.PROP_DEPLOYMENT_POLICY, depPolicy);

		String rosterPolicy =
			(JobEngineDb.bForceDeploy(jobRow)
				? JobEngineConst.VAL_FORCED
				: JobEngineConst.VAL_UNFORCED);
		props.setProperty(JobEngineConst.PROP_ROSTER_POLICY, rosterPolicy);

		// A single endpoint needs no coordination
		int onlineGroupSize = onlineGroup.size();
		// A group of 1 is uncoordinated; a group of 2 or more is coordinated.
		String syncPolicy =
			(onlineGroupSize == 1
				? JobEngineConst.VAL_UNCOORDINATED
				: JobEngineConst.VAL_COORDINATED);
		props.setProperty(JobEngineConst.PROP_SYNC_POLICY, syncPolicy);
		props.setProperty(JobEngineConst.PROP_PMODE, JobEngineConst.VAL_ONLINE);
		props.setProperty(JobEngineConst.PROP_CDSID, cdsId.toString());
		props.setProperty(
			JobEngineConst.PROP_STAGEID,
			JobEngineUtil.getStageId(mProps).toString());

		// Each member is transitioned, planned, added to the sync group and dispatched in turn. If
		// one member throws, the members before it have already been dispatched.
		for (int i = 0; i < onlineGroupSize; i++) {
			JobEngineDao.EpCandidate epc =
				(JobEngineDao.EpCandidate)onlineGroup.get(i);
			// A compare-and-set against the state read with the candidate. It throws if the
			// endpoint has moved since.
			updateEpState(env, epc.epId, epc.epState, EpState.ONLINE_P1);
			updateSubJobPlanned(env, epc.jobId, epc.epId);
			updateSubJobHistoryPlanned(env, epc.jobId, epc.epId);
			JobEngineDb.addEpToSyncGroup(env, epc.epId, epc.jobId);
			sendDoP1Event(epc.epId, epc.jobId, getNotifier(), props);
		}

	}

	/**
	 * Plans the restart candidates whose job order does not pass
	 * the frontier job order.
	 * @return true if any restart candidate was processed
	 */
	private boolean processRestartGroup(
		Environ env,
		ArrayList restartGroup,
		ObjectId cdsId,
		int frontierJobOrd)
		throws SQLException, CMSException {

		boolean bProcessed = false;
		for (int i = 0; i < restartGroup.size(); i++) {

			JobEngineDao.EpCandidate epc =
				(JobEngineDao.EpCandidate)restartGroup.get(i);
			JobEngineDb.annotateCandidateWithSubjobInfo(env, epc);

			if (epc.jobId != null) {
				// A negative frontier disables the limit. With frontier 5, a candidate on job
				// order 7 is skipped, while one on 5 or 3 is planned.
				if (frontierJobOrd >= 0 && epc.jobOrder > frontierJobOrd) {
					// the candidate is beyond the frontier, skip it
					if (logger.isDebugEnabled()) {
						logger.debug(
							" Restart candidate is ahead of online group. EP="
								+ epc.epId
								+ " jobId="
								+ epc.jobId
								+ " jobOrder="
								+ epc.jobOrder);
					}
				} else {
					// Plan the restart unless an abort or abandon is pending
					bProcessed = true;
					// A cancelled candidate also counts as processed. Abort is checked before
					// abandon, and both cancel the ready sub job and then test whether the job is
					// complete.
					if (epc.bAbortPending()) {
						cancelUnplannedSubJob(env, epc.jobId, epc.epId);
						checkJobComplete(env, epc.jobId);
					} else if (epc.bAbandonPending()) {
						cancelUnplannedSubJob(env, epc.jobId, epc.epId);
						checkJobComplete(env, epc.jobId);
					} else {
						/* Recompute the stage roster if needed before
						*  restarting the candidate
						*/
						JobRow jobRow = JobEngineDb.getJob(env, epc.jobId);
						// The roster is recomputed before the endpoint moves to P1, so that P1
						// sees the current roster.
						if (updateStageManifest(env, jobRow)) {
							if (logger.isInfoEnabled()) {
								MsgObject mo =
									SBmMsg.getMsgObject(
										"399",
										epc.epId.toString(),
										"" + epc.jobOrder);
								logger.info(mo);
							}
						}

						// The expected state is the one read with the candidate. If the endpoint
						// has changed state since then, this throws and the restart is not
						// planned.
						updateEpState(env, epc.epId, epc.epState, EpState.RESTART_P1);
						updateSubJobPlanned(env, epc.jobId, epc.epId);
						updateSubJobHistoryPlanned(env, epc.jobId, epc.epId);

						Properties props = new Properties();

						// Restart-specific stuff
						String depPolicy =
							(JobEngineDb.bAutomaticJob(jobRow)
								? JobEngineConst.VAL_AUTOMATIC
								: JobEngineConst.VAL_EXPLICIT);
						props.setProperty(
							JobEngineConst.PROP_DEPLOYMENT_POLICY,
							depPolicy);

						String rosterPolicy =
							(JobEngineDb.bForceDeploy(jobRow)
								? JobEngineConst.VAL_FORCED
								: JobEngineConst.VAL_UNFORCED);
						props.setProperty(
							JobEngineConst.PROP_ROSTER_POLICY,
							rosterPolicy);

						props.setProperty(
							JobEngineConst.PROP_SYNC_POLICY,
							JobEngineConst.VAL_UNCOORDINATED);
						props.setProperty(
							JobEngineConst.PROP_PMODE,
							JobEngineConst.VAL_RESTART);

						// Restarts use the endpoint's own stage, while online P1 uses the stage
						// from mProps.
						ObjectId stageId =
							EpOpsDb.getStageIdOfEp(env, epc.epId);
						props.setProperty(
							JobEngineConst.PROP_STAGEID,
							stageId.toString());
						props.setProperty(
							JobEngineConst.PROP_CDSID,
							cdsId.toString());
						sendDoP1Event(epc.epId, epc.jobId, getNotifier(), props);
					}
				}

			} else {
				if (logger.isDebugEnabled()) {
					logger.debug(
						" Restart candidate had no job to do: " + epc.epId);
				}
			}

		}
		return bProcessed;
	}

	/** Test whether or not we need to re-deploy current stage manifest
	*   @return true if the roster was changed, false otherwise
	*/
	private boolean updateStageManifest(Environ env, JobRow row)
		throws SQLException {

		// The roster is recomputed only for explicit jobs, and only when bComputeJobStageRoster
		// asks for it. Automatic jobs always return false.
		boolean bAutoDeploy = JobEngineDb.bAutomaticJob(row);
		ObjectId jobId = row.getId();
		boolean bUpdatedStageRoster = false;

		if (!bAutoDeploy) {

			ObjectId stageId = JobEngineUtil.getStageId(mProps);
			if (JobEngineDb.bComputeJobStageRoster(env, jobId, stageId)) {

				boolean bForceDeploy = JobEngineDb.bForceDeploy(row);
				boolean bAllowOldOverwrites = JobEngineDb.bAllowOverwrites(row);
				if (logger.isDebugEnabled()) {
					logger.debug(
						" planning new job "
							+ jobId
							+ " forceDeploy="
							+ bForceDeploy);
				}

				JobEngineDb.computeStageRoster(
					env,
					jobId,
					stageId,
					bForceDeploy,
					bAllowOldOverwrites);

				bUpdatedStageRoster = true;
			}
		}
		return bUpdatedStageRoster;
	}

	/**
	 * Moves the restart candidates with the given job order
	 * into the online group.
	 */
	private void addToOnlineGroup(
		ArrayList onlineGroup,
		ArrayList restartGroup,
		int jobOrd) {

		int restartGroupSize = restartGroup.size();
		if (restartGroupSize == 0) {
			return;
		}
		// The loop walks a copy because restartGroup shrinks during it. Walking the live list
		// would shift indices and skip entries.
		ArrayList tmpRestartGroup = (ArrayList)restartGroup.clone();

		for (int i = 0; i < restartGroupSize; i++) {
			JobEngineDao.EpCandidate epc =
				(JobEngineDao.EpCandidate)tmpRestartGroup.get(i);
			if (epc.jobOrder == jobOrd) {
				// Removes the first element equal to epc.
				restartGroup.remove(epc);
				onlineGroup.add(epc);
			}
		}
	}
	/**
	 * Plans a resync job for the endpoint.
	 */
	public void handleResyncJob(
		Environ env,
		ObjectId jobId,
		ObjectId epId)
		throws CMSException, SQLException, RemoteException {

		// Transition to RESYNCP1.
		updateEpState(env, epId, EpState.RESYNC_READY, EpState.RESYNC_P1);

		// Mark the sub job planned.
		updateSubJobPlanned(env, jobId, epId);
		updateSubJobHistoryPlanned(env, jobId, epId);

		// Resync is always automatic and uncoordinated. Its stage and CDS come from the endpoint
		// rather than from mProps.
		Properties props = new Properties();

		// Resync-specific stuff
		props.setProperty(
			JobEngineConst.PROP_DEPLOYMENT_POLICY,
			JobEngineConst.VAL_AUTOMATIC);
		props.setProperty(
			JobEngineConst.PROP_SYNC_POLICY,
			JobEngineConst.VAL_UNCOORDINATED);
		props.setProperty(JobEngineConst.PROP_PMODE, JobEngineConst.VAL_RESYNC);

		ObjectId stageId = EpOpsDb.getStageIdOfEp(env, epId);
		props.setProperty(JobEngineConst.PROP_STAGEID, stageId.toString());

		ObjectId cdsId = EpOpsDb.getCdsIdOfEp(env, epId);
		props.setProperty(JobEngineConst.PROP_CDSID, cdsId.toString());

		sendDoP1Event(epId, jobId, JobEngineUtil.getJobNotifier(), props);
	}

	private int getYoungestJobOrd(JobEngineDao.EpCandidate epc, int youngest) {
		// A job order of -1 means there is none and is ignored. For example, orders 3, -1 and 7
		// give 7.
		int i = epc.jobOrder;
		if (i == -1) {
			return youngest;
		}

		if (i > youngest) {
			return i;
		}

		return youngest;
	}

	public void handleDoneP1(
		Environ env,
		ObjectId epId,
		ObjectId jobId,
		Properties props)
		throws CMSException, SQLException, RemoteException {
		setProps(props);
		// The sync count is raised before the state change. If the change fails for a killed job,
		// the count is lowered again below so that the other members can still reach sync.
		incrementCDSSyncCount(env, epId);
		try {
			updateEpPostP1State(env, epId);
		} catch (CMSException cex) {

			/** 
			 * The state change may have failed because this is a late arriving doneP1
			 * due to a killed job. if so, we don't want to abort the cds planner session,
			 * so we just clean up after ourselves and return. otherwise, continue on with
			 * the job planning protocol.
			 */
			if (bEpTransitionFailureFatal(env, epId, jobId, "P1")) {
				throw cex;
			}

			/** Get rid of the old endpoint manifest record
			 * because this is no longer required. job was killed.
			 */
			JobEngineDb.updateEndpointManifestForKill(env, jobId, epId);
			// Undoes the increment above, so the killed job does not hold the group's sync count.
			decrementCDSSyncCount(env, epId);
			return;
		}
		// Only the member whose arrival completes the sync carries on. Earlier arrivals return
		// here and wait. Outside online mode this is always true.
		if (!bCDSSynchronized(env, epId)) {
			return;
		}
		processP1Synchronized(env, epId, jobId, props);
	}

	private void processP1Synchronized(
		Environ env,
		ObjectId epId,
		ObjectId jobId,
		Properties props)
		throws CMSException, SQLException, RemoteException {
		IJobNotifier notifier = JobEngineUtil.getJobNotifier();

		ArrayList abortList = new ArrayList();
		int numAbandons = 0;
		int numRestarts = 0;
		ArrayList epSyncList = getEpsOfSyncGroup(env, epId, jobId);
		for (int i = 0; i < epSyncList.size(); i++) {
			JobEngineDao.EpSyncInfo eps =
				(JobEngineDao.EpSyncInfo)epSyncList.get(i);

			if (eps.bAbortPending()) {
				// Aborting members move to the post-P2 state now and get no DoP2. They receive
				// DoP3 below, and only when every remaining member is aborting.
				updateEpPostP2State(env, eps.epId);
				abortList.add(eps);
			} else if (eps.bAbandonPending()) {
				abandonJob(env, eps.epId, jobId);
				numAbandons++;
			} else if (eps.bRestartPending()) {
				restartJob(env, eps.epId, jobId);
				numRestarts++;
			} else {

				// Send the DoP2 event for each sync group member.
				sendDoP2Event(eps.epId, jobId, notifier, props);
			}
		}

		int syncGroupSize = epSyncList.size();
		int numAborts = abortList.size();

		// Check if all eps abandoned or restarted.
		if (numAbandons + numRestarts == syncGroupSize) {
			if (logger.isDebugEnabled()) {
				logger.debug(
					" All EPs of CDS abandoned and/or restarted job "
						+ jobId
						+ " in doneP1, last EP="
						+ epId);
			}
			// Release the CDS and plan the next job.
			releaseCDSSync(env, JobEngineUtil.getCdsId(props));
			restartPCycle(env, epId);
			checkJobComplete(env, jobId);
			return;
		}

		// Check if all but abandoned/restarted eps are aborted.
		if (numAborts == syncGroupSize - (numAbandons + numRestarts)) {
			if (logger.isDebugEnabled()) {
				logger.debug(
					" All EPs of CDS aborting job "
						+ jobId
						+ " in doneP1, last EP="
						+ epId);
			}
			// props is the caller's object and the same reference as mProps. The job end action
			// set here is also seen by later mProps reads in this call.
			props.setProperty(
				JobEngineConst.PROP_JOB_END_ACTION,
				JobEngineConst.VAL_ABORT);
			for (int i = 0; i < abortList.size(); i++) {
				JobEngineDao.EpSyncInfo eps =
					(JobEngineDao.EpSyncInfo)abortList.get(i);
				sendDoP3Event(eps.epId, jobId, notifier, props);
			}
		}
		// Same test as above; it picks the counts passed below. In the example of 5 members it
		// sends drops=2, aborts=0. With 2 aborts and 1 normal member it sends drops=2, aborts=2.
		boolean bSkippingP2 =
			(numAborts == syncGroupSize - (numAbandons + numRestarts));

		// Bring the sync counts in line. 
		// (The sync is released once P3 completes)
		if (numAbandons + numRestarts > 0) {
			if (bSkippingP2) {
				updateCDSCountsForDrops(
					env,
					epId,
					numAbandons + numRestarts,
					0);
			} else {
				updateCDSCountsForDrops(
					env,
					epId,
					numAbandons + numRestarts,
					numAborts);
			}
		} else if (numAborts > 0) {
			if (bSkippingP2) {
				updateCDSSyncCount(env, epId, 0);
			} else {
				updateCDSSyncCount(env, epId, numAborts);
			}
		} else {
			updateCDSSyncCount(env, epId, 0);
		}

	}

	public void handleDoneP2(
		Environ env,
		ObjectId epId,
		ObjectId jobId,
		Properties props)
		throws CMSException, SQLException, RemoteException {
		setProps(props);
		incrementCDSSyncCount(env, epId);
		try {
			updateEpPostP2State(env, epId);
		} catch (CMSException cex) {

			/** 
			 * The state change may have failed because this is a late arriving doneP2
			 * due to a killed job. if so, we don't want to abort the cds planner session,
			 * so we just clean up after ourselves and return. otherwise, continue on with
			 * the job planning protocol.
			 */
			if (bEpTransitionFailureFatal(env, epId, jobId, "P2")) {
				throw cex;
			}
			decrementCDSSyncCount(env, epId);
			return;
		}
		if (!bCDSSynchronized(env, epId)) {
			return;
		}
		processP2Synchronized(env, epId, jobId, props);
	}

	private void processP2Synchronized(
		Environ env,
		ObjectId epId,
		ObjectId jobId,
		Properties props)
		throws CMSException, SQLException, RemoteException {
		IJobNotifier notifier = JobEngineUtil.getJobNotifier();

		int numAbandons = 0;
		int numRestarts = 0;

		ArrayList epSyncList = getEpsOfSyncGroup(env, epId, jobId);

		// Send the DoP3 event to sync group
		for (int i = 0; i < epSyncList.size(); i++) {
			JobEngineDao.EpSyncInfo eps =
				(JobEngineDao.EpSyncInfo)epSyncList.get(i);

			if (eps.bAbandonPending()) {
				abandonJob(env, eps.epId, jobId);
				numAbandons++;
			} else if (eps.bRestartPending()) {
				restartJob(env, eps.epId, jobId);
				numRestarts++;
			} else {
				// props is shared across members, so the end action is reset for each member
				// before its DoP3. Members with an abort pending get ABORT and the rest get
				// COMMIT.
				props.setProperty(
					JobEngineConst.PROP_JOB_END_ACTION,
					(eps.bAbortPending()
						? JobEngineConst.VAL_ABORT
						: JobEngineConst.VAL_COMMIT));

				sendDoP3Event(eps.epId, jobId, notifier, props);
			}
		}

		// Check if all eps abandoned or restarted.
		if (numAbandons + numRestarts == epSyncList.size()) {
			if (logger.isDebugEnabled()) {
				logger.debug(
					" All EPs of CDS abandoned and/or restarted job "
						+ jobId
						+ " in doneP2, last EP="
						+ epId);
			}
			// Release the CDS and plan the next job.
			releaseCDSSync(env, JobEngineUtil.getCdsId(props));
			restartPCycle(env, epId);
			checkJobComplete(env, jobId);
			return;
		}

		// Bring the sync counts in line. 
		// (The sync is released once P3 completes)
		if (numAbandons + numRestarts > 0) {
			// In P2 no member is counted as an abort; aborts already went to P3 in the loop.
			updateCDSCountsForDrops(env, epId, numAbandons + numRestarts, 0);
		} else {
			updateCDSSyncCount(env, epId, 0);
		}

	}

	public void handleDoneP3(
		Environ env,
		ObjectId epId,
		ObjectId jobId,
		Properties props)
		throws CMSException, SQLException, RemoteException {
		setProps(props);
		// Raised before the state change for the same reason as in handleDoneP1, and lowered again
		// if the job was killed.
		incrementCDSSyncCount(env, epId);
		try {
			updateEpToPostP3State(env, epId);
		} catch (CMSException cex) {

			/** 
			 * The state change may have failed because this is a late arriving doneP3
			 * due to a killed job. if so, we don't want to abort the cds planner session,
			 * so we just clean up after ourselves and return. otherwise, continue on with
			 * the job planning protocol.
			 */
			if (bEpTransitionFailureFatal(env, epId, jobId, "P3")) {
				throw cex;
			}
			decrementCDSSyncCount(env, epId);
			return;
		}
		// A pending restart keeps the sub job for replanning. Any other outcome counts success and
		// finalizes the manifest before the sub job is removed.
		String dropCode = SubJobDao.findDropPending(env, jobId, epId);

		if (JobEngineConst.DROP_CODE_RESTART.equals(dropCode)) {
			JobEngineDb.updateSubJobForRestart(env, jobId, epId);
			JobEngineDb.updateSubJobHistoryForRestart(env, jobId, epId);
			JobEngineDb.finalizeSubJobProgressEntry(env, jobId, epId);

			// Update the endpoint manifest for the restart.
			JobEngineDb.updateEndpointManifestForRestart(env, jobId, epId);

		} else {

			// Update the success counts for the job.
			updateEndpointSuccessCounts(env, jobId, epId);

			// Finalize the endpoint manifest entries of the job.
			finalizeEndpointManifest(env, epId, jobId);
			JobEngineDb.removeCompletedSubJob(env, jobId, epId);

		}

		if (bCDSSynchronized(env, epId)) {
			processP3Synchronized(env, epId, jobId, props);

			if (logger.isDebugEnabled()) {
				logger.debug(
					" Final sync achieved by EP "
						+ epId
						+ " the CDS is done with the job");
			}
		}
	}

	private void processP3Synchronized(
		Environ env,
		ObjectId epId,
		ObjectId jobId,
		Properties props)
		throws CMSException, SQLException, RemoteException {
		// The sync group is cleared before the CDS is released and the next job is planned. The
		// completion check runs last.
		clearSyncGroup(env, epId);
		ObjectId cdsId = JobEngineUtil.getCdsId(props);
		releaseCDSSync(env, cdsId);
		restartPCycle(env, epId);
		checkJobComplete(env, jobId);
	}

	public void handleFailedP1(
		Environ env,
		ObjectId epId,
		ObjectId jobId,
		Properties props)
		throws CMSException, SQLException, RemoteException {
		setProps(props);
		try {
			// Failures do not touch the sync count.
			doFailedP1(env, epId, jobId);
		} catch (CMSException cex) {

			/** 
			 * The state change may have failed because this is a late arriving failedP1
			 * due to a killed job. if so, we don't want to do the reportOnlinePnFailure
			 * because that would have the possibility of leading to a spurious abandon
			 * job.
			 */
			if (bEpTransitionFailureFatal(env, epId, jobId, "FailedP1")) {
				throw cex;
			}
			return;
		}
	}

	public void handleFailedP2(
		Environ env,
		ObjectId epId,
		ObjectId jobId,
		Properties props)
		throws CMSException, SQLException, RemoteException {
		setProps(props);
		try {
			doFailedP2(env, epId, jobId);
		} catch (CMSException cex) {
			/** 
			 * The state change may have failed because this is a late arriving failedP2
			 * due to a killed job. if so, we don't want to do the reportOnlinePnFailure
			 * because that would have the possibility of leading to a spurious abandon
			 * job.
			 */
			if (bEpTransitionFailureFatal(env, epId, jobId, "FailedP2")) {
				throw cex;
			}
			return;
		}

	}

	public void handleFailedP3(
		Environ env,
		ObjectId epId,
		ObjectId jobId,
		Properties props)
		throws CMSException, SQLException, RemoteException {
		setProps(props);
		// The killed-job check for P3 is inside doFailedP3 rather than here.
		doFailedP3(env, epId, jobId);
	}

	private void abandonJob(Environ env, ObjectId epId, ObjectId jobId)
		throws CMSException, SQLException, RemoteException {

		if (logger.isDebugEnabled()) {
			logger.debug(" Abandon Job for epId=" + epId + " jobId=" + jobId);
		}

		// Return the endpoint to its post-P3 state.
		updateEpToPostP3State(env, epId);

		// Record the abandon and remove the sub job.
		JobEngineDb.finalizeSubJobHistory(
			env,
			jobId,
			epId,
			SubJobState.ABANDONED);
		// The history is finalized as ABANDONED before the sub job is removed.
		JobEngineDb.removeCompletedSubJob(env, jobId, epId);

		// Remove from sync group.
		removeEpFromSyncGroup(env, epId);

		// Update the endpoint manifest for the abandon.
		JobEngineDb.updateEndpointManifestForAbandon(env, jobId, epId);
	}

	private void restartJob(Environ env, ObjectId epId, ObjectId jobId)
		throws CMSException, SQLException, RemoteException {

		if (logger.isDebugEnabled()) {
			logger.debug(" Restart Job for epId=" + epId + " jobId=" + jobId);
		}

		// Return the endpoint to its post-P3 state.
		updateEpToPostP3State(env, epId);

		// Prepare the sub job for the restart.
		JobEngineDb.updateSubJobForRestart(env, jobId, epId);
		JobEngineDb.updateSubJobHistoryForRestart(env, jobId, epId);
		JobEngineDb.finalizeSubJobProgressEntry(env, jobId, epId);

		// Remove from sync group
		removeEpFromSyncGroup(env, epId);

		// Update the endpoint manifest for the restart.
		JobEngineDb.updateEndpointManifestForRestart(env, jobId, epId);
	}

	public void handleCheckJobComplete(
		Environ env,
		ObjectId jobId)
		throws CMSException, SQLException, RemoteException {
		checkJobComplete(env, jobId);
	}

	/**
	 * Takes the endpoint offline if it is in a state that allows it.
	 */
	public void handleTakeOffline(
		Environ env,
		ObjectId epId,
		ObjectId cdsId)
		throws CMSException, SQLException, RemoteException {
		// The CDS lock serializes this with planning for the same CDS.
		JobEngineDb.obtainCDSLock(env, cdsId);
		EpState curState = EpOpsDb.getEpState(env, epId);
		if (curState == null) {
			if (logger.isDebugEnabled()) {
				logger.debug(
					" take EP offline is a NOOP because endpoint could not be found: "
						+ epId);
			}
			return;
		}

		switch (curState.getValue()) {
			case 1 :
				/* It was already offline */
				if (logger.isDebugEnabled()) {
					logger.debug(
						JobEngineConst.JE
							+ " take EP offline is a NOOP because endpoint is already Offline: "
							+ epId);
				}
				break;
			case 0 :
			// Only these states are taken offline here. All other states only log.
			case 2 :
			case 9 :
			case 16 :
				// From these states the endpoint can be taken offline now.
				updateEpToOffline(env, epId);
				break;
			default :
				// In all other states the endpoint cannot be taken offline now.
				if (logger.isDebugEnabled()) {
					logger.debug(
						JobEngineConst.JE
							+ " Cannot take ednpoint Offline immediately,"
							+ " current state = "
							+ curState.toString());
				}
				break;
		}
	}

	public void handleDroppedEndpoint(
		Environ env,
		ObjectId epId,
		ObjectId stageId,
		Properties engProps)
		throws CMSException, SQLException {

		int numUpdated = 0;
		JobEngineDb.obtainStageLock(env, stageId);
		// The epoch is 1 on the first pass only. Later passes come from the re-queued event.
		int epoch = JobEngineUtil.getEpoch(engProps);
		if (epoch == 1) {
			// only done on the first pass
			if (logger.isInfoEnabled()) {
				MsgObject mo = SBmMsg.getMsgObject("401", epId.toString());
				logger.info(mo);
			}

			// Update the success counts of the failed stage manifest items
			numUpdated =
				StageManifestDao.updateEpSuccForFailedItems(env, stageId, epId);

			// Remove from endpoint manifest and sub job history
			EndpointManifestDao.removeByEpId(env, epId);
			SubJobHistoryDao.removeByEpId(env, epId);
		}

		// Batch size for each pass of dropped-endpoint processing.
		final int MAX_SUBJOBS = 10;
		// Get the current job(s), if any
		ObjectId[] sjobId = SubJobDao.getSubJobIdsForEp(env, epId, MAX_SUBJOBS);
		IJobNotifier notifier = null;
		// Credit each stage manifest item for that job as a success
		if (sjobId != null && sjobId.length > 0) {
			notifier = JobEngineUtil.getJobNotifier();
			for (int i = 0; i < sjobId.length; i++) {
				ObjectId jobId = sjobId[i];
				numUpdated =
					StageManifestDao.updateEpSuccByJobForEp(
						env,
						stageId,
						epId,
						jobId);

				// Send in a planner message to check for job completion
				Properties props = new Properties();
				props.setProperty(
					JobEngineConst.PROP_PLANNER_EVENT,
					JobEngineConst.PLANNER_EVENT_CHECK_JOBCOMPLETE);
				props.setProperty(JobEngineConst.PROP_JOBID, jobId.toString());
				try {
					// A failed completion message is only logged, and the sub job is still
					// removed.
					notifier.planJob(props);
				} catch (Exception ex) {
					logger.debug(
						"JobPlanner processing a dropped endpoint failed to send checkJobComplete message: "
							+ ex.getMessage());
				}

				// Remove the sub job
				SubJobDao.removeByJobAndEP(env, jobId, epId);
			}
		}

		// A full batch of MAX_SUBJOBS means more sub jobs may remain, so the event is queued again
		// with the epoch raised by one, and the epoch-1 cleanup is skipped on later passes. With
		// 23 sub jobs the passes handle 10, 10 and 3, and only the short third batch removes the
		// subscriptions. With exactly 10, one extra pass finds none and then removes them.
		if (sjobId != null
			&& sjobId.length != 0
			&& sjobId.length >= MAX_SUBJOBS) {
			// There may be more subjobs to process, so send the message again
			if (notifier == null) {
				notifier = JobEngineUtil.getJobNotifier();
			}
			engProps.setProperty(
				JobEngineConst.PROP_PLANNER_EVENT,
				JobEngineConst.PLANNER_EVENT_DROPPED_ENDPOINT);
			epoch++;
			engProps.setProperty(
				JobEngineConst.PROP_EPOCH,
				"" + epoch);
			try {
				notifier.planJob(engProps);
			} catch (Exception ex) {
				// A failure to queue the next pass is raised, because the remaining sub jobs would
				// otherwise never be processed.
				throw CMSException.getOne(
					JobPlannerBm.class.getName(),
					ex);
			}
		} else {
			// No more jobs to process, so remove the EP subscriptions
			EpSubscriptionsDao.removeById(env, epId);
			if (logger.isInfoEnabled()) {
				MsgObject mo =
					SBmMsg.getMsgObject("402", epId.toString());
				logger.info(mo);
			}
		}
	}

	public void handleDroppedStage(
		Environ env,
		ObjectId stageId,
		Properties engProps)
		throws CMSException, SQLException {

		int numUpdated = 0;
		// Every endpoint of the dropped stage is handled in each pass. The history is removed only
		// on the first pass.
		ObjectId[] epId = JobEngineUtil.getDroppedStageEps(engProps);

		int epoch = JobEngineUtil.getEpoch(engProps);
		if (epoch == 1) {
			// First time in for this drop request
			if (logger.isInfoEnabled()) {
				MsgObject mo = SBmMsg.getMsgObject("403", stageId.toString());
				logger.info(mo);
			}

			// Remove from sub job history
			for (int i = 0; i < epId.length; i++) {
				SubJobHistoryDao.removeByEpId(env, epId[i]);
			}
		}

		// Get the current job(s) of these endpoints, if any
		final int MAX_SUBJOBS = 10;
		ObjectId[] sjobId =
			SubJobDao.getSubJobIdsForMultipleEPs(env, epId, MAX_SUBJOBS);
		IJobNotifier notifier = null;
		Properties props = null;
		if (sjobId != null && sjobId.length > 0) {
			notifier = JobEngineUtil.getJobNotifier();
			for (int i = 0; i < sjobId.length; i++) {
				ObjectId jobId = sjobId[i];

				// Send in a planner message to check for job completion
				props = new Properties();
				props.setProperty(
					JobEngineConst.PROP_PLANNER_EVENT,
					JobEngineConst.PLANNER_EVENT_CHECK_JOBCOMPLETE);
				props.setProperty(JobEngineConst.PROP_JOBID, jobId.toString());
				try {
					notifier.planJob(props);
				} catch (Exception ex) {
					logger.debug(
						"JobPlanner processing a dropped endpoint failed to send checkJobComplete message: "
							+ ex.getMessage());
				}

				// Remove the sub jobs of these endpoints for the job
				SubJobDao.removeByJobIdForMultipleEPs(env, jobId, epId);
			}
		}

		// Same batching as for a dropped endpoint: a full batch of 10 queues this event again with
		// the epoch raised by one.
		if (sjobId != null
			&& sjobId.length != 0
			&& sjobId.length >= MAX_SUBJOBS) {
			// There may be more subjobs to process, so send the message again
			if (notifier == null) {
				notifier = JobEngineUtil.getJobNotifier();
			}
			engProps.setProperty(
				JobEngineConst.PROP_PLANNER_EVENT,
				JobEngineConst.PLANNER_EVENT_DROPPED_STAGE);
			epoch++;
			engProps.setProperty(
				JobEngineConst.PROP_EPOCH,
				"" + epoch);
			try {
				notifier.planJob(engProps);
			} catch (Exception ex) {
				throw CMSException.getOne(
					JobPlannerBm.class.getName(),
					ex);
			}
		} else {
			if (logger.isInfoEnabled()) {
				MsgObject mo = SBmMsg.getMsgObject("404", stageId.toString());
				logger.info(mo);
			}
		}
	}

	public void handleReinitEpSuccCounts(
		Environ env,
		ObjectId stageId,
		Properties engProps)
		throws CMSException, SQLException {

		int numUpdated = 0;
		JobEngineDb.obtainStageLock(env, stageId);

		/**
		 * Reset and recompute the endpoint success counts of the stage,
		 * then update the last publish date for the resync.
		 */
		StageManifestDao.resetEpSuccByStage(env, stageId);
		// Reset first, then recompute, then credit the failed items. Later steps build on the
		// counts left by earlier ones.
		StageManifestDao.reinitializeEpSuccCountForStage(env, stageId);
		StageManifestDao.updateEpSuccForFailedItemsOfStage(env, stageId);

		ObjectId epId = new ObjectId(engProps.getProperty(JobEngineConst.PROP_EPID));
		// The job date is epoch milliseconds as written by updateEndpointSuccessCounts. A missing
		// or non-numeric value throws NumberFormatException.
		Date jobDate = new Date(Long.parseLong(engProps.getProperty(JobEngineConst.PROP_JOBDATE)));
		ObjectId jobId = new ObjectId(engProps.getProperty(JobEngineConst.PROP_JOBID));
		JobEngineDb.updateLastPublishDateForResync(env,stageId,epId,jobId,jobDate);
	}

	private void doFailedP1(Environ env, ObjectId epId, ObjectId jobId)
		throws CMSException, SQLException {
		updateEpFailedP1State(env, epId);
		reportOnlinePnFailure(env, epId, jobId);
	}

	private void doFailedP2(Environ env, ObjectId epId, ObjectId jobId)
		throws CMSException, SQLException {
		updateEpFailedP2State(env, epId);
		reportOnlinePnFailure(env, epId, jobId);

	}

	private void doFailedP3(Environ env, ObjectId epId, ObjectId jobId)
		throws CMSException, SQLException {
		try {
			updateEpFailedP3State(env, epId);
		} catch (CMSException cex) {

			/** 
			 * The state change may have failed because this is a late arriving failedP3
			 * due to a killed job. if so, we don't want to do the reportOnlinePnFailure
			 * because that would have the possibility of leading to a spurious abandon
			 * job.
			 */
			if (bEpTransitionFailureFatal(env, epId, jobId, "FailedP3")) {
				throw cex;
			}
			return;
		}

		reportOnlinePnFailure(env, epId, jobId);
	}

	private void reportOnlinePnFailure(
		Environ env,
		ObjectId epId,
		ObjectId jobId)
		throws CMSException, SQLException {

		String reason = JobEngineUtil.getJobEngineFailureReason(mProps);

		if (logger.isDebugEnabled()) {
			logger.debug(
				" reporting jobEngineFailure..."
					+ JobEngineConst.NL
					+ "epId="
					+ epId
					+ "jobId="
					+ jobId
					+ JobEngineConst.NL
					+ "reason="
					+ reason);
		}

		// A static flag chooses the path: an immediate abandon at the endpoint, or an abandon-job
		// event dispatched for others to handle.
		if (FatPipe.abandonsuspendedjob) {
			// abandon the job automatically - call EpOps jobabandon code.
			if (logger.isDebugEnabled()) {
				logger.debug(
					JobEngineConst.JE
						+ " Auto Abandon: Is on, calling EpOps to abandon"
						+ " ep= "
						+ epId
						+ " job="
						+ jobId);
			}

			new com.garderen.cms.server.bm.EpOpsBm().abandonJobAtEP(
				env,
				epId,
				jobId,
				false,
				false
			);
		} else {
			// dispatch an abandon job event
			Properties props = new Properties();
			props.setProperty(
				JobEngineConst.PROP_JOB_EVENT,
				JobEngineConst.JOB_EVENT_ABANDONJOB);
			props.setProperty(JobEngineConst.PROP_EPID, epId.toString());
			props.setProperty(JobEngineConst.PROP_JOBID, jobId.toString());
			// Properties does not accept null values, so a missing reason is sent as the text
			// "null".
			props.setProperty(
				JobEngineConst.PROP_REASON,
				((reason == null) ? "null" : reason));
			props.setProperty(
				JobEngineConst.PROP_ABANDON_STATE,
				"OnlineReady");
			try {
				props.setProperty(
					JobEngineConst.PROP_EPNAME,
					EpInfoDao.getNameById(env, epId));
				props.setProperty(
					JobEngineConst.PROP_JOBNAME,
					JobDao.getNameById(env, jobId));
			} catch (SQLException e) {
				// A lookup failure for a name is rethrown as a CMSException.
				throw CMSException.getOne(this, e);
			}
			JobEngineUtil.getJobNotifier().dispatchJobEvent(props);
		}
	}

	private void checkJobComplete(Environ env, ObjectId jobId)
		throws CMSException, SQLException {

		JobState curState = JobEngineDb.getJobState(env, jobId);
		// A null state means the job no longer exists, so the check is a no-op.
		if (curState == null) {
			/* the job may already have been released */
			if (logger.isDebugEnabled()) {
				logger.debug(
					" Completion check found that job has already been released"
						+ jobId);
			}
			return;
		} else if (
			!JobState.WFCOMPLETED.equals(curState)
				&& !JobState.WFCANCELLED.equals(curState)) {
			// Completion is judged only after the workflow has completed or been cancelled.
			if (logger.isDebugEnabled()) {
				logger.debug(
					" Job "
						+ jobId.toString()
						+ " is not complete. State="
						+ curState.toString());
			}
			return;
		}

		// Count the sub job outcomes
		ArrayList sjList = JobEngineDb.getSubJobStateForJob(env, jobId);
		int successCount = 0;
		int failureCount = 0;
		int incompleteCount = 0;
		// Every state not listed as success or failure counts as incomplete. One incomplete sub
		// job postpones finalizing.
		for (int i = 0; i < sjList.size(); i++) {
			switch (((SubJobState)sjList.get(i)).getValue()) {
				case 9 :
					successCount++;
					break;
				case 3 :
				case 8 :
				case 10 :
				case 12 :
				case 13 :
					failureCount++;
					break;
				default :
					incompleteCount++;
					break;
			}
		}

		if (logger.isDebugEnabled()) {
			String s = "";
			for (int i = 0; i < sjList.size(); i++) {
				s += ((SubJobState)sjList.get(i)).toString() + ",";
			}
			logger.debug(
				" Completion check for "
					+ jobId.toString()
					+ " subjob states: "
					+ s);
		}

		if (incompleteCount > 0) {
			return;
		}

		JobState finalState;
		// No failures gives succeeded, which includes an empty list. Only failures gives failed. A
		// mix gives completed: for example, 3 successes and 1 failure yield DPCOMPLETED.
		if (failureCount == 0) {
			finalState = JobState.DPSUCCEEDED;
		} else if (successCount == 0) {
			finalState = JobState.DPFAILED;
		} else {
			finalState = JobState.DPCOMPLETED;
		}
		JobEngineDb.finalizeJob(env, jobId, finalState);

		// Delete the job if it can be released.
		checkReleaseJob(env, jobId);
	}

	/**
	 * If the job is marked 'autoPrune' and has succeeded then
	 * delete it from the store.
	 */
	private void checkReleaseJob(Environ env, ObjectId jobId)
		throws CMSException, SQLException {
		JobRow job = JobEngineDb.getJob(env, jobId);
		if (job == null) {
			/* the job may already have been removed */
			if (logger.isDebugEnabled()) {
				logger.debug(
					" WARNING checkReleaseJob could not find job " + jobId);
			}
			return;
		}
		// The state is compared as the string "DpSucceeded". Only pruned jobs in that state are
		// deleted.
		if (JobEngineDb.bAutoPrune(job) && job.getState().equals("DpSucceeded")) {

			if (JobEngineDb.bAutomaticJob(job)) {
				JobEngineDb.deleteAutoJob(env, jobId);
			} else {
				JobEngineDb.deleteJob(env, jobId);
			}
		}
	}

	/**
	 * Perform a state transition and throw state transition exception
	 * if managed endpoint value did not change from expected to
	 * desired state.
	 */
	private void updateEpState(
		Environ env,
		ObjectId epId,
		EpState curState,
		EpState nextState)
		throws SQLException, CMSException {

		// The state changes only if it is still curState. Otherwise the actual state is read for
		// the message and the call throws.
		if (!EpOpsDb
			.transitionEpState(env, epId, curState, nextState)) {
			EpState actualState = EpOpsDb.getEpState(env, epId);
			MsgObject mo =
				SBmMsg.getMsgObject(
					"370",
					curState.toString(),
					nextState.toString(),
					String.valueOf(actualState));
			throw CMSException.getOne(
				CMSErrorCode.JOB_ENGINE_ERROR,
				JobPlannerBm.class.getName(),
				mo);
		}
	}

	/**
	 * Sets the endpoint offline.
	 */
	private void updateEpToOffline(Environ env, ObjectId epId)
		throws SQLException, CMSException {
		// The proxy is uncached and the monitor notified after the state is stored.
		EpStateDao.updateEpToOffline(env, epId);

		// Drop the cached proxy and notify the endpoint monitor
		EPFactory.getInstance().uncacheProxy(epId);
		EndpointUtil.notifyEndpointMonitor(env);
	}

	/**
	 * Changes the endpoint state without checking the current state.
	 */
	private void updateEpState(Environ env, ObjectId epId, EpState nextState)
		throws SQLException, CMSException {
		// Sets the state without checking the current value.
		EpOpsDb.changeEpState(env, epId, nextState);
	}

	/**
	 * Perform a state transition and throw state transition exception
	 * if managed state value did not change from expected to desired state
	 */
	private void updateSubJobPlanned(Environ env, ObjectId jobId, ObjectId epId)
		throws SQLException, CMSException {
		// Only a READY sub job can become PLANNED. Any other state throws with the current state
		// in the message.
		if (!JobEngineDb.transitionSubJobState(
			env,
			jobId,
			epId,
			SubJobState.READY,
			SubJobState.PLANNED)) {

			String currentState =
				SubJobDao.getSubJobStateForJobAndEP(env, jobId, epId);
			MsgObject mo =
				SBmMsg.getMsgObject(
					"369",
					SubJobState.READY.toString(),
					SubJobState.PLANNED.toString(),
					currentState);
			throw CMSException.getOne(
				CMSErrorCode.JOB_ENGINE_ERROR,
				JobPlannerBm.class.getName(),
				mo);
		}
	}

	/**
	 * Perform a state transition and throw state transition exception
	 * if history state value did not change from expected to desired state
	 */
	private void updateSubJobHistoryPlanned(
		Environ env,
		ObjectId jobId,
		ObjectId epId)
		throws SQLException, CMSException {
		if (!JobEngineDb.transitionSubJobHistoryState(
			env,
			jobId,
			epId,
			SubJobState.READY,
			SubJobState.PLANNED)) {

			String currentState =
				SubJobHistoryDao.getSubJobStateForJobAndEP(env, jobId, epId);
			MsgObject mo =
				SBmMsg.getMsgObject(
					"369",
					SubJobState.READY.toString(),
					SubJobState.PLANNED.toString(),
					currentState);
			throw CMSException.getOne(
				CMSErrorCode.JOB_ENGINE_ERROR,
				JobPlannerBm.class.getName(),
				mo);
		}
	}

	private void sendDoP1Event(
		ObjectId epId,
		ObjectId jobId,
		IJobNotifier notifier,
		Properties props)
		throws SQLException, CMSException {
		// These calls overwrite the event, endpoint and job keys on the given props, and that
		// object may be mProps.
		props.setProperty(
			JobEngineConst.PROP_DISPATCHER_EVENT,
			JobEngineConst.DISPATCHER_EVENT_DOP1);
		props.setProperty(JobEngineConst.PROP_EPID, epId.toString());
		props.setProperty(JobEngineConst.PROP_JOBID, jobId.toString());
		notifier.dispatchJob(props);
	}

	private void sendDoP2Event(
		ObjectId epId,
		ObjectId jobId,
		IJobNotifier notifier,
		Properties props)
		throws SQLException, CMSException {
		props.setProperty(
			JobEngineConst.PROP_DISPATCHER_EVENT,
			JobEngineConst.DISPATCHER_EVENT_DOP2);
		props.setProperty(JobEngineConst.PROP_EPID, epId.toString());
		props.setProperty(JobEngineConst.PROP_JOBID, jobId.toString());
		notifier.dispatchJob(props);
	}

	private void sendDoP3Event(
		ObjectId epId,
		ObjectId jobId,
		IJobNotifier notifier,
		Properties props)
		throws SQLException, CMSException {
		props.setProperty(
			JobEngineConst.PROP_DISPATCHER_EVENT,
			JobEngineConst.DISPATCHER_EVENT_DOP3);
		props.setProperty(JobEngineConst.PROP_EPID, epId.toString());
		props.setProperty(JobEngineConst.PROP_JOBID, jobId.toString());
		notifier.dispatchJob(props);
	}

	private void sendNextJobEvent(IJobNotifier notifier)
		throws SQLException, CMSException {
		Properties props = new Properties();
		props.setProperty(
			JobEngineConst.PROP_PLANNER_EVENT,
			JobEngineConst.PLANNER_EVENT_NEXTJOB);
		// Requires stage and CDS IDs in mProps.
		ObjectId stageId = JobEngineUtil.getStageId(mProps);
		props.setProperty(JobEngineConst.PROP_STAGEID, stageId.toString());
		ObjectId cdsId = JobEngineUtil.getCdsId(mProps);
		props.setProperty(JobEngineConst.PROP_CDSID, cdsId.toString());
		notifier.planJob(props);
	}

	/**
	 * Cancels a sub job that has not been planned yet.
	 */
	private void cancelUnplannedSubJob(
		Environ env,
		ObjectId jobId,
		ObjectId epId)
		throws CMSException, SQLException {

		// The result of the transition is not checked; the sub job is removed either way.
		JobEngineDb.transitionSubJobHistoryState(
			env,
			jobId,
			epId,
			SubJobState.READY,
			SubJobState.CANCELLED);

		// Remove the sub job.
		JobEngineDb.removeCompletedSubJob(env, jobId, epId);

		if (logger.isDebugEnabled()) {
			logger.debug(
				" cancelling unplanned subJob, job= "
					+ jobId
					+ " ep="
					+ epId);
		}
	}
	private void setProps(Properties props) {
		mProps = props;
	}

	private void incrementCDSSyncCount(Environ env, ObjectId epId)
		throws SQLException {

		// In resync and restart mode the CDS sync counts are left untouched.
		if (JobEngineUtil.isOnlineMode(mProps)) {
			JobEngineDb.incrementCDSSyncCount(env, epId);
		}
	}

	private void decrementCDSSyncCount(Environ env, ObjectId epId)
		throws SQLException {
		if (JobEngineUtil.isOnlineMode(mProps)) {
			JobEngineDb.decrementCDSSyncCount(env, epId);
		}
	}

	private boolean bCDSSynchronized(Environ env, ObjectId epId)
		throws SQLException {
		return JobEngineUtil.isOnlineMode(mProps)
			? JobEngineDb.bCDSSynchronized(env, epId)
			: true;
	}

	private ArrayList getEpsOfSyncGroup(
		Environ env,
		ObjectId epId,
		ObjectId jobId)
		throws SQLException {

		ArrayList epSyncList = null;
		if (JobEngineUtil.isOnlineMode(mProps)) {
			epSyncList = JobEngineDb.getEpsOfSyncGroup(env, epId);
		} else {

			// Fabricate a sync group of one
			epSyncList = new ArrayList();
			// Outside online mode the sync group is just this endpoint with its pending drop code.
			String dp = SubJobDao.findDropPending(env, jobId, epId);
			epSyncList.add(JobEngineDao.makeEpSyncInfo(epId, dp));
		}
		return epSyncList;
	}

	private void releaseCDSSync(Environ env, ObjectId epId)
		throws SQLException {
		if (JobEngineUtil.isOnlineMode(mProps)) {
			JobEngineDb.releaseCDSSync(env, epId);
		}
	}

	private void updateCDSCountsForDrops(
		Environ env,
		ObjectId epId,
		int numAbandons,
		int numAborts)
		throws SQLException {
		if (JobEngineUtil.isOnlineMode(mProps)) {
			JobEngineDb.updateCDSCountsForDrops(
				env,
				epId,
				numAbandons,
				numAborts);
		}
	}

	private void updateCDSSyncCount(Environ env, ObjectId epId, int syncCount)
		throws SQLException {
		if (JobEngineUtil.isOnlineMode(mProps)) {
			JobEngineDb.updateCDSSyncCount(env, epId, syncCount);
		}
	}

	private void clearSyncGroup(Environ env, ObjectId epId)
		throws SQLException, CMSException {
		if (JobEngineUtil.isOnlineMode(mProps)) {
			JobEngineDb.clearSyncGroup(env, epId);
		}
	}

	private void removeEpFromSyncGroup(Environ env, ObjectId epId)
		throws SQLException {
		if (JobEngineUtil.isOnlineMode(mProps)) {
			JobEngineDb.removeEpFromSyncGroup(env, epId);
		}
	}

	private void updateEpPostP1State(Environ env, ObjectId epId)
		throws CMSException, SQLException {
		if (JobEngineUtil.isOnlineMode(mProps)) {
			updateEpState(
				env,
				epId,
				EpState.ONLINE_P1,
				EpState.ONLINE_P2);
		} else if (JobEngineUtil.isResyncMode(mProps)) {
			updateEpState(
				env,
				epId,
				EpState.RESYNC_P1,
				EpState.RESYNC_P2);
		} else if (JobEngineUtil.isRestartMode(mProps)) {
			updateEpState(
				env,
				epId,
				EpState.RESTART_P1,
				EpState.RESTART_P2);
		} else if (logger.isDebugEnabled()) {
			logger.debug(
				" WARNING, unknow mode found in updateEpPostP1State: "
					+ JobEngineUtil.getPMode(mProps));
		}

	}

	private void updateEpPostP2State(Environ env, ObjectId epId)
		throws CMSException, SQLException {
		if (JobEngineUtil.isOnlineMode(mProps)) {
			updateEpState(
				env,
				epId,
				EpState.ONLINE_P2,
				EpState.ONLINE_P3);
		} else if (JobEngineUtil.isResyncMode(mProps)) {
			updateEpState(
				env,
				epId,
				EpState.RESYNC_P2,
				EpState.RESYNC_P3);
		} else if (JobEngineUtil.isRestartMode(mProps)) {
			updateEpState(
				env,
				epId,
				EpState.RESTART_P2,
				EpState.RESTART_P3);
		} else if (logger.isDebugEnabled()) {
			logger.debug(
				" WARNING, unknown mode found in updateEpPostP2State: "
					+ JobEngineUtil.getPMode(mProps));
		}
	}

	/**
	 * Update to the post-P3 state; if the endpoint went offline then
	 * uncache its proxy and stop the DA if a stop is pending.
	 */
	private void updateEpToPostP3State(Environ env, ObjectId epId)
		throws SQLException, CMSException {

		EpState postP3State =
			(JobEngineUtil.isOnlineMode(mProps)
				? EpState.ONLINE_READY
				: EpState.RESTART_READY);
		// Returns the state actually set, which can be OFFLINE instead of the one requested.
		postP3State =
			EpOpsDb.changeEpToPostP3State(env, epId, postP3State);

		if (EpState.OFFLINE.equals(postP3State)) {
			EPFactory.getInstance().uncacheProxy(epId);
			if (logger.isInfoEnabled()) {
				MsgObject mo =
					SBmMsg.getMsgObject(
						"391",
						epId.toString(),
						"offline");
				logger.info(mo);
			}

			// Stop the DA if a stop was pending.
			boolean bStopDA =
				EpStateDao
					.transitionStopPending(env, epId, true, false);
			// The DA is stopped only if the stop-pending flag moved from true to false here.
			if (bStopDA) {
				// A failure here is only logged as a warning, so the post-P3 change still stands.
				try {
					EndpointUtil.stopDA(env, epId);
				} catch (Throwable t) {
					MsgObject mo =
						SBmMsg.getMsgObject(
							"398",
							"stop",
							epId.toString());
					// Only a warning since the DA may already be stopping.
					if (logger.isWarnEnabled()) {
						logger.warn(mo);
					}
				}
			}
		}
	}

	private void restartPCycle(Environ env, ObjectId epId)
		throws CMSException, SQLException {
		// Resync jobs do not start the next job.
		if (!JobEngineUtil.isResyncMode(mProps)) {
			// Resync leaves the planner cycle alone. Other modes queue the next job for the CDS in
			// mProps.
			sendNextJobEvent(JobEngineUtil.getJobNotifier());
		}
	}

	private void updateEpFailedP1State(Environ env, ObjectId epId)
		throws CMSException, SQLException {
		if (JobEngineUtil.isOnlineMode(mProps)) {
			updateEpState(
				env,
				epId,
				EpState.ONLINE_P1,
				EpState.ONLINE_X1);
		} else if (JobEngineUtil.isResyncMode(mProps)) {
			updateEpState(
				env,
				epId,
				EpState.RESYNC_P1,
				EpState.RESYNC_X1);
		} else if (JobEngineUtil.isRestartMode(mProps)) {
			updateEpState(
				env,
				epId,
				EpState.RESTART_P1,
				EpState.RESTART_X1);
		} else if (logger.isDebugEnabled()) {
			logger.debug(
				" WARNING, unknown mode found in updateEpFailedP1State: "
					+ JobEngineUtil.getPMode(mProps));
		}
	}

	private void updateEpFailedP2State(Environ env, ObjectId epId)
		throws CMSException, SQLException {
		if (JobEngineUtil.isOnlineMode(mProps)) {
			updateEpState(
				env,
				epId,
				EpState.ONLINE_P2,
				EpState.ONLINE_X2);
		} else if (JobEngineUtil.isResyncMode(mProps)) {
			updateEpState(
				env,
				epId,
				EpState.RESYNC_P2,
				EpState.RESYNC_X2);
		} else if (JobEngineUtil.isRestartMode(mProps)) {
			updateEpState(
				env,
				epId,
				EpState.RESTART_P2,
				EpState.RESTART_X2);
		} else if (logger.isDebugEnabled()) {
			logger.debug(
				" WARNING, unknow mode found in updateEpPostP1State: "
					+ JobEngineUtil.getPMode(mProps));
		}
	}

	private void updateEpFailedP3State(Environ env, ObjectId epId)
		throws CMSException, SQLException {
		if (JobEngineUtil.isOnlineMode(mProps)) {
			updateEpState(
				env,
				epId,
				EpState.ONLINE_P3,
				EpState.ONLINE_X3);
		} else if (JobEngineUtil.isResyncMode(mProps)) {
			updateEpState(
				env,
				epId,
				EpState.RESYNC_P3,
				EpState.RESYNC_X3);
		} else if (JobEngineUtil.isRestartMode(mProps)) {
			updateEpState(
				env,
				epId,
				EpState.RESTART_P3,
				EpState.RESTART_X3);
		} else if (logger.isDebugEnabled()) {
			logger.debug(
				" WARNING, unknown mode found in updateEpFailedP3State: "
					+ JobEngineUtil.getPMode(mProps));
		}
	}

	/**
	 *  A failed transition is fatal unless the job has been killed
	 *  for this endpoint.
	 */
	private boolean bEpTransitionFailureFatal(
		Environ env,
		ObjectId epId,
		ObjectId jobId,
		String phase)
		throws SQLException {
		// Only a kill of this job at this endpoint makes a failed transition harmless.
		if (!JobEngineDb.bJobKilledAtEp(env, epId, jobId)) {
			return true;
		}

		if (logger.isInfoEnabled()) {
			String arg1 =
				"failed transition to post "
					+ phase
					+ " because job"
					+ " appears to have been killed."
					+ " epId="
					+ epId
					+ " jobId="
					+ jobId;
			MsgObject mo = SBmMsg.getMsgObject("353", arg1);
			logger.info(mo);
		}

		return false;
	}

	private void updateEndpointSuccessCounts(
		Environ env,
		ObjectId jobId,
		ObjectId epId)
		throws SQLException, CMSException {
		/**
		 * If job was aborted the success counts are not updated
		 */
		if (!JobEngineUtil.isCommitJobEndAction(mProps)) {
			return;
		}

		/**
		 * Automatic deployments are only counted in resync mode
		 */
		if (JobEngineUtil.isAutoDeployment(mProps)
				&& ! JobEngineUtil.isResyncMode(mProps)) {
			return;
		}
		
		Date jobDate = JobEngineDb.getJobCreateDate(env,jobId);
		ObjectId stageId = JobEngineUtil.getStageId(mProps);

		// In resync mode the counts are recomputed for the whole stage through a separate planner
		// event. Other modes update the single endpoint directly.
		if (JobEngineUtil.isResyncMode(mProps)) {
			// Let the planner reinitialize the success counts
			Properties props = new Properties();
			props.setProperty(JobEngineConst.PROP_PLANNER_EVENT, JobEngineConst.PLANNER_EVENT_REINIT_EPSUCCCOUNTS);
			// getId() is written here because handleReinitEpSuccCounts builds new ObjectIds from
			// these strings.
			props.setProperty(JobEngineConst.PROP_STAGEID, stageId.getId());
			props.setProperty(JobEngineConst.PROP_JOBID, jobId.getId());
			props.setProperty(JobEngineConst.PROP_EPID, epId.getId());
			props.setProperty(JobEngineConst.PROP_JOBDATE, Long.toString(jobDate.getTime()));
			try {
				getNotifier().planJob(props);
			} catch (Exception ex) {
				throw CMSException.getOne(
					JobPlannerBm.class.getName(),
					ex);
			}
		} else {
			// Update the success count directly for the non-resync case
			JobEngineDb.updateEndpointSuccessCount(env,stageId, jobId, jobDate, epId);
		}
	}

	private static boolean bUsingFullEndpointManifest = false;
	private void finalizeEndpointManifest(
		Environ env,
		ObjectId epId,
		ObjectId jobId)
		throws SQLException {
		// With the flag false, finalizePartialEndpointManifest is the one called.
		if (bUsingFullEndpointManifest) {
			finalizeFullEndpointManifest(env, epId, jobId);
		} else {
			finalizePartialEndpointManifest(env, epId, jobId);
		}
	}

	/**
	 * Finalizes the endpoint manifest; publish jobs keep their
	 * entries with the final status.
	 */
	private void finalizeFullEndpointManifest(
		Environ env,
		ObjectId epId,
		ObjectId jobId)
		throws SQLException {

		SubJobState state =
			(JobEngineUtil.isCommitJobEndAction(mProps)
				? SubJobState.COMPLETED
				: SubJobState.ABORTED);

		if (!JobEngineUtil.isAutoDeployment(mProps)) {
			if (JobEngineUtil.bPublishJob(jobId)) {
				// Keep the entry with the final status
				EndpointManifestDao.updateStatus(
					env,
					jobId,
					epId,
					state.toString());
			} else if (state.equals(SubJobState.COMPLETED)) {
				EndpointManifestDao.removeByEpIdAndJobId(env, epId, jobId);
			} else {
				JobEngineDb.updateEndpointManifestForAbort(env, jobId, epId);
			}
		} else {
			// Automatic deployments change the manifest only for unpublish jobs outside the
			// management stage.
			if (JobEngineUtil.bUnpublishJob(jobId)
				&& !JobEngineUtil.isManagementStage(env, mProps)) {
				if (state.equals(SubJobState.COMPLETED)) {
					EndpointManifestDao.removeByEpIdAndJobId(
						env,
						epId,
						jobId);
				} else {
					JobEngineDb.updateEndpointManifestForAbort(
						env,
						jobId,
						epId);
				}
			}
		}
	}

	/**
	 * Finalizes the endpoint manifest; COMPLETED-state entries
	 * are just deleted.
	 */
	private void finalizePartialEndpointManifest(
		Environ env,
		ObjectId epId,
		ObjectId jobId)
		throws SQLException {
		SubJobState state =
			(JobEngineUtil.isCommitJobEndAction(mProps)
				? SubJobState.COMPLETED
				: SubJobState.ABORTED);

		if (!JobEngineUtil.isAutoDeployment(mProps)) {
			if (state.equals(SubJobState.COMPLETED)) {
				EndpointManifestDao.removeByEpIdAndJobId(env, epId, jobId);
			} else {
				JobEngineDb.updateEndpointManifestForAbort(env, jobId, epId);
			}
		} else {
			if (JobEngineUtil.bUnpublishJob(jobId)
				&& !JobEngineUtil.isManagementStage(env, mProps)) {
				if (state.equals(SubJobState.COMPLETED)) {
					EndpointManifestDao.removeByEpIdAndJobId(
						env,
						epId,
						jobId);
				} else {
					JobEngineDb.updateEndpointManifestForAbort(
						env,
						jobId,
						epId);
				}
			}
		}
	}

	IJobNotifier mNotifier = null;
	private IJobNotifier getNotifier() throws CMSException {
		// The notifier is fetched once and reused for the lifetime of the instance.
		if (mNotifier == null) {
			mNotifier = JobEngineUtil.getJobNotifier();
		}

		return mNotifier;
	}

	private static String stringifyCandidates(
		ArrayList candidates,
		String header) {
		StringBuffer sb = new StringBuffer(JobEngineConst.NL + header);
		int i;
		for (i = 0; i < candidates.size(); i++) {
			sb.append(
				JobEngineConst.NL
					+ "     "
					+ ((JobEngineDao.EpCandidate)candidates.get(i)).toString());
		}
		sb.append(JobEngineConst.NL);
		return sb.toString();
	}

}
