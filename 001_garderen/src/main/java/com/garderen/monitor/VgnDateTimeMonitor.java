package com.garderen.monitor;

import com.garderen.monitor.mbean.VgnDateTimeMBean;
import com.garderen.util.MsgObject;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Monitoring class that represents a date and time, either set directly or supplied by a callback.
 */
public class VgnDateTimeMonitor extends VgnBaseEvent {

	/**
	 * the callback method for date time monitors
	 */
	private VgnDateTimeMonitorCallback _dateTimeCallback = null;
	
	/**
	 * the display value when callback fails
	 */
	public static String UNKNOWN = "";
	
	
	/**
	 * Milliseconds since the epoch. Zero means never set.
	 */
	private long dateTime = 0;
	
	
	/**
	 * Construct the monitor and the internal MBean representation
	 * @param path
	 * @param name
	 * @param description
	 */
	public VgnDateTimeMonitor(String path, MsgObject name, MsgObject description) {
		this(path, name, description, null);
	}
		
	public VgnDateTimeMonitor(String path, MsgObject name, MsgObject description, 
			VgnDateTimeMonitorCallback callback) {
	    super(path, name, description);
	    _dateTimeCallback = callback;
		_mBean = new VgnDateTimeMBean(this);
	}
	
	
	/**
	 * Set the current date time to now. will only work for non-callback
	 * date time monitors
	 */
	public final void setNow() { 
		if (_dateTimeCallback == null) {
			// The current time in milliseconds. It is ignored when a callback is present.
			dateTime = Calendar.getInstance().getTime().getTime();
		} 
	}
	
	
	/**
	 * Set the Value for the date time down in milliseconds (long)
	 * @param value
	 */
	public final void setValue(long value) { 
		if (_dateTimeCallback == null) {
			dateTime = value; 
		} 
	}
	
	
	/**
	 * retrieve the value of the date time from the monitor. It is 
	 * expected that this value is formatted correctly
	 */
	public String getValue() {
		if (_dateTimeCallback == null) { 
			// A value of exactly 0, including one set through setValue(0), shows as "".
			if(0 == dateTime) {
				return "";
			}
			
			// LONG date and time in the JVM default locale and time zone. A new formatter is made
			// on every call.
			DateFormat df = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.LONG);
			
			// return some default format
			return df.format(new Date(dateTime));
		}
		else {
			try {
				// The callback's string is returned unformatted, and any Throwable yields UNKNOWN.
				return _dateTimeCallback.getDateTimeMonitorValue(this);
			} catch(Throwable t) {
				return UNKNOWN;
			}
		}
	}

}
