package com.garderen.monitor;

/**
 * Interface for callback backed boolean monitors
 */
public interface VgnBooleanMonitorCallback {
	/**
	 * Called on every getValue of a callback-backed monitor. If it throws, the value reads as
	 * false.
	 */
	public boolean getBooleanMonitorValue(VgnBooleanMonitor monitor);
}
