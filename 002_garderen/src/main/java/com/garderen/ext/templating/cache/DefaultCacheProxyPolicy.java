package com.garderen.ext.templating.cache;

import com.garderen.ext.templating.util.HashUtility;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.File;
import java.util.Collection;
import java.util.List;
import java.util.Set;

/**
 * Keeps failed cache invalidation batches in files under pendingObjcacheFiles or
 * pendingFragcacheFiles, in a folder named by the digest of the worker thread URL with one file
 * per job id, and replays them when recover is called.
 */
public class DefaultCacheProxyPolicy extends LogCacheProxyPolicy {
	
	private static ContextLogger LOG = LoggingManager.getContextLogger(DefaultCacheProxyPolicy.class);
	
	public DefaultCacheProxyPolicy() {
		//Default constructor should be empty if there is no specific things to be done in constructor
	}
	
	@Override
	public void onObjectInvalidationFailure(String workerThreadUrl, String jobId, Collection invalidIdsList, Throwable error) {
		// write the job id and pending entries list to a file under pendingObjcacheFiles,
		// the directory structure is : pendingObjcacheFiles\<digest of thread url>\<jobid>
		super.onObjectInvalidationFailure(workerThreadUrl, jobId, invalidIdsList, error);
		// Nothing is written when jobId is null or the list is empty; that case is logged as error
		// state recovery mode.
		if(jobId != null && invalidIdsList.size() != 0) {
			try {
				// The directory name must come from the same digest that recover uses, or recover
				// will not find the files written here.
				String url = HashUtility.computeMessageDigest(workerThreadUrl);
				// sub-directory named after the digest of workerThreadUrl under pendingObjcacheFiles directory
				String fileName = url + File.separator + jobId;
				//write the pending entries to a file under these dir
				if(!InvalidationUtil.pendingObjectFileExists(fileName, "pendingObjcacheFiles")) {
					// write the pending entries
					InvalidationUtil.writePendingObjectEntries(fileName, invalidIdsList);
					// log the status
					if(LOG.isDebugEnabled()) LOG.debug(" Written Object cache invalidation entries to pending file");
				}
			} catch(Throwable th) {
				// log the exception
				LOG.debug(" Writing Object cache invalidation entries to pending file failed :"+SysUtil.convertExceptionToString(th));
			}
		} else if(LOG.isDebugEnabled()) {
			LOG.debug(" Error state recovery mode. No current Object cache invalidation entries to be written to file");
		}
	}

	@Override
	public void onFragmentInvalidationFailure(String workerThreadUrl, String jobId, Set updatedIds, Set deletedIds, String sessionId, Throwable error) {
		// write the job id and pending entries list to a file under pendingFragcacheFiles,
		// the directory structure is : pendingFragcacheFiles\<digest of thread url>\<jobid>
		super.onFragmentInvalidationFailure(workerThreadUrl, jobId, updatedIds, deletedIds, sessionId, error);
		// Unlike the object cache path, there is no jobId or empty-set check, so every failure
		// tries to write a file.
		try {
			String url = HashUtility.computeMessageDigest(workerThreadUrl);
			// sub-directory named after the digest of workerThreadUrl under pending fragment cache directory
			String fileName = url + File.separator + jobId;
			//write the pending entries to a file under these dir
			if(!InvalidationUtil.pendingObjectFileExists(fileName, "pendingFragcacheFiles")) {
				// write the pending entries
				InvalidationUtil.writePendingFragmentEntries(fileName, updatedIds, deletedIds);
				// log the status
				if(LOG.isDebugEnabled()) LOG.debug(" Written updated/modified invalidation entries to pending file");
			}
		} catch(Throwable th) {
			// log the exception
			LOG.debug(" Writing Fragment cache invalidation entries to pending file failed :"+SysUtil.convertExceptionToString(th));
		}
	}

	/**
	 * Fragment entries are replayed only after all object entries succeed and HPD is installed, so
	 * object files are always cleared first.
	 */
	@Override
	public int recover(String workerThreadURL) {
		// check for error cases and process accordingly
		// failed worker threads are looked up in pendingObjcacheFiles, pendingFragcacheFiles directories
		// check to see if there are any folders named after the threadURL digest and there are files in folder
		// if yes process entries in the files one by one, deleting each file once processed
		
		boolean threadStatus = false;
		try {
			threadStatus = handleObjectCacheExpiry(workerThreadURL);
			/*if the thread recovered from the Object Expiry failure successfully 
			 * and the current LSA environment has hpd application installed
			 * then process the Fragment Cache Expiry failures
			*/
			if(threadStatus && SysUtil.isHPDInstalled(null)) threadStatus = handleFragmentCacheExpiry(workerThreadURL);
		} catch(Throwable th) {
			// An exception here leaves threadStatus as the last value assigned, so the result
			// depends on how far recovery got.
			LOG.debug("Action to recover the thread from failed state failed : "+SysUtil.convertExceptionToString(th));
		}
		// 0 means recovered, 1 means still failing
		return (threadStatus) ? 0 : 1;
	}
	
	/**
	 * This method is to process the Object Expiry failures 
	 * @param workerThreadURL url of the worker thread to recover
	 * @return false if expiring a pending entry failed or threw, true otherwise
	 */
	private boolean handleObjectCacheExpiry(String workerThreadURL) {
		// handle the pending invalidaton entries in case of Object Cache
		File pendingEntries[] = null;
		List<String> invalidObjectsList = null;
		String dirName = null;
		boolean status = true;
		
		try {
			//dir name for the pending entries list of this threadURL
			dirName = "pendingObjcacheFiles" + File.separator + HashUtility.computeMessageDigest(workerThreadURL);
			pendingEntries = InvalidationUtil.getPendingEntries(dirName);
			
			if(LOG.isDebugEnabled()) LOG.debug(" trying to recover the thread.."+workerThreadURL+" from Object Expiry failures");
			if(pendingEntries != null && pendingEntries.length > 0) {
				if(LOG.isDebugEnabled()) LOG.debug(" Pending Entries size: "+pendingEntries.length);
				// Stops at the first file that fails to expire, leaving it and any later files on
				// disk for the next recover call.
				for(int i = 0; i < pendingEntries.length; i++) {
					// lets get the invalid objects which need to be invalidated
					invalidObjectsList = InvalidationUtil.getInvalidObjects(pendingEntries[i]);
					
					// invalidate the list of objects
					if(!InvalidationUtil.expireObjectsFromCache(invalidObjectsList, workerThreadURL)) {
						status = false;
						break;
					} else {
						// A file is removed only after its objects expire, so a file that has not
						// yet been processed is replayed on a later call.
						pendingEntries[i].delete(); // deleting file
					} // else
				} //for loop ends
			} // if null
		} catch(Throwable th) {
			// log the exception
			LOG.debug(" Invalidating Object cache entries during recover process failed :"+SysUtil.convertExceptionToString(th));
			status = false;
		}
		return status;
	}
	
	/**
	 * This method is to process the Fragment Expiry failures
	 * @param workerThreadURL url of the worker thread to recover
	 * @return false if expiring a pending entry failed or threw, true otherwise
	 */
	private boolean handleFragmentCacheExpiry(String workerThreadURL) {
		String dirName = null;
		Set[] modifiedObjects = null;
		File pendingEntries[] = null;
		boolean status = true;
		
		try {
			//dir name for the pending entries of this threadURL
			dirName = "pendingFragcacheFiles" + File.separator + HashUtility.computeMessageDigest(workerThreadURL);
			// get the list of pending entries
			pendingEntries = InvalidationUtil.getPendingEntries(dirName);
			
			// get the invalidation list and try to invalidate the HPD cache objects 
			if(pendingEntries != null && pendingEntries.length > 0) {
				if(LOG.isDebugEnabled()) LOG.debug(" Pending Entries size: "+pendingEntries.length);
				for(int i = 0; i < pendingEntries.length; i++) {
					modifiedObjects = InvalidationUtil.getModifiedObjects(pendingEntries[i]);
					// The two sets read back from one pending file supply the session id; a null
					// session id means there is nothing to expire.
					String sessionID = InvalidationUtil.getSessionId(modifiedObjects[0], modifiedObjects[1]);
					// invalidate the modified objects if the session ID is not null
					// if the session Id is null then there is nothing to invalidate
					if(sessionID != null) {
						// status is only reassigned when a session exists, so a null session keeps
						// it true and the file is still finalized and deleted.
						status = InvalidationUtil.expireFragmentCache(sessionID, workerThreadURL);
					}
					if(!status) {
						break;
					}
					// finalize the session level invalidation
					SysUtil.getInvalidator().finalizeSetLevelInvalidation(sessionID);
					// log the pending entry list which are currently processed and deleted
					if(LOG.isDebugEnabled()) LOG.debug(" Processed Fragment Cache expiry, removing : "+pendingEntries[i]);
					// delete the pending entries file
					pendingEntries[i].delete();
				}
			} // if pendingEntries
		} catch(Throwable th) {
			// log the exception
			LOG.debug(" Invalidating Fragment cache entries during recover process failed :"+SysUtil.convertExceptionToString(th));
			status = false;
		}
		return status;
	}

}// DefaultCacheProxyPolicy
