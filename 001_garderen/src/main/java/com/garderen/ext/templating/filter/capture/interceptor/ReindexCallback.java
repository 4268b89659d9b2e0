/*
 * Callback passed to a PageSearchable reindex call that keeps a long value from construction and,
 * on onCompletion, writes it as a string under the page URL into the system object cache.
 */
package com.garderen.ext.templating.filter.capture.interceptor;

import com.garderen.as.server.pluggable.service.pagesearch.PageSearchable;
import com.garderen.ext.templating.cache.IObjectCache;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

/**
 * <p>Callback objects passed to a PageSearchable instances
 * reindex method.
 * </p>
 * 
 */
public class ReindexCallback implements PageSearchable.ReindexCallback
{
    private final static ContextLogger logger = LoggingManager.getContextLogger(ReindexCallback.class);
    private long hashcode;

    public ReindexCallback(long hashcode) {
        setHashCode(hashcode);
    }

    protected void setHashCode(long hashcode) {
        this.hashcode = hashcode;
    }

    public long getHashCode() {
        return hashcode;
    }

    /**
     * Stores the page's new hashcode in the object cache once reindexing has completed.
     */
    public void onCompletion(String pageUrl)
    {
        try
        {
            IObjectCache cache = SysUtil.getObjectCache();
            // Written as a decimal string, so 12345L becomes "12345" and reads back with
            // Long.parseLong.
            cache.putSimpleObject(pageUrl, String.valueOf(hashcode), -1L);
        }
        catch (Exception e)
        {
            // Exceptions from getting or writing the cache are logged here rather than thrown to
            // the caller.
            logger.error("Exception attempting to update cache with new hashcode for page", e);
        }
    }
}
