package com.garderen.monitor;

import com.garderen.monitor.mbean.VgnBooleanMBean;
import com.garderen.util.MsgObject;

/**
 * Monitoring class that represents a boolean value, either set directly or supplied by a callback.
 */
public class VgnBooleanMonitor extends VgnBaseEvent {

	/**
	 * the backing boolean value
	 */
	private boolean booleanValue = false;
	
	
	/**
	 * the callback method for boolean monitors
	 */
	private VgnBooleanMonitorCallback _booleanCallback = null;
	
	/**
	 * Construct the monitor and the internal MBean representation
	 * @param path
	 * @param name
	 * @param description
	 */
	public VgnBooleanMonitor(String path, MsgObject name, MsgObject description) {
		// Without a callback, the value comes only from setValue.
		this(path, name, description, null);
	}
		
	public VgnBooleanMonitor(String path, MsgObject name, MsgObject description, 
			VgnBooleanMonitorCallback callback) {
	    super(path, name, description);
	    _booleanCallback = callback;
		// The MBean is created last, after the callback field is set, and it receives this
		// monitor.
		_mBean = new VgnBooleanMBean(this);
	}
	
	/**
	 * Sets the value of the boolean. Will only work for non-callback backed boolean monitors.
	 * @param value
	 */
	public final void setValue(boolean value) { 
		// Ignored when a callback is present, because getValue then reads the callback.
		if (_booleanCallback == null) {
			booleanValue = value; 
		} 
	}
	
	public boolean getValue() {
		if (_booleanCallback == null) { 
			return booleanValue; 
		}
		else {
			try {
				// Any Throwable from the callback reads as false, so a failing callback looks like
				// a false value.
				return _booleanCallback.getBooleanMonitorValue(this);
			} catch(Throwable t) {
				return false;
			}
		}
	}

}
