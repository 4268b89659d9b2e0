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
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;

/**
 * Drives subjobs through the P1, P2 and P3 phases per endpoint. It plans the next job for a cds,
 * handles the done and failed events for each phase, and cleans up dropped endpoints and stages.
 * Per-call state lives in mProps, which each public handler sets from its event properties before
 * doing anything else.
 */
public class JobPlannerBm
{
    private static final ContextLogger log = LoggingManager.getContextLogger( JobEngineConst.JE_LOGGING_CONTEXT + ".JobPlannerBm" );
    
    /**
     * Each call returns a new instance. The mProps and mNotifier state of one handler is therefore
     * never seen by another instance.
     */
    public static JobPlannerBm getInstance() {
        return new JobPlannerBm();
    }
    
    private JobPlannerBm() {
    }
    
    /*
     * Find the next job for the given cds that will be planned.
     */
    public void handleNextJob( Environ env, ObjectId cdsId, Properties props )
        throws CMSException, SQLException, RemoteException
    {
        // Must come first. The mode checks, stage id and cds id used further down are all read
        // from mProps.
        setProps( props );

        // grab job engine lock to get EP candidates
        JobEngineDb.obtainCDSLock( env, cdsId );
        List<JobEngineDao.EpCandidate> epCandidates = JobEngineDb.getJobPlanCandidates(env, cdsId);    
        if( epCandidates.isEmpty() )
            return;
        
        List<JobEngineDao.EpCandidate> onlineReady = new LinkedList<JobEngineDao.EpCandidate>();
        List<JobEngineDao.EpCandidate> restartReady = new LinkedList<JobEngineDao.EpCandidate>();
    
        // maxJobOrd starts as the largest job order of all candidates, ignoring -1. It is replaced
        // below by the job order of the group being planned.
        int maxJobOrd = 0;
        boolean onlineBusy = false;
        int onlineBusyJobOrd = 0;
        for( JobEngineDao.EpCandidate epc : epCandidates ) {
            maxJobOrd = getMaxJobOrd(epc, maxJobOrd);
            // Only the state values listed here take part in planning. Any other value is skipped.
            // A busy value anywhere blocks new online planning for the whole cds.
            switch( epc.epState.getValue() ) {
            case EpState.ONLINE_READY_VAL:
                onlineReady.add( epc );
                break;
            case EpState.RESTART_READY_VAL:
                restartReady.add( epc );
                break;
            case EpState.ONLINE_P1_VAL:
            case EpState.ONLINE_P2_VAL:
            case EpState.ONLINE_P3_VAL:
            case EpState.ONLINE_X1_VAL:
            case EpState.ONLINE_X2_VAL:
            case EpState.ONLINE_X3_VAL:
                onlineBusy = true;
                // When several candidates are busy, the job order of the last one in list order
                // wins.
                onlineBusyJobOrd = epc.jobOrder; // last busy job
                break;
            default:
                // not a candidate
            }
        }

        // Nothing to do when the online side cannot start (busy, or no ready candidates) and no
        // endpoint is waiting to restart.
        if( (onlineBusy || onlineReady.isEmpty() ) && restartReady.isEmpty() )
            return;
        
        // Picks the frontier job order. A busy group uses its own order. Otherwise the first
        // online-ready candidate decides. With neither, the largest order seen is used. Example:
        // restart candidates at orders 3 and 7 and nothing online give 7, so both can be planned.
        maxJobOrd = onlineBusy ? onlineBusyJobOrd : (!onlineReady.isEmpty() ? onlineReady.get(0).jobOrder : maxJobOrd);

        // merge restart candidates on the selected job order into the online group,
        // only when the online group is not busy
        if (!onlineBusy) {
            Iterator<JobEngineDao.EpCandidate> i = restartReady.iterator();
            while( i.hasNext() ) {
                JobEngineDao.EpCandidate epc = i.next();
                if (epc.jobOrder == maxJobOrd) {
                    onlineReady.add(epc);
                    i.remove();
                }
            }
        }
        // process restart candidates
        if (!restartReady.isEmpty())
            processRestartGroup(env, restartReady, cdsId, maxJobOrd);

        // start online synchronization group
        if (!onlineBusy)
            processOnlineGroup(env, onlineReady, cdsId);

        // These lists are logged after processing, so they show the merge and the drops removed
        // from onlineReady.
        if (log.isDebugEnabled()) {
            log.debug( stringifyCandidates(restartReady, "restartGroupCandidates"));
            log.debug( stringifyCandidates(onlineReady, "onlineGroupCandidates"));
        }        
    }

    /**
     * Plans one coordinated online group. Every candidate is assumed to share the job of the first
     * candidate after annotation.
     */
    private void processOnlineGroup(Environ env, List<JobEngineDao.EpCandidate> onlineGroup, ObjectId cdsId) 
        throws SQLException, CMSException 
    {
        // get jobId of online synch group and do prep
        if (onlineGroup.isEmpty())
            return;
        // annotate candidates with their subjob info
        JobEngineDb.annotateCandidatesWithSubjobInfo(env, cdsId, onlineGroup);
        
        // get job id from first subjob for transitions and info
        ObjectId onlineJobId = onlineGroup.get(0).jobId;
        // No job was annotated onto the first candidate, so there is nothing to plan.
        if (onlineJobId == null)
            return;
        JobRow jobRow = JobEngineDb.getJob(env, onlineJobId);
        if (jobRow == null) {
            // no job row left for this job id, remove the residual job records
            if (log.isWarnEnabled())
                log.warn("Removing residual subJob id=" + onlineJobId);
            // The job row is gone but job records remain. They are deleted and nothing is planned.
            JobEngineDb.deleteJob(env, onlineJobId);
            return;
        }
        // update the stage manifest if needed (not done for automatic jobs)
        updateStageManifest(env, jobRow);

        // remove invalidated candidates from onlineGroup
        processOnlineDrops(env, onlineGroup);

        if (!onlineGroup.isEmpty()) {
            processOnlineP1(env, cdsId, onlineGroup, jobRow);

            // only sync cds if we're planning
            JobEngineDb.setCDSSyncInfo(env, cdsId, onlineJobId, onlineGroup.size());
        } else {
            // not planning because all were aborts and abandons, try to complete the job
            checkJobComplete(env, onlineJobId);
            if (log.isDebugEnabled())
                log.debug( " No Online Candidates planned due to aborts or abandons for job " + onlineJobId );
        }
    }

    /**
     * Removes abort- and abandon-pending candidates from the list in place. Their unplanned
     * subjobs are cancelled first.
     */
    private void processOnlineDrops(Environ env, List<JobEngineDao.EpCandidate> onlineGroup) throws SQLException, CMSException {
        // remove aborts and abandons
        Iterator<JobEngineDao.EpCandidate> i = onlineGroup.iterator();
        while (i.hasNext()) {
            JobEngineDao.EpCandidate epc = i.next();
            if (epc.bAbortPending()) {
                cancelUnplannedSubJob(env, epc.jobId, epc.epId);
                i.remove();
            } else if (epc.bAbandonPending()) {
                cancelUnplannedSubJob(env, epc.jobId, epc.epId);
                i.remove();
            }
        }
    }
    
    /**
     * Sends doP1 to each endpoint of the online group. All endpoints share one Properties object.
     */
    private void processOnlineP1(Environ env, ObjectId cdsId, List<JobEngineDao.EpCandidate> onlineGroup, JobRow jobRow)
        throws SQLException, CMSException
    {
        Properties props = new Properties();
        // set deployment policy
        String depPolicy = JobEngineDb.bAutomaticJob(jobRow) ?
            JobEngineConst.VAL_AUTOMATIC : JobEngineConst.VAL_EXPLICIT;
        props.setProperty(JobEngineConst.PROP_DEPLOYMENT_POLICY, depPolicy);
        // set roster policy
        String rosterPolicy = JobEngineDb.bForceDeploy(jobRow) ?
            JobEngineConst.VAL_FORCED : JobEngineConst.VAL_UNFORCED;
        props.setProperty(JobEngineConst.PROP_ROSTER_POLICY, rosterPolicy);
        // set sync policy
        String syncPolicy = (onlineGroup.size() == 1) ?
            JobEngineConst.VAL_UNCOORDINATED : JobEngineConst.VAL_COORDINATED;
        props.setProperty(JobEngineConst.PROP_SYNC_POLICY, syncPolicy);
        // set the mode
        props.setProperty(JobEngineConst.PROP_PMODE, JobEngineConst.VAL_ONLINE);
        // set cds id property
        props.setProperty(JobEngineConst.PROP_CDSID, cdsId.toString());
        // set stage id property
        props.setProperty(JobEngineConst.PROP_STAGEID, JobEngineUtil.getStageId(mProps).toString());

        // Each transition throws on a state mismatch and stops the loop. Endpoints earlier in the
        // list have then already been planned and sent doP1.
        for (JobEngineDao.EpCandidate epc : onlineGroup)  {
            // transition ep to P1
            updateEpState(env, epc.epId, epc.epState, EpState.ONLINE_P1);
            // transition the subJob to planned and subJobHistory to planned
            updateSubJobPlanned(env, epc.jobId, epc.epId);
            updateSubJobHistoryPlanned(env, epc.jobId, epc.epId);
            // place the endpoint in the sync group
            JobEngineDb.addEpToSyncGroup(env, epc.epId, epc.jobId);

            // send doP1 message
            sendDoP1Event(epc.epId, epc.jobId, getNotifier(), props);
        }
    }

    /**
     * Plans each restart candidate on its own, in restart mode and uncoordinated. Candidates past
     * frontierJobOrd are left for a later pass.
     */
    private void processRestartGroup(Environ env, List<JobEngineDao.EpCandidate> restartGroup, ObjectId cdsId, int frontierJobOrd) 
        throws SQLException, CMSException 
    {
        for (JobEngineDao.EpCandidate epc : restartGroup) { // planner restart group loop
            // annotate candidate with its subjob info
            JobEngineDb.annotateCandidateWithSubjobInfo(env, epc);
            if (epc.jobId == null) { // endpoint has no job to do
                if (log.isTraceEnabled())
                    log.trace(" Restart candidate had no job to do: " + epc.epId);
                
            } else if (frontierJobOrd >= 0 && epc.jobOrder > frontierJobOrd ) {
                // ignore jobs that surged ahead of the online group
                
                if (log.isDebugEnabled())
                    log.debug( " Restart candidate is ahead of online group. EP=" + epc.epId + " jobId=" + epc.jobId + " jobOrder=" + epc.jobOrder);
            } else {
                // check abort or abandon pending
                if (epc.bAbortPending()) {
                    cancelUnplannedSubJob(env, epc.jobId, epc.epId);
                    checkJobComplete(env, epc.jobId);
                    continue; // planner restart group loop
                } else if( epc.bAbandonPending() ) {
                    // transition subjob to CANCELLED
                    cancelUnplannedSubJob(env, epc.jobId, epc.epId);
                    checkJobComplete(env, epc.jobId);
                    continue; // planner restart group loop
                }
                
                // update the stage manifest
                JobRow jobRow = JobEngineDb.getJob(env, epc.jobId);
                if (jobRow == null) {
                    // no job row left for this job id, remove the residual job records
                    if (log.isWarnEnabled())
                        log.warn("Removing residual subJob id=" + epc.jobId);
                    JobEngineDb.deleteJob(env, epc.jobId);
                    continue; // planner restart group loop
                }
                // Logs only when a roster was actually computed for this job.
                if (updateStageManifest(env, jobRow))
                    if (log.isInfoEnabled())
                        log.info(SBmMsg.getMsgObject("399", epc.epId.toString(), "" + epc.jobOrder));

                // transition ep to P1
                updateEpState(env, epc.epId, epc.epState, EpState.RESTART_P1);
                // transition the subJob to planned and subJobHistory to planned
                updateSubJobPlanned(env, epc.jobId, epc.epId);
                updateSubJobHistoryPlanned(env, epc.jobId, epc.epId);
                
                // send doP1 message
                Properties props = new Properties();
                // set deployment policy
                String depPolicy = JobEngineDb.bAutomaticJob(jobRow) ?
                    JobEngineConst.VAL_AUTOMATIC : JobEngineConst.VAL_EXPLICIT;
                props.setProperty(JobEngineConst.PROP_DEPLOYMENT_POLICY, depPolicy);
                // set roster policy
                String rosterPolicy = JobEngineDb.bForceDeploy(jobRow) ?
                    JobEngineConst.VAL_FORCED : JobEngineConst.VAL_UNFORCED;
                props.setProperty(JobEngineConst.PROP_ROSTER_POLICY, rosterPolicy);
                // set sync policy
                props.setProperty(JobEngineConst.PROP_SYNC_POLICY, JobEngineConst.VAL_UNCOORDINATED);
                // set the mode
                props.setProperty(JobEngineConst.PROP_PMODE, JobEngineConst.VAL_RESTART);
                // set stage id property
                ObjectId stageId = EpOpsDb.getStageIdOfEp(env, epc.epId);
                props.setProperty(JobEngineConst.PROP_STAGEID, stageId.toString());
                // set cds id property
                props.setProperty(JobEngineConst.PROP_CDSID, cdsId.toString());

                sendDoP1Event(epc.epId, epc.jobId, getNotifier(), props);                
            }
        } // planner restart group loop
    }

    /**
     * Only non-automatic jobs get a roster, and only when JobEngineDb reports one is needed.
     * Returns true exactly when computeStageRoster ran. The stage id is taken from mProps.
     */
    private boolean updateStageManifest(Environ env, JobRow row)
        throws SQLException
    {
        // for non-automatic jobs, compute the stage roster if it is needed;
        // returns true when the roster was computed
        boolean bAutoDeploy = JobEngineDb.bAutomaticJob( row );
        ObjectId jobId = row.getId();
        boolean bUpdatedStageRoster = false;
        if (!bAutoDeploy) {
            ObjectId stageId = JobEngineUtil.getStageId( mProps );
            // update the stage roster now if needed.
            if (JobEngineDb.bComputeJobStageRoster(env, jobId, stageId)) {
                boolean bForceDeploy = JobEngineDb.bForceDeploy( row );
                boolean bAllowOldOverwrites = JobEngineDb.bAllowOverwrites( row );
                if (log.isDebugEnabled())
                    log.debug(" planning new job " + jobId + " forceDeploy=" + bForceDeploy);
                JobEngineDb.computeStageRoster( env, jobId, stageId, bForceDeploy, bAllowOldOverwrites );
                bUpdatedStageRoster = true;
            }
        }
        return bUpdatedStageRoster;
    }
    
    private void addToOnlineGroup(List<JobEngineDao.EpCandidate> onlineGroup, List<JobEngineDao.EpCandidate> restartGroup, int jobOrd) {
        Iterator<JobEngineDao.EpCandidate> i = restartGroup.iterator();
        while( i.hasNext() ) {
            JobEngineDao.EpCandidate epc = i.next();
            if (epc.jobOrder == jobOrd) {
                onlineGroup.add(epc);
                i.remove();
            }
        }
    }
    
    /*
     * Plan the given job for resync at the given endpoint and send doP1.
     */
    public void handleResyncJob(Environ env, ObjectId jobId, ObjectId epId)
        throws CMSException, SQLException, RemoteException
    {
        // transition ep to P1
        updateEpState(env, epId, EpState.RESYNC_READY, EpState.RESYNC_P1);
        // transition the subJob to planned
        updateSubJobPlanned( env, jobId, epId );
        // transition the subJobHistory to planned
        updateSubJobHistoryPlanned(env, jobId, epId);

        // build properties for dispatch job
        Properties props = new Properties();
        // set deployment policy
        props.setProperty(JobEngineConst.PROP_DEPLOYMENT_POLICY, JobEngineConst.VAL_AUTOMATIC);
        // set sync policy
        props.setProperty(JobEngineConst.PROP_SYNC_POLICY, JobEngineConst.VAL_UNCOORDINATED);
        // set the planning mode to resynch
        props.setProperty(JobEngineConst.PROP_PMODE, JobEngineConst.VAL_RESYNC);
        // set stage id property
        ObjectId stageId = EpOpsDb.getStageIdOfEp(env, epId);
        props.setProperty(JobEngineConst.PROP_STAGEID, stageId.toString());
        // set cds id property
        ObjectId cdsId = EpOpsDb.getCdsIdOfEp(env, epId);
        props.setProperty(JobEngineConst.PROP_CDSID, cdsId.toString());
        
        sendDoP1Event(epId, jobId, JobEngineUtil.getJobNotifier(), props);
    }

    /**
     * Running maximum of job orders. Example: youngest 4 with order 7 gives 7; order -1 gives 4
     * unchanged.
     */
    private int getMaxJobOrd(JobEngineDao.EpCandidate epc, int youngest) {
        int jobOrder = epc.jobOrder;
        // a job order of -1 is ignored
        if ( jobOrder == -1)
            return youngest;
        return (jobOrder > youngest) ? jobOrder : youngest;
    }
    
    /*
     * Handle the doneP1 event sent from the endpoint.
     * Once all endpoints of a sync group are synchronized
     * at the P1 barrier, start P2 and handle pending aborts,
     * abandons and restarts.
     */
    public void handleDoneP1(Environ env, ObjectId epId, ObjectId jobId, Properties props)
        throws CMSException, SQLException, RemoteException
    {
        setProps( props );

        // increment CDS
        incrementCDSSyncCount( env, epId );
        // transition ep to P2
        try {
            updateEpPostP1State(env, epId);
        } catch (CMSException cex) {
            // perhaps this EP was taken out of the sync group
            //  due to a midway job kill...
            if (bEpTransitionFailureFatal( env, epId, jobId, "P1" ))
                throw cex;
            // The endpoint manifest is updated for the kill, and the count added above is taken
            // back.
            JobEngineDb.updateEndpointManifestForKill( env, jobId, epId );
            // restore the CDS count and outta here.
            decrementCDSSyncCount( env, epId );
            return;
        }

        // check CDS all ready
        if (bCDSSynchronized( env, epId ))
            processP1Synchronized(env, epId, jobId, props);       
    }

    /**
     * Runs once the whole sync group has reached the P1 barrier. Aborts skip P2, abandons and
     * restarts leave the group, and the rest get doP2.
     */
    private void processP1Synchronized(Environ env, ObjectId epId, ObjectId jobId, Properties props)
        throws CMSException, SQLException, RemoteException {
        
        IJobNotifier notifier = JobEngineUtil.getJobNotifier();
        
        ArrayList abortList = new ArrayList();
        int numAbandons = 0;
        int numRestarts = 0;
        ArrayList epSyncList = getEpsOfSyncGroup(env, epId, jobId);
        for (int i = 0; i < epSyncList.size(); i++) {
            JobEngineDao.EpSyncInfo eps = (JobEngineDao.EpSyncInfo) epSyncList.get(i);
            if (eps.bAbortPending()) {
                // move the ep to its post P2 state
                updateEpPostP2State(env, eps.epId);
                abortList.add(eps);
            } else if (eps.bAbandonPending()) {
                abandonJob(env, eps.epId, jobId);
                numAbandons++;
            } else if (eps.bRestartPending()) {
                restartJob(env, eps.epId, jobId);
                numRestarts++;
            } else {
                sendDoP2Event(eps.epId, jobId, notifier, props);
            }
        }
        int syncGroupSize = epSyncList.size();
        int numAborts = abortList.size();
        // if everyone is an abandon or restart, skip ahead and
        // round up the planning process
        if (numAbandons + numRestarts == syncGroupSize) {
            if (log.isDebugEnabled())
                log.debug( " All EPs of CDS abandoned and/or restarted job " + jobId + " in doneP1, last EP=" + epId );
            
            // release the cds sync
            releaseCDSSync(env, JobEngineUtil.getCdsId(props));

            restartPCycle(env, epId);
        
            checkJobComplete(env, jobId); // completes or restarts
            return;
        }
        // if the remaining endpoints are all aborting, send them P3 with abort
        if (numAborts == syncGroupSize - (numAbandons + numRestarts)) {
            if (log.isDebugEnabled())
                log.debug( " All EPs of CDS aborting job " + jobId + " in doneP1, last EP=" + epId );
            // Set on the shared props before the doP3 sends. Nothing else uses these props after
            // this point in this method.
            props.setProperty(JobEngineConst.PROP_JOB_END_ACTION, JobEngineConst.VAL_ABORT);
            for (int i = 0; i < abortList.size(); i++) {
                JobEngineDao.EpSyncInfo eps = (JobEngineDao.EpSyncInfo) abortList.get(i);
                sendDoP3Event(eps.epId, jobId, notifier, props);
            }
        }
        
        // we're skipping P2 if all the remaining endpoints are aborting
        boolean bSkippingP2 = (numAborts == syncGroupSize - (numAbandons + numRestarts));
        // Aborts are counted in the drops only when other endpoints still run P2. When everyone
        // left is aborting there is no P2 round to count them against, so zero is passed. Example:
        // 1 abort, 2 drops and 2 doP2 in a group of 5 gives (2, 1).
        if (numAbandons + numRestarts > 0) {
            // combination of drops
            if (bSkippingP2) {
                updateCDSCountsForDrops(env, epId, numAbandons + numRestarts, 0);
            } else {
                updateCDSCountsForDrops(env, epId, numAbandons + numRestarts, numAborts);
            }
        } else if (numAborts > 0) {
            // only aborts, either all aborts, or some aborts
            if (bSkippingP2) {
                // everyone is aborting, reset the sync count to zero
                updateCDSSyncCount(env, epId, 0);
            } else {
                updateCDSSyncCount(env, epId, numAborts);
            }
        } else {
            // no drops and no aborts, reset cds
            updateCDSSyncCount(env, epId, 0);
        }
    }
    
    /*
     * Handle the doneP2 event sent from the endpoint.
     * Wait for the sync group to arrive at P2 and
     * then start P3.
     */
    public void handleDoneP2(Environ env, ObjectId epId, ObjectId jobId, Properties props)
        throws CMSException, SQLException, RemoteException
    {
        setProps( props );
        // increment CDS
        incrementCDSSyncCount( env, epId );
        try {
            updateEpPostP2State(env, epId);
        } catch (CMSException cex) {
            // perhaps this EP was taken out of the sync group
            //  due to a midway job kill...
            if (bEpTransitionFailureFatal( env, epId, jobId, "P2" ))
                throw cex;
            // restore the CDS count and outta here.
            decrementCDSSyncCount( env, epId );
            return;
        }

        // check CDS all ready
        if (bCDSSynchronized(env, epId)) {
            processP2Synchronized(env, epId, jobId, props);
        }
    }            

    /**
     * Runs once the group has reached the P2 barrier. Abandons and restarts leave the group; every
     * other endpoint gets doP3.
     */
    private void processP2Synchronized(Environ env, ObjectId epId, ObjectId jobId, Properties props)
        throws CMSException, SQLException, RemoteException {
        
        IJobNotifier notifier = JobEngineUtil.getJobNotifier();
        int numAbandons = 0;
        int numRestarts = 0;
        ArrayList epSyncList = getEpsOfSyncGroup(env, epId, jobId);
        for (int i = 0; i < epSyncList.size(); i++) {
            JobEngineDao.EpSyncInfo eps = (JobEngineDao.EpSyncInfo) epSyncList.get(i);
            if (eps.bAbandonPending()) {
                abandonJob(env, eps.epId, jobId);
                numAbandons++;
            } else if (eps.bRestartPending()) {
                restartJob(env, eps.epId, jobId);
                numRestarts++;
            } else {
                // set the end action to abort or commit.
                props.setProperty(JobEngineConst.PROP_JOB_END_ACTION, eps.bAbortPending() ? JobEngineConst.VAL_ABORT : JobEngineConst.VAL_COMMIT);
                sendDoP3Event(eps.epId, jobId, notifier, props);                
            }
        }
        // The same early-out as P1: with no endpoint left in the group, the cds sync is released
        // and the job checked.
        if (numAbandons + numRestarts == epSyncList.size()) {
            if (log.isDebugEnabled())
                log.debug( " All EPs of CDS abandoned and/or restarted job " + jobId + " in doneP2, last EP=" + epId );
            
            // release the cds sync
            releaseCDSSync(env, JobEngineUtil.getCdsId(props));
            
            restartPCycle(env, epId);

            checkJobComplete(env, jobId); // completes or restarts
            return;
        }
        if (numAbandons + numRestarts > 0) {
            updateCDSCountsForDrops(env, epId, numAbandons + numRestarts, 0);
        } else {
            updateCDSSyncCount(env, epId, 0);
        }
    }
    
    /*
     * Handle the doneP3 event sent from the endpoint.
     * A pending restart puts the subjob back for a restart,
     * otherwise the success counts and the endpoint manifest
     * are finalized and the subjob is removed.
     */
    public void handleDoneP3(Environ env, ObjectId epId, ObjectId jobId, Properties props)
        throws CMSException, SQLException, RemoteException
    {
        setProps( props );
        // increment CDS
        incrementCDSSyncCount( env, epId );
        try {
            updateEpToPostP3State(env, epId);
        } catch (CMSException cex) {
            // perhaps this EP was taken out of the sync group
            //  due to a midway job kill...
            if (bEpTransitionFailureFatal( env, epId, jobId, "P3" ))
                throw cex;
            // restore the CDS count and outta here.
            decrementCDSSyncCount( env, epId );
            return;
        }
        // A pending restart sends the subjob back for another run, instead of finalizing counts
        // and manifest.
        String dropCode = SubJobDao.findDropPending( env, jobId, epId);
        if (JobEngineConst.DROP_CODE_RESTART.equals( dropCode ) ) {
            JobEngineDb.updateSubJobForRestart( env, jobId, epId );
            JobEngineDb.updateSubJobHistoryForRestart( env, jobId, epId );
            JobEngineDb.finalizeSubJobProgressEntry( env, jobId, epId);
            JobEngineDb.updateEndpointManifestForRestart( env, jobId, epId );
        } else {
            // update ep success counts for the job
            updateEndpointSuccessCounts(env, jobId, epId);
            // mark or remove endpoint manifest entries for the job
            finalizeEndpointManifest(env, epId, jobId);
            JobEngineDb.removeCompletedSubJob(env, jobId, epId);
        }
        // Only the last endpoint of the group to finish P3 releases the cds and triggers the next
        // planning cycle.
        if (bCDSSynchronized(env, epId)) {
            processP3Synchronized(env, epId, jobId, props);
            if( log.isTraceEnabled() )
                log.trace(" Final sync achieved by EP " + epId + " the CDS is done with the job");
        }
    }
    
  
    /**
     * Order matters. The group is cleared and the cds released before the next-job event, so the
     * next planning pass does not find this group still syncing.
     */
    private void processP3Synchronized(Environ env, ObjectId epId, ObjectId jobId, Properties props)
        throws CMSException, SQLException, RemoteException
    {
        // clear the sync group
        clearSyncGroup(env, epId);
        
        // release the cds sync
        ObjectId cdsId = JobEngineUtil.getCdsId( props );
        releaseCDSSync(env, cdsId);
        
        restartPCycle(env, epId);

        checkJobComplete(env, jobId); // completes or restarts
    }
    
        
    //
    // failure handling
    //
    
    public void handleFailedP1(Environ env, ObjectId epId, ObjectId jobId, Properties props)
        throws CMSException, SQLException, RemoteException
    {
        setProps( props );
        try
        {
            doFailedP1( env, epId, jobId );
        }
        catch( CMSException cex )
        {
            // A failure caused by a job killed at this endpoint is swallowed.
            // reportOnlinePnFailure was then skipped, because doFailedP1 threw before calling it.
            if( bEpTransitionFailureFatal( env, epId, jobId, "FailedP1" ) )
                throw cex;
        }
    }
    
    public void handleFailedP2(Environ env, ObjectId epId, ObjectId jobId, Properties props)
        throws CMSException, SQLException, RemoteException
    {
        setProps( props );
        try
        {
            doFailedP2( env, epId, jobId );
        }
        catch( CMSException cex )
        {
            if( bEpTransitionFailureFatal( env, epId, jobId, "FailedP2" ) )
                throw cex;
        }
    }
    
    public void handleFailedP3(Environ env, ObjectId epId, ObjectId jobId, Properties props)
        throws CMSException, SQLException, RemoteException
    {
        setProps( props );
        // Unlike P1 and P2, doFailedP3 handles the killed-job case itself.
        doFailedP3( env, epId, jobId);
    }
    
    //
    // private methods
    //
    
    private void abandonJob( Environ env, ObjectId epId, ObjectId jobId)
        throws CMSException, SQLException, RemoteException
    {
        if (log.isDebugEnabled()) log.debug( " Abandon Job for epId=" + epId + " jobId=" + jobId );
        
        // transition endpoint state to its post P3 state
        updateEpToPostP3State(env, epId);
        
        // finalize subJob history as abandoned
        JobEngineDb.finalizeSubJobHistory( env, jobId, epId, SubJobState.ABANDONED);

        // remove subJob
        JobEngineDb.removeCompletedSubJob( env, jobId, epId);
        
        // remove ep from the sync group...
        removeEpFromSyncGroup(env, epId);

        // update endpoint manifest entries for job
        JobEngineDb.updateEndpointManifestForAbandon( env, jobId, epId);
    }

    /**
     * Drops the endpoint from the current run but keeps its subjob. The subjob and its history are
     * reset so the job can be planned again for this endpoint.
     */
    private void restartJob(Environ env, ObjectId epId, ObjectId jobId)
        throws CMSException, SQLException, RemoteException
    {
        if (log.isDebugEnabled()) log.debug( " Restart Job for epId=" + epId + " jobId=" + jobId );

        // transition endpoint state to its post P3 state
        updateEpToPostP3State( env, epId);
        
        // restart the subJob
        JobEngineDb.updateSubJobForRestart(env, jobId, epId);

        // restart the subJobHistory
        JobEngineDb.updateSubJobHistoryForRestart(env, jobId, epId);        
        
        // finalize subJobProgress for the endpoint
        JobEngineDb.finalizeSubJobProgressEntry(env, jobId, epId);
        
        // remove ep from the sync group...
        removeEpFromSyncGroup(env, epId);

        JobEngineDb.updateEndpointManifestForRestart(env, jobId, epId);        
    }
    
    public void handleCheckJobComplete(Environ env, ObjectId jobId)
        throws CMSException, SQLException, RemoteException
    {
        this.checkJobComplete(env, jobId);       
    }
    
    
    /*
     * Take the endpoint offline if its current state allows it.
     * @param Environ env the jobengine datasource
     * @param ObjectId epId the endpoint to take offline
     * @param ObjectId cdsId the cds of the endpoint
     */
    public void handleTakeOffline (Environ env, ObjectId epId, ObjectId cdsId)
        throws CMSException, SQLException, RemoteException
    {
        // Taken under the cds lock, so the state read below cannot change while planning is under
        // way.
        JobEngineDb.obtainCDSLock( env, cdsId);

        EpState curState = EpOpsDb.getEpState( env, epId);       
        // An unknown endpoint is a no-op, not an error.
        if (curState == null) {
            if (log.isTraceEnabled())
                log.trace( " take EP offline is a NOOP because endpoint could not be found: " + epId );
        } else  {
            // Only the state values listed go offline immediately. An endpoint in any other state
            // is left as it is and only logged.
            switch( curState.getValue() ) {
            case EpState.OFFLINE_VAL:
                if (log.isTraceEnabled())
                    log.trace( JobEngineConst.JE + " take EP offline is a NOOP because endpoint is already Offline: " + epId );
                break;
            case EpState.UNDEFINED_VAL:
            case EpState.ONLINE_READY_VAL:
            case EpState.RESTART_READY_VAL:
            case EpState.RESYNC_READY_VAL:
                updateEpToOffline( env, epId);
                break;
            default:
                if( log.isDebugEnabled() )
                    log.debug( JobEngineConst.JE + " Cannot take ednpoint Offline immediately, current state = " + curState.toString() );
                break;
            }
        }
    }
    
    /**
     * @param Environ env
     * @param ObjectId epId endpoint object id
     * @param ObjectId stageId staging object id
     * @param Properties engProps planner properties
     * @throws CMSException
     * @throws SQLException
     * 
     * Clean up endpoint status and manifest
     * Removes subJobHistory for endpoint
     * Updates subJobEpSuccess
     * Removes endpointManifest
     * Removes subscriptions
     * Sends a check job complete event for each job of the endpoint's subjobs
     * Plan dropped endpoint again if jobs are still to be dealt with
     */
    public void handleDroppedEndpoint(Environ env, ObjectId epId, ObjectId stageId, Properties engProps)
        throws CMSException, SQLException
    {
    	int numUpdated = 0;
		// Each pass, including every re-queued one, takes the stage lock again.
		JobEngineDb.obtainStageLock(env, stageId);

		int epoch = JobEngineUtil.getEpoch(engProps);
		// Epoch 1 is the first pass. Success-count, manifest and history cleanup happen only then,
		// so later passes do not repeat them.
		if(epoch == 1) {
			
			if (log.isInfoEnabled()) {
				MsgObject mo = SBmMsg.getMsgObject( "401", epId.toString() );
				log.info( mo );
			}

			// adjust ep success counts for failed items of the ep
			numUpdated = StageManifestDao.updateEpSuccForFailedItems(env, stageId, epId);
			
			// remove the endpoint manifest records for ep
			EndpointManifestDao.removeByEpId(env, epId);

			// remove subjob historys for ep
			SubJobHistoryDao.removeByEpId(env, epId);
		}
		// get any jobIds associated with the dropped endpoint
		// send them to update epSucc
		int MAX_SUBJOBS = 10;
		// At most MAX_SUBJOBS subjobs are handled per pass. This bounds the work done in a single
		// event.
		ObjectId[] sjobId = SubJobDao.getSubJobIdsForEp(env, epId, MAX_SUBJOBS);
	    IJobNotifier notifier = null;
		if(sjobId != null && sjobId.length > 0)
		{
			notifier = JobEngineUtil.getJobNotifier();
			// iterate through each subJob for the ep
			// update the epSucc counts,
			// and remove the subJob
			for (int i=0; i<sjobId.length; i++) {
				ObjectId jobId = sjobId[i];
				numUpdated = StageManifestDao.updateEpSuccByJobForEp(env, stageId, epId, jobId);
				// ask the planner to check whether the job is complete
				Properties props = new Properties();
				props.setProperty(JobEngineConst.PROP_PLANNER_EVENT, JobEngineConst.PLANNER_EVENT_CHECK_JOBCOMPLETE);
				props.setProperty(JobEngineConst.PROP_JOBID, jobId.toString());
				// A failed completion-check send is only logged. The subjob is still removed.
				try {
					notifier.planJob( props );
				} catch( Exception ex ) {
					if( log.isDebugEnabled() )
						log.debug( "JobPlanner processing a dropped endpoint failed to send checkJobComplete message: " + ex.getMessage(), ex);
				}
	
				// delete the subjob of the ep for this job
				SubJobDao.removeByJobAndEP(env, jobId, epId);
			}
		}

		// a full batch of sjobIds means there may be more sjob's for this endpoint
		if(sjobId != null && sjobId.length != 0 && sjobId.length >= MAX_SUBJOBS) {
			if (notifier == null) notifier = JobEngineUtil.getJobNotifier();
			// engProps itself is changed and resent, so the dropped endpoint and stage ids carry
			// over to the next pass.
			engProps.setProperty(JobEngineConst.PROP_PLANNER_EVENT, JobEngineConst.PLANNER_EVENT_DROPPED_ENDPOINT);
			epoch++;
			engProps.setProperty(JobEngineConst.PROP_EPOCH, ""+epoch);
			try {
				notifier.planJob( engProps );
			} catch( Exception ex ) {
				// Unlike the completion-check sends, a failed re-queue is thrown. Otherwise the
				// remaining subjobs would never be handled.
				throw CMSException.getOne( JobPlannerBm.class.getName(), ex );
			}
		}
		else {
			// delete subscriptions for ep
			EpSubscriptionsDao.removeById(env, epId);
			
			if( log.isInfoEnabled() ) {
				MsgObject mo = SBmMsg.getMsgObject("402", epId.toString());
				log.info(mo);
			}
		}
    }
   
  /**
     * @param env
     * @param stageId
     * @param engProps
     * @throws CMSException
     * @throws SQLException
     * Looks up the subJob records of all dropped eps of the stage at once
     * and removes them, planning the dropped stage again while more remain.
     */
    public void handleDroppedStage(Environ env, ObjectId stageId, Properties engProps)
        throws CMSException, SQLException
    {
    	int numUpdated = 0;

    	// All dropped endpoints of the stage come from the event properties and are handled
    	// together.
    	ObjectId[] epId = JobEngineUtil.getDroppedStageEps(engProps);
    	
    	int epoch = JobEngineUtil.getEpoch(engProps);
    	// Histories are removed only on the first pass, the same as for a single dropped endpoint.
    	if (epoch == 1) {
    		if (log.isInfoEnabled()) {
    			MsgObject mo = SBmMsg.getMsgObject( "403", stageId.toString() );
    			log.info( mo );
    		}
    		for (int i=0; i<epId.length; i++) {
    			SubJobHistoryDao.removeByEpId(env, epId[i]);
    		}
    	}

    	// get any jobIds associated with the dropped endpoints
    	int MAX_SUBJOBS = 10;
    	// Up to MAX_SUBJOBS job ids across all the endpoints. Each job's subjobs for every listed
    	// endpoint are removed in one call.
    	ObjectId[] sjobId = SubJobDao.getSubJobIdsForMultipleEPs(env, epId, MAX_SUBJOBS);
    	IJobNotifier notifier = null;
    	Properties props = null;
    	
    	if(sjobId != null && sjobId.length > 0)
    	{
    		notifier = JobEngineUtil.getJobNotifier();
    		// iterate through each subJob for the eps
    		// and remove the subJobs
    		for (int i=0; i<sjobId.length; i++) {
    			ObjectId jobId = sjobId[i];
    			// ask the planner to check whether the job is complete
    			props = new Properties();
    			props.setProperty(JobEngineConst.PROP_PLANNER_EVENT, JobEngineConst.PLANNER_EVENT_CHECK_JOBCOMPLETE);
    			props.setProperty(JobEngineConst.PROP_JOBID, jobId.toString());
    			try {
    				notifier.planJob( props );
    			} catch( Exception ex ) {
    				if( log.isDebugEnabled() )
    					log.debug( "JobPlanner processing a dropped endpoint failed to send checkJobComplete message: " + ex.getMessage(), ex);
    			}

    			// delete the subjobs of the eps for this job
    			SubJobDao.removeByJobIdForMultipleEPs(env, jobId, epId);    			
    		}
    	}

    	// a full batch of sjobIds means there may be more, so iterate again
    	if(sjobId != null && sjobId.length != 0 && sjobId.length >= MAX_SUBJOBS) {
    		if (notifier == null) notifier = JobEngineUtil.getJobNotifier();
    		engProps.setProperty(JobEngineConst.PROP_PLANNER_EVENT, JobEngineConst.PLANNER_EVENT_DROPPED_STAGE);
    		epoch++;
    		engProps.setProperty(JobEngineConst.PROP_EPOCH, ""+epoch);
    		try {
    			notifier.planJob( engProps );
    		} catch( Exception ex ) {
    			throw CMSException.getOne( JobPlannerBm.class.getName(), ex );
    		}
    	}
    	else {
    		if (log.isInfoEnabled()) {
    			MsgObject mo = SBmMsg.getMsgObject( "404", stageId.toString() );
    			log.info( mo );
    		}
    	}
    }
    
    /**
     * @param Environ env
     * @param ObjectId stageId
     * @param Properties engProps
     * @throws CMSException
     * @throws SQLException
     * 
     * for a given stage, reset and reinitialize the ep success counts
     * of the stage manifest and update the last publish date for the resync
     */
    public void handleReinitEpSuccCounts(Environ env, ObjectId stageId, Properties engProps)
        throws CMSException, SQLException
    {
    	int numUpdated = 0;

    	// Reset, reinitialize and failed-item adjustment must run in this order, under the stage
    	// lock.
    	JobEngineDb.obtainStageLock(env, stageId);
    	
    	StageManifestDao.resetEpSuccByStage(env, stageId);
		
    	StageManifestDao.reinitializeEpSuccCountForStage(env, stageId);

		StageManifestDao.updateEpSuccForFailedItemsOfStage(env, stageId);
		
		ObjectId epId = new ObjectId(engProps.getProperty(JobEngineConst.PROP_EPID));
		// PROP_JOBDATE is milliseconds since the epoch, as written by updateEndpointSuccessCounts.
		// A missing or non-numeric value makes parseLong throw.
		Date jobDate = new Date(Long.parseLong(engProps.getProperty(JobEngineConst.PROP_JOBDATE)));
		ObjectId jobId = new ObjectId(engProps.getProperty(JobEngineConst.PROP_JOBID));

		// update the last publish date for the resync
		JobEngineDb.updateLastPublishDateForResync( env, stageId, epId, jobId, jobDate);
    }
    
    
    //
    // private methods for failure handling
    //
    
    private void doFailedP1(Environ env, ObjectId epId, ObjectId jobId )
        throws CMSException, SQLException
    {
        updateEpFailedP1State(env, epId);
        reportOnlinePnFailure(env, epId, jobId);
    }
    
    private void doFailedP2(Environ env, ObjectId epId, ObjectId jobId )
        throws CMSException, SQLException
    {
        updateEpFailedP2State(env, epId);
        reportOnlinePnFailure(env, epId, jobId);
    }
    
    /**
     * A transition failure from a killed job ends the handling quietly. The failure is then not
     * reported.
     */
    private void doFailedP3(Environ env, ObjectId epId, ObjectId jobId )
        throws CMSException, SQLException
    {
        try {
            updateEpFailedP3State(env, epId);
        }
        catch( CMSException cex ) {
            if( bEpTransitionFailureFatal( env, epId, jobId, "FailedP3" ) )
                throw cex;
            return;
        }
        reportOnlinePnFailure(env, epId, jobId);
    }
    
    private void reportOnlinePnFailure(Environ env, ObjectId epId, ObjectId jobId )
        throws CMSException, SQLException
    {
        String reason = JobEngineUtil.getJobEngineFailureReason( mProps );
        if( log.isDebugEnabled() )
            log.debug(" reporting jobEngineFailure..." + JobEngineConst.NL + "epId=" + epId + "jobId=" + jobId + 
                JobEngineConst.NL + "reason=" + reason );
        
        // test for auto abandon
        if( FatPipe.abandonsuspendedjob ) {
            if( log.isDebugEnabled() )
                log.debug( JobEngineConst.JE + " Auto Abandon: Is on, calling EpOps to abandon ep= " + epId + " job=" + jobId );
            new EpOpsBm().abandonJobAtEP(env, epId, jobId, false, false);    
        } else {        
            Properties props = new Properties();
            props.setProperty( JobEngineConst.PROP_JOB_EVENT, JobEngineConst.JOB_EVENT_ABANDONJOB );
            props.setProperty( JobEngineConst.PROP_EPID, epId.toString() );
            props.setProperty(JobEngineConst.PROP_JOBID, jobId.toString() );
            // A missing reason is sent as the literal text "null".
            props.setProperty( JobEngineConst.PROP_REASON, (reason == null) ? "null" : reason );
            props.setProperty(JobEngineConst.PROP_ABANDON_STATE,"OnlineReady");
            // resolve names
            try {
                props.setProperty(JobEngineConst.PROP_EPNAME,EpInfoDao.getNameById(env, epId));
                props.setProperty(JobEngineConst.PROP_JOBNAME,JobDao.getNameById(env, jobId));
            } catch (SQLException e) {
                // Failing to resolve a name is rethrown as a CMSException, and no event is
                // dispatched.
                throw CMSException.getOne( this, e );
            }
            JobEngineUtil.getJobNotifier().dispatchJobEvent( props );
        }
    }
    
    /*
     * Check to see if the job is complete.  This code checks all the subjobs
     * associated with the job, and if all subjobs of the job have completed,
     * it finalizes the job state and checks whether the job can be released.
     */    
    private void checkJobComplete(Environ env, ObjectId jobId)
        throws CMSException, SQLException
    {
        JobState curState = JobEngineDb.getJobState( env, jobId );
        if (curState == null ) {
            // job has already been released
            if (log.isDebugEnabled())
                log.debug( " Completion check found that job has already been released" + jobId );
            return;
        }
        // Only jobs in WFCOMPLETED or WFCANCELLED are finalized. Any other state returns without
        // changes.
        if ( !(JobState.WFCOMPLETED.equals( curState ) || JobState.WFCANCELLED.equals( curState ))) {
            if (log.isDebugEnabled())
                log.debug( " Job " +  jobId.toString() + " is not complete. State=" + curState.toString());
            return;
        }
        ArrayList sjList = JobEngineDb.getSubJobStateForJob( env, jobId);
        // count successful, failed and incomplete subjobs
        int successCount = 0;
        int failureCount = 0;
        int incompleteCount = 0;
        for (int i = 0; i < sjList.size(); i++) {
            // Each subjob state value counts as success, failure or incomplete. Any value not
            // listed counts as incomplete and blocks completion.
            switch (((SubJobState) sjList.get(i)).getValue()) {
                case 9:
                    successCount++;
                    break;
                case 3:
                case 8:
                case 10:
                case 12:
                case 13:
                    failureCount++;
                    break;
                default:
                    incompleteCount++;
            }
        }
        if( log.isDebugEnabled() )
        {
            String s = "";
            for( int i = 0; i < sjList.size(); i++ )
                s += ((SubJobState)sjList.get( i )).toString() + ",";
            log.debug( " Completion check for " + jobId.toString() + " subjob states: " + s );
        }
        // not complete while any subjob is still incomplete
        if (incompleteCount > 0) 
            return;

        // no failures is a success, no successes is a failure, otherwise completed
        JobState finalState;
        // Example: 3 successes and 0 failures give DPSUCCEEDED; 0 and 2 give DPFAILED; 2 and 1
        // give DPCOMPLETED. An empty subjob list also gives DPSUCCEEDED.
        if (failureCount == 0)
            finalState = JobState.DPSUCCEEDED;
        else if (successCount == 0)
            finalState = JobState.DPFAILED;
        else
            finalState = JobState.DPCOMPLETED;

        JobEngineDb.finalizeJob( env, jobId, finalState );
                
        // delete the job if necessary
        checkReleaseJob( env, jobId);
    }
    
    /*
     * Delete the job if it is set to auto prune and has succeeded.
     */
    private void checkReleaseJob( Environ env, ObjectId jobId)
        throws CMSException, SQLException
    {
        JobRow job = JobEngineDb.getJob( env, jobId );
        if (job == null) {
            if (log.isDebugEnabled())
                log.debug( " WARNING checkReleaseJob could not find job " + jobId );
            return;
        }
        // Only auto-prune jobs whose state string is "DpSucceeded" are deleted. Automatic and
        // explicit jobs use different delete calls.
        if( JobEngineDb.bAutoPrune( job ) && job.getState().equals("DpSucceeded") ) {
            // remove the job
            if (JobEngineDb.bAutomaticJob( job ) ) {
                JobEngineDb.deleteAutoJob( env, jobId );
            } else {
                JobEngineDb.deleteJob( env, jobId );
            }
        }
    }
    
    /**
     * A compare-and-set transition. If the endpoint is not in curState, the actual state is read
     * back for the error message and a CMSException is thrown.
     */
    private void updateEpState(Environ env, ObjectId epId, EpState curState, EpState nextState)
        throws SQLException, CMSException
    {
        if (!EpOpsDb.transitionEpState( env, epId, curState, nextState ))
        {
            EpState actualState = EpOpsDb.getEpState( env, epId );
            MsgObject mo = SBmMsg.getMsgObject( "370", curState.toString(), nextState.toString(), String.valueOf(actualState));
            throw CMSException.getOne(CMSErrorCode.JOB_ENGINE_ERROR, JobPlannerBm.class.getName(), mo );
        }
    }

    private void updateEpToOffline(Environ env, ObjectId epId)
        throws SQLException, CMSException
    {
        // The cached proxy and the endpoint monitor are updated only after the stored state has
        // changed.
        EpStateDao.updateEpToOffline( env, epId );
      
        // remove the cached proxy because it is now offline
        EPFactory.getInstance().uncacheProxy(epId);

        // notify the endpoint monitor
        EndpointUtil.notifyEndpointMonitor(env);
    }
    
    private void updateEpState(Environ env, ObjectId epId, EpState nextState)
        throws SQLException, CMSException
    {
        EpOpsDb.changeEpState( env, epId, nextState );
    }
    
    private void updateSubJobPlanned(Environ env, ObjectId jobId, ObjectId epId)
        throws SQLException, CMSException
    {
        // The subjob must be READY. Any other state throws, with the current state in the message.
        if (!JobEngineDb.transitionSubJobState( env, jobId, epId, SubJobState.READY, SubJobState.PLANNED ))
        {
            String currentState = SubJobDao.getSubJobStateForJobAndEP( env, jobId, epId );
            MsgObject mo = SBmMsg.getMsgObject( "369", SubJobState.READY.toString(), SubJobState.PLANNED.toString(), currentState);
            throw CMSException.getOne(CMSErrorCode.JOB_ENGINE_ERROR, JobPlannerBm.class.getName(), mo );
        }
    }    
    
    private void updateSubJobHistoryPlanned(Environ env, ObjectId jobId, ObjectId epId)
        throws SQLException, CMSException
    {
        if (!JobEngineDb.transitionSubJobHistoryState( env, jobId, epId, SubJobState.READY, SubJobState.PLANNED ))
        {
            String currentState = SubJobHistoryDao.getSubJobStateForJobAndEP( env, jobId, epId );
            MsgObject mo = SBmMsg.getMsgObject( "369", SubJobState.READY.toString(), SubJobState.PLANNED.toString(), currentState);
            throw CMSException.getOne(CMSErrorCode.JOB_ENGINE_ERROR, JobPlannerBm.class.getName(), mo );
        }
    }
    
    
    
    /**
     * The three send methods write the endpoint and job ids into the caller's props. After the
     * call the object still holds them.
     */
    private void sendDoP1Event(ObjectId epId, ObjectId jobId, IJobNotifier notifier, Properties props)
        throws SQLException, CMSException
    {
        props.setProperty(JobEngineConst.PROP_DISPATCHER_EVENT, JobEngineConst.DISPATCHER_EVENT_DOP1);
        props.setProperty(JobEngineConst.PROP_EPID, epId.toString());
        props.setProperty(JobEngineConst.PROP_JOBID, jobId.toString());
        notifier.dispatchJob(props);
    }

    private void sendDoP2Event(ObjectId epId, ObjectId jobId, IJobNotifier notifier, Properties props)
        throws SQLException, CMSException
    {
        props.setProperty(JobEngineConst.PROP_DISPATCHER_EVENT, JobEngineConst.DISPATCHER_EVENT_DOP2);
        props.setProperty(JobEngineConst.PROP_EPID, epId.toString());
        props.setProperty(JobEngineConst.PROP_JOBID, jobId.toString());
        notifier.dispatchJob(props);
    }

    private void sendDoP3Event(ObjectId epId, ObjectId jobId, IJobNotifier notifier, Properties props)
        throws SQLException, CMSException
    {
        props.setProperty(JobEngineConst.PROP_DISPATCHER_EVENT, JobEngineConst.DISPATCHER_EVENT_DOP3);
        props.setProperty(JobEngineConst.PROP_EPID, epId.toString());
        props.setProperty(JobEngineConst.PROP_JOBID, jobId.toString());
        notifier.dispatchJob(props);
    }
   
    /**
     * The next-job event takes its stage and cds from the current event properties.
     */
    private void sendNextJobEvent( IJobNotifier notifier )
        throws SQLException, CMSException
    {
        Properties props = new Properties();
        props.setProperty(JobEngineConst.PROP_PLANNER_EVENT, JobEngineConst.PLANNER_EVENT_NEXTJOB);
        // set stage id property
        ObjectId stageId = JobEngineUtil.getStageId( mProps );
        props.setProperty(JobEngineConst.PROP_STAGEID, stageId.toString());
        // set cds id property
        ObjectId cdsId = JobEngineUtil.getCdsId( mProps );
        props.setProperty(JobEngineConst.PROP_CDSID, cdsId.toString());
        notifier.planJob(props);
    }

    private void cancelUnplannedSubJob(Environ env, ObjectId jobId, ObjectId epId)
        throws CMSException, SQLException
    {
        // The history transition's result is not checked. The subjob is removed whatever state the
        // history was in.
        JobEngineDb.transitionSubJobHistoryState( env, jobId, epId, SubJobState.READY, SubJobState.CANCELLED );
        JobEngineDb.removeCompletedSubJob(env, jobId, epId);
        if (log.isDebugEnabled())
            log.debug( " cancelling unplanned subJob, job= " + jobId + " ep=" + epId );
    }    
    
    private void setProps( Properties props ) {
        mProps = props;
    }
    /**
     * All the sync-count and sync-group helpers below act only in online mode. Resync and restart
     * endpoints are never counted.
     */
    private void incrementCDSSyncCount( Environ env, ObjectId epId)
        throws SQLException
    {
        if (JobEngineUtil.isOnlineMode(mProps))
            JobEngineDb.incrementCDSSyncCount(env, epId);
    }
    private void decrementCDSSyncCount( Environ env, ObjectId epId)
        throws SQLException
    {
        if (JobEngineUtil.isOnlineMode(mProps))
            JobEngineDb.decrementCDSSyncCount( env, epId );
    }
    private boolean bCDSSynchronized(Environ env, ObjectId epId)
        throws SQLException {
        if (JobEngineUtil.isOnlineMode(mProps))
            return JobEngineDb.bCDSSynchronized( env, epId );
        // Outside online mode an endpoint is its own group, so the barrier counts as reached.
        return true;
    }
    private ArrayList getEpsOfSyncGroup(Environ env, ObjectId epId, ObjectId jobId)
        throws SQLException 
        {
            ArrayList epSyncList = null;
            if (JobEngineUtil.isOnlineMode(mProps)) {
                epSyncList = JobEngineDb.getEpsOfSyncGroup(env, epId);
            } else {
                // outside online mode the endpoint is its own sync group
                epSyncList = new ArrayList();
                String dp = SubJobDao.findDropPending(env, jobId, epId);
                epSyncList.add(JobEngineDao.makeEpSyncInfo(epId, dp));
            }
            return epSyncList;
        }

    
    private void releaseCDSSync(Environ env, ObjectId epId) 
    throws SQLException
    {
        if (JobEngineUtil.isOnlineMode(mProps))
            JobEngineDb.releaseCDSSync(env, epId);
    }
    private void updateCDSCountsForDrops(Environ env, ObjectId epId, int numAbandons, int numAborts)
        throws SQLException
    {
        if (JobEngineUtil.isOnlineMode(mProps))
            JobEngineDb.updateCDSCountsForDrops(env, epId, numAbandons, numAborts);
    }
    private void updateCDSSyncCount(Environ env, ObjectId epId, int syncCount)
        throws SQLException
    {
        if (JobEngineUtil.isOnlineMode(mProps))
            JobEngineDb.updateCDSSyncCount(env, epId, syncCount);
    }
    private void clearSyncGroup(Environ env, ObjectId epId)
        throws SQLException, CMSException
    {
        if (JobEngineUtil.isOnlineMode(mProps)) {
            JobEngineDb.clearSyncGroup(env, epId);
        }
    }

    private void removeEpFromSyncGroup(Environ env, ObjectId epId)
        throws SQLException
    {
        if (JobEngineUtil.isOnlineMode(mProps)) {
            JobEngineDb.removeEpFromSyncGroup(env, epId);
        }
    }

    private void updateEpPostP1State(Environ env, ObjectId epId)
        throws CMSException, SQLException
    {
        if (JobEngineUtil.isOnlineMode(mProps)) {
            updateEpState(env, epId, EpState.ONLINE_P1, EpState.ONLINE_P2);
        } else if (JobEngineUtil.isResyncMode(mProps)) {
            updateEpState(env, epId, EpState.RESYNC_P1, EpState.RESYNC_P2);
        } else if (JobEngineUtil.isRestartMode(mProps)) {
            updateEpState(env, epId, EpState.RESTART_P1, EpState.RESTART_P2);
        } else {
            // An unknown mode is only logged. No transition is made and no exception is raised.
            if (log.isDebugEnabled()) 
                log.debug( " WARNING, unknow mode found in updateEpPostP1State: " + JobEngineUtil.getPMode(mProps));            
        }
    }

    private void updateEpPostP2State(Environ env, ObjectId epId)
        throws CMSException, SQLException
    {
        if (JobEngineUtil.isOnlineMode(mProps)) {
            updateEpState(env, epId, EpState.ONLINE_P2, EpState.ONLINE_P3);
        } else if (JobEngineUtil.isResyncMode(mProps)) {
            updateEpState(env, epId, EpState.RESYNC_P2, EpState.RESYNC_P3);
        } else if (JobEngineUtil.isRestartMode(mProps)) {
            updateEpState(env, epId, EpState.RESTART_P2, EpState.RESTART_P3);
        } else {
            if (log.isDebugEnabled()) 
                log.debug( " WARNING, unknown mode found in updateEpPostP2State: " + JobEngineUtil.getPMode(mProps));
        }
    }

    private void updateEpToPostP3State(Environ env, ObjectId epId)
        throws SQLException, CMSException
    {
        // Every mode other than online, resync included, asks for the restart-ready state.
        EpState postP3State = (JobEngineUtil.isOnlineMode(mProps))? EpState.ONLINE_READY : EpState.RESTART_READY;

        // the state actually reached may differ from the requested one
        postP3State = EpOpsDb.changeEpToPostP3State( env, epId, postP3State );
        
        if( EpState.OFFLINE.equals( postP3State ) ) {
            // remove the cached proxy because it is now offline
            EPFactory.getInstance().uncacheProxy( epId );
            if( log.isInfoEnabled() ) {
                MsgObject mo = SBmMsg.getMsgObject("391", epId.toString(),"offline");
                log.info(mo);
            }
            // stop the DA if a stop is pending for the endpoint
            boolean bStopDA = EpStateDao.transitionStopPending(env, epId, true, false);
            if( bStopDA ) {
                try {
                    EndpointUtil.stopDA(env, epId);
                } catch (Throwable t)
                {
                    MsgObject mo = SBmMsg.getMsgObject("398", "stop", epId.toString());
                    if( log.isWarnEnabled() ) {
                        log.warn(mo);
                    }
                }
            }
        }
    }
    private void restartPCycle(Environ env, ObjectId epId)
        throws CMSException, SQLException
    {
        // wake up the planner for the next job (if not resync)
        if (!JobEngineUtil.isResyncMode(mProps)) {
            sendNextJobEvent(JobEngineUtil.getJobNotifier());
        }
    }    

    private void updateEpFailedP1State(Environ env, ObjectId epId)
        throws CMSException, SQLException
    {
        if (JobEngineUtil.isOnlineMode(mProps)) {
            updateEpState(env, epId, EpState.ONLINE_P1, EpState.ONLINE_X1);
        } else if (JobEngineUtil.isResyncMode(mProps)) {
            updateEpState(env, epId, EpState.RESYNC_P1, EpState.RESYNC_X1);
        } else if (JobEngineUtil.isRestartMode(mProps)) {
            updateEpState(env, epId, EpState.RESTART_P1, EpState.RESTART_X1);
        } else {
            if (log.isDebugEnabled()) 
                log.debug( " WARNING, unknown mode found in updateEpFailedP1State: " + JobEngineUtil.getPMode(mProps));
        }
    }

    private void updateEpFailedP2State(Environ env, ObjectId epId)
        throws CMSException, SQLException
    {
        if (JobEngineUtil.isOnlineMode(mProps)) {
            updateEpState(env, epId, EpState.ONLINE_P2, EpState.ONLINE_X2);
        } else if (JobEngineUtil.isResyncMode(mProps)) {
            updateEpState(env, epId, EpState.RESYNC_P2, EpState.RESYNC_X2);
        } else if (JobEngineUtil.isRestartMode(mProps)) {
            updateEpState(env, epId, EpState.RESTART_P2, EpState.RESTART_X2);
        } else {
            if (log.isDebugEnabled()) 
                log.debug( " WARNING, unknow mode found in updateEpPostP1State: " + JobEngineUtil.getPMode(mProps));            
        }
    }

    private void updateEpFailedP3State(Environ env, ObjectId epId)
        throws CMSException, SQLException
    {
        if (JobEngineUtil.isOnlineMode(mProps)) {
            updateEpState(env, epId, EpState.ONLINE_P3, EpState.ONLINE_X3);
        } else if (JobEngineUtil.isResyncMode(mProps)) {
            updateEpState(env, epId, EpState.RESYNC_P3, EpState.RESYNC_X3);
        } else if (JobEngineUtil.isRestartMode(mProps)) {
            updateEpState(env, epId, EpState.RESTART_P3, EpState.RESTART_X3);
        } else {
            if (log.isDebugEnabled()) 
                log.debug( " WARNING, unknown mode found in updateEpFailedP3State: " + JobEngineUtil.getPMode(mProps));
        }
    }    
    
    // helper for determining if this failure was due to the job
    //  being killed in the middle of the move
    private boolean bEpTransitionFailureFatal( 
        Environ env, 
        ObjectId epId, ObjectId jobId, String phase ) 
    throws SQLException
    {
        // Returns false only when the job was killed at this endpoint. Callers treat that as an
        // expected, ignorable failure.
        if( JobEngineDb.bJobKilledAtEp( env, epId, jobId ) ) {
            if( log.isInfoEnabled() ) {
                String arg1 = "failed transition to post " + phase + " because job appears to have been killed." 
                + " epId=" + epId + " jobId=" + jobId;
                MsgObject mo = SBmMsg.getMsgObject( "353", arg1 );
                log.info(mo);
            }
            return false;
        }        
        return true;
    }
    
    private void updateEndpointSuccessCounts( Environ env, ObjectId jobId, ObjectId epId)
    throws SQLException, CMSException
    {
        // only run for commit
        if (!JobEngineUtil.isCommitJobEndAction(mProps))
            return;
            
        // if autodeploy and not resync mode then return
        if (JobEngineUtil.isAutoDeployment(mProps) && !JobEngineUtil.isResyncMode(mProps))
            return;
        
        // get the job's created date
        Date jobDate = JobEngineDb.getJobCreateDate(env, jobId);
            
        // get the stage id
        ObjectId stageId = JobEngineUtil.getStageId(mProps);
        
        // Resync work is sent as a planner event carrying the stage, job, endpoint and job date
        // that handleReinitEpSuccCounts reads.
        if (JobEngineUtil.isResyncMode(mProps)) {
        	// send a message to the planner with the resynced jobs data
        	// to reinitialize the ep success counts
        	Properties props = new Properties();
    		props.setProperty(JobEngineConst.PROP_PLANNER_EVENT, JobEngineConst.PLANNER_EVENT_REINIT_EPSUCCCOUNTS);
    		props.setProperty(JobEngineConst.PROP_STAGEID, stageId.getId());
    		props.setProperty(JobEngineConst.PROP_JOBID, jobId.getId());
    		props.setProperty(JobEngineConst.PROP_EPID, epId.getId());
    		props.setProperty(JobEngineConst.PROP_JOBDATE, Long.toString(jobDate.getTime()));
   			try {
   				getNotifier().planJob( props );
   			} catch( Exception ex ) {
   				throw CMSException.getOne( JobPlannerBm.class.getName(), ex );
   			}
            
        }
        else {
        	// go straight to the db and do the ep success counters
            JobEngineDb.updateEndpointSuccessCount(env, stageId, jobId, jobDate, epId);
       }
    }

    /**
     * Only this initializer assigns it, so finalizeEndpointManifest always takes the partial path.
     */
    private static boolean bUsingFullEndpointManifest = false;
    private void finalizeEndpointManifest( 
        Environ env, ObjectId epId, ObjectId jobId )
    throws SQLException
    {
        if( bUsingFullEndpointManifest )
            finalizeFullEndpointManifest(env, epId, jobId);
        else
            finalizePartialEndpointManifest(env, epId, jobId);
    }        
    
    /*
     * Finalize endpoint manifest entries of the job,
     * removing entries for automatic unpublish jobs outside
     * management stages
     */
    private void finalizeFullEndpointManifest(Environ env, ObjectId epId, ObjectId jobId)
    throws SQLException
    {
        SubJobState state = JobEngineUtil.isCommitJobEndAction(mProps) ? SubJobState.COMPLETED : SubJobState.ABORTED;
        if (!JobEngineUtil.isAutoDeployment(mProps)) {
            if (JobEngineUtil.bPublishJob(jobId)) {
                // manual publish jobs have entries
                EndpointManifestDao.updateStatus(env, jobId, epId, state.toString());
            } else {
                // entries for managed unpublish jobs should be removed
                if (state.equals(SubJobState.COMPLETED)) {
                    EndpointManifestDao.removeByEpIdAndJobId(env, epId, jobId);
                } else {
                    JobEngineDb.updateEndpointManifestForAbort( env, jobId, epId);
                }
            }
        } else if (JobEngineUtil.bUnpublishJob(jobId) && !JobEngineUtil.isManagementStage(env, mProps)) {
            // Automatic unpublish on non-managed stage
            if (state.equals(SubJobState.COMPLETED)) {
                EndpointManifestDao.removeByEpIdAndJobId(env, epId, jobId);
            } else {
                JobEngineDb.updateEndpointManifestForAbort( env, jobId, epId);
            }
        }
    }
    /**
     * Every manual job's entries are removed on commit. On abort they are updated instead. Entries
     * of other automatic jobs are left as they are.
     */
    private void finalizePartialEndpointManifest(Environ env, ObjectId epId, ObjectId jobId)
    throws SQLException
    {
        SubJobState state = JobEngineUtil.isCommitJobEndAction(mProps) ? SubJobState.COMPLETED : SubJobState.ABORTED;
        if (!JobEngineUtil.isAutoDeployment(mProps)) {
            // manual publish AND unpublish jobs
            if (state.equals(SubJobState.COMPLETED)) {
                EndpointManifestDao.removeByEpIdAndJobId(env, epId, jobId);
            } else {
                JobEngineDb.updateEndpointManifestForAbort( env, jobId, epId);
            }
        } else if (JobEngineUtil.bUnpublishJob(jobId) && !JobEngineUtil.isManagementStage(env, mProps)) {
            // Automatic unpublish on non-managed stage
            if (state.equals(SubJobState.COMPLETED)) {
                EndpointManifestDao.removeByEpIdAndJobId(env, epId, jobId);
            } else {
                JobEngineDb.updateEndpointManifestForAbort( env, jobId, epId);
            }
        }    	
    }

    IJobNotifier mNotifier = null;
    /**
     * The notifier is looked up once per instance and reused after that.
     */
    private IJobNotifier getNotifier()
    throws CMSException
    {
    	if (mNotifier == null)
    		mNotifier = JobEngineUtil.getJobNotifier();
    	return mNotifier;
    }
    private static String stringifyCandidates( List<JobEngineDao.EpCandidate> candidates, String header )
    {
        StringBuilder sb = new StringBuilder( 128 ).append(JobEngineConst.NL).append( header );
        for( JobEngineDao.EpCandidate candidate : candidates ) {
            sb.append(JobEngineConst.NL).append( "     " ).append( candidate.toString() );
        }
        sb.append(JobEngineConst.NL);
        return sb.toString();
    }
    
    private Properties mProps = null;		// the current engine properties.
}
