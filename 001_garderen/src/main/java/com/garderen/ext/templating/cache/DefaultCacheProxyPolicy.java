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
 * Persists failed cache invalidations to per-thread pending files so recover() can replay them
 * later; files are grouped under a digest of the worker thread URL.
 */
public class DefaultCacheProxyPolicy extends LogCacheProxyPolicy
{
	  private static ContextLogger LOG = LoggingManager.getContextLogger(DefaultCacheProxyPolicy.class);
	
	  /*
	    Object cache is failing; at this point we will write all the invalidations to pending files
	  */
	  
	  public void onObjectInvalidationFailure(String workerThreadUrl, 
									  String jobId, 
									  Collection invalidIdsList,
									  Throwable error)
    											
	  {
	  	  // Calls the parent first, so its handling runs even when the file write below fails.
	  	  super.onObjectInvalidationFailure(workerThreadUrl,jobId, invalidIdsList,error );
	  
	  	  //see if there is a job id and the invalid ids list has elements
	  	  if(jobId != null &&
	  	     invalidIdsList.size() != 0 ){
			
			//pending Folder+Thread Hash key + job id
			try{
			
				// The digest of the URL is the folder that handleObjectCacheExpiry lists, so both
				// places must build the path the same way.
				String url = HashUtility.computeMessageDigest(workerThreadUrl);
				String fileName = url + File.separator + jobId;
				
				//don't write if already written
				if(!InvalidationUtil.pendingObjectFileExists(fileName,"pendingObjcacheFiles")){
					//write the entries to file	 
					InvalidationUtil.writePendingObjectEntries(fileName,invalidIdsList);
					if(LOG.isDebugEnabled())
						LOG.debug(" Written Object cache invalidation entries to pending file");
				}
			}
			catch(Throwable th){
				LOG.debug(" Writing Object cache invalidation entries to pending file failed :"+
						   SysUtil.convertExceptionToString(th));
			}
		
		}
		else{
			if(LOG.isDebugEnabled())
				LOG.debug(" Error state recovery mode. No current Object cache invalidation entries to be written to file");
		}
	}
	
	
	/*
	   Only write fragment cache invalidation failures to disk.
	 */
	public void onFragmentInvalidationFailure(String workerThreadUrl, 
											  String jobId, 
											  Set updatedIds,
											  Set deletedIds,
											  String sessionId,
											  Throwable error)
											 
	{
		super.onFragmentInvalidationFailure(workerThreadUrl,jobId,updatedIds,deletedIds,sessionId,error);
		
		// Unlike the object path, this runs without checking the job id or whether the sets are
		// empty.
		try{
			String url = HashUtility.computeMessageDigest(workerThreadUrl);
			String fileName = url + File.separator + jobId;
				
			//don't write if already written
			if(!InvalidationUtil.pendingObjectFileExists(fileName,"pendingFragcacheFiles")){
				//write the entries to file	 
				InvalidationUtil.writePendingFragmentEntries(fileName,updatedIds,deletedIds);
				if(LOG.isDebugEnabled())
					LOG.debug(" Written updated/modified invalidation entries to pending file");
			}
		}
		catch(Throwable th){
			LOG.debug(" Writing Fragment cache invalidation entries to pending file failed :"+
					   SysUtil.convertExceptionToString(th));
		}
		
	}
	
	
	
	/*
	*	Recovers the pending entries of the worker thread; returns 0 on success, 1 on failure.
	 */
	public int recover(String workerThreadURL){
		
			boolean threadStatus = false;
			try{
			
				 // Object entries are replayed first; fragment entries are replayed only if that
				 // succeeds and HPD is installed.
				 threadStatus = this.handleObjectCacheExpiry(workerThreadURL);
				//Fragment cache needs to be cleaned up only if HPD is present
				if(threadStatus && SysUtil.isHPDInstalled(null)){
					threadStatus = this.handleFragmentCacheExpiry(workerThreadURL);
				}
			}
		    catch(Throwable th){
		    	LOG.debug("Action to recover the thread from failed state failed : "+SysUtil.convertExceptionToString(th));
		    }
			
			// 0 means success and 1 means failure.
			return (threadStatus == true)? 0 : 1;
	}
			
	   
	/**
	 * Files are deleted only after their ids expire. The loop stops at the first failure, so that
	 * file and later ones stay for the next recovery. An exception sets status false.
	 */
	private boolean handleObjectCacheExpiry(String workerThreadURL){
		List<String> invalidObjectsList = null;
		boolean status = true;
		
		try{
			    
		    String dirName = "pendingObjcacheFiles"+
		    				  File.separator+
		    				  HashUtility.computeMessageDigest(workerThreadURL);
		    
		    File[] pendingEntries = InvalidationUtil.getPendingEntries(dirName);

		    if(LOG.isDebugEnabled())
				LOG.debug(" trying to recover the thread.." + workerThreadURL + " from Object Expiry failures");
							
			if(pendingEntries != null && pendingEntries.length > 0){	
				if(LOG.isDebugEnabled()){
							LOG.debug(" Pending Entries size: "+pendingEntries.length);
				}
		
				for(int i=0;i<pendingEntries.length;i++){
					//get the invalid ids from the file
					invalidObjectsList = InvalidationUtil.getInvalidObjects(pendingEntries[i]);
					
								
					//clear the expired ids from object cache
					if(!InvalidationUtil.expireObjectsFromCache(invalidObjectsList,workerThreadURL)){
						status = false;
						break;
					}
					else{
						//delete the file from file system
						pendingEntries[i].delete();
					}
				}
 			}
		}
		catch(Throwable th){
			LOG.debug(" Invalidating Object cache entries during recover process failed :"+
						SysUtil.convertExceptionToString(th));
			status = false;
		}
		return status;
	}
	
		
	private boolean handleFragmentCacheExpiry(String workerThreadURL){
		Set[] modifiedObjects = null;
		boolean status = true;
		
		try{
			String dirName = "pendingFragcacheFiles" +
		    				  File.separator+
		    				  HashUtility.computeMessageDigest(workerThreadURL);
		    
		    File[] pendingEntries = InvalidationUtil.getPendingEntries(dirName);

			if(pendingEntries != null && pendingEntries.length > 0){
				if(LOG.isDebugEnabled()){
					LOG.debug(" Pending Entries size: "+pendingEntries.length);
				}
		
				for(int i=0;i<pendingEntries.length;i++){
					modifiedObjects = InvalidationUtil.getModifiedObjects(pendingEntries[i]);
					
					//get the session id
					String sessionId = InvalidationUtil.getSessionId(modifiedObjects[0],modifiedObjects[1]);
					// With no session id, status keeps its value from the last file, so the file
					// is still finalized and deleted.
					if(sessionId != null){
						status = InvalidationUtil.expireFragmentCache(sessionId,workerThreadURL);
					}
					
					if(status == false)
						break;
					
					//finalize the failures
					SysUtil.getInvalidator().finalizeSetLevelInvalidation(sessionId);
					
					if(LOG.isDebugEnabled())
						LOG.debug(" Processed Fragment Cache expiry, removing : "+pendingEntries[i]);
					//delete the file from file system
					pendingEntries[i].delete();
				}
			}
		}
		catch(Throwable th){
			LOG.debug(" Invalidating Fragment cache entries during recover process failed :"+
						SysUtil.convertExceptionToString(th));
			
			status = false;
		}
		return status;
	}
	
	public void onSessionIdGenFailure(String jobId, 
									  Set updatedIds,
									  Set deletedIds,
									  Throwable error){
		
		 super.onSessionIdGenFailure(jobId,updatedIds,deletedIds,error);
		 
		 try{
			 // Keyed by job id alone, with no thread digest. recover() in this class never reads
			 // these files.
			 String fileName = jobId;
			 if(!InvalidationUtil.pendingObjectFileExists(fileName,"pendingSessionIdFiles")){
				 //write the entries to file	 
				 InvalidationUtil.writePendingFragmentEntries(fileName,
				 										      updatedIds,
				 											  deletedIds,
				 											  "pendingSessionIdFiles");
				 if(LOG.isDebugEnabled())
					 LOG.debug(" Written updated/modified invalidation entries to pending file for session id failure.");
			 }
		 }
		 catch(Throwable th){
			 LOG.debug(" Writing session id invalidation entries to pending file failed :"+
					 		SysUtil.convertExceptionToString(th));
		 }
	}
	
	
}
