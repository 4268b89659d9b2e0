package com.garderen.as.server.event;

import com.garderen.as.client.common.Alarm;
import com.garderen.as.client.common.AlarmSource;
import com.garderen.util.EnumUtils;

import java.util.Map;

/**
 * AlarmEvent will be generated whenever an event in the Alarm manager occurs and
 * it allows subscribers the ability to receive off of transitions in the alarm
 * service.  Once received, the subscriber can take the alarm and perform logic
 * with it as needed.
 */
public class AlarmEvent extends AsEvent {

	/**
	 * When an alarm is created this event will be thrown
	 */
	public static final String ALARM_CREATE = "Alarm.Create";
	
	/**
	 * When an alarm is updated an event will be thrown
	 */
	public static final String ALARM_UPDATE = "Alarm.Update";
	
	/**
	 * When an alarm is deleted this event will be thrown
	 */
	public static final String ALARM_DELETE = "Alarm.Delete";
	
	/**
	 * Each constant carries the same string as the matching event-type constant above. toString
	 * returns that string, so both forms compare equal as event types.
	 */
	public enum Type {
		ALARM_CREATE(AlarmEvent.ALARM_CREATE), ALARM_DELETE(AlarmEvent.ALARM_DELETE), ALARM_UPDATE(
				AlarmEvent.ALARM_UPDATE);

		/**
		 * Retrieve an Event type based on a string
		 * 
		 * @param value
		 * @return Type
		 */
		public static Type fromString(String value) {
			return EnumUtils.getEnum(Type.class, value, true);
		}

		private final String typeName;

		Type(String typeName) {
			this.typeName = typeName;
		}

		/**
		 * String them
		 * 
		 * @see java.lang.Enum#toString()
		 */
		public String toString() {
			return typeName;
		}
	}
	
	private Alarm alarm;

	/**
	 * Constructor call
	 */
	public AlarmEvent(String eventType) {
		// Without an alarm, getTarget returns the default literal until setAlarm is called.
		super(eventType);
	}
	
	/**
	 * Constructor call
	 */
	public AlarmEvent(String eventType, Alarm alarm) {
		super(eventType);
		this.alarm = alarm;
	}

	/**
	 * @return Returns the alarm.
	 */
	public Alarm getAlarm() {
		return alarm;
	}

	/**
	 * @param alarm
	 *            The alarm to set.
	 */
	public void setAlarm(Alarm alarm) {
		this.alarm = alarm;
	}

	/* (non-Javadoc)
	 * @see com.garderen.as.server.event.AsEvent#getTarget()
	 */
	public String getTarget() {
		// The default literal is returned when there is no alarm or the alarm has no source.
		// Otherwise the target is the source's string form.
		String target = "glick0";
		
		if(this.alarm != null)
		{
			AlarmSource as = this.alarm.getSource();
			if(as != null)
			{
				target = as.toString();
			}
		}
		
		return target;
	}

	/**
	 * Gets the associative data pair
	 * @param collector event data collector
	 * @return Returns a map environment
	 */	
	public Map<String, Object> getData(AsEventDataCollector collector) {
		return collector.getData(this);
	}
}
