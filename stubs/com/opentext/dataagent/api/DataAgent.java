// Stand-in for the analytics data agent client library (com.opentext.dataagent), with only the members the event auditor uses.
package com.opentext.dataagent.api;

import com.opentext.dataagent.api.schema.Event;
import com.opentext.dataagent.api.schema.EventType;

import java.util.Date;

/** Sends collected events to the data collector. */
public interface DataAgent
{
  void collect(Date date, EventType type, Event event);

  void close();
}
