/*
 * A per-node background thread that runs one cache expiry task at a time against a remote node
 * through web-service calls and records the outcome as a numeric state persisted to a file keyed
 * by the node URL. A controller fills in the inputs (invalidation set, session id, job id), picks
 * a task with setWorkerTask and wakes the thread with resumeThread. run dispatches on the current
 * task, calls the node, sets the state and drops the task back to TASK_NONE to wait again.
 * Failures are reported to the cache proxy policy and mark the state suspect, and a state already
 * marked failed sends the next task into a recovery attempt instead of the call. mLock serializes
 * task changes with task processing, while waiting and waking use the thread's own monitor.
 */
package com.garderen.ext.templating.cache;

import com.garderen.as.config.ConfigUtil;
import com.garderen.config.client.common.ConfigException;
import com.garderen.ext.templating.util.HashUtility;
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
import java.util.Iterator;
import java.util.Set;

import javax.xml.rpc.Call;

public class CacheWorker extends Thread {

    private String url;
    /**
     * Holds -1 only until the constructor loads the persisted value; every later change goes
     * through setWorkerState, which also rewrites the status file, so a TASK_PROCESSING_FAILED
     * mark survives a restart.
     */
    private int state = -1;
    private String sessionId = null;

    private static final ContextLogger logger = LoggingManager
            .getContextLogger(CacheWorker.class);

    /**
     * The run loop switches on currentTask over the values 6 to 9, while state takes
     * TASK_STATUS_IDLE, TASK_IN_PROGRESS and the TASK_PROCESSING_* values in this class.
     */
    public static final int INITIALIZED_STATE = 0;
    public static final int TASK_PROCESSING_DONE = 1;
    public static final int TASK_PROCESSING_SUSPECT = 2;
    public static final int TASK_PROCESSING_FAILED = 3;
    public static final int TASK_STATUS_IDLE = 4;
    public static final int TASK_IN_PROGRESS = 5;
    public static final int EXPIRE_OBJECT_CACHE = 6;
    public static final int EXPIRE_FRAGMENT_CACHE = 7;
    public static final int TASK_NONE = 8;
    public static final int FRAGMENT_CACHE_MAP_EXPIRY = 9;

    private static final String CACHE_WORKER = "Cache Worker Thread";

    /**
     * Sent as the single argument of expireListFromCache and handed to the policy on failure;
     * logInvalidationSet casts each element to String.
     */
    private Set<String> invalidationSet;
    private boolean continueRunning = true;
    private String jobId = null;
    /**
     * Read by run on each loop pass and changed through setWorkerTask under mLock; run sets it
     * back to TASK_NONE when a task ends, except on the retry paths that continue the loop.
     */
    private int currentTask;

    /*
     * FOR FRAGMENT CACHE
     */
    private Set updatedObjects;
    /**
     * Only passed to the policy's fragment failure callbacks; no web-service call here sends these
     * sets.
     */
    private Set deletedObjects;

    /**
     * Held by run for the whole of each task block, so setWorkerTask from another thread waits
     * until the running task has finished and reset its own task.
     */
    private final Object mLock = new Object();

    private String prefix = ">>>>> ";

    CacheWorker(String nodeURL) {
        url = nodeURL;

        // set the initial worker task to TASK_NONE.
        currentTask = TASK_NONE;

        // url must be assigned before this call, because the missing-file branch of
        // loadWorkerThreadStatus writes the initial status through the url field.
        state = loadWorkerThreadStatus(nodeURL);

        setName(CACHE_WORKER + "_" + nodeURL);
        // As a daemon thread the worker does not keep the JVM alive while it waits for a task.
        setDaemon(true);
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public void setRunFlag(boolean continueRunning) {
        this.continueRunning = continueRunning;
    }

    public String getURL() {
        return url;
    }

    /**
     * The file write reports its own errors and never throws, so the in-memory state changes even
     * when persisting fails.
     */
    public void setWorkerState(int state) {
        this.state = state;

        // save out the state.
        storeWorkerThreadStatus(url, String.valueOf(state));
    }

    public int getWorkerState() {
        return this.state;
    }

    /**
     * This only changes the task; a thread already waiting in the TASK_NONE case stays asleep
     * until resumeThread notifies it.
     */
    public void setWorkerTask(int currentTask) {
        synchronized (mLock) {
            this.currentTask = currentTask;
        }
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    @SuppressWarnings("unchecked")
	public void setInvalidatedObjectSet(Set invSet) {
        this.invalidationSet = invSet;
    }

    @SuppressWarnings("unchecked")
	public void setUpdatedObjects(Set updatedObjects) {
        this.updatedObjects = updatedObjects;
    }

    @SuppressWarnings("unchecked")
	public void setDeletedObjects(Set deletedObjects) {
        this.deletedObjects = deletedObjects;
    }

    /**
     * Synchronized on this to match the wait in the TASK_NONE case. Callers need to set the task
     * before calling this: the waiting thread rechecks currentTask only after being notified, and
     * a notify sent while it is not waiting is lost. Suspect and failed marks are kept so that
     * later code can still see the earlier problem.
     */
    public synchronized void resumeThread() {

        /*
         * Only reset the state to TASK_IN_PROGRESS state if the current state
         * is neither TASK_PROCESSING_SUSPECT nor TASK_PROCESSING_FAILED state.
         */
        if ((state != TASK_PROCESSING_SUSPECT)
                && (state != TASK_PROCESSING_FAILED)) {
            this.setWorkerState(TASK_IN_PROGRESS);
        }
        this.notify();
    }

    /**
     * Each pass runs the current task, then either resets it to TASK_NONE or, on a retry path,
     * continues with the same task; TASK_NONE parks the thread until notified. The loop ends only
     * after setRunFlag(false) and a wake-up.
     */
    @Override
    public void run() {
    	boolean taskDone;;
        while (continueRunning) {
            if (logger.isDebugEnabled()) {
                logger.debug(" current worker thread state : " + state
                        + ": Current worker task: " + currentTask);
            }

            ContextLogger invTraceLogger = SysUtil
                    .getInvalidationTraceLogger();

            switch (currentTask) {
                case EXPIRE_OBJECT_CACHE:
                	synchronized (mLock) {
	                    if (invTraceLogger.isDebugEnabled()) {
	                        invTraceLogger.debug(prefix
	                                + " Begin Object expirations.");
	                    }
	
	                    // Invoke the Web Service to expire Object Cache from each CDA
	                    if (TASK_PROCESSING_FAILED == this.getWorkerState()) {
	                        this.doRecovery(true);
	                    } else {
	                        logInvalidationSet(); // Log the id's that need to be invalidated

	                        // Invoke the web service on the node.
	                        Call call;
	                        long t1;
	                        long t2;
	                        try {
	                            call = SysUtil.getCall(url, "expireListFromCache");
	
	                            if (logger.isDebugEnabled()) {
	                                logger.debug(" Invoking the Web Service to expiring list from cache.." + url);
	                            }
	                            t1 = System.currentTimeMillis();
	                            // The whole set is passed as one argument; the elapsed time is
	                            // logged in whole seconds, so 1500 ms logs as 1.
	                            call.invoke(new Object[] { invalidationSet });
	                            t2 = System.currentTimeMillis();
	                            if (logger.isDebugEnabled()) {
	                                logger.debug(" Done with expiring list from cache.."
	                                        + url +" .The action has taken : " + (t2-t1)/1000 + "secs");
	                            }
	                            // Set the worker state to TASK_PROCESSING_DONE
	                            setWorkerState(TASK_PROCESSING_DONE);
	
	                            // Set the worker task to NONE so this thread will
	                            // wait
	                            // until another task is given
	                            setWorkerTask(TASK_NONE);
	                        } catch (Throwable e) {
	                            // The policy gets the URL, job id, set and cause; only then is the
	                            // state marked.
	                            SysUtil.getCacheProxyPolicyImpl()
	                                    .onObjectInvalidationFailure(url, jobId,
	                                            invalidationSet, e);
	
	                            // Do not override any existing marking
	                            if (state != TASK_PROCESSING_FAILED) {
	                                setWorkerState(TASK_PROCESSING_SUSPECT);
	                            }
	
	                            if (invTraceLogger.isDebugEnabled()) {
	                                invTraceLogger.debug(prefix
	                                        + e.getMessage()
	                                        + " | See DA log for exception trace.");
	                            }
	                            // The task stays EXPIRE_OBJECT_CACHE, so the next pass sends the
	                            // same set again; it switches to the recovery branch only if the
	                            // state has meanwhile become TASK_PROCESSING_FAILED.
	                            continue;
	                        }
	                        if (invTraceLogger.isDebugEnabled()) {
	                            invTraceLogger.debug(prefix
	                                    + "End Object expirations.");
	                        }
	                    }
                	}
                    break;
                case EXPIRE_FRAGMENT_CACHE:
                    if (logger.isDebugEnabled()) {
                        logger.debug(" in the case of expiring fragments from cache.."
                                + sessionId +"url : " + url + " Worker Thread state ::  "+ state);
                    }
                    synchronized (mLock) {
	                    if (invTraceLogger.isDebugEnabled()) {
	                        invTraceLogger.debug(prefix + "Begin Fragment expirations.");
	                    }

                        // Same rule as for object expiry: a failed state means recovery instead of
                        // clearing the fragment cache.
                        if (TASK_PROCESSING_FAILED == this.getWorkerState()) {
                        	doRecovery(false);
                        } else {
                            // - Invoke the Web Service to expire Fragment Cache on the node
                            // - The task is successful once the status call reports -1
	                    	taskDone = false;
	                        Call call;
	                        long t1;
	                        long t2;	                        
	                        try {
	                            call = SysUtil.getCall(url, "clearFragmentCache");

	                            if (logger.isDebugEnabled()) {
	                                logger.debug(" Invoking the Web Service to expiring fragmentcache for node "+ url);
	                            }                            	
	                            t1 = System.currentTimeMillis();
	                            // The returned token identifies this clear operation in the status
	                            // calls that follow.
	                            String fragmentCacheToken = (String)call.invoke(new String[]{sessionId});
	                            t2 = System.currentTimeMillis();
	                            if (logger.isDebugEnabled()) {
	                                logger.debug(" Done with Clear Fragment Cache Webservice call passing the sessionId: "+sessionId+" Received fragmentCacheToken : "+ fragmentCacheToken + " Time taken to complete webservice call: " +(t2-t1)/1000+"secs");
	                            }	                            	
	                            
	                                // The deadline is fixed here at start plus the configured
	                                // maximum wait. The loop keeps polling until then, and past it
	                                // for as long as the last reported count is above zero; it
	                                // ends early when the node reports -1.
	                                long currentTime = System.currentTimeMillis();
	                                Integer fragmentExpiryCount = null;
	                                int previousFragmentExpiryCount = 0;
		                             
	                                /* 
	                                 * Keep polling until the maximum fragment key expiry wait time is reached,
	                                 * and beyond it while fragments are still pending.
	                                 */ 
			                        while((currentTime + SysUtil.getMaxFragmentCacheExpiryWaittime()) > System.currentTimeMillis() || (fragmentExpiryCount != null && fragmentExpiryCount > 0))
			                        {
				                            // Wait for a specified duration before asking for status
	                                     sleep(SysUtil.getFragmentCacheExpiryPollInterval());
	
	                                     t1 = System.currentTimeMillis();
	                                     call = SysUtil.getCall(url, "getClearFragmentCacheOpStatus");
	                                     fragmentExpiryCount = (Integer)call.invoke(new String[]{fragmentCacheToken});
	                                     t2 = System.currentTimeMillis();
			                             if(logger.isDebugEnabled()){
			                            	 logger.debug("Finished Executing ClearFragmentCacheOpStatus with result: "+fragmentExpiryCount+" Time taken to execute the call: "+(t2-t1)/1000+"secs");
			                             }
	                                     
	                                    // -1 means the node has finished the clear, which is the
	                                    // only way taskDone becomes true.
	                                    if(fragmentExpiryCount != -1)
	                                    {  
	                                        // The count must be positive and higher than the
	                                        // previous poll to count as progress. For polls of 3,
	                                        // 5, 5, -1: 3 and 5 each raise the previous value, the
	                                        // second 5 shows no growth and marks the state suspect
	                                        // while polling goes on because 5 > 0, and -1 ends the
	                                        // task. A later successful -1 still leads to
	                                        // TASK_PROCESSING_DONE, because only a failed mark
	                                        // blocks it.
	                                        if(fragmentExpiryCount > 0 && (fragmentExpiryCount - previousFragmentExpiryCount) > 0)
	                                        {  
	                                        
		                                        if (logger.isDebugEnabled()) {
		                                            logger.debug(" expiring fragments from cache is in progress...."+ sessionId );
		                                        }
		                                        previousFragmentExpiryCount =  fragmentExpiryCount;
	                                        }
	                                        else
	                                        {
		                                        if (logger.isDebugEnabled()) {
		                                            logger.debug(" poll status false for clear fragment cache status .." + fragmentCacheToken);
		                                        }
	                                            if (state != TASK_PROCESSING_FAILED) {
	                                                setWorkerState(TASK_PROCESSING_SUSPECT);
	                                            }
		                                        // Goes back to the loop condition; with a count of
		                                        // zero or a negative other than -1, polling stops at
		                                        // the deadline with taskDone still false.
		                                        continue;
	                                        }
	                                    }
	                                    else
	                                    {
	                                        if (logger.isDebugEnabled()) {
	                                            logger.debug(" done with the case of expiring fragments from cache...."+ sessionId + " for URL " + url);
	                                        }                                        
	                                        taskDone = true;
			                            break;	                                        
	                                    }
			                         }

	                        	if (invTraceLogger.isDebugEnabled()) {
	                        		invTraceLogger.debug(prefix + "End Fragment expirations. Task completed = " + taskDone);
	                            }
	                        
	                        }  catch (Throwable e) {	                        	
	                            // Errors from any of the calls, including the status polls and the
	                            // sleep, end up here.
	                            SysUtil.getCacheProxyPolicyImpl().onFragmentInvalidationFailure(
	                                    url,
	                                    jobId,
	                                    updatedObjects,
	                                    deletedObjects,
	                                    sessionId,
	                                    e);

	                            // Do not override any existing marking
	                            if (state != TASK_PROCESSING_FAILED) {
	                                setWorkerState(TASK_PROCESSING_SUSPECT);

	                                if (invTraceLogger.isDebugEnabled()) {
	                                    invTraceLogger.debug(prefix
	                                            + e.getMessage()
	                                            + " | See DA log for exception trace.");
	                                }
	                                // The task stays EXPIRE_FRAGMENT_CACHE, so the next pass
	                                // clears the fragment cache again. When the state is already
	                                // TASK_PROCESSING_FAILED, the code instead falls through,
	                                // records the failure and drops the task.
	                                continue;
	                            }
	                        }
                        if (logger.isDebugEnabled()) {
                            logger.debug(" Task Status from cache worker expire fragment cache.."+taskDone);
                        }

                        // taskDone is false when polling reached its deadline without a -1. That
                        // outcome, or a failed mark set meanwhile, stores TASK_PROCESSING_FAILED,
                        // so the next object or fragment task attempts recovery first.
                        if (taskDone && getWorkerState() != TASK_PROCESSING_FAILED) {
                            setWorkerState(TASK_PROCESSING_DONE);
                        }
                        else {
                        	setWorkerState(TASK_PROCESSING_FAILED);
                        	
                            if (invTraceLogger.isDebugEnabled()) {
                                invTraceLogger
                                        .debug(prefix
                                                + "End Fragment expirations failed.");
                            }
                        }

                        // Set the worker task to NONE so this thread will wait
                        // until another task is given
                        setWorkerTask(TASK_NONE);
                    	}
                		break;
                    }
                    
                case TASK_NONE:
                    try {
                        // The recheck under this monitor keeps the thread from sleeping when a
                        // task was already set, or running was stopped, before it got here.
                        synchronized (this) {
                            if (currentTask == TASK_NONE && continueRunning) {
                                wait();
                            }
                        }
                    } catch (InterruptedException ieexp) {
                        if (logger.isDebugEnabled()) {
                            logger.debug(" current operation is interrupted, coming out of initialized state");
                        }
                    }
                    break;
                case FRAGMENT_CACHE_MAP_EXPIRY:
                	synchronized (mLock) {
                        try {
                            // A failure here is only logged: the state keeps its previous value
                            // and the task is dropped without a retry.
                            Call call = SysUtil.getCall(url, "expireFragmentCacheStatusMap");
                            call.invoke(new Object[] { sessionId });
                            if (logger.isDebugEnabled()) {
                                logger.debug(" Done with Expiring the fragment cache status for CDA.."
                                        + url + " for session :" + sessionId);
                            }
                            setWorkerState(TASK_PROCESSING_DONE);
                        } catch (Throwable e) {
                            logger.debug(" Encountered exception while trying to expire the fragment cache status::"
                                    + SysUtil.convertExceptionToString(e));
                        }
                        setWorkerTask(TASK_NONE);
                	}
                    break;
            }
        }
        if (logger.isDebugEnabled()) {
            logger.debug(" CACHE WORKER THREAD: " + url + " exiting.");
        }
    }

    private void logInvalidationSet() {
        if (logger.isDebugEnabled()) {
            logger.debug(" CACHE WORKER THREAD: " + url + "Expiring Object Cache: "
                    + invalidationSet.size());
            StringBuffer objectIds = new StringBuffer();
            // Each id is followed by '#', so a set holding a and b logs as "a#b#" in the set's
            // iteration order.
            for (Iterator it = invalidationSet.iterator(); it.hasNext();) {
                String id = (String) it.next();
                objectIds.append(id);
                objectIds.append("#");
            }
            logger.debug(" CACHE WORKER THREAD: expiring objects String: " + objectIds);
        }
    }

    /**
     * Asks the policy to recover the node. A return of 0 records TASK_PROCESSING_DONE; any other
     * value leaves the failed state and reports the failure to the policy with a null cause.
     * Either way the task returns to TASK_NONE, and the pending expiry itself is not resent here.
     */
    private void doRecovery(boolean isObjectInvalidation) {
        ContextLogger invTraceLogger = SysUtil
                .getInvalidationTraceLogger();

        if (invTraceLogger.isDebugEnabled()) {
            invTraceLogger
                    .debug(prefix
                            + "Current state = TASK_PROCESSING_FAILED, attempting recovery...");
        }

        // invoke the recovery. A return value of 0 indicates, the recovery was
        // successful,
        // non-zero indicates otherwise.
        ICacheProxyPolicy policy = SysUtil.getCacheProxyPolicyImpl();
        int recoverStatus = policy.recover(url);
        if (recoverStatus == 0) {
            setWorkerState(TASK_PROCESSING_DONE);
        } else {
            // Let the policy handle the failure.
            if (isObjectInvalidation) {
                policy.onObjectInvalidationFailure(url, jobId, invalidationSet, null);
            } else {
                policy.onFragmentInvalidationFailure(url, jobId, updatedObjects,
                        deletedObjects, sessionId, null);
            }
        }
        // Reset the currentTask back to TASK_NONE.
        setWorkerTask(TASK_NONE);
    }

    /**
     * Logs errors under message 711 and swallows them, so callers never see a failed write.
     */
    public void storeWorkerThreadStatus(String url, String status) {
        BufferedWriter bufWriter = null;
        try {
            // The URL digest gives each node its own file in the working directory.
            String fileName = getWorkerThreadStatusPath() + "_"
                    + HashUtility.computeMessageDigest(url);

            File file = new File(fileName);

            if (!file.exists()) {
                file.createNewFile();
            }

            // The file is opened with append set to false, so it always holds just the latest
            // state number.
            FileWriter writer = new FileWriter(fileName, false);
            bufWriter = new BufferedWriter(writer);
            bufWriter.write(status);

        } catch (Throwable th) {
            MsgObject msg = CustomerMsg
                    .getMsgObject(
                            "com.garderen.ext.templating.TemplatingJavaMsgs",
                            "711");

            logger.error(msg, th);
        } finally {
            if (bufWriter != null) {
                try {
                    bufWriter.close();
                } catch (IOException excep) {
                    logger
                            .debug("Failed closing the Writer"
                                    + SysUtil
                                            .convertExceptionToString(excep));
                }
            }
        }
    }

    /**
     * Returns TASK_STATUS_IDLE when the file is missing, in which case it also creates the file
     * with that value, or when reading fails. An empty file makes readLine return null, parseInt
     * throws, and the error is logged under 710.
     */
    private int loadWorkerThreadStatus(String nodeURL) {

        String catThreadStatusFile = null;

        int status = TASK_STATUS_IDLE;
        BufferedReader reader = null;
        try {

            catThreadStatusFile = getWorkerThreadStatusPath() + "_"
                    + HashUtility.computeMessageDigest(nodeURL);

            File file = new File(catThreadStatusFile);

            if (file.exists()) {
                reader = new BufferedReader(new FileReader(
                        catThreadStatusFile));
                status = Integer.parseInt(reader.readLine());
            } else {
                // persist the initial property file for the worker thread.
                file.createNewFile();
                storeWorkerThreadStatus(url, String.valueOf(status));
            }

        } catch (Throwable ex) {
            MsgObject msg = CustomerMsg
                    .getMsgObject(
                            "com.garderen.ext.templating.TemplatingJavaMsgs",
                            "710");

            logger.error(msg, ex);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ex) {
                    logger
                            .debug("Encountered exception trying to close the reader: "
                                    + SysUtil.convertExceptionToString(ex));
                }
            }
        }

        return status;
    }

    /**
     * Path for cache Thread status file.
     * 
     * @return Work directory path for cache thread status file
     * @throws ConfigException
     */
    private String getWorkerThreadStatusPath() throws ConfigException {
        // The resulting path is the configured working directory, the platform separator and
        // "cacheWorkerThreadStatus"; callers append "_" and the URL digest.
        StringBuffer cacheThreadStatusPath = new StringBuffer();

        cacheThreadStatusPath.append(ConfigUtil.getASComponent()
                .getWorkingDirectory());
        cacheThreadStatusPath.append(File.separator);
        cacheThreadStatusPath.append("cacheWorkerThreadStatus");

        if (logger.isDebugEnabled()) {
            logger.debug("Returning getWorkerThreadStatusPath of "
                    + cacheThreadStatusPath.toString());
            logger.debug("LOG_END -- getWorkerThreadStatusPath");
        }

        return cacheThreadStatusPath.toString();
    }
}
