/*
 * Drains an InvalidationQueue of Invalidation records on a background thread and sorts their
 * object ids into updated, deleted and combined sets. It hands a batch to handleBatch when an
 * END_OF_JOB record arrives, when the batch-size limit is reached, or when the oldest collected
 * entry has waited too long. handleBatch drives one CacheWorker per cluster-node URL through
 * object expiry, a set-level invalidation session, fragment expiry, session finalization and
 * fragment map expiry. It waits on worker states with checkTaskStatus between steps and uses
 * signalNextPhase to mark unfinished workers failed. A session thread state, persisted to a file,
 * records a failed session-id request so a later RETRY_JOB batch can replay pending entries.
 * Policy-driven failures set suspendDA, which makes reset keep the sets and the retry file.
 */
package com.garderen.ext.templating.cache;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.config.ConfigUtil;
import com.garderen.config.client.common.ConfigException;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.CustomerMsg;
import com.garderen.util.MsgObject;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 *  The Thread which picks up the next Invalidated object ID 
 *  and splits up the processing among worker thread(s) based 
 *  on the number of nodes in the system
 *
 */
public class InvalidationSubmitterThread extends Thread {

    /**
     * Managed-object id that marks the end of a job; processInvalidations never collects it into
     * the sets but uses it to trigger handleBatch for that record's job.
     */
    public static final String END_OF_JOB = "ENDOFJOB";

    /**
     * Job id carried by polling records; handleBatch treats a batch with this job id as a retry
     * that targets only failed workers and pending session entries.
     */
    public static final String RETRY_JOB = "RETRY_JOB";
     
    /**
     * Holds one CacheWorker per URL returned by SysUtil.getNodesToNotify, kept in step by
     * reInitCacheWorkers; each phase iterates it, and checkTaskStatus measures success against its
     * size.
     */
    WorkerThreadList workerThreads;

    /**
     * Set true by the catch in run and by handleBatch when the policy asks for suspension; while
     * true, reset returns at once, so the pending sets, timer and job file are left as they are.
     */
    private boolean suspendDA = false;
    private MsgObject suspendMsg = null;
     
    private static final ContextLogger logger = 
        LoggingManager.getContextLogger( InvalidationSubmitterThread.class );

    /**
     * updatedObjects and deletedObjects split collected ids by operation type, while
     * invalidationSet holds only direct (non-rule) ids plus ids merged from pending entries on a
     * retry; reset clears all three together.
     */
    private Set<String> updatedObjects; 
    private Set<String> deletedObjects;
    private Set<String> invalidationSet;
    /**
     * Milliseconds at which the first entry of the current batch was collected; null means no
     * batch is pending, and waitTimeExpired measures the wait from this value.
     */
    private Long queueInitialEntryPlacementTime = null;
    /**
     * Job id of the most recently taken record; the wait-time path in processInvalidations uses it
     * because it has no record in hand.
     */
    private String currentJobId = null;
    
    /**
     * Supplied through setInvalidationQueue; until it is set, run only sleeps and never touches
     * the sets.
     */
    private InvalidationQueue queue; 
  
    /**
     * Starts workers for the configured nodes right away, so CacheWorker threads run before this
     * thread does. Field initializers run before this body in Java, so the -1 given to
     * sessionThreadState is always replaced by the loaded value here.
     */
    public InvalidationSubmitterThread() {
        invalidationSet = new HashSet<String>();
        updatedObjects = new HashSet<String>(); 
        deletedObjects = new HashSet<String>();
        suspendDA = false;
    
        workerThreads = new WorkerThreadList();
        reInitCacheWorkers();

        // Loading may create the status file; on any failure the state falls back to
        // ERROR_STATUS_NONE.
        sessionThreadState = loadSessionThreadStatus();
    }
     
    public void setInvalidationQueue (InvalidationQueue queue) {
        this.queue = queue;
    }

    public boolean getSuspendDA() {
        return suspendDA;
    }
      
    public MsgObject getSuspendMsg() {
        return this.suspendMsg;
    }

    /**
     * Flag and message change together; getSuspendMsg returns whatever message accompanied the
     * last call.
     */
    public void setSuspendDA(boolean suspendDA, MsgObject msg) {
        this.suspendDA = suspendDA; this.suspendMsg = msg;
    }

    /**
     * Compared against sessionThreadState; handleBatch tests the same values with the literals 0
     * and 1.
     */
    public static final int ERROR_STATUS_NONE = 0;

    public static final int ERROR_STATUS_FAILED = 1;

    @Override
    public void run() {
        // Starts at 0, so the first batch rebuilds the worker list unless SysUtil reports a
        // modification time of 0.
        long previousClusterNodesModTime = 0;
        // The outer loop lets the thread survive any Throwable: the error is logged, suspension is
        // set, and the inner loop is entered again.
        while (true)  {
            try {
                while (true) {
                    // Before a queue is set, the thread sleeps SysUtil.getQueueInitWaittime
                    // between checks; once it is set, a head entry or an expired wait triggers
                    // processing, and otherwise the loop checks again right away.
                    if (queue == null) {
                        sleep(SysUtil.getQueueInitWaittime());
                    } else if (queue.peek() != null || (waitTimeExpired())) {
                        //  see if this call can be avoided using another cluster
                        //  configuration listener by checking if necessary.
                        long currentClusterNodesModTime = SysUtil.getClusterNodesModTime();
                        // A changed cluster-node modification time means the node list may differ,
                        // so workers are added or stopped before the batch runs.
                        if (previousClusterNodesModTime != currentClusterNodesModTime) {
                            reInitCacheWorkers();
                            previousClusterNodesModTime = currentClusterNodesModTime;
                        }

                        processInvalidations();
                    } 
                }
            }  catch (Throwable ex) {
                // Builds a catalog message that is both logged and stored as the suspension
                // message, so callers of getSuspendMsg see why processing was suspended.
                MsgObject msg = 
                        CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs", 
                                "702"); 
                
                logger.error(msg, ex);
                setSuspendDA(true, msg);
            }
        }
    }
      
    /**
     * True only when invalidationSet is non-empty and the elapsed time exceeds the configured
     * maximum. Example: maximum 30000 ms, first entry at t=1000, now 31500 gives 30500 > 30000, so
     * the batch is due. Rule-only ids never enter invalidationSet, so a batch holding only those
     * never expires by time.
     */
    private boolean waitTimeExpired() {
      if( (invalidationSet != null) && (invalidationSet.size() > 0) 
         && ((System.currentTimeMillis() - queueInitialEntryPlacementTime) >
         SysUtil.getMaxWaittimeForQueueDataProcessing( ) ) ) {
         return true;
      }
      return false;  
    } 
      
    //  -add any clustered nodes to the workerThreads list which are new
    //  -remove any workerThreads which correspond to URLs not in list of URLs 
    //    specified clustered nodes	to notify 
    private void reInitCacheWorkers( ) {
        // The fixed-size list view is used both to start workers for new URLs and for the contains
        // check in the removal pass.
        List<String> clusterNodeURLs = Arrays.asList(SysUtil.getNodesToNotify());

        Iterator<String> iter = clusterNodeURLs.iterator();
        String url = null;
        // add any clustered nodes to the workerThreads list which are new
        while (iter.hasNext()) {
            url = iter.next();
            if (!workerThreads.containsUrl(url)) {
                // Each new worker is started at once and is expected to wait until resumeThread
                // hands it a task.
                CacheWorker workerThread = new CacheWorker(url);
                workerThreads.add(workerThread);
                workerThread.start();
            }
        }

        Iterator<CacheWorker> iter1 = workerThreads.iterator();
        CacheWorker worker = null;
        // remove any workerThreads for which url is not in clusterNodeURLs 
        while (iter1.hasNext()) {
            worker = iter1.next();
            // A removed worker has its run flag cleared and is then resumed, so it wakes and can
            // see the flag; Iterator.remove drops it from the list without breaking the iteration.
            if (!clusterNodeURLs.contains(worker.getURL())) {
                worker.setRunFlag(false);
                worker.resumeThread();
                iter1.remove();
            }
        }
    }

    @SuppressWarnings("unchecked")
    void processInvalidations() throws Throwable {
        if (logger.isDebugEnabled()) {
            logger.debug( " entered processInvalidations with queue of length :: " + queue.size( ) );
        }

        // Identify if wait time (time since first entry was placed in Queue for
        // processing) has been exceeded for processing the Objects in
        // Invalidation Set. If yes, process the invalidations.
        if(waitTimeExpired()) {
            if (logger.isDebugEnabled()) {
                logger.debug(" Looks like the wait time for processing "
                        + "Queue objects exceeded, handling Invalidation of "
                        + "objects without further waiting for End of Job for "
                        + "the job: " + currentJobId);
            }
            handleBatch(currentJobId, false);
            return;
        }
        
        Invalidation invalid = null;
        // Declared outside the loop so one full batch triggers handleBatch once; it is cleared
        // again afterwards so later records start a fresh count.
        boolean maxSizeReached = false;
        
      while (queue.size( ) >0  ) {
        if ( logger.isDebugEnabled() ) {
          logger.debug("DeploymentEvent() - proc. invalidations. queue size" + queue.size( ) );
        }
              
        // The loop condition reads size outside this lock, so take runs under the queue's monitor
        // only for the removal itself.
        synchronized( queue ) {
            invalid = ( Invalidation ) queue.take( );
        }

        String moId = invalid.getManagedObjectId();
        currentJobId = invalid.getJobId();
        boolean endOfJob = ( InvalidationSubmitterThread.END_OF_JOB.equals( moId ));
        boolean pollingRec =  ( InvalidationSubmitterThread.RETRY_JOB.equals( currentJobId ));

        //  If a retry job is popped, but the invalidation set is not empty then
        //  some new invalidations may have come and we will need to scrap this
        //  retry job.
        if ( pollingRec  && invalidationSet.size() > 0  ) {
            if ( logger.isDebugEnabled() ) {
                logger.debug ( " entered processInvalidations for Polling Rec. and Inv. set Size > 0 :: "  );
            }
            continue;
        }
      
        // Collect objects for processing
        if ( !endOfJob && !pollingRec ) {
            //  invalidationSet is needed to support workflow changes for
            //  dynamic expressions.  This will hold the union of the updated and deleted
            //  objects being tracked in invalidationSet AND the entire set
            //  of ids which their dependency rules identify as changed, too.
            if (!invalid.isInvalidationRule()) {
                // invalidation id is a direct operation
                invalidationSet.add(moId);
            }

            // If Ops is of type delete, then add object id to deleted objects
            // else, add to updated objects list.
            if (invalid.isDeleteOp()) {
                deletedObjects.add(moId);
            } else {
                updatedObjects.add(moId);
            }

            //  set the entry placement time only if it is not set yet
            if (queueInitialEntryPlacementTime == null) {
                queueInitialEntryPlacementTime = new Long(System.currentTimeMillis());
            }
            // Sets ignore duplicates, so a repeated id does not grow the count, but an id both
            // updated and deleted counts twice. Example: with a batch size of 100, 99 distinct ids
            // plus one new id give 100 >= 100 and trigger a batch.
            int listCount = deletedObjects.size() + updatedObjects.size();
            if (listCount >= SysUtil.getInvalidationBatchSize()) {
                maxSizeReached = true;
            }

        }
        if ( endOfJob || maxSizeReached ) {
            if (logger.isDebugEnabled()) {
                logger.debug("DeploymentEvent() - handling Batch processing as End of Job " +
                        "or maxSize Reached: " + maxSizeReached + " and last obj's moid: " + moId );
            }
         
            // After a size-triggered batch, reset keeps the job's file, since more records for the
            // same job may still follow.
            String jobId = invalid.getJobId();
            handleBatch(jobId, maxSizeReached);

            if (maxSizeReached == true) {
                maxSizeReached = false;
            }
        }
      }
    }
       
    @SuppressWarnings("unchecked")
    private void traceInvalidationIds(Set set, String setName, String prefix) {
        ContextLogger invTraceLogger = SysUtil.getInvalidationTraceLogger();
        if (invTraceLogger.isDebugEnabled()) {
            SortedSet sortSet = null;
            if (set != null && set.size() > 0) {
                invTraceLogger.debug(prefix + ("Dependencies for set " + setName));
                if (set instanceof SortedSet) {
                    sortSet = (SortedSet) set;
                } else {
                    sortSet = new TreeSet(set);
                }
                Iterator it = sortSet.iterator();
                int i = 1;
                while (it.hasNext()) {
                    String dep = (String) it.next();
                    StringBuffer buf = new StringBuffer(prefix);
                    buf.append("Dependency[")
                        .append(i)
                        .append("]: ")
                        .append(dep)
                        .append(" (")
                        .append(SysUtil.getDescriptionForDependency(dep, false))
                        .append(")");
                    invTraceLogger.debug(buf);
                    i += 1;
                }
            }
        }
    }
    
    /**
     * Runs one batch through up to four phases in order: object cache expiry on workers, a
     * set-level invalidation session query, fragment cache expiry on workers, and session
     * finalization, followed by fragment cache map expiry. Returning early on suspension skips
     * reset, so the batch data survives.
     */
    private void handleBatch(String jobId, boolean maxSizeReached) throws Throwable {
      
        ContextLogger invTraceLogger = SysUtil.getInvalidationTraceLogger();
        String prefix = "____ ";

        boolean isRetryJob = (InvalidationSubmitterThread.RETRY_JOB.equals(jobId)) ? true : false;
        // A retry with no failed worker and no failed session state has nothing to redo; reset
        // then deletes the file for the RETRY_JOB id unless the size flag is set.
        if(isRetryJob && !(isRetryNeeded())) {
            //  no failed workers and no pending session state, so there is
            //  nothing to retry
            reset(maxSizeReached, jobId);
            return;
        }
      
        ICacheProxyPolicy policy = SysUtil.getCacheProxyPolicyImpl( ); 
        
        // Computed once per batch; when false, phases 2 to 4 and the pending-entry merge are
        // skipped and only object expiry runs.
        boolean isHPDInstalled = isHPDInstalled();

        if (logger.isDebugEnabled()) {
            logger.debug("DeploymentEvent() - proc. invalidations. EOB or maxSize token ");
        }

        //  begin invalidation logging
        if (invTraceLogger.isDebugEnabled()) {
            invTraceLogger.debug("==================================================================================");
            invTraceLogger.debug("Processing invalidation batch for job id: " + jobId + 
                    ", Max batch size reached = " + maxSizeReached);
            traceInvalidationIds(this.deletedObjects, "DeletedSet", prefix);
            traceInvalidationIds(this.updatedObjects, "UpdatedSet", prefix);
        }
        // invoke thread pool to process
        if (logger.isDebugEnabled()) {
            logger.debug(" invoking ind. thread to do object cache expiry :: ");
        }
        if (invTraceLogger.isDebugEnabled()) {
            invTraceLogger.debug("Begin Phase 1:  Object Invalidations");
        }

        //  if no work to be performed and job is not a retry job, skip to step 2
        if (invalidationSet.size() > 0 || isRetryJob) {
            CacheWorker workerThread = null;
            try {
                Iterator<CacheWorker> iter = this.workerThreads.iterator();
                while (iter.hasNext()) {
                    workerThread = iter.next();
                    if (isRetryJob && CacheWorker.TASK_PROCESSING_FAILED != workerThread.getWorkerState()) {
                        continue;
                    }
                    workerThread.setWorkerTask(CacheWorker.EXPIRE_OBJECT_CACHE);
                    workerThread.setJobId(jobId);
                    // Each worker gets its own copy, so reset clearing invalidationSet does not
                    // change a set a worker is still reading.
                    workerThread.setInvalidatedObjectSet(
                            new HashSet<String>(this.invalidationSet));
                    workerThread.resumeThread();
                }
            } catch (Throwable th) {
                MsgObject msg = 
                    CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs", "703");
                logger.error(msg, th);
            }
    
            // checkTaskStatus counts workers that are done or idle, so on a retry the workers that
            // were skipped but idle still count as successful.
            if (checkTaskStatus() < this.workerThreads.size()) {
                boolean isSuspending = policy.suspendOnInvalidationFailure(ICacheProxyPolicy.PHASE_OBJECT_INVALIDATIONS);
                MsgObject msg = 
                    CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs", 
                            "712", jobId, 
                            Boolean.valueOf(isSuspending));
                logger.error(msg);
                if (isSuspending) {
                    // Marking unfinished workers failed before returning lets the next retry batch
                    // find them through isRetryNeeded; reset is skipped, so the sets and file stay
                    // for that retry.
                    setSuspendDA(true, msg);
                    //send newly assigned status to worker threads
                    signalNextPhase();
                    if (invTraceLogger.isDebugEnabled()) {
                        invTraceLogger.debug("  End Phase 1:  DA SUSPENDED because policy required suspension.");
                    }
                    return;
                }
            } 
        }
       
        if (invTraceLogger.isDebugEnabled()) {
            invTraceLogger.debug("  End Phase 1");
        }
        
        //  mark any workers that did not finish the phase successfully as failed
        signalNextPhase();

        logInvalidations();

        String sessionId = null;
        File[] pendingEntries = null;
        // Pending entries are merged only for a retry after a recorded session failure (state 1).
        // Index 0 of each entry's array feeds updatedObjects and index 1 feeds deletedObjects.
        // These ids join after phase 1, so they get fragment but not object expiry in this batch.
        if (isHPDInstalled && isRetryJob && 1 == this.sessionThreadState) {
            String dirName = "pendingSessionIdFiles" + File.separator;
            pendingEntries = InvalidationUtil.getPendingEntries(dirName);

            @SuppressWarnings("unchecked")
            Set<String>[] modifiedObjects = null;
            
            if (pendingEntries != null && pendingEntries.length > 0) {
                if (invTraceLogger.isDebugEnabled()) {
                    invTraceLogger.debug(" Pending Entries size: " + pendingEntries.length);
                }

                for(int i = 0; i < pendingEntries.length; i++) {
                    modifiedObjects = InvalidationUtil.getModifiedObjects(pendingEntries[i]);
                    
                    if(modifiedObjects[0] != null) {
                        invalidationSet.addAll(modifiedObjects[0]);
                        updatedObjects.addAll(modifiedObjects[0]);
                    }

                    if(modifiedObjects[1] != null) {
                        invalidationSet.addAll(modifiedObjects[1]);
                        deletedObjects.addAll(modifiedObjects[1]);
                    }
                }
            }
        }

        // Phases 2 to 4 need the installed component and either direct ids or a retry; rule-only
        // ids without direct ids are not sent here.
        if ( isHPDInstalled && ( invalidationSet.size( )> 0 || isRetryJob)) {
            // pass the Set of Ids (updated and deleted) being tracked to setup
            // to the IInvalidator API
            try {
                if (invTraceLogger.isDebugEnabled()) {
                    invTraceLogger.debug("Begin Phase 2:  Identify affected fragments and pages.");
                }
                // A non-null session id is required by phases 3 and 4; null is handled below by
                // recording the failure instead.
                sessionId = SysUtil.getInvalidator( ).
                    querySetLevelInvalidations("com.garderen.templating", updatedObjects, deletedObjects);

                // Pending files are deleted and the state reset to 0 only after a retry actually
                // obtains a session, so a failed retry keeps the files for the next attempt.
                if( sessionId != null && isRetryJob && 1 == this.sessionThreadState) {
                    if (pendingEntries != null && pendingEntries.length > 0) {
                        if (invTraceLogger.isDebugEnabled()) {
                            invTraceLogger.debug(" Removing pending session id entries ");
                        }

                        for( int i = 0; i < pendingEntries.length; i++)
                            pendingEntries[i].delete();
                    }
                    setSessionThreadState(0);
                }
                
                if( logger.isDebugEnabled( ) ) {
                    logger.debug( "Obtained sessionid from query set level invalidations : " + sessionId );
                }
            } catch( Throwable th ) {
                boolean isSuspending = policy.suspendOnInvalidationFailure( ICacheProxyPolicy.PHASE_START_DM_SESSION );
                MsgObject msg = 
                    CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs", 
                            "704", sessionId, 
                            Boolean.valueOf(isSuspending) );
                logger.error( msg, th );
                if( isSuspending ) {
                    setSuspendDA( true, msg );
                    if (invTraceLogger.isDebugEnabled()) {
                        invTraceLogger.debug("  End Phase 2: DA SUSPENDED because policy required suspension.", th);
                    }
                    return;
                }
            }
            if (invTraceLogger.isDebugEnabled()) {
                invTraceLogger.debug("  End Phase 2: Session id: " + sessionId );
            }
            // A null session ends the batch after reset, skipping phases 3 and 4.
            if( sessionId == null ) {
                if (invTraceLogger.isDebugEnabled()) {
                    invTraceLogger.debug("Session id is null.");
                }
                
                // Because && binds tighter than ||, the failure is recorded for any non-retry
                // batch, or for a retry only when state is 0. Example: a retry with state 1 and a
                // null session does not record again, so the same pending files are not written
                // twice.
                if(((updatedObjects.size( ) > 0 || deletedObjects.size( )>0) &&
                        (isRetryJob && 0 == this.sessionThreadState || !isRetryJob))) {
                    if (invTraceLogger.isDebugEnabled()) {
                        invTraceLogger.debug("Invoke session id generation failure, so that the pending fragment cache files are written.");
                    }
                    SysUtil.getCacheProxyPolicyImpl().onSessionIdGenFailure(jobId, updatedObjects, deletedObjects, null);
                    // Persisting state 1 makes isRetryNeeded true on later RETRY_JOB batches until
                    // a retry obtains a session.
                    setSessionThreadState(1);
                }

                reset(maxSizeReached, jobId);
                return;
            }
            if (invTraceLogger.isDebugEnabled()) {
                invTraceLogger.debug("Begin Phase 3:  Perform fragment invalidations.");
            }

            // Unlike phase 1 on a retry, phase 3 sends its task to every worker regardless of its
            // earlier state.
            CacheWorker workerThread = null;
            Iterator<CacheWorker> iter = this.workerThreads.iterator();
            while( iter.hasNext( ) ) {
                workerThread = iter.next( );
                workerThread.setWorkerTask( CacheWorker.EXPIRE_FRAGMENT_CACHE );
                workerThread.setSessionId( sessionId );
                // As in Phase 1, each worker gets its own copies, so reset clearing the sets
                // after the batch does not affect workers still processing.
                workerThread.setUpdatedObjects( new HashSet<String>( updatedObjects ) );
                workerThread.setDeletedObjects( new HashSet<String>( deletedObjects ) );
                workerThread.setJobId( jobId );
                workerThread.resumeThread();
            }

            // Even when suspension is set here, execution continues through phase 4 and map
            // expiry; reset at the end then returns early, so the batch data is kept.
            if ( checkTaskStatus( ) < this.workerThreads.size( ) ) {
                boolean isSuspending = policy.suspendOnInvalidationFailure( ICacheProxyPolicy.PHASE_FRAGMENT_INVALIDATIONS );
                MsgObject msg = 
                    CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs", 
                            "713", sessionId, jobId, Boolean.valueOf( isSuspending ));
                logger.error( msg );
                if( isSuspending ) {
                    setSuspendDA( true, msg );

                    if (invTraceLogger.isDebugEnabled()) {
                        invTraceLogger.debug("  End Phase 3: DA SUSPENDED because policy required suspension.");
                    }
                }
                
                if ( logger.isDebugEnabled() ) {
                    logger.debug( " Finished executing Fragment Cache clearance for Session : "  + sessionId );
                }
            } 

            if (invTraceLogger.isDebugEnabled()) {
                invTraceLogger.debug("  End Phase 3");
            }
            
            // Workers still unfinished after phase 3 are marked failed before finalization starts.
            signalNextPhase();

            if (invTraceLogger.isDebugEnabled()) {
                invTraceLogger.debug("Begin Phase 4: Initiate page invalidations.");
            }
            
            //  finalize invalidation, page invalidations will be set
            try {
                // Finalization runs even if some workers failed phase 3; a thrown error is handled
                // by the policy but does not stop map expiry.
                SysUtil.getInvalidator( ).finalizeSetLevelInvalidation(sessionId);

                if( logger.isDebugEnabled( ) ) {
                    logger.debug( " Done with Page Invalidation for Session : "  + sessionId );
                }  
            } catch( Throwable th ) {
                boolean isSuspending = policy.suspendOnInvalidationFailure( ICacheProxyPolicy.PHASE_COMPLETE_DM_SESSION );
                MsgObject msg = 
                    CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs", 
                            "705", sessionId, Boolean.valueOf( isSuspending ) );
                logger.error( msg, th );
                if( isSuspending ) {
                    setSuspendDA( true, msg );
                    if (invTraceLogger.isDebugEnabled()) {
                        invTraceLogger.debug("  End Phase 4: Initiate page invalidations.  DA SUSPENDED", th);
                    }
                }
            }
            if (invTraceLogger.isDebugEnabled()) {
                invTraceLogger.debug("  End Phase 4: Initiate page invalidations.");
            } 
            // Fragment map expiry result is only logged: failures neither suspend nor mark workers
            // failed, and no signalNextPhase follows this step.
            try {
                iter = this.workerThreads.iterator();
                int numSuccessful;
                while( iter.hasNext() ) {
                    workerThread = iter.next();
                    workerThread.setWorkerTask(CacheWorker.FRAGMENT_CACHE_MAP_EXPIRY);
                    workerThread.setSessionId( sessionId );
                    workerThread.resumeThread();
                }
            
                numSuccessful = checkTaskStatus( );
                if ( numSuccessful <  workerThreads.size() ) {
                    int numFailed = workerThreads.size() - numSuccessful;
                    logger.debug( " Finished executing Fragment Cache Map clearance for Session : "
                            + sessionId + ", Number failed" + numFailed);
                } else {
                    logger.debug( " Finished executing Fragment Cache Map clearance for Session : "
                                + sessionId );
                }
                
            } catch(Throwable th) {
                if( logger.isDebugEnabled( ) ) {
                   logger.debug( " Failed executing Fragment Cache clearance for Session : "  
                            + sessionId );
                } 
            }
        }
      
        // Every path that reaches here, including the not-installed case, clears the batch unless
        // suspended.
        reset(maxSizeReached, jobId);
    }

    /**
     * Perform a reset of the queues and retry files.
     * 
     * @param maxSizeReached
     * @param jobId
     * @throws Throwable
     */
    @SuppressWarnings("unchecked")
    private void reset(boolean maxSizeReached, String jobId) throws Throwable {
        if(getSuspendDA()) {
            return;  //  we're suspended, no change to queues and/or retry files
        }
        // Not suspended: remove the retry file unless the batch was cut
        // because the maximum size was reached
        if(!maxSizeReached) {
            if (logger.isDebugEnabled()) {
                logger.debug( " Deleted the persistent file for Job : " + jobId ); 
            }
          
            InvalidationQueue.deleteFile(jobId);
        }
             
        // As this is a set of objects already oraganized for invalidation, 
        // we can clear this list irrespective of the status of above invalidation 
        // with setLevel Invalidation.
        this.updatedObjects.clear( );
        this.deletedObjects.clear( );
        this.invalidationSet.clear( );
        this.queueInitialEntryPlacementTime = null;
    }

    private boolean isHPDInstalled() {
        boolean isHPDInstalled = false;
        try {
            // An ApplicationException is treated as not installed; other exceptions propagate to
            // handleBatch's caller.
            isHPDInstalled = SysUtil.isHPDInstalled(null);
        } catch (ApplicationException ae) {
            if (logger.isDebugEnabled()) {
                logger.debug("Ignored exception from SysUtil.isHPDInstalled()");
            }
        }
        return isHPDInstalled;
    }

    /**
     * Logs both sets with each id followed by '#'; for example ids a and b give "a#b#" in set
     * iteration order.
     */
    private void logInvalidations() {
        if( logger.isDebugEnabled( ) ) {
              logger.debug( " Submitting invalidations :: updatedObjects: " + 
                  updatedObjects.size() + " deletedObjects: " + deletedObjects.size() );
                  StringBuffer sb = new StringBuffer();
                  StringBuffer sb1 = new StringBuffer();
              Iterator<String> iter = this.updatedObjects.iterator();
              String id = null;
              while( iter.hasNext() ) {
                id = iter.next();
                sb.append(id); sb.append("#");
              }
              iter = deletedObjects.iterator();
              while(iter.hasNext()) {
                id = iter.next();
                sb1.append(id); sb1.append("#");
              }
              logger.debug( " updated objects :: " + sb + " deleted objects: "
                        + sb1);
      }
    }

    /**
     * Marks every worker that is neither done nor idle as failed, so a worker blocked in the
     * previous phase cannot be counted as finished later and will be picked up by a retry.
     */
    private void signalNextPhase( ) {
    
        if( logger.isDebugEnabled( ) ) { 
          logger.debug( " Signaling Start of next phase: " ); 
        }
        // fail any threads that are blocked without change in state to a
        // different phase
        Iterator<CacheWorker> iter = this.workerThreads.iterator();
        CacheWorker worker = null;
        while( iter.hasNext() ) {
            worker = iter.next();
            if( ( worker.getWorkerState() != CacheWorker.TASK_PROCESSING_DONE ) &&
                ( worker.getWorkerState() != CacheWorker.TASK_STATUS_IDLE ) ) {
                if (logger.isDebugEnabled()) {
                    logger.debug(" Setting the suspect Thread to failed: " + worker.getURL());
                }

                worker.setWorkerState(CacheWorker.TASK_PROCESSING_FAILED);
            }
        }
    }

    /**
     * Polls worker states until every worker is done, idle or failed, or until SysUtil's maximum
     * task time elapses, sleeping the polling interval between passes. It returns the done-or-idle
     * count from the last pass. Example: three workers done, failed and busy give 1 + 1 = 2 of 3,
     * so polling continues until timeout and returns 1.
     */
    int checkTaskStatus( ) {
        boolean finishedPolling = false;
        long taskCheckStartTime = System.currentTimeMillis();
        // The worker count is taken once, so the comparison uses the size at the start of polling.
        int numWorkers = workerThreads.size( );
        CacheWorker worker;
        int successfulThreadCount = 0, failedThreadCount = 0;
        int state;
        Iterator<CacheWorker> iter;

        while ( !finishedPolling ) {
            successfulThreadCount = 0;
            failedThreadCount = 0;
            iter = workerThreads.iterator( );
            while ( iter.hasNext( ) ) {
                worker = iter.next( );
                state = worker.getWorkerState( );
                if ( ( state == CacheWorker.TASK_PROCESSING_DONE )
                    || ( state == CacheWorker.TASK_STATUS_IDLE ) ) {
                    ++successfulThreadCount;
                } else {
                    if ( state == CacheWorker.TASK_PROCESSING_FAILED ) {
                        ++failedThreadCount;
                    }
                }
                // The sum can only equal numWorkers after the last worker is counted, so this
                // check effectively runs at the end of each pass.
                if ( successfulThreadCount + failedThreadCount == numWorkers ) {
                    finishedPolling = true;
                }//  if all workers have finished their tasks.
            }//  do polling
            if ( !finishedPolling ) {
                if ( ( System.currentTimeMillis( ) - taskCheckStartTime ) > SysUtil.getMaxWaittimeForTaskExecution( ) ) {
                    if ( logger.isWarnEnabled() ) {
                        MsgObject msg = 
                            CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs", 
                                    "751", 
                                    Long.valueOf(SysUtil.getMaxWaittimeForTaskExecution()));
                        logger.warn(msg);
                    }
                    finishedPolling = true;
                }
            }

            if ( logger.isInfoEnabled( ) ) {
                MsgObject msg = 
                    CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs", 
                            "752",
                            Integer.valueOf(successfulThreadCount), Integer.valueOf(numWorkers));
                logger.info(msg);
            }
            if ( !finishedPolling ) {
                try {
                    // An interrupt during the sleep is ignored, so polling continues until
                    // completion or timeout.
                    sleep ( SysUtil.getTaskStatusPollingInterval( ) );
                } catch ( InterruptedException iex ) {
                    //  empty catch block
                }
            }
        }//  While not finishedPolling.
       
        return successfulThreadCount;
    }//  checkTask Status.

   /**
     * Internal list of CacheWorker instances.
     */
    public static class WorkerThreadList extends ArrayList<CacheWorker> {
        /**
         * Uid.
         */
        private static final long serialVersionUID = 1L;

        /**
         * Is this url in the list of candidates.
         * 
         * @param url the url to test
         * @return true if the url is in the list
         */
        public boolean containsUrl(String url) {
            // Linear scan comparing each worker's URL by equals; a list of n workers costs n
            // comparisons per lookup.
            for(CacheWorker c : this) {
                if(c.getURL().equals(url)) {
                    return true;
                }
            }
            return false;
        }
    }
 
    /**
     * Remember the status of this thread.  If it fails, remember how it failed.
     */
    private int sessionThreadState = -1;

    /**
     * Set the status.
     * @param state the new status
     */
    public void setSessionThreadState(int state) {
        this.sessionThreadState = state;
        storeSessionThreadStatus(String.valueOf(state));
    }

    /**
     * Load the status from the file store.
     * @return the current status
     */
    private int loadSessionThreadStatus() {
        int status = ERROR_STATUS_NONE;
        BufferedReader reader = null;
        try {
            String path = getSessionThreadStatusPath();
            File file = new File(path);

            if(file.exists()) {
                reader = new BufferedReader(new FileReader(path));
                status = Integer.parseInt(reader.readLine());
            } else {
                // Write the status to the file
                file.createNewFile();
                storeSessionThreadStatus(String.valueOf(status));
            }
        } catch (Throwable ex) {
            MsgObject msg = CustomerMsg.getMsgObject(
                    "com.garderen.ext.templating.TemplatingJavaMsgs", 
                "790");
                logger.error( msg, ex);
        } finally {
            if(reader != null) {
                try {
                    reader.close();
                } catch (IOException ex) {
                    logger.debug("Encountered exception trying to close the reader: " + SysUtil.convertExceptionToString(ex));
                }
            }
        }
        return status;
    }

    /**
     * Write the current session state to the file store.
     * @param status the status
     */
    public void storeSessionThreadStatus(String status) {

        BufferedWriter bufWriter = null;
        try {
            String path = getSessionThreadStatusPath();
            File file = new File(path);
            if(!file.exists()) {
                file.createNewFile();
            }
            FileWriter writer = new FileWriter(path, false);
            bufWriter = new BufferedWriter(writer);
            bufWriter.write(status);
        } catch (Throwable th) {
            MsgObject msg = CustomerMsg.getMsgObject(
                    "com.garderen.ext.templating.TemplatingJavaMsgs", 
                "791");
            logger.error( msg, th);
        } finally {
            if(bufWriter!=null) {
            try {
                bufWriter.close();
            } catch (IOException excep) {
                logger.debug("Failed closing the Writer" + SysUtil.convertExceptionToString(excep));
            }
            }
        }
    }

    /**
     * Returns the file path for status file from the working directory
     * @return string path name of the session thread status file
     * @throws ConfigException 
     */
    private String getSessionThreadStatusPath() throws ConfigException {
        StringBuffer sb = new StringBuffer();

        sb.append(ConfigUtil.getASComponent().getWorkingDirectory());
        sb.append(File.separator);
        sb.append("sessionThreadStatus");

        if(logger.isDebugEnabled()) {
            logger.debug("Returning getSessionThreadStatusPath of " + sb.toString());
            logger.debug("LOG_END -- getSessionThreadStatusPath");
        }

        return sb.toString();
    }

    /**
     * A retry is needed when any worker is in the failed state or the persisted session state is
     * ERROR_STATUS_FAILED; the worker scan stops at the first failed one.
     */
    private boolean isRetryNeeded() {
        boolean isRetryNeeded = false;

        Iterator<CacheWorker> iter = this.workerThreads.iterator();
        CacheWorker worker = null;

        while( iter.hasNext() ) {
            worker = iter.next();
            if( CacheWorker.TASK_PROCESSING_FAILED == worker.getWorkerState() ) {
                //  if any threads ended up in the failed state
                //  a retry job is needed.
                isRetryNeeded = true;
                break;
            }
        }

        if (!isRetryNeeded && ERROR_STATUS_FAILED == this.sessionThreadState) {
            isRetryNeeded = true;
        }

        return isRetryNeeded;
    }
}
