package com.garderen.monitor;

import com.garderen.monitor.mbean.VgnStringMBean;
import com.garderen.util.MsgObject;

/**
 * Display a string for simple operator evaluation.
 * Once a string is set for the value of the monitor, only way to change the MBean value is to
 * set another string. Used in the case where there are a few possible states to represent
 * by a string.
 */
public class VgnStringMonitor extends VgnBaseEvent {

	private String value = "";
	
	/**
	 * the display value when callback fails
	 */
	public static String UNKNOWN = "";
	
	/**
	 * the callback method for string monitors
	 */
	private VgnStringMonitorCallback _stringCallback = null;

	
	/**
	 * Construct the monitor and the internal MBean representation
	 * @param path
	 * @param name
	 * @param description
	 */
	public VgnStringMonitor(String path, MsgObject name, MsgObject description) {
	    super(path, name, description);
	    
		// The MBean is created after the fields are set, and it receives this monitor.
		_mBean = new VgnStringMBean(this);
	}
	
	
	/**
	 * string monitor with the callback method for updating the value of the monitor
	 * 
	 * @param path
	 * @param name
	 * @param description
	 * @param callback
	 */
	public VgnStringMonitor(String path, MsgObject name, MsgObject description, 
			VgnStringMonitorCallback callback) {
	    super(path, name, description);
	    
	    _stringCallback = callback;
	    
		// The callback is stored before the MBean is created, so the MBean never sees an unset
		// callback.
		_mBean = new VgnStringMBean(this);
	}

	
	/**
	 * Sets the value of the string. Callback backed monitors ignore it when read.
	 * @param newValue
	 */
	public final void setValue(String newValue) { 
		// Stored even when a callback is present, but getValue then never returns it.
		value = newValue;
	}

	/**
	 * Get the value from the String Monitor. If callback is supplied, make sure the
	 * callback method returns in a predetermined amount of time. 
	 * 
	 */
	public String getValue() {
		if (_stringCallback == null) {
			return value;
		}
		else {
			try {
				// Runs on the caller's thread with no timeout here, so a slow callback delays the
				// read.
				return _stringCallback.getStringMonitorValue(this);
			} catch(Throwable t) {
				// Any Throwable yields UNKNOWN, which is "" by default and looks the same as an
				// unset value.
				return UNKNOWN;
			}
		}
	}

}
