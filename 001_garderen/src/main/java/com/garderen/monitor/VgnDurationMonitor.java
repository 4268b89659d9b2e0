package com.garderen.monitor;

import com.garderen.monitor.mbean.VgnDurationMBean;
import com.garderen.util.MsgObject;

/**
 * Monitoring class for duration events, such as general development validation of testing
 * times of code.
 * 
 */
public class VgnDurationMonitor extends VgnBaseEvent {

	private long _sumOfEvents = 0L;
	private int _numEvents = 0;
	/**
	 * Sentinels until the first record: the maximum reads -1 and the minimum reads Long.MAX_VALUE.
	 */
	private long _max = -1L;
	private long _min = Long.MAX_VALUE;

	public VgnDurationMonitor(String path, MsgObject name, MsgObject description) {
		super(path, name, description);
		_mBean = new VgnDurationMBean(this);
	}
	
	/*
	 * Creates and starts a timer that records into this monitor when stopped
	 */
	public VgnDurationTimer start() {
		// Each call gives its own timer, so overlapping timings each record one duration.
		VgnDurationTimer timer = new VgnDurationTimer(this);
		timer.start();
		return timer;
	}

	/*
	 * Adds another observation of duration to the impl
	 */
	public synchronized void recordDuration(long duration){
		_numEvents++;
		_sumOfEvents += duration;
		
		if(duration > _max){
			_max = duration;
		}		
		if(duration < _min){
			_min = duration;
		}		
	}
	
	/*
	 * Average duration, 0 when nothing was recorded
	 */
	public synchronized long getAverage(){
		if(_numEvents == 0) return 0;
		// Integer division truncates: durations 3 and 4 average 3.
		return _sumOfEvents / _numEvents;
	}

	/*
	 * Longest recorded duration
	 */
	public synchronized long getMaximum() {
		return _max;
	}

	/*
	 * Shortest recorded duration
	 */
	public synchronized long getMinimum() {
		return _min;
	}

	/*
	 * Number of recorded durations
	 */
	public synchronized int getNumEvents(){
		return _numEvents;
	}

	/*
	 * Clears all recorded durations
	 */
	public synchronized void reset() {
		_sumOfEvents = 0;
		_numEvents = 0;
		// Same sentinel values as the field initialisers.
		_max = -1;
		_min = Long.MAX_VALUE;
	}
}
