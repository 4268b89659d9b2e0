// Stand-in for the analytics data agent client library (com.opentext.dataagent), with only the members the event auditor uses.
package com.opentext.dataagent.api.diagnostic;

import com.opentext.dataagent.api.schema.Event;

/** Callbacks of a data agent on each event and state change; these do nothing. */
public class DataAgentDiagnostics
{
  public void fail(Event event, FailReason reason)
  {
  }

  public void stateChange(DataAgentState oldState, DataAgentState newState)
  {
  }

  public void success(Event event)
  {
  }
}
