package com.garderen.ext.templating.cache;

import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.CustomerMsg;
import com.garderen.util.MsgObject;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

/**
 * This policy only logs failures. It never suspends and never recovers anything.
 */
public class LogCacheProxyPolicy implements ICacheProxyPolicy{
    
    
    private static ContextLogger LOG = LoggingManager.getContextLogger(LogCacheProxyPolicy.class);
   
    
    /**
     * When asynchronous object invalidation failure occurs, log error message 706 with the worker thread url, job id and invalid ids
     */
    public void onObjectInvalidationFailure(String workerThreadUrl, String jobId, Collection invalidIdsList, Throwable error) {        
        StringBuffer sb = new StringBuffer();
        String invalidId=null;
        // Ids are joined with ", " as separator, so "a" and "b" are logged as "a, b". A non-String
        // element throws ClassCastException.
        Iterator it = invalidIdsList.iterator();
        while(it.hasNext()) {
            invalidId = (String)it.next();
            sb.append(invalidId);
            if (it.hasNext()) {
                sb.append(", ");
            }
        }
        MsgObject msg = 
            CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs", "706", workerThreadUrl, jobId, sb.toString());
        LOG.error(msg,error);
    }
    
    /**
     * When asynchronous fragment invalidation failure occurs, log error message 707 with the worker thread url and session id
     */
    public void onFragmentInvalidationFailure(String workerThreadUrl, String jobId, Set updatedObjects, Set deletedObjects, String sessionId, Throwable error) {
        // Only the URL and session id go into message 707. The jobId and both object sets are not
        // logged.
        MsgObject msg = 
            CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs", "707", workerThreadUrl, sessionId);
        LOG.error(msg,error);
    }
    
    public int recover(String workerThreadURL) {
        if (LOG.isDebugEnabled()) {
            LOG.debug(" Attempt to recover the thread.."+workerThreadURL);
        }
        // Always 0, whatever the URL.
        return 0;
    }
    
    public boolean suspendOnInvalidationFailure(int phase) {
        if (LOG.isDebugEnabled()) {
            LOG.debug("phase = " + phase);
        }
        ContextLogger invTraceLogger = SysUtil.getInvalidationTraceLogger();
        if (invTraceLogger.isDebugEnabled()) {
            invTraceLogger.debug(">>>>> DA not suspended.");
        }
        // Always false for every phase, and the trace logger records that no suspension took
        // place.
        return false;
    }
}
