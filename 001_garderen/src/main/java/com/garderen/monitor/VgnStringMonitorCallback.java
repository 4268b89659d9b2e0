package com.garderen.monitor;

/**
 * Interface for callback backed string monitors
 */
public interface VgnStringMonitorCallback {
	/**
	 * Called on every getValue of a callback-backed monitor. If it throws, the value shows as
	 * UNKNOWN.
	 */
	public String getStringMonitorValue(VgnStringMonitor monitor);
}
