package com.garderen.monitor;

import com.garderen.monitor.mbean.VgnNumberMBean;
import com.garderen.util.MsgObject;

/**
 * Monitoring class that represents a physical integer number
 */
public class VgnNumberMonitor extends VgnBaseEvent {

	/**
	 *  value reserved for when monitor is unknown
	 */
	public static int UNKNOWN = -2;
	
	
	/**
	 * this is the physical number value of the monitor
	 */
	private int counter = 0;
	
	
	/**
	 * the callback method for number monitors
	 */
	private VgnNumberMonitorCallback _numberCallback = null;
	
	/**
	 * Construct the monitor and the internal MBean representation
	 * @param path
	 * @param name
	 * @param description
	 */
	public VgnNumberMonitor(String path, MsgObject name, MsgObject description) {
		// Without a callback, the value comes only from setValue.
		this(path, name, description, null);
	}
		
	public VgnNumberMonitor(String path, MsgObject name, MsgObject description, 
			VgnNumberMonitorCallback callback) {
	    super(path, name, description);
	    _numberCallback = callback;
		_mBean = new VgnNumberMBean(this);
	}

	
	/**
	 * Set the physical value in the monitor. Will only work for non-callback
	 * number monitors
	 */
	public final void setValue(int value) { 
		// Ignored when a callback is present, because getValue reads the callback instead.
		if (_numberCallback == null) {
			counter = value; 
		} 
	}
	
	
	public int getValue() {
		if (_numberCallback == null) {
			return counter;
		}
		else {
			try {
				return _numberCallback.getNumberMonitorValue(this);
			} catch(Throwable t) {
				// A failing callback reads as UNKNOWN (-2), which cannot be told apart from a real
				// -2.
				return UNKNOWN;
			}
		}
	}

}
