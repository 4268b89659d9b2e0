/*
 * Expires an id from the FURL caches when FURL caching is enabled; otherwise the base cache web
 * service handles it. It removes the managed object if cached, then related FURL mappings and link
 * printer entries, and returns "true" or "false" as a string.
 */
package com.garderen.ext.furl.cache;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.ext.furl.FurlMsg;
import com.garderen.ext.furl.IFurlConstants;
import com.garderen.ext.furl.cache.util.FriendlyURLLinkPrinterCacheUtil;
import com.garderen.ext.furl.cache.util.FurlCacheUtil;
import com.garderen.ext.furl.config.FurlConfig;
import com.garderen.ext.templating.cache.CacheWebService;
import com.garderen.ext.templating.cache.IObjectCache;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

public class URLCacheWebService extends CacheWebService implements IFurlConstants
{

  private static ContextLogger logger = LoggingManager
    .getContextLogger(URLCacheWebService.class);

  @Override
  public String expireFromCache(String id)
  {
    if (!FurlConfig.isCacheEnabled())
    {
      return super.expireFromCache(id);
    }
    if (logger.isInfoEnabled())
    {
      MsgObject msg = FurlMsg.getMsgObject("8");
      logger.info(msg.localize());
    }
    try
    {
      // The id is turned into a VCM reference, which is the key the object cache uses for managed
      // objects.
      ManagedObjectVCMRef ref = new ManagedObjectVCMRef(id);
      IObjectCache cache = SysUtil.getObjectCache();
      ManagedObject mo = cache.getManagedObject(ref);
      if (mo != null)
      {
        cache.removeManagedObject(ref);
      }
      // Mapping cleanup runs even when no managed object was cached.
      FurlCacheUtil.removeMappingsForManagedObject(id);
      FriendlyURLLinkPrinterCacheUtil.handleFriendlyURLLinkPrinterCache(id);
      return String.valueOf(true);
    }
    catch (Exception e)
    {
      // Any exception is logged and reported as the string "false" rather than being thrown to the
      // caller.
      MsgObject mo = FurlMsg.getMsgObject("131");
      logger.error(mo.localize(), e);
    }
    return String.valueOf(false);
  }
}
