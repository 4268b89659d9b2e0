package com.garderen.as.server.logic.event;

import com.garderen.as.client.common.EventRecord;
import com.garderen.as.server.event.SystemEventRecorder;
import com.garderen.as.server.persist.dao.EventRecorderDao;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

/**
 * Static delegates for EventRecorderOpsLogic. Recorder state goes to the
 * SystemEventRecorder.INSTANCE singleton, and stored records go through EventRecorderDao.
 */
public class EventRecorderUtil {
    private static final ContextLogger log = LoggingManager.getContextLogger(EventRecorderUtil.class);

    /**
     * Switch the event recorder on and off.
     * 
     * @param bOn
     *        true to switch the event recorder on, false to switch it off
     */
    public static void enable(boolean bOn) throws Exception {
        SystemEventRecorder.INSTANCE.enable(bOn);
    }

    /**
     * Clear all currently collected event records from the database.
     */
    public static void clear() throws Exception {
        EventRecorderDao.delete();
    }

    /**
     * Retrieve all currently collected event records from the database.
     * 
     * @return an array of all currently collected EventRecord objects
     */
    public static EventRecord[] getEventRecords() throws Exception {
        return EventRecorderDao.select();
    }

    /**
     * Retrieve feature support information.
     * 
     * @return true if event recording is supported
     */
    public static boolean bFeatureSupported() {
        // This is a constant, so event recording is always reported as supported.
        return true;
    }

    /**
     * Set the collector class of the system event recorder.
     */
    public static boolean setCollector(String className) {
        // Returns the recorder's result unchanged.
        return SystemEventRecorder.INSTANCE.setCollector(className);
    }
}
