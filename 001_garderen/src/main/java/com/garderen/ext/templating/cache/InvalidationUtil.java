/*
 * Records cache invalidations as pending manifest files under the component working directory,
 * reads them back, and pushes invalidations to remote cache endpoints. The writers append
 * '#'-delimited ids to a file the caller names, in one of three subdirectories. Fragment and
 * session manifests write update ids and delete ids as separate entries, each behind its own
 * token. The readers list a subdirectory and parse one file back into ids. The expire methods
 * invoke web service operations at a URL through SysUtil and report success as a boolean instead
 * of throwing.
 */
package com.garderen.ext.templating.cache;

import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.config.ConfigUtil;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.DeployInfo;
import com.garderen.config.client.common.ConfigException;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.FileIOUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

import javax.xml.rpc.Call;

public class InvalidationUtil {

	/**
	 * Written before every id, so ids "a" and "b" become "#a#b"; an id containing '#' would be
	 * split in two when read back.
	 */
	private static final String MANIFEST_ENTRY_DELIMITER = "#";
	private static ContextLogger logger = LoggingManager.getContextLogger(InvalidationUtil.class);
	/**
	 * Subdirectory names under the working directory, one for each kind of pending manifest.
	 */
	public static final String PENDING_OBJ_CACHE_FILES="pendingObjcacheFiles";
	public static final String PENDING_FRAG_CACHE_FILES="pendingFragcacheFiles";
	public static final String PENDING_SESSION_ID_FILES="pendingSessionIdFiles";

	/**
	 * Both tokens are 14 characters long, so a reader can strip either prefix with the same
	 * substring length.
	 */
	public static final String TOKEN_UPDATE_IDS = "##update_ids##";
	public static final String TOKEN_DELETE_IDS = "##delete_ids##";
	
	/**
	 * Builds a single entry such as "#a#b" from invalidIds in iteration order and writes it to
	 * workingDir/pendingObjcacheFiles/name. An empty collection still writes an empty entry.
	 */
	public static void writePendingObjectEntries(String name,Collection<String> invalidIds) throws IOException, ConfigException{
		
		String pendingObjectcacheDir = ConfigUtil.getASComponent().getWorkingDirectory() +File.separator+ PENDING_OBJ_CACHE_FILES +File.separator+ name;
		
		if (logger.isDebugEnabled()) {
			logger.debug("-- writePendingEntriesToManifest"+pendingObjectcacheDir);
		}
		StringBuffer entry = new StringBuffer();
		
		for(String id :invalidIds){
			entry.append(InvalidationUtil.MANIFEST_ENTRY_DELIMITER);
			entry.append(id);
		}
		
		FileIOUtil.writeToFile(entry,pendingObjectcacheDir,true);
		if (logger.isDebugEnabled()) {
			logger.debug("LOG_END -- writePendingObjectEntries");
		}
	}
	
	/**
	 * Returns false both when the file is absent and when resolving the working directory throws,
	 * because every Throwable is caught here.
	 */
	public static boolean pendingObjectFileExists(String fileName,String type){
		boolean exists = false;
		try{
			String pendingObjectcacheFile = ConfigUtil.getASComponent().getWorkingDirectory() + File.separator + type + File.separator + fileName;
			File file = new File(pendingObjectcacheFile);
			exists = file.exists();
		}catch (Throwable th){
			th.printStackTrace();
		}
		return exists;
	}
	
	
	/**
	 * Any failure is only logged at debug level and null is returned, so callers must treat a null
	 * session id as failure.
	 */
	public static String getSessionId(Set<String> updatedObjects,Set<String> deletedObjects){
		String sessionId =null;
		try{
			sessionId = SysUtil.getInvalidator().querySetLevelInvalidations("com.garderen.templating", updatedObjects, deletedObjects);
			
		   if(logger.isDebugEnabled()){
			    logger.debug("Obtained sessionid from query set level invalidations : "+sessionId);
		   }
		}catch(Throwable th){
			logger.debug("Encountered Exception while getting sessionid from Invalidator : "+SysUtil.convertExceptionToString(th));
		}
		return sessionId;
	}
	
	/**
	 * Starts clearFragmentCache for the session, then polls its status with the returned token. A
	 * count of -1 returns true. Rising positive counts keep polling, and any other answer leaves
	 * status false. For counts 3, 5, 5 with the deadline passed: 3 and 5 each rise, so polling
	 * continues; the second 5 falls into the else branch and breaks, returning false.
	 */
	public static boolean expireFragmentCache(String sessionId,String url){
		
		Integer fragmentExpiryCount = null;
		int previousFragmentExpiryCount=0;
		boolean status = false;
		try{
			Call call = SysUtil.getCall(url, "clearFragmentCache");
			String fragmentCacheToken = (String) call.invoke(new String[]{sessionId});
		
		   if(logger.isDebugEnabled()){
			   logger.debug(" done with asynchronous call.." + sessionId + "fragmentCacheToken : "+fragmentCacheToken);
		   }
		   
		   // The deadline is this start time plus the configured maximum wait, and it is
		   // recomputed against the clock on every check.
		   long currentTime = System.currentTimeMillis();
		   
		   // Polling continues until the deadline passes, and beyond it for as long as the
		   // reported count keeps rising.
		   while(((currentTime + SysUtil.getMaxFragmentCacheExpiryWaittime()) > System.currentTimeMillis()) || (fragmentExpiryCount != null && fragmentExpiryCount.intValue() >0)  ){
			   // The first status query happens only after one poll interval, so even an operation
			   // that is already finished costs one sleep.
			   Thread.sleep(SysUtil.getFragmentCacheExpiryPollInterval());
			   call = SysUtil.getCall(url, "getClearFragmentCacheOpStatus");
			   fragmentExpiryCount = (Integer) call.invoke(new String[] { fragmentCacheToken });
				
		   		// -1 is the completion signal, and it ends the method at once with true.
		   		if(fragmentExpiryCount.intValue() == -1){
		   			if(logger.isDebugEnabled()){
		   				logger.debug(" done with the case of expiring fragments from cache...."+sessionId);
		   			}
		   			status = true;
		   			return status;
		   		}
		   		else if(fragmentExpiryCount.intValue() > 0 && (fragmentExpiryCount.intValue() - previousFragmentExpiryCount) > 0){
		   			if(logger.isDebugEnabled()){
		   				logger.debug(" expiring fragments from cache is in progress...."+sessionId);
		   			}
		   			previousFragmentExpiryCount = fragmentExpiryCount;
		   			continue;
		   		}
		   		else{
		   			if(logger.isDebugEnabled()){
		   				logger.debug(" poll status false for clear fragment cache status .."+fragmentCacheToken);
		   			}
		   			status = false;
		   			// Before the deadline, a flat or zero count just loops again. After it, this
		   			// break is what ends polling for a positive count that stops rising.
		   			if((currentTime + SysUtil.getMaxFragmentCacheExpiryWaittime()) <= System.currentTimeMillis()){
		   				break;
		   			}
		   		}
		   		
		   }   
		}catch(InterruptedException ie){
			// Restores the interrupt flag that Thread.sleep cleared, so code higher up can still
			// see the interruption.
			Thread.currentThread().interrupt();
			status = false;
			logger.debug("Interrupted while polling clear fragment cache status : "+SysUtil.convertExceptionToString(ie));
		}catch(Throwable th){
			status = false;
			logger.debug("Encountered Exception while expiring fragment cache : "+SysUtil.convertExceptionToString(th));
		}
		return status;
	}
	
	/**
	 * Parses a manifest from writePendingFragmentEntries into a two-element array: [0] holds the
	 * update ids and [1] the delete ids. Each is null when no line carries that token. A later
	 * line with the same token replaces the earlier set. Read errors are swallowed, so whatever
	 * was parsed before the failure is returned.
	 */
	public static Set[] getModifiedObjects(File pendingEntry){
		
		BufferedReader reader = null;
		Set<String> updatedObjects = null;
		Set<String> deletedObjects = null;
		Set modifiedObjects[] = new HashSet[2];
		
		try{
			reader = new BufferedReader(new FileReader(pendingEntry));
			String content = null;
			StringTokenizer objids = null;
			HashSet<String> invalidObjs = null;
			while((content = reader.readLine()) != null){
				String objidsStr = null;
				
				if(content.startsWith(TOKEN_UPDATE_IDS)){
					objidsStr = content.substring(TOKEN_UPDATE_IDS.length());
				}else{
					objidsStr = content.substring(TOKEN_DELETE_IDS.length());
				}
				// StringTokenizer skips empty tokens, so the '#' right after the prefix yields no
				// empty id.
				objids = new StringTokenizer(objidsStr,MANIFEST_ENTRY_DELIMITER);
				invalidObjs = new HashSet<String>();
				while(objids.hasMoreTokens()){
					invalidObjs.add(objids.nextToken());
				}
				
				// For example, "##update_ids###a#b" becomes "#a#b" after stripping and then the
				// set {a, b}.
				if(content.startsWith(TOKEN_UPDATE_IDS)){
					updatedObjects = invalidObjs;
				}else{
					deletedObjects = invalidObjs;
				}
			}
			
		}catch (Throwable e) {
			
		}finally{
			if(reader != null){
				try {
					reader.close();
				} catch (Exception e) {
				}
			}
		}
		modifiedObjects[0] = updatedObjects;
		modifiedObjects[1] = deletedObjects;
		return modifiedObjects;
	}
	
/**
 * Returns the ids of the last line only, duplicates kept, because each line replaces the list.
 * Returns null when the file is empty or cannot be opened.
 */
public static List<String> getInvalidObjects(File pendingEntry){
		
		BufferedReader reader = null;
		List<String> invalidObjs = null;
		
		try{
			reader = new BufferedReader(new FileReader(pendingEntry));
			String content = null;
			StringTokenizer st = null;
			while((content = reader.readLine()) != null){
				st = new StringTokenizer(content,MANIFEST_ENTRY_DELIMITER);
				invalidObjs = new ArrayList<String>();
				while(st.hasMoreTokens()){
					invalidObjs.add(st.nextToken());
				}
			}
			
		}catch (Throwable e) {
			
		}finally{
			if(reader != null){
				try {
					reader.close();
				} catch (Exception e) {
				}
			}
		}
		return invalidObjs;
	}	
	
	public static void writePendingFragmentEntries(String name,Collection<String> updatedIds,Collection<String> deletedIds) throws IOException, ConfigException{	
			// Fragment manifests go under pendingFragcacheFiles.
			writePendingFragmentEntries(name, updatedIds, deletedIds, PENDING_FRAG_CACHE_FILES);
	}
	
	public static void writePendingSessionEntries(String name,Collection<String> updatedIds,Collection<String> deletedIds) throws IOException, ConfigException{	
		// Session manifests use the same update/delete format, but under pendingSessionIdFiles.
		writePendingFragmentEntries(name, updatedIds, deletedIds, PENDING_SESSION_ID_FILES);
	}
	
	/**
	 * Writes the update entry first and the delete entry second. For updated [a, b] and deleted
	 * [c], this writes "##update_ids###a#b" and then "##delete_ids###c". Null collections throw
	 * NullPointerException at size().
	 */
	public static void writePendingFragmentEntries(String name,Collection<String> updatedIds,Collection<String> deletedIds,
			String directoryName) throws IOException, ConfigException{
		if (logger.isDebugEnabled()) {
			logger.debug("LOG_BEGIN -- writeEntriesToJobManifest");
		}
		String pendingObjectcacheDir = ConfigUtil.getASComponent().getWorkingDirectory() +File.separator+ directoryName +File.separator+ name;
		
		StringBuffer entry = new StringBuffer();
		StringBuffer deletedEntries = new StringBuffer();
		// The token is added only when there are ids, so an empty side writes an empty entry with
		// no token.
		if(updatedIds.size() > 0){
			entry.append(TOKEN_UPDATE_IDS);
		}
		
		for(String id :updatedIds){
			entry.append(InvalidationUtil.MANIFEST_ENTRY_DELIMITER);
			entry.append(id);
		}
		if(deletedIds.size() > 0){
			deletedEntries.append(TOKEN_DELETE_IDS);
		}
		
		for(String id :deletedIds){
			deletedEntries.append(InvalidationUtil.MANIFEST_ENTRY_DELIMITER);
			deletedEntries.append(id);
		}
		
		FileIOUtil.writeToFile(entry,pendingObjectcacheDir,true);
		FileIOUtil.writeToFile(deletedEntries,pendingObjectcacheDir,true);
		
		if (logger.isDebugEnabled()) {
			logger.debug("LOG_END -- writeEntriesToJobManifest");
		}
	}
	
	/**
	 * File.listFiles returns null when the directory does not exist or is not a directory, so
	 * callers must handle null.
	 */
	public static File[] getPendingEntries(String dirName) throws ConfigException{
		
		String cacheDir = ConfigUtil.getASComponent().getWorkingDirectory() + File.separator + dirName;
		File fileDir = new File(cacheDir);
		return fileDir.listFiles();
	}
	
	/**
	 * Sends the whole list as a single argument to expireListFromCache. The time is logged in
	 * whole seconds by integer division, so 1500 ms logs as 1.
	 */
	public static boolean expireObjectsFromCache(List invalidObjects,String url){
		
		boolean status = true;
		try{
			Call call = SysUtil.getCall(url,"expireListFromCache");
		   if(logger.isDebugEnabled()){
			    logger.debug(" Invoking expiring list from cache.." + url);
		   }
		   long t1 = System.currentTimeMillis();
		   call.invoke(new Object[]{invalidObjects});
		   long t2 = System.currentTimeMillis();
		   if(logger.isDebugEnabled()){
			    logger.debug(" done with expiring list from cache.." + url + " Time taken for the Webservice call: "+(t2-t1)/1000+" secs");
		   }
		}catch(Throwable th){
			status = false;
			logger.debug(" Encountered Exception while expiring list from cache.." + th);
		}
		return status;
	}
	
	/**
	 * Calls expireFromCache with no arguments, which clears the remote cache as a whole rather
	 * than by id.
	 */
	public static boolean expireCache(String url){
		boolean status = true;
		try{
			String[] args = new String[0];
			Call call = SysUtil.getCall(url, "expireFromCache");
			call.invoke(args);
		   if(logger.isDebugEnabled()){
			    logger.debug(" done with expiring cache.." + url);
		   }
		}catch(Throwable th){
			status = false;
			logger.debug(" Encountered Exception while expiring cache.." + th);
		}
		return status;
	}
	
	/**
	 * Casts mo to Channel, so a non-Channel object throws ClassCastException, which is not caught
	 * here. A FINDER_ERROR, a validation error or a remote error is logged and yields null. Other
	 * application errors are rethrown.
	 */
	public static String getParentChannelId(ManagedObject mo)throws ApplicationException{
        String id = null;
        if(logger.isDebugEnabled()){
        	logger.debug("In getParentChannelId method "+mo);
        }
        if(mo!=null){
        	Channel ch = (Channel)mo;
        	ChannelRef parentChannelRef = ch.getParentChannelRef();
        	if(parentChannelRef!=null){
				try {
					id = parentChannelRef.getChannel().getContentManagementId().getId();
					if(logger.isDebugEnabled()){
		            	logger.debug("In getParentChannelId method, the id of parent channel is "+id);
		            }
				} catch (ApplicationException aexp) {
					logger.warn("Error while retrieving the parent channel id for the channel ",aexp);
					if(!ASErrorCode.FINDER_ERROR.equals(aexp.getErrorCode())){
						throw aexp;
					}
				} catch (ValidationException e) {
					logger.warn("Error while retrieving the parent channel id for the channel ",e);
				} catch (RemoteException e) {
					logger.warn("Error while retrieving the parent channel id for the channel ",e);
				}
        	}
        }
    	if(logger.isDebugEnabled()){
        	logger.debug("End of getParentChannelId method "+mo);
        }
		return id;
	}
	
	/**
	 * Returns the old parentChannelId only when the primary was updated and that attribute's
	 * comparison reports a change. A CMS failure is logged and yields null; a null deployInfo
	 * throws NullPointerException.
	 */
	public static String getPreviousParentChannelId(DeployInfo deployInfo)throws ApplicationException{
        String id = null;
		if(logger.isDebugEnabled()){
        	logger.debug("In getPreviousParentChannelId method ");
        }
        if(deployInfo.isPrimaryUpdated() && !(deployInfo.comparePrimaryAttr("parentChannelId"))){
        	try {
				id = deployInfo.getPrimaryAttr("parentChannelId",true);
				if(logger.isDebugEnabled()){
	            	logger.debug("In getPreviousParentChannelId method, the previous parent channel id is"+id);
	            }
			} catch (CMSException ce) {
				logger.error("Error retrieving the changed parent for a channel",ce);
			}
        }
        if(logger.isDebugEnabled()){
        	logger.debug("End of getPreviousParentChannelId method ");
        }
        return id;
	}
	
}
