package com.garderen.ext.furl.cache;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.ext.furl.FurlMsg;
import com.garderen.ext.furl.IFurlConstants;
import com.garderen.ext.furl.cache.util.FurlCacheUtil;
import com.garderen.ext.furl.config.FurlConfig;
import com.garderen.ext.templating.cache.CacheWebService;
import com.garderen.ext.templating.cache.IObjectCache;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

/**
 * This class extends CacheWebService and implements IFurlConstants. 
 * The following functions are over-ridden:
 * <ul>
 *	<li> Over-ridden Cache web-service expireFromCache for removing FURL mapping for the un-published obejct. 
 * </ul>
 * 
 * Internally it uses com.garderen.ext.furl.cache.util.FurlCacheUtil and com.garderen.ext.templating.util.SysUtil extensively.
 *
 * @see com.garderen.ext.furl.cache.util.FurlCacheUtil FurlCacheUtil
 * @see com.garderen.ext.templating.util.SysUtil SysUtil
 * 
 */

public class URLCacheWebService extends CacheWebService implements IFurlConstants
{

	private static ContextLogger logger = 
			LoggingManager.getContextLogger(URLCacheWebService.class);

	/**
	 * Overrides the default 
	 * {@link com.garderen.ext.templating.cache.CacheWebService#expireFromCache(String) CacheWebservice}'s expireFromCache method. This method adds the additional functionality of removing the cached friendly url mappings for the expiring object.
	 * @param id Unique id of a {@link com.garderen.as.client.javabean.ManagedObject} in string form.
	 * @return	"true" or "false"	
	 *
	 */
 	public static String expireFromCache(String id)
 	{
 		// Static, so this hides rather than overrides the base method, and the class named at the
 		// call decides which one runs. When FURL caching is off, the base behaviour runs unchanged
 		// and no mappings are touched.
 		if(!FurlConfig.isCacheEnabled())
 		{
 			return CacheWebService.expireFromCache(id);
 		}

 		if(logger.isInfoEnabled())
 		{
 			MsgObject msg = FurlMsg.getMsgObject("8");
 			logger.info(msg.localize());
 		}
 		
 		try
 		{
	 		// The base expireFromCache is not called on this path. The object is dropped from the
	 		// object cache only if it is cached, and FURL mappings for id are removed either way.
	 		ManagedObjectVCMRef ref = new ManagedObjectVCMRef(id);
	 		IObjectCache cache = SysUtil.getObjectCache();
	 		ManagedObject mo = cache.getManagedObject(ref);
	 		if(mo != null)
	 		{
	 			cache.removeManagedObject(ref);
	 		}
	 		FurlCacheUtil.removeMappingsForManagedObject(id);
	 		return String.valueOf(true);
		}
 		catch(Exception e)
 		{
 			// Any exception is logged and turned into "false" instead of being thrown, so callers
 			// must check the returned string.
 			MsgObject mo = FurlMsg.getMsgObject("131");
 			logger.error(mo.localize(), e);
 			return String.valueOf(false);
 		} 		
 		
 	}
}
