package com.garderen.as.server.logic.event;

import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.client.common.EventRecord;
import com.garderen.as.client.ejb.IEventRecorderOps;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.server.logic.common.OpsLogic;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

/**
 * Service class to record and maintain system events.
 */
public class EventRecorderOpsLogic extends OpsLogic implements IEventRecorderOps {

    private static final ContextLogger log = LoggingManager.getContextLogger(EventRecorderOpsLogic.class);

    protected String getLoggingContext() {
        return "vcm.system";
    }

    /**
     * Switch the event recorder on and off.
     * 
     * @param bOn
     *        true to switch the event recorder on, false to switch it off
     */
    public void enable(boolean bOn) throws ApplicationException {
        // The logging context is pushed here and popped in finally on every path, as in the other
        // operations of this class.
        ContextLogger.pushContext(getLoggingContext());
        if (log.isTraceEnabled()) {
            log.trace("enable(boolean bOn)");
            DebugUtil.logParam(log, "enable", "bOn", bOn);
        }
        try {
            EventRecorderUtil.enable(bOn);
        } catch (Exception e) {
            // Every failure here is marked rollback-only, then rethrown with message key "18" and
            // the original exception as its cause.
            this.enableInTransactionRollbackOnlyMode();
            MsgObject mo = ServerLogicEventMsg.getMsgObject("18");
            throw ApplicationException.getOne(EventRecorderOpsLogic.class, mo, e);
        } finally {
            ContextLogger.popContext();
        }
    }

    /**
     * Clear all currently collected event records from the database.
     */
    public void clear() throws ApplicationException {
        ContextLogger.pushContext(getLoggingContext());
        if (log.isTraceEnabled()) {
            log.trace("clear()");
        }
        try {
            EventRecorderUtil.clear();
        } catch (Exception e) {
            this.enableInTransactionRollbackOnlyMode();
            MsgObject mo = ServerLogicEventMsg.getMsgObject("18");
            throw ApplicationException.getOne(EventRecorderOpsLogic.class, mo, e);
        } finally {
            ContextLogger.popContext();
        }
    }

    /**
     * Retrieve all currently collected event records from the database.
     * 
     * @return an array of all currently collected EventRecord objects
     */
    public EventRecord[] getEventRecords() throws ApplicationException {
        ContextLogger.pushContext(getLoggingContext());
        if (log.isTraceEnabled()) {
            log.trace("getEventRecords()");
        }
        try {
            return EventRecorderUtil.getEventRecords();
        } catch (Exception e) {
            // This read operation wraps failures with key "18" but does not put the transaction
            // into rollback-only mode.
            MsgObject mo = ServerLogicEventMsg.getMsgObject("18");
            throw ApplicationException.getOne(EventRecorderOpsLogic.class, mo, e);
        } finally {
            ContextLogger.popContext();
        }
    }

    /**
     * Retrieve feature support information.
     * 
     * @return true if event recording is supported
     */
    public boolean isFeatureSupported() throws ApplicationException {
        ContextLogger.pushContext(getLoggingContext());
        if (log.isTraceEnabled()) {
            log.trace("isFeatureSupported()");
        }

        try {
            return EventRecorderUtil.bFeatureSupported();
        } catch (Exception e) {
            // Like getEventRecords, this wraps failures with key "18" without touching the
            // transaction's rollback state.
            MsgObject mo = ServerLogicEventMsg.getMsgObject("18");
            throw ApplicationException.getOne(EventRecorderOpsLogic.class, mo, e);
        } finally {
            ContextLogger.popContext();
        }
    }

    /**
     * Set the collector class of the system event recorder.
     */
    public void setCollector(String className) throws ApplicationException {
        // Unlike the other operations, this one writes no trace entry.
        ContextLogger.pushContext(getLoggingContext());
        try {
            EventRecorderUtil.setCollector(className);
        } catch (Exception e) {
            this.enableInTransactionRollbackOnlyMode();
            MsgObject mo = ServerLogicEventMsg.getMsgObject("18");
            throw ApplicationException.getOne(EventRecorderOpsLogic.class, mo, e);
        } finally {
            ContextLogger.popContext();
        }
    }



}
