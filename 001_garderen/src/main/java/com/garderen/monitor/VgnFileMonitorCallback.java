package com.garderen.monitor;

/**
 * Interface for callback backed file monitors
 */
public interface VgnFileMonitorCallback {
	/**
	 * The result replaces the file read. If it throws, the value shows as UNKNOWN.
	 */
	public String getFileMonitorValue(VgnFileMonitor monitor);
}
