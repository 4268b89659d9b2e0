package com.garderen.monitor;

import com.garderen.monitor.mbean.VgnCounterMBean;
import com.garderen.util.MsgObject;

/**
 * Basic monitoring class. Can construct the class with a path to add where the counter displays on
 * the MBean hierarchy. Use increment() and yield the value of the counter using getValue()
 */
public class VgnCounterMonitor extends VgnBaseEvent {
	
	/**
	 * Counter monitors are basically integers
	 */
	private int counter = 0;
	
	/**
	 * Construct the monitor and the internal MBean representation
	 * @param path
	 * @param name
	 * @param description
	 */
	public VgnCounterMonitor(String path, MsgObject name, MsgObject description) {
	    super(path, name, description);   
		_mBean = new VgnCounterMBean(this);
	}
	
	/**
	 * Increment the counter and return its value
	 * @return int 
	 */
	public final synchronized int increment() {
		// Plain int arithmetic, so past Integer.MAX_VALUE it wraps to a negative value.
		counter++;
		return counter;
	}
	
	/**
	 * Increase the counter by an integral value and return its total.
	 * @param delta
	 * @return int
	 */
	public final synchronized int increment(int delta) {
		// A negative delta lowers the counter, and overflow wraps the same way.
		counter += delta;
		return counter;
	}
	
	/**
	 * The value of the counter
	 * @return int
	 */
	public synchronized int getValue() { return counter; }
	
	
	/**
	 * Sets the counter back to 0.
	 */
	public synchronized void reset() { counter = 0; }
}
