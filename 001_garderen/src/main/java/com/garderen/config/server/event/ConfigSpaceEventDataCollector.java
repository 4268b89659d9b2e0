package com.garderen.config.server.event;

import com.garderen.event.EventDataCollector;

import java.util.Map;

/**
 * The <code>ConfigSpaceEventDataCollector</code> handles the creation of data collectors specific to
 * <code>ConfigSpaceEvent</code>, appropriate data will be collected based on the event type.
 */
public interface ConfigSpaceEventDataCollector
	extends EventDataCollector
{
	/**
	 * Returns the data to record for the given event; what it contains depends on the event's
	 * type.
	 */
	public Map<String, Object> getData(ConfigSpaceEvent configSpaceEvent);
}
