package com.garderen.as.server.caching;

import com.garderen.as.config.ConfigUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

/**
 * This class startup a thread that listens to cache invalidation events
 */
public class CacheSynchronizationThreadInitializer
{
    private final static ContextLogger logger = LoggingManager.getContextLogger(CacheSynchronizationThreadInitializer.class);

    // static initial block
    static {
    	// Runs once, when the class is initialised. It starts the thread only in a CDA.
    	if (ConfigUtil.isCDA()) {
	        // start the cache notification thread
	        CacheSynchronization syncThread = new CacheSynchronization("CacheSyncThread");
	        // As a daemon, the polling thread does not keep the JVM alive.
	        syncThread.setDaemon(true);
	        syncThread.start();
	        logger.debug("CacheSynchronization started.");
    	}
    }
}
