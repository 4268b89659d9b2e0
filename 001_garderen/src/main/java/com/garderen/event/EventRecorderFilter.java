package com.garderen.event;

/**
 * Interface to abstract event filtering.
 *
 */
public interface EventRecorderFilter {
	/**
	 * Lets a filter mark an event with true to leave it out.
	 */
	public boolean skipEvent(RecordableEvent<?> event);
}
