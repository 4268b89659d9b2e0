/*
 * Static pass-throughs for event recording. Enabling and the feature check go to AsEventManager,
 * while clear and getEventRecords go to EventRecorderDao. No state is kept here.
 */
package com.garderen.as.server.logic.event;

import com.garderen.as.client.common.EventRecord;
import com.garderen.as.server.event.AsEventManager;
import com.garderen.as.server.persist.dao.EventRecorderDao;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

public class EventRecorderUtil {

	private static final ContextLogger log = LoggingManager.getContextLogger(EventRecorderUtil.class);

	public static void enable(boolean bOn) throws Exception {
		AsEventManager.enableRecording(bOn);
	}

	public static void clear() throws Exception {
		// Any failure from the DAO reaches the caller as a plain Exception, with no wrapping.
		EventRecorderDao.delete();
	}

	public static EventRecord[] getEventRecords() throws Exception {
		return EventRecorderDao.select();
	}

	public static boolean bFeatureSupported() {
		return AsEventManager.bEventRecordingSupported();
	}

}
