package com.garderen.monitor;

/**
 * Interface for callback backed number monitors
 */
public interface VgnNumberMonitorCallback {
	/**
	 * Called on every getValue. If it throws, the value reads as UNKNOWN.
	 */
	public int getNumberMonitorValue(VgnNumberMonitor monitor);
}
