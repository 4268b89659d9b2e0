// Stand-in for the analytics data agent client library (com.opentext.dataagent), with only the members the event auditor uses.
package com.opentext.dataagent.api.dep;

import java.util.ArrayList;
import java.util.List;

/** The JSON and REST implementations the agent uses, registered once per process. */
public class DataAgentDependencies
{
  private static final DataAgentDependencies INSTANCE = new DataAgentDependencies();
  private final List<Object> registered = new ArrayList<Object>();

  public static DataAgentDependencies getInstance()
  {
    return INSTANCE;
  }

  public synchronized DataAgentDependencies register(Object dependency)
  {
    registered.add(dependency);
    return this;
  }
}
