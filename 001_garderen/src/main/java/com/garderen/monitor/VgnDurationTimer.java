package com.garderen.monitor;

/**
 * Monitoring class for each iteration of a duration event, such as general development validation of testing
 * times of code for particular operations.
 * 
 */
public class VgnDurationTimer {
	private long _startTime;
	private long _stopTime;

	private VgnDurationMonitor _monitor = null;
	
	VgnDurationTimer(VgnDurationMonitor monitor){
		_monitor = monitor;
	}

	void start(){
		// A timer without a monitor never records.
		if(_monitor == null) return;
		_startTime = System.currentTimeMillis();
	}
	
	/*
	 * Stops the timer.
	 */
	public void stop(){
		if(_monitor == null) return;
		// Wall-clock milliseconds, so a clock change between start and stop skews the duration.
		_stopTime = System.currentTimeMillis();
		_monitor.recordDuration((_stopTime-_startTime));
		// Cleared so that a second stop records nothing.
		_monitor = null;
	}
}
