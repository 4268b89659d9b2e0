package com.garderen.ext.templating.cache;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.ext.furl.FurlMsg;
import com.garderen.ext.furl.cache.util.FriendlyURLLinkPrinterCacheUtil;
import com.garderen.ext.furl.cache.util.FurlCacheUtil;
import com.garderen.ext.furl.config.FurlConfig;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

/**
 * Web Service class for expiring objects from the local cache
 * 
 */
public class CacheWebService {

    private static final ContextLogger logger = LoggingManager.getContextLogger(CacheWebService.class);

    public static final String EXPIRE_FROM_CACHE = "expireFromCache";
    
    public static final String REFRESH_CHANNEL_CHILDREN = "refreshChannelChildren";
    
    public static final String COMPLETE_JOB = "completeJob";
    
    public static final String UPDATE_CHANNEL_CHILDREN = "updateChannelChildren";
    
    public static final String CLEAR_FRAGMENT_CACHE_OP_STATUS = "clearFragmentCacheOpStatus";

    public static final String EXPIRE_FRAGMENT_CACHE_STATUS_MAP = "expireFragmentCacheStatusMap";
    
    /** Constant for the WebService - see expireListFromCache */
    public static final String EXPIRE_LIST_FROM_CACHE = "expireListFromCache";
    
    /** Constant for the WebService - see clearFragmentCache */
    public static final String CLEAR_FRAGMENT_CACHE = "clearFragmentCache";
    
    /** Constant for the WebService - see getClearFragmentCacheOpStatus */
    public static final String GET_CLEAR_FRAGMENT_CACHE_STATUS = "getClearFragmentCacheOpStatus";
    

    public static String expireFromCache(String id) {
        if (logger.isDebugEnabled()) {
            logger.debug("CacheWebService.expireFromCache(): " + "Received update or " + "delete event for " + id + ".  Expiring associated entries from cache.");
        }

        // Remove the object from the cache
        IObjectCache cache = SysUtil.getObjectCache();
        
        try {
            // Check to see if we are dealing with content objects or streams.
            if (id.endsWith("RCRD") || id.endsWith("STFL")) {
                // Build the reference of the object to expire from the cache
                ManagedObjectVCMRef ref = new ManagedObjectVCMRef(id);
                
                if (FurlConfig.isCacheEnabled()) {
                    expireFURLMappingCache(id);
                    
                    // Invoke the FriendlyURLLinkPrinter caches.
                    FriendlyURLLinkPrinterCacheUtil.handleFriendlyURLLinkPrinterCache(id);
                }
                    
                // Expire the object from the cache
                cache.removeManagedObject(ref);
            } else {
                // Other ids are stored in the cache as simple objects
                cache.removeSimpleObject(id);
            }
            
            
        } catch (Exception e) {
            logger.error ("Could not expire the object with id " + id + " from the cache " + e.getMessage ());
            return String.valueOf(false);
        }
        return String.valueOf(true);
    }

    private static void expireFURLMappingCache(String id) throws ApplicationException {
        if (!FurlConfig.isCacheEnabled()) {// If FURLMapping caching turned off.
            return;     // No friendly URL caches to be expired.
        }
        
        if (logger.isInfoEnabled()) {
            MsgObject msg = FurlMsg.getMsgObject("8");
            logger.info(msg.localize());
        }
        
        // From FURLMapping cache.
        try {
            ManagedObjectVCMRef ref = new ManagedObjectVCMRef(id);
            
            IObjectCache cache = SysUtil.getObjectCache();
            
            // Get the cached Object
            ManagedObject mo = cache.getManagedObject(ref);
            if (mo != null) {
                // Remove the cached object
                cache.removeManagedObject(ref);
            }
            
            // Remove FURLMapping mappings, if any, for the cached Object.
            FurlCacheUtil.removeMappingsForManagedObject(id);  
        } catch (Exception e) {
            if (logger.isErrorEnabled()) {
                MsgObject mo = FurlMsg.getMsgObject("131");
                logger.error(mo.localize(), e);
            }
        }
    }
    
    
    public String expireFromCache() {
        if (logger.isDebugEnabled()) {
            logger.debug("Expiring from cache");
        }
        try {

            // Clear the cache
            IObjectCache cache = SysUtil.getObjectCache();
            cache.removeAll();
        } catch (Exception e) {
            e.printStackTrace();
            logger.error ("Could not expire the cache " + e.getMessage ());
            return String.valueOf(false);
        }

        return String.valueOf(true);
    }
    
    /**
     * Refreshes the child Channels of a given Channel held in the cache
     * @param id AppId of the Channel
     * @return
     * @throws ApplicationException
     */
    public static String refreshChannelChildren (String id) throws ApplicationException {
    	if (logger.isDebugEnabled()) {
            logger.debug("Updating subchannels for Channel : " + id);
        }
    	if (id != null) {
    		ManagedObject mo = ContentUtil.getManagedObjectFromCache (new ManagedObjectVCMRef(id));
    		if (mo != null && mo instanceof Channel) {
    			Channel c = (Channel)mo;
    			c.refreshSubChannelRefs ();
    			ContentUtil.putChanneltoCache(c);
    		}    			
    	}
    	return String.valueOf(true);
    }

    /**
     * Passes an update or delete event for a channel to the ChannelChildrenTable.
     * @param channelAppId Channel App Id
     * @param eventType Event type : Update or Delete
     * @param endPointId Endpoint id
     * @param jobId JobId for the propagate content operation
     * @param cctId CCTicket for calling agent
     * @return
     * @throws ApplicationException
     */
    public static String updateChannelChildren (String channelAppId, String eventType, String endPointId, String jobId, String cctId) throws ApplicationException {
    	if (logger.isDebugEnabled()) {
            logger.debug("Updating Channel Children for Channel : " + channelAppId +  " for Event : " + eventType);
        }
    	ChannelChildrenTable.getInstance().updateChannelChildren (channelAppId, eventType, endPointId, jobId, cctId, false);
    	return String.valueOf(true);
    }


    /**
     * Marks the job for the given endpoint as completed
     * @param endpointId
     * @param jobId
     * @param isCommitted Whether the job was committed
     * @return
     * @throws ApplicationException
     */
    public static String completeJob (String endpointId, String jobId, String isCommitted) throws ApplicationException {
    	if (logger.isDebugEnabled()) {
    		logger.debug("In Completed Job : " + jobId + " for EP : " + endpointId);
    	}
    	ChannelChildrenTable.getInstance().completeJob(endpointId, jobId, Boolean.valueOf(isCommitted));
    	return String.valueOf(true);
    }
    
    /**
     * Expires a list of objects from the cache by calling expireFromCache(String id) for each of them
     * @param expiredIds Object ids to be expired (Types could be any of CONTENT, STREAM or CONTENTRELATION
     * @return True or False 
     */
    public static String expireListFromCache(Object[] expiredIds) {
    	
    	if (logger.isDebugEnabled()) {
            logger.debug("CacheWebService.expireListFromCache : Received request to expire " + expiredIds.length + " objects from the cache.");
        }
    	
    	boolean allExpired = true;
    	for (int i = 0; i < expiredIds.length; i++) {
    		String cacheId = (String)expiredIds[i];
    		
    		if (!Boolean.valueOf(CacheWebService.expireFromCache (cacheId)).booleanValue()) {
    			allExpired = false;
    		}
    	}
    	
    	return String.valueOf(allExpired);
    	
    }
    
    /**
     * Purges the fragment cache.
     * @param sessionId 
     * @return fragmentExpiryToken which can be used to check the status job
     */
    public static String clearFragmentCache (String sessionId) throws ApplicationException {
    	if (logger.isDebugEnabled()) {
            logger.debug("In clearFragmentCache :  for session : " + sessionId);
        }

    	return String.valueOf (ContentUtil.clearFragmentCache (sessionId));
    }

    /**
     * Determines the status of the fragment cache clearing operation.
     * @param sessionId
     * @return the status of the clear fragment cache operation
     */
    public static Integer getClearFragmentCacheOpStatus (String sessionId) throws ApplicationException {
    	if (logger.isDebugEnabled()) {
            logger.debug("In clearFragmentCacheOpStatus :  for session : " + sessionId);
        }
        
    	return ContentUtil.getClearFragmentCacheOpStatus (sessionId);
    } 
    
    
    /**
     * Expires the fragment cache status of the given session.
     * @param sessionId
     * @exception ApplicationException
     */
    public static void expireFragmentCacheStatusMap (String sessionId) throws ApplicationException {
    	if (logger.isDebugEnabled()) {
    		logger.debug("In expireFragmentCacheStatusMap :  for session : " + sessionId);
    	}
    	
    	ContentUtil.expireFragmentCacheStatusMap (sessionId);    	
    }

    
    /**
     * Purges the expired cache files on the node passed as an argument
     * @param node	The node whose expired cache files are purged
     * @return the result of the purge
     */
    public String purgeExpiredCacheFiles (String node) {
    	return ContentUtil.purgeExpiredCacheFiles (node);
    }
    
    /**
     * @param args
     */
    public static void main(String[] args) {
        if (logger.isDebugEnabled())
            logger.debug("Calling web service");
        SysUtil.performDeliveryServerAction(EXPIRE_FROM_CACHE);

    }

    
}
