// CreateProcessNotificationEvent: a
// process instance was created, possibly as a subprocess of an activity of another process.
package com.garderen.pws.client.data;

import java.util.Date;

public class CreateProcessNotificationEvent extends NotificationEvent
{
  private static final long serialVersionUID = 1L;

  private final String parentProcessDefId;
  private final String parentProcessInstId;
  private final String parentActivityInstId;

  public CreateProcessNotificationEvent(int eventType, String processInstId, Date timeStamp, String parentProcessDefId,
      String parentProcessInstId, String parentActivityInstId)
  {
    super(eventType, processInstId, null, null, null, null, null, timeStamp);
    this.parentProcessDefId = parentProcessDefId;
    this.parentProcessInstId = parentProcessInstId;
    this.parentActivityInstId = parentActivityInstId;
  }

  public String getParentProcessDefId() { return parentProcessDefId; }
  public String getParentProcessInstId() { return parentProcessInstId; }
  public String getParentActivityInstId() { return parentActivityInstId; }
}
