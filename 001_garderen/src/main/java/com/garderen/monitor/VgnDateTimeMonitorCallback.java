package com.garderen.monitor;

/**
 * Interface for callback backed date time monitors
 */
public interface VgnDateTimeMonitorCallback {
	/**
	 * The returned string is shown as is, so it must already be formatted. If it throws, the value
	 * shows as UNKNOWN.
	 */
	public String getDateTimeMonitorValue(VgnDateTimeMonitor monitor);
}
