// NotificationEvent: an event of the
// engine (state change, assignment, escalation, ...) told to the notification handlers.
package com.garderen.pws.client.data;

import java.io.Serializable;
import java.util.Date;

public class NotificationEvent implements Serializable
{
  private static final long serialVersionUID = 1L;

  private final int eventType;
  private final String processInstId;
  private final String activityInstId;
  private final String wfResource;
  private final String previousWfResource;
  private final String message;
  private final Throwable throwable;
  private final Date timeStamp;

  public NotificationEvent(int eventType, String processInstId, String activityInstId, String wfResource,
      String previousWfResource, String message, Throwable throwable, Date timeStamp)
  {
    this.eventType = eventType;
    this.processInstId = processInstId;
    this.activityInstId = activityInstId;
    this.wfResource = wfResource;
    this.previousWfResource = previousWfResource;
    this.message = message;
    this.throwable = throwable;
    this.timeStamp = timeStamp;
  }

  public int getEventType() { return eventType; }
  public String getProcessInstId() { return processInstId; }
  public String getActivityInstId() { return activityInstId; }
  public String getWfResource() { return wfResource; }
  public String getPreviousWfResource() { return previousWfResource; }
  public String getMessage() { return message; }
  public Throwable getThrowable() { return throwable; }
  public Date getTimeStamp() { return timeStamp; }

  public String toString()
  {
    return getClass().getSimpleName() + "[type=" + eventType + ", process=" + processInstId + ", activity=" + activityInstId
        + ", resource=" + wfResource + ", " + message + "]";
  }
}
