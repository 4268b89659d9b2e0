package com.garderen.cms.server.ejb.mdb;

import com.garderen.cms.server.env.Environ;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.VgnJMSDataMgr;

import javax.jms.Message;

/**
 * This will be called in response to messages indicating that the local cache
 * needs to be invalidated.
 *
 * This class is used to hold the business logic for a message driven bean.
 */
public class CacheOpsImpl {
    private static final ContextLogger log = LoggingManager.getContextLogger(CacheOpsImpl.class);

    /**
      * This method is called asynchronously when a message becomes available.
     */
    public void onMessage(Environ env, Message msgObj) {
        try {
            // Any failure to invalidate is logged as an error and swallowed. Nothing
            // propagates to the caller, whatever the message holds.
            VgnJMSDataMgr.invalidate(msgObj);
        } catch (Exception e) {
            log.error("onMessage exception", e);
        }
    }
}
