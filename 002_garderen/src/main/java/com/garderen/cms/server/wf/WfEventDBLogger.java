package com.garderen.cms.server.wf;

import com.garderen.cms.client.common.IWfEventListener;
import com.garderen.cms.client.common.WfEventAuditBundle;
import com.garderen.cms.server.dao.WfEventAuditDao;
import com.garderen.cms.server.env.Environ;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.sql.SQLException;

/**
 * This subscribing class logs all WF events to the database.
 */
public class WfEventDBLogger implements IWfEventListener {

    /** logger instance */
    private static final ContextLogger log = LoggingManager.getContextLogger(WfEventDBLogger.class);

    /**
     * Default constructor.
     */
    public WfEventDBLogger() {
    }

    /**
     * Log the events.
     * @param event the event to log
     */
    public void receiveEvent(WfEventAuditBundle event) {
        if (log.isDebugEnabled()) log.debug("receiveEvent(" + event + ")");

        Environ env = null;
        try {
            // Each event gets its own Environ and connection, which is closed after the insert.
            env = new Environ();
            // this env is created here, so mark it as not using transactions
            env.setTransactionNotSupported();
            WfEventAuditDao.insert(env, event);
        } catch (SQLException e) {
            // SQL failures are logged at error level and do not reach the event publisher;
            // other runtime exceptions still propagate.
            log.error("receiveEvent exception, audit event not stored: " + event, e);
        } finally {
            // If Environ construction failed, env is null and that exception is swallowed here as
            // well.
            try { env.closeConnection(); } catch (Exception e) {} // swallow any exceptions when closing the connection
        }
    }

}
