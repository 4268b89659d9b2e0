/*
 * Runs as a background thread that drains an invalidation queue into sets of object ids and, when
 * a job ends, a batch size is reached or a wait time runs out, drives one cache worker thread per
 * cluster node through several invalidation phases. run waits for queue data, reconciles the
 * workers with the configured nodes when their modification time changes, and calls
 * processInvalidations, which collects ids and hands each batch to handleBatch. handleBatch gives
 * every worker a task, resumes it, then polls worker states through checkTaskStatus before going
 * on. Failures consult the cache proxy policy and may set the suspend flag and message read
 * through getSuspendDA and getSuspendMsg. The id sets and the first-entry time carry across calls
 * and are cleared only by a batch that ends without the flag set.
 */
package com.garderen.ext.templating.cache;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.CustomerMsg;
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

public class InvalidationSubmitterThread extends Thread {
	/**
	 * Managed object id that closes a job: taking such an entry flushes the current batch, even
	 * when no ids are pending.
	 */
	public static final String END_OF_JOB = "ENDOFJOB";

	/**
	 * Job id of polling entries; they add no ids, and a batch run under this id sends the phase 1
	 * task only to workers in state 3.
	 */
	public static final String RETRY_JOB = "RETRY_JOB";

	/**
	 * Holds one worker per node URL; reInitCacheWorkers keeps it in step with
	 * SysUtil.getNodesToNotify.
	 */
	WorkerThreadList<CacheWorker> workerThreads;

	/**
	 * Set by a Throwable in run or by a policy that asks to suspend after a phase failure; while
	 * true, handleBatch keeps the sets and the job file.
	 */
	private boolean suspendDA = false;

	private MsgObject suspendMsg = null;

	private static final ContextLogger logger = LoggingManager.getContextLogger(InvalidationSubmitterThread.class);

	/**
	 * Ids from entries that are not delete operations; with deletedObjects its size is compared
	 * with the batch size.
	 */
	private Set<String> updatedObjects;

	private Set<String> deletedObjects;

	/**
	 * Ids of entries that are not invalidation rules; phase 1 sends a copy to each worker, and
	 * phases 2 to 4 run only while it is non-empty.
	 */
	private Set<String> invalidationSet;

	/**
	 * Time the current batch got its first id, in milliseconds; reset to null when a batch
	 * completes, and waitTimeExpired measures batch age from it.
	 */
	private Long queueInitialEntryPlacementTime = null;

	/**
	 * Job id of the last entry taken, used to flush a batch whose wait time ran out before an
	 * end-of-job entry arrived.
	 */
	private String currentJobId = null;

	private InvalidationQueue queue;

	/**
	 * Starts one worker per configured node at once; run makes no progress until
	 * setInvalidationQueue supplies a queue.
	 */
	public InvalidationSubmitterThread() {
		this.invalidationSet = new HashSet();

		this.updatedObjects = new HashSet();

		this.deletedObjects = new HashSet();

		this.suspendDA = false;

		this.workerThreads = new WorkerThreadList();

		reInitCacheWorkers();
	}

	public void setInvalidationQueue(InvalidationQueue queue) {
		this.queue = queue;
	}

	public boolean getSuspendDA() {
		return this.suspendDA;
	}

	public MsgObject getSuspendMsg() {
		return this.suspendMsg;
	}

	/**
	 * Stores the flag and message together, so getSuspendMsg explains the latest change; passing
	 * false and null clears both.
	 */
	public void setSuspendDA(boolean suspendDA, MsgObject msg) {
		this.suspendDA = suspendDA;
		this.suspendMsg = msg;
	}

	/**
	 * Loops for as long as the thread lives: a Throwable from any step logs message 702, sets the
	 * suspend flag and the next pass begins. The previous time starts at 0, so the first pass with
	 * a non-zero time reconciles workers; workers already started by the constructor are kept
	 * because their URLs match.
	 */
	public void run() {
		long previousClusterNodesModTime = 0L;
		while (true) {
			try {
				// Without a queue this sleeps for the queue init wait time; with one it checks
				// again at once, without sleeping, until an entry is present or the pending batch
				// is too old.
				while (true) {
					if (this.queue == null) {
						sleep(SysUtil.getQueueInitWaittime());
					} else {
						if ((this.queue.peek() != null) || (waitTimeExpired())) {
							break;
						}
					}
				}
				// When the node list's modification time changes, workers are added or stopped
				// before the next batch is sent.
				long currentClusterNodesModTime = SysUtil.getClusterNodesModTime();
				if (previousClusterNodesModTime != currentClusterNodesModTime) {
					reInitCacheWorkers();
					previousClusterNodesModTime = currentClusterNodesModTime;
				}
				processInvalidations();
			} catch (Throwable ex) {
				MsgObject msg = CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs", "702");
				logger.error(msg, ex);
				setSuspendDA(true, msg);
			}
		}
	}

	/**
	 * True only when ids are pending and their age is strictly above the maximum wait. Example:
	 * maximum 30000, first id at 1000; at 31500 the age 30500 gives true, at 31000 the age 30000
	 * gives false. The first-entry time is set in the same step that adds the first id, so it is
	 * not null here.
	 */
	private boolean waitTimeExpired() {
		if ((this.invalidationSet != null) && (this.invalidationSet.size() > 0)
				&& (System.currentTimeMillis() - this.queueInitialEntryPlacementTime.longValue() > SysUtil.getMaxWaittimeForQueueDataProcessing())) {
			return true;
		}
		return false;
	}

	/**
	 * Starts a worker for each trimmed URL not yet in the list, then stops and drops each worker
	 * whose URL is no longer configured. Example: workers a, b, c and nodes a, c; b is removed at
	 * index 1, j steps back, and c is then checked at index 1.
	 */
	private void reInitCacheWorkers() {
		String[] clusterNodeURLs = SysUtil.getNodesToNotify();
		String clusterNodeUrl;
		for (int i = 0; i < clusterNodeURLs.length; i++) {
			clusterNodeUrl = clusterNodeURLs[i].trim();
			if (!this.workerThreads.contains(clusterNodeUrl)) {
				CacheWorker workerThread = new CacheWorker(clusterNodeUrl);
				this.workerThreads.add(workerThread);
				workerThread.start();
			}
		}

		for (int j = 0; j < this.workerThreads.size(); j++) {
			String workerThreadUrl = this.workerThreads.get(j).getURL();
			boolean found = false;
			for (String url : clusterNodeURLs) {
				if (url.trim().equals(workerThreadUrl)) {
					found = true;
				}
			}
			if (!found) {
				this.workerThreads.get(j).setRunFlag(false);
				this.workerThreads.get(j).resumeThread();

				this.workerThreads.remove(j);
				// the next worker has moved into slot j
				j--;
			}
		}
	}

	/**
	 * An old batch is flushed under the last job id and the method returns without taking entries;
	 * otherwise entries are taken until the queue is empty, and a batch may be flushed several
	 * times in one call.
	 */
	void processInvalidations()
			throws Throwable {
		if (logger.isDebugEnabled()) {
			logger.debug(" entered processInvalidations with queue of length :: " + this.queue.size());
		}
		if (waitTimeExpired()) {
			if (logger.isDebugEnabled()) {
				logger.debug(" Looks like the wait time for processing Queue objects exceeded, handling Invalidation of objects without further waiting for End of Job for the job: " + this.currentJobId);
			}
			handleBatch(this.currentJobId, false);
			return;
		}
		Invalidation invalid = null;
		boolean maxSizeReached = false;
		while (this.queue.size() > 0) {
			if (logger.isDebugEnabled()) {
				logger.debug("DeploymentEvent() - proc. invalidations. queue size" + this.queue.size());
			}
			synchronized (this.queue) {
				invalid = (Invalidation) this.queue.take();
			}
			String moId = invalid.getManagedObjectId();

			this.currentJobId = invalid.getJobId();
			// The literals hold the same values as END_OF_JOB and RETRY_JOB.
			boolean endOfJob = "ENDOFJOB".equals(moId);
			boolean pollingRec = "RETRY_JOB".equals(this.currentJobId);
			// A polling entry that arrives while ids are pending is consumed with no other effect.
			if ((pollingRec) && (this.invalidationSet.size() > 0)) {
				if (logger.isDebugEnabled()) {
					logger.debug(" entered processInvalidations for Polling Rec. and Inv. set Size > 0 :: ");
				}
			} else {
				if ((!endOfJob) && (!pollingRec)) {
					// Rule entries still go to the updated or deleted set, so phases 2 to 4 see
					// them, but they never make the invalidation set non-empty.
					if (!invalid.isInvalidationRule()) {
						this.invalidationSet.add(moId);
					}
					if (invalid.isDeleteOp()) {
						this.deletedObjects.add(moId);
					} else {
						this.updatedObjects.add(moId);
					}
					if (this.queueInitialEntryPlacementTime == null) {
						this.queueInitialEntryPlacementTime = new Long(System.currentTimeMillis());
					}
					// Example: batch size 100 with 60 deleted and 40 updated gives 100, so the
					// batch is flushed; an id that is both updated and deleted counts twice.
					int listCount = this.deletedObjects.size() + this.updatedObjects.size();
					if (listCount >= SysUtil.getInvalidationBatchSize()) {
						maxSizeReached = true;
					}
				}
				if ((endOfJob) || (maxSizeReached)) {
					if (logger.isDebugEnabled()) {
						logger.debug("DeploymentEvent() - handling Batch processing as End of Job or maxSize Reached: " + maxSizeReached + " and last obj's moid: " + moId);
					}

					String jobId = invalid.getJobId();

					// The flag tells handleBatch to keep the job file; it is reset so later
					// entries start a fresh count.
					handleBatch(jobId, maxSizeReached);

					if (maxSizeReached) {
						maxSizeReached = false;
					}
				}
			}
		}
	}

	/**
	 * Writes each id in sorted order with a 1-based index and its description, such as "____
	 * Dependency[2]: id (description)", only when the trace logger has debug enabled.
	 */
	private void traceInvalidationIds(Set set, String setName, String prefix) {
		ContextLogger invTraceLogger = SysUtil.getInvalidationTraceLogger();
		if (invTraceLogger.isDebugEnabled()) {
			SortedSet sortSet = null;
			if ((set != null) && (set.size() > 0)) {
				invTraceLogger.debug(prefix + "Dependencies for set " + setName);
				if ((set instanceof SortedSet)) {
					sortSet = (SortedSet) set;
				} else {
					sortSet = new TreeSet(set);
				}
				int i = 1;
				for (Iterator it = sortSet.iterator(); it.hasNext(); i++) {
					String dep = (String) it.next();
					StringBuffer buf = new StringBuffer(prefix);
					buf.append("Dependency[");
					buf.append(i);
					buf.append("]: ");
					buf.append(dep);
					buf.append(" (");
					buf.append(SysUtil.getDescriptionForDependency(dep, false));
					buf.append(")");
					invTraceLogger.debug(buf);
				}
			}
		}
	}

	/**
	 * Phase 1 sends task 6 with the invalidation ids, phase 2 asks the invalidator for a session
	 * id, phase 3 sends task 7, phase 4 finalizes the session, then task 9 goes to every worker. A
	 * suspension after phase 1 or 2 returns at once; after phases 3 and 4 the remaining steps
	 * still run.
	 */
	private void handleBatch(String jobId, boolean maxSizeReached)
			throws Throwable {
		ContextLogger invTraceLogger = SysUtil.getInvalidationTraceLogger();
		String prefix = "____ ";

		boolean isRetryJob = "RETRY_JOB".equals(jobId);
		ICacheProxyPolicy policy = SysUtil.getCacheProxyPolicyImpl();
		boolean isHPDInstalled = isHPDInstalled();
		if (logger.isDebugEnabled()) {
			logger.debug("DeploymentEvent() - proc. invalidations. EOB or maxSize token ");
		}
		if (invTraceLogger.isDebugEnabled()) {
			invTraceLogger.debug("==================================================================================");
			invTraceLogger.debug("Processing invalidation batch for job id: " + jobId + ", Max batch size reached = " + maxSizeReached);

			traceInvalidationIds(this.deletedObjects, "DeletedSet", prefix);
			traceInvalidationIds(this.updatedObjects, "UpdatedSet", prefix);
		}
		if (logger.isDebugEnabled()) {
			logger.debug(" invoking ind. thread to do object cache expiry :: ");
		}
		if (invTraceLogger.isDebugEnabled()) {
			invTraceLogger.debug("Begin Phase 1:  Object Invalidations");
		}
		// For a retry batch, workers not in state 3 are not given the task and keep their state.
		if ((this.invalidationSet.size() > 0) || (isRetryJob)) {
			try {
				for (CacheWorker workerThread : this.workerThreads) {
					if ((!isRetryJob) || (3 == workerThread.getWorkerState())) {
						workerThread.setWorkerTask(6);

						workerThread.setJobId(jobId);

						workerThread.setInvalidatedObjectSet(new HashSet(this.invalidationSet));

						workerThread.resumeThread();
					}
				}
			} catch (Throwable th) {
				MsgObject msg = CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs", "703");
				logger.error(msg, th);
			}
			// checkTaskStatus counts workers in state 1 or 4, so any worker failed or unfinished
			// at the time limit brings the policy in with phase 1.
			if (checkTaskStatus() < this.workerThreads.size()) {
				boolean isSuspending = policy.suspendOnInvalidationFailure(1);
				MsgObject msg = CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs", "712", jobId, Boolean.valueOf(isSuspending));
				logger.error(msg);
				if (isSuspending) {
					setSuspendDA(true, msg);
					// Workers that did not finish are marked as state 3 before returning.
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
		signalNextPhase();

		logInvalidations();

		String sessionId = null;
		// Phases 2 to 4 need the install check to pass and at least one pending id.
		if ((isHPDInstalled) && (this.invalidationSet.size() > 0)) {
			try {
				if (invTraceLogger.isDebugEnabled()) {
					invTraceLogger.debug("Begin Phase 2:  Identify affected fragments and pages.");
				}
				sessionId = SysUtil.getInvalidator().querySetLevelInvalidations("com.garderen.templating", this.updatedObjects, this.deletedObjects);

				if (logger.isDebugEnabled()) {
					logger.debug("Obtained sessionid from query set level invalidations : " + sessionId);
				}
			} catch (Throwable th) {
				boolean isSuspending = policy.suspendOnInvalidationFailure(2);
				MsgObject msg = CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs", "704", sessionId, Boolean.valueOf(isSuspending));
				logger.error(msg, th);
				if (isSuspending) {
					setSuspendDA(true, msg);
					if (invTraceLogger.isDebugEnabled()) {
						invTraceLogger.debug("  End Phase 2: DA SUSPENDED because policy required suspension.", th);
					}
					return;
				}
			}
			if (invTraceLogger.isDebugEnabled()) {
				invTraceLogger.debug("  End Phase 2: Session id: " + sessionId);
			}
			// A null session id skips phases 3 and 4 and task 9, yet the batch still counts as
			// done and its sets are cleared.
			if (sessionId == null) {
				if (invTraceLogger.isDebugEnabled()) {
					invTraceLogger.debug("   Session id is null. Skipping remaining phases.");
				}
			} else {
				if (invTraceLogger.isDebugEnabled()) {
					invTraceLogger.debug("Begin Phase 3:  Perform fragment invalidations.");
				}
				for (CacheWorker workerThread : this.workerThreads) {
					workerThread.setWorkerTask(7);

					workerThread.setSessionId(sessionId);

					workerThread.setUpdatedObjects(this.updatedObjects);

					workerThread.setDeletedObjects(this.deletedObjects);

					workerThread.setJobId(jobId);

					workerThread.resumeThread();
				}
				// A phase 3 failure does not stop phase 4, even when the policy suspends; the flag
				// only stops the cleanup at the end.
				if (checkTaskStatus() < this.workerThreads.size()) {
					boolean isSuspending = policy.suspendOnInvalidationFailure(3);
					MsgObject msg = CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs", "713", sessionId, jobId, Boolean.valueOf(isSuspending));
					logger.error(msg);
					if (isSuspending) {
						setSuspendDA(true, msg);
						if (invTraceLogger.isDebugEnabled()) {
							invTraceLogger.debug("  End Phase 3: DA SUSPENDED because policy required suspension.");
						}
					}

					if (logger.isDebugEnabled()) {
						logger.debug(" Finished executing Fragment Cache clearance for Session : " + sessionId);
					}
				}
				if (invTraceLogger.isDebugEnabled()) {
					invTraceLogger.debug("  End Phase 3");
				}
				signalNextPhase();
				if (invTraceLogger.isDebugEnabled()) {
					invTraceLogger.debug("Begin Phase 4: Initiate page invalidations.");
				}
				try {
					SysUtil.getInvalidator().finalizeSetLevelInvalidation(sessionId);

					if (logger.isDebugEnabled()) {
						logger.debug(" Done with Page Invalidation for Session : " + sessionId);
					}
				} catch (Throwable th) {
					boolean isSuspending = policy.suspendOnInvalidationFailure(4);
					MsgObject msg = CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs", "705", sessionId, Boolean.valueOf(isSuspending));
					logger.error(msg, th);
					if (isSuspending) {
						setSuspendDA(true, msg);
						if (invTraceLogger.isDebugEnabled()) {
							invTraceLogger.debug("  End Phase 4: Initiate page invalidations.  DA SUSPENDED", th);
						}
					}
				}
				if (invTraceLogger.isDebugEnabled()) {
					invTraceLogger.debug("  End Phase 4: Initiate page invalidations.");
				}
				// Results of task 9 are only logged and never lead to suspension.
				try {
					for (CacheWorker workerThread : this.workerThreads) {
						workerThread.setWorkerTask(9);

						workerThread.setSessionId(sessionId);
						workerThread.resumeThread();
					}

					int numSuccessful = checkTaskStatus();
					if (numSuccessful < this.workerThreads.size()) {
						int numFailed = this.workerThreads.size() - numSuccessful;
						logger.debug(" Finished executing Fragment Cache Map clearance for Session : " + sessionId + ", Number failed" + numFailed);
					} else {
						logger.debug(" Finished executing Fragment Cache Map clearance for Session : " + sessionId);
					}
				} catch (Throwable th) {
					if (logger.isDebugEnabled()) {
						logger.debug(" Failed executing Fragment Cache clearance for Session : " + sessionId);
					}
				}
			}
		}
		// A suspended batch keeps its ids, first-entry time and job file, so the next flush sends
		// those ids again.
		if (getSuspendDA()) {
			return;
		}
		// The job file is deleted only for a flush caused by an end-of-job entry or an expired
		// wait time.
		if (!maxSizeReached) {
			if (logger.isDebugEnabled()) {
				logger.debug(" Deleted the persistent file for Job : " + jobId);
			}
			InvalidationQueue queue = this.queue;
			InvalidationQueue.deleteFile(jobId);
		}
		this.updatedObjects.clear();

		this.deletedObjects.clear();

		this.invalidationSet.clear();

		this.queueInitialEntryPlacementTime = null;
	}

	/**
	 * An ApplicationException from the check counts as not installed, which skips phases 2 to 4.
	 */
	private boolean isHPDInstalled() {
		boolean isHPDInstalled = false;
		try {
			isHPDInstalled = SysUtil.isHPDInstalled(null);
		} catch (ApplicationException ae) {
			if (logger.isDebugEnabled()) {
				logger.debug("Ignored exception from SysUtil.isHPDInstalled()");
			}
		}

		return isHPDInstalled;
	}

	/**
	 * Puts a '#' after each id, so ids a and b give "a#b#", in the sets' iteration order.
	 */
	private void logInvalidations() {
		if (logger.isDebugEnabled()) {
			logger.debug(" Submitting invalidations :: updatedObjects: " + this.updatedObjects.size() + " deletedObjects: " + this.deletedObjects.size());

			StringBuffer updatedBuf = new StringBuffer();
			StringBuffer deletedBuf = new StringBuffer();
			for (String updatedId : this.updatedObjects) {
				updatedBuf.append(updatedId);
				updatedBuf.append("#");
			}
			for (String deletedId : this.deletedObjects) {
				deletedBuf.append(deletedId);
				deletedBuf.append("#");
			}
			logger.debug(" updated objects :: " + updatedBuf + " deleted objects: " + deletedBuf);
		}
	}

	/**
	 * Any worker whose state is neither 1 nor 4 is set to state 3; state 2 falls under that rule
	 * too.
	 */
	private void signalNextPhase() {
		if (logger.isDebugEnabled()) {
			logger.debug(" Signaling Start of next phase: ");
		}
		for (CacheWorker worker : this.workerThreads) {
			if ((worker.getWorkerState() == 2) || ((worker.getWorkerState() != 1) && (worker.getWorkerState() != 4))) {
				if (logger.isDebugEnabled()) {
					logger.debug(" Setting the suspect Thread to failed: " + worker.getURL());
				}
				worker.setWorkerState(3);
			}
		}
	}

	/**
	 * Polls until every worker is in state 1, 4 or 3, or until the maximum task time has passed,
	 * sleeping the polling interval between passes and ignoring interrupts; returns the count in
	 * state 1 or 4. Example: three workers in states 1, 3 and 2 give 1 success and 1 failure, a
	 * sum of 2, so polling goes on.
	 */
	int checkTaskStatus() {
		boolean finishedPolling = false;
		long taskCheckStartTime = System.currentTimeMillis();
		int numWorkers = this.workerThreads.size();
		int successfulThreadCount = 0;
		int failedThreadCount = 0;
		while (!finishedPolling) {
			successfulThreadCount = 0;
			failedThreadCount = 0;
			for (CacheWorker worker : this.workerThreads) {
				int state = worker.getWorkerState();
				if ((state == 1) || (state == 4)) {
					successfulThreadCount++;
				} else if (state == 3) {
					failedThreadCount++;
				}
				// The counts only grow within a pass, so this turns true only once every worker
				// has been counted.
				if (successfulThreadCount + failedThreadCount == numWorkers) {
					finishedPolling = true;
				}
			}
			if (!finishedPolling) {
				// 如果指定时间内还没有执行好，写一个警告日志
				if (System.currentTimeMillis() - taskCheckStartTime > SysUtil.getMaxWaittimeForTaskExecution())
				{
					if (logger.isWarnEnabled())
					{
						MsgObject msg = CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs", "751", Long.valueOf(SysUtil.getMaxWaittimeForTaskExecution()));
						logger.warn(msg);
					}
					finishedPolling = true;
				}
			}
			if (logger.isInfoEnabled())
			{
				MsgObject msg = CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs", "752", Integer.valueOf(successfulThreadCount), Integer.valueOf(numWorkers));
				logger.info(msg);
			}

			if (!finishedPolling) {
				try {
					sleep(SysUtil.getTaskStatusPollingInterval());
				} catch (InterruptedException iex) {
				}
			}
		}
		return successfulThreadCount;
	}

	/**
	 * contains compares the argument with each element's URL, so callers pass a URL string; every
	 * element must be a CacheWorker for the cast to succeed.
	 */
	public static class WorkerThreadList<E> extends ArrayList<E> {
		public boolean contains(Object o) {
			for (int i = 0; i < size(); i++) {
				if (((CacheWorker) get(i)).getURL().equals(o)) {
					return true;
				}
			}
			return false;
		}
	}
}
