// StateNotificationEvent: a change of the
// state of a process or activity; the state change info holds the old and the new state.
package com.garderen.pws.client.data;

import java.util.Collection;
import java.util.Date;

public class StateNotificationEvent extends NotificationEvent
{
  private static final long serialVersionUID = 1L;

  private final Collection<String> stateChangeInfo;

  public StateNotificationEvent(int eventType, String processInstId, String activityInstId, Date timeStamp,
      Collection<String> stateChangeInfo)
  {
    super(eventType, processInstId, activityInstId, null, null, null, null, timeStamp);
    this.stateChangeInfo = stateChangeInfo;
  }

  public Collection<String> getStateChangeInfo() { return stateChangeInfo; }
}
