package com.garderen.ext.templating.cache;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.furl.cache.util.FriendlyURLLinkPrinterCacheUtil;
import com.garderen.ext.furl.config.FurlConfig;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

/**
 * WebService for Cache operations. Following operations are possible. 
 * Remove ContentManagement object from Cache. Complete Job in ChannelChildren Table Update Job Status in the ChannelChildren Table
 * Expire FragmentCache Refresh ChannelChildren Table  
 *
 */
public class CacheWebService {
    private final static ContextLogger logger = LoggingManager.getContextLogger(CacheWebService.class);
    
    /**
     * Each value but CLEAR_FRAGMENT_CACHE_OP_STATUS spells the name of a method of this class.
     */
    public static final String EXPIRE_FROM_CACHE = "expireFromCache";
    public static final String REFRESH_CHANNEL_CHILDREN = "refreshChannelChildren";
    public static final String COMPLETE_JOB = "completeJob";
    public static final String UPDATE_CHANNEL_CHILDREN = "updateChannelChildren";
    public static final String CLEAR_FRAGMENT_CACHE_OP_STATUS = "clearFragmentCacheOpStatus";
    public static final String EXPIRE_FRAGMENT_CACHE_STATUS_MAP = "expireFragmentCacheStatusMap"; 
    public static final String EXPIRE_LIST_FROM_CACHE = "expireListFromCache";
    public static final String CLEAR_FRAGMENT_CACHE = "clearFragmentCache";
    public static final String GET_CLEAR_FRAGMENT_CACHE_STATUS = "getClearFragmentCacheOpStatus";
    
    public CacheWebService() {
    }

    /**
     * Expires a particular managedObject from the cache
     *
     * @param id The managedObjects id (context + contentId)
     * @return true if the managedObject was expired successfully
     *         false otherwise
     */
    public String expireFromCache(String id) {
        // Any exception, from the ref, the friendly URL cache or the object cache, is logged and
        // reported as "false" rather than thrown.
        try {
            ManagedObjectVCMRef ref = new ManagedObjectVCMRef(id);
            // Friendly URL entries for the id are handled only when that cache is enabled, and
            // before the object cache entries are removed.
            if(FurlConfig.isCacheEnabled()){
                FriendlyURLLinkPrinterCacheUtil.handleFriendlyURLLinkPrinterCache(id);
            }
            
            if(logger.isDebugEnabled()) {
                logger.debug("CacheWebService.expireFromCache(): Received update or delete event for " + ref.toString() + ".  Expiring associated entries from cache.");
            }
            IObjectCache cache = SysUtil.getObjectCache();
            cache.removeManagedObject(ref);
            
            // Results are the strings "true" or "false", not booleans.
            return String.valueOf(true);
        } catch(Exception e) {
            logger.error("Could not expire the object with id " + id + " from the cache " + e.getMessage());
            return String.valueOf(false);
        }
    }

    /**
     * Expires all managed objects from the cache
     *
     * @return true if all managedObjects were expired successfully
     *         false otherwise
     */
    public String expireFromCache() {
        if(logger.isDebugEnabled()){
            logger.debug("Expiring from cache");
        }
        try {
            IObjectCache cache = SysUtil.getObjectCache();
            cache.removeAll();
            return String.valueOf(true);
        } catch(Exception e) {
            // On failure the stack trace goes to standard error as well as the log.
            e.printStackTrace();
            logger.error("Could not expire the cache " + e.getMessage());
            return String.valueOf(false);
        }
    }
    
    /**
     * Refresh the ContentManagement channel children
     * @return true
     */
    public static String refreshChannelChildren(String id) throws ApplicationException {
        ContentUtil.refreshChannelChildren();
        return String.valueOf(true);
    }
    
    public static String updateChannelChildren(String channelAppId, String eventType, String endPointId, String jobId, String cctId) throws ApplicationException {
    	if(logger.isDebugEnabled()){
    		logger.debug("Updating Channel Children for Channel : " + channelAppId + " for Event : " + eventType);
    	}
        ChannelChildrenTable.getInstance().updateChannelChildren(channelAppId, eventType, endPointId, jobId, cctId, false);
        return String.valueOf(true);
    }
    
    public static String completeJob(String endpointId, String jobId, String isCommitted) throws ApplicationException {
    	if(logger.isDebugEnabled()){
    		logger.debug("In Completed Job : " + jobId + " for EP : " + endpointId);
    	}
        // Boolean.valueOf is true only for "true", ignoring case. Null or any other text gives
        // false.
        ChannelChildrenTable.getInstance().completeJob(endpointId, jobId,Boolean.valueOf(isCommitted));
        return String.valueOf(true);
    }
    
    
    public String expireListFromCache(Object[] expiredIds) {
        if(logger.isDebugEnabled()) {
            logger.debug("CacheWebService.expireListFromCache : Recieved request to expire " + expiredIds.length + " objects from the cache.");
        }
        
        // Every element must be a String, or the cast throws ClassCastException and stops the
        // loop. A failure inside expireFromCache does not stop the loop, and the method returns
        // "true" whatever the single results were.
        for(int i = 0 ; i < expiredIds.length ; i++) {
            expireFromCache((String)expiredIds[i]);
        }
        
        return String.valueOf(true);
    }

    /**
     * clear out the FragmentCache for a particular session id. The op status
     * can later be retrieved with the same session id.
     */
    public static String clearFragmentCache(String sessionID) throws ApplicationException {
    	if(logger.isDebugEnabled()){
    		logger.debug("In clearFragmentCache :  for session : " + sessionID);
    	}
    	// The session id is the handle for reading the status later through
    	// getClearFragmentCacheOpStatus.
    	return String.valueOf(ContentUtil.clearFragmentCache(sessionID));
    	
    }
    
    /**
     * return the clear fragment cache op status for the session id
     */
    public static Integer getClearFragmentCacheOpStatus(String sessionID) throws ApplicationException {
    	if(logger.isDebugEnabled()){
    		logger.debug("In clearFragmentCacheOpStatus :  for session : " + sessionID);
    	}
    	return ContentUtil.getClearFragmentCacheOpStatus(sessionID);  	
    }
    
    
    
    public static void expireFragmentCacheStatusMap(String sessionId) throws ApplicationException {
    	if(logger.isDebugEnabled()){
    		logger.debug("In expireFragmentCacheStatusMap :  for session : " + sessionId);
    	}
        ContentUtil.expireFragmentCacheStatusMap(sessionId);
    }
    
    
    /**
     * Purges any expired cache files for the given node.
     * 
     * @return String with success of the operation.
     */
    public String purgeExpiredCacheFiles(String node) {
    	return ContentUtil.purgeExpiredCacheFiles(node);
    }
    
    public static void main(String[] args) {
    	if(logger.isDebugEnabled()){
    		logger.debug("Calling web service");
    	}
        // Runs the expireFromCache operation through SysUtil's delivery server action rather than
        // calling this class directly.
        SysUtil.performDeliveryServerAction(EXPIRE_FROM_CACHE);
    }
}
