package com.garderen.as.server.event;

import com.garderen.cms.server.common.WfEventDataCollector;
import com.garderen.config.server.event.ConfigSpaceEventDataCollector;
import com.garderen.event.CommonEventDataCollector;

/**
 * <p>
 * This interface combines the server event data collector interfaces into one
 * interface for convenience.
 * </p>
 */
public interface SystemEventDataCollector extends AsEventDataCollector,
		ConfigSpaceEventDataCollector, WfEventDataCollector, CommonEventDataCollector {

}
