// Stand-in for the analytics data agent client library (com.opentext.dataagent), with only the members the event auditor uses.
package com.opentext.dataagent.api;

/** Creates data agents. No agent implementation is present here, so create always fails. */
public class DataAgentFactory
{
  public static DataAgent create(DataAgentConfiguration configuration)
  {
    throw new UnsupportedOperationException("no data agent implementation available");
  }
}
