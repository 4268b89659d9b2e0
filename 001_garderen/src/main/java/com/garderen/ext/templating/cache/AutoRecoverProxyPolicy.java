/*
 * Recovers by expiring the object cache for the given worker-thread URL through InvalidationUtil,
 * tracing each step on the invalidation trace logger.
 */
package com.garderen.ext.templating.cache;

import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.context.ContextLogger;

public class AutoRecoverProxyPolicy extends LogCacheProxyPolicy implements ICacheProxyPolicy {

    public int recover(String workerThreadURL) {
        int result = 0;
        ContextLogger invTraceLogger = SysUtil.getInvalidationTraceLogger();
        if (invTraceLogger.isDebugEnabled()) {
            invTraceLogger.debug(">>>>> Attempting recovery.  Clearing object cache...");
        }
        // A false result from expireCache becomes code 1; otherwise the method returns 0.
        if (!InvalidationUtil.expireCache(workerThreadURL)) {
            result = 1; //Failed to expire cache.
            if (invTraceLogger.isDebugEnabled()) {
                invTraceLogger.debug(">>>>> Recovery attempt failed.  See DA log for details.");
            }
        }
        return result;
    }

}
