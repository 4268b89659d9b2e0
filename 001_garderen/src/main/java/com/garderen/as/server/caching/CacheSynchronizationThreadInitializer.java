package com.garderen.as.server.caching;

import com.garderen.as.config.ConfigUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

/**
 * Starts the CacheSynchronization thread from its static initializer when
 * running in a CDA that is not a testsuite.
 */
public class CacheSynchronizationThreadInitializer {

    private static final ContextLogger logger;
    static {
		logger = LoggingManager.getContextLogger(CacheSynchronizationThreadInitializer.class);
	}

    static {
        // Runs once, when this class is first initialized. Only a CDA outside the testsuite gets
        // the polling thread.
        if (ConfigUtil.isCDA() && !ConfigUtil.isTestsuite()) {

            // start monitoring thread that polls for changes in the vgnAsCacheSync database table
            CacheSynchronization syncThread = new CacheSynchronization("CacheSyncThread");
            // Daemon, so the polling thread never keeps the JVM from exiting.
            syncThread.setDaemon(true);
            syncThread.start();

            logger.debug("CacheSynchronization started.");
        }
    }
}
