/*
 * Runs one daemon thread per node URL that calls that node's cache web service operations, as
 * chosen by the current task field: expiring a list of objects, clearing the fragment cache and
 * then polling its status, or expiring the fragment cache status map. Callers first set the inputs
 * (invalidation set, session id, job id, updated and deleted sets), then set the task and call
 * resumeThread to wake the thread from its wait in the TASK_NONE branch. Each task body runs under
 * mLock and sets the task back to TASK_NONE, so the loop waits again. The worker's state is
 * written to a file named from a digest of the URL, and a failed state makes the next object or
 * fragment task attempt recovery through the cache proxy policy first.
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

/**
 * This is the Worker Thread that executes the Cache content operation for a single Node in the Nodecache/Cellauthn
 */
public class CacheWorker extends Thread {
	
	/**
	 * URL of of the Node which has to be reloaded
	 */
	private String url;
	
	/**
	 * Status of the Node. This is persisted to a file.
	 */
	private int state = -1; 
	
	/**
	 * Session passed to the fragment cache calls; while it is null the fragment task does nothing.
	 */
	private String sessionId = null;
	
	private static final ContextLogger logger = LoggingManager.getContextLogger(CacheWorker.class);
	
	/**
	 * States (0 to 5) and tasks (6 to 9) share one numbering; state holds the former and
	 * currentTask the latter.
	 */
	public static final int INITIALIZED_STATE =  0;
	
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
	 * Sent to the node as a single argument of expireListFromCache; the object task calls the node
	 * only when this is non-null.
	 */
	private Set<String> invalidationSet;
	
	/**
	 * Read once per loop pass.
	 */
	private boolean continueRunning = true;
	
	/**
	 * Only passed to the policy failure callbacks.
	 */
	private String jobId = null;

	/**
	 * Selects the branch of the run loop.
	 */
	private int currentTask;
	
	/**
	 * These two sets are only passed on to the policy when a fragment invalidation fails.
	 */
	private Set updatedObjects;
	private Set deletedObjects;
	
	/**
	 * Held for the whole body of a task, so setWorkerTask blocks until a running task finishes.
	 */
	private final Object mLock = new Object();
	/**
	 * Marks this worker's lines in the invalidation trace log.
	 */
	private String prefix = ">>>>> ";
	
	
	/**
	 * Constructor that forces the user to provide the URL
	 * @param nodeURL 
	 */
	CacheWorker (String nodeURL) {
		this.url = nodeURL;
		currentTask = TASK_NONE;
		// The state is read back from the status file, so a failed or suspect state recorded
		// earlier for the same URL carries over to this worker; url must already be set here
		// because the file name comes from it.
		state = loadWorkerThreadStatus (nodeURL);
		setName(CACHE_WORKER + "_" + nodeURL);
		// A daemon thread does not keep the JVM alive.
		setDaemon (true);
				
	}
	
	/**
	 * Sets the job id passed along when an invalidation fails
	 * @param jobId
	 */
	public void setJobId (String jobId) {
		this.jobId = jobId;
	}
	/**
	 * Sets whether the worker keeps running
	 * @param continueRunning
	 */
	public void setRunFlag(boolean continueRunning) {
		this.continueRunning = continueRunning;

	}
	
	/**
	 * Returns the URL
	 * @return URL
	 */
	public String getURL() {
		return this.url;
	}
	
	/**
	 * Each change is written to the status file at once.
	 */
	public void setWorkerState(int state) {
		this.state = state;
		storeWorkerThreadStatus (url, String.valueOf(state));
	}
	
	public int getWorkerState() {
		return this.state;
	}
	
	public void setWorkerTask(int currentTask) {
		
		synchronized(mLock) {
			this.currentTask = currentTask;
		}

	}
	
	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}	
	
	public void setInvalidatedObjectSet (Set invSet) {
		this.invalidationSet = invSet;
	}	
	
	public void setUpdatedObjects(Set updatedObjects) {
		this.updatedObjects = updatedObjects;
	}
	
	public void setDeletedObjects(Set deletedObjects) {
		this.deletedObjects = deletedObjects;
	}
	
	/**
	 * Synchronized on this, the same monitor the TASK_NONE branch waits on, so notify wakes that
	 * wait. Suspect and failed states are kept rather than overwritten, so a failed state still
	 * triggers recovery in the next task.
	 */
	public synchronized void resumeThread() {
		if (this.state != TASK_PROCESSING_SUSPECT && this.state != TASK_PROCESSING_FAILED) {
			this.setWorkerState(TASK_IN_PROGRESS);
		}
		this.notify();
		
	}
	
	public void run() {
	        while (continueRunning) {
	        	
		        if(logger.isDebugEnabled()) {
		        	logger.debug(" current worker thread state : " +state +": Current worker task: " + currentTask);	
		        	
		        }
		        // Fetched on every pass rather than once.
		        ContextLogger invTraceLogger = SysUtil.getInvalidationTraceLogger();
		        switch(currentTask) {
		        
			        case EXPIRE_OBJECT_CACHE:
			        	synchronized(mLock) {
			        		if(invTraceLogger.isDebugEnabled()) {
				  	        	  invTraceLogger.debug(prefix + " Begin Object expirations.");
				  	         }
			        		if (TASK_PROCESSING_FAILED == this.getWorkerState()) {
			        			// When recovery fails, doRecovery has already reset the task to
			        			// TASK_NONE, so this break leaves the switch and the loop waits.
			        			if( !doRecovery(true) ) {
			        				break;
			        			}
			        		}
			        		
					        if(invalidationSet != null) {
					        	logInvalidationSet();
					        	
					        	try {
					        		Call call = SysUtil.getCall (url,CacheWebService.EXPIRE_LIST_FROM_CACHE);
					        		if (logger.isDebugEnabled()) {
					        			logger.debug (" Invoking the Web Service to expiring list from cache.." + url);
					        		}
					        		long t1 = System.currentTimeMillis();
						        	call.invoke (new Object[]{invalidationSet});
						        	long t2 = System.currentTimeMillis();
						        	
						        	if (logger.isDebugEnabled()) {
					        			logger.debug (" Done with expiring list from cache.." + url + " .The action has taken : " + (t2-t1)/1000  + "secs");
					        		}
						        	// The state becomes done only after the remote call returns
						        	// without throwing.
						        	this.setWorkerState(TASK_PROCESSING_DONE);
						        	this.setWorkerTask (TASK_NONE);
					        	}
					        	catch (Throwable th) {
					        		// A failure is reported to the policy and marks the state
					        		// suspect, unless it is already failed, so a later error never
					        		// lowers failed to suspect.
					        		SysUtil.getCacheProxyPolicyImpl().onObjectInvalidationFailure(url, jobId, invalidationSet, th);
					        		if(state != TASK_PROCESSING_FAILED) {
					        			this.setWorkerState(TASK_PROCESSING_SUSPECT);
					        		}
					        		if(invTraceLogger.isDebugEnabled()) {
					        			invTraceLogger.debug(prefix + th.getMessage() + " | See DA log for exception trace.");
					        		}
					        		this.setWorkerTask (TASK_NONE);
					        		break;
					        	}
					        
					        	if(invTraceLogger.isDebugEnabled()) {
					        		invTraceLogger.debug(prefix + "End Object expirations.");
					        	}
					        }
			        	}
			        break;
		        case EXPIRE_FRAGMENT_CACHE:
		        	if (logger.isDebugEnabled()) {
		        		logger.debug(" in the case of expiring fragments from cache.." + sessionId + "url : " + url + " Worker Thread state ::  " + state);
		        	}
		        	synchronized (mLock) {
		        			        	
			        	
			        	if(invTraceLogger.isDebugEnabled()) {
			        		invTraceLogger.debug (prefix + "Begin Fragment expirations.");
			        	}
			        	if (TASK_PROCESSING_FAILED == this.getWorkerState()) {
			        		if ( !doRecovery(false) ) {
			        			break;
			        		}
			        	}
			        	
			        	if (sessionId == null) {
				        	break;
				        }
			        	
			        	boolean taskDone = false;
				        try{
				        	Integer fragmentExpiryCount = null;
				        	
				        	Call call = SysUtil.getCall (url,CacheWebService.CLEAR_FRAGMENT_CACHE);
				        	if (logger.isDebugEnabled()) {
				        		logger.debug (" Invoking the Web Service to expiring fragmentcache for node " + url);
				        	}
				        	
			        		long t1 = System.currentTimeMillis();
				        	// The returned token, not the session id, identifies the clear
				        	// operation in the status polls below.
				        	String fragmentCacheToken = (String)call.invoke (new String[]{sessionId});
				        	long t2 = System.currentTimeMillis();
				        	
				        	if (logger.isDebugEnabled()) {
				        		logger.debug (" Done with Clear Fragment Cache Webservice call passing the sessionId: " 
				        				+ sessionId +" Received fragmentCacheToken : " + fragmentCacheToken + " Time taken to complete webservice call: " + (t2 - t1)/1000  + "secs");
				        		}
				        	// Tracks the last positive count so the loop can tell whether the node
				        	// is still making progress.
				        	int previousFragmentExpiryCount = 0;
				        	long currentTime = System.currentTimeMillis();
				        	// Poll the node until the wait time runs out or no fragments are left to expire
				        	while (currentTime + SysUtil.getMaxFragmentCacheExpiryWaittime() > System.currentTimeMillis() 
				        			|| (fragmentExpiryCount != null && fragmentExpiryCount.intValue() > 0)) {
				        		sleep (SysUtil.getFragmentCacheExpiryPollInterval());
				        		
				        		t1 = System.currentTimeMillis();
					        	call = SysUtil.getCall (url, CacheWebService.GET_CLEAR_FRAGMENT_CACHE_STATUS);
					        	fragmentExpiryCount = (Integer)call.invoke (new String[]{fragmentCacheToken});
					        	t2 = System.currentTimeMillis();
					        	if (logger.isDebugEnabled()) {
					        		logger.debug ("Finished Executing ClearFragmentCacheOpStatus with result: " + fragmentExpiryCount +
					        				" Time taken to execute the call: " + (t2 - t1)/1000 + "secs");
					        	}
					        	// A count of -1 means the node has finished clearing, which ends
					        	// polling with the task done.
					        	if (fragmentExpiryCount.intValue() != -1) {
					        		
					        		// Example: counts 3 then 7 count as progress; a second 7, or
					        		// 0, is not, so the state turns suspect and polling stops once
					        		// the wait time has passed.
					        		if ( fragmentExpiryCount.intValue() > 0 && fragmentExpiryCount.intValue() - previousFragmentExpiryCount > 0 ) {
					        			if (logger.isDebugEnabled()) {
					        				logger.debug(" expiring fragments from cache is in progress...." + sessionId);
					        			}
					        			previousFragmentExpiryCount = fragmentExpiryCount.intValue();					        			
					        		} 
					        		else {
					        			if (logger.isDebugEnabled()) {
					        				logger.debug (" poll status false for clear fragment cache status .." + fragmentCacheToken);
					        			}
					        			if (this.state != TASK_PROCESSING_FAILED) {
					        				this.setWorkerState(TASK_PROCESSING_SUSPECT);
					        			}
					        			if (currentTime + SysUtil.getMaxFragmentCacheExpiryWaittime() <= System.currentTimeMillis()) {
					        				break;
					        			}
					        		}
					        	}
					        	else {
					        		if (logger.isDebugEnabled()) {
					        			logger.debug (" done with the case of expiring fragments from cache...." + sessionId + " for URL " + url );
					        		}
					        		taskDone = true;
					        		break;
					        	}
					        			        		
				        	}
				        			        	
				        	if(invTraceLogger.isDebugEnabled()) {
				        		invTraceLogger.debug (prefix + "End Fragment expirations. Task completed = " + taskDone);
				        	}
			        		
				        }
				        catch (Throwable th) {
							// If the state was already failed, this branch does not break, so
							// control reaches the final state update below, which keeps it failed.
							SysUtil.getCacheProxyPolicyImpl().onFragmentInvalidationFailure(url, jobId, updatedObjects, deletedObjects, sessionId, th);
							if(this.state != TASK_PROCESSING_FAILED) {
								this.setWorkerState(TASK_PROCESSING_SUSPECT);
								if(invTraceLogger.isDebugEnabled()) {
									invTraceLogger.debug(prefix + th.getMessage() + " | See DA log for exception trace.");
				        		}
								this.setWorkerTask (TASK_NONE);
								break;
							}
			        	}
				        
				        if(logger.isDebugEnabled()) {
				        	logger.debug (" Task Status from cache worker expire fragment cache.." + taskDone);
				        }
				       
					   // Anything short of a -1 reply, including running out of wait time, leaves
					   // the worker failed.
					   if (taskDone && this.getWorkerState() != TASK_PROCESSING_FAILED) {	
						   setWorkerState (TASK_PROCESSING_DONE);
					    	
					  }
					  else {
						 this.setWorkerState(TASK_PROCESSING_FAILED);
						 if(invTraceLogger.isDebugEnabled()) {
							 invTraceLogger.debug(prefix + "End Fragment expirations failed.");
			        	}
					  }
					  this.setWorkerTask (TASK_NONE);
				 }
	             break;
		         // The task and run flag are checked again under the monitor, so the thread does
		         // not wait when resumeThread has already set a task; an interrupt only ends the
		         // wait and the loop runs again.
		         case TASK_NONE:
		        	 try {
		        		 synchronized(this) {
		        			 if (currentTask == TASK_NONE && continueRunning) {
		        				 this.wait();
		        			 }
		        		 }		        			 
		        	 } catch (InterruptedException ieexp) {
		        		 if (logger.isDebugEnabled()) {
		        			 logger.debug (" current operation is interrupted, coming out of initialized state");
		        		 }
		        	 }
	        	 break;
		         // Skipped entirely when the state is failed; an error here is only logged at
		         // debug level and leaves the state unchanged.
		         case FRAGMENT_CACHE_MAP_EXPIRY:
		        	 synchronized (mLock) {
		        		 //we dont bother at all in failed case
		        		 if (TASK_PROCESSING_FAILED != this.getWorkerState()) {
		        			 try {
		        				 Call call = SysUtil.getCall (url, CacheWebService.EXPIRE_FRAGMENT_CACHE_STATUS_MAP);
		        				 
		        				 call.invoke (new Object[]{sessionId});
		        				 
		        				 if (logger.isDebugEnabled()) {
		        					 logger.debug(" Done with Expiring the fragment cache status for CDA.." + url + " for session :" + sessionId);
		        				 }
		        				 
		        				 this.setWorkerState(TASK_PROCESSING_DONE);
		        				 
		        			 }
		        			 catch (Throwable th) {
		        				 logger.debug (" Encountered exception while trying to expire the fragment cache status::" 
		        						 		+ SysUtil.convertExceptionToString(th));
		        			 }
		        		 }
		        		 this.setWorkerTask (TASK_NONE);
		        	 }
		        	 break;
		         // Any other task value goes straight to the next pass without waiting.
		         default:
	        	 break;
		     	}
	 }
	if (logger.isDebugEnabled()) {
		logger.debug (" CACHE WORKER THREAD: " + url + " exiting.");
	}	 
	}
	
	/**
	 * Writes the set's size and then its ids joined with '#' to the debug log.
	 */
	private void logInvalidationSet(){
		if(logger.isDebugEnabled()) {

			logger.debug(" CACHE WORKER THREAD: " + url + "Expiring Object Cache: " +invalidationSet.size());		        	

			StringBuffer objectIds = new StringBuffer();
			Iterator iterator = invalidationSet.iterator();
			String id = null;
			while(iterator.hasNext()) {
				id = (String)iterator.next();
				
				objectIds.append(id);
				objectIds.append("#");
			}
			
		    logger.debug(" CACHE WORKER THREAD: expiring objects String: " +objectIds);  

		}
	}
	
	/**
	 * Returns true when the policy's recover reports 0, after marking the state done so the task
	 * can go ahead. Otherwise it reports the failure to the matching policy callback with a null
	 * throwable, resets the task and returns false.
	 */
	private boolean doRecovery(boolean isObjectInvalidation) {
		ContextLogger invTraceLogger = SysUtil.getInvalidationTraceLogger();
		if(invTraceLogger.isDebugEnabled()) {
      		invTraceLogger.debug(prefix + "Current state = TASK_PROCESSING_FAILED, attempting recovery...");
      	}
		// Handle the failed status by invoking the cache recovery implementation
		ICacheProxyPolicy policy = SysUtil.getCacheProxyPolicyImpl();
		if (0 == policy.recover(url) ) {
				this.setWorkerState(TASK_PROCESSING_DONE);
				return true;
		}
		else { 
			if(isObjectInvalidation) {
				policy.onObjectInvalidationFailure(url, jobId, invalidationSet, null);
			}
			else {
				policy.onFragmentInvalidationFailure(url, jobId, updatedObjects, deletedObjects, sessionId, null);
			}
			this.setWorkerTask(TASK_NONE);
			return false;
		}
	}
	
	/**
	 * Writes the current status of the worker thread to a file
	 * @param url
	 * @param status
	 */
    public void storeWorkerThreadStatus (String url, String status) {
        // The file is the status path plus "_" and a digest of the URL, and it is overwritten
        // rather than appended to, so it holds only the latest state. Errors are logged and
        // swallowed, so the in-memory state can differ from the file.
        BufferedWriter bufWriter = null;
    	try {
            String path = getWorkerThreadStatusPath() + "_" + HashUtility.computeMessageDigest (url);
            File file = new File(path);
            if (!file.exists()) {
                file.createNewFile();
            }
            
            FileWriter writer = new FileWriter(path, false);

            bufWriter = new BufferedWriter(writer);
            bufWriter.write(status);

        } catch (Throwable th) {
        	MsgObject msg = CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs", "711");
            logger.error(msg, th);
        }
        finally {
        	if (bufWriter != null) {
        		try {
					bufWriter.close ();
				} catch (IOException excep) {
					logger.debug("Failed closing the Writer" + SysUtil.convertExceptionToString(excep));
				}        		
        	}
        }
    }
	
    /**
     * Loads the worker thread's status persisted in a file.
     * @param nodeURL
     * @return
     */
    private int loadWorkerThreadStatus (String nodeURL) {
    	// A missing file is created and seeded with the idle state. If reading or parsing fails,
    	// for example on an empty file, the error is logged and idle is returned.
    	int status = this.TASK_STATUS_IDLE;
    	BufferedReader reader = null;
    	try {
            String path = getWorkerThreadStatusPath() + "_" + HashUtility.computeMessageDigest (nodeURL);
            File file = new File(path);
            if (file.exists()) {
            	reader = new BufferedReader(new FileReader(path));
            	status = Integer.parseInt (reader.readLine());
            }
            else {
            	file.createNewFile();
            	storeWorkerThreadStatus (getURL(), String.valueOf(status));
            }
        } catch (Throwable ex) {
        	MsgObject msg = CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs", "710");
            logger.error(msg, ex);
        }
    	finally {
    		if (reader != null) {
    			try {
					reader.close ();
				} catch (IOException ex) {
					logger.debug ("Encountered exception trying to close the reader: " + SysUtil.convertExceptionToString(ex));
				}
    		}
    	}
    	
    	return status;
    }

    /**
     * Gets the fully qualified path of the status file stored under the working directory/cacheWorkerThreadStatus
     * @return
     * @throws ConfigException
     */
    private String getWorkerThreadStatusPath() throws ConfigException {
        // Example: a working directory of /opt/as/work gives /opt/as/work/cacheWorkerThreadStatus,
        // to which each worker appends "_" and its URL digest.
        StringBuffer cacheThreadStatusPath = new StringBuffer();
        cacheThreadStatusPath.append(ConfigUtil.getASComponent().getWorkingDirectory());
        cacheThreadStatusPath.append(File.separator);
        cacheThreadStatusPath.append ("cacheWorkerThreadStatus");
        
        if(logger.isDebugEnabled()) {
            logger.debug("Returning getWorkerThreadStatusPath of " + cacheThreadStatusPath.toString()); 
            logger.debug("LOG_END -- getWorkerThreadStatusPath");
        }
        return cacheThreadStatusPath.toString();
    }	

}
