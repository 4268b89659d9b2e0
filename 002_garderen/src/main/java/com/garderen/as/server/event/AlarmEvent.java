/*
 * Event that carries an Alarm; the constants give the type strings for alarm creation, update and
 * deletion.
 */
package com.garderen.as.server.event;

import com.garderen.as.client.common.Alarm;
import com.garderen.as.client.common.AlarmSource;

public class AlarmEvent extends AsEvent
{
  public static final String ALARM_CREATE = "Alarm.Create";
  public static final String ALARM_UPDATE = "Alarm.Update";
  public static final String ALARM_DELETE = "Alarm.Delete";
  private Alarm alarm;

  public AlarmEvent(String eventType)
  {
    super(eventType);
  }

  public AlarmEvent(String type, Alarm alarm) {
    super(type);
    this.alarm = alarm;
  }

  public Alarm getAlarm() {
    return this.alarm;
  }

  public void setAlarm(Alarm alarm) {
    this.alarm = alarm;
  }

  public String getTarget() {
    // This fixed default is returned when there is no alarm or the alarm has no source; otherwise
    // the source's string form is the target.
    String target = "glick0";
    if (this.alarm != null) {
      AlarmSource as = this.alarm.getSource();
      if (as != null) {
        target = as.toString();
      }
    }
    return target;
  }
}
