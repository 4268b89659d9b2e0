// DataNotificationEvent: a change of
// parameters of a process or activity.
package com.garderen.pws.client.data;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class DataNotificationEvent extends NotificationEvent
{
  private static final long serialVersionUID = 1L;

  /** One changed parameter: name, direction, old and new value. */
  public static class Item implements Serializable
  {
    private static final long serialVersionUID = 1L;

    public String m_paramName;
    public int m_paramDir;
    public String m_oldValue;
    public String m_newValue;
  }

  private final List<Item> items;

  public DataNotificationEvent(int eventType, String processInstId, String activityInstId, Date timeStamp, List<Item> items)
  {
    super(eventType, processInstId, activityInstId, null, null, null, null, timeStamp);
    this.items = items;
  }

  public int getParamCount() { return items.size(); }
  public Item getParamChangeInfo(int index) { return items.get(index); }
}
