// Stand-in for the analytics data agent client library (com.opentext.dataagent), with only the members the event auditor uses.
package com.opentext.dataagent.api.schema;

/** An event the agent collects; its public fields are the event data. */
public interface Event
{
}
